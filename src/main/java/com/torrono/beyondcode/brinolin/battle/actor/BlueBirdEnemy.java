/*
 * Implements a blue bird enemy that takes the party's gold, hits harder as its hoard grows, and in
 * formation 15 guards a BlueBirdBoss leader. attackActor chooses stealing, raking or pecking, and
 * stolenGold and fleeCooldown carry state between turns; the stolen gold is added to the drop. In
 * the special formation, isTargetedBy, takeDamage and updateStatus share the leader's guardIndex
 * and covered fields and this bird's isGuarding flag to redirect hits, pass guard duty and move
 * the guard beside the leader.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.event.GameUtils;
import app.requestboard.ui.ActorRunnable;
import app.stage.handlers.PropCallback;
import app.text.GameHelper;
import app.version.TaggedCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import java.util.Locale;
import message.MessageCallback;
import org.andengine.util.color.Color;
import scene.SceneContext;
import geometry.TiledTextureRegion;
import message.MessageCallback;

public final class BlueBirdEnemy
extends EnemyAbstract
{

	public final static String stealMessage = GameHelper.getStringResource(R.string.enemy_BLUE_BIRD_msg_steal);

	public static BlueBirdBoss getLeader()
	{
		// The leader must be the first enemy, alive, and of exactly the BlueBirdBoss class;
		// comparing class names rejects subclasses. Callers must handle the null result.
		if (BattleScene.instance.enemyActors.get(0) != null &&
			!BattleScene.instance.enemyActors.get(0).isDead() &&
			BattleScene.instance.enemyActors.get(0).getClass().getName().equals(BlueBirdBoss.class.getName()))
		{
			return (BlueBirdBoss)BattleScene.instance.enemyActors.get(0);
		}
		return null;
	}

	public static boolean isSpecialFormation()
	{
		return BattleParameter.instance.specialEnemyFormation == 15;
	}

	/**
	 * Set by isTargetedBy for the current hit and read by reduceByDefense and updateStatus; each
	 * isTargetedBy call clears it first.
	 */
	public boolean isGuarding = false;

	/**
	 * Raises damage through scaleDamage, forces the steal branch while zero or below, and is added
	 * to calcGoldDrop.
	 */
	public int stolenGold = 0;
	/**
	 * Starts at -1 so stealing is open at once. A steal sets it to 3, and the same turn decrements
	 * it to 2; later attacks take it to 1, 0 and -1, so the chance-based steal returns on the
	 * fourth attack after.
	 */
	public int fleeCooldown = -1;

	public BlueBirdEnemy(int index, TiledTextureRegion spriteRegion, SceneContext sceneContext, scene.Scene scene)
	{
		super(index, 1.75f, 0, spriteRegion, null, scene, sceneContext);

		this.enemyType = EnemyType.BLUE_BIRD;
		this.creatureType = this.enemyType.creatureType;
		this.element1 = this.enemyType.defaultPrimaryElementType;
		this.element2 = this.enemyType.defaultSecondaryElementType;

		this.rightOffset = 98.0f;
		this.topOffset = 136.0f;
		this.bottomOffset = 174.0f;

		this.spriteScale = 54.0f;
	}

	@Override
	public final int calcGoldDrop()
	{
		return this.stolenGold + super.calcGoldDrop();
	}

	public final int scaleDamage(int damage)
	{
		// In the special formation the leader's strength scales the damage while the leader lives.
		float mul = (isSpecialFormation() && getLeader() != null) ? (getLeader().strengthLevel * 0.13f + 1.8f) : 1.0f;
		// Stolen gold counts in started blocks of 150, so 200 gold gives ceil(1.33) = 2. A leader
		// at strengthLevel 5 gives a multiplier of 0.65 + 1.8 = 2.45. The product with damage is
		// rounded up.
		return (int)Math.ceil(GameUtils.mulOffsetScale((float)Math.ceil(this.stolenGold / 150.0f), 0.30f, 1.0f, mul) * damage);
	}

	@Override
	public final boolean isTargetedBy(int originatingEnemyIndex)
	{
		this.isGuarding = false;
		if (isSpecialFormation() && getLeader() != null && getLeader().guardIndex == this.actorId)
		{
			// guard party leader
			if (BattleParameter.instance.targetIndex == 0)
			{
				// An attack aimed at index 0, the slot getLeader reads, is retargeted onto this
				// guard.
				BattleParameter.instance.targetIndex = this.actorId;
				return isGuarding = true;
			}
			else if (!getLeader().covered && (BattleParameter.instance.targetIndex == -3 || BattleParameter.instance.targetIndex == -2))
			{
				// For target indices -3 and -2, the first guard checked sets covered, and once
				// covered is set the next guard skips this branch.
				getLeader().covered = true;
				return isGuarding = true;
			}

		}
		return false;
	}

	@Override
	public final boolean isTargetable()
	{
		return !this.isDead();
	}

	@Override
	public final float reduceByDefense(float damage, DamageType damageType)
	{
		// Base defense applies first. NORMAL hits then keep 40 percent, or 20 percent while
		// guarding, so 100 becomes 40 or 20. Other types pass unchanged unless the bird is
		// guarding, when they keep 40 percent.
		damage = super.reduceByDefense(damage, damageType);
		if (damageType == DamageType.NORMAL)
		{
			return isGuarding ? (damage * 0.20f) : (damage * 0.40f);
		}
		else
		{
			return isGuarding ? (damage * 0.40f) : damage;
		}
	}

	@Override
	public final int takeDamage(int damage, int count, DamageType damageType)
	{
		// Runs only for a hit that would take hp to zero or below, and runs before the base class
		// applies it.
		if (isSpecialFormation() && this.hp - damage <= 0 && getLeader() != null)
		{
			BlueBirdBoss leader = getLeader();
			// Guard duty passes between actors 1 and 2 when the other one is alive; a last guard
			// stores Integer.MIN_VALUE as a no-guard value.
			if (this.actorId == leader.guardIndex &&
				this.actorId == 1 &&
				!BlueBirdBoss.getActorAt(2).isDead())
			{
				leader.guardIndex = 2;
			}
			else if (this.actorId == leader.guardIndex &&
				this.actorId == 2 &&
				!BlueBirdBoss.getActorAt(1).isDead())
			{
				leader.guardIndex = 1;
			}
			else if (this.actorId == leader.guardIndex)
			{
				leader.guardIndex = Integer.MIN_VALUE;
			}
		}

		return super.takeDamage(damage, count, damageType);
	}

	@Override
	public final boolean hasElement(ElementType elementType)
	{
		return elementType == this.element1;
	}

	@Override
	public final void prepareAction()
	{
	}

	@Override
	public final void executeAction()
	{
		this.actionDone = true;

		this.stopBlink();

		int[] attackFrames;
		int startFrame;

		// When randomInt(0, 10) is below 9, the long peck sequence plays from position 0;
		// otherwise the short one plays from position 1.
		if (CommonUtils.randomInt(0, 10) < 9)
		{
			attackFrames = new int[] { 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 0, 2, 3, 2, 1, 2, 3, 2 };
			startFrame = 0;
		}
		else
		{
			attackFrames = new int[] { 0, 4, 5, 4 };
			startFrame = 1;
		}

		if (this.node.x != this.originX ||
			this.node.y != this.originY)
		{
			this.node.setPosition(this.originX, this.originY);
			BattleScene.instance.separateActors(this);
		}

		this.applyScaledValue(150, attackFrames, startFrame, false, new TaggedCallback(this, 19));
	}

	@Override
	public final void updateStatus()
	{
		if (isSpecialFormation() && this.isGuarding)
		{
			BattleActor leader = getLeader();

			// Reduces to x = leader right edge - own width - 25 and y = leader bottom edge - own
			// bottom offset + 30. With the leader's right edge at 400 and a 100-wide bird, x is
			// 275.
			this.node.setPosition(
				leader.getRightBound() - leader.getLeftBound() - (this.getRightBound() - this.getLeftBound()) + leader.getLeftBound() - 25.0f,
				(leader.getBottomBound() - leader.node.y) - (this.getBottomBound() - this.node.y) + leader.node.y + 30.0f
			);

			BattleScene.instance.separateActors(this);

			this.applyScaledValue(150, new int[] { 0, 4, 5, 4 }, 0, true, new ActionCallback(this, 16));
		}
	}

	@Override
	public final void attackActor(int targetIndex)
	{
		// One roll drives every branch. Stealing never happens in the special formation, and a
		// failed steal check falls through to the rake test with the same value, so chance 30 with
		// an active cooldown rakes when hp is low.
		int chance = CommonUtils.randomInt(0, 100);
		if (((chance < 40 && this.fleeCooldown < 0) || this.stolenGold <= 0) && !isSpecialFormation())
		{
			EffectParams attackEffect = null;

			EffectParams messageEffect;

			int value;
			boolean didSteal;
			
			attackEffect =
				new EffectParams(R.string.enemy_BLUE_BIRD_atk_crow, EffectType.GLINT, this.actorId, this.actorId, null);
			attackEffect.group = 4;
			attackEffect.tint = Color.a;
			BattleScene.instance.actorSet.add(attackEffect);

			attackEffect =
				new EffectParams("[BLANK]", EffectType.USEPOTION_1, this.actorId, this.actorId,
					new MessageCallback(14));
			attackEffect.group = 1;
			attackEffect.tint = Color.a;
			attackEffect.enabled = false;
			BattleScene.instance.actorSet.add(attackEffect);

			attackEffect =
				new EffectParams("[BLANK]", EffectType.POUND, this.actorId, targetIndex, null);
			attackEffect.group = 3;
			attackEffect.tint = Color.a;
			attackEffect.delay = 0.80f;
			didSteal = this.calculateDamageToTargets(10, 15, 10, 1.25f, 
				null, DamageType.NORMAL, targetIndex, 1, attackEffect);
			
			BattleScene.instance.actorSet.add(attackEffect);

			// Gold is taken only when the pound's maxFrames is still -1 after the damage
			// calculation and that calculation returned true.
			if (attackEffect.maxFrames == -1 && didSteal)
			{
				value = CommonUtils.randomInt(4, (6 * this.level)) + 20;

				// take whatever gold is left when the full amount can't be spent
				if (!GeneralParameter.current.spendGold(value))
				{
					// Example: asking for 40 while holding 25 takes 25 and leaves 0.
					value = (int)GeneralParameter.current.getGoldAmount();
					GeneralParameter.current.spendGold(value);
				}
								
				this.stolenGold += value;
				
				attackEffect = new EffectParams("", EffectType.COINS_DROP, this.actorId, targetIndex, null);
				attackEffect.active = false;
				BattleScene.instance.actorSet.add(attackEffect);
							
				messageEffect = new EffectParams(
					String.format(Locale.ENGLISH, stealMessage, value), EffectType.DISPLAY_MESSAGE, this.actorId, targetIndex, null);
				messageEffect.active = false;
				BattleScene.instance.actorSet.add(messageEffect);
			}
			
			this.fleeCooldown = 3;
		}
		else if ((this.hp / (float)this.maxHp) < 0.40f && chance < 60)
		{
			// Needs hp below 40 percent of maxHp and chance below 60; for example, 150 of 485 hp
			// is about 31 percent.
			EffectParams attackEffect =
				new EffectParams(R.string.enemy_BLUE_BIRD_atk_rake, EffectType.SCRATCH_FURY, this.actorId, targetIndex, null);
			attackEffect.group = 0;
			this.calculateDamageToTargets(scaleDamage(12), scaleDamage(15), 10, 1.25f, 
				null, DamageType.NORMAL, targetIndex, 1, attackEffect);
			attackEffect.tint = Color.a;
			BattleScene.instance.actorSet.add(attackEffect);
		}
		else
		{
			EffectParams attackEffect =
				new EffectParams(R.string.enemy_BLUE_BIRD_atk_peck, EffectType.POUND_MULTIPLE_REPEAT, this.actorId, targetIndex, null);
			this.calculateDamageToTargets(scaleDamage(7), scaleDamage(7), 10, 1.25f, 
				null, DamageType.NORMAL, targetIndex, 5, attackEffect);
			attackEffect.group = 2;
			attackEffect.tint = Color.a;
			attackEffect.delay = 1.30f;
			BattleScene.instance.actorSet.add(attackEffect);
		}

		if (this.fleeCooldown >= 0)
		{
			--this.fleeCooldown;
		}
	}

	@Override
	public final float getDefense()
	{
		return this.level;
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

	@Override
	public final InventoryItem[] getLootItems()
	{
		// Nothing drops in the special formation. Otherwise, while quest 3 is active at stage 32
		// without its required items, a roll below 20 drops one ITEM_QT_ControlPlate instead of
		// the base loot.
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
		if (isSpecialFormation())
		{
			return null;
		}
		if (questStatus.isQuestActive() &&
			(questStatus.getQuestStage() == 32 && !questStatus.hasRequiredItems() && CommonUtils.randomInt(0, 100) < 20))
		{
			return new InventoryItem[] { new InventoryItem(InventoryType.ITEM_QT_ControlPlate, 1) };
		}

		return super.getLootItems();
	}

	@Override
	public final void setHpValue(int level)
	{
		this.level = level;
		this.attackStat = 1;
		this.defenseStat = 2;
		this.magicStat = 4;
		this.magicDefenseStat = 2;
		this.luckStat = 3;
		this.speedStat = 3;
		int[] statOrder = { 1, 3, 3, 2, 1, 1 };
		// Base stats are set before distributeStats applies statOrder. Hp is 455 + 3 × level,
		// which is 485 at level 10.
		this.distributeStats(statOrder);
		this.hp = this.maxHp = 455 + (3 * level);
	}

	@Override
	public final void onBattleStart()
	{
		this.body.setFrameIndex(25);
		this.playSkillAnimation(new MessageCallback(14), true);
	}

	@Override
	public final void setVisible2(boolean flag)
	{
		this.applyScaledValue(150, new int[] { 0, 23, 24 }, 0, true, new ActorRunnable(this, flag, 4));
	}

	@Override
	public final void performAction(ActionCallback actionCallback, boolean flag)
	{
		actionCallback.onComplete();
	}

	@Override
	public final void playAnimation(int type, ActionListener taskCallback)
	{
		// Types 2 and 3 share one sequence and pass type on to PropCallback; any other type plays
		// nothing and never calls taskCallback.
		switch (type)
		{
		case 0:
			this.applyScaledValue(75, new int[] { 0, 6, 7, 8, 9, 10, 11, 12, 13 }, 0, true, new SnailStepListener(this, taskCallback, 1));
			break;
		case 1:
			this.applyScaledValue(100, new int[] { 0, 14, 15, 16 }, 0, true, new SnailStepListener(this, taskCallback, 2));
			break;
		case 2:
		case 3:
			this.applyScaledValue(100, new int[] { 0, 17, 18, 19, 20 }, 0, true, new PropCallback(this, type, taskCallback, 1));
			break;
		case 4:
			this.applyScaledValue(100, new int[] { 0, 4, 5, 4 }, 0, true, new SnailStepListener(this, taskCallback, 0));
			break;
		}
	}

}
