package com.torrono.beyondcode.brinolin.common.footprint;

import com.torrono.beyondcode.brinolin.common.FootPrintSource;

import scene.SceneContext;

import org.andengine.util.color.Color;

/**
 * The reflection of the walker on a wet floor. It has no picture of its own: it follows its source
 * for as long as it lives, mirrored below the feet, in the reflection colour.
 */
public class ReflectionFootPrintSprite extends FootPrintSprite {
    // Distance below the feet at which the mirror line lies.
    public static final float MIRROR_OFFSET = 4.0f;
    public final SceneContext context;

    public ReflectionFootPrintSprite(final SceneContext context) {
        super();
        this.context = context;
    }

    @Override
    public void setPrintColor(final Color color) {
        setColor(color);
    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        final FootPrintSource followed = this.source;
        if (this.alive && followed != null) {
            setPosition(followed.getX(), followed.getY() + MIRROR_OFFSET);
        }
    }
}
