package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;

import app.inventory.EffectParams;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * Element affinities used in battle; each constant carries a fixed numeric id that getIndex
 * returns and getElementSymbolIndex uses as a symbol index.
 */
public enum ElementType {

    /** Unknown element type */
    UNKNOWN(0),

    /** Elemental affinity neutral */
    NEUTRAL(1),

    /** Elemental affinity fire */
    FIRE(2),

    /** Elemental affinity water */
    WATER(3),

    /** Elemental affinity earth */
    EARTH(4),

    /** Elemental affinity air */
    AIR(5),

    /** Elemental affinity dark */
    DARK(6),

    /** Elemental affinity light */
    LIGHT(7),

    /** Elemental affinity nova */
    NOVA(8);


    // *** Public Constants ***

    /** Use this one to get attack affinity */
    public static final int AFFINITY_MODE_ATTACK_FINAL        = 0;

    /** Use this one to get defense affinity */
    public static final int AFFINITY_MODE_DEFENSE_FINAL       = 1;

    /** Use this one to get weak defense affinity */
    public static final int AFFINITY_MODE_DEFENSE_WEAK        = 3;


    // *** Private Constants ***

    /** Use this one to get raw character defense affinity */
    private static final int AFFINITY_MODE_DEFENSE            = 2;

    /** Use this one to get weakness and resistance only */
    private static final int AFFINITY_MODE_WEAKNESS_RESIST_ONLY = 4;



    // *** Protected Constants ***

    protected static final int DEFAULT_NORMAL_MULTIPLIER       = 100;

    /**
     * Multipliers are percentages where 100 is neutral damage; 30 means strongly resisted, while
     * 140, 180 and 260 are rising grades of weakness.
     */
    protected static final int DEFAULT_STRONG_MULTIPLIER       =  30;

    protected static final int DEFAULT_WEAK_HALF_MULTIPLIER    = 180;

    protected static final int DEFAULT_WEAK_SMALL_MULTIPLIER   = 140;

    protected static final int DEFAULT_WEAK_FULL_MULTIPLIER    = 260;



    // *** Fields ***

    /** The numerical Id of this instance */
    private final int mIndex;




    // *** Methods ***

    /** Enumeration constructor for an Element Type.
     * @param index - the numerical id of this Element Type */
    ElementType(int index) {

        // The id is set explicitly rather than taken from ordinal(), so reordering the constants
        // does not change it.
        mIndex = index;

    }

