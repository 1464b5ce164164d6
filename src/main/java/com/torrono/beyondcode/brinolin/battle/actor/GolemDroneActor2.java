/*
 * A battle enemy that, on each attack turn, either heals the first enemy of the battle scene or
 * deals its own max hp to itself as DARK damage and queues a self-destruct effect. It keeps
 * healing while countdown is still zero or more and the first enemy is alive; after that it
 * explodes. All stats come from the single value given to setHpValue, which is also stored in
 * level and reused for defense and heal size. Animations start through applyScaledValue with frame
 * lists and listeners that carry the battle flow on.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import callbacks.EffectCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import webview.provider.CrabShellAnimationListener;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import scene.Scene;
import modifier.DelayModifier;
import org.andengine.util.color.Color;
import app.requestboard.ui.ActorRunnable;
import scene.SceneContext;
import geometry.TiledTextureRegion;

public final class GolemDroneActor2
         extends EnemyAbstract {
	/** Set once the drone has blown itself up. */
	public boolean exploded;
	/** Set with exploded: the drone has destroyed itself (it takes its own max hp as damage). */
	public boolean defeated;

	
	/**
	 * Checked, then decremented, on every attackActor call. Starting at 2 gives three repairs (2,
	 * 1, 0) and the explosion on the fourth call, as long as the first enemy stays alive.
	 */
	public int countdown;

   public GolemDroneActor2(int maxhp, TiledTextureRegion skin, SceneContext context, Scene scene1) {
   

      super(maxhp, skin, context, scene1);
		
  
   }

	@Override
	public final boolean[] getLootFlags() {
			return null;
	}	

	@Override
	public final boolean[] getRewardFlags() {
			return null;
	}	


   @Override
   public final void onBattleStart() {
	
		// Plays frames 3, 4, 2 at 150L and passes this actor to a BattleEndCallback.
		applyScaledValue(150L, new int[]{3, 4, 2}, 0, true, new BattleEndCallback(this));

	   
	}

   @Override
   public final void executeAction() {
		// actionDone is set before the animation starts, so a listener that tests it when the
		// animation ends sees the action as done.
		actionDone = true;
		stopBlink();
		// Same frames as onBattleStart, but with Integer.MAX_VALUE and false, and a
		// ScriptStepListener at step 1.
		applyScaledValue(150L, new int[]{3, 4, 2}, Integer.MAX_VALUE, false, new ScriptStepListener(this, 1));
   }
	
   @Override
   public final void performAction(app.dialog.ActionCallback dialog, boolean toughnessBroken) {

		applyScaledValue(150L, new int[]{0, 1, 2}, 0, true, new CompletionAnimationListener(dialog, 1));

   }

	@Override
	public final float getDefense() {
		// Defense equals the value last passed to setHpValue.
		return level;			
	}

	@Override
	public final boolean hasElement(ElementType elementType) {
		// Only element1 counts as this drone's element.
		return elementType == element1;
	}



	@Override
	public final void playAnimation(int actionScriptId, ActionListener dialog) {
		// Ids other than 0 and 1 do nothing, and the given listener is never called.
		switch(actionScriptId) {
		
		case 0:
		
			
			applyScaledValue(75L, new int[]{3, 4, 2}, 0, true,  new BattleActionScript(this, dialog, 5));
			break;
			
		case 1:				
			// Waits 0.5 scaled seconds on the body, then hands off to a ResultCompletionListener
			// with code 2.
			DelayModifier delayAction = new DelayModifier(BattleParameter.scaleValue(0.5F, false), new ResultCompletionListener(2, dialog));
			body.addModifier(delayAction);
  		
		}
	}


   @Override
   public final float reduceByDefense(float f, DamageType damageType)
	{
		f = super.reduceByDefense(f, damageType);
		// Applied after the base reduction. If that leaves 100, NORMAL damage becomes 40, damage
		// of the type element1 is weak against stays 100, and any other type becomes 80.
		return !(damageType == DamageType.NORMAL)? !(damageType == ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType()))? 
				f * 0.8F : f : f * 0.4F;
	}

	


	@Override
	public final void attackActor(int targetIndex) {

		// Reads element 0 of enemyActors, so the list must not be empty. Once countdown is
		// negative or that enemy is dead, the else branch runs.
		if(countdown >= 0 && !(BattleScene.instance.enemyActors.get(0).isDead())) {
		
			// Repair the first enemy, or itself when that one is gone
			EffectParams repairEffect = new EffectParams(
					R.string.enemy_GOLEM_DRONE_3_atk_repair, EffectType.BOUNCE,
					actorId, actorId,
					new EffectCallback(17)
				);
			repairEffect.displayMode = 0;
			BattleScene.instance.effectQueue.add(repairEffect);
		
			

			// Effects are queued in the order they are added here: repair message, blade, then
			// heal trail.
			EffectParams bladeEffect = new EffectParams("",
					EffectType.ROTARY_BLADE_1_OPPOSITE,
					actorId, actorId,
					null);
			bladeEffect.active = false;
			bladeEffect.scale = 1.5F;
			BattleScene.instance.effectQueue.add(bladeEffect);
					
				
					
			EnemyAbstract healee;
			healee = BattleScene.instance.enemyActors.get(0);
			if(healee == null || healee.isDead()) {
				healee = this;
			}

			// The heal grows with level, so level 5 heals 15.
			int healingValue = level + 10;
			healee.heal(healingValue);
					
			EffectParams healEffect = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, actorId, healee.actorId, null);
			healEffect.tint = Color.k;
			// The entry reports the healee's hp.
			healEffect.addParts(healee.actorId, new DamageEntry[]{new DamageEntry(DamageType.HEAL_HITPOINT, healingValue, healee.hp, false)});
			BattleScene.instance.effectQueue.add(healEffect);
				
			
			
		
		}
		else {
	
			// Explode
	
			takeDamage(maxHp, actorId, DamageType.DARK);
			// exploded stops setVisible2 from animating this drone again.
			exploded = true;
			defeated = true;
			EffectParams destructEffect = new EffectParams(R.string.enemy_GOLEM_DRONE_2_atk_self_destruct,
					EffectType.SELF_DESTRUCT,
					actorId, actorId,
					new BattleEndCallback(this));
			destructEffect.displayMode = 1;
			destructEffect.scale = 1.5F;
			destructEffect.active = false;
			BattleScene.instance.effectQueue.add(destructEffect);
					
						
			
				
		}
	
		// Runs after both branches, so countdown keeps falling after the explosion too.
		countdown--;
	
	}	
	
	@Override
	public final boolean isTargetedBy(int targetIndex) {
		// No target index can select this drone.
		return false;
	}


	@Override
	public final void setHpValue(int hpValue) {
	   // Example: hpValue 10 gives attack 32, defense 11, magic 22, magic defense 21, speed 12,
	   // luck 12 and maxHp 220. hp is refilled to 220.
	   this.level = hpValue;
		attackStat = 2 + hpValue * 3;
		defenseStat = 1 + hpValue;
		magicStat = 2 + hpValue * 2;
		magicDefenseStat = 1 + hpValue * 2;
		speedStat = hpValue + 2;
		luckStat = hpValue + 2;
		maxHp = 200 + hpValue * 2;
		hp = maxHp;
	}


	@Override
	public final void setVisible2(boolean visible) {
		// Once exploded, the call does nothing, whatever visible is.
		if(!(exploded)) {
			applyScaledValue(120L, new int[]{3, 4, 2}, 0, true, new ActorRunnable(this, visible, 22));
		}
	}




}
