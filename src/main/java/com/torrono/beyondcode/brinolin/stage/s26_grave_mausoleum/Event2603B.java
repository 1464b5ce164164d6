/*
 * Configures an EventS06 with the mausoleum gnome, Direction.RIGHT and the stage's localized full
 * name, leaving all behaviour to EventS06.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS06;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
public class Event2603B extends EventS06 {
	/**
	 * The name string is looked up in the constructor, so it uses the language active when the
	 * event is created.
	 */
	public Event2603B() { super(
			((GraveMausoleumAssets)GameContext.instance.stageAssets).gnome, 
			Direction.RIGHT,
			GameHelper.getStringResource(R.string.stage_GRAVE_MAUSOLEUM_full_name)
			); }
	
	@Override
	public final String getClassName(){ return this.getClass().getName(); }
}
