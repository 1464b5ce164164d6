/*
 * A short three-step event: a smoke sprite chosen by the statement string is interacted with, one
 * of three random lines is shown, and the event finishes. Unlike the other stage events here,
 * runEvent returns true, and needsTransition always returns true with no bomb-quest check.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00409 extends EventAbstract
{
	
	/*========================
	  + Constructor
	 ========================*/
	
	public EventQuest00409()
	{
		super(SceneType.STAGE);
	}
	
	
	/*========================
	  + Core Functionality
	 ========================*/
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	
	/*========================
	  + Utility
	 ========================*/
	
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
	public final void onStart(String ruleID)
	{
		
	}
	
	@Override
	public final void onEventRun(int counter, String pStatement)
	{
		switch (counter)
		{
		case 1:
			// Let the chosen town actor react, then continue.
			((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).smokeSprites[Integer.parseInt(pStatement)].interact(new CallbackDispatcher(5, this, null));
			break;
			
		case 2:
			// Speak to the NPC.
			this.showRandomText(R.string.event_s36_q00409_actor, R.string.event_s36_q00409_dialog2A, R.string.event_s36_q00409_dialog2B, R.string.event_s36_q00409_dialog2C);
			this.fadeOut(true);
			
			break;
			
		case 3:
			// All Done.
			this.finishEvent();
			break;
		}
	}
	
}
