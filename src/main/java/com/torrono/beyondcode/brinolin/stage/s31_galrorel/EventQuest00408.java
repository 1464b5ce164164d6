/*
 * Builds the dialog for a beach man on the GalroRel quest stage from the progress of quests 91 and
 * 94 and the current time slot. While quest 91 is below stage 6, that stage selects both the actor
 * name and a longer, conditional dialog in getArgs. From stage 6 on, a fixed three-entry dialog is
 * used. Entries are either Integer arrays of string ids or single Integer ids.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00408 extends EventS04
{
	//--------------------------------------------------

	public EventQuest00408()
	{
		// The name id is chosen from quest 91 once, when the event is built, while getArgs checks
		// the same stage again on every call.
		super
		(
			(((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).beachMan01), 
			true, 
			null, 
			((EventParameter.instance.questStatusList.get(91).getQuestStage() < 6 ? 
					R.string.event_s31_q00408_actorA : 
					R.string.event_s31_q00408_actorB))
		);
	}

	//--------------------------------------------------

	@Override
	public final void onStart(String arg)
	{

	}

	//--------------------------------------------------

	@Override
	public final Object[] getArgs()
	{
		ArrayList<Object> temp = new ArrayList<Object>();
		
		QuestStatus quest3Status  = EventParameter.instance.questStatusList.get(3);
		QuestStatus quest91Status = EventParameter.instance.questStatusList.get(91);
		QuestStatus quest94Status = EventParameter.instance.questStatusList.get(94);
		
		if (quest91Status.getQuestStage() < 6)
		{
			temp.add(new Integer[]{R.string.event_s31_q00408_dialog1A,
			                       R.string.event_s31_q00408_dialog1B});
			
			// A completed quest 94 adds one single id instead of a two-id array, so the list mixes
			// element types.
			if (quest94Status.isQuestCompleted())
				temp.add(R.string.event_s31_q00408_dialog1C);
			else
				temp.add(new Integer[]{R.string.event_s31_q00408_dialog1D,
			                           R.string.event_s31_q00408_dialog1E});
			
			// At quest 94 stage 2, an extra entry is inserted before 1F/1G, followed by a single
			// id chosen by time slot.
			if (quest94Status.getQuestStage() == 2)
			{
				temp.add(new Integer[]{R.string.event_s31_q00408_dialog1N,
			                           R.string.event_s31_q00408_dialog1O});
				
				// Any slot other than NIGHT gives 1P.
				if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
					temp.add(R.string.event_s31_q00408_dialog1P);
				else
					temp.add(R.string.event_s31_q00408_dialog1Q);
			}
			
			temp.add(new Integer[]{R.string.event_s31_q00408_dialog1F,
			                       R.string.event_s31_q00408_dialog1G});
			
			// Inside this branch the test passes only for quest 91 stages 3, 4 and 5. Example:
			// quest 91 at stage 4, with quest 94 at stage 2, not completed and at night, gives
			// 1A/1B, 1D/1E, 1N/1O, 1Q, 1F/1G and 1R/1S.
			if ((quest91Status.getQuestStage() >= 3) && 
				(quest91Status.getQuestStage() < 6))
			{
				temp.add(new Integer[]{R.string.event_s31_q00408_dialog1R,
			                           R.string.event_s31_q00408_dialog1S});
			}
		}
		else
		{
			temp.add(new Integer[]{R.string.event_s31_q00408_dialog1H,
			                       R.string.event_s31_q00408_dialog1I});
			
			temp.add(new Integer[]{R.string.event_s31_q00408_dialog1J,
			                       R.string.event_s31_q00408_dialog1K});
			
			temp.add(new Integer[]{R.string.event_s31_q00408_dialog1L,
			                       R.string.event_s31_q00408_dialog1M});
		}
		
		//--------------------------------------------------
		
		return temp.toArray();
	}

	//--------------------------------------------------
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	//--------------------------------------------------
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	//--------------------------------------------------

}
