package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;

/**
 * The plain enemy that EnemyType's GUMMY_BEAR (variant 0), POLTERGEIST (variant 1, the constructor
 * with a mask region: its shadow sprite) and SQUIRREL (variant 2) share. Its listeners are
 * TurnSequenceListener, ActorAnimationListenerA, BattleEnemyAnimationListener and
 * ActorCompletionAdapter, and the kinds of ActorAttackCallback (5, 20), ActorTurnCallback (11),
 * GuardCallback (1), SceneActionHandler (3) and ActorEventListener (default) that cast to it.
 * The strings hold no attack names for these three, so their attacks carry an empty label.
 */
public final class BattleEnemy extends EnemyAbstract {
    /** 0 gummy bear, 1 poltergeist, 2 squirrel. */
    public final int variant;
    /** Whether the enemy used its once-a-battle special (EnemyType clears it at creation). */
    public boolean specialUsed;

    public BattleEnemy(final int actorId, final int variant, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final Scene scene) {
        super(actorId, textureRegion, sceneContext, scene);
        this.variant = variant;
    }

    public BattleEnemy(final int actorId, final TiledTextureRegion textureRegion, final TiledTextureRegion maskRegion, final Scene scene, final SceneContext sceneContext) {
        super(actorId, textureRegion, maskRegion, scene, sceneContext);
        this.variant = 1;
    }

    @Override
    public void setHpValue(final int level) {
        this.level = level;
        // Gummy bear: sturdy; poltergeist: magic; squirrel: quick.
        switch (this.variant) {
            case 0:
                this.distributeStats(new int[] {2, 2, 1, 1, 1, 1});
                this.maxHp = 18 + level * 4;
                break;
            case 1:
                this.distributeStats(new int[] {1, 1, 2, 2, 1, 1});
                this.maxHp = 14 + level * 3;
                break;
            default:
                this.distributeStats(new int[] {2, 1, 1, 1, 2, 1});
                this.maxHp = 12 + level * 3;
                break;
        }
        this.hp = this.maxHp;
    }

    @Override
    public boolean hasElement(final ElementType type) {
        return type != null && (type == this.element1 || type == this.element2);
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
    public void performAction(final ActionCallback callback, final boolean escaping) {
        callback.onComplete();
        this.resetTurn();
    }

    /** The idle loop; ActorAttackCallback kind 5 ends the turn when the loop ends with the action done. */
    @Override
    public void executeAction() {
        this.actionDone = true;
        this.stopBlink();
        this.applyScaledValue(150L, new int[] {0, 1, 2, 1}, 2, false, new ActorAttackCallback(this, 5));
    }

    @Override
    public void attackActor(final int targetActorIndex) {
        final EffectParams effect = new EffectParams("", EffectType.POUND, this.actorId, targetActorIndex, null);
        effect.group = 0;
        this.calculateDamageToTargets(2, 6 + CommonUtils.randomInt(0, 3), 10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);
        BattleScene.instance.actorSet.addEffect(effect);
    }

    /** The attack: the effect starts on frame 3 (TurnSequenceListener mode 0), the turn ends with the animation. */
    @Override
    public void playAnimation(final int animationType, final ActionListener callback) {
        this.resetPosition();
        this.applyScaledValue(150L, new int[] {0, 3, 4, 5, 6, 5}, 0, true, new TurnSequenceListener(this, callback, 0));
    }

    @Override
    public void onBattleStart() {
        this.body.setFrame(0);
        this.playSkillAnimation(null, true);
    }

    @Override
    public void setVisible2(final boolean visible) {
        this.resetPosition();
        this.applyScaledValue(100L, new int[] {0, 16, 17, 18}, 0, true, new ActorTurnCallback(this, visible, 11));
    }

    @Override
    public boolean isTargetedBy(final int skillId) {
        return false;
    }
}
