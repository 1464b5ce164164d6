/*
 * Plays the exit from the mage market door. The player is placed at the door facing down and walks
 * along a path, then the door visibility is reset and the event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
* Event 1805B: 메이지 마켓 문에서 나와 아래로 걸어간다.
*/
public class Event1805B extends EventAbstract
{
	public Event1805B() { super(SceneType.STAGE); }
	
	@Override public final boolean runEvent() { return true; }
	@Override public final boolean needsTransition() { GameContext.instance.walkingStage.setFacing(Direction.DOWN, true); return true; }
	
	@Override public final String getClassName() { return this.getClass().getName(); }
	
	@Override public final void onStart(String key) { }
	
	@Override
	public final void onEventRun(int step, String key)
	{
		final GameContext engine = GameContext.instance;
		final WalkingStage self = engine.walkingStage;

		switch (step)
		{
			case 1:
			{
				engine.stageHud.setZoom(0.5f);
				((MarketStageAssets) engine.stageAssets).setDoorVisibleA0(true, false);

				//이동 구간 생성
				final Direction idleDirection;
				final MovePath path;

				idleDirection = Direction.DOWN;

				// Places the player at 1484, 200 facing down before the path is built, so the
				// first path point is that spot.
				self.placeAt(1484.0f, 200.0f, 16, 5, idleDirection);

				path = EffectHelper.applyDirectionFlags(self, true, idleDirection, true, 2);
				path.addPoint(self.x, self.y);
				// The target y is getOffsetY() plus 200. With an offset of 16, the walk ends at y
				// 216.
				path.addPoint(self.x, self.getOffsetY() + 200.0f);

				self.walkAlong(path, new SceneActionHandler(this, 28));
				break;
			}
			// Reached after the walk. The player is stopped before finishEvent.
			case 2:
				((MarketStageAssets) engine.stageAssets).setDoorVisibleA0(false, true);

				self.stopWalking();

				finishEvent();
				break;
			default:
				break;
		}
	}
}
