/*
 * Runs a fire-aligned goblin enemy whose hack attack and attack buff grow as it loses health. Each
 * turn, attackActor chooses between fleeing at low health and hacking, possibly after a laughing
 * attack-up buff. attackScale records the scale at the last buff; it limits how often the buff can
 * repeat and also multiplies the hack damage. Normal damage is cut to 40%, and isTargetedBy
 * reports the goblin as untargetable for every character.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import webview.provider.CrabShellAnimationListener;
import app.requestboard.ui.ActorRunnable;
import scene.Scene;
import geometry.TiledTextureRegion;
import app.version.TaggedCallback;

public final class GoblinAxeActor extends EnemyAbstract {

    /**
     * Scale recorded at the last buff. It starts at 0, so the first buff check passes even at full
     * health, because 1.0 - 0 exceeds 0.25.
     */
    public float attackScale;

    @Override
    public void onBattleStart() {
        body.showEffect(21);
        this.playSkillAnimation(null, true);
    }

    @Override
    public boolean hasElement(ElementType elementType) {
        if (elementType == ElementType.FIRE) {
            return true;
        }
        return false;
    }

    @Override
    public void setHpValue(int level) {
        this.level = level;
        this.attackStat = 4;
        this.defenseStat = 2;
        this.magicStat = 2;
        this.magicDefenseStat = 2;
        this.luckStat = 3;
        this.speedStat = 5;

        distributeStats(new int[] { 3, 1, 3, 3, 1, 3 });

        // For example, level 10 gives 350 + 20 = 370 hp, set after distributeStats has run.
        this.maxHp = this.hp = 350 + level * 2;
    }

    @Override
    public void prepareAction() {}

    @Override
    public void updateStatus() {}

    @Override
    public float reduceByDefense(float value, DamageType damageType) {
        value = super.reduceByDefense(value, damageType);
        // Only NORMAL damage is cut further, to 40% of the base-reduced value; fire and other
        // types keep the full value.
        if (damageType == DamageType.NORMAL) {
            value *= 0.4f;
        }
        return value;
    }

    @Override
    public float getDefense() {
        return 20;
    }

    @Override
    public void performAction(ActionCallback callback, boolean allowMultiTarget) {
        callback.onComplete();
    }

    @Override
    public void executeAction() {
        stopBlink();
        int cursor, sequence[] = null;

        // A roll below 8 from randomInt(0, 10) picks frames 0 to 2 with cursor 5; any other roll
        // picks 0, 3, 4, 3 with cursor 0.
        if (CommonUtils.randomInt(0, 10) < 8) {
            sequence = new int[] { 0, 1, 2 };
            cursor = 5;
        } else {
            cursor = 0;
            sequence = new int[] { 0, 3, 4, 3 };
        }

        applyScaledValue(200, sequence, cursor, false, new TaggedCallback(this, 27));
    }

    @Override
    public void attackActor(int targetIndex) {

        EffectParams e;

        // Grows from 1.0 at full health to 1.75 at zero health
        float scale = ((this.maxHp - this.hp) * 0.75f) / this.maxHp + 1.f;

        // Below 15% health, for example hp 50 of 370 (about 0.135), a roll of at most 50 makes it
        // announce running and queue the escape delay instead of attacking.
        if ((((this.hp) / (float) (this.maxHp)) < 0.15f) && (CommonUtils.randomInt(0, 100) <= 50)) {

            e = new EffectParams(R.string.enemy_GOBLIN_AXE_msg_run, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, null);
            e.active = false;
            BattleScene.instance.actorSet.enqueue(e);

            e = new EffectParams(R.string.enemy_GOBLIN_AXE_atk_escape, EffectType.DELAY_IDLE, this.actorId, targetIndex, new CrabShellAnimationListener(this, 23));
            e.group = 2;
            e.delay = 1000;
            e.active = false;
            BattleScene.instance.actorSet.enqueue(e);


        } else {

            // The buff needs both a roll below 500 and a scale more than 0.25 above the last
            // recorded one. After a buff at full health (attackScale 1.0), the next one needs a
            // scale above 1.25, which means more than a third of max hp lost.
            if ((CommonUtils.randomInt(0, 1000) < 500) && ((scale - this.attackScale) > 0.25f)) {

                e = BattleParameter.createStatusEffectById(
                        R.string.enemy_GOBLIN_AXE_atk_laugh,
                        this,
                        this.actorId,
                        ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK,
                        ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
                        100, 2, false);
                e.tint = BattleParameter.yellowColor;
                e.group = 1;
                BattleScene.instance.actorSet.enqueue(e);

                // Recorded only when the buff is queued, so the hack damage below uses the new
                // scale at once.
                attackScale = scale;
            }

            e = new EffectParams(R.string.enemy_GOBLIN_AXE_atk_hack, EffectType.HACK, this.actorId, targetIndex, null);

            // Before any buff the scale is taken as 1, so the values are 10 and 12; with attackScale
            // 1.45 they are ceil(14.5) = 15 and ceil(17.4) = 18.
            int dmg1 = (int) Math.ceil(10.f * Math.max(attackScale, 1.f));
            int dmg2 = (int) Math.ceil(12.f * Math.max(attackScale, 1.f));
            // The hack deals FIRE damage, and dmg1 and dmg2 come from attackScale rather than the
            // current scale.
            calculateDamageToTargets(dmg1, dmg2, 10, 1.25f, null, DamageType.FIRE, targetIndex, 1, e);
            e.group = 0;

            BattleScene.instance.actorSet.enqueue(e);
        }
    }

    @Override
    public void playAnimation(int animationType, ActionListener executeHandler) {

        switch (animationType) {

        case 0:
            applyScaledValue(150, new int[] { 0, 5, 6, 7, 8, 9, 10, 11, 12 }, 0, true, new BattleAnimationListener(this, executeHandler, 0));
            break;

        case 1:
            // Case 1 plays frames 13 and 14, then six repeats of 15 to 17, then 14 and 13.
            applyScaledValue(
            150,
            new int[] {
                    0, 13, 14, 15, 16, 17, 15, 16, 17, 15, 16, 17, 15, 16, 17,
                    15, 16, 17, 15, 16, 17, 14, 13
            }, 0, true, new BattleAnimationListener(this, executeHandler, 1));
            break;

        case 2:
            playSkillAnimation(new ActionCallbackWrapper(2, executeHandler), false);
            break;
        }
    }

    @Override
    public void setVisible2(boolean visible) {
        applyScaledValue(175, new int[] { 0, 18, 19, 20 }, 0, true, new ActorRunnable(this, visible, 16));
    }

    @Override
    public boolean[] getLootFlags() {
        return null;
    }

    @Override
    public boolean[] getRewardFlags() {
        return null;
    }

    @Override
    public boolean isTargetedBy(int characterIndex) {
        return false;
    }

    public GoblinAxeActor(int id, TiledTextureRegion region, SceneContext context, Scene stage) {
        super(id, region, context, stage);
    }

}
