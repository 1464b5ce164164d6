/*
 * Describes an interactable, animated patch of water grass that yields one DirtyWater item. Like
 * VineProp, it plays DungeonScene.instance.harvestSound in update and stops it in initialize, so
 * both calls depend on that scene instance being set. It matches every state. Its placement list
 * is narrower than the vine's, leaving out both the dirt patch centre and stone wall tops.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class WaterPoolGrassProp extends AnimatedDungeonProp {

    public WaterPoolGrassProp() {
        // The leading true is the only flag that differs from VineProp's arguments, along with the
        // numbers 10 and 10 in place of 12 and 8.
        super(true, false, false, 10, 10, 250L, true);
    }

    @Override
    public final void initialize() {
        // Stops the shared harvest sound held by DungeonScene.instance that update started.
        DungeonScene.instance.harvestSound.stop();
    }


    @Override
    public final int getTileSpan() {
        return 6;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/watergrass.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Each call creates a fresh item holding one DirtyWater.
        return new InventoryItem(InventoryType.ITEM_IN_DirtyWater, 1);
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final boolean matchesState(boolean state) {
        // Matches any state, unlike VineProp, which matches only false.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType type, int imageTileID) {
        // DIRTPATCH_CENTER is not listed, so this prop can go on a dirt patch's edges and corners
        // but not its middle. For example, DIRTPATCH_TOP gives true and DIRTPATCH_CENTER gives
        // false.
        switch(type) {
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;

            default: return false;
        }
    }

    @Override
    public final void update() {
        // Starts the shared harvest sound for the harvest animation; initialize stops it.
        DungeonScene.instance.harvestSound.play();
    }
}
