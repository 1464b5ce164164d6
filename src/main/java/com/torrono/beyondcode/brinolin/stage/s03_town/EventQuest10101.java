package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The talk event that many stages give an NPC in place of its usual one, keyed by a name
 * ("mayor", "harbor_master", "gasket_quest004", "bartender", "botanist", "tribes_elder",
 * "wizard_master_..."), while that NPC has something pending for the player (the callers: "an
 * active town request for this pair overrides the usual event", "once the elder is recorded for
 * EventQuest10101, that event replaces EventQuest00401").
 * <p>
 * DATA GAP: the event, its strings and the record of which keys are pending are lost from the
 * tree. Placeholder: no key is pending (every check answers false, so each NPC keeps its usual
 * event), and the event, if started, ends at its first step.
 */
public class EventQuest10101 extends EventAbstract
{
	public EventQuest10101()
	{
		super(SceneType.STAGE);
	}

	/** Whether the NPC of this key has something pending for the player (placeholder: never). */
	public static boolean isAvailable(final String key)
	{
		return false;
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
		return false;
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
		this.finishEvent();
	}
}
