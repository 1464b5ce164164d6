/*
 * Animation listener for a StomperCliffActor that signals its callback at a frame chosen by
 * variant and ends the actor's turn when the animation finishes. Variant 0 signals at frame 3 and
 * any other variant at frame 5; the callback is never signalled at the end.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class WormTailListener implements AnimationListener {
   public final StomperCliffActor actor;
   public final int variant;
   public final ActionListener callback;

   public WormTailListener(final StomperCliffActor actor, final ActionListener callback, final int variant) {
      this.variant = variant;
      this.actor = actor;
      this.callback = callback;
   }

   private void loopFinishedShort(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void loopFinishedLong(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void startedShort(final AnimatedSprite actionTarget, final int loopCount) {
   }

   private void startedLong(final AnimatedSprite actionTarget, final int loopCount) {
   }

   @Override
   public final void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   @Override
   public final void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
      // Although default is listed first, variant 0 still matches its own case, and every other
      // value takes the frame 5 branch.
      switch(this.variant) {
      default:
         if(frameIndex == 5) {
            this.callback.onComplete();
         }
         break;
      case 0:
         if(frameIndex == 3) {
            this.callback.onComplete();
         }
         break;
      }
   }

   @Override
   public final void onAnimationStarted(final AnimatedSprite actionTarget, final int loopCount) {
   }

   @Override
   public final void onAnimationFinished(final AnimatedSprite actionTarget) {
      // Both branches call resetTurn, so the end of the animation behaves the same for every
      // variant.
      switch(this.variant) {
      default:
         this.actor.resetTurn();
         break;
      case 0:
         this.actor.resetTurn();
         break;
      }
   }
}
