/*
 * Runs one follow-up step for many enemy types, chosen by kind and by which event arrives: action
 * completion, action start, or animation end. The target is cast to the actor type that the kind
 * expects, so a mismatched pair throws ClassCastException when the event fires, not at
 * construction. Most animation-end kinds end the turn only when the enemy's actionDone flag is
 * set. Others restart the skill animation, play a further frame sequence, or chain a new
 * ActorEventListener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ScriptStepListener implements ActionListener, AnimationListener {
   // Selects which actor type the target is cast to and which step runs.
   public final int kind;
   public final Object target;

   public ScriptStepListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onAnimationFrameChanged(AnimatedSprite actionTarget, int frameIndex, int total) {
   }

   @Override
   public void onAnimationLoopFinished(AnimatedSprite actionTarget, int frameIndex, int total) {
   }

   @Override
   public void onAnimationStarted(AnimatedSprite actionTarget, int frameIndex) {
   }

   @Override
   public void onComplete() {
      // Kind 15 does nothing here because its work happens in onStart. Unlisted kinds land in
      // default and end a VariantEnemy's turn, so that cast must hold for them.
      switch(this.kind) {
      case 0:
         ((GolemDrone)this.target).playSkillAnimation(null, true);
         return;
      case 2:
         ((GolemGlassActor)this.target).resetTurn();
         return;
      case 15:
         break;
      case 21:
         ((SirenEnemy)this.target).resetTurn();
         break;
      case 26:
         ((SunOwlActor)this.target).resetTurn();
         return;
      default:
         ((VariantEnemy)this.target).resetTurn();
         return;
      }

   }

   @Override
   public void onStart() {
      switch(this.kind) {
      case 0:
      case 2:
         break;
      case 15:
         ((VariantEnemy)((ActorAttackCallback)this.target).target).applyScaledValue(150L, new int[]{14, 15}, Integer.MAX_VALUE, true, null);
         break;
      default:
         return;
      }

   }

   @Override
   public void onAnimationFinished(AnimatedSprite actionTarget) {
      switch(this.kind) {
      case 1:
         {
            EnemyAbstract enemy = (GolemDroneActor2)this.target;
            // When actionDone is false, the animation end is ignored and the turn stays open.
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 3:
         {
            EnemyAbstract enemy = (GolemMineEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 4:
         {
            EnemyAbstract enemy = (ImpLibraryActor)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 5:
         ((VariantEnemy)this.target).playSkillAnimation(new ActorEventListener(this, 6), true);
         return;
      case 6:
         ((JellyPurpleActor)this.target).playSkillAnimation(null, true);
         return;
      case 7:
         {
            EnemyAbstract enemy = (VariantEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 8:
         {
            // Kind 8 casts only to EnemyAbstract, so any enemy subclass is accepted.
            EnemyAbstract enemy = (EnemyAbstract)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 9:
         {
            EnemyAbstract enemy = (MonobatEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 10:
         ((VariantEnemy)this.target).playSkillAnimation(null, true);
         return;
      case 11:
         ((MuffinDogActor)this.target).playSkillAnimation(null, true);
         return;
      case 12:
         {
            EnemyAbstract enemy = (MushroomTwoActor)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 13:
         {
            EnemyAbstract enemy = (NutcrackerSoldier)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 14:
         ((ElementBattleActor)this.target).applyScaledValue(250L, new int[]{0, 1, 2}, Integer.MAX_VALUE, false, null);
         return;
      case 16:
         {
            EnemyAbstract enemy = (VariantEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 17:
         {
            EnemyAbstract enemy = (MultiFormEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 18:
         {
            EnemyAbstract enemy = (DesertEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 19:
         {
            EnemyAbstract enemy = (VariantEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 20:
         {
            EnemyAbstract enemy = (ShriekerActor)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 22:
         {
            EnemyAbstract enemy = (SnailRollEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 23:
         ((SnakeWidehead)this.target).playSkillAnimation(null, true);
         return;
      case 24:
         {
            EnemyAbstract enemy = (StingerActor)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 25:
         {
            EnemyAbstract enemy = (StingerQueenActor)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      case 28:
         ((TotemActor)this.target).applyScaledValue(150L, new int[]{22, 23, 24, 23}, Integer.MAX_VALUE, true, null);
         ((TotemActor)this.target).playSkillAnimation(null, true);
         return;
      default:
         {
            // Any kind not listed above reaches this default, including kinds used only by
            // onComplete, and this default requires a VariantEnemy target.
            EnemyAbstract enemy = (VariantEnemy)this.target;
            if(enemy.actionDone) {
               enemy.resetTurn();
            }
            return;
         }
      }

   }
}
