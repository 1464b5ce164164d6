/*
 * Defines a tavern talk event spoken by the scene's base sprite, with three fixed groups of dialog
 * line ids, of two, two and three lines, all passed straight to the EventS04 constructor.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00408
extends EventS04
{
	// ----------------------------------------
	// Constructor
	// ----------------------------------------

	public EventQuest00408 ()
	{
		// The sprite is read from the map layer when the event is constructed, so that layer must
		// already be a SceneActors then or the cast throws.
		super(((SceneActors) GameContext.instance.stageAssets.mapLayer).baseSprite,
			  true,
			  null,
			  R.string.event_s37_q00408_actor,
			  new Integer[] { R.string.event_s37_q00408_dialog2A, R.string.event_s37_q00408_dialog2B },
			  new Integer[] { R.string.event_s37_q00408_dialog2C, R.string.event_s37_q00408_dialog2D },
			  new Integer[] { R.string.event_s37_q00408_dialog2E, R.string.event_s37_q00408_dialog2F, R.string.event_s37_q00408_dialog2G });
	}

	// ----------------------------------------
	// Functions
	// ----------------------------------------

	@Override public final String getClassName() { return this.getClass().getName(); }

	@Override public final void onStart (String aParameter) { }

	@Override public final boolean needsTransition () { return true; }
}
