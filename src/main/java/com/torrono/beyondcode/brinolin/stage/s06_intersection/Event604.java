/*
 * Shows one dialog entry at step 1, with the actor name and text both loaded from string
 * resources, calls fadeOut(true), and ends the event at step 2.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

public class Event604 extends EventAbstract {
	public Event604() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return getClass().getName(); }
    @Override public final boolean runEvent() { return true; }

	@Override public final boolean needsTransition() { return true; }
	@Override public final void onStart(final String actionName) { }

	@Override
	public final void onEventRun(final int eventCount, final String actionName) {
		switch (eventCount) {
			case 0:
				break;

			case 1:
				// The two strings are looked up on each run through GameHelper.getStringResource,
				// not cached.
				appendText(GameHelper.getStringResource(R.string.event_s06_604_actor),
						GameHelper.getStringResource(R.string.event_s06_604_dialog1));
				fadeOut(true);
				break;

			case 2:
				finishEvent();
				break;
		}
	}
}
