package app.battle.effect;

import app.action.ActionSprite;
import app.battle.effect.entity.ItemEvent;
import app.battle.effect.event.Sink;
import app.battle.effect.move.ReleaseListener;
import app.battle.effect.sprite.SpritePool;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import org.andengine.engine.Engine;

/**
 * Completion hook for the fang effect's jaw sprites; branch 0 handles the upper jaw and any other
 * value the lower jaw and its follow-up.
 */
public final class ActionCompletion implements ReleaseListener {
    public final int branch;
    public final ActionOwner owner;

    public ActionCompletion(ActionOwner owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onStarted(Sink particleSystem, Object params) {
        ItemEvent data = (ItemEvent) params;
        switch (this.branch) {
            case 0: {
                // Returns the left target sprites to the upper-jaw pool once the bite starts.
                CpkAnimator upperJaw = ((FangEffect)this.owner.owner).upperJawPool;
                SpritePool leftPool = (SpritePool)this.owner.leftTargets;
                upperJaw.release(leftPool);
                break;
            }
            default: {
                ActionSprite tweenSprite = (ActionSprite)this.owner.tween;
                ActionSprite listenerSprite = (ActionSprite)this.owner.listener;
                ActionListener cb = (ActionListener)this.owner.target;
                // The listener is optional; null simply skips the completion notice.
                if (cb != null) {
                    cb.onComplete();
                }
                FangEffect effect = (FangEffect)this.owner.owner;
                CpkAnimator lowerJaw = effect.lowerJawPool;
                SpritePool rightPool = (SpritePool)((Object)this.owner.rightTargets);
                lowerJaw.release(rightPool);
                Engine engine = GameHelper.instance.engine;
                ResetRunnable resetRunnable = new ResetRunnable(tweenSprite, listenerSprite, 0);
                // Sprite reset is queued on the engine update thread so it does not change scene
                // entities in the middle of this callback.
                engine.runOnUpdateThread(resetRunnable, true);
                break;
            }
        }
    }

    /**
     * Nothing happens at finish for either branch; all work is done in onStarted.
     */
    @Override
    public final void onFinished(Sink particleSystem, Object params) {
        ItemEvent data = (ItemEvent) params;
        switch (this.branch) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
