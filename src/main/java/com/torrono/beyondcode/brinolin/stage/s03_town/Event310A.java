/*
 * Runs the town mayor's-house door cutscene in numbered steps, and the TOWN_IsMAYORDoorUnlocked
 * flag picks the branch. When the door is unlocked, the door effect plays, doorMajorSprite is
 * shown, the player walks to x 1604 and then up to y 270, and the sprite is hidden before
 * finishing. When the door is locked, the player walks to x 1604, faces up, gets the locked effect
 * and message, walks 40 units and finishes. needsTransition only returns true and asks for no
 * stage change.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.Event310ACallback;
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
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import motion.MovePath;
import motion.MoveAction;

public class Event310A extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event310A() { super(SceneType.STAGE); }
	@Override public final boolean needsTransition() { return true; }
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		WalkingStage stage = GameContext.instance.walkingStage;

		// The flag is checked on each step, so the branch can differ between calls if the flag
		// changes mid-event.
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsMAYORDoorUnlocked.getValue()) {
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					TownStageAssets.playDoorEffect(true);
					assets.doorMajorSprite.visible = true;
					//x-position: 1604.00
					final float x_target = 1604.0F;
					// Exact float test: from x 1500 the walk is RIGHT for 104 units, and from 1700
					// it is LEFT for 96. At 1604 nothing is registered, so advanceEvent(null)
					// continues at once.
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						// Event310ACallback indices are 0 and 1 in the unlocked branch and 2 in
						// the locked one.
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event310ACallback(this, 0), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Enter mayor's house:
					//x-position: 1604.00                 y-position: 270.00
					final MovePath path = new MovePath(2);
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, 270.0F);
					stage.walkAndStop(Direction.UP, true);
					float duration;
					// The inline assignment puts walkSpeed, not the computed path time, into
					// duration for applyDistanceOffset.
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration((duration = CommonUtils.walkSpeed), path), path, new Event310ACallback(this, 1), null, EasingFunction.sineOut()));
					EffectHelper.applyDistanceOffset(path, duration, 0.01F, GameContext.instance.stageHud);
				}
				break;

			case 3:
				{
					//Event complete, turn off door light and exit:
					TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					// Hides the sprite that step 1 made visible.
					assets.doorMajorSprite.visible = false;
					finishEvent();
				}
				break;
			}
		} else {
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					//x-position: 1604.00
					final float x_target = 1604.0F;
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event310ACallback(this, 2), null, EasingFunction.sineOut());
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
					// Comes after facing UP, the effect and the queued message.
					fadeOut(true);
				}
				break;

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
