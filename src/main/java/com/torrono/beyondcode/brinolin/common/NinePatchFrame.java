/*
 * Draws a resizable frame from nine sprites that a NineSliceGrid cuts from one texture region,
 * indexed row by row from the top-left corner (0) to the bottom-right corner (8). The layout
 * methods leave the corners unscaled and stretch the four edges and the centre, so the inner area
 * takes the requested size. tweenTo animates that size by handing in-between sizes to a
 * FloatTripleListener on a 0.02 s timer. Subclasses supply updateLayout, which recycle calls
 * before the sprites are taken down. parts, boxSprites and panel hold the same objects as sprites
 * and atlas, so a change made through one name shows through the others.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.save.SaveManager;

import org.andengine.util.color.Color;

import scene.SceneContext;
import entity.Entity;
import sprite.AnimatedSprite;
import region.TextureRegion;
import timer.TimedAction;
import app.ui.NineSliceGrid;

public abstract class NinePatchFrame extends Entity {
    public float width;
    public float height;
    /**
     * Set by tweenTo: true when fast dialog mode skips the animation and applies the end size at
     * once, false for a stepped animation; left as it was when the sizes are already equal.
     */
    public boolean instant;
    public final NineSliceGrid atlas;
    public final AnimatedSprite[] sprites;
    /** sprites under the names the common box and the dialog's callbacks read them by. */
    public final AnimatedSprite[] parts;
    public final AnimatedSprite[] boxSprites;
    /** atlas under the name the choice dialogs measure the frame's cells by. */
    public final NineSliceGrid panel;

    public NinePatchFrame(float x, float y, Rect rect, TextureRegion region, SceneContext sceneContext) {
        super(x, y);
        this.atlas = new NineSliceGrid(region.texture, (int) region.getWidth(), (int) region.getHeight(), rect);
        this.sprites = this.atlas.getAnimatedSprites(sceneContext);
        this.parts = this.sprites;
        this.panel = this.atlas;
        this.boxSprites = this.sprites;
        // Expects the grid to give at least nine sprites; each starts off-screen at (-100, -100)
        // until a layout call places it.
        for (int i = 0; i < 9; i++) {
            AnimatedSprite sprite = this.sprites[i];
            sprite.setBlendFunction(770, 771);
            sprite.setPosition(-100.0f, -100.0f);
            attachChild(sprite);
        }
    }

    /** layout under the name the drawer and utility borders call. */
    public final void stretch(float width, float height, float x, float y) {
        layout(width, height, x, y);
    }

    /** layout under the name the text input dialog sizes its box frames by (width, height, overlaps). */
    public final void place(float width, float height, int x, int y) {
        layout(width, height, x, y);
    }

    /**
     * Places the pieces so the centre is width by height, scaling each edge by the ratio of the
     * target span to its own unscaled size. x pulls the middle and right columns left, and y pulls
     * the middle and bottom rows up, so those pieces overlap the corners by that much. Example:
     * with a corner width of 8, a width of 100 and an x of 1, the top edge sits at 7 and the
     * top-right corner at 107.
     */
    public void layout(float width, float height, float x, float y) {
        this.width = width;
        this.height = height;
        AnimatedSprite[] sprites = this.sprites;
        sprites[0].setPosition(0.0f, 0.0f);
        // Scaling about the sprite's top-left point keeps its placed position fixed while it
        // stretches; the corner sprites are never scaled here.
        sprites[1].setScaleCenter(0.0f, 0.0f);
        sprites[1].setPosition(sprites[0].width - x, 0.0f);
        AnimatedSprite sprite = sprites[1];
        sprite.setScaleX(width / sprite.width);
        sprites[2].setPosition((sprites[0].width + width) - x, 0.0f);
        sprites[3].setScaleCenter(0.0f, 0.0f);
        sprites[3].setPosition(0.0f, sprites[0].height - y);
        AnimatedSprite sprite2 = sprites[3];
        sprite2.setScaleY(height / sprite2.height);
        sprites[4].setScaleCenter(0.0f, 0.0f);
        sprites[4].setPosition(sprites[3].width - x, sprites[0].height - y);
        AnimatedSprite sprite3 = sprites[4];
        sprite3.setScaleXY(width / sprite3.width, height / sprite3.height);
        sprites[5].setScaleCenter(0.0f, 0.0f);
        sprites[5].setPosition((sprites[3].width + width) - x, sprites[0].height - y);
        AnimatedSprite sprite4 = sprites[5];
        sprite4.setScaleY(height / sprite4.height);
        sprites[6].setPosition(0.0f, (sprites[0].height + height) - y);
        sprites[7].setScaleCenter(0.0f, 0.0f);
        sprites[7].setPosition(sprites[6].width - x, (sprites[0].height + height) - y);
        AnimatedSprite sprite5 = sprites[7];
        sprite5.setScaleX(width / sprite5.width);
        sprites[8].setPosition((sprites[6].width + width) - x, (sprites[0].height + height) - y);
    }

    @Override
    public void recycle() {
        // updateLayout runs while the sprites are still attached; after that each sprite is
        // detached and recycled, and then the entity itself.
        updateLayout();
        for (AnimatedSprite sprite : this.sprites) {
            sprite.detachSelf();
            sprite.recycle();
        }
        super.recycle();
    }

    public float getHeight() {
        AnimatedSprite[] sprites = this.sprites;
        // Adds the scaled heights of the left column (corner, edge, corner) to give the full outer
        // height; no overlap from layout's y is taken off.
        return sprites[0].getHeightScaled() + sprites[3].getHeightScaled() + sprites[6].getHeightScaled();
    }

    public float getWidth() {
        AnimatedSprite[] sprites = this.sprites;
        // Adds the scaled widths of the top row, so this too is the outer width with no overlap
        // taken off.
        return sprites[0].getWidthScaled() + sprites[1].getWidthScaled() + sprites[2].getWidthScaled();
    }

    @Override
    public final void setColor(Color color) {
        AnimatedSprite[] sprites = this.sprites;
        for (AnimatedSprite sprite : sprites) {
            sprite.setColor(color);
        }
    }

    public abstract void updateLayout();

    /**
     * Stores the end size first, so width and height already read the target during the animation,
     * and calls onStart before any branch. Equal sizes complete at once. Fast dialog mode applies
     * the end size and completes after one 0.02 s timer. Otherwise the listener gets the start
     * size and a repeating timer moves it by fixed steps. Example: a duration of 0.2 from 100 to
     * 200 wide gives 10 steps of 10 each.
     */
    public final void tweenTo(float duration, float fromWidth, float fromHeight, float toWidth, float toHeight, float cornerRadius, FloatTripleListener listener, ActionListener actionListener) {
        this.width = toWidth;
        this.height = toHeight;
        actionListener.onStart();
        if (fromWidth == toWidth && fromHeight == toHeight) {
            actionListener.onComplete();
        } else if (SaveManager.isFastDialogMode()) {
            this.instant = true;
            listener.apply(toWidth, toHeight, cornerRadius);
            registerUpdateHandler(new TimedAction(0.02f, false, new CompleteCallbackAdapter(0, actionListener)));
        } else {
            this.instant = false;
            listener.apply(fromWidth, fromHeight, cornerRadius);
            // number of 0.02s steps over the whole duration
            float steps = duration / 0.02f;
            registerUpdateHandler(new TimedAction(0.02f, true, new MoveToTargetAction(this, (toWidth - fromWidth) / steps, (toHeight - fromHeight) / steps, listener, cornerRadius, actionListener)));
        }
    }

    /** tweenTo under the name the battle's info panels (AbstractBattleSprite) call it by. */
    public final void animateSize(float duration, float fromWidth, float fromHeight, float toWidth, float toHeight, float cornerRadius, FloatTripleListener listener, ActionListener actionListener) {
        tweenTo(duration, fromWidth, fromHeight, toWidth, toHeight, cornerRadius, listener, actionListener);
    }

    /**
     * Lays the frame out around (cx, cy). The left column sits just left of cx - width/2, and the
     * top row just above cy - height/2. The other pieces are offset from cx, cx + width/2, cy and
     * cy + height/2 by cornerSize horizontally and by cornerRadius vertically. Example: cx 0,
     * width 100 and cornerSize 1 put the top edge at -1 and the right column at 49.
     */
    public final void layoutNineSlice(float cx, float cy, float width, float height, float cornerSize, float cornerRadius) {
        float x;
        float y;
        AnimatedSprite[] sprites = this.sprites;
        sprites[0].setPosition((cx - (width / 2.0f)) - sprites[0].width, (cy - (height / 2.0f)) - sprites[0].height);
        x = cy - (height / 2.0f);
        Entity topEdge = sprites[1];
        topEdge.setPosition(cx - cornerSize, x - sprites[0].height);
        AnimatedSprite sprite = sprites[1];
        sprite.setScaleX(width / sprite.width);
        sprites[2].setPosition((cx + (width / 2.0f)) - cornerSize, x - sprites[2].height);
        sprites[3].setPosition((cx - (width / 2.0f)) - sprites[3].width, cy - cornerRadius);
        AnimatedSprite sprite2 = sprites[3];
        sprite2.setScaleY(height / sprite2.height);
        sprites[4].setPosition(cx - cornerSize, cy - cornerRadius);
        AnimatedSprite sprite3 = sprites[4];
        sprite3.setScaleXY(width / sprite3.width, height / sprite3.height);
        sprites[5].setPosition((cx + (width / 2.0f)) - cornerSize, cy - cornerRadius);
        AnimatedSprite sprite4 = sprites[5];
        sprite4.setScaleY(height / sprite4.height);
        y = cy + (height / 2.0f);
        sprites[6].setPosition((cx - (width / 2.0f)) - sprites[6].width, y - cornerRadius);
        sprites[7].setPosition(cx - cornerSize, y - cornerRadius);
        AnimatedSprite sprite5 = sprites[7];
        sprite5.setScaleX(width / sprite5.width);
        sprites[8].setPosition((cx + (width / 2.0f)) - cornerSize, y - cornerRadius);
    }
}
