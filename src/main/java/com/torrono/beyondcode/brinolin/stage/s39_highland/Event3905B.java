/*
 * Plays the airship flight into Highland Town as a three-step scene driven by the index given to
 * onEventRun. Step 1 starts the flying effect, fades the HUD, places the player beside the dwarf
 * pilot, pauses the walker and schedules a CallbackDispatcher after 0.75 seconds. Step 2 stops the
 * effect and shows the town name, again handing over a CallbackDispatcher. Step 3 refreshes the
 * walker's tile coordinates and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

/**
 * Airship flight with the dwarf pilot: plays the flying effect, places the player
 * beside the pilot, then shows the "Highland Town" name.
 */
public class Event3905B extends EventAbstract {

	public Event3905B() {
		super(SceneType.STAGE);
	}

	//=================================================
	// General Event Override
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public boolean runEvent() {
		return true;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}

	@Override
	public void onStart(String eventId) { }

	@Override
	public void onEventRun(int index, String arg) {
		final GameContext context = GameContext.instance;
		final HighlandStageAssets stageAssets = (HighlandStageAssets)context.stageAssets;
		final GridWalker walker = context.walkingStage;
		final ActorAbstract dwarfPilot = stageAssets.dwarfPilot;
		
		switch (index) {
			case 1:
				// This guard keeps an already playing AIRSHIP_FLY effect from being restarted.
				if (!CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).isPlaying()) {
					CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).play();
				}
				
				
				GameContext.instance.stageHud.fadeOut(0.5f);
				// The target tile comes from the pilot's own bubble positions. x is 40 less than
				// the left-side bubble x, y is the right-side bubble y, and the player is set to
				// face LEFT.
				walker.placeAtTile(dwarfPilot.getBubbleXFromSelf(Direction.LEFT) - 40, 
								   dwarfPilot.getBubbleYFromSelf(Direction.RIGHT), 2, 2, Direction.LEFT);
				// The walker is paused so the player cannot move during the flight.
				walker.setPaused(true);
				runAfterDelay(0.75f, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// The effect started in step 1 is stopped before the name display.
				CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY).stop();
				showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_TOWN_full_name), new CallbackDispatcher(5, this, null));
				break;
			case 3:
				// Tile coordinates are refreshed after placeAtTile moved the walker in step 1, so
				// the stage continues from the new spot.
				walker.updateTileCoords();
				finishEvent();
				break;
		}

	}

}
