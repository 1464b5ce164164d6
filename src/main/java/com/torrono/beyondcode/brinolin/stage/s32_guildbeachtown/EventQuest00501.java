/*
 * Configures the EventS04 talk flow for two actors on the GuildGalroRelRichmanStage map.
 * selectedOption picks the actor in getActor, a name id in getPayload and three two-line dialog
 * groups in getArgs. An unmatched option makes all three return null, and a null option throws
 * NullPointerException from the String switch.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import brinolin.guildbeachtown.GuildGalroRelRichmanStage;

public class EventQuest00501 extends EventS04
{
	public EventQuest00501()
	{
		// No actor type is passed here, unlike EventQuest00401, which passes MERCHANT_MAN.
		super(null, true, null, null);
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
	public final void onStart(String options)
	{
	}

	@Override
	public final ActorAbstract getActor()
	{
		// The cast comes before the switch, so getActor needs a GuildGalroRelRichmanStage map
		// layer even when the option matches nothing.
		GuildGalroRelRichmanStage stageController = (GuildGalroRelRichmanStage)GameContext.instance.stageAssets.mapLayer;
		
		switch (this.selectedOption)
		{
			case "richman_01":
			return stageController.richMan01Actor;
			
			case "beach_elderwoman_01":
			return stageController.beachElderWoman01Actor;
		}
		
		return null;
	}

	@Override
	public final Object getPayload()
	{
		switch (this.selectedOption)
		{
			case "richman_01":
			// Returns the resource id of the chosen actor's name; getPayload and getArgs do no
			// cast, so they work on any map layer.
			return R.string.event_s32_q00501_A_actor;
			
			case "beach_elderwoman_01":
			return R.string.event_s32_q00501_B_actor;

		}
		
		return null;
	}

	@Override
	public final Object[] getArgs()
	{
		
		switch (this.selectedOption)
		{
			case "richman_01":
			return new Object[] { 
				new Integer[] { R.string.event_s32_q00501_A_dialog2A, R.string.event_s32_q00501_A_dialog2B },
				new Integer[] { R.string.event_s32_q00501_A_dialog2C, R.string.event_s32_q00501_A_dialog2D },
				new Integer[] { R.string.event_s32_q00501_A_dialog2E, R.string.event_s32_q00501_A_dialog2F } };
			
			case "beach_elderwoman_01":
			return new Object[] { 
				new Integer[] { R.string.event_s32_q00501_B_dialog2A, R.string.event_s32_q00501_B_dialog2B },
				new Integer[] { R.string.event_s32_q00501_B_dialog2C, R.string.event_s32_q00501_B_dialog2D },
				new Integer[] { R.string.event_s32_q00501_B_dialog2E, R.string.event_s32_q00501_B_dialog2F } };
		}
		
		return null;
	}
}
