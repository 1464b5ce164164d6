/*
 * Defines a static ruin decoration that cannot be interacted with, drawn from a fixed texture and
 * reported as a small prop tile. It yields no inventory item and decides placement from the ground
 * tile type alone. Its initialize and update hooks are empty, so any runtime behaviour comes from
 * the StaticDungeonProp base working with the values returned here.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Ruin03Prop extends StaticDungeonProp
{
    public Ruin03Prop()
    {
        // The five values go straight to StaticDungeonProp, which alone gives them meaning; this
        // pair 14, 10 is one of the places this ruin differs from the other ruin props.
        super(false, false, false, 14, 10);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/ruin_3.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // No item is produced, so any caller of createItem must cope with a null result.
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
        // Reports a match for both true and false, so newState never changes the answer.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // tileState is never read, so acceptance hangs on the type alone:
        // DIRTPATCH_CORNERTOP_LEFT_2 passes, while an unlisted type falls to default and returns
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
