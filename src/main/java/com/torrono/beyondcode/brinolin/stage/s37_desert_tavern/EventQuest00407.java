/*
 * Defines a tavern talk event spoken by the scene's roof sprite, with three fixed groups of dialog
 * line ids, of three, three and two lines, all passed straight to the EventS04 constructor.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00407
extends EventS04
{
	// ----------------------------------------
	// Constructor
	// ----------------------------------------

	public EventQuest00407 ()
	{
		// The sprite is read from the map layer when the event is constructed, so that layer must
		// already be a SceneActors then or the cast throws.
		super(((SceneActors) GameContext.instance.stageAssets.mapLayer).roofSprite,
			  true,
			  null,
			  R.string.event_s37_q00407_actor,
			  new Integer[] { R.string.event_s37_q00407_dialog2A, R.string.event_s37_q00407_dialog2B, R.string.event_s37_q00407_dialog2C },
			  new Integer[] { R.string.event_s37_q00407_dialog2D, R.string.event_s37_q00407_dialog2E, R.string.event_s37_q00407_dialog2F },
			  new Integer[] { R.string.event_s37_q00407_dialog2G, R.string.event_s37_q00407_dialog2H });
	}

	// ----------------------------------------
	// Functions
	// ----------------------------------------

	@Override public final String getClassName() { return this.getClass().getName(); }

	@Override public final void onStart (String aParameter) { }

	@Override public final boolean needsTransition () { return true; }
}
