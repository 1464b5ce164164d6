package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
/**
 * Hall event: starts the globe animation.
 *
 */
public class Event502 extends EventAbstract {

	public Event502() {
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
	public final void onStart(final String parameters) {
		// Do nothing
	}

	/**
	 * Runs in a single step whatever the step number is, and always finishes the event.
	 */
	@Override
	public final void onEventRun(final int step, final String param) {
		final GameContext context = GameContext.instance;
		final HallStageAssets assets = (HallStageAssets)context.stageAssets;
		
		// The animation is started when idle, or restarted only when it is already running but
		// back at frame 0; in mid-play it is left alone.
		if (!assets.animating) {
			// If not animating, then start the globe animation.
			assets.startAnimation();
		}else{
			// If animating but back at the first frame, then restart.
			if(assets.globeSprite.currentTileIndex == 0){
				assets.startAnimation();
			}
		}
		
		// Only needs one step.
		finishEvent();
	}
}
