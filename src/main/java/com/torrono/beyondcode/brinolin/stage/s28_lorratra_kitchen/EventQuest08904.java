/*
 * Runs a talk with the third maid doll, one step per call of onEventRun with index 1, 2, 3 and so
 * on. When quest 89 is at stage 7 and EventParameter.instance.quest089Recipe exists, steps 1 to 5
 * let the player name a cake, and step 4 stores that name as the recipe's display name. In every
 * other case steps 1 to 3 play one random line. The recipe object lives in
 * EventParameter.instance, so the name stored in step 4 is what step 2 shows on the next talk.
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

public class EventQuest08904 extends EventAbstract {
	public EventQuest08904() {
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
		// The map layer is cast to LorraTraKitchenScene, so this event only works while that scene
		// is the map layer; any other layer throws ClassCastException.
		ActorAbstract maid3 = ((LorraTraKitchenScene) GameContext.instance.stageAssets.mapLayer).maidDoll3;
		QuestStatus quest89 = EventParameter.instance.questStatusList.get(89);
		
		Integer maid3Name = R.string.event_s28_q089_maid_doll_actor03_name;
		
		// Quest stage 7 with a recipe set: ask for the cake.
		if (quest89.getQuestStage() == 7 && (quest89.getQuestStage() != 7 || EventParameter.instance.quest089Recipe != null)) {
			if (quest89.getQuestStage() == 7) {
				if (index == 1) {
					maid3.startTalk(new CallbackDispatcher(5, this, null));
				} else if (index == 2) {
					maid3.standWaiting(maid3.getTalkFacing());
					
					// A null display name means no cake has been named yet, so the plain line is
					// shown; after a pick in step 4, the formatted line puts the name into the
					// text.
					if (EventParameter.instance.quest089Recipe.getDisplayName() == null) {
						this.appendText(maid3Name, R.string.event_s28_q08904_B_dialog2A);
					} else {
						String message = String.format(GameHelper.getStringResource(R.string.event_s28_q08904_B_dialog2B), EventParameter.instance.quest089Recipe.getDisplayName());
						this.appendText(maid3Name, message);
					}
					
					this.fadeOut(false);
				} else if (index == 3) {
					maid3.standFacing(maid3.getTalkFacing());
					this.positionMessageBox(EventParameter.instance.quest089Recipe.getHintText());
				} else if (index == 4) {
					// cakeFlavor must be non-null here. Choosing the cancel entry hides the text
					// box and jumps to step 5, which finishes the event and leaves the recipe
					// unchanged.
					if (cakeFlavor.equals(GameHelper.getStringResource(R.string.event_s28_q089_cake_choice_cancel))) {
						this.setTextBoxVisible(false);
						this.setCounterAndRun(5, null);
						return;
					}
					
					maid3.standWaiting(maid3.getTalkFacing());
					// The pick is stored before the text is formatted, so the line below and later
					// step-2 talks read the same name back from the recipe.
					EventParameter.instance.quest089Recipe.setDisplayName(cakeFlavor);
					
					String message = String.format(GameHelper.getStringResource(R.string.event_s28_q08904_B_dialog4), EventParameter.instance.quest089Recipe.getDisplayName());
					this.appendText(maid3Name, message);
					
					this.fadeOut(true);
				} else if (index == 5) {
					maid3.standFacing(maid3.getTalkFacing());
					this.finishEvent();
				}
			}
		} else {
			if (index == 1) {
				maid3.startTalk(new CallbackDispatcher(5, this, null));
			} else if (index == 2) {
				// Only the first of the three lines goes through QuestHelper.buildActorDialog with
				// the actor; the other two are passed as plain string ids.
				this.showRandomText(
					maid3Name, 
					QuestHelper.buildActorDialog(maid3, R.string.event_s28_q08904_A_dialog2A), 
					R.string.event_s28_q08904_A_dialog2B, 
					R.string.event_s28_q08904_A_dialog2C
				);
				
				this.fadeOut(true);
			} else if (index == 3) {
				maid3.standFacing(maid3.getTalkFacing());
				this.finishEvent();
			}
		}
	}
}
