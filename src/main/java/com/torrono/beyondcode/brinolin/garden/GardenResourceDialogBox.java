/*
 * Builds a garden dialog panel where the player picks one of five actions: seed, special seed,
 * water, flour (the FERTILIZE choice) or an empty choice. The constructor counts the matching
 * items in the global inventory, builds four inventory buttons and one animated sprite button in a
 * single column, and adds a highlight sprite that marks the current choice. Each button's touch-up
 * calls selectButton, unless the dialog is busy or disabled. The take methods spend one item from
 * the sack and refresh the matching button. Subclasses supply the disabled check and the input
 * lock that selectButton uses.
 */
package com.torrono.beyondcode.brinolin.garden;

import geometry.TiledTextureRegion;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.InventoryButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract because isDisabled and setInputLocked come from subclasses; every touch handler and
 * selectButton depend on them.
 */
public abstract class GardenResourceDialogBox extends DialogBox {

	private static final InventoryType seedType = InventoryType.ITEM_IN_PlantSeed;
	private static final InventoryType specialSeedType = InventoryType.ITEM_IN_PlantSeedSpecial;
	private static final InventoryType waterType = InventoryType.ITEM_DR_FreshWater;
	private static final InventoryType flourType = InventoryType.ITEM_IN_Flour;
	
	/**
	 * Set to WATER at the end of the constructor, so callers see a selection as soon as
	 * construction returns.
	 */
	private PlantButtonType selectedButton;

	/**
	 * These counts come only from items whose variant is Integer.MIN_VALUE, the same variant the
	 * take methods remove. After construction they change only through those methods and are never
	 * read again from the inventory.
	 */
	private int seedCount = 0;
	private int specialSeedCount = 0;
	private int waterCount = 0;
	private int flourCount = 0;
	
	private AtomicBoolean busy = new AtomicBoolean(false);
	
	private InventoryButton seedButton;
	private InventoryButton specialSeedButton;
	private InventoryButton waterButton;
	private InventoryButton flourButton;
	private sprite.AnimatedSprite emptyButton;
	private sprite.Sprite highlight;
	
	/**
	 * Computed once in the constructor after the buttons are placed, and reused by every resize
	 * call.
	 */
	private float panelHeight;
	
