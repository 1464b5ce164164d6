/*
 * Defines the stinger enemy. Each attack rolls for a confusion flutter, which is skipped when the
 * hero already carries CONFUSED_INFLICT, and otherwise deals a normal sting with a base of 2 to
 * 10. Its stats and hp grow linearly with level. Idle, entrance, exit and attack visuals all pass
 * a frame list to applyScaledValue together with a listener chosen for that purpose.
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

import org.andengine.util.color.Color;

public final class StingerActor extends EnemyAbstract {

	public StingerActor(int type, TiledTextureRegion regions, SceneContext scene, Scene actorScene) {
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
	public void performAction(final ActionCallback callback, final boolean onAction) {
		// With onAction set, the hit effect receives the callback; otherwise the callback
		// completes at once and no animation plays.
		if (onAction) {
			this.playHitEffect(callback);
		} else {
			callback.onComplete();
		}
	}

	@Override
	public void executeAction() {
		// actionDone is set before the entrance and idle animation start.
		this.actionDone = true;
		this.stopBlink();

		int[] animIdleA;
		int animIdleStart;
		ScriptStepListener listener = new ScriptStepListener(this, 24);

		this.beginEntrance();

		// pick one of two idle animations
		int r = CommonUtils.randomInt(0, 10);
		if (r < 8) {
			animIdleA = new int[] { 0, 1, 2, 3, 4, 3, 2, 1 };
			animIdleStart = 6;
		} else {
			animIdleA = new int[] { 0, 1, 2, 3, 4, 5, 4, 3, 2, 1 };
			animIdleStart = 0;
		}

		this.applyScaledValue(10 * 15, animIdleA, animIdleStart, false, listener);
	}

	@Override
	public void prepareAction() {
	}

	@Override
	public void updateStatus() {
	}

	@Override
	public void onBattleStart() {
		this.resetPosition();
		this.applyScaledValue(100, new int[] { 11, 12, 13, 14 }, 0, true, new DungeonSceneTask(this, 0));
	}

	@Override
	public void playAnimation(final int animType, final ActionListener callback) {

		// run actor animation
		switch (animType) {
		case 1:
			this.resetPosition();
			this.applyScaledValue(15 * 10, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, 10, true, new MusicAnimationCallback(4, callback));
			break;
		case 0:
			this.applyScaledValue(15 * 10, new int[] { 0, 1, 2, 3, 4, 5, 6, 5, 6, 5, 6, 5, 6, 5, 4, 3, 2, 1 }, 0, true, new BattleActionScript(this, callback, 19));
			break;
		}
	}

	@Override
	public void attackActor(final int actorId) {
		// The roll under 20 from randomInt(0, 100) is tested first. If the hero already has
		// CONFUSED_INFLICT, the sting runs even when the roll succeeded.
		if (CommonUtils.randomInt(0, 100) < 20
				&& !BattleScene.instance.heroActor.hasInventoryStatus(ActorStatusManager.ActorStatusType.CONFUSED_INFLICT)) {

			// confusion attack
			EffectParams e1 = new EffectParams(R.string.enemy_STINGER_atk_flutter, EffectType.FLUTTER, this.actorId, this.actorId, null);
			e1.group = 1;
			e1.tint = Color.a;
			e1.delay = 1.2f;
			BattleScene.instance.actorSet.add(e1);

			// add confusion effect
			e1 = BattleParameter.createStatusEffectByTarget(this, actorId, ActorStatusManager.ActorStatusType.CONFUSED_INFLICT, null, 30, Integer.MIN_VALUE,
					Integer.MIN_VALUE, null, false);
			if (e1 != null) {
				BattleScene.instance.actorSet.add(e1);
			}

		} else {

			EffectParams e = new EffectParams(R.string.enemy_STINGER_atk_sting, EffectType.ATTACKCONE1_1, this.actorId, actorId, null);
			e.group = 0;
			// The sting is normal damage with a base range of 2 to 10 aimed at the chosen actor.
			calculateDamageToTargets(2, 10, 10, 1.25f, null, DamageType.NORMAL, actorId, 1, e);
			e.tint = org.andengine.util.color.Color.a;
			BattleScene.instance.actorSet.add(e);

		}
	}

	@Override
	public void setHpValue(int level) {
		this.level = level;
		this.attackStat = 2 * this.level + 2;
		this.defenseStat = this.level + 1;
		this.magicStat = this.level + 1;
		this.magicDefenseStat = this.level + 1;
		this.luckStat = this.level + 3;
		this.speedStat = this.level + 1;

		// Level 5 gives attack 12, defense 6, luck 8 and hp 29.
		this.hp = 14 + 3 * this.level;
		this.maxHp = this.hp;
	}

	@Override
	public void setVisible2(boolean backrow) {
		this.resetPosition();
		this.applyScaledValue(10 * 10, new int[] { 7, 8, 9, 10 }, 0, true, new ActorEventHandler(this, backrow, 2));
	}

	@Override
	public float getDefense() {
		// Grows by 2 per level, starting from 8: level 5 gives 18.
		return (8 + 2 * this.level);
	}

	@Override
	public boolean isTargetedBy(int targetType) {
		return false;
	}

	@Override
	public boolean hasElement(ElementType elementType) {
		// Earth is the only element reported, regardless of any element fields.
		return elementType == ElementType.EARTH;
	}

}
