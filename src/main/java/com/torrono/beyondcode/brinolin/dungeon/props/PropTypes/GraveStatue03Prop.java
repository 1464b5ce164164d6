/*
 * Defines a static, non-interactable tall grave statue using the third statue texture, with no
 * item. Only the texture path separates it from statues 1 and 2. The constructor values, PROP_TALL
 * tile type, state rule and placement set are all the same.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveStatue03Prop extends StaticDungeonProp {

    public GraveStatue03Prop() {
        // Uses the same three false flags and the 7.0f and 16.0f pair as the other statues.
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravestatue_3.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        // PROP_TALL, the same as statues 1 and 2.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // True for both values of closed.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Fourteen dirt floor and dirt-patch types pass, and everything else falls to the default
        // false. index is unused.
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
