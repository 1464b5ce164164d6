/*
 * Builds two int tables that turn the ordinal of an ActorType or ActorType.ActorGender constant
 * into a fixed case number, so switches over those enums can branch on a stable small int instead
 * of on ordinal positions, which shift when constants are reordered. Each table is sized from the
 * enum's current constant count, and each slot is written in its own try block, so a constant that
 * cannot be resolved at run time leaves its slot at zero and class initialization still completes.
 * A switch that reads a zero slot matches no case and falls to its default branch. Both tables are
 * filled once, when the JVM initializes this class, and the values() calls force ActorType to
 * initialize first. Callers index the tables with ordinal() and should treat the contents as
 * read-only.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

/**
 * Ordinal lookup tables used by switch statements over {@link ActorType} and {@link ActorType.ActorGender}.
 */
public abstract class ActorTypeSwitchMap {
	/**
	 * Gender table indexed by ActorGender ordinal: MALE maps to 1, FEMALE to 2, and any other
	 * constant keeps 0. For example, if MALE has ordinal 0 and FEMALE ordinal 1, the array holds
	 * {1, 2}, and a switch on FEMALE reads actorGenderMap[1], gets 2 and takes case 2.
	 */
	public static final int[] actorGenderMap;
	/**
	 * Type table indexed by ActorType ordinal, holding 1 through 179 in the order of the
	 * statements below, not in ordinal order. Each listed constant gets a distinct number, and a
	 * constant absent from the list keeps 0.
	 */
	public static final int[] actorTypeMap;
	
