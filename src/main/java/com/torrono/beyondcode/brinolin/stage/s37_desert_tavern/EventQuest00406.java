/*
 * Chooses the speaker and the dialog for a tavern talk event built on EventS04. getActor picks the
 * fighter while the quest at list index 3 is active, else man03 while the one at index 4 is
 * active, else null. getArgs returns one group of dialog line ids for each listed doll type still
 * locked, with a silent fallback group when none are.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.DesertTavernEvent;
import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00406
extends EventS04
{
	// ----------------------------------------
	// Constructor
	// ----------------------------------------

	public EventQuest00406 ()
	{
		// Passes no sprite and no dialog groups to the base constructor; this class supplies them
		// through its getActor and getArgs overrides.
		super(null, true, null, R.string.event_s37_q00406_actor);
	}

	// ----------------------------------------
	// Functions
	// ----------------------------------------

	@Override public final String getClassName() { return this.getClass().getName(); }

	@Override public final void onStart (String aParameter) { }

	@Override public final boolean needsTransition () { return true; }

	@Override public final ActorAbstract getActor ()
	{
		// Index 3 is checked first, so if both quests are active the fighter speaks; each branch
		// casts the map layer to a different type, so it must match the quest that is active.
		if (EventParameter.instance.questStatusList.get(3).isQuestActive())
			return ((SceneActors) GameContext.instance.stageAssets.mapLayer).fighter;
		else if (EventParameter.instance.questStatusList.get(4).isQuestActive())
			return ((DesertTavernEvent) GameContext.instance.stageAssets.mapLayer).man03;
		else
			return null;
	}

	@Override public final Object[] getArgs ()
	{
		ArrayList<Object> myArguments = new ArrayList<Object>();

		// Each still-locked doll adds one group of line ids in this fixed order; e.g. with only
		// THE_FOOL and THE_TOWER locked the result holds the four-line group then the two-line
		// group.
		if (!DollParameter.instance.isUnlocked(DollType.THE_PRIESTESS))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2A, R.string.event_s37_q00406_dialog2B, R.string.event_s37_q00406_dialog2C });
		if (!DollParameter.instance.isUnlocked(DollType.THE_MAGICIAN))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2D, R.string.event_s37_q00406_dialog2E });
		if (!DollParameter.instance.isUnlocked(DollType.DEATH))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2F, R.string.event_s37_q00406_dialog2G, R.string.event_s37_q00406_dialog2H });
		if (!DollParameter.instance.isUnlocked(DollType.THE_FOOL))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2I, R.string.event_s37_q00406_dialog2J, R.string.event_s37_q00406_dialog2K, R.string.event_s37_q00406_dialog2L });
		if (!DollParameter.instance.isUnlocked(DollType.THE_HERMIT))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2M, R.string.event_s37_q00406_dialog2N, R.string.event_s37_q00406_dialog2O, R.string.event_s37_q00406_dialog2P });
		if (!DollParameter.instance.isUnlocked(DollType.THE_TOWER))
			myArguments.add(new Integer[] { R.string.event_s37_q00406_dialog2Q, R.string.event_s37_q00406_dialog2R });
		// When every doll is unlocked the list would be empty, so one group with the silent
		// message and a closing line keeps at least one entry.
		if (myArguments.isEmpty())
			myArguments.add(new Integer[] { R.string.event_message_silent, R.string.event_s37_q00406_dialog2S });

		// Returns an Object[] whose elements are the Integer[] groups built above.
		return myArguments.toArray(new Object[0]);
	}
}