    /** Adds the battle statuses of an actor that match this Element Type to the given values and combines them.
     * @param affinityMode - how to combine the values
     * @param battleActor - the subject, may be null
     * @param value - the base value, raised by matching boost statuses
     * @param defenseBonus - the resist value, raised by matching resist statuses
     * @param penaltyBonus - the weakness value, raised by matching weakness statuses
     * @return the combined value for the given mode */
    private int getBattleAffinityValue(int affinityMode, BattleActor battleActor, int value, int defenseBonus,
            int penaltyBonus) {

        /* Gather values and update them with statuses if the actor is valid */
        if (battleActor != null) {

            /* Grab the list of statuses ahead of time and iterate over it if it exists */
            final ArrayList<ActorStatusManager.ActorStatus> statusList =
                    battleActor.getStatus().getActorStatusList();
            // Statuses matching this element raise the value, resist or weakness totals; statuses
            // for other elements and non-affinity statuses are ignored.
            if (statusList != null) {

                /* BEGIN PROCESSING ELEMENTAL AFFINITIES */

                /* Define the source and final element affinities */
                final ElementType elementAffinity = this;
                // Only the latest matched type is kept between statuses, so each status is
                // compared on its own and nothing carries over.
                ElementType affinityType = UNKNOWN;

                /* Iterate over the list of statuses */
                for (ActorStatusManager.ActorStatus status : statusList) {


                    /* Handle elemental attack boost */
                    switch (status.actorStatusType) {

                    case AFFINITY_FIRE:
                    case AFFINITY_WATER:
                    case AFFINITY_EARTH:
                    case AFFINITY_WIND:
                    case AFFINITY_HOLY:
                    case AFFINITY_DARK:
                    // A BOOST_NULL status maps to NOVA, and there is no boost status for NEUTRAL.
                    case AFFINITY_NOVA:

                        /* Get the affinity type */
                        switch (status.actorStatusType) {
                        case AFFINITY_FIRE:
                            affinityType = FIRE;
                            break;
                        case AFFINITY_WATER:
                            affinityType = WATER;
                            break;
                        case AFFINITY_EARTH:
                            affinityType = EARTH;
                            break;
                        case AFFINITY_WIND:
                            affinityType = AIR;
                            break;
                        case AFFINITY_HOLY:
                            affinityType = LIGHT;
                            break;
                        case AFFINITY_DARK:
                            affinityType = DARK;
                            break;
                        case AFFINITY_NOVA:
                            affinityType = NOVA;
                            break;
                        default:
                            affinityType = UNKNOWN;
                            break;
                        }

                        /* Update the base value */
                        if (affinityType == elementAffinity) {
                            // Boost statuses add parameter1 to the base value, so several matching
                            // statuses stack.
                            value += status.parameter1;
                        }
                        break;

                    /* Handle elemental resistance */
                    case RESIST_PHYSICAL:
                    case RESIST_FIRE:
                    case RESIST_WATER:
                    case RESIST_EARTH:
                    case RESIST_WIND:
                    case RESIST_HOLY:
                    case RESIST_DARK:
                    case RESIST_NOVA:

                        /* Get the affinity type */
                        switch (status.actorStatusType) {
                        case RESIST_PHYSICAL:
                            affinityType = NEUTRAL;
                            break;
                        case RESIST_FIRE:
                            affinityType = FIRE;
                            break;
                        case RESIST_WATER:
                            affinityType = WATER;
                            break;
                        case RESIST_EARTH:
                            affinityType = EARTH;
                            break;
                        case RESIST_WIND:
                            affinityType = AIR;
                            break;
                        case RESIST_HOLY:
                            affinityType = LIGHT;
                            break;
                        case RESIST_DARK:
                            affinityType = DARK;
                            break;
                        case RESIST_NOVA:
                            affinityType = NOVA;
                            break;
                        default:
                            affinityType = UNKNOWN;
                            break;
                        }

                        /* Update the resist value */
                        if (affinityType == elementAffinity) {
                            defenseBonus += status.parameter1;
                        }
                        break;

                    /* Handle elemental weakness */
                    case WEAK_PHYSICAL:
                    case WEAK_FIRE:
                    case WEAK_WATER:
                    case WEAK_EARTH:
                    case WEAK_WIND:
                    case WEAK_HOLY:
                    case WEAK_DARK:
                    case WEAK_NOVA:

                        /* Get the affinity type */
                        switch (status.actorStatusType) {
                        case WEAK_PHYSICAL:
                            affinityType = NEUTRAL;
                            break;
                        case WEAK_FIRE:
                            affinityType = FIRE;
                            break;
                        case WEAK_WATER:
                            affinityType = WATER;
                            break;
                        case WEAK_EARTH:
                            affinityType = EARTH;
                            break;
                        case WEAK_WIND:
                            affinityType = AIR;
                            break;
                        case WEAK_HOLY:
                            affinityType = LIGHT;
                            break;
                        case WEAK_DARK:
                            affinityType = DARK;
                            break;
                        case WEAK_NOVA:
                            affinityType = NOVA;
                            break;
                        default:
                            affinityType = UNKNOWN;
                            break;
                        }

                        /* Update the weakness value */
                        if (affinityType == elementAffinity) {
                            penaltyBonus += status.parameter1;
                        }
                        break;

                    default:
                        break;
                    }

                }

                /* END PROCESSING ELEMENTAL AFFINITIES */

            }

        }


        /* Combine the values according to the mode */
        switch (affinityMode) {

        /* Use weakness/resist only */
        case AFFINITY_MODE_WEAKNESS_RESIST_ONLY:
            // Only the status difference is returned here; for example, weakness 40 and resist 15
            // give 25, and the base value is ignored.
            return penaltyBonus - defenseBonus;

        /* Use character defense penalty, never turning a positive value negative */
        case AFFINITY_MODE_DEFENSE_WEAK:
            // Example: value 100, weakness 20 and resist 150 give -30, which is clamped to 0
            // because value was positive; with value 0 the -30 is returned unchanged.
            final int finalAffinityValue = value + penaltyBonus - defenseBonus;
            if (finalAffinityValue < 0 && value > 0) {
                return 0;
            }
            return finalAffinityValue;

        /* Use character defense resist or attack */
        case AFFINITY_MODE_DEFENSE_FINAL:
        case AFFINITY_MODE_ATTACK_FINAL:
        default:
            // Attack, final defense and any unknown mode return the boosted base value without the
            // resist or weakness totals.
            return value;
        }

    }

