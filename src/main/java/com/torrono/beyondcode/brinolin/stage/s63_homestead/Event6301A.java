/*
 * Homestead stage entry event that can force a fake daytime, normal-weather state before the
 * transition. The fake is applied only when the quest flag asks for it and no portal entry has
 * been recorded, and onStart clears it again.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;

import game.GameContext;
public class Event6301A extends EventS01
{
	/**
	 * Read once when the class initializes, so the current stage assets must be
	 * HomesteadStageAssets at that moment or the cast fails.
	 */
	public static final float startX = ((HomesteadStageAssets)GameContext.instance.stageAssets).overlay.getStartX();
	public static final float startY = ((HomesteadStageAssets)GameContext.instance.stageAssets).overlay.getStartY();
	
	public boolean timeSlotOverridden;
	
	public Event6301A()
	{
		super(startX, startY, GameContext.instance.stageAssets, EventS01.defaultStartDialog);
	}
	
	@Override
	public final void onPortalEntered()
	{
		this.timeSlotOverridden = true;
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		if (!this.timeSlotOverridden && QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadUseFakeTimeSlot.getValue())
			GeneralParameter.instance.setFakeState(TimeSlot.DAYTIME, WeatherEffectType.NORMAL);
		
		return true;
	}
	
	@Override
	public final void onStart(final String arg)
	{
		GeneralParameter.instance.clearFakeTimeSlot();
	}
}
