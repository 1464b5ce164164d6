/*
 * Defines a small earth-element enemy whose turn plays one of two random attack animations and
 * then resolves one of three attacks from a roll of 0 to 100: a slowing web, a headbutt or a
 * poison fang. All of its stats scale linearly from the level passed to setHpValue, and getDefense
 * returns that level plus 3. performAction completes the callback and then immediately resets the
 * enemy's own turn. Scripted animations 0 to 2 run through SpiderBabyAnimationListener, and battle
 * start plays a seven-frame sequence with a duration for each frame.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.InflictResult;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.Scene;

public final class SpiderBabyActor extends EnemyAbstract {
    public SpiderBabyActor(int actorId, TiledTextureRegion spriteResource, SceneContext engine, Scene scene) {
        super(actorId, spriteResource, engine, scene);
    }

    @Override
    public void performAction(ActionCallback callback, boolean isCore) {
        callback.onComplete();
        // Ends the turn straight after the callback, since no animation runs in this path.
        resetTurn();
    }

    @Override
    public void executeAction() {
        actionDone = true;
        stopBlink();
        // One handler instance serves whichever animation branch is chosen.
        SceneActionHandler completion = new SceneActionHandler(this, 1);
        // Rolls below 3 use the slower 250-per-frame sequence ending on frame 4; all other rolls
        // use 150 per frame ending on frame 2.
        if (CommonUtils.randomInt(0, 10) < 3) {
            applyScaledValue(250, new int[]{0, 1, 2, 3, 2, 1}, 4, false, completion);
        } else {
            applyScaledValue(150, new int[]{0, 4, 5, 6, 5, 4}, 2, false, completion);
        }
    }

    @Override
    public void attackActor(int targetId) {
        EffectParams webEffect;
        int roll = CommonUtils.randomInt(0, 100);
        BattleActor target = BattleScene.instance.getActor(targetId);
        // The web is tried only when the target lacks this stacking slow status and the roll is
        // under 30; a target that is already slowed and rolls under 30 falls through to the
        // headbutt along with rolls 30 to 69, and rolls of 70 or more give the fang.
        if (!target.hasStatus(ActorStatusType.SPD_DOWN_PERCENT_STACK) && roll < 30) {
            webEffect = new EffectParams(R.string.enemy_SPIDER_BABY_atk_web, EffectType.WEB_SHOOT, actorId, targetId, null);
            webEffect.tint = Color.a;
            webEffect.group = 2;
            calculateDamageToTargets(1, 2, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, webEffect);
            // The SPD_DOWN entry is added to the effect only when the inflict attempt returns
            // SUCCESS, so a resisted web still deals its 1 to 2 damage without the slow marker.
            if (target.tryInflictStatus(this, ActorStatusType.SPD_DOWN_PERCENT_STACK, 30, 10, Integer.MIN_VALUE, ActorStatusDurationType.BATTLE_ONE, null) == InflictResult.SUCCESS) {
                webEffect.addParts(targetId, new DamageEntry[]{new DamageEntry(DamageType.SPD_DOWN)});
            }
            BattleScene.instance.actorSet.addEffect(webEffect);
        } else if (roll < 70) {
            EffectParams hitEffect = new EffectParams(R.string.enemy_SPIDER_BABY_atk_headbutt, EffectType.POUND, actorId, targetId, null);
            calculateDamageToTargets(3, 6, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, hitEffect);
            BattleScene.instance.actorSet.addEffect(hitEffect);
        } else {
            EffectParams bitEffect = new EffectParams(R.string.enemy_SPIDER_BABY_atk_fang, EffectType.FANG, actorId, targetId, null);
            bitEffect.group = 1;
            bitEffect.tint = Color.k;
            // The returned flag is inverted and passed as the last argument when building the
            // poison status effect.
            boolean missed = calculateDamageToTargets(1, 3, 10, 1.25f, null, DamageType.NORMAL, targetId, 1, bitEffect);
            BattleScene.instance.actorSet.addEffect(bitEffect);
            // The webEffect variable is reused to hold the poison status effect; a null result or
            // an effect of type DELAY_IDLE is dropped.
            webEffect = BattleParameter.createStatusEffectByTarget(this, targetId, ActorStatusType.POISON_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !missed);
            if (webEffect != null && webEffect.effectType != EffectType.DELAY_IDLE) {
                BattleScene.instance.actorSet.addEffect(webEffect);
            }
        }
    }

    @Override
    public void setHpValue(int hp) {
        level = hp;
        // For example, level 5 gives attack and magic 13, defence and magic defence 7, luck 9,
        // speed 7 and 18 HP.
        attackStat = (hp * 2) + 3;
        defenseStat = hp + 2;
        magicStat = attackStat;
        magicDefenseStat = hp + 2;
        luckStat = hp + 4;
        speedStat = hp + 2;
        this.hp = (hp * 2) + 8;
        maxHp = this.hp;
    }

    @Override
    public boolean hasElement(ElementType element) {
        return element == ElementType.EARTH;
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
    public void prepareAction() {
    }

    @Override
    public void updateStatus() {
    }

    @Override
    public void onBattleStart() {
        // Durations pair with frames by index, so frame 15 is shown for 250 and every other frame
        // for 150.
        applyScaledValues(new long[]{150, 250, 150, 150, 150, 150, 150}, new int[]{0, 15, 16, 17, 19, 20, 21}, 0, true, new ActorEventListener(this, 27));
    }

    @Override
    public void setVisible2(boolean visible) {
        // Runs the first four frames of the battle-start sequence at a steady 150, with the
        // visibility flag handed to the callback.
        applyScaledValue(150, new int[]{0, 15, 16, 17}, 0, true, new ActorTurnCallback(this, visible, 29));
    }

    @Override
    public boolean isTargetedBy(int targetId) {
        return false;
    }

    @Override
    public float getDefense() {
        return level + 3;
    }

    @Override
    public void playAnimation(int animationId, ActionListener callback) {
        switch (animationId) {
            case 0:
                applyScaledValue(150, new int[]{7, 8, 9, 10}, 0, true, new SpiderBabyAnimationListener(this, callback, 0));
                return;
            case 1:
                applyScaledValue(150, new int[]{0, 12, 13, 14}, 0, true, new SpiderBabyAnimationListener(this, callback, 1));
                return;
            case 2:
                // Holds the last frame, 13, for 300, twice as long as the frames before it.
                applyScaledValues(new long[]{150, 150, 300}, new int[]{0, 12, 13}, 0, true, new SpiderBabyAnimationListener(this, callback, 2));
                return;
            // Any other animation id starts nothing and never invokes the callback.
            default:
                return;
        }
    }
}
