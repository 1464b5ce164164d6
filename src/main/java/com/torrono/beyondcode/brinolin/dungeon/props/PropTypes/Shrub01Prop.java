/*
 * Defines an animated shrub prop three tiles in span, drawn from one texture. It yields no item
 * and has no interaction. Every answer is a constant, so any instance gives the same result to
 * whatever placement code queries it. Among the numbered shrubs, only this one returns true from
 * matchesState.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Shrub01Prop extends AnimatedDungeonProp {
    public Shrub01Prop() {
        // All seven arguments are constants handed to AnimatedDungeonProp, and this class keeps no
        // state of its own.
        super(false, false, false, 0,10,250,true);
    }

    @Override public final void initialize() {
    }

    /**
     * Replaces the inherited span with a fixed 3.
     */
    @Override public final int getTileSpan() {
        return 3;
    }
    @Override public final String getTexturePath() {
        return "dungeon/props/shrub_1.png";
    }
    @Override public final InventoryItem createItem() {
        return null;
    }
    @Override public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }
    @Override public final boolean isInteractable() {
        return false;
    }
    /**
     * Returns true whatever state is passed in.
     */
    @Override public final boolean matchesState(boolean state) {
        return true;
    }
    /**
     * The stacked case labels share one return, so 17 dirt tile types are accepted and every other
     * type is rejected. tileCategory is ignored, so canPlaceOn(DIRTPATCH_TOP, 8) is true.
     */
    @Override public final boolean canPlaceOn(TileType tileTypeToCheck, int tileCategory) {
        switch(tileTypeToCheck) {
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
            default: return false;
        }
    }

    /**
     * Left empty, so this class adds no per-update work.
     */
    @Override public final void update() {
    }
}
