/*
 * Runs a town cutscene in which the bartender hands the walker a key, as numbered steps dispatched
 * by onEventRun. onCreateStage spawns the bartender type, onContextReady places the actor, and
 * onLoadingStarted disposes it and clears the field. needsTransition activates the quest status at
 * index 89, unlocks a town door flag, clears isIDOLAvailable and starts an asynchronous TOWN load.
 * The steps bring the walker out past the store door, alternate bartender and walker lines, show
 * the obtained key with a sound, then walk the bartender off and finish.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import dispatch.EventCallbackDispatcher;

import org.andengine.engine.Engine;

import motion.MoveAction;
import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest08901 extends EventLoadingAbstract {
	
	//======================
	// Local Data
	//======================
	
	public ActorAbstract bartender;
	/** The player's walker, under the name TaskDispatcher's kind 26 reads it by. */
	public app.stage.WalkingStage getScene() {
		return GameContext.instance.walkingStage;
	}
	
	//======================
	// Abstract & Interface Methods & Classes
	//======================
	
	@Override
	public final void onContextReady(SceneContext sceneContext) {
		final GameContext gameContext = GameContext.instance;

		// The bartender stands at (746, 1360) facing up. Its action bubble is attached here but
		// not shown.
		bartender = ActorType.BARTENDER.getNewInstance(746f, 1360f, SceneType.STAGE, sceneContext);
		bartender.attachActionBubble(gameContext.getGame());
		bartender.standFacing(Direction.UP);
		this.addStageEntity(bartender);
	}
	
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resources) {
		final GameContext gameContext = GameContext.instance;
		gameContext.stageAssets.spawnActor(ActorType.BARTENDER, engine, resources);
	}
	
	@Override
	public final void onLoadingStarted() {
		this.removeStageEntity(bartender);
		bartender.detach();
		bartender.dispose();
		// Clearing the field means bartender holds an actor only between onContextReady and this
		// call.
		bartender = null;
	}
	
	@Override
	public final void onLoadingFinished() {
		// Do nothing
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	//======================
	// Override Methods
	//======================
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Answering this query also updates quest and flag state and starts the TOWN load, so
		// these side effects happen on every call.
		EventParameter.instance.questStatusList.get(89).setActive(true);
		QuestFlagManager.QuestFlagBooleanType.TOWN_IsSWEET_HOMEDoorUnlocked.setValue(true);
		EventParameter.instance.isIDOLAvailable = false;
		loadStageAsync(StageType.TOWN);
		return true;
	}
	
	@Override
	public final void onStart(String extra) {
		// Do nothing
	}
	
	@Override
	public final void onEventRun(int eventCount, String extra) {
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walker = gameContext.walkingStage;
		
		switch (eventCount) {
		case 1: {
			// Set Walker Position / Direction
			walker.placeAtTile(744f, 1272f, 8, 14, Direction.DOWN);
			walker.setPaused(true);
			
			// Load the next stage
			this.loadStage(StageParameter.instance.stageToLoad, false, null);
			((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(true, false);
			
			walker.walkAndStop(Direction.DOWN, true);
			walker.blocking = false;
			break;
		}
		
		case 2: {
			// Get ready to start a walk action
			walker.blocking = true;
			
			// Set Walker Path
			MovePath movePath = new MovePath(2);
			movePath.addPoint(walker.x, walker.y);
			// The target y is the walker's height plus 1272, and the move is handed an
			// EventCallback carrying 6.
			movePath.addPoint(walker.x, walker.height + 1272f);
			
			// Start Move Action
			walker.playMove(new MoveAction(CommonUtils.buildPath(CommonUtils.defaultType, movePath), movePath,
					new EventCallback(this, 6), null, EasingFunction.sineOut()));
			break;
		}
		
		case 3: {
			// Close the Door
			((TownStageAssets)gameContext.stageAssets).setStoreDoorLit(false, true);
			
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			// The door is closed and the walker turned down before the status icon waits for
			// arrival.
			walker.statusIcon.waitForArrival(new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 4: {
			MovePath movePath = new MovePath(2);
			movePath.addPoint(walker.x, walker.y);
			// Moves the walker straight along its own x to y 1380. From (744, 1320) that is a
			// 60-unit move.
			movePath.addPoint(walker.x, 1380f);
			
			walker.startPath(movePath, new retrofit2.j_2(this, 20));
			break;
		}
		
		case 5: {
			// Bartender Statement
			walker.setFacing(Direction.LEFT, true);
			// Throughout the dialog the walker faces left and the bartender faces right, and the
			// speaker uses standWaiting while the listener uses a plain facing.
			bartender.standWaiting(Direction.RIGHT);
			this.appendText(ActorType.BARTENDER, R.string.event_s03_q08901_dialog5);
			this.fadeOut(false);
			break;
		}
		
		case 6: {
			// Walker Statement
			walker.playActionAnimation(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q08901_dialog6A, R.string.event_s03_q08901_dialog6B);
			this.fadeOut(false);
			break;
		}
		
		case 7: {
			// Bartender Statement
			walker.setFacing(Direction.LEFT, true);
			bartender.standWaiting(Direction.RIGHT);
			this.appendText(ActorType.BARTENDER,
					R.string.event_s03_q08901_dialog7A, R.string.event_s03_q08901_dialog7B, R.string.event_s03_q08901_dialog7C);
			this.fadeOut(false);
			break;
		}
		
		case 8: {
			// Walker Statement
			walker.playActionAnimation(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q08901_dialog8);
			this.fadeOut(false);
			break;
		}
		
		case 9: {
			// Bartender Statement
			walker.setFacing(Direction.LEFT, true);
			
			bartender.standWaiting(Direction.RIGHT);
			this.appendText(ActorType.BARTENDER,
					R.string.event_s03_q08901_dialog9A, R.string.event_s03_q08901_dialog9B, R.string.event_s03_q08901_dialog9C);
			// Steps 5 to 8 pass false to fadeOut, while this closing line of the first exchange
			// passes true.
			this.fadeOut(true);
			break;
		}
		
		case 10: {
			walker.setFacing(Direction.LEFT, true);
			// The bartender steps 10 units right here, and step 12 calls retreatFrom with left and
			// the same 10 units.
			bartender.advanceToward(Direction.RIGHT, 10f, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 11: {
			walker.statusIcon.showBubbleAndWait(Integer.MAX_VALUE, null);
			
			// Show the obtained key
			this.showDungeonToken(GameHelper.getStringResource(R.string.event_s03_q08901_obtain_key), new CallbackDispatcher(5, this, null));
			CommonAssets.getEffect(CommonEffectType.NOTICE_04).play();
			break;
		}
		
		case 12: {
			walker.statusIcon.setVisible(false);
			bartender.retreatFrom(Direction.LEFT, 10f, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 13: {
			// Walker Statement
			walker.playActionAnimation(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q08901_dialog13);
			this.fadeOut(true);
			break;
		}
		
		case 14: {
			// Bartender Statement
			walker.setFacing(Direction.LEFT, true);
			
			bartender.standWaiting(Direction.RIGHT);
			this.appendText(ActorType.BARTENDER, R.string.event_s03_q08901_dialog14);
			this.fadeOut(true);
			break;
		}
		
		case 15: {
			// Bartender walks off
			ActorAbstract currentActor = bartender;
			MovePath movePath = new MovePath(3);
			movePath.addPoint(bartender.x, bartender.y);
			movePath.addPoint(bartender.x - 180f, bartender.y);
			// Three points relative to the bartender's current position: 180 units along x, then
			// 300 along y. From (746, 1360) the path runs to (566, 1360) and then to (566, 1060).
			movePath.addPoint(bartender.x - 180f, bartender.y - 300f);
			
			currentActor.followPath(movePath, new EventCallbackDispatcher(this, 26));
			break;
		}
		
		case 16: {
			// The bartender is hidden rather than disposed, and onLoadingStarted disposes it.
			bartender.setVisible(false);
			walker.setFacing(Direction.DOWN, true);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q08901_dialog16);
			this.fadeOut(true);
			break;
		}
		
		case 17: {
			// Complete!
			this.finishEvent();
			break;
		}
		}
	}

}
