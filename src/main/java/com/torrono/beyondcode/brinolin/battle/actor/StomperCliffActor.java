/*
 * Defines an enemy with fixed stat weights and no state of its own beyond the base class.
 * executeAction plays one of two attack animations. attackActor then picks a horn strike, or a
 * stomp that also tries to paralyze the target, and queues the resulting effects on
 * BattleScene.instance.actorSet. Damage of type NORMAL taken is cut to 65%.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import message.MessageCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class StomperCliffActor
extends EnemyAbstract {

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final float getDefense() {
		// Defense equals level.
		return level;
	}



	@Override
	public final void performAction(final ActionCallback pCallback, final boolean pCheckStats) {
		// Completes at once; the attack itself happens in executeAction and attackActor.
		pCallback.onComplete();
	}

	@Override
	public final void executeAction() {
		final int[] frames;

		actionDone = true;

		stopBlink();

		// A draw below 9 picks the long sequence, which is 0,2,3,2 three times and then
		// 0,2,3,2,1,2,3,2. Any other draw picks 0,4,5,6,5,4. Both use frame rate 0.
		if (CommonUtils.randomInt(
			0,
			10) < 9) {
			frames = new int[] {
				0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2
			};
		} else {
			frames = new int[] {
				0, 4, 5, 6, 5, 4
			};
		}

		applyScaledValue(
			150L,
			frames,
			0,
			false,
			new DungeonSceneTask(
				this,
				1));
	}

	@Override
	public final void attackActor(final int targetId) {
		final EffectParams effect;

		// A draw below 600 of randomInt(0, 1000), about 60%, gives the horn; otherwise the actor
		// stomps.
		if (CommonUtils.randomInt(
			0,
			1000) < 600) {
			//SET ATTACK STRING
			effect = new EffectParams(
				R.string.enemy_STOMPER_CLIFF_atk_horn,
				EffectType.POUND_MULTIPLE_HORIZONTAL,
				actorId,
				targetId,
				null);

			calculateDamageToTargets(
				16,
				18,
				10,
				1.25f,
				null,
				DamageType.NORMAL,
				targetId,
				1,
				effect);

			// The horn hits harder (16/18 against 14/16) and is queued with a delay of 2.5, while
			// the stomp uses 0.5.
			effect.group = 0;
			effect.tint = Color.a;
			effect.delay = 2.5f;

			BattleScene.instance.actorSet
				.addEffect(effect);
		} else {
			final boolean DAMAGE_DONE;
			final EffectParams infoEffect;

			//SET ATTACK STRING
			effect = new EffectParams(
				R.string.enemy_STOMPER_CLIFF_atk_stomp,
				EffectType.RINGWIDE_SINGLE_TARGET,
				actorId,
				targetId,
				null);

			// Whether the stomp did damage is passed on, negated, to the paralyze attempt with
			// chance argument 20.
			DAMAGE_DONE = calculateDamageToTargets(
				14,
				16,
				10,
				1.25f,
				null,
				DamageType.NORMAL,
				targetId,
				1,
				effect);

			effect.group = 1;
			effect.tint = Color.a;
			effect.delay = 0.5f;

			BattleScene.instance.actorSet
				.addEffect(effect);

			infoEffect = BattleParameter
				.createStatusEffectByTarget(
					this,
					targetId,
					ActorStatusType.PARALYZE_INFLICT,
					null,
					20,
					Integer.MIN_VALUE,
					Integer.MIN_VALUE,
					null,
					!DAMAGE_DONE);

			// A null result or a DELAY_IDLE one is dropped, so only a real status effect is
			// queued.
			if (infoEffect != null &&
				infoEffect.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet
					.addEffect(infoEffect);
			}
		}
	}

	@Override
	public final void prepareAction() {
		//NO PREPARATION NECESSARY
	}

	@Override
	public final void updateStatus() {
		//NO STATUS EFFECTS
	}



	@Override
	public final void onBattleStart() {
		//PLAY ANIMATION
		body.setBodyFrame(18);

		// Rests on frame 18, the last frame of the appear sequence 0,16,17,18, and passes
		// MessageCallback 19 to the skill animation.
		playSkillAnimation(
			new MessageCallback(19),
			true);
	}

	@Override
	public final void setHpValue(final int pLevel) {
		//SET BASIC LEVEL STATS FROM PLAYER LEVEL

		level = pLevel;

		//SET INITIAL BATTLE STATS

		attackStat = 2;
		defenseStat = 1;
		magicStat = 3;
		magicDefenseStat = 1;
		luckStat = 3;
		speedStat = 2;

		distributeStats(new int[] {
			3, 1, 3, 2, 1, 1
		});

		// Linear in player level; pLevel 20 gives 500 + 80 = 580.
		hp =
		maxHp = (500 + pLevel * 4);
	}

	@Override
	public final void setVisible2(final boolean pDisplay) {
		final int[] ANIMATION_DATA;

		//PLAY ANIMATION

		ANIMATION_DATA = new int[] {
			0, 16, 17, 18
		};

		applyScaledValue(
			150L,
			ANIMATION_DATA,
			0,
			true,
			new ActorEventHandler(
				this,
				pDisplay,
				4));
	}

	@Override
	public final void playAnimation(final int pAnimationId, final ActionListener pCallback) {
		// Only ids 0 and 1 play anything, each with a WormTailListener of the same id. Other ids
		// play nothing and never pass pCallback on.
		switch (pAnimationId) {
			case 0:
				applyScaledValue(
					150L,
					new int[] {
						0, 7, 8, 9, 10, 11
					},
					0,
					true,
					new WormTailListener(
						this,
						pCallback,
						0));
			break;

			case 1:
				applyScaledValue(
					150L,
					new int[] {
						0, 2, 3, 12, 13, 14, 15
					},
					0,
					true,
					new WormTailListener(
						this,
						pCallback,
						1));
			break;
		}
	}

	@Override
	public final boolean hasElement(final ElementType pElement) {
		return pElement == element1;
	}

	@Override
	public final boolean isTargetedBy(final int pSourceId) {
		// Always false, whatever the source id.
		return false;
	}



	@Override
	public final float reduceByDefense(final float pDamage, final DamageType pHitType) {
		float dmgAdjust;

		dmgAdjust = super.reduceByDefense(
			pDamage,
			pHitType);

		// Only NORMAL damage is cut, so 40 becomes 26. Every other type keeps the base-class
		// result.
		if (pHitType == DamageType.NORMAL) {
			dmgAdjust *= 0.65f;
		}

		return dmgAdjust;
	}



	//////////////////////////////////////////////////////////////////
	//CONSTRUCTOR
	//////////////////////////////////////////////////////////////////

	public StomperCliffActor(final int pId, final TiledTextureRegion pTextureRegion, final SceneContext pActivity, final Scene pParentScene) {
		super(
			pId,
			pTextureRegion,
			pActivity,
			pParentScene);
	}

}
