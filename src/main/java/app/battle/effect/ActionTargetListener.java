/*
 * Returns a finished effect sprite to its owner's sprite pool when the task it listens to ends;
 * the variant is stored, and the recycling is the same for every variant.
 */
package app.battle.effect;

import sprite.Sprite;
import context.EventContext;
import modifier.TaskCallback;

public final class ActionTargetListener implements TaskCallback {
    public final int variant;
    public final BattleEffects owner;
    public final Sprite target;

    public ActionTargetListener(BattleEffects owner, Sprite target, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onFinished(EventContext eventDirector, Object event) {
        // Whatever the variant, target goes back into owner.spritePool here on finish; a start
        // does nothing.
        switch (variant) {
            case 0: {
                owner.spritePool.recycle(target);
                break;
            }
            case 1: {
                owner.spritePool.recycle(target);
                break;
            }
            default: {
                owner.spritePool.recycle(target);
            }
        }
    }

    @Override
    public final void onStarted(EventContext eventDirector, Object event) {
    }
}
