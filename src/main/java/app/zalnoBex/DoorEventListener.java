/*
 * Task callback tied to one Event3602A. When the task finishes, advanceEvent(null) moves that
 * event on; the start callback only casts its data. Both mode branches do the same thing, so mode
 * does not change the outcome.
 */
package app.zalnoBex;

import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3602A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class DoorEventListener implements TaskCallback {

	public final int mode;
	public final Event3602A event;

	public DoorEventListener(Event3602A event, int mode) {
		this.mode = mode;
		this.event = event;
	}

	@Override
	public final void onFinished(EventContext eventContext, Object data) {
		switch (mode) {
		case 0:
			// data must be an EventData or null; any other type throws ClassCastException before
			// the event advances.
			EventData eventData = (EventData) data;
			event.advanceEvent(null);
			return;
		default:
			final EventData eventData2 = (EventData) data;
			event.advanceEvent(null);
			return;
		}
	}

	@Override
	public final void onStarted(EventContext eventContext, Object data) {
		switch (mode) {
		case 0:
			final EventData eventData = (EventData) data;
			break;
		default:
			final EventData eventData2 = (EventData) data;
			break;
		}
	}

}
