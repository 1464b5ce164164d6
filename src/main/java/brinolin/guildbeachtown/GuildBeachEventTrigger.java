/*
 * Task callback that advances an Event3201A when its task finishes: onFinished calls
 * nextStep(null) on the stored event in every branch, and onStarted only casts its argument. The
 * variant picks a switch branch, but both branches behave the same.
 */
package brinolin.guildbeachtown;

import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.Event3201A;

import context.EventContext;

import entity.EventData;

import modifier.TaskCallback;

public final class GuildBeachEventTrigger implements TaskCallback {
	public final int variant;
	public final Event3201A event;

	public GuildBeachEventTrigger(final Event3201A event, final int variant) {
		this.variant = variant;
		this.event = event;
	}

	@Override
	public void onFinished(final EventContext eventContext, final Object object) {
		switch(this.variant) {
			case 0: {
				// The payload is cast to EventData in both branches, so a non-null object of any
				// other type throws ClassCastException before nextStep is reached.
				final EventData eventData = (EventData)object;
				this.event.nextStep(null);
				break;
			}
			default: {
				final EventData eventData = (EventData)object;
				this.event.nextStep(null);
				break;
			}
		}
	}

	@Override
	public void onStarted(final EventContext eventContext, final Object object) {
		switch(this.variant) {
			case 0: {
				final EventData eventData = (EventData)object;
				break;
			}
			default: {
				final EventData eventData = (EventData)object;
				break;
			}
		}
	}
}
