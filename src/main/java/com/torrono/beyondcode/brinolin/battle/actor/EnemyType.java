/*
 * Defines the battle's enemy types as enum constants, each with a creature type and default
 * elements, and answers per-type questions through switch statements. The questions cover which
 * effects and game effects to preload, which sprite sheet and mask to load, experience, gold and
 * loot, boss status, display text, and which actor class to build. Loading goes through
 * loadEnemyTextureAtlas, which loads a type's listed companion types first and then the type
 * itself. A load that is not skipped appends to parallel lists on BattleScene.instance:
 * pendingTextures, extraSprites, extraList and the atlas lists. getNewEnemyInstance later finds
 * its texture regions by this type's index in pendingTextures, so a type must be loaded before it
 * is built, or its regions stay null. Building then fills type, element and layout fields, sets a
 * level, places the actor in the formation and registers it with the scene; getNewEnemyInstance2
 * chooses the formation size from BattleParameter state before delegating.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import atlas.BuildableBitmapTextureAtlas;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import options.TextureOptions;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import graphics.SpriteFactory;
import app.text.GameHelper;
import factory.TextureAtlasFactory;
import app.battle.control.BattleScene;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Each constant passes a creature type, a primary element and a secondary element that is null
 * when the enemy has one element. The methods below branch on the constant with switch statements,
 * and most defaults return null or 0. A new constant therefore needs a case in each switch whose
 * default would be wrong for it: texture loading, construction, experience, gold, loot and boss
 * status.
 */
public enum EnemyType {
    /**
     * ALRAUNE is one of the few two-element types, EARTH then LIGHT. Single-element types such as
     * BEAR_CAVE on the next line pass null as the secondary, and that null is copied to the
     * actor's element2 in most construction branches.
     */
    ALRAUNE(CreatureType.FAIRY, ElementType.EARTH, ElementType.LIGHT),
    BEAR_CAVE(CreatureType.BEAST, ElementType.EARTH, null),
    BLUE_BIRD(CreatureType.BEAST, ElementType.AIR, null),
    BLUE_BIRD_BOSS(CreatureType.BEAST, ElementType.AIR, null),
    CACTUS(CreatureType.BEAST, ElementType.FIRE, null),
    CARRION(CreatureType.VERMIN, ElementType.DARK, null),
    CHOCO_BROTHERS(CreatureType.CONSTRUCT, ElementType.LIGHT, null),
    CRAB_SHELL(CreatureType.VERMIN, ElementType.WATER, null),
    CYCLOPS_ZOMBIE(CreatureType.UNDEAD, ElementType.EARTH, ElementType.DARK),
    DREAM_QUEEN(CreatureType.FAIRY, ElementType.NEUTRAL, null),
    EVILTREE(CreatureType.BEAST, ElementType.EARTH, null),
    EYE_FLOWER(CreatureType.FAIRY, ElementType.AIR, null),
    FISHMAN_1(CreatureType.ORCISH, ElementType.WATER, null),
    FISHMAN_2(CreatureType.ORCISH, ElementType.WATER, null),
    GOBLIN_AXE(CreatureType.ORCISH, ElementType.FIRE, null),
    GOBLIN_DEFENDER(CreatureType.ORCISH, ElementType.FIRE, null),
    GOBLIN_SHAMAN(CreatureType.ORCISH, ElementType.FIRE, null),
    /**
     * Several UNKNOWN defaults in this list are replaced when the actor is built. GOLEM_GLASS,
     * IMP_LIBRARY, POLTERGEIST, SILVERFISH, TOME_LIBRARY and GOLDEN_DISK_2 take DungeonParameter's
     * libraryElementType as element1, while JAWBREAKER and MIMIC_CHEST roll one through
     * ElementType.getRandomElementType. Changing their declared primary element here has no effect
     * on those actors.
     */
    GOLDEN_DISK(CreatureType.CONSTRUCT, ElementType.UNKNOWN, null),
    GOLDEN_DISK_2(CreatureType.CONSTRUCT, ElementType.UNKNOWN, null),
    GOLEM_GLASS(CreatureType.CONSTRUCT, ElementType.UNKNOWN, null),
    GRAVESTONE(CreatureType.UNDEAD, ElementType.NEUTRAL, null),
    GUMMY_BEAR(CreatureType.CONSTRUCT, ElementType.FIRE, null),
    IMP_LIBRARY(CreatureType.DEMON, ElementType.UNKNOWN, null),
    JAWBREAKER(CreatureType.CONSTRUCT, ElementType.UNKNOWN, null),
    JELLY_BLUE(CreatureType.MONSTER, ElementType.NEUTRAL, null),
    JELLY_GHOST(CreatureType.UNDEAD, ElementType.AIR, null),
    JELLY_PURPLE(CreatureType.MONSTER, ElementType.DARK, null),
    LIL_RUFFIANS(CreatureType.ORCISH, ElementType.NEUTRAL, null),
    LIZARD_FIRE(CreatureType.LIZARD, ElementType.FIRE, null),
    MIMIC_CHEST(CreatureType.FAIRY, ElementType.UNKNOWN, null),
    MONKEY(CreatureType.BEAST, ElementType.AIR, null),
    MONOBAT(CreatureType.MONSTER, ElementType.EARTH, null),
    MONORAT(CreatureType.BEAST, ElementType.LIGHT, null),
    MUFFIN_DOG(CreatureType.CONSTRUCT, ElementType.AIR, null),
    MUSHROOM(CreatureType.MONSTER, ElementType.EARTH, null),
    MUSHROOM_2(CreatureType.MONSTER, ElementType.EARTH, null),
    NUTCRACKER_SOLDIER(CreatureType.CONSTRUCT, ElementType.NEUTRAL, null),
    OCTOPUS(CreatureType.BEAST, ElementType.WATER, null),
    OCTOPUS_PLATFORM(CreatureType.CONSTRUCT, ElementType.NEUTRAL, null),
    POLTERGEIST(CreatureType.UNDEAD, ElementType.UNKNOWN, null),
    RAT_GIANT(CreatureType.BEAST, ElementType.LIGHT, null),
    REAPER(CreatureType.UNDEAD, ElementType.UNKNOWN, null),
    ROCK_PEOPLE(CreatureType.FAIRY, ElementType.EARTH, null),
    SAND_DEVIL(CreatureType.FAIRY, ElementType.FIRE, null),
    SAND_WORM_MAIN(CreatureType.MONSTER, ElementType.FIRE, null),
    /**
     * SAND_WORM_SECTION shares SAND_WORM_MAIN's effect list through a fall-through case but has
     * its own sprite sheet. It has no case in the game-effect, experience, gold or loot switches
     * and is not a boss, so those calls give null, 0, 0 and null for it.
     */
    SAND_WORM_SECTION(CreatureType.MONSTER, ElementType.NEUTRAL, null),
    SCORPION(CreatureType.VERMIN, ElementType.FIRE, null),
    SEEDLING_ABSORB(CreatureType.BEAST, ElementType.EARTH, null),
    SEEDLING_SPROUT(CreatureType.BEAST, ElementType.EARTH, null),
    SHRIEKER(CreatureType.BEAST, ElementType.AIR, null),
    SILVERFISH(CreatureType.BEAST, ElementType.UNKNOWN, null),
    SIREN(CreatureType.FAIRY, ElementType.WATER, null),
    SKELETON(CreatureType.UNDEAD, ElementType.DARK, null),
    SNAIL_ROLL(CreatureType.CONSTRUCT, ElementType.EARTH, null),
    SNAKE_WIDEHEAD(CreatureType.BEAST, ElementType.EARTH, null),
    SPIDER_BABY(CreatureType.VERMIN, ElementType.EARTH, null),
    SPIDER_MAMA(CreatureType.VERMIN, ElementType.EARTH, null),
    SQUID_BABY(CreatureType.BEAST, ElementType.WATER, ElementType.AIR),
    SQUIRREL(CreatureType.BEAST, ElementType.NEUTRAL, ElementType.LIGHT),
    STINGER(CreatureType.VERMIN, ElementType.EARTH, null),
    STINGER_QUEEN(CreatureType.VERMIN, ElementType.AIR, ElementType.EARTH),
    STOMPER_CLIFF(CreatureType.BEAST, ElementType.AIR, null),
    SUN_OWL(CreatureType.BEAST, ElementType.LIGHT, null),
    TOME_LIBRARY(CreatureType.CONSTRUCT, ElementType.UNKNOWN, null),
    TOTEM_1(CreatureType.CONSTRUCT, ElementType.AIR, null),
    TOTEM_2(CreatureType.CONSTRUCT, ElementType.FIRE, null),
    TOTEM_3(CreatureType.CONSTRUCT, ElementType.EARTH, null),
    TRIBES_ELDER(CreatureType.ORCISH, ElementType.DARK, null),
    TRIBESMAN_1(CreatureType.ORCISH, ElementType.NEUTRAL, null),
    TRIBESMAN_2(CreatureType.ORCISH, ElementType.NEUTRAL, null),
    TRIBESMAN_3(CreatureType.ORCISH, ElementType.NEUTRAL, null),
    WERERAT(CreatureType.ORCISH, ElementType.DARK, null),
    WERERAT_KING(CreatureType.ORCISH, ElementType.DARK, ElementType.EARTH),
    WISP(CreatureType.FAIRY, ElementType.LIGHT, null),
    WOLF(CreatureType.BEAST, ElementType.EARTH, ElementType.AIR),
    WOLF_CUB(CreatureType.BEAST, ElementType.AIR, null),
    ZOMBIE(CreatureType.UNDEAD, ElementType.EARTH, null),
    /**
     * The constants from RUST_ANT on are declared after ZOMBIE instead of in alphabetical order.
     * Java assigns ordinal() values in declaration order, so inserting a constant above any of
     * these shifts the ordinal of every constant after it.
     */
    RUST_ANT(CreatureType.VERMIN, ElementType.DARK, null),
    ROCK_TURTLE(CreatureType.BEAST, ElementType.DARK, null),
    MUSHROOM_3(CreatureType.MONSTER, ElementType.DARK, null),
    ROPER(CreatureType.FAIRY, ElementType.DARK, null),
    LIGHT_FOX(CreatureType.CONSTRUCT, ElementType.LIGHT, null),
    CRYSTALLING(CreatureType.DEMON, ElementType.LIGHT, null),
    GOLEM_MINE(CreatureType.CONSTRUCT, ElementType.DARK, null),
    GOLEM_DRONE_1(CreatureType.CONSTRUCT, ElementType.DARK, null),
    GOLEM_DRONE_2(CreatureType.CONSTRUCT, ElementType.DARK, null),
    GOLEM_DRONE_3(CreatureType.CONSTRUCT, ElementType.DARK, null),
    CRYSTAL_FOX(CreatureType.FAIRY, ElementType.FIRE, null),
    CRYSTAL_WOLF(CreatureType.FAIRY, ElementType.EARTH, null),
    GOBLIN_PALADIN(CreatureType.ORCISH, ElementType.FIRE, ElementType.WATER);

    /**
     * Set in the static block below to eight types, among them GOLDEN_DISK_2, OCTOPUS_PLATFORM,
     * SAND_WORM_SECTION and the three golem drones. The field is final, so the array reference
     * cannot change, but Java still lets its elements be reassigned.
     */
    public static final EnemyType[] ENEMY_TYPE_ADD_INFORMATION_EXCEPTION;
    /**
     * Holds five types declared as CONSTRUCT with single elements: GUMMY_BEAR, MUFFIN_DOG,
     * SNAIL_ROLL, JAWBREAKER and CHOCO_BROTHERS.
     */
    public static final EnemyType[] ENEMY_TYPE_INFORMATION_ADD_INVENTORY_TYPE_EXCEPTION;
    /**
     * Holds only MONKEY.
     */
    public static final EnemyType[] ENEMY_TYPE_INFORMATION_ENFORCE_LOOT_LIST;
    /**
     * Copied onto the actor's creatureType in the construction branches that assign it; STINGER
     * writes the same value as a literal.
     */
    public final CreatureType creatureType;
    /**
     * Becomes the actor's element1 unless the construction branch substitutes a library or random
     * element; ROCK_PEOPLE keeps it and rolls only its secondary.
     */
    public final ElementType defaultPrimaryElementType;
    /**
     * Null for single-element types, and copied to element2 in every construction branch that sets
     * element2 from the type, including the library-element branches.
     */
    public final ElementType defaultSecondaryElementType;

    static {
        ENEMY_TYPE_ADD_INFORMATION_EXCEPTION = new EnemyType[]{EnemyType.GOLDEN_DISK_2, EnemyType.OCTOPUS_PLATFORM, EnemyType.SAND_WORM_SECTION, EnemyType.GOLEM_DRONE_1, EnemyType.GOLEM_DRONE_2, EnemyType.GOLEM_DRONE_3, EnemyType.LIZARD_FIRE, EnemyType.SPIDER_MAMA};
        ENEMY_TYPE_INFORMATION_ADD_INVENTORY_TYPE_EXCEPTION = new EnemyType[]{EnemyType.GUMMY_BEAR, EnemyType.MUFFIN_DOG, EnemyType.SNAIL_ROLL, EnemyType.JAWBREAKER, EnemyType.CHOCO_BROTHERS};
        ENEMY_TYPE_INFORMATION_ENFORCE_LOOT_LIST = new EnemyType[]{EnemyType.MONKEY};
    }

    /**
     * Stores the three values given in the constant list; nothing is validated, and a null
     * secondary is kept as is.
     */
    EnemyType(CreatureType creatureType, ElementType defaultPrimaryElementType, ElementType defaultSecondaryElementType) {
        this.creatureType = creatureType;
        this.defaultPrimaryElementType = defaultPrimaryElementType;
        this.defaultSecondaryElementType = defaultSecondaryElementType;
    }

