/*
 * Describes a tall, static sewer pillar prop. It loads one fixed texture, yields no item, cannot
 * be interacted with and accepts any state in matchesState. It can only be placed on dirt floor
 * and dirt patch centre tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class SewerPillarProp extends StaticDungeonProp {
    public SewerPillarProp() {
        // Passes constant settings to StaticDungeonProp, so every instance is configured the same
        // way.
        super(false, false,false, 5,18);
    }

    @Override public final void initialize() {
    }

    @Override public final String getTexturePath() {
        return "dungeon/props/sewerpillar.png";
    }
    @Override public final InventoryItem createItem() {
        return null;
    }
    @Override public final TileType getTileType() {
        return TileType.PROP_TALL;
    }
    @Override public final boolean isInteractable() {
        return false;
    }

    @Override
    public final boolean matchesState(boolean state) {
        return true;
    }
    @Override public final boolean canPlaceOn(TileType tileTypeToCheck, int tileCategory) {
        switch(tileTypeToCheck) {
            case DIRTFLOOR:
                // Dirt floor is accepted for every category except 8: canPlaceOn(DIRTFLOOR, 8) is
                // false and canPlaceOn(DIRTFLOOR, 3) is true.
                return tileCategory != 8;
            case DIRTPATCH_CENTER:
                return true;
            default: return false;
        }
    }
    @Override public final void update() {
    }
}
