/*
 * Configures the sewer dungeon by filling the generation fields inherited from
 * DungeonMappingAbstract and overriding its hooks with fixed values. The constructor sets size,
 * spawn and tile-weight values once. setDifficulty builds three pools of enemy groups, lets an
 * EncounterSpawner pick one, and writes the result into the shared BattleParameter.instance. The
 * item getters roll random drops with CommonUtils.randomInt, and the count getters turn an index
 * into a number with a linear formula. setDifficulty and onEnter read the singletons
 * BattleParameter.instance, GeneralParameter.current and DungeonScene.instance, so those must
 * already exist when these methods are called.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.EnemyGroupDef;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BatProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.BoxGarbageProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Mushroom04Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.PillarLight01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Pipes01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Pipes02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Plank01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.Plank02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.PlankGlowProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.PlankMossProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.RuinedTableProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SewerCrack01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SewerCrack02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.SewerPillarProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Holds no fields of its own; every value it sets lives in the abstract parent, and the override
 * methods are final, so subclasses cannot change them.
 */
public class SewerDungeonMapping extends DungeonMappingAbstract {
	/**
	 * Runs once per instance and only assigns inherited fields, so the order of the assignments
	 * does not matter except where the same tileCounts slot would be written twice, which does not
	 * happen here.
	 */
	public SewerDungeonMapping() { 
		// ######################################################### Dungeon Basics ##########################################
		this.minCount = 40;
		this.maxCount = 30;
		this.minDistance = 5;
		this.spawnChance = 0.55f;
		this.maxDistance = 35;
		this.stepCount = 30;
		
		// ######################################################### Tiles of Dungeon ###########################################
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 15;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 4;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 5;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 5;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;
		
		// ######################################################### Items of Dungeon ##############################################
		// Common Items
		this.commonItems = new Integer[]{0, 1, 2, 3, 4, 5, 6, 14};

		// Door 
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 3;
		// The two door orientations get separate weights, 3 and 2, in the same tileCounts array as
		// the wall and floor tiles.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 2;
				
		// Regular Walkable
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 9;
				
		// Set between the floor and unwalkable blocks, but it is a separate inherited field, not a
		// tileCounts slot, so its position among these lines has no effect.
		this.wallMultiplier = 1;
		
		// Unwalkable
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 2;
		
		// Walkable
		this.walkableMultiplier = 1;
		// The dirt patch block gives its centre tile a weight of 5 and each of the twelve edge and
		// corner variants a weight of 2.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 5;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 2;
			
		// ############################################################# Object of Dungeon ########################################
		this.capacity = 0;
		// depth, width and playerCount are all set to 8, and capacity is set to 0 just above.
		this.depth = 8;
		this.width = 8;
		this.playerCount = 8;
		
		// Class.getName returns the binary name, so for these nested PropTypes classes each string
		// has the form of the outer class name, a dollar sign, then the inner name, not a dot, and
		// any lookup by these strings must use that form.
		this.rareItemNames = new String[] {
			Plank01Prop.class.getName(),
			Plank02Prop.class.getName(),
			BatProp.class.getName(),
			Pipes02Prop.class.getName(),
		};
		
		// Four prop class names, stored in the same string form as the array above.
		this.enemyNames = new String[] {
			Mushroom04Prop.class.getName(),
			PlankGlowProp.class.getName(),
			SewerPillarProp.class.getName(),
			PlankMossProp.class.getName(),
		};
		
		// Three prop class names; the trailing comma after the last element is legal Java and adds
		// no element.
		this.bossNames = new String[] {
			SewerCrack01Prop.class.getName(),
			SewerCrack02Prop.class.getName(),
			BoxGarbageProp.class.getName(),
		};
		
		// Three prop class names, stored the same way as the other three arrays.
		this.npcNames = new String[] {
			Pipes01Prop.class.getName(),
			RuinedTableProp.class.getName(),
			PillarLight01Prop.class.getName(),
		};
	}
	
		
	@Override
	public final String getName() {
		// Returns an audio asset path under music/ rather than display text.
		return "music/unanswered_questions.ogg";
	}

	@Override
	public final String getTitle() {
		// Returns a sound effect path; the other string getters in this class return asset paths
		// in the same way.
		return "effect/water_flow.ogg";
	}
	
	@Override
	public final Color getColor() {
		// Returns a fixed constant from the AndEngine Color class, so every call gets the same
		// object.
		return Color.b;
	}
	
	@Override
	public final String getDescription() {
		// Another sound effect path, with the same folder prefix as the one returned by getTitle.
		return "effect/footsteps_03.ogg";
	}
		
