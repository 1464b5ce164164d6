/*
 * Defines a mushroom enemy whose spore attack inflicts a status chosen by the damage type of the
 * last qualifying hit it took. reduceByDefense writes that type into pendingDamageType when the
 * mushroom is hit. At the start of its next attackActor call, the pending type moves to
 * lastDamageType. Each attack builds EffectParams objects and adds them to
 * BattleScene.instance.actorSet. The hit effect is added first, then any status effect.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.battle.effect.EffectParams;
import scene.SceneContext;
import app.battle.control.BattleScene;
import scene.Scene;
import geometry.TiledTextureRegion;
import app.dialog.QuestHelper;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * 버섯 적.
 */
public final class MushroomActor2 extends EnemyAbstract {

	/**
	 * Set by reduceByDefense when a qualifying hit lands, and cleared by attackActor once it has
	 * been copied into lastDamageType.
	 */
	public DamageType pendingDamageType;
	/**
	 * Keeps the last recorded type across turns with no new hit, so the spore status stays the
	 * same until another qualifying hit is recorded.
	 */
	public DamageType lastDamageType;

	public MushroomActor2(int vKey, TiledTextureRegion src, SceneContext sc, Scene vScene) {
		super(vKey, src, sc, vScene);
	}


	@Override
	public final void setHpValue(int passVal) {
		level = passVal;
		attackStat = 2;
		defenseStat = 2;
		magicStat = 2;
		magicDefenseStat = 2;
		speedStat = 3;
		luckStat = 4;
		distributeStats(new int[]{1, 2, 2, 2, 1, 1});
		// Max HP grows four per level on a base of 450, so passVal 10 gives 490.
		maxHp = passVal * 4 + 450;
		hp = maxHp;
	}


	@Override
	public final boolean hasElement(ElementType elementType) {
		// Only a match with element1 from the superclass counts; any other element answers false.
		if (elementType == this.element1) return true;

		return false;
	}


	@Override
	public final float getDefense() {
		return 10.0F;
	}


	@Override
	public final void updateStatus() {}


	@Override
	public final void resetStatus() {}


	@Override
	public final void performAction(app.dialog.ActionCallback callback, boolean nullTarget) {
		// Completes at once without doing anything, so the caller's flow carries on straight away.
		callback.onComplete();
	}


	@Override
	public final void executeAction() {
		stopBlink();

		// A roll below 8 selects the first frame sequence with count 5; any other roll selects the
		// second sequence with count 2.
		int ranVal = CommonUtils.randomInt(0, 10);
		int[] soundRefs = ranVal < 8 ? new int[]{0, 1, 2, 1} : new int[]{0, 3, 4, 3};
		int frameCount = ranVal < 8 ? 5 : 2;

		applyScaledValue(175L, soundRefs, frameCount, false, new ActorAttackCallback(this, 15));
	}


