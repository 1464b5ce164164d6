package com.torrono.beyondcode.brinolin.battle.actor.doll;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.InflictResult;
import com.torrono.beyondcode.brinolin.battle.actor.CreatureType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.battle.control.BattleController;
import app.battle.control.BattleScene;
import app.battle.control.InfoPanelCallback;
import app.dialog.QuestHelper;
import app.battle.effect.EffectParams;
import entity.EventData;
import entity.Entity;
import geometry.TiledTextureRegion;
import input.TouchEvent;
import scene.Scene;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;
import scene.SceneContext;
import stage.StageBase;
import app.text.GameHelper;
import timer.TimedAction;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;

/**
 * Battle actor for a doll; health, level and stats are read from DollParameter and
 * GeneralParameter instead of being held here, so damage and healing persist there.
 */
public abstract class DollActorAbstract extends BattleActor {

    public final ActorStatusManager statusManager;
    /**
     * Set by resetTurn and performAttack.
     */
    public boolean ready;
    /**
     * When set, resetTurn starts the attack at once.
     */
    public boolean pendingAction;
    /**
     * The move action now on the body, kept so beginAction and endAction can remove it before
     * adding another.
     */
    public MoveAction currentAnimation;
    /**
     * True while the idle bob loop should keep replaying itself through DollCallback kind 0.
     */
    public boolean casting;

    public DollActorAbstract(TiledTextureRegion geometry, Scene targetScene, SceneContext sceneContext) {

        // Superclass
        super(0f, 0f, geometry, targetScene, sceneContext);

        // Use alpha blending
        this.body.blendFunctionSource = 770;
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give
        // standard alpha blending.
        this.body.blendFunctionDestination = 771;

        // Initialize members
        this.statusManager = new ActorStatusManager() {

            // The doll's status icons follow each change; the doll carries no items of its own.
            @Override
            public void onStatusChanged() {
                if (DollActorAbstract.this.sprite != null) {
                    DollActorAbstract.this.sprite.refreshStatusFlags();
                }
            }

            @Override
            public void onStatusRemoved() {
                this.onStatusChanged();
            }

            @Override
            public void onInventoryTypeExpired(final InventoryType pExpiredInventoryType) {
            }

            @Override
            public final boolean clearDebuff() {

                // Debuffs can be cleared only while the doll still has hit points left.
                return getHealth() > 0;
            }

            @Override
            public final boolean hasBurnImmunity() {

                return false;
            }

            @Override
            public final boolean hasWeaknessImmunity() {

                return false;
            }

            @Override
            public final boolean hasPoisonImmunity() {

                return false;
            }

            @Override
            public final boolean hasFreezeImmunity() {

                return false;
            }

            @Override
            public final boolean hasStunImmunity() {

                return false;
            }
        };
    }

    public abstract DollType getDollType();

    /**
     * The true argument is passed straight through to DollParameter.getLevel.
     */
    public final int getDollLevel() {

        // Get the level of this doll
        return DollParameter.instance.getLevel(this.getDollType(), true);
    }

    /**
     * The offensive and defensive stats all come from the player's effective stats, so a doll hits
     * as hard as the player.
     */
    @Override
    public final float getBaseAttack() {

        // Return the attack power
        return GeneralParameter.current.getEffectiveAttack();
    }

    @Override
    public final float getBaseMastery() {

        // Return the mastery power
        return GeneralParameter.current.getEffectiveMagicAttack();
    }

    @Override
    public final float getBaseDefense() {

        // Return the defense power
        return GeneralParameter.current.getEffectiveDefense();
    }

    @Override
    public final float getBaseMagicDefense() {

        // Return the magic defense power
        return GeneralParameter.current.getEffectiveMagicDefense();
    }

    @Override
    public final float getBaseLuck() {

        // Return the luck ability
        return GeneralParameter.current.getEffectiveLuck();
    }

    @Override
    public final float getBaseSpeed() {

        // Dolls have no speed
        return 0f;
    }

    @Override
    public final int getHealth() {

        // Return the current health
        return DollParameter.instance.getHitPointsLeft(this.getDollType());
    }

    @Override
    public final int getMaxHealth() {

        // Return the maximum health
        return DollParameter.instance.getMaxHitPoints(this.getDollType());
    }

    @Override
    public final int takeDamage(int amount, int unused, DamageType damageType) {

        // Return the recorded damage
        return DollParameter.instance.takeDamage(this.getDollType(), amount);
    }

