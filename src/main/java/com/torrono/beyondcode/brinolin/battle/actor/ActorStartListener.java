/*
 * Tracks a sand worm's animations and hands its turn back when they end. Kind 0 resets the turn on
 * every finished animation, while any other kind resets it only if the worm's `actionDone` flag is
 * set. `onStart` plays the emerge animation whatever the kind; the frame, loop and `onComplete`
 * callbacks do nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorStartListener implements AnimationListener, ActionListener {
   public final int kind;
   public final SandWormActor owner;

   public ActorStartListener(SandWormActor owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   /**
    * Kind 0 is for animations that always end a turn; other kinds leave an idle or entrance
    * animation from resetting a turn that has not acted.
    */
   @Override
   public void onAnimationFinished(AnimatedSprite animated) {
      switch(this.kind) {
      case 0:
         this.owner.resetTurn();
         return;
      default:
         if(this.owner.actionDone) {
            this.owner.resetTurn();
         }
      }
   }

   @Override
   public void onAnimationLoopFinished(AnimatedSprite animated, int index, int count) {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public void onAnimationStarted(AnimatedSprite animated, int index) {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public void onAnimationFrameChanged(AnimatedSprite animated, int index, int count) {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public void onComplete() {
      switch(this.kind) {
      default:
      }
   }

   /**
    * Ignores `kind`, and passes no listener, so nothing is notified when the emerge animation
    * ends.
    */
   @Override
   public void onStart() {
      this.owner.playEmergeAnimation(null);
   }
}
