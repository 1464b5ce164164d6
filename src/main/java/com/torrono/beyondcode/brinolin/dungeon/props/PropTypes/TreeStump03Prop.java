/*
 * Defines a small tree stump that never changes: it draws treestump_3.png, cannot be interacted
 * with, yields no item and matches any state. Each method returns a fixed answer. The only real
 * decision is in canPlaceOn, which limits the stump to dirt floor, dirt patch pieces and the
 * bottom edges of unwalkable dirt.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class TreeStump03Prop extends StaticDungeonProp {

    public TreeStump03Prop() {
        // These values go unchanged to StaticDungeonProp. They differ from TreeStumpProp's only in
        // the last two numbers, 2 and 26 instead of 0 and 20.
        super(false, false, false, 2, 26);
    }

    @Override
    public final void initialize() {

    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/treestump_3.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Returns null rather than an item, in line with isInteractable returning false.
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
    public final boolean matchesState(boolean state) {
        // Returns true for both true and false, so the state check never filters this stump out.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType type, int imageTileID) {
        // Only the tile type decides, and imageTileID is ignored. For example,
        // DIRTPATCH_CORNERTOP_LEFT_2 gives true, while STONEWALL_TOP reaches default and gives
        // false.
        switch(type) {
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

    @Override
    public final void update() {

    }
}
