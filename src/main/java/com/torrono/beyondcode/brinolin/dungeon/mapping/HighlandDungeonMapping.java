/*
 * Configures one dungeon type: the constructor fills inherited generation settings, tile counts
 * per TileType and prop class-name lists, and the overrides answer the parent's queries with
 * constants or random draws. The getters return audio asset paths, a color, weather, per-floor
 * counts and random loot items. setDifficulty builds single, pair and triple enemy formations,
 * hands them with a level-dependent int array to EncounterSpawner, and appends the chosen
 * formation to the shared BattleParameter enemy list. onEnter calls the save state's dungeon-exit
 * hook and then the scene's leaveDungeon with the highland clearing stage.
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
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bird01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Bush03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BushFlowerPinkProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BushWildBerryProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CometCrystalProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DeadBush05Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.FallingLeavesHighlandProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom06Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.MushroomRingProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RockClayMineral;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub05Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.TreeStump02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.TreeStump03Prop;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Every override here is final, so a subclass can change only the constructor-set fields, not
 * these answers.
 */
public class HighlandDungeonMapping extends DungeonMappingAbstract {
	// ===========================================================
	// Constructors
	// ===========================================================

	public HighlandDungeonMapping() {
		// These generation settings are assigned as plain values over whatever the parent set;
		// nothing here checks them against each other.
		this.minCount = 75;
		this.maxCount = 40;
		this.minDistance = 10;
		this.spawnChance = 0.55f;

		this.maxDistance = 30;
		this.stepCount = 30;

		// Each count goes into the slot that tileIndexMap gives for its TileType, so the map must
		// hold an index for every type used below; a missing entry would leave null to unbox and
		// throw a NullPointerException.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 7;
		// Zero is written explicitly, replacing any earlier value in that slot.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 0;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 4;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 4;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 4;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;

		// Seven consecutive indices, 0 through 6.
		this.commonItems = new Integer[] { 0, 1, 2, 3, 4, 5, 6 };

		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 8;

		this.wallMultiplier = 1;

		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 3;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 3;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 3;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 3;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 1;

		this.walkableMultiplier = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 7;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;

		this.capacity = -1;
		// Chained assignment runs right to left: playerCount gets 8 first, then width and depth
		// receive that same 8.
		this.depth = this.width = this.playerCount = 8;

		// Prop lists hold Class.getName() strings; for classes nested in PropTypes these are
		// binary names with a dollar sign between PropTypes and the prop name, so any lookup by
		// name must use that form.
		this.uncommonItemNames = new String[] { FallingLeavesHighlandProp.class.getName() };
		this.rareItemNames = new String[] { DeadBush05Prop.class.getName(), Bird01Prop.class.getName(),
				Shrub01Prop.class.getName(), Shrub02Prop.class.getName(), Shrub03Prop.class.getName(),
				Shrub04Prop.class.getName(), Shrub05Prop.class.getName(), Bush01Prop.class.getName(),
				Bush02Prop.class.getName(), Bush03Prop.class.getName() };

		// enemyNames and bossNames are prop class lists, not EnemyType values; the battle enemies
		// themselves come from setDifficulty.
		this.enemyNames = new String[] { Mushroom06Prop.class.getName(), BushFlowerPinkProp.class.getName(),
				RockClayMineral.class.getName(), BushWildBerryProp.class.getName() };
		this.bossNames = new String[] { CometCrystalProp.class.getName(), MushroomRingProp.class.getName(),
				TreeStump02Prop.class.getName(), TreeStump03Prop.class.getName() };
		// No NPC prop classes are given for this mapping.
		this.npcNames = null;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final float getSpawnRate() {
		// Draws an integer from CommonUtils.randomInt and divides it by 10 as a float, giving one
		// decimal place: a draw of 173 yields 17.3, and the bounds 120 and 250 map to 12.0 and
		// 25.0.
		return CommonUtils.randomInt(120, 250) / 10f;
	}

	@Override
	public final Color getColor() {
		// A new Color is built on each call from red, green and blue components, so changes to one
		// returned instance don't reach later calls.
		return new Color(0.011764706f, 0.1882353f, 0.12941177f);
	}

	@Override
	public final String getName() {
		// The value is an audio asset path under music/, not display text.
		return "music/crowd_hammer.ogg";
	}

	@Override
	public final String getTitle() {
		// Returns a sound-effect path, not display text.
		return "effect/water_flow.ogg";
	}
	
	@Override
	public final String getDescription() {
		// Also a sound-effect path rather than text.
		return "effect/footsteps_04.ogg";
	}
	
	@Override
	public final String[] getEnemyNames() {
		// A new three-element array of effect paths is built on each call, so a caller can modify
		// it without touching later results.
		return new String[] { "effect/bird_chirp01.ogg", 
				"effect/bird_chirp02.ogg", 
				"effect/bird_chirp03.ogg"
			};
	}

	/**
	 * The weather, level count, multiplier and darkness answers below are constants, independent
	 * of floor or difficulty.
	 */
	@Override
	public final WeatherEffectType getWeatherEffect() {
		return WeatherEffectType.MIST_2;
	}

	@Override
	public final int getLevelCount() {
		return 55;
	}

	@Override
	public final int getMultiplier() {
		return 6;
	}

	@Override
	public final boolean isDark() {
		return false;
	}

	@Override
	public final int getEnemyCount(final int pFloor) {
		// Grows linearly with the floor: floor 0 gives 20 and floor 3 gives 35, while a negative
		// floor shrinks it, so floor -4 gives 0.
		return 20 + (5 * pFloor);
	}

	@Override
	public final InventoryItem getRareItem() {
		// Each case builds a fresh single item (last argument 1); a draw outside 0..3 matches no
		// case and reaches the null return, so callers must handle null.
		switch (CommonUtils.randomInt(0, 3)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_AC_RingAirLesser, 100, 1);
			case 1:
				return new InventoryItem(InventoryType.ITEM_AC_RingTurquoise, 100, 1);
			case 2:
				return new InventoryItem(InventoryType.ITEM_IN_AirStone1, 100, 1);
			case 3:
				return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
		}

		return null;
	}

