/*
 * Cleans up after a six-sprite effect once its task finishes; starting the task does nothing
 * beyond casting the event. On finish it notifies the optional listener and dismisses the activity
 * data. It then returns the first three sprites to effects.poolA and the last three to
 * effects.poolB.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import sprite.Sprite;
import app.stage.plaza.PlazaSpritePool;
import modifier.TaskCallback;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class SpriteAttachListener implements TaskCallback {
    public final BattleEffectSet effects;
    /**
     * May be null; in that case completion is not reported to anyone, but cleanup still runs.
     */
    public final ActionListener callback;
    public final Sprite firstSprite;
    public final Sprite secondSprite;
    public final Sprite thirdSprite;
    public final Sprite fourthSprite;
    public final Sprite fifthSprite;
    public final Sprite sixthSprite;

    public SpriteAttachListener(BattleEffectSet effects, ActionListener callback, Sprite firstSprite, Sprite secondSprite, Sprite thirdSprite,
                         Sprite fourthSprite, Sprite fifthSprite, Sprite sixthSprite) {
        this.effects = effects;
        this.callback = callback;
        this.firstSprite = firstSprite;
        this.secondSprite = secondSprite;
        this.thirdSprite = thirdSprite;
        this.fourthSprite = fourthSprite;
        this.fifthSprite = fifthSprite;
        this.sixthSprite = sixthSprite;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        // The cast throws ClassCastException when raw is not an EventData; otherwise nothing
        // happens at task start.
        EventData event = (EventData) raw;
    }

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        // The listener runs while all six sprites are still held, before any is released.
        if (this.callback != null) {
            this.callback.onComplete();
        }
        GameHelper.getActivityData().dismiss();
        // The split is fixed by position: sprites one to three go to poolA, and four to six go to
        // poolB, which is cast to PlazaSpritePool and throws if it is another type.
        this.effects.poolA.release(this.firstSprite);
        this.effects.poolA.release(this.secondSprite);
        this.effects.poolA.release(this.thirdSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.fourthSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.fifthSprite);
        ((PlazaSpritePool) this.effects.poolB).release(this.sixthSprite);
    }
}
