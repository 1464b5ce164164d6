/*
 * Supplies the steward's texture, name and dialog ids to the EventS03D flow. Three getters return
 * Object arrays of resource ids, and getPriceMessage returns the start dialog id. Unlike the other
 * Event3208 classes, it keeps the inherited runEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.event.EventS03D;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event3208D extends EventS03D
{
	public Event3208D()
	{
		super(((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture, R.string.actor_name_STEWARD_03);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final Object[] getIntroMessages()
	{
		return new Object[] { R.string.event_s32_3208D_dialog_already_unlock };
	}

	@Override
	public final Object[] getUnlockMessages()
	{
		return new Object[] { R.string.event_s32_3208D_dialog_unlock };
	}

	@Override
	public final Integer getPriceMessage()
	{
		return R.string.event_s32_3208D_dialog_start;
	}

	@Override
	public final Object[] getThanksMessages()
	{
		// The thanks getter returns the two no-gold lines.
		return new Object[] { R.string.event_s32_3208D_dialog_no_goldA, R.string.event_s32_3208D_dialog_no_goldB };
	}
}
