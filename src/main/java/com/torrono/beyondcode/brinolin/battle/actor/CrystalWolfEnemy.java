/*
 * Defines an enemy whose stage, 0 to 2, selects a block of body frames starting at 0, 20 or 40 for
 * every idle, attack and reaction track. prepareAction reads FoxActor.computeImbalance, sets
 * pendingState, queues a state-change effect and heals by a positive score. attackActor queues
 * either a one-time growl with a pressure status at stage 2 or a bite whose damage grows with the
 * stage. After a countdown it also queues an element change. reduceByDefense reshapes incoming
 * damage by type, can zero a repeated type, and sets a quest flag when a hit reaches current hp.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.dialog.DelayedCallback;
import frame.FrameListener;
import app.requestboard.ui.ActorRunnable;
import app.version.TaggedCallback;
import scene.Scene;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class CrystalWolfEnemy extends EnemyAbstract {
	/**
	 * Stage 0 uses frames from 0, stage 1 from 20 and stage 2 from 40. Any other value leaves the
	 * tracks empty.
	 */
	public int stage;
	/**
	 * Holds Integer.MIN_VALUE until prepareAction sets 1 or 2. At stage 0, playAnimation slot 2
	 * checks it for 1.
	 */
	public int pendingState;
	/**
	 * When true, reduceByDefense zeroes a hit whose damage type equals the last recorded one.
	 */
	public boolean guardRepeats;
	public boolean growlUsed;
	/**
	 * Starts at 5 and drops by one per attackActor call. The element change is queued only once it
	 * is below zero, which first happens on the seventh call.
	 */
	public int attackCountdown;
	public ElementType primaryElement;
	public DamageType lastDamageType;

	public CrystalWolfEnemy(final int actorId, final TiledTextureRegion bodyTexture, final TiledTextureRegion shadowTexture, final Scene scene, final SceneContext context) {
		super(actorId, 2.2f, 0, bodyTexture, shadowTexture, scene, context);
		this.stage = 0;
		this.pendingState = Integer.MIN_VALUE;
		this.guardRepeats = false;
		this.growlUsed = false;
		this.attackCountdown = 5;
		this.primaryElement = null;
		this.lastDamageType = null;

		// Body and shadow get the same source and destination blend factors, so both layers blend
		// alike.
		this.body.blendFunctionSource = 770;
		this.body.blendFunctionDestination = 771;
		this.shadowSprite.blendFunctionSource = 770;
		this.shadowSprite.blendFunctionDestination = 771;

		this.enemyType = EnemyType.CRYSTAL_WOLF;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = this.enemyType.defaultPrimaryElementType;
		this.element2 = this.enemyType.defaultSecondaryElementType;

		// Edge offsets are given at unscaled size and multiplied by zoom.
		this.rightOffset = 92 * this.zoom;
		this.topOffset = 46 * this.zoom;
		this.bottomOffset = 82 * this.zoom;
		this.leftOffset = 40 * this.zoom;

		this.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
		this.isActive = false;
		// Tints with the type's default primary element rather than element1, though the two start
		// equal.
		this.setTintColor(this.enemyType.defaultPrimaryElementType.getColor());
	}

	@Override
	public final boolean[] getLootFlags()
	{
		return null;
	}

	@Override
	public final boolean[] getRewardFlags()
	{
		return null;
	}

	@Override
	public final void performAction(final ActionCallback callback, final boolean b)
	{
		// Completes the callback immediately, with no animation.
		callback.onComplete();
	}

	@Override
	public final void executeAction()
	{
		this.actionDone = true;
		this.stopBlink();

		int[] defaultTrack = new int[0];
		final int n;
		// Picks the first track and passes 4 when the random draw is below 7; otherwise it picks
		// the alternate track and passes 0. For a stage outside 0–2 the track stays empty.
		if (CommonUtils.randomInt(0, 10) < 7) {
			switch (this.stage) {
				case 0: {
					defaultTrack = new int[] { 0, 1, 2, 3 };
					break;
				}
				case 1: {
					defaultTrack = new int[] { 20, 21, 22, 23 };
					break;
				}
				case 2: {
					defaultTrack = new int[] { 40, 41, 42, 43 };
					break;
				}
			}
			n = 4;
		}
		else {
			switch (this.stage) {
				case 0: {
					defaultTrack = new int[] { 0, 4, 5, 6 };
					break;
				}
				case 1: {
					defaultTrack = new int[] { 20, 24, 25, 26 };
					break;
				}
				case 2: {
					defaultTrack = new int[] { 40, 44, 45, 46 };
					break;
				}
			}
			n = 0;
		}
		this.applyScaledValue(200L, defaultTrack, n, false, new FrameListener(this, 20));
	}

	@Override
	public final void attackActor(final int targetId) {
		// The element change is queued as its own group-3 effect with a 1000 delay. The regular
		// attack below still runs this turn.
		if (this.attackCountdown < 0) {
			FoxActor.assignNewElements();

			final EffectType attackEffectType = EffectType.SWIRLY_ALL;
			final int targetId2 = this.actorId;
			final TaggedCallback callback2 = new TaggedCallback(this, 22);
			final EffectParams createEffect2 = new EffectParams(R.string.enemy_CRYSTAL_WOLF_atk_change_element, attackEffectType, targetId2, targetId2, callback2);
			createEffect2.delay = 1000.0f;
			createEffect2.group = 3;
			BattleScene.instance.actorSet.add(createEffect2);
		}

		EffectParams createEffect3;
		// The growl replaces the bite once, at stage 2. growlUsed keeps later stage-2 attacks on
		// the bite branch.
		if (this.stage == 2 && !this.growlUsed) {
			this.growlUsed = true;

			final int targetId3 = this.actorId;
			final EffectParams createEffect = new EffectParams(R.string.enemy_CRYSTAL_WOLF_atk_growl, EffectType.USEPOTION_1, targetId3, targetId3, new ActionCallback(this, 20));
			createEffect.group = 1;
			createEffect.tint = Color.a;
			createEffect.active = false;
			createEffect.delay = 0.0f;
			BattleScene.instance.actorSet.add(createEffect);

			// Status creation may return null, in which case only the growl visual is queued.
			createEffect3 = BattleParameter.createStatusEffectById(R.string.enemy_CRYSTAL_WOLF_info_growl, this, targetId, ActorStatusManager.ActorStatusType.PRESSURE_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 20, false);
			if (createEffect3 != null) {
				BattleScene.instance.actorSet.add(createEffect3);
			}
		}
		else {
			final float randomMultiplier;
			EffectType skillAnimation;
			int stringResId;
			// Java matches labels, not their order, so default serves stage 0 and any unexpected
			// stage, giving a multiplier of 1.0.
			switch (this.stage) {
				default: {
					randomMultiplier = 1.0f;
					skillAnimation = EffectType.CRYSTAL_FANG_BLOOD;
					stringResId = R.string.enemy_CRYSTAL_WOLF_atk_bite_1;
					break;
				}
				case 1: {
					randomMultiplier = 1.2f;
					skillAnimation = EffectType.CRYSTAL_FANG_PEBBLE;
					stringResId = R.string.enemy_CRYSTAL_WOLF_atk_bite_2;
					break;
				}
				case 2: {
					randomMultiplier = 1.5f;
					skillAnimation = EffectType.CRYSTAL_FANG_BLOOD;
					stringResId = R.string.enemy_CRYSTAL_WOLF_atk_bite_3;
					break;
				}
			}
			final int targetId4 = this.actorId;
			final var effect = new EffectParams(stringResId, skillAnimation, targetId4, targetId, null);
			// The first two damage arguments are 9 and 11 scaled and rounded up with ceil. Stage 0
			// gives 9 and 11, stage 1 gives 11 and 14, and stage 2 gives 14 and 17.
			this.calculateDamageToTargets((int)Math.ceil(9.0f * randomMultiplier), (int)Math.ceil(randomMultiplier * 11.0f), 10, 1.25f, null, ElementType.getDamageTypeFromElementType(this.element1), targetId, 1, effect);
			effect.group = 0;
			effect.delay = 0.0f;
			BattleScene.instance.actorSet.add(effect);
		}
		// Decrements on both branches, including the growl turn.
		--this.attackCountdown;
	}

	@Override
	public final void setHpValue(final int n) {
		// Every stat derives from n, which is also stored as level. For n = 10: attack 21, magic
		// and magic defense 12, defense 11, luck 13, and hp and maxHp 2700. Speed stays at 30.
		this.level = n;
		this.attackStat = n * 2 + 1;
		this.magicStat = n + 2;
		this.defenseStat = n + 1;
		this.magicDefenseStat = this.magicStat;
		this.luckStat = n + 3;
		this.speedStat = 30;
		this.hp = (this.maxHp = n * 10 + 2600);
	}

	@Override
	public final boolean hasElement(final ElementType elementType) {
		// Only element1 counts; element2 is never compared.
		return elementType == this.element1;
	}

	@Override
	public final void prepareAction() {
		// A negative score skips everything, and a non-negative one does nothing more at stage 2.
		final int computeImbalance = FoxActor.computeImbalance(true);
		if (computeImbalance >= 0) {
			if (this.stage != 2) {
				switch (this.stage) {
					case 0: {
						// At stage 0 a positive score sets pendingState to 1 and zero sets it to
						// 2; stage 1 always sets 2. stage itself is not changed here.
						if (computeImbalance > 0) {
							this.pendingState = 1;
						}
						else {
							this.pendingState = 2;
						}
						break;
					}
					case 1: {
						this.pendingState = 2;
						break;
					}
				}
				final int targetId = this.actorId;
				final EffectParams createEffect = new EffectParams(R.string.enemy_CRYSTAL_WOLF_atk_change_state, EffectType.SPIRIT_ARROW_RESENTMENT, targetId, targetId, null);
				createEffect.delay = 2.0f;
				createEffect.active = false;
				createEffect.group = 2;
				createEffect.tint = this.element1.getColor();
				BattleScene.instance.actorSet.add(createEffect);

				// Heals before building the DamageEntry, so the entry carries the hp after healing
				// together with the healed amount.
				if (computeImbalance > 0) {
					this.heal(computeImbalance);
					final var healEffect = new EffectParams(R.string.enemy_CRYSTAL_WOLF_info_equalize, EffectType.HEALTHTRAIL_MOVEUP, this.actorId, this.actorId, null);
					healEffect.tint = new Color(0.812f, 0.0f, 0.0f);
					healEffect.addParts(this.actorId, new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, computeImbalance, this.hp, false) });
					BattleScene.instance.actorSet.add(healEffect);
				}
			}
		}
	}

	@Override
	public final void onBattleStart() {
		// Shows the final frame of the stage's setVisible2 track, 19, 39 or 59, before starting
		// the skill animation. An unexpected stage passes Integer.MIN_VALUE to setCurrentFrame.
		var frame = switch (this.stage)
		{
			case 0 -> 19;
			case 1 -> 39;
			case 2 -> 59;
			default -> Integer.MIN_VALUE;
		};

		this.body.setCurrentFrame(frame);

		this.playSkillAnimation(null, true);
	}

	@Override
	public final void setVisible2(final boolean b) {
		// A three-frame track per stage. b is only handed to the ActorRunnable that runs with the
		// track.
		int[] defaultTrack = new int[0];
		switch (this.stage) {
			case 0: {
				defaultTrack = new int[] { 0, 18, 19 };
				break;
			}
			case 1: {
				defaultTrack = new int[] { 20, 38, 39 };
				break;
			}
			case 2: {
				defaultTrack = new int[] { 40, 58, 59 };
				break;
			}
		}
		this.applyScaledValue(120L, defaultTrack, 0, true, new ActorRunnable(this, b, 10));
	}

	@Override
	public final boolean isTargetedBy(final int n) {
		// Accepts every n.
		return true;
	}

	@Override
	public final float reduceByDefense(final float n, final DamageType lastDamageType) {
		// Takes the base result first, then scales it by type: NORMAL to 40%, light or dark by
		// 1.1, and an element whose getWeakAgainstElementType() is element1 by -0.2, which flips
		// the sign. For example, 50 normal becomes 20.
		final var elementTypeFromDamageType = ElementType.getElementTypeFromDamageType(lastDamageType);
		float n2 = super.reduceByDefense(n, lastDamageType);
		if (lastDamageType == DamageType.NORMAL) {
			n2 *= 0.4f;
		}
		else if (elementTypeFromDamageType == ElementType.LIGHT || elementTypeFromDamageType == ElementType.DARK) {
			n2 *= 1.1f;
		}
		else if (elementTypeFromDamageType.getWeakAgainstElementType() == this.element1) {
			n2 *= -0.2f;
		}
		// The parameter shadows the field, so the comparison uses this.lastDamageType, which
		// changes only while guardRepeats is on and the type differs.
		if (this.guardRepeats) {
			if (this.lastDamageType == lastDamageType) {
				n2 = 0.0f;
			}
			else {
				this.lastDamageType = lastDamageType;
			}
		}
		// Checked after the guard, so a zeroed repeat never sets the flag while hp is positive.
		if (n2 >= this.hp) {
			QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerClearing_TowerBossStatus.setValue(2);
		}
		return n2;
	}

	@Override
	public final void playAnimation(final int targetSlot, final ActionListener callback) {
		int[] defaultTrack = new int[0];
		// Slots 0, 1 and 3 pick a track by stage, and slot 2 picks by stage and pendingState. Any
		// other slot starts nothing and never calls callback.
		switch (targetSlot) {
			case 0: {
				switch (this.stage) {
					case 0: {
						defaultTrack = new int[] { 0, 7, 8, 9, 10, 11, 12 };
						break;
					}
					case 1: {
						defaultTrack = new int[] { 20, 27, 28, 29, 30, 31, 32 };
						break;
					}
					case 2: {
						defaultTrack = new int[] { 40, 47, 48, 49, 50, 51, 52 };
						break;
					}
				}
				this.applyScaledValue(150L, defaultTrack, 0, true, new ActorCompletionListenerB(this, callback, 2));
				return;
			}
			case 1: {
				// The trailing frames of each track are also handed to DelayedCallback along with
				// the callback.
				int[] array = new int[0];
				switch (this.stage) {
					case 0: {
						defaultTrack = new int[] { 0, 13, 14, 15, 16, 17 };
						array = new int[] { 14, 15, 16, 17 };
						break;
					}
					case 1: {
						defaultTrack = new int[] { 20, 33, 34, 35, 36, 37 };
						array = new int[] { 34, 35, 36, 37 };
						break;
					}
					case 2: {
						defaultTrack = new int[] { 40, 53, 54, 55, 56, 57 };
						array = new int[] { 54, 55, 56, 57 };
						break;
					}
				}
				this.applyScaledValue(150L, defaultTrack, 0, true, new DelayedCallback(this, callback, array, 15));
				return;
			}
			case 2: {
				// Stages 1 and 2 share the track built from 20. At stage 0, a pendingState of 1
				// keeps frames 2 and 3; otherwise frames 25 and 26 are used.
				this.applyScaledValue(150L, ((this.stage != 0) ? new int[] { 20, 61, 25, 26 } : ((this.pendingState == 1) ? new int[] { 0, 60, 2, 3 } : new int[] { 0, 60, 25, 26 })), 0, true, new ActorCompletionListenerB(this, callback, 0));
				return;
			}
			case 3: {
				switch (this.stage) {
					case 0: {
						defaultTrack = new int[] { 0, 1, 2, 3 };
						break;
					}
					case 1: {
						defaultTrack = new int[] { 20, 21, 22, 23 };
						break;
					}
					case 2: {
						defaultTrack = new int[] { 40, 41, 42, 43 };
						break;
					}
				}
				this.applyScaledValue(150L, defaultTrack, 0, true, new ActorCompletionListenerB(this, callback, 1));
				return;
			}
		}
	}

	@Override
	public final float getDefense() {
		// Reports the level set in setHpValue, not defenseStat.
		return this.level;
	}
}
