package app.battle.effect;

import sprite.PoolSlot;
import core.Sink;
import entity.ItemEvent;
import modifier.ReleaseListener;

/**
 * Modifier listener that returns one pooled sprite to its owner's pool when the modifier finishes;
 * variant only selects an identical branch.
 */
public final class BattleSpriteAction implements ReleaseListener {

    public final int variant;
    public final BattleEffectTarget owner;
    public final PoolSlot[] targets;
    public final int index;

    /**
     * index must be within targets; it is read only when execute runs, so an out-of-range value
     * fails then, not here.
     */
    public BattleSpriteAction(BattleEffectTarget owner, PoolSlot[] targets, int index, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.targets = targets;
        this.index = index;
    }

    /**
     * Nothing happens at start for any variant; the payload cast still throws if it is not an
     * ItemEvent.
     */
    @Override
    public void begin(Sink context, Object payload) {
        switch (variant) {
            case 0: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            case 1: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            case 2: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            case 3: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            case 4: {
                ItemEvent event = (ItemEvent) payload;
                break;
            }
            case 5: {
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
     * Every variant recycles targets[index] into owner.spritePool once the modifier ends, so the
     * slot must not be recycled again elsewhere.
     */
    @Override
    public void execute(Sink context, Object payload) {
        switch (variant) {
            case 0: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 1: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 2: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 3: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 4: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 5: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            default: {
                ItemEvent event = (ItemEvent) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
        }
    }
}
