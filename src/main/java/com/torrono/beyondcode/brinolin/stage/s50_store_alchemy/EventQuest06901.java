/*
 * Scripts the alchemist's conversation for quest 69 as a counter-driven script: onEventRun
 * receives the current counter and an optional menu choice, each case stages actors and dialog,
 * and setCounterAndRun jumps between branches. Case 2 routes by quest state. An inactive quest
 * plays the introduction through case 11, which activates it at stage 0. Stage 0 offers a menu at
 * case 13, stage 1 retries the reward turn-in via cases 32 and 33, and later stages fall to the
 * talk branch at case 34. That branch may store another event name in pendingEvent, which
 * needsTransition then starts instead of transitioning.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest06901 extends EventAbstract {
	/**
	 * Menu labels are loaded once from resources, and case 14 identifies the choice by comparing
	 * optionSelected with these same strings, so the labels must stay distinct; if two were equal,
	 * the earlier branch would always win.
	 */
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s50_q06901_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s50_q06901_option_no);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s50_q06901_option_talk);
	/**
	 * Shared quest record at index 69 of the quest list; its active flag and stage drive the
	 * routing in case 2, and cases 11, 28 and 31 advance it.
	 */
	public final QuestStatus questStatus;
	/**
	 * Required items (A) and reward items (B) of the quest; A is listed in the case 10 dialog and
	 * passed on in case 16, and only the first entry of B is shown in case 23.
	 */
	public final InventoryItem[] questItemsA, questItemsB;
	/**
	 * Name of an event to chain into; it stays null unless case 34 finds an alchemist event.
	 */
	public String pendingEvent;

	/**
	 * Reads quest 69 and its item lists once per event instance; pendingEvent starts cleared so
	 * needsTransition behaves normally unless case 34 sets it.
	 */
	public EventQuest06901() {
		super(SceneType.STAGE);
		questStatus = EventParameter.instance.questStatusList.get(69);
		questItemsA = questStatus.getRequiredItems();
		questItemsB = questStatus.getRewardItems();
		pendingEvent = null;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// When case 34 stored a follow-up event, it is started directly and false is returned;
		// otherwise the normal transition is requested.
		if (pendingEvent != null) {
			GameContext.instance.startEvent(1, pendingEvent, null);
			return false;
		}

		return true;
	}

	@Override
	public final void onStart(final String parameters) {}

	@Override
	public final void onEventRun(final int counter, final String optionSelected) {
		// The cast requires the current stage assets to be the alchemy store's, which is where the
		// alchemist actor comes from.
		final StoreAlchemyStageAssets stageAssets = (StoreAlchemyStageAssets)GameContext.instance.stageAssets;
		final WalkingStage player = GameContext.instance.walkingStage;
		final ActorAbstract alchemist = stageAssets.alchemistActor;

		switch (counter)
		{
			case 1:
			{
				// Both branches hand the same callback to the alchemist, so the script resumes
				// once either the turning action or the talk start completes.
				if (player.facing == Direction.UP) {
					alchemist.triggerAction(Direction.LEFT, null, new CallbackDispatcher(5, this, null));
				} else {
					alchemist.startTalk(new CallbackDispatcher(5, this, null));
				}

				break;
			}
			case 2:
			{
				// Example routing: an inactive quest plays the intro (cases 2 to 11); stage 0 goes
				// to the menu via 12; stage 1 retries the turn-in at 32; any other stage, such as
				// 2 after the reward, goes to the plain talk at 34.
				if (!questStatus.isQuestActive()) {
					alchemist.actionBubble.setVisible(false);
					alchemist.standWaiting(alchemist.getTalkFacing());
					appendTextWithName(R.string.event_actor_unknown, R.string.event_s50_q06901_dialog2A);
					appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog2B, R.string.event_s50_q06901_dialog2C);
					fadeOut(false);
				} else if (questStatus.getQuestStage() == 0) {
					setCounterAndRun(12, null);
				} else if (questStatus.getQuestStage() == 1) {
					setCounterAndRun(32, null);
				} else {
					setCounterAndRun(34, null);
				}

				break;
			}
			case 3:
			{
				alchemist.standFacing(alchemist.getTalkFacing());
				player.statusIcon.showAnimation(Integer.MAX_VALUE, null);
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06901_dialog3);
				fadeOut(false);
				break;
			}
			case 4:
			{
				player.statusIcon.playAnimation(null);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06901_dialog4A, R.string.event_s50_q06901_dialog4B, R.string.event_s50_q06901_dialog4C);
				fadeOut(false);
				break;
			}
			case 5:
			{
				alchemist.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				alchemist.standWaiting(alchemist.facing);
				player.setFacing(player.facing, true);
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog5);
				fadeOut(false);
				break;
			}
			case 6:
			{
				alchemist.actionBubble.setVisible(false);
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog6A, R.string.event_s50_q06901_dialog6B, R.string.event_s50_q06901_dialog6C, R.string.event_s50_q06901_dialog6D);
				fadeOut(false);
				break;
			}
			case 7:
			{
				alchemist.standFacing(alchemist.facing);
				player.statusIcon.hideAnimation(Integer.MAX_VALUE, null);
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06901_dialog7);
				fadeOut(false);
				break;
			}
			case 8:
			{
				alchemist.standWaiting(alchemist.facing);
				player.statusIcon.setVisible(false);
				player.setFacing(player.facing, true);
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog8A, R.string.event_s50_q06901_dialog8B, R.string.event_s50_q06901_dialog8C);
				fadeOut(false);
				break;
			}
			case 9:
			{
				alchemist.standFacing(alchemist.facing);
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06901_dialog9);
				fadeOut(false);
				break;
			}
			case 10:
			{
				alchemist.standWaiting(alchemist.facing);
				player.setFacing(player.facing, true);
				// The required items are rendered by buildItemListText and formatted into
				// dialog10C, so the list the player sees comes from questItemsA.
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog10A, R.string.event_s50_q06901_dialog10B,
					String.format(GameHelper.getStringResource(R.string.event_s50_q06901_dialog10C), InventoryParameter.buildItemListText(questItemsA, 0, 9999)),
					R.string.event_s50_q06901_dialog10D);
				fadeOut(true);
				break;
			}
			case 11:
			{
				alchemist.standFacing(Direction.UP);
				// Activating the quest and setting stage 0 here makes case 2 send later visits to
				// the menu at case 12 instead of replaying this introduction.
				questStatus.setActive(true);
				questStatus.advanceStage(0);
				finishEvent();
				break;
			}
			case 12:
			{
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog12);
				fadeOut(false);
				break;
			}
			case 13:
			{
				alchemist.standFacing(alchemist.getTalkFacing());

				// The "yes" option is only offered while the required items are held.
				if (questStatus.hasRequiredItems()) {
					positionMessageBox(optionYes, optionTalk, optionNo);
				} else {
					positionMessageBox(optionTalk, optionNo);
				}

				break;
			}
			case 14:
			{
				// If optionSelected matches none of the three labels, nothing is scheduled and the
				// script does not move on.
				if (optionSelected.equals(optionYes)) {
					alchemist.actionBubble.setBubbleFrame(Integer.MAX_VALUE);
					alchemist.standWaiting(alchemist.getTalkFacing());
					appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog14);
					fadeOut(true);
				} else if (optionSelected.equals(optionTalk)) {
					setCounterAndRun(34, null);
				} else if (optionSelected.equals(optionNo)) {
					setCounterAndRun(36, null);
				}

				break;
			}
			case 15:
			{
				EffectHelper.showAndRefreshFacing(alchemist.actionBubble, false, alchemist);
				player.recoil(player.facing, 20.0f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 16:
			{
				player.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				// The first turn-in attempt runs before the required items go to
				// giveItemsSequentially, whose callback resumes the script when it is done.
				questStatus.tryTurnInItems(true, false);
				giveItemsSequentially(questItemsA, 0, true, new CallbackDispatcher(5, this, null));
				break;
			}
			case 17:
			{
				player.statusIcon.setVisible(false);
				player.lunge(player.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 18:
			{
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog18);
				fadeOut(true);
				break;
			}
			case 19:
			{
				alchemist.actionBubble.startAnimation(Integer.MAX_VALUE, null);
				alchemist.standWaiting(Direction.UP);
				bounceEffect(new CallbackDispatcher(5, this, null));
				break;
			}
			case 20:
			{
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 21:
			{
				EffectHelper.showAndRefreshActor(alchemist.actionBubble, false, alchemist);
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog21A, R.string.event_s50_q06901_dialog21B);
				fadeOut(true);
				break;
			}
			case 22:
			{
				alchemist.standFacing(alchemist.getTalkFacing());

				// This second turn-in can fail. On success, the alchemist steps forward and cases
				// 23 to 28 hand over the reward and set stage 2. On failure, cases 29 to 31 set
				// stage 1, so a later visit retries here through cases 32 and 33.
				if (questStatus.tryTurnInItems(false, true)) {
					alchemist.advanceToward(alchemist.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
				} else {
					setCounterAndRun(29, null);
				}

				break;
			}
			case 23:
			{
				player.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				showItemObtained(GameHelper.getStringResource(R.string.event_s50_q06901_item), questItemsB[0], new CallbackDispatcher(5, this, null));
				break;
			}
			case 24:
			{
				alchemist.retreatFrom(alchemist.getTalkFacing().getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				player.statusIcon.setVisible(false);
				break;
			}
			case 25:
			{
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog25A, R.string.event_s50_q06901_dialog25B, R.string.event_s50_q06901_dialog25C, R.string.event_s50_q06901_dialog25D);
				fadeOut(false);
				break;
			}
			case 26:
			{
				alchemist.standFacing(alchemist.getTalkFacing());
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s50_q06901_dialog26);
				fadeOut(false);
				break;
			}
			case 27:
			{
				alchemist.actionBubble.setBubbleFrame(Integer.MAX_VALUE);
				alchemist.standWaiting(alchemist.getTalkFacing());
				player.setFacing(player.facing, true);
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog27);
				fadeOut(true);
				break;
			}
			case 28:
			{
				alchemist.actionBubble.setVisible(false);
				alchemist.standFacing(Direction.UP);
				// Stage 2 sends later visits to the talk branch at case 34.
				questStatus.advanceStage(2);
				finishEvent();
				break;
			}
			case 29:
			{
				alchemist.actionBubble.playAnimation(new CallbackDispatcher(5, this, null));
				break;
			}
			case 30:
			{
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog30A, R.string.event_s50_q06901_dialog30B);
				fadeOut(true);
				break;
			}
			case 31:
			{
				alchemist.standFacing(Direction.UP);
				questStatus.advanceStage(1);
				finishEvent();
				break;
			}
			case 32:
			{
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog32);
				fadeOut(true);
				break;
			}
			case 33:
			{
				// Jumps back to the reward turn-in check, giving stage 1 another attempt.
				setCounterAndRun(22, null);
				break;
			}
			case 34:
			{
				// A non-null name ends this event so that needsTransition can start the named
				// event; null plays the fallback line dialog34 instead.
				pendingEvent = StoreAlchemyStageAssets.getAlchemistEventName(alchemist);

				if (pendingEvent != null) {
					finishEvent();
				} else {
					alchemist.standWaiting(alchemist.getTalkFacing());
					appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog34);
					fadeOut(true);
				}

				break;
			}
			case 35:
			{
				alchemist.standFacing(Direction.UP);
				finishEvent();
				break;
			}
			case 36:
			{
				// Declining ends the conversation without changing quest state.
				alchemist.standWaiting(alchemist.getTalkFacing());
				appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_q06901_dialog36);
				fadeOut(true);
				break;
			}
			case 37:
			{
				alchemist.standFacing(Direction.UP);
				finishEvent();
				break;
			}
		}
	}
}
