/*
 * Builds five int tables, one for each of InventoryCallerType, InventoryCategory, InventoryEffect,
 * CurrencyType and InventoryType, each turning a constant's runtime ordinal into a fixed small
 * number that a switch can test. A single static initializer fills them in that order. Each array
 * is sized from its enum's values() and written one constant at a time. Every write sits in its
 * own try, so a constant missing from the loaded enum leaves only its own slot at zero. The tables
 * are shared static state and are complete once class initialization finishes.
 */
package app.inventory;

import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/**
 * Ordinal lookup tables used by switch statements over the inventory enums.
 * Each table maps an enum constant's ordinal to its case label (1-based).
 */
public abstract class InventorySwitchMaps {
	/**
	 * Created in its own declaration. Java runs static field initializers and static blocks in
	 * textual order, so this array already exists when the first write below uses it. Calling
	 * values() here also initializes InventoryCallerType if that has not happened yet. The length
	 * comes from the loaded enum, so every ordinal that enum can produce is a legal index. Slots
	 * the block never writes keep Java's default int value of 0.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];
	/**
	 * A blank final: it has no value until the static block assigns it. Java's definite-assignment
	 * rule rejects any read of it placed before that assignment, and it must be assigned exactly
	 * once, so a second creation of this array would not compile. It is created only after the
	 * caller-type writes are finished.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory;
	/**
	 * The block writes 169 entries into this table, labels 1 through 169. Like the other blank
	 * finals, it is created inside the block just before its first write, after the
	 * InventoryCategory table is complete.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect;
	/**
	 * Keyed by CurrencyType ordinals alone. Its three labels are written in a short run between
	 * the effect table and the item-type table, and any other constant of that enum reads 0 from
	 * it.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$CurrencyType;
	/**
	 * Filled last and largest: 622 writes, labels 1 through 622. Its writes end the static block,
	 * so once the class counts as initialized, all five tables have been filled as far as the
	 * loaded enums allow.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType;

	static {
		// Each write gets its own try. When a named constant is missing from the loaded
		// InventoryCallerType, the field access throws NoSuchFieldError, and the catch then
		// cancels only that one write. If several writes shared one try, the first missing
		// constant would skip every later write in it, and those slots would also stay at 0 even
		// though their constants exist.
		try {
			// The enum is already initialized here, because its values() call sized the array.
			// ordinal() is the constant's zero-based declaration position in the loaded enum.
			// Whatever that position is, the slot at it receives 1, the first label of this table.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENINVENTORY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// Labels follow the order of these writes, not the enum's declaration order. If
			// STAGE_SKILLUP were declared first in its enum, slot 0 would hold 2, and the slot of
			// STAGE_OPENINVENTORY would still hold 1.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SKILLUP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			// Distinct constants of one enum always have distinct ordinals, so no write in this
			// table overwrites an earlier one. Each label from 1 to 19 ends up in exactly one
			// slot, unless its constant is absent at run time.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_OPENINVENTORY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.DUNGEON_SKILLUP.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.CHEST_GETITEM.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			// A switch that tests the number read from this table can reach its case 6 only
			// through BATTLE_WIN's slot. Renumbering this write without renumbering that case
			// would send BATTLE_WIN to a different branch or to the default.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_WIN.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SELECTITEM.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			// Suppose this class runs against an InventoryCallerType in which BATTLE_SKILLUP no
			// longer exists, for example after a rename. The access throws NoSuchFieldError, the
			// catch drops the write, and the renamed constant's slot stays 0, so it reaches only a
			// default branch.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.BATTLE_SKILLUP.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_STORECHANGEDISPLAY.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			// The catch binds the error to e and does nothing with it, so nothing is recorded when
			// a constant is missing. The only trace is a slot left at 0. For that reason, 0 is
			// never a label in any table here: an unfilled slot cannot be mistaken for a real
			// case.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.MIXGAME_SELECTITEM.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.GARDEN_SELECTITEM.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			// The slot is found through ordinal() at run time, so adding or reordering constants
			// in InventoryCallerType does not change which label STAGE_BUYSELLMERCHANT gets. If
			// its ordinal moved from 11 to 12, the 12 would simply be stored in slot 12 instead of
			// slot 11, and lookups would still return 12.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_BUYSELLMERCHANT.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENSTASH.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			// A constant added to InventoryCallerType but not listed here still gets a slot,
			// because the array length comes from values(). That slot stays 0. Listing the
			// constant takes a new write with a label this table does not yet use, such as 20,
			// plus a matching case wherever the number is tested.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_OPENBOOKSHELF.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.UTILITY_CARDEXCHANGE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			// A null InventoryCallerType cannot be looked up. Calling ordinal() on null throws
			// NullPointerException before any slot of this table is read, so a null value fails at
			// the lookup rather than reaching a default branch.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.STAGE_SELECTTARGETINVENTORY.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_BAIT.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			// Last write for this table: labels 1 to 19 have each been given out once. If the enum
			// has exactly 19 constants and all of them are found, every slot is filled; any
			// constant beyond those keeps 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_FISHING_ROD.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		// Created only now, after the nineteen caller-type writes and right before the first
		// category write. values() is called just for its length, and the returned array is not
		// kept. This call is also the point where InventoryCategory gets initialized, if nothing
		// has done so earlier.
		$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory = new int[InventoryCategory.values().length];
		try {
			// BOMB gets 1, the same number STAGE_OPENINVENTORY got, but the two never meet. Each
			// table is indexed only with ordinals of its own enum, so label 1 means BOMB only when
			// this table is the one consulted.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOMB.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.SPELL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARROWS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			// Worked lookup: an InventoryCategory value c is resolved by reading this table at
			// c.ordinal(). For WEAPON that read yields 4. For a category that no write reached, it
			// yields 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.WEAPON.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.POTION.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ARMOR.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			// The index can never fall outside the array. The array length and BOOTS's ordinal
			// both come from the same loaded InventoryCategory enum, and an ordinal is always
			// below the number of constants.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOTS.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ACCESSORY.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.INGREDIENT.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.QUEST.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			// Labels in this table rise by one per write with no gaps, from 1 through 22. A read
			// from it therefore returns either 0 or a number from 1 to 22, and a case value
			// outside that range can never match.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.CARD.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.FOOD.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DRINK.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			// Inserting a new category write in the middle of this list would shift every later
			// label up by one, and every case testing those labels would have to shift with it.
			// Adding the write after FISHING_ROD with label 23 leaves all existing labels
			// unchanged.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.THROWABLE_ITEM.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.EFFECT_ITEM.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BOOK.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.GEM.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			// Only NoSuchFieldError is caught. Any other throwable raised by these writes escapes
			// the static block, so initialization of this class fails. Java then throws
			// NoClassDefFoundError on later attempts to use the class, and none of the five tables
			// is available.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.DOLL.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.RECIPE.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.ATTIRE.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.BAIT.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			// Last InventoryCategory write, label 22. From here on that table is final in content;
			// the rest of the block touches only the effect, currency and item-type tables.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCategory[InventoryCategory.FISHING_ROD.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		// Sized from InventoryEffect.values().length, and created after the category table is
		// done. Calling values() initializes InventoryEffect if it was not already, so a failure
		// in that enum's own initializer would stop the block here, before any effect slot is
		// written and before the two later tables exist.
		$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect = new int[InventoryEffect.values().length];
		try {
			// This is the first of a run of 169 independent writes. Each label below is the
			// one-based position of its write in this run, so the number beside any constant can
			// be checked by counting writes from here.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_PHYSICAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			// Constants with similar names still get separate labels. The eight MASS_DAMAGE_ENEMY
			// writes take 1 to 8, and the single-target DAMAGE writes further down take 62 to 69,
			// so one switch can tell the two kinds apart by number alone.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_WIND.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_HOLY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MASS_DAMAGE_ENEMY_NOVA.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			// Worked example: if RESTORE_HEALTH had ordinal 20, this write would store 9 at index
			// 20. A lookup with RESTORE_HEALTH reads index 20 and gets 9. The label never depends
			// on the ordinal's value.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_RANDOM_ALL.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			// The table reference is final, but its elements are not. These writes run only during
			// class initialization. Any later write to an element would change the label that
			// every lookup of that constant returns.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_PERCENT_LOST.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA_PERCENT_LOST.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_PERCENT_TOTAL.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_STAMINA_PERCENT_TOTAL.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_HEALTH_STAMINA_NORMALIZE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			// CURE_BURN opens the CURE writes at 17, and the run continues unbroken to
			// CURE_HEAT_STROKE at 28, twelve labels in all. CURE_SEED sits far away at 84, so a
			// range test of 17 to 28 on the label would not include it.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_BURN.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_POISON.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_PLAGUE.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_FROST.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_CONFUSED.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_BERSERK.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_PRONE.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_PARALYZE.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_BLEED.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_NUMB.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_NAUSEA.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_HEAT_STROKE.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			// The PERSIST buffs take 29 to 44 in two runs of eight: PERCENT forms at 29 to 36 and
			// VALUE forms at 37 to 44, in the same stat order. The same stat in the two forms
			// therefore always sits eight labels apart; for ATK that is 29 and 37.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATK_UP_PERCENT_PERSIST.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DEF_UP_PERCENT_PERSIST.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MTK_UP_PERCENT_PERSIST.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MDF_UP_PERCENT_PERSIST.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.SPD_UP_PERCENT_PERSIST.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.LUK_UP_PERCENT_PERSIST.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATK_MTK_UP_PERCENT_PERSIST.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DEF_MDF_UP_PERCENT_PERSIST.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			// Every label in this table is used once. If a second constant were also given 37, a
			// switch over the table would treat it exactly like ATK_UP_VALUE_PERSIST, because the
			// case sees only the number.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATK_UP_VALUE_PERSIST.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DEF_UP_VALUE_PERSIST.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MTK_UP_VALUE_PERSIST.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.MDF_UP_VALUE_PERSIST.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.SPD_UP_VALUE_PERSIST.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.LUK_UP_VALUE_PERSIST.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATK_MTK_UP_VALUE_PERSIST.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DEF_MDF_UP_VALUE_PERSIST.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			// The RESIST PERSIST writes run 45 to 56 and the RESIST STEP writes run 72 to 83,
			// twelve each, but their internal orders differ. BURN is first in both, yet POISON is
			// second here and tenth there, so no fixed offset maps one group onto the other.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BURN_PERSIST.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_POISON_PERSIST.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PLAGUE_PERSIST.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_FROST_PERSIST.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_CONFUSED_PERSIST.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BERSERK_PERSIST.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PRONE_PERSIST.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PARALYZE_PERSIST.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BLEED_PERSIST.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NUMB_PERSIST.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NAUSEA_PERSIST.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_HEAT_STROKE_PERSIST.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			// Every write names the same enum in the table it stores into and in the constant it
			// reads. Storing an ordinal from another enum into this table would index by the wrong
			// positions, and could run past the array's end if that enum were larger.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_ATK_MTK_DOWN.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_DEF_MDF_DOWN.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_ATK_DEF_MTK_MDF_DOWN.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			// Class initialization runs this block once, under the lock Java holds while
			// initializing a class. Another thread that uses these tables waits until every write
			// has finished and then sees all labels, including this one.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESTORE_DOLL_HEALTH.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REVIVE_DOLL.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			// The single-target DAMAGE writes take 62 to 69 in the order PHYSICAL, FIRE, WATER,
			// EARTH, WIND, HOLY, DARK, NOVA. The MASS_DAMAGE_ENEMY run put DARK before HOLY.
			// Because the element order differs, the label in one run cannot be derived from the
			// other by a fixed offset.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_PHYSICAL.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_FIRE.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_WATER.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_EARTH.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_WIND.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_HOLY.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_DARK.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_NOVA.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			// Names ending in a digit, such as this one and DAMAGE_GRAVITY_1 at 71, get labels
			// like any other. The digit in the name plays no part in the number written here.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_HIT_LEFT_1.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.DAMAGE_GRAVITY_1.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			// Each try guards one expression: the field read, the ordinal() call and the array
			// store. The field read is the step that can throw NoSuchFieldError. The store cannot
			// go out of range, because the index and the length come from the same loaded enum.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BURN_STEP.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BLEED_STEP.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_BERSERK_STEP.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_CONFUSED_STEP.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_FROST_STEP.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NUMB_STEP.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PARALYZE_STEP.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PLAGUE_STEP.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PRONE_STEP.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_POISON_STEP.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NAUSEA_STEP.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_HEAT_STROKE_STEP.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			// CURE_SEED is written at 84, between the STEP resistances and the CHANCE debuffs,
			// rather than beside the other CURE constants at 17 to 28. Code that groups cures by
			// label has to include 84 separately.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CURE_SEED.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			// The CHANCE DOWN_BATTLE writes take 85 to 92 and the CHANCE UP_BATTLE writes take 100
			// to 107. Both use the stat order ATK, DEF, MTK, MDF, LUK, SPD, ATK_MTK, DEF_MDF, so
			// matching DOWN and UP constants sit fifteen labels apart, for example ATK at 85 and
			// 100. The PERSIST runs put SPD before LUK instead.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_ATK_DOWN_BATTLE.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_DEF_DOWN_BATTLE.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_MTK_DOWN_BATTLE.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_MDF_DOWN_BATTLE.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_LUK_DOWN_BATTLE.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_SPD_DOWN_BATTLE.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_ATK_MTK_DOWN_BATTLE.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_DEF_MDF_DOWN_BATTLE.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
		try {
			// Seven RESET UP writes occupy 93 to 99, ending with the four-stat form at 99. The
			// next label, 100, goes straight to CHANCE_ATK_UP_BATTLE, so numbering keeps climbing
			// across groups with no reserved gaps.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_ATK_UP.ordinal()] = 93;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_DEF_UP.ordinal()] = 94;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_MTK_UP.ordinal()] = 95;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_MDF_UP.ordinal()] = 96;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_ATK_DEF_UP.ordinal()] = 97;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_MTK_MDF_UP.ordinal()] = 98;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESET_ATK_DEF_MTK_MDF_UP.ordinal()] = 99;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_ATK_UP_BATTLE.ordinal()] = 100;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_DEF_UP_BATTLE.ordinal()] = 101;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_MTK_UP_BATTLE.ordinal()] = 102;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_MDF_UP_BATTLE.ordinal()] = 103;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_LUK_UP_BATTLE.ordinal()] = 104;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_SPD_UP_BATTLE.ordinal()] = 105;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_ATK_MTK_UP_BATTLE.ordinal()] = 106;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.CHANCE_DEF_MDF_UP_BATTLE.ordinal()] = 107;
		} catch (NoSuchFieldError e) {}
		try {
			// ATTRACT, ATTRACT_UNIQUE and REPEL take 108 to 110, and TREASURE_SEEKER_1 takes 111.
			// The seventeen ATTRACT STEP writes then fill 112 to 128. An effect appended at the
			// end of this list would take 170, leaving all of these numbers in place.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT.ordinal()] = 108;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_UNIQUE.ordinal()] = 109;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REPEL.ordinal()] = 110;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.TREASURE_SEEKER_1.ordinal()] = 111;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_BEAST_STEP.ordinal()] = 112;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_MONSTER_STEP.ordinal()] = 113;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_VERMIN_STEP.ordinal()] = 114;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_ORCISH_STEP.ordinal()] = 115;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_LIZARD_STEP.ordinal()] = 116;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_CONSTRUCT_STEP.ordinal()] = 117;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_UNDEAD_STEP.ordinal()] = 118;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_DEMON_STEP.ordinal()] = 119;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_FAIRY_STEP.ordinal()] = 120;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_DRAGON_STEP.ordinal()] = 121;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_FIRE_STEP.ordinal()] = 122;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_WATER_STEP.ordinal()] = 123;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_AIR_STEP.ordinal()] = 124;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_EARTH_STEP.ordinal()] = 125;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_LIGHT_STEP.ordinal()] = 126;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_DARK_STEP.ordinal()] = 127;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.ATTRACT_NOVA_STEP.ordinal()] = 128;
		} catch (NoSuchFieldError e) {}
		try {
			// The ten INCREASE_DAMAGE BATTLE writes, 129 to 138, list creature kinds in the same
			// order as the first ten ATTRACT STEP writes, 112 to 121. Each kind's two labels
			// therefore differ by exactly 17: BEAST is 112 and 129, and DRAGON is 121 and 138.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_BEAST_BATTLE.ordinal()] = 129;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_MONSTER_BATTLE.ordinal()] = 130;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_VERMIN_BATTLE.ordinal()] = 131;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_ORCISH_BATTLE.ordinal()] = 132;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_LIZARD_BATTLE.ordinal()] = 133;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_CONSTRUCT_BATTLE.ordinal()] = 134;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_UNDEAD_BATTLE.ordinal()] = 135;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_DEMON_BATTLE.ordinal()] = 136;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_FAIRY_BATTLE.ordinal()] = 137;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_DAMAGE_DRAGON_BATTLE.ordinal()] = 138;
		} catch (NoSuchFieldError e) {}
		try {
			// AFFINITY TURN takes 139 to 145 and AFFINITY BATTLE takes 146 to 152. Both are
			// ordered FIRE, WATER, EARTH, WIND, HOLY, DARK, NOVA, so each element's TURN and
			// BATTLE labels differ by 7; for WIND that is 142 and 149.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_FIRE_TURN.ordinal()] = 139;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_WATER_TURN.ordinal()] = 140;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_EARTH_TURN.ordinal()] = 141;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_WIND_TURN.ordinal()] = 142;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_HOLY_TURN.ordinal()] = 143;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_DARK_TURN.ordinal()] = 144;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_NOVA_TURN.ordinal()] = 145;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_FIRE_BATTLE.ordinal()] = 146;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_WATER_BATTLE.ordinal()] = 147;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_EARTH_BATTLE.ordinal()] = 148;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_WIND_BATTLE.ordinal()] = 149;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_HOLY_BATTLE.ordinal()] = 150;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_DARK_BATTLE.ordinal()] = 151;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.AFFINITY_NOVA_BATTLE.ordinal()] = 152;
		} catch (NoSuchFieldError e) {}
		try {
			// RESIST TURN runs 153 to 160 and REDUCE DAMAGE_TURN runs 161 to 168, in the same
			// element order: PHYSICAL first and DARK before HOLY. Matching constants differ by 8.
			// This order differs from the AFFINITY runs, which have no PHYSICAL entry and put HOLY
			// before DARK.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_PHYSICAL_TURN.ordinal()] = 153;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_FIRE_TURN.ordinal()] = 154;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_WATER_TURN.ordinal()] = 155;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_EARTH_TURN.ordinal()] = 156;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_WIND_TURN.ordinal()] = 157;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_DARK_TURN.ordinal()] = 158;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_HOLY_TURN.ordinal()] = 159;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.RESIST_NOVA_TURN.ordinal()] = 160;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_PHYSICAL_DAMAGE_TURN.ordinal()] = 161;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_FIRE_DAMAGE_TURN.ordinal()] = 162;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_WATER_DAMAGE_TURN.ordinal()] = 163;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_EARTH_DAMAGE_TURN.ordinal()] = 164;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_WIND_DAMAGE_TURN.ordinal()] = 165;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_DARK_DAMAGE_TURN.ordinal()] = 166;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_HOLY_DAMAGE_TURN.ordinal()] = 167;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.REDUCE_NOVA_DAMAGE_TURN.ordinal()] = 168;
		} catch (NoSuchFieldError e) {}
		try {
			// Last InventoryEffect write, label 169. If the enum has more constants than the 169
			// named here, their slots remain 0 and reach only a default branch. If some named ones
			// are absent at run time, their labels go unused.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryEffect[InventoryEffect.INCREASE_ITEM_PROFICIENCY_LEARNING_STEP.ordinal()] = 169;
		} catch (NoSuchFieldError e) {}
		// Created once the effect table is complete. Its size still equals the number of
		// CurrencyType constants, so any constant beyond the three named below keeps 0.
		$SwitchMap$com$gdi$beyondcode$brinolin$inventory$CurrencyType = new int[CurrencyType.values().length];
		try {
			// CurrencyType.GOLD gets 1 here, while InventoryType.GOLD, the very last write of the
			// block, gets 622. The two constants belong to different enums, have their own
			// ordinals and are looked up in separate tables.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$CurrencyType[CurrencyType.GOLD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// The InventoryType table also has constants named ITEM_IN_Ectoplasm and
			// ITEM_IN_FishingTicket, labelled 333 and 334. Nothing in this block links a currency
			// slot to an item slot; converting between them would need a mapping of its own.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$CurrencyType[CurrencyType.ECTOPLASM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			// With all three written, a read from this table yields 1, 2 or 3, or 0 for a
			// CurrencyType constant that is not named here or is missing at run time.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$CurrencyType[CurrencyType.FISHING_TICKET.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// The last array created, and it must exist before the 622 writes that follow. It holds
		// one int per InventoryType constant, so its size follows the enum's length, not the
		// number of writes.
		$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType = new int[InventoryType.values().length];
		try {
			// The seven AegisPotionLesser writes take 1 to 7 in the order Fire, Water, Air, Earth,
			// Light, Dark, Physical. A lookup of any of them therefore yields a number from 1 to
			// 7.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_FireAegisPotionLesser.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_WaterAegisPotionLesser.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_AirAegisPotionLesser.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_EarthAegisPotionLesser.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_LightAegisPotionLesser.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_DarkAegisPotionLesser.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_PhysicalAegisPotionLesser.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			// Constants that share a name prefix are not kept together by label. BombShock takes 8
			// to 10, and other BM writes appear at 11 to 17, 66 to 72, 94 to 104 and elsewhere, so
			// one prefix cannot be tested with a single label range.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombShockBasic.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombShockAdvanced.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombShockMass.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMortar.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMortarMass.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombPoisonSmall.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombPoisonMedium.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombThorn.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombThornAdvanced.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombThornMass.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			// A single write between the bomb and potion runs, given 18 as the next free number.
			// The label would stay 18 even if CommonShoes were moved elsewhere in InventoryType,
			// because this write finds the slot through ordinal() each time the class initializes.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_CommonShoes.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_Antidote.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_AntiNausea.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// Each write reads a static field of InventoryType. A constant the loaded enum lacks
			// throws NoSuchFieldError at that read, so a shorter InventoryType only zeroes the
			// affected slots while the remaining writes still land.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_MeatRaw.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Honey.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_RoyalJelly.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_WildBerry.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_MilkStomperCliff.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_FruitSimian.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_EF_RepelPowder.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_FreshWater.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Bread.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Cupcake.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Cake.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Croissant.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Macaron.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_BerryPie.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_LongJohn.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_CinnamonRoll.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_VelvetCake.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Steak.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Carrot.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_Apple.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_BeefStew.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			// The six FireStone writes take 42 to 47. The first name has no digit and the next
			// five carry 2 to 6, while the other stone families start at 1. Labels come from
			// position here, so FireStone is 42 and FireStone6 is 47 regardless of the suffixes.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone2.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone3.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone4.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone5.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FireStone6.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			// Stone families follow each other in blocks of six: Water 48 to 53, Earth 54 to 59
			// and Air 60 to 65. Within such a block the label is the block's first label plus the
			// suffix minus one, so WaterStone4 is 48 + 4 − 1 = 51.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone1.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone2.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone3.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone4.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone5.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WaterStone6.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone1.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone2.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone3.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone4.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone5.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthStone6.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone1.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone2.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone3.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone4.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone5.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AirStone6.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMinorParalyze.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombParalyzeMedium.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombVolatile.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombVolatileAdvanced.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombVolatileMass.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombFlaming.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombFlamingMass.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			// Nine sling writes take 73 to 81, from Wooden through Mithril. The table gives
			// related constants no shared value, so a switch that treats all slings alike must
			// list each of those nine labels.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingWooden.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingCopper.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingIron.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingReinforced.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingSteel.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingWinged.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingGold.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingBlue.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_SlingMithril.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			// Four jacket writes take 82 to 85. Further jackets appear at 144, at 183 to 259, and
			// at 317 and 318, so a jacket's label says nothing about its rank among jackets.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketSimple.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketThick.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketPadded.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketOrnamental.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			// The eight stat potion writes, 86 to 93, alternate Small and Medium per stat. The
			// names are used exactly as the enum declares them, including ITEM_PT_MAGUpSmall at 90
			// beside ITEM_PT_MTKUpMedium at 91; each gets its own label whatever relation the
			// names suggest.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ATKUpSmall.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ATKUpMedium.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_DEFUpSmall.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_DEFUpMedium.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_MAGUpSmall.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_MTKUpMedium.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_MDFUpSmall.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_MDFUpMedium.ordinal()] = 93;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombCyclone.ordinal()] = 94;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombCycloneAdvanced.ordinal()] = 95;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombCycloneMass.ordinal()] = 96;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSplash.ordinal()] = 97;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSplashAdvanced.ordinal()] = 98;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSplashMass.ordinal()] = 99;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSpatter.ordinal()] = 100;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSpatterMass.ordinal()] = 101;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombBubble.ordinal()] = 102;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombBubbleMass.ordinal()] = 103;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombBielement.ordinal()] = 104;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_CalmMind.ordinal()] = 105;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_PurgeBodyMedium.ordinal()] = 106;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_PurgeMindMedium.ordinal()] = 107;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSparkle.ordinal()] = 108;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombCactoid.ordinal()] = 109;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombBleedingMedium.ordinal()] = 110;
		} catch (NoSuchFieldError e) {}
		try {
			// Nine restorative writes take 111 to 119: Healing, Stamina and Rejuv at Small, then
			// at Medium, then at Large. The size step is therefore 3, giving HealingSmall 111,
			// HealingMedium 114 and HealingLarge 117.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_HealingSmall.ordinal()] = 111;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_StaminaSmall.ordinal()] = 112;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_RejuvSmall.ordinal()] = 113;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_HealingMedium.ordinal()] = 114;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_StaminaMedium.ordinal()] = 115;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_RejuvMedium.ordinal()] = 116;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_HealingLarge.ordinal()] = 117;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_StaminaLarge.ordinal()] = 118;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_RejuvLarge.ordinal()] = 119;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ChestSeeker1.ordinal()] = 120;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiEgg.ordinal()] = 121;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiSalmonRoe.ordinal()] = 122;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiSeaweed.ordinal()] = 123;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiShrimp.ordinal()] = 124;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiSalmon.ordinal()] = 125;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SushiTuna.ordinal()] = 126;
		} catch (NoSuchFieldError e) {}
		try {
			// Every label is an int literal in its write; nothing computes it. Re-sorting these
			// writes, alphabetically or by prefix, would renumber most items, and the same
			// renumbering would then be needed in every case that tests them.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_DrinkPurple.ordinal()] = 127;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_DrinkYellow.ordinal()] = 128;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_DrinkAqua.ordinal()] = 129;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombAcidic.ordinal()] = 130;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSpin.ordinal()] = 131;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombDarkCloud.ordinal()] = 132;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombDarkCloudAdvanced.ordinal()] = 133;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombDarkCloudMass.ordinal()] = 134;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombLightRay.ordinal()] = 135;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombLightRayAdvanced.ordinal()] = 136;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombLightRayMass.ordinal()] = 137;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_BarGator.ordinal()] = 138;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_DumbBell.ordinal()] = 139;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombPumpkin.ordinal()] = 140;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_PumpkinCookie.ordinal()] = 141;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_BagTreat.ordinal()] = 142;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_LocketQueen.ordinal()] = 143;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketFluffy.ordinal()] = 144;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_ChocoBox.ordinal()] = 145;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_ManaMead.ordinal()] = 146;
		} catch (NoSuchFieldError e) {}
		try {
			// Rings come in six elements of six grades each, 147 to 182. The elements run Fire,
			// Water, Earth, Air, Dark, Light, and the grades run Lesser, Minor, plain, Major,
			// Greater, Grand. A ring's label is 147 + 6 × element index + grade index, both
			// counted from 0, so RingEarthMajor is 147 + 12 + 3 = 162.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFireLesser.ordinal()] = 147;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFireMinor.ordinal()] = 148;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFire.ordinal()] = 149;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFireMajor.ordinal()] = 150;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFireGreater.ordinal()] = 151;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingFireGrand.ordinal()] = 152;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWaterLesser.ordinal()] = 153;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWaterMinor.ordinal()] = 154;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWater.ordinal()] = 155;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWaterMajor.ordinal()] = 156;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWaterGreater.ordinal()] = 157;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingWaterGrand.ordinal()] = 158;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarthLesser.ordinal()] = 159;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarthMinor.ordinal()] = 160;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarth.ordinal()] = 161;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarthMajor.ordinal()] = 162;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarthGreater.ordinal()] = 163;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingEarthGrand.ordinal()] = 164;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAirLesser.ordinal()] = 165;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAirMinor.ordinal()] = 166;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAir.ordinal()] = 167;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAirMajor.ordinal()] = 168;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAirGreater.ordinal()] = 169;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAirGrand.ordinal()] = 170;
		} catch (NoSuchFieldError e) {}
		try {
			// Worked check of the ring formula: Dark is element index 4, so RingDarkLesser is 147
			// + 24 + 0 = 171 and RingDarkGrand is 171 + 5 = 176.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDarkLesser.ordinal()] = 171;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDarkMinor.ordinal()] = 172;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDark.ordinal()] = 173;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDarkMajor.ordinal()] = 174;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDarkGreater.ordinal()] = 175;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingDarkGrand.ordinal()] = 176;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLightLesser.ordinal()] = 177;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLightMinor.ordinal()] = 178;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLight.ordinal()] = 179;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLightMajor.ordinal()] = 180;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLightGreater.ordinal()] = 181;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingLightGrand.ordinal()] = 182;
		} catch (NoSuchFieldError e) {}
		try {
			// Elemental jackets come in two series of 37 labels each: a Blank entry, then six
			// elements times six levels. Series 1 spans 183 to 219 and series 2 spans 220 to 256,
			// so the same jacket in series 2 is always 37 above its series 1 label.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Blank.ordinal()] = 183;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire1.ordinal()] = 184;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire2.ordinal()] = 185;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire3.ordinal()] = 186;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire4.ordinal()] = 187;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire5.ordinal()] = 188;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Fire6.ordinal()] = 189;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water1.ordinal()] = 190;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water2.ordinal()] = 191;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water3.ordinal()] = 192;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water4.ordinal()] = 193;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water5.ordinal()] = 194;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Water6.ordinal()] = 195;
		} catch (NoSuchFieldError e) {}
		// Within a series, the label is Blank + 1 + 6 × element index + level − 1, with elements
		// in the order Fire, Water, Earth, Air, Dark, Light. For JacketElemental1Earth1 that gives
		// 183 + 1 + 12 + 0 = 196.
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth1.ordinal()] = 196;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth2.ordinal()] = 197;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth3.ordinal()] = 198;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth4.ordinal()] = 199;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth5.ordinal()] = 200;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Earth6.ordinal()] = 201;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air1.ordinal()] = 202;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air2.ordinal()] = 203;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air3.ordinal()] = 204;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air4.ordinal()] = 205;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air5.ordinal()] = 206;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Air6.ordinal()] = 207;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark1.ordinal()] = 208;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark2.ordinal()] = 209;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark3.ordinal()] = 210;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark4.ordinal()] = 211;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark5.ordinal()] = 212;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Dark6.ordinal()] = 213;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light1.ordinal()] = 214;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light2.ordinal()] = 215;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light3.ordinal()] = 216;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light4.ordinal()] = 217;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light5.ordinal()] = 218;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental1Light6.ordinal()] = 219;
		} catch (NoSuchFieldError e) {}
		try {
			// Series 2 repeats the same layout starting at 220. JacketElemental2Air3 works out to
			// 220 + 1 + 18 + 2 = 241, which is 37 above JacketElemental1Air3 at 204.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Blank.ordinal()] = 220;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire1.ordinal()] = 221;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire2.ordinal()] = 222;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire3.ordinal()] = 223;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire4.ordinal()] = 224;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire5.ordinal()] = 225;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Fire6.ordinal()] = 226;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water1.ordinal()] = 227;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water2.ordinal()] = 228;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water3.ordinal()] = 229;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water4.ordinal()] = 230;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water5.ordinal()] = 231;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Water6.ordinal()] = 232;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth1.ordinal()] = 233;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth2.ordinal()] = 234;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth3.ordinal()] = 235;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth4.ordinal()] = 236;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth5.ordinal()] = 237;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Earth6.ordinal()] = 238;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air1.ordinal()] = 239;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air2.ordinal()] = 240;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air3.ordinal()] = 241;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air4.ordinal()] = 242;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air5.ordinal()] = 243;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Air6.ordinal()] = 244;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark1.ordinal()] = 245;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark2.ordinal()] = 246;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark3.ordinal()] = 247;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark4.ordinal()] = 248;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark5.ordinal()] = 249;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Dark6.ordinal()] = 250;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light1.ordinal()] = 251;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light2.ordinal()] = 252;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light3.ordinal()] = 253;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light4.ordinal()] = 254;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light5.ordinal()] = 255;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketElemental2Light6.ordinal()] = 256;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketBarbarian.ordinal()] = 257;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketKnight.ordinal()] = 258;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketFullmetal.ordinal()] = 259;
		} catch (NoSuchFieldError e) {}
		try {
			// Ten creature potion writes take 260 to 269, in the same kind order as the
			// INCREASE_DAMAGE effects: BEAST first and DRAGON last. The tables are separate, so
			// BEAST reads 260 here and 129 in the effect table.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseBEAST_ATKSmall.ordinal()] = 260;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseMONSTER_ATKSmall.ordinal()] = 261;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseVERMIN_ATKSmall.ordinal()] = 262;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseORCISH_ATKSmall.ordinal()] = 263;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseLIZARD_ATKSmall.ordinal()] = 264;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseCONSTRUCT_ATKSmall.ordinal()] = 265;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseUNDEAD_ATKSmall.ordinal()] = 266;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseDEMON_ATKSmall.ordinal()] = 267;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseFAIRY_ATKSmall.ordinal()] = 268;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_IncreaseDRAGON_ATKSmall.ordinal()] = 269;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_CactusFruit.ordinal()] = 270;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_WaterCanteen.ordinal()] = 271;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombWindShear.ordinal()] = 272;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombWindShearMass.ordinal()] = 273;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombRift.ordinal()] = 274;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombRiftMass.ordinal()] = 275;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombKindling.ordinal()] = 276;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombJolt.ordinal()] = 277;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMeteor.ordinal()] = 278;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSteamBlast.ordinal()] = 279;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombFireStorm.ordinal()] = 280;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombNeedleRain.ordinal()] = 281;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombThundercloud.ordinal()] = 282;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombHailStorm.ordinal()] = 283;
		} catch (NoSuchFieldError e) {}
		try {
			// A lookup costs one array read whatever the table's size. The 622 entries add only to
			// initialization time, which is paid once when the class initializes.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_FireTinctureSmall.ordinal()] = 284;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_WaterTinctureSmall.ordinal()] = 285;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_EarthTinctureSmall.ordinal()] = 286;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_WindTinctureSmall.ordinal()] = 287;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_PhysicalTinctureSmall.ordinal()] = 288;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombSpore.ordinal()] = 289;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombCrusted.ordinal()] = 290;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombVampiric.ordinal()] = 291;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_BoxedMilk.ordinal()] = 292;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_Eggnog.ordinal()] = 293;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_FruitSimianPunch.ordinal()] = 294;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_PopseeDrink.ordinal()] = 295;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_CactusTea.ordinal()] = 296;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DR_PopseeDiet.ordinal()] = 297;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombDesperation.ordinal()] = 298;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ElixirHelix.ordinal()] = 299;
		} catch (NoSuchFieldError e) {}
		try {
			// ITEM_PT_DollRevive gets 300 here, while the effect REVIVE_DOLL got 61 in the effect
			// table. The tables share no numbering, so a value taken from one means nothing when
			// compared with the other.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_DollRevive.ordinal()] = 300;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombGravity.ordinal()] = 301;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_MoonBean.ordinal()] = 302;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_MeatFish.ordinal()] = 303;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_RainShoes.ordinal()] = 304;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_FirebrandShoes.ordinal()] = 305;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_DriedFish.ordinal()] = 306;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombStromming.ordinal()] = 307;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_PT_ProteinCapsule.ordinal()] = 308;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMoonSickle.ordinal()] = 309;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMoonSickleMass.ordinal()] = 310;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombLightPillar.ordinal()] = 311;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombLightPillarMass.ordinal()] = 312;
		} catch (NoSuchFieldError e) {}
		try {
			// Four reset bombs take 313 to 316, ordered ATK, DEF, MTK, MDF like the first four
			// RESET UP effects at 93 to 96. The numbers differ because each table counts only its
			// own writes.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombATKUpReset.ordinal()] = 313;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombDEFUpReset.ordinal()] = 314;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMTKUpReset.ordinal()] = 315;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BM_BombMDFUpReset.ordinal()] = 316;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketMithril.ordinal()] = 317;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AR_JacketSafety.ordinal()] = 318;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_SharpnessCracker.ordinal()] = 319;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FD_HardinessCracker.ordinal()] = 320;
		} catch (NoSuchFieldError e) {}
		try {
			// The Dark and Light stones, 321 to 332, use the same six-per-family layout as the
			// stones at 48 to 65, but they are written much later. No single formula gives every
			// family's labels: DarkStone1 is 321, not 66.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone1.ordinal()] = 321;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone2.ordinal()] = 322;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone3.ordinal()] = 323;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone4.ordinal()] = 324;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone5.ordinal()] = 325;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DarkStone6.ordinal()] = 326;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone1.ordinal()] = 327;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone2.ordinal()] = 328;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone3.ordinal()] = 329;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone4.ordinal()] = 330;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone5.ordinal()] = 331;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LightStone6.ordinal()] = 332;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Ectoplasm.ordinal()] = 333;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FishingTicket.ordinal()] = 334;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_HitPointCheckShoes.ordinal()] = 335;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_UltimateHandle.ordinal()] = 336;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_UltimateArc.ordinal()] = 337;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_UltimateLeash.ordinal()] = 338;
		} catch (NoSuchFieldError e) {}
		try {
			// Rods are spread out: RodSuper 339, RodPower 340, RodHeavy 346, RodSpeed 347,
			// RodRegular 349 and RodOld 411. A branch keyed on these labels has to list each of
			// the six numbers.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodSuper.ordinal()] = 339;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodPower.ordinal()] = 340;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_SilentShoes.ordinal()] = 341;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_NoisyShoes.ordinal()] = 342;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MandrakeRoot.ordinal()] = 343;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MagicInfuser.ordinal()] = 344;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_FT_SprintShoes.ordinal()] = 345;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodHeavy.ordinal()] = 346;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodSpeed.ordinal()] = 347;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GoldLarvae.ordinal()] = 348;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodRegular.ordinal()] = 349;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_BadgeFishing.ordinal()] = 350;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TwinGem.ordinal()] = 351;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GirderAncient.ordinal()] = 352;
		} catch (NoSuchFieldError e) {}
		try {
			// Seven CR writes take 353 to 359, Rainbow through TheTower. TheFool and TheHermit
			// also appear with the DL prefix at 566 and 572; those are different constants with
			// their own labels.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_Rainbow.ordinal()] = 353;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_TheFool.ordinal()] = 354;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_Death.ordinal()] = 355;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_Magician.ordinal()] = 356;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_Priestess.ordinal()] = 357;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_TheHermit.ordinal()] = 358;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_CR_TheTower.ordinal()] = 359;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_LargeBracelet.ordinal()] = 360;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GoldIdol.ordinal()] = 361;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_BadgeAlchemy.ordinal()] = 362;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RoyalPlumage.ordinal()] = 363;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AncientShard.ordinal()] = 364;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ManaThread.ordinal()] = 365;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PowerfulTendon.ordinal()] = 366;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_OctopusArm.ordinal()] = 367;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AmberBead.ordinal()] = 368;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingGarnet.ordinal()] = 369;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingOpal.ordinal()] = 370;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingZircon.ordinal()] = 371;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MysticWater.ordinal()] = 372;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TreeBark.ordinal()] = 373;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingAgate.ordinal()] = 374;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingJasper.ordinal()] = 375;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingSapphire.ordinal()] = 376;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingTurquoise.ordinal()] = 377;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_EF_EscapeDevice2.ordinal()] = 378;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingGold.ordinal()] = 379;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ManaShard.ordinal()] = 380;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SlabMithril.ordinal()] = 381;
		} catch (NoSuchFieldError e) {}
		try {
			// Twenty-five BK writes run without a break from 382 to 406. One more BK constant,
			// ITEM_BK_FishInformation, is written far later at 567.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_AlchemistBasic.ordinal()] = 382;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_Corruption.ordinal()] = 383;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_DefendYourself.ordinal()] = 384;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_DragonCouncil.ordinal()] = 385;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_DragonDisappear.ordinal()] = 386;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_DragonLizardmen.ordinal()] = 387;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_ElvesDwarves.ordinal()] = 388;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_FrozenPeak.ordinal()] = 389;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_GirlBarghest.ordinal()] = 390;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_JakeDjinn.ordinal()] = 391;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_MagickUnderstanding.ordinal()] = 392;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_ManaUnderstanding.ordinal()] = 393;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginCapitol.ordinal()] = 394;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_DragonKnight.ordinal()] = 395;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginPortal.ordinal()] = 396;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginStomper.ordinal()] = 397;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginTribesman.ordinal()] = 398;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_ElementalCooking.ordinal()] = 399;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginElves.ordinal()] = 400;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_OriginMageTower.ordinal()] = 401;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_Necromancy.ordinal()] = 402;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_GuideRealm.ordinal()] = 403;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_MagickSchools.ordinal()] = 404;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_BattleStaff.ordinal()] = 405;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_Deities.ordinal()] = 406;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SlabGold.ordinal()] = 407;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LivingGlass.ordinal()] = 408;
		} catch (NoSuchFieldError e) {}
		try {
			// GM writes are scattered: Garnet at 409 and MoonStone at 410, Opal through Agate at
			// 425 to 430, FocusStone at 485 and GemOminous at 507. Ring constants named after the
			// same stones, such as RingGarnet at 369, are different constants with different
			// labels.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Garnet.ordinal()] = 409;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_MoonStone.ordinal()] = 410;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RD_RodOld.ordinal()] = 411;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_HairPin.ordinal()] = 412;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PlayClay.ordinal()] = 413;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PurpleBalm.ordinal()] = 414;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RedBottle.ordinal()] = 415;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PurpleBottle.ordinal()] = 416;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_EF_EscapeDevice.ordinal()] = 417;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Pearl.ordinal()] = 418;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_NuggetGoldSmall.ordinal()] = 419;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MagickWood.ordinal()] = 420;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingIron.ordinal()] = 421;
		} catch (NoSuchFieldError e) {}
		try {
			// Weapon writes other than slings are few: TribeSpear at 422 and NotchedSword at 476.
			// These tables record no category for an item, only its own label, so grouping by
			// category has to come from elsewhere.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_TribeSpear.ordinal()] = 422;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SlabIron.ordinal()] = 423;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CometCrystal.ordinal()] = 424;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Opal.ordinal()] = 425;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Zircon.ordinal()] = 426;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Sapphire.ordinal()] = 427;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Turquoise.ordinal()] = 428;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Jasper.ordinal()] = 429;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_Agate.ordinal()] = 430;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FocusManaStone.ordinal()] = 431;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_HairSalve.ordinal()] = 432;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Soap.ordinal()] = 433;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SugarCube.ordinal()] = 434;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Flour.ordinal()] = 435;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Glass.ordinal()] = 436;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SharpeningSalve.ordinal()] = 437;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SilkCloth.ordinal()] = 438;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SlabCopper.ordinal()] = 439;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GlowDust.ordinal()] = 440;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BearPelt.ordinal()] = 441;
		} catch (NoSuchFieldError e) {}
		try {
			// The RC writes at 442, 443, 568 and 569 share suffixes with earlier writes:
			// BombPumpkin at 140, PumpkinCookie at 141, BombStromming at 307 and ProteinCapsule at
			// 308. Matching suffixes do not give matching labels.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RC_BombPumpkin.ordinal()] = 442;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RC_PumpkinCookie.ordinal()] = 443;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PlantSeedSpecial.ordinal()] = 444;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FineWood.ordinal()] = 445;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WolfPelt.ordinal()] = 446;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_NecklaceTribal.ordinal()] = 447;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SlabBlue.ordinal()] = 448;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PlantSeed.ordinal()] = 449;
		} catch (NoSuchFieldError e) {}
		try {
			// The BT writes are EmeraldSlug 450, GoldBeetle 451, GrubLarge 454, ShrimpGreen 455
			// and GlowWorm 458. They are interleaved with IN and AC writes, so labels 450 to 458
			// do not all belong to one prefix.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BT_EmeraldSlug.ordinal()] = 450;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BT_GoldBeetle.ordinal()] = 451;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ManaCrystal.ordinal()] = 452;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AC_RingCopper.ordinal()] = 453;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BT_GrubLarge.ordinal()] = 454;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BT_ShrimpGreen.ordinal()] = 455;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ScryBall.ordinal()] = 456;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BlueOre.ordinal()] = 457;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BT_GlowWorm.ordinal()] = 458;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RedSphrucePetal.ordinal()] = 459;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BlueRegaliaFlower.ordinal()] = 460;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GreenBud.ordinal()] = 461;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_JellyDrop.ordinal()] = 462;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Eyeball.ordinal()] = 463;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Tooth.ordinal()] = 464;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PoisonVial.ordinal()] = 465;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DirtyWater.ordinal()] = 466;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Stinger.ordinal()] = 467;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Feather.ordinal()] = 468;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Coal.ordinal()] = 469;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Nettle.ordinal()] = 470;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_JellyIcky.ordinal()] = 471;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MossYellow.ordinal()] = 472;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MushroomBrown.ordinal()] = 473;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MushroomRed.ordinal()] = 474;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MushroomBlue.ordinal()] = 475;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_WP_NotchedSword.ordinal()] = 476;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SilkStrands.ordinal()] = 477;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Honeycomb.ordinal()] = 478;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CalmSeed.ordinal()] = 479;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GlowInsect.ordinal()] = 480;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Spore.ordinal()] = 481;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MineralGreen.ordinal()] = 482;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MineralYellow.ordinal()] = 483;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GlowStone.ordinal()] = 484;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_FocusStone.ordinal()] = 485;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BugPie.ordinal()] = 486;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Scale.ordinal()] = 487;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ToughHair.ordinal()] = 488;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BloodLycanthrope.ordinal()] = 489;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CrabClaw.ordinal()] = 490;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Pearlitite.ordinal()] = 491;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FishScale.ordinal()] = 492;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SirenHair.ordinal()] = 493;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PurpleShell.ordinal()] = 494;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FishFin.ordinal()] = 495;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SquidInk.ordinal()] = 496;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SoftMembrane.ordinal()] = 497;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PopperFruit.ordinal()] = 498;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Driftwood.ordinal()] = 499;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SeaMistletoe.ordinal()] = 500;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BrainCoral.ordinal()] = 501;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_HardCarapace.ordinal()] = 502;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FierySac.ordinal()] = 503;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CactusFlesh.ordinal()] = 504;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ThornPrickly.ordinal()] = 505;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LivingSand.ordinal()] = 506;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_GM_GemOminous.ordinal()] = 507;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GoblinBanner.ordinal()] = 508;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PopseeBerry.ordinal()] = 509;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RustyScrap.ordinal()] = 510;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_DesertBeet.ordinal()] = 511;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_PotteryShard.ordinal()] = 512;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EggBlueBird.ordinal()] = 513;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ClawBlueBird.ordinal()] = 514;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_HairOily.ordinal()] = 515;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_HornStomperCliff.ordinal()] = 516;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RootFlexible.ordinal()] = 517;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SeedEyeFlower.ordinal()] = 518;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_JellyFade.ordinal()] = 519;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AncientBookmark.ordinal()] = 520;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TornScript.ordinal()] = 521;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ShardGlass.ordinal()] = 522;
		} catch (NoSuchFieldError e) {}
		try {
			// A constant written twice would have its later label replace the earlier one in its
			// slot. No constant appears twice in this table, and entries added later have to keep
			// that true for each label to stay reachable.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MetalScrap.ordinal()] = 523;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GhostlyMantle.ordinal()] = 524;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BrokenVase.ordinal()] = 525;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CarapaceSilverfish.ordinal()] = 526;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TailSilverfish.ordinal()] = 527;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TailImp.ordinal()] = 528;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_HornImp.ordinal()] = 529;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_WingMonobat.ordinal()] = 530;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FangMonobat.ordinal()] = 531;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BearClaw.ordinal()] = 532;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LivingRock.ordinal()] = 533;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EarthHeart.ordinal()] = 534;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_VirulentSpore.ordinal()] = 535;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LaughingMushroom.ordinal()] = 536;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Clay.ordinal()] = 537;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FlowerPink.ordinal()] = 538;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MushroomRound.ordinal()] = 539;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LampOil.ordinal()] = 540;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Beeswax.ordinal()] = 541;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_RosePurple.ordinal()] = 542;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BrokenFilament.ordinal()] = 543;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MushroomLong.ordinal()] = 544;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_EggRust.ordinal()] = 545;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SalivaRust.ordinal()] = 546;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ShellRugged.ordinal()] = 547;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_LiverVolatile.ordinal()] = 548;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SeedRoper.ordinal()] = 549;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_VineRoper.ordinal()] = 550;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_GemLuminescence.ordinal()] = 551;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_OrbHollow.ordinal()] = 552;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_MaskFragment.ordinal()] = 553;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Everflame.ordinal()] = 554;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ClawPearlescent.ordinal()] = 555;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_FeatherSoft.ordinal()] = 556;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_ToothDiamond.ordinal()] = 557;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_TailFluffy.ordinal()] = 558;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Silicum.ordinal()] = 559;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_CherryCave.ordinal()] = 560;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_AlgaeFan.ordinal()] = 561;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_SynthCrystal.ordinal()] = 562;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_OldHat.ordinal()] = 563;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_BrokenWand.ordinal()] = 564;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_IN_Ash.ordinal()] = 565;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DL_TheFool.ordinal()] = 566;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_BK_FishInformation.ordinal()] = 567;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RC_BombStromming.ordinal()] = 568;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_RC_ProteinCapsule.ordinal()] = 569;
		} catch (NoSuchFieldError e) {}
		try {
			// TOKEN_SACK_ADD and the final GOLD are the only constants in this table without the
			// ITEM_ prefix. Each is handled exactly like the others, and this one gets 570.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.TOKEN_SACK_ADD.ordinal()] = 570;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_AT_AnglerGreen.ordinal()] = 571;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_DL_TheHermit.ordinal()] = 572;
		} catch (NoSuchFieldError e) {}
		try {
			// QT writes fill 573 to 621 without a break, forty-nine labels, the last run before
			// GOLD.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_SpiritStone.ordinal()] = 573;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_StoneSlab.ordinal()] = 574;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_AquaGem.ordinal()] = 575;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MoonRadar.ordinal()] = 576;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_LocketHalf1.ordinal()] = 577;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_LocketHalf2.ordinal()] = 578;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_LocketDad.ordinal()] = 579;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_LocketLibrary.ordinal()] = 580;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_DullKnife.ordinal()] = 581;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MechKnife.ordinal()] = 582;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_SharpKnife.ordinal()] = 583;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_PermitTemp.ordinal()] = 584;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Permit.ordinal()] = 585;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_PermitBronze.ordinal()] = 586;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Letter01.ordinal()] = 587;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Letter02.ordinal()] = 588;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_CombinedLetter.ordinal()] = 589;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureBARTENDER.ordinal()] = 590;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureBOTANIST.ordinal()] = 591;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureDESERT_IDOL.ordinal()] = 592;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureGASKET.ordinal()] = 593;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureHARBOR_MASTER.ordinal()] = 594;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureMAYOR.ordinal()] = 595;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureTRIBES_ELDER.ordinal()] = 596;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ScriptureWIZARD_MASTER.ordinal()] = 597;
		} catch (NoSuchFieldError e) {}
		try {
			// WindJarEmpty, WindJarFull and WindJarReady are separate constants labelled 598, 599
			// and 600. A value that changes from one to another reads a different slot and gets a
			// different label. MagicInfuserEmpty and MagicInfuserFull follow at 601 and 602, apart
			// from ITEM_IN_MagicInfuser at 344.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_WindJarEmpty.ordinal()] = 598;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_WindJarFull.ordinal()] = 599;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_WindJarReady.ordinal()] = 600;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MagicInfuserEmpty.ordinal()] = 601;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MagicInfuserFull.ordinal()] = 602;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Ration.ordinal()] = 603;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_PackageBook.ordinal()] = 604;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_StageDungeonMapTOWER.ordinal()] = 605;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_AxeLumber.ordinal()] = 606;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_TeddyBear.ordinal()] = 607;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Locket.ordinal()] = 608;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MusicBox.ordinal()] = 609;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Comb.ordinal()] = 610;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Tome.ordinal()] = 611;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Hammer.ordinal()] = 612;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_Satchel.ordinal()] = 613;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_PierPlank.ordinal()] = 614;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_JarChemical.ordinal()] = 615;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_SoiledLaundry.ordinal()] = 616;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_MineLantern.ordinal()] = 617;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_KeyMine.ordinal()] = 618;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_TowerOrb.ordinal()] = 619;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_LovelyBrooch.ordinal()] = 620;
		} catch (NoSuchFieldError e) {}
		try {
			// Last QT write, 621; after it only GOLD remains. Item writes appended after GOLD
			// would start at 623, whereas inserting one before GOLD would change GOLD's label.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.ITEM_QT_ClaspDad.ordinal()] = 621;
		} catch (NoSuchFieldError e) {}
		try {
			// The final write of the whole block. Once it completes, or its NoSuchFieldError is
			// caught, the static block ends and the class is initialized, with all five tables
			// filled as far as the loaded enums allow. No other code in this class changes them.
			$SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryType[InventoryType.GOLD.ordinal()] = 622;
		} catch (NoSuchFieldError e) {}
	}
}
