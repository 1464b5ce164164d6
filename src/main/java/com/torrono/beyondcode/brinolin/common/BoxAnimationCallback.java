/*
 * A timer callback that runs an OverlayPanel's exit. OverlayPanel.show registers stage 0 as a 1.2
 * second one-shot. Stage 0 starts a stage-other callback every 0.01 seconds that re-syncs the
 * panel's children while the panel moves. It then runs, in parallel over 0.3 seconds with sine-in
 * easing, a ScaleEffect and a move 40 units up. When both end, EventCallback kind 2 is called on
 * the owner.
 */
package com.torrono.beyondcode.brinolin.common;

import app.event.util.EasingFunction;

import stage.StageBase;
import entity.Entity;

import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;
import modifier.ParallelModifier;

import timer.DrawAction;
import timer.TimedAction;

public final class BoxAnimationCallback implements DrawAction {
    public BoxAnimationCallback(OverlayPanel owner, int stage) {
        this.stage = stage;
        this.owner = owner;
    }

    @Override
    public final void onTimePassed(TimedAction info) {
        switch (this.stage) {
            case 0:
                Entity panel = this.owner.panel;
                // This callback re-fires every 0.01 seconds so the children follow the panel
                // during the 0.3 second move.
                panel.registerUpdateHandler(new TimedAction(0.01F, true, new BoxAnimationCallback(this.owner, 1)));
                EventCallback onFinished = new EventCallback(this.owner, 2);
                ScaleEffect scaleEffect = new ScaleEffect(0.3F, EasingFunction.sineIn(), 1);
                MovePath path = new MovePath(2);
                path.addPoint(panel.x, panel.y);
                // The path runs from the panel's current spot straight up 40 units, for example
                // from (200, 300) to (200, 260).
                path.addPoint(panel.x, panel.y - 40.0F);
                MoveAction moveAction = new MoveAction(0.3F, path, EasingFunction.sineIn());
                panel.registerEntityModifier(new ParallelModifier(onFinished, new Modifier[]{scaleEffect, moveAction}));
                break;
            default:
                StageBase.syncChildren(this.owner.panel);
        }

    }

    public final int stage;
    public final OverlayPanel owner;
}
