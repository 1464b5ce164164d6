/*
 * A strawberry fountain prop identical to FountainChocoProp in every value except its texture. It
 * is animated on AnimatedDungeonProp, spans 3 tiles, is not interactable and produces no item. It
 * accepts both flip states and is placed only on plain dirt or dirt-patch tiles. Neither lifecycle
 * hook does anything.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class FountainStrawberryProp extends AnimatedDungeonProp
{
    public FountainStrawberryProp()
    {
        // Same arguments as the chocolate fountain: a true first flag, 250 and a false last
        // argument.
        super(true, false, false, 2.0f, 10.0f, 250L, false);
    }

    @Override
    public final void initialize()
    {
    }

    @Override
    public final int getTileSpan()
    {
        // 3 tiles, as for the chocolate fountain.
        return 3;
    }

    @Override
    public final String getTexturePath()
    {
        // The texture path is the only value that differs from FountainChocoProp.
        return "dungeon/props/fountain_strawberry.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns no item, matching isInteractable returning false.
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
        // Both flip states match.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tileLevel)
    {
        // A null tileType throws NullPointerException in this switch. Stone-wall and unwalkable
        // tiles fall to default and give false.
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
