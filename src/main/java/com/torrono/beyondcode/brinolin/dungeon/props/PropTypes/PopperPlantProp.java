/*
 * Describes a harvestable, animated dungeon prop that yields one popper fruit and plays the shared
 * harvest sound while it updates. Its placement list, tile span, tile category and state rule
 * match the moss plank exactly. It differs in item, texture and constructor values, and it is the
 * only prop in this set passing true as its first argument. initialize stops
 * DungeonScene.instance.harvestSound and update calls play on it.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class PopperPlantProp extends AnimatedDungeonProp
{
    public PopperPlantProp()
    {
        // The leading true is passed straight to AnimatedDungeonProp, which decides what it means.
        super(true, false, false, 18f, 8f,
                250L, true);
    }

    @Override
    public final void initialize()
    {
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan() { return 6; }

    @Override
    public final String getTexturePath() { return "dungeon/props/popper_plant.png"; }

    @Override
    public final InventoryItem createItem() {
        // A fresh item with quantity 1 is created on each call.
        return new InventoryItem(InventoryType.ITEM_IN_PopperFruit, 1);
    }

    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }

    @Override
    public final boolean matchesState(boolean reversed) { return !reversed; }

    @Override
    public final boolean isInteractable() { return true; }

    @Override
    public final boolean canPlaceOn(TileType type, int location)
    {
        // Eighteen tile types are accepted regardless of location, and anything else falls to
        // default and returns false.
        switch(type)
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
                return false;
        }
    }

    @Override
    public final void update()
    {
        DungeonScene.instance.harvestSound.play();
    }
}
