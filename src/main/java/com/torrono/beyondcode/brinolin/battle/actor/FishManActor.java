/*
 * Defines a water enemy with two turns: it either queues a thrust attack or, rarely, summons one
 * reinforcement into a free enemy slot. attackActor picks between the two, and BattleScene's
 * effect queue (actorSet) plays the queued effects. summonCount caps summons per instance, and a
 * quest flag must also allow them. Its stats scale HP with level, and plain NORMAL damage is cut
 * to 40 percent.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.crunchybit.alchemica.R;
import scene.Scene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import app.version.TaggedCallback;
import app.requestboard.ui.ActorRunnable;

import org.andengine.util.color.Color;

/**
 * A fish man enemy that may call for backup.
 */
public final class FishManActor extends EnemyAbstract {
    /**
     * Number of reinforcements this instance has summoned; attackActor only summons while it is
     * below 1, so each fish man calls backup at most once.
     */
    public int summonCount;

    // ========================================
    // Constructor
    // ========================================

    public FishManActor(int positionIndex, TiledTextureRegion textureRegion, SceneContext sceneContext, Scene scene) {
        super(positionIndex, textureRegion, sceneContext, scene);
    }

    // ========================================
    // Getters & Setters
    // ========================================
    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    @Override
    public final void performAction(ActionCallback callback, boolean isSynchronized) {
        // No pre-action work: the callback completes at once, so the battle flow goes straight on.
        callback.onComplete();
    }

    @Override
    public final void executeAction() {
        // Marks the turn as taken before the animation starts, then stops the selection blink so
        // it does not overlap the idle frames.
        this.actionDone = true;
        this.stopBlink();

        int[] frames;
        int frameStart;
        // A roll of 8 or lower picks the short three-frame loop with start 5; any higher roll
        // picks the four-frame loop with start 3.
        if (CommonUtils.randomInt(0, 10) <= 8) {
            frames = new int[]{0, 1, 2};
            frameStart = 5;
        } else {
            frames = new int[]{0, 3, 0, 4};
            frameStart = 3;
        }

        applyScaledValue(200, frames, frameStart, false,
                new TaggedCallback(this, 26));
    }

    @Override
    public final void attackActor(int targetIndex) {
        // Reinforcement summons.
        BattleActor enemy;
        // The summon chance is a roll out of 0..1000; the branch below needs it to be at most 100.
        int chance = CommonUtils.randomInt(0, 1000);
        int slot = BattleScene.instance.findFreeSlot(11);
        // Summoning needs all four conditions: a low roll, a free slot (findFreeSlot returns
        // Integer.MIN_VALUE when there is none), no earlier summon by this instance, and the quest
        // flag set; otherwise the turn falls through to the thrust.
        if (chance <= 100 && slot != Integer.MIN_VALUE &&
                summonCount < 1 && QuestFlagManager.QuestFlagBooleanType.BATTLE_IsFishMan01SummonEnabled.getValue()) {
            // A second roll splits the summon type: below 80 gives FISHMAN_1, and 80 or more gives
            // FISHMAN_2.
            int ratio = CommonUtils.randomInt(0, 100);
            if (ratio < 80) {
                enemy = BattleScene.instance.replaceEnemy(slot, EnemyType.FISHMAN_1, this.formation);
            } else {
                enemy = BattleScene.instance.replaceEnemy(slot, EnemyType.FISHMAN_2, this.formation);
            }

            ++summonCount;
            // The new enemy starts hidden; the SHOW_SPAWN_ENEMY effect queued below targets its
            // slot to reveal it.
            enemy.body.visible = false;
            EffectParams params = new EffectParams(R.string.enemy_FISHMAN_1_atk_call_backup,
                    EffectType.USEPOTION_1, actorId, actorId, null);
            params.tint = Color.a;
            params.enabled = false;
            params.group = 1;

            BattleScene.instance.actorSet.add(params);

            // Second effect in the summon sequence, aimed at the new slot rather than a player
            // target.
            params = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, actorId, slot, null);

            BattleScene.instance.actorSet.add(params);
        } else {
            EffectParams effectParams = new EffectParams(R.string.enemy_FISHMAN_1_atk_thrust,
                    EffectType.THRUST, actorId, targetIndex, null);
            effectParams.group = 0;
            // Damage is computed into effectParams before it is queued, so the effect carries its
            // WATER damage results to the target.
            calculateDamageToTargets(7, 8, 20,
                    1.25f, null, DamageType.WATER,
                    targetIndex, 1, effectParams);

            BattleScene.instance.actorSet.add(effectParams);
        }
    }

    @Override
    public final void setHpValue(int level) {
        this.level = level;
        this.attackStat = 3;
        this.defenseStat = 2;
        this.magicStat = 3;
        this.magicDefenseStat = 2;
        this.luckStat = 3;
        this.speedStat = 5;

        // allocate base statistics.
        int[] stats = new int[]{1, 3, 4, 3, 3, 2};

        this.distributeStats(stats);

        int firstHp = 200;
        // Base HP plus 3 per level; for example, level 10 gives 200 + 30 = 230 for both hp and
        // maxHp.
        hp = maxHp = firstHp + level * 3;
    }

    @Override
    public final boolean hasElement(ElementType element) {
        // Only the primary element is checked; element2 never makes this return true.
        return element == this.element1;
    }

    // ========================================
    // Visuals
    // ========================================
    @Override
    public final void onBattleStart() {
        body.setCurrentFrame(17);
        playSkillAnimation(null, true);
    }

    @Override
    public final void setVisible2(boolean toVisible) {
        applyScaledValue(150, new int[]{0, 15, 16, 17}, 0, true,
                new ActorRunnable(this, toVisible, 14));
    }

    @Override
    public final boolean isTargetedBy(int actionType) {
        // Always false, whatever the action type.
        return false;
    }

    @Override
    public final float reduceByDefense(float power, DamageType type) {
        float result = super.reduceByDefense(power, type);
        // Only NORMAL damage is reduced: after the base defense step, 100 NORMAL becomes 40, and
        // other types pass through unchanged.
        return type == DamageType.NORMAL ? result * 0.4f : result;
    }

    @Override
    public final void playAnimation(int animationIndex, ActionListener callback) {
        // Indices 0 and 1 each play their own frame sequence with a FishmanCallListener tagged by
        // the index; any other index starts nothing and never calls the callback.
        switch (animationIndex) {
            case 0:
                applyScaledValue(100, new int[]{0, 1, 5, 6, 7, 8}, 0, true,
                        new FishmanCallListener(this, callback, 0));
                break;
            case 1:
                applyScaledValue(100, new int[]{0, 9, 10, 11, 12, 13, 14}, 0, true,
                        new FishmanCallListener(this, callback, 1));
                break;
        }
    }

    /**
     * Gets the defense value for this actor.
     *
     * @return the defense value for this actor.
     */
    @Override
    public final float getDefense() {
        // A fixed value that does not change with level.
        return 28;
    }
}
