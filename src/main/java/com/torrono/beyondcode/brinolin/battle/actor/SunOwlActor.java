/*
 * Defines the sun owl enemy: its level-based stats and HP, its damage reduction, its turn
 * animation and its two attacks. executeAction marks the action done and plays one of two random
 * frame sequences, with a SceneActionHandler of kind 5. attackActor picks between a holy rake and
 * a holy stare, and queues their effects on the BattleScene. The stare may paralyze and stack an
 * attack-down status, and its ScriptStepListener of kind 26 resets the owl's turn in onComplete.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import com.torrono.beyondcode.brinolin.battle.actor.VariantAnimationCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.Scene;
import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

public final class SunOwlActor extends EnemyAbstract {
   public SunOwlActor(int id, TiledTextureRegion texture, SceneContext context, Scene scene) {
      super(id, texture, context, scene);
   }

   @Override
   public final float getDefense() {
      return 25.0F;
   }

   @Override
   public final float reduceByDefense(float incomingDamage, DamageType source) {
      float reduced = super.reduceByDefense(incomingDamage, source);
      // Normal damage keeps only 40% after the base reduction, so 80 left by the base becomes 32.
      // Other damage types pass through unchanged.
      return source == DamageType.NORMAL?reduced * 0.4F:reduced;
   }

   @Override
   public final void setHpValue(int level) {
      this.level = level;
      this.attackStat = 3;
      this.defenseStat = 4;
      this.magicStat = 4;
      this.magicDefenseStat = 4;
      this.luckStat = 3;
      this.speedStat = 5;
      distributeStats(new int[]{3, 2, 4, 3, 1, 2});
      // HP grows by 2 per level from 750, so level 10 gives 770. Both hp and maxHp start full.
      int value = level * 2 + 750;
      this.maxHp = value;
      this.hp = value;
   }

   @Override
   public final boolean[] getRewardFlags() {
      return null;
   }

   @Override
   public final boolean[] getLootFlags() {
      return null;
   }

   @Override
   public final boolean hasElement(ElementType element) {
      return element == this.element1
         || element == this.element2;
   }

   @Override
   public final void performAction(app.dialog.ActionCallback callback, boolean triggerEffect) {
      callback.onComplete();
   }

   @Override
   public final boolean isTargetedBy(int index) {
      return true;
   }

   @Override
   public final void executeAction() {
      this.actionDone = true;
      this.stopBlink();
      int loops;
      int[] frames;
      // Values up to 2 choose the short ten-frame sequence with a loop count of 0. Otherwise the
      // mostly idle sequence, ending in frames 6, 7, 6, uses a loop count of 4.
      if(CommonUtils.randomInt(0, 10) <= 2) {
         frames = new int[]{0, 3, 4, 5, 4, 3, 0, 2, 1, 2};
         loops = 0;
      } else {
         frames = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 6, 7, 6, 0, 0, 0};
         loops = 4;
      }

      this.applyScaledValue(200L, frames, loops, false, new SceneActionHandler(this, 5));
   }

   @Override
   public final void playAnimation(int index, ActionListener callback) {
      switch(index) {
      case 0:
         // Index 0 plays frames 0, 6, 7 and index 1 plays frames 0, 12, each wrapping the caller's
         // callback with the index as kind. Any other index plays nothing and never calls the
         // callback.
         this.applyScaledValue(150L, new int[]{0, 6, 7}, 0, true, new VariantAnimationCallback(this, callback, 0));
         break;
      case 1:
         this.applyScaledValue(150L, new int[]{0, 12}, 0, true, new VariantAnimationCallback(this, callback, 1));
      }

   }

   @Override
   public final void setVisible2(boolean visible) {
      this.applyScaledValue(150L, new int[]{0, 15, 16, 17}, 0, true, new ActorEventHandler(this, visible, 5));
   }

   @Override
   public final void onBattleStart() {
      this.body.applyPose(17);
      this.playSkillAnimation(null, true);
   }

   @Override
   public final void attackActor(int targetIndex) {
      // Rolls up to 85 choose the rake, so it is used most of the time, and the rest get the
      // stare.
      if(CommonUtils.randomInt(0, 100) <= 85) {
         EffectParams rakeEffect = new EffectParams(R.string.enemy_SUN_OWL_atk_rake, EffectType.SCRATCH_FURY, this.actorId, targetIndex, null);
         rakeEffect.group = 0;
         this.calculateDamageToTargets(6, 11, 10, 1.25F, null, DamageType.HOLY, targetIndex, 1, rakeEffect);
         rakeEffect.tint = Color.a;
         BattleScene.instance.effectQueue.add(rakeEffect);
      } else {
         EffectType type = EffectType.INTIMIDATE;
         ScriptStepListener listener = new ScriptStepListener(this, 26);
         EffectParams stareEffect = new EffectParams(R.string.enemy_SUN_OWL_atk_stare, type, this.actorId, targetIndex, listener);
         stareEffect.group = 1;
         boolean hit = this.calculateDamageToTargets(5, 9, 10, 1.25F, null, DamageType.HOLY, targetIndex, 1, stareEffect);
         // The paralyze status receives !hit as its last argument, and its result is queued unless
         // it is null or of type DELAY_IDLE.
         stareEffect.delay = 1.8F;
         BattleScene.instance.effectQueue.add(stareEffect);
         EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, targetIndex, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 10, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !hit);
         if(statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
            BattleScene.instance.effectQueue.add(statusEffect);
         }

         if(hit) {
            // Only a hit adds the stacking attack-down, with the arguments 15, 10 and 1 and a
            // one-battle duration.
            statusEffect = BattleParameter.createStatusEffectByTarget(this, targetIndex, ActorStatusManager.ActorStatusType.ATK_MTK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 15, 10, 1, null, false);
            if(statusEffect != null) {
               BattleScene.instance.effectQueue.add(statusEffect);
            }
         }

      }
   }
}
