/*
 * Defines a level-scaled enemy with two attacks: a spit that can also lower defense, and a bite.
 * executeAction plays either a short idle or a longer timed sequence, and an ActorEventListener
 * with 7 carries the turn on. attackActor computes damage, configures an EffectParams and queues
 * it on BattleScene.instance.actorSet; the spit also queues a status effect. playAnimation pairs
 * each array of frame durations with a frame array of the same length.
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
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;
import org.andengine.util.color.Color;

public final class JellyPurpleActor extends EnemyAbstract {
	public JellyPurpleActor(int actorId, TiledTextureRegion aTextureRegion,
							SceneContext aContext, Scene aScene) {
		super(actorId, aTextureRegion, aContext, aScene);
	}

	@Override
	public void setHpValue(int aLevel) {
		// Every stat is the level plus a fixed offset, and maxHp is twice the level plus 20. Level
		// 5 gives attack 10, defense 5, magic defense 11 and maxHp 30. hp starts full.
		this.level = aLevel;

		this.attackStat = this.level + 5;
		this.defenseStat = this.level;
		this.magicStat = this.level + 3;
		this.magicDefenseStat = this.level + 6;
		this.luckStat = this.level + 4;
		this.speedStat = this.level + 4;

		this.maxHp = (this.level * 2) + 20;

		this.hp = this.maxHp;
	}

	@Override
	public boolean hasElement(ElementType aType) {
		return false;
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
		// Defense is the level plus 3, so level 5 gives 8.
		return this.level + 3;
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

		ActorEventListener listener = new ActorEventListener(this, 7);

		// Both branches share one listener. The long branch gives each frame its own duration:
		// frame 7 is held for 500, and every other frame gets 150.
		if (CommonUtils.randomInt(0, 10) < 9) {
			this.applyScaledValue(150, new int[] { 0, 1, 2, 1 }, 4, false, listener);
		} else {
			this.applyScaledValues(new long[] { 150, 150, 150, 150, 500, 150, 150, 150 }, new int[] { 3, 4, 5, 6, 7, 6, 5, 4 }, 0, false, listener);
		}
	}

	@Override
	public void prepareAction() {
	}

	@Override
	public void attackActor(int targetActorIndex) {
		// A roll below 400 picks the spit. Any other roll picks the bite, which has no status
		// follow-up and no tint.
		if (CommonUtils.randomInt(0, 1000) < 400) {
			EffectParams effect = new EffectParams(R.string.enemy_JELLY_PURPLE_atk_spit, EffectType.GUNK_SPIT, actorId, targetActorIndex, null);

			// hit is kept so that its negation can be passed to the status effect below.
			boolean hit = this.calculateDamageToTargets(6,
					10,
					10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

			effect.group = 0;
			effect.delay = 2.5f;
			effect.tint = new Color(0.6313726f, 0.2784314f, 0.54901963f);

			BattleScene.instance.actorSet.addEffect(effect);

			// Requests DEF_DOWN_PERCENT_STACK with BATTLE_ONE duration and the numbers 70, 10 and
			// 1. A null result or a DELAY_IDLE effect is dropped rather than queued.
			effect = BattleParameter.createStatusEffectByTarget(this, targetActorIndex, ActorStatusType.DEF_DOWN_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 70, 10, 1, null, !hit);

			if ((effect != null) && (effect.effectType != EffectType.DELAY_IDLE)) {
				BattleScene.instance.actorSet.addEffect(effect);
			}
		} else {
			EffectParams effect = new EffectParams(R.string.enemy_JELLY_PURPLE_atk_bite, EffectType.POUND_MULTIPLE_HORIZONTAL, actorId, targetActorIndex, null);

			this.calculateDamageToTargets(5,
					10,
					10, 1.25f, null, DamageType.NORMAL, targetActorIndex, 1, effect);

			effect.group = 1;
			effect.delay = 2.5f;

			BattleScene.instance.actorSet.addEffect(effect);
		}
	}

	@Override
	public void onBattleStart() {
		// Plays frames 25 to 27, and a ScriptStepListener with 6 continues from there.
		this.applyScaledValue(150, new int[] { 25, 26, 27 }, 0, true, new ScriptStepListener(this, 6));
	}

	@Override
	public void playAnimation(int aAnimType, ActionListener aCallback) {
		// The duration and frame arrays line up index by index. Case 0 has 19 of each and case 1
		// has 12, so keep both arrays the same length when editing. Any other type plays nothing
		// and leaves aCallback uncalled.
		switch (aAnimType) {
			case 0:
				// Frames 11, 12 and 13 rock back and forth at 150 each. A 100-per-frame wind-up
				// comes before them and a recovery after, and the sequence ends on frame 8.
				this.applyScaledValues(new long[] { 100,
						100,
						100,
						100,
						150,
						150,
						150,
						150,
						150,
						150,
						150,
						150,
						150,
						150,
						150,
						100,
						100,
						100,
						100}, new int[] { 0,
						8,
						9,
						10,
						11,
						12,
						13,
						12,
						11,
						12,
						13,
						12,
						11,
						12,
						13,
						14,
						15,
						16,
						8}, 0, true, new TimedCompleteListener(this, aCallback, 0));
				break;
			case 1:
				// Reuses frames 3 to 7 from the long idle, then holds frame 17 for 500. It then
				// runs frames 18 to 22 and ends on frame 8, like case 0.
				this.applyScaledValues(new long[] { 100,
						100,
						100,
						100,
						100,
						500,
						100,
						100,
						100,
						100,
						100,
						100}, new int[] { 3,
						4,
						5,
						6,
						7,
						17,
						18,
						19,
						20,
						21,
						22,
						8}, 0, true, new TimedCompleteListener(this, aCallback, 1));
				break;
		}
	}

	@Override
	public boolean isTargetedBy(int aSkillId) {
		return false;
	}

	@Override
	public void setVisible2(boolean visible) {
		// Plays frames 0, 8, 23 and 24 at 100 each, and passes the visibility flag on to
		// ActorTurnCallback with 0.
		this.applyScaledValue(100, new int[] { 0, 8, 23, 24 }, 0, true, new ActorTurnCallback(this, visible, 0));
	}
}
