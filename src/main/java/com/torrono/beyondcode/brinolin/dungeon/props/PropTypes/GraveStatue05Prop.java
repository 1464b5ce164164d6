/*
 * Defines a static, non-interactable grave statue using the fifth statue texture, with no item. It
 * matches GraveStatue04Prop in every respect except the texture path. Both report PROP_SMALL, and
 * both can stand only on dirt floor and dirt-patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveStatue05Prop extends StaticDungeonProp {

    public GraveStatue05Prop() {
        // Passes three false flags, 7.0f and 16.0f, the same values as every grave statue.
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravestatue_5.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        // PROP_SMALL, shared only with statue 4 among the statues.
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Returns true regardless of closed.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Fourteen types pass. Stone wall tops and unwalkable-dirt tiles return false, and index
        // is not consulted.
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
