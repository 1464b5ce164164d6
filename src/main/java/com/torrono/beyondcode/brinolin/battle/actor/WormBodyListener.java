/*
 * Animation listener that drives a ZombieEnemy's turn from one animation, with behaviour chosen by
 * variant. Variant 0 signals the callback when frame 4 is reached and calls resetTurn on the actor
 * once the animation ends. Any other variant waits for the end, starts an endless idle loop of
 * frames 17 and 18, then signals the callback.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class WormBodyListener implements AnimationListener {
   public final int variant;
   public final ZombieEnemy actor;
   public final ActionListener callback;

   public WormBodyListener(final ZombieEnemy actor, final ActionListener callback, final int variant) {
      this.variant = variant;
      this.actor = actor;
      this.callback = callback;
   }

   private void loopFinishedOnTurnEnd(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void loopFinishedOnIdleLoop(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   private void frameEventOnIdleLoop(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
   }

   private void startedOnTurnEnd(final AnimatedSprite actionTarget, final int loopCount) {
   }

   private void startedOnIdleLoop(final AnimatedSprite actionTarget, final int loopCount) {
   }

   @Override
   public final void onAnimationLoopFinished(final AnimatedSprite actionTarget, final int remainingLoops, final int totalLoops) {
   }

   @Override
   public final void onAnimationFrameChanged(final AnimatedSprite actionTarget, final int frameIndex, final int nextFrameIndex) {
      // Variant 0 signals at frame 4, before the animation ends; other variants ignore frame
      // changes.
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
      switch(this.variant) {
      case 0:
         // Variant 0 already signalled at frame 4, so the end only hands control back through
         // resetTurn.
         this.actor.resetTurn();
         break;
      default:
         // The idle loop starts with no listener before the callback is signalled, and a loop
         // count of Integer.MAX_VALUE keeps it repeating.
         this.actor.applyScaledValue(200, new int[]{17, 18}, Integer.MAX_VALUE, true, null);
         this.callback.onComplete();
         break;
      }
   }
}
