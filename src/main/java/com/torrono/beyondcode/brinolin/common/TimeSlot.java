package com.torrono.beyondcode.brinolin.common;

/**
 * The part of the day a stage is shown in. The declaration order is the order of the day (the
 * switch maps in the tree number DAWN 1, DAYTIME 2, DUSK 3, NIGHT 4), and callers index arrays and
 * switch tables by ordinal(), so it must stay as it is.
 */
public enum TimeSlot {
    DAWN,
    DAYTIME,
    DUSK,
    NIGHT;

    /** The slot that follows in the day; after NIGHT comes DAWN of the next day. */
    public TimeSlot getNext() {
        final TimeSlot[] slots = TimeSlot.values();
        return slots[(this.ordinal() + 1) % slots.length];
    }
}
