/*
 * Sets up a merchant-girl dialog whose greeting depends on the time slot and on the stage of quest
 * 91. The constructor and getArgs apply the same test: quest 91 is not completed and its stage is
 * from 3 to 5. That test picks a null or DOWN direction for the superclass and one of two sets of
 * greetings. getArgs returns the greeting, a fixed follow-up line and a two-option choice.
 * getActor finds the speaking actor on whichever of three map layers selectedOption names.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.beach.GalroRelScene;

import java.util.ArrayList;
import java.util.List;

import game.GameContext;
import galrorel.GalroRelQuestStage;

import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00407 extends EventS04
{

	/**
	 * Both fields are read once, when the class is first loaded, and do not follow later changes;
	 * the constructor and getArgs read the current time slot and quest 91 instead.
	 */
	public static final TimeSlot timeSlot;
	public static final QuestStatus beachQuestStatus;

	public EventQuest00407()
	{
		// The ternary covers the whole && expression: quest 91 open at stage 3, 4 or 5 passes
		// null, and any other state, such as stage 6 or a completed quest, passes Direction.DOWN.
		super(null,
				true, EventParameter.instance.questStatusList.get(91).isQuestCompleted() == false
				&& (EventParameter.instance.questStatusList.get(91).getQuestStage() >= 3
				&& EventParameter.instance.questStatusList.get(91).getQuestStage() < 6) ? null : Direction.DOWN, ActorType.MERCHANT_GIRL);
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
	public final void onStart(final String key)
	{

	}

	@Override
	public final Object[] getArgs()
	{
		final List<Object> argList = new ArrayList<>();
		final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		final QuestStatus beachQuestStatus = EventParameter.instance.questStatusList.get(91);

		// In this in-progress branch, DAWN or DAYTIME gives 2E, DUSK gives 2F and any other slot
		// gives 2G; for example, stage 4 at DUSK gives 2F.
		if (beachQuestStatus.isQuestCompleted() == false
		&& (beachQuestStatus.getQuestStage() >= 3 && beachQuestStatus.getQuestStage() < 6))
		{
			if (timeSlot == TimeSlot.DAWN || timeSlot == TimeSlot.DAYTIME)
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2E));
			}
			else if (timeSlot == TimeSlot.DUSK)
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2F));
			}
			else
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2G));
			}
		}
		else
		{
			// Reached when quest 91 is completed or its stage is below 3 or at least 6. DAYTIME
			// gives 2A only at stage 6 or more, so DAYTIME at stage 2 falls through to 2B, as DUSK
			// does.
			if (timeSlot == TimeSlot.DAYTIME && beachQuestStatus.getQuestStage() >= 6)
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2A));
			}
			else if (timeSlot == TimeSlot.DUSK || timeSlot == TimeSlot.DAYTIME)
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2B));
			}
			else if (timeSlot == TimeSlot.DAWN)
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2C));
			}
			else
			{
				argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2D));
			}
		}


		// Every branch above adds exactly one greeting, so the returned array always holds three
		// items: the greeting id, the 2H id, and then the Integer[] of two options.
		argList.add(Integer.valueOf(R.string.event_s42_q00407_dialog2H));

		final Integer[] options = new Integer[]
		{
			Integer.valueOf(R.string.event_s42_q00407_dialog2I),
			Integer.valueOf(R.string.event_s42_q00407_dialog2J)
		};

		argList.add(options);

		return argList.toArray();
	}

	@Override
	public final ActorAbstract getActor()
	{
		ActorAbstract actor = null;
		// selectedOption names the stage, and each case casts the map layer to that stage's type;
		// a name with no matching case returns null.
		switch (selectedOption)
		{
			case "beach_town":
			{
				final GalroRelQuestStage stageAdapter =
					(GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer;
				actor = stageAdapter.mermaidGirl;
				break;
			}
			case "guild_beach_town":
			{
				final GuildGalroRelStageController stageAdapter =
					(GuildGalroRelStageController) GameContext.instance.stageAssets.mapLayer;
				actor = stageAdapter.merchantGirlActor;
				break;
			}
			case "beach":
			{
				final GalroRelScene stageAdapter =
					(GalroRelScene) GameContext.instance.stageAssets.mapLayer;
				actor = stageAdapter.mergirlActor;
				break;
			}
		}

		return actor;
	}

	/**
	 * Runs once when the class loads, so GeneralParameter.current and quest list entry 91 must
	 * already exist by then.
	 */
	static
	{
		timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		beachQuestStatus = EventParameter.instance.questStatusList.get(91);
	}
}
