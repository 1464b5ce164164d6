/*
 * Notifies a CallbackDispatcher when a task finishes. Every callbackId, including those without a
 * case, calls onComplete on finish and does nothing on start, so the id never changes what
 * happens.
 */
package app.stage.handlers;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import context.EventContext;
import modifier.TaskCallback;

public final class OnCompleteCallback implements TaskCallback {
    /**
     * Not checked for null: a null dispatcher throws NullPointerException in onFinished.
     */
    public final CallbackDispatcher listener;
    /**
     * Read only by the switches, whose branches all behave the same.
     */
    public final int callbackId;
    
    public OnCompleteCallback(int id, final CallbackDispatcher listener) {
        this.callbackId = id;
        this.listener = listener;
    }
    
    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch (this.callbackId) {
        default: {
            this.listener.onComplete();
            break;
        }
        case 1: {
            this.listener.onComplete();
            break;
        }
        case 2: {
            this.listener.onComplete();
            break;
        }
        case 3: {
            this.listener.onComplete();
            break;
        }
        case 4: {
            this.listener.onComplete();
            break;
        }
        case 5: {
            this.listener.onComplete();
            break;
        }
        }
    }
    
    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch (this.callbackId) {
        default: {
            break;
        }
        case 1: {
            break;
        }
        case 2: {
            break;
        }
        case 3: {
            break;
        }
        case 4: {
            break;
        }
        case 5: {
            break;
        }
        }
    }
}
