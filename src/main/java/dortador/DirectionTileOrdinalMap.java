/*
 * Holds two lookup tables from an enum ordinal to a small case number. One covers the four
 * Direction constants (UP 1 to RIGHT 4), and the other covers the TileType dirt floor and
 * dirt-patch pieces (1 to 14) plus STONEWALL_TOP (15). Each array is sized from its enum's
 * values() when the class loads, so any constant not listed keeps 0. A switch can index a table
 * with ordinal() and branch on the stored number, which does not shift if the enum's declaration
 * order changes.
 */
package dortador;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.TileType;

public abstract class DirectionTileOrdinalMap {

    /**
     * Indexed by Direction.ordinal(); DOWN's slot holds 2, and any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction = new int[Direction.values().length];
    /**
     * Left unassigned here and filled in the static block after the Direction table, where it must
     * be assigned exactly once for the class to compile.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType;

    static {
        // Each assignment has its own try, so a constant absent from the enum at run time throws a
        // NoSuchFieldError that is swallowed, leaving that slot 0 and the rest of the table
        // filled.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from TileType.values() so that every ordinal has a slot; unlisted types, such as
        // the prop types, stay 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType = new int[TileType.values().length];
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
        try {
            // STONEWALL_TOP is the only entry beyond the fourteen dirt entries, and that is the
            // whole difference from the table in DirtTileOrdinalMap.
            $SwitchMap$com$gdi$beyondcode$brinolin$dungeon$TileType[TileType.STONEWALL_TOP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }

}