    /** Returns the corresponding Damage Type for a given Element Type.
     * @param type - the Element Type
     * @return the corresponding Damage Type, or null if none */
    public static DamageType getDamageTypeFromElementType(ElementType type) {

        // Passing null throws a NullPointerException here, because switching on a null enum
        // dereferences it; UNKNOWN maps to null.
        switch (type) {
        case NEUTRAL:
            return DamageType.NORMAL;
        case FIRE:
            return DamageType.FIRE;
        case WATER:
            return DamageType.WATER;
        case EARTH:
            return DamageType.EARTH;
        case AIR:
            return DamageType.WIND;
        case DARK:
            return DamageType.DARK;
        case LIGHT:
            return DamageType.HOLY;
        case NOVA:
            return DamageType.NOVA;
        default:
            return null;
        }

    }

    /** Retrieves the element symbol index for the Element Type if valid. Otherwise, returns -1.
     * @param type - the Element Type
     * @return the element symbol index, or -1 if the type is null */
    public static int getElementSymbolIndex(ElementType type) {

        /* Return the image index if valid, or -1 if null */
        if (type != null) {
            // The element id is used directly as the symbol index, so UNKNOWN gives 0 rather than
            // -1.
            return type.getIndex();
        }
        else {
            return -1;
        }

    }

    /** Returns the corresponding Element Type for a given Damage Type.
     * @param type - the Damage Type
     * @return the corresponding Element Type, or null if none */
    public static ElementType getElementTypeFromDamageType(DamageType type) {

        // A null damage type throws here; both absolute damage types map to UNKNOWN, and any other
        // unlisted type maps to null.
        switch (type) {
        case NORMAL:
            return NEUTRAL;
        case FIRE:
            return FIRE;
        case WATER:
            return WATER;
        case EARTH:
            return EARTH;
        case WIND:
            return AIR;
        case DARK:
            return DARK;
        case HOLY:
            return LIGHT;
        case NOVA:
            return NOVA;
        case ABS_MAGIC:
        case ABS_PHYSICAL:
            return UNKNOWN;
        default:
            return null;
        }

    }


    /** Returns a random element type, never Unknown, optionally excluding Dark and Light, Neutral, or Nova.
     * @param excludeDarkLight - if true, exclude the Dark and Light types
     * @param allowNeutral - if false, exclude the Neutral type
     * @param allowNova - if false, exclude the Nova type
     * @return a random element type */
    public static ElementType getRandomElementType(boolean excludeDarkLight, boolean allowNeutral,
            boolean allowNova) {

        /* Repeat randomization until a valid element type is found */
        ElementType chosenType;
        do {
            // Rejection sampling: draws repeat until a permitted type comes up, so the loop ends
            // because FIRE, WATER, EARTH and AIR are always allowed.
            chosenType = CommonUtils.randomEnum(ElementType.class);
        }
        // The trailing "? true : false" has no effect; the loop test is just the boolean
        // expression before it.
        while (chosenType == UNKNOWN ||
                !allowNeutral && chosenType == NEUTRAL ||
                !allowNova    && chosenType == NOVA ||
                excludeDarkLight && (chosenType == DARK || chosenType == LIGHT)
                ? true
                : false);

        /* Return the available element type */
        return chosenType;

    }

