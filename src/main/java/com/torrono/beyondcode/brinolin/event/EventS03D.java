/*
 * Sells the unlock of the next week condition for a fixed 2500 gold. If it is already unlocked,
 * the intro dialog plays and the event closes. Otherwise the event offers the price and asks for
 * confirm or cancel, then checks the gold and charges it between a player lunge and recoil. It
 * unlocks the condition after the closing dialog; short gold and cancel each lead to their own
 * finishing states.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

/** Helper for a paid weekly bonus event. */
public abstract class EventS03D extends EventAbstract
{
	/**
	 * Compared by equals in state 3; a context matching neither label leaves that state without
	 * moving on.
	 */
	public static final String confirmLabel = GameHelper.getStringResource(R.string.event_st03D_option_confirm);
	public static final String cancelLabel = GameHelper.getStringResource(R.string.event_st03D_option_cancel);
	public final ActorAbstract actor;
	public final int actorId;
	
	public EventS03D(ActorAbstract actor, int actorId)
	{
		super(SceneType.STAGE);
		
		this.actor = actor;
		this.actorId = actorId;
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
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
		final GameContext gc = GameContext.instance;
		final GridWalker walkingStage = gc.walkingStage;
		final String cancelLabel = EventS03D.cancelLabel;
		final String confirmLabel = EventS03D.confirmLabel;
		final ActorAbstract actor = this.actor;
		final int actorId = this.actorId;
		switch (state)
		{
			case 1:
				// An already unlocked condition goes to 12, which shows the intro, runs the HUD
				// action at 13 and finishes at 14.
				if (GeneralParameter.current.weekConditionManager.isNextWeekConditionUnlocked())
					this.setCounterAndRun(12, null);
				else
				{
					// The 2500 here is also the amount tested in state 4 and spent and given in
					// state 5; all of them must change together.
					this.appendText(QuestHelper.resolveSpeaker(actor, actorId),
						String.format(GameHelper.getStringResource(this.getPriceMessage()), EffectHelper.formatLong(2500)));
					this.fadeOut(false);
				}	
				break;
			case 2:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(confirmLabel, cancelLabel);
				break;
			case 3:
				if (context.equals(confirmLabel))
				{
					this.advanceEvent(null);
				}
				else if (context.equals(cancelLabel))
				{
					this.setCounterAndRun(9, null);
				}
				break;
			case 4:
				// This is the only gold test before the spend in state 5. A short balance goes to
				// the dialog at 10 and finishes at 11.
				if (GeneralParameter.current.getGoldAmount() >= 2500L)
				{
					gc.stageHud.controlPanel.setShown(false);
					walkingStage.lunge(walkingStage.facing, 20.0F, new CallbackDispatcher(5, this, null));
				}
				else
				{
					this.setCounterAndRun(10, null);
				}
				break;
			case 5:
				walkingStage.statusIcon.display(Integer.MAX_VALUE, null);
				GeneralParameter.current.spendGold(2500);
				this.giveItemOfType(InventoryType.GOLD, 2500, true);
				break;
			case 6:
				walkingStage.statusIcon.setVisible(false);
				// Moves in the opposite direction by the same 20 units, reversing the lunge from
				// state 4.
				walkingStage.recoil(walkingStage.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
				break;
			case 7:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getUnlockMessages());
				this.fadeOut(true);
				break;
			case 8:
				actor.standFacing(actor.getTalkFacing());
				// Reached only through the payment path, after the unlock dialog at 7.
				GeneralParameter.current.weekConditionManager.unlockNextWeekCondition();
				gc.stageHud.runAction(2);
				break;
			case 9:
				// Cancel path; it hides the control panel, as state 4 does, before finishing.
				gc.stageHud.controlPanel.setShown(false);
				this.finishEvent();
				break;
			case 10:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getThanksMessages());
				this.fadeOut(true);
				break;
			case 11:
				actor.standFacing(actor.getTalkFacing());
				this.finishEvent();
				break;
			case 12:
				this.appendText(QuestHelper.resolveSpeaker(actor, actorId), this.getIntroMessages());
				this.fadeOut(true);
				break;
			case 13:
				actor.standFacing(actor.getTalkFacing());
				gc.stageHud.runAction(2);
				break;
			case 14:
				this.finishEvent();
				break;
		}
	}
	
	/** Dialog when the bonus is already active this week. */
	public abstract Object[] getIntroMessages();
	
	/** Dialog after the bonus was paid for. */
	public abstract Object[] getUnlockMessages();
	
	/** Dialog when the gold is not enough. */
	public abstract Object[] getThanksMessages();
	
	/** Offer text that shows the bonus price. */
	public abstract Integer getPriceMessage();
}
