/*
 * Scripts the party's arrival through the portal for quest 97 while two goblins wait nearby, then
 * sends the goblins off, over steps 1 to 10 of onEventRun. Steps 1 to 4 follow Event5201B, except
 * that the goblins at indices 3 and 4 appear with emotes and the party walks 120 instead of 60 out
 * of the portal. Later steps show dialog, walk the leader to (920, 320), play the status icon
 * animation, and move both goblins 220 to the left before hiding them.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.calterio.DesertClearingPuzzleStage;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import motion.MovePath;

/**
 * Brings the party through the portal while two goblins stand guard, then sends the goblins away.
 */
public class EventQuest00402 extends EventAbstract
{
	//#region members
	/** Where the party is placed when the event starts. */
	public static final float startX = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getStartX();
	/**
	 * Read once at class initialization from the steam effect; this throws ClassCastException if
	 * the current stage assets are of another type.
	 */
	public static final float startY = ((DesertClearingPuzzleStageAssets)(GameContext.instance.stageAssets)).steamEffect.getStartY();
	//#endregion
	
	//#region templated
	@Override public final boolean needsTransition()
	{
		// This runs each time needsTransition is queried, so setting quest 97's progress to 4 is a
		// side effect of that query.
		EventParameter.instance.questStatusList.get(97).setProgress(4);
		return true;
	}
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion
	
	/** the constructor. */ 
	public EventQuest00402()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent() { return true; }

	/** Prepares the event. */
	@Override
	public final void onStart(String argument) { }

	@Override
	public final void onEventRun(int step, String argument)
	{
		// Get information about shorthand for the game data.
		GameContext gameContext = GameContext.instance;
		WalkingStage leader = gameContext.walkingStage;
		DesertClearingPuzzleStageAssets assets = (DesertClearingPuzzleStageAssets)(gameContext.stageAssets);
		// The fixed indices 3 and 4 require the map layer's goblins array to hold at least five
		// actors.
		ActorAbstract goblin = ((DesertClearingPuzzleStage)gameContext.stageAssets.mapLayer).goblins[3];
		ActorAbstract companion = ((DesertClearingPuzzleStage)gameContext.stageAssets.mapLayer).goblins[4];
		
		// Runs the step, each of which advances to the next one when done.
		switch (step)
		{
			case 1:
				// Place the player and the two goblins on the screen.
				assets.createHotSpots(0);
				leader.placeAtPixel(startX, startY, 5, 5);
				leader.setPaused(true);
				leader.blocking = false;
				goblin.setVisible(true);
				goblin.setPosition(680.0f, 214.0f);
				Direction direction = Direction.DOWN;
				goblin.standFacing(direction);
				goblin.actionBubble.showEmote(Integer.MAX_VALUE, null);

				companion.setVisible(true);
				// The companion shares the goblin's X of 680 and takes its Y from the goblin's
				// bubble position for DOWN, the direction the goblin faces.
				companion.setPosition(680.0f, goblin.getBubbleYFromSelf(direction));
				companion.standFacing(Direction.UP);
				// Both emotes stay shown until step 8 sets the action bubbles invisible.
				companion.actionBubble.showEmote(Integer.MAX_VALUE, null);
				assets.steamEffect.setActive(false);
				gameContext.stageHud.fadeOut(0.5f);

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
				MovePath path = EffectHelper.createSequenceWithOffset(startX, startY, 2);
				// The exit walk is 120 long here, twice the distance used in Event5201B.
				path.addPoint(startX, startY + 120.0f);
				leader.startPath(path, new SceneActionHandler(this, 28));
				break;

			case 4:
				// Show the stage name.
				leader.setFacing(Direction.DOWN, true);
				showDungeonToken(GameHelper.getStringResource(R.string.stage_DESERT_CLEARING_PUZZLE_name), new CallbackDispatcher(5, this, null));
				assets.steamEffect.play(null);
				break;

			case 5:
				// Show the dialog.
				leader.walkSequence(new Direction[] { Direction.LEFT, Direction.RIGHT });
				appendText(ActorType.CHAR_SELF
						, R.string.event_s52_q00402_dialog5A, R.string.event_s52_q00402_dialog5B);
				fadeOut(true);
				break;

			case 6:
				// The three points make an L-shaped walk: first along Y to 320 at the current X,
				// then across to X 920.
				path = new MovePath(3);
				path.addPoint(leader.x, leader.y);
				path.addPoint(leader.x, 320f);
				path.addPoint(920f, 320f);
				leader.startPath(path, new SceneActionHandler(this, 28));
				break;

			case 7:
				leader.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
				break;

			case 8:
				// Make the goblins walk away.
				goblin.actionBubble.setVisible(false);
				Direction awayDirection = Direction.LEFT;
				// Only the companion's move carries a callback, so step 9 waits on the companion
				// alone. The goblin's move passes null, and both goblins start covering 220 to the
				// left together.
				goblin.advanceToward(awayDirection, 220.0f, null);
				companion.actionBubble.setVisible(false);
				companion.advanceToward(awayDirection, 220.0f,  new CallbackDispatcher(5, this, null));
				break;

			case 9:
				// Hide the goblins.
				goblin.setVisible(false);
				companion.setVisible(false);
				appendText(ActorType.CHAR_SELF
						, R.string.event_s52_q00402_dialog9A, R.string.event_s52_q00402_dialog9B, R.string.event_s52_q00402_dialog9C, R.string.event_s52_q00402_dialog9D);
				fadeOut(true);
				break;
				
			case 10:
				// Refreshes the leader's tile position after the scripted pixel walks, then ends
				// the event.
				leader.updateTilePosition();
				finishEvent();
				break;
				
		}
	}
}
