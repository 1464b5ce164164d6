package com.torrono.beyondcode.brinolin.battle.actor.doll;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.ActorEventHandler;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActionScript;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.QuestHelper;
import app.battle.effect.DamageEntry;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.event.GameUtils;
import geometry.TiledTextureRegion;
import scene.Scene;
import org.andengine.util.color.Color;
import scene.SceneContext;
import java.util.ArrayList;

/**
 * A tarot doll whose index picks its type and all of its behaviour: 0 Death, 1 The Magician, any
 * other index The Tower.
 */
public final class TarotDollActor extends DollActorAbstract {

    private final int dollIndex;

    public TarotDollActor(int dollIndex, TiledTextureRegion tiles, SceneContext battleScene, Scene enemyScene) {
        super(tiles, enemyScene, battleScene);

        this.dollIndex = dollIndex;
    }

    @Override
    public final DollType getDollType() {

        switch (dollIndex) {

            case 0:
                return DollType.DEATH;
            case 1:
                return DollType.THE_MAGICIAN;
            default:
                return DollType.THE_TOWER;
        }
    }

    @Override
    public final int selectTarget() {

        switch (dollIndex) {

            case 0: {

                // Only a doll of level 15 or higher picks a target
                final int dollLevel = this.getDollLevel();
                // Death selects a target only at level 15 and above; below that it returns
                // Integer.MIN_VALUE, so it attacks nothing.
                if (dollLevel >= 15) {

                    // Check if we were already targeting a character
                    int targetIndex = BattleParameter.instance.targetIndex;
                    // A stored index below 0, or one naming a dead or untargetable enemy,
                    // triggers a new random pick.
                    if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex).isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                        // Target a random character
                        final ArrayList<Integer> targets = new ArrayList<Integer>();
                        for (final EnemyAbstract player : BattleScene.instance.enemyActors) {

                            // Check if we can be target
                            if (player.isTargetable() && !player.isDead()) {

                                // Target a random character
                                targets.add(player.actorId);
                            }
                        }

                        // Generate a random index
                        if (targets.size() > 0) {

                            // Get a random target
                            targetIndex = (Integer) QuestHelper.pickRandom(targets, 1, 0);
                        }
                    }

                    // Check if the target is valid
                    if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex)
                            .isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                        // Stop here
                        return Integer.MIN_VALUE;
                    } else {

                        // Return the selected target
                        return targetIndex;
                    }
                }

                // Default
                return Integer.MIN_VALUE;
            }

            case 1: {

                // Check if we were already targeting a character
                int targetIndex = BattleParameter.instance.targetIndex;
                // Same selection as Death, but with no level requirement.
                if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex).isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Target a random character
                    final ArrayList<Integer> targets = new ArrayList<Integer>();
                    for (final EnemyAbstract player : BattleScene.instance.enemyActors) {

                        // Check if we can be target
                        if (player.isTargetable() && !player.isDead()) {

                            // Target a random character
                            targets.add(player.actorId);
                        }
                    }

                    // Generate a random index
                    if (targets.size() > 0) {

                        // Get a random target
                        targetIndex = (Integer) QuestHelper.pickRandom(targets, 1, 0);
                    }
                }

                // Check if the target is valid
                if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex)
                        .isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Stop here
                    return Integer.MIN_VALUE;
                } else {

                    // Return the selected target
                    return targetIndex;
                }
            }

            default: {

                // Check if we were already targeting a character
                int targetIndex = BattleParameter.instance.targetIndex;
                // Same selection as The Magician.
                if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex).isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Target a random character
                    final ArrayList<Integer> targets = new ArrayList<Integer>();
                    for (final EnemyAbstract player : BattleScene.instance.enemyActors) {

                        // Check if we can be target
                        if (player.isTargetable() && !player.isDead()) {

                            // Target a random character
                            targets.add(player.actorId);
                        }
                    }

                    // Generate a random index
                    if (!targets.isEmpty()) {

                        // Get a random target
                        targetIndex = (Integer) QuestHelper.pickRandom(targets, 1, 0);
                    }
                }

                // Check if the target is valid
                if (targetIndex < 0 || !BattleScene.instance.enemyActors.get(targetIndex)
                        .isTargetable() || BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Stop here
                    return Integer.MIN_VALUE;
                } else {

                    // Return the selected target
                    return targetIndex;
                }
            }
        }
    }

    @Override
    public final boolean isTargetedBy(int targetId) {

        switch (dollIndex) {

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

    @Override
    public final void playAnimation(int animationType, ActionListener eventListener) {

        switch (dollIndex) {

            case 0: {

                // Stop the idle motion
                this.endAction();

                // Only animation type 1 is played
                if (animationType == 1) {

                    // Play the animation
                    final int[] imagePattern = new int[]{0, 6, 7, 8, 9, 10, 11};
                    // Each doll passes its own event code to BattleActionScript: 24 for Death, 27
                    // for The Magician, 29 for The Tower.
                    this.applyScaledValue(150, imagePattern, 0, true, new BattleActionScript(this, eventListener, 24));
                }

                break;
            }

            case 1: {

                // Stop the idle motion
                this.endAction();

                // Only animation type 1 is played
                if (animationType == 1) {

                    // Play the animation
                    final int[] imagePattern = new int[]{0, 6, 7};
                    this.applyScaledValue(150, imagePattern, 0, true, new BattleActionScript(this, eventListener, 27));
                }

                break;
            }

            default: {

                // Stop the idle motion
                this.endAction();

                // Only animation type 1 is played
                if (animationType == 1) {

                    // Play the animation
                    final int[] imagePattern = new int[]{0, 6, 7, 8, 9};
                    this.applyScaledValue(150, imagePattern, 0, true, new BattleActionScript(this, eventListener, 29));
                }

                break;
            }
        }
        // Any other animation type hands the listener on at once.
        if (animationType != 1) {
            eventListener.onComplete();
        }
    }

    @Override
    public final void performAttack() {

        switch (dollIndex) {

            case 0: {

                // Mark that we are ready
                this.ready = true;
                // ready is set and the attack prepared before beginAction starts the idle loop and
                // the frames play.
                this.prepareAttack();

                // Continue
                final SceneActionHandler eventListener = new SceneActionHandler(this, 16);
                this.beginAction();

                // Occasionally play the alternate animation
                if (CommonUtils.randomInt(0, 100) < 98) {

                    // Play a normal animation
                    this.applyScaledValue(300, new int[]{0, 1, 2}, 0, false, eventListener);
                } else {

                    // Play the alternate animation
                    this.applyScaledValue(300, new int[]{0, 3, 4, 5}, 3, false, eventListener);
                }

                break;
            }

            case 1: {

                // Mark that we are ready
                this.ready = true;
                this.prepareAttack();

                // Continue
                final SceneActionHandler eventListener = new SceneActionHandler(this, 17);
                this.beginAction();

                // Occasionally play the alternate animation
                if (CommonUtils.randomInt(0, 100) < 98) {

                    // Play a normal animation
                    this.applyScaledValue(300, new int[]{0, 1, 2, 1}, 0, false, eventListener);
                } else {

                    // Play the alternate animation
                    this.applyScaledValue(300, new int[]{0, 3, 4, 5}, 2, false, eventListener);
                }

                break;
            }

            default: {

                // Mark that we are ready
                this.ready = true;
                this.prepareAttack();

                // Continue
                final ActionDispatcher eventListener = new ActionDispatcher(this, 7);
                this.beginAction();

                // Occasionally play the alternate animation
                if (CommonUtils.randomInt(0, 100) < 98) {

                    // Play a normal animation
                    this.applyScaledValue(300, new int[]{0, 1, 2, 1}, 0, false, eventListener);
                } else {

                    // Play the alternate animation
                    this.applyScaledValue(300, new int[]{0, 3, 4, 5, 4, 3}, 2, false, eventListener);
                }

                break;
            }
        }
    }

    @Override
    public final void updateStatus() {

        switch (dollIndex) {

            case 0: {

                break;
            }

            case 1: {

                break;
            }

            default: {

                break;
            }
        }
    }

    @Override
    public final void prepareAction() {

        switch (dollIndex) {

            case 0: {

                break;
            }

            case 1: {

                break;
            }

            default: {

                break;
            }
        }
    }

    @Override
    public final void onBattleStart() {

        switch (dollIndex) {

            case 0: {

                // Stop the animation
                this.endAction();

                // Load the idle animation
                this.body.setFrame(15);

                // Play the effect
                this.playDamageEffect(null, true);

                break;
            }

            case 1: {

                // Stop the animation
                this.endAction();

                // Load the idle animation
                this.body.setFrame(12);

                // Play the effect
                this.playDamageEffect(null, true);

                break;
            }

            default: {

                // Stop the animation
                this.endAction();

                // Load the idle animation
                this.body.setFrame(15);

                // Play the effect
                this.playDamageEffect(null, true);

                break;
            }
        }
    }

    @Override
    public final void setVisible2(boolean isVisible) {

        switch (dollIndex) {

            case 0: {

                // Stop the animation
                this.endAction();

                // Play the animation
                final int[] imagePattern = new int[]{0, 12, 13, 14};
                // isVisible is passed to the handler; the frames themselves are the same either
                // way.
                this.applyScaledValue(200, imagePattern, 0, true, new ActorEventHandler(this, isVisible, 19));

                break;
            }

            case 1: {

                // Stop the animation
                this.endAction();

                // Play the animation
                final int[] imagePattern = new int[]{0, 11, 12};
                this.applyScaledValue(200, imagePattern, 0, true, new ActorEventHandler(this, isVisible, 22));

                break;
            }

            default: {

                // Stop the animation
                this.endAction();

                // Play the animation
                final int[] imagePattern = new int[]{0, 13, 14};
                this.applyScaledValue(200, imagePattern, 0, true, new ActorEventHandler(this, isVisible, 24));

                break;
            }
        }
    }

    @Override
    public final void onDefeated() {

        switch (dollIndex) {

            case 0: {

                // Check if we aren't powerful enough
                final int dollLevel = this.getDollLevel();
                // Below level 15 Death has no final attack and falls back to the default idle
                // delay.
                if (dollLevel < 15) {

                    // Default behaviour
                    super.onDefeated();
                } else {

                    // Check the doll's target
                    int targetIndex = BattleParameter.instance.dollTargetIndex;
                    // Death also rejects Integer.MIN_VALUE explicitly; the other dolls rely on the
                    // targetIndex >= 0 test, which covers it.
                    if (targetIndex != Integer.MIN_VALUE && targetIndex >= 0 && BattleScene.instance.enemyActors.get(targetIndex)
                            .isTargetable() && !BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                        // Cut out the enemy
                        final EffectParams processEffect = new EffectParams(R.string.battle_doll_DEATH_atk_sickle, EffectType.SLASH, -4, targetIndex, null);
                        // Damage range comes from the doll level through mulOffsetScale, rounded
                        // up; Death uses 0.065 with bounds 7 and 8, the other dolls 0.075 with
                        // bounds 9 and 10.
                        final int minValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.065f, 1.0f, 7.0f));
                        final int maxValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.065f, 1.0f, 8.0f));
                        this.calculateDamageToTargets(minValue, maxValue, 10, 1.5f, null, DamageType.EARTH, targetIndex, 1, processEffect);

                        // Tint the effect
                        processEffect.tint = Color.a;
                        processEffect.group = 1;

                        // Add to the scene
                        BattleScene.instance.actorSet.add(processEffect);

                        // The doll takes damage from the attack
                        final int dollDeathDamage = (int) Math.ceil(this.getMaxHealth() / ((float) this.getDollLevel() + 30.0f));
                        this.takeDamage(dollDeathDamage, -4, DamageType.ABS_DAMAGE);
                        final EffectParams deathDelay = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
                        deathDelay.group = 0;
                        deathDelay.delay = 10.0f;
                        // Unlike the default path, this delay is active and carries the doll's own
                        // damage entry.
                        deathDelay.active = true;

                        // Show the damage dealt to the doll
                        final DamageEntry damageEntry = new DamageEntry(DamageType.ABS_DAMAGE, dollDeathDamage, this.getHealth(), false);
                        deathDelay.addParts(-4, new DamageEntry[]{damageEntry});
                        BattleScene.instance.actorSet.add(deathDelay);
                    } else {

                        // Default behaviour
                        super.onDefeated();
                    }
                }

                break;
            }

            case 1: {

                // Check the doll's target
                int targetIndex = BattleParameter.instance.dollTargetIndex;
                if (targetIndex >= 0 && BattleScene.instance.enemyActors.get(targetIndex)
                        .isTargetable() && !BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Blast it into small pieces!
                    final EffectParams processEffect = new EffectParams(R.string.battle_doll_THE_MAGICIAN_atk_fireball, EffectType.FIREBALL_SMALL, -4,
                            targetIndex, null);
                    // The fireball is left inactive and uses a 3 second delay; damage is attached
                    // to the later explosion effect, which has a 0.8 second delay.
                    processEffect.active = false;
                    processEffect.group = 1;
                    processEffect.delay = 3.0f;
                    BattleScene.instance.actorSet.add(processEffect);

                    // Calculate the damage to the targets
                    final EffectParams explosionEffect = new EffectParams("", EffectType.EXPLOSION_1, -4, targetIndex, null);
                    final int minValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.075f, 1.0f, 9.0f));
                    final int maxValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.075f, 1.0f, 10.0f));
                    this.calculateDamageToTargets(minValue, maxValue, 10, 1.5f, null, DamageType.FIRE, targetIndex, 1, explosionEffect);
                    explosionEffect.delay = 0.8f;
                    BattleScene.instance.actorSet.add(explosionEffect);

                    // The doll takes damage from the attack
                    final int dollDeathDamage = (int) Math.ceil(this.getMaxHealth() / ((float) this.getDollLevel() * 2.0f + 30.0f));
                    this.takeDamage(dollDeathDamage, -4, DamageType.ABS_DAMAGE);
                    final EffectParams deathDelay = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
                    deathDelay.group = 0;
                    deathDelay.delay = 10.0f;
                    deathDelay.active = true;

                    // Show the damage dealt to the doll
                    final DamageEntry damageEntry = new DamageEntry(DamageType.ABS_DAMAGE, dollDeathDamage, this.getHealth(), false);
                    deathDelay.addParts(-4, new DamageEntry[]{damageEntry});
                    BattleScene.instance.actorSet.add(deathDelay);
                } else {

                    // Default behaviour
                    super.onDefeated();
                }

                break;
            }

            default: {

                // Check the doll's target
                int targetIndex = BattleParameter.instance.dollTargetIndex;
                if (targetIndex >= 0 && BattleScene.instance.enemyActors.get(targetIndex)
                        .isTargetable() && !BattleScene.instance.enemyActors.get(targetIndex).isDead()) {

                    // Zap the enemy!
                    final EffectParams effectParams = new EffectParams(R.string.battle_doll_THE_TOWER_atk_lightning, EffectType.LIGHTNING_BOLT_SINGLE, -4,
                            targetIndex, null);
                    final int minValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.075f, 1.0f, 9.0f));
                    final int maxValue = (int) Math.ceil(GameUtils.mulOffsetScale(this.getDollLevel(), 0.075f, 1.0f, 10.0f));
                    this.calculateDamageToTargets(minValue, maxValue, 10, 1.5f, null, DamageType.WIND, targetIndex, 1, effectParams);
                    effectParams.group = 1;
                    effectParams.tint = Color.a;
                    BattleScene.instance.actorSet.add(effectParams);

                    // The doll takes damage from the attack
                    final int dollDeathDamage = (int) Math.ceil(this.getMaxHealth() / ((float) this.getDollLevel() * 2.0f + 30.0f));
                    this.takeDamage(dollDeathDamage, -4, DamageType.ABS_DAMAGE);
                    final EffectParams deathDelay = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
                    deathDelay.group = 0;
                    deathDelay.delay = 10.0f;
                    deathDelay.active = true;

                    // Show the damage dealt to the doll
                    final DamageEntry damageEntry = new DamageEntry(DamageType.ABS_DAMAGE, dollDeathDamage, this.getHealth(), false);
                    deathDelay.addParts(-4, new DamageEntry[]{damageEntry});
                    BattleScene.instance.actorSet.add(deathDelay);
                } else {

                    // Default behaviour
                    super.onDefeated();
                }

                break;
            }
        }
    }

    @Override
    public final void reset() {

        switch (dollIndex) {

            case 0: {

                break;
            }

            case 1: {

                break;
            }

            default: {

                break;
            }
        }
    }
}
