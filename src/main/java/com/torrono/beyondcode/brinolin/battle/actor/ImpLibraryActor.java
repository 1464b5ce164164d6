/*
 * Runs one enemy's turn: executeAction plays a randomly chosen cast animation, and attackActor
 * queues the spell effects into BattleScene.instance.actorSet. attackActor takes one of two
 * branches. When randomInt(0,1000) returns below 150, it uses a neutral spray that can also
 * inflict burn and confusion. Otherwise it casts an elemental spell whose element follows
 * attackCycle. reduceByDefense cuts physical damage to 30% and halves elemental damage outside the
 * actor's own element pair. setHpValue sets the stats and derives HP from the level.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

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
import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

// Battle actor for the Imp Library enemy
public final class ImpLibraryActor extends EnemyAbstract {

	/**
	 * Counts elemental attacks and only changes in the elemental branch. Between calls it holds 0
	 * to 2. Starting from 0, calls one and two use element1. Call three reaches 3, uses the
	 * shifted element and resets to 0.
	 */
	public int attackCycle;
	
	@Override
	public final boolean[] getRewardFlags() { return null; }
	@Override
	public final boolean[] getLootFlags() { return null; }
	@Override
	public final void performAction(final ActionCallback cb, boolean m) { cb.onComplete(); }
        
	@Override
	public final void executeAction() {
		
		int inc;
		
		// Marks the action as taken before the animation starts, so the flag is set even though
		// the turn goes on in the listener.
		actionDone = true;
		
		stopBlink();
		
		int[] anim;
		// A roll below 9 out of 0..9 picks the long 16-frame loop with increment 2. Otherwise it
		// picks the short 4-frame sequence with increment 3.
		if(CommonUtils.randomInt(0,10)<9) {
			anim = new int[] {0,1,2,3,0,1,2,3,0,1,2,3,4,1,2,3};
			inc = 2;
		}
		else {
			anim = new int[] {5,6,7,8};
			inc = 3;
		}
		
		beginEntrance();
		applyScaledValue(
				150,
				anim,
				inc,
				false,
				new ScriptStepListener(this,4)
		);
	}
        
	@Override
	public final void attackActor(final int side) {
		
		int spellId;
		EffectType type;
		EffectType typeSmall;
		
		if(CommonUtils.randomInt(0,1000)<150) {
			// Neutral attack
			EffectParams fx = new EffectParams(
				R.string.enemy_IMP_LIBRARY_atk_info_spell,
				EffectType.SPELL_CAST_NEUTRAL,
				actorId,
				actorId,
				null
			);
			// Group 0 holds the caster-side info effect. The spray that follows is group 1, so the
			// cast text comes before the hit.
			fx.group = 0;
			fx.tint = Color.a;
			BattleScene.instance.actorSet.add(fx);
			
			fx = new EffectParams(
				R.string.enemy_IMP_LIBRARY_atk_spell_2_neutral,
				EffectType.COLOR_SPRAY,
				actorId,
				side,
				new ActorAttackCallback(this,6)
			);
			// The returned crit flag is kept because both status rolls below receive !crit.
			final boolean crit = calculateDamageToTargets(
				12,
				13,
				10,
				1.25F,
				null,
				DamageType.NORMAL,
				side,
				1,
				fx
			);
			fx.group = 1;
			BattleScene.instance.actorSet.add(fx);
			fx = BattleParameter.createStatusEffectByTarget(
				this,
				side,
				ActorStatusManager.ActorStatusType.BURN_INFLICT,
				ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
				15,
				10,
				1,
				null,
				!crit
			);
			// A status effect is queued only when one was created and it is not a DELAY_IDLE
			// placeholder. Burn and confusion are checked separately, so either one, both or
			// neither can land.
			if(fx!=null && fx.effectType!=EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(fx);
			}
			fx = BattleParameter.createStatusEffectByTarget(
				this,
				side,
				ActorStatusManager.ActorStatusType.CONFUSED_INFLICT,
				ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
				15,
				10,
				1,
				null,
				!crit
			);
			if(fx!=null && fx.effectType!=EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(fx);
			}
		}
		else {
			// Elemental attack; every third one uses the element two steps along the weakness chain
			final ElementType element;
			// The counter is raised before it is compared, so the first elemental attack sees 1.
			++attackCycle;
			if(attackCycle<3) { element = element1; }
			else element = element1.getWeakAgainstElementType().getWeakAgainstElementType();
			// The reset happens after the element is chosen, so the shifted element is used
			// exactly once per cycle of three.
			if(attackCycle>=3) { attackCycle = 0; }
			final DamageType dmgType = ElementType.getDamageTypeFromElementType(element);
			// Maps the chosen element to the spell text, the cast effect and the projectile
			// effect. AIR uses LIGHTNING_BALL_CHARGE_ATTACK instead of an ELEMENTLARGE effect.
			switch(element) {
			case FIRE:
				spellId = R.string.enemy_IMP_LIBRARY_atk_spell_1_fire;
				type = EffectType.SPELL_CAST_FIRE;
				typeSmall = EffectType.ELEMENTLARGE_FIRE;
				break;
			case WATER:
				spellId = R.string.enemy_IMP_LIBRARY_atk_spell_1_water;
				type = EffectType.SPELL_CAST_WATER;
				typeSmall = EffectType.ELEMENTLARGE_WATER;
				break;
			case AIR:
				spellId = R.string.enemy_IMP_LIBRARY_atk_spell_1_air;
				type = EffectType.SPELL_CAST_AIR;
				typeSmall = EffectType.LIGHTNING_BALL_CHARGE_ATTACK;
				break;
			case EARTH:
				spellId = R.string.enemy_IMP_LIBRARY_atk_spell_1_earth;
				type = EffectType.SPELL_CAST_EARTH;
				typeSmall = EffectType.ELEMENTLARGE_EARTH;
				break;
			default:
				typeSmall = null;
				type = null;
				spellId = Integer.MIN_VALUE;
				break;
			}
			EffectParams fx = new EffectParams(
				R.string.enemy_IMP_LIBRARY_atk_info_spell,
				type,
				actorId,
				actorId,
				null
			);
			fx.group = 0;
			fx.tint = Color.a;
			BattleScene.instance.actorSet.add(fx);
			fx = new EffectParams(
				spellId,
				typeSmall,
				actorId,
				side,
				new ActorEventListener(
					this,
					4
				)
			);
			fx.group = 1;
			// The projectile waits 2.0 before playing. The neutral spray sets no delay.
			fx.delay = 2.0F;
			fx.tint = new Color(
				0.66274509803921568627450980392157F,
				0.90980392156862745098039215686275F,
				0.90980392156862745098039215686275F
			);
			// The elemental hit uses base values 13 and 14 against the neutral 12 and 13. Its crit
			// result is not used because no status follows.
			calculateDamageToTargets(
				13,
				14,
				10,
				1.25F,
				null,
				dmgType,
				side,
				1,
				fx
			);
			BattleScene.instance.actorSet.add(fx);
		}
	}
	@Override
	public final void setHpValue(final int multiplier) {
		
		int val;
		int[] pts;
		
		level = multiplier;
		
		attackStat = 4;
		defenseStat = 9;
		magicStat = 2;
		magicDefenseStat = 6;
		luckStat = 3;
		speedStat = 4;
		
		// The base stats are set first. Then distributeStats receives six point weights, one per
		// stat slot.
		pts = new int[6];
		pts[0] = 3;
		pts[1] = 3;
		pts[2] = 3;
		pts[3] = 3;
		pts[4] = 1;
		pts[5] = 1;
		distributeStats(pts);
		
		// HP is 650 plus three per level. For example, multiplier 10 gives 680 for both maxHp and
		// hp.
		val = multiplier * 3;
		val += 650;
		maxHp = val;
		hp = val;
	}
	@Override
	public final void prepareAction() { }
	@Override
	public final void updateStatus() { }
	@Override
	public final boolean hasElement(final ElementType elementType) { return elementType==element1; }
	@Override
	public final void onBattleStart() {
		
		resetPosition();
		// Frame 23 is shown before the skill animation starts, so the opening pose is visible at
		// once.
		body.showFrame(23);
		playSkillAnimation(null,true);
	}
	@Override
	public final void setVisible2(final boolean visible) {
		
		resetPosition();
		applyScaledValue(
				150,
				new int[] {0,21,22},
				0,
				true,
				new ActorRunnable(
					this,
					visible,
					26
				)
		);
	}
	@Override
	public final void playAnimation(final int animId,final ActionListener listener) {
		
		resetPosition();
		// animId 0 plays frames 9 to 12 and 1 plays frames 17 to 20. Any other id plays nothing
		// and never passes the listener on.
		switch(animId) {
		case 0:
			applyScaledValue(
					150,
					new int[]  {0,9,10,11,12},
					0,
					true,
					new CompletionSequenceAction(
						this,
						listener,
						0
					)
			);
			break;
		case 1:
			applyScaledValue(
					150,
					new int[]  {0,17,18,19,20},
					0,
					true,
					new CompletionSequenceAction(
						this,
						listener,
						1
					)
			);
			break;
		}
	}
	
	@Override
	public final boolean isTargetedBy(final int side) { return false; }
	@Override
	public final float reduceByDefense(float atk,final DamageType dmgType) {
		
		float dmg;
		
		dmg = super.reduceByDefense(atk,dmgType);
		// Physical damage is cut to 30%. For example, 20 from super becomes 6.
		if(dmgType==DamageType.NORMAL) { dmg *= 0.3F; }
		else {
			// Damage of element1's type, or of the type element1 is weak against, passes at full
			// value. Any other elemental type is halved, so 20 becomes 10.
			if(ElementType.getDamageTypeFromElementType(element1)==dmgType) { return dmg; }
			if(ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType())==dmgType) { return dmg; }
			dmg *= 0.5F;
		}
		return dmg;
	}
	@Override
	public final float getDefense() { return (int)Math.ceil(level*0.5F); }
        
        public ImpLibraryActor(final int index, final TiledTextureRegion textureRegion, final TiledTextureRegion textureRegion2, final Scene you, SceneContext ctx) {
            super(index, textureRegion, textureRegion2, you, ctx);
        }

}
