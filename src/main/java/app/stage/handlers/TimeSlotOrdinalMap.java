/*
 * Maps each TimeSlot ordinal to 1 through 4 for the four named slots. If one of those constants is
 * missing at run time, its NoSuchFieldError is caught and the slot keeps the default 0, as does
 * any other slot.
 */
package app.stage.handlers;

import com.torrono.beyondcode.brinolin.common.TimeSlot;

public abstract class TimeSlotOrdinalMap
{
    public static final int[] map;
    
    static {
        map = new int[TimeSlot.values().length];
        try {
            TimeSlotOrdinalMap.map[TimeSlot.DAWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError NoSuchFieldError) {}
        try {
            TimeSlotOrdinalMap.map[TimeSlot.DAYTIME.ordinal()] = 2;
        }
        catch (NoSuchFieldError NoSuchFieldError2) {}
        try {
            TimeSlotOrdinalMap.map[TimeSlot.DUSK.ordinal()] = 3;
        }
        catch (NoSuchFieldError NoSuchFieldError3) {}
        try {
            TimeSlotOrdinalMap.map[TimeSlot.NIGHT.ordinal()] = 4;
        }
        catch (NoSuchFieldError NoSuchFieldError4) {}
    }
}
