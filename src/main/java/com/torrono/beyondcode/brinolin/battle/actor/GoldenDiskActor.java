/*
 * Runs a boss enemy that spends each turn in two steps. First, beginTurn has the three
 * ElementalBarrier actors in actor-list slots 1 to 3 cast elements in a pattern set by the current
 * phase. Then attackActor picks the body's own move. attackActor works as a state machine over
 * windUpTimer: once all three barriers are broken it opens a window, counts it down over later
 * turns, then closes it and may queue a phase change based on the hp ratio. takeDamage lets damage
 * through only while that window is open. attackActor chooses nextPhase, and playAnimation state 1
 * copies it into phase; phase then selects the animation frames, barrier patterns and spell
 * variants.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import webview.provider.CrabShellAnimationListener;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.Scene;
import message.MessageCallback;
import scene.SceneContext;
import message.MessageCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

/**
 * Slots 1 to 3 of BattleScene.instance.actorList must hold ElementalBarrier instances, because
 * getSubActor casts them and the turn, damage and phase paths all reach them.
 */
public final class GoldenDiskActor extends EnemyAbstract {

	/* Special Values */
	
	public int phase = 0, nextPhase = 0;
	/**
	 * Reset to zero on a phase change; attackActor uses the charged spell and decrements this only
	 * when it is 3 or more.
	 */
	public final AtomicInteger chargeCount = new AtomicInteger(0);
	/**
	 * Fixed at construction from the dungeon's library element; it sets both the one element
	 * hasElement reports and the resistance table in reduceByDefense.
	 */
	public DamageType damageType;
	/**
	 * Integer.MIN_VALUE means the vulnerability window is closed; 2, 1 and 0 are the turns of an
	 * open window, during which takeDamage applies damage and isAlive reports true.
	 */
	public int windUpTimer = Integer.MIN_VALUE;
	
	/**
	 * Pick weights in FIRE, WATER, EARTH, AIR order, the same order pickElementTypes uses to map
	 * an index back to an element.
	 */
	public final Integer[] elementWeights = new Integer[4];

	/* Constructors */
	
	public GoldenDiskActor(final int pID, final TiledTextureRegion pTextureRegion, final SceneContext pSceneContext, final Scene pEntityLayer) {
		super(pID, pTextureRegion, pSceneContext, pEntityLayer);
		this.damageType = ElementType.getDamageTypeFromElementType(DungeonParameter.instance.libraryElementType);

		this.enemyType = EnemyType.GOLDEN_DISK;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = this.enemyType.defaultPrimaryElementType;
		this.element2 = this.enemyType.defaultSecondaryElementType;

		this.rightOffset = 194.0f;
		this.topOffset = 162.0f;
		this.bottomOffset = 344.0f;

		this.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
		
		// The library element gets weight 100 and each other element 50, so it is weighted twice
		// as heavily as any one of the rest.
		this.elementWeights[0] = DungeonParameter.instance.libraryElementType == ElementType.FIRE  ? 100 : 50;
		this.elementWeights[1] = DungeonParameter.instance.libraryElementType == ElementType.WATER ? 100 : 50;
		this.elementWeights[2] = DungeonParameter.instance.libraryElementType == ElementType.EARTH ? 100 : 50;
		this.elementWeights[3] = DungeonParameter.instance.libraryElementType == ElementType.AIR   ? 100 : 50;
	}
	
	/**
	 * The index is an actor-list position and callers pass only 1, 2 or 3; the cast throws
	 * ClassCastException if that slot holds another actor type.
	 */
	public static ElementalBarrier getSubActor(final int pIndex) {
		return (ElementalBarrier) BattleScene.instance.actorList.get(pIndex);
	}
	
	/* Inherited Methods */

	@Override 
	public final void setHpValue(final int pLevel) {
		// Stats grow linearly with level; level 10 gives attack 21, defense 32, speed 17 and max
		// hp 5600, and hp starts full.
		this.level = pLevel;
		this.attackStat = this.level * 2 + 1;
		this.defenseStat = this.level * 3 + 2;
		this.magicStat = this.level * 1 + 1;
		this.magicDefenseStat = this.level * 1 + 2;
		this.luckStat = this.level * 1 + 3;
		this.speedStat = this.level * 1 + 7;
		this.maxHp = this.level * 10 + 5500;
		this.hp = this.maxHp;
	}

