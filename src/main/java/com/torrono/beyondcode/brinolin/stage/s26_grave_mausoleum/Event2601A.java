/*
 * Sizes an EventS01 to the mausoleum lantern and gives it the default start dialog; the start and
 * portal hooks do nothing and a transition is always requested.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event2601A extends EventS01 {
	/**
	 * The lantern size is read once, when the class initialises, so the current stage assets must
	 * already be GraveMausoleumAssets then, or the cast throws ClassCastException.
	 */
	public final static float width = ((GraveMausoleumAssets)GameContext.instance.stageAssets).lantern.getWidth();
	public final static float height = ((GraveMausoleumAssets)GameContext.instance.stageAssets).lantern.getHeight();
	
	// Overrides
	public Event2601A() { super(width, height, GameContext.instance.stageAssets, defaultStartDialog); }
	@Override public final String getClassName() { return this.getClass().getName(); }
	@Override public final void onStart(String parameter){}
	@Override public final void onPortalEntered(){}
	@Override public final boolean needsTransition(){ return true; }
}
