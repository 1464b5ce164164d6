/*
 * Builds the dialog for a soldier on the GalroRel quest stage, choosing lines from the progress of
 * quests 3, 91 and 93 in the shared EventParameter quest list. The constructor passes EventS04 the
 * soldier actor and the actor-name string. getArgs rebuilds the dialog list on every call, so it
 * reflects the quest state at the moment it is asked. Each entry it adds is an Integer array of
 * string resource ids.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

public class EventQuest00406 extends EventS04
{
	//--------------------------------------------------

	public EventQuest00406()
	{
		// The cast assumes the current stage is a GalroRelQuestStage, so this event must only be
		// built while that stage is loaded.
		super
		(
			(((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).soldier01),
			true, null, R.string.event_s31_q00406_actor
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
		// Entries are appended in the order they should appear, and toArray at the end keeps that
		// order.
		ArrayList<Object> temp = new ArrayList<Object>();
		
		// The statuses are looked up again on each call rather than kept in fields.
		QuestStatus quest3Status  = EventParameter.instance.questStatusList.get(3);
		QuestStatus quest91Status = EventParameter.instance.questStatusList.get(91);
		QuestStatus quest93Status = EventParameter.instance.questStatusList.get(93);
		
		// general dialog.
		if (quest91Status.getQuestStage() < 6)
		{
			// Before quest 91 reaches stage 6 this branch always adds three entries, and the
			// middle one depends on whether quest 93 is completed.
			temp.add(new Integer[]{R.string.event_s31_q00406_dialog1A,
			                       R.string.event_s31_q00406_dialog1B});
			
			if (quest93Status.isQuestCompleted())
				temp.add(new Integer[]{R.string.event_s31_q00406_dialog1C,
			                           R.string.event_s31_q00406_dialog1D});
			else
				temp.add(new Integer[]{R.string.event_s31_q00406_dialog1E,
			                           R.string.event_s31_q00406_dialog1F});
			
			temp.add(new Integer[]{R.string.event_s31_q00406_dialog1G,
			                       R.string.event_s31_q00406_dialog1H});
		}
		else
		{
			// From quest 91 stage 6 on, the first entry depends on whether quest 3 has reached
			// stage 14, and two fixed entries follow it.
			if (quest3Status.getQuestStage() >= 14)
				temp.add(new Integer[]{R.string.event_s31_q00406_dialog1I,
			                           R.string.event_s31_q00406_dialog1J});
			else
				temp.add(new Integer[]{R.string.event_s31_q00406_dialog1K,
			                           R.string.event_s31_q00406_dialog1L});
			
			temp.add(new Integer[]{R.string.event_s31_q00406_dialog1M,
			                       R.string.event_s31_q00406_dialog1N});
			
			temp.add(new Integer[]{R.string.event_s31_q00406_dialog1O,
			                       R.string.event_s31_q00406_dialog1P});
		}
		
		// extra dialog(s).
		if ((!quest91Status.isQuestCompleted()) && (quest91Status.getQuestStage() >= 3))
		{
			// This check does not depend on the branch above, so it can also add to the
			// stage-6-and-later dialog while quest 91 is incomplete. Example: quest 91 at stage 4
			// with quest 93 completed gives 1A/1B, 1C/1D, 1G/1H and then 1R/1S, four entries in
			// all.
			temp.add(new Integer[]{R.string.event_s31_q00406_dialog1R,
			                       R.string.event_s31_q00406_dialog1S});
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
