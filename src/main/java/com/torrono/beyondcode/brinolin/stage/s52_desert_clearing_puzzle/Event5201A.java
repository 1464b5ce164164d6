/*
 * Defines a stage event that passes the steam effect's X and Y, the current stage assets and
 * defaultStartDialog to the EventS01 constructor, asks for a transition, and leaves its start and
 * portal hooks empty.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event5201A extends EventS01
{
	/**
	 * Both fields are read once, when the class is first initialized; if the current stage assets
	 * are not DesertClearingPuzzleStageAssets, the cast throws ClassCastException.
	 */
	public static final float sceneWidth = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getX();
	public static final float sceneHeight = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getY();

	/** The constructor. */
	public Event5201A()
	{
		super(sceneWidth, sceneHeight, GameContext.instance.stageAssets, defaultStartDialog);
	}
	
	@Override public final boolean needsTransition() { return true; }
	@Override public final String getClassName() { return this.getClass().getName(); }
	@Override public final void onStart(String argument) { }
	@Override public final void onPortalEntered() { }
}
