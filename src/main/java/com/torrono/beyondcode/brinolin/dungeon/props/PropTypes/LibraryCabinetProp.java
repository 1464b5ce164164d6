/*
 * Defines a fixed, non-interactable small prop drawn from the library cabinet texture that yields
 * no item. It accepts the same tiles as LibraryBookPileProp: dirt floor, dirt patches and
 * DIRTUNWALKABLE_BOTTOM. Both lifecycle hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class LibraryCabinetProp extends StaticDungeonProp {
    public LibraryCabinetProp() {
        // Differs from LibraryBookPileProp only in the last constructor value, 12 versus 16;
        // StaticDungeonProp gives the values their meaning.
        super(false, false, false, 14f, 12f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        // Every bState value matches.
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/library_cabinet.png";
    }

    @Override
    public final InventoryItem createItem() {
        // No inventory item exists for this prop, so null is returned.
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // The answer depends only on tType, because nIndex is ignored. The fourteen dirt tiles and
        // DIRTUNWALKABLE_BOTTOM return true. Any other type, such as
        // DIRTUNWALKABLE_CORNERBOTTOM_RIGHT, returns false.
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
