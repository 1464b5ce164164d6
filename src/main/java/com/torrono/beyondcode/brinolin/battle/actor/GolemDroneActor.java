/*
 * Runs a drone enemy that works with the GolemMineEnemy in enemy slot 0. While surveyCountdown is
 * not negative and the mine is alive, each turn sets the mine's elementOverride to 1 and queues a
 * survey bounce, a lock-on on the target and a success message. Otherwise the drone damages itself
 * by its max hp, marks itself dead and queues a self-destruct. Whenever the drone's own damage
 * result drops to zero or below, the mine's elementOverride goes back to 0. Elemental checks read
 * only element1.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import modifier.DelayModifier;
import app.requestboard.ui.ActorRunnable;
import scene.Scene;
import survey.SurveyCallback;
import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

public final class GolemDroneActor extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public int chargeTurns;


    /**
     * Whether at least one survey has already run.
     */
    public boolean surveyed;
    /**
     * Decremented on every attackActor call. For example, starting at 2 gives surveys on three
     * turns and self-destruction on the fourth, unless the mine dies first.
     */
    public int surveyCountdown;
    /** Set once the drone has blown itself up; setVisible2 then leaves it alone. */
    public boolean selfDestructed;

    @Override
    public void onBattleStart() {
        applyScaledValue(150, new int[] { 3, 4, 5, 6 }, 0, true, new ActorResetListener(this));
    }

    @Override
    public boolean hasElement(ElementType elementType) {
        if (elementType == element1) {
            return true;
        }
        return false;
    }

    @Override
    public void setHpValue(int level) {
        this.level = level;
        this.attackStat = (level * 3) + 2;
        this.defenseStat = level + 1;
        this.magicStat = (level * 2) + 2;
        this.magicDefenseStat = (level * 2) + 1;
        // For example, level 5 gives attack 17, defense 6, magic 12, magic defense 11, speed and
        // luck 7, and 360 hp.
        this.speedStat = this.luckStat = level + 2;
        this.maxHp = this.hp = 350 + (level * 2);
    }

    @Override
    public void prepareAction() {}

    @Override
    public void updateStatus() {}

    @Override
    public float reduceByDefense(float value, DamageType damageType) {
        value = super.reduceByDefense(value, damageType);

        // NORMAL damage drops to 40%. Any other type drops to 80% unless it is the damage type of
        // the element that element1 is weak against; that type keeps the full base-reduced value.
        if (damageType == DamageType.NORMAL) {
            value *= 0.4f;
        } else {
            if (damageType != ElementType.getDamageTypeFromElementType(this.element1.getWeakAgainstElementType())) {
                value *= 0.8f;
            }
        }
        return value;
    }

    @Override
    public float getDefense() {
        // Defense equals the level.
        return this.level;
    }

    @Override
    public void performAction(ActionCallback callback, boolean allowMultiTarget) {
        int sequence[] = new int[] { 0, 1, 2 };
        applyScaledValue(150, sequence, 0, true, new ActorAttackCallback(callback, 2));
    }

    @Override
    public void executeAction() {
        // Marked as done before the animation starts, not when it finishes.
        actionDone = true;

        stopBlink();
        int sequence[] = new int[] { 3, 4, 5, 6 };
        applyScaledValue(150, sequence, Integer.MAX_VALUE, false, new ActorEventListener(this, 0));
    }

    @Override
    public void attackActor(int targetIndex) {

        EffectParams e;

        // Slot 0 must hold a GolemMineEnemy, or the casts below throw ClassCastException.
        if ((surveyCountdown >= 0) && (BattleScene.instance.enemyActors.get(0).isDead() == false)) {

            ((GolemMineEnemy) BattleScene.instance.enemyActors.get(0)).elementOverride = 1;

            e = new EffectParams(
                    R.string.enemy_GOLEM_DRONE_2_atk_survey,
                    EffectType.BOUNCE, this.actorId, this.actorId,
                    new SurveyCallback(17));
            e.group = 0;
            BattleScene.instance.actorSet.enqueue(e);

            e = new EffectParams("", EffectType.LOCK_ON, this.actorId, targetIndex, null);
            e.active = false;
            e.delay = 1.5f;
            e.tint = Color.k;
            BattleScene.instance.actorSet.enqueue(e);

            // surveyed is read before it is set, so the first survey shows the full message and
            // later surveys show the short one.
            int strId = surveyed ? R.string.enemy_GOLEM_MINE_info_survey_success_short : R.string.enemy_GOLEM_MINE_info_survey_success;

            e = new EffectParams(strId, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, null);
            e.active = false;
            BattleScene.instance.actorSet.enqueue(e);

            surveyed = true;
        } else {
            // This goes through the takeDamage override below, so the mine's elementOverride is
            // reset whenever that result is at or below zero.
            takeDamage(this.maxHp, this.actorId, DamageType.DARK);

            this.selfDestructed = true;
            // These flags are set directly after the damage, so the drone counts as dead whatever
            // the base takeDamage returned.
            this.isDead = true;

            e = new EffectParams(R.string.enemy_GOLEM_DRONE_2_atk_self_destruct, EffectType.SELF_DESTRUCT, this.actorId, this.actorId, new ActorResetListener(this));
            e.group = 1;
            e.delay = 1.5f;
            e.active = false;
            BattleScene.instance.actorSet.enqueue(e);
        }

        surveyCountdown -= 1;
    }

    @Override
    public void playAnimation(int animationType, ActionListener executeHandler) {

        switch (animationType) {
        case 0:
            applyScaledValue(150, new int[] { 3, 4, 5, 6 }, 0, true, new BattleActionScript(this, executeHandler, 4));
            break;

        case 1:
            // Case 1 only waits a scaled 0.5 s before signalling completion; no frames are played.
            DelayModifier m1 = new DelayModifier(BattleParameter.scaleValue(0.5f, false), new ResultCompletionListener(1, executeHandler));
            this.body.registerEntityModifier(m1);
            break;
        }
    }

    @Override
    public void setVisible2(boolean visible) {
        if (selfDestructed) {
            return;
        }
        applyScaledValue(120, new int[] { 3, 4, 5, 6 }, 0, true, new ActorRunnable(this, visible, 21));
    }

    @Override
    public int takeDamage(int value, int actorId, DamageType damageType) {

        int result = super.takeDamage(value, actorId, damageType);

        if (result <= 0) {
            ((GolemMineEnemy) BattleScene.instance.enemyActors.get(0)).elementOverride = 0;
        }
        return result;
    }

    @Override
    public boolean[] getLootFlags() {
        return null;
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean isTargetedBy(int characterIndex) {
        return false;
    }

    public GolemDroneActor(int id, TiledTextureRegion region, SceneContext context, Scene stage) {
        super(id, region, context, stage);
    }
}
