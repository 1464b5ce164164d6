/*
 * Defines an animated, interactable green bulb with a tile span of 6 that yields one green bud
 * item each time createItem is called. Like the gold idol, it drives a shared scene sound:
 * initialize stops DungeonScene.instance.harvestSound and every update plays it. Its state check
 * accepts only the open state. It may be placed on the same eighteen tile types as the grave jars.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class GreenBulbProp extends AnimatedDungeonProp {

    public GreenBulbProp() {
        // Passes three false flags and 12.0f for both float values. The 250 and true match the
        // other animated props.
        super(false, false, false, 12.0f, 12.0f, 250, true);
    }

    @Override
    public final void initialize() {
        // Reaches the scene through its static instance, so it throws NullPointerException if that
        // instance is not yet set.
        DungeonScene.instance.harvestSound.stop();
    }

    @Override
    public final int getTileSpan() {
        return 6;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/greenbulb.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Builds a new InventoryItem with count argument 1 on each call, so repeated calls return
        // distinct objects.
        return new InventoryItem(InventoryType.ITEM_IN_GreenBud, 1);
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
    public final boolean matchesState(boolean closed) {
        // For example, matchesState(false) returns true and matchesState(true) returns false. This
        // is the only prop here whose answer depends on closed.
        return !closed;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // The cases are in a different order from the grave jars, but the accepted set of eighteen
        // types is the same. index is not read.
        switch (tileType) {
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
    public final void update() {
        // Pairs with the stop in initialize. Every update call plays harvestSound again.
        DungeonScene.instance.harvestSound.play();
    }
}
