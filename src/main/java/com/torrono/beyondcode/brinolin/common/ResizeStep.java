package com.torrono.beyondcode.brinolin.common;

import app.mainmenu.LoginPanel;

import timer.DrawAction;
import timer.TimedAction;

/**
 * One tick of the account panel's resize: the frame's height moves by step each 0.02 s tick; after
 * STEPS ticks it stands at the target height, the timer is taken off and the listener completes.
 */
public final class ResizeStep implements DrawAction {
    public static final int STEPS = 15;

    public final LoginPanel panel;
    public final float step;
    public final ActionListener listener;
    public int ticks;

    public ResizeStep(LoginPanel panel, float step, ActionListener listener) {
        this.panel = panel;
        this.step = step;
        this.listener = listener;
    }

    @Override
    public void onTimePassed(TimedAction timer) {
        ticks++;
        float target = panel.currentHeight;
        float height = ticks >= STEPS ? target : target - (STEPS - ticks) * step;
        panel.layout(panel.panelWidth, height, 1.0f, 1.0f);
        if (ticks >= STEPS) {
            panel.unregisterUpdateHandler(timer);
            panel.expanded = true;
            listener.onComplete();
        }
    }
}
