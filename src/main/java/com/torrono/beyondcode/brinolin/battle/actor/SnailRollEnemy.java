/*
 * Defines an earth-element snail enemy. setHpValue rolls its level from the current dungeon level
 * and then sets its stats and HP. attackActor uses one random roll, the enemy's level and its
 * remaining HP to pick a confusion spell, a roll or a slap. Each attack is queued as EffectParams
 * on BattleScene.instance.actorSet. Visibility, action and skill sequences start through
 * applyScaledValue, and the listener objects passed to it drive the later steps.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class SnailRollEnemy extends EnemyAbstract {
    @Override
    public final void setVisible2(boolean visible) {
        // Starts frames 18, 19 and 20 and passes the visibility flag and the value 27 to
        // ActorTurnCallback.
        int[] frames =  new int[]{18, 19, 20};
        applyScaledValue(150L, frames, 0, true, new ActorTurnCallback(this, visible, 27));
    }
    
    @Override
    public final void updateStatus() {
    }

    @Override
    public final float getDefense() {
        // Defense rises by one every two levels, so level 7 gives ceil(3.5) + 6 = 10.
        return (int) Math.ceil(level / 2f) + 6;
    }

    @Override
    public final void setHpValue(int value) {
        // Уровень выбирается случайно из диапазона, зависящего от текущего уровня подземелья
        float maxDungeonLevel = DungeonParameter.instance.getCurrentDungeonLevel() + 1.0F;
        float dungeonLevel = DungeonParameter.instance.getCurrentDungeonLevel() + 2.0F;

        // At current dungeon level 0 the bounds are ceil(1/11*32) = 3 and ceil(2/11*32) = 6, so
        // the level is drawn between 3 and 6.
        this.level = CommonUtils.randomInt((int) Math.ceil((maxDungeonLevel / 11f) * 32), (int) Math.ceil((dungeonLevel / 11f) * 32));

        this.attackStat = 2;
        this.defenseStat = 4;
        this.magicStat = 1;
        this.magicDefenseStat = 3;
        this.luckStat = 2;
        this.speedStat = 1;

        distributeStats(new int[]{3, 6, 3, 6, 2, 1});
        // Устанавливаем значения здоровья
        maxHp = value * 5 / 2 + 14;
        // Устанавливаем значения здоровья
        maxHp = (int) Math.ceil(2340 * Math.pow((level + 20) / 220f, 2));
        hp = maxHp;
    }

    @Override
    public final boolean hasElement(ElementType type) {
        return type == ElementType.EARTH;
    }

    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void performAction(ActionCallback callback, boolean flag) {
        // Does no work of its own and reports completion at once.
        callback.onComplete();
    }

    @Override
    public final void attackActor(final int index) {
        // One roll decides every branch below, so the thresholds overlap: a value under 220 that
        // fails the confusion test can still pick the roll attack.
        int rand = CommonUtils.randomInt(0, 1000);
        if(level>=12) {
            // Confusion is tried only from level 12 upward and only while the hero lacks the
            // CONFUSED_INFLICT status.
            if(!BattleScene.instance.heroActor.hasInventoryStatus(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT) && rand<220) {
                EffectParams fx1 = new EffectParams(R.string.enemy_SNAIL_ROLL_atk_mesmerize, EffectType.ROTATE_REPEAT, actorId, actorId, new SceneActionHandler(this, 0));
                // The self-targeted rotate effect is queued inactive in group 1. The status effect
                // is queued only if it was built and its type is not DELAY_IDLE. The return skips
                // any damage attack for this turn.
                fx1.active = false;
                fx1.group = 1;
                BattleScene.instance.actorSet.add(fx1);
                EffectParams fx2 = BattleParameter.createStatusEffectByTarget(this, index, ActorStatusManager.ActorStatusType.CONFUSED_INFLICT, null, 25, Integer.MIN_VALUE, Integer.MIN_VALUE, null, false);
                if (fx2 != null && fx2.effectType!=EffectType.DELAY_IDLE) BattleScene.instance.actorSet.add(fx2);
                return;
            }
        }
        // The roll needs level 21 or more, plus rand < 800 at half HP or less, or rand < 500
        // otherwise. For example, maxHp 100 with hp 50 meets floor(50), which widens the chance.
        if(level>=21 && ((hp<=Math.floor(maxHp*0.5f) && rand<800) || rand<500)) {
            EffectParams cfx = new EffectParams(R.string.enemy_SNAIL_ROLL_atk_roll, EffectType.POUND_MOVEUP, this.actorId, index, new ActorEventListener(this, 25));
            cfx.group = 2;
            // Integer division keeps level/3 whole, so at level 21 the roll's damage bounds are 12
            // and 15.
            calculateDamageToTargets(5+(level/3), 8+(level/3), 10, 1.25f, null, DamageType.NORMAL, index, 1, cfx);
            BattleScene.instance.actorSet.add(cfx);
        } else {
            EffectParams cfx = new EffectParams(R.string.enemy_SNAIL_ROLL_atk_slap, EffectType.POUND, this.actorId, index, null);
            // The slap deals EARTH damage with bounds 3 and 4 below the roll's, so at level 21
            // they are 9 and 11.
            calculateDamageToTargets(2+(level/3), 4+(level/3), 10, 1.25f, null, DamageType.EARTH, index, 1, cfx);
            cfx.group = 0;
            BattleScene.instance.actorSet.add(cfx);
        }
    }

    @Override
    public final boolean isTargetedBy(int index) {
        return false;
    }

    @Override
    public final void executeAction() {
        actionDone = true;
        stopBlink();
        int[] frames;
        int tick = 0;
        // When randomInt(0, 10) returns below 8, the four-frame sequence with third argument 5 is
        // used; otherwise it is frames 1, 3, 4 with 0.
        if(CommonUtils.randomInt(0, 10)<8) {
            frames = new int[]{0, 1, 2, 1};
            tick = 5;
        } else {
            frames = new int[]{1, 3, 4};
        }
        applyScaledValue(200L, frames, tick, false, new ScriptStepListener(this, 22));        
    }

    @Override
    public final void playAnimation(int index, ActionListener callback) {
        int[] frames;
        // Only indexes 0 to 2 start an animation. Any other index leaves the switch without using
        // callback, so that callback is never passed on.
        switch (index) {
        case 0:
            frames = new int[]{1, 5, 6, 7, 8};
            applyScaledValue(100L, frames, 0, true, new EnemyAnimationListener(this, callback, 0));
            break;
        case 1:
            frames = new int[]{1, 9, 10, 11};
            applyScaledValue(100L, frames, 0, true, new MusicAnimationCallback(3, callback));
            break;
        case 2:
            frames = new int[]{1, 12, 13, 14, 15};
            applyScaledValue(100L, frames, 0, true, new EnemyAnimationListener(this, callback, 1));
            break;
        }
    }

    @Override
    public final void onBattleStart() {
        // Sets body animation state 21 before playing the skill animation with no listener.
        body.setAnimationState(21);
        playSkillAnimation(null, true);
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    @Override
    public final InventoryItem[] getLootItems() {
        return DungeonParameter.instance.getExtraRewards();
    }

    public SnailRollEnemy(int x, float y1, int y2, TiledTextureRegion texture, TiledTextureRegion region, Scene scene, SceneContext context) {
        super(x, y1, y2, texture, region, scene, context);
    }
}
