/*
 * Defines an animated, non-interactable large prop whose sprite frame is picked from the dungeon's
 * library element instead of being fixed. When onTileRemoved runs for a tile index, it reads
 * DungeonParameter.instance.libraryElementType and sets the AnimatedSprite at that index in
 * entities to frame 0, 1, 2 or 3. It reports false from matchesState for every state, yields no
 * item, and accepts only dirt floor and dirt patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import sprite.AnimatedSprite;

public class LibraryCarpetLargeProp extends AnimatedDungeonProp {
    public LibraryCarpetLargeProp() {
        // The second argument is true here, while LibraryChairTableProp and the lamps pass false;
        // AnimatedDungeonProp interprets all seven values.
        super(false, true, false, 0f, 63f, 250, true);
    }

    @Override
    public final void initialize() {}
    @Override
    public final TileType getTileType() { return TileType.PROP_LARGE; }
    @Override
    public final boolean matchesState(final boolean bState) { return false; }
    @Override
    public final boolean isInteractable() { return false; }
    @Override
    public final String getTexturePath() { return "dungeon/props/library_carpet_large.png"; }
    @Override
    public final InventoryItem createItem() { return null; }

    @Override
    public final int getTileSpan() { return 4; }

    /**
     * The entry at tileIndex in entities must be an AnimatedSprite, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onTileRemoved(final int tileIndex) {
        // Variant index follows the library's element.
        int newFrame = 1;
        // Example: FIRE selects frame 0, WATER 1 and AIR 2, and any other element takes the
        // default and gets 3. Every branch assigns newFrame, so its starting value of 1 is always
        // replaced once the switch completes.
        switch (DungeonParameter.instance.libraryElementType) {
            case FIRE:  newFrame = 0; break;
            case WATER: newFrame = 1; break;
            case AIR:   newFrame = 2; break;
            default:    newFrame = 3; break;
        }
        ((AnimatedSprite) entities.get(tileIndex)).setCurrentTileIndex(newFrame);}
    /**
     * nIndex is ignored. Only DIRTFLOOR and the thirteen DIRTPATCH variants are accepted; no
     * DIRTUNWALKABLE tile is.
     */
    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: case DIRTPATCH_TOP: case DIRTPATCH_BOTTOM: case DIRTPATCH_LEFT: case DIRTPATCH_RIGHT: case DIRTPATCH_CORNERTOP_LEFT_1:
            case DIRTPATCH_CORNERTOP_RIGHT_1: case DIRTPATCH_CORNERBOTTOM_LEFT_1: case DIRTPATCH_CORNERBOTTOM_RIGHT_1: case DIRTPATCH_CORNERTOP_LEFT_2: case DIRTPATCH_CORNERTOP_RIGHT_2:
            case DIRTPATCH_CORNERBOTTOM_LEFT_2: case DIRTPATCH_CORNERBOTTOM_RIGHT_2: return true;
            default: return false;
        }
    }

    @Override
    public final void update() {}
}
