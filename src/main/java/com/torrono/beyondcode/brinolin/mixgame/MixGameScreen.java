package com.torrono.beyondcode.brinolin.mixgame;

import action.QueuedAction;
import app.text.BaseStageScene;
import app.text.GameHelper;
import task.TimedTask;

public final class MixGameScreen extends BaseStageScene
{
	public static MixGameScreen instance;

	@Override
	public final void clearState()
	{
		// Kind 6 calls setupContent on this screen when run.
		MixGameCallback signal = new MixGameCallback(this, 6);
		GameHelper.runTask(signal);
	}

	@Override
	public final void setupContent()
	{
		// Setup work is deferred by 0.2 seconds through a queued action.
		TimedTask action = new TimedTask(0.2f, false, new QueuedAction(17));
		GameHelper.activity.engine.addUpdateHandler(action);
	}
}
