package app.battle.effect;

import sprite.Sprite;

/**
 * Placement helper the trail effect calls (TrailEffect.spawnTrail): puts a sprite at x with its
 * height centred on y by the given ratio (0.5 = the sprite's middle sits on y).
 */
public final class AnimationDrawable {
    private AnimationDrawable() {
    }

    public static void placeSprite(final float height, final float ratio, final float y, final Sprite sprite, final float x) {
        sprite.setPosition(x, y - height * ratio);
    }
}
