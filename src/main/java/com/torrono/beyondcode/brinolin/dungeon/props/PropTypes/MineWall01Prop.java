/*
 * Sets up a static wall prop that uses the wide tile type. It has no behaviour of its own: it
 * gives no item, cannot be interacted with, and has empty initialize and update hooks. Its
 * placement check allows only dirt floor and dirt patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class MineWall01Prop extends StaticDungeonProp
{
    public MineWall01Prop()
    {
        // These values go to StaticDungeonProp as they are. They are smaller than the values
        // passed by the rubble and stack props.
        super(false, false, false, 5.0f, 8.0f);
    }

    @Override
    public final void initialize()
    {

    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/mine_wall_1.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Returns null, so this prop produces no inventory item.
        return null;
    }

    @Override
    public final TileType getTileType()
    {
        // PROP_WIDE is used only by this prop among the props defined here.
        return TileType.PROP_WIDE;
    }

    @Override
    public final boolean isInteractable()
    {
        return false;
    }

    @Override
    public final boolean matchesState(boolean active)
    {
        // Returns true for either value of active.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int numParents)
    {
        // The tile type alone decides the result, and numParents is never used. Tiles outside the
        // listed dirt cases fall to false.
        switch(tileType)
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
