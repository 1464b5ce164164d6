/*
 * Handles buying an item off one of the store's display stands as numbered steps in onEventRun,
 * with the stand index arriving as text in step 1. The item's sprite must be idle and visible, and
 * the item must fit in the inventory. The player then walks 30 units up, and the alchemist quotes
 * one and a half times the item's gold sell value. The sale goes through only when the player's
 * gold covers the price. Cancelling, lacking gold and lacking room each lead to their own short
 * dialogue and end. resetActorAndWalk serves every step that walks the player back.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import app.dispatch2.TaggedCallback;

import entity.Entity;

import app.interact.DisplayStandActor;
import app.interact.ItemTakeCallback;

import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;
import modifier.ParallelModifier;

import app.zalnoBex.ActorStepCallback;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;

import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event5005 extends EventAbstract {
	public static final String optionBuy = GameHelper.getStringResource(R.string.event_s50_5005_option_buy);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s50_5005_option_cancel);

	/**
	 * The stand index parsed in step 1. It indexes both displayStands and
	 * storeAlchemyDisplayStandContent, so the two arrays must line up.
	 */
	public int selectedIndex;
	public DisplayStandActor displayStandActor;
	public InventoryItem selectedItem;
	/**
	 * The quote computed in step 6 and reused for the gold check in step 7 and the charge in step
	 * 8.
	 */
	public int price;

	public Event5005() { super(SceneType.STAGE); }

	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String savedData) { }

	/**
	 * Makes the player step 30 units back down from the spot step 5 walked to. A null actor skips the alchemist reset,
	 * which step 17 uses when the player cannot afford the item.
	 */
	public static void resetActorAndWalk(ActorAbstract actor, WalkingStage self, CallbackDispatcher callback) {
		if(actor != null) {
			actor.actionBubble.setVisible(false);
			actor.standFacing(actor.getTalkFacing());
			actor.resumeWander(true);
		}
		GameContext gameContext = GameContext.instance;
		// A two-point path from the current spot. The end of the walk goes through the
		// TaggedCallback that wraps the given callback.
		MovePath path = new MovePath(2);
		path.addPoint(self.x, self.y);
		path.addPoint(self.x, self.y + 30.0f);
		gameContext.walkPlayer(path, new TaggedCallback(2, callback, self, false));
	}

	@Override
	public final void onEventRun(int param, String optionText) {
		GameContext gameContext = GameContext.instance;
		StoreAlchemyStageAssets s50assets = (StoreAlchemyStageAssets) gameContext.stageAssets;
		WalkingStage self = gameContext.walkingStage;
		ActorAbstract alchemistActor = s50assets.alchemistActor;

		switch(param) {
			case 1:
				// optionText must hold a decimal stand index. Integer.parseInt throws
				// NumberFormatException on anything else, and an index outside displayStands
				// throws when the array is read.
				this.selectedIndex = Integer.parseInt(optionText);
				this.displayStandActor = s50assets.displayStands[this.selectedIndex];
				this.displayStandActor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				ActorStepCallback tempSprite = this.displayStandActor.itemSprite;
				// The purchase goes on only when the item sprite is idle and its content is
				// visible. Otherwise the player says one of three lines, and step 3 ends the
				// event.
				if(!tempSprite.isBusy() && ((TouchControl) tempSprite.content).visible) {
					this.setCounterAndRun(4, null);
				} else {
					this.showRandomText(ActorType.CHAR_SELF, R.string.event_s50_5005_dialog2A, R.string.event_s50_5005_dialog2B, R.string.event_s50_5005_dialog2C);
					this.fadeOut(true);
				}
				break;
			case 3:
				this.finishEvent();
				break;
			case 4:
				this.selectedItem = EventParameter.instance.storeAlchemyDisplayStandContent[this.selectedIndex];
				// Inventory room is checked before any walking or payment. Without room, steps 20
				// and 21 give a line and end the event.
				if(InventoryParameter.canFitInInventory(this.selectedItem)) {
					this.advanceEvent(null);
				} else {
					this.setCounterAndRun(20, null);
				}
				break;
			case 5:
				// Step 5 tracks the player and walks 30 units up on y. resetActorAndWalk later
				// walks the same distance back.
				gameContext.trackActor(self);
				DungeonScene.instance.setCurrentRoom(gameContext.walkingStage);
				MovePath walkPath = new MovePath(2);
				walkPath.addPoint(self.x, self.y);
				walkPath.addPoint(self.x, self.y - 30.0f);
				gameContext.walkPlayer(walkPath, new CallbackDispatcher(5, this, null));
				break;
			case 6:
				int itemCount = this.selectedItem.getAmount();
				// The price is the gold sell price times the amount times 1.5, rounded up.
				// Example: a sell price of 7 and an amount of 3 give 21 × 1.5 = 31.5, charged as
				// 32.
				this.price = (int) Math.ceil(this.selectedItem.getSellPrice(CurrencyType.GOLD) * itemCount * 1.5F);
				String tempItemName = this.selectedItem.getItemName(true);
				String tempPriceStr = CommonUtils.formatWithCommas((long) this.price);
				// The alchemist is paused here, and every later exit resumes wandering. The buy
				// and cancel paths do it through resetActorAndWalk in 10 and 15; the no-gold path
				// does it directly in 19.
				alchemistActor.pauseWander();
				alchemistActor.standWaiting(Direction.DOWN);
				this.showRandomText(ActorType.PLAZA_ALCHEMIST, String.format(GameHelper.getStringResource(R.string.event_s50_5005_dialog5A), tempItemName, tempPriceStr),
						String.format(GameHelper.getStringResource(R.string.event_s50_5005_dialog5B), tempItemName, tempPriceStr),
						String.format(GameHelper.getStringResource(R.string.event_s50_5005_dialog5C), tempItemName, tempPriceStr));
				this.fadeOut(false);
				break;
			case 7:
				alchemistActor.standFacing(Direction.DOWN);
				// A player with exactly the price may buy. A player short of it goes to step 17,
				// which walks back without the alchemist reset, and steps 18 and 19 finish.
				if(GeneralParameter.instance.getGoldAmount() >= this.price) {
					this.positionMessageBox(optionBuy, optionCancel);
				} else {
					this.setCounterAndRun(17, null);
				}
				break;
			case 8:
				if(optionText.equals(optionBuy)) {
					this.setTextBoxVisible(false);
					GeneralParameter.instance.spendGold(this.price);
					// The running total of gold spent at the stands grows by this price.
					QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandGoldSpentCounter.setValue(
							QuestFlagManager.QuestFlagIntegerType.STORE_ALCHEMY_DisplayStandGoldSpentCounter.getValue() + this.price);
					giveItemOfType(InventoryType.GOLD, this.price, true);
				} else if(optionText.equals(optionCancel)) {
					// Cancel: steps 14 to 16 give a random line, walk the player back and end the
					// event.
					this.setCounterAndRun(14, null);
				}
				break;
			case 9:
				alchemistActor.actionBubble.showBubbleFor(Integer.MAX_VALUE);
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				this.showRandomText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5005_dialog8A, R.string.event_s50_5005_dialog8B,
						R.string.event_s50_5005_dialog8C);
				this.fadeOut(true);
				break;
			case 10:
				resetActorAndWalk(alchemistActor, self, new CallbackDispatcher(5, this, null));
				break;
			case 11:
				// Step 11 adds the item to the inventory first, then plays the take animation. The
				// next step is left to ItemTakeCallback, which is given the stand, its index, the
				// item's starting y and the callback.
				InventoryParameter.addToInventory(this.selectedItem);
				DisplayStandActor stand = this.displayStandActor;
				int standIndex = this.selectedIndex;
				CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				stand.standSprite.registerEntityModifier(new ScaleEffect(0.41f, 1));
				ActorStepCallback itemSprite = stand.itemSprite;
				Entity content = (TouchControl) itemSprite.content;
				float startY = content.y;
				ItemTakeCallback takeCallback = new ItemTakeCallback(stand, callback, standIndex, startY, 2);
				ScaleEffect fadeEffect = new ScaleEffect(0.4f, 1);
				// the item rises slightly while it is taken off the stand
				MovePath liftPath = new MovePath(2);
				liftPath.addPoint(content.x, startY);
				liftPath.addPoint(content.x, 5.0f + startY);
				// The fade and the lift run together as one ParallelModifier. The stand sprite's
				// own ScaleEffect is registered separately.
				Modifier[] modifiers = { fadeEffect, new MoveAction(0.41f, liftPath) };
				itemSprite.addModifier(new ParallelModifier(takeCallback, modifiers));
				break;
			case 12:
				this.showItemsObtainedChain(new InventoryItem[] { this.selectedItem }, 0,
						new CallbackDispatcher(5, this, null));
				// The obtained display starts with the item before its slot in
				// storeAlchemyDisplayStandContent is set to null. showItem is then called for this
				// stand index.
				EventParameter.instance.storeAlchemyDisplayStandContent[this.selectedIndex] = null;
				this.displayStandActor.showItem(this.selectedIndex, true);
				break;
			case 13:
				this.finishEvent();
				break;
			case 14:
				alchemistActor.standWaiting(alchemistActor.getTalkFacing());
				this.showRandomText(ActorType.PLAZA_ALCHEMIST, R.string.event_s50_5005_dialog14A, R.string.event_s50_5005_dialog14B,
						R.string.event_s50_5005_dialog14C);
				this.fadeOut(true);
				break;
			case 15:
				resetActorAndWalk(alchemistActor, self, new CallbackDispatcher(5, this, null));
				break;
			case 16:
				this.finishEvent();
				break;
			case 17:
				resetActorAndWalk(null, self, new CallbackDispatcher(5, this, null));
				break;
			case 18:
				// The no-gold branch ends here: the player shows a status icon, faces up and says
				// a line. Step 19 then hides both bubbles, resumes the alchemist paused in step 6
				// and restores the player's facing.
				self.statusIcon.showIcon(Integer.MAX_VALUE, null);
				self.playActionAnimation(Direction.UP);
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s50_5005_dialog17A, R.string.event_s50_5005_dialog17B,
						R.string.event_s50_5005_dialog17C);
				this.fadeOut(true);
				break;
			case 19:
				alchemistActor.actionBubble.setVisible(false);
				alchemistActor.standFacing(alchemistActor.getTalkFacing());
				alchemistActor.resumeWander(true);
				self.statusIcon.setVisible(false);
				self.setFacing(self.facing, true);
				this.finishEvent();
				break;
			case 20:
				this.showRandomText(ActorType.CHAR_SELF, R.string.event_s50_5005_dialog20A, R.string.event_s50_5005_dialog20B,
						R.string.event_s50_5005_dialog20C);
				this.fadeOut(true);
				break;
			case 21:
				this.finishEvent();
				break;
		}
	}
}
