/*
 * Sells dungeon access. It lists the dungeons for sale three more at a time, checks gold and the
 * completed-inquiry count for the one picked, and on confirm charges the price and unlocks it. The
 * constructor pre-formats one label per dungeon. Those label strings are what the prompt shows and
 * also how state 3 maps the chosen context back to a dungeon. selectedDungeon carries that choice
 * from state 3 through the charge in 16, and each cancel or failure path ends at its own
 * dialog-and-finish pair.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import java.util.ArrayList;

/** Helper for dungeon purchase event. */
public abstract class EventS03C extends EventAbstract
{
	/**
	 * Resolved at class load. State 3 compares the chosen context with these by equals, so the
	 * "more" and cancel labels must differ from every dungeon label.
	 */
	public static final String saleMoreLabel = GameHelper.getStringResource(R.string.event_st03C_sale_more);
	public static final String saleCancelLabel = GameHelper.getStringResource(R.string.event_st03A_sale_cancel);
	public static final String saleConfirmLabel = GameHelper.getStringResource(R.string.event_st03C_sale_confirm);
	public static final String cancelLabel = GameHelper.getStringResource(R.string.event_st03B_option_cancel);
	public final ActorAbstract actor;
	public final int actorId;
	public final DungeonType[] saleDungeons;
	public final String[] saleLabels;
	/**
	 * Number of dungeon labels already offered. It grows by 3 on each listing in state 2 and is
	 * not reset anywhere in this class.
	 */
	public int listOffset = 0;
	/**
	 * Chosen in state 3 and read by states 10, 12, 16 and 17 for the messages, the charge and the
	 * unlock.
	 */
	public DungeonType selectedDungeon;
	
	/**
	 * Builds the labels in the same order as saleDungeons, so saleLabels[i] always belongs to
	 * saleDungeons[i]. The format receives name, price and minimum inquiry count in that order.
	 */
	public EventS03C(ActorAbstract actor, int actorId)
	{
		super(SceneType.STAGE);
		
		this.actor = actor;
		this.actorId = actorId;
		this.saleDungeons = DungeonType.getDungeonTypeForSaleList();
		this.saleLabels = new String[this.saleDungeons.length];
		
		for (int i = 0; i < this.saleDungeons.length; i++)
		{
			this.saleLabels[i] = String.format(
				GameHelper.getStringResource(R.string.event_st03C_sale_dungeon),
				this.saleDungeons[i].getDungeonName(),
				EffectHelper.formatLong(this.saleDungeons[i].getMerchantGuildPrice()),
				CommonUtils.formatWithCommas((long)this.saleDungeons[i].getMinInquiry()));
		}
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String context) { }
	
