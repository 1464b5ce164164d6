package com.torrono.beyondcode.brinolin.mixgame;

import app.text.FishingStage;

public final class MixGameStartScene extends FishingStage
{
	public static MixGameStartScene instance;

	/**
	 * Opens the mix game (the stage's StageHud.changeScene(MIXGAME), after the stage has faded
	 * out). The launcher is made once and reused; its refresh builds the shared MixGameScreen,
	 * whose content is the MixGameScene. The stage's event goes on when the game returns
	 * (SceneExitCallback, MIXGAME).
	 */
	public static void open()
	{
		if (MixGameScene.instance == null)
		{
			MixGameScene.instance = new MixGameScene();
		}
		if (instance == null)
		{
			instance = new MixGameStartScene();
			instance.renderState = new render.RenderState();
		}
		app.text.GameHelper.setScene(instance);
		// Runs after setScene so the refresh applies to the scene that is now current.
		instance.refresh(true);
	}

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
