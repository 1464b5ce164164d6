/*
 * Defines a fixed, non-interactable small prop drawn from the library book pile texture, with no
 * item. Placement accepts dirt floor, every dirt patch variant and DIRTUNWALKABLE_BOTTOM.
 * initialize and update do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class LibraryBookPileProp extends StaticDungeonProp {
    public LibraryBookPileProp() {
        // Same first three arguments as LibraryCabinetProp, and the same fourth value of 14; only
        // the last value differs (16 here, 12 there).
        super(false, false, false, 14f, 16f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        // bState is ignored, so the answer is true either way.
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/library_book_pile.png";
    }

    @Override
    public final InventoryItem createItem() {
        // A null item means this prop gives nothing to the inventory.
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is unused. For example, DIRTPATCH_CORNERBOTTOM_LEFT_2 yields true, while
        // DIRTUNWALKABLE_CORNERBOTTOM_LEFT is not listed, so it reaches default and yields false.
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: case DIRTPATCH_TOP: case DIRTPATCH_BOTTOM: case DIRTPATCH_LEFT: case DIRTPATCH_RIGHT: case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1: case DIRTPATCH_CORNERBOTTOM_LEFT_1: case DIRTPATCH_CORNERBOTTOM_RIGHT_1: case DIRTPATCH_CORNERTOP_LEFT_2: case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2: case DIRTPATCH_CORNERBOTTOM_RIGHT_2: case DIRTUNWALKABLE_BOTTOM: return true;
            default: return false;
        }
    }

    @Override
    public final void update() {}
}
