/*
 * Returns pooled jaw sprites to a FangEffect when a task starts, with the work chosen by the
 * branch fixed at construction. Branch 0 puts the owner's left targets back into the upper-jaw
 * pool. Any other branch first tells the owner's listener the action is complete, then returns the
 * right targets to the lower-jaw pool, then queues a ResetRunnable for the owner's two action
 * sprites on the engine's update thread. onFinished does nothing in either branch.
 */
package app.battle.effect;

import particle.ActionSprite;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;
import sprite.Sprite;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import org.andengine.engine.Engine;

public final class ActionCompletion implements TaskCallback {
    public final int branch;
    public final ActionOwner owner;

    public ActionCompletion(ActionOwner owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onStarted(EventContext particleSystem, Object params) {
        EventData data = (EventData) params;
        switch (this.branch) {
            case 0: {
                CpkAnimator upperJaw = ((FangEffect)this.owner.owner).upperJawPool;
                Sprite leftPool = (Sprite)this.owner.leftTargets;
                upperJaw.release(leftPool);
                break;
            }
            default: {
                ActionSprite tweenSprite = (ActionSprite)this.owner.tween;
                ActionSprite listenerSprite = (ActionSprite)this.owner.listener;
                ActionListener cb = (ActionListener)this.owner.target;
                // The listener is optional: a null target skips only the notification, and the
                // pool release and the reset still happen.
                if (cb != null) {
                    cb.onComplete();
                }
                FangEffect effect = (FangEffect)this.owner.owner;
                CpkAnimator lowerJaw = effect.lowerJawPool;
                Sprite rightPool = (Sprite)((Object)this.owner.rightTargets);
                lowerJaw.release(rightPool);
                Engine engine = GameHelper.instance.engine;
                ResetRunnable resetRunnable = new ResetRunnable(tweenSprite, listenerSprite, 0);
                // The reset is queued on the engine's update thread rather than run inline on this
                // call.
                engine.runOnUpdateThread(resetRunnable, true);
                break;
            }
        }
    }

    @Override
    public final void onFinished(EventContext particleSystem, Object params) {
        EventData data = (EventData) params;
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
