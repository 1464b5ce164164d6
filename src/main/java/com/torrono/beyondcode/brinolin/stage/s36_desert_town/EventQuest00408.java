/*
 * Talks with desertMan02Actor through the EventS04 base, with the speaker named by the q00407
 * actor string. It is reached from the hot spot that EventQuest00407 places on the man. getArgs
 * picks which dialogue strings to pass according to whether quest status 97 is in state 0.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00408 extends EventS04
{
	
	/*========================
	  + Overrides
	 ========================*/
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		// Always true, with no bomb-quest check, unlike the ambush events beside it.
		return true;
	}
	
	@Override
	public final Object[] getArgs()
	{
		// State 0 gives three single string ids. Any other state gives two arrays, of two and of
		// three ids, followed by one single id. The returned entries can therefore be either an
		// Integer or an Integer[].
		final ArrayList<Object> args = new ArrayList<Object>();
		
		if (EventParameter.instance.questStatusList.get(97).getState() == 0)
		{
			args.add(R.string.event_s36_q00408_dialog2A);
			args.add(R.string.event_s36_q00408_dialog2B);
			args.add(R.string.event_s36_q00408_dialog2C);
		}
		else
		{
			args.add(new Integer[] { R.string.event_s36_q00408_dialog2D, R.string.event_s36_q00408_dialog2E });
			args.add(new Integer[] { R.string.event_s36_q00408_dialog2F, R.string.event_s36_q00408_dialog2G, R.string.event_s36_q00408_dialog2H });
			args.add(R.string.event_s36_q00408_dialog2I);
		}
		
		return args.toArray();
	}
	
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00408()
	{
		// This reads the man from the current stage when the event is built, so it must be
		// constructed while ZalnoBexQuestStage is active.
		super(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).desertMan02Actor, true, null, R.string.event_s36_q00407_actor);
	}
	
	
	/*========================
	  + Overrides
	 ========================*/
	
	@Override
	public final void onStart(String ruleID)
	{
		
	}
	
}
