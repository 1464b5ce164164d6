/*
 * Scripted stage exit: phase 1 records how far below y=248 the player left, walks the player 48
 * units right with a sine-out ease, and passes the same path to the stage HUD, and phase 2 ends
 * the event. The recorded offset is kept in the shared EventParameter, where later entry events
 * read it back to place the player at a matching height.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.callbacks.SwitchCallback;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event1601A extends EventAbstract
{
	public Event1601A() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		// The stage change to TOWN (argument 15) happens here as a side effect, and false is
		// returned.
		GameContext.instance.changeStage(StageType.TOWN, 15);
		return false;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		WalkingStage self = GameContext.instance.walkingStage;

		switch (phase) {
			case 1: {
				EventParameter parameter = EventParameter.instance;
				// Worked cases: y=250 gives 2 and snaps to 0; y=600 gives 352 and is capped at
				// 268. Negative offsets also snap to 0, so the stored value is 0 or lies in
				// 10..268.
				float offset = self.y - 248f;
				// Event1601B and EventQuest00301 read this value back from the singleton when they
				// warp the player in.
				parameter.entranceOffset = offset;
				// Small offsets snap to zero, large ones are capped
				if (offset < 10f) {
					parameter.entranceOffset = 0f;
				}
				else if (offset > 268f) {
					parameter.entranceOffset = 268f;
				}

				MovePath devicePath = new MovePath(2);
				devicePath.addPoint(self.x, self.y);
				//							 X										Y
				devicePath.addPoint(self.x + +	48f, 									self.y);

				self.walkAndStop(Direction.RIGHT, true);
				float speed = CommonUtils.walkSpeed;
				// The duration comes from the walk speed and this two-point, 48-unit path. The
				// SwitchCallback carries this event and 10.
				self.registerEntityModifier(new MoveAction(
					CommonUtils.pathDuration(speed, devicePath),
					devicePath,
					new SwitchCallback(this, 10),
					null,
					EasingFunction.sineOut()
				));

				// The HUD gets the same path and speed as the player's move, so both are driven by
				// one distance.
				EffectHelper.applyDistanceOffset(
					devicePath, //	path
					speed,//speed
					0.01f,
					GameContext.instance.stageHud
				);
			}
				break;
			case 2: {
				finishEvent();
			}
				break;
		}
	}
}
