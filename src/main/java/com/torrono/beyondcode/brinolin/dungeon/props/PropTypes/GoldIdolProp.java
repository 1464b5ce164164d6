/*
 * Defines an animated, interactable prop that yields one gold idol inventory item and can stand
 * only on dirt floor and dirt-patch tiles. It ties the shared scene's mine sound to its lifecycle:
 * initialize stops DungeonScene.instance.mineSound and each update call plays it. Both methods
 * therefore need that static instance to be set, or they throw NullPointerException. The other
 * overrides return constants.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

public class GoldIdolProp extends AnimatedDungeonProp {

    public GoldIdolProp() {
        // The arguments are positional: three flags, two float values, an int of 250 and a final
        // flag, all passed unchanged to AnimatedDungeonProp. The same 250 and true appear in every
        // animated prop in this package.
        super(false, false, false, 22.0f, 12.0f, 250, true);
    }

    @Override
    public final void initialize() {
        DungeonScene.instance.mineSound.stop();
    }

    @Override
    public final int getTileSpan() {
        return 4;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/goldidol.png";
    }

    @Override
    public final InventoryItem createItem() {
        return new InventoryItem(InventoryType.ITEM_IN_GoldIdol, 1);
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final boolean matchesState(boolean closed) {
        // Returns true for both values of closed, so this check never rules the idol out.
        return true;
    }

    @Override
    public final boolean canPlaceOn(TileType tileType, int index) {
        // Only the tile type decides; index is never read. A null tileType throws
        // NullPointerException at the switch.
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
        // Plays the shared mine sound on every update call. initialize is the only place here that
        // stops it.
        DungeonScene.instance.mineSound.play();
    }
}
