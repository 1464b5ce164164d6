/*
 * Builds the scene entities of a text-entry box under root: the inputText label, two buttons at
 * the same spot with only the positive one shown, and a transparent ActionButton used as the
 * cursor. The two buttons double as normalSprite and pressedSprite. FocusOnShowListener and
 * InputConfirmListener read the activity, inputText and text fields.
 */
package app.ui;

import android.graphics.Rect;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import entity.Entity;
import fishing.ui.FishingHudButton;
import font.Font;
import region.TextureRegion;
import label.TextLabel;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import scene.Scene;

/**
 * Provides a simple dialog interface where the player can enter text.
 *
 */
public abstract class TextInputDialog {
	/**
	 * Both labels are read from string resources once, when the class is initialised.
	 */
	public final static String DEFAULT_POSITIVE_TEXT = GameHelper.getStringResource(R.string.input_text_default_positive_button);
	public final static String DEFAULT_NEGATIVE_TEXT = GameHelper.getStringResource(R.string.input_text_default_negative_button);
	public final ResourceLoader scene;
	public final String title, message, negativeText, positiveText;
	public final Entity root;
	public final TextLabel inputText;
	public final FishingHudButton positiveButton;
	public final FishingHudButton negativeButton;
	public String text;
	public Scene listener;
	public ActionButton cursorSprite;
	/** The box's look at rest (the positive-button sprite) and while pressed (the negative one, hidden at first): the cursor button swaps them. */
	public final Entity normalSprite, pressedSprite;
	/** The activity the cursor button opens the Android text input on (runOnUiThread). */
	public final android.app.Activity activity = GameHelper.instance.activity;
	
	public TextInputDialog(float width, String message, String title, TextureRegion positiveBtnTex, TextureRegion negativeBtnTex, Font font, Color fontColor, 
			SceneContext bufferManager, ResourceLoader pScene) {
		this.scene = pScene;
		this.title = title;
		this.message = message;
		this.positiveText = DEFAULT_POSITIVE_TEXT;
		this.negativeText = DEFAULT_NEGATIVE_TEXT;
		int textPadding = 12;
		// Both coordinates are Integer.MIN_VALUE, and with alpha 0 the box starts unseen.
		root = new Entity(-2147483648, -2147483648);
		root.setAlpha(0);
		
		inputText = new TextLabel(textPadding, 8, font, "(Enter Text)", 60, bufferManager);
		inputText.setColor(fontColor);
		
		float btnSize = 20;
		// Both buttons share the same Rect and a size of 20; only the texture and the last
		// argument differ.
		positiveButton = new FishingHudButton(0, 0, new Rect(18, 18, (int)btnSize, (int)btnSize), positiveBtnTex, bufferManager, 4);
		root.attachChild(positiveButton);
		negativeButton = new FishingHudButton(0, 0, new Rect(18, 18, (int)btnSize, (int)btnSize), negativeBtnTex, bufferManager, 5);
		root.attachChild(negativeButton);
		
		// The buttons sit at x = width and y = 8 plus a quarter of the text height, so a text
		// height of 24 gives y 14.
		float y = inputText.textHeight * 0.25f;
		y = 8 + y;
		positiveButton.place(width, y, 1, 1);
		negativeButton.place(width, y, 1, 1);
		negativeButton.visible = false;
		normalSprite = positiveButton;
		pressedSprite = negativeButton;
		root.attachChild(inputText);
		
		float cursorPadding = textPadding * 2.5f;
		// The cursor sits at x = 30 + width, where 30 is 2.5 × the 12 padding, and y = 20 + text
		// height, so a height of 24 gives y 44.
		cursorSprite = new ActionButton(this, cursorPadding + width, 8 * 2.5f + inputText.textHeight, bufferManager, 14);
		cursorSprite.setAlpha(0);
		root.attachChild(cursorSprite);
	}
}