	public GardenResourceDialogBox(fb.d_2 battleTextures,
			TiledTextureRegion scene, scene.SceneContext bufferManager) {
		super(751.5f, 240.0f, battleTextures, bufferManager);
		
		ArrayList<InventoryItem> items = GeneralParameter.instance.inventoryItems;
		for (int i = 0; i < items.size(); i++) {
			InventoryItem item = items.get(i);
			// Null entries are skipped. Stacks of the same type add up, so two seed stacks of 3
			// and 2 give a seedCount of 5. Items of any other type are ignored.
			if (item != null && item.getVariant() == Integer.MIN_VALUE) {
				if (item.getType().equals(seedType)) {
					seedCount += item.getQuantity();
				}
				else if (item.getType().equals(specialSeedType)) {
					specialSeedCount += item.getQuantity();
				}
				else if (item.getType().equals(waterType)) {
					waterCount += item.getQuantity();
				}
				else if (item.getType().equals(flourType)) {
					flourCount += item.getQuantity();
				}
			}
		}
		
		/*
		 * Create Seed Button
		 */
		(seedButton = new InventoryButton(0, 0, bufferManager) {
			@Override
			public boolean onAreaTouched(input.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {

				// Acts only on touch-up, but returns true in every case, so this button consumes
				// the event even when it ignores it.
				if (!isBusy() && !isDisabled() && touchEvent.isActionUp()) {
					selectButton(PlantButtonType.SEED);
				}
				
				return true;
			}
		}).getSprite().O1(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		seedButton.setVisible(false);
		seedButton.setScaleCenter(0, 0);
		seedButton.setScale(1.5f);
		seedButton.setVisible(false);
		seedButton.attachTo(getContentLayer());
		// If the player has none, setupButton shows a faded single item instead of a count.
		setupButton(seedButton, seedType, seedCount);
		
		/*
		 * Create Special Seed Button
		 */
		(specialSeedButton = new InventoryButton(0, 0, bufferManager) {
			@Override
			public boolean onAreaTouched(input.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				if (!isBusy() && !isDisabled() && touchEvent.isActionUp()) {
					selectButton(PlantButtonType.SEED_SPECIAL);
				}
				return true;
			}
		}).getSprite().O1(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		specialSeedButton.setVisible(false);
		specialSeedButton.setScaleCenter(0, 0);
		specialSeedButton.setScale(1.5f);
		specialSeedButton.attachTo(getContentLayer());
		setupButton(specialSeedButton, specialSeedType, specialSeedCount);
		
		/*
		 * Create Water Button
		 */
		waterButton = new InventoryButton(0, 0, bufferManager) {
			@Override
			public boolean onAreaTouched(input.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				if (!isBusy() && !isDisabled() && touchEvent.isActionUp()) {
					selectButton(PlantButtonType.WATER);
				}
				return true;
			}
		};
		waterButton.getSprite().O1(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		waterButton.setVisible(false);
		waterButton.setScaleCenter(0, 0);
		waterButton.setScale(1.5f);
		waterButton.attachTo(getContentLayer());
		setupButton(waterButton, waterType, waterCount);
		
		/*
		 * Create Flour Button
		 */
		(flourButton = new InventoryButton(0, 0, bufferManager) {
			@Override
			public boolean onAreaTouched(input.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				if (!isBusy() && !isDisabled() && touchEvent.isActionUp()) {
					selectButton(PlantButtonType.FERTILIZE);
				}
				return true;
			}
		}).getSprite().O1(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		flourButton.setVisible(false);
		flourButton.setScaleCenter(0, 0);
		flourButton.setScale(1.5f);
		flourButton.attachTo(getContentLayer());
		setupButton(flourButton, flourType, flourCount);
		
		/*
		 * Create Empty Button
		 */
		emptyButton = new sprite.AnimatedSprite(0, 0, scene, bufferManager) {
			@Override
			public boolean onAreaTouched(input.TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
				if (!isBusy() && !isDisabled() && touchEvent.isActionUp()) {
					selectButton(PlantButtonType.EMPTY);
				}
				return true;
			}
		};
		emptyButton.h2(2);
		emptyButton.setVisible(false);
		emptyButton.p0(0, 0);
		emptyButton.I(1.5f);
		getContentLayer().n(emptyButton);
		
		/*
		 * Position Buttons
		 */
		waterButton.setPosition(-waterButton.getWidth() * 0.5f - (CommonUtils.margin * CommonUtils.scale()), -waterButton.getHeight() * 0.5f);
		specialSeedButton.setPosition(waterButton.getX(), 
				waterButton.getY() - specialSeedButton.getHeight() - 10);
		seedButton.setPosition(waterButton.getX(),
				specialSeedButton.getY() - seedButton.getHeight() - 10);
		flourButton.setPosition(waterButton.getX(), 
				waterButton.getY() + flourButton.getHeight() + 10);
		emptyButton.q(flourButton.getX(), 
				flourButton.getY() + emptyButton.f() + 10);

		/*
		 * Calculate Panel Height
		 */
		panelHeight = (emptyButton.j() + emptyButton.f()) - seedButton.getY() + 20f;

		/*
		 * Create Highlight
		 */
		highlight = new sprite.Sprite(0, 0
				, CommonAssets.getTexture(CommonAssets.CommonTextureType.INVENTORY_HIGHLIGHT)
				, bufferManager);
		highlight.l(true);
		getContentLayer().n(highlight);

		/*
		 * Initially Select Water
		 */
		selectButton(PlantButtonType.WATER);
	}
	
	// Full opacity with the real count when available, otherwise a faded single item as placeholder
	private void setupButton(InventoryButton button, InventoryType type, int amount) {
		// Called again after each take, so when a count drops to 0 the button switches from its
		// real count to the half-opacity placeholder.
		if (amount > 0) {
			button.getSprite().u0(1.0f);
			button.setItem(type, amount);
		}
		else {
			button.getSprite().u0(0.5f);
			button.setInventoryItem(new InventoryItem(type, 1), false);
		}
	}
	
	@Override
	public void dispose() {
		// Every button field is null after this, so hideButtons, showButtons, the take methods and
		// selectButton must not run after dispose.
		seedButton.unregisterTouchArea(parentScene);
		seedButton.dispose();
		seedButton = null;
		
		specialSeedButton.unregisterTouchArea(parentScene);
		specialSeedButton.dispose();
		specialSeedButton = null;
		
		waterButton.unregisterTouchArea(parentScene);
		waterButton.dispose();
		waterButton = null;
		
		flourButton.unregisterTouchArea(parentScene);
		flourButton.dispose();
		flourButton = null;
		
		parentScene.Z1(emptyButton);
		emptyButton.getHeight();
		emptyButton.g();
		emptyButton = null;
	}
	
	@Override
	protected void onOpen() {

	}

	@Override
	protected void hideButtons() {
		// Only visibility changes here. Touch areas registered by showButtons stay with
		// parentScene until dispose.
		seedButton.setVisible(false);
		specialSeedButton.setVisible(false);
		waterButton.setVisible(false);
		flourButton.setVisible(false);
		emptyButton.setVisible(false);
	}

	@Override
	protected void showButtons() {
		// Each button is registered with parentScene as it becomes visible; hidden buttons are
		// never registered.
		seedButton.setVisible(true);
		seedButton.registerTouchArea(parentScene);
		specialSeedButton.setVisible(true);
		specialSeedButton.registerTouchArea(parentScene);
		waterButton.setVisible(true);
		waterButton.registerTouchArea(parentScene);
		flourButton.setVisible(true);
		flourButton.registerTouchArea(parentScene);
		emptyButton.setVisible(true);
		parentScene.Q1(emptyButton);
	}
	
	@Override
	protected void onClose() {

	}
	
	/**
	 * Does nothing at zero. Otherwise it removes one flour of variant Integer.MIN_VALUE from the
	 * SACK screen, lowers the local count and refreshes the button.
	 */
	public void takeFlour() {
		if (flourCount > 0) {
			InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, flourType, Integer.MIN_VALUE, 1);
			flourCount--;
			setupButton(flourButton, flourType, flourCount);
		}
	}
	
	/**
	 * Same pattern as takeFlour, for plain seeds.
	 */
	public void takeSeed() {
		if (seedCount > 0) {
			InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, seedType, Integer.MIN_VALUE, 1);
			seedCount--;
			setupButton(seedButton, seedType, seedCount);
		}
	}
	
	/**
	 * Same pattern as takeFlour, for special seeds.
	 */
	public void takeSpecialSeed() {
		if (specialSeedCount > 0) {
			InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, specialSeedType, Integer.MIN_VALUE, 1);
			specialSeedCount--;
			setupButton(specialSeedButton, specialSeedType, specialSeedCount);
		}
	}
	
	/**
	 * Same pattern as takeFlour, for fresh water.
	 */
	public void takeWater() {
		if (waterCount > 0) {
			InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, waterType, Integer.MIN_VALUE, 1);
			waterCount--;
			setupButton(waterButton, waterType, waterCount);
		}
	}
	
	public int getFlourCount() {
		return flourCount;
	}
	
	public PlantButtonType getSelectedButton() {
		return selectedButton;
	}

	public int getSeedCount() {
		return seedCount;
	}

	public int getSpecialSeedCount() {
		return specialSeedCount;
	}

	public int getWaterCount() {
		return waterCount;
	}
	
	/**
	 * Every touch handler checks this flag before it selects anything.
	 */
	public boolean isBusy() {
		return busy.get();
	}
	
	@Override
	public abstract boolean isDisabled();
	
	/**
	 * Locks input while the selection changes. The tap sound plays only when the choice differs
	 * from the current one, so selecting the same button again just moves the highlight. The
	 * highlight goes 16 units before the chosen button on both axes; for water at (-100, -50) it
	 * lands at (-116, -66).
	 */
	public void selectButton(PlantButtonType button) {
		setInputLocked(true);
		if (selectedButton != button) {
			CommonAssets.getEffect(CommonAssets.CommonEffectType.TAP).play();
		}
		selectedButton = button;
		switch (button) {
			case SEED:
				highlight.q(seedButton.getX() - 16, seedButton.getY() - 16);
				break;
			case SEED_SPECIAL:
				highlight.q(specialSeedButton.getX() - 16, specialSeedButton.getY() - 16);
				break;
			case WATER:
				highlight.q(waterButton.getX() - 16, waterButton.getY() - 16);
				break;
			case FERTILIZE:
				highlight.q(flourButton.getX() - 16, flourButton.getY() - 16);
				break;
			case EMPTY:
				highlight.q(emptyButton.i() - 16, emptyButton.j() - 16);
				break;
		}
		setInputLocked(false);
	}
	
	/**
	 * selectButton calls this with true before it changes the selection and with false after.
	 */
	@Override
	public abstract void setInputLocked(boolean disabled);
	
	/**
	 * Uses a fixed width of 65 and the panel height stored by the constructor.
	 */
	public void resize() {
		super.resizePanel(65.0f, panelHeight);
	}
	
}
