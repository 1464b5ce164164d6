/*
 * Defines an animated, non-interactable small grave jar with a tile span of 3 that gives no item.
 * It has the widest placement set of the grass and grave props: dirt floor, dirt patches, the
 * unwalkable-dirt bottom tiles and STONEWALL_TOP. GraveJar02Prop shares its constructor values,
 * placement set and state rule, but extends StaticDungeonProp and uses its own texture.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveJar01Prop extends AnimatedDungeonProp {

    public GraveJar01Prop() {
        // Passes 16.0f and 6.0f as the two float values, the same pair GraveJar02Prop passes. The
        // 250 and true follow the other animated props.
        super(true, false, false, 16.0f, 6.0f, 250, true);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final int getTileSpan() {
        return 3;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravejar_1.png";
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
        // True for either value of closed.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Eighteen types pass: the seventeen that GrassProp accepts plus STONEWALL_TOP. index is
        // ignored.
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
