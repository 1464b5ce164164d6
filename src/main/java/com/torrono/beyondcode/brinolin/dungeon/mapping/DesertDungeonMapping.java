/*
 * Configures a desert dungeon. The constructor fills inherited generation fields, per-tile-type
 * counts and arrays of prop class names. The overrides answer the dungeon's queries with fixed
 * values, audio paths, level-based formulas or random item rolls. setDifficulty turns a difficulty
 * level into three spawn values, builds single, double and triple enemy groups, and lets an
 * EncounterSpawner pick one. The chosen group's enemies are appended to the shared
 * BattleParameter.instance.enemies list. onEnter leaves the dungeon at once and picks the
 * destination stage from the desert's completion state.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintManager;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.AncientPottery01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.AncientPottery02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BlueOreProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Cactus01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Cactus02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Cactus03Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CactusFruitProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CometCrystalProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CowRibsProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CowSkullProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DesertBeetProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DesertRock01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DesertRock02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DesertRuinTall01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.DesertRuinWide01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SandDune01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SandDune02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub06Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Shrub07Prop;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class DesertDungeonMapping extends DungeonMappingAbstract {

	/**
	 * Only assigns inherited fields. Each tileCounts slot is found by looking up its TileType in
	 * DungeonParameter.tileIndices, so slots follow that index table rather than the enum order.
	 */
	public DesertDungeonMapping() {

		// Dungeon Generation Parameters.
		minDistance = 5;
		maxDistance = 30;
		minCount = 85;
		maxCount = 30;
		spawnChance = 0.30F;
		stepCount = 30;

		// The top wall slots are set here, ahead of the wall section: seven for the first top type
		// and two for the second.
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_TOP)] = 7;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_TOP_2)] = 2;

		// Wall sprites.
		wallMultiplier = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_BOTTOM)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_LEFT)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_RIGHT)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;

		commonItems = new Integer[] { 0, 1, 2, 3 };

		// Door sprites.
		tileCounts[DungeonParameter.tileIndices.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;

		// Walkable floor sprites.
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTFLOOR)] = 4;

		// Unwalkable dirt sprites.
		walkableMultiplier = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_CENTER)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_TOP)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_LEFT)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_RIGHT)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 2;

		// Dirt patch sprites.
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CENTER)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_TOP)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_BOTTOM)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_LEFT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_RIGHT)] = 2;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;

		// Misc.
		capacity = -1;
		depth = 20;
		width = 20;
		playerCount = 5;

		// Each entry is a fully qualified name from Class.getName(), so moving or renaming a prop
		// class changes the stored string. SandDune01Prop appears here and again in bossNames.
		rareItemNames = new String[] {
				Cactus01Prop.class.getName(),
				Cactus02Prop.class.getName(),
				Shrub06Prop.class.getName(),
				Shrub07Prop.class.getName(),
				DesertRock01Prop.class.getName(),
				DesertRock02Prop.class.getName(),
				SandDune01Prop.class.getName(),
				SandDune02Prop.class.getName()
		};

		// This field holds prop class names and is separate from the getEnemyNames() override,
		// which returns audio paths.
		enemyNames = new String[] {
				DesertBeetProp.class.getName(),
				CactusFruitProp.class.getName(),
				BlueOreProp.class.getName(),
				CowRibsProp.class.getName(),
				CowSkullProp.class.getName(),
		};

		bossNames = new String[] {
				CometCrystalProp.class.getName(),
				AncientPottery01Prop.class.getName(),
				AncientPottery02Prop.class.getName(),
				Shrub01Prop.class.getName(),
				Cactus03Prop.class.getName(),
				SandDune01Prop.class.getName(),
		};

		// Sized to exactly two and filled by index. A third name needs the length raised too, or
		// its assignment throws ArrayIndexOutOfBoundsException.
		npcNames = new String[2];
		npcNames[0] = DesertRuinWide01Prop.class.getName();
		npcNames[1] = DesertRuinTall01Prop.class.getName();

		// Holds a single entry, so the desert track is the only footprint type here.
		footPrintTypes = new FootPrintManager.FootPrintType[] {
				FootPrintManager.FootPrintType.TRACK_DESERT,
		};
	}

	@Override
	public final float getSpawnRate(){
		// Draws an integer from randomInt(120, 250) and divides it by the float 10.0F so one
		// decimal survives: a roll of 173 gives 17.3. Dividing by the int 10 would drop the
		// fraction.
		return CommonUtils.randomInt(120, 250) / 10.0F;
	}

	@Override
	public final String[] getEnemyNames() {
		// Builds a new two-element array of sound-effect paths on each call, so no array is shared
		// between callers.
		return new String[] {
			"effect/desert_wind.ogg",
			"effect/desert_vulture.ogg"
		};
	}

	@Override
	public final Color getColor() {
		// AndEngine's Color takes red, green and blue as fractions from 0 to 1. A new instance is
		// made on each call.
		return new Color(0.79607844F, 0.5294118F, 0.32156864F);
	}

	@Override
	public final String getName() {
		// Returns a music track path rather than a display name.
		return "music/willow_and_the_light.ogg";
	}

	@Override
	public final int getLevelCount() {
		return 48;
	}

	@Override
	public final int getEnemyCount(int level) {
		// Grows by five per level from a base of 125: level 1 gives 130 and level 48 gives 365.
		return 5 * level + 125;
	}

	@Override
	public final InventoryItem getCommonItem() {
		// Cases 0 through 5 each build one item, with 100 as the second argument and a random
		// amount as the third. The canteen draws its amount from 3..4 and the other five draw from
		// 5..8. A roll outside 0..5 falls through to the null return.
		switch(CommonUtils.randomInt(0, 5)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_DR_WaterCanteen, 100, CommonUtils.randomInt(3, 4));
			case 1:
				return new InventoryItem(InventoryType.ITEM_GM_GemOminous, 100, CommonUtils.randomInt(5, 8));
			case 2:
				return new InventoryItem(InventoryType.ITEM_IN_FierySac, 100, CommonUtils.randomInt(5, 8));
			case 3:
				return new InventoryItem(InventoryType.ITEM_IN_ThornPrickly, 100, CommonUtils.randomInt(5, 8));
			case 4:
				return new InventoryItem(InventoryType.ITEM_IN_PopseeBerry, 100, CommonUtils.randomInt(5, 8));
			case 5:
				return new InventoryItem(InventoryType.ITEM_IN_RustyScrap, 100, CommonUtils.randomInt(5, 8));
		}
		return null;
	}

	@Override
	public final WeatherEffectType getWeatherEffect() {
		return WeatherEffectType.NORMAL;
	}

	@Override
	public final String getDescription() {
		// Returns a footstep sound path.
		return "effect/footsteps_06.ogg";
	}

	@Override
	public final int getMultiplier() {
		return 6;
	}

	@Override
	public final int getBossCount(int level) {
		// Eight per level plus four: level 0 gives 4 and level 3 gives 28.
		return level * 8 + 4;
	}

	@Override
	public final int getNpcCount(int level) {
		// Two per level plus two: level 5 gives 12.
		return 2 * level + 2;
	}

	@Override
	public final InventoryItem getRareItem() {
		// The roll spans 0..3, so each of the four entries is one in four.
		switch (CommonUtils.randomInt(0, 3)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_AC_RingFireLesser, 100, 1);
			case 1:
				return new InventoryItem(InventoryType.ITEM_AC_RingAgate, 100, 1);
			case 2:
				return new InventoryItem(InventoryType.ITEM_IN_FireStone, 100, 1);
			case 3:
				return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
		}
		return null;
	}

	@Override
	public final InventoryItem getUncommonItem() {
		// Case 0 gives agate with an amount from 4..6, and case 1 gives one or two iron rings. Any
		// other roll returns null.
		switch (CommonUtils.randomInt(0, 1)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_GM_Agate, 100, CommonUtils.randomInt(4, 6));
			case 1:
				return new InventoryItem(InventoryType.ITEM_AC_RingIron, 100, CommonUtils.randomInt(1, 2));
		}
		return null;
	}

	@Override
	public final String getTitle() {
		// Returns a sound-effect path.
		return "effect/water_flow.ogg";
	}

	@Override
	public final boolean isSpecial() {
		// Returns true, whereas the Zalno Bex mapping returns false.
		return true;
	}

	@Override
	public final boolean isDark() {
		return false;
	}

	@Override
	public final void onEnter() {
		// Runs the exit bookkeeping on GeneralParameter first, then asks the scene to leave.
		GeneralParameter.instance.onDungeonExit(true);

		// Goes to the goblin clearing when isDungeonCompleted(false) is true, otherwise to the
		// puzzle clearing. The null and true arguments pass straight through to leaveDungeon.
		DungeonScene.instance.leaveDungeon(DungeonType.DESERT.isDungeonCompleted(false) ? StageType.DESERT_CLEARING_GOBLIN : StageType.DESERT_CLEARING_PUZZLE, null, true);
	}

	@Override
	public final void onExit() {
		// Do nothing.
	}

	@Override
	public final void setDifficulty(int difficulty) {
		 // This is a direct reference to the shared battle list, not a copy. The chosen group is
		 // appended, so entries already present remain.
		 ArrayList<EnemyType> battleEnemies = BattleParameter.instance.enemies;

			final int[] enemySpawningParams;
			final boolean isExpertMode;
			// Difficulties 0, 1 and 2 each get their own values, and 3 through 5 share the hardest
			// set; expert mode starts at 2. Across that range the first value falls from 200 to
			// 10, the second from 600 to 200, and the third rises from 0 to 500. Any other
			// difficulty leaves the values null, so the lists below are still built but nothing
			// spawns.
			switch(difficulty) {
				case 0:
					enemySpawningParams = new int[] { 200, 600, 0 };
					isExpertMode = false;
					break;
				case 1:
					enemySpawningParams = new int[] { 100, 300, 50 };
					isExpertMode = false;
					break;
				case 2:
					enemySpawningParams = new int[] { 50, 300, 150 };
					isExpertMode = true;
					break;
				case 3:
				case 4:
				case 5:
					enemySpawningParams = new int[] { 10, 200, 500 };
					isExpertMode = true;
					break;
				default:
					enemySpawningParams = null;
					isExpertMode = false;
			}

			// Lists the four single-enemy groups: sand devil, scorpion, cactus and goblin axe.
			ArrayList<EnemySpawnEntry> singles = new ArrayList<EnemySpawnEntry>();
			singles.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL));
			singles.add(new EnemySpawnEntry(EnemyType.SCORPION));
			singles.add(new EnemySpawnEntry(EnemyType.CACTUS));
			singles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE));

			// doubles starts as the list EffectHelper.appendAndReset returns for singles plus a
			// GOBLIN_SHAMAN entry, and then receives ten fixed pairs.
			ArrayList<EnemySpawnEntry> doubles = EffectHelper.appendAndReset(singles, new EnemySpawnEntry(EnemyType.GOBLIN_SHAMAN));
			doubles.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.SAND_DEVIL));
			doubles.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.CACTUS));
			doubles.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.SCORPION));
			doubles.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.CACTUS));
			doubles.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.SCORPION));
			doubles.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.GOBLIN_AXE));
			doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.SAND_DEVIL));
			doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.SCORPION));
			doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.CACTUS));
			doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE));
			doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_SHAMAN));
			// Expert mode, difficulties 2 to 5, adds the only pairs that include a
			// GOBLIN_DEFENDER.
			if (isExpertMode) {
				doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_DEFENDER));
				doubles.add(new EnemySpawnEntry(EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_DEFENDER));
			}

			// Nine triples are fixed; expert mode adds three more with a defender, making twelve.
			ArrayList<EnemySpawnEntry> triples = new ArrayList<EnemySpawnEntry>();
			triples.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.CACTUS, EnemyType.CACTUS));
			triples.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.SAND_DEVIL, EnemyType.CACTUS));
			triples.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.SCORPION, EnemyType.CACTUS));
			triples.add(new EnemySpawnEntry(EnemyType.CACTUS, EnemyType.GOBLIN_AXE, EnemyType.CACTUS));
			triples.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.SCORPION, EnemyType.SAND_DEVIL));
			triples.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.GOBLIN_AXE, EnemyType.SAND_DEVIL));
			triples.add(new EnemySpawnEntry(EnemyType.SAND_DEVIL, EnemyType.CACTUS, EnemyType.SCORPION));
			triples.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_AXE));
			triples.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_AXE));
			if (isExpertMode) {
				triples.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_DEFENDER, EnemyType.GOBLIN_AXE));
				triples.add(new EnemySpawnEntry(EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_DEFENDER, EnemyType.GOBLIN_SHAMAN));
				triples.add(new EnemySpawnEntry(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_DEFENDER, EnemyType.GOBLIN_SHAMAN));
			}

			// A null value set means the difficulty was outside 0..5, so no spawner is made and
			// the battle list stays as it was.
			if (enemySpawningParams != null) {
				// --------------------------------------------------------------------
				// Compute the enemies and the enemy groups.
				// --------------------------------------------------------------------

				EncounterSpawner enemyGroupSpawner = new EncounterSpawner(GeneralParameter.instance.characterStatusManager, enemySpawningParams, singles, doubles, triples);

				// The spawner gets the character status manager, the three difficulty values and
				// all three lists. spawn() may return null, in which case nothing is added.
				EnemySpawnEntry enemyGroup = enemyGroupSpawner.spawn();
				if (enemyGroup != null) {
					battleEnemies.addAll(Arrays.asList(enemyGroup.enemyTypes));

					// Integer.MIN_VALUE marks a group with no spawn level. Only other values
					// overwrite specialEnemyFormation, so any earlier value otherwise survives.
					if (enemyGroup.spawnLevel != Integer.MIN_VALUE) {
						BattleParameter.instance.specialEnemyFormation = enemyGroup.spawnLevel;
					}
				}
			}
	}

}
