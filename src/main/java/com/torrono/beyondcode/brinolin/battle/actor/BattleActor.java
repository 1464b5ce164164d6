/*
 * Abstract base for every battle combatant: it builds the actor's scene nodes (a positioning
 * Entity holding a touch body and an overlay renderer) and holds the combat math that all sides
 * share. Subclasses supply raw stats, health, side and reaction hooks through the abstract
 * methods, and the concrete methods here combine them with the status manager's summed parameters
 * into speed, luck, attack, defence reduction, status infliction, recovery and damage over time.
 * Results are not drawn directly. Each step applies health changes at once, then builds
 * EffectParams with DamageEntry parts and queues them on BattleScene.instance.actorSet, and
 * performTurn ends with runEffects so they play in queue order. Shared battle state comes from the
 * BattleScene, BattleParameter and DollParameter singletons.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import com.torrono.beyondcode.brinolin.battle.effect.DamageEffect;
import app.battle.effect.EffectParams;
import app.battle.effect.StatusEffectAnimator;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.zalnoBex.DrataTiaCallback;
import entity.Entity;
import entity.EventData;
import app.event.GameUtils;
import app.text.GameHelper;
import app.touch.TouchControl;
import input.TouchEvent;
import timer.TimedAction;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import webview.provider.CrabShellAnimationListener;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * Every stat, damage and status method below calls getStatus() without a null check, so a subclass
 * must return a usable manager before any of them runs.
 */
public abstract class BattleActor {
    /**
     * Touch sprite whose tile size drives every bound and size getter here; blinking moves it and
     * frame sequences are played on it.
     */
    public final transient TouchControl body;
    /**
     * Overlay drawn over the body; it is created fully transparent and gets its size and place
     * only in attachTo.
     */
    public final transient ActorRenderer renderer;
    /**
     * Parent of body and renderer: its position is the actor's screen origin and its scale, set to
     * zoom, scales both children.
     */
    public final transient Entity node;
    /**
     * Position given to the constructor, kept apart from the node's live position.
     */
    public float originX;
    /**
     * Written by updateTurnGauge from the actor's speed; set to 1 when speed is zero or negative.
     */
    public int turnPriority = 0;
    /**
     * While true, checkCanAct lets the actor act with no confusion or paralysis checks, and
     * isActing reports the actor as busy.
     */
    public boolean actionLocked = false;
    /**
     * performTurn clears this for the hero, the active doll and every enemy; the damage loops skip
     * any target that still has it set.
     */
    public boolean turnDone = false;
    public final ArrayList statusEffects = new ArrayList<>();
    public transient StatusEffectAnimator sprite = null;
    /**
     * Set to 1.0 by the constructor and passed to BattleParameter.scaleByDifficulty when frame
     * durations are scaled.
     */
    public final float scale;
    /**
     * Offsets from the node origin used by the bound getters; right, top and bottom read 0 as
     * unset and fall back to a tile-derived value, so an offset of exactly 0 cannot be chosen for
     * those three.
     */
    public float leftOffset;
    public float rightOffset;
    public float bottomOffset;
    public float topOffset;
    public float originY;
    /**
     * Guard shared by startBlink and stopBlink so only one blink handler is registered on the body
     * at a time.
     */
    public boolean updating;
    /**
     * Node scale fixed by the constructor; getWidth and getHeight multiply by it, and attachTo
     * divides by it to turn screen offsets into node-local ones.
     */
    public final float zoom;
    public final Scene spec;

    public abstract float getDamageFactor();

    public abstract float getDamageScale();

    public abstract int getHealth();

    public abstract int getMaxHealth();

    public abstract float getBaseAttack();

    public abstract float getDefense();

    public abstract float getBaseDefense();

    public abstract float getBaseDamage(DamageType damageType);

    public abstract float getBaseSpeed();

    public abstract float getBaseLuck();

    public abstract float getBaseMagicDefense();

    public abstract float getBaseMastery();

    public abstract int getSide();

    public abstract boolean hasElement(ElementType element);

    public abstract void prepareAction();

    public abstract void playAnimation(int index, ActionListener callback);

    public abstract void onTurnStart();

    public abstract String getName2();

    public abstract void updateStatus();

    public abstract ActorStatusManager getStatus();

    /**
     * inflictStatus calls this with the chance already adjusted by both actors' luck, clamped to
     * 0..100 and rounded up.
     */
    public abstract InflictResult inflictStatusEffect(ActorStatusManager.ActorStatusType statusType, int chance, int min, int max, ActorStatusManager.ActorStatusDurationType durationType, InventoryType durationFactor);

    public abstract void onBattleStart();

    /**
     * createDamageResult passes the attacker's side and damage type; damage-over-time ticks and
     * confusion self-hits pass Integer.MIN_VALUE and a null type instead.
     */
    public abstract int takeDamage(int amount, int side, DamageType damageType);

    public abstract boolean heal(int amount);

    public abstract void setVisible2(boolean visible);

    public abstract void onItemUsed(TouchEvent event);

    /** onItemUsed under the name the actor's touch button (battle.actor.ActionButton kind 0) hands a touch to it by. */
    public final void handleTouch(final TouchEvent event) {
        onItemUsed(event);
    }

    public abstract void onDefeated();

    public abstract void onTurnEnd();

    /**
     * performTurn asks each enemy, and the doll, whether it matches BattleParameter's shared
     * target index when deciding if an action has a target.
     */
    public abstract boolean isTargetedBy(int targetIndex);

    public abstract void onDeath();

    public abstract void resetTurn();

    /** resetTurn under the name the finish hooks (DungeonSceneTask, WolfSoundCallback) call it by. */
    public void onFrameAnimationFinished() {
        resetTurn();
    }

    /** resetTurn under the names app.dialog.ActionCallback's enemy kinds call it by. */
    public void completeAction() {
        resetTurn();
    }

    public void completeAttack() {
        resetTurn();
    }

    /**
     * Shorthand constructor with zoom 2 and touch index 0.
     */
    public BattleActor(float x, float y, TiledTextureRegion textureRegion, Scene environmentSpec, SceneContext sceneContext) {
        this(x, y, 2.0F, 0, textureRegion, environmentSpec, sceneContext);
    }

    /**
     * Builds the node tree in order: node at (x, y) with its scale set to zoom, body attached
     * first, then the renderer, so the renderer is a later child of the same node. The four bound
     * offsets start at 0, which the bound getters read as unset.
     */
    public BattleActor(float x, float y, float zoom, int itemIndex, TiledTextureRegion textureRegion, Scene environmentSpec, SceneContext sceneContext) {
        this.scale = 1.0F;
        this.originX = x;
        this.originY = y;
        this.zoom = zoom;
        this.spec = environmentSpec;
        this.node = new Entity();
        this.node.setPosition(x, y);
        this.body = new TouchControl(this, textureRegion.getTileWidth(), textureRegion.getTileHeight(), textureRegion, sceneContext);
        this.body.touchIndex = itemIndex;
        this.node.setRotationCenter(0.0F, 0.0F);
        this.node.setScale(zoom);
        this.node.attachChild(this.body);
        this.renderer = new ActorRenderer(this, sceneContext);
        // The renderer starts invisible and has no size until attachTo.
        this.renderer.setAlpha(0.0F);
        this.node.attachChild(this.renderer);
        this.leftOffset = 0.0F;
        this.rightOffset = 0.0F;
        this.bottomOffset = 0.0F;
        this.topOffset = 0.0F;
    }

    /**
     * Links the animator to this actor, matches its facing to the actor's side, attaches its
     * sprite under the given parent, then refreshes its status flags and ends any running
     * animation.
     */
    public final void attachStatusAnimator(StatusEffectAnimator animator, Entity parent) {
        this.sprite = animator;
        // Player-side actors show their status sprite mirrored
        int mirror = getSide() == -1 ? 1 : 0;
        animator.target = this;
        animator.facingLeft = mirror != 0;
        AnimatedSprite animatedSprite = animator.sprite;
        animatedSprite.flippedHorizontal = mirror != 0;
        parent.attachChild(animatedSprite);
        animator.refreshStatusFlags();
        animator.endAnimation(true);
    }

    public final float getLeftBound() {
        return this.node.x + this.leftOffset;
    }

    public float getRightBound() {
        // With rightOffset unset the value comes from GameUtils.scaleAddOffset on the tile width,
        // the node's x scale, factor 0.5 and the node's x; getX and getCenterX return this same
        // value.
        return this.rightOffset == 0.0F ? GameUtils.scaleAddOffset(this.body.tileWidth, this.node.scaleX, 0.5F, this.node.x) : this.node.x + this.rightOffset;
    }

