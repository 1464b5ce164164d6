/*
 * Runs the town guild door cutscene in numbered steps, and the TOWN_IsGUILDDoorUnlocked flag picks
 * the branch. When the door is unlocked, the guild door is lit with (true, true), the player walks
 * sideways to x 2000 and then up to y 474, and the door is unlit with (false, false) before
 * finishing. When the door is locked, the player walks to x 2000, faces up, gets the locked effect
 * and message, walks 40 units and finishes. The walks report through an Event311ACallback with
 * index 0, 1 or 2.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.event.Event311ACallback;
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

public class Event311A extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event311A() { super(SceneType.STAGE); }
	/**
	 * Asks for the change to GUILD_TOWN with argument 1 only when the flag is set, and returns
	 * true in both cases.
	 */
	@Override public final boolean needsTransition() {
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDDoorUnlocked.getValue()) {
			GameContext.instance.changeStage(StageType.GUILD_TOWN, 1);
		}

		return true;
	}
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		WalkingStage stage = GameContext.instance.walkingStage;

		// The flag is re-read on every call, so a change partway through would send later steps to
		// the other branch.
		if(QuestFlagManager.QuestFlagBooleanType.TOWN_IsGUILDDoorUnlocked.getValue()) {
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					assets.setGuildDoorLit(true, true);
					//x-position: 2000.00
					final float x_target = 2000.0F;
					// Exact comparison: from x 1950 the walk is RIGHT for 50 units, and from 2080
					// it is LEFT for 80. At 2000 there is no move and so no callback, which is why
					// advanceEvent(null) is called directly.
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						// The path already holds the current position, and stopping before
						// registering leaves the MoveAction in control of the motion.
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event311ACallback(this, 0), null, EasingFunction.sineOut());
						stage.registerEntityModifier(action);
					} else { advanceEvent(null); }
				}
				break;

			case 2:
				{
					//Enter guild:
					//x-position: 2000.00                 y-position: 474.00
					final MovePath path = new MovePath(2);
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, 474.0F);
					stage.walkAndStop(Direction.UP, true);
					float duration;
					// duration stores walkSpeed through the inline assignment, and the same value
					// goes to applyDistanceOffset.
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration((duration = CommonUtils.walkSpeed), path), path, new Event311ACallback(this, 1), null, EasingFunction.sineOut()));
					EffectHelper.applyDistanceOffset(path, duration, 0.01F, GameContext.instance.stageHud);
				}
				break;

			case 3:
				{
					//Event complete, turn off door light and exit:
					final TownStageAssets assets = (TownStageAssets)GameContext.instance.stageAssets;
					// This flag pair is the opposite of step 1's (true, true).
					assets.setGuildDoorLit(false, false);
					finishEvent();
				}
				break;
			}
		} else {
			// The locked branch never touches the guild door light.
			switch(step) {
			case 1:
				{
					//Move to front of the door first:
					//x-position: 2000.00
					final float x_target = 2000.0F;
					if(stage.x != x_target) {
						if(stage.x < x_target) { stage.walkAndStop(Direction.RIGHT, true); }
						else if(stage.x > x_target) { stage.walkAndStop(Direction.LEFT, true); }
						final MovePath path = new MovePath(2);
						path.addPoint(stage.x, stage.y);
						path.addPoint(x_target, stage.y); 
						stage.stopMoving();
						MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event311ACallback(this, 2), null, EasingFunction.sineOut());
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
					// Runs after the player faces UP and the locked effect and message are
					// started.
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
