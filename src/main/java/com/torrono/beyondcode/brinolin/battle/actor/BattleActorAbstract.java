/*
 * Models a single battle participant: its on-screen node, its stats after buffs and debuffs, the
 * damage it deals and takes, status ticks and its turn flow. Subclasses supply raw values through
 * the abstract getters (base stats, HP, status manager, id), and the shared formulas here combine
 * them. An attack runs attackGroup, then calculateDamage, then the target's applyResistance, then
 * applyDamageResult, which changes the target's HP at once and records a DamageResult on an
 * EffectParams. Animations and messages go into GameContext.currentBattle.effectQueue and only
 * play when updateBattle runs the queue or finishTurn flushes it. An id of -1 from getEnemyId
 * selects character affinities, stamina drain, doll bonuses and creature bonuses.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatus;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryEntry;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import org.andengine.util.color.Color;

import geometry.TiledTextureRegion;
import app.text.GameHelper;
import scene.SceneContext;
import db.HitArea;
import sprite.AnimatedSprite;
import ib.BaseSprite;
import input.TouchEvent;
import game.GameContext;
import q1.ActorController;
import app.battle.effect.EffectParams;
import q1.DamageResult;
import timer.TimedAction;
import entity.Entity;
import entity.Entity;
import y1.WeightedPicker;

/**
 * Holds no HP or stat storage of its own; every formula reads through abstract getters, so a
 * subclass must return a non-null ActorStatusManager from getStatusManager before any of them run.
 */
public abstract class BattleActorAbstract {

    /**
     * Invisible touch rectangle that is a child of entityHost; it is 1 by 1 until attachTo sizes
     * it, and it forwards touches to onAreaTouch.
     */
    protected final transient HitArea hitArea;
    /**
     * Parent node placed at the constructor's x,y and scaled by baseScale from its top-left
     * corner; sprite and hitArea positions are local to it, and every center or anchor getter
     * starts from its position.
     */
    protected final transient Entity entityHost;
    protected final scene.Scene textures;
    /**
     * Sits at local 0,0 inside entityHost, except while startShake jitters it, and stopShake puts
     * it back there.
     */
    protected final transient AnimatedSprite sprite;
    /**
     * Written only by updateSpeed and resetSpeed; when calculateSpeed returns zero or less,
     * updateSpeed stores 1 instead.
     */
    protected int speed = 0;
    /**
     * When true, setSelected leaves the highlight alone and canAct returns true without checking
     * confusion or paralysis.
     */
    protected boolean inactive = false;
    /**
     * Targets with this flag set are skipped by both attackTargets and attackGroup, so they get no
     * DamageResult on that attack.
     */
    protected boolean actionDone = false;
    protected ArrayList pendingEffects = new ArrayList();
    protected transient ActorController controller = null;
    /**
     * Passed to BattleParameter.scaleDuration and scaleDurations as the speed factor for frame
     * durations unless a call asks for fixed speed.
     */
    protected float scaleFactor = 1.0F;
    protected float originX;
    protected float originY;
    protected float baseScale;
    /**
     * Offsets from the host position; the value 0 means "derive from the scaled sprite size" in
     * getCenterX, getCenterY, getMidY, getLabelY and attachTo, so a subclass overrides a point by
     * setting a nonzero value.
     */
    protected float anchorOffsetX;
    protected float hitWidth;
    protected float hitHeight;
    protected float hitBoundsHeight;
    /**
     * Guards startShake against registering a second timer, and stopShake against resetting a
     * sprite that is not shaking.
     */
    private boolean shaking;
    private TimedAction shakeTimer;

    /**
     * Uses a scale of 2.0 and starts on tile 0.
     */
    public BattleActorAbstract(float x, float y, TiledTextureRegion region, scene.Scene textures, SceneContext bufferManager) {
        this(x, y, 2.0F, 0, region, textures, bufferManager);
    }

