/*
 * A wide fallen-tree scenery prop that is static, not interactive and produces no item. Its
 * constructor values, PROP_WIDE tile type and seventeen-tile placement list are the same as
 * DesertRuinWide01Prop's, so the two differ only in the texture they draw. Both lifecycle hooks
 * are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class FallenTreeGrassProp extends StaticDungeonProp
{
    public FallenTreeGrassProp()
    {
        // Same flags and numbers (0 and 15) as the wide desert ruin.
        super(false, false, false, 0.0f, 15.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/fallentreegrass.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // No item is produced, matching isInteractable returning false.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_WIDE, as for the wide ruin.
        return TileType.PROP_WIDE;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean flipped)
    {
        // Returns true for both values of flipped.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. Plain dirt, the thirteen
        // dirt-patch tiles and the three unwalkable bottom-edge tiles return true.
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

            // These unwalkable tiles widen the set beyond the rock's fourteen. For example,
            // DIRTUNWALKABLE_BOTTOM is accepted here, while STONEWALL_TOP still returns false.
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
