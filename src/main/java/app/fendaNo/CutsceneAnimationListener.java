/*
 * Plays the golden disk's one-shot frame sequence for DragonScholarStage.playSequence and, when
 * that run ends, switches the owner's disk animation to a two-frame loop and reports completion.
 * The mode set by playSequence (0 for the short run, 1 for the full one) picks which loop follows.
 * The start, frame-change and loop-finished callbacks do nothing in either mode.
 */
package app.fendaNo;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class CutsceneAnimationListener implements animation.AnimationListener {
   public final ActionListener callback;
   public final DragonScholarStage owner;
   // 0 for the short frame sequence, 1 for the full one
   public final int mode;

   public CutsceneAnimationListener(DragonScholarStage owner, ActionListener callback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.callback = callback;
   }

   private void shortSequenceUpdate(sprite.AnimatedSprite sprite, int first, int second) {
   }

   private void fullSequenceUpdate(sprite.AnimatedSprite sprite, int first, int second) {
   }

   private void shortSequenceRepeat(sprite.AnimatedSprite sprite, int first, int second) {
   }

   private void fullSequenceRepeat(sprite.AnimatedSprite sprite, int first, int second) {
   }

   private void shortSequenceStart(sprite.AnimatedSprite sprite, int value) {
   }

   private void fullSequenceStart(sprite.AnimatedSprite sprite, int value) {
   }

   @Override
   public final void onAnimationLoopFinished(sprite.AnimatedSprite sprite, int first, int second) {
      switch(this.mode) {
      case 0:
         break;
      default:
      }

   }

   @Override
   public final void onAnimationFrameChanged(sprite.AnimatedSprite sprite, int first, int second) {
      switch(this.mode) {
      case 0:
         break;
      default:
      }

   }

   @Override
   public final void onAnimationStarted(sprite.AnimatedSprite sprite, int value) {
      switch(this.mode) {
      case 0:
         break;
      default:
      }

   }

   @Override
   public final void onAnimationFinished(sprite.AnimatedSprite sprite) {
      switch(this.mode) {
      case 0:
         // The short run ended on frame 2, so the idle loop alternates frames 1 and 2 at 200 per
         // frame with a loop count of Integer.MAX_VALUE. It is given no listener, so this method
         // is not called again for it.
         this.owner.diskAnimationSprite.animate(200L, new int[]{1, 2}, Integer.MAX_VALUE, null);
         if (this.callback != null) {
            this.callback.onComplete();
         }

         return;
      default:
         // The full run ended on frame 5, so frames 4 and 5 loop instead. In both branches a null
         // callback is simply skipped.
         this.owner.diskAnimationSprite.animate(200L, new int[]{4, 5}, Integer.MAX_VALUE, null);
         if (this.callback != null) {
            this.callback.onComplete();
         }

      }
   }
}
