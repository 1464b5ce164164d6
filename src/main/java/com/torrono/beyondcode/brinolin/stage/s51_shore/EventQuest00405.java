/*
 * Gives the fishman's dialog for quest 91 through EventS04, building the list in getArgs from the
 * quest stage. The constructor casts the current map layer to ShoreStage, so it must only be built
 * while that layer is active.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import app.shore.ShoreStage;

public class EventQuest00405 extends EventS04
{
	public EventQuest00405()
	{
		super(
			((ShoreStage) GameContext.instance.stageAssets.mapLayer).fishman,
			true,
			null,
			R.string.event_s51_q00405_actor);
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final Object[] getArgs()
	{
		final Integer DENIED_RANDOM_DIALOG_1 = R.string.event_s51_q00405_dialog2A;
		final Integer DENIED_RANDOM_DIALOG_2 = R.string.event_s51_q00405_dialog2B;
		final Integer DENIED_RANDOM_DIALOG_3 = R.string.event_s51_q00405_dialog2C;
		
		ArrayList<Object> dialogBuilder = new ArrayList<Object>();
		
		// Quest 91 is the shore jar chemical quest.
		QuestStatus jarChemical = EventParameter.instance.questStatusList.get(91);
		
		// getArgs changes state: a call at stage 7 moves the quest to 8 and returns only the
		// three-id group, so a second call returns a different list.
		if(jarChemical.getQuestStage() == 7)
		{
			jarChemical.advanceStage(8);
			
			dialogBuilder.add(new Integer[] { DENIED_RANDOM_DIALOG_1, DENIED_RANDOM_DIALOG_2, DENIED_RANDOM_DIALOG_3 });
		}
		else
		{
			// Stage 7 is handled above, so only stage 8 adds the group here; stage 8 yields the
			// group then D, E and F, and any other stage yields just D, E and F.
			if((jarChemical.getQuestStage() == 7)
				|| (jarChemical.getQuestStage() == 8))
			{
				dialogBuilder.add(new Integer[] { DENIED_RANDOM_DIALOG_1, DENIED_RANDOM_DIALOG_2, DENIED_RANDOM_DIALOG_3 });
			}
			
			dialogBuilder.add(R.string.event_s51_q00405_dialog2D);
			dialogBuilder.add(R.string.event_s51_q00405_dialog2E);
			dialogBuilder.add(R.string.event_s51_q00405_dialog2F);
		}
		
		return dialogBuilder.toArray();
	}

	@Override
	public final void onStart(String _map)
	{}
}
