/*
 * Passes animation and action events to a completion listener, depending on the stage number fixed
 * when the scene is built. Frame-change events signal completion for stages 3 and 4, and for the
 * stages outside 0 to 4, once the event's own stage reaches a set value; finished-animation events
 * signal completion for stages 0 and 1. onComplete forwards straight to the listener, and onStart
 * plays the escape music held by the control-package battle scene's static instance.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BattleScene implements AnimationListener, ActionListener
{
   //region Constant Fields
   final public int stage;

   /**
    * Receives every completion signal this scene raises; it is called without a null check, so a
    * null listener throws NullPointerException when the first signal fires.
    */
   final public ActionListener completionListener;
   //endregion

   //region Constructor
   public BattleScene(final int stage, final ActionListener completionListener)
   {
      this.stage = stage;
      this.completionListener = completionListener;
   }
   //endregion

   //region Private Methods
   private void resetStage(final AnimatedSprite target) { }

   private void clearStage(final AnimatedSprite target) { }

   private void pauseStage(final AnimatedSprite target) { }

   private void animateIn(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void animateOut(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void flashSprite(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void shakeSprite(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void fadeSprite(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void slideSprite(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void scaleSprite(final AnimatedSprite target, final int sceneId, final int delayAmount) { }

   private void playSound(final AnimatedSprite target, final int delayAmount) { }

   private void stopSound(final AnimatedSprite target, final int delayAmount) { }

   private void spawnEffect(final AnimatedSprite target, final int delayAmount) { }

   private void removeEffect(final AnimatedSprite target, final int delayAmount) { }

   private void tintSprite(final AnimatedSprite target, final int delayAmount) { }
   //endregion

   //region Core Methods
   @Override
   public void onAnimationLoopFinished(final AnimatedSprite target, final int stage, final int index) { }

   /**
    * Fires completion on each frame change whose event stage matches the value set for this
    * scene's stage, so several matching frames mean several calls.
    */
   @Override
   public void onAnimationFrameChanged(final AnimatedSprite target, final int stage, final int index)
   {
      // The field this.stage picks the case, while the parameter named stage is the event's stage;
      // the parameter hides the field inside this method.
      switch (this.stage)
      {
         // Stages 0 and 1 ignore frame changes; they complete in onAnimationFinished instead.
         case 0:
         case 1:
           break;

         // For example, a scene built with stage 3 signals completion on frames reported with
         // event stage 2, and on no other frames.
         case 3:
           if (stage == 2)
           {
              completionListener.onComplete();
           }
           break;

         case 4:
            if (stage == 0)
            {
               completionListener.onComplete();
            }
            break;

         // Covers stage 2 and every stage above 4 or below 0, all of which wait for event stage 5.
         default:
            if (stage == 5)
            {
               completionListener.onComplete();
            }
            break;
      }
   }

   @Override
   public void onAnimationStarted(final AnimatedSprite target, final int stage) { }

   @Override
   public void onComplete()
   {
      completionListener.onComplete();
   }

   @Override
   public void onStart()
   {
      // The fully qualified name is needed because that class has the same simple name as this
      // one.
      app.battle.control.BattleScene.instance.escapeMusic.play();
   }

   /**
    * Only stages 0 and 1 complete here; the rest rely on frame changes.
    */
   @Override
   public void onAnimationFinished(final AnimatedSprite target)
   {
      switch (this.stage)
      {
         case 0:
            completionListener.onComplete();
            break;

         case 1:
            completionListener.onComplete();
            break;

         default: break;
      }
   }
   //endregion
}
