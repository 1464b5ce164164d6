/*
 * Hands a pooled sprite back to the holder's spritePool when the animation it listens to finishes.
 * Each instance serves one sprite, chosen by mode, and it does nothing when the animation starts.
 */
package app.battle.effect;

import context.EventContext;
import modifier.TaskCallback;
import entity.EventData;
import sprite.AnimatedSprite;

// Releases the first or second sprite back to the holder once its animation ends.
public final class ActorAnimationListener implements TaskCallback {
    /**
     * Zero picks sprites[0] and any other value picks sprites[1], so the array then needs at least
     * two entries.
     */
    public final int mode;
    public final BattleEffects holder;
    public final AnimatedSprite[] sprites;

    public ActorAnimationListener(BattleEffects holder, AnimatedSprite[] sprites, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.sprites = sprites;
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        // Both branches only cast item to EventData, so an item of another type throws
        // ClassCastException here.
        switch(this.mode) {
        case 0: {
            EventData data = (EventData)item;
            break;
        }
        default: {
            EventData data = (EventData)item;
            break;
        }
        }

    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        switch(this.mode) {
        case 0: {
            EventData data = (EventData)item;
            this.holder.spritePool.release(this.sprites[0]);
            break;
        }
        default: {
            EventData data = (EventData)item;
            this.holder.spritePool.release(this.sprites[1]);
            break;
        }
        }

    }
}
