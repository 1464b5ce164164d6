/*
 * Runs a numbered scene with the workshop actor gasket for the quest at index 81 of the quest
 * status list. The steps follow in number order except where setCounterAndRun jumps. The quest
 * stage decides where the scene starts, and the scene writes the stage back so that a later run
 * takes a shorter route. After an opening scene with the first required item, gasket names a price
 * in the second item and in gold. If the player has enough of both and accepts, step 37 takes
 * them, adds the fourth item and sets stage 5. Every path ends at step 99.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.stage.WalkingStage;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00303 extends EventAbstract {

	/* Constants */
	public static final InventoryItem[] questItems = EventParameter.instance.questStatusList.get(81).getRequiredItems();
	/**
	 * Step 19 compares the player's choice in pValue with this text. Any answer other than
	 * answerYes takes the refusal path at step 38.
	 */
	public static final String answerYes = GameHelper.getStringResource(R.string.event_s10_q00303_answer_yes);
	public static final String answerNo = GameHelper.getStringResource(R.string.event_s10_q00303_answer_no);
	
	public EventQuest00303() {
		super(SceneType.STAGE);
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
		return true;
	}

	@Override
	public final void onStart(String pValue) {}

	@Override
	public final void onEventRun(int step, String pValue) {
		GameContext context = GameContext.instance;
		WalkingStage owner = context.walkingStage;
		// The cast expects the workshop stage assets to be loaded. The context, the stage and
		// gasket are fetched again on every step call.
		ActorAbstract actor2 = ((WorkshopStageAssets)context.stageAssets).gasket;
		switch(step) {
		case 1: // Only continue when the player holds the first quest item
			QuestStatus status = EventParameter.instance.questStatusList.get(81);
			// The questItems slots are used as follows: slot 0 is checked here and traded in step
			// 37; slot 1 is an item whose getAmount is the count required; slot 2 carries the gold
			// price in its getAmount; slot 3 is the reward added in step 37.
			if (GameUtils.getInventoryParameterValue(questItems[0], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) >= 1) {
				// Stages 1 and 3 play the full first scene from step 2. Stages 2 and 4, which
				// steps 17 and 39 set, skip to the short greeting at step 40. A player without the
				// item goes straight to 99.
				if (status.getQuestStage() == 1 || status.getQuestStage() == 3) {
					actor2.standFacing(actor2.getTalkFacing());
					actor2.actionBubble.lunge(new CallbackDispatcher(5, this, null));
				} else if (status.getQuestStage() == 2 || status.getQuestStage() == 4) {
					this.setCounterAndRun(40, null);
				}
			} else {
				this.setCounterAndRun(99, null);
			}
			break;
		case 2:
			actor2.standWaiting(actor2.getTalkFacing());
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog2);
			this.fadeOut(false);
			break;
		case 3:
			actor2.standFacing(actor2.getTalkFacing());
			owner.playActionAnimation(owner.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s10_q00303_dialog3);
			this.fadeOut(true);
			break;
		case 4:
			owner.walkToward(owner.facing, 10f, new CallbackDispatcher(5, this, null));
			break;
		case 5:
			owner.statusIcon.animate(Integer.MAX_VALUE, null);
			this.giveItemOfType(questItems[0].getInventoryType(), 1, true);
			break;
		case 6:
			owner.statusIcon.setVisible(false);
			owner.backAway(owner.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 7:
			actor2.playWalkAnimation(Direction.DOWN, 1);
			actor2.actionBubble.showEmote(Integer.MAX_VALUE, null);
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog7A, R.string.event_s10_q00303_dialog7B);
			this.fadeOut(false);
			break;
		case 8:
			actor2.standWaiting(actor2.getTalkFacing());
			actor2.actionBubble.hideEmote();
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog8A, R.string.event_s10_q00303_dialog8B);
			this.fadeOut(true);
			break;
		case 9:
			actor2.actionBubble.setVisible(false);
			actor2.advanceToward(actor2.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 10:
			owner.statusIcon.animate(Integer.MAX_VALUE, null);
			getItems(new InventoryItem[]{questItems[0]}, 0, new CallbackDispatcher(5, this, null));
			break;
		case 11:
			actor2.moveBack(EffectHelper.refreshAndGetOpposite(owner.statusIcon, false, actor2), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 12:
			actor2.standWaiting(actor2.getTalkFacing());
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog12);
			this.fadeOut(false);
			break;
		case 13:
			owner.playActionAnimation(owner.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s10_q00303_dialog13);
			this.fadeOut(false);
			break;
		case 14: // GASKET displays the required items 
			// Step 13 reaches this step on the first run and step 41 on later runs. The format
			// placeholders in dialog14B take the display names of items 1 and 2.
			EffectHelper.setDirectionAndRefreshActor(owner, owner.facing, true, actor2);
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog14A,
					String.format(GameHelper.getStringResource(R.string.event_s10_q00303_dialog14B), questItems[1].getDisplayName(false), questItems[2].getDisplayName(false)));
			this.fadeOut(false);
			break;
		case 15: // Check inventory & wealth
			// Both checks must pass to reach the offer at 18. For example, with a price of 2 of
			// item 1 and 300 gold, a player holding 2 items but 250 gold falls through to the
			// refusal at 16.
			if (GameUtils.getInventoryParameterValue(questItems[1], InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) >= questItems[1].getAmount()
					&& GeneralParameter.current.getGoldAmount() >= questItems[2].getAmount()) {
				this.setCounterAndRun(18, null);
			} else {
				this.advanceEvent(null);
			}
			break;
		case 16:
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog16);
			this.fadeOut(true);
			break;
		case 17:
			// Records that the price was named: stage 1 becomes 2 and stage 3 becomes 4, so the
			// next run starts at step 40 instead of the full scene.
			if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 1) {
				EventParameter.instance.questStatusList.get(81).advanceStage(2);
			} else if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 3) {
				EventParameter.instance.questStatusList.get(81).advanceStage(4);
			}
			this.setCounterAndRun(99, null);
			break;
		case 18: // Input window
			actor2.standFacing(actor2.getTalkFacing());
			// The label the player picks comes back as pValue in step 19.
			positionMessageBox(answerYes, answerNo);
			break;
		case 19:
			if (pValue.equals(answerYes)) {
				actor2.standWaiting(actor2.getTalkFacing());
				appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog19);
				this.fadeOut(true);
			} else {
				this.setCounterAndRun(38, null);
			}
			break;
		case 20:
			actor2.advanceToward(actor2.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 21: // Hand over each item to GASKET
			owner.statusIcon.animate(Integer.MAX_VALUE, null);
			// Items 0, 1 and 2 are handed over one per step. Only the last call, in step 23,
			// passes true.
			this.giveItem(questItems[0], false);
			break;
		case 22:
			this.giveItem(questItems[1], false);
			break;
		case 23:
			this.giveItem(questItems[2], true);
			break;
		case 24:
			actor2.moveBack(EffectHelper.refreshAndGetOpposite(owner.statusIcon, false, actor2), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 25:
			actor2.playWalkAnimation(Direction.DOWN, 1);
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog25);
			this.fadeOut(true);
			break;
		case 26:
			actor2.playWalkAnimation(Direction.DOWN, 3);
			// Fades the stage to Color.b over 1.15 s. Step 27 then holds for 1.25 s and step 28
			// fades back over 1.15 s, so the sequence lasts about 3.55 s.
			GameContext.instance.walkingStage.fadeToColor(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 27:
			actor2.standFacing(actor2.getTalkFacing());
			this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
			break;
		case 28:
			context.walkingStage.fadeFromColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 29:
			actor2.standWaiting(actor2.getTalkFacing());
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog29);
			this.fadeOut(true);
			break;
		case 30:
			actor2.actionBubble.setVisible(false);
			actor2.advanceToward(actor2.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 31:
			owner.statusIcon.animate(Integer.MAX_VALUE, null);
			getItems(new InventoryItem[]{questItems[3]}, 0, new CallbackDispatcher(5, this, null));
			break;
		case 32:
			actor2.moveBack(EffectHelper.refreshAndGetOpposite(owner.statusIcon, false, actor2), 10f, new CallbackDispatcher(5, this, null));
			break;
		case 33:
			owner.playActionAnimation(owner.facing);
			owner.statusIcon.stopAnimating();
			appendText(ActorType.CHAR_SELF, R.string.event_s10_q00303_dialog33);
			this.fadeOut(false);
			break;
		case 34:
			actor2.playWalkAnimation(Direction.DOWN, 1);
			actor2.actionBubble.showEmote(Integer.MAX_VALUE, null);
			owner.setFacing(owner.facing, true);
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog34A, R.string.event_s10_q00303_dialog34B, R.string.event_s10_q00303_dialog34C);
			this.fadeOut(false);
			break;
		case 35:
			owner.playActionAnimation(owner.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s10_q00303_dialog35);
			this.fadeOut(false);
			break;
		case 36:
			actor2.standWaiting(actor2.getTalkFacing());
			actor2.actionBubble.setVisible(false);
			owner.setFacing(owner.facing, true);
			appendText(ActorType.CHAR_SELF, R.string.event_s10_q00303_dialog36);
			this.fadeOut(true);
			break;
		case 37:
			// Item 0 is removed as a single unit, while item 1 is removed by its full getAmount.
			// Stage 5 matches none of the stage checks in step 1.
			final InventoryParameter invParam37 = InventoryParameter.instance;
			InventoryScreenType type = InventoryScreenType.SACK;
			// Remove requested items
			invParam37.removeItemsFromScreen(type, questItems[0].getInventoryType(), Integer.MIN_VALUE, 1);
			invParam37.removeItemsFromScreen(type, questItems[1].getInventoryType(), Integer.MIN_VALUE, questItems[1].getAmount());
			// Remove gold amount
			GeneralParameter.current.spendGold(questItems[2].getAmount());
			// Add reward item to inventory
			InventoryParameter.instance.addToInventory(questItems[3]);
			// Advance quest stage
			EventParameter.instance.questStatusList.get(81).advanceStage(5);
			this.setCounterAndRun(99, null);
			break;
		case 38:
			actor2.standWaiting(actor2.getTalkFacing());
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog38A, R.string.event_s10_q00303_dialog38B);
			this.fadeOut(true);
			break;
		case 39:
			// Same stage change as step 17, reached when the offer is declined, so a later run
			// also resumes at step 40.
			if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 1) {
				EventParameter.instance.questStatusList.get(81).advanceStage(2);
			} else if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 3) {
				EventParameter.instance.questStatusList.get(81).advanceStage(4);
			}
			this.setCounterAndRun(99, null);
			break;
		case 40:
			appendText(ActorType.GASKET, R.string.event_s10_q00303_dialog40);
			this.fadeOut(false);
			break;
		case 41:
			// Sends a returning player back to the price talk, so step 15 checks the inventory and
			// gold again.
			this.setCounterAndRun(14, null);
			break;
		case 99:
			// Every path ends here. At DUSK gasket faces up; at any other time
			// EffectHelper.refreshAndSetFlag is applied to it before finishEvent.
			if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
				actor2.standFacing(Direction.UP);
			} else { 
				EffectHelper.refreshAndSetFlag(actor2, true);
			}
			this.finishEvent();
			break;
		}
	}

}
