/*
 * Defines one dungeon setup by filling inherited generation settings, tile counts and prop class
 * name lists in the constructor, then answering the base class's queries with constants, fresh
 * objects or random draws. setDifficulty builds single, double and triple enemy groups, adding
 * some groups only at higher levels. It hands them with level-based numbers to EncounterSpawner
 * and writes the picked group into the shared BattleParameter.instance. The loot methods and
 * getSpawnRate call CommonUtils.randomInt on every call, so repeated calls can differ. onEnter
 * goes through the GeneralParameter.current and DungeonScene.instance singletons to end the
 * dungeon and move to the SHORE stage.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefSmall01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefSmall02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefSmall03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefSmallRed01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefSmallRed02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefTallProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachReefWideProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRock01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRock02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRock03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRockLarge01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRockTall01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BeachRockTall02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BrainCoralProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Clam01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Clam02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CrabRockHideProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DriftwoodProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.PopperPlantProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SeaMistletoeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SeagullProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.StarfishProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * All per-dungeon state lives in fields inherited from DungeonMappingAbstract and set in the
 * constructor; every other member either returns constants or fresh objects, or writes to outside
 * singletons.
 */
public class BeachDungeonMapping extends DungeonMappingAbstract {
    /**
     * After super(), each statement writes its own inherited field or a tileCounts slot keyed by a
     * distinct TileType, so these assignments can be reordered.
     */
    public BeachDungeonMapping() {
        super();
        this.minCount = 85;
        this.maxCount = 40;
        this.minDistance = 10;
        this.spawnChance = 0.45f;
        this.maxDistance = 30;
        this.stepCount = 30;
        // Each count is stored at the index DungeonParameter.tileIndexMap gives for that tile
        // type; this first group covers stone wall pieces, with 9 for the plain top and 2 for each
        // corner.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 9;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 5;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 5;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 5;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 2;
        // commonItems holds four indexes, 0 through 3.
        this.commonItems = new Integer[]{0, 1, 2, 3};
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;
        this.currentStep = 25;
        // Dirt floor gets 9; the unwalkable dirt pieces below range from 1 for the center to 4 for
        // top and bottom edges.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 9;
        this.wallMultiplier = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 2;
        this.walkableMultiplier = 2;
        // Dirt patches have two corner variants, suffixed _1 and _2, and each of the eight corner
        // slots gets 2.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 2;
        this.capacity = -1;
        this.depth = 8;
        this.width = 8;
        this.playerCount = 8;
        // Class.getName returns the binary name, so for these nested PropTypes classes each entry
        // reads like "...props.PropTypes$BeachRock01Prop"; this list has 13 names.
        this.rareItemNames = new String[]{BeachRock01Prop.class.getName(),
                BeachRock02Prop.class.getName(),
                BeachRock03Prop.class.getName(),
                Clam01Prop.class.getName(),
                Clam02Prop.class.getName(),
                StarfishProp.class.getName(),
                SeagullProp.class.getName(),
                PopperPlantProp.class.getName(),
                BeachReefSmall01Prop.class.getName(),
                BeachReefSmall02Prop.class.getName(),
                BeachReefSmall03Prop.class.getName(),
                BeachReefSmallRed01Prop.class.getName(),
                BeachReefSmallRed02Prop.class.getName()};
        // Five prop class names; PopperPlantProp is also listed in rareItemNames.
        this.enemyNames = new String[]{
                CrabRockHideProp.class.getName(),
                BeachReefWideProp.class.getName(),
                PopperPlantProp.class.getName(),
                SeaMistletoeProp.class.getName(),
                BrainCoralProp.class.getName()};
        // Four prop class names.
        this.bossNames = new String[]{
                BeachReefTallProp.class.getName(),
                DriftwoodProp.class.getName(),
                BeachRockTall01Prop.class.getName(),
                BeachRockTall02Prop.class.getName()};
        // A single prop class name.
        this.npcNames = new String[]{
                BeachRockLarge01Prop.class.getName()};
        // Only the WATER footprint type is offered.
        this.footPrintTypes = new FootPrintManager.FootPrintType[]{FootPrintManager.FootPrintType.WATER};
    }

    @Override
    public final int getBossCount(int level) {
        // Grows by 8 per level: level 0 gives 4, level 3 gives 28.
        return level * 8 + 4;
    }

    @Override
    public final Color getColor() {
        // Components are in the 0 to 1 range, about 216, 208 and 121 out of 255; a new Color is
        // built on each call.
        return new Color(0.84705883f, 0.8156863f, 0.4745098f);
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        // Returns null, so this mapping supplies no weather effect type.
        return null;
    }

