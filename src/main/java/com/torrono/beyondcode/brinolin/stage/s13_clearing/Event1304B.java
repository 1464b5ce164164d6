/*
 * Runs an EventS06 with the clearing's gnome facing RIGHT and the name of the stage to load. Both
 * the actor and that name are read once, at construction, so stageAssets must already be a
 * ClearingStageAssets and stageToLoad must already be set.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS06;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event1304B extends EventS06 {
	public Event1304B() {
		super(((ClearingStageAssets) GameContext.instance.stageAssets).gnomeActor, Direction.RIGHT, StageType.getStageName(StageParameter.instance.stageToLoad));
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
}
