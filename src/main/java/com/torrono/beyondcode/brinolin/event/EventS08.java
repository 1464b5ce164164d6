/*
 * Drives a fishing keeper's conversation as a numbered step machine: onEventRun handles one
 * eventStep per call. Each step either waits on a callback or a menu choice, or jumps with
 * setCounterAndRun. Step 3 is the main menu and most branches return to it; the others end through
 * resetFishing and finishEvent. Subclasses supply the actor, shelf, texts and stage binding
 * through the abstract accessors, and the alias getters forward to them. pendingItem is shared
 * across steps: step 18 fills it for the ad reward at step 28, while step 49 clears it before the
 * ticket request and steps 55 to 58 hand it over.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.MenuActionTask;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.stage.WalkingStage;
import app.dialog.DelayedCallback;
import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import app.fishing.ui.StageSceneHolder;
import app.interact.ShelfHotSpot;
import app.text.GameHelper;
import app.text.StageItemHelper;
import render.RenderState;

import org.andengine.util.color.Color;

public abstract class EventS08 extends EventAbstract
{
	// /////////////////////////////////////////////////////////////////////////
	// Constants.
	// /////////////////////////////////////////////////////////////////////////

	public static final String optionFishing = GameHelper.getStringResource(R.string.event_st08_option_fishing);
	/**
	 * The labels are resolved once at class load. The menus and the equals checks in steps 4, 17,
	 * 21 and 50 use these same strings, so a choice matches only its own label.
	 */
	public static final String optionBait = GameHelper.getStringResource(R.string.event_st08_option_bait);
	public static final String optionTicket = GameHelper.getStringResource(R.string.event_st08_option_ticket);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_st08_option_talk);
	public static final String optionCancel1 = GameHelper.getStringResource(R.string.event_st08_option_cancel1);

	public static final String optionSpecialBait = GameHelper.getStringResource(R.string.event_st08_option_special_bait);
	public static final String optionBuy = GameHelper.getStringResource(R.string.event_st08_option_buy);

	public static final String optionTicketClaim = GameHelper.getStringResource(R.string.event_st08_option_ticket_claim);
	public static final String optionTicketExchange = GameHelper.getStringResource(R.string.event_st08_option_ticket_exchange);
	public static final String optionCancel2 = GameHelper.getStringResource(R.string.event_st08_option_cancel2);

	public static final String optionYes = GameHelper.getStringResource(R.string.event_st08_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_st08_option_no);

	public static final InventoryType fishingTicket = InventoryType.ITEM_IN_FishingTicket;
	
	/**
	 * Item on offer in the current branch: either a random item drawn at step 18 or the ticket
	 * reward read at step 55. Steps 28 and 58 use it directly, so they rely on the non-null checks
	 * at steps 18 and 55.
	 */
	public InventoryItem pendingItem = null;
	// /////////////////////////////////////////////////////////////////////////
	// Fields.
	// /////////////////////////////////////////////////////////////////////////

	public int serverState = Integer.MIN_VALUE;
	/**
	 * serverState, declared above, starts at Integer.MIN_VALUE and is set to 0 at step 49 just
	 * before the ticket request. Step 51 treats 0, MIN_VALUE and 1 as separate outcomes.
	 */
	public int counter = 0;

	// /////////////////////////////////////////////////////////////////////////
	// EventAbstract.
	// /////////////////////////////////////////////////////////////////////////

	public EventS08()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String eventKey)
	{

	}

	@Override
	public void onEventRun(final int eventStep, final String eventKey)
	{
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walker = gameContext.walkingStage;

		final ActorAbstract actor;

		final String optionFishing = EventS08.optionFishing;
		final String optionBait = EventS08.optionBait;
		final String optionTicket = EventS08.optionTicket;
		final String optionTalk = EventS08.optionTalk;
		final String optionCancel1 = EventS08.optionCancel1;

		final String optionSpecialBait = EventS08.optionSpecialBait;
		final String optionBuy = EventS08.optionBuy;

		final String optionTicketClaim = EventS08.optionTicketClaim;
		final String optionTicketExchange = EventS08.optionTicketExchange;
		final String optionCancel2 = EventS08.optionCancel2;

		final String optionYes = EventS08.optionYes;
		final String optionNo = EventS08.optionNo;

		switch (eventStep)
		{
			case 1:
				// The actor acts facing up, with a CallbackDispatcher on this event.
				actor = this.getActor();
				actor.triggerAction(Direction.UP, null,
					new CallbackDispatcher(5, this, null));
				break;

			case 2:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getIntroArgs());
				this.fadeOut(false);
				break;

			case 3:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				// Main menu. The chosen label returns as eventKey at step 4, and many branches
				// come back here through setCounterAndRun(3).
				this.positionMessageBox(optionFishing, optionBait, optionTicket, optionTalk, optionCancel1);
				break;

			case 4:
				// Example: at night with the time-slot counter at 16, the fishing choice jumps to
				// step 13. At 15, or at any other time slot, it carries on to step 5. A key
				// matching none of the five labels leaves the step without moving on.
				if (eventKey.equals(optionFishing))
				{
					if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT &&
						QuestFlagManager.QuestFlagIntegerType.FISHING_FishingTimeSlotCounter.getValue() > 15)
						this.setCounterAndRun(13, null);
					else this.advanceEvent(null);
				}
				else if (eventKey.equals(optionBait)) this.setCounterAndRun(15, null);
				else if (eventKey.equals(optionTicket)) this.setCounterAndRun(48, null);
				else if (eventKey.equals(optionTalk)) this.setCounterAndRun(70, null);
				else if (eventKey.equals(optionCancel1)) this.setCounterAndRun(72, null);

				break;

			case 5:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getBaitArgs());
				this.fadeOut(true);
				break;

			case 6:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				// The first visit shows a tutorial whose callback carries 7 and the walker. It is
				// FISHING_A while quest 91 is incomplete with progress below 6, and FISHING_B
				// otherwise. Later visits fade straight through instead.
				if (!QuestFlagManager.QuestFlagBooleanType.FISHING_IsTutorialDone.getValue())
					gameContext.stageHud.showTutorial(!EventParameter.instance.questStatusList.get(91).isComplete() &&
						EventParameter.instance.questStatusList.get(91).getProgress() < 6 ?
							TutorialType.FISHING_A : TutorialType.FISHING_B,
						new CallbackDispatcher(7, this,
							walker));
				else gameContext.stageHud.fadeWithCallback(0.75f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 7:
				final QuestFlagManager.QuestFlagBooleanType isTutorialDone = QuestFlagManager.QuestFlagBooleanType.FISHING_IsTutorialDone;
				if (!isTutorialDone.getValue())
				{
					isTutorialDone.setValue(true);
				}
				{
					// This is a plain block, not the if's else, so every visit resets fishing,
					// shows the shelf and binds the stage.
					this.resetFishing();

					this.getShelf().setVisible(true);

					this.bindStage(walker);

					// The fade gets a callback only when the flag reads true after the setValue
					// above.
					gameContext.stageHud.fadeColor(0.75f, Color.b, isTutorialDone.getValue() ?
						new CallbackDispatcher(5, this, null) : null);
				}
				break;

			case 8:
				this.runAfterDelay(1f, new CallbackDispatcher(5, this, null));
				break;

			case 9:
				// The fishing scene holder is created on first use with a new RenderState and
				// reused after that. refresh(true) runs on every entry.
				if (StageSceneHolder.instance == null)
				{
					StageSceneHolder.instance = new StageSceneHolder();
					StageSceneHolder.instance.renderState = new RenderState();
				}
				GameHelper.setScene(StageSceneHolder.instance);
				StageSceneHolder.instance.refresh(true);
				break;

			case 10:
				// Hides the shelf made visible at step 7.
				this.getShelf().setVisible(false);
				break;

			case 11:
				// Same night check as step 4. When it holds, the player remarks and the text
				// fades; otherwise advanceEvent runs and the break skips the fadeOut.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT &&
					QuestFlagManager.QuestFlagIntegerType.FISHING_FishingTimeSlotCounter.getValue() > 15)
					this.showRandomText(ActorType.CHAR_SELF,
						R.string.event_st08_dialog11A,
						R.string.event_st08_dialog11B,
						R.string.event_st08_dialog11C);
				else
				{
					this.advanceEvent(null);
					break;
				}
				this.fadeOut(true);
				break;

			case 12:
				this.finishEvent();
				break;

			case 13:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getFishDetailArgs());
				this.fadeOut(false);
				break;

			case 14:
				// After the fish details, the flow returns to the main menu.
				this.setCounterAndRun(3, null);
				break;

			case 15:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getTicketArgs());
				this.fadeOut(false);
				break;

			case 16:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				this.positionMessageBox(optionSpecialBait, optionBuy, optionCancel2);
				break;

			case 17:
				// Sub-menu from step 16: special bait goes on to step 18, buy to step 43 and
				// cancel to step 46. Any other key does nothing.
				if (eventKey.equals(optionSpecialBait)) this.advanceEvent(null);
				else if (eventKey.equals(optionBuy)) this.setCounterAndRun(43, null);
				else if (eventKey.equals(optionCancel2)) this.setCounterAndRun(46, null);
				break;

			case 18:
				// Without a pending special bait the flow jumps to step 32. With one, a random
				// item is drawn, and a null draw leads to step 35 instead of the offer at step 19.
				if (!StageItemHelper.isSpecialBaitPending())
				{
					this.setCounterAndRun(32, null);
					break;
				}
				else 
					this.pendingItem = StageItemHelper.createRandomItem();

				if (this.pendingItem != null)
				{
					this.advanceEvent(null);
					break;
				}
				else this.setCounterAndRun(35, null);
				break;

			case 19:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getLureArgs());
				this.fadeOut(false);
				break;

			case 20:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				this.positionMessageBox(optionYes, optionNo);
				break;

			case 21:
				// Yes goes on to step 22, and any other key to the decline at step 38.
				if (eventKey.equals(optionYes)) this.advanceEvent(null);
				else this.setCounterAndRun(38, null);
				break;

			case 22:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getBuyArgs());
				this.fadeOut(true);
				break;

			case 23:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				// Fades out before step 24 tries to show the ad.
				gameContext.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 24:
				// MenuActionTask 3 shows the ad only when one is loaded (its reward goes on to step 25): without
				// one, the offer ends as the ad-less ending does (fade back in, come back later).
				if (GameHelper.instance.activity.rewardedAd == null || GameHelper.instance.activity.isTestLab() || !GameHelper.instance.activity.adsInitialized.get())
				{
					this.setCounterAndRun(40, null);
					break;
				}
				// Runs MenuActionTask 3 on the activity's UI thread. This step sets no callback of
				// its own.
				GameHelper.instance.activity.runOnUiThread(new MenuActionTask(3));

				break;

			case 25:
				// Fades the HUD colour back before the reward dialog.
				gameContext.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 26:
				this.getActor().actionBubble.showCount(Integer.MAX_VALUE);
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getExchangeArgs());
				this.fadeOut(true);
				break;

			case 27:
				this.getActor().actionBubble.setVisible(false);
				this.getActor().standFacing(this.getActor().getTalkFacing());
				walker.lunge(walker.facing, 10f, new CallbackDispatcher(5, this, null));
				break;

			case 28:
				walker.statusIcon.playCounted(Integer.MAX_VALUE, null);

				// Gives the pendingItem drawn at step 18.
				InventoryParameter.instance.addToInventory(this.pendingItem);
				// The ad's reward is given: no other special bait today (the day's rollover clears the flag).
				QuestFlagManager.QuestFlagBooleanType.FISHING_IsSpecialBaitRequested.setValue(true);

				this.showItemsGivenChain(new InventoryItem[] { this.pendingItem }, 0,
					new CallbackDispatcher(5, this, null));
				break;

			case 29:
				walker.statusIcon.setVisible(false);
				// The recoil goes toward the opposite of the walker's facing, by the same 10 units
				// as the lunge in step 27.
				walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
				break;

			case 30:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 31:
				this.setCounterAndRun(3, null);
				break;

			case 32:
				this.setTextBoxVisible(false);

				this.getActor().actionBubble.playCounted(0, new CallbackDispatcher(5, this, null));
				break;

			case 33:
				this.getActor().actionBubble.playOpen(null);

				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getRecheckArgs());
				this.showRandomText(
					this.getNpcType(),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 34:
				this.getActor().actionBubble.setVisible(false);
				this.setCounterAndRun(3, null);
				break;

			case 35:
				this.setTextBoxVisible(false);
				this.getActor().actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;

			case 36:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getNoBaitArgs());
				this.fadeOut(true);
				break;

			case 37:
				this.resetFishing();
				// No-bait ending: resetFishing runs before finishEvent, as at steps 64, 71 and 73.
				this.finishEvent();
				break;

			case 38:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getPurchaseArgs());
				this.showRandomText(
					this.getNpcType(),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 39:
				this.setCounterAndRun(3, null);
				break;

			case 40:
				// Ad-less path from step 24: fades the HUD colour back, then steps 41 and 42 give
				// their lines and return to the menu.
				gameContext.stageHud.fadeColor(0.75f, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 41:
				this.getActor().actionBubble.playOpen(null);

				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getRecheckArgs());
				this.showRandomText(
					this.getNpcType(),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 42:
				this.getActor().actionBubble.setVisible(false);
				this.setCounterAndRun(3, null);
				break;

			case 43:
				this.setTextBoxVisible(false);
				gameContext.stageHud.openInventory(11, InventoryCallerType.STAGE_BUYSELLMERCHANT);
				break;

			case 44:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 45:
				this.setCounterAndRun(3, null);
				break;

			case 46:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 47:
				this.setCounterAndRun(3, null);
				break;

			case 48:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getBuyFailArgs());
				this.fadeOut(false);
				break;

			case 49:
				this.getActor().standFacing(this.getActor().getTalkFacing());
				// Without a text from GameHelper.getText(true), no request is made and the menu
				// offers only exchange and cancel, so the claim at step 51 cannot be chosen. With
				// a text, serverState and pendingItem are reset before
				// ShopServerCall.getFishingReward starts with that text and a handler on this
				// event.
				if (GameHelper.getText(true) == null)
				{
					this.positionMessageBox(optionTicketExchange, optionCancel2);
					break;
				}
				this.serverState = 0;
				this.pendingItem = null;
				ShopServerCall.getFishingReward(GameHelper.getText(true), new EventS08ServerCallHandler(this));

				// The menu is shown while the request runs, and step 51 reads whatever serverState
				// holds when the claim is chosen.
				this.positionMessageBox(optionTicketClaim, optionTicketExchange, optionCancel2);
				break;

			case 50:
				// Claim goes on to step 51, exchange to step 67 and cancel to step 46.
				if (eventKey.equals(optionTicketClaim)) this.advanceEvent(null);
				else if (eventKey.equals(optionTicketExchange)) this.setCounterAndRun(67, null);
				else if (eventKey.equals(optionCancel2)) this.setCounterAndRun(46, null);
				break;

			case 51:
				// Example: a claim made while serverState still holds the 0 set at step 49 shows
				// the safety line and goes on to step 52. MIN_VALUE jumps to step 53 and 1 to step
				// 55. Any other value leaves the step without moving on.
				if (this.serverState == 0)
				{
					this.showRandomText(
						QuestHelper.resolveSpeaker(this, this.getActor()),
						this.getSafetyArgs());
					this.fadeOut(true);
					break;
				}
				else if (this.serverState == Integer.MIN_VALUE)
				{
					this.setCounterAndRun(53, null);
					break;
				}
				else if (this.serverState == 1)
				{
					this.setCounterAndRun(55, null);
					break;
				}
				break;
				
			case 52:
				// Plays bubble frames 0 to 4 with 16 and a DispatchCallback built from this event
				// and 3, with the keeper turned to face up.
				this.getActor().actionBubble.playSequence(new DelayedCallback(this.getActor().actionBubble, new int[]
				{ 0, 1, 2, 3, 4 }, new DispatchCallback(this, 3),
					16));
				this.getActor().standFacing(Direction.UP);
				break;

			case 53:
				this.getActor().actionBubble.showNumberThen(Integer.MAX_VALUE, null);
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getFailArgs());

				this.showRandomText(
					this.getNpcType(),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 54:
				this.getActor().actionBubble.setVisible(false);
				this.setCounterAndRun(3, null);
				break;

			case 55:
				// With a reward item, the prompt resource is formatted with the amount first and
				// the item name second. For an amount of 3, the first argument is
				// EffectHelper.formatLong(3). A null item jumps to step 65.
				if (this.pendingItem != null)
				{
					this.getActor().actionBubble.showCount(Integer.MAX_VALUE);
					final String itemText = this.pendingItem.getItemName(true);
					final String replyText = String.format(GameHelper.getStringResource(this.getPromptResId()),
						EffectHelper.formatLong(this.pendingItem.getAmount()), itemText);
					
					this.appendText(QuestHelper.resolveSpeaker(this, this.getActor()),
						replyText);
					this.fadeOut(true);
					break;
				}
				else
				{
					this.setCounterAndRun(65, null);
					break;
				}

			case 56:
				// The inventory must have room for pendingItem: if it does, the flow goes on to
				// step 57, and if not, to step 62, where the keeper speaks and the event ends.
				if (InventoryParameter.instance.canFitInInventory(this.pendingItem)) this.advanceEvent(null);
				else this.setCounterAndRun(62, null);
				break;

			case 57:
				this.getActor().actionBubble.setVisible(false);
				this.getActor().standFacing(this.getActor().getTalkFacing());
				walker.lunge(walker.facing, 10f, new CallbackDispatcher(5, this, null));
				break;

			case 58:
				walker.statusIcon.playCounted(Integer.MAX_VALUE, null);

				// Adds the reward amount to the unsynchronized reward counter before the item goes
				// into the inventory. For example, a counter at 7 and an amount of 3 leave 10.
				final QuestFlagManager.QuestFlagIntegerType rewardCounter =
					QuestFlagManager.QuestFlagIntegerType.FISHING_FishingRewardUnsynchronizedCounter;
				final int value = rewardCounter.getValue();
				rewardCounter.setValue(this.pendingItem.getAmount() + value);
				InventoryParameter.instance.addToInventory(this.pendingItem);
				
				this.showItemsGivenChain(new InventoryItem[] { this.pendingItem }, 0,
					new CallbackDispatcher(5, this, null));
				break;

			case 59:
				walker.statusIcon.setVisible(false);
				walker.recoil(walker.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
				break;

			case 60:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 61:
				this.setCounterAndRun(3, null);
				break;

			case 62:
				this.setTextBoxVisible(false);
				this.getActor().standFacing(this.getActor().getTalkFacing());
				this.getActor().actionBubble.playThen(new CallbackDispatcher(5, this, null));
				break;

			case 63:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getClaimArgs());
				this.fadeOut(true);
				break;

			case 64:
				this.resetFishing();
				this.finishEvent();
				break;

			case 65:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getSuccessArgs());
				this.showRandomText(
					this.getNpcType(),
					this.getCancelArgs());

				this.fadeOut(false);
				break;

			case 66:
				this.setCounterAndRun(3, null);
				break;

			case 67:
				this.setTextBoxVisible(false);
				gameContext.stageHud.openInventory(12, InventoryCallerType.STAGE_BUYSELLMERCHANT);
				break;

			case 68:
				this.showRandomText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getCancelArgs());
				this.fadeOut(false);
				break;

			case 69:
				this.setCounterAndRun(3, null);
				break;

			case 70:
				// Talk option: dispatches event 1 with this event's key and the stage to load,
				// converted to text.
				gameContext.dispatchEvent(1, this.getEventKey(), StageParameter.instance.stageToLoad + "");
				break;

			case 71:
				this.resetFishing();
				this.finishEvent();
				break;

			case 72:
				// Cancel farewell, shown with appendText rather than showRandomText. Step 73 then
				// resets fishing and ends.
				this.appendText(
					QuestHelper.resolveSpeaker(this, this.getActor()),
					this.getSpecialBaitArgs());
				this.fadeOut(true);
				break;

			case 73:
				this.resetFishing();
				this.finishEvent();
				break;
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// Accessor methods.
	// /////////////////////////////////////////////////////////////////////////

	public abstract int getPromptResId();

	/**
	 * getPromptResId, above, must name a format that takes the amount and then the item name, as
	 * step 55 uses it. getNpcType speaks the second line in steps 33, 38, 41, 53 and 65.
	 */
	public abstract ActorType getNpcType();

	public abstract ActorAbstract getActor();

	/** The keeper this event talks to (getActor), as QuestHelper.resolveSpeaker reads it. */
	public ActorAbstract getLeadActor()
	{
		return this.getActor();
	}
	
	/** The keeper's actor type, the speaker of its lines (getNpcType). */
	public ActorType getActorType()
	{
		return this.getNpcType();
	}

	/**
	 * Shown at step 7 and hidden at step 10.
	 */
	public abstract ShelfHotSpot getShelf();

	/**
	 * Passed to dispatchEvent at step 70.
	 */
	public abstract String getEventKey();

	public abstract Object[] getIntroArgs();

	public abstract Object[] getBaitArgs();

	public abstract Object[] getTicketArgs();

	public abstract Object[] getSpecialBaitArgs();

	public abstract Object[] getFishDetailArgs();

	public abstract Object[] getLureArgs();

	public abstract Object[] getRecheckArgs();

	public abstract Object[] getSuccessArgs();

	public abstract Object[] getFailArgs();

	public abstract Object[] getNoBaitArgs();

	public abstract Object[] getBuyFailArgs();

	public abstract Object[] getCancelArgs();

	public abstract Object[] getPurchaseArgs();

	public abstract Object[] getBuyArgs();

	public abstract Object[] getExchangeArgs();

	public abstract Object[] getSafetyArgs();

	public abstract Object[] getClaimArgs();

	/**
	 * Called when fishing starts at step 7, and before finishEvent on the endings at steps 37, 64,
	 * 71 and 73.
	 */
	public abstract void resetFishing();

	/**
	 * Called at step 7 with the walking stage; placePlayer below forwards to it as well.
	 */
	public abstract void bindStage(WalkingStage stage);

	/*
	 * The same accessors under the names s13 Event1305 overrides (its dialog getters are named by the
	 * step that shows them): each falls through to the canonical getter above.
	 */
	public ShelfHotSpot getHotSpot()
	{
		return this.getShelf();
	}

	public String getQuestClassName()
	{
		return this.getEventKey();
	}

	public int getDialog55Resource()
	{
		return this.getPromptResId();
	}

	public Object[] getDialog2Resources()
	{
		return this.getIntroArgs();
	}

	public Object[] getDialog5Resources()
	{
		return this.getBaitArgs();
	}

	public Object[] getDialog11Resources()
	{
		return this.getFishDetailArgs();
	}

	public Object[] getDialog15Resources()
	{
		return this.getTicketArgs();
	}

	public Object[] getDialog19Resources()
	{
		return this.getLureArgs();
	}

	public Object[] getDialog22Resources()
	{
		return this.getBuyArgs();
	}

	public Object[] getDialog26Resources()
	{
		return this.getExchangeArgs();
	}

	public Object[] getDialog30Resources()
	{
		return this.getCancelArgs();
	}

	public Object[] getDialog33Resources()
	{
		return this.getRecheckArgs();
	}

	public Object[] getDialog36Resources()
	{
		return this.getNoBaitArgs();
	}

	public Object[] getDialog38Resources()
	{
		return this.getPurchaseArgs();
	}

	public Object[] getDialog48Resources()
	{
		return this.getBuyFailArgs();
	}

	public Object[] getDialog51Resources()
	{
		return this.getSafetyArgs();
	}

	public Object[] getDialog53Resources()
	{
		return this.getFailArgs();
	}

	public Object[] getDialog63Resources()
	{
		return this.getClaimArgs();
	}

	public Object[] getDialog65Resources()
	{
		return this.getSuccessArgs();
	}

	public Object[] getDialog72Resources()
	{
		return this.getSpecialBaitArgs();
	}

	/** The keeper turns back down (resetFishing's usual body). */
	public void faceActorDown()
	{
		this.getActor().standFacing(com.torrono.beyondcode.brinolin.common.Direction.DOWN);
	}

	public void placePlayer(WalkingStage stage)
	{
		this.bindStage(stage);
	}
}
