/*
 * Runs the alchemist conversation at the store as numbered steps, one case of onEventRun each,
 * with setCounterAndRun jumping between branches. A menu offers buying through the trade screen,
 * talking and leaving. While the new-recipe counter is zero it also offers a free recipe, picked
 * from the discoverable combinations whose ingredients the player already holds. selectedType
 * carries the picked recipe between steps. pendingText carries a follow-up event name that
 * needsTransition reads once the talk branch ends.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import app.dialog.QuestHelper;

import app.battle.effect.EffectHelper;

import app.inventory.CombinationRecipe;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.Arrays;

public class Event5004 extends EventAbstract {
	/**
	 * Menu labels. Step 4 picks its branch by comparing the chosen text to these same strings with
	 * equals, so a text that matches none of them runs nothing.
	 */
	public static final String optionBuy = GameHelper.getStringResource(R.string.event_s50_5004_option_buy);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s50_5004_option_talk);
	public static final String optionRecipe = GameHelper.getStringResource(R.string.event_s50_5004_option_recipe);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s50_5004_option_cancel);

	/**
	 * The recipe category picked in step 9 and used in steps 10 and 12. Null means no recipe
	 * qualified.
	 */
	public InventoryType selectedType = null;
	/**
	 * Set in step 18 when the alchemist has a separate event to run. A non-null value makes
	 * needsTransition start that event instead of transitioning.
	 */
	public String pendingText = null;

	public Event5004() { super(SceneType.STAGE); }

	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() {
		// When the talk branch ended early with an event name, event 1 is started with that name
		// and false is returned, so no transition runs on top of it.
		if(this.pendingText != null) {
			GameContext.instance.startEvent(1, this.pendingText, null);
			return false;
		}
		return true;
	}
	@Override
	public final void onStart(String savedData) { }

	@Override
	public final void onEventRun(int param, String optionText) {
		GameContext gameContext = GameContext.instance;
		StoreAlchemyStageAssets s50assets = (StoreAlchemyStageAssets) gameContext.stageAssets;
		GridWalker self = gameContext.walkingStage;
		ActorAbstract alchemistActor = s50assets.alchemistActor;

		switch(param) {
			// Step 1: the alchemist stops wandering and turns to talk. The next step is left to
			// the callback built on this event.
			case 1:
				alchemistActor.pauseWander();
				alchemistActor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				// The greeting pool depends on the time slot: any slot other than NIGHT draws from
				// 2A to 2C, and night draws from 2D to 2F.
				if(GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
					this.showRandomText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog2A, R.string.event_s50_5004_dialog2B, R.string.event_s50_5004_dialog2C);
				} else {
					this.showRandomText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog2D, R.string.event_s50_5004_dialog2E, R.string.event_s50_5004_dialog2F);
				}
				this.fadeOut(false);
				break;
			case 3:
				alchemistActor.standFacing(alchemistActor.getTalkFacing());
				// The recipe option appears only while the counter is 0. Steps 15 and 17 set it to
				// 7, which hides the option here.
				if(QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.getValue() == 0) {
					this.positionMessageBox(optionBuy, optionRecipe, optionTalk, optionCancel);
				} else {
					this.positionMessageBox(optionBuy, optionTalk, optionCancel);
				}
				break;
			// Buy continues to step 5 through advanceEvent. Recipe jumps to 8, talk to 18 and
			// cancel to 20.
			case 4:
				//选择购买、"新的配方"、聊天或离开
				if(optionText.equals(optionBuy)) {
					this.advanceEvent(null);
				} else if(optionText.equals(optionRecipe)) {
					this.setCounterAndRun(8, null);
				} else if(optionText.equals(optionTalk)) {
					this.setCounterAndRun(18, null);
				} else if(optionText.equals(optionCancel)) {
					this.setCounterAndRun(20, null);
				}
				break;
			case 5:
				//购买物品
				this.setTextBoxVisible(false);
				gameContext.stageHud.openTradeScreen(8, InventoryCallerType.STAGE_BUYSELLMERCHANT);
				break;
			case 6:
				//购买完毕
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				// Step 6 reads optionText: the text "p" selects dialog6A, and anything else
				// selects dialog6B. Step 7 then resumes wandering and ends the event.
				this.appendText(ActorType.PLAZA_ALCHEMIST, optionText.equals(Character.toString('p'))
						? R.string.event_s50_5004_dialog6A : R.string.event_s50_5004_dialog6B);
				this.fadeOut(true);
				break;
			case 7:
				alchemistActor.standFacing(alchemistActor.getTalkFacing());
				alchemistActor.resumeWander(true);
				this.finishEvent();
				break;
			// Recipe branch: step 8 speaks a line and step 9 searches. Step 10 either announces
			// the find or jumps to 16. Steps 11 to 15 walk over, hand over the recipe and step
			// back.
			case 8:
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				this.appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog8);
				this.fadeOut(true);
				break;
			case 9:
				//炼金术士查找一种新配方
				alchemistActor.actionBubble.showBubble(0, new CallbackDispatcher(5, this, null));
				alchemistActor.playWalkAnimation(Direction.DOWN, 0);
				// A null array from getDiscoverableCombinations leaves selectedType null, and so
				// does an empty candidate list.
				CombinationRecipe[] allRecipes = GeneralParameter.instance.getDiscoverableCombinations();
				if(allRecipes != null) {
					ArrayList<InventoryType> applicableList = new ArrayList<>();
					for(CombinationRecipe combination : allRecipes) {
						// complete starts true, and each ingredient count must be above zero. The
						// loop stops at the first missing ingredient. Example: ingredients A and
						// B, with one A held and no B, give true after i=0 and false after i=1. A
						// recipe with no ingredients counts as complete.
						boolean[] complete = new boolean[] { true };
						for(int i = 0; i < combination.ingredients.length && complete[0]; i++) {
							InventoryType item = combination.ingredients[i];
							complete[0] &= (InventoryParameter.countItems(item, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0);
						}
						if(complete[0]) {
							boolean[] dupe = new boolean[] { false };
							// A complete recipe is dropped when any quest listed in randomQuestIds
							// names its category among that quest's reward types. The scan keeps
							// going after a match, but one match is enough to drop it.
							for(Integer index : EventParameter.randomQuestIds) {
								QuestStatus status = EventParameter.instance.questStatusList.get(index);
								if(status.getRewardTypes() != null && Arrays.asList(status.getRewardTypes()).contains(combination.category)) {
									dupe[0] = true;
								}
							}
							if(!dupe[0]) {
								applicableList.add(combination.category);
							}
						}
					}
					// Picking draws only from the filtered list. An empty list yields null, so
					// step 10 takes the no-recipe branch to 16.
					this.selectedType = applicableList.size() == 0 ? null : (InventoryType) QuestHelper.pickElement(applicableList, 1, 0);
				} else {
					this.selectedType = null;
				}
				break;
			case 10:
				if(this.selectedType != null) {
					EffectHelper.showAndRefreshActor(alchemistActor.actionBubble, false, alchemistActor);
					this.appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog10);
					this.fadeOut(true);
				} else {
					this.setCounterAndRun(16, null);
				}
				break;
			case 11:
				alchemistActor.advanceToward(alchemistActor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 12:
				self.statusIcon.showBubble(Integer.MAX_VALUE, null);
				// Step 12 records the single selected category as discovered, then shows it as
				// obtained. Both calls get a one-element array.
				GeneralParameter.instance.discoverCombinations(new InventoryType[] { this.selectedType });
				this.showCombinationsObtained(new InventoryType[] { this.selectedType }, 0,
						new CallbackDispatcher(5, this, null));
				break;
			case 13:
				alchemistActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(self.statusIcon, false, alchemistActor), 20.0f,
						new CallbackDispatcher(5, this, null));
				break;
			case 14:
				self.playActionAnimation(self.facing);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s50_5004_dialog14);
				this.fadeOut(true);
				break;
			case 15:
				alchemistActor.resumeWander(true);
				self.setFacing(self.facing, true);
				// Both the success end (15) and the no-recipe end (17) set the counter to 7, which
				// hides the recipe option in step 3 until the counter is 0 again.
				QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.setValue(7);
				this.finishEvent();
				break;
			case 16:
				EffectHelper.showAndRefreshActor(alchemistActor.actionBubble, false, alchemistActor);
				this.appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog16);
				this.fadeOut(true);
				break;
			case 17:
				alchemistActor.resumeWander(true);
				self.setFacing(self.facing, true);
				QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_NewRecipeCounter.setValue(7);
				this.finishEvent();
				break;
			case 18:
				// Talk branch: a non-null name from getAlchemistEventName ends this event at once
				// and leaves the name for needsTransition. Otherwise the alchemist speaks
				// dialog18, and step 19 resumes wandering and ends the event.
				this.pendingText = StoreAlchemyStageAssets.getAlchemistEventName(alchemistActor);
				if(this.pendingText != null) {
					this.finishEvent();
					break;
				}
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				this.appendText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog18);
				this.fadeOut(true);
				break;
			case 19:
				alchemistActor.standFacing(alchemistActor.getTalkFacing());
				alchemistActor.resumeWander(true);
				this.finishEvent();
				break;
			case 20:
				// Leave branch: a random farewell line, then step 21 resumes wandering and
				// finishes.
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				this.showRandomText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5004_dialog20A, R.string.event_s50_5004_dialog20B,
						R.string.event_s50_5004_dialog20C);
				this.fadeOut(true);
				break;
			case 21:
				alchemistActor.standFacing(alchemistActor.getTalkFacing());
				alchemistActor.resumeWander(true);
				this.finishEvent();
				break;
		}
	}
}
