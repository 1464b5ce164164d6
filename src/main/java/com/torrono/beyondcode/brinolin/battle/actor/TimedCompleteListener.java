/*
 * Listens to a JellyPurpleActor's animation, calls the caller's callback when a set frame is
 * reached, and resets the jelly's turn when the animation finishes.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class TimedCompleteListener implements AnimationListener {
   public final int kind;
   public final JellyPurpleActor owner;
   public final ActionListener callback;

   public TimedCompleteListener(JellyPurpleActor actor, ActionListener callback, int kind) {
      this.kind = kind;
      this.owner = actor;
      this.callback = callback;
   }

   @Override
   public final void onAnimationLoopFinished(AnimatedSprite actor, int frameIndex, int total) {
   }

   @Override
   public final void onAnimationFrameChanged(AnimatedSprite actor, int frameCount, int loopCount) {
      // Kind 0 signals at frame 16 and every other kind signals at frame 6. A sequence that never
      // reaches that frame never fires the callback.
      switch(this.kind) {
      case 0:
         if(frameCount == 16) {
            this.callback.onComplete();
         }
         return;
      default:
         if(frameCount == 6) {
            this.callback.onComplete();
         }
         return;
      }
   }

   @Override
   public final void onAnimationStarted(AnimatedSprite actor, int eventIndex) {
   }

   @Override
   public final void onAnimationFinished(AnimatedSprite actor) {
      // Both branches reset the turn, so the turn ends even if the callback's frame was never
      // reached.
      switch(this.kind) {
      case 0:
         this.owner.resetTurn();
         return;
      default:
         this.owner.resetTurn();
         return;
      }
   }
}
