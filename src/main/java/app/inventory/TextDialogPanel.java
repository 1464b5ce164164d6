package app.inventory;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TypewriterText;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import app.text.GameHelper;
import app.ui.WrappedTextOptions;
import entity.Entity;
import scene.Scene;
import scene.SceneContext;

/**
 * The message line of the inventory, the drawer and the utility screens: the prompt for the caller
 * ("select an item", "choose a map", ...) typed out character by character (TypewriterText, mode 2).
 * The screen's controller replaces it with the message of the moment (InventoryController.showMessage)
 * and, when the screen closes, ends the typing at once (playIntro) so no typing sound outlives it.
 */
public final class TextDialogPanel extends Entity {
    /** Left edge of the text inside the panel; the text wraps at 620 units like the other dialogs. */
    public static final float TEXT_X = 20.0f;

    public final Scene overlay;
    public final TypewriterText label;

    public TextDialogPanel(final Scene overlay, final SceneContext sceneContext) {
        super(0.0f, 0.0f);
        this.overlay = overlay;
        this.label = new TypewriterText(this, TEXT_X, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG),
                new WrappedTextOptions(AutoWrap.WORDS, 620, HorizontalAlign.LEFT, 20), sceneContext);
        this.attachChild(this.label);
    }

    /** Types out the string resource. */
    public final void setText(final int resId) {
        this.setText(GameHelper.getStringResource(resId));
    }

    /** Types out the text (from its first character). */
    public final void setText(final String text) {
        this.label.setText(text);
    }

    /** setText under the name the bank's confirm/fail lines call it by. */
    public final void showText(final String text) {
        setText(text);
    }

    /** Ends the typing: the whole text shows and the typing sound stops. */
    public final void playIntro() {
        this.label.showFullText();
        CommonAssets.getEffect(CommonAssets.CommonEffectType.DIALOG_TEXT).stop();
    }
}
