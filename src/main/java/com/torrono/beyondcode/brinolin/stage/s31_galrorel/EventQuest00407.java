/*
 * Builds the dialog for a knight on the GalroRel quest stage from the progress of quests 3, 91 and
 * 93. getArgs appends string-id arrays in four groups. The first comes from the exact stage of
 * quest 3, the second from whether quest 93 is completed, and the third from whether quest 3 has
 * reached stage 14. A fourth, optional entry is added while quest 91 is below stage 6. The result
 * always has three or four entries and is recomputed on each call.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00407 extends EventS04
{
	//--------------------------------------------------

	public EventQuest00407()
	{
		// The cast requires the current stage to be a GalroRelQuestStage.
		super
		(
			(((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).knight01),
			true, null, R.string.event_s31_q00407_actor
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
		QuestStatus quest93Status = EventParameter.instance.questStatusList.get(93);
		
		// Stages 12 and 13 get their own lines, and the stage 13 entry holds three ids rather than
		// two.
		if (quest3Status.getQuestStage() == 12)
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1O,
			                       R.string.event_s31_q00407_dialog1P});
		}
		else if (quest3Status.getQuestStage() == 13)
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1Q,
			                       R.string.event_s31_q00407_dialog1R,
			                       R.string.event_s31_q00407_dialog1S});
		}
		else
		{
			// Every other stage falls here: below 12 gives 1A/1B, and 14 or above gives 1C/1D.
			if (quest3Status.getQuestStage() < 12)
			{
				temp.add(new Integer[]{R.string.event_s31_q00407_dialog1A,
			                           R.string.event_s31_q00407_dialog1B});

			}
			else
			{
				temp.add(new Integer[]{R.string.event_s31_q00407_dialog1C,
			                           R.string.event_s31_q00407_dialog1D});
			}
		}
		
		// Exactly one of these two entries is added on every call.
		if (quest93Status.isQuestCompleted())
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1E,
			                       R.string.event_s31_q00407_dialog1F});
		}
		else
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1G,
			                       R.string.event_s31_q00407_dialog1H});
		}
		
		// Example: quest 3 at stage 13, quest 93 not completed and quest 91 at stage 2 gives
		// 1Q/1R/1S, 1G/1H, 1I/1J and 1M/1N.
		if (quest3Status.getQuestStage() < 14)
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1I,
			                       R.string.event_s31_q00407_dialog1J});
		}
		else
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1K,
			                       R.string.event_s31_q00407_dialog1L});
		}
		
		// Quest 91 is read only by this last check.
		if (quest91Status.getQuestStage() < 6)
		{
			temp.add(new Integer[]{R.string.event_s31_q00407_dialog1M,
			                       R.string.event_s31_q00407_dialog1N});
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
