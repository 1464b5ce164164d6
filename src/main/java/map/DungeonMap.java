package map;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;

/**
 * Reads the tile map of the current dungeon floor, kept in DungeonParameter.instance: the tile
 * types (basicDungeonMap) and what stands on each tile (propMap: a prop class name, or a chest's
 * "CHEST_TOP"/"CHEST_BOTTOM"/"CHEST_LEFT"/"CHEST_RIGHT"), both row-major with index
 * x + y * currentMapXSize, like the fog map. Tiles outside the map have no type (null).
 */
public final class DungeonMap {

    private DungeonMap() {
    }

    /** The array index of tile (x, y), or -1 when the tile is outside the current map. */
    private static int indexOf(final int x, final int y) {
        final DungeonParameter parameter = DungeonParameter.instance;
        if (parameter == null || x < 0 || y < 0
                || x >= parameter.currentMapXSize || y >= parameter.currentMapYSize) {
            return -1;
        }
        return x + y * parameter.currentMapXSize;
    }

    /** The tile type at (x, y); null outside the map or where no tile was laid. */
    public static TileType getTileType(final int x, final int y) {
        final int index = indexOf(x, y);
        final TileType[] map = DungeonParameter.instance == null ? null : DungeonParameter.instance.basicDungeonMap;
        if (index < 0 || map == null || index >= map.length) {
            return null;
        }
        return map[index];
    }

    /** The same lookup as getTileType, under the name the dungeon props use. */
    public static TileType getTileTypeAt(final int x, final int y) {
        return getTileType(x, y);
    }

    /**
     * Whether the walker may step onto (x, y): floor, dirt patches, doors and the level stairs
     * are walkable; walls, unwalkable dirt, props and chests are not, nor is a tile listed in
     * DungeonParameter's unwalkable list or one outside the map.
     */
    public static boolean isWalkable(final int x, final int y) {
        final TileType tileType = getTileType(x, y);
        if (tileType == null) {
            return false;
        }
        switch (tileType) {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_LEFT_2:
            case DIRTPATCH_CORNERTOP_RIGHT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_1:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
            case DOOR_TO_ROOM_TOPBOTTOM:
            case DOOR_TO_ROOM_LEFTRIGHT:
            case PREVLEVEL:
            case NEXTLEVEL:
                break;
            default:
                return false;
        }
        final DungeonParameter parameter = DungeonParameter.instance;
        final Integer[] blockedX = parameter.unwalkableListX;
        final Integer[] blockedY = parameter.unwalkableListY;
        for (int i = 0; i < blockedX.length && i < blockedY.length; i++) {
            if (blockedX[i] != null && blockedY[i] != null && blockedX[i] == x && blockedY[i] == y) {
                return false;
            }
        }
        return true;
    }

    /** What stands on (x, y): a prop class name or a chest's CHEST_* name; null when nothing. */
    public static String getPropName(final int x, final int y) {
        final int index = indexOf(x, y);
        final String[] map = DungeonParameter.instance == null ? null : DungeonParameter.instance.propMap;
        if (index < 0 || map == null || index >= map.length) {
            return null;
        }
        return map[index];
    }

    /** The name on the tile (x, y) a prop covers (its label: a CHEST_* side for a chest). */
    public static String getTileName(final int x, final int y) {
        return getPropName(x, y);
    }

    /** The side a chest at (x, y) opens to (CHEST_TOP/BOTTOM/LEFT/RIGHT); null when no chest. */
    public static String getChestDirection(final int x, final int y) {
        final String name = getPropName(x, y);
        return name != null && name.startsWith("CHEST_") ? name : null;
    }

    /**
     * Drops the current floor's map (tiles, props, fog, blocked and water tiles and its size), so
     * the next floor is laid out afresh when it is entered.
     */
    public static void resetMap() {
        final DungeonParameter parameter = DungeonParameter.instance;
        parameter.currentMapXSize = 0;
        parameter.currentMapYSize = 0;
        parameter.basicDungeonMap = new TileType[0];
        parameter.tileDungeonMap = new int[0];
        parameter.floorDungeonMap = new int[0];
        parameter.propMap = new String[0];
        parameter.fogDungeonMap = new boolean[0];
        parameter.unwalkableListX = new Integer[0];
        parameter.unwalkableListY = new Integer[0];
        parameter.waterListX = new Integer[0];
        parameter.waterListY = new Integer[0];
    }
}
