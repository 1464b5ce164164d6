/*
 * Defines a dungeon mapping that does almost nothing: the constructor sets two tile counts, and
 * every override returns zero, false, null or an empty array, or does nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import org.andengine.util.color.Color;

public class ZalnoBexDungeonMapping extends DungeonMappingAbstract {

	/**
	 * Sets only the top stone wall slot to 3 and the dirt floor slot to 1; every other tileCounts
	 * entry keeps what the parent gives it.
	 */
	public ZalnoBexDungeonMapping() {
		tileCounts[DungeonParameter.tileIndices.get(TileType.STONEWALL_TOP)] = 3;
		tileCounts[DungeonParameter.tileIndices.get(TileType.DIRTFLOOR)] = 1;
	}

	@Override
	public final float getSpawnRate(){
		// A rate of zero, compared with the desert's random 12.0 to 25.0.
		return 0;
	}

	@Override
	public final String[] getEnemyNames() {
		// Returns a fresh empty array rather than null, unlike the other object getters here.
		return new String[] { };
	}

	@Override
	public final Color getColor() {
		// Returns null, so callers receive no color at all.
		return null;
	}

	@Override
	public final String getName() {
		return null;
	}

	@Override
	public final int getLevelCount() {
		return 0;
	}

	@Override
	public final int getEnemyCount(int level) {
		// Returns zero for any level, as do the boss and NPC counts.
		return 0;
	}

	@Override
	public final InventoryItem getCommonItem() {
		return null;
	}

	@Override
	public final WeatherEffectType getWeatherEffect() {
		return null;
	}

	@Override
	public final String getDescription() {
		return null;
	}

	@Override
	public final int getMultiplier() {
		return 0;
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
	public final InventoryItem getRareItem() {
		return null;
	}

	@Override
	public final InventoryItem getUncommonItem() {
		return null;
	}

	@Override
	public final String getTitle() {
		return null;
	}

	@Override
	public final boolean isSpecial() {
		return false;
	}

	@Override
	public final boolean isDark() {
		return false;
	}

	@Override
	public final void onEnter() {
		// Do nothing.
	}

	@Override
	public final void onExit() {
		// Do nothing.
	}

	@Override
	public final void setDifficulty(int difficulty) {
		// Do nothing.
	}

}
