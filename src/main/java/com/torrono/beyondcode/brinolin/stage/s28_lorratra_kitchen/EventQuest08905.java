/*
 * Runs the fourth maid doll's talk with the same step flow as the third doll's event. The
 * difference is that it reads and writes the recipe's second display name and second hint text.
 * When quest 89 is at stage 7 and EventParameter.instance.quest089Recipe exists, steps 1 to 5 ask
 * for a cake name and store it. Otherwise steps 1 to 3 show one random line. Both dolls share the
 * single recipe object in EventParameter.instance, and each writes only its own pair of fields.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

import stage.dreamkitchen.LorraTraKitchenScene;

public class EventQuest08905 extends EventAbstract {
	public EventQuest08905() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final void onStart(String paramString) {

	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onEventRun(final int index, String cakeFlavor) {
		// The map layer must be a LorraTraKitchenScene; the cast throws ClassCastException on any
		// other layer.
		ActorAbstract maid4 = ((LorraTraKitchenScene) GameContext.instance.stageAssets.mapLayer).maidDoll4;
		QuestStatus quest89 = EventParameter.instance.questStatusList.get(89);
		
		Integer maid4Name = R.string.event_s28_q089_maid_doll_actor04_name;
		
		// Quest stage 7 with a recipe set: ask for the cake.
		if (quest89.getQuestStage() == 7 && (quest89.getQuestStage() != 7 || EventParameter.instance.quest089Recipe != null)) {
			if (quest89.getQuestStage() == 7) {
				if (index == 1) {
					maid4.startTalk(new CallbackDispatcher(5, this, null));
				} else if (index == 2) {
					maid4.standWaiting(maid4.getTalkFacing());
					
					// A null second name gives the plain line; once step 4 has run, the formatted
					// line includes the stored name.
					if (EventParameter.instance.quest089Recipe.getSecondDisplayName() == null) {
						this.appendText(maid4Name, R.string.event_s28_q08905_B_dialog2A);
					} else {
						String message = String.format(GameHelper.getStringResource(R.string.event_s28_q08905_B_dialog2B), EventParameter.instance.quest089Recipe.getSecondDisplayName());
						this.appendText(maid4Name, message);
					}
					
					this.fadeOut(false);
				} else if (index == 3) {
					maid4.standFacing(maid4.getTalkFacing());
					// The second hint text goes to positionMessageBox; the entry the player picks
					// returns as cakeFlavor in step 4.
					this.positionMessageBox(EventParameter.instance.quest089Recipe.getSecondHintText());
				} else if (index == 4) {
					// cakeFlavor must be non-null. The cancel entry hides the text box and runs
					// step 5, which ends the event without writing the recipe.
					if (cakeFlavor.equals(GameHelper.getStringResource(R.string.event_s28_q089_cake_choice_cancel))) {
						this.setTextBoxVisible(false);
						this.setCounterAndRun(5, null);
						return;
					}
					
					maid4.standWaiting(maid4.getTalkFacing());
					// Storing the pick before formatting makes the reply below and the next step-2
					// talk show the same name.
					EventParameter.instance.quest089Recipe.setSecondDisplayName(cakeFlavor);
					
					String message = String.format(GameHelper.getStringResource(R.string.event_s28_q08905_B_dialog4), EventParameter.instance.quest089Recipe.getSecondDisplayName());
					this.appendText(maid4Name, message);
					
					this.fadeOut(true);
				} else if (index == 5) {
					maid4.standFacing(maid4.getTalkFacing());
					this.finishEvent();
				}
			}
		} else {
			if (index == 1) {
				maid4.startTalk(new CallbackDispatcher(5, this, null));
			} else if (index == 2) {
				// Only the first of the three lines is built through QuestHelper.buildActorDialog
				// with maid4; the other two are plain string ids.
				this.showRandomText(
					maid4Name, 
					QuestHelper.buildActorDialog(maid4, R.string.event_s28_q08905_A_dialog2A), 
					R.string.event_s28_q08905_A_dialog2B,
					R.string.event_s28_q08905_A_dialog2C
				);
				
				this.fadeOut(true);
			} else if (index == 3) {
				maid4.standFacing(maid4.getTalkFacing());
				this.finishEvent();
			}
		}
	}
}
