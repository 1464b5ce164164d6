package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import game.GameContext;
import app.text.GameHelper;
import app.text.StageItemHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

/**
 * Scripted merchant scene run as numbered steps, where each step either advances to the next or
 * jumps ahead. The paths are intro 3-5, offer 7-19, no bait 20-21, no item 22-23 and declined
 * 24-25.
 */
public class Event318 extends EventAbstract {

	// message box options
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s03_318_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s03_318_option_no);

	// local vars
	public InventoryItem heldItem;	// item added to the inventory

	public Event318() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String param) {
	}

	@Override
	public final boolean runEvent() {
		return true; }
	@Override
	public final boolean needsTransition() {
		return true; }

	@Override
	public final void onEventRun(int stepNum, String optionText) {
		ActorAbstract char1 = ((TownStageAssets) GameContext.instance.stageAssets).shadyMerchant;
		WalkingStage char2 = GameContext.instance.walkingStage; // SELF
		switch (stepNum) {

		case 1: // start event
			char1.startTalk(new CallbackDispatcher(5, this, null));
			return;

		case 2:
			char1.standWaiting(char1.getTalkFacing());
			if (QuestFlagManager.QuestFlagBooleanType.TOWN_IsMeetShadyMerchantDone.getValue()) {
				// already introduced; skip the introductions
				setCounterAndRun(6, null);
				return;
			} else {
				// hasn't met Merchant yet; start introductions
				advanceEvent(null);
				return;
			}

		case 3: // intro dialog
			appendText(R.string.event_s03_318_actor, R.string.event_s03_318_dialog3A, R.string.event_s03_318_dialog3B);
			fadeOut(false);
			return;

		case 4: // Self introduces themself
			char1.standFacing(char1.getTalkFacing());
			char2.playActionAnimation(char2.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s03_318_dialog4);
			fadeOut(false);
			return;

		case 5: // intro dialog is done
			char1.standWaiting(char1.getTalkFacing());
			char2.setFacing(char2.facing, true);
			appendText(R.string.event_s03_318_actor, R.string.event_s03_318_dialog5);
			fadeOut(false);
			// The flag is set only once the whole intro has played, so a scene left early shows
			// the intro again next time.
			QuestFlagManager.QuestFlagBooleanType.TOWN_IsMeetShadyMerchantDone.setValue(true); // set bool: we've met the Merchant
			return;

		case 6: // check if an item is available; if so, create it
			// Both the bait check and a null result from createRandomItem end in their own goodbye
			// branch, so steps 7-19 always see a non-null heldItem.
			if (StageItemHelper.isSpecialBaitPending()) {
				heldItem = StageItemHelper.createRandomItem();
				if (heldItem != null) {
					advanceEvent(null);
				} else {
					setCounterAndRun(22, null);
				}
			} else {
				setCounterAndRun(20, null);
			}
			return;

		case 7:
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog7));
			fadeOut(false);
			return;

		case 8: // ask yes/no
			char1.standFacing(char1.getTalkFacing());
			positionMessageBox(optionYes, optionNo);
			return;

		case 9: // check the player's answer
			// optionText is compared by value with the shared optionYes string, so it must match
			// the text passed to positionMessageBox in step 8.
			if (optionText.equals(optionYes)) {
				advanceEvent(null); // "yes"; run next step
			} else {
				setCounterAndRun(24, null); // "no"; skip to "no" step
			}
			return;

		case 10: // said yes
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog10));
			fadeOut(true);
			return;
			
		case 11: // fade step
			char1.standFacing(char1.getTalkFacing());
			// The fade's callback moves to step 12, so the menu task runs only after the screen
			// has faded.
			GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			return;

		case 12:
			// MenuActionTask 3 shows the ad only when one is loaded (its reward goes on to step 13): without
			// one, the offer ends as the ad-less ending does (fade back in, come back later).
			if (GameHelper.instance.activity.rewardedAd == null || GameHelper.instance.activity.isTestLab() || !GameHelper.instance.activity.adsInitialized.get()) {
				setCounterAndRun(26, null);
				return;
			}
			GameHelper.instance.activity.runOnUiThread(new MenuActionTask(3));
			return;

		case 13: // finish fade step
			GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
			return;

		case 14:
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog14));
			fadeOut(true);
			return;

		case 15:
			char1.standFacing(char1.getTalkFacing());
			char2.lunge(char2.facing, 10.0f, new CallbackDispatcher(5, this, null));
			return;

		case 16:
			// show item being obtained
			char2.statusIcon.playCounted(Integer.MAX_VALUE, null);
			// The item is added here, only after the player agreed in step 9 and before it is
			// shown. Adding it elsewhere would change what is shown.
			InventoryParameter.instance.addToInventory(heldItem); // add item to inventory
			// The ad's reward is given: no other offer today (the day's rollover clears the flag).
			QuestFlagManager.QuestFlagBooleanType.TOWN_IsShadyMerchantTalkedTo.setValue(true);
			showItemsGivenChain(new InventoryItem[]{heldItem}, 0, new CallbackDispatcher(5, this, null));
			return;

		case 17:
			char2.statusIcon.setVisible(false);
			// Recoil goes opposite to the lunge in step 15, both by 10 units, so the player ends
			// where they started.
			char2.recoil(char2.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
			return;

		case 18:
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog18));
			fadeOut(true);
			return;

		case 19: // finish step
			char1.standFacing(char1.getTalkFacing());
			finishEvent();
			return;

		case 20: // no item available
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog20));
			fadeOut(true);
			return;

		case 21: // finish step
			char1.standFacing(char1.getTalkFacing());
			finishEvent();
			return;

		case 22: // item could not be created
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog22));
			fadeOut(true);
			return;

		case 23: // finish step
			char1.standFacing(char1.getTalkFacing());
			finishEvent();
			return;

		case 24: // said no
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog24));
			fadeOut(true);
			return;

		case 25: // finish step
			char1.standFacing(char1.getTalkFacing());
			finishEvent();
			return;
			
		// Steps 26-28 are reached only by a jump from elsewhere. The switch above always ends at
		// one of the finishEvent steps first.
		case 26: // finish fade step
			GameContext.instance.stageHud.fadeColor(1.5f, Color.b, new CallbackDispatcher(5, this, null));
			return;

		case 27:
			appendText(R.string.event_s03_318_actor, QuestHelper.formatText(char1, R.string.event_s03_318_dialog27));
			fadeOut(true);
			return;

		case 28: // finish step
			char1.standFacing(char1.getTalkFacing());
			finishEvent();
			return;

		}
	}

}
