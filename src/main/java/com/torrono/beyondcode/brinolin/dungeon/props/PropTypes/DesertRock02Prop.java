/*
 * A small desert rock scenery prop that is static and not interactive. It draws one fixed texture,
 * produces no inventory item and accepts either flip state. It may stand only on plain dirt floor
 * or on a dirt-patch tile. Its initialize and update hooks do nothing, so the instance holds no
 * state beyond what StaticDungeonProp keeps from the constructor.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DesertRock02Prop extends StaticDungeonProp
{
    /**
     * Passes three false flags and the numbers 20 and 10 up to StaticDungeonProp. The doughnut
     * prop passes the same flags but swaps in 6 and 20.
     */
    public DesertRock02Prop()
    {
        super(false, false, false, 20.0f, 10.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/desert_rock_2.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Null means nothing is collected from this rock, which agrees with isInteractable
        // returning false.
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
    public final boolean matchesState(final boolean flipped)
    {
        // Returns true for both values of flipped, so no flip state is rejected.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType makes this enum switch throw NullPointerException. Only the fourteen
        // dirt cases return true, so a tile such as STONEWALL_TOP falls to default and gives
        // false.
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
