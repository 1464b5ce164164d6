/*
 * Binds EventS05 to the chamber stage, passing it the gnome from the current stage assets.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event1703A extends EventS05 {

	/**
	 * Needs chamber stage assets loaded at construction.
	 */
	public Event1703A() {
		super(((ChamberStageAssets) GameContext.instance.stageAssets).gnome, StageType.CHAMBER,
				1);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
}
