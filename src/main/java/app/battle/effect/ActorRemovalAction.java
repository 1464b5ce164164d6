/*
 * Returns one sprite to its owner's sprite pool once the callback finishes. The owner and the
 * sprite are fixed at construction. onStarted only casts the payload to EventData, and onFinished
 * does the recycling.
 */
package app.battle.effect;

import sprite.Sprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class ActorRemovalAction implements TaskCallback {

    public final int variant;
    public final BattleEffects owner;
    public final Sprite target;

    public ActorRemovalAction(BattleEffects owner, Sprite target, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onStarted(EventContext context, Object payload) {
        switch (variant) {
            case 0: {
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
        switch (variant) {
            case 0: {
                EventData event = (EventData) payload;
                // Both branches recycle the same sprite, so the variant value does not change
                // behaviour. A payload that is not an EventData throws ClassCastException before
                // the recycle happens.
                this.owner.spritePool.recycle(this.target);
                break;
            }
            default: {
                EventData event = (EventData) payload;
                this.owner.spritePool.recycle(this.target);
                break;
            }
        }
    }
}
