package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import motion.MovePath;

public class Event5201B extends EventAbstract
{
	//#region members
	/** Where the party is placed when the event starts. */
	public static final float startX = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getStartX();
	public static final float startY = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getStartY();
	//#endregion
	
	// #region templated
	@Override public final boolean needsTransition() { return true; }
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion

	/** the constructor. */ 
	public Event5201B()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent() { return true; }

	/** Prepares the event. */
	@Override
	public final void onStart(String argument)
	{
	}

	/**
	 * Runs one step per call; a step moves on only when the callback or path handler it starts
	 * fires.
	 */
	@Override
	public final void onEventRun(int step, String argument)
	{
		// Get information about shorthand for the game data.
		GameContext gameContext = GameContext.instance;
		WalkingStage leader = gameContext.walkingStage;
		DesertClearingPuzzleStageAssets assets = (DesertClearingPuzzleStageAssets)(gameContext.stageAssets);
		
		// Runs the step, each of which advances to the next one when done.
		switch (step)
		{
			case 1:
				// Place the player on the screen.
				assets.createHotSpots(0);
				// Called before the fade so the party is already in place when the screen shows.
				leader.placeAtPixel(startX, startY, 5, 5);
				leader.setPaused(true);
				// Input is left open while the party is paused, and is blocked only when the walk
				// begins in step 3.
				leader.blocking = false;
				assets.steamEffect.setActive(false);
				gameContext.stageHud.fadeOut(0.5f);
				
				// The 0.7 second wait is longer than the 0.5 second fade, so the portal opens only
				// on a fully shown screen.
				runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
				break;

			case 2:
				// Display the portal opening graphic.
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				assets.runTransition(new CallbackDispatcher(5, this, null));
				break;

			case 3:
				// Walk the party forward out of the portal.
				leader.blocking = true;
				// The path starts at the portal and ends 60 pixels below it, so the party walks
				// straight down out of it.
				MovePath path = EffectHelper.createSequenceWithOffset(startX, startY, 2);
				path.addPoint(startX, startY + 60.0f);
				leader.startPath(path, new SceneActionHandler(this, 28));
				break;

			case 4:
				// Show the stage name.
				leader.setFacing(Direction.DOWN, true);
				showDungeonToken(GameHelper.getStringResource(R.string.stage_DESERT_CLEARING_PUZZLE_name), new CallbackDispatcher(5, this, null));
				// The steam starts only after the walk, having been turned off in step 1.
				assets.steamEffect.play(null);
				break;

			case 5:
				// Hand over to the follow-up event.
				gameContext.startEvent(1, Event002.class.getName(), "");
				leader.updateTilePosition();
				break;
		}
	}
}
