/*
 * Defines a decorative animated prop that is not interactable, yields no item and never matches in
 * matchesState. It mirrors ButterflyBlueProp member for member except for one constructor value
 * and its texture path. Both initialize and update do nothing, so the prop neither changes nor
 * reads any shared state.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class ButterflyOrangeProp extends AnimatedDungeonProp
{
    public ButterflyOrangeProp()
    {
        // Identical to ButterflyBlueProp's arguments except the long value, 200L instead of 175L.
        super(true, false, true, 0.0f, 18.0f, 200L, true);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final int getTileSpan()
    {
        // Returns the same span of 3 as the blue variant.
        return 3;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/butterfly_purple.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null; code that collects items from props has to skip this one.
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
    public final boolean matchesState(final boolean state)
    {
        // Fixed at false, so no argument value ever matches this prop.
        return false;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // Accepts DIRTFLOOR, the 13 DIRTPATCH variants and the four wall-edge types, which makes
        // 18 in all.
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

            case STONEWALL_TOP:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default:
                // Everything else is refused.
                return false;
        }
    }

    @Override
    public final void update()
    {
    }
}
