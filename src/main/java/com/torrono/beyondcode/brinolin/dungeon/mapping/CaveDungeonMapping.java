/*
 * Describes one dark dungeon variant to the DungeonMappingAbstract machinery. The constructor
 * fills inherited generation settings, per-tile counts and prop class names. The overrides return
 * fixed asset paths and flags, counts that grow linearly with their argument, and loot drawn with
 * CommonUtils.randomInt. setDifficulty is the only method that writes battle state: it builds
 * lists of one-, two- and three-enemy groups, lets EncounterSpawner pick one using values chosen
 * by the difficulty level, and appends that group to BattleParameter.instance.enemies. onEnter
 * hands control straight to DungeonScene.instance.leaveDungeon with StageType.CAVE_CLEARING.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BatProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRock01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRock02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRock03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRockTall01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRockTall02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRockTall03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRockWide01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CaveRockWide02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CometCrystalProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineralGreenProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MineralYellowProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom05Prop;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class CaveDungeonMapping extends DungeonMappingAbstract {
    /**
     * Fills the fields inherited from DungeonMappingAbstract. Each assignment is independent of
     * the others, so interleaving tile counts with scalar settings has no effect on the result.
     * Any tileCounts slot not assigned here keeps the value the superclass array already held.
     */
    public CaveDungeonMapping() {
        this.minCount = 80;
        this.maxCount = 30;
        this.minDistance = 12;
        this.spawnChance = 0.55f;
        this.maxDistance = 35;
        this.stepCount = 30;
        // Every TileType used below must have an entry in DungeonParameter.tileIndexMap. A missing
        // key makes the intValue call throw a NullPointerException while the constructor runs. The
        // value it maps to must also be a valid index into tileCounts.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP).intValue()] = 11;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2).intValue()] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM).intValue()] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT).intValue()] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT).intValue()] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT).intValue()] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT).intValue()] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT).intValue()] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT).intValue()] = 1;
        // Seven values, 0 through 6, boxed explicitly with Integer.valueOf to fill the Integer
        // array.
        this.commonItems = new Integer[] { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6) };
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM).intValue()] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT).intValue()] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR).intValue()] = 7;
        this.wallMultiplier = 1;
        // Sets the nine DIRTUNWALKABLE variants: the center at 3, and the four edges and four
        // corners at 2 each.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER).intValue()] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT).intValue()] = 2;
        this.walkableMultiplier = 1;
        // Sets thirteen DIRTPATCH variants: the center, four edges and two sets of four corners.
        // All are 2 except the center and CORNERBOTTOM_RIGHT_1 at 4, and CORNERBOTTOM_LEFT_1 at 1.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER).intValue()] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1).intValue()] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1).intValue()] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2).intValue()] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2).intValue()] = 2;
        this.capacity = 0;
        this.depth = 8;
        this.width = 8;
        this.playerCount = 8;
        // Class.getName gives the binary name of these nested PropTypes classes, with a dollar
        // sign before the nested class name. Any code that matches these strings must use that
        // form, not the dotted source name.
        this.rareItemNames = new String[] { CaveRock01Prop.class.getName(), CaveRock02Prop.class.getName(), CaveRock03Prop.class.getName(), Mushroom01Prop.class.getName(), BatProp.class.getName(), Mushroom02Prop.class.getName() };
        this.uncommonItemNames = new String[] { Mushroom02Prop.class.getName(), Mushroom03Prop.class.getName(), MineralYellowProp.class.getName(), MineralGreenProp.class.getName(), Mushroom05Prop.class.getName() };
        this.enemyNames = new String[] { CaveRockTall01Prop.class.getName(), CaveRockTall02Prop.class.getName(), CaveRockTall03Prop.class.getName() };
        this.bossNames = new String[] { CometCrystalProp.class.getName(), CaveRockWide01Prop.class.getName(), CaveRockWide02Prop.class.getName() };
    }
    
    @Override
    public final float getSpawnRate() {
        // Casting to float before dividing keeps the fraction: a draw of 17 gives 1.7, where
        // integer division would give 1. The rate therefore moves in steps of a tenth, from 1.0 up
        // to 2.5, and the top value occurs only if randomInt includes its upper bound.
        return (float)CommonUtils.randomInt(10, 25) / 10.0f;
    }
    
    @Override
    public final String[] getEnemyNames() {
        // Returns three sound-effect file paths in a new array on each call. A caller can
        // therefore change the returned array without affecting later calls.
        return new String[] { "effect/sewer_ambient01.ogg", "effect/sewer_ambient02.ogg", "effect/sewer_ambient03.ogg" };
    }
    
    @Override
    public final Color getColor() {
        return Color.b;
    }
    
    @Override
    public final String getName() {
        // The value returned is a music asset path.
        return "music/ominous.ogg";
    }
    
    @Override
    public final int getLevelCount() {
        // Fixed value with no input, the same for every call.
        return 55;
    }
    
    @Override
    public final int getEnemyCount(final int n) {
        // Grows by five for each step of n: n = 0 gives 2 and n = 3 gives 17. No bound is applied,
        // so an n above 429496729 overflows int.
        return n * 5 + 2;
    }
    
    @Override
    public final InventoryItem getCommonItem() {
        // Draws one of five ingredient types. The quantity comes from randomInt(5, 8), and the
        // second constructor argument is 100 in every case.
        switch (CommonUtils.randomInt(0, 4)) {
            case 0: {
                return new InventoryItem(InventoryType.ITEM_IN_FangMonobat, 100, CommonUtils.randomInt(5, 8));
            }
            case 1: {
                return new InventoryItem(InventoryType.ITEM_IN_Tooth, 100, CommonUtils.randomInt(5, 8));
            }
            case 2: {
                return new InventoryItem(InventoryType.ITEM_IN_EarthHeart, 100, CommonUtils.randomInt(5, 8));
            }
            case 3: {
                return new InventoryItem(InventoryType.ITEM_IN_Spore, 100, CommonUtils.randomInt(5, 8));
            }
            case 4: {
                return new InventoryItem(InventoryType.ITEM_IN_LaughingMushroom, 100, CommonUtils.randomInt(5, 8));
            }
            // A draw outside 0 to 4 ends here, so callers of getCommonItem must accept a null
            // item.
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final WeatherEffectType getWeatherEffect() {
        return WeatherEffectType.NORMAL;
    }
    
    @Override
    public final String getDescription() {
        // Returns a sound-effect path, like the other string getters in this class.
        return "effect/footsteps_03.ogg";
    }
    
    @Override
    public final int getMultiplier() {
        // Constant multiplier that does not depend on any state.
        return 6;
    }
    
    @Override
    public final int getBossCount(final int n) {
        // Grows by three for each step of n, starting at 4: n = 2 gives 4 + 6 = 10.
        return n * 3 + 4;
    }
    
    @Override
    public final int getNpcCount(final int n) {
        // Grows by two for each step of n, starting at 2: n = 4 gives 10.
        return n * 2 + 2;
    }
    
    @Override
    public final InventoryItem getRareItem() {
        // Draws one of four rare types. Each non-null result carries a quantity of exactly 1, and
        // any draw outside 0 to 3 falls to the default and returns null.
        switch (CommonUtils.randomInt(0, 3)) {
            case 0: {
                return new InventoryItem(InventoryType.ITEM_AC_RingEarthLesser, 100, 1);
            }
            case 1: {
                return new InventoryItem(InventoryType.ITEM_AC_RingJasper, 100, 1);
            }
            case 2: {
                return new InventoryItem(InventoryType.ITEM_IN_EarthStone1, 100, 1);
            }
            case 3: {
                return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final InventoryItem getUncommonItem() {
        // Draws one of six uncommon types. The gold ring gets a quantity from randomInt(1, 2) and
        // the five gems from randomInt(3, 5); a draw outside 0 to 5 returns null.
        switch (CommonUtils.randomInt(0, 5)) {
            case 0: {
                return new InventoryItem(InventoryType.ITEM_GM_Jasper, 100, CommonUtils.randomInt(3, 5));
            }
            case 1: {
                return new InventoryItem(InventoryType.ITEM_AC_RingGold, 100, CommonUtils.randomInt(1, 2));
            }
            case 2: {
                return new InventoryItem(InventoryType.ITEM_GM_Agate, 100, CommonUtils.randomInt(3, 5));
            }
            case 3: {
                return new InventoryItem(InventoryType.ITEM_GM_Sapphire, 100, CommonUtils.randomInt(3, 5));
            }
            case 4: {
                return new InventoryItem(InventoryType.ITEM_GM_Garnet, 100, CommonUtils.randomInt(3, 5));
            }
            case 5: {
                return new InventoryItem(InventoryType.ITEM_GM_Turquoise, 100, CommonUtils.randomInt(3, 5));
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public final String getTitle() {
        // Returns a sound-effect path.
        return "effect/water_flow.ogg";
    }
    
    @Override
    public final boolean isSpecial() {
        // Always reports this mapping as special, with no condition.
        return true;
    }
    
    @Override
    public final boolean isDark() {
        // Always reports this mapping as dark, with no condition.
        return true;
    }
    
    @Override
    public final void onEnter() {
        // Entering builds nothing. It calls leaveDungeon at once with StageType.CAVE_CLEARING,
        // null and true. DungeonScene.instance must already be set when this runs, or the call
        // throws a NullPointerException.
        DungeonScene.instance.leaveDungeon(StageType.CAVE_CLEARING, null, true);
    }
    
    /**
     * Exit performs no action for this mapping.
     */
    @Override
    public final void onExit() {
    }
    
    @Override
    public final void setDifficulty(final int n) {
        // Holds a reference to the shared enemy list, not a copy. The addAll below therefore
        // changes BattleParameter state directly and adds to any enemies already in it.
        final ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
        int[] array = null;
        // Each recognised level gives three values, which are passed to EncounterSpawner next to
        // the three group lists. Levels 3 to 5 share one set, and at level 0 the third value is 0.
        // Any other n leaves array null, so no encounter is picked and the enemy list stays
        // unchanged.
        switch (n) {
            case 0: {
                array = new int[] { 200, 600, 0 };
                break;
            }
            case 1: {
                array = new int[] { 100, 300, 50 };
                break;
            }
            case 2: {
                array = new int[] { 50, 300, 150 };
                break;
            }
            case 3:
            case 4:
            case 5: {
                array = new int[] { 10, 200, 500 };
                break;
            }
        }
        // groups of one, then two, then three enemies
        final ArrayList<EnemySpawnEntry> list = new ArrayList<EnemySpawnEntry>();
        // The first list holds four single-enemy entries here; a fifth single-enemy entry for
        // BEAR_CAVE is handed to appendAndReset below.
        list.add(new EnemySpawnEntry(EnemyType.MONOBAT));
        list.add(new EnemySpawnEntry(EnemyType.ROCK_PEOPLE));
        list.add(new EnemySpawnEntry(EnemyType.MUSHROOM));
        list.add(new EnemySpawnEntry(EnemyType.MUSHROOM_2));
        // The two-enemy groups go into the list returned here, not into list. list itself is still
        // passed to EncounterSpawner below as the first group.
        ArrayList<EnemySpawnEntry> list2 = EffectHelper.appendAndReset(list, new EnemySpawnEntry(EnemyType.BEAR_CAVE));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MONOBAT }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.ROCK_PEOPLE }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MUSHROOM }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MUSHROOM_2 }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.BEAR_CAVE }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.ROCK_PEOPLE }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM_2 }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.BEAR_CAVE }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MUSHROOM }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MUSHROOM_2 }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.BEAR_CAVE }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.MUSHROOM_2 }));
        list2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.BEAR_CAVE }));
        // The three-enemy groups go into the list returned by this call. list2 is still passed to
        // EncounterSpawner as the second group, and this returned list is passed as the third.
        ArrayList<EnemySpawnEntry> appendAndReset2 = EffectHelper.appendAndReset(list2, new EnemySpawnEntry(new EnemyType[] { EnemyType.BEAR_CAVE, EnemyType.BEAR_CAVE }));
        // Most three-enemy entries repeat one type on both sides of a middle type.
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MONOBAT, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.ROCK_PEOPLE, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MUSHROOM, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.MUSHROOM_2, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.BEAR_CAVE, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MONOBAT, EnemyType.ROCK_PEOPLE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.ROCK_PEOPLE, EnemyType.ROCK_PEOPLE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM, EnemyType.ROCK_PEOPLE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM_2, EnemyType.ROCK_PEOPLE }));
        // Unlike its neighbours, this entry ends with MONOBAT rather than repeating ROCK_PEOPLE.
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.BEAR_CAVE, EnemyType.MONOBAT }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MONOBAT, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MUSHROOM, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MUSHROOM_2, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.BEAR_CAVE, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.MONOBAT, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.MUSHROOM, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.MUSHROOM_2, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM_2, EnemyType.BEAR_CAVE, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BEAR_CAVE, EnemyType.MONOBAT, EnemyType.BEAR_CAVE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BEAR_CAVE, EnemyType.ROCK_PEOPLE, EnemyType.BEAR_CAVE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BEAR_CAVE, EnemyType.MUSHROOM, EnemyType.BEAR_CAVE }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BEAR_CAVE, EnemyType.MUSHROOM_2, EnemyType.BEAR_CAVE }));
        // The last three entries use three different types each.
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONOBAT, EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.ROCK_PEOPLE, EnemyType.MUSHROOM, EnemyType.MUSHROOM_2 }));
        appendAndReset2.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MUSHROOM, EnemyType.MUSHROOM_2, EnemyType.BEAR_CAVE }));
        // array is null only when n matched no case. The spawner is built fresh on every call and
        // reads GeneralParameter.current, which must be non-null here or this throws.
        if (array != null) {
            // The result of pick() is cast to EnemySpawnEntry and may be null, in which case
            // nothing is added to the enemy list.
            final EnemySpawnEntry entry = (EnemySpawnEntry)new EncounterSpawner(GeneralParameter.current.characterStatusManager, array, list, list2, appendAndReset2).pick();
            if (entry != null) {
                // Arrays.asList wraps the entry's enemyTypes array so that each of its types is
                // appended in order. For example, a three-enemy entry adds three elements.
                enemies.addAll(Arrays.asList(entry.enemyTypes));
                // Integer.MIN_VALUE marks a spawnLevel that is unset. Only an entry that carries
                // another value overwrites specialEnemyFormation; otherwise the earlier value
                // stays.
                if (entry.spawnLevel != Integer.MIN_VALUE) {
                    BattleParameter.instance.specialEnemyFormation = entry.spawnLevel;
                }
            }
        }
    }
}