    /**
     * Builds a new array on each call, listing the battle effects this enemy can use;
     * loadEnemyTextureAtlas2 passes the result to BattleParameter.addPossibleEffectTypes on a
     * type's first load. Constants without a case get null, which is handed on unchanged.
     */
    private EffectType[] getPossibleEffectType() {
        switch (this) {
            case ALRAUNE:
                // ALRAUNE mixes slash, charge-up and large-hit effects; the order in each array is
                // kept as written when it is handed to BattleParameter.
                return new EffectType[]{EffectType.SLASH_2_BLINK, EffectType.SLASH_2_BLINKFURY, EffectType.CHARGE_UP_1, EffectType.LARGEHIT_TARGETCENTER};
            case BLUE_BIRD_BOSS:
                return new EffectType[]{EffectType.BLUE_BIRD_FLY, EffectType.RINGEFFECT_3_MODE1, EffectType.EFFECTVEIL_ATK_MTK_UP};
            case CYCLOPS_ZOMBIE:
                return new EffectType[]{EffectType.POUND_MULTIPLE_VERTICAL, EffectType.SQUASH_TREMOR, EffectType.RINGWIDE_SINGLE, EffectType.RINGWIDE_UNLEASH, EffectType.GATHER_GATHER};
            case DREAM_QUEEN:
                return new EffectType[]{EffectType.LIGHTNING_BOLT_SINGLE, EffectType.LIGHTNING_BALL_CHARGE_ATTACK, EffectType.CRUSH_GRIP};
            case EVILTREE:
                return new EffectType[]{EffectType.THROW_SINGLE, EffectType.POUND, EffectType.THROW_MULTIPLE_1, EffectType.ABSORB, EffectType.EFFECTVEIL_2};
            case GOLDEN_DISK:
                // GOLDEN_DISK, IMP_LIBRARY and TOME_LIBRARY list their spells as pairs: a
                // spell-cast effect for an element followed by a matching elemental effect for
                // that element. GOLDEN_DISK and IMP_LIBRARY use LIGHTNING_BALL_CHARGE_ATTACK for
                // the air slot. Adding an element to one of these enemies means adding both halves
                // of a pair.
                return new EffectType[]{EffectType.IRON_MAIDEN, EffectType.SPELL_CAST_NEUTRAL, EffectType.SPELL_CAST_FIRE, EffectType.ELEMENTLARGE_FIRE, EffectType.SPELL_CAST_WATER, EffectType.ELEMENTLARGE_WATER, EffectType.SPELL_CAST_AIR, EffectType.LIGHTNING_BALL_CHARGE_ATTACK, EffectType.SPELL_CAST_EARTH, EffectType.ELEMENTLARGE_EARTH};
            case OCTOPUS:
                return new EffectType[]{EffectType.POUND, EffectType.SPORE_FALL, EffectType.THROW_MULTIPLE_2, EffectType.THROW_DIVING_HELMET, EffectType.OCTOPUS_WINNER};
            case REAPER:
                return new EffectType[]{EffectType.SLASH_2_BLINK, EffectType.THROW_SINGLE, EffectType.POUND};
            case SAND_WORM_MAIN:
            // SAND_WORM_SECTION has no list of its own and falls through to SAND_WORM_MAIN's five
            // effects. Loading either type registers the same set.
            case SAND_WORM_SECTION:
                return new EffectType[]{EffectType.BITE_PEBBLE, EffectType.TREMOR_MEDIUM, EffectType.TREMOR_LARGE, EffectType.CHARGE_UP_2, EffectType.HEALTHTRAIL_MOVEUP};
            case STINGER_QUEEN:
                return new EffectType[]{EffectType.RINGEFFECT_1, EffectType.FLUTTER};
            case TRIBES_ELDER:
                return new EffectType[]{EffectType.POUND, EffectType.THROW_KNIFE_DOUBLE, EffectType.BUBBLESOLID_1};
            case WERERAT_KING:
                return new EffectType[]{EffectType.SLASH, EffectType.SLASH_TRAVEL, EffectType.SMOKE_FURY};
            case GOLEM_MINE:
                return new EffectType[]{EffectType.DRILL, EffectType.PALM_MULTIPLE_1, EffectType.THROW_GOLEM_DRONE, EffectType.POUND, EffectType.THROW_MULTIPLE_1, EffectType.ABSORB, EffectType.EFFECTVEIL_2};
            case CRYSTAL_FOX:
                return new EffectType[]{EffectType.SPIRIT_ARROW, EffectType.FOX_TALISMAN};
            case CRYSTAL_WOLF:
                return new EffectType[]{EffectType.CRYSTAL_FANG_NORMAL, EffectType.SWIRLY_ALL, EffectType.INTIMIDATE};
            case GOBLIN_PALADIN:
                // GOBLIN_PALADIN's list is identical to GOBLIN_DEFENDER's below, and both also get
                // SHIELD_GUARD in the game-effect switch.
                return new EffectType[]{EffectType.RINGWIDE_SINGLE_TARGET, EffectType.EFFECTVEIL_DEF_UP, EffectType.EFFECTVEIL_MDF_UP};
            case BEAR_CAVE:
                return new EffectType[]{EffectType.HIT_SPLASH_1, EffectType.POUND, EffectType.SCRATCH_HORIZONTAL, EffectType.EFFECTVEIL_ATK_UP};
            case BLUE_BIRD:
                return new EffectType[]{EffectType.SCRATCH_FURY, EffectType.POUND, EffectType.POUND_MULTIPLE_REPEAT, EffectType.USEPOTION_1, EffectType.GLINT, EffectType.COINS_DROP};
            case CACTUS:
                return new EffectType[]{EffectType.FIST_PIN_CIRCULAR_MULTIPLE, EffectType.PIN_CIRCULAR_MULTIPLE};
            case CARRION:
                return new EffectType[]{EffectType.BITE_NORMAL, EffectType.GUNK_SPIT};
            case CHOCO_BROTHERS:
                return new EffectType[]{EffectType.POUND, EffectType.BEAM_1_SHOOT, EffectType.RINGEFFECT_1};
            case CRAB_SHELL:
                return new EffectType[]{EffectType.POUND, EffectType.BUBBLEBEAM_1, EffectType.CURL_1};
            case CRYSTALLING:
                return new EffectType[]{EffectType.LIGHT_PILLAR, EffectType.INTIMIDATE, EffectType.CRYSTAL_RAIN};
            case EYE_FLOWER:
                return new EffectType[]{EffectType.SICKLE_DOUBLE_BOOMERANG, EffectType.RINGEFFECT_1, EffectType.POUND_MULTIPLE_SCATTER};
            case FISHMAN_1:
                return new EffectType[]{EffectType.THRUST, EffectType.USEPOTION_1};
            case FISHMAN_2:
                return new EffectType[]{EffectType.THROW_SUSHI_1, EffectType.THROW_SUSHI_2};
            case GOBLIN_AXE:
                return new EffectType[]{EffectType.HACK, EffectType.POUND, EffectType.EFFECTVEIL_ATK_UP};
            case GOBLIN_DEFENDER:
                return new EffectType[]{EffectType.RINGWIDE_SINGLE_TARGET, EffectType.EFFECTVEIL_DEF_UP, EffectType.EFFECTVEIL_MDF_UP};
            case GOBLIN_SHAMAN:
                return new EffectType[]{EffectType.HACK, EffectType.FIREBALL_SMALL, EffectType.EXPLOSION_1, EffectType.EFFECTVEIL_ATK_UP, EffectType.THROW_POTION};
            case GOLEM_GLASS:
                return new EffectType[]{EffectType.SLASH, EffectType.SLASH_2_BLINKFURY, EffectType.ELEMENTMEDIUM_BURST_FIRE, EffectType.ENHANCE_1};
            case GOLEM_DRONE_1:
                return new EffectType[]{EffectType.SHINING_1, EffectType.EXPLOSION_1, EffectType.EXPLOSION_3};
            case GOLEM_DRONE_2:
                return new EffectType[]{EffectType.LOCK_ON, EffectType.EXPLOSION_1};
            case GOLEM_DRONE_3:
                return new EffectType[]{EffectType.ROTARY_BLADE_1_OPPOSITE, EffectType.HEALTHTRAIL_MOVEUP, EffectType.EXPLOSION_1};
            case GRAVESTONE:
                // GRAVESTONE registers a single idle effect; the same IDLE_DOT also appears in
                // MUSHROOM_2's longer list.
                return new EffectType[]{EffectType.IDLE_DOT};
            case GUMMY_BEAR:
                return new EffectType[]{EffectType.FIST_SINGLE, EffectType.FOOT_SINGLE, EffectType.RINGEFFECT_4_MODE1};
            case IMP_LIBRARY:
                return new EffectType[]{EffectType.SPELL_CAST_NEUTRAL, EffectType.COLOR_SPRAY, EffectType.SPELL_CAST_FIRE, EffectType.ELEMENTLARGE_FIRE, EffectType.SPELL_CAST_WATER, EffectType.ELEMENTLARGE_WATER, EffectType.SPELL_CAST_AIR, EffectType.LIGHTNING_BALL_CHARGE_ATTACK, EffectType.SPELL_CAST_EARTH, EffectType.ELEMENTLARGE_EARTH};
            case JAWBREAKER:
                return new EffectType[]{EffectType.POUND, EffectType.SHRUNK_REPEAT, EffectType.LIQUIDSPLASH_1};
            case JELLY_BLUE:
                return new EffectType[]{EffectType.POUND};
            case JELLY_GHOST:
                return new EffectType[]{EffectType.TORNADO_1, EffectType.POUND_MULTIPLE_SCATTER, EffectType.BITE_PEBBLE};
            case JELLY_PURPLE:
                return new EffectType[]{EffectType.GUNK_SPIT, EffectType.POUND_MULTIPLE_HORIZONTAL};
            case LIGHT_FOX:
                return new EffectType[]{EffectType.SPIRIT_ARROW, EffectType.REANIMATE};
            case LIL_RUFFIANS:
                return new EffectType[]{EffectType.SLASH, EffectType.POUND, EffectType.ATTACKCONE1_1, EffectType.COINS_DROP, EffectType.SLASH_2_BLINK};
            case LIZARD_FIRE:
                return new EffectType[]{EffectType.BITE_NORMAL, EffectType.ELEMENTSMALL_FLAMETHROWER};
            case MIMIC_CHEST:
                return new EffectType[]{EffectType.BITE_PEBBLE, EffectType.LICK, EffectType.REANIMATE};
            case MONKEY:
                return new EffectType[]{EffectType.POUND, EffectType.THROW_SINGLE, EffectType.GLINT};
            case MONOBAT:
                return new EffectType[]{EffectType.RINGEFFECT_1, EffectType.HYPNOSIS_1, EffectType.BITE_NORMAL, EffectType.HEALTHTRAIL_MOVEUP};
            case MONORAT:
                return new EffectType[]{EffectType.POUND_MOVEUP, EffectType.PIN_REPEAT_SINGLE};
            case MUFFIN_DOG:
                return new EffectType[]{EffectType.POUND, EffectType.BITE_NORMAL, EffectType.LICK, EffectType.RINGEFFECT_4_MODE2};
            case MUSHROOM:
                return new EffectType[]{EffectType.SPORE_FALL, EffectType.POUND};
            case MUSHROOM_2:
                return new EffectType[]{EffectType.POUND, EffectType.RINGEFFECT_3_MODE3, EffectType.EFFECTVEIL_2, EffectType.IDLE_DOT, EffectType.HIT_SPLASH_1, EffectType.HIT_SPLASH_1_DOUBLE, EffectType.HIT_SPLASH_1_TRIPLE};
            case MUSHROOM_3:
                return new EffectType[]{EffectType.SQUASH_TREMOR, EffectType.SPORE_FALL, EffectType.RINGEFFECT_1};
            case NUTCRACKER_SOLDIER:
                return new EffectType[]{EffectType.SLASH, EffectType.USEPOTION_1, EffectType.HEALTHTRAIL_MOVEUP};
            case POLTERGEIST:
                return new EffectType[]{EffectType.POUND_MULTIPLE_SCATTER, EffectType.REANIMATE};
            case RAT_GIANT:
                return new EffectType[]{EffectType.FANG, EffectType.POUND};
            case ROCK_PEOPLE:
                return new EffectType[]{EffectType.THROW_BOULDER, EffectType.ENERGYBALL_CHARGE};
            case ROCK_TURTLE:
                return new EffectType[]{EffectType.CURL_1, EffectType.PARTICULATE_SPREAD, EffectType.SELF_DESTRUCT, EffectType.POUND};
            case ROPER:
                return new EffectType[]{EffectType.HERMIT_CONSTRICT, EffectType.THROW_SINGLE, EffectType.POUND, EffectType.SEED_INFLICT};
            case RUST_ANT:
                return new EffectType[]{EffectType.MANDIBLE_BITE, EffectType.GUNK_SPIT};
            case SAND_DEVIL:
                return new EffectType[]{EffectType.SLASH_REPEAT_RANDOM};
            case SCORPION:
                return new EffectType[]{EffectType.POUND, EffectType.BUBBLEBEAM_1, EffectType.ATTACKCONE1_1};
            case SEEDLING_SPROUT:
                return new EffectType[]{EffectType.THROW_MULTIPLE_1};
            case SEEDLING_ABSORB:
                return new EffectType[]{EffectType.ABSORB, EffectType.HEALTHTRAIL_MOVEUP};
            case SHRIEKER:
                return new EffectType[]{EffectType.RINGEFFECT_1, EffectType.POUND, EffectType.ATTACKCONE1_1, EffectType.SCRATCH_FURY};
            case SILVERFISH:
                return new EffectType[]{EffectType.BUBBLE_EXCLAMATION, EffectType.ELEMENTMEDIUM_BURST_FIRE, EffectType.EFFECTVEIL_ATK_MTK_UP, EffectType.SCRATCH_HORIZONTAL, EffectType.GUNK_SPIT};
            case SIREN:
                return new EffectType[]{EffectType.USEPOTION_1, EffectType.POUND, EffectType.SCREEN_CRACK_1};
            case SKELETON:
                return new EffectType[]{EffectType.SLASH, EffectType.THROW_SKELETAL_ARM, EffectType.POUND, EffectType.REANIMATE};
            case SNAIL_ROLL:
                return new EffectType[]{EffectType.POUND, EffectType.ROTATE_REPEAT, EffectType.POUND_MOVEUP};
            case SNAKE_WIDEHEAD:
                return new EffectType[]{EffectType.POUND};
            case SPIDER_BABY:
                return new EffectType[]{EffectType.POUND, EffectType.FANG, EffectType.WEB_SHOOT};
            case SQUID_BABY:
                return new EffectType[]{EffectType.LIGHTNING_BOLT_SINGLE, EffectType.GUNK_INK, EffectType.LIGHTNING_BALL_CHARGE_ATTACK};
            case SQUIRREL:
                return new EffectType[]{EffectType.FANG, EffectType.POUND};
            case STINGER:
                return new EffectType[]{EffectType.ATTACKCONE1_1, EffectType.FLUTTER};
            case STOMPER_CLIFF:
                return new EffectType[]{EffectType.RINGWIDE_SINGLE, EffectType.POUND_MULTIPLE_HORIZONTAL, EffectType.POUND_MULTIPLE_SCATTER};
            case SUN_OWL:
                return new EffectType[]{EffectType.SCRATCH_FURY, EffectType.INTIMIDATE};
            case TOTEM_1:
                return new EffectType[]{EffectType.POUND, EffectType.SQUASH_BOUNCE};
            case TOME_LIBRARY:
                return new EffectType[]{EffectType.SPELL_CAST_NEUTRAL, EffectType.GIANT_FIST_SINGLE, EffectType.SPELL_CAST_FIRE, EffectType.ELEMENTSMALL_PILLAR_FIRE, EffectType.SPELL_CAST_WATER, EffectType.ELEMENTSMALL_PILLAR_WATER, EffectType.SPELL_CAST_AIR, EffectType.ELEMENTSMALL_PILLAR_AIR, EffectType.SPELL_CAST_EARTH, EffectType.ELEMENTSMALL_PILLAR_EARTH};
            case TOTEM_2:
                return new EffectType[]{EffectType.BEAM_1_SHOOT, EffectType.RINGEFFECT_1};
            case TOTEM_3:
                return new EffectType[]{EffectType.HIT_SPLASH_1, EffectType.CHARGE_UP_1, EffectType.PALM_MULTIPLE_1};
            case TRIBESMAN_1:
                return new EffectType[]{EffectType.ATTACKCONE1_1, EffectType.ATTACKCONE1_2, EffectType.TOTEM_1, EffectType.USEPOTION_1};
            case TRIBESMAN_2:
                return new EffectType[]{EffectType.THRUST, EffectType.TOTEM_2};
            case TRIBESMAN_3:
                return new EffectType[]{EffectType.SHOOT_SINGLE, EffectType.POUND, EffectType.TEARDROP_SINGLE, EffectType.TOTEM_3};
            case WERERAT:
                return new EffectType[]{EffectType.STAB_SINGLE, EffectType.THROW_SINGLE, EffectType.SMOKE_GROUND};
            case WISP:
                return new EffectType[]{EffectType.CIRCLE_SHINE, EffectType.HEALTHTRAIL_MOVEUP, EffectType.SELF_DESTRUCT, EffectType.POUND};
            case WOLF:
                return new EffectType[]{EffectType.BITE_NORMAL, EffectType.USEPOTION_1, EffectType.CHARGE_UP_2};
            case WOLF_CUB:
                return new EffectType[]{EffectType.SCRATCH};
            case ZOMBIE:
                return new EffectType[]{EffectType.SCRATCH, EffectType.HEALTHTRAIL_MOVEUP, EffectType.SMOKE_BREATH};
            // Reached by the constants with no case above, for example GOLDEN_DISK_2 and
            // OCTOPUS_PLATFORM. They register no battle effects on load.
            default:
                return null;
        }
    }

