/*
 * Configures a dark, special dungeon: the constructor fills inherited generation settings,
 * per-tile counts and pools of prop class names, while the overrides supply fixed audio paths, a
 * backdrop color and counts that grow with level. The loot methods roll a random index and map it
 * to a new InventoryItem, returning null when the roll falls outside the listed cases.
 * setDifficulty builds three cumulative pools of enemy groups, passes them with per-level values
 * to an EncounterSpawner, and appends the chosen group to the shared BattleParameter enemy list.
 * onEnter does not keep the player inside: it records a dungeon exit and leaves the scene toward
 * the mine entrance.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BatProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineAlgaeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineCrate01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineCrate02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineCrate03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineCrate04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MinePillar01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineRubble01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineRubble02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineRubble03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineRubble04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineSilicumProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineStacks01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineStacks02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineStalkProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineWall01Prop;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class MineDungeonMapping extends DungeonMappingAbstract {

    /**
     * Writes only inherited fields; each tile count is stored at the slot that
     * DungeonParameter.tileIndexMap gives for its TileType, so every TileType used here needs an
     * entry in that map.
     */
    public MineDungeonMapping() {

        this.isHidden = true;

        this.minCount = 75;
        this.maxCount = 30;
        this.minDistance = 10;
        this.spawnChance = 0.55f;
        this.maxDistance = 30;
        this.stepCount = 30;

        // Set tileTypes with default counts
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 7;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 7;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 7;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 7;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 2;

        // getCommonItem below does not read this array; it rolls its own index from 0 to 6.
        commonItems = new Integer[] {0, 1, 4};

        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 4;

        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 4;
        wallMultiplier = 1;

        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 1;
        walkableMultiplier = 1;

        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 3;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;

        this.capacity = -1;
        this.depth = 8;
        this.width = 8;

        playerCount = 12;

        // Class.getName yields binary names, so these nested PropTypes classes appear with a '$'
        // separator, for example ...props.PropTypes$BatProp.
        rareItemNames = new String[] { MineRubble01Prop.class.getName(),
            MineRubble02Prop.class.getName(),
            MineRubble03Prop.class.getName(),
            MineRubble04Prop.class.getName(),
            BatProp.class.getName(),
            MineCrate01Prop.class.getName(),
            MineCrate02Prop.class.getName(),
            MineCrate03Prop.class.getName(),
            MineCrate04Prop.class.getName() };

        uncommonItemNames = new String[] { MineSilicumProp.class.getName(),
            MineStalkProp.class.getName(),
            MineAlgaeProp.class.getName() };

        // This field holds prop class names and is separate from the audio paths that
        // getEnemyNames returns.
        enemyNames = new String[] { MineStacks01Prop.class.getName(),
            MineStacks02Prop.class.getName(),
            MinePillar01Prop.class.getName() };

        npcNames = new String[] { MineWall01Prop.class.getName() };
    }

    /**
     * Dividing by the float 10.0F keeps the tenths: a roll of 17 gives 1.7, whereas integer
     * division would give 1.
     */
    @Override
    public final float getSpawnRate() {
        // Random value between 1.0 and 2.5
        return CommonUtils.randomInt(10, 25) / 10.0F;
    }

    @Override
    public final int getNpcCount(int level) {
        // Grows by 2 per level: level 0 gives 2, level 3 gives 8.
        return 2 + (level * 2);
    }

    @Override
    public final int getBossCount(int level) {
        // Grows by 3 per level: level 0 gives 4, level 3 gives 13.
        return 4 + (level * 3);
    }

    @Override
    public final String getTitle() {
        // Returns a sound-effect asset path, the same constant on every call.
        return "effect/water_flow.ogg";
    }

    @Override
    public final String getDescription() {
        return "effect/footsteps_03.ogg";
    }

    @Override
    public final Color getColor() {
        // Each channel is divided by 255 to turn a 0–255 value into a 0–1 float: 14 gives about
        // 0.055, 26 about 0.102 and 32 about 0.125; a new Color is built on each call.
        return new Color(14.0f / 255.0f,
                26.0f / 255.0f,
                32.0f / 255.0f);
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final String getName() {
        return "music/lightless_dawn.ogg";
    }

    @Override
    public final int getMultiplier() {
        return 7;
    }

    @Override
    public final String[] getEnemyNames() {
        // Builds a new three-element array on each call, so a caller that changes it does not
        // affect later calls.
        return new String[] { "effect/sewer_ambient01.ogg",
            "effect/sewer_ambient02.ogg",
            "effect/sewer_ambient03.ogg" };
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        return WeatherEffectType.NORMAL;
    }

    @Override
    public final InventoryItem getCommonItem() {

        // Each of the seven cases 0–6 passes 100 as the second argument and a roll from 5 to 8 as
        // the third; any other roll reaches the default and returns null, so callers must handle
        // null.
        switch (CommonUtils.randomInt(0, 6))
        {
        case 0:
            return new InventoryItem(InventoryType.ITEM_IN_MushroomLong, 100, CommonUtils.randomInt(5, 8));

        case 1:
            return new InventoryItem(InventoryType.ITEM_IN_EggRust, 100, CommonUtils.randomInt(5, 8));

        case 2:
            return new InventoryItem(InventoryType.ITEM_IN_SalivaRust, 100, CommonUtils.randomInt(5, 8));

        case 3:
            return new InventoryItem(InventoryType.ITEM_IN_ShellRugged, 100, CommonUtils.randomInt(5, 8));

        case 4:
            return new InventoryItem(InventoryType.ITEM_IN_LiverVolatile, 100, CommonUtils.randomInt(5, 8));

        case 5:
            return new InventoryItem(InventoryType.ITEM_IN_SeedRoper, 100, CommonUtils.randomInt(5, 8));

        case 6:
            return new InventoryItem(InventoryType.ITEM_IN_VineRoper, 100, CommonUtils.randomInt(5, 8));

        default:
            return null;
        }
    }

    @Override
    public final InventoryItem getRareItem() {
        // Four outcomes, each with its third argument fixed at 1 instead of rolled; any roll
        // outside 0–3 returns null.
        switch (CommonUtils.randomInt(0, 3))
        {
        case 0:
            return new InventoryItem(InventoryType.ITEM_AC_RingDarkLesser, 100, 1);

        case 1:
            return new InventoryItem(InventoryType.ITEM_AC_RingOpal, 100, 1);

        case 2:
            return new InventoryItem(InventoryType.ITEM_IN_DarkStone1, 100, 1);

        case 3:
            return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);

        default:
            return null;
        }
    }

    @Override
    public final InventoryItem getUncommonItem() {
        // Only two outcomes: the Opal's third argument is rolled from 4 to 6 and the copper ring's
        // from 1 to 2.
        switch (CommonUtils.randomInt(0, 1))
        {
        case 0:
            return new InventoryItem(InventoryType.ITEM_GM_Opal, 100, CommonUtils.randomInt(4, 6));

        case 1:
            return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1, 2));

        default:
            return null;
        }
    }

    @Override
    public final int getEnemyCount(int level) {
        // Grows by 5 per level: level 0 gives 20, level 4 gives 40.
        return 20 + (level * 5);
    }

    @Override
    public final int getLevelCount() {
        return 70;
    }

    /**
     * Entering ends the visit at once: the exit is recorded on the current parameters first, and
     * then the scene leaves toward StageType.MINE_ENTRANCE with null as its second argument.
     */
    @Override
    public final void onEnter() {
        GeneralParameter.current.onDungeonExit(true);

        DungeonScene.instance.leaveDungeon(StageType.MINE_ENTRANCE, null, true);
    }

    /**
     * Does nothing; all of this mapping's leaving is handled in onEnter.
     */
    @Override
    public final void onExit() {
    }

    @Override
    public final boolean isDark() {

        return true;
    }

    @Override
    public final void setDifficulty(int level) {
        // This is a reference to the shared list, so additions below change BattleParameter state
        // directly; the list is only appended to here, so any enemies already in it stay.
        var enemies  = BattleParameter.instance.enemies;
        int [] levelValues = null;
        // Only levels 0–5 have a row, and levels 3, 4 and 5 share the same one; any other level
        // leaves levelValues null, so no encounter is added.
        switch (level)
        {
        case 0:
            levelValues = new int[] { 200, 600, 0 };
            break;
        case 1:
            levelValues = new int[] { 100, 300, 50 };
            break;
        case 2:
            levelValues = new int[] { 50, 300, 150 };
            break;
        case 3:
        case 4:
        case 5:
            levelValues = new int[] { 10, 200, 500 };
            break;
        }

        // The pools are cumulative: weak holds 4 single-enemy entries, medium copies them and adds
        // 9 pairs for 13, and strong copies medium and adds 16 triples for 29.
        var weakList =  new ArrayList<EnemySpawnEntry>();
        weakList.add(new EnemySpawnEntry(EnemyType.RUST_ANT));
        weakList.add(new EnemySpawnEntry(EnemyType.ROCK_TURTLE));
        weakList.add(new EnemySpawnEntry(EnemyType.MUSHROOM_3));
        weakList.add(new EnemySpawnEntry(EnemyType.ROPER));

        // The ArrayList copy constructor copies references, so the pools share the same
        // EnemySpawnEntry objects while the lists themselves stay independent.
        var mediumList = new ArrayList<EnemySpawnEntry>((weakList));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT, EnemyType.RUST_ANT }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT, EnemyType.MUSHROOM_3 }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT, EnemyType.ROPER }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE, EnemyType.ROCK_TURTLE }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE, EnemyType.MUSHROOM_3 }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE, EnemyType.ROPER }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_3, EnemyType.MUSHROOM_3 }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_3, EnemyType.ROPER }));
        mediumList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROPER, EnemyType.ROPER }));

        var strongList = new ArrayList<EnemySpawnEntry>(mediumList);
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT,EnemyType.RUST_ANT, EnemyType.RUST_ANT }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT,EnemyType.ROCK_TURTLE, EnemyType.RUST_ANT }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT,EnemyType.ROPER, EnemyType.RUST_ANT }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT,EnemyType.MUSHROOM_3, EnemyType.RUST_ANT }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE,EnemyType.RUST_ANT, EnemyType.ROCK_TURTLE }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE,EnemyType.ROCK_TURTLE, EnemyType.ROCK_TURTLE }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE,EnemyType.ROPER, EnemyType.ROCK_TURTLE }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE,EnemyType.MUSHROOM_3, EnemyType.ROCK_TURTLE }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROPER,EnemyType.RUST_ANT, EnemyType.ROPER }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROPER,EnemyType.ROCK_TURTLE, EnemyType.ROPER }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROPER,EnemyType.MUSHROOM_3, EnemyType.ROPER }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_3,EnemyType.RUST_ANT, EnemyType.MUSHROOM_3 }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_3,EnemyType.ROCK_TURTLE, EnemyType.MUSHROOM_3 }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_3,EnemyType.ROPER, EnemyType.MUSHROOM_3 }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.RUST_ANT, EnemyType.ROCK_TURTLE, EnemyType.ROPER }));
        strongList.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_TURTLE, EnemyType.ROPER, EnemyType.MUSHROOM_3 }));

        // Skipped for levels without a row, in which case the pools built above are discarded.
        if(levelValues != null) {
            // selectEntry returns an EnemySpawnEntry; the spawner is expected to
            // return one of the entries from the three pools passed in, or null.
            EnemySpawnEntry spawnEntry = new EncounterSpawner(GeneralParameter.current.characterStatusManager,
                levelValues,
                weakList,
                mediumList,
                strongList).selectEntry();

            if(spawnEntry != null) {
                // Arrays.asList wraps the entry's array, so all of its enemy types are appended in
                // order: a pair adds two enemies, a triple three.
                enemies.addAll(Arrays.asList(spawnEntry.enemyTypes));
                // Integer.MIN_VALUE marks an entry with no formation; only other values overwrite
                // specialEnemyFormation, otherwise the previous value is kept.
                if(spawnEntry.spawnLevel != Integer.MIN_VALUE) {
                    BattleParameter.instance.specialEnemyFormation = spawnEntry.spawnLevel;
                }
            }
        }
    }
}
