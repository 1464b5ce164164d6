/*
 * Follows a ticker animation. When the reported frame is 1, it turns the rotator sprite at
 * tileIndex. When the animation finishes with targetIndex equal to tileIndex, it schedules
 * PuzzleResetCallback after a 0.1 delay. The reversed flag, read here and by that callback, picks
 * both the turn and the outcome.
 */
package alvania;

import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;

import app.event.util.EasingFunction;

import entity.Entity;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;

import sprite.AnimatedSprite;
import animation.AnimationListener;

public final class PuzzleTileListener implements AnimationListener {
	public final AlvaNiaGameAssets assets;
	public final int tileIndex;
	public final boolean reversed;
	
	public final int targetIndex;
	
	public PuzzleTileListener(final AlvaNiaGameAssets assets, final int tileIndex, final boolean reversed, final int targetIndex) {
		this.assets = assets;
		this.tileIndex = tileIndex;
		this.reversed = reversed;
		this.targetIndex = targetIndex;
	}
	
	@Override
	public final void onAnimationLoopFinished(final AnimatedSprite sprite, final int tileCol, final int frame) {
		
	}
	
	@Override
	public final void onAnimationFrameChanged(final AnimatedSprite sprite, final int tileCol, final int frame) {
		// When reversed, the finish is the current rotation plus 90; otherwise it is minus 180.
		// The 0.7-long modifier eases from start to finish with sine-in.
		if (frame == 1) {
			final Entity rotator = this.assets.rotatorSprites[this.tileIndex];
			final float startAngle = rotator.rotation;
			final float finishAngle = startAngle + (this.reversed ? 360f/4 : -360f/2);
			rotator.registerEntityModifier(new SequenceModifier(null, null, new Modifier[] {new AlphaModifier(0.7F, startAngle, finishAngle, null, EasingFunction.sineIn(), 3)}));
		}
	}
	
	@Override
	public final void onAnimationStarted(final AnimatedSprite sprite, final int tileCol) {
		
	}
	
	@Override
	public final void onAnimationFinished(final AnimatedSprite sprite) {
		if (this.targetIndex == this.tileIndex) {
			// The delay is registered on the same-index ticker sprite, so the callback runs after
			// the animation ends.
			final DelayModifier modifier = new DelayModifier(0.1F, new PuzzleResetCallback(this));
			this.assets.tickerSprites[this.tileIndex].registerEntityModifier(modifier);
		}
	}
}
