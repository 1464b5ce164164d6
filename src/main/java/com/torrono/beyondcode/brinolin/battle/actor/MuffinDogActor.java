/*
 * Defines a muffin-dog enemy: how its level, HP and defense scale with dungeon depth, which of
 * three attacks it picks, and which sprite frames it plays. `attackActor` queues effect parameters
 * on the battle scene's actor set, each carrying a damage roll and sometimes a status effect.
 * `executeAction` sets `actionDone` before playing the attack animation, which lets shared
 * listeners such as `ActorAttackCallback` reset the turn only after a real action. The
 * `hasGrowled` flag, set on the first growl, both limits the growl notice to one showing and
 * lowers all later damage taken.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import webview.provider.CrabShellAnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;

public final class MuffinDogActor extends EnemyAbstract {
   /**
    * Set only in `attackActor` and never cleared here; `reduceByDefense` reads it for a lasting
    * 30% damage cut.
    */
   public boolean hasGrowled;

   public MuffinDogActor(int id, TiledTextureRegion texture, SceneContext context, Scene stage) {
      super(id, texture, context, stage);
   }

   /**
    * With roll in the 0–1000 range: growl needs level 10+ and roll under 200; lick needs level 17+
    * and roll 200–599, since lower rolls already chose growl; everything else is a bite.
    */
   @Override
   public final void attackActor(int targetId) {
      int roll = CommonUtils.randomInt(0, 1000);
      int level = this.level;
      EffectType type;
      EffectParams params;
      int value;
      if(level >= 10 && roll < 200) {
         type = EffectType.RINGEFFECT_4_MODE2;
         // Kind 14 resolves to the `MuffinDogActor` fallback in `ActorAttackCallback.onComplete`,
         // which resets this dog's turn.
         ActorAttackCallback callback = new ActorAttackCallback(this, 14);
         int actorId = this.actorId;
         // Source and target are both this dog, so the growl effect is staged on itself, while the
         // damage below still goes to `targetId`.
         params = new EffectParams(R.string.enemy_MUFFIN_DOG_atk_growl, type, actorId, actorId, callback);
         // Growl damage range is level/4 plus 1 to 3; for example, level 20 gives 5, so 6 to 8.
         value = this.level / 4;
         this.calculateDamageToTargets(value + 1, value + 3, 10, 1.25F, null, DamageType.NORMAL, targetId, 1, params);
         params.group = 2;
         params.delay = 0.0F;
         params.tint = Color.a;
         BattleScene.instance.actorSet.addEffect(params);
         EffectParams status = BattleParameter.createStatusEffectByTarget(this, targetId, ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 30, 10, Integer.MIN_VALUE, null, true);
         // The status is queued only when one was created and is not a bare `DELAY_IDLE`
         // placeholder.
         if(status != null && status.effectType != EffectType.DELAY_IDLE) {
            BattleScene.instance.actorSet.addEffect(status);
         }

         // The growl notice is shown only the first time.
         if(!this.hasGrowled) {
            type = EffectType.DELAY_IDLE;
            value = this.actorId;
            params = new EffectParams(R.string.enemy_MUFFIN_DOG_info_growl, type, value, value, null);
            params.group = -1;
            // `active` is false and a 1000 delay is set, so the notice is queued behind the attack
            // rather than played with it.
            params.delay = 1000.0F;
            params.active = false;
            BattleScene.instance.actorSet.addEffect(params);
            this.hasGrowled = true;
         }
      } else {
         EffectParams effect;
         if(level >= 17 && roll < 600) {
            type = EffectType.LICK;
            value = this.actorId;
            params = new EffectParams(R.string.enemy_MUFFIN_DOG_atk_lick, type, value, targetId, null);
            // Lick damage is level/3 plus 2 to 4; for example, level 18 gives 6, so 8 to 10, dealt
            // as wind damage.
            level /= 3;
            boolean hit = this.calculateDamageToTargets(level + 2, level + 4, 10, 1.25F, null, DamageType.WIND, targetId, 1, params);
            params.group = 1;
            params.delay = 0.0F;
            BattleScene.instance.actorSet.addEffect(params);
            // Paralyze chance 25 is passed with `!hit`, so the status call learns whether the lick
            // missed.
            effect = BattleParameter.createStatusEffectByTarget(this, targetId, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 25, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !hit);
            if(effect != null && effect.effectType != EffectType.DELAY_IDLE) {
               BattleScene.instance.actorSet.addEffect(effect);
               return;
            }
         } else {
            type = EffectType.BITE_NORMAL;
            value = this.actorId;
            effect = new EffectParams(R.string.enemy_MUFFIN_DOG_atk_bite, type, value, targetId, null);
            // Bite damage is level/3 plus 2 to 7; for example, level 12 gives 4, so 6 to 11.
            value = level / 3;
            this.calculateDamageToTargets(value + 2, value + 7, 10, 1.25F, null, DamageType.NORMAL, targetId, 1, effect);
            effect.group = 0;
            effect.delay = 0.0F;
            BattleScene.instance.actorSet.addEffect(effect);
         }
      }

   }

   /**
    * `actionDone` must be set before the animation starts, because its listeners check it when the
    * animation ends.
    */
   @Override
   public final void executeAction() {
      this.actionDone = true;
      this.stopBlink();
      ActorEventListener listener = new ActorEventListener(this, 11);
      int[] frames;
      int loops;
      // About nine in ten actions loop the idle frames 0-1-2-1 five times; the rest bark once and
      // play frames 3–6 without looping.
      if(CommonUtils.randomInt(0, 10) < 9) {
         frames = new int[]{0, 1, 2, 1};
         loops = 5;
      } else {
         BattleScene.instance.musicManager.playSound(GameEffectType.MUFFIN_DOG_BARK);
         frames = new int[]{0, 3, 4, 5, 6};
         loops = 0;
      }

      long frameDuration = 150L;
      this.beginEntrance();
      this.applyScaledValue(frameDuration, frames, loops, false, listener);
   }

   /**
    * Defense is ceil(level/3) + 5; for example, level 10 gives ceil(3.33) + 5 = 9.
    */
   @Override
   public final float getDefense() {
      return (float)((int)Math.ceil((double)((float)this.level / 3.0F)) + 5);
   }

   @Override
   public final boolean[] getLootFlags() {
      return null;
   }

   @Override
   public final InventoryItem[] getLootItems() {
      return DungeonParameter.instance.getExtraRewards();
   }

   @Override
   public final boolean[] getRewardFlags() {
      return null;
   }

   @Override
   public final boolean hasElement(ElementType type) {
      return type == ElementType.AIR;
   }

   /**
    * Returns false for every id.
    */
   @Override
   public final boolean isTargetedBy(int id) {
      return false;
   }

   @Override
   public final void onBattleStart() {
      this.resetPosition();
      this.applyScaledValue(100L, new int[]{22, 23, 24}, 0, true, new ScriptStepListener(this, 11));
   }

   /**
    * Finishes at once with no animation: the callback is notified first, then the turn is reset.
    */
   @Override
   public final void performAction(app.dialog.ActionCallback callback, boolean flag) {
      callback.onComplete();
      this.resetTurn();
   }

   /**
    * Types 0–2 pick the frame set for each attack; any other type plays nothing and never calls
    * `callback`.
    */
   @Override
   public final void playAnimation(int type, ActionListener callback) {
      switch(type) {
      case 0:
         this.resetPosition();
         this.applyScaledValue(150L, new int[]{0, 3, 7, 8, 9, 10, 10, 10, 10, 10}, 0, true, new MuffinDogAnimationListener(this, callback, 0));
         return;
      case 1:
         this.resetPosition();
         this.applyScaledValue(100L, new int[]{0, 11, 12, 13, 14, 15}, 0, true, new MuffinDogAnimationListener(this, callback, 1));
         return;
      case 2:
         this.resetPosition();
         this.applyScaledValue(100L, new int[]{0, 3, 16, 17, 18, 19}, 0, true, new MuffinDogAnimationListener(this, callback, 2));
         return;
      default:
         return;
      }
   }

   /**
    * Applies after the base reduction; for example, 100 reduced damage becomes 70 once the dog has
    * growled.
    */
   @Override
   public final float reduceByDefense(float damage, DamageType type) {
      float reduced = super.reduceByDefense(damage, type);
      float result = reduced;
      // Damage taken is lowered once the dog has growled.
      if(this.hasGrowled) {
         result = reduced * 0.7F;
      }

      return result;
   }

   /**
    * Level is drawn between ceil((depth + 1) / 11 × 32) and ceil((depth + 2) / 11 × 32); for
    * example, depth 0 gives 3 to 6.
    */
   @Override
   public final void setHpValue(int value) {
      this.level = CommonUtils.randomInt((int)Math.ceil((double)((DungeonParameter.instance.getCurrentDungeonLevel() + 1.0F) / 11.0F * 32.0F)), (int)Math.ceil((double)((DungeonParameter.instance.getCurrentDungeonLevel() + 2.0F) / 11.0F * 32.0F)));
      this.attackStat = 1;
      this.defenseStat = 4;
      this.magicStat = 1;
      this.magicDefenseStat = 3;
      this.luckStat = 3;
      this.speedStat = 4;
      this.distributeStats(new int[]{3, 2, 3, 1, 3, 1});
      this.hp = value * 3 / 2 + 10;
      // Max HP is ceil(((level + 20) / 220)² × 1800) and replaces the `hp` set on the line before;
      // level 3 gives 20 and level 32 gives 101.
      this.maxHp = this.hp = (int)Math.ceil(Math.pow((double)((this.level + 20.0F) / 220.0F), 2.0D) * 1800.0D);
   }

   /**
    * Plays frames 0 and 20–23, passing `visible` on to an `ActorTurnCallback` of kind 6.
    */
   @Override
   public final void setVisible2(boolean visible) {
      this.resetPosition();
      this.applyScaledValue(100L, new int[]{0, 20, 21, 22, 23}, 0, true, new ActorTurnCallback(this, visible, 6));
   }

   /**
    * No per-turn status handling for this enemy.
    */
   @Override
   public final void updateStatus() {
   }

   @Override
   public final void resetStatus() {
   }
}