    public BattleActorAbstract(float x, float y, float scale, int tileIndex, TiledTextureRegion region, scene.Scene textures, SceneContext bufferManager) {
        this.originX = x;
        this.originY = y;
        this.baseScale = scale;
        this.textures = textures;
        this.entityHost = new Entity();
        this.entityHost.setPosition(x, y);
        // The anonymous subclass runs the normal animation update first and then onSpriteUpdate,
        // giving subclasses a per-frame hook without their own sprite class.
        this.sprite = new AnimatedSprite(0.0F, 0.0F, region.getWidth(), region.getHeight(), region, bufferManager) {
            @Override
            protected void onManagedUpdate(float elapsed) {
                super.onManagedUpdate(elapsed);
                BattleActorAbstract.this.onSpriteUpdate(elapsed);
            }
        };
        this.sprite.setCurrentTileIndex(tileIndex);
        // Scaling from 0,0 keeps the host's position at the top-left of the scaled sprite, which
        // the getters rely on when they add the scaled width or height to the host position.
        this.entityHost.setScaleCenter(0.0F, 0.0F);
        this.entityHost.setScale(this.baseScale);
        this.entityHost.attachChild(this.sprite);
        // Created as a 1 by 1 placeholder; attachTo later gives it its real position and size once
        // the actor is attached to a parent.
        this.hitArea = new HitArea(0.0F, 0.0F, 1.0F, 1.0F, bufferManager) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
                return BattleActorAbstract.this.onAreaTouch(event);
            }
        };
        // With alpha 0 the rectangle is never drawn and serves only as a touch region over the
        // sprite.
        this.hitArea.setAlpha(0.0F);
        this.entityHost.attachChild(this.hitArea);
        // All four offsets start at zero, so every position getter falls back to sprite-size math
        // until a subclass assigns them.
        this.anchorOffsetX = 0.0F;
        this.hitWidth = 0.0F;
        this.hitBoundsHeight = 0.0F;
        this.hitHeight = 0.0F;
    }

    /**
     * Builds one hit's damage: rolled base times the attacker's multipliers, minus the target's
     * defense, times hit, creature and element factors, then ATK or MTK percentages, then the
     * target's resistances, rounded up. Example with roll 40, all multipliers 1, defense 10 and
     * ATK up 20: (40 - 10) = 30, times 1.2 gives 36, then applyResistance.
     */
    private int calculateDamage(int minRoll, int maxRoll, float hitFactor, float creatureBonus, DamageType type, BattleActorAbstract target) {
        // An immune target yields 0, which applyDamageResult reports as a MISS.
        if (target.isImmuneTo(this)) {
            return 0;
        }
        // rollDamage takes the higher of two rolls, so results lean toward maxRoll.
        float damage = this.rollDamage(minRoll, maxRoll, 0.0F, 0.0F, type);
        float affinity = this.getElementAffinity(type, target);
        float rawDamage = hitFactor * creatureBonus * affinity
                * (this.getDamageMultiplier(type) * damage * this.getHitScale() * this.getBaseDamageScale() - target.getDefenseValue(type));
        // Stays 0 unless an up modifier is present, so the later factor reduces to 1 - downPercent
        // / 100 when only debuffs apply.
        float upPercent = 0.0F;
        // absolute damage keeps the plain roll
        if (type != DamageType.ABS_DAMAGE) {
            // A positive affinity keeps a hit from going negative: defense above the attack gives
            // 1 damage instead of a heal. A negative affinity with a positive bracket keeps the
            // negative value, which applyDamageResult turns into healing.
            if (affinity > 0.0F && rawDamage < 0.0F) {
                damage = 1.0F;
            } else {
                damage = rawDamage;
            }
        }
        // NORMAL and ABS_PHYSICAL are scaled by ATK percentages; every other type except
        // ABS_DAMAGE is scaled by MTK percentages; ABS_DAMAGE gets neither.
        if (type != DamageType.NORMAL && type != DamageType.ABS_PHYSICAL) {
            if (type != DamageType.ABS_DAMAGE) {
                float down = this.getStatusManager().getCombinedValue(ActorStatusType.MTK_DOWN_PERCENT_STACK, ActorStatusType.MTK_DOWN_PERCENT_INVENTORY);
                float up = this.getStatusManager().getCombinedValue(ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusType.MTK_UP_PERCENT_INVENTORY);
                // Any active debuff adds a flat 10 points: a down value of 5 lowers damage by 15
                // percent.
                float downPercent = down > 0.0F ? down + 10.0F : 0.0F;
                if (up > 0.0F) {
                    upPercent = up;
                }
                // Buff and debuff combine additively: up 20 and down 20 give 1 + 0.2 - 0.3 = 0.9.
                damage *= upPercent / 100.0F + 1.0F - downPercent / 100.0F;
            }
        } else {
            float down = this.getStatusManager().getCombinedValue(ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusType.ATK_DOWN_PERCENT_INVENTORY);
            float up = this.getStatusManager().getCombinedValue(ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusType.ATK_UP_PERCENT_INVENTORY);
            float downPercent = down > 0.0F ? down + 10.0F : 0.0F;
            if (up > 0.0F) {
                upPercent = up;
            }
            damage *= upPercent / 100.0F + 1.0F - downPercent / 100.0F;
        }
        // The target applies its own resistance, and the ceiling turns any positive fraction into
        // at least 1.
        return (int) Math.ceil(target.applyResistance(damage, type));
    }

    /**
     * The sign of amount decides the outcome: positive damages, negative heals by its absolute
     * value (amount -12 heals 12 and is reported as HEAL_HITPOINT), zero is a MISS with HP -1 and
     * no critical flag.
     */
    private DamageResult applyDamageResult(int amount, DamageType type, boolean critical, BattleActorAbstract target) {
        if (amount > 0) {
            // The attacker's id is passed as the source so the target's takeDamage can tell who
            // hit it.
            target.takeDamage(amount, type, this.getEnemyId());
            return new DamageResult(type, amount, target.getCurrentHP(), critical);
        } else if (amount < 0) {
            int healed = -amount;
            target.heal(healed);
            return new DamageResult(DamageType.HEAL_HITPOINT, healed, target.getCurrentHP(), critical);
        } else {
            return new DamageResult(DamageType.MISS, 0, -1);
        }
    }

    /**
     * Per-turn status damage as a fraction of max HP, rounded up. With max HP 800: burn ceil(11.0)
     * = 11, poison 13, plague 25, frost 7, seed 50. Poison and plague return at least 1 where the
     * product rounds up to 0.
     */
    private int statusTickDamage(ActorStatusType type) {
        switch (type) {
            case BURN_INFLICT:
                return (int) Math.ceil(this.getMaxHP() * 0.01375F);
            case POISON_INFLICT: {
                int damage = (int) Math.ceil(this.getMaxHP() * 0.01625F);
                if (damage == 0) {
                    return 1;
                }
                return damage;
            }
            case PLAGUE_INFLICT: {
                int damage = (int) Math.ceil(this.getMaxHP() * 0.03125F);
                if (damage == 0) {
                    return 1;
                }
                return damage;
            }
            case FROST_INFLICT:
                return (int) Math.ceil(this.getMaxHP() * 0.00875F);
            case BLEED_INFLICT:
                // The bleed status value is a percent of max HP: value 5 with max HP 800 gives 40.
                return (int) Math.ceil(this.getMaxHP() * (this.getStatusManager().getValue(ActorStatusType.BLEED_INFLICT) / 100.0F));
            case CONFUSED_INFLICT:
                // About a 30 percent chance of a self-hit for 10 percent of max HP; otherwise 0,
                // which canAct treats as the actor still acting.
                if (CommonUtils.randomInt(0, 1000) <= 300) {
                    return (int) Math.ceil(this.getMaxHP() * 0.1F);
                }
                return 0;
            case SEED_INFLICT:
                // a negative value drains stamina instead of hit points
                if (!CommonUtils.isStaminaLocked() && this.getEnemyId() == -1) {
                    // Only actor -1 with stamina not locked drains stamina: 3.125 percent of max
                    // stamina, so 160 gives -5.
                    return -(int) Math.ceil(GeneralParameter.instance.getMaxStamina() * 0.03125F);
                }
                return (int) Math.ceil(this.getMaxHP() * 0.0625F);
            default:
                return 0;
        }
    }

    public float getBaseScale() {
        return this.baseScale;
    }

    /**
     * Base ATK scaled by the combined stack and inventory percentages: down 25 gives x0.75, up 50
     * gives x1.5, and berserk then multiplies by 0.3. Unlike the defense, speed and luck
     * calculations, the result has no cap at 99.
     */
    public float calculateAttack() {
        float attack = this.getBaseAtk();
        float down = this.getStatusManager().getCombinedValue(ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusType.ATK_DOWN_PERCENT_INVENTORY);
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusType.ATK_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            attack *= (100.0F - down) / 100.0F;
        }

        if (up > 0.0F) {
            attack *= (up + 100.0F) / 100.0F;
        }

        if (this.getStatusManager().hasStatus(ActorStatusType.BERSERK_INFLICT)) {
            attack *= 0.3F;
        }

        return attack;
    }

    public Entity getEntityHost() {
        return this.entityHost;
    }

    public InflictResult tryInflict(ActorStatusType type) {
        // SUCCESS only when the status manager reports a removal for the given type with argument
        // 2, the same call tryRecoverStatus makes on a successful roll.
        return this.getStatusManager().removeStatus(2, type) ? InflictResult.SUCCESS : InflictResult.FAIL;
    }

    /**
     * Truncates calculateSpeed, then applies the stack-only SPD values a second time. With base 30
     * and down 20 the result is ceil(30 x 1.2) = 36; with up 150 it is ceil(30 x 1.5) = 45. A
     * non-positive base stores 1 and skips both steps.
     */
    public void updateSpeed() {
        float baseSpeed = this.calculateSpeed();
        if (baseSpeed <= 0.0F) {
            this.speed = 1;
            return;
        }
        this.speed = (int) baseSpeed;
        float down = this.getStatusManager().getValue(ActorStatusType.SPD_DOWN_PERCENT_STACK);
        float up = this.getStatusManager().getValue(ActorStatusType.SPD_UP_PERCENT_STACK);
        if (down > 0.0F) {
            this.speed = (int) Math.ceil(this.speed * (down / 100.0F + 1.0F));
        }

        if (up > 0.0F) {
            this.speed = (int) Math.ceil(this.speed * (up / 100.0F));
        }
    }

    /**
     * Takes the larger of two independent rolls in the same range, which weights results toward
     * maxRoll.
     */
    protected float rollDamage(int minRoll, int maxRoll, float offsetX, float offsetY, DamageType type) {
        return Math.max(CommonUtils.randomInt(minRoll, maxRoll), CommonUtils.randomInt(minRoll, maxRoll));
    }

    /**
     * Converts a base chance into a percent from 0 to 100 using both luck values. Each luck term
     * is L / (L + 99), 0.5 at luck 99. Unboosted, with base 50 and source luck 99: 50 + 2 x 50 x
     * 0.5 = 100; target luck 99 then takes 1.2 x 100 x 0.5 off, giving 40. Boosted, both lucks
     * raise the chance.
     */
    protected int calculateDamageAmount(BattleActorAbstract source, boolean boosted, int baseChance) {
        float chance;
        if (boosted) {
            float base = baseChance;
            float sourceAdjusted = base + (1.0F - 1.0F / (source.getBaseLuck() / 99.0F + 1.0F)) * base;
            chance = sourceAdjusted + (1.0F - 1.0F / (this.getBaseLuck() / 99.0F + 1.0F)) * sourceAdjusted;
        } else {
            float base = baseChance;
            float sourceAdjusted = base + 2.0F * base * (1.0F - 1.0F / (source.getBaseLuck() / 99.0F + 1.0F));
            chance = sourceAdjusted - 1.2F * sourceAdjusted * (1.0F - 1.0F / (this.getBaseLuck() / 99.0F + 1.0F));
        }

        // The clamp keeps the result a valid percent even when the luck terms push the chance
        // outside 0 to 100.
        if (chance < 0.0F) {
            return 0;
        }
        if (chance > 100.0F) {
            return 100;
        }
        return (int) Math.ceil(chance);
    }

    public InflictResult inflictStatus(BattleActorAbstract source, ActorStatusType type, int baseChance, int value, int turns, ActorStatusDurationType durationType, InventoryType inventoryType) {
        // UNABLE when the target is down or resistant to the type; otherwise the subclass's
        // tryInflictStatus receives the unboosted, luck-adjusted chance.
        return this.getCurrentHP() > 0 && !this.getStatusManager().isResistant(type) ? this.tryInflictStatus(type, this.calculateDamageAmount(source, false, baseChance), value, turns, durationType, inventoryType) : InflictResult.UNABLE;
    }

    public BaseSprite getSprite() {
        return this.sprite;
    }

    /**
     * The controller is told whether this actor is id -1, so it can set up for that side.
     */
    public void attachController(ActorController controller, Entity layer) {
        this.controller = controller;
        controller.attach(this, this.getEnemyId() == -1, layer);
    }

    public ActorController getController() {
        return this.controller;
    }

    protected void showMessage(int messageId, int duration, float offset, ActionListener listener) {
        // Resolves the string resource first and then queues it like any other text effect.
        this.showEffect(GameHelper.getStringResource(messageId), duration, offset, listener);
    }

    /**
     * Without an override this is the bottom edge of the scaled sprite, not its middle: host Y
     * 100, height 40 and scale 2 give 180. getMidY gives the half-height point, and attachTo uses
     * the gap between the two.
     */
    public float getCenterY() {
        float centerY;
        if (this.hitBoundsHeight == 0.0F) {
            centerY = this.entityHost.getY() + this.sprite.getHeight() * this.entityHost.getScaleY();
        } else {
            centerY = this.entityHost.getY() + this.hitBoundsHeight;
        }

        return centerY;
    }

    protected void showEffect(String message, int duration, float offset, ActionListener listener) {
        // Queued as a DELAY_IDLE effect with this actor as both source and target, so the text
        // appears only when the battle's effect queue runs.
        EffectParams effect = new EffectParams(message, EffectType.DELAY_IDLE, this.getEnemyId(), this.getEnemyId(), listener);
        effect.duration = duration;
        effect.offset = offset;
        effect.hasDamage = false;
        GameContext.currentBattle.effectQueue.add(effect);
    }

    /**
     * Horizontal middle of the scaled sprite: host X 50, width 60 and scale 2 give 110. A nonzero
     * hitWidth replaces the half-width as the offset from host X.
     */
    public float getCenterX() {
        float centerX;
        if (this.hitWidth == 0.0F) {
            centerX = this.entityHost.getX() + this.sprite.getWidth() * this.entityHost.getScaleX() * 0.5F;
        } else {
            centerX = this.entityHost.getX() + this.hitWidth;
        }

        return centerX;
    }

    public void releaseController() {
        // onRelease still runs when no controller was attached.
        if (this.controller != null) {
            this.controller.release();
        }

        this.onRelease();
    }

    /**
     * Vertical middle of the scaled sprite: host Y 100, height 40 and scale 2 give 140. A nonzero
     * hitHeight replaces the half-height offset.
     */
    public float getMidY() {
        float midY;
        if (this.hitHeight == 0.0F) {
            midY = this.entityHost.getY() + this.sprite.getHeight() * this.entityHost.getScaleY() * 0.5F;
        } else {
            midY = this.entityHost.getY() + this.hitHeight;
        }

        return midY;
    }

    public void setSelected(boolean selected) {
        // An inactive actor keeps whatever highlight it had.
        if (!this.inactive) {
            this.setHighlight(selected);
        }

    }

    // returns the multiplier when the luck-adjusted roll succeeds, otherwise 1
    public float rollHit(float chance, float multiplier) {
        // Higher luck shrinks the threshold. With chance 20 and luck 10 it is ceil(20 x 99 / 99) =
        // 20; with luck 99 it is ceil(20 x 10 / 99) = 3. calculateLuck caps luck at 99, so the
        // factor (109 - luck) stays at 10 or more.
        int threshold = (int) Math.ceil(chance * (109.0F - this.calculateLuck()) / 99.0F);
        if (CommonUtils.randomInt(0, 100) <= threshold) {
            return multiplier;
        }

        return 1.0F;
    }

    public InflictResult tryRecoverStatus(ActorStatusType type) {
        // UNABLE when the actor is down or does not have the status; the roll is drawn from 0 to
        // 1000.
        if (this.getCurrentHP() > 0 && this.hasStatus(type)) {
            int roll = CommonUtils.randomInt(0, 1000);
            // recovery chance out of 1000, keyed by the status ordinal
            int chance = 250;
            // The choice depends on enum ordinals, so reordering ActorStatusType changes which
            // statuses can wear off and at what rate. Ordinals not listed always FAIL; ordinal 3
            // succeeds about 70 percent of the time.
            switch (type.ordinal()) {
                case 0:
                case 7:
                    break;
                case 3:
                    chance = 700;
                    break;
                case 4:
                    chance = 350;
                    break;
                case 6:
                    chance = 300;
                    break;
                case 13:
                    chance = 150;
                    break;
                default:
                    return InflictResult.FAIL;
            }
            if (roll < chance) {
                // The status is removed the same way tryInflict removes one, with argument 2.
                this.getStatusManager().removeStatus(2, type);
                return InflictResult.SUCCESS;
            }
            return InflictResult.FAIL;
        }
        return InflictResult.UNABLE;
    }

    /**
     * Starts from the subclass's base multiplier and applies penalties multiplicatively: burn
     * x0.8, heat stroke x0.4, numb x(100 - value) / 100, and bleed of 7 or more x0.4. Burn plus
     * numb 25 on a base of 1.0 gives 0.8 x 0.75 = 0.6.
     */
    public float getDamageMultiplier(DamageType type) {
        float multiplier = this.getDamageMultiplierBase(type);
        float numb = this.getStatusManager().getValue(ActorStatusType.NUMB_INFLICT);
        float bleed = this.getStatusManager().getValue(ActorStatusType.BLEED_INFLICT);
        if (this.getStatusManager().hasStatus(ActorStatusType.BURN_INFLICT)) {
            multiplier *= 0.8F;
        }

        if (this.getStatusManager().hasStatus(ActorStatusType.HEAT_STROKE_INFLICT)) {
            multiplier *= 0.4F;
        }

        if (numb > 0.0F) {
            multiplier *= (100.0F - numb) / 100.0F;
        }

        if (bleed >= 7.0F) {
            multiplier *= 0.4F;
        }

        return multiplier;
    }

    public void setActionDone(boolean actionDone) {
        this.actionDone = actionDone;
    }

    /**
     * Returns the amount calculateDamage subtracts from the attacker's scaled roll. The three
     * absolute types bypass defense with 0. Physical example: getBaseDefense 50 and
     * calculateDefense 20 give 50 / 5 x (1 + 1) = 20; a DEF down stack of 20 then gives 24, and a
     * DEF up stack of 20 gives x0.8.
     */
    protected float getDefenseValue(DamageType type) {
        float defense = 0.0F;
        if (type != DamageType.ABS_PHYSICAL && type != DamageType.ABS_MAGIC && type != DamageType.ABS_DAMAGE) {
            // Only NORMAL uses DEF values and applies the berserk x1.7 and heat stroke x1.5
            // factors; every other non-absolute type uses MDF values without those factors.
            if (type == DamageType.NORMAL) {
                float down = this.getStatusManager().getValue(ActorStatusType.DEF_DOWN_PERCENT_STACK);
                float up = this.getStatusManager().getValue(ActorStatusType.DEF_UP_PERCENT_STACK);
                defense = this.getBaseDefense() / 5.0F * (this.calculateDefense() * 0.05F + 1.0F);
                if (down > 0.0F) {
                    defense *= (down + 100.0F) / 100.0F;
                }

                if (this.hasStatus(ActorStatusType.BERSERK_INFLICT)) {
                    defense *= 1.7F;
                }

                if (this.hasStatus(ActorStatusType.HEAT_STROKE_INFLICT)) {
                    defense *= 1.5F;
                }

                if (up > 0.0F) {
                    defense *= (100.0F - up) / 100.0F;
                }
            } else {
                float down = this.getStatusManager().getValue(ActorStatusType.MDF_DOWN_PERCENT_STACK);
                float up = this.getStatusManager().getValue(ActorStatusType.MDF_UP_PERCENT_STACK);
                // Same shape as the physical branch, but it reads calculateMagicDefense and the
                // MDF stacks.
                defense = this.getBaseDefense() / 5.0F * (this.calculateMagicDefense() * 0.05F + 1.0F);
                if (down > 0.0F) {
                    defense *= (down + 100.0F) / 100.0F;
                }

                if (up > 0.0F) {
                    defense *= (100.0F - up) / 100.0F;
                }
            }
        }

        return defense;
    }

    public void updateBattle() {
        // The battle is told a turn began before any check, and the queue is run at the end even
        // when canAct fails, so effects canAct queued, such as a paralysis message or a confused
        // self-hit, still play.
        GameContext.currentBattle.beginActorTurn();
        if (this.canAct()) {
            this.onPrepareTurnLocal();
            boolean showTargets = GameContext.currentBattle.shouldShowTargets(this);
            GameContext battle = GameContext.currentBattle;
            int targetIndex;
            // Actor -4 reads its own target index from BattleParameter; everyone else shares
            // targetIndex.
            if (this.getEnemyId() == -4) {
                targetIndex = BattleParameter.current.dollTargetIndex;
            } else {
                targetIndex = BattleParameter.current.targetIndex;
            }

            ArrayList targets = battle.getTargets(targetIndex, false);
            boolean playerTargeted = false;
            // playerTargeted can only become true while targets are shown, so with showTargets
            // false applySelectedTarget always runs.
            if (showTargets) {
                for (Object item : targets) {
                    BattleActorAbstract target = (BattleActorAbstract) item;
                    target.onShow();
                    if (target.isPlayerCharacter() && !playerTargeted) {
                        playerTargeted = true;
                    }
                }
            }

            if (!playerTargeted) {
                this.applySelectedTarget();
            }

            if (showTargets) {
                // The UPDATE_BATTLE effect is only queued, while onHide runs on each target
                // immediately after it.
                EffectParams effect = new EffectParams("", EffectType.UPDATE_BATTLE, this.getEnemyId(), this.getEnemyId(), null);
                GameContext.currentBattle.effectQueue.add(effect);
                for (Object item : targets) {
                    ((BattleActorAbstract) item).onHide();
                }
            }

            // Status ticks and recovery rolls happen only on turns where canAct allowed the actor
            // to act.
            this.applyStatusEffects();
        }

        // Runs every queued effect, including those added by canAct, the target display and
        // applyStatusEffects.
        GameContext.currentBattle.effectQueue.run();
    }

    /**
     * Debuffs weigh 1.2 times: down 25 gives x0.7, berserk adds x0.7, and up 50 gives x1.5. The
     * result is capped at 99, so base 60 with up 100 gives 99 instead of 120; getDefenseValue then
     * multiplies it by 0.05.
     */
    public float calculateDefense() {
        float defense = this.getBaseDef();
        float down = this.getStatusManager().getCombinedValue(ActorStatusType.DEF_DOWN_PERCENT_STACK, ActorStatusType.DEF_DOWN_PERCENT_INVENTORY);
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.DEF_UP_PERCENT_STACK, ActorStatusType.DEF_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            defense *= (100.0F - down * 1.2F) / 100.0F;
        }

        if (this.getStatusManager().hasStatus(ActorStatusType.BERSERK_INFLICT)) {
            defense *= 0.7F;
        }

        if (up > 0.0F) {
            defense *= (up + 100.0F) / 100.0F;
        }

        return defense > 99.0F ? 99.0F : defense;
    }

    /**
     * Every 0.05 seconds the repeating timer moves the sprite to a random offset of up to 4 units
     * each way from its local origin, inside the still host.
     */
    public void startShake() {
        if (!this.shaking) {
            this.shaking = true;
            this.shakeTimer = new TimedAction(0.05F, true, timer -> {
                int directionX = Math.random() < 0.5 ? -1 : 1;
                int directionY = !(Math.random() < 0.5) ? 1 : -1;
                BattleActorAbstract.this.sprite.setPosition((float) (Math.random() * 4.0 * directionX), (float) (Math.random() * 4.0 * directionY));
            });
            this.sprite.registerUpdateHandler(this.shakeTimer);
        }

    }

    /**
     * Twice the unscaled sprite height, independent of baseScale.
     */
    public float getDoubleHeight() {
        return this.sprite.getHeight() * 2.0F;
    }

    public void finishTurn() {
        // Flushes the queue before onTurnEndLocal, so the subclass's end-of-turn code runs after
        // this turn's effects are dealt with.
        GameContext.currentBattle.effectQueue.flush();
        this.onTurnEndLocal();
    }

    public float getHpRatio() {
        // Float division, so HP 30 of 120 gives 0.25; a max HP of 0 gives NaN or infinity rather
        // than an exception.
        return (float) this.getCurrentHP() / this.getMaxHP();
    }

    public void stopShake() {
        if (this.shaking) {
            // Clears every update handler on the sprite, not only the shake timer.
            this.sprite.clearUpdateHandlers();
            this.shaking = false;
            this.sprite.setPosition(0.0F, 0.0F);
        }

    }

    /**
     * Applies only when this actor is -1 and the target's direct superclass is EnemyAbstract;
     * classes deeper in the hierarchy get 1.0. The bonus is a percent starting at 100, raised by
     * matching item amounts and status parameter1 values. A beast target with an item amount of 15
     * and a status value of 10 gives 125, so 1.25.
     */
    protected float calculateCreatureBonus(BattleActorAbstract target, ArrayList entries) {
        if (this.getEnemyId() != -1) {
            return 1.0F;
        }
        if (target.getClass().getSuperclass().getName().equals(EnemyAbstract.class.getName())) {
            CreatureType creatureType = ((EnemyAbstract) target).getCreatureType();
            // Targets without a creature type get no bonus.
            if (creatureType != null) {
                int bonus = 100;
                for (Object item : entries) {
                    InventoryEntry entry = (InventoryEntry) item;
                    if (creatureType == CreatureType.BEAST && entry.effect == InventoryEffect.INCREASE_DAMAGE_BEAST_ONE
                            || creatureType == CreatureType.MONSTER && entry.effect == InventoryEffect.INCREASE_DAMAGE_MONSTER_ONE
                            || creatureType == CreatureType.VERMIN && entry.effect == InventoryEffect.INCREASE_DAMAGE_VERMIN_ONE
                            || creatureType == CreatureType.ORCISH && entry.effect == InventoryEffect.INCREASE_DAMAGE_ORCISH_ONE
                            || creatureType == CreatureType.LIZARD && entry.effect == InventoryEffect.INCREASE_DAMAGE_LIZARD_ONE
                            || creatureType == CreatureType.CONSTRUCT && entry.effect == InventoryEffect.INCREASE_DAMAGE_CONSTRUCT_ONE
                            || creatureType == CreatureType.UNDEAD && entry.effect == InventoryEffect.INCREASE_DAMAGE_UNDEAD_ONE
                            || creatureType == CreatureType.DEMON && entry.effect == InventoryEffect.INCREASE_DAMAGE_DEMON_ONE
                            || creatureType == CreatureType.FAIRY && entry.effect == InventoryEffect.INCREASE_DAMAGE_FAIRY_ONE
                            || creatureType == CreatureType.DRAGON && entry.effect == InventoryEffect.INCREASE_DAMAGE_DRAGON_ONE) {
                        bonus += entry.amount;
                    }
                }

                ArrayList statuses = this.getStatusManager().getStatuses();
                // A null status list adds nothing; only item bonuses count then.
                if (statuses != null) {
                    for (Object item : statuses) {
                        ActorStatus status = (ActorStatus) item;
                        if (creatureType == CreatureType.BEAST && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_BEAST
                                || creatureType == CreatureType.MONSTER && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_MONSTER
                                || creatureType == CreatureType.VERMIN && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_VERMIN
                                || creatureType == CreatureType.ORCISH && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_ORCISH
                                || creatureType == CreatureType.LIZARD && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_LIZARD
                                || creatureType == CreatureType.CONSTRUCT && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_CONSTRUCT
                                || creatureType == CreatureType.UNDEAD && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_UNDEAD
                                || creatureType == CreatureType.DEMON && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_DEMON
                                || creatureType == CreatureType.FAIRY && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_FAIRY
                                || creatureType == CreatureType.DRAGON && status.actorStatusType == ActorStatusType.INCREASE_DAMAGE_DRAGON) {
                            bonus += status.parameter1;
                        }
                    }
                }

                // A negative total clamps to 0, so the damage factor never goes below zero.
                return (bonus >= 0 ? bonus : 0) / 100.0F;
            }
        }
        return 1.0F;
    }

    public int getSpeed() {
        return this.speed;
    }

    protected boolean heal(int amount) {
        // Healing goes through changeHP with a positive amount and showEffect false, so callers
        // queue their own visual such as the HEALTHTRAIL_MOVEUP effect.
        return this.changeHP(amount, false);
    }

    /**
     * Base speed with the combined stack and inventory percentages; updateSpeed applies the stack
     * values to this result a second time.
     */
    public float calculateSpeed() {
        float speedValue = this.getBaseSpd();
        ActorStatusManager manager = this.getStatusManager();
        ActorStatusType inventoryType = ActorStatusType.SPD_DOWN_PERCENT_INVENTORY;
        float down = manager.getCombinedValue(ActorStatusType.SPD_DOWN_PERCENT_STACK, inventoryType);
        // Up reads the SPD_UP inventory value as its second source.
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.SPD_UP_PERCENT_STACK, ActorStatusType.SPD_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            // Down and up are percentages: down 20 leaves 80 percent, up 20 gives 120 percent.
            speedValue *= (100.0F - down) / 100.0F;
        }

        if (up > 0.0F) {
            speedValue *= (up + 100.0F) / 100.0F;
        }

        // Capped at 99: base 80 with up 50 gives 99 instead of 120.
        return speedValue > 99.0F ? 99.0F : speedValue;
    }

    /**
     * Used by rollHit through the (109 - luck) factor; the cap at 99 keeps that factor at 10 or
     * more.
     */
    public float calculateLuck() {
        float luck = this.getBaseLuck();
        float down = this.getStatusManager().getCombinedValue(ActorStatusType.LUK_DOWN_PERCENT_STACK, ActorStatusType.LUK_DOWN_PERCENT_INVENTORY);
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.LUK_UP_PERCENT_STACK, ActorStatusType.LUK_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            luck *= (100.0F - down) / 100.0F;
        }

        if (up > 0.0F) {
            luck *= (up + 100.0F) / 100.0F;
        }

        return luck > 99.0F ? 99.0F : luck;
    }

    /**
     * Same percentage steps as calculateAttack, with berserk cutting the result to 30 percent and
     * no cap applied.
     */
    public float calculateMagicAttack() {
        float magic = this.getBaseMagic();
        float down = this.getStatusManager().getCombinedValue(ActorStatusType.MTK_DOWN_PERCENT_STACK, ActorStatusType.MTK_DOWN_PERCENT_INVENTORY);
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusType.MTK_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            magic *= (100.0F - down) / 100.0F;
        }

        if (up > 0.0F) {
            magic *= (up + 100.0F) / 100.0F;
        }

        return this.getStatusManager().hasStatus(ActorStatusType.BERSERK_INFLICT) ? magic * 0.3F : magic;
    }

    /**
     * Debuff first, then berserk x0.7, then buff, then the cap at 99, which is the value
     * getDefenseValue scales by 0.05.
     */
    public float calculateMagicDefense() {
        float magicDefense = this.getBaseMagicDef();
        float down = this.getStatusManager().getCombinedValue(ActorStatusType.MDF_DOWN_PERCENT_STACK, ActorStatusType.MDF_DOWN_PERCENT_INVENTORY);
        float up = this.getStatusManager().getCombinedValue(ActorStatusType.MDF_UP_PERCENT_STACK, ActorStatusType.MDF_UP_PERCENT_INVENTORY);
        if (down > 0.0F) {
            magicDefense *= (100.0F - down) / 100.0F;
        }

        if (this.getStatusManager().hasStatus(ActorStatusType.BERSERK_INFLICT)) {
            magicDefense *= 0.7F;
        }

        if (up > 0.0F) {
            magicDefense *= (up + 100.0F) / 100.0F;
        }

        return magicDefense > 99.0F ? 99.0F : magicDefense;
    }

    /**
     * Runs the start-of-action status work in a fixed order: one battle-update marker, then bleed,
     * burn, plague and poison ticks, then seed, then recovery rolls. Each tick lowers HP at once
     * and queues an effect carrying the new HP, and each checks HP above 0 first, so a tick that
     * kills the actor stops the later ones.
     */
    protected void applyStatusEffects() {
        ActorStatusType bleed = ActorStatusType.BLEED_INFLICT;
        if (this.hasStatus(bleed) || this.hasStatus(ActorStatusType.BURN_INFLICT)
                || this.hasStatus(ActorStatusType.PLAGUE_INFLICT)
                || this.hasStatus(ActorStatusType.POISON_INFLICT)
                || this.hasStatus(ActorStatusType.PARALYZE_INFLICT)
                || this.hasStatus(ActorStatusType.SEED_INFLICT)
                || this.hasStatus(ActorStatusType.PRESSURE_INFLICT)) {
            // The IGNORE_DEFEAT update is queued once when any listed status is present, ahead of
            // the tick effects.
            EffectParams effect = new EffectParams("", EffectType.UPDATE_BATTLE_IGNORE_DEFEAT, this.getEnemyId(), this.getEnemyId(), null);
            GameContext.currentBattle.effectQueue.add(effect);
        }
        if (this.hasStatus(bleed) && this.getCurrentHP() > 0) {
            EffectParams effect = new EffectParams(R.string.battle_info_bleed_damage, EffectType.BLED_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
            int damage = this.statusTickDamage(bleed);
            // Tick damage passes no damage type and Integer.MIN_VALUE as the source id instead of
            // an attacker's id.
            this.takeDamage(damage, null, Integer.MIN_VALUE);
            effect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.BLEED, damage, this.getCurrentHP())});
            GameContext.currentBattle.effectQueue.add(effect);
        }
        ActorStatusType burn = ActorStatusType.BURN_INFLICT;
        if (this.hasStatus(burn) && this.getCurrentHP() > 0) {
            EffectParams effect = new EffectParams(R.string.battle_info_burn_damage, EffectType.BURN_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
            int damage = this.statusTickDamage(burn);
            this.takeDamage(damage, null, Integer.MIN_VALUE);
            effect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.BURN, damage, this.getCurrentHP())});
            GameContext.currentBattle.effectQueue.add(effect);
        }
        ActorStatusType plague = ActorStatusType.PLAGUE_INFLICT;
        if (this.hasStatus(plague) && this.getCurrentHP() > 0) {
            EffectParams effect = new EffectParams(R.string.battle_info_plague_damage, EffectType.PLAGUE_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
            int damage = this.statusTickDamage(plague);
            this.takeDamage(damage, null, Integer.MIN_VALUE);
            effect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.PLAGUE, damage, this.getCurrentHP())});
            GameContext.currentBattle.effectQueue.add(effect);
        }
        ActorStatusType poison = ActorStatusType.POISON_INFLICT;
        if (this.hasStatus(poison) && this.getCurrentHP() > 0) {
            EffectParams effect = new EffectParams(R.string.battle_info_poison_damage, EffectType.POISON_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
            int damage = this.statusTickDamage(poison);
            this.takeDamage(damage, null, Integer.MIN_VALUE);
            effect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.POISON, damage, this.getCurrentHP())});
            GameContext.currentBattle.effectQueue.add(effect);
        }
        if (this.hasStatus(ActorStatusType.SEED_INFLICT) && this.getCurrentHP() > 0) {
            // living targetable actors are weighted by their remaining hit point ratio
            WeightedPicker picker = new WeightedPicker();
            // The seeded actor itself is not excluded, so it can be picked as the receiver. Weight
            // is ceil(HP ratio x 1000): full HP gives 1000 and a quarter gives 250.
            ArrayList actors = GameContext.currentBattle.actors;
            for (Object item : actors) {
                BattleActorAbstract actor = (BattleActorAbstract) item;
                if (actor != null && !actor.isDead() && actor.isTargetable()) {
                    picker.add(actor, (int) Math.ceil((float) actor.getCurrentHP() / actor.getMaxHP() * 1000.0F));
                }
            }
            if (picker.size() > 0) {
                BattleActorAbstract receiver = (BattleActorAbstract) picker.pick();
                // Negative only for actor -1 with stamina unlocked; positive amounts are HP taken
                // from the seeded actor.
                int amount = this.statusTickDamage(ActorStatusType.SEED_INFLICT);
                EffectParams seedEffect = new EffectParams("", EffectType.SEED_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
                GameContext.currentBattle.effectQueue.add(seedEffect);
                EffectParams absorbEffect = new EffectParams(amount > 0 ? R.string.battle_info_seed_effect_1 : R.string.battle_info_seed_effect_2,
                        EffectType.SEED_ABSORB, this.getEnemyId(), receiver.getEnemyId(), new ActionListener() {
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onStart() {
                        // Stamina is drained when the effect starts playing, unlike HP seed
                        // damage, which is applied before the effect is queued.
                        int value = amount;
                        if (value < 0) {
                            GeneralParameter.instance.decreaseStamina(-value);
                            GameContext.currentBattle.hud.staminaBar.refresh(true);
                        }
                    }
                });
                // The color depends on the mode: one for HP drain, another for stamina drain.
                absorbEffect.color = amount > 0 ? Color.k : new Color(0.62352943F, 0.68235296F, 0.1764706F);
                absorbEffect.offset = 20.0F;
                GameContext.currentBattle.effectQueue.add(absorbEffect);
                if (amount > 0) {
                    // The receiver regains half the drained HP, rounded down: 50 drained heals 25,
                    // and 1 drained heals 0.
                    int healed = (int) Math.floor(amount * 0.5F);
                    this.takeDamage(amount, null, Integer.MIN_VALUE);
                    receiver.heal(healed);
                    absorbEffect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.SEED_HIT_POINT, amount, this.getCurrentHP())});
                    EffectParams trailEffect = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, receiver.getEnemyId(), receiver.getEnemyId(), null);
                    trailEffect.color = new Color(0.812F, 0.0F, 0.0F);
                    trailEffect.setDamageResults(receiver.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.HEAL_HITPOINT, healed, receiver.getCurrentHP())});
                    GameContext.currentBattle.effectQueue.add(trailEffect);
                } else {
                    absorbEffect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.SEED_STAMINA, -amount, this.getCurrentHP())});
                }
            }
        }
        // Recovery rolls come after the ticks, so a status still deals its damage on the turn it
        // wears off.
        InflictResult success = InflictResult.SUCCESS;
        if (this.tryRecoverStatus(ActorStatusType.PARALYZE_INFLICT) == success) {
            EffectParams effect = new EffectParams(R.string.battle_info_recover_paralyze, EffectType.PARALYZE_RECOVER, this.getEnemyId(), this.getEnemyId(), null);
            GameContext.currentBattle.effectQueue.add(effect);
        }
        if (this.tryRecoverStatus(ActorStatusType.BURN_INFLICT) == success) {
            EffectParams effect = new EffectParams(R.string.battle_info_recover_burn, EffectType.BURN_RECOVER, this.getEnemyId(), this.getEnemyId(), null);
            GameContext.currentBattle.effectQueue.add(effect);
        }
        if (this.tryRecoverStatus(ActorStatusType.BLEED_INFLICT) == success) {
            EffectParams effect = new EffectParams(R.string.battle_info_recover_bleed, EffectType.BLED_RECOVER, this.getEnemyId(), this.getEnemyId(), null);
            GameContext.currentBattle.effectQueue.add(effect);
        }
        if (this.tryRecoverStatus(ActorStatusType.SEED_INFLICT) == success) {
            EffectParams effect = new EffectParams(R.string.battle_info_recover_seed, EffectType.SEED_RECOVER, this.getEnemyId(), this.getEnemyId(), null);
            GameContext.currentBattle.effectQueue.add(effect);
        }
    }

    public int getTurnThreshold() {
        // Every actor uses 120 unless a subclass overrides it.
        return 120;
    }

    /**
     * Returns whether the actor acts this turn. Confusion first rolls for recovery; on success the
     * actor acts. Otherwise the confusion message is queued, and a self-hit (about 30 percent)
     * costs the turn. Confused actors return before the paralysis check, so they never lose a turn
     * to paralysis in the same call.
     */
    protected boolean canAct() {
        if (!this.inactive) {
            ActorStatusType confused = ActorStatusType.CONFUSED_INFLICT;
            if (this.hasStatus(confused)) {
                if (this.tryRecoverStatus(confused) == InflictResult.SUCCESS) {
                    EffectParams effect = new EffectParams(R.string.battle_info_recover_confused, EffectType.CONFUSED_RECOVER, this.getEnemyId(), this.getEnemyId(), null);
                    GameContext.currentBattle.effectQueue.add(effect);
                    return true;
                }
                EffectParams effect = new EffectParams(GameHelper.getStringResource(R.string.battle_info_confused), EffectType.CONFUSED_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
                GameContext.currentBattle.effectQueue.add(effect);
                int damage = this.statusTickDamage(confused);
                if (damage > 0) {
                    this.takeDamage(damage, null, Integer.MIN_VALUE);
                    EffectParams hitEffect = new EffectParams("", EffectType.CONFUSED_HIT, this.getEnemyId(), this.getEnemyId(), null);
                    hitEffect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.NORMAL, damage, this.getCurrentHP())});
                    GameContext.currentBattle.effectQueue.add(hitEffect);
                    return false;
                }
                return true;
            }
            // A paralyzed actor loses about 30 percent of turns; the queued result carries 0
            // damage so the effect can still show current HP.
            if (this.getStatusManager().hasStatus(ActorStatusType.PARALYZE_INFLICT) && CommonUtils.randomInt(0, 1000) < 300) {
                EffectParams effect = new EffectParams(GameHelper.getStringResource(R.string.battle_info_paralyze), EffectType.PARALYZE_EFFECT, this.getEnemyId(), this.getEnemyId(), null);
                effect.setDamageResults(this.getEnemyId(), new DamageResult[]{new DamageResult(DamageType.PARALYZE, 0, this.getCurrentHP())});
                GameContext.currentBattle.effectQueue.add(effect);
                return false;
            }
        }
        return true;
    }

    protected void playAnimation(long frameDuration, int[] frames, int loopCount, boolean fixedSpeed, AnimatedSprite.AnimationListener listener) {
        // Passing !fixedSpeed lets scaleFactor stretch the frame duration only for animations not
        // marked fixed.
        this.sprite.animate(BattleParameter.scaleDuration(frameDuration, this.scaleFactor, !fixedSpeed, true), frames, loopCount, listener);
    }

    protected void playFrameAnimation(long[] frameDurations, int[] frames, int loopCount, boolean fixedSpeed, AnimatedSprite.AnimationListener listener) {
        // Same scaling as playAnimation, applied to each per-frame duration.
        this.sprite.animateFrames(BattleParameter.scaleDurations(frameDurations, this.scaleFactor, !fixedSpeed, true), frames, loopCount, listener);
    }

    public float getLabelY() {
        // With hitHeight zero the label sits at the host's top edge; otherwise it sits half of
        // hitBoundsHeight below it.
        if (this.hitHeight == 0.0F) {
            return this.entityHost.getY();
        }
        return this.entityHost.getY() + this.hitBoundsHeight * 0.5F;
    }

    /**
     * Attaches the host once; a host that already has a parent keeps it and the hit area is not
     * resized. The hit area is 0.8 times the center-to-anchor width and 1.6 times the
     * bottom-to-middle height, centered on the actor. For a 60 by 40 sprite at scale 2 with no
     * offsets: width 48, height 64, local position (6, -12).
     */
    public void attachTo(Entity parent) {
        if (!this.entityHost.hasParent()) {
            parent.attachChild(this.entityHost);
            float width = (this.getCenterX() - this.getAnchorX()) * 0.8F;
            float height = (this.getCenterY() - this.getMidY()) * 1.6F;
            float offsetX = this.hitWidth;
            float centerX = offsetX == 0.0F ? this.sprite.getWidth() * this.entityHost.getScaleX() * 0.5F : offsetX;
            float offsetY = this.hitHeight;
            float centerY = offsetY == 0.0F ? this.sprite.getHeight() * this.entityHost.getScaleY() * 0.5F : offsetY;
            float scale = this.baseScale;
            // The center is divided by baseScale because the hit area lives in the host's scaled
            // coordinates.
            this.hitArea.setPosition(centerX / scale - width * 0.5F, centerY / scale - 0.5F * height);
            this.hitArea.setWidth(width);
            this.hitArea.setHeight(height);
        }
    }

    public float getDoubleWidth() {
        // Twice the unscaled sprite width, independent of baseScale.
        return this.sprite.getWidth() * 2.0F;
    }

    public float getAnchorX() {
        // anchorOffsetX is 0 unless a subclass sets it, so by default the anchor is the host's
        // left edge, which attachTo uses to size the hit area.
        return this.entityHost.getX() + this.anchorOffsetX;
    }

    /**
     * Non-elemental or unknown types return 1. Against actor -1, character affinity is a percent
     * change: 20 gives 1.2, and a negative value such as -50 gives -0.5, turning damage into
     * healing. Against others, enemy affinity is a direct percent (150 gives 1.5), multiplied by
     * (1 + attacker affinity / 100) when the attacker is -1, so 150 and 20 give 1.8.
     */
    protected float getElementAffinity(DamageType type, BattleActorAbstract target) {
        ElementType element = ElementType.getElementTypeFromDamageType(type);
        if (element != null && element != ElementType.UNKNOWN) {
            if (target.getEnemyId() == -1) {
                float affinity = element.getCharacterAffinityValue(1, target);
                return affinity >= 0.0F ? affinity / 100.0F + 1.0F : affinity / 100.0F;
            }
            float affinity = element.getEnemyAffinityValue(3, target) / 100.0F;
            return this.getEnemyId() == -1 ? affinity * (element.getCharacterAffinityValue(0, this) / 100.0F + 1.0F) : affinity;
        }
        return 1.0F;
    }

    public float getY() {
        return this.entityHost.getY();
    }

    public boolean isAlive() {
        return !this.isDead();
    }

    public boolean isTargetable() {
        // The seed picker and target lists depend on this; a subclass can make a living actor
        // untargetable.
        return !this.isDead();
    }

    /**
     * Applies the defender's mitigation in three steps: stack modifiers over 125, elemental resist
     * clamped to 0..90, then damage reduction plus the tower doll bonus for actor -1. Physical
     * example with damage 100 and DEF up 15: 100 x (1 - 15 / 125) = 88; resist 50 gives 44;
     * reduction 25 gives 33.
     */
    protected float applyResistance(float damage, DamageType type) {
        DamageType normal = DamageType.NORMAL;
        float reduction = 0.0F;
        float upBonus;
        float downBonus;
        if (type == normal) {
            float down = this.getStatusManager().getValue(ActorStatusType.DEF_DOWN_PERCENT_STACK);
            upBonus = this.getStatusManager().getValue(ActorStatusType.DEF_UP_PERCENT_STACK);
            // For physical hits a DEF up value counts without the extra 10 points, while magical
            // MDF up and both down values get +10.
            if (!(upBonus > 0.0F)) {
                upBonus = 0.0F;
            }
            downBonus = down > 0.0F ? down + 10.0F : 0.0F;
        } else {
            float down = this.getStatusManager().getValue(ActorStatusType.MDF_DOWN_PERCENT_STACK);
            float up = this.getStatusManager().getValue(ActorStatusType.MDF_UP_PERCENT_STACK);
            upBonus = up > 0.0F ? up + 10.0F : 0.0F;
            downBonus = down > 0.0F ? down + 10.0F : 0.0F;
        }
        float result = damage * (1.0F - upBonus / 125.0F + downBonus / 125.0F);
        ActorStatusType resistType;
        ActorStatusType reduceType;
        switch (type) {
            case NORMAL:
                resistType = ActorStatusType.RESIST_PHYSICAL;
                reduceType = ActorStatusType.REDUCE_PHYSICAL_DAMAGE;
                break;
            case FIRE:
                resistType = ActorStatusType.RESIST_FIRE;
                reduceType = ActorStatusType.REDUCE_FIRE_DAMAGE;
                break;
            case WATER:
                resistType = ActorStatusType.RESIST_WATER;
                reduceType = ActorStatusType.REDUCE_WATER_DAMAGE;
                break;
            case EARTH:
                resistType = ActorStatusType.RESIST_EARTH;
                reduceType = ActorStatusType.REDUCE_EARTH_DAMAGE;
                break;
            case WIND:
                resistType = ActorStatusType.RESIST_WIND;
                reduceType = ActorStatusType.REDUCE_AIR_DAMAGE;
                break;
            case HOLY:
                resistType = ActorStatusType.RESIST_HOLY;
                reduceType = ActorStatusType.REDUCE_LIGHT_DAMAGE;
                break;
            case DARK:
                resistType = ActorStatusType.RESIST_DARK;
                reduceType = ActorStatusType.REDUCE_DARK_DAMAGE;
                break;
            case NOVA:
                resistType = ActorStatusType.RESIST_NOVA;
                reduceType = ActorStatusType.REDUCE_NOVA_DAMAGE;
                break;
            default:
                resistType = null;
                reduceType = null;
                break;
        }
        // Types without a mapped resist, such as the absolute ones, skip this step.
        if (resistType != null) {
            float resist = this.getStatusManager().getValue(resistType);
            if (resist > 90.0F) {
                resist = 90.0F;
            } else if (resist < 0.0F) {
                resist = 0.0F;
            }
            result *= (100.0F - resist) / 100.0F;
        }
        // NORMAL continues on; other types continue only when magickal and not ABS_MAGIC, so all
        // the rest skip the reduction and doll steps.
        if (type != normal && (!type.isMagickal() || type == DamageType.ABS_MAGIC)) {
            return result;
        }
        if (reduceType != null && this.getStatusManager().hasStatus(reduceType)) {
            reduction = 0.0F + this.getStatusManager().getValue(reduceType);
        }
        if (this.getEnemyId() == -1) {
            DollType equippedDoll = DollParameter.instance.getEquippedDoll(true);
            DollType tower = DollType.THE_TOWER;
            if (equippedDoll == tower && DollParameter.instance.isActive(tower) && DollParameter.instance.getLevel(tower) > 0) {
                reduction += DollParameter.instance.getBonusValue(tower);
            }
        }
        // A total reduction of 100 or more returns exactly 1, whatever the incoming damage.
        if (reduction >= 100.0F) {
            return 1.0F;
        }
        return (100.0F - reduction) / 100.0F * result;
    }

    public boolean hasStatus(ActorStatusType type) {
        return this.getStatusManager().hasStatus(type);
    }

    public void resetSprite() {
        this.sprite.detachSelf();
    }

    public boolean isAffectedBy(ActorStatusType type) {
        return this.getStatusManager().isAffectedBy(type);
    }

    public boolean isPlayerCharacter() {
        return false;
    }

    protected boolean isImmune(int actorIndex) {
        // Looks up the actor by battle index and asks whether this actor is immune to it.
        return this.isImmuneTo(GameContext.currentBattle.getActor(actorIndex));
    }

    protected boolean isImmuneTo(BattleActorAbstract attacker) {
        // Never immune by default; a subclass that returns true makes calculateDamage yield 0,
        // shown as a MISS.
        return false;
    }

    public void resetTransforms() {
        // Children are detached and disposed before the host, and the actor's sprites cannot be
        // used after this.
        this.hitArea.detachSelf();
        this.hitArea.dispose();
        this.sprite.detachSelf();
        this.sprite.dispose();
        this.entityHost.detachSelf();
        this.entityHost.dispose();
    }

    public void reset() {
        // Statuses are cleared before onVictory runs, so the subclass sees a clean status manager.
        this.getStatusManager().clear();
        this.onVictory();
    }

    public boolean isDead() {
        // Zero HP counts as dead; isAlive and isTargetable both derive from this.
        return this.getCurrentHP() <= 0;
    }

    public void resetSpeed() {
        this.speed = 0;
    }

    /**
     * Applies a fixed amount to every target that has not acted, with no damage formula and no
     * resistance; a negative amount heals through applyDamageResult. rollHit runs once with chance
     * 0, so all targets share the same critical flag. Returns true when a positive amount reached
     * at least one hit.
     */
    public boolean attackTargets(int amount, float critMultiplier, DamageType type, int targetIndex, int hitCount, EffectParams effect) {
        float rolled = this.rollHit(0.0F, critMultiplier);
        ArrayList targets = GameContext.currentBattle.getTargets(targetIndex, false);
        boolean hit = false;

        for (Object item : targets) {
            BattleActorAbstract target = (BattleActorAbstract) item;
            if (!target.isActionDone()) {
                for (int n = 0; n < hitCount; ++n) {
                    if (amount > 0 && !hit) {
                        hit = true;
                    }

                    // Each hit stores a one-element result array under targetIndex.
                    effect.setDamageResults(targetIndex, new DamageResult[]{this.applyDamageResult(amount, type, rolled == critMultiplier, target)});
                }
            }
        }

        return hit;
    }

    public boolean isAutoHit() {
        return false;
    }

    public boolean isActionDone() {
        return this.actionDone;
    }

    /**
     * Runs calculateDamage for each hit on each target that has not acted. The creature bonus is
     * computed once per target, while the critical roll is redone per hit unless the target
     * isAutoHit, which fixes the factor at 1. With hitCount 3 each target gets three results.
     * Returns true when any hit did positive damage.
     */
    public boolean attackGroup(int minRoll, int maxRoll, int critChance, float critMultiplier, ArrayList entries, DamageType type, int targetIndex, int hitCount, EffectParams effect) {
        ArrayList targets = GameContext.currentBattle.getTargets(targetIndex, false);
        boolean hit = false;

        for (Object item : targets) {
            BattleActorAbstract target = (BattleActorAbstract) item;
            if (!target.isActionDone()) {
                float creatureBonus = this.calculateCreatureBonus(target, entries);
                DamageResult[] results = new DamageResult[hitCount];

                for (int n = 0; n < hitCount; ++n) {
                    float hitFactor;
                    if (target.isAutoHit()) {
                        hitFactor = 1.0F;
                    } else {
                        hitFactor = this.rollHit((float) critChance, critMultiplier);
                    }

                    int damage = this.calculateDamage(minRoll, maxRoll, hitFactor, creatureBonus, type, target);
                    if (damage > 0 && !hit) {
                        hit = true;
                    }

                    // A hit counts as critical when the rolled factor equals critMultiplier.
                    results[n] = this.applyDamageResult(damage, type, hitFactor == critMultiplier, target);
                }

                // Results are keyed by the target's id, and hasDamage marks the effect as carrying
                // damage numbers.
                effect.setDamageResults(target.getEnemyId(), results);
                effect.hasDamage = true;
            }
        }

        return hit;
    }

    public boolean isVisible() {
        return this.sprite.isVisible();
    }

    /**
     * Called once per sprite update after the animation advances; empty here.
     */
    protected void onSpriteUpdate(float elapsed) {
    }

    protected abstract InflictResult tryInflictStatus(ActorStatusType type, int chance, int value, int turns, ActorStatusDurationType durationType, InventoryType inventoryType);

    protected abstract void applySelectedTarget();

    /**
     * Also called by status ticks and confusion with a null type and Integer.MIN_VALUE as the
     * source id.
     */
    protected abstract int takeDamage(int amount, DamageType type, int sourceId);

    protected abstract float getBaseDamageScale();

    public abstract void onRelease();

    public abstract void playHitEffect(int hitIndex, ActionListener listener);

    public abstract void onTurnReady();

    public abstract void setHighlight(boolean highlighted);

    /**
     * Feeds getDefenseValue's base term, while getBaseDef feeds calculateDefense; the two are
     * separate getters.
     */
    protected abstract float getBaseDefense();

    protected abstract void onVictory();

    protected abstract float getBaseAtk();

    /**
     * Drives isDead, getHpRatio, the seed weights and every check for HP above 0.
     */
    public abstract int getCurrentHP();

    protected abstract float getDamageMultiplierBase(DamageType type);

    /**
     * Returns -1 for the side that uses stamina, dolls and character affinity, and -4 for the
     * actor that reads dollTargetIndex; ids are also used as effect source and target keys.
     */
    public abstract int getEnemyId();

    protected abstract boolean onAreaTouch(TouchEvent event);

    /**
     * heal calls this with a positive amount and showEffect false.
     */
    public abstract boolean changeHP(int amount, boolean showEffect);

    protected abstract void onPrepareTurnLocal();

    protected abstract void onHide();

    protected abstract void onShow();

    public abstract int getMaxHP();

    protected abstract float getBaseDef();

    public abstract String getName();

    public abstract float getHitScale();

    protected abstract float getBaseSpd();

    protected abstract float getBaseLuck();

    public abstract boolean hasElement(ElementType element);

    protected abstract float getBaseMagic();

    protected abstract float getBaseMagicDef();

    /**
     * Called many times in every formula, so it must return the same non-null manager for the
     * actor's whole battle.
     */
    public abstract ActorStatusManager getStatusManager();

    public abstract boolean canTarget(int targetIndex);

    protected abstract void onTurnEndLocal();

    /** The actor's battle index (the hero -1), under the name the item effects (InventoryType) use. */
    public int getBattleIndex() {
        return this.getEnemyId();
    }

    /** The actor's attack with its buffs and debuffs (calculateAttack), as the item effects read it. */
    public float getAttackPower() {
        return this.calculateAttack();
    }

    // Cures an item gives (InventoryType CURE_*): each removes that infliction, except what the
    // actor's equipment gives (filter 2, as tryInflict removes a status).
    public void cureBurn() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.BURN_INFLICT);
    }

    public void cureBleed() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.BLEED_INFLICT);
    }

    public void cureConfusion() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.CONFUSED_INFLICT);
    }

    public void cureFrost() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.FROST_INFLICT);
    }

    public void cureBerserk() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.BERSERK_INFLICT);
    }

    public void cureNumb() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.NUMB_INFLICT);
    }

    public void cureProne() {
        this.getStatusManager().removeStatusesOfTypes(2, ActorStatusType.PRONE_INFLICT);
    }

    /**
     * FAIL means a roll was lost, SUCCESS means it was won, and UNABLE means the attempt could not
     * be made because the actor is down, resistant, or does not have the status.
     */
    public static enum InflictResult {
        FAIL,
        SUCCESS,
        UNABLE
    }
}
