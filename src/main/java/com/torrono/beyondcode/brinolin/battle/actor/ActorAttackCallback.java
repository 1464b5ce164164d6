/*
 * Routes animation and action completion events from many battle actors back into turn handling,
 * with one listener class reused by every caller and `kind` fixed at construction to choose the
 * branch. `onComplete` serves kinds 0, 3, 4, 6 and 7 and a fallback for any other kind;
 * `onAnimationFinished` serves the remaining kinds and its own fallback. Most
 * `onAnimationFinished` branches hand the turn back only when the target's `actionDone` flag is
 * set, so animations that finish outside an action leave the turn alone. Other branches chain a
 * follow-up skill or attack animation instead. The start, frame, loop and `onStart` callbacks do
 * nothing for any kind.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.stage.handlers.MultiActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import webview.provider.CrabShellAnimationListener;
import app.dialog.EventCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;

// Shared callback; kind selects which caller it serves and how target is treated.
public final class ActorAttackCallback implements ActionListener, AnimationListener {
   /**
    * Fixed at construction; each callback method switches on it, and it must match the concrete
    * type of `target` because every branch casts `target` without checking.
    */
   public final int kind;
   /**
    * Typed as `Object` because its concrete class depends on `kind`: an enemy, a
    * `CrabShellAnimationListener`, an `EventCallback` or a `MultiActionCallback`.
    */
   public final Object target;

   public ActorAttackCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Completion of a non-animation action; kinds handled only in `onAnimationFinished` fall to the
    * default branch here.
    */
   @Override
   public void onComplete() {
      switch(this.kind) {
      case 0:
         // Kind 0 reaches the listener through two wrappers: the `EventCallback` target's own
         // target is a `MessagePopup`, whose `icon` holds the listener.
         ActionListener callback = (ActionListener)((MessagePopup)((EventCallback)this.target).target).icon;
         // The popup may carry no listener, in which case completion is silently dropped.
         if(callback != null) {
            callback.onComplete();
         }
         return;
      case 3:
         ((GolemMineEnemy)this.target).resetTurn();
         return;
      case 4:
         ((GravestoneEnemy)this.target).completeTurn();
         return;
      case 6:
         ((ImpLibraryActor)this.target).resetTurn();
         return;
      case 7:
         ((BattleActor)this.target).resetTurn();
         return;
      // Every kind not listed above, including kind 14 created by `MuffinDogActor` for its growl
      // effect, treats `target` as a `MuffinDogActor`.
      default:
         ((MuffinDogActor)this.target).resetTurn();
         return;
      }
   }

   @Override
   public void onStart() {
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
   public void onAnimationLoopFinished(AnimatedSprite animated, int index, int count) {
      switch(this.kind) {
      case 0:
      default:
      }
   }

   /**
    * Fired once a sprite sequence ends; most branches gate on `actionDone`, which `executeAction`
    * sets before the attack animation starts.
    */
   @Override
   public void onAnimationFinished(AnimatedSprite animated) {
      switch(this.kind) {
      case 1:
         if(((GoldenDiskActor)this.target).actionDone) {
            ((GoldenDiskActor)this.target).resetTurn();
            return;
         }
         return;
      case 2:
         ((CrabShellAnimationListener)this.target).onComplete();
         return;
      case 5:
         if(((BattleEnemy)this.target).actionDone) {
            ((BattleEnemy)this.target).resetTurn();
            return;
         }
         return;
      case 8:
         if(((VariantEnemy)this.target).actionDone) {
            ((VariantEnemy)this.target).resetTurn();
            return;
         }
         return;
      case 9:
         if(((VariantEnemy)this.target).actionDone) {
            ((VariantEnemy)this.target).resetTurn();
            return;
         }
         return;
      case 10:
         if(((LightFox)this.target).actionDone) {
            ((LightFox)this.target).resetTurn();
            return;
         }
         return;
      case 11:
         // Kind 11 wraps two objects: the enemy whose turn is reset first, then the completion
         // listener that is notified afterwards.
         MultiActionCallback multi = (MultiActionCallback)this.target;
         ((LilRuffianEnemy)multi.subject).resetTurn();
         ((ActionListener)multi.completion).onComplete();
         return;
      case 12:
         ((VariantEnemy)this.target).playSkillAnimation(null, true);
         return;
      case 13:
         ((MonobatEnemy)this.target).playSkillAnimation(null, true);
         return;
      case 15:
         if(((MushroomActor2)this.target).actionDone) {
            ((MushroomActor2)this.target).resetTurn();
            return;
         }
         return;
      case 16:
         ((MushroomTwoActor)this.target).playSkillAnimation(null, true);
         return;
      case 17:
         // Kind 17 depends on static state, not on `target`: the follow-up skill animation plays
         // only while the dream queen returned by `NutcrackerSoldier` can act.
         if(NutcrackerSoldier.getDreamQueen().canAct) {
            ((NutcrackerSoldier)this.target).playSkillAnimation(null, true);
            return;
         }
         return;
      case 18:
         if(((OctopusActor)this.target).actionDone) {
            ((OctopusActor)this.target).resetTurn();
            return;
         }
         return;
      case 19:
         if(((ElementBattleActor)this.target).actionDone) {
            ((ElementBattleActor)this.target).resetTurn();
            return;
         }
         return;
      case 20:
         if(((BattleEnemy)this.target).actionDone) {
            ((BattleEnemy)this.target).resetTurn();
            return;
         }
         return;
      // Kind 21 chains a second skill animation whose own completion is handled by a
      // `ScriptStepListener` of kind 15.
      case 21:
         ((VariantEnemy)this.target).playSkillAnimation(new ScriptStepListener(this, 15), true);
         return;
      case 22:
         ((VariantEnemy)this.target).playSkillAnimation(null, true);
         return;
      case 23:
         if(((RoperActor)this.target).actionDone) {
            ((RoperActor)this.target).resetTurn();
            return;
         }
         return;
      case 24:
         if(((ScorpionActor)this.target).actionDone) {
            ((ScorpionActor)this.target).resetTurn();
            return;
         }
         return;
      case 25:
         ((VariantEnemy)this.target).playSkillAnimation(null, true);
         return;
      case 26:
         if(((VariantEnemy)this.target).actionDone) {
            ((VariantEnemy)this.target).resetTurn();
            return;
         }
         return;
      case 27:
         ((ShriekerActor)this.target).playSkillAnimation(null, true);
         return;
      case 28:
         // Kind 28 plays the siren's attack sequence instead of resetting the turn, so the turn
         // continues into that sequence.
         if(((SirenEnemy)this.target).actionDone) {
            ((SirenEnemy)this.target).playAttackSequence();
            return;
         }
         return;
      default:
         if(((SkeletonEnemy)this.target).actionDone) {
            ((SkeletonEnemy)this.target).resetTurn();
            return;
         }
      }
   }

   @Override
   public void onAnimationStarted(AnimatedSprite animated, int index) {
      switch(this.kind) {
      case 0:
      default:
      }
   }
}
