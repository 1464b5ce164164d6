/*
 * Configures a hidden, locked, dark library dungeon and supplies its assets, loot and enemy
 * encounters to the shared dungeon and battle code. The constructor fills inherited layout fields
 * and a per-tile count table, then picks enemy and boss prop class names by
 * DungeonParameter.instance.libraryElementType. Several string getters return audio asset paths,
 * and the numeric getters return constants or linear functions of the level. The constructor reads
 * the element type once, while getRareItem and getUncommonItem read it on every call, so changing
 * it after construction leaves the prop lists and the loot out of step. setDifficulty builds the
 * encounter tables, asks an EncounterSpawner for one entry and appends its enemies to
 * BattleParameter.instance.enemies.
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
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.CometCrystalProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryBookPileProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryCabinetProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryCarpetLargeProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryChairTableProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryChandelierProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryGasLampProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryLampProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryPillarProp;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryTrolley01Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryTrolley02Prop;
import com.torrono.beyondcode.brinolin.dungeon.props.PropTypes.LibraryVaseProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import helper.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Every override is final, so any change to this dungeon's values is made here rather than in a
 * subclass.
 */
public class LibraryDungeonMapping extends DungeonMappingAbstract {

	/**
	 * All values are written straight into inherited fields. The prop name arrays depend on
	 * DungeonParameter.instance.libraryElementType, which must already hold the intended element
	 * when this constructor runs.
	 */
	public LibraryDungeonMapping() {
		this.isHidden = true;
		this.isLocked = true;
		this.minCount = 60;
		this.maxCount = 30;
		this.minDistance = 5;
		this.spawnChance = 0.55f;
		this.width = 35;
		this.depth = 30;
		
		// Each tileCounts slot is found through DungeonParameter.tileIndexMap, so only tile types
		// that map has an index for can be given a count here.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 9;
		// Zero is written explicitly, so any count the array held for this second top-wall tile is
		// replaced and it gets no placements.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP_2)] = 0;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_BOTTOM)] = 5;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_LEFT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_RIGHT)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERTOP_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_CORNERBOTTOM_RIGHT)] = 1;
		
		this.useDefaultLayout = false;
		this.commonItems = new Integer[]{0, 1};
		
		// One door tile of each orientation.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_TOPBOTTOM)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DOOR_TO_ROOM_LEFTRIGHT)] = 1;
		
		// The dirt floor and the unwalkable dirt edge tiles are set together with
		// walkableMultiplier; the top and bottom edges get 7 each and the other edges and corners
		// get 1.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 7;
		this.wallMultiplier = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CENTER)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_TOP)] = 7;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_BOTTOM)] = 7;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERTOP_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTUNWALKABLE_CORNERBOTTOM_RIGHT)] = 1;
		this.walkableMultiplier = 1;
		
		// The dirt patch pieces include two corner variants, the _1 set here and the _2 set below,
		// and each corner gets a count of 1.
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CENTER)] = 2;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_TOP)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_BOTTOM)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_LEFT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_RIGHT)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_1)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_1)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1)] = 1;
		
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_LEFT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERTOP_RIGHT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2)] = 1;
		this.tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2)] = 1;
		
		// These four values are stored as given and are read by the base class, not by this class.
		this.capacity = -1;
		this.playerCount = 8;
		this.maxDistance = 8;
		this.stepCount = 8;
		
		// Class.getName on the nested PropTypes classes yields the binary name with a dollar sign
		// between PropTypes and the prop name, so any lookup by these strings must use that form.
		this.rareItemNames = new String[]{LibraryTrolley01Prop.class.getName(), LibraryBookPileProp.class.getName(),
		                                  LibraryTrolley02Prop.class.getName(), LibraryCabinetProp.class.getName(),
		                                  LibraryPillarProp.class.getName()};
		
		// The prop sets depend on the elemental type of this library.
		switch (DungeonParameter.instance.libraryElementType) {
			// Each element case gives three enemy props and three boss props. The same eight prop
			// classes are spread across both arrays, with LibraryChairTableProp always an enemy
			// and LibraryCarpetLargeProp always a boss.
			case FIRE:
				this.enemyNames = new String[]{LibraryChairTableProp.class.getName(), LibraryLampProp.class.getName(),
				                               LibraryGasLampProp.class.getName()};
				
				this.bossNames = new String[]{LibraryCarpetLargeProp.class.getName(), LibraryChandelierProp.class.getName(),
				                              LibraryVaseProp.class.getName()};
				break;
			case WATER:
				this.enemyNames = new String[]{LibraryChairTableProp.class.getName(), LibraryChandelierProp.class.getName(),
				                               LibraryLampProp.class.getName()};
				
				this.bossNames = new String[]{LibraryCarpetLargeProp.class.getName(), LibraryGasLampProp.class.getName(),
				                              LibraryVaseProp.class.getName()};
				break;
			case AIR:
				this.enemyNames = new String[]{LibraryChairTableProp.class.getName(), LibraryChandelierProp.class.getName(),
				                               LibraryVaseProp.class.getName()};
				
				this.bossNames = new String[]{LibraryCarpetLargeProp.class.getName(), LibraryLampProp.class.getName(),
				                              LibraryGasLampProp.class.getName()};
				break;
			// No EARTH case exists here, so EARTH and any other element come to this branch. It is
			// the only one whose boss list has four entries and includes CometCrystalProp.
			default:
				this.enemyNames = new String[]{LibraryChairTableProp.class.getName(), LibraryGasLampProp.class.getName(),
				                               LibraryChandelierProp.class.getName()};
				
				this.bossNames = new String[]{CometCrystalProp.class.getName(), LibraryCarpetLargeProp.class.getName(),
				                              LibraryLampProp.class.getName(), LibraryVaseProp.class.getName()};
				break;
		}
		
		// The NPC list holds only LibraryBookPileProp, which also appears among rareItemNames.
		this.npcNames = new String[]{LibraryBookPileProp.class.getName()};
	}
	
	/**
	 * Integer draw scaled by a float division to one decimal place: a draw of 125 gives 12.5, 200
	 * gives 20.0 and 285 gives 28.5.
	 */
	@Override public final float getSpawnRate() {
		return CommonUtils.randomInt(125, 285) / 10.f;
	}
	
	/**
	 * This override returns three sound effect paths, not prop class names, and builds a new array
	 * on every call; it does not return the enemyNames field set in the constructor.
	 */
	@Override public final String[] getEnemyNames() {
		return new String[]{"effect/library_book_arrange.ogg", "effect/library_book_fall.ogg", "effect/library_book_turn.ogg"};
	}
	
	@Override public final Color getColor() {
		return Color.b;
	}
	
	/**
	 * Returns a music track path.
	 */
	@Override public final String getName() {
		return "music/half_mystery.ogg";
	}
	
	@Override public final int getLevelCount() {
		return 63;
	}
	
	/**
	 * Linear in the level: level 0 gives 100 and level 3 gives 3 * 5 + 100 = 115.
	 */
	@Override public final int getEnemyCount(final int level) {
		return level * 5 + 100;
	}
	
	/**
	 * A random branch picks one of five item types. Each new item gets the middle value 100 and a
	 * third value drawn from randomInt(5, 8).
	 */
	@Override public final InventoryItem getCommonItem() {
		switch (CommonUtils.randomInt(0, 4)) {
			case 0:
				return new InventoryItem(InventoryType.ITEM_IN_TornScript, 100, CommonUtils.randomInt(5, 8));
				
			case 1:
				return new InventoryItem(InventoryType.ITEM_IN_ShardGlass, 100, CommonUtils.randomInt(5, 8));
				
			case 2:
				return new InventoryItem(InventoryType.ITEM_IN_TailSilverfish, 100, CommonUtils.randomInt(5, 8));
				
			case 3:
				return new InventoryItem(InventoryType.ITEM_IN_HornImp, 100, CommonUtils.randomInt(5, 8));
				
			case 4:
				return new InventoryItem(InventoryType.ITEM_IN_GhostlyMantle, 100, CommonUtils.randomInt(5, 8));
				
			// Reached only if randomInt returns a value outside 0 to 4, in which case callers
			// receive null.
			default:
				return null;
		}
	}
	
	@Override public final WeatherEffectType getWeatherEffect() {
		return WeatherEffectType.NORMAL;
	}
	
	/**
	 * Returns a footsteps sound path.
	 */
	@Override public final String getDescription() {
		return "effect/footsteps_02.ogg";
	}
	
	@Override public final int getMultiplier() {
		return 7;
	}
	
	/**
	 * Level 0 gives 4 and level 3 gives 3 * 8 + 4 = 28.
	 */
	@Override public final int getBossCount(final int level) {
		return level * 8 + 4;
	}
	
	/**
	 * Level 0 gives 2 and level 3 gives 3 * 5 + 2 = 17.
	 */
	@Override public final int getNpcCount(final int level) {
		return level * 5 + 2;
	}
	
	/**
	 * The outer switch chooses by element and the inner draw picks one of four items. Each element
	 * has its own lesser ring, gem ring and stone, and all four share ITEM_IN_CometCrystal in slot
	 * 3. Every item is built with the values 100 and 1.
	 */
	@Override public final InventoryItem getRareItem() {
		switch (DungeonParameter.instance.libraryElementType) {
			case FIRE:
				switch (CommonUtils.randomInt(0, 3)) {
					case 0:
						return new InventoryItem(InventoryType.ITEM_AC_RingFireLesser, 100, 1);
						
					case 1:
						return new InventoryItem(InventoryType.ITEM_AC_RingAgate, 100, 1);
						
					case 2:
						return new InventoryItem(InventoryType.ITEM_IN_FireStone, 100, 1);
						
					case 3:
						return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
						
					default:
						return null;
				}
				
			case WATER:
				switch (CommonUtils.randomInt(0, 3)) {
					case 0:
						return new InventoryItem(InventoryType.ITEM_AC_RingWaterLesser, 100, 1);
						
					case 1:
						return new InventoryItem(InventoryType.ITEM_AC_RingSapphire, 100, 1);
						
					case 2:
						return new InventoryItem(InventoryType.ITEM_IN_WaterStone1, 100, 1);
						
					case 3:
						return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
						
					default:
						return null;
				}
				
			case AIR:
				switch (CommonUtils.randomInt(0, 3)) {
					case 0:
						return new InventoryItem(InventoryType.ITEM_AC_RingAirLesser, 100, 1);
						
					case 1:
						return new InventoryItem(InventoryType.ITEM_AC_RingTurquoise, 100, 1);
						
					case 2:
						return new InventoryItem(InventoryType.ITEM_IN_AirStone1, 100, 1);
						
					case 3:
						return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
						
					default:
						return null;
				}
				
			case EARTH:
				switch (CommonUtils.randomInt(0, 3)) {
					case 0:
						return new InventoryItem(InventoryType.ITEM_AC_RingEarthLesser, 100, 1);
						
					case 1:
						return new InventoryItem(InventoryType.ITEM_AC_RingJasper, 100, 1);
						
					case 2:
						return new InventoryItem(InventoryType.ITEM_IN_EarthStone1, 100, 1);
						
					case 3:
						return new InventoryItem(InventoryType.ITEM_IN_CometCrystal, 100, 1);
						
					default:
						return null;
				}
				
			// An element other than the four listed returns null without drawing a random number.
			default:
				return null;
		}
	}
	
	/**
	 * The random draw runs first. Only branch 0 depends on the element and gives a matching gem
	 * with an amount from randomInt(4, 6). Branches 1 to 3 give a plain metal ring with an amount
	 * from randomInt(1, 2), whatever the element.
	 */
	@Override public final InventoryItem getUncommonItem() {
		switch (CommonUtils.randomInt(0, 3)) {
			case 0:
				// With an element outside the four listed, branch 0 returns null while the ring
				// branches still return items.
				switch (DungeonParameter.instance.libraryElementType) {
					case FIRE:
						return new InventoryItem(InventoryType.ITEM_GM_Agate, 100, CommonUtils.randomInt(4, 6));
						
					case WATER:
						return new InventoryItem(InventoryType.ITEM_GM_Sapphire, 100, CommonUtils.randomInt(4, 6));
						
					case AIR:
						return new InventoryItem(InventoryType.ITEM_GM_Turquoise, 100, CommonUtils.randomInt(4, 6));
						
					case EARTH:
						return new InventoryItem(InventoryType.ITEM_GM_Jasper, 100, CommonUtils.randomInt(4, 6));
						
					default:
						return null;
				}
				
			case 1:
				return new InventoryItem(InventoryType.ITEM_AC_RingGold, 100, CommonUtils.randomInt(1, 2));
				
			case 2:
				return new InventoryItem(InventoryType.ITEM_AC_RingCopper, 100, CommonUtils.randomInt(1, 2));
				
			case 3:
				return new InventoryItem(InventoryType.ITEM_AC_RingIron, 100, CommonUtils.randomInt(1, 2));
				
			default:
				return null;
		}
	}
	
	/**
	 * Returns a water-flow sound path.
	 */
	@Override public final String getTitle() {
		return "effect/water_flow.ogg";
	}
	
	@Override public final boolean isDark() {
		return true;
	}
	
	@Override public final boolean isSpecial() {
		return true;
	}
	
	/**
	 * It makes the same two calls in the same order as onExit, and only the destination stage
	 * differs: this one sends the party to LIBRARY_CENTER.
	 */
	@Override public final void onEnter() {
		GeneralParameter.current.onDungeonExit(true);
		DungeonScene.instance.leaveDungeon(StageType.LIBRARY_CENTER, null, true);
	}
	
	/**
	 * It records the dungeon exit on the current save state first, then asks the scene to leave
	 * for LIBRARY_ENTRANCE with the same null and true arguments as onEnter.
	 */
	@Override public final void onExit() {
		GeneralParameter.current.onDungeonExit(true);
		DungeonScene.instance.leaveDungeon(StageType.LIBRARY_ENTRANCE, null, true);
	}
	
	/**
	 * The level selects a three-value count array that is passed to EncounterSpawner along with
	 * three formation tables. If the level has no count array, no enemies are added, but the
	 * tables are still built.
	 */
	@Override public final void setDifficulty(final int level) {
		final int[] counts;
		// Levels 0, 1 and 2 each have their own values, and levels 3 to 7 share one array. For
		// example, level 1 gives {100, 300, 50}, while level 0 has 0 as its third value.
		switch (level) {
			case 0:
				counts = new int[]{200, 600, 0};
				break;
				
			case 1:
				counts = new int[]{100, 300, 50};
				break;
				
			case 2:
				counts = new int[]{50, 300, 150};
				break;
				
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				counts = new int[]{10, 200, 500};
				break;
				
			// Negative levels and levels above 7 come here. The null skips the spawner below, so
			// BattleParameter.instance.enemies is left unchanged.
			default:
				counts = null;
				break;
		}
		
		// Enemy list of the upcoming battle; the chosen formation's enemies are added to it.
		final ArrayList<EnemyType> spawnSet = BattleParameter.instance.enemies;
		
		// Each addThenNewList call adds the last entry to the given list and returns a fresh list for the next group.
		final ArrayList<EnemySpawnEntry> singles = new ArrayList<>();
		// Four single-enemy formations are added directly. The fifth, IMP_LIBRARY, is given only
		// as the argument of the call below.
		singles.add(new EnemySpawnEntry(EnemyType.TOME_LIBRARY));
		singles.add(new EnemySpawnEntry(EnemyType.GOLEM_GLASS));
		singles.add(new EnemySpawnEntry(EnemyType.SILVERFISH));
		singles.add(new EnemySpawnEntry(EnemyType.POLTERGEIST));
		
		// The single IMP_LIBRARY entry is never passed to singles.add, so the single-enemy table
		// holds it only if addAndCreateNext places it in singles. The pairs below go into the list
		// that call returns.
		final ArrayList<EnemySpawnEntry> doubles = ListUtils.addAndCreateNext(singles, new EnemySpawnEntry(EnemyType.IMP_LIBRARY));
		// Together with the IMP_LIBRARY pair passed below, these cover every unordered pair of the
		// five types with repeats allowed: 10 mixed pairs plus 5 same-type pairs make 15 entries.
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.TOME_LIBRARY}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.GOLEM_GLASS}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.SILVERFISH}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.POLTERGEIST}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.IMP_LIBRARY}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.GOLEM_GLASS}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.SILVERFISH}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.POLTERGEIST}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.IMP_LIBRARY}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.SILVERFISH}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.POLTERGEIST}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.IMP_LIBRARY}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.POLTERGEIST}));
		doubles.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.IMP_LIBRARY}));
		
		// The IMP_LIBRARY pair is supplied through the call instead of doubles.add, like the
		// IMP_LIBRARY single above.
		final ArrayList<EnemySpawnEntry> triples = ListUtils.addAndCreateNext(doubles, new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,    EnemyType.IMP_LIBRARY}));
		// Each of the 25 entries from here to the IMP_LIBRARY triple has the same type in the
		// first and last slots, and the middle slot runs through all five types. Five outer types
		// times five middles gives 25, and the five all-same triples fall where the middle
		// matches.
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.TOME_LIBRARY,    EnemyType.TOME_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.GOLEM_GLASS,     EnemyType.TOME_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.SILVERFISH,      EnemyType.TOME_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.POLTERGEIST,     EnemyType.TOME_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.IMP_LIBRARY,     EnemyType.TOME_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.TOME_LIBRARY,    EnemyType.GOLEM_GLASS}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.GOLEM_GLASS,     EnemyType.GOLEM_GLASS}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.SILVERFISH,      EnemyType.GOLEM_GLASS}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.POLTERGEIST,     EnemyType.GOLEM_GLASS}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.IMP_LIBRARY,     EnemyType.GOLEM_GLASS}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.TOME_LIBRARY,    EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.GOLEM_GLASS,     EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.SILVERFISH,      EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.POLTERGEIST,     EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.IMP_LIBRARY,     EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.TOME_LIBRARY,    EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.GOLEM_GLASS,     EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.SILVERFISH,      EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.POLTERGEIST,     EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.POLTERGEIST,     EnemyType.IMP_LIBRARY,     EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,     EnemyType.TOME_LIBRARY,    EnemyType.IMP_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,     EnemyType.GOLEM_GLASS,     EnemyType.IMP_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,     EnemyType.SILVERFISH,      EnemyType.IMP_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,     EnemyType.POLTERGEIST,     EnemyType.IMP_LIBRARY}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.IMP_LIBRARY,     EnemyType.IMP_LIBRARY,     EnemyType.IMP_LIBRARY}));
		// These last three are the only triples with three different types, each taking three
		// consecutive types from the order TOME_LIBRARY, GOLEM_GLASS, SILVERFISH, POLTERGEIST,
		// IMP_LIBRARY.
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.TOME_LIBRARY,    EnemyType.GOLEM_GLASS,     EnemyType.SILVERFISH}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.GOLEM_GLASS,     EnemyType.SILVERFISH,      EnemyType.POLTERGEIST}));
		triples.add(new EnemySpawnEntry(new EnemyType[]{EnemyType.SILVERFISH,      EnemyType.POLTERGEIST,     EnemyType.IMP_LIBRARY}));
		
		// Without a count array the spawner is not created, and the tables built above are simply
		// discarded.
		if (counts != null) {
			// The spawner receives the current save's characterStatusManager, the level's counts,
			// and the three tables in single, pair, triple order.
			final EncounterSpawner spawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, counts,
			                                                      singles, doubles, triples);
			
			// pick's result is cast to EnemySpawnEntry, and a null result adds nothing to the
			// battle.
			final EnemySpawnEntry entry = (EnemySpawnEntry) spawner.pick();
			
			if (entry != null) {
				// The enemies are appended in array order with repeats kept: an all-TOME_LIBRARY
				// triple adds three entries. Any enemies already in the list stay.
				spawnSet.addAll(Arrays.asList(entry.enemyTypes));
				// The special formation is written only for entries with a real spawnLevel;
				// otherwise specialEnemyFormation keeps whatever value it held before this call.
				final int levelFrame = entry.spawnLevel;
				
				// Integer.MIN_VALUE means the entry has no special formation.
				if (levelFrame != Integer.MIN_VALUE)
					BattleParameter.instance.specialEnemyFormation = levelFrame;
			}
		}
	}
}
