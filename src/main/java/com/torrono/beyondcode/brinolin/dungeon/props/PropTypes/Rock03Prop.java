/*
 * Describes a static rock prop with no interaction, no item and no per-frame work. It differs from
 * Rock01Prop only in its texture and its 18f, 10f constructor values. Placement accepts dirt
 * floor, all dirt patch pieces and the lower unwalkable edges, whatever the location, and
 * matchesState returns true for both states.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Rock03Prop extends StaticDungeonProp
{
    public Rock03Prop()
    {
        // These numbers go unchanged to StaticDungeonProp, which fixes their meaning.
        super(false, false, false, 18f, 10f);
    }

    @Override
    public final void initialize() { }

    @Override
    public final String getTexturePath() { return "dungeon/props/rock_3.png"; }

    @Override
    public final InventoryItem createItem() {
        // No item is produced, so callers get null.
        return null;
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    /**
     * Ignores reversed, so either state is a match.
     */
    @Override
    public final boolean matchesState(boolean reversed) { return true; }

    @Override
    public final boolean isInteractable() { return false; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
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
            // Any other type, including STONEWALL_TOP, returns false.
            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
