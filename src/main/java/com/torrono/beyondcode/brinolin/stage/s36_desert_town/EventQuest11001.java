/*
 * Runs the step-by-step conversation with the desert soldier of quest 110, picking one of three
 * flows from the quest's status: not yet active (a first meeting at stage 0, otherwise a shorter
 * repeat of the offer), active (turn in the required item, unlock stand types and a patron, then
 * finish), and completed (sell every banner item held for gold). onEventRun is called once per
 * eventStep. fadeOut, callback dispatchers and positionMessageBox answers move the event on to the
 * next step, and setCounterAndRun jumps to a later step. The player's answer to the offer is only
 * stored in rewardPending; needsTransition turns it into quest activation and advances the quest
 * stage. The soldier actor comes from PersistentZalnoBexQuest110.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.dialog.QuestHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Locale;

public class EventQuest11001 extends EventAbstract {
	/**
	 * These labels are resolved once, when the class loads, and are compared later with strEntry,
	 * so strEntry has to carry the same localized text.
	 */
	public final static String answerYes = GameHelper.getStringResource(R.string.event_s36_q11001_answer_yes);
	public final static String answerNo = GameHelper.getStringResource(R.string.event_s36_q11001_answer_no);
	public final static String answerFinish = GameHelper.getStringResource(R.string.event_s36_q11001_answer_finish);
	public final static String answerWait = GameHelper.getStringResource(R.string.event_s36_q11001_answer_wait);
	public final static String answerTradeYes = GameHelper.getStringResource(R.string.event_s36_q11001_answer_trade_yes);
	public final static String answerTradeNo = GameHelper.getStringResource(R.string.event_s36_q11001_answer_trade_no);
	public final static InventoryType bannerItem = InventoryType.ITEM_IN_GoblinBanner;

	/**
	 * Entry 110 of the shared quest list, taken once in the constructor; all three branches of
	 * onEventRun read and change it.
	 */
	public final QuestStatus questStatus;
	/**
	 * Set only when the player accepts the offer; needsTransition reads it to decide whether to
	 * activate the quest.
	 */
	public boolean rewardPending = false;
	/**
	 * Stays MIN_VALUE until step 2 of the completed-quest branch counts the banners; totalPrice is
	 * derived from it in the same step.
	 */
	public int bannerQuantity = Integer.MIN_VALUE;
	public int totalPrice;

	public EventQuest11001() {
		super(SceneType.STAGE); //Call the constructor for the parent

		this.questStatus = EventParameter.instance.questStatusList.get(110);
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// Only an accepted offer activates the quest; a refusal leaves it inactive, so the next
		// talk stays in the not-yet-active branch.
		if (rewardPending) {
			questStatus.setActive(true);
		}

		// Runs on every call, in every branch; once the stage leaves 0, the not-yet-active path
		// uses the repeat-offer steps instead of the first meeting.
		questStatus.advanceStage(1);

		return true;
	}

	@Override
	public final void onStart(final String strParameter) {}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final void onEventRun(int eventStep, String strEntry) {
		final GameContext context = GameContext.instance;
		final WalkingStage scene = context.walkingStage;
		final Integer actor1 = R.string.event_s36_q11001_actor1, actor2 = R.string.event_s36_q11001_actor2, actor3 = R.string.event_s36_q11001_actor3;

		// The cast assumes the persistent asset registered under PersistentZalnoBexQuest110's
		// class name is present, and that its soldier is still attached.
		final ActorAbstract mySelf = ((PersistentZalnoBexQuest110) context.stageAssets.findPersistentAsset(PersistentZalnoBexQuest110.class.getName())).soldier;

		// Not active and not completed is the state before the offer has been accepted, whether
		// this is the first talk or a repeat after a refusal.
		if (!questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {            //BEFORE TALKING TO DESERT SOLDIER
			if (questStatus.getQuestStage() == 0) {
				switch (eventStep) {
					case 1:
						mySelf.pauseWander();
						mySelf.startTalk(new CallbackDispatcher(5, this, null));
						return;
					case 2:
						EffectHelper.setDirectionAndRefresh(scene.facing, mySelf, scene);
						appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_A_dialog2);
						fadeOut(false);
						return;
					case 3:
						scene.statusIcon.showEmote(Integer.MAX_VALUE, null);
						// The player backs off 20 units here, and step 4 steps forward by the same
						// 20, so the player ends where the talk started.
						scene.backStep(scene.facing.getOpposite(), 20f, null);
						mySelf.actionBubble.playEmote(Integer.MAX_VALUE, null);
						appendText(actor1, R.string.event_s36_q11001_A_dialog3);
						fadeOutFlagged(false);
						return;
					case 4:
						scene.statusIcon.setVisible(false);
						scene.forwardStep(scene.facing, 20f, null);
						mySelf.actionBubble.setVisible(false);

						mySelf.standWaiting(mySelf.getTalkFacing());

						appendText(actor1, R.string.event_s36_q11001_A_dialog4A);
						appendText(actor2, R.string.event_s36_q11001_A_dialog4B);
						fadeOut(false);
						return;
					case 5:
						EffectHelper.setDirectionAndRefresh(scene.facing, mySelf, scene);
						appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_A_dialog5);
						fadeOut(false);
						return;
					case 6:
						appendText(actor2, GameUtils.moveAndFaceActor(scene, scene.facing, true, mySelf, R.string.event_s36_q11001_A_dialog6));
						fadeOut(false);
						return;
					case 7:
						EffectHelper.setDirectionAndRefresh(scene.facing, mySelf, scene);
						appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_A_dialog7);
						fadeOut(false);
						return;
					case 8:
						appendText(actor2, GameUtils.moveAndFaceActor(scene, scene.facing, true, mySelf, R.string.event_s36_q11001_A_dialog8A), R.string.event_s36_q11001_A_dialog8B);
						fadeOut(false);
						return;
					case 9:
						EffectHelper.setDirectionAndRefresh(scene.facing, mySelf, scene);
						appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_A_dialog9);
						fadeOut(false);
						return;
					case 10:
						scene.setFacing(scene.facing, true);

						mySelf.standWaiting(mySelf.getTalkFacing());

						// The %s in the resource is filled with the name of the first required
						// item, using getItemName(false).
						appendText(actor2, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_A_dialog10A), this.questStatus.getRequiredItems()[0].getItemName(false)), R.string.event_s36_q11001_A_dialog10B);

						fadeOut(false);
						return;
					case 11:
						scene.setFacing(scene.facing, true);
						EffectHelper.showAndRefreshActor(scene.statusIcon, false, mySelf);

						appendText(ActorType.TRIBES_WARRIOR, R.string.event_s36_q11001_A_dialog11);
						fadeOut(false);
						return;
					case 12:
						mySelf.standFacing(mySelf.getTalkFacing());
						// The player's choice comes back as strEntry in step 13.
						positionMessageBox(answerYes, answerNo);
						return;
					case 13:
						// Any entry that doesn't match answerYes counts as a refusal, and only
						// acceptance sets rewardPending.
						if (QuestHelper.matchesAnswer(mySelf, strEntry, answerYes)) {
							rewardPending = true;
							appendText(actor2, R.string.event_s36_q11001_A_dialog12A);
						} else {
							appendText(actor2, R.string.event_s36_q11001_A_dialog12B);
						}

						fadeOut(true);
						return;
					case 14:
						mySelf.standFacing(mySelf.getTalkFacing());
						mySelf.resumeWander(true);

						finishEvent();
						return;
				}
			} else {
				// Repeat offer after a refusal: a short greeting, the same yes/no prompt in step 3
				// and the answer handled in step 4.
				switch (eventStep) {
					case 1:
						mySelf.pauseWander();
						mySelf.startTalk(new CallbackDispatcher(5, this, null));
						return;
					case 2:
						mySelf.standWaiting(mySelf.getTalkFacing());
						mySelf.actionBubble.stopEmote();

						appendText(actor2, R.string.event_s36_q11001_B_dialog2A, R.string.event_s36_q11001_B_dialog2B);
						fadeOut(false);
						return;
					case 3:
						EffectHelper.showAndRefreshFacing(mySelf.actionBubble, false, mySelf);
						positionMessageBox(answerYes, answerNo);
						return;
					case 4:
						if (QuestHelper.matchesAnswer(mySelf, strEntry, answerYes)) {
							rewardPending = true;
							appendText(actor2, R.string.event_s36_q11001_B_dialog4A);
						} else {
							appendText(actor2, R.string.event_s36_q11001_B_dialog4B);
						}

						fadeOut(true);
						return;
					case 5:
						mySelf.standFacing(mySelf.getTalkFacing());
						mySelf.resumeWander(true);

						finishEvent();
						return;
				}
			}

		}  //END BEFORE TALKING TO DESERT SOLDIER
		else if (questStatus.isQuestActive() && !questStatus.isQuestCompleted()) { 	//QUEST 110 IN PROGRESS
			switch (eventStep) {
				case 1:
					mySelf.pauseWander();
					mySelf.startTalk(new CallbackDispatcher(5, this, null));
					return;
				case 2:
					mySelf.standWaiting(mySelf.getTalkFacing());

					appendText(actor2, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_C_dialog1), questStatus.getRequiredItems()[0].getItemName(true)));

					fadeOut(false);
					return;
				case 3:
					mySelf.standFacing(mySelf.getTalkFacing());
					// Without the required items the prompt is skipped and control jumps to step
					// 16, which closes the talk through steps 16 to 18.
					if(questStatus.hasRequiredItems()) {
						positionMessageBox(answerFinish, answerWait);
						return;
					}

					setCounterAndRun(16, null);
					return;
				case 4:
					// Only an exact match with answerFinish turns the items in; answerWait or any
					// other text jumps to the step 16 exit.
					if (strEntry.equals(answerFinish)) {
						// The quest is marked as waiting for its reward before the walk and
						// hand-over steps run.
						questStatus.markWaitingReward();
						scene.standTalking(scene.facing);

						appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_C_dialog4);
						fadeOut(true);
						return;
					} else {
						setCounterAndRun(16, null);
						return;
					}
				case 5:
					// The player steps 20 units toward the soldier, and step 7 steps back by the
					// same distance.
					scene.forwardStep(scene.facing, 20f, new CallbackDispatcher(5, this, null));
					return;
				case 6:
					scene.setFacing(scene.facing, true);
					scene.statusIcon.showItemEmote(Integer.MAX_VALUE, null);

					//Turn in the required items
					questStatus.tryTurnInItems(true, false);
					giveItem(questStatus.getRequiredItems()[0], true);

					return;
				case 7:
					scene.statusIcon.setVisible(false);
					scene.backStep(scene.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
					return;
				case 8:
					EffectHelper.showAndRefreshActor(scene.statusIcon, false, mySelf);
					mySelf.actionBubble.playEmote(Integer.MAX_VALUE, null);

					appendText(actor3, R.string.event_s36_q11001_C_dialog8A, R.string.event_s36_q11001_C_dialog8B);
					fadeOut(true);
					return;
				case 9:
					mySelf.actionBubble.setVisible(false);
					mySelf.advanceToward(mySelf.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
					return;
				case 10:
					scene.statusIcon.showItemEmote(Integer.MAX_VALUE, null);

					// The stand types are unlocked before the notice is shown, so they are already
					// granted while the player sees it.
					EventParameter.unlockStandTypes(questStatus.getStandTypes());
					showDecorUnlocked(questStatus.getStandTypes(), 0, new CallbackDispatcher(5, this, null));
					return;
				case 11:
					// This flag is set before the new-patron notice, in the same step.
					EventParameter.instance.isDesertSoldierTypesAvailable = true;

					showNewPatrons(new Integer[]{R.string.add_actor_patron_desert_soldier}, new ActorPatronType[]{ActorPatronType.DESERT_SOLDIER}, 0, new CallbackDispatcher(5, this, null));
					return;
				case 12:
					mySelf.retreatFrom(EffectHelper.setVisibleAndGetOpposite(scene.statusIcon, false, mySelf), 20f, new CallbackDispatcher(5, this, null));
					return;
				case 13:
					scene.standTalking(scene.facing);

					appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_C_dialog13);
					fadeOut(false);
					return;
				case 14:
					scene.setFacing(scene.facing, true);
					mySelf.standWaiting(mySelf.getTalkFacing());

					appendText(actor3, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_C_dialog14), questStatus.getRequiredItems()[0].getItemName(true)));

					fadeOut(true);
					return;
				case 15:
					mySelf.standFacing(mySelf.getTalkFacing());
					mySelf.resumeWander(true);

					// The quest is finished only here, at the end of the sequence, and later talks
					// then use the banner-trade branch.
					questStatus.finish(true);
					finishEvent();
					return;
				// Shared exit for a player who lacks the items or picks answerWait; it ends
				// without changing the quest state.
				case 16:
					scene.standTalking(scene.facing);

					appendText(ActorType.CHAR_SELF, R.string.event_s36_q11001_C_dialog15);
					fadeOut(false);
					return;
				case 17:
					appendText(actor2, GameUtils.moveAndFaceActor(scene, scene.facing, true, mySelf, R.string.event_s36_q11001_C_dialog16));
					fadeOut(true);
					return;
				case 18:
					mySelf.standFacing(mySelf.getTalkFacing());
					mySelf.resumeWander(true);

					finishEvent();
					return;
			}
		} else {                                                                        //AFTER COMPLETED QUEST 110
			switch (eventStep) {
				case 1:
					mySelf.pauseWander();
					mySelf.startTalk(new CallbackDispatcher(5, this, null));
					return;
				case 2:
					bannerQuantity = InventoryParameter.countItems(bannerItem, Integer.MIN_VALUE, Integer.MIN_VALUE);
					// Gold price per banner times 200 times the count, rounded up; with a price of
					// 0.5 and 3 banners, ceil(0.5 × 200 × 3) = 300.
					totalPrice = (int) Math.ceil(bannerItem.getItemPrice(CurrencyType.GOLD) * 200f * bannerQuantity);

					// With no banners the trade steps are skipped, and step 13 gives a refusal
					// line followed by the exit in step 14.
					if (bannerQuantity > 0) {
						advanceEvent(null);
					} else {
						//You don't have any Goblin Banners
						setCounterAndRun(13, null);
					}

					return;
				case 3:
					mySelf.standWaiting(mySelf.getTalkFacing());

					// A disabled quest status switches the speaker to actor1; otherwise actor3
					// speaks.
					final Integer speaker = questStatus.isDisabled() ? actor1 : actor3;

					// The second line is formatted with Locale.ENGLISH and filled with the count,
					// the item name for that count and the formatted price.
					appendText(speaker, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_D_dialog3A), bannerItem.getItemName(2)),
							String.format(Locale.ENGLISH, GameHelper.getStringResource(R.string.event_s36_q11001_D_dialog3B), bannerQuantity, bannerItem.getItemName(bannerQuantity), EffectHelper.formatLong(totalPrice)));

					fadeOut(false);
					return;
				case 4:
					mySelf.standFacing(mySelf.getTalkFacing());
					positionMessageBox(answerTradeYes, answerTradeNo);
					return;
				case 5:
					if(strEntry.equals(answerTradeYes)) {
						advanceEvent(null);
						return;
					}

					// Declining skips the hand-over and the payment and goes to the closing line
					// in step 11.
					setCounterAndRun(11, null);
					return;
				case 6:
					mySelf.standWaiting(mySelf.getTalkFacing());
					appendText(questStatus.isDisabled() ? R.string.event_s36_q11001_actor1 : R.string.event_s36_q11001_actor3, R.string.event_s36_q11001_D_dialog6);
					fadeOut(true);
					return;
				case 7:
					mySelf.advanceToward(mySelf.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
					return;
				case 8:
					scene.statusIcon.showItemEmote(Integer.MAX_VALUE, null);

					// The whole counted stack is shown being handed over in one item.
					giveItem(new InventoryItem(bannerItem, bannerQuantity), true);
					return;
				case 9:
					showItemsGivenChain(new InventoryItem[]{new InventoryItem(InventoryType.GOLD, totalPrice)}, 0, new CallbackDispatcher(5, this, null));

					// The banners are removed from the sack and totalPrice is added as income in
					// the same step as the gold display, using the values fixed in step 2.
					InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, bannerItem, Integer.MIN_VALUE, bannerQuantity);
					GeneralParameter.current.addIncome(totalPrice, null);
					return;
				case 10:
					mySelf.retreatFrom(EffectHelper.setVisibleAndGetOpposite(scene.statusIcon, false, mySelf), 20f, new CallbackDispatcher(5, this, null));
					return;
				case 11:
					mySelf.standWaiting(mySelf.getTalkFacing());

					// With a disabled status actor1 speaks a single line; otherwise actor3 adds
					// the 11B follow-up line.
					if (questStatus.isDisabled()) {
						appendText(actor1, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_D_dialog11A), bannerItem.getItemName(2)));
					} else {
						appendText(actor3, String.format(GameHelper.getStringResource(R.string.event_s36_q11001_D_dialog11A), bannerItem.getItemName(2)), R.string.event_s36_q11001_D_dialog11B);
					}

					fadeOut(true);
					return;
				case 12:
					mySelf.standFacing(mySelf.getTalkFacing());
					mySelf.resumeWander(true);

					finishEvent();
					return;
				case 13:
					mySelf.standWaiting(mySelf.getTalkFacing());

					// Chooses the speaker the same way as step 3, but as an int resource id.
					final int speaker2 = questStatus.isDisabled() ? R.string.event_s36_q11001_actor1 : R.string.event_s36_q11001_actor3;

					// Passes three pairs of lines to showRandomText, all with the same speaker.
					showRandomText(
							speaker2,
							new Integer[] { R.string.event_s36_q11001_D_dialog13A, R.string.event_s36_q11001_D_dialog13B },
							new Integer[] { R.string.event_s36_q11001_D_dialog13C, R.string.event_s36_q11001_D_dialog13D },
							new Integer[] { R.string.event_s36_q11001_D_dialog13E, R.string.event_s36_q11001_D_dialog13F }
					);

					fadeOut(true);
					return;
				case 14:
					mySelf.standFacing(mySelf.getTalkFacing());
					mySelf.resumeWander(true);

					finishEvent();
					return;
			}
		}
	}
}
