/*
 * Stages a cutscene on a freshly loaded market stage. The player is placed by the door. The camera
 * pans to a THIEF_MASTER_EVIL actor created at (1484, 500), which walks over, speaks twice and
 * leaves. The camera then returns to the player for a closing line. thiefMaster is set in
 * onContextReady and disposed and nulled in onLoadingStarted, so sections 2 to 8, which use it,
 * must run between those two calls. needsTransition moves quest status 85 to progress 2, following
 * the progress 1 set by EventQuest00304.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.ReportingSettings;

import app.market.MarketScene;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.engine.Engine;

import motion.MovePath;

import scene.SceneContext;

import resource.ResourceLoader;

public class EventQuest00309 extends EventLoadingAbstract {

	/**
	 * Holds the thief created for this cutscene only. It is added as a stage entity on creation
	 * and removed again before disposal.
	 */
	public ActorAbstract thiefMaster;

	@Override
	public final void onContextReady(SceneContext ctx) {
		// Create the thief master
		thiefMaster = ActorType.THIEF_MASTER_EVIL.getNewInstance(1484f, 500f, SceneType.STAGE, ctx);
		addStageEntity(thiefMaster);
	}

	@Override
	public final void onCreateStage(Engine e, ResourceLoader loader) {
		GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER_EVIL, e, loader);
	}

	@Override
	public final void onLoadingStarted() {
		// Proper disposal
		removeStageEntity(thiefMaster);
		
		// Disposal follows removeStageEntity. Nulling the field drops the last reference this
		// event holds to the disposed actor.
		thiefMaster.detachSelf();
		thiefMaster.dispose();
		thiefMaster = null;
	}

	@Override
	public final void onLoadingFinished() {}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// Advance the quest status
		EventParameter.instance.questStatusList.get(85).setProgress(2);
		return true;
	}

	@Override
	public final void onStart(String chosen) {}

	@Override
	public final void onEventRun(int section, String chosen) {

		GameContext ctx = GameContext.instance;
		WalkingStage stageChar = ctx.walkingStage;
		StageAssetAbstract map = ctx.stageAssets;
		MarketScene mapScene = (MarketScene) map.mapLayer;
		ActorAbstract fighter = mapScene.brireVelActor;
		// The fighter and wizard masters are looked up on each call. Section 1 hides both of them
		// for the whole cutscene.
		ActorAbstract wizard = mapScene.wizardMasterActor;
		
		// Shared Values
		MovePath mp;

		switch (section) {

			// Setup
			case 1:
				// Hide the masters
				fighter.setVisible(false);
				wizard.setVisible(false);

				// Fade in the screen
				GameContext.instance.stageHud.fadeOut(0.5f);

				// Location Setup
				((MarketStageAssets) GameContext.instance.stageAssets).setDoorVisibleY(true, false);
				stageChar.placeAtTile(
					1038f, 272f,
					21, 6,
					Direction.DOWN
				);

				// Walking Parameters
				stageChar.setPaused(true);
				stageChar.setFacing(Direction.DOWN, true);

				// Load the stage
				loadStage(StageParameter.instance.stageToLoad, false, new ReportingSettings(11));
				break;

			// The thief moves to the right-hand exit x while keeping its created y of 500, so it
			// starts out of view for the camera pan.
			case 2:
				// Place the thief off screen
				thiefMaster.setPosition(DungeonScene.instance.getExitX(thiefMaster, Direction.RIGHT), thiefMaster.y);

				// Move the player down slightly
				mp = new MovePath(2);
				mp.addPoint(
					stageChar.x,
					stageChar.y
				);
				// The target y is the stage offset plus 272, the same 272 used for the placement
				// in section 1. Only y changes, so the walk is straight down.
				mp.addPoint(
					stageChar.x,
					stageChar.getOffsetY() + 272f
				);
				stageChar.startPath(mp, new SceneActionHandler(this, 28));
				// updateTilePosition is called right after the path starts, not when it ends.
				// SceneActionHandler reports the end of the walk separately.
				stageChar.updateTilePosition();
				break;

			// Player finished moving
			case 3:
				((MarketStageAssets) map).setDoorVisibleY(false, true);
				// The camera is detached from the player before panning, and the current room is
				// tied to the camera focus. Without this, the room would stay bound to the player
				// while the view moves toward the thief.
				GameContext.instance.detachCamera(stageChar);
				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// Move from the player towards the thief
				mp = new MovePath(2);
				// The pan is purely vertical: the player's x from the player's y to the thief's y.
				// The thief therefore comes into view directly in that column.
				mp.addPoint(
					stageChar.x,
					stageChar.y
				);
				mp.addPoint(
					stageChar.x,
					thiefMaster.y
				);
				GameContext.instance.moveCameraAlong(mp, new CallbackDispatcher(5, this, null));
				break;

			case 4:
				// Bring the thief master to the player
				mp = new MovePath(2);
				mp.addPoint(
					thiefMaster.x,
					thiefMaster.y
				);
				// The thief walks horizontally at its own y until its x matches the player's. It
				// stops in the column the camera has just panned along.
				mp.addPoint(
					stageChar.x,
					thiefMaster.y
				);
				thiefMaster.travelPath(mp, new SceneActionHandler(this, 28));
				break;

			// Thief master has arrived
			case 5:
				// Stop Walking
				thiefMaster.standFacing(Direction.DOWN);
				
				appendText(
					R.string.event_actor_unknown,
					R.string.event_s18_q00309_dialog5
				);

				// Show Dialog
				fadeOut(false);
				break;

			// The first line is shown with fadeOut(false) and this second line with fadeOut(true).
			// The thief switches to a waiting pose between them.
			case 6:
				thiefMaster.standWaiting(Direction.DOWN);

				appendText(
					R.string.event_actor_unknown,
					R.string.event_s18_q00309_dialog6
				);

				fadeOut(true);
				break;

			// Thief master leaves
			case 7:
				// Both points keep the thief's current y, so the exit walk is horizontal toward
				// the left.
				mp = new MovePath(2);
				mp.addPoint(
					thiefMaster.x,
					thiefMaster.y
				);
				mp.addPoint(
					DungeonScene.instance.getExitY(thiefMaster, Direction.LEFT),
					thiefMaster.y
				);
				thiefMaster.travelPath(mp, new SceneActionHandler(this, 28));
				break;

			// Finished walking
			case 8:
				// The thief is only hidden here. The actual disposal waits for onLoadingStarted.
				thiefMaster.setVisible(false);

				// Move back to the player
				mp = new MovePath(2);
				// The pan starts from wherever the camera focus stopped and ends on the player,
				// reversing the section 3 pan.
				mp.addPoint(
					GameContext.instance.cameraFocus.x,
					GameContext.instance.cameraFocus.y
				);
				mp.addPoint(
					stageChar.x,
					stageChar.y
				);
				GameContext.instance.moveCameraAlong(mp, new CallbackDispatcher(5, this, null));
				break;

			case 9:
				// The current room is handed back to the player, undoing the camera-focus binding
				// made in section 3, before the player's closing line.
				DungeonScene.instance.setCurrentRoom(stageChar);

				appendText(
					ActorType.CHAR_SELF,
					R.string.event_s18_q00309_dialog9
				);

				fadeOut(true);
				break;

			// Fully Complete
			case 10:
				finishEvent();
				break;
		}
	}
}
