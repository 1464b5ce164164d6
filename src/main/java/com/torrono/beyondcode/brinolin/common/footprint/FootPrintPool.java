package com.torrono.beyondcode.brinolin.common.footprint;

import java.util.ArrayList;

/**
 * A pool of footprint sprites of one kind: obtain hands out a recycled print or a new one from
 * allocate, recycle takes a print back.
 */
public abstract class FootPrintPool {
    private final ArrayList<FootPrintSprite> available = new ArrayList<>();

    protected abstract FootPrintSprite allocate();

    public synchronized FootPrintSprite obtain() {
        if (this.available.isEmpty()) {
            return allocate();
        }
        return this.available.remove(this.available.size() - 1);
    }

    /**
     * The print is hidden and kept for the next obtain.
     */
    public synchronized void recycle(final FootPrintSprite print) {
        if (print == null) {
            throw new IllegalArgumentException("Cannot recycle null print");
        }
        print.onRecycle();
        this.available.add(print);
    }

    /**
     * Drops the kept prints; each is detached from the scene first.
     */
    public synchronized void clear() {
        for (final FootPrintSprite print : this.available) {
            print.detachSelf();
        }
        this.available.clear();
    }

    public synchronized int getAvailableCount() {
        return this.available.size();
    }
}
