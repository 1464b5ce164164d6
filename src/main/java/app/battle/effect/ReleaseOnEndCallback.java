/*
 * Returns a sprite to its owner's sprite pool once the task it is attached to finishes. The mode
 * is stored, but every branch of onFinished recycles the same target into owner.spritePool, and
 * onStarted does nothing. The sprite therefore stays out of the pool for as long as the task runs.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import sprite.AnimatedSprite;
import modifier.TaskCallback;

public final class ReleaseOnEndCallback implements TaskCallback {
    public final int mode;
    public final AnimatedSprite target;
    public final BattleEffects owner;

    /**
     * The arguments arrive as owner, sprite, mode. The owner must be non-null by the time
     * onFinished runs, because its pool is read then.
     */
    public ReleaseOnEndCallback(BattleEffects outer, AnimatedSprite releaseTarget, int mode) {
        this.mode = mode;
        this.owner = outer;
        this.target = releaseTarget;
    }

    @Override
    public final void onFinished(EventContext EventContext, Object Object) {
        // Cases 0 and 1 return early, and other modes fall through to the same recycle below, so
        // each finish recycles the target once.
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
                this.owner.spritePool.recycle(this.target);
            } return;
            case 1: {
                EventData EventData2 = (EventData) Object;
                this.owner.spritePool.recycle(this.target);
            } return;
            default:
                break;
        }
        EventData EventData3 = (EventData) Object;
        this.owner.spritePool.recycle(this.target);
    }

    @Override
    public final void onStarted(EventContext EventContext, Object Object) {
        switch (mode) {
            case 0: {
                EventData EventData = (EventData) Object;
            } return;
            case 1: {
                EventData EventData2 = (EventData) Object;
            } return;
            default:
                break;
        }
        EventData EventData3 = (EventData) Object;
    }
}
