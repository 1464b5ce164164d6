/*
 * Ties each item effect constant to the battle and status data other code reads: which ActorStatus
 * it leaves on an actor, which status types it clears, which DamageType it deals and which
 * ElementType it is grouped under. Each of the four methods is a plain switch over this constant.
 * They share no state and can be called in any order. A method with no case for a constant returns
 * null, so callers must handle null for most constants. Only getActorStatus reads its argument,
 * the current SceneType, and its CHANCE_RANDOM_1 case draws a fresh random number on every call.
 */
package com.torrono.beyondcode.brinolin.inventory;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatus;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The constants carry no fields, so every behaviour comes from the switches below. The grouping
 * comments between constants are only layout, and a constant's meaning comes only from the cases
 * that name it. Java numbers constants by declaration order, so inserting one shifts the ordinal()
 * and values() position of every later constant. Any code that relies on those positions would
 * then see different constants.
 */
public enum InventoryEffect
{
    //------------------------
    // DAMAGE
    //------------------------
    DAMAGE_PHYSICAL,
    /**
     * Each single-target elemental damage constant has a case in getDamageType and in
     * getStoreModeElementType. getActorStatus has no case for it and returns null. DAMAGE_WIND
     * maps to DamageType.WIND but to ElementType.AIR, and DAMAGE_HOLY maps to DamageType.HOLY but
     * to ElementType.LIGHT.
     */
    DAMAGE_FIRE,
    DAMAGE_WATER,
    DAMAGE_EARTH,
    DAMAGE_WIND,
    DAMAGE_DARK,
    DAMAGE_HOLY,
    DAMAGE_NOVA,

    /**
     * Both of these return DamageType.ABS_DAMAGE from getDamageType, unlike the elemental
     * constants. getStoreModeElementType still files them under an element: DAMAGE_HIT_LEFT_1
     * under LIGHT and DAMAGE_GRAVITY_1 under DARK.
     */
    DAMAGE_HIT_LEFT_1,
    DAMAGE_GRAVITY_1,

    /**
     * Each MASS_DAMAGE_ENEMY_ constant shares every case label with its single-target twin, so
     * MASS_DAMAGE_ENEMY_FIRE and DAMAGE_FIRE both give DamageType.FIRE and ElementType.FIRE.
     * Adding a new element means adding both constants to both switches, or the missing one falls
     * through to null.
     */
    MASS_DAMAGE_ENEMY_PHYSICAL,
    MASS_DAMAGE_ENEMY_FIRE,
    MASS_DAMAGE_ENEMY_WATER,
    MASS_DAMAGE_ENEMY_EARTH,
    MASS_DAMAGE_ENEMY_WIND,
    MASS_DAMAGE_ENEMY_DARK,
    MASS_DAMAGE_ENEMY_HOLY,
    MASS_DAMAGE_ENEMY_NOVA,

    //------------------------
    // RESTORE HEALTH/STAMINA
    //------------------------
    RESTORE_HEALTH,
    /**
     * None of the four methods has a case for the restore constants, so each returns null for
     * them.
     */
    RESTORE_STAMINA,
    RESTORE_RANDOM_ALL,

    RESTORE_HEALTH_PERCENT_TOTAL,
    RESTORE_STAMINA_PERCENT_TOTAL,
    RESTORE_HEALTH_PERCENT_LOST,
    RESTORE_STAMINA_PERCENT_LOST,

    RESTORE_HEALTH_STAMINA_NORMALIZE,
    
    //------------------------
    // REVIVING DOLL
    //------------------------
     RESTORE_DOLL_HEALTH,
     /**
      * Like the restore group, the doll constants match no case in any of the four methods and get
      * null from each.
      */
     REVIVE_DOLL,


    //------------------------
    // AFFINITIES
    //------------------------
    AFFINITY_FIRE_FIXED,
    /**
     * The _FIXED affinities get no ActorStatus from getActorStatus. Their only case in this enum
     * is the element lookup in getStoreModeElementType, which groups them with the matching damage
     * constants.
     */
    AFFINITY_WATER_FIXED,
    AFFINITY_EARTH_FIXED,
    AFFINITY_WIND_FIXED,
    AFFINITY_DARK_FIXED,
    AFFINITY_HOLY_FIXED,
    AFFINITY_NOVA_FIXED,

    // AFFINITIES:
    //      1.) Affinity (single battle)
    //      2.) Affinity (X turn)
    AFFINITY_FIRE_TURN,
    /**
     * getActorStatus maps each _TURN affinity to the AFFINITY_ status type of the same element,
     * with TURN duration. The switch lists holy before dark, so the case order there does not
     * follow the declaration order here.
     */
    AFFINITY_WATER_TURN,
    AFFINITY_EARTH_TURN,
    AFFINITY_WIND_TURN,
    AFFINITY_DARK_TURN,
    AFFINITY_HOLY_TURN,
    AFFINITY_NOVA_TURN,

    /**
     * The _BATTLE affinities produce the same status types as the _TURN ones. For example,
     * AFFINITY_FIRE_TURN and AFFINITY_FIRE_BATTLE both give ActorStatusType.AFFINITY_FIRE. Only
     * the duration differs: BATTLE_MULTIPLE here against TURN there.
     */
    AFFINITY_FIRE_BATTLE,
    AFFINITY_WATER_BATTLE,
    AFFINITY_EARTH_BATTLE,
    AFFINITY_WIND_BATTLE,
    AFFINITY_DARK_BATTLE,
    AFFINITY_HOLY_BATTLE,
    AFFINITY_NOVA_BATTLE,

    //------------------------
    // RESISTS
    //------------------------
    RESIST_PHYSICAL_FIXED,

    /**
     * getActorStatus has no case for the _FIXED resists, so it returns null for them.
     * getStoreModeElementType routes every one except RESIST_PHYSICAL_FIXED through
     * getWeakAgainstElementType of its element. RESIST_PHYSICAL_FIXED has no case there and gets
     * null.
     */
    RESIST_FIRE_FIXED,
    RESIST_WATER_FIXED,
    RESIST_EARTH_FIXED,
    RESIST_WIND_FIXED,
    RESIST_DARK_FIXED,
    RESIST_HOLY_FIXED,
    RESIST_NOVA_FIXED,

    // RESISTS:
    //      1.) Resist X element for Y turns
    RESIST_PHYSICAL_TURN,
    /**
     * In getActorStatus each _TURN resist gives the RESIST_ status type of the same name with TURN
     * duration. In getStoreModeElementType they share case labels with the _FIXED resists, so the
     * same element is returned for both forms. RESIST_PHYSICAL_TURN gets null there.
     */
    RESIST_FIRE_TURN,
    RESIST_WATER_TURN,
    RESIST_EARTH_TURN,
    RESIST_WIND_TURN,
    RESIST_DARK_TURN,
    RESIST_HOLY_TURN,
    RESIST_NOVA_TURN,

    //------------------------
    // WEAKNESSES
    //------------------------
    WEAK_PHYSICAL_FIXED,

