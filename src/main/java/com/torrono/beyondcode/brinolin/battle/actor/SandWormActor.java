/*
 * Runs the sand worm boss head as a turn state machine driven by stepIndex. At -1 the worm is
 * burrowed and takes no damage, and attackActor cycles through bites, a quake warning and a quake,
 * or answers a hit taken while burrowed with a larger quake. From a non-negative step it counts
 * down by one per attack through idle turns, a roar at step 4 and an element re-roll at step 0,
 * then drops back to -1. assignPhaseElements picks an element row by the head's remaining hp and
 * writes it, with reset flags, into the three SandWormSectionActor slots, which onBattleStart
 * first empties and locks.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import app.text.GameHelper;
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

import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * assignPhaseElements reads one row of the phase tables and sends column n to slot
 * SLOT_INDICES[n]. Phase one holds the all-fire and all-earth rows, phase two all six mixed
 * fire/earth rows, and phase three all 24 orderings of three distinct elements out of fire, earth,
 * water and wind.
 */
public final class SandWormActor extends EnemyAbstract {
	// index of the 3 segments
	public static final int[] SLOT_INDICES = new int[] { 0, 1, 2 };

	// every combination of a part for phase 1
	public static final DamageType[][] PHASE_ONE_ELEMENTS = new DamageType[][] { { DamageType.FIRE, DamageType.FIRE, DamageType.FIRE },
			{ DamageType.EARTH, DamageType.EARTH, DamageType.EARTH } };

	// every combination of a part for phase 2
	public static final DamageType[][] PHASE_TWO_ELEMENTS = new DamageType[][] { { DamageType.FIRE, DamageType.EARTH, DamageType.FIRE },
			{ DamageType.EARTH, DamageType.FIRE, DamageType.EARTH }, { DamageType.FIRE, DamageType.EARTH, DamageType.EARTH },
			{ DamageType.EARTH, DamageType.FIRE, DamageType.FIRE }, { DamageType.EARTH, DamageType.EARTH, DamageType.FIRE },
			{ DamageType.FIRE, DamageType.FIRE, DamageType.EARTH } };

	// every combination of a part for phase 3
	public static final DamageType[][] PHASE_THREE_ELEMENTS = new DamageType[][] { { DamageType.FIRE, DamageType.EARTH, DamageType.WATER },
			{ DamageType.EARTH, DamageType.FIRE, DamageType.WATER }, { DamageType.WATER, DamageType.FIRE, DamageType.EARTH },
			{ DamageType.WATER, DamageType.EARTH, DamageType.FIRE }, { DamageType.FIRE, DamageType.WATER, DamageType.EARTH },
			{ DamageType.EARTH, DamageType.WATER, DamageType.FIRE }, { DamageType.FIRE, DamageType.EARTH, DamageType.WIND },
			{ DamageType.EARTH, DamageType.FIRE, DamageType.WIND }, { DamageType.WIND, DamageType.FIRE, DamageType.EARTH },
			{ DamageType.WIND, DamageType.EARTH, DamageType.FIRE }, { DamageType.FIRE, DamageType.WIND, DamageType.EARTH },
			{ DamageType.EARTH, DamageType.WIND, DamageType.FIRE }, { DamageType.FIRE, DamageType.WATER, DamageType.WIND },
			{ DamageType.WATER, DamageType.FIRE, DamageType.WIND }, { DamageType.WIND, DamageType.FIRE, DamageType.WATER },
			{ DamageType.WIND, DamageType.WATER, DamageType.FIRE }, { DamageType.FIRE, DamageType.WIND, DamageType.WATER },
			{ DamageType.WATER, DamageType.WIND, DamageType.FIRE }, { DamageType.EARTH, DamageType.WATER, DamageType.WIND },
			{ DamageType.WATER, DamageType.EARTH, DamageType.WIND }, { DamageType.WIND, DamageType.WATER, DamageType.EARTH },
			{ DamageType.WIND, DamageType.EARTH, DamageType.WATER }, { DamageType.WATER, DamageType.WIND, DamageType.EARTH },
			{ DamageType.EARTH, DamageType.WIND, DamageType.WATER } };

	/**
	 * The step the head jumps to when its third section is lost (SandWormSectionActor): the roar
	 * step, so the next turn roars and the count down to the element reassignment starts again.
	 * The tree lost the value; the roar step is the least that brings the sections back.
	 */
	public static final int sectionsLostStepIndex = 4;

