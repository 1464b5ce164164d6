/*
 * Builds, once at class initialization, a lookup table that turns each ActorType constant into a
 * small case number. The array is sized from ActorType.values(), then the static block writes 1
 * through 175 into the slots at the ordinals of the listed constants, with one guarded store per
 * constant. A reader indexes the table with someConstant.ordinal() and gets that number, or 0 for
 * any constant the block did not reach. There are no methods or instance state; the only shared
 * state is the public array, and every write shown here happens inside the static block.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

// Lookup table from ActorType ordinals to switch case numbers; constants missing at runtime are skipped.
public abstract class ActorTypeSwitchMap {
    /**
     * The length is ActorType.values().length, taken at run time, so every ordinal of the loaded
     * enum is a valid index even if that enum has more or fewer constants than this block names.
     * Java zero-fills a new int array and no store below writes 0, so 0 is the entry for any
     * constant without a case number. The final modifier makes only the array reference constant;
     * its entries stay writable, so the mapping holds only while no code outside this block stores
     * into it.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType = new int[ActorType.values().length];

    static {
        // Each constant gets its own try, so a NoSuchFieldError abandons only that one store and
        // every later statement still runs. The error is raised when the loaded ActorType has no
        // constant of that name. Without the per-statement guard, one absent name would end the
        // static block with an error and leave the class unusable. Class initialization runs once
        // under the JVM's initialization lock, so code that reads the array after this class is
        // initialized sees every store made here.
        try {
            // ANGLER receives 1, the smallest number used. Numbering starts at 1 so that a real
            // case number never equals the array's default 0. If ANGLER's ordinal were 3, slot 3
            // would hold 1 after this line, and a lookup with ANGLER.ordinal() would yield 1.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ANGLER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Numbers follow the order of statements in this block, not ordinals.
            // BEACH_ELDERMAN_01 gets 2 because it is the second store, wherever it sits in the
            // enum. Reordering statements here renumbers constants, and any code that matches on
            // these numbers would then pick different branches.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_ELDERMAN_01.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_ELDERWOMAN_01.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_MAN_01.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_MAN_02.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_MAN_03.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_MAN_04.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_WOMAN_01.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_WOMAN_02.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_WOMAN_03.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BEACH_WOMAN_04.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            // BARTENDER takes 12, after the BEACH_ group's 2 through 11, even though its name
            // sorts before BEACH_. The number comes from position in this list, not from spelling
            // or ordinal.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BARTENDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The BIRD_FOLK_ group spans 13 through 22 in ten consecutive stores. Each number is a
            // literal, so inserting or removing a statement would not shift its neighbours'
            // numbers. It would only leave a gap, or give two constants the same value, until the
            // numbers were edited by hand.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_CHILD_01.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_GIRL_01.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_MAN_01.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_MAN_02.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_MAN_03.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_MAN_04.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_WOMAN_01.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_WOMAN_02.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_WOMAN_03.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BIRD_FOLK_WOMAN_04.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            // BOTANIST gets 23, closing the B names. A lookup for it is a single array read at
            // BOTANIST.ordinal(), so the cost is the same for every constant, whether it is first
            // or last in this list.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BOTANIST.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            // CAT_01 through CAT_05 take 24 to 28, and CAT_MASCOT takes 29. As with every entry,
            // the index comes from ordinal(), so the enum's order decides which slot is written
            // and this list decides the value stored in it.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_01.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_02.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_03.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_04.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_05.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CAT_MASCOT.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            // CH_NEW_YEAR_DOG (30) and CH_NEW_YEAR_RABBIT (31) come before CHICKEN (32), which
            // plain character order would put first. Code that matches on these values must use
            // the numbers as stored rather than derive them from names.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CH_NEW_YEAR_DOG.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CH_NEW_YEAR_RABBIT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CHICKEN.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CHILD_01.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.CLOCK_MAN.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.COWBOY.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The DESERT_ run fills 36 through 52. DESERT_BARTENDER's 36 is unrelated to
            // BARTENDER's 12, so a branch keyed on one number does not cover the other constant.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_BARTENDER.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_DANCER.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_IDOL.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_IDOL_TAVERN.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_INFORMANT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            // DESERT_MAN_BLOCK takes 41, ahead of DESERT_MAN_01 at 42. Within a family the
            // numbered variants need not start the run, so each constant's number must be read off
            // its own line.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_MAN_BLOCK.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_MAN_01.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_MAN_02.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_MAN_03.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_MAN_04.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_RICHMAN_01.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_RICHWOMAN_01.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_SOLDIER.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_WOMAN_01.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_WOMAN_02.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_WOMAN_03.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DESERT_WOMAN_04.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DRAGON_BRAVE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DRAGON_CONJURER.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DRAGON_SCHOLAR.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_PILOT.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Ordinals are unique within an enum, so no two stores in this block hit the same slot
            // and no later line overwrites an earlier one. If the same constant were named in two
            // statements, the later number would replace the earlier.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ELDERMAN_01.ordinal()] = 57;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ELDERWOMAN_01.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ELF_KNIGHT_01.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ELF_PRINCE.ordinal()] = 60;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FAMILIAR.ordinal()] = 61;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FIGHTER_FEMALE.ordinal()] = 62;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FIGHTER_INQUIRER.ordinal()] = 63;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FIGHTER_MALE.ordinal()] = 64;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FIGHTER_MASTER.ordinal()] = 65;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FLORIST.ordinal()] = 66;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FROG.ordinal()] = 67;
        } catch (NoSuchFieldError e) {
        }
        try {
            // Worked case: suppose the loaded ActorType had FROG but no FROG_02. Evaluating
            // ActorType.FROG_02 throws NoSuchFieldError before any index is computed, and the
            // catch swallows it, so no slot changes. FISHMAN on the next store still gets 69,
            // because every number is a literal rather than a running count.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FROG_02.ordinal()] = 68;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.FISHMAN.ordinal()] = 69;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GASKET.ordinal()] = 70;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GILDA.ordinal()] = 71;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GIRL_01.ordinal()] = 72;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GNOME.ordinal()] = 73;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The GOBLIN_ stores give 74 through 78. If the loaded enum had GOBLIN_A and GOBLIN_C
            // but not GOBLIN_B, their slots would hold 74 and 76, and no slot would hold 75.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GOBLIN_A.ordinal()] = 74;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GOBLIN_B.ordinal()] = 75;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GOBLIN_C.ordinal()] = 76;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GOBLIN_CHIEF.ordinal()] = 77;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GOBLIN_PALADIN.ordinal()] = 78;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GRANDMA.ordinal()] = 79;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GRUFF.ordinal()] = 80;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GUARD_01.ordinal()] = 81;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GUARD_02.ordinal()] = 82;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.GUARD_03.ordinal()] = 83;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.HARBOR_MASTER.ordinal()] = 84;
        } catch (NoSuchFieldError e) {
        }
        try {
            // IDOL and IDOL_TAVERN (85, 86) are numbered apart from DESERT_IDOL and
            // DESERT_IDOL_TAVERN (38, 39). Similar names share nothing here, and each constant's
            // slot is independent of every other slot.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.IDOL.ordinal()] = 85;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.IDOL_TAVERN.ordinal()] = 86;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.KID_SPARROW.ordinal()] = 87;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.KNIGHT_01.ordinal()] = 88;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.LIBRARY_CLERK.ordinal()] = 89;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.LUCAS.ordinal()] = 90;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.LUMBER.ordinal()] = 91;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAID_DOLL.ordinal()] = 92;
        } catch (NoSuchFieldError e) {
        }
        try {
            // MAN_01 through MAN_04 map to 93 through 96, distinct from BEACH_MAN_01 through
            // BEACH_MAN_04 at 4 through 7. Indexing by ordinal keeps these families apart even
            // though the names overlap.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAN_01.ordinal()] = 93;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAN_02.ordinal()] = 94;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAN_03.ordinal()] = 95;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAN_04.ordinal()] = 96;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MAYOR.ordinal()] = 97;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MERCHANT_GIRL.ordinal()] = 98;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MERCHANT_MAN.ordinal()] = 99;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The catch clause names NoSuchFieldError only. Any other error thrown while
            // evaluating a store escapes the static block, and initialization of this class then
            // fails. Later uses of the class then fail with NoClassDefFoundError instead of
            // reading a partly filled table.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MERGIRL.ordinal()] = 100;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.MERGIRL_MERMAID.ordinal()] = 101;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.NICK.ordinal()] = 102;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.NUTCRACKER_SOLDIER.ordinal()] = 103;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.OCTOPUS.ordinal()] = 104;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PIG.ordinal()] = 105;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PLAZA_ALCHEMIST.ordinal()] = 106;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PLAZA_EMPLOYEE_FEMALE.ordinal()] = 107;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PLAZA_EMPLOYEE_MALE.ordinal()] = 108;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PLAZA_HEAD.ordinal()] = 109;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RICHMAN_01.ordinal()] = 110;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RICHWOMAN_01.ordinal()] = 111;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RIVAL.ordinal()] = 112;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RIVAL_MAID_01.ordinal()] = 113;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RIVAL_MAID_02.ordinal()] = 114;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.RUNE_SMITH.ordinal()] = 115;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SANTA_ELDERMAN.ordinal()] = 116;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SCIENTIST.ordinal()] = 117;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SHADY_MERCHANT.ordinal()] = 118;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SHADY_TELLER_A.ordinal()] = 119;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SHADY_TELLER_B.ordinal()] = 120;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SHELL_GAME_BOY.ordinal()] = 121;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SPIRIT.ordinal()] = 122;
        } catch (NoSuchFieldError e) {
        }
        try {
            // SOLDIER_01 gets 123, after SPIRIT at 122, though SOLDIER sorts before SPIRIT. This
            // is one more case where list position, not name order, sets the value.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SOLDIER_01.ordinal()] = 123;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SOLDIER_02.ordinal()] = 124;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.STEWARD.ordinal()] = 125;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.STEWARD_02.ordinal()] = 126;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.STEWARD_03.ordinal()] = 127;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.SWEETIE.ordinal()] = 128;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.THIEF_MASTER.ordinal()] = 129;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.THIEF_MASTER_EVIL.ordinal()] = 130;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TINKERD.ordinal()] = 131;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TORRI.ordinal()] = 132;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TRIBESMAN_01 to _03 take 133 to 135, and the TRIBES_ entries continue at 136 to 139.
            // Numbers run without gaps through the whole block, so a new or edited line can be
            // checked by confirming its number is exactly one more than the line above.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBESMAN_01.ordinal()] = 133;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBESMAN_02.ordinal()] = 134;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBESMAN_03.ordinal()] = 135;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBES_ELDER.ordinal()] = 136;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBES_FISHING.ordinal()] = 137;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBES_MESSENGER.ordinal()] = 138;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TRIBES_SHAMAN.ordinal()] = 139;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TWIN_A.ordinal()] = 140;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.TWIN_B.ordinal()] = 141;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.UNCLE.ordinal()] = 142;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WANDERER.ordinal()] = 143;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIFE.ordinal()] = 144;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIFE_SPIRIT.ordinal()] = 145;
        } catch (NoSuchFieldError e) {
        }
        try {
            // WIZARD_FEMALE through WIZARD_RESTAT take 146 to 149. Because each store sits in its
            // own try, these four stay independent: an absent WIZARD_MALE would leave
            // WIZARD_MASTER still at 148.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIZARD_FEMALE.ordinal()] = 146;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIZARD_MALE.ordinal()] = 147;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIZARD_MASTER.ordinal()] = 148;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WIZARD_RESTAT.ordinal()] = 149;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WOMAN_01.ordinal()] = 150;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WOMAN_02.ordinal()] = 151;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WOMAN_03.ordinal()] = 152;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.WOMAN_04.ordinal()] = 153;
        } catch (NoSuchFieldError e) {
        }
        try {
            // After the W names end at WOMAN_04 (153), the list restarts with DWARF_01 at 154. A
            // new constant gets a number by appending a store with the next free value, 176 after
            // the last line, which leaves every existing number unchanged.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_01.ordinal()] = 154;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_02.ordinal()] = 155;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_03.ordinal()] = 156;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_04.ordinal()] = 157;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_CHIEF.ordinal()] = 158;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.DWARF_FORGER.ordinal()] = 159;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ACADEMY_MASTER, BERSERKER, JESTER and PRIEST_GREEN take 160 to 163 in that order.
            // They sit after the dwarf entries rather than under their initials, again because the
            // value is set by position in this list.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_MASTER.ordinal()] = 160;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.BERSERKER.ordinal()] = 161;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.JESTER.ordinal()] = 162;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.PRIEST_GREEN.ordinal()] = 163;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The ACADEMY_STUDENT_ entries run from 164 for MAN_01 to 169 for WOMAN_03. Each store
            // only writes an int into an existing slot, so none of them changes the array's
            // length.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_MAN_01.ordinal()] = 164;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_MAN_02.ordinal()] = 165;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_MAN_03.ordinal()] = 166;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_WOMAN_01.ordinal()] = 167;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_WOMAN_02.ordinal()] = 168;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_STUDENT_WOMAN_03.ordinal()] = 169;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_MAN_01.ordinal()] = 170;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_MAN_02.ordinal()] = 171;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_MAN_03.ordinal()] = 172;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_WOMAN_01.ordinal()] = 173;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_WOMAN_02.ordinal()] = 174;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ACADEMY_TUTOR_WOMAN_03 gets 175, the highest value. After initialization every entry
            // lies between 0 and 175, and each value from 1 to 175 belongs to at most one
            // constant. A reader choosing a branch from this table can rely on that range, with 0
            // meaning no number was assigned.
            $SwitchMap$com$gdi$beyondcode$brinolin$stage$actors$ActorType[ActorType.ACADEMY_TUTOR_WOMAN_03.ordinal()] = 175;
        } catch (NoSuchFieldError e) {
        }
    }
}