	@Override 
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}
	
	/**
	 * Every turn ignores pValue and starts with the barrier step in beginTurn.
	 */
	@Override
	public final void performAction(final ActionCallback pActionCallback, final boolean pValue) {
		this.beginTurn(pActionCallback);
	}
	
	@Override 
	public final void setVisible2(final boolean pVisible) {
		// Position is reset on either visibility change; blinking starts only when becoming
		// visible.
		this.resetPosition();
		if(pVisible) this.startBlink();
	}
	
	@Override 
	public final void onBattleStart() {
		this.resetPosition();
		this.playSkillAnimation(null, true);
	}

	@Override 
	public final boolean isAlive() {
		// True exactly while a window is open (windUpTimer 2, 1 or 0); before the first window and
		// after each one closes, the actor reports not alive.
		return this.windUpTimer != Integer.MIN_VALUE;
	}
	
	@Override 
	public final int takeDamage(final int pDamage, final int pSource, final DamageType pDamageType) {
		// Outside an open window the damage is discarded and the current hp is returned unchanged.
		if(this.windUpTimer >= 0) {
			super.takeDamage(pDamage, pSource, pDamageType);
			
			// Once the main body reaches zero hp, all three barriers are forced broken
			// with zero hp as well.
			if(this.hp == 0) {
				this.getSubActor(1).broken = true; 
				this.getSubActor(1).hp = 0;
				this.getSubActor(2).broken = true; 
				this.getSubActor(2).hp = 0;
				this.getSubActor(3).broken = true; 
				this.getSubActor(3).hp = 0;
			}
			
		}

		return this.hp;
	}

	@Override 
	public final float getDefense() {
		// Defense equals the level rather than defenseStat.
		return this.level;
	}

	@Override 
	public final float reduceByDefense(final float pValue, final DamageType pDamageType) {
		// The base reduction is multiplied by 0.1 for NORMAL, 1.0 for the own element, 2.5 for the
		// damage type of the element getWeakAgainstElementType returns for the own element, and
		// 0.4 otherwise. For example, a base of 200 becomes 20, 200, 500 or 80.
		if(pDamageType == DamageType.NORMAL) {
			return super.reduceByDefense(pValue, pDamageType) * 0.1f;
		}
		else if(this.damageType == pDamageType) {
			return super.reduceByDefense(pValue, pDamageType);
		}
		else if(ElementType.getDamageTypeFromElementType(ElementType.getElementTypeFromDamageType(this.damageType).getWeakAgainstElementType()) == pDamageType) {
			return super.reduceByDefense(pValue, pDamageType) * 2.5f;
		}
		else {
			return super.reduceByDefense(pValue, pDamageType) * 0.4f;
		}
	} 

	@Override public final boolean hasElement(final ElementType pElementType) {
		return pElementType == ElementType.getElementTypeFromDamageType(this.damageType);
	}

	
	@Override public final boolean isTargetedBy(final int pTargetIndex) {
		return false;
	}

	@Override 
	public final void playAnimation(final int pState, final ActionListener pTaskCallback) {
		// Stays {0} if phase is outside 0 to 3, so the animation falls back to frame 0.
		int[] swapFrames = new int[]{0};
		this.resetPosition();
		
		// State 0 plays five frames of the current block and state 1 the phase transition. State 2
		// alternates offsets 4 and 5, and state 3 steps from 4 and 5 back to offset 0. Each passes
		// its own stage index (1, 0, 2, 3) to StageAnimationListener.
		switch(pState) {
		case 0:
			switch(this.phase) {
				case 0: swapFrames = new int[]{0, 3, 5, 6, 7};      break;
				case 1: swapFrames = new int[]{8, 11, 13, 14, 15};  break;
				case 2: swapFrames = new int[]{16, 19, 21, 22, 23}; break;
				case 3: swapFrames = new int[]{24, 27, 29, 30, 31}; break;
			}
			
			this.applyScaledValue(150L, swapFrames, 0, true, new StageAnimationListener(this, pTaskCallback, 1)); 
			break;
		case 1: // switch to the next phase
			final int startFrame;
			// The transition starts on the old block's first frame, holds shared frame 32 twice,
			// then steps through offsets 4, 3, 0 of the new block; phase 1 to 3 plays 8, 32, 32,
			// 28, 27, 24.
			switch(this.phase) {
				case 0: startFrame = 0;  break;
				case 1: startFrame = 8;  break;
				case 2: startFrame = 16; break;
				case 3: startFrame = 24; break;
				default: startFrame = Integer.MIN_VALUE; break;
			}
			
			switch(this.nextPhase) {
				case 0: swapFrames = new int[]{startFrame, 32, 32, 4, 3, 0};    break;
				case 1: swapFrames = new int[]{startFrame, 32, 32, 12, 11, 8};  break;
				case 2: swapFrames = new int[]{startFrame, 32, 32, 20, 19, 16}; break;
				case 3: swapFrames = new int[]{startFrame, 32, 32, 28, 27, 24}; break;
			}
			
			// phase changes before the animation runs, so any later call already uses the new
			// block even while this transition plays.
			this.phase = this.nextPhase;
			
			this.applyScaledValue(150L, swapFrames, 0, true, new StageAnimationListener(this, pTaskCallback, 0)); 
			break;
		case 2:
			switch(this.phase) {
				case 0: swapFrames = new int[]{0, 3, 4, 5, 4, 5, 4};        break;
				case 1: swapFrames = new int[]{8, 11, 12, 13, 12, 13, 12};  break;
				case 2: swapFrames = new int[]{16, 19, 20, 21, 20, 21, 20}; break;
				case 3: swapFrames = new int[]{24, 27, 28, 29, 28, 29, 28}; break;
			}
			
			this.applyScaledValue(150L, swapFrames, 0, true, new StageAnimationListener(this, pTaskCallback, 2));	
			break;
		case 3:
			switch(this.phase) {
				case 0: swapFrames = new int[]{4, 5, 4, 3, 0};      break;
				case 1: swapFrames = new int[]{12, 13, 12, 11, 8};  break;
				case 2: swapFrames = new int[]{20, 21, 20, 19, 16}; break;
				case 3: swapFrames = new int[]{28, 29, 28, 27, 24}; break;
			}
			
			this.applyScaledValue(150L, swapFrames, 0, true, new StageAnimationListener(this, pTaskCallback, 3));
			break;
		}
	}

	@Override 
	public final void executeAction() {
		int[] swapFrames = new int[]{0};
		
		// With the window closed the action plays offsets 0, 1, 2, 1 of the block; with it open,
		// 4, 5, 4, 5.
		if(this.windUpTimer < 0) {
			switch(this.phase) {
				case 0: swapFrames = new int[]{0, 1, 2, 1};     break;
				case 1: swapFrames = new int[]{8, 9, 10, 9};    break;
				case 2: swapFrames = new int[]{16, 17, 18, 17}; break;
				case 3: swapFrames = new int[]{24, 25, 26, 25}; break;
			}
		}
		else {
			switch(this.phase) {
				case 0: swapFrames = new int[]{4, 5, 4, 5};     break;
				case 1: swapFrames = new int[]{12, 13, 12, 13}; break;
				case 2: swapFrames = new int[]{20, 21, 20, 21}; break;
				case 3: swapFrames = new int[]{28, 29, 28, 29}; break;
			}
		}
		
		this.stopBlink();
		this.beginEntrance();
		// The first frame is held for a random 1750 or 1000 ms and each later frame for 150 before
		// ActorAttackCallback fires.
		this.applyScaledValues(new long[]{CommonUtils.randomBoolean() ? 1750 : 1000, 150, 150, 150}, swapFrames, 0, false, new ActorAttackCallback(this, 1));
	}

	@Override 
	public final void attackActor(final int pTargetIndex) {
		
		// When all three barriers are broken and the actor is idle, a window opens: windUpTimer 2
		// counts down to 0 over the next turns.
		if(this.getSubActor(1).broken && this.getSubActor(2).broken && this.getSubActor(3).broken && this.windUpTimer < 0) {
			this.windUpTimer = 2;
			final EffectParams windDown = new EffectParams(R.string.enemy_GOLDEN_DISK_info_wind_down, EffectType.DISPLAY_MESSAGE, this.actorId, pTargetIndex, new MessageCallback(16));
			windDown.group = 2;
			windDown.active = false;
			BattleScene.instance.actorSet.add(windDown);			
			return;	
		}
		else if(this.windUpTimer > 0) {
			// The turns with windUpTimer 2 and 1 each decrement it and only show the vulnerable
			// message. A window opened on turn n therefore lets the body take damage until turn
			// n+3 closes it.
			this.windUpTimer--;
			final EffectParams vulnerable = new EffectParams(R.string.enemy_GOLDEN_DISK_info_vulnerable, EffectType.DISPLAY_MESSAGE, this.actorId, pTargetIndex, new MessageCallback(16));
			vulnerable.group = 2;
			vulnerable.active = false;
			BattleScene.instance.actorSet.add(vulnerable);			
			return;	
		}
		else if(this.windUpTimer == 0) {
			// The window closes before the hp check, so from here isAlive is false and takeDamage
			// ignores damage again.
			this.windUpTimer = Integer.MIN_VALUE;
			// For example, hp 4200 of 5600 gives 0.75, which is enough for phase 0 to advance.
			final float value = (float) this.hp / (float) this.maxHp;
			
			// Phases advance 0, then 1, then 3, then 2. Phase 2 has no threshold, so no later
			// change follows it, and a turn that meets no threshold queues a wind-up pause with
			// delay 2500 instead.
			if((this.phase == 0 && value <= 0.75f) ||
					 (this.phase == 1 && value <= 0.50f) ||
					 (this.phase == 3 && value <= 0.25f))  {
				// The new phase takes effect only later, when playAnimation runs state 1.
				this.chargeCount.set(0);
				
				switch(this.phase) {
				case 0: this.nextPhase = 1; break;
				case 1: this.nextPhase = 3; break;
				case 3: this.nextPhase = 2; break;
				}
				
				final EffectParams changeState = new EffectParams(R.string.enemy_GOLDEN_DISK_atk_change_state, EffectType.DELAY_IDLE, this.actorId, pTargetIndex, null);
				changeState.group = 1;
				changeState.active = false;
				BattleScene.instance.actorSet.add(changeState);
				return;
			}
			
			final EffectParams windUp = new EffectParams(R.string.enemy_GOLDEN_DISK_info_wind_up, EffectType.DELAY_IDLE, this.actorId, pTargetIndex, null);
			windUp.delay = 2500;
			windUp.group = 3;
			windUp.active = false;
			BattleScene.instance.actorSet.add(windUp);
			return;	
		}
		else if(this.chargeCount.get() < 3) {
			final int numTargets = 1;
		
			ElementType elementTypeSelected;
			// Phase 0 always uses the library element, and phase 1 picks it or its
			// getWeakAgainstElementType at even odds. Phases 2 and 3 make the same even pick,
			// starting from damageType's element.
			if(this.phase == 0) {
				elementTypeSelected = DungeonParameter.instance.libraryElementType;	
			}
			else if(this.phase == 1) {
				elementTypeSelected = CommonUtils.randomBoolean() ? DungeonParameter.instance.libraryElementType : DungeonParameter.instance.libraryElementType.getWeakAgainstElementType();
			}
			else {
				elementTypeSelected = ElementType.getElementTypeFromDamageType(this.damageType);
				
				if(!CommonUtils.randomBoolean()) {
					elementTypeSelected = elementTypeSelected.getWeakAgainstElementType();
				}
			}
			
			final DamageType selectedDamageType = ElementType.getDamageTypeFromElementType(elementTypeSelected);
			EffectType elementEffectType = null;
			EffectType elementLargeEffectType = null;
			int stringID = Integer.MIN_VALUE;
			
			switch(elementTypeSelected) {
				case FIRE: 
					// Phase 2 uses the 1b message variants and other phases the 1a ones; AIR uses
					// the lightning ball effect instead of an ELEMENTLARGE one.
					stringID = this.phase == 2 ? R.string.enemy_GOLDEN_DISK_atk_spell_1b_fire : R.string.enemy_GOLDEN_DISK_atk_spell_1a_fire;
					elementEffectType = EffectType.SPELL_CAST_FIRE;
					elementLargeEffectType = EffectType.ELEMENTLARGE_FIRE;
					break;
					
				case WATER:
					stringID = this.phase == 2 ? R.string.enemy_GOLDEN_DISK_atk_spell_1b_water : R.string.enemy_GOLDEN_DISK_atk_spell_1a_water;
					elementEffectType = EffectType.SPELL_CAST_WATER;
					elementLargeEffectType = EffectType.ELEMENTLARGE_WATER;
					break;
					
				case AIR: 
					stringID = this.phase == 2 ? R.string.enemy_GOLDEN_DISK_atk_spell_1b_air : R.string.enemy_GOLDEN_DISK_atk_spell_1a_air;
					elementEffectType = EffectType.SPELL_CAST_AIR;
					elementLargeEffectType = EffectType.LIGHTNING_BALL_CHARGE_ATTACK;
					break;
					
				case EARTH: 
					stringID = this.phase == 2 ? R.string.enemy_GOLDEN_DISK_atk_spell_1b_earth : R.string.enemy_GOLDEN_DISK_atk_spell_1a_earth; 
					elementEffectType = EffectType.SPELL_CAST_EARTH; 
					elementLargeEffectType = EffectType.ELEMENTLARGE_EARTH;
					break;
					
                default: break;
			}
			
			/* cast */
			final EffectParams cast = new EffectParams(stringID, elementEffectType, this.actorId, this.actorId, null);
			cast.group = 0;
			cast.tint = Color.a;
			BattleScene.instance.actorSet.add(cast);
			
			final EffectParams el = new EffectParams("", elementLargeEffectType, this.actorId, pTargetIndex, new ActionCallback(this, 28));
			el.delay = 2.0f;
			el.tint = new Color(169f / 255f, 232f / 255f, 232f / 255f);
			// Damage is calculated with el passed in before el is queued, and the returned hit
			// flag is kept for the phase 2 status effect.
			final boolean hit = this.calculateDamageToTargets(10, 11, 10, 1.25f, null, selectedDamageType, pTargetIndex, numTargets, el);
			BattleScene.instance.actorSet.add(el);
			
			/* gimme the add on effect with the saved hit information */
			if(this.phase == 2) {
				EffectParams s = null;
				switch(elementTypeSelected) {
				case FIRE: s = BattleParameter.createStatusEffectByTarget(this, pTargetIndex, ActorStatusManager.ActorStatusType.BURN_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 10, 10, 1, null, !hit); break;
				case WATER: s = BattleParameter.createStatusEffectByTarget(this, pTargetIndex, ActorStatusManager.ActorStatusType.NAUSEA_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 10, 10, 1, null, !hit); break;
				case EARTH: s = BattleParameter.createStatusEffectByTarget(this, pTargetIndex, ActorStatusManager.ActorStatusType.PLAGUE_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 10, 10, 1, null, !hit); break;
				case AIR: s = BattleParameter.createStatusEffectByTarget(this, pTargetIndex, ActorStatusManager.ActorStatusType.CONFUSED_INFLICT, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 10, 10, 1, null, !hit); break;
                default: break;
				}
				
				if(s != null && s.effectType != EffectType.DELAY_IDLE) {
					BattleScene.instance.actorSet.add(s);	  
				}
			}
		}
		else {
			/* cast */
			final EffectParams cast = new EffectParams(R.string.enemy_GOLDEN_DISK_atk_spell_2, EffectType.SPELL_CAST_NEUTRAL, this.actorId, this.actorId, null);
			cast.group = 0;
			cast.tint = Color.a;
			BattleScene.instance.actorSet.add(cast);
			
			final EffectParams ironMaiden = new EffectParams("", EffectType.IRON_MAIDEN, this.actorId, pTargetIndex, new CrabShellAnimationListener(this, 28));
			this.calculateDamageToTargets(14, 15, 10, 1.25f, null, ElementType.getDamageTypeFromElementType(DungeonParameter.instance.libraryElementType), pTargetIndex, 1, ironMaiden);
			BattleScene.instance.actorSet.add(ironMaiden);
			this.chargeCount.set(this.chargeCount.get() - 1);
		}
	}
	
	/* Sub Skills */
	
	public final ElementType[] pickElementTypes(final boolean pAllowDoubleElements) {
		// Draws three weighted elements. With pAllowDoubleElements an element may fill at most two
		// slots; otherwise all three differ. With four elements, both rules can always be met.
		final ElementType[] elementTypes = new ElementType[3];
		
		for(int i = 0; i < elementTypes.length; i++) {
			ElementType eType = null;
			
			// The weights are copied into a new list on every draw.
			switch(
				CommonUtils.pickWeightedIndex(250, new ArrayList<Integer>(Arrays.asList(this.elementWeights)))
			) {
				case 0: eType = ElementType.FIRE;			break;
				case 1: eType = ElementType.WATER;			break;
				case 2: eType = ElementType.EARTH; 		break;
				case 3: eType = ElementType.AIR;	  		break;
			}
			
			boolean ok = true;
			
			if(i == 0) {
				elementTypes[0] = eType;
			}
			else {
				int counter = 0;
				for(int j = 0; j < i; j++) {
					if(elementTypes[j] == eType) counter++;
				}
				
				// counter counts earlier slots holding the same element; [FIRE, FIRE] followed by
				// FIRE gives counter 2, which is rejected even when doubles are allowed.
				ok = pAllowDoubleElements ? (counter < 2 ? true : false) : counter > 0 ? false : true;
				if(ok) elementTypes[i] = eType; 
			}
			
			// A rejected draw steps i back so the same slot is drawn again; slot 0 is always
			// accepted.
			if(!ok) {i--;}
		}
		
		return elementTypes;
	}
	
	public final void castElementSpell(final int pID, final float pDelay, final ElementType pElementType, final boolean pMainSkill, final ActionListener pActionListener) {
		// The listener's onStart runs before the barrier activates; MessagePopup wraps the
		// listener together with the delay and the barrier index.
		pActionListener.onStart();
		this.getSubActor(pID).activate(pElementType, pMainSkill, new MessagePopup(this, pDelay, pID, pActionListener));
	}
	
	public final void beginTurn(final ActionListener pActionListener) {
		// One wrapper around the caller's listener is shared by every barrier path this turn. In
		// phases 0 and 1 only barrier 3 receives it, while barriers 1 and 2 activate with no
		// callback.
		final ActionCallbackWrapper callbackWrapper = new ActionCallbackWrapper(0, pActionListener);
		this.getSubActor(1).resetPosition2();
		this.getSubActor(2).resetPosition2();
		this.getSubActor(3).resetPosition2();
		
		// onStart on the caller's listener runs once per turn, after the repositioning and before
		// any activation.
		pActionListener.onStart();
		
		switch(this.phase) {
			case 0: 
				this.getSubActor(1).activate(DungeonParameter.instance.libraryElementType, true, null); 
				this.getSubActor(2).activate(DungeonParameter.instance.libraryElementType, true, null); 
				this.getSubActor(3).activate(DungeonParameter.instance.libraryElementType, true, callbackWrapper); 
				break;
			case 1: 
				final ElementType[] e = this.pickElementTypes(true);
				this.getSubActor(1).activate(e[0], true, null); 
				this.getSubActor(2).activate(e[1], true, null); 
				this.getSubActor(3).activate(e[2], true, callbackWrapper);
				break;
		
			case 2: 
				final ElementType[] r = this.pickElementTypes(false);
				// pos goes to every ElementTypeCompleteAction together with the four orderings.
				final int pos = CommonUtils.randomInt(1, 3);
		
				ElementType[] positionA = Arrays.copyOf(r, 3);
				ElementType[] positionB = Arrays.copyOf(r, 3);
				ElementType[] positionC = Arrays.copyOf(r, 3);
				ElementType[] positionD = Arrays.copyOf(r, 3);
				
				// Three distinct elements have six orderings. r takes one, leaving five for the
				// four copies, which must all differ from r and from each other. The reshuffle
				// loop can therefore always end, though how many passes it takes is random.
				do {	
					CommonUtils.shuffle(positionA); CommonUtils.shuffle(positionB); CommonUtils.shuffle(positionC); CommonUtils.shuffle(positionD);
				} while(Arrays.equals(r, positionA) || Arrays.equals(r, positionB) || Arrays.equals(r, positionC) || Arrays.equals(r, positionD) || // cannot be equal to the main random set
								Arrays.equals(positionA, positionB) || Arrays.equals(positionA, positionC) || Arrays.equals(positionA, positionD) || // also random arrays cant be equal to each other
								Arrays.equals(positionB, positionC) || Arrays.equals(positionB, positionD) || 
								Arrays.equals(positionC, positionD)	);
				
				for(int i = 1; i < 4; i++) {
					// Barrier i casts r[i - 1] with a 0.4 delay.
					this.castElementSpell(i, 0.4f, r[i - 1], true, new ElementTypeCompleteAction(this, i, positionA, positionB, positionC, positionD, pos, r, callbackWrapper));
				}
			
				break;
			case 3:
				final ElementType[] rots = this.pickElementTypes(false);
				// Phase 3 casts a distinct triple with a 0.5 delay, giving each barrier a
				// CallbackAction over the same array.
				for(int i = 1; i < 4; i++) {
					this.castElementSpell(i, 0.5f, rots[i - 1], true, new CallbackAction(this, i, rots, callbackWrapper, 0)); 
				}
				
				break;
		}
	}
}
