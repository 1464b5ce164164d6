package shared;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import context.EventContext;
import dratatia.ShellCup;
import entity.Entity;
import modifier.TaskCallback;

/**
 * Modifier listeners of the shell game (DrataTiaAssets): kind 12 the gold counter's float is over
 * (the counter is hidden, then the listener, if any, goes on); kind 13 a picked token has grown
 * (it is taken off the board; the first token of the pick carries the turn listener, told now);
 * kind 14 a picked token's shadow toggles as the token lifts off; kind 18 (the slide puzzle 2) a
 * piece's step is over, the rest of its path goes on; kind 27 (app.dialog2.ChoiceDialog)
 * the stage message's fade sequence is over (its listener, if any, goes on).
 */
public final class SpriteHolder implements TaskCallback<Object> {
    public final int kind;
    public final Object target;
    public final Object extra;

    public SpriteHolder(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        switch (this.kind) {
            case 10:
            case 11:
                // A walk shadow (10, WalkShadowEffect) or dust puff (11, DustEffect) has faded out:
                // the pooled footprint sprite (extra) is hidden until the animator shows it again.
                ((Entity) this.extra).visible = false;
                break;
            case 12:
                ((DrataTiaAssets) this.target).goldText.visible = false;
                if (this.extra != null) {
                    ((ActionListener) this.extra).onComplete();
                }
                break;
            case 13:
                final ShellCup cup = (ShellCup) this.target;
                cup.hidden = true;
                cup.visible = false;
                if (this.extra != null) {
                    // The pick's other tokens end in this same tick: the turn listener counts the cups once they are
                    // all hidden (counted before, a pick of the last tokens handed the boy a turn with none left).
                    final ActionListener turnListener = (ActionListener) this.extra;
                    app.text.GameHelper.instance.engine.runOnUpdateThread(turnListener::onComplete);
                }
                break;
            case 14:
                final Entity shadow = (Entity) this.extra;
                shadow.visible = !shadow.visible;
                break;
            case 18:
                // DraraNorGame2Assets.slidePiece: one step of a piece's slide is over; the rest of
                // the path goes on (extra is the continuation).
                if (this.extra != null) {
                    ((Runnable) this.extra).run();
                }
                break;
            case 27:
                // app.dialog2.ChoiceDialog's message has faded in, held and faded out: its caller goes on.
                if (this.extra != null) {
                    ((ActionListener) this.extra).onComplete();
                }
                break;
            default:
                break;
        }
    }
}
