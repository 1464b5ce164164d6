package com.torrono.beyondcode.brinolin.stage.s08_inn;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event801B extends EventAbstract {
	/**
	 * Constructor
	 */
	public Event801B() {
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
		return true;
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
		if (sequence == 1) {
			assets.footstepsSound.play();
		}

		switch (sequence) {
			case 1:
				GameContext.instance.stageHud.fadeOut(0.5f);
				hero.placeAtGrid(6, 4, Direction.RIGHT);
				hero.placeAtPixel(596, 240, 6, 4);

				MovePath pathRoute = GameUtils.setFlagAndCreate(hero, true, 3);
				pathRoute.addPoint(hero.x, hero.y);
				pathRoute.addPoint(hero.x + 32, hero.y);
				pathRoute.addPoint(hero.x + 32, hero.y + 80);

				hero.startPath(pathRoute, new SceneActionHandler(this, 28));
				break;

			case 2:
				assets.footstepsSound.handleCompletion();
				finishEvent();
				break;
		}
	}
}
