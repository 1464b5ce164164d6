/*
 * Defines a heavily armoured enemy whose turn plays one of two random attack animations and then
 * applies one of two attacks. It either throws a seed at a target already carrying the seed status
 * or casts a dark constricting snare whose damage bounds depend on how many snares it has used.
 * setHpValue maps the given level onto fixed base stats and a large HP pool, and getDefense
 * returns that level directly. Normal-type damage it takes is cut to 70% after the inherited
 * defence reduction. isTargetedBy returns false for any id, both reward and loot flags are null,
 * and scripted animations 0 and 1 run through ScriptedActionListener.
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
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import app.event.GameUtils;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.Scene;

public final class RoperActor extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public int constrictTurns;

    /**
     * Number of snares performed so far; feeds the snare damage bounds and is incremented after
     * each snare.
     */
    public int snareCount;

    public RoperActor(int actorId, TiledTextureRegion spriteResource, SceneContext engine, Scene scene) {
        super(actorId, spriteResource, engine, scene);
    }

    @Override
    public void performAction(ActionCallback callback, boolean isCore) {
        // Completes the callback at once, with no animation or turn reset here.
        callback.onComplete();
    }

    @Override
    public void executeAction() {
        int[] frames;
        int lastFrame;
        // Marked before the animation starts so that listeners checking actionDone during or after
        // it see the action as taken.
        actionDone = true;
        stopBlink();
        // Rolls below 9 use frames 0,1,2,1 ending on frame 3; all other rolls use 0,3,4,3 ending
        // on frame 1, both at 150 per frame.
        if (CommonUtils.randomInt(0, 10) < 9) {
            frames = new int[]{0, 1, 2, 1};
            lastFrame = 3;
        } else {
            frames = new int[]{0, 3, 4, 3};
            lastFrame = 1;
        }
        applyScaledValue(150, frames, lastFrame, false, new ActorAttackCallback(this, 23));
    }

    @Override
    public void attackActor(int targetId) {
        int roll = CommonUtils.randomInt(0, 1000);
        BattleActor target = BattleScene.instance.getActor(targetId);
        // The seed attack needs both a roll under 600 out of 0 to 1000 and a target that already
        // carries SEED_INFLICT; failing either falls through to the snare.
        if (roll < 600 && target != null) {
            if (target.hasInventoryStatus(ActorStatusManager.ActorStatusType.SEED_INFLICT)) {
                EffectParams seedEffect = new EffectParams(R.string.enemy_ROPER_atk_seed, EffectType.THROW_SINGLE, actorId, target.getSide(), null);
                seedEffect.tint = new Color(0.5058824f, 0.5411765f, 0.23921569f);
                seedEffect.group = 1;
                seedEffect.delay = 0.6f;
                BattleScene.instance.actorSet.addEffect(seedEffect);
                EffectParams hitEffect = new EffectParams("", EffectType.POUND, actorId, targetId, null);
                // Deals 9 to 11 normal damage; the returned flag is inverted and passed as the
                // last argument when building the seed status effect.
                boolean missed = calculateDamageToTargets(9, 11, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, hitEffect);
                BattleScene.instance.actorSet.addEffect(hitEffect);
                EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, targetId, ActorStatusManager.ActorStatusType.SEED_INFLICT, null, 80, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !missed);
                // A null result or an effect of type DELAY_IDLE is not queued.
                if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
                    BattleScene.instance.actorSet.addEffect(statusEffect);
                }
                return;
            }
        }
        // target is null when getActor finds no actor; there is nothing to snare then.
        if (target == null) {
            return;
        }
        EffectParams snareEffect = new EffectParams(R.string.enemy_ROPER_atk_snare, EffectType.HERMIT_CONSTRICT, actorId, target.getSide(), null);
        // Snare damage grows with every snare already used
        calculateDamageToTargets((int) Math.ceil(GameUtils.mulOffsetScale(snareCount, 0.05f, 1.0f, 9.0f)), (int) Math.ceil(GameUtils.mulOffsetScale(snareCount, 0.05f, 1.0f, 12.0f)), 10, 1.25f, null, DamageType.DARK, targetId, 1, snareEffect);
        snareEffect.tint = new Color(0.8235294f, 0.84705883f, 0.6509804f);
        snareEffect.group = 0;
        BattleScene.instance.actorSet.addEffect(snareEffect);
        // Incremented after the damage is computed, so the first snare uses a count of 0.
        snareCount++;
    }

    @Override
    public void setHpValue(int hp) {
        // The argument is a level, not a hit point total; it is stored as level and is also what
        // getDefense returns.
        level = hp;
        attackStat = 4;
        defenseStat = 9;
        magicStat = 2;
        magicDefenseStat = 6;
        luckStat = 3;
        speedStat = 4;
        distributeStats(new int[]{3, 3, 3, 3, 1, 1});
        // For example, level 10 gives 3 * 10 + 850 = 880 HP, which also becomes maxHp.
        this.hp = (hp * 3) + 850;
        maxHp = this.hp;
    }

    @Override
    public boolean hasElement(ElementType element) {
        // Only the single element stored in element1 matches.
        return element == element1;
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean[] getLootFlags() {
        return null;
    }

    @Override
    public void prepareAction() {
    }

    @Override
    public void updateStatus() {
    }

    @Override
    public void onBattleStart() {
        body.setZOrder(20);
        playSkillAnimation(null, true);
    }

    @Override
    public void setVisible2(boolean visible) {
        applyScaledValue(150, new int[]{0, 19, 20}, 0, true, new ActorTurnCallback(this, visible, 16));
    }

    @Override
    public boolean isTargetedBy(int targetId) {
        return false;
    }

    @Override
    public float reduceByDefense(float damage, DamageType type) {
        damage = super.reduceByDefense(damage, type);
        // Applies the inherited reduction first, then scales normal damage by 0.7; for example,
        // 100 normal damage reduced to 80 by the base becomes 56, while other types keep the base
        // result.
        return type == DamageType.NORMAL ? 0.7f * damage : damage;
    }

    @Override
    public float getDefense() {
        return level;
    }

    @Override
    public void playAnimation(int animationId, ActionListener callback) {
        switch (animationId) {
            case 0:
                applyScaledValue(100, new int[]{0, 5, 6, 7, 8, 9, 10, 11}, 0, true, new ScriptedActionListener(this, callback, 0));
                return;
            case 1:
                applyScaledValue(100, new int[]{0, 5, 6, 15, 16, 17, 18}, 0, true, new ScriptedActionListener(this, callback, 1));
                return;
            // Any other animation id starts nothing and never invokes the callback.
            default:
                return;
        }
    }
}
