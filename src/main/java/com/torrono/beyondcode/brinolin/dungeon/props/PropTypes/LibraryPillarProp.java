/*
 * Defines a fixed, non-interactable prop drawn from the library pillar texture that yields no
 * item. It is the only prop among these typed PROP_TALL, and it has the narrowest placement rule,
 * allowing just DIRTFLOOR and DIRTPATCH_CENTER. initialize and update are empty.
 */
package com.torrono.beyondcode.brinolin.dungeon.props.PropTypes;

import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.props.StaticDungeonProp;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/** A non interactable static dungeon prop. */
public class LibraryPillarProp extends StaticDungeonProp {
    public LibraryPillarProp() {
        super(false, false, false, 5f, 18f);
    }

    @Override
    public final void initialize() {}

    @Override
    public final TileType getTileType() {
        // PROP_TALL sets it apart from the PROP_SMALL and PROP_LARGE props.
        return TileType.PROP_TALL;
    }

    @Override
    public final boolean matchesState(final boolean bState) {
        return true;
    }

    @Override
    public final boolean isInteractable() {
        return false;
    }

    @Override
    public final String getTexturePath() {
        return "dungeon/props/library_pillar.png";
    }

    @Override
    public final InventoryItem createItem() {
        return null;
    }

    @Override
    public final boolean canPlaceOn(final TileType tType, final int nIndex) {
        // nIndex is unused. Edge and corner dirt patch tiles such as DIRTPATCH_TOP return false,
        // and only DIRTFLOOR and DIRTPATCH_CENTER return true.
        switch (tType) {
            case DIRTFLOOR: case DIRTPATCH_CENTER: return true;
            default: return false;
        }
    }

    @Override
    public final void update() {}
}
