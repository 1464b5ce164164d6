/*
 * Gives gasket an idle chat through the shared EventS04 behaviour, built with the workshop's
 * gasket actor and ActorType.GASKET. The only logic here picks which dialogue groups that chat can
 * use.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00401 extends EventS04 {

	public EventQuest00401() {
		super(((WorkshopStageAssets)GameContext.instance.stageAssets).gasket, true, null, ActorType.GASKET);
	}
	
	/**
	 * Returns three Integer[] groups of string ids. The first group changes with the time slot:
	 * night uses 2A/2B and any other slot uses 2C/2D. The last two groups are fixed.
	 */
	@Override
	public final Object[] getArgs() {
		ArrayList list = new ArrayList<Object>();
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			list.add(new Integer[]{ R.string.event_s10_q00401_dialog2A, R.string.event_s10_q00401_dialog2B });
		} else {
			list.add(new Integer[]{ R.string.event_s10_q00401_dialog2C, R.string.event_s10_q00401_dialog2D });
		}
		list.add(new Integer[]{ R.string.event_s10_q00401_dialog2E, R.string.event_s10_q00401_dialog2F });
		list.add(new Integer[]{ R.string.event_s10_q00401_dialog2G, R.string.event_s10_q00401_dialog2H });
		return list.toArray();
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
	public final void onStart(String pValue) {}

}
