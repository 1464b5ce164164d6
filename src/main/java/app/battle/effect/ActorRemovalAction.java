package app.battle.effect;

import sprite.PoolSlot;
import core.Sink;
import entity.ItemEvent;
import modifier.ReleaseListener;

/**
 * Modifier listener that returns one pooled sprite to its owner's pool once the modifier finishes;
 * both variants do the same thing.
 */
public final class ActorRemovalAction implements ReleaseListener {

    public final int variant;
    public final BattleEffectTarget owner;
    public final PoolSlot target;

    public ActorRemovalAction(BattleEffectTarget owner, PoolSlot target, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void begin(Sink context, Object payload) {
        switch (variant) {
            case 0: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            default: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
        }
    }

    /**
     * Recycles target on completion; a given target should be owned by only one such action so it
     * is not released twice.
     */
    @Override
    public void execute(Sink context, Object payload) {
        switch (variant) {
            case 0: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.target);
                break;
            }
            default: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.target);
                break;
            }
        }
    }
}
