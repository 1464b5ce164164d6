/*
 * Connects a task's start and finish notifications to an Event2001A. Starting does nothing.
 * Finishing advances that event by calling advanceEvent with null, so the event moves on as soon
 * as the task ends.
 */
package app.scene.fightermarket;

import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2001A;

import context.EventContext;

import modifier.TaskCallback;

public final class EventCallback implements TaskCallback
{
	public final int type;
	public final Event2001A event;
	
	public EventCallback(final Event2001A event, int type) {
		this.type = type;
		this.event = event;
	}
	
    @Override
    public void onStarted(final EventContext event, final Object context) {switch(type) {
        case 0: {
            break;
        }
        default: {
            break;
        }
    }}
    
    @Override
    public void onFinished(final EventContext event, final Object context) {switch(type) {
        case 0: {
            this.event.advanceEvent(null);
            break;
        }
        default: {
            this.event.advanceEvent(null);
            break;
        }
    }}
}
