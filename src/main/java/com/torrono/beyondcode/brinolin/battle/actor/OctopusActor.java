/*
 * Implements a boss enemy that runs an element-matching puzzle over three phases instead of
 * fighting directly. On each attackActor call it first advances the phase when needed. It then
 * does one of three things: cooks a random element pair onto the enemy actor in slot 2, comments
 * while the actor in slot 0 is still filling its own pair, or judges the two complete pairs
 * against each other. A matching answer sets guarded, and guarded is the only state in which
 * takeDamage applies damage, isTargetedBy returns true and reduceByDefense returns its larger
 * value; setVisible2 clears the flag when it next runs. A mismatch hits the player target with
 * water damage instead. The angered flag limits showReaction to one queued reaction until
 * playAnimation resets it.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import app.text.GameHelper;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class OctopusActor extends EnemyAbstract {
    /**
     * Loaded once in the static initializer; attackActor uses it as a format string taking one
     * actor name when the battle effect value from SaveManager equals Integer.MAX_VALUE.
     */
    public static final String cookResultInfo;
    /**
     * Element count of the slot 0 actor when the octopus last spoke; attackActor compares it to
     * the current count to choose a wait line (unchanged) or a taunt (changed).
     */
    public int lastTauntState;
    /**
     * 0 until the first attackActor call, then 1, 2 and 3; below 2 the animations use frames from
     * 0 upward, from 2 on the same shapes offset by 20.
     */
    public int phase;
    /**
     * Matches in the current phase; incremented on each match and reset to 0 when phase 1 or 2
     * advances.
     */
    public int stepCount;
    /**
     * Set by showReaction and cleared by playAnimation, so only one angry or wrong reaction is
     * queued between animations.
     */
    public boolean angered;
    /**
     * True from a matching answer until setVisible2 or takeDamage clears it; while false the
     * octopus takes no damage and cannot be targeted.
     */
    public boolean guarded;

    /**
     * Actor holding the player's answer pair, taken from slot 0 of the battle's enemy list; the
     * cast fails if that slot holds another actor type.
     */
    public static ElementBattleActor getFirstActor() {
        return (ElementBattleActor)BattleScene.instance.enemyActors.get(0);
    }

    /**
     * Actor holding the cooked pair, taken from slot 2, not slot 1.
     */
    public static ElementBattleActor getSecondActor() {
        return (ElementBattleActor)BattleScene.instance.enemyActors.get(2);
    }

    public OctopusActor(final int n, final TiledTextureRegion tiledTextureRegion, final SceneContext sceneContext, final Scene scene) {
        super(n, tiledTextureRegion, sceneContext, scene);
        // Puzzle state starts at phase 0 with no steps, taunt baseline or guard, so the first
        // attackActor call shows the phase 1 intro.
        this.lastTauntState = 0;
        this.phase = 0;
        this.stepCount = 0;
        this.angered = false;
        this.guarded = false;
        super.enemyType = EnemyType.OCTOPUS;
        super.creatureType = super.enemyType.creatureType;
        super.element1 = super.enemyType.defaultPrimaryElementType;
        super.element2 = super.enemyType.defaultSecondaryElementType;
        this.leftOffset = 78.0f;
        this.rightOffset = 134.0f;
        this.topOffset = 140.0f;
        this.bottomOffset = 166.0f;
        this.spriteScale = 20.0f;
        super.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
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
    public final void prepareAction() {
        // Before acting, an unguarded octopus queues an angry reaction aimed at target -1;
        // showReaction drops the call if a reaction is already pending.
        if (!this.guarded) {
            this.showReaction(-1, true);
        }
    }

    @Override
    public final void performAction(final ActionCallback actionCallback, final boolean b) {
        // Reports completion at once without queuing any effect.
        actionCallback.onComplete();
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        // Frame 24 is set before the skill animation plays.
        super.body.setFrameIndex(24);
        super.playSkillAnimation(null, true);
    }

    @Override
    public final void setVisible2(final boolean actionDone) {
        // Unguarded: plays the resist sound and a two-frame sequence chosen by phase.
        if (!this.guarded) {
            BattleScene.instance.musicManager.playGameEffect(BattleGameMusic.GameEffectType.DREAM_QUEEN_RESIST);
            if (this.phase < 2) {
                this.applyScaledValue(150L, new int[] { 0, 11 }, 0, true, new ActorEventListener(this, 15));
            }
            else {
                this.applyScaledValue(150L, new int[] { 20, 31 }, 0, true, new ReturnAnimationListener(this));
            }
        }
        else {
            // Guarded: the guard ends here, and the three-frame sequence's listener gets
            // actionDone plus 0 or 1 for the phase frame set.
            this.guarded = false;
            if (this.phase < 2) {
                this.applyScaledValue(150L, new int[] { 0, 16, 17 }, 0, true, new FrameSequenceListener(this, actionDone, 0));
            }
            else {
                this.applyScaledValue(150L, new int[] { 20, 36, 37 }, 0, true, new FrameSequenceListener(this, actionDone, 1));
            }
        }
    }

    @Override
    public final int takeDamage(final int amount, final int side, final DamageType damageType) {
        int actionDone;
        // Damage only lands while guarded; otherwise the current hp is returned and nothing is
        // applied.
        if (this.guarded) {
            // With the battle effect value at Integer.MAX_VALUE, a single hit ends the guard.
            if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                this.guarded = false;
            }
            // A hit that would leave hp at 0 or below, e.g. 50 damage at 40 hp, also sets both
            // helper actors' hp to 0.
            if (super.hp - amount <= 0) {
                getFirstActor().hp = 0;
                getSecondActor().hp = 0;
            }
            // The incoming damage type is replaced with NORMAL.
            actionDone = super.takeDamage(amount, side, DamageType.NORMAL);
        }
        else {
            actionDone = super.hp;
        }
        return actionDone;
    }

    @Override
    public final boolean isTargetedBy(final int n) {
        // Targetable only while guarded.
        return this.guarded;
    }

    @Override
    public final void attackActor(final int n) {
        // a new phase starts once stepCount reached 3 in the current one
        if (this.phase == 0) {
            // Phase 0 moves to 1 on the first call whatever stepCount holds.
            this.showIdleMessage(R.string.enemy_OCTOPUS_info_phase_1_start, -1, BattleParameter.getTextPixelWidth(GameHelper.getStringResource(R.string.enemy_OCTOPUS_info_phase_1_start)), null);
            this.phase = 1;
        }
        else if (this.phase == 1 && this.stepCount == 3) {
            this.showIdleMessage(R.string.enemy_OCTOPUS_info_phase_2_start, -1, BattleParameter.getTextPixelWidth(GameHelper.getStringResource(R.string.enemy_OCTOPUS_info_phase_2_start)), null);
            this.phase = 2;
            this.stepCount = 0;
        }
        else if (this.phase == 2 && this.stepCount == 3) {
            this.showIdleMessage(R.string.enemy_OCTOPUS_info_phase_3_start, -1, BattleParameter.getTextPixelWidth(GameHelper.getStringResource(R.string.enemy_OCTOPUS_info_phase_3_start)), null);
            this.phase = 3;
            this.stepCount = 0;
        }
        // Empty cooked pair: throw an effect at slot 2, cook a new pair and announce it.
        if (getSecondActor().elementPair.elementCount() == 0) {
            // Phases 2 and 3 share the phase_2_ message set.
            final String string = GameHelper.getStringByName("enemy_OCTOPUS_info_" + ((this.phase == 1) ? "phase_1_" : "phase_2_") + CommonUtils.randomInt(1, 4));
            final EffectParams battleEffect = new EffectParams(string, EffectType.THROW_MULTIPLE_2, super.actorId, 2, null);
            // Damage is computed with 1 and 2 against target 2 before the effect's actorId, delay
            // and tint are changed below.
            this.calculateDamageToTargets(1, 2, 10, 1.25f, null, DamageType.NORMAL, 2, 1, battleEffect);
            battleEffect.group = 0;
            battleEffect.actorId = 3;
            battleEffect.delay = 0.4f;
            battleEffect.tint = Color.k;
            BattleScene.instance.actorSet.add(battleEffect);
            final ElementBattleActor secondActor = getSecondActor();
            final boolean b = this.phase == 3;
            final BattleActionScript cookPair = secondActor.elementPair;
            // random cooked elements; in phase 3 the second one is the element the first one is weak against
            final int primaryRoll = CommonUtils.randomInt(0, 3);
            // Rolls 0 to 3 map to FIRE, WATER, EARTH and AIR in that order.
            if (primaryRoll == 0) {
                cookPair.callback = ElementType.FIRE;
            }
            else if (primaryRoll == 1) {
                cookPair.callback = ElementType.WATER;
            }
            else if (primaryRoll == 2) {
                cookPair.callback = ElementType.EARTH;
            }
            else if (primaryRoll == 3) {
                cookPair.callback = ElementType.AIR;
            }
            if (b) {
                cookPair.target = ((ElementType)cookPair.callback).getWeakAgainstElementType();
            }
            else {
                final int secondaryRoll = CommonUtils.randomInt(0, 3);
                if (secondaryRoll == 0) {
                    cookPair.target = ElementType.FIRE;
                }
                else if (secondaryRoll == 1) {
                    cookPair.target = ElementType.WATER;
                }
                else if (secondaryRoll == 2) {
                    cookPair.target = ElementType.EARTH;
                }
                else if (secondaryRoll == 3) {
                    cookPair.target = ElementType.AIR;
                }
            }
            // Copies the cooked pair onto the helper's own element fields.
            secondActor.element1 = (ElementType)cookPair.callback;
            secondActor.element2 = (ElementType)cookPair.target;
            final BattleActionScript elementPair = getSecondActor().elementPair;
            int stringResource = Integer.MIN_VALUE;
            int stringResource2;
            // The primary picks the first and third message fragments and the secondary the
            // second, with letters FIRE A, EARTH B, AIR C, WATER D; e.g. WATER then FIRE gives
            // cook_1D, cook_2A, cook_3D.
            switch ((ElementType)elementPair.callback) {
                case FIRE: {
                    stringResource2 = R.string.enemy_OCTOPUS_info_cook_1A;
                    stringResource = R.string.enemy_OCTOPUS_info_cook_3A;
                    break;
                }
                case EARTH: {
                    stringResource2 = R.string.enemy_OCTOPUS_info_cook_1B;
                    stringResource = R.string.enemy_OCTOPUS_info_cook_3B;
                    break;
                }
                case WATER: {
                    stringResource2 = R.string.enemy_OCTOPUS_info_cook_1D;
                    stringResource = R.string.enemy_OCTOPUS_info_cook_3D;
                    break;
                }
                case AIR: {
                    stringResource2 = R.string.enemy_OCTOPUS_info_cook_1C;
                    stringResource = R.string.enemy_OCTOPUS_info_cook_3C;
                    break;
                }
                default: {
                    stringResource2 = Integer.MIN_VALUE;
                    break;
                }
            }
            int stringResource3 = Integer.MIN_VALUE;
            switch ((ElementType)elementPair.target) {
                case FIRE: {
                    stringResource3 = R.string.enemy_OCTOPUS_info_cook_2A;
                    break;
                }
                case EARTH: {
                    stringResource3 = R.string.enemy_OCTOPUS_info_cook_2B;
                    break;
                }
                case WATER: {
                    stringResource3 = R.string.enemy_OCTOPUS_info_cook_2D;
                    break;
                }
                case AIR: {
                    stringResource3 = R.string.enemy_OCTOPUS_info_cook_2C;
                    break;
                }
                default: {
                    break;
                }
            }
            // Joins the three fragments into the cook_complete format string.
            final String format = String.format(GameHelper.getStringResource(R.string.enemy_OCTOPUS_cook_complete), GameHelper.getStringResource(stringResource2), GameHelper.getStringResource(stringResource3), GameHelper.getStringResource(stringResource));
            this.showIdleEffect(format, -1, BattleParameter.getTextPixelWidth(format), null);
            // Records the player's current count as the baseline for the next wait or taunt check.
            this.lastTauntState = getFirstActor().elementPair.elementCount();
        } else if (getSecondActor().elementPair.elementCount() == 2 && getFirstActor().elementPair.elementCount() != 2) {
            // Cooked pair complete but answer not: an unchanged count gets a wait line, a changed
            // count gets a taunt and a new baseline.
            if (this.lastTauntState == getFirstActor().elementPair.elementCount()) {
                final String string2 = GameHelper.getStringByName("enemy_OCTOPUS_info_wait_" + CommonUtils.randomInt(1, 4));
                this.showIdleEffect(string2, -1, BattleParameter.getTextPixelWidth(string2), null);
            }
            else {
                final String string3 = GameHelper.getStringByName("enemy_OCTOPUS_info_taunt_" + CommonUtils.randomInt(1, 4));
                this.showIdleEffect(string3, -1, BattleParameter.getTextPixelWidth(string3), null);
                this.lastTauntState = getFirstActor().elementPair.elementCount();
            }
        }
        else if (getSecondActor().elementPair.elementCount() == 2 && getFirstActor().elementPair.elementCount() == 2) {
            // Both pairs complete: judge the answer against the cooked pair.
            final BattleActionScript playerPair = getFirstActor().elementPair;
            final BattleActionScript cookPair = getSecondActor().elementPair;
            final ElementType playerPrimary = (ElementType)playerPair.callback;
            final ElementType playerSecondary = (ElementType)playerPair.target;
            final ElementType cookPrimary = (ElementType)cookPair.callback;
            final ElementType cookSecondary = (ElementType)cookPair.target;
            final boolean b2;
            if (this.phase > 1) {
                // from phase 2 on the answer is judged by element strengths against the cooked pair
                if (cookPrimary.isWeakAgainst(cookSecondary)) {
                    // Cooked primary weak against its secondary: the answer's primary must be
                    // strong against the cooked primary and weak against the answer's secondary.
                    b2 = playerPrimary.isStrongAgainst(cookPrimary) && playerPrimary.isWeakAgainst(playerSecondary);
                }
                else if (cookPrimary == cookSecondary) {
                    // Doubled cooked pair: same first test, but the answer's secondary may also
                    // repeat its primary.
                    b2 = playerPrimary.isStrongAgainst(cookPrimary) && (playerPrimary.isWeakAgainst(playerSecondary) || playerPrimary == playerSecondary);
                }
                else if (!cookPrimary.isWeakAgainst(playerPrimary)) {
                    // Cooked primary not weak against the answer's primary: the primaries must be
                    // equal and the cooked secondary weak against the answer's secondary.
                    b2 = cookPrimary == playerPrimary && cookSecondary.isWeakAgainst(playerSecondary);
                }
                else {
                    // Cooked primary weak against the answer's primary: any secondary is accepted.
                    b2 = true;
                }
            }
            else {
                // in phase 1 the answer has to repeat the cooked pair
                b2 = playerPrimary != null && playerSecondary != null && playerPrimary == cookPrimary && playerSecondary == cookSecondary;
            }
            // A match opens the guard and counts a step toward the next phase.
            if (b2) {
                this.guarded = true;
                if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                    // The result text names the player's character class.
                    final String format1 = String.format(OctopusActor.cookResultInfo, ActorType.CHAR_LONG.getActorName(GeneralParameter.current.characterClass));
                    this.showIdleEffect(format1, -1, BattleParameter.getTextPixelWidth(format1), null);
                }
                else {
                    // The winner effect targets n and is queued inactive in group -1.
                    final EffectParams battleEffect2 = new EffectParams("", EffectType.OCTOPUS_WINNER, super.actorId, n, null);
                    battleEffect2.group = -1;
                    battleEffect2.active = false;
                    BattleScene.instance.actorSet.add(battleEffect2);
                }
                // The octopus pounds itself, computed with 100 and 100 against its own actorId,
                // using the fail lines, with a ReturnAnimationListener attached.
                final EffectParams battleEffect3 = new EffectParams(GameHelper.getStringByName("enemy_OCTOPUS_info_fail_" + CommonUtils.randomInt(1, 4)), EffectType.POUND_MULTIPLE_SCATTER, super.actorId, super.actorId, new ReturnAnimationListener(this));
                this.calculateDamageToTargets(100, 100, 10, 1.25f, null, DamageType.NORMAL, super.actorId, 1, battleEffect3);
                battleEffect3.group = -1;
                BattleScene.instance.actorSet.add(battleEffect3);
                ++this.stepCount;
            }
            else {
                // Mismatch: the result text names the octopus, and the winner effect targets the
                // octopus itself.
                if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
                    final String format2 = String.format(OctopusActor.cookResultInfo, ActorType.OCTOPUS.getActorName(null));
                    this.showIdleEffect(format2, -1, BattleParameter.getTextPixelWidth(format2), null);
                }
                else {
                    final EffectParams battleEffect4 = new EffectParams("", EffectType.OCTOPUS_WINNER, super.actorId, super.actorId, null);
                    battleEffect4.group = -1;
                    battleEffect4.active = false;
                    BattleScene.instance.actorSet.add(battleEffect4);
                }
                // The player target n is pounded with the success lines, computed with 30 and 35
                // and WATER damage, with an EffectValueListener attached.
                final EffectParams battleEffect5 = new EffectParams(GameHelper.getStringByName("enemy_OCTOPUS_info_success_" + CommonUtils.randomInt(1, 4)), EffectType.POUND_MULTIPLE_SCATTER, super.actorId, n, new EffectValueListener(n, 2));
                this.calculateDamageToTargets(30, 35, 10, 1.25f, null, DamageType.WATER, n, 1, battleEffect5);
                battleEffect5.group = -1;
                BattleScene.instance.actorSet.add(battleEffect5);
            }
            // Both pairs are reset whatever the outcome.
            getFirstActor().resetElements();
            getSecondActor().resetElements();
            // Recurses only while both sides have hp; the call re-runs the phase checks, so a
            // third match here advances the phase in the same turn.
            if (GeneralParameter.current.getHitPointLeft() > 0 && super.hp > 0) {
                this.attackActor(n);
            }
        }
    }

    @Override
    public final float reduceByDefense(final float n, final DamageType damageType) {
        float n2;
        // Ignores n and damageType and returns a fixed 80 while guarded, 1 otherwise.
        if (this.guarded) {
            n2 = 80.0f;
        }
        else {
            n2 = 1.0f;
        }
        return n2;
    }

    @Override
    public final float getDefense() {
        // Scales with level only, e.g. level 4 gives 140.
        return (float)(super.level * 35);
    }

    @Override
    public final void setHpValue(final int n) {
        // The level comes from n, but maxHp and hp are fixed at 720 at any level.
        super.level = n;
        super.attackStat = 6;
        super.defenseStat = 5;
        super.magicStat = 6;
        super.magicDefenseStat = 6;
        super.luckStat = 5;
        super.speedStat = 99;
        super.maxHp = 720;
        super.hp = 720;
    }

    @Override
    public final boolean hasElement(final ElementType elementType) {
        // Only WATER counts as the octopus's element.
        return elementType == ElementType.WATER;
    }

    static {
        // Resolved once when the class initializes.
        cookResultInfo = GameHelper.getStringResource(R.string.enemy_OCTOPUS_cook_result_info);
    }

    @Override
    public final void executeAction() {
        super.stopBlink();
        // A roll below 6 from randomInt(0, 10) picks the sequence through frames 1 to 3, otherwise
        // the one through 4 and 5; from phase 2 the same shapes are offset by 20 and one frame
        // shorter.
        final int[] frameSequence = (CommonUtils.randomInt(0, 10) < 6) ? ((this.phase < 2) ? new int[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 3, 1, 2, 1 } : new int[] { 20, 21, 22, 21, 20, 21, 22, 20, 21, 22, 21, 23, 21, 22, 21 }) : ((this.phase < 2) ? new int[] { 0, 4, 5, 4, 0, 4, 5, 4, 0, 4, 5, 4, 3, 4, 5, 4 } : new int[] { 20, 24, 25, 24, 20, 24, 25, 20, 24, 25, 24, 23, 24, 25, 24 });
        this.applyScaledValue(150L, frameSequence, 5, false, new ActorAttackCallback(this, 18));
    }

    public final void showReaction(final int n, final boolean b) {
        // Queues one reaction: b picks angry over wrong lines, and a diving helmet is thrown at n
        // using 30 and 35 with WATER damage; later calls do nothing until playAnimation clears
        // angered.
        if (!this.angered) {
            final EffectParams battleEffect = new EffectParams(GameHelper.getStringByName((b ? "enemy_OCTOPUS_info_angry_" : "enemy_OCTOPUS_info_wrong_") + CommonUtils.randomInt(1, 4)), EffectType.THROW_DIVING_HELMET, super.actorId, n, null);
            this.calculateDamageToTargets(30, 35, 10, 1.25f, null, DamageType.WATER, n, 1, battleEffect);
            battleEffect.group = 1;
            battleEffect.active = true;
            BattleScene.instance.actorSet.add(battleEffect);
            this.angered = true;
        }
    }

    @Override
    public final void playAnimation(final int n, final ActionListener taskCallback) {
        // Clearing angered here lets showReaction queue again.
        this.angered = false;
        final BattleActionScript battleActionScript = new BattleActionScript(this, taskCallback, 9);
        switch (n) {
            default: {
                // Values other than 0 and 1 complete the callback at once.
                taskCallback.onComplete();
                break;
            }
            case 1: {
                // n of 1 or 0 selects the frame set, offset by 20 from phase 2 on.
                if (this.phase < 2) {
                    this.applyScaledValue(150L, new int[] { 0, 14, 15, 0 }, 0, true, battleActionScript);
                }
                else {
                    this.applyScaledValue(150L, new int[] { 20, 34, 35, 20 }, 0, true, battleActionScript);
                }
                break;
            }
            case 0: {
                if (this.phase < 2) {
                    this.applyScaledValue(150L, new int[] { 0, 6, 7, 8, 9 }, 0, true, battleActionScript);
                }
                else {
                    this.applyScaledValue(150L, new int[] { 20, 26, 27, 28, 29 }, 0, true, battleActionScript);
                }
                break;
            }
        }
    }
}
