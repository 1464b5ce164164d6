package com.torrono.beyondcode.brinolin.common;

import java.util.concurrent.atomic.AtomicBoolean;

import entity.Entity;

/**
 * An overlay that plays an animation while something loads in the background
 * (app.dialog.EventCallback kind 25): it finishes when both the animation and the loading are over,
 * whichever ends last.
 */
public class AsyncOverlay extends Entity {
    public boolean isAnimating;
    public boolean isAnimationDone;
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    /** Completed when the overlay finishes. */
    public ActionListener listener;

    /** The loading ended: finishes at once if the animation is already done. */
    public void onLoaded() {
        this.isLoading.set(false);
        if (this.isAnimationDone) {
            finish();
        }
    }

    /** Hides the overlay and completes its listener. */
    public void finish() {
        setVisible(false);
        if (this.listener != null) {
            final ActionListener l = this.listener;
            this.listener = null;
            l.onComplete();
        }
    }
}
