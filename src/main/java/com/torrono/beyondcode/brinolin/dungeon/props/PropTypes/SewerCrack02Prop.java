/*
 * Defines a second sewer crack prop that differs from SewerCrack01Prop only by its texture and its
 * last constructor value. It is static and small, gives no item and has no interaction. It matches
 * every state. It is allowed on dirt floor only when tileState is below 6, and on dirt patch
 * centres in any state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class SewerCrack02Prop extends StaticDungeonProp
{
    public SewerCrack02Prop()
    {
        // Shares the flags and the value 10 with SewerCrack01Prop and passes 17 instead of 12; the
        // base class gives these values their meaning.
        super(true, true, false, 10, 17);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/sewercrack_2.png";
    }

    @Override
    public final InventoryItem createItem()
    {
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
        // Any newState counts as a match.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        switch(tileType)
        {
            case DIRTFLOOR:
                // A dirt floor tile in state 3 is accepted, while one in state 6 or higher is
                // rejected.
                return tileState < 6;
            case DIRTPATCH_CENTER:
                // Placement here depends on the type alone; tileState is not read.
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
