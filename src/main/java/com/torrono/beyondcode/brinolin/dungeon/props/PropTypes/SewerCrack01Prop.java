/*
 * Defines a static sewer crack decoration. It is a small prop with its own texture, gives no item
 * and cannot be interacted with. It matches every state. It is the one prop here whose placement
 * reads tileState: plain dirt floor is accepted only below state 6, and dirt patch centres are
 * accepted in any state. Its initialize and update do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class SewerCrack01Prop extends StaticDungeonProp
{
    public SewerCrack01Prop()
    {
        // Sets the first two flags to true with the values 10 and 12; StaticDungeonProp alone
        // interprets these arguments.
        super(true, true, false, 10, 12);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/sewercrack_1.png";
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
        // True for any newState.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        switch(tileType)
        {
            // Dirt floor counts only in states 0 to 5 and also in any negative state: state 5
            // passes, while 6 and above fail.
            case DIRTFLOOR:
                return tileState < 6;
            // The patch centre is accepted whatever its state; every other patch and edge type is
            // rejected through default.
            case DIRTPATCH_CENTER:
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
