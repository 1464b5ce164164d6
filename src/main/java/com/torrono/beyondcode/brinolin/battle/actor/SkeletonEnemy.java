/*
 * Models a skeleton enemy that falls instead of dying to ordinary damage and reanimates after
 * several of its own turns, while holy damage ends it for good. takeDamage starts a fall by
 * setting reviveCountdown to 4 and HP to 6. reduceByDefense cuts non-holy hits to 1 while the
 * skeleton lies fallen. attackActor spends each fallen turn counting down and heals the skeleton
 * when the count reaches 0. Standing turns pick a slash or an arm throw, and rewards are granted
 * only once, guarded by deathProcessed.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.requestboard.ui.ActorRunnable;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class SkeletonEnemy
extends EnemyAbstract {
    // Set by EnemyType when the enemy is created.
    public boolean armThrown;
    public boolean collapsed;
    public boolean reanimated;
    public boolean canReanimate;

    /**
     * Set once rewards, XP and the defeat event have been issued, so a later fall or holy kill
     * does not grant them again.
     */
    public boolean deathProcessed;
    /**
     * Set by isDead for a skeleton at 0 HP that is mid-countdown and locked; onBattleStart then
     * skips the standing intro.
     */
    public boolean defeated;
    /**
     * Set by a holy kill and cleared at the start of each attackActor; while it is set, lethal
     * damage skips the fall branch of takeDamage.
     */
    public boolean holyKilled;
    /**
     * Set on reanimation and cleared on a fall, in both cases only when SaveManager.getCounter()
     * equals Integer.MAX_VALUE; executeAction reads it to choose its index arrays.
     */
    public boolean persistentDeath;
    /**
     * Negative while the skeleton stands, 4 right after a fall, then decremented once per
     * attackActor call until it returns to -1.
     */
    public int reviveCountdown;

    public SkeletonEnemy(int n, TiledTextureRegion tiledTextureRegion, SceneContext sceneContext, Scene scene) {
        super(n, tiledTextureRegion, sceneContext, scene);
    }

    /**
     * When bl is false, a randomInt(0, 100) roll below 80 plays the short {19, 19} array.
     * Otherwise, and always when bl is true, the four-entry array runs with 3 as its third
     * argument and !bl as its fourth.
     */
    public final void playAttackAnimation(boolean bl, AnimationListener actionCallback) {
        if (CommonUtils.randomInt(0, 100) < 80 && !bl) {
            int[] arrn = new int[]{19, 19};
            this.applyScaledValue(150L, arrn, 0, false, actionCallback);
            return;
        }
        int[] arrn = new int[]{19, 20, 19, 21};
        this.applyScaledValue(150L, arrn, 3, !bl, actionCallback);
    }

    @Override
    public final void attackActor(int targetIndex) {
        // Clearing holyKilled here lets a later lethal hit take the fall branch of takeDamage
        // again.
        this.holyKilled = false;
        int countdown = this.reviveCountdown;
        // A negative countdown means the skeleton stands and attacks; zero or above means it lies
        // fallen and this turn only counts down.
        if (countdown < 0) {
            if (CommonUtils.randomInt(0, 100) < 80) {
                EffectType effectType = EffectType.SLASH;
                int n3 = this.actorId;
                EffectParams effectParams = new EffectParams(R.string.enemy_SKELETON_atk_slash, effectType, n3, targetIndex, null);
                effectParams.group = 0;
                effectParams.tint = Color.a;
                this.calculateDamageToTargets(4, 8, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effectParams);
                BattleScene.instance.actorSet.queueEffect(effectParams);
                return;
            }
            // Unlike the slash, the arm throw hands an ActorTurnListener to its effect, uses group
            // 1 and passes 5 and 10 as the first damage arguments instead of 4 and 8.
            EffectType effectType = EffectType.THROW_SKELETAL_ARM;
            ActorTurnListener actorTurnListener = new ActorTurnListener(this);
            int n4 = this.actorId;
            EffectParams effectParams = new EffectParams(R.string.enemy_SKELETON_atk_throw, effectType, n4, targetIndex, actorTurnListener);
            effectParams.group = 1;
            this.calculateDamageToTargets(5, 10, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effectParams);
            BattleScene.instance.actorSet.queueEffect(effectParams);
            return;
        }
        // Trace from a fall: the count goes 4 to 3, 2 and 1 on three turns, each a rattle, and the
        // fourth turn reaches 0 and reanimates.
        this.reviveCountdown = --countdown;
        if (countdown == 0) {
            int n5;
            // Heals 35% of max HP rounded up; for example, maxHp 31 gives 10.85, so 11.
            int healAmount = (int)Math.ceil(0.35f * (float)this.maxHp);
            this.heal(healAmount);
            EffectType effectType = EffectType.REANIMATE;
            int n8 = n5 = this.actorId;
            // Source and target are both this skeleton's actorId, since it reanimates itself.
            EffectParams effectParams = new EffectParams(R.string.enemy_SKELETON_atk_reanimate, effectType, n8, n5, null);
            effectParams.group = 3;
            effectParams.delay = 1000.0f;
            effectParams.active = true;
            // this.hp is read after heal has run, so the heal entry carries the value after
            // healing.
            DamageEntry[] arrdamageEntry = new DamageEntry[]{new DamageEntry(DamageType.HEAL_HITPOINT, healAmount, this.hp, false)};
            effectParams.addParts(this.actorId, arrdamageEntry);
            BattleScene.instance.actorSet.queueEffect(effectParams);
            if (SaveManager.getCounter() == Integer.MAX_VALUE) {
                this.persistentDeath = true;
            }
            // Back to standing, so the next attackActor takes the attack branch, and actionLocked
            // is released.
            this.reviveCountdown = -1;
            this.actionLocked = false;
            return;
        }
        // Any turn that leaves the countdown above 0 plays the rattle sound and queues an inactive
        // message effect in group 2.
        BattleScene.instance.musicManager.playEffect(BattleGameMusic.GameEffectType.BONE_RATTLE);
        EffectType effectType = EffectType.DISPLAY_MESSAGE;
        int n7 = this.actorId;
        EffectParams effectParams = new EffectParams(R.string.enemy_SKELETON_atk_rattle, effectType, n7, targetIndex, null);
        effectParams.group = 2;
        effectParams.active = false;
        BattleScene.instance.actorSet.queueEffect(effectParams);
    }

    @Override
    public final void executeAction() {
        this.clearAnimation();
        ActorAttackCallback turnAnimationCallback = new ActorAttackCallback(this, 29);
        // With persistentDeath set, the attack animation is replaced. A randomInt(0, 10) roll
        // below 8 picks {0, 1, 2, 1} with 5 as the third argument; otherwise {0, 3, 4, 3} runs
        // with 0. Both use 250.
        boolean bl = this.persistentDeath;
        int n = 0;
        if (bl) {
            int[] arrn;
            if (CommonUtils.randomInt(0, 10) < 8) {
                arrn = new int[]{0, 1, 2, 1};
                n = 5;
            } else {
                arrn = new int[]{0, 3, 4, 3};
            }
            this.applyScaledValue(250L, arrn, n, false, turnAnimationCallback);
            return;
        }
        this.playAttackAnimation(false, turnAnimationCallback);
    }

    @Override
    public final float getDefense() {
        // Grows by 2 per level, so level 4 gives 11; this does not read the defenseStat that
        // setHpValue sets.
        return 3 + this.level * 2;
    }

    @Override
    public final boolean[] getLootFlags() {
        // A single flag, true only at 0 HP or below. An ordinary fall resets HP to 6, so the flag
        // stays false until a holy kill or a hit while fallen drops HP to 0.
        boolean[] arrbl = new boolean[]{this.hp <= 0};
        return arrbl;
    }

    @Override
    public final InventoryItem[] getLootItems() {
        int n;
        QuestStatus questStatus = EventParameter.instance.questStatusList.get(109);
        // One spirit stone drops only when the roll is below 20 and quest 109 is active, at stage
        // 2 and still missing its required items. Otherwise the base loot applies.
        if (CommonUtils.randomInt(0, 100) < 20 && questStatus.isQuestActive() && questStatus.getQuestStage() == 2 && !questStatus.hasRequiredItems()) {
            InventoryType inventoryType = InventoryType.ITEM_QT_SpiritStone;
            n = 1;
            InventoryItem[] arrinventoryItem = new InventoryItem[1];
            InventoryItem inventoryItem = new InventoryItem(inventoryType, n);
            arrinventoryItem[0] = inventoryItem;
            return arrinventoryItem;
        }
        InventoryItem[] arrinventoryItem = super.getLootItems();
        return arrinventoryItem;
    }

    @Override
    public final boolean[] getRewardFlags() {
        boolean[] arrbl = new boolean[]{this.hp <= 0};
        return arrbl;
    }

    @Override
    public final boolean hasElement(ElementType elementType) {
        // DARK is the only element this reports.
        if (elementType != ElementType.DARK) return false;
        return true;
    }

    @Override
    public final boolean isAlive() {
        if (this.isDead()) return false;
        return true;
    }

    @Override
    public final boolean isDead() {
        // A skeleton at 0 HP or below that is still counting down and locked is marked defeated
        // here, unlocked, and its countdown is cleared to -1.
        if (this.hp <= 0 && this.reviveCountdown >= 0 && this.actionLocked) {
            this.defeated = true;
            this.actionLocked = false;
            this.reviveCountdown = -1;
        }
        if (this.hp <= 0) return true;
        // A positive countdown also counts as dead, so a fallen skeleton is no target (isAlive) and
        // the battle can end while it lies; it still has its turns (isTargetable), which count down.
        if (this.reviveCountdown > 0) return true;
        return false;
    }

    @Override
    public final boolean isTargetable() {
        // Only HP counts here; the countdown is not consulted.
        if (this.hp <= 0) return false;
        return true;
    }

    @Override
    public final boolean isTargetedBy(int n) {
        // Returns false for any index.
        return false;
    }

    @Override
    public final void onBattleStart() {
        // A standing, undefeated skeleton plays {17, 18, 19} with an ActorTurnListener. Otherwise
        // it is posed on 20, and only at 0 HP does playSkillAnimation(null, true) run.
        if (this.reviveCountdown < 0 && !this.defeated) {
            int[] arrn = new int[]{17, 18, 19};
            ActorTurnListener actorTurnListener = new ActorTurnListener(this);
            this.applyScaledValue(150L, arrn, 0, true, actorTurnListener);
            return;
        }
        this.body.setPose(20);
        if (this.hp > 0) return;
        this.playSkillAnimation(null, true);
    }

    @Override
    public final void performAction(app.dialog.ActionCallback completionCallback, boolean bl) {
        // The callback completes at once and nothing is animated.
        completionCallback.onComplete();
    }

    @Override
    public final void playAnimation(int n, ActionListener taskCallback) {
        // n = 0 and 1 play arrays of ten and eight entries at 100 with listener variants 0 and 1.
        // n = 2 reuses playAttackAnimation with variant 3, n = 3 plays the descending array at 200
        // with variant 2, and any other n does nothing.
        switch (n) {
            default: {
                return;
            }
            case 0: {
                int[] arrn = new int[]{0, 5, 6, 7, 8, 9, 10, 11, 12, 13};
                ActorAnimationListenerB actorAnimationListenerB = new ActorAnimationListenerB(this, taskCallback, 0);
                this.applyScaledValue(100L, arrn, 0, true, actorAnimationListenerB);
                return;
            }
            case 1: {
                int[] arrn = new int[]{0, 5, 6, 7, 8, 9, 10, 22};
                ActorAnimationListenerB actorAnimationListenerB = new ActorAnimationListenerB(this, taskCallback, 1);
                this.applyScaledValue(100L, arrn, 0, true, actorAnimationListenerB);
                return;
            }
            case 2: {
                ActorAnimationListenerB actorAnimationListenerB = new ActorAnimationListenerB(this, taskCallback, 3);
                this.playAttackAnimation(true, actorAnimationListenerB);
                return;
            }
            case 3: 
        }
        // Reached only by case 3, which falls through the switch.
        int[] arrn = new int[]{19, 18, 17, 16, 15, 14, 0};
        ActorAnimationListenerB actorAnimationListenerB = new ActorAnimationListenerB(this, taskCallback, 2);
        this.applyScaledValue(200L, arrn, 0, true, actorAnimationListenerB);
    }

    /** Stops the waiting blink before the action's own animation (what every enemy's executeAction does first). */
    public final void clearAnimation() {
        stopBlink();
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void finishAction() {
    }

    @Override
    public final float reduceByDefense(float f, DamageType damageType) {
        f = super.reduceByDefense(f, damageType);
        // While fallen, every non-holy hit is cut to 1 after the base reduction, so 14 becomes 1;
        // holy damage keeps its reduced value.
        if (this.reviveCountdown > 0 && damageType != DamageType.HOLY) return 1.0f;
        return f;
    }

    @Override
    public final void setHpValue(int n) {
        // Sets level, every stat and full HP from n; for example, n = 3 gives attack 6, defense 5,
        // magic 4, magic defense 5, luck 6, speed 9 and 31 HP.
        this.level = n;
        this.attackStat = 3 + n;
        this.defenseStat = 2 + n;
        this.magicStat = 1 + n;
        this.magicDefenseStat = 2 + n;
        this.luckStat = 3 + n;
        this.speedStat = 3 + n * 2;
        this.hp = 22 + 3 * n;
        this.maxHp = 22 + 3 * n;
    }

    @Override
    public final void setVisible2(boolean bl) {
        int n = this.reviveCountdown;
        // Standing: plays {0, 14, 15, 16} with an ActorRunnable carrying bl and 26.
        if (n < 0) {
            int[] arrn = new int[]{0, 14, 15, 16};
            ActorRunnable danceCallback = new ActorRunnable(this, bl, 26);
            this.applyScaledValue(150L, arrn, 0, true, danceCallback);
            return;
        }
        // A countdown of exactly 4, the value a fall sets, plays the seven-entry array with
        // AttackCallback2. Other counts play the attack animation with bl true and no listener.
        if (n == 4) {
            int[] arrn = new int[]{0, 14, 15, 16, 17, 18, 19};
            AttackCallback2 attackCallback2 = new AttackCallback2(this, 24);
            this.applyScaledValue(150L, arrn, 0, true, attackCallback2);
            return;
        }
        this.playAttackAnimation(true, null);
    }

    @Override
    public final int takeDamage(int amount, int side, DamageType damageType) {
        int remainingHp;
        // HP is lowered before any check, so it can go negative until one of the branches below
        // resets it.
        this.hp = remainingHp = this.hp - amount;
        // Holy damage at 0 HP ends it for good: no countdown, HP pinned to 0, and rewards granted
        // at once unless an earlier fall already granted them.
        if (remainingHp <= 0 && damageType == DamageType.HOLY) {
            this.reviveCountdown = -1;
            this.hp = 0;
            this.holyKilled = true;
            // deathProcessed makes both branches grant rewards, XP and the defeat event only once
            // per skeleton.
            if (!this.deathProcessed) {
                BattleParameter.instance.giveBattleRewards(this);
                BattleParameter.instance.addWinningXp(this);
                this.deathProcessed = true;
                EventParameter.instance.onEnemyDefeated(this.enemyType);
            }
        } else if (remainingHp <= 0 && !this.holyKilled) {
            if (!this.deathProcessed) {
                BattleParameter.instance.giveBattleRewards(this);
                BattleParameter.instance.addWinningXp(this);
                this.deathProcessed = true;
                EventParameter.instance.onEnemyDefeated(this.enemyType);
            }
            // Without holy damage the skeleton falls and reanimates once the countdown ends.
            int countdown = this.reviveCountdown;
            // Only a standing skeleton starts a fall; for example, hp 10 taking 14 goes to -4 and
            // then to 6 with a countdown of 4. One already counting down keeps its countdown and
            // stays at or below 0 HP, which isDead later turns into a final defeat.
            if (countdown < 0) {
                this.reviveCountdown = 4;
                this.hp = 6;
                // Clears persistentDeath under the same counter condition that sets it on
                // reanimation.
                if (SaveManager.getCounter() == Integer.MAX_VALUE && this.reviveCountdown == 4) {
                    this.persistentDeath = false;
                }
            }
        }
        // Returns HP after any reset, so a fall reports 6 rather than the negative value.
        return this.hp;
    }
}
