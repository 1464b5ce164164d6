/*
 * Defines a tribesman enemy with level-scaled stats, no element and three attacks chosen by one
 * roll. The attacks are a totem dance that lowers the target's defense or raises its own, a stab,
 * and a stab followed by a poison attempt. Each attack sets effect group 0, 1 or 2, the same
 * numbers playAnimation handles as indices. The idle, onBattleStart and setVisible2 sequences each
 * hand a fixed frame list to applyScaledValue.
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

public final class TribesmanEnemy extends EnemyAbstract {
    public TribesmanEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
        super(id, region, context, scene);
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
    public final float getDefense() {
        // Defense rises by one per level from 12, so level 5 gives 17.
        return level + 12;
    }

    @Override
    public final void performAction(ActionCallback callback, boolean showEffect) {
        // Only when showEffect is set does playHitEffect run. It receives the callback instead of
        // the callback being completed here.
        if (showEffect) {
            playHitEffect(callback);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public final void executeAction() {
        int[] frames;
        int loopCount;
        actionDone = true;
        stopBlink();
        // A randomInt(0, 10) roll below 9 plays frames 0 to 7 with loop count 5. Any other roll
        // plays 2, 8, 9, 10, 9, 8 with loop count 2.
        if (CommonUtils.randomInt(0, 10) < 9) {
            frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
            loopCount = 5;
        } else {
            frames = new int[]{2, 8, 9, 10, 9, 8};
            loopCount = 2;
        }
        applyScaledValue(150L, frames, loopCount, false, new DungeonSceneTask(this, 6));
    }

    @Override
    public final void attackActor(int targetIndex) {
        // A roll below 20 dances, 20 to 59 uses stab02, and 60 or more uses stab01. For example,
        // rolls of 15, 45 and 75 pick each of these in turn.
        int roll = CommonUtils.randomInt(0, 100);
        if (roll < 20) {
            EffectParams danceEffect = new EffectParams(R.string.enemy_TRIBESMAN_1_atk_dance, EffectType.TOTEM_1,
                    actorId, actorId, null);
            danceEffect.group = 2;
            danceEffect.tint = Color.k;
            BattleScene.instance.actorSet.add(danceEffect);
            // A second roll picks the dance's status. Below 60 it puts DEF_DOWN_PERCENT_STACK on
            // the target; otherwise it puts DEF_UP_PERCENT_STACK on the tribesman itself. Both
            // last BATTLE_ONE, and a null result adds nothing.
            if (CommonUtils.randomInt(0, 100) < 60) {
                EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, targetIndex,
                        ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK,
                        ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);
                if (statusEffect != null) {
                    BattleScene.instance.actorSet.add(statusEffect);
                }
            } else {
                EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, actorId,
                        ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK,
                        ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);
                if (statusEffect != null) {
                    BattleScene.instance.actorSet.add(statusEffect);
                }
            }
        } else if (roll < 60) {
            EffectParams stabEffect = new EffectParams(R.string.enemy_TRIBESMAN_1_atk_stab02,
                    EffectType.ATTACKCONE1_2, actorId, targetIndex, null);
            stabEffect.group = 1;
            stabEffect.delay = 20.0F;
            // stab02 passes damage arguments 3 and 5, and passes 3 in the position where the other
            // attacks pass 1.
            calculateDamageToTargets(3, 5, 10, 1.25F, null, DamageType.NORMAL, targetIndex, 3, stabEffect);
            BattleScene.instance.actorSet.add(stabEffect);
        } else {
            // stab01 is two effects: a self-targeted USEPOTION_1 in group 0, then the hit on the
            // target with damage arguments 4 and 8.
            EffectParams stabEffect = new EffectParams(R.string.enemy_TRIBESMAN_1_atk_stab01, EffectType.USEPOTION_1,
                    actorId, actorId, null);
            stabEffect.group = 0;
            stabEffect.tint = Color.c;
            BattleScene.instance.actorSet.add(stabEffect);
            EffectParams hitEffect = new EffectParams("", EffectType.ATTACKCONE1_1, actorId, targetIndex, null);
            boolean hit = calculateDamageToTargets(4, 8, 10, 1.25F, null, DamageType.NORMAL, targetIndex, 1,
                    hitEffect);
            BattleScene.instance.actorSet.add(hitEffect);
            // The poison attempt gets 40 and !hit, so it is told when the hit missed. It is added
            // only if it is non-null and not of type DELAY_IDLE.
            EffectParams poisonEffect = BattleParameter.createStatusEffectByTarget(this, targetIndex,
                    ActorStatusManager.ActorStatusType.POISON_INFLICT, null, 40, Integer.MIN_VALUE,
                    Integer.MIN_VALUE, null, !hit);
            if (poisonEffect != null && poisonEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.add(poisonEffect);
            }
        }
    }

    @Override
    public final void setHpValue(int level) {
        this.level = level;
        // Every stat grows with level. At level 5, attack is 7, defense, magic and magic defense
        // are 6, luck is 7, speed is 13, and HP is 31 for both maximum and current.
        attackStat = level + 2;
        defenseStat = level + 1;
        magicStat = level + 1;
        magicDefenseStat = level + 1;
        luckStat = level + 2;
        speedStat = level * 2 + 3;
        maxHp = level * 3 + 16;
        hp = level * 3 + 16;
    }

    @Override
    public final boolean hasElement(ElementType type) {
        return false;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        int[] frames = new int[]{26, 27};
        applyScaledValue(150L, frames, 0, true, new ActionDispatcher(this, 0));
    }

    @Override
    public final void setVisible2(boolean visible) {
        int[] frames = new int[]{21, 22, 23};
        applyScaledValue(150L, frames, 0, true, new ActorEventHandler(this, visible, 10));
    }

    @Override
    public final boolean isTargetedBy(int index) {
        return false;
    }

    @Override
    public final void playAnimation(int index, ActionListener onDone) {
        int[] frames;
        // The indices match the attack groups: 0 for stab01, 1 for stab02 and 2 for the dance.
        // Each ActorAnimationHandler gets the same number.
        if (index != 0) {
            if (index != 1) {
                if (index == 2) {
                    frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
                    // Index 2 reuses executeAction's main idle frames with 100 in place of 150 as
                    // the first argument, and loop count 5.
                    applyScaledValue(100L, frames, 5, true, new ActorAnimationHandler(this, onDone, 2));
                }
            } else {
                // Index 1 runs frames 11 to 16, skips 17, then swings through 18, 19, 20, 19 three
                // times.
                frames = new int[]{11, 12, 13, 14, 15, 16, 18, 19, 20, 19, 18, 19, 20, 19, 18, 19, 20, 19};
                applyScaledValue(150L, frames, 0, true, new ActorAnimationHandler(this, onDone, 1));
            }
        } else {
            // Index 0 gives each frame its own duration, pairing the arrays by position. Frames 11
            // to 16 get 150 and the last frame, 17, gets 500, so both arrays hold seven entries.
            long[] durations = new long[]{150, 150, 150, 150, 150, 150, 500};
            frames = new int[]{11, 12, 13, 14, 15, 16, 17};
            applyScaledValues(durations, frames, 0, true, new ActorAnimationHandler(this, onDone, 0));
        }
    }
}
