package app.battle.effect;

import sprite.Sprite;
import ke.EventContext;
import qc.TaskCallback;

/**
 * Returns the target sprite to the owner's pool once its task ends. Every variant does the same
 * thing.
 */
public final class ActionTargetListener implements TaskCallback {
    public final int variant;
    public final BattleEffectTarget owner;
    public final Sprite target;

    public ActionTargetListener(BattleEffectTarget owner, Sprite target, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void execute(EventContext eventDirector, Object event) {
        switch (variant) {
            case 0: {
                owner.pool.recycle(target);
                break;
            }
            case 1: {
                owner.pool.recycle(target);
                break;
            }
            default: {
                owner.pool.recycle(target);
            }
        }
    }

    @Override
    public final void finish(EventContext eventDirector, Object event) {
    }
}
