/*
 * Reuses EventS07, passing the point (540.0, 606.0) to its constructor; only getClassName is added
 * here.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.event.EventS07;

public class Event203C extends EventS07 {
	public Event203C() {
		super(540.0F, 606.0F);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
}
