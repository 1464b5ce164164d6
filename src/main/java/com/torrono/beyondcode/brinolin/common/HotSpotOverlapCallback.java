package com.torrono.beyondcode.brinolin.common;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;

import java.util.ArrayList;

/**
 * Told when the walker's bounds overlap a hot spot (GridWalker's hot spot check, through
 * Drawing.checkOverlap): a spot the walker may use while facing its current way is recorded,
 * its index into the walker's hot spot list and that facing, for the walker to pick from; a sound
 * area is marked overlapping, so the walker's activate after it keeps its sound on.
 */
public final class HotSpotOverlapCallback implements ActionListener {
    public final GridWalker walker;
    public final HotSpot hotSpot;
    public final Direction facing;
    public final int index;
    public final ArrayList<Integer> indices;
    public final ArrayList<Direction> facings;

    public HotSpotOverlapCallback(final GridWalker walker, final HotSpot hotSpot, final Direction facing, final int index,
            final ArrayList<Integer> indices, final ArrayList<Direction> facings) {
        this.walker = walker;
        this.hotSpot = hotSpot;
        this.facing = facing;
        this.index = index;
        this.indices = indices;
        this.facings = facings;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.hotSpot instanceof SoundArea) {
            ((SoundArea) this.hotSpot).overlapping = true;
        }
        if (this.hotSpot.acceptsFacing(this.facing)) {
            this.indices.add(this.index);
            this.facings.add(this.facing);
        }
    }
}
