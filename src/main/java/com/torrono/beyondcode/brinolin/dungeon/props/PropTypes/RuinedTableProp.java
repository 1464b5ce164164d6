/*
 * Defines a broken-table decoration as a passive prop. It uses a fixed texture and a small prop
 * tile type. It returns no item and cannot be interacted with. It reports a match for any state,
 * and it limits placement to dirt floor, dirt-patch and bottom unwalkable-dirt types. Its
 * lifecycle hooks are empty, so the StaticDungeonProp base handles everything else.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class RuinedTableProp extends StaticDungeonProp
{
    public RuinedTableProp()
    {
        // Sets the first flag to true, as Ruin06Prop also does, with the values 4 and 15; the
        // meaning of each argument belongs to StaticDungeonProp.
        super(true, false, false, 4, 15);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruinedtable.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // No item is ever produced, so a caller receives null here.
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
        // Gives true for both newState values, so the state can never be rejected.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // A type in the list returns true whatever tileState holds. For example, DIRTPATCH_RIGHT
        // in any state is accepted, while a type that is not listed goes to default and returns
        // false.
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
