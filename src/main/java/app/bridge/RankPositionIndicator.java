package app.bridge;

import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import entity.Entity;
import region.TextureRegion;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.Sprite;

import org.andengine.util.color.Color;

/**
 * The fishing rank screen's position indicator beside the ticket table: a band (rect, as high as
 * the table), a medal marker, a ribbon arrow, a caption (label) and the player's place (text, set
 * by showPosition; Integer.MIN_VALUE or below 1: not ranked, shown as "-"). FishingRankScene
 * releases the parts itself. The tree lost its layout: the parts stand in a column left of the
 * ticket table, from the title's height.
 */
public final class RankPositionIndicator {
    public static final float X = 470.0f;

    public final RectangleSprite rect;
    public final Sprite marker;
    public final Sprite arrow;
    public final ShadowedText label;
    public final ShadowedText text;

    public RankPositionIndicator(final float y, final TextureRegion medalTexture, final TextureRegion ribbonTexture,
            final Entity layer, final SceneContext context) {
        this.rect = new RectangleSprite(X, y, 80.0f, 40.0f, context);
        this.rect.setColor(new Color(0.0f, 0.0f, 0.0f));
        this.rect.setAlpha(0.35f);
        layer.attachChild(this.rect);
        this.marker = new Sprite(X + 4.0f, y + 4.0f, medalTexture, context);
        layer.attachChild(this.marker);
        this.arrow = new Sprite(X + 4.0f, y + 40.0f, ribbonTexture, context);
        layer.attachChild(this.arrow);
        this.label = new ShadowedText(X + 4.0f, y + 72.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER),
                "", 16, CommonUtils.lightTextColor, CommonUtils.shadowColor,
                new text.TextOptions(org.andengine.util.HorizontalAlign.LEFT), context);
        this.label.attachToScene(layer);
        this.text = new ShadowedText(X + 40.0f, y + 8.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER),
                "-", 8, CommonUtils.lightTextColor, CommonUtils.shadowColor,
                new text.TextOptions(org.andengine.util.HorizontalAlign.LEFT), context);
        this.text.attachToScene(layer);
    }

    /** Shows the player's place (1 is first). */
    public void showPosition(final int position) {
        this.text.setText(position >= 1 ? String.valueOf(position) : "-");
    }
}
