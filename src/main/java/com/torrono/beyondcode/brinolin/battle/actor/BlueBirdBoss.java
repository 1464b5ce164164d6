/*
 * Boss enemy whose turn in attackActor is a state machine over cooldown and phase counters, with
 * its two minions held in enemy slots 1 and 2. While panicCountdown is negative, takeDamage zeroes
 * damage and reduceByDefense returns a flat 1.0, so the boss can only be hurt during a panic.
 * Killing both minions starts a panic countdown. When it reaches zero, the phase advances by the
 * HP ratio and both minions respawn. Each action is queued as EffectParams in BattleScene's
 * actorSet, and the animations are frame arrays passed to applyScaledValue.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import app.battle.control.BattleScene;
import webview.provider.CrabShellAnimationListener;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import message.MessageCallback;
import app.requestboard.ui.ActorRunnable;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class BlueBirdBoss extends EnemyAbstract {
	/**
	 * Runs from 0 to 2 and changes only when a panic ends, at most one step per panic.
	 */
	public int phase = 0;
	/**
	 * Re-rolled with randomInt(1, 2) after every minion spawn; the single-respawn branch needs it
	 * to equal Integer.MIN_VALUE.
	 */
	public int screamCooldown = CommonUtils.randomInt(1, 2);
	/**
	 * Counts down once per turn while non-negative, and the joint fly needs it below zero. From 3
	 * it reads 2, 1, 0 and then -1 after four turns. At -1 the fly can fire on the fifth turn; if
	 * it doesn't, the count resets to 3 at that turn's end.
	 */
	public int flyCooldown = 3;
	/**
	 * Set to -1 when idle, 7 after a phase-0 scream or 5 after a phase-1 scream. It counts down
	 * only while phase is above 0.
	 */
	public int screamTimer = -1;
	/**
	 * Screams need a value below 2. A phase-1 scream sets it to 3 and then increments it, which
	 * blocks further screams until the end of a panic resets it to 0.
	 */
	public int screamCount = 0;
	/**
	 * Set to -1 when calm and to 3 when a panic starts. Each later turn counts it 2, 1, 0, and the
	 * turn that finds 0 ends the panic.
	 */
	public int panicCountdown = -1;
	/** The actor id of the minion that guards the boss (BlueBirdEnemy passes it on; MIN_VALUE: none). */
	public int guardIndex = 1;
	/** How strong the minions of the special formation are (BlueBirdEnemy's damage factor). */
	public int strengthLevel;
	/** Set when a minion covered the boss from a targeted hit. */
	public boolean covered;
	/** The minions' texture for replaceEnemy (BattleScene loads the type's own; null here). */
	public Object plantOneTexture;

	/** stopBlink under the name executeAction calls it by: the idle bob ends before the turn. */
	public final void cancelFade() {
		stopBlink();
	}

	/**
	 * Takes the creature type and elements from EnemyType.BLUE_BIRD_BOSS and adds the
	 * RESIST_STATUS statuses.
	 */
	public BlueBirdBoss(int actorId, geometry.TiledTextureRegion textureRegion, scene.SceneContext engine, scene.Scene parentScene) {
		super(actorId, textureRegion, engine, parentScene);
		enemyType = EnemyType.BLUE_BIRD_BOSS;
		creatureType = enemyType.creatureType;
		element1 = enemyType.defaultPrimaryElementType;
		element2 = enemyType.defaultSecondaryElementType;
		rightOffset = 76;
		topOffset = 154;
		bottomOffset = 236;
		spriteScale = 20.0F;
		statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
	}

	@Override
	public final void onBattleStart() {
		this.body.setCurrentTileIndex(26);
		playSkillAnimation(null, true);
	}

	@Override
	public final void performAction(app.dialog.ActionCallback actionListener, boolean isPlayer) {
		// Plays frame 0 and frames 6 to 11, then loops 8 to 11 twice more at 150 ms per frame
		// before the StepCompletionListener fires.
		applyScaledValue(150L, new int[] { 0, 6, 7, 8, 9, 10, 11, 8, 9, 10, 11, 8, 9, 10, 11 }, 0, true, new StepCompletionListener(actionListener, 0));
	}

	@Override
	public final void prepareAction() {
	}

	@Override
	public final void updateStatus() {
	}

	@Override
	public final void setVisible2(boolean visible) {
		// When calm, the resist sound and frames 4 and 5 play; when panicking, frames 24 and 25
		// play, with visible passed on to ActorRunnable.
		if (panicCountdown < 0) {
			BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_RESIST);
			applyScaledValue(150L, new int[] { 0, 4, 5 }, 0, true, new BlueBirdCallListener(this, 0));
		} else {
			applyScaledValue(150L, new int[] { 0, 24, 25 }, 0, true, new ActorRunnable(this, visible, 5));
		}
	}

	@Override
	public final int takeDamage(int incomingDamage, int actionCode, DamageType damageType) {
		// The base handling still runs, but with zero damage while calm.
		if (panicCountdown < 0) {
			incomingDamage = 0;
		}

		return super.takeDamage(incomingDamage, actionCode, damageType);
	}

	@Override
	public final void executeAction() {
		// The idle bob stops before the turn animation starts.
		cancelFade();

		int[] frames;
		long animationFrameDuration;
		int animationType = 1;

		if (panicCountdown == -1) {
			if (CommonUtils.randomInt(0, 10) < 8) {
				frames = new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 };
			} else {
				frames = new int[] { 0, 4, 5, 4 };
				animationType = 0;
			}

			// Calm turns use the long flap sequence as type 1 or the short one as type 0; panic
			// plays frames 16 to 23 at half the frame time.
			animationFrameDuration = 150L;
		} else {
			frames = new int[] { 16, 17, 18, 19, 20, 21, 22, 23 };
			animationFrameDuration = 75L;
			animationType = 0;
		}

		applyScaledValue(animationFrameDuration, frames, animationType, false, new BlueBirdCallListener(this, 2));
	}

	/**
	 * The result is cast to BlueBirdEnemy, so slots 1 and 2 must hold that type.
	 */
	public static BlueBirdEnemy getActorAt(int position) {
		return (BlueBirdEnemy) BattleScene.instance.enemyActors.get(position);
	}

	@Override
	public final void attackActor(int targetIndex) {
		EffectParams effectParams;

		// Both minions alive and ready: joint fly attack
		if (flyCooldown < 0 && !getActorAt(1).isDead() && !getActorAt(2).isDead() && getActorAt(1).turnPriority > 0 && getActorAt(2).turnPriority > 0) {
			effectParams = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_BLUE_BIRD_BOSS_atk_scream_1, EffectType.USEPOTION_1, this.actorId, this.actorId, new BattleMusicListener(this, 0));
			effectParams.enabled = false;
			effectParams.tint = Color.a;
			effectParams.group = 0;
			BattleScene.instance.actorSet.add(effectParams);

			effectParams = new EffectParams("", EffectType.BLUE_BIRD_FLY, this.actorId, targetIndex, null);
			calculateDamageToTargets(20, 22, 10, 1.25F, null, DamageType.NORMAL, targetIndex, 1, effectParams);
			BattleScene.instance.actorSet.add(effectParams);

			// Zeroing both minions' turnPriority makes the fly condition fail until the priorities
			// rise again.
			getActorAt(1).turnPriority = 0;
			getActorAt(2).turnPriority = 0;

			this.flyCooldown = 3;
		} else if (screamCooldown == Integer.MIN_VALUE && (!getActorAt(1).isDead() || !getActorAt(2).isDead())) {
			effectParams = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_BLUE_BIRD_BOSS_atk_scream_2, EffectType.USEPOTION_1, this.actorId, this.actorId, new CrabShellAnimationListener(this, 17));
			effectParams.enabled = false;
			effectParams.tint = Color.a;
			effectParams.group = 1;
			BattleScene.instance.actorSet.add(effectParams);

			int newPosition;
			// The respawn goes to slot 2 while slot 1 is alive, otherwise to slot 1.
			if (!getActorAt(1).isDead()) {
				newPosition = 2;
			} else {
				newPosition = 1;
			}

			EnemyAbstract replacementEnemy = BattleScene.instance.replaceEnemy(newPosition, EnemyType.BLUE_BIRD, plantOneTexture);

			// A minion respawned after a scream this cycle gets ATK and MTK stacks.
			if (screamCount > 0) {
				replacementEnemy.statusManager.addStatus(ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK,
						ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 2, 1, null);
				replacementEnemy.statusManager.addStatus(ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK,
						ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 2, 1, null);
			}

			// The new minion stays hidden until its SHOW_SPAWN_ENEMY effect plays.
			replacementEnemy.body.visible = false;

			effectParams = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, this.actorId, newPosition, null);
			BattleScene.instance.actorSet.add(effectParams);

			this.screamCooldown = CommonUtils.randomInt(1, 2);
		} else if (getActorAt(1).isDead() && getActorAt(2).isDead() && panicCountdown < 0) {
			// Both minions down: the boss panics and becomes vulnerable for a few turns
			this.panicCountdown = 3;

			effectParams = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_BLUE_BIRD_BOSS_info_panic, EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, new MessageCallback(15));
			effectParams.actorId = 450;
			effectParams.group = 2;
			BattleScene.instance.actorSet.add(effectParams);
		} else if (panicCountdown >= 0 || getActorAt(1).isDead() && getActorAt(2).isDead()) {
			if (panicCountdown == 0) {
				// Panic over: advance the phase by remaining HP and respawn both minions
				float remainingHpRatio = (float) hp / (float) maxHp;

				// The else-if allows one step per panic. Worked example: 3000 of 5400 HP gives a
				// ratio of about 0.56, which moves phase 0 to 1. Even at 1000 HP (about 0.19),
				// phase 0 still moves only to 1.
				if (remainingHpRatio <= 0.67F && phase == 0) {
					phase = 1;
				} else if (remainingHpRatio <= 0.33F && phase == 1) {
					phase = 2;
				}

				screamTimer = 0;
				screamCount = 0;
				panicCountdown = -1;

				effectParams = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_BLUE_BIRD_BOSS_atk_scream_2, EffectType.USEPOTION_1, this.actorId, this.actorId, new BattleMusicListener(this, 1));
				effectParams.enabled = false;
				effectParams.tint = Color.a;
				effectParams.group = 1;
				BattleScene.instance.actorSet.add(effectParams);

				for (int i = 1; i <= 2; ++i) {
					EnemyAbstract replacementEnemy = BattleScene.instance.replaceEnemy(i, EnemyType.BLUE_BIRD, plantOneTexture);
					replacementEnemy.body.visible = false;

					effectParams = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, this.actorId, i, null);
					BattleScene.instance.actorSet.add(effectParams);
				}

				this.screamCooldown = CommonUtils.randomInt(1, 2);
			} else {
				if (panicCountdown >= 0) {
					--panicCountdown;
				}

				effectParams = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, targetIndex, null);
				effectParams.actorId = 250;
				BattleScene.instance.actorSet.add(effectParams);
			}
		} else if (phase > 0 && screamTimer == -1 && screamCount < 2 || screamTimer == 0 && screamCount < 2 && panicCountdown < 0) {
			// Scream that buffs the living minions
			if (phase == 0) {
				screamTimer = 7;
			} else if (phase == 1) {
				screamCount = 3;
				screamTimer = 5;
			}

			screamCount++;

			effectParams = new EffectParams(com.torrono.crunchybit.alchemica.R.string.enemy_BLUE_BIRD_BOSS_atk_scream_3, EffectType.USEPOTION_1, this.actorId, this.actorId, new BlueBirdCallListener(this, 1));
			effectParams.enabled = false;
			effectParams.tint = Color.a;
			effectParams.group = 0;
			BattleScene.instance.actorSet.add(effectParams);

			for (int i = 1; i <= 2; ++i) {
				// Only non-null, living minions receive the ATK/MTK stack.
				if (BattleScene.instance.enemyActors.get(i) != null && !BattleScene.instance.enemyActors.get(i).isDead()) {
					effectParams = BattleParameter.createStatusEffectByTarget(this, i, ActorStatusManager.ActorStatusType.ATK_MTK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 2, 1, null, false);
					effectParams.tint = BattleParameter.yellowColor;
					BattleScene.instance.actorSet.add(effectParams);
				}
			}
		} else {
			effectParams = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, targetIndex, null);
			effectParams.actorId = 250;
			BattleScene.instance.actorSet.add(effectParams);
		}

		// End-of-turn bookkeeping. A fly turn sets the cooldown to 3, and the decrement below
		// leaves it at 2.
		if (flyCooldown <= -1 && panicCountdown < 0) {
			this.flyCooldown = 3;
		} else if (flyCooldown >= 0) {
			--flyCooldown;
		}

		if (phase > 0 && screamTimer >= 0) {
			--screamTimer;
		}
	}

	@Override
	public final boolean isTargetedBy(int actionCode) {
		// Returns false for every value from 0 to 3, that is, throughout a panic.
		return panicCountdown == -1;
	}

	@Override
	public final float reduceByDefense(float incomingDamage, DamageType damageType) {
		// When calm, the reduced value is replaced by a flat 1.0. During a panic, NORMAL damage is
		// cut to 40%, for example 100 becomes 40.
		incomingDamage = super.reduceByDefense(incomingDamage, damageType);

		if (panicCountdown < 0) {
			return 1.0F;
		} else {
			if (damageType == DamageType.NORMAL) {
				incomingDamage *= 0.4F;
			}

			return incomingDamage;
		}
	}

	@Override
	public final boolean hasElement(ElementType elementType) {
		// Only element1 is checked; element2 never matches.
		return elementType == this.element1;
	}

	@Override
	public final float getDefense() {
		// Worked example: level 10 gives ceil(8.0) = 8, and level 7 gives ceil(5.6) = 6.
		return (float) Math.ceil((float) this.level * 0.8F);
	}

	@Override
	public final void setHpValue(int level) {
		// Stats scale with level while HP stays fixed at 5400. At level 10: attack 11, defense 25,
		// magic 11, magic defense 15, luck 33.
		this.level = level;
		attackStat = level + 1;
		defenseStat = level * 2 + 5;
		magicStat = level + 1;
		magicDefenseStat = level + 5;
		luckStat = level * 3 + 3;
		speedStat = 98;
		hp = maxHp = 5400;
	}

	@Override
	public final void playAnimation(int locationCode, ActionListener taskCallback) {
		// Codes 0 to 2 play their sequences and pass kinds 1, 2 and 0 to ActorActionListener; any
		// other code completes the callback at once.
		switch (locationCode) {
			case 0:
				applyScaledValue(150L, new int[] { 0, 6, 7, 8, 9, 10, 11 }, 0, true, new ActorActionListener(this, taskCallback, 1));
				break;
			case 1:
				applyScaledValue(150L, new int[] { 0, 6, 7, 12, 13, 14, 15 }, 0, true, new ActorActionListener(this, taskCallback, 2));
				break;
			case 2:
				applyScaledValue(75L, new int[] { 0, 16, 17, 18, 19, 20, 21, 22, 23 }, 0, true, new ActorActionListener(this, taskCallback, 0));
				break;
			default:
				taskCallback.onComplete();
				break;
		}
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}
}
