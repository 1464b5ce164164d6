/*
 * Walks the player to the avenue doorway at x 860, then follows the hall-door quest flag. If the
 * door is unlocked, it opens the door, walks the player up into it and switches to the hall stage.
 * If not, it plays the locked sound and message and steps the player back 40 pixels. onEventRun is
 * entered once per step, with nextRun naming the step. Each step either calls advanceEvent
 * directly or passes this event to a movement callback, so the end of the move leads on. The flag
 * is read again on every step, and each branch numbers its steps from 1.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.EventCallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

public class Event402A extends EventAbstract {

	public Event402A() {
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
	public final void onStart(String options) {

	}

	@Override
	public final void onEventRun(int nextRun, String options) {
		GameContext ctx = GameContext.instance;
		AvenueStageAssets data = (AvenueStageAssets)ctx.stageAssets;
		WalkingStage avenueScene = ctx.walkingStage;
		
		// Unlocked: step 1 reaches x 860, step 2 walks up to y 176, and step 3 plays the closing
		// sound and changes to the hall stage.
		if (QuestFlagManager.QuestFlagBooleanType.AVENUE_IsHALLDoorUnlocked.getValue() == true) {
			if (nextRun == 1) {
				data.setDoorOpen(true, true);
				
				// Walk sideways to the doorway,
				// or continue right away if already there
				float currentX = avenueScene.x;
				// This is an exact float match, so only a player standing exactly on x 860 skips
				// the walk and goes straight to step 2.
				if (currentX == 860.0F) {
					advanceEvent(null);
				} else {
					if (currentX <= 860.0F) {
						avenueScene.walkAndStop(Direction.RIGHT, true);
					} else if (currentX > 860.0F) {
						avenueScene.walkAndStop(Direction.LEFT, true);
					}
					
					// The path runs horizontally at the current y, and its duration comes from
					// walk speed and path length. For example, a player at x 900 walks 40 pixels
					// to the left.
					MovePath path = new MovePath(2);
					path.addPoint(avenueScene.x, avenueScene.y);
					path.addPoint(860.0F, avenueScene.y);
					// Clearing the modifiers first keeps an earlier motion from running alongside
					// this one.
					avenueScene.clearEntityModifiers();
					avenueScene.startAction(
						new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new EventCallback(this, 0),
							null,
							EasingFunction.getInstance()));
				}
			} else if (nextRun == 2) {
				// Move up to doorway
				MovePath path = new MovePath(2);
				path.addPoint(avenueScene.x, avenueScene.y);
				path.addPoint(avenueScene.x, 176.0F);
				avenueScene.walkAndStop(Direction.UP, true);
				avenueScene.startAction(
					new MoveAction(
						CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
						path,
						new EventCallback(this, 1),
						null,
						EasingFunction.getInstance()));
				// The HUD effect gets the same path and walk speed as the move, plus 0.01.
				EffectHelper.applyDistanceOffset(path,
					CommonUtils.walkSpeed,
					0.01F,
					ctx.stageHud);
			} else if (nextRun == 3) {
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				// The stage change to HALL with argument 1 is requested before finishEvent ends
				// this event.
				GameContext.instance.changeStage(
					StageType.HALL, 1);
				finishEvent();
			}
		} else {
			// Locked: step 1 reaches x 860 with callback id 2 instead of 0, step 2 faces up with
			// the locked sound and message, step 3 walks 40 pixels, and step 4 ends the event.
			if (nextRun == 1) {
				// Walk sideways to the doorway,
				// or continue right away if already there
				float currentX = avenueScene.x;
				// Here the equal case is tested first, so the left/right tests below only see
				// positions off the door column.
				if (currentX != 860.0F) {
					if (currentX < 860.0F) {
						avenueScene.walkAndStop(Direction.RIGHT, true);
					} else if (currentX > 860.0F) {
						avenueScene.walkAndStop(Direction.LEFT, true);
					}
					
					MovePath path = new MovePath(2);
					path.addPoint(avenueScene.x, avenueScene.y);
					path.addPoint(860.0F, avenueScene.y);
					avenueScene.clearEntityModifiers();
					avenueScene.startAction(
						new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new EventCallback(this, 2),
							null,
							EasingFunction.getInstance()));
				} else {
					advanceEvent(null);
				}
			} else if (nextRun == 2) {
				// Door is locked
				avenueScene.setFacing(Direction.UP, true);
				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				fadeOut(true);
			} else if (nextRun == 3) {
				avenueScene.walkDistance(
					40.0F,
					new SceneActionHandler(this, 28));
			} else if (nextRun == 4) {
				finishEvent();
			}
		}
	}
}
