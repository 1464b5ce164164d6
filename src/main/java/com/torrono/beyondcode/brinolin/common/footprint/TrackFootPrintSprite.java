package com.torrono.beyondcode.brinolin.common.footprint;

import com.torrono.beyondcode.brinolin.common.Direction;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

import org.andengine.util.color.Color;

/**
 * A print in sand, snow or desert ground. The sheet has one row per facing (in Direction order)
 * and frameCount columns that show the print wearing away as it ages.
 */
public class TrackFootPrintSprite extends FootPrintSprite {
    public final int frameCount;
    public final AnimatedSprite print;

    public TrackFootPrintSprite(final int frameCount, final TiledTextureRegion texture, final SceneContext context) {
        super();
        this.frameCount = frameCount;
        this.print = new AnimatedSprite(0, 0, texture, context);
        // The print is centred on the position of the feet.
        this.print.setPosition(-this.print.getWidth() * 0.5f, -this.print.getHeight() * 0.5f);
        attachChild(this.print);
    }

    @Override
    public void setPrintColor(final Color color) {
        this.print.setColor(color);
    }

    @Override
    protected void onFacingChanged(final Direction facing) {
        showFrame(0);
    }

    @Override
    protected void onAged(final float progress) {
        showFrame((int) (progress * this.frameCount));
    }

    private void showFrame(final int frame) {
        final int column = Math.max(0, Math.min(this.frameCount - 1, frame));
        final int index = this.facing.ordinal() * this.frameCount + column;
        if (index < this.print.getTileCount()) {
            this.print.setCurrentTileIndex(index);
        }
    }

    @Override
    public void setAlpha(final float alpha) {
        super.setAlpha(alpha);
        if (this.print != null) {
            this.print.setAlpha(alpha);
        }
    }
}
