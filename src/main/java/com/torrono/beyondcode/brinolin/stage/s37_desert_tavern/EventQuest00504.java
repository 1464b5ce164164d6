/*
 * Serves three tavern characters with one EventS04 talk event. The key in selectedOption picks the
 * actor, the speaker's name resource and the dialogue groups through three matching switches. The
 * keys map the same way in each: desert_dancer to the A strings, desert_woman_03 to B and dwarf_01
 * to C.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.DesertTavernEvent;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00504 extends EventS04  {
	
	@Override public final String getClassName() { return this.getClass().getName(); }
	@Override public final boolean needsTransition() { return true; }
	// Nothing to prepare when the talk starts (as the other talk events of EventS04).
	@Override public final void onStart(String pStageName) {}
	
	public EventQuest00504() {
		// No actor is passed here, because getActor supplies it for each key.
		super(null, true, null,null);
	}

	/**
	 * The actor is looked up from the current map on each call. An unknown key returns null, and a
	 * null selectedOption throws NullPointerException in the string switch.
	 */
	@Override public final ActorAbstract getActor() {
		final DesertTavernEvent event = (DesertTavernEvent) GameContext.instance.stageAssets.mapLayer;
		switch(this.selectedOption) {
		case "desert_dancer": return event.dancer1;
		case "dwarf_01": return event.dwarf;
		case "desert_woman_03": return event.woman03;
		default: return null;
		}
	}

	/**
	 * Returns the speaker's name string id for the key, or null for an unknown key.
	 */
	@Override public final Object getPayload() {
		switch(this.selectedOption) {
		case "desert_dancer": return R.string.event_s37_q00504_A_actor;
		case "dwarf_01": return R.string.event_s37_q00504_C_actor;
		case "desert_woman_03": return R.string.event_s37_q00504_B_actor;
		default: return null;
		}
	}
	
	/**
	 * Each key yields three groups: the dancer's hold three, three and two lines, the others two
	 * lines each, and an unknown key gives null.
	 */
	@Override public final Object[] getArgs() {

			switch(this.selectedOption) {
			case "desert_dancer": return new Object[] {
					new Integer[] { R.string.event_s37_q00504_A_dialog2A,R.string.event_s37_q00504_A_dialog2B, R.string.event_s37_q00504_A_dialog2C},
					new Integer[] { R.string.event_s37_q00504_A_dialog2D,R.string.event_s37_q00504_A_dialog2E, R.string.event_s37_q00504_A_dialog2F},
					new Integer[] { R.string.event_s37_q00504_A_dialog2G,R.string.event_s37_q00504_A_dialog2H}
					};
			case "desert_woman_03": return new Object[] {
					new Integer[] { R.string.event_s37_q00504_B_dialog2A, R.string.event_s37_q00504_B_dialog2B},
					new Integer[] { R.string.event_s37_q00504_B_dialog2C, R.string.event_s37_q00504_B_dialog2D },
					new Integer[] { R.string.event_s37_q00504_B_dialog2E, R.string.event_s37_q00504_B_dialog2F }
			};
			case "dwarf_01": return new Object[] {
					new Integer[] { R.string.event_s37_q00504_C_dialog2A, R.string.event_s37_q00504_C_dialog2B},
					new Integer[] { R.string.event_s37_q00504_C_dialog2C, R.string.event_s37_q00504_C_dialog2D },
					new Integer[] { R.string.event_s37_q00504_C_dialog2E, R.string.event_s37_q00504_C_dialog2F}
			};
			
			default: return null;
			}
	}
}
