/*
 * Runs the town's house1 door cutscene as a numbered-step script, and the
 * TOWN_IsSWEET_HOMEDoorUnlocked quest flag picks the branch. When the door is unlocked, the door
 * effect plays, the door sprite is shown, and the player walks sideways to x 2254 and then up to y
 * 1160; the sprite is hidden before the event finishes. When the door is locked, the player walks
 * to the same x, faces up, gets the locked effect and message, then walks 40 units before
 * finishing. Each walk reports completion through an Event308ACallback made with this event and
 * its own index.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.Event308ACallback;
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
import app.event.util.EasingFunction;
import motion.MovePath;
import motion.MoveAction;

public class Event308A extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event308A() { super(SceneType.STAGE); }
	/**
	 * Asks for the change to SWEET_HOME (argument 0) only when the flag is set, but returns true
	 * in both cases, so the locked branch differs only in that no change is asked for.
	 */
	@Override public final boolean needsTransition() {
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsSWEET_HOMEDoorUnlocked.getValue()) {
			GameContext.instance.changeStage(StageType.SWEET_HOME, 0);
		}

		return true;
	}
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		WalkingStage stage = GameContext.instance.walkingStage;

		// The flag is read again on every step. If it changed partway through, later steps would
		// land in the other branch's cases, which reuse the same step numbers.
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsSWEET_HOMEDoorUnlocked.getValue()) {
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					TownStageAssets.playDoorEffect(true);
					assets.doorHouse1Sprite.visible = true;
					//x-position: 2254.00
					final float x_target = 2254.0F;
					// Floats are compared exactly, so any fractional offset still starts a walk.
					// For example, at x 2200 the player walks RIGHT along a 54-unit path, and at
					// 2300 walks LEFT. At exactly 2254 no move is registered, so no callback could
					// fire, and advanceEvent(null) moves on directly.
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						// The start point is taken from the live position before stopMoving runs.
						// CommonUtils.pathDuration derives the time from walkSpeed and the path.
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event308ACallback(this, 0), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Enter house1:
					//x-position: 2254.00                 y-position: 1160.00
					final MovePath path = new MovePath(2);
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, 1160.0F);
					stage.walkAndStop(Direction.UP, true);
					float duration;
					// The assignment inside the call stores walkSpeed itself in duration, not the
					// computed path time. That is the value applyDistanceOffset receives.
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration((duration = CommonUtils.walkSpeed), path), path, new Event308ACallback(this, 1), null, EasingFunction.sineOut()));
					EffectHelper.applyDistanceOffset(path, duration, 0.01F, GameContext.instance.stageHud);
				}
				break;

			case 3:
				{
					//Event complete, turn off door light and exit:
					TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					assets.doorHouse1Sprite.visible = false;
					finishEvent();
				}
				break;
			}
		} else {
			// In the locked branch, callback index 2 keeps this walk apart from the unlocked
			// branch's indices 0 and 1.
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					//x-position: 2254.00
					final float x_target = 2254.0F;
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event308ACallback(this, 2), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Door is locked: face the door, play the locked effect and show the message:
					stage.setFacing(Direction.UP, true);
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					showMessage(ActorType.CHAR_SELF, R.string.event_door_locked);
					fadeOut(true);
				}
				break;

			// Steps 3 and 4 run only after the step counter passes 2. The 40-unit walk reports to
			// a SceneActionHandler made with this event and 28.
			case 3:
				{
					//Walk a short distance:
					stage.walkDistance(40.0F, new SceneActionHandler(this, 28));
				}
				break;

			case 4:
				{
					//Finish event:
					finishEvent();
				}
				break;
			}
		}
	}
}
