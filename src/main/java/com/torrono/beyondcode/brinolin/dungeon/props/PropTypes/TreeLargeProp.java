/*
 * Defines a large static tree prop. It reports PROP_LARGE, loads one texture, yields no item and
 * accepts any state. It differs from the small props by allowing only dirt floor and dirt patch
 * tiles, not the three unwalkable-edge dirt types. The category argument is ignored.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class TreeLargeProp extends StaticDungeonProp {
    public TreeLargeProp() {
        // Forwards three false flags and the values 0 and 30 to StaticDungeonProp, so every tree
        // is configured alike.
        super(false, false,false, 0,30);
    }

    @Override public final void initialize() {
    }

    @Override public final String getTexturePath() {
        return "dungeon/props/treelarge1.png";
    }
    @Override public final InventoryItem createItem() {
        return null;
    }
    @Override public final TileType getTileType() {
        return TileType.PROP_LARGE;
    }
    @Override public final boolean isInteractable() {
        return false;
    }
    /**
     * Returns true for both true and false.
     */
    @Override public final boolean matchesState(boolean state) {
        return true;
    }
    /**
     * Accepts 14 tile types, and the three DIRTUNWALKABLE types fall to default. So
     * canPlaceOn(DIRTUNWALKABLE_BOTTOM, 0) returns false, while canPlaceOn(DIRTPATCH_TOP, 0)
     * returns true.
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
                return true;
            default: return false;
        }
    }
    /**
     * Empty, so this class adds no per-update work.
     */
    @Override public final void update() {
    }
}
