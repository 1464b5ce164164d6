/*
 * Sets up the steward as an EventS03A talk. The constructor hands the steward actor from the
 * Garrano stage assets and its name resource to the base class. The overrides supply the start and
 * turn-in messages and name the events used for the next-week, portal, turn-in and talk text.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
public class Event1908A extends EventS03A {
	public Event1908A() {
		// The cast requires the current stage assets to be GarraNoStageAssets when this event is
		// created, or a ClassCastException is thrown.
		super(((GarraNoStageAssets) GameContext.instance.stageAssets).steward, R.string.actor_name_STEWARD_02);
	}

	// ---------------------------------------------------
	// DEBUGGING
	// ---------------------------------------------------

	@Override public final String getClassName() {
		return getClass().getName();
	}

	// ---------------------------------------------------
	// ACCESSOR METHODS
	// ---------------------------------------------------

	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String pParam) {}

	@Override public final Integer[] getTurnInRewards() {
		return new Integer[]{
				R.string.event_s19_1908A_dialog_cancel
		};
	}

	@Override public final Integer[] getStartMessages() {
		return new Integer[]{
				R.string.event_s19_1908A_dialog_start
		};
	}

	@Override public final String getNextWeekText() {
		return Event1908D.class.getName();
	}
	@Override public final String getPortalText() {
		return Event1908C.class.getName();
	}
	@Override public final String getTurnInText() {
		return Event1908B.class.getName();
	}

	@Override public final String getTalkText() {
		// EventQuest00302 is named only while the quest at index 0x02 is active; otherwise null is
		// returned.
		if (EventParameter.instance.questStatusList.get(0x02).isQuestActive()) {
			return EventQuest00302.class.getName();
		}

		return null;
	}
}
