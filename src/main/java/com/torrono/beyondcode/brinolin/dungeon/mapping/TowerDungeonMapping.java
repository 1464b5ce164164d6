/*
 * Picks the enemy group for a battle in an 80-level dark tower dungeon. It builds three lists of
 * encounters from four enemy types: one list of single enemies, one of pairs and one of triples.
 * setDifficulty hands these lists to an EncounterSpawner and appends the picked group to the
 * shared BattleParameter enemy list. Title, description, color, name, weather and the three item
 * getters all return null. The multiplier, the boss, NPC and enemy counts, and the spawn rate all
 * return 0, and the enemy-name list is empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.EncounterSpawner;
import com.torrono.beyondcode.brinolin.dungeon.EnemySpawnEntry;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

public class TowerDungeonMapping extends DungeonMappingAbstract {
	@Override
	public final boolean isSpecial() {
		return false;
	}
	
	@Override
	public final void onEnter() {
		
	}

	@Override
	public final void onExit() {
		
	}
	
	@Override
	public final boolean isDark() {
		return true;
	}
	
	@Override
	public final int getLevelCount() {
		return 80;
	}

	@Override
	public final String getTitle() {
		return null;
	}
	
	@Override
	public final String getDescription() {
		return null;
	}
	
	@Override
	public final Color getColor() {
		return null;
	}

	@Override
	public final String getName() {
		return null;
	}

	@Override
	public final int getMultiplier() {
		return 0;
	}
	
	@Override
	public final WeatherEffectType getWeatherEffect() {
		return null;
	}
	
	@Override
	public final InventoryItem getCommonItem() {
		return null;
	}

	@Override
	public final InventoryItem getRareItem() {
		return null;
	}
	
	@Override
	public final InventoryItem getUncommonItem() {
		return null;
	}
	
	@Override
	public final int getBossCount(int level) {
		return 0;
	}
	
	@Override
	public final int getNpcCount(int level) {
		return 0;
	}
	
	@Override
	public final int getEnemyCount(int level) {
		return 0;
	}
	
	@Override
	public final float getSpawnRate() {
		return 0;
	}
	
	@Override
	public final String[] getEnemyNames() {
		return new String[] { };
	}
	
	public TowerDungeonMapping() {
		// Fills two slots of the base class's tileCounts, indexed through
		// DungeonParameter.tileIndexMap: stone wall top gets 2 and dirt floor gets 1. The
		// constructor sets no other tile type.
		tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 2;
		tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 1;
	}
	
	@Override
	public final void setDifficulty(int level) {
		// This is the shared battle list, and setDifficulty only appends to it. It never clears
		// it, so anything already in the list stays in front of the new group.
		ArrayList<EnemyType> enemies = BattleParameter.instance.enemies;
		// Three thresholds, passed together with the three encounter lists of growing group size.
		// How they pair up is left to EncounterSpawner.
		int levelRange[] = new int[] { 10, 200, 500 };
		
		EnemyType sr = EnemyType.SQUIRREL;
		EnemyType oa = EnemyType.LIGHT_FOX;
		EnemyType fl = EnemyType.CRYSTALLING;
		EnemyType fb = EnemyType.SUN_OWL;
		
		// Single-enemy encounters: one entry for each of the four types.
		ArrayList<EnemySpawnEntry> spawnMap0 = new ArrayList<>();
		spawnMap0.add(new EnemySpawnEntry(oa));
		spawnMap0.add(new EnemySpawnEntry(fl));
		spawnMap0.add(new EnemySpawnEntry(fb));
		spawnMap0.add(new EnemySpawnEntry(sr));
		
		// Two-enemy encounters, nine entries. This covers every unordered pair of the four types
		// except two squirrels.
		ArrayList<EnemySpawnEntry> spawnMap1 = new ArrayList<>();
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { oa, oa }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { oa, fl }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { oa, fb }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { oa, sr }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { fl, fl }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { fl, fb }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { fl, sr }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { fb, fb }));
		spawnMap1.add(new EnemySpawnEntry(new EnemyType[] { fb, sr }));
		
		// Three-enemy encounters, fifteen entries in total: seven led by the light fox and four
		// each led by the crystalling and the sun owl. A squirrel appears at most once per group
		// and never in first place.
		ArrayList<EnemySpawnEntry> spawnMap2 = new ArrayList<>();
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, oa, oa }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, fl, oa }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, fb, oa }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, sr, oa }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, fl, fb }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, fl, sr }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { oa, fb, sr }));
		
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fl, fl, fl }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fl, oa, fl }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fl, fb, fl }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fl, sr, fl }));
		
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fb, fb, fb }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fb, oa, fb }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fb, fl, fb }));
		spawnMap2.add(new EnemySpawnEntry(new EnemyType[] { fb, sr, fb }));
		
		// The spawner also receives the current save's character status manager. pick returns an
		// untyped result, which is cast back to EnemySpawnEntry.
		EncounterSpawner tileEncounterSpawner = new EncounterSpawner(GeneralParameter.current.characterStatusManager, levelRange, spawnMap0, spawnMap1, spawnMap2);
		EnemySpawnEntry spawnEntry = (EnemySpawnEntry)tileEncounterSpawner.pick();
		// When pick returns null, the enemy list and the special formation stay as they were.
		if (spawnEntry != null) {
			// Enemy types are appended in the entry's array order. For example, { oa, fl, oa }
			// adds light fox, crystalling, light fox.
			enemies.addAll(Arrays.asList(spawnEntry.enemyTypes));
			// Integer.MIN_VALUE marks an entry without a special formation
			if (spawnEntry.spawnLevel != Integer.MIN_VALUE) {
				// When the entry carries no formation, specialEnemyFormation keeps whatever value
				// an earlier call left there.
				BattleParameter.instance.specialEnemyFormation = spawnEntry.spawnLevel;
			}
		}
	}
}
