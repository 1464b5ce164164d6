/*
 * Sets up a stock EventS04 conversation with the store's bottom-right prop actor using only
 * constructor arguments. Which dialog resources are passed depends on the current time slot and on
 * quest status 1. That state is read once, when the object is built, and is not read again.
 * needsTransition always returns true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00201 extends EventS04 {

	public EventQuest00201() {

		// The greeting is dialog2A at NIGHT and dialog2B otherwise. The next argument falls back
		// to the silent message unless quest 1 is active with progress exactly 1. For example, an
		// inactive quest 1 or progress 2 gives event_message_silent instead of the dialog2C/2D
		// pair.
		super(((StoreStageAssets) GameContext.instance.stageAssets).bottomRightPropSprites, true, null, ActorType.FAMILIAR,	
		(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT ? R.string.event_s02_q00201_dialog2A : R.string.event_s02_q00201_dialog2B), 
		(EventParameter.instance.questStatusList.get(1).isActive() == false || EventParameter.instance.questStatusList.get(1).getProgress() != 1) ? R.string.event_message_silent :
		new Integer[] { R.string.event_s02_q00201_dialog2C, R.string.event_s02_q00201_dialog2D },
		new Integer[] { R.string.event_s02_q00201_dialog2E, R.string.event_s02_q00201_dialog2F, R.string.event_s02_q00201_dialog2G },
		R.string.event_s02_q00201_dialog2H, new Integer[] { R.string.event_s02_q00201_dialog2I, R.string.event_s02_q00201_dialog2J },
		new Integer[] { R.string.event_s02_q00201_dialog2K, R.string.event_s02_q00201_dialog2L });
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String option) {
	}
}
