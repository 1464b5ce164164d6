/*
 * WolfCub is an air-element enemy whose turn plays one of two random animations, both reported to
 * DungeonSceneTask kind 11. Its attack is either a tail waggle that tries to stack an attack-down
 * status or a scratch for NORMAL damage. Each attack builds an EffectParams and adds it to
 * BattleScene.instance.actorSet. When this actor is the target, performAction plays the hit effect
 * with the callback; otherwise the callback completes at once.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class WolfCub extends EnemyAbstract {
    @Override
    public final boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public final boolean[] getLootFlags() {
        return null;
    }

    @Override
    public final void performAction(ActionCallback callback, boolean isTarget) {
        if (isTarget) {
            playHitEffect(callback);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public final void executeAction() {
        this.actionDone = true;
        stopBlink();
        DungeonSceneTask callback = new DungeonSceneTask(this, 11);
        // Values below 9 from randomInt(0, 10) choose the short frames 0,1,2,1 with loop start 5;
        // otherwise the long run alternating 4 and 5 plays from loop start 0.
        if (CommonUtils.randomInt(0, 10) < 9) {
            applyScaledValue(150L, new int[]{0, 1, 2, 1}, 5, false, callback);
        } else {
            applyScaledValue(150L, new int[]{3, 4, 5, 4, 5, 4, 5, 4, 5, 4, 5}, 0, false, callback);
        }
    }

    @Override
    public final void attackActor(int targetHeroId) {
        EffectParams effect;
        // Rolls below 40 from randomInt(0, 100) try the tail waggle; all others scratch.
        if (CommonUtils.randomInt(0, 100) < 40) {
            ActorStatusManager.ActorStatusType type = ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK;
            ActorStatusManager.ActorStatusDurationType duration = ActorStatusManager.ActorStatusDurationType.BATTLE_ONE;
            BattleActor targetActor = BattleScene.instance.getActor(targetHeroId);
            boolean isInvulnerable = targetActor.isInvulnerable();
            BattleScene.instance.getActor(targetHeroId);
            // The status is ATK_DOWN_PERCENT_STACK lasting BATTLE_ONE, with 30 and 10 as its
            // numeric arguments and the target's invulnerability passed along.
            effect = BattleParameter.createStatusEffectById(R.string.enemy_WOLF_CUB_atk_tail_waggle, this, targetHeroId, type, duration, 30, 10, isInvulnerable);
            // When no status effect comes back, a DELAY_IDLE effect takes its place. It holds a
            // single MISS entry of 0 damage carrying GeneralParameter.current.getHitPointLeft(),
            // with a delay of 450.
            if (effect == null) {
                effect = new EffectParams(R.string.enemy_WOLF_CUB_atk_tail_waggle, EffectType.DELAY_IDLE, this.actorId, targetHeroId, null);
                DamageType damageType = DamageType.MISS;
                BattleScene.instance.heroActor.getClass();
                effect.addParts(targetHeroId, new DamageEntry[]{new DamageEntry(damageType, 0, GeneralParameter.current.getHitPointLeft(), false)});
                effect.delay = 450.0f;
            }
            // Both waggle outcomes are queued in group 0, while the scratch below uses group 1
            // with delay 0.
            effect.group = 0;
            BattleScene.instance.actorSet.add(effect);
            return;
        }
        EffectParams scratch = new EffectParams(R.string.enemy_WOLF_CUB_atk_scratch, EffectType.SCRATCH, this.actorId, targetHeroId, null);
        // Scratch uses base values 1 and 5, lower than either of Carrion's attacks, with the same
        // 10 and 1.25 arguments.
        calculateDamageToTargets(1, 5, 10, 1.25f, null, DamageType.NORMAL, targetHeroId, 1, scratch);
        scratch.group = 1;
        scratch.delay = 0.0f;
        BattleScene.instance.actorSet.add(scratch);
    }

    /**
     * Level 4 gives attack 10, defense 5, magic 9, magic defense 5, luck 7, speed 5 and 11 HP,
     * with hp starting full.
     */
    @Override
    public final void setHpValue(int level) {
        this.level = level;
        this.attackStat = (level * 2) + 2;
        this.defenseStat = level + 1;
        this.magicStat = (level * 2) + 1;
        this.magicDefenseStat = level + 1;
        this.luckStat = level + 3;
        this.speedStat = level + 1;
        int maxHp = (level * 2) + 3;
        this.maxHp = maxHp;
        this.hp = maxHp;
    }

    /**
     * Only AIR counts as this actor's element; every other type returns false.
     */
    @Override
    public final boolean hasElement(ElementType elementType) {
        return elementType == ElementType.AIR;
    }

    @Override
    public final void prepareAction() {
    }

    @Override
    public final void updateStatus() {
    }

    @Override
    public final void onBattleStart() {
        applyScaledValue(150L, new int[]{14, 15, 16, 17}, Integer.MAX_VALUE, true, new ActionDispatcher(this, 4));
    }

    @Override
    public final void setVisible2(boolean isVisible) {
        applyScaledValue(150L, new int[]{11, 12, 13}, 0, true, new ActorEventHandler(this, isVisible, 17));
    }

    @Override
    public final boolean isTargetedBy(int targetHeroId) {
        return false;
    }

    @Override
    public final void playAnimation(int animationId, ActionListener callback) {
        // The listener is built before the id is checked. Only ids 0 and 1 use it; other ids
        // return without playing anything.
        BattleActionScript action = new BattleActionScript(this, callback, 23);
        // Id 0 plays the tail-wag sound and alternates frames 9 and 10 eight times after frame 0.
        // Id 1 runs 6,7,8,7,6 and ends on frame 0.
        if (animationId != 1) {
            if (animationId == 0) {
                BattleScene.instance.musicManager.playEffect(GameEffectType.WOLFCUB_TAILWAG);
                applyScaledValue(150L, new int[]{0, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10, 9, 10}, 0, true, action);
                return;
            }
            return;
        }
        applyScaledValue(150L, new int[]{6, 7, 8, 7, 6, 0}, 0, true, action);
    }

    /**
     * Defense here is level + 3, two more than the defenseStat set in setHpValue.
     */
    @Override
    public final float getDefense() {
        return (float) (this.level + 3);
    }

    /**
     * Only calls the superclass constructor; unlike Carrion, it assigns no enemy type, elements or
     * offsets here.
     */
    public WolfCub(int id, TiledTextureRegion region, SceneContext context, Scene stage) {
        super(id, region, context, stage);
    }
}
