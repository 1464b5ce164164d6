/*
 * Defines the wolf enemy, which rolls randomInt(0, 1000) once per attack. A roll up to 300 growls
 * and lowers the target's defense, a roll up to 400 summons a wolf or cub into a free slot when
 * one exists and fewer than two have been summoned, and anything else bites. Stats, hp and defense
 * grow linearly with level. Idle, entrance, exit and three attack animations each go through
 * applyScaledValue with their own listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

public final class WolfActor extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public int howlCount;


	/**
	 * Incremented on each summon; once it reaches 2, rolls from 301 to 400 fall through to the
	 * bite.
	 */
	public int summonCount;

	public WolfActor(int type, TiledTextureRegion regions, SceneContext scene, Scene actorScene) {
		super(type, regions, scene, actorScene);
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
	public void performAction(ActionCallback callback, boolean onAction) {
		if (onAction) {
			this.playHitEffect(callback);
		} else {
			callback.onComplete();
		}
	}

	@Override
	public void executeAction() {

		this.actionDone = true;
		this.stopBlink();

		long animRate;
		int animIdleStart;
		int[] animIdleA;
		ActionDispatcher listener = new ActionDispatcher(this, 3);
		// prepare 2 style for idle animation
		int r = CommonUtils.randomInt(0, 10);
		// When r is below 9, the short 0-1-2-1 loop plays at rate 200 from index 5; otherwise the
		// long loop that swings between frames 5 and 6 plays at rate 150 from index 0.
		if (r < 9) {
			animIdleA = new int[] { 0, 1, 2, 1 };
			animRate = 200;
			animIdleStart = 5;
		} else {
			animIdleA = new int[] { 0, 3, 4, 5, 6, 5, 6, 5, 6, 5, 6, 5, 4, 3, 0 };
			animRate = 150;
			animIdleStart = 0;
		}

		applyScaledValue(animRate, animIdleA, animIdleStart, false, listener);
	}

	@Override
	public void prepareAction() {
	}

	@Override
	public void updateStatus() {
	}

	@Override
	public void onBattleStart() {
		this.applyScaledValue(150, new int[] { 24, 25, 26, 27 }, 0, true, new SceneActionHandler(this, 14));
	}

	@Override
	public void playAnimation(final int animType, final ActionListener callback) {
		// Types 0, 1 and 2 match the effect groups that attackActor sets for growl, bite and howl,
		// and each type passes its own number to WolfSoundCallback.
		switch (animType) {
		case 2:
			this.applyScaledValue(150, new int[] { 13, 14, 15, 16, 17, 18, 19, 18, 19, 18, 19, 18, 19, 18, 17, 16, 15, 14 }, 0, true, new WolfSoundCallback(this, callback,
					2));
			break;
		case 1:
			this.applyScaledValue(150, new int[] { 0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 11, 10, 9, 10, 11, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3 }, 0, true, new WolfSoundCallback(this,
					callback, 1));
			break;
		case 0:
			this.applyScaledValue(150, new int[] { 0, 3, 4, 5, 6, 7, 8, 7, 6, 7, 8, 7, 6, 5, 4, 3 }, 0, true, new WolfSoundCallback(this, callback, 0));
			break;
		}
	}

	@Override
	public void attackActor(final int actorId) {

		int r = CommonUtils.randomInt(0, 1000);

		// The free slot is looked up on every attack, even when the roll will not summon;
		// Integer.MIN_VALUE means no slot is free, which blocks the summon.
		int si = BattleScene.instance.findFreeSlot(11);

		EffectParams e;

		// growl
		if (r <= 300) {
			// wolf growl lowers the target's defense
			e = new EffectParams(R.string.enemy_WOLF_atk_growl, EffectType.CHARGE_UP_2, this.actorId, this.actorId, null);
			e.tint = org.andengine.util.color.Color.a;
			e.enabled = false;
			e.group = 0;
			BattleScene.instance.actorSet.add(e);
			// create growl def effect
			e = BattleParameter.createStatusEffectByTarget(this, actorId, ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK,
					ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 30, 20, 1, null, false);
			if (e != null) {
				BattleScene.instance.actorSet.add(e);
			}
			// summon help
		} else if (r <= 400 && si != Integer.MIN_VALUE && this.summonCount < 2) {
			// randomly choose wolf or cub
			BattleActor ba;
			// A roll under 50 chooses WOLF_CUB and the rest choose WOLF; either way the new actor
			// takes this wolf's formation.
			if (CommonUtils.randomInt(0, 100) < 50) {
				ba = BattleScene.instance.replaceEnemy(si, EnemyType.WOLF_CUB, this.formation);
			} else {
				ba = BattleScene.instance.replaceEnemy(si, EnemyType.WOLF, this.formation);
			}

			this.summonCount++;
			// The summoned body is hidden at once, and the SHOW_SPAWN_ENEMY effect queued after
			// the howl is aimed at slot si.
			ba.body.visible = false;
			e = new EffectParams(R.string.enemy_WOLF_atk_howl, EffectType.USEPOTION_1, this.actorId, this.actorId, null);
			e.tint = org.andengine.util.color.Color.a;
			e.enabled = false;
			e.group = 2;
			BattleScene.instance.actorSet.add(e);
			// show the spawned enemy
			e = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, this.actorId, si, null);
			BattleScene.instance.actorSet.add(e);
		} else {
			// bite attack
			e = new EffectParams(R.string.enemy_WOLF_atk_bite, EffectType.BITE_NORMAL, this.actorId, actorId, null);
			// The bite is normal damage with a base range of 4 to 7 and no delay.
			calculateDamageToTargets(4, 7, 10, 1.25f, null, DamageType.NORMAL, actorId, 1, e);
			e.group = 1;
			e.delay = 0;
			BattleScene.instance.actorSet.add(e);
		}
	}

	@Override
	public void setHpValue(int level) {
		this.level = level;
		this.attackStat = 3 + 2 * this.level;
		this.defenseStat = 2 + 2 * this.level;
		this.magicStat = 1 + 2 * this.level;
		this.magicDefenseStat = 1 + this.level;
		this.luckStat = this.level + 3;
		this.speedStat = 2 + 3 * this.level;

		// Level 5 gives attack 13, defense 12, speed 17 and hp 21.
		this.hp = 6 + 3 * this.level;
		this.maxHp = this.hp;
	}

	@Override
	public void setVisible2(boolean backrow) {
		this.applyScaledValue(150, new int[] { 20, 21 }, 0, true, new ActorEventHandler(this, backrow, 16));
	}

	@Override
	public float getDefense() {
		// Level 5 gives 10.
		return 5 + level;
	}

	@Override
	public boolean isTargetedBy(int targetType) {
		return false;
	}

	@Override
	public boolean hasElement(ElementType elementType) {
		// Both earth and air count as this wolf's elements.
		return elementType == ElementType.EARTH || elementType == ElementType.AIR;
	}
}
