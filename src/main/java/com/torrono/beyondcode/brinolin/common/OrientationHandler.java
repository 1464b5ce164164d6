package com.torrono.beyondcode.brinolin.common;

import android.view.View;

import particle.ParticleEmitter;

import recycler.AxisOrientationHelper;
import recycler.RecyclerLayoutManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The state flag makes start and stop idempotent, so onStart and onStop only run on a real change.
 */
public abstract class OrientationHandler {
    public OrientationHandler() {
        this.state = new AtomicBoolean(false);
    }

    public void start() {
        AtomicBoolean state = (AtomicBoolean)this.state;
        if(!state.get()) {
            this.onStart();
            // The flag is set only after onStart returns, so an exception leaves the handler
            // stopped.
            state.set(true);
        }
    }

    public abstract void onStart();

    public abstract void apply(ParticleEmitter emitter);

    public abstract String getLabel();

    public void stop() {
        AtomicBoolean state = (AtomicBoolean)this.state;
        if(state.get()) {
            this.onStop();
            state.set(false);
        }
    }

    public abstract void onStop();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    /**
     * Only 0 and 1 are valid; any other value throws IllegalArgumentException.
     */
    public static OrientationHandler forOrientation(RecyclerLayoutManager layoutManager, int orientation) {
        switch(orientation) {
            case 0:
                return new AxisOrientationHelper(layoutManager, 0);
            case 1:
                return new AxisOrientationHelper(layoutManager, 1);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public Object state;

    /**
     * This constructor leaves state null, so start and stop throw until a subclass sets it.
     */
    public OrientationHandler(int unused) {}
}
