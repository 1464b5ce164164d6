/*
 * Runs an EventS07 at (208, 268), the same spot where Event1305 places the player.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.event.EventS07;

public class Event1306 extends EventS07 {
	public Event1306() {
		super(208.f, 268.f);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
}