    public float getTopBound() {
        // Same scheme as getRightBound on the vertical axis; getY, getCenterY and getHitY all
        // return this value.
        return this.topOffset == 0.0F ? GameUtils.scaleAddOffset(this.body.tileHeight, this.node.scaleY, 0.5F, this.node.y) : this.node.y + this.topOffset;
    }

    public final float getBottomBound() {
        // Default is the node's y plus the scaled tile height. Example: tile height 32 and scale 2
        // at y 100 give 164.
        return this.bottomOffset == 0.0F ? this.node.y + this.body.tileHeight * this.node.scaleY : this.node.y + this.bottomOffset;
    }

    public final float getMaxBoundWidth() {
        // Twice the unscaled tile width, whatever the zoom.
        return this.body.tileWidth * 2.0F;
    }

    /** The body's width from its left bound (a thrower's right edge is getLeftBound() + this). */
    public final float getBoundWidth() {
        return this.getMaxBoundWidth();
    }

    public final float getTileDoubleHeight() {
        return this.body.tileHeight * 2.0F;
    }

    // The point the battle's effects aim at (the names the effect code calls): x and y are the
    // actor's hit centre (getRightBound/getTopBound), the base is its foot line.
    public final float getX() {
        return this.getRightBound();
    }

    public final float getY() {
        return this.getTopBound();
    }

    public final float getCenterX() {
        return this.getRightBound();
    }

    public final float getCenterY() {
        return this.getTopBound();
    }

    public final float getHitY() {
        return this.getTopBound();
    }

    public final float getBottom() {
        return this.getBottomBound();
    }

    public final float getBottomY() {
        return this.getBottomBound();
    }

    public final float getBaseY() {
        return this.getBottomBound();
    }

    /** The body's size on screen: the tile scaled by the node's zoom. */
    public final float getWidth() {
        // Example: a 32-pixel tile at zoom 2 gives 64.
        return this.body.tileWidth * this.zoom;
    }

    public final float getHeight() {
        return this.body.tileHeight * this.zoom;
    }

    public final float getBodyWidth() {
        return this.getWidth();
    }

    public final float getHitboxWidth() {
        return this.getWidth();
    }

    public final float getHitboxHeight() {
        return this.getHeight();
    }

    public int getGaugeLimit() {
        return 120;
    }

    public final boolean hasStatus(ActorStatusManager.ActorStatusType statusType) {
        // True when the status manager holds any status of this type.
        return this.getStatus().containsAnyStatus(statusType);
    }

    public final boolean hasInventoryStatus(ActorStatusManager.ActorStatusType statusType) {
        // Returns the manager's canApplyStatus answer for the type, not whether the type is
        // present.
        return this.getStatus().canApplyStatus(statusType);
    }

