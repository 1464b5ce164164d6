/*
 * Sets up an animated, interactable silicum prop that spans six tiles and hands out one silicum
 * inventory item. It drives the scene-wide mine sound: initialize stops
 * DungeonScene.instance.mineSound and each update plays it again. For this reason
 * DungeonScene.instance must be non-null before either hook runs, or the field access throws. It
 * can be placed on dirt floor and dirt patch tiles, and also on the three bottom dirt-unwalkable
 * edge tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class MineSilicumProp extends AnimatedDungeonProp
{
    public MineSilicumProp()
    {
        // All seven values go to AnimatedDungeonProp unchanged. MineStalkProp, MineralGreenProp
        // and MineralYellowProp pass the same seven.
        super(false, false, false, 12.0f, 12.0f, 250, true);
    }

    @Override
    public final void initialize()
    {
        // mineSound is a single object held by the scene and also used by both mineral props.
        // Stopping it here silences it for all of them.
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/mine_silicum.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // Builds a new item with a count of 1 on every call, so repeated calls return separate
        // objects.
        return new InventoryItem(InventoryType.ITEM_IN_Silicum, 1);
    }

    @Override
    public final TileType getTileType()
    {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable()
    {
        return true;
    }

    @Override
    public final boolean matchesState(boolean active)
    {
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int numParents)
    {
        // numParents is unused. Compared with the rubble props, this list adds
        // DIRTUNWALKABLE_BOTTOM and its two bottom corners.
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
    public final void update()
    {
        // Runs on every update, so play is called each time. How repeated play calls behave is up
        // to the sound object.
        DungeonScene.instance.mineSound.play();
    }
}
