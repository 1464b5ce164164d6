/*
 * Plays a loading-based quest scene in which the bartender gives the player a portal device and
 * the town and forest are then shown as obtained locations. needsTransition sets the second quest
 * entry to status 1 and starts an asynchronous town load. onCreateStage spawns the bartender's
 * assets, and onContextReady builds the bartender and adds it to the stage. onEventRun then plays
 * the beats in stepId order, and onLoadingStarted detaches, resets and disposes the bartender.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import eventcallback.ActionCallback;
import game.GameContext;
import gamecore.StageEventCallback;
import app.stage.WalkingStage;

import dortador.EventHandler;

import app.event.util.EasingFunction;

import org.andengine.engine.Engine;

import motion.MoveAction;
import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00201 extends EventLoadingAbstract {

	/**
	 * Created in onContextReady and released in onLoadingStarted; every bartender beat in
	 * onEventRun relies on it being set between those two calls.
	 */
	public ActorAbstract bartender;
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(String param) {}
	
	/**
	 * Returns false, where the plain stage events beside this one return true.
	 */
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Index 1 is set to 1 on every call with no guard, unlike the conditional raise on index 0
		// in EventQuest00120.
		EventParameter.instance.questStatusList.get(1).setStatus(1);
		this.loadStageAsync(StageType.TOWN);
		return true;
	}
	
	@Override
	public final void onContextReady(final SceneContext sceneContext) {
		// The bartender is placed at (746, 1424), a y 152 greater than the 1272 where case 1 puts
		// the player.
		this.bartender = ActorType.BARTENDER.getNewInstance(746.0f, 1424.0f, SceneType.STAGE, sceneContext);
		this.bartender.attachActionBubble((GameContext.instance.getBubbleOwner()));
		this.bartender.standFacing(Direction.UP);
		// onLoadingStarted undoes this addition before disposing the actor.
		this.addStageEntity(this.bartender);
	}
	
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader loader) {
		// Spawns the bartender's resources through stageAssets, using the engine and loader passed
		// in.
		GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, loader);
	}
	
	@Override
	public final void onEventRun(int stepId, String param) {
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		
		switch (stepId) {
			case 1:
				// Puts the player at (744, 1272), passing 8 and 14 as the tile arguments and
				// facing down, then pauses player control.
				walkingStage.placeAtTile(744.0f, 1272.0f, 8, 14, Direction.DOWN);
				walkingStage.setPaused(true);
				// Loads the stage named by StageParameter's stageToLoad, with an ActionCallback
				// built from this event and 1.
				this.loadStage(StageParameter.instance.stageToLoad, false, new ActionCallback(this, 1));
				((TownStageAssets)context.stageAssets).setStoreDoorLit(true, false);
				walkingStage.walkAndStop(Direction.DOWN, true);
				// blocking is cleared here and set back to true at the start of case 2.
				walkingStage.blocking = false;
				break;
				
			case 2: {
					walkingStage.blocking = true;
					final MovePath path = new MovePath(2);
					path.addPoint(walkingStage.x, walkingStage.y);
					// The target y is the walker's height plus 1272, below the 1272 used for placeAtTile in case 1.
					path.addPoint(walkingStage.x, walkingStage.height + 1272.0f);
					walkingStage.runMoveAction(new MoveAction(
						CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
						path, 
						new StageEventCallback(this, 29), 
						null,
						EasingFunction.sineOut()
					));
				}
				break;
				
			case 3:
				((TownStageAssets)context.stageAssets).setStoreDoorLit(false, true);
				GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
				this.bartender.actionBubble.playBubble(new CallbackDispatcher(5, this, null));
				break;
				
			case 4: {
					final MovePath path = new MovePath(2);
					path.addPoint(this.bartender.x, this.bartender.y);
					// The bartender moves 48 toward smaller y, toward the player's row.
					path.addPoint(this.bartender.x, this.bartender.y - 48.0f);
					this.bartender.followPath(path, new SceneActionHandler(this, 28));
				}
				break;
			case 5:
				this.bartender.standWaiting(Direction.UP);
				this.appendText(ActorType.BARTENDER, R.string.event_s03_q00201_dialog5);
				this.fadeOut(false);
				break;
			case 6:
				this.bartender.standFacing(Direction.UP);
				walkingStage.playActionAnimation(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog6);
				this.fadeOut(false);
				break;
			case 7:
				this.bartender.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.BARTENDER, R.string.event_s03_q00201_dialog7A, R.string.event_s03_q00201_dialog7B);
				this.fadeOut(false);
				break;
			case 8:
				this.bartender.standFacing(Direction.UP);
				walkingStage.playActionAnimation(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog8A, R.string.event_s03_q00201_dialog8B);
				this.fadeOut(true);
				break;
			case 9:
				// Advance and retreat by 10 bracket each handover: cases 9 and 11 around the
				// portal device, and 18 and 21 around the two locations.
				this.bartender.advanceToward(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
				walkingStage.setFacing(Direction.DOWN, true);
				break;
			case 10:
				walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
				// A single portal device is shown, with null as the first argument.
				this.showItemObtained(
					null,
					new InventoryItem(InventoryType.ITEM_QT_PortalDevice, 1),
					new CallbackDispatcher(5, this, null)
				);
				break;
			case 11:
				walkingStage.statusIcon.setVisible(false);
				this.bartender.retreatFrom(Direction.DOWN, 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 12:
				this.bartender.standFacing(Direction.UP);
				walkingStage.playActionAnimation(Direction.DOWN);
				walkingStage.statusIcon.hideIcon();
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog12);
				this.fadeOut(false);
				break;
			case 13:
				this.bartender.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.DOWN, true);
				walkingStage.statusIcon.setVisible(false);
				this.appendText(
					ActorType.BARTENDER,
					R.string.event_s03_q00201_dialog13A,
					R.string.event_s03_q00201_dialog13B,
					R.string.event_s03_q00201_dialog13C,
					R.string.event_s03_q00201_dialog13D
				);
				this.fadeOut(false);
				break;
			case 14:
				this.bartender.standFacing(Direction.UP);
				walkingStage.playActionAnimation(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog14A, R.string.event_s03_q00201_dialog14B);
				this.fadeOut(false);
				break;
			case 15:
				this.bartender.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.BARTENDER, R.string.event_s03_q00201_dialog15);
				this.fadeOut(false);
				break;
			case 16:
				this.bartender.standFacing(Direction.UP);
				walkingStage.playActionAnimation(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog16);
				this.fadeOut(false);
				break;
			case 17:
				this.bartender.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.BARTENDER, R.string.event_s03_q00201_dialog17);
				this.fadeOut(true);
				break;
			case 18:
				this.bartender.advanceToward(Direction.UP, 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 19:
				walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
				// The two locations are shown in back-to-back beats: the town's stage name here
				// and the forest dungeon's name in case 20.
				EventAbstract.showLocationObtained(StageType.getStageName(StageType.TOWN), new CallbackDispatcher(5, this, null));
				break;
			case 20:
				EventAbstract.showLocationObtained(DungeonType.FOREST.getDungeonName(), new CallbackDispatcher(5, this, null));
				break;
			case 21:
				walkingStage.statusIcon.setVisible(false);
				this.bartender.retreatFrom(Direction.DOWN, 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 22:
				walkingStage.playActionAnimation(Direction.DOWN);
				walkingStage.statusIcon.setVisible(false);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00201_dialog22);
				this.fadeOut(false);
				break;
			case 23:
				this.bartender.standWaiting(Direction.UP);
				walkingStage.setFacing(Direction.DOWN, true);
				this.appendText(ActorType.BARTENDER, R.string.event_s03_q00201_dialog23A, R.string.event_s03_q00201_dialog23B);
				this.fadeOut(true);
				break;
			case 24: {
					// Four points: 80 (2 * 40) left, then on to 260 (6.5 * 40) left on the same
					// row, then 400 (10 * 40) toward smaller y.
					final MovePath path = new MovePath(4);
					path.addPoint(this.bartender.x, this.bartender.y);
					path.addPoint(this.bartender.x - 2.0f * 40.0f, this.bartender.y);
					path.addPoint(this.bartender.x - 6.5f * 40.0f, this.bartender.y);
					path.addPoint(this.bartender.x - 6.5f * 40.0f, this.bartender.y - 10.0f * 40.0f);
					// An EventHandler built with 26, this event and the player receives the end of
					// this path.
					this.bartender.followPath(path, new EventHandler(26, this, walkingStage));
				}
				break;
			case 25:
				walkingStage.setFacing(Direction.DOWN, true);
				// Leaves the player facing down when the event finishes.
				this.finishEvent();
				break;
		}
	}
	
	@Override
	public final void onLoadingStarted() {
		// The actor is removed from the stage before reset and dispose, so the stage holds no
		// disposed entity.
		this.removeStageEntity(this.bartender);
		this.bartender.reset();
		this.bartender.dispose();
	}
	
	@Override
	public final void onLoadingFinished() {}
	
}
