/*
 * Draws a label together with a ShadowText copy, offset by shadowOffsetX and shadowOffsetY times
 * the current scale, 2 by default. The overridden setters for position, scale, width, rotation
 * centre, alpha, text, visibility and blending pass the same change to the shadow and recompute
 * its position, so the pair stays aligned. The shadow's own update copies this label's alpha.
 * attachToScene is the call that brings the shadow into the scene along with the label.
 */
package app.ui;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;

import text.TextOptions;
import entity.EventData;
import font.Font;
import label.TextLabel;
import org.andengine.util.color.Color;
import scene.SceneContext;

/**
 * A text label subclass that also draws a shadow on text elements 
 *
 */
public class ShadowedText extends TextLabel {
	public ShadowText shadow = null;
	public float shadowOffsetX;
	public float shadowOffsetY;
	public ShadowedText(float pX, float pY, Font pFont, String pText,
			int pCharactersMaximum, Color mainColor, Color shadowColor, TextOptions options, SceneContext bufferManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, options, bufferManager);
		setColor(mainColor);
		shadowOffsetX = 2;
		shadowOffsetY = 2;
		// The shadow starts 2 units right and down, matching the default offsets.
		shadow = new ShadowText(this, pX + 2, pY + 2, pFont, pText, pCharactersMaximum, options, bufferManager);
		shadow.setColor(shadowColor);
	}
	
	public final void setShadowOffsetX(float offset) {
		shadowOffsetX = offset;
		// The y offset is reset to 1 whatever it was, then setPosition recomputes the shadow's
		// place.
		shadowOffsetY = 1;
		setPosition(x, y);
	}
	
	/** Both shadow offsets at once (the avenue's hall label, s04 AvenueStageAssets), then repositions the shadow. */
	public final void setShadowOffset(float offset) {
		shadowOffsetX = offset;
		shadowOffsetY = offset;
		setPosition(x, y);
	}
	
	/** setScale under the name the avenue's hall label fits its text by. */
	public final void setTextScale(float scale) {
		setScale(scale);
	}
	
	@Override
	public void setScale(float rotation) {
		float baseX, baseY, delta;
		shadow.setScale(rotation);
		baseX = x;
		// The shadow's position uses the new scale: x 10, offset 2 and scale 1.5 put the shadow at
		// x 13.
		delta = rotation * shadowOffsetX;
		baseX += delta;
		baseY = y;
		delta = rotation * shadowOffsetY;
		baseY += delta;
		shadow.setPosition(baseX, baseY);
		super.setScale(rotation);
	}
	
	public final void forceShowShadow() {
		effectSize = 20;
		effectEnabled = true;
		effectVisible = true;
		shadow.effectSize = effectSize;
		shadow.effectEnabled = effectEnabled;
		shadow.effectVisible = effectVisible;
	}
	
	@Override
	public void setWidth(float pWidth) {
		super.setWidth(pWidth);
		shadow.setWidth(pWidth);
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		float baseX = x;
		float delta = scaleX * shadowOffsetX;
		baseX += delta;
		float baseY = y;
		delta = shadowOffsetY * scaleY;
		baseY += delta;
		shadow.setPosition(baseX, baseY);
	}
	
	@Override
	public void setRotationCenter(float pRotationCenterX, float pRotationCenterY) {
		shadow.setRotationCenter(pRotationCenterX, pRotationCenterY);
		super.setRotationCenter(pRotationCenterX, pRotationCenterY);
	}

	@Override
	public void setVisible(boolean visible) {
		// Sets the fields on both labels directly rather than through the superclass setter.
		this.visible = visible;
		shadow.visible = visible;
	}
	
	@Override
	public void setScaleX(float pScaleX) {
		float desired;
		shadow.setScaleX(pScaleX);
		float base = x;
		desired = pScaleX * shadowOffsetX;
		base += desired;
		desired = y;
		// The x part uses the new x scale, and the y part uses the shadow's existing y scale.
		desired += shadowOffsetY * shadow.scaleY;
		shadow.setPosition(base, desired);
		
		super.setScaleX(pScaleX);
	}
	
	@Override
	public void setScaleY(float pScaleY) {
		float desired;
		shadow.setScaleY(pScaleY);
		float base = x;
		desired = shadow.scaleX;
		desired *= shadowOffsetX;
		base += desired;
		desired = y;
		// The reverse of setScaleX: the shadow's existing x scale with the new y scale.
		desired += shadowOffsetY * pScaleY;
		shadow.setPosition(base, desired);
		
		super.setScaleY(pScaleY);
	}
	
	@Override
	public void setAlpha(float pRotation) {
		shadow.setAlpha(pRotation);
		super.setAlpha(pRotation);
	}
	
	@Override
	public void setText(CharSequence text) {
		super.setText(text);
		// The null check covers a call made before the constructor has assigned shadow.
		if (shadow != null) {
			shadow.setText(text);
		}
	}
	
	@Override
	public void setBlendFunction(int pSourceBlendFunction,
			int pDestinationBlendFunction) {
		blendFunctionSource = pSourceBlendFunction;
		// The destination factor is GL_ONE_MINUS_SRC_ALPHA on both labels, whatever value is
		// passed.
		blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		shadow.blendFunctionSource = pSourceBlendFunction;
		shadow.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
	}
	
	/** attachToScene under the name the decor info dialog calls. */
	public final void attachTo(EventData parent) {
		attachToScene(parent);
	}

	public final void attachToScene(EventData scene) {
		// The shadow is attached first so that, in attach order, it is drawn beneath the text.
		scene.attachChild(shadow);
		scene.attachChild(this);
	}
}
