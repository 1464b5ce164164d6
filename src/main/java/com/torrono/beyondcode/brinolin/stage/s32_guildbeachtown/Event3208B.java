/*
 * Supplies the steward's texture, name and dialog ids to the EventS03B flow. Every getter returns
 * fixed string resource ids, and moveActor is left empty, so this subclass moves no actor.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS03B;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

public class Event3208B extends EventS03B
{
	public Event3208B()
	{
		// Same cast as the other Event3208 classes: the stage assets must be
		// GuildGalroRelStageAssets at construction.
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
	public final void moveActor(Direction direction, ActorAbstract actor, WalkingStage walkingStage)
	{
	}

	@Override
	public final Integer[] getIntroMessages()
	{
		// Going by the resource names, the intro lines are the two inventory-full messages; the
		// start dialog id is the one returned by getAskMessages.
		return new Integer[] { R.string.event_s32_3208B_dialog_inv_fullA, R.string.event_s32_3208B_dialog_inv_fullB };
	}

	@Override
	public final Integer[] getRewardMessages()
	{
		return new Integer[] { R.string.event_s32_3208B_dialog_reward };
	}

	@Override
	public final Integer[] getThanksMessages()
	{
		return new Integer[] { R.string.event_s32_3208B_dialog_reward_reply };
	}

	@Override
	public final Integer[] getAskMessages()
	{
		return new Integer[] { R.string.event_s32_3208B_dialog_start };
	}

	@Override
	public final Integer getPriceTextId()
	{
		// Returns a single id rather than an array, unlike the other getters here.
		return R.string.event_s32_3208B_dialog_total_gold_needed;
	}

	@Override
	public final Integer[] getBudgetMessages()
	{
		return new Integer[] { R.string.event_s32_3208B_dialog_total_gold_not_enoughA, R.string.event_s32_3208B_dialog_total_gold_not_enoughB };
	}
}
