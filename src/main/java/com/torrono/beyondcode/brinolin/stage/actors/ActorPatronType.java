/*
 * Describes each category of store patron by a sprite tile index, inclusive lavish and light
 * ranges, an availability flag and the actor types it groups, and scores how likely the category
 * is to visit for the store's two atmosphere values. getActorTypePatronChance first gates on
 * isAvailable, then adds one score per axis from getChanceByAtmosphere and clamps the sum to 0, so
 * a value outside either range rules the category out. getActiveActorTypeList and isAvailable both
 * ask each actor type whether it is available for the store stage; the first keeps the usable
 * members, the second requires all of them. The nested ActorValidCategoryType groups categories
 * into overlapping sets and answers membership questions through those two methods.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;

/**
 * Groups {@link ActorType}s into patron categories, each with a tile index and the lavish and
 * light atmosphere ranges in which they visit the store.
 */
public enum ActorPatronType {
	/**
	 * Arguments are tile index, minimum and maximum lavish, minimum and maximum light, the
	 * availability flag, then the actor types; MAN's ranges are symmetric, so each axis scores a
	 * flat 30 and any store inside -45..45 on both axes gets 60.
	 */
	MAN(0, -45, 45, -45, 45, true, new ActorType[] {
			ActorType.MAN_01, ActorType.MAN_02, ActorType.MAN_03, ActorType.MAN_04 }),

	WOMAN(1, -45, 45, -45, 45, true, new ActorType[] {
			ActorType.WOMAN_01, ActorType.WOMAN_02, ActorType.WOMAN_03, ActorType.WOMAN_04 }),

	CHILD(2, -30, 30, -30, 30, true, new ActorType[] {
			ActorType.CHILD_01 }),

	GIRL(3, -30, 30, -30, 30, true, new ActorType[] {
			ActorType.GIRL_01 }),

	ELDERMAN(4, -30, 30, -30, 30, true, new ActorType[] {
			ActorType.ELDERMAN_01 }),

	ELDERWOMAN(5, -30, 30, -30, 30, true, new ActorType[] {
			ActorType.ELDERWOMAN_01 }),

	FIGHTER_FEMALE(6, -64, 30, -38, 38,
			true, new ActorType[] { ActorType.FIGHTER_FEMALE }),

	FIGHTER_MALE(7, -64, 30, -38, 38,
			true, new ActorType[] { ActorType.FIGHTER_MALE }),

	/**
	 * A zero-width range on both axes and a false flag: getActiveActorTypeList returns null for
	 * this category, so isValidActorType never matches through it; it reuses FIGHTER_MALE's actor
	 * type.
	 */
	FIGHTER_MASTER(8, 0, 0, 0, 0,
			false, new ActorType[] { ActorType.FIGHTER_MALE }),

	/**
	 * KNIGHT_01 also belongs to KNIGHT, so one actor type can sit in several categories and is
	 * matched through any of them.
	 */
	SOLDIER(9, -64, 30, -45, 45, true,
			new ActorType[] { ActorType.SOLDIER_01, ActorType.SOLDIER_02, ActorType.KNIGHT_01 }),

	/**
	 * Lavish 10..75 lies mostly above zero, so the lavish score scales: at lavish 42 it is ceil(32
	 * / 65 * 50) = 25, plus a flat 30 for any light value in -45..45, giving 55.
	 */
	RICHMAN(10, 10, 75, -45, 45, true,
			new ActorType[] { ActorType.RICHMAN_01 }),

	RICHWOMAN(11, 10, 75, -45, 45,
			true, new ActorType[] { ActorType.RICHWOMAN_01 }),

	TRIBESMAN(12, -38, 8, -10, 56,
			true, new ActorType[] { ActorType.TRIBESMAN_01, ActorType.TRIBESMAN_02,
					ActorType.TRIBESMAN_03 }),

	TRIBES_SHAMAN(13, -38, 8, -10,
			56, true, new ActorType[] { ActorType.TRIBES_SHAMAN }),

	WIZARD_FEMALE(14, 15, 75, -45, 45,
			true, new ActorType[] { ActorType.WIZARD_FEMALE }),

