/*
 * Runs a boss enemy with a one-time fury phase. On the first attackActor call with hp below half
 * of maxHp, it sets furyActivated and queues a smoke effect and a message instead of attacking.
 * Later calls choose a slash or a poisoning slash, and once fury is active the two numeric
 * arguments that start the damage call are doubled. setHpValue scales the stats with hpBase and
 * adds poison resistance. playAnimation maps slots 0 to 2 to frame sequences with a
 * CompletionActionHandler.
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

public final class WererRatKingActor extends EnemyAbstract {
    
    /**
     * Set once in attackActor and never cleared in this class, so the fury phase starts at most
     * once per actor and doubles the attack numbers from then on.
     */
    public boolean furyActivated = false;

    public WererRatKingActor(int slotId, TiledTextureRegion tiledTextureRegion, SceneContext sceneContext, Scene scene) {
        super(slotId, 2.3f, 0, tiledTextureRegion, null, scene, sceneContext);
        
        // element1 and element2 are copied from EnemyType, but hasElement below does not read
        // them.
        enemyType = EnemyType.WERERAT_KING;
        creatureType = enemyType.creatureType;
        element1 = enemyType.defaultPrimaryElementType;
        element2 = enemyType.defaultSecondaryElementType;
        
        rightOffset = 172;
        topOffset = 146;
        bottomOffset = 230;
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
        ActionDispatcher handler = new ActionDispatcher(this, 2);
        
        // A roll below 9 from randomInt(0, 10) plays frames 0,1,2,1. The return keeps the other
        // sequence from also starting.
        if(CommonUtils.randomInt(0, 10) < 9) {
            applyScaledValue(200, new int[]{0, 1, 2, 1}, 6, false, handler);
            return;
        }
        
        applyScaledValue(200, new int[]{0, 3, 4, 3}, 0, false, handler);
    }
    
    @Override
    public final void attackActor(int target) {
        int animRand = CommonUtils.randomInt(0, 1000);
        
        // The threshold is compared as a float. With maxHp 1050 the limit is 525.0, so hp 524
        // triggers fury and hp 525 does not.
        if(hp < maxHp/2.0f && !furyActivated) {
            furyActivated = true;
            
            EffectParams params = new EffectParams(R.string.enemy_WERERAT_KING_atk_fury, EffectType.SMOKE_FURY, actorId, actorId, null);
            params.tint = Color.a;
            params.group = 2;
            params.delay = 1.5f;
            params.tint = Color.c;
            params.active = false;
            BattleScene.instance.actorSet.addEffect(params);
            // The same variable is reused for the message effect, which keeps the constructor's
            // default group, delay and tint.
            params = new EffectParams(R.string.enemy_WERERAT_KING_atk_double, EffectType.DISPLAY_MESSAGE, actorId, actorId, null);
            BattleScene.instance.actorSet.addEffect(params);
        }
        else if(animRand < 850) {
            EffectParams params = new EffectParams(R.string.enemy_WERERAT_KING_atk_slash, EffectType.SLASH, 
                    actorId, target, null);
            // Fury doubles both values: 4 becomes 8 and 10 becomes 20.
            int speed = furyActivated? 8 : 4;
            int dmg = furyActivated? 20 : 10;
            params.tint = Color.a;
            params.group = 0;
            params.delay = 1.5f;
            calculateDamageToTargets(speed, dmg, 10, 1.25f, null, DamageType.NORMAL, target, 1, params);

            BattleScene.instance.actorSet.addEffect(params);
        }
        else {
            EffectParams params = new EffectParams(R.string.enemy_WERERAT_KING_atk_poison, 
                    EffectType.SLASH_TRAVEL, actorId, target, null);
            params.tint = Color.a;
            params.group = 1;
            params.delay = 1.5f;
            int speed = furyActivated? 4 : 2;
            
            int dmg = furyActivated? 12 : 6;
            boolean hit = calculateDamageToTargets(speed, dmg, 10, 1.25f, null, 
                    DamageType.NORMAL, target, 1, params);
            BattleScene.instance.actorSet.addEffect(params);
            
            // Poison is requested with 25, a null duration type and Integer.MIN_VALUE for the next
            // two numbers. Its flag is !hit, as with the squid's ink.
            EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, target, 
                    ActorStatusManager.ActorStatusType.POISON_INFLICT, null, 25, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !hit);
            if(statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.addEffect(statusEffect);
            }
        }
    }
    
    @Override
    public final void updateStatus() {}

    /**
     * Every stat grows with hpBase. For hpBase 10: attack 17, defense 18, magic 11, magic defense
     * 12, luck 13, speed 24, hp = maxHp = 1050.
     */
    @Override
    public final void setHpValue(int hpBase) {
        level = hpBase;
        attackStat = 7 + hpBase;
        defenseStat = 8 + hpBase;
        magicStat = 1 + hpBase;
        magicDefenseStat = 2 + hpBase;
        luckStat = 3 + hpBase;
        speedStat = 4 + 2 * hpBase;
        
        hp = maxHp = 800 + 25 * hpBase;
        
        statusEffects.add(ActorStatusManager.ActorStatusType.POISON_RESIST);
    }

    @Override
    public final float getDefense() {
        return 3.0f;
    }

    /**
     * Fixed to DARK or EARTH, whatever element1 and element2 hold.
     */
    @Override
    public final boolean hasElement(ElementType element) {
        return element == ElementType.DARK || element == ElementType.EARTH;
    }

    /**
     * Returns false for every target id.
     */
    @Override
    public final boolean isTargetedBy(int target) {
        return false;
    }

    @Override
    public final void onBattleStart() {
        body.playSound(28);
        playSkillAnimation(null, true);
    }

    @Override
    public final void setVisible2(boolean visible) {
        // Plays frames 0, 25, 26, 27 and passes the visibility flag to ActorEventHandler with 14.
        applyScaledValue(100, new int[]{0, 25, 26, 27}, 0, true, new ActorEventHandler(this, visible, 14));
    }

    @Override
    public final void prepareAction() {}
    
    /**
     * Slots outside 0 to 2 are ignored, and the callback is never called for them.
     */
    @Override
    public final void playAnimation(int slotId, ActionListener callback) {
        switch(slotId) {
            case 0: {
                applyScaledValue(150, new int[]{0, 5, 6, 7, 8, 9, 10, 11, 12}, 0, true, 
                        new CompletionActionHandler(this, callback, 0));
                break;
            }
            case 1: {
                applyScaledValue(150, new int[]{0, 13, 14, 15, 16, 17, 18, 19, 20}, 0, true, 
                        new CompletionActionHandler(this, callback, 1));
                break;
            }
            case 2: {
                applyScaledValue(150, new int[]{0, 21}, 0, true, new CompletionActionHandler(this, callback, 2));
                break;
            }
        }
    }
    
}
