/*
 * Defines a static cactus prop with no item, no interaction and a matchesState that is always
 * true. It is placed only on dirt floor or dirt-patch tiles. Both initialize and update are empty,
 * so its behaviour is set entirely by constant return values and the arguments given to
 * StaticDungeonProp.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Cactus02Prop extends StaticDungeonProp
{
    public Cactus02Prop()
    {
        // Differs from Cactus01Prop and Cactus03Prop in passing true as the first flag and 8.0f
        // instead of 10.0f as the last value.
        super(true, false, false, 20.0f, 8.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/cactus_2.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null, so this prop must never be treated as a source of items.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_SMALL, like Cactus01Prop.
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        // Every argument matches.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // Accepts DIRTFLOOR plus the 13 DIRTPATCH variants, 14 types in all.
        switch (tileType)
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
                return true;
            default:
                // Unlisted types reject placement.
                return false;
        }
    }

    @Override
    public final void update()
    {
    }
}
