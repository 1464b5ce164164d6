/*
 * Plays the player trying the locked door. Step 1 lines the player up at x 124, either by an eased
 * walk or at once when the player already stands there. Step 2 turns the player up, shows the
 * locked-door line, plays the locked sound and fades out. Step 3 steps the player back 40 pixels,
 * and step 4 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

// Trying to go through the locked door.
public class Event6402 extends EventAbstract {
	public Event6402() {
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent() {
		return true;
	}


	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final void onStart(String arg) {
		return;
	}


	@Override
	public final boolean needsTransition() {
		return true;
	}



	@Override
	public final void onEventRun(int moveIndex, String arg) {
		WalkingStage stage = GameContext.instance.walkingStage;
		switch (moveIndex) {
			case 1:
				// The door x of 124 is also written out in the comparisons below, so moving the
				// door means changing all of them together.
				float playerX = 124f;

				float stageX = stage.x;
				// The comparison is exact. Only a player at exactly x 124 skips the walk and
				// advances straight to step 2.
				if (stageX != 124f) {
					if (stageX < 124f) {
						stage.walkAndStop(Direction.RIGHT, true);
					} else if (stageX > 124f) {
						stage.walkAndStop(Direction.LEFT, true);
					}
					MovePath movePath1 = new MovePath(2);
					movePath1.addPoint(stage.x, stage.y);
					movePath1.addPoint(playerX, stage.y);
					stage.stopMoving();
					// The walk time follows path length at walkSpeed. For example, from x 200 the
					// player walks 76 pixels. When the move ends, it calls back with index 10
					// (Event6401A uses 9).
					stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath1), movePath1, new EventCallback(this, 10), null,
							EasingFunction.sineOut()));
				} else {
					advanceEvent(null);
				}

				break;
			case 2:
				stage.setFacing(Direction.UP, true);
				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				// Passing true to fadeOut is also what the door text in the other events uses
				// before their next step.
				fadeOut(true);
				break;
			case 3:
				// The player backs off 40 pixels from the door, and SceneActionHandler index 28 is
				// called when that ends.
				stage.stepBack(40f, new SceneActionHandler(this, 28));
				break;
			case 4:
				finishEvent();
				break;
		}
	}


}
