/*
 * Ends an animation on a MimicChestEnemy in one of two ways, chosen by kind. Kinds 0 and 1 call
 * the dialog back at a set frame during the animation, then reset the owner's turn when it
 * finishes. Any other kind calls the dialog only at the finish and restarts frames 0 to 3 on the
 * owner.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class MimicChestAnimationListener
         implements AnimationListener {

   public final MimicChestEnemy actor;
   public final ActionListener dialog;
   public final int kind;

   public MimicChestAnimationListener(MimicChestEnemy owner, ActionListener callback, int kind) {
      this.kind = kind;
      actor = owner;
      dialog = callback;
   }

   @Override
   public final void onAnimationLoopFinished(AnimatedSprite sprite, int totalFrames, int currentFrame) {
   }

   @Override
   public final void onAnimationFinished(AnimatedSprite sprite) {
      switch(kind) {
      case 0:
         actor.resetTurn();
         return;

      case 1:
         actor.resetTurn();
         return;

      default:
         // The dialog is notified before the idle frames 0 to 3 are restarted at 100L with no
         // listener.
         dialog.onComplete();
		   int[] frameIndices = new int[] { 0, 1, 2, 3 };
			actor.applyScaledValue(100L, frameIndices, Integer.MAX_VALUE, true, null);


         
         return;
      }
   }

   @Override
   public final void onAnimationFrameChanged(AnimatedSprite sprite, int currentFrame, int totalFrames) {
      switch(kind) {
      case 0:
         // Kind 0 calls back on frame 2 and kind 1 on frame 1, so the dialog can go on while the
         // frames still play and before resetTurn runs at the end.
         if(currentFrame == 2) {
            dialog.onComplete();
         }

         break;

      case 1:
         if(currentFrame == 1) {
            dialog.onComplete();
         }

         break;

      default:
         
         return;

      }
   }

   @Override
   public final void onAnimationStarted(AnimatedSprite sprite, int frameIndex) {
   }
   

}
