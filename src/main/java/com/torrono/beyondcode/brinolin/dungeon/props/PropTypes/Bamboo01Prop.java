/*
 * A tall bamboo prop spanning three tiles. It cannot be interacted with, yields no item, has empty
 * initialize and update hooks, matches every state, and may only be placed on dirt floor or dirt
 * patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class Bamboo01Prop extends AnimatedDungeonProp {

    @Override
    public final void initialize() {

    }

    @Override
    public final int getTileSpan() {
        return 3;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/bamboo_1.png";
    }

    @Override
    public final InventoryItem createItem() {
        // No item comes from this prop; the null return stands for none.
        return null;
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    public Bamboo01Prop() {
        // Unlike the pottery props, the first argument is true and the fourth is 0.0f, with 10.0f
        // as the fifth.
        super(true, false, false, 0.0f, 10.0f, 250L, true);
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int chanceOffset) {
        // Accepts the same fourteen dirt types as the pottery props; chanceOffset is unused.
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
        }

        return false;
    }

    @Override
    public final void update() {

    }

    @Override
    public final boolean matchesState(boolean property) {
        // Matches regardless of the flag.
        return true;
    }
}
