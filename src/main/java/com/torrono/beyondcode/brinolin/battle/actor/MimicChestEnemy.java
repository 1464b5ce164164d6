/*
 * Runs a mimic chest enemy whose single element, element1, drives both its bite damage type and
 * how it takes damage. attackActor licks with a random status effect when the target reports all
 * three INFLICT statuses and a roll passes; otherwise it bites with the element's damage type.
 * reduceByDefense records in absorbedDamageType any hit of its own element or of the element
 * returned by getWeakAgainstElementType. The next prepareAction consumes that record, announces
 * the change and rerolls element1 to a different random element. Level, stats and attack numbers
 * all derive from the player's current level.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.dialog.QuestHelper;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.Scene;
import scene.SceneContext;

import java.util.ArrayList;

public final class MimicChestEnemy extends EnemyAbstract {

	/**
	 * Set by reduceByDefense and cleared by prepareAction; null means no element change is
	 * pending.
	 */
	public DamageType absorbedDamageType;

	
	public MimicChestEnemy(final int actorIndex, final float actorX, final int actorY, final TiledTextureRegion textureRegion, final TiledTextureRegion overlayRegion, final Scene scene, final SceneContext sceneContext) {
		super(actorIndex, actorX, actorY, textureRegion, overlayRegion, scene, sceneContext);

	}

	@Override
	public void performAction(final ActionCallback actionCallback, boolean isAutoSelected) {
		actionCallback.onComplete();
	}

	
	@Override
	public void executeAction() {
		this.actionDone = true;
		this.stopBlink();
		
		final int[] frameIndices;
		final int keyframeIndices;

		//=========================================================================================
		if (CommonUtils.randomInt(0, 10) < 8) {
			frameIndices = new int[] {0, 1, 2, 3};
			keyframeIndices = 5;
		}
		
		//=========================================================================================
		else {
			frameIndices = new int[] {0, 4, 5, 6};
			keyframeIndices = 2;
		}
		
		//=========================================================================================
		this.applyScaledValue(200L, frameIndices, keyframeIndices, false, new AttackCallback2(this, 8));
	}

	
	@Override
	public void attackActor(final int damageFlag) {
		// Computed up front but used only by the bite branch.
		final DamageType damageType = ElementType.getDamageTypeFromElementType(this.element1);
		final boolean hasAllStatuses;
		
		//=========================================================================================
		if (damageFlag == -4) {
			// With damageFlag -4 no actor is looked up, so the lick branch can't be taken.
			hasAllStatuses = false;
		}
		
		//=========================================================================================
		else {
			// All three statuses are required; missing any one forces the bite.
			hasAllStatuses = BattleScene.instance.getActor(damageFlag).hasInventoryStatus(ActorStatusType.PARALYZE_INFLICT)
					&& BattleScene.instance.getActor(damageFlag).hasInventoryStatus(ActorStatusType.PLAGUE_INFLICT)
					&& BattleScene.instance.getActor(damageFlag).hasInventoryStatus(ActorStatusType.NAUSEA_INFLICT);
		}
		
		//=========================================================================================
		if (hasAllStatuses && CommonUtils.randomInt(0, 1000) < 700) {
			// The lick needs both the full status set and randomInt(0, 1000) below 700; its damage
			// is NORMAL, scaled from bases 3 and 5.
			final EffectParams attackEffect = new EffectParams(R.string.enemy_MIMIC_CHEST_atk_lick, EffectType.LICK, this.actorIndex, damageFlag, null);
			// hitTarget is kept so the status effect below can be told whether the lick missed.
			final boolean hitTarget = super.calculateDamageToTargets(this.calcScaledDamage(3), this.calcScaledDamage(5), 10, 1.25f, null, DamageType.NORMAL, damageFlag, 1, attackEffect);
			attackEffect.group = 0;
			attackEffect.delay = 0f;

			BattleScene.instance.actorSet.add(attackEffect);
			ActorStatusType negativeStatusType = null;
			
			//=====================================================================================
			if (DungeonType.DESERT.isDungeonUnlocked()) {
				// With the desert dungeon unlocked, NAUSEA_INFLICT joins the pool; otherwise only
				// paralyze or plague can be picked.
				switch (CommonUtils.randomInt(0, 2)) {
					case 0: {
						negativeStatusType = ActorStatusType.PARALYZE_INFLICT;
						break;
					}
					case 1: {
						negativeStatusType = ActorStatusType.PLAGUE_INFLICT;
						break;
					}
					case 2: {
						negativeStatusType = ActorStatusType.NAUSEA_INFLICT;
						break;
					}
				}
				
				//=================================================================================
			} else {
				switch (CommonUtils.randomInt(0, 1)) {
					case 0: {
						negativeStatusType = ActorStatusType.PARALYZE_INFLICT;
						break;
					}
					case 1: {
						negativeStatusType = ActorStatusType.PLAGUE_INFLICT;
						break;
					}
				}
			}

			// The negated hitTarget is passed as the final argument.
			final EffectParams battleEffect3 = BattleParameter.createStatusEffectByTarget(this, damageFlag, negativeStatusType, null, 25, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !hitTarget);
			// A null result or a DELAY_IDLE effect is dropped instead of queued.
			if (battleEffect3 != null && battleEffect3.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(battleEffect3);
			}
		}
		
		//=========================================================================================
		else {
			// Bite damage uses the current element's damage type, so it changes whenever
			// prepareAction rerolls element1.
			final EffectParams attackEffect = new EffectParams(R.string.enemy_MIMIC_CHEST_atk_bite, EffectType.BITE_PEBBLE, this.actorIndex, damageFlag, null);
			super.calculateDamageToTargets(this.calcScaledDamage(4), this.calcScaledDamage(6), 10, 1.25f, null, damageType, damageFlag, 1, attackEffect);
			attackEffect.group = 1;

			BattleScene.instance.actorSet.add(attackEffect);
		}
	}
	
	
	/**
	 * Adds 0.125 per level, plus another 0.125 per level above 48, then rounds up; e.g. base 4 at
	 * level 40 gives 9, and base 3 at level 50 gives ceil(9.5) = 10.
	 */
	public int calcScaledDamage(final int baseValue) {
		float scaledDamage = baseValue;
		scaledDamage += (0.125f * this.level);
		
		// More scaling beyond lvl. 48...
		if (this.level >= 48) {
			scaledDamage += (0.125f * (float)(this.level - 48));
		}
		
		return (int) Math.ceil(scaledDamage);
	}

	
	@Override
	public boolean[] getRewardFlags() {
		return null;
	}

	
	@Override
	public InventoryItem[] getLootItems() {
		InventoryItem[] lootItemsMime = null;
		int lootItemCountMime = 0;
		
		//=========================================================================================
		final InventoryItem[] inventoryItems = { new InventoryItem(InventoryType.ITEM_CR_TheHermit, 1) };
		// Only cards the player doesn't own remain in the list; if none remain, the method returns
		// null and nothing drops.
		final ArrayList<InventoryType> paradestList = DollParameter.getUnownedCardTypes(inventoryItems);
		
		//=========================================================================================
		if (paradestList != null && !paradestList.isEmpty()) {
			// The drop count from randomInt(1, 2) sizes the array, so the loop fills every slot.
			final int drops = CommonUtils.randomInt(1, 2);

			lootItemCountMime = drops;
			lootItemsMime = new InventoryItem[lootItemCountMime];

			for (int i = 0; i < drops; i++) {
				final int dropped = 1;
				final int picked = 0;
				final InventoryType inventoryType = (InventoryType) QuestHelper.pickFromList(paradestList, dropped, picked);
				lootItemsMime[i] = new InventoryItem(inventoryType, 100, CommonUtils.randomInt(1, 2));
			}
		}
		
		return lootItemsMime;
	}

	
	@Override
	public boolean[] getLootFlags() {
		return null;
	}

	
	@Override
	public void setHpValue(final int gameLevel) {
		// The gameLevel argument is ignored; level is the player's current level plus 3.
		this.level = GeneralParameter.current.getCurrentLevel() + 3;
		
		this.attackStat = (int) Math.ceil(this.level * 1.25f) + 1;
		this.defenseStat = this.level + 2;
		this.magicStat = (int) Math.ceil(this.level * 0.75f) + 1;
		this.magicDefenseStat = this.level + 2;
		this.luckStat = this.level + 3;
		this.speedStat = (int) Math.ceil(this.level * 0.45f) + 1;

		final int baseHP = (60 * this.level) + 4;
		// An extra 15 HP per level is added at level 48 and again at 55; e.g. player level 50
		// gives level 53, attack 68, defense 55, magic 41, speed 25, and 3184 + 795 = 3979 HP.
		this.maxHp = baseHP + ((this.level >= 48) ? (15 * this.level) : 0) + ((this.level >= 55) ? (15 * this.level) : 0);
		this.hp = this.maxHp;
	}

	
	@Override
	public float getDefense() {
		// Defense grows one for one with level.
		return this.level;
	}

	
	@Override
	public boolean hasElement(final ElementType elementType) {
		// Only element1 counts; element2 is not consulted.
		return elementType == this.element1;
	}

	
	@Override
	public void prepareAction() {
		// Nothing changes unless a hit was recorded since the last change, and a dead chest never
		// changes.
		if (this.absorbedDamageType == null || this.isDead()) {
			return;
		}
		
		//=========================================================================================
		final EffectParams genericEffect = new EffectParams(R.string.enemy_MIMIC_CHEST_atk_change, EffectType.REANIMATE, this.actorIndex, this.actorIndex, null);
		genericEffect.delay = 1000f;
		genericEffect.group = 2;

		BattleScene.instance.actorSet.add(genericEffect);
		final EffectParams battleEffect2 = new EffectParams(R.string.enemy_MIMIC_CHEST_info_change, EffectType.DISPLAY_MESSAGE, this.actorIndex, this.actorIndex, null);
		battleEffect2.displayDidEvade = true;

		BattleScene.instance.actorSet.add(battleEffect2);
		
		ElementType elementType;		
		// Rerolls until the new element differs from the current one; the first flag is false
		// after an absorbed DARK or HOLY hit and true otherwise.
		do {
			if (this.absorbedDamageType == DamageType.DARK || this.absorbedDamageType == DamageType.HOLY) {
				elementType = ElementType.getRandomElementType(false, false, false);
			} else {
				elementType = ElementType.getRandomElementType(true, false, false);
			}
		} while (elementType == this.element1);

		this.element1 = elementType;
		// Clearing the record means the next change needs a new qualifying hit.
		this.absorbedDamageType = null;
	}

	
	@Override
	public void updateStatus() {
		// Empty
	}

	
	@Override
	public void onBattleStart() {
		this.body.showFrame(19);
		this.playSkillAnimation(null, true);
	}
	
	
	@Override
	public void playAnimation(final int animationCode, final ActionListener taskCallback) {
		switch (animationCode) {
			//=====================================================================================
			case 0: {
				this.applyScaledValue(200L, new int[] { 0, 7, 8, 9, 10, 11 }, 0, true, new MimicChestAnimationListener(this, taskCallback, 0));
				break;
			}

			//=====================================================================================
			case 1: {
				this.applyScaledValue(200L, new int[] { 0, 12, 13, 14, 15, 16, 17 }, 0, true, new MimicChestAnimationListener(this, taskCallback, 1));
				break;
			}

			//=====================================================================================
			case 2: {
				this.applyScaledValue(200L, new int[] { 0, 1, 2, 3 }, 0, true, new MimicChestAnimationListener(this, taskCallback, 2));
				break;
			}
		}
	}

	
	@Override
	public void setVisible2(final boolean isVisible) {
		// Every visibility change plays the same 0, 18, 19 sequence and passes the flag on to
		// ActorTurnCallback.
		this.applyScaledValue(150L, new int[] { 0, 18, 19 }, 0, true, new ActorTurnCallback(this, isVisible, 3));
	}
	
	
	@Override
	public boolean isTargetedBy(final int actorIndex) {
		// Always true, whatever actorIndex asks.
		return true;
	}
	
	
	@Override
	public float reduceByDefense(final float damageAmount, final DamageType damageType) {
		float reducedDamageAmount = super.reduceByDefense(damageAmount, damageType);
		
		// NORMAL damage comes back negated; e.g. 40 after defense returns -40.
		if (damageType == DamageType.NORMAL) {
			return -reducedDamageAmount;
		} 
		
		//=========================================================================================
		final float multiplier;
		
		// Own element gives 75% and is recorded only if nothing is recorded yet; the element from
		// getWeakAgainstElementType gives full damage and is always recorded, overwriting any
		// earlier record; e.g. 40 gives 30 or 40.
		if (ElementType.getDamageTypeFromElementType(this.element1) == damageType || ElementType.getDamageTypeFromElementType(this.element1.getWeakAgainstElementType()) == damageType) {
			if (ElementType.getDamageTypeFromElementType(this.element1) == damageType) {
				multiplier = 0.75f;

				if (this.absorbedDamageType == null) {
					this.absorbedDamageType = damageType;
				}
				
				//=================================================================================
			} else {
				if (ElementType.getDamageTypeFromElementType(this.element1.getWeakAgainstElementType()) == damageType) {
					this.absorbedDamageType = damageType;
				}
				
				return reducedDamageAmount;
			}
			
			//=====================================================================================
		} else {
			// Any other non-NORMAL type is negated at a quarter of its strength; e.g. 40 gives
			// -10.
			multiplier = -0.25f;
		}

		reducedDamageAmount *= multiplier;
		
		return reducedDamageAmount;
	}
}
