/*
 * Runs an EventS05 with the clearing's gnome actor, the CLEARING stage and 3; stageAssets must be
 * a ClearingStageAssets at construction, or the cast fails.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event1304A extends EventS05 {
	public Event1304A() {
		super(((ClearingStageAssets) GameContext.instance.stageAssets).gnomeActor, StageType.CLEARING, 3);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
}
