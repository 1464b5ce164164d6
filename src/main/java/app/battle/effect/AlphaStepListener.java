package app.battle.effect;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;
import particle.ActionSprite;
import sprite.Sprite;

/**
 * The end of a jaw's closing fade in a fang bite with bursts (BiteCleanupCallback kinds 0 and 1,
 * from FangEffect): kind 0 = the upper jaw has faded: it goes back to the upper jaw pool and the
 * effect's listener (the owner's third) completes; kind 1 = the lower jaw has faded: it goes back
 * to the lower jaw pool and the two burst particle systems (the owner's entity and sceneEntity)
 * are released on the update thread.
 */
public class AlphaStepListener implements TaskCallback {
    public final BiteCleanupCallback owner;
    public final int kind;

    public AlphaStepListener(BiteCleanupCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        FangEffect fang = (FangEffect) this.owner.owner;
        if (this.kind == 0) {
            Sprite upper = (Sprite) this.owner.first;
            upper.setVisible(false);
            if (fang.upperJawPool != null) {
                fang.upperJawPool.recycle(upper);
            }
            ActionListener listener = (ActionListener) this.owner.third;
            if (listener != null) {
                listener.onComplete();
            }
        } else {
            Sprite lower = (Sprite) this.owner.second;
            lower.setVisible(false);
            if (fang.lowerJawPool != null) {
                fang.lowerJawPool.recycle(lower);
            }
            if (this.owner.entity instanceof ActionSprite && this.owner.sceneEntity instanceof ActionSprite) {
                GameHelper.instance.engine.d(new ResetRunnable((ActionSprite) this.owner.entity, (ActionSprite) this.owner.sceneEntity, 0), true);
            }
        }
    }
}
