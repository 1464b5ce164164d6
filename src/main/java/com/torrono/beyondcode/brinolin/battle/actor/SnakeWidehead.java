/*
 * Runs a simple earth-element snake enemy. Its stats grow linearly with level. Its turn completes
 * at once, and its attack is a bite that queues normal damage and then, if the status builder
 * returns one, a paralyze effect. Each animation hands its end to a different listener class
 * tagged with its own number.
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
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class SnakeWidehead extends EnemyAbstract {
    public SnakeWidehead(int id, TiledTextureRegion texture, SceneContext context, Scene scene) {
        super(id, texture, context, scene);
    }

    @Override
    public final void onBattleStart() {
        applyScaledValue(150, new int[]{17, 18, 19}, 0, true, new ScriptStepListener(this, 23));
    }

    /**
     * All stats grow linearly with level. Example at level 5: attack 11, defense 7, magic 6, magic
     * defense 7, luck 8, speed 14 and hp 34.
     */
    @Override
    public final void setHpValue(int level) {
        this.level = level;
        attackStat = level + 6;
        defenseStat = level + 2;
        magicStat = level + 1;
        magicDefenseStat = level + 2;
        luckStat = level + 3;
        speedStat = (level * 2) + 4;
        hp = maxHp = (level * 2) + 24;
    }

    @Override
    public final boolean[] getLootFlags() {
        // Returns null here, unlike enemies that return an empty array, so callers must accept
        // null.
        return null;
    }

    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void performAction(ActionCallback callback, boolean forceSkip) {
        // The turn does nothing itself and completes at once.
        callback.onComplete();
    }

    @Override
    public final void executeAction() {
        stopBlink();
        // A roll below 8 picks the long sixteen-frame bite, resting on frame 3; any other roll
        // picks the short four-frame move, resting on frame 0. Both report to the same listener
        // number.
        int randomValue = CommonUtils.randomInt(0, 10);
        if (randomValue < 8) {
            applyScaledValue(175, new int[]{0, 1, 2, 4, 0, 1, 2, 4, 0, 1, 2, 4, 0, 1, 3, 4}, 3, false, new ActorEventListener(this, 26));
        } else {
            applyScaledValue(175, new int[]{0, 5, 6, 5}, 0, false, new ActorEventListener(this, 26));
        }
    }

    @Override
    public final void attackActor(int target) {
        EffectParams params = new EffectParams(R.string.enemy_SNAKE_WIDEHEAD_atk_bite, EffectType.POUND, actorId, target, null);
        params.group = 0;
        // The bite deals 5 to 8 NORMAL damage with the same 10 and 1.25f settings the goblin
        // paladin's mace uses.
        boolean isMissed = calculateDamageToTargets(5, 8, 10, 1.25f, null, DamageType.NORMAL, target, 1, params);
        BattleScene.instance.actorSet.add(params);

        // The negated result of the damage roll is passed on to the paralyze builder; when the
        // builder returns null, nothing more is queued.
        params = BattleParameter.createStatusEffectByTarget(this, target, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 30, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !isMissed);
        if (params != null) {
            BattleScene.instance.actorSet.add(params);
        }
    }

    @Override
    public final boolean hasElement(ElementType elementType) {
        return elementType == ElementType.EARTH;
    }

    @Override
    public final boolean isTargetedBy(int attacker) {
        // Always false, whatever the attacker id.
        return false;
    }

    @Override
    public final float getDefense() {
        // Defense follows level: level 5 gives 9.
        return level + 4;
    }

    @Override
    public final void playAnimation(int animType, ActionListener callback) {
        // Only animType 0 plays anything; any other id returns without calling the callback.
        switch (animType) {
            case 0:
                applyScaledValue(150, new int[]{0, 7, 8, 9, 10, 11, 12}, 0, true, new BattleActionScript(this, callback, 18));
                return;
            default:
                return;
        }
    }

    @Override
    public final void setVisible2(boolean isVisible) {
        // Always plays the same four frames and passes isVisible on to ActorTurnCallback.
        applyScaledValue(150, new int[]{13, 14, 15, 16}, 0, true, new ActorTurnCallback(this, isVisible, 28));
    }
}
