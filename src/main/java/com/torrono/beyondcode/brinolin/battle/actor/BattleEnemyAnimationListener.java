/*
 * Drives a `BattleEnemy` attack animation with two notifications. A frame-change check tells the
 * supplied listener at the hit frame, so effects can run while the sprite is still moving. When
 * the whole animation ends, the enemy's turn is reset. Both kinds reset the turn and differ only
 * in which frame fires the listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleEnemyAnimationListener implements AnimationListener {
   public final BattleEnemy actor;
   public final int kind;
   public final ActionListener listener;

   /**
    * The listener is called from frame changes without a null check, so a non-null listener is
    * needed for the frame to be reached safely.
    */
   public BattleEnemyAnimationListener(BattleEnemy actor, ActionListener listener, int kind) {
      this.kind = kind;
      this.actor = actor;
      this.listener = listener;
   }

   /**
    * Both branches do the same thing, so the turn is reset on finish whatever `kind` is.
    */
   @Override
   public final void onAnimationFinished(AnimatedSprite animated) {
      switch(this.kind) {
      case 0:
         this.actor.resetTurn();
         return;
      default:
         this.actor.resetTurn();
      }
   }

   @Override
   public final void onAnimationFrameChanged(AnimatedSprite animated, int index, int count) {
      // Kind 0 reports completion at index 3, the other kind at index 4.
      switch(this.kind) {
      case 0:
         if(index == 3) {
            this.listener.onComplete();
            return;
         }
         return;
      default:
         if(index == 4) {
            this.listener.onComplete();
         }
      }
   }

   @Override
   public final void onAnimationStarted(AnimatedSprite animated, int index) {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   @Override
   public final void onAnimationLoopFinished(AnimatedSprite animated, int index, int count) {
      switch(this.kind) {
      case 0:
      default:
      }
   }
}
