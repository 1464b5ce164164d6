/*
 * Runs one battle enemy whose behaviour forks on variant between a cactus branch and a sand devil
 * branch, covering stats, attacks, damage scaling and frame sequences. Two flags carry state
 * between calls. reduceByDefense sets evadeReady from incoming hits, and setVisible2 turns a ready
 * cactus enraged. attackActor spends a ready sand devil's evade and clears the flag, and the
 * cactus's isTargetedBy also clears it. Being enraged changes the cactus's frames, attacks and
 * damage multipliers, and makes variant 1 invulnerable.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import app.text.GameHelper;
import app.version.TaggedCallback;
import scene.Scene;

import org.andengine.util.color.Color;

public final class DesertEnemy extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public boolean evading;
	public boolean countered;


	/**
	 * Switches either variant to its stronger phase; no method here sets it back to false after
	 * the constructor.
	 */
	public boolean enraged;
	/**
	 * For the cactus, water damage sets it, and setVisible2 spends it or isTargetedBy clears it;
	 * for the sand devil, a heavy hit sets it and it forces the evade move on the next
	 * attackActor.
	 */
	public boolean evadeReady;
	/** 0 selects the cactus behaviour, any other value the sand devil behaviour. */
	public final int variant;

	/**
	 * The cactus setup runs for variant 0 and also for any value above 1, while variant 1 sets no
	 * type, elements or hit-box offsets in this constructor.
	 */
	public DesertEnemy(final int i, final int j, final TiledTextureRegion region, final SceneContext sceneContext, final Scene scene) {
		super(i, region, sceneContext, scene);
		this.variant = j;
		switch (this.variant) {
		case 0:
		default:
			this.evadeReady = false;
			this.enraged = false;
			this.enemyType = EnemyType.CACTUS;
			this.creatureType = enemyType.creatureType;
			this.element1 = enemyType.defaultPrimaryElementType;
			this.element2 = enemyType.defaultSecondaryElementType;
			this.rightOffset = 84.0f;
			this.topOffset = 88.0f;
			this.bottomOffset = 140.0f;
			break;
		case 1:
			break;
		}
	}

	/**
	 * The cactus reports one flag, whether it is enraged when asked; every other variant reports
	 * null.
	 */
	@Override
	public final boolean[] getRewardFlags() {
		switch (this.variant) {
		case 0:
			return new boolean[] { this.enraged };
		case 1:
		default:
			return null;
		}
	}

	@Override
	public final boolean[] getLootFlags() {
		switch (this.variant) {
		case 0:
			return null;
		case 1:
		default:
			return null;
		}
	}

	/**
	 * Both branches finish at once through the callback, and showPopup is not read.
	 */
	@Override
	public final void performAction(final ActionCallback actionCallback, final boolean showPopup) {
		switch (this.variant) {
		case 0:
			actionCallback.onComplete();
			break;
		default:
			actionCallback.onComplete();
			break;
		}
	}

	@Override
	public final void executeAction() {
		switch (this.variant) {
		case 0:
			// Only the cactus branch marks the action done before its frames start.
			this.actionDone = true;
			this.stopBlink();
			final int[] array;
			int n;
			if (!this.enraged) {
				// This roll only picks the frame sequence (short with 5, or long with 0);
				// attackActor rolls again on its own to pick the actual attack.
				if (CommonUtils.randomInt(0, 10) <= 8) {
					array = new int[] { 0, 1, 2, 3 };
					n = 5;
				}
				else {
					array = new int[] { 0, 14, 15, 16, 17, 16, 15, 16, 17, 16, 15, 16, 17, 16, 15, 14 };
					n = 0;
				}
			}
			else {
				array = new int[] { 28, 29, 30, 29 };
				n = 0;
			}
			this.applyScaledValue(200L, array, n, false, new TaggedCallback(this, 20));
			break;
		default:
			this.stopBlink();
			final int[] array2;
			int n2;
			int n3;
			if (!this.enraged) {
				if (CommonUtils.randomInt(0, 10) < 9) {
					array2 = new int[] { 0, 1, 2 };
					n2 = 200;
					n3 = 5;
				}
				else {
					array2 = new int[] { 0, 3, 4, 5, 6, 7, 4, 5, 6, 7, 4, 5, 6, 3 };
					n2 = 200;
					n3 = 0;
				}
			}
			else {
				array2 = new int[] { 17, 18, 19 };
				n2 = 150;
				n3 = 0;
			}
			// The enraged sand devil passes 150 rather than 200 as the timing value, and its
			// callback is tagged 18 where the cactus uses 20.
			this.applyScaledValue(n2, array2, n3, false, new ScriptStepListener(this, 18));
			break;
		}
	}

	@Override
	public final void attackActor(final int n) {
		switch (this.variant) {
		case 0:
			if (!this.enraged) {
				// A roll under 750 of randomInt(0, 1000) picks the punch with damage values 8 and
				// 9; otherwise the flail with 11 and 13. When enraged only the second punch is
				// used. All three deal FIRE damage.
				if (CommonUtils.randomInt(0, 1000) < 750) {
					final EffectParams effectParams = new EffectParams(R.string.enemy_CACTUS_atk_punch1, EffectType.FIST_PIN_CIRCULAR_MULTIPLE, this.actorId, n, null);
					this.calculateDamageToTargets(8, 9, 10, 1.25f, null, DamageType.FIRE, n, 2, effectParams);
					effectParams.group = 0;
					effectParams.delay = 1.2f;
					BattleScene.instance.actorSet.addEffect(effectParams);
				}
				else {
					final EffectParams effectParams2 = new EffectParams(R.string.enemy_CACTUS_atk_flail, EffectType.PIN_CIRCULAR_MULTIPLE, this.actorId, n, null);
					this.calculateDamageToTargets(11, 13, 10, 1.25f, null, DamageType.FIRE, n, 1, effectParams2);
					effectParams2.group = 1;
					effectParams2.delay = 1.2f;
					BattleScene.instance.actorSet.addEffect(effectParams2);
				}
			}
			else {
				final EffectParams effectParams3 = new EffectParams(R.string.enemy_CACTUS_atk_punch2, EffectType.FIST_PIN_CIRCULAR_MULTIPLE, this.actorId, n, null);
				this.calculateDamageToTargets(7, 8, 10, 1.25f, null, DamageType.FIRE, n, 1, effectParams3);
				effectParams3.group = 2;
				effectParams3.delay = 1.2f;
				BattleScene.instance.actorSet.addEffect(effectParams3);
			}
			break;
		default:
			// Because && binds tighter than ||, a pending evadeReady forces the evade even while
			// enraged, and the 400-in-1000 roll only applies when calm. The evade deals no damage:
			// it queues a DELAY_IDLE effect and shows an info message sized to its text width.
			if (CommonUtils.randomInt(0, 1000) < 400 && !this.enraged || this.evadeReady) {
				final EffectParams effectParams4 = new EffectParams(R.string.enemy_SAND_DEVIL_atk_evade, EffectType.DELAY_IDLE, this.actorId, n, null);
				effectParams4.actorId = 1300;
				effectParams4.group = 1;
				BattleScene.instance.actorSet.addEffect(effectParams4);
				this.showIdleMessage(R.string.enemy_SAND_DEVIL_info_evade, -1, (BattleParameter.getTextPixelWidth(GameHelper.getStringResource(R.string.enemy_SAND_DEVIL_info_evade))), null);
				// The evade enrages the sand devil only when the stored battle-effect value equals
				// Integer.MAX_VALUE, which then also makes variant 1 invulnerable.
				if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
					this.enraged = true;
				}
			}
			else {
				final EffectParams effectParams5 = new EffectParams(R.string.enemy_SAND_DEVIL_atk_tornado, EffectType.SLASH_REPEAT_RANDOM, this.actorId, n, null);
				effectParams5.actorId = 3;
				effectParams5.group = 0;
				effectParams5.tint = Color.a;
				this.calculateDamageToTargets(6, 7, 0, 1.25f, null, DamageType.FIRE, n, 3, effectParams5);
				BattleScene.instance.actorSet.addEffect(effectParams5);
			}
			// Cleared after either move, so one heavy hit buys at most one forced evade.
			this.evadeReady = false;
			break;
		}
	}

	@Override
	public final void setHpValue(final int level) {
		switch (this.variant) {
		case 0:
			this.level = level;
			this.attackStat = 2;
			this.defenseStat = 4;
			this.magicStat = 2;
			this.magicDefenseStat = 4;
			this.luckStat = 3;
			this.speedStat = 3;
			this.distributeStats(new int[] { 1, 1, 4, 4, 1, 1 });
			// Example: level 10 gives 400 + 20 = 420, set as both current and maximum hit points.
			this.hp = this.maxHp = 400 + level * 2;
			break;
		default:
			this.level = level;
			this.attackStat = 1;
			this.defenseStat = 2;
			this.magicStat = 4;
			this.magicDefenseStat = 2;
			this.luckStat = 3;
			this.speedStat = 3;
			this.distributeStats(new int[] { 1, 2, 4, 2, 1, 1 });
			// Level 10 gives 350 + 20 = 370.
			this.hp = this.maxHp = 350 + level * 2;
			break;
		}
	}

	@Override
	public final boolean hasElement(final ElementType elementType) {
		// Both variants match FIRE and nothing else.
		switch (this.variant) {
		case 0:
			return elementType == ElementType.FIRE;
		case 1:
		default:
			return elementType == ElementType.FIRE;
		}
	}

	@Override
	public boolean isInvulnerable() {
		// Only variant 1 answers from enraged; variant 0 and any value above 1 fall through to the
		// superclass rule.
		switch (this.variant) {
		case 0:
			break;
		case 1:
			return this.enraged;
		}
		return super.isInvulnerable();
	}

	@Override
	public final void onBattleStart() {
		switch (this.variant) {
		case 0:
			// Picks animation 36 if the cactus is already enraged when the battle starts,
			// otherwise 7.
			if (!this.enraged) {
				this.body.setAnimation(7);
			}
			else {
				this.body.setAnimation(36);
			}
			this.playSkillAnimation(null, true);
			break;
		default:
			this.body.setAnimation(21);
			this.playSkillAnimation(null, true);
			break;
		}
	}

	@Override
	public final void setVisible2(final boolean flag) {
		switch (this.variant) {
		case 0:
			if (!this.enraged) {
				// A cactus readied by water damage enrages here and plays its change sequence
				// (status tag 1); otherwise it uses tag 0, or tag 2 once enraged.
				if (!this.evadeReady) {
					this.applyScaledValue(150L, new int[] { 0, 5, 6, 7 }, 0, true, new ActorStatusAction(this, flag, 0));
				}
				else {
					this.enraged = true;
					this.applyScaledValue(150L, new int[] { 0, 24, 25, 26, 27 }, 0, true, new ActorStatusAction(this, flag, 1));
				}
			}
			else {
				this.applyScaledValue(150L, new int[] { 28, 35, 36 }, 0, true, new ActorStatusAction(this, flag, 2));
			}
			break;
		default:
			this.applyScaledValue(175L, new int[] { 0, 20, 21 }, 0, true, new ActorTurnCallback(this, flag, 18));
			break;
		}
	}

	@Override
	public final boolean isTargetedBy(final int n) {
		switch (this.variant) {
		case 0:
			// Clearing the flag here means water damage enrages the cactus only if setVisible2
			// runs before the next isTargetedBy call; the cactus always answers false.
			this.evadeReady = false;
			return false;
		default:
		case 1:
			return true;
		}
	}

	@Override
	public final float reduceByDefense(float reduceByDefense, final DamageType damageType) {
		switch (this.variant) {
		case 0:
			// The superclass reduction runs first and the multipliers below scale its result.
			// Example with 100 after it: NORMAL gives 20 calm or 40 enraged, and any other type
			// gives 33 calm or stays 100 enraged.
			reduceByDefense = super.reduceByDefense(reduceByDefense, damageType);
			// Water readies the change while its own damage is still scaled below; it enrages at
			// once only when the battle-effect value equals Integer.MAX_VALUE.
			if (damageType == DamageType.WATER) {
				this.evadeReady = true;
				if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
					this.enraged = true;
				}
			}
			if (damageType == DamageType.NORMAL) {
				float n2;
				if (this.enraged) {
					n2 = 0.4f;
				}
				else {
					n2 = 0.2f;
				}
				reduceByDefense *= n2;
				break;
			}
			if (!this.enraged) {
				reduceByDefense *= 0.33f;
				break;
			}
			break;
		default:
			reduceByDefense = super.reduceByDefense(reduceByDefense, damageType);
			if (damageType == DamageType.NORMAL) {
				reduceByDefense *= 0.7f;
			}
			// The test uses the value after the 0.7 cut. Example: 20 NORMAL becomes 14, above 10,
			// so a roll under 800 readies an evade; 14 NORMAL becomes 9.8 and never does.
			if (reduceByDefense > 10.0f && CommonUtils.randomInt(0, 1000) < 800) {
				this.evadeReady = true;
				break;
			}
			break;
		}
		return reduceByDefense;
	}

	@Override
	public final void playAnimation(final int n, final ActionListener completionCallback) {
		// The cactus knows animations 0 to 2 and the sand devil 0 and 1; any other n plays
		// nothing, so completionCallback is never handed to a listener.
		switch (this.variant) {
		case 0:
			switch (n) {
			case 0:
				this.applyScaledValue(150L, new int[] { 0, 8, 9, 10, 11, 11, 12, 13, 13, 13 }, 0, true, new SpriteAnimationListener(this, completionCallback, 0));
				break;
			case 1:
				this.applyScaledValue(150L, new int[] { 0, 14, 15 }, 0, true, new SpriteAnimationListener(this, completionCallback, 1));
				break;
			case 2:
				this.applyScaledValue(150L, new int[] { 28, 31, 32, 33, 34 }, 0, true, new SpriteAnimationListener(this, completionCallback, 2));
				break;
			}
			break;
		default:
			switch (n) {
			case 0:
				this.applyScaledValue(150L, new int[] { 0, 8, 9, 10 }, 0, true, new SandDevilAnimationListener(this, completionCallback, 0));
				break;
			case 1:
				this.applyScaledValue(150L, new int[] { 0, 15, 16 }, 0, true, new SandDevilAnimationListener(this, completionCallback, 1));
				break;
			}
			break;
		}
	}

	@Override
	public final float getDefense() {
		// Both variants return the same fixed 20.
		switch (this.variant) {
		case 0:
			return 20.0f;
		default:
			return 20.0f;
		}
	}

}
