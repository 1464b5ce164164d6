/*
 * Supplies a width × height bitmap of fully transparent pixels, each set to Color.TRANSPARENT,
 * which is 0; for example, 4 × 3 gives 12 pixels.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

import bitmap.BitmapSource;
import texture.TextureSourceBase;

public final class BlankTextureSource extends TextureSourceBase implements BitmapSource {
	public final int width, height;
	public BlankTextureSource(int width, int height) {
		super(width, height);
		
		this.width = width;
		this.height = height;
	}

	@Override
	public final Bitmap loadBitmap(Bitmap.Config pBitmapConfig) {
		final int w = width;
		final int h = height;
		// One int per pixel in row-major order, so pixel (x, y) sits at y * w + x.
		int[] data = new int[w * h];
		for(int y = 0; y < h; y++) {
			for(int x = 0; x < w; x++) {
				data[y * w + x] = Color.TRANSPARENT;
			}
		}
		
		return Bitmap.createBitmap(data, w, h, pBitmapConfig);
	}
}
