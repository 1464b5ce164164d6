package com.torrono.beyondcode.brinolin.book;

import entity.Entity;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * A strip of bookmark tabs, one a category, stacked from (localX, localY) down the book's edge.
 * Each tab shows its category's idle tile, the selected tab its selected tile; subclasses map a
 * tab index to its tiles and hear which tab was chosen.
 */
public abstract class BookmarkBase extends Entity {

    public final AnimatedSprite[] tabs;
    public int selectedIndex = -1;

    public BookmarkBase(final int localX, final int localY, final int count, final TiledTextureRegion region, final SceneContext context) {
        super(localX, localY);
        this.tabs = new AnimatedSprite[count];
        for (int i = 0; i < count; i++) {
            this.tabs[i] = new AnimatedSprite(0, i * region.getHeight(), region, context);
            this.attachChild(this.tabs[i]);
        }
    }

    /**
     * Selects the tab at index: it shows its selected tile and the others their idle tile. With
     * notify the subclass hears of the choice (onCategorySelected); without, only the tiles change.
     */
    public void select(final int index, final boolean notify) {
        this.selectedIndex = index;
        for (int i = 0; i < this.tabs.length; i++) {
            this.tabs[i].currentTileIndex = (i == index) ? getSelectedTile(i) : getIdleTile(i);
        }
        if (notify) {
            onCategorySelected(index);
        }
    }

    /** Shows the highlighted tile on the tab at index (a press on it) until the next select. */
    public void highlight(final int index) {
        this.tabs[index].currentTileIndex = getHighlightedTile(index);
    }

    protected abstract int getHighlightedTile(int index);

    protected abstract int getIdleTile(int index);

    protected abstract int getSelectedTile(int index);

    /** Rows of the tile sheet the tabs are cut from. */
    protected abstract int getRowCount();

    /** Columns of the tile sheet the tabs are cut from. */
    protected abstract int getColumnCount();

    protected abstract void onCategorySelected(int index);
}
