/*
 * Defines an interactable, animated small prop that yields one lamp oil item. It uses the same
 * delegation as the other interactable props: initialize and update call
 * DungeonScene.instance.propHandler, which must be non-null by then. Placement and tile span match
 * LibraryChandelierProp, and its sixth constructor value, 200, is the lowest among these props.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/** An animatable dungeon prop that is interactable. */
public class LibraryLampProp extends AnimatedDungeonProp{
    public LibraryLampProp() {
        // The sixth argument is 200, against 250 for the chandelier and 600 for the gas lamp. The
        // other arguments are identical to theirs.
        super(false, false, false, 18f, 4f, 200, false);
    }

    @Override
    public final void initialize() {
        // Throws NullPointerException if DungeonScene.instance or its propHandler is missing when
        // this runs.
        DungeonScene.instance.propHandler.onPropInitialize();
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        // Every bState value matches.
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/library_lamp.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Creates a fresh ITEM_IN_LampOil item of count 1 on each call.
        return new InventoryItem(InventoryType.ITEM_IN_LampOil, 1);
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is ignored. The fourteen dirt tiles and the three DIRTUNWALKABLE bottom tiles
        // return true, and everything else returns false.
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: case DIRTPATCH_TOP: case DIRTPATCH_BOTTOM: case DIRTPATCH_LEFT: case DIRTPATCH_RIGHT: case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1: case DIRTPATCH_CORNERBOTTOM_LEFT_1: case DIRTPATCH_CORNERBOTTOM_RIGHT_1: case DIRTPATCH_CORNERTOP_LEFT_2: case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2: case DIRTPATCH_CORNERBOTTOM_RIGHT_2: case DIRTUNWALKABLE_BOTTOM: case DIRTUNWALKABLE_CORNERBOTTOM_LEFT: case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT: return true;
            default: return false;
        }
    }

    @Override
    public final int getTileSpan() { return 8; }

    @Override
    public final void update() {
        // Forwards every update to the shared prop handler.
        DungeonScene.instance.propHandler.onPropUpdate();
    }
}