	/**
	 * Queues an effect with no text ("[BLANK]") in which the worm plays its animation animId
	 * (the effect's group, as the idle and quake effects here set it) for about delayMs
	 * milliseconds; listener hears its start and end.
	 */
	public final void playIdleEffect(final String message, final int animId, final int delayMs, final ActionListener listener) {
		EffectParams e = new EffectParams(message, EffectType.DELAY_IDLE, this.actorId, this.actorId, listener);
		e.group = animId;
		// Divides milliseconds by 1000, so the 1200 passed for the roar and the re-roll becomes
		// 1.2f.
		e.delay = delayMs / 1000.0f;
		e.active = false;
		BattleScene.instance.actorSet.add(e);
	}

	/**
	 * Queues an info line (the quake warning) over the worm: text shown in the info colour, the
	 * worm plays animation group (-1: none); listener (may be null) hears its end.
	 */
	public final void showInfoMessage(final int messageId, final int group, final String text, final ActionListener listener) {
		EffectParams e = new EffectParams(text, EffectType.DELAY_IDLE, this.actorId, this.actorId, listener);
		e.group = group;
		e.active = false;
		e.tint = BattleParameter.DEFAULT_COLOR;
		BattleScene.instance.actorSet.add(e);
	}

	// step on which the roar is played
	public static final int SPECIAL_STEP = 4;

	public int counter = 0;
	public boolean enraged = false;
	// current step of the attack turn
	public int stepIndex = -1;
	// bite attack counter
	public int biteCount = 0;
	/**
	 * Set by reduceByDefense when the head is hit at stepIndex -1; the next burrowed attackActor
	 * spends it on the large quake, and assignPhaseElements clears it.
	 */
	public boolean hitWhileBurrowed = false;
	/** Set when the roar starts (SandWormRoarListener). */
	public boolean roarPending;
	/** Cleared by TimedAnimationListener when the worm's timed idle ends. */
	public boolean active = true;

	public SandWormActor(int queueIndex, TiledTextureRegion regions, SceneContext scene, Scene actorScene) {
		super(queueIndex, 2.0f, 13, regions, null, actorScene, scene);

		this.enemyType = EnemyType.SAND_WORM_MAIN;
		// These lines read enemyType, so they must come after the assignment above.
		this.creatureType = enemyType.creatureType;
		this.element1 = enemyType.defaultPrimaryElementType;
		this.element2 = enemyType.defaultSecondaryElementType;

		this.leftOffset = 128 + 4;
		this.rightOffset = 240;
		this.topOffset = 228;
		this.bottomOffset = 290;

		this.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
	}

	/**
	 * Each slot is cast to SandWormSectionActor, so a slot holding any other actor type throws
	 * ClassCastException; empty slots are skipped.
	 */
	public static void resetSandSlots(SandWormActor boss) {
		for (int n = 0; n < 3; n++) {
			SandWormSectionActor section = (SandWormSectionActor) BattleScene.instance.enemyActors.get(SLOT_INDICES[n]);
			if (section != null) {
				section.playHitAnimation(null, true);
			}
		}
	}

	/**
	 * Rounds up after scaling: scaleCeil(1.2f, 7) gives ceil(8.4) = 9 and scaleCeil(1.2f, 12)
	 * gives ceil(14.4) = 15, while a ratio of 1 returns the value unchanged.
	 */
	public static int scaleCeil(float ratio, int value) {
		return (int) Math.ceil(value * ratio);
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
		// Every call re-rolls the section elements, which also clears biteCount and
		// hitWhileBurrowed, and only then starts the emerge frames.
		this.assignPhaseElements();
		// emerge animation
		this.playEmergeAnimation(callback);
	}

	@Override
	public void executeAction() {
		this.stopBlink();
		int[] animIdleA;
		// adjust the speed
		int animRateA = 250;
		int animIdleStartA = 0;

		if (!this.enraged) {
			// pick one of two idle animations
			int r = CommonUtils.randomInt(0, 10);
			// When r is below 8, the 0-1-2-1 loop is played starting at index 3; otherwise the
			// 0-5-6-5 loop starts at index 0, and both run at rate 250.
			if (r < 8) {
				animIdleA = new int[] { 0, 1, 2, 1 };
				animIdleStartA = 3;
			} else {
				animIdleA = new int[] { 0, 5, 6, 5 };
			}
		} else {
			animIdleA = new int[] { 20, 21, 22 };
			animRateA = 150;
		}

		this.applyScaledValue(animRateA, animIdleA, animIdleStartA, false, new ActorStartListener(this, 2));
	}