    /**
     * Builds a new array on each call, naming the GameEffectType entries from BattleGameMusic that
     * this enemy needs. loadEnemyTextureAtlas2 hands the result to
     * BattleScene.instance.musicManager.loadGameEffects on a type's first load; types without a
     * case return null.
     */
    private GameEffectType[] getPossibleGameEffectType() {
        switch (this) {
            case BLUE_BIRD_BOSS:
                // BLUE_BIRD_BOSS has five game effects, more than any other case; SHIELD_GUARD is
                // also listed for GOBLIN_PALADIN and GOBLIN_DEFENDER.
                return new GameEffectType[]{GameEffectType.SHIELD_GUARD, GameEffectType.BLUE_BIRD_BOSS_CALL_1, GameEffectType.BLUE_BIRD_BOSS_CALL_2, GameEffectType.BLUE_BIRD_BOSS_CALL_3, GameEffectType.BLUE_BIRD_BOSS_PANIC};
            case DREAM_QUEEN:
                return new GameEffectType[]{GameEffectType.DREAM_QUEEN_CHANGE_PHASE, GameEffectType.DREAM_QUEEN_CHANT, GameEffectType.DREAM_QUEEN_RESIST};
            case GOLDEN_DISK:
                return new GameEffectType[]{GameEffectType.GOLDEN_DISk_CLOCKWORK01, GameEffectType.GOLDEN_DISk_CLOCKWORK02, GameEffectType.GOLDEN_DISk_CLOCKWORK03, GameEffectType.GOLDEN_DISk_CLOCKWORK04};
            case OCTOPUS:
                return new GameEffectType[]{GameEffectType.DREAM_QUEEN_RESIST, GameEffectType.OCTOPUS_PLATFORM_BOIL, GameEffectType.OCTOPUS_PLATFORM_FRY, GameEffectType.OCTOPUS_PLATFORM_GRILL, GameEffectType.OCTOPUS_PLATFORM_STEAM};
            case REAPER:
                return new GameEffectType[]{GameEffectType.REAPER_CHANGE, GameEffectType.REAPER_GET_CLOSER, GameEffectType.REAPER_FINAL};
            case SAND_WORM_MAIN:
                return new GameEffectType[]{GameEffectType.SAND_WORM_ROAR, GameEffectType.SAND_WORM_VULNERABLE};
            case TRIBES_ELDER:
                return new GameEffectType[]{GameEffectType.TRIBESELDER_CALLTOARMS};
            case GOLEM_MINE:
                return new GameEffectType[]{GameEffectType.DRILL};
            case GOBLIN_PALADIN:
                return new GameEffectType[]{GameEffectType.SHIELD_GUARD};
            case BLUE_BIRD:
                return new GameEffectType[]{GameEffectType.BLUE_BIRD_CALL};
            case FISHMAN_1:
                return new GameEffectType[]{GameEffectType.FISHMAN_CALL_BACKUP};
            case GOBLIN_AXE:
                return new GameEffectType[]{GameEffectType.GOBLINAXE_LAUGH};
            case GOBLIN_DEFENDER:
                return new GameEffectType[]{GameEffectType.SHIELD_GUARD};
            case GOLEM_DRONE_1:
                return new GameEffectType[]{GameEffectType.GOLEM_DRONE_COUNTDOWN, GameEffectType.GOLEM_DRONE_TIME_UP};
            // GOLEM_DRONE_2 and GOLEM_DRONE_3 share one case and get the same single heal effect,
            // while GOLEM_DRONE_1 has its own countdown pair.
            case GOLEM_DRONE_2:
            case GOLEM_DRONE_3:
                return new GameEffectType[]{GameEffectType.GOLEM_DRONE_HEAL};
            case MONKEY:
                return new GameEffectType[]{GameEffectType.SWISH};
            case MONOBAT:
                return new GameEffectType[]{GameEffectType.MONOBAT_SHRIEK};
            case MUFFIN_DOG:
                return new GameEffectType[]{GameEffectType.MUFFIN_DOG_GROWL, GameEffectType.MUFFIN_DOG_BARK};
            case MUSHROOM_2:
                return new GameEffectType[]{GameEffectType.MUSHROOM2_DANCEFAIL};
            case MUSHROOM_3:
                return new GameEffectType[]{GameEffectType.MUSHROOM3_SHIFT};
            case NUTCRACKER_SOLDIER:
                return new GameEffectType[]{GameEffectType.NUTCRACKER_SOLDIER_BUGLE};
            case SAND_DEVIL:
                return new GameEffectType[]{GameEffectType.SAND_DEVIL_EVADE};
            case SHRIEKER:
                return new GameEffectType[]{GameEffectType.SHRIEKER_SHRIEK};
            case SIREN:
                return new GameEffectType[]{GameEffectType.SIREN_WAIL};
            case SKELETON:
                return new GameEffectType[]{GameEffectType.BONE_RATTLE};
            case SQUID_BABY:
                return new GameEffectType[]{GameEffectType.SQUID_BABY_ELECTRIC_CRACKLE};
            case SQUIRREL:
                return new GameEffectType[]{GameEffectType.SQUIRREL_DUPLICATE};
            case TOTEM_1:
                return new GameEffectType[]{GameEffectType.TOTEM01_GAZE, GameEffectType.TOTEM01_AURA};
            case WOLF:
                return new GameEffectType[]{GameEffectType.WOLF_GROWL, GameEffectType.WOLF_HOWL};
            case WOLF_CUB:
                return new GameEffectType[]{GameEffectType.WOLFCUB_TAILWAG};
            // Reached by types such as ALRAUNE, CYCLOPS_ZOMBIE and CARRION, which have battle
            // effects above but no game effects here.
            default:
                return null;
        }
    }

