package com.torrono.beyondcode.brinolin.utility;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.crunchybit.alchemica.R;

import geometry.TiledTextureRegion;
import label.TextLabel;
import scene.Scene;
import scene.SceneContext;

/**
 * One tab slot of the utility scene's tab bar (UtilityScreenButton is the one the scene builds):
 * its touch area (a tab sprite of the tab texture, at x on the tab panel), the screen it opens
 * (null while the slot is unused), its caption, and the layer its touch area is registered on.
 * The tab's frames come in pairs per screen type: the plain tab, then the highlighted one.
 */
public class ActionWrapperB {
    public final Scene layer;
    public final UtilityTouchHandler touchArea;
    public final TextLabel label;
    public UtilityParameter.UtilityScreenType screenType;
    public boolean active;

    public ActionWrapperB(final float x, final TiledTextureRegion region, final Scene layer, final SceneContext context) {
        this.layer = layer;
        this.touchArea = new UtilityTouchHandler(this, x, region, context);
        this.label = new TextLabel(0.0F, 0.0F, com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "", 32, context);
        this.label.visible = false;
        this.touchArea.attachChild(this.label);
    }

    /** Gives the slot its screen: the tab shows and takes touches from now on. */
    public void assign(final UtilityParameter.UtilityScreenType type) {
        this.screenType = type;
        this.touchArea.visible = true;
        final int caption = captionOf(type);
        if (caption != 0) {
            this.label.setText(GameHelper.getStringResource(caption));
            this.label.setPosition((this.touchArea.getWidth() - this.label.getWidth()) * 0.5F,
                    (this.touchArea.getHeight() - this.label.getHeight()) * 0.5F);
            this.label.visible = true;
        }
        this.setActive(false);
    }

    /** Highlights the tab of the open screen. */
    public void setActive(final boolean active) {
        this.active = active;
        if (this.screenType == null) {
            return;
        }
        final int frame = this.screenType.ordinal() * 2 + (active ? 1 : 0);
        this.touchArea.setCurrentTileIndex(Math.min(frame, this.touchArea.getTileCount() - 1));
    }

    private static int captionOf(final UtilityParameter.UtilityScreenType type) {
        switch (type) {
            case CARD_EXCHANGE:
                return R.string.util_card_title;
            case BANK_DEPOSIT:
                return R.string.util_bank_title_deposit;
            case BANK_WITHDRAW:
                return R.string.util_bank_title_withdraw;
            default:
                return 0;
        }
    }
}