	@Override
	public final void setDifficulty(int floorIndex) {
		// Keeps a reference to the shared enemy list, not a copy, so adding to it below changes
		// BattleParameter.instance directly. The list is never cleared here, so new enemies are
		// added after any that are already in it.
		ArrayList<EnemyType> enemyList = BattleParameter.instance.enemies;
		
		// Encounter weights for the easy, medium and hard groups on this floor
		int[] difficultyArray = null;
		// Only floors 0 to 5 get a weight array; any other index leaves difficultyArray null, and
		// the guard further down then skips spawning, so no enemies are added. The weights per
		// floor sum to 800, 450, 500 and 710.
		switch(floorIndex) {
		case 0: difficultyArray = new int[] { 200, 600, 0 }; break;
		case 1: difficultyArray = new int[] { 100, 300, 50 }; break; 
		case 2: difficultyArray = new int[] { 50, 300, 150 }; break;
		// Cases 3, 4 and 5 fall through to one shared array, so those floors use the same weights.
		case 3: case 4: case 5: difficultyArray = new int[] { 10, 200, 500 }; break;
		}
	
		// Easy pool: six single-enemy groups, one for each enemy type used in this dungeon.
		ArrayList<EnemyGroupDef> easyList = new ArrayList<EnemyGroupDef>();
		easyList.add(new EnemyGroupDef(EnemyType.MONORAT));
		easyList.add(new EnemyGroupDef(EnemyType.JELLY_PURPLE));
		easyList.add(new EnemyGroupDef(EnemyType.CARRION));
		easyList.add(new EnemyGroupDef(EnemyType.RAT_GIANT));
		easyList.add(new EnemyGroupDef(EnemyType.SNAKE_WIDEHEAD));
		easyList.add(new EnemyGroupDef(EnemyType.WERERAT));
		
		ArrayList<EnemyGroupDef> mediumList = new ArrayList<EnemyGroupDef>();
		// The medium pool copies every easy group and then adds the 21 unordered pairs of the six
		// types, repeats included (6 times 7 divided by 2), for 27 groups in total.
		mediumList.addAll(easyList);
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.MONORAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.JELLY_PURPLE }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.CARRION }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.RAT_GIANT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.SNAKE_WIDEHEAD }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.WERERAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.JELLY_PURPLE }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.CARRION }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.RAT_GIANT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.SNAKE_WIDEHEAD }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.WERERAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.CARRION }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.RAT_GIANT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.SNAKE_WIDEHEAD }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.WERERAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.RAT_GIANT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.SNAKE_WIDEHEAD }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.WERERAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.SNAKE_WIDEHEAD }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.WERERAT }));
		mediumList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.WERERAT }));
		
		ArrayList<EnemyGroupDef> hardList = new ArrayList<EnemyGroupDef>();
		// The hard pool copies all 27 medium groups, so a hard pick can still be a single enemy or
		// a pair.
		hardList.addAll(mediumList);
		// These 36 lines cover each outer type with each of the six middle types in the form X, Y,
		// X, so each type appears six times as the outer pair.
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.MONORAT, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.JELLY_PURPLE, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.CARRION, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.RAT_GIANT, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.SNAKE_WIDEHEAD, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.WERERAT, EnemyType.MONORAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.MONORAT, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.JELLY_PURPLE, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.CARRION, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.RAT_GIANT, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.SNAKE_WIDEHEAD, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.WERERAT, EnemyType.JELLY_PURPLE }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.MONORAT, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.JELLY_PURPLE, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.CARRION, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.RAT_GIANT, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.SNAKE_WIDEHEAD, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.WERERAT, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.MONORAT, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.JELLY_PURPLE, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.CARRION, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.RAT_GIANT, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.SNAKE_WIDEHEAD, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.WERERAT, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.MONORAT, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.JELLY_PURPLE, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.CARRION, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.RAT_GIANT, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.SNAKE_WIDEHEAD, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.SNAKE_WIDEHEAD, EnemyType.WERERAT, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.MONORAT, EnemyType.WERERAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.JELLY_PURPLE, EnemyType.WERERAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.CARRION, EnemyType.WERERAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.RAT_GIANT, EnemyType.WERERAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.SNAKE_WIDEHEAD, EnemyType.WERERAT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.WERERAT, EnemyType.WERERAT, EnemyType.WERERAT }));
		// Four more triples of three different types, taken as consecutive runs of the type order,
		// which brings the hard pool to 27 plus 40, or 67 groups.
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.MONORAT, EnemyType.JELLY_PURPLE, EnemyType.CARRION }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.JELLY_PURPLE, EnemyType.CARRION, EnemyType.RAT_GIANT }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.CARRION, EnemyType.RAT_GIANT, EnemyType.SNAKE_WIDEHEAD }));
		hardList.add(new EnemyGroupDef(new EnemyType[] { EnemyType.RAT_GIANT, EnemyType.SNAKE_WIDEHEAD, EnemyType.WERERAT }));

		// Skips all spawning when floorIndex had no case in the switch.
		if(difficultyArray != null) {
			// Gives the spawner the party status manager from the current save state, the floor's
			// three weights and the three pools, in easy, medium, hard order.
			EncounterSpawner spawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, difficultyArray, easyList, mediumList, hardList);
			// The result is cast to EnemyGroupDef, and a null result leaves both the enemy list
			// and the formation unchanged.
			EnemyGroupDef battleEncounter = (EnemyGroupDef) spawner.pickEncounter();
			if(battleEncounter != null) {
				// Arrays.asList wraps the group's array, and addAll copies its elements into the
				// shared list, so later changes to the list do not affect the group.
				enemyList.addAll(Arrays.asList(battleEncounter.enemyTypes));
				int spawnLevel = battleEncounter.spawnLevel;
				// Integer.MIN_VALUE marks a group with no spawn level; in that case
				// specialEnemyFormation keeps whatever value it already had, and it is not reset.
				if (spawnLevel != Integer.MIN_VALUE) {
					BattleParameter.instance.specialEnemyFormation = spawnLevel;
				}
			}
		}
	}
	
	@Override
	public final void onEnter() {
		// Calls the save state's exit hook with true before the scene change on the next line.
		GeneralParameter.current.onDungeonExit(true);
		// Leaves for the HIDEOUT stage, passing the sewer's completion flag from
		// isDungeonCompleted(false) as the third argument.
		DungeonScene.instance.leaveDungeon(StageType.HIDEOUT, null, DungeonType.SEWER.isDungeonCompleted(false));
	}

	@Override
	public final void onExit() { }
	
	@Override
	public final WeatherEffectType getWeatherEffect() { return WeatherEffectType.NORMAL; }
	
	@Override
	public final int getEnemyCount(int current) {
		// Linear in the index: current 0 gives 100 and current 3 gives 115; a negative index gives
		// less than 100.
		return current * 5 + 100;
	}

	
	@Override
	public final int getLevelCount() {
		// Fixed at 25 and does not depend on the floor.
		return 25;
	}

	@Override
	public final String[] getEnemyNames() {
		// Builds a new array on every call, so a caller can change it without affecting later
		// calls; it holds three ambient sound paths.
		return new String[] { "effect/sewer_ambient01.ogg", "effect/sewer_ambient02.ogg", "effect/sewer_ambient03.ogg" };
	}

	@Override
	public final boolean isSpecial() {
		return true;
	}

	@Override
	public final boolean isDark() {
		return true;
	}

	@Override
	public final float getSpawnRate() {
		// Divides by the float 10.0f so the result keeps its tenths: a draw of 17 gives 1.7, while
		// integer division would give 1.
		return CommonUtils.randomInt(10, 25) / 10.0f;
	}

	@Override
	public final InventoryItem getCommonItem() {
		// Each of the seven cases builds an item with 100 and a third argument drawn by
		// randomInt(5, 8); only the item type differs.
		switch(CommonUtils.randomInt(0, 6)) {
			case 0: return new InventoryItem(InventoryType.ITEM_IN_JellyIcky, 100, CommonUtils.randomInt(5,8));
			case 1: return new InventoryItem(InventoryType.ITEM_IN_PoisonVial, 100, CommonUtils.randomInt(5,8));
			case 2: return new InventoryItem(InventoryType.ITEM_IN_ToughHair, 100, CommonUtils.randomInt(5,8));
			case 3: return new InventoryItem(InventoryType.ITEM_IN_BloodLycanthrope, 100, CommonUtils.randomInt(5,8));
			case 4: return new InventoryItem(InventoryType.ITEM_IN_BugPie, 100, CommonUtils.randomInt(5,8));
			case 5: return new InventoryItem(InventoryType.ITEM_IN_Tooth, 100, CommonUtils.randomInt(5,8));
			case 6: return new InventoryItem(InventoryType.ITEM_IN_Eyeball, 100, CommonUtils.randomInt(5,8));
		}
		// Reached only if the draw falls outside 0 to 6, so callers must handle a null item.
		return null;
	}

	@Override
	public final InventoryItem getUncommonItem() {
		// Three cases, each with 100 and a third argument drawn by randomInt(1, 2).
		switch(CommonUtils.randomInt(0, 2)) {
			case 0: return new InventoryItem(InventoryType.ITEM_AC_HairPin, 100, CommonUtils.randomInt(1,2));
			case 1: return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1,2));
			case 2: return new InventoryItem(InventoryType.ITEM_IN_Pearl, 100, CommonUtils.randomInt(1,2));
		}
		// Same fallback as getCommonItem: null is returned when the draw has no matching case.
		return null;
	}

	@Override
	public final InventoryItem getRareItem() {
		// Does not roll at all; every call returns a new item of the same type with 100 and 1 as
		// its other arguments.
		return new InventoryItem(InventoryType.ITEM_AC_RingFireLesser, 100, 1);
	}

	@Override
	public final int getMultiplier() {
		// Fixed at 6 and does not depend on any state.
		return 6;
	}
	
	@Override
	public final int getBossCount(int current) {
		// Linear in the index: current 0 gives 4 and current 2 gives 20.
		return (8 * current) + 4;
	}
	
	@Override
	public final int getNpcCount(int current) {
		// Linear in the index: current 0 gives 2 and current 4 gives 22.
		return 5 * current + 2;
	}
}
