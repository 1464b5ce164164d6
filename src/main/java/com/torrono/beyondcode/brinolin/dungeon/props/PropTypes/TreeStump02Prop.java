/*
 * Defines a small static tree stump prop with a single texture, no item and no interaction.
 * matchesState accepts every state. Placement allows 17 dirt tile types, including the unwalkable
 * bottom edge and its two corners, and ignores tileCategory.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class TreeStump02Prop extends StaticDungeonProp {
    public TreeStump02Prop() {
        // Passes three false flags and the values 12 and 14 to StaticDungeonProp. No state is kept
        // in this class.
        super(false, false,false, 12,14);
    }

    @Override public final void initialize() {
    }

    @Override public final String getTexturePath() {
        return "dungeon/props/treestump_2.png";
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
     * Returns true whatever state is given.
     */
    @Override public final boolean matchesState(boolean state) {
        return true;
    }
    /**
     * The grouped cases share one return true for 17 dirt tile types, and any other type reaches
     * default and returns false. canPlaceOn(DIRTUNWALKABLE_CORNERBOTTOM_LEFT, 8) is therefore
     * true.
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
     * No per-update logic is defined here.
     */
    @Override public final void update() {
    }
}
