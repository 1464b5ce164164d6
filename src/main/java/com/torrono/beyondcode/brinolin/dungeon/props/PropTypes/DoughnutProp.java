/*
 * A doughnut scenery prop that is static, not interactive and produces no item. It reports
 * PROP_SMALL, accepts either flip state and may be placed only on plain dirt floor or on a
 * dirt-patch tile. Its lifecycle hooks are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DoughnutProp extends StaticDungeonProp
{
    public DoughnutProp()
    {
        // The three false flags match the rock's; the numbers are 6 and 20, where the rock uses 20
        // and 10.
        super(false, false, false, 6.0f, 20.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/doughnut.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns no item; isInteractable below also returns false.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_SMALL is the same tile type as the desert rock.
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean flipped)
    {
        // True for either value of flipped.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException here. Only the fourteen dirt cases return
        // true, so stone-wall and unwalkable tiles give false.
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
                return false;
        }
    }

    @Override
    public final void update()
    {
    }
}
