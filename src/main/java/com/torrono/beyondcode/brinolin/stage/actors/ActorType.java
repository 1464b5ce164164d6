/*
 * Catalogs every actor the stage and dungeon scenes can show. Each constant pairs fixed data
 * (patron index, uniqueness flag, category, gender) with switch tables for action-bubble offset,
 * allowance, haggling, preferred element and talking distance. Constants written without arguments
 * go through the no-argument constructor, which gives them index Integer.MIN_VALUE and marks them
 * unique, so isActorTypeAvailable rejects them and getRandomRegularActor skips them.
 * getNewInstance is the factory: it fetches sprite and shadow regions from the stage assets or the
 * dungeon scene, then builds the matching actor class. Allowance and happiness read
 * StageParameter.instance and availability reads EventParameter.instance, so those singletons must
 * exist before these calls.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import game.GameContext;
import app.text.GameHelper;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

/**
 * Two kinds of constant are mixed here. Those with four arguments carry a patron index, and those
 * without use the no-argument constructor. Indices are not contiguous and are often shared, for
 * example MAN_01 to MAN_04 all use 4. Anything keyed by getIndex therefore treats such variants as
 * one patron. The highest index declared is 66, on the academy student women.
 */
public enum ActorType {
    /**
     * These character-related constants take no arguments, so their index is Integer.MIN_VALUE.
     * getActorName resolves them under the "actor_name_alch_" prefix instead of the plain
     * "actor_name_" prefix.
     */
    CHAR_SELF,
    CHAR_NAME,
    CHAR_ABBREV,
    CHAR_LONG,
    FATHER,
    FATHER_LONG,
    FAMILY_NAME,
    /**
     * CHILD_01 and GIRL_01 pass the availability test whenever a stage or dungeon accepts
     * HUMAN_CHILDREN. getRandomRegularActor still excludes both by name, so they only appear when
     * requested directly.
     */
    CHILD_01(0, false, ActorCategory.HUMAN_CHILDREN, ActorGender.MALE),
    ELDERMAN_01(1, false, ActorCategory.HUMAN_ELDERLY, ActorGender.MALE),
    ELDERWOMAN_01(2, false, ActorCategory.HUMAN_ELDERLY, ActorGender.FEMALE),
    GIRL_01(3, false, ActorCategory.HUMAN_CHILDREN, ActorGender.FEMALE),
    MAN_01(4, false, ActorCategory.HUMAN, ActorGender.MALE),
    /**
     * MAN_02 to MAN_04 reuse MAN_01's index 4, so getPatronHappiness returns the same value for
     * all four. The getInitialAllowance formula then yields equal allowances for them.
     */
    MAN_02(4, false, ActorCategory.HUMAN, ActorGender.MALE),
    MAN_03(4, false, ActorCategory.HUMAN, ActorGender.MALE),
    MAN_04(4, false, ActorCategory.HUMAN, ActorGender.MALE),
    RICHMAN_01(8, false, ActorCategory.HUMAN_NOBLE, ActorGender.MALE),
    RICHWOMAN_01(9, false, ActorCategory.HUMAN_NOBLE, ActorGender.FEMALE),
    TRIBESMAN_01(10, false, ActorCategory.TRIBESMAN, ActorGender.MALE),
    WOMAN_01(11, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    WOMAN_02(11, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    WOMAN_03(11, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    WOMAN_04(11, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    /**
     * FAMILIAR has no arguments of its own. getNewInstance builds a GruffActor with GRUFF's
     * sprites for an alchemist, and otherwise falls through to the FIGHTER_FEMALE case.
     */
    FAMILIAR,
    GRUFF,
    /**
     * Named patrons pass true for uniqueness. That keeps them out of getRandomRegularActor, and
     * isActorTypeAvailable gates most of them by a single EventParameter flag rather than by stage
     * category.
     */
    BARTENDER(15, true, ActorCategory.ELVES, ActorGender.MALE),
    BARTENDER_SHORT,
    CHICKEN,
    FIGHTER_MASTER,
    GASKET(16, true, ActorCategory.DWARF, ActorGender.MALE),
    GILDA(17, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    GRANDMA,
    GRANDMA_NAME,
    GUARD_01(18, true, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    GUARD_02(19, true, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    GUARD_03(20, true, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    IDOL(21, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    IDOL_TAVERN,
    LUCAS(22, true, ActorCategory.HUMAN, ActorGender.MALE),
    MAYOR,
    NICK(23, true, ActorCategory.HUMAN, ActorGender.MALE),
    PIG,
    RIVAL(24, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    STEWARD,
    SWEETIE(25, true, ActorCategory.HUMAN_CHILDREN, ActorGender.FEMALE),
    TINKERD(26, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    TORRI(27, true, ActorCategory.HUMAN_CHILDREN, ActorGender.MALE),
    UNCLE,
    UNCLE_NAME,
    LUMBER(28, true, ActorCategory.HUMAN, ActorGender.MALE),
    WANDERER,
    THIEF_MASTER,
    THIEF_MASTER_EVIL,
    TRIBES_ELDER,
    TRIBES_MESSENGER,
    TRIBES_SHAMAN,
    /**
     * TRIBESMAN_02 and TRIBESMAN_03 are declared FEMALE and share index 29. A gender filter of
     * FEMALE in getRandomRegularActor can therefore return them.
     */
    TRIBESMAN_02(29, false, ActorCategory.TRIBESMAN, ActorGender.FEMALE),
    TRIBESMAN_03(29, false, ActorCategory.TRIBESMAN, ActorGender.FEMALE),
    TWIN_A,
    TWIN_B,
    /**
     * SOLDIER_01 and SOLDIER_02 share index 31. getNewInstance builds the same Soldier01Actor
     * class for both, each with the regions looked up for its own constant.
     */
    SOLDIER_01(31, false, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    SOLDIER_02(31, false, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    /**
     * The wizards are declared HUMAN, but isActorTypeAvailable tests HUMAN_WIZARD for them. A
     * random pick must therefore satisfy both categories for the stage.
     */
    WIZARD_FEMALE(33, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    WIZARD_MALE(34, false, ActorCategory.HUMAN, ActorGender.MALE),
    WIZARD_MASTER,
    MALEVALICE,
    TRIBES_WARRIOR,
    STEWARD_02,
    FLORIST,
    HAT,
    /**
     * The fighters are declared HUMAN, while availability tests HUMAN_FIGHTER.
     * getRandomRegularActor also checks the declared category, so the stage must accept both
     * HUMAN_FIGHTER and HUMAN before a fighter is picked.
     */
    FIGHTER_MALE(35, false, ActorCategory.HUMAN, ActorGender.MALE),
    FIGHTER_FEMALE(36, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    KNIGHT_01(37, false, ActorCategory.HUMAN_SOLDIER, ActorGender.MALE),
    /**
     * WIFE is the only constant with arguments that passes null category and gender.
     * getActorGender reports MALE for it, while getActorCategory returns null as is.
     */
    WIFE(38, true, null, null),
    MERGIRL(39, true, ActorCategory.HUMAN_CHILDREN, ActorGender.FEMALE),
    MERGIRL_MERMAID,
    DRAGON_WISE,
    DRAGON_BRAVE,
    DRAGON_SCHOLAR,
    DRAGON_POET,
    DRAGON_CONJURER,
    DRAGON_PROPHET,
    FROG,
    FROG_02,
    COWBOY(40, true, ActorCategory.HUMAN, ActorGender.MALE),
    CAT_MASCOT,
    SHADY_MERCHANT,
    GNOME,
    DREAM_QUEEN,
    MAID_DOLL,
    NUTCRACKER_SOLDIER,
    SANTA_ELDERMAN,
    WIZARD_RESTAT,
    FIGHTER_INQUIRER,
    CH_NEW_YEAR_DOG,
    WIFE_SPIRIT,
    STEWARD_03,
    OCTOPUS,
    BEACH_MAN_01(41, false, ActorCategory.BEACH_HUMAN, ActorGender.MALE),
    BEACH_MAN_02(41, false, ActorCategory.BEACH_HUMAN, ActorGender.MALE),
    BEACH_MAN_03(41, false, ActorCategory.BEACH_HUMAN, ActorGender.MALE),
    BEACH_MAN_04(41, false, ActorCategory.BEACH_HUMAN, ActorGender.MALE),
    BEACH_WOMAN_01(42, false, ActorCategory.BEACH_HUMAN, ActorGender.FEMALE),
    BEACH_WOMAN_02(42, false, ActorCategory.BEACH_HUMAN, ActorGender.FEMALE),
    BEACH_WOMAN_03(42, false, ActorCategory.BEACH_HUMAN, ActorGender.FEMALE),
    BEACH_WOMAN_04(42, false, ActorCategory.BEACH_HUMAN, ActorGender.FEMALE),
    BEACH_ELDERMAN_01(43, false, ActorCategory.BEACH_HUMAN_ELDERLY, ActorGender.MALE),
    BEACH_ELDERWOMAN_01(44, false, ActorCategory.BEACH_HUMAN_ELDERLY, ActorGender.FEMALE),
    DESERT_MAN_01(45, false, ActorCategory.DESERT_HUMAN, ActorGender.MALE),
    DESERT_MAN_02(45, false, ActorCategory.DESERT_HUMAN, ActorGender.MALE),
    DESERT_MAN_03(45, false, ActorCategory.DESERT_HUMAN, ActorGender.MALE),
    DESERT_MAN_04(45, false, ActorCategory.DESERT_HUMAN, ActorGender.MALE),
    DESERT_WOMAN_01(46, false, ActorCategory.DESERT_HUMAN, ActorGender.FEMALE),
    DESERT_WOMAN_02(46, false, ActorCategory.DESERT_HUMAN, ActorGender.FEMALE),
    DESERT_WOMAN_03(46, false, ActorCategory.DESERT_HUMAN, ActorGender.FEMALE),
    DESERT_WOMAN_04(46, false, ActorCategory.DESERT_HUMAN, ActorGender.FEMALE),
    DESERT_RICHMAN_01(47, false, ActorCategory.DESERT_HUMAN_NOBLE, ActorGender.MALE),
    DESERT_RICHWOMAN_01(48, false, ActorCategory.DESERT_HUMAN_NOBLE, ActorGender.FEMALE),
    DESERT_SOLDIER(49, false, ActorCategory.DESERT_HUMAN_SOLDIER, ActorGender.MALE),
    /**
     * DESERT_IDOL is unique with a DESERT_HUMAN category. Its availability depends only on
     * isDESERT_IDOLAvailable, not on the stage or dungeon.
     */
    DESERT_IDOL(50, true, ActorCategory.DESERT_HUMAN, ActorGender.FEMALE),
    DESERT_IDOL_TAVERN,
    MERCHANT_GIRL(51, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    RUNE_SMITH(52, true, ActorCategory.HUMAN, ActorGender.FEMALE),
    BIRD_FOLK_MAN_01(53, false, ActorCategory.BIRDMAN, ActorGender.MALE),
    BIRD_FOLK_MAN_02(53, false, ActorCategory.BIRDMAN, ActorGender.MALE),
    BIRD_FOLK_MAN_03(53, false, ActorCategory.BIRDMAN, ActorGender.MALE),
    BIRD_FOLK_MAN_04(53, false, ActorCategory.BIRDMAN, ActorGender.MALE),
    BIRD_FOLK_WOMAN_01(54, false, ActorCategory.BIRDMAN, ActorGender.FEMALE),
    BIRD_FOLK_WOMAN_02(54, false, ActorCategory.BIRDMAN, ActorGender.FEMALE),
    BIRD_FOLK_WOMAN_03(54, false, ActorCategory.BIRDMAN, ActorGender.FEMALE),
    BIRD_FOLK_WOMAN_04(54, false, ActorCategory.BIRDMAN, ActorGender.FEMALE),
    BIRD_FOLK_CHILD_01(55, false, ActorCategory.BIRDMAN_CHILDREN, ActorGender.MALE),
    BIRD_FOLK_GIRL_01(56, false, ActorCategory.BIRDMAN_CHILDREN, ActorGender.FEMALE),
    /**
     * KID_SPARROW is a unique BIRDMAN_CHILDREN patron. Availability is gated by the adult birdman
     * flag and tested against the BIRDMAN category, not BIRDMAN_CHILDREN.
     */
    KID_SPARROW(57, true, ActorCategory.BIRDMAN_CHILDREN, ActorGender.MALE),
    BOTANIST,
    DESERT_BARTENDER,
    DESERT_DANCER,
    DESERT_INFORMANT,
    DESERT_MAN_BLOCK,
    FISHMAN,
    GOBLIN_A,
    GOBLIN_B,
    GOBLIN_C,
    GOBLIN_CHIEF,
    HARBOR_MASTER,
    MERCHANT_MAN,
    PLAZA_ALCHEMIST,
    PLAZA_HEAD,
    PLAZA_EMPLOYEE_MALE,
    PLAZA_EMPLOYEE_FEMALE,
    SHADY_TELLER_A,
    SHADY_TELLER_B,
    SHELL_GAME_BOY,
    LIBRARY_CLERK,
    DWARF_PILOT,
    CAT_01,
    CAT_02,
    CAT_03,
    CAT_04,
    CAT_05,
    /**
     * The elf and rival-maid constants carry indices but have no case in isActorTypeAvailable.
     * They report unavailable, and getRandomRegularActor never picks ELF_KNIGHT_01 or the maids
     * despite their non-unique flag.
     */
    ELF_PRINCE(58, true, ActorCategory.ELVES, ActorGender.MALE),
    ELF_KNIGHT_01(59, false, ActorCategory.ELVES, ActorGender.MALE),
    RIVAL_MAID_01(60, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    RIVAL_MAID_02(61, false, ActorCategory.HUMAN, ActorGender.FEMALE),
    SPIRIT,
    SCIENTIST,
    CH_NEW_YEAR_RABBIT,
    TRIBES_FISHING,
    ANGLER,
    DWARF_01(62, false, ActorCategory.DWARF, ActorGender.MALE),
    DWARF_02(62, false, ActorCategory.DWARF, ActorGender.MALE),
    DWARF_03(62, false, ActorCategory.DWARF, ActorGender.MALE),
    DWARF_04(62, false, ActorCategory.DWARF, ActorGender.MALE),
    ACADEMY_TUTOR_MAN_01(63, false, ActorCategory.ACADEMY_HUMAN, ActorGender.MALE),
    ACADEMY_TUTOR_MAN_02(63, false, ActorCategory.ACADEMY_HUMAN, ActorGender.MALE),
    ACADEMY_TUTOR_MAN_03(63, false, ActorCategory.ACADEMY_HUMAN, ActorGender.MALE),
    ACADEMY_TUTOR_WOMAN_01(64, false, ActorCategory.ACADEMY_HUMAN, ActorGender.FEMALE),
    ACADEMY_TUTOR_WOMAN_02(64, false, ActorCategory.ACADEMY_HUMAN, ActorGender.FEMALE),
    ACADEMY_TUTOR_WOMAN_03(64, false, ActorCategory.ACADEMY_HUMAN, ActorGender.FEMALE),
    ACADEMY_STUDENT_MAN_01(65, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.MALE),
    ACADEMY_STUDENT_MAN_02(65, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.MALE),
    ACADEMY_STUDENT_MAN_03(65, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.MALE),
    ACADEMY_STUDENT_WOMAN_01(66, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.FEMALE),
    ACADEMY_STUDENT_WOMAN_02(66, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.FEMALE),
    ACADEMY_STUDENT_WOMAN_03(66, false, ActorCategory.ACADEMY_CHILDREN, ActorGender.FEMALE),
    DWARF_CHIEF,
    DWARF_FORGER,
    ACADEMY_MASTER,
    JESTER,
    BERSERKER,
    PRIEST_GREEN,
    GOBLIN_PALADIN,
    /**
     * The semicolon ends the constant list. Fields, nested enums and methods follow.
     */
    CLOCK_MAN;

    /**
     * With only two values and getActorGender never returning null, the default branches of the
     * gender string helpers cannot be reached through the public methods.
     */
    public static enum ActorGender {
        MALE,
        FEMALE;
    }

    /**
     * HUMAN_FIGHTER and HUMAN_WIZARD are assigned to no constant. They appear only as the
     * categories tested in isActorTypeAvailable for the fighter and wizard groups.
     */
    public static enum ActorCategory {
        ACADEMY_HUMAN,
        ACADEMY_CHILDREN,
        BEACH_HUMAN,
        BEACH_HUMAN_ELDERLY,
        BIRDMAN,
        BIRDMAN_CHILDREN,
        DESERT_HUMAN,
        DESERT_HUMAN_NOBLE,
        DESERT_HUMAN_SOLDIER,
        DWARF,
        ELVES,
        HUMAN,
        HUMAN_CHILDREN,
        HUMAN_ELDERLY,
        HUMAN_NOBLE,
        HUMAN_SOLDIER,
        HUMAN_FIGHTER,
        HUMAN_WIZARD,
        TRIBESMAN;
    }

    /**
     * Used by getTalkingDistance for every constant and direction that has no specific override.
     */
    private static final float DEFAULT_TALKING_DISTANCE    = 24f;

    /**
     * Key into per-patron state in StageParameter. Integer.MIN_VALUE marks a non-patron, and any
     * negative value makes isActorTypeAvailable return false immediately.
     */
    private final int mIndex;
    /**
     * True for named patrons and for every no-argument constant. getRandomRegularActor drops any
     * constant with this flag set.
     */
    private final boolean mIsPatronUnique;

    /**
     * May be null: WIFE and all no-argument constants have no category. Callers of
     * getActorCategory must accept null, and StageType.isActorCategoryCompatible is handed it
     * during random selection.
     */
    private final ActorCategory mActorCategory;
    /**
     * May be null. Read it only through getActorGender, which maps null to MALE before the private
     * switch helpers see it, since switching on a null enum throws.
     */
    private final ActorGender mActorGender;

    /**
     * Used by every constant declared without parentheses.
     */
    private ActorType() {
        // Integer.MIN_VALUE loses to every real index in getMaxActorTypeIndex and fails the index
        // check in isActorTypeAvailable. True removes the constant from random regular selection.
        this(Integer.MIN_VALUE, true, null, null);
    }

    /**
     * Stores the values unchecked. Duplicate indices are allowed and mean shared patron state.
     */
    private ActorType(final int index, final boolean isPatronUnique, final ActorCategory actorCategory, final ActorGender actorGender) {
        this.mIndex = index;
        this.mIsPatronUnique = isPatronUnique;

        this.mActorCategory = actorCategory;
        this.mActorGender = actorGender;
    }

    /**
     * Linear scan over values() that returns the largest index. With the constants above it
     * returns 66, so a table indexed by getIndex needs 67 slots to cover all patrons.
     */
    public static int getMaxActorTypeIndex() {
        // Starting at Integer.MIN_VALUE lets any real index win. No-argument constants hold
        // exactly this value and never raise the maximum.
        int maxIndex = Integer.MIN_VALUE;

        for (final ActorType actorType: ActorType.values()) {
            if (actorType.getIndex() > maxIndex) {
                maxIndex = actorType.getIndex();
            }
        }
        return maxIndex;
    }

    /**
     * Picks a random non-unique patron that fits the stage and an optional gender filter. Each
     * candidate gets weight 50, so the draw is uniform, and it returns null when nothing
     * qualifies. Candidates must pass isActorTypeAvailable for the stage (dungeon null), and the
     * stage must accept their declared category. CHILD_01 and GIRL_01 are always excluded. With
     * stageTypeIn null, a random stage type is drawn once and used for both checks.
     */
    public static ActorType getRandomRegularActor(final ActorGender actorGender, StageType stageTypeIn) {
        final ArrayList<Integer> weightedValueList = new ArrayList<>();
        final ArrayList<ActorType> actorTypeList = new ArrayList<>();
        StageType stageType = stageTypeIn;
        // The replacement stage is kept in the local, so the availability test and the category
        // test judge the same stage.
        if (stageType == null) {
            stageType = StageType.getRandomStageType();
        }
        // Running total of the weights, passed to pickWeightedIndex together with the
        // per-candidate list.
        int maxValue = 0;
        for (final ActorType actorType: ActorType.values()) {
            // Filter order matters little for the result, but isPatronUnique comes first and skips
            // the availability lookup for named and no-argument constants. Passing null for the
            // dungeon means only the stage can satisfy the category tests inside
            // isActorTypeAvailable.
            if (!actorType.isPatronUnique() && actorType.isActorTypeAvailable(stageType, null)
                    && (actorGender == null || actorType.getActorGender() == actorGender)
                    && stageType.isActorCategoryCompatible(actorType.getActorCategory())
                    && actorType != ActorType.CHILD_01 && actorType != ActorType.GIRL_01) {
                // Every survivor adds 50. With 6 candidates the total is 300 and the weight list
                // is six 50s, so each has a one-in-six chance. The weight list and actorTypeList
                // grow together, so their positions line up.
                maxValue += 50;
                weightedValueList.add(50);
                actorTypeList.add(actorType);
            }
        }

        // The index from pickWeightedIndex is taken into actorTypeList, which matches the weight
        // list position by position. An empty candidate set yields null, which callers must
        // handle.
        if (actorTypeList.size() > 0) {
            return actorTypeList.get(CommonUtils.pickWeightedIndex(maxValue, weightedValueList));
        } else {
            return null;
        }
    }

    /**
     * Returns a per-type vertical offset for the action bubble, widened from int to float. Several
     * case groups return the same 14 separately, which does not change the result. Any constant
     * not listed returns 0. For example, CAT_03 gives 76, OCTOPUS 80 and GNOME 60, while MAN_01 is
     * not listed and gets 0 even though MAN_02 to MAN_04 get 14.
     */
    public float getActionBubbleAdjustmentY() {
        switch (this) {
            case BEACH_MAN_01:
            case BEACH_MAN_02:
            case BEACH_MAN_04:
                return 14;
            case BIRD_FOLK_MAN_01:
            case BIRD_FOLK_MAN_04:
                return 14;
            case BEACH_ELDERMAN_01:
            case BEACH_ELDERWOMAN_01:
                return 14;
            case JESTER:
                return 14;
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                return 14;
            case MAN_02:
            case MAN_03:
            case MAN_04:
            case IDOL:
            case TINKERD:
            case WIFE:
            case WOMAN_01:
            case WOMAN_02:
            case WOMAN_03:
            case WOMAN_04:
            case FIGHTER_FEMALE:
            case FIGHTER_MALE:
            case LUCAS:
            case RUNE_SMITH:
            case DESERT_MAN_01:
            case DESERT_MAN_02:
            case DESERT_MAN_03:
            case DESERT_MAN_04:
            case DESERT_SOLDIER:
            case BEACH_WOMAN_01:
            case BEACH_WOMAN_04:
            case DESERT_IDOL:
            case DESERT_WOMAN_01:
            case DESERT_WOMAN_02:
            case DESERT_WOMAN_03:
            case DESERT_WOMAN_04:
            case COWBOY:
            case DESERT_RICHMAN_01:
            case BOTANIST:
            case DESERT_BARTENDER:
            case DESERT_IDOL_TAVERN:
            case FIGHTER_INQUIRER:
            case FISHMAN:
            case GOBLIN_CHIEF:
            case IDOL_TAVERN:
            case LIBRARY_CLERK:
            case MERCHANT_MAN:
            case PLAZA_ALCHEMIST:
            case PLAZA_EMPLOYEE_FEMALE:
            case PLAZA_EMPLOYEE_MALE:
            case PLAZA_HEAD:
            case SPIRIT:
            case STEWARD:
            case STEWARD_02:
            case STEWARD_03:
            case WIFE_SPIRIT:
            case THIEF_MASTER:
            case SCIENTIST:
            case ANGLER:
            case DRAGON_BRAVE:
            case DRAGON_CONJURER:
            case DRAGON_SCHOLAR:
            case ACADEMY_MASTER:
            case PRIEST_GREEN:
            case CLOCK_MAN:
                return 14;
            // Smallest non-zero offset, for BEACH_MAN_03, LUMBER and the two wizards.
            case BEACH_MAN_03:
            case LUMBER:
            case WIZARD_FEMALE:
            case WIZARD_MALE:
                return 4;
            case RIVAL:
            case GILDA:
            case GRANDMA:
            case MAID_DOLL:
            case TRIBES_ELDER:
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
            case FLORIST:
            case BEACH_WOMAN_03:
            case GUARD_01:
                return 26;
            case HARBOR_MASTER:
            case BEACH_WOMAN_02:
            case BIRD_FOLK_WOMAN_01:
            case BIRD_FOLK_WOMAN_02:
            case BIRD_FOLK_WOMAN_03:
            case BIRD_FOLK_WOMAN_04:
                return 6;
            case ELDERMAN_01:
            case ELDERWOMAN_01:
            case SANTA_ELDERMAN:
            case TRIBES_SHAMAN:
            case TRIBES_MESSENGER:
            case TRIBESMAN_01:
            case TRIBESMAN_02:
            case TRIBESMAN_03:
            case DWARF_PILOT:
            case DWARF_CHIEF:
            case DWARF_FORGER:
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
            case GOBLIN_A:
            case GOBLIN_B:
            case GOBLIN_C:
            case GOBLIN_PALADIN:
            case GRUFF:
            case MAYOR:
            case GASKET:
            case TRIBES_FISHING:
                return 36;
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
            case KID_SPARROW:
            case CHILD_01:
            case MERCHANT_GIRL:
            case MERGIRL:
            case GIRL_01:
            case SHELL_GAME_BOY:
            case SWEETIE:
            case TORRI:
            case PIG:
            case WIZARD_RESTAT:
                return 40;
            case GNOME:
                return 60;
            case CHICKEN:
                return 76;
            case CAT_01:
            case CAT_02:
            case CAT_03:
            case CAT_04:
            case CAT_05:
                return 76;
            case FROG_02:
                return 76;
            case OCTOPUS:
                return 80;
            // Unlisted constants leave the switch here and reach the 0 below.
            default:
                break;
        }
        return 0;
    }

    /**
     * Raw stored category; null for WIFE and every no-argument constant.
     */
    public ActorCategory getActorCategory() {
        return this.mActorCategory;
    }

    /**
     * Null-safe gender: constants without a stored gender are reported as MALE. getAdjective,
     * getNickName and getPronoun rely on this, because their switches would throw on null.
     */
    public ActorGender getActorGender() {
        return this.mActorGender == null ? ActorGender.MALE : this.mActorGender;
    }

    /**
     * Builds a string-resource name from a prefix and the constant's name, then resolves it
     * through GameHelper. GUARD_01, for example, looks up "actor_name_GUARD_01". The player-linked
     * constants and FAMILIAR use "actor_name_alch_", so FAMILIAR looks up
     * "actor_name_alch_FAMILIAR" whatever otherClass is.
     */
    public String getActorName(final CharacterClass otherClass) {
            switch (this) {
                case CHAR_SELF:
                case CHAR_NAME:
                case CHAR_ABBREV:
                case CHAR_LONG:
                case FAMILIAR:
                    if (otherClass == CharacterClass.ALCHEMIST) {
                        return GameHelper.getStringByName("actor_name_alch_" + this);
                    } else {
                        return GameHelper.getStringByName("actor_name_alch_" + this);
                    }
                // Enum string concatenation uses the constant name, so renaming a constant changes
                // the resource key it needs.
                default:
                    return GameHelper.getStringByName("actor_name_" + this);
            }
    }

    /**
     * Gender-dependent possessive string for this actor, with null gender resolved to MALE first.
     */
    public String getAdjective() {
        return getAdjective(getActorGender());
    }

    /**
     * The raw index, including Integer.MIN_VALUE for non-patrons; check it is non-negative before
     * using it as a table slot.
     */
    public int getIndex() {
        return this.mIndex;
    }

    /**
     * Starting money for a patron: a group rate times current patron happiness plus a group base.
     * Happiness comes from StageParameter through the index, so variants sharing an index get
     * equal allowances. For example, MAN_01 at happiness 10 gets 30*10+1250 = 1550. Constants not
     * listed, such as ELF_PRINCE or RIVAL, return 0 without reading happiness.
     */
    public int getInitialAllowance() {
        switch (this) {
            case GIRL_01:
            case MERGIRL:
            case TORRI:
            case SWEETIE:
            case MERCHANT_GIRL:
            case KID_SPARROW:
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
            case CHILD_01:
                // Children group: rate 15, base 750. At happiness 4 this is 60+750 = 810.
                return (15 * this.getPatronHappiness()) + 750;
            case TRIBES_FISHING:
            case TRIBES_SHAMAN:
            case TRIBES_MESSENGER:
            case TRIBESMAN_01:
            case TRIBESMAN_02:
            case TRIBESMAN_03:
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
            case ELDERMAN_01:
            case ELDERWOMAN_01:
            case BEACH_ELDERMAN_01:
            case BEACH_ELDERWOMAN_01:
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
                // Tribes, students, elders and dwarves: rate 80, base 1000. Happiness 5 gives
                // 1400.
                return (80 * this.getPatronHappiness()) + 1000;
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                // Tutors: rate 120, base 1500. Happiness 5 gives 2100.
                return (120 * this.getPatronHappiness()) + 1500;
            case WIZARD_FEMALE:
            case WIZARD_MALE:
            case BARTENDER:
            case COWBOY:
            case GASKET:
            case RICHMAN_01:
            case RICHWOMAN_01:
            case DESERT_RICHMAN_01:
            case DESERT_RICHWOMAN_01:
                // Wizards, nobles and a few named patrons: the highest base of 3000 with rate 75.
                // Happiness 5 gives 3375.
                return (75 * this.getPatronHappiness()) + 3000;
            case MAN_01:
            case MAN_02:
            case MAN_03:
            case MAN_04:
            case BEACH_MAN_01:
            case BEACH_MAN_02:
            case BEACH_MAN_03:
            case BEACH_MAN_04:
            case BIRD_FOLK_MAN_01:
            case BIRD_FOLK_MAN_02:
            case BIRD_FOLK_MAN_03:
            case BIRD_FOLK_MAN_04:
            case DESERT_MAN_01:
            case DESERT_MAN_02:
            case DESERT_MAN_03:
            case DESERT_MAN_04:
                // Common men across regions: rate 30, base 1250.
                return (30 * this.getPatronHappiness()) + 1250;
            case LUCAS:
            case LUMBER:
            case NICK:
            case RUNE_SMITH:
            case FIGHTER_MALE:
            case KNIGHT_01:
            case SOLDIER_01:
            case SOLDIER_02:
            case GUARD_01:
            case GUARD_02:
            case GUARD_03:
            case DESERT_SOLDIER:
                return (45 * this.getPatronHappiness()) + 1500;
            case BEACH_WOMAN_01:
            case BEACH_WOMAN_02:
            case BEACH_WOMAN_03:
            case BEACH_WOMAN_04:
            case BIRD_FOLK_WOMAN_01:
            case BIRD_FOLK_WOMAN_02:
            case BIRD_FOLK_WOMAN_03:
            case BIRD_FOLK_WOMAN_04:
            case WIFE:
            case WOMAN_01:
            case WOMAN_02:
            case WOMAN_03:
            case WOMAN_04:
            case IDOL:
            case TINKERD:
            case GILDA:
            case FIGHTER_FEMALE:
            case DESERT_IDOL:
            case DESERT_WOMAN_01:
            case DESERT_WOMAN_02:
            case DESERT_WOMAN_03:
            case DESERT_WOMAN_04:
                return (50 * this.getPatronHappiness()) + 2000;
            // Every other constant, including unique ones with no case, reaches the 0 below.
            default:
                break;
        }
        return 0;
    }

    /**
     * Factory for a scene actor. It looks up the sprite and shadow regions for this constant by
     * scene type, then builds the subclass chosen by the switch. Every path assigns a new object,
     * so the result is never null. Constants without a case, such as DRAGON_WISE or CHAR_SELF,
     * become a Woman04Actor using their own regions. The two trailing integers differ per class,
     * and some constructors take none.
     */
    public ActorAbstract getNewInstance(final float actorX, final float actorY, final SceneType type, final SceneContext sceneContext) {
        ActorAbstract gameNodeType = null;

        TiledTextureRegion tiledTextureRegion = null;
        TiledTextureRegion shadowTextureRegion = null;

        // Only the stage branch can set this, so dungeon actors and actors in any other scene are
        // built with it false.
        boolean usesDarkSkin = false;

        // Reads GameContext.instance.stageAssets, so the stage assets must be loaded before stage
        // actors are created.
        if (type == SceneType.STAGE) {
            tiledTextureRegion = GameContext.instance.stageAssets.actorManager.getRegion(this);
            shadowTextureRegion = GameContext.instance.stageAssets.actorManager.getShadowRegion(this);
            usesDarkSkin = GameContext.instance.stageAssets.isDarkStage();
        } else if (type == SceneType.DUNGEON) {
            tiledTextureRegion = DungeonScene.instance.actorProp.actorSprite.getRegion(this);
            shadowTextureRegion = DungeonScene.instance.actorProp.actorSprite.getShadowRegion(this);
        }

        // The regions above were fetched for this constant. A case that builds another class, or
        // falls through, still hands over this constant's regions unless it replaces them, as
        // FAMILIAR does for the alchemist.
        switch (this) {
            case ACADEMY_MASTER:
                gameNodeType = new AcademyMasterActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_MAN_01:
                gameNodeType = new AcademyStudentMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_MAN_02:
                gameNodeType = new AcademyStudentMan02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_MAN_03:
                gameNodeType = new AcademyStudentMan03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_WOMAN_01:
                gameNodeType = new AcademyStudentWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_WOMAN_02:
                gameNodeType = new AcademyStudentWoman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_STUDENT_WOMAN_03:
                gameNodeType = new AcademyStudentWoman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_TUTOR_MAN_01:
                gameNodeType = new AcademyTutorMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_TUTOR_MAN_02:
                gameNodeType = new AcademyTutorMan02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_TUTOR_MAN_03:
                gameNodeType = new AcademyTutorMan03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_TUTOR_WOMAN_01:
                gameNodeType = new AcademyTutorWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ACADEMY_TUTOR_WOMAN_02:
                gameNodeType = new AcademyTutorWoman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case ACADEMY_TUTOR_WOMAN_03:
                gameNodeType = new AcademyTutorWoman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ANGLER:
                gameNodeType = new AnglerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BARTENDER:
                gameNodeType = new BartenderActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_ELDERMAN_01:
                gameNodeType = new BeachElderMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_ELDERWOMAN_01:
                gameNodeType = new BeachElderWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_MAN_01:
                gameNodeType = new BeachMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_MAN_02:
                gameNodeType = new BeachMan02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_MAN_03:
                gameNodeType = new BeachMan03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case BEACH_MAN_04:
                gameNodeType = new BeachMan04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_WOMAN_01:
                gameNodeType = new BeachWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_WOMAN_02:
                gameNodeType = new BeachWoman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_WOMAN_03:
                gameNodeType = new BeachWoman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BEACH_WOMAN_04:
                gameNodeType = new BeachWoman04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BERSERKER:
                gameNodeType = new BerserkerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_CHILD_01:
                gameNodeType = new BirdFolkChild01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_GIRL_01:
                gameNodeType = new BirdFolkGirl01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_MAN_01:
                gameNodeType = new BirdFolkMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_MAN_02:
                gameNodeType = new BirdFolkMan02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_MAN_03:
                gameNodeType = new BirdFolkMan03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_MAN_04:
                gameNodeType = new BirdFolkMan04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_WOMAN_01:
                gameNodeType = new BirdFolkWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_WOMAN_02:
                gameNodeType = new BirdFolkWoman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_WOMAN_03:
                gameNodeType = new BirdFolkWoman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BIRD_FOLK_WOMAN_04:
                gameNodeType = new BirdFolkWoman04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case BOTANIST:
                gameNodeType = new BotanistActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case CAT_01:
                gameNodeType = new Cat01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case CAT_02:
                gameNodeType = new Cat02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case CAT_03:
                gameNodeType = new Cat03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case CAT_04:
                gameNodeType = new Cat04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case CAT_05:
                gameNodeType = new Cat05Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case CAT_MASCOT:
                gameNodeType = new CatMascotActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 2, 8);
                break;
            case CHICKEN:
                gameNodeType = new ChickenActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 6);
                break;
            case CHILD_01:
                gameNodeType = new Child01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case CH_NEW_YEAR_DOG:
                gameNodeType = new CHNewYearDogActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 2, 12);
                break;
            case CH_NEW_YEAR_RABBIT:
                gameNodeType = new CHNewYearRabbitActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 2, 12);
                break;
            case CLOCK_MAN:
                gameNodeType = new ClockManActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case COWBOY:
                gameNodeType = new CowboyActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_BARTENDER:
                gameNodeType = new DesertBartenderActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_DANCER:
                gameNodeType = new DesertDancerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_IDOL:
                gameNodeType = new DesertIdolActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_IDOL_TAVERN:
                gameNodeType = new DesertIdolTavernActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_INFORMANT:
                gameNodeType = new DesertInformantActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_MAN_01:
                gameNodeType = new DesertMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_MAN_02:
                gameNodeType = new DesertMan02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_MAN_03:
                gameNodeType = new DesertMan03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_MAN_04:
                gameNodeType = new DesertMan04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_MAN_BLOCK:
                gameNodeType = new DesertManBlockActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_RICHMAN_01:
                gameNodeType = new DesertRichMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_RICHWOMAN_01:
                gameNodeType = new DesertRichWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_SOLDIER:
                gameNodeType = new DesertSoldier01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_WOMAN_01:
                gameNodeType = new DesertWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_WOMAN_02:
                gameNodeType = new DesertWoman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_WOMAN_03:
                gameNodeType = new DesertWoman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DESERT_WOMAN_04:
                gameNodeType = new DesertWoman04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DRAGON_BRAVE:
                gameNodeType = new DragonBraveActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DRAGON_CONJURER:
                gameNodeType = new DragonConjurerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DRAGON_SCHOLAR:
                gameNodeType = new DragonScholarActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_01:
                gameNodeType = new Dwarf01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_02:
                gameNodeType = new Dwarf02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_03:
                gameNodeType = new Dwarf03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_04:
                gameNodeType = new Dwarf04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_CHIEF:
                gameNodeType = new DwarfChiefActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_FORGER:
                gameNodeType = new DwarfForgerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case DWARF_PILOT:
                gameNodeType = new DwarfPilotActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ELDERMAN_01:
                gameNodeType = new ElderMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case ELDERWOMAN_01:
                gameNodeType = new ElderWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ELF_KNIGHT_01:
                gameNodeType = new ElfKnight01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case ELF_PRINCE:
                gameNodeType = new ElfPrinceActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            // For the alchemist the regions fetched for FAMILIAR are replaced with GRUFF's, for
            // both stage and dungeon, while usesDarkSkin keeps the value computed earlier. In any
            // other scene type the regions stay null.
            case FAMILIAR:
                // Depends on GeneralParameter.current being loaded, so the class of the saved
                // character decides which actor the familiar becomes.
                if (GeneralParameter.current.characterClass == CharacterClass.ALCHEMIST) {
                    if (type == SceneType.STAGE) {
                        tiledTextureRegion = GameContext.instance.stageAssets.actorManager.getRegion(ActorType.GRUFF);
                        shadowTextureRegion = GameContext.instance.stageAssets.actorManager.getShadowRegion(ActorType.GRUFF);
                    } else if (type == SceneType.DUNGEON) {
                        tiledTextureRegion = DungeonScene.instance.actorProp.actorSprite.getRegion(ActorType.GRUFF);
                        shadowTextureRegion = DungeonScene.instance.actorProp.actorSprite.getShadowRegion(ActorType.GRUFF);
                    }
                    // The break inside the if is what keeps the alchemist path from continuing
                    // into FIGHTER_FEMALE.
                    gameNodeType = new GruffActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                    break;
                }
                // other character classes fall through to the female fighter
            case FIGHTER_FEMALE:
                // When reached from FAMILIAR, this FighterFemaleActor is built with the regions
                // looked up for FAMILIAR, not for FIGHTER_FEMALE.
                gameNodeType = new FighterFemaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case FIGHTER_INQUIRER:
                gameNodeType = new FighterInquirerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case FIGHTER_MALE:
                gameNodeType = new FighterMaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case FIGHTER_MASTER:
                // FIGHTER_MASTER maps to BrireVelActor, a class whose name does not follow the
                // constant's name.
                gameNodeType = new BrireVelActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 14, 8);
                break;
            case FISHMAN:
                gameNodeType = new FishManActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case FLORIST:
                gameNodeType = new FloristActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case FROG:
                gameNodeType = new FrogActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 6);
                break;
            case FROG_02:
                gameNodeType = new Frog02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 6);
                break;
            case GASKET:
                gameNodeType = new GasketActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 10, 8);
                break;
            case GIRL_01:
                gameNodeType = new Girl01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case GNOME:
                gameNodeType = new GnomeActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 32, 6);
                break;
            case GILDA:
                gameNodeType = new GildaActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case GOBLIN_A:
                gameNodeType = new Goblin_A_Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case GOBLIN_B:
                gameNodeType = new Goblin_B_Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case GOBLIN_C:
                gameNodeType = new Goblin_C_Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case GOBLIN_PALADIN:
                gameNodeType = new GoblinPaladinActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 4, 8);
                break;
            case GOBLIN_CHIEF:
                gameNodeType = new GoblinChiefActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case GRANDMA:
                gameNodeType = new GrandmaActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 15);
                break;
            case GRUFF:
                gameNodeType = new GruffActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            case GUARD_01:
                gameNodeType = new Guard01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case GUARD_02:
                gameNodeType = new Guard02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case GUARD_03:
                gameNodeType = new Guard03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case HARBOR_MASTER:
                gameNodeType = new HarborMasterActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case IDOL:
                gameNodeType = new IdolActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case IDOL_TAVERN:
                gameNodeType = new IdolTavernActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 8, 8);
                break;
            case JESTER:
                gameNodeType = new JesterActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case KID_SPARROW:
                gameNodeType = new KidSparrowActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case KNIGHT_01:
                gameNodeType = new Knight01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case LIBRARY_CLERK:
                gameNodeType = new LibraryClerkActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case LUCAS:
                gameNodeType = new LucasActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case LUMBER:
                // Kept in a typed local so the overlay can be switched off before the actor is
                // returned as the base type.
                final LumberActor lumberActor = new LumberActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                // Disabled right after construction, so callers receive the lumber actor with its
                // overlay already off.
                lumberActor.overlay.enabled = false;
                gameNodeType = lumberActor;
                break;
            case MAID_DOLL:
                gameNodeType = new MaidDollActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MAN_01:
                gameNodeType = new Man01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MAN_02:
                gameNodeType = new Man02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MAN_03:
                gameNodeType = new Man03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MAN_04:
                gameNodeType = new Man04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MAYOR:
                gameNodeType = new MayorActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MERCHANT_GIRL:
                gameNodeType = new MerchantGirlActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MERCHANT_MAN:
                gameNodeType = new MerchantManActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MERGIRL:
                gameNodeType = new MerGirlActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case MERGIRL_MERMAID:
                gameNodeType = new MerGirlMermaidActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case NICK:
                gameNodeType = new NickActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case NUTCRACKER_SOLDIER:
                gameNodeType = new NutCrackerSoldierActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case OCTOPUS:
                gameNodeType = new OctopusActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 16);
                break;
            case PIG:
                gameNodeType = new PigActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 6);
                break;
            case PLAZA_ALCHEMIST:
                gameNodeType = new PlazaAlchemistActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case PLAZA_EMPLOYEE_FEMALE:
                gameNodeType = new PlazaEmployeeFemaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case PLAZA_EMPLOYEE_MALE:
                gameNodeType = new PlazaEmployeeMaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case PLAZA_HEAD:
                gameNodeType = new PlazaHeadActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case PRIEST_GREEN:
                gameNodeType = new PriestGreenActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case RICHMAN_01:
                gameNodeType = new RichMan01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case RICHWOMAN_01:
                gameNodeType = new RichWoman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 2, 10);
                break;
            case RIVAL:
                gameNodeType = new RivalActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case RIVAL_MAID_01:
                gameNodeType = new RivalMaid01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case RIVAL_MAID_02:
                gameNodeType = new RivalMaid02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case RUNE_SMITH:
                gameNodeType = new RuneSmithActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SANTA_ELDERMAN:
                gameNodeType = new SantaEldermanActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 18, 8);
                break;
            case SCIENTIST:
                gameNodeType = new ScientistActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SHADY_MERCHANT:
                gameNodeType = new ShadyMerchantActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SHADY_TELLER_A:
                gameNodeType = new ShadyTeller_A_Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SHADY_TELLER_B:
                gameNodeType = new ShadyTeller_B_Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SHELL_GAME_BOY:
                gameNodeType = new DrataTiaBoyActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            // Both soldier constants share one class. The regions differ only if the asset
            // managers return different ones for each constant.
            case SOLDIER_01:
            case SOLDIER_02:
                gameNodeType = new Soldier01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SPIRIT:
                gameNodeType = new SpiritActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 6);
                break;
            case STEWARD:
                gameNodeType = new StewardActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case STEWARD_02:
                gameNodeType = new Steward2Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case STEWARD_03:
                gameNodeType = new Steward3Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case SWEETIE:
                gameNodeType = new SweetieActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TINKERD:
                gameNodeType = new TinkerdActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case THIEF_MASTER:
                gameNodeType = new ThiefMasterActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case THIEF_MASTER_EVIL:
                gameNodeType = new ThiefMasterEvilActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TORRI:
                gameNodeType = new TorriActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBES_FISHING:
                gameNodeType = new TribesFishingActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBES_SHAMAN:
                gameNodeType = new TribesShamanActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBES_MESSENGER:
                gameNodeType = new TribesMessengerActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBES_ELDER:
                gameNodeType = new TribesElderActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBESMAN_01:
                gameNodeType = new Tribesman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBESMAN_02:
                gameNodeType = new Tribesman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TRIBESMAN_03:
                gameNodeType = new Tribesman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TWIN_A:
                gameNodeType = new TwinAActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case TWIN_B:
                gameNodeType = new TwinBActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case UNCLE:
                gameNodeType = new UncleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WANDERER:
                gameNodeType = new WandererActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIFE:
                gameNodeType = new WifeActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIZARD_FEMALE:
                gameNodeType = new WizardFemaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIZARD_MALE:
                gameNodeType = new WizardMaleActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIZARD_MASTER:
                gameNodeType = new WizardMasterActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIZARD_RESTAT:
                gameNodeType = new WizardRestatActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WIFE_SPIRIT:
                gameNodeType = new WifeSpiritActor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WOMAN_01:
                gameNodeType = new Woman01Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WOMAN_02:
                gameNodeType = new Woman02Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WOMAN_03:
                gameNodeType = new Woman03Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext, 24, 8);
                break;
            case WOMAN_04:
                gameNodeType = new Woman04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
            // Catch-all for constants without a dedicated class, so the method never hands back
            // the null it started with.
            default:
                gameNodeType = new Woman04Actor(actorX, actorY, tiledTextureRegion, shadowTextureRegion, usesDarkSkin, type, sceneContext);
                break;
        }

