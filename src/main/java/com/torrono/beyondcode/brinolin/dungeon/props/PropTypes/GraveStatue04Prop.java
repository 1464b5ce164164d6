/*
 * Defines a static, non-interactable grave statue using the fourth statue texture, with no item.
 * It has the same constructor values, state rule and placement set as the other statues. However,
 * it reports PROP_SMALL instead of PROP_TALL, which it shares only with statue 5.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveStatue04Prop extends StaticDungeonProp {

    public GraveStatue04Prop() {
        // Passes the same flags and the 7.0f and 16.0f pair as the tall statues, even though its
        // tile type differs.
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravestatue_4.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        // Reports PROP_SMALL, unlike statues 1 to 3, while every other value stays the same.
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Accepts either closed state.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Accepts the fourteen dirt floor and dirt-patch types only. index is ignored.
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
