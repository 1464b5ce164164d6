package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import app.dialog.QuestHelper;
import app.inventory.AffinityPanel;
import app.text.GameHelper;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import app.requestboard.ui.ActorRunnable;

import java.util.ArrayList;
import java.util.Arrays;

import org.andengine.util.color.Color;

/**
 * Boss actor that deploys drones whose elements are picked from the damage types the player used
 * most recently; it has no reward or loot flags and never counts as a target.
 */
public final class GolemMineEnemy extends EnemyAbstract {

	// Instance Variables
	public EnemyType     enemyTypes[];
	public ElementType   elementTypes[];
	public int spawnCountdown;
	/**
	 * Damage types of hits that did more than 1 point, appended in reduceByDefense; attackActor
	 * reads the last 5 and trims the list to 5.
	 */
	public final ArrayList recentDamageTypes;
	/**
	 * Integer.MIN_VALUE means no override; 0 shows the survey-fail message on the next attack, and
	 * 1 makes the attack use the element the hero is weakest to.
	 */
	public int elementOverride;

	public GolemMineEnemy(final int actorId, final TiledTextureRegion tiledTextureRegion, final SceneContext sc, final Scene scene) {
		super(actorId, 1.6F, 0, tiledTextureRegion, null, scene, sc);

		// Initialize variables
		spawnCountdown = Integer.MIN_VALUE;
		recentDamageTypes = new ArrayList();
		elementOverride = Integer.MIN_VALUE;

		// Initialize enemy creature and element
		enemyType = EnemyType.GOLEM_MINE;
		creatureType = enemyType.creatureType;
		super.element1 = enemyType.defaultPrimaryElementType;
		super.element2 = enemyType.defaultSecondaryElementType;

		// Define collision regions
		rightOffset = 126.0F * zoom;
		topOffset = 102.0F * zoom;
		bottomOffset = 178.0F * zoom;

		statusEffects.addAll(Arrays.asList(ActorStatusManager.ActorStatusType.RESIST_STATUS));
	}



	@Override
	public final void onBattleStart() {
		// Starts on frame 30, the last frame of the setVisible2 sequence.
		body.setFrame(30); playSkillAnimation(null, true);
	}



	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final void performAction(final ActionCallback actionCallback, final boolean forceAI) {
		actionCallback.onComplete();
	}



	@Override
	public final void executeAction() {
		// Mark action done and stop blinking
		actionDone = true; stopBlink();

		// Execute random idle animation
		final boolean firstIdle = CommonUtils.randomInt(0, 10) < 6;
		// About 60% of idles use frames 1-2, the rest use 3-4; each sequence returns to its middle
		// frame.
		final int[] animIDs = firstIdle ? new int[] { 0, 1, 2, 1 } : new int[] { 0, 3, 4, 3 };
		applyScaledValue(200L, animIDs, firstIdle ? 4 : 0, false, new ScriptStepListener(this, 3));
	}



