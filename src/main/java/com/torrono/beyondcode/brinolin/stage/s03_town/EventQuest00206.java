/*
 * Runs the talk with TORRI, choosing a long first-meeting exchange or a short repeat talk by the
 * flag QUEST002_MeetTORRI. needsTransition sets that flag to true, and onEventRun reads it on each
 * step. In the first-meeting branch, TORRI and the player speak in turns from step 2 to step 9,
 * and step 10 starts TORRI on a fixed walk. The repeat branch does the same in four steps.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStageSetup;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00206 extends EventAbstract {

	public EventQuest00206() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	/**
	 * Besides answering true, this marks TORRI as met, so any later read of QUEST002_MeetTORRI
	 * gives true.
	 */
	@Override
	public final boolean needsTransition() {

		// フラグをセット
		QuestFlagManager.QuestFlagBooleanType.QUEST002_MeetTORRI.setValue(true);

		return true;
	}

	@Override
	public final void onStart(String eventParam) {
	}

	@Override
	public final void onEventRun(int eventStep, String eventParam) {
		// アクター
		final TownStageSetup STAGE_SETUP = (TownStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract TORRI = STAGE_SETUP.torri;

		// マップ
		GridWalker mapCtrl = GameContext.instance.walkingStage;

		// イベント
		if(!QuestFlagManager.QuestFlagBooleanType.QUEST002_MeetTORRI.getValue()) {
			switch (eventStep) {
				case 1:
					TORRI.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					TORRI.standFacing(TORRI.getTalkFacing());
					appendText(ActorType.TORRI, R.string.event_s03_q00206_A_dialog2);
					fadeOut(false);
					break;
				case 3:
					TORRI.standFacing(TORRI.getTalkFacing());
					// Each player line plays the action animation toward the current facing. The
					// TORRI line after it calls setFacing with that same facing and true.
					mapCtrl.playActionAnimation(mapCtrl.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00206_A_dialog3);
					fadeOut(false);
					break;
				case 4:
					// TORRI uses standWaiting on this step, while the other steps use standFacing
					// toward the same direction.
					TORRI.standWaiting(TORRI.getTalkFacing());
					mapCtrl.setFacing(mapCtrl.facing, true);
					appendText(ActorType.TORRI, R.string.event_s03_q00206_A_dialog4);
					fadeOut(false);
					break;
				case 5:
					TORRI.standFacing(TORRI.getTalkFacing());
					mapCtrl.playActionAnimation(mapCtrl.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00206_A_dialog5);
					fadeOut(false);
					break;
				case 6:
					TORRI.standFacing(TORRI.getTalkFacing());
					// The bubble is shown with Integer.MAX_VALUE and no callback on TORRI's lines
					// in steps 6 and 8. It is hidden on the player's replies in steps 7 and 9, so
					// each showing has a matching hide.
					TORRI.actionBubble.showBubble(Integer.MAX_VALUE, null);
					mapCtrl.setFacing(mapCtrl.facing, true);
					appendText(ActorType.TORRI, R.string.event_s03_q00206_A_dialog6);
					fadeOut(false);
					break;
				case 7:
					TORRI.standFacing(TORRI.getTalkFacing());
					TORRI.actionBubble.setVisible(false);
					mapCtrl.playActionAnimation(mapCtrl.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00206_A_dialog7);
					fadeOut(false);
					break;
				case 8:
					TORRI.standFacing(TORRI.getTalkFacing());
					TORRI.actionBubble.showBubble(Integer.MAX_VALUE, null);
					mapCtrl.setFacing(mapCtrl.facing, true);
					appendText(ActorType.TORRI, R.string.event_s03_q00206_A_dialog8);
					fadeOut(false);
					break;
				case 9:
					TORRI.standFacing(TORRI.getTalkFacing());
					TORRI.actionBubble.setVisible(false);
					mapCtrl.playActionAnimation(mapCtrl.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00206_A_dialog9);
					// Only this last line of the exchange uses fadeOut(true); every earlier line
					// uses fadeOut(false).
					fadeOut(true);
					break;
				case 10:
					// 既定の移動順で移動する
					TORRI.walkSequenceAt(new Direction[]{Direction.LEFT, Direction.DOWN, Direction.RIGHT}, 5.0F);
					mapCtrl.setFacing(mapCtrl.facing, true);

					finishEvent();
					break;
			}
		} else {
			switch (eventStep) {
				case 1:
					TORRI.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					TORRI.standFacing(TORRI.getTalkFacing());
					mapCtrl.playActionAnimation(mapCtrl.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s03_q00206_B_dialog2);
					fadeOut(false);
					break;
				case 3:
					TORRI.standWaiting(TORRI.getTalkFacing());
					mapCtrl.setFacing(mapCtrl.facing, true);
					// 四パターンの内、一つを選んで表示
					showRandomText(ActorType.TORRI, R.string.event_s03_q00206_B_dialog3A, R.string.event_s03_q00206_B_dialog3B, R.string.event_s03_q00206_B_dialog3C, R.string.event_s03_q00206_B_dialog3D);
					fadeOut(true);
					break;
				case 4:
					// 既定の移動順で移動する
					TORRI.walkSequenceAt(new Direction[]{Direction.LEFT, Direction.DOWN, Direction.RIGHT}, 5.0F);
					finishEvent();
					break;
			}
		}
	}
}
