/*
 * Turns the base bookmark strip into a fixed set of enemy-information tabs, one per
 * BookmarkCategory constant. The constructor sizes the strip by the number of constants and
 * preselects the given category by its ordinal, so a tab index and a constant's ordinal are the
 * same number throughout. Each tile query and the selection callback map that index back to a
 * constant, and a subclass receives the chosen constant through onBookmarkSelected.
 */
package com.torrono.beyondcode.brinolin.book;

public abstract class BookEnemyInformationBookmark extends BookmarkBase {

    public BookEnemyInformationBookmark(final int localX, final int localY, BookmarkCategory category, geometry.TiledTextureRegion scene, scene.SceneContext bufferManager) {
        super(localX, localY, BookmarkCategory.values().length, scene, bufferManager);
        // Preselection depends on ordinals matching tab indices, so reordering the constants
        // changes which tab each index shows.
        select(category.ordinal(), false);
    }

    private BookmarkCategory findCategory(int index) {
        for (BookmarkCategory category : BookmarkCategory.values()) {
            if (category.ordinal() == index) {
                return category;
            }
        }
        // An index outside 0 to 3 falls back to ALL instead of failing; for example, index 7
        // yields ALL's tiles 0, 1 and 2.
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
        return 13;
    }

    @Override
    protected int getColumnCount() {
        return 12;
    }

    @Override
    protected void onCategorySelected(int index) {
        onBookmarkSelected(findCategory(index));
    }

    public abstract void onBookmarkSelected(BookmarkCategory category);

    public enum BookmarkCategory {

        ALL(0, 1, 2),
        COMPLETED(3, 4, 5),
        PENDING(6, 7, 8),
        BOSS(9, 10, 11);

        public final int idleTileIndex;
        private final int selectedTileIndex;
        public final int highlightedTileIndex;

        /** The selected tile (the book's bookmark tab button, PuzzleTouchButton kind 5, shows it on a press). */
        public int getSelectedTileIndex() {
            return this.selectedTileIndex;
        }

        // Constructor for the enum constants, which will hold the tile indices
        BookmarkCategory(int idleTileIndex, int selectedTileIndex, int highlightedTileIndex) {
            this.idleTileIndex = idleTileIndex;
            this.selectedTileIndex = selectedTileIndex;
            this.highlightedTileIndex = highlightedTileIndex;
        }

    }

}
