/*
 * Runs a scripted scene on the town quest stage, and which scene plays depends on the first quest
 * status entry. When that status is exactly 4, onEventRun walks the player to x 1998 and plays a
 * locked-door beat. It then brings in the idol for a long exchange, gives bread, brings the
 * familiar up from below, and sends both off before finishing. For any other status it walks the
 * player to the same spot, plays the locked-door sound and text, steps away, and finishes.
 * needsTransition also raises that status to at least 5 and hides the trunk sprite.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import scripting.ActorCallback;
import app.event.util.EasingFunction;
import app.stage.DungeonScene;
import game.GameContext;
import gamecore.StageEventCallback;
import app.stage.WalkingStage;
import playeraction.PlayerStepAction;
import app.event.TownQuest001Stage;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest00120 extends EventAbstract {
	
	/**
	 * Binds the event to the STAGE scene type; every actor it drives comes from the map layer cast
	 * to TownQuest001Stage, so the current stage must be that type whenever a step runs.
	 */
	public EventQuest00120() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(String param) {}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	/**
	 * The status is raised only when it is below 5, so a value of 5 or more is never lowered, and
	 * the trunk sprite is hidden only on that raise; a transition is reported as needed in every
	 * case.
	 */
	@Override
	public final boolean needsTransition() {
		if (EventParameter.instance.questStatusList.get(0).getStatus() < 5) {
			EventParameter.instance.questStatusList.get(0).setStatus(5);
			((TownQuest001Stage)GameContext.instance.stageAssets.mapLayer).trunkSprite.setVisible(false);
		}
		return true;
	}
	
	/**
	 * Handles one beat per call, keyed by stepId; the locals are re-read from GameContext on each
	 * call, so positions such as walkingStage.x reflect wherever earlier beats left the actors.
	 */
	@Override
	public final void onEventRun(int stepId, String param) {
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		final TownQuest001Stage stageScene = (TownQuest001Stage)context.stageAssets.mapLayer;
		final ActorAbstract idolActor = stageScene.idolActor;
		final ActorAbstract familiarActor = stageScene.familiarActor;
		
		// Only a status of exactly 4 plays the full scene; 5, or any other value, falls to the
		// locked-door branch below.
		if (EventParameter.instance.questStatusList.get(0).getStatus() == 4) {
			// Quest status 4: scene with the idol and the familiar
			switch (stepId) {
				case 1:
					this.advanceEvent(null);
					break;
				case 2:
					// Exact float comparison: only a player standing at precisely x 1998 skips the
					// walk, and then advanceEvent is called directly instead of waiting on a
					// movement handler.
					if (walkingStage.x != 1998.0f) {
						// Both points share the current y, so the walk changes only x.
						final MovePath path = new MovePath(2);
						path.addPoint(walkingStage.x, walkingStage.y);
						path.addPoint(1998.0f, walkingStage.y);
						walkingStage.startPath(path, new SceneActionHandler(this, 28));
					}
					else {
						this.advanceEvent(null);
					}
					break;
				case 3:
					// The player's own movement is paused before the locked-door sound and line
					// play.
					walkingStage.setPaused(true);
					walkingStage.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog3);
					this.fadeOut(true);
					break;
				case 4: {
						final MovePath path = new MovePath(2);
						path.addPoint(walkingStage.x, walkingStage.y);
						// The target is 40 * 2 = 80 below the current y, so the player moves
						// straight down.
						path.addPoint(walkingStage.x, walkingStage.y + 40.0f * 2.0f);
						walkingStage.startPath(path, new SceneActionHandler(this, 28));
					}
					break;
				case 5:
					walkingStage.setFacing(Direction.DOWN, true);
					// A one-second pause with no text before the next beat.
					this.runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
					break;
				case 6:
					// The step action is scheduled 0.3 seconds ahead, so it plays while the
					// unknown-speaker line appended next is already showing.
					this.runAfterDelay(0.3f, new PlayerStepAction(walkingStage, 9));
					this.appendText(R.string.event_actor_unknown, R.string.event_s03_q00120_dialog6);
					this.fadeOut(true);
					break;
				case 7: {
						final DungeonScene scene = DungeonScene.instance;
						// The idol is placed at the left exit x from DungeonScene and 140 (40 *
						// 3.5) above the player, and is made visible only after that move, so it
						// never shows at its old spot.
						idolActor.setPosition(scene.getExitX(idolActor, Direction.LEFT), walkingStage.y - 40.0f * 3.5f);
						idolActor.setVisible(true);
						// Four points: the start, then 160 (4 * 40) left of the idol's left bubble
						// x and 40 lower, then that same x at the bubble y, then the bubble point
						// itself.
						final MovePath path = new MovePath(4);
						path.addPoint(idolActor.x, idolActor.y);
						path.addPoint(idolActor.getBubbleX(Direction.LEFT) - 4.0f * 40.0f, idolActor.y + 40.0f);
						path.addPoint(idolActor.getBubbleX(Direction.LEFT) - 4.0f * 40.0f, idolActor.getBubbleY(Direction.LEFT));
						path.addPoint(idolActor.getBubbleX(Direction.LEFT), idolActor.getBubbleY(Direction.LEFT));
						idolActor.followPath(path, new SceneActionHandler(this, 28));
					}
					break;
				case 8:
					walkingStage.playActionAnimation(Direction.LEFT);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog8);
					this.fadeOut(false);
					break;
				case 9:
					walkingStage.setFacing(Direction.LEFT, true);
					idolActor.standWaiting(Direction.RIGHT);
					idolActor.actionBubble.setBubbleFrame(Integer.MAX_VALUE);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog9);
					this.fadeOut(false);
					break;
				case 10:
					walkingStage.playActionAnimation(Direction.LEFT);
					// Hides the bubble that beat 9 set up before the player replies.
					idolActor.actionBubble.setVisible(false);
					idolActor.standFacing(Direction.RIGHT);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog10A, R.string.event_s03_q00120_dialog10B);
					this.fadeOut(true);
					break;
				case 11:
					walkingStage.setFacing(Direction.LEFT, true);
					idolActor.standFacing(Direction.UP);
					this.runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
					break;
				case 12:
					idolActor.standWaiting(Direction.RIGHT);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog12);
					this.fadeOut(false);
					break;
				case 13:
					walkingStage.playActionAnimation(Direction.LEFT);
					walkingStage.statusIcon.hideIcon();
					idolActor.standFacing(Direction.RIGHT);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog13);
					this.fadeOut(false);
					break;
				case 14:
					walkingStage.setFacing(Direction.LEFT, true);
					// Beat 13 already called hideIcon; here the icon is also made invisible before
					// the idol speaks.
					walkingStage.statusIcon.setVisible(false);
					idolActor.standWaiting(Direction.RIGHT);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog14);
					this.fadeOut(false);
					break;
				case 15:
					idolActor.playWalkAnimation(Direction.DOWN, 1);
					walkingStage.setFacing(Direction.LEFT, true);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog15);
					this.fadeOut(false);
					break;
				case 16:
					walkingStage.setFacing(Direction.LEFT, true);
					idolActor.standWaiting(Direction.RIGHT);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog16);
					this.fadeOut(true);
					break;
				case 17:
					// Beats 17 and 19 move the idol by the same 10, toward RIGHT and then away
					// from LEFT, around the bread handover in beat 18.
					idolActor.advanceToward(Direction.RIGHT, 10.0f, new CallbackDispatcher(5, this, null));
					break;
				case 18: {
						walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
						// Twelve bread are added to the inventory before the chain displays them,
						// so the items are already held while the display runs.
						final InventoryItem gainedItem = new InventoryItem(InventoryType.ITEM_FD_Bread, 12);
						InventoryParameter.instance.addToInventory(gainedItem);
						// The chain starts at index 0 of a one-item array; this dispatcher, not
						// the familiar's walk, is what this beat hands on.
						this.showItemsGivenChain(new InventoryItem[] { gainedItem }, 0, new CallbackDispatcher(5, this, null));
						// The familiar starts 400 (40 * 10) below the player at its down bubble x
						// and is made visible there before it walks straight up to its down bubble
						// point.
						familiarActor.setPosition(familiarActor.getBubbleX(Direction.DOWN), walkingStage.y + 40.0f * 10.0f);
						familiarActor.setVisible(true);
						final MovePath path = new MovePath(2);
						path.addPoint(familiarActor.x, familiarActor.y);
						path.addPoint(familiarActor.getBubbleX(Direction.DOWN), familiarActor.getBubbleY(Direction.DOWN));
						// A null callback, so the familiar's arrival does not drive the sequence.
						familiarActor.followPath(path, null);
					}
					break;
				case 19:
					idolActor.retreatFrom(Direction.LEFT, 10.0f, new CallbackDispatcher(5, this, null));
					break;
				case 20:
					walkingStage.playActionAnimation(Direction.LEFT);
					walkingStage.statusIcon.hideIcon();
					idolActor.standFacing(Direction.RIGHT);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog20);
					this.fadeOut(true);
					break;
				case 21:
					walkingStage.setFacing(Direction.DOWN, true);
					walkingStage.statusIcon.playIcon(null);
					idolActor.standFacing(Direction.DOWN);
					familiarActor.standWaiting(Direction.UP);
					this.appendText(ActorType.FAMILIAR, R.string.event_s03_q00120_dialog21);
					this.fadeOut(false);
					break;
				case 22:
					idolActor.actionBubble.showBubble(Integer.MAX_VALUE, null);
					familiarActor.standFacing(Direction.UP);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog22);
					this.fadeOut(false);
					break;
				case 23:
					familiarActor.actionBubble.hideBubble(null);
					familiarActor.standWaiting(Direction.UP);
					this.appendText(ActorType.FAMILIAR, R.string.event_s03_q00120_dialog23);
					this.fadeOut(false);
					break;
				case 24:
					walkingStage.playActionAnimation(Direction.DOWN);
					familiarActor.standFacing(Direction.UP);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00120_dialog24A, R.string.event_s03_q00120_dialog24B);
					this.fadeOut(false);
					break;
				case 25:
					walkingStage.setFacing(Direction.DOWN, true);
					idolActor.standWaiting(Direction.DOWN);
					this.appendText(ActorType.IDOL, R.string.event_s03_q00120_dialog25);
					this.fadeOut(false);
					break;
				case 26:
					idolActor.standFacing(Direction.DOWN);
					// Both actors' bubbles are cleared before the familiar's line.
					idolActor.actionBubble.setVisible(false);
					familiarActor.standWaiting(Direction.UP);
					familiarActor.actionBubble.setVisible(false);
					this.appendText(ActorType.FAMILIAR, R.string.event_s03_q00120_dialog26);
					this.fadeOut(false);
					break;
				case 27:
					walkingStage.setFacing(Direction.LEFT, true);
					idolActor.standWaiting(Direction.RIGHT);
					this.appendText(
						ActorType.IDOL,
						R.string.event_s03_q00120_dialog27A,
						R.string.event_s03_q00120_dialog27B,
						R.string.event_s03_q00120_dialog27C
					);
					this.fadeOut(true);
					break;
				case 28: {
						// Three points: the idol's position, then 150 (40 * 3.75) lower, then
						// along that row to the value DungeonScene returns for the left exit.
						final MovePath path = new MovePath(3);
						final DungeonScene scene = DungeonScene.instance;
						path.addPoint(idolActor.x, idolActor.y);
						path.addPoint(idolActor.x, idolActor.y + 40.0f * 3.75f);
						path.addPoint(scene.getExitY(idolActor, Direction.LEFT), idolActor.y + 40.0f * 3.75f);
						// This is the only move handing an ActorCallback, which also receives the
						// player and the familiar.
						idolActor.followPath(path, new ActorCallback(this, walkingStage, familiarActor, 23, false));
					}
					break;
				case 29:
					// The idol has finished its exit path, so it is hidden before the familiar's
					// closing line.
					idolActor.setVisible(false);
					walkingStage.setFacing(Direction.DOWN, true);
					familiarActor.standWaiting(Direction.UP);
					this.appendText(ActorType.FAMILIAR, R.string.event_s03_q00120_dialog29);
					this.fadeOut(true);
					break;
				case 30: {
						final MovePath path = new MovePath(2);
						path.addPoint(familiarActor.x, familiarActor.y);
						// Moves the familiar 360 down (40 * 10 minus 20 * 2) from where it stands.
						path.addPoint(familiarActor.x, familiarActor.y + 40.0f * 10.0f - 20.0f * 2.0f );
						familiarActor.followPath(path, new SceneActionHandler(this, 28));
					}
					break;
				case 31:
					familiarActor.setVisible(false);
					// The idol was hidden in beat 29, so after this line neither scene actor is
					// visible when the event finishes.
					this.finishEvent();
					break;
			}
			return;
		}
		else {
			// Any other quest status: the door is locked
			switch (stepId) {
				case 1:
					// Same exact-x test on 1998 as the status-4 branch.
					if (walkingStage.x != 1998.0f) {
						// The player first turns toward 1998 with walkAndStop; the path is built
						// afterwards from the position as it then stands.
						if (walkingStage.x < 1998.0f) {
							walkingStage.walkAndStop(Direction.RIGHT, true);
						}
						else if (walkingStage.x > 1998.0f) {
							walkingStage.walkAndStop(Direction.LEFT, true);
						}			
						final MovePath path = new MovePath(2);
						path.addPoint(walkingStage.x, walkingStage.y);
						path.addPoint(1998.0f, walkingStage.y);
						// Any current motion is stopped before the scripted move is started.
						walkingStage.stopMoving();
						// Duration comes from CommonUtils.pathDuration with the common walk speed
						// and this path, and the move is eased with sineOut.
						walkingStage.runMoveAction(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path, 
							new StageEventCallback(this, 28), 
							null,
							EasingFunction.sineOut()
						));
					}
					else {
						this.advanceEvent(null);
					}
					break;
				case 2:
					walkingStage.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
					this.fadeOut(true);
					break;
				case 3:
					// Walks a distance of 60 (1.5 * 40) after the locked-door line.
					walkingStage.walkDistance(1.5f * 40.0f, new SceneActionHandler(this, 28));
					break;
				case 4:
					this.finishEvent();
					break;
			}
		}
	}
	
}