    /** Returns the character affinity value for this Element Type from equipment and battle statuses.
     * @param affinityMode - how to apply the factors
     * @param battleActor - the subject
     * @return the affinity value for the type */
    public int getCharacterAffinityValue(int affinityMode, BattleActor battleActor) {

        /* Resist, boost, and weakness values accumulated */
        int resistValue = 0;
        // All three totals start at zero, so an actor with no equipment or statuses gets 0 for
        // each.
        int boostValue  = 0;
        int weaknessValue = 0;

        try {

            /* Iterate over all equipment to find the affinity values for this element type */
            for (EquippedType equipment : EquippedType.values()) {

                // Every equipment slot is checked, and empty slots return null and are skipped.
                final InventoryItem item = InventoryParameter.getEquippedItem(equipment);

                /* Process the item if it is valid */
                if (item != null) {

                    /* Grab the equipment's list of effect properties */
                    final ArrayList<EffectParams> effectList = item.getInventoryEffect();
                    if (effectList != null && effectList.size() > 0) {
                        for (EffectParams params : effectList) {

                            /* Handle element affinity effects */
                            ElementType affinityType = null;
                            switch (params.effect) {

                            /* Handle Elem -> Elem */
                            case AFFINITY_FIRE_FIXED: case AFFINITY_FIRE_TURN: case AFFINITY_FIRE_BATTLE:
                            case AFFINITY_WATER_FIXED: case AFFINITY_WATER_TURN: case AFFINITY_WATER_BATTLE:
                            case AFFINITY_EARTH_FIXED: case AFFINITY_EARTH_TURN: case AFFINITY_EARTH_BATTLE:
                            case AFFINITY_WIND_FIXED: case AFFINITY_WIND_TURN: case AFFINITY_WIND_BATTLE:
                            case AFFINITY_HOLY_FIXED: case AFFINITY_HOLY_TURN: case AFFINITY_HOLY_BATTLE:
                            case AFFINITY_DARK_FIXED: case AFFINITY_DARK_TURN: case AFFINITY_DARK_BATTLE:
                            case AFFINITY_NOVA_FIXED: case AFFINITY_NOVA_TURN: case AFFINITY_NOVA_BATTLE:

                                /* Get the type of affinity */
                                switch (params.effect) {
                                default:
                                    affinityType = null;
                                    break;
                                case AFFINITY_FIRE_FIXED: case AFFINITY_FIRE_TURN: case AFFINITY_FIRE_BATTLE:
                                    affinityType = FIRE;
                                    break;
                                case AFFINITY_WATER_FIXED: case AFFINITY_WATER_TURN: case AFFINITY_WATER_BATTLE:
                                    affinityType = WATER;
                                    break;
                                case AFFINITY_EARTH_FIXED: case AFFINITY_EARTH_TURN: case AFFINITY_EARTH_BATTLE:
                                    affinityType = EARTH;
                                    break;
                                case AFFINITY_WIND_FIXED: case AFFINITY_WIND_TURN: case AFFINITY_WIND_BATTLE:
                                    affinityType = AIR;
                                    break;
                                case AFFINITY_HOLY_FIXED: case AFFINITY_HOLY_TURN: case AFFINITY_HOLY_BATTLE:
                                    affinityType = LIGHT;
                                    break;
                                case AFFINITY_DARK_FIXED: case AFFINITY_DARK_TURN: case AFFINITY_DARK_BATTLE:
                                    affinityType = DARK;
                                    break;
                                case AFFINITY_NOVA_FIXED: case AFFINITY_NOVA_TURN: case AFFINITY_NOVA_BATTLE:
                                    affinityType = NOVA;
                                    break;
                                }

                                /* Append to the boost value if this is the type */
                                if (affinityType != null && affinityType == this) {
                                    // The power of every matching equipment effect is added up, so
                                    // the same boost on several items stacks.
                                    boostValue += params.power;
                                }
                                break;

                            /* Handle Def -> Elem */
                            case RESIST_PHYSICAL_FIXED: case RESIST_PHYSICAL_TURN:
                            case RESIST_FIRE_FIXED: case RESIST_FIRE_TURN:
                            case RESIST_WATER_FIXED: case RESIST_WATER_TURN:
                            case RESIST_EARTH_FIXED: case RESIST_EARTH_TURN:
                            case RESIST_WIND_FIXED: case RESIST_WIND_TURN:
                            case RESIST_HOLY_FIXED: case RESIST_HOLY_TURN:
                            case RESIST_DARK_FIXED: case RESIST_DARK_TURN:
                            case RESIST_NOVA_FIXED: case RESIST_NOVA_TURN:

                                /* Get the type of affinity */
                                switch (params.effect) {
                                default:
                                    affinityType = null;
                                    break;
                                case RESIST_PHYSICAL_FIXED: case RESIST_PHYSICAL_TURN:
                                    affinityType = NEUTRAL;
                                    break;
                                case RESIST_FIRE_FIXED: case RESIST_FIRE_TURN:
                                    affinityType = FIRE;
                                    break;
                                case RESIST_WATER_FIXED: case RESIST_WATER_TURN:
                                    affinityType = WATER;
                                    break;
                                case RESIST_EARTH_FIXED: case RESIST_EARTH_TURN:
                                    affinityType = EARTH;
                                    break;
                                case RESIST_WIND_FIXED: case RESIST_WIND_TURN:
                                    affinityType = AIR;
                                    break;
                                case RESIST_HOLY_FIXED: case RESIST_HOLY_TURN:
                                    affinityType = LIGHT;
                                    break;
                                case RESIST_DARK_FIXED: case RESIST_DARK_TURN:
                                    affinityType = DARK;
                                    break;
                                case RESIST_NOVA_FIXED: case RESIST_NOVA_TURN:
                                    affinityType = NOVA;
                                    break;
                                }

                                /* Append to the resist value if this is the type */
                                if (affinityType != null && affinityType == this) {
                                    resistValue += params.power;
                                }
                                break;

                            /* Handle Weak -> Elem */
                            case WEAK_PHYSICAL_FIXED: case WEAK_PHYSICAL_TURN:
                            case WEAK_FIRE_FIXED: case WEAK_FIRE_TURN:
                            case WEAK_WATER_FIXED: case WEAK_WATER_TURN:
                            case WEAK_EARTH_FIXED: case WEAK_EARTH_TURN:
                            case WEAK_WIND_FIXED: case WEAK_WIND_TURN:
                            case WEAK_HOLY_FIXED: case WEAK_HOLY_TURN:
                            case WEAK_DARK_FIXED: case WEAK_DARK_TURN:
                            case WEAK_NOVA_FIXED: case WEAK_NOVA_TURN:

                                /* Get the type of affinity */
                                switch (params.effect) {
                                default:
                                    affinityType = null;
                                    break;
                                case WEAK_PHYSICAL_FIXED: case WEAK_PHYSICAL_TURN:
                                    affinityType = NEUTRAL;
                                    break;
                                case WEAK_FIRE_FIXED: case WEAK_FIRE_TURN:
                                    affinityType = FIRE;
                                    break;
                                case WEAK_WATER_FIXED: case WEAK_WATER_TURN:
                                    affinityType = WATER;
                                    break;
                                case WEAK_EARTH_FIXED: case WEAK_EARTH_TURN:
                                    affinityType = EARTH;
                                    break;
                                case WEAK_WIND_FIXED: case WEAK_WIND_TURN:
                                    affinityType = AIR;
                                    break;
                                case WEAK_HOLY_FIXED: case WEAK_HOLY_TURN:
                                    affinityType = LIGHT;
                                    break;
                                case WEAK_DARK_FIXED: case WEAK_DARK_TURN:
                                    affinityType = DARK;
                                    break;
                                case WEAK_NOVA_FIXED: case WEAK_NOVA_TURN:
                                    affinityType = NOVA;
                                    break;
                                }

                                /* Append to the weakness value if this is the type */
                                if (affinityType != null && affinityType == this) {
                                    weaknessValue += params.power;
                                }
                                break;

                            default:
                                break;
                            }

                        }
                    }

                }

            }

            /* Return simple values right away */
            if (affinityMode != AFFINITY_MODE_DEFENSE_FINAL) {
                // Every mode except final defense is answered directly from equipment plus
                // statuses; only final defense runs the matchup calculation below.
                return getBattleAffinityValue(affinityMode, battleActor, boostValue, resistValue, weaknessValue);
            }

            /* Get the combined value including weaknesses */
            final int finalNeutralValue = getBattleAffinityValue(AFFINITY_MODE_DEFENSE_WEAK, battleActor,
                    boostValue, resistValue, weaknessValue);

            /* Get the Nova type elemental value */
            final ElementType novaType = NOVA;
            // NOVA is queried in raw defense mode, which does not come back into this branch, so
            // there is no unbounded recursion.
            final int novaValue = novaType.getCharacterAffinityValue(AFFINITY_MODE_DEFENSE, battleActor);

            /* Check for the special Nova case */
            boolean isNova = false;
            switch (this) {

            /* Process as Neutral */
            case NEUTRAL:
                break;

            /* Process as a special case for Nova */
            case NOVA:
                isNova = true;
                break;

            /* Process as anything else */
            default:
            case FIRE:
            case WATER:
            case EARTH:
            case AIR:
            case DARK:
            case LIGHT:
                break;

            }

            /* Return power against Neutral, reduced by the Nova value */
            if (this == NEUTRAL) {
                // For NEUTRAL, the NOVA defense value is subtracted from the combined value, and
                // then the status boosts are added again under final-defense mode.
                return getBattleAffinityValue(affinityMode, battleActor, finalNeutralValue - novaValue,
                        resistValue, weaknessValue);
            }

            /* Return power against Nova */
            else if (isNova) {
                if (finalNeutralValue >= DEFAULT_NORMAL_MULTIPLIER) {
                    // A value at or above 100 is returned negated; this sign appears to mark a
                    // full-strength result for callers.
                    return -finalNeutralValue;
                }
                else {
                    // Below 100, NOVA gets 100 added; for example, 40 becomes 140.
                    return finalNeutralValue + DEFAULT_NORMAL_MULTIPLIER;
                }
            }

            /* Return power against anything else */
            else {

                /* Full power is returned negated */
                if (finalNeutralValue >= DEFAULT_NORMAL_MULTIPLIER) {
                    // Elements other than NEUTRAL and NOVA use the same negated full-power result
                    // when the combined value reaches 100.
                    return -finalNeutralValue;
                }

                /* Get the weakness minus resistance from battle statuses */
                final int finalBoostValue = getBattleAffinityValue(AFFINITY_MODE_WEAKNESS_RESIST_ONLY, battleActor,
                        0, resistValue, weaknessValue);

                /* Combine the strong and weak element values with part of the Nova value, never below zero */
                final int finalPowerValue = getStrongAgainstElementType()
                        .getCharacterAffinityValue(AFFINITY_MODE_DEFENSE_WEAK, battleActor)
                        + DEFAULT_NORMAL_MULTIPLIER
                        - getWeakAgainstElementType().getCharacterAffinityValue(AFFINITY_MODE_DEFENSE, battleActor)
                        - (int) Math.ceil(novaValue * 0.3F) - finalBoostValue;
                // Example: strong-side 20, weak-side 50, NOVA value 10 and status net 5 give 20 +
                // 100 - 50 - ceil(3.0) - 5 = 62; any negative result becomes 0.
                if (finalPowerValue < 0) {
                    return 0;
                }
                return finalPowerValue;

            }

        }

        /* Return the boost value on error */
        catch (Exception err) { }
        // Any exception above, including a null strong or weak type for UNKNOWN during the matchup
        // step, returns the equipment boost total collected so far.
        return boostValue;

    }

