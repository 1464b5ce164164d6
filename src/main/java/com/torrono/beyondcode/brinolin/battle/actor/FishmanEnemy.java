/*
 * Defines a fishman enemy. executeAction marks the action done and starts one of two frame
 * sequences with a listener, and attackActor decides what the turn does. That decision scans the
 * living, targetable allies for ones below full hp and ones already holding MTK_UP_PERCENT_STACK.
 * One roll then picks between healing a hurt ally, adding to a buffed ally's stack, or throwing at
 * the target for normal damage with a chance of nausea. A target already nauseated widens the heal
 * and buff windows, and physical damage taken is cut to 40%.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.control.BattleScene;
import geometry.TiledTextureRegion;
import webview.provider.CrabShellAnimationListener;
import app.dialog.QuestHelper;
import scene.SceneContext;
import scene.Scene;
import app.requestboard.ui.ActorRunnable;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class FishmanEnemy extends EnemyAbstract 
{	
	public FishmanEnemy(final int id, TiledTextureRegion texture, SceneContext sceneContext, Scene scene)
	{
		super(id,texture,sceneContext,scene);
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
		// Completes at once, without any animation; flag is not read.
		listener.onComplete();
	}
	
	@Override
	public void setHpValue(int level)
	{
		this.level=level;
		attackStat=1;
		defenseStat=2;
		magicStat=1;
		magicDefenseStat=2;
		luckStat=3;
		speedStat=5;
				
		distributeStats(new int[] {1,4,1,4,1,3});
		// hp is 160 plus 3 per level, so level 10 gives 190, and maxHp matches so the fight starts
		// at full health.
		hp=3*level+160;
		maxHp=hp;
	}
	
	@Override
	public float getDefense()
	{ return 25f; }
	
	@Override
	public float reduceByDefense(float power, DamageType damageType)
	{
		// The base reduction runs first, so the 0.4 factor applies to what remains: 100 reduced to
		// 80 by the base becomes 32.
		power = super.reduceByDefense(power, damageType);
		
		if (damageType==DamageType.NORMAL)
		{
			//physical reduce by 60%
			power*=0.4f;
		}
		
		return power;
	}
	
	@Override
	public boolean hasElement(ElementType element)
	{
		// Only element1 is compared, so any other element returns false.
		if (element==element1) return true;
		return false;
	}
	
	@Override
	public void onBattleStart() 
	{
		body.setBodyCounter(20);
		
		//play idle
		playSkillAnimation(null,true);
	}
	
	@Override
	public void setVisible2(boolean visible)
	{			
		// Plays frames 0, 18, 19 and 20 and passes the requested visibility to the ActorRunnable
		// listener instead of setting it here.
		applyScaledValue(150, new int[] {0,18,19,20}, 0, true, new ActorRunnable(this,visible,15));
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
		int value;
		
		//chance 
		int chance = CommonUtils.randomInt(0,1000);		
		// Because && binds before ||, heal needs chance below 200, or below 400 with nausea, and
		// buff needs below 200, or below 800 with nausea. Heal is tested first, so with nausea and
		// both lists filled, a roll of 300 heals and 500 buffs.
		boolean nausea = target.hasInventoryStatus(ActorStatusType.NAUSEA_INFLICT);
		
		//damaged allies
		ArrayList<EnemyAbstract> healList = new ArrayList<EnemyAbstract>();
		//allies already carrying the stack buff
		ArrayList<EnemyAbstract> buffList = new ArrayList<EnemyAbstract>();
		
		//populate lists
		ArrayList<EnemyAbstract> listEnemy = BattleScene.instance.enemyActors;
		EnemyAbstract actor2;
		// The size is read once, which is fine because the loop never changes listEnemy.
		for (int i=0,j=listEnemy.size();i<j;i++) 
		{
			actor2=listEnemy.get(i);			
			
			//skip empty, self, dead, untargetable
			if (actor2==null || actor2==this || actor2.isDead() || !actor2.isTargetable()) continue;
						
			//already has the stack buff?
			if (actor2.hasInventoryStatus(ActorStatusType.MTK_UP_PERCENT_STACK))
			{
				// An ally can be in both lists. Only allies already holding the stack status
				// qualify, so the buff branch adds to an existing stack.
				buffList.add(actor2);
			}
			
			//can be healed?			
			if (actor2.hp<actor2.maxHp) healList.add(actor2);
		}	
		
		//heal party
		if (healList.size()>0 && (chance<200 || nausea && chance<400))
		{
			//pick a target
			EnemyAbstract actor = (EnemyAbstract) QuestHelper.pickOne(healList, 1,0);
			
			// Rolls between ceil(level/2) and 2*level, then scales by 0.75 and rounds up: at level
			// 10, a roll of 12 gives 9.
			value=(int)Math.ceil(CommonUtils.randomInt((int)Math.ceil(0.5f*level), 2*level)*0.75f);
			actor.heal(value);
						
			//effect
			EffectParams effect = new EffectParams(R.string.enemy_FISHMAN_2_atk_throw_1,EffectType.THROW_SUSHI_1,actorId,actor.actorId,null);
			// Each branch tags its throw with its own group: 0 for heal, 1 for buff and 2 for the
			// attack.
			effect.group=0;
			effect.visible=false;
			BattleScene.instance.actorSet.addEffect(effect);
			
			EffectParams paramHeal = new EffectParams("",EffectType.HEALTHTRAIL_MOVEUP,actorId,actor.actorId,null);
			paramHeal.tint=new Color(0.812f,0f,0f);
			paramHeal.addParts(actor.actorId,new DamageEntry[] {new DamageEntry(DamageType.HEAL_HITPOINT,value,hp,false)});
			BattleScene.instance.actorSet.addEffect(paramHeal);	
		}
		//buff party
		else if (buffList.size()>0 && (chance<200 || nausea && chance<800))
		{			
			//pick a target
			EnemyAbstract actor = (EnemyAbstract) QuestHelper.pickOne(buffList, 1,0);
			
			//effect 
			EffectParams effect = new EffectParams(R.string.enemy_FISHMAN_2_atk_throw_2,EffectType.THROW_SUSHI_1,actorId,actor.actorId,null);
			effect.group=1;
			effect.visible=false;
			BattleScene.instance.actorSet.addEffect(effect);
			
			//buff
			effect = BattleParameter.createStatusEffectByTarget(this, actor.actorId, ActorStatusType.MTK_UP_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);
			// The buff is queued only when an effect came back and it is not DELAY_IDLE.
			if (effect!=null && effect.effectType!=EffectType.DELAY_IDLE) BattleScene.instance.actorSet.addEffect(effect);
		}
		//standard attack
		else
		{
			//throw at the target
			EffectParams effect = new EffectParams(R.string.enemy_FISHMAN_2_atk_throw_3,EffectType.THROW_SUSHI_2,actorId,actorID,null);
			effect.group=2;
			// Damage is calculated into effect before it is queued. The negated result is the last
			// argument of the nausea effect, tying nausea to this hit.
			final boolean dodged=calculateDamageToTargets(9, 12, 10, 1.25f, null, DamageType.NORMAL, actorID, 1, effect);
			BattleScene.instance.actorSet.addEffect(effect);
			
			//nausea 
			effect = BattleParameter.createStatusEffectByTarget(this,actorID,ActorStatusType.NAUSEA_INFLICT,null,15,Integer.MIN_VALUE,1,null,!dodged);
			// The same filter as the buff: a null or DELAY_IDLE effect is not queued.
			if (effect!=null && effect.effectType!=EffectType.DELAY_IDLE) BattleScene.instance.actorSet.addEffect(effect);
		}
	}

	@Override
	public void playAnimation(final int type, final ActionListener callback)
	{
		int f;
		// Only the fifth frame of the otherwise fixed 11-frame list varies: type 2 uses 11, type 1
		// uses 10, and any other type uses 9.
		switch (type)
		{
			case 2: f=11; break;
			case 1: f=10; break;
			default:f=9; break;
		}		
		applyScaledValue(100, new int[] {0,6,7,8,f,12,13,14,15,16,17}, 0, true, new BattleActionScript(this, callback, 1));
	}

	@Override
	public void executeAction()
	{
		// This is set before the sequence starts, so anything that checks actionDone while it
		// plays sees the action as done.
		actionDone=true;
		stopBlink();
		
		//pick an attack sequence
		int roll = CommonUtils.randomInt(0,10);
		int[] frames; int action;
		// Rolls up to 8 play frames 0,1,2,3 with action 5. Higher rolls play 0,4,0,5 with action
		// 3.
		if (roll<=8)
		{
			frames = new int[] {0,1,2,3};
			action=5;
		}
		else
		{
			frames = new int[] {0,4,0,5};
			action=3;
		}
					
		applyScaledValue(200, frames, action, false, new CrabShellAnimationListener(this, 25));
	}	
}
