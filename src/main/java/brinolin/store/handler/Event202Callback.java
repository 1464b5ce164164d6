package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.stage.s02_store.Event202A;

import ke.c_2;
import qc.f_2;

/**
 * Calls advanceEvent on the event from c; d does nothing. The variant is stored but never read
 * here.
 */
public final class Event202Callback implements f_2
{
	public final int variant;
	public final Event202A event;
	
	public Event202Callback(Event202A event, int variant)
	{
		this.variant = variant;
		this.event = event;
	}
	
	@Override
	public void c(c_2 modifier, Object object) 
	{
		event.advanceEvent(null);
	}

	@Override
	public void d(c_2 modifier, Object object) 
	{
		// Intentionally blank.
	}
}
