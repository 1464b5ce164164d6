package com.torrono.beyondcode.brinolin.mixgame;

import app.text.BaseStageScene;
import app.text.GameHelper;
import timer.TimedAction;

public final class MixGameScreen extends BaseStageScene
{
	public static MixGameScreen instance;

	/** Kept (with its content) when the scene is left for the inventory or the recipe book. */
	public boolean persistent;
	/** Shown again on a later opening instead of being built anew. */
	public boolean reusable;

	@Override
	public final void clearState()
	{
		// Kind 6 calls setupContent on this screen when run.
		MixGameCallback signal = new MixGameCallback(this, 6);
		GameHelper.runInBackground(signal);
	}

	@Override
	public final void setupContent()
	{
		// Setup work is deferred by 0.2 seconds through a queued action.
		TimedAction action = new TimedAction(0.2f, false, new MixGameShowTask());
		GameHelper.instance.engine.registerUpdateHandler(action);
	}
}
