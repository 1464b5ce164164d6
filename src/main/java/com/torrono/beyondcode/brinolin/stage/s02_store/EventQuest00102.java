/*
 * Reuses the Event202A script but, on transition, marks quest status 0 completed and quest status
 * 1 accepted, then changes to the TOWN stage with argument 1 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class EventQuest00102 extends Event202A {

	@Override
	public final boolean needsTransition() {

		EventParameter.instance.questStatusList.get(0).setCompleted(true);
		EventParameter.instance.questStatusList.get(1).setAccepted(true);
		
		GameContext.instance.changeStage(StageType.TOWN, 1);
		return false;
	}
}
