/*
 * Drives a cyclops zombie enemy through a bide cycle kept in bideStage, where -1 means normal
 * attacks. Each turn attackActor either slaps or slams. The first time HP falls below 75%, 50% or
 * 25%, it instead announces bide and sets bideStage to 1. The next turn shows a waiting message
 * and lowers bideStage to 0, and the turn after that unleashes the stored damage on all targets
 * and returns it to -1. While bideStage is 0 or more, reduceByDefense banks incoming damage in
 * accumulatedDamage and lets only 1 through, and executeAction and setVisible2 pick the bide
 * sprite sequences.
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
import app.dialog.ActionCallback;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;
import webview.provider.CrabShellAnimationListener;
import app.text.GameHelper;
import app.version.TaggedCallback;

import java.util.Arrays;

import org.andengine.util.color.Color;

public final class CyclopsZombieEnemy extends EnemyAbstract {

	/**
	 * Upper bounds for the random suffix of the slap and slam comment string names, read once from
	 * integer resources when the class loads.
	 */
	public static final int slapCommentCount = GameHelper.getIntegerResource(R.integer.enemy_CYCLOPS_ZOMBIE_slap_comment_count);
	public static final int slamCommentCount = GameHelper.getIntegerResource(R.integer.enemy_CYCLOPS_ZOMBIE_slam_comment_count);
	
	
	/**
	 * Each threshold flag is set once and never cleared, so each HP threshold can start at most
	 * one bide per enemy instance.
	 */
	public boolean firstThresholdUsed;
	public boolean secondThresholdUsed;
	public boolean thirdThresholdUsed;

	/**
	 * Negative means no bide; 1 is set when bide starts, then attackActor counts it down through 0
	 * and back to -1.
	 */
	public int bideStage;
	
	/**
	 * Damage banked by reduceByDefense while bideStage is 0 or more; three quarters of it is dealt
	 * on unleash, and then it is reset.
	 */
	public int accumulatedDamage;
	
	
	public CyclopsZombieEnemy(final int actorIndex, final TiledTextureRegion textureRegion, final SceneContext sceneContext, final Scene scene) {
		super(actorIndex, textureRegion, sceneContext, scene);
		
		this.firstThresholdUsed = false;
		this.secondThresholdUsed = false;
		this.thirdThresholdUsed = false;
		// Starts outside bide so the first turns use normal attacks.
		this.bideStage = -1;
		
		//=========================================================================================
		final EnemyType type = EnemyType.CYCLOPS_ZOMBIE;
		this.enemyType = type;
		this.creatureType = type.creatureType;
		this.element1 = type.defaultPrimaryElementType;
		this.element2 = type.defaultSecondaryElementType;
		
		this.leftOffset = 72f;
		this.rightOffset = 194f;
		this.topOffset = 216f;
		this.bottomOffset = 300f;
		
		this.statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
	}

	
	@Override
	public void performAction(final ActionCallback actionCallback, final boolean isAutoSelected) {
		actionCallback.onComplete();
	}

	
	@Override
	public void executeAction() {
		this.stopBlink();
		
		final TaggedCallback attackCallback = new TaggedCallback(this, 24);
		final int[] frameIndices;
		final int keyframeIndices;
		
		//=========================================================================================
		if (this.bideStage < 0) {
			// Outside bide one of two sequences is chosen at random; during bide the longer
			// sequence built from indices 7 to 10 is always used.
			if (CommonUtils.randomInt(0, 10) < 8) {
				frameIndices = new int[] { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 3, 1, 2, 1 };
				keyframeIndices = 1;
			} else {
				frameIndices = new int[] { 0, 4, 5, 4 };
				keyframeIndices = 0;
			}
		} 
	
		//=========================================================================================
		else {
			frameIndices = new int[] { 7, 9, 7, 10, 7, 9, 7, 10, 7, 9, 10, 7, 9, 10, 7, 9, 10, 7, 9, 10, 8, 9, 10 };
			keyframeIndices = 0;
		}
		
		//=========================================================================================
		this.applyScaledValue(250L, frameIndices, keyframeIndices, false, attackCallback);
	}

	
	@Override
	public void attackActor(final int damageFlag) {
		// Float division gives HP as a fraction; e.g. 500 of 820 HP gives about 0.61, which passes
		// the 75% check but not the 50% one.
		final float cachedHpPercentage = ((float)this.hp / (float)this.maxHp);
		
		//=========================================================================================
		if (this.bideStage < 0) {
			final int attackRate;  // Chance (out of 10) of using the slam instead of the slap
			final int actionIndex;
			
			//=====================================================================================
			if (cachedHpPercentage < 0.75f && this.firstThresholdUsed == false) {
				// Thresholds are checked in order and only one fires per turn; if one hit drops HP
				// from 80% to 20%, this turn starts a bide on the 75% flag, and after that bide
				// ends the 50% and 25% flags each start another.
				this.firstThresholdUsed = true;
				this.bideStage = 1;
				
				actionIndex = R.string.enemy_CYCLOPS_ZOMBIE_bide_start;
				attackRate = -1;
			} 
			
			//=====================================================================================
			else if (cachedHpPercentage < 0.50f && this.secondThresholdUsed == false) {
				this.secondThresholdUsed = true;
				this.bideStage = 1;
				
				actionIndex = R.string.enemy_CYCLOPS_ZOMBIE_bide_start;
				attackRate = -1;
			} 
			
			//=====================================================================================
			else if (cachedHpPercentage < 0.25f && this.thirdThresholdUsed == false) {
				this.thirdThresholdUsed = true;
				this.bideStage = 1;
				
				actionIndex = R.string.enemy_CYCLOPS_ZOMBIE_bide_start;
				attackRate = -1;
			} 
			
			//=====================================================================================
			else {
				
				// The slam is more likely while HP is at least half
				attackRate = (cachedHpPercentage < 0.50f) ? 3 : 8;
				// actionIndex stays -1 to select the attack branch below; any other value is the
				// message to show instead.
				actionIndex = -1;
			}
			
			//=====================================================================================
			if (actionIndex != -1) {
				
				// To properly handle the "Bide" effect...
				final EffectParams bideEffect = new EffectParams(actionIndex, EffectType.DISPLAY_MESSAGE, this.actorIndex, this.actorIndex, null);
				bideEffect.delay = 1200f;
				bideEffect.group = 2;
				// Only the announcement is queued this turn; no damage is calculated until the
				// unleash two turns later.
				BattleScene.instance.actorSet.add(bideEffect);
				
				//=================================================================================
			} 

			//=====================================================================================
			else {
				
				//=================================================================================
				final EffectParams attackEffect;
				final String comment;

				//=================================================================================
				if (CommonUtils.randomInt(0, 10) < attackRate) {
					// The comment name suffix comes from randomInt with 1 as the lower bound and
					// the resource count as the upper; the slam deals EARTH damage with 7 and 15
					// as its first two arguments, against 5 and 10 and DARK damage for the slap.
					comment = GameHelper.getStringByName("enemy_CYCLOPS_ZOMBIE_slam_comment_" + CommonUtils.randomInt(1, CyclopsZombieEnemy.slamCommentCount));
					this.showIdleEffect(comment, -1, BattleParameter.getTextPixelWidth(comment), null);
					
					attackEffect = new EffectParams(R.string.enemy_CYCLOPS_ZOMBIE_slam, EffectType.SQUASH_TREMOR, this.actorIndex, damageFlag, null);
					super.calculateDamageToTargets(7, 15, 10, 1.25f, null, DamageType.EARTH, damageFlag, 1, attackEffect);
					attackEffect.group = 1;

					//=============================================================================
				} else {
					comment = GameHelper.getStringByName("enemy_CYCLOPS_ZOMBIE_slap_comment_" + CommonUtils.randomInt(1, CyclopsZombieEnemy.slapCommentCount));
					this.showIdleEffect(comment, -1, BattleParameter.getTextPixelWidth(comment), null);

					attackEffect = new EffectParams(R.string.enemy_CYCLOPS_ZOMBIE_slap, EffectType.POUND_MULTIPLE_VERTICAL, this.actorIndex, damageFlag, null);
					super.calculateDamageToTargets(5, 10, 10, 1.25f, null, DamageType.DARK, damageFlag, 1, attackEffect);
					attackEffect.group = 0;
				}
				
				BattleScene.instance.actorSet.add(attackEffect);
			}
		}
		
		//=========================================================================================
		else if (this.bideStage == 0) {
			// Unleash turn, reached after one waiting turn has lowered bideStage to 0.
			final EffectParams unleashEffect = new EffectParams(R.string.enemy_CYCLOPS_ZOMBIE_bide_unleash, EffectType.RINGWIDE_UNLEASH, 
					this.actorIndex, damageFlag, new ActionCallback(this, 21));
			
			// Damage is computed before accumulatedDamage is reset; e.g. 400 banked gives
			// (int)(300.0) = 300 to every target.
			super.damageAllTargets((int)(this.accumulatedDamage * 0.75f), 1.0f, DamageType.NORMAL, damageFlag, unleashEffect);
			
			this.accumulatedDamage = 0;
			unleashEffect.group = 4;
			unleashEffect.tint = Color.a;
			unleashEffect.delay = 1.5f;
			BattleScene.instance.actorSet.add(unleashEffect);
			// Back to normal attacks; any unused threshold flags can start another bide on a later
			// turn.
			this.bideStage = -1;
		} 
		
		//=========================================================================================
		else {
			// Covers bideStage 1 and above: show the waiting message and count down toward the
			// unleash turn.
			final Color textColor = BattleParameter.yellowColor;
			final CrabShellAnimationListener attackCallback = new CrabShellAnimationListener(this, 21);
			super.showIdleMessage(R.string.enemy_CYCLOPS_ZOMBIE_bide_wait, 3, BattleParameter.getTextPixelWidth(GameHelper.getStringResource(R.string.enemy_CYCLOPS_ZOMBIE_bide_wait)), attackCallback);
			this.bideStage--;
		}
	}

	
	@Override
	public boolean[] getRewardFlags() {
		return null;  // No rewards
	}

	
	@Override
	public boolean[] getLootFlags() {
		return null;  // No loot
	}

	
	@Override
	public void setHpValue(final int gameLevel) {
		// Stats are linear in level; e.g. level 10 gives attack, magic and speed 18, defense 25,
		// magic defense and luck 13, and 820 HP.
		this.level = gameLevel;
		
		//=========================================================================================
		this.attackStat = this.level + 8;
		this.defenseStat = 5 + (this.level * 2);
		this.magicStat = this.level + 8;
		this.magicDefenseStat = this.level + 3;
		this.luckStat = this.level + 3;
		this.speedStat = this.level + 8;
		
		this.maxHp = 800 + (this.level * 2);
		this.hp = this.maxHp;
	}
	
	
	@Override
	public float getDefense() {
		// Fixed at 25 whatever the level.
		return 25;
	}
	
	
	@Override
	public boolean hasElement(final ElementType elementType) {
		// EARTH and DARK match the slam and slap damage types.
		return (elementType == ElementType.EARTH || elementType == ElementType.DARK) ? true : false;
	}

	
	@Override
	public void prepareAction() {
		// Queues the endure effect on the enemy itself on every call, whatever bideStage is.
		final EffectParams genericEffect = new EffectParams(R.string.enemy_CYCLOPS_ZOMBIE_bide_endure, EffectType.GATHER_GATHER, actorIndex, actorIndex, null);
		genericEffect.delay = 3.25f;
		genericEffect.tint = Color.k;
		genericEffect.displayDidEvade = false;
		genericEffect.group = 2;
		
		BattleScene.instance.actorSet.add(genericEffect);
	}
	
	
	@Override
	public void updateStatus() {
		// Empty
	}
	
	
	@Override
	public void onBattleStart() {
		this.body.showFrame(39);
		this.playSkillAnimation(null, true);
	}


	@Override
	public void playAnimation(final int animationCode, final ActionListener taskCallback) {
		// Codes 0 to 4 each start one sequence; any other code starts nothing and never reaches
		// taskCallback.
		switch (animationCode) {
			//=====================================================================================
			case 0: {
				this.applyScaledValue(150L, new int[] { 0, 11, 12, 13, 14, 15, 16, 17, 18, 19 }, 0, true, new ActorAnimationListenerC(this, taskCallback, 1));
				break;
			}

			//=====================================================================================
			case 1: {
				this.applyScaledValue(150L, new int[] { 0, 20, 21, 22, 23, 24, 25, 26, 27, 28 }, 0, true, new ActorAnimationListenerC(this, taskCallback, 2));
				break;
			}

			//=====================================================================================
			case 2: {
				this.applyScaledValue(200L, new int[] { 0, 4, 5, 6 }, 0, true, new ActorAnimationListenerC(this, taskCallback, 3));
				break;
			}

			//=====================================================================================
			case 3: {
				this.applyScaledValue(250L, new int[] { 7, 9, 7, 10 }, 0, true, new ActionCallbackWrapper(1, taskCallback));
				break;
			}

			//=====================================================================================
			case 4: {
				this.applyScaledValue(150L, new int[] { 7, 32, 33 }, 0, true, new ActorAnimationListenerC(this, taskCallback, 0));
				break;
			}
		}
	}

	
	@Override
	public void setVisible2(final boolean invisible) {
		// A dead enemy uses the non-bide sequence even if bideStage is 0 or more.
		if (this.bideStage < 0 || this.hp <= 0) {
			super.applyScaledValue(150L, new int[] { 0, 37, 38, 39 }, 0, true, new CallbackListener(this, invisible, 1));
		} else {
			super.applyScaledValue(150L, new int[] { 7, 29, 30, 31 }, 0, true, new CallbackListener(this, invisible, 0));
		}
	}
	
	
	@Override
	public boolean isTargetedBy(final int actorIndex) {
		// True only while bideStage is 0 or more and the enemy is alive and targetable, so outside
		// bide it reports false.
		return (this.bideStage < 0 || this.isDead() || !this.isTargetable()) ? false : true;
	}
	
	
	@Override
	public float reduceByDefense(final float damageAmount, final DamageType damageType) {
		final float reducedDamageAmount = super.reduceByDefense(damageAmount, damageType);
		
		// During bide the amount left after base defense is banked and only 1 passes through; the
		// compound assignment converts the int-plus-float sum back to int, dropping any fraction,
		// so 40.6 banks 40.
		if (this.bideStage >= 0) {
			this.accumulatedDamage += reducedDamageAmount;
			return 1.0f;
		}
		
		// Outside bide, NORMAL damage is cut to 35%, so 40 becomes 14; other types pass unchanged.
		return (damageType == DamageType.NORMAL) ? (reducedDamageAmount * 0.35f) : reducedDamageAmount;
	}
}
