package com.torrono.beyondcode.brinolin.drawer;

import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.drawer.tabs.DecorChangeScreenType;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import app.calendar.GameCalendarMonth;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The drawer's state, one of the saved singletons (GeneralParameter.getAllParameters): which page is
 * open, who opened it, and what is highlighted on each page. DrawerSceneHost.open resets the page state
 * on every opening.
 */
public class DrawerParameter implements Serializable {

	private static final long serialVersionUID = -3387512390814672231L;

	public static DrawerParameter instance = null;

	// ===========================================================
	// TYPES
	// ===========================================================

	/** The drawer's pages (the top icons). */
	public enum DrawerScreenType {
		ATTIRE,
		MERCHANT_ATTIRE,
		DOLLS,
		CALENDAR,
		DECOR_CHANGE,
		DECOR_BUILD
	}

	/** Who opened the drawer: the stage HUD, the store's decor change, the attire merchant, the lumberjack's or the wife's decor build. */
	public enum DrawerCallerType {
		STAGE_OPENDRAWER,
		STAGE_DECORCHANGE,
		STAGE_BUYATTIRE,
		STAGE_LUMBER_DECORBUILD,
		STAGE_WIFE_DECORBUILD
	}

	// ===========================================================
	// FIELDS
	// ===========================================================

	public SceneType sceneToReturn;
	public DrawerCallerType drawerCallerType;
	public DrawerScreenType activeDrawerScreenType;

	/** The attire page: the highlighted slot (Integer.MIN_VALUE for none) and the attire chosen to wear. */
	public int highlightedAttireSlotIndex = Integer.MIN_VALUE;
	public AttireType useAttireType;
	/** The currency shown beside the attire details. */
	public CurrencyType activeCurrencyType = CurrencyType.GOLD;

	/** The dolls page: the highlighted doll. */
	public DollType highlightedDollType;

	/** The decor pages: the listed decor, the highlighted one (Integer.MIN_VALUE for none), the tab and the layout slot. */
	public StandType[] decorTypeList = new StandType[0];
	public int highlightedDecorTypeIndex = Integer.MIN_VALUE;
	public DecorChangeScreenType activeDecorChangeScreenType = DecorChangeScreenType.COUNTER;
	public int highlightedStandLayoutIndex;
	/** The decor chosen on a decor build page (read by the builder's event afterwards). */
	public StandType selectedStandType;

	/** The calendar page: today's date, the shown month as an offset from today's month, and the selected day cell. */
	public GameCalendarMonth calendarDate;
	public int monthOffset;
	public int selectedCount;

	// ===========================================================
	// METHODS
	// ===========================================================

	public final void setDrawerScreenType(final DrawerScreenType pDrawerScreenType) {
		this.activeDrawerScreenType = pDrawerScreenType;
	}

	public final void setDecorChangeScreenType(final DecorChangeScreenType pDecorChangeScreenType) {
		this.activeDecorChangeScreenType = pDecorChangeScreenType;
		this.highlightedDecorTypeIndex = Integer.MIN_VALUE;
	}

	/**
	 * The attires of the attire grid, in declaration order. Opened by the attire merchant: the store
	 * products still to buy (consumables always). Otherwise: the outfits the player owns, in this save,
	 * bought, or got in any save.
	 */
	public final ArrayList<AttireType> getDrawerItemList() {
		final ArrayList<AttireType> list = new ArrayList<AttireType>();
		if (this.drawerCallerType == DrawerCallerType.STAGE_BUYATTIRE) {
			for (final AttireType type : AttireType.values()) {
				if (type.getProductSku() != null && (type.isIncludeConsumable() || SaveManager.getAttireUnlocked(type) == null)) {
					list.add(type);
				}
			}
		} else {
			for (final AttireType type : AttireType.values()) {
				if (type.isWearable() && isAttireOwned(type)) {
					list.add(type);
				}
			}
		}
		return list;
	}

	private static boolean isAttireOwned(final AttireType pAttireType) {
		if (GeneralParameter.current != null && GeneralParameter.current.unlockedAttireTypes != null
				&& GeneralParameter.current.unlockedAttireTypes.contains(pAttireType)) {
			return true;
		}
		if (pAttireType.getProductSku() != null) {
			return SaveManager.getAttireUnlocked(pAttireType) != null;
		}
		return pAttireType.isUnlockGlobal() && SaveManager.isAttireUnlocked(null, pAttireType);
	}

	/**
	 * Gives the player an attire in this save; an attire kept across saves is also recorded in the
	 * preferences (the purchase restore puts it on the game server).
	 */
	public static void unlockAttire(final AttireType pAttireType) {
		if (GeneralParameter.current != null && !GeneralParameter.current.unlockedAttireTypes.contains(pAttireType)) {
			GeneralParameter.current.unlockedAttireTypes.add(pAttireType);
		}
		if (pAttireType.isUnlockGlobal() && pAttireType.getProductSku() == null) {
			SaveManager.setAttireUnlocked(null, pAttireType);
		}
	}

	/** Fills the fields that a save written by an older version lacks. */
	public final void ensureInitialized() {
		if (this.activeCurrencyType == null) {
			this.activeCurrencyType = CurrencyType.GOLD;
		}
		if (this.decorTypeList == null) {
			this.decorTypeList = new StandType[0];
		}
		if (this.activeDecorChangeScreenType == null) {
			this.activeDecorChangeScreenType = DecorChangeScreenType.COUNTER;
		}
		if (this.calendarDate == null) {
			this.calendarDate = new GameCalendarMonth();
		}
	}
}