    /** Returns the color tint representing this Element Type.
     * @return the element color */
    public Color getColor() {

        switch (this) {
        case FIRE:
            return new Color(253f / 255, 129f / 255, 131f / 255);
        case WATER:
            return new Color(119f / 255, 149f / 255, 238f / 255);
        case EARTH:
            return new Color(106f / 255, 212f / 255, 2f / 255);
        case AIR:
            return new Color(132f / 255, 240f / 255, 239f / 255);
        case DARK:
            return new Color(197f / 255, 2f / 255, 227f / 255);
        case LIGHT:
            return new Color(216f / 255, 226f / 255, 141f / 255);
        default:
            // NEUTRAL, NOVA and UNKNOWN share the default tint.
            return Color.a;
        }

    }

    /** Returns the enemy affinity value for this Element Type based on the elements of the given actor.
     * @param affinityMode - how to apply the factors
     * @param battleActor - the subject
     * @return the affinity value for the type */
    public int getEnemyAffinityValue(int affinityMode, BattleActor battleActor) {

        /* Get the default neutral value if no elemental matchup applies */
        int defaultValue = DEFAULT_NORMAL_MULTIPLIER;


        /* Get the strong and weak types */
        final ElementType weakType = this.getWeakAgainstElementType();
        // These are null for NEUTRAL, NOVA and UNKNOWN; that case only works because those
        // elements never reach the hasElement calls that use them.
        final ElementType strongType = this.getStrongAgainstElementType();

        /* Get the according status value based on the elemental matchup */
        switch (this) {
        case FIRE:
        case WATER:
        case EARTH:
        case AIR:

            /* If the enemy is weak to us */
            if (battleActor.hasElement(strongType)) {

                /* Enemy is also strong against us */
                if (battleActor.hasElement(weakType)) {
                    // An enemy that is both weak and strong against us gets the smallest weakness
                    // grade, 140.
                    defaultValue = DEFAULT_WEAK_SMALL_MULTIPLIER;
                }

                /* Enemy shares our element */
                else if (battleActor.hasElement(this)) {
                    defaultValue = DEFAULT_WEAK_HALF_MULTIPLIER;
                }
                else {
                    defaultValue = DEFAULT_WEAK_FULL_MULTIPLIER;
                }

            }

            /* Else the enemy might resist */
            else if (battleActor.hasElement(weakType)) {
                // The resist multiplier applies only when the enemy is not also weak to us.
                defaultValue = DEFAULT_STRONG_MULTIPLIER;
            }

            break;

        case DARK:
        case LIGHT:

            /* If the enemy is weak to us */
            if (battleActor.hasElement(strongType)) {

                /* Enemy shares our element */
                if (battleActor.hasElement(this)) {
                    defaultValue = DEFAULT_WEAK_HALF_MULTIPLIER;
                }
                else {
                    defaultValue = DEFAULT_WEAK_FULL_MULTIPLIER;
                }

            }
            break;

        case NOVA:

            /* Get weakness affinity */
            if (battleActor.hasElement(LIGHT) || battleActor.hasElement(DARK)) {
                // NOVA hits LIGHT or DARK enemies with the small weakness grade and everything
                // else with the full grade; the missing break falls through to a default that does
                // nothing.
                defaultValue = DEFAULT_WEAK_SMALL_MULTIPLIER;
            }
            else {
                defaultValue = DEFAULT_WEAK_FULL_MULTIPLIER;
            }

        default:
            break;

        }


        /* Return boost/resist/weakness affinity */
        return getBattleAffinityValue(affinityMode, battleActor, defaultValue, 0, 0);

    }

