/*
 * Describes a static, non-interactive rock prop that supplies only a texture, a small tile
 * category and the floor tiles it may sit on. initialize and update do nothing, createItem returns
 * null so nothing is collected from it, and matchesState is true for both states.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Rock01Prop extends StaticDungeonProp
{
    public Rock01Prop()
    {
        super(false, false, false, 10f, 16f);
    }

    @Override
    public final void initialize() { }

    @Override
    public final String getTexturePath() { return "dungeon/props/rock_2.png"; }

    @Override
    public final InventoryItem createItem() {
        // Returns null rather than an item, so any caller that uses the result has to check for
        // it.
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
        // Accepts the same 17 types as Rock03Prop and both ruins: dirt floor, every dirt patch
        // piece and the three lower unwalkable edges, whatever the location.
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

            default:
                return false;
        }
    }

    @Override
    public final void update() { }
}