	@Override
	public final int getBossCount(final int pFloor) {
		// Each floor adds 3: floor 0 gives 4 and floor 2 gives 10.
		return 4 + (3 * pFloor);
	}

	@Override
	public final int getNpcCount(final int pFloor) {
		// Each floor adds 2: floor 0 gives 2 and floor 3 gives 8.
		return 2 + (2 * pFloor);
	}

	@Override
	public final InventoryItem getUncommonItem() {
		// The quantity is drawn separately from the item choice: the turquoise entry takes its
		// count from randomInt(4, 6), the copper ring from randomInt(1, 2).
		switch (CommonUtils.randomInt(0, 1)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_GM_Turquoise, 100, CommonUtils.randomInt(4, 6));
			case 1:
				return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1, 2));
		}

		// Reached only when the draw matches neither case.
		return null;
	}

	@Override
	public final InventoryItem getCommonItem() {
		// All six item types share the same quantity draw randomInt(5, 8); the switch only picks
		// the type, and a draw outside 0..5 reaches the null return.
		switch (CommonUtils.randomInt(0, 5)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_IN_ClawBlueBird, 100, CommonUtils.randomInt(5, 8));
			case 1:
				return new InventoryItem(InventoryType.ITEM_IN_HairOily, 100, CommonUtils.randomInt(5, 8));
			case 2:
				return new InventoryItem(InventoryType.ITEM_IN_HornStomperCliff, 100, CommonUtils.randomInt(5, 8));
			case 3:
				return new InventoryItem(InventoryType.ITEM_IN_SeedEyeFlower, 100, CommonUtils.randomInt(5, 8));
			case 4:
				return new InventoryItem(InventoryType.ITEM_IN_JellyFade, 100, CommonUtils.randomInt(5, 8));
			case 5:
				return new InventoryItem(InventoryType.ITEM_FD_FruitSimian, 100, CommonUtils.randomInt(5, 8));
		}

		return null;
	}

	@Override
	public final boolean isSpecial() {
		// A constant true for this mapping.
		return true;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final void onEnter() {
		// Entering runs the exit sequence at once: the current save-state hook is called first,
		// then the scene's leaveDungeon with the highland clearing stage, null and true.
		GeneralParameter.current.onDungeonExit(true);
		DungeonScene.instance.leaveDungeon(StageType.HIGHLAND_CLEARING, null, true);
	}

	@Override
	public final void onExit() {
	}

	@Override
	public final void setDifficulty(final int pLevel) {
		// This is the live shared list, not a copy: the chosen formation is appended to it below,
		// and existing entries are not cleared here.
		final ArrayList<EnemyType> aEnemies = BattleParameter.instance.enemies;

		final int[] aDifficultySettings;

		// Levels 3, 4 and 5 share one setting; from level 0 upward the first value falls 200, 100,
		// 50, 10 and the third rises 0, 50, 150, 500.
		switch (pLevel) {
			case 0:
				aDifficultySettings = new int[] { 200, 600, 0 };
				break;
			case 1:
				aDifficultySettings = new int[] { 100, 300, 50 };
				break;
			case 2:
				aDifficultySettings = new int[] { 50, 300, 150 };
				break;
			case 3:
				aDifficultySettings = new int[] { 10, 200, 500 };
				break;
			case 4:
				aDifficultySettings = new int[] { 10, 200, 500 };
				break;
			case 5:
				aDifficultySettings = new int[] { 10, 200, 500 };
				break;
			default:
				// Any other level, negatives included, leaves the settings null, which skips
				// spawning below and leaves the enemy list untouched.
				aDifficultySettings = null;
				break;
		}

		// Three fresh lists, rebuilt on every call.
		final ArrayList<EnemySpawnEntry> aGrade1Spawnings = new ArrayList<EnemySpawnEntry>(),
				aGrade2Spawnings = new ArrayList<EnemySpawnEntry>(), aGrade3Spawnings = new ArrayList<EnemySpawnEntry>();

		// Grade 1 is each of the five enemy types alone.
		aGrade1Spawnings.add(new EnemySpawnEntry(EnemyType.BLUE_BIRD));
		aGrade1Spawnings.add(new EnemySpawnEntry(EnemyType.MONKEY));
		aGrade1Spawnings.add(new EnemySpawnEntry(EnemyType.STOMPER_CLIFF));
		aGrade1Spawnings.add(new EnemySpawnEntry(EnemyType.EYE_FLOWER));
		aGrade1Spawnings.add(new EnemySpawnEntry(EnemyType.JELLY_GHOST));

		// Grade 2 lists every unordered pair of the five types with repeats: 5 same-type pairs
		// plus 10 mixed pairs make 15, each written once with the type that comes earlier in the
		// grade 1 order first.
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.BLUE_BIRD }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.MONKEY }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.STOMPER_CLIFF }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.EYE_FLOWER }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.JELLY_GHOST }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.MONKEY }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.STOMPER_CLIFF }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.EYE_FLOWER }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.JELLY_GHOST }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.STOMPER_CLIFF }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.EYE_FLOWER }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.JELLY_GHOST }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.EYE_FLOWER }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.JELLY_GHOST }));
		aGrade2Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.JELLY_GHOST }));

		// Grade 3 first covers all 25 patterns of the form outer, middle, outer for every outer
		// and middle type, grouped by outer type in grade 1 order; the same-type triples appear
		// where middle equals outer.
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.BLUE_BIRD, EnemyType.BLUE_BIRD }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.MONKEY, EnemyType.BLUE_BIRD }));
		aGrade3Spawnings.add(new EnemySpawnEntry(
				new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.STOMPER_CLIFF, EnemyType.BLUE_BIRD }));
		aGrade3Spawnings.add(
				new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.EYE_FLOWER, EnemyType.BLUE_BIRD }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.JELLY_GHOST, EnemyType.BLUE_BIRD }));

		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.BLUE_BIRD, EnemyType.MONKEY }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.MONKEY, EnemyType.MONKEY }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.STOMPER_CLIFF, EnemyType.MONKEY }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.EYE_FLOWER, EnemyType.MONKEY }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.JELLY_GHOST, EnemyType.MONKEY }));

		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.BLUE_BIRD, EnemyType.STOMPER_CLIFF }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.MONKEY, EnemyType.STOMPER_CLIFF }));
		aGrade3Spawnings.add(
				new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.STOMPER_CLIFF, EnemyType.STOMPER_CLIFF }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.EYE_FLOWER, EnemyType.STOMPER_CLIFF }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.JELLY_GHOST, EnemyType.STOMPER_CLIFF }));

		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.BLUE_BIRD, EnemyType.EYE_FLOWER }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.MONKEY, EnemyType.EYE_FLOWER }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.STOMPER_CLIFF, EnemyType.EYE_FLOWER }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.EYE_FLOWER, EnemyType.EYE_FLOWER }));
		aGrade3Spawnings.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.EYE_FLOWER, EnemyType.JELLY_GHOST, EnemyType.EYE_FLOWER }));

		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.BLUE_BIRD, EnemyType.JELLY_GHOST }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.MONKEY, EnemyType.JELLY_GHOST }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.STOMPER_CLIFF, EnemyType.JELLY_GHOST }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.EYE_FLOWER, EnemyType.JELLY_GHOST }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.JELLY_GHOST, EnemyType.JELLY_GHOST, EnemyType.JELLY_GHOST }));

		// Three extra mixed triples each take three types in a row from the grade 1 order,
		// shifting by one each time, which brings grade 3 to 28 entries.
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.BLUE_BIRD, EnemyType.MONKEY, EnemyType.STOMPER_CLIFF }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.MONKEY, EnemyType.STOMPER_CLIFF, EnemyType.EYE_FLOWER }));
		aGrade3Spawnings
				.add(new EnemySpawnEntry(new EnemyType[] { EnemyType.STOMPER_CLIFF, EnemyType.EYE_FLOWER, EnemyType.JELLY_GHOST }));

		if (aDifficultySettings != null) {
			// Built from the current character status manager, the difficulty array and the three
			// grade lists; how these weigh into the pick is decided inside EncounterSpawner.
			final EncounterSpawner aEncounterSpawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager,
					aDifficultySettings, aGrade1Spawnings, aGrade2Spawnings, aGrade3Spawnings);

			final EnemySpawnEntry aSelectedSpawn = aEncounterSpawner.spawn();

			// spawn() may yield null, in which case no enemies are added and the formation setting
			// is left alone.
			if (aSelectedSpawn != null) {
				// Arrays.asList keeps the formation's order, so a triple such as STOMPER_CLIFF,
				// EYE_FLOWER, STOMPER_CLIFF lands in that order after any existing entries.
				aEnemies.addAll(Arrays.asList(aSelectedSpawn.enemyTypes));

				// A spawnLevel of Integer.MIN_VALUE is treated as absent, so specialEnemyFormation
				// is written only when the entry carries another value and otherwise keeps its
				// earlier value.
				if (aSelectedSpawn.spawnLevel != Integer.MIN_VALUE)
					BattleParameter.instance.specialEnemyFormation = aSelectedSpawn.spawnLevel;
			}
		}
	}
}
