/*
 * Places the walker just below the dwarf pilot at the highland clearing and shows the stage name.
 * Case 1 zooms to half scale, positions and pauses the walker, then waits 0.75 seconds. Case 2
 * shows the name token. Case 3 refreshes the walker's tile coordinates and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class Event5503B extends EventAbstract
{
	/* Constructor */
	public Event5503B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String coord) {}

	@Override
	public final void onEventRun(final int counter, final String argument)
	{
		final GameContext gameContext = GameContext.instance;
		final ActorAbstract pilotActor = ((DalroTroStageAssets)gameContext.stageAssets).pilotActor;
		final GridWalker walker = gameContext.walkingStage;

		switch(counter)
		{
			case 1:
			{
				gameContext.stageHud.zoom(0.50f);
				// The walker goes 40 units below the pilot's downward bubble point. A bubble point
				// at (320, 200) puts the walker at (320, 240), facing DOWN.
				walker.placeAtTile(pilotActor.getBubbleXFromSelf(Direction.DOWN),
						pilotActor.getBubbleYFromSelf(Direction.DOWN) + 40f,
						2, 2, Direction.DOWN);
				walker.setPaused(true);
				runAfterDelay(0.75f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				showDungeonToken(GameHelper.getStringResource(R.string.stage_HIGHLAND_CLEARING_full_name), new CallbackDispatcher(5, this, null));
				break;
			}
			case 3:
			{
				// Runs after the placement in case 1 and before finishEvent, so the grid walker's
				// tile coordinates are refreshed from where it now stands.
				walker.updateTileCoords();
				finishEvent();
				break;
			}
		}
	}
}
