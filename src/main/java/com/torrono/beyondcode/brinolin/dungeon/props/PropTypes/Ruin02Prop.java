/*
 * Describes a static ruin prop that behaves like Ruin01Prop apart from its texture and its 2f, 10f
 * constructor values. It reports itself as not interactable, produces no item because createItem
 * returns null, and has empty initialize and update methods.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin02Prop extends StaticDungeonProp
{
    /**
     * The values go unchanged to StaticDungeonProp.
     */
    public Ruin02Prop() { super(false, false, false, 2f, 10f); }

    @Override
    public final void initialize() {}

    @Override
    public final String getTexturePath() { return "dungeon/props/ruin_2.png"; }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    /**
     * Either value of reversed counts as a match.
     */
    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean isInteractable() { return false; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Accepts dirt floor, every dirt patch piece and the lower unwalkable edges, 17 types in
        // all, and the location argument is never read.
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            // STONEWALL_TOP and every other unlisted type fall here and are rejected.
            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
