/*
 * Drives an earth-element zombie whose stats and HP grow linearly with level. Each attackActor
 * call first regenerates healAmount HP if the zombie is below max and queues a heal effect. It
 * then either breathes smoke that may inflict plague or rakes the target. reduceByDefense halves
 * NORMAL damage after the base reduction. getLootItems can replace the normal loot with a quest
 * item while a certain quest stage is open, and isTargetedBy rejects every source.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.EffectParams;
import app.battle.effect.DamageEntry;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;
import scene.Scene;

public final class ZombieEnemy extends EnemyAbstract {

    /**
     * Set by setHpValue to 10% of maxHp rounded up; it stays 0 until that runs.
     */
    public int healAmount;

    @Override
    public void prepareAction() {
    }

    @Override
    public void updateStatus() {
    }

    @Override
    public boolean hasElement(ElementType element) {
        return (element == ElementType.EARTH);
    }

    @Override
    public void setHpValue(int level) {
        // At level 5: attack 11, defense 15, magic 10, magic defense 6, luck 9, speed 6, maxHp 28
        // and healAmount ceil(2.8)=3; the fight starts at full HP.
        this.level = level;

        attackStat = (2 * this.level) + 1;
        defenseStat = (2 * this.level) + 5;
        magicStat = this.level + 5;
        magicDefenseStat = this.level + 1;
        luckStat = this.level + 4;
        speedStat = this.level + 1;

        maxHp = (2 * this.level) + 18;
        hp = maxHp;
        healAmount = (int)Math.ceil(0.1f * (float)maxHp);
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

        QuestStatus questStatus = EventParameter.instance.questStatusList.get(109);
        // The roll is taken even when the quest conditions fail.
        int result = CommonUtils.randomInt(0, 100);

        // The quest item drops only on a roll under 20 while the quest is active at stage 2 and
        // its required items are not yet held; any other case falls back to the base class loot.
        if (result < 20 && questStatus.isQuestActive() && questStatus.getQuestStage() == 2 && !questStatus.hasRequiredItems()) {
            return new InventoryItem[] {new InventoryItem(InventoryType.ITEM_QT_SpiritStone, 1)};
        }

        return super.getLootItems();
    }

    @Override
    public void performAction(final ActionCallback callback, boolean applyStatusEffects) {
        callback.onComplete();
    }

    @Override
    public void executeAction() {
        stopBlink();

        // The normal sequence returns to frame 5; a roll of 8 or more swaps in the long sequence,
        // which ends on frame 0.
        int[] frames = {0, 1, 2, 1};
        int returnFrame = 5;

        ActionDispatcher listener = new ActionDispatcher(this, 5);

        long moveDuration = 300;
        int result = CommonUtils.randomInt(0,10);

        if (result >= 8) {
            int[] frames2 = {0, 3, 4, 5, 6, 7, 6, 7, 6, 7, 6, 7, 6, 7, 6, 7, 6, 5, 4, 3};
            frames = frames2;
            returnFrame = 0;
        }

        this.applyScaledValue(moveDuration, frames, returnFrame, false, listener);
    }
	
    @Override
	public void onBattleStart() {

        // Plays intro frames 22 to 25 at time scale 150 and hands them to a DungeonSceneTask.
        int[] frames = {22, 23, 24, 25};
        DungeonSceneTask listener = new DungeonSceneTask(this, 12);

        long timeScale = 150;
        this.applyScaledValue(timeScale, frames, 0, true, listener);
    }

    @Override
    public void setVisible2(boolean visible) {

        int[] frames = { 0, 20, 21 };
        ActorEventHandler listener = new ActorEventHandler(this, visible, 18);

        long timeScale = 150;
        this.applyScaledValue(timeScale, frames, 0, true, listener);
    }

    @Override
    public boolean isTargetedBy(int source) {
		// No source ever counts, unlike ChocoBrothersEnemy, which accepts its own id and -2 or -3.
		return false;
	}
	
    @Override
	public void attackActor(final int targetActorId) {

        // regenerate hit points while damaged

        if (this.maxHp > this.hp) {
            // HP is capped at maxHp: with maxHp 28, hp 27 and healAmount 3 it ends at 28, and the
            // heal entry is built from healAmount and the capped hp.
            this.hp += this.healAmount;
            if (this.hp > this.maxHp) this.hp = this.maxHp;

            EffectParams effect = new EffectParams(R.string.enemy_ZOMBIE_atk_regenerate, EffectType.HEALTHTRAIL_MOVEUP, this.actorId, this.actorId, null);
            effect.group = 2;
            effect.tint = new Color(0.812f, 0f, 0f);
            DamageEntry healEntry = new DamageEntry(DamageType.HEAL_HITPOINT, this.healAmount, this.hp, false);
            effect.addParts(this.actorId, new DamageEntry[]{healEntry});

            // The heal is queued before the attack effect, so it shows first in the same turn.
            BattleScene.instance.effectQueue.addEffect(effect);
        }

        int result = CommonUtils.randomInt(0,100);
        // Rolls under 10 from randomInt(0,100) use the breath; every other roll rakes.
        if (result < 10) {
            // special

            SceneActionHandler actionListener = new SceneActionHandler(this, 15);
            EffectParams effect = new EffectParams(R.string.enemy_ZOMBIE_atk_breath, EffectType.SMOKE_BREATH, this.actorId, targetActorId, actionListener);

            // the damage result decides whether the status effect applies
            boolean targetWillBlockDamage = calculateDamageToTargets(2, 5, 10, 1.25f, null, DamageType.EARTH, targetActorId, 1, effect);

            effect.group = 1;
            effect.tint = Color.k;
            effect.particleCount = 30;
            effect.delay = 30.0f;

            BattleScene.instance.effectQueue.addEffect(effect);

            // The status uses the negated block result from the call above, so the damage
            // calculation must run first.
            EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, targetActorId, ActorStatusManager.ActorStatusType.PLAGUE_INFLICT, null, 35, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !targetWillBlockDamage);

            // A null result, or one of type DELAY_IDLE, is dropped instead of queued.
            if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.effectQueue.addEffect(statusEffect);
            }
        }
        else {
            EffectParams effect = new EffectParams(R.string.enemy_ZOMBIE_atk_rake, EffectType.SCRATCH, this.actorId, targetActorId, null);
            // The third argument here is ceil(25.0)=25, against 10 for the breath.
            calculateDamageToTargets(4, 8, (int)Math.ceil(10 * 2.5f), 1.25f, null, DamageType.EARTH, targetActorId, 1, effect);
            effect.group = 0;
            effect.delay = 0.0f;

            BattleScene.instance.effectQueue.addEffect(effect);
        }
	}

    @Override
    public float reduceByDefense(float totalDamage, DamageType type) {

        totalDamage = super.reduceByDefense(totalDamage, type);

        // Applied after the base reduction: 20 left after defense becomes 10 for NORMAL, while
        // EARTH and other types pass unchanged.
        if (type == DamageType.NORMAL) {
            totalDamage *= 0.5f;
        }

        return totalDamage;
    }

    @Override
    public void playAnimation(int code, final ActionListener handler) {

        // Code 2 calls the handler at once with no animation, and codes 0 and 1 play with
        // WormBodyListener; any other code never calls the handler.
        switch (code) {
            case 0: {

                int[] frames = {0, 8, 9, 10, 11, 12, 13, 14};
                WormBodyListener listener = new WormBodyListener(this, handler, 0);

                long timeScale = 200;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
            case 1: {

                int[] frames = {0, 15, 16};
                WormBodyListener listener = new WormBodyListener(this, handler, 1);

                long timeScale = 200;
                this.applyScaledValue(timeScale, frames, 0, true, listener);
                break;
            }
            case 2: {
                handler.onComplete();
                break;
            }
        }
    }

    @Override
    public float getDefense() {
        // Ten plus three per level: level 5 gives 25.
        return 10 + (this.level * 3);
    }

    public ZombieEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
        super(id, region, context, scene);
    }
}
