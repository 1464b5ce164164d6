/*
 * Defines a small, static ruin prop that has no interaction. It supplies its own texture and a
 * fixed set of constructor values. It gives no item, and it matches any state. It accepts the dirt
 * floor, dirt-patch and bottom-edge unwalkable-dirt tile types. Both lifecycle hooks are empty, so
 * the StaticDungeonProp base does the work with what these methods return.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin04Prop extends StaticDungeonProp
{
    public Ruin04Prop()
    {
        // Passes 10, 10 as the two numeric values to StaticDungeonProp; the three false flags and
        // both numbers are read only by that base class.
        super(false, false, false, 10, 10);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruin_4.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // A null return means collecting or breaking this prop adds nothing to an inventory.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(boolean newState)
    {
        // Returns true whatever state is offered.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // The switch ignores tileState. Any of the seventeen listed types returns true, and every
        // other type returns false; for example, DIRTUNWALKABLE_BOTTOM is accepted.
        switch(tileType)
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
    public final void update()
    {
    }
}
