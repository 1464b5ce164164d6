/*
 * Drives the player's hero in battle, taking its health, stats, statuses and gear from the shared
 * GeneralParameter and InventoryParameter state rather than from fields of its own. A turn begins
 * in beginInput, reached from onTurnEnd, where a command is picked. onDefeated then spends stamina
 * and one use of the active weapon, queues the weapon's effects and records the item type in
 * BattleParameter. playAnimation and startAttack read that item type and the battle-effect setting
 * to choose frame sequences, which they hand to listener objects. When the weapon runs out,
 * itemBroken makes the next onTurnStart replay the item actor, and a present, targetable doll
 * actor has updateStatus, prepareAction and onCharacterAttack forwarded to it.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleController;
import app.battle.control.BattleScene;
import app.battle.effect.BattleEffectQueue;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.zalnoBex.ActorStepCallback;
import app.dialog.ActionCallback;
import sprite.AnimatedSprite;
import input.TouchEvent;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;
import webview.provider.CrabShellAnimationListener;

import java.util.LinkedList;

import org.andengine.util.color.Color;

public final class AlchemistActor extends BattleActor
{

    /**
     * Display helper whose touchControl, label, sprite and showItem are driven by startAttack,
     * playAnimation and resetTurn; dispose releases it before the base class and leaves the field
     * null.
     */
    public ActorStepCallback battleDisplay;
    /**
     * itemBroken is raised by onDefeated when the active weapon's amount reaches zero and cleared
     * by the next onTurnStart; initialized gates setVisible2's entrance handling and is set by the
     * first onBattleStart.
     */
    public boolean itemBroken, initialized;

    @Override
    public final void dispose()
    {
        battleDisplay.dispose();
        battleDisplay = null;
        super.dispose();
    }

    @Override
    public final boolean hasElement(ElementType element)
    {
        return false;
    }

    @Override
    public final float getDamageFactor()
    {
        // Grows with how many of the active weapon are owned: 110 owned gives 0.75 + 0.2 = 0.95,
        // and 550 owned gives 1.75.
        return 0.75f + (InventoryParameter.instance.getActiveWeapon().getOwnedCount() / 550f);
    }

    @Override
    public final String getName2()
    {
        return ActorAbstract.getCharacterName(ActorType.CHAR_NAME);
    }

    @Override
    public final int getMaxHealth()
    {
        return GeneralParameter.current.getMaxHitPoint();
    }

    @Override
    public final int getHealth()
    {
        return GeneralParameter.current.getHitPointLeft();
    }

    @Override
    public final float getTopBound()
    {
        // The attire-height term reduces to height / 4: with node.y 100, offsetY 20 and height 80
        // the top bound is 100 + 40 - 20 = 120.
        return node.y + body.offsetY * 2 - (GeneralParameter.current.activeAttireType.getBattleCharacterHeight() / 4f) * 2 * 0.5f;
    }

    @Override
    public final float getRightBound()
    {
        // The width term likewise reduces to width / 10: a left bound of 50, offsetX 30 and width
        // 100 give 50 + 60 - 10 = 100.
        return getLeftBound() + body.offsetX * 2 - (GeneralParameter.current.activeAttireType.getBattleCharacterWidth() / 10f) * 2 * 0.5f;
    }

    @Override
    public final boolean isInvulnerable()
    {
        // Prone cuts the base rating from 1000 to 300, so the scaled rating stays below 1000
        // unless speed exceeds about 660.
        final int dodgeRating = GeneralParameter.current.characterStatusManager.containsAnyStatus(ActorStatusType.PRONE_INFLICT) ? (int)(1000 * 0.3f) : 1000;
        // Speed raises the rating by about 0.35% per point: speed 99 gives floor(1000 * 1.35) =
        // 1350.
        final int finalDodgeRating = (int)(Math.floor(dodgeRating * (1f + ((getSpeed() * 0.35f) / 99f))));

        // A dodge needs a roll above 1000; a rating of exactly 1000 (speed 0 and not prone) skips
        // the roll and never dodges.
        return (finalDodgeRating != 1000 && CommonUtils.randomInt(0, finalDodgeRating) > 1000);
    }

    @Override
    public final int getSide()
    {
        return -1;
    }

    /**
     * The hero is picked only by its own side (-1); the group selectors -2 and -3 pick the
     * enemies, which answer for themselves.
     */
    @Override
    public final boolean isTargetedBy(final int selector)
    {
        return selector == -1;
    }

    @Override
    public final void onTurnStart()
    {
        // Set when the last weapon use ran out; the flag is cleared first so the item actor is
        // shown once per breakage, then animated with a MultiCallback of kind 25.
        if (itemBroken)
        {
            itemBroken = false;
            final BattleController uiManager = BattleScene.instance.uiManager;
            uiManager.itemActor.visible = true;
            uiManager.itemActor.animate(75, 0, new MultiCallback(uiManager, 25));
        }
        BattleScene.instance.uiManager.statusPanel.update
        (
            GeneralParameter.current.characterStatusManager
        );
        BattleScene.instance.resolveTurn();
    }

    @Override
    public final void updateStatus()
    {
        BattleActor dollActor;
        // The hero's status update only forwards to the doll actor, and only when one exists and
        // is targetable; the hero's own statuses live in GeneralParameter.
        if ((dollActor = BattleScene.instance.dollActor) != null && dollActor.isTargetable())
        {
            dollActor.updateStatus();
        }
    }

    @Override
    public final InflictResult inflictStatusEffect(final ActorStatusType statusType, final int chance, final int parameter1, final int parameter2,
            final ActorStatusDurationType durationType, final InventoryType sourceType)
    {
        // UNABLE means the hero can't carry this status at all and is checked before any roll;
        // FAIL covers both a missed chance roll and addStatus refusing the status.
        if (!hasInventoryStatus(statusType))
        {
            return InflictResult.UNABLE;
        }
        // chance is a percentage compared with a roll from 0 to 100, so chance 30 succeeds when
        // the roll is 30 or lower.
        if (CommonUtils.randomInt(0, 100) <= chance)
        {
            if (GeneralParameter.current.characterStatusManager.addStatus(statusType, durationType, parameter1, parameter2, sourceType))
            {
                return InflictResult.SUCCESS;
            }
            return InflictResult.FAIL;
        }
        return InflictResult.FAIL;
    }

    @Override
    public final void onBattleStart()
    {
        // Runs once, because initialized stays set; setting it also makes later setVisible2 calls
        // do nothing.
        if (!initialized)
        {
            sprite.reset();
            initialized = true;

            // Stops the blink that setVisible2 may have started for the entrance before frames 31
            // and 32 play.
            stopBlink();
            switch (GeneralParameter.current.characterClass)
            {
                case ALCHEMIST:
                {
                    applyScaledValue(150, new int[]{31, 32}, 0, true, new CrabShellAnimationListener(this, 15));
                    break;
                }
            }

        }
    }

    @Override
    public final void onDefeated()
    {
        // Spends the hero's turn on the active weapon; setTargetSelectState(true) is set here, and
        // setTargetSelectState(false) is set only on the no-stamina branch.
        BattleScene.instance.uiManager.setTargetSelectState(true);

        final InventoryParameter inventoryParameter;
        InventoryItem activeWeapon = (inventoryParameter = InventoryParameter.instance).getActiveWeapon();
        if (activeWeapon.getInventoryType().hasEnoughStamina())
        {
            if (activeWeapon.getInventoryType().getStaminaConsumed() > 0)
            {
                // The stamina cost is carried in the effect's delay field for the queued effect,
                // while reduceStamina deducts it from the shared stamina at once.
                final EffectParams staminaConsumeEffect = new EffectParams(EffectType.CONSUME_STAMINA_NOWAIT, -1, -1);
                staminaConsumeEffect.delay = activeWeapon.getInventoryType().getStaminaConsumed();
                BattleScene.instance.actorSet.enqueue(staminaConsumeEffect);
                GeneralParameter.current.reduceStamina(activeWeapon.getInventoryType().getStaminaConsumed());
            }

            final BattleParameter battleParameter = BattleParameter.instance;
            // Integer.MIN_VALUE and -1 both mean no usable target, so the saved enemy target is
            // tried first; if that is unset too, a fresh target is picked and saved as the new
            // backup.
            if (battleParameter.targetIndex == Integer.MIN_VALUE || battleParameter.targetIndex == -1)
            {
                battleParameter.targetIndex = battleParameter.backupEnemyTargetIndex;
            }
            if (battleParameter.targetIndex == Integer.MIN_VALUE || battleParameter.targetIndex == -1)
            {
                battleParameter.updateTargetIndex(false);
                battleParameter.backupEnemyTargetIndex = battleParameter.targetIndex;
            }

            final BattleEffectQueue actorSet = BattleScene.instance.actorSet;
            final LinkedList<EffectParams> itemEffects = new LinkedList<>();
            // Effects are gathered into a local list and appended to pendingEffects in one step,
            // after the stamina effect enqueued above.
            activeWeapon.collectEffects(this, BattleParameter.instance.targetIndex, itemEffects);
            actorSet.pendingEffects.addAll(itemEffects);
            // playAnimation reads this item type, so it must be set here before the hero's
            // animation runs.
            BattleParameter.instance.characterAttackInventoryTypeThisTurn = activeWeapon.getInventoryType();
            final int increaseLearningFactor = GeneralParameter.current.characterStatusManager.sumParameter1(ActorStatusType.INCREASE_ITEM_PROFICIENCY_LEARNING);
            // Proficiency gain is ceil(1 + sum / 100): no bonus gives 1, a 50% bonus gives
            // ceil(1.5) = 2, and 150% gives ceil(2.5) = 3.
            final float factor = ((float)increaseLearningFactor / 100f) + 1f;
            GeneralParameter.current.addProficiency(activeWeapon.getInventoryType(), (int)Math.ceil(factor));
            activeWeapon.consumeAmount(1);

            BattleScene.instance.uiManager.inputState.refresh();

            if (activeWeapon.getAmount() == 0)
            {
                // remove from inventory
                int index = Integer.MIN_VALUE;
                // The loop stops at the first slot holding the active weapon; that slot is set to
                // null rather than removed, so the other items keep their positions.
                for (int i = 0; i < GeneralParameter.current.inventoryItems.size() && index == Integer.MIN_VALUE; ++i)
                {
                    if (GeneralParameter.current.inventoryItems.get(i) != null && GeneralParameter.current.inventoryItems.get(i).isActiveWeapon())
                    {
                        index = i;
                    }
                }
                if (index != Integer.MIN_VALUE)
                {
                    GeneralParameter.current.inventoryItems.set(index, null);
                }

                // equip base weapon
                activeWeapon = inventoryParameter.getEquippedItem(EquippedType.BASIC_WEAPON);

                // Falls back to the basic-weapon slot; if none is equipped, no item is marked
                // active.
                if (activeWeapon != null)
                {
                    activeWeapon.setActiveWeapon(true);
                }

                // Makes the next onTurnStart show the item actor again.
                itemBroken = true;

            }

            BattleScene.instance.uiManager.refreshPartyStatus();
            BattleScene.instance.uiManager.statusPanel.update
            (
                    GeneralParameter.current.characterStatusManager
            );
            // The doll reacts to each hero attack that got past the stamina check.
            if (BattleScene.instance.dollActor != null && BattleScene.instance.dollActor.isTargetable())
            {
                BattleScene.instance.dollActor.onCharacterAttack();
            }
        }
        else
        {
            // not enough stamina
            BattleScene.instance.uiManager.showInfoMessage(R.string.battle_info_no_stamina);
            BattleScene.instance.uiManager.setTargetSelectState(false);
        }
    }

    /** The hero's turn comes: the player (or auto battle) picks its command (beginInput). */
    @Override
    public final void onTurnEnd()
    {
        beginInput();
    }

    @Override
    public final void beginInput()
    {
        // The target is refreshed before the auto-battle check, so manual and auto play both start
        // from a current target.
        BattleParameter.instance.updateTargetIndex(true);
        if (!BattleParameter.instance.isAutoBattleOn)
        {
            BattleScene.instance.uiManager.setTargetSelectState(false);
            return;
        }
        // If auto battle is on but not yet ready, nothing runs here.
        if (BattleScene.instance.uiManager.autoBattleReady.get())
        {
            BattleScene.instance.uiManager.runAutoBattle();
        }
    }

    @Override
    public final void onDeath()
    {
    }

    @Override
    public final void onItemUsed(final TouchEvent pSceneTouchEvent)
    {
    }

    @Override
    public final int takeDamage(final int amount, final int attackerAttack, final DamageType damageType)
    {
        // Only amount reaches the shared hit points; attackerAttack and damageType are not used
        // here, so any reduction must already be in amount.
        return GeneralParameter.current.takeDamage(amount);
    }

    @Override
    public final void playAnimation(final int actionId, ActionListener callback)
    {
        switch (GeneralParameter.current.characterClass)
        {
            case ALCHEMIST:
            {
                // Reads the item type stored by onDefeated; weapons play frames 20–23 with
                // listener kind 0, and other items choose by the battle-effect setting.
                battleDisplay.showItem(BattleParameter.instance.characterAttackInventoryTypeThisTurn);
                switch (BattleParameter.instance.characterAttackInventoryTypeThisTurn.inventoryCategory)
                {
                    case WEAPON:
                    {
                        battleDisplay.touchControl.visible = false;
                        applyScaledValue(150, new int[]{20, 21, 22, 23}, 0, true, new ScaleToggleListener(this, callback, 0));
                        break;
                    }

                    default:
                    {
                        final int alchemistWorkDifficulty = SaveManager.getIntBattleEffect();
                        // Settings 1, 2 and Integer.MAX_VALUE take the six-frame sequence with
                        // listener kind 2; any other value plays the thirteen-frame one with kind
                        // 1.
                        if (alchemistWorkDifficulty == 1 || alchemistWorkDifficulty == 2 || alchemistWorkDifficulty == Integer.MAX_VALUE)
                        {
                            applyScaledValue(150, new int[]{14, 15, 16, 17, 18, 19}, 0, true, new ScaleToggleListener(this, callback, 2));
                        }
                        else
                        {
                            applyScaledValue(150, new int[]{10, 11, 12, 13, 13, 14, 13, 14, 15, 16, 17, 18, 19}, 0, true, new ScaleToggleListener(this, callback, 1));
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void setVisible2(final boolean pVisible)
    {
        // Acts only until onBattleStart sets initialized. Blinking starts only when becoming
        // visible, but the entrance frames 24 and 25 play either way.
        if (!initialized)
        {
            if (pVisible) startBlink();

            switch (GeneralParameter.current.characterClass)
            {
                case ALCHEMIST:
                {
                    applyScaledValue(140, new int[]{24, 25}, 0, true, new ActionCallback(this, 14));
                    break;
                }
            }
        }
    }

    @Override
    public final ActorStatusManager getStatus()
    {
        return GeneralParameter.current.characterStatusManager;
    }

    @Override
    public final void resetTurn()
    {
        stopBlink();
        battleDisplay.touchControl.visible = false;
        switch (GeneralParameter.current.characterClass)
        {
            case ALCHEMIST:
            {
                // Idle loop that plays frames 0–3 above 20% health and frames 28–31 otherwise; at
                // exactly 20%, such as 20 of 100, the low-health frames are used.
                if(((float) GeneralParameter.current.getHitPointLeft() / (float) GeneralParameter.current.getMaxHitPoint()) > 0.2f)
                {
                    applyScaledValue(250, new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, false, null);
                }
                else
                {
                    applyScaledValue(250, new int[]{28, 29, 30, 31}, Integer.MAX_VALUE, false, null);
                }
                break;
            }
        }
    }

    public final void playSkillAnimationB()
    {
        // Same health split as resetTurn, with frames 4–7 when healthy and 150 instead of 250 as
        // the step for the low-health frames.
        stopBlink();
        battleDisplay.touchControl.visible = false;
        switch (GeneralParameter.current.characterClass)
        {
            case ALCHEMIST:
            {
                if(((float) GeneralParameter.current.getHitPointLeft() / (float) GeneralParameter.current.getMaxHitPoint()) > 0.2f)
                {
                    applyScaledValue(250, new int[]{4, 5, 6, 7}, Integer.MAX_VALUE, false, null);
                }
                else
                {
                    applyScaledValue(150, new int[]{28, 29, 30, 31}, Integer.MAX_VALUE, false, null);
                }
                break;
            }
        }
    }

    public AlchemistActor(final float pX, final float pY, final TiledTextureRegion region, final Scene pScene, final SceneContext sceneContext)
    {
        super(pX, pY, region, pScene, sceneContext);
    }

    @Override
    public final float getDamageScale()
    {
        final InventoryItem activeWeapon = InventoryParameter.getActiveWeapon();
        // Quality adds 1% per point to a 0.25 base, so quality 50 gives 0.75; with no active
        // weapon the scale is 0.
        return (activeWeapon != null ? (0.25f + (activeWeapon.getQuality() / 100f)) : 0);
    }

    @Override
    public final float getBaseSpeed()
    {
        return GeneralParameter.current.getEffectiveInitiative();
    }

    @Override
    public final float getBaseAttack()
    {
        return GeneralParameter.current.getEffectiveAttack();
    }

    @Override
    public final float getBaseDefense()
    {
        return GeneralParameter.current.getEffectiveDefense();
    }

    @Override
    public final float getBaseMastery()
    {
        return GeneralParameter.current.getEffectiveMagicAttack();
    }

    @Override
    public final float getBaseMagicDefense()
    {
        return GeneralParameter.current.getEffectiveMagicDefense();
    }

    @Override
    public final float getBaseLuck()
    {
        return GeneralParameter.current.getEffectiveLuck();
    }

    @Override
    public final float getBaseDamage(DamageType damageType)
    {
        // NORMAL damage scales with attack and every other type with mastery, by 5% per point: a
        // stat of 20 gives 1 + 1 = 2.
        return 1f + ((damageType == DamageType.NORMAL ? getAttack() : getMastery()) * 0.05f);
    }

    @Override
    public final boolean heal(final int pValue)
    {
        // True only when restoreHitPoint reports a positive amount restored.
        return GeneralParameter.current.restoreHitPoint(pValue) > 0;
    }

    @Override
    public final float rollDamageRange(final int pMin, final int pMax, final DamageType damageType)
    {
        // The bonus raises only the minimum and is floor((1.1 - L/99) * (0.9 L/99) * spread): 0 at
        // luck 0, highest near luck 54 at about 27% of the spread, and 9% at luck 99. For example,
        // luck 49.5 with range 10–20 gives floor(0.6 * 0.45 * 10) = 2, so the roll uses 12–20. A
        // zero or negative spread gets no bonus.
        final int diff = pMax - pMin;
        // luck moves the roll towards the upper end of the range
        final int bonus = diff > 0 ? (int)Math.floor((1f - (getLuck() / 99f) + 0.1f) * (getLuck() * 0.9f / 99f) * diff) : 0;
        return super.rollDamageRange(pMin + bonus, pMax, damageType);
    }

    @Override
    public final float getDefense()
    {
        // Sums ARMOR_CLASS power over every equipped slot, then scales it by 100 plus all
        // INCREASE_CRITICAL_RATIO power, read as a percentage: armor 20 with ratio 25 gives 20 *
        // 1.25 = 25, and with no armor the result is 0.
        int defense = 0;
        float ACM = 100f;
        for (final EquippedType equippedType : EquippedType.values())
        {
            final InventoryItem inventoryItem = InventoryParameter.getEquippedItem(equippedType);
            if (inventoryItem != null)
            {
                for (final app.inventory.EffectParams effect : inventoryItem.getInventoryEffect())
                {
                    final InventoryEffect inventoryEffect = effect.effect;
                    final int power = effect.power;

                    if (inventoryEffect == InventoryEffect.ARMOR_CLASS) // armor class
                    {
                        defense += power;
                    }
                    else if (inventoryEffect == InventoryEffect.INCREASE_CRITICAL_RATIO)
                    {
                        ACM += power;
                    }
                }
            }
        }

        return defense * (ACM / 100f);
    }

    @Override
    public final boolean alwaysHits()
    {
        final InventoryItem item = InventoryParameter.getEquippedItem(EquippedType.ARMOR);
        return item != null && item.getInventoryType() == InventoryType.ITEM_AR_JacketSafety;
    }

    @Override
    public final void prepareAction()
    {
        final BattleActor dollActor;
        if ((dollActor = BattleScene.instance.dollActor) != null && dollActor.isTargetable())
        {
            dollActor.prepareAction();
        }
    }

    /** A confused hero uses the turn's potion on the target (billing.MultiCallback kind 20): as startAttack with the turn's item. */
    public final void usePotion(final int targetIndex, final ActionListener listener) {
        startAttack(targetIndex, listener);
    }

    public final void startAttack(final int pTargetIndex, final ActionListener actionListener)
    {
        // Shows the touch control aimed at pTargetIndex and hides the label and sprite;
        // playAnimation's weapon case and resetTurn hide the touch control again.
        final ActorStepCallback callback = battleDisplay;
        callback.touchControl.visible = true;
        callback.touchControl.targetIndex = pTargetIndex;
        callback.label.visible = false;
        ((AnimatedSprite)callback.sprite).visible = false;

        switch (GeneralParameter.current.characterClass)
        {
            case ALCHEMIST:
            {
                final Color yellow = BattleParameter.yellowColor;
                final int alchemistWorkDifficulty = SaveManager.getIntBattleEffect();
                // The setting splits the other way round from playAnimation: here 1, 2 and
                // Integer.MAX_VALUE get the seven-frame sequence with tween kind 0, and other
                // values get just frames 14 and 15 with kind 1.
                if (alchemistWorkDifficulty == 1 || alchemistWorkDifficulty == 2 || alchemistWorkDifficulty == Integer.MAX_VALUE)
                {
                    applyScaledValue(150, new int[]{10, 11, 12, 13, 13, 14, 15}, 0, true, new ActorTweenListener(this, actionListener, 0));
                }
                else
                {
                    applyScaledValue(150, new int[]{14, 15}, 0, true, new ActorTweenListener(this, actionListener, 1));
                }
                break;
            }
        }
    }

}
