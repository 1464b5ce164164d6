/*
 * Drives the crystal fox half of a paired boss fight. It assumes BattleScene.enemyActors holds the
 * fox at index 0 and the crystal wolf at index 1, and its static helpers cast those slots to
 * balance HP and rotate elements across both. The fox's sprite frames come in blocks of 12 per
 * phase (0, 12 and 24), and each animation method offsets into the block for the current phase.
 * turnCountdown drops once per attack. When it goes negative, attackActor picks new elements for
 * both enemies and queues the change effect. After the phase-2 talisman, damage of the same type
 * twice in a row is nullified.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import android.util.Log;

import app.dialog.ActionCallback;
import app.dialog.DelayedCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.crunchybit.alchemica.R;
import scene.Scene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import webview.provider.CrabShellAnimationListener;
import scene.SceneContext;
import app.requestboard.ui.ActorRunnable;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.util.color.Color;

/**
 * The crystal fox enemy, fought together with the crystal wolf.
 */
public final class FoxActor extends EnemyAbstract {
    /**
     * current phase of the fox
     */
    public int phase = 0;
    /**
     * state chosen when the HP is equalized; selects the idle frames
     */
    public int stateValue = Integer.MIN_VALUE;
    /**
     * whether the talisman cast has been done.
     */
    public boolean talismanCast = false;
    /**
     * fox element change countdown
     */
    public int turnCountdown = 5;
    /**
     * pending new element type.
     */
    public ElementType pendingElementType = null;
    /**
     * the most recent damage type
     */
    public DamageType lastDamageType = null;

