/*
 * Defines an interactable, animated small prop that yields one broken filament item. Lifecycle
 * work is routed to DungeonScene.instance.propHandler through onPropInitialize and onPropUpdate,
 * so the scene and its handler must exist before initialize or update is called. It shares the
 * chandelier's placement set, and differs from the other interactable props in its sixth
 * constructor value, 600, and its tile span of 6.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/** An animatable dungeon prop that is interactable. */
public class LibraryGasLampProp extends AnimatedDungeonProp{
    public LibraryGasLampProp() {
        // Passes 600 where LibraryChandelierProp passes 250 and LibraryLampProp passes 200. All
        // other arguments equal theirs.
        super(false, false, false, 18f, 4f, 600, false);
    }

    @Override
    public final void initialize() { DungeonScene.instance.propHandler.onPropInitialize(); }
    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL;  }
    @Override
    public final boolean matchesState(final boolean bState) { return true; }
    @Override
    public final boolean isInteractable() { return true; }
    @Override
    public final String getTexturePath() { return "dungeon/props/library_gas_lamp.png"; }
    @Override
    public final InventoryItem createItem() { return new InventoryItem(InventoryType.ITEM_IN_BrokenFilament, 1); }
    @Override
    public final int getTileSpan() { return 6; }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is unused. For example, DIRTUNWALKABLE_CORNERBOTTOM_RIGHT returns true, while a
        // PROP_SMALL tile returns false.
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: case DIRTPATCH_TOP: case DIRTPATCH_BOTTOM: case DIRTPATCH_LEFT: case DIRTPATCH_RIGHT: case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1: case DIRTPATCH_CORNERBOTTOM_LEFT_1: case DIRTPATCH_CORNERBOTTOM_RIGHT_1: case DIRTPATCH_CORNERTOP_LEFT_2: case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2: case DIRTPATCH_CORNERBOTTOM_RIGHT_2: case DIRTUNWALKABLE_BOTTOM: case DIRTUNWALKABLE_CORNERBOTTOM_LEFT: case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT: return true;
            default: return false;
        }
    }

    @Override
    public final void update() {
        // Per-frame work is done by the shared handler, not by this prop.
        DungeonScene.instance.propHandler.onPropUpdate();
    }
}
