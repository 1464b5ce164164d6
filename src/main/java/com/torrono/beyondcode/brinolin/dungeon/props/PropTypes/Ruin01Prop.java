/*
 * Describes a static ruin prop with no interaction, no item and no per-frame work, defined only by
 * its texture, tile category and where it may be placed. matchesState returns true for both
 * states, and createItem always returns null.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin01Prop extends StaticDungeonProp
{
    /**
     * Passes a negative -2f in the fourth position, and StaticDungeonProp decides what that value
     * means.
     */
    public Ruin01Prop() { super(false, false, false, -2f, 20f); }

    @Override
    public final void initialize() {}

    @Override
    public final String getTexturePath() { return "dungeon/props/ruin_1.png"; }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean isInteractable() { return false; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Accepts the same 17 types as Ruin02Prop, Rock01Prop and Rock03Prop: dirt floor, all dirt
        // patch pieces and the three lower unwalkable edges, with location unused.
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

            // Anything unlisted returns false.
            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