    /**
     * Down and up percentages each scale speed, applied in turn. Speed is capped at 99 with no
     * lower bound.
     */
    public final float getSpeed() {
        float speed = this.getBaseSpeed();
        float specialFlame = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_INVENTORY);
        float action = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_INVENTORY);
        // Example: base 60 with 20 down and 50 up gives 60 × 0.80 = 48, then 48 × 1.50 = 72. A
        // down sum of 100 or more makes speed zero or negative, and updateTurnGauge then sets
        // priority 1.
        if (specialFlame > 0.0F) {
            speed *= (100.0F - specialFlame) / 100.0F;
        }

        if (action > 0.0F) {
            speed *= (action + 100.0F) / 100.0F;
        }

        if (speed > 99.0F) {
            speed = 99.0F;
        }

        return speed;
    }

    /**
     * Same shape as getSpeed: down percentages first, up percentages second, then a cap at 99.
     * rollChance reads this buffed luck, while inflictStatus reads getBaseLuck, so these buffs do
     * not change infliction odds.
     */
    public final float getLuck() {
        float luck = this.getBaseLuck();
        float Yemenite = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.LUK_DOWN_PERCENT_INVENTORY);
        float showElement = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.LUK_UP_PERCENT_INVENTORY);
        if (Yemenite > 0.0F) {
            luck *= (100.0F - Yemenite) / 100.0F;
        }

        if (showElement > 0.0F) {
            luck *= (showElement + 100.0F) / 100.0F;
        }

        if (luck > 99.0F) {
            luck = 99.0F;
        }

        return luck;
    }

    /**
     * Down percentages (summed into bonus) shrink mastery and up percentages (summed into penalty)
     * grow it, with no cap. Berserk then cuts the result to 30%. Example: 50 with 20 up and
     * berserk gives 50 × 1.2 × 0.3 = 18.
     */
    public final float getMastery() {
        float mastery = this.getBaseMastery();
        float bonus = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY);
        float penalty = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY);
        if (bonus > 0.0F) {
            mastery *= (100.0F - bonus) / 100.0F;
        }

        if (penalty > 0.0F) {
            mastery *= (penalty + 100.0F) / 100.0F;
        }

        if (this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.BERSERK_INFLICT)) {
            mastery *= 0.3F;
        }

        return mastery;
    }

    /** The attack with its buffs and debuffs (= getBaseAttackWithStatus), as the damage formulas name it. */
    public final float getAttack() {
        return this.getBaseAttackWithStatus();
    }

    /**
     * Example: base 80 with 25 down and 10 up gives 80 × 0.75 = 60, then × 1.10 = 66; with berserk
     * as well, 66 × 0.3 = 19.8. There is no upper cap.
     */
    public final float getBaseAttackWithStatus() {
        float attack = this.getBaseAttack();
        float modifier = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY);
        float passive = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY);
        if (modifier > 0.0F) {
            attack *= (100.0F - modifier) / 100.0F;
        }

        if (passive > 0.0F) {
            attack *= (passive + 100.0F) / 100.0F;
        }

        if (this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.BERSERK_INFLICT)) {
            attack *= 0.3F;
        }

        return attack;
    }

    /**
     * The actor's turn has come. By default it acts at once (onTurnEnd); the hero waits for the
     * player's command instead.
     */
    public void beginInput() {
        this.onTurnEnd();
    }

    /** Whether the actor is in the middle of its action (actionLocked): the battle's buttons wait for it. */
    public boolean isActing() {
        return this.actionLocked;
    }

    public boolean hasPendingAction() {
        // performTurn asks each target after its updateStatus; any true answer stops the acting
        // actor's onDefeated call.
        return false;
    }

    public boolean alwaysHits() {
        // When a target returns true, calculateDamageToTargets uses a multiplier of 1 instead of
        // calling rollChance, so its hits are flagged critical only when the special rate is
        // exactly 1.
        return false;
    }

    public void onStatusUpdate() {
    }

    /** Hook for actors that clear state of their own when their status is reset. */
    public void resetStatus() {
    }

    /** Hook: an effect aimed at this actor has started (PoundEffectCallback's default mode); no actor in the tree reacts, so nothing by default. */
    public void onEffectStart() {
    }

    public boolean isInvulnerable() {
        // A true answer makes calculateDamageToTargets record 0 damage, which becomes a MISS
        // entry, and makes calculateDamage return a MISS without rolling.
        return false;
    }

    public boolean isTargetable() {
        // The default accepts any living actor; the seed drain and performTurn still ask isDead
        // separately alongside this.
        return !this.isDead();
    }

    /** Same as isDead (BattleParameter and TotemActor ask it by these names). */
    public final boolean isFainted() {
        return this.isDead();
    }

    public final boolean isDefeated() {
        return this.isDead();
    }

    /** isDefeated under the name MultiFormEnemy counts its living allies by. */
    public final boolean isKnockedOut() {
        return this.isDefeated();
    }

    public boolean isDead() {
        // Health at or below zero. isFainted, isDefeated, isKnockedOut, isAlive and the default
        // isTargetable all route here, so overriding isDead changes every one of them.
        return this.getHealth() <= 0;
    }

    public boolean isAlive() {
        return !this.isDead();
    }

    /**
     * Registers a repeating 0.05-second TimedAction on the body that runs a DrataTiaCallback built
     * with this actor; the updating flag keeps a second call from stacking another handler.
     */
    public final void startBlink() {
        if (!this.updating) {
            this.updating = true;
            TimedAction anim = new TimedAction(0.05F, true, new DrataTiaCallback(this, 4));
            this.body.registerUpdateHandler(anim);
        }
    }

    /**
     * Clears every entity modifier and update handler on the body, not only the blink handler, and
     * puts the body back at (0, 0) inside the node.
     */
    public final void stopBlink() {
        if (this.updating) {
            this.body.clearEntityModifiers();
            this.body.clearUpdateHandlers();
            this.updating = false;
            this.body.setPosition(0.0F, 0.0F);
        }

    }

    /**
     * Works only on the first attach: if node already has a parent the call does nothing, and the
     * renderer is not resized either. The renderer box is 0.8 of the bound width and 1.6 of the
     * bound height.
     */
    public void attachTo(Entity layer) {
        Entity node = this.node;
        if (!node.hasParent()) {
            layer.attachChild(node);
            float width = (this.getRightBound() - this.getLeftBound()) * 0.8F;
            float height = (this.getBottomBound() - this.getTopBound()) * 1.6F;
            // Centre offsets in screen units, derived from the tile when the offset is unset.
            // Example: tile width 32, x scale 2 and no offset give 32 × 2 × 0.5 = 32. Below,
            // dividing by zoom turns this into 16 in the node's local units, because the renderer
            // is a child of the scaled node.
            float centerX = this.rightOffset == 0.0F ? this.body.tileWidth * node.scaleX * 0.5F : this.rightOffset;
            float centerY = this.topOffset == 0.0F ? this.body.tileHeight * node.scaleY * 0.5F : this.topOffset;
            ActorRenderer renderer = this.renderer;
            // Shifts the box back by half its width and height, so the box's middle lands on the
            // local centre offset.
            renderer.setPosition(centerX / this.zoom - width * 0.5F, centerY / this.zoom - 0.5F * height);
            renderer.setWidth(width);
            renderer.setHeight(height);
        }
    }

    /** Draws the actor on a layer (attachTo under the name the doll code uses). */
    public void draw(EventData layer) {
        // The layer is cast to Entity, so passing an EventData that is not an Entity throws
        // ClassCastException.
        this.attachTo((Entity) layer);
    }

    /**
     * Here this is the attacker and actor the target. Damage types that map to no element, or to
     * UNKNOWN, give a neutral 1.
     */
    public final float getElementMultiplier(DamageType damageType, BattleActor actor) {
        ElementType element = ElementType.getElementTypeFromDamageType(damageType);
        if (element != null && element != ElementType.UNKNOWN) {
            if (actor.getSide() == -1) {
                float affinityPlayer = (float)element.getCharacterAffinityValue(1, actor);
                // Target on the player side: a non-negative character affinity a becomes 1 +
                // a/100, so 25 gives 1.25. A negative affinity is returned as a/100 directly, so
                // -30 gives -0.3, a negative multiplier.
                return affinityPlayer >= 0.0F ? affinityPlayer / 100.0F + 1.0F : affinityPlayer / 100.0F;
            }

            // Enemy target: the enemy affinity is used as a plain fraction, so 150 gives 1.5. When
            // the attacker is on the player side, this is further scaled by 1 plus the attacker's
            // own affinity/100, so 20 turns 1.5 into 1.8.
            float affinityEnemy = (float)element.getEnemyAffinityValue(3, actor) / 100.0F;
            if (this.getSide() == -1) {
                float affinityPlayer = (float)element.getCharacterAffinityValue(0, this);
                affinityEnemy *= (affinityPlayer / 100.0F + 1.0F);
            }

            return affinityEnemy;
        } else {
            return 1.0F;
        }
    }

    public final float rollChance(float scale, float chance) {
        // The threshold is ceil((109 - luck) × scale / 99). Example: luck 10 and scale 3 give
        // ceil(99 × 3 / 99) = 3. Higher luck lowers the threshold, and with scale 0 only a draw at
        // or below 0 passes.
        int roll = (int)Math.ceil((double)((109.0F - this.getLuck()) * scale / 99.0F));
        // A draw at or below the threshold returns chance, otherwise 1; callers treat a result
        // equal to the rate they passed as the critical flag.
        return CommonUtils.randomInt(0, 100) <= roll ? chance : 1.0F;
    }

    /**
     * Target-side reduction that ends both damage paths. It applies defence stack percentages,
     * then elemental resistance, then flat percentage reductions. Every type other than NORMAL,
     * absolute ones included, goes through the magic-defence stacks in the first step.
     */
    public float reduceByDefense(float damage, DamageType damageType) {
        float reduction = 0.0F;
        float defenseBoost = 0.0F;
        float defenseReduction = 0.0F;
        float magicStatus;
        if (damageType == DamageType.NORMAL) {
            magicStatus = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK);
            float physicalStatus = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK);
            if (physicalStatus > 0.0F) {
                defenseBoost = physicalStatus;
            }

            if (magicStatus > 0.0F) {
                defenseReduction = magicStatus + 10.0F;
            }
        } else {
            magicStatus = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK);
            float magicUpStatus = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK);
            if (magicUpStatus > 0.0F) {
                defenseBoost = magicUpStatus + 10.0F;
            }

            if (magicStatus > 0.0F) {
                defenseReduction = magicStatus + 10.0F;
            }
        }

        // Only the STACK statuses count in this step. Example: NORMAL with a DEF_DOWN stack of 15
        // and no DEF_UP gives a reduction of 25, so damage is multiplied by 1 + 25/125 = 1.2. For
        // magic, an up stack also gets +10, while a physical up stack does not.
        damage *= (1.0F - defenseBoost / 125.0F) + defenseReduction / 125.0F;
        ActorStatusManager.ActorStatusType defenseFactor;
        ActorStatusManager.ActorStatusType specialStatus;
        switch(damageType) {
            case NORMAL:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_PHYSICAL;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_PHYSICAL_DAMAGE;
                break;
            case FIRE:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_FIRE;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_FIRE_DAMAGE;
                break;
            case WATER:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_WATER;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_WATER_DAMAGE;
                break;
            case EARTH:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_EARTH;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_EARTH_DAMAGE;
                break;
            case WIND:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_WIND;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_AIR_DAMAGE;
                break;
            case HOLY:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_HOLY;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_LIGHT_DAMAGE;
                break;
            case DARK:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_DARK;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_DARK_DAMAGE;
                break;
            case NOVA:
                defenseFactor = ActorStatusManager.ActorStatusType.RESIST_NOVA;
                specialStatus = ActorStatusManager.ActorStatusType.REDUCE_NOVA_DAMAGE;
                break;
            default:
                defenseFactor = null;
                specialStatus = null;
                break;
        }

        // Damage types outside the eight elemental cases skip this step.
        if (defenseFactor != null) {
            float resistValue = this.getStatus().sumParameter1(defenseFactor);
            // Resistance is clamped to 0..90, so one type never cuts damage by more than 90%; a
            // resistance of 40 leaves 60%.
            if (resistValue > 90.0F) {
                resistValue = 90.0F;
            } else if (resistValue < 0.0F) {
                resistValue = 0.0F;
            }

            float resistanceMultiplier = (100.0F - resistValue) / 100.0F;
            damage *= resistanceMultiplier;
        }

        // Flat reductions apply to NORMAL and to magickal types other than ABS_MAGIC; every other
        // type keeps its value from here on.
        if (damageType == DamageType.NORMAL || damageType.isMagickal() && damageType != DamageType.ABS_MAGIC) {
            if (specialStatus != null && this.getStatus().containsAnyStatus(specialStatus)) {
                float specialValue = this.getStatus().sumParameter1(specialStatus);
                reduction = 0.0F + specialValue;
            }

            // On the player side, the THE_TOWER doll adds its level's first parameter, but only
            // when it is the active doll, equipped and still has hit points left.
            if (this.getSide() == -1) {
                DollType doll = DollParameter.instance.getActiveDoll();
                DollType tower = DollType.THE_TOWER;
                if (doll == tower && DollParameter.instance.isEquipped(tower) && DollParameter.instance.getHitPointsLeft(tower) > 0) {
                    int level = DollParameter.instance.getLevel(tower, true);
                    float reductionAmount = tower.getDollParameter1(level);
                    reduction += reductionAmount;
                }
            }

            // A full reduction still leaves a single point of damage
            if (reduction >= 100.0F) {
                return 1.0F;
            }

            // Example: damage 100 with a status reduction of 20 and a doll reduction of 10 gives
            // 100 × 70/100 = 70.
            damage *= (100.0F - reduction) / 100.0F;
        }

        return damage;
    }

    /** As applyScaledValue (app/dialog/ActionCallback plays an actor's frame sequence by this name). */
    public final void playSequence(long value, int[] ints, int index, boolean scale, AnimationListener animationListener) {
        applyScaledValue(value, ints, index, scale, animationListener);
    }

    /**
     * Scales one duration by BattleParameter.scaleByDifficulty(this.scale, !scale, true), rounds
     * it up, then hands it to the body's applyValue with the frame indices, start index and
     * listener.
     */
    public final void applyScaledValue(long value, int[] ints, int index, boolean scale, AnimationListener animationListener) {
        long scaledValue = (long)Math.ceil(BattleParameter.scaleByDifficulty(this.scale, !scale, true) * value);
        this.body.applyValue(scaledValue, ints, index, animationListener);
    }

    /** applyScaledValues under the name GravestoneEnemy calls with per-frame durations. */
    public final void applyScaledValue(long[] longs, int[] ints, int index, boolean scale, AnimationListener animationListener) {
        applyScaledValues(longs, ints, index, scale, animationListener);
    }

    /**
     * Per-frame variant: each duration is scaled the same way but truncated toward zero instead of
     * rounded up. A 0.9 factor on 15 gives 13 here, where applyScaledValue would give 14.
     */
    public final void applyScaledValues(long[] longs, int[] ints, int index, boolean scale, AnimationListener animationListener) {
        boolean unscaled = !scale;
        Color color = BattleParameter.redColor;
        long[] scaledValues = new long[longs.length];

        for(int i = 0; i < longs.length; ++i) {
            float val = longs[i];
            scaledValues[i] = (long)(BattleParameter.scaleByDifficulty(this.scale, unscaled, true) * val);
        }

        this.body.applyValues(scaledValues, ints, index, animationListener);
    }

    /**
     * Taking the larger of two independent rolls makes high values more likely than one roll
     * would. The damage type is not read here; the method is not final, so subclasses can override
     * it.
     */
    public float rollDamageRange(int min, int max, DamageType damageType) {
        int result1 = CommonUtils.randomInt(min, max);
        int result2 = CommonUtils.randomInt(min, max);
        return (float)Math.max(result1, result2);
    }

    /**
     * Per-turn upkeep run at the end of performTurn. It queues a battle update if any of seven
     * lingering statuses is present, then one tick each for bleed, burn, plague, poison and seed,
     * then recovery rolls. Health changes at once, and the queued effects show it later.
     */
    public final void applyDamageOverTime() {
        if (this.hasStatus(ActorStatusManager.ActorStatusType.BLEED_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.BURN_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.PLAGUE_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.PARALYZE_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.SEED_INFLICT) || this.hasStatus(ActorStatusManager.ActorStatusType.PRESSURE_INFLICT)) {
            // Queued before any tick, so it plays ahead of the damage effects below.
            EffectParams effectParams = new EffectParams("", EffectType.UPDATE_BATTLE_IGNORE_DEFEAT, this.getSide(), this.getSide(), null);
            BattleScene.instance.actorSet.addEffect(effectParams);
        }

        EffectParams effect;
        DamageEntry[] damageEntries;
        int fieldDamage;
        // Each tick checks health again, so a tick that kills the actor stops the later ones; the
        // DamageEntry records health after the hit.
        if (this.hasStatus(ActorStatusManager.ActorStatusType.BLEED_INFLICT) && this.getHealth() > 0) {
            effect = new EffectParams(R.string.battle_info_bleed_damage, EffectType.BLED_EFFECT, this.getSide(), this.getSide(), null);
            fieldDamage = this.getStatusDamage(ActorStatusManager.ActorStatusType.BLEED_INFLICT);
            this.takeDamage(fieldDamage, Integer.MIN_VALUE, null);
            damageEntries = new DamageEntry[1];
            damageEntries[0] = new DamageEntry(DamageType.BLEED, fieldDamage, this.getHealth(), false);
            effect.addParts(this.getSide(), damageEntries);
            BattleScene.instance.actorSet.addEffect(effect);
        }

        if (this.hasStatus(ActorStatusManager.ActorStatusType.BURN_INFLICT) && this.getHealth() > 0) {
            effect = new EffectParams(R.string.battle_info_burn_damage, EffectType.BURN_EFFECT, this.getSide(), this.getSide(), null);
            fieldDamage = this.getStatusDamage(ActorStatusManager.ActorStatusType.BURN_INFLICT);
            this.takeDamage(fieldDamage, Integer.MIN_VALUE, null);
            damageEntries = new DamageEntry[1];
            damageEntries[0] = new DamageEntry(DamageType.BURN, fieldDamage, this.getHealth(), false);
            effect.addParts(this.getSide(), damageEntries);
            BattleScene.instance.actorSet.addEffect(effect);
        }

        if (this.hasStatus(ActorStatusManager.ActorStatusType.PLAGUE_INFLICT) && this.getHealth() > 0) {
            effect = new EffectParams(R.string.battle_info_plague_damage, EffectType.PLAGUE_EFFECT, this.getSide(), this.getSide(), null);
            fieldDamage = this.getStatusDamage(ActorStatusManager.ActorStatusType.PLAGUE_INFLICT);
            this.takeDamage(fieldDamage, Integer.MIN_VALUE, null);
            damageEntries = new DamageEntry[1];
            damageEntries[0] = new DamageEntry(DamageType.PLAGUE, fieldDamage, this.getHealth(), false);
            effect.addParts(this.getSide(), damageEntries);
            BattleScene.instance.actorSet.addEffect(effect);
        }

        if (this.hasStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT) && this.getHealth() > 0) {
            effect = new EffectParams(R.string.battle_info_poison_damage, EffectType.POISON_EFFECT, this.getSide(), this.getSide(), null);
            fieldDamage = this.getStatusDamage(ActorStatusManager.ActorStatusType.POISON_INFLICT);
            this.takeDamage(fieldDamage, Integer.MIN_VALUE, null);
            damageEntries = new DamageEntry[1];
            damageEntries[0] = new DamageEntry(DamageType.POISON, fieldDamage, this.getHealth(), false);
            effect.addParts(this.getSide(), damageEntries);
            BattleScene.instance.actorSet.addEffect(effect);
        }

        // Seed drains this actor and feeds one living, targetable actor from BattleScene's
        // enemyActors list, chosen by weight.
        if (this.hasStatus(ActorStatusManager.ActorStatusType.SEED_INFLICT) && this.getHealth() > 0) {
            ArrayList targetList = new ArrayList<>();
            ArrayList weightList = new ArrayList<>();
            ArrayList enemies = BattleScene.instance.enemyActors;
            int enemyCount = enemies.size();
            int cumulativeWeight = 0;

            // Enemies with more remaining health are more likely to receive the drained health
            for(int i = 0; i < enemyCount; ++i) {
                BattleActor targetActor = (BattleActor)enemies.get(i);
                if (targetActor != null && !targetActor.isDead() && targetActor.isTargetable()) {
                    // The weight is the health fraction in thousandths, rounded up: 50/100 gives
                    // 500 and 100/100 gives 1000, so healthier actors are picked more often.
                    int healthWeight = (int)Math.ceil((float)targetActor.getHealth() / targetActor.getMaxHealth() * 1000.0F);
                    targetList.add(targetActor);
                    weightList.add(Integer.valueOf(healthWeight));
                    cumulativeWeight += healthWeight;
                }
            }

            if (targetList.size() > 0) {
                int pickedIndex = CommonUtils.pickWeightedIndex(cumulativeWeight, weightList);
                BattleActor targetBattle = (BattleActor)(pickedIndex == -1 ? null : targetList.get(pickedIndex));
                fieldDamage = this.getStatusDamage(ActorStatusManager.ActorStatusType.SEED_INFLICT);
                EffectParams effectParams_abilityInit = new EffectParams("", EffectType.SEED_EFFECT, this.getSide(), this.getSide(), null);
                BattleScene.instance.actorSet.addEffect(effectParams_abilityInit);
                // A positive drain uses the first message and the Color.k tint; the stamina case
                // uses the second message and a fixed RGB tint. Either way the effect waits 20
                // units of delay.
                EffectParams effectParams_hp = new EffectParams(fieldDamage > 0 ? R.string.battle_info_seed_effect_1 : R.string.battle_info_seed_effect_2, EffectType.SEED_ABSORB, this.getSide(), targetBattle.getSide(), new EffectValueListener(fieldDamage, 1));
                effectParams_hp.tint = fieldDamage > 0 ? Color.k : new Color(0.62352943F, 0.68235296F, 0.1764706F);
                effectParams_hp.delay = 20.0F;
                BattleScene.instance.actorSet.addEffect(effectParams_hp);
                if (fieldDamage > 0) {
                    // The target heals half the drained health, rounded down: 25 drained gives 12.
                    int healAmount = (int)Math.floor((double)((float)fieldDamage * 0.5F));
                    this.takeDamage(fieldDamage, Integer.MIN_VALUE, null);
                    targetBattle.heal(healAmount);
                    DamageEntry[] damageEntries_hp = new DamageEntry[1];
                    damageEntries_hp[0] = new DamageEntry(DamageType.SEED_HIT_POINT, fieldDamage, this.getHealth(), false);
                    effectParams_hp.addParts(this.getSide(), damageEntries_hp);
                    // The heal is shown as its own HEALTHTRAIL_MOVEUP effect on the target's side,
                    // recording the target's health after healing.
                    EffectParams effectParams_healthHeal = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, targetBattle.getSide(), targetBattle.getSide(), null);
                    effectParams_healthHeal.tint = new Color(0.812F, 0.0F, 0.0F);
                    DamageEntry[] damageEntries_targethp = new DamageEntry[1];
                    damageEntries_targethp[0] = new DamageEntry(DamageType.HEAL_HITPOINT, healAmount, targetBattle.getHealth(), false);
                    effectParams_healthHeal.addParts(targetBattle.getSide(), damageEntries_targethp);
                    BattleScene.instance.actorSet.addEffect(effectParams_healthHeal);
                } else {
                    // A negative amount is the player's stamina cost from getStatusDamage. It is
                    // shown as a positive SEED_STAMINA amount, and takeDamage is not called for it
                    // here.
                    DamageEntry[] damageEntries_stamina = new DamageEntry[1];
                    damageEntries_stamina[0] = new DamageEntry(DamageType.SEED_STAMINA, -fieldDamage, this.getHealth(), false);
                    effectParams_hp.addParts(this.getSide(), damageEntries_stamina);
                }
            }
        }

        EffectParams recoverEffect;
        // Recovery rolls come after the ticks, so a status still deals its tick on the turn it is
        // cured. Poison and plague get no recovery roll here.
        if (this.rollStatusInflict(ActorStatusManager.ActorStatusType.PARALYZE_INFLICT) == InflictResult.SUCCESS) {
            recoverEffect = new EffectParams(R.string.battle_info_recover_paralyze, EffectType.PARALYZE_RECOVER, this.getSide(), this.getSide(), null);
            BattleScene.instance.actorSet.addEffect(recoverEffect);
        }

        if (this.rollStatusInflict(ActorStatusManager.ActorStatusType.BURN_INFLICT) == InflictResult.SUCCESS) {
            recoverEffect = new EffectParams(R.string.battle_info_recover_burn, EffectType.BURN_RECOVER, this.getSide(), this.getSide(), null);
            BattleScene.instance.actorSet.addEffect(recoverEffect);
        }

        if (this.rollStatusInflict(ActorStatusManager.ActorStatusType.BLEED_INFLICT) == InflictResult.SUCCESS) {
            recoverEffect = new EffectParams(R.string.battle_info_recover_bleed, EffectType.BLED_RECOVER, this.getSide(), this.getSide(), null);
            BattleScene.instance.actorSet.addEffect(recoverEffect);
        }

        if (this.rollStatusInflict(ActorStatusManager.ActorStatusType.SEED_INFLICT) == InflictResult.SUCCESS) {
            recoverEffect = new EffectParams(R.string.battle_info_recover_seed, EffectType.SEED_RECOVER, this.getSide(), this.getSide(), null);
            BattleScene.instance.actorSet.addEffect(recoverEffect);
        }

    }

    /**
     * Detaches and disposes the renderer, then the body, then the node, so the actor's entities
     * are no longer usable afterwards.
     */
    public void dispose() {
        this.renderer.detachSelf();
        this.renderer.dispose();
        this.body.detachSelf();
        this.body.dispose();
        this.node.detachSelf();
        this.node.dispose();
    }

    /**
     * Returns UNABLE when the target is down, or holds the resist status that
     * getActorStatusTypeResist pairs with this status.
     */
    public final InflictResult inflictStatus(BattleActor attacker, ActorStatusManager.ActorStatusType status, int baseChance, int statusLevel, int turns, ActorStatusManager.ActorStatusDurationType durationType, InventoryType itemType) {
        if (this.getHealth() > 0 && !this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.getActorStatusTypeResist(status))) {
            float chance = baseChance;
            // The attacker's luck raises the chance, the target's luck lowers it
            float boostedChance = (1.0F - 1.0F / (attacker.getBaseLuck() / 99.0F + 1.0F)) * (2.0F * chance) + chance;
            float finalChance = boostedChance - (1.0F - 1.0F / (this.getBaseLuck() / 99.0F + 1.0F)) * (1.2F * boostedChance);
            // Clamped to 0..100 and rounded up, so any positive fraction keeps at least a 1
            // chance.
            int inflictChance = finalChance < 0.0F ? 0 : (finalChance > 100.0F ? 100 : (int)Math.ceil((double)finalChance));
            return this.inflictStatusEffect(status, inflictChance, statusLevel, turns, durationType, itemType);
        } else {
            return InflictResult.UNABLE;
        }
    }

    /** Same as inflictStatus (BattleParameter.buildInflictEffect and SpiderBabyActor call it by this name). */
    public final InflictResult tryInflictStatus(BattleActor attacker, ActorStatusManager.ActorStatusType status, int baseChance, int statusLevel, int turns, ActorStatusManager.ActorStatusDurationType durationType, InventoryType itemType) {
        return this.inflictStatus(attacker, status, baseChance, statusLevel, turns, durationType, itemType);
    }

    /**
     * A recovery roll, not an infliction: on success it removes statuses of the type through
     * removeStatusesOfTypes(2, …) and returns SUCCESS. It returns UNABLE when the actor is down or
     * lacks the status, and FAIL for a missed roll or for any ordinal not listed, so those types
     * cannot recover here.
     */
    public final InflictResult rollStatusInflict(ActorStatusManager.ActorStatusType statusType) {
        if (this.getHealth() > 0 && this.hasStatus(statusType)) {
            int roll = CommonUtils.randomInt(0, 1000);
            // Recovery chance per 1000, by status type ordinal
            switch(statusType.ordinal()) {
                case 0:
                    // Draws from CommonUtils.randomInt(0, 1000) and compares against a per-type
                    // threshold: 250 gives about a 25% recovery chance per call, and 700 about
                    // 70%.
                    if (roll < 250) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                case 3:
                    if (roll < 700) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                case 4:
                    if (roll < 350) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                case 6:
                    if (roll < 300) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                case 7:
                    if (roll < 250) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                case 13:
                    if (roll < 150) {
                        this.getStatus().removeStatusesOfTypes(2, statusType);
                        return InflictResult.SUCCESS;
                    }
                    break;
                default:
                    return InflictResult.FAIL;
            }

            return InflictResult.FAIL;
        }

        return InflictResult.UNABLE;
    }

    /**
     * Removes statuses of the type with filter 2, and reports SUCCESS only when the manager says
     * something was removed.
     */
    public final InflictResult tryApplyStatus(ActorStatusManager.ActorStatusType statusType) {
        return this.getStatus().removeStatusesOfTypes(2, statusType) ? InflictResult.SUCCESS : InflictResult.FAIL;
    }

    /**
     * Per-tick amounts as fractions of max health, rounded up. Example with max health 400: burn
     * ceil(5.5) = 6, poison ceil(6.5) = 7, plague ceil(12.5) = 13, frost ceil(3.5) = 4 and seed
     * 25.
     */
    public final int getStatusDamage(ActorStatusManager.ActorStatusType actorStatusType) {
        switch(actorStatusType) {
            case BURN_INFLICT:
                return (int)Math.ceil((double)(this.getMaxHealth() * 0.01375F));
            case POISON_INFLICT: {
                int amount = (int)Math.ceil((double)(this.getMaxHealth() * 0.01625F));
                // When max health is 0 the poison or plague amount is 0, and the break leads to
                // the final return of 1.
                if (amount == 0) {
                    break;
                }
                return amount;
            }
            case PLAGUE_INFLICT: {
                int damage = (int)Math.ceil((double)(this.getMaxHealth() * 0.03125F));
                if (damage == 0) {
                    break;
                }
                return damage;
            }
            case FROST_INFLICT:
                return (int)Math.ceil((double)(this.getMaxHealth() * 0.00875F));
            case BLEED_INFLICT: {
                float maxHealth = (float)this.getMaxHealth();
                // Bleed uses the summed BLEED parameter as a percent of max health: 5 on 400 gives
                // 20.
                float bleedPercent = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.BLEED_INFLICT);
                return (int)Math.ceil((double)(bleedPercent / 100.0F * maxHealth));
            }
            case CONFUSED_INFLICT:
                // About 30% of calls return a self-hit of 10% of max health, so 40 on 400.
                if (CommonUtils.randomInt(0, 1000) <= 300) {
                    return (int)Math.ceil((double)(this.getMaxHealth() * 0.1F));
                }
                // no self-hit this turn
            default:
                return 0;
            case SEED_INFLICT:
                // A seeded player loses stamina instead of health
                if (!CommonUtils.isFlagSet() && this.getSide() == -1) {
                    return -((int)Math.ceil((double)(GeneralParameter.current.getMaxStaminaPoint() * 0.03125F)));
                }

                return (int)Math.ceil((double)(this.getMaxHealth() * 0.0625F));
        }

        return 1;
    }

    /**
     * Copies speed into turnPriority, truncated to an int so that 72.9 becomes 72, then adjusts it
     * by the SPD stack sums; the SPD inventory statuses that getSpeed reads are not read again
     * here.
     */
    public final void updateTurnGauge() {
        float speed = this.getSpeed();
        if (speed <= 0.0F) {
            this.turnPriority = 1;
        } else {
            this.turnPriority = (int)speed;
            float modifier = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.SPD_DOWN_PERCENT_STACK);
            float passive = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.SPD_UP_PERCENT_STACK);
            if (modifier > 0.0F) {
                this.turnPriority = (int)Math.ceil((double)((1.0F + modifier / 100.0F) * (float)this.turnPriority));
            }

            if (passive > 0.0F) {
                this.turnPriority = (int)Math.ceil((double)(passive / 100.0F * (float)this.turnPriority));
            }
        }

    }

    /**
     * Queues a DELAY_IDLE effect on this actor's side with the given group and delay. It is added
     * inactive, unlike the effects calculateDamageToTargets fills, which it marks active.
     */
    public final void showIdleEffect(String message, int group, float delay, ActionListener callback) {
        EffectParams effectParams = new EffectParams(message, EffectType.DELAY_IDLE, this.getSide(), this.getSide(), callback);
        effectParams.group = group;
        effectParams.delay = delay;
        effectParams.active = false;
        BattleScene.instance.actorSet.addEffect(effectParams);
    }

    public final void showIdleMessage(int textID, int group, float delay, CrabShellAnimationListener callback) {
        String message = GameHelper.getStringResource(textID);
        // Resolves the text resource first, then queues the effect as showIdleEffect does.
        this.showIdleEffect(message, group, delay, callback);
    }

    /**
     * Applies the amount to actor and records it. A positive amount damages, with this actor's
     * side as attacker. A negative amount heals its absolute value, so -30 heals 30 and is
     * recorded as HEAL_HITPOINT. Zero becomes a MISS that reports health as -1.
     */
    public final DamageEntry createDamageResult(int amount, DamageType damageType, boolean critical, BattleActor actor) {
        DamageEntry result;
        if (amount > 0) {
            actor.takeDamage(amount, this.getSide(), damageType);
            result = new DamageEntry(damageType, amount, actor.getHealth(), critical);
            return result;
        } else if (amount < 0) {
            int healDealt = -amount;
            actor.heal(healDealt);
            result = new DamageEntry(DamageType.HEAL_HITPOINT, healDealt, actor.getHealth(), critical);
            return result;
        } else {
            return new DamageEntry(DamageType.MISS, 0, -1, false);
        }
    }

    /**
     * Flat damage to every actor collected for targetTypeAt, skipping any with turnDone set. Parts
     * are filed under targetTypeAt rather than each target's side.
     */
    public final void damageAllTargets(int damage, float rate, DamageType damageType, int targetTypeAt, EffectParams effect) {
        // One critical roll with scale 0 serves every target, so all targets share the same
        // critical flag.
        float chance = this.rollChance(0.0F, rate);
        ArrayList targets = BattleScene.instance.collectTargets(targetTypeAt, false);
        boolean dealtDamage = false;
        int count = targets.size();

        for(int index = 0; index < count; ++index) {
            Object o = targets.get(index);
            BattleActor actor = (BattleActor)o;
            if (!actor.turnDone) {
                if (damage > 0 && !dealtDamage) {
                    dealtDamage = true;
                }

                DamageEntry[] damageEntries = new DamageEntry[]{this.createDamageResult(damage, damageType, chance == rate, actor)};
                effect.addParts(targetTypeAt, damageEntries);
            }
        }

    }

    /** calculateDamageToTargets under the name TotemActor.attackActor calls it by. */
    public final boolean applyDamage(int minDamage, int maxDamage, int extraLevelBonus, float specialRate, ArrayList bonusList, DamageType damageType, int targetType, int hitCount, EffectParams effect) {
        return calculateDamageToTargets(minDamage, maxDamage, extraLevelBonus, specialRate, bonusList, damageType, targetType, hitCount, effect);
    }

    /**
     * Main attack pipeline. Each collected target without turnDone gets a creature bonus, then
     * hitCount hits. Each hit has its own critical roll, damage roll, attacker weakening, defence
     * subtraction, multipliers, attack or mastery adjustment and the target's reduceByDefense.
     * Returns whether any hit came out positive.
     */
    public final boolean calculateDamageToTargets(int minDamage, int maxDamage, int extraLevelBonus, float specialRate, ArrayList bonusList, DamageType damageType, int targetType, int hitCount, EffectParams effect) {
        ArrayList actors = BattleScene.instance.collectTargets(targetType, false);
        boolean dealtDamage = false;
        int actorCount = actors.size();

        for(int actorIndex = 0; actorIndex < actorCount; ++actorIndex) {
            Object o = actors.get(actorIndex);
            BattleActor target = (BattleActor)o;
            if (!target.turnDone) {
                CreatureType creatureType;
                float creatureMultiplier;
                // Player attacks on enemies get the creature-type damage bonuses
                if (this.getSide() == -1 && target.getClass().getSuperclass().getName().equals(EnemyAbstract.class.getName()) && (creatureType = ((EnemyAbstract)target).creatureType) != null) {
                    // Starts at 100% and adds each matching item bonus power and status
                    // parameter1. Example: BEAST with an item bonus of 20 and a status of 10 gives
                    // 130, a multiplier of 1.3. A negative total is floored at 0.
                    int bonusPercent = 100;
                    int bonusCount = bonusList.size();

                    for(int bonusIndex = 0; bonusIndex < bonusCount; ++bonusIndex) {
                        app.inventory.EffectParams bonus = (app.inventory.EffectParams)bonusList.get(bonusIndex);
                        if (creatureType == CreatureType.BEAST && bonus.effect == InventoryEffect.INCREASE_DAMAGE_BEAST_ONE || creatureType == CreatureType.MONSTER && bonus.effect == InventoryEffect.INCREASE_DAMAGE_MONSTER_ONE || creatureType == CreatureType.VERMIN && bonus.effect == InventoryEffect.INCREASE_DAMAGE_VERMIN_ONE || creatureType == CreatureType.ORCISH && bonus.effect == InventoryEffect.INCREASE_DAMAGE_ORCISH_ONE || creatureType == CreatureType.LIZARD && bonus.effect == InventoryEffect.INCREASE_DAMAGE_LIZARD_ONE || creatureType == CreatureType.CONSTRUCT && bonus.effect == InventoryEffect.INCREASE_DAMAGE_CONSTRUCT_ONE || creatureType == CreatureType.UNDEAD && bonus.effect == InventoryEffect.INCREASE_DAMAGE_UNDEAD_ONE || creatureType == CreatureType.DEMON && bonus.effect == InventoryEffect.INCREASE_DAMAGE_DEMON_ONE || creatureType == CreatureType.FAIRY && bonus.effect == InventoryEffect.INCREASE_DAMAGE_FAIRY_ONE || creatureType == CreatureType.DRAGON && bonus.effect == InventoryEffect.INCREASE_DAMAGE_DRAGON_ONE) {
                            bonusPercent += bonus.power;
                        }
                    }

                    ArrayList statusList = this.getStatus().getActorStatusList();
                    if (statusList != null) {
                        int statusCount = statusList.size();

                        for(int statusIndex = 0; statusIndex < statusCount; ++statusIndex) {
                            ActorStatusManager.ActorStatus status = (ActorStatusManager.ActorStatus)statusList.get(statusIndex);
                            if (creatureType == CreatureType.BEAST && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_BEAST || creatureType == CreatureType.MONSTER && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_MONSTER || creatureType == CreatureType.VERMIN && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_VERMIN || creatureType == CreatureType.ORCISH && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_ORCISH || creatureType == CreatureType.LIZARD && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_LIZARD || creatureType == CreatureType.CONSTRUCT && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_CONSTRUCT || creatureType == CreatureType.UNDEAD && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_UNDEAD || creatureType == CreatureType.DEMON && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DEMON || creatureType == CreatureType.FAIRY && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_FAIRY || creatureType == CreatureType.DRAGON && status.actorStatusType == ActorStatusManager.ActorStatusType.INCREASE_DAMAGE_DRAGON) {
                                bonusPercent += status.parameter1;
                            }
                        }
                    }

                    if (bonusPercent < 0) {
                        bonusPercent = 0;
                    }

                    creatureMultiplier = bonusPercent / 100.0F;
                } else {
                    creatureMultiplier = 1.0F;
                }

                // One entry per hit; all of them are added to the effect together under the
                // target's side after the loop.
                DamageEntry[] damageEntries = new DamageEntry[hitCount];

                for(int hit = 0; hit < hitCount; ++hit) {
                    float criticalChance;
                    if (target.alwaysHits()) {
                        criticalChance = 1.0F;
                    } else {
                        criticalChance = this.rollChance((float)extraLevelBonus, specialRate);
                    }

                    int finalDamage;
                    if (target.isInvulnerable()) {
                        finalDamage = 0;
                    } else {
                        // Rolls the damage, then weakens the attacker's base damage: burn × 0.8,
                        // heat stroke × 0.4, numb by its percent, and a bleed sum of 7 or more ×
                        // 0.4. These can all stack.
                        float damage = this.rollDamageRange(minDamage, maxDamage, damageType);
                        float elementMultiplier = this.getElementMultiplier(damageType, target);
                        float totalMultiplier = criticalChance * creatureMultiplier * elementMultiplier;
                        float baseDamage = this.getBaseDamage(damageType);
                        float numb = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.NUMB_INFLICT);
                        float bleed = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.BLEED_INFLICT);
                        if (this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.BURN_INFLICT)) {
                            baseDamage *= 0.8F;
                        }

                        if (this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT)) {
                            baseDamage *= 0.4F;
                        }

                        if (numb > 0.0F) {
                            baseDamage *= (100.0F - numb) / 100.0F;
                        }

                        if (bleed >= 7.0F) {
                            baseDamage *= 0.4F;
                        }

                        // scaledDamage is baseDamage × roll × getDamageScale() ×
                        // getDamageFactor(); the three absolute types skip the defence subtraction
                        // that follows.
                        float scaledDamage = baseDamage * damage;
                        scaledDamage = this.getDamageScale() * scaledDamage;
                        scaledDamage = this.getDamageFactor() * scaledDamage;
                        float attackUpMultiplier = 0.0F;
                        float reductionAmount;
                        if (damageType != DamageType.ABS_PHYSICAL && damageType != DamageType.ABS_MAGIC && damageType != DamageType.ABS_DAMAGE) {
                            if (damageType == DamageType.NORMAL) {
                                float defenseDownStack = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK);
                                float defenseUpStack = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK);
                                // NORMAL defence: base defence with debuffs at 1.2 times strength,
                                // berserk × 0.7 and buffs, capped at 99, goes to
                                // GameUtils.mulOffsetScale with the target's defence / 5. The
                                // result is then scaled by the down stack, berserk × 1.7, heat
                                // stroke × 1.5 and the up stack.
                                float scalar = target.getDefense() / 5.0F;
                                float baseDefense = target.getBaseDefense();
                                float defenseDown = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_INVENTORY);
                                float defenseUp = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_INVENTORY);
                                if (defenseDown > 0.0F) {
                                    baseDefense *= (100.0F - 1.2F * defenseDown) / 100.0F;
                                }

                                if (target.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.BERSERK_INFLICT)) {
                                    baseDefense *= 0.7F;
                                }

                                if (defenseUp > 0.0F) {
                                    baseDefense *= (defenseUp + 100.0F) / 100.0F;
                                }

                                reductionAmount = GameUtils.mulOffsetScale(baseDefense > 99.0F ? 99.0F : baseDefense, 0.05F, 1.0F, scalar);
                                if (defenseDownStack > 0.0F) {
                                    reductionAmount *= (defenseDownStack + 100.0F) / 100.0F;
                                }

                                if (target.hasStatus(ActorStatusManager.ActorStatusType.BERSERK_INFLICT)) {
                                    reductionAmount *= 1.7F;
                                }

                                if (target.hasStatus(ActorStatusManager.ActorStatusType.HEAT_STROKE_INFLICT)) {
                                    reductionAmount *= 1.5F;
                                }

                                if (defenseUpStack > 0.0F) {
                                    reductionAmount *= (100.0F - defenseUpStack) / 100.0F;
                                }
                            } else {
                                // Magic defence follows the same steps without the 1.2 weight on
                                // debuffs and without the berserk and heat stroke factors on the
                                // result; it still reads target.getDefense() for the scalar.
                                float magicDownStack = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK);
                                float magicUpStack = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK);
                                float scalar = target.getDefense() / 5.0F;
                                float baseMagicDefense = target.getBaseMagicDefense();
                                float magicDown = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.MDF_DOWN_PERCENT_INVENTORY);
                                float magicUp = target.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_INVENTORY);
                                if (magicDown > 0.0F) {
                                    baseMagicDefense *= (100.0F - magicDown) / 100.0F;
                                }

                                if (target.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.BERSERK_INFLICT)) {
                                    baseMagicDefense *= 0.7F;
                                }

                                if (magicUp > 0.0F) {
                                    baseMagicDefense *= (magicUp + 100.0F) / 100.0F;
                                }

                                if (baseMagicDefense > 99.0F) {
                                    baseMagicDefense = 99.0F;
                                }

                                reductionAmount = GameUtils.mulOffsetScale(baseMagicDefense, 0.05F, 1.0F, scalar);
                                if (magicDownStack > 0.0F) {
                                    reductionAmount = (magicDownStack + 100.0F) / 100.0F * reductionAmount;
                                }

                                if (magicUpStack > 0.0F) {
                                    reductionAmount *= (100.0F - magicUpStack) / 100.0F;
                                }
                            }
                        } else {
                            reductionAmount = 0.0F;
                        }

                        // Example: scaled 120 and reduction 40 with multipliers 1.3 × 1.5 × 1 =
                        // 1.95 give 80 × 1.95 = 156. A negative result with a positive element
                        // multiplier becomes 1, and ABS_DAMAGE keeps the raw roll.
                        float damageResult = (scaledDamage - reductionAmount) * totalMultiplier;
                        // Absolute damage keeps the rolled value
                        if (damageType != DamageType.ABS_DAMAGE) {
                            if (elementMultiplier > 0.0F && damageResult < 0.0F) {
                                damage = 1.0F;
                            } else {
                                damage = damageResult;
                            }
                        }

                        // Attacker buffs: NORMAL and ABS_PHYSICAL use the ATK percentages, and
                        // other types except ABS_DAMAGE use MTK; a down sum gets +10. Example: up
                        // 20 and down 15 give × (1 + 0.20 - 0.25) = × 0.95.
                        if (damageType != DamageType.NORMAL && damageType != DamageType.ABS_PHYSICAL) {
                            if (damageType != DamageType.ABS_DAMAGE) {
                                float masteryDownPercent = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.MTK_DOWN_PERCENT_INVENTORY);
                                float masteryUpPercent = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_INVENTORY);
                                float masteryDownStack = masteryDownPercent > 0.0F ? masteryDownPercent + 10.0F : 0.0F;
                                if (masteryUpPercent > 0.0F) {
                                    attackUpMultiplier = masteryUpPercent;
                                }

                                damage *= attackUpMultiplier / 100.0F + 1.0F - masteryDownStack / 100.0F;
                            }
                        } else {
                            float attackDownPercent = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_INVENTORY);
                            float attackUpPercent = this.getStatus().sumParameter1(ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_INVENTORY);
                            float attackDownMultiplier = attackDownPercent > 0.0F ? attackDownPercent + 10.0F : 0.0F;
                            if (attackUpPercent > 0.0F) {
                                attackUpMultiplier = attackUpPercent;
                            }

                            damage *= attackUpMultiplier / 100.0F + 1.0F - attackDownMultiplier / 100.0F;
                        }

                        // The target's reduceByDefense comes last and the result is rounded up; a
                        // negative result reaches createDamageResult as a heal.
                        finalDamage = (int)Math.ceil((double)target.reduceByDefense(damage, damageType));
                    }

                    if (finalDamage > 0 && !dealtDamage) {
                        dealtDamage = true;
                    }

                    // The hit counts as critical when rollChance returned exactly specialRate.
                    damageEntries[hit] = this.createDamageResult(finalDamage, damageType, criticalChance == specialRate, target);
                }

                effect.addParts(target.getSide(), damageEntries);
                effect.active = true;
            }
        }

        return dealtDamage;
    }

    /**
     * Decides whether the actor may act this turn, and queues effects that explain a lost turn.
     * actionLocked skips every check. Confusion is checked first, and while it is present
     * paralysis is not rolled.
     */
    public final boolean checkCanAct() {
        if (!this.actionLocked) {
            if (this.hasStatus(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT)) {
                if (this.rollStatusInflict(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT) == InflictResult.SUCCESS) {
                    EffectParams stunTime = new EffectParams(R.string.battle_info_recover_confused, EffectType.CONFUSED_RECOVER, this.getSide(), this.getSide(), null);
                    BattleScene.instance.actorSet.addEffect(stunTime);
                    // Recovering from confusion lets the actor act in the same turn.
                    return true;
                }

                EffectParams confusedEffect = new EffectParams(GameHelper.getStringResource(R.string.battle_info_confused), EffectType.CONFUSED_EFFECT, this.getSide(), this.getSide(), null);
                BattleScene.instance.actorSet.addEffect(confusedEffect);
                int maxStun = this.getStatusDamage(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT);
                // When no self-hit is rolled, about 70% of the time, the actor still acts after
                // the confusion message.
                if (maxStun > 0) {
                    this.takeDamage(maxStun, Integer.MIN_VALUE, null);
                    EffectParams effectParams_hurt = new EffectParams("", EffectType.CONFUSED_HIT, this.getSide(), this.getSide(), null);
                    DamageEntry[] bSound = new DamageEntry[]{new DamageEntry(DamageType.NORMAL, maxStun, this.getHealth(), false)};
                    effectParams_hurt.addParts(this.getSide(), bSound);
                    BattleScene.instance.actorSet.addEffect(effectParams_hurt);
                    return false;
                }
            } else if (this.getStatus().containsAnyStatus(ActorStatusManager.ActorStatusType.PARALYZE_INFLICT) && CommonUtils.randomInt(0, 1000) < 300) {
                EffectParams paralyzeEffect = new EffectParams(GameHelper.getStringResource(R.string.battle_info_paralyze), EffectType.PARALYZE_EFFECT, this.getSide(), this.getSide(), null);
                DamageEntry[] paralyzeEntries = new DamageEntry[]{new DamageEntry(DamageType.PARALYZE, 0, this.getHealth(), false)};
                paralyzeEffect.addParts(this.getSide(), paralyzeEntries);
                BattleScene.instance.actorSet.addEffect(paralyzeEffect);
                return false;
            }
        }

        return true;
    }

    /**
     * Runs one actor's turn. It resets turnDone for all combatants, checks whether the actor can
     * act, runs its action hooks, applies damage over time, then runs every queued effect.
     * runEffects is reached even when the actor cannot act, so effects queued by checkCanAct still
     * play.
     */
    public final void performTurn() {
        BattleScene instance = BattleScene.instance;
        instance.heroActor.turnDone = false;
        // The doll is reset only when a doll type is active and still equipped and available.
        if (BattleParameter.instance.activeDollType != null && DollParameter.instance.isEquippedAndAvailable(BattleParameter.instance.activeDollType)) {
            instance.dollActor.turnDone = false;
        }

        ArrayList enemies = instance.enemyActors;
        int enemyCount = enemies.size();

        for(int enemyIndex = 0; enemyIndex < enemyCount; ++enemyIndex) {
            Object o = enemies.get(enemyIndex);
            // Each enemyActors element is cast to EnemyAbstract; null slots are skipped.
            BattleActor enemy = (EnemyAbstract)o;
            if (enemy != null) {
                enemy.turnDone = false;
            }
        }

        if (this.checkCanAct()) {
            // onDeath is the first hook run for an actor that can act.
            this.onDeath();
            BattleScene instance1 = BattleScene.instance;
            BattleScene scene = BattleScene.instance;
            boolean hasTarget = false;
            // For the hero or the doll, hasTarget means any living, targetable enemy that
            // isTargetedBy the shared targetIndex; for any other actor, only the doll actor is
            // checked.
            if (this == scene.heroActor) {
                for(int index = 0; index < instance1.enemyActors.size(); ++index) {
                    BattleActor enemy = instance1.enemyActors.get(index);
                    if (enemy.isTargetable() && !enemy.isDead() && enemy.isTargetedBy(BattleParameter.instance.targetIndex)) {
                        hasTarget = true;
                    }
                }
            } else if (this == scene.dollActor) {
                for(int index = 0; index < instance1.enemyActors.size(); ++index) {
                    BattleActor enemy = instance1.enemyActors.get(index);
                    if (enemy.isTargetable() && !enemy.isDead() && enemy.isTargetedBy(BattleParameter.instance.targetIndex)) {
                        hasTarget = true;
                    }
                }
            } else if (instance1.dollActor != null && instance1.dollActor.isTargetable() && instance1.dollActor.isTargetedBy(BattleParameter.instance.targetIndex)) {
                hasTarget = true;
            }

            // Side -4 reads the doll's own target index; every other side reads the shared one.
            int targetIndex = this.getSide() == -4 ? BattleParameter.instance.dollTargetIndex : BattleParameter.instance.targetIndex;
            ArrayList targets = BattleScene.instance.collectTargets(targetIndex, false);
            boolean pendingAction = false;
            if (hasTarget) {
                int targetCount = targets.size();

                for(int index = 0; index < targetCount; ++index) {
                    Object o = targets.get(index);
                    BattleActor actor = (BattleActor)o;
                    actor.updateStatus();
                    if (actor.hasPendingAction()) {
                        if (!pendingAction) {
                            pendingAction = true;
                        }
                    }
                }
            }

            // onDefeated runs unless a target reported a pending action after updateStatus. With
            // no target the list is not scanned, so it runs.
            if (!pendingAction) {
                this.onDefeated();
            }

            if (hasTarget) {
                // Queued before each target's prepareAction, so the battle update plays ahead of
                // whatever those calls queue.
                EffectParams updateEffect = new EffectParams("", EffectType.UPDATE_BATTLE, this.getSide(), this.getSide(), null);
                BattleScene.instance.actorSet.addEffect(updateEffect);
                int targetCount = targets.size();

                for(int index = 0; index < targetCount; ++index) {
                    Object o = targets.get(index);
                    BattleActor actor = (BattleActor)o;
                    actor.prepareAction();
                }
            }

            // Damage over time comes after the action hooks, so its effects queue behind the
            // action's.
            this.applyDamageOverTime();
        }

        BattleScene.instance.actorSet.runEffects();
    }

    /** The actor's battle index (its side: the hero -1, the doll -4, an enemy its slot), as the item effects (InventoryType) read it. */
    public int getBattleIndex() {
        return this.getSide();
    }

    /** The actor's side index under the name SpotlightOctopusEffect reads it by (-1: the hero). */
    public int getIndex() {
        return this.getSide();
    }

    /** The actor's magic attack (mastery with its buffs and debuffs). */
    public float getMagicPower() {
        return this.getMastery();
    }

    /** The actor's attack with its buffs and debuffs, as the item effects read it. */
    public float getAttackPower() {
        return this.getBaseAttackWithStatus();
    }

    /**
     * Item damage (InventoryType DAMAGE_*): rolls min..max like an attack, scales it by the given
     * attack power and the element against the target, applies it to the actor at targetIndex and
     * returns the part for the item's effect request (a MISS part when no such actor stands).
     */
    public DamageEffect calculateDamage(int min, int max, float attackPower, DamageType damageType, int targetIndex) {
        // A null type counts as NORMAL. A missing scene, or an empty, dead or invulnerable slot,
        // yields a MISS part without rolling.
        final DamageType type = damageType != null ? damageType : DamageType.NORMAL;
        final BattleActor target = BattleScene.instance != null ? BattleScene.instance.getActor(targetIndex) : null;
        if (target == null || target.isDead() || target.isInvulnerable()) {
            return new DamageEffect(DamageType.MISS, 0, targetIndex);
        }
        // Unlike calculateDamageToTargets there is no critical roll, creature bonus or attacker
        // weakening; attackPower multiplies the roll directly, and absolute types skip defence.
        float damage = this.rollDamageRange(min, max, type) * attackPower * this.getElementMultiplier(type, target);
        if (type != DamageType.ABS_PHYSICAL && type != DamageType.ABS_MAGIC && type != DamageType.ABS_DAMAGE) {
            damage = target.reduceByDefense(damage, type);
        }
        // Rounded and floored at 1, so even a negative element product deals 1 instead of healing:
        // 7.4 becomes 7 and -3 becomes 1.
        final int amount = Math.max(1, Math.round(damage));
        final DamageEntry entry = this.createDamageResult(amount, type, false, target);
        // The returned part carries the type and amount that createDamageResult recorded after
        // applying the damage.
        return new DamageEffect(entry.type, entry.amount, targetIndex);
    }

    // Cures an item gives (InventoryType CURE_*): each removes that infliction, except what the
    // actor's equipment gives (filter 2).
    public void cureBurn() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.BURN_INFLICT);
    }

    public void cureBleed() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.BLEED_INFLICT);
    }

    public void cureConfusion() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.CONFUSED_INFLICT);
    }

    public void cureFrost() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.FROST_INFLICT);
    }

    public void cureBerserk() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.BERSERK_INFLICT);
    }

    public void cureNumb() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.NUMB_INFLICT);
    }

    public void cureProne() {
        this.getStatus().removeStatusesOfTypes(2, ActorStatusManager.ActorStatusType.PRONE_INFLICT);
    }
}
