/*
 * A tall desert ruin prop that is static, not interactive and yields no item. It differs from the
 * desert rock only in its constructor numbers, its texture and its PROP_TALL tile type. It shares
 * the rock's dirt-only placement set and its empty initialize and update hooks.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class DesertRuinTall01Prop extends StaticDungeonProp
{
    /**
     * The flags are the same three falses as the rock, but the numbers are 7 and 16 instead of 20
     * and 10.
     */
    public DesertRuinTall01Prop()
    {
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/desert_ruin_tall_1.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Null here pairs with isInteractable returning false, so the ruin hands out nothing.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_TALL is the only tile type of its kind among these props; the rest report
        // PROP_SMALL or PROP_WIDE.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean flipped)
    {
        // True whether or not flipped is set.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. The accepted set is the same
        // fourteen dirt tiles the rock uses, so, for example, DIRTUNWALKABLE_BOTTOM gives false
        // here.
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
