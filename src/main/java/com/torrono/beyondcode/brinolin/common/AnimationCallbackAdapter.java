/*
 * Adapts three unrelated callbacks onto one object, and the constructor that built it decides
 * which methods may be called: the TextStyleHelper form serves applyTypeface, the
 * PlacedBounds/TiledTextureRegion form serves onTileLayout, and the MoveTarget form serves
 * onComplete. Each of these methods casts target and ref to the types its own constructor stored,
 * so calling it on an instance from another constructor throws ClassCastException. The int fields
 * mode and style change meaning with the role. postToMain hands this object to the main thread
 * inside a TaskRunnable.
 */
package com.torrono.beyondcode.brinolin.common;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import atlas.TileLayoutListener;

import compat.TextStyleHelper;
import compat.TypefaceFactory;

import app.battle.control.TaskRunnable;

import geometry.TiledTextureRegion;

import region.Bounds;

import texture.PlacedBounds;

import java.lang.ref.WeakReference;

public final class AnimationCallbackAdapter implements ActionListener, TileLayoutListener {
    public final int style;
    public final Object target;
    public final Object ref;
    public final int mode;
    
    /**
     * Tiling form: mode is the column count and style the row count of the grid laid over ref's
     * bounds.
     */
    public AnimationCallbackAdapter(PlacedBounds ref, int mode, int style, TiledTextureRegion target) {
        this.ref = ref;
        this.mode = mode;
        this.style = style;
        this.target = target;
    }

    /**
     * Movement form: ref is the listener passed on to the MoveTarget, and mode picks what
     * onComplete does.
     */
    public AnimationCallbackAdapter(MoveTarget target, int mode, AnimationCallbackAdapter ref, int style) {
        this.target = target;
        this.mode = mode;
        this.ref = ref;
        this.style = style;
    }

    /**
     * Font form: ref holds the TextView weakly, so a late font load does not keep a discarded view
     * alive.
     */
    public AnimationCallbackAdapter(TextStyleHelper target, int mode, int style, WeakReference ref) {
        this.target = target;
        this.mode = mode;
        this.style = style;
        this.ref = ref;
    }

	public void applyTypeface(Typeface typeface) {
		// The typeface is rebuilt from mode and bit 2 of style only on API 28 or later and only
		// when mode is not -1; otherwise the loaded typeface is used as is.
		if (Build.VERSION.SDK_INT >= 28) {
            if (this.mode != -1) {
                typeface = TypefaceFactory.create(typeface, this.mode, (this.style & 2) != 0);
            }
        }
        final TextStyleHelper textView = (TextStyleHelper) this.target;
        final WeakReference<TextView> reference = (WeakReference<TextView>) this.ref;
        // If the helper is no longer waiting on this load, the result is dropped without being
        // stored or applied.
        if (!textView.asyncFontPending) {    
            return;
        }
        textView.fontTypeface = typeface;
        final TextView textView2 = reference.get();
        if (textView2 == null) {
            return;
        }
        // An attached view gets the change posted to its own message queue; a detached one is
        // updated directly.
        if (textView2.isAttachedToWindow()) {
            final int typefaceStyle = textView.typefaceStyle;
            textView2.post(new androidx.activity.g(textView2, typeface, typefaceStyle, 2));
        }
        else {
            textView2.setTypeface(typeface, textView.typefaceStyle);
        }
	}

    @Override
    public void onTileLayout(PlacedBounds pivot) {
        final Bounds text = (PlacedBounds) ref;
        final int[] iconSize = new int[] { text.width, text.height };
        
        /**
         * Size of a single tile.
         */
        final int spriteWidth = iconSize[0] / mode;
        // Integer division: a 100-pixel-wide region with mode 4 gives 25-pixel tiles, and any
        // remainder is left uncovered.
        final int spriteHeight = iconSize[1] / style;
        
        final int numRows = style;
        final int numCols = mode;
        
        /**
         * Place each tile at its grid offset from the pivot.
         */
        for(int col = 0; col < numCols; ++col) {
            for(int row = 0; row < numRows; ++row) {
                final int xPos = (col * spriteWidth) + pivot.x;
                final int yPos = (row * spriteHeight) + pivot.y;
                // Regions are stored row by row, so with 4 columns the tile at column 2, row 1 is
                // index 6 and sits at (pivot.x + 50, pivot.y + spriteHeight) for 25-pixel tiles;
                // regions must hold at least mode × style entries.
                final int tileIdx = (row * numCols) + col;
                
                TiledTextureRegion target = (TiledTextureRegion) this.target;
                target.regions[tileIdx].setTexturePosition(xPos, yPos);
            }
        }
    }

	@Override
	public void onStart() { }

	@Override
	public void onComplete() {
        ActionListener listener = (ActionListener) ref;
        MoveTarget target = (MoveTarget) this.target;
        
        // 2 finishes the move, 1 scrolls to the index held in style, 0 scrolls to the target's
        // selected index, and any other mode does nothing.
        switch(mode) {
            case 2: {
                target.finish(listener);
                return;
            }
            
            case 1: {
                final int s = this.style;
                target.scrollTo(0, s, listener);
                return;
            }
            
            case 0: {
                target.scrollTo(0, target.selectedIndex, listener);
                return;
            }
            
            default: {
                return;
            }
        }
    }
    
    public void postToMain() {
        // A new Handler on the main looper is made on each call; TaskRunnable receives this
        // adapter and the code 21.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new TaskRunnable(this, 21));
    }
}
