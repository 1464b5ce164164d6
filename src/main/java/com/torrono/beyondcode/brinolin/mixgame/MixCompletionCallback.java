/*
 * Bridges a modifier's TaskCallback to an ActionListener: onStarted calls the listener's onStart
 * and onFinished calls its onComplete. Every branch of both switches does the same thing, so type
 * 0 (MixGameCell.fadeOut), type 1 (MixGameCell.playSpawnEffect) and any other value all behave
 * alike.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MixCompletionCallback
implements modifier.TaskCallback {
    public final int type;
    public final ActionListener callback;

    public MixCompletionCallback(int type, ActionListener actionListener) {
        this.type = type;
        this.callback = actionListener;
    }

    @Override
    public final void onStarted(context.EventContext eventContext, Object data) {
        switch (this.type) {
            default: {
                // The cast result is unused, but a non-null data object that is not an EventData
                // would throw ClassCastException here.
                entity.EventData eventData = (entity.EventData)data;
                this.callback.onStart();
                return;
            }
            case 0: 
        }
        entity.EventData eventData = (entity.EventData)data;
        this.callback.onStart();
    }

    @Override
    public final void onFinished(context.EventContext eventContext, Object data) {
        switch (this.type) {
            default: {
                entity.EventData eventData = (entity.EventData)data;
                this.callback.onComplete();
                return;
            }
            case 0: 
        }
        entity.EventData eventData = (entity.EventData)data;
        this.callback.onComplete();
    }
}
