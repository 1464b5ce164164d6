package app.battle.effect;

import context.EventContext;
import entity.Entity;

/**
 * A modifier listener of BattleEffects that holds one effect sprite. (owner, sprite): a flame's
 * fade-out is over and the flame is hidden. (sprite, 3): a flame of the fire line is shown as its
 * staggered fade-in starts. (sprite, 5): the charge's closing pause is over; the projectile's move,
 * next in the same sequence, goes on by itself, so nothing more is done here.
 */
public final class SpriteHolder implements modifier.TaskCallback<Object> {
    public final Object owner;
    public final Entity sprite;
    public final int kind;

    public SpriteHolder(final Entity sprite, final int kind) {
        this.owner = null;
        this.sprite = sprite;
        this.kind = kind;
    }

    public SpriteHolder(final Object owner, final Entity sprite) {
        this.owner = owner;
        this.sprite = sprite;
        this.kind = -1;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (this.kind == 3) {
            this.sprite.visible = true;
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.kind == -1) {
            this.sprite.visible = false;
        }
    }
}