	@Override
	public void attackActor(final int actorId) {
		float r = 1;
		// if section 1 is phase 1 increase damage by 20%
		SandWormSectionActor body = (SandWormSectionActor) BattleScene.instance.enemyActors.get(1);
		if (body != null && body.phase == 1) {
			r = 1.2f;
		}

		// At -1 every branch returns early, so the decrement at the end is skipped and the worm
		// stays burrowed until stepIndex is set elsewhere.
		if (stepIndex == -1) {
			// The hit flag takes priority over the bite cycle: the large quake hits target -5 with
			// a base of 12-13, then the re-roll clears the flag and biteCount.
			if (this.hitWhileBurrowed) {
				// quake attack after being hit while burrowed
				EffectParams e = new EffectParams(R.string.enemy_SAND_WORM_MAIN_atk_quake2, EffectType.TREMOR_LARGE, this.actorId, -5,
						new TimedAnimationListener(this, 0));
				calculateDamageToTargets(scaleCeil(r, 12), scaleCeil(r, 13), 10, 1.25f, null, DamageType.EARTH, -5, 1, e);
				e.group = 2;
				e.actorId = 60 + 20;
				BattleScene.instance.actorSet.add(e);
				this.assignPhaseElements();
				return;
			}
			// biteCount values 0 to 5 give six bites, 6 shows the warning, and 7 queues the medium
			// quake and resets the count to 0, so one full cycle takes eight burrowed attacks.
			if (biteCount < 6) {
				EffectParams e = new EffectParams(R.string.enemy_SAND_WORM_MAIN_atk_bite, EffectType.BITE_PEBBLE, this.actorId, actorId, null);
				calculateDamageToTargets(scaleCeil(r, 5), scaleCeil(r, 7), 10, 1.25f, null, DamageType.FIRE, actorId, 1, e);
				e.group = 0;
				BattleScene.instance.actorSet.add(e);
				biteCount++;
				return;
			}
			if (biteCount == 6) {
				// announce the coming quake
				Color infoColor = BattleParameter.DEFAULT_COLOR;
				this.showInfoMessage(R.string.enemy_SAND_WORM_MAIN_info_ready_quake, -1,
						BattleParameter.formatText(GameHelper.getStringResource(R.string.enemy_SAND_WORM_MAIN_info_ready_quake)), null);
				biteCount++;
				return;
			}
			EffectParams e = new EffectParams(R.string.enemy_SAND_WORM_MAIN_atk_quake1, EffectType.TREMOR_MEDIUM, this.actorId, -5,
					new ActorStartListener(this, 1));
			calculateDamageToTargets(scaleCeil(r, 10), scaleCeil(r, 12), 10, 1.25f, null, DamageType.EARTH, -5, 1, e);
			e.group = 1;
			e.actorId = 60;
			BattleScene.instance.actorSet.add(e);
			biteCount = 0;
			return;
		}

		// Steps above 4 and steps 1 to 3 only queue a silent idle; step 0 re-rolls the elements
		// and plays animation 5, and the decrement then turns 0 into -1.
		if (stepIndex == SPECIAL_STEP) {
			this.playIdleEffect("[BLANK]", 4, 1200, new SandWormRoarListener(this));
		} else if (stepIndex > 0) {
			// idle turn
			EffectParams e = new EffectParams("", EffectType.DELAY_IDLE, this.actorId, this.actorId, null);
			e.group = -1;
			e.delay = 10;
			e.active = false;
			BattleScene.instance.actorSet.add(e);
		} else if (stepIndex == 0) {
			this.assignPhaseElements();
			this.playIdleEffect("[BLANK]", 5, 1200, new TimedAnimationListener(this, 1));
		}

		this.stepIndex--;
	}

	@Override
	public void setHpValue(int level) {
		this.level = level;
		// 1.625f is exact in float, so level 10 gives r = 16.25, attack and magic of ceil(16.25) +
		// 1 = 18, defense 32, magic defense 22 and hp 2070.
		double r = 1.625f * this.level;
		this.attackStat = (int) Math.ceil(r) + 1;
		this.defenseStat = 3 * this.level + 2;
		this.magicStat = (int) Math.ceil(r) + 1;
		this.magicDefenseStat = 2 * this.level + 2;
		this.luckStat = this.level + 3;
		this.speedStat = this.level + 1;

		this.hp = 2000 + 7 * this.level;
		this.maxHp = this.hp;
	}

	@Override
	public boolean isTargetedBy(int targetType) {
		return false;
	}

	@Override
	public float getDefense() {
		// Half the level, rounded up: level 7 gives ceil(3.5) = 4.
		return (float) Math.ceil(0.5f * level);
	}

	@Override
	public float reduceByDefense(float damage, DamageType damageType) {
		// remember a hit taken while burrowed
		if (this.stepIndex == -1) {
			this.hitWhileBurrowed = true;
			// Returns a flat 1 whatever the damage or its type.
			return 1;
		}

		if (damageType == DamageType.NORMAL) {
			// Normal damage keeps 60% of the base result, so a base of 50 becomes 30.
			return 0.60f * super.reduceByDefense(damage, damageType);
		}
		return super.reduceByDefense(damage, damageType);
	}

