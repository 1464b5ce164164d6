package com.torrono.beyondcode.brinolin.mixgame;

import app.stage.StageHud;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The stage's fade-out before the mix game (StageHud.changeScene(MIXGAME)): the stage is blocked
 * when the fade starts, and the mix game opens once the screen is dark.
 */
public final class MixGameOpenCallback implements ActionListener
{
	public final StageHud hud;

	public MixGameOpenCallback(final StageHud hud)
	{
		this.hud = hud;
	}

	@Override
	public final void onStart()
	{
		this.hud.setStageActive(true);
	}

	@Override
	public final void onComplete()
	{
		MixGameStartScene.open();
	}
}
