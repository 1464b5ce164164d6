/*
 * Task callback that advances an Event3904A: onFinished calls proceed(null) on the event and
 * onStarted does nothing. The variant is stored and switched on, but every branch of both methods
 * behaves the same, so its value changes nothing.
 */
package airship;

import com.torrono.beyondcode.brinolin.stage.s39_highland.Event3904A;

import context.EventContext;
import modifier.TaskCallback;

public final class AirshipEventListener implements TaskCallback
{
    public final int variant;
    public final Event3904A event;
    
    public AirshipEventListener(final Event3904A event, final int variant) {
        this.variant = variant;
        this.event = event;
    }
    
    @Override
    public final void onFinished(final EventContext eventContext, final Object o) {
        switch(this.variant) {
        case 0: {
            this.event.proceed(null);
            return;
        }
        case 1: {
            this.event.proceed(null);
            return;
        }
        default: {
            this.event.proceed(null);
            return;
        }
        }
    }

    @Override
    public final void onStarted(final EventContext eventContext, final Object o) {
        switch(this.variant) {
        case 0: {
            return;
        }
        case 1: {
            return;
        }
        default: {
            return;
        }
        }
    }
}
