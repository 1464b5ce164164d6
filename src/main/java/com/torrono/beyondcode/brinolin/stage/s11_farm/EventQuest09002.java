/*
 * Repeatable lumber-actor conversation whose speaker is resolved from selectedOption at call time
 * instead of being passed to EventS04, so one class serves both the farm and the lodge. getArgs
 * builds the dialogue groups and adds a fourth group while quest 90 sits at stage 2.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;
import java.util.List;

public class EventQuest09002 extends EventS04
{
	public EventQuest09002()
	{
		super(null, true, null, ActorType.LUMBER);
	}

	@Override
	public final ActorAbstract getActor()
	{
		// "farm" and "busy" use the farm's actor1 and "lodge" uses the lodge's lumberActor; each
		// cast needs the current stage assets to be of that type. Any other option gives null, and
		// a null selectedOption would throw on the String switch.
		switch (selectedOption)
		{
			case "farm":
			case "busy":
				return ((FarmStageAssets)GameContext.instance.stageAssets).actor1;

			case "lodge":
				return ((LodgeStageAssets)GameContext.instance.stageAssets).lumberActor;

			default:
			{
				return null;
			}
		}
	}

	@Override
	public final Object[] getArgs()
	{
		List<Object> args = new ArrayList<>();
		args.add(new Integer[]{R.string.event_s11_q09002_dialog2A, R.string.event_s11_q09002_dialog2B, R.string.event_s11_q09002_dialog2C });
		args.add(new Integer[]{R.string.event_s11_q09002_dialog2D, R.string.event_s11_q09002_dialog2E });
		args.add(new Integer[]{R.string.event_s11_q09002_dialog2F, R.string.event_s11_q09002_dialog2G });

		// The fourth group appears only at stage 2, which EventQuest09001 sets when the items are
		// handed over.
		if (EventParameter.instance.questStatusList.get(90).getQuestStage() == 2)
		{
			args.add(new Integer[]{R.string.event_s11_q09002_dialog2H, R.string.event_s11_q09002_dialog2I });
		}
		return args.toArray();
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	@Override
	public final boolean needsTransition()
	{
		if (selectedOption.equals("busy"))
		{
			// For "busy", the farm actor starts a rightward walk animation before the transition.
			this.getActor().playWalkAnimation(Direction.RIGHT, 2);
		}
		return true;
	}
	@Override
	public final void onStart(String args)
	{
		// nothing
	}

}
