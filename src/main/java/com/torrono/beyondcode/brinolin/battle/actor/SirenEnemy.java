/*
 * Defines a siren enemy that switches between two poses tracked by phase, and picks frame lists by
 * phase for its attack, skill and visibility animations. executeAction either attacks in the
 * current pose or only changes pose. attackActor then uses one of two attacks: a melody that deals
 * normal damage and may paralyze, or a sing whose water damage and screen-crack effect follow
 * singLevel. Melody is used while melodyCountdown is positive, or sometimes against an already
 * paralyzed target. Each sing below level 4 raises singLevel and sets up two melody turns.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;
import app.event.GameUtils;
import geometry.TiledTextureRegion;
import com.torrono.beyondcode.brinolin.battle.actor.ActorCompletionListener;
import scene.SceneContext;
import scene.Scene;

import org.andengine.util.color.Color;

public final class SirenEnemy extends EnemyAbstract 
{
	// Set by EnemyType when the enemy is created.
	public int songStage;
	public int potionCount;
	public int wailCount;

	/**
	 * Poses 0 and 1 are joined by frames 4 and 5: 4,5 moves into phase 1 and 5,4 moves back to
	 * phase 0.
	 */
	public int phase;
	/**
	 * While positive, this forces the melody attack. It drops by one per melody and is set to 2 by
	 * each sing that raises singLevel.
	 */
	public int melodyCountdown;
	/**
	 * Values 1 to 4 select the matching screen-crack effect and text, and it stops rising at 4.
	 */
	public int singLevel;
	
	public SirenEnemy(final int id, final float scale, int modelID, TiledTextureRegion texture, TiledTextureRegion textureShard, Scene scene, SceneContext sceneContext)
	{
		super(id,scale,modelID,texture,textureShard,scene,sceneContext);					
	}
	
	@Override
	public boolean[] getRewardFlags()
	{ return null; }
	
	@Override
	public boolean[] getLootFlags()
	{ return null; }
	
	@Override
	public void performAction(app.dialog.ActionCallback listener, boolean flag)
	{
		listener.onComplete();
	}
		
	@Override
	public void setHpValue(int level)
	{
		this.level=level;
		attackStat=2;
		defenseStat=7;
		magicStat=5;
		magicDefenseStat=5;
		luckStat=3;
		speedStat=3;
		
		distributeStats(new int[] {1,2,3,2,1,2});
		// hp is 160 plus 4 per level, so level 10 gives 200.
		hp=4*level+160;
		maxHp=hp;
	}
	
	@Override
	public float getDefense()
	{ return 25f; }
	
	@Override
	public float reduceByDefense(float power, DamageType damageType)
	{
		// The base reduction runs first, and physical damage then keeps only 30%: 50 left after
		// the base becomes 15.
		power = super.reduceByDefense(power, damageType);
		
		if (damageType==DamageType.NORMAL)
		{
			//physical reduce by 70%
			power*=0.3f;
		}
		
		return power;
	}
	
	@Override
	public boolean hasElement(ElementType element)
	{
		if (element==element1) return true;
		return false;
	}
	
	@Override
	public void onBattleStart() 
	{
		body.setBodyCounter(15);
		
		//play idle
		playSkillAnimation(null,true);
	}
	
	@Override
	public void setVisible2(boolean visible)
	{
		ActorTurnCallback callback = new ActorTurnCallback(this,visible,25);
		
		// From phase 0 the frames pass through 4 and 5 before the shared 13 to 15 ending. phase is
		// set to 0 after the call, so later turns treat the siren as in pose 0.
		if (phase==0)
		{
			applyScaledValue(150, new int[]{0,4,5,13,14,15}, 0, false, callback);
		}
		else
		{
			applyScaledValue(150, new int[]{5,13,14,15}, 0, false, callback);		
		}
		
		//reset phase
		phase=0;
	}	
	
	@Override
	public boolean isTargetedBy(int actorID)
	{
		return false;
	}	
	
	@Override
	public void attackActor(int actorID)
	{
		//target actor
		final BattleActor target = BattleScene.instance.getActor(actorID);		
		
		//chance 
		int chance = CommonUtils.randomInt(0,100);	
		// Melody runs when melodyCountdown is positive, or when chance is below 30 against a
		// target already paralyzed. Otherwise the siren sings.
		boolean paralyze = target.hasInventoryStatus(ActorStatusType.PARALYZE_INFLICT);
		
		//check if cast melody
		if ((chance<30 && paralyze)
		|| melodyCountdown>0)
		{
			//effect 
			EffectParams effect = new EffectParams(R.string.enemy_SIREN_atk_melody,EffectType.USEPOTION_1,actorId,actorId,null);
			effect.active=false;
			effect.group=0;
			effect.tint=Color.a;
			BattleScene.instance.actorSet.addEffect(effect);				
			
			//atk
			effect = new EffectParams("",EffectType.POUND,actorId,actorID,new ScriptStepListener(this,21));
			// Normal damage ranges from 13 to 14. The negated result is the last argument of the
			// paralyze effect, tying paralysis to this hit.
			final boolean dodged=calculateDamageToTargets(13, 14, 10, 1.25f, null, DamageType.NORMAL, actorID, 1, effect);
			BattleScene.instance.actorSet.addEffect(effect);
			
			//paralyze 
			effect = BattleParameter.createStatusEffectByTarget(this,actorID,ActorStatusType.PARALYZE_INFLICT,null,20,Integer.MIN_VALUE,Integer.MIN_VALUE,null,!dodged);
			// A melody can also come from the chance roll with the countdown already at 0, which
			// is why the decrement below is guarded against going negative.
			if (effect!=null && effect.effectType!=EffectType.DELAY_IDLE) BattleScene.instance.actorSet.addEffect(effect);
			
			//count down melody turns
			if (melodyCountdown>0) melodyCountdown--;
		}
		else
		{
			//pick the sing level's effect
			EffectType effectType;
			int effectContent;
			
			// A singLevel outside 1 to 4, such as 0, falls back to level 1's effect and text,
			// although group below still takes the raw value.
			switch (singLevel)
			{
				case 1: effectType=EffectType.SCREEN_CRACK_1; effectContent=R.string.enemy_SIREN_atk_sing_1; break;
				case 2: effectType=EffectType.SCREEN_CRACK_2; effectContent=R.string.enemy_SIREN_atk_sing_2; break;
				case 3: effectType=EffectType.SCREEN_CRACK_3; effectContent=R.string.enemy_SIREN_atk_sing_3; break;
				case 4: effectType=EffectType.SCREEN_CRACK_4; effectContent=R.string.enemy_SIREN_atk_sing_4; break;
				default: effectType=EffectType.SCREEN_CRACK_1; effectContent=R.string.enemy_SIREN_atk_sing_1; break;
			}
							
			EffectParams effect = new EffectParams(effectContent,EffectType.USEPOTION_1,actorId,actorId,null);
			effect.active=false;
			effect.group=singLevel;
			effect.tint=Color.a;
			BattleScene.instance.actorSet.addEffect(effect);	
			
			
			effect = new EffectParams("",effectType,actorId,actorID,new ScriptStepListener(this,21));
			
			// Both bounds use the same singLevel scaling and differ only in the last argument, 6
			// for the minimum and 9 for the maximum. Results are rounded up.
			int damageMin = (int)Math.ceil(GameUtils.mulOffsetScale(singLevel,0.1f,1f,6f));
			int damageMax = (int)Math.ceil(GameUtils.mulOffsetScale(singLevel,0.1f,1f,9f));						
			// The result is not kept, so the sing adds no status effect.
			calculateDamageToTargets(damageMin, damageMax, 10, 1.25f, null, DamageType.WATER, actorID, 1, effect);
			
			BattleScene.instance.actorSet.addEffect(effect);
			
			//increase counter
			if (singLevel!=4) 
			{
				// After a sing that raises the level, the next two turns are melodies, and the
				// countdown reaches 0 again. At level 4, sings repeat without setting up melodies.
				singLevel++;	
				melodyCountdown=2;
			}
		}
	}

	@Override
	public void playAnimation(final int type, final ActionListener callback)
	{
		final BattleActionScript actionScript = new BattleActionScript(this,callback,17);
		// Phase 1 first plays 5,4 back into the phase-0 pose before the shared 9 to 12 frames.
		// phase itself is not changed here.
		if (phase==0)
		{
			applyScaledValue(100, new int[]{9,10,11,12}, 0, true, actionScript);
		}
		else
		{			
			applyScaledValue(100, new int[]{5,4,9,10,11,12}, 0, true, actionScript);
		}		
	}

	@Override
	public void executeAction()
	{
		actionDone=true;
		stopBlink();
		// About half the rolls keep the current pose: the siren attacks if in phase 0, or
		// otherwise moves back to phase 0. The rest attack if in phase 1, or otherwise move to
		// phase 1. A move plays only the transition frames, with no attack that turn.
		ActorAttackCallback callback = new ActorAttackCallback(this,28);
		
		//keep similar action 1/2
		if (CommonUtils.randomInt(0,10)<5)
		{
			//same pos
			if (phase==0)
			{
				//do attack
				playAttackSequence();
			}
			else
			{
				//change pos
				phase=0;
				// phase changes before the animation starts, so the callback sees the new pose.
				applyScaledValue(150, new int[]{5,4}, 0, false, callback);				
			}				
		}
		else
		{
			if (phase==0)
			{
				//change pos
				phase=1;
				applyScaledValue(150, new int[]{4,5}, 0, false, callback);	
			}
			else
			{
				//do attack
				playAttackSequence();
			}
			// In this half the siren always ends in phase 1, whether it moved or attacked.
			phase=1;
		}
	}
	
	public void playAttackSequence()
	{
		ActorEventListener callback = new ActorEventListener(this, 23);	
		// Each pose has its own 12-frame attack cycle: frames 0 to 3 with action 3 in phase 0, and
		// frames 5 to 8 with action 2 in phase 1.
		if (phase==0)
		{
			applyScaledValue(250, new int[]{0,1,2,1,0,1,2,1,3,1,2,1}, 3, false, callback);	
		}
		else
		{
			applyScaledValue(250, new int[]{5,6,7,6,5,6,7,6,8,6,7,6}, 2, false, callback);	
		}
	}
}
