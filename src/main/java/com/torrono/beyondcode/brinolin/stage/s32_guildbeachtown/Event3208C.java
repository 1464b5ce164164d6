/*
 * Supplies the steward's texture, name and dialog ids to the EventS03C flow. Each getter returns
 * fixed string resource ids, but the getter names do not line up with the resource names, so check
 * both before changing one: purchase returns the no-gold lines, insufficient the no-merit lines,
 * sale the start lines, decline the "more" line, leave the done line and confirm the cancel line.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event3208C extends EventS03C
{
	public Event3208C()
	{
		// Needs GuildGalroRelStageAssets as the current stage assets, as the sibling classes do.
		super(((GuildGalroRelStageAssets)GameContext.instance.stageAssets).displayOneTexture, R.string.actor_name_STEWARD_03);
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final Integer[] getConfirmPromptMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_confirmA, R.string.event_s32_3208C_dialog_confirmB };
	}
	
	@Override
	public final Integer[] getDeclineMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_more };
	}
	
	@Override
	public final Integer[] getPurchaseMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_no_goldA, R.string.event_s32_3208C_dialog_no_goldB };
	}
	
	@Override
	public final Integer[] getInsufficientMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_no_meritA, R.string.event_s32_3208C_dialog_no_meritB };
	}
	
	@Override
	public final Integer[] getSaleMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_startA, R.string.event_s32_3208C_dialog_startB };
	}
	
	@Override
	public final Integer[] getLeaveMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_done };
	}
	
	@Override
	public final Integer[] getConfirmMessages()
	{
		return new Integer[] { R.string.event_s32_3208C_dialog_cancel };
	}
}
