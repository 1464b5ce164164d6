/*
 * Supplies the wife's quest dialog as an argument array for its EventS04 base. getArgs builds the
 * lines in order from the time of day, quest 99 and the garden state. getActor picks the wife
 * actor from the farm or lodge stage according to selectedOption. Dawn gets one opening pair and
 * daytime or night another, while any other time slot adds no opening line. The quest 99 line is
 * added only while that quest is active at progress 0, and the garden line only when the garden is
 * unlocked and not all plants are empty or seeded.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.FarmStageAssets;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import java.util.ArrayList;

public class EventQuest09001 extends EventS04
{
	public EventQuest09001()
	{
		super(null, true, null, ActorType.WIFE);
	}

	@Override
	public final Object[] getArgs()
	{
		final ArrayList<Object> argsList = new ArrayList<>();

		// Compose Initial Message
		if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN)
		{
			argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2A, R.string.event_s12_q09003_dialog2B });
		}
		else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME ||
				GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
		{
			argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2H, R.string.event_s12_q09003_dialog2I });
		}
		
		argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2C, R.string.event_s12_q09003_dialog2D });
		argsList.add(R.string.event_s12_q09003_dialog2E);
		
		argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2F, R.string.event_s12_q09003_dialog2G });
		
		argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2J, R.string.event_s12_q09003_dialog2K });
		
		// Check status of quest 99
		if(EventParameter.instance.questStatusList.get(99).isActive() == true)
		{
			if(EventParameter.instance.questStatusList.get(99).getProgress() == 0)
			{
				argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2L, R.string.event_s12_q09003_dialog2M });
			}
		}
		
		// Check garden state
		if(QuestFlagManager.QuestFlagBooleanType.FARM_IsGardenUnlocked.getValue() == true && GardenParameter.instance.isAllPlantsEmptyOrSeeded() == false)
		{
			argsList.add(new Integer[] { R.string.event_s12_q09003_dialog2N, R.string.event_s12_q09003_dialog2O });
		}
		
		// toArray gives an Object[] holding Integer[] pairs and one plain Integer id, in list
		// order.
		return argsList.toArray();
	}
	
	@Override
	public final ActorAbstract getActor()
	{
		switch(this.selectedOption)
		{
			case "farm":
			{
				return ((FarmStageAssets)GameContext.instance.stageAssets).actor2;
			}
			case "lodge":
			{
				return ((LodgeStageAssets)GameContext.instance.stageAssets).wifeActor;
			}
		}
		
		// Any option other than "farm" or "lodge" yields null.
		return null;
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(final String actorName)
	{
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
}
