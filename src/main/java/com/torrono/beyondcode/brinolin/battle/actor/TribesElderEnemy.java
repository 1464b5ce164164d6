/*
 * Defines a boss enemy that summons two random tribesmen once, when at 40% HP or less. After that,
 * while more than one enemy is alive, it sometimes chants to buff or heal a random living enemy.
 * Otherwise it throws either a dart that may paralyze or a knife. Each move is queued as
 * EffectParams on BattleScene.instance.actorSet, and damage is worked out by
 * calculateDamageToTargets on the queued effect. summonedTribesmen links the branches: it unlocks
 * chanting and blocks a second summon.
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

import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.dialog.QuestHelper;
import app.battle.effect.DamageEntry;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public final class TribesElderEnemy extends EnemyAbstract
{
	/**
	 * False until the first summon; it gates both the summon branch and the chant branch.
	 */
	public boolean summonedTribesmen = false;


	/* OVERRIDE - begin */

	public TribesElderEnemy(int actorId, TiledTextureRegion enemyRegion, SceneContext sceneContext, Scene scene)
	{
		super(actorId, enemyRegion, sceneContext, scene);
		// Type, creature type and both elements come from EnemyType.TRIBES_ELDER rather than from
		// constructor arguments.
		this.enemyType = EnemyType.TRIBES_ELDER;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = this.enemyType.defaultPrimaryElementType;
		this.element2 = this.enemyType.defaultSecondaryElementType;

		this.rightOffset = 100.0f;
		this.topOffset = 128.0f;
		this.bottomOffset = 188.0f;
	}

	@Override
	public final void setHpValue(int level)
	{
		this.level = level;

		this.attackStat = 5 + (level * 2);
		this.defenseStat = 4 + (level * 2);
		this.magicStat = this.attackStat;
		this.magicDefenseStat = 8 + level;
		this.luckStat = 4 + level;
		this.speedStat = 4 + (level * 3);
		// Example at level 10: attack and magic 25, defense 24, magic defense 18, luck 14, speed
		// 34, and hp and maxHp 650.
		this.hp = this.maxHp = 600 + (level * 5);
	}

	@Override
	public final float getDefense()
	{
		// A fixed value, independent of level and defenseStat.
		return 18.0f;
	}

	@Override
	public final boolean hasElement(ElementType element)
	{
		return element == ElementType.DARK;
	}

	@Override
	public final void performAction(ActionCallback actionCallback, boolean runLogic)
	{
		actionCallback.onComplete();
	}

	@Override
	public final void executeAction()
	{
		// actionDone is set before the animation starts, not in its listener.
		actionDone = true;
		stopBlink();

		// Both animation choices share this one DungeonSceneTask listener.
		DungeonSceneTask ss = new DungeonSceneTask(this, 5);
		if (CommonUtils.randomInt(0, 10) < 8) // 80% chance for the short animation
		{
			applyScaledValue(200, new int[] { 0,1,2 }, 6, false, ss);
		}
		else
		{
			applyScaledValue(150, new int[] { 0,3,4,5,6,5,4,5,6,5,4,5,6,5,4,5,6,5,4,3 }, 0, false, ss);
		}
	}

	@Override
	public final void prepareAction()
	{
		// (do nothing)
	}

	@Override
	public final void attackActor(int targetIndex)
	{
		// Drawn once and reused: below 200 allows a chant and below 460 allows a dart. When a
		// chant is not possible, a roll below 200 becomes a dart throw.
		final int r = CommonUtils.randomInt(0, 1000);
		BattleActor target = BattleScene.instance.getActor(targetIndex);

		// Checked first, and does not use r. With maxHp 650 it triggers at hp 260 or less.
		if (!summonedTribesmen && hp <= (maxHp * 0.4f)) // at 40% HP or less, summon tribesmen once
		{
			// The first effect carries the call message with group 1. The second repeats
			// USEPOTION_1 on the elder with no text and a different tint.
			EffectParams activator = new EffectParams(R.string.enemy_TRIBES_ELDER_atk_call, EffectType.USEPOTION_1, actorId, actorId, null);
			activator.tint = Color.a;
			activator.enabled = false;
			activator.group = 1;
			BattleScene.instance.actorSet.enqueue(activator);

			activator = new EffectParams("", EffectType.USEPOTION_1, actorId, actorId, null);
			activator.tint = Color.c;
			activator.enabled = false;
			BattleScene.instance.actorSet.enqueue(activator);

			// summon 2 minions
			for (int i = 0; i < 2; i++)
			{
				// A free slot is looked up anew for each summon. mr then picks the tribesman type:
				// below 33, below 67, or the rest.
				int availableSlot = BattleScene.instance.findFreeSlot(10);
				EnemyAbstract tribesmen;
				int mr = CommonUtils.randomInt(0, 100);
				if (mr < 33)
				{
					tribesmen = BattleScene.instance.replaceEnemy(availableSlot, EnemyType.TRIBESMAN_1, 10);
				}
				else if (mr < 67)
				{
					tribesmen = BattleScene.instance.replaceEnemy(availableSlot, EnemyType.TRIBESMAN_2, 10);
				}
				else
				{
					tribesmen = BattleScene.instance.replaceEnemy(availableSlot, EnemyType.TRIBESMAN_3, 10);
				}
				// Each new body starts hidden; the SHOW_SPAWN_ENEMY effect queued next targets its
				// slot.
				tribesmen.body.visible = false;

				EffectParams xactivator = new EffectParams("", EffectType.SHOW_SPAWN_ENEMY, actorId, availableSlot, null);
				BattleScene.instance.actorSet.enqueue(xactivator);

				EffectParams xparams = new EffectParams("", EffectType.DELAY_IDLE, actorId, actorId, null);
				xparams.actorId = 200;
				BattleScene.instance.actorSet.enqueue(xparams);
			}

			// Set only after both summons, so this branch runs at most once per elder instance.
			summonedTribesmen = true;
		}
		else if (r < 200 && summonedTribesmen && BattleScene.instance.countAliveEnemies() > 1) // 20% chance to chant on a random ally (defense, attack or heal)
		{
			EffectParams activator = new EffectParams(R.string.enemy_TRIBES_ELDER_atk_chant, EffectType.USEPOTION_1, actorId, actorId, null);
			activator.tint = Color.a;
			activator.enabled = false;
			activator.group = 4;
			BattleScene.instance.actorSet.enqueue(activator);

			// Collects every non-null, living entry of enemyActors, whichever actor it is, as
			// chant candidates.
			List<EnemyAbstract> lsActor = new ArrayList<EnemyAbstract>();
			for (int i = 0; i < BattleScene.instance.enemyActors.size(); i++)
			{
				EnemyAbstract s = BattleScene.instance.enemyActors.get(i);
				if (s != null && !s.isDead())
				{
					lsActor.add(s);
				}
			}

			EnemyAbstract randTarget = (EnemyAbstract) QuestHelper.pickRandom(lsActor, 1, 0);
			// The value picks the case number: 0 is the defense buff, 1 the attack buff, 2 the
			// heal.
			int action = CommonUtils.randomInt(0, 2);
			switch (action)
			{
				case 0: // buff target defense
					EffectParams xactivator = new EffectParams("", EffectType.TOTEM_1, actorId, randTarget.actorId, null);
					xactivator.tint = Color.k;
					BattleScene.instance.actorSet.enqueue(xactivator);

					EffectParams xparams = BattleParameter.createStatusEffectByTarget(this, randTarget.actorId,
							ActorStatusType.DEF_UP_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);

					// createStatusEffectByTarget can return null, and then only the totem effect
					// is queued.
					if (null != xparams)
					{
						BattleScene.instance.actorSet.enqueue(xparams);
					}
					break;

				case 1: // buff target attack
					xactivator = new EffectParams("", EffectType.TOTEM_2, actorId, randTarget.actorId, null);
					xactivator.tint = new Color(1.0f, 0.42352941176470588235294117647059f, 0.090196078431372549019607843137255f);
					BattleScene.instance.actorSet.enqueue(xactivator);

					xparams = BattleParameter.createStatusEffectByTarget(this, randTarget.actorId,
							ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusDurationType.BATTLE_ONE, 100, 10, 1, null, false);

					if (null != xparams)
					{
						BattleScene.instance.actorSet.enqueue(xparams);
					}
					break;

				case 2: // heal ally
					xactivator = new EffectParams("", EffectType.HEALTHTRAIL_MOVEUP, actorId, randTarget.actorId, null);
					xactivator.tint = Color.c;
					int healingCapacity = CommonUtils.randomInt(20, 40);
					// Healing is applied at once. The effect only shows it, and it records the
					// target's hp.
					randTarget.heal(healingCapacity);
					DamageEntry[] dmgEntry = new DamageEntry[] { new DamageEntry(DamageType.HEAL_HITPOINT, healingCapacity, randTarget.hp, false) };
					xactivator.addParts(randTarget.actorId, dmgEntry);
					BattleScene.instance.actorSet.enqueue(xactivator);
					break;
			}
		}
		else // default - perform a throw attack
		{
			// A target that already has PARALYZE_INFLICT never gets the dart; it takes the knife
			// instead.
			if (r < 460 && !target.hasInventoryStatus(ActorStatusType.PARALYZE_INFLICT))
			{
				// dart throw that may paralyze the target
				EffectParams activator = new EffectParams(R.string.enemy_TRIBES_ELDER_atk_throw_dart, EffectType.THROW_DART_DOUBLE, actorId, targetIndex, null);
				activator.delay = 2.0f;
				// effectColor gives the throw and the bubble impact the same tint.
				final Color effectColor = activator.tint = Color.k;
				activator.group = 3;
				BattleScene.instance.actorSet.enqueue(activator);

				activator = new EffectParams("", EffectType.BUBBLESOLID_1, actorId, targetIndex, null);
				activator.delay = 2.0f;
				activator.tint = effectColor;
				activator.group = 3;
				// The result is passed negated as the last argument of the paralysis status
				// request below.
				boolean returnValue = calculateDamageToTargets(5, 8, 10, 1.25f, null, DamageType.DARK, targetIndex, 1, activator);
				BattleScene.instance.actorSet.enqueue(activator);

				EffectParams xparams = BattleParameter.createStatusEffectByTarget(this, targetIndex, ActorStatusType.PARALYZE_INFLICT, null, 40, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !returnValue);
				if (null != xparams)
				{
					BattleScene.instance.actorSet.enqueue(xparams);
				}
			}
			else
			{
				// knife throw
				EffectParams activator = new EffectParams(R.string.enemy_TRIBES_ELDER_atk_throw_knife, EffectType.THROW_KNIFE_DOUBLE, actorId, targetIndex, null);
				activator.group = 2;
				// The first arguments are 8 and 12 here, against 5 and 8 for the dart, and the
				// damage type is NORMAL instead of DARK.
				calculateDamageToTargets(8, 12, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, activator);
				BattleScene.instance.actorSet.enqueue(activator);
			}
		}
	}

	@Override
	public final void updateStatus()
	{
		// (do nothing)
	}

	@Override
	public final void onBattleStart()
	{
		// Loops frames 25 to 28 with SceneActionHandler using 9.
		applyScaledValue(150, new int[] { 25,26,27,28 }, 0, true, new SceneActionHandler(this, 9));
	}

	@Override
	public final void playAnimation(int aniKey, ActionListener taskCallback)
	{
		switch (aniKey)
		{
			// Key 0 returns without playing frames or calling taskCallback.
			case 0: break; // (do nothing)
			// Keys 1 to 3 use TribeAnimationListener with cases 0, 1 and 2. Key 4 reuses the long
			// frame list from executeAction with TribeSelderCallback.
			case 1: applyScaledValue(150, new int[] { 0,3,9,8,7,8,9,10,11,10,9,8,7,8,9,10,11,10,9,8,7,8,9,10,11,10,9,8,7,8,9,3 }, 0, true, new TribeAnimationListener(this, taskCallback, 0)); break;
			case 2: applyScaledValue(150, new int[] { 0,12,13,14,15,16,17,18,12 }, 0, true, new TribeAnimationListener(this, taskCallback, 1)); break;
			case 3: applyScaledValue(150, new int[] { 0,12,13,19,20,21,18,12 }, 0, true, new TribeAnimationListener(this, taskCallback, 2)); break;
			case 4: applyScaledValue(150, new int[] { 0,3,4,5,6,5,4,5,6,5,4,5,6,5,4,5,6,5,4,3 }, 0, true, new TribeSelderCallback(3, taskCallback)); break;
		}
	}

	@Override
	public final void setVisible2(boolean enabled)
	{
		// enabled is not applied here; it goes to ActorEventHandler along with 9.
		applyScaledValue(150, new int[] { 0,22 }, 0, true, new ActorEventHandler(this, enabled, 9));
	}

	@Override
	public final boolean isTargetedBy(int side)
	{
		return false;
	}

	@Override
	public final boolean[] getRewardFlags()
	{
		return null;
	}

	@Override
	public final boolean[] getLootFlags()
	{
		return null;
	}

	/* OVERRIDE - end */
}
