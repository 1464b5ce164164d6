/*
 * Sets up an animated mushroom prop that is purely visual. It spans four tiles, gives no item,
 * cannot be interacted with, and has empty initialize and update hooks. Unlike the mine and
 * mineral props it returns false from matchesState and passes true as its first constructor value.
 * It may be placed on dirt floor, dirt patch and the three bottom dirt-unwalkable tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Mushroom01Prop extends AnimatedDungeonProp
{
    public Mushroom01Prop()
    {
        // Passed to AnimatedDungeonProp unchanged. Compared with the mineral props, the first,
        // fourth and fifth values differ, while 250 and true are the same.
        super(true, false, false, 0.0f, 10.0f, 250, true);
    }

    @Override
    public final void initialize()
    {

    }

    @Override
    public final int getTileSpan()
    {
        // Four, where the animated mine and mineral props return 6.
        return 4;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/mushroom_1.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null, so this prop yields no inventory item.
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
    public final boolean matchesState(boolean active)
    {
        // Returns false whether active is true or false. This is the only prop defined here that
        // never reports a match.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int numParents)
    {
        // numParents is ignored. Any tile type not listed, stone wall top included, returns false.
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
