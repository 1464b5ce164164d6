/*
 * Defines a static, non-interactable tall grave statue that gives no item and may stand only on
 * dirt floor and dirt-patch tiles. It shares its constructor values, state rule and placement set
 * with the other grave statues. Statues 1 to 3 report PROP_TALL, while 4 and 5 report PROP_SMALL.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class GraveStatue01Prop extends StaticDungeonProp {

    public GraveStatue01Prop() {
        // All three flags are false, with 7.0f and 16.0f as the float values shared by every grave
        // statue.
        super(false, false, false, 7.0f, 16.0f);
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/gravestatue_1.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final TileType getTileType() {
        // PROP_TALL is what separates this statue from statues 4 and 5, which otherwise match it.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Fourteen types pass. Unlike the grave jars, it rejects stone wall tops and
        // unwalkable-dirt tiles. index is ignored.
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
