/*
 * Defines a second static clam prop that matches the first in everything but its texture path. It
 * cannot be interacted with and yields a null item. It never passes a state check, because
 * matchesState is false for either flag. With empty initialize and removal hooks, only its
 * tile-type placement rule has any effect.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Clam02Prop extends StaticDungeonProp
{
    public Clam02Prop()
    {
        super(true, true, false, 18.0f, 10.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return ("dungeon/props/clam_2.png");
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null, so no InventoryItem comes from this prop.
        return (null);
    }

    @Override
    public final TileType getTileType()
    {
        return (TileType.PROP_SMALL);
    }

    @Override
    public final boolean isInteractable()
    {
        return (false);
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        // Always false, so a state check rejects this prop whether the flag is true or false.
        return (false);
    }

    @Override
    public final boolean canPlaceOn(TileType type, int tileIndex)
    {
        // Decided by type alone; the tile index is unused. DIRTPATCH_CENTER, all twelve DIRTPATCH
        // edges and corners, three DIRTUNWALKABLE types and DIRTFLOOR pass, seventeen in all.
        switch (type)
        {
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
            case DIRTFLOOR:
                return (true);
            default:
                return (false);
        }
    }

    @Override
    public final void onRemove()
    {
    }
}
