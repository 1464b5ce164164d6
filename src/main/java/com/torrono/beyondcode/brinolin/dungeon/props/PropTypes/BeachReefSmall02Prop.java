/*
 * A second small reef prop, identical to BeachReefSmall01Prop except for its texture. It spans
 * three tiles, cannot be interacted with, yields no item, has empty initialize and update hooks,
 * and matches every state. It may be placed on dirt floor, dirt patch and the bottom edges of
 * unwalkable dirt.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class BeachReefSmall02Prop extends AnimatedDungeonProp {

    @Override
    public final void initialize() {

    }

    @Override
    public final int getTileSpan() {
        return 3;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/beach_reef_small_2.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    public BeachReefSmall02Prop() {
        // Same constructor values as BeachReefSmall01Prop, including the 34.0f fifth argument that
        // no other prop here uses.
        super(false, false, false, 0.0f, 34.0f, 250L, true);
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int chanceOffset) {
        // The seventeen accepted types are the dirt floor and patch set plus three unwalkable-dirt
        // bottom edges; chanceOffset is unused.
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
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
                return true;
        }

        return false;
    }

    @Override
    public final void update() {

    }

    @Override
    public final boolean matchesState(boolean property) {
        // Every state matches.
        return true;
    }
}
