/*
 * Defines a fixed, non-interactable prop drawn from the jello texture that yields no item. Unlike
 * Hole01Prop, IceCreamProp and the library static props, it reports PROP_LARGE as its tile type.
 * Placement accepts only dirt floor and dirt patch tiles, and both lifecycle hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class JelloProp extends StaticDungeonProp{
    public JelloProp() {
        super(false, false, false, 2f, 30f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        // PROP_LARGE is the one difference in category from the other StaticDungeonProp
        // subclasses, which return PROP_SMALL or PROP_TALL.
        return TileType.PROP_LARGE;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        // Returns true for both values of bState.
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/jello.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // Position is not considered, because nIndex is unused. DIRTFLOOR and the thirteen
        // DIRTPATCH tiles pass, and DIRTUNWALKABLE_BOTTOM is rejected, unlike IceCreamProp.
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
