/*
 * Lookup tables that turn enum constants into small case numbers. Each array is indexed by a
 * constant's ordinal and holds 1 to 13 for the listed FishAttackType values, 1 for
 * SceneType.INVENTORY, and 1 or 2 for the two fishing InventoryCallerType values. Constants that
 * are not listed keep the default 0. The arrays are sized from values().length, so every ordinal
 * has a slot.
 */
package app.fishing.ui;

import com.torrono.beyondcode.brinolin.fishing.FishAttackType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public abstract class FishingSwitchMaps {
    /**
     * This array is created by its field initializer, which runs before the static block fills it.
     */
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType = new int[FishAttackType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType;
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType;

    static {
        // Each store sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError for that entry alone. That slot stays 0 while the rest are still
        // filled.
        try {
            // NORMAL_RANDOM_SINGLE's ordinal maps to 1 and NORMAL_RANDOM_DOUBLE's to 2, continuing
            // in order up to SPECIAL_DELAY_FOUR at 13.
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_RANDOM_SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_RANDOM_DOUBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_RANDOM_TRIPLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_SEMI_RANDOM_SINGLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_SEMI_RANDOM_DOUBLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_SEMI_RANDOM_TRIPLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_TRACK_SINGLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_TRACK_DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.NORMAL_TRACK_TRIPLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.SPECIAL_THREE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.SPECIAL_FOUR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.SPECIAL_DELAY_THREE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$fishing$FishAttackType[FishAttackType.SPECIAL_DELAY_FOUR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // The SceneType table has one entry; every scene type other than INVENTORY reads 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.INVENTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Rod selection maps to 1 and bait selection to 2; every other caller type reads 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType = new int[InventoryCallerType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_FISHING_ROD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$InventoryCallerType[InventoryCallerType.FISHING_SELECT_BAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
