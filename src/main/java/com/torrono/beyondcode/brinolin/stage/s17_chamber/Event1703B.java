/*
 * Binds EventS06 to the chamber's gnome, facing left, with the name of the stage queued to load.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS06;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event1703B extends EventS06 {

	/**
	 * Reads stageToLoad when constructed, so that name must be set first.
	 */
	public Event1703B() {
		super(((ChamberStageAssets) GameContext.instance.stageAssets).gnome, Direction.LEFT,
				StageType.getStageName(StageParameter.instance.stageToLoad));
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

}
