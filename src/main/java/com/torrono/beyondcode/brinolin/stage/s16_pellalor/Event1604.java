/*
 * Walks the player horizontally to x=760 and then vertically to y=280, turns them up, and shows a
 * two-line dialog under the actor name before fading out. Phase 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event1604 extends EventAbstract
{
	public Event1604() {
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
		return true;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		WalkingStage target = GameContext.instance.walkingStage;

		switch (phase) {
			case 1: {
				// The horizontal leg comes first. Example from (600, 400): (600,400) to (760,400)
				// to (760,280).
				MovePath devicePath = new MovePath(3);
				devicePath.addPoint(target.x, target.y);
				devicePath.addPoint(760f, target.y);
				devicePath.addPoint(760f, 280f);

				target.followPath(devicePath, new SceneActionHandler(this, 28));
			}
				break;
			case 2: {
				// The player is turned up only after the path ends, at the start of phase 2.
				target.setFacing(Direction.UP, true);

				appendText(
					R.string.event_s16_1604_actor,
					R.string.event_s16_1604_dialog2A,
					R.string.event_s16_1604_dialog2B
				);

				fadeOut(true);
			}
				break;
			case 3: {
				finishEvent();
			}
				break;
		}
	}
}
