/*
 * Runs the Quest002 talk with a male resident, driven by the stored counter
 * QUEST002_ManActor04Counter. Step 2 reads the counter and does one of three things: plays the
 * first meeting, leads to the yes/no question in step 3, or jumps to step 4 or 5. Each yes in step
 * 4 raises the counter and shows one numbered info line. From step 5, a counter of at least 4
 * leads to the origin portal hand-over in steps 6 to 8, or to step 9 if the item is already held.
 * Step 10 closes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.battle.effect.EffectHelper;

import app.event.TownStageSetup;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import pier.events.DelayedAction;

// 男（住民）Quest002
public class EventQuest00205 extends EventAbstract {
	/**
	 * These strings are resolved once at class load. The same values label the choices in step 3,
	 * are compared with eventParam in step 4, and answerYes is also passed in directly by step 2.
	 */
	public static final String answerYes = GameHelper.getStringResource(R.string.event_s03_q00205_answer_yes);
	public static final String answerNo = GameHelper.getStringResource(R.string.event_s03_q00205_answer_no);
	/**
	 * A template for one item. hasItem checks against it, and step 7 adds a new InventoryItem
	 * built from it.
	 */
	public static final InventoryItem originPortalItem = new InventoryItem(InventoryType.ITEM_BK_OriginPortal, 1);

	public EventQuest00205() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String eventParam) {
	}

	@Override
	public final void onEventRun(int eventStep, String eventParam) {
		// アクター
		final Integer ACTOR = R.string.event_s03_q00205_actor;
		final TownStageSetup STAGE_SETUP = (TownStageSetup) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract MAN04 = STAGE_SETUP.man04;

		// マップ
		GridWalker mapCtrl = GameContext.instance.walkingStage;

		// プレイヤーに話しかけられたあとにクエストに関連した内容で話し始める
		InventoryParameter inventory;
		switch(eventStep) {
			case 1:
				MAN04.pauseWander();
				MAN04.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				MAN04.standWaiting(MAN04.getTalkFacing());
				// Integer.MIN_VALUE means the counter was never set. The intro is shown and the
				// counter becomes -1, so the first later yes raises it to 0.
				if(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() == Integer.MIN_VALUE) {
					appendText(R.string.event_actor_unknown, R.string.event_s03_q00205_dialog2A);
					appendText(ACTOR, R.string.event_s03_q00205_dialog2B);
					QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.setValue(-1);
					fadeOut(false);
				} else {
					// カウンタが4まで進むと特殊
					if(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() == 4) {
						setCounterAndRun(5, null);
					} else {
						// Values above 4, including the Integer.MAX_VALUE reward marker, skip the
						// question and enter step 4 as if yes was chosen, which then shows a
						// random info line.
						if(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() > 4) {
							setCounterAndRun(4, answerYes); // 次のコマンドでanswerYesテキストを適用させる
						} else {
							// Counters below 4, other than the unset value, show this line ahead
							// of the yes/no choice.
							appendText(ACTOR, R.string.event_s03_q00205_dialog2C);
							fadeOut(false);
						}
					}
				}
				break;
			case 3:
				MAN04.standFacing(MAN04.getTalkFacing());
				positionMessageBox(answerYes, answerNo);
				break;
			case 4:
				if(QuestHelper.isAnswer(MAN04, eventParam, answerYes)) {
					// カウンタを進める
					if(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() != Integer.MAX_VALUE) {
						QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.setValue(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() + 1);
					}

					// 回数に応じた情報
					int infoNumber = QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue();
					// Counters 0 to 6 map to info1 to info7 in order. For example, a counter of 3
					// becomes 4 and shows info5. Larger values, including Integer.MAX_VALUE, pick
					// a case with CommonUtils.randomInt(0, 6).
					if(infoNumber > 6) {
						infoNumber = CommonUtils.randomInt(0, 6);
					}

					switch (infoNumber) {
						case 0:
							appendText(ACTOR, R.string.event_s03_q00205_info1A, R.string.event_s03_q00205_info1B, R.string.event_s03_q00205_info1C);
							break;
						case 1:
							appendText(ACTOR, R.string.event_s03_q00205_info2A, R.string.event_s03_q00205_info2B);
							break;
						case 2:
							appendText(ACTOR, R.string.event_s03_q00205_info3A, R.string.event_s03_q00205_info3B, R.string.event_s03_q00205_info3C);
							break;
						case 3:
							appendText(ACTOR, R.string.event_s03_q00205_info4A, R.string.event_s03_q00205_info4B, R.string.event_s03_q00205_info4C);
							break;
						case 4:
							appendText(ACTOR, R.string.event_s03_q00205_info5A, R.string.event_s03_q00205_info5B);
							break;
						case 5:
							appendText(ACTOR, R.string.event_s03_q00205_info6A, R.string.event_s03_q00205_info6B, R.string.event_s03_q00205_info6C);
							break;
						case 6:
							appendText(ACTOR, R.string.event_s03_q00205_info7A, R.string.event_s03_q00205_info7B);
							break;
					}
				} else if(eventParam.equals(answerNo)) {
					appendText(ACTOR, R.string.event_s03_q00205_dialog3);
				}
				fadeOut(true);
				break;
			case 5:
				// Only a counter of 4 or more that is not yet the reward marker reaches the
				// hand-over. Any other value jumps to step 10.
				if(QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() >= 4 && QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.getValue() != Integer.MAX_VALUE) {
					appendText(ACTOR, R.string.event_s03_q00205_dialog5A, R.string.event_s03_q00205_dialog5B);
					fadeOut(true);
				} else {
					setCounterAndRun(10, null);
				}
				break;
			case 6:
				inventory = InventoryParameter.instance;
				// The item is only passed on if the player does not hold one yet; otherwise the event
				// jumps to step 9.
				if (!inventory.hasItem(originPortalItem)) {
					MAN04.advanceToward(MAN04.getTalkFacing(), 10.0F, new CallbackDispatcher(5, this, null));
				} else {
					setCounterAndRun(9, null);
				}
				break;
			case 7:
				MAN04.standFacing(MAN04.getTalkFacing());
				mapCtrl.statusIcon.showIcon(Integer.MAX_VALUE, null);
				// Marking the counter before the item is added records the hand-over. After this,
				// step 5 skips the reward and later talks get random info.
				QuestFlagManager.QuestFlagIntegerType.QUEST002_ManActor04Counter.setValue(Integer.MAX_VALUE);

				inventory = InventoryParameter.instance;
				InventoryItem newItem = new InventoryItem(originPortalItem);
				inventory.addToInventory(newItem);
				showItemObtained(null, originPortalItem, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				// He backs off 10.0F in the direction EffectHelper.getDirection gives relative to
				// the status icon shown in step 7. A DelayedAction on this event is attached to
				// the move.
				MAN04.retreatFrom(EffectHelper.getDirection(mapCtrl.statusIcon, false, MAN04), 10.0F, new DelayedAction(this, 10, 6));
				break;
			case 9:
				appendText(ACTOR, R.string.event_s03_q00205_dialog9);
				fadeOut(true);
				break;
			case 10:
				// Hides the status icon shown in step 7. Every route reaches this step, whether or
				// not the icon was ever shown.
				mapCtrl.statusIcon.setVisible(false);

				MAN04.standFacing(MAN04.getTalkFacing());
				MAN04.resumeWander(true);
				finishEvent();
				break;
		}
	}
}
