/*
 * Runs the botanist's trade quest as a numbered step machine, where onEventRun receives the
 * current counter and, after a menu, the chosen option text. Steps move forward through
 * advanceEvent, fadeOut and CallbackDispatcher objects handed to animations, or jump with
 * setCounterAndRun. Quest 99 must be completed before any trade is offered, and quest 100 holds
 * the trade's state: stages 0 and 1 mean a trade was accepted in seed or fertilizer mode, and
 * stages 2 and 3 mean the required items were handed over in that mode. Step 1 saves the
 * botanist's path position and facing, and needsTransition restores them and may start a follow-up
 * event in place of a plain finish.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.text.GameHelper;

public class Event3305 extends EventAbstract {

	/**
	 * These labels are resolved once, when the class loads. Steps 4 and 8 match the chosen option
	 * by equals in a fixed order, so if two labels had the same text, the branch tested first
	 * would always win.
	 */
	public static final String tradeSeedOption = GameHelper.getStringResource(R.string.event_s33_3305_option_trade_seed);
	public static final String tradeFertilizerOption = GameHelper.getStringResource(R.string.event_s33_3305_option_trade_fertilizer);
	public static final String exchangeOption = GameHelper.getStringResource(R.string.event_s33_3305_option_exchange);
	public static final String yesOption1 = GameHelper.getStringResource(R.string.event_s33_3305_option_yes1);
	public static final String yesOption2 = GameHelper.getStringResource(R.string.event_s33_3305_option_yes2);
	public static final String talkOption = GameHelper.getStringResource(R.string.event_s33_3305_option_talk);
	public static final String cancelOption = GameHelper.getStringResource(R.string.event_s33_3305_option_cancel);
	
	/**
	 * false selects the seed trade and true the fertilizer trade. The mode pairs with quest 100's
	 * stages: seed is 0 or 2, fertilizer is 1 or 3. Steps 10 and 23 write the stage back from it.
	 */
	public boolean fertilizerMode = false;
	
	public final QuestStatus questStatus99 = EventParameter.instance.questStatusList.get(99);
	public final QuestStatus questStatus100 = EventParameter.instance.questStatusList.get(100);
	/**
	 * Both arrays are read from quest 100 when the event is built. Steps 2 and 3 index
	 * requiredItems[0], so the quest must define at least one required item.
	 */
	public final InventoryItem[] requiredItems = this.questStatus100.getRequiredItems();
	public final InventoryItem[] optionalItems = this.questStatus100.getRewardItems();
	/**
	 * Step 6 fills these for the offer on screen. Step 10 copies them into EventParameter so they
	 * outlive this event.
	 */
	public InventoryItem[] questItems;
	public InventoryItem[] rewardItems;
	/**
	 * Only step 24 sets this. needsTransition reads it to decide between finishing and starting
	 * the follow-up event.
	 */
	public String nextEventClassName = null;
	
	/**
	 * Integer.MIN_VALUE marks that no path position was recorded. needsTransition then only turns
	 * the botanist toward savedDirection instead of resuming its walk.
	 */
	public int savedX = Integer.MIN_VALUE;
	public Direction savedDirection = null;
	
	public Event3305() {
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
	public final boolean needsTransition() {
		// Restore the botanist's state.
		final GameContext ctx = GameContext.instance;
		// With a recorded position, the botanist restarts its walk animation from savedX in the
		// saved direction. This puts it back where step 1 interrupted it.
		if(savedX == Integer.MIN_VALUE) {
			((CottageStageAssets)ctx.stageAssets).actor.standFacing(savedDirection);
		}
		else {
			((CottageStageAssets)ctx.stageAssets).actor.playWalkAnimation(savedDirection, savedX);
		}
		
		// If there is an event to transition to, start it here.
		if(this.nextEventClassName != null) {
			// The next event starts from here with counter 1, and false is returned instead of
			// true in that case.
			ctx.startEvent(1, this.nextEventClassName, null);
			return false;
		}
		
		// Otherwise, this event is finished.
		return true;
	}
	
	@Override
	public final void onStart(String startEvent) {
		// No need.
	}
	
	@Override
	public final void onEventRun(int counter, String eventParameter) {
		final GameContext ctx = GameContext.instance;
		final GridWalker walker = ctx.walkingStage;

		final CottageStageAssets assets = (CottageStageAssets)ctx.stageAssets;
		final ActorAbstract actor = assets.actor;
		
		switch(counter) {
			
			// Function 1: Starting this event...
			case 1:
				// The snapshot has to come before pauseWander. needsTransition uses it at the end
				// to put the botanist back.
				this.savedX = actor.pathIndex;
				this.savedDirection = actor.facing;
				
				actor.pauseWander();
				// The talk animation is given a CallbackDispatcher bound to this event, the same
				// form each animated step below uses to continue the sequence.
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// Hand over to the follow-up event unless quest 99 is completed.
				if(!this.questStatus99.isQuestCompleted()) {
					// Step 24 sets the follow-up event class and finishes. The botanist's quest-99
					// dialog therefore runs in place of any trade.
					this.setCounterAndRun(24, null);
					break;
				}
				
				// Face the player.
				actor.standWaiting(actor.getTalkFacing());
				
				// If quest 100 is not active...
				if(!this.questStatus100.isQuestActive()) {
					// Give the player a hint.
					this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3305_dialog2A, R.string.event_s33_3305_dialog2B, R.string.event_s33_3305_dialog2C);
					this.fadeOut(false);
					break;
				}
				// In quest stage 0 or 1...
				else if(this.questStatus100.getQuestStage() == 0
				|| this.questStatus100.getQuestStage() == 1) {
					// Give the player instructions.
					this.showRandomText(ActorType.BOTANIST, String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog2D), this.requiredItems[0].getDisplayName(false)), String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog2E), this.requiredItems[0].getDisplayName(false)), String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog2F), this.requiredItems[0].getDisplayName(false)));
					this.fadeOut(false);
					break;
				}
				// In quest stage 2 or 3...
				else if(this.questStatus100.getQuestStage() == 2
					 || this.questStatus100.getQuestStage() == 3) {
					// Save the fertilizer mode.
					this.fertilizerMode = (this.questStatus100.getQuestStage() == 3);
					
					// Give the player instructions.
					if(this.questStatus100.getQuestStage() == 2) {
						this.appendText(ActorType.BOTANIST, R.string.event_s33_3305_dialog2G);
					}
					else {
						this.appendText(ActorType.BOTANIST, R.string.event_s33_3305_dialog2H);
					}
					this.fadeOut(true);
					break;
				}
				
				// A quest-100 stage outside 0 to 3 reaches here with no dialog shown.
				break;
			// The menu depends on quest 100. With no active quest, both trades are offered. In
			// stage 0 or 1, the other mode's trade appears as an alternative. Stage 2 or 3 skips
			// the menu and goes straight to the turn-in.
			case 3:
				// Face the player.
				actor.standFacing(actor.getTalkFacing());
				
				// If quest 100 is not active...
				if(!this.questStatus100.isQuestActive()) {
					// Show the options.
					this.positionMessageBox(Event3305.tradeSeedOption, Event3305.tradeFertilizerOption, Event3305.talkOption, Event3305.cancelOption);
					break;
				}
				// In quest stage 0 or 1...
				else if(this.questStatus100.getQuestStage() == 0
				     || this.questStatus100.getQuestStage() == 1) {
					// Save the fertilizer mode.
					this.fertilizerMode = (this.questStatus100.getQuestStage() == 1);
					
					// Check if there's enough items in the stash.
					final InventoryParameter inventoryParameter = InventoryParameter.instance;
					// The turn-in option yesOption1 is listed only when the stash holds at least
					// the required amount. For example, a requirement of 5 with exactly 5 held
					// shows it, and 4 held hides it.
					if(GameUtils.getInventoryParameterValue(this.requiredItems[0], inventoryParameter, Integer.MIN_VALUE, Integer.MIN_VALUE) >= this.requiredItems[0].getAmount()) {
						if(this.questStatus100.getQuestStage() == 0) {
							this.positionMessageBox(Event3305.yesOption1, Event3305.exchangeOption, Event3305.tradeFertilizerOption, Event3305.talkOption, Event3305.cancelOption);
							break;
						}
						else if(this.questStatus100.getQuestStage() == 1) {
							this.positionMessageBox(Event3305.yesOption1, Event3305.exchangeOption, Event3305.tradeSeedOption, Event3305.talkOption, Event3305.cancelOption);
							break;
						}
					}
					// Otherwise, leave out the turn-in option.
					else {
						if(this.questStatus100.getQuestStage() == 0) {
							this.positionMessageBox(Event3305.exchangeOption, Event3305.tradeFertilizerOption, Event3305.talkOption, Event3305.cancelOption);
							break;
						}
						else if(this.questStatus100.getQuestStage() == 1) {
							this.positionMessageBox(Event3305.exchangeOption, Event3305.tradeSeedOption, Event3305.talkOption, Event3305.cancelOption);
							break;
						}
					}
				}
				// In quest stage 2 or 3...
				else if(this.questStatus100.getQuestStage() == 2
				     || this.questStatus100.getQuestStage() == 3) {
					// Step 16 tries to collect the quest items, and step 21 takes over if they are
					// missing.
					this.setCounterAndRun(16, null);
					break;
				}
				
				break;
			// One handler serves both menus, since step 8 forwards every choice except yesOption2
			// to here. An option text that matches none of the branches leaves the event where it
			// is.
			case 4:
				// Based on the chosen option...
				if(eventParameter.equals(Event3305.tradeSeedOption)) {
					// Trade for a plant seed.
					this.fertilizerMode = false;
					
					this.advanceEvent(null);
					break;
				}
				else if(eventParameter.equals(Event3305.tradeFertilizerOption)) {
					// Trade for fertilizer.
					this.fertilizerMode = true;
					
					this.advanceEvent(null);
					break;
				}
				else if(eventParameter.equals(Event3305.exchangeOption)) {
					// Save this if an active quest is present.
					if(this.questStatus100.isQuestActive()) {
						// With no active quest, exchange keeps whatever mode an earlier choice
						// left.
						this.fertilizerMode = (this.questStatus100.getQuestStage() == 1);
					}
					
					this.advanceEvent(null);
					break;
				}
				else if(eventParameter.equals(Event3305.yesOption1)) {
					this.setCounterAndRun(11, null);
					break;
				}
				else if(eventParameter.equals(Event3305.talkOption)) {
					this.setCounterAndRun(24, null);
					break;
				}
				else if(eventParameter.equals(Event3305.cancelOption)) {
					this.setCounterAndRun(26, null);
					break;
				}
				
				break;
				
			// Function 2: Trading for random items.
			case 5:
				actor.actionBubble.setHotSpot(Integer.MAX_VALUE, null);
				actor.playWalkAnimation(Direction.DOWN, 0);
				
				// Give the player instructions.
				this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3305_dialog5A, R.string.event_s33_3305_dialog5B, R.string.event_s33_3305_dialog5C);
				this.fadeOut(false);
				break;
			case 6:
				// Pick a random quest item.
				InventoryItem questItem = null;
				// Each try draws a fresh random dungeon and asks it for an item type, and the loop
				// repeats while none comes back. Amounts depend on the type: farmable types get 20
				// to 32 when stackable or 2 to 4 otherwise, and other types get 10 to 17 or 1 to
				// 3, per CommonUtils.randomInt's bounds.
				do {
					// Pick a certain amount of a random item from a random dungeon.
					final InventoryType inventoryType = DungeonType.getRandomDungeonType().getRandomInventoryType(this.fertilizerMode, true);
					if(inventoryType != null) {
						questItem = new InventoryItem(inventoryType, Integer.MIN_VALUE, (inventoryType.dungeonTypeFarmable != null ? CommonUtils.randomInt((inventoryType.isStackable() ? 20 : 2), (inventoryType.isStackable() ? 32 : 4)) : CommonUtils.randomInt((inventoryType.isStackable() ? 10 : 1), (inventoryType.isStackable() ? 17 : 3))));
						// This break leaves the do loop as soon as an item is built.
						break;
					}
				}
				while(questItem == null);
				this.questItems = new InventoryItem[] {questItem};
				
				// Pick the rewards based on the player's choice.
				if(this.fertilizerMode) {
					// Fertilizer mode always pays flour, in an amount from randomInt(3, 5).
					this.rewardItems = new InventoryItem[] {new InventoryItem(InventoryType.ITEM_IN_Flour, CommonUtils.randomInt(3, 5))};
				}
				else {
					// Sometimes include a special seed.
					if(CommonUtils.randomInt(0, 100) <= 20) {
						this.rewardItems = new InventoryItem[] {new InventoryItem(InventoryType.ITEM_IN_PlantSeed, 2), new InventoryItem(InventoryType.ITEM_IN_PlantSeedSpecial, 1)};
					}
					// Otherwise, give three normal seeds.
					else {
						this.rewardItems = new InventoryItem[] {new InventoryItem(InventoryType.ITEM_IN_PlantSeed, 3)};
					}
				}
				
				// Get a human-readable name for the quest item.
				final String questItemName = this.questItems[0].getDisplayName(false);
				
				// Get a user-readable string for the rewards.
				final String rewardItemListString;
				if(this.fertilizerMode) {
					rewardItemListString = this.rewardItems[0].getDisplayName(false);
				}
				else {
					// The fixed count 3 fits both seed rewards: three plain seeds, or two plain
					// plus one special seed.
					rewardItemListString = String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog6A), CommonUtils.formatWithCommas(((Integer)3).longValue()));
				}
				
				// Show the quest to the player.
				EffectHelper.showAndRefreshActor(actor.actionBubble, false, actor);
				this.showRandomText(ActorType.BOTANIST, String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog6B), rewardItemListString, questItemName), String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog6C), rewardItemListString, questItemName), String.format(GameHelper.getStringResource(R.string.event_s33_3305_dialog6D), rewardItemListString, questItemName));
				this.fadeOut(false);
				break;
				
			// Function 3: Show the choice.
			case 7:
				// This menu offers yesOption2 to accept the new offer, kept apart from yesOption1,
				// which hands in items for a trade already running.
				actor.standFacing(actor.getTalkFacing());
				
				// Based on the fertilizer mode...
				if(!this.fertilizerMode) {
					this.positionMessageBox(Event3305.yesOption2, Event3305.exchangeOption, Event3305.tradeFertilizerOption, Event3305.talkOption, Event3305.cancelOption);
				}
				else {
					this.positionMessageBox(Event3305.yesOption2, Event3305.exchangeOption, Event3305.tradeSeedOption, Event3305.talkOption, Event3305.cancelOption);
				}
				break;
			case 8:
				if(eventParameter.equals(Event3305.yesOption2)) {
					this.advanceEvent(null);
					break;
				}
				
				// Any other choice reruns step 4 with the same text, so switching mode, exchanging
				// again, talking or cancelling works the same as from the first menu.
				this.setCounterAndRun(4, eventParameter);
				break;
				
			// Function 4: Accepting the quest.
			case 9:
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3305_dialog9A, R.string.event_s33_3305_dialog9B, R.string.event_s33_3305_dialog9C);
				this.fadeOut(true);
				break;
			case 10:
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				
				// Prepare the quest.
				this.questStatus100.reset();
				this.questStatus100.setActive(true);
				this.questStatus100.advanceStage((this.fertilizerMode ? 1 : 0));
				
				// Save the quest item data.
				final EventParameter eventParameter2 = EventParameter.instance;
				// These fields keep the generated item and reward list for later visits, when the
				// quest is already active.
				eventParameter2.quest100QuestInventoryItem = this.questItems[0];
				eventParameter2.quest100RewardInventoryItemList = this.rewardItems;
				
				// We're done here.
				this.finishEvent();
				break;
				
			// Function 5: Handing over the required items.
			case 11:
				// Steps 11 to 15 are reached only through yesOption1, which step 3 shows only when
				// the stash is large enough.
				actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.appendText(ActorType.BOTANIST, R.string.event_s33_3305_dialog11);
				this.fadeOut(true);
				break;
			case 12:
				// Step the player forward.
				EffectHelper.showAndRefreshFacing(actor.actionBubble, false, actor);
				// The player lunges 20 units forward, and the callback continues at step 13 once
				// the move ends.
				walker.lunge(walker.facing, 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 13:
				walker.statusIcon.setHotSpot(Integer.MAX_VALUE, null);

				// Turn in the required items.
				this.questStatus100.tryTurnInItems(true, false);
				this.giveItemsSequentially(this.requiredItems, 0, true, new CallbackDispatcher(5, this, null));
				break;
			case 14:
				walker.statusIcon.setVisible(false);
				
				// Step the player back.
				walker.recoil(walker.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 15:
				actor.actionBubble.setDepth(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.appendText(ActorType.BOTANIST, R.string.event_s33_3305_dialog15);
				this.fadeOut(true);
				break;
			case 16:
				// Turn in the quest items; if that fails, go to the reminder.
				if(!this.questStatus100.tryTurnInItems(false, true)) {
					this.setCounterAndRun(21, null);
					break;
				}
				actor.actionBubble.setVisible(false);
				
				// Step the botanist toward the player.
				actor.advanceToward(actor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 17:
				walker.statusIcon.setHotSpot(Integer.MAX_VALUE, null);
				
				// Show the reward that the player got.
				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				// The items shown come from quest 100's reward list read at construction, not from
				// rewardItems generated by step 6.
				this.showItemsGivenChain(this.optionalItems, 0, callback);
				break;
			case 18:
				// Step the botanist back.
				actor.stepBack(EffectHelper.getDirectionFrom(walker.statusIcon, false, actor), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 19:
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3305_dialog19A, R.string.event_s33_3305_dialog19B, R.string.event_s33_3305_dialog19C);
				this.fadeOut(true);
				break;
			case 20:
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				
				// Finish the quest.
				this.questStatus100.finish(true);
				
				// We're done here.
				this.finishEvent();
				break;
			case 21:
				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.resetPosition(new CallbackDispatcher(5, this, null));
				break;
			case 22:
				actor.actionBubble.hideBubble();
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.appendText(ActorType.BOTANIST, R.string.event_s33_3305_dialog22A, R.string.event_s33_3305_dialog22B);
				this.fadeOut(true);
				break;
			case 23:
				// After step 15 this moves stage 0 to 2 or stage 1 to 3. On the reminder path,
				// fertilizerMode came from stage 3 in step 2, so the stage is set to the value it
				// already held.
				this.questStatus100.advanceStage((this.fertilizerMode ? 3 : 2));
				actor.actionBubble.setVisible(false);
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				
				// We're done here.
				this.finishEvent();
				break;
				
			// Function 6: Hand over to the follow-up event.
			case 24:
				// This is reached both from step 2, when quest 99 is not completed, and from the
				// talk option. needsTransition later starts the named event.
				this.nextEventClassName = EventQuest09903.class.getName();
				this.finishEvent();
				break;
				
			case 25:
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			// Cancel shows a farewell line, and step 27 then lets the botanist wander again before
			// finishing.
			case 26:
				actor.standWaiting(actor.getTalkFacing());
				
				// Show the botanist's dialog.
				this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3305_dialog26A, R.string.event_s33_3305_dialog26B, R.string.event_s33_3305_dialog26C);
				this.fadeOut(true);
				break;
			case 27:
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				
				// We're done here.
				this.finishEvent();
				break;
		}
	}
}
