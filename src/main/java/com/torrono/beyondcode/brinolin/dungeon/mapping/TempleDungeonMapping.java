/*
 * Configures one dungeon layout for the generator and battle code. The constructor fills inherited
 * settings (grid size, per-tile counts, pools of prop class names, player count), and the
 * overridden getters supply per-level counts, random loot rolls, audio asset paths and fixed
 * flags. setDifficulty reads the current character's food statuses to set two extra weights,
 * builds five tiered lists of enemy groups, and passes both to an EncounterSpawner whose chosen
 * group is appended to the battle's enemy list. The class keeps no fields of its own beyond the
 * inherited ones; shared state is reached only through BattleParameter.instance,
 * GeneralParameter.current and DungeonScene.instance.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bird01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.ButterflyBlueProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.ButterflyOrangeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CoalStoneProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GlowStoneProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GoldIdolProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.GrassProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Hole01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.NettleProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RedSpruceProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin05Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Ruin06Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RuinWide01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.VineProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.WaterPoolGrassProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Every override here is final, so a subclass can add members but cannot change this layout's
 * counts, loot tables or enemy tiers.
 */
public class TempleDungeonMapping extends DungeonMappingAbstract {
    /**
     * Only assigns inherited fields and reads DungeonParameter.tileIndexMap; no character or
     * battle state is touched, so the mapping can be built before any dungeon is running.
     */
    public TempleDungeonMapping(){
        this.width = 8;
        this.depth = 8;
        this.capacity = -1;
        this.minCount = 90;
        this.maxCount = 30;
        this.stepCount = 30;
        this.minDistance = 20;
        this.maxDistance = 35;

        this.wallMultiplier = 1;
        this.walkableMultiplier = 1;

        this.spawnChance = 0.55f;

        // Each TileType is turned into an array slot through tileIndexMap, so every type named
        // below must map to an index that lies within tileCounts. Types not assigned here keep
        // whatever value the base class gave them.
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 9;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 6;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 6;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;

        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;

        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 5;

        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 3;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 2;

        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 4;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 2;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
        this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;

        // Pools hold fully qualified class names built from class literals, so renaming or moving
        // a prop class keeps these strings in step at compile time instead of silently breaking.
        this.rareItemNames = new String[]{
                Ruin01Prop.class.getName(),
                Ruin02Prop.class.getName(),
                Ruin03Prop.class.getName(),
                Ruin04Prop.class.getName(),
                Ruin05Prop.class.getName(),
                GrassProp.class.getName(),
                Bird01Prop.class.getName(),
                Hole01Prop.class.getName(),
                ButterflyOrangeProp.class.getName(),
                ButterflyBlueProp.class.getName(),
                Bush01Prop.class.getName(),
                Bush03Prop.class.getName(),
        };
        // This field lists prop classes; getEnemyNames below is a separate override that returns
        // audio paths and does not read this array.
        this.enemyNames = new String[] {
                Ruin06Prop.class.getName(),
                GlowStoneProp.class.getName(),
                NettleProp.class.getName(),
                CoalStoneProp.class.getName(),
                VineProp.class.getName(),
        };
        this.bossNames = new String[]{
                RedSpruceProp.class.getName(),
                WaterPoolGrassProp.class.getName(),
        };
        this.npcNames = new String[]{
                GoldIdolProp.class.getName(),
                RuinWide01Prop.class.getName(),
        };
        this.commonItems = new Integer[] { 0, 1, 5, 6, 7, 8 };
        this.playerCount = 8;
    }

    @Override
    public final float getSpawnRate() {
        // The cast to float before dividing keeps the tenths: a draw of 187 gives 18.7, and draws
        // of 120 and 250 give 12.0 and 25.0.
        return ((float)(CommonUtils.randomInt(120, 250))) / 10;
    }

    @Override
    public final String[] getEnemyNames() {
        // A new array is built on each call, so a caller that changes the returned array does not
        // affect later calls.
        return new String[]{
                "effect/bird_chirp01.ogg",
                "effect/bird_chirp02.ogg",
                "effect/bird_chirp03.ogg",
        };
    }

    @Override
    public final Color getColor() {
        return Color.b;
    }

    @Override
    public final String getName() {
        // The value handed back is a music asset path.
        return "music/the_complex.ogg";
    }

    @Override
    public final int getLevelCount() {
        // setDifficulty assigns data for levels 0 through 5, which matches this count of six.
        return 6;
    }

    @Override
    public final int getEnemyCount(int level) {
        // Grows by five per level from a base of 40: level 0 gives 40, level 3 gives 55, level 5
        // gives 65.
        return (level * 5) + 40;
    }

