/*
 * Plays the follow-up scene for quest status 80 with the tribes elder, messenger, shaman and
 * Lucas. onEventRun switches on steps 1 to 40. Step 1 branches on quest stage 10: either it stages
 * the player by the elder for the full dialogue, or it jumps to steps 36 to 39, which stage the
 * player under a fade, play one elder line and jump to step 13. Step 13 checks inventory room for
 * the second required item. With room, steps 14 to 29 give the item, unlock patrons and finish the
 * quest. Without it, steps 30 to 35 advance to stage 11.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import app.dorlenex.DorleNexStageSetup;
import billing.MultiCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00307 extends EventAbstract {

	public EventQuest00307() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final void onStart(final String triggerName) {
	}
	
	@Override
	public final void onEventRun(final int eventCount, final String triggerName) {
		GameContext ctx = GameContext.instance;
		WalkingStage walkingStage = ctx.walkingStage;
		DorleNexStageAssets asset = (DorleNexStageAssets)ctx.stageAssets;
		DorleNexStageSetup mapLayer = (DorleNexStageSetup)asset.mapLayer;
		// The elder, messenger and Lucas come from the map layer while the shaman comes from the
		// stage assets; all are fetched again on each step.
		ActorAbstract tribesElder = mapLayer.tribesElder;
		ActorAbstract tribesMessenger = mapLayer.tribesMessenger;
		ActorAbstract shaman = asset.shaman;
		ActorAbstract lucas = mapLayer.lucas;
		// The quest status at index 80 is looked up once per step and shared by the stage check,
		// the item lookups and the finish or advance calls.
		QuestStatus status = EventParameter.instance.questStatusList.get(80);

		switch (eventCount) {
			case 1:
				if (status.getQuestStage() == 10) {
					// The player is reset with initState and placed at the elder's x plus 30 and y
					// plus 80, e.g. an elder at (200, 100) puts the player at (230, 180), before a
					// 0.5 second fadeColor.
					walkingStage.initState(200, 200, 7, 7, Direction.UP);
					walkingStage.setPosition(tribesElder.x + 30.0f, tribesElder.y + 80.0f);
					walkingStage.setActiveState(true);
					walkingStage.refreshState();
					ctx.stageHud.fadeColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
				} else {
					// Any stage other than 10 skips the dialogue of steps 2 to 12 and goes to step
					// 36.
					this.setCounterAndRun(36, null);
				}
				break;
			case 2:
				tribesElder.standFacing(Direction.LEFT);
				shaman.actionBubble.playOpen(null);
				shaman.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.TRIBES_SHAMAN, R.string.event_s15_q00307_dialog2);
				this.fadeOut(false);
				break;
			case 3:
				// Integer.MAX_VALUE is passed to playDelayed with no listener; step 4 hides this
				// bubble with setVisible(false).
				tribesElder.actionBubble.playDelayed(0x7fffffff, null);
				tribesElder.standWaiting(Direction.LEFT);
				shaman.standFacing(Direction.RIGHT);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog3A, R.string.event_s15_q00307_dialog3B);
				this.fadeOut(false);
				break;
			case 4:
				shaman.actionBubble.setVisible(false);
				tribesElder.actionBubble.setVisible(false);
				tribesElder.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog4);
				this.fadeOut(false);
				break;
			case 5:
				walkingStage.playActionAnimation(Direction.UP);
				tribesElder.standFacing(Direction.DOWN);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00307_dialog5);
				this.fadeOut(false);
				break;
			case 6:
				tribesElder.standFacing(Direction.RIGHT);
				// The messenger's bubble is started the same way and hidden in step 8, then set
				// invisible again in step 21.
				tribesMessenger.actionBubble.playDelayed(0x7fffffff, null);
				tribesMessenger.standWaiting(Direction.LEFT);
				walkingStage.setFacing(Direction.UP, true);
				this.appendText(ActorType.TRIBES_MESSENGER, R.string.event_s15_q00307_dialog6);
				this.fadeOut(false);
				break;
			case 7:
				tribesElder.standWaiting(Direction.RIGHT);
				tribesMessenger.standFacing(Direction.LEFT);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog7);
				this.fadeOut(false);
				break;
			case 8:
				tribesMessenger.actionBubble.setVisible(false);
				tribesElder.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog8A, R.string.event_s15_q00307_dialog8B, R.string.event_s15_q00307_dialog8C, R.string.event_s15_q00307_dialog8D);
				this.fadeOut(false);
				break;
			case 9:
				tribesElder.standFacing(Direction.DOWN);
				lucas.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog9);
				this.fadeOut(false);
				break;
			case 10:
				tribesElder.standWaiting(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				walkingStage.setFacing(Direction.UP, true);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog10A, R.string.event_s15_q00307_dialog10B);
				this.fadeOut(false);
				break;
			case 11:
				tribesElder.standFacing(Direction.DOWN);
				lucas.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog11A, R.string.event_s15_q00307_dialog11B);
				this.fadeOut(false);
				break;
			case 12:
				tribesElder.standWaiting(Direction.DOWN);
				lucas.standFacing(Direction.UP);
				walkingStage.setFacing(Direction.UP, true);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog12);
				// As in the other scene, fadeOut(true) closes a dialogue run that is followed by a
				// non-dialogue step, here the inventory check.
				this.fadeOut(true);
				break;
			case 13:
				tribesElder.standFacing(Direction.DOWN);
				// Index 1 of the required items is the one checked here and shown and added in
				// step 14; if it can't be fitted, the script jumps to step 30 instead of lunging.
				if (InventoryParameter.canFitInInventory(status.getRequiredItems()[1])) {
					walkingStage.lunge(walkingStage.facing, 40.0f, new CallbackDispatcher(5, this, null));
				} else {
					this.setCounterAndRun(30, null);
				}
				break;
			case 14:
				walkingStage.statusIcon.playCounted(0x7fffffff, null);
				// The item is added in the same step, right after the notice is started; the only
				// inventory check is the one in step 13.
				this.showItemObtained(GameHelper.getStringResource(R.string.event_s15_q00307_item_name), status.getRequiredItems()[1], new CallbackDispatcher(5, this, null));
				InventoryParameter.addToInventory(status.getRequiredItems()[1]);
				break;
			case 15:
				walkingStage.statusIcon.setVisible(false);
				// recoil gets the opposite of the facing the lunge used in step 13, with the same
				// 40.0f distance.
				walkingStage.recoil(walkingStage.facing.getOpposite(), 40.0f, new CallbackDispatcher(5, this, null));
				break;
			case 16:
				lucas.standWaiting(Direction.RIGHT);
				walkingStage.statusIcon.playCounted(0x7fffffff, null);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog16);
				this.fadeOut(false);
				break;
			case 17:
				lucas.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				walkingStage.statusIcon.setVisible(false);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00307_dialog17A, R.string.event_s15_q00307_dialog17B);
				this.fadeOut(false);
				break;
			case 18:
				lucas.playWalkAnimation(Direction.RIGHT, 0);
				walkingStage.setFacing(Direction.LEFT, true);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog18);
				this.fadeOut(false);
				break;
			case 19:
				lucas.standWaiting(Direction.RIGHT);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog19A, R.string.event_s15_q00307_dialog19B);
				this.fadeOut(false);
				break;
			case 20:
				lucas.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s15_q00307_dialog20A, R.string.event_s15_q00307_dialog20B);
				this.fadeOut(false);
				break;
			case 21:
				lucas.standFacing(Direction.UP);
				tribesElder.standWaiting(Direction.DOWN);
				tribesMessenger.actionBubble.setVisible(false);
				tribesMessenger.standFacing(Direction.DOWN);
				shaman.standFacing(Direction.DOWN);
				walkingStage.setFacing(Direction.UP, true);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog21A, R.string.event_s15_q00307_dialog21B, R.string.event_s15_q00307_dialog21C);
				this.fadeOut(true);
				break;
			case 22:
				// The two name strings and the two patron types are paired by array position
				// (tribesman, then shaman), and isTribesmanTypesAvailable is set in the same step.
				this.showNewPatrons(new Integer[]{R.string.add_actor_patron_tribesman, R.string.actor_name_TRIBES_SHAMAN}, new ActorPatronType[]{ActorPatronType.TRIBESMAN, ActorPatronType.TRIBES_SHAMAN}, 0, new CallbackDispatcher(5, this, null));
				EventParameter.instance.isTribesmanTypesAvailable = true;
				break;
			case 23:
				lucas.standWaiting(Direction.UP);
				tribesElder.standFacing(Direction.DOWN);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog22);
				this.fadeOut(false);
				break;
			case 24:
				lucas.standWaiting(Direction.RIGHT);
				walkingStage.setFacing(Direction.LEFT, true);
				this.appendText(ActorType.LUCAS, R.string.event_s15_q00307_dialog23A, R.string.event_s15_q00307_dialog23B);
				this.fadeOut(true);
				break;
			case 25:
				{
					// Four points match MovePath(4): y plus 40, then x plus 40, then y to the
					// start plus 340 (240 + 100); from (100, 50) the points are (100, 50), (100,
					// 90), (140, 90), (140, 390).
					MovePath path = new MovePath(4);
					path.addPoint(lucas.x, lucas.y);
					path.addPoint(lucas.x, lucas.y + 40.0f);
					path.addPoint(lucas.x + 40.0f, lucas.y + 40.0f);
					path.addPoint(lucas.x + 40.0f, lucas.y + 240.0f + 100.0f);
					lucas.followPath(path, new MultiCallback(13, this, walkingStage));
				}
				break;
			case 26:
				// Lucas is hidden in the step after his path, before the fade.
				lucas.setVisible(false);
				ctx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 27:
				// status.finish(false) is called before updateQuestActors, so the map layer
				// refreshes its actors after the quest is closed.
				status.finish(false);
				((DorleNexStageSetup)ctx.stageAssets.mapLayer).updateQuestActors();
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 28:
				ctx.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				// The QUEST082_CanBeStarted flag is set here on the item ending and again in step
				// 33 on the other ending.
				QuestFlagManager.QuestFlagBooleanType.QUEST082_CanBeStarted.setValue(true);
				break;
			case 29:
				this.finishEvent();
				break;
			case 30:
				tribesElder.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;
			case 31:
				tribesElder.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog31A, R.string.event_s15_q00307_dialog31B);
				this.fadeOut(true);
				break;
			case 32:
				tribesElder.standFacing(Direction.DOWN);
				ctx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 33:
				// Without inventory room the player is placed at the elder's x and y plus 130,
				// faced down, and the quest advances to stage 11 instead of being finished.
				walkingStage.setPosition(tribesElder.x, tribesElder.y + 130.0f);
				walkingStage.setFacing(Direction.DOWN, true);
				walkingStage.refreshState();
				status.advanceStage(11);
				QuestFlagManager.QuestFlagBooleanType.QUEST082_CanBeStarted.setValue(true);
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 34:
				ctx.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 35:
				this.finishEvent();
				break;
			case 36:
				ctx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 37:
				// Same staging as the stage-10 branch of step 1, but done after the step 36 fade
				// and followed by a 1.25 second delay and the step 38 fade.
				walkingStage.initState(200, 200, 7, 7, Direction.UP);
				walkingStage.setPosition(tribesElder.x + 30.0f, tribesElder.y + 80.0f);
				walkingStage.setActiveState(true);
				walkingStage.refreshState();
				this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 38:
				ctx.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 39:
				tribesElder.standWaiting(Direction.DOWN);
				this.appendText(ActorType.TRIBES_ELDER, R.string.event_s15_q00307_dialog39);
				this.fadeOut(true);
				break;
			case 40:
				// Rejoins the main script at the inventory check of step 13, so this branch skips
				// the dialogue of steps 2 to 12.
				this.setCounterAndRun(13, null);
				break;
		}
	}

}
