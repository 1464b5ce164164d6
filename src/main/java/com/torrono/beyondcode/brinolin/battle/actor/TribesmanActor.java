/*
 * Defines a tribesman enemy whose turn plays one of two random attack animations and then resolves
 * one of three actions from a roll of 0 to 100: a dance that raises its own attack, a dart, or a
 * poison dart. Each attack is built as EffectParams added to the scene's actor set in display
 * order, with a projectile first and a separate impact effect carrying the damage after it.
 * performAction plays a hit effect only for core actions. Its single loot flag depends on a
 * quest's state in the event parameters, and its stats scale from the level given to setHpValue.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.Scene;

public final class TribesmanActor extends EnemyAbstract {
    public TribesmanActor(int actorId, TiledTextureRegion spriteResource, SceneContext engine, Scene scene) {
        super(actorId, spriteResource, engine, scene);
    }

    @Override
    public void performAction(ActionCallback callback, boolean isCore) {
        // Core actions pass the callback to playHitEffect; other actions complete the callback at
        // once.
        if (isCore) {
            playHitEffect(callback);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public void executeAction() {
        int[] frames;
        int lastFrame;
        actionDone = true;
        stopBlink();
        // Only rolls below 1 pick the five-frame sequence ending on frame 2; all others use frames
        // 4,5,6,5 ending on frame 6.
        if (CommonUtils.randomInt(0, 10) < 1) {
            frames = new int[]{2, 2, 1, 0, 1};
            lastFrame = 2;
        } else {
            frames = new int[]{4, 5, 6, 5};
            lastFrame = 6;
        }
        applyScaledValue(150, frames, lastFrame, false, new ActionDispatcher(this, 1));
    }

    @Override
    public void attackActor(int targetId) {
        EffectParams dartEffect;
        int roll = CommonUtils.randomInt(0, 100);
        // Rolls under 10 give the dance, 10 to 69 the dart, and 70 or more the poison dart.
        if (roll < 10) {
            // Both source and target are this actor, because the dance acts on itself.
            dartEffect = new EffectParams(R.string.enemy_TRIBESMAN_3_atk_dance, EffectType.TOTEM_3, actorId, actorId, null);
            dartEffect.group = 2;
            dartEffect.tint = new Color(1.0f, 0.42352942f, 0.09019608f);
            BattleScene.instance.actorSet.addEffect(dartEffect);
            // Builds the attack buff on itself with duration BATTLE_ONE; only a null result is
            // filtered here, so a DELAY_IDLE result would still be queued.
            dartEffect = BattleParameter.createStatusEffectByTarget(this, actorId, ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);
            if (dartEffect != null) {
                BattleScene.instance.actorSet.addEffect(dartEffect);
            }
        } else if (roll < 70) {
            dartEffect = new EffectParams(R.string.enemy_TRIBESMAN_3_atk_dart, EffectType.SHOOT_SINGLE, actorId, targetId, null);
            dartEffect.group = 0;
            dartEffect.tint = new Color(0.39215687f, 0.30588236f, 0.047058824f);
            dartEffect.delay = 0.2f;
            dartEffect.active = false;
            BattleScene.instance.actorSet.addEffect(dartEffect);
            // The 7 to 10 damage rides on this separate POUND effect, which is queued after the
            // dart projectile.
            EffectParams hitEffect = new EffectParams("", EffectType.POUND, actorId, targetId, null);
            calculateDamageToTargets(7, 10, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, hitEffect);
            BattleScene.instance.actorSet.addEffect(hitEffect);
        } else {
            // The poison dart queues three visuals in order: an effect on the tribesman itself,
            // then the projectile to the target, then the impact.
            dartEffect = new EffectParams(R.string.enemy_TRIBESMAN_3_atk_poison_dart, EffectType.TEARDROP_SINGLE, actorId, actorId, null);
            dartEffect.group = 1;
            dartEffect.active = false;
            dartEffect.tint = Color.k;
            BattleScene.instance.actorSet.addEffect(dartEffect);
            EffectParams shootEffect = new EffectParams("", EffectType.SHOOT_SINGLE, actorId, targetId, null);
            shootEffect.tint = new Color(0.39215687f, 0.30588236f, 0.047058824f);
            shootEffect.delay = 0.2f;
            shootEffect.active = false;
            BattleScene.instance.actorSet.addEffect(shootEffect);
            EffectParams hitEffect = new EffectParams("", EffectType.POUND, actorId, targetId, null);
            // The returned flag is inverted and passed as the last argument when building the
            // poison status effect.
            boolean missed = calculateDamageToTargets(4, 6, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, hitEffect);
            BattleScene.instance.actorSet.addEffect(hitEffect);
            // A null result or an effect of type DELAY_IDLE is not queued.
            EffectParams poisonEffect = BattleParameter.createStatusEffectByTarget(this, targetId, ActorStatusType.POISON_INFLICT, null, 40, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !missed);
            if (poisonEffect != null && poisonEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.addEffect(poisonEffect);
            }
        }
    }

    @Override
    public void setHpValue(int hp) {
        level = hp;
        attackStat = hp + 2;
        defenseStat = hp;
        magicStat = hp + 3;
        magicDefenseStat = hp + 2;
        luckStat = hp + 3;
        speedStat = (hp * 2) + 1;
        // For example, level 4 gives attack 6, defence 4, magic 7, magic defence 6, luck 7, speed
        // 9 and 30 HP, and getDefense then returns 4 + 14 = 18.
        this.hp = (hp * 3) + 18;
        maxHp = this.hp;
    }

    @Override
    public boolean hasElement(ElementType element) {
        return false;
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean[] getLootFlags() {
        QuestStatus status = EventParameter.instance.questStatusList.get(83);
        // The one flag is true while the quest at index 83 is active or after it has been
        // completed, and false otherwise.
        return new boolean[]{status.isQuestActive() || status.isQuestCompleted()};
    }

    @Override
    public void prepareAction() {
    }

    @Override
    public void updateStatus() {
    }

    @Override
    public void onBattleStart() {
        // Shows frames 17 and 18 at 150 each, with a SceneActionHandler as the listener.
        applyScaledValue(150, new int[]{17, 18}, 0, true, new SceneActionHandler(this, 11));
    }

    @Override
    public void setVisible2(boolean visible) {
        applyScaledValue(150, new int[]{13, 14}, 0, true, new ActorEventHandler(this, visible, 12));
    }

    @Override
    public boolean isTargetedBy(int targetId) {
        return false;
    }

    @Override
    public float getDefense() {
        return level + 14;
    }

    @Override
    public void playAnimation(int animationId, ActionListener callback) {
        switch (animationId) {
            case 0:
                // Ids 0 and 1 play the same ten-frame sequence with frame 11 held for 600, but
                // pass different listener variants, 0 and 2.
                applyScaledValues(new long[]{150, 150, 150, 150, 150, 150, 150, 150, 600, 150}, new int[]{2, 4, 5, 6, 7, 8, 9, 10, 11, 12}, 0, true, new PhaseListener(this, callback, 0));
                return;
            case 1:
                applyScaledValues(new long[]{150, 150, 150, 150, 150, 150, 150, 150, 600, 150}, new int[]{2, 4, 5, 6, 7, 8, 9, 10, 11, 12}, 0, true, new PhaseListener(this, callback, 2));
                return;
            case 2:
                // Id 2 reuses the five frames of the first attack animation, ending on frame 4,
                // with listener variant 1.
                applyScaledValue(150, new int[]{2, 2, 1, 0, 1}, 4, true, new PhaseListener(this, callback, 1));
                return;
            default:
                // Any other animation id starts nothing and never invokes the callback.
                return;
        }
    }
}
