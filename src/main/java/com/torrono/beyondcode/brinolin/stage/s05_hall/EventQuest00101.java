/*
 * Plays the opening cutscene of the first quest in the hall as a chain of numbered steps. The
 * player is walked in through the door, and the uncle, bartender and mayor are turned and animated
 * as each line of dialog is appended. Later the bartender and then the uncle walk off along
 * five-point paths. Steps that move, wait or show a bubble hand a callback object onward, while
 * dialog steps append text and call fadeOut. needsTransition records the quest's new step, clears
 * the hall-door-unlocked flag and requests the avenue stage.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.zalnoBex.ActorStepCallback;
import app.event.GameUtils;
import app.event.StageEventHandler;
import app.event.util.EasingFunction;
import app.hall.events.HallStage;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

import scripting.ActorCallback;

import shape.RectangleSprite;

import particles.ParticleEmitter;

/**
 * FixedEvent on HallStage (Quest 00101):
 * The player enters the hall and talks with the Uncle, the bartender and the Mayor.
 *
 */
public class EventQuest00101 extends EventAbstract {

	public EventQuest00101() {
		super(SceneType.STAGE);
	}	

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		final DungeonScene scene = DungeonScene.instance;
		// The room is set back to the walking stage here, while step 28 set it to the camera
		// focus.
		scene.setCurrentRoom(GameContext.instance.walkingStage);
		
		// Moves the first entry of the quest status list to step 3 and clears the door flag before
		// the stage change is requested.
		EventParameter.instance.questStatusList.get(0).setStep(3);
		QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.setValue(false);

