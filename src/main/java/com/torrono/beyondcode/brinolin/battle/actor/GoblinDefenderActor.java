/*
 * Drives a goblin enemy that guards an allied goblin. isTargetedBy picks the ally, updateStatus
 * moves the defender in front of it, and reduceByDefense cuts the damage it takes further while it
 * guards. protectedTarget links these steps and also marks this defender as busy to other
 * defenders. On its own turn it either buffs its defenses or strikes one target with a fire mace,
 * enqueuing the effect on the battle's effect queue, and executeAction first returns it to its
 * origin.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import webview.provider.CrabShellAnimationListener;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class GoblinDefenderActor extends EnemyAbstract
{

    /**
     * Ally being guarded; cleared at the start of each isTargetedBy call and read by updateStatus,
     * reduceByDefense, setVisible2 and other defenders' eligibility checks.
     */
    public BattleActor protectedTarget;
    /**
     * Action ids understood by playAnimation.
     */
    private static final int LONG_ACTION = 0, SHORT_ACTION = 1;


    @Override
    public final boolean[] getRewardFlags()
    {
        return null;
    }

    @Override
    public final boolean[] getLootFlags()
    {
        return null;
    }

    @Override
    public final void performAction(final ActionCallback actionCallback, final boolean pFlag)
    {
        // Completes at once without playing anything.
        actionCallback.onComplete();
    }

    @Override
    public final void executeAction()
    {
        // updateStatus may have moved the defender beside its ally, so it snaps back to its origin
        // and is separated from overlapping actors before animating.
        if (node.x != originX || node.y != originY)
        {
            node.setPosition(originX, originY);
            BattleScene.instance.separateActors(this);
        }
        stopBlink();

        final int[] array;
        final int timePer;
        // A roll below 9 from the 0–10 draw picks frames 0–2 with 4 as the third argument;
        // otherwise it plays the 0, 3, 4, 3 sequence with 0.
        if (CommonUtils.randomInt(0, 10) < 9)
        {
            timePer = 4;
            array = new int[]{0, 1, 2};
        }
        else
        {
            timePer = 0;
            array = new int[]{0, 3, 4, 3};
        }
        applyScaledValue(200, array, timePer, false, new CrabShellAnimationListener(this, 24));
    }

    @Override
    public final void attackActor(final int pLivingIndex)
    {
        final int roll = CommonUtils.randomInt(0, 1000);
        // Buffs only when hasInventoryStatus holds for either defense-stack status and the roll
        // out of 1000 is below 125, about one turn in eight; otherwise it attacks pLivingIndex.
        if ((hasInventoryStatus(ActorStatusType.MDF_UP_PERCENT_STACK) || hasInventoryStatus(ActorStatusType.DEF_UP_PERCENT_STACK)) && roll < 125)
        {
            // buff
            final EffectParams buffEffect = BattleParameter.createStatusEffectById
            (
                R.string.enemy_GOBLIN_DEFENDER_atk_defense, this, actorId,
                ActorStatusType.DEF_MDF_UP_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 15, false
            );
            buffEffect.group = 1;
            BattleScene.instance.actorSet.enqueue(buffEffect);
        }
        else
        {
            // attack target
            final EffectParams attackEffect = new EffectParams(R.string.enemy_GOBLIN_DEFENDER_atk_mace, EffectType.RINGWIDE_SINGLE_TARGET, actorId, pLivingIndex, null);
            // The damage is fire, matching hasElement, and is written into attackEffect before its
            // group, delay and tint are set and it is enqueued.
            calculateDamageToTargets(12, 14, 10, 1.25f, null, DamageType.FIRE, pLivingIndex, 1, attackEffect);
            attackEffect.group = 0;
            attackEffect.delay = 0.5f;
            attackEffect.tint = Color.a;
            BattleScene.instance.actorSet.enqueue(attackEffect);
        }
    }

    @Override
    public final void setHpValue(final int level)
    {
        this.level = level;
        attackStat = 1;
        defenseStat = 4;
        magicStat = 1;
        magicDefenseStat = 4;
        luckStat = 3;
        speedStat = 4;
        setStatWeights(new int[]{2, 4, 2, 4, 2, 1});
        // Stats are fixed whatever the level and only health scales: level 10 gives 430 for both
        // hp and maxHp.
        hp = maxHp = level * 3 + 400;
    }

    @Override
    public final boolean hasElement(ElementType element)
    {
        return element == ElementType.FIRE;
    }

    @Override
    public final void prepareAction()
    {
    }

    @Override
    public final void updateStatus()
    {
        // Only while guarding. x works out to the ally's left bound plus the width difference
        // minus 25, so the right edges align and the defender then shifts 25 left: an ally at 100
        // with width 80 and an own width of 60 gives 95. y aligns the bottoms the same way and
        // then adds 30.
        if (protectedTarget != null)
        {
            // stand in front of the protected ally
            final float targetX = protectedTarget.getRightBound() - protectedTarget.getLeftBound() - (getRightBound() - getLeftBound()) + protectedTarget.getLeftBound() - 25f;
            final float targetY = protectedTarget.getBottomBound() - protectedTarget.node.y - (getBottomBound() - node.y) + protectedTarget.node.y + 30f;
            node.setPosition(targetX, targetY);
            // After the move, separateActors resolves overlaps, and the four guard frames play
            // with script kind 3.
            BattleScene.instance.separateActors(this);
            applyScaledValue(150, new int[]{0, 10, 11, 12}, 0, true, new BattleActionScript(this, null, 3));
        }
    }

    @Override
    public final float reduceByDefense(final float attackPower, final DamageType type)
    {
        float value = super.reduceByDefense(attackPower, type);
        float factor;
        switch (type)
        {
            case NORMAL:
            {
                // NORMAL damage keeps 10% of the defense-reduced value while guarding and 40%
                // otherwise; other types keep 30% while guarding and pass through unchanged
                // otherwise. A reduced value of 100 therefore becomes 10, 40, 30 or 100.
                factor = protectedTarget != null ? 0.1f : 0.4f;
                break;
            }

            default:
            {
                if (protectedTarget != null)
                {
                    factor = 0.3f;
                }
                else
                {
                    return value;
                }
                break;
            }
        }

        value *= factor;

        return value;
    }

    @Override
    public final void onBattleStart()
    {
        body.setFrameIndex(16);
        playIdleAnimation(null, true);
    }

    @Override
    public final void setVisible2(final boolean pVisible)
    {
        // While guarding, the guard frames loop; otherwise frames 0, 15 and 16 play with an
        // ActorRunnable of kind 17 that receives pVisible.
        if (protectedTarget != null)
        {
            applyScaledValue(150, new int[]{13, 14, 13, 12}, Integer.MAX_VALUE, true, null);
        }
        else
        {
            applyScaledValue(175, new int[]{0, 15, 16}, 0, true, new ActorRunnable(this, pVisible, 17));
        }
    }

    @Override
    public final boolean isTargetedBy(final int pLivingIndex)
    {
        // Reset first, so each call decides again whom to guard, and a defender that doesn't pick
        // again stops guarding.
        this.protectedTarget = null;
        EnemyAbstract actor;
        int target;
        final BattleParameter battleParameter;
        // For a specific target other than itself, it guards that enemy unless the enemy is a
        // defender already guarding, and it pulls the attack onto itself by overwriting
        // targetIndex; for example, targeting enemy 2 from a defender with actorId 0 sets
        // targetIndex to 0.
        if ((target = ((battleParameter = BattleParameter.instance).targetIndex)) >= 0 && target != actorId)
        {
            if ((actor = BattleScene.instance.enemyActors.get(target)).enemyType == EnemyType.GOBLIN_DEFENDER
                    && ((GoblinDefenderActor)actor).protectedTarget != null)
            {
                // the chosen ally is already protecting someone
                return false;
            }
            else
            {
                protectedTarget = actor;
                // override custom target forcefully
                battleParameter.targetIndex = actorId;
                return true;
            }
        }

        // The group selectors -2 and -3 make it choose an ally itself, but only before it has
        // acted this turn; any other value, including its own index or -1, returns false.
        if (!turnDone && (target == -3 || target == -2))
        {
            final ArrayList<BattleActor> alivePlayers = new ArrayList<>();
            final ArrayList<Integer> probabilities = new ArrayList<>();
            int totalProb = 0;
            for (final Object enemyActorObject : BattleScene.instance.enemyActors)
            {
                // Eligible allies are other living, targetable goblin axes, shamans or defenders
                // that haven't acted, and defenders count only if they aren't guarding.
                if ((actor = (EnemyAbstract)enemyActorObject) != null
                        && actor != this && !actor.isDead() && !actor.turnDone && actor.isTargetable()
                        && (actor.enemyType == EnemyType.GOBLIN_AXE || actor.enemyType == EnemyType.GOBLIN_SHAMAN
                        || actor.enemyType == EnemyType.GOBLIN_DEFENDER)
                        && (actor.enemyType != EnemyType.GOBLIN_DEFENDER || ((GoblinDefenderActor)actor).protectedTarget == null)) // is able to be protected
                {
                    // allies with more health remaining are more likely to be picked
                    final int prob = (int)Math.ceil((((float)actor.hp / (float)actor.maxHp) * 1000));
                    // The weight is ceil(hp / maxHp * 1000), so 30 of 120 hp gives 250 and full
                    // health gives 1000.
                    alivePlayers.add(actor);
                    probabilities.add(prob);
                    totalProb += prob;
                }
            }

            if (alivePlayers.size() != 0)
            {
                final int index;
                // If pickWeightedIndex returns -1, no one is guarded.
                protectedTarget = ((index = CommonUtils.pickWeightedIndex(totalProb, probabilities)) != -1 ? alivePlayers.get(index) : null);
            }
            else
            {
                protectedTarget = null;
            }
            if (protectedTarget != null)
            {
                // The guarded ally is marked as having acted, which also keeps it out of later
                // defenders' picks this turn.
                protectedTarget.turnDone = true;
                return true;
            }
            else
            {
                return false;
            }
        }

        return false;

    }

    @Override
    public final void playAnimation(final int actionId, final ActionListener callback)
    {
        // LONG_ACTION plays the seven-frame swing with script kind 2 and SHORT_ACTION the four
        // guard frames with kind 3; any other id starts no animation.
        switch (actionId)
        {
            case LONG_ACTION:
            {
                applyScaledValue(150, new int[]{0, 5, 6, 7, 8, 9, 8}, 0, true, new BattleActionScript(this, callback, 2));
                break;
            }

            case SHORT_ACTION:
            {
                applyScaledValue(150, new int[]{0, 10, 11, 12}, 0, true, new BattleActionScript(this, callback, 3));
                break;
            }

            default:
            {
                break;
            }
        }
    }

    @Override
    public final float getDefense()
    {
        // A flat 40, independent of level and of the defenseStat set in setHpValue.
        return 40;
    }

    public GoblinDefenderActor(int enemyOrdinal, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final Scene scene)
    {
        super(enemyOrdinal, textureRegion, sceneContext, scene);
    }
}
