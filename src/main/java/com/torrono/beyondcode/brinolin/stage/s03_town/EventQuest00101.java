/*
 * Scripts a town cutscene with the player, an uncle and a familiar. onContextReady creates hidden
 * familiar and uncle actors and registers them as stage entities, and onLoadingStarted removes and
 * disposes those same two, so onContextReady must run first. needsTransition starts the
 * asynchronous town load and marks the first quest entry. onEventRun then runs steps 1 to 43: most
 * steps queue dialog with appendText and fadeOut, while the others start a bubble, delay or
 * movement whose callback carries the event to the next step, and step 43 finishes it.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import dialog.PlayerMoveCallback;

import app.event.Quest00101AssetAction;
import app.event.Quest00101StepAction;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TurnSequenceCallback;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;

import motion.MoveAction;
import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00101 extends EventLoadingAbstract {

	// actors
	public ActorAbstract uncleActor;
	/**
	 * Created from ActorType.FAMILIAR but cast to GruffActor wherever its overlay is toggled.
	 */
	public ActorAbstract familiarActor;

	// SETUP EVENTS
	@Override
	public final void onContextReady(SceneContext sceneContext) {
		// Both actors start invisible at (0,0). Any actor added here also needs the matching
		// remove, detach and dispose in onLoadingStarted.
		familiarActor = ActorType.FAMILIAR.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
		familiarActor.setVisible(false);
		familiarActor.attachActionBubble(GameContext.instance.getActionBubble());
		addStageEntity(familiarActor);

		uncleActor = ActorType.UNCLE.getNewInstance(0, 0, SceneType.STAGE, sceneContext);
		uncleActor.setVisible(false);
		uncleActor.attachActionBubble(GameContext.instance.getActionBubble());
		addStageEntity(uncleActor);
	}
	@Override
	public final void onCreateStage(Engine engine, ResourceLoader resourceLoader) {
		// These spawn through the shared stage assets and are separate from the two instances that
		// onContextReady creates.
		GameContext.instance.stageAssets.spawnActor(ActorType.GRUFF, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.UNCLE, engine, resourceLoader);
	}
	
	
	// CALLBACK EVENTS
	@Override
	public final void onLoadingStarted() {
		// Each actor leaves the stage entities before it is detached and disposed, so the stage
		// never lists a released actor. If onContextReady has not run, both fields are null and
		// detach throws.
		removeStageEntity(familiarActor);
		familiarActor.detach();
		familiarActor.dispose();
		removeStageEntity(uncleActor);
		uncleActor.detach();
		uncleActor.dispose();
	}
	@Override
	public final void onLoadingFinished() {
	}

	
	// RUNTIME EVENTS
	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	@Override
	public final void onStart(String param) {}
	@Override
	public final boolean runEvent() {
		return false;
	}
	@Override
	public final boolean needsTransition() {
		// This method has side effects besides its result, and every call repeats the town load
		// and the status write. List.get(0) requires questStatusList to have at least one entry.
		loadStageAsync(StageType.TOWN);
		EventParameter.instance.questStatusList.get(0).setStatus(1);
		return true;
	}

	@Override
	public final void onEventRun(int stepNum, String param) {
		TownStageAssets assets = (TownStageAssets) GameContext.instance.stageAssets;
		WalkingStage char1 = GameContext.instance.walkingStage; // SELF

		switch (stepNum) {

		case 1: //STEP 1: Initialize
			// The player is paused and faced up before the stage loads, so they start fixed in
			// place for the scene.
			char1.placeAtPixel(752, 1344, 8, 15);
			char1.setPaused(true);
			char1.setFacing(Direction.UP, true);
			// Quest00101StepAction is given index 0 here and index 1 in step 30.
			loadStage(StageParameter.instance.stageToLoad, false, new Quest00101StepAction(this, char1, 0));
			return;

		case 2: //STEP 2: show the stage name
			// The stage name comes from TOWN_LONG, while the load in needsTransition uses TOWN.
			showDungeonToken(StageType.getStageName(StageType.TOWN_LONG), new CallbackDispatcher(5, this, null));
			return;

		case 3: //STEP 3: opening dialog
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog3A);
			appendText(R.string.event_actor_unknown, R.string.event_s03_q00101_dialog3B, R.string.event_s03_q00101_dialog3C);
			fadeOut(false);
			return;

		case 4: // self talking to uncle
			char1.playActionAnimation(Direction.RIGHT);
			uncleActor.standFacing(Direction.LEFT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog4);
			fadeOut(false);
			return;

		case 5: // uncle responding
			char1.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog5A, R.string.event_s03_q00101_dialog5B, R.string.event_s03_q00101_dialog5C);
			fadeOut(false);
			return;

		case 6:
			uncleActor.standFacing(Direction.LEFT);
			appendText(R.string.event_actor_unknown, R.string.event_s03_q00101_dialog6);
			fadeOut(true);
			return;

		case 7:
			uncleActor.standFacing(Direction.RIGHT);
			// Here the bubble's callback carries the event on. Step 10 passes null to the same
			// call, so there the 3.8 delay alone leads to step 11.
			uncleActor.actionBubble.playThen(new CallbackDispatcher(5, this, null));
			return;

		case 8:
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog8);
			fadeOut(true);
			// The uncle's walk sequence starts in the same step as his dialog instead of waiting
			// for it.
			uncleActor.walkSequence(new Direction[]{Direction.LEFT, Direction.RIGHT});
			return;

		case 9:
			// delay
			runAfterDelay(3f/2f, new CallbackDispatcher(5, this, null));
			return;

		case 10:
			uncleActor.standFacing(Direction.RIGHT);

			uncleActor.actionBubble.playThen(null);

			// The walk animation starts while the familiar is still invisible, and it is only
			// shown in step 11.
			familiarActor.playWalkAnimation(Direction.DOWN, 1);

			runAfterDelay(3.8f, new CallbackDispatcher(5, this, null));
			return;

		case 11:
			familiarActor.setVisible(true);
			((GruffActor)familiarActor).overlay.enabled = true;
			// move familiar down 40 pixels
			MovePath movePath = new MovePath(2);
			// For example, a familiar at (300, 500) moves to (300, 540).
			movePath.addPoint(familiarActor.x, familiarActor.y); // start position
			movePath.addPoint(familiarActor.x, familiarActor.y + 40); // drop down 40 pixels
			// Steps 32 and 35 reuse the same SceneActionHandler arguments for their movements.
			familiarActor.followPath(movePath, new SceneActionHandler(EventQuest00101.this, 28));
			return;

		case 12:
			familiarActor.standWaiting(Direction.LEFT);
			appendText(R.string.event_actor_unknown, R.string.event_s03_q00101_dialog12);
			fadeOut(false);
			return;

		case 13:
			familiarActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog13A, R.string.event_s03_q00101_dialog13B);
			fadeOut(false);
			return;

		case 14:
			char1.setFacing(Direction.RIGHT, true);
			uncleActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog14);
			fadeOut(false);
			return;

		case 15:
			uncleActor.standFacing(Direction.RIGHT);
			familiarActor.standWaiting(Direction.LEFT);

			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog15A, R.string.event_s03_q00101_dialog15B);

			fadeOut(false);
			return;

		case 16:
			// The icon is started with Integer.MAX_VALUE and is not stopped by that count; step 17
			// hides it explicitly.
			char1.statusIcon.showNumberThen(Integer.MAX_VALUE, null);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog15C);
			fadeOut(false);
			return;

		case 17:
			// hide status icon
			char1.statusIcon.setVisible(false);

			uncleActor.standFacing(Direction.LEFT);
			familiarActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog17);
			fadeOut(false);
			return;

		case 18:
			uncleActor.standFacing(Direction.RIGHT);
			familiarActor.actionBubble.playOpen(null);
			familiarActor.standWaiting(Direction.LEFT);
			char1.setFacing(Direction.RIGHT, true);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog18A, R.string.event_s03_q00101_dialog18B, R.string.event_s03_q00101_dialog18C, R.string.event_s03_q00101_dialog18D);
			fadeOut(false);
			return;

		case 19:
			uncleActor.standFacing(Direction.LEFT);
			familiarActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog19);
			fadeOut(false);
			return;

		case 20:
			uncleActor.standFacing(Direction.RIGHT);
			familiarActor.standWaiting(Direction.LEFT);
			char1.setFacing(Direction.RIGHT, true);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog20);
			fadeOut(false);
			return;

		case 21:
			uncleActor.standWaiting(Direction.RIGHT);
			uncleActor.actionBubble.playSequence(new TurnSequenceCallback(uncleActor.actionBubble, 2));
			familiarActor.standFacing(Direction.LEFT);
			((GruffActor)familiarActor).overlay.enabled = false;
			familiarActor.actionBubble.setVisible(false);
			char1.setFacing(Direction.RIGHT, true);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog21);
			fadeOut(true);
			return;

		case 22:
			// start the Uncle walking down
			uncleActor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
			uncleActor.playWalkAnimation(Direction.DOWN, 0); // start the walk animation
			// The dialog in step 23 waits 1.8 after the walk animation starts.
			runAfterDelay(1.8f, new CallbackDispatcher(5, this, null));
			return;

		case 23:
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog23);
			fadeOut(false);
			return;

		case 24:
			uncleActor.actionBubble.setVisible(false);
			uncleActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog24B);
			fadeOut(false);
			return;

		case 25:
			char1.statusIcon.playFinal(null);
			familiarActor.actionBubble.playOpen(null);
			uncleActor.standFacing(Direction.RIGHT);
			familiarActor.standFacing(Direction.RIGHT);
			((GruffActor)familiarActor).overlay.enabled = true;
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog25);
			// Both entries, the familiar's line and the uncle's silent reply, are queued before
			// the single fadeOut.
			appendText(ActorType.UNCLE, R.string.event_message_silent);
			fadeOut(false);
			return;

		case 26:
			uncleActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog26);
			fadeOut(false);
			return;

		case 27:
			uncleActor.standWaiting(Direction.LEFT);
			char1.setFacing(Direction.RIGHT, true);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog27B);
			fadeOut(false);
			return;

		case 28:
			uncleActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.UNCLE, R.string.event_s03_q00101_dialog28);
			fadeOut(false);
			return;

		case 29:
			uncleActor.standFacing(Direction.RIGHT);
			familiarActor.standWaiting(Direction.LEFT);
			((GruffActor)familiarActor).overlay.enabled = false;
			familiarActor.actionBubble.setVisible(false);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog29);
			fadeOut(true);
			return;

		case 30:
			familiarActor.standFacing(Direction.DOWN);
			char1.setFacing(Direction.DOWN, true);

			// uncle walks to destination
			MovePath movePath2 = new MovePath(4);
			// The route is relative for its first two legs and absolute for the last two. For
			// example, from (600, 800) it goes to (600, 880), then (476, 880), then (476, 964); if
			// y + 80 were past 964, the last leg would run upward.
			movePath2.addPoint(uncleActor.x, uncleActor.y); // start position
			movePath2.addPoint(uncleActor.x, uncleActor.y + 80); // walk down
			movePath2.addPoint(476, uncleActor.y + 80); // walk left
			movePath2.addPoint(476, 964); // walk down into destination

			uncleActor.followPath(movePath2, new Quest00101StepAction(this, char1, 1));
			return;

		case 31:
			familiarActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog31);
			fadeOut(false);
			return;

		case 32:
			// The value display is started with Integer.MAX_VALUE, and step 34 hides it.
			char1.statusIcon.showValue(Integer.MAX_VALUE);

			// move player up
			MovePath playerMove = new MovePath(2);
			playerMove.addPoint(char1.x, char1.y); // start position
			playerMove.addPoint(char1.x, char1.y - 36); // 36 pixels up
			// The player moves with startPath, while the other actors use followPath.
			char1.startPath(playerMove, new SceneActionHandler(EventQuest00101.this, 28));

			familiarActor.actionBubble.playThen(null);
			return;

		case 33:
			familiarActor.standWaiting(Direction.LEFT);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog33);
			fadeOut(false);
			return;

		case 34:
			familiarActor.standFacing(Direction.LEFT);
			char1.statusIcon.setVisible(false);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog34);
			fadeOut(true);
			return;

		case 35:
			char1.setFacing(Direction.RIGHT, true);

			// familiar moves left
			MovePath familiarMove = new MovePath(2); // 2 points
			familiarMove.addPoint(familiarActor.x, familiarActor.y); // start
			// For example, from (500, 900) the familiar moves to (440, 900).
			familiarMove.addPoint(familiarActor.x - 60, familiarActor.y); // 60 pixels left

			familiarActor.followPath(familiarMove, new SceneActionHandler(EventQuest00101.this, 28));
			return;

		case 36:
			familiarActor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
			familiarActor.standWaiting(Direction.LEFT);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog36);
			fadeOut(false);
			return;

		case 37:
			familiarActor.actionBubble.setVisible(false);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog37);
			fadeOut(false);
			return;

		case 38:
			familiarActor.standFacing(Direction.LEFT);
			char1.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_q00101_dialog38);
			fadeOut(false);
			return;

		case 39:
			familiarActor.standWaiting(Direction.LEFT);
			char1.setFacing(Direction.RIGHT, true);
			appendText(ActorType.GRUFF, R.string.event_s03_q00101_dialog39A, R.string.event_s03_q00101_dialog39B);
			fadeOut(true);
			return;

		case 40:
			// Familiar and player start walking

			// player walk path
			MovePath playerPath = new MovePath(2); // 2 points
			playerPath.addPoint(char1.x, char1.y); // start
			int cDistance = 84; // distance the player moves left
			// For example, starting at x 752, the player stops at 668 on the same row.
			float playerX = char1.x - cDistance; // px distance
			playerPath.addPoint(playerX, char1.y); // player stops
			char1.walkAndStop(Direction.RIGHT, true);
			// The move is built from the path with the default ease, and PlayerMoveCallback
			// receives the player and 9 when the motion ends.
			char1.registerEntityModifier(new MoveAction(CommonUtils.createPathMotion(CommonUtils.defaultEase, playerPath), playerPath, new PlayerMoveCallback(char1, 9)));

			// familiar walk path
			MovePath familiarMove2 = new MovePath(2); // 2 points
			familiarMove2.addPoint(familiarActor.x, familiarActor.y); // start
			// Only the y is kept here; the x of 746 is absolute, so the length of this leg depends
			// on where the familiar already stands.
			familiarMove2.addPoint(746, familiarActor.y);

			// Steps 40, 41 and 42 use Quest00101AssetAction with indices 0, 1 and 2. Of the two
			// movements started in this step, only the familiar's carries one.
			familiarActor.followPath(familiarMove2, new Quest00101AssetAction(this, assets, 0));
			return;

		case 41:
			// familiar moves down to y 1280
			MovePath flamePath = new MovePath(2); // 2 points
			flamePath.addPoint(familiarActor.x, familiarActor.y); // start path
			// The target y of 1280 is absolute, so the familiar goes down only if it stands above
			// that row.
			flamePath.addPoint(familiarActor.x, 1280);
			familiarActor.followPath(flamePath, new Quest00101AssetAction(this, assets, 1));
			return;

		case 42:
			char1.setFacing(Direction.UP, true);
			runAfterDelay(0.5f, new Quest00101AssetAction(this, assets, 2));
			return;

		case 43:
			// last step of quest
			char1.setFacing(Direction.DOWN, true);
			// The player faces down just before the event finishes.
			finishEvent();
			return;

		}
	}

}
