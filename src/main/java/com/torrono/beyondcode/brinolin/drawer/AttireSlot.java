package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import scene.Scene;
import scene.SceneContext;

import app.event.util.EasingFunction;

import entity.Entity;

import font.Font;

import app.text.GameHelper;
import app.zalnoBex.DelayedCallback;

import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleModifier;
import modifier.DelayModifier;

import geometry.TiledTextureRegion;


import sprite.AnimatedSprite;

import label.TextLabel;

import app.touch.TouchControl;

import app.ui.ZOrderEntityGroup;

import java.util.Arrays;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

/**
 * One cell of the attire grid. It shows the attire at slotIndex in the drawer item list, plus the
 * equipped tag and the "new" label.
 */
public final class AttireSlot {
	
	public final TouchControl slotSprite;
	public final AnimatedSprite iconSprite;
	public final TextLabel quantityText;
	
	public final int slotIndex;
	
	public AttireType attireType;
	public ZOrderEntityGroup layer;
	
	public Scene scene;
	
	public AttireSlot(final int pIndex, final TiledTextureRegion pSlotTextureRegion, final SceneContext pSceneContext) {
		super();
		this.slotIndex = pIndex;
		
		//Create the slot.
		this.slotSprite = new TouchControl(this, (pIndex % 6) * 81 + 26, 80 + (pIndex / 6) * 113 + 35, pSlotTextureRegion, pSceneContext, 24);
		this.slotSprite.pressFeedback = false;
		this.slotSprite.setPivot(this.slotSprite.width * 0.5f, this.slotSprite.height * 0.5f);
		this.slotSprite.setScaleFactor(2f);
		
		//Create the Equipped tag.
		final TiledTextureRegion iconTex = CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_LEFT_ICONS);
		this.iconSprite = new AnimatedSprite(2, this.slotSprite.height - (iconTex.getTileHeight() * 0.5f) - 4, iconTex, pSceneContext);
		this.iconSprite.currentTileIndex = 1;
		this.iconSprite.setPivot(0, 0);
		this.iconSprite.setScaleFactor(0.5f);
		this.slotSprite.attachChild(this.iconSprite);
		
		//Create the quantity label. For now, this will hold the "new attire" text.
		final Font font = CommonAssets.getFont(CommonFontType.FONT_QUANTITY_STROKE);
		this.quantityText = new TextLabel(this.slotSprite.width - 15, 9, font, "", 5, pSceneContext);
		this.quantityText.wrapOptions = new DelayedCallback(AutoWrap.WORDS, this.slotSprite.width * 0.45f, HorizontalAlign.RIGHT);
		this.quantityText.setColorTint(CommonUtils.textColor);
		this.quantityText.setScaleFactor(0.45f);
		this.quantityText.visible = false;
		this.slotSprite.attachChild(this.quantityText);
		
		// Pulse the label forever.
		this.quantityText.registerEntityModifier(
			new ModifierAction(
				new SequenceModifier(null, null, new Modifier[] {
					new ScaleModifier(0.2f, 0.45f, 0.495f, 0.45f, 0.495f, null, EasingFunction.sineIn(), 1),
					new ScaleModifier(0.5f, 0.495f, 0.45f, 0.495f, 0.45f, null, EasingFunction.sineIn(), 1),
					new DelayModifier(0.35f)}),
				-1
			)
		);
		
		//Initial values we might need.
		this.attireType = null;
		this.slotSprite.currentTileIndex = 0;
		this.iconSprite.visible = false;
		this.quantityText.visible = false;
	}
	
	/**
	 * Run the update to reflect the look on the attire-slot.
	 * 
	 * @param newAttireGet Pass an array of the attire that were just got, can be null.
	 */
	public final void updateSlot(final AttireType[] newAttireGet) {
		// Get the attire type for this slot.
		final AttireType type;
		// Indices past the end of the list give an empty slot rather than an out of range error.
		if (this.slotIndex >= DrawerParameter.instance.getDrawerItemList().size()) {
			type = null;
		} else {
			type = DrawerParameter.instance.getDrawerItemList().get(this.slotIndex);
		}
		
		// Show the slot.
		this.slotSprite.visible = true;
		
		final Entity icon = this.iconSprite;
		final TextLabel quantity = this.quantityText;
		
		// Clear the slot if there is no attire for this index.
		if (type == null) {
			this.attireType = null;
			this.slotSprite.currentTileIndex = 0;
			icon.visible = false;
			quantity.visible = false;
		} else {
			this.attireType = type;
			
			// Buy mode uses a separate tile set for the slot frame.
			if (DrawerParameter.instance.drawerCallerType == DrawerParameter.DrawerCallerType.STAGE_BUYATTIRE) {
				this.slotSprite.currentTileIndex = type.getSlotBuyModeIndex();
			} else {
				this.slotSprite.currentTileIndex = type.getSlotIndex();
			}
			
			// Mark newly received attire with the "new" label.
			if (newAttireGet != null && Arrays.asList(newAttireGet).contains(type)) {
				quantity.visible = true;
				
				// Set the "new" text.
				quantity.setLabelText(GameHelper.getStringResource(R.string.drawer_sprite_attire_information_new));
				
				// Set the stroke color.
				final Color clr = new Color(235f / 255f, 253f / 255f, 104f / 255f);
				// The stroke change only takes effect once applyStyle runs.
				quantity.strokeColor.set(clr);
				quantity.applyStyle();
			} else {
				quantity.visible = false;
			}
			
			//Check if this attire slot is equipped to show the equipped icon.
			icon.visible = GeneralParameter.current.activeAttireType != type ? false : true;
		}
	}
}
