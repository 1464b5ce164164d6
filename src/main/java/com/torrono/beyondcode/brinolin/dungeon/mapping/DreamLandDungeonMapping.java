/*
 * Sets up one special dungeon mapping and answers the dungeon code's queries about it. The
 * constructor fills the inherited tileWeights table and this class's own layout, prop, encounter
 * and reward fields. Entering, exiting and returning home all pass control to
 * DungeonScene.instance.leaveDungeon, with DREAM_KINGDOM_THRONE as the target stage, and only
 * entry first reports a dungeon exit to GeneralParameter. setDifficulty appends a randomly chosen
 * enemy group to the shared BattleParameter.instance.enemies list, and the table it picks from
 * grows larger and stronger as averageLevel rises. rollReward asks InventoryParameter for an item
 * drawn over rewardItemTypes, while the enemy-name, item and count queries return null or 0.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CandyAppleProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.ChocoSticksProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate01BlueProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate01GreenProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate01WhiteProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Chocolate04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DoughnutProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.FountainChocoProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.FountainStrawberryProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.IceCreamProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MarshmallowProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.PopsicleProp;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * Every method this class overrides is final, so a subclass can change this mapping only through
 * its public fields. The constructor fills those fields, and any code holding the instance can
 * overwrite them afterwards.
 */
public class DreamLandDungeonMapping extends DungeonMappingAbstract {

    // Layout and encounter settings of this mapping, under its own names (set in the constructor).
    public boolean fixedEncounters;
    /**
     * The constructor sets the encounter rate to 75, the minimum steps to 30 with a step variance
     * of 10, and the minimum room size to 30 by 30. All of these are plain public ints.
     */
    public int baseEncounterRate, minEncounterSteps, stepVariance, roomMinWidth, roomMinHeight;
    /**
     * The only float setting, 0.55 after construction, so unlike the integer fields around it, it
     * can hold a fraction.
     */
    public float spawnScale;
    /**
     * Boxed Integer rather than int, so an element could be null. The constructor fills all six
     * slots with 0 through 5 in order.
     */
    public Integer[] tileVariants;
    /**
     * Spawn weights and count bounds for dirt, patches and props. propMinCount and propMaxCount
     * are both 8, so a range from one to the other holds only that value.
     */
    public int dirtSpawnWeight, patchSpawnWeight, propSpawnWeight, propMinCount, propMaxCount, propRadius;
    /**
     * An integer chance, 35 after construction, kept apart from baseEncounterRate.
     */
    public int enemySpawnChance;
    // Event class name started on entry; null: none.
    public String defaultEvent;
    // Prop groups, as fully qualified prop class names.
    public String[] candyPropClasses, chocoBlobPropClasses, stickPropClasses, jelloPropClasses;
    // The pool rollReward draws its item from.
    public InventoryType[] rewardItemTypes;

