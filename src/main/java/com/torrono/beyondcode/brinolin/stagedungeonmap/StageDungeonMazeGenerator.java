package com.torrono.beyondcode.brinolin.stagedungeonmap;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The maze of a stage dungeon (the tower): StageParameter.repairSaveData joins four of the
 * mazeLayouts into a 33 x 33 map, puts the legend quest items on it and keeps the result in a
 * StageDungeonMazeData; the stage and the map scene read it.
 * <p>
 * Tile values: 0 passage, 1 wall, 2 empty room, 3 entrance, 4 exit; a legend quest item is one of
 * legendSizeLimits. Rooms are the odd cells, a passage (a gate or the way between two rooms) is
 * open (the tower's doors and the map take 0 as they take 2) but is no room that StageParameter
 * picks for the entrance, the exit or an item: the tower steps from room to room, two cells on.
 */
public final class StageDungeonMazeGenerator {

    public static final int GATE = 0;
    public static final int WALL = 1;
    public static final int EMPTY = 2;
    public static final int LAYOUT_SIZE = 16;
    public static final int LAYOUT_COUNT = 7;
    /** The first tile value of a legend quest item; item n of a maze has value LEGEND_BASE + n. */
    public static final int LEGEND_BASE = 10;
    public static final int MAX_LEGEND_ITEMS = 8;

    /** The tile values that stand for a legend quest item. */
    public static final Integer[] legendSizeLimits = new Integer[MAX_LEGEND_ITEMS];

    /** 16 x 16 maze quarters (row-major), each a perfect maze from a fixed seed. */
    public static final Integer[][] mazeLayouts = new Integer[LAYOUT_COUNT][];

    static {
        for (int i = 0; i < MAX_LEGEND_ITEMS; i++) {
            legendSizeLimits[i] = LEGEND_BASE + i;
        }
        for (int i = 0; i < LAYOUT_COUNT; i++) {
            mazeLayouts[i] = buildLayout(new Random(1000L + i));
        }
    }

    private StageDungeonMazeGenerator() {
    }

    /**
     * Carves a maze in a 16 x 16 grid by a depth-first walk over the odd cells (1, 3 .. 15);
     * row and column 0 stay wall but for one gate each.
     */
    private static Integer[] buildLayout(final Random random) {
        final Integer[] tiles = new Integer[LAYOUT_SIZE * LAYOUT_SIZE];
        Arrays.fill(tiles, WALL);
        final boolean[] visited = new boolean[LAYOUT_SIZE * LAYOUT_SIZE];
        final ArrayList<int[]> stack = new ArrayList<>();
        stack.add(new int[]{1, 1});
        visited[LAYOUT_SIZE + 1] = true;
        tiles[LAYOUT_SIZE + 1] = EMPTY;
        final int[][] steps = {{0, -2}, {0, 2}, {-2, 0}, {2, 0}};
        while (!stack.isEmpty()) {
            final int[] cell = stack.get(stack.size() - 1);
            final ArrayList<int[]> next = new ArrayList<>();
            for (final int[] step : steps) {
                final int x = cell[0] + step[0];
                final int y = cell[1] + step[1];
                if (x > 0 && y > 0 && x < LAYOUT_SIZE && y < LAYOUT_SIZE && !visited[y * LAYOUT_SIZE + x]) {
                    next.add(new int[]{x, y});
                }
            }
            if (next.isEmpty()) {
                stack.remove(stack.size() - 1);
                continue;
            }
            final int[] chosen = next.get(random.nextInt(next.size()));
            visited[chosen[1] * LAYOUT_SIZE + chosen[0]] = true;
            tiles[chosen[1] * LAYOUT_SIZE + chosen[0]] = EMPTY;
            tiles[((cell[1] + chosen[1]) / 2) * LAYOUT_SIZE + (cell[0] + chosen[0]) / 2] = GATE;
            stack.add(chosen);
        }
        // Gates in the top wall and the left wall lead into the quarter above and the one to the
        // left (whose odd cells along the shared edge are always open); on the main map's border
        // they are walled again. A gate is GATE, not EMPTY: it comes first in the layout, and
        // StageParameter takes the top-left quarter's first EMPTY tile for the entrance.
        tiles[LAYOUT_SIZE / 2 - 1] = GATE;
        tiles[(LAYOUT_SIZE / 2 - 1) * LAYOUT_SIZE] = GATE;
        return tiles;
    }

    /** The saved maze of one stage: its map, what is revealed, its props and its items. */
    public static final class StageDungeonMazeData implements Serializable {

        private static final long serialVersionUID = 1L;

        public final StageType stageType;
        /** The map item that shows this maze (read from the inventory). */
        public final InventoryType inventoryTypeMap;
        /** The legend quest item found in the maze. */
        public final InventoryType inventoryTypeQuestItem;
        /** The tile values of the legend quest items placed in the maze. */
        public final Integer[] legendQuestItemList;
        /** Per legend item: true while it still lies in the maze. */
        public final boolean[] legendQuestItemStatusList;

        public Integer[] mainMap;
        public Boolean[] mapVisibility;
        public boolean isMapFullReveal;
        public Integer[] propTopLeft;
        public Integer[] propTopRight;
        public Integer[] propBottomLeft;
        public Integer[] propBottomRight;
        public Integer[] propCenterA;
        public Integer[] propCenterB;
        public Integer[] propWall;
        public int dungeonMazeEntrance = Integer.MIN_VALUE;
        public int dungeonMazeExit = Integer.MIN_VALUE;
        /** Per room: the item that grows there, or null. */
        public InventoryItem[] harvestableInventoryItemList;
        /** Per room: true while its item has not been taken. */
        public boolean[] harvestableStatusList;

        public StageDungeonMazeData(final StageType stageType, final InventoryType inventoryTypeMap,
                                    final InventoryType inventoryTypeQuestItem, final int legendItemCount) {
            this.stageType = stageType;
            this.inventoryTypeMap = inventoryTypeMap;
            this.inventoryTypeQuestItem = inventoryTypeQuestItem;
            final int count = Math.max(0, Math.min(legendItemCount, MAX_LEGEND_ITEMS));
            this.legendQuestItemList = Arrays.copyOf(legendSizeLimits, count);
            this.legendQuestItemStatusList = new boolean[count];
            Arrays.fill(this.legendQuestItemStatusList, true);
        }

        /** Reveals the room and the eight around it on the map. */
        public void revealDungeonMazeMap(final int position) {
            if (this.mapVisibility == null || this.mainMap == null) return;
            final int size = (int) Math.round(Math.sqrt(this.mainMap.length));
            final int column = position % size;
            final int row = position / size;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    final int x = column + dx;
                    final int y = row + dy;
                    if (x >= 0 && y >= 0 && x < size && y < size) {
                        this.mapVisibility[y * size + x] = true;
                    }
                }
            }
        }

        /** Whether the legend item on the room at position is still there to be taken. */
        public boolean getLegendQuestItemHarvestableStatus(final int position) {
            final int index = legendIndexAt(position);
            return index >= 0 && this.legendQuestItemStatusList[index];
        }

        /** Marks the legend item on the room at position as taken. */
        public void updateLegendQuestItemHarvestableStatus(final Integer position) {
            if (position == null) return;
            final int index = legendIndexAt(position);
            if (index >= 0) {
                this.legendQuestItemStatusList[index] = false;
            }
        }

        /**
         * Prepares the per-room harvest lists the first time the stage is built. The first commit
         * has no table of what grows in the maze rooms, so no room gets an item.
         */
        public void generateHarvestedProp() {
            if (this.mainMap == null) return;
            if (this.harvestableInventoryItemList == null || this.harvestableInventoryItemList.length != this.mainMap.length) {
                this.harvestableInventoryItemList = new InventoryItem[this.mainMap.length];
                this.harvestableStatusList = new boolean[this.mainMap.length];
            }
        }

        private int legendIndexAt(final int position) {
            if (this.mainMap == null || position < 0 || position >= this.mainMap.length) return -1;
            final Integer tile = this.mainMap[position];
            for (int i = 0; i < this.legendQuestItemList.length; i++) {
                if (this.legendQuestItemList[i].equals(tile)) return i;
            }
            return -1;
        }
    }
}
