/*
 * Defines a harvestable animated prop that gives one cactus-fruit inventory item. It reports a
 * tile span of 2 and a matchesState that is always true. Its initialize stops and its update plays
 * the single harvestSound on DungeonScene.instance, which the bush and carrot props also use.
 * Placement is restricted to dirt floor and dirt-patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class CactusFruitProp extends AnimatedDungeonProp
{
    public CactusFruitProp()
    {
        // Unlike the bushes, this prop passes true as its first flag and uses 20.0f and 10.0f as
        // its float values.
        super(true, false, false, 20.0f, 10.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
        // Stops the scene-wide sound shared with other harvestable props.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        // Returns 2, the smallest span among the animated props shown.
        return 2;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/cactus_fruit.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // A new item of type ITEM_FD_CactusFruit is created per call.
        return new InventoryItem(InventoryType.ITEM_FD_CactusFruit, 1);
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
    public final boolean matchesState(final boolean state)
    {
        // Always true, unlike the bushes, whose result depends on the argument.
        return true;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // Accepts DIRTFLOOR and all 13 DIRTPATCH variants, 14 in total; none of the wall-edge
        // types the bushes allow are included.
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
                // Other tile types refuse placement.
                return false;
        }
    }

    @Override
    public final void update()
    {
        // Plays the shared harvestSound that initialize stops.
        DungeonScene.instance.harvestSound.play();
    }
}
