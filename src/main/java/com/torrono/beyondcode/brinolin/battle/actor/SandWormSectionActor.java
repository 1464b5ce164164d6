/*
 * Models one section of a sand worm boss that moves from phase 1, to phase 2 tied to
 * elementDamageType, to phase 0, where it counts as neither alive nor targetable. takeDamage trims
 * hits so the section never dies and raises phaseTriggered once hit points fall far enough.
 * prepareAction or setVisible2, whichever runs first, consumes that flag to advance the phase.
 * Leaving phase 2 increments the counter of the head actor in enemyActors slot 3, and a count of 3
 * sends the head to sectionsLostStepIndex. reduceByDefense filters damage by phase and element,
 * and reads the section in slot 2 for a damage cut.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import callback.ActionDoneCallback;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import scene.Scene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import com.torrono.beyondcode.brinolin.battle.actor.ActionCallbackWrapper;
import scene.SceneContext;
import trigger.StartCallback;

public final class SandWormSectionActor extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public int sectionIndex;
    public boolean exposed;
    public boolean detached;
    /** Whether the section is under the sand (the head resets it to false with the elements). */
    public boolean burrowed;

   /**
    * Element the section takes on in phase 2. It selects that phase's animations, decides which
    * damage types get through reduceByDefense, sets the weakness multiplier and, for WIND, lowers
    * max HP.
    */
   public DamageType elementDamageType = null;
   /**
    * 1 and 2 are the active phases. 0 is the down state reached after phase 2, in which isAlive
    * and isTargetable report false and attackActor only queues an idle delay.
    */
   public int phase = 0;
   /**
    * Set by reduceByDefense when a phase 2 section takes a magickal hit outside its element and
    * weakness. prepareAction turns it into the head's hitWhileBurrowed flag and clears it.
    */
   public boolean counterQueued = false;
   /**
    * Raised by takeDamage when a phase threshold is crossed. The phase change itself waits for
    * prepareAction or setVisible2, and both clear the flag so the change happens once.
    */
   public boolean phaseTriggered = false;

   @Override
   public final int takeDamage(final int damage, final int luck, final DamageType damageType) {
      // The section never drops below 2 (phase 1) or 1 (otherwise) hit points
      int newHp = damage;
      if(this.phase == 1 && this.hp - damage <= 2) {
         newHp = this.hp - 2;
      } else if(this.phase != 1 && this.hp - damage <= 1) {
         newHp = this.hp - 1;
      }

      // hp - newHp is the hit points left after this hit. Phase 1 ends once that is at or below
      // 90% of maxHp rounded up; for example maxHp 30 gives 27, so hp 30 taking 4 (26 left)
      // triggers. Phase 2 ends once the trim has left it at 1.
      if(this.phase == 1 && this.hp - newHp <= (int)Math.ceil((double)((float)this.maxHp * 0.9f))) {
         this.phaseTriggered = true;
      } else if(this.phase == 2 && this.hp - newHp <= 1) {
         this.phaseTriggered = true;
      }

      return super.takeDamage(newHp, luck, damageType);
   }

   @Override
   public final boolean[] getLootFlags() {
      return null;
   }

   @Override
   public final boolean hasElement(final ElementType elementType) {
      return false;
   }

   @Override
   public final void prepareAction() {
      // Phase changes here happen only while SaveManager.getIntBattleEffect() returns
      // Integer.MAX_VALUE; otherwise a raised phaseTriggered stays pending for setVisible2.
      if(SaveManager.getIntBattleEffect() == Integer.MAX_VALUE && this.phaseTriggered) {
         if(this.phase == 1) {
            this.phase = 2;
            final ElementType element = ElementType.getElementTypeFromDamageType(this.elementDamageType);
            // Unlike setVisible2, this path gives the section its elemental type through element1
            // without playing a transition animation.
            this.element1 = element;
         } else if(this.phase == 2) {
            this.phase = 0;
            final SandWormActor headActor = getHeadActor();
            ++headActor.counter;
            // Only the increment that makes the counter exactly 3 switches the head to
            // sectionsLostStepIndex and resets its biteCount.
            if(headActor.counter == 3) {
               headActor.stepIndex = SandWormActor.sectionsLostStepIndex;
               headActor.biteCount = 0;
            }
         }

         this.phaseTriggered = false;
      }

      // This runs regardless of the battle-effect check above, so a queued counter reaches the
      // head on the next prepared action.
      if(this.counterQueued) {
         getHeadActor().hitWhileBurrowed = true;
         this.counterQueued = false;
      }

   }

   @Override
   public final void executeAction() {
      this.stopBlink();
      // Frame loops swing back and forth around a centre frame, and actorId 1 sweeps in the
      // opposite direction from other sections: in phase 1, actorId 1 runs 2,1,0,1,2,3,4,3 and the
      // others run 2,3,4,3,2,1,0,1.
      int[] animationLoop;
      if(this.phase == 1) {
         animationLoop = new int[8];
         if(this.actorId == 1) {
            animationLoop[0] = 2;
            animationLoop[1] = 1;
            animationLoop[2] = 0;
            animationLoop[3] = 1;
            animationLoop[4] = 2;
            animationLoop[5] = 3;
            animationLoop[6] = 4;
            animationLoop[7] = 3;
         } else {
            animationLoop[0] = 2;
            animationLoop[1] = 3;
            animationLoop[2] = 4;
            animationLoop[3] = 3;
            animationLoop[4] = 2;
            animationLoop[5] = 1;
            animationLoop[6] = 0;
            animationLoop[7] = 1;
         }
      } else if(this.phase == 2) {
         animationLoop = null;
         // EARTH, FIRE, WATER and WIND each own five consecutive frames (15-19, 10-14, 20-24,
         // 25-29), with the centre frame first. Any other damage type leaves animationLoop null,
         // and no animation starts.
         switch(this.elementDamageType) {
         case EARTH:
            animationLoop = new int[8];
            if(this.actorId == 1) {
               animationLoop[0] = 17;
               animationLoop[1] = 16;
               animationLoop[2] = 15;
               animationLoop[3] = 16;
               animationLoop[4] = 17;
               animationLoop[5] = 18;
               animationLoop[6] = 19;
               animationLoop[7] = 18;
            } else {
               animationLoop[0] = 17;
               animationLoop[1] = 18;
               animationLoop[2] = 19;
               animationLoop[3] = 18;
               animationLoop[4] = 17;
               animationLoop[5] = 16;
               animationLoop[6] = 15;
               animationLoop[7] = 16;
            }
            break;
         case FIRE:
            animationLoop = new int[8];
            if(this.actorId == 1) {
               animationLoop[0] = 12;
               animationLoop[1] = 11;
               animationLoop[2] = 10;
               animationLoop[3] = 11;
               animationLoop[4] = 12;
               animationLoop[5] = 13;
               animationLoop[6] = 14;
               animationLoop[7] = 13;
            } else {
               animationLoop[0] = 12;
               animationLoop[1] = 13;
               animationLoop[2] = 14;
               animationLoop[3] = 13;
               animationLoop[4] = 12;
               animationLoop[5] = 11;
               animationLoop[6] = 10;
               animationLoop[7] = 11;
            }
            break;
         case WATER:
            animationLoop = new int[8];
            if(this.actorId == 1) {
               animationLoop[0] = 22;
               animationLoop[1] = 21;
               animationLoop[2] = 20;
               animationLoop[3] = 21;
               animationLoop[4] = 22;
               animationLoop[5] = 23;
               animationLoop[6] = 24;
               animationLoop[7] = 23;
            } else {
               animationLoop[0] = 22;
               animationLoop[1] = 23;
               animationLoop[2] = 24;
               animationLoop[3] = 23;
               animationLoop[4] = 22;
               animationLoop[5] = 21;
               animationLoop[6] = 20;
               animationLoop[7] = 21;
            }
            break;
         case WIND:
            animationLoop = new int[8];
            if(this.actorId == 1) {
               animationLoop[0] = 27;
               animationLoop[1] = 26;
               animationLoop[2] = 25;
               animationLoop[3] = 26;
               animationLoop[4] = 27;
               animationLoop[5] = 28;
               animationLoop[6] = 29;
               animationLoop[7] = 28;
            } else {
               animationLoop[0] = 27;
               animationLoop[1] = 28;
               animationLoop[2] = 29;
               animationLoop[3] = 28;
               animationLoop[4] = 27;
               animationLoop[5] = 26;
               animationLoop[6] = 25;
               animationLoop[7] = 26;
            }
            break;
         }
      } else {
         // Phase 0 holds frame 9, the frame that playAnimationThen ends on.
         animationLoop = new int[]{9, 9};
      }

      if(animationLoop != null) {
         this.applyScaledValue(150, animationLoop, 0, false, new ActorEventListener(this, 21));
      }

   }

   @Override
   public final float reduceByDefense(float damage, final DamageType damageType) {
      // The weakness is computed before any phase check. It is the damage type mapped from the
      // element that getWeakAgainstElementType returns for this section's element.
      final DamageType weakDamageType = ElementType.getDamageTypeFromElementType(ElementType.getElementTypeFromDamageType(this.elementDamageType).getWeakAgainstElementType());
      float damage2 = super.reduceByDefense(damage, damageType);
      // In phase 1 only NORMAL damage keeps its value; every other type is cut to 1.
      if(this.phase == 1 && damageType != DamageType.NORMAL) {
         damage2 = 1.0f;
      }

      // Phase 2 reverses this. Non-magickal hits deal 1. A magickal hit keeps its value only when
      // it matches the section's own element or the weakness; any other magickal type deals 1 and
      // queues the head's counter.
      if(this.phase == 2) {
         if(damageType.isMagickal()) {
            if(damageType != this.elementDamageType && damageType != weakDamageType) {
               this.counterQueued = true;
               damage2 = 1.0f;
            }
         } else {
            damage2 = 1.0f;
         }
      }

      // Multipliers apply only above 1, so hits already cut to 1 stay at 1. Example: 10 of the
      // weakness type becomes 25, and then 20 if the section in slot 2 is still in phase 1 and
      // this section is not actorId 2.
      if(damage2 > 1.0f) {
         if(damageType == weakDamageType) {
            damage2 *= 2.5f;
         }

         // When slot 2 is empty, the 0.8 cut is skipped.
         final SandWormSectionActor otherSection = (SandWormSectionActor)BattleScene.instance.enemyActors.get(2);
         if(otherSection != null && otherSection.phase == 1 && this.actorId != 2) {
            damage2 *= 0.8f;
         }
      }

      return damage2;
   }

   @Override
   public final boolean isTargetedBy(final int actorId) {
      return true;
   }

   @Override
   public final boolean isAlive() {
      return this.phase != 0 && !this.isDead();
   }

   @Override
   public final boolean isTargetable() {
      return this.phase != 0 && !this.isDead();
   }

   @Override
   public final void onBattleStart() {}

   @Override
   public final void performAction(ActionCallback actionCallback, final boolean immediate) {
      this.playHitAnimation(actionCallback, false);
   }

   /**
    * With immediate set, a section already in phase 0 skips the animation and completes the
    * callback at once. Otherwise frames 9 down to 2 play and the callback goes to
    * BattleActionScript. performAction always passes false, so that path always animates.
    */
   public final void playHitAnimation(ActionCallback actionCallback, final boolean immediate) {
      if(immediate && this.phase == 0) {
         if(actionCallback != null) {
            actionCallback.onComplete();
         }

      } else {
         this.applyScaledValue(150, new int[]{9, 8, 7, 6, 2}, 0, false, new BattleActionScript(this, actionCallback, 14));
      }
   }

   /**
    * Reverse of playHitAnimation: frames 2 up to 9 end on the phase 0 idle frame, and the
    * StartCallback is wrapped in ActionCallbackWrapper rather than called directly.
    */
   public final void playAnimationThen(StartCallback startCallback, final boolean immediate) {
      if(immediate && this.phase == 0) {
         if(startCallback != null) {
            startCallback.onStart();
         }

      } else {
         this.applyScaledValue(150, new int[]{2, 6, 7, 8, 9}, 0, false, new ActionCallbackWrapper(1, startCallback));
      }
   }

   @Override
   public final void setHpValue(final int level) {
      this.level = level;
      this.attackStat = level + 1;
      this.defenseStat = level + 4;
      this.magicStat = level + 1;
      this.magicDefenseStat = level + 3;
      this.speedStat = level + 1;
      this.luckStat = level + 3;
      this.updateMaxHitPoints();
   }

   /**
    * Max HP is three per level, cut to 65% rounded up for WIND; for example level 10 gives 30, or
    * 20 for WIND. The WIND cut uses elementDamageType as set at call time. hp is reset to full, so
    * calling this mid-battle heals the section.
    */
   public final void updateMaxHitPoints() {
      this.maxHp = 3 * this.level;
      if(this.elementDamageType != null) {
         switch(this.elementDamageType) {
         case WIND:
            this.maxHp = (int)Math.ceil((double)((float)this.maxHp * 0.65f));
            break;
         }
      }

      this.hp = this.maxHp;
   }

   @Override
   public final float getDefense() {
      // Defense equals level, not the level + 4 stored in defenseStat.
      return (float)this.level;
   }

   @Override
   public final void attackActor(int damage) {
      // Outside phases 1 and 2 the section only queues an inactive DELAY_IDLE effect with a delay
      // of 10, carrying the incoming value.
      if(this.phase != 1 && this.phase != 2) {
         final EffectParams idleEffect = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, damage, null);
         idleEffect.group = 0;
         idleEffect.delay = 10.0f;
         idleEffect.active = false;
         BattleScene.instance.actorSet.add(idleEffect);
      } else {
         // The damage parameter is reused to hold the move's string resource: actorId 1 announces
         // an attack boost, 2 a defense boost, and any other id a heal.
         damage = this.actorId == 1?com.torrono.crunchybit.alchemica.R.string.enemy_SAND_WORM_SECTION_atk_atk_up:(this.actorId == 2?com.torrono.crunchybit.alchemica.R.string.enemy_SAND_WORM_SECTION_atk_def_up:com.torrono.crunchybit.alchemica.R.string.enemy_SAND_WORM_SECTION_atk_heal);
         final EffectParams chargeUpEffect = new EffectParams(damage, EffectType.CHARGE_UP_2, this.actorId, this.actorId, null);
         chargeUpEffect.tint = Color.a;
         chargeUpEffect.group = -1;
         BattleScene.instance.actorSet.add(chargeUpEffect);
         // Only actorId 0 actually heals. The head regains a random amount between level * 0.25
         // and level * 0.35, each rounded up (3 to 4 at level 10), shown as a health trail with
         // the head's new hp.
         if(this.actorId == 0) {
            final SandWormActor headActor = getHeadActor();
            damage = (int)Math.ceil((double)CommonUtils.randomInt((int)Math.ceil((double)((float)this.level * 0.25f)), (int)Math.ceil((double)((float)this.level * 0.35f))));
            headActor.heal(damage);
            final EffectParams hintEffect = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, this.actorId, 3, null);
            hintEffect.tint = new Color(0.812f, 0.0f, 0.0f);
            hintEffect.addParts(3, new DamageEntry[]{new DamageEntry(DamageType.HEAL_HITPOINT, damage, getHeadActor().hp, false)});
            hintEffect.active = true;
            BattleScene.instance.actorSet.add(hintEffect);
         }
      }

   }

   /**
    * Sections reach the head only through slot 3 of enemyActors.
    */
   public static SandWormActor getHeadActor() {
      return (SandWormActor)BattleScene.instance.enemyActors.get(3);
   }

   @Override
   public final boolean[] getRewardFlags() {
      return null;
   }

   @Override
   public final void setVisible2(final boolean visible) {
      // Consumes phaseTriggered like prepareAction but with animations; whichever of the two runs
      // first performs the change.
      if(this.phaseTriggered) {
         if(this.phase == 1) {
            this.phase = 2;
            final ElementType element = ElementType.getElementTypeFromDamageType(this.elementDamageType);
            this.element1 = element;
            // The transition plays frames 2 and 5, then the element's centre frame from
            // executeAction, for example 17 for EARTH.
            int[] animationLoop = null;
            switch(this.elementDamageType) {
            case EARTH:
               animationLoop = new int[]{2, 5, 17};
               break;
            case FIRE:
               animationLoop = new int[]{2, 5, 12};
               break;
            case WATER:
               animationLoop = new int[]{2, 5, 22};
               break;
            case WIND:
               animationLoop = new int[]{2, 5, 27};
               break;
            }

            if(animationLoop != null) {
               this.applyScaledValue(150, animationLoop, 0, true, new ActionDoneCallback(this, 18));
            }
         } else if(this.phase == 2) {
            final SandWormActor headActor = getHeadActor();
            ++headActor.counter;
            if(headActor.counter == 3) {
               headActor.stepIndex = SandWormActor.sectionsLostStepIndex;
               headActor.biteCount = 0;
            }

            this.phase = 0;
            // Leaving phase 2 plays the retract animation, which ends on frame 9, the phase 0 idle
            // frame.
            this.playAnimationThen(new StartCallback(this, 18), false);
         }

         this.phaseTriggered = false;
      } else if(visible) {
         this.startBlink();
      }

   }

   public SandWormSectionActor(final int actorId, final float scale, final int maxHp, final TiledTextureRegion texture1, final TiledTextureRegion texture2, final Scene scene, final SceneContext context) {
      super(actorId, scale, maxHp, texture1, texture2, scene, context);
   }
}