    @Override
    public final InventoryItem getCommonItem() {
        // Each case builds a new item with the same second argument of 100 and a randomly drawn
        // amount; only the sword case draws from a smaller range of 3 to 4.
        switch(CommonUtils.randomInt(0, 5)){
            case 0: return new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 100, CommonUtils.randomInt(5, 8));
            case 1: return new InventoryItem(InventoryType.ITEM_WP_NotchedSword, 100, CommonUtils.randomInt(3, 4));
            case 2: return new InventoryItem(InventoryType.ITEM_IN_Feather, 100, CommonUtils.randomInt(5, 8));
            case 3: return new InventoryItem(InventoryType.ITEM_IN_Stinger, 100, CommonUtils.randomInt(5, 8));
            case 4: return new InventoryItem(InventoryType.ITEM_IN_PoisonVial, 100, CommonUtils.randomInt(5, 8));
            case 5: return new InventoryItem(InventoryType.ITEM_GM_FocusStone, 100, CommonUtils.randomInt(5, 8));
        }
        // Reached only if the draw falls outside 0 to 5, so callers should be ready for a null
        // item.
        return null;
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        // No weather is set for this mapping; callers must handle the null.
        return null;
    }

    @Override
    public final String getDescription() {
        // Like getTitle and getName, this returns an audio asset path.
        return "effect/footsteps_01.ogg";
    }

    @Override
    public final int getMultiplier() {
        return 6;
    }

    @Override
    public final int getBossCount(int level) {
        // Same slope as getEnemyCount with a base of 4: level 3 gives 19.
        return (level * 5) + 4;
    }

    @Override
    public final int getNpcCount(int level) {
        // Base of 2 with the same slope of five per level: level 0 gives 2, level 3 gives 17.
        return (level * 5) + 2;
    }

    @Override
    public final InventoryItem getRareItem() {
        // Unlike the common and uncommon rolls, this always yields the same single item with an
        // amount of 1.
        return new InventoryItem(InventoryType.ITEM_AC_RingFireLesser, 100, 1);
    }

    @Override
    public final InventoryItem getUncommonItem() {
        // Three equally listed choices, each with an amount of 1 or 2; any draw outside 0 to 2
        // falls through to null.
        switch(CommonUtils.randomInt(0, 2)){
            case 0: return new InventoryItem(InventoryType.ITEM_GM_Garnet, 100, CommonUtils.randomInt(1, 2));
            case 1: return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1, 2));
            case 2: return new InventoryItem(InventoryType.ITEM_IN_NuggetGoldSmall, 100, CommonUtils.randomInt(1, 2));
        }
        return null;
    }

    @Override
    public final String getTitle() {
        return "effect/water_flow.ogg";
    }

    @Override
    public final boolean isSpecial() {
        return true;
    }

    @Override
    public final boolean isDark() {
        return false;
    }

    @Override
    public final void onEnter() {
        // Entering hands control straight to leaveDungeon with CHAMBER as the target stage, a null
        // second argument and true as the third.
        DungeonScene.instance.leaveDungeon(StageType.CHAMBER, null, true);
    }

    /**
     * onEnter sets up no state of this class, so there is nothing here to release on exit.
     */
    @Override
    public final void onExit() {

    }

    @Override
    public final void setDifficulty(int level) {
        // Picked enemies are appended to this shared list without clearing it, so any entries
        // already in it stay in front of the new ones.
        ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
        ActorStatusManager manager = GeneralParameter.current.characterStatusManager;
        int numRand = 0;
        int strongNumRand = 0;

        int[] data = null;
        // Royal Jelly sets both weights (1000 and 2000), while Honey alone sets only the second;
        // with neither status both stay 0.
        if(manager.hasStatusFromInventory(InventoryType.ITEM_FD_RoyalJelly)){
            numRand = 1000;
        }
        if(manager.hasStatusFromInventory(InventoryType.ITEM_FD_RoyalJelly) ||
                manager.hasStatusFromInventory(InventoryType.ITEM_FD_Honey)){
            strongNumRand = 2000;
        }

        // Five values are passed to the spawner: three fixed by level band followed by the two
        // food weights. For example, level 2 with only Honey gives {50, 300, 150, 0, 2000}. A
        // level outside 0 to 5 leaves data null, and the spawn step at the end is skipped.
        switch(level){
            case 5:
            case 4:
            case 3: data = new int[]{10, 200, 500, numRand, strongNumRand}; break;
            case 2:
            case 1: data = new int[]{50, 300, 150, numRand, strongNumRand}; break;
            case 0: data = new int[]{200, 600, 0, numRand, strongNumRand}; break;
        }

        // appendAndReset adds the entry to the given list and starts the next one
        ArrayList<EnemySpawnEntry> size1 = new ArrayList<>();
        // The first tier holds single enemies; all seven entries here use the one-type
        // constructor.
        size1.add(new EnemySpawnEntry(EnemyType.STINGER));
        size1.add(new EnemySpawnEntry(EnemyType.SHRIEKER));
        size1.add(new EnemySpawnEntry(EnemyType.TRIBESMAN_1));
        size1.add(new EnemySpawnEntry(EnemyType.TRIBESMAN_2));
        size1.add(new EnemySpawnEntry(EnemyType.TRIBESMAN_3));
        size1.add(new EnemySpawnEntry(EnemyType.TOTEM_1));
        size1.add(new EnemySpawnEntry(EnemyType.TOTEM_2));

        // The TOTEM_3 single passed here closes size1 rather than opening size2, so size1 ends
        // with eight singles and the returned list becomes the pair tier.
        ArrayList<EnemySpawnEntry> size2 = EffectHelper.appendAndReset(size1, new EnemySpawnEntry(EnemyType.TOTEM_3));
        // Pairs combine stingers, shriekers, tribesmen and totems, with same-type pairs listed for
        // every tribesman and totem variant.
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.STINGER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SHRIEKER, EnemyType.STINGER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_1}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_1}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.TOTEM_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TOTEM_1}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TOTEM_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TOTEM_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TOTEM_1}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TOTEM_3}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TOTEM_1}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TOTEM_2}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.STINGER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.SHRIEKER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.STINGER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.SHRIEKER}));
        size2.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.STINGER}));

        // The TOTEM_3 and SHRIEKER pair closes size2, and the returned list collects groups of
        // three.
        ArrayList<EnemySpawnEntry> size3 = EffectHelper.appendAndReset(size2, new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.SHRIEKER}));
        // Triples mix stingers and shriekers with totems, then list uniform and mirrored totem and
        // tribesman groups, then totems flanking a stinger or shrieker.
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.STINGER, EnemyType.STINGER}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.STINGER}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_1, EnemyType.STINGER}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_2, EnemyType.STINGER}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_3, EnemyType.STINGER}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_2, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_1, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.TOTEM_2, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.TOTEM_3, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_2, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.TOTEM_3, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.TOTEM_1, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.TOTEM_3, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.TOTEM_1, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.TOTEM_2, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_1, EnemyType.TRIBESMAN_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TRIBESMAN_3, EnemyType.TRIBESMAN_2, EnemyType.TRIBESMAN_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.STINGER, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.STINGER, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.SHRIEKER, EnemyType.TOTEM_1}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.SHRIEKER, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.STINGER, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.STINGER, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.SHRIEKER, EnemyType.TOTEM_2}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.SHRIEKER, EnemyType.TOTEM_3}));
        size3.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.STINGER, EnemyType.TOTEM_3}));

        // The last totem-shrieker triple closes size3; the returned fourth tier mixes one stinger
        // single, two pairs and a set of triples.
        ArrayList<EnemySpawnEntry> size4 = EffectHelper.appendAndReset(size3, new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.SHRIEKER, EnemyType.TOTEM_3}));
        // This tier repeats entries already present in size2 and size3, so those groups are on
        // offer in more than one tier.
        size4.add(new EnemySpawnEntry(EnemyType.STINGER));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SHRIEKER, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.STINGER, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_1, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_2, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.TOTEM_3, EnemyType.STINGER}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_1}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_2}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.SHRIEKER, EnemyType.TOTEM_3}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.STINGER, EnemyType.TOTEM_1}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_1, EnemyType.STINGER, EnemyType.TOTEM_2}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.STINGER, EnemyType.TOTEM_2}));
        size4.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_2, EnemyType.STINGER, EnemyType.TOTEM_3}));

        // Closing size4 with the totem-stinger triple leaves size5 for the queen entries; size5 is
        // never passed to appendAndReset, so it holds only the two entries added below.
        ArrayList<EnemySpawnEntry> size5 = EffectHelper.appendAndReset(size4, new EnemySpawnEntry(new EnemyType[]{EnemyType.TOTEM_3, EnemyType.STINGER, EnemyType.TOTEM_3}));
        size5.add(new EnemySpawnEntry(EnemyType.STINGER_QUEEN));
        size5.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.STINGER, EnemyType.STINGER_QUEEN}));

        // Only runs when the level matched a case above; otherwise no enemies are added and
        // specialEnemyFormation is left untouched.
        if(data != null){
            // The character status manager is passed along with the weights and all five tiers,
            // and the choice between tiers and entries is made inside EncounterSpawner.
            EncounterSpawner spawner = new EncounterSpawner(manager, data, size1, size2, size3, size4, size5);
            EnemySpawnEntry entry = spawner.selectEntry();
            // selectEntry may yield no entry, in which case the battle list is left unchanged.
            if(entry != null){
                // Enemies are appended in the order the entry's array lists them, so a {STINGER,
                // STINGER_QUEEN} entry adds the stinger first.
                enemies.addAll(Arrays.asList(entry.enemyTypes));
                // Integer.MIN_VALUE marks an entry with no formation; any other value overwrites
                // the battle's formation, while a marked entry leaves the previous value in place.
                if(entry.spawnLevel != Integer.MIN_VALUE){
                    BattleParameter.instance.specialEnemyFormation = entry.spawnLevel;
                }
            }
        }
    }
}
