/*
 * Configures one dungeon type. The constructor fills inherited generation settings, lists of prop
 * class names and per-tile counts, and the final overrides return fixed settings: level-scaled
 * counts, audio asset paths, fog weather, a color and a reward roll. setDifficulty builds three
 * growing lists of enemy formations, lets an EncounterSpawner pick one, and appends its enemies to
 * the shared BattleParameter instance. onEnter does not start play here; it closes the dungeon
 * state and leaves to the GRAVE_MAUSOLEUM stage.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CrowProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush05Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveJar01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveJar02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveStatue01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveStatue02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveStatue03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveStatue04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GraveStatue05Prop;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination.ProficiencyLevel;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Every override below is final, so a subclass can add members but cannot change any of these
 * returned values.
 */
public class GraveDungeonMapping extends DungeonMappingAbstract {

    public GraveDungeonMapping() {
        // Every field assigned here is inherited from DungeonMappingAbstract. The constructor
        // never creates tileCounts, so that array must already exist when this body runs, or the
        // writes further down throw NullPointerException.
        currentStep = 25;
        elapsedTime = 14.0F;
        capacity = -1;
        width = 8;
        depth = 8;
        playerCount = 8;
        minCount = 75;
        maxCount = 0;
        stepCount = 30;
        spawnChance = 0.45F;
        isActive = false;
        minDistance = 8;
        maxDistance = 30;
        wallMultiplier = 0;
        walkableMultiplier = 2;
        // These arrays hold Class.getName() results, so nested prop types appear in their binary
        // form, such as the outer class name, then '$', then the nested name, rather than as
        // display names.
        rareItemNames = new String[]{
            DeadBush01Prop.class.getName(),
            DeadBush02Prop.class.getName(),
            DeadBush03Prop.class.getName(),
            DeadBush04Prop.class.getName(),
            DeadBush05Prop.class.getName(),
            GraveJar01Prop.class.getName(),
            GraveJar02Prop.class.getName()
        };
        enemyNames = new String[]{
            CrowProp.class.getName(),
            Bush03Prop.class.getName(),
            GraveStatue04Prop.class.getName(),
            GraveStatue05Prop.class.getName()
        };
        bossNames = new String[]{
            GraveStatue01Prop.class.getName(),
            GraveStatue02Prop.class.getName(),
            GraveStatue03Prop.class.getName()
        };
        npcNames = null;
        commonItems = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7};
        // tileIndexMap turns each TileType into a slot of tileCounts. The result is unboxed to an
        // int index, so every type listed here needs an entry in that map. Slots not written here
        // keep the value the array already held.
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 8; //Top wall
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 4; //Top wall
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 4; //Bottom wall
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 1; //Left wall
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 1; //Right wall
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1; //Top left corner
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1; //Top right corner
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1; //Bottom left corner
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1; //Bottom right corner
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1; //Top/bottom door
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 2; //Left/right door
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 4; //Floor
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 4; //Dirt Patch Center
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 4; //Dirt Patch Top
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 4; //Dirt Patch Bottom
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 1; //Dirt Patch Left
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 1; //Dirt Patch Right
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 2; //Dirt Patch Top Left
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 2; //Dirt Patch Top Right
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 2; //Dirt Patch Bottom Left
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 2; //Dirt Patch Bottom Right
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 2; //Dirt Patch Top Left
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 2; //Dirt Patch Top Right
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1; //Dirt Patch Bottom Left
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1; //Dirt Patch Bottom Right
    }

    @Override
    public final int getLevelCount() {
        return 18;
    }

    @Override
    public final void setDifficulty(int level) {
        // This is a reference to the shared list, not a copy, so the addAll at the end changes
        // battle state directly and keeps any enemies already in it.
        ArrayList<EnemyType> encounteredEnemies = BattleParameter.instance.enemies;

        // Each list below starts from the one before it and extends it, so harder tiers keep the
        // easier formations and add larger ones.
        ArrayList<EnemySpawnEntry> easy = new ArrayList<>();
        easy.add(new EnemySpawnEntry(EnemyType.SKELETON));

        // medium is whatever appendAndReset returns for easy plus a single-zombie entry; the add
        // calls that follow extend that returned list, not easy itself.
        ArrayList<EnemySpawnEntry> medium = EffectHelper.appendAndReset(easy,
                new EnemySpawnEntry(EnemyType.ZOMBIE));
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.SKELETON}));
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.ZOMBIE}));
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.ZOMBIE}));
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.WISP}));
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.WISP}));
        // Formations containing GRAVESTONE are built with a second constructor argument of 0,
        // which becomes the spawnLevel checked after the pick.
        medium.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.GRAVESTONE}, 0));

        ArrayList<EnemySpawnEntry> hard = EffectHelper.appendAndReset(medium,
                new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.GRAVESTONE}, 0));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.ZOMBIE, EnemyType.SKELETON}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.SKELETON, EnemyType.SKELETON}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.WISP, EnemyType.SKELETON}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.ZOMBIE, EnemyType.ZOMBIE}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.SKELETON, EnemyType.ZOMBIE}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.WISP, EnemyType.ZOMBIE}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.WISP, EnemyType.ZOMBIE}));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SKELETON, EnemyType.GRAVESTONE, EnemyType.ZOMBIE}, 0));
        hard.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.ZOMBIE, EnemyType.GRAVESTONE, EnemyType.ZOMBIE}, 0));

        // Picks one formation from the tier lists
        EnemySpawnEntry spawn = new EncounterSpawner(
                GeneralParameter.current.characterStatusManager,
                new int[]{50, 200, 300},
                new ArrayList[]{easy, medium, hard}
        ).pickEntry();
        // The spawner is given the character status manager, the thresholds 50, 200 and 300, and
        // the three lists in that same order. If pickEntry returns null, no enemies are added and
        // specialEnemyFormation is left untouched.
        if (spawn != null) {
            encounteredEnemies.addAll(Arrays.asList(spawn.enemyTypes));
            // Integer.MIN_VALUE marks an entry with no spawn level. Only another value, such as
            // the 0 given to the GRAVESTONE formations, overwrites specialEnemyFormation;
            // otherwise that field keeps its earlier value.
            if (spawn.spawnLevel != Integer.MIN_VALUE) {
                BattleParameter.instance.specialEnemyFormation = spawn.spawnLevel;
            }
        }
    }

    @Override
    public final int getEnemyCount(int level) {
        // Grows by 3 per level from a base of 25; for example, level 2 gives 2*3+25 = 31.
        return level * 3 + 25;
    }

    @Override
    public final int getBossCount(int level) {
        // Grows by 3 per level from a base of 4; for example, level 2 gives 10.
        return level * 3 + 4;
    }

    @Override
    public final int getNpcCount(int level) {
        // Grows by 2 per level from a base of 2; for example, level 2 gives 6.
        return level * 2 + 2;
    }

    @Override
    public final Color getColor() {
        // A new AndEngine Color with the given red, green and blue components is built on each
        // call.
        return new Color(0.2509804F, 0.23921569F, 0.48235294F);
    }

    @Override
    public final String getName() {
        // Returns an audio asset path, not a display name. getTitle and getDescription below
        // likewise return sound-effect paths.
        return "music/this_house.ogg";
    }

    @Override
    public final String getTitle() {
        return "effect/water_flow.ogg";
    }

    @Override
    public final String getDescription() {
        return "effect/footsteps_04.ogg";
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        // Fog is the only weather returned; the area is never marked dark but is always marked
        // special.
        return WeatherEffectType.FOG;
    }

    @Override
    public final boolean isDark() {
        return false;
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final void onEnter() {
        // The save-state call runs before the scene switch. The leaveDungeon call passes
        // StageType.GRAVE_MAUSOLEUM, null and true.
        GeneralParameter.current.onDungeonExit(true);
        DungeonScene.instance.leaveDungeon(StageType.GRAVE_MAUSOLEUM, null, true);
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final InventoryItem rollReward(ProficiencyLevel proficiency) {
        InventoryItem reward = null;
        // A roll out of 1000 splits the rewards. Below 350 gives silk strands (35%). From 350 to
        // 994 gives a normal ectoplasm stack (64.5%). Anything from 995 up goes to the large
        // ectoplasm stack.
        int roll = CommonUtils.randomInt(0, 1000);
        // Example: a roll of 120 gives 1 to 3 silk strands, and a roll of 400 gives 5 to 10
        // ectoplasm. Each item is built with 100 as its second constructor argument.
        if (roll < 350) {
            reward = new InventoryItem(InventoryType.ITEM_IN_SilkStrands, 100, CommonUtils.randomInt(1, 3));
        } else if (roll < 995) {
            reward = new InventoryItem(InventoryType.ITEM_IN_Ectoplasm, 100, CommonUtils.randomInt(5, 10));
        } else {
            // Only the top few roll values reach this branch, which gives a much larger ectoplasm
            // count of 20 to 50.
            reward = new InventoryItem(InventoryType.ITEM_IN_Ectoplasm, 100, CommonUtils.randomInt(20, 50));
        }
        return reward;
    }

    @Override
    public final int getMultiplier() {
        // A constant 5 for this dungeon; it does not depend on level.
        return 5;
    }

    @Override
    public final InventoryItem getCommonItem() {
        // This and the next two item getters always return null, so callers get no item object
        // from them.
        return null;
    }

    @Override
    public final InventoryItem getUncommonItem() {
        return null;
    }

    @Override
    public final InventoryItem getRareItem() {
        return null;
    }

    @Override
    public final float getSpawnRate() {
        // Dividing the integer roll by 10.0f gives a rate in tenths between 18.0 and 30.0; for
        // example, a roll of 245 yields 24.5.
        return CommonUtils.randomInt(180, 300) / 10.0f;
    }

    @Override
    public final String[] getEnemyNames() {
        // Despite the method name, these are sound-effect paths. A new array is built on each
        // call, so a caller that edits its copy does not change what later callers receive.
        return new String[]{
            "effect/crow_caw01.ogg",
            "effect/crow_caw02.ogg",
            "effect/female_sobbing.ogg",
            "effect/stone_grind03.ogg"
        };
    }
}
