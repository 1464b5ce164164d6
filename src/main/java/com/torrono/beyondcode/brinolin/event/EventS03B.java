/*
 * Runs the turn-in conversation for a special random quest as a numbered state machine. onStart
 * picks the quest, onEventRun plays one step for each state number, and canFinishQuest checks and
 * consumes the quest requirements. Ordinary quests show reward text and then try the turn-in.
 * Sell-type quests first show a price and a confirm/cancel prompt, charge gold on success, and
 * rejoin the shared reward steps at state 7. Those reward steps unlock recipe combinations, show
 * reward items, then mark the quest finished and raise the completed-inquiry total; failures
 * branch to 13 or 20, and subclasses supply the dialog ids, actor move and price text.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import org.andengine.util.color.Color;

/** Helper for quest turn in event. */
public abstract class EventS03B extends EventAbstract
{
	/**
	 * Resolved once when the class loads. The same string is shown in the state 17 prompt and
	 * compared with equals against the chosen option in state 18, so both uses must come from this
	 * field.
	 */
	public static final String confirmLabel = GameHelper.getStringResource(R.string.event_st03B_option_confirm);
	public static final String cancelLabel =  GameHelper.getStringResource(R.string.event_st03B_option_cancel);
	/**
	 * Actor position captured at construction; state 3 moves the actor back here behind the fade,
	 * undoing whatever moveActor did in state 2.
	 */
	public final float originX;
	public final float originY;
	public final ActorAbstract actor;
	public final int actorId;
	/**
	 * Set only by onStart. State 5 is the one null test and routes null to 13, so canFinishQuest
	 * and states 7 to 12 and 16 to 20 dereference it without a check.
	 */
	public QuestRandomStatus questStatus = null;
	/**
	 * Player facing saved in state 2 before moveActor runs and restored in state 3, so the player
	 * ends up facing as before the move.
	 */
	public Direction facing;
	
	public EventS03B(ActorAbstract actor, int actorId)
	{
		super(SceneType.STAGE);
		
		this.actor = actor;
		this.actorId = actorId;
		this.originX = actor.x;
		this.originY = actor.y;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String context)
	{
		// Keeps the last special random quest found; if none is special, questStatus stays null
		// and state 5 gives the reply of 13 (the quest can not be completed yet).
		for (int id : EventParameter.randomQuestIds)
		{
			if (EventParameter.instance.questStatusList.get(id).isSpecial())
			{
				this.questStatus = (QuestRandomStatus) EventParameter.instance.questStatusList.get(id);
			}
		}
	}
	