	@Override
	public final void attackActor(final int targetActorId) {
		// Calculate the hit point ratio
		final float hitPointRatio = ((float) hp) / ((float) maxHp);

		// The override is cleared before the message is queued, so the message appears only once.
		if (elementOverride == 0) {
			// Reset element override
			elementOverride = Integer.MIN_VALUE;

			// Show survey failure message
			final EffectParams effectParam = new EffectParams(R.string.enemy_GOLEM_MINE_info_survey_fail, EffectType.DISPLAY_MESSAGE, actorId, targetActorId, null);
			effectParam.active = false; BattleScene.instance.actorSet.enqueue(effectParam);
		}

		// Spawn drones on first drop below 90% or when the countdown ran out
		if ((hitPointRatio < 0.9F && spawnCountdown == Integer.MIN_VALUE) ||
			(spawnCountdown > Integer.MIN_VALUE && spawnCountdown < 0)) {
			// Initialize enemy type array
			final ArrayList enemyTypeList = new ArrayList();
			final ArrayList en_eleList = new ArrayList();

			// Get recent damage type list and remove duplicates
			final ArrayList damageTypeList = new ArrayList(); boolean normalAttack = false;
			// Only the last 5 recorded hits count; with 3 entries the start index is max(3-5, 0) =
			// 0.
			final int greaterThan5Index = Math.max(recentDamageTypes.size() - 5, 0);

			// Remove duplicate entries
			for (int i = greaterThan5Index; i < recentDamageTypes.size(); ++i) {
				// Get item and search for duplicate element
				final DamageType damageType = (DamageType) recentDamageTypes.get(i);
				boolean foundElement = false;

				// Run through all list items and check for element
				for (int daIndex = 0; daIndex < damageTypeList.size() && !foundElement; ++daIndex) {
					// Bounds check
					if (daIndex < damageTypeList.size() && damageTypeList.get(daIndex) == damageType) {
						foundElement = true;
					}
				}

				// Check and to add nondupe item
				if (!foundElement) {
					damageTypeList.add(damageType);
				}

				// Check if non-magic attack
				if (!damageType.isMagickal()) {
					normalAttack = true;
				}
			}

			// Trim to 5 entries
			while (recentDamageTypes.size() > 5) {
				recentDamageTypes.remove(0);
			}

			// Calculate the hit point ratio
			final float hpRatio = ((float) hp) / ((float) maxHp);

			// Check if few distinct damage types were recorded
			if ((normalAttack && damageTypeList.size() <= 2) || damageTypeList.size() <= 1) {
				// Below 30% HP an extra drone is placed first, giving three in all.
				if (hpRatio < 0.3F) {
					enemyTypeList.add(EnemyType.GOLEM_DRONE_1);
					en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) damageTypeList.get(CommonUtils.randomInt(0, damageTypeList.size() - 1))));
				}

