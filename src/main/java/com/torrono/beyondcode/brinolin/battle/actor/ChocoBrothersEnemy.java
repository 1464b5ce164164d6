/*
 * Drives a light-element enemy that charges up when it takes damage and then unleashes a holy
 * beam. reduceByDefense marks any damaged turn, prepareAction raises chargeCount by one (up to 5)
 * and queues a counting message, and updateStatus clears the mark. attackActor checks a threshold
 * of low HP or full charge. The first time the threshold is met it only queues a warning, and
 * every later call fires a beam whose damage and delay grow with chargeCount. Below the threshold
 * it either pounds or, if it already holds the attack-up status, sometimes strikes and applies
 * that status again.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;
import scene.Scene;
import app.version.TaggedCallback;
import app.text.GameHelper;
import app.requestboard.ui.ActorRunnable;

public final class ChocoBrothersEnemy extends EnemyAbstract {
    /**
     * Starts at 1 and only grows, one step per damaged turn, to a cap of 5; attackActor multiplies
     * the beam's damage range and delay by it.
     */
    public int chargeCount = 1;
    /**
     * Set by reduceByDefense on any incoming hit and cleared by updateStatus; prepareAction
     * advances the charge only while it is set.
     */
    public boolean damagedThisTurn = false;

    /**
     * Once true it stays true, so the warning is queued on the first turn the threshold is met and
     * never again.
     */
    public boolean warningShown = false;

    @Override
    public void prepareAction() {
        // Without a hit since the last updateStatus, the charge stays where it is.
        if (!this.damagedThisTurn) return;

        if (this.chargeCount < 5) {
            // A defeated enemy (hp 0 or less) neither charges nor announces.
            if (this.hp > 0) {
                ++this.chargeCount;
                if (this.chargeCount > 5) {
                    this.chargeCount = 5;
                }

                // The key is built from the new count, so starting from 1 this requests counting_2
                // through counting_5.
                EffectParams effect = new EffectParams(GameHelper.getStringByName("enemy_CHOCO_BROTHERS_info_counting_" + this.chargeCount), EffectType.DELAY_IDLE, this.actorId, this.actorId, null);
                effect.group = 2;
                effect.delay = 1000.0f;
                effect.active = false;

                BattleScene.instance.effectQueue.addEffect(effect);
            }
        }
    }

    @Override
    public void updateStatus() {
        this.damagedThisTurn = false;
    }

    @Override
    public boolean hasElement(ElementType element) {
        return (element == ElementType.LIGHT);
    }

    /**
     * Level comes from the dungeon level rather than the argument: with dungeon level 10 the
     * bounds are ceil(11/11*32)=32 and ceil(12/11*32)=35. Stats are fixed before distributeStats,
     * and HP follows the formula below with hp equal to maxHp; level 35 gives
     * ceil(0.25^2*3150)=197.
     */
    @Override
    public void setHpValue(int level) {
        this.level = CommonUtils.randomInt((int)Math.ceil((DungeonParameter.instance.getCurrentDungeonLevel() + 1.0f) / 11.0f * 32.0f), (int)Math.ceil((DungeonParameter.instance.getCurrentDungeonLevel() + 2.0f) / 11.0f * 32.0f));

        this.attackStat = 5;
        this.defenseStat = 4;
        this.magicStat = 6;
        this.magicDefenseStat = 5;
        this.luckStat = 3;
        this.speedStat = 10;

        int[] starterStats = {5, 3, 5, 2, 1, 2};

        this.distributeStats(starterStats);

        // HP = 3150 * ((level + 20) / 220)^2
        this.maxHp = this.hp = (int)Math.ceil(Math.pow((this.level + 20.0f) / 220.0f, 2.0) * 3150.0);
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean[] getLootFlags() {
        return null;
    }

    @Override
    public InventoryItem[] getLootItems() {
        return DungeonParameter.instance.getExtraRewards();
    }

    @Override
    public void performAction(final ActionCallback callback, boolean applyStatusEffects) {
        // Completes at once without doing anything, so the caller continues straight away.
        callback.onComplete();
    }

    @Override
    public void executeAction() {

        // Marked done before the animation starts, not when it ends.
        this.actionDone = true;

        this.stopBlink();

        int[] frames = {0, 1, 2, 1, 0, 3, 4, 3};
        int returnFrame = 5;
        long moveDuration = 150;

        // A roll of 9 or more swaps in the alternate sequence, which also returns to frame 0
        // instead of frame 5.
        int result = CommonUtils.randomInt(0,10);
        if (result >= 9) {
            int[] frames2 = {0, 5, 6, 6, 6, 5};
            frames = frames2;
            returnFrame = 0;
        }

        TaggedCallback listener = new TaggedCallback(this, 21);
        this.applyScaledValue(moveDuration, frames, returnFrame, false, listener);
    }

    @Override
    public void onBattleStart() {
        // The body is set to frame 26 before the skill animation plays.
        this.body.setBodyFrame(26);

        this.playSkillAnimation(null, true);
    }

    @Override
    public void setVisible2(boolean value) {

        // Plays frames 0, 25 and 26 at 150 per step; the ActorRunnable receives the requested
        // visibility.
        int[] frames = { 0, 25, 26 };

        ActorRunnable actorRunnable = new ActorRunnable(this, value, 7);

        long moveDuration = 150;
        this.applyScaledValue(moveDuration, frames, 0, true, actorRunnable);
    }

    @Override
    public boolean isTargetedBy(int source) {
        // Only its own id and the sources -3 and -2 count as targeting it.
        return (source == this.actorId || source == -3 || source == -2);
    }

    @Override
    public void attackActor(final int targetActorId) {

        // The HP cut is floor(25% of maxHp): with maxHp 197 it is floor(49.25)=49, so hp 49 or
        // less qualifies; full charge qualifies at any HP.
        if ((this.hp <= (Math.floor(0.25f * (float)this.maxHp))) || (this.chargeCount >= 5)) {
            // show the warning text only once
            if (!this.warningShown) {
                EffectParams effect = new EffectParams(R.string.enemy_CHOCO_BROTHERS_info_atk_4, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
                effect.group = 2;
                effect.delay = 1000.0f;
                effect.active = false;

                BattleScene.instance.effectQueue.addEffect(effect);

                // set to true once.
                this.warningShown = true;
                // The warning turn returns here, so no beam or other attack is queued on that
                // turn.
                return;
            }

            EffectParams effect = new EffectParams(R.string.enemy_CHOCO_BROTHERS_atk_4, EffectType.BEAM_1_SHOOT, this.actorId, targetActorId, null);
            effect.group = 3;

            // Both damage bounds scale with charge and use integer division on level: level 35 at
            // charge 5 gives (5+11)*5=80 to (7+11)*5=90.
            calculateDamageToTargets((5 + this.level / 3) * this.chargeCount, (7 + this.level / 3) * this.chargeCount, 10, 1.25f, null, DamageType.HOLY, targetActorId, 1, effect);

            effect.tint = new Color(254f/255f, 139f/255f, 141f/255f);
            // At charge 5 this is 0.4+2.0=2.4, so a fuller charge delays the beam more.
            effect.delay = 0.4f + (0.4f * (float)this.chargeCount);
            effect.active = false;
            BattleScene.instance.effectQueue.addEffect(effect);
        }
        else {
            // The draw must be under 300 from randomInt(0,1000), and the enemy must already hold
            // the ATK_UP_PERCENT_STACK status; otherwise it pounds.
            if (CommonUtils.randomInt(0,1000) < 300 && this.hasInventoryStatus(ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK)) {
                EffectParams effect = new EffectParams(R.string.enemy_CHOCO_BROTHERS_atk_2, EffectType.RINGEFFECT_1, this.actorId, targetActorId, null);
                calculateDamageToTargets(2 + this.level / 3, 5 + this.level / 3, 10, 1.25f, null, DamageType.NORMAL, targetActorId, 1, effect);

                effect.tint = Color.a;
                effect.group = 1;

                BattleScene.instance.effectQueue.addEffect(effect);

                // The status targets this enemy's own id and is queued after the hit only when
                // creation returns non-null.
                EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, this.actorId, ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);

                if (statusEffect != null) {
                    BattleScene.instance.effectQueue.addEffect(statusEffect);
                }
            }
            else {
                EffectParams effect = new EffectParams(R.string.enemy_CHOCO_BROTHERS_atk_1, EffectType.POUND, this.actorId, targetActorId, null);
                // At level 35 the pound's range is 4+11=15 to 7+11=18.
                calculateDamageToTargets(4 + this.level / 3, 7 + this.level / 3, 10, 1.25f, null, DamageType.NORMAL, targetActorId, 1, effect);

                effect.group = 0;
                BattleScene.instance.effectQueue.addEffect(effect);
            }
        }
    }

    @Override
    public float reduceByDefense(float totalDamage, DamageType type) {
        totalDamage = super.reduceByDefense(totalDamage, type);
        // The flag is set on every call, even when the reduced damage is zero, and only after the
        // base reduction has run.
        this.damagedThisTurn = true;
        return totalDamage;
    }

    @Override
    public void playAnimation(int code, final ActionListener handler) {

        // Codes 0 to 2 use WormHeadListener with the code as its variant, and code 3 uses
        // ActionCallbackWrapper; any other code plays nothing and never calls the handler.
        switch (code) {
            case 0: {

                int[] frames = {0, 7, 8, 9, 10, 11, 12};
                WormHeadListener listener = new WormHeadListener(this, handler, 0);

                long timeScale = 100;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
            case 1: {

                int[] frames = {0, 13, 14};
                WormHeadListener listener = new WormHeadListener(this, handler, 1);

                long timeScale = 100;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
            case 2: {
                int[] frames = {0, 19, 20};
                WormHeadListener listener = new WormHeadListener(this, handler, 2);

                long timeScale = 100;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
            case 3: {
                int[] frames = {0, 27, 28, 29};
                ActionCallbackWrapper listener = new ActionCallbackWrapper(0, handler);

                long timeScale = 100;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
        }
    }

    @Override
    public float getDefense() {
        // Half the level rounded up, plus 3: level 35 gives ceil(17.5)+3=21.
        return (int)Math.ceil(0.5f * (float)this.level) + 3;
    }

    public ChocoBrothersEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
        super(id, region, context, scene);

        // Creature and element types are read from the enemy type, so enemyType must be assigned
        // before these lines.
        this.enemyType = EnemyType.CHOCO_BROTHERS;

        this.creatureType = this.enemyType.creatureType;
        this.element1 = this.enemyType.defaultPrimaryElementType;
        this.element2 = this.enemyType.defaultSecondaryElementType;

        this.rightOffset = 62 * 2;
        this.topOffset = 54;
        this.bottomOffset = 58 * 2;

        this.spriteScale = 0;
    }
}
