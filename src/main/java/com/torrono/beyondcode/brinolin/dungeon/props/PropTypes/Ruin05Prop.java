/*
 * Defines another passive ruin prop with a fixed texture and a small prop tile type. It returns no
 * item and is never interactable. It matches every state, and its initialize and update do
 * nothing. Placement is allowed only on plain dirt floor, on the dirt-patch pieces and on the
 * three bottom-edge unwalkable-dirt types. Any other behaviour lives in StaticDungeonProp.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin05Prop extends StaticDungeonProp
{
    public Ruin05Prop()
    {
        // Of the ruin props here, this one alone passes the numeric pair 10, 20 to the base class;
        // what each argument controls is defined by StaticDungeonProp.
        super(false, false, false, 10, 20);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruin_5.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Null stands for no item, so code that calls createItem has to test for it.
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
        // Both possible newState values produce true.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // Falls through every listed dirt type to true. The tile state is not read, so an accepted
        // type passes in any state, and unknown types hit default and fail.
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
