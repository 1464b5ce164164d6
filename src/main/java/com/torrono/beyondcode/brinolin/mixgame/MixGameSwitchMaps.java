/*
 * Holds two tables, indexed by enum ordinal, that give each listed StartMarkerType and
 * GameMarkerType constant a fixed case number from 1 to 4. A switch can then branch on that number
 * rather than on the ordinal itself. Entries for constants that are not listed stay 0.
 */
package com.torrono.beyondcode.brinolin.mixgame;

public abstract class MixGameSwitchMaps {
    /**
     * READY, START, TIME_UP and NO_MOVE map to 1, 2, 3 and 4 in that order.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$MixGameAssets$StartMarkerType = new int[StartMarkerType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType;

    static {
        // Each assignment sits in its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError only for its own entry. The rest of the table still fills, and the
        // class still loads.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$MixGameAssets$StartMarkerType[StartMarkerType.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$MixGameAssets$StartMarkerType[StartMarkerType.START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$MixGameAssets$StartMarkerType[StartMarkerType.TIME_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$MixGameAssets$StartMarkerType[StartMarkerType.NO_MOVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This table is created in the static block, sized to GameMarkerType.values(). XP, GOLD,
        // TIME_UP and TIME_DOWN get 1 to 4, and any other constant, such as BLANK, stays 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType = new int[GameMarkerType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.XP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.GOLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$mixgame$GameMarkerType[GameMarkerType.TIME_DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
