/*
 * Defines a thief enemy whose turn picks one of three moves: trying to run away with stolen gold,
 * stealing gold from the player's purse, or a rush attack. Each move is queued as EffectParams on
 * BattleScene.instance.actorSet. stolenGold grows with each successful steal and is added to the
 * gold drop. runCooldown is counted down on every attackActor call and stops the enemy from
 * running right after a steal. setHpValue scales all stats linearly with level, and the animations
 * are frame lists passed to applyScaledValue with listeners that report back.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.stage.handlers.MultiActionCallback;
import app.battle.control.BattleScene;
import app.dialog.ActionCallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import geometry.TiledTextureRegion;
import modifier.ScaleEffect;
import scene.SceneContext;
import scene.Scene;
import app.text.GameHelper;

import java.util.Locale;

import org.andengine.util.color.Color;

public final class LilRuffianEnemy extends EnemyAbstract
{
	// Set by EnemyType when the enemy is created.
	public int targetIndex;

	/**
	 * Loaded once when the class is loaded; attackActor formats it with the stolen amount as its
	 * only argument.
	 */
	public static final String stealMessageFormat = GameHelper.getStringResource(R.string.enemy_LIL_RUFFIANS_msg_steal);

	public int stolenGold; // gold stolen from the player so far
	/**
	 * Not reset in setHpValue. It starts at 0, and the run branch needs a value below 0.
	 */
	public int runCooldown; // turns to wait after a steal before trying to run away again


	/* OVERRIDE - begin */

	public LilRuffianEnemy(int actorId, TiledTextureRegion enemyRegion, SceneContext sceneContext, Scene scene)
	{
		super(actorId, enemyRegion, sceneContext, scene);
	}

	@Override
	public final void setHpValue(int level)
	{
		// Example at level 3: attack 7, defense 6, magic 4, magic defense 6, luck 6, speed 7, and
		// hp and maxHp 21. stolenGold is cleared here, but runCooldown is not.
		this.level = level;

		this.attackStat = 1 + (level * 2);
		this.defenseStat = level + 3;
		this.magicStat = level + 1;
		this.magicDefenseStat = level + 3;
		this.luckStat = level + 3;
		this.speedStat = 1 + (level * 2);
		this.hp = this.maxHp = 6 + (level * 5);
		this.stolenGold = 0;
	}

	@Override
	public final float getDefense()
	{
		// Ignores defenseStat and depends only on level; level 3 gives 5.0.
		return (float) level + 2.0f;
	}

	@Override
	public final boolean hasElement(ElementType element)
	{
		return false;
	}

	@Override
	public final void performAction(ActionCallback actionCallback, boolean runLogic)
	{
		actionCallback.onComplete();
	}

	@Override
	public final void onBattleStart()
	{
		// Loops frames 13 and 14 at 150 as the opening idle.
		applyScaledValue(150, new int[] { 13,14 }, 0, true, new BattleStepListener(this, 1));
	}

	@Override
	public final void executeAction()
	{
		stopBlink();
		applyScaledValue(150, new int[] { 0,1,2,1 }, 1, false, new BattleStepListener(this, 0));
	}

	@Override
	public final void prepareAction()
	{
		// (do nothing)
	}

	/**
	 * The targetIndex parameter shadows the field of the same name, so the body uses the argument.
	 */
	@Override
	public final void attackActor(int targetIndex)
	{
		// One draw picks the branch. Below 60 it runs, but only if gold was stolen and the
		// cooldown has passed; otherwise below 80 it steals; anything else is a rush. A blocked
		// run attempt therefore falls through to stealing.
		int r = CommonUtils.randomInt(0, 100);

		boolean canAttemptRun = false;

		if (stolenGold > 0 && r < 60 && runCooldown < 0) // has stolen gold, can do a 'run-away' attack
		{
			canAttemptRun = CommonUtils.randomInt(0, 100) <= 30; // 30% chance to succeed run-away
			EffectParams activator = new EffectParams(R.string.enemy_LIL_RUFFIANS_atk_run, EffectType.DISPLAY_MESSAGE, actorId, targetIndex, null);
			// Group 2 marks a successful escape and group 3 a failed one. ActorConditionalListener
			// below receives the same outcome.
			activator.group = !canAttemptRun ? 3 : 2;
			activator.active = false;
			BattleScene.instance.actorSet.enqueue(activator);

			int messagePshrink = canAttemptRun ? R.string.enemy_LIL_RUFFIANS_msg_run : R.string.enemy_LIL_RUFFIANS_msg_run_fail;
			EffectParams ptask = new EffectParams(messagePshrink, EffectType.DISPLAY_MESSAGE, actorId, targetIndex, new ActorConditionalListener(this, canAttemptRun));
			ptask.active = false;
			BattleScene.instance.actorSet.enqueue(ptask);
		}
		else if (r < 80) // steal from gold supply
		{
			EffectParams effect = new EffectParams(R.string.enemy_LIL_RUFFIANS_atk_steal, EffectType.SLASH_2_BLINK, actorId, targetIndex, null);
			effect.group = 1;
			effect.tint = Color.a;
			effect.delay = 0.8f;
			calculateDamageToTargets(1, 3, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effect);
			BattleScene.instance.actorSet.enqueue(effect);

			// Gold is taken only when calculateDamageToTargets leaves maxFrames at -1 on the steal
			// effect.
			if (effect.maxFrames == -1)
			{
				// At level 2 this is randomInt(4, 16) + 20. If spendGold refuses, the remaining
				// balance, cast to int, is spent and counted instead.
				int goldStolen = CommonUtils.randomInt(4, level * 8) + 20;
				if (!GeneralParameter.current.spendGold(goldStolen)) // not enough gold, take whatever is left
				{
					goldStolen = (int) GeneralParameter.current.getGoldAmount();
					GeneralParameter.current.spendGold(goldStolen);
				}

				stolenGold += goldStolen;

				EffectParams xstate = new EffectParams("", EffectType.COINS_DROP, actorId, targetIndex, null);
				xstate.active = false;
				BattleScene.instance.actorSet.enqueue(xstate);

				final String message = String.format(Locale.ENGLISH, stealMessageFormat, goldStolen);
				EffectParams xparams = new EffectParams(message, EffectType.DISPLAY_MESSAGE, actorId, targetIndex, null);
				xparams.active = false;
				BattleScene.instance.actorSet.enqueue(xparams);

				// The decrement at the end leaves this at 1. The next two calls end at 0 and -1,
				// so the third call after the steal is the first one that can try to run.
				runCooldown = 2; // must wait a little bit after stealing gold to try an attempt run-away again
			}
		}
		else
		{
			EffectParams effect = new EffectParams(R.string.enemy_LIL_RUFFIANS_atk_rush_attack, EffectType.SLASH, actorId, targetIndex, null);
			effect.group = 0;
			effect.tint = Color.a;
			BattleScene.instance.actorSet.enqueue(effect);

			EffectParams xeffect = new EffectParams("", EffectType.POUND, actorId, targetIndex, null);
			BattleScene.instance.actorSet.enqueue(xeffect);

			effect = new EffectParams("", EffectType.ATTACKCONE1_1, actorId, targetIndex, null);
			calculateDamageToTargets(3, 6, 10, 1.25f, null, DamageType.NORMAL, targetIndex, 1, effect);
			BattleScene.instance.actorSet.enqueue(effect);
		}

		// Runs on every path, including a run attempt, so the counter keeps falling below 0
		// between steals.
		runCooldown--;
	}

	@Override
	public final void updateStatus()
	{
		// (does nothing)
	}

	@Override
	public final void playAnimation(int aniKey, ActionListener taskCallback)
	{
		// Keys 0 and 1 share one frame list that reports to BattleActionScript with 8. Unknown
		// keys start nothing and never call taskCallback.
		switch (aniKey)
		{
			case 0:
			case 1:
				applyScaledValue(150, new int[] { 3,4,5,6,7,8,9,10,9,8,9,10 }, 0, true, new BattleActionScript(this, taskCallback, 8));
				break;
			case 2:
				playSkillAnimation(new TribeSelderCallback(1, taskCallback), false);
				break;
			case 3:
				// Key 3 scales the body instead of playing frames; MultiActionCallback is built
				// with 5, this enemy and taskCallback.
				body.registerEntityModifier(new ScaleEffect(BattleParameter.scaleValue(1.0f, true), new MultiActionCallback(5, this, taskCallback), EasingFunction.sineOut(), 1));
				break;
		}
	}

	@Override
	public final void setVisible2(boolean enabled)
	{
		// The enabled flag is not applied here; it is handed to ActorConditionalListener for the
		// frames 10, 11, 12 animation.
		applyScaledValue(150, new int[] { 10,11,12 }, 0, true, new ActorConditionalListener(this, enabled));
	}

	@Override
	public final boolean isTargetedBy(int side)
	{
		return false;
	}

	@Override
	public final int calcGoldDrop()
	{
		// stolenGold is added to the base drop, so gold taken in this battle counts toward the
		// reward.
		return super.calcGoldDrop() + stolenGold; // stolen gold is added to the drop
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
