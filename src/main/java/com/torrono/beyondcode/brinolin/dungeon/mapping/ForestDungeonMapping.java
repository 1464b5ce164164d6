/*
 * Defines the forest dungeon's settings. The constructor fills inherited generation fields:
 * per-tile counts looked up through DungeonParameter.tileIndexMap, and pools of prop class names.
 * The getters return fixed audio asset paths, a background colour, random loot rolls and counts
 * that grow with the number of unique players. setDifficulty picks an enemy group from tables
 * chosen by player count and writes it into the shared BattleParameter.instance. onEnter records a
 * dungeon exit and leaves straight for the CLEARING stage.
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
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bamboo01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bird01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BlueBellProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.ButterflyBlueProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.ButterflyOrangeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CarrotGrassProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.FallenTreeGrassProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.FallingLeavesDungeonProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GreenBulbProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RedSpruceProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Rock01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Rock03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RockOnGrassProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub05Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.TreeLargeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.TreeStump02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.TreeStumpProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.WaterPoolGrassProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import helper.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Each override here is final, so subclasses cannot change any of these values.
 */
public class ForestDungeonMapping extends DungeonMappingAbstract
{

    // ===========================================================
    // Constructors
    // ===========================================================

    public ForestDungeonMapping()
    {
        // None of these fields is declared in this class, so all are inherited from
        // DungeonMappingAbstract. The superclass constructor runs before this body, so tileCounts
        // must already be allocated there.
        minCount = 75;
        maxCount = 30;
        minDistance = 10;
        spawnChance = 0.55f;
        maxDistance = 30;
        stepCount = 30;
        // Every tile write goes through tileIndexMap.get, which returns a boxed index. A TileType
        // missing from the map unboxes null and throws a NullPointerException, and an index past
        // the end of tileCounts throws ArrayIndexOutOfBoundsException.
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 8;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;
        commonItems = new Integer[]{0, 1, 3, 4, 5, 6, 7};
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 9;
        wallMultiplier = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 5;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 1;
        walkableMultiplier = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;
        capacity = 0;
        depth = 8;
        width = 8;
        playerCount = 8;
        // Prop pools hold binary class names from Class.getName(), so a nested type is written
        // with a dollar sign, for example "...PropTypes$FallingLeavesDungeonProp". Renaming or
        // moving a prop class changes the stored string.
        uncommonItemNames = new String[]{FallingLeavesDungeonProp.class.getName()};
        // GreenBulbProp is in this pool and in enemyNames, and RedSpruceProp is also in bossNames.
        // The same class name can therefore be drawn from more than one pool.
        rareItemNames = new String[]{RockOnGrassProp.class.getName(), Bird01Prop.class.getName(), Shrub01Prop.class.getName(), Shrub02Prop.class.getName(), Shrub03Prop.class.getName(), Shrub04Prop.class.getName(), Shrub05Prop.class.getName(), ButterflyOrangeProp.class.getName(), ButterflyBlueProp.class.getName(), Rock01Prop.class.getName(), Rock03Prop.class.getName(), Bush01Prop.class.getName(), Bush02Prop.class.getName(), Bush03Prop.class.getName(), RedSpruceProp.class.getName(), GreenBulbProp.class.getName()};
        enemyNames = new String[]{BlueBellProp.class.getName(), GreenBulbProp.class.getName(), CarrotGrassProp.class.getName(), WaterPoolGrassProp.class.getName()};
        bossNames = new String[]{RedSpruceProp.class.getName(), TreeStumpProp.class.getName(), TreeStump02Prop.class.getName(), Bamboo01Prop.class.getName()};
        // Allocated with exactly two slots and filled by index, so adding a third NPC name means
        // raising the size too.
        npcNames = new String[2];
        npcNames[0] = FallenTreeGrassProp.class.getName();
        npcNames[1] = TreeLargeProp.class.getName();
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final int getMultiplier()
    {
        // A constant scale factor, with no dependence on players or difficulty.
        return 5;
    }

    @Override
    public final Color getColor()
    {
        // AndEngine colours take float channels from 0 to 1, so each byte value is divided by
        // 255f. For example, 14 becomes about 0.055, which gives a very dark green.
        return new Color(14f / 255f, 23f / 255f, 2f / 255f);
    }

    @Override
    public final String getName()
    {
        // Returns the path of the background music track rather than a display name.
        return "music/divertimento_K131.ogg";
    }

    @Override
    public final String[] getEnemyNames()
    {
        // Returns three bird chirp sound effect paths. A fresh array is built on every call, so
        // callers cannot change a shared copy.
        return new String[]{
                "effect/bird_chirp01.ogg", "effect/bird_chirp02.ogg", "effect/bird_chirp03.ogg",};
    }

    @Override
    public final String getDescription()
    {
        // Returns a footstep sound effect path.
        return "effect/footsteps_04.ogg";
    }

    @Override
    public final String getTitle()
    {
        // Returns an ambient water flow sound path.
        return "effect/water_flow.ogg";
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        // No weather effect for this dungeon, so callers must handle a null result.
        return null;
    }

    @Override
    public final InventoryItem getUncommonItem() {
        // Each of the four cases maps one roll value to an item with a quantity of 1 or 2. The
        // gold nugget case always gives exactly 1.
        switch (CommonUtils.randomInt(0, 3)) {
            case 0:
                return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1, 2));
            case 1:
                return new InventoryItem(InventoryType.ITEM_WP_NotchedSword, 100, CommonUtils.randomInt(1, 2));
            case 2:
                return new InventoryItem(InventoryType.ITEM_IN_NuggetGoldSmall, 100, 1);
            case 3:
                return new InventoryItem(InventoryType.ITEM_IN_PoisonVial, 100, CommonUtils.randomInt(1, 2));
        }
        // Reached only if randomInt returns a value outside 0 to 3. The caller then gets null
        // instead of an item.
        return null;
    }

    @Override
    public final InventoryItem getRareItem() {
        // Same pattern as the uncommon roll, with two rare items. Any roll other than 0 or 1 falls
        // through to null.
        switch (CommonUtils.randomInt(0, 1))
        {
            case 0: return new InventoryItem(InventoryType.ITEM_GM_Agate, 100, CommonUtils.randomInt(1,2));
            case 1: return new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 100, CommonUtils.randomInt(1, 2));
        }
        return null;
    }

    @Override
    public final InventoryItem getCommonItem() {
        // Bread can come in quantities of 1 to 3. Silk strands and raw meat use a range starting
        // at 2, so they never come as a single unit.
        switch (CommonUtils.randomInt(0, 2))
        {
            case 0: return new InventoryItem(InventoryType.ITEM_FD_Bread, 100, CommonUtils.randomInt(1,3));
            case 1: return new InventoryItem(InventoryType.ITEM_IN_SilkStrands, 100, CommonUtils.randomInt(2, 3));
            case 2: return new InventoryItem(InventoryType.ITEM_FD_MeatRaw, 100, CommonUtils.randomInt(2,3));
        }
        return null;
    }

    @Override
    public final int getEnemyCount(final int uniquePlayerCount) {
        // Linear in the player count: 1 player gives 25 enemies, and 3 players give 35.
        return uniquePlayerCount * 5 + 20;
    }

    @Override
    public final int getBossCount(final int uniquePlayerCount) {
        // Example: 2 unique players give 2*3+4 = 10 bosses.
        return (uniquePlayerCount * 3) + 4;
    }

    @Override
    public final int getNpcCount(final int uniquePlayerCount) {
        // Example: 2 unique players give 2*2+2 = 6 NPCs. Zero players still give 2.
        return (uniquePlayerCount * 2) + 2;
    }

    @Override
    public final int getLevelCount() {
        return 1;
    }

    @Override
    public final float getSpawnRate() {
        // The int is cast to float before dividing, so the tenths are kept. A roll of 187 yields
        // 18.7, and the bounds give 12.0 and 25.0.
        return (float) CommonUtils.randomInt(120, 250) / 10f;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final boolean isSpecial() {
        // Fixed flags for this dungeon: it counts as special and is not dark.
        return true;
    }

    @Override
    public final boolean isDark() {
        return false;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public final void onEnter() {
        // Entering immediately records a dungeon exit on the current save data and then leaves for
        // the clearing. The exit is recorded before the scene switch starts.
        GeneralParameter.current.onDungeonExit(true);
        // Passes null as the second argument and true as the third. The stage change is started
        // from inside onEnter itself.
        DungeonScene.instance.leaveDungeon(StageType.CLEARING, null, true);
    }

    /**
     * Nothing to undo on exit, because onEnter never stays in the dungeon.
     */
    @Override
    public final void onExit() {

    }

    @Override
    public final void setDifficulty(final int uniquePlayerCount)
    {
        // The enemies list is shared battle state. Matches are appended with addAll and the list
        // is never cleared here, so anything already in it stays.
        ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
        // Picks a tier by player count: at most 1 (including zero or negative), exactly 2, or 3 to
        // 4. More than 4 players matches no branch and adds no enemies.
        if (uniquePlayerCount <= 1) {
            // The single-player table holds only one-enemy entries, a wolf cub or a blue jelly,
            // each built with a leading number.
            ArrayList<EnemySpawnEntry> database = new ArrayList<>();
            database.add(new EnemySpawnEntry(25, EnemyType.WOLF_CUB));
            database.add(new EnemySpawnEntry(75, EnemyType.JELLY_BLUE));

            // EncounterSpawner gets the character status manager, an int array and an array of
            // lists. The ints and lists are paired by index, so here one value of 100 goes with
            // the one table. The raw ArrayList[] array is needed because Java cannot create a
            // generic array.
            EncounterSpawner encounterSpawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, new int[]{100}, new ArrayList[]{database});

            // rollEntry may return null. In that case nothing is added and specialEnemyFormation
            // keeps its previous value.
            EnemySpawnEntry spawn = encounterSpawner.rollEntry();
            if (spawn != null) {
                // Arrays.asList wraps the entry's enemyTypes in order, and duplicates are kept. An
                // entry of JELLY_BLUE, JELLY_BLUE appends two jellies.
                enemies.addAll(Arrays.asList(spawn.enemyTypes));
                // Integer.MIN_VALUE marks an entry without a special formation
                if (spawn.spawnLevel != Integer.MIN_VALUE)
                    BattleParameter.instance.specialEnemyFormation = spawn.spawnLevel;
            }

        }
        else if (uniquePlayerCount <= 2)
        {
            // The two-player tier starts from the same single wolf cub entry, then builds further
            // tables with ListUtils.addAndCreateNext.
            ArrayList<EnemySpawnEntry> database = new ArrayList<>();
            database.add(new EnemySpawnEntry(25, EnemyType.WOLF_CUB));
            // The list returned by addAndCreateNext becomes the next tier, database2, which
            // receives the pairs and trios added below.
            ArrayList<EnemySpawnEntry> database2 = ListUtils.addAndCreateNext(database, new EnemySpawnEntry(75, EnemyType.JELLY_BLUE));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.JELLY_BLUE}));
            ArrayList<EnemySpawnEntry> database3 = ListUtils.addAndCreateNext(database2, new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.WOLF_CUB}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.WOLF_CUB, EnemyType.JELLY_BLUE}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.JELLY_BLUE, EnemyType.WOLF_CUB}));

            // Three numbers, 300, 100 and 50, matched in order to database, database2 and
            // database3. The two arrays must stay the same length.
            EncounterSpawner encounterSpawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, new int[]{300, 100, 50}, new ArrayList[]{database, database2, database3});
            EnemySpawnEntry spawn = encounterSpawner.rollEntry();
            if (spawn != null) {
                enemies.addAll(Arrays.asList(spawn.enemyTypes));
                if (spawn.spawnLevel != Integer.MIN_VALUE)
                    BattleParameter.instance.specialEnemyFormation = spawn.spawnLevel;
            }
        }
        else if (uniquePlayerCount <= 4)
        {
            // The three-to-four player tier opens with single lil ruffians and baby spiders. These
            // entries are built without the leading numbers used elsewhere.
            ArrayList<EnemySpawnEntry> database = new ArrayList<>();
            database.add(new EnemySpawnEntry(EnemyType.LIL_RUFFIANS));
            database.add(new EnemySpawnEntry(EnemyType.SPIDER_BABY));
            // Every entry that includes WOLF is built with the extra pair 10, 11, while mixes of
            // weaker enemies use the one-argument form.
            ArrayList<EnemySpawnEntry> database2 = ListUtils.addAndCreateNext(database, new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.WOLF}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.JELLY_BLUE}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.JELLY_BLUE}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SPIDER_BABY, EnemyType.SPIDER_BABY}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.LIL_RUFFIANS, EnemyType.LIL_RUFFIANS}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SPIDER_BABY, EnemyType.JELLY_BLUE}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SPIDER_BABY, EnemyType.WOLF_CUB}));
            database2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.LIL_RUFFIANS, EnemyType.WOLF_CUB}));
            database2.add(new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.WOLF, EnemyType.WOLF_CUB}));
            database2.add(new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.WOLF, EnemyType.WOLF}));
            ArrayList<EnemySpawnEntry> database3 = ListUtils.addAndCreateNext(database2, new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.LIL_RUFFIANS, EnemyType.WOLF}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.JELLY_BLUE, EnemyType.JELLY_BLUE}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.SPIDER_BABY, EnemyType.JELLY_BLUE}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.LIL_RUFFIANS, EnemyType.WOLF_CUB, EnemyType.LIL_RUFFIANS}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.SPIDER_BABY, EnemyType.WOLF_CUB}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.JELLY_BLUE, EnemyType.WOLF_CUB, EnemyType.JELLY_BLUE}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.WOLF_CUB, EnemyType.WOLF_CUB}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.JELLY_BLUE, EnemyType.WOLF_CUB}));
            database3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.LIL_RUFFIANS, EnemyType.WOLF_CUB}));
            database3.add(new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.WOLF_CUB, EnemyType.WOLF, EnemyType.WOLF_CUB}));
            database3.add(new EnemySpawnEntry(10, 11, new EnemyType[]{EnemyType.WOLF, EnemyType.WOLF_CUB, EnemyType.WOLF}));

            // Here the numbers run 10, 200 and 300 for the three tables, the reverse of the
            // two-player order. Changing a table's position also changes which number it is paired
            // with.
            EncounterSpawner encounterSpawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, new int[]{10, 200, 300}, new ArrayList[]{database, database2, database3});
            EnemySpawnEntry spawn = encounterSpawner.rollEntry();
            if (spawn != null) {
                enemies.addAll(Arrays.asList(spawn.enemyTypes));
                if (spawn.spawnLevel != Integer.MIN_VALUE)
                    BattleParameter.instance.specialEnemyFormation = spawn.spawnLevel;
            }
        }
    }

}
