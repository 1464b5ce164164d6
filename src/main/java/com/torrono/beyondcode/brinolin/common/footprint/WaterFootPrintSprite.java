package com.torrono.beyondcode.brinolin.common.footprint;

import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

import org.andengine.util.color.Color;

/**
 * A ripple in shallow water: it grows from half size to full size over the steps of its life
 * while it fades.
 */
public class WaterFootPrintSprite extends FootPrintSprite {
    public final int stepCount;
    public final Sprite ripple;

    public WaterFootPrintSprite(final int stepCount, final TextureRegion texture, final SceneContext context) {
        super();
        this.stepCount = stepCount;
        this.ripple = new Sprite(0, 0, texture, context);
        this.ripple.setPosition(-this.ripple.getWidth() * 0.5f, -this.ripple.getHeight() * 0.5f);
        this.ripple.setScaleCenter(this.ripple.getWidth() * 0.5f, this.ripple.getHeight() * 0.5f);
        attachChild(this.ripple);
    }

    @Override
    public void setPrintColor(final Color color) {
        this.ripple.setColor(color);
    }

    @Override
    protected void onAged(final float progress) {
        // The ripple grows in stepCount steps, from 0.5 to 1.
        final int step = Math.min(this.stepCount, (int) (progress * this.stepCount));
        this.ripple.setScale(0.5f + 0.5f * step / Math.max(1, this.stepCount));
    }

    @Override
    public void setAlpha(final float alpha) {
        super.setAlpha(alpha);
        if (this.ripple != null) {
            this.ripple.setAlpha(alpha);
        }
    }
}
