/*
 * Runs an enemy that, on each attack, either summons a stinger into a free enemy slot or flutters
 * to raise its allies' attack. summonCooldown spaces out the summons. When no ally at enemy slots
 * 1 or 2 can be buffed, the flutter raises the queen's own defense instead. executeAction plays a
 * short cast animation and leaves the rest of the turn to its listener. setHpValue scales every
 * stat linearly with the level.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.text.GameHelper;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

// Stinger Queen
public final class StingerQueenActor extends EnemyAbstract {

	/**
	 * Set to 3 by a summon and lowered by one at the start of each attackActor. After a summon,
	 * calls one and two see 2 and 1, and the third reaches 0 and can summon again.
	 */
	public int summonCooldown = 0;
	
	@Override
	public final boolean[] getRewardFlags() { return null; }
	@Override
	public final boolean[] getLootFlags() { return null; }
	@Override
	public final void performAction(ActionCallback cb, boolean m) { cb.onComplete(); }
	@Override
	public final void executeAction() {
		
		actionDone = true;
		
		stopBlink();
		ScriptStepListener listener = new ScriptStepListener(
				this,
				25
		);
		
		beginEntrance();
		applyScaledValue(
				150L,
				new int[] {0,1,2,3},
				6,
				false,
				listener
		);
	}
	@Override
	public final void attackActor(int side) {
		
		int freeVector;
		EffectParams fx;
		
		// Integer.MIN_VALUE means no slot is free, and that value blocks the summon branch below.
		freeVector = BattleScene.instance.findFreeSlot(10);
		int roll = CommonUtils.randomInt(0,1000);
		// Decrementing before the test lets the turn that brings the cooldown to 0 summon right
		// away.
		if(summonCooldown>0) {
			--summonCooldown;
		}
		// Summon a stinger when off cooldown, or always when it is the last enemy standing
		if(((roll<500 && summonCooldown==0) || BattleScene.instance.countAliveEnemies()==1) && freeVector!=Integer.MIN_VALUE) {
			// The new stinger's body is hidden here. The SHOW_SPAWN_ENEMY effect queued below is
			// aimed at the same slot.
			BattleScene.instance.replaceEnemy(
					freeVector,
					EnemyType.STINGER,
					10
			).body.visible = false;
			summonCooldown = 3;
			fx = new EffectParams(
				R.string.enemy_STINGER_QUEEN_atk_call_to_arms,
				EffectType.USEPOTION_1,
				actorId,
				actorId,
				null
			);
			fx.tint = Color.a;
			fx.enabled = false;
			fx.group = 0;
			BattleScene.instance.actorSet.add(fx);
			fx = new EffectParams(
				"",
				EffectType.SHOW_SPAWN_ENEMY,
				actorId,
				freeVector,
				null
			);
			BattleScene.instance.actorSet.add(fx);
		}
		else {
			
			boolean buffed;
			BattleActor actor;
			EffectParams buff;
			
			fx = new EffectParams(
				R.string.enemy_STINGER_QUEEN_atk_flutter01,
				EffectType.FLUTTER,
				actorId,
				actorId,
				null
			);
			fx.group = 1;
			fx.tint = new Color(
				0.8980392F,
				0.60784316F,
				0.60784316F
			);
			fx.delay = 1.2F;
			BattleScene.instance.actorSet.add(fx);
			
			buffed = false;
			// Checks only enemy slots 1 and 2, skipping slot 0, and buffs each one that exists and
			// is alive. buffed is set only when a buff was actually created.
			for(int i=1;i<3;++i) {
				if(BattleScene.instance.enemyActors.size()>i) {
					actor = BattleScene.instance.enemyActors.get(i);
					if(actor!=null && !actor.isDead()) {
						buff = BattleParameter.createStatusEffectByTarget(
							this,
							actor.getSide(),
							ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK,
							ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
							100,
							20,
							1,
							null,
							false
						);
						if(buff!=null) {
							BattleScene.instance.actorSet.add(buff);
							buffed = true;
						}
					}
				}
			}
			// With no ally buffed, the queen raises her own defense and the flutter effect queued
			// above gets the flutter02 text.
			if(!buffed) {
				buff = BattleParameter.createStatusEffectByTarget(
					this,
					actorId,
					ActorStatusManager.ActorStatusType.DEF_UP_PERCENT_STACK,
					ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
					100,
					20,
					1,
					null,
					false
				);
				if(buff!=null) {
					BattleScene.instance.actorSet.add(buff);
				}
				fx.label = GameHelper.getStringResource(R.string.enemy_STINGER_QUEEN_atk_flutter02);
			}
		}
	}
	@Override
	public final void setHpValue(int multiplier) {

		int val;

		level = multiplier;

		// Attack, defense, magic and magic defense gain two per level, while luck and speed gain
		// one. For example, multiplier 5 gives attack 13, defense 17, magic 11, magic defense 15,
		// luck 8, speed 6 and HP 615.
		val = multiplier * 2;
		attackStat = 3 + val;
		defenseStat = 7 + val;
		magicStat = 1 + val;
		magicDefenseStat = 5 + val;
		luckStat = 3 + multiplier;
		speedStat = 1 + multiplier;

		val = multiplier * 3;
		val += 600;
		maxHp = val;
		hp = val;
	}
	@Override
	public final void prepareAction() { }
	@Override
	public final void updateStatus() { }
	@Override
	public final boolean hasElement(ElementType elementType) { return elementType==ElementType.AIR || elementType==ElementType.EARTH; }
	@Override
	public final void onBattleStart() {
		
		resetPosition();
		applyScaledValue(
				100L,
				new int[] {14,15,16},
				0,
				true,
				new SceneActionHandler(
					this,
					4
				)
		);
	}
	@Override
	public final void setVisible2(final boolean visible) {

            resetPosition();
            applyScaledValue(
                            100L,
                            new int[] {0,10,11,12,13},
                            0,
                            true,
                            new ActorEventHandler(
                                    this,
                                    visible,
                                    3
                            )
            );
	}
	@Override
	public final void playAnimation(final int animId,final ActionListener listener) {
		
		// animId is ignored, so every call plays the same three-times repeated flutter cycle.
		applyScaledValue(
				150L,
				new int[] {0,4,5,6,7,8,9,4,5,6,7,8,9,4,5,6,7,8,9},
				0,
				true,
				new BattleActionScript(
					this,
					listener,
					20
				)
		);
	}
	
	@Override
	public final boolean isTargetedBy(final int side) { return false; }
	@Override
	public final float getDefense() { return 20; }

	public StingerQueenActor(final int index, final TiledTextureRegion textureRegion,SceneContext ctx, Scene you) {
		super(index,2.2f,0,textureRegion,null,you,ctx);
		// The enemy type, creature type and both elements are copied from STINGER_QUEEN, and the
		// offsets are fixed, rather than passed in.
		final EnemyType enemy = EnemyType.STINGER_QUEEN;
		enemyType = enemy;
		creatureType = enemy.creatureType;
		element1 = enemy.defaultPrimaryElementType;
		element2 = enemy.defaultSecondaryElementType;
		rightOffset = 103.4f;
		topOffset = 85.8f;
		bottomOffset = 180.40001f;
	}
}
