package com.torrono.beyondcode.brinolin.common;

import app.inventory.ActionButton;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;

import geometry.TiledTextureRegion;
import label.TextLabel;
import scene.Scene;
import scene.SceneContext;

/**
 * One tab slot of the inventory's top bar (InventoryScene.onStart makes five, 98 units apart): its tab
 * button (app.inventory.ActionButton mode 1, which reads this binding back as its target), the screen the
 * tab opens (null while the slot is unused), the pointer that pressed it, its caption and the scene its
 * button is registered on. The tab sheet's frames come in pairs per screen type: the plain tab, then the
 * selected one (the sheet's real layout is lost with the texture; this is the least that works).
 */
public class TabBinding {
    public final InventoryController controller;
    /** The tab button (the bar attaches it; InventoryController.openScreen switches its frame). */
    public final ActionButton sprite;
    public final TextLabel label;
    public final Scene scene;
    public InventoryScreenType screenType;
    /** The pointer that pressed the tab; Integer.MIN_VALUE while none holds it. */
    public int pointerId = Integer.MIN_VALUE;
    /** The second argument of setScreenType: the bar alternates it from tab to tab (the shaded look). */
    public boolean shaded;
    public boolean selected;

    public TabBinding(final InventoryController controller, final float x, final TiledTextureRegion region, final Scene scene, final SceneContext context) {
        this.controller = controller;
        this.scene = scene;
        this.sprite = new ActionButton(this, x, region, context, 1);
        this.label = new TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonFontType.FONT_DIALOG_SMALLER), "", 32, context);
        this.label.visible = false;
        this.sprite.attachChild(this.label);
    }

    /** Gives the slot its screen: the tab shows (it takes touches once InventoryScene registers it). */
    public void setScreenType(final InventoryScreenType type, final boolean shaded) {
        this.screenType = type;
        this.shaded = shaded;
        this.sprite.visible = true;
        this.setSelected(false);
    }

    /** Shows the tab of the open screen as selected. */
    public void setSelected(final boolean selected) {
        this.selected = selected;
        if (this.screenType == null) {
            return;
        }
        final int count = this.sprite.getTileCount();
        if (count > 0) {
            this.sprite.setCurrentTileIndex(Math.min(this.screenType.ordinal() * 2 + (selected ? 1 : 0), count - 1));
        }
    }
}
