/*
 * Builds an EventS05 from the hideout assets' gnome, StageType.HIDEOUT and 2, and overrides only
 * getClassName.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event2407A extends EventS05 {

	/***************************************************************************
	 Constructor
	 ***************************************************************************/
	
	public Event2407A() {
		// The cast needs the current stageAssets to be a HideoutStageAssets; any other type throws
		// ClassCastException when this is constructed.
		super(((HideoutStageAssets)GameContext.instance.stageAssets).gnome, StageType.HIDEOUT, 2);
	}

	
	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
}
