/*
 * Defines a two-stage enemy switched by sporeMode. Spore mode uses frames from 0 and normal mode
 * uses frames from 18, and the stage sets how much damage is taken. reduceByDefense counts
 * consecutive qualifying hits: magical ones raise sporeCount, NORMAL ones raise normalCount, and
 * each resets the other. On its next attackActor, two magical hits while in spore mode, or two
 * NORMAL hits while in normal mode, flip the stage; the flip uses up the whole turn. Otherwise the
 * attack is a spore fall that carries a random status, or a slam, and neither reads sporeMode.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import org.andengine.util.color.Color;

public final class MushroomActor
extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public int shiftCount;


	/**
	 * Current stage. It selects the frame sets and the damage multipliers and is flipped in
	 * attackActor.
	 */
	public boolean sporeMode;
	/**
	 * Counts of consecutive qualifying hits of each kind; both are zeroed when the stage flips.
	 */
	public int normalCount;
	public int sporeCount;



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
		return level;
	}



	@Override
	public final void performAction(final ActionCallback pCallback, final boolean pCheckStats) {
		pCallback.onComplete();
	}

	@Override
	public final void executeAction() {
		final int frameRate;
		final int[] frames;

		actionDone = true;

		stopBlink();

		// In either stage, a draw of 6 or more picks the alternate sequence at frame rate 2, and
		// any lower draw picks the other one at rate 3.
		if (sporeMode) {
			if (CommonUtils.randomInt(
				0,
				10) >= 6) {
				frames = new int[] {
					0, 3, 4, 3
				};
				frameRate = 2;
			} else {
				frames = new int[] {
					0, 1, 2, 1
				};
				frameRate = 3;
			}
		} else {
			if (CommonUtils.randomInt(
				0,
				10) >= 6) {
				frames = new int[] {
					18, 21, 22, 21
				};
				frameRate = 2;
			} else {
				frames = new int[] {
					18, 19, 20, 19
				};
				frameRate = 3;
			}
		}

		applyScaledValue(
			200L,
			frames,
			frameRate,
			false,
			new ActorEventListener(
				this,
				13));
	}

	@Override
	public final void attackActor(final int targetId) {
		final BattleActor target;
		final boolean NO_BLOCK;
		final EffectParams effect;
		final EffectParams infoEffect;
		final ActorStatusType statusType;
		final int stringId;

		target = BattleScene.instance
			.getActor(targetId);

		// Status chosen before the stage check, so it is drawn even on a flip turn. Any draw
		// outside 0 to 3 falls to plague.
		switch (CommonUtils.randomInt(
			0,
			4)) {
			case 0:
				statusType = ActorStatusType.NAUSEA_INFLICT;

				stringId = R.string.enemy_MUSHROOM_atk_spore_nausea;
			break;

			case 1:
				statusType = ActorStatusType.CONFUSED_INFLICT;

				stringId = R.string.enemy_MUSHROOM_atk_spore_confused;
			break;

			case 2:
				statusType = ActorStatusType.POISON_INFLICT;

				stringId = R.string.enemy_MUSHROOM_atk_spore_poison;
			break;

			case 3:
				statusType = ActorStatusType.PARALYZE_INFLICT;

				stringId = R.string.enemy_MUSHROOM_atk_spore_paralyze;
			break;

			default:
				statusType = ActorStatusType.PLAGUE_INFLICT;

				stringId = R.string.enemy_MUSHROOM_atk_spore_plague;
		}

		//SEE IF THE MUSHROOM SHOULD CHANGE STAGES

		if ((sporeCount >= 2 && sporeMode) ||
			(normalCount >= 2 && !sporeMode)) {
			//INVERT STAGE

			sporeMode = !sporeMode;

			// Zeroing both counts means the next flip needs two fresh qualifying hits. The shift
			// effect targets the actor itself, is queued inactive and disabled, and the early
			// return skips all damage and status this turn.
			normalCount = 0;
			sporeCount = 0;

			//SET ATTACK STRING

			effect = new EffectParams(
				R.string.enemy_MUSHROOM_3_atk_shift,
				EffectType.USEPOTION_1,
				actorId,
				actorId,
				null);

			effect.group = 2;
			effect.active = false;
			effect.enabled = false;
			effect.tint = Color.a;

			BattleScene.instance.actorSet
				.addEffect(effect);

			return;
		}

		// Spores fall only when the draw from randomInt(0, 1000) is below 300 and
		// target.hasInventoryStatus(statusType) also returns true; every other case slams.
		NO_BLOCK = CommonUtils.randomInt(
			0,
			1000) < 300 &&
			target.hasInventoryStatus(statusType);

		if (NO_BLOCK) {
			//SPORE ATTACK

			effect = new EffectParams(
				stringId,
				EffectType.SPORE_FALL,
				actorId,
				targetId,
				null);

			effect.tint = new Color(
				0.1764706f,
				0.6862745f,
				0.68235296f);
			effect.group = 1;

			//EMIT DAMAGE EFFECT

			final boolean DAMAGE_DONE;
			// Spore damage is EARTH with base 7 and spread 12. The result tells the status attempt
			// whether damage landed.
			DAMAGE_DONE = calculateDamageToTargets(
				7,
				12,
				10,
				1.25f,
				null,
				DamageType.EARTH,
				targetId,
				1,
				effect);

			BattleScene.instance.actorSet
				.addEffect(effect);

			infoEffect = BattleParameter
				.createStatusEffectByTarget(
					this,
					targetId,
					statusType,
					null,
					10,
					Integer.MIN_VALUE,
					Integer.MIN_VALUE,
					null,
					!DAMAGE_DONE);

			// A null result or a DELAY_IDLE one is not queued, so a failed status adds no extra
			// effect.
			if (infoEffect != null &&
				infoEffect.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet
					.addEffect(infoEffect);
			}
		} else {
			//ATTACK
			//SET ATTACK STRING
			effect = new EffectParams(
				R.string.enemy_MUSHROOM_3_atk_slam,
				EffectType.SQUASH_TREMOR,
				actorId,
				targetId,
				null);

			//EMIT DAMAGE EFFECT

			calculateDamageToTargets(
				8 * 1 + 2,
				13,
				10,
				1.25f,
				null,
				DamageType.DARK,
				targetId,
				1,
				effect);

			// Slam uses base 10 (8 * 1 + 2) with spread 13 and DARK damage.
			effect.group = 0;

			BattleScene.instance.actorSet
				.addEffect(effect);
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
		final int FRAME_FIXED;

		// Resting frame for the stage: 15 in spore mode and 33 in normal mode.
		FRAME_FIXED = sporeMode ? 15 : 33;

		//PLAY ANIMATION
		body.setBodyFrame(FRAME_FIXED);
		
		playSkillAnimation(
			null,
			true);
	}

	@Override
	public final void setHpValue(final int pLevel) {
		//SET BASIC LEVEL STATS FROM PLAYER LEVEL

		level = pLevel;

		//SET INITIAL BATTLE STATS

		attackStat = 5;
		defenseStat = 7;
		magicStat = 4;
		magicDefenseStat = 6;
		luckStat = 3;
		speedStat = 4;

		distributeStats(new int[] {
			3, 3, 3, 3, 1, 1
		});

		// Linear in player level; pLevel 10 gives 720 + 30 = 750.
		hp =
		maxHp = (720 + pLevel * 3);
	}

	@Override
	public final void setVisible2(final boolean pDisplay) {
		final int[] ANIMATION_DATA;

		//PLAY ANIMATION

		if (sporeMode) {
			ANIMATION_DATA = new int[] {
				0, 14, 15
			};
		} else {
			ANIMATION_DATA = new int[] {
				18, 32, 33
			};
		}

		applyScaledValue(
			200L,
			ANIMATION_DATA,
			0,
			true,
			new ActorTurnCallback(
				this,
				pDisplay,
				9));
	}

	@Override
	public final void playAnimation(final int pAnimationId, final ActionListener pCallback) {
		final int[] ANIMATION_DATA;

		// Case 2 plays the shared transition both ways: 18,17,16,0 in spore mode and 0,16,17,18 in
		// normal mode. Ids other than 0, 1 and 2 play nothing and never call pCallback.
		switch (pAnimationId) {
			case 1:
				if (sporeMode) {
					ANIMATION_DATA = new int[] {
						0, 10, 11
					};
				} else {
					ANIMATION_DATA = new int[] {
						18, 28, 29
					};
				}

				applyScaledValue(
					150L,
					ANIMATION_DATA,
					0,
					true,
					new MushroomCallback(
						this,
						pCallback,
						1));
			break;

			case 2:
				if (sporeMode) {
					ANIMATION_DATA = new int[] {
						18, 17, 16, 0
					};
				} else {
					ANIMATION_DATA = new int[] {
						0, 16, 17, 18
					};
				}

				applyScaledValue(
					300L,
					ANIMATION_DATA,
					0,
					true,
					new MushroomCallback(
						this,
						pCallback,
						2));
			break;

			case 0:
				if (sporeMode) {
					ANIMATION_DATA = new int[] {
						0, 5, 6, 7, 8, 9, 9, 9
					};
				} else {
					ANIMATION_DATA = new int[] {
						18, 23, 24, 25, 26, 27, 27, 27
					};
				}

				applyScaledValue(
					150L,
					ANIMATION_DATA,
					0,
					true,
					new MushroomCallback(
						this,
						pCallback,
						0));
			break;
		}
	}

	@Override
	public final boolean hasElement(final ElementType pElement) {
		return pElement == element1;
	}

	@Override
	public final boolean isTargetedBy(final int pSourceId) {
		return false;
	}



	@Override
	public final float reduceByDefense(final float pDamage, final DamageType pHitType) {
		float dmgAdjust;

		dmgAdjust = super.reduceByDefense(
			pDamage,
			pHitType);

		// Hits count toward a flip only if the value left after the base reduction is above 1.
		// Counting happens before the stage multipliers below, so a hit later scaled to under 1
		// can still count.
		if (dmgAdjust > 1.0f &&
			(pHitType.isMagickal() ||
			pHitType == DamageType.NORMAL)) {
			if (pHitType.isMagickal()) {
				sporeCount++;
				normalCount = 0;
			} else {
				sporeCount = 0;
				normalCount++;
			}
		}

		//SCALE DAMAGE BY CURRENT STAGE

		if (!sporeMode) {
			// Normal mode takes NORMAL hits at 2.2 times (1 + 1.2) and every other type except
			// ABS_DAMAGE at 0.1 times; a 50-point hit becomes 110 or 5.
			if (pHitType == DamageType.NORMAL) {
				dmgAdjust *= 1 + 1.2f;
			} else if (pHitType != DamageType.ABS_DAMAGE) {
				dmgAdjust *= 0.1f;
			}
		} else {
			// Spore mode inverts the weakness: NORMAL at 0.2 times and other types except
			// ABS_DAMAGE at 0.8 times, so 50 becomes 10 or 40. ABS_DAMAGE passes through unchanged
			// in both stages.
			if (pHitType == DamageType.NORMAL) {
				dmgAdjust *= 0.2f;
			} else if (pHitType != DamageType.ABS_DAMAGE) {
				dmgAdjust *= 0.8f;
			}
		}

		return dmgAdjust;
	}



	//////////////////////////////////////////////////////////////////
	//CONSTRUCTOR
	//////////////////////////////////////////////////////////////////

	public MushroomActor(final int pId, final TiledTextureRegion pTextureRegion, final SceneContext pActivity, final Scene pParentScene) {
		super(
			pId,
			pTextureRegion,
			pActivity,
			pParentScene);
	}

}
