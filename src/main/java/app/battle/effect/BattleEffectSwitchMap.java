/*
 * Builds two static integer tables that turn the ordinal of each DamageType and EffectType
 * constant into a small, dense case number, so a switch can branch on an int looked up by ordinal
 * instead of on the enum constant itself. Both arrays are filled once, in order, when the class is
 * first initialized. DamageType labels run from 1 to 75 and EffectType labels from 1 to 64, in the
 * order the assignments appear. Any slot left unassigned keeps Java's default of 0. A lookup reads
 * table[constant.ordinal()], and a result of 0 matches no case label.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;

/**
 * Lookup tables mapping enum ordinals to switch case labels.
 * Constants missing at runtime are skipped.
 */
public abstract class BattleEffectSwitchMap {
	/**
	 * Sized from values().length, so every ordinal of the loaded DamageType is a valid index and
	 * no lookup by ordinal can go out of bounds. This field initializer runs before the static
	 * block below, because static initializers execute in textual order. The array therefore
	 * already exists when the first assignment in the block indexes into it.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType = new int[DamageType.values().length];
	/**
	 * Declared final without an initializer, so the static block must assign it exactly once
	 * before class initialization ends. That assignment comes after all DamageType entries,
	 * partway through the block. Until then the field is null, and nothing between this
	 * declaration and that assignment touches it.
	 */
	public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType;

