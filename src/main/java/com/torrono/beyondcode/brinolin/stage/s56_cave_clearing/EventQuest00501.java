/*
 * Configures a stage event purely through EventS04's constructor: the cave clearing map's actor, a
 * true flag, a null, the DRAGON_BRAVE actor type and three dialog pairs. Each pair opens with a
 * different line and shares dialog2B as its second line.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import state.StageState;

/**
 * 동굴 클리어링 연출.
 */
public class EventQuest00501 extends EventS04
{
	public EventQuest00501()
	{
		super(((StageState)GameContext.instance.stageAssets.mapLayer).actor,
			true,
			null,
			ActorType.DRAGON_BRAVE,
			new Integer[]{R.string.event_s56_q00501_dialog2A, R.string.event_s56_q00501_dialog2B},
			new Integer[]{R.string.event_s56_q00501_dialog2C, R.string.event_s56_q00501_dialog2B},
			new Integer[]{R.string.event_s56_q00501_dialog2D, R.string.event_s56_q00501_dialog2B});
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
	public final void onStart(String input)
	{

	}
}
