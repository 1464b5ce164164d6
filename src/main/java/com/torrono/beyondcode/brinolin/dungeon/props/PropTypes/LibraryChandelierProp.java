/*
 * Defines an interactable, animated small prop that yields one Beeswax item and hands its
 * lifecycle to the scene's shared prop handler. Both initialize and update call into
 * DungeonScene.instance.propHandler, so a DungeonScene with a propHandler must exist before either
 * runs, and any ongoing behaviour is carried out by that handler. Placement accepts dirt floor,
 * dirt patches and three DIRTUNWALKABLE bottom tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

/** An animatable dungeon prop that is interactable. */
public class LibraryChandelierProp extends AnimatedDungeonProp{
    public LibraryChandelierProp() {
        // The fourth and fifth values match the two lamps, and the sixth, 250, matches the carpet
        // and chair table. The last argument is false, as in both lamps.
        super(false, false, false, 18f, 4f, 250, false);
    }

    @Override
    public final void initialize() {
        // Delegates to the shared handler. This throws NullPointerException if
        // DungeonScene.instance or its propHandler is null.
        DungeonScene.instance.propHandler.onPropInitialize();
    }

    @Override
    public final TileType getTileType() {
        return TileType.PROP_SMALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return true;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/library_chandelier.png";
    }

    @Override
    public final InventoryItem createItem() {
        // Each call builds a new InventoryItem of ITEM_IN_Beeswax with count 1, so repeated calls
        // return separate objects.
        return new InventoryItem(InventoryType.ITEM_IN_Beeswax, 1);
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // The same set as both lamps: the fourteen dirt tiles plus DIRTUNWALKABLE_BOTTOM and its
        // two bottom corners. nIndex is ignored.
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
        // Each update forwards to the same handler method used by the two lamps, so that handler
        // sees calls from every one of these interactable props.
        DungeonScene.instance.propHandler.onPropUpdate();
    }
}
