/*
 * Returns one element of a sprite array to its owner's sprite pool when the callback finishes. The
 * array and the position are fixed at construction. Every variant branch in onFinished recycles
 * the same element, and onStarted only casts the payload to EventData.
 */
package app.battle.effect;

import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class BattleSpriteAction implements TaskCallback {

    public final int variant;
    public final BattleEffects owner;
    public final Sprite[] targets;
    /**
     * Must be a valid position in targets, or the recycle throws ArrayIndexOutOfBoundsException.
     */
    public final int index;

    /**
     * The array reference is stored, not copied. If its elements change before the finish, a
     * different sprite is recycled.
     */
    public BattleSpriteAction(BattleEffects owner, Sprite[] targets, int index, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.targets = targets;
        this.index = index;
    }

    @Override
    public void onStarted(EventContext context, Object payload) {
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;
                break;
            }
            case 1: {
                EventData event = (EventData) payload;
                break;
            }
            case 2: {
                EventData event = (EventData) payload;
                break;
            }
            case 3: {
                EventData event = (EventData) payload;
                break;
            }
            case 4: {
                EventData event = (EventData) payload;
                break;
            }
            case 5: {
                EventData event = (EventData) payload;
                break;
            }
            default: {
                EventData event = (EventData) payload;
                break;
            }
        }
    }

    @Override
    public void onFinished(EventContext context, Object payload) {
        // A payload that is not an EventData throws ClassCastException before any recycling.
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;
                // Example: with targets of length 3 and index 2, the last sprite goes back to the
                // pool. The outcome is the same for variants 0 through 5 and any other value.
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 1: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 2: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 3: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 4: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            case 5: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
            default: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.targets[this.index]);
                break;
            }
        }
    }
}
