/*
 * Animation listener for a ChocoBrothersEnemy, whose variant decides what happens on frame changes
 * and at the end. Variant 0 signals the callback at frame 4 and calls resetTurn when the animation
 * ends. Variant 1 and any other variant signal the callback at the end and then start an endless
 * eight-frame back-and-forth idle loop. Variant 1 loops over frames 14 to 18, and the rest over
 * frames 20 to 24.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class WormHeadListener implements AnimationListener {
   public final ChocoBrothersEnemy actor;
   public final ActionListener callback;
   public final int variant;

   public WormHeadListener(final ChocoBrothersEnemy actor, final ActionListener callback, final int variant) {
      this.actor = actor;
      this.callback = callback;
      this.variant = variant;
   }

   private void loopFinishedOnTurnEnd(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void loopFinishedOnFirstLoop(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void loopFinishedOnSecondLoop(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void frameEventOnFirstLoop(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
   }

   private void frameEventOnSecondLoop(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
   }

   private void startedOnTurnEnd(final AnimatedSprite actionTarget, final int loopCount) {
   }

   private void startedOnFirstLoop(final AnimatedSprite actionTarget, final int loopCount) {
   }

   private void startedOnSecondLoop(final AnimatedSprite actionTarget, final int loopCount) {
   }

   @Override
   public final void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   @Override
   public final void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
      // Only variant 0 reacts to frame changes, firing the callback when frame 4 is shown.
      switch(this.variant) {
      case 0:
         if(frameIndex == 4) {
            this.callback.onComplete();
         }
         break;
      default:
         break;
      }
   }

   @Override
   public final void onAnimationStarted(final AnimatedSprite actionTarget, final int loopCount) {
   }

   @Override
   public final void onAnimationFinished(final AnimatedSprite actionTarget) {
      // The default label comes first, but Java matches case 0 and case 1 before falling back to
      // it, so only variants other than 0 and 1 reach it.
      switch(this.variant) {
      default:
         // Here the callback runs before the idle loop starts, the opposite order from
         // WormBodyListener.
         this.callback.onComplete();
         this.actor.applyScaledValue(100, new int[]{21, 22, 23, 24, 23, 22, 21, 20}, Integer.MAX_VALUE, true, null);
         break;
      case 0:
         this.actor.resetTurn();
         break;
      case 1:
         this.callback.onComplete();
         this.actor.applyScaledValue(100, new int[]{15, 16, 17, 18, 17, 16, 15, 14}, Integer.MAX_VALUE, true, null);
         break;
      }
   }
}