    /**
     * Loads the sprite sheet, and the mask sheet if there is one, for this one constant. It
     * appends them to BattleScene.instance's parallel lists and registers the type's effects,
     * unless this constant is already in pendingTextures. It does not load companion types;
     * loadEnemyTextureAtlas does that before calling it.
     */
    private void loadEnemyTextureAtlas2(org.andengine.engine.Engine eng, ResourceLoader resourceLoader) {
        // release stays true only while pendingTextures is empty; an empty list has nothing to
        // search, so the duplicate scan is skipped.
        boolean release = true;
        boolean exists = false;
        if (!BattleScene.instance.pendingTextures.isEmpty()) {
            release = false;
        }
        // skip when this enemy's textures are already loaded
        if (!release) {
            // A linear scan by identity; == is enough because an enum constant has a single
            // instance. The loop condition also checks !exists, so it stops right after the first
            // match instead of reading the rest of the list.
            for (int i = 0; i < BattleScene.instance.pendingTextures.size() && !exists; i++) {
                if (BattleScene.instance.pendingTextures.get(i) == this) {
                    exists = true;
                }
            }
        }
        // Everything from here on runs once per type for as long as pendingTextures holds it. A
        // second call for the same constant, for example a companion loaded first through its
        // boss, does nothing at all, including the effect registration.
        if (!exists) {
            // These defaults survive only for constants that fall to the default case. They leave
            // texture null, so no main atlas is built, while the null placeholders and the
            // pendingTextures entry below are still added.
            String texture = null;
            String altTexture = null;
            int width = 0;
            int height = 0;
            int columns = 0;
            int rows = 0;
            // Each case names an asset path, the sheet's pixel width and height, and its grid of
            // columns and rows. For ALRAUNE that is 515 by 812 pixels in a 5 by 7 grid, 35 cells
            // in all. A sheet that is redrawn must have its four numbers kept in step here.
            switch (this) {
                case ALRAUNE:
                    texture = "battle/monster/alraune.png";
                    width = 515;
                    height = 812;
                    columns = 5;
                    rows = 7;
                    break;
                case BLUE_BIRD_BOSS:
                    texture = "battle/monster/blue_bird_boss.png";
                    width = 708;
                    height = 705;
                    columns = 6;
                    rows = 5;
                    break;
                case CYCLOPS_ZOMBIE:
                    texture = "battle/monster/cyclops_zombie.png";
                    width = 1038;
                    height = 1190;
                    columns = 6;
                    rows = 7;
                    break;
                case DREAM_QUEEN:
                    texture = "battle/monster/dream_queen.png";
                    width = 950;
                    height = 833;
                    columns = 10;
                    rows = 7;
                    break;
                case EVILTREE:
                    texture = "battle/monster/eviltree.png";
                    width = 610;
                    height = 910;
                    columns = 5;
                    rows = 7;
                    break;
                case GOLDEN_DISK:
                    texture = "battle/monster/golden_disk.png";
                    width = 915;
                    height = 1281;
                    columns = 5;
                    rows = 7;
                    break;
                case OCTOPUS:
                    texture = "battle/monster/octopus.png";
                    width = 750;
                    height = 976;
                    columns = 5;
                    rows = 8;
                    break;
                case REAPER:
                    texture = "battle/monster/reaper.png";
                    // REAPER is one of ten types that also set altTexture: REAPER, CRYSTAL_FOX,
                    // CRYSTAL_WOLF, GOLEM_GLASS, IMP_LIBRARY, POLTERGEIST, ROCK_PEOPLE,
                    // SILVERFISH, TOME_LIBRARY and GOLDEN_DISK_2. These same ten pass maskRegion
                    // to their constructors in getNewEnemyInstance.
                    altTexture = "battle/monster/reaper_mask.png";
                    width = 655;
                    height = 357;
                    columns = 5;
                    rows = 3;
                    break;
                case SAND_WORM_MAIN:
                    texture = "battle/monster/sand_worm_main.png";
                    width = 945;
                    height = 910;
                    columns = 5;
                    rows = 5;
                    break;
                case STINGER_QUEEN:
                    texture = "battle/monster/stinger_queen.png";
                    width = 376;
                    height = 475;
                    columns = 4;
                    rows = 5;
                    break;
                case TRIBES_ELDER:
                    texture = "battle/monster/tribes_elder.png";
                    width = 530;
                    height = 742;
                    columns = 5;
                    rows = 6;
                    break;
                case WERERAT_KING:
                    texture = "battle/monster/wererat_king.png";
                    width = 900;
                    height = 852;
                    columns = 5;
                    rows = 6;
                    break;
                case GOLEM_MINE:
                    texture = "battle/monster/golem_mine.png";
                    width = 1180;
                    height = 1407;
                    columns = 5;
                    rows = 7;
                    break;
                case CRYSTAL_FOX:
                    texture = "battle/monster/crystal_fox.png";
                    altTexture = "battle/monster/crystal_fox_mask.png";
                    width = 1080;
                    height = 444;
                    columns = 10;
                    rows = 4;
                    break;
                case CRYSTAL_WOLF:
                    texture = "battle/monster/crystal_wolf.png";
                    altTexture = "battle/monster/crystal_wolf_mask.png";
                    width = 1590;
                    height = 672;
                    columns = 10;
                    rows = 7;
                    break;
                case GOBLIN_PALADIN:
                    texture = "battle/monster/goblin_paladin.png";
                    width = 450;
                    height = 376;
                    columns = 5;
                    rows = 4;
                    break;
                case BEAR_CAVE:
                    texture = "battle/monster/bear_cave.png";
                    width = 440;
                    height = 1001;
                    columns = 5;
                    rows = 13;
                    break;
                case BLUE_BIRD:
                    texture = "battle/monster/blue_bird.png";
                    width = 558;
                    height = 550;
                    columns = 6;
                    rows = 5;
                    break;
                case CACTUS:
                    texture = "battle/monster/cactus.png";
                    width = 522;
                    height = 567;
                    columns = 6;
                    rows = 7;
                    break;
                case CARRION:
                    texture = "battle/monster/carrion.png";
                    width = 400;
                    height = 400;
                    columns = 5;
                    rows = 5;
                    break;
                case CHOCO_BROTHERS:
                    texture = "battle/monster/choco_brothers.png";
                    width = 635;
                    height = 498;
                    columns = 5;
                    rows = 6;
                    break;
                case CRAB_SHELL:
                    texture = "battle/monster/crab_shell.png";
                    width = 730;
                    height = 480;
                    columns = 10;
                    rows = 8;
                    break;
                case CRYSTALLING:
                    texture = "battle/monster/crystalling.png";
                    width = 405;
                    height = 415;
                    columns = 5;
                    rows = 5;
                    break;
                case EYE_FLOWER:
                    texture = "battle/monster/eye_flower.png";
                    width = 510;
                    height = 276;
                    columns = 6;
                    rows = 3;
                    break;
                case FISHMAN_1:
                    texture = "battle/monster/fishman01.png";
                    width = 455;
                    height = 376;
                    columns = 5;
                    rows = 4;
                    break;
                case FISHMAN_2:
                    texture = "battle/monster/fishman02.png";
                    width = 395;
                    height = 525;
                    columns = 5;
                    rows = 5;
                    break;
                case GOBLIN_AXE:
                    texture = "battle/monster/goblin_axe.png";
                    width = 390;
                    height = 450;
                    columns = 5;
                    rows = 5;
                    break;
                case GOBLIN_DEFENDER:
                    texture = "battle/monster/goblin_defender.png";
                    width = 450;
                    height = 376;
                    columns = 5;
                    rows = 4;
                    break;
                case GOBLIN_SHAMAN:
                    texture = "battle/monster/goblin_shaman.png";
                    width = 455;
                    height = 308;
                    columns = 5;
                    rows = 4;
                    break;
                case GOLEM_GLASS:
                    texture = "battle/monster/golem_glass.png";
                    altTexture = "battle/monster/golem_glass_mask.png";
                    width = 162;
                    // GOLEM_GLASS has the smallest grid here, 3 by 1 over 162 by 65 pixels, so its
                    // actor has three frames to index into.
                    height = 65;
                    columns = 3;
                    rows = 1;
                    break;
                case GOLEM_DRONE_1:
                    texture = "battle/monster/golem_drone01.png";
                    width = 310;
                    height = 360;
                    columns = 5;
                    rows = 4;
                    break;
                case GOLEM_DRONE_2:
                    texture = "battle/monster/golem_drone02.png";
                    width = 310;
                    height = 180;
                    columns = 5;
                    rows = 2;
                    break;
                case GOLEM_DRONE_3:
                    texture = "battle/monster/golem_drone03.png";
                    width = 310;
                    height = 90;
                    columns = 5;
                    rows = 1;
                    break;
                case GRAVESTONE:
                    texture = "battle/monster/gravestone.png";
                    width = 106;
                    height = 146;
                    columns = 2;
                    rows = 2;
                    break;
                case GUMMY_BEAR:
                    texture = "battle/monster/gummy_bear.png";
                    width = 245;
                    height = 408;
                    columns = 5;
                    rows = 6;
                    break;
                case IMP_LIBRARY:
                    texture = "battle/monster/imp_library.png";
                    altTexture = "battle/monster/imp_library_mask.png";
                    width = 375;
                    height = 440;
                    columns = 5;
                    rows = 5;
                    break;
                case JAWBREAKER:
                    texture = "battle/monster/jawbreaker.png";
                    width = 305;
                    height = 248;
                    columns = 5;
                    rows = 4;
                    break;
                case JELLY_BLUE:
                    // JELLY_BLUE's asset is named jelly.png rather than following the constant
                    // name, so paths cannot be derived from constant names.
                    texture = "battle/monster/jelly.png";
                    width = 774;
                    height = 172;
                    columns = 9;
                    rows = 2;
                    break;
                case JELLY_GHOST:
                    texture = "battle/monster/jellyghost.png";
                    width = 402;
                    height = 565;
                    columns = 6;
                    rows = 5;
                    break;
                case JELLY_PURPLE:
                    texture = "battle/monster/jellypurple.png";
                    width = 535;
                    height = 588;
                    columns = 5;
                    rows = 6;
                    break;
                case LIGHT_FOX:
                    texture = "battle/monster/light_fox.png";
                    width = 355;
                    height = 632;
                    columns = 5;
                    rows = 8;
                    break;
                case LIL_RUFFIANS:
                    texture = "battle/monster/lil_ruffians.png";
                    width = 430;
                    height = 344;
                    columns = 5;
                    rows = 4;
                    break;
                case LIZARD_FIRE:
                    texture = "battle/monster/lizard_fire.png";
                    width = 700;
                    height = 700;
                    columns = 5;
                    rows = 5;
                    break;
                case MIMIC_CHEST:
                    texture = "battle/monster/mimic_chest.png";
                    width = 420;
                    height = 280;
                    columns = 5;
                    rows = 4;
                    break;
                case MONKEY:
                    texture = "battle/monster/monkey.png";
                    width = 498;
                    height = 356;
                    columns = 6;
                    rows = 4;
                    break;
                case MONOBAT:
                    texture = "battle/monster/monobat.png";
                    width = 500;
                    height = 600;
                    columns = 5;
                    rows = 6;
                    break;
                case MONORAT:
                    texture = "battle/monster/monorat.png";
                    width = 500;
                    height = 516;
                    columns = 5;
                    rows = 5;
                    break;
                case MUFFIN_DOG:
                    texture = "battle/monster/muffin_dog.png";
                    width = 235;
                    height = 315;
                    columns = 5;
                    rows = 5;
                    break;
                case MUSHROOM:
                    texture = "battle/monster/mushroom.png";
                    width = 400;
                    height = 300;
                    columns = 5;
                    rows = 4;
                    break;
                case MUSHROOM_2:
                    texture = "battle/monster/mushroom_2.png";
                    width = 480;
                    height = 875;
                    columns = 5;
                    rows = 7;
                    break;
                case MUSHROOM_3:
                    texture = "battle/monster/mushroom_3.png";
                    width = 580;
                    height = 812;
                    columns = 5;
                    rows = 7;
                    break;
                case NUTCRACKER_SOLDIER:
                    texture = "battle/monster/nutcracker_soldier.png";
                    width = 525;
                    height = 540;
                    columns = 5;
                    rows = 5;
                    break;
                case POLTERGEIST:
                    texture = "battle/monster/poltergeist.png";
                    altTexture = "battle/monster/poltergeist_mask.png";
                    width = 560;
                    height = 400;
                    columns = 5;
                    rows = 4;
                    break;
                case RAT_GIANT:
                    texture = "battle/monster/ratgiant.png";
                    width = 430;
                    height = 344;
                    columns = 5;
                    rows = 4;
                    break;
                case ROCK_PEOPLE:
                    texture = "battle/monster/rockpeople.png";
                    altTexture = "battle/monster/rockpeople_mask.png";
                    width = 400;
                    height = 300;
                    columns = 5;
                    rows = 5;
                    break;
                case ROCK_TURTLE:
                    texture = "battle/monster/rock_turtle.png";
                    width = 750;
                    height = 316;
                    columns = 10;
                    rows = 4;
                    break;
                case ROPER:
                    texture = "battle/monster/roper.png";
                    width = 636;
                    height = 420;
                    columns = 6;
                    rows = 4;
                    break;
                case RUST_ANT:
                    texture = "battle/monster/rust_ant.png";
                    width = 350;
                    height = 171;
                    columns = 5;
                    rows = 3;
                    break;
                case SAND_DEVIL:
                    texture = "battle/monster/sand_devil.png";
                    width = 540;
                    height = 500;
                    columns = 5;
                    rows = 5;
                    break;
                case SAND_WORM_SECTION:
                    texture = "battle/monster/sand_worm_section.png";
                    width = 582;
                    height = 285;
                    columns = 6;
                    rows = 5;
                    break;
                case SCORPION:
                    texture = "battle/monster/scorpion.png";
                    width = 420;
                    height = 258;
                    columns = 5;
                    rows = 3;
                    break;
                case SEEDLING_SPROUT:
                    texture = "battle/monster/seedsprout.png";
                    width = 305;
                    height = 285;
                    columns = 5;
                    rows = 5;
                    break;
                case SEEDLING_ABSORB:
                    texture = "battle/monster/seedabsorb.png";
                    width = 305;
                    height = 342;
                    columns = 5;
                    rows = 6;
                    break;
                case SHRIEKER:
                    texture = "battle/monster/shrieker.png";
                    width = 500;
                    height = 600;
                    columns = 5;
                    rows = 6;
                    break;
                case SILVERFISH:
                    texture = "battle/monster/silverfish.png";
                    altTexture = "battle/monster/silverfish_mask.png";
                    width = 666;
                    height = 575;
                    columns = 6;
                    rows = 5;
                    break;
                case SIREN:
                    texture = "battle/monster/siren.png";
                    width = 288;
                    height = 252;
                    columns = 4;
                    rows = 4;
                    break;
                case SKELETON:
                    texture = "battle/monster/skeleton.png";
                    width = 485;
                    height = 520;
                    columns = 5;
                    rows = 5;
                    break;
                case SNAIL_ROLL:
                    texture = "battle/monster/snail_roll.png";
                    width = 370;
                    height = 325;
                    columns = 5;
                    rows = 5;
                    break;
                case SNAKE_WIDEHEAD:
                    texture = "battle/monster/snake_widehead.png";
                    width = 420;
                    height = 300;
                    columns = 5;
                    rows = 4;
                    break;
                case SPIDER_BABY:
                    texture = "battle/monster/spider_baby.png";
                    width = 504;
                    height = 232;
                    columns = 8;
                    rows = 4;
                    break;
                case SQUID_BABY:
                    texture = "battle/monster/squid_baby.png";
                    width = 688;
                    height = 285;
                    columns = 8;
                    rows = 3;
                    break;
                case SQUIRREL:
                    texture = "battle/monster/squirrel.png";
                    width = 340;
                    height = 220;
                    columns = 5;
                    rows = 4;
                    break;
                case STINGER:
                    texture = "battle/monster/stinger.png";
                    width = 370;
                    height = 265;
                    columns = 5;
                    rows = 3;
                    break;
                case STOMPER_CLIFF:
                    texture = "battle/monster/stomper_cliff.png";
                    width = 630;
                    height = 294;
                    columns = 7;
                    rows = 3;
                    break;
                case SUN_OWL:
                    texture = "battle/monster/sun_owl.png";
                    width = 606;
                    height = 252;
                    columns = 6;
                    rows = 3;
                    break;
                case TOTEM_1:
                    texture = "battle/monster/totem01.png";
                    width = 480;
                    height = 430;
                    columns = 5;
                    rows = 5;
                    break;
                case TOME_LIBRARY:
                    texture = "battle/monster/tome_library.png";
                    altTexture = "battle/monster/tome_library_mask.png";
                    width = 430;
                    height = 303;
                    columns = 6;
                    rows = 3;
                    break;
                case TOTEM_2:
                    texture = "battle/monster/totem02.png";
                    width = 430;
                    height = 430;
                    columns = 5;
                    rows = 5;
                    break;
                case TOTEM_3:
                    texture = "battle/monster/totem03.png";
                    width = 430;
                    height = 602;
                    columns = 5;
                    rows = 7;
                    break;
                case TRIBESMAN_1:
                    texture = "battle/monster/tribesman01.png";
                    width = 430;
                    height = 516;
                    columns = 5;
                    rows = 6;
                    break;
                case TRIBESMAN_2:
                    texture = "battle/monster/tribesman02.png";
                    width = 430;
                    height = 516;
                    columns = 5;
                    rows = 6;
                    break;
                case TRIBESMAN_3:
                    texture = "battle/monster/tribesman03.png";
                    width = 430;
                    height = 344;
                    columns = 5;
                    rows = 4;
                    break;
                case WERERAT:
                    texture = "battle/monster/wererat.png";
                    width = 530;
                    height = 666;
                    columns = 5;
                    rows = 6;
                    break;
                case WISP:
                    texture = "battle/monster/wisp.png";
                    width = 375;
                    height = 455;
                    columns = 5;
                    rows = 5;
                    break;
                case WOLF:
                    texture = "battle/monster/wolf.png";
                    width = 480;
                    height = 516;
                    columns = 5;
                    rows = 6;
                    break;
                case WOLF_CUB:
                    texture = "battle/monster/wolfcub.png";
                    width = 504;
                    height = 110;
                    columns = 9;
                    rows = 2;
                    break;
                case ZOMBIE:
                    texture = "battle/monster/zombie.png";
                    width = 505;
                    height = 564;
                    columns = 5;
                    rows = 6;
                    break;
                case GOLDEN_DISK_2:
                    texture = "battle/monster/golden_disk2.png";
                    altTexture = "battle/monster/golden_disk2_mask.png";
                    width = 90;
                    height = 60;
                    columns = 3;
                    rows = 2;
                    break;
                case OCTOPUS_PLATFORM:
                    texture = "battle/monster/octopus_platform.png";
                    width = 432;
                    height = 688;
                    columns = 8;
                    rows = 8;
                    break;
                // Constants without a case leave the defaults set above, so only the placeholder
                // branch and the bookkeeping below run for them.
                default:
                    break;
            }
            // Reused for both atlases: it holds the main sheet's atlas after the first branch and
            // the mask's atlas after the else branch, and it is only read right after it is
            // assigned.
            BuildableBitmapTextureAtlas textureAtlas;
            // The atlas is created at exactly the sheet's width and height with
            // TextureOptions.DEFAULT. The tiled region is then cut from the asset at columns by
            // rows. The atlas is appended to enemyTextures and the region to extraSprites, and
            // getNewEnemyInstance reads extraSprites at the index where this constant sits in
            // pendingTextures.
            if (texture != null) {
                textureAtlas = TextureAtlasFactory.createAtlas(eng, width, height, TextureOptions.DEFAULT);
                TiledTextureRegion region = SpriteFactory.createTiledRegion(textureAtlas, resourceLoader, texture, columns, rows);
                BattleScene.instance.enemyTextures.add(textureAtlas);
                BattleScene.instance.extraSprites.add(region);
            }
            // When there is no mask, nulls are still appended to slotTextures and extraList. This
            // keeps those lists the same length as pendingTextures, so getNewEnemyInstance can
            // read extraList at the type's index and get null instead of another type's mask.
            if (altTexture == null) {
                BattleScene.instance.slotTextures.add(null);
                BattleScene.instance.extraList.add(null);
            } else {
                // The mask gets its own atlas with the main sheet's width, height and grid. A mask
                // image therefore has to match its sheet's layout cell for cell, or its frames
                // will not line up with the body's.
                textureAtlas = TextureAtlasFactory.createAtlas(eng, width, height, TextureOptions.DEFAULT);
                TiledTextureRegion region = SpriteFactory.createTiledRegion(textureAtlas, resourceLoader, altTexture, columns, rows);
                BattleScene.instance.slotTextures.add(textureAtlas);
                BattleScene.instance.extraList.add(region);
            }
            // The constant is recorded only after its regions are in place. This entry is what
            // both the duplicate scan above and the region lookup in getNewEnemyInstance search
            // for.
            BattleScene.instance.pendingTextures.add(this);
            // Effects are registered here, inside the once-per-type branch, so a boss's companions
            // contribute their effect lists when loadEnemyTextureAtlas loads them, even if no
            // companion is spawned at first.
            BattleParameter.instance.addPossibleEffectTypes(getPossibleEffectType());
            // Same once-per-type rule for game effects; a null array from
            // getPossibleGameEffectType is passed through as is.
            BattleScene.instance.musicManager.loadGameEffects(getPossibleGameEffectType());
        }
    }

    /**
     * Returns a per-type experience value. Most cases return a constant and ignore baseExp; only
     * the two seedling types add 1 to it. information, when not null, must have at least one
     * element, because three cases read information[0]. Types with no case return 0.
     */
    public int getBaseXPModifier(int baseExp, boolean[] information) {
        switch (this) {
            // Boss values are fixed and far above the regular enemies: 200 for GOLDEN_DISK and 180
            // for BLUE_BIRD_BOSS, against single or low double digits for most others.
            case ALRAUNE:
                return 120;
            case BLUE_BIRD_BOSS:
                return 180;
            case CYCLOPS_ZOMBIE:
                return 60;
            case DREAM_QUEEN:
                return 120;
            case EVILTREE:
                return 30;
            case GOLDEN_DISK:
                return 200;
            case OCTOPUS:
                return 120;
            case REAPER:
                return 150;
            case SAND_WORM_MAIN:
                return 120;
            case STINGER_QUEEN:
                return 30;
            case TRIBES_ELDER:
                return 40;
            case WERERAT_KING:
                return 100;
            case GOLEM_MINE:
                return 10;
            case CRYSTAL_FOX:
                return 14;
            case BEAR_CAVE:
            // BEAR_CAVE falls through to BLUE_BIRD, so both return 6; several later groups share
            // values the same way.
            case BLUE_BIRD:
                return 6;
            case CACTUS:
                // The flag picks the higher value only when an array is given and its first
                // element is true. For CACTUS a null or false flag gives 6 and true gives 8;
                // CRAB_SHELL below follows the same 6 and 8 pattern.
                if (information == null || !information[0]) {
                    return 6;
                }
                return 8;
            case CARRION:
                return 15;
            case CHOCO_BROTHERS:
                return 14;
            case CRAB_SHELL:
                if (information == null || !information[0]) {
                    return 6;
                }
                return 8;
            case CRYSTALLING:
            case EYE_FLOWER:
                return 7;
            case FISHMAN_1:
            case FISHMAN_2:
            case GOBLIN_AXE:
                return 6;
            case GOBLIN_DEFENDER:
                return 8;
            case GOBLIN_SHAMAN:
            case GOLEM_GLASS:
                return 6;
            case GRAVESTONE:
                return 30;
            case GUMMY_BEAR:
                return 10;
            case IMP_LIBRARY:
                return 6;
            case JAWBREAKER:
            case JELLY_BLUE:
                return 10;
            case JELLY_GHOST:
                return 7;
            case JELLY_PURPLE:
                return 14;
            case LIGHT_FOX:
                return 7;
            case LIL_RUFFIANS:
                return 12;
            case MONKEY:
                return 7;
            case MONOBAT:
                return 6;
            case MONORAT:
                return 18;
            case MUFFIN_DOG:
                return 10;
            case MUSHROOM:
                return 6;
            case MUSHROOM_2:
                return 8;
            case MUSHROOM_3:
                return 7;
            case POLTERGEIST:
                return 8;
            case RAT_GIANT:
                return 17;
            case ROCK_PEOPLE:
                return 6;
            case ROCK_TURTLE:
            case ROPER:
                return 7;
            case RUST_ANT:
            case SAND_DEVIL:
                return 6;
            case SCORPION:
                return 7;
            case SEEDLING_SPROUT:
                // The seedlings scale with the caller's base value instead of returning a
                // constant: baseExp 4 gives 5.
                return baseExp + 1;
            case SEEDLING_ABSORB:
                return baseExp + 1;
            case SHRIEKER:
                return 18;
            case SILVERFISH:
                return 6;
            case SIREN:
                return 8;
            case SKELETON:
                // SKELETON's flag makes the largest jump of the flagged types, from 5 to 14.
                if (information == null || !information[0]) {
                    return 5;
                }
                return 14;
            case SNAIL_ROLL:
                return 13;
            case SNAKE_WIDEHEAD:
                return 12;
            case SPIDER_BABY:
                return 14;
            case SQUID_BABY:
                return 7;
            case SQUIRREL:
                return 9;
            case STINGER:
                return 16;
            case STOMPER_CLIFF:
                return 6;
            case SUN_OWL:
                return 8;
            case TOTEM_1:
                return 14;
            case TOME_LIBRARY:
                return 6;
            case TOTEM_2:
            case TOTEM_3:
                return 14;
            case TRIBESMAN_1:
            case TRIBESMAN_2:
            case TRIBESMAN_3:
                return 12;
            case WERERAT:
            case WISP:
                return 20;
            case WOLF:
                return 15;
            case WOLF_CUB:
                return 11;
            case ZOMBIE:
                return 16;
            default:
                // Reached by types with no case, among them GOLDEN_DISK_2, OCTOPUS_PLATFORM,
                // SAND_WORM_SECTION, CRYSTAL_WOLF and GOBLIN_PALADIN, which therefore yield 0.
                return 0;
        }
    }