	@Override
	public final void attackActor(int _targetKey) {
		int ranVal = CommonUtils.randomInt(0, 1000);
		BattleActor tTarget = BattleScene.instance.getActor(_targetKey);
		ActorStatusManager.ActorStatusType tInflictAT;
		int tMsgId;

		// 마지막 공격 상태 지정
		if (pendingDamageType != null) {
			lastDamageType = pendingDamageType;
			pendingDamageType = null;
		}

		// *** 공격 상태 적용
		switch (lastDamageType) {
			case FIRE:
				tInflictAT = ActorStatusManager.ActorStatusType.NAUSEA_INFLICT;
				tMsgId = R.string.enemy_MUSHROOM_atk_spore_nausea;
				break;
			case WATER:
				tInflictAT = ActorStatusManager.ActorStatusType.CONFUSED_INFLICT;
				tMsgId = R.string.enemy_MUSHROOM_atk_spore_confused;
				break;
			case EARTH:
				tInflictAT = ActorStatusManager.ActorStatusType.POISON_INFLICT;
				tMsgId = R.string.enemy_MUSHROOM_atk_spore_poison;
				break;
			case WIND:
				tInflictAT = ActorStatusManager.ActorStatusType.PARALYZE_INFLICT;
				tMsgId = R.string.enemy_MUSHROOM_atk_spore_paralyze;
				break;
			default:
				tInflictAT = ActorStatusManager.ActorStatusType.PLAGUE_INFLICT;
				tMsgId = R.string.enemy_MUSHROOM_atk_spore_plague;
				break;
		}

		// MTKUP 대상
		ArrayList<Integer> specTargets = new ArrayList<>();
		// Collects other living, targetable enemies that already carry the stacking rage status.
		// The actorId check leaves the mushroom itself out.
		for (Object o : BattleScene.instance.enemyActors) {
			EnemyAbstract monster = (EnemyAbstract) o;
			if (monster != null && monster.actorId != actorId && !monster.isDead() && monster.isTargetable()
					&& monster.hasInventoryStatus(ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK)) {
				specTargets.add(monster.actorId);
			}
		}

		// ************** 공격 로직 *****************
		if (ranVal < 300 && tTarget.hasInventoryStatus(tInflictAT)) {

			// 1. 포자 공격(30%), 대상이 해당 상태라면.
			EffectParams EP = new EffectParams(tMsgId, EffectType.SPORE_FALL, actorId, _targetKey, null);
			EP.tint = new Color(0.1764706F, 0.6862745F, 0.68235296F);
			EP.group = 0;

			boolean success = calculateDamageToTargets(10, 12, 10, 1.25F, null, DamageType.EARTH, _targetKey, 1, EP);
			BattleScene.instance.actorSet.add(EP);

			// The negation of the damage result is passed as the last argument, so the status
			// request knows whether the hit landed.
			EP = BattleParameter.createStatusEffectByTarget(this, _targetKey, tInflictAT, null, 20, Integer.MIN_VALUE, Integer.MIN_VALUE, null, !success);

			// A null result or a DELAY_IDLE effect is not queued.
			if (EP != null && EP.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(EP);
			}

		} else if (ranVal < 400 && specTargets.size() > 0) {

			// 2. 분노상승 공격(10%), 대상자가 있다면.
			int tTargetKey = (Integer) QuestHelper.selectFromList(specTargets, 1, 0);
			EffectParams EP = new EffectParams(R.string.enemy_MUSHROOM_atk_spore_rage, EffectType.SPORE_FALL, actorId, tTargetKey, null);
			EP.tint = new Color(0.1764706F, 0.6862745F, 0.68235296F);
			EP.group = 1;
			BattleScene.instance.actorSet.add(EP);

			EP = BattleParameter.createStatusEffectByTarget(this, tTargetKey, ActorStatusManager.ActorStatusType.MTK_UP_PERCENT_STACK,
					ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 100, 5, 1, null, false);

			if (EP != null && EP.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.add(EP);
			}

		} else {
			// 3. 들이받기 공격
			EffectParams EP = new EffectParams(R.string.enemy_MUSHROOM_atk_headbutt, EffectType.POUND_MULTIPLE_REPEAT, actorId, _targetKey, null);
			EP.tint = Color.a;
			EP.group = 2;

			calculateDamageToTargets(9, 10, 10, 1.25F, null, DamageType.EARTH, _targetKey, 2, EP);
			BattleScene.instance.actorSet.add(EP);
		}
	}


	@Override
	public final boolean[] getLootFlags() {
		return null;
	}


	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}


	/**
	 * 받은 피해 유형을 다음 포자 공격의 상태로 쓰도록 기록.
	 */
	@Override
	public final float reduceByDefense(float rawDamage, DamageType type) {
		rawDamage = super.reduceByDefense(rawDamage, type);

		if (type == DamageType.NORMAL) {
			// NORMAL damage keeps 60 percent after the base reduction, so 50 becomes 30.
			rawDamage *= 0.6F;
		}

		// The type is recorded only when more than 1 damage remains after the reduction and the
		// type is magickal or NORMAL.
		if (rawDamage > 1.0F && (type.isMagickal() || type == DamageType.NORMAL)) {
			// A NORMAL hit never replaces a pending magickal type. If a FIRE hit is followed by a
			// NORMAL hit before the next turn, FIRE remains pending.
			if (pendingDamageType == null || !pendingDamageType.isMagickal() || type != DamageType.NORMAL) {
				pendingDamageType = type;
			}
		}

		return rawDamage;
	}


	@Override
	public final void onBattleStart() {
		applyScaledValue(250L, new int[]{15, 16, 17}, 0, true, new ActorEventListener(this, 12));
	}


	@Override
	public final void playAnimation(int key, ActionListener callback) {
		// Keys 0 and 1 share one sequence and pass 0 to the listener, and key 2 passes 1. Any
		// other key starts no animation, so the callback is never reached.
		switch (key) {
			case 0:
			case 1:
				applyScaledValue(100L, new int[]{0, 5, 6, 7, 6, 5, 0, 8, 9, 10, 9, 8, 0, 5, 6, 7, 6, 5, 0, 8, 9, 10, 9, 8}, 0, true, new DollBattleListener(this, callback, 0));
				break;
			case 2:
				applyScaledValue(150L, new int[]{0, 3, 4, 11, 12, 13, 12, 13, 12, 13}, 0, true, new DollBattleListener(this, callback, 1));
				break;
		}
	}


	@Override
	public final void setVisible2(boolean tf) {
		applyScaledValue(200L, new int[]{0, 3, 4, 11, 12}, 0, true, new ActorTurnCallback(this, tf, 7));
	}

	@Override
	public final boolean isTargetedBy(int i) {
		return false;
	}
}
