/*
 * Maps the three prop TileTypes to case numbers, small 1, wide 2 and tall 3, and leaves 0 for
 * every other tile type; a constant missing at run time is skipped by its catch.
 */
package dortador;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

public abstract class PropTileOrdinalMap {

    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_WIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.PROP_TALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }

}
