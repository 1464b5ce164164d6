/*
 * A drone enemy that fights beside the golem mine, which must sit at index 0 of
 * BattleScene.instance.enemyActors. The variant field picks which tile frames each animation
 * plays, and in attacks a variant of 0 or below also blows the drone up. Attacks queue
 * EffectParams on BattleScene.instance.actorSet, and their listeners carry the turn on. Once the
 * mine is dead the drone destroys itself instead of attacking. Damage it takes is cut by a fixed
 * factor, and cut further while enough of the other listed enemies are alive.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import modifier.DelayModifier;
import app.requestboard.ui.ActorRunnable;
import scene.SceneContext;
import scene.Scene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public final class GolemDrone extends EnemyAbstract {

	/**
	 * Picks the frame sets below. Values outside 0 to 2 leave the frame arrays in executeAction
	 * and setVisible2 empty. onBattleStart treats -1 as 0, and playAnimation plays the intro
	 * frames for any negative value.
	 */
	public int variant;

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final void performAction(ActionCallback callback, boolean enumValue) {
		applyScaledValue(150L, new int[]{0, 1, 2, 8}, 0, true, new StepCompletionListener(callback, 2));
	}

	@Override
	public final void executeAction() {
		// Marks the turn as taken and stops the blink before the long countdown loop starts.
		// DroneCountdownListener carries on from there.
		actionDone = true;
		stopBlink();
		DroneCountdownListener onComplete = new DroneCountdownListener(this);
		int[] frames = new int[0];
		switch (variant) {
			case 0:
				frames = new int[]{17, 18, 7, 4, 17, 18, 7, 4, 17, 18, 7, 4};
				break;
			case 1:
				frames = new int[]{13, 14, 15, 4, 5, 14, 15, 12, 13, 6, 7, 12};
				break;
			case 2:
				frames = new int[]{9, 10, 11, 8, 9, 10, 11, 4, 5, 10, 11, 8};
				break;
		}
		applyScaledValue(150L, frames, Integer.MAX_VALUE, false, onComplete);
	}

	@Override
	public final void attackActor(int targetParameter) {
		// Slot 0 holds the golem mine. Once it is dead, the drone kills itself with its own max HP
		// as dark damage and queues an inactive self-destruct effect in group 1, 1.5 s on.
		EnemyAbstract firstEnemy = BattleScene.instance.enemyActors.get(0);
		int i = this.actorId;
		if (firstEnemy.isDead()) {
			this.takeDamage(this.maxHp, i, DamageType.DARK);
			this.actionLocked = true;
			this.isDead = true;
			EffectType effectType = EffectType.SELF_DESTRUCT;
			ScriptStepListener scriptStepListener = new ScriptStepListener(this, 0);
			EffectParams effectParams = new EffectParams(R.string.enemy_GOLEM_DRONE_2_atk_self_destruct, effectType, i, i, scriptStepListener);
			effectParams.group = 1;
			effectParams.delay = 1.5F;
			effectParams.active = false;
			BattleScene.instance.actorSet.add(effectParams);
		} else {
			// While the mine lives, every variant queues the countdown bounce in group 0.
			EffectType effectType = EffectType.BOUNCE;
			DroneCountdownListener droneCountdownListener = new DroneCountdownListener(this);
			EffectParams effectParams = new EffectParams(R.string.enemy_GOLEM_DRONE_1_atk_countdown, effectType, i, i, droneCountdownListener);
			effectParams.group = 0;
			BattleScene.instance.actorSet.add(effectParams);
			// Only variant 0 or below explodes this turn: a white shine at 0.6 s, its own
			// self-destruct at 1.5 s, then at 2.0 s an explosion on the target. The explosion's
			// damage type is the one element1 is weak against. Variants 1 and 2 only count down.
			if (variant <= 0) {
				EffectType shiningEffectType = EffectType.SHINING_1;
				EffectParams shiningEffect = new EffectParams(shiningEffectType, this.actorId, i);
				shiningEffect.delay = 0.6F;
				shiningEffect.tint = Color.WHITE;
				BattleScene.instance.actorSet.add(shiningEffect);

				this.takeDamage(this.maxHp, i, DamageType.DARK);
				this.actionLocked = true;
				this.isDead = true;
				EffectType selfDestructEffectType = EffectType.SELF_DESTRUCT;
				ActionCompleteListener selfDestructActionCompleteListener = new ActionCompleteListener(this);
				EffectParams selfDestructEffectParams =
						new EffectParams(R.string.enemy_GOLEM_DRONE_1_atk_explode, selfDestructEffectType, i, i, selfDestructActionCompleteListener);
				selfDestructEffectParams.delay = 1.5F;
				selfDestructEffectParams.active = false;
				BattleScene.instance.actorSet.add(selfDestructEffectParams);
				// The variable is reused here. The self-destruct request is already queued, so
				// this new EXPLOSION_3 request is filled with damage by calculateDamageToTargets
				// before it too is queued.
				selfDestructEffectParams = new EffectParams(EffectType.EXPLOSION_3, this.actorId, targetParameter);
				this.calculateDamageToTargets(10, 11, 10, 1.25f, null,
						com.torrono.beyondcode.brinolin.common.ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType()),
						targetParameter, 1, selfDestructEffectParams
				);
				selfDestructEffectParams.delay = 2.0F;
				BattleScene.instance.actorSet.add(selfDestructEffectParams);
			}
		}
	}

	@Override
	public final void setHpValue(int progress) {
		// Stats grow linearly with progress. For example, progress 5 gives attack and magic 12,
		// defense 6, magic defense 11, speed and luck 7, and 260 max HP, with HP set to full.
		this.level = progress;
		this.attackStat = 2 + progress * 2;
		this.defenseStat = progress + 1;
		this.magicStat = this.attackStat;
		this.magicDefenseStat = 1 + progress * 2;
		this.speedStat = progress + 2;
		this.luckStat = this.speedStat;
		this.maxHp = 250 + progress * 2;
		this.hp = this.maxHp;
	}

	@Override
	public final boolean hasElement(com.torrono.beyondcode.brinolin.common.ElementType other) {
		return (other == element1);
	}

	@Override
	public final void prepareAction() {
	}

	@Override
	public final void updateStatus() {
	}

	@Override
	public final void onBattleStart() {
		int[] frames = new int[0];
		switch (variant) {
			case -1:
			case 0:
				frames = new int[]{17, 6, 19, 4};
				break;
			case 1:
				frames = new int[]{13, 6, 15, 4};
				break;
			case 2:
				frames = new int[]{9, 6, 11, 4};
		}

		this.applyScaledValue(150L, frames, 0, true, new ActionCompleteListener(this));
	}

	@Override
	public final void setVisible2(boolean z) {
		// Skipped once the drone has self-destructed (actionLocked), so a dead drone plays no
		// frames.
		if (!this.actionLocked) {
			int[] frames = new int[0];
			switch (this.variant) {
				case 0:
					frames = new int[]{17, 18, 7, 4};
					break;
				case 1:
					frames = new int[]{13, 14, 15, 4};
					break;
				case 2:
					frames = new int[]{9, 10, 11, 8};
			}

			this.applyScaledValue(120L, frames, 0, true, new ActorRunnable(this, z, 20));
		}
	}

	@Override
	public final boolean isTargetedBy(int targetIndex) {
		return false;
	}

	@Override
	public final float reduceByDefense(float damage, DamageType damageType) {
		float multiplier = 1.0F;

		// The more of the other enemies are still alive, the less damage is taken
		GolemMineEnemy golemMine = (GolemMineEnemy) BattleScene.instance.enemyActors.get(0);
		// The bonus applies only when the mine's last listed type is GOLEM_DRONE_1. Slots 1 onward
		// are counted when they exist, are set and are alive, which can include this drone.
		if (golemMine.enemyTypes[golemMine.enemyTypes.length - 1] == EnemyType.GOLEM_DRONE_1) {
			int aliveCount = 0;
			int index = 1;
			while (index < golemMine.enemyTypes.length) {
				if (BattleScene.instance.enemyActors.size() > index && BattleScene.instance.enemyActors.get(index) != null && !BattleScene.instance.enemyActors.get(index).isDead()) {
					++aliveCount;
				}
				++index;
			}

			// Three alive gives 0.7 and two gives 0.8; any other count leaves 1.0.
			if (aliveCount == 3) {
				multiplier = 0.7F;
			} else if (aliveCount == 2) {
				multiplier = 0.8F;
			}
		}

		float reduced = super.reduceByDefense(damage, damageType);
		// Worked example: if the base reduction leaves 100 with three alive, NORMAL damage becomes
		// 100 × 0.4 × 0.7 = 28. Damage of the type element1 is weak against becomes 70, and any
		// other type becomes 56.
		if (damageType == DamageType.NORMAL) {
			reduced *= 0.4F * multiplier;
		} else {
			DamageType weakDamageType = com.torrono.beyondcode.brinolin.common.ElementType.getDamageTypeFromElementType(
					element1.getWeakAgainstElementType());
			if (damageType == weakDamageType) {
				reduced = multiplier * reduced;
			} else {
				reduced *= 0.8F * multiplier;
			}
		}
		return reduced;
	}

	@Override
	public final void playAnimation(int animationId, ActionListener callback) {
		int[] frames;
		SequenceCompleteListener listener;
		switch (animationId) {
			case 0:
				// A negative variant plays the four intro frames with listener kind 1, instead of
				// the per-variant eight frames with kind 0.
				if (this.variant >= 0) {
					frames = new int[0];
					switch (this.variant) {
						case 0:
							frames = new int[]{17, 18, 7, 4, 17, 18, 7, 4};
							break;
						case 1:
							frames = new int[]{13, 14, 15, 4, 5, 14, 15, 12};
							break;
						case 2:
							frames = new int[]{9, 10, 11, 8, 9, 10, 11, 4};
					}
					listener = new SequenceCompleteListener(this, callback, 0);
				} else {
					frames = new int[]{17, 6, 19, 4};
					listener = new SequenceCompleteListener(this, callback, 1);
				}
				this.applyScaledValue(150L, frames, 0, true, listener);
				break;
			case 1:
				// Id 1 plays no frames. After a 0.5 s wait, scaled by BattleParameter.scaleValue,
				// it completes the callback through ResultCompletionListener. Other ids do
				// nothing.
				DelayModifier delayModifier = new DelayModifier(BattleParameter.scaleValue(0.5F, false), new ResultCompletionListener(0, callback));
				this.body.registerEntityModifier(delayModifier);
				break;
		}
	}

	@Override
	public final float getDefense() {
		return 8.0F;
	}

	public GolemDrone(int id, TiledTextureRegion textureRegion, SceneContext context, Scene scene) {
		super(id, textureRegion, context, scene);
	}
}
