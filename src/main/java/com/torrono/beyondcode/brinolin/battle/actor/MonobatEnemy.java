/*
 * Defines an enemy whose attacks all deal EARTH damage. executeAction marks the action done and
 * plays an idle animation that ends in ScriptStepListener step 9. attackActor rolls for one of
 * three attacks: a bite that heals the bat, a hypnosis that may paralyze, or a shriek that may
 * confuse. setVisible2 sets enraged, which makes the next executeAction play a short recovery clip
 * instead of an idle. playAnimation maps ids 0 to 2 to frame sequences whose events go to
 * MonobatEventHandler.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class MonobatEnemy extends EnemyAbstract {

	// Instance Variable
	public boolean enraged;

	/**
	 * Everything is passed to the superclass; no enemy type, element or collision offsets are set
	 * here.
	 */
	public MonobatEnemy(final int actorId, final TiledTextureRegion tiledTextureRegion, final SceneContext sc, final Scene scene) {
		super(actorId, tiledTextureRegion, sc, scene);
	}



	@Override
	public final void onBattleStart() {
		// Reset actor position
		resetPosition();

		applyScaledValue(100L, new int[] { 27, 28, 29 }, 0, true, new ActorAttackCallback(this, 13));
	}



	@Override
	public final void prepareAction() {}

	@Override
	public final void updateStatus() {}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final void performAction(final ActionCallback actionCallback, final boolean forceAI) {
		// Reports completion at once without doing any work, and ignores forceAI.
		actionCallback.onComplete();
	}



	@Override
	public final void executeAction() {
		// Mark action done and stop blinking
		actionDone = true; stopBlink();

		// Create final action listener
		final ScriptStepListener actionListener = new ScriptStepListener(this, 9);

		// Check if enraged
		if (enraged) {
			// Reset enraged state
			enraged = false;

			// Enraged lasts one turn: the flag is cleared before frames 25 and 24 play, so only
			// the first executeAction after setVisible2 takes this branch.
			applyScaledValue(100L, new int[] { 25, 24 }, 0, true, actionListener);
		} else {
			// Pick a random idle
			if (CommonUtils.randomInt(0, 100) < 90) {
				// Rolls below 90 enter and loop frames 0 to 4. Other rolls reset the position and
				// play the alternate idle.
				beginEntrance();

				applyScaledValue(150L, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, 4, false, actionListener);
			} else {
				resetPosition();

				applyScaledValue(100L, new int[] { 5, 0, 6, 7, 8, 7, 6 }, 0, false, actionListener);
			}
		}
	}



	@Override
	public final void attackActor(final int targetActorId) {
		// Pick a random attack
		final int randValue = CommonUtils.randomInt(0, 1000);

		// With a roll from 0 to 1000, the split is about 30% bite, 30% hypnotize and 40% shriek.
		if (randValue < 300) {
			// Drain the target's hitpoints
			EffectParams effectParam = new EffectParams(R.string.enemy_MONOBAT_atk_bite, EffectType.BITE_NORMAL, actorId, targetActorId, null);
			calculateDamageToTargets(10, 12, 10, 1.25F, null, DamageType.EARTH, targetActorId, 1, effectParam);
			effectParam.group = 2; effectParam.tint = Color.a; BattleScene.instance.actorSet.enqueue(effectParam);

			// Heal the actor based on damage dealt
			final int healAmount = (int) Math.ceil(effectParam.partLists.get(0)[0].amount * 1.5F);
			heal(healAmount);

			// Show hitpoint recovery
			effectParam = new EffectParams("",
				EffectType.HEALTHTRAIL_MOVEUP, actorId, actorId, null);
			// The entry holds the heal amount and hp as it stands after heal(), so the trail shows
			// the new total.
			effectParam.addParts(actorId, new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, healAmount, hp, false) });
			effectParam.tint = Color.c; BattleScene.instance.actorSet.enqueue(effectParam);
		} else if (randValue < 600) {
			// Paralyze normal attack
			EffectParams effectParam = new EffectParams(R.string.enemy_MONOBAT_atk_hypnotize, EffectType.HYPNOSIS_1, actorId, targetActorId, null);
			// calculateDamageToTargets returns true on a hit; its negation is passed on so that
			// the status roll knows whether the attack missed.
			final boolean missedAttack = !calculateDamageToTargets(10, 12, 10, 1.25F, null, DamageType.EARTH, targetActorId, 1, effectParam);
			effectParam.group = 0; BattleScene.instance.actorSet.enqueue(effectParam);

			// Create paralyze effect
			final EffectParams paralyzeEffect = BattleParameter.createStatusEffectByTarget(
				this, targetActorId, ActorStatusManager.ActorStatusType.PARALYZE_INFLICT, null, 10, Integer.MIN_VALUE,
				Integer.MIN_VALUE, null, missedAttack);

			// Check effect param and enqueue
			if (paralyzeEffect != null && paralyzeEffect.effectType != EffectType.DELAY_IDLE) {
				// The status effect is queued only when one was returned and its type is not
				// DELAY_IDLE.
				BattleScene.instance.actorSet.enqueue(paralyzeEffect);
			}
		} else {
			// Confusing normal attack
			EffectParams effectParam = new EffectParams(R.string.enemy_MONOBAT_atk_shriek, EffectType.RINGEFFECT_1, actorId, targetActorId, null);
			final boolean missedAttack = !calculateDamageToTargets(10, 12, 10, 1.25F, null, DamageType.EARTH, targetActorId, 1, effectParam);
			effectParam.group = 1; effectParam.tint = Color.a; BattleScene.instance.actorSet.enqueue(effectParam);

			// Create confused effect
			final EffectParams confuseEffect = BattleParameter.createStatusEffectByTarget(
				this, targetActorId, ActorStatusManager.ActorStatusType.CONFUSED_INFLICT, null, 10, Integer.MIN_VALUE,
				Integer.MIN_VALUE, null, missedAttack);

			// Check effect param and enqueue
			if (confuseEffect != null && confuseEffect.effectType != EffectType.DELAY_IDLE) {
				// Same rule as for paralysis: a null or DELAY_IDLE result queues nothing.
				BattleScene.instance.actorSet.enqueue(confuseEffect);
			}
		}
	}



	@Override
	public final float getDefense() {
		// Return custom defense
		return level;
	}

	@Override
	public final float reduceByDefense(final float attackValue, final DamageType damageType) {
		// Run through basic reduction
		float dmg = super.reduceByDefense(attackValue, damageType);

		// Check if physical damage
		if (damageType == DamageType.NORMAL) {
			// Only NORMAL damage is cut after the base reduction; 50 becomes 30. Elemental and
			// magic damage pass unchanged.
			dmg *= 0.6F;
		}

		// Return calculated damage
		return dmg;
	}



	@Override
	public final boolean isTargetedBy(final int index) {
		// Returns false for every index.
		return false;
	}

	@Override
	public final void setHpValue(final int level) {
		// Set primary stats
		this.level = level;
		// The base stats are fixed and do not depend on level. distributeStats runs after level is
		// assigned. Hit points are level*3+250, so level 10 gives 280.
		attackStat = 2;
		defenseStat = 2;
		magicStat = 4;
		magicDefenseStat = 2;
		luckStat = 3;
		speedStat = 10;

		// Distribute stat allocations for the monster
		super.distributeStats(new int[] { 1, 2, 3, 1, 1, 3 });

		// Set hit points
		hp = maxHp = ((level * 3) + 250);
	}

	@Override
	public final boolean hasElement(final ElementType elementType) {
		// Return matching element
		return elementType == element1;
	}



	@Override
	public final void setVisible2(final boolean flag) {
		// Reset position
		resetPosition(); enraged = true;

		// enraged is set before the animation starts, whatever the flag, and the flag itself goes
		// to ActorTurnCallback.
		applyScaledValue(100L, new int[] { 0, 23, 24, 25, 26 }, 0, true, new ActorTurnCallback(this, flag, 4));
	}

	@Override
	public final void playAnimation(final int animationID, final ActionListener taskCallback) {
		// Run through all entries
		switch (animationID) {
		case 0:
			// Each id gets a MonobatEventHandler tagged with the same id. Any other id plays
			// nothing, so taskCallback is never called.
			applyScaledValue(150L, new int[] { 0, 6, 7, 8, 9, 10, 11, 12, 13, 12, 11, 10, 9, 10, 11, 12, 11, 10, 9, 8, 7, 6 }, 0, true, new MonobatEventHandler(this, taskCallback, 0));
			break;
		case 1:
			applyScaledValue(150L, new int[] { 14, 15, 16, 17, 18, 17, 16, 19, 20, 19, 16, 17, 18, 17, 16, 19, 20, 19, 16, 17, 18, 17, 16, 15 }, 0, true, new MonobatEventHandler(this, taskCallback, 1));
			break;
		case 2:
			applyScaledValue(150L, new int[] { 14, 15, 16, 17, 18, 17, 16, 21, 22 }, 0, true, new MonobatEventHandler(this, taskCallback, 2));
			break;
		}
	}
}
