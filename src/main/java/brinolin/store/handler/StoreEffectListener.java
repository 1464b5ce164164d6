/*
 * Drives a store gift effect for the stage assets. When a watched sprite animation finishes, the
 * gift box sprite is shown, tinted with the overlay color and given a delay-then-scale modifier,
 * and the motion effect starts a new frame sequence. Reaching frame index 7 in a watched animation
 * starts centerATwoTexture. Action start and completion set the shared animationDone flag to false
 * and true, so other code can check whether the effect is still running.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import app.effect.FadeEffect;
import modifier.SequenceModifier;

public final class StoreEffectListener implements ActionListener, animation.AnimationListener
{
	public final StoreStageAssets assets;
	
	public StoreEffectListener(StoreStageAssets assets)
	{
		this.assets = assets;
	}
	
	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int loopCount, int loopNumber)
	{
		// Deliberately blank
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex)
	{
		if(newFrameIndex == 7)
			assets.centerATwoTexture.start();
	}

	@Override
	public void onAnimationStarted(sprite.AnimatedSprite animatedSprite, int flags)
	{
		// Deliberately blank
	}

	@Override
	public void onComplete()
	{
		assets.animationDone.set(true);
	}

	@Override
	public void onStart()
	{
		assets.animationDone.set(false);
	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite animatedSprite)
	{
		// Color the overlay, then delay and scale it
		assets.giftBoxSprite.visible = true;
		assets.giftBoxSprite.color.i(CommonUtils.getOverlayColor());
		// The color is changed in place, so onUpdateColor is called afterwards to apply the new
		// tint to the sprite.
		assets.giftBoxSprite.onUpdateColor();
		// The sequence waits 2.0 seconds, then applies a ScaleEffect built from 1.3 and 1.
		assets.giftBoxSprite.registerEntityModifier(
				new SequenceModifier(
						null,
						null,
						new modifier.Modifier[] {
								new modifier.DelayModifier(2.0F),
								new modifier.ScaleEffect(1.3F, 1) }));
					
		// Set the frames and durations, then start the animation.
		assets.motionEffect.animationData.set(new long[] { 1000, 200, 200, 200, 200, 200, 200 }, 7, new int[] { 14, 15, 9, 16, 17, 18, 2 }, 0);
		assets.motionEffect.startAnimation(new FadeEffect(14));
	}
}
