/*
 * Defines a static, non-interactable small grave jar that yields no item. It matches
 * GraveJar01Prop in constructor values, placement and state rule. As a StaticDungeonProp it has no
 * tile span or animation arguments, and its texture is the second jar image. initialize and update
 * do nothing.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveJar02Prop extends StaticDungeonProp {

    public GraveJar02Prop() {
        // Uses the same flags and float values as GraveJar01Prop. The call passes five arguments,
        // with no animation int or trailing flag.
        super(true, false, false, 16.0f, 6.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravejar_2.png";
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

    @Override
    public final boolean matchesState(boolean closed) {
        // Accepts either closed state.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Eighteen types pass, including STONEWALL_TOP and the unwalkable-dirt bottom row. index
        // plays no part.
        switch (tileType) {
            case DIRTFLOOR:
            case DIRTPATCH_CENTER:
            case DIRTPATCH_TOP:
            case DIRTPATCH_BOTTOM:
            case DIRTPATCH_LEFT:
            case DIRTPATCH_RIGHT:
            case DIRTUNWALKABLE_BOTTOM:
            case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
            case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
            case STONEWALL_TOP:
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