				enemyTypeList.add(EnemyType.GOLEM_DRONE_1);
				en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) damageTypeList.get(CommonUtils.randomInt(0, damageTypeList.size() - 1))));

				enemyTypeList.add(EnemyType.GOLEM_DRONE_1);
				en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) damageTypeList.get(CommonUtils.randomInt(0, damageTypeList.size() - 1))));
			} else {
				// Add for first column
				enemyTypeList.add(EnemyType.GOLEM_DRONE_1);
				en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) damageTypeList.get(CommonUtils.randomInt(0, damageTypeList.size() - 1))));

				// Check for 90% or lower and add for second column
				if (hpRatio <= 0.9F) {
					enemyTypeList.add(EnemyType.GOLEM_DRONE_3);
				} else {
					enemyTypeList.add(EnemyType.GOLEM_DRONE_1);
				}
				// The second drone always counters the latest distinct damage type, not a random
				// one.
				en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) QuestHelper.getFromEnd(damageTypeList, 1, 0)));

				// Check for lower 30% and add for third column
				if (hpRatio < 0.3F) {
					enemyTypeList.add(EnemyType.GOLEM_DRONE_2);
					en_eleList.add(GolemMineEnemy.getWeakElementFor((DamageType) damageTypeList.get(CommonUtils.randomInt(0, damageTypeList.size() - 1))));
				}
			}

			// Check if empty list and assign array
			if (enemyTypeList.isEmpty()) {
				enemyTypes = null; elementTypes = null;
			} else {
				enemyTypes = (EnemyType[]) enemyTypeList.toArray(new EnemyType[0]);
				elementTypes = (ElementType[]) en_eleList.toArray(new ElementType[0]);
			}

			if (enemyTypes != null) {
				// Run through all enemy entries
				for (int index = 0; index < enemyTypes.length; ++index) {
					// Replace enemy and hide its body
					final BattleActor actor = BattleScene.instance.replaceEnemy(index + 1, enemyTypes[index], formation);
					actor.body.visible = false;

					// Apply drone elements
					switch (enemyTypes[index]) {
					case GOLEM_DRONE_1:
						((GolemDrone) actor).element1 = elementTypes[index];
						// The variant depends on the final lineup, so the whole array has to be
						// built before this loop.
						if (enemyTypes.length == 3 && enemyTypes[2] == EnemyType.GOLEM_DRONE_1) {
							((GolemDrone) actor).variant = 2;
						} else if (enemyTypes.length == 2 && enemyTypes[1] == EnemyType.GOLEM_DRONE_1) {
							((GolemDrone) actor).variant = 2 - index;
						}
						break;
					case GOLEM_DRONE_2:
						((GolemDroneActor) actor).element1 = elementTypes[index];
						break;
					case GOLEM_DRONE_3:
						((GolemDroneActor2) actor).element1 = elementTypes[index];
						break;
					default:
						break;
					}

					// Throw drone effect
					if (SaveManager.getIntBattleEffect() != Integer.MAX_VALUE) {
						// Play throw drone effect
						final EffectParams effectParam = new EffectParams((index == 0) ? GameHelper.getStringResource(R.string.enemy_GOLEM_MINE_atk_deploy) : "",
							EffectType.THROW_GOLEM_DRONE, actorId, index + 1, new ActorStartCompletionListener(this, index, 0));
						effectParam.group = ((index == 0) ? 2 : 3); BattleScene.instance.actorSet.enqueue(effectParam);
					} else {
						// Play spawn effect
						final EffectParams effectParam = new EffectParams((index == 0) ? GameHelper.getStringResource(R.string.enemy_GOLEM_MINE_atk_deploy) : "",
							EffectType.SHOW_SPAWN_ENEMY, actorId, index + 1, new ActorStartCompletionListener(this, index, 1));
						BattleScene.instance.actorSet.enqueue(effectParam);
					}
				}

				// Reset spawn countdown
				spawnCountdown = 8;
			} else {
				// Play drill effect
				EffectParams effectParam = new EffectParams(R.string.enemy_GOLEM_MINE_atk_drill, EffectType.DRILL, actorId, targetActorId, null);
				effectParam.tint = new Color(0.39215687F, 0.30588236F, 0.047058824F); effectParam.group = 0; effectParam.delay = 0.6F;
				effectParam.enabled = false; BattleScene.instance.actorSet.enqueue(effectParam);

				// Play pounding attack effect
				effectParam = new EffectParams("", EffectType.POUND_MULTIPLE_VERTICAL, actorId, targetActorId, new ActorAttackCallback(this, 3));
				calculateDamageToTargets(11, 12, 10, 1.25F, null, getAttackDamageType(), targetActorId, 1, effectParam);
				// Setting 0 here goes to -1 below, so the next attack checks for deployment again.
				BattleScene.instance.actorSet.enqueue(effectParam); spawnCountdown = 0;
			}
		} else if (BattleParameter.instance.turnCounter > 0 && (BattleParameter.instance.turnCounter % 4) == 0) {
			// Play drill effect
			EffectParams effectParam = new EffectParams(R.string.enemy_GOLEM_MINE_atk_drill, EffectType.DRILL, actorId, targetActorId, null);
			effectParam.tint = new Color(0.39215687F, 0.30588236F, 0.047058824F); effectParam.group = 0; effectParam.delay = 0.6F;
			effectParam.enabled = false; BattleScene.instance.actorSet.enqueue(effectParam);

			// Play pounding attack effect
			effectParam = new EffectParams("", EffectType.POUND_MULTIPLE_VERTICAL, actorId, targetActorId, new ActorEventListener(this, 2));
			calculateDamageToTargets(11, 12, 10, 1.25F, null, getAttackDamageType(), targetActorId, 1, effectParam);
			BattleScene.instance.actorSet.enqueue(effectParam);
		} else {
			// Swipe Effect (Palm)
			final EffectParams effectParam = new EffectParams(R.string.enemy_GOLEM_MINE_atk_slap, EffectType.PALM_MULTIPLE_1, actorId, targetActorId, null);
			effectParam.group = 1; effectParam.tint = new Color(0.9019608F, 0.9019608F, 0.9019608F);
			effectParam.delay = 20.0F; calculateDamageToTargets(8, 9, 10, 1.25F, null, getAttackDamageType(), targetActorId, 1, effectParam);
			BattleScene.instance.actorSet.enqueue(effectParam);
		}

		// Decrease spawn countdown
		if (spawnCountdown >= 0) {
			--spawnCountdown;
		}
	}



	public final DamageType getAttackDamageType() {
		// Starts at the lowest int, so the first element always wins the comparison.
		DamageType damageType = null; float powerValue = -2147483648;

		// Check if not using an element override
		if (elementOverride != 1) {
			// Without override 1 the attack uses the boss's own primary element.
			damageType = ElementType.getDamageTypeFromElementType(element1);
		} else {
			// Run through all available elements
			for (final ElementType elementType : AffinityPanel.ELEMENT_TYPES) {
				// Check current power level and select elemental damage type
				final float damageTypeLevel = getElementMultiplier(
					ElementType.getDamageTypeFromElementType(elementType), BattleScene.instance.heroActor);

				// Check if higher power
				if (damageTypeLevel > powerValue) {
					powerValue = damageTypeLevel;
					damageType = ElementType.getDamageTypeFromElementType(elementType);
				}
			}

			// Check if damage type not found and use a default
			if (damageType == null) {
				damageType = DamageType.DARK;
			}
		}

		// Return the selected damage type
		return damageType;
	}



	/**
	 * Defense equals the level, not defenseStat.
	 */
	@Override
	public final float getDefense() {
		// Return custom defense
		return level;
	}

	@Override
	public final float reduceByDefense(final float attackValue, final DamageType damageType) {
		// Run through basic reduction
		float dmg = super.reduceByDefense(attackValue, damageType);

		// Check if element override is active
		if (elementOverride != Integer.MIN_VALUE) {
			// While an override is set, physical damage takes 0.2x and other damage 0.8x;
			// otherwise physical takes 0.4x. For example, 100 physical becomes 20 or 40.
			dmg *= (damageType == DamageType.NORMAL) ? 0.2F : 0.8F;
		} else if (damageType == DamageType.NORMAL) {
			dmg *= 0.4F;
		}

		// Check if magical or physical element attack and record damage type
		if ((damageType.isMagickal() || damageType == DamageType.NORMAL) && dmg > 1) {
			recentDamageTypes.add(damageType);
		}

		// Return calculated damage
		return dmg;
	}



	@Override
	public final boolean isTargetedBy(final int index) {
		return false;
	}

	@Override
	public final void setHpValue(final int level) {
		// Set primary stats
		this.level = level;
		attackStat = ((level * 2) + 1);
		defenseStat = ((level * 3) + 2);
		magicStat = ((level * 1) + 1);
		magicDefenseStat = ((level * 3) + 2);
		luckStat = ((level * 1) + 3);
		speedStat = ((level * 1) + 7);

		// Set hit points
		hp = maxHp = ((level * 10) + 6250);
	}

	@Override
	public final boolean hasElement(final ElementType elementType) {
		// Return matching element
		return elementType == element1;
	}



	@Override
	public final void setVisible2(final boolean flag) {
		// Frames end on 30, which onBattleStart uses as its resting frame.
		applyScaledValue(120L, new int[] { 0, 28, 29, 30 }, 0, true,
			new ActorRunnable(this, flag, 23));
	}

	@Override
	public final void playAnimation(final int animationID, final ActionListener taskCallback) {
		// Run through all entries
		switch (animationID) {
		case 0:
			applyScaledValue(150L,
				new int[] {  0, 10, 11, 12, 13, 14, 13, 12, 13, 14, 15, 16, 17, 16, 15, 16, 17, 18, 19, 20, 21, 22, 23 }, 0, true,
					new PhaseMusicListener(this, taskCallback, 2));
			break;
		case 1:
			applyScaledValue(150L,
				new int[] { 0, 24, 25, 26, 27, 28 }, 0, true,
					new PhaseMusicListener(this, taskCallback, 3));
			break;
		case 2:
			applyScaledValue(150L,
				new int[] { 0, 5, 6, 7, 8 }, 0, true,
					new PhaseMusicListener(this, taskCallback, 0));
			break;
		case 3:
			applyScaledValue(150L,
				new int[] { 7, 8, 9 }, 0, true,
					new PhaseMusicListener(this, taskCallback, 1));
			break;
		}
	}



	/**
	 * Returns the element that beats the given damage type; a type with no element gives DARK, and
	 * an element with no weakness is returned as is.
	 */
	public static ElementType getWeakElementFor(final DamageType damageType) {
		// Check element and return weak matching element
		final ElementType selectedElement = ElementType.getElementTypeFromDamageType(damageType);

		// Check if element was found
		if (selectedElement == null) {
			return ElementType.DARK;
		}

		// Check for weak element type
		final ElementType weakElement = selectedElement.getWeakAgainstElementType();

		// Return the weak element type; an element weak against none (NEUTRAL of a physical hit, NOVA) gives the drones'
		// own element (EnemyType's), as the drones read their element's weak one (GolemDrone.attackActor, reduceByDefense)
		return (weakElement == null) ? EnemyType.GOLEM_DRONE_1.defaultPrimaryElementType : weakElement;
	}

}