    /** Returns the global numerical Id of this instance.
     * @return the value of this Element Type */
    public int getIndex() {

        return mIndex;

    }

    /** Returns the Element Type this element is strong against.
     * @return the element type */
    public ElementType getStrongAgainstElementType() {

        // FIRE, WATER, EARTH and AIR form a cycle, and LIGHT and DARK are strong against each
        // other.
        switch (this) {
        case FIRE:
            return EARTH;
        case WATER:
            return FIRE;
        case EARTH:
            return AIR;
        case AIR:
            return WATER;
        case LIGHT:
            return DARK;
        case DARK:
            return LIGHT;
        default:
            return null;
        }

    }

    /** Returns the Element Type this element is weak against.
     * @return the element type */
    public ElementType getWeakAgainstElementType() {

        // This is the inverse of the strong table for the four-element cycle, while LIGHT and DARK
        // are mutually weak.
        switch (this) {
        case FIRE:
            return WATER;
        case WATER:
            return AIR;
        case EARTH:
            return FIRE;
        case AIR:
            return EARTH;
        case LIGHT:
            return DARK;
        case DARK:
            return LIGHT;
        default:
            return null;
        }

    }

    /** Returns whether or not this elemental type is strong against another elemental type.
     * @param elementType - the elemental type being compared with
     * @return true if this element is strong against the other elemental type, otherwise false */
    public boolean isStrongAgainst(ElementType elementType) {

        /* Return whether or not the specified element is the strong type */
        final ElementType strongType = getStrongAgainstElementType();
        // The null check keeps isStrongAgainst(null) false for elements that have no strong type.
        if (strongType != null && elementType == strongType) {
            return true;
        }

        /* Return not strong against that type */
        return false;

    }

    /** Returns whether or not this elemental type is weak against another elemental type.
     * @param elementType - the elemental type being compared with
     * @return true if this element is weak against the other elemental type, otherwise false */
    public boolean isWeakAgainst(ElementType elementType) {

        /* Return whether or not the specified element is the weak type*/
        final ElementType weakType = getWeakAgainstElementType();
        // The null check keeps isWeakAgainst(null) false for elements that have no weak type.
        if (weakType != null && elementType == weakType) {
            return true;
        }

        /* Return not weak against that type */
        return false;

    }

}
