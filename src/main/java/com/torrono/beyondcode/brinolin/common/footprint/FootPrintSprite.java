package com.torrono.beyondcode.brinolin.common.footprint;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.FootPrintSource;

import entity.Entity;

import org.andengine.util.color.Color;

/**
 * One footprint left on the ground. setSource puts it where the source stands and starts its life:
 * it stays for a while, then fades out and hides itself, ready to be recycled. The subclasses hold
 * the picture (a tiled track sheet, a water ripple, a reflection).
 */
public abstract class FootPrintSprite extends Entity {
    // Seconds a print stays fully visible, then the seconds of its fade.
    public static final float HOLD_SECONDS = 1.5f;
    public static final float FADE_SECONDS = 1.0f;

    public FootPrintSource source;
    public Direction facing = Direction.DOWN;
    public float age;
    public boolean alive;

    public FootPrintSprite() {
        super(0, 0);
        setVisible(false);
    }

    /**
     * Places the print at the source's feet, turned the way the source faces, and starts it.
     */
    public void setSource(final FootPrintSource source) {
        this.source = source;
        if (source != null) {
            final Direction sourceFacing = source.getFacing();
            this.facing = sourceFacing != null ? sourceFacing : Direction.DOWN;
            setPosition(source.getX(), source.getY());
        }
        this.age = 0;
        this.alive = true;
        setAlpha(1.0f);
        setVisible(true);
        onFacingChanged(this.facing);
    }

    /**
     * Tints the picture; the manager gives the day or the night colour of the ground.
     */
    public abstract void setPrintColor(Color color);

    /**
     * Runs once, the first time the print is attached to the scene.
     */
    public void onAttach() {
    }

    /**
     * Lets the picture follow the facing (the track sheet has one row of tiles per facing).
     */
    protected void onFacingChanged(final Direction facing) {
    }

    /**
     * Lets the picture follow the age, from 0 (new) to 1 (faded out).
     */
    protected void onAged(final float progress) {
    }

    public void onRecycle() {
        this.alive = false;
        this.source = null;
        setVisible(false);
    }

    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        super.onManagedUpdate(secondsElapsed);
        if (!this.alive) {
            return;
        }
        this.age += secondsElapsed;
        final float total = HOLD_SECONDS + FADE_SECONDS;
        if (this.age >= total) {
            this.alive = false;
            setVisible(false);
            onAged(1.0f);
            return;
        }
        if (this.age > HOLD_SECONDS) {
            setAlpha(1.0f - (this.age - HOLD_SECONDS) / FADE_SECONDS);
        }
        onAged(this.age / total);
    }
}
