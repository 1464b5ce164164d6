/*
 * Defines the rust ant enemy: a fixed stat block adjusted by distributeStats, HP that grows with
 * level, and a 30% cut to normal damage. Each attack is a spit or a bite, and the target's poison
 * status shifts both the choice and the bite's power. The spit deals dark damage and may add
 * poison. Turn animations finish through ActorEventListener, and spawn animations finish through
 * RustAntAnimationListener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import org.andengine.util.color.Color;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class RustAntEnemy extends EnemyAbstract {
	public RustAntEnemy(int actorId, TiledTextureRegion textureRegion, SceneContext manager, Scene scene) {
		super(actorId, textureRegion, manager, scene);
	}

	@Override
	public final float getDefense() {
		// Defense equals the level stored by setHpValue.
		return this.level;
	}

	@Override
	public final void setHpValue(int maxHp) {
		this.level = maxHp;
		this.attackStat = 6;
		this.magicStat = 7;
		this.speedStat = 4;
		this.defenseStat = 4;
		this.magicDefenseStat = 6;
		this.luckStat = 3;
		// Base stats are fixed above; distributeStats then adjusts them from these weights. HP is
		// 3 × level + 850, so level 10 gives 880.
		final int[] stats = new int[]{4, 2, 5, 2, 1, 1};
		this.distributeStats(stats);
		this.maxHp = this.hp = 3 * maxHp + 850;
	}

	@Override
	public final float reduceByDefense(float pDamage, DamageType pDamageType) {
		float damage = super.reduceByDefense(pDamage, pDamageType);
		
		// Only NORMAL damage is cut further: 100 after the base reduction becomes 70. Other types
		// pass through unchanged.
		if(pDamageType == DamageType.NORMAL) {
			damage *= 0.7f;
		}
		
		return damage;
	}

	@Override
	public final boolean hasElement(ElementType ele) {
		// True only for the element stored in element1.
		return ele == this.element1;
	}

	@Override
	public final void performAction(ActionCallback callback, boolean escaping) {
		callback.onComplete();
	}

	@Override
	public final void prepareAction() {
		
	}

	@Override
	public final void executeAction() {
		this.actionDone = true;
		this.stopBlink();
		
		final int[] animData;
		
		final int roll = CommonUtils.randomInt(0, 10);
		int repeats = 1;
		
		// A roll below 9 plays the 0, 1, 2, 1 cycle with repeat value 5. Otherwise 0, 3, 4, 3
		// plays with repeat value 1. Both finish through ActorEventListener code 20.
		if(roll < 9) {
			animData = new int[]{0, 1, 2, 1};
			repeats = 5;
		} else {
			animData = new int[]{0, 3, 4, 3};
		}
		
		this.applyScaledValue(150l, animData, repeats, false, new ActorEventListener(this, 20));
	}

	@Override
	public final void playAnimation(int animationType, ActionListener callback) {
		final int[] spawnAnim;
		final int frameHold;
		
		// Types 0 and 1 pick the frame strip and the hold value passed to the listener. Any other
		// type returns without playing anything or invoking the callback.
		switch(animationType) {
			case 0:
				spawnAnim = new int[]{0, 5, 6, 7, 8, 8, 8, 7, 6, 5};
				frameHold = 0;
				break;
				
			case 1:
				spawnAnim = new int[]{0, 1, 2, 9, 10, 10, 10, 10, 10, 10, 9, 2, 1};
				frameHold = 1;
				break;
				
			default:
				return;
		}
		
		this.applyScaledValue(100l, spawnAnim, 0, true, new RustAntAnimationListener(this, callback, frameHold));
	}

	@Override
	public final void updateStatus() {

	}

	@Override
	public final void attackActor(int actorIndex) {
		final int roll = CommonUtils.randomInt(0, 1000);
		final BattleActor actor = BattleScene.instance.getActor(actorIndex);
		
		// && binds before ||, so an unpoisoned target is spat on for rolls below 700 and a
		// poisoned one only for rolls below 300. Every other roll is a bite.
		if(roll < 700 && !actor.hasStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT) || roll < 300) {
			final EffectParams effectParams = new EffectParams(R.string.enemy_RUST_ANT_atk_spit, EffectType.GUNK_SPIT, this.actorId, actorIndex, null);
			// The critical flag returned here is negated and passed into the poison status call
			// below.
			boolean critical = this.calculateDamageToTargets(8, 10, 10, 1.25f, null, DamageType.DARK, actorIndex, 1, effectParams);
			effectParams.group = 0;
			effectParams.delay = 1.5f;
			effectParams.tint = new Color(0.30588236f, 0.6f, 0.2627451f);
			BattleScene.instance.actorSet.addEffect(effectParams);
			final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, actorIndex, ActorStatusManager.ActorStatusType.POISON_INFLICT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !critical);
			
			// The poison status, built with value 20, is queued only when it is non-null and not
			// of type DELAY_IDLE.
			if(statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.addEffect(statusEffect);
			}
		} else {
			final int minpower, maxpower;
			final boolean poisoned = BattleScene.instance.getActor(actorIndex).hasStatus(ActorStatusManager.ActorStatusType.POISON_INFLICT);
			
			final EffectParams effectParams = new EffectParams(R.string.enemy_RUST_ANT_atk_bite, EffectType.MANDIBLE_BITE, this.actorId, actorIndex, null);
			
			// Poison raises the bite's power range from 10–12 to 13–14.
			if(poisoned) {
				minpower = 13;
				maxpower = 14;
			} else {
				minpower = 10;
				maxpower = 12;
			}
			
			this.calculateDamageToTargets(minpower, maxpower, 10, 1.25f, null, DamageType.DARK, actorIndex, 1, effectParams);
			effectParams.tint = Color.WHITE;
			effectParams.group = 1;
			BattleScene.instance.actorSet.addEffect(effectParams);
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
	public final void onBattleStart() {
		// Starts on frame 13, then plays the skill animation with no callback.
		this.body.setFrame(13);
		this.playSkillAnimation(null, true);
	}

	@Override
	public final void setVisible2(boolean visible) {
		// Plays frames 0, 11 and 12 at 150 ms, then passes the visibility flag to
		// ActorTurnCallback with code 17.
		this.applyScaledValue(150l, new int[]{0, 11, 12}, 0, true, new ActorTurnCallback(this, visible, 17));
	}

	@Override
	public final boolean isTargetedBy(int actorIndex) {
		return false;
	}
}
