/*
 * Defines a harmless gravestone foe with 3 HP that takes 1 damage per hit and has no defense,
 * element or loot. On its turns it only speaks: attackActor shows up to five random comments and
 * then queues an escape effect. executeAction picks one of two idle animations and hands off to
 * ActorEventListener kind 3.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import app.requestboard.ui.ActorRunnable;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import app.text.GameHelper;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import modifier.DelayModifier;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class GravestoneEnemy extends EnemyAbstract {
	/** The escape (ActorAttackCallback kind 4): the gravestone leaves the battle without rewards (kill). */
	public final void completeTurn() {
	    this.kill();
	}

	/**
	 * Read once from resources when the class loads; each comment picks a random resource-name
	 * suffix bounded by 1 and this count.
	 */
	public static final int COMMENT_COUNT;
	/**
	 * Counts comments shown so far; once it reaches 5, the next attack is the escape.
	 */
	public int commentsShown;
	
	static {
		COMMENT_COUNT = GameHelper.getIntegerResource(R.integer.enemy_GRAVESTONE_comment_count);
	}
	
	public GravestoneEnemy(int actorId, TiledTextureRegion textureRegion, SceneContext manager, Scene scene) {
		super(actorId, textureRegion, manager, scene);
	}

	@Override
	public final float getDefense() {
		return 0;
	}

	@Override
	public final void setHpValue(int maxHp) {
		// The argument acts as the level. For example, 4 gives attack 11, magic 5, speed 9,
		// defense 6, magic defense 6 and luck 7, while HP stays fixed at 3.
		this.level = maxHp;
		this.attackStat = 2 * maxHp + 3;
		this.magicStat = maxHp + 1;
		this.speedStat = 2 * maxHp + 1;
		this.defenseStat = maxHp + 2;
		this.magicDefenseStat = maxHp + 2;
		this.luckStat = maxHp + 3;
		this.hp = 3;
		this.maxHp = 3;
	}

	@Override
	public final float reduceByDefense(float pDamage, DamageType pDamageType) {
		// Returns 1 whatever the incoming damage or type, set against its 3 HP.
		return 1f;
	}

	@Override
	public final boolean hasElement(ElementType ele) {
		return false;
	}

	@Override
	public final void performAction(ActionCallback callback, boolean escaping) {
		callback.onComplete();
	}
	
	@Override
	public final void executeAction() {
		this.stopBlink();
		final ActorEventListener listener = new ActorEventListener(this, 3);
		
		// A roll below 9 plays frames 0 and 1 (2.5 s, then 0.25 s) with repeat value 3. Otherwise
		// frames 0, 1 and 2 play with repeat value 0.
		if(CommonUtils.randomInt(0, 10) < 9) {
			this.applyScaledValue(new long[]{2500l, 250l}, new int[]{0, 1}, 3, false, listener);
		} else {
			this.applyScaledValue(new long[]{250l, 250l, 750l}, new int[]{0, 1, 2}, 0, false, listener);
		}
	}

	@Override
	public final void playAnimation(int animationType, ActionListener callback) {
		// Ignores the animation type: it waits 0.2 s, then ResultCompletionListener kind 6 reports
		// to the callback.
		DelayModifier modifier = new DelayModifier(0.2f, new ResultCompletionListener(6, callback));
		this.body.registerEntityModifier(modifier);
	}

	@Override
	public final void attackActor(int actorIndex) {
		// The first five attacks queue a speech effect with no callback, whose source and target
		// are both its own id. From the sixth attack on, it queues the escape against the chosen
		// actor.
		if(this.commentsShown < 5) {
			final String enemyComment;
			enemyComment = GameHelper.getStringByName("enemy_GRAVESTONE_comment_" + CommonUtils.randomInt(1, COMMENT_COUNT));
			final EffectParams effectParams = new EffectParams(enemyComment, EffectType.IDLE_DOT, this.actorId, this.actorId, null);
			effectParams.delay = 1000f;
			effectParams.group = 0;
			effectParams.active = false;
			BattleScene.instance.actorSet.addEffect(effectParams);
			this.commentsShown++;
		} else {
			final EffectParams effectParams = new EffectParams(R.string.enemy_GRAVESTONE_atk_escape, EffectType.DELAY_IDLE, this.actorId, actorIndex, new ActorAttackCallback(this, 4));
			effectParams.group = 1;
			effectParams.delay = 1000f;
			effectParams.active = false;
			BattleScene.instance.actorSet.addEffect(effectParams);
		}
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final void onBattleStart() {
		this.body.setFrame(3);
		this.playSkillAnimation(null, true);
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final void setVisible2(boolean visible) {
		// Plays frames 0 and 3 at 250 ms, then passes the visibility flag to ActorRunnable with
		// code 24.
		this.applyScaledValue(250l, new int[]{0, 3}, 0, true, new ActorRunnable(this, visible, 24));
	}

	@Override
	public final boolean isTargetedBy(int actorIndex) {
		return false;
	}
}
