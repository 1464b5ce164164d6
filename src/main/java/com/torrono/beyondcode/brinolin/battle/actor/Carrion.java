/*
 * Carrion is a dark-element enemy. setHpValue derives every stat from the level. executeAction
 * plays one of two randomly chosen attack animations, and attackActor picks between a poisoning
 * spit and a plain bite. Whichever attack is chosen, its EffectParams is queued on
 * BattleScene.instance.actorSet. The spit is favoured against targets that are not yet poisoned.
 * Animations run through applyScaledValue with frame-index arrays, each paired with a listener
 * object built from this actor and a numeric kind.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import frame.FrameListener;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class Carrion extends EnemyAbstract {
    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    /**
     * Completes the callback at once whether or not this actor is the target, so no hit effect is
     * played here.
     */
    @Override
    public final void performAction(ActionCallback callback, boolean isTarget) {
        callback.onComplete();
    }

    @Override
    public final void executeAction() {
        stopBlink();
        int loopStart = 0;
        int[] indexes;
        // Values below 8 from randomInt(0, 10) pick frames 0,1,2,1 with loop start 5; any other
        // value picks 0,3,4,3 from loop start 0. Both cases report to ActionCallback kind 18.
        if (CommonUtils.randomInt(0, 10) < 8) {
            indexes = new int[]{0, 1, 2, 1};
            loopStart = 5;
        } else {
            indexes = new int[]{0, 3, 4, 3};
        }
        applyScaledValue(175L, indexes, loopStart, false, new ActionCallback(this, 18));
    }

    @Override
    public final void attackActor(int targetHeroId) {
        int chance = CommonUtils.randomInt(0, 1000);
        BattleActor targetActor = BattleScene.instance.getActor(targetHeroId);
        // One roll from randomInt(0, 1000) decides the attack. Below 300 the actor always spits,
        // and from 300 to 699 it spits only if the target lacks POISON_INFLICT; anything higher
        // bites. For example, a roll of 450 against an already poisoned target falls through to
        // the bite.
        if ((chance < 700 && !targetActor.hasInventoryStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT)) || chance < 300) {
            EffectParams effect = new EffectParams(R.string.enemy_CARRION_atk_spit, EffectType.GUNK_SPIT, this.actorId, targetHeroId, null);
            // The returned flag is taken as the target's invulnerability. Negated, it tells
            // createStatusEffectByTarget whether the poison may land.
            boolean isInvulnerable = calculateDamageToTargets(4, 8, 10, 1.25f, null, DamageType.EARTH, targetHeroId, 1, effect);
            effect.group = 1;
            effect.delay = 1.5f;
            effect.tint = new Color(0.30588236f, 0.6f, 0.2627451f);
            BattleScene.instance.actorSet.add(effect);
            EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, targetHeroId, ActorStatusManager.ActorStatusType.POISON_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !isInvulnerable);
            // Poison is queued as a separate effect only when a real status effect came back; a
            // null or DELAY_IDLE result is dropped and the spit stands alone.
            if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.add(statusEffect);
                return;
            }
            return;
        }
        EffectParams biteEffect = new EffectParams(R.string.enemy_CARRION_atk_munch, EffectType.BITE_NORMAL, this.actorId, targetHeroId, null);
        // The bite deals NORMAL damage with base values 8 and 10, against the spit's 4 and 8. It
        // is queued in group 0, while the spit uses group 1.
        calculateDamageToTargets(8, 10, 10, 1.25f, null, DamageType.NORMAL, targetHeroId, 1, biteEffect);
        biteEffect.group = 0;
        BattleScene.instance.actorSet.add(biteEffect);
    }

    /**
     * Every stat is a fixed offset from the level, and speed grows twice as fast. Level 5 gives
     * attack 9, defense 8, magic 6, magic defense 7, luck 8, speed 14 and 35 HP, with hp starting
     * full.
     */
    @Override
    public final void setHpValue(int level) {
        this.level = level;
        this.attackStat = level + 4;
        this.defenseStat = level + 3;
        this.magicStat = level + 1;
        this.magicDefenseStat = level + 2;
        this.luckStat = level + 3;
        this.speedStat = (level * 2) + 4;
        int maxHp = level + 30;
        this.maxHp = maxHp;
        this.hp = maxHp;
    }

    /**
     * Only DARK counts as this actor's element; every other type returns false.
     */
    @Override
    public final boolean hasElement(ElementType elementType) {
        return elementType == ElementType.DARK;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        applyScaledValue(150L, new int[]{18, 19}, 0, true, new FrameListener(this, 17));
    }

    @Override
    public final void setVisible2(boolean isVisible) {
        applyScaledValue(150L, new int[]{0, 13, 14, 15, 16, 17}, 0, true, new ActorRunnable(this, isVisible, 6));
    }

    @Override
    public final boolean isTargetedBy(int targetHeroId) {
        return false;
    }

    @Override
    public final void playAnimation(int animationId, ActionListener callback) {
        // Only ids 0 and 1 have animations. Any other id returns at once, and the callback is
        // never passed to a listener.
        switch (animationId) {
            case 0:
                applyScaledValue(175L, new int[]{0, 5, 6, 7, 8}, 0, true, new CarrionAnimationListener(this, callback, 0));
                return;
            case 1:
                applyScaledValue(150L, new int[]{0, 9, 10, 11, 12, 11, 12, 11, 12, 11, 12, 10, 9}, 0, true, new CarrionAnimationListener(this, callback, 1));
                return;
            default:
                return;
        }
    }

    /**
     * Defense here is level + 4, one more than the defenseStat set in setHpValue.
     */
    @Override
    public final float getDefense() {
        return (float) (this.level + 4);
    }

    /**
     * Takes the enemy type, creature type and both default elements from EnemyType.CARRION, then
     * sets fixed right, top and bottom offsets for this sprite.
     */
    public Carrion(int id, TiledTextureRegion region, SceneContext context, Scene stage) {
        super(id, region, context, stage);
        EnemyType type = EnemyType.CARRION;
        this.enemyType = type;
        this.creatureType = type.creatureType;
        this.element1 = this.enemyType.defaultPrimaryElementType;
        this.element2 = this.enemyType.defaultSecondaryElementType;
        this.rightOffset = 76.0f;
        this.topOffset = 98.0f;
        this.bottomOffset = 140.0f;
    }
}
