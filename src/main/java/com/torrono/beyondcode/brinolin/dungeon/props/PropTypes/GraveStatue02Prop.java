/*
 * Defines a static, non-interactable tall grave statue using the second statue texture, with no
 * item. Apart from the texture path it behaves the same as GraveStatue01Prop. It reports
 * PROP_TALL, accepts either closed state and can be placed only on dirt floor and dirt-patch
 * tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveStatue02Prop extends StaticDungeonProp {

    public GraveStatue02Prop() {
        // Passes three false flags and 7.0f and 16.0f, the same values as every grave statue.
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravestatue_2.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        // Reports a tall tile, like statues 1 and 3.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Returns true whatever closed is.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Accepts only the fourteen dirt floor and dirt-patch types. Any other type, including
        // STONEWALL_TOP, returns false, and index is not read.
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
