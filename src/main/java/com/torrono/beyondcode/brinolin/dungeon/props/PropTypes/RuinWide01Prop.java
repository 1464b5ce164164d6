/*
 * Defines a static ruin that differs from the small ruins by reporting a wide prop tile type. It
 * has its own texture, gives no item and offers no interaction. It matches every state, and it
 * uses the same dirt placement list as the small ruins. The initialize and update overrides are
 * empty, so the StaticDungeonProp base does the work with these values.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class RuinWide01Prop extends StaticDungeonProp
{
    public RuinWide01Prop()
    {
        // Hands three false flags and the values 0, 10 to StaticDungeonProp, which decides how
        // each one is used.
        super(false, false, false, 0, 10);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruinwide_1.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Null result: nothing is created for an inventory from this prop.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_WIDE rather than PROP_SMALL; this is the one return value here that sets this ruin
        // apart from the small ruin props.
        return TileType.PROP_WIDE;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(boolean newState)
    {
        // Always true, independent of the requested state.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // Accepts the listed floor and patch types in any tileState. Types not in the list, such
        // as the wide-prop type itself, return false through default.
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
