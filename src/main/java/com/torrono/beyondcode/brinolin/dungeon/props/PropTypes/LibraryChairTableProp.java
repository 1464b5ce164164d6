/*
 * Defines an animated, non-interactable small prop whose frame and scale are set when
 * onTileRemoved runs. That hook maps DungeonParameter.instance.libraryElementType to frame 0 to 3,
 * the same way as LibraryCarpetLargeProp, then rescales the AnimatedSprite at the given index in
 * entities to 2.5 and applies the frame. The prop matches every state, yields no item, and places
 * only on dirt floor and dirt patch tiles.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.AnimatedDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public class LibraryChairTableProp extends AnimatedDungeonProp {
    public LibraryChairTableProp() {
        // The first argument is true, as in Hole01Prop, and the last is true, as in
        // LibraryCarpetLargeProp; AnimatedDungeonProp defines what the seven values mean.
        super(true, false, false, 6f, 15f, 250, true);
    }

    @Override
    public final void initialize() {}
    @Override
    public final TileType getTileType() { return TileType.PROP_SMALL; }
    @Override
    public final boolean matchesState(final boolean bState) { return true; }
    @Override
    public final boolean isInteractable() { return false; }
    @Override
    public final String getTexturePath() { return "dungeon/props/library_chair_table.png"; }
    @Override
    public final InventoryItem createItem() { return null; }
    @Override
    public final int getTileSpan() { return 4; }

    @Override
    public final void onTileRemoved(final int tileIndex) {
        // Variant index follows the library's element.
        int newFrame = 1;
        // WATER gives frame 1 and AIR gives 2; FIRE gives 0, and anything else gives 3. After the
        // switch, the sprite is scaled to 2.5 and then given the frame, whereas the carpet sets
        // only the frame.
        switch (DungeonParameter.instance.libraryElementType) {
            case FIRE:  newFrame = 0; break;
            case WATER: newFrame = 1; break;
            case AIR:   newFrame = 2; break;
            default:    newFrame = 3; break;
        }
        ((AnimatedSprite) entities.get(tileIndex)).setScale(2.5f);
        ((AnimatedSprite) entities.get(tileIndex)).setCurrentTileIndex(newFrame);
    }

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
