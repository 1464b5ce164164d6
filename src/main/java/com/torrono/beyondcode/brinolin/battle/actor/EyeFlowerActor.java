/*
 * Defines an enemy with fixed base stats, two randomly chosen attacks, and frame sequences for its
 * idle, attack, start and visibility animations. executeAction picks one of two idle sequences and
 * hands a CrabShellAnimationListener the rest of the turn. attackActor rolls damage through
 * calculateDamageToTargets, fills in an EffectParams and queues it on
 * BattleScene.instance.actorSet. reduceByDefense adds its own cut to NORMAL damage on top of the
 * inherited reduction.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.requestboard.ui.ActorRunnable;
import message.MessageCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;
import org.andengine.util.color.Color;
import webview.provider.CrabShellAnimationListener;

public final class EyeFlowerActor extends EnemyAbstract {

	public EyeFlowerActor(int actorId, float scale, int uniqueID, TiledTextureRegion aTextureRegion,
						  TiledTextureRegion aTextureRegion2, Scene aScene, SceneContext aContext) {
		super(actorId, scale, uniqueID, aTextureRegion, aTextureRegion2, aScene, aContext);
	}

	/**
	 * The base stats are constants, and distributeStats then receives a six-entry point array.
	 * Only maxHp depends on level: level 10 gives 10*4+475 = 515. hp starts full.
	 */
	@Override
	public void setHpValue(int aLevel) {
		this.level = aLevel;

		this.attackStat = 1;
		this.defenseStat = 2;
		this.speedStat = 3;
		this.magicStat = 1;
		this.magicDefenseStat = 2;
		this.luckStat = 2;

		int thisPoints[] = new int[] {
				1,
				3,
				1,
				3,
				1,
				1
		};

		distributeStats(thisPoints);

		this.maxHp = (level * 4) + 475;
		this.hp = this.maxHp;
	}

	@Override
	public boolean hasElement(ElementType aType) {
		// Only element1 counts as this actor's element. If aType and element1 are both null, the
		// method also returns true.
		return (aType == element1);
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
	public float getDefense() {
		return level;
	}

	@Override
	public void updateStatus() {
	}

	@Override
	public void performAction(app.dialog.ActionCallback aCallback, boolean isServer) {
		aCallback.onComplete();
	}

	@Override
	public void executeAction() {
		this.actionDone = true;
		this.stopBlink();

		int[] animFrames;
		int index;

		// A roll below 9 takes the four-frame sequence with 4 as its index argument. Any other
		// roll takes the six-frame sequence with 0. Both hand off to the same
		// CrabShellAnimationListener with 22.
		if (CommonUtils.randomInt(0, 10) < 9) {
			animFrames = new int[] { 0, 1, 2, 1 };
			index = 4;
		} else {
			animFrames = new int[] { 0, 3, 4, 4, 4, 3 };
			index = 0;
		}

		this.applyScaledValue(150, animFrames, index, false, new CrabShellAnimationListener(this, 22));
	}

	@Override
	public void prepareAction() {
	}

	@Override
	public void attackActor(int targetActorIndex) {
		// A roll below 600 picks the petal attack: NORMAL damage, a red tint and a 0.8 delay. Any
		// other roll picks the gaze attack, which deals EARTH damage and then tries to confuse the
		// target.
		if (CommonUtils.randomInt(0, 1000) < 600) {
			EffectParams effect = new EffectParams(R.string.enemy_EYE_FLOWER_atk_petal, EffectType.SICKLE_DOUBLE_BOOMERANG, actorId, targetActorIndex, null);

			calculateDamageToTargets(18,
					22,
					10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

			effect.group = 0;
			effect.tint = new Color(0.9019608f, 0.23529412f, 0.24705882f);
			effect.delay = 0.8f;

			BattleScene.instance.actorSet.addEffect(effect);
		} else {
			EffectParams effect = new EffectParams(R.string.enemy_EYE_FLOWER_atk_gaze, EffectType.RINGEFFECT_1, actorId, targetActorIndex, null);

			// The hit result is kept so that its negation can be passed to
			// createStatusEffectByTarget below.
			boolean hit = calculateDamageToTargets(14,
					16,
					10, 1.25f, null, DamageType.EARTH, targetActorIndex, 1, effect);

			effect.group = 1;
			effect.tint = Color.a;

			BattleScene.instance.actorSet.addEffect(effect);

			// Integer.MIN_VALUE is passed for the two numeric arguments that the other actors set
			// to small values. The result is queued only when it is non-null and not a DELAY_IDLE
			// effect.
			effect = BattleParameter.createStatusEffectByTarget(this, targetActorIndex, ActorStatusType.CONFUSED_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !hit);

			if ((effect != null) && (effect.effectType != EffectType.DELAY_IDLE)) {
				BattleScene.instance.actorSet.addEffect(effect);
			}
		}
	}

	@Override
	public float reduceByDefense(float damage, DamageType aDamageType) {
		// The inherited reduction runs first, and only then is NORMAL damage scaled to 40%. For
		// example, 50 left after defense becomes 20. Other damage types pass through unchanged.
		damage = super.reduceByDefense(damage, aDamageType);

		if (aDamageType == DamageType.NORMAL) {
			damage = damage * 0.4f;
		}

		return damage;
	}

	@Override
	public void onBattleStart() {
		// Frame 17 is the last frame of the setVisible2 sequence, and it is set before the skill
		// animation starts.
		body.setSpriteIndex(17);

		playSkillAnimation(new MessageCallback(15), true);
	}

	@Override
	public void playAnimation(int aAnimType, ActionListener aCallback) {
		// Only types 0 and 1 play anything. For any other value this method does nothing and
		// aCallback is not invoked.
		switch (aAnimType) {
			case 0:
				this.applyScaledValue(150, new int[]{0, 5, 6}, 0, true, new AttackPhaseListener(this, aCallback, 0));
				break;
			case 1:
				this.applyScaledValue(150, new int[]{0, 11, 12}, 0, true, new AttackPhaseListener(this, aCallback, 1));
				break;
		}
	}

	@Override
	public boolean isTargetedBy(int aSkillId) {
		return false;
	}

	@Override
	public void setVisible2(boolean visible) {
		this.applyScaledValue(150, new int[] { 0, 15, 16, 17 }, 0, true, new ActorRunnable(this, visible, 13));
	}
}