	static {
		// Sizing the array from values().length makes every ordinal of the loaded enum a valid
		// index, so ordinal() lookups cannot go out of bounds. Only the length of the returned
		// array is kept. Java zero-fills new int arrays, and that zero is the marker for a
		// constant with no case. Class initialization runs once under the JVM's initialization
		// lock, so any thread that uses the class afterwards sees the filled tables.
		actorGenderMap = new int[ActorType.ActorGender.values().length];
		// Each assignment has its own try because NoSuchFieldError is thrown when the enum found
		// at run time lacks a constant referenced here. Separate blocks make that error skip only
		// the one slot, whereas a single shared try would leave every later slot at zero. The
		// empty catch keeps initialization going. If the error escaped, initialization would fail
		// with ExceptionInInitializerError, and later uses of the class would throw
		// NoClassDefFoundError.
		try {
			// If MALE were missing at run time, this slot would stay 0 and a switch on any gender
			// with that ordinal would go to its default branch. FEMALE would still get 2 from the
			// next block.
			actorGenderMap[ActorType.ActorGender.MALE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorGenderMap[ActorType.ActorGender.FEMALE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {			
		}
		// This table is built the same way and does not depend on the gender table. If ActorType
		// gains constants that are not listed below, the array still has room for them, but their
		// slots stay 0 and switches send them to default.
		actorTypeMap = new int[ActorType.values().length];
		// Numbering starts at 1 because 0 means no case. CHAR_SELF gets 1, and each following
		// statement gets one more, up to 179. A constant added here should take the next unused
		// number, 180. The case labels of any switch reading this table must use the same numbers,
		// and reusing a number would make two constants land in the same case.
		try {
			actorTypeMap[ActorType.CHAR_SELF.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			actorTypeMap[ActorType.CHAR_NAME.ordinal()] = 2;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CHAR_ABBREV.ordinal()] = 3;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CHAR_LONG.ordinal()] = 4;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// The number here depends only on this statement's place in the sequence. If FAMILIAR
			// had ordinal 4, actorTypeMap[4] would become 5, whatever ordinals its neighbours
			// have.
			actorTypeMap[ActorType.FAMILIAR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAN_01.ordinal()] = 6;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAN_02.ordinal()] = 7;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAN_03.ordinal()] = 8;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAN_04.ordinal()] = 9;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_MAN_01.ordinal()] = 10;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_MAN_02.ordinal()] = 11;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_MAN_03.ordinal()] = 12;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_MAN_04.ordinal()] = 13;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_MAN_01.ordinal()] = 14;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_MAN_02.ordinal()] = 15;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_MAN_03.ordinal()] = 16;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_MAN_04.ordinal()] = 17;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_MAN_01.ordinal()] = 18;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_MAN_02.ordinal()] = 19;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_MAN_03.ordinal()] = 20;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_MAN_04.ordinal()] = 21;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_SOLDIER.ordinal()] = 22;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// Catching only NoSuchFieldError is enough here: ordinal() of a resolved constant is
			// always below values().length, so the index cannot overflow, and an int store cannot
			// fail in any other way.
			actorTypeMap[ActorType.FIGHTER_MALE.ordinal()] = 23;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GUARD_01.ordinal()] = 24;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GUARD_02.ordinal()] = 25;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GUARD_03.ordinal()] = 26;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.KNIGHT_01.ordinal()] = 27;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.LUCAS.ordinal()] = 28;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.LUMBER.ordinal()] = 29;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.NICK.ordinal()] = 30;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RUNE_SMITH.ordinal()] = 31;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SOLDIER_01.ordinal()] = 32;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SOLDIER_02.ordinal()] = 33;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// Reordering or deleting statements in this sequence renumbers every later constant.
			// Switches reading the table would then go to the wrong cases, so append new entries
			// rather than inserting them in the middle.
			actorTypeMap[ActorType.BEACH_WOMAN_01.ordinal()] = 34;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_WOMAN_02.ordinal()] = 35;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_WOMAN_03.ordinal()] = 36;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_WOMAN_04.ordinal()] = 37;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_WOMAN_01.ordinal()] = 38;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_WOMAN_02.ordinal()] = 39;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_WOMAN_03.ordinal()] = 40;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_WOMAN_04.ordinal()] = 41;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_IDOL.ordinal()] = 42;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_WOMAN_01.ordinal()] = 43;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_WOMAN_02.ordinal()] = 44;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_WOMAN_03.ordinal()] = 45;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_WOMAN_04.ordinal()] = 46;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.FIGHTER_FEMALE.ordinal()] = 47;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GILDA.ordinal()] = 48;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.IDOL.ordinal()] = 49;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TINKERD.ordinal()] = 50;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WIFE.ordinal()] = 51;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WOMAN_01.ordinal()] = 52;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WOMAN_02.ordinal()] = 53;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WOMAN_03.ordinal()] = 54;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WOMAN_04.ordinal()] = 55;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BARTENDER.ordinal()] = 56;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.COWBOY.ordinal()] = 57;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_RICHMAN_01.ordinal()] = 58;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_RICHWOMAN_01.ordinal()] = 59;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GASKET.ordinal()] = 60;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RICHMAN_01.ordinal()] = 61;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RICHWOMAN_01.ordinal()] = 62;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WIZARD_MALE.ordinal()] = 63;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WIZARD_FEMALE.ordinal()] = 64;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TORRI.ordinal()] = 65;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SWEETIE.ordinal()] = 66;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// The numbers say nothing about the constants' ordinals or their declaration order in
			// ActorType. Only the switches that read this table give the numbers meaning.
			actorTypeMap[ActorType.CHILD_01.ordinal()] = 67;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GIRL_01.ordinal()] = 68;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MERGIRL.ordinal()] = 69;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MERCHANT_GIRL.ordinal()] = 70;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_CHILD_01.ordinal()] = 71;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BIRD_FOLK_GIRL_01.ordinal()] = 72;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.KID_SPARROW.ordinal()] = 73;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_ELDERMAN_01.ordinal()] = 74;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BEACH_ELDERWOMAN_01.ordinal()] = 75;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ELDERMAN_01.ordinal()] = 76;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ELDERWOMAN_01.ordinal()] = 77;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBES_FISHING.ordinal()] = 78;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBES_SHAMAN.ordinal()] = 79;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBES_MESSENGER.ordinal()] = 80;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBESMAN_01.ordinal()] = 81;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBESMAN_02.ordinal()] = 82;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBESMAN_03.ordinal()] = 83;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_01.ordinal()] = 84;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_02.ordinal()] = 85;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_03.ordinal()] = 86;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_04.ordinal()] = 87;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_MAN_01.ordinal()] = 88;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_MAN_02.ordinal()] = 89;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_MAN_03.ordinal()] = 90;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_WOMAN_01.ordinal()] = 91;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_WOMAN_02.ordinal()] = 92;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_STUDENT_WOMAN_03.ordinal()] = 93;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_MAN_01.ordinal()] = 94;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_MAN_02.ordinal()] = 95;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_MAN_03.ordinal()] = 96;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_WOMAN_01.ordinal()] = 97;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_WOMAN_02.ordinal()] = 98;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_TUTOR_WOMAN_03.ordinal()] = 99;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// A missing constant leaves only its own slot at zero and does not shift the others.
			// If CAT_01 were absent, CAT_02 would still get 101, because each value is a literal
			// and not a running counter.
			actorTypeMap[ActorType.CAT_01.ordinal()] = 100;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CAT_02.ordinal()] = 101;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CAT_03.ordinal()] = 102;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CAT_04.ordinal()] = 103;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CAT_05.ordinal()] = 104;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CHICKEN.ordinal()] = 105;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// Constants with similar names are still separate entries: FROG_02 gets 106, and FROG,
			// further down, gets 166, so a switch must list each one in its own case.
			actorTypeMap[ActorType.FROG_02.ordinal()] = 106;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GNOME.ordinal()] = 107;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PIG.ordinal()] = 108;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SHELL_GAME_BOY.ordinal()] = 109;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WIZARD_RESTAT.ordinal()] = 110;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_PILOT.ordinal()] = 111;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_CHIEF.ordinal()] = 112;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DWARF_FORGER.ordinal()] = 113;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GRUFF.ordinal()] = 114;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GOBLIN_A.ordinal()] = 115;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GOBLIN_B.ordinal()] = 116;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GOBLIN_C.ordinal()] = 117;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GOBLIN_PALADIN.ordinal()] = 118;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAYOR.ordinal()] = 119;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SANTA_ELDERMAN.ordinal()] = 120;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.FLORIST.ordinal()] = 121;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GRANDMA.ordinal()] = 122;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MAID_DOLL.ordinal()] = 123;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RIVAL.ordinal()] = 124;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TRIBES_ELDER.ordinal()] = 125;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BOTANIST.ordinal()] = 126;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_BARTENDER.ordinal()] = 127;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_IDOL_TAVERN.ordinal()] = 128;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.FIGHTER_INQUIRER.ordinal()] = 129;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.FISHMAN.ordinal()] = 130;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.GOBLIN_CHIEF.ordinal()] = 131;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.IDOL_TAVERN.ordinal()] = 132;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.JESTER.ordinal()] = 133;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.LIBRARY_CLERK.ordinal()] = 134;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MERCHANT_MAN.ordinal()] = 135;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PLAZA_ALCHEMIST.ordinal()] = 136;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PLAZA_EMPLOYEE_FEMALE.ordinal()] = 137;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PLAZA_EMPLOYEE_MALE.ordinal()] = 138;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PLAZA_HEAD.ordinal()] = 139;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SPIRIT.ordinal()] = 140;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.STEWARD.ordinal()] = 141;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.STEWARD_02.ordinal()] = 142;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.STEWARD_03.ordinal()] = 143;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// The assigned number is unrelated to the name: WIFE_SPIRIT gets 144 while WIFE got
			// 51, and a switch on one does not match the other.
			actorTypeMap[ActorType.WIFE_SPIRIT.ordinal()] = 144;
		} catch (NoSuchFieldError e) {			
		}		
		try {
			actorTypeMap[ActorType.THIEF_MASTER.ordinal()] = 145;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SCIENTIST.ordinal()] = 146;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ANGLER.ordinal()] = 147;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DRAGON_BRAVE.ordinal()] = 148;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DRAGON_CONJURER.ordinal()] = 149;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DRAGON_SCHOLAR.ordinal()] = 150;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ACADEMY_MASTER.ordinal()] = 151;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.PRIEST_GREEN.ordinal()] = 152;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CLOCK_MAN.ordinal()] = 153;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.HARBOR_MASTER.ordinal()] = 154;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.OCTOPUS.ordinal()] = 155;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CH_NEW_YEAR_DOG.ordinal()] = 156;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CH_NEW_YEAR_RABBIT.ordinal()] = 157;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.BERSERKER.ordinal()] = 158;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.CAT_MASCOT.ordinal()] = 159;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_DANCER.ordinal()] = 160;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_INFORMANT.ordinal()] = 161;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.DESERT_MAN_BLOCK.ordinal()] = 162;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ELF_KNIGHT_01.ordinal()] = 163;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.ELF_PRINCE.ordinal()] = 164;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.FIGHTER_MASTER.ordinal()] = 165;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// FROG gets 166 here, which is separate from FROG_02's 106 above. Both slots are
			// filled, so each constant reaches its own case.
			actorTypeMap[ActorType.FROG.ordinal()] = 166;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.MERGIRL_MERMAID.ordinal()] = 167;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.NUTCRACKER_SOLDIER.ordinal()] = 168;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RIVAL_MAID_01.ordinal()] = 169;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.RIVAL_MAID_02.ordinal()] = 170;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SHADY_MERCHANT.ordinal()] = 171;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SHADY_TELLER_A.ordinal()] = 172;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.SHADY_TELLER_B.ordinal()] = 173;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.THIEF_MASTER_EVIL.ordinal()] = 174;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TWIN_A.ordinal()] = 175;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.TWIN_B.ordinal()] = 176;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.UNCLE.ordinal()] = 177;
		} catch (NoSuchFieldError e) {			
		}
		try {
			actorTypeMap[ActorType.WANDERER.ordinal()] = 178;
		} catch (NoSuchFieldError e) {			
		}
		try {
			// This is the last entry, so 179 is the highest value in the table. Any ActorType
			// constant not named in this sequence keeps 0. After this statement the initializer
			// ends, and the arrays keep these contents for the life of the class unless code
			// writes to their elements through the public fields.
			actorTypeMap[ActorType.WIZARD_MASTER.ordinal()] = 179;
		} catch (NoSuchFieldError e) {			
		}
	}


}
