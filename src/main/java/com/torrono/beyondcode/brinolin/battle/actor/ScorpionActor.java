/*
 * Defines a scorpion enemy that is FIRE-element and takes reduced NORMAL damage. attackActor rolls
 * once and picks one of three attacks. The venom attacks need a roll below 300 and a target that
 * already has poison or plague. Otherwise it uses the claw, which can also inflict paralysis. Each
 * attack adds its hit effect to BattleScene.instance.actorSet, followed by a status effect unless
 * the status request returns null or DELAY_IDLE.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import app.battle.control.BattleScene;
import scene.Scene;
import geometry.TiledTextureRegion;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import org.andengine.util.color.Color;

/**
 * 전갈 적.
 */
public final class ScorpionActor extends EnemyAbstract {

	public ScorpionActor(int vKey, TiledTextureRegion src, SceneContext sc, Scene vScene) {
		super(vKey, src, sc, vScene);
	}


	@Override
	public final void setHpValue(int passVal) {
		level = passVal;
		attackStat = 4;
		defenseStat = 2;
		magicStat = 1;
		magicDefenseStat = 2;
		speedStat = 3;
		luckStat = 3;
		distributeStats(new int[]{1, 3, 3, 2, 1, 1});
		// Max HP grows two per level on a base of 335, so passVal 20 gives 375.
		maxHp = passVal * 2 + 335;
		hp = maxHp;
	}


	@Override
	public final boolean hasElement(ElementType ele) {
		// Only FIRE answers true; every other element, null included, answers false.
		if (ele == ElementType.FIRE) return true;

		return false;
	}


	@Override
	public final float getDefense() {
		return 20.0F;
	}


	@Override
	public final void performAction(app.dialog.ActionCallback callback, boolean nullTarget) {
		callback.onComplete();
	}


	@Override
	public final void executeAction() {
		int[] soundRefs;
		int frameCount;

		stopBlink();

		// A roll below 9 selects a four-frame sequence with count 4; otherwise a three-frame
		// sequence with count 0 is used.
		if (CommonUtils.randomInt(0, 10) < 9) {
			soundRefs = new int[]{0, 1, 2, 1};
			frameCount = 4;

		} else {
			soundRefs = new int[]{0, 3, 4};
			frameCount = 0;
		}

		applyScaledValue(200L, soundRefs, frameCount, false, new ActorAttackCallback(this, 24));
	}


	@Override
	public final void attackActor(int _targetKey) {
		int ranVal = CommonUtils.randomInt(0, 1000);
		BattleActor tTarget = BattleScene.instance.getActor(_targetKey);

		// ************** 공격 로직 *****************
		if (ranVal < 300 && tTarget != null && tTarget.hasInventoryStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT)) {
			EffectParams EP = new EffectParams(R.string.enemy_SCORPION_atk_venom_1, EffectType.ATTACKCONE1_1, actorId, _targetKey, null);
			EP.group = 1;
			EP.tint = Color.k;

			// The hit result is kept so that its negation can be passed to the status request
			// below, which then knows whether the hit landed.
			boolean success = calculateDamageToTargets(12, 14, 10, 1.25F, null, DamageType.FIRE, _targetKey, 1, EP);
			BattleScene.instance.actorSet.add(EP);

			// 1. 독 공격(30%)
			EP = BattleParameter.createStatusEffectByTarget(this, _targetKey, ActorStatusManager.ActorStatusType.POISON_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !success);

			if (EP != null && EP.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(EP);
			}

		} else if (ranVal < 300 && tTarget != null && tTarget.hasInventoryStatus(ActorStatusManager.ActorStatusType.PLAGUE_INFLICT)) {
			EffectParams EP = new EffectParams(R.string.enemy_SCORPION_atk_venom_2, EffectType.ATTACKCONE1_1, actorId, _targetKey, null);
			EP.group = 1;
			EP.tint = Color.k;

			boolean success = calculateDamageToTargets(8, 10, 10, 1.25F, null, DamageType.FIRE, _targetKey, 1, EP);
			BattleScene.instance.actorSet.add(EP);

			// 2. 맹독 공격(30%)
			EP = BattleParameter.createStatusEffectByTarget(this, _targetKey, ActorStatusManager.ActorStatusType.PLAGUE_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !success);

			if (EP != null && EP.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(EP);
			}

		} else {
			// 3. 집게 공격
			EffectParams EP = new EffectParams(R.string.enemy_SCORPION_atk_claw, EffectType.POUND, actorId, _targetKey, null);
			EP.group = 0;
			EP.tint = Color.a;

			boolean success = calculateDamageToTargets(14, 16, 10, 1.25F, null, DamageType.FIRE, _targetKey, 1, EP);
			BattleScene.instance.actorSet.add(EP);

			// Uses 10 where the venom branches pass 20 in the same argument position.
			EP = BattleParameter.createStatusEffectByTarget(this, _targetKey, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 10, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !success);

			if (EP != null && EP.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(EP);
			}
		}
	}


	@Override
	public final boolean[] getLootFlags() {
		return null;
	}


	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}


	@Override
	public final float reduceByDefense(float rawDamage, DamageType type) {
		rawDamage = super.reduceByDefense(rawDamage, type);

		if (type == DamageType.NORMAL) {
			// NORMAL damage keeps 70 percent after the base reduction, so 50 becomes 35. Other
			// types pass through unchanged.
			rawDamage *= 0.7F;
		}

		return rawDamage;
	}


	@Override
	public final void onBattleStart() {
		// Frame 14 is also the last frame of the setVisible2 sequence, so the scorpion starts in
		// that pose before the skill animation is played.
		body.setFrame(14);

		playSkillAnimation(null, true);
	}


	@Override
	public final void playAnimation(int key, ActionListener callback) {
		// Keys 0 and 1 play different sequences and pass their key to the listener. Any other key
		// starts nothing, and the callback is never invoked.
		switch (key) {
			case 0:
				applyScaledValue(150L, new int[]{0, 5, 6, 7, 8, 7}, 0, true, new ActorAnimationListener(this, callback, 0));
				break;
			case 1:
				applyScaledValue(150L, new int[]{0, 9, 10, 11, 12, 11}, 0, true, new ActorAnimationListener(this, callback, 1));
				break;
		}
	}


	@Override
	public final void setVisible2(boolean tf) {
		applyScaledValue(175L, new int[]{0, 4, 13, 14}, 0, true, new ActorTurnCallback(this, tf, 20));
	}

	@Override
	public final boolean isTargetedBy(int i) {
		return false;
	}
}