		// Transition to AvenueStage
		GameContext.instance.changeStage(StageType.AVENUE, 2);
		return true;
	}

	@Override
	public final void onStart(final String parameters) {
		// Do nothing
	}
	
	@Override
	public final void onEventRun(final int step, final String param) {
		final GameContext context = GameContext.instance;
		final StageAssetAbstract stage = context.stageAssets;
		// The uncle and bartender come from the map layer, while the mayor and hotspot come from
		// the stage assets. Both casts must match the current stage, or a ClassCastException is
		// thrown before any step runs.
		final HallStage mapLayer = (HallStage)stage.mapLayer;
		final ActorAbstract uncle = mapLayer.uncle;
		final HallStageAssets assets = (HallStageAssets)stage;
		final ActorAbstract mayor = assets.mayor;
		final ActorAbstract bartender = mapLayer.bartender;
		final WalkingStage walker = context.walkingStage;
		final RectangleSprite hotspot = assets.hotspot;
		
		switch(step) {
		case 1:
			// Place the bartender facing right before the player walks in,
			// Set the mayor to face down.
			bartender.standFacing(Direction.RIGHT);
			uncle.standWaiting(Direction.LEFT);
			mayor.standFacing(Direction.DOWN);
			
			// Animate the door opening, place player at a certain spot.
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			hotspot.visible = true;
			// The entry matches Event501B: the player is placed at (334, 534) and walked 120
			// pixels up to y 414.
			walker.placeAtPixel(334, 534, 4, 4);
			final MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
			path.addPoint(walker.x, walker.y);
			path.addPoint(walker.x, walker.y - 120);
			walker.walkAndStop(Direction.UP, true);
			walker.startMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
					path, new StageEventHandler(this, 11), null, EasingFunction.sineOut()));
			// The fade is timed to the walk. Its duration is the path's walking time minus 0.01
			// seconds, so it completes just before the move ends.
			GameContext.instance.stageHud.fadeOut(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) - 0.01f);
			break;
		case 2:
			// After walking through door, close the door.
			walker.setFacing(Direction.UP, true);
			CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			hotspot.visible = false;
			// Force a small delay, then continue.
			runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			break;
		case 3:
			uncle.standFacing(Direction.DOWN);
			uncle.actionBubble.show(new CallbackDispatcher(5, this, null));
			break;
		case 4:
			uncle.standWaiting(Direction.DOWN);
			bartender.standFacing(Direction.DOWN);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog3);
			// fadeOut gets true only at the dialogs followed by a non-dialog step (4, 17, 26 and
			// 30) and gets false everywhere else.
			fadeOut(true);
			break;
		case 5:
			uncle.standFacing(Direction.DOWN);

			// Apply a pause to the player
			walker.setPaused(true);
			final MovePath path5 = new MovePath(2);
			path5.addPoint(walker.x, walker.y);
			path5.addPoint(walker.x, walker.y - 80);
			final ActorCallback callbackTask5 = new ActorCallback(this,
					uncle, bartender, 28, false);
			walker.startPath(path5, callbackTask5);
			break;
		case 6:
			walker.setFacing(Direction.UP, true);
			uncle.standWaiting(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog6);
			fadeOut(false);
			break;
		case 7:
			walker.setFacing(Direction.LEFT, true);
			uncle.standFacing(Direction.LEFT);
			bartender.standWaiting(Direction.RIGHT);
			appendText(R.string.event_actor_unknown, R.string.event_s05_q00101_dialog7A);
			appendText(ActorType.BARTENDER, R.string.event_s05_q00101_dialog7B, R.string.event_s05_q00101_dialog7C);
			fadeOut(false);
			break;
		case 8:
			walker.playActionAnimation(Direction.LEFT);
			uncle.standFacing(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s05_q00101_dialog8);
			fadeOut(false);
			break;
		case 9:
			// The status icon is played with Integer.MAX_VALUE and stays up until step 10 hides
			// it.
			walker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
			appendText(ActorType.CHAR_SELF, R.string.event_s05_q00101_dialog9);
			fadeOut(false);
			break;
		case 10:
			walker.statusIcon.setVisible(false);
			walker.setFacing(Direction.LEFT, true);
			bartender.standWaiting(Direction.RIGHT);
			appendText(ActorType.BARTENDER, R.string.event_s05_q00101_dialog10);
			fadeOut(false);
			break;
		case 11:
			walker.setFacing(Direction.UP, true);
			bartender.standFacing(Direction.UP);
			uncle.standFacing(Direction.UP);
			// The mayor only plays a walk animation facing down here; no path moves him.
			mayor.playWalkAnimation(Direction.DOWN, 0);
			appendText(R.string.event_actor_unknown, R.string.event_s05_q00101_dialog11);
			fadeOut(false);
			break;
		case 12:
			walker.setFacing(Direction.RIGHT, true);
			uncle.standWaiting(Direction.LEFT);
			bartender.standFacing(Direction.RIGHT);
			mayor.standFacing(Direction.DOWN);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog12);
			fadeOut(false);
			break;
		case 13:
			// Have player, uncle and bartender face north, Mayor faces south
			walker.setFacing(Direction.UP, true);
			uncle.standFacing(Direction.UP);
			bartender.standFacing(Direction.UP);
			mayor.standWaiting(Direction.DOWN);
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog13A, R.string.event_s05_q00101_dialog13B);
			fadeOut(false);
			break;
		case 14:
			walker.setFacing(Direction.LEFT, true);
			uncle.standFacing(Direction.LEFT);
			bartender.standWaiting(Direction.UP);
			mayor.standFacing(Direction.DOWN);
			walker.statusIcon.show(null);			
			appendText(ActorType.BARTENDER, R.string.event_s05_q00101_dialog14);
			fadeOut(false);			
			break;
		case 15:
			bartender.standWaiting(Direction.RIGHT);
			appendText(ActorType.BARTENDER, R.string.event_s05_q00101_dialog15);
			fadeOut(false);
			break;
		case 16:
			walker.setFacing(Direction.UP, true);
			uncle.standFacing(Direction.UP);
			bartender.standFacing(Direction.UP);
			mayor.standWaiting(Direction.DOWN);
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog16);
			fadeOut(false);
			break;
		case 17:
			walker.setFacing(Direction.LEFT, true);
			uncle.standFacing(Direction.LEFT);
			bartender.standWaiting(Direction.UP);
			mayor.standFacing(Direction.DOWN);
			appendText(ActorType.BARTENDER, R.string.event_s05_q00101_dialog17);
			fadeOut(true);
			break;
		case 18:
			// Bartender walks down and to the right; the callback continues the event.
			final MovePath path18 = new MovePath(5);
			path18.addPoint(bartender.x, bartender.y);
			path18.addPoint(bartender.x, bartender.y + 60);
			path18.addPoint(bartender.x + 60, bartender.y + 60);
			path18.addPoint(bartender.x + 60, bartender.y + 120);
			path18.addPoint(bartender.x + 60, bartender.y + 140);
			// ActorStepCallback also receives the player, the uncle and the hotspot. Nothing in
			// this method schedules step 19 after the walk.
			bartender.followPath(path18, new ActorStepCallback(this, bartender, walker, uncle, hotspot));
			break;
		case 19:
			// Player and Uncle face the mayor.
			walker.setFacing(Direction.UP, true);
			uncle.standFacing(Direction.UP);
			mayor.standWaiting(Direction.DOWN);
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog19A, R.string.event_s05_q00101_dialog19B,
				R.string.event_s05_q00101_dialog19C, R.string.event_s05_q00101_dialog19D, R.string.event_s05_q00101_dialog19E);
			fadeOut(false);
			break;
		case 20:
			walker.playActionAnimation(Direction.UP);
			uncle.standFacing(Direction.LEFT);
			mayor.standFacing(Direction.DOWN);
			// The uncle's bubble is shown with no callback, so it does not drive the step chain.
			// Step 23 animates it and step 24 hides it.
			uncle.actionBubble.show(null);
			appendText(ActorType.CHAR_SELF, R.string.event_s05_q00101_dialog20);
			fadeOut(false);
			break;
		case 21:
			walker.setFacing(Direction.RIGHT, true);
			uncle.standWaiting(Direction.LEFT);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog21);
			fadeOut(false);
			break;
		case 22:
			walker.playActionAnimation(Direction.RIGHT);
			uncle.standFacing(Direction.LEFT);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog22);
			fadeOut(false);
			break;
		case 23:
			walker.setFacing(Direction.RIGHT, true);
			uncle.playWalkAnimation(Direction.LEFT, 0);
			uncle.actionBubble.animate(Integer.MAX_VALUE, null);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog23);
			fadeOut(false);
			break;
		case 24:
			uncle.standWaiting(Direction.UP);
			uncle.actionBubble.setVisible(false);
			appendText(ActorType.UNCLE, R.string.event_s05_q00101_dialog24A, R.string.event_s05_q00101_dialog24B);
			fadeOut(false);
			break;
		case 25:
			walker.setFacing(Direction.UP, true);
			uncle.standFacing(Direction.UP);
			mayor.standWaiting(Direction.DOWN);
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog25);
			fadeOut(false);
			break;
		case 26:
			walker.setFacing(Direction.RIGHT, true);
			uncle.standWaiting(Direction.LEFT);
			mayor.standFacing(Direction.DOWN);
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog26);
			fadeOut(true);
			break;
		case 27:
			walker.setFacing(Direction.DOWN, true);
			mayor.standFacing(Direction.DOWN);
			// The uncle's route mirrors the bartender's to the left: 60 down, 60 left, then 60 and
			// 20 further down, ending at (x - 60, y + 140).
			final MovePath path27 = new MovePath(5);
			path27.addPoint(uncle.x, uncle.y);
			path27.addPoint(uncle.x, uncle.y + 60);
			path27.addPoint(uncle.x - 60, uncle.y + 60);
			path27.addPoint(uncle.x - 60, uncle.y + 120);
			path27.addPoint(uncle.x - 60, uncle.y + 140);
			uncle.followPath(path27, new ParticleEmitter(this, uncle, walker, hotspot, 26));
			break;
		case 28:
			// Attach the player, then move along a path 200 pixels upwards.
			final GameContext context28 = GameContext.instance;
			// The player is attached and the room is switched to the camera focus before the walk
			// starts. The walk is driven through the context, on a path from the player's position
			// to 200 pixels above it.
			context28.attach(walker);
			final DungeonScene instance28 = DungeonScene.instance;
			instance28.setCurrentRoom(GameContext.instance.cameraFocus);
			final GameContext context28b = GameContext.instance;
			final MovePath path28 = new MovePath(2);
			path28.addPoint(walker.x, walker.y);
			path28.addPoint(walker.x, walker.y - 200);
			context28b.walk(path28, new CallbackDispatcher(5, this, null));
			break;
		case 29:
			// A 1.2 second delay, and then continue.
			runAfterDelay(1.2f, new CallbackDispatcher(5, this, null));
			break;
		case 30:
			appendText(ActorType.MAYOR, R.string.event_s05_q00101_dialog30A, R.string.event_s05_q00101_dialog30B);
			fadeOut(true);
			break;
		case 31:
			final MovePath path31 = new MovePath(2);
			// This path runs from the camera focus entity's current position to the player's,
			// while the HUD fades over 0.5 seconds.
			final Entity card0 = GameContext.instance.cameraFocus;
			final float oldx = card0.x;
			final float oldy = card0.y;
			path31.addPoint(oldx, oldy);
			final float newx = walker.x;
			final float newy = walker.y;
			path31.addPoint(newx, newy);
			context.walk(path31, new CallbackDispatcher(5, this, null));
			GameContext.instance.stageHud.fadeWithCallback(0.5f, true, Color.b, null);
			break;
		case 32:
			finishEvent();
			break;
		// Any step outside 1 to 32 does nothing.
		default:
			break;
		}
	}
}
