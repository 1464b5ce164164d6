package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import app.text.GameHelper;

import sprite.AnimatedSprite;

/**
 * Every attire the player can own: the outfits worn by the alchemist (their index picks the
 * character sheets "character/alchemist_" + index + ".png" and the like) and the store products
 * kept beside them (bag and basket upgrades, the no-ads attire, the rainbow feed card pack).
 * <p>
 * The index is also the key of the attire in the preferences ("attireUnlocked" + index), so it must
 * stay unique and never be renumbered. An attire with a product SKU is bought in the store; the SKU
 * is also the id of its entitlement and of its record on the game server. An attire without a SKU
 * is given in game; the global ones are kept across save files (and on the server when signed in).
 */
public enum AttireType {

	// index, product SKU, worn, global unlock, consumable
	NORMAL				( 0,	null,					true,	false,	false	),
	XMAS_2017			( 1,	null,					true,	true,	false	),
	CH_NEW_YEAR_2018	( 2,	null,					true,	true,	false	),
	CAT_MASCOT			( 3,	null,					true,	false,	false	),
	CH_NEW_YEAR_2023	( 4,	null,					true,	true,	false	),
	WORKER_BLUE			( 5,	"attire_worker_blue",	true,	false,	false	),
	PREMIUM_NO_ADS		( 6,	"attire_premium_no_ads",	true,	false,	false	),
	EXPAND_SACK_1		( 10,	"expand_sack_1",		false,	false,	false	),
	EXPAND_SACK_2		( 11,	"expand_sack_2",		false,	false,	false	),
	EXPAND_SACK_3		( 12,	"expand_sack_3",		false,	false,	false	),
	EXPAND_SACK_4		( 13,	"expand_sack_4",		false,	false,	false	),
	EXPAND_BASKET_1		( 14,	"expand_basket_1",		false,	false,	false	),
	CAPACITY_SACK_1		( 15,	"capacity_sack_1",		false,	false,	false	),
	PURCHASE_CARD5		( 16,	"purchase_card5",		false,	false,	true	),
	;

	// ===========================================================
	// CONSTANTS
	// ===========================================================

	/** Every attire whose ownership turns the ads off (older no-ads products stay in this list). */
	public static final AttireType[] ATTIRE_TYPE_NO_ADS_LIST = new AttireType[] { PREMIUM_NO_ADS };
	/** The no-ads attire the "remove ads" button sells now. */
	public static final AttireType CURRENT_ATTIRE_TYPE_NO_ADS = PREMIUM_NO_ADS;

	/**
	 * The slot sheet "drawer/attireslot.png": tile 0 is the empty slot, then two tiles an attire in
	 * declaration order (the drawer look, then the merchant look), each tile 28 by 42 pixels (shown
	 * at scale 2 in the 81 by 113 grid cell).
	 */
	public static final int ATTIRE_SLOT_TILE_WIDTH = 28;
	public static final int ATTIRE_SLOT_TILE_HEIGHT = 42;
	public static final int ATTIRE_SLOT_COLUMN = 10;
	public static final int ATTIRE_SLOT_ROW = (1 + 2 * values().length + ATTIRE_SLOT_COLUMN - 1) / ATTIRE_SLOT_COLUMN;
	public static final int ATTIRE_SLOT_WIDTH = ATTIRE_SLOT_COLUMN * ATTIRE_SLOT_TILE_WIDTH;
	public static final int ATTIRE_SLOT_HEIGHT = ATTIRE_SLOT_ROW * ATTIRE_SLOT_TILE_HEIGHT;

	/** One portrait frame is 87 pixels wide; a portrait sheet holds 4 frames (the atlas up to 7). */
	public static final int PORTRAIT_FRAME_WIDTH = 87;
	private static final int PORTRAIT_FRAME_COUNT = 4;
	/** The battle sheet is cut 10 by 4 (860 by 376). */
	private static final int BATTLE_SHEET_WIDTH = 860;
	private static final int BATTLE_SHEET_HEIGHT = 376;

	// ===========================================================
	// FIELDS
	// ===========================================================

	private final int mIndex;
	private final String mProductSku;
	private final boolean mWearable;
	private final boolean mUnlockGlobal;
	private final boolean mConsumable;

