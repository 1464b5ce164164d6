/*
 * Defines a fixed ruin decoration that is drawn from its texture and counts as a small prop. It
 * offers no interaction and produces no inventory item. Its state check always passes. Where it
 * may stand is decided by a switch over dirt floor, dirt-patch and bottom unwalkable-dirt tile
 * types. Its empty initialize and update leave all per-frame handling to StaticDungeonProp.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin06Prop extends StaticDungeonProp
{
    public Ruin06Prop()
    {
        // Unlike Ruin03 to Ruin05, the first flag passed here is true, with the numbers 0 and 24;
        // only StaticDungeonProp reads these values.
        super(true, false, false, 0, 24);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruin_6.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null, so this prop never hands out an inventory item.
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
        // Any newState, true or false, is accepted as a match.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // Only the type decides placement, since tileState goes unused. For example, DIRTFLOOR
        // returns true in every state, and any tile type outside this list returns false.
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
