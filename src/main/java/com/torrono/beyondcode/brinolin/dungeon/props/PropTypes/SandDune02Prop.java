/*
 * Defines a second sand dune prop that differs from SandDune01Prop only by its texture file. It is
 * static and small, gives no item and has no interaction. It fails every state match and is
 * placeable only on dirt floor.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class SandDune02Prop extends StaticDungeonProp
{
    public SandDune02Prop()
    {
        // Uses the same arguments as SandDune01Prop, so both dunes are configured identically in
        // StaticDungeonProp.
        super(false, true, false, 20, 5);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/sand_dune_2.png";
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
        // Never reports a match, whatever state is asked for.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
        // Only DIRTFLOOR passes, and tileState is not checked, so a dirt floor tile in any state
        // qualifies.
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
