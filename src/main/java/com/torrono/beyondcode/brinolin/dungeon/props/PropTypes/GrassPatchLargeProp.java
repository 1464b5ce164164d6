/*
 * Defines a static, non-interactable large grass patch that gives no item and can be placed only
 * on dirt floor and dirt-patch tiles. Every method returns a constant or does nothing. Instances
 * hold no state of their own beyond what StaticDungeonProp keeps from the constructor arguments.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GrassPatchLargeProp extends StaticDungeonProp {

    public GrassPatchLargeProp() {
        // The first two flags are true and the third is false, and both float values are zero. All
        // are passed positionally to StaticDungeonProp.
        super(true, true, false, 0.0f, 0.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/grasspatch.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Returns null instead of an item, so any caller that takes an item from this prop must
        // handle null.
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_LARGE;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Returns false whatever closed is, the opposite of the props whose matchesState is always
        // true.
        return false;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Accepts the fourteen dirt floor and dirt-patch types, including both corner variants,
        // and rejects every other type. index is ignored.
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
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void update() {
    }
}
