/*
 * Plays the counterpart scene, with the player leaving through the door downward. The player is
 * placed at (508, 182) facing down, with the wall layer showing tile 2, and walks one body height
 * down. Case 2 then restores tile 0, plays the door-close sound and sets shouldTransfer under the
 * same quest and time check as EventQuest00202. needsTransition faces the player down and, if the
 * flag is set, starts EventQuest00204 on stage 1 with option "down".
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import game.MoveCallback;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class EventQuest00203 extends EventAbstract {

	// 終了後に EventQuest00204 へ移るかどうか
	public boolean shouldTransfer = false;

	public EventQuest00203() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		if (shouldTransfer == true) {
			
			// Any option other than "up" makes EventQuest00204 take its lower approach, through
			// the else branches of cases 2, 3 and 10.
			GameContext.instance.moveToStageWithEvent(1, EventQuest00204.class.getName(), "down");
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

				((StoreStageAssets) GameContext.instance.stageAssets).wallLayer.currentTileIndex = 2;

				Direction direction = Direction.DOWN;
				sceneStage.placeAt(508.0f, 182.0f, 5, 3, direction);

				// The capacity 2 matches the two points added next.
				MovePath movePath = EffectHelper.applyDirectionFlags(sceneStage, true, direction, true, 2);

				movePath.addPoint(sceneStage.x, sceneStage.y);
				// The end y is 182 plus the player's height, e.g. height 64 gives 246, one body
				// height below the placement y.
				movePath.addPoint(sceneStage.x, sceneStage.height + 182.0f);

				// 移動後にイベント続行
				sceneStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new MoveCallback(this, 15), null, EasingFunction.sineOut()));
			}
			break;

			case 2: {

				// Resets the wall tile changed to 2 in case 1 before the door-close sound plays.
				s.wallLayer.currentTileIndex = 0;

				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();

				// Same test as EventQuest00202: quest 1 must be ongoing and the time slot must not
				// be NIGHT.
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
