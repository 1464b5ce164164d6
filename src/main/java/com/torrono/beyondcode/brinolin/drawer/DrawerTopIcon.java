/*
 * Pairs a touch sprite, drawn at twice its size, with a centred word-wrapped label attached to it,
 * and remembers which drawer screen the icon opens. setScreenType hides the icon for a null type
 * and otherwise calls updateIconState. That method picks the icon's tile from the type's ordinal
 * and loads the label text by a name built from the type.
 */
package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;

import scene.SceneContext;

import font.Font;

import app.zalnoBex.DelayedCallback;

import geometry.TiledTextureRegion;

import scene.Scene;

import app.text.GameHelper;

import label.TextLabel;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

public abstract class DrawerTopIcon {
	
	/**
	 * The touch area ignores touches while this is null, and openScreen skips icons whose type is
	 * null.
	 */
	public DrawerParameter.DrawerScreenType screenType;
	
	public final Scene overlay;
	
	public final DrawerTopIconTouchArea icon;
	public final TextLabel label;
	
	public DrawerTopIcon(final float pX, final TiledTextureRegion pTextureRegion,
	                     final Scene pScene, final SceneContext pSceneContext) {
		super();

		this.icon = new DrawerTopIconTouchArea(this, pX, pTextureRegion, pSceneContext);
		this.icon.setPivot(0, 0);
		this.icon.setScaleFactor(2f);
		
		final Font font = CommonAssets.getFont(CommonFontType.FONT_MENU);
		// The wrap width is one tile wide, so the text wraps within the icon.
		this.label = new TextLabel(1, 26f, font, "[Top Icons]",
		                                new DelayedCallback(AutoWrap.WORDS, pTextureRegion.getTileWidth(), HorizontalAlign.CENTER), pSceneContext);
		this.label.setRgb(187f / 255f, 141f / 255f, 2f / 255f);
		this.icon.attachChild(this.label);
		
		this.overlay = pScene;
	}
	
	public final void setScreenType(
		final DrawerParameter.DrawerScreenType pScreenType,
		final boolean pActive) {
		this.screenType = pScreenType;
		// Visibility is reset first, so an icon hidden by a null type shows again once it gets a
		// type.
		this.icon.visible = true;
		
		if (pScreenType == null) {
			this.icon.visible = false;
		} else {
			this.updateIconState(pActive);
		}
	}
	
	/**
	 * screenType must not be null here, since ordinal() is read without a check.
	 */
	public final void updateIconState(final boolean pActive) {
		// Icon tile by the ordinal of the screen type.
		switch (this.screenType.ordinal()) {
		case 0:
			this.icon.currentTileIndex = pActive ? 0 : 1;
			break;
		case 1:
			this.icon.currentTileIndex = pActive ? 2 : 3;
			break;
		// Ordinal 3 takes tiles 4 and 5 and ordinal 2 takes 6 and 7, so tile order doesn't follow
		// ordinal order. For example, ordinal 1 gives tile 2 when active and 3 when not. Ordinals
		// outside 0 to 5 keep the current tile.
		case 3:
			this.icon.currentTileIndex = pActive ? 4 : 5;
			break;
		case 2:
			this.icon.currentTileIndex = pActive ? 6 : 7;
			break;
		case 4: case 5:
			this.icon.currentTileIndex = pActive ? 8 : 9;
			break;
		default: break;
		}

		//Load label.
		this.label.setLabelText(GameHelper.getStringByName("drawer_top_icon_" + this.screenType));
		// x is kept; only y changes, to 26 when active and 23 otherwise.
		this.label.moveTo(this.label.x, pActive ? 26f : 23f);
	}
}
