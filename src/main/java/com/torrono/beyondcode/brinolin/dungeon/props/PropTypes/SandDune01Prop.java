/*
 * Defines a static sand dune prop of the small prop type with its own texture. It gives no item
 * and has no interaction. Unlike the ruins, its state check always fails, and it can stand only on
 * plain dirt floor. The initialize and update hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class SandDune01Prop extends StaticDungeonProp
{
    public SandDune01Prop()
    {
        // Passes true as the second flag with the values 20 and 5; StaticDungeonProp decides what
        // each argument means.
        super(false, true, false, 20, 5);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/sand_dune_1.png";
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
        // Returns false for both newState values, the reverse of the ruin props, which always
        // report a match.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // DIRTFLOOR in any tileState is the single accepted type, so dirt-patch and edge tiles are
        // rejected through default.
        switch(tileType)
        {
            case DIRTFLOOR:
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
