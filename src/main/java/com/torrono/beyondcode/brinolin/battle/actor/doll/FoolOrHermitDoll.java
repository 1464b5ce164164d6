/*
 * Runs one battle doll that acts as the Fool when variant is 0 and as the Hermit for any other
 * value, picking the behaviour in each overridden method with a switch. Both halves draw enemy
 * attacks in isTargetedBy: they set the shared triggered flag and write -4 into
 * BattleParameter.instance.targetIndex. The flag is then read later in the turn. For the Fool, it
 * adds a provoke message in updateStatus and scales incoming damage in reduceByDefense. For the
 * Hermit, it drives the constrict strike, self-damage and stamina refund in updateStatus, and
 * makes hasPendingAction report work. Per-level strength comes from DollType parameters 1 and 2,
 * looked up through DollParameter.instance.
 */
package com.torrono.beyondcode.brinolin.battle.actor.doll;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActionScript;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.event.GameUtils;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import message.MessageCallback;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public final class FoolOrHermitDoll extends DollActorAbstract {
    // 0 = Fool, otherwise Hermit
    public final int variant;

    /**
     * Set when this doll draws an attack in isTargetedBy. The Fool clears it at the start of every
     * isTargetedBy call. The Hermit only refuses a new interception while it is set, and in this
     * class only onDefeated for variant 1 clears it, so the Hermit draws at most one attack until
     * it is defeated.
     */
    public boolean triggered;


    public FoolOrHermitDoll(final int variant, final TiledTextureRegion texture, final SceneContext resources, final Scene parent) {
        super(texture, parent, resources);
        this.variant = variant;
    }

    @Override
    public final DollType getDollType() {
        // Only 0 maps to THE_FOOL, so any other variant number reports THE_HERMIT.
        switch (this.variant) {
            case 0: return DollType.THE_FOOL;
        }
        return DollType.THE_HERMIT;
    }


    @Override
    public final int selectTarget() {
        switch(this.variant) {
            case 0:
                // The Fool never chooses an enemy; Integer.MIN_VALUE is the value this method uses
                // for "no target".
                return Integer.MIN_VALUE;
        }

        // The shared target index is reused if it names a live, targetable enemy. A negative value
        // such as the -4 written by isTargetedBy fails the first test, so the enemy list is never
        // indexed with it.
        int targetIndex = BattleParameter.instance.targetIndex;
        // Make sure the provided target is valid
        if ((targetIndex >= 0 && BattleScene.instance.enemyActors.get(targetIndex).isTargetable() && !BattleScene.instance.enemyActors.get(targetIndex).isDead())) return targetIndex;

        List<Integer> enemyCandidates = new ArrayList<>();
        for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
            // Candidates are collected by actorId, and these ids are later used as indexes into
            // enemyActors.
            if (enemy.isTargetable() && !enemy.isDead()) enemyCandidates.add(enemy.actorId);
        }

        // With no candidates, targetIndex keeps the earlier value, which the final check below
        // then rejects or accepts on its own.
        if (enemyCandidates.size() > 0) targetIndex = (Integer) QuestHelper.pickElement(enemyCandidates, 1, 0);

        // The chosen index is checked once more, so an empty candidate list or a stale index
        // yields Integer.MIN_VALUE.
        return (targetIndex >= 0 && BattleScene.instance.enemyActors.get(targetIndex).isTargetable() && !BattleScene.instance.enemyActors.get(targetIndex).isDead())?targetIndex:Integer.MIN_VALUE;
    }

    @Override
    public final void performAttack() {
        // Marks the doll ready and runs the shared attack start before any animation is queued.
        this.ready = true;
        this.performAttackBegin();

        switch (this.variant) {
            case 0: {
                // The Fool's finishing callback is a DungeonSceneTask and the Hermit's is an
                // ActionDispatcher; each receives its own number.
                final DungeonSceneTask callback = new DungeonSceneTask(FoolOrHermitDoll.this, 13);
                this.beginAction();
                // Usually the regular animation, rarely (2%) the alternate one
                if (CommonUtils.randomInt(0, 100) < 98) this.applyScaledValue(200L, new int[]{0, 1, 2, 1}, 0, false, callback);
                else this.applyScaledValue(200L, new int[]{0, 3, 4, 5, 6}, 3, false, callback);
                break;
            }

            default: {
                final ActionDispatcher callback = new ActionDispatcher(FoolOrHermitDoll.this, 6);
                this.beginAction();
                // Usually the regular animation, rarely (2%) the alternate one
                if (CommonUtils.randomInt(0, 100) < 98) this.applyScaledValue(300L, new int[]{0, 1, 2, 3}, 0, false, callback);
                else this.applyScaledValue(300L, new int[]{0, 4, 5, 6}, 2, false, callback);
                break;
            }
        }
    }


    @Override
    public final void onBattleStart() {
        // Both variants stop the current action, show a fixed pose (frame 13 for the Fool, 15 for
        // the Hermit) and play the damage effect with no source.
        switch(this.variant) {
            case 0:
                this.endAction();
                this.body.setFrame(13);
                this.playDamageEffect(null, true);
                break;

            default:
                this.endAction();
                this.body.setFrame(15);
                this.playDamageEffect(null, true);
                break;
        }
    }

    @Override
    public final void setVisible2(final boolean value) {
        final ActorEventHandler callback;

        switch(this.variant) {
            case 0:
                this.endAction();
                // The ActorEventHandler gets the requested visibility and is run by the animation
                // when it finishes, so the visibility change follows the frames.
                callback = new ActorEventHandler(this, value, 20);
                this.applyScaledValue(200L, new int[]{0, 10, 11, 12}, 0, true, callback);
                break;

            default:
                this.endAction();
                callback = new ActorEventHandler(this, value, 21);
                this.applyScaledValue(200L, new int[] { 0, 14, 15 }, 0, true, callback);
                break;
        }
    }

    @Override
    public final boolean isTargetedBy(final int targeter) {
        switch (this.variant){
            case 0:
                // The flag is cleared before the roll, so it reflects only the latest attack that
                // checked this doll. The roll passes when it is below the level's parameter 1. For
                // example, a parameter of 25 passes about a quarter of rolls.
                this.triggered = false;
                if (CommonUtils.randomInt(0, 100) < DollType.THE_FOOL.getDollParameter1(DollParameter.instance.getLevel(DollType.THE_FOOL, true)) && !this.isDead() && this.isTargetable()) {
                    this.triggered = true;
                    // Writing -4 redirects the pending attack. -4 is also the index this class
                    // passes to its own effects and to takeDamage.
                    BattleParameter.instance.targetIndex = -4;
                    return true;
                }
                break;

            default:
                // The roll is evaluated last, so no random number is drawn while a boss is
                // present, the doll is down, or the Hermit has already intercepted.
                if (BattleParameter.instance.findBossEnemy() == null && !this.isDead() && this.isTargetable() && !this.triggered && CommonUtils.randomInt(0, 100) < DollType.THE_HERMIT.getDollParameter1(DollParameter.instance.getLevel(DollType.THE_HERMIT, true))) {
                    this.triggered = true;
                    BattleParameter.instance.targetIndex = -4;
                    return true;
                }
                break;
        }
        return false;
    }


    @Override
    public final void prepareAction() {
        switch(this.variant) {
            case 0:
                break;

            default:
                break;
        }
    }


    @Override
    public final void updateStatus() {
        switch(this.variant) {
            case 0:
                if (this.triggered) {
                    // The Fool only announces the provoke. The effect is added inactive with tint
                    // Color.a, and the damage scaling happens in reduceByDefense.
                    final EffectParams effect = new EffectParams(R.string.battle_doll_THE_FOOL_atk_provoke, EffectType.ECHO, -4, -4, null);
                    effect.tint = Color.a;
                    effect.active = false;
                    BattleScene.instance.actorSet.addEffect(effect);
                }
                break;

            default:
                if (this.triggered) {
                    // The constrict hits the actor whose turn it currently is, not the enemy list
                    // index.
                    final int targetIndex = BattleParameter.instance.turnIndex;
                    final EffectParams effect = new EffectParams(R.string.battle_doll_THE_HERMIT_atk_constrict, EffectType.HERMIT_CONSTRICT, -4, targetIndex, null);
                    // The damage bounds are ceilings of GameUtils.scaleByLevel at this doll's
                    // level with factor 0.075 and bases 9 and 10. The results are written into the
                    // effect's part lists, which are read further down.
                    this.calculateDamageToTargets((int) Math.ceil(GameUtils.scaleByLevel(this.getDollLevel(), 0.075F, 1.0F, 9.0F)), (int) Math.ceil(GameUtils.scaleByLevel(this.getDollLevel(), 0.075F, 1.0F, 10.0F)), 10, 1.5F, null, DamageType.WATER, targetIndex, 1, effect);
                    effect.tint = new Color(0.83529412F, 0.627451F, 0.627451F);
                    effect.group = 1;
                    BattleScene.instance.actorSet.addEffect(effect);

                    // The self-cost is max health divided by (30 + 2 × level), rounded up. For
                    // example, 100 max health at level 5 gives 100 / 40 = 2.5, which becomes 3.
                    final int attackPoints = (int) Math.ceil(this.getMaxHealth() / (30.0F + this.getDollLevel() * 2));
                    this.takeDamage(attackPoints, -4, DamageType.ABS_DAMAGE);
                    // The delay effect displays the self-damage with the health left after
                    // takeDamage, so it must be built after that call.
                    EffectParams delayTask = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
                    delayTask.group = 0;
                    delayTask.delay = 10.0F;
                    delayTask.active = true;
                    delayTask.addParts(-4, new DamageEntry[] { new DamageEntry(DamageType.ABS_DAMAGE, attackPoints, this.getHealth(), false) });
                    BattleScene.instance.actorSet.addEffect(delayTask);

                    // Part lists exist only if calculateDamageToTargets recorded a result; the
                    // first entry of the first list sets the refund.
                    if (effect.partLists != null && effect.partLists.size() > 0) {
                        final DamageEntry firstResult = effect.partLists.get(0)[0];
                        // The stamina asked for is ceil(parameter 2 × damage dealt). For example,
                        // 0.2 × 23 = 4.6 gives 5. The value restoreStamina returns is what gets
                        // displayed.
                        final int restoredPoints = GeneralParameter.current.restoreStamina((int)Math.ceil(DollType.THE_HERMIT.getDollParameter2(DollParameter.instance.getLevel(DollType.THE_HERMIT, true)) * firstResult.amount));
                        // No refund effect is shown when nothing was restored.
                        if (restoredPoints > 0) {
                            final List<DamageEntry> displayResults = new ArrayList<>();
                            displayResults.add(new DamageEntry(DamageType.HEAL_STAMINA, restoredPoints, GeneralParameter.current.getStaminaPointLeft(), false));

                            final EffectParams restoration = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, -4, -1, new MessageCallback(20));
                            restoration.tint = new Color(0.85882354F, 0.67058825F, 0.101960786F);
                            restoration.addParts(-1, displayResults.toArray(new DamageEntry[0]));
                            restoration.active = true;
                            BattleScene.instance.actorSet.addEffect(restoration);
                        }
                    }
                }
                break;
        }
    }


    @Override
    public boolean hasPendingAction() {
        switch (this.variant) {
            // Only variant 1 reports a pending action from the flag. Every other variant,
            // including the Fool, defers to the parent.
            case 1:
                return this.triggered;

            default:
                return super.hasPendingAction();
        }
    }


    @Override
    public float reduceByDefense(final float damage, final DamageType mode) {
        switch (this.variant) {
            case 0:
                float result = super.reduceByDefense(damage, mode);
                // While the Fool is provoking, damage already reduced by the parent is multiplied
                // by parameter 2. For example, 40 × 0.5 = 20. Absolute damage is never scaled.
                if (this.triggered && mode != DamageType.ABS_DAMAGE) {
                    result *= DollType.THE_FOOL.getDollParameter2(DollParameter.instance.getLevel(DollType.THE_FOOL, true));
                }
                return result;

            default:
                return super.reduceByDefense(damage, mode);
        }
    }

    @Override
    public void onDefeated() {
        switch (this.variant) {
            default:
                super.onDefeated();
                break;

            // Variant 1 also clears the flag after the parent's defeat handling, which lets the
            // Hermit intercept again.
            case 1:
                super.onDefeated();
                this.triggered = false;
                break;
        }
    }


    @Override
    public final void playAnimation(final int target, final ActionListener callback) {
        final BattleActionScript delegate;

        switch(this.variant) {
            case 0:
                this.endAction();
                delegate = new BattleActionScript(this, callback, 25);
                // The Fool plays its frames 7 to 9 twice and hands the caller's callback to
                // BattleActionScript, so the callback fires after the frames.
                this.applyScaledValue(150L, new int[]{0, 7, 8, 9, 8, 7, 0, 7, 8, 9, 8, 7}, 0, true, delegate);
                break;

            default:
                this.endAction();
                // The Hermit animates only for target 1. Any other target hands the callback on at
                // once.
                if (target != 1) {
                    callback.onComplete();
                } else {
                    // The zipper sound starts together with the Hermit's animation and plays only
                    // for target 1.
                    BattleScene.instance.musicManager.playSoundEffect(GameEffectType.HERMIT_ZIPPER);
                    delegate = new BattleActionScript(this, callback, 26);
                    this.applyScaledValue(150L, new int[]{0, 7, 8, 9, 10}, 0, true, delegate);
                }
                break;
        }
    }

    @Override
    public final void reset() {
        switch (this.variant) {
            case 0:
                break;

            default:
                break;
        }
    }
}
