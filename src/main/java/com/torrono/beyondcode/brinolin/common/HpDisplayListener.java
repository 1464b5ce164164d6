/*
 * A task callback that shows an HP reading. onStarted writes "HP current/max", for example "HP
 * 35/50". onFinished posts DeferredTask kind 10 to the engine's update thread, then redraws the
 * owner's gauge against max.
 */
package com.torrono.beyondcode.brinolin.common;

import context.EventContext;

import modifier.TaskCallback;

import reel.DeferredTask;

import app.text.GameHelper;

public final class HpDisplayListener implements TaskCallback {
    public HpDisplayListener(HpGauge owner, int max, int current) {
        this.owner = owner;
        this.max = max;
        this.current = current;
    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        GameHelper.instance.engine.runOnUpdateThread(new DeferredTask(this, 10), false);
        // This runs right after posting, so it does not wait for the deferred task to finish.
        this.owner.updateGauge(this.owner.gauge, this.max);
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        this.owner.hpLabel.setText("HP " + this.current + "/" + this.max);
    }

    public final int max;
    public final int current;
    public final HpGauge owner;
}
