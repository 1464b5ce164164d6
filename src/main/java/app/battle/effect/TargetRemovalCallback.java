/*
 * Task callback that passes one AnimatedSprite to actorHolder's spritePool once its task ends.
 * onStarted only forwards onStart to the optional listener. onFinished forwards onComplete and
 * then hands spriteNode to spritePool.C. All three mode branches run the same steps, so the stored
 * mode does not change what happens.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import sprite.AnimatedSprite;
import entity.EventData;
import modifier.TaskCallback;
import context.EventContext;

public final class TargetRemovalCallback implements TaskCallback {
    public final BattleEffects actorHolder;
    public final int mode;
    /**
     * Passed to spritePool.C on every onFinished call, after the listener has been told.
     */
    public final AnimatedSprite spriteNode;
    public final ActionListener listener;

    public TargetRemovalCallback(BattleEffects actorHolder, ActionListener listener, AnimatedSprite spriteNode, int mode) {
        this.mode = mode;
        this.actorHolder = actorHolder;
        this.listener = listener;
        this.spriteNode = spriteNode;
    }

    @Override
    public final void onFinished(EventContext eventContext, Object eventData) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException before the listener is called if the event
                // data is not an EventData; null passes the cast.
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                // Runs after listener.onComplete, so the listener sees spriteNode before it is
                // handed to spritePool.C.
                actorHolder.spritePool.C(spriteNode);
                break;
            }
            case 1: {
                EventData t =  (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                actorHolder.spritePool.C(spriteNode);
                break;
            }
            // Any mode other than 0 or 1 ends up here.
            default: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onComplete();
                }
                actorHolder.spritePool.C(spriteNode);
                break;
            }
        }
    }

    @Override
    public final void onStarted(EventContext eventContext, Object eventData) {
        switch (mode) {
            case 0: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            }
            case 1: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            }
            default: {
                EventData t = (EventData) eventData;
                ActionListener listener = this.listener;
                if (listener != null) {
                    listener.onStart();
                }
                break;
            }
        }
    }
}
