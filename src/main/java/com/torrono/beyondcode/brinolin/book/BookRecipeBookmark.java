/*
 * Builds the recipe book's tab strip, one tab per BookmarkCategory constant, with each tab index
 * equal to its constant's ordinal. The constructor sizes the strip from the constant count and
 * preselects the starting category. Tile lookups and selection events turn an index back into a
 * constant through a linear search. Besides its three tiles, each constant carries the inventory
 * categories it groups, which a subclass can read once onBookmarkSelected hands it the chosen
 * constant.
 */
package com.torrono.beyondcode.brinolin.book;

import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;

public abstract class BookRecipeBookmark extends BookmarkBase {

    public BookRecipeBookmark(final int localX, final int localY, BookmarkCategory category, geometry.TiledTextureRegion scene, scene.SceneContext bufferManager) {
        super(localX, localY, BookmarkCategory.values().length, scene, bufferManager);
        select(category.ordinal(), false);
    }

    private BookmarkCategory findCategory(int index) {
        for (BookmarkCategory category : BookmarkCategory.values()) {
            if (category.ordinal() == index) {
                return category;
            }
        }
        // Out-of-range indices, such as -1 or anything from 7 up, resolve to ALL, so a bad index
        // shows ALL's tiles and reports ALL as selected.
        return BookmarkCategory.ALL;
    }

    @Override
    protected int getHighlightedTile(int index) {
        return findCategory(index).highlightedTileIndex;
    }

    @Override
    protected int getIdleTile(int index) {
        return findCategory(index).idleTileIndex;
    }

    @Override
    protected int getSelectedTile(int index) {
        return findCategory(index).selectedTileIndex;
    }

    @Override
    protected int getRowCount() {
        return 22;
    }

    @Override
    protected int getColumnCount() {
        return 21;
    }

    @Override
    protected void onCategorySelected(int index) {
        onBookmarkSelected(findCategory(index));
    }

    public abstract void onBookmarkSelected(BookmarkCategory category);

    public enum BookmarkCategory {

        /**
         * ALL takes every InventoryCategory constant rather than a fixed list, so a category added
         * there is included without any change here.
         */
        ALL(0, 1, 2, InventoryCategory.values()),
        BOMBS(3, 4, 5, new InventoryCategory[]{InventoryCategory.BOMB}),
        CONSUMABLES(6, 7, 8, new InventoryCategory[]{InventoryCategory.POTION}),
        EQUIPMENTS(9, 10, 11, new InventoryCategory[]{
            InventoryCategory.ARMOR,
            InventoryCategory.ACCESSORY,
            InventoryCategory.BOOTS,
            InventoryCategory.WEAPON
        }),
        INGREDIENTS(12, 13, 14, new InventoryCategory[]{InventoryCategory.INGREDIENT}),
        MISC(15, 16, 17, new InventoryCategory[]{
            InventoryCategory.FOOD,
            InventoryCategory.DRINK,
            InventoryCategory.THROWABLE_ITEM,
            InventoryCategory.EFFECT_ITEM,
            InventoryCategory.GEM
        }),
        /**
         * FAVORITE has no inventory category list, so code reading inventoryCategoryList must
         * handle null for this constant.
         */
        FAVORITE(18, 19, 20, null);

        public final int idleTileIndex;
        private final int selectedTileIndex;
        public final int highlightedTileIndex;

        /** The selected tile (the book's bookmark tab button, PuzzleTouchButton kind 5, shows it on a press). */
        public int getSelectedTileIndex() {
            return this.selectedTileIndex;
        }
        /**
         * One tab can group several inventory categories; for example, EQUIPMENTS covers four of
         * them.
         */
        public final InventoryCategory[] inventoryCategoryList;

        // Constructor for the enum constants, which will hold the tile indices
        BookmarkCategory(
            int idleTileIndex,
            int selectedTileIndex,
            int highlightedTileIndex,
            InventoryCategory[] inventoryCategoryList
        ) {
            this.idleTileIndex = idleTileIndex;
            this.selectedTileIndex = selectedTileIndex;
            this.highlightedTileIndex = highlightedTileIndex;
            this.inventoryCategoryList = inventoryCategoryList;
        }

    }

}
