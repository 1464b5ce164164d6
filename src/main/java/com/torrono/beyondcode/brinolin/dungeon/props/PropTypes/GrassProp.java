/*
 * Defines an animated, non-interactable small grass prop with a tile span of 3 that gives no item.
 * Unlike the large grass patch, it reports PROP_SMALL and may also sit on the three
 * unwalkable-dirt bottom tiles. initialize and update are empty, so it touches no shared scene
 * state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GrassProp extends AnimatedDungeonProp {

    public GrassProp() {
        // The first flag is true and both float values are zero. The 250 and true match the other
        // animated props.
        super(true, false, false, 0.0f, 0.0f, 250, true);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final int getTileSpan() {
        return 3;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/grass.png";
    }

    @Override
    public final InventoryItem createItem() {
        // No item is produced, so callers get null.
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Always false, whatever closed is.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Accepts seventeen types: the fourteen dirt floor and dirt-patch types plus
        // DIRTUNWALKABLE_BOTTOM and its two bottom corners. index is unused, and a null type
        // throws at the switch.
        switch (tileType) {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
            case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1:
            case DIRTPATCH_CORNERBOTTOM_LEFT_1:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
            case DIRTPATCH_CORNERTOP_LEFT_2:
            case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void update() {
    }
}
