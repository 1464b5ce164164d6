/*
 * Defines an animated shrub prop three tiles in span, with a single texture, no item, no
 * interaction and empty initialize and update methods. Its constructor passes true as the first
 * flag and 0 for both integer positions. matchesState rejects every state, and placement is
 * restricted to a fixed list of dirt tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Shrub05Prop extends AnimatedDungeonProp {
    public Shrub05Prop() {
        // All values are constants forwarded to AnimatedDungeonProp, so instances cannot differ.
        super(true, false, false, 0,0,250,true);
    }

    @Override public final void initialize() {
    }

    /**
     * Sets the span to 3 instead of the inherited value.
     */
    @Override public final int getTileSpan() {
        return 3;
    }
    @Override public final String getTexturePath() {
        return "dungeon/props/shrub_5.png";
    }
    @Override public final InventoryItem createItem() {
        return null;
    }
    @Override public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }
    @Override public final boolean isInteractable() {
        return false;
    }
    /**
     * Returns false whatever state is passed, so no state matches.
     */
    @Override public final boolean matchesState(boolean state) {
        return false;
    }
    /**
     * The fall-through cases accept 17 dirt tile types and default rejects the rest. tileCategory
     * is not consulted, so canPlaceOn(DIRTPATCH_LEFT, 5) returns true.
     */
    @Override public final boolean canPlaceOn(TileType tileTypeToCheck, int tileCategory) {
        switch(tileTypeToCheck) {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1:
            case DIRTPATCH_CORNERBOTTOM_LEFT_1:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
            case DIRTPATCH_CORNERTOP_LEFT_2:
            case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2:
            case DIRTPATCH_CORNERBOTTOM_RIGHT_2:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;
            default: return false;
        }
    }

    /**
     * Empty, so this class does nothing on update.
     */
    @Override public final void update() {
    }
}
