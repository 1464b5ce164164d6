/*
 * Callback that calls advanceEvent(null) on its Event1401A when its modifier finishes, and does
 * nothing more than cast the event when the modifier starts. Both type branches act the same in
 * each method.
 */
package app.evlerel;

import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1401A;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

// Modifier listener that advances an Event1401A when the modifier finishes.
public final class EvleRelEventCallback implements TaskCallback {

	public final int type;
	public final Event1401A event;

	public EvleRelEventCallback(final Event1401A event, final int type) {
		this.type = type;
		this.event = event;
	}

	/**
	 * Each branch casts event to EventData, so passing any other object type throws
	 * ClassCastException.
	 */
	@Override
	public void onStarted(final EventContext context, final Object event) {
		switch (this.type) {
			case 0:
				final EventData data0 = (EventData) event;
				return;

			default:
				final EventData data1 = (EventData) event;
				return;
		}
	}

	@Override
	public void onFinished(final EventContext context, final Object event) {
		switch (this.type) {
		case 0:
			final EventData data0 = (EventData) event;
			this.event.advanceEvent(null);
			return;

		default:
			final EventData data1 = (EventData) event;
			this.event.advanceEvent(null);
			return;
		}
	}
}