        // The caller owns the new actor; nothing here adds it to a scene.
        return gameNodeType;
    }

    /**
     * Gender-dependent nickname resource, with null gender resolved to MALE first.
     */
    public String getNickName() {
        return getNickName(getActorGender());
    }

    /**
     * Reads happiness from StageParameter.instance by index, so constants sharing an index share
     * the value: WOMAN_01 to WOMAN_04 all read slot 11.
     */
    public int getPatronHappiness() {
        return StageParameter.instance.getPatronHappiness(this.getIndex());
    }

    /**
     * Gender-dependent pronoun resource, with null gender resolved to MALE first.
     */
    public String getPronoun() {
        return getPronoun(getActorGender());
    }

    /**
     * Step size for the store-mode counter: 15 for nobles, wizards, dwarves and tutors, and 10 for
     * every other constant.
     */
    public int getStoreModeCounterStep() {
        switch (this) {
            case DESERT_RICHMAN_01:
            case DESERT_RICHWOMAN_01:
            case RICHMAN_01:
            case RICHWOMAN_01:
            case WIZARD_MALE:
            case WIZARD_FEMALE:
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                return 15;
            default:
                return 10;
        }
    }

    /**
     * Per-type multiplier on haggle attempts. 1.0 is neutral and the default. It is below 1.0 for
     * many women, nobles, dwarves, tutors and students (down to 0.65) and above 1.0 for children
     * (1.2) and elders (1.1). Split case groups returning the same value could be merged without
     * changing results. RICHWOMAN_01 gives 0.8 while RICHMAN_01, unlisted, gives 1.0.
     */
    public float getStoreModeHaggleAttemptAdditionalModifier() {
        switch (this) {
            case RUNE_SMITH:
                return 0.9f;
            case DESERT_RICHWOMAN_01:
            case RICHWOMAN_01:
            case BEACH_WOMAN_01:
            case BEACH_WOMAN_02:
            case BEACH_WOMAN_03:
            case BEACH_WOMAN_04:
            case DESERT_IDOL:
            case DESERT_WOMAN_01:
            case DESERT_WOMAN_02:
            case DESERT_WOMAN_03:
            case DESERT_WOMAN_04:
            case FIGHTER_FEMALE:
            case GILDA:
                return 0.8f;
            case IDOL:
                return 0.9f;
            case WIFE:
            case WOMAN_01:
            case WOMAN_02:
            case WOMAN_03:
            case WOMAN_04:
            case WIZARD_FEMALE:
                return 0.8f;
            case TORRI:
            case SWEETIE:
            case CHILD_01:
            case GIRL_01:
            case MERGIRL:
            case MERCHANT_GIRL:
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
            case KID_SPARROW:
                return 1.2f;
            case BEACH_ELDERMAN_01:
            case BEACH_ELDERWOMAN_01:
            case ELDERMAN_01:
            case ELDERWOMAN_01:
                return 1.1f;
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                return 0.65f;
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
                return 0.75f;
            default:
                return 1.0f;
        }
    }

    /**
     * Element a patron favors in store mode, grouped mostly by region or people. Dwarves return
     * DARK, academy members LIGHT, desert patrons FIRE, bird folk AIR and beach patrons plus
     * MERGIRL WATER.
     */
    public ElementType getStoreModePreferredElementType() {
        switch (this) {
            case TINKERD:
            case TRIBES_SHAMAN:
            case GASKET:
            case TRIBESMAN_01:
            case TRIBESMAN_02:
            case TRIBESMAN_03:
                return ElementType.EARTH;
            case MERGIRL:
            case BEACH_MAN_01:
            case BEACH_MAN_02:
            case BEACH_MAN_03:
            case BEACH_MAN_04:
            case BEACH_WOMAN_01:
            case BEACH_WOMAN_02:
            case BEACH_WOMAN_03:
            case BEACH_WOMAN_04:
            case BEACH_ELDERMAN_01:
            case BEACH_ELDERWOMAN_01:
                return ElementType.WATER;
            case BIRD_FOLK_MAN_01:
            case BIRD_FOLK_MAN_02:
            case BIRD_FOLK_MAN_03:
            case BIRD_FOLK_MAN_04:
            case BIRD_FOLK_WOMAN_01:
            case BIRD_FOLK_WOMAN_02:
            case BIRD_FOLK_WOMAN_03:
            case BIRD_FOLK_WOMAN_04:
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
            case KID_SPARROW:
                return ElementType.AIR;
            case DESERT_MAN_01:
            case DESERT_MAN_02:
            case DESERT_MAN_03:
            case DESERT_MAN_04:
            case DESERT_SOLDIER:
            case DESERT_IDOL:
            case DESERT_WOMAN_01:
            case DESERT_WOMAN_02:
            case DESERT_WOMAN_03:
            case DESERT_WOMAN_04:
            case DESERT_RICHMAN_01:
            case DESERT_RICHWOMAN_01:
                return ElementType.FIRE;
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
                return ElementType.DARK;
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                return ElementType.LIGHT;
            // Most constants have no preference, so callers must treat null as none.
            default:
                return null;
        }
    }

    /**
     * Distance at which this actor can be talked to, by approach direction. A few groups get a
     * longer reach in one direction only: 31.199999 for DOWN, 72 for UP on the two new-year
     * animals, or 40.800003 for UP on small or short actors. Every other direction and constant
     * uses the 24 default.
     */
    public float getTalkingDistance(final Direction direction) {
        switch (this) {
            case DESERT_MAN_02:
            case DESERT_MAN_03:
            case JESTER:
            case CLOCK_MAN:
            case HARBOR_MASTER:
            case DESERT_BARTENDER:
            case SCIENTIST:
            case ACADEMY_MASTER:
                // Only DOWN is extended for this group; UP, LEFT and the rest fall back to the
                // default.
                if (direction == Direction.DOWN) {
                    return 31.199999f;
                }
                return DEFAULT_TALKING_DISTANCE;
            case CH_NEW_YEAR_DOG:
            case CH_NEW_YEAR_RABBIT:
                // The largest reach in the table, and only when approached from UP.
                if (direction == Direction.UP) {
                    return 72f;
                }
                return DEFAULT_TALKING_DISTANCE;
            case FIGHTER_MALE:
            case GUARD_01:
            case ELDERMAN_01:
            case ELDERWOMAN_01:
            case IDOL_TAVERN:
            case FIGHTER_FEMALE:
            case GASKET:
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
            case GNOME:
            case SPIRIT:
            case TORRI:
            case SWEETIE:
            case CHILD_01:
            case GIRL_01:
            case MERGIRL:
            case MERCHANT_GIRL:
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
            case KID_SPARROW:
            case CAT_01:
            case CAT_02:
            case CAT_03:
            case CAT_04:
            case CAT_05:
            case WIZARD_RESTAT:
            case DWARF_PILOT:
            case DWARF_CHIEF:
            case DWARF_FORGER:
            case GOBLIN_A:
            case GOBLIN_B:
            case GOBLIN_C:
            case GOBLIN_PALADIN:
            case MAYOR:
            case SANTA_ELDERMAN:
            case FLORIST:
                // For this group the longer reach applies only to UP.
                if (direction == Direction.UP) {
                    return 40.800003f;
                }
                return DEFAULT_TALKING_DISTANCE;
            default:
                return DEFAULT_TALKING_DISTANCE;
        }
    }

    /**
     * Decides whether this constant may appear for the given stage or dungeon; either may be null.
     * Any negative index returns false first, covering every no-argument constant. Generic groups
     * need a compatible category in the stage or the dungeon, and most also need an EventParameter
     * group flag. Named patrons depend only on their own flag and ignore both arguments. Constants
     * without a case return false.
     */
    public boolean isActorTypeAvailable(final StageType stageType, final DungeonType dungeonType) {
        if (this.getIndex() < 0) {
            return false;
        }
        // Single read of the singleton; every flag below comes from it, so EventParameter.instance
        // must be set.
        final EventParameter eventParameter = EventParameter.instance;

        switch (this){
            case MAN_01:
            case MAN_02:
            case MAN_03:
            case MAN_04:
            case WOMAN_01:
            case WOMAN_02:
            case WOMAN_03:
            case WOMAN_04:
                // Plain humans need no event flag, only a stage or dungeon accepting HUMAN. With
                // both arguments null this is false.
                return (stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN))
                        || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN));
            case BEACH_MAN_01:
            case BEACH_MAN_02:
            case BEACH_MAN_03:
            case BEACH_MAN_04:
            case BEACH_WOMAN_01:
            case BEACH_WOMAN_02:
            case BEACH_WOMAN_03:
            case BEACH_WOMAN_04:
                // The group flag is checked first, and the category test runs only when it is set.
                // Either a compatible stage or a compatible dungeon is enough.
                return eventParameter.isBeachActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.BEACH_HUMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.BEACH_HUMAN)));
            case BIRD_FOLK_MAN_01:
            case BIRD_FOLK_MAN_02:
            case BIRD_FOLK_MAN_03:
            case BIRD_FOLK_MAN_04:
            case BIRD_FOLK_WOMAN_01:
            case BIRD_FOLK_WOMAN_02:
            case BIRD_FOLK_WOMAN_03:
            case BIRD_FOLK_WOMAN_04:
            // KID_SPARROW joins the adult birdman group here, so it follows
            // isBirdmanTypesAvailable and the BIRDMAN category despite being declared
            // BIRDMAN_CHILDREN.
            case KID_SPARROW:
                return eventParameter.isBirdmanTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.BIRDMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.BIRDMAN)));
            case DESERT_MAN_01:
            case DESERT_MAN_02:
            case DESERT_MAN_03:
            case DESERT_MAN_04:
            case DESERT_WOMAN_01:
            case DESERT_WOMAN_02:
            case DESERT_WOMAN_03:
            case DESERT_WOMAN_04:
                return eventParameter.isDesertActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN)));
            case DESERT_SOLDIER:
                return eventParameter.isDesertSoldierTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN_SOLDIER))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN_SOLDIER)));
            case FIGHTER_MALE:
            case FIGHTER_FEMALE:
                return eventParameter.isFighterActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_FIGHTER))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_FIGHTER)));
            case KNIGHT_01:
            case SOLDIER_01:
            case SOLDIER_02:
                return eventParameter.isSoldierActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_SOLDIER))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_SOLDIER)));
            // Named guards ignore stage and dungeon entirely, so they can report available even
            // with both arguments null.
            case GUARD_01:
                return eventParameter.isGUARD01Available;
            case GUARD_02:
                return eventParameter.isGUARD02Available;
            case GUARD_03:
                return eventParameter.isGUARD03Available;
            case LUCAS:
                return eventParameter.isLUCASAvailable;
            case LUMBER:
            // WIFE reuses LUMBER's flag, so the two always report the same availability.
            case WIFE:
                return eventParameter.isLUMBERAvailable;
            case NICK:
                // A named patron is withheld while it is the active bakery merchant. equals is
                // called on activeBakeryMerchant, so that field must be non-null or this throws.
                return eventParameter.isNICKAvailable
                        && !eventParameter.activeBakeryMerchant.equals(ActorType.NICK);
            case RUNE_SMITH:
                return eventParameter.isRUNE_SMITHAvailable;
            case DESERT_IDOL:
                return eventParameter.isDESERT_IDOLAvailable;
            case GILDA:
                return eventParameter.isGILDAAvailable
                        && !eventParameter.activeBakeryMerchant.equals(ActorType.GILDA);
            case IDOL:
                return eventParameter.isIDOLAvailable
                        && !eventParameter.activeBakeryMerchant.equals(ActorType.IDOL);
            case TINKERD:
                return eventParameter.isTINKERDAvailable;
            case BARTENDER:
                return eventParameter.isBARTENDERAvailable;
            case COWBOY:
                return eventParameter.isCOWBOYAvailable;
            case DESERT_RICHMAN_01:
            case DESERT_RICHWOMAN_01:
                return eventParameter.isDesertNobleTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN_NOBLE))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.DESERT_HUMAN_NOBLE)));
            case GASKET:
                return eventParameter.isGASKETAvailable;
            case RICHMAN_01:
            case RICHWOMAN_01:
                return (stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_NOBLE))
                        || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_NOBLE));
            case WIZARD_MALE:
            case WIZARD_FEMALE:
                return eventParameter.isWizardActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_WIZARD))
                        || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_WIZARD)));
            case TORRI:
                return eventParameter.isTORRIAvailable;
            case SWEETIE:
                return eventParameter.isSWEETIEAvailable;
            case CHILD_01:
            case GIRL_01:
                return (stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_CHILDREN))
                        || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_CHILDREN));
            case MERGIRL:
                return eventParameter.isMERGIRLAvailable;
            case MERCHANT_GIRL:
                return eventParameter.isMERCHANT_GIRLAvailable;
            // Bird children use their own flag but test the adult BIRDMAN category, not
            // BIRDMAN_CHILDREN.
            case BIRD_FOLK_CHILD_01:
            case BIRD_FOLK_GIRL_01:
                return eventParameter.isBirdmanChildrenTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.BIRDMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.BIRDMAN)));
            case BEACH_ELDERMAN_01:
            case BEACH_ELDERWOMAN_01:
                return eventParameter.isBeachElderlyActorTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.BEACH_HUMAN_ELDERLY))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.BEACH_HUMAN_ELDERLY)));
            case ELDERMAN_01:
            case ELDERWOMAN_01:
                return (stageType != null && stageType.isActorCategoryCompatible(ActorCategory.HUMAN_ELDERLY))
                        || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.HUMAN_ELDERLY));
            case TRIBES_SHAMAN:
            case TRIBESMAN_01:
            case TRIBESMAN_02:
            case TRIBESMAN_03:
                return eventParameter.isTribesmanTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.TRIBESMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.TRIBESMAN)));
            case DWARF_01:
            case DWARF_02:
            case DWARF_03:
            case DWARF_04:
                return eventParameter.isDwarfTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.DWARF))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.DWARF)));
            case ACADEMY_STUDENT_MAN_01:
            case ACADEMY_STUDENT_MAN_02:
            case ACADEMY_STUDENT_MAN_03:
            case ACADEMY_STUDENT_WOMAN_01:
            case ACADEMY_STUDENT_WOMAN_02:
            case ACADEMY_STUDENT_WOMAN_03:
                return eventParameter.isAcademyTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.ACADEMY_CHILDREN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.ACADEMY_CHILDREN)));
            case ACADEMY_TUTOR_MAN_01:
            case ACADEMY_TUTOR_MAN_02:
            case ACADEMY_TUTOR_MAN_03:
            case ACADEMY_TUTOR_WOMAN_01:
            case ACADEMY_TUTOR_WOMAN_02:
            case ACADEMY_TUTOR_WOMAN_03:
                return eventParameter.isAcademyTypesAvailable
                        && ((stageType != null && stageType.isActorCategoryCompatible(ActorCategory.ACADEMY_HUMAN))
                            || (dungeonType != null && dungeonType.isActorCategoryCompatible(ActorCategory.ACADEMY_HUMAN)));
            // Named or category constants without a case reach the false below, including
            // ELF_PRINCE, RIVAL and the rival maids.
            default:
                break;
        }
        return false;
    }

    /**
     * Read by getRandomRegularActor to skip named patrons and no-argument constants.
     */
    public boolean isPatronUnique() {
        return this.mIsPatronUnique;
    }

    /**
     * Switching on a null enum throws, so callers must pass a resolved gender, as getAdjective()
     * does through getActorGender.
     */
    private String getAdjective(final ActorGender actorGender) {
        switch (actorGender) {
            case MALE:
                return GameHelper.getStringResource(R.string.actor_possession_name_male);
            case FEMALE:
                return GameHelper.getStringResource(R.string.actor_possession_name_female);
            default:
                break;
        }
        // The empty string is reached only if ActorGender gains a value without a case here.
        return "";
    }

    /**
     * Same contract as the adjective helper: non-null gender in, resource string out.
     */
    private static String getNickName(final ActorGender actorGender) {
        switch (actorGender) {
            case MALE:
                return GameHelper.getStringResource(R.string.actor_nickname_male);
            case FEMALE:
                return GameHelper.getStringResource(R.string.actor_nickname_female);
            default:
                break;
        }
        return "";
    }

    /**
     * Same contract as the other gender helpers: pass a non-null gender, normally from
     * getActorGender.
     */
    private String getPronoun(final ActorGender actorGender) {
        switch (actorGender) {
            case MALE:
                return GameHelper.getStringResource(R.string.actor_pronoun_male);
            case FEMALE:
                return GameHelper.getStringResource(R.string.actor_pronoun_female);
            default:
                break;
        }
        return "";
    }
}