    /**
     * Builds the lookup key from the constant's name, since this enum does not override toString.
     * WOLF_CUB looks up "enemy_WOLF_CUB_desc", so the string resources must use the exact constant
     * names, underscores included.
     */
    public String getDescription() {
        Locale locale = Locale.ENGLISH;
        // Renaming a constant changes the key, and the old resource entry would no longer be
        // found.
        return GameHelper.getStringByName("enemy_" + this + "_desc");
    }

    /**
     * Returns a one-element true array for CRAB_SHELL, TRIBESMAN_2 and TRIBESMAN_3, the types
     * whose loot entries read information[0]. Passing this array into getEnemyTypeLootList
     * switches on their flag-gated entry. Other types get null, which every information check here
     * treats the same as false.
     */
    public boolean[] getEnemyInformationEnemyLootListParameter() {
        switch (this) {
            case CRAB_SHELL:
            case TRIBESMAN_2:
            case TRIBESMAN_3:
                return new boolean[]{true};
            default:
                return null;
        }
    }

    /**
     * Builds a fresh EnemyLootList on each call. Each case makes a series of addEntry calls,
     * taking an int, an item type, two ints and a float, and many finish with addBlank. Types with
     * no case return null. information follows the same null or first-element rule as
     * getBaseXPModifier.
     */
    public EnemyLootList getEnemyTypeLootList(boolean[] information) {
        EnemyLootList enemyLootList;
        switch (this) {
            case ALRAUNE:
                enemyLootList = new EnemyLootList();
                // Each of the twelve boss cases from ALRAUNE to CRYSTAL_FOX adds one entry whose
                // first argument is 100. ALRAUNE's two ints are 1 and 2, while the others pass 1
                // and 1.
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_MandrakeRoot, 1, 2, 1.0f);
                return enemyLootList;
            case BLUE_BIRD_BOSS:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_RoyalPlumage, 1, 1, 1.0f);
                return enemyLootList;
            case CYCLOPS_ZOMBIE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_AC_DumbBell, 1, 1, 1.0f);
                return enemyLootList;
            case DREAM_QUEEN:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_AC_LocketQueen, 1, 1, 1.0f);
                return enemyLootList;
            case EVILTREE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_TreeBark, 1, 1, 1.0f);
                return enemyLootList;
            case GOLDEN_DISK:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_AncientShard, 1, 1, 1.0f);
                return enemyLootList;
            case OCTOPUS:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_OctopusArm, 1, 1, 1.0f);
                return enemyLootList;
            case REAPER:
            // REAPER and GRAVESTONE share one case: Ectoplasm with 40 and 40 as the two ints and
            // 2.0f, the largest Ectoplasm numbers in this method.
            case GRAVESTONE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_Ectoplasm, 40, 40, 2.0f);
                return enemyLootList;
            case SAND_WORM_MAIN:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_PowerfulTendon, 1, 1, 1.0f);
                return enemyLootList;
            case STINGER_QUEEN:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_GoldLarvae, 1, 1, 1.0f);
                return enemyLootList;
            case TRIBES_ELDER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_AmberBead, 1, 1, 2.0f);
                return enemyLootList;
            case WERERAT_KING:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_AC_LargeBracelet, 1, 1, 1.0f);
                return enemyLootList;
            case GOLEM_MINE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_GirderAncient, 1, 1, 1.0f);
                return enemyLootList;
            case CRYSTAL_FOX:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_TwinGem, 1, 1, 1.0f);
                return enemyLootList;
            case GOBLIN_PALADIN:
                enemyLootList = new EnemyLootList();
                // GOBLIN_PALADIN repeats GOBLIN_DEFENDER's three entries and blank exactly, so
                // editing one list does not change the other.
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_PopseeBerry, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_GoblinBanner, 1, 1, 2.0f);
                enemyLootList.addEntry(15, InventoryType.ITEM_IN_RustyScrap, 1, 1, 2.0f);
                // addBlank takes a single int; the lists here pass it values from 10 to 40, and
                // some, such as CARRION and SKELETON, do not call it.
                enemyLootList.addBlank(30);
                return enemyLootList;
            case BEAR_CAVE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(18, InventoryType.ITEM_IN_BearPelt, 1, 1, 2.0f);
                enemyLootList.addEntry(12, InventoryType.ITEM_IN_Tooth, 1, 2, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_BearClaw, 1, 1, 2.0f);
                enemyLootList.addBlank(40);
                return enemyLootList;
            case BLUE_BIRD:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_EggBlueBird, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_ClawBlueBird, 1, 1, 2.0f);
                // Gem entries (ITEM_GM_) mostly pass 1.0f as the last argument where other items
                // pass 2.0f. Exceptions are GemOminous and FocusStone, which pass 2.0f.
                enemyLootList.addEntry(5, InventoryType.ITEM_GM_Turquoise, 1, 1, 1.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case CACTUS:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_CactusFlesh, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_ThornPrickly, 1, 1, 2.0f);
                enemyLootList.addEntry(5, InventoryType.ITEM_GM_Agate, 1, 1, 1.0f);
                enemyLootList.addBlank(40);
                return enemyLootList;
            case CARRION:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_BugPie, 1, 1, 2.0f);
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_Stinger, 1, 1, 2.0f);
                return enemyLootList;
            case CRAB_SHELL:
                enemyLootList = new EnemyLootList();
                // CRAB_SHELL's Pearlitite entry gets 30 as its first argument when the flag is
                // true and 0 otherwise. The entry is added in both cases, so the item type stays
                // in the list either way.
                enemyLootList.addEntry(information != null && information[0] ? 30 : 0, InventoryType.ITEM_IN_Pearlitite, 1, 1, 2.0f);
                enemyLootList.addEntry(80, InventoryType.ITEM_IN_CrabClaw, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case CRYSTALLING:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_GemLuminescence, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_OrbHollow, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case EYE_FLOWER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_IN_RootFlexible, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_SeedEyeFlower, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case FISHMAN_1:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_FishFin, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_PurpleShell, 1, 1, 2.0f);
                enemyLootList.addEntry(5, InventoryType.ITEM_GM_Sapphire, 1, 1, 1.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case FISHMAN_2:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_FishFin, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_PurpleShell, 1, 1, 2.0f);
                // FISHMAN_2 has the longest list: it shares FISHMAN_1's first two entries, then
                // adds six sushi entries, 8 for four kinds and 4 for salmon and tuna, and a blank
                // of 10.
                enemyLootList.addEntry(8, InventoryType.ITEM_FD_SushiEgg, 1, 1, 2.0f);
                enemyLootList.addEntry(8, InventoryType.ITEM_FD_SushiSalmonRoe, 1, 1, 2.0f);
                enemyLootList.addEntry(8, InventoryType.ITEM_FD_SushiSeaweed, 1, 1, 2.0f);
                enemyLootList.addEntry(8, InventoryType.ITEM_FD_SushiShrimp, 1, 1, 2.0f);
                enemyLootList.addEntry(4, InventoryType.ITEM_FD_SushiSalmon, 1, 1, 2.0f);
                enemyLootList.addEntry(4, InventoryType.ITEM_FD_SushiTuna, 1, 1, 2.0f);
                enemyLootList.addBlank(10);
                return enemyLootList;
            case GOBLIN_AXE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_PopseeBerry, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_GoblinBanner, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case GOBLIN_DEFENDER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_PopseeBerry, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_GoblinBanner, 1, 1, 2.0f);
                enemyLootList.addEntry(15, InventoryType.ITEM_IN_RustyScrap, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case GOBLIN_SHAMAN:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_PopseeBerry, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_GoblinBanner, 1, 1, 2.0f);
                enemyLootList.addEntry(15, InventoryType.ITEM_IN_ScryBall, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case GOLEM_GLASS:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_ShardGlass, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_MetalScrap, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case IMP_LIBRARY:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_TailImp, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_HornImp, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case JELLY_BLUE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(85, InventoryType.ITEM_IN_JellyDrop, 1, 1, 2.0f);
                enemyLootList.addBlank(15);
                return enemyLootList;
            case JELLY_GHOST:
                enemyLootList = new EnemyLootList();
                // JELLY_GHOST gives Ectoplasm with 12 and 12 as its two ints, between the undead
                // cases' values: ZOMBIE passes 2 and 3, WISP 7 and 10, REAPER 40 and 40.
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_Ectoplasm, 12, 12, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_JellyFade, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case JELLY_PURPLE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(75, InventoryType.ITEM_IN_JellyIcky, 1, 1, 2.0f);
                enemyLootList.addBlank(25);
                return enemyLootList;
            case LIGHT_FOX:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_MaskFragment, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_Everflame, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case LIL_RUFFIANS:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(63, InventoryType.ITEM_WP_NotchedSword, 1, 1, 2.0f);
                enemyLootList.addEntry(25, InventoryType.ITEM_AC_RingCopper, 1, 1, 2.0f);
                enemyLootList.addEntry(2, InventoryType.ITEM_IN_NuggetGoldSmall, 1, 1, 2.0f);
                enemyLootList.addBlank(10);
                return enemyLootList;
            case MONKEY:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_HairOily, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_FD_FruitSimian, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case MONOBAT:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_WingMonobat, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_FangMonobat, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case MONORAT:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_IN_ToughHair, 1, 1, 2.0f);
                enemyLootList.addEntry(26, InventoryType.ITEM_IN_Eyeball, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case MUSHROOM:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_MushroomBlue, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_Spore, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case MUSHROOM_2:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_MushroomBlue, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_LaughingMushroom, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case MUSHROOM_3:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_MushroomBlue, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_MushroomLong, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case POLTERGEIST:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_GhostlyMantle, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_BrokenVase, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case RAT_GIANT:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(54, InventoryType.ITEM_FD_Cake, 1, 1, 2.0f);
                enemyLootList.addEntry(26, InventoryType.ITEM_FD_Apple, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case ROCK_PEOPLE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_LivingRock, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_EarthHeart, 1, 1, 2.0f);
                enemyLootList.addEntry(5, InventoryType.ITEM_GM_Jasper, 1, 1, 1.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case ROCK_TURTLE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_ShellRugged, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_LiverVolatile, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case ROPER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_VineRoper, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_SeedRoper, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case RUST_ANT:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_SalivaRust, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_EggRust, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case SAND_DEVIL:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_LivingSand, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_GM_GemOminous, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case SCORPION:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_HardCarapace, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_FierySac, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_PoisonVial, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case SHRIEKER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_Feather, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_FD_MeatRaw, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case SILVERFISH:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(50, InventoryType.ITEM_IN_CarapaceSilverfish, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_TailSilverfish, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case SIREN:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(70, InventoryType.ITEM_IN_FishScale, 1, 2, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_SirenHair, 1, 1, 2.0f);
                enemyLootList.addBlank(10);
                return enemyLootList;
            case SKELETON:
                enemyLootList = new EnemyLootList();
                // Both ints depend on the flag: 4 and 6 when it is true, 1 and 1 when it is null
                // or false. The first argument stays 100 in both cases.
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_Ectoplasm, information != null && information[0] ? 4 : 1, information != null && information[0] ? 6 : 1, 2.0f);
                return enemyLootList;
            case SNAKE_WIDEHEAD:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(24, InventoryType.ITEM_IN_PoisonVial, 1, 1, 2.0f);
                enemyLootList.addEntry(56, InventoryType.ITEM_IN_Scale, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case SPIDER_BABY:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_PoisonVial, 1, 2, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_SilkStrands, 1, 2, 2.0f);
                enemyLootList.addBlank(10);
                return enemyLootList;
            case SQUID_BABY:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_SquidInk, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_SoftMembrane, 1, 2, 2.0f);
                enemyLootList.addBlank(10);
                return enemyLootList;
            case SQUIRREL:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_TailFluffy, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_ToothDiamond, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case STINGER:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_PoisonVial, 1, 3, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_Honeycomb, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_Stinger, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case STOMPER_CLIFF:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_DR_MilkStomperCliff, 1, 1, 2.0f);
                enemyLootList.addEntry(12, InventoryType.ITEM_IN_HornStomperCliff, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case SUN_OWL:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(60, InventoryType.ITEM_IN_ClawPearlescent, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_IN_FeatherSoft, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case TOTEM_1:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_GM_FocusStone, 1, 1, 2.0f);
                enemyLootList.addEntry(12, InventoryType.ITEM_IN_ManaCrystal, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case TOME_LIBRARY:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(40, InventoryType.ITEM_IN_AncientBookmark, 1, 1, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_IN_TornScript, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case TOTEM_2:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(64, InventoryType.ITEM_GM_FocusStone, 1, 1, 2.0f);
                enemyLootList.addEntry(16, InventoryType.ITEM_GM_Garnet, 1, 1, 1.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case TOTEM_3:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_GM_FocusStone, 1, 1, 2.0f);
                enemyLootList.addEntry(12, InventoryType.ITEM_IN_ManaCrystal, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case TRIBESMAN_1:
                enemyLootList = new EnemyLootList();
                // TRIBESMAN_1 carries the same four entries and blank as TRIBESMAN_2 and 3 below
                // but no flag-gated spear. Its case is separate because
                // getEnemyInformationEnemyLootListParameter does not give TRIBESMAN_1 a flag.
                enemyLootList.addEntry(1, InventoryType.ITEM_IN_GoldIdol, 1, 1, 2.0f);
                enemyLootList.addEntry(5, InventoryType.ITEM_IN_Pearl, 1, 1, 2.0f);
                enemyLootList.addEntry(18, InventoryType.ITEM_GM_Agate, 1, 1, 1.0f);
                enemyLootList.addEntry(46, InventoryType.ITEM_FD_Apple, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case TRIBESMAN_2:
            case TRIBESMAN_3:
                enemyLootList = new EnemyLootList();
                // The spear entry leads the shared list and gets 50 as its first argument with the
                // flag, 0 without. The remaining entries match TRIBESMAN_1's.
                enemyLootList.addEntry(information != null && information[0] ? 50 : 0, InventoryType.ITEM_WP_TribeSpear, 1, 1, 2.0f);
                enemyLootList.addEntry(1, InventoryType.ITEM_IN_GoldIdol, 1, 1, 2.0f);
                enemyLootList.addEntry(5, InventoryType.ITEM_IN_Pearl, 1, 1, 2.0f);
                enemyLootList.addEntry(18, InventoryType.ITEM_GM_Agate, 1, 1, 1.0f);
                enemyLootList.addEntry(46, InventoryType.ITEM_FD_Apple, 1, 1, 2.0f);
                enemyLootList.addBlank(30);
                return enemyLootList;
            case WERERAT:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(48, InventoryType.ITEM_IN_BloodLycanthrope, 1, 1, 2.0f);
                enemyLootList.addEntry(20, InventoryType.ITEM_PT_HealingMedium, 1, 1, 2.0f);
                enemyLootList.addEntry(11, InventoryType.ITEM_IN_Pearl, 1, 1, 2.0f);
                enemyLootList.addEntry(1, InventoryType.ITEM_AC_HairPin, 1, 1, 2.0f);
                enemyLootList.addBlank(20);
                return enemyLootList;
            case WISP:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_Ectoplasm, 7, 10, 2.0f);
                return enemyLootList;
            case WOLF:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(18, InventoryType.ITEM_IN_WolfPelt, 1, 1, 2.0f);
                enemyLootList.addEntry(12, InventoryType.ITEM_IN_Tooth, 1, 2, 2.0f);
                enemyLootList.addEntry(30, InventoryType.ITEM_FD_MeatRaw, 1, 1, 2.0f);
                enemyLootList.addBlank(40);
                return enemyLootList;
            case WOLF_CUB:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(45, InventoryType.ITEM_IN_Tooth, 1, 2, 2.0f);
                enemyLootList.addEntry(15, InventoryType.ITEM_FD_MeatRaw, 1, 1, 2.0f);
                enemyLootList.addBlank(40);
                return enemyLootList;
            case ZOMBIE:
                enemyLootList = new EnemyLootList();
                enemyLootList.addEntry(100, InventoryType.ITEM_IN_Ectoplasm, 2, 3, 2.0f);
                return enemyLootList;
            default:
                // Reached by types such as CHOCO_BROTHERS, GUMMY_BEAR, JAWBREAKER and
                // SAND_WORM_SECTION. Callers get null, and isLootContainInventoryType reports
                // false for them.
                return null;
        }
    }

    /**
     * Returns the gold for this type. Bosses except STINGER_QUEEN return a fixed sum, most regular
     * enemies return baseGP plus a per-type bonus, the seedlings return a random amount, and types
     * with no case return 0.
     */
    public int getGoldAmount(int baseGP, boolean[] information) {
        // Only CACTUS and CRAB_SHELL write this local; every other case returns directly.
        int gold = 0;
        switch (this) {
            case ALRAUNE:
                // Fixed boss sums ignore baseGP entirely; GOLDEN_DISK's 700 is the largest.
                return 250;
            case BLUE_BIRD_BOSS:
                return 600;
            case CYCLOPS_ZOMBIE:
                return 325;
            case DREAM_QUEEN:
                return 375;
            case EVILTREE:
                return 280;
            case GOLDEN_DISK:
                return 700;
            case OCTOPUS:
                return 400;
            case REAPER:
                return 666;
            case SAND_WORM_MAIN:
                return 500;
            case STINGER_QUEEN:
                // STINGER_QUEEN is the only boss here whose gold adds to baseGP: baseGP 20 gives
                // 50.
                return baseGP + 30;
            case TRIBES_ELDER:
                return 300;
            case WERERAT_KING:
                return 350;
            case BLUE_BIRD:
                return baseGP + 40;
            case CACTUS:
                // The flag picks the bonus before baseGP is added. With baseGP 10, CACTUS returns
                // 40 unflagged and 55 flagged, and CRAB_SHELL below returns 29 or 35.
                if (information == null || !information[0]) {
                    gold = 30;
                } else {
                    gold = 45;
                }
                return baseGP + gold;
            case CARRION:
                return baseGP + 18;
            case CRAB_SHELL:
                if (information == null || !information[0]) {
                    gold = 19;
                } else {
                    gold = 25;
                }
                return baseGP + gold;
            case CRYSTALLING:
                return baseGP + 34;
            case EYE_FLOWER:
                return baseGP + 24;
            case FISHMAN_1:
                return baseGP + 26;
            case FISHMAN_2:
                return baseGP + 32;
            case GOBLIN_AXE:
                return baseGP + 42;
            case GOBLIN_DEFENDER:
                return baseGP + 60;
            case GOBLIN_SHAMAN:
                return baseGP + 50;
            case GOLEM_GLASS:
                return baseGP + 30;
            case GRAVESTONE:
                // GRAVESTONE returns a fixed 100 like the bosses, although isBoss reports false
                // for it.
                return 100;
            case IMP_LIBRARY:
                return baseGP + 30;
            case JELLY_BLUE:
                return baseGP + 1;
            case JELLY_GHOST:
                return baseGP + 26;
            case JELLY_PURPLE:
                return baseGP + 17;
            case LIGHT_FOX:
                return baseGP + 34;
            case LIL_RUFFIANS:
                return baseGP + 2;
            case MONKEY:
                return baseGP + 38;
            case MONORAT:
                return baseGP + 19;
            case MUSHROOM_3:
                return baseGP + 34;
            case POLTERGEIST:
                return baseGP + 24;
            case RAT_GIANT:
                return baseGP + 20;
            case ROCK_TURTLE:
                return baseGP + 34;
            case ROPER:
                return baseGP + 32;
            case RUST_ANT:
                return baseGP + 32;
            case SAND_DEVIL:
                return baseGP + 48;
            case SCORPION:
                return baseGP + 38;
            case SEEDLING_SPROUT:
                // Both seedling types ignore baseGP and use CommonUtils.randomInt(1, 3), so their
                // range is whatever that helper yields for those bounds.
                return CommonUtils.randomInt(1, 3);
            case SEEDLING_ABSORB:
                return CommonUtils.randomInt(1, 3);
            case SHRIEKER:
                return baseGP + 12;
            case SILVERFISH:
                return baseGP + 22;
            case SIREN:
                return baseGP + 28;
            case SKELETON:
                // SKELETON is the other regular enemy with a fixed sum, 1 unflagged or 15 flagged,
                // with no baseGP.
                if (information == null || !information[0]) {
                    return 1;
                }
                return 15;
            case SNAKE_WIDEHEAD:
                return baseGP + 18;
            case SPIDER_BABY:
                return baseGP + 4;
            case SQUID_BABY:
                return baseGP + 27;
            case SQUIRREL:
                return baseGP + 38;
            case STINGER:
                return baseGP + 9;
            case STOMPER_CLIFF:
                return baseGP + 30;
            case SUN_OWL:
                return baseGP + 32;
            case TOTEM_1:
                return baseGP + 10;
            case TOME_LIBRARY:
                return baseGP + 24;
            case TOTEM_2:
                return baseGP + 15;
            case TOTEM_3:
                return baseGP + 13;
            case TRIBESMAN_1:
                return baseGP + 12;
            case TRIBESMAN_2:
                return baseGP + 13;
            case TRIBESMAN_3:
                return baseGP + 14;
            case WERERAT:
                return baseGP + 22;
            case WISP:
                return baseGP + 18;
            case WOLF:
                return baseGP + 5;
            case WOLF_CUB:
                return baseGP + 3;
            case ZOMBIE:
                return baseGP + 16;
            default:
                // Falls out of the switch to the return of 0 below. Types such as BEAR_CAVE,
                // GOLEM_MINE, CRYSTAL_FOX and OCTOPUS_PLATFORM end here.
                break;
        }
        return 0;
    }

    /**
     * Same key scheme as getDescription with a "_name" suffix: WOLF_CUB looks up
     * "enemy_WOLF_CUB_name".
     */
    public String getName() {
        Locale locale = Locale.ENGLISH;
        return GameHelper.getStringByName("enemy_" + this + "_name");
    }

    /**
     * Builds the battle actor for this type at positionIndex. It first looks up the body and mask
     * regions that loadEnemyTextureAtlas2 stored, then constructs the matching class and fills its
     * fields. If construction succeeded, it sets the level, places the actor for formationSize,
     * attaches it to the enemy layer and registers it. The constructed actor, or null, is
     * returned.
     */
    public EnemyAbstract getNewEnemyInstance(int positionIndex, BattleScene battleScene, SceneContext sceneContext, int formationSize) {
        TiledTextureRegion textureRegion = null;
        TiledTextureRegion maskRegion = null;
        int index = 0;
        // Finds the first index where this constant sits in pendingTextures and reads extraSprites
        // at that index. The result is correct only while extraSprites stays index-aligned with
        // pendingTextures; if the type was never loaded, textureRegion stays null and the
        // constructor receives null.
        while (index < BattleScene.instance.pendingTextures.size()) {
            if (BattleScene.instance.pendingTextures.get(index) == this) {
                textureRegion = (TiledTextureRegion) BattleScene.instance.extraSprites.get(index);
                break;
            }
            index++;
        }
        // Repeats the same search for the mask in extraList. A type loaded without a mask finds
        // the null placeholder stored for it, so maskRegion is null both for maskless types and
        // for types that were not loaded.
        int maskIndex = 0;
        while (true) {
            if (maskIndex >= BattleScene.instance.pendingTextures.size()) {
                break;
            } else if (BattleScene.instance.pendingTextures.get(maskIndex) == this) {
                maskRegion = (TiledTextureRegion) BattleScene.instance.extraList.get(maskIndex);
                break;
            } else {
                maskIndex++;
            }
        }
        // Stays null for any constant without a case below, and the setup block at the end is then
        // skipped, so callers must handle a null result.
        EnemyAbstract enemy = null;
        switch (this) {
            // The cases from ALRAUNE through CRAB_SHELL only construct the actor. enemyType,
            // creatureType, the elements and the layout numbers are left as their constructors set
            // them, unlike the cases from CRYSTALLING on.
            case ALRAUNE:
                enemy = new AlrauneEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case BLUE_BIRD_BOSS:
                enemy = new BlueBirdBoss(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CYCLOPS_ZOMBIE:
                enemy = new CyclopsZombieEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case DREAM_QUEEN:
                enemy = new DreamQueenActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case EVILTREE:
                // MultiFormEnemy is built here with 0 as its second argument. ROCK_TURTLE passes
                // 1, and TOTEM_2 uses the longer constructor with a float and a null mask.
                enemy = new MultiFormEnemy(positionIndex, 0, textureRegion, sceneContext, battleScene);
                break;
            case GOLDEN_DISK:
                enemy = new GoldenDiskActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case OCTOPUS:
                enemy = new OctopusActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case REAPER:
                enemy = new ReaperEnemy(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                break;
            case SAND_WORM_MAIN:
                enemy = new SandWormActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case STINGER_QUEEN:
                enemy = new StingerQueenActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case TRIBES_ELDER:
                enemy = new TribesElderEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case WERERAT_KING:
                enemy = new WererRatKingActor(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case GOLEM_MINE:
                enemy = new GolemMineEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CRYSTAL_FOX:
                enemy = new FoxActor(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                break;
            case CRYSTAL_WOLF:
                enemy = new CrystalWolfEnemy(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                break;
            case GOBLIN_PALADIN:
                enemy = new GoblinPaladin(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case BEAR_CAVE:
                enemy = new BearCaveEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case BLUE_BIRD:
                enemy = new BlueBirdEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CACTUS:
                // DesertEnemy takes 0 for CACTUS and 1 for SAND_DEVIL, and only SAND_DEVIL resets
                // extra fields after construction.
                enemy = new DesertEnemy(positionIndex, 0, textureRegion, sceneContext, battleScene);
                break;
            case CARRION:
                enemy = new Carrion(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CHOCO_BROTHERS:
                enemy = new ChocoBrothersEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CRAB_SHELL:
                enemy = new CrabShellEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                break;
            case CRYSTALLING:
                // VariantEnemy gets a distinct int for each type that uses it: CRYSTALLING 0,
                // JELLY_BLUE 1, JELLY_GHOST 2, LIZARD_FIRE 3, MONORAT 4, RAT_GIANT 5, ROCK_PEOPLE
                // 6, SEEDLING_ABSORB 7, SEEDLING_SPROUT 8 and TOME_LIBRARY 9. WISP passes 11, and
                // TOTEM_3 uses the float constructor instead.
                enemy = new VariantEnemy(positionIndex, 0, textureRegion, sceneContext, battleScene);
                // enemyType is assigned first because the next three lines read creatureType and
                // both elements through enemy.enemyType. Moving it below them would copy whatever
                // the constructor left in enemyType. Most later cases repeat this order.
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                // Only the layout fields a case names are set. CRYSTALLING sets right and top,
                // while EYE_FLOWER also sets bottomOffset and spriteScale, so any field not listed
                // keeps its constructor value.
                enemy.rightOffset = 72.0f;
                enemy.topOffset = 96.0f;
                break;
            case EYE_FLOWER:
                // EyeFlowerActor uses the longer constructor form: position, a float scale of
                // 1.8f, an int 0, the region, a null mask, then battleScene before sceneContext.
                // The shorter form takes sceneContext first.
                enemy = new EyeFlowerActor(positionIndex, 1.8f, 0, textureRegion, null, battleScene, sceneContext);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 78.0f;
                enemy.topOffset = 100.0f;
                enemy.bottomOffset = 144.0f;
                enemy.spriteScale = 20.0f;
                break;
            case FISHMAN_1: {
                FishManActor fishman = new FishManActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = fishman;
                // The fishman's summon counter starts at 0 for each new actor.
                fishman.summonCount = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 86.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 152.0f;
                enemy.spriteScale = 10.0f;
                break;
            }
            case FISHMAN_2:
                enemy = new FishmanEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 66.0f;
                enemy.topOffset = 88.0f;
                enemy.bottomOffset = 156.0f;
                enemy.spriteScale = 10.0f;
                break;
            case GOBLIN_AXE: {
                GoblinAxeActor goblinAxe = new GoblinAxeActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = goblinAxe;
                // attackScale is set to 1.0f right after construction, before the shared type and
                // element fields.
                goblinAxe.attackScale = 1.0f;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 62.0f;
                enemy.topOffset = 112.0f;
                enemy.bottomOffset = 160.0f;
                break;
            }
            case GOBLIN_DEFENDER: {
                GoblinDefenderActor goblinDefender = new GoblinDefenderActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = goblinDefender;
                goblinDefender.protectedTarget = null;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 90.0f;
                enemy.topOffset = 112.0f;
                enemy.bottomOffset = 162.0f;
                break;
            }
            case GOBLIN_SHAMAN:
                enemy = new GoblinShamanActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 108.0f;
                enemy.topOffset = 72.0f;
                enemy.bottomOffset = 134.0f;
                break;
            case GOLEM_GLASS: {
                GolemGlassActor golemGlass = new GolemGlassActor(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                enemy = golemGlass;
                golemGlass.hitCounter = 0;
                golemGlass.cracked = false;
                golemGlass.shattered = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                // GOLEM_GLASS takes element1 from DungeonParameter's library element instead of
                // its UNKNOWN default, then tints itself with dp.getElementColor(). Both values
                // come from the same DungeonParameter instance, so the tint follows the element.
                DungeonParameter dp = DungeonParameter.instance;
                enemy.element1 = dp.libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.setTintColor(dp.getElementColor());
                break;
            }
            case GOLEM_DRONE_1: {
                GolemDrone golemDrone = new GolemDrone(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = golemDrone;
                // Each drone class gets its own starting value: GolemDrone variant 2,
                // GolemDroneActor chargeTurns 3 and GolemDroneActor2 countdown 3. The three drones
                // share identical offsets and a spriteScale of 56.
                golemDrone.variant = 2;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.topOffset = 116.0f;
                enemy.bottomOffset = 156.0f;
                enemy.spriteScale = 56.0f;
                break;
            }
            case GOLEM_DRONE_2: {
                GolemDroneActor golemDrone = new GolemDroneActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = golemDrone;
                golemDrone.surveyed = false;
                golemDrone.chargeTurns = 3;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.topOffset = 116.0f;
                enemy.bottomOffset = 156.0f;
                enemy.spriteScale = 56.0f;
                break;
            }
            case GOLEM_DRONE_3: {
                GolemDroneActor2 golemDrone = new GolemDroneActor2(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = golemDrone;
                golemDrone.countdown = 3;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.topOffset = 116.0f;
                enemy.bottomOffset = 156.0f;
                enemy.spriteScale = 56.0f;
                break;
            }
            // The gravestone's commentsShown counter starts at 0.
            case GRAVESTONE: {
                GravestoneEnemy gravestone = new GravestoneEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = gravestone;
                gravestone.commentsShown = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.leftOffset = 48.0f;
                enemy.rightOffset = 72.0f;
                enemy.topOffset = 124.0f;
                // GRAVESTONE starts with three resist statuses, for poison, burn and bleed.
                // SAND_WORM_SECTION, GOLDEN_DISK_2 and OCTOPUS_PLATFORM instead add the whole
                // RESIST_STATUS set.
                enemy.statusEffects.add(ActorStatusManager.ActorStatusType.POISON_RESIST);
                enemy.statusEffects.add(ActorStatusManager.ActorStatusType.BURN_RESIST);
                enemy.statusEffects.add(ActorStatusManager.ActorStatusType.BLEED_RESIST);
                break;
            }
            case GUMMY_BEAR: {
                // BattleEnemy is built with 0 for GUMMY_BEAR and 2 for SQUIRREL, while POLTERGEIST
                // uses its mask constructor. All three reset specialUsed to false.
                BattleEnemy gummyBear = new BattleEnemy(positionIndex, 0, textureRegion, sceneContext, battleScene);
                enemy = gummyBear;
                gummyBear.specialUsed = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 48.0f;
                enemy.topOffset = 82.0f;
                enemy.bottomOffset = 120.0f;
                enemy.spriteScale = 18.0f;
                break;
            }
            case IMP_LIBRARY: {
                ImpLibraryActor imp = new ImpLibraryActor(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                enemy = imp;
                imp.attackCycle = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                DungeonParameter dp = DungeonParameter.instance;
                enemy.element1 = dp.libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.setTintColor(dp.getElementColor());
                enemy.rightOffset = 76.0f;
                enemy.topOffset = 84.0f;
                enemy.bottomOffset = 140.0f;
                break;
            }
            case JAWBREAKER: {
                JawbreakerActor jawbreaker = new JawbreakerActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = jawbreaker;
                jawbreaker.hitCount = 1;
                jawbreaker.shrunk = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                // JAWBREAKER rolls its primary element with three false flags, and MIMIC_CHEST
                // passes true as the first flag. In both cases the roll replaces the UNKNOWN
                // default on each new actor.
                enemy.element1 = ElementType.getRandomElementType(false, false, false);
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 68.0f;
                enemy.topOffset = 48.0f;
                enemy.bottomOffset = 106.0f;
                // JAWBREAKER sets spriteScale to 0.0f explicitly rather than leaving the
                // constructor's value.
                enemy.spriteScale = 0.0f;
                break;
            }
            case JELLY_BLUE:
                enemy = new VariantEnemy(positionIndex, 1, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 98.0f;
                // Several cases write bottomOffset as 0.0f explicitly, for example JELLY_BLUE,
                // RAT_GIANT, SKELETON and WOLF_CUB, instead of leaving it out.
                enemy.bottomOffset = 0.0f;
                enemy.spriteScale = 20.0f;
                break;
            case JELLY_GHOST:
                enemy = new VariantEnemy(positionIndex, 2, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 66.0f;
                enemy.topOffset = 55.0f;
                enemy.bottomOffset = 206.0f;
                enemy.spriteScale = 42.0f;
                break;
            case JELLY_PURPLE:
                enemy = new JellyPurpleActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 126.0f;
                enemy.topOffset = 114.0f;
                enemy.bottomOffset = 180.0f;
                enemy.spriteScale = 40.0f;
                break;
            case LIGHT_FOX: {
                LightFox lightFox = new LightFox(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = lightFox;
                // The light fox starts in darkForm at stage 1 with no revives counted.
                lightFox.darkForm = true;
                lightFox.reviveCount = 0;
                lightFox.stage = 1;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 70.0f;
                enemy.topOffset = 102.0f;
                enemy.bottomOffset = 144.0f;
                break;
            }
            case LIL_RUFFIANS: {
                LilRuffianEnemy ruffian = new LilRuffianEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = ruffian;
                // The ruffian starts with no stolen gold and targetIndex -1.
                ruffian.stolenGold = 0;
                ruffian.targetIndex = -1;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 108.0f;
                enemy.bottomOffset = 0.0f;
                enemy.spriteScale = 60.0f;
                break;
            }
            case LIZARD_FIRE:
                enemy = new VariantEnemy(positionIndex, 3, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 76.0f;
                enemy.topOffset = 92.0f;
                enemy.bottomOffset = 136.0f;
                break;
            case MIMIC_CHEST: {
                // MimicChestEnemy uses the float-scale constructor with 2.5f and a null mask.
                // absorbedDamageType starts null.
                MimicChestEnemy mimic = new MimicChestEnemy(positionIndex, 2.5f, 0, textureRegion, null, battleScene, sceneContext);
                enemy = mimic;
                mimic.absorbedDamageType = null;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = ElementType.getRandomElementType(true, false, false);
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 90.0f;
                enemy.topOffset = 86.0f;
                enemy.bottomOffset = 154.0f;
                break;
            }
            case MONKEY: {
                MonkeyActor monkey = new MonkeyActor(positionIndex, 1.65f, 0, textureRegion, null, battleScene, sceneContext);
                enemy = monkey;
                monkey.stolenItem = null;
                // The monkey starts with no stolen item, and Integer.MIN_VALUE in stolenItemSlot
                // as the empty-slot value next to the null item.
                monkey.stolenItemSlot = Integer.MIN_VALUE;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 54.0f;
                enemy.topOffset = 104.0f;
                enemy.bottomOffset = 140.0f;
                enemy.spriteScale = 16.0f;
                break;
            }
            case MONOBAT:
                enemy = new MonobatEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 94.0f;
                enemy.bottomOffset = 144.0f;
                break;
            case MONORAT:
                enemy = new VariantEnemy(positionIndex, 4, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 76.0f;
                enemy.topOffset = 112.0f;
                enemy.bottomOffset = 150.0f;
                break;
            case MUFFIN_DOG: {
                MuffinDogActor muffinDog = new MuffinDogActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = muffinDog;
                muffinDog.hasGrowled = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 46.0f;
                enemy.topOffset = 56.0f;
                enemy.bottomOffset = 110.0f;
                break;
            }
            case MUSHROOM: {
                MushroomActor2 mushroom = new MushroomActor2(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = mushroom;
                // MUSHROOM's pendingDamageType starts as DamageType.EARTH, matching the type's
                // EARTH primary element.
                mushroom.pendingDamageType = DamageType.EARTH;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 68.0f;
                enemy.topOffset = 80.0f;
                enemy.bottomOffset = 120.0f;
                break;
            }
            case MUSHROOM_2: {
                MushroomTwoActor mushroom = new MushroomTwoActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = mushroom;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 100.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 180.0f;
                // MUSHROOM_2 resets phase and danceStep after its layout fields rather than before
                // them.
                mushroom.phase = 0;
                mushroom.danceStep = 0;
                break;
            }
            case MUSHROOM_3: {
                MushroomActor mushroom = new MushroomActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = mushroom;
                mushroom.shiftCount = 0;
                mushroom.sporeCount = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.leftOffset = 16.0f;
                enemy.rightOffset = 134.0f;
                enemy.topOffset = 136.0f;
                enemy.bottomOffset = 206.0f;
                // sporeMode is a coin flip per spawn, and it picks the opening frame: 30 when
                // true, 18 when false. Both indices fall inside the 35 cells of the 5 by 7 grid
                // loaded for MUSHROOM_3, and a smaller grid would need new indices.
                mushroom.sporeMode = CommonUtils.randomBoolean();
                enemy.body.setCurrentTileIndex(mushroom.sporeMode ? 30 : 18);
                break;
            }
            case NUTCRACKER_SOLDIER: {
                NutcrackerSoldier nutcracker = new NutcrackerSoldier(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = nutcracker;
                nutcracker.defeated = false;
                nutcracker.bugleUsed = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.leftOffset = 102.0f;
                enemy.rightOffset = 136.0f;
                enemy.topOffset = 112.0f;
                enemy.bottomOffset = 170.0f;
                enemy.spriteScale = 8.0f;
                break;
            }
            case POLTERGEIST: {
                BattleEnemy poltergeist = new BattleEnemy(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                enemy = poltergeist;
                poltergeist.specialUsed = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                DungeonParameter dp = DungeonParameter.instance;
                enemy.element1 = dp.libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                // POLTERGEIST is the only case here that turns its shadow off; it also takes the
                // library element and tint like the other library types.
                enemy.showShadow = false;
                enemy.setTintColor(dp.getElementColor());
                enemy.leftOffset = 36.0f;
                enemy.rightOffset = 110.0f;
                enemy.topOffset = 126.0f;
                enemy.bottomOffset = 188.0f;
                break;
            }
            case RAT_GIANT:
                enemy = new VariantEnemy(positionIndex, 5, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 0.0f;
                enemy.spriteScale = 40.0f;
                break;
            case ROCK_PEOPLE: {
                enemy = new VariantEnemy(positionIndex, textureRegion, maskRegion, battleScene, sceneContext, 6);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                // Maps the roll to the secondary element: 0 gives FIRE, 1 gives WATER and 2 gives
                // AIR. The primary stays the declared EARTH.
                int secondaryRoll = CommonUtils.randomInt(0, 2);
                if (secondaryRoll != 0) {
                    if (secondaryRoll != 1) {
                        if (secondaryRoll == 2) {
                            enemy.element2 = ElementType.AIR;
                        }
                    } else {
                        enemy.element2 = ElementType.WATER;
                    }
                } else {
                    enemy.element2 = ElementType.FIRE;
                }
                // The tint is taken from the rolled secondary element's color, so it has to run
                // after the roll has set element2.
                enemy.setTintColor(enemy.element2.getColor());
                enemy.rightOffset = 50.0f;
                enemy.topOffset = 50.0f;
                enemy.bottomOffset = 94.0f;
                break;
            }
            case ROCK_TURTLE: {
                MultiFormEnemy rockTurtle = new MultiFormEnemy(positionIndex, 1, textureRegion, sceneContext, battleScene);
                enemy = rockTurtle;
                // The rock turtle's phase starts at the Integer.MIN_VALUE marker. TOTEM_2,
                // which uses the same class, starts at 1.
                rockTurtle.phase = Integer.MIN_VALUE;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 74.0f;
                enemy.topOffset = 86.0f;
                enemy.bottomOffset = 136.0f;
                enemy.spriteScale = 6.0f;
                break;
            }
            case ROPER: {
                RoperActor roper = new RoperActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = roper;
                roper.constrictTurns = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 128.0f;
                enemy.topOffset = 152.0f;
                enemy.bottomOffset = 192.0f;
                enemy.spriteScale = 88.0f;
                break;
            }
            case RUST_ANT:
                enemy = new RustAntEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 70.0f;
                enemy.topOffset = 66.0f;
                enemy.bottomOffset = 80.0f;
                enemy.spriteScale = 6.0f;
                break;
            case SAND_DEVIL: {
                DesertEnemy sandDevil = new DesertEnemy(positionIndex, 1, textureRegion, sceneContext, battleScene);
                enemy = sandDevil;
                sandDevil.evading = false;
                sandDevil.countered = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 94.0f;
                enemy.topOffset = 124.0f;
                enemy.bottomOffset = 180.0f;
                break;
            }
            case SAND_WORM_SECTION: {
                // SandWormSectionActor is built with a 2.0f scale, 9 as its int argument and a
                // null mask. sectionIndex then starts at 1, unexposed and attached.
                SandWormSectionActor section = new SandWormSectionActor(positionIndex, 2.0f, 9, textureRegion, null, battleScene, sceneContext);
                enemy = section;
                section.sectionIndex = 1;
                section.exposed = false;
                section.detached = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.leftOffset = 132.0f;
                enemy.rightOffset = 96.0f;
                enemy.topOffset = 60.0f;
                enemy.bottomOffset = 108.0f;
                // Arrays.asList wraps the RESIST_STATUS array, and addAll appends its entries to
                // the actor's statusEffects.
                List list = Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS);
                enemy.statusEffects.addAll(list);
                break;
            }
            case SCORPION:
                enemy = new ScorpionActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 104.0f;
                enemy.bottomOffset = 140.0f;
                break;
            case SEEDLING_SPROUT:
                enemy = new VariantEnemy(positionIndex, 8, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 60.0f;
                enemy.topOffset = 48.0f;
                enemy.bottomOffset = 96.0f;
                enemy.spriteScale = 10.0f;
                break;
            case SEEDLING_ABSORB:
                enemy = new VariantEnemy(positionIndex, 7, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 64.0f;
                enemy.topOffset = 61.0f;
                enemy.bottomOffset = 94.0f;
                enemy.spriteScale = 10.0f;
                break;
            case SHRIEKER:
                enemy = new ShriekerActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 100.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 0.0f;
                break;
            case SILVERFISH: {
                SilverfishActor silverfish = new SilverfishActor(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                enemy = silverfish;
                // Integer.MIN_VALUE marks "not yet checked" for the book alert.
                silverfish.alertState = Integer.MIN_VALUE;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                DungeonParameter dp = DungeonParameter.instance;
                enemy.element1 = dp.libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.setTintColor(dp.getElementColor());
                enemy.rightOffset = 68.0f;
                enemy.topOffset = 72.0f;
                enemy.bottomOffset = 120.0f;
                break;
            }
            case SIREN: {
                // SirenEnemy uses the float-scale constructor with 2.4f. songStage starts at 1 and
                // both counters start at 0.
                SirenEnemy siren = new SirenEnemy(positionIndex, 2.4f, 0, textureRegion, null, battleScene, sceneContext);
                enemy = siren;
                siren.songStage = 1;
                siren.potionCount = 0;
                siren.wailCount = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                // SIREN's offsets are the only non-round values in this method.
                enemy.rightOffset = 52.800003f;
                enemy.topOffset = 86.4f;
                enemy.bottomOffset = 127.200005f;
                break;
            }
            case SKELETON: {
                SkeletonEnemy skeleton = new SkeletonEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = skeleton;
                // The skeleton starts with reviveCountdown -1, nothing thrown or collapsed, not
                // yet reanimated, and canReanimate set to true.
                skeleton.reviveCountdown = -1;
                skeleton.armThrown = false;
                skeleton.collapsed = false;
                skeleton.reanimated = false;
                skeleton.canReanimate = true;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 100.0f;
                enemy.topOffset = 108.0f;
                enemy.bottomOffset = 0.0f;
                break;
            }
            case SNAIL_ROLL:
                enemy = new SnailRollEnemy(positionIndex, 2.3f, 0, textureRegion, null, battleScene, sceneContext);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 92.0f;
                enemy.topOffset = 56.0f;
                enemy.bottomOffset = 104.0f;
                enemy.spriteScale = 10.0f;
                break;
            case SNAKE_WIDEHEAD:
                enemy = new SnakeWidehead(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 88.0f;
                enemy.topOffset = 66.0f;
                enemy.bottomOffset = 116.0f;
                enemy.spriteScale = 20.0f;
                break;
            case SPIDER_BABY:
                enemy = new SpiderBabyActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 50.0f;
                enemy.topOffset = 78.0f;
                enemy.bottomOffset = 0.0f;
                enemy.spriteScale = 10.0f;
                break;
            case SQUID_BABY: {
                SquidBabyActor squid = new SquidBabyActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = squid;
                squid.charging = false;
                squid.inkUsed = false;
                squid.charged = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 74.0f;
                enemy.bottomOffset = 116.0f;
                enemy.spriteScale = 10.0f;
                break;
            }
            case SQUIRREL: {
                BattleEnemy squirrel = new BattleEnemy(positionIndex, 2, textureRegion, sceneContext, battleScene);
                enemy = squirrel;
                squirrel.specialUsed = false;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 54.0f;
                enemy.topOffset = 62.0f;
                enemy.bottomOffset = 100.0f;
                break;
            }
            case STINGER:
                enemy = new StingerActor(positionIndex, textureRegion, sceneContext, battleScene);
                // STINGER writes literal values instead of reading them through enemyType. They
                // match the constant's declared VERMIN, EARTH and null, so a change to STINGER's
                // declaration has to be repeated here.
                enemy.enemyType = STINGER;
                enemy.creatureType = CreatureType.VERMIN;
                enemy.element1 = ElementType.EARTH;
                enemy.element2 = null;
                enemy.rightOffset = 70.0f;
                enemy.topOffset = 86.0f;
                enemy.bottomOffset = 152.0f;
                break;
            case STOMPER_CLIFF:
                enemy = new StomperCliffActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 100.0f;
                enemy.topOffset = 140.0f;
                enemy.bottomOffset = 180.0f;
                enemy.spriteScale = 74.0f;
                break;
            case SUN_OWL:
                enemy = new SunOwlActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 98.0f;
                enemy.topOffset = 108.0f;
                enemy.bottomOffset = 154.0f;
                enemy.spriteScale = 10.0f;
                break;
            case TOTEM_1:
                // TotemActor, TOTEM_2's MultiFormEnemy and TOTEM_3's VariantEnemy all use the
                // float-scale constructor with 2.2f and a null mask.
                enemy = new TotemActor(positionIndex, 2.2f, 0, textureRegion, null, battleScene, sceneContext);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 76.0f;
                enemy.topOffset = 78.0f;
                enemy.bottomOffset = 148.0f;
                break;
            case TOME_LIBRARY: {
                enemy = new VariantEnemy(positionIndex, textureRegion, maskRegion, battleScene, sceneContext, 9);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                DungeonParameter dp = DungeonParameter.instance;
                enemy.element1 = dp.libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.setTintColor(dp.getElementColor());
                enemy.rightOffset = 76.0f;
                enemy.topOffset = 58.0f;
                enemy.bottomOffset = 180.0f;
                break;
            }
            case TOTEM_2: {
                MultiFormEnemy totem = new MultiFormEnemy(positionIndex, 2.2f, 0, textureRegion, null, battleScene, sceneContext);
                enemy = totem;
                totem.phase = 1;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 70.0f;
                enemy.topOffset = 118.0f;
                enemy.bottomOffset = 148.0f;
                break;
            }
            case TOTEM_3:
                enemy = new VariantEnemy(positionIndex, 2.2f, 0, textureRegion, null, battleScene, sceneContext);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 90.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 148.0f;
                enemy.spriteScale = 40.0f;
                break;
            case TRIBESMAN_1:
                enemy = new TribesmanEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 168.0f;
                enemy.spriteScale = 10.0f;
                break;
            case TRIBESMAN_2:
                enemy = new TribesmanEnemy2(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 168.0f;
                enemy.spriteScale = 10.0f;
                break;
            case TRIBESMAN_3:
                enemy = new TribesmanActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 80.0f;
                enemy.topOffset = 98.0f;
                enemy.bottomOffset = 168.0f;
                enemy.spriteScale = 10.0f;
                break;
            case WERERAT:
                enemy = new WereratEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 94.0f;
                enemy.topOffset = 106.0f;
                enemy.bottomOffset = 190.0f;
                break;
            case WISP:
                enemy = new VariantEnemy(positionIndex, 11, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 40.0f;
                enemy.topOffset = 100.0f;
                enemy.bottomOffset = 0.0f;
                break;
            case WOLF: {
                WolfActor wolf = new WolfActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = wolf;
                wolf.howlCount = 0;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 94.0f;
                enemy.topOffset = 92.0f;
                enemy.bottomOffset = 150.0f;
                enemy.spriteScale = 10.0f;
                break;
            }
            case WOLF_CUB:
                enemy = new WolfCub(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 50.0f;
                enemy.topOffset = 78.0f;
                enemy.bottomOffset = 0.0f;
                break;
            case ZOMBIE:
                enemy = new ZombieEnemy(positionIndex, textureRegion, sceneContext, battleScene);
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.rightOffset = 94.0f;
                enemy.topOffset = 84.0f;
                enemy.bottomOffset = 0.0f;
                break;
            case GOLDEN_DISK_2: {
                ElementalBarrier goldenDisk = new ElementalBarrier(positionIndex, textureRegion, maskRegion, battleScene, sceneContext);
                enemy = goldenDisk;
                goldenDisk.broken = false;
                // The library element is read once and written both to the barrier's own element
                // field and to element1, so the two always agree on a new actor.
                ElementType libraryElementType = DungeonParameter.instance.libraryElementType;
                goldenDisk.element = libraryElementType;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = libraryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                goldenDisk.element = libraryElementType;
                enemy.body.frameMode = 2;
                List list = Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS);
                enemy.statusEffects.addAll(list);
                break;
            }
            case OCTOPUS_PLATFORM: {
                ElementBattleActor platform = new ElementBattleActor(positionIndex, textureRegion, sceneContext, battleScene);
                enemy = platform;
                // The platform's elementPair starts as a new BattleActionScript with null callback
                // and target.
                BattleActionScript platformState = new BattleActionScript();
                platformState.callback = null;
                platformState.target = null;
                platform.elementPair = platformState;
                // pendingIndex starts at Integer.MIN_VALUE and available at true.
                platform.pendingIndex = Integer.MIN_VALUE;
                platform.available = true;
                enemy.enemyType = this;
                enemy.creatureType = enemy.enemyType.creatureType;
                enemy.element1 = enemy.enemyType.defaultPrimaryElementType;
                enemy.element2 = enemy.enemyType.defaultSecondaryElementType;
                enemy.leftOffset = 10.0f;
                enemy.rightOffset = 46.0f;
                enemy.topOffset = 84.0f;
                enemy.bottomOffset = 148.0f;
                enemy.spriteScale = 40.0f;
                List list = Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS);
                enemy.statusEffects.addAll(list);
                break;
            }
            default:
                break;
        }
        // Runs only when a case built an actor. The level is set first, then the formation
        // position, then the layer attachment and registration.
        if (enemy != null) {
            // Read once, but only ALRAUNE and MIMIC_CHEST use it; the other cases use fixed levels
            // or the dungeon level.
            int progressLevel = DungeonParameter.getProgressLevel();
            switch (this) {
                case ALRAUNE:
                    // ALRAUNE uses progress plus 4 with a floor of 35: progress 20 gives 24,
                    // raised to 35, while progress 40 gives 44.
                    progressLevel += 4;
                    enemy.setLevel(Math.max(progressLevel, 35));
                    break;
                case BLUE_BIRD_BOSS:
                // Boss and companion levels are fixed, for example 65 for BLUE_BIRD_BOSS and
                // REAPER, 80 for the golem group and GOBLIN_PALADIN, and 87 for the crystal pair.
                // They do not move with dungeon depth.
                case REAPER:
                    enemy.setLevel(65);
                    break;
                case CYCLOPS_ZOMBIE:
                    enemy.setLevel(20);
                    break;
                case DREAM_QUEEN:
                case NUTCRACKER_SOLDIER:
                    enemy.setLevel(30);
                    break;
                case EVILTREE:
                case SEEDLING_SPROUT:
                case SEEDLING_ABSORB:
                    enemy.setLevel(2);
                    break;
                case GOLDEN_DISK:
                case GOLDEN_DISK_2:
                    enemy.setLevel(75);
                    break;
                case GOLEM_MINE:
                case GOBLIN_PALADIN:
                case GOLEM_DRONE_1:
                case GOLEM_DRONE_2:
                case GOLEM_DRONE_3:
                    enemy.setLevel(80);
                    break;
                case OCTOPUS:
                case OCTOPUS_PLATFORM:
                    enemy.setLevel(40);
                    break;
                case SAND_WORM_MAIN:
                case SAND_WORM_SECTION:
                    enemy.setLevel(55);
                    break;
                case TRIBES_ELDER:
                    enemy.setLevel(12);
                    break;
                case WERERAT_KING:
                    enemy.setLevel(28);
                    break;
                case CRYSTAL_FOX:
                case CRYSTAL_WOLF:
                    enemy.setLevel(87);
                    break;
                case FISHMAN_1:
                    // When the battle returns to SceneType.STAGE, FISHMAN_1 is fixed at 30.
                    // Otherwise it draws a level between the dungeon level and the dungeon level
                    // plus 3, using CommonUtils.randomInt's bounds.
                    if (BattleParameter.instance.sceneToReturn == SceneType.STAGE) {
                        enemy.setLevel(30);
                        break;
                    }
                    enemy.setLevel(CommonUtils.randomInt(DungeonParameter.instance.getDungeonLevel(), DungeonParameter.instance.getDungeonLevel() + 3));
                    break;
                case MIMIC_CHEST:
                    // MIMIC_CHEST uses progress plus 8 with a floor of 45: progress 30 gives 38,
                    // raised to 45, while progress 50 gives 58.
                    progressLevel += 8;
                    enemy.setLevel(Math.max(45, progressLevel));
                    break;
                case GOBLIN_AXE:
                case GOBLIN_DEFENDER:
                case GOBLIN_SHAMAN:
                    // The three goblin types are fixed at 45 in a stage battle and otherwise two
                    // levels above the dungeon; the tribesmen below follow the same rule with 12.
                    if (BattleParameter.instance.sceneToReturn == SceneType.STAGE) {
                        enemy.setLevel(45);
                        break;
                    }
                    enemy.setLevel(DungeonParameter.instance.getDungeonLevel() + 2);
                    break;
                case TRIBESMAN_1:
                case TRIBESMAN_2:
                case TRIBESMAN_3:
                    if (BattleParameter.instance.sceneToReturn == SceneType.STAGE) {
                        enemy.setLevel(12);
                        break;
                    }
                    enemy.setLevel(DungeonParameter.instance.getDungeonLevel() + 2);
                    break;
                default:
                    // Types without their own case sit two levels above the dungeon: dungeon level
                    // 7 gives level 9.
                    enemy.setLevel(DungeonParameter.instance.getDungeonLevel() + 2);
                    break;
            }
            // The position is set from positionIndex and formationSize, the actor is attached to
            // the enemy layer, and it is registered in the scene's actor registry.
            enemy.setFormationPosition(positionIndex, formationSize);
            enemy.attachTo(BattleScene.instance.enemyLayer);
            BattleScene.instance.actorRegistry.register(enemy);
        }
        return enemy;
    }

    /**
     * Chooses the formation size and then delegates to getNewEnemyInstance for this constant. The
     * decision is keyed on the ordinal of the enemy stored at positionIndex in
     * BattleParameter.instance.enemies, and the chosen special size is also saved in
     * specialEnemyFormation.
     */
    public EnemyAbstract getNewEnemyInstance2(int positionIndex, BattleScene battleScene, SceneContext sceneContext) {
        // positionIndex must be a valid index into BattleParameter.instance.enemies, since get is
        // called on it before anything else.
        switch (BattleParameter.instance.enemies.get(positionIndex).ordinal()) {
            case 0:
            case 29:
                // Each listed ordinal stores its size in specialEnemyFormation before building, so
                // later calls that reach the default branch reuse it. The order of calls matters:
                // positions built before a special entry get the enemy count, and positions built
                // after it get the special size.
                BattleParameter.instance.specialEnemyFormation = 17;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 17);
            case 8:
            case 41:
            case 72:
                BattleParameter.instance.specialEnemyFormation = 17;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 17);
            case 9:
                BattleParameter.instance.specialEnemyFormation = 12;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 12);
            case 10:
            case 60:
            case 67:
            case 89:
                BattleParameter.instance.specialEnemyFormation = 10;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 10);
            case 17:
                BattleParameter.instance.specialEnemyFormation = 16;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 16);
            case 37:
                BattleParameter.instance.specialEnemyFormation = 13;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 13);
            case 44:
                BattleParameter.instance.specialEnemyFormation = 14;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 14);
            case 83:
                BattleParameter.instance.specialEnemyFormation = 18;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 18);
            case 87:
                BattleParameter.instance.specialEnemyFormation = 19;
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, 19);
            default:
                // Integer.MIN_VALUE means no special formation has been stored. The size then
                // falls back to the enemy count: three enemies give a formationSize of 3.
                if (BattleParameter.instance.specialEnemyFormation == Integer.MIN_VALUE) {
                    return getNewEnemyInstance(positionIndex, battleScene, sceneContext, BattleParameter.instance.enemies.size());
                }
                // Otherwise the special size stored by an earlier call is reused, such as 17 after
                // one of the first groups above.
                return getNewEnemyInstance(positionIndex, battleScene, sceneContext, BattleParameter.instance.specialEnemyFormation);
        }
    }

    /**
     * Sixteen constants count as bosses. Most of them, for example GOLDEN_DISK and REAPER, also
     * get fixed experience, gold and levels elsewhere in this enum, while GRAVESTONE's fixed gold
     * does not make it one.
     */
    public boolean isBoss() {
        switch (this) {
            case ALRAUNE:
            case BLUE_BIRD_BOSS:
            case CRYSTAL_FOX:
            case CRYSTAL_WOLF:
            case CYCLOPS_ZOMBIE:
            case DREAM_QUEEN:
            case EVILTREE:
            case GOBLIN_PALADIN:
            case GOLDEN_DISK:
            case GOLEM_MINE:
            case OCTOPUS:
            case REAPER:
            case SAND_WORM_MAIN:
            case STINGER_QUEEN:
            case TRIBES_ELDER:
            case WERERAT_KING:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a fresh loot list with the same information flag and scans its item types by
     * identity. A null list, from a type without loot, gives false.
     */
    public boolean isLootContainInventoryType(InventoryType type, boolean[] information) {
        EnemyLootList lootList = getEnemyTypeLootList(information);
        if (lootList != null) {
            for (InventoryType inventoryType : lootList.getItemTypes()) {
                if (type == inventoryType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Loads the companion types a type is paired with before loading the type itself, so their
     * regions and effects are ready when the fight creates them. GOLEM_MINE, for example, adds the
     * three drones to pendingTextures and then itself, unless one was already loaded. Regular
     * enemies FISHMAN_1 and WOLF have companions too.
     */
    public void loadEnemyTextureAtlas(org.andengine.engine.Engine eng, ResourceLoader activity) {
        switch (this) {
            case BLUE_BIRD_BOSS:
                // A companion load goes through the same duplicate check, so a companion already
                // loaded for another type in this battle is not loaded twice.
                BLUE_BIRD.loadEnemyTextureAtlas2(eng, activity);
                break;
            case DREAM_QUEEN:
                NUTCRACKER_SOLDIER.loadEnemyTextureAtlas2(eng, activity);
                break;
            case EVILTREE:
                SEEDLING_SPROUT.loadEnemyTextureAtlas2(eng, activity);
                SEEDLING_ABSORB.loadEnemyTextureAtlas2(eng, activity);
                break;
            case FISHMAN_1:
                FISHMAN_2.loadEnemyTextureAtlas2(eng, activity);
                break;
            case GOBLIN_PALADIN:
                GOBLIN_AXE.loadEnemyTextureAtlas2(eng, activity);
                GOBLIN_DEFENDER.loadEnemyTextureAtlas2(eng, activity);
                GOBLIN_SHAMAN.loadEnemyTextureAtlas2(eng, activity);
                break;
            case GOLDEN_DISK:
                GOLDEN_DISK_2.loadEnemyTextureAtlas2(eng, activity);
                break;
            case GOLEM_MINE:
                GOLEM_DRONE_1.loadEnemyTextureAtlas2(eng, activity);
                GOLEM_DRONE_2.loadEnemyTextureAtlas2(eng, activity);
                GOLEM_DRONE_3.loadEnemyTextureAtlas2(eng, activity);
                break;
            case CRYSTAL_FOX:
                CRYSTAL_WOLF.loadEnemyTextureAtlas2(eng, activity);
                break;
            case OCTOPUS:
                OCTOPUS_PLATFORM.loadEnemyTextureAtlas2(eng, activity);
                break;
            case STINGER_QUEEN:
                STINGER.loadEnemyTextureAtlas2(eng, activity);
                break;
            case TRIBES_ELDER:
                TRIBESMAN_1.loadEnemyTextureAtlas2(eng, activity);
                TRIBESMAN_2.loadEnemyTextureAtlas2(eng, activity);
                TRIBESMAN_3.loadEnemyTextureAtlas2(eng, activity);
                break;
            case WOLF:
                WOLF_CUB.loadEnemyTextureAtlas2(eng, activity);
                break;
            default:
                break;
        }
        // Runs for every constant after its companions, including types with no companions, and it
        // is skipped inside if this type is already in pendingTextures.
        loadEnemyTextureAtlas2(eng, activity);
    }
}