    /**
     * The _FIXED weaknesses appear only in getStoreModeElementType, which calls
     * getStrongAgainstElementType on the named element. WEAK_WIND_FIXED uses ElementType.AIR and
     * WEAK_HOLY_FIXED uses ElementType.LIGHT. WEAK_PHYSICAL_FIXED matches nothing and gets null.
     */
    WEAK_FIRE_FIXED,
    WEAK_WATER_FIXED,
    WEAK_EARTH_FIXED,
    WEAK_WIND_FIXED,
    WEAK_DARK_FIXED,
    WEAK_HOLY_FIXED,
    WEAK_NOVA_FIXED,

    // WEAKNESSES:
    //      1.) Weakness to X element for Y turns
    WEAK_PHYSICAL_TURN,
    /**
     * getActorStatus has no case for the _TURN weaknesses, so no ActorStatus is built for them.
     * They share labels with the _FIXED weaknesses in getStoreModeElementType and return the same
     * element as their _FIXED pair.
     */
    WEAK_FIRE_TURN,
    WEAK_WATER_TURN,
    WEAK_EARTH_TURN,
    WEAK_WIND_TURN,
    WEAK_DARK_TURN,
    WEAK_HOLY_TURN,
    WEAK_NOVA_TURN,

    //------------------------
    // DEFENSE SPELLS
    //------------------------
    // DEFENSE SPELLS:
    //      1.) Reduce damage taken by element X for Y turns
    REDUCE_PHYSICAL_DAMAGE_TURN,
    /**
     * Each REDUCE_ constant becomes a TURN-duration status in getActorStatus. The wind and holy
     * ones map to REDUCE_AIR_DAMAGE and REDUCE_LIGHT_DAMAGE, so the status names do not match the
     * constant names. REDUCE_PHYSICAL_DAMAGE_TURN has no case in getStoreModeElementType and gets
     * null there.
     */
    REDUCE_FIRE_DAMAGE_TURN,
    REDUCE_WATER_DAMAGE_TURN,
    REDUCE_EARTH_DAMAGE_TURN,
    REDUCE_WIND_DAMAGE_TURN,
    REDUCE_DARK_DAMAGE_TURN,
    REDUCE_HOLY_DAMAGE_TURN,
    REDUCE_NOVA_DAMAGE_TURN,

    //------------------------
    // PERMANENT INCREASE
    //------------------------
    ARMOR_CLASS,
    /**
     * The permanent increase constants match no case in any of the four methods, so each returns
     * null for them.
     */
    INCREASE_HITPOINT_FIXED,
    INCREASE_STAMINA_FIXED,
    INCREASE_ARMOR,
    INCREASE_CRITICAL_RATIO,

    //------------------------
    // PERSISTENT STAT INCREASE
    //------------------------
    // ATK_*
    // DEF_*
    // MTK_*
    // MDF_*
    // LUK_*
    // SPD_*
    // ATK_MTK_*
    // DEF_MDF_*
    ATK_UP_PERCENT_PERSIST,
    /**
     * The percent persist increases have no case in any switch here, so each of the four methods
     * returns null for them.
     */
    DEF_UP_PERCENT_PERSIST,
    MTK_UP_PERCENT_PERSIST,
    MDF_UP_PERCENT_PERSIST,
    SPD_UP_PERCENT_PERSIST,
    LUK_UP_PERCENT_PERSIST,
    ATK_MTK_UP_PERCENT_PERSIST,
    DEF_MDF_UP_PERCENT_PERSIST,

    /**
     * The value persist increases match no case in this enum either, and each of the four methods
     * returns null for them.
     */
    ATK_UP_VALUE_PERSIST,
    DEF_UP_VALUE_PERSIST,
    MTK_UP_VALUE_PERSIST,
    MDF_UP_VALUE_PERSIST,
    SPD_UP_VALUE_PERSIST,
    LUK_UP_VALUE_PERSIST,
    ATK_MTK_UP_VALUE_PERSIST,
    DEF_MDF_UP_VALUE_PERSIST,

    //------------------------
    // PERMANENT DECREASE
    //------------------------
    DECREASE_HITPOINT_FIXED,
    /**
     * Neither permanent decrease has a case in any switch here, so every lookup returns null.
     */
    DECREASE_STAMINA_FIXED,

    //------------------------
    // PERSISTENT STAT DECREASE
    //------------------------
    // ATK_*
    // DEF_*
    // MTK_*
    // MDF_*
    // LUK_*
    // SPD_*
    // ATK_MTK_*
    // DEF_MDF_*
    ATK_DOWN_PERCENT_PERSIST,
    /**
     * The percent persist decreases are absent from all four switches and get null from each.
     */
    DEF_DOWN_PERCENT_PERSIST,
    MTK_DOWN_PERCENT_PERSIST,
    MDF_DOWN_PERCENT_PERSIST,
    SPD_DOWN_PERCENT_PERSIST,
    LUK_DOWN_PERCENT_PERSIST,
    ATK_MTK_DOWN_PERCENT_PERSIST,
    DEF_MDF_DOWN_PERCENT_PERSIST,

    /**
     * The value persist decreases likewise get null from all four methods.
     */
    ATK_DOWN_VALUE_PERSIST,
    DEF_DOWN_VALUE_PERSIST,
    MTK_DOWN_VALUE_PERSIST,
    MDF_DOWN_VALUE_PERSIST,
    SPD_DOWN_VALUE_PERSIST,
    LUK_DOWN_VALUE_PERSIST,
    ATK_MTK_DOWN_VALUE_PERSIST,
    DEF_MDF_DOWN_VALUE_PERSIST,

    //------------------------
    // TEMPORARY STAT INCREASE
    //------------------------
    // CHANCE_*_UP_BATTLE
    CHANCE_ATK_UP_BATTLE,
    /**
     * getActorStatus maps each _UP_BATTLE constant to the matching _PERCENT_INVENTORY status type
     * with BATTLE_MULTIPLE duration. For example, CHANCE_ATK_UP_BATTLE gives
     * ATK_UP_PERCENT_INVENTORY. getStoreModeElementType has no case for them and returns null.
     */
    CHANCE_DEF_UP_BATTLE,
    CHANCE_MTK_UP_BATTLE,
    CHANCE_MDF_UP_BATTLE,
    CHANCE_LUK_UP_BATTLE,
    CHANCE_SPD_UP_BATTLE,
    CHANCE_ATK_MTK_UP_BATTLE,
    CHANCE_DEF_MDF_UP_BATTLE,

    // RESET_*_UP
    RESET_ATK_UP,
    /**
     * Each reset constant is handled in two places. getActorStatus gives a *_RESET status type
     * with a null duration type, and getActorStatusTypeToRemove lists the *_PERCENT_STACK types it
     * clears. Changing the stat set of one method without the other makes the built status and the
     * cleared statuses disagree.
     */
    RESET_DEF_UP,
    RESET_MTK_UP,
    RESET_MDF_UP,
    RESET_ATK_DEF_UP,
    RESET_MTK_MDF_UP,
    RESET_ATK_DEF_MTK_MDF_UP,
    RESET_ATK_MTK_DOWN,
    RESET_DEF_MDF_DOWN,
    RESET_ATK_DEF_MTK_MDF_DOWN,

