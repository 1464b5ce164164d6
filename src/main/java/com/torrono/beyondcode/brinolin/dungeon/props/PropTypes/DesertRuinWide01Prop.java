/*
 * A wide desert ruin prop that is static, not interactive and yields no item. It reports PROP_WIDE
 * and has a wider placement set than the rock or tall ruin. Besides plain dirt floor and the
 * dirt-patch tiles, it also accepts the three bottom-edge unwalkable dirt tiles. Its constructor
 * values and placement list match FallenTreeGrassProp exactly, so the two differ only in texture.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DesertRuinWide01Prop extends StaticDungeonProp
{
    public DesertRuinWide01Prop()
    {
        // The first number is 0, where the rock uses 20 and the tall ruin 7; the second, 15, sits
        // between theirs.
        super(false, false, false, 0.0f, 15.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/desert_ruin_wide_1.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_WIDE is the tile type shared with FallenTreeGrassProp.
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
        // Accepts both flip states.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. Seventeen cases return true;
        // anything else, such as STONEWALL_TOP, returns false.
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
            // These three unwalkable bottom-edge tiles are the only difference from the rock's
            // list. For example, DIRTUNWALKABLE_CORNERBOTTOM_LEFT returns true here but false for
            // DesertRock02Prop.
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
