package widgets;

import app.ui.ShadowedText;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import entity.Entity;
import label.TextLabel;
import region.TextureRegion;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.Sprite;

import org.andengine.util.color.Color;

/**
 * The fishing rank screen's ticket table (FishingRankScene.ticketTable): for each of the TIERS
 * prize tiers of a tournament a medal (tierSprites), a ribbon (iconSprites), a bar (barSprites),
 * the tier's place (numberTexts) and the tickets it wins (ticketTexts, filled from the rank type's
 * ticket chart), with a caption line under each (lowerTexts), all on a base panel at the title's
 * height. FishingRankScene releases the parts itself. The tree lost the table's layout and
 * captions: rows of ROW_HEIGHT on a plain panel at the screen's right, captions empty.
 */
public final class BattleField {
    public static final int TIERS = 4;
    public static final float X = 560.0f;
    public static final float WIDTH = 220.0f;
    public static final float ROW_HEIGHT = 36.0f;

    public final RectangleSprite base;
    public final Sprite[] tierSprites = new Sprite[TIERS];
    public final TextLabel[] ticketTexts = new TextLabel[TIERS];
    public final TextLabel[] lowerTexts = new TextLabel[TIERS];
    public final ShadowedText[] numberTexts = new ShadowedText[TIERS];
    public final Sprite[] iconSprites = new Sprite[TIERS];
    public final Sprite[] barSprites = new Sprite[TIERS];

    public BattleField(final float y, final TextureRegion medalTexture, final TextureRegion ribbonTexture,
            final Entity layer, final SceneContext context) {
        this.base = new RectangleSprite(X, y, WIDTH, TIERS * ROW_HEIGHT + 8.0f, context);
        this.base.setColor(new Color(0.0f, 0.0f, 0.0f));
        this.base.setAlpha(0.35f);
        layer.attachChild(this.base);
        for (int i = 0; i < TIERS; i++) {
            final float rowY = y + 4.0f + i * ROW_HEIGHT;
            this.barSprites[i] = new Sprite(X + 4.0f, rowY, ribbonTexture, context);
            this.barSprites[i].setAlpha(0.0f);
            layer.attachChild(this.barSprites[i]);
            this.tierSprites[i] = new Sprite(X + 8.0f, rowY, medalTexture, context);
            layer.attachChild(this.tierSprites[i]);
            this.iconSprites[i] = new Sprite(X + 40.0f, rowY, ribbonTexture, context);
            layer.attachChild(this.iconSprites[i]);
            this.numberTexts[i] = new ShadowedText(X + 72.0f, rowY, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER),
                    String.valueOf(i + 1), 4, CommonUtils.lightTextColor, CommonUtils.shadowColor,
                    new text.TextOptions(org.andengine.util.HorizontalAlign.LEFT), context);
            this.numberTexts[i].attachToScene(layer);
            this.ticketTexts[i] = new TextLabel(X + 120.0f, rowY, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "", 8, context);
            this.ticketTexts[i].setColor(CommonUtils.lightTextColor);
            layer.attachChild(this.ticketTexts[i]);
            this.lowerTexts[i] = new TextLabel(X + 120.0f, rowY + 18.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "", 24, context);
            this.lowerTexts[i].setColor(CommonUtils.lightTextColor);
            layer.attachChild(this.lowerTexts[i]);
        }
    }
}
