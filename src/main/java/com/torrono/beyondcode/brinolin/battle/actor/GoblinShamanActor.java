/*
 * Defines a fire-aligned goblin enemy whose attackActor picks one of three moves: fleeing when
 * badly hurt, throwing a potion that heals a damaged ally and stacks a magic attack buff on it, or
 * casting a fireball at the given target. Each move is queued as EffectParams on
 * BattleScene.instance.actorSet. The one exception is the potion heal, which is applied at once.
 * setHpValue stores level, and both max HP and the heal amount read it. The flee path hands
 * control back through an ActionCallback attached to a delayed effect.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.ActionCallback;
import scene.SceneContext;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.DamageEntry;
import frame.FrameListener;
import app.requestboard.ui.ActorRunnable;
import scene.Scene;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

// 고블린 주술사
public final class GoblinShamanActor extends EnemyAbstract {
    @Override
    public final boolean[] getRewardFlags() { return null; }
    @Override
    public final boolean[] getLootFlags() { return null; }

    public GoblinShamanActor(final int imageIndex, final TiledTextureRegion texture, final SceneContext context, final Scene stage) {
        super(imageIndex, texture, context, stage);
    }

    @Override
    public final void setHpValue(final int dungeonLevel) {
        this.level = dungeonLevel;

        this.attackStat = 2;
        this.defenseStat = 2;
        this.magicStat = 4;
        this.magicDefenseStat = 2;
        this.luckStat = 3;
        this.speedStat = 5;

        int[] statDistribution = new int[] {1, 1, 5, 3, 1, 2};
        this.distributeStats(statDistribution);

        // hp and maxHp are set together, so the enemy starts at full health; at dungeon level 10
        // both become 380 + 10 * 2 = 400.
        this.hp = this.maxHp = 380 + (this.level * 2);
    }

    @Override
    public final boolean hasElement(final ElementType elementType) { return elementType == ElementType.FIRE; }

    /**
     * A fixed value that does not change with level.
     */
    @Override
    public final float getDefense() {
        return 25.0f;
    }

    @Override
    public final float reduceByDefense(final float damageAmount, final DamageType damageType) {
        float damageDealt = super.reduceByDefense(damageAmount, damageType);
        // Normal damage keeps only 40% of what the base reduction leaves, so 50 becomes 20; every
        // other damage type passes through unchanged.
        if (damageType == DamageType.NORMAL) {
            damageDealt *= 0.40f;
        }
        return damageDealt;
    }

    /**
     * Always false, whatever turn is asked about.
     */
    @Override
    public final boolean isTargetedBy(final int turn) { return false; }

    /**
     * Completes the callback at once, with no animation, whatever showSkillName is.
     */
    @Override
    public final void performAction(final ActionCallback callback2, final boolean showSkillName) {
        callback2.onComplete();
    }

    /**
     * Stops blinking first, then plays one of two frame sequences: a roll below 9 picks {0, 1, 2}
     * with 4, and any higher roll picks {0, 3, 4} with 0. Both use a FrameListener built with 25.
     */
    @Override
    public final void executeAction() {
        this.stopBlink();
        if (CommonUtils.randomInt(0, 10) < 9) {
            this.applyScaledValue((long)200, new int[] {0, 1, 2}, 4, false, new FrameListener(this, 25));
        } else {
            this.applyScaledValue((long)200, new int[] {0, 3, 4}, 0, false, new FrameListener(this, 25));
        }
    }

    /**
     * After frames 0, 17 and 18, the requested visibility is passed to an ActorRunnable, so the
     * visibility change itself is left to that runnable.
     */
    @Override
    public final void setVisible2(final boolean visible) {
        this.applyScaledValue((long) 175, new int[] {0, 17, 18}, 0, true, new ActorRunnable(this, visible, 19));
    }

    /**
     * Shows frame 19 before the skill animation starts; setVisible2 passes the same number to its
     * runnable.
     */
    @Override
    public final void onBattleStart() {
        this.body.setFrame(19);
        this.playSkillAnimation(null, true);
    }

    @Override
    public final void attackActor(final int targetIndex) {
        /*
         1. 체력이 닳은 아군 중 가중치로 대상 선택
         2. 체력 15% 미만이면 확률적으로 도망치기
         3. 대상이 있으면 확률적으로 포션을 던져 회복 + 마법공격력 증가
         4. 그 외에는 파이어볼
        */
        ArrayList<EnemyAbstract> actorList = new ArrayList<>();
        // Runs parallel to actorList: the weight at position i belongs to the ally at position i,
        // and pickWeightedIndex returns a position valid in both lists.
        ArrayList<Integer> actorWeigth = new ArrayList<>();
        int totalWeight = 0, weight;

        EnemyAbstract attractiveActor = null;

        // 체력이 닳은 아군 찾기
        for (Object o : BattleScene.instance.enemyActors) {
            EnemyAbstract e = (EnemyAbstract) o;
            if ((e != null) && (e != this) && (!e.isDead()) && (e.isTargetable())) {
                if ((e.hp < e.maxHp)) { // 체력 닳은 적만 추가
                    // Weight grows with remaining health. An ally at 300/600 HP gets ceil(500.0) =
                    // 500, and one at 100/600 gets ceil(166.67) = 167. The float cast avoids
                    // integer division, which would give 0 for every damaged ally.
                    weight = (int) Math.ceil((e.hp / (float) e.maxHp) * 1000);
                    actorList.add(e);
                    actorWeigth.add(weight);
                    totalWeight += weight;
                }
            }
        }

        if (actorList.size() != 0) { // 체력 닳은 아군 있음
            int targetIndexAlly = CommonUtils.pickWeightedIndex(totalWeight, actorWeigth);

            // A -1 from the picker leaves no potion target, so only fleeing or the fireball can
            // follow.
            if (targetIndexAlly != -1) {
                attractiveActor = actorList.get(targetIndexAlly);
            } else {
                attractiveActor = null;
            }
        }

        // Checked before the potion, so a badly hurt shaman that passes the roll flees even when
        // an ally needs healing. With max HP 400, hp 59 gives 0.1475 and qualifies, while hp 60
        // gives 0.15 and does not.
        if (((this.hp / (float) this.maxHp) < 0.15f) && ((CommonUtils.randomInt(0, 100) <= 50))) { // 체력 15% 미만이면서 일정 확률로 도망치기
            EffectParams runEffect = new EffectParams(R.string.enemy_GOBLIN_SHAMAN_msg_run, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, null);
            runEffect.active = false;
            BattleScene.instance.actorSet.add(runEffect);
            // Queued after the run message with a delay of 1000. It is the only effect on this
            // path that carries a callback.
            EffectParams escapeEffect = new EffectParams(R.string.enemy_GOBLIN_SHAMAN_atk_escape, EffectType.DELAY_IDLE, this.actorId, targetIndex, new ActionCallback(this, 26));
            escapeEffect.group = 2;
            escapeEffect.active = false;
            escapeEffect.delay = 1000f;
            BattleScene.instance.actorSet.add(escapeEffect);
        } else if ((attractiveActor != null) && ((CommonUtils.randomInt(0, 1000) < 350))) {
            EffectParams potionEffect = new EffectParams(R.string.enemy_GOBLIN_SHAMAN_atk_potion, EffectType.THROW_POTION, this.actorId, attractiveActor.actorId, null);
            potionEffect.group = 1;
            potionEffect.inventoryType = InventoryType.ITEM_EF_RepelPowder;
            potionEffect.active = false;
            BattleScene.instance.actorSet.add(potionEffect);

            // 치유량 : (레벨*0.5 ~ 레벨*2) 의 1.5배
            int healPower = (int) Math.ceil(CommonUtils.randomInt((int) Math.ceil(this.level * 0.5f), this.level * 2) * 1.5f);
            // The heal happens now, when the move is chosen, not when the queued potion effect
            // plays.
            attractiveActor.heal(healPower);

            // 중첩형 마법공격력 증가 효과
            EffectParams effect = BattleParameter.createStatusEffectByTarget(this, attractiveActor.actorId, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 20, 1, null, false);
            // With or without the status effect, the resulting effect carries the heal entry added
            // below.
            if (effect == null) { // 상태효과를 만들지 못한 경우
                effect = new EffectParams("", EffectType.EFFECTVEIL_MTK_UP, this.actorId, attractiveActor.actorId, null);
                effect.tint = BattleParameter.blueColor;
            }
            // The entry reads attractiveActor.hp after heal() has run, so it records the ally's
            // health after this heal.
            effect.addParts(attractiveActor.actorId, new DamageEntry[] {new DamageEntry(DamageType.HEAL_HITPOINT, healPower, attractiveActor.hp, false)});
            // Unlike the potion throw, this effect is queued active.
            effect.active = true;
            BattleScene.instance.actorSet.add(effect);
        } else {
            // 파이어볼
            EffectParams castEffect = new EffectParams(R.string.enemy_GOBLIN_SHAMAN_atk_fireball, EffectType.FIREBALL_SMALL, this.actorId, targetIndex, null);
            castEffect.group = 0;
            castEffect.active = false;
            castEffect.delay = 3F;
            BattleScene.instance.actorSet.add(castEffect);

            EffectParams fireballEffect = new EffectParams("", EffectType.EXPLOSION_1, this.actorId, targetIndex, null);
            // calculateDamageToTargets fills fireballEffect with fire damage for targetIndex. Its
            // boolean result is not used here.
            this.calculateDamageToTargets(8, 10, 10, 1.25f, null, DamageType.FIRE, targetIndex, 1, fireballEffect);
            fireballEffect.delay = 0.8F;
            BattleScene.instance.actorSet.add(fireballEffect);
        }
    }

    /** The escape's end (ActionCallback kind 26): the shaman leaves the battle without rewards (kill), as the other escapes. */
    @Override
    public final void completeAttack() {
        this.kill();
    }

    /**
     * Animations 0 and 1 play frame sequences reported to GoblinShamanAnimationListener under the
     * same id, and 2 plays the skill animation through MusicAnimationCallback. Any other animType
     * does nothing, and finish is never called.
     */
    @Override
    public final void playAnimation(final int animType, final ActionListener finish) {
        switch (animType) {
            case 0:
                this.applyScaledValue((long)150, new int[] {0, 3, 4, 5, 6, 7, 6, 5, 4, 3}, 0, true, new GoblinShamanAnimationListener(this, finish, 0));
                break;
            case 1:
                this.applyScaledValue((long)150, new int[] {0, 8, 9, 10, 11, 10, 9, 10, 11, 12, 13, 14, 15, 16}, 0, true, new GoblinShamanAnimationListener(this, finish, 1));
                break;
            case 2:
                this.playSkillAnimation(new MusicAnimationCallback(1, finish), false);
                break;
        }
    }
}
