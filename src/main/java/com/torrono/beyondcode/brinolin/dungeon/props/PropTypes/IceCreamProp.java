/*
 * Defines a fixed, non-interactable small prop drawn from the ice cream texture that yields no
 * inventory item. Its placement rule accepts the dirt floor and dirt patch tiles and also
 * DIRTUNWALKABLE_BOTTOM. initialize and update are empty, so the prop keeps no state of its own.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class IceCreamProp extends StaticDungeonProp {
    public IceCreamProp() {
        super(false, false, false, 4f, 15f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/ice_cream.png";
    }

    @Override
    public final InventoryItem createItem() {
        // No item is produced, so callers of createItem must handle a null result.
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is ignored. For example, DIRTPATCH_TOP and DIRTUNWALKABLE_BOTTOM return true,
        // while PROP_SMALL, which is not listed, falls to default and returns false.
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