    //------------------------
    // TEMPORARY STAT DECREASE
    //------------------------
    // CHANCE_*_DOWN_BATTLE
    CHANCE_ATK_DOWN_BATTLE,
    /**
     * Each _DOWN_BATTLE constant mirrors the _UP_BATTLE group in getActorStatus. It gives the
     * matching _DOWN_PERCENT_INVENTORY type with BATTLE_MULTIPLE duration, and it has no element
     * in getStoreModeElementType.
     */
    CHANCE_DEF_DOWN_BATTLE,
    CHANCE_MTK_DOWN_BATTLE,
    CHANCE_MDF_DOWN_BATTLE,
    CHANCE_LUK_DOWN_BATTLE,
    CHANCE_SPD_DOWN_BATTLE,
    CHANCE_ATK_MTK_DOWN_BATTLE,
    CHANCE_DEF_MDF_DOWN_BATTLE,

    //------------------------
    // CHANCE AILMENT INFLICT
    //------------------------
    CHANCE_BURN,
    /**
     * getActorStatus has a case for six of these (bleed, burn, confused, paralyze, poison and
     * plague) and builds an *_INFLICT status with a null duration type. The other ailment
     * constants get null from it. getStoreModeElementType still gives every one of them an
     * element, for example CHANCE_NUMB gives WATER.
     */
    CHANCE_POISON,
    CHANCE_PLAGUE,
    CHANCE_FROST,
    CHANCE_CONFUSED,
    CHANCE_BERSERK,
    CHANCE_PRONE,
    CHANCE_PARALYZE,
    CHANCE_BLEED,
    CHANCE_NUMB,
    /**
     * CHANCE_RANDOM_1 has no fixed result. Each call to getActorStatus draws a number and picks
     * one of three inflict statuses from it. The same constant can therefore yield different
     * statuses on consecutive calls.
     */
    CHANCE_RANDOM_1,

    // FORCED_ESCAPE
    CHANCE_FORCED_ESCAPE,

    //------------------------
    // CURE AILMENT
    //------------------------
    CURE_BURN,
    /**
     * The cure constants have no case in getActorStatus, so they produce no status.
     * getActorStatusTypeToRemove lists the *_INFLICT type each one clears, and
     * getStoreModeElementType groups them by ailment family. CURE_SEED has no case in any of the
     * four methods and gets null from each.
     */
    CURE_POISON,
    CURE_PLAGUE,
    CURE_FROST,
    CURE_CONFUSED,
    CURE_BERSERK,
    CURE_PRONE,
    CURE_PARALYZE,
    CURE_BLEED,
    CURE_NUMB,
    CURE_NAUSEA,
    CURE_HEAT_STROKE,
    CURE_SEED,

    /**
     * Each _PERSIST resist appears in three switches. getActorStatus gives the matching *_RESIST
     * type with DUNGEON duration in any scene. getActorStatusTypeToRemove clears the matching
     * *_INFLICT status. getStoreModeElementType groups it with the cure for the same ailment.
     */
    RESIST_BURN_PERSIST,
    RESIST_POISON_PERSIST,
    RESIST_PLAGUE_PERSIST,
    RESIST_FROST_PERSIST,
    RESIST_CONFUSED_PERSIST,
    RESIST_BERSERK_PERSIST,
    RESIST_PRONE_PERSIST,
    RESIST_PARALYZE_PERSIST,
    RESIST_BLEED_PERSIST,
    RESIST_NUMB_PERSIST,
    RESIST_NAUSEA_PERSIST,
    RESIST_HEAT_STROKE_PERSIST,
    /**
     * The _STEP resists give the same *_RESIST types as the _PERSIST ones but with STEP duration,
     * and only on a stage or in a dungeon. getActorStatusTypeToRemove does not check the scene, so
     * these still list the inflict status to clear even where getActorStatus returns null.
     */
    RESIST_BURN_STEP,
    RESIST_POISON_STEP,
    RESIST_PLAGUE_STEP,
    RESIST_FROST_STEP,
    RESIST_CONFUSED_STEP,
    RESIST_BERSERK_STEP,
    RESIST_PRONE_STEP,
    RESIST_PARALYZE_STEP,
    RESIST_BLEED_STEP,
    RESIST_NUMB_STEP,
    RESIST_NAUSEA_STEP,
    RESIST_HEAT_STROKE_STEP,

    //------------------------
    // Encounter Manipulation
    //------------------------
    REPEL,
    /**
     * Every encounter constant handled by getActorStatus gives a STEP-duration status and is gated
     * on STAGE or DUNGEON. Only the elemental ATTRACT_*_STEP constants have a case in
     * getStoreModeElementType. REPEL, ATTRACT, ATTRACT_UNIQUE and the creature-kind attracts get
     * null there.
     */
    ATTRACT,
    ATTRACT_UNIQUE,
    ATTRACT_BEAST_STEP,
    ATTRACT_MONSTER_STEP,
    ATTRACT_VERMIN_STEP,
    ATTRACT_ORCISH_STEP,
    ATTRACT_LIZARD_STEP,
    ATTRACT_CONSTRUCT_STEP,
    ATTRACT_UNDEAD_STEP,
    ATTRACT_DEMON_STEP,
    ATTRACT_FAIRY_STEP,
    ATTRACT_DRAGON_STEP,
    ATTRACT_FIRE_STEP,
    ATTRACT_WATER_STEP,
    ATTRACT_AIR_STEP,
    ATTRACT_EARTH_STEP,
    ATTRACT_LIGHT_STEP,
    ATTRACT_DARK_STEP,
    ATTRACT_NOVA_STEP,

    // INCREASE_DAMAGE_*_BATTLE, INCREASE_DAMAGE_*_ONE
    INCREASE_DAMAGE_BEAST_ONE,
    /**
     * The _ONE damage bonuses have no case in any of the four methods, so each returns null for
     * them.
     */
    INCREASE_DAMAGE_MONSTER_ONE,
    INCREASE_DAMAGE_VERMIN_ONE,
    INCREASE_DAMAGE_ORCISH_ONE,
    INCREASE_DAMAGE_LIZARD_ONE,
    INCREASE_DAMAGE_CONSTRUCT_ONE,
    INCREASE_DAMAGE_UNDEAD_ONE,
    INCREASE_DAMAGE_DEMON_ONE,
    INCREASE_DAMAGE_FAIRY_ONE,
    INCREASE_DAMAGE_DRAGON_ONE,

    /**
     * Each _BATTLE damage bonus maps to the INCREASE_DAMAGE_ status of the same creature kind with
     * BATTLE_MULTIPLE duration. None of them is scene-gated, and none has an element.
     */
    INCREASE_DAMAGE_BEAST_BATTLE,
    INCREASE_DAMAGE_MONSTER_BATTLE,
    INCREASE_DAMAGE_VERMIN_BATTLE,
    INCREASE_DAMAGE_ORCISH_BATTLE,
    INCREASE_DAMAGE_LIZARD_BATTLE,
    INCREASE_DAMAGE_CONSTRUCT_BATTLE,
    INCREASE_DAMAGE_UNDEAD_BATTLE,
    INCREASE_DAMAGE_DEMON_BATTLE,
    INCREASE_DAMAGE_FAIRY_BATTLE,
    INCREASE_DAMAGE_DRAGON_BATTLE,

