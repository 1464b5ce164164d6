package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;

import game.GameContext;

/**
 * The first morning at home (HomeStageAssets.onTick, tick 1, while the drawer tutorial has not been
 * shown): Event104's wake-up, then the decor (drawer) tutorial opens; the event ends when the tutorial
 * returns (SceneExitCallback's TUTORIAL arm moves the running event on).
 */
public class Event111 extends Event104 {

	public Event111() {
		super();
	}

	@Override
	public void processState( final int state ) {
		if( EventParameter.instance.isDrawerTutorialShown ) {
			// Back from the tutorial.
			finishEvent();
			return;
		}
		// Marked first, so the tutorial is offered once even if it is left early.
		EventParameter.instance.isDrawerTutorialShown = true;
		GameContext.instance.stageHud.openTutorial( TutorialType.DECOR_BASIC, null );
	}
}
