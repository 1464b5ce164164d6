/*
 * Defines a placeholder dungeon mapping: only two tile counts are set, and every override returns
 * a neutral value or does nothing. Callers that read this mapping must handle null from the title,
 * description, name, color, weather and item getters, zeros from every count, rate and multiplier,
 * and an empty enemy-name array.
 */
package com.torrono.beyondcode.brinolin.dungeon.mapping;

import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import org.andengine.util.color.Color;

public class PierDungeonMapping extends DungeonMappingAbstract {

    public PierDungeonMapping() {
        // Set tileTypes with default counts
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.STONEWALL_TOP)] = 2;
        tileCounts[DungeonParameter.tileIndexMap.get(TileType.DIRTFLOOR)] = 1;
    }

    @Override
    public final String[] getEnemyNames() {
        // An empty array rather than null, so a loop over it runs zero times without a null check.
        return new String[0];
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
    public final Color getColor() {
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
    public final String getName() {
        return null;
    }

    @Override
    public final int getMultiplier() {
        return 0;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onExit() {

    }

    @Override
    public final float getSpawnRate() {
        return 0;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final int getEnemyCount(int level) {
        return 0;
    }

    @Override
    public final int getLevelCount() {
        return 0;
    }

    @Override
    public final InventoryItem getCommonItem() {
        return null;
    }

    @Override
    public final int getNpcCount(int level) {
        return 0;
    }

    @Override
    public final int getBossCount(int level) {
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

    /**
     * Adds nothing to the battle enemy list for any level.
     */
    @Override
    public final void setDifficulty(int level) {

    }
}
