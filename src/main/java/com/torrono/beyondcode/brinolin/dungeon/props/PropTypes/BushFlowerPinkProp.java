/*
 * Defines a harvestable animated dungeon prop that hands out one pink-flower inventory item. It
 * can sit on dirt floor, on dirt-patch tiles and on a few wall-edge tile types. Its only side
 * effect is on the scene-wide harvestSound reached through DungeonScene.instance: initialize stops
 * that sound and update plays it. Every other answer is a fixed constant returned by an override,
 * and the class keeps no state of its own.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class BushFlowerPinkProp extends AnimatedDungeonProp
{
    public BushFlowerPinkProp()
    {
        // The seven fixed arguments go straight to AnimatedDungeonProp; BushWildBerryProp passes
        // exactly the same set, so the two bushes differ only in texture and item.
        super(false, false, false, 18.0f, 8.0f, 250L, true);
    }

    @Override
    public final void initialize()
    {
        // harvestSound is one shared field, so stopping it here also silences a sound started by
        // the update of another prop class that uses it, such as CactusFruitProp.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan()
    {
        return 6;
    }

    @Override
    public final String getTexturePath()
    {
        return "dungeon/props/bush_flower_pink.png";
    }

    @Override
    public final InventoryItem createItem()
    {
        // A new InventoryItem is built on every call, so two harvests never receive the same
        // object.
        return new InventoryItem(InventoryType.ITEM_IN_FlowerPink, 1);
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
        // The result is the inverse of the argument: matchesState(false) gives true and
        // matchesState(true) gives false.
        return !state;
    }

    @Override
    public final boolean canPlaceOn(final TileType tileType, final int tile)
    {
        // 18 tile types return true: DIRTFLOOR, the 13 DIRTPATCH variants including CENTER, and
        // the four wall-edge types listed after the blank line.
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

            // Any tile type not named above is refused, so a new floor type needs its own case
            // here before this prop can be placed on it.
            default:
                return false;
        }
    }

    @Override
    public final void update()
    {
        // Plays the same shared sound that initialize stops, so the order of those two calls
        // decides whether the sound is heard.
        DungeonScene.instance.harvestSound.play();
    }
}