	WIZARD_MALE(15, 15, 75, -45, 45, true,
			new ActorType[] { ActorType.WIZARD_MALE }),

	WIZARD_MASTER(16, 0, 0, 0, 0, false,
			new ActorType[] { ActorType.WIZARD_MASTER }),

	LUMBER(17, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.LUMBER }),

	WIFE(18, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.WIFE }),

	SWEETIE(19, -30, 30, -30, 30, true,
			new ActorType[] { ActorType.SWEETIE }),
			
	TORRI(20, -30, 30, -30, 30, true,
			new ActorType[] { ActorType.TORRI }),

	THIEF_MASTER(21, 0, 0, 0, 0, false,
			new ActorType[] { ActorType.THIEF_MASTER }),

	GASKET(22, -75, 8, -75, 75, true,
			new ActorType[] { ActorType.GASKET }),

	TINKERD(23, -75, 8, -75, 75, true,
			new ActorType[] { ActorType.TINKERD }),

	MAYOR(24, 0, 0, 0, 0, false,
			new ActorType[] { ActorType.MAYOR }),

	LUCAS(25, -75, 75, -75, 75, true,
			new ActorType[] { ActorType.LUCAS }),

	IDOL(26, -75, 75, -2, 75, true,
			new ActorType[] { ActorType.IDOL }),
	
	BARTENDER(27, -10, 45, 0, 60, true,
			new ActorType[] { ActorType.BARTENDER }),
	
	GUARD_01(28, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.GUARD_01 }),
			
	GUARD_02(29, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.GUARD_02 }),
			
	GUARD_03(30, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.GUARD_03 }),
			
	NICK(31, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.NICK }),
			
	GILDA(32, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.GILDA }),
			
	KNIGHT(33, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.KNIGHT_01 }),
			
	/**
	 * Light 38..60 scores 0 at 38 rising to 50 at 60; at light 49 it is ceil(11 / 22 * 50) = 25.
	 */
	BEACH_MAN(34, -75, 75, 38, 60, true,
			new ActorType[] { ActorType.BEACH_MAN_01, ActorType.BEACH_MAN_02, ActorType.BEACH_MAN_03, ActorType.BEACH_MAN_04 }),
			
	BEACH_WOMAN(35, -75, 75, 38, 60, true,
			new ActorType[] { ActorType.BEACH_WOMAN_01, ActorType.BEACH_WOMAN_02, ActorType.BEACH_WOMAN_03, ActorType.BEACH_WOMAN_04 }),
			
	BEACH_ELDERMAN(36, -75, 75, 30, 52, true,
			new ActorType[] { ActorType.BEACH_ELDERMAN_01 }),
			
	BEACH_ELDERWOMAN(37, -75, 75, 30, 52, true,
			new ActorType[] { ActorType.BEACH_ELDERWOMAN_01 }),

	/**
	 * Light -38..-20 lies wholly below zero; highChange 37 is below lowChange 95, so the light
	 * score rises towards -38, e.g. at -29 it is ceil(9 / 18 * 50) = 25 and at -38 it is 50.
	 */
	DESERT_MAN(38, -75, 75, -38, -20, true,
			new ActorType[] { ActorType.DESERT_MAN_01, ActorType.DESERT_MAN_02, ActorType.DESERT_MAN_03, ActorType.DESERT_MAN_04 }),
			
	DESERT_WOMAN(39, -75, 75, -38, -20, true,
			new ActorType[] { ActorType.DESERT_WOMAN_01, ActorType.DESERT_WOMAN_02, ActorType.DESERT_WOMAN_03, ActorType.DESERT_WOMAN_04 }),
			
	DESERT_RICHMAN(40, 10, 75, -75, -38, true,
			new ActorType[] { ActorType.DESERT_RICHMAN_01 }),
			
	DESERT_RICHWOMAN(41, 10, 75, -75, -38, true,
			new ActorType[] { ActorType.DESERT_RICHWOMAN_01 }),
			
	DESERT_SOLDIER(42, -75, 75, -75, -38, true,
			new ActorType[] { ActorType.DESERT_SOLDIER }),
			
	BIRDFOLK_MAN(43, 38, 75, -75, 75, true,
			new ActorType[] { ActorType.BIRD_FOLK_MAN_01, ActorType.BIRD_FOLK_MAN_02, ActorType.BIRD_FOLK_MAN_03, ActorType.BIRD_FOLK_MAN_04 }),
			
	BIRDFOLK_WOMAN(44, 38, 75, -75, 75, true,
			new ActorType[] { ActorType.BIRD_FOLK_WOMAN_01, ActorType.BIRD_FOLK_WOMAN_02, ActorType.BIRD_FOLK_WOMAN_03, ActorType.BIRD_FOLK_WOMAN_04 }),
			
	BIRDFOLK_CHILD(45, 30, 52, -75, 75, true,
			new ActorType[] { ActorType.BIRD_FOLK_CHILD_01 }),
			
	BIRDFOLK_GIRL(46, 30, 52, -75, 75, true,
			new ActorType[] { ActorType.BIRD_FOLK_GIRL_01 }),
			
	MERGIRL(47, -75, 75, 30, 52, true,
			new ActorType[] { ActorType.MERGIRL }),
			
	MERCHANT_GIRL(48, -30, 30, -30, 30, true,
			new ActorType[] { ActorType.MERCHANT_GIRL }),
			
	DESERT_IDOL(49, -75, 75, -75, -38, true,
			new ActorType[] { ActorType.DESERT_IDOL }),
			
	RUNE_SMITH(50, -45, 45, -45, 45, true,
			new ActorType[] { ActorType.RUNE_SMITH }),
			
	KID_SPARROW(51, 30, 52, -75, 75, true,
			new ActorType[] { ActorType.KID_SPARROW }),
			
	DWARF_MINERS(52, 40, 75, -75, 40, true,
			new ActorType[] { ActorType.DWARF_01, ActorType.DWARF_02, ActorType.DWARF_03, ActorType.DWARF_04 }),
			
	ACADEMY_STUDENT_MAN(53, 40, 75, 40, 75, true,
			new ActorType[] { ActorType.ACADEMY_STUDENT_MAN_01, ActorType.ACADEMY_STUDENT_MAN_02, ActorType.ACADEMY_STUDENT_MAN_03 }),
			
	ACADEMY_STUDENT_WOMAN(54, 40, 75, 40, 75, true,
			new ActorType[] { ActorType.ACADEMY_STUDENT_WOMAN_01, ActorType.ACADEMY_STUDENT_WOMAN_02, ActorType.ACADEMY_STUDENT_WOMAN_03 }),
			
	ACADEMY_TUTOR_MAN(55, 40, 75, 40, 75, true,
			new ActorType[] { ActorType.ACADEMY_TUTOR_MAN_01, ActorType.ACADEMY_TUTOR_MAN_02, ActorType.ACADEMY_TUTOR_MAN_03 }),
			
	ACADEMY_TUTOR_WOMAN(56, 40, 75, 40, 75, true,
			new ActorType[] { ActorType.ACADEMY_TUTOR_WOMAN_01, ActorType.ACADEMY_TUTOR_WOMAN_02, ActorType.ACADEMY_TUTOR_WOMAN_03 }),
	;

	public static final int SPRITE_PATRON_TYPE_ICON_COLUMN = 15;
	public static final int SPRITE_PATRON_TYPE_ICON_HEIGHT = 148;
	public static final int SPRITE_PATRON_TYPE_ICON_ROW = 4;
	public static final int SPRITE_PATRON_TYPE_ICON_WIDTH = 450;

	/**
	 * The tile offset within the sprite sheet.
	 */
	private final int mTileIndex;

	/**
	 * Inclusive bounds on the store's lavish and light values; getChanceByAtmosphere treats -75
	 * and 75 as the outer limits, and every entry keeps its bounds within them.
	 */
	private final int mMinLavishValue;
	private final int mMaxLavishValue;
	private final int mMinLightValue;
	private final int mMaxLightValue;

	/**
	 * Whether this {@link ActorPatronType} can provide active {@link ActorType}s at all.
	 */
	private final boolean mIsAvailable;

	/**
	 * A collection of owned {@link ActorType} objects.
	 */
	private final ActorType[] mActorTypeList;

	/**
	 * patronIndex becomes the tile index; the array reference is stored as given, so the entry
	 * shares the array built in its declaration.
	 */
	private ActorPatronType(int patronIndex, int minLavish, int maxLavish,
			int minLight, int maxLight, boolean isAvailable, ActorType[] actorTypeList) {
		mTileIndex = patronIndex;
		mMinLavishValue = minLavish;
		mMaxLavishValue = maxLavish;
		mMinLightValue = minLight;
		mMaxLightValue = maxLight;
		mIsAvailable = isAvailable;
		mActorTypeList = actorTypeList;
	}

	/**
	 * Given a range of values, a chance will be determined from the given value. A range that
	 * covers everything or is symmetric around zero gives a flat chance of 30. Otherwise the chance
	 * scales up to 50 towards the end of the range that lies further from the outer limits.
	 * 
	 * @param minValue
	 * @param maxValue
	 * @param givenValue
	 * @return If the range is valid for the given value, then the chance is returned. Otherwise the
	 *         method will return a large negative value.
	 */
	private int getChanceByAtmosphere(int minValue, int maxValue, int givenValue) {
		// -1000 is far below the 50 that the other axis can add at most, so one out-of-range axis
		// keeps the sum in getActorTypePatronChance negative and it clamps to 0.
		int finalChance = -1000; /* Default value when range is invalid */
		if ((givenValue < minValue) || (givenValue > maxValue)) {
			return finalChance; /* Invalid range. */
		}
		// Equal absolute bounds cover symmetric ranges such as -45..45 and every range whose
		// minimum equals its maximum, such as 0..0, so totalRange below is never zero when it is
		// divided by.
		if ((minValue == -75) && (maxValue == 75)
				|| Math.abs(maxValue) == Math.abs(minValue)) {
			return 30; /* Any value is good, so the actor will show up. */
		}

		// highChange is how far the lower bound sits above -75 and lowChange how far the upper
		// bound sits below 75; the smaller one marks the end nearer its outer limit, where the
		// score peaks.
		int highChange = minValue + 75;
		int lowChange = 75 - maxValue;
		int totalRange = Math.abs(maxValue - minValue);
		float baseChance = 0;
		// Lower bound nearer -75: the score is the fraction of the range above givenValue times
		// 50, rounded up; for lavish -64..30 (highChange 11, lowChange 45) it is 50 at -64, 0 at
		// 30 and ceil(30 / 94 * 50) = 16 at 0.
		if (highChange < lowChange) {
			baseChance = maxValue - givenValue;
			baseChance /= totalRange;
			finalChance = (int) Math.ceil(baseChance * 50);
		} else if (highChange > lowChange) {
			baseChance = givenValue - minValue;
			baseChance /= totalRange;
			finalChance = (int) Math.ceil(baseChance * 50);
		} else { /* (highChange == lowChange) */
			finalChance = 0;
		}
		return finalChance;
	}

	/**
	 * @return A list of active {@link ActorType}s owned by this {@link ActorPatronType} object.
	 */
	public ArrayList<ActorType> getActiveActorTypeList() {
		// A category built with a false flag yields null here rather than an empty list, so
		// callers must check for null.
		if (!mIsAvailable) {
			return null;
		}

		ArrayList<ActorType> activeList = new ArrayList<ActorType>();
		// An actor type is kept only if its index is not Integer.MIN_VALUE and it reports itself
		// available for the store stage, passed null as the second argument.
		for (ActorType actorType : mActorTypeList) {
			if ((actorType.getIndex() != Integer.MIN_VALUE)
					&& actorType.isActorTypeAvailable(StageType.STORE, null)) {
				activeList.add(actorType);
			}
		}
		// An empty result is also returned as null, so a non-null list always holds at least one
		// actor type.
		return (activeList.size() == 0) ? null : activeList;
	}

	/**
	 * Computes how likely this patron type shows up at the store, from the store's 'Lavish' and
	 * 'Light' values.
	 * 
	 * @param atmosphereValues
	 * @return The chance that this category will show up at the store, based on the store's
	 *         atmosphere. If any of the category's atmosphere values are invalid, this method will
	 *         return 0.
	 */
	public int getActorTypePatronChance(int[] atmosphereValues) {
		// isAvailable looks only at the actor types, not at the constructor flag, and needs every
		// one of them available for the store.
		if (!isAvailable()) {
			return 0;
		}

		// atmosphereValues[0] is the lavish value and [1] the light value, so the array must hold
		// at least two elements; with both axes in range the sum lies between 0 and 100.
		int finalChance = getChanceByAtmosphere(mMinLavishValue, mMaxLavishValue,
				atmosphereValues[0]);
		finalChance += getChanceByAtmosphere(mMinLightValue, mMaxLightValue,
				atmosphereValues[1]);
		// A negative sum can only come from an out-of-range axis, so clamping turns that case into
		// a chance of 0.
		return (finalChance < 0) ? 0 : finalChance;
	}

	/**
	 * @return The tile offset of where the {@link ActorPatronType} sprite may be found within a
	 *         sprite sheet.
	 */
	public int getTileIndex() {
		return mTileIndex;
	}

	/**
	 * @return True if all the {@link ActorType} objects owned by this {@link ActorPatronType} are
	 *         available for use, false otherwise.
	 */
	public boolean isAvailable() {
		// The loop stops at the first unavailable actor type, so a single unavailable member makes
		// the whole category unavailable, unlike getActiveActorTypeList, which keeps whichever
		// members are available.
		boolean isValid = true;
		for (int index = 0; (index < mActorTypeList.length) && isValid; index += 1) {
			isValid = isValid
					&& mActorTypeList[index].isActorTypeAvailable(StageType.STORE, null);
		}
		return isValid;
	}

	/**
	 * Categories of {@link ActorPatronType}s, used to check which {@link ActorType}s belong to a
	 * given group.
	 */
	public enum ActorValidCategoryType {
		/**
		 * No array: getActiveActorPatronType returns an empty list and isValidActorType returns
		 * false.
		 */
		NONE(null),
		/**
		 * Every category constant, including the false-flagged ones, which
		 * getActiveActorPatronType still returns if all their actor types are available.
		 */
		ALL_ACTORS(ActorPatronType.values()),
		/**
		 * Groups overlap freely; BARTENDER, for instance, appears in most of them, and a lookup
		 * succeeds through whichever listed category holds the actor type.
		 */
		COMBAT_CAPABLE(new ActorPatronType[] { ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN, BARTENDER, BEACH_MAN, BEACH_WOMAN, BIRDFOLK_MAN, BIRDFOLK_WOMAN,
				DESERT_MAN, DESERT_SOLDIER, DWARF_MINERS, FIGHTER_MALE, FIGHTER_FEMALE, KNIGHT, MAN, GUARD_01, GUARD_02, GUARD_03, SOLDIER,
				RUNE_SMITH, WIZARD_FEMALE, WIZARD_MALE }),
		MAGICK_WIELDERS(new ActorPatronType[] { ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN, ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN, BARTENDER,
				BIRDFOLK_MAN, BIRDFOLK_WOMAN, TRIBES_SHAMAN, TRIBESMAN, WIZARD_FEMALE, WIZARD_MALE }),
		CRAFTER(new ActorPatronType[] { ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN, ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN, BARTENDER, DESERT_MAN,
				DESERT_WOMAN, DWARF_MINERS, GASKET, LUMBER, RUNE_SMITH, TRIBES_SHAMAN, TINKERD, WIZARD_FEMALE, WIZARD_MALE }),
		GROWN_UPS(new ActorPatronType[] {
				ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN,
				BEACH_MAN, BEACH_WOMAN, BEACH_ELDERMAN, BEACH_ELDERWOMAN,
				BIRDFOLK_MAN, BIRDFOLK_WOMAN, BARTENDER,
				DESERT_MAN, DESERT_WOMAN, DESERT_RICHMAN, DESERT_RICHWOMAN, DESERT_SOLDIER,
				DWARF_MINERS, ELDERMAN, ELDERWOMAN, FIGHTER_MALE, FIGHTER_FEMALE, GASKET, GILDA,
				GUARD_01, GUARD_02, GUARD_03,
				IDOL, KNIGHT, LUCAS,
				LUMBER, MAN, NICK,
				RICHMAN, RICHWOMAN, RUNE_SMITH, TINKERD,
				WIFE, WOMAN, WIZARD_FEMALE, WIZARD_MALE }),
		CHILDREN(new ActorPatronType[] { ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN, BIRDFOLK_CHILD, BIRDFOLK_GIRL,
				CHILD, GIRL, KID_SPARROW, MERCHANT_GIRL, MERGIRL, SWEETIE, TORRI, TRIBES_SHAMAN, TRIBESMAN }),
		ALL_FEMALE(new ActorPatronType[] {
				ACADEMY_STUDENT_WOMAN, ACADEMY_TUTOR_WOMAN,
				BIRDFOLK_WOMAN, BIRDFOLK_GIRL,
				BEACH_ELDERWOMAN, BEACH_WOMAN,
				DESERT_IDOL, DESERT_WOMAN, DESERT_RICHWOMAN, DESERT_SOLDIER,
				ELDERWOMAN, FIGHTER_FEMALE, GILDA , GIRL,
				IDOL,
				KNIGHT, MERCHANT_GIRL, MERGIRL, RICHWOMAN, RUNE_SMITH,
				SOLDIER, SWEETIE, TINKERD, TRIBESMAN,
				WIFE, WIZARD_FEMALE, WOMAN }),
		ALL_MALE(new ActorPatronType[] {
				ACADEMY_STUDENT_MAN, ACADEMY_TUTOR_MAN, BARTENDER,
				BIRDFOLK_MAN, BIRDFOLK_CHILD, BEACH_MAN, BEACH_ELDERMAN, CHILD,
				DESERT_MAN, DESERT_RICHMAN, DESERT_SOLDIER, DWARF_MINERS,
				ELDERMAN, FIGHTER_MALE,
				GASKET, GUARD_01, GUARD_02, GUARD_03, KID_SPARROW, KNIGHT,
				LUCAS, LUMBER,
				MAN, NICK,
				RICHMAN,
				SOLDIER, TORRI, TRIBES_SHAMAN, TRIBESMAN, WIZARD_MALE }),
		ADULT_FEMALE(new ActorPatronType[] {
				ACADEMY_TUTOR_WOMAN,
				BIRDFOLK_WOMAN,
				BEACH_WOMAN, BEACH_ELDERWOMAN,
				DESERT_IDOL, DESERT_RICHWOMAN, DESERT_WOMAN, DESERT_SOLDIER,
				KNIGHT, SOLDIER,
				ELDERWOMAN, FIGHTER_FEMALE,
				GILDA, IDOL, RICHWOMAN, RUNE_SMITH,
				TINKERD, TRIBESMAN,
				WIFE, WIZARD_FEMALE, WOMAN }),
		ADULT_MALE(new ActorPatronType[] {
				ACADEMY_TUTOR_MAN, BARTENDER,
				DWARF_MINERS,
				ELDERMAN, FIGHTER_MALE, GASKET,
				GUARD_01, GUARD_02, GUARD_03,
				MAN, LUCAS, LUMBER, NICK, RICHMAN, SOLDIER, TRIBES_SHAMAN, TRIBESMAN }),
		COOKS(new ActorPatronType[] { BARTENDER, DESERT_WOMAN, DESERT_RICHWOMAN, DESERT_IDOL, ELDERWOMAN, GILDA, IDOL, NICK, TRIBESMAN, WIFE, WOMAN }),
		BIG_SPENDERS(new ActorPatronType[]{ ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN, ACADEMY_TUTOR_MAN,
				ACADEMY_TUTOR_WOMAN, DWARF_MINERS, BARTENDER, DESERT_RICHMAN, DESERT_RICHWOMAN, RICHMAN, RICHWOMAN, TRIBES_SHAMAN, TRIBESMAN }),
		SCRAPPERS(new ActorPatronType[] {		DWARF_MINERS, GASKET, TINKERD }),
		BOOK_WORMS(new ActorPatronType[] { ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN,
				ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN,
				BIRDFOLK_MAN, BIRDFOLK_WOMAN, BIRDFOLK_GIRL, BIRDFOLK_CHILD,
				BARTENDER, ELDERMAN, ELDERWOMAN, LUCAS, KID_SPARROW,
				RICHMAN, RICHWOMAN,
				SWEETIE,
				WIZARD_FEMALE, WIZARD_MALE}),
		TRIBES(new ActorPatronType[] {		TRIBES_SHAMAN, TRIBESMAN }),
		BIRDFOLK(new ActorPatronType[] {		BIRDFOLK_MAN, BIRDFOLK_WOMAN, BIRDFOLK_CHILD, BIRDFOLK_GIRL, KID_SPARROW }),
		NORMAL_PEOPLE(new ActorPatronType[] {	MAN, WOMAN, ELDERMAN, ELDERWOMAN, CHILD, GIRL, RICHMAN, RICHWOMAN, SOLDIER,
				KNIGHT, LUMBER, WIFE, NICK, GILDA, LUCAS, IDOL, GUARD_01, GUARD_02, GUARD_03, SWEETIE, TORRI }),
		DESERT_PEOPLE(new ActorPatronType[] { DESERT_MAN, DESERT_WOMAN, DESERT_RICHMAN, DESERT_RICHWOMAN, DESERT_IDOL, DESERT_SOLDIER }),
		BEACH_PEOPLE(new ActorPatronType[] { BEACH_MAN, BEACH_WOMAN, BEACH_ELDERMAN, BEACH_ELDERWOMAN, MERGIRL }),
		DWARVES(new ActorPatronType[] { DWARF_MINERS, GASKET }),
		ACADEMY_PEOPLE(new ActorPatronType[] { ACADEMY_STUDENT_MAN, ACADEMY_STUDENT_WOMAN, ACADEMY_TUTOR_MAN, ACADEMY_TUTOR_WOMAN }),
		;

		/**
		 * Categories of this group, or null for NONE; both methods check for null before
		 * iterating.
		 */
		private final ActorPatronType[] mActorPatronTypeList;

		private ActorValidCategoryType(ActorPatronType[] actorPatronTypeList) {
			mActorPatronTypeList = actorPatronTypeList;
		}

		/**
		 * @return All available {@link ActorPatronType}s related to the {@link ActorValidCategoryType}.
		 */
		public ArrayList<ActorPatronType> getActiveActorPatronType() {
			// A new list on each call, empty rather than null when nothing qualifies, filtered by
			// isAvailable and not by the constructor flag.
			ArrayList<ActorPatronType> validPatronList = new ArrayList<ActorPatronType>();
			if (mActorPatronTypeList != null) {
				for (ActorPatronType patronType : mActorPatronTypeList) {
					if (patronType.isAvailable()) {
						validPatronList.add(patronType);
					}
				}
			}
			return validPatronList;
		}

		/**
		 * @param actorType
		 * @return True if the given {@link ActorType} is associated with the {@link ActorPatronType}
		 *         under the current {@link ActorValidCategoryType}.
		 */
		public boolean isValidActorType(ActorType actorType) {
			if (mActorPatronTypeList == null) {
				return false;
			}

			boolean foundValid = false;
			ArrayList<ActorType> activeCategory;
			// Going through getActiveActorTypeList means an actor type matches only while it is
			// available for the store and only through a category whose flag is true; the loop
			// ends at the first category that contains it.
			for (int index = 0; (index < mActorPatronTypeList.length) && !foundValid; index += 1) {
				activeCategory = mActorPatronTypeList[index].getActiveActorTypeList();
				if ((activeCategory != null)
						&& activeCategory.contains(actorType)) {
					foundValid = true;
				}
			}
			return foundValid;
		}
	}
}