    /**
     * TREASURE_SEEKER_1 matches no case in any of the four methods and gets null from each.
     */
    TREASURE_SEEKER_1,

    //------------------------
    // Item Proficiency Learning Rate
    //------------------------
    INCREASE_ITEM_PROFICIENCY_LEARNING_STEP,

    //------------------------
    // Outside-battle item effects InventoryParameter switches on (its restore cases use the RESTORE_* names
    // above). The item table that gave these to items is lost from the tree: no InventoryType lists them yet.
    //------------------------
    DUNGEON_ESCAPE,
    /**
     * DUNGEON_ESCAPE and every MAP_REVEAL_ constant are absent from all four switches in this
     * enum. getActorStatus, getActorStatusTypeToRemove, getDamageType and getStoreModeElementType
     * all return null for them.
     */
    MAP_REVEAL_BASEMENT_OUTSIDE_BATTLE,
    MAP_REVEAL_CAVERN_OUTSIDE_BATTLE,
    MAP_REVEAL_COLD_OUTSIDE_BATTLE,
    MAP_REVEAL_DESERT_OUTSIDE_BATTLE,
    MAP_REVEAL_FOREST_OUTSIDE_BATTLE,
    MAP_REVEAL_GARDEN_OUTSIDE_BATTLE,
    MAP_REVEAL_GRAVE_OUTSIDE_BATTLE,
    MAP_REVEAL_HELL_OUTSIDE_BATTLE,
    MAP_REVEAL_HOT_OUTSIDE_BATTLE,
    MAP_REVEAL_ICE_OUTSIDE_BATTLE,
    MAP_REVEAL_IRRADIATED_OUTSIDE_BATTLE,
    MAP_REVEAL_MANMADE_OUTSIDE_BATTLE,
    MAP_REVEAL_MINE_OUTSIDE_BATTLE,
    MAP_REVEAL_NATURAL_OUTSIDE_BATTLE,
    MAP_REVEAL_NIGHT_OUTSIDE_BATTLE,
    MAP_REVEAL_OASIS_OUTSIDE_BATTLE,
    MAP_REVEAL_OUTSIDE_BATTLE,
    MAP_REVEAL_PUZZLE_OUTSIDE_BATTLE,
    MAP_REVEAL_RUINS_OUTSIDE_BATTLE,
    MAP_REVEAL_SANDY_OUTSIDE_BATTLE,
    MAP_REVEAL_SURFACE_OUTSIDE_BATTLE,
    MAP_REVEAL_SWAMP_OUTSIDE_BATTLE,
    MAP_REVEAL_TAIGA_OUTSIDE_BATTLE,
    MAP_REVEAL_TEMPLE_OUTSIDE_BATTLE,
    MAP_REVEAL_TOWN_OUTSIDE_BATTLE,
    MAP_REVEAL_UNDERWATER_OUTSIDE_BATTLE,
    MAP_REVEAL_VOLCANO_OUTSIDE_BATTLE,
    MAP_REVEAL_WATER_OUTSIDE_BATTLE,


    //------------------------
    // EFFECT LOGIC
    //------------------------
    ;

