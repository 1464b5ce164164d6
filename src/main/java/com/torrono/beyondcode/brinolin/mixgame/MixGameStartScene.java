package com.torrono.beyondcode.brinolin.mixgame;

import app.text.FishingStage;

public final class MixGameStartScene extends FishingStage
{
	public static MixGameStartScene instance;

	@Override
	public final void clearState()
	{

	}

	@Override
	public final void setupContent()
	{
		// The shared MixGameScreen is created once and kept persistent and reusable. Its state is
		// cleared on every entry before base setup.
		resetCamera();
		if (MixGameScreen.instance == null)
		{
			MixGameScreen screen = new MixGameScreen();
			MixGameScreen.instance = screen;
			screen.persistent = true;
			screen.reusable = true;
		}
		MixGameScreen.instance.clearState();
		super.setupContent();
	}
}
