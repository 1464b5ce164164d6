/*
 * Defines a tribesman enemy that either buffs itself with a war dance or stabs one target, and
 * supplies its stats, defense, quest-gated loot flag and animation sequences. attackActor queues
 * effects on the battle scene's actorSet, and executeAction plays attack frames with a
 * SceneActionHandler callback. It has no element, never intercepts targeting, and plays a hit
 * effect in performAction only when attack is true.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;
import geometry.TiledTextureRegion;
import org.andengine.util.color.Color;
import scene.SceneContext;
import geometry.TiledTextureRegion;

public final class TribesmanEnemy2
extends EnemyAbstract
{

	@Override
	public final void attackActor(int targetIndex)
	{
		// A roll below 20 from randomInt(0, 100) picks the war dance, which deals no damage; every
		// other roll stabs with a 9 to 14 base range.
		if (CommonUtils.randomInt(0, 100) < 20)
		{
			EffectParams totemEffect =
				new EffectParams(R.string.enemy_TRIBESMAN_2_atk_war_dance, EffectType.TOTEM_2, this.actorId, this.actorId, null);
			totemEffect.group = 0;
			totemEffect.tint = new Color(255.0f / 255, 108.0f / 255, 23.0f / 255);
			BattleScene.instance.actorSet.add(totemEffect);

			EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, this.actorId,
				ActorStatusManager.ActorStatusType.ATK_UP_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE,
				100, 10, 1, null, false
			);
			// The status factory can return null, and then only the totem effect is queued.
			if (statusEffect != null)
			{
				BattleScene.instance.actorSet.add(statusEffect);
			}
		}
		else
		{
			EffectParams attackEffect =
				new EffectParams(R.string.enemy_TRIBESMAN_2_atk_stab, EffectType.THRUST, this.actorId, targetIndex, null);
			attackEffect.group = 1;
			this.calculateDamageToTargets(9, 14, 20, 1.25f, null, DamageType.NORMAL, targetIndex, 1, attackEffect);

			BattleScene.instance.actorSet.add(attackEffect);
		}
	}

	@Override
	public final void executeAction()
	{
		this.actionDone = true;

		this.stopBlink();

		int[] attackFrames;
		int startFrame;
		if (CommonUtils.randomInt(0, 10) < 9)
		{
			attackFrames = new int[] { 0, 1, 2, 3 };
			startFrame = 6;
		}
		else
		{
			attackFrames = new int[] { 4, 5, 6, 7, 6, 5 };
			startFrame = 2;
		}
		this.applyScaledValue(150, attackFrames, startFrame, false, new SceneActionHandler(this, 10));
	}

	@Override
	public final boolean hasElement(ElementType elementType)
	{
		return false;
	}

	@Override
	public final float getDefense()
	{
		// At level 5 this gives 15 + 10 = 25.
		return 15 + this.level * 2;
	}

	@Override
	public final void prepareAction()
	{
	}

	@Override
	public final boolean[] getRewardFlags()
	{
		return null;
	}

	@Override
	public final boolean[] getLootFlags()
	{
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(83);
		// A single flag that is true while quest 83 is active or after it is completed.
		return new boolean[] { questStatus.isQuestActive() || questStatus.isQuestCompleted() };
	}

	@Override
	public final void setHpValue(int level)
	{
		this.level = level;
		this.attackStat = level + 3;
		this.defenseStat = 2 + level * 2;
		this.magicStat = level + 1;
		this.magicDefenseStat = this.defenseStat;
		this.luckStat = (level * 2) + 3;
		this.speedStat = this.magicStat;
		// At level 5: attack 8, defense and magic defense 12, magic and speed 6, luck 13, hp 40.
		this.hp = this.maxHp = 20 + level * 4;
	}

	@Override
	public final void updateStatus()
	{
	}

	@Override
	public final void setVisible2(boolean flag)
	{
		this.applyScaledValue(150, new int[] { 21, 22, 23 }, 0, true, new ActorEventHandler(this, flag, 11));
	}

	@Override
	public final void onBattleStart()
	{
		this.applyScaledValue(150, new int[] { 24, 25 }, 0, true, new DungeonSceneTask(this, 7));
	}

	@Override
	public final void performAction(ActionCallback actionCallback, boolean attack)
	{
		if (attack)
		{
			this.playHitEffect(actionCallback);
		}
		else
		{
			// Without an attack the callback completes at once, with no hit effect.
			actionCallback.onComplete();
		}
	}

	@Override
	public final void playAnimation(int type, ActionListener taskCallback)
	{
		switch (type)
		{
		case 0:
			this.applyScaledValue(150, new int[] { 7, 8, 9, 10, 11, 12, 13, 14, 13, 12, 13, 14, 13, 12, 13, 14 }, 0, true,
				new SnailTurnListenerB(this, taskCallback, 0));
			break;
		case 1:
			// Per-frame durations hold frame 19 for 400 ms, and the other frames last 150 ms.
			this.applyScaledValues(new long[] { 150l, 150l, 150l, 150l, 400l, 150l }, new int[] { 15, 16, 17, 18, 19, 20 }, 0,
				true, new SnailTurnListenerB(this, taskCallback, 1));
			break;
		}
	}

	@Override
	public final boolean isTargetedBy(int index)
	{
		// Always false, so this enemy never takes attacks aimed at another actor.
		return false;
	}

	public TribesmanEnemy2(int index, TiledTextureRegion spriteRegion, SceneContext sceneContext, scene.Scene scene)
	{
		super(index, spriteRegion, sceneContext, scene);
	}

}
