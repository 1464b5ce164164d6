/*
 * Runs the Priestess doll, which never picks an enemy, accepts every targeting check and plays its
 * attack animation only for target 1. Its effect happens in reset. There it heals the hero's hit
 * points by an amount based on the doll's level. From levels 7, 14 and 23 it may also clear
 * poison, plague and burn, all decided by one shared roll. When it did anything, it queues heal
 * effects and costs the doll some of its own health. Otherwise it only queues an inactive delay
 * effect.
 */
package com.torrono.beyondcode.brinolin.battle.actor.doll;

import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.AlchemistActor;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActionScript;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public final class PriestessDoll extends DollActorAbstract {
    public PriestessDoll(final TiledTextureRegion texture, final Scene parent, final SceneContext sc) {
        super(texture, parent, sc);
    }

    @Override
    public final DollType getDollType() {
        return DollType.THE_PRIESTESS;
    }


    @Override
    public final int selectTarget() {
        // The Priestess never chooses an enemy; Integer.MIN_VALUE stands for "no target".
        return Integer.MIN_VALUE;
    }

    @Override
    public final void performAttack() {
        this.ready = true;
        this.performAttackBegin();

        // The finishing callback is a DungeonSceneTask with number 14, run when the chosen
        // animation ends.
        final DungeonSceneTask callback = new DungeonSceneTask(PriestessDoll.this, 14);
        this.beginAction();
        // Usually the regular animation, rarely (2%) the alternate one
        if (CommonUtils.randomInt(0, 100) < 98) this.applyScaledValue(200L, new int[] { 0, 1, 2, 1 }, 0, false, callback);
        else this.applyScaledValue(200L, new int[] { 0, 3, 4, 5 }, 3, false, callback);
    }

    @Override
    public final void prepareAction() {

    }

    @Override
    public final void updateStatus() {

    }


    @Override
    public final void onBattleStart() {
        this.endAction();
        // Shows the fixed pose at frame 12 and plays the damage effect with no source.
        this.body.setFrame(12);
        this.playDamageEffect(null, true);
    }

    @Override
    public final void setVisible2(final boolean value) {
        this.endAction();
        final ActorEventHandler callback = new ActorEventHandler(this, value, 23);
        this.applyScaledValue(200L, new int[]{0, 1, 11, 12 }, 0, true, callback);
    }


    @Override
    public final boolean isTargetedBy(final int targeter) {
        // Accepts every targeter, and unlike the Fool and Hermit it leaves the shared target index
        // unchanged.
        return true;
    }

    @Override
    public final void playAnimation(final int target, final ActionListener callback) {
        this.endAction();
        // Only target 1 plays the animation. Any other target hands the callback on at once.
        if (target != 1) {
            callback.onComplete();
            return;
        }
        // The callback is run by BattleActionScript after frames 6 to 8, so the caller resumes
        // only when the animation ends.
        final BattleActionScript delegate = new BattleActionScript(PriestessDoll.this, callback, 28);
        this.applyScaledValue(150L, new int[] { 0, 6, 7, 8 }, 0, true, delegate);
    }


    @Override
    public final void reset() {
        final AlchemistActor alchemist = BattleScene.instance.heroActor;
        final int dl = this.getDollLevel();

        // Healing is attempted only when hit points are below the maximum.
        final boolean injuryState = GeneralParameter.current.getHitPointLeft() < GeneralParameter.current.getMaxHitPoint();
        // Each of these three flags is true when the character currently carries that inflicted
        // status, which is the condition for the matching cure below.
        final boolean poisonImmunity = GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT);
        final boolean plagueImmunity = GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusType.PLAGUE_INFLICT);
        final boolean burningImmunity = GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusType.BURN_INFLICT);

        // A single roll is shared by all three cures. A value below 300 (about 30%) applies every
        // cure the level and statuses allow, and otherwise none is applied.
        final int probability = CommonUtils.randomInt(0, 1000);

        final List<DamageEntry> displayResults = new ArrayList<>();
        // Nothing is healed or cured once hit points have reached 0.
        if (GeneralParameter.current.getHitPointLeft() > 0) {
            if (injuryState) {
                // The estimate is max HP × 0.15 × level / 30, rounded up, and the heal is drawn
                // between 70% of it and all of it. For example, 200 max HP at level 10 gives 10,
                // so the heal falls between 7 and 10.
                final int hEstimate = (int)Math.ceil(GeneralParameter.current.getMaxHitPoint() * 0.15F * dl / 30.0F);
                final int restoredPoints = CommonUtils.randomInt((int)Math.ceil(hEstimate * 0.7F), (int)Math.ceil(hEstimate));

                // At level 0 the estimate is 0, so no heal is applied or shown.
                if (restoredPoints > 0) {
                    alchemist.heal(restoredPoints);
                    displayResults.add(new DamageEntry(DamageType.HEAL_HITPOINT, restoredPoints, GeneralParameter.current.getHitPointLeft(), false));
                }
            }

            if (dl >= 7 && poisonImmunity && probability < 300) {
                GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(2, ActorStatusType.POISON_INFLICT);
                displayResults.add(new DamageEntry(DamageType.POISON_CURE));
            }
            if (dl >= 14 && plagueImmunity && probability < 300) {
                GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(2, ActorStatusType.PLAGUE_INFLICT);
                displayResults.add(new DamageEntry(DamageType.PLAGUE_CURE));
            }
            if (dl >= 23 && burningImmunity && probability < 300) {
                GeneralParameter.current.characterStatusManager.removeStatusesOfTypes(2, ActorStatusType.BURN_INFLICT);
                displayResults.add(new DamageEntry(DamageType.BURN_CURE));
            }
        }

        // The effects and the self-cost occur only when at least one heal or cure was recorded.
        if (displayResults.size() > 0) {
            // Display healing animation
            final EffectParams effect = new EffectParams(R.string.battle_doll_THE_PRIESTESS_atk_heal, EffectType.USEPOTION_1, -4, -4, null);
            effect.group = 1;
            effect.tint = Color.a;
            effect.active = false;
            BattleScene.instance.actorSet.addEffect(effect);

            // All recorded heals and cures are shown together in one rising trail over index -1.
            final EffectParams restoration = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, -4, -1, null);
            restoration.tint = new Color(0.812F, 0.0F, 0.0F);
            restoration.addParts(-1, displayResults.toArray(new DamageEntry[0]));
            restoration.active = true;
            BattleScene.instance.actorSet.addEffect(restoration);

            // This uses the same self-cost formula as the Hermit: max health / (30 + 2 × level),
            // rounded up.
            final int attackPoints = (int)Math.ceil(this.getMaxHealth() / (30.0F + this.getDollLevel() * 2));
            this.takeDamage(attackPoints, -4, DamageType.ABS_DAMAGE);
            final EffectParams delayTask = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
            delayTask.group = 0;
            delayTask.delay = 10.0F;
            delayTask.active = true;
            delayTask.addParts(-4, new DamageEntry[] { new DamageEntry(DamageType.ABS_DAMAGE, attackPoints, this.getHealth(), false) });
            BattleScene.instance.actorSet.addEffect(delayTask);
        }
        else {
            // With nothing to show, only an inactive 10-unit delay is queued.
            final EffectParams effect = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
            effect.group = 0;
            effect.delay = 10.0F;
            effect.active = false;
            BattleScene.instance.actorSet.addEffect(effect);
        }
    }
}
