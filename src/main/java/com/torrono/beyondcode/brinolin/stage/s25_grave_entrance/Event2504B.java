/*
 * Handles the cowboy's graveyard-entrance choice after Event2504A hands off to it. Step 1 branches
 * on the effective time slot. At night it falls through to step 2, which shows one of three lines,
 * and step 3, which finishes. Otherwise it jumps to step 4, which shows a line plus a fixed one;
 * step 5 zooms the HUD and step 6 selects the grave dungeon and returns to the map.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import org.andengine.util.color.Color;

public class Event2504B extends EventAbstract {

	// ***** CORE METHODS *****
	
	public Event2504B () {

		super(SceneType.STAGE);

	}

	// ***** INHERITED METHODS *****

	@Override
	public final String getClassName() {

		return getClass().getName();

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
	public final void onStart(String param) {

	}

	@Override
	public final void onEventRun(int counter, String param) {
		
		final GameContext game = GameContext.instance;
		final GraveEntranceAssets assets = (GraveEntranceAssets)game.stageAssets;
		final ActorAbstract cowboy = assets.cowboyActor;

		switch (counter) {

			// Entrance Graveyard dialog
			case 1:

				// Dialog v1 if night
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
					advanceEvent(null);
					
				// Dialog v2 otherwise
				else
					setCounterAndRun(4, null);
					
				break;
				
			case 2:
				
				cowboy.standWaiting(cowboy.getTalkFacing());
				showRandomText(ActorType.COWBOY, R.string.event_s25_2504B_dialog2A, R.string.event_s25_2504B_dialog2B, R.string.event_s25_2504B_dialog2C);
				// true here because step 3 finishes the event next.
				fadeOut(true);
				break;
				
			case 3:
				
				cowboy.standFacing(cowboy.getTalkFacing());
				finishEvent();
				break;
				
			case 4:

				// Start
				cowboy.standWaiting(cowboy.getTalkFacing());
				// Lay out dialog
				showRandomText(ActorType.COWBOY, R.string.event_s25_2504B_dialog4A, R.string.event_s25_2504B_dialog4B, R.string.event_s25_2504B_dialog4C);
				// The fixed dialog4D line follows whichever line showRandomText shows, and
				// fadeOut(false) is used because step 5's zoom comes next rather than the end.
				appendText(ActorType.COWBOY, R.string.event_s25_2504B_dialog4D);
				fadeOut(false);
				break;
				
			case 5:
				
				// Close in somewhat
				game.stageHud.zoomTo(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				// The callback passed to zoomTo is how the sequence reaches step 6.
				break;
				
			case 6:
				
				final InventoryParameter inventory = InventoryParameter.instance;
				inventory.selectedStageType = null;
				// The stage type is cleared and the dungeon type is set to GRAVE before
				// returnToMap is called, so both values are in place when the map takes over.
				inventory.selectedDungeonType = DungeonType.GRAVE;
				
				GameContext.instance.returnToMap();
				
				finishEvent();
				
				break;

		}
		
	}

}
