/*
 * Defines an animated, interactable sea mistletoe prop that yields one mistletoe item each time
 * createItem is called. It matches only a false state and passes the caller's render-behind choice
 * through unchanged. It shares a harvest sound held on the DungeonScene singleton: initialize
 * stops that sound and each update call plays it. It accepts the same dirt floor and dirt-patch
 * list as the ruin props.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class SeaMistletoeProp extends AnimatedDungeonProp
{
    public SeaMistletoeProp()
    {
        // The seven values go to AnimatedDungeonProp, which alone interprets them.
        super(false, false, false, 18, 8, 250, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the shared harvest sound on the DungeonScene instance; because the sound is
        // shared, this affects every user of it.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // Reports 6 as the tile span, an integer that AnimatedDungeonProp interprets.
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/sea_mistletoe.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Builds a new InventoryItem on every call, with quantity 1 of the sea mistletoe type.
        return new InventoryItem(InventoryType.ITEM_IN_SeaMistletoe, 1);
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        // The only prop here that reports itself as interactable.
        return true;
    }

    @Override
    public final boolean matchesState(boolean newState)
    {
        // Inverts the request: newState false gives true, and true gives false.
        return !newState;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int tileState)
    {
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isRenderBehind(boolean behind)
    {
        // Echoes the argument, so whatever the caller passes decides the result.
        return behind;
    }

    @Override
    public final void update()
    {
        // Calls play on the shared harvest sound every time update runs; initialize is the only
        // method here that calls stop on it.
        DungeonScene.instance.harvestSound.play();
    }
}
