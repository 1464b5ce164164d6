/*
 * Defines a small static starfish prop with one fixed texture, no item and no interaction. Unlike
 * the shrubs, it keeps the inherited tile span. Its constructor passes true for the first two
 * flags, and matchesState rejects every state. Placement accepts the same 17 dirt tile types as
 * the shrubs and ignores the category.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class StarfishProp extends StaticDungeonProp {
    public StarfishProp() {
        // Passes two true flags, one false flag and the values 18 and 10 to StaticDungeonProp. All
        // of these are constants.
        super(true, true,false, 18,10);
    }

    @Override public final void initialize() {
    }

    @Override public final String getTexturePath() {
        return "dungeon/props/starfish.png";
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
     * Returns false no matter which state is passed.
     */
    @Override
    public final boolean matchesState(boolean state) {
        return false;
    }
    /**
     * The stacked cases cover 17 dirt tile types that share one return true, and every other tile
     * type returns false. tileCategory is never read.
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
     * Left empty, so this class adds no per-update behaviour.
     */
    @Override public final void update() {
    }
}
