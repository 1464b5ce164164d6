/*
 * Maps TileType ordinals to case numbers 1 to 14 for the plain dirt floor and each dirt-patch
 * piece (centre, four edges and two sets of four corners), with 0 for all other tile types. It
 * equals the TileType table in DirectionTileOrdinalMap without STONEWALL_TOP, so a switch using
 * this one treats stone wall tops as unlisted.
 */
package dortador;

import com.torrono.beyondcode.brinolin.dungeon.TileType;

public abstract class DirtTileOrdinalMap {

    /**
     * Allocated before the static block runs, so the array has one slot per TileType constant by
     * the time it is filled.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];

    static {
        // A NoSuchFieldError for a constant that TileType lacks at run time is caught per entry,
        // so only that slot is left at 0.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTFLOOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_LEFT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_RIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Corner pieces come in two sets, _1 numbered 7 to 10 and _2 numbered 11 to 14, each in
        // the order top-left, top-right, bottom-left, bottom-right.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_LEFT_2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERTOP_RIGHT_2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_LEFT_2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.DIRTPATCH_CORNERBOTTOM_RIGHT_2.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }

}
