/*
 * Runs a boss enemy that fights beside summoned goblins. When its cooldown has run out and exactly
 * one enemy is alive, attackActor summons a pair of goblin types, records them in pendingTypes and
 * sets cooldown to 10. prepareAction later checks pendingTypes against the living enemies and
 * queues a message for the types that have fallen. Between summons it heals injured allies while a
 * shaman lives, idles, or swings a mace that is stronger while an axe goblin lives.
 * reduceByDefense and setVisible2 change while a defender lives, and every outcome is queued as
 * EffectParams on BattleScene.instance.actorSet.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import webview.provider.CrabShellAnimationListener;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

import java.util.ArrayList;
import java.util.Arrays;

public final class GoblinPaladin extends EnemyAbstract {

    /**
     * Last summon variant (0 to 2); Integer.MIN_VALUE means no summon has happened yet, which
     * turns off the no-repeat check in attackActor.
     */
    public int variant = Integer.MIN_VALUE;

    /**
     * EnemyType values from the last summon that have not yet been announced as fallen;
     * prepareAction removes them as they die and attackActor replaces the list on each summon.
     */
    public final ArrayList pendingTypes = new ArrayList();
    /**
     * Turns until the next summon or heavy mace; set to 10 on a summon and lowered by one at the
     * end of each attackActor while positive.
     */
    public int cooldown = 0;

    /**
     * True if any enemy in the battle that is not dead has the given type; used to gate healing,
     * the mace bonus, damage reduction and the guarded pose.
     */
    public static boolean hasLivingEnemyOfType(EnemyType targetType) {
        for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
            if (!enemy.isDead() && enemy.enemyType == targetType) {
                return true;
            }
        }
        return false;
    }

    public GoblinPaladin(int id, TiledTextureRegion texture, SceneContext ctx, Scene scene) {
        super(id, 2.3f, 0, texture, null, scene, ctx);
        enemyType = EnemyType.GOBLIN_PALADIN;
        creatureType = enemyType.creatureType;
        element1 = enemyType.defaultPrimaryElementType;
        element2 = enemyType.defaultSecondaryElementType;
        rightOffset = 103.5f;
        topOffset = 128.8f;
        bottomOffset = 186.3f;
    }

    @Override
    public final void onBattleStart() {
        body.setFrameIndex(16);
        playSkillAnimation(null, true);
    }

    /**
     * Finds summoned types with no living enemy left. For each living enemy one matching entry is
     * removed from a copy, and what stays in the copy has fallen. Example: pending [GOBLIN_AXE,
     * GOBLIN_DEFENDER] with only the defender alive leaves [GOBLIN_AXE], which picks return_0.
     */
    @Override
    public final void prepareAction() {
        if (pendingTypes.size() == 0) {
            return;
        }

        ArrayList copy = new ArrayList(pendingTypes);
        for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
            if (!enemy.isDead()) {
                copy.remove(enemy.enemyType);
            }
        }

        if (copy.size() > 0) {
            // Dropping the fallen types from pendingTypes means each loss is announced only once.
            pendingTypes.removeAll(copy);

            int messageId;
            if (copy.size() == 1) {
                switch ((EnemyType) copy.get(0)) {
                    case GOBLIN_AXE:
                        messageId = R.string.enemy_GOBLIN_PALADIN_info_return_0;
                        break;
                    case GOBLIN_SHAMAN:
                        messageId = R.string.enemy_GOBLIN_PALADIN_info_return_2;
                        break;
                    case GOBLIN_DEFENDER:
                        messageId = R.string.enemy_GOBLIN_PALADIN_info_return_1;
                        break;
                    default:
                        messageId = Integer.MIN_VALUE;
                        break;
                }
            } else if (copy.containsAll(Arrays.asList(EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_DEFENDER))) {
                messageId = R.string.enemy_GOBLIN_PALADIN_info_return_3;
            } else if (copy.containsAll(Arrays.asList(EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_DEFENDER))) {
                messageId = R.string.enemy_GOBLIN_PALADIN_info_return_4;
            } else {
                messageId = R.string.enemy_GOBLIN_PALADIN_info_return_5;
            }

            EffectParams params = new EffectParams(messageId, EffectType.EFFECTVEIL_ATK_DOWN, actorId, actorId, null);
            params.active = false;
            params.tint = BattleParameter.yellowColor;
            BattleScene.instance.actorSet.add(params);
        }
    }

    @Override
    public final void performAction(ActionCallback callback, boolean randomMove) {
        // The turn itself does nothing here and completes at once; the real behaviour comes
        // through attackActor.
        callback.onComplete();
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void executeAction() {
        // snap back to the home position if the sprite was moved
        if (node.x != originX || node.y != originY) {
            node.setPosition(originX, originY);
            BattleScene.instance.separateActors(this);
        }

        stopBlink();

        // Frames for the attack swing, plus the frame to rest on when it ends.
        int[] frames;
        int restFrame;
        // A roll below 9 picks the three-frame swing resting on frame 4; any other roll picks the
        // four-frame swing resting on frame 0.
        if (CommonUtils.randomInt(0, 10) < 9)
        {
            frames = new int[]{0, 1, 2};
            restFrame = 4;
        }
        else
        {
            frames = new int[]{0, 3, 4, 3};
            restFrame = 0;
        }

        applyScaledValue(200L, frames, restFrame, false, new CrabShellAnimationListener(this, 28));
    }

    /**
     * Chooses one of four actions from cooldown and the number of living enemies, then lowers
     * cooldown. Trace after a summon: the turn ends at 9, turns at 9 down to 3 use the ordinary
     * branch, the turn at 2 queues the ready message, 1 is ordinary again, and at 0 it summons or
     * uses the heavy mace.
     */
    @Override
    public final void attackActor(int targetId) {
        // Despite its name, this becomes true when a living enemy of a different type than this
        // paladin is below max hp.
        boolean isSingleRemaining = false;
        // A roll from 0 to 1000 shared by the heal, idle and mace choices below.
        int roll = CommonUtils.randomInt(0, 1000);
        EffectParams params;

        // Summon branch: needs the cooldown spent and exactly one living enemy.
        if (cooldown <= 0 && BattleScene.instance.countAliveEnemies() == 1) {
            int messageId;
            params = new EffectParams(R.string.enemy_TRIBES_ELDER_atk_call, EffectType.USEPOTION_1, actorId, actorId, null);
            params.tint = Color.a;
            params.enabled = false;
            params.group = 2;
            BattleScene.instance.actorSet.add(params);

            // re-roll until the summoned pair differs from the previous one
            int variantIndex;
            do {
                variantIndex = CommonUtils.randomInt(0, 2);
            } while (variant != Integer.MIN_VALUE && variant == variantIndex);
            // Stored so the next summon can avoid repeating this pair.
            variant = variantIndex;

            EnemyType[] summonList;
            switch (variantIndex) {
                case 0:
                    messageId = R.string.enemy_GOBLIN_PALADIN_info_enhanced_0;
                    summonList = new EnemyType[]{EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_DEFENDER};
                    break;
                case 1:
                    messageId = R.string.enemy_GOBLIN_PALADIN_info_enhanced_1;
                    summonList = new EnemyType[]{EnemyType.GOBLIN_SHAMAN, EnemyType.GOBLIN_DEFENDER};
                    break;
                default:
                    messageId = R.string.enemy_GOBLIN_PALADIN_info_enhanced_2;
                    summonList = new EnemyType[]{EnemyType.GOBLIN_AXE, EnemyType.GOBLIN_SHAMAN};
                    break;
            }

            // Each summoned goblin takes a free slot and is hidden at once; the queued spawn
            // effect shows it, and a 200 delay follows each one.
            for (EnemyType enemyType : summonList) {
                int slotId = BattleScene.instance.findFreeSlot(10);
                BattleScene.instance.replaceEnemy(slotId, enemyType, 10).body.visible = false;

                params = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, actorId, slotId, null);
                BattleScene.instance.actorSet.add(params);

                params = new EffectParams("", EffectType.DELAY_IDLE, actorId, actorId, null);
                params.delay = 200;
                BattleScene.instance.actorSet.add(params);
            }

            params = new EffectParams(messageId, EffectType.EFFECTVEIL_INCREASE_DAMAGE, actorId, actorId, null);
            params.active = false;
            params.tint = BattleParameter.yellowColor;
            BattleScene.instance.actorSet.add(params);

            // The decrement at the end of this method brings this to 9 by the next turn.
            cooldown = 10;
            // The old pending list is replaced, so types from an earlier summon that were never
            // announced are dropped.
            pendingTypes.clear();
            pendingTypes.addAll(Arrays.asList(summonList));
        } else if (cooldown <= 0) {
            // Heavy mace when the cooldown is spent but other enemies still live; cooldown stays
            // at 0, so this repeats each turn until only one enemy remains.
            params = new EffectParams(R.string.enemy_GOBLIN_PALADIN_atk_mace2, EffectType.RINGWIDE_SINGLE_TARGET, actorId, targetId, null);
            calculateDamageToTargets(16, 18, 10, 1.25f, null, DamageType.FIRE, targetId, 1, params);
            params.group = 0;
            params.delay = 1.5f;
            params.tint = Color.a;
            BattleScene.instance.actorSet.add(params);
        } else if (cooldown == 2) {
            // Ready warning on the turn before the cooldown reaches 0; this turn does no damage.
            params = new EffectParams(R.string.enemy_GOBLIN_PALADIN_info_ready, EffectType.USEPOTION_1, actorId, actorId, null);
            params.tint = Color.c;
            params.enabled = false;
            params.group = 2;
            BattleScene.instance.actorSet.add(params);
        } else {
            // Ordinary branch. The heal option exists only while a shaman lives; otherwise rolls
            // below 600 idle and the rest use the mace.
            if (hasLivingEnemyOfType(EnemyType.GOBLIN_SHAMAN)) {
                for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
                    if (!enemy.isDead() && enemy.enemyType != enemyType && enemy.hp < enemy.maxHp) {
                        isSingleRemaining = true;
                        break;
                    }
                }

                // Heal needs an injured ally of another type and a roll below 400; if the first
                // check fails, rolls below 600 still idle.
                if (isSingleRemaining && roll < 400) {
                    params = new EffectParams(R.string.enemy_GOBLIN_PALADIN_atk_heal, EffectType.CIRCLE_SHINE, actorId, actorId, null);
                    params.group = 2;
                    params.tint = Color.a;
                    params.delay = 1.5f;
                    params.active = false;
                    BattleScene.instance.actorSet.add(params);

                    // Heals every living injured enemy, this paladin included, with a separate
                    // random amount for each.
                    for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
                        if (!enemy.isDead() && enemy.maxHp != enemy.hp) {
                            int minHeal = (int)Math.ceil(level * 0.5f);
                            int maxHeal = level * 2;
                            // Example at level 10: the range is 5 to 20; a draw of 10 gives
                            // ceil(7.5) = 8 hp.
                            int healAmount = (int)Math.ceil(CommonUtils.randomInt(minHeal, maxHeal) * 0.75f);

                            enemy.heal(healAmount);

                            EffectParams healParams = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, actorId, enemy.actorId, null);
                            healParams.tint = new Color(0.812f, 0, 0);
                            healParams.addParts(enemy.actorId, new DamageEntry[]{new DamageEntry(DamageType.HEAL_HITPOINT, healAmount, enemy.hp, false)});
                            BattleScene.instance.actorSet.add(healParams);
                        }
                    }
                } else if (roll < 600) {
                    int idleMessageId;
                    switch (CommonUtils.randomInt(0, 2)) {
                        case 0:
                            idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_1;
                            break;
                        case 1:
                            idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_2;
                            break;
                        case 2:
                            idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_3;
                            break;
                        default:
                            idleMessageId = Integer.MIN_VALUE;
                            break;
                    }

                    params = new EffectParams(idleMessageId, EffectType.DELAY_IDLE, actorId, actorId, null);
                    params.group = 2;
                    params.delay = 200;
                    BattleScene.instance.actorSet.add(params);
                } else {
                    // A living axe goblin raises the mace range from 14–16 to ceil(16.8) = 17 to
                    // ceil(19.2) = 20.
                    float damageMultiplier = hasLivingEnemyOfType(EnemyType.GOBLIN_AXE) ? 1.2f : 1f;

                    int minDamage = (int)Math.ceil(14 * damageMultiplier);
                    int maxDamage = (int)Math.ceil(16 * damageMultiplier);

                    params = new EffectParams(R.string.enemy_GOBLIN_PALADIN_atk_mace, EffectType.RINGWIDE_SINGLE_TARGET, actorId, targetId, null);
                    calculateDamageToTargets(minDamage, maxDamage, 10, 1.25f, null, DamageType.FIRE, targetId, 1, params);
                    params.group = 0;
                    params.delay = 0.5f;
                    params.tint = Color.a;
                    BattleScene.instance.actorSet.add(params);
                }
            } else if (roll < 600) {
                int idleMessageId;
                switch (CommonUtils.randomInt(0, 2)) {
                    case 0:
                        idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_1;
                        break;
                    case 1:
                        idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_2;
                        break;
                    case 2:
                        idleMessageId = R.string.enemy_GOBLIN_PALADIN_info_idle_3;
                        break;
                    default:
                        idleMessageId = Integer.MIN_VALUE;
                        break;
                }

                params = new EffectParams(idleMessageId, EffectType.DELAY_IDLE, actorId, actorId, null);
                params.group = 2;
                params.delay = 200;
                BattleScene.instance.actorSet.add(params);
            } else {
                float damageMultiplier = hasLivingEnemyOfType(EnemyType.GOBLIN_AXE) ? 1.2f : 1f;

                int minDamage = (int)Math.ceil(14 * damageMultiplier);
                int maxDamage = (int)Math.ceil(16 * damageMultiplier);

                params = new EffectParams(R.string.enemy_GOBLIN_PALADIN_atk_mace, EffectType.RINGWIDE_SINGLE_TARGET, actorId, targetId, null);
                calculateDamageToTargets(minDamage, maxDamage, 10, 1.25f, null, DamageType.FIRE, targetId, 1, params);
                params.group = 0;
                params.delay = 0.5f;
                params.tint = Color.a;
                BattleScene.instance.actorSet.add(params);
            }
        }

        // Runs after every branch, so a summon turn ends with cooldown 9, and a value of 0 is
        // never lowered further.
        if (cooldown > 0) {
            --cooldown;
        }
    }

    @Override
    public final void setHpValue(int level) {
        this.level = level;
        attackStat = 1;
        defenseStat = 4;
        magicStat = 1;
        magicDefenseStat = 4;
        luckStat = 3;
        speedStat = 4;
        setStatMultipliers(new int[]{2, 4, 2, 4, 2, 1});
        // Hp is almost all fixed: level 10 gives 30 + 5000 = 5030.
        hp = maxHp = level * 3 + 5000;
    }

    @Override
    public final boolean hasElement(ElementType type) {
        return type == element1 || type == element2;
    }

    @Override
    public final boolean isTargetedBy(int targetId) {
        // Always true, whatever the attacker id.
        return true;
    }

    @Override
    public final float getDefense() {
        return 50.0f;
    }

    /**
     * Scales the base reduction by damage type. NORMAL keeps 0.4 of it while a defender lives and
     * 0.7 otherwise; other types keep 0.6 only while a defender lives. Example: 100 NORMAL damage
     * after base reduction becomes 40 with a defender and 70 without.
     */
    @Override
    public final float reduceByDefense(float damage, DamageType damageType) {
        float result = super.reduceByDefense(damage, damageType);

        float multiplier;
        switch (damageType) {
            case NORMAL:
                multiplier = hasLivingEnemyOfType(EnemyType.GOBLIN_DEFENDER) ? 0.4f : 0.7f;
                result *= multiplier;
                break;
            default:
                if (hasLivingEnemyOfType(EnemyType.GOBLIN_DEFENDER)) {
                    result *= 0.6f;
                }
                break;
        }

        return result;
    }

    @Override
    public final void playAnimation(int animId, ActionListener listener) {
        // Ids other than 0 to 2 play nothing and never call the listener.
        switch (animId) {
            case 0:
                applyScaledValue(150L, new int[]{0, 5, 6, 7, 8, 9, 8}, 0, true, new GoblinPaladinAnimationListener(this, listener, 1));
                break;
            case 1:
                applyScaledValue(150L, new int[]{0, 10, 11, 12}, 0, true, new GoblinPaladinAnimationListener(this, listener, 2));
                break;
            case 2:
                applyScaledValue(100L, new int[]{0, 3, 4, 3, 0, 3, 4, 3}, 0, true, new GoblinPaladinAnimationListener(this, listener, 0));
                break;
        }
    }

    @Override
    public final void setVisible2(boolean isVisible) {
        // while a defender stands, the paladin stays in its guarded loop
        if (hasLivingEnemyOfType(EnemyType.GOBLIN_DEFENDER)) {
            // Integer.MAX_VALUE loops with no listener keep this pose going until another
            // animation replaces it.
            applyScaledValue(150L, new int[]{13, 14, 13, 12}, Integer.MAX_VALUE, true, null);
            return;
        }
        // Without a defender it plays its three-frame move once and passes isVisible on to
        // ActorEventHandler.
        applyScaledValue(175L, new int[]{0, 15, 16}, 0, true, new ActorEventHandler(this, isVisible, 18));
    }

    @Override
    public final boolean[] getLootFlags() {
        // Empty arrays, not null.
        return new boolean[0];
    }

    @Override
    public final boolean[] getRewardFlags() {
        return new boolean[0];
    }
}