	@Override
	public boolean hasElement(ElementType elementType) {
		// Only element1 is compared, so element2 never matches here.
		return elementType == this.element1;
	}

	public void assignPhaseElements() {
		// select a new random phase combinations
		DamageType[] list = null;
		int phase = 0;
		// check for phase
		if (this.hp < (int) Math.ceil(this.maxHp * 0.33f)) {
			phase = 2;
		} else if (this.hp < (int) Math.ceil(this.maxHp * 0.67f)) {
			phase = 1;
		}

		switch (phase) {
		case 0:
			list = PHASE_ONE_ELEMENTS[CommonUtils.randomInt(0, PHASE_ONE_ELEMENTS.length - 1)];
			break;
		case 1:
			list = PHASE_TWO_ELEMENTS[CommonUtils.randomInt(0, PHASE_TWO_ELEMENTS.length - 1)];
			break;
		case 2:
			list = PHASE_THREE_ELEMENTS[CommonUtils.randomInt(0, PHASE_THREE_ELEMENTS.length - 1)];
			break;
		}

		// assign element damage types these sections
		for (int n = 0; n < 3; n++) {
			SandWormSectionActor section = (SandWormSectionActor) BattleScene.instance.enemyActors.get(SLOT_INDICES[n]);
			if (section == null)
				continue;
			// Row {FIRE, EARTH, WATER} gives slot 0 fire, slot 1 earth and slot 2 water, and every
			// section then has its flags cleared, phase set to 1 and element1 set to NEUTRAL.
			section.elementDamageType = list[n];
			section.updateMaxHitPoints();
			section.counterQueued = false;
			section.burrowed = false;
			section.phase = 1;
			section.actionLocked = false;
			section.element1 = ElementType.NEUTRAL;
		}

		// Resetting these restarts the burrowed cycle at its first bite.
		this.biteCount = 0;
		this.counter = 0;
		this.hitWhileBurrowed = false;
	}

	/**
	 * The frames run 13 down to 7 and then 0, exactly the reverse of playAnimation types 1 and 2.
	 */
	public void playEmergeAnimation(final ActionCallback callback) {
		// animation set for emerge
		int[] a = new int[] { 13, 12, 11, 10, 9, 8, 7, 0 };
		// apply the frames
		this.applyScaledValue(100, a, 0, false, new BattleActionScript(this, callback, 12));
	}

	@Override
	public void onBattleStart() {
		this.body.setFrameRate(24);
		this.playSkillAnimation(null, true);

		// reset the segments
		for (int n = 0; n < 3; n++) {
			SandWormSectionActor section = (SandWormSectionActor) BattleScene.instance.enemyActors.get(SLOT_INDICES[n]);
			if (section != null) {
				// Sections stay at hp 0 and locked until assignPhaseElements, called from
				// performAction, clears actionLocked on each one and calls updateMaxHitPoints.
				section.hp = 0;
				section.actionLocked = true;
				section.body.currentTileIndex = 9;
				section.playSkillAnimation(null, true);
			}
		}
	}

	@Override
	public void setVisible2(boolean visible) {
		// Does nothing while burrowed at -1.
		if (this.stepIndex != -1) {
			this.applyScaledValue(175, new int[] { 20, 23, 24 }, 0, true, new ActorTurnCallback(this, visible, 19));
		}
	}

	@Override
	public int takeDamage(int itemId, int effectId, DamageType damageType) {
		// cannot take damage while burrowed
		return super.takeDamage(this.stepIndex == -1 ? 0 : itemId, effectId, damageType);
	}

	@Override
	public void playAnimation(final int animType, final ActionListener callback) {
		// run actor animation
		switch (animType) {
		// Types 1 and 2 share one frame list. Any type not listed, including 3, starts no
		// animation, so its callback is never handed on.
		case 0:
			this.applyScaledValue(250, new int[] { 0, 1, 2, 14, 15 }, 0, true, new FrameCountCallback(4, callback));
			break;
		case 1:
		case 2:
			this.applyScaledValue(150, new int[] { 0, 7, 8, 9, 10, 11, 12, 13 }, 0, true, new TribeSelderCallback(this, callback));
			break;
		case 4:
			this.applyScaledValue(150, new int[] { 0, 7, 8, 7, 0, 14, 18, 19, 20 }, 0, true, new MusicAnimationCallback(2, callback));
			break;
		case 5:
			this.applyScaledValue(150, new int[] { 20, 19, 18, 14, 0, 1, 2, 3, 4 }, 0, true, new BattleActionScript(this, callback, 13));
			break;
		}
	}
}
