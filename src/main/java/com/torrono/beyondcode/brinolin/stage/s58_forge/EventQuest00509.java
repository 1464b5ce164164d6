/*
 * Plays a stage event in which the forger turns to its talk facing and speaks one randomly chosen
 * line set. After the fade, the forge actors are rearranged through
 * ForgeStageAssets.arrangeForgeActors with ambientReload false, and the event finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00509 extends EventAbstract {

	public EventQuest00509() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(final String blockName) {
		
	}
	
	@Override
	public final void onEventRun(final int stepNumber, final String blockName) {
		// The cast requires the context's current stage assets to be a ForgeStageAssets; on any
		// other stage it throws ClassCastException.
		ForgeStageAssets stageAssets = (ForgeStageAssets)GameContext.instance.stageAssets;
		ActorAbstract actorFace = stageAssets.forger;

		switch (stepNumber) {
		case 1:
			actorFace.standWaiting(actorFace.getTalkFacing());
			// Each Integer array is one candidate dialog sequence for showRandomText; the three
			// arrays hold three, two and three string ids.
			showRandomText(ActorType.DWARF_FORGER, 
					new Integer[] { R.string.event_s58_q00509_dialog2A,
									R.string.event_s58_q00509_dialog2B, 
									R.string.event_s58_q00509_dialog2C 
					},
					new Integer[] { R.string.event_s58_q00509_dialog2D,
									R.string.event_s58_q00509_dialog2E 
					},
					new Integer[] { R.string.event_s58_q00509_dialog2F,
									R.string.event_s58_q00509_dialog2G, 
									R.string.event_s58_q00509_dialog2H 
					});
			fadeOut(true);
			break;
			
		case 2:
			// Passing false makes the daytime branch play the walk animations and show
			// forgerWalker, instead of only repositioning the forger.
			stageAssets.arrangeForgeActors(false);
			finishEvent();
			break;
		}
	}
}