    /**
     * Returns a new ActorStatus for effects that leave a status on an actor, or null otherwise.
     * The switch only chooses a status type and a duration kind, and a single builder at the end
     * turns a non-null type into an object. sceneContext matters only for STEP-duration cases.
     * Those compare it with ==, so a null scene simply fails the test and yields null instead of
     * throwing.
     */
    public ActorStatus getActorStatus(SceneType sceneContext)
    {
        // Both locals stay null for any constant without a case. A null type is the one test that
        // decides between building a status and returning null. A case may set the type but leave
        // the duration null, as the reset and ailment cases do.
        ActorStatusType actorStatusType = null;
        ActorStatusDurationType durationType = null;
        switch(this)
        {
            // The _PERSIST resists ignore sceneContext and always get DUNGEON duration, so they
            // produce a status even in scenes where their _STEP pair would not.
            case RESIST_BURN_PERSIST:
                actorStatusType = ActorStatusType.BURN_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_POISON_PERSIST:
                actorStatusType = ActorStatusType.POISON_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_PLAGUE_PERSIST:
                actorStatusType = ActorStatusType.PLAGUE_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_FROST_PERSIST:
                actorStatusType = ActorStatusType.FROST_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_CONFUSED_PERSIST:
                actorStatusType = ActorStatusType.CONFUSED_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_BERSERK_PERSIST:
                actorStatusType = ActorStatusType.BERSERK_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_PRONE_PERSIST:
                actorStatusType = ActorStatusType.PRONE_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_PARALYZE_PERSIST:
                actorStatusType = ActorStatusType.PARALYZE_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_BLEED_PERSIST:
                actorStatusType = ActorStatusType.BLEED_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_NUMB_PERSIST:
                actorStatusType = ActorStatusType.NUMB_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_NAUSEA_PERSIST:
                actorStatusType = ActorStatusType.NAUSEA_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            case RESIST_HEAT_STROKE_PERSIST:
                actorStatusType = ActorStatusType.HEAT_STROKE_RESIST;
                durationType = ActorStatusDurationType.DUNGEON;
                break;
            // Step-based effects only apply on a stage or in a dungeon
            case RESIST_BURN_STEP:
                // The STAGE or DUNGEON test guards every case that sets STEP duration. In any
                // other scene, or with a null scene, the locals stay null and the method returns
                // null. For example, RESIST_BURN_STEP gives BURN_RESIST with STEP duration on a
                // stage, and null in any other scene.
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.BURN_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_POISON_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.POISON_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_PLAGUE_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.PLAGUE_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_FROST_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.FROST_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_CONFUSED_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.CONFUSED_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_BERSERK_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.BERSERK_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_PRONE_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.PRONE_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_PARALYZE_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.PARALYZE_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_BLEED_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.BLEED_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_NUMB_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.NUMB_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_NAUSEA_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.NAUSEA_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case RESIST_HEAT_STROKE_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.HEAT_STROKE_RESIST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;

            //------------------------
            // Encounter Manipulation
            //------------------------
            case REPEL:
                // REPEL follows the same scene gate as the step resists, giving REPEL with STEP
                // duration only on a stage or in a dungeon.
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.REPEL;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT:
                // Plain ATTRACT and ATTRACT_UNIQUE use the same gate and build statuses of the
                // same names.
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_UNIQUE:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_UNIQUE;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            // The creature-kind attracts each map to the ATTRACT_ status of the same kind, gated
            // on a stage or a dungeon like the other step effects.
            case ATTRACT_BEAST_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_BEAST;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_MONSTER_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_MONSTER;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_VERMIN_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_VERMIN;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_ORCISH_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_ORCISH;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_LIZARD_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    // ATTRACT_LIZARD_STEP produces the lizard attract status type.
                    actorStatusType = ActorStatusType.ATTRACT_LIZARD;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_CONSTRUCT_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_CONSTRUCT;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_UNDEAD_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_UNDEAD;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_DEMON_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_DEMON;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_FAIRY_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_FAIRY;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_DRAGON_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_DRAGON;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            // The elemental attracts follow the same scene gate as the creature-kind attracts.
            // Wind and holy are named AIR and LIGHT here, so ATTRACT_AIR_STEP gives ATTRACT_AIR
            // and ATTRACT_LIGHT_STEP gives ATTRACT_LIGHT.
            case ATTRACT_FIRE_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_FIRE;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_WATER_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_WATER;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_AIR_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_AIR;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_EARTH_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_EARTH;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_LIGHT_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_LIGHT;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_DARK_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_DEMON;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
            case ATTRACT_NOVA_STEP:
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.ATTRACT_NOVA;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;

            //------------------------
            // AFFINITIES
            //------------------------
            case AFFINITY_FIRE_TURN:
                // The affinity cases take no scene check, so a TURN-duration affinity status is
                // built in any scene.
                actorStatusType = ActorStatusType.AFFINITY_FIRE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_WATER_TURN:
                actorStatusType = ActorStatusType.AFFINITY_WATER;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_EARTH_TURN:
                actorStatusType = ActorStatusType.AFFINITY_EARTH;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_WIND_TURN:
                actorStatusType = ActorStatusType.AFFINITY_WIND;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_HOLY_TURN:
                actorStatusType = ActorStatusType.AFFINITY_HOLY;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_DARK_TURN:
                actorStatusType = ActorStatusType.AFFINITY_DARK;
                durationType = ActorStatusDurationType.TURN;
                break;
            case AFFINITY_NOVA_TURN:
                actorStatusType = ActorStatusType.AFFINITY_NOVA;
                durationType = ActorStatusDurationType.TURN;
                break;

            // The _BATTLE affinities reuse the _TURN status types and switch the duration to
            // BATTLE_MULTIPLE.
            case AFFINITY_FIRE_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_FIRE;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_WATER_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_WATER;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_EARTH_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_EARTH;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_WIND_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_WIND;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_HOLY_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_HOLY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_DARK_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_DARK;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case AFFINITY_NOVA_BATTLE:
                actorStatusType = ActorStatusType.AFFINITY_NOVA;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;

            //------------------------
            // RESISTS
            //------------------------
            case RESIST_PHYSICAL_TURN:
                // The resist cases have no scene check and always use TURN duration.
                // RESIST_PHYSICAL_TURN has a case here, although it gets no element in
                // getStoreModeElementType.
                actorStatusType = ActorStatusType.RESIST_PHYSICAL;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_FIRE_TURN:
                actorStatusType = ActorStatusType.RESIST_FIRE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_WATER_TURN:
                actorStatusType = ActorStatusType.RESIST_WATER;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_EARTH_TURN:
                actorStatusType = ActorStatusType.RESIST_EARTH;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_WIND_TURN:
                actorStatusType = ActorStatusType.RESIST_WIND;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_HOLY_TURN:
                actorStatusType = ActorStatusType.RESIST_HOLY;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_DARK_TURN:
                actorStatusType = ActorStatusType.RESIST_DARK;
                durationType = ActorStatusDurationType.TURN;
                break;
            case RESIST_NOVA_TURN:
                actorStatusType = ActorStatusType.RESIST_NOVA;
                durationType = ActorStatusDurationType.TURN;
                break;


            //------------------------
            // DEFENSE SPELLS
            //------------------------
            case REDUCE_PHYSICAL_DAMAGE_TURN:
                // The REDUCE cases use the same TURN duration as the resists.
                actorStatusType = ActorStatusType.REDUCE_PHYSICAL_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_FIRE_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_FIRE_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_WATER_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_WATER_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_EARTH_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_EARTH_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_WIND_DAMAGE_TURN:
                // The status type names use AIR and LIGHT where the constants use WIND and HOLY,
                // matching ElementType's naming.
                actorStatusType = ActorStatusType.REDUCE_AIR_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_HOLY_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_LIGHT_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_DARK_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_DARK_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;
            case REDUCE_NOVA_DAMAGE_TURN:
                actorStatusType = ActorStatusType.REDUCE_NOVA_DAMAGE;
                durationType = ActorStatusDurationType.TURN;
                break;

            //------------------------
            // TEMPORARY STAT INCREASE
            //------------------------
            // CHANCE_*_UP_BATTLE
            case CHANCE_ATK_UP_BATTLE:
                // Every CHANCE_*_UP_BATTLE case pairs a _PERCENT_INVENTORY status with
                // BATTLE_MULTIPLE duration, whatever the scene.
                actorStatusType = ActorStatusType.ATK_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_DEF_UP_BATTLE:
                actorStatusType = ActorStatusType.DEF_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_MTK_UP_BATTLE:
                actorStatusType = ActorStatusType.MTK_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_MDF_UP_BATTLE:
                actorStatusType = ActorStatusType.MDF_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_LUK_UP_BATTLE:
                actorStatusType = ActorStatusType.LUK_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_SPD_UP_BATTLE:
                actorStatusType = ActorStatusType.SPD_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_ATK_MTK_UP_BATTLE:
                actorStatusType = ActorStatusType.ATK_MTK_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_DEF_MDF_UP_BATTLE:
                actorStatusType = ActorStatusType.DEF_MDF_UP_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;

            // RESET_*_UP
            case RESET_ATK_UP:
                // None of the reset cases sets durationType, so the built status carries a null
                // duration type. The stack types the reset clears come from
                // getActorStatusTypeToRemove, not from here.
                actorStatusType = ActorStatusType.ATK_UP_RESET;
                break;
            case RESET_DEF_UP:
                actorStatusType = ActorStatusType.DEF_UP_RESET;
                break;
            case RESET_MTK_UP:
                actorStatusType = ActorStatusType.MTK_UP_RESET;
                break;
            case RESET_MDF_UP:
                actorStatusType = ActorStatusType.MDF_UP_RESET;
                break;
            case RESET_ATK_DEF_UP:
                actorStatusType = ActorStatusType.ATK_DEF_UP_RESET;
                break;
            case RESET_MTK_MDF_UP:
                actorStatusType = ActorStatusType.MTK_MDF_UP_RESET;
                break;
            case RESET_ATK_DEF_MTK_MDF_UP:
                actorStatusType = ActorStatusType.ATK_DEF_MTK_MDF_UP_RESET;
                break;
            case RESET_ATK_MTK_DOWN:
                actorStatusType = ActorStatusType.ATK_MTK_DOWN_RESET;
                break;
            case RESET_DEF_MDF_DOWN:
                actorStatusType = ActorStatusType.DEF_MDF_DOWN_RESET;
                break;
            case RESET_ATK_DEF_MTK_MDF_DOWN:
                actorStatusType = ActorStatusType.ATK_DEF_MTK_MDF_DOWN_RESET;
                break;

            //------------------------
            // TEMPORARY STAT DECREASE
            //------------------------
            // CHANCE_*_DOWN_BATTLE
            case CHANCE_ATK_DOWN_BATTLE:
                // The _DOWN_BATTLE cases mirror the _UP_BATTLE cases one for one, each pairing a
                // _DOWN_PERCENT_INVENTORY status with BATTLE_MULTIPLE duration.
                actorStatusType = ActorStatusType.ATK_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_DEF_DOWN_BATTLE:
                actorStatusType = ActorStatusType.DEF_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_MTK_DOWN_BATTLE:
                actorStatusType = ActorStatusType.MTK_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_MDF_DOWN_BATTLE:
                actorStatusType = ActorStatusType.MDF_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_LUK_DOWN_BATTLE:
                actorStatusType = ActorStatusType.LUK_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_SPD_DOWN_BATTLE:
                actorStatusType = ActorStatusType.SPD_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_ATK_MTK_DOWN_BATTLE:
                actorStatusType = ActorStatusType.ATK_MTK_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case CHANCE_DEF_MDF_DOWN_BATTLE:
                actorStatusType = ActorStatusType.DEF_MDF_DOWN_PERCENT_INVENTORY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;

            //------------------------
            // CHANCE AILMENT INFLICT
            //------------------------
            case CHANCE_BLEED:
                // The ailment inflict cases set only the status type, so their ActorStatus has a
                // null duration type. The case order here does not follow the constant order, and
                // constants without a case fall through to the null result.
                actorStatusType = ActorStatusType.BLEED_INFLICT;
                break;
            case CHANCE_BURN:
                actorStatusType = ActorStatusType.BURN_INFLICT;
                break;
            case CHANCE_CONFUSED:
                actorStatusType = ActorStatusType.CONFUSED_INFLICT;
                break;
            case CHANCE_PARALYZE:
                actorStatusType = ActorStatusType.PARALYZE_INFLICT;
                break;
            case CHANCE_POISON:
                actorStatusType = ActorStatusType.POISON_INFLICT;
                break;
            case CHANCE_PLAGUE:
                actorStatusType = ActorStatusType.PLAGUE_INFLICT;
                break;
            case CHANCE_RANDOM_1:
                // The draw happens inside the switch, so each getActorStatus call on
                // CHANCE_RANDOM_1 picks anew. The result is not cached on the constant.
                int randomElement = CommonUtils.randomInt(0, 2);
                // Values 0, 1 and 2 select burn, paralyze and poison inflict. Any other value
                // matches no case, leaves actorStatusType null, and makes the method return null.
                switch (randomElement) {
                    case 0: {
                        actorStatusType = ActorStatusType.BURN_INFLICT;
                        break;
                    }
                    case 1: {
                        actorStatusType = ActorStatusType.PARALYZE_INFLICT;
                        break;
                    }
                    case 2: {
                        actorStatusType = ActorStatusType.POISON_INFLICT;
                        break;
                    }
                }

                break;

            // Forced escape also sets only the status type, with no duration and no scene gate.
            case CHANCE_FORCED_ESCAPE:
                actorStatusType = ActorStatusType.FORCED_ESCAPE_INFLICT;
                break;

            // The INCREASE_DAMAGE_ battle cases pair each creature kind's status with
            // BATTLE_MULTIPLE duration and ignore the scene.
            case INCREASE_DAMAGE_BEAST_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_BEAST;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_MONSTER_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_MONSTER;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_VERMIN_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_VERMIN;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_ORCISH_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_ORCISH;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_LIZARD_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_LIZARD;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_CONSTRUCT_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_CONSTRUCT;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_UNDEAD_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_UNDEAD;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_DEMON_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_DEMON;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_FAIRY_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_FAIRY;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
            case INCREASE_DAMAGE_DRAGON_BATTLE:
                actorStatusType = ActorStatusType.INCREASE_DAMAGE_DRAGON;
                durationType = ActorStatusDurationType.BATTLE_MULTIPLE;
                break;
                
            //------------------------
            // Item Proficiency Learning Rate
            //------------------------
            case INCREASE_ITEM_PROFICIENCY_LEARNING_STEP:
                // Item proficiency learning is the last STEP case and uses the same stage or
                // dungeon gate as the others.
                if(sceneContext == SceneType.STAGE || sceneContext == SceneType.DUNGEON)
                {
                    actorStatusType = ActorStatusType.INCREASE_ITEM_PROFICIENCY_LEARNING;
                    durationType = ActorStatusDurationType.STEP;
                }
                break;
        }

        // Build the ActorStatus object based on the item effect info
        ActorStatus outputActorStatus = null;
        // The status object is built only when the switch chose a type. A chosen type with a null
        // duration still produces an object. The fifth constructor argument is always null here.
        if(actorStatusType != null)
        {
            // The effect supplies neither number itself. Both value and offset are passed as
            // Integer.MIN_VALUE, so any code that needs real numbers must set them after this
            // method returns.
            int value = Integer.MIN_VALUE;
            int offset = Integer.MIN_VALUE;
            outputActorStatus = new ActorStatus(actorStatusType, durationType, value, offset, null);
        }

        // The result is null for every constant without a case, for step effects outside a stage
        // or dungeon, and for CHANCE_RANDOM_1 when the draw matches none of its cases.
        return outputActorStatus;
    }

