/*
 * Tiles the sprite of each of the first count items across the camera width, shifted by offset
 * times the item's parallax factor. offset grows by speed × seconds each update, so items with
 * larger factors scroll faster.
 */
package app.ui;

import java.util.ArrayList;

import camera.Camera;
import drawing.DrawContext;
import entity.Entity;
import matrix.MatrixStack;
import org.andengine.opengl.util.GLMatrixStack.GLMatrixStackUnderflowException;
import sprite.Sprite;
import ui.TextLineItem;

public final class RepeatingTextLine extends Entity {
	public final float speed;
	public final ArrayList<TextLineItem> items = new ArrayList<TextLineItem>();
	public float offset;
	/**
	 * Only items 0 to count − 1 are drawn, so count must not exceed items.size().
	 */
	public int count;
	
	public RepeatingTextLine(float speed) {
		this.speed = speed;
	}
	
	@Override
	public final void drawSelf(DrawContext pass, Camera pCamera) {
		super.drawSelf(pass, pCamera);
		final float off = this.offset;
		for (int i = 0; i < count; i++) {
			final TextLineItem repeat = items.get(i);
			pass.matrixStack.push();
			float visibleWidth = pCamera.xMax - pCamera.xMin;
			Sprite sprite = repeat.sprite;
			float spriteWidth = sprite.getWidth();
			// start at the first tile position at or left of the origin
			float tileX;
			// Java's % keeps the sign, so the start ends at or left of 0. For example, factor 0.5,
			// offset 130 and width 100 give 65, then −35; with a visible width of 200, tiles are
			// drawn at −35, 65 and 165.
			for (tileX = repeat.parallaxFactor * off % spriteWidth; tileX > 0; tileX -= spriteWidth) {
			}
			pass.translate(tileX, 0);
			do {
				sprite.draw(pass, pCamera);
				pass.translate(spriteWidth, 0);
				tileX += spriteWidth;
			} while (tileX < visibleWidth);
			// pop the matrix pushed above
			MatrixStack stack = pass.matrixStack;
			// Moves back 16 floats, which is one matrix; a result at or below −16 throws
			// underflow.
			int newOffset = stack.offset - 16;
			if (newOffset <= -16) {
				throw new GLMatrixStackUnderflowException();
			}
			stack.offset = newOffset;
		}
	}
	
	@Override
	public final void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.offset += speed * pSecondsElapsed;
	}
}
