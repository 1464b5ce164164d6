package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;

/**
 * GOLEM_DRONE_1, the bomb drone the golem mine deploys: variant is its countdown (EnemyType and
 * GolemMineEnemy set it to 2, 1 or 0). Each turn with turns left it counts down
 * (DroneCountdownListener: the countdown sound and variant - 1); at 0 it explodes on its target
 * and destroys itself. SequenceCompleteListener ends its attack animation, ActionCompleteListener
 * and ScriptStepListener kind 0 replay its skill animation.
 */
public final class GolemDrone extends EnemyAbstract {
    /** Turns left before the drone explodes. */
    public int variant;
    /** Set when the drone has exploded: it takes no more transitions. */
    public boolean exploded;

    public GolemDrone(final int actorId, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final Scene scene) {
        super(actorId, textureRegion, sceneContext, scene);
    }

    @Override
    public void setHpValue(final int level) {
        this.level = level;
        this.attackStat = level * 3 + 4;
        this.defenseStat = level + 1;
        this.magicStat = level * 2 + 2;
        this.magicDefenseStat = level + 1;
        this.speedStat = this.luckStat = level + 2;
        this.maxHp = this.hp = 60 + level * 2;
    }

    @Override
    public boolean hasElement(final ElementType elementType) {
        // Only the first element counts (the mine gives each drone its own).
        return elementType == this.element1;
    }

    @Override
    public float getDefense() {
        return this.level;
    }

    @Override
    public void performAction(final ActionCallback callback, final boolean allowMultiTarget) {
        callback.onComplete();
        this.resetTurn();
    }

    @Override
    public void executeAction() {
        this.actionDone = true;
        this.stopBlink();
        this.applyScaledValue(150L, new int[] {0, 1, 2, 1}, Integer.MAX_VALUE, false, null);
    }

    @Override
    public void attackActor(final int targetIndex) {
        EffectParams e;
        if (this.variant > 0) {
            e = new EffectParams(R.string.enemy_GOLEM_DRONE_1_atk_countdown, EffectType.BOUNCE, this.actorId, this.actorId, new DroneCountdownListener(this));
            e.group = 0;
            BattleScene.instance.actorSet.enqueue(e);
            return;
        }
        e = new EffectParams(R.string.enemy_GOLEM_DRONE_1_atk_explode, EffectType.EXPLOSION_1, this.actorId, targetIndex, null);
        e.group = 1;
        this.calculateDamageToTargets(10, 20, 10, 1.25f, null, DamageType.DARK, targetIndex, 1, e);
        BattleScene.instance.actorSet.enqueue(e);
        BattleScene.instance.musicManager.playSound(GameEffectType.GOLEM_DRONE_TIME_UP);
        // The explosion takes the drone with it.
        this.exploded = true;
        this.takeDamage(this.maxHp, this.actorId, DamageType.DARK);
    }

    @Override
    public void playAnimation(final int animationType, final ActionListener callback) {
        this.applyScaledValue(150L, new int[] {3, 4, 5, 6}, 0, true, new SequenceCompleteListener(this, callback, animationType == 0 ? 0 : 1));
    }

    @Override
    public void onBattleStart() {
        this.playSkillAnimation(null, true);
    }

    @Override
    public void setVisible2(final boolean visible) {
        if (this.exploded) {
            return;
        }
        this.applyScaledValue(120L, new int[] {0, 1, 2, 1}, 0, true, new ActorRunnable(this, visible, 21));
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
    public boolean isTargetedBy(final int characterIndex) {
        return false;
    }
}
