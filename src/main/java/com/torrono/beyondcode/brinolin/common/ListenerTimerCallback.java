package com.torrono.beyondcode.brinolin.common;

import timer.DrawAction;
import timer.TimedAction;

/**
 * Timer callback that completes a listener when its time has passed (BattleEffect.playTimedEffect,
 * kind 1: the listener was started when the timer was queued).
 */
public final class ListenerTimerCallback implements DrawAction {
    public final int kind;
    public final ActionListener listener;

    public ListenerTimerCallback(final int kind, final ActionListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
