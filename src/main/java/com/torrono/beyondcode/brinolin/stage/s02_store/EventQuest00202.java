/*
 * Plays a short scene. The player is placed at tile (6, 7) and walks up to a fixed height while a
 * store texture is active. When the walk ends, case 2 deactivates the texture and decides whether
 * to hand over to EventQuest00204. shouldTransfer is written only in case 2 and read by
 * needsTransition. needsTransition turns the player up and either starts EventQuest00204 on stage
 * 1 with option "up" and returns false, or returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import game.GameContext;
import game.MoveCallback;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest00202 extends EventAbstract {
	
	// 終了後に EventQuest00204 へ移るかどうか
	public boolean shouldTransfer = false;
	
	public EventQuest00202() {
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
		
		GameContext.instance.walkingStage.setFacing(Direction.UP, true);
		if (shouldTransfer == true) {
			
			// The "up" option is what EventQuest00204 checks to set cameFromUp and choose its
			// approach path.
			GameContext.instance.moveToStageWithEvent(1, EventQuest00204.class.getName(), "up");
			return false;
		}
	
		return true;
	}

	@Override
	public final void onStart(String option) {
	}

	@Override
	public final void onEventRun(int procedureCount, String option) {

		GameContext game = GameContext.instance;
		WalkingStage sceneStage = game.walkingStage;
		StoreStageAssets s = (StoreStageAssets) game.stageAssets;

		switch (procedureCount) {

			// 開始
			case 1: {

				game.stageHud.fadeOut(0.5f);
				((StoreStageAssets) GameContext.instance.stageAssets).centerAOneTexture.activate();

				// The player is put on a tile position first, so the path below starts from that
				// tile's coordinates.
				sceneStage.placeAtTile(6, 7, Direction.RIGHT);
				
				sceneStage.setEventControlled(true);
				sceneStage.faceWalking(Direction.UP, true);
				
				MovePath movePath = new MovePath(2);
				movePath.addPoint(sceneStage.x, sceneStage.y);
				// The end y does not depend on the start: 640 minus the player's height, e.g.
				// height 64 gives 576.
				movePath.addPoint(sceneStage.x, 640.0f - sceneStage.height);

				// 移動後にイベント続行
				sceneStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new MoveCallback(this, 14), null, EasingFunction.sineOut()));
			}
			break;

			case 2: {

				// Turns off the texture activated in case 1; this case must follow it.
				s.centerAOneTexture.deactivate();

				// Both conditions are needed: an ongoing quest 1 at NIGHT, or any non-ongoing
				// quest, leaves shouldTransfer false.
				if (EventParameter.instance.questStatusList.get(1).isOngoing() == true && 
					GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)  {
					
					shouldTransfer = true;
				}
				
				finishEvent();
			}
			break;
		}
	}
}
