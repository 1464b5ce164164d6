/*
 * Defines a fixed, non-interactable small prop that draws one hole texture, produces no inventory
 * item and may be placed only on dirt floor or dirt patch tiles. It needs no lifecycle work, since
 * initialize and update are empty, and it reports a match for every state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class Hole01Prop extends StaticDungeonProp {
    public Hole01Prop() {
        // Passes true as the first argument, where IceCreamProp, JelloProp and the library static
        // props pass false; StaticDungeonProp interprets all five values.
        super(true, false, false, 10f, 24f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        // The result does not depend on bState.
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/hole_1.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is never read, so only the tile type matters: DIRTFLOOR and the thirteen
        // DIRTPATCH variants give true, and anything else, including DIRTUNWALKABLE_BOTTOM, gives
        // false.
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: case DIRTPATCH_TOP: case DIRTPATCH_BOTTOM: case DIRTPATCH_LEFT: case DIRTPATCH_RIGHT: case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1: case DIRTPATCH_CORNERBOTTOM_LEFT_1: case DIRTPATCH_CORNERBOTTOM_RIGHT_1: case DIRTPATCH_CORNERTOP_LEFT_2: case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2: case DIRTPATCH_CORNERBOTTOM_RIGHT_2: return true;
            default: return false;
        }
    }

    @Override
    public final void update() {}
}