    /**
     * Fills every field in a fixed order: encounter and room settings, then wall, door, dirt and
     * patch tile weights, then prop settings, the prop class groups and finally the reward pool.
     * Later steps do not read earlier ones, so the blocks can be reordered without changing the
     * result.
     */
    public DreamLandDungeonMapping() {
        // The tileWeights writes below assume the base constructor has already allocated that
        // array, with a slot for every index that tileIndexMap returns.
        super();

        this.fixedEncounters = true;
        this.baseEncounterRate = 75;
        this.minEncounterSteps = 30;
        this.stepVariance = 10;
        this.spawnScale = 0.55f;
        this.roomMinWidth = 30;
        this.roomMinHeight = 30;

        // Each weight goes into the slot that DungeonParameter.tileIndexMap gives for the tile
        // type. The map yields an Integer that is unboxed, so a tile type missing from the map
        // makes get return null and the unboxing throw NullPointerException. Top walls get 6,
        // bottom walls 4, side walls 5 and each corner 1.
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 6;
        // Set to 0 explicitly, which overwrites whatever the base constructor put in this slot.
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 4;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 5;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 5;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;
        // Placed among the wall weights but independent of them. Six variants, numbered 0 to 5.
        this.tileVariants = new Integer[] { 0, 1, 2, 3, 4, 5 };

        // Both door orientations get the same weight, 1.
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;

        // Walkable dirt floor gets 6, the same as the top wall. The unwalkable dirt pieces below
        // get 1, except the top and bottom edges, which get 2.
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 6;
        this.dirtSpawnWeight = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 2;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 2;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 1;

        // The patch spawn weight and every patch tile, including both corner sets _1 and _2, are
        // zeroed, so no patch slot keeps a value from the base class.
        this.patchSpawnWeight = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 0;
        this.tileWeights[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 0;

        // The prop spawn weight is 0, while the count bounds and propRadius are all 8. Each is set
        // on its own, and the constructor does not tie them together.
        this.propSpawnWeight = 0;
        this.propMinCount = 8;
        this.propMaxCount = 8;
        this.propRadius = 8;
        // defaultEvent is set to null on the next line along with this chance, so a newly built
        // mapping has no entry event.
        this.enemySpawnChance = 35;
        this.defaultEvent = null;

        // Each name comes from a class literal, so the compiler checks that every one of these
        // eight candy prop classes exists.
        this.candyPropClasses = new String[]{
                DoughnutProp.class.getName(),
                Chocolate02Prop.class.getName(),
                Chocolate03Prop.class.getName(),
                Chocolate04Prop.class.getName(),
                FountainChocoProp.class.getName(),
                FountainStrawberryProp.class.getName(),
                MarshmallowProp.class.getName(),
                IceCreamProp.class.getName()
        };
        // Three chocolate blob props in blue, green and white, named the same way as the candy
        // group.
        this.chocoBlobPropClasses = new String[]{
                Chocolate01BlueProp.class.getName(),
                Chocolate01GreenProp.class.getName(),
                Chocolate01WhiteProp.class.getName()
        };
        // Three stick-shaped props, also taken from class literals.
        this.stickPropClasses = new String[]{
                PopsicleProp.class.getName(),
                CandyAppleProp.class.getName(),
                ChocoSticksProp.class.getName()
        };
        // The one entry is a string literal, not a class reference, so renaming that class leaves
        // this string unchanged.
        this.jelloPropClasses = new String[]{
                "com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.JelloProp"
        };
        // Seven item types. rollReward reads this field on each call, so assigning a new array
        // after construction changes later rewards without touching rollReward.
        this.rewardItemTypes = new InventoryType[] {
                InventoryType.ITEM_DR_FreshWater,
                InventoryType.ITEM_FD_RoyalJelly,
                InventoryType.ITEM_FD_MeatRaw,
                InventoryType.ITEM_FD_Honey,
                InventoryType.ITEM_PT_Antidote,
                InventoryType.ITEM_BM_BombPoisonSmall,
                InventoryType.ITEM_PT_ElixirHelix
        };
    }

    /**
     * Entering does not keep the player here. It records a dungeon exit through GeneralParameter
     * and then leaves straight away for the DREAM_KINGDOM_THRONE stage.
     */
    @Override
    public final void onEnter() {
        // Runs before leaveDungeon. onExit and returnToHome skip this call.
        GeneralParameter.instance.onDungeonExit(true);
        // Passes true as the third argument, where onExit and returnToHome pass false. The second
        // argument is null in all three methods.
        DungeonScene.instance.leaveDungeon(StageType.DREAM_KINGDOM_THRONE, null, true);
    }

    /**
     * Same target stage as onEnter, but without the GeneralParameter call and with false as the
     * third argument.
     */
    @Override
    public final void onExit() {
        DungeonScene.instance.leaveDungeon(StageType.DREAM_KINGDOM_THRONE, null, false);
    }

    /**
     * Has the same effect as onExit: returning home from this mapping leads to
     * DREAM_KINGDOM_THRONE.
     */
    @Override
    public final void returnToHome() {
        DungeonScene.instance.leaveDungeon(StageType.DREAM_KINGDOM_THRONE, null, false);
    }

    /**
     * Picks a band from averageLevel: 1 or below, 2 to 3, 4 to 7, exactly 8, and 9 to 10. It only
     * appends to BattleParameter.instance.enemies and never clears it, so anything already in the
     * list stays ahead of the new group. Above 10 no branch matches and nothing is added.
     */
    @Override
    public final void setDifficulty(int averageLevel) {

        // flag and cap are the lower and upper bounds handed to randomInt. Every branch assigns
        // both before the draw, so these zeros are only starting values.
        int flag = 0;
        int cap = 0;

        // picks a random enemy group for the battle, stronger groups at higher levels
        ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
        // Band for averageLevel 1 or below, including 0 and negative values. Labels 0 to 8 each
        // give one or two of GUMMY_BEAR, MUFFIN_DOG and SNAIL_ROLL, and no group here has three.
        if (averageLevel <= 1) {

            flag = 0;
            cap = 8;

            // The switch has no default, so a drawn value that matches no case label adds nothing.
            // For example, a draw of 3 appends two MUFFIN_DOG.
            switch(CommonUtils.randomInt(flag,cap)) {
                case 0: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 1: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 2: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 3: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 4: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 5: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 6: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 7: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 8: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
            }
        }
        else if (averageLevel <= 3) {

            // Band for levels 2 and 3. Labels 0 to 8 repeat the first band's groups, and labels 9
            // to 18 add three-enemy groups, so 10 of the 19 labels give three enemies.
            flag = 0;
            cap = 18;

            switch(CommonUtils.randomInt(flag,cap)) {
                case 0: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 1: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 2: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 3: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 4: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 5: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 6: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 7: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 8: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                // First three-enemy group. Every label from here to 18 adds three entries.
                case 9: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 10: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 11: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                // Entries are appended in the order written, so this group leaves GUMMY_BEAR,
                // MUFFIN_DOG, GUMMY_BEAR in that order at the end of the list.
                case 12: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 13: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 14: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 15: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 16: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 17: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 18: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
            }
        }
        else if (averageLevel <= 7) {

            // Band for levels 4 to 7, with no single enemies. Labels 0 to 5 are pairs, 6 to 15 are
            // triples, and 16 to 21 repeat the pairs of 0 to 5 in the same order. That gives each
            // pair two labels, so 12 of the 22 labels give two enemies.
            flag = 0;
            cap = 21;

            switch(CommonUtils.randomInt(flag,cap)) {
                case 0: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 1: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 2: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 3: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 4: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 5: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 6: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 7: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 8: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 9: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 10: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 11: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 12: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 13: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 14: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 15: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                // Repeats label 0 as a separate case. The 9-to-10 band gets the same effect by
                // stacking two labels on one body.
                case 16: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 17: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 18: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 19: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 20: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 21: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
            }
        }
        else if (averageLevel <= 8) {

            // Only level 8 reaches here, since 7 and below were taken above. This is the first
            // band with JAWBREAKER. Labels 0, 1, 17 and 18 give one or two JAWBREAKER alone; 2 to
            // 5 and 16 put a JAWBREAKER second of three; and 6 to 15 match the triples of the
            // 4-to-7 band. A draw of 18 appends two JAWBREAKER, the same as a draw of 1.
            flag = 0;
            cap = 18;

            switch(CommonUtils.randomInt(flag,cap)) {
                case 0: {
                    enemies.add(EnemyType.JAWBREAKER);
                    break;
                }
                case 1: {
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.JAWBREAKER);
                    break;
                }
                case 2: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 3: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 4: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 5: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 6: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 7: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 8: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 9: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 10: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 11: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 12: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 13: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 14: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 15: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 16: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 17: {
                    enemies.add(EnemyType.JAWBREAKER);
                    break;
                }
                case 18: {
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.JAWBREAKER);
                    break;
                }
            }
        }
        else if (averageLevel <= 10) {

            // Band for levels 9 and 10, the first with CHOCO_BROTHERS. Labels 17 to 21 are stacked
            // onto 0 to 4, so those five groups (every CHOCO_BROTHERS group and the JAWBREAKER
            // pair) have two labels each out of 22, while labels 5 to 16 have one each.
            flag = 0;
            cap = 21;

            switch(CommonUtils.randomInt(flag,cap)) {
                // Two labels share one body, so a draw of 0 or 17 both append a single
                // CHOCO_BROTHERS. This works only because no statement sits between the labels.
                case 0:
                case 17: {
                    enemies.add(EnemyType.CHOCO_BROTHERS);
                    break;
                }
                case 1:
                case 18: {
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.JAWBREAKER);
                    break;
                }
                // For example, a draw of 19 runs the same body as 2 and appends GUMMY_BEAR, then
                // CHOCO_BROTHERS.
                case 2:
                case 19: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.CHOCO_BROTHERS);
                    break;
                }
                case 3:
                case 20: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.CHOCO_BROTHERS);
                    break;
                }
                case 4:
                case 21: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.CHOCO_BROTHERS);
                    break;
                }
                // From here to 16 each label has its own body, and every one is a three-enemy
                // group. Labels 5 to 8 and 16 include a JAWBREAKER.
                case 5: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 6: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 7: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 8: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 9: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 10: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    break;
                }
                case 11: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 12: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 13: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    break;
                }
                case 14: {
                    enemies.add(EnemyType.SNAIL_ROLL);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 15: {
                    enemies.add(EnemyType.GUMMY_BEAR);
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
                case 16: {
                    enemies.add(EnemyType.MUFFIN_DOG);
                    enemies.add(EnemyType.JAWBREAKER);
                    enemies.add(EnemyType.SNAIL_ROLL);
                    break;
                }
            }
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffect() {
        // Returns a constant, so this dungeon reports NORMAL weather on every call.
        return WeatherEffectType.NORMAL;
    }

    /**
     * A new value is drawn on each call, so two calls can differ. Dividing by 10f rather than 10
     * keeps the tenths: a draw of 187 gives 18.7, where integer division would give 18.
     */
    @Override
    public final float getSpawnRate() {
        // random value between 12.0 and 25.0
        return CommonUtils.randomInt(120,250) / 10f;
    }

    @Override
    public final int getMultiplier() {
        // Reads entry 89 of EventParameter.instance.questStatusList on each call. The result
        // switches from 5 to 10 as soon as that entry reports completed, without rebuilding this
        // mapping.
        return EventParameter.instance.questStatusList.get(89).isCompleted()
                ? 10
                : 5;
    }

    @Override
    public final boolean isDark() {
        // Returns a constant: this mapping is never dark.
        return false;
    }

    @Override
    public final String getName() {
        // Returns a fixed asset path under music/, the same literal on every call.
        return "music/wagon_wheel_electronic.ogg";
    }

    @Override
    public final String getDescription() {
        // Returns a fixed asset path under effect/.
        return "effect/footsteps_03.ogg";
    }

    @Override
    public final String[] getEnemyNames() {
        // Callers must handle null here. Enemy groups for this mapping are chosen in
        // setDifficulty.
        return null;
    }

    @Override
    public final InventoryItem getCommonItem() {
        // Returns null, like the uncommon and rare queries below, so callers must handle a missing
        // item from all three.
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

    /**
     * Does not use playerPL. Every call passes the same fixed numbers and two false flags to
     * createRandomItem along with rewardItemTypes, so the player's proficiency does not affect the
     * result.
     */
    @Override
    public final InventoryItem rollReward(InventoryCombination.ProficiencyLevel playerPL) {

        return InventoryParameter.instance.createRandomItem(
                700,300,3,5,false,false,rewardItemTypes
        );

    }

    @Override
    public final int getEnemyCount(int playerPL) {
        // The enemy, boss and NPC counts are all 0, whatever playerPL is.
        return 0;
    }

    @Override
    public final int getBossCount(int playerPL) {
        return 0;
    }

    @Override
    public final int getNpcCount(int playerPL) {
        return 0;
    }

    @Override
    public final String getTitle() {
        // Returns a fixed asset path under effect/.
        return "effect/lava_bubble.ogg";
    }

    @Override
    public final Color getColor() {
        // Builds a new Color from three fixed float components on each call, so a caller that
        // changes the returned object does not affect later calls.
        return new Color(0.5764706f,0.28235295f,0.18431373f);
    }

    @Override
    public final boolean isSpecial() {
        // Returns a constant: this mapping always reports itself as special.
        return true;
    }

    @Override
    public final int getLevelCount() {
        // Fixed at one level.
        return 1;
    }
}