    /**
     * Returns true only if some hit points were actually restored, so healing a doll already at
     * full health reports false.
     */
    @Override
    public final boolean heal(int amount) {

        // Restore hit points
        final int healValue = DollParameter.instance.restoreHitPoints(this.getDollType(), amount);
        return healValue > 0;
    }

    @Override
    public final float getDamageFactor() {

        // We don't want to adjust the ratio
        return 1f;
    }

    /**
     * Both parameters are ignored; DollCallback kind 1 hides the body when the scale starts and
     * plays the defeat music when it ends.
     */
    public final void playDamageEffect(ActionListener listener, boolean unused) {

        // Setup the indicator
        final ScaleEffect damageEffect = new ScaleEffect(BattleParameter.scaleValue(1f, true), new DollCallback(this, 1), EasingFunction.sineOut(),
                1);
        this.body.registerEntityModifier(damageEffect);
    }

    @Override
    public final boolean hasElement(ElementType executorElement) {

        // Dolls don't have an elemental alignment
        return false;
    }

    public final void playIdleAnimation() {

        // Animate the idle animation
        final MovePath idleAnimPath = QuestHelper.createPath(0f, 0f, 0f, -15f, 3);
        idleAnimPath.addPoint(0f, 0f);
        final DollCallback targetEvent = new DollCallback(this, 0);
        final ReportingSettings easing = ReportingSettings.sineInOut();
        // The callback replays this animation when it starts while casting is still true, so the
        // loop runs until endAction.
        this.currentAnimation = new MoveAction(1.2f, idleAnimPath, targetEvent, null, easing);
        this.body.registerEntityModifier(this.currentAnimation);
    }

    /**
     * Runs once per cast; further calls do nothing while casting is true, so the idle loop is
     * never stacked.
     */
    public final void beginAction() {

        // Check if we haven't started casting yet
        if (!this.casting) {

            // Mark as casting and reset the position
            this.casting = true;
            // Snaps back to the rest point so the bob path starts from 0,0.
            this.body.setPosition(0f, 0f);

            // Stop the idle animation (if any)
            if (this.currentAnimation != null) {

                this.body.removeAction(this.currentAnimation);
            }

            // Animate the idle animation
            this.playIdleAnimation();
        }
    }

    /**
     * Clears casting first so the replaying idle loop stops.
     */
    /**
     * The idle cycle under TaggedCallback's name: a doll idles by its body's bob
     * (playIdleAnimation); the frames given are not used.
     */
    public final void loopFrames(final long frameDuration, final int[] frames, final int loopCount, final boolean restart,
            final animation.AnimationListener listener) {
        this.playIdleAnimation();
    }
    public final void endAction() {

        // Stop the current action
        this.casting = false;

        // Stop the idle animation (if any)
        if (this.currentAnimation != null) {

            this.body.removeAction(this.currentAnimation);
        }

        // Animate returning to idle
        if (this.body.y != 0f) {

            // Move back to normal position
            final float x1 = this.body.x;
            final float y1 = this.body.y;
            final MovePath idleAnimPath = new MovePath(2);
            idleAnimPath.addPoint(x1, y1);
            idleAnimPath.addPoint(0f, 0f);
            final ReportingSettings easing = ReportingSettings.sineInOut();
            this.currentAnimation = new MoveAction(0.4f, idleAnimPath, easing);
            this.body.registerEntityModifier(this.currentAnimation);
        }
    }

    @Override
    public final float getDamageScale() {

        // Return the calculation
        return 1.0f;
    }

    @Override
    public final float getDefense() {

        // Dolls have no defense bonus
        return 0f;
    }

    @Override
    public final int getSide() {

        // Return the side we are on
        return -4;
    }

    @Override
    public final float getBaseDamage(DamageType damageType) {

        // Return the base factor
        final float targetPower = damageType == DamageType.NORMAL ? this.getAttack() : this.getMastery();
        // Scales 5% per point of attack or mastery, plus 1; an attack of 40 gives 40 * 0.05 + 1 =
        // 3.
        return targetPower * 0.05f + 1f;
    }

    @Override
    public final String getName2() {

        // Return the name of the doll
        return this.getDollType().getName();
    }

    public abstract void performAttack();

    @Override
    public final ActorStatusManager getStatus() {

        // Return the status manager
        return this.statusManager;
    }

