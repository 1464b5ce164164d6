/*
 * Plays a store-stage cutscene with the LUCAS actor, stepped by the numbered states passed to
 * onEventRun. onContextReady creates the LUCAS actor and onCreateStage spawns its assets;
 * onLoadingStarted detaches, disposes and clears it. State 1 freezes the player, places the
 * familiar prop and starts a stage load whose handler carries 17. States 17 to 20 run a short
 * exchange, walk LUCAS away and finish the event, while states 2 to 16 move the camera and the
 * player and run a longer dialogue. needsTransition also records the quest progress.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.ActorSequenceListener;

import dortador.EventHandler;

import org.andengine.engine.Engine;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00402 extends EventLoadingAbstract
{
	/**
	 * Null before onContextReady and after onLoadingStarted. Every onEventRun state except 1, 2
	 * and 3 dereferences it, so those states need onContextReady to have run since the last
	 * loading start.
	 */
	public ActorAbstract lucasActor;

	@Override
	public final void onContextReady(final SceneContext sc)
	{
		lucasActor = ActorType.LUCAS.getNewInstance(0.0f, 0.0f, SceneType.STAGE, sc);
		lucasActor.attachActionBubble(GameContext.instance.getActionBubble());

		addStageEntity(lucasActor);
	}

	@Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resources)
	{
		GameContext.instance.stageAssets.spawnActor(ActorType.LUCAS, engine, resources);
	}

	@Override
	public final void onLoadingStarted()
	{
		lucasActor.detach();
		// The actor is detached from the scene, then disposed, then the field is nulled. A state
		// reached after this and before a new onContextReady would find no actor.
		lucasActor.dispose();
		lucasActor = null;
	}

	@Override
	public final void onLoadingFinished()
	{
	}

	@Override
	public final void onStart(final String data)
	{
	}

	@Override
	public final void onEventRun(int state, String args)
	{
		final GameContext context = GameContext.instance;
		final StoreStageAssets stageAssets = (StoreStageAssets)context.stageAssets;
		final WalkingStage charSelf = context.walkingStage;
		final ActorAbstract familiar = stageAssets.bottomRightPropSprites;

		switch (state)
		{
			case 1:
				// The player is paused and disabled for the cutscene; state 4 sets enabled back to
				// true before walking the player along a path.
				charSelf.placeAtGrid(6, 7, Direction.RIGHT);
				charSelf.setPaused(true);
				charSelf.enabled = false;

				familiar.resetWander();
				familiar.setPosition(608.0f, 320.0f);
				familiar.standFacing(Direction.LEFT);
				familiar.actionBubble.showRepeating(Integer.MAX_VALUE, null);

				// The load's handler carries state number 17 and the player, matching the case
				// that opens the short LUCAS exchange below.
				loadStage(StageParameter.instance.stageToLoad, false, new EventHandler(17, this, charSelf));
				break;
			case 17:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				// Each dialogue state pairs an action animation on the speaker with a facing or
				// waiting pose on the listener, then queues text and calls fadeOut. States 7 to 16
				// repeat the same alternation.
				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog17);
				fadeOut(false);
				break;
			case 18:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog18);
				fadeOut(true);
				break;
			case 19:
				// LUCAS walks 20 px left, then straight up to 150 px above his start. From (x, y)
				// the points are (x, y), (x-20, y), (x-20, y-80) and (x-20, y-150). The completion
				// handler carries 18 and the familiar.
				lucasActor.followPath(
					new MovePath(4)
						.addPoint(lucasActor.x, lucasActor.y)
						.addPoint(lucasActor.x - 20.0f, lucasActor.y)
						.addPoint(lucasActor.x - 20.0f, lucasActor.y - 80.0f)
						.addPoint(lucasActor.x - 20.0f, lucasActor.y - 150.0f),
					new EventHandler(18, this, familiar));
				break;
			case 20:
				// LUCAS is only hidden here; disposal happens in onLoadingStarted.
				lucasActor.setVisible(false);
				charSelf.setFacing(Direction.DOWN, true);

				finishEvent();
				break;
			case 2:
				// The 1.2 delay ends in a dispatcher carrying 5, the same number used by the
				// dispatchers in states 3 and 5.
				runAfterDelay(1.2f, new CallbackDispatcher(5, this, null));
				break;
			case 3:
			{
				final MovePath familiarPath = new MovePath(2);

				// The camera focus moves in a straight line from where it is now to the player's
				// current position.
				familiarPath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
				familiarPath.addPoint(charSelf.x, charSelf.y);

				context.moveFocusEntity(familiarPath, new CallbackDispatcher(5, this, null));
				break;
			}
			case 4:
			{
				// The four-point path starts at the player, goes up 80 px, goes across to LUCAS's
				// downward bubble x, then goes to that bubble's y plus 20.
				DungeonScene.instance.setCurrentRoom(charSelf);
				((StoreStageAssets)GameContext.instance.stageAssets).centerAOneTexture.activate();
				charSelf.enabled = true;

				final MovePath familiarPath = new MovePath(4);
				familiarPath.addPoint(charSelf.x, charSelf.y);
				familiarPath.addPoint(charSelf.x, charSelf.y - 80.0f);
				familiarPath.addPoint(lucasActor.getBubbleXFromSelf(Direction.DOWN), charSelf.y - 80.0f);
				familiarPath.addPoint(lucasActor.getBubbleXFromSelf(Direction.DOWN), lucasActor.getBubbleYFromSelf(Direction.DOWN) + 20.0f);

				charSelf.startPath(familiarPath, new SceneActionHandler(this, 28));
				break;
			}
			case 5:
				familiar.standFacing(Direction.DOWN);
				familiar.actionBubble.showExclamation(null);

				lucasActor.standFacing(Direction.DOWN);
				// Only LUCAS's exclamation is given a callback, so the familiar's exclamation does
				// not advance the sequence.
				lucasActor.actionBubble.showExclamation(new CallbackDispatcher(5, this, null));
				break;
			case 6:
			{
				// The familiar walks vertically to y 440, then sideways to x 622. EventQuest08901
				// state 8 sends the same actor to this same end point.
				familiar.followPath(
					new MovePath(3)
						.addPoint(familiar.x, familiar.y)
						.addPoint(familiar.x, 440.0f)
						.addPoint(622.0f, 440.0f),
					new ActorSequenceListener(familiar, 9));

				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog6);
				fadeOut(false);
				break;
			}
			case 7:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog7);
				fadeOut(false);
				break;
			case 8:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);
				lucasActor.actionBubble.showEmotion(3);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog8A, R.string.event_s02_q00402_dialog8B, R.string.event_s02_q00402_dialog8C);
				fadeOut(false);
				break;
			case 9:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog9);
				fadeOut(false);
				break;
			case 10:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog10A, R.string.event_s02_q00402_dialog10B);
				fadeOut(false);
				break;
			case 11:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog11);
				fadeOut(false);
				break;
			case 12:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog12A, R.string.event_s02_q00402_dialog12B, R.string.event_s02_q00402_dialog12C);
				fadeOut(false);
				break;
			case 13:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog13);
				fadeOut(false);
				break;
			case 14:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog14A, R.string.event_s02_q00402_dialog14B, R.string.event_s02_q00402_dialog14C);
				fadeOut(false);
				break;
			case 15:
				charSelf.playActionAnimation(Direction.UP);
				lucasActor.standFacing(Direction.DOWN);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00402_dialog15);
				fadeOut(false);
				break;
			case 16:
				charSelf.setFacing(Direction.UP, true);
				lucasActor.standWaiting(Direction.DOWN);

				appendText(ActorType.LUCAS, R.string.event_s02_q00402_dialog16A, R.string.event_s02_q00402_dialog16B);
				fadeOut(false);
				break;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		// needsTransition carries the event's side effects, so each call repeats all of them. It
		// starts an async load of the stage to load, advances quest entry 3 (the one
		// EventQuest00401 reads) with 25, sets the LUCAS wait counter flag to Integer.MIN_VALUE
		// and marks LUCAS available.
		loadStageAsync(StageParameter.instance.stageToLoad);
		EventParameter.instance.questStatusList.get(3).advanceStage(25);
		QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.setValue(Integer.MIN_VALUE);
		EventParameter.instance.isLUCASAvailable = true;

		return true;
	}

	@Override
	public final boolean runEvent()
	{
		// runEvent answers false; the cutscene advances through onEventRun states.
		return false;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
}
