/*
 * Configures the EventS04 talk flow for the merchant. getActor finds him on whichever map
 * selectedOption names, and getArgs builds his dialog from three quest statuses. Each entry in the
 * returned array is either an Integer[] group or a single Integer id, and the array holds two to
 * four entries.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import galrorel.GalroRelQuestStage;

import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00401 extends EventS04
{
	public EventQuest00401()
	{
		super(null, true, null, ActorType.MERCHANT_MAN);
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
		// A switch on a String throws NullPointerException when selectedOption is null; any other
		// unmatched value returns null.
		switch (this.selectedOption)
		{
			case "beach_town":
			// Each cast holds only when the current map layer is the stage type that matches the
			// option.
			GalroRelQuestStage galroRelQuestStage = (GalroRelQuestStage)GameContext.instance.stageAssets.mapLayer;
			return galroRelQuestStage.merchantMan;
			
			case "guild_beach_town":
			GuildGalroRelStageController stageController = (GuildGalroRelStageController)GameContext.instance.stageAssets.mapLayer;
			return stageController.merchantManActor;
		}
		
		return null;
	}

	@Override
	public final Object[] getArgs()
	{
		ArrayList<Object> args = new ArrayList<Object>();
		// Indices 3, 91 and 95 of the shared quest status list; index 95 is the same status that
		// EventQuest00403 advances.
		QuestStatus merchantManQuest = EventParameter.instance.questStatusList.get(3);
		QuestStatus courierQuest = EventParameter.instance.questStatusList.get(91);
		QuestStatus interactableMapQuest = EventParameter.instance.questStatusList.get(95);

		// The first entry or two depend on the merchant quest stage. Stages 11, 12 and 13 each
		// give one group, stage 14 and above give one id chosen by whether quest 95 is at stage 0,
		// and any lower stage gives two groups.
		if (merchantManQuest.getStage() == 11)
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2A, R.string.event_s32_q00401_dialog2B });
		}
		else if (merchantManQuest.getStage() == 12)
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2P, R.string.event_s32_q00401_dialog2Q, R.string.event_s32_q00401_dialog2R });
		}
		else if (merchantManQuest.getStage() == 13)
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2S, R.string.event_s32_q00401_dialog2T });
		}
		else if (merchantManQuest.getStage() >= 14)
		{
			if (interactableMapQuest.getStage() == 0)
			{
				args.add(R.string.event_s32_q00401_dialog2U);
			}
			else
			{
				args.add(R.string.event_s32_q00401_dialog2V);
			}
		}
		else
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2C, R.string.event_s32_q00401_dialog2D });
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2E, R.string.event_s32_q00401_dialog2F });
		}

		// Any courier progress adds one more group before the courier status line.
		if (courierQuest.getStage() > 0)
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2G, R.string.event_s32_q00401_dialog2H });
		}

		// Exactly one courier line is always added. Example: merchant stage 5 with the courier at
		// stage 4 and unfinished gives C/D, E/F, G/H and then K/L, four entries.
		boolean hasCourier = courierQuest.isFinished();
		if (!hasCourier)
		{
			if (courierQuest.getStage() < 3)
			{
				args.add(new Integer[] { R.string.event_s32_q00401_dialog2I, R.string.event_s32_q00401_dialog2J });
			}
			else if (courierQuest.getStage() < 6)
			{
				args.add(new Integer[] { R.string.event_s32_q00401_dialog2K, R.string.event_s32_q00401_dialog2L });
			}
			else
			{
				args.add(R.string.event_s32_q00401_dialog2M);
			}
		}
		else
		{
			args.add(new Integer[] { R.string.event_s32_q00401_dialog2N, R.string.event_s32_q00401_dialog2O });
		}

		return args.toArray();
	}
}
