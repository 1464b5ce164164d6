/*
 * Runs the quest 96 beach scene as a chain of numbered steps. onEventRun gets a counter and a text
 * value and carries out the step for that counter, and some steps call setCounterAndRun to jump
 * elsewhere. Step 2 picks a path from the time slot and the states of quests 3 and 96. Later steps
 * take the items quest 96 requires and raise its stage one at a time; at stage 3 they unlock a
 * doll and finish the quest. Sounds and the sob area come from the PersistentBeachQuest096 asset
 * that the stage holds.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import galrorel.GalroRelQuestStage;
import billing.MultiCallback;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.event.GameUtils;
import app.text.GameHelper;

public class EventQuest09601 extends EventAbstract
{
	/**
	 * Step 20 offers these two labels, and step 21 compares textReturn with them by equals, so a
	 * returned label must match one of them exactly.
	 */
	public static final String OPTION_YES = GameHelper.getStringResource(R.string.event_s42_q09601_option_yes);
	public static final String OPTION_NO = GameHelper.getStringResource(R.string.event_s42_q09601_option_no);
	
	/**
	 * Field initializers run once, when the event object is built, so a time slot change during
	 * the event is not seen by the step 2 tests.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
	public final QuestStatus questStatus3 = EventParameter.instance.questStatusList.get(3);
	public final QuestStatus questStatus96 = EventParameter.instance.questStatusList.get(96);
	/**
	 * Filled from quest 96's getRequiredItems. Steps 14, 16 and 19 read only element 0, while step
	 * 23 passes the whole array on.
	 */
	public final InventoryItem[] rewardItems = this.questStatus96.getRequiredItems();
	/**
	 * Saved at step 5 so that steps 7, 9 and 11 can turn the actor back after the walk of step 6.
	 */
	public Direction facing;
	
	public EventQuest09601()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String argument)
	{
	}

	@Override
	public final void onEventRun(final int counter, final String textReturn)
	{
		final Integer actorName = R.string.event_s42_q09601_actor;
		final WalkingStage actor = GameContext.instance.walkingStage;
		// Looked up by class name on every step and cast without a check, so the stage must hold a
		// PersistentBeachQuest096 for the steps that use asset.
		final PersistentBeachQuest096 asset = (PersistentBeachQuest096)GameContext.instance.stageAssets.findPersistentAsset(PersistentBeachQuest096.class.getName());
		
		switch(counter)
		{
		case 1:
			// The hotspot argument says which stage started the event: "beach" uses the persistent
			// asset's sprite, "galrorel" uses the sand castle of the beach town stage. Any other
			// value sets no callback, so the event does not go on.
			if(textReturn.equals("beach"))
			{
				asset.beachSprite.setCallback(new CallbackDispatcher(5, this, null));
			}
			else if(textReturn.equals("galrorel"))
			{
				((GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer).sandCastle.setCallback(new CallbackDispatcher(5, this, null));
			}
			break;
		case 2:
			// Example: at night, with quest 3 at stage 10 and not completed and quest 96
			// untouched, this test fails on quest 3. The next two tests fail because quest 96 is
			// neither active nor completed, and so is the fourth, so the final branch shows one of
			// dialog2B to 2D.
			if(this.timeSlot == TimeSlot.NIGHT && (this.questStatus3.isQuestCompleted() || this.questStatus3.getQuestStage() >= 11) && !this.questStatus96.isQuestCompleted() && !this.questStatus96.isQuestActive())
			{
				this.setCounterAndRun(4, null);
			}
			else if(this.timeSlot == TimeSlot.NIGHT && this.questStatus96.isQuestActive())
			{
				this.setCounterAndRun(13, null);
			}
			else if(this.timeSlot == TimeSlot.NIGHT && this.questStatus96.isQuestCompleted())
			{
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog2E);
				this.fadeOut(true);
			}
			else if(this.questStatus96.isQuestActive())
			{
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog2A);
				this.fadeOut(true);
			}
			else
			{
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog2B, R.string.event_s42_q09601_dialog2C, R.string.event_s42_q09601_dialog2D);
				this.fadeOut(true);
			}
			break;
		case 3:
			this.finishEvent();
			break;
		case 4:
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog4);
			this.fadeOut(true);
			break;
		case 5:
			this.facing = actor.facing;
			asset.sobSound.play();
			actor.statusIcon.showIcon(new CallbackDispatcher(5, this, null));
			break;
		case 6:
			actor.statusIcon.setPaused(Integer.MAX_VALUE, null);
			// The four-direction walk runs while step 6's text is shown; step 7 then restores the
			// facing saved at step 5.
			actor.walkSequence(new Direction[] { Direction.UP, Direction.LEFT, Direction.DOWN, Direction.RIGHT });
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog6A, R.string.event_s42_q09601_dialog6B);
			this.fadeOut(false);
			break;
		case 7:
			actor.setFacing(this.facing, true);
			this.appendText(actorName, R.string.event_s42_q09601_dialog7A, R.string.event_s42_q09601_dialog7B);
			this.fadeOut(false);
			break;
		case 8:
			actor.playActionAnimation(actor.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog8);
			this.fadeOut(false);
			break;
		case 9:
			asset.sobSound.handleCompletion();
			actor.statusIcon.setVisible(false);
			actor.setFacing(this.facing, true);
			this.appendText(actorName, R.string.event_s42_q09601_dialog9A, R.string.event_s42_q09601_dialog9B, R.string.event_s42_q09601_dialog9C);
			this.fadeOut(false);
			break;
		case 10:
			actor.playActionAnimation(actor.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog10);
			this.fadeOut(false);
			break;
		case 11:
			actor.statusIcon.setVisible(false);
			actor.setFacing(this.facing, true);
			this.appendText(actorName, R.string.event_s42_q09601_dialog11);
			this.fadeOut(true);
			break;
		case 12:
			// Starting the quest sets it active at stage 0 and adds the same sob sound and area
			// that onAttach adds when the stage loads at night with quest 96 active.
			this.questStatus96.setActive(true);
			this.questStatus96.advanceStage(0);
			asset.sobSound.play();
			asset.addSobEffect();
			this.finishEvent();
			break;
		case 13:
			this.showRandomText(actorName, R.string.event_s42_q09601_dialog13A, R.string.event_s42_q09601_dialog13B, R.string.event_s42_q09601_dialog13C);
			this.fadeOut(false);
			break;
		case 14:
			asset.sobSound.handleCompletion();
			final InventoryParameter inventory = InventoryParameter.instance;
			// amount is the number held of the first required item. Example with a required amount
			// of 5: holding 0 shows dialog14, holding 3 jumps to step 16, and holding 5 or more
			// jumps to step 19 and the hand-over offer.
			final int amount = GameUtils.getInventoryParameterValue(this.rewardItems[0], inventory, Integer.MIN_VALUE, Integer.MIN_VALUE);
			if(amount <= 0)
			{
				actor.statusIcon.setPaused(Integer.MAX_VALUE, null);
				actor.playActionAnimation(actor.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog14);
				this.fadeOut(true);
				break;
			}
			else if(amount < this.rewardItems[0].getAmount())
			{
				this.setCounterAndRun(16, null);
				break;
			}
			else
			{
				this.setCounterAndRun(19, null);
				break;
			}
		case 15:
			actor.statusIcon.setVisible(false);
			actor.setFacing(actor.facing, true);
			asset.sobSound.play();
			this.finishEvent();
			break;
		case 16:
			this.appendText(actorName, String.format(GameHelper.getStringResource(R.string.event_s42_q09601_dialog16A), this.rewardItems[0].getItemName(true)), R.string.event_s42_q09601_dialog16B);
			this.fadeOut(false);
			break;
		case 17:
			actor.playActionAnimation(actor.facing);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog17);
			this.fadeOut(true);
			break;
		case 18:
			actor.setFacing(actor.facing, true);
			asset.sobSound.play();
			this.finishEvent();
			break;
		case 19:
			this.appendText(actorName, String.format(GameHelper.getStringResource(R.string.event_s42_q09601_dialog19), this.rewardItems[0].getItemName(true)));
			this.fadeOut(false);
			break;
		case 20:
			this.positionMessageBox(OPTION_YES, OPTION_NO);
			break;
		case 21:
			// Any text other than the two labels makes this step do nothing.
			if(textReturn.equals(OPTION_YES))
			{
				this.appendText(actorName, R.string.event_s42_q09601_dialog21);
				this.fadeOut(true);
			}
			else if(textReturn.equals(OPTION_NO))
			{
				// Declining jumps to step 34, which plays the sob sound and speaks; step 35 then
				// ends the event.
				this.setCounterAndRun(34, null);
			}
			break;
		case 22:
			actor.lunge(actor.facing, 10f, new CallbackDispatcher(5, this, null));
			break;
		case 23:
			actor.statusIcon.playIconAnimation(Integer.MAX_VALUE, null);
			actor.playSpecialAnimation(Integer.MAX_VALUE, null);
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
			// Items are turned in on quest 96 before giveItemsSequentially starts at index 0. Step
			// 24 stops the ITEM_TAKE effect started here and recoils the actor by the same 10f as
			// the lunge, in the opposite direction.
			this.questStatus96.tryTurnInItems(true, false);
			giveItemsSequentially(this.rewardItems, 0, true, new CallbackDispatcher(5, this, null));
			break;
		case 24:
			actor.statusIcon.setVisible(false);
			actor.recoil(actor.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).stop();
			break;
		case 25:
		{
			switch(this.questStatus96.getQuestStage())
			{
			case 0:
				this.appendText(actorName, R.string.event_s42_q09601_dialog25A, R.string.event_s42_q09601_dialog25B, R.string.event_s42_q09601_dialog25C);
				break;
			case 1:
				this.appendText(actorName, R.string.event_s42_q09601_dialog25D, R.string.event_s42_q09601_dialog25E, R.string.event_s42_q09601_dialog25F);
				break;
			case 2:
				this.appendText(actorName, R.string.event_s42_q09601_dialog25G, R.string.event_s42_q09601_dialog25H, R.string.event_s42_q09601_dialog25I);
				break;
			case 3:
				this.appendText(actorName, R.string.event_s42_q09601_dialog25J, R.string.event_s42_q09601_dialog25K, R.string.event_s42_q09601_dialog25L);
				break;
			default:
				break;
			}
			this.fadeOut(false);
			break;
		}
		case 26:
			// Below stage 3, the talk goes on through steps 27 and 28, which raise the stage by
			// one. At stage 3 it jumps to step 29 for the final hand-over.
			if(this.questStatus96.getQuestStage() < 3)
			{
				actor.playActionAnimation(actor.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q09601_dialog26);
				this.fadeOut(false);
			}
			else
			{
				this.setCounterAndRun(29, null);
			}
			break;
		case 27:
			actor.setFacing(actor.facing, true);
			this.appendText(actorName, R.string.event_s42_q09601_dialog27);
			this.fadeOut(true);
			break;
		case 28:
			asset.sobSound.play();
			// With no default case, stage 3 or above is left unchanged. Example: stage 1 becomes
			// 2, and the next visit then speaks 25G to I.
			switch(this.questStatus96.getQuestStage())
			{
			case 0:
				this.questStatus96.advanceStage(1);
				break;
			case 1:
				this.questStatus96.advanceStage(2);
				break;
			case 2:
				this.questStatus96.advanceStage(3);
				break;
			}
			this.finishEvent();
			break;
		case 29:
			this.setTextBoxVisible(false);
			actor.lunge(actor.facing, 10f, new CallbackDispatcher(5, this, null));
			break;
		case 30:
			actor.statusIcon.playIconAnimation(Integer.MAX_VALUE, null);
			actor.playSpecialAnimation(Integer.MAX_VALUE, null);
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
			this.questStatus96.tryTurnInItems(true, false);
			// Unlike step 23, the final hand-over unlocks THE_PRIESTESS and shows one
			// ITEM_DL_Priestess instead of giving the reward items.
			DollParameter.instance.unlockDoll(DollType.THE_PRIESTESS, true);
			this.showItemObtained(null, new InventoryItem(InventoryType.ITEM_DL_Priestess, 1), new CallbackDispatcher(5, this, null));
			break;
		case 31:
			actor.statusIcon.setVisible(false);
			actor.recoil(actor.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
			CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).stop();
			break;
		case 32:
			this.bounceEffect(new MultiCallback(18, this, asset));
			break;
		case 33:
			this.questStatus96.advanceStage(4);
			this.questStatus96.finish(true);
			this.finishEvent();
			break;
		case 34:
			asset.sobSound.play();
			this.showRandomText(actorName, R.string.event_s42_q09601_dialog34A, R.string.event_s42_q09601_dialog34B, R.string.event_s42_q09601_dialog34C);
			this.fadeOut(true);
			break;
		case 35:
			this.finishEvent();
			break;
		}
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
