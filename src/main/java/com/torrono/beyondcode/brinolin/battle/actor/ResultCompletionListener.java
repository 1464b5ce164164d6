/*
 * Adapts event results to an ActionListener. Every result received is cast to EventData and then
 * signals completion, while updates are only cast. The variant is stored and switched on, but all
 * seven branches, 0 to 5 and the default, do the same thing in both methods.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import events.EventListener;

public final class ResultCompletionListener implements EventListener {

    /**
     * Any int is accepted; the value never changes the outcome.
     */
    public final int variant;
    public final ActionListener completion;

    public ResultCompletionListener(int variant, ActionListener completion) {
        this.variant = variant;
        this.completion = completion;
    }

    @Override
    public final void onResultReceived(EventContext context, Object event) {

        switch (this.variant) {
            case 0: {
                // The cast comes first, so an event that is not an EventData throws
                // ClassCastException and completion is not called; a null event passes the cast
                // and still completes.
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            case 1: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            case 2: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            case 3: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            case 4: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            case 5: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
            default: {
                EventData data = (EventData) event;
                this.completion.onComplete();
                break;
            }
        }
    }

    @Override
    public final void onUpdateReceived(EventContext context, Object event) {

        switch (this.variant) {
            case 0: {
                // Updates never signal completion, and an update that is not an EventData still
                // throws from the cast.
                EventData data = (EventData) event;
                break;
            }
            case 1: {
                EventData data = (EventData) event;
                break;
            }
            case 2: {
                EventData data = (EventData) event;
                break;
            }
            case 3: {
                EventData data = (EventData) event;
                break;
            }
            case 4: {
                EventData data = (EventData) event;
                break;
            }
            case 5: {
                EventData data = (EventData) event;
                break;
            }
            default: {
                EventData data = (EventData) event;
                break;
            }
        }
    }
}
