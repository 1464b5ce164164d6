package com.torrono.beyondcode.brinolin.common;

import app.mainmenu.LoginPanel;

import timer.DrawAction;
import timer.TimedAction;

/**
 * A repeating timer step that moves a LoginPanel's height toward currentHeight by speed each tick.
 * Once it arrives, it unregisters itself, and if the panel is not yet marked expanded it calls
 * onArrive.onComplete and sets expanded.
 */
public final class SlideMoveCallback implements DrawAction {
    public SlideMoveCallback(LoginPanel target, float speed, FlyAction onArrive) {
        this.target = target;
        this.speed = speed;
        this.onArrive = onArrive;
    }

    @Override
    public final void onTimePassed(TimedAction info) {
        LoginPanel panel = this.target;
        float height = panel.cells[4].getHeight() + this.speed;
        // An overshoot is snapped to the target. With a height of 95, speed 10 and target 100, the
        // new height 105 becomes 100. Speed 0 never snaps, so it ends only if the height already
        // equals the target.
        if(this.speed > 0.0F && height >= panel.currentHeight || this.speed < 0.0F && height <= panel.currentHeight) {
            height = panel.currentHeight;
        }

        panel.resizePanel(panel.panelWidth, height, 1.0F, 1.0F);
        if(height == panel.currentHeight) {
            // The handler stops itself here, so no further ticks run after arrival.
            panel.unregisterUpdateHandler(info);
            if(!panel.expanded) {
                this.onArrive.onComplete();
                panel.expanded = true;
            }
        }

    }

    public final LoginPanel target;
    public final float speed;
    public final FlyAction onArrive;
}
