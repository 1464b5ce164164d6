/*
 * Listens to a NutcrackerSoldier's animation and, depending on kind, fires the caller's callback
 * at a set point, then resets the soldier's turn when the animation finishes. Kind 0 signals at
 * frame 3, kind 1 plays the bugle sound effect and then signals at frame 4, and any other kind
 * signals as soon as the animation starts.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class BugleCueListener implements AnimationListener {
   public final int kind;
   public final NutcrackerSoldier owner;
   public final ActionListener callback;

   public BugleCueListener(NutcrackerSoldier actor, ActionListener callback, int kind) {
      this.kind = kind;
      this.owner = actor;
      this.callback = callback;
   }

   @Override
   public final void onAnimationLoopFinished(AnimatedSprite actor, int frameIndex, int total) {
   }

   @Override
   public final void onAnimationFrameChanged(AnimatedSprite actor, int frameIndex, int total) {
      // For kinds 0 and 1, if the animation never reaches frame 3 or 4, the callback is not fired
      // and the turn ends without it.
      switch(this.kind) {
      case 0:
         if(frameIndex == 3) {
            this.callback.onComplete();
         }
         return;
      case 1:
         if(frameIndex == 4) {
            BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.NUTCRACKER_SOLDIER_BUGLE);
            this.callback.onComplete();
         }
         return;
      default:
         return;
      }
   }

   @Override
   public final void onAnimationStarted(AnimatedSprite actor, int eventIndex) {
      switch(this.kind) {
      case 0:
      case 1:
         break;
      default:
         this.callback.onComplete();
         break;
      }

   }

   @Override
   public final void onAnimationFinished(AnimatedSprite actor) {
      // All three branches reset the turn, so the turn ends whether or not the callback has fired.
      switch(this.kind) {
      case 0:
         this.owner.resetTurn();
         return;
      case 1:
         this.owner.resetTurn();
         return;
      default:
         this.owner.resetTurn();
         return;
      }

   }
}
