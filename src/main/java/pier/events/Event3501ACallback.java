/*
 * Task callback that advances the wrapped Event3501A by calling advanceEvent(null) when its task
 * finishes. Both mode branches behave the same way. onStarted only casts the payload.
 */
package pier.events;

import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3501A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

public final class Event3501ACallback implements TaskCallback
{
    /**
     * Chooses the switch branch in both callbacks. Any value other than 0 takes the default
     * branch, which currently does the same work as case 0.
     */
    public final int mode;
    public final Event3501A event;

    public Event3501ACallback(Event3501A event, int mode)
    {
        this.mode = mode;
        this.event = event;
    }

    /**
     * The cast runs before the event advances, so a payload that is not an EventData throws
     * ClassCastException and the event is not advanced.
     */
    @Override
    public final void onFinished(EventContext ctx, Object data)
    {
        switch (this.mode)
        {
            case 0:
            {
                EventData parameter = (EventData)data;
                this.event.advanceEvent(null);
                break;
            }
            default:
            {
                EventData parameter = (EventData)data;
                this.event.advanceEvent(null);
                break;
            }
        }
    }

    /**
     * Does nothing besides casting the payload to EventData, so a payload of another type still
     * throws here.
     */
    @Override
    public final void onStarted(EventContext ctx, Object data)
    {
        switch (this.mode)
        {
            case 0:
            {
                EventData parameter = (EventData)data;
                break;
            }
            default:
            {
                EventData parameter = (EventData)data;
                break;
            }
        }
    }
}
