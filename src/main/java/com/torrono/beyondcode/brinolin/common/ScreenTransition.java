package com.torrono.beyondcode.brinolin.common;

import context.EventContext;
import entity.Entity;
import modifier.TaskCallback;

/**
 * Listens to the fade of a FadeRectangle (kind 0: a fade to a colour; kind 1: the chained flash
 * sequence) and hands its start and end to the listener. When keep is false the rectangle is
 * hidden again once the fade is over; when true it stays as the fade left it (a fade to black that
 * a later fade from colour takes away). EffectCallbackAdapter reads target and listener.
 */
public final class ScreenTransition implements TaskCallback {
    public final Entity target;
    public final ActionListener listener;
    public final boolean keep;
    // 0: fade to a colour, 1: flash sequence.
    public final int kind;

    public ScreenTransition(final Entity target, final ActionListener listener, final boolean keep, final int kind) {
        this.target = target;
        this.listener = listener;
        this.keep = keep;
        this.kind = kind;
    }

    @Override
    public final void onStarted(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public final void onFinished(final EventContext modifier, final Object item) {
        if (!this.keep) {
            this.target.setVisible(false);
        }
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