    @Override
    public final void resetTurn() {

        // Mark the doll as ready
        this.ready = true;

        // Do we have any pending action to execute?
        if (this.pendingAction) {

            // Execute the assigned action
            this.performAttack();
        }
    }

    @Override
    public final void onTurnEnd() {

        // Handle any unique tasks that need to occur before we do anything else
        this.performTurn();
    }

    @Override
    public final InflictResult inflictStatusEffect(ActorStatusManager.ActorStatusType statusType, int duration, int amount,
            int power, ActorStatusManager.ActorStatusDurationType durationType, InventoryType inventoryType) {

        // Return the applied status
        return this.getHealth() > 0 ? InflictResult.FAIL : InflictResult.UNABLE;
    }

    @Override
    public void onDefeated() {
        // Default defeat: queue only a 10 second idle delay with the doll as both source and
        // target, left inactive.
        final EffectParams effectParams = new EffectParams("", EffectType.DELAY_IDLE, -4, -4, null);
        effectParams.group = 0;
        effectParams.delay = 10f;
        effectParams.active = false;
        BattleScene.instance.actorSet.add(effectParams);
    }

    @Override
    public final void onTurnStart() {
    }

    public abstract int selectTarget();

    public abstract void reset();

    @Override
    public final void onItemUsed(TouchEvent touchEvent) {

        // Discard if we are performing other tasks
        if (!touchEvent.isDown() || this.actionLocked) {

            // Nothing to do
            return;
        }

        // Toggle the information
        final BattleController uiManager = BattleScene.instance.uiManager;
        // Leaves the info panel alone while the tracker reports busy.
        if (!uiManager.dungeonTracker.busy) {

            // Clear pending actions and timers of the panel
            uiManager.dungeonField.clearActions();
            uiManager.dungeonField.clearTimers();

            // Setup the alpha
            final Entity alphaModifier = uiManager.dungeonField;
            alphaModifier.setAlpha(1.0f);
            StageBase.applyAlpha(alphaModifier);

            // Allow the menu to be displayed
            final Entity visibilityModifier = uiManager.dungeonField;
            visibilityModifier.visible = true;
            // Position the sprite
            final float x1 = this.getRightBound() - uiManager.dungeonField.width * 0.5f;
            final float y1 = this.node.y - uiManager.dungeonField.height - 20f;
            visibilityModifier.setPosition(x1, y1);

            // Display the name
            uiManager.nameLabel.setText(this.getName2());

            // Display the health in graphical format
            final String hpString = GameHelper.getStringResource(BattleParameter.getEnemyInfoStringId((float) this.getHealth() / this.getMaxHealth()));
            uiManager.hpLabel.setText(hpString);
            final float hpLabelX = 0f;
            // The hp label moves up by 8 units for every 14 units of label height, taken from a
            // base of 54.
            final float hpLabelY = 54f - (uiManager.hpLabel.getHeight() / 14f) * 8f;
            uiManager.hpLabel.setPosition(hpLabelX, hpLabelY);

            // Display a custom icon
            uiManager.spriteB.currentTileIndex = CreatureType.DOLL.getIndex();
            uiManager.spriteArray[0].setVisible(false);
            uiManager.spriteArray[1].setVisible(false);

            // Schedule the panel callback
            uiManager.dungeonField.addTimer(new TimedAction(1.2f, false, new InfoPanelCallback(uiManager, 0)));
        }
    }

    /**
     * A doll's attack begins (performAttack, right after ready is set): its idle blink stops, as an
     * enemy's executeAction stops it before the attack frames.
     */
    public final void performAttackBegin() {
        this.stopBlink();
    }

    /** performAttackBegin under the name TarotDollActor uses. */
    public final void prepareAttack() {
        performAttackBegin();
    }

    /**
     * The doll's reaction to the hero's attack (AlchemistActor, once the attack is paid). Like
     * prepareAction, no doll of the tree does anything here; a doll that reacts overrides it.
     */
    public void onCharacterAttack() {
    }

    /** The doll's reaction to the hero's item use (BattleController.useItem); as onCharacterAttack. */
    public void playSkillAnimationB() {
    }

    @Override
    public final void onDeath() {

        // Reset the selected index
        BattleParameter.instance.targetIndex = -1;
    }

    @Override
    public final void draw(EventData event) {

        // Draw the actor
        super.draw(event);

        // Take touches (the info panel)
        this.spec.registerTouchArea(this.renderer);
    }
}
