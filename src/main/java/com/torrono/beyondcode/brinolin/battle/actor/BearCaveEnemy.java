/*
 * Runs a cave bear enemy whose animations and damage change over three enrage stages. isTargetedBy
 * sets the enraged flag when the battle's current target is another bear, or is one of the codes
 * -2 or -3. The next attackActor uses up that flag: it raises enrageStage and adds an attack-up
 * effect. enrageStage then picks the frame block for the idle, setVisible2 and playAnimation
 * sequences. Stage 1 frames sit mostly 24 above stage 0's, and stage 2 frames 44 above. Through
 * scaleByRage, enrageStage also scales the damage of both attacks.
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
import app.battle.effect.DamageEntry;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.requestboard.ui.ActorRunnable;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import webview.provider.CrabShellAnimationListener;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class BearCaveEnemy extends EnemyAbstract {
    /**
     * Holds 0, 1 or 2 within this class, because attackActor raises it only while it is below 2.
     * The value selects the frame block and the multiplier in scaleByRage.
     */
    public int enrageStage = 0;
    /**
     * Set by isTargetedBy and cleared by attackActor, which turns it into one enrage step. While
     * enrageStage is already 2, the flag stays set and does nothing.
     */
    public boolean enraged = false;

    public BearCaveEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
        super(id, region, context, scene);
        EnemyType type = EnemyType.BEAR_CAVE;
        enemyType = type;
        creatureType = type.creatureType;
        element1 = type.defaultPrimaryElementType;
        element2 = type.defaultSecondaryElementType;
        rightOffset = 76.0F;
        topOffset = 98.0F;
        bottomOffset = 140.0F;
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
        return 40.0F;
    }

    @Override
    public final void performAction(ActionCallback callback, boolean showEffect) {
        // Completes the callback at once and ignores showEffect, so no hit effect plays from here.
        callback.onComplete();
    }

    @Override
    public final void executeAction() {
        stopBlink();
        // A randomInt(0, 10) roll below 9 picks the long idle sequence with loop count 5. Any
        // other roll picks a short five-frame sequence with loop count 0.
        int roll = CommonUtils.randomInt(0, 10);
        int[] frames = null;
        int loopCount;
        if (roll < 9) {
            int stage = enrageStage;
            // Each branch picks the same motion from the frame block of the current enrageStage.
            if (stage != 0) {
                if (stage != 1) {
                    if (stage == 2) {
                        frames = new int[]{44, 45, 46, 45, 44, 45, 46, 45, 44, 45, 46, 45, 44, 45, 47, 46, 45};
                    }
                } else {
                    frames = new int[]{24, 25, 26, 25, 24, 25, 26, 25, 24, 25, 26, 25, 24, 25, 27, 26, 25};
                }
            } else {
                frames = new int[]{0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 0, 1, 2, 3, 2, 1};
            }
            loopCount = 5;
        } else {
            int stage = enrageStage;
            if (stage != 0) {
                if (stage != 1) {
                    if (stage == 2) {
                        frames = new int[]{44, 48, 49, 50, 53};
                    }
                } else {
                    frames = new int[]{24, 28, 29, 30, 33};
                }
            } else {
                frames = new int[]{0, 4, 5, 6, 9};
            }
            loopCount = 0;
        }

        applyScaledValue(175L, frames, loopCount, false, new ActionCallback(this, 15));
    }

    @Override
    public final void attackActor(int targetIndex) {
        // The roll comes from randomInt(0, 1000). The target is fetched first because its poison
        // status takes part in choosing the attack.
        int roll = CommonUtils.randomInt(0, 1000);
        BattleActor target = BattleScene.instance.getActor(targetIndex);
        // A pending enrage raises the stage, at most twice
        if (enraged && enrageStage < 2) {
            EffectParams enrageEffect = new EffectParams(R.string.enemy_BEAR_CAVE_info_enrage,
                    EffectType.EFFECTVEIL_ATK_UP, actorId, actorId, null);
            DamageEntry[] parts = {new DamageEntry(DamageType.ATK_UP)};
            enrageEffect.addParts(actorId, parts);
            enrageEffect.tint = BattleParameter.yellowColor;
            BattleScene.instance.actorSet.add(enrageEffect);
            // The flag is cleared only when a stage is gained, so one arming gives at most one
            // step.
            enrageStage += 1;
            enraged = false;
        }

        // A roll of 700 or more slashes. A roll from 300 to 699 slashes only when the target
        // already has POISON_INFLICT, and anything below 300 stomps. For example, a roll of 450
        // slashes a poisoned target but stomps one that is not poisoned.
        if ((roll >= 700 || target.hasInventoryStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT)) && roll >= 300) {
            EffectParams slashEffect = new EffectParams(R.string.enemy_BEAR_CAVE_atk_slash,
                    EffectType.SCRATCH_HORIZONTAL, actorId, targetIndex, null);
            // The damage arguments scale with enrage. scaleByRage(13) and scaleByRage(14) give 7
            // and 7 at stage 0, 12 and 12 at stage 1, and 16 and 17 at stage 2.
            calculateDamageToTargets(scaleByRage(13), scaleByRage(14), 10, 1.25F, null, DamageType.EARTH,
                    targetIndex, 1, slashEffect);
            slashEffect.group = 1;
            slashEffect.tint = Color.a;
            BattleScene.instance.actorSet.add(slashEffect);
        } else {
            // The stomp is split in two: a self-targeted effect in group 0 with delay 2.5, then
            // the pound on the target, which reuses the stomp's tint.
            EffectParams stompEffect = new EffectParams(R.string.enemy_BEAR_CAVE_atk_stomp, EffectType.HIT_SPLASH_1,
                    actorId, actorId, null);
            stompEffect.group = 0;
            stompEffect.delay = 2.5F;
            Color tint = stompEffect.tint = Color.a;
            BattleScene.instance.actorSet.add(stompEffect);
            EffectParams poundEffect = new EffectParams("", EffectType.POUND, actorId, targetIndex, null);
            // hit records whether the pound landed. scaleByRage(11) and scaleByRage(13) give 6 and
            // 7 at stage 0, 10 and 12 at stage 1, and 14 and 16 at stage 2.
            boolean hit = calculateDamageToTargets(scaleByRage(11), scaleByRage(13), 10, 1.25F, null,
                    DamageType.EARTH, targetIndex, 1, poundEffect);
            poundEffect.tint = tint;
            BattleScene.instance.actorSet.add(poundEffect);
            // The paralyze attempt receives !hit, so it is told when the pound missed. It is added
            // only if it is non-null and not of type DELAY_IDLE.
            EffectParams paralyzeEffect = BattleParameter.createStatusEffectByTarget(this, targetIndex,
                    ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 10, Integer.MIN_VALUE,
                    Integer.MIN_VALUE, null, !hit);
            if (paralyzeEffect != null && paralyzeEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.add(paralyzeEffect);
            }
        }
    }

    @Override
    public final void setHpValue(int level) {
        this.level = level;
        attackStat = 6;
        defenseStat = 2;
        magicStat = 4;
        magicDefenseStat = 2;
        luckStat = 3;
        speedStat = 4;
        // The base stats above ignore level. These six weights go to distributeStats, which runs
        // after level has been stored.
        int[] distribution = new int[]{2, 4, 4, 2, 1, 1};
        distributeStats(distribution);
        // HP grows by 4 per level from 450, so level 10 gives 490, and the bear starts at full HP.
        maxHp = level * 4 + 450;
        hp = level * 4 + 450;
    }

    @Override
    public final boolean hasElement(ElementType type) {
        return type == ElementType.EARTH;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        // Frames 20 to 22 play whatever the enrageStage.
        int[] frames = new int[]{20, 21, 22};
        applyScaledValue(150L, frames, 0, true, new CrabShellAnimationListener(this, 16));
    }

    @Override
    public final void setVisible2(boolean visible) {
        // Each stage plays the same four-frame motion from its own block, with the same
        // ActorRunnable. A stage outside 0 to 2 plays nothing.
        ActorRunnable callback = new ActorRunnable(this, visible, 3);
        int stage = enrageStage;
        int[] frames;
        if (stage != 0) {
            if (stage != 1) {
                if (stage == 2) {
                    frames = new int[]{44, 61, 62, 63};
                    applyScaledValue(150L, frames, 0, true, callback);
                }
            } else {
                frames = new int[]{24, 41, 42, 43};
                applyScaledValue(150L, frames, 0, true, callback);
            }
        } else {
            frames = new int[]{0, 17, 18, 19};
            applyScaledValue(150L, frames, 0, true, callback);
        }

    }

    // Being targeted by an ally bear, or by a group attack, arms the enrage
    @Override
    public final boolean isTargetedBy(int index) {
        int targetIndex = BattleParameter.instance.targetIndex;
        // A non-negative targetIndex is read as a slot in enemyActors. The flag arms only when
        // that slot is a different BEAR_CAVE, and the method then returns true.
        if (targetIndex >= 0 && targetIndex != actorId) {
            if (BattleScene.instance.enemyActors.get(targetIndex).enemyType == EnemyType.BEAR_CAVE) {
                enraged = true;
                return true;
            }
        } else if (!turnDone && (targetIndex == -3 || targetIndex == -2)) {
            enraged = true;
            return true;
        }

        return false;
    }

    @Override
    public final float reduceByDefense(float damage, DamageType type) {
        damage = super.reduceByDefense(damage, type);
        // NORMAL damage is halved after the base defense reduction: 30 left after super becomes
        // 15. Every other damage type passes through unchanged.
        return type == DamageType.NORMAL ? damage * 0.5F : damage;
    }

    @Override
    public final void playAnimation(int index, ActionListener onDone) {
        int[] frames;
        // Index 0 plays a seven-frame sequence and index 1 an eight-frame one, each from the
        // current stage's block. The SequenceListener carries onDone along with the index.
        if (index != 0) {
            if (index == 1) {
                SequenceListener listener = new SequenceListener(this, onDone, 1);
                int stage = enrageStage;
                if (stage == 0) {
                    frames = new int[]{0, 10, 11, 12, 13, 14, 15, 16};
                    applyScaledValue(150L, frames, 0, true, listener);
                } else if (stage == 1) {
                    frames = new int[]{24, 34, 35, 36, 37, 38, 39, 40};
                    applyScaledValue(150L, frames, 0, true, listener);
                } else if (stage == 2) {
                    frames = new int[]{44, 54, 55, 56, 57, 58, 59, 60};
                    applyScaledValue(150L, frames, 0, true, listener);
                }
            }
        } else {
            SequenceListener listener = new SequenceListener(this, onDone, 0);
            int stage = enrageStage;
            if (stage == 0) {
                frames = new int[]{0, 4, 5, 6, 7, 8, 9};
                applyScaledValue(175L, frames, 0, true, listener);
            } else if (stage == 1) {
                frames = new int[]{24, 28, 29, 30, 31, 32, 33};
                applyScaledValue(175L, frames, 0, true, listener);
            } else if (stage == 2) {
                frames = new int[]{44, 48, 49, 50, 51, 52, 53};
                applyScaledValue(175L, frames, 0, true, listener);
            }
        }

    }

    public final int scaleByRage(int value) {
        // The multiplier is 0.5, 0.85 or 1.2 for stages 0, 1 and 2, and the result is rounded up.
        // A value of 13 gives 7, 12 and 16.
        return (int) Math.ceil(value * (enrageStage * 0.35F + 0.5F));
    }
}