    @Override
    public final String getTitle() {
        // Returns the path of an .ogg asset under effect/, the same string on every call.
        return "effect/water_flow.ogg";
    }

    @Override
    public final String getDescription() {
        // Also an .ogg asset path under effect/.
        return "effect/footsteps_05.ogg";
    }

    @Override
    public final String[] getEnemyNames() {
        // Builds a new four-element array of audio paths on each call, so a caller that changes it
        // does not affect later calls; unlike the enemyNames field, these are not class names.
        return new String[]{"effect/call_seagull01.ogg", "effect/call_seagull02.ogg",
                "effect/call_seagull03.ogg", "effect/beach_wave.ogg"};
    }

    @Override
    public final String getName() {
        // Returns a music asset path.
        return "music/wholesome.ogg";
    }

    @Override
    public final void setDifficulty(int level) {

        // Stays null for any level outside 0 to 5, which makes the whole spawn step below do
        // nothing.
        int[] probabilities = null;
        boolean hasTier3 = false, hasTier2 = false;

        // Levels 3, 4 and 5 share one setting; the three numbers line up with the single, double
        // and triple lists passed to the spawner.
        switch (level) {
            case 0:
                // At level 0 the number paired with the triple list is 0.
                probabilities = new int[]{200, 600, 0};
                break;
            case 1:
                probabilities = new int[]{100, 300, 50};
                break;
            case 2:
                probabilities = new int[]{50, 300, 150};
                // Both flags are always set together, so the extra double and triple groups appear
                // only at levels 2 to 5.
                hasTier3 = hasTier2 = true;
                break;
            case 3:
            case 4:
            case 5:
                probabilities = new int[]{10, 200, 500};
                hasTier3 = hasTier2 = true;
                break;
        }

        // Each entry here is built from one EnemyType.
        ArrayList<EnemySpawnEntry> singleSpawnList = new ArrayList<EnemySpawnEntry>();
        singleSpawnList.add((new EnemySpawnEntry(EnemyType.CRAB_SHELL)));
        singleSpawnList.add((new EnemySpawnEntry(EnemyType.SQUID_BABY)));
        singleSpawnList.add((new EnemySpawnEntry(EnemyType.SIREN)));

        // The pairs below are added to whatever list EffectHelper.appendAndReset returns when
        // given the single list and a FISHMAN_1 entry.
        ArrayList<EnemySpawnEntry> doubleSpawnList = EffectHelper.appendAndReset(singleSpawnList,
                new EnemySpawnEntry(EnemyType.FISHMAN_1));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.CRAB_SHELL, EnemyType.CRAB_SHELL}));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.CRAB_SHELL, EnemyType.SQUID_BABY}));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.SQUID_BABY}));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SIREN, EnemyType.SIREN}));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SIREN, EnemyType.FISHMAN_1}));
        doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.FISHMAN_1}));

        // FISHMAN_2 pairs join the double list only when hasTier2 is set.
        if (hasTier2) {
            doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.FISHMAN_2}));
            doubleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SIREN, EnemyType.FISHMAN_2}));
        }

        // The triple list starts empty and gets seven base groups, then three more when hasTier3
        // is set.
        ArrayList<EnemySpawnEntry> tripleSpawnList = new ArrayList<EnemySpawnEntry>();
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.CRAB_SHELL, EnemyType.SQUID_BABY, EnemyType.CRAB_SHELL}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.CRAB_SHELL, EnemyType.SQUID_BABY}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.SQUID_BABY, EnemyType.SQUID_BABY}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.SIREN, EnemyType.SQUID_BABY}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.SIREN, EnemyType.FISHMAN_1}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.FISHMAN_1, EnemyType.FISHMAN_1}));
        tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.FISHMAN_1, EnemyType.SQUID_BABY}));

        if (hasTier3) {
            tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.FISHMAN_2, EnemyType.FISHMAN_1}));
            tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SQUID_BABY, EnemyType.FISHMAN_2, EnemyType.SQUID_BABY}));
            tripleSpawnList.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.FISHMAN_1, EnemyType.SIREN, EnemyType.FISHMAN_2}));
        }

        // Guards the unmatched-level case in which probabilities stayed null.
        if (probabilities != null) {
            // The list array uses the raw ArrayList type because Java cannot create an array of a
            // generic type; its order must match the order of the numbers in probabilities.
            EncounterSpawner spawner = new EncounterSpawner(
                    GeneralParameter.current.characterStatusManager, probabilities,
                    new ArrayList[]{singleSpawnList, doubleSpawnList, tripleSpawnList});

            // The picked entry is cast to EnemySpawnEntry and checked for null before use.
            EnemySpawnEntry spawnEntry = (EnemySpawnEntry) spawner.pick();

            if (spawnEntry != null) {
                // Adds the group's enemy types to BattleParameter.instance.enemies without
                // clearing it first, so anything already there is kept.
                BattleParameter.instance.enemies.addAll(Arrays.asList(spawnEntry.enemyTypes));

                // Integer.MIN_VALUE acts as a marker for no value; only an entry with another
                // spawnLevel overwrites specialEnemyFormation.
                if (spawnEntry.spawnLevel != Integer.MIN_VALUE) {
                    BattleParameter.instance.specialEnemyFormation = spawnEntry.spawnLevel;
                }
            }
        }
    }

    @Override
    public final float getSpawnRate() {
        // Divides an integer draw by 10 to get one decimal place; for example, a draw of 137 gives
        // 13.7.
        return (float) CommonUtils.randomInt(120, 250) / 10.0f;
    }

    @Override
    public final int getMultiplier() {
        // Fixed at 6 for every call.
        return 6;
    }

    @Override
    public final int getNpcCount(int level) {
        // Two per level plus two: level 0 gives 2, level 3 gives 8.
        return level * 2 + 2;
    }

    @Override
    public final InventoryItem getRareItem() {
        // Three draws map to three items with quantity 1; any other value falls through to return
        // null.
        switch (CommonUtils.randomInt(0, 2)) {
            case 2:
                return new InventoryItem(InventoryType.ITEM_IN_WaterStone1, 100, 1);
            case 1:
                return new InventoryItem(InventoryType.ITEM_AC_RingSapphire, 100, 1);
            case 0:
                return new InventoryItem(InventoryType.ITEM_AC_RingWaterLesser, 100, 1);
        }
        return null;
    }

    @Override
    public final InventoryItem getUncommonItem() {
        // Pearlitite comes in 1 to 2 units and Sapphire in 4 to 6; any other draw returns null.
        switch (CommonUtils.randomInt(0, 1)) {
            case 1:
                return new InventoryItem(InventoryType.ITEM_IN_Pearlitite, 100, CommonUtils.randomInt(1, 2));
            case 0:
                return new InventoryItem(InventoryType.ITEM_GM_Sapphire, 100, CommonUtils.randomInt(4, 6));
            default:
                return null;
        }
    }

    @Override
    public final int getLevelCount() {
        // Fixed count of 38.
        return 38;
    }

    @Override
    public final int getEnemyCount(int level) {
        // Starts at 110 and adds 3 per level, so level 5 gives 125.
        return level * 3 + 110;
    }

    @Override
    public final InventoryItem getCommonItem() {
        // Five outcomes; Pearl uses a smaller quantity range of 3 to 4 while the rest use 5 to 8,
        // and any other draw returns null.
        switch (CommonUtils.randomInt(0, 4)) {
            case 4:
                return new InventoryItem(InventoryType.ITEM_IN_CrabClaw, 100, CommonUtils.randomInt(5, 8));
            case 3:
                return new InventoryItem(InventoryType.ITEM_IN_SoftMembrane, 100, CommonUtils.randomInt(5, 8));
            case 2:
                return new InventoryItem(InventoryType.ITEM_IN_SirenHair, 100, CommonUtils.randomInt(5, 8));
            case 1:
                return new InventoryItem(InventoryType.ITEM_IN_Pearl, 100, CommonUtils.randomInt(3, 4));
            case 0:
                return new InventoryItem(InventoryType.ITEM_IN_PurpleShell, 100, CommonUtils.randomInt(5, 8));
            default:
                return null;
        }
    }

    @Override
    public final boolean isSpecial() {
        // Always true for this mapping.
        return true;
    }

    @Override
    public final boolean isDark() {
        // Always false for this mapping.
        return false;
    }

    @Override
    public final void onEnter() {
        // Records the exit on the current save state first, then leaves the dungeon scene for the
        // SHORE stage, so entering this mapping moves the player straight out.
        GeneralParameter.current.onDungeonExit(true);
        DungeonScene.instance.leaveDungeon(StageType.SHORE, null, true);
    }

    /**
     * Does nothing; for this mapping, onDungeonExit is called from onEnter instead.
     */
    @Override
    public final void onExit() {
    }
}
