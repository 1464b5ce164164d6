/*
 * Runs the town's tavern door cutscene in numbered steps, and the TOWN_IsTAVERNDoorUnlocked flag
 * picks the branch. When the door is unlocked, the tavern door is lit with (true, true), the
 * player walks sideways to x 986 and then up to y 380, and the door is unlit with (false, false)
 * before the event finishes. When the door is locked, the player walks to x 986, faces up, gets
 * the locked effect and message, walks 40 units and finishes. The walks report through an
 * Event309ACallback with index 0, 1 or 2.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.Event309ACallback;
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

public class Event309A extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event309A() { super(SceneType.STAGE); }
	/**
	 * Asks for the change to TAVERN with argument 1 only when the flag is set, and returns true
	 * either way.
	 */
	@Override public final boolean needsTransition() {
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.getValue()) {
			GameContext.instance.changeStage(StageType.TAVERN, 1);
		}

		return true;
	}
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		WalkingStage stage = GameContext.instance.walkingStage;

		// The flag is re-read on every step, so both branches share step numbers 1 to 3 and each
		// call picks its branch afresh.
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsTAVERNDoorUnlocked.getValue()) {
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					assets.setTavernDoorLit(true, true);
					//x-position: 986.00
					final float x_target = 986.0F;
					// Exact float comparison: from x 1000 the player walks LEFT along 14 units,
					// and from 950 walks RIGHT along 36. At 986 no move exists to fire a callback,
					// so advanceEvent(null) is called instead.
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						// The path's first point has already been read, so stopping here does not
						// change where the move begins.
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event309ACallback(this, 0), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Enter tavern:
					//x-position: 986.00                 y-position: 380.00
					final MovePath path = new MovePath(2);
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, 380.0F);
					stage.walkAndStop(Direction.UP, true);
					float duration;
					// duration ends up holding walkSpeed, which is the value given to both
					// pathDuration and applyDistanceOffset.
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration((duration = CommonUtils.walkSpeed), path), path, new Event309ACallback(this, 1), null, EasingFunction.sineOut()));
					EffectHelper.applyDistanceOffset(path, duration, 0.01F, GameContext.instance.stageHud);
				}
				break;

			case 3:
				{
					//Event complete, turn off door light and exit:
					final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					// Uses the flag pair opposite to step 1's (true, true) before finishing.
					assets.setTavernDoorLit(false, false);
					finishEvent();
				}
				break;
			}
		} else {
			// In the locked branch, index 2 marks the first walk, and the door light is never
			// changed here.
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					//x-position: 986.00
					final float x_target = 986.0F;
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event309ACallback(this, 2), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Door is locked: face the door, play the locked effect and show the message:
					stage.setFacing(Direction.UP, true);
					// The effect and the message come after facing UP; fadeOut(true) follows the
					// queued message.
					CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
					showMessage(ActorType.CHAR_SELF, R.string.event_door_locked);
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
