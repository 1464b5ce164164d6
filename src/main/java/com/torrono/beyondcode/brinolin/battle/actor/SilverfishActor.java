/*
 * Implements a single-element enemy whose attacks depend on a one-time check of the player's
 * inventory. When alertState is Integer.MIN_VALUE, attackActor scans the inventory for a BOOK
 * item. Finding one sets alertState to 1, queues an exclamation, a tinted potion effect and an
 * attack-up status, and raises both attacks' damage values; otherwise alertState becomes 0. Each
 * attack then either spits with a paralysis attempt or whips, typed by element1. reduceByDefense
 * cuts NORMAL damage hardest and also cuts other types unless they match element1 or its
 * weak-against element.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.requestboard.ui.ActorRunnable;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class SilverfishActor extends EnemyAbstract
{
    // Set by EnemyType when the enemy is created.
    public int alertState;
    
    public SilverfishActor(final int n, final TiledTextureRegion tiledTextureRegion, final TiledTextureRegion tiledTextureRegion2, final Scene scene, final SceneContext sceneContext) {
        super(n, tiledTextureRegion, tiledTextureRegion2, scene, sceneContext);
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
    }
    
    @Override
    public final void performAction(final ActionCallback actionCallback, final boolean b) {
        actionCallback.onComplete();
    }
    
    @Override
    public final void updateStatus() {
    }
    
    @Override
    public final void onBattleStart() {
        // The position is reset before frame 25 and the skill animation.
        this.resetPosition();
        super.body.setFrameIndex(25);
        super.playSkillAnimation(null, true);
    }
    
    @Override
    public final void executeAction() {
        super.actionDone = true;
        super.stopBlink();
        int[] array;
        int n;
        // A roll below 9 from randomInt(0, 10) picks the short four-frame sequence with 5 as third
        // argument; otherwise the twelve-frame one with 0.
        if (CommonUtils.randomInt(0, 10) < 9) {
            array = new int[] { 0, 1, 2, 3 };
            n = 5;
        }
        else {
            array = new int[] { 0, 4, 5, 6, 7, 8, 5, 6, 7, 8, 5, 4 };
            n = 0;
        }
        this.applyScaledValue(150L, array, n, false, new ActorEventListener(this, 22));
    }
    
    @Override
    public final void attackActor(final int n) {
        // Both attacks use the damage type derived from element1.
        final DamageType damageTypeFromElementType = ElementType.getDamageTypeFromElementType(super.element1);
        // a book in the inventory makes the silverfish stronger for the rest of the battle
        if (this.alertState == Integer.MIN_VALUE) {
            // n2 acts as a found flag; the loop stops at the first BOOK and skips null slots.
            int i = 0;
            int n2 = 0;
            while (i < GeneralParameter.current.inventoryItems.size() && n2 == 0) {
                if (GeneralParameter.current.inventoryItems.get(i) != null && GeneralParameter.current.inventoryItems.get(i).getDefinition().inventoryCategory == InventoryCategory.BOOK) {
                    n2 = 1;
                }
                ++i;
            }
            if (n2 != 0) {
                // Alert lasts for the rest of the battle, since the scan never runs again once
                // alertState is 0 or 1.
                this.alertState = 1;
                final EffectParams battleEffect = new EffectParams(R.string.enemy_SILVERFISH_atk_exclamation, EffectType.BUBBLE_EXCLAMATION, super.actorId, super.actorId, null);
                battleEffect.group = 2;
                battleEffect.active = false;
                BattleScene.instance.actorSet.add(battleEffect);
                final EffectParams battleEffect2 = new EffectParams("", EffectType.USEPOTION_1, super.actorId, super.actorId, null);
                battleEffect2.tint = Color.a;
                battleEffect2.active = false;
                BattleScene.instance.actorSet.add(battleEffect2);
                // Applies ATK_MTK_UP_PERCENT_STACK for BATTLE_ONE with 100 and 2 as the status
                // values.
                final EffectParams statusEffectById = BattleParameter.createStatusEffectById(R.string.enemy_SILVERFISH_info_exclamation, this, super.actorId, ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 2, false);
                statusEffectById.tint = BattleParameter.yellowColor;
                BattleScene.instance.actorSet.add(statusEffectById);
            }
            else {
                this.alertState = 0;
            }
        }
        // A roll below 300 from randomInt(0, 1000) picks the spit; otherwise the whip.
        if (CommonUtils.randomInt(0, 1000) < 300) {
            final EffectParams battleEffect3 = new EffectParams(R.string.enemy_SILVERFISH_atk_spit, EffectType.GUNK_SPIT, super.actorId, n, null);
            // Alert scales the spit values to ceil(12 × 1.45) = 18 and ceil(14 × 1.45) = 21,
            // against 12 and 14 otherwise.
            final boolean calculateDamageToTargets = this.calculateDamageToTargets((int)Math.ceil(12.0f * ((this.alertState == 1) ? 1.45f : 1.0f)), (int)Math.ceil(14.0f * ((this.alertState == 1) ? 1.45f : 1.0f)), 10, 1.25f, null, damageTypeFromElementType, n, 1, battleEffect3);
            battleEffect3.group = 0;
            battleEffect3.delay = 2.5f;
            battleEffect3.tint = new Color(0.5019608f, 0.43137255f, 0.21960784f);
            BattleScene.instance.actorSet.add(battleEffect3);
            // Paralysis is requested with the negated damage result, and the effect is queued only
            // when one is returned whose type is not DELAY_IDLE.
            final EffectParams createStatusEffectByTarget = BattleParameter.createStatusEffectByTarget(this, n, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 15, 10, 1, null, !calculateDamageToTargets);
            if (createStatusEffectByTarget != null && createStatusEffectByTarget.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.add(createStatusEffectByTarget);
            }
        }
        else {
            final EffectParams battleEffect4 = new EffectParams(R.string.enemy_SILVERFISH_atk_whip, EffectType.SCRATCH_HORIZONTAL, super.actorId, n, null);
            // Whip values become ceil(14 × 1.35) = 19 and ceil(16 × 1.35) = 22 when alert, 14 and
            // 16 otherwise; the tint comes from the dungeon's element color.
            this.calculateDamageToTargets((int)Math.ceil(14.0f * ((this.alertState == 1) ? 1.35f : 1.0f)), (int)Math.ceil(16.0f * ((this.alertState == 1) ? 1.35f : 1.0f)), 10, 1.25f, null, damageTypeFromElementType, n, 1, battleEffect4);
            battleEffect4.group = 1;
            battleEffect4.delay = 2.5f;
            battleEffect4.tint = DungeonParameter.instance.getElementColor();
            BattleScene.instance.actorSet.add(battleEffect4);
        }
    }
    
    @Override
    public final void setVisible2(final boolean b) {
        // A four-frame sequence whose listener receives b and 24.
        this.applyScaledValue(150L, new int[] { 0, 23, 24, 25 }, 0, true, new ActorRunnable(this, b, 24));
    }
    
    @Override
    public final float reduceByDefense(final float n, final DamageType damageType) {
        // E.g. 100 from super becomes 35 for NORMAL, 65 for a type unrelated to element1, and
        // stays 100 for element1's type or its weak-against type.
        float n2 = super.reduceByDefense(n, damageType);
        if (damageType == DamageType.NORMAL) {
            n2 *= 0.35f;
        }
        else if (ElementType.getDamageTypeFromElementType(super.element1) != damageType && ElementType.getDamageTypeFromElementType(super.element1.getWeakAgainstElementType()) != damageType) {
            n2 *= 0.65f;
        }
        return n2;
    }
    
    @Override
    public final float getDefense() {
        // Half the level rounded up, e.g. level 5 gives 3.
        return (float)(int)Math.ceil(super.level * 0.5f);
    }
    
    @Override
    public final void setHpValue(final int level) {
        super.level = level;
        super.attackStat = 2;
        super.defenseStat = 4;
        super.magicStat = 3;
        super.magicDefenseStat = 4;
        super.luckStat = 4;
        super.speedStat = 5;
        // Spreads extra points over the stats after the base values above are set.
        this.distributeStats(new int[] { 2, 3, 2, 4, 1, 1 });
        // Both hp values are set from the level, e.g. level 10 gives 590.
        super.hp = (super.maxHp = level * 4 + 550);
    }
    
    @Override
    public final boolean hasElement(final ElementType elementType) {
        // Only element1 counts; element2 is not checked.
        return elementType == super.element1;
    }
    
    @Override
    public final void playAnimation(final int n, final ActionListener taskCallback) {
        // Cases 0 to 2 play frame sequences whose listener receives the case number; any other n
        // starts nothing and never calls taskCallback.
        switch (n) {
            default: {
                break;
            }
            case 2: {
                this.applyScaledValue(100L, new int[] { 0, 4, 5, 6, 7, 8 }, 0, true, new AnimationCompleteListener(this, taskCallback, 2));
                break;
            }
            case 1: {
                this.applyScaledValue(100L, new int[] { 0, 16, 17, 18, 19, 20, 21, 22 }, 0, true, new AnimationCompleteListener(this, taskCallback, 1));
                break;
            }
            case 0: {
                this.applyScaledValue(100L, new int[] { 0, 4, 5, 9, 10, 11, 12, 13, 14, 15 }, 0, true, new AnimationCompleteListener(this, taskCallback, 0));
                break;
            }
        }
    }
    
    @Override
    public final boolean isTargetedBy(final int n) {
        // Never targetable, for any n.
        return false;
    }
}
