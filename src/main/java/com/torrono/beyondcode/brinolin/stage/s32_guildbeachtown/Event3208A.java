/*
 * Fills in the steward's version of the EventS03A flow. The constructor supplies a portrait
 * texture and a name id, the message getters return string resource ids, and three getters return
 * the class names of Event3208D, Event3208C and Event3208B.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event3208A extends EventS03A
{
	public Event3208A()
	{
		// The cast requires the current stage assets to be GuildGalroRelStageAssets when this
		// object is constructed; otherwise it throws ClassCastException.
		super(((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture, R.string.actor_name_STEWARD_03);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String options)
	{
	}
	
	@Override
	public final Integer[] getStartMessages()
	{
		return new Integer[] { R.string.event_s32_3208A_dialog_start };
	}
	
	@Override
	public final Integer[] getTurnInRewards()
	{
		return new Integer[] { R.string.event_s32_3208A_dialog_cancel };
	}

	@Override
	public final String getTalkText()
	{
		return null;
	}

	@Override
	public final String getNextWeekText()
	{
		return Event3208D.class.getName();
	}
	
	@Override
	public final String getPortalText()
	{
		return Event3208C.class.getName();
	}

	@Override
	public final String getTurnInText()
	{
		return Event3208B.class.getName();
	}
}
