/*
 * Scripts a store cutscene as numbered steps. onEventRun gets a step count and an option string
 * and runs one switch case per step: it poses the player and the store's bottom-right prop actor,
 * queues dialog with appendText and fadeOut, or starts a walk whose completion handler carries the
 * sequence on. The choice pairs shown in cases 8 and 21 are checked in cases 9 and 22 by comparing
 * the option string with static texts. Those branches either go on or call setCounterAndRun(24).
 * Case 23 calls setCounterAndRun(13) to replay the tour section. needsTransition changes to the
 * HOME stage itself and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import callback.PlayerCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.DirectionCycler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.dispatch2.ActorGroupCallback;

import app.battle.effect.EffectHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import dortador.EventHandler;

import timer.TimedAction;

public class EventQuest00101 extends EventAbstract {

	public EventQuest00101() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// The stage change is issued here, as a side effect of this query, before false is
		// returned.
		GameContext.instance.changeStage(StageType.HOME, 2);
		return false;
	}

	@Override
	public final void onStart(String option) {
	}

	@Override
	public final void onEventRun(int procedureCount, String option) {

		GameContext game = GameContext.instance;
		WalkingStage sceneStage = game.walkingStage;
		StoreStageAssets s = (StoreStageAssets) game.stageAssets;
		// This is the prop actor scripted by every case; case 13 and case 18 also cast it to
		// GruffActor, so it must be one.
		final ActorAbstract dogRobot_b = s.bottomRightPropSprites;
		// These locals copy the static texts, so the texts shown in case 8 are the same strings
		// case 9 compares against.
		final String tourOption = tourOptionText;
		final String skipOption = skipTourText;
		
		switch (procedureCount) {
			
			case 1: {
			
				game.stageHud.fadeOut(0.5f);
				
				((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 2;
				// Places the player at (508, 182) facing down; the walk path below is built from
				// the player's resulting position.
				sceneStage.placeAt(508.0f, 182.0f, 5, 3, Direction.DOWN);

				sceneStage.setEventControlled(true);
				// Wandering is reset and the actor is put at a fixed spot, so every run of the
				// scene starts the same way.
				dogRobot_b.resetWander();
				dogRobot_b.setPosition(568.0f, 512.0f);
				
				// The 4 matches the four points added below, as the capacity of each MovePath in
				// this class matches its addPoint count.
				MovePath movePath = EffectHelper.setDirectionAndCreate(4, Direction.UP, dogRobot_b);

				// The offsets are relative to the player, e.g. from (508, 182) the points are
				// (508, 182), (508, 262), (568, 262), (568, 412): +80 in y, +60 in x, then +150 in
				// y.
				movePath.addPoint(sceneStage.x, sceneStage.y);
				movePath.addPoint(sceneStage.x, sceneStage.y + 80.0f);
				movePath.addPoint(sceneStage.x + 60.0f, sceneStage.y + 80.0f);
				movePath.addPoint(sceneStage.x + 60.0f, sceneStage.y + 230.0f);

				// 移動後にイベント続行
				sceneStage.walkAlong(movePath, new retrofit2.j_2(this, 9));
				}
				break;
			
			case 2: {
			
				MovePath movePath = new MovePath(2);
				movePath.addPoint(dogRobot_b.x, dogRobot_b.y);
				// Moves the actor 40 down in y from wherever the previous step left it.
				movePath.addPoint(dogRobot_b.x, dogRobot_b.y - 40.0f);
					
				dogRobot_b.followPath(movePath, new SceneActionHandler(this, 28));
				}
				break;
				
			case 3: {
			
				dogRobot_b.standWaiting(Direction.UP);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog3);
				fadeOut(false);
				}
				break;
				
			case 4: {
			
				dogRobot_b.standWaiting(Direction.LEFT);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog4A, R.string.event_s02_q00101_dialog4B, R.string.event_s02_q00101_dialog4C);
				fadeOut(true);
				}
				break;
				
			case 5: {
			
				Direction direction = Direction.UP;
				dogRobot_b.standFacing(direction);
					
				// 主人公の向きを順に切り替える
				Direction[] directionArray = new Direction[]{ Direction.LEFT, Direction.RIGHT, direction };
				// moving is cleared and lookingAround set before the first facing is applied, so
				// the cycler starts from a standing pose.
				sceneStage.moving = false;
				sceneStage.lookingAround = true;
				// The assignment sets the facing field and applies the same LEFT value in one
				// step.
				sceneStage.applyFacing(sceneStage.facing = directionArray[0]);
				
				// directionTime and the literal 0.8 given to TimedAction are the same interval and
				// should be changed together.
				float directionTime = 0.8f;
				GameHelper.instance.engine.registerUpdateHandler( new TimedAction(0.8f, false, new DirectionCycler(sceneStage, 0, directionArray, directionTime)));
				
				// The 3.2 delay is four 0.8 intervals.
				runAfterDelay(3.2f, new CallbackDispatcher(5, this, null));
				}
				break;
				
			case 6: {
			
				sceneStage.faceTalking(Direction.DOWN);
					appendText(ActorType.CHAR_SELF, R.string.event_s02_q00101_dialog6);
				fadeOut(true);
				}
				break;
				
			case 7: {
			
				sceneStage.setFacing(Direction.DOWN, true);
				dogRobot_b.standWaiting(Direction.UP);
				// With Integer.MAX_VALUE as count, the bubble keeps looping until a later case
				// hides it: case 9 on the tour branch, or case 24 after a skip.
				dogRobot_b.actionBubble.animateLoop(Integer.MAX_VALUE, null);

				runAfterDelay(0.4f, new PlayerCallback(sceneStage, 8));
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog7);
				fadeOut(false);
				}
				break;
			
			case 8: {
			
				// The tour text is passed first and the skip text second; case 9 tells them apart
				// by text.
				positionMessageBox(tourOption, skipOption);
				}
				break;

			case 9: {
			
				// 分岐
				if (option.equals(tourOption)) {

					sceneStage.faceTalking(Direction.DOWN);

					dogRobot_b.standWaiting(Direction.UP);

					dogRobot_b.actionBubble.setVisible(false);
						appendText(ActorType.CHAR_SELF, R.string.event_s02_q00101_dialog9);
					fadeOut(false);
				}
				else if (option.equals(skipOption)) {

					// Skipping jumps straight to case 24 and bypasses the whole tour.
					setCounterAndRun(24, null);
				}
				}
				break;
				
			case 10: {
			
				sceneStage.setFacing(Direction.DOWN, true);
				dogRobot_b.standWaiting(Direction.UP);

				dogRobot_b.actionBubble.animateOnce(null);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog10);
				fadeOut(false);
				}
				break;
				
			case 11: {
				
				sceneStage.faceTalking(Direction.DOWN);

				dogRobot_b.standFacing(Direction.UP);
					appendText(ActorType.CHAR_SELF, R.string.event_s02_q00101_dialog11);
				fadeOut(false);
				}
				break;
				
			case 12: {
			
				sceneStage.setFacing(Direction.DOWN, true);
				dogRobot_b.standWaiting(Direction.UP);

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog12);
				fadeOut(true);
				}
				break;
				
			case 13: {
		
				dogRobot_b.actionBubble.setVisible(false);
			
				((GruffActor) dogRobot_b).overlay.enabled = true;
				
				// Camera focus is synced to the player and the current room is set to that focus
				// before the focus is moved on its own below.
				game.syncFocusTo(sceneStage);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				GameContext game2 = GameContext.instance;
				MovePath movePath = new MovePath(2);
				movePath.addPoint(sceneStage.x, sceneStage.y);
				movePath.addPoint(sceneStage.x, sceneStage.y + 60.0f);
					// The focus moves 60 in y with a null callback, so only the actor's followPath
					// handler resumes the event.
					game2.moveFocusEntity(movePath, null);
				
				MovePath movePath2 = new MovePath(3);
				movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
				movePath2.addPoint(dogRobot_b.x, dogRobot_b.y + 30.0f);
				// The actor goes +30 in y, then -100 in x, e.g. from (568, 472) to (568, 502) to
				// (468, 502).
				movePath2.addPoint(dogRobot_b.x - 100.0f, dogRobot_b.y + 30.0f);
				
				dogRobot_b.followPath(movePath2, new SceneActionHandler(this, 28));
				}
				break;
			
			case 14: {
			
				dogRobot_b.standWaiting(Direction.UP);
				sceneStage.setFacing(Direction.DOWN, true);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog14A, R.string.event_s02_q00101_dialog14B, R.string.event_s02_q00101_dialog14C);
				fadeOut(true);
				}
				break;

			case 15: {
		
				MovePath movePath2 = new MovePath(3);
				movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
				// The actor goes -80 in x, then -40 in y.
				movePath2.addPoint(dogRobot_b.x - 80.0f, dogRobot_b.y);
				movePath2.addPoint(dogRobot_b.x - 80.0f, dogRobot_b.y - 40.0f);
			
				dogRobot_b.followPath(movePath2, new SceneActionHandler(this, 28));
				}
				break;
				
			case 16: {
			
				dogRobot_b.standWaiting(Direction.RIGHT);
				sceneStage.setFacing(Direction.LEFT, true);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog16A, R.string.event_s02_q00101_dialog16B, R.string.event_s02_q00101_dialog16C);
				fadeOut(true);
				}
				break;
				
			case 17: {
	
				MovePath movePath2 = new MovePath(4);
					movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
				movePath2.addPoint(dogRobot_b.x, dogRobot_b.y + 40.0f);
				movePath2.addPoint(dogRobot_b.x + 60.0f, dogRobot_b.y + 40.0f);
				movePath2.addPoint(dogRobot_b.x + 60.0f, dogRobot_b.y + 60.0f);

				// This leg has a different completion handler from the other walks, and it is
				// given the player stage.
				dogRobot_b.followPath(movePath2, new EventHandler(13, this, sceneStage));
				}
				break;

			case 18: {
			
				((GruffActor) dogRobot_b).overlay.enabled = false;

				dogRobot_b.standWaiting(Direction.DOWN);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog18A, R.string.event_s02_q00101_dialog18B, R.string.event_s02_q00101_dialog18C);
				fadeOut(true);
				}
				break;
				
			case 19: {
			
				MovePath movePath2 = new MovePath(4);
					movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
				movePath2.addPoint(dogRobot_b.x , dogRobot_b.y - 20.0f);
					movePath2.addPoint(dogRobot_b.x + 120.0f, dogRobot_b.y - 20.0f);
				// The actor goes -20 in y, +120 in x, then -30 in y.
				movePath2.addPoint(dogRobot_b.x + 120.0f, dogRobot_b.y - 50.0f);

				dogRobot_b.followPath(movePath2, new SceneActionHandler(this, 28));

				GameContext game2 = GameContext.instance;
				MovePath movePath = new MovePath(2);
				// The focus moves -60 in y from where it stands, reversing the +60 shift from case
				// 13.
				movePath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y);
					movePath.addPoint(GameContext.instance.cameraFocus.x, GameContext.instance.cameraFocus.y - 60.0f);
				game2.moveFocusEntity(movePath, null);
				}
				break;
				
			case 20: {
			
				dogRobot_b.standWaiting(Direction.UP);

				// The current room goes back to the player after case 13 had set it to the camera
				// focus.
				DungeonScene.instance.setCurrentRoom(sceneStage);

					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog20);
				fadeOut(false);
				}
				break;
				
			case 21: {
			
				dogRobot_b.standFacing(Direction.UP);
					// option2Text is shown first; case 22 matches on text, so the argument order
					// does not change which branch runs.
					positionMessageBox(option2Text, option1Text);
				}
				break;
				
			case 22: {
			
				// 分岐
				if (option.equals(option1Text)) {
				
					dogRobot_b.standWaiting(Direction.UP);
					dogRobot_b.actionBubble.animateOnce(null);
					
						appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog22);
					fadeOut(true);
				}
				else if (option.equals(option2Text)) {
				
					setCounterAndRun(24, null);
				}
				}
				break;
				
			case 23: {
			
				dogRobot_b.actionBubble.setVisible(false);
				// Jumps back to case 13, so the tour from the first walk onward plays again and
				// the choice in case 21 is offered again.
				setCounterAndRun(13, null);
				}
				break;

			case 24: {
			
				dogRobot_b.standWaiting(Direction.UP);
				dogRobot_b.actionBubble.setVisible(false);
					appendText(ActorType.FAMILIAR, R.string.event_s02_q00101_dialog24);
				fadeOut(true);
				}
				break;

			case 25: {
			
				MovePath movePath2 = new MovePath(6);
					movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
				movePath2.addPoint(dogRobot_b.x, dogRobot_b.y + 40.0f);
					movePath2.addPoint(dogRobot_b.x - 40.0f, dogRobot_b.y + 40.0f);
					movePath2.addPoint(dogRobot_b.x - 40.0f, dogRobot_b.y + 180.0f);
					movePath2.addPoint(dogRobot_b.x + 10.0f, dogRobot_b.y + 180.0f);
					// The actor's path is +40 in y, -40 in x, +140 in y, +50 in x, then +80 in y,
					// ending +10 in x and +260 in y from its start.
					movePath2.addPoint(dogRobot_b.x + 10.0f, dogRobot_b.y + 260.0f);

				dogRobot_b.followPath(movePath2, new SceneActionHandler(this, 28));
				}
				break;
				
			case 26: {
			
				// The actor is hidden before the player follows a path of the same shape; only the
				// first leg differs, with +60 in y instead of +40.
				dogRobot_b.setVisible(false);
				sceneStage.setEventControlled(true);
					
				MovePath movePath = new MovePath(6);
				movePath.addPoint(sceneStage.x, sceneStage.y);
					movePath.addPoint(sceneStage.x, sceneStage.y + 60.0f);
					movePath.addPoint(sceneStage.x - 40.0f, sceneStage.y + 60.0f);
					movePath.addPoint(sceneStage.x - 40.0f, sceneStage.y + 180.0f);
					movePath.addPoint(sceneStage.x + 10.0f, sceneStage.y + 180.0f);
				movePath.addPoint(sceneStage.x + 10.0f, sceneStage.y + 260.0f);
					
				sceneStage.walkAlong(movePath, new ActorGroupCallback(this, 23));
				}
				break;
				
			case 27: {
			
				// This is the last step; needsTransition then issues the HOME stage change.
				finishEvent();
				}
				break;
		
			default:
				break;
		}
	}
	
	// 文面
	public static final String tourOptionText = GameHelper.getStringResource(R.string.event_s02_q00101_option_tour);
	/**
	 * Read once from string resources when the class is initialized; cases 9 and 22 compare
	 * against these values with equals.
	 */
	public static final String skipTourText = GameHelper.getStringResource(R.string.event_s02_q00101_skip_tour);
	
	public static final String option1Text = GameHelper.getStringResource(R.string.event_s02_q00101_option1);
	public static final String option2Text = GameHelper.getStringResource(R.string.event_s02_q00101_option2);
}
