/*
 * Plays the scene that runs when a goblin spots the party, one step per onEventRun call, from 1 to
 * 9. Step 1 counts the stealth attempt, freezes every visible goblin and turns the spotter toward
 * the player. Steps 2 to 4 show the player's reaction, the gnome reveal sequence and more dialog.
 * Step 5 either ends the event or starts the gnome's jump and dialog in steps 6 to 9. The field
 * savedY carries the gnome's Y from step 6 to step 8.
 */
package com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.calterio.DesertClearingPuzzleStage;
import app.calterio.GnomeRevealSequence;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;

/**
 * Fires when a goblin spots the party; the argument is the index of that goblin.
 */
public class EventQuest00401 extends EventAbstract
{
	//#region members
	public float savedY;
	//#endregion

	//#region templated
	@Override public final boolean needsTransition() { return true; }
	@Override public final String getClassName() { return this.getClass().getName(); }
	//#endregion
	
	/** the constructor. */
	public EventQuest00401()
	{
		super(SceneType.STAGE);
	}
	
	/** Runs the scene. */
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
		DesertClearingPuzzleStageAssets assets = (DesertClearingPuzzleStageAssets)(gameContext.stageAssets);
		DesertClearingPuzzleStage mapLayer = (DesertClearingPuzzleStage)assets.mapLayer;
		WalkingStage leader = gameContext.walkingStage;
		ActorAbstract gnome = ((DesertClearingPuzzleStage)(gameContext.stageAssets.mapLayer)).gnome;
		
		switch (step)
		{
			case 1:
				// Count the number of stealth attempts.
				QuestFlagManager.QuestFlagIntegerType failureVal = QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_StealthAttemptCount;
				// Integer.MIN_VALUE marks a counter that was never set. The first sighting
				// therefore stores 1, and each later sighting adds 1, giving 2, 3 and so on.
				if (failureVal.getValue() == Integer.MIN_VALUE)
				{
					failureVal.setValue(1);
				}
				else
				{
					failureVal.setValue(failureVal.getValue() + 1);
				}
				
				// Stop all active goblins and clear their patrol paths.
				int goblinIndex = Integer.parseInt(argument);
				// Created here and handed to the spotter's exclamation animation at the end of
				// this step.
				CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);
				for (int g = 0; g < mapLayer.goblins.length; g++)
				{
					ActorAbstract lostGoblin = mapLayer.goblins[g];
					// Only visible goblins are stopped in place. Nulling their entries in
					// goblinPaths and goblinRoutes drops the patrol stored for that index.
					if (lostGoblin.visible)
					{
						lostGoblin.standFacing(lostGoblin.facing);
						mapLayer.goblinPaths[g] = null;
						mapLayer.goblinRoutes[g] = null;
					}
				}
				
				// Find the locations of the player relative to the goblin.
				float bubbleRight = mapLayer.goblins[goblinIndex].getRight();
				float bubbleLeft = mapLayer.goblins[goblinIndex].getLeft();
				float bubbleTop = mapLayer.goblins[goblinIndex].getTop();
				float bubbleBottom = mapLayer.goblins[goblinIndex].getBottom();
				float closeDistance = mapLayer.goblins[goblinIndex].height;
				float otherRight = leader.getRight();
				float otherLeft = leader.getLeft();
				float otherTop = leader.getTop();
				float otherBottom = leader.getBottom();
				
				// Face the goblin toward the player.
				Direction faceDirection = Direction.DOWN;
				// The vertical margin is three goblin heights. With a height of 32, the player's
				// top must be at least 96 below the goblin's bottom to count as below, or the
				// player's bottom at least 96 above the goblin's top to count as above; otherwise
				// the side checks decide.
				closeDistance = closeDistance * 3;
				// The checks run in order and the first match wins; if none matches, the goblin
				// keeps facing DOWN.
				if (otherTop >= bubbleBottom + closeDistance) // Below
				{
					// The player is below; keep facing down.
				}
				else if (otherBottom <= bubbleTop - closeDistance) // Above
				{
					faceDirection = Direction.UP;
				}
				else if (otherRight >= bubbleLeft)
				{
					faceDirection = Direction.RIGHT;
				}
				else if (otherLeft <= bubbleRight)
				{
					faceDirection = Direction.LEFT;
				}
				mapLayer.goblins[goblinIndex].standFacing(faceDirection);

				// Show the exclamation.
				mapLayer.goblins[goblinIndex].actionBubble.playAnimation(dispatcher);
				break;

			case 2:
				leader.statusIcon.showIcon(Integer.MAX_VALUE, null);
				leader.walkSequence(new Direction[] { Direction.UP, Direction.RIGHT, Direction.LEFT, Direction.DOWN });
				showRandomText(ActorType.CHAR_SELF
						, R.string.event_s52_q00401_dialog2A, R.string.event_s52_q00401_dialog2B, R.string.event_s52_q00401_dialog2C);
				fadeOut(true);
				break;

			case 3:
				// Reveal the gnome sequence.
				zoomThenRun(0.5f, 0.5f, 0.5f, Color.b, new GnomeRevealSequence(this, assets, leader, gnome));
				break;

			case 4:
				showRandomText(ActorType.CHAR_SELF
						, R.string.event_s52_q00401_dialog4A, R.string.event_s52_q00401_dialog4B, R.string.event_s52_q00401_dialog4C);
				fadeOut(true);
				break;

			// The event continues only while the gnome is visible and GnomeStatus is still
			// Integer.MIN_VALUE. In every other case finishEvent runs here and steps 6 to 9 are
			// skipped.
			case 5:
				// Exclamation over the gnome.
				if (gnome.visible && QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() == Integer.MIN_VALUE)
				{
					gnome.standFacing(Direction.UP);
					gnome.actionBubble.playAnimation(new CallbackDispatcher(5, this, null));
					break;
				}
				finishEvent();
				break;

			// savedY is a field because step 8 runs in a later call and needs this Y to bring the
			// gnome back.
			case 6:
				// Make the gnome jump in place.
				savedY = gnome.y;
				MovePath path = new MovePath(2);
				path.addPoint(gnome.x, gnome.y);
				path.addPoint(gnome.x, gnome.getBubbleY(Direction.DOWN));
				gnome.followPath(path, new SceneActionHandler(this, 28));
				break;

			case 7:
				// Gnome text.
				leader.setFacing(Direction.DOWN, true);
				gnome.standFacing(Direction.UP);
				gnome.actionBubble.LandingComplete(null);
				appendText(R.string.event_s52_q00401_actor_gnome
						, R.string.event_s52_q00401_dialog7A, R.string.event_s52_q00401_dialog7B);
				fadeOut(true);
				break;

			case 8:
				// Make the gnome jump again.
				path = new MovePath(2);
				path.addPoint(gnome.x, gnome.y);
				// Returns the gnome to the Y saved in step 6, which undoes the move made there.
				path.addPoint(gnome.x, savedY);
				gnome.followPath(path, new SceneActionHandler(this, 28));
				break;

			case 9:
				// Set the gnome information.
				gnome.actionBubble.setVisible(false);
				// Any value other than Integer.MIN_VALUE makes step 5 of later sightings end the
				// event, so the gnome scene plays at most once.
				QuestFlagManager.QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.setValue(0);
				finishEvent();
				break;
		}
	}
}
