package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import dortador.EventHandler;
import game.GameContext;

/**
 * Event of the home's trigger strip (PersistentHomeEvent112: 3000 x 20 at y 460, walking down,
 * while the familiar stands at 296, 578), and the morning a build of the lumberjack or his wife is
 * finished (HomeStageAssets.getNextEventClassName: a wait counter ran out).
 * <p>
 * DATA GAP: this event and its strings are lost from the tree (no event_s01_112_* string is in
 * the resources). Placeholder: it applies the finished build (a stash or bookshelf upgrade raises
 * its level, a stand upgrade the stand level and two wooden stands, an ordered stand of the lumberjack
 * or his wife is made available; its in-progress flag and the counter that ran out go back to unset),
 * places the player as dortador.EventHandler
 * kind 2 does and hands the stage back.
 */
public class Event112 extends EventAbstract
{
	/**
	 * The event's prop that dortador.EventHandler kind 2 parks hidden at (378, 694). Its art is lost
	 * with the event's script.
	 */
	public entity.Entity sprite = new entity.Entity();

	public Event112()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(final String pStageName)
	{
	}

	@Override
	public final void onEventRun(final int pCounter, final String pStageName)
	{
		if (QuestFlagIntegerType.LUMBER_WaitCounter.getValue() != Integer.MIN_VALUE && QuestFlagIntegerType.LUMBER_WaitCounter.getValue() <= 0)
		{
			if (EventParameter.instance.isLUMBERStashUpgradeInProgress)
			{
				GeneralParameter.current.stashSlotUpgradeLevel = GeneralParameter.current.getNextStashUpgradeLevel();
				GeneralParameter.current.updateStashCapacity();
				EventParameter.instance.isLUMBERStashUpgradeInProgress = false;
			}
			if (EventParameter.instance.isLUMBERBookshelfUpgradeInProgress)
			{
				GeneralParameter.current.bookshelfSlotUpgradeLevel = GeneralParameter.current.getNextBookshelfUpgradeLevel();
				GeneralParameter.current.updateBookshelfCapacity();
				EventParameter.instance.isLUMBERBookshelfUpgradeInProgress = false;
			}
			if (EventParameter.instance.isLUMBERStandUpgradeInProgress)
			{
				EventParameter.instance.standUpgradeLevel++;
				// Two wooden stands per level (setAvailable keeps them to 23).
				StandType.WOODEN.setAvailable();
				StandType.WOODEN.setAvailable();
				EventParameter.instance.isLUMBERStandUpgradeInProgress = false;
			}
			if (EventParameter.instance.standTypeLUMBERInProgress != null)
			{
				EventParameter.instance.standTypeLUMBERInProgress.setAvailable();
				EventParameter.instance.standTypeLUMBERInProgress = null;
			}
			QuestFlagIntegerType.LUMBER_WaitCounter.setValue(Integer.MIN_VALUE);
		}
		if (QuestFlagIntegerType.WIFE_WaitCounter.getValue() != Integer.MIN_VALUE && QuestFlagIntegerType.WIFE_WaitCounter.getValue() <= 0)
		{
			if (EventParameter.instance.standTypeWIFEInProgress != null)
			{
				EventParameter.instance.standTypeWIFEInProgress.setAvailable();
				EventParameter.instance.standTypeWIFEInProgress = null;
			}
			QuestFlagIntegerType.WIFE_WaitCounter.setValue(Integer.MIN_VALUE);
		}
		new EventHandler(2, this, GameContext.instance.walkingStage).onComplete();
		this.fadeOut(true);
		this.finishEvent();
	}
}
