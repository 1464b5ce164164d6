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

    /*
     * The members below belong to the recycler's axis helper (AxisOrientationHelper overrides
     * them); the scene contents that extend this class only use start/stop, so they get these
     * neutral defaults.
     */
    public void apply(ParticleEmitter emitter) {
    }

    public String getLabel() {
        return null;
    }

    public void stop() {
        AtomicBoolean state = (AtomicBoolean)this.state;
        if(state.get()) {
            this.onStop();
            state.set(false);
        }
    }

    public abstract void onStop();

    /** stop under the name the scenes' closing tasks call (TaskRunnable kinds 5, 22). */
    public void clearScene() {
        stop();
    }

    public int getStartAfterPadding() {
        return 0;
    }

    public int getTotalSpace() {
        return 0;
    }

    public int getEndAfterPadding() {
        return 0;
    }

    public int getDecoratedStart(View view) {
        return 0;
    }

    public int getDecoratedEnd(View view) {
        return 0;
    }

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
