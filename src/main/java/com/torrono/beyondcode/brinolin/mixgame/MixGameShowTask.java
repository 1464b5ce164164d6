package com.torrono.beyondcode.brinolin.mixgame;

import app.text.GameHelper;
import timer.DrawAction;
import timer.TimedAction;

/**
 * The mix game's screen is shown once its content is built (MixGameScreen.setupContent, 0.2 s
 * after the loading screen's work has ended): the engine leaves the launcher's loading screen for
 * the MixGameScreen, and the timer is taken off the engine.
 */
public final class MixGameShowTask implements DrawAction
{
	@Override
	public final void onTimePassed(final TimedAction timer)
	{
		GameHelper.instance.engine.unregisterUpdateHandler(timer);
		GameHelper.setScene(MixGameScreen.instance);
		MixGameScreen.instance.resetCamera();
	}
}
