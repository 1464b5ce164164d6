package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The talk event that many stages give an NPC in place of its usual one, keyed by a name
 * ("mayor", "harbor_master", "gasket_quest004", "bartender", "botanist", "tribes_elder",
 * "wizard_master_..."), while that NPC has something pending for the player (the callers: "an
 * active town request for this pair overrides the usual event", "once the elder is recorded for
 * EventQuest10101, that event replaces EventQuest00401").
 * <p>
 * It is quest 101's scripture talk: while the quest is active, an NPC whose
 * QUEST101_ScriptureStatus flag is 0 gives the player its ITEM_QT_Scripture item.
 * <p>
 * DATA GAP: the event's strings are lost from the tree. Placeholder: the talk shows no lines; it
 * gives the scripture and, when it fits, sets the NPC's flag and counts it on quest 101; it hands the stage back.
 */
public class EventQuest10101 extends EventAbstract
{
	public EventQuest10101()
	{
		super(SceneType.STAGE);
	}

	/** The NPC a key names, as the QUEST101_ScriptureStatus flags and ITEM_QT_Scripture items end. */
	private static String npcOf(final String key)
	{
		return key.startsWith("gasket") ? "GASKET" : key.startsWith("wizard_master") ? "WIZARD_MASTER" : key.toUpperCase(java.util.Locale.ROOT);
	}

	/** Whether the NPC of this key has a scripture for the player: quest 101 is active and its flag is 0. */
	public static boolean isAvailable(final String key)
	{
		return EventParameter.instance.questStatusList.get(101).isQuestActive()
				&& QuestFlagIntegerType.valueOf("QUEST101_ScriptureStatus" + npcOf(key)).getValue() == 0;
	}

	/* The same check under the names the other stages call it by. */
	public static boolean hasFlag(final String key) { return isAvailable(key); }
	public static boolean hasPendingTalk(final String key) { return isAvailable(key); }
	public static boolean isEventPending(final String key) { return isAvailable(key); }
	public static boolean isFlagSet(final String key) { return isAvailable(key); }
	public static boolean isNpcAvailable(final String key) { return isAvailable(key); }
	public static boolean isQuestActive(final String key) { return isAvailable(key); }
	public static boolean isQuestFlagSet(final String key) { return isAvailable(key); }
	public static boolean isRecorded(final String key) { return isAvailable(key); }
	public static boolean isRequestActive(final String key) { return isAvailable(key); }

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
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(final String pStageName)
	{
	}

	@Override
	public final void onEventRun(final int pCounter, final String pStageName)
	{
		if (pStageName != null && isAvailable(pStageName))
		{
			// With a full sack the scripture stays with the NPC (its flag and the count as they were) for a later talk.
			if (InventoryParameter.addToInventory(new InventoryItem(InventoryType.valueOf("ITEM_QT_Scripture" + npcOf(pStageName)), Integer.MIN_VALUE, 1)) == 0)
			{
				QuestFlagIntegerType.valueOf("QUEST101_ScriptureStatus" + npcOf(pStageName)).setValue(1);
				EventParameter.instance.questStatusList.get(101).incrementCounter();
			}
		}
		this.fadeOut(true);
		this.finishEvent();
	}
}
