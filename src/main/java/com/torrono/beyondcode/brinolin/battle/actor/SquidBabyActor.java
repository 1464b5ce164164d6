/*
 * Drives a small enemy that switches between plain attacks and a charge-and-release cycle, using
 * the flags charged, releasing and wasHit. reduceByDefense sets wasHit whenever positive damage
 * lands and cuts NORMAL damage to 40%. prepareAction acts only after such a hit: when not charged
 * it may queue a charge message, and when charged it queues a lightning release, then it clears
 * wasHit. attackActor then chooses between an idle delay while releasing, an ink attack with a
 * defense-down status, or a lightning attack. executeAction and playAnimation pick frame sequences
 * from these flags and slot ids.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class SquidBabyActor extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public boolean charging;
    public boolean inkUsed;

    
    /**
     * charged decides the animation in executeAction and the branch in prepareAction and
     * attackActor. releasing makes the next attackActor do nothing but wait, and clears both
     * flags.
     */
    public boolean charged, releasing;
    /**
     * Set only by reduceByDefense on positive damage and cleared at the end of prepareAction, so
     * each charge or release step needs a fresh hit.
     */
    public boolean wasHit;

    public SquidBabyActor(int slotId, TiledTextureRegion tiledTextureRegion, SceneContext sceneContext, Scene scene) {
        super(slotId, tiledTextureRegion, sceneContext, scene);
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
    public final void performAction(ActionCallback actionCallback, boolean useFrost) {
        actionCallback.onComplete();
    }

    @Override
    public final void executeAction() {
        actionDone = true;
        
        stopBlink();
        ActorStateListener handler = new ActorStateListener(this);
        if(!charged) {
            beginEntrance();
            
            // A roll below 8 from randomInt(0, 10) plays frames 0,1,2,1 with 6 as the third
            // argument. Other rolls play 0,3,4,3 with 0.
            if(CommonUtils.randomInt(0, 10) < 8) {
                applyScaledValue(150, new int[]{0, 1, 2, 1}, 6, false, handler);
            }
            else {
                applyScaledValue(150, new int[]{0, 3, 4, 3}, 0, false, handler);
            }
        }
        else {
            // When charged, the position is reset instead of starting the entrance, and the
            // charged frames 5,6,7,6 are shown.
            resetPosition();
            applyScaledValue(150, new int[]{5, 6, 7, 6}, 0, false, handler);
        }
    }
    
    @Override
    public final void attackActor(int target) {
        int animRand = CommonUtils.randomInt(0, 100);
        BattleActor actor = BattleScene.instance.getActor(target);
        ActorStateListener status = new ActorStateListener(this);
        
        // During a release the squid deals no damage this turn. It queues an inactive 250 delay on
        // itself and returns to the uncharged state.
        if(releasing) {
            EffectParams params = new EffectParams("", EffectType.DELAY_IDLE, 
                    actorId, actorId, null);
            params.group = 2;
            params.delay = 250.0f;
            params.active = false;
            BattleScene.instance.actorSet.addEffect(params);
            
            charged = false;
            releasing = false;
            return;
        }
        
        // Ink is used only when not charged, the target already holds MDF_DOWN_PERCENT_STACK and
        // the roll is under 50 of randomInt(0, 100). Every other case falls through to lightning.
        if(!charged && actor.hasInventoryStatus(ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK) && animRand < 50) {
            EffectParams params = new EffectParams(R.string.enemy_SQUID_BABY_atk_ink, EffectType.GUNK_INK, actorId, target, null);
            boolean hit = calculateDamageToTargets(6, 10, 10, 1.25f, null, DamageType.NORMAL, target, 1, params);
            params.group = 0;
            params.delay = 2.5f;
            params.tint = new Color(100/255f, 100/255f, 100/255f);
            BattleScene.instance.actorSet.addEffect(params);
            
            EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, target, 
                    ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 60, 10, 1, status, !hit);
            // A null result or a DELAY_IDLE result is not added, so no empty effect is queued.
            if(statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.addEffect(statusEffect);
            }
            return;
        }
        
        // Lightning ignores the chosen target and passes -1 both here and to
        // calculateDamageToTargets.
        EffectParams params = new EffectParams(R.string.enemy_SQUID_BABY_atk_lightning, EffectType.LIGHTNING_BALL_CHARGE_ATTACK, 
                actorId, -1, status);
        calculateDamageToTargets(8, 10, 10, 1.25f, null, DamageType.WIND, -1, 1, params);
        params.tint = Color.a;
        params.group = 1;
        
        BattleScene.instance.actorSet.addEffect(params);
    }

    /**
     * Only hp depends on hpBase; the base stats are fixed before distributeStats. For example,
     * hpBase 10 gives level 10 and hp = maxHp = 120.
     */
    @Override
    public final void setHpValue(int hpBase) {
        level = hpBase;
        attackStat = 3;
        defenseStat = 4;
        magicStat = 4;
        magicDefenseStat = 4;
        luckStat = 3;
        speedStat = 5;
        
        distributeStats(new int[]{3, 2, 4, 3, 1, 2});
        
        hp = maxHp = 100 + 2 * hpBase;
    }

    @Override
    public final float getDefense() {
        return 25.0f;
    }

    /**
     * Checks the element1 and element2 fields, so the result follows whatever they were set to.
     */
    @Override
    public final boolean hasElement(ElementType element) {
        return element == element1 || element == element2;
    }
    
    @Override
    public final void prepareAction() {
        if(isDead() || !wasHit) {
            return;
        }
        
        // Not charged: a 40 in 100 roll queues an inactive charge message whose SceneActionHandler
        // receives 2. A failed roll queues nothing but still clears wasHit.
        if(!charged && CommonUtils.randomInt(0, 100) < 40) {
            EffectParams params = new EffectParams(R.string.enemy_SQUID_BABY_info_charge, EffectType.DISPLAY_MESSAGE,
                    actorId, actorId, new SceneActionHandler(this, 2));
            params.group = 3;
            params.delay = 1000.0f;
            params.active = false;
            BattleScene.instance.actorSet.addEffect(params);
        }
        else if(charged) {
            // Charged: the release bolt carries an ActorEventListener built with 28 and uses 9
            // where the lightning attack uses 10.
            EffectParams params = new EffectParams(R.string.enemy_SQUID_BABY_info_release, EffectType.LIGHTNING_BOLT_SINGLE,
                    actorId, -1, new ActorEventListener(this, 28));
            calculateDamageToTargets(8, 9, 10, 1.25f, null, DamageType.WIND, -1, 1, params);
            params.tint = Color.a;
            params.group = 1;

            BattleScene.instance.actorSet.addEffect(params);
        }
        
        wasHit = false;
    }
    
    @Override
    public final void onBattleStart() {
        resetPosition();
        body.playSound(21);
        playSkillAnimation(null, true);
    }

    /**
     * Plays frames 18, 19, 20 and passes the visibility flag on to ActorEventHandler with 0.
     */
    @Override
    public final void setVisible2(boolean visible) {
        resetPosition();
        applyScaledValue(150, new int[]{18, 19, 20}, 0, true, new ActorEventHandler(this, visible, 0));
    }
    
    @Override
    public final boolean isTargetedBy(int target) {
        return true;
    }
    
    @Override
    public final float reduceByDefense(float raw, DamageType type) {
        // wasHit is set from the value before the NORMAL scaling. For example, 50 raw NORMAL
        // damage still sets it and then returns 20.
        float value = super.reduceByDefense(raw, type);
        if(value > 0) {
            wasHit = true;
        }
        
        if(type == DamageType.NORMAL) {
            value *= 0.4f; // equivalent to 40% of the last value.
        }
        
        return value;
    }
    
    /**
     * Slots 0, 1 and 3 play sequences whose BossAnimationListener gets types 0, 1 and 2. Slot 2
     * completes at once and resets the turn. Any other slot is ignored and the callback is never
     * called.
     */
    @Override
    public final void playAnimation(int slotId, ActionListener callback) {
        switch(slotId) {
            case 0: {
                resetPosition();
                applyScaledValue(150, new int[]{0, 8, 9, 10, 11, 11, 11, 12, 12, 12, 12, 12}, 0, true, 
                        new BossAnimationListener(this, callback, 0));
                break;
            }
            case 1: {
                resetPosition();
                applyScaledValue(150, new int[]{0, 13, 14, 15, 16, 17, 16}, 0, true, 
                        new BossAnimationListener(this, callback, 1));
                break;
            }
            case 2: {
                callback.onComplete();
                resetTurn();
                break;
            }
            case 3: {
                resetPosition();
                applyScaledValue(150, new int[]{0, 1, 2, 1, 2, 5, 6, 7, 6, 5, 6, 7, 6}, 0, true, 
                        new BossAnimationListener(this, callback, 2));
                break;
            }
        }
    }
}