	@Override
	public final void onEventRun(int state, String context)
	{
		final GameContext gc = GameContext.instance;
		final WalkingStage walkingStage = gc.walkingStage;
		final String confirmLabel = EventS03B.confirmLabel;;
		final String cancelLabel = EventS03B.cancelLabel;
		final ActorAbstract actor = this.actor;
		final int actorId = this.actorId;
		final float originX = this.originX;
		final float originY = this.originY;
		switch (state)
		{
			// Opens with the ask dialog. States 2 to 4 move the actor under a fade to colour and
			// back, and state 5 picks the branch.
			case 1:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getAskMessages());
				this.fadeOut(true);
				break;
			case 2:
				this.facing = walkingStage.facing;
				this.moveActor(actor.getTalkFacing(), actor, walkingStage);
				// The CallbackDispatcher handed to the fade carries the event on, so the reset in
				// state 3 runs after the screen is covered.
				GameContext.instance.stageHud.fadeToColor(1.2F, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 3:
				walkingStage.setFacing(this.facing, true);
				actor.moveTo(originX, originY);
				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.setVisible(false);
				// One-second pause with the screen covered before state 4 fades back in.
				this.runAfterDelay(1.0F, new CallbackDispatcher(5, this, null));
				break;
			case 4:
				gc.stageHud.fadeFromColor(1.2F, Color.b, new CallbackDispatcher(5, this, null));
				break;
			// Sell-type quests skip the reward text and go straight to the price offer at 16. All
			// other types show reward text, and then state 6 tries the turn-in.
			case 5:
				actor.standWaiting(actor.getTalkFacing());
				if (this.questStatus == null)
				{
					this.setCounterAndRun(13, null);
					break;
				}
				switch (this.questStatus.getQuestRepeatable().getType())
				{
					case SELL_ITEM:
					case SELL_ITEM_RECIPE:
						this.setCounterAndRun(16, null);
						break;
					default:
						this.appendText(actorId, this.getRewardMessages());
						this.fadeOut(true);
						break;
				}
				break;
			// canFinishQuest runs here for non-sell quests and in state 18 for sell quests. Each
			// path calls it once, which matters because for sell types it also spends the price.
			case 6:
				if (this.canFinishQuest())
					actor.advanceToward(actor.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
				else
					this.setCounterAndRun(13, null);
				break;
			// Reached from the walk-up in state 6 and, for sell quests, from 19 after the confirm
			// walk-up. Only sell types give gold here; every other type passes straight on.
			case 7:
				switch (this.questStatus.getQuestRepeatable().getType())
				{
					case SELL_ITEM:
					case SELL_ITEM_RECIPE:
						this.giveItemOfType(InventoryType.GOLD, this.questStatus.getQuestRepeatable().getPrice(), true);
						break;
					default:
						this.advanceEvent(null);
						break;
				}
				break;
			case 8:
				actor.standFacing(actor.getTalkFacing());
				walkingStage.statusIcon.display(Integer.MAX_VALUE, null);
				// Only the three recipe types write the combinations into the save data and then
				// show them; any other type moves on to the reward items.
				switch (this.questStatus.getQuestRepeatable().getType())
				{
					case QUEST_RECIPE:
					case FIND_ITEM_DUNGEON_RECIPE:
					case SELL_ITEM_RECIPE:
						GeneralParameter.current.discoverCombinations(this.questStatus.getQuestRepeatable().getCombinations());
						this.showCombinationsObtained(this.questStatus.getQuestRepeatable().getCombinations(), 0, new CallbackDispatcher(5, this, null));
						break;
					default:
						this.advanceEvent(null);
						break;
				}
				break;
			case 9:
				// Reward items are optional; null skips the display chain.
				if (this.questStatus.getRewardItems() != null)
					this.showItemsGivenChain(this.questStatus.getRewardItems(), 0, new CallbackDispatcher(5, this, null));
				else
					this.advanceEvent(null);
				break;
			case 10:
				// Steps back the same 20 units the actor advanced in state 6 or 18.
				actor.retreatFrom(walkingStage.facing, 20.0F, new CallbackDispatcher(5, this, null));
				break;
			case 11:
				walkingStage.statusIcon.setVisible(false);
				walkingStage.playActionAnimation(walkingStage.facing);
				this.appendText(ActorType.CHAR_SELF, this.getThanksMessages());
				this.fadeOut(true);
				break;
			// Final step: marks the quest finished, adds to the stage count and raises the inquiry
			// total before closing the event.
			case 12:
				walkingStage.setFacing(walkingStage.facing, true);
				this.questStatus.finish(true);
				StageParameter.instance.addCount(2);
				// Stops at Long.MAX_VALUE instead of wrapping to a negative value. EventS03C
				// compares this total against a dungeon's minimum inquiry count.
				if (GeneralParameter.current.totalInquiryComplete != Long.MAX_VALUE)
				{
					GeneralParameter.current.totalInquiryComplete++;
				}
				this.finishEvent();
				break;
			// Reached from 5 when no special quest exists and from 6 when the turn-in fails. After
			// the bubble, state 14 shows the intro text and 15 closes the event.
			case 13:
				//The quest can not be completed right now.
				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.popUp(new CallbackDispatcher(5, this, null));
				break;
			case 14:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getIntroMessages());
				this.fadeOut(true);
				break;
			case 15:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			case 16:
				// The price resource should contain [total_item_price_gold]; if it does not, the
				// text is shown unchanged. fadeOut(false) leads into the prompt at 17, as before
				// every choice prompt here.
				this.appendText(actorId, GameHelper.getStringResource(this.getPriceTextId()).replace("[total_item_price_gold]", CommonUtils.formatWithCommas((long) this.questStatus.getQuestRepeatable().getPrice())));
				this.fadeOut(false);
				break;
			case 17:
				// With enough gold this stops at the confirm/cancel prompt; only the gold and item
				// check at 20 runs otherwise.
				if (this.questStatus.getQuestRepeatable().getPrice() <= GeneralParameter.current.getGoldAmount())
				{
					actor.standFacing(actor.getTalkFacing());
					this.positionMessageBox(confirmLabel, cancelLabel);
				}
				else
					this.setCounterAndRun(20, null);
				break;
			// Any option other than confirmLabel counts as cancel and ends at 15. On confirm, a
			// failed canFinishQuest goes to 20.
			case 18:
				this.setTextBoxVisible(false);
				if (context.equals(confirmLabel))
				{
					if (this.canFinishQuest())
						actor.advanceToward(actor.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
					else
						this.setCounterAndRun(20, null);
				}
				else
				{
					this.setCounterAndRun(15, null);
				}
				break;
			case 19:
				// Rejoins the shared reward path at 7, so states 8 to 12 also run for sell quests.
				this.setCounterAndRun(7, null);
				break;
			case 20:
				// Reached from 17 when gold is short or from 18 when the turn-in fails. It
				// re-tests the gold to choose between the budget text and the intro text, and
				// state 21 then closes the event through 15.
				actor.standWaiting(actor.getTalkFacing());
				if (this.questStatus.getQuestRepeatable().getPrice() > GeneralParameter.current.getGoldAmount())
				{
					this.appendText(actorId, this.getBudgetMessages());
				}
				else
				{
					this.appendText(actorId, this.getIntroMessages());
				}
				this.fadeOut(true);
				break;
			case 21:
				this.setCounterAndRun(15, null);
				break;
		}
	}
	
	/**
	 * Returns true only when tryTurnInItems succeeds. For sell types the gold is tested first, so
	 * a short balance returns false without attempting the items, and the price is spent only
	 * after the items are accepted. Types not listed return false. Requires a non-null
	 * questStatus.
	 */
	public final boolean canFinishQuest()
	{
		switch (this.questStatus.getQuestRepeatable().getType())
		{
			case SELL_ITEM:
			case SELL_ITEM_RECIPE:
				if (this.questStatus.getQuestRepeatable().getPrice() > GeneralParameter.current.getGoldAmount()) return false;
				if (this.questStatus.tryTurnInItems(false, true))
				{
					GeneralParameter.current.spendGold(this.questStatus.getQuestRepeatable().getPrice());
					return true;
				}
				return false;
			case QUEST_RECIPE:
			case FIND_ITEM_DUNGEON_RECIPE:
				return this.questStatus.tryTurnInItems(true, true);
			case FIND_ITEM_DUNGEON:
			case COLLECT_ITEM:
				return this.questStatus.tryTurnInItems(true, true);
			case FIND_ACTOR_DUNGEON_COLLECT_ITEM:
			case FIND_ACTOR_DUNGEON_DEFEAT_MONSTER:
			case FIND_ACTOR_COLLECT_ITEM:
			case FIND_ACTOR_DUNGEON:
			case DEFEAT_MONSTER:
			case FIND_ACTOR:
				return this.questStatus.tryTurnInItems(false, true);
			default:
				break;
		}
		return false;
	}
	
	/** Event intro messages. */
	public abstract Integer[] getIntroMessages();
	
	/** Dialog for successful turn in. */
	public abstract Integer[] getRewardMessages();

	/** Dialog for failed turn in due to budget. */
	public abstract Integer[] getBudgetMessages();
	
	/** Dialog for successful conclusion. */
	public abstract Integer[] getThanksMessages();
	
	/** Asking for quest. */
	public abstract Integer[] getAskMessages();
	
	/**
	 * Called in state 2 with the actor's talk facing, before the fade; state 3 undoes the position
	 * it sets.
	 */
	public abstract void moveActor(Direction facing, ActorAbstract actor, WalkingStage walkingStage);
	
	/**
	 * String resource id used by state 16; its placeholder is replaced with the formatted price.
	 */
	public abstract Integer getPriceTextId();
}
