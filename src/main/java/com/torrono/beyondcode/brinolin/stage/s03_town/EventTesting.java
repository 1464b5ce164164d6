/*
 * Sets up a town scene with several characters and a scripted arrival of the player. onCreateStage
 * spawns six actor types into the stage assets. onContextReady creates five of them at fixed
 * coordinates, each with a pose or a wander, and adds them as stage entities. In onEventRun, step
 * 1 places the paused walker, sets the HUD fade, lights the store door and loads the stage. Step 2
 * turns the walker down, updates its tile position, switches the door light back and finishes the
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import eventcallback.ActionCallback;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import game.GameContext;
import app.stage.WalkingStage;
import org.andengine.engine.Engine;
import resource.ResourceLoader;
import scene.SceneContext;
import app.callback.StageActorScript;

public class EventTesting extends EventLoadingAbstract
{
	public ActorAbstract lucas;
	public ActorAbstract idol;
	public ActorAbstract sweetie;
	public ActorAbstract torri;
	public ActorAbstract steward;


	@Override
	public final void onContextReady (SceneContext sceneContext)
	{
		this.steward = ActorType.STEWARD.getNewInstance (1106.0f, 1280.0f, SceneType.STAGE, sceneContext);
		this.steward.standFacing (Direction.UP);
		this.addStageEntity (this.steward);

		this.lucas = ActorType.LUCAS.getNewInstance (1342.0f, 1448.0f, SceneType.STAGE, sceneContext);
		this.lucas.startWander (WanderMode.HORIZONTAL, 70.0f);
		this.addStageEntity (this.lucas);

		this.idol = ActorType.IDOL.getNewInstance (1380.0f, 1280.0f, SceneType.STAGE, sceneContext);
		this.idol.standFacing (Direction.DOWN);
		this.runAfterDelay (20.0f, new ActionCallback (this, 5));
		this.addStageEntity (this.idol);

		this.torri = ActorType.TORRI.getNewInstance (910.0f, 1440.0f, SceneType.STAGE, sceneContext);
		this.torri.standWaiting (Direction.RIGHT);
		this.addStageEntity (this.torri);

		// Sweetie's x comes from Torri's right-hand bubble position, so the two share y 1440 and
		// face each other, Torri right and Sweetie left.
		this.sweetie = ActorType.SWEETIE.getNewInstance (this.torri.getBubbleXFromSelf (Direction.RIGHT), 1440.0f, SceneType.STAGE, sceneContext);
		this.sweetie.standWaiting (Direction.LEFT);
		this.addStageEntity (this.sweetie);
	}


	@Override
	public final void onCreateStage (Engine engine, ResourceLoader rl)
	{
		GameContext.instance.stageAssets.spawnActor (ActorType.LUCAS, engine, rl);
		GameContext.instance.stageAssets.spawnActor (ActorType.IDOL, engine, rl);
		GameContext.instance.stageAssets.spawnActor (ActorType.SWEETIE, engine, rl);
		GameContext.instance.stageAssets.spawnActor (ActorType.TORRI, engine, rl);
		GameContext.instance.stageAssets.spawnActor (ActorType.STEWARD, engine, rl);
		GameContext.instance.stageAssets.spawnActor (ActorType.NICK, engine, rl);
	}


	@Override
	public final void onLoadingStarted() { }


	@Override
	public final void onLoadingFinished() { }


	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}


	@Override
	public final boolean runEvent()
	{
		return false;
	}


	@Override
	public final boolean needsTransition()
	{
		return true;
	}


	@Override
	public final void onStart (String returnValue) { }


	@Override
	public final void onEventRun (int step, String returnValue)
	{
		WalkingStage walker = GameContext.instance.walkingStage;
		// townAssets starts as null and is set inside each step by casting stageAssets to
		// TownStageAssets, so both steps need the current stage assets to be the town's.
		TownStageAssets townAssets = null;

		switch (step)
		{
			case 1:
			{
				walker.placeAtTile (744.0f, 1242.0f, 8, 14, Direction.DOWN);
				// The walker is paused, the fade is set and the store door is lit before loadStage
				// runs; step 2 later calls setStoreDoorLit with the flags reversed.
				walker.setPaused (true);
				GameContext.instance.stageHud.setFadeAmount (0.5f);
				townAssets = (TownStageAssets)GameContext.instance.stageAssets;
				townAssets.setStoreDoorLit (true, false);

				this.loadStage (StageParameter.instance.stageToLoad, true, new StageActorScript (walker, 8));
				return;
			}

			case 2:
			{
				walker.setFacing (Direction.DOWN, true);
				// The tile position is updated after the facing change and before finishEvent ends
				// the event.
				walker.updateTilePosition();
				townAssets = (TownStageAssets)GameContext.instance.stageAssets;
				townAssets.setStoreDoorLit (false, true);
				this.finishEvent();
				return;
			}
		}
	}
}
