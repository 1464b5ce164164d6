package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * The event that fires when the player examines the portal, hut, cage or cauldron.
 */
public class Event5203 extends EventAbstract
{
	//#region static
	/** The X and Y value of the portal on the map. */
	public static final float portalX = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getX();
	/**
	 * Read at class load from the steam effect position, which also serves as the scene size in
	 * Event5201A.
	 */
	public static final float portalY = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getY();
	//#endregion
	
	/** The object the player is examining. */
	public String objectType;
	
	//#region templated
	@Override public final boolean needsTransition() { return true; }
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion
	
	/** The constructor. */
	public Event5203()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent() { return true; }
	
	/** Called the first time the event runs. */
	@Override
	public final void onStart(String argument) { }
	
	/** Called each time a new step of the event runs. */
	@Override
	public final void onEventRun(int step, String argument)
	{
		WalkingStage leader = GameContext.instance.walkingStage;
		switch (step)
		{
			case 1:
				// Saved because step 2 receives no argument from advanceEvent(null).
				objectType = argument;
				// Throws NullPointerException if the argument is null; only the portal needs a
				// walk, and the other objects go straight to step 2.
				if (argument.equals("portal"))
				{
					// Walk toward the portal graphic.
					MovePath path = new MovePath(3);
					path.addPoint(leader.x, leader.y);
					// The walk goes vertically first, then horizontally, so it turns at a right
					// angle.
					path.addPoint(leader.x, portalY);
					path.addPoint(portalX, portalY);
					leader.startPath(path, new SceneActionHandler(this, 28));
					break;
				}
				
				// Run the next step.
				advanceEvent(null);
				break;

			case 2:
				// Face the object and comment on it.
				switch (objectType)
				{
					case "portal":
						leader.setFacing(Direction.UP, true);
						showRandomText(ActorType.CHAR_SELF
								, R.string.event_s52_5203_dialog2A, R.string.event_s52_5203_dialog2B, R.string.event_s52_5203_dialog2C);
						break;
						
					case "hut":
						leader.setFacing(Direction.UP, true);
						showRandomText(ActorType.CHAR_SELF
								, new Integer[] { R.string.event_s52_5203_dialog2I, R.string.event_s52_5203_dialog2J }
								, new Integer[] { R.string.event_s52_5203_dialog2K, R.string.event_s52_5203_dialog2L }
								, new Integer[] { R.string.event_s52_5203_dialog2M, R.string.event_s52_5203_dialog2N });
						break;
						
					case "cage":
						leader.setFacing(Direction.RIGHT, true);
						showRandomText(ActorType.CHAR_SELF
								, new Integer[] { R.string.event_s52_5203_dialog2D, R.string.event_s52_5203_dialog2E }
								, new Integer[] { R.string.event_s52_5203_dialog2F, R.string.event_s52_5203_dialog2G }
								, R.string.event_s52_5203_dialog2H);
						break;
						
					case "cauldron":
						leader.setFacing(Direction.UP, true);
						showRandomText(ActorType.CHAR_SELF
								, new Integer[] { R.string.event_s52_5203_dialog2O, R.string.event_s52_5203_dialog2P }
								, new Integer[] { R.string.event_s52_5203_dialog2Q, R.string.event_s52_5203_dialog2R }
								, new Integer[] { R.string.event_s52_5203_dialog2S, R.string.event_s52_5203_dialog2T });
						break;

					default:
						break;
				}
				
				// The fade-out is what moves the event on to step 3.
				fadeOut(true);
				break;

			case 3:
				finishEvent();
				break;
		}
	}
}