    // ========================================
    // Constructor
    // ========================================
    /**
     * Creates a new instance of FoxActor
     */
    public FoxActor(int positionIndex, TiledTextureRegion textureRegion, TiledTextureRegion textureRegion1, Scene scene, SceneContext sceneContext) {
        // The 2.2f and 0 are passed to the superclass constructor as they are, and a second
        // texture region is also handed to it.
        super(positionIndex, 2.2f, 0, textureRegion, textureRegion1, scene, sceneContext);

        // Set blend function for the body sprite.
        body.blendFunctionSource = GL10.GL_SRC_ALPHA;
        // Standard alpha blending, so translucent crystal pixels mix with what is behind the body.
        body.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

        // ShadowSprite.
        shadowSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
        // The shadow uses the same alpha blending as the body.
        shadowSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

        // Enemy type.
        enemyType = EnemyType.CRYSTAL_FOX;
        // Creature type and both elements come from the CRYSTAL_FOX defaults, so the enemy type
        // must be set first.
        creatureType = enemyType.creatureType;
        element1 = enemyType.defaultPrimaryElementType;
        element2 = enemyType.defaultSecondaryElementType;

        // Bounding offsets, scaled by the zoom.
        this.rightOffset = 36.0f * this.zoom;
        this.topOffset = 64.0f * this.zoom;
        // Hit-box margins grow with zoom; at zoom 1 they are 36, 64 and 100.
        this.bottomOffset = 100.0f * this.zoom;

        statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));

        // The fox starts inactive.
        isActive = false;

        // Set tint color.
        setTintColor(enemyType.defaultPrimaryElementType.getColor());
    }

    /**
     * Changes the Fox and wolf elements.
     */
    public static void swapElements() {
        // Both casts throw if slots 0 and 1 do not hold the fox and the wolf in that order.
        CrystalWolfEnemy wolf = (CrystalWolfEnemy) BattleScene.instance.enemyActors.get(1);
        FoxActor fox = (FoxActor) BattleScene.instance.enemyActors.get(0);
        wolf.element1 = wolf.primaryElement;
        wolf.setTintColor(wolf.element1.getColor());
        // Needs assignNewElements to have run first; otherwise pendingElementType is null and
        // getColor fails.
        fox.element1 = fox.pendingElementType;
        fox.setTintColor(fox.element1.getColor());
    }

    /** The name the fox's element-change callback (app.dialog.ActionCallback kind 19) calls swapElements by. */
    public static void disableDualElements() {
        swapElements();
    }

    /**
     * Computes an imbalance between the Fox and Wolf.
     * @param isWolf whether to compute for the wolf.
     * @return the amount imbalanced.
     */
    public static int computeImbalance(boolean isWolf) {
        CrystalWolfEnemy wolf = (CrystalWolfEnemy) BattleScene.instance.enemyActors.get(1);
        FoxActor fox = (FoxActor) BattleScene.instance.enemyActors.get(0);

        int wolfHp = wolf.hp;
        int foxHp = fox.hp;

        if (wolfHp != 0 && foxHp != 0) {
            // Ratio of the lower HP to the higher one; for example, wolf 300 and fox 900 gives
            // 0.333.
            float ratio = Math.min(wolfHp, foxHp) / (float) Math.max(wolfHp, foxHp);

            // Logs the ratio and both HP values at error level under the "brinolin" tag on every
            // call where both are alive.
            Log.e("brinolin", "wolf / fox ratio: " + ratio + ": F " + foxHp + " vs W " + wolfHp);
            if (ratio <= 0.5f) {
                // Only the side with less HP gets an amount: the wolf when isWolf is set, the fox
                // otherwise.
                if ((isWolf && (wolfHp < foxHp)) || (!isWolf && (wolfHp > foxHp))) {
                    // Small fights are left alone: at least one side must be above 400 HP.
                    if (foxHp > 400 || wolfHp > 400) {
                        int higher = Math.max(wolfHp, foxHp);
                        if (isWolf) {
                            // Amount needed to match the higher side; with wolf 300 and fox 900
                            // and isWolf set, this returns 900 - 300 = 600.
                            int amt = higher - wolf.hp;
                            if (amt > 0) { return amt; }
                        } else {
                            int amt = higher - fox.hp;
                            if (amt > 0) { return amt; }
                        }
                    }
                }
            }
        }
        // Integer.MIN_VALUE means no correction is needed; it also covers either side being at 0
        // HP and a ratio above 0.5.
        return Integer.MIN_VALUE;
    }

    /**
     * Assign new elements for the fight.
     */
    public static void assignNewElements() {
        CrystalWolfEnemy wolf = (CrystalWolfEnemy) BattleScene.instance.enemyActors.get(1);
        FoxActor fox = (FoxActor) BattleScene.instance.enemyActors.get(0);

        ElementType newElement = null;
        // Rotates through two cycles, FIRE to WATER to LIGHT to FIRE and EARTH to AIR to DARK to
        // EARTH. The wolf's switch has no default, so any other element leaves newElement null.
        switch (wolf.element1) {
            case FIRE: newElement = ElementType.WATER; break;
            case WATER: newElement = ElementType.LIGHT; break;
            case EARTH: newElement = ElementType.AIR; break;
            case AIR: newElement = ElementType.DARK; break;
            case LIGHT: newElement = ElementType.FIRE; break;
            case DARK: newElement = ElementType.EARTH; break;
        }
        // Stored in primaryElement rather than element1; swapElements later copies it over and
        // retints.
        wolf.primaryElement = newElement;
        wolf.attackCountdown = 5;

        // fox.
        switch (fox.element1) {
            case FIRE: newElement = ElementType.WATER; break;
            case WATER: newElement = ElementType.LIGHT; break;
            case EARTH: newElement = ElementType.AIR; break;
            case AIR: newElement = ElementType.DARK; break;
            case LIGHT: newElement = ElementType.FIRE; break;
            case DARK: newElement = ElementType.EARTH; break;
            default: newElement = null; break;
        }
        fox.pendingElementType = newElement;
        // Both enemies restart their countdowns at 5 together.
        fox.turnCountdown = 5;
    }

    // ========================================
    // Getters & Setters
    // ========================================
    @Override public final boolean[] getRewardFlags() {
        return null;
    }

    @Override public final boolean[] getLootFlags() {
        return null;
    }

    @Override public final void performAction(ActionCallback callback, boolean isSynchronized) {
        // No pre-action work; the callback completes at once.
        callback.onComplete();
    }

    @Override public final void executeAction() {
        actionDone = true;
        stopBlink();

        int[] frames = new int[]{};
        int frameStart = 0;

        // A roll below 3 plays the four-frame idle of the current phase with start 0; other rolls
        // play the three-frame idle with start 4.
        if (CommonUtils.randomInt(0, 10) < 3) {
            switch (this.phase) {
                case 0: frames = new int[] { 0, 1, 2, 3 }; break;
                case 1: frames = new int[] { 12, 13, 14, 15 }; break;
                case 2 : frames = new int[] { 24, 25, 26, 27 }; break;
            }
        } else {
            switch (this.phase) {
                case 0: frames = new int[] { 0, 4, 5 }; break;
                case 1: frames = new int[] { 12, 16, 17 }; break;
                case 2 : frames = new int[] { 24, 28, 29 }; break;
            }
            frameStart = 4;
        }

        applyScaledValue(200, frames, frameStart, false,
                new CrabShellAnimationListener(this, 19));
    }

    @Override public final void attackActor(int targetIndex) {
        // The element change is queued in addition to this turn's attack, not instead of it.
        if (turnCountdown < 0) {
            assignNewElements();
            EffectParams effectParams = new EffectParams(R.string.enemy_CRYSTAL_FOX_atk_change_element,
                    EffectType.SWIRLY_ALL,
                    actorId,
                    actorId,
                    new ActionCallback(this, 19));
            effectParams.delay = 1000;
            effectParams.group = 2;
            BattleScene.instance.actorSet.add(effectParams);
        }

        switch(phase) {
            // The talisman takes phase 2's first turn only; once talismanCast is true, case 2
            // falls through to the arrow attack below.
            case 2:
                if (!talismanCast) {
                    talismanCast = true;
                    ((CrystalWolfEnemy) BattleScene.instance.enemyActors.get(1)).guardRepeats = true;
                    EffectParams params = new EffectParams(R.string.enemy_CRYSTAL_FOX_atk_cast_4,
                            EffectType.FOX_TALISMAN, actorId, -2,
                            null);
                    params.group = 0;
                    // The talisman effect aims at target -2 and is queued inactive, followed by an
                    // inactive info message.
                    params.tint = Color.a;
                    params.active = false;
                    BattleScene.instance.actorSet.add(params);

                    params = new EffectParams(R.string.enemy_CRYSTAL_FOX_info_cast_4,
                            EffectType.DISPLAY_MESSAGE, actorId, targetIndex, null);
                    params.active = false;
                    BattleScene.instance.actorSet.add(params);
                    break;
                }
            case 0:
            case 1:
            default:
                // Release spirit arrows.
                int power = 0, castId = 0, effectId = R.string.enemy_CRYSTAL_FOX_atk_cast_1;
                // Power and text scale with phase: 3 and cast_1 in phase 0, 5 and cast_2 in phase
                // 1, 8 and cast_3 in phase 2.
                switch (phase) {
                    case 0: power = 3; effectId = R.string.enemy_CRYSTAL_FOX_atk_cast_1; break;
                    case 1: power = 5; effectId = R.string.enemy_CRYSTAL_FOX_atk_cast_2; castId = 1; break;
                    case 2: power = 8; effectId = R.string.enemy_CRYSTAL_FOX_atk_cast_3; castId = 2; break;
                }

                EffectParams cast = new EffectParams(effectId,
                        EffectType.SPIRIT_ARROW_2,
                        actorId, targetIndex, null);
                // The arrow's damage type comes from the fox's current element, so each element
                // change also changes the damage type it deals.
                calculateDamageToTargets(7, 8, 10,
                        1.25f, null, ElementType.getDamageTypeFromElementType(element1),
                        targetIndex, power, cast);
                cast.tint = element1.getColor();
                // The arrow effect's actorId is overwritten with the phase index (0, 1 or 2) after
                // the damage is computed.
                cast.actorId = castId;
                cast.delay = 2.0f;
                cast.group = 0;
                cast.active = true;
                BattleScene.instance.actorSet.add(cast);
                break;
        }

        --turnCountdown;
    }

    @Override public final void setHpValue(int level) {
        this.level = level;
        // Stats grow linearly with level; for example, level 4 gives attack and magic 5, defense
        // and magic defense 14, and luck 7.
        this.attackStat = this.level + 1;
        this.defenseStat = this.level * 3 + 2;
        this.magicStat = this.attackStat;
        this.magicDefenseStat = this.defenseStat;
        this.luckStat = this.level + 3;
        this.speedStat = 30;

        int firstHp = 2600;
        // For example, level 5 gives 2600 + 50 = 2650 HP.
        hp = maxHp = firstHp + level * 10;
    }

    @Override public final boolean hasElement(ElementType element) {
        return element == this.element1;
    }

    // ========================================
    // Encounter
    // ========================================
    @Override public final void prepareAction() {
        // When the fox and wolf HP are too uneven, the fox changes state
        // and heals to even them out.

        int amt = computeImbalance(false);
        // Runs only when computeImbalance says the fox is the weaker side and needs a positive
        // amount.
        if (amt < 0) { return; }

        switch (phase) {
            // A positive amount picks state 1 in phase 0; phase 1 always uses 2, and phase 2 skips
            // both the state change and the heal.
            case 0: stateValue = amt > 0 ? 1 : 2; break;
            case 1: stateValue = 2; break;
            case 2: return;
        }

        // Announce the state change.
        EffectParams effectParams = new EffectParams(R.string.enemy_CRYSTAL_FOX_atk_change_state, EffectType.SPIRIT_ARROW_RESENTMENT,
                actorId, actorId, null);
        effectParams.delay = 2.0f;
        effectParams.active = false;
        effectParams.group = 1;
        effectParams.tint = element1.getColor();
        // The announcement is queued inactive and tinted with the current element's color.
        BattleScene.instance.actorSet.add(effectParams);

        // adjust HP based on that value.
        if (amt > 0) {
            // Heals by the computed gap, so the fox's HP matches the wolf's; for example, fox 300
            // and wolf 900 heals 600.
            heal(amt);

            effectParams = new EffectParams(R.string.enemy_CRYSTAL_FOX_info_equalize,
                    EffectType.HEALTHTRAIL_MOVEUP,
                    actorId, actorId, null);
            effectParams.tint = new Color(0.812f, 0f, 0f);
            // The entry records the heal amount and the HP after healing, so the trail shows the
            // new value.
            DamageEntry entry = new DamageEntry(DamageType.HEAL_HITPOINT, amt, hp, false);
            effectParams.addParts(actorId, new DamageEntry[]{entry});
            BattleScene.instance.actorSet.add(effectParams);
        }
    }

    // ========================================
    // Visuals
    // ========================================
    @Override public final void onBattleStart() {
        int frame = Integer.MIN_VALUE;
        switch (phase) {
            // Each phase's resting frame is the last frame of its 12-frame block.
            case 0: frame = 11; break;
            case 1: frame = 23; break;
            case 2: frame = 35; break;
        }
        body.setCurrentFrame(frame);
        playSkillAnimation(null, true);
    }

    @Override public final void setVisible2(boolean toVisible) {
        int[] frames = new int[]{};
        switch(this.phase) {
            // Each sequence is the phase base frame followed by that block's frames 10 and 11.
            case 0: frames = new int[]{ 0, 10, 11}; break;
            case 1: frames = new int[]{ 12, 22, 23}; break;
            case 2: frames = new int[]{ 24, 34, 35}; break;
        }

        applyScaledValue(120, frames, 0, true,
                new ActorRunnable(this, toVisible, 9));
    }

    @Override public final boolean isTargetedBy(int actionType) {
        // Always true, whatever the action type.
        return true;
    }

    @Override public final float reduceByDefense(float power, DamageType type) {
        // Only read for non-NORMAL damage, in the else branch below.
        ElementType et = ElementType.getElementTypeFromDamageType(type);

        float result = super.reduceByDefense(power, type);
        if (type == DamageType.NORMAL) {
            // For example, 100 NORMAL damage becomes 40.
            result *= 0.4f; // crystal defense.
        } else {
            if (et == ElementType.LIGHT || et == ElementType.DARK) {
                // LIGHT and DARK are checked before the weakness test, so they always get the 1.1
                // factor.
                result *= 1.1f; // crystal weakness
            } else if (et.getWeakAgainstElementType() == element1) {
                // When the incoming element is weak against the fox's element, the result is
                // multiplied by -0.20, so 100 becomes -20.
                result *= -0.20f;
            }
        }

        // ignore any same damage type in a row.
        if (this.talismanCast) {
            // This runs after the element factors, so a repeated type is zeroed whatever those
            // factors gave.
            if (lastDamageType == type) {
                result = 0f;
            } else {
                lastDamageType = type;
            }
        }

        // Update the tower boss status when this hit is lethal.
        if (result >= hp) {
            QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerClearing_TowerBossStatus.setValue(1);
        }

        return result;
    }

    @Override public final void playAnimation(int animationIndex, ActionListener callback) {
        switch (animationIndex) {
            case 1:
                // In phase 1 or 2 the frames always start from block 12, whatever the phase; in
                // phase 0, stateValue picks between two sequences.
                applyScaledValue(150, this.phase != 0 ? new int[] { 12, 37, 38, 15 } :
                        stateValue == 1 ? new int[] { 0, 36, 2, 3 } : new int[] { 0, 36, 38, 15 },
                        0, true,
                        new StateRestoreCallback(this, callback, 0));
                break;
            case 0:
                int[] frames = new int[0], ending = new int[0];
                switch(phase) {
                    case 0:
                        frames = new int[] { 0, 6, 7, 8, 9 };
                        // The DelayedCallback gets the last three frames of the sequence as its
                        // ending frames.
                        ending = new int[] { 7, 8, 9 };
                        break;
                    case 2:
                        frames = new int[] { 24, 30, 31, 32, 33 };
                        ending = new int[] { 31, 32, 33 };
                        break;
                    case 1:
                        frames = new int[] { 12, 18, 19, 20, 21 };
                        ending = new int[] { 19, 20, 21 };
                        break;
                }

                applyScaledValue(150, frames, 0, true,
                        new DelayedCallback(this, callback, ending, 14));
                break;
            case 2:
                // Same frames as the long idle in executeAction, but played with a
                // StateRestoreCallback tagged 1.
                int[] skillFrames = new int[0];
                switch(phase) {
                    case 0: skillFrames = new int[] { 0, 4, 5 }; break;
                    case 1: skillFrames = new int[] { 12, 16, 17 }; break;
                    case 2: skillFrames = new int[] { 24, 28, 29 }; break;
                }
                applyScaledValue(150, skillFrames, 0, true,
                        new StateRestoreCallback(this, callback, 1));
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
        // Defense equals the current level, as set by setHpValue.
        return this.level;
    }
}
