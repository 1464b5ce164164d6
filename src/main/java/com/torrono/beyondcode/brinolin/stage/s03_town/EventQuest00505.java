/*
 * Runs a town cutscene for the quest status at index 115 as a numbered sequence of steps that
 * onEventRun dispatches on eventCount. onCreateStage spawns the chief and dwarf actor types.
 * onContextReady places and registers both actors with their bubbles showing, and onLoadingStarted
 * removes and disposes them. needsTransition starts an asynchronous TOWN load. Early steps bring
 * the walker out past the store door and close it, middle steps run the chief's dialog, open dwarf
 * patrons and, at quest stage 3, unlock the quest's stand types, and the last steps walk both
 * dwarves to the exit and finish. Every step reads the shared dwarf fields, so onContextReady must
 * already have run.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.event.ActorStepCallback;
import app.event.StageEventHandler;

import app.fishing.ui.ActionCallback;

import org.andengine.engine.Engine;

import motion.MoveAction;
import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00505 extends EventLoadingAbstract {
	
	//======================
	// Local Data
	//======================
	
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(115);
	/**
	 * Field initializers run in order, so questStatus is already set when this reads its stand
	 * types. The array is taken once at construction and reused in step 8.
	 */
	public final StandType[] standTypes = questStatus.getStandTypes();
	
	/**
	 * Both actors are created in onContextReady and disposed in onLoadingStarted, and only the
	 * steps run between those calls can use them.
	 */
	public ActorAbstract dwarfChief;
	public ActorAbstract dwarf;
	
	//======================
	// Abstract & Interface Methods & Classes
	//======================
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onContextReady(SceneContext sceneContext) {
		// The dwarf stands at (924, 1272) facing up, while the chief at (746, 1364) faces right.
		// Their bubbles stay shown until step 3 hides them.
		dwarf = ActorType.DWARF_02.getNewInstance(924f, 1272f, SceneType.STAGE, sceneContext);
		dwarf.attachActionBubble(GameContext.instance.getGame());
		dwarf.actionBubble.showBubble(Integer.MAX_VALUE, null);
		dwarf.standFacing(Direction.UP);
		this.addStageEntity(dwarf);
		
		dwarfChief = ActorType.DWARF_CHIEF.getNewInstance(746f, 1364f, SceneType.STAGE, sceneContext);
		dwarfChief.attachActionBubble(GameContext.instance.getGame());
		dwarfChief.actionBubble.showBubble(Integer.MAX_VALUE, null);
		dwarfChief.standFacing(Direction.RIGHT);
		this.addStageEntity(dwarfChief);
	}
	
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resources) {
		// Spawns the same two actor types whose instances onContextReady builds.
		GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resources);
		GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_02, engine, resources);
	}
	
	@Override
	public final void onLoadingStarted() {
		// Each actor is removed from the stage before it is detached and disposed. The fields keep
		// their references afterwards.
		this.removeStageEntity(dwarf);
		dwarf.detach();
		dwarf.dispose();
		
		this.removeStageEntity(dwarfChief);
		dwarfChief.detach();
		dwarfChief.dispose();
	}
	
	@Override
	public final void onLoadingFinished() {
		// Do nothing
	}
	
	// ===========================================================
	// Override Methods
	// ===========================================================
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Answering this query also starts the asynchronous TOWN load, so each call starts another
		// load.
		this.loadStageAsync(StageType.TOWN);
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
			this.loadStage(StageParameter.instance.stageToLoad, false, new ActionCallback(this, 4));
			((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(true, false);
			
			walker.walkAndStop(Direction.DOWN, true);
			// Blocking is turned off here and back on at the start of step 2, before the scripted
			// move.
			walker.blocking = false;
			break;
		}
		
		case 2: {
			// Get ready to start a walk action
			walker.blocking = true;
			
			// Set Walker Path
			MovePath movePath = new MovePath(2);
			movePath.addPoint(walker.x, walker.y);
			// The target y is offset by the walker's height. With a height of 48, the walker eases
			// from its current y to 1320 along a sine-out curve.
			movePath.addPoint(walker.x, walker.height + 1272f);
			
			// Start Move Action
			walker.playMove(new MoveAction(CommonUtils.buildPath(CommonUtils.defaultType, movePath), movePath,
					new StageEventHandler(this, 0), null, EasingFunction.sineOut()));
			break;
		}
		
		case 3: {
			// Give Walker control back
			gameContext.attachWalker(walker);
			
			// The walker is reattached and made the current room before it is moved another 80
			// units down its y, for example from 1320 to 1400.
			DungeonScene.instance.setCurrentRoom(GameContext.instance.walkingStage);
			
			MovePath movePath = new MovePath(2);
			movePath.addPoint(walker.x, walker.y);
			movePath.addPoint(walker.x, walker.y + 80f);
			gameContext.startPath(movePath, null);
			
			// Close the Door
			((TownStageAssets)GameContext.instance.stageAssets).setStoreDoorLit(false, true);
			
			walker.playActionAnimation(Direction.DOWN);
			
			// Two Dwarves turn and stare
			dwarfChief.actionBubble.setVisible(false);
			dwarfChief.standFacing(Direction.UP);
			dwarf.actionBubble.setVisible(false);
			dwarf.standFacing(Direction.LEFT);

			walker.playActionAnimation(Direction.DOWN);
			
			this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00505_dialog3);
			this.fadeOut(false);
			break;
		}
		
		case 4: {
			walker.setFacing(Direction.DOWN, true);
			
			// standWaiting and standFacing alternate around each dialog: the chief waits while
			// speaking and goes back to a plain facing afterwards.
			dwarfChief.standWaiting(Direction.UP);
			this.appendText(ActorType.DWARF_CHIEF,
					R.string.event_s03_q00505_dialog4A, R.string.event_s03_q00505_dialog4B);
			this.fadeOut(true);
			break;
		}
		
		case 5: {
			dwarfChief.standFacing(Direction.UP);
			// The flag is set before the new patron notice, so dwarf types are available once the
			// notice shows.
			EventParameter.instance.isDwarfTypesAvailable = true;

			this.showNewPatrons(new Integer[] { R.string.add_actor_patron_dwarf },
					new ActorPatronType[] { ActorPatronType.DWARF_MINERS}, 0, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 6: {
			// At quest stage 3 the quest advances to 5 and the chief speaks before steps 7 to 9
			// unlock the stands. Any other stage advances to 6 and hands 10, the number of the
			// chief's closing-line step, to setCounterAndRun.
			if (questStatus.getQuestStage() == 3) {
				questStatus.advanceStage(5);
				
				dwarfChief.standWaiting(Direction.UP);
				this.appendText(ActorType.DWARF_CHIEF, R.string.event_s03_q00505_dialog6);
				this.fadeOut(true);
			} else {
				questStatus.advanceStage(6);
				this.setCounterAndRun(10, null);
			}
			break;
		}
		
		case 7: {
			// The chief steps 20 units toward the walker here and goes back 20 units in step 9, so
			// he ends where he began.
			dwarfChief.advanceToward(Direction.UP, 20f, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 8: {	
			dwarfChief.actionBubble.showBubbleAndWait(Integer.MAX_VALUE, null);
			
			// Unlock the stands tied to this quest
			EventParameter.unlockStandTypes(standTypes);
			this.showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 9: {
			dwarfChief.actionBubble.setVisible(false);
			dwarfChief.retreatFrom(Direction.DOWN, 20f, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 10: {
			dwarfChief.standWaiting(Direction.UP);
			this.appendText(ActorType.DWARF_CHIEF, R.string.event_s03_q00505_dialog10);
			this.fadeOut(true);

			break;
		}
		
		case 11: {			
			// The dwarf walks to the exit
			ActorAbstract currentActor = dwarf;
			MovePath touristMove = new MovePath(2);
			touristMove.addPoint(dwarf.x, dwarf.y);
			// The dwarf goes straight right at its current y to the scene's exit x. No callback is
			// given for its path.
			touristMove.addPoint(DungeonScene.instance.getExitX(dwarf, Direction.RIGHT), dwarf.y);
			
			currentActor.followPath(touristMove, null);
			
			// The chief goes to the exit
			currentActor = dwarfChief;
			MovePath chiefMove = new MovePath(3);
			chiefMove.addPoint(dwarfChief.x, dwarfChief.y);
			chiefMove.addPoint(dwarfChief.getBubbleX(Direction.RIGHT), dwarfChief.y);
			// The chief's path has three points: first to his own bubble x on the right, then on
			// to the exit x, all at his current y. Only this path carries a callback, an
			// ActorStepCallback built with 4 and the walker.
			chiefMove.addPoint(DungeonScene.instance.getExitX(dwarfChief, Direction.RIGHT), dwarfChief.y);
			
			currentActor.followPath(chiefMove, new ActorStepCallback(4, this, walker));
			break;
		}
		
		case 12: {
			MovePath walkerMove = new MovePath(2);
			walkerMove.addPoint(GameContext.instance.walkingStage.x, GameContext.instance.walkingStage.y);
			// Both points are the walker's current position, because walker is the same
			// walkingStage object, so this path covers no distance. Only its CallbackDispatcher
			// does anything here.
			walkerMove.addPoint(GameContext.instance.walkingStage.x, walker.y);
			gameContext.startPlayerPath(walkerMove, new CallbackDispatcher(5, this, null));
			break;
		}
		
		case 13: {
			dwarf.setVisible(false);
			dwarfChief.setVisible(false);
			
			// Reset the Room Info
			DungeonScene.instance.setCurrentRoom(walker);
			
			// Finish the Event
			this.finishEvent();
			break;
		}
		}
	}
	
}