	static {
		// Each constant gets its own try, so a NoSuchFieldError for one name stops only that one
		// assignment. With a single try around the whole run, the first unresolvable constant
		// would skip every later one and leave those slots at 0. The error is raised when a
		// reference to the constant cannot be resolved against the DamageType class actually
		// loaded.
		try {
			// NORMAL gets label 1, the lowest used, which keeps 0 free as the value every
			// unassigned slot holds. Example: if NORMAL has ordinal 0, slot 0 becomes 1 and a
			// switch over the table value sends it to case 1.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NORMAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			// Labels follow the order of this block, not ordinal order. FIRE gets 2 here whatever
			// its ordinal is, so reordering DamageType changes which slot holds 2 but not the
			// label itself. If FIRE had ordinal 5, slot 5 would hold 2.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FIRE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WATER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.EARTH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.WIND.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DARK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HOLY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NOVA.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			// Labels 1 through 10 cover the run from NORMAL to PLAGUE, and the entries that follow
			// continue the count without gaps. The highest DamageType label, 75, therefore equals
			// the number of constants named in this block.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_HIT_POINT.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MISS.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			// The three ABS_ constants take the consecutive labels 15, 16 and 17. These numbers
			// must match the case labels used by whatever switch reads this table, so changing one
			// here without changing it there breaks that match.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_DAMAGE.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_MAGIC.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ABS_PHYSICAL.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_STAMINA.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAL_HITPOINT.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAL_STAMINA.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// Labels 21 through 26 go to the _UP constants, and 27 through 32 go to the _DOWN
			// constants with the same prefixes in the same order. Each _DOWN label is its _UP
			// label plus 6: ATK_UP is 21 and ATK_DOWN is 27.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_UP.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_UP.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_UP.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_UP.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_UP.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_UP.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			// The offset holds through the whole run: MTK_DOWN is 29 = MTK_UP 23 + 6, and LUK_DOWN
			// is 32 = LUK_UP 26 + 6.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.ATK_DOWN.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.DEF_DOWN.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MTK_DOWN.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.MDF_DOWN.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SPD_DOWN.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.LUK_DOWN.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			// The INCREASE_DAMAGE_ run fills 33 to 42, ten consecutive labels, one per suffix from
			// BEAST to DRAGON.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_BEAST.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_MONSTER.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_VERMIN.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_ORCISH.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_LIZARD.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_CONSTRUCT.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_UNDEAD.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DEMON.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_FAIRY.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.INCREASE_DAMAGE_DRAGON.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			// The RESIST_ run fills 43 to 50. Its order FIRE, WATER, WIND, EARTH differs from
			// FIRE, WATER, EARTH, WIND at labels 2 to 5. So RESIST_WIND is 45 while WIND is 5, and
			// RESIST_EARTH is 46 while EARTH is 4. No single offset maps one run onto the other.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_FIRE.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WATER.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_WIND.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_EARTH.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_DARK.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_HOLY.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_NOVA.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.RESIST_PHYSICAL.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			// The _INFLICT run spans 51 to 63, thirteen entries, starting with BLEED, BERSERK,
			// BURN.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED_INFLICT.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK_INFLICT.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN_INFLICT.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED_INFLICT.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST_INFLICT.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB_INFLICT.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE_INFLICT.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE_INFLICT.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON_INFLICT.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE_INFLICT.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA_INFLICT.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.SEED_INFLICT.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRESSURE_INFLICT.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			// The _CURE run spans 64 to 75, twelve entries, and its order starts BLEED, BURN,
			// BERSERK. So BURN_INFLICT is 53 but BURN_CURE is 65, while BERSERK_INFLICT is 52 and
			// BERSERK_CURE is 66. An INFLICT label and its CURE label do not differ by a fixed
			// amount.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BLEED_CURE.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BURN_CURE.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.BERSERK_CURE.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.CONFUSED_CURE.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.FROST_CURE.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NUMB_CURE.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PLAGUE_CURE.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PARALYZE_CURE.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.POISON_CURE.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.PRONE_CURE.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.NAUSEA_CURE.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			// HEAT_STROKE_CURE closes the DamageType table at 75. Any constant of the loaded enum
			// not named in this block, and any named one that failed to resolve, keeps slot value
			// 0.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$DamageType[DamageType.HEAT_STROKE_CURE.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		// The EffectType table is created only after every DamageType entry is written, and its
		// labels start again from 1. The same number, such as 3, therefore stands for a different
		// constant in each table. The two enums are separate: EffectType uses BLED_ where
		// DamageType uses BLEED_, and nothing here links a label in one table to a label in the
		// other.
		$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType = new int[EffectType.values().length];
		try {
			// A missing EffectType constant is skipped the same way as above. Because the catch is
			// empty, the only visible result of a skip is a 0 left in that slot.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_POTION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.THROW_STONE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DISPEL_1_RESET_BUFF.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_1.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_2.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			// SPARKLE sits at 6, between EFFECTVEIL_2 at 5 and EFFECTVEIL_3 at 7, so the
			// EFFECTVEIL_ labels are not one unbroken range. A range check such as 4 to 20 would
			// also include SPARKLE.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SPARKLE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_3.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			// From 8 to 19 the entries alternate _UP then _DOWN for each prefix, so an even label
			// is an _UP and the next odd label is its _DOWN. For example, ATK_UP is 8 and ATK_DOWN
			// is 9, while ATK_MTK_UP is 16 and ATK_MTK_DOWN is 17.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_ATK_UP.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_ATK_DOWN.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_DEF_UP.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_DEF_DOWN.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_MTK_UP.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_MTK_DOWN.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_MDF_UP.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_MDF_DOWN.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_ATK_MTK_UP.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_ATK_MTK_DOWN.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_DEF_MDF_UP.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_DEF_MDF_DOWN.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EFFECTVEIL_INCREASE_DAMAGE.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			// The four trail entries take 21 to 24, and the MOVEUP and MOVEDOWN names alternate.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HEALTHTRAIL_MOVEUP.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HEALTHTRAIL_MOVEDOWN.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.UP_ARROW_TRAIL_MOVEUP.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DOWN_ARROW_TRAIL_MOVEDOWN.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			// From 25 to 40 the entries group by condition name, usually _EFFECT then _INFLICT,
			// for example POISON_EFFECT 36 and POISON_INFLICT 37. CONFUSED has four entries, 30 to
			// 33, and NAUSEA has only its _INFLICT, at 40. EMBER_1 at 27 sits between BLED_INFLICT
			// 26 and BURN_EFFECT 28.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLED_EFFECT.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLED_INFLICT.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.EMBER_1.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BURN_EFFECT.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BURN_INFLICT.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONFUSED_EFFECT.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONFUSED_EFFECT_USEPOTION.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONFUSED_INFLICT.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONFUSED_HIT.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PARALYZE_EFFECT.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PARALYZE_INFLICT.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.POISON_EFFECT.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.POISON_INFLICT.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PLAGUE_EFFECT.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PLAGUE_INFLICT.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.NAUSEA_INFLICT.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.ENHANCE_1.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.FORCED_ESCAPE_INFLICT.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			// SEED_EFFECT 43 and SEED_INFLICT 44 keep the _EFFECT-then-_INFLICT order, but they
			// are separated from the earlier group by ENHANCE_1 and FORCED_ESCAPE_INFLICT.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_EFFECT.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_INFLICT.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PRESSURE_INFLICT.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DELAY_IDLE.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SHOW_SPAWN_ENEMY.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SHOW_REVIVE_DOLL.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			// The _RECOVER run fills 49 to 55 in its own order. PARALYZE_RECOVER is 50 while
			// PARALYZE_EFFECT is 34, so a condition's labels cannot be derived from one another.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONFUSED_RECOVER.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.PARALYZE_RECOVER.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BURN_RECOVER.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLED_RECOVER.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.NAUSEA_RECOVER.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.HEAT_STROKE_RECOVER.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.SEED_RECOVER.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			// CONSUME_STAMINA_NOWAIT 56 and CONSUME_STAMINA_WAIT 57 are adjacent. DISPLAY_MESSAGE
			// 58 and DISPLAY_MESSAGE_NOWAIT 61, however, are separated by the two UPDATE_BATTLE
			// entries at 59 and 60.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONSUME_STAMINA_NOWAIT.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.CONSUME_STAMINA_WAIT.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DISPLAY_MESSAGE.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.UPDATE_BATTLE.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.UPDATE_BATTLE_IGNORE_DEFEAT.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.DISPLAY_MESSAGE_NOWAIT.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			// The three _FOREGROUND entries take the last labels, 62 to 64, with FADE_IN before
			// FADE_OUT.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.FADE_IN_FOREGROUND.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.FADE_OUT_FOREGROUND.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			// BLINK_FOREGROUND closes the EffectType table at 64. Every try in this block catches
			// only NoSuchFieldError. Any other failure, such as EffectType failing to initialize,
			// escapes the static initializer as an ExceptionInInitializerError, and later uses of
			// this class then fail as well.
			$SwitchMap$com$gdi$beyondcode$brinolin$battle$effect$EffectType[EffectType.BLINK_FOREGROUND.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
	}
}
