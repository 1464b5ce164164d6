/*
 * Listens on behalf of a result dialog. When an animation it follows finishes, it starts the
 * dialog's win header looping frames 3–5 at 150 ms each. Its update returns the game to the main
 * menu through GeneralParameter. The other hooks do nothing.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.text.Completable;
import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class MixGameCallbacks implements Completable, AnimationListener
{
	public final MixGameResultDialog scene;

	public MixGameCallbacks(MixGameResultDialog scene) {
		this.scene = scene;
	}

	@Override
	public void onAnimationStarted(AnimatedSprite animatedSprite, int count)
	{}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int frameIndex, int previousIndex)
	{}

	@Override
	public void onComplete()
	{}

	@Override
	public void onAnimationFinished(AnimatedSprite animatedSprite)
	{
		// A loop count of Integer.MAX_VALUE keeps the header cycling with no practical end.
		scene.winHeader.animate(150L, new int[]{3, 4, 5}, Integer.MAX_VALUE, null);
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int from, int to)
	{}

	@Override
	public void update()
	{
		GeneralParameter.transitionToMainMenu(null);
	}
}
