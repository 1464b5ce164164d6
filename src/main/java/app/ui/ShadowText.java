/*
 * Text that follows another entity's alpha on each update. Kind 0 is the shadow a ShadowedText
 * creates: it copies that label's alpha and skips the superclass update. Kind 1 belongs to
 * MainMenuScene: it runs the normal update, then copies the title sprite's alpha once the intro is
 * complete, but only while both it and the sprite are visible and undisposed.
 */
package app.ui;

import text.TextOptions;
import app.mainmenu.MainMenuScene;
import entity.Entity;
import font.Font;
import label.TextLabel;
import scene.SceneContext;

public final class ShadowText extends TextLabel {
	public final Object owner;
	public final int kind;
	public ShadowText(ShadowedText owner, float pX, float pY, Font pFont,
			CharSequence pText, int pCharactersMaximum,
			TextOptions options, SceneContext bufferManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum, options, bufferManager);
		kind = 0;
		this.owner = owner;
	}
	
	public ShadowText(MainMenuScene mainMenuScene, Font font, TextOptions textOptions, SceneContext bufferManager) {
		// Starts at (0, 0) with a placeholder text and room for 200 characters.
		super(0, 0, font, "[chapter_title]", 200, textOptions, bufferManager);
		kind = 1;
		this.owner = mainMenuScene;
	}

	@Override
	public final void onManagedUpdate(float pSecondsElapsed) {
		switch (kind) {
		case 0: 
			final ShadowedText otherText = (ShadowedText)owner;
			setAlpha(otherText.color.getAlpha());
			break;
		default:
			super.onManagedUpdate(pSecondsElapsed);
			final MainMenuScene shadowedText = ((MainMenuScene) owner);
			if (shadowedText.introComplete && !disposed && visible) {
				final Entity sprite = shadowedText.titleSprite;
				if (sprite != null && !sprite.disposed && sprite.visible) {
					setAlpha(sprite.color.getAlpha());
				}
			}
			break;
		}
	}
}
