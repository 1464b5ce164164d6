package ui;

import sprite.Sprite;

/**
 * One strip of a RepeatingTextLine: a sprite repeated across the width that scrolls by the line's
 * offset times parallaxFactor (a negative factor scrolls it left; fog and rain give each strip its
 * own factor so they drift out of phase).
 */
public final class TextLineItem {
    public final float parallaxFactor;
    public final Sprite sprite;

    public TextLineItem(final float parallaxFactor, final Sprite sprite) {
        this.parallaxFactor = parallaxFactor;
        this.sprite = sprite;
    }
}
