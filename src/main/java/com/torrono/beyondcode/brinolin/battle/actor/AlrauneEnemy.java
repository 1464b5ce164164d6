/*
 * Defines an enemy whose stats follow the player's level, and whose turn logic changes to an
 * enraged pattern once its HP first falls to half or below. setHpValue fixes the level, stats and
 * HP. scaleByLevel turns base numbers into level-scaled damage ranges and defense. attackActor
 * picks an attack with a random roll and queues EffectParams on BattleScene.instance.actorSet. The
 * enraged field is the only state kept between turns and is never cleared here, so the heal
 * happens once and later turns keep the stronger pattern even if HP climbs back above half.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import webview.provider.CrabShellAnimationListener;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.DamageEntry;
import app.requestboard.ui.ActorRunnable;
import scene.SceneContext;
import scene.Scene;
import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

public final class AlrauneEnemy extends EnemyAbstract {
	/**
	 * Set by the first attackActor call that finds HP at or below half. That call spends the turn
	 * on a heal, and every later call takes the enraged attack branch.
	 */
	public boolean enraged = false;
	
	public AlrauneEnemy(int id, TiledTextureRegion region, SceneContext context, Scene scene) {
		super(id, region, context, scene);
		this.enemyType = EnemyType.ALRAUNE;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = enemyType.defaultPrimaryElementType;
		this.element2 = enemyType.defaultSecondaryElementType;
		
		// Only the right, top and bottom offsets are set, so leftOffset keeps whatever value the
		// superclass leaves it.
		this.rightOffset = 80;
		this.topOffset = 98;
		this.bottomOffset = 204;

		// Poison resistance is placed in statusEffects at construction, before any turn runs.
		this.statusEffects.add(ActorStatusManager.ActorStatusType.POISON_RESIST);
	}
	
	@Override
	public final boolean hasElement(final ElementType element) {
		// Ignores element1 and element2 and answers true only for EARTH and LIGHT.
		return (element == ElementType.EARTH || element == ElementType.LIGHT);
	}

	@Override
	public final void setHpValue(final int values) {
		// The level comes from the player's current level in GeneralParameter, not only from the
		// passed value. With values 30 and current level 20, the level stays 30. With current
		// level 45, it becomes 50 whatever values holds.
		int currentLevel = GeneralParameter.current.getCurrentLevel(); 
		
		//From level 35 on, the given level is replaced by the current level + 5.
		this.level = (currentLevel >= 35) ? currentLevel + 5 : values;
		
		// Example at level 30: attack is ceil(22.5)+1 = 24, magic ceil(37.5)+1 = 39, magic defense
		// 34, luck 33, and speed ceil(13.5)+1 = 15. Defense is a flat 99 at every level.
		this.attackStat = (int)Math.ceil(level * 0.75f) + 1;
		this.defenseStat = 99;
		this.magicStat = (int)Math.ceil(level * 1.25f) + 1;
		this.magicDefenseStat = level + 4;
		this.luckStat = level + 3;
		// HP below adds 60 per level. From level 48 it also adds 25 per level (otherwise a flat
		// 10), and from 55 another 15 per level. Level 30 gives 4+1800+10 = 1814; level 55 gives
		// 4+3300+1375+825 = 5504.
		this.speedStat = (int)Math.ceil(level * 0.45f) + 1;
		
		//Set HP here.
		this.hp = this.maxHp = ((4 + (level * 60)) + ((level >= 48) ? (25 * level) : 10) + ((level >= 55) ? (15 * level) : 0));
	}
	
	@Override
	public final float getDefense() {
		// Returns the level-scaled value of base 30, e.g. ceil(3.75+30) = 34 at level 30.
		return scaleByLevel(30);
	}

	@Override
	public final float reduceByDefense(float value, final DamageType type) {
		// The superclass reduction runs first. NORMAL hits are then cut to a quarter, rounded up,
		// so 10 becomes ceil(2.5) = 3; other damage types pass through unchanged.
		value = super.reduceByDefense(value, type);
		if (type == DamageType.NORMAL) {
			//Do extra reduction to Normal Attack.
			value = (int)Math.ceil(value * 0.25f);
		}
		
		return value;
	}
	
	//Scales a base value by the actor's level.
	public final int scaleByLevel(final int value) {
		// Adds level/8 to the base, plus another (level-48)/8 from level 48 upward, and rounds up
		// once. Base 30 at level 56 gives ceil(7 + 30 + 1) = 38.
		return (int)Math.ceil((level * 0.125f) + value + ((level >= 48) ? ((level - 48) * 0.125f) : 0));
	}

	@Override
	public final void onBattleStart() {
		// Battle starts on frame 34, set before updateDisplay runs.
		this.body.setFrame(34);
		
		this.updateDisplay(null, true);
	}

	@Override
	public final void setVisible2(final boolean visible) {
		// While actionLocked is set, the visibility change and its ActorRunnable are skipped
		// entirely.
		if (this.actionLocked) {
			return;
		}
		
		this.applyScaledValue(100, new int[] {29, 30, 31}, 0, true, new ActorRunnable(this, visible, 2));
	}

	@Override
	public final boolean isTargetedBy(int actorId) {
		// Returns false for every actorId.
		return false;
	}

	@Override
	public final void performAction(final ActionCallback callback, boolean forReal) {
		// forReal is not read, so the same index sequence runs either way, and
		// StepCompletionListener carries the callback on.
		this.applyScaledValue(150, new int[] {0, 0, 1, 0, 1, 0, 1, 2, 3, 4, 5, 6, 7}, 0, true, new StepCompletionListener(callback,0));
	}

	@Override
	public final void executeAction() {
		this.stopBlink();
		
		final CrabShellAnimationListener actionHandler = new CrabShellAnimationListener(this, 18);
		// Both branches share one CrabShellAnimationListener. A roll below 9 takes the 20-index
		// sequence with 3 as its third argument; any other roll takes the 13-index sequence with
		// 0.
		final int chance = CommonUtils.randomInt(0, 10);
		if ((chance < 9)) {
			this.applyScaledValue(200, new int[] {8, 9, 10, 9, 8, 9, 10, 9, 8, 9, 10, 9, 8, 9, 10, 9, 8, 9, 11, 9}, 3, false, actionHandler);
		} else {
			this.applyScaledValue(200, new int[] {8, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13, 12, 8}, 0, false, actionHandler);
		}
	}

	@Override
	public final void attackActor(final int actorId) {
		//Below half HP the Alraune becomes enraged, healing once and using stronger attacks afterwards.
		final int dis = CommonUtils.randomInt(0, 100);

		// Entered when already enraged or when HP is at or below half; with maxHp 1814 the
		// threshold is 907. Because enraged is tested first, an Alraune healed back above half
		// still stays in this branch.
		if (this.enraged || this.hp <= (this.maxHp * 0.50f)) {
			if (this.enraged) {
				// Scream is picked on a roll below 50, but only while HP stays above a quarter of
				// max. At or below a quarter, every enraged turn falls through to Lash Fury.
				if (dis < 50 && this.hp > (this.maxHp * 0.25f)) {
					//A (Bash) Attack [Scream].
					final EffectParams effect = new EffectParams(R.string.enemy_ALRAUNE_atk_scream, EffectType.LARGEHIT_TARGETCENTER, this.actorId, this.actorId, null);
					effect.group = 0;
					effect.tint = Color.a;
					BattleScene.instance.actorSet.addEffect(effect);
					
					final EffectParams effectChild = new EffectParams("", EffectType.POUND, this.actorId, actorId, null);
					// HOLY damage ranges from scaleByLevel(8) to scaleByLevel(10); the returned
					// flag is kept as isMiss for the status step.
					final boolean isMiss = this.calculateDamageToTargets(this.scaleByLevel(8), scaleByLevel(10), 10, 1.25f, null, DamageType.HOLY, actorId, 1, effectChild);
					BattleScene.instance.actorSet.addEffect(effectChild);
					
					//The inflicted status depends on the current level.
					if (GeneralParameter.current.getCurrentLevel() < 40) {
						final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(
								this, actorId,
								ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK,
								ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
								40,
								(GeneralParameter.current.getCurrentLevel() < 35) ? 10 : 20,
								1,
								null,
								false
						);
						// A null result or a DELAY_IDLE effect is never queued.
						if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
							BattleScene.instance.actorSet.addEffect(statusEffect);
						}
					} else if (GeneralParameter.current.getCurrentLevel() < 50) {
						final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(
								this, actorId,
								ActorStatusManager.ActorStatusType.CONFUSED_INFLICT,
								ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
								15,
								Integer.MIN_VALUE,
								1,
								null,
								!isMiss
						);
						if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
							BattleScene.instance.actorSet.addEffect(statusEffect);
						}
					} else {
						final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(
								this, actorId,
								ActorStatusManager.ActorStatusType.NAUSEA_INFLICT,
								ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
								15,
								Integer.MIN_VALUE,
								1,
								null,
								!isMiss
						);
						if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
							BattleScene.instance.actorSet.addEffect(statusEffect);
						}
					}
				} else {
					//A (Slash) [Lash] attack.
					final EffectParams effect = new EffectParams(R.string.enemy_ALRAUNE_atk_lash_fury, EffectType.SLASH_2_BLINKFURY, this.actorId, actorId, null);
					effect.group = 2;
					effect.tint = Color.a;
					effect.delay = 0.8f;
					// Lash Fury deals EARTH damage from scaleByLevel(13) to scaleByLevel(14) and
					// uses group 2, where the normal Lash uses group 1.
					this.calculateDamageToTargets(this.scaleByLevel(13), scaleByLevel(14), 10, 1.25f, null, DamageType.EARTH, actorId, 1, effect);
					BattleScene.instance.actorSet.addEffect(effect);
				}
			} else {
				// Setting the flag first makes this branch run only once. That turn is spent on
				// the message and the heal, with no attack.
				this.enraged = true;
				
				final EffectParams prepareEffect = new EffectParams(R.string.enemy_ALRAUNE_msg_fury, EffectType.DELAY_IDLE, this.actorId, actorId, null);
				prepareEffect.group = 3;
				prepareEffect.delay = 1000.0f;
				prepareEffect.active = false;
				BattleScene.instance.actorSet.addEffect(prepareEffect);
				
				//Heal a quarter of the max HP.
				final EffectParams effect = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, this.actorId, this.actorId, null);
				effect.tint = Color.k;
				
				// The heal is a quarter of maxHp, rounded up, so maxHp 1814 heals ceil(453.5) =
				// 454. heal runs before the DamageEntry is built, so the entry records HP after
				// healing.
				final int healValue = (int)Math.ceil(this.maxHp * 0.25f);
				this.heal(healValue);
				
				final DamageEntry[] damageEntries = {
					new DamageEntry(DamageType.HEAL_HITPOINT, healValue, this.hp, false)
				};
				
				//Add precalculated damage into effect.
				effect.addParts(this.actorId, damageEntries);
				BattleScene.instance.actorSet.addEffect(effect);
			}
		} else {
			//Do Bash and Slash Normally.
			if (dis >= 30) {
				//A (Slash) Attack [Lash].
				final EffectParams effect = new EffectParams(R.string.enemy_ALRAUNE_atk_lash, EffectType.SLASH_2_BLINK, this.actorId, actorId, null);
				effect.group = 1;
				effect.tint = Color.a;
				effect.delay = 0.8f;
				// Normal Lash deals EARTH damage from scaleByLevel(11) to scaleByLevel(12).
				this.calculateDamageToTargets(this.scaleByLevel(11), scaleByLevel(12), 10, 1.25f, null, DamageType.EARTH, actorId, 1, effect);
				BattleScene.instance.actorSet.addEffect(effect);
			} else {
				//A (Bash) Attack [Scream].			
				final EffectParams effect = new EffectParams(R.string.enemy_ALRAUNE_atk_scream, EffectType.LARGEHIT_TARGETCENTER, this.actorId, this.actorId, null);
				effect.group = 0;
				effect.tint = Color.a;
				BattleScene.instance.actorSet.addEffect(effect);
				
				final EffectParams effectChild = new EffectParams("", EffectType.POUND, this.actorId, actorId, null);
				// Normal Scream starts lower than the enraged one, at scaleByLevel(6) instead of
				// scaleByLevel(8).
				final boolean isMiss = this.calculateDamageToTargets(this.scaleByLevel(6), scaleByLevel(10), 10, 1.25f, null, DamageType.HOLY, actorId, 1, effectChild);
				BattleScene.instance.actorSet.addEffect(effectChild);
						
				// Here DEF_DOWN is created only when the hit did not miss, and it uses 30 where
				// the enraged version uses 40.
				if (!isMiss) {
					final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(
							this, actorId,
							ActorStatusManager.ActorStatusType.DEF_DOWN_PERCENT_STACK,
							ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
							30,
							(GeneralParameter.current.getCurrentLevel() < 35) ? 10 : 20,
							1,
							null,
							false
					);
					if (statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
						BattleScene.instance.actorSet.addEffect(statusEffect);
					}
				}
			}
		}
	}

	@Override
	public final boolean[] getRewardFlags() {
		// No reward or loot flags are supplied; both flag methods return null.
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final void playAnimation(final int state, final ActionListener actionHandler) {
		// States 1 and 2 run the same index sequence and differ only in the state number given to
		// StateAnimationCallback. State 3 uses 200 instead of 150. Any other state starts nothing
		// and never passes actionHandler on.
		switch(state) {
			case 0:
				this.applyScaledValue(150, new int[] {8, 15, 16, 17, 18, 19, 20, 19, 18, 19, 20, 19, 18, 19, 20, 21}, 0, true, new StateAnimationCallback(this, actionHandler, 0));
				break;
			case 1:
				this.applyScaledValue(150, new int[] {8, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13, 12, 8, 21, 22, 23, 24, 25, 26, 27, 28, 27, 26,
						27, 28, 27, 26, 27, 28, 27, 26, 25, 24, 23, 22, 21}, 0, true, new StateAnimationCallback(this, actionHandler, 1));
				break;
			case 2:
				this.applyScaledValue(150, new int[] {8, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13, 12, 8, 21, 22, 23, 24, 25, 26, 27, 28, 27,
						26, 27, 28, 27, 26, 27, 28, 27, 26, 25, 24, 23, 22, 21}, 0, true, new StateAnimationCallback(this, actionHandler, 2));
				break;
			case 3:
				this.applyScaledValue(200, new int[] {8, 12, 13, 14, 13, 14, 13, 14, 13, 14, 13, 12, 8}, 0, true, new StateAnimationCallback(this, actionHandler, 3));
				break;
			default:
				break;
		}
	}
}
