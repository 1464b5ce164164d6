/*
 * Base class for battle enemies: it holds hit points, six stats, a creature type, up to two
 * elements and an EnemyStatusManager, and turns them into battle outcomes. Damage, healing and
 * status rolls go through takeDamage, heal and inflictStatusEffect, where element and creature
 * type decide immunities and reduced chances; the first lethal hit grants experience, rewards and
 * score. setPositionInRow maps a formation number and slot to a screen point, while startShake,
 * beginEntrance, resetPosition and playSkillAnimation share the shakeTween field and the body's
 * modifiers. Subclasses supply setHpValue, which setLevel and onHpChanged call, and the turn hooks
 * that resetTurn and onDefeated reach.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCombination;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.ActionCallback;
import app.dialog.EventCallback;
import app.dialog.QuestHelper;
import app.stage.handlers.MultiActionCallback;
import app.text.GameHelper;
import app.battle.control.BattleController;
import app.battle.control.BattleScene;
import app.battle.control.InfoPanelCallback;
import app.battle.effect.StatusEffectAnimator;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import org.andengine.util.color.Color;

public abstract class EnemyAbstract extends BattleActor
{
    /**
     * Built only when the constructor receives a second texture region; otherwise null, which is
     * why setTintColor and dispose check it first. It is attached as a child of body, so it
     * follows the body's moves and scaling.
     */
    public final transient TargetSelectActor shadowSprite;
    /**
     * Passed straight through from the constructor and returned by getSide, so it doubles as the
     * side value the battle code reads.
     */
    public final int actorId;
    /** The same slot index as actorId (final, so the two never differ), under the name some enemies read. */
    public final int actorIndex;
    /**
     * takeDamage floors it at 0 and heal caps it at maxHp; onItemUsed divides it by maxHp to pick
     * the health text and scale the bar.
     */
    public int hp;
    public int maxHp;
    public int level;
    /**
     * Stored by setPositionInRow so the formation an enemy was placed with can be read later.
     */
    public int formation;
    public CreatureType creatureType;
    public ElementType element1;
    public ElementType element2;
    public EnemyType enemyType;
    public float spriteScale;
    /**
     * Set by kill and by the first takeDamage that reaches 0; takeDamage grants rewards only while
     * it is still false, so rewards happen once.
     */
    public boolean isDead;
    /**
     * Set by beginEntrance and cleared by resetPosition; beginEntrance does nothing while it is
     * true, so a second call cannot stack another shake.
     */
    public boolean isDying;
    /**
     * Created in the constructor with this enemy as owner; getStatus returns it, and
     * inflictStatusEffect and onHpChanged write to it.
     */
    public final ActorStatusManager statusManager;
    /**
     * The six stat fields are filled by distributeStats and read back through the getBase*
     * overrides below.
     */
    public int attackStat;
    public int magicStat;
    public int defenseStat;
    public int magicDefenseStat;
    public int luckStat;
    public int speedStat;
    /**
     * Holds the most recent move modifier; startShake and resetPosition replace it, and
     * beginEntrance and resetPosition register it again on the body.
     */
    public motion.MoveAction shakeTween;
    /**
     * resetTurn sets actionDone and calls executeAction only if actionReady is already true, so
     * the two flags act as a handshake between the action and its animation.
     */
    public boolean actionReady;
    public boolean actionDone;
    public boolean isActive;
    /** False for enemies drawn without a floor shadow (set by EnemyType when it builds them). */
    public boolean showShadow = true;

    /** Most enemies have nothing to prepare before the targets take their action. */
    public void prepareAction() {
    }

    /** The end-of-action hook SkeletonEnemy overrides; most enemies have nothing to finish. */
    public void finishAction() {
    }

    /** Enemies wear no equipment, so they have no defense bonus (AlrauneEnemy has one). */
    public float getDefense() {
        return 0f;
    }

    /** Sets the level and the stats that follow from it (setHpValue, as each enemy defines it). */
    public final void setLevel(final int level) {
        // this.level is not written here; level, hp and stats are whatever the subclass's
        // setHpValue makes of the argument, and distributeStats later reads this.level.
        this.setHpValue(level);
    }

    /** Places the enemy in slot index of a formation (setPositionInRow under EnemyType's name). */
    public final void setFormationPosition(final int index, final int formation) {
        this.setPositionInRow(index, formation);
    }

    /**
     * Shorthand for the full constructor with 2.0f and 0 as its n and n2; the second region
     * produces a shadowSprite.
     */
    public EnemyAbstract(final int n, final geometry.TiledTextureRegion tiledTextureRegion, final geometry.TiledTextureRegion tiledTextureRegion2, final scene.Scene scene, final scene.SceneContext sceneContext) {
        this(n, 2.0f, 0, tiledTextureRegion, tiledTextureRegion2, scene, sceneContext);
    }

    /**
     * Note the different argument order (sceneContext before scene); with no second region,
     * shadowSprite stays null.
     */
    public EnemyAbstract(final int n, final geometry.TiledTextureRegion tiledTextureRegion, final scene.SceneContext sceneContext, final scene.Scene scene) {
        this(n, 2.0f, 0, tiledTextureRegion, null, scene, sceneContext);
    }

    public EnemyAbstract(final int actorId, final float n, final int n2, final geometry.TiledTextureRegion tiledTextureRegion, final geometry.TiledTextureRegion tiledTextureRegion2, final scene.Scene scene, final scene.SceneContext sceneContext) {
        // BattleActor starts the actor at (0, 0); setPositionInRow moves it to its formation slot
        // later.
        super(0.0f, 0.0f, n, n2, tiledTextureRegion, scene, sceneContext);
        this.isActive = true;
        this.actorId = actorId;
        // Both ids come from the same argument, so getSide and code reading actorIndex see the
        // same number.
        this.actorIndex = actorId;
        final shape.Shape body = this.body;
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        body.blendFunctionSource = 770;
        body.blendFunctionDestination = 771;
        // The shadow gets the same blending as the body and scales from its top-left corner;
        // attaching it to body makes it move with the enemy.
        if (tiledTextureRegion2 != null) {
            final TargetSelectActor targetSelectActor = new TargetSelectActor(this, tiledTextureRegion2, sceneContext);
            this.shadowSprite = targetSelectActor;
            targetSelectActor.blendFunctionSource = 770;
            targetSelectActor.blendFunctionDestination = 771;
            targetSelectActor.setScaleCenter(0.0f, 0.0f);
            this.body.attachChild(targetSelectActor);
        }
        else {
            this.shadowSprite = null;
        }
        // These stay null until set from outside; getName2, calcGoldDrop and getLootItems
        // dereference enemyType, so it must be set before any of them runs.
        this.creatureType = null;
        this.element1 = null;
        this.element2 = null;
        this.enemyType = null;
        this.spriteScale = 0.0f;
        // Created last, after the fields above are in place, and handed this enemy.
        this.statusManager = new EnemyStatusManager(this);
    }

    @Override
    public final float getBaseLuck() {
        return this.luckStat;
    }

    /**
     * Unlike a lethal takeDamage, this grants no experience, rewards or score; since it also sets
     * isDead, a later takeDamage will not grant them either. Setting actionLocked also makes later
     * startDying calls do nothing.
     */
    public final void kill() {
        this.hp = 0;
        this.isDead = true;
        this.actionLocked = true;
    }

    @Override
    public final float getBaseMastery() {
        return this.magicStat;
    }

    @Override
    public final float getBaseMagicDefense() {
        return this.magicDefenseStat;
    }

    /**
     * The drop is a random value between 75% of the base amount (rounded up) and the full amount.
     * Example: a base amount of 10 gives randomInt(ceil(7.5) = 8, 10).
     */
    public int calcGoldDrop() {
        final int calcGoldAmount = this.enemyType.getGoldAmount(this.level, this.getRewardFlags());
        return CommonUtils.randomInt((int)Math.ceil(calcGoldAmount * 0.75f), calcGoldAmount);
    }

    /**
     * Battles that return to the stage scene roll loot with proficiency NONE; dungeon battles use
     * the proficiency recorded for the current dungeon. Returns null when enemyType has no loot
     * list for these flags, otherwise a one-element array holding whatever rollDrop returns.
     */
    public InventoryItem[] getLootItems() {
        final InventoryCombination.ProficiencyLevel proficiencyLevel;
        if (BattleParameter.instance.sceneToReturn == SceneType.STAGE) {
            proficiencyLevel = InventoryCombination.ProficiencyLevel.NONE;
        }
        else {
            final DungeonParameter dungeonParameter = DungeonParameter.instance;
            proficiencyLevel = dungeonParameter.getProficiencyLevel(dungeonParameter.currentDungeonType);
        }
        final EnemyLootList enemyTypeLootList = this.enemyType.getEnemyTypeLootList(this.getLootFlags());
        if (enemyTypeLootList == null) {
            return null;
        }
        return new InventoryItem[] { enemyTypeLootList.rollDrop(proficiencyLevel) };
    }

    @Override
    public final int getHealth() {
        return this.hp;
    }

    /**
     * Runs the subclass's setHpValue with the value, then passes the actor's statusEffects to the
     * status manager through addBattleStatuses.
     */
    public final void onHpChanged(final int hpValue) {
        this.setHpValue(hpValue);
        this.statusManager.addBattleStatuses(this.statusEffects);
    }

    @Override
    public final int getSide() {
        return this.actorId;
    }

    /**
     * The body is made fully transparent first, then a scale effect to
     * BattleParameter.scaleValue(2.0f, true) with a back-out ease runs, and its end goes to a
     * MultiActionCallback built with the count 4, this enemy and the caller's callback.
     */
    public final void playHitEffect(final ActionCallback actionCallback) {
        final entity.Entity body = this.body;
        body.setAlpha(0.0f);
        body.registerEntityModifier(new modifier.ScaleEffect(BattleParameter.scaleValue(2.0f, true), new MultiActionCallback(4, this, actionCallback), app.event.util.ReportingSettings.backOut(), 0));
    }

    /**
     * Only the shadow sprite is recoloured; the body keeps its colour, and without a shadow this
     * does nothing.
     */
    public final void setTintColor(final Color m) {
        final entity.Entity shadowSprite = this.shadowSprite;
        if (shadowSprite != null) {
            shadowSprite.setColor(m);
        }
    }

    /**
     * Guarded by actionLocked, so it runs once; the sprite animation and blinking stop before
     * onBattleStart runs.
     */
    public final void startDying() {
        if (!this.actionLocked) {
            this.sprite.stop();
            this.actionLocked = true;
            this.stopBlink();
            this.onBattleStart();
        }
    }

    /** playSkillAnimation under the name AlrauneEnemy/CrabShellEnemy.onBattleStart call it by. */
    public final void updateDisplay(final ActionListener actionListener, final boolean b) {
        playSkillAnimation(actionListener, b);
    }

    /** playSkillAnimation under the name app.dialog.ActionCallback kind 24 uses (back to the idle bob). */
    public final void returnToIdle(final ActionListener actionListener, final boolean b) {
        playSkillAnimation(actionListener, b);
    }

    /** playSkillAnimation under the name the intro animations' end (battle.actor.ActionDispatcher kinds 0 and 4) calls it by. */
    public final void finishAction(final ActionListener actionListener, final boolean b) {
        playSkillAnimation(actionListener, b);
    }

    /** playSkillAnimation under the name GoblinDefenderActor.onBattleStart calls it by. */
    public final void playIdleAnimation(final ActionListener actionListener, final boolean b) {
        playSkillAnimation(actionListener, b);
    }

    /**
     * Stops any running sprite animation so it does not fight the new scale effect, then scales
     * the body to BattleParameter.scaleValue(1.0f, true) with a sine-out ease; EnemySkillListener
     * receives the caller's listener and flag when it ends.
     */
    public final void playSkillAnimation(final ActionListener actionListener, final boolean b) {
        final StatusEffectAnimator sprite = this.sprite;
        if (sprite != null) {
            sprite.stop();
        }
        final modifier.ScaleEffect scaleModifier = new modifier.ScaleEffect(BattleParameter.scaleValue(1.0f, true), new EnemySkillListener(0, this, actionListener, b), app.event.util.EasingFunction.sineOut(), 1);
        this.body.registerEntityModifier(scaleModifier);
    }

    @Override
    public final int getGaugeLimit() {
        return 80;
    }

    /**
     * Maps a formation number and a slot index to the bottom-center point of the sprite, and also
     * records the formation. A slot or formation with no entry in the table ends at (0, 0). The
     * four locals start with defaults that several branches reuse, so a branch that assigns only
     * one coordinate inherits the other from these defaults.
     */
    public final void setPositionInRow(final int index, final int formation) {
        this.formation = formation;
        float altX = 460.0f;
        float secondX = 580.0f;
        float y = 308.0f;
        float thirdX = 230.0f;
        float x = 0.0f;
        // Formation 1: slot 0 at (460, 230), slot 1 at (580, 308), slot 2 at (358, 308).
        if (formation == 1) {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        altX = 0.0f;
                        y = 0.0f;
                    }
                    else {
                        altX = 358.0f;
                    }
                }
                else {
                    altX = 580.0f;
                }
            }
            else {
                y = 230.0f;
            }
            x = altX;
        }
        else if (formation == 2) {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        secondX = 0.0f;
                        y = 0.0f;
                    }
                    else {
                        y = 348.0f;
                        secondX = 380.0f;
                    }
                }
            }
            else {
                y = 230.0f;
                secondX = 400.0f;
            }
            x = secondX;
        }
        else if (formation == 3) {
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        y = 0.0f;
                    }
                    else {
                        x = 474.0f;
                        y = 338.0f;
                    }
                }
                else {
                    y = 258.0f;
                    x = 584.0f;
                }
            }
            else {
                x = 384.0f;
                y = 248.0f;
            }
        }
        else {
            // From here the default y is 340, and altY (240) serves formation 11.
            float altY = 240.0f;
            y = 340.0f;
            // Formation 10: slot 0 at (480, 240), then slots 1 to 3 at x 430, 300 and 550, all at
            // y 340.
            if (formation == 10) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                y = 0.0f;
                            }
                            else {
                                x = 550.0f;
                            }
                        }
                        else {
                            x = 300.0f;
                        }
                    }
                    else {
                        x = 430.0f;
                    }
                }
                else {
                    y = 240.0f;
                    x = 480.0f;
                }
            }
            else if (formation == 12) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            thirdX = 0.0f;
                            y = 0.0f;
                        }
                        else {
                            y = 230.0f;
                            thirdX = 550.0f;
                        }
                    }
                    else {
                        thirdX = 400.0f;
                    }
                }
                x = thirdX;
            }
            else if (formation == 13) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            thirdX = 0.0f;
                        }
                        else {
                            x = 304.0f;
                            thirdX = 380.0f;
                        }
                    }
                    else {
                        thirdX = 490.0f;
                        x = 240.0f;
                    }
                }
                else {
                    x = 344.0f;
                }
                y = x;
                x = thirdX;
            }
            else if (formation == 11) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            altY = 0.0f;
                        }
                        else {
                            x = 484.0f;
                            altY = 338.0f;
                        }
                    }
                    else {
                        x = 374.0f;
                    }
                }
                else {
                    x = 584.0f;
                }
                y = altY;
            }
            else {
                // Remaining formations default y to 350. Formation 14: slot 0 at (350, 220), slot
                // 1 at (280, 310), slot 2 at (390, 390), slot 3 at (480, 310).
                y = 350.0f;
                if (formation == 14) {
                    if (index != 0) {
                        y = 310.0f;
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    y = x;
                                }
                                else {
                                    x = 480.0f;
                                }
                            }
                            else {
                                x = 390.0f;
                                y = x;
                            }
                        }
                        else {
                            x = 280.0f;
                        }
                    }
                    else {
                        y = 220.0f;
                        x = 350.0f;
                    }
                }
                else if (formation == 15) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                altX = 0.0f;
                            }
                            else {
                                x = 320.0f;
                            }
                        }
                        else {
                            x = 320.0f;
                            altX = 300.0f;
                        }
                    }
                    else {
                        x = 250.0f;
                        altX = 480.0f;
                    }
                    y = x;
                    x = altX;
                }
                else if (formation == 16) {
                    if (index != 0) {
                        y = 170.0f;
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    y = x;
                                }
                                else {
                                    x = 610.0f;
                                }
                            }
                            else {
                                x = 520.0f;
                                y = 100.0f;
                            }
                        }
                        else {
                            x = 420.0f;
                        }
                    }
                    else {
                        y = 400.0f;
                        x = 430.0f;
                    }
                }
                else if (formation == 18) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    y = 0.0f;
                                }
                                else {
                                    x = 550.0f;
                                }
                            }
                            else {
                                x = 300.0f;
                            }
                        }
                        else {
                            x = 430.0f;
                        }
                    }
                    else {
                        y = 260.0f;
                        x = 480.0f;
                    }
                }
                else if (formation != 19) {
                    if (formation == 17) {
                        y = 260.0f;
                        x = 480.0f;
                    }
                    else {
                        y = x;
                    }
                }
                else {
                    y = 288.0f;
                    if (index != 0) {
                        if (index != 1) {
                            y = x;
                        }
                        else {
                            x = 560.0f;
                        }
                    }
                    else {
                        x = 350.0f;
                    }
                }
            }
        }
        // The given point is the bottom center of the sprite
        this.originX = x - this.getRightBound() * 0.5f;
        // Example: formation 1 slot 0 is (460, 230); with getRightBound() of 100 and
        // getBottomBound() of 80, the node goes to (410, 150). The offset origin is kept in
        // originX and originY for later use.
        final float top = this.originY = y - this.getBottomBound();
        this.node.setPosition(this.originX, top);
    }

    @Override
    public final int getMaxHealth() {
        return this.maxHp;
    }

    @Override
    public String getName2() {
        return this.enemyType.getName();
    }

    /**
     * Moves the body back to its local origin, re-registers the previous shakeTween if there is
     * one, and then starts a fresh shake, which replaces shakeTween.
     */
    public final void beginEntrance() {
        if (!this.isDying) {
            this.isDying = true;
            final entity.Entity body = this.body;
            body.setPosition(0.0f, 0.0f);
            final motion.MoveAction shakeTween = this.shakeTween;
            if (shakeTween != null) {
                body.registerEntityModifier(shakeTween);
            }
            this.startShake();
        }
    }

    @Override
    public final float getDamageScale() {
        return 1.0f;
    }

    /**
     * Clears isDying so beginEntrance can run again. A return move is built only when body.y is
     * not 0: a two-point path from the current spot to (0, 0), played over 0.4 seconds with a
     * back-out ease, and it becomes the new shakeTween.
     */
    public final void resetPosition() {
        this.isDying = false;
        final motion.MoveAction shakeTween = this.shakeTween;
        final entity.Entity body = this.body;
        if (shakeTween != null) {
            body.registerEntityModifier(shakeTween);
        }
        if (body.y != 0.0f) {
            final motion.MovePath movePath = new motion.MovePath(2);
            movePath.addPoint(body.x, body.y);
            movePath.addPoint(0.0f, 0.0f);
            body.registerEntityModifier(this.shakeTween = new motion.MoveAction(0.4f, movePath, new MusicEffectEventHandler(0), null, app.event.util.ReportingSettings.backOut()));
        }
    }

    @Override
    public final boolean heal(final int amount) {
        this.hp += amount;
        if (this.hp > this.maxHp) {
            this.hp = this.maxHp;
        }
        return true;
    }

    @Override
    public void updateStatus() {
    }

    @Override
    public final void onTurnStart() {
        BattleScene.instance.refresh();
    }

    @Override
    public void resetStatus() {
    }

    @Override
    public final InflictResult inflictStatusEffect(final ActorStatusManager.ActorStatusType actorStatusType, int n, final int n2, final int n3, final ActorStatusManager.ActorStatusDurationType actorStatusDurationType, final InventoryType inventoryType) {
        final int roll = CommonUtils.randomInt(0, 100);
        final ActorStatusManager statusManager = this.statusManager;
        switch (actorStatusType) {
            case ATK_UP_PERCENT:
            case DEF_UP_PERCENT:
            case MTK_UP_PERCENT:
            case MDF_UP_PERCENT:
            case ATK_DEF_UP_PERCENT:
            case MAG_MDF_UP_PERCENT:
            case ALL_UP_PERCENT: {
                // Buff statuses are not rolled and not added: n, n2 and n3 have no effect here,
                // and the result is SUCCESS whenever hasInventoryStatus allows the type.
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                // These only clear the matching stacks
                switch (actorStatusType) {
                    case ATK_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK);
                        break;
                    }
                    case DEF_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK);
                        break;
                    }
                    case MTK_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK);
                        break;
                    }
                    case MDF_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK);
                        break;
                    }
                    case ATK_DEF_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK);
                        break;
                    }
                    case MAG_MDF_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK);
                        break;
                    }
                    case ALL_UP_PERCENT: {
                        statusManager.setStackValue(0, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusType.MDF_UP_PERCENT_STACK);
                        break;
                    }
                    default: {
                        break;
                    }
                }
                return InflictResult.SUCCESS;
            }
            case ATK_DOWN_PERCENT:
            case DEF_DOWN_PERCENT:
            case MTK_DOWN_PERCENT:
            case MDF_DOWN_PERCENT:
            case ATK_DEF_DOWN_PERCENT:
            case MAG_MDF_DOWN_PERCENT:
            case ALL_DOWN_PERCENT:
            case POISON:
            case BLINDED:
            case PETRIFY:
            case SHOPKEEPER_CALLED:
            case ACID:
            case MUSIC:
            case MANA_DRAIN:
            case HP_DRAIN:
            case ACCURACY_UP_PERCENT:
            case ENEMY_ACCURACY_DOWN_PERCENT:
            case EVADE_KILL:
            case NO_HEAL:
            case BLIND_PERMANENT:
            case SLEEP:
            case DEFEND:
            case RETALIATE:
            case REFILL_GAUGE:
            case SPEED_DOWN:
            case NO_SPEED:
            case STAGGER:
            case ATTACK_LOWEST_MAGIC:
            case NO_ESCAPE:
            case HOT:
            case COUNTER: {
                // A NOVA enemy resists these by 30%, with the product truncated: n = 40 gives 28,
                // so rolls up to 28 pass. Because the test is roll <= chance, a chance of 0 still
                // passes on a roll of 0.
                final int chance = this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n;
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (roll <= chance) {
                    if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                        return InflictResult.SUCCESS;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.FAIL;
            }
            // WATER makes the enemy immune. FIRE cuts the chance by 30%, and NOVA cuts the result
            // again: n = 40 on a FIRE and NOVA enemy becomes 28, then 19.
            case FLAMMABLE: {
                if (this.hasElement(ElementType.WATER)) {
                    return InflictResult.UNABLE;
                }
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.hasElement(ElementType.FIRE)) {
                    n = (int)(n * 0.7f);
                }
                if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                    if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                        return InflictResult.SUCCESS;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.FAIL;
            }
            // EARTH is checked before hasInventoryStatus, and UNDEAD or CONSTRUCT enemies are
            // immune too; the rest use the normal NOVA-reduced roll.
            case CRIPPLED: {
                if (this.hasElement(ElementType.EARTH)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.UNDEAD && this.creatureType != CreatureType.CONSTRUCT) {
                    if (!this.hasInventoryStatus(actorStatusType)) {
                        return InflictResult.UNABLE;
                    }
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // Unlike the other cases, a NOVA enemy keeps 80% of the chance here: n = 40 becomes
            // 32.
            case BLIND: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.hasElement(ElementType.EARTH)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.UNDEAD && this.creatureType != CreatureType.CONSTRUCT) {
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.8f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // FIRE element or DRAGON creature type gives immunity, tested after
            // hasInventoryStatus.
            case BURNED: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.hasElement(ElementType.FIRE)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType == CreatureType.DRAGON) {
                    return InflictResult.UNABLE;
                }
                if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                    if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                        return InflictResult.SUCCESS;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.FAIL;
            }
            // Only UNDEAD and CONSTRUCT enemies are immune; no element blocks it.
            case FROZEN: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.UNDEAD && this.creatureType != CreatureType.CONSTRUCT) {
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // FAIRY and DEMON enemies are immune.
            case BRIGHTEN: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.FAIRY && this.creatureType != CreatureType.DEMON) {
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // AIR element gives immunity.
            case PARALYZE: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.hasElement(ElementType.AIR)) {
                    return InflictResult.UNABLE;
                }
                if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                    if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                        return InflictResult.SUCCESS;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.FAIL;
            }
            // LIZARD and CONSTRUCT are immune. DARK or LIGHT cuts the chance by 20% before the
            // NOVA cut: n = 50 on a DARK and NOVA enemy gives 40, then 28.
            case CAT: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.LIZARD && this.creatureType != CreatureType.CONSTRUCT) {
                    if (this.hasElement(ElementType.DARK) || this.hasElement(ElementType.LIGHT)) {
                        n = (int)(n * 0.8f);
                    }
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // FAIRY and UNDEAD enemies are immune.
            case HASTE: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (this.creatureType != CreatureType.FAIRY && this.creatureType != CreatureType.UNDEAD) {
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            case CONFUSION: {
                // Blocked in any battle where BattleParameter finds a boss enemy, and when
                // hasInventoryStatus refuses it; both cases return UNABLE.
                if (this.hasInventoryStatus(actorStatusType) && BattleParameter.instance.findBossEnemy() == null) {
                    if (roll <= (this.hasElement(ElementType.NOVA) ? ((int)(n * 0.7f)) : n)) {
                        if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                            return InflictResult.SUCCESS;
                        }
                        return InflictResult.FAIL;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.UNABLE;
            }
            // Any other type skips the element and creature rules and the NOVA reduction, and
            // rolls against n as given.
            default: {
                if (!this.hasInventoryStatus(actorStatusType)) {
                    return InflictResult.UNABLE;
                }
                if (roll <= n) {
                    if (statusManager.addStatus(actorStatusType, actorStatusDurationType, n2, n3, inventoryType)) {
                        return InflictResult.SUCCESS;
                    }
                    return InflictResult.FAIL;
                }
                return InflictResult.FAIL;
            }
        }
    }

    @Override
    public final void onItemUsed(final input.TouchEvent touchEvent) {
        if (touchEvent.isActionUp() && !this.actionLocked) {
            final BattleController battleController = BattleScene.instance.uiManager;
            if (!battleController.dungeonTracker.busy) {
                battleController.dungeonField.clearUpdateHandlers();
                battleController.dungeonField.clearEntityModifiers();
                final kc.a_2 actionQueue = battleController.infoPanelMotion;
                float hpRatio = 0.0f;
                actionQueue.k = 0.0f;
                actionQueue.c = 0.0f;
                // Info mode 1 hides everything: name and text become the "unknown" string, icons
                // show tile 0, and the HP bar is hidden.
                final int n = (BattleParameter.instance.getEnemyInfoMode() == 1) ? 1 : 0;
                final String stringResource = GameHelper.getStringResource(R.string.event_actor_unknown);
                final entity.Entity dungeonField = battleController.dungeonField;
                dungeonField.setAlpha(1.0f);
                stage.StageBase.syncChildren(dungeonField);
                // Aligns the panel's right edge with the enemy's right bound in screen units.
                // Example: right bound 500, scale 2, offset 40, panel width 120 gives 1000 + 40 -
                // 240 = 800.
                final float panelX = this.getRightBound() * CommonUtils.scale + CommonUtils.offsetX - battleController.dungeonField.width * CommonUtils.scale;
                final float panelY = this.getTopBound() * CommonUtils.scale;
                battleController.dungeonField.setPosition(panelX, panelY);
                battleController.dungeonField.visible = true;
                battleController.nameText.setText((n != 0) ? stringResource : this.getName2());
                // In detail mode the text comes from BattleParameter.getEnemyInfoStringId with the
                // raw hp / maxHp ratio, not the clamped one below.
                battleController.animationSet.setText((n == 0) ? GameHelper.getStringResource(BattleParameter.getEnemyInfoStringId((float)this.hp / this.maxHp)) : stringResource);
                final label.TextLabel animationSet = battleController.animationSet;
                // Lifts the text by 8/14 of its height from y 54; a text 28 high ends at y 38.
                animationSet.setPosition(0.0f, 54.0f - animationSet.getHeight() / 14.0f * 8.0f);
                if (n != 0) {
                    battleController.spriteB.currentTileIndex = 0;
                    battleController.spriteArray[0].setVisible(true);
                    final sprite.AnimatedSprite[] spriteArray = battleController.spriteArray;
                    spriteArray[0].currentTileIndex = 0;
                    // In hidden mode only a null element2 changes the second icon; otherwise it
                    // keeps the visibility it had before.
                    if (this.element2 == null) {
                        spriteArray[1].setVisible(false);
                    }
                    battleController.soundPlayer.visible = false;
                    battleController.animationSet.visible = true;
                }
                else {
                    battleController.spriteB.currentTileIndex = CreatureType.getCreatureTypeSymbolIndex(this.creatureType);
                    battleController.spriteArray[0].setVisible(true);
                    battleController.spriteArray[0].currentTileIndex = ElementType.getElementSymbolIndex(this.element1);
                    if (this.element2 == null) {
                        battleController.spriteArray[1].setVisible(false);
                    }
                    else {
                        battleController.spriteArray[1].setVisible(true);
                        battleController.spriteArray[1].currentTileIndex = ElementType.getElementSymbolIndex(this.element2);
                    }
                    // The ratio is clamped to 0..1 before scaling the bar; below 0 it stays at the
                    // initial 0. Example: hp 30 of 120 gives a bar at 0.25 scale.
                    final float rawRatio = (float)this.hp / this.maxHp;
                    if (rawRatio > 1.0f) {
                        hpRatio = 1.0f;
                    }
                    else if (!(rawRatio < 0.0f)) {
                        hpRatio = rawRatio;
                    }
                    final entity.Entity hpText = battleController.animationSet;
                    final entity.Entity hpBar = battleController.soundPlayer;
                    hpBar.visible = true;
                    // The bar and the text share the same spot, so the text is hidden whenever the
                    // bar is shown.
                    hpText.visible = !hpBar.visible;
                    hpBar.setScaleX(hpRatio);
                }
                // The timer is registered on the panel itself, so the clearUpdateHandlers call at
                // the top of the next tap removes it.
                battleController.dungeonField.registerUpdateHandler(new timer.TimedAction(1.2f, false, new InfoPanelCallback(battleController, 1)));
            }
        }
    }

    @Override
    public final void attachTo(final entity.Entity entity) {
        super.attachTo(entity);
        this.spec.registerTouchArea(this.renderer);
    }

    @Override
    public final void onDefeated() {
        this.attackActor(BattleParameter.instance.targetIndex);
    }

    @Override
    public final void onTurnEnd() {
        BattleScene.instance.uiManager.setTargetSelectState(true);
        this.performTurn();
    }

    @Override
    public int takeDamage(final int amount, final int side, final DamageType damageType) {
        this.hp -= amount;
        if (this.hp <= 0) {
            this.hp = 0;
            if (!this.isDead) {
                this.isDead = true;
                BattleParameter.instance.addWinningXp(this);
                BattleParameter.instance.giveBattleRewards(this);
                ++BattleParameter.instance.dungeonScoreTracker;
                EventParameter.instance.onEnemyDefeated(this.enemyType);
            }
        }
        return this.hp;
    }

    @Override
    public final void onDeath() {
        BattleParameter.instance.targetIndex = -1;
    }

    @Override
    public void dispose() {
        final BattleController battleController = BattleScene.instance.uiManager;
        boolean b = false;
        for (int i = 0; i < battleController.actorSlots.length; ++i) {
            if (b) {
                break;
            }
            final TargetSelectActor targetSelectActor = battleController.actorSlots[i];
            if (targetSelectActor.parentActor == this) {
                targetSelectActor.setPosition(0.0f, 0.0f);
                targetSelectActor.parentActor = null;
                b = true;
            }
        }
        final TargetSelectActor shadowSprite = this.shadowSprite;
        if (shadowSprite != null) {
            shadowSprite.detachSelf();
            shadowSprite.dispose();
        }
        super.dispose();
    }

    @Override
    public void playAnimation(final int n, final ActionListener taskCallback) {
        this.resetTurn();
        taskCallback.onComplete();
    }

    @Override
    public final ActorStatusManager getStatus() {
        return this.statusManager;
    }

    @Override
    public final void resetTurn() {
        this.actionDone = true;
        if (this.actionReady) {
            this.executeAction();
        }
    }

    @Override
    public final float getDamageFactor() {
        return 1.0f;
    }

    @Override
    public final float getBaseAttack() {
        return this.attackStat;
    }

    @Override
    public final float getBaseDamage(final DamageType damageType) {
        // Normal damage scales with attack power, every other type with magic power, as 1 + power
        // * 0.05. Example: power 40 gives 3.0.
        return (damageType == DamageType.NORMAL ? this.getAttackPower() : this.getMagicPower()) * 0.05f + 1.0f;
    }

    /**
     * Builds a path from (0, 0) up to (0, -15) via QuestHelper.createPath with the count 3, then
     * back to (0, 0), played over 1.2 seconds with a back-out ease. It is stored as shakeTween
     * before being registered, so beginEntrance and resetPosition can register the same modifier
     * again.
     */
    public final void startShake() {
        final motion.MovePath movePath = QuestHelper.createPath(0.0f, 0.0f, 0.0f, -15.0f, 3);
        movePath.addPoint(0.0f, 0.0f);
        final motion.MoveAction shakeTween = this.shakeTween = new motion.MoveAction(1.2f, movePath, new EventCallback(this, 19), null, app.event.util.ReportingSettings.backOut());
        this.body.registerEntityModifier(shakeTween);
    }

    @Override
    public final float getBaseDefense() {
        return this.defenseStat;
    }

    /**
     * Undoes attachTo's touch registration and takes the body off its parent.
     */
    public final void removeFromBattle() {
        this.spec.unregisterTouchArea(this.renderer);
        this.body.detachSelf();
    }

    @Override
    public final float getBaseSpeed() {
        return this.speedStat;
    }

    // Splits level * 3 stat points over the six stats by the given weights
    /** distributeStats under the name GoblinPaladin.setHpValue calls it by. */
    public final void setStatMultipliers(final int[] array) {
        distributeStats(array);
    }

    /** distributeStats under the name GoblinDefenderActor.setHpValue calls it by. */
    public final void setStatWeights(final int[] array) {
        distributeStats(array);
    }

    /**
     * Needs exactly six weights in the order attack, defense, magic, magic defense, speed, luck,
     * and uses the level already stored. Each stat is ceil(weight / total * level * 3), so
     * rounding up can give more than level * 3 in total. Example: level 10 with weights {4, 1, 1,
     * 1, 1, 0} gives attack 15, four stats of ceil(3.75) = 4, and luck 0. All-zero weights make
     * every ratio NaN, which the int cast turns into 0.
     */
    public final void distributeStats(final int[] array) {
        if (array.length != 6) {
            throw new RuntimeException("distributeStats: Wrong set of parameters!");
        }
        int n = 0;
        for (final int weight : array) {
            n += weight;
        }
        final float total = n;
        this.attackStat = (int)Math.ceil(array[0] / total * this.level * 3.0f);
        this.defenseStat = (int)Math.ceil(array[1] / total * this.level * 3.0f);
        this.magicStat = (int)Math.ceil(array[2] / total * this.level * 3.0f);
        this.magicDefenseStat = (int)Math.ceil(array[3] / total * this.level * 3.0f);
        this.speedStat = (int)Math.ceil(array[4] / total * this.level * 3.0f);
        this.luckStat = (int)Math.ceil(array[5] / total * this.level * 3.0f);
    }

    /**
     * Passed with the level to enemyType.getGoldAmount by calcGoldDrop.
     */
    public abstract boolean[] getRewardFlags();

    /**
     * Passed to enemyType.getEnemyTypeLootList by getLootItems.
     */
    public abstract boolean[] getLootFlags();

    public abstract void performAction(final ActionCallback callback, final boolean pastFirstTurn);

    /**
     * Called by resetTurn when actionReady is already true.
     */
    public abstract void executeAction();

    /**
     * Receives BattleParameter.targetIndex from onDefeated.
     */
    public abstract void attackActor(final int targetIndex);

    /**
     * Called by setLevel and onHpChanged; it is expected to set level, hp and stats, and
     * distributeStats reads this.level.
     */
    public abstract void setHpValue(final int level);
}
