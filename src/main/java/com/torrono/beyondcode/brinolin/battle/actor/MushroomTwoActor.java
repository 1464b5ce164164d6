/*
 * Runs an enemy with three phases held in phase. In phases 0 and 1 it is dormant: attackActor only
 * queues an idle message and reduceByDefense returns 1 whatever the hit. setVisible2 moves phase 0
 * to 1, reduceByDefense can also set 1, and the next executeAction moves 1 to 2. In phase 2 each
 * attack either dances, with success raising danceCount, or slams with earth damage that grows
 * with danceCount. playAnimation plays the numbered sequences and forwards completion to the
 * caller's listener.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.requestboard.ui.ActorRunnable;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

// Battle actor for the second mushroom enemy
public final class MushroomTwoActor extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public int danceStep;


	/**
	 * Takes the values 0, 1 or 2 in this class. Only phase 2 attacks or takes scaled damage.
	 */
	public int phase;
	/**
	 * Raised only by a successful dance. Because the dance always fails once it reaches 3, it
	 * never goes past 3. Nothing here resets it.
	 */
	public int danceCount;
	
	@Override
	public final boolean[] getRewardFlags() { return null; }
	@Override
	public final boolean[] getLootFlags() { return null; }
	@Override
	public final void performAction(ActionCallback cb, boolean m) {
            cb.onComplete();
        }
        
	@Override
	public final void executeAction() {
		
		int inc;
		long time;
		int[] anim;
		
		stopBlink();
		// Phase 0 loops frames 0,1,2,1 without changing phase. Phase 1 moves to 2 on this same
		// call and plays the awakening frames 0,6,7.
		switch(phase) {
		case 0:
			inc = 0;
			time = 175L;
			anim = new int[] {0,1,2,1};
			break;
		case 1:
			++phase;
			inc = 0;
			time = 200L;
			anim = new int[] {0,6,7};
			break;
		default:
			// In the active phase a roll below 9 picks the short bounce with increment 8.
			// Otherwise it picks the long 16-frame sway with increment 0.
			if(CommonUtils.randomInt(0,10)<9) {
				inc = 8;
				time = 175L;
				anim = new int[] {8,9,10,9};
			}
			else {
				inc = 0;
				time = 150;
				anim = new int[] {8,11,12,13,14,13,12,13,14,13,12,13,14,13,12,11};
			}
			break;
		}
		applyScaledValue(
				time,
				anim,
				inc,
				false,
				new ScriptStepListener(this,12)
		);
	}
        
	@Override
	public final void attackActor(int side) {
		
		int atk;
		EffectParams fx;
		
		if(phase==2) {
			// Dance chance drops once three dances have been stacked
			if(CommonUtils.randomInt(0,100)<(danceCount<3?40:10) ) {
				// At danceCount 3 the dance always fails. Below 3, a second roll under 20 fails
				// it.
				if(danceCount==3 || CommonUtils.randomInt(0,100)<20) {
					fx = new EffectParams(
						R.string.enemy_MUSHROOM_2_atk_dance,
						EffectType.RINGEFFECT_3_MODE3,
						actorId,
						actorId,
						null
					);
					fx.tint = Color.a;
					fx.group = 2;
					fx.delay = 1.5F;
					fx.active = false;
					BattleScene.instance.actorSet.add(fx);
					// Group -1 is used for the fail message and the pound that follows it, unlike
					// the dance effect's group 2.
					fx = new EffectParams(
						R.string.enemy_MUSHROOM_2_msg_dance_fail,
						EffectType.DISPLAY_MESSAGE_NOWAIT,
						actorId,
						side,
						null
					);
					fx.group = -1;
					BattleScene.instance.actorSet.add(fx);
					// A failed dance still hits the target for earth damage with base values 10
					// and 12.
					fx = new EffectParams(
						"",
						EffectType.POUND,
						actorId,
						side,
						null
					);
					fx.group = -1;
					fx.tint = Color.a;
					calculateDamageToTargets(
						10,
						12,
						10,
						1.25F,
						null,
						DamageType.EARTH,
						side,
						1,
						fx
					);
					
					BattleScene.instance.actorSet.add(fx);
				}
				else {
					fx = new EffectParams(
						R.string.enemy_MUSHROOM_2_atk_dance,
						EffectType.RINGEFFECT_3_MODE3,
						actorId,
						actorId,
						null
					);
					fx.tint = Color.a;
					fx.group = 1;
					fx.delay = 1.5F;
					fx.active = false;
					BattleScene.instance.actorSet.add(fx);
					// The count rises between the dance effect and the success veil. A slam that
					// comes later sees the higher value.
					++danceCount;
					fx = new EffectParams(
						R.string.enemy_MUSHROOM_2_msg_dance_success,
						EffectType.EFFECTVEIL_2,
						actorId,
						actorId,
						null
					);
					fx.tint = new Color(
						0.09411765F,
						0.76862746F,
						0.25882354F
					);
					fx.group = -1;
					BattleScene.instance.actorSet.add(fx);
				}
			}
			else {
				
				float scale;
				
				// The slam effect grows with the dance count: single at 0, double at 1, triple at
				// 2 or more.
				if(danceCount==0) {
					fx = new EffectParams(
						R.string.enemy_MUSHROOM_2_atk_slam01,
						EffectType.HIT_SPLASH_1,
						actorId,
						actorId,
						null
					);
				}
				else {
					if(danceCount==1) {
						fx = new EffectParams(
							R.string.enemy_MUSHROOM_2_atk_slam02,
							EffectType.HIT_SPLASH_1_DOUBLE,
							actorId,
							actorId,
							null
						);
					}
					else { // two or more dances
						fx = new EffectParams(
							R.string.enemy_MUSHROOM_2_atk_slam03,
							EffectType.HIT_SPLASH_1_TRIPLE,
							actorId,
							actorId,
							null
						);
					}
				}
				// Each stacked dance adds 30% to the slam. For example, danceCount 2 gives scale
				// 1.6, so the bases are ceil(12.8) = 13 and ceil(16) = 16. At danceCount 0 they
				// stay 8 and 10.
				scale = 1.0F + 0.3F * danceCount;
				fx.tint = Color.a;
				fx.group = 0;
				fx.delay = 3.5F;
				BattleScene.instance.actorSet.add(fx);
				fx = new EffectParams(
					"",
					EffectType.POUND,
					actorId,
					side,
					null
				);
				atk = (int)Math.ceil(8*scale);
				calculateDamageToTargets(
					atk,
					(int)Math.ceil(10*scale),
					10,
					1.25F,
					null,
					DamageType.EARTH,
					side,
					1,
					fx
				);
				BattleScene.instance.actorSet.add(fx);
			}
		}
		else {
			// This runs whenever phase is 0 or 1. It queues only an inactive idle message with a
			// long delay and deals no damage.
			fx = new EffectParams(
				R.string.enemy_MUSHROOM_2_msg_idle,
				EffectType.IDLE_DOT,
				actorId,
				actorId,
				null
			);
			fx.group = 3;
			fx.delay = 800.0F;
			fx.active = false;
			BattleScene.instance.actorSet.add(fx);
		}
	}
	@Override
	public final void setHpValue(final int multiplier) {
		
		int val;
		int[] pts;
		
		level = multiplier;
		attackStat = 2;
		defenseStat = 2;
		magicStat = 1;
		magicDefenseStat = 2;
		luckStat = 3;
		speedStat = 4;
		pts = new int[6];
		pts[0] = 1;
		pts[1] = 3;
		pts[2] = 3;
		pts[3] = 1;
		pts[4] = 2;
		pts[5] = 1;
		distributeStats(pts);
		
		// HP is 450 plus three per level. For example, multiplier 10 gives 480.
		val = multiplier * 3;
		val += 450;
		maxHp = val;
		hp = val;
	}
	@Override
	public final void prepareAction() { }
	@Override
	public final void updateStatus() { }
	@Override
	public final boolean hasElement(ElementType elementType) { return elementType==element1; }
	@Override
	public final void onBattleStart() {
		
		// Each duration pairs with the frame at the same index, so the first frame, 31, is held
		// 450 and the next two 150 each.
		applyScaledValues(
			new long[] {450,150,150},
			new int[] {31,32,33},
			0,
			true,
			new ActorAttackCallback(
				this,
				16
			)
		);
	}
	@Override
	public final void setVisible2(final boolean unhide) {
		
		final ActorRunnable ping;
		
		// One runnable is built and passed to whichever branch runs.
		ping = new ActorRunnable(
				this,
				unhide,
				8
		);
		// Phase 2 hides or shows with frames 8,29,30,31. Phases 0 and 1 first set phase to 1 and
		// use frames 0,3,4,5.
		switch(phase) {
		default:
			applyScaledValue(
					100L,
					new int[] {8,29,30,31},
					0,
					true,
					ping
			);
			return;
		case 0:
		case 1:
			phase = 1;
			applyScaledValue(
					100L,
					new int[] {0,3,4,5},
					0,
					true,
					ping
			);
			return;
		}
	}
	@Override
	public final void playAnimation(final int loadImpulse,final ActionListener actionResponder) {
		
		// Cases 0 to 2 play sequences whose duration and frame arrays have equal length. Case 2
		// repeats case 1's dance but ends on frames 27 and 28, holding the last for 550. Case 3
		// completes the listener at once, and any other id does nothing.
		switch(loadImpulse) {
		default:
			break;
		case 0:
			applyScaledValues(
					new long[] {150,150,150,150,150,150,450},
					new int[] {8,15,16,17,18,19,20},
					0,
					true,
					new MushroomTwoAnimationListener(
						this,
						actionResponder,
						0
					)
			);
			break;
		case 1:
			applyScaledValues(
					new long[] {150,150,250,150,250,150,150,150,250,150,150,250,150,150,250,150,150,250,150},
					new int[] {8,21,22,23,24,25,26,21,22,23,24,25,26,21,22,23,24,25,26},
					0,
					true,
					new MushroomTwoAnimationListener(
						this,
						actionResponder,
						1
					)
			);
			break;
		case 2:
			applyScaledValues(
					new long[] {150,150,250,150,250,150,150,150,250,150,150,250,150,150,250,150,250,100,550},
					new int[] {8,21,22,23,24,25,26,21,22,23,24,25,26,21,22,23,24,27,28},
					0,
					true,
					new MushroomTwoAnimationListener(
						this,
						actionResponder,
						2
					)
			);
			break;
		case 3:
			actionResponder.onComplete();
			break;
		}
	}
	
	@Override
	public final boolean isTargetedBy(final int side) { return false; }
	@Override
	public final float reduceByDefense(float atk, DamageType dmgType) {
		
		float dmg;
		
		switch(phase) {
		case 0:
		case 1:
			// While dormant, a battle effect value equal to Integer.MAX_VALUE moves phase 0 to 1.
			// Every hit in these phases returns 1.0 whatever the attack.
			if(SaveManager.getIntBattleEffect()==Integer.MAX_VALUE) {
				phase = 1;
			}
			return 1.0F;
		default:
			dmg = super.reduceByDefense(atk,dmgType);
			// Once active, physical damage is cut to 60%. For example, 20 becomes 12. Other types
			// pass through unchanged.
			if(dmgType==DamageType.NORMAL) { dmg *= 0.6F; }
			return dmg;
		}
	}
	@Override
	public final float getDefense() { return 20.0F; }
	
	public MushroomTwoActor(final int index,final TiledTextureRegion textureRegion,SceneContext ctx, Scene you) {
		super(index,textureRegion,ctx,you);
	}
}