	@Override
	public final void onEventRun(int state, String context)
	{
		final GridWalker walkingStage = GameContext.instance.walkingStage;
		final String[] saleLabels = this.saleLabels;
		final String saleCancelLabel = EventS03C.saleCancelLabel;
		final String saleMoreLabels = EventS03C.saleMoreLabel;
		final String saleConfirmLabel = EventS03C.saleConfirmLabel;
		final DungeonType[] saleDungeons = this.saleDungeons;
		final ActorAbstract actor = this.actor;
		final int actorId = this.actorId;
		switch (state)
		{
			case 1:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getSaleMessages());
				// fadeOut(false) leads into the option list at state 2.
				this.fadeOut(false);
				break;
			case 2:
				actor.standFacing(actor.getTalkFacing());
				final ArrayList<String> saleLabelList = new ArrayList<String>();
				// Every listing starts at index 0, so the list grows rather than paging. With 7
				// dungeons the passes show 3, 6 and then 7 labels, and "more" appears on the first
				// two passes only.
				for (int i = 0; i < this.listOffset + 3 && i < saleDungeons.length; i++)
				{
					saleLabelList.add(saleLabels[i]);
				}
				// With 6 dungeons the offset reaches 6 on the second pass, and "more" is hidden
				// because nothing is left to add.
				this.listOffset += 3;
				if (this.listOffset < saleDungeons.length)
				{
					saleLabelList.add(saleMoreLabels);
				}
				saleLabelList.add(saleCancelLabel);
				this.positionMessageBox(saleLabelList.toArray(new String[0]));
				break;
			case 3:
				if (context.equals(saleMoreLabels))
				{
					// "More" passes through the decline text at 4, and state 5 then loops back to
					// 2 with the offset already advanced.
					this.advanceEvent(null);
				}
				else if (context.equals(saleCancelLabel))
				{
					this.setCounterAndRun(6, null);
				}
				else
				{
					// The search stops at the first matching label, so identical labels resolve to
					// the earlier dungeon. Gold is tested before the inquiry minimum, so a choice
					// that fails both gets the budget dialog at 8.
					this.selectedDungeon = null;
					for (int i = 0; i < saleDungeons.length && this.selectedDungeon == null; i++)
					{
						if (context.equals(saleLabels[i]))
						{
							this.selectedDungeon = saleDungeons[i];
						}
					}
					if (this.selectedDungeon != null && this.selectedDungeon.getMerchantGuildPrice() > GeneralParameter.current.getGoldAmount())
					{
						this.setCounterAndRun(8, null);
					}
					else if (this.selectedDungeon != null && this.selectedDungeon.getMinInquiry() > GeneralParameter.current.totalInquiryComplete)
					{
						this.setCounterAndRun(10, null);
					}
					else if (this.selectedDungeon != null)
					{
						this.setCounterAndRun(12, null);
					}
				}
				break;
			case 4:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getDeclineMessages());
				this.fadeOut(false);
				break;
			case 5:
				this.setCounterAndRun(2, null);
				break;
			case 6:
				// Cancellation dialog, shared by cancel in the list (state 3) and in the purchase
				// prompt (state 14).
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getConfirmMessages());
				this.fadeOut(true);
				break;
			case 7:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			case 8:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getPurchaseMessages());
				this.fadeOut(true);
				break;
			case 9:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			case 10:
				actor.standWaiting(actor.getTalkFacing());
				// [merit_left] becomes the shortfall; a minimum of 10 with 7 completed shows 3. It
				// is always positive, because state 3 routes here only when the minimum exceeds
				// the total.
				Integer[] leaveMessages = this.getInsufficientMessages();
				for (Integer message : leaveMessages) 
				{
					this.appendText(actorId, GameHelper.getStringResource(message)
							.replace("[merit_left]", "" + (this.selectedDungeon.getMinInquiry() - GeneralParameter.current.totalInquiryComplete)));
				}
				this.fadeOut(true);
				break;
			case 11:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			case 12:
				actor.standWaiting(actor.getTalkFacing());
				// Fills [dungeon_name] and [gold_amount] in each offer line; fadeOut(false) then
				// leads into the confirm prompt at 13.
				Integer[] dungeonMessages = this.getConfirmPromptMessages();
				for (Integer message : dungeonMessages) 
				{
					this.appendText(actorId, GameHelper.getStringResource(message)
							.replace("[dungeon_name]", this.selectedDungeon.getDungeonName())
							.replace("[gold_amount]", CommonUtils.formatWithCommas((long)this.selectedDungeon.getMerchantGuildPrice())));
				}
				this.fadeOut(false);
				break;
			case 13:
				this.positionMessageBox(saleConfirmLabel, cancelLabel);
				break;
			case 14:
				// Any option other than the confirm label is treated as cancel.
				if (context.equals(saleConfirmLabel))
				{
					this.advanceEvent(null);
				}
				else
				{
					this.setCounterAndRun(6, null);
				}
				break;
			case 15:
				this.setTextBoxVisible(false);
				actor.advanceToward(actor.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
				break;
			case 16:
				walkingStage.statusIcon.display(Integer.MAX_VALUE, null);
				// Gold is not re-checked here. The charge relies on the test in state 3 against
				// the balance at that time.
				GeneralParameter.current.spendGold(this.selectedDungeon.getMerchantGuildPrice());
				this.giveItemOfType(InventoryType.GOLD, this.selectedDungeon.getMerchantGuildPrice(), true);
				this.selectedDungeon.unlock();
				break;
			case 17:
				actor.standFacing(actor.getTalkFacing());
				EventAbstract.showLocationObtained(this.selectedDungeon.getDungeonName(), new CallbackDispatcher(5, this, null));
				break;
			case 18:
				walkingStage.statusIcon.setVisible(false);
				// Steps back the 20 units the actor advanced in state 15.
				actor.retreatFrom(walkingStage.facing, 20.0F, new CallbackDispatcher(5, this, null));
				break;
			case 19:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getLeaveMessages());
				this.fadeOut(true);
				break;
			case 20:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
		}
	}
	
	/** Sale messages. */
	public abstract Integer[] getSaleMessages();
	
	/** Dialog when too few inquiries have been completed. */
	public abstract Integer[] getInsufficientMessages();
	
	/** Dialog for unsuccessful purchase due to budget. */
	public abstract Integer[] getPurchaseMessages();
	
	/** Dialog before more dungeons are listed. */
	public abstract Integer[] getDeclineMessages();
	
	/** Dungeon offer messages. */
	public abstract Integer[] getConfirmPromptMessages();
	
	/** Dialog for a cancelled purchase. */
	public abstract Integer[] getConfirmMessages();
	
	/** Dialog for successful conclusion. */
	public abstract Integer[] getLeaveMessages();
}