    /*
     * Used by the INVENTORY EFFECT to lookup the types and clear them
     */
    public ActorStatusType[] getActorStatusTypeToRemove() {
        // Returns the status types an effect clears from an actor, as a fresh array built on each
        // call, or null when it clears nothing. The locals a to d exist only to fill the
        // multi-stat arrays. The method ignores scene, so its result does not depend on whether
        // getActorStatus built a status.
        ActorStatusType a, b, c, d;

        // Each ailment family groups three labels: the cure and the persist and step resists. Each
        // of these clears the matching inflict status.
        switch (this) {
            // CURE / RESIST AILMENT
            case CURE_BURN:
            // A resist clears an ailment the actor already has, as well as adding its own status
            // through getActorStatus. For example, RESIST_BURN_STEP lists BURN_INFLICT even
            // outside a stage or dungeon, where getActorStatus returns null.
            case RESIST_BURN_PERSIST:
            case RESIST_BURN_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.BURN_INFLICT
                };
            case CURE_POISON:
            case RESIST_POISON_PERSIST:
            case RESIST_POISON_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.POISON_INFLICT
                };
            case CURE_PLAGUE:
            case RESIST_PLAGUE_PERSIST:
            case RESIST_PLAGUE_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.PLAGUE_INFLICT
                };
            case CURE_FROST:
            case RESIST_FROST_PERSIST:
            case RESIST_FROST_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.FROST_INFLICT
                };
            case CURE_CONFUSED:
            case RESIST_CONFUSED_PERSIST:
            case RESIST_CONFUSED_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.CONFUSED_INFLICT
                };
            case CURE_BERSERK:
            case RESIST_BERSERK_PERSIST:
            case RESIST_BERSERK_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.BERSERK_INFLICT
                };
            case CURE_PRONE:
            case RESIST_PRONE_PERSIST:
            case RESIST_PRONE_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.PRONE_INFLICT
                };
            case CURE_PARALYZE:
            case RESIST_PARALYZE_PERSIST:
            case RESIST_PARALYZE_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.PARALYZE_INFLICT
                };
            case CURE_BLEED:
            case RESIST_BLEED_PERSIST:
            case RESIST_BLEED_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.BLEED_INFLICT
                };
            case CURE_NUMB:
            case RESIST_NUMB_PERSIST:
            case RESIST_NUMB_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.NUMB_INFLICT
                };
            case CURE_NAUSEA:
            case RESIST_NAUSEA_PERSIST:
            case RESIST_NAUSEA_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.NAUSEA_INFLICT
                };
            case CURE_HEAT_STROKE:
            case RESIST_HEAT_STROKE_PERSIST:
            case RESIST_HEAT_STROKE_STEP:
                return new ActorStatusType[]{
                        ActorStatusType.HEAT_STROKE_INFLICT
                };

            // RESET_*
            case RESET_ATK_UP:
                // The single-stat resets clear one _UP_PERCENT_STACK type each. They do not clear
                // the _PERCENT_INVENTORY statuses that the CHANCE_*_UP_BATTLE effects build.
                return new ActorStatusType[]{
                        ActorStatusType.ATK_UP_PERCENT_STACK
                };
            case RESET_DEF_UP:
                return new ActorStatusType[]{
                        ActorStatusType.DEF_UP_PERCENT_STACK
                };
            case RESET_MTK_UP:
                return new ActorStatusType[]{
                        ActorStatusType.MTK_UP_PERCENT_STACK
                };
            case RESET_MDF_UP:
                return new ActorStatusType[]{
                        ActorStatusType.MDF_UP_PERCENT_STACK
                };
            case RESET_ATK_DEF_UP:
                // The two-stat resets put their types into a two-element array, in the stat order
                // the constant names them.
                a = ActorStatusType.ATK_UP_PERCENT_STACK;
                b = ActorStatusType.DEF_UP_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b
                };
            case RESET_MTK_MDF_UP:
                a = ActorStatusType.MTK_UP_PERCENT_STACK;
                b = ActorStatusType.MDF_UP_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b
                };
            // The full up reset clears the attack, defence, magic attack and magic defence stacks
            // together, in that order.
            case RESET_ATK_DEF_MTK_MDF_UP:
                a = ActorStatusType.ATK_UP_PERCENT_STACK;
                b = ActorStatusType.DEF_UP_PERCENT_STACK;
                c = ActorStatusType.MTK_UP_PERCENT_STACK;
                d = ActorStatusType.MDF_UP_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b,c,d
                };
            case RESET_ATK_MTK_DOWN:
                // The down resets clear the matching _DOWN_PERCENT_STACK types, two at a time for
                // the paired constants.
                a = ActorStatusType.ATK_DOWN_PERCENT_STACK;
                b = ActorStatusType.MTK_DOWN_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b
                };
            case RESET_DEF_MDF_DOWN:
                a = ActorStatusType.DEF_DOWN_PERCENT_STACK;
                b = ActorStatusType.MDF_DOWN_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b
                };
            case RESET_ATK_DEF_MTK_MDF_DOWN:
                // The full down reset clears all four down stacks, in the same stat order as the
                // full up reset.
                a = ActorStatusType.ATK_DOWN_PERCENT_STACK;
                b = ActorStatusType.DEF_DOWN_PERCENT_STACK;
                c = ActorStatusType.MTK_DOWN_PERCENT_STACK;
                d = ActorStatusType.MDF_DOWN_PERCENT_STACK;
                return new ActorStatusType[]{
                        a,b,c,d
                };
            // Every other constant, including CURE_SEED and the CHANCE_ ailment inflicts, ends
            // here and gets null instead of an empty array. Callers must test for null before
            // looping over the result.
            default:
                break;
        }

        return null;
    }

    /**
     * Returns the DamageType that a damage effect deals. Single and mass forms share case labels,
     * so they always agree. Any constant outside the damage groups has no case and gets null.
     */
    public final DamageType getDamageType() {
        // The switch has no default, so the null return below covers every constant not listed.
        switch (this) {
            case DAMAGE_PHYSICAL:
            case MASS_DAMAGE_ENEMY_PHYSICAL:
                return DamageType.NORMAL;
            case DAMAGE_FIRE:
            case MASS_DAMAGE_ENEMY_FIRE:
                return DamageType.FIRE;
            case DAMAGE_WATER:
            case MASS_DAMAGE_ENEMY_WATER:
                return DamageType.WATER;
            case DAMAGE_EARTH:
            case MASS_DAMAGE_ENEMY_EARTH:
                return DamageType.EARTH;
            case DAMAGE_WIND:
            case MASS_DAMAGE_ENEMY_WIND:
                return DamageType.WIND;
            case DAMAGE_HOLY:
            case MASS_DAMAGE_ENEMY_HOLY:
                return DamageType.HOLY;
            case DAMAGE_DARK:
            case MASS_DAMAGE_ENEMY_DARK:
                return DamageType.DARK;
            case DAMAGE_NOVA:
            case MASS_DAMAGE_ENEMY_NOVA:
                return DamageType.NOVA;
            // These two are the only constants that give ABS_DAMAGE. Every other damage constant
            // gives its element's DamageType.
            case DAMAGE_HIT_LEFT_1:
            case DAMAGE_GRAVITY_1:
                return DamageType.ABS_DAMAGE;
        }

        // Non-damage constants, such as AFFINITY_FIRE_FIXED, get null here even when
        // getStoreModeElementType gives them an element.
        return null;
    }

    /**
     * Returns an ElementType for an effect, or null when it has none. Element-named effects use
     * their own element, or AIR for wind and LIGHT for holy. Ailment-related effects use the
     * element family of their ailment. Resist and cure effects ask ElementType for the element
     * their named one is weak against, and weakness effects for the one it is strong against.
     */
    public ElementType getStoreModeElementType() {
        switch (this) {
            // The water group takes the water damage, affinity, reduce and attract constants, and
            // the frost, bleed and numb inflict chances.
            case DAMAGE_WATER:
            case MASS_DAMAGE_ENEMY_WATER:
            case AFFINITY_WATER_FIXED:
            case AFFINITY_WATER_TURN:
            case AFFINITY_WATER_BATTLE:
            case REDUCE_WATER_DAMAGE_TURN:
            case CHANCE_FROST:
            case CHANCE_BLEED:
            case CHANCE_NUMB:
            case ATTRACT_WATER_STEP:
                return ElementType.WATER;
            // The earth group adds the poison and plague inflict chances to the earth-named
            // constants.
            case DAMAGE_EARTH:
            case MASS_DAMAGE_ENEMY_EARTH:
            case AFFINITY_EARTH_FIXED:
            case AFFINITY_EARTH_TURN:
            case AFFINITY_EARTH_BATTLE:
            case REDUCE_EARTH_DAMAGE_TURN:
            case CHANCE_POISON:
            case CHANCE_PLAGUE:
            case ATTRACT_EARTH_STEP:
                return ElementType.EARTH;
            // The fire group adds only the burn inflict chance.
            case DAMAGE_FIRE:
            case MASS_DAMAGE_ENEMY_FIRE:
            case AFFINITY_FIRE_FIXED:
            case AFFINITY_FIRE_TURN:
            case AFFINITY_FIRE_BATTLE:
            case REDUCE_FIRE_DAMAGE_TURN:
            case CHANCE_BURN:
            case ATTRACT_FIRE_STEP:
                return ElementType.FIRE;
            // Wind-named constants return ElementType.AIR. The confused, berserk, prone and
            // paralyze inflict chances join this group.
            case DAMAGE_WIND:
            case MASS_DAMAGE_ENEMY_WIND:
            case AFFINITY_WIND_FIXED:
            case AFFINITY_WIND_TURN:
            case AFFINITY_WIND_BATTLE:
            case REDUCE_WIND_DAMAGE_TURN:
            case CHANCE_CONFUSED:
            case CHANCE_BERSERK:
            case CHANCE_PRONE:
            case CHANCE_PARALYZE:
            case ATTRACT_AIR_STEP:
                return ElementType.AIR;
            // Holy-named constants return ElementType.LIGHT, and DAMAGE_HIT_LEFT_1 is filed here
            // too.
            case DAMAGE_HOLY:
            case MASS_DAMAGE_ENEMY_HOLY:
            case DAMAGE_HIT_LEFT_1:
            case AFFINITY_HOLY_FIXED:
            case AFFINITY_HOLY_TURN:
            case AFFINITY_HOLY_BATTLE:
            case REDUCE_HOLY_DAMAGE_TURN:
            case ATTRACT_LIGHT_STEP:
                return ElementType.LIGHT;
            // The dark group also takes DAMAGE_GRAVITY_1 and ATTRACT_DARK_STEP.
            case DAMAGE_DARK:
            case MASS_DAMAGE_ENEMY_DARK:
            case DAMAGE_GRAVITY_1:
            case AFFINITY_DARK_FIXED:
            case AFFINITY_DARK_TURN:
            case AFFINITY_DARK_BATTLE:
            case REDUCE_DARK_DAMAGE_TURN:
            case ATTRACT_DARK_STEP:
                return ElementType.DARK;
            // The nova group has only nova-named constants and no ailment chances.
            case DAMAGE_NOVA:
            case MASS_DAMAGE_ENEMY_NOVA:
            case AFFINITY_NOVA_FIXED:
            case AFFINITY_NOVA_TURN:
            case AFFINITY_NOVA_BATTLE:
            case REDUCE_NOVA_DAMAGE_TURN:
            case ATTRACT_NOVA_STEP:
                return ElementType.NOVA;

            // Resistances and cures show the element the named one is weak against
            case RESIST_FIRE_FIXED:
            // The resist, cure and ailment-resist constants are grouped by ailment family as the
            // CHANCE_ inflicts are, but each group asks getWeakAgainstElementType instead of
            // returning the element directly. For example, CURE_HEAT_STROKE and RESIST_BURN_STEP
            // both return whatever ElementType.FIRE.getWeakAgainstElementType() gives.
            case RESIST_FIRE_TURN:
            case CURE_BURN:
            case CURE_HEAT_STROKE:
            case RESIST_BURN_PERSIST:
            case RESIST_HEAT_STROKE_PERSIST:
            case RESIST_BURN_STEP:
            case RESIST_HEAT_STROKE_STEP:
                return ElementType.FIRE.getWeakAgainstElementType();
            // The water-family cures and ailment resists cover frost, bleed, numb and nausea.
            // Nausea has no CHANCE_ constant, but it still falls under water here.
            case RESIST_WATER_FIXED:
            case RESIST_WATER_TURN:
            case CURE_FROST:
            case CURE_BLEED:
            case CURE_NUMB:
            case CURE_NAUSEA:
            case RESIST_FROST_PERSIST:
            case RESIST_BLEED_PERSIST:
            case RESIST_NUMB_PERSIST:
            case RESIST_NAUSEA_PERSIST:
            case RESIST_FROST_STEP:
            case RESIST_BLEED_STEP:
            case RESIST_NUMB_STEP:
            case RESIST_NAUSEA_STEP:
                return ElementType.WATER.getWeakAgainstElementType();
            // The earth-family cures and resists cover poison and plague.
            case RESIST_EARTH_FIXED:
            case RESIST_EARTH_TURN:
            case CURE_POISON:
            case CURE_PLAGUE:
            case RESIST_POISON_PERSIST:
            case RESIST_PLAGUE_PERSIST:
            case RESIST_POISON_STEP:
            case RESIST_PLAGUE_STEP:
                return ElementType.EARTH.getWeakAgainstElementType();
            // The wind resists use ElementType.AIR, together with the cures and resists for
            // confused, berserk, prone and paralyze.
            case RESIST_WIND_FIXED:
            case RESIST_WIND_TURN:
            case CURE_CONFUSED:
            case CURE_BERSERK:
            case CURE_PRONE:
            case CURE_PARALYZE:
            case RESIST_CONFUSED_PERSIST:
            case RESIST_BERSERK_PERSIST:
            case RESIST_PRONE_PERSIST:
            case RESIST_PARALYZE_PERSIST:
            case RESIST_CONFUSED_STEP:
            case RESIST_BERSERK_STEP:
            case RESIST_PRONE_STEP:
            case RESIST_PARALYZE_STEP:
                return ElementType.AIR.getWeakAgainstElementType();
            // Dark, holy and nova have only the _FIXED and _TURN resists, since no ailment family
            // maps to them. Holy resists use ElementType.LIGHT.
            case RESIST_DARK_FIXED:
            case RESIST_DARK_TURN:
                return ElementType.DARK.getWeakAgainstElementType();
            case RESIST_HOLY_FIXED:
            case RESIST_HOLY_TURN:
                return ElementType.LIGHT.getWeakAgainstElementType();
            case RESIST_NOVA_FIXED:
            case RESIST_NOVA_TURN:
                return ElementType.NOVA.getWeakAgainstElementType();

            // Weaknesses show the element the named one is strong against
            case WEAK_FIRE_FIXED:
            // Each weakness pair asks getStrongAgainstElementType on its element, with wind using
            // AIR and holy using LIGHT. Both forms of a pair always get the same result.
            case WEAK_FIRE_TURN:
                return ElementType.FIRE.getStrongAgainstElementType();
            case WEAK_WATER_FIXED:
            case WEAK_WATER_TURN:
                return ElementType.WATER.getStrongAgainstElementType();
            case WEAK_EARTH_FIXED:
            case WEAK_EARTH_TURN:
                return ElementType.EARTH.getStrongAgainstElementType();
            case WEAK_WIND_FIXED:
            case WEAK_WIND_TURN:
                return ElementType.AIR.getStrongAgainstElementType();
            case WEAK_DARK_FIXED:
            case WEAK_DARK_TURN:
                return ElementType.DARK.getStrongAgainstElementType();
            case WEAK_HOLY_FIXED:
            case WEAK_HOLY_TURN:
                return ElementType.LIGHT.getStrongAgainstElementType();
            case WEAK_NOVA_FIXED:
            case WEAK_NOVA_TURN:
                return ElementType.NOVA.getStrongAgainstElementType();

            // Physical resists and weaknesses, stat changes, resets, the creature-kind and plain
            // encounter effects, restore, doll, map reveal and CURE_SEED all end here.
            default:
                break;

        }

        // null means the effect has no element. Callers that use the element must check for it.
        return null;
    }


}
