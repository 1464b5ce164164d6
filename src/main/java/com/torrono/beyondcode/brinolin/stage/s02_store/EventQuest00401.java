/*
 * Builds the dialogue arguments for a store-stage familiar event. The constructor passes the
 * store's bottomRightPropSprites actor and ActorType.FAMILIAR to EventS04, and binds the event to
 * quest status entry 3. getArgs reads that status and the current dungeon type to add at most one
 * hint entry, then adds three fixed text pairs.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00401 extends EventS04
{
	final public QuestStatus questStatus;

	public EventQuest00401()
	{
		super(
			((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites,
			true,
			null,
			ActorType.FAMILIAR);

		// Entry 3 of the shared quest list is the same status that EventQuest00402 advances in
		// needsTransition, so progress there changes which hint getArgs picks.
		questStatus = EventParameter.instance.questStatusList.get(3);
	}

	@Override
	public final Object[] getArgs()
	{
		final ArrayList<Object> textObjects = new ArrayList<>();

		// Hint lines depend on the quest stage and the dungeon currently selected
		if (questStatus.isQuestActive())
		{
			// The branches are tried in order, so each later stage bound only catches stages past
			// the earlier ones. For example, stage 10 in the DESERT dungeon fails the stage<=8
			// test and the BEACH test, then matches the stage<=29 DESERT branch. The LIBRARY
			// branch has no stage bound. If no dungeon matches, no hint is added.
			if (questStatus.getQuestStage() <= 1)
			{
				textObjects.add(R.string.event_s02_q00401_dialog2A);
			}
			else if (questStatus.getQuestStage() <= 8)
			{
				textObjects.add(new Integer[] {R.string.event_s02_q00401_dialog2B, R.string.event_s02_q00401_dialog2C });
			}
			else if ((questStatus.getQuestStage() <= 12) && (DungeonParameter.instance.currentDungeonType == DungeonType.BEACH))
			{
				textObjects.add(new Integer[] {R.string.event_s02_q00401_dialog2D, R.string.event_s02_q00401_dialog2E });
			}
			else if ((questStatus.getQuestStage() <= 29) && (DungeonParameter.instance.currentDungeonType == DungeonType.DESERT))
			{
				textObjects.add(new Integer[] {R.string.event_s02_q00401_dialog2F, R.string.event_s02_q00401_dialog2G });
			}
			else if ((questStatus.getQuestStage() <= 41) && (DungeonParameter.instance.currentDungeonType == DungeonType.HIGHLAND))
			{
				textObjects.add(new Integer[] {R.string.event_s02_q00401_dialog2H, R.string.event_s02_q00401_dialog2I });
			}
			else if (DungeonParameter.instance.currentDungeonType == DungeonType.LIBRARY)
			{
				textObjects.add(R.string.event_s02_q00401_dialog2J);
			}
		}

		// These three pairs are added whether or not the quest is active, so the returned array
		// always holds three or four entries.
		textObjects.add(new Integer[]{ R.string.event_s02_q00303_dialog2C, R.string.event_s02_q00303_dialog2D });
		textObjects.add(new Integer[]{ R.string.event_s02_q00303_dialog2E, R.string.event_s02_q00303_dialog2F });
		textObjects.add(new Integer[]{ R.string.event_s02_q00303_dialog2G, R.string.event_s02_q00303_dialog2H });

		return textObjects.toArray();
	}

	@Override
	public final void onStart(final String data)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
}
