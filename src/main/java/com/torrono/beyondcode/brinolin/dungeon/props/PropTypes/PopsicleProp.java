/*
 * Describes a decorative, non-interactive tall prop that uses a fixed texture and has no behaviour
 * of its own. initialize and update are empty, createItem returns null so no item comes from it,
 * and matchesState accepts either state. Placement is limited to dirt floor and dirt-patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class PopsicleProp extends StaticDungeonProp
{
    public PopsicleProp()
    {
        super(false, false, false, -4f, 15f);
    }

    @Override
    public final void initialize() { }

    @Override
    public final String getTexturePath() { return "dungeon/props/popsicle_blue.png"; }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    /**
     * This is the only prop in this set reporting PROP_TALL; every other one here is PROP_SMALL.
     */
    @Override
    public final TileType getTileType() { return TileType.PROP_TALL; }

    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean isInteractable() { return false; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Unlike most props here, no DIRTUNWALKABLE tile is listed, so those edge tiles reject it,
        // and location is never read.
        switch(type)
        {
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
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
