/*
 * Scripted boss enemy whose damage, hit reactions and turns depend on a mode computed from
 * followToggle and lastAttackPhysical. attackActor advances a per-turn state machine: an opening
 * line, talk turns, a vulnerable window counted down in vulnerableTurns that ends by reviving the
 * two allied soldiers, a phase change once both allies are dead, and an enraged loop of physical
 * or magickal attacks. takeDamage and reduceByDefense let only the hit type matching the current
 * mode land. reduceByDefense records hitByMagick, which isVulnerableState, setVisible2 and
 * prepareAction read afterwards. Effects are queued on the shared BattleScene.instance.actorSet.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import scene.SceneContext;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import scene.Scene;
import app.text.GameHelper;
import geometry.TiledTextureRegion;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class DreamQueenActor extends EnemyAbstract
{
	/**
	 * Each count bounds the random suffix used to build a message resource name, so a name must
	 * exist for every suffix randomInt(1, count) can return.
	 */
	public static final int TALK_MESSAGE_COUNT = GameHelper.getIntegerResource(R.integer.enemy_DREAM_QUEEN_info_talk_1_count);
	public static final int LIGHTNING_MESSAGE_COUNT_1 = GameHelper.getIntegerResource(R.integer.enemy_DREAM_QUEEN_info_lightning_1_count);
	public static final int LIGHTNING_MESSAGE_COUNT_2 = GameHelper.getIntegerResource(R.integer.enemy_DREAM_QUEEN_info_lightning_2_count);
	public static final int VULNERABLE_MESSAGE_COUNT = GameHelper.getIntegerResource(R.integer.enemy_DREAM_QUEEN_info_vulnerable_count);
	/**
	 * Tint applied to the lightning bolt and the enraged magickal attack effects.
	 */
	public static final Color MAGICK_TINT_COLOR = new Color(0.6627451f, 0.9098039f, 0.9098039f);
	
	/**
	 * Cleared once attackActor queues the opening line, so that line is shown only on the first
	 * call.
	 */
	public boolean introPending = true;
	public boolean enraged = false;
	/**
	 * Set on the revive turn: true if hp is at or below the 60% threshold that takeDamage clamps
	 * to.
	 */
	public boolean lowHealthRevive = false;
	/**
	 * Updated by each enraged attack; flipping it flips isFollowingMode, as does flipping
	 * followToggle.
	 */
	public boolean lastAttackPhysical = true;
	public boolean followToggle = false;
	
	/**
	 * Must be 2 or more, with both allies dead, before attackActor starts the phase change; reset
	 * to 0 on revive.
	 */
	public int phaseCounter = 0;
	
	public boolean canAct = true;
	/**
	 * While -1 an enraged turn may randomly flip followToggle; a flip sets 4 and the end-of-turn
	 * decrement counts it back down.
	 */
	public int switchCooldown = -1;
	/**
	 * -1 means no vulnerable window; 3 down to 1 are message turns and 0 triggers the revive.
	 */
	public int vulnerableTurns = -1;
	/**
	 * Cleared by isTargetedBy and set by reduceByDefense for magickal damage inside a window or
	 * when enraged, so it describes the current hit only if those two run in that order.
	 */
	public boolean hitByMagick = false;
	
	public DreamQueenActor(final int actorId, final TiledTextureRegion actorTextureRegion, final SceneContext context, final Scene gameScene)
	{
		super(actorId, 2.1f, 0, actorTextureRegion, null, gameScene, context);
		
		this.enemyType = EnemyType.DREAM_QUEEN;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = this.enemyType.defaultPrimaryElementType;
		this.element2 = this.enemyType.defaultSecondaryElementType;
		
		this.rightOffset = 100f;
		this.topOffset = 146f;
		this.bottomOffset = 188f;
		this.spriteScale = 80f;
		
		this.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
	}

	/**
	 * Defense here is the level stored by setHpValue, not defenseStat.
	 */
	@Override public float getDefense() { return this.level; }
	
	@Override
	public void setHpValue(final int value)
	{
		// All stats derive from value: for value 10, level is 10, attack, magic and magic defense
		// 16, defense and luck 15, speed 99, and hp and maxHp 730.
		final int statValue = value + 5;
		
		this.level = value;
		
		this.attackStat = statValue + 1;
		this.defenseStat = statValue;
		
		this.magicStat = this.attackStat;
		this.magicDefenseStat = this.attackStat;
		
		this.luckStat = this.defenseStat;
		this.speedStat = 99;
		
		this.hp = statValue + 715;
		this.maxHp = this.hp;
	}
	
	@Override public boolean[] getLootFlags() { return null; }
	@Override public boolean[] getRewardFlags() { return null; }
	@Override public boolean hasElement(final ElementType element) { return false; }
	
	@Override
	public void onBattleStart()
	{
		this.body.setFrame(65);
		this.playSkillAnimation(null, true);
	}

	@Override public void updateStatus() {}
	
	@Override
	public void setVisible2(final boolean hitFlag)
	{
		// Resist reaction looped Integer.MAX_VALUE times with no handler; before any window
		// isVulnerableState is true anyway, so every hit then takes this branch.
		if (!this.enraged && (this.vulnerableTurns < 0 || this.isVulnerableState()))
		{
			BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_RESIST);
			
			this.applyScaledValue(150L, new int[] { 11, 12 }, Integer.MAX_VALUE, true, null);
			
			return;
		}
		
		// Reached only inside a window when isVulnerableState is false; the handler receives
		// hitFlag and kind 0.
		if (!this.enraged && this.vulnerableTurns >= 0)
		{
			this.applyScaledValue(150L, new int[] { 22, 23, 24 }, 0, true, new ActorEventHandler(this, hitFlag, 0));
			
			return;
		}
		
		// The enraged branches mirror the two above with frames from 61 and handler kind 1;
		// together the four cover every combination, so exactly one reaction plays.
		if (this.enraged && this.isVulnerableState())
		{
			BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_RESIST);
			
			this.applyScaledValue(150L, new int[] { 61, 62 }, Integer.MAX_VALUE, true, null);
			
			return;
		}
		
		if (this.enraged)
		{
			this.applyScaledValue(150L, new int[] { 63, 64, 65 }, 0, true, new ActorEventHandler(this, hitFlag, 1));
		}
	}
	
	@Override
	public void prepareAction()
	{
		// Lightning is queued only when isVulnerableState holds, which is always the case before
		// any window opens.
		if (!this.isVulnerableState())
		{
			return;
		}
		
		// Display lightning message
		final EffectParams messageEffect;
		final EffectParams lightningEffect;
		
		// The two branches differ only in the message pool; damage parameters and effect type are
		// identical.
		if (!this.enraged)
		{
			messageEffect = new EffectParams(GameHelper.getStringByName("enemy_DREAM_QUEEN_info_lightning_1_" + CommonUtils.randomInt(1, DreamQueenActor.LIGHTNING_MESSAGE_COUNT_1)), EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
			lightningEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_lightning, EffectType.LIGHTNING_BOLT_SINGLE, this.actorId, -1, null);
			
			this.calculateDamageToTargets(14, 18, 10, 1.25f, null, DamageType.WIND, -1, 1, lightningEffect);
		}
		else
		{
			messageEffect = new EffectParams(GameHelper.getStringByName("enemy_DREAM_QUEEN_info_lightning_2_" + CommonUtils.randomInt(1, DreamQueenActor.LIGHTNING_MESSAGE_COUNT_2)), EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
			lightningEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_lightning, EffectType.LIGHTNING_BOLT_SINGLE, this.actorId, -1, null);
			
			this.calculateDamageToTargets(14, 18, 10, 1.25f, null, DamageType.WIND, -1, 1, lightningEffect);
		}
		
		messageEffect.group = -1;
		messageEffect.delay = 1200f;
		messageEffect.active = false;
		BattleScene.instance.actorSet.addEffect(messageEffect);
		
		lightningEffect.tint = DreamQueenActor.MAGICK_TINT_COLOR;
		// The bolt goes in group 5 when enraged and 1 otherwise, while the message uses group -1.
		lightningEffect.group = this.enraged ? 5 : 1;
		BattleScene.instance.actorSet.addEffect(lightningEffect);
	}
	
	@Override
	public void performAction(final ActionCallback listener, final boolean isAttack)
	{
		// Reports completion at once without acting.
		listener.onComplete();
	}
	
	@Override
	public void executeAction()
	{
		// Picks an idle animation for the current state and plays it at 250 with an ActionCallback
		// tagged 22: a fixed four-frame sequence inside a window, otherwise a random pick where
		// randomInt(0, 10) results of 9 or more choose the alternate sequence (enraged: below 9
		// choose the long one).
		this.stopBlink();
		
		final ActionCallback actionCallback = new ActionCallback(this, 22);
		
		final int animationFrames[];
		final int loopCount;
		
		if (!this.enraged)
		{
			if (this.vulnerableTurns >= 0)
			{
				animationFrames = new int[] { 19, 20, 21, 20 };
				loopCount = 0;
			}
			else if (CommonUtils.randomInt(0, 10) >= 9)
			{
				animationFrames = new int[] { 4, 6, 7, 6, 4, 6, 7, 6, 4, 6, 7, 6, 4, 6, 7, 6, 4, 6, 7, 6, 5, 6, 7, 6 };
				loopCount = 1;
			}
			else
			{
				animationFrames = new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 };
				loopCount = 2;
			}
		}
		else
		{
			animationFrames = CommonUtils.randomInt(0, 10) < 9 ? new int[] {33, 35, 36, 35, 33, 35, 36, 35, 33, 35, 36, 35, 33, 35, 36, 35, 33, 35, 36, 35, 34, 35, 36, 35} : new int[] { 33, 37, 38, 37 };
			loopCount = 2;
		}
		
		this.applyScaledValue(250L, animationFrames, loopCount, false, actionCallback);
	}

	@Override
	public void attackActor(final int targetId)
	{
		final EffectParams nextEffect;
		
		// Branches are tested in order, so the opening line preempts everything and the phase
		// change preempts the ordinary turn.
		if (this.introPending)
		{
			// Dialog 1
			
			nextEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_info_talk_1_3, EffectType.DISPLAY_MESSAGE, this.actorId, targetId, null);
			nextEffect.group = 0;
			nextEffect.delay = 1200f;
			nextEffect.active = false;
			BattleScene.instance.actorSet.addEffect(nextEffect);
			
			this.introPending = false;
		}
		else if (!this.enraged && this.phaseCounter >= 2 && BattleScene.instance.enemyActors.get(0).isDead() && BattleScene.instance.enemyActors.get(1).isDead())
		{
			// Change to phase 2
			
			nextEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_info_change_phase, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
			nextEffect.group = 0;
			nextEffect.delay = 1200f;
			nextEffect.active = false;
			BattleScene.instance.actorSet.addEffect(nextEffect);
			
			final EffectParams phaseEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_change_phase, EffectType.DELAY_IDLE, this.actorId, this.actorId, new ActorCompletionListener(this));
			phaseEffect.group = 3;
			phaseEffect.delay = 2000f;
			phaseEffect.active = false;
			BattleScene.instance.actorSet.addEffect(phaseEffect);
			
			final EffectParams switchEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_info_switch_follow, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
			switchEffect.group = 4;
			switchEffect.delay = 1200f;
			switchEffect.active = false;
			BattleScene.instance.actorSet.addEffect(switchEffect);
			
			final EffectParams attackEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_physical, EffectType.CRUSH_GRIP, this.actorId, -1, null);
			this.calculateDamageToTargets(8, 14, 10, 1.25f, null, DamageType.NORMAL, -1, 1, attackEffect);
			attackEffect.group = 6;
			BattleScene.instance.actorSet.addEffect(attackEffect);
		}
		else
		{
			// Before any window and not enraged, the turn is only a random talk line with no
			// attack.
			if (!this.enraged && this.vulnerableTurns < 0)
			{
				// Post-Intro
				final String messageString = GameHelper.getStringByName("enemy_DREAM_QUEEN_info_talk_1_" + CommonUtils.randomInt(1, DreamQueenActor.TALK_MESSAGE_COUNT));
				
				nextEffect = new EffectParams(messageString, EffectType.DISPLAY_MESSAGE, this.actorId, targetId, null);
				nextEffect.group = 0;
				nextEffect.delay = 1200f;
				nextEffect.active = false;
				BattleScene.instance.actorSet.addEffect(nextEffect);
			}
			else if (this.vulnerableTurns > 0)
			{
				// Vulnerable state activated, post-immediate reaction turns
				
				final String messageString;
				
				// At 3 the window's opening line is shown, at 2 and 1 a random line; each turn
				// decrements, so the fourth turn after 3 reaches the revive branch.
				if (this.vulnerableTurns == 3)
					messageString = GameHelper.getStringResource(R.string.enemy_DREAM_QUEEN_atk_vulnerable_start);
				else
					messageString = GameHelper.getStringByName("enemy_DREAM_QUEEN_info_vulnerable_" + CommonUtils.randomInt(1, DreamQueenActor.VULNERABLE_MESSAGE_COUNT));
				
				nextEffect = new EffectParams(messageString, EffectType.DISPLAY_MESSAGE, this.actorId, targetId, null);
				nextEffect.group = 2;
				nextEffect.delay = 1200f;
				nextEffect.active = false;
				BattleScene.instance.actorSet.addEffect(nextEffect);
				
				--this.vulnerableTurns;
			}
			else if (this.vulnerableTurns == 0)
			{
				// Turn over, revive casualties
				
				nextEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_reviving, EffectType.DISPLAY_MESSAGE, this.actorId, targetId, null);
				// The casts that follow require enemyActors slots 0 and 1 to hold
				// NutcrackerSoldier instances.
				nextEffect.group = 1;
				nextEffect.delay = 1200f;
				nextEffect.active = false;
				BattleScene.instance.actorSet.addEffect(nextEffect);
				
				((NutcrackerSoldier)BattleScene.instance.enemyActors.get(0)).startRevive();
				((NutcrackerSoldier)BattleScene.instance.enemyActors.get(1)).startRevive();
				
				// Uses <=, so hp clamped by takeDamage to one below the threshold always sets it;
				// for maxHp 730 the threshold is 438.
				this.lowHealthRevive = this.hp <= (int)Math.floor(this.maxHp * 0.6f);
				
				// Closes the window, restarts phase progress and clears followToggle, so
				// isFollowingMode again follows only lastAttackPhysical.
				this.vulnerableTurns = -1;
				this.phaseCounter = 0;
				
				this.followToggle = false;
				this.switchCooldown = -1;
			}
			else if (this.enraged)
			{
				// New attack and new phase change rules
				
				if (this.switchCooldown < 0 && CommonUtils.randomBoolean())
				{
					this.followToggle = !this.followToggle;
					this.switchCooldown = 4;
					
					final EffectParams switchEffect = new EffectParams(this.followToggle ? R.string.enemy_DREAM_QUEEN_info_switch_follow : R.string.enemy_DREAM_QUEEN_info_switch_opposite, EffectType.DISPLAY_MESSAGE, this.actorId, this.actorId, null);
					switchEffect.group = 4;
					switchEffect.delay = 1200f;
					switchEffect.active = false;
					BattleScene.instance.actorSet.addEffect(switchEffect);
				}
				
				// Values below 400 pick the physical crush grip, others the tinted magickal
				// charge; either way lastAttackPhysical changes the next mode check.
				final int chance = CommonUtils.randomInt(0, 1000);
				
				if (chance < 400)
				{
					nextEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_physical, EffectType.CRUSH_GRIP, this.actorId, -1, null);
					this.calculateDamageToTargets(8, 14, 10, 1.25f, null, DamageType.NORMAL, -1, 1, nextEffect);
					nextEffect.group = 6;
					BattleScene.instance.actorSet.addEffect(nextEffect);
					
					this.lastAttackPhysical = true;
				}
				else
				{
					nextEffect = new EffectParams(R.string.enemy_DREAM_QUEEN_atk_magickal, EffectType.LIGHTNING_BALL_CHARGE_ATTACK, this.actorId, -1, new BattleActorCompletionListener(this));
					this.calculateDamageToTargets(9, 16, 10, 1.25f, null, DamageType.WIND, -1, 1, nextEffect);
					nextEffect.tint = DreamQueenActor.MAGICK_TINT_COLOR;
					nextEffect.group = 7;
					BattleScene.instance.actorSet.addEffect(nextEffect);
					
					this.lastAttackPhysical = false;
				}
			}
		}
		
		// Runs every turn, so a cooldown of 4 set this turn drops to 3 at once and reaches -1
		// after four more turns, allowing the next flip on the fifth turn after.
		if (this.switchCooldown >= 0)
			--this.switchCooldown;
	}
	
	@Override
	public void playAnimation(final int animationIndex, final ActionListener taskCallback)
	{
		// Cases 0, 2 and 4 complete taskCallback before animating; the others hand it to a
		// BattleAnimationCallback with a numeric tag. Any other index does nothing and never calls
		// taskCallback.
		switch (animationIndex)
		{
			case 0://IDLE
				taskCallback.onComplete();
				
				this.applyScaledValue(150L, new int[] { 8, 9, 10 }, 1, true, new ActorCompletionListener(this));
				
				break;
			case 1://LIGHTNING
				BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_CHANT);
				
				this.applyScaledValue(150L, new int[] { 0, 13, 14, 15, 16, 13, 14, 15, 16 }, 0, true, new BattleAnimationCallback(this, taskCallback, 3));
				
				break;
			case 2:
				taskCallback.onComplete();
				
				this.resetTurn();
				
				break;
			case 3:
				BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_CHANT);
				
				this.applyScaledValue(200L, new int[] { 25, 26, 27, 28, 29, 30, 31, 32 }, 0, true, new BattleAnimationCallback(this, taskCallback, 0));
				
				break;
			case 4:
				taskCallback.onComplete();
				
				this.applyScaledValue(150L, new int[] { 39, 40, 41 }, 1, true, new BattleActorCompletionListener(this));
				
				break;
			case 5:// MAGICK CHARGE - ENRAGED
				BattleScene.instance.musicManager.playEffect(GameEffectType.DREAM_QUEEN_CHANT);
				
				this.applyScaledValue(150L, new int[] { 33, 35, 36, 37, 38, 35, 36, 37, 38 }, 0, true, new BattleAnimationCallback(this, taskCallback, 4));
				
				break;
			case 6:// ATK1
				this.applyScaledValue(150L, new int[] { 33, 42, 43, 44, 45 }, 0, true, new BattleAnimationCallback(this, taskCallback, 1));
				
				break;
			case 7:// MAGICK IMPACT - ENRAGED
				this.applyScaledValue(150L, new int[] { 33, 46, 47, 48, 49 }, 0, true, new BattleAnimationCallback(this, taskCallback, 2));
				
				break;
		}
	}
	
	@Override
	public int takeDamage(final int damage, final int damagerId, final DamageType damageType)
	{
		// If HP falls below the phase change threshhold, set current health to just below the threshhold
		// (if the creature took a hit big enough to skip it.)
		if (!this.enraged && this.hp - damage < (int)Math.floor(this.maxHp * 0.6f) && (damageType.isMagickal() && !this.isFollowingMode() || damageType == DamageType.NORMAL && this.isFollowingMode()))
		{
			// Before enraging, a landing hit that would cross the 60% threshold sets hp to
			// threshold minus one without calling super: for maxHp 730 it leaves 437, and since
			// 437 is already under 438, every later landing hit resets hp to 437 until enraged.
			this.hp = ((int)Math.floor(this.maxHp * 0.6f)) - 1;
			
			return this.hp;
		}
		
		// Only magickal damage outside following mode or NORMAL damage inside it reaches super;
		// anything else returns hp unchanged.
		if (damageType.isMagickal() && !this.isFollowingMode() || damageType == DamageType.NORMAL && this.isFollowingMode())
			return super.takeDamage(damage, damagerId, damageType);
		
		return this.hp;
	}
	
	@Override
	public boolean isTargetedBy(final int actorId)
	{
		// Clears the flag before the hit's damage is reduced; ids -3 and -2 also count as
		// targeting this actor.
		this.hitByMagick = false;
		
		return actorId == this.actorId || actorId == -3 || actorId == -2;
	}
	
	@Override
	public float reduceByDefense(final float damageMod, final DamageType damageType)
	{
		// Outside a window and not enraged the result is forced to 1.0. Inside, magickal hits in
		// following mode and NORMAL hits outside it get 1.0; other hits keep super's value.
		float reducedMod = super.reduceByDefense(damageMod, damageType);
		
		if (this.enraged || this.vulnerableTurns >= 0)
		{
			if (damageType.isMagickal())
			{
				this.hitByMagick = true;
				
				if (this.isFollowingMode())
				{
					reducedMod = 1.0f;
				}
			}
			else if (damageType == DamageType.NORMAL)
			{
				if (!this.isFollowingMode())
				{
					reducedMod = 1.0f;
				}
			}
		}
		else
		{
			reducedMod = 1.0f;
		}
		
		return reducedMod;
	}
	
	public boolean isVulnerableState()
	{
		// True before any window while not enraged; otherwise true when hitByMagick agrees with
		// isFollowingMode, such as following with a magickal hit or not following without one.
		return (this.vulnerableTurns < 0 && !this.enraged) || ((this.vulnerableTurns >= 0 || this.enraged) && (this.isFollowingMode() && this.hitByMagick || !this.isFollowingMode() && !this.hitByMagick));
	}
	
	public boolean isFollowingMode()
	{
		// True exactly when followToggle equals lastAttackPhysical: untoggled after a magickal
		// attack, or toggled after a physical one.
		return !this.followToggle && !this.lastAttackPhysical || this.followToggle && this.lastAttackPhysical;
	}
}
