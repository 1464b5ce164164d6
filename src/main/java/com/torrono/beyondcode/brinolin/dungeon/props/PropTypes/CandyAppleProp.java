/*
 * Defines an animated prop that is decorative only. It is not interactable, returns no item,
 * matches any state and reports PROP_TALL. Both initialize and update are empty. Placement allows
 * dirt floor and dirt-patch tiles except the patch centre.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class CandyAppleProp extends AnimatedDungeonProp
{
    public CandyAppleProp()
    {
        // The same argument pattern as CarrotGrassProp, so the two share sizing and timing values.
        super(false, false, false, 20.0f, 12.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final int getTileSpan()
    {
        // Returns 3, the same span as the butterfly props.
        return 3;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/candy_apple.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // No item is produced; callers must expect null.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_TALL, as for Cactus03Prop, unlike the small animated props.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(final boolean state)
    {
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // 13 types are accepted: DIRTFLOOR and every DIRTPATCH variant except DIRTPATCH_CENTER. A
        // centre patch tile therefore falls through to the default case.
        switch (tileType)
        {
            case DIRTFLOOR:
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
                // Covers DIRTPATCH_CENTER as well as every other unlisted type.
                return false;
        }
    }

    @Override
    public final void update()
    {
    }
}
