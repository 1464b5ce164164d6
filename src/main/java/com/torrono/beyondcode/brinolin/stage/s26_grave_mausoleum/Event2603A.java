/*
 * Configures an EventS05 for the mausoleum's gnome actor with StageType.GRAVE_MAUSOLEUM and the
 * value 2; all behaviour comes from EventS05.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
public class Event2603A extends EventS05 {
	/**
	 * The gnome is taken from the current stage assets, so the event can only be built while those
	 * assets are GraveMausoleumAssets.
	 */
	public Event2603A() { super(
			((GraveMausoleumAssets)GameContext.instance.stageAssets).gnome, 
			StageType.GRAVE_MAUSOLEUM,
			2
			); }
	
	@Override
	public final String getClassName(){ return this.getClass().getName(); }
}
