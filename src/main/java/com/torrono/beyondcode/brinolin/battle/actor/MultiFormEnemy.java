/*
 * An enemy actor whose behaviour is chosen once by the final variant field: variant 0 throws,
 * heals and summons seedlings, variant 1 curls up and counts down to a self-destruct, and any
 * other variant charges up before firing a beam. Every overridden hook switches on variant first,
 * and most of them read or change the shared phase counter, whose meaning differs per variant.
 * Attacks queue EffectParams on BattleScene.instance.actorSet, damage is rolled through
 * calculateDamageToTargets, and animations go through applyScaledValue with a listener object that
 * carries a numeric tag.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import app.version.TaggedCallback;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class MultiFormEnemy extends EnemyAbstract {

    /**
     * Fixed at construction and read by every switch below; the first constructor takes it as
     * given and the second always uses 2.
     */
    public final int variant;
    /**
     * Per-variant counter: seedlings summoned for variant 0, curl countdown for variant 1
     * (Integer.MIN_VALUE meaning uncurled), charge level for the others; it is not reset in this
     * class once set.
     */
    public int phase;

    public MultiFormEnemy(int index, int variant, TiledTextureRegion region, 
                          SceneContext context, Scene scene) {
        super(index, region, context, scene);
        this.variant = variant;
        // Variant 1 keeps whatever the superclass set, and phase keeps Java's default of 0; every
        // other value, 2 included, gets the EVILTREE type, its elements and the body offsets here.
        switch (variant) {
            case 1:
                break;
            default: {
                this.phase = 0;
                EnemyType type = EnemyType.EVILTREE;
                this.enemyType = type;
                this.creatureType = type.creatureType;
                this.element1 = type.defaultPrimaryElementType;
                this.element2 = type.defaultSecondaryElementType;
                this.rightOffset = 110.0F;
                this.topOffset = 146.0F;
                this.bottomOffset = 230.0F;
                break;
            }
        }
    }

    /**
     * Unlike the first constructor, this one sets no enemy type, elements or offsets, and phase
     * stays at its default of 0.
     */
    public MultiFormEnemy(int index, float factor, int amount, TiledTextureRegion region, TiledTextureRegion spriteRegion, Scene scene, SceneContext context) {
        super(index, factor, amount, region, spriteRegion, scene, context);
        this.variant = 2;
    }

    private final void reservedSlot() {
    }

    private final void reservedSpare() {
    }

    /**
     * Only variant 0 animates before handing control back: the callback reaches
     * StepCompletionListener, while the other variants call onComplete at once.
     */
    @Override
    public final void performAction(final ActionCallback actionCallback, boolean isSelfTarget) {
        switch (this.variant) {
            case 0: {
                int[] frames = new int[] {0, 1};
                long[] durations = new long[] {450L, 250L};
                // Uses the per-frame durations array, so frame 0 holds for 450 and frame 1 for
                // 250, unlike the single-duration calls elsewhere.
                this.applyScaledValues(durations, frames, 0, true, new StepCompletionListener(actionCallback, 1));
                return;
            }
            case 1: {
                actionCallback.onComplete();
                return;
            }
            default: {
                actionCallback.onComplete();
            }
        }
    }

    private final void reservedExtra() {
    }

    private final void reservedBackup() {
    }

    private final void reservedPadding() {
    }

    private final void reservedFiller() {
    }

    /**
     * Picks a turn animation at random and finishes through a tagged listener; variant 1's choice
     * also depends on how far its curl countdown has gone.
     */
    @Override
    public final void executeAction() {
        switch (this.variant) {
            case 0: {
                this.stopBlink();
                final TaggedCallback actionCallback = new TaggedCallback(this, 25);
                // Rolls below 8 take the longer, slower animation, and the rest take the shorter
                // one with a third argument of 1.
                if (CommonUtils.randomInt(0, 10) < 8) {
                    int[] frames = new int[] {2, 3, 4, 3};
                    this.applyScaledValue(250, frames, 5, false, actionCallback);
                    return;
                }

                int[] frames = new int[] {5, 6, 7, 6};
                this.applyScaledValue(150, frames, 1, false, actionCallback);
                return;
            }
            case 1: {
                int[] frames;
                int cycleCount = 0;
                // Set before the animation starts, so the turn counts as done even while the
                // frames are still playing.
                this.actionDone = true;
                this.stopBlink();
                // Curl levels 0, 1 and 2 start on tiles 24, 17 and 10, the same tiles setVisible2
                // shows as the resting pose for those phases.
                switch (this.phase) {
                    case 0: {
                        if (CommonUtils.randomInt(0, 10) < 7) {
                            frames = new int[]{24, 25, 24, 23};
                            cycleCount = 5;
                            break;
                        }

                        frames = new int[]{24, 26, 27, 28, 29};
                        cycleCount = 2;
                        break;
                    }
                    case 1: {
                        if (CommonUtils.randomInt(0, 10) < 7) {
                            frames = new int[]{17, 18, 17, 16};
                            cycleCount = 5;
                            break;
                        }

                        frames = new int[]{17, 19, 20, 21, 22};
                        cycleCount = 2;
                        break;
                    }
                    case 2: {
                        if (CommonUtils.randomInt(0, 10) < 7) {
                            frames = new int[]{10, 11, 10, 9};
                            cycleCount = 5;
                            break;
                        }

                        frames = new int[]{10, 12, 13, 14, 15};
                        cycleCount = 2;
                        break;
                    }
                    // Catches the uncurled marker Integer.MIN_VALUE and also phase 3, so a freshly
                    // curled actor still plays the uncurled frames on its first turn.
                    default: {
                        if (CommonUtils.randomInt(0, 10) < 9) {
                            frames = new int[]{0, 1, 2, 1};
                            cycleCount = 5;
                            break;
                        }

                        frames = new int[]{0, 3, 4, 5};
                        cycleCount = 1;
                    }
                }
                // Every branch above assigns frames, so this call always gets an array; cycleCount
                // is 5 for the common pick and 2 or 1 for the rarer one.
                this.applyScaledValue(200, frames, cycleCount, false, new ScriptStepListener(this, 17));
                break;
            }
            // Runs beginEntrance before choosing between the two animations, which both report to
            // the same SceneActionHandler.
            default: {
                this.actionDone = true;
                this.stopBlink();
                this.beginEntrance();
                final SceneActionHandler callback = new SceneActionHandler(this, 7);
                if (CommonUtils.randomInt(0, 10) < 8) {
                    final int[] frames = new int[] {2, 1, 0, 1, 2, 3, 4, 3};
                    this.applyScaledValue(200, frames, 4, false, callback);
                } else {
                    final int[] frames = new int[] {5, 6, 7, 6};
                    this.applyScaledValue(200, frames, 0, false, callback);
                }
            }
        }
    }

    /**
     * Picks one move per turn by variant, adds its effects to actorSet, and updates phase as a
     * side effect.
     */
    @Override
    public final void attackActor(final int targetIndex) {
        if (this.variant == 0) {
            final int roll = CommonUtils.randomInt(0, 100);
            // The attack branch runs when the alive count is not 1 and at least one holds: roll
            // above 17, no free slot, three or more alive, or phase at 7 or more. Roll 10 with a
            // free slot, two alive and phase 3 fails every test and summons a seedling.
            final int findFreeSlot = BattleScene.instance.findFreeSlot(10);
            // Spawns a seedling only when a slot is free and the field is not crowded
            if (BattleScene.instance.countAliveEnemies() != 1 && (roll > 17 || findFreeSlot == Integer.MIN_VALUE || BattleScene.instance.countAliveEnemies() >= 3 || this.phase >= 7)) {
                // Within the attack branch, rolls below 70 throw and then pound the target for
                // rolled damage; higher rolls heal this actor instead.
                if (roll < 70) {
                    final EffectParams effectParams = new EffectParams(R.string.enemy_EVILTREE_atk_throw02, EffectType.THROW_SINGLE, actorId, targetIndex, null);
                    effectParams.tint = new Color(0.39215687f, 0.30588236f, 0.047058824f);
                    effectParams.group = 0;
                    effectParams.delay = 0.6f;
                    BattleScene.instance.actorSet.add(effectParams);
                    final EffectParams effectParams2 = new EffectParams("", EffectType.POUND, actorId, targetIndex, null);
                    calculateDamageToTargets(2, 6, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effectParams2);
                    BattleScene.instance.actorSet.add(effectParams2);
                    return;
                }
                final EffectParams effectParams3 = new EffectParams(R.string.enemy_EVILTREE_atk_idle, EffectType.HEALTHTRAIL_MOVEUP, actorId, actorId, null);
                effectParams3.group = 1;
                effectParams3.tint = Color.k;
                // The heal is applied before the entry is built, so the hp passed to DamageEntry
                // is the value after healing.
                final int heal = CommonUtils.randomInt(1, 10);
                this.heal(heal);
                effectParams3.addParts(actorId, new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, heal, hp, false) });
                BattleScene.instance.actorSet.add(effectParams3);
            } else {
                // Lower rolls summon SEEDLING_SPROUT and the rest SEEDLING_ABSORB; the new enemy
                // stays hidden until the SHOW_SPAWN_ENEMY effect queued below.
                EnemyType slotType;
                if (CommonUtils.randomInt(0, 100) < 40) {
                    slotType = EnemyType.SEEDLING_SPROUT;
                } else {
                    slotType = EnemyType.SEEDLING_ABSORB;
                }
                BattleScene.instance.replaceEnemy(findFreeSlot, slotType, 10).body.visible = false;
                // Counts summons, so after seven the phase >= 7 test sends every later turn to the
                // attack branch.
                ++this.phase;
                final EffectParams effectParams4 = new EffectParams(R.string.enemy_EVILTREE_atk_throw01, EffectType.THROW_SINGLE, actorId, findFreeSlot, null);
                effectParams4.tint = new Color(0.39215687f, 0.30588236f, 0.047058824f);
                effectParams4.group = 0;
                effectParams4.delay = 0.6f;
                BattleScene.instance.actorSet.add(effectParams4);
                BattleScene.instance.actorSet.add(new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, actorId, findFreeSlot, null));
            }
        } else if (this.variant == 1) {
            // Uncurled state: either curl up or cast a dark spread attack.
            if (this.phase == Integer.MIN_VALUE) {
                // Curls up when wounded or when no other ally is still standing
                boolean curlUp = true;
                // A ratio at or below 0.8 forces curling; above it, curling happens only when no
                // other enemy is non-null, alive and not knocked out.
                if (!(this.hp / (float)this.maxHp <= 0.8f)) {
                    final ArrayList<?> enemies = BattleScene.instance.enemies;
                    final int size = enemies.size();
                    int aliveAllies = 0;
                    for (int index = 0; index < size; index++) {
                        final BattleActor other = (BattleActor) enemies.get(index);
                        if (other != null && other != this && !other.isKnockedOut() && other.isAlive()) {
                            aliveAllies++;
                        }
                    }
                    if (aliveAllies != 0) {
                        curlUp = false;
                    }
                }
                // Curl depth follows health: 0.8 of max or more gives phase 3, less gives 2, so
                // 90% health with no allies gives 3 and 50% gives 2.
                if (curlUp) {
                    if (this.hp / (float)this.maxHp >= 0.8f) {
                        this.phase = 3;
                    } else {
                        this.phase = 2;
                    }
                    final EffectParams effectParams5 = new EffectParams(R.string.enemy_ROCK_TURTLE_atk_trigger, EffectType.CURL_1, actorId, targetIndex, null);
                    effectParams5.tint = Color.a;
                    effectParams5.delay = 2.0f;
                    // Group 1 when above half health, otherwise 2; at exactly 0.5 the result is 2.
                    effectParams5.group = this.hp / (float)this.maxHp > 0.5f ? 1 : 2;
                    BattleScene.instance.actorSet.add(effectParams5);
                    return;
                }
                final EffectParams effectParams6 = new EffectParams(R.string.enemy_ROCK_TURTLE_atk_summon, EffectType.PARTICULATE_SPREAD, actorId, targetIndex, null);
                calculateDamageToTargets(10, 12, 10, 1.25f, null, DamageType.DARK, targetIndex, 1, effectParams6);
                effectParams6.group = 0;
                effectParams6.delay = 1.0f;
                effectParams6.tint = new Color(0.5411765f, 0.15294118f, 0.60784316f);
                BattleScene.instance.actorSet.add(effectParams6);
            }
            else {
                // Curled state: each turn lowers phase by one, so phase 3 steps to 2, 1 and 0
                // before self-destructing on the turn after that.
                final int nextPhase = this.phase - 1;
                if (nextPhase >= 0) {
                    this.phase = nextPhase;
                    final EffectParams effectParams7 = new EffectParams(R.string.enemy_ROCK_TURTLE_atk_trigger_decrease, EffectType.CURL_1, actorId, targetIndex, null);
                    effectParams7.tint = Color.a;
                    effectParams7.delay = 2.0f;
                    // Only phases 0 and 1 set a group here; the step from 3 to 2 leaves the group
                    // as EffectParams built it.
                    switch (this.phase) {
                        case 0: {
                            effectParams7.group = 4;
                            break;
                        }
                        case 1: {
                            effectParams7.group = 3;
                            break;
                        }
                    }
                    BattleScene.instance.actorSet.add(effectParams7);
                }
                else {
                    // When nextPhase would be -1, phase stays at 0 and the actor removes its own
                    // full hp as absolute damage, locks its actions and marks itself dead before
                    // queuing the explosion.
                    this.takeDamage(this.maxHp, actorId, DamageType.ABS_DAMAGE);
                    this.actionLocked = true;
                    this.isDead = true;
                    // The explosion is queued before the 25 to 35 dark pound on the target, and it
                    // carries an ActorEventListener tagged 19.
                    final EffectParams effectParams8 = new EffectParams(R.string.enemy_ROCK_TURTLE_atk_trigger_explode, EffectType.SELF_DESTRUCT, actorId, actorId, new ActorEventListener(this, 19));
                    effectParams8.group = 5;
                    effectParams8.delay = 1.5f;
                    effectParams8.active = false;
                    BattleScene.instance.actorSet.add(effectParams8);
                    final EffectParams effectParams9 = new EffectParams("", EffectType.POUND, actorId, targetIndex, null);
                    calculateDamageToTargets(25, 35, 10, 1.25f, null, DamageType.DARK, targetIndex, 1, effectParams9);
                    BattleScene.instance.actorSet.add(effectParams9);
                }
            }
        }
        else {
            // Charging is likelier at low phase: the threshold is 800 at phase 0, 480 at phase 2
            // and 160 at phase 4, and the phase < 5 test stops charging from phase 5 on.
            final int roll = CommonUtils.randomInt(0, 1000);
            if (roll < 800 - this.phase * 160 && this.phase < 5) {
                final EffectParams effectParams11 = new EffectParams(R.string.enemy_TOTEM_2_atk_aura, EffectType.CHARGE_UP_2, actorId, actorId, null);
                effectParams11.group = 1;
                effectParams11.tint = new Color(0.3019608f, 0.99215686f, 0.9843137f);
                BattleScene.instance.actorSet.add(effectParams11);
                ++this.phase;
            }
            else {
                final EffectParams effectParams12 = new EffectParams(R.string.enemy_TOTEM_2_atk_beam, EffectType.BEAM_1_SHOOT, actorId, targetIndex, null);
                effectParams12.group = 0;
                effectParams12.tint = new Color(0.3019608f, 0.99215686f, 0.9843137f);
                // Later shots wait longer: the delay is 0.4 at phase 0 and 1.2 at phase 2.
                effectParams12.delay = this.phase * 0.4f + 0.4f;
                effectParams12.active = false;
                // Damage bounds grow with charge, phase 2 giving 8 and 11; this branch leaves
                // phase unchanged.
                calculateDamageToTargets(this.phase * 3 + 2, this.phase * 4 + 3, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effectParams12);
                BattleScene.instance.actorSet.add(effectParams12);
            }
        }
    }

    /**
     * Returns null for every variant.
     */
    @Override
    public final boolean[] getLootFlags() {
        switch (this.variant) {
            case 0: {
                return null;
            }
            case 1: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Variant 0 adds 10 to level and other variants past 1 add 12, while variant 1 uses level
     * alone, so level 5 gives 15, 5 and 17.
     */
    @Override
    public final float getDefense() {
        switch (this.variant) {
            case 0: {
                return 10.0f + this.level;
            }
            case 1: {
                return this.level;
            }
            default: {
                return 12.0f + this.level;
            }
        }
    }

    /**
     * Returns null for every variant.
     */
    @Override
    public final boolean[] getRewardFlags() {
        switch (this.variant) {
            case 0: {
                return null;
            }
            case 1: {
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Variants 0 and 2 or more answer for one fixed element and ignore element1 and element2; only
     * variant 1 compares with element1.
     */
    @Override
    public final boolean hasElement(ElementType element) {
        switch (this.variant) {
            case 0: {
                return element == ElementType.EARTH;
            }
            case 1: {
                return element == this.element1;
            }
            default: {
                return element == ElementType.FIRE;
            }
        }
    }

    /**
     * Returns false for every variant.
     */
    @Override
    public final boolean isTargetedBy(int targetActorID) {
        switch (this.variant) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Sets the opening pose: variants 0 and 2 or more play a short animation into a tagged
     * listener, while variant 1 jumps to tile 39 and starts its skill animation.
     */
    @Override
    public final void onBattleStart() {
        switch (this.variant) {
            case 0: {
                int[] frames;
                frames = new int[] {25, 26, 27, 28, 29, 30, 31};
                this.applyScaledValue(150L, frames, 0, true, new ActionCallback(this, 24));
                return;
            }
            case 1: {
                body.setCurrentTileIndex(39);
                this.playSkillAnimation(null, true);
                return;
            }
            default: {
                this.resetPosition();
                final int[] frames2 = {16, 17};
                this.applyScaledValue(150L, frames2, 0, true, new DungeonSceneTask(this, 4));
            }
        }
    }

    /**
     * Ids the chosen variant does not handle return without playing anything or touching
     * taskCallback.
     */
    @Override
    public final void playAnimation(int animationId, ActionListener taskCallback) {
        switch (this.variant) {
            case 0: {
                if (animationId == 0) {
                    final int[] frames = new int[] { 8, 9, 10, 8, 9, 10, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
                    this.applyScaledValue(150, frames, 0, true, new ActorStepWithOwnerListener(this, taskCallback, 0));
                    return;
                }
                if (animationId == 1) {
                    final int[] frames2 = new int[]{5, 6, 7, 6};
                    this.applyScaledValue(150L, frames2, 2, true, new ActorStepWithOwnerListener(this, taskCallback, 1));
                    return;
                }
                break;
            }
            case 1: {
                // Each id passes a different tag to the listener: 5 gives 4, 4 gives 3, 3 gives 2,
                // ids 2 and 1 both give 1, and 0 gives 0.
                switch (animationId) {
                    case 5: {
                        final int[] frames3 = {30, 31, 32, 33};
                        this.applyScaledValue(100, frames3, 0, true, new MultiFormEnemyAnimationListener(this, taskCallback, 4));
                        break;
                    }
                    case 4: {
                        final int[] frames4 = {24, 26, 27, 28, 29};
                        this.applyScaledValue(100L, frames4, 0, true, new MultiFormEnemyAnimationListener(this, taskCallback, 3));
                        break;
                    }
                    case 3: {
                        final int[] frames5 = {17, 19, 20, 21, 22};
                        this.applyScaledValue(100, frames5, 0, true, new MultiFormEnemyAnimationListener(this, taskCallback, 2));
                        break;
                    }
                    default: {
                        if (animationId == 2 || animationId == 1) {
                            final int[] frames6 = {0, 6, 7, 8, 9};
                            this.applyScaledValue(100, frames6, 0, true, new MultiFormEnemyAnimationListener(this, taskCallback, 1));
                            return;
                        }
                        if (animationId == 0) {
                            final int[] frames7 = {0, 34, 36};
                            this.applyScaledValue(100, frames7, 0, true, new MultiFormEnemyAnimationListener(this, taskCallback, 0));
                            return;
                        }
                        break;
                    }
                }
                break;
            }
            // Ids 0 and 1 play the same long looping frame list and differ only in the tag passed
            // to ActorCompletionListenerA; resetPosition runs even for an id that is then ignored.
            default: {
                this.resetPosition();
                if (animationId == 1) {
                    final int[] frames8 = new int[] { 5, 6, 8, 9, 10, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 10, 9, 8, 6};
                    this.applyScaledValue(150, frames8, 0, true, new ActorCompletionListenerA(this, taskCallback, 1));
                    return;
                }
                if (animationId == 0) {
                    final int[] frames9 = new int[]{5, 6, 8, 9, 10, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 10, 9, 8, 6};
                    this.applyScaledValue(150, frames9, 0, true, new ActorCompletionListenerA(this, taskCallback, 0));
                    return;
                }
                break;
            }
        }
    }

    @Override
    public final void prepareAction() {
        final int variant = this.variant;
    }

    /**
     * Only variant 1 changes the amount after the superclass has applied defense; every other
     * variant returns the superclass result as is.
     */
    @Override
    public float reduceByDefense(float damage, DamageType damageType) {
        switch (variant) {
            case 1: {
                final float reduced = super.reduceByDefense(damage, damageType);
                // While curled, NORMAL damage keeps a tenth and ABS_DAMAGE passes unchanged, so
                // the self-destruct's ABS_DAMAGE hit is not reduced; any other type falls through
                // to the 0.7 factor below.
                if (phase != Integer.MIN_VALUE) {
                    if (damageType == DamageType.NORMAL) {
                        return reduced * 0.1F;
                    }
                    if (damageType == DamageType.ABS_DAMAGE) {
                        return reduced;
                    }
                } else if (damageType != DamageType.NORMAL) {
                    return reduced;
                }
                // Reached by NORMAL damage while uncurled and by types other than NORMAL and
                // ABS_DAMAGE while curled, so 50 becomes 35.
                return reduced * 0.7F;
            }
            default: {
                return super.reduceByDefense(damage, damageType);
            }
        }
    }

    /**
     * The argument sets level and the level-based stats; variant 0 also fixes hp at 160, while the
     * other variants derive hp from it.
     */
    @Override
    public final void setHpValue(int hpValue) {
        switch (this.variant) {
            case 0: {
                // With hpValue 5 this gives attack 7, defense 9, magic 14, magic defense 8, luck 9
                // and speed 7.
                int atkVal = hpValue + 2;
                int defStat = hpValue + 4;
                this.level = hpValue;
                this.attackStat = atkVal;
                this.defenseStat = defStat;
                this.magicStat = hpValue * 2 + 4;
                this.magicDefenseStat = hpValue + 3;
                this.luckStat = defStat;
                this.speedStat = atkVal;
                this.maxHp = 160;
                this.hp = 160;
                break;
            }
            case 1: {
                this.level = hpValue;
                this.attackStat = 6;
                this.defenseStat = 5;
                this.magicStat = 4;
                this.magicDefenseStat = 4;
                this.luckStat = 3;
                this.speedStat = 2;
                // Base stats are fixed before distributeStats runs with this array; hp is assigned
                // afterwards, so with hpValue 10 both hp and maxHp become 910.
                final int[] stats = {2, 4, 2, 3, 1, 1};
                this.distributeStats(stats);
                this.hp = this.maxHp = hpValue * 6 + 850;
                break;
            }
            default: {
                this.level = hpValue;
                this.attackStat = hpValue * 2 + 3;
                this.defenseStat = hpValue + 2;
                this.magicStat = hpValue * 2 + 2;
                this.magicDefenseStat = hpValue + 1;
                this.luckStat = hpValue + 4;
                this.speedStat = hpValue + 2;
                // Both hp and maxHp become three times hpValue plus 20, so 10 gives 50.
                final int totalHp = hpValue * 3 + 20;
                this.hp = totalHp;
                this.maxHp = totalHp;
            }
        }
    }

    /**
     * Variants 0 and 2 or more play a short animation and pass the visible flag on through their
     * listener; variant 1 does so only when uncurled.
     */
    @Override
    public final void setVisible2(boolean visible) {
        final int currentVariant = this.variant;
        switch (currentVariant) {
            case 0: {
                final int[] frames = {20, 21, 22, 23, 24};
                this.applyScaledValue(150L, frames, 0, true, new ActorRunnable(this, visible, 12));
                break;
            }
            case 1: {
                final int currentPhase = this.phase;
                if (currentPhase == Integer.MIN_VALUE) {
                    final int[] frames = {0, 38, 39};
                    this.applyScaledValue(150L, frames, 0, true, new ActorTurnCallback(this, visible, 15));
                } else {
                    final AnimatedSprite body = this.body;
                    // A curled actor shows a still tile for phases 0, 1 and 2; phase 3 leaves the
                    // current tile as it is.
                    if (currentPhase != 0) {
                        if (currentPhase != 1) {
                            if (currentPhase == 2) {
                                body.setCurrentTileIndex(10);
                            }
                        } else {
                            body.setCurrentTileIndex(17);
                        }
                    } else {
                        body.setCurrentTileIndex(24);
                    }
                    // Only a curled actor that is being shown starts blinking; the executeAction
                    // paths call stopBlink before animating.
                    if (visible) {
                        this.startBlink();
                    }
                }
                break;
            }
            default: {
                this.resetPosition();
                final int[] frames = {5, 6, 7};
                this.applyScaledValue(150L, frames, 0, true, new ActorEventHandler(this, visible, 7));
            }
        }
    }

    @Override
    public final void updateStatus() {
        final int variant = this.variant;
    }
}
