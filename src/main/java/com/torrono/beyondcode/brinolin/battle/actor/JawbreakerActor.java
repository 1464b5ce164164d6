/*
 * Defines an enemy whose hardness is kept in hitCount: each turn attackActor either hardens,
 * raising hitCount while it is below 4, or tackles with damage that grows with hitCount.
 * reduceByDefense cuts damage from non-weakness hits by 20% per hardness level above 1, and flags
 * hitWeakness when the damage type maps to an element that element1 is weak against. prepareAction
 * turns that flag into a melt, queuing a splash and a message and dropping hitCount back to 1;
 * updateStatus clears the flag. Every effect is queued on BattleScene.instance.actorSet.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.dialog.ActionCallback;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import app.requestboard.ui.ActorRunnable;

import org.andengine.util.color.Color;

public final class JawbreakerActor
extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public boolean shrunk;


	/**
	 * Hardness level. Hardening raises it, melting sets it to 1, and both the tackle bonus and the
	 * damage reduction read it. At 0 the reduction factor is 1 - (0 - 1) * 0.2 = 1.2, so hits do
	 * 20% more.
	 */
	public int hitCount;
	/**
	 * Set by reduceByDefense on a weakness hit, read and cleared by prepareAction, and cleared
	 * unconditionally by updateStatus.
	 */
	public boolean hitWeakness;



	@Override
	public final InventoryItem[] getLootItems() {
		// Loot comes from the current dungeon's extra rewards, not from a table kept by this
		// actor.
		return DungeonParameter.instance
			.getExtraRewards();
	}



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
		// Completes at once without acting; the turn's work is done in executeAction and
		// attackActor.
		pCallback.onComplete();
	}

	@Override
	public final void executeAction() {
		final int[] frames;
		int frameRate;

		actionDone = true;

		stopBlink();

		// A draw below 9 picks the 0,1,2,1 sequence with frame rate 5; any other draw picks 0,3,4
		// with frame rate 0.
		if (CommonUtils.randomInt(
			0,
			10) < 9) {
			frames = new int[] {
				0, 1, 2, 1
			};
			frameRate = 5;
		} else {
			frames = new int[] {
				0, 3, 4
			};
			frameRate = 0;
		}

		beginEntrance();

		applyScaledValue(
			150L,
			frames,
			frameRate,
			false,
			new ActorEventListener(
				this,
				5));
	}

	@Override
	public final void attackActor(final int targetId) {
		final EffectParams effect;
		int baseDamage;
		int damageVariance;
		final int MAX_HIT_COUNT;

		final int PROBABILITY;

		final float POWER_PER_TOUCH;
		POWER_PER_TOUCH = 1.25f;

		MAX_HIT_COUNT = 4;

		//HARDENING ONLY FROM LEVEL 25 AND UP TO MAX_HIT_COUNT TIMES
		PROBABILITY = (level >= 25 &&
				hitCount < MAX_HIT_COUNT) ? 40 : 0;

		if (CommonUtils.randomInt(0, 1000) < PROBABILITY) {
			// Hardening targets the actor itself and carries ActorAttackCallback 7. The message
			// below is queued after it, with a delay of 1000 and marked inactive.
			effect = new EffectParams(
				R.string.enemy_JAWBREAKER_atk_harden,
				EffectType.SHRUNK_REPEAT,
				actorId,
				actorId,
				new ActorAttackCallback(this, 7));

			effect.group = 1;

			BattleScene.instance.actorSet
				.addEffect(effect);

			final EffectParams infoEffect;

			//ADD STATUS MESSAGE

			infoEffect = new EffectParams(
				R.string.enemy_JAWBREAKER_info_harden,
				EffectType.DELAY_IDLE,
				actorId,
				actorId,
				null);

			infoEffect.group = -1;
			infoEffect.delay = 1000f;
			infoEffect.active = false;
			
			BattleScene.instance.actorSet
				.addEffect(infoEffect);

			//HARDEN THE JAWBREAKER
			hitCount ++;
		} else {
			//SET ATTACK STRING
			effect = new EffectParams(
				R.string.enemy_JAWBREAKER_atk_tackle,
				EffectType.POUND,
				actorId,
				targetId,
				null);

			// Integer division, plus 2. At level 30 with hitCount 2: base = 10 + 2 + 6 = 18 and
			// variance = 10 + 4 + 6 = 20.
			baseDamage = (level / 3) + 2 * 1;

			baseDamage += hitCount * 3;

			damageVariance = (level / 3) + 4;

			damageVariance += hitCount * 3;

			//EMIT DAMAGE EFFECT

			calculateDamageToTargets(
				baseDamage,
				damageVariance,
				10,
				POWER_PER_TOUCH,
				null,
				ElementType.getDamageTypeFromElementType(element1),
				targetId,
				1,
				effect);

			effect.group = 0;

			BattleScene.instance.actorSet
				.addEffect(effect);
		}
	}

	@Override
	public final void prepareAction() {
		// Melting needs a weakness hit since the flag was last cleared, hp above 0, and hitCount
		// of at least 2. For example, hitCount 3 melts back to 1 and the reduction factor returns
		// to 1.0.
		final EffectParams meltEffect;
		final EffectParams infoEffect;

		//CHECK FOR MELT

		if (hitWeakness &&
			hp > 0 &&
			hitCount > 1) {

			//EMIT MELT EFFECT

			meltEffect = new EffectParams(
				"",
				EffectType.LIQUIDSPLASH_1,
				actorId,
				actorId,
				null);

			meltEffect.group = -1;
			meltEffect.tint = Color.k;
			meltEffect.delay = 1.0f;
			meltEffect.active = false;
			
			BattleScene.instance.actorSet
				.addEffect(meltEffect);

			//ADD STATUS MESSAGE

			infoEffect = new EffectParams(
				R.string.enemy_JAWBREAKER_info_melt,
				EffectType.DELAY_IDLE,
				actorId,
				actorId,
				null);

			infoEffect.group = -1;
			infoEffect.delay = 1000f;
			infoEffect.active = false;
			
			BattleScene.instance.actorSet
				.addEffect(infoEffect);

			//MELTING RESETS THE HARDNESS
			hitCount = 1;
			// Clearing the flag makes a single weakness hit melt the actor only once.
			hitWeakness = false;
		}
	}

	@Override
	public final void updateStatus() {
		// A weakness hit melts the actor only if prepareAction sees the flag before this clears
		// it.
		hitWeakness = false;
	}



	@Override
	public final void onBattleStart() {
		final int FRAME_FIXED;

		resetPosition();

		FRAME_FIXED = 15;

		body.setBodyFrame(FRAME_FIXED);
		
		playSkillAnimation(
			null,
			true);
	}

	/**
	 * Level is drawn between ceil((d + 1) / 11 * 32) and ceil((d + 2) / 11 * 32) for dungeon level
	 * d. With d = 3 that is 12 to 15; pLevel does not affect it.
	 */
	@Override
	public final void setHpValue(final int pLevel) {
		//SET BASIC LEVEL STATS FROM DUNGEON LEVEL

		level = CommonUtils.randomInt(
			(int)Math.ceil((DungeonParameter.instance
				.getCurrentDungeonLevel() + 1.0f) / 11.0f * 32.0f),
			(int)Math.ceil((DungeonParameter.instance
				.getCurrentDungeonLevel() + 2.0f) / 11.0f * 32.0f));

		//SET INITIAL BATTLE STATS

		attackStat = 2;
		defenseStat = 4;
		magicStat = 4;
		magicDefenseStat = 4;
		luckStat = 3;
		speedStat = 3;

		distributeStats(new int[] {
			1, 2, 3, 3, 2, 1
		});

		maxHp = (14 + pLevel * 2);
		
		// Both values come from level alone: ceil(2700 * ((20 + level) / 220)^2). Level 12 gives
		// ceil(57.12) = 58, and level 200 gives 2700.
		hp =
		maxHp = (int)Math.ceil(2700 * Math
			.pow(
				(20.0f + level) / 220.0f,
				2));
	}

	@Override
	public final void setVisible2(final boolean pDisplay) {
		final int[] ANIMATION_DATA;

		//PLAY ANIMATION
		resetPosition();

		ANIMATION_DATA = new int[] {
			0, 12, 13, 14
		};

		applyScaledValue(
			150L,
			ANIMATION_DATA,
			0,
			true,
			new ActorRunnable(
				this,
				pDisplay,
				27));
	}

	@Override
	public final void playAnimation(final int pAnimationId, final ActionListener pCallback) {
		resetPosition();

		// Only ids 0 and 1 play anything. Any other id starts no animation and never passes
		// pCallback on.
		switch (pAnimationId) {
			case 0:
				applyScaledValue(
					100L,
					new int[] {
						0, 5, 6, 7, 8
					},
					0,
					true,
					new BattleActionScript(
						this,
						pCallback,
						6));
			break;

			case 1:
				applyScaledValue(
					100L,
					new int[] {
						0, 9, 10, 11
					},
					0,
					true,
					new TribeSelderCallback(
						0,
						pCallback));
			break;
		}
	}

	@Override
	public final boolean hasElement(final ElementType pElement) {
		return pElement == element1;
	}

	@Override
	public final boolean isTargetedBy(final int pSourceId) {
		// True for the actor's own id and for the two fixed ids -3 and -2.
		return pSourceId == actorId ||
			pSourceId == -3 ||
			pSourceId == -2;
	}



	@Override
	public final float reduceByDefense(final float pDamage, final DamageType pHitType) {
		float dmgAdjust;

		dmgAdjust = super.reduceByDefense(
			pDamage,
			pHitType);

		// Weakness hits skip the hardness reduction completely. Other hits are scaled by 1 -
		// (hitCount - 1) * 0.2: 1.0 at hitCount 1, 0.8 at 2, and 0.4 at the cap of 4.
		if (element1.isWeakAgainst(ElementType.getElementTypeFromDamageType(pHitType))) {
			//AN ATTACK IT IS WEAK AGAINST MAKES IT MELT

			hitWeakness = true;
		} else {
			//HARDENED JAWBREAKER REDUCE DAMAGE

			dmgAdjust *= (1.0f - (hitCount - 1.0f) * 0.2f);
		}

		return dmgAdjust;
	}



	//////////////////////////////////////////////////////////////////
	//CONSTRUCTOR
	//////////////////////////////////////////////////////////////////

	public JawbreakerActor(final int pId, final TiledTextureRegion pTextureRegion, final SceneContext pActivity, final Scene pParentScene) {
		super(
			pId,
			pTextureRegion,
			pActivity,
			pParentScene);
	}

}
