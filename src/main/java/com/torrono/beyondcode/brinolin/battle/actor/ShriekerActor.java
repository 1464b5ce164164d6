/*
 * Defines an air-element enemy with three randomly chosen attacks and animations that include a
 * sliding move. setVisible2 sets queued, so the next executeAction clears it and plays a short
 * sequence. Otherwise executeAction calls beginEntrance and plays an idle cycle. attackActor rolls
 * once and picks a shriek that can lower defense, a rake or a thrust, and queues each one on
 * BattleScene.instance.actorSet.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import motion.MoveAction;
import motion.MovePath;
import app.event.util.EasingFunction;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;
import org.andengine.util.color.Color;

public final class ShriekerActor extends EnemyAbstract {
	/**
	 * setVisible2 sets this flag and the next executeAction clears it. That executeAction then
	 * plays frames 25 and 24, then 19 down to 16, instead of calling beginEntrance.
	 */
	public boolean queued;

	public ShriekerActor(int actorId, TiledTextureRegion aTextureRegion,
						 SceneContext aContext, Scene aScene) {
		super(actorId, aTextureRegion, aContext, aScene);
	}

	@Override
	public void setHpValue(int aLevel) {
		// Stats and maxHp all grow with level. Level 4 gives attack 15, defense 6, speed 9 and
		// maxHp 32. magicDefenseStat copies defenseStat, so it must be set after defenseStat.
		this.level = aLevel;

		this.attackStat = 3 + (this.level * 3);
		this.defenseStat = 2 + this.level;
		this.magicStat = 1 + this.level;
		this.magicDefenseStat = this.defenseStat;
		this.luckStat = 3 + this.level;
		this.speedStat = 1 + (this.level * 2);

		this.maxHp = 20 + (this.level * 3);

		this.hp = this.maxHp;
	}

	@Override
	public boolean hasElement(ElementType aType) {
		return (aType == ElementType.AIR);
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
		return 5 + (this.level * 2);
	}

	@Override
	public void updateStatus() {
	}

	@Override
	public void performAction(app.dialog.ActionCallback aCallback, boolean isServer) {
		// The callback is notified first, and then the actor ends its own turn with resetTurn.
		aCallback.onComplete();

		this.resetTurn();
	}

	@Override
	public void executeAction() {
		this.actionDone = true;
		this.stopBlink();

		// Both branches share this listener. Only the entrance branch passes Integer.MAX_VALUE and
		// false.
		ScriptStepListener listener = new ScriptStepListener(this, 20);

		if (this.queued) {
			this.queued = false;
			this.applyScaledValue(100, new int[] { 25, 24, 19, 18, 17, 16 }, 0, true, listener);
		} else {
			this.beginEntrance();

			this.applyScaledValue(150, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, false, listener);
		}
	}

	@Override
	public void prepareAction() {
	}

	@Override
	public void attackActor(int targetActorIndex) {
		// A single roll decides among all three moves. Below 30 gives the shriek, 30 to 39 the
		// rake, and 40 and up the thrust; a roll of 35, for example, rakes.
		int choice = CommonUtils.randomInt(0, 100);

		if (choice < 30) {
			// The shriek queues two visuals. First a labelled ring that has no damage computed for
			// it, then an unlabelled POUND that carries the calculateDamageToTargets result.
			EffectParams effect = new EffectParams(R.string.enemy_SHRIEKER_atk_shriek, EffectType.RINGEFFECT_1, actorId, targetActorIndex, null);

			effect.group = 0;
			effect.tint = Color.a;

			BattleScene.instance.actorSet.addEffect(effect);

			effect = new EffectParams("", EffectType.POUND, actorId, targetActorIndex, null);

			boolean hit = this.calculateDamageToTargets(1,
					3,
					10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

			BattleScene.instance.actorSet.addEffect(effect);

			// Same follow-up pattern as the jelly's spit, but with 50 in place of 70. A null
			// result or a DELAY_IDLE effect is not queued.
			effect = BattleParameter.createStatusEffectByTarget(this, targetActorIndex, ActorStatusType.DEF_DOWN_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 50, 10, 1, null, !hit);

			if ((effect != null) && (effect.effectType != EffectType.DELAY_IDLE)) {
				BattleScene.instance.actorSet.addEffect(effect);
			}
		} else {
			EffectParams effect;

			if (choice < 40) {
				effect = new EffectParams(R.string.enemy_SHRIEKER_atk_rake, EffectType.SCRATCH_FURY, actorId, targetActorIndex, null);

				effect.group = 1;

				this.calculateDamageToTargets(4,
						8,
						10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

				effect.tint = Color.a;
			} else {
				effect = new EffectParams(R.string.enemy_SHRIEKER_atk_thrust, EffectType.ATTACKCONE1_1, actorId, targetActorIndex, null);

				effect.group = 2;

				this.calculateDamageToTargets(2,
						15,
						10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

				effect.tint = Color.a;
			}

			BattleScene.instance.actorSet.addEffect(effect);
		}
	}

	@Override
	public void onBattleStart() {
		// resetPosition runs before frames 27 to 29 play, and ActorAttackCallback with 27 is
		// attached to that sequence.
		this.resetPosition();

		this.applyScaledValue(100, new int[] { 27, 28, 29 }, 0, true, new ActorAttackCallback(this, 27));
	}

	@Override
	public void playAnimation(int aAnimType, ActionListener aCallback) {
		// Cases 1 and 2 call resetPosition first, but case 0 does not, so it plays from wherever
		// the body currently is. Any other type plays nothing and leaves aCallback uncalled.
		switch (aAnimType) {
			case 0:
				// Case 0 passes phase 0 to ShriekerCallback, case 1 passes 2 and case 2 passes 1.
				// The phase number does not follow the case number.
				this.applyScaledValue(150, new int[] { 5, 6, 7, 8, 9, 8, 7, 6, 5, 6, 7, 8, 9, 8, 7, 6 }, 0, true, new ShriekerCallback(this, aCallback, 0));
				break;
			case 1:
				this.resetPosition();

				this.applyScaledValue(150, new int[] { 0,
						16,
						17,
						18,
						19,
						20,
						21,
						22,
						23,
						22,
						21,
						22,
						23,
						21,
						22,
						23 }, 0, true, new ShriekerCallback(this, aCallback, 2));
				break;
			case 2:
				this.resetPosition();

				// Builds a two-point path from the current position to x - 30, y + 30. It is eased
				// with sineOut over 0.5 and starts alongside the frame sequence below.
				MovePath path = new MovePath(2);

				path.addPoint(this.body.x, this.body.y);
				path.addPoint((this.body.x - 30.0f), (this.body.y + 30.0f));

				EasingFunction ease = EasingFunction.sineOut();

				this.body.registerEntityModifier(new MoveAction(0.5f, path, ease));

				this.applyScaledValue(100, new int[] { 0,
						10,
						11,
						12,
						13,
						14,
						13,
						12,
						11 }, 0, true, new ShriekerCallback(this, aCallback, 1));
				break;
		}
	}

	@Override
	public boolean isTargetedBy(int aSkillId) {
		return false;
	}

	@Override
	public void setVisible2(boolean visible) {
		this.resetPosition();

		// Setting queued here makes the next executeAction take the short sequence and skip
		// beginEntrance.
		this.queued = true;
		this.applyScaledValue(100, new int[] { 0, 16, 17, 18, 19, 24, 25, 26 }, 0, true, new ActorTurnCallback(this, visible, 23));
	}
}
