/*
 * Scripts a short walk-off at the inn stage. Step 1 walks the hero sideways to x = 632. Step 2
 * walks the hero up 60 and left 40 pixels while the screen fades to black, and step 3 ends the
 * event. Every step first plays the footsteps track from InnStageAssets, so those must be the
 * current stageAssets, with onInput already run.
 */
package com.torrono.beyondcode.brinolin.stage.s08_inn;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import app.stage.tavern.StageEventCallback;

import motion.MovePath;
import motion.MoveAction;

public class Event801A extends EventAbstract {
	/**
	 * Constructor
	 */
	public Event801A() {
		super(SceneType.STAGE);
	}


	/**
	 * (de)Serialization Procedure
	 */
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}


	/**
	 * Determines whether this event immediately triggers the event class or not.
	 */
	@Override
	public final boolean runEvent() {
		return true;
	}


	/**
	 * Determines whether a transition takes place or the same scene execution takes place.
	 */
	@Override
	public final boolean needsTransition() {
		// Queues the change to the tavern stage, with entry index 2, as a side effect of this
		// query. It then returns false, so the steps below run in the current scene.
		GameContext cr = GameContext.instance;
		cr.changeStage(StageType.TAVERN, 2);
		return false;
	}


	/**
	 * Processes preparation before running the main events.
	 */
	@Override
	public final void onStart(String envInfo) {
	}


	/**
	 * Run for the respective event sequence.
	 */
	@Override
	public final void onEventRun(int sequence, String envInfo) {
		GameContext cr = GameContext.instance;
		WalkingStage hero = cr.walkingStage;
		InnStageAssets assets = (InnStageAssets)cr.stageAssets;
		assets.footstepsSound.play();

		switch (sequence) {
			case 1:
				// Example: with hero.x = 600 the hero faces right, and a two-point path from (600,
				// y) to (632, y) runs with a sine-out ease. Its duration comes from walkSpeed and
				// the path, and StageEventCallback(this, 6) is handed the finish. At exactly 632
				// no path is built and advanceEvent is called at once.
				if (hero.x != 632) {
					if (hero.x < 632) {
						hero.walkAndStop(Direction.RIGHT, true);
					}
					else if (hero.x > 632) {
						hero.walkAndStop(Direction.LEFT, true);
					}

					MovePath pathRoute = new MovePath(2);
					pathRoute.addPoint(hero.x, hero.y);
					pathRoute.addPoint(632, hero.y);

					hero.stopMoving();
					hero.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, pathRoute), pathRoute, new StageEventCallback(this, 6), null, EasingFunction.sineOut()));
				}
				else {
					advanceEvent(null);
				}
				break;

			case 2:
				// The path starts where step 1 left the hero: 60 pixels up, then 40 to the left.
				// The fade to black runs alongside it over 0.75.
				MovePath pathUp = new MovePath(3);
				pathUp.addPoint(hero.x, hero.y);
				pathUp.addPoint(hero.x, hero.y - 60);
				pathUp.addPoint(hero.x - 40, hero.y - 60);

				hero.startPath(pathUp, new SceneActionHandler(this, 28));
				GameContext.instance.stageHud.fadeOutBlack(0.75f);
				break;

			case 3:
				finishEvent();
				break;
		}
	}
}
