/*
 * Implements many enemy kinds in one battle actor, choosing each behaviour by the integer variant
 * fixed at construction: 0 to 10 have their own cases in every switch, and any other value takes
 * the default branch, which the comments mark as wisp. setHpValue derives level, stats and hit
 * points. onBattleStart, setVisible2, executeAction, performAction and playAnimation hand
 * frame-index sequences to applyScaledValue or applyScaledValues, together with a listener object
 * built from this actor and a numeric tag. attackActor builds EffectParams, fills their damage
 * through calculateDamageToTargets and enqueues them on BattleScene.instance.effectQueue, one
 * object after another. getDefense, reduceByDefense and hasElement shape incoming damage per
 * variant, and getLootItems can swap in a quest item for variant 11.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.dialog.TaggedCallback;
import app.event.util.EasingFunction;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import webview.provider.CrabShellAnimationListener;
import motion.MoveAction;
import motion.MovePath;
import scene.SceneContext;
import scene.Scene;
import app.text.GameHelper;
import app.requestboard.ui.ActorRunnable;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public final class VariantEnemy extends EnemyAbstract
{
	/** Set when the enemy is beaten. */
	public boolean defeated;

	/**
	 * Selects the case in every switch below. Values 0 to 10 have explicit cases, and every other
	 * value takes each default branch. Only 11 also gets the wisp-specific code in getLootItems
	 * and reduceByDefense.
	 */
	private final int variant;
	
	/**
	 * Stores aVariant as given, with no range check, so an unlisted value behaves as the default
	 * branch of each switch.
	 */
	public VariantEnemy (final int aActor, final int aVariant, final TiledTextureRegion aResource, final SceneContext aContext, final Scene aScene)
	{ super(aActor, aResource, aContext, aScene); variant = aVariant; }
	/**
	 * Same idea as the first constructor but with a separate shadow region; the parameter order
	 * differs, with the scene before the context and aVariant last.
	 */
	public VariantEnemy (final int aActor, final TiledTextureRegion aGraphic, final TiledTextureRegion aShadow, final Scene aScene, final SceneContext aContext, final int aVariant)
	{ super(aActor, aGraphic, aShadow, aScene, aContext); variant = aVariant;}
	/**
	 * Takes no variant argument and fixes variant at 10, so every enemy built through this
	 * constructor uses the totem_3 cases.
	 */
	public VariantEnemy (final int aActor, final float aRadius, final int aType, final TiledTextureRegion aGraphic, final TiledTextureRegion aShadow, final Scene aScene, final SceneContext aContext)
	{
		super(aActor, aRadius, aType, aGraphic, aShadow, aScene, aContext);
		variant = 10;
	}
	
	private final void unusedHook0() {}
	private final void unusedHook1() {}
	private final void unusedHook2() {}
	private final void unusedHook3() {}
	private final void unusedHook4() {}
	private final void unusedHook5() {}
	private final void unusedHook6() {}
	private final void unusedHook7() {}
	private final void unusedHook8() {}
	private final void unusedHook9() {}
	private final void unusedHook10() {}
	private final void unusedHook11() {}
	private final void unusedHook12() {}
	private final void unusedHook13() {}
	private final void unusedHook14() {}
	private final void unusedHook15() {}
	private final void unusedHook16() {}
	private final void unusedHook17() {}
	private final void unusedHook18() {}
	private final void unusedHook19() {}
	private final void unusedHook20() {}
	private final void unusedHook21() {}
	
	@Override public final boolean[] getRewardFlags ()
	{
		boolean[] retVal = null;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
			break;
			case 1: // jelly blue
			break;
			case 2: // shrieker
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
			break;
			case 7: // seedling absorb
			break;
			case 8: // seedling (sprout)
			break;
			case 9: // tome_library
			break;
			case 10: // totem_3
			break;
			default: /* wisp */
		}
		
		return(retVal);
	}
	@Override public final boolean[] getLootFlags ()
	{
		boolean[] retVal = null;
		
		switch(variant)
		{
			case 0: // crystalling
			break;
			case 1: // jelly blue
			break;
			case 2: // shrieker
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
			break;
			case 7: // seedling absorb
			break;
			case 8: // seedling (sprout)
			break;
			case 9: // tome_library
			break;
			case 10: // totem_3
			break;
			default: /* wisp */
		}
		
		return(retVal);
	}
	@Override public InventoryItem[] getLootItems ()
	{
		InventoryItem[] retVal = null;
		
		// variant
		switch(variant)
		{
			case 11: // wisp
				// Quest status at index 109 drives the drop. Only variant 11 reaches this case;
				// other default-branch values use the base loot.
				final QuestStatus q = EventParameter.instance.questStatusList.get(109);
				// The spirit stone drops only when a 0–100 draw is below 20, the quest is active
				// at stage 2 and its required items are not yet held. Failing any one of these
				// checks falls back to super.getLootItems().
				retVal = ((CommonUtils.randomInt(0, 100) < 20) && q.isQuestActive() && (q.getQuestStage() == 2) && !q.hasRequiredItems()) ? new InventoryItem[] { new InventoryItem(InventoryType.ITEM_QT_SpiritStone, 1) } : super.getLootItems();
			break;
			default: retVal = super.getLootItems();
		}
		
		return(retVal);
	}
	/**
	 * Variants 7 and 8 play a timed sequence and hand c to a relay object. Every other variant
	 * completes c at once. The shrieker then also calls resetTurn, so its turn is reset only after
	 * the callback has returned.
	 */
	@Override public final void performAction (final ActionCallback c, final boolean b)
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
				c.onComplete();
			break;
			case 1: // jelly_blue
				c.onComplete();
			break;
			case 2: // shrieker
				c.onComplete();
				resetTurn();
			break;
			case 3: // lizard (fire)
				c.onComplete();
			break;
			case 4: // monorat
				c.onComplete();
			break;
			case 5: // rat_giant
				c.onComplete();
			break;
			case 6: // rock people
				c.onComplete();
			break;
			case 7: // seedling - absorb
				// applyScaledValues pairs each step time with the frame index at the same
				// position, so both arrays must keep the same length (11 here). The 300 entry
				// holds frame 9 twice as long as its 150 neighbours.
				applyScaledValues(new long[] { 100L, 100L, 100L, 100L, 150L, 150L, 150L, 150L, 150L, 300L, 150L }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 }, 0, true, new ActionCallbackRelay(c, 2));
			break;
			case 8: // seedling - sprout
				// Nine step times for nine frames. Unlike variant 7, c is wrapped in an
				// ActionCompletionRelay with tag 3.
				applyScaledValues(new long[] { 100L, 100L, 100L, 100L, 150L, 150L, 150L, 150L, 150L }, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, 0, true, new ActionCompletionRelay(c, 3));
			break;
			case 9: // tome_library
				c.onComplete();
			break;
			case 10: // totem_3
				c.onComplete();
			break;
			default: // wisp
				c.onComplete();
		}
		
		return;
	}
	
	/*
	* ##########################################################################
	* Actions
	* ##########################################################################
	*/
	@Override public final void executeAction ()
	{
		// loops starts at 1, so a branch that does not set it (the rarer jelly_blue, monorat and
		// rat_giant sequences) passes 1 rather than 0.
		int[] t = null;
		int loops = 1;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
				actionDone = true;
				stopBlink();
				
				beginEntrance();
				
				// Draws up to 8 take the twelve-frame sequence with 4 loops; a higher draw takes
				// the six-frame sequence with 2 loops.
				if(CommonUtils.randomInt(0, 10) <= 8)
				{
					t = new int[] {0, 1, 2, 1, 0, 1, 2, 3, 4, 5, 6, 7};
					loops = 4;
				}
				else
				{ t = new int[] {0, 8, 9, 10, 9, 8}; loops = 2; }
				
				// This is app.version.TaggedCallback, a different class from the imported
				// app.dialog.TaggedCallback used in playAnimation. The fully qualified name keeps
				// the two apart.
				applyScaledValue(200L, t, loops, false, new app.version.TaggedCallback(this, 23));
			break;
			case 1: // jelly_blue
				actionDone = true;
				stopBlink();
				
				t = null;
				
				if(CommonUtils.randomInt(0, 10) < 9)
				{ t = new int[] {0, 1, 2}; loops = 5; }
				else
				{ t = new int[] {4, 5, 6}; }
				// The rarer three-frame sequence keeps loops at its initial 1.
				applyScaledValue(150L, t, loops, false, new ActorAttackCallback(this, 8));
			break;
			case 2:
				actionDone = true;
				stopBlink();
				
				// The callback is built before the draw so both sequences share one
				// ActorAttackCallback with tag 9.
				final ActorAttackCallback s = new ActorAttackCallback(this, 9);
				
				beginEntrance();
				
				// Draws below 8 repeat the four-frame sequence with loops 6; otherwise loops is
				// set to 0.
				if(CommonUtils.randomInt(0, 10) < 8)
				{ t = new int[] {0, 1, 2, 1}; loops = 6; }
				else
				{ t = new int[] {0, 3, 4, 3}; loops = 0; }
				
				applyScaledValue(150L, t, loops, false, s);
			break;
			case 3: // lizard (fire)
				stopBlink();
				
				// The common eighteen-entry sequence shows frame 4 only once near its end and runs
				// with loops 3. The rare one plays frames 5 to 7 with loops 0.
				if(CommonUtils.randomInt(0, 10) < 9)
				{ t = new int[] {0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 4, 2, 1}; loops = 3; }
				else
				{ t = new int[] {0, 5, 6, 7, 7, 6, 5}; loops = 0; }
				
				applyScaledValue(175L, t, loops, false, new ScriptStepListener(this, 7));
			break;
			case 4: // monorat
				stopBlink();
				
				// Draws below 8 loop the short sequence 5 times; the rarer six-frame sequence
				// keeps the initial loops of 1.
				if(CommonUtils.randomInt(0, 10) < 8)
				{ t = new int[] {0, 1, 0, 2}; loops = 5; }
				else
				{ t = new int[] {0, 3, 4, 5, 4, 3}; }
				
				applyScaledValue(175L, t, loops, false, new ActorEventListener(this, 10));
			break;
			case 5: // rat_giant
				stopBlink();
				
				if(CommonUtils.randomInt(0, 10) < 9)
				{ t = new int[] {0, 1, 2, 3}; loops = 5; }
				else
				{ t = new int[] {4, 5, 6}; }
				
				applyScaledValue(150L, t, loops, false, new ActorEventListener(this, 17));
			break;
			case 6: // rock people
				stopBlink();
				
				// Draws below 8 loop three frames 6 times; otherwise frame 4 is held for three
				// steps in a single pass with loops 0.
				if(CommonUtils.randomInt(0, 10) < 8)
				{ t = new int[] {0, 1, 2}; loops = 6; }
				else
				{ t = new int[] {0, 3, 4, 4, 4, 3}; loops = 0; }
				
				applyScaledValue(200L, t, loops, false, new ScriptStepListener(this, 16));
			break;
			case 7: // seedling - absorb
				actionDone = true;
				stopBlink();
				
				// One ScriptStepListener with tag 19 serves both branches. Both frame lists start
				// at 10; the rarer one uses loops 3 instead of 6.
				final ScriptStepListener m = new ScriptStepListener(this, 19);
				
				if(CommonUtils.randomInt(0, 10) < 7)
				{ applyScaledValue(250L, new int[] {10, 11, 12, 11}, 6, false, m); }
				else
				{ applyScaledValue(250L, new int[] {10, 13, 14, 13}, 3, false, m); }
			break;
			case 8: // seedling - sprout
				actionDone = true;
				stopBlink();
				
				// Both sequences start at frame 8 and loop 4 times; only the middle frames differ.
				final ActorAttackCallback t15 = new ActorAttackCallback(this, 26);
				
				if(CommonUtils.randomInt(0, 10) < 7)
				{ applyScaledValue(250L, new int[] {8, 9, 10, 8}, 4, false, t15); }
				else
				{ applyScaledValue(250L, new int[] {8, 11, 12, 11}, 4, false, t15); }
			break;
			case 9: // tome_library
				actionDone = true;
				stopBlink();
				
				// Draws below 9 loop three frames 5 times; otherwise four frames loop 3 times.
				// beginEntrance runs after this choice.
				if(CommonUtils.randomInt(0, 10) < 9)
				{ t = new int[] {0, 1, 2}; loops = 5; }
				else
				{ t = new int[] {0, 3, 4, 5}; loops = 3; }
				
				beginEntrance();
				applyScaledValue(150L, t, loops, false, new SceneActionHandler(this, 6));
			break;
			case 10: // totem_3
				actionDone = true;
				stopBlink();
				
				final ScriptStepListener l = new ScriptStepListener(this, 29);
				// Like the wisp, totem_3 uses different step times for its two sequences: 300 for
				// the common looping one and 200 for the single-pass five-frame one.
				if(CommonUtils.randomInt(0, 10) < 8)
				{ applyScaledValue(300L, new int[] {1, 0, 1, 2}, 4, false, l); }
				else
				{ applyScaledValue(200L, new int[] {3, 4, 5, 6, 7}, 0, false, l); }
			break;
			default: // wisp
				actionDone = true;
				stopBlink();
				
				// Reached by variant 11 and any other unlisted value. Both sequences share a
				// DungeonSceneTask with tag 10.
				final DungeonSceneTask a2 = new DungeonSceneTask(this, 10);
				
				if(CommonUtils.randomInt(0, 10) < 9)
				{ applyScaledValue(300L, new int[] {0, 1, 2, 3, 2, 1}, 8, false, a2); }
				else
				{ applyScaledValue(250L, new int[] {0, 7, 8, 7, 8, 7, 8}, 0, false, a2); }
		}
		
		return;
	}
	
	/*
	* ##########################################################################
	* Main Attack Effects
	* ##########################################################################
	*/
	@Override public final void attackActor (final int aActor)
	{
		// p is reused for each EffectParams in a branch. Each object is enqueued before p is
		// reassigned, so the queue receives every one in the order built.
		EffectParams p = null;
		ArrayList<EnemyAbstract> a = null;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
				// Draws below 750 of 0–1000 cast the light pillar. The rest trigger crystal rain,
				// whose bounds grow with the number of fellow crystallings.
				if(CommonUtils.randomInt(0, 1000) < 750) // pillar
				{
					p = new EffectParams(R.string.enemy_CRYSTALLING_atk_light_pillar, EffectType.LIGHT_PILLAR, actorId, aActor, null);
					// calculateDamageToTargets writes its results into p. Tint, group and delay
					// are set on the same object afterwards, before it is enqueued.
					calculateDamageToTargets(12, 13, 10, 1.25f, null, DamageType.HOLY, aActor, 2, p);
					p.tint = Color.a;
					p.group = 0;
					p.delay = 1.2f;
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else // crystal rain
				{
					a = new ArrayList<EnemyAbstract>();
					
					for(final EnemyAbstract e : BattleScene.instance.enemyActors)
					{
							 // Collects other enemies with this enemy's enemyType that are
							 // non-null, have hp above 0, are not dead and are targetable.
							 if((e != null) && (e != this) && (e.hp > 0) && !e.isDead() && e.isTargetable() && (e.enemyType == this.enemyType)) { a.add(e); }
					}
					
					// Resonance is queued only when at least one ally qualifies. It aims at the
					// first ally's side and, when there is a second ally, also at that ally's
					// side.
					if(!a.isEmpty())
					{
						p = new EffectParams(R.string.enemy_CRYSTALLING_atk_resonance, EffectType.RESONANCE, actorId, (a.get(0)).getSide(), null);
						p.group = 0;
						p.tint = Color.a;
						
						// With a single ally, Integer.MIN_VALUE is stored as the secondary target
						// instead of a side.
						if(a.size() > 1)
						{ p.secondaryTarget = (a.get(1)).getSide(); }
						else
						{ p.secondaryTarget = Integer.MIN_VALUE; }
						
						BattleScene.instance.effectQueue.enqueue(p);
					}
					
					p = new EffectParams(R.string.enemy_CRYSTALLING_atk_crystal_rain, EffectType.CRYSTAL_RAIN, actorId, aActor, null);
					// Both bounds rise by half a point per ally and are rounded up. With no allies
					// they are 9 and 11; with 3 allies they are ceil(10.5) = 11 and ceil(12.5) =
					// 13.
					calculateDamageToTargets((int)Math.ceil(9 + (0.5f * a.size())), (int)Math.ceil(11 + (0.5f * a.size())), 10, 1.25f, null, DamageType.HOLY, aActor, 1, p);
					p.group = 0;
					p.delay = 1.2f;
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 1: // jelly_blue
				p = new EffectParams(R.string.enemy_JELLY_BLUE_atk_pound, EffectType.POUND, actorId, aActor, null);
				calculateDamageToTargets(2, 3, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
				p.group = 0;
				BattleScene.instance.effectQueue.enqueue(p);
			break;
			case 2: // shrieker
				// Draws below 30 of 0–100 play the rake: a tornado effect with no damage, then an
				// unlabelled scatter effect that carries the WIND damage. Otherwise a single bite
				// carries NORMAL damage with bounds 16 and 18.
				if(CommonUtils.randomInt(0, 100) < 30)
				{
					p = new EffectParams(R.string.enemy_SHRIEKER_atk_rake, EffectType.TORNADO_1, actorId, aActor, null);
					p.group = 1;
					p.delay = 2.0f;
					BattleScene.instance.effectQueue.enqueue(p);
					
					p = new EffectParams("", EffectType.POUND_MULTIPLE_SCATTER, actorId, aActor, null);
					calculateDamageToTargets(10, 12, 10, 1.25f, null, DamageType.WIND, aActor, 1, p);
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					p = new EffectParams(R.string.enemy_JELLY_GHOST_atk_bite, EffectType.BITE_PEBBLE, actorId, aActor, null);
					p.group = 0;
					calculateDamageToTargets(16, 18, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
					p.tint = Color.a;
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 3: // lizard (fire)
				if(CommonUtils.randomInt(0, 1000) < 900)
				{
					p = new EffectParams(R.string.enemy_LIZARD_FIRE_atk_bite, EffectType.BITE_BLOOD, actorId, aActor, null);
					p.group = 0;
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					p = new EffectParams(R.string.enemy_LIZARD_FIRE_atk_breath, EffectType.ELEMENTSMALL_FLAMETHROWER, actorId, aActor, null);
					p.group = 1;
					p.delay = 2.0f;
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 4: // monorat
				// Draws below 300 use the whirlwind with bounds 4 and 13. The rest fire pin
				// missiles whose count argument comes from randomInt(1, 3), where most other calls
				// pass a fixed value.
				if(CommonUtils.randomInt(0, 1000) < 300)
				{
					p = new EffectParams(R.string.enemy_MONORAT_atk_whirlwind, EffectType.POUND_MOVEUP, actorId, aActor, null);
					calculateDamageToTargets(4, 13, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
					p.group = 0;
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					p = new EffectParams(R.string.enemy_MONORAT_atk_pin_missile, EffectType.PIN_REPEAT_SINGLE, actorId, aActor, null);
					p.tint = new Color(0.6f, 0.5176471f, 0.1254902f);
					p.delay = 1.5f;
					p.group = 1;
					
					calculateDamageToTargets(1, 4, 10, 1.25f, null, DamageType.NORMAL, aActor, CommonUtils.randomInt(1, 3), p);
					
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 5: // rat_giant
				// The fang effect is queued first with no damage; the damage rides on the
				// following unlabelled POUND, with bounds 3 and 9.
				p = new EffectParams(R.string.enemy_RAT_GIANT_atk_bite, EffectType.FANG, actorId, aActor, null);
				p.group = 1;
				p.tint = Color.a;
				BattleScene.instance.effectQueue.enqueue(p);
				
				p = new EffectParams("", EffectType.POUND, actorId, aActor, null);
				calculateDamageToTargets(3, 9, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
				BattleScene.instance.effectQueue.enqueue(p);
			break;
			case 6: // rock people
				if(CommonUtils.randomInt(0, 1000) < 600)
				{
					p = new EffectParams(R.string.enemy_ROCK_PEOPLE_atk_rock_throw, EffectType.THROW_BOULDER, actorId, aActor, null);
					calculateDamageToTargets(14, 15, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
					p.group = 0;
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					p = new EffectParams(R.string.enemy_ROCK_PEOPLE_atk_blast, EffectType.ENERGYBALL_CHARGE, actorId, aActor, null);
					p.group = 1;
					p.delay = 1.5f;
					// The blast takes both its tint and its damage type from element2. This is the
					// same element that selects the rock person's name in getName2 and extends
					// hasElement.
					p.tint = element2.getColor();
					calculateDamageToTargets(14, 15, 10, 1.25f, null, ElementType.getDamageTypeFromElementType(element2), aActor, 1, p);
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 7: // seedling - absorb
				p = new EffectParams(R.string.enemy_SEEDLING_ABSORB_atk_absorb, EffectType.ABSORB, actorId, aActor, null);
				p.tint = Color.k;
				p.group = 0;
				p.delay = 20.0f;
				// Damage must be computed before the next lines read partLists, because the heal
				// amount comes from the first entry of the first part list.
				calculateDamageToTargets(1, 3, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
				BattleScene.instance.effectQueue.enqueue(p);
				
				// Requires at least one part list holding at least one DamageEntry.
				final int h = p.partLists.get(0)[0].amount;
				
				// Nothing is healed when the amount dealt is zero or less.
				if(h > 0)
				{
					// The heal goes to the first slot of enemyActors, which may be this enemy
					// itself. A null or dead first slot falls back to this enemy.
					EnemyAbstract e = BattleScene.instance.enemyActors.get(0);
					
					if((e == null) || e.isDead())
					{ e = this; }
					
					// Heals 120 percent of the damage dealt, rounded up: 3 damage gives ceil(3.6)
					// = 4.
					final int healAmount = (int)Math.ceil(h * 1.2f);
					
					e.heal(healAmount);
					
					final EffectParams p2 = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, actorId, e.actorId, null);
					p2.tint = Color.k;
					// e.hp is read after heal, so the entry records the hit points after healing.
					p2.addParts(e.actorId, new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, healAmount, e.hp, false) });
					
					BattleScene.instance.effectQueue.enqueue(p2);
				}
			break;
			case 8: // seedling - sprout
				// Attaches a ForwardingListener where most attacks here pass null. Both bounds are
				// 1, and the count argument is randomInt(2, 3).
				p = new EffectParams(R.string.enemy_SEEDLING_SPROUT_atk_seed_barrage, EffectType.THROW_MULTIPLE_1, actorId, aActor, new ForwardingListener(this));
				p.tint = new Color(100f / 255f, 78f / 255f, 12f / 255f);
				p.group = 0;
				p.delay = 0.4f;
				calculateDamageToTargets(1, 1, 10, 1.25f, null, DamageType.NORMAL, aActor, CommonUtils.randomInt(2, 3), p);
				BattleScene.instance.effectQueue.enqueue(p);
			break;
			case 9: // tome_library
				// Draws below 300 cast the two-fist spell: a neutral cast aimed at the caster
				// itself, then a giant fist on the target that carries the damage. The rest cast
				// an element spell chosen by element1.
				if(CommonUtils.randomInt(0, 1000) < 300) // 2 fist
				{
					p = new EffectParams(R.string.enemy_TOME_LIBRARY_atk_spell_2_fist, EffectType.SPELL_CAST_NEUTRAL, actorId, actorId, null);
					p.group = 0;
					p.tint = Color.a;
					BattleScene.instance.effectQueue.enqueue(p);

					p = new EffectParams("", EffectType.GIANT_FIST_SINGLE, actorId, aActor, new DungeonSceneTask(this, 2));
					calculateDamageToTargets(13, 14, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
					p.delay = 1.7f;
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					// Only FIRE, WATER, AIR and EARTH have cases. For any other element1, n keeps
					// Integer.MIN_VALUE and both effect types stay null when the params are built.
					int n = Integer.MIN_VALUE;
					EffectType t = null, l = null;
					
					// d also comes from element1, so the pillar's damage type follows the same
					// element as the cast.
					final DamageType d = ElementType.getDamageTypeFromElementType(element1);
					
					switch(element1)
					{
						case FIRE:
							n = R.string.enemy_TOME_LIBRARY_atk_spell_1_fire;
							t = EffectType.SPELL_CAST_FIRE;
							l = EffectType.ELEMENTSMALL_PILLAR_FIRE;
						break;
						case WATER:
							n = R.string.enemy_TOME_LIBRARY_atk_spell_1_water;
							t = EffectType.SPELL_CAST_WATER;
							l = EffectType.ELEMENTSMALL_PILLAR_WATER;
						break;
						
						case AIR:
							n = R.string.enemy_TOME_LIBRARY_atk_spell_1_air;
							t = EffectType.SPELL_CAST_AIR;
							l = EffectType.ELEMENTSMALL_PILLAR_AIR;
						break;
						case EARTH:
							n = R.string.enemy_TOME_LIBRARY_atk_spell_1_earth;
							t = EffectType.SPELL_CAST_EARTH;
							l = EffectType.ELEMENTSMALL_PILLAR_EARTH;
						break;
					}
					
					p = new EffectParams(n, t, actorId, actorId, null);
					p.group = 0;
					p.tint = Color.a;
					BattleScene.instance.effectQueue.enqueue(p);
					
					// The pillar carries the damage with bounds 12 and 13, and carries a
					// ScriptStepListener with tag 27.
					p = new EffectParams("", l, actorId, aActor, new ScriptStepListener(this, 27));
					p.active = false;
					calculateDamageToTargets(12, 13, 10, 1.25f, null, d, aActor, 1, p);
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			case 10: // totem_3
				// Only draws below 60 of 0–1000 use the multi-hit slap, with count randomInt(2,
				// 4). Otherwise the chop queues a charge-up on the totem itself, then a splash on
				// the target, then an idle delay of 200 on itself. The splash has bounds 5 and 14
				// and a third argument of 20 where other calls pass 10.
				if(CommonUtils.randomInt(0, 1000) < 60)
				{
					p = new EffectParams(R.string.enemy_TOTEM_3_atk_slap, EffectType.PALM_MULTIPLE_1, actorId, aActor, null);
					p.group = 0;
					p.tint = new Color(247f / 255f, 49f / 255f, 49f / 255f);
					p.delay = 20.0f;
					calculateDamageToTargets(3, 4, 10, 1.25f, null, DamageType.NORMAL, aActor, CommonUtils.randomInt(2, 4), p);
					BattleScene.instance.effectQueue.enqueue(p);
				}
				else
				{
					p = new EffectParams(R.string.enemy_TOTEM_3_atk_chop, EffectType.CHARGE_UP_1, actorId, actorId, null);
					p.group = 1;
					p.tint = Color.c;
					p.delay = 2.0f;
					BattleScene.instance.effectQueue.enqueue(p);
					
					p = new EffectParams("", EffectType.HIT_SPLASH_1, actorId, aActor, null);
					p.tint = Color.a;
					p.delay = 1.5f;
					calculateDamageToTargets(5, 14, 20, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
					BattleScene.instance.effectQueue.enqueue(p);
					
					p = new EffectParams("", EffectType.DELAY_IDLE, actorId, actorId, null);
					p.delay = 200.0f;
					p.active = false;
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
			default: // wisp
				// l first counts eligible allies; in the heal branch it is reused for the heal
				// amount.
				int l = 0;
				EnemyAbstract e = null;
				
				// pick the last wounded ally that can be healed
				for(final EnemyAbstract a2 : BattleScene.instance.enemyActors)
				{
					// e is overwritten on every match, so the last wounded ally in list order
					// wins. A SkeletonEnemy is detected by exact class name and qualifies only
					// when its reviveCountdown is -1 or lower; other classes skip that check.
					if((a2 != null) && (a2 != this) && !a2.isDead() && a2.isTargetable() && (a2.hp < a2.maxHp) &&
							(!a2.getClass().getName().equals(SkeletonEnemy.class.getName()) || (((SkeletonEnemy)a2).reviveCountdown <= -1)))
					{ e = a2; }
				}
				
				// With nobody to heal, the wisp counts eligible allies regardless of their hit
				// points and then chooses between escape, idle and self-destruct.
				if(e == null)
				{
					for(final EnemyAbstract a2 : BattleScene.instance.enemyActors)
					{
						if((a2 != null) && (a2 != this) && !a2.isDead() && a2.isTargetable() &&
								(!a2.getClass().getName().equals(SkeletonEnemy.class.getName()) || (((SkeletonEnemy)a2).reviveCountdown <= -1)))
						{ l++; }
					}
					
					// At full hp with no eligible allies, the wisp escapes. The escape is queued
					// as two inactive idle-delay effects, and the first one carries a
					// StageRestoreListener.
					if((hp == maxHp) && (l == 0))
					{
						// Escape
						p = new EffectParams(R.string.enemy_WISP_atk_escape, EffectType.DELAY_IDLE, actorId, aActor, new StageRestoreListener(this));
						p.group = 1;
						p.delay = 1000.0f;
						p.active = false;
						BattleScene.instance.effectQueue.enqueue(p);
						
						p = new EffectParams(R.string.enemy_WISP_msg_escape, EffectType.DELAY_IDLE, actorId, aActor, null);
						p.delay = 500.0f;
						p.active = false;
						BattleScene.instance.effectQueue.enqueue(p);
					}
					else if(l != 0)
					{
						// Allies exist but all are at full hp, so the wisp only idles.
						p = new EffectParams(R.string.enemy_WISP_atk_idle, EffectType.DELAY_IDLE, actorId, aActor, null);
						p.group = 2;
						p.delay = 1000.0f;
						p.active = false;
						BattleScene.instance.effectQueue.enqueue(p);
					}
					else // Self-Destruct
					{
						// The wisp self-destructs when it is below full hp and alone. It deals
						// maxHp of DARK damage to itself, locks its actions and sets defeated
						// before queuing the blast. For variant 11, reduceByDefense returns maxHp
						// for DARK.
						takeDamage(maxHp, actorId, DamageType.DARK);
						actionLocked = true;
						defeated = true;
						
						p = new EffectParams(R.string.enemy_WISP_atk_self_destruct, EffectType.SELF_DESTRUCT, actorId, actorId, new SceneActionHandler(this, 13));
						p.group = 3;
						p.delay = 1.5f;
						p.active = false;
						BattleScene.instance.effectQueue.enqueue(p);
						
						// The blast hits the target with bounds 25 and 35.
						p = new EffectParams("", EffectType.POUND, actorId, aActor, null);
						calculateDamageToTargets(25, 35, 10, 1.25f, null, DamageType.NORMAL, aActor, 1, p);
						BattleScene.instance.effectQueue.enqueue(p);
					}
				}
				else
				{
					p = new EffectParams(R.string.enemy_WISP_atk_glow, EffectType.CIRCLE_SHINE, actorId, actorId, null);
					p.group = 0;
					p.tint = Color.a;
					p.delay = 1.5f;
					p.active = false;
					BattleScene.instance.effectQueue.enqueue(p);
					
					// Heal amount: a draw between ceil(level / 2) and 2 × level, scaled by 0.75
					// and rounded up. At level 4, a draw of 6 gives ceil(4.5) = 5.
					l = (int)Math.ceil(CommonUtils.randomInt((int)Math.ceil(0.5f * level), 2 * level) * 0.75f);
					
					e.heal(l);
					
					p = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, actorId, e.actorId, null);
					p.tint = new Color(0.812f, 0.0f, 0.0f);
					// e.hp is read after heal, so the entry shows the healed value.
					p.addParts(e.actorId, new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, l, e.hp, false) });
					
					BattleScene.instance.effectQueue.enqueue(p);
				}
			break;
		}
		
		return;
	}
	/**
	 * h arrives as the level and is stored in level first. Some cases then rescale h locally,
	 * which is why later lines read level rather than h. Every case ends with hp = maxHp, so each
	 * call also restores full health.
	 */
	@Override public final void setHpValue (int h)
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
				level = h;
				// Doubling h after storing level makes maxHp 2 × level + 950; level 5 gives 960.
				h *= 2;
				
				attackStat = 4;
				defenseStat = 9;
				magicStat = 2;
				magicDefenseStat = 9;
				luckStat = 3;
				speedStat = 4;
				
				// Fixed base stats are set first, then distributeStats receives six values. Hit
				// points are assigned only after that call.
				distributeStats(new int[] { 3, 5, 3, 5, 1, 1 });
				
				maxHp = h + 950;
				hp = maxHp;
			break;
			case 1: // jelly_blue
				level = h;
				
				attackStat = h + 1;
				defenseStat = h + 2;
				magicStat = h + 1;
				magicDefenseStat = h + 2;
				luckStat = h + 3;
				speedStat = h + 1;
				
				// Level 3 gives attack 4, defense 5 and maxHp 13.
				maxHp = h * 3 + 4;
				hp = maxHp;
			break;
			case 2: // shrieker
				level = h;
				
				attackStat = 2;
				defenseStat = 1;
				magicStat = 3;
				magicDefenseStat = 2;
				luckStat = 3;
				speedStat = 3;
				
				distributeStats(new int[] { 3, 2, 3, 1, 1, 1 });
				
				// Level 10 gives maxHp 325 on top of the fixed base stats.
				maxHp = h * 5 + 275;
				hp = maxHp;
			break;
			case 3: // lizard (fire)
				level = h;
				
				attackStat = h * 2 + 4;
				defenseStat = h + 2;
				magicStat = h + 1;
				magicDefenseStat = h + 2;
				luckStat = h + 3;
				speedStat = h * 2 + 4;
				
				maxHp = h * 3 + 24;
				hp = maxHp;
			break;
			case 4: // monorat
				level = h;
				
				attackStat = h + 4;
				defenseStat = h + 2;
				magicStat = h + 1;
				magicDefenseStat = h + 2;
				luckStat = h + 3;
				speedStat = h * 2 + 4;
				
				// Level 5 gives speed 14 and maxHp 40.
				maxHp = h * 2 + 30;
				hp = maxHp;
			break;
			case 5: // rat_giant
				level = h;
				
				attackStat = h + 3;
				defenseStat = h + 2;
				magicStat = h + 1;
				magicDefenseStat = h + 3;
				luckStat = h + 3;
				speedStat = h + 1;
				
				maxHp = h * 2 + 15;
				hp = maxHp;
			break;
			case 6: // rock people
				level = h;
				
				attackStat = 2;
				defenseStat = 15;
				magicStat = 2;
				magicDefenseStat = 12;
				luckStat = 3;
				speedStat = 3;
				
				distributeStats(new int[] { 2, 3, 2, 3, 1, 1 });
				
				// Level 10 gives maxHp 400; defense starts at a fixed 15 before distributeStats.
				maxHp = h * 5 + 350;
				hp = maxHp;
			break;
			case 7: // seedling - absorb
				level = h;
				
				attackStat = h + 1;
				defenseStat = h + 1;
				magicStat = (h * 2) + 2;
				magicDefenseStat = (h * 2) + 1;
				luckStat = h + 2;
				speedStat = h + 2;
				
				// Magic stats grow twice as fast as the others: level 3 gives magic 8, magic
				// defense 7 and maxHp 10.
				maxHp = (h * 2) + 4;
				hp = maxHp;
			break;
			case 8: // seedling - sprout
				level = h;
				
				attackStat = h + 1;
				defenseStat = h + 2;
				magicStat = h + 1;
				magicDefenseStat = h + 1;
				luckStat = h + 2;
				speedStat = h + 2;
				
				maxHp = (h * 2) + 6;
				hp = maxHp;
			break;
			case 9: // tome_library
				level = h;
				
				attackStat = 4;
				defenseStat = 2;
				magicStat = 6;
				magicDefenseStat = 2;
				luckStat = 3;
				speedStat = 4;
				
				distributeStats(new int[] { 3, 1, 3, 2, 1, 1 });
				
				// Level 10 gives maxHp 480.
				maxHp = h * 3 + 450;
				hp = maxHp;
			break;
			case 10: // totem_3
				level = h;
				// h is doubled for the stats, so h / 2 gives back the level exactly. Level 4
				// yields attack 9, defense 6, magic 11, luck 8 and speed 6. maxHp uses level
				// directly, giving 42.
				h *= 2;
				
				attackStat = h + 1;
				defenseStat = h / 2 + 2;
				magicStat = h + 3;
				magicDefenseStat = h / 2 + 2;
				luckStat = h / 2 + 4;
				speedStat = h / 2 + 2;
				
				maxHp = level * 3 + 30;
				hp = maxHp;
			break;
			default: // wisp
				level = h;
				
				attackStat = h + 3;
				defenseStat = h * 2 + 4;
				magicStat = h + 3;
				magicDefenseStat = h * 2 + 4;
				luckStat = h + 4;
				speedStat = 2 + h;
				
				// Reached by any unlisted variant. Hit points grow by one per level: level 4 gives
				// 24.
				maxHp = 20 + h;
				hp = maxHp;
			break;
		}
		
		return;
	}
	
	/*
	* ##########################################################################
	* Update
	* ##########################################################################
	*/
	@Override public void prepareAction ()
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
			break;
			case 1: // jelly_blue
			break;
			case 2: // shrieker
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
			break;
			case 7: // seedling - absorb
			break;
			case 8: // seedling - sprout
			break;
			case 9: // tome_library
			break;
			case 10: // totem_3
			break;
			default: // wisp
		}
		
		return;
	}
	@Override public void updateStatus ()
	{
		// variant
		switch(variant)
		{
			case 5: // rat_giant
			break;
			case 6: // rock people
			break;
			default:/* wisp */
		}
		
		return;
	}
	
	/*
	* ##########################################################################
	* Initialization
	* ##########################################################################
	*/
	@Override public String getName2 ()
	{
		String n = null;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
			break;
			case 1: // jelly_blue
			break;
			case 2: // shrieker
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
				// Only rock people have a custom name, chosen by element2. EARTH or any other
				// element uses the plain name. For other variants n stays null, so
				// super.getName2() supplies the name.
				if(element2 == ElementType.FIRE)
				{ n = GameHelper.getStringResource(R.string.enemy_ROCK_PEOPLE_FIRE_name); }
				else if(element2 == ElementType.WATER)
				{ n = GameHelper.getStringResource(R.string.enemy_ROCK_PEOPLE_WATER_name); }
				else if(element2 == ElementType.AIR)
				{ n = GameHelper.getStringResource(R.string.enemy_ROCK_PEOPLE_AIR_name); }
				else
				{ n = GameHelper.getStringResource(R.string.enemy_ROCK_PEOPLE_name); }
			break;
			case 7: // seedling - absorb
			break;
			case 8: // seedling - sprout
			break;
			case 9: // tome_library
			break;
			case 10: // totem_3
			break;
			default: /* wisp */
		}
		
		return((n == null) ? super.getName2() : n);
	}
	@Override public final void onBattleStart ()
	{
		// variant
		switch(variant)
		{
			// Crystalling, shrieker and tome_library jump straight to a frame and call
			// playSkillAnimation with no callback. The rest play a short one-pass sequence with a
			// per-variant listener.
			case 0: // crystalling
				body.setFrameIndex(22);
				playSkillAnimation(null, true);
			break;
			case 1: // jelly_blue
				applyScaledValue(150L, new int[] { 14, 15, 16, 17 }, 0, true, new ScriptStepListener(this, 5));
			break;
			case 2: // shrieker
				resetPosition();
				body.setFrameIndex(25);
				playSkillAnimation(null, true);
			break;
			case 3: // lizard (fire)
				applyScaledValue(150L, new int[] { 19, 20, 21, 22 }, 0, true, new ActorAttackCallback(this, 12));
			break;
			case 4: // monorat
				applyScaledValue(150L, new int[] { 22, 23, 24 }, 0, true, new ScriptStepListener(this, 10));
			break;
			case 5: // rat_giant
				applyScaledValue(150L, new int[] { 10, 11, 12, 13 }, 0, true, new ActorAttackCallback(this, 21));
			break;
			case 6: // rock people
				applyScaledValue(150L, new int[] { 23, 24 }, 0, true, new ActorAttackCallback(this, 22));
			break;
			case 7: // seedling - absorb
				applyScaledValue(250L, new int[] {22, 23, 24, 25, 26, 27}, 0, true, new ActorAttackCallback(this, 25));
			break;
			case 8: // seedling - sprout
				applyScaledValue(250L, new int[] { 20, 21, 22, 23 }, 0, true, new ForwardingListener(this));
			break;
			case 9: // tome_library
				resetPosition();
				body.setFrameIndex(17);
				playSkillAnimation(null, true);
			break;
			case 10: // totem_3
				applyScaledValue(150L, new int[] { 27, 28, 29, 30, 29 }, 0, true, new SceneActionHandler(this, 8));
			break;
			default: // wisp
				applyScaledValue(150L, new int[] { 21, 22 }, 0, true, new StageRestoreListener(this));
		}
		
		return;
	}
	/**
	 * b is handed on into each listener object; the method itself only picks the frames.
	 */
	@Override public final void setVisible2 (final boolean b)
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
				// Crystalling, shrieker and tome_library reset their position before playing; the
				// others play from where they stand.
				resetPosition();
				applyScaledValue(150L, new int[] { 0, 20, 21, 22 }, 0, true, new ActorRunnable(this, b, 11));
			break;
			case 1: // jelly_blue
				applyScaledValue(150L, new int[] { 11, 12, 13 }, 0, true, new ActorRunnable(this, b, 28));
			break;
			case 2: // shrieker
				resetPosition();
				applyScaledValue(100L, new int[] { 0, 23 }, 0, true, new ActorRunnable(this, b, 29));
			break;
			case 3: // lizard (fire)
				applyScaledValue(150L, new int[] { 0, 17, 18 }, 0, true, new ActorTurnCallback(this, b, 2));
			break;
			case 4: // monorat
				applyScaledValue(150L, new int[] { 0, 19, 20, 21 }, 0, true, new ActorTurnCallback(this, b, 5));
			break;
			case 5: // rat_giant
				applyScaledValue(150L, new int[] { 10, 16, 17, 18 }, 0, true, new ActorTurnCallback(this, b, 12));
			break;
			case 6: // rock people
				applyScaledValue(150L, new int[] { 0, 20, 21, 22 }, 0, true, new ActorTurnCallback(this, b, 14));
			break;
			case 7: // seedling - absorb
				// Seedlings play nothing while actionLocked is set, so no listener is created and
				// b is not passed anywhere.
				if(!actionLocked) { applyScaledValue(150L, new int[] { 19, 20, 21 }, 0, true, new ActorTurnCallback(this, b, 21)); }
			break;
			case 8: // seedling - sprout
				if(!actionLocked) { applyScaledValue(150L, new int[] { 16, 17, 18, 19 }, 0, true, new ActorTurnCallback(this, b, 22)); }
			break;
			case 9: // tome_library
				resetPosition();
				applyScaledValue(150L, new int[] { 0, 16, 17 }, 0, true, new ActorEventHandler(this, b, 6));
			break;
			case 10: // totem_3
				applyScaledValue(150L, new int[] { 8, 26 }, 0, true, new ActorEventHandler(this, b, 8));
			break;
			default: // wisp
				applyScaledValue(150L, new int[] { 0, 19, 20 }, 0, true, new ActorEventHandler(this, b, 15));
		}
		
		return;
	}
	/**
	 * Crystalling, shrieker and tome_library compare a against element1. Rock people match EARTH
	 * or element2. Monorat, rat_giant and the default match LIGHT. Seedlings and totem_3 match
	 * EARTH. Jelly_blue and the fire lizard return false for every element.
	 */
	@Override public final boolean hasElement (final ElementType a)
	{
		boolean r = false;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
				r = (a == element1);
			break;
			case 1: // jelly_blue
				r = false;
			break;
			case 2: // shrieker
				r = (a == element1);
			break;
			case 3: // lizard (fire)
				r = false;
			break;
			case 4: // monorat
				r = (a == ElementType.LIGHT);
			break;
			case 5: // rat_giant
				r = (a == ElementType.LIGHT);
			break;
			case 6: // rock people
				r = (a == ElementType.EARTH) || (a == element2);
			break;
			case 7: // seedling - absorb
				r = (a == ElementType.EARTH);
			break;
			case 8: // seedling - sprout
				r = (a == ElementType.EARTH);
			break;
			case 9: // tome_library
				r = (a == element1);
			break;
			case 10: // totem_3
				r = (a == ElementType.EARTH);
			break;
			default: // wisp
				r = (a == ElementType.LIGHT);
		}
		
		return(r);
	}
	/**
	 * Returns false whatever a and variant are.
	 */
	@Override public final boolean isTargetedBy (final int a)
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
			break;
			case 1: // jelly_blue
			break;
			case 2: // shrieker
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
			break;
			case 7: // seedling -  absorb
			break;
			case 8: // seedling - sprout
			break;
			case 9: // tome_library
			break;
			case 10: // totem_3
			break;
			default: // wisp
		}
		
		return(false);
	}
	/**
	 * a selects the skill for variants that switch on it. An a with no case plays nothing and
	 * never calls c; crystalling handles only 0. Jelly_blue, rat_giant, both seedlings and
	 * tome_library ignore a.
	 */
	@Override public final void playAnimation (final int a, final ActionListener c)
	{
		// variant
		switch(variant)
		{
			case 0: // crystalling
				if(a == 0)
				{
					resetPosition();
					applyScaledValue(150L, new int[] { 0, 11, 12 }, 0, true, new TaggedCallback(29, this, c));
				}
			break;
			case 1: // jelly_blue
				applyScaledValue(100L, new int[] { 7, 8, 9, 10 }, 0, true, new BattleActionScript(this, c, 7));
			break;
			case 2: // shrieker
				resetPosition();
				
				switch(a)
				{
					// Frame 15 is held for three steps at the peak before the sequence plays back
					// down to frame 5.
					case 0: applyScaledValue(150L, new int[] { 0, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 15, 15, 12, 11, 10, 9, 8, 7, 6, 5 }, 0, true, new ActorStepOwnerListener(this, c, 0)); break;
					case 1:
						resetPosition();
						
						// A two-point path moves the body by -30 on x and +30 on y over 0.5, while
						// the frame sequence plays.
						final MovePath path = new MovePath(2);
						path.addPoint(body.x, body.y);
						path.addPoint(body.x - 30.0f, body.y + 30.0f);
						body.registerEntityModifier(new MoveAction(0.5f, path, EasingFunction.getInstance()));
						
						applyScaledValue(100L, new int[] { 0, 5, 6, 7, 8, 9, 16, 17, 18, 19, 20, 21, 22, 20, 21, 22, 20, 21, 22, 20, 19, 18, 17, 16, 9, 8, 7, 6, 5 }, 0, true, new ActorStepOwnerListener(this, c, 1));
					break;
				}
			break;
			case 3: // lizard (fire)
				switch(a)
				{
					case 0: applyScaledValue(150L, new int[] { 0, 8, 9, 10, 11, 12, 12, 13, 13, 14, 15, 16 }, 0, true, new AnimationEndHandler(this, c, 0)); break;
					case 1: applyScaledValue(150L, new int[] { 0, 8, 9, 10, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 12, 13, 12, 11, 10, 9, 8 }, 0, true, new AnimationEndHandler(this, c, 1)); break;
				}
			break;
			case 4: // monorat
				switch(a)
				{
					case 0: applyScaledValue(150L, new int[] { 0, 6, 7, 8, 9, 10, 11, 12, 13, 11, 12, 13, 11, 12, 13, 11, 12, 13, 10, 9, 8, 7, 6 }, 0, true, new VariantEnemyAnimationListener(this, c, 0)); break;
					case 1: applyScaledValue(150L, new int[] { 0, 14, 15, 16, 17, 18, 17 }, 0, true, new VariantEnemyAnimationListener(this, c, 1)); break;
				}
			break;
			case 5: // rat_giant
				applyScaledValue(150L, new int[] { 6, 7, 8, 9, 6 }, 0, true, new BattleActionScript(this, c, 11));
			break;
			case 6: // rock people
				switch(a)
				{
					// Twenty-one step times for twenty-one frames; the two 150 entries shorten
					// frames 16 and 17.
					case 0: applyScaledValues(new long[] { 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 175L, 150L, 150L, 175L }, new int[] { 0, 5, 6, 7, 8, 7, 8, 7, 8, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 }, 0, true, new SnailTurnListenerA(this, c, 0));
					break;
					case 1: applyScaledValue(175L, new int[] { 0, 3, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 19, 4, 3 }, 0, true, new SnailTurnListenerA(this, c, 1)); break;
				}
			break;
			case 7: // seedling - absorb
				applyScaledValue(150L, new int[] { 10, 15, 16, 17, 18, 17, 16, 15, 16, 17, 18, 17, 16, 17, 18, 17, 16 }, 0, true, new BattleActionScript(this, c, 15));
			break;
			case 8: // seedling - sprout
				applyScaledValue(150L, new int[] { 8, 13, 14, 15 }, 0, true, new BattleActionScript(this, c, 16));
			break;
			case 9: // tome_library
				resetPosition();
				applyScaledValue(100L, new int[] { 0, 6, 7, 8, 9, 10, 11, 12 }, 0, true, new BattleActionScript(this, c, 21));
			break;
			case 10: // totem_3
				switch(a)
				{
					case 0: applyScaledValue(150L, new int[] { 8, 9, 10, 11, 12, 13, 14, 13, 15, 13, 14, 13, 15, 13, 14, 13, 15, 13, 12, 10, 9 }, 0, true, new ActorCompletionListenerC(this, c, 0)); break;
					case 1: applyScaledValue(150L, new int[] { 8, 9, 10, 11, 16, 17, 18, 19, 20, 21, 20, 19, 20, 21, 20, 19, 20, 21, 22, 23, 24, 25, 22, 19, 18, 17, 16, 11, 10, 9 }, 0, true, new ActorCompletionListenerC(this, c, 1)); break;
				}
			break;
			default: // wisp
				switch(a)
				{
					case 0: applyScaledValue(200L, new int[] { 0, 10, 11, 12, 13, 14, 15, 16, 17 }, 0, true, new BattleActionScript(this, c, 22)); break;
					// Skill 1 plays the skill animation through a MusicAnimationCallback wrapping
					// c. Skill 2 completes c at once and then resets the turn.
					case 1: playSkillAnimation(new MusicAnimationCallback(5, c), false); break;
					case 2: c.onComplete(); resetTurn(); break;
					case 3: applyScaledValue(200L, new int[] { 0, 4, 5, 6, 19, 20, 21, 22 }, 0, true, new AnimationCompletionRelay(5, c)); break;
				}
		}
		
		return;
	}
	@Override public final float getDefense ()
	{
		// Some variants have a fixed defense and others derive it from level. Shrieker at level 10
		// gets 25, tome_library at level 5 gets ceil(2.5) = 3, and the default branch leaves 0.
		float f = 0.0f;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
				f = 20.0f;
			break;
			case 1: // jelly_blue
				f = level;
			break;
			case 2: // shrieker
				f = 2 * level + 5;
			break;
			case 3: // lizard (fire)
				f = 0.0f;
			break;
			case 4: // monorat
				f = 10.0f;
			break;
			case 5: // rat_giant
				f = level + 5;
			break;
			case 6: // rock people
				f = 55.0f;
			break;
			case 7: // seedling - absorb
				f = 2.0f;
			break;
			case 8: // seedling - sprout
				f = 2.0f;
			break;
			case 9: // tome_library
				f = (int)Math.ceil(0.5f * level);
			break;
			case 10: // totem_3
				f = 2 * level + 8;
			break;
			default: // wisp
		}
		
		return(f);
	}
	@Override public float reduceByDefense (final float a, final DamageType t)
	{
		// wisp skips the base reduction
		if(variant == 11)
		{ return((t != DamageType.DARK) ? 1.0f : maxHp); }
		
		// Other variants start from the base reduction and may rescale it; variants without a case
		// return it unchanged.
		final float f = super.reduceByDefense(a, t);
		float d = f;
		
		// variant
		switch(variant)
		{
			case 0: // crystalling
				// Crystalling keeps 40 percent of NORMAL damage: 50 becomes 20.
				if(t == DamageType.NORMAL)
				{ d = 0.40f * d; }
			break;
			case 1: // jelly_blue
			break;
			case 2: // shrieker
				// The shrieker takes a flat 1 from any NORMAL hit, whatever the base amount.
				if(t == DamageType.NORMAL)
				{ d = 1.0f; }
			break;
			case 3: // lizard (fire)
			break;
			case 4: // monorat
			break;
			case 5: // rat_giant
			break;
			case 6: // rock people
				// Rock people keep 60 percent of NORMAL damage. Damage of the type derived from
				// element1.getWeakAgainstElementType() that is above 1 becomes negative at a
				// quarter of its size, so 20 becomes -5.
				if(t == DamageType.NORMAL)
				{ d = 0.60f * d; }
				else if((t == ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType())) && (d > 1.0f))
				{ d = -0.25f * d; }
			break;
			case 7: // seedling - absorb
			break;
			case 8: // seedling - sprout
			break;
			case 9: // tome_library
				// Tome_library keeps 30 percent of NORMAL damage. Any type other than element1's
				// own and the one from element1.getWeakAgainstElementType() is halved, so 40
				// becomes 20; those two types pass through unchanged.
				if(t == DamageType.NORMAL)
				{ d = 0.30f * d; }
				else if((ElementType.getDamageTypeFromElementType(element1) != t) &&
						(ElementType.getDamageTypeFromElementType(element1.getWeakAgainstElementType()) != t))
				{ d = 0.50f * d; }
			break;
			case 10: // totem_3
			break;
		}
		
		return(d);
	}
}
