/*
 * Handles leaving the town toward the avenue. needsTransition asks for the AVENUE stage with
 * argument 1 and returns false. Step 1 records the player's horizontal offset from x 1762 in the
 * shared EventParameter, then walks the player 48 units up. Step 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.battle.effect.EffectHelper;
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import motion.MovePath;
import motion.MoveAction;

public class Event312A extends EventAbstract {

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	public Event312A() { super(SceneType.STAGE); }
	/**
	 * Unlike the door events, this returns false after asking for the stage change.
	 */
	@Override public final boolean needsTransition() { GameContext.instance.changeStage(StageType.AVENUE, 1); return false; }
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String roomID) {}

	@Override
	public final void onEventRun(int step, String roomID) {
		WalkingStage stage = GameContext.instance.walkingStage;

		switch(step) {
		case 1:
			{
				//Store the entrance offset, then move a little up:
				float startX = stage.x;
				EventParameter param = EventParameter.instance;
				// The offset is signed. For example, x 1800 stores 38 and x 1700 stores -62, in
				// the shared EventParameter instance.
				param.entranceOffset = (startX - 1762.0F);	
				final MovePath path = new MovePath(2);
				path.addPoint(stage.x, stage.y);
				// y shrinks by 48 while facing UP, so y 500 would end at 452.
				path.addPoint(stage.x, (stage.y - 48.0F));
				stage.walkAndStop(Direction.UP, true);
				float duration;
				// As in the door events, duration holds walkSpeed, and CallbackDispatcher index 24
				// reports this walk's completion.
				stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration((duration = CommonUtils.walkSpeed), path), path, new CallbackDispatcher(this, 24), null, EasingFunction.sineOut()));
				EffectHelper.applyDistanceOffset(path, duration, 0.01F, GameContext.instance.stageHud);
			}
			break;

		case 2:
			{
				//Complete event
				finishEvent();
			}
			break;
		}
	}
}