	private AttireType(final int pIndex, final String pProductSku, final boolean pWearable, final boolean pUnlockGlobal, final boolean pConsumable) {
		this.mIndex = pIndex;
		this.mProductSku = pProductSku;
		this.mWearable = pWearable;
		this.mUnlockGlobal = pUnlockGlobal;
		this.mConsumable = pConsumable;
	}

	// ===========================================================
	// GETTERS
	// ===========================================================

	public int getIndex() {
		return this.mIndex;
	}

	/** The store product id (and entitlement id) of the attire, or null for an attire given in game. */
	public String getProductSku() {
		return this.mProductSku;
	}

	/** True for the outfits the alchemist can wear (the ones with character sheets). */
	public boolean isWearable() {
		return this.mWearable;
	}

	/** An attire given in game that, once got, is owned in every save file. */
	public boolean isUnlockGlobal() {
		return this.mUnlockGlobal;
	}

	/** A bought attire whose purchase is a consumable that the game server redeems. */
	public boolean isIncludeConsumable() {
		return this.mConsumable;
	}

	/** A bought attire that is owned for good and recorded on the game server. */
	public boolean hasNonConsumable() {
		return this.mProductSku != null && !this.mConsumable;
	}

	/** The slot tile in the drawer's attire grid. */
	public int getSlotIndex() {
		return 1 + this.ordinal() * 2;
	}

	/** The slot tile in the merchant's attire grid. */
	public int getSlotBuyModeIndex() {
		return 2 + this.ordinal() * 2;
	}

	/** The first of the two badge tiles (shown 1500 ms, then the next one 150 ms). */
	public int getDisplayIndex() {
		return this.ordinal() * 2;
	}

	public int getCharacterPortraitWidth() {
		return PORTRAIT_FRAME_WIDTH * PORTRAIT_FRAME_COUNT;
	}

	public int getBattleCharacterWidth() {
		return BATTLE_SHEET_WIDTH;
	}

	public int getBattleCharacterHeight() {
		return BATTLE_SHEET_HEIGHT;
	}

	/** The name, from the string "attire_name_" + constant name. */
	public String getName() {
		return GameHelper.getStringByName("attire_name_" + this.name());
	}

	/**
	 * The name as shown by the merchant ("attire_name_buy_" + constant name) when pBuyMode is set and
	 * such a string exists, else the plain name.
	 */
	public String getName(final boolean pBuyMode) {
		if (pBuyMode) {
			final String buyName = GameHelper.getStringByName("attire_name_buy_" + this.name());
			if (buyName.length() > 0) {
				return buyName;
			}
		}
		return this.getName();
	}

	/** The description, from the string "attire_desc_" + constant name. */
	public String getDescription() {
		return GameHelper.getStringByName("attire_desc_" + this.name());
	}

	/** As getName(boolean): the merchant's text ("attire_desc_buy_" + name) when there is one. */
	public String getDescription(final boolean pBuyMode) {
		if (pBuyMode) {
			final String buyDescription = GameHelper.getStringByName("attire_desc_buy_" + this.name());
			if (buyDescription.length() > 0) {
				return buyDescription;
			}
		}
		return this.getDescription();
	}

	/**
	 * No attire is sold for an in-game currency: a product is paid through the store (its price comes
	 * from the store package), a given attire has no price.
	 */
	public int getPrice(final CurrencyType pCurrencyType) {
		return 0;
	}

	/** Loops the portrait: the still face, then a short blink through the other frames. */
	public void animateCharacterPortrait(final AnimatedSprite pPortraitSprite) {
		final int frameCount = this.getCharacterPortraitWidth() / PORTRAIT_FRAME_WIDTH;
		final long[] durations = new long[frameCount];
		final int[] frames = new int[frameCount];
		for (int i = 0; i < frameCount; i++) {
			durations[i] = i == 0 ? 2500 : 100;
			frames[i] = i;
		}
		pPortraitSprite.animate(durations, frames, true);
	}

	// ===========================================================
	// STATIC
	// ===========================================================

	/**
	 * The attire an inventory item of category ATTIRE stands for, or null. No inventory item stands
	 * for an attire (TOKEN_ATTIRE is only the notice icon), so this gives null.
	 */
	public static AttireType getAttireTypeFromInventoryType(final InventoryType pInventoryType) {
		return null;
	}
}
