/*
 * Defines the wererat enemy: dark element, a flat defense of 20, stats scaled from level, and two
 * attacks. A bomb throw followed by smoke deals normal damage and may lower attack for the battle,
 * while a stab deals dark damage. Turn, spawn and visibility animations continue through
 * DungeonSceneTask, AnimationEventListener and ActorEventHandler.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import org.andengine.util.color.Color;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;

public final class WereratEnemy extends EnemyAbstract {

	public WereratEnemy(int actorId, TiledTextureRegion textureRegion, SceneContext manager, Scene scene) {
		super(actorId, textureRegion, manager, scene);
	}

	@Override
	public final float getDefense() {
		return 20f;
	}

	@Override
	public final void setHpValue(int maxHp) {
		// Level 5 gives attack 13, speed 14, defense 15, magic 6, magic defense 7, luck 8 and 30
		// HP (2 × level + 20).
		this.level = maxHp;
		this.attackStat = maxHp + 8;
		this.speedStat = 2 * maxHp + 4;
		this.defenseStat = 2 * maxHp + 5;
		this.magicStat = maxHp + 1;
		this.magicDefenseStat = maxHp + 2;
		this.luckStat = maxHp + 3;
		this.hp = 2 * maxHp + 20;
		this.maxHp = 2 * maxHp + 20;
	}

	@Override
	public final boolean hasElement(ElementType ele) {
		// Only DARK matches.
		return ele == ElementType.DARK;
	}

	@Override
	public final void performAction(ActionCallback callback, boolean escaping) {
		callback.onComplete();
	}

	@Override
	public final void prepareAction() {

	}

	@Override
	public final void executeAction() {
		this.actionDone = true;
		this.stopBlink();
		
		final DungeonSceneTask listener = new DungeonSceneTask(this, 8);
		final int roll = CommonUtils.randomInt(0, 10);
		
		// A roll below 8 plays the short 0, 1, 2, 1 cycle at 200 ms with repeat value 6. Otherwise
		// the 12-frame sequence plays at 175 ms with repeat value 0. Both finish via
		// DungeonSceneTask code 8.
		if(roll < 8) {
			final int[] animData = new int[]{0, 1, 2, 1};
			this.applyScaledValue(200l, animData, 6, false, listener);
		} else {
			final int[] animData = new int[]{0, 3, 4, 5, 6, 7, 8, 9, 6, 5, 4, 3};
			this.applyScaledValue(175l, animData, 0, false, listener);
		}
	}

	@Override
	public final void playAnimation(int animationType, ActionListener callback) {
		final long duration;
		final int[] animData;
		final int frameHold;
		
		// Types 0 and 1 pick the speed, the frame strip and the hold value for
		// AnimationEventListener. Other types return without playing anything or calling back.
		switch(animationType) {
			case 0:
				duration = 100l;
				animData = new int[]{0, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 2, 1};
				frameHold = 0;
				break;
				
			case 1:
				duration = 150l;
				animData = new int[]{0, 15, 16, 17, 16, 17, 16, 17, 18, 19, 20, 21, 22, 23};
				frameHold = 1;
				break;
				
			default:
				return;
		}
		
		this.applyScaledValue(duration, animData, 0, true, new AnimationEventListener(this, callback, frameHold));
	}

	@Override
	public final void updateStatus() {

	}

	@Override
	public final void attackActor(int actorIndex) {
		final int roll = CommonUtils.randomInt(0, 1000);
		
		// Rolls below 400 throw the bomb; all other rolls stab.
		if(roll < 400) {
			final EffectParams effectParams = new EffectParams(R.string.enemy_WERERAT_atk_bomb, EffectType.THROW_SINGLE, this.actorId, actorIndex, null);
			effectParams.tint = new Color(0.39215687f, 0.30588236f, 0.047058824f);
			effectParams.group = 1;
			// The throw appears at 0.5 s and the smoke at 1.5 s, and the damage is attached to the
			// smoke effect, not the throw.
			effectParams.delay = 0.5f;
			BattleScene.instance.actorSet.addEffect(effectParams);
			
			final EffectParams smokeParams = new EffectParams("", EffectType.SMOKE_SHOWFADE, this.actorId, actorIndex, null);
			smokeParams.tint = new Color(0.78431374f, 0.78431374f, 0.78431374f);
			smokeParams.delay = 1.5f;
			// The bomb deals normal damage with power 4–8, and its critical flag is negated and
			// passed into the status call.
			boolean critical = this.calculateDamageToTargets(4, 8, 10, 1.25f, null, DamageType.NORMAL, actorIndex, 1, smokeParams);
			
			BattleScene.instance.actorSet.addEffect(smokeParams);
			
			// Attack-down stacking status for one battle, built with values 70, 10 and 1; it is
			// queued only when non-null and not DELAY_IDLE.
			final EffectParams statusEffect = BattleParameter.createStatusEffectByTarget(this, actorIndex, ActorStatusManager.ActorStatusType.ATK_DOWN_PERCENT_STACK, ActorStatusManager.ActorStatusDurationType.BATTLE_ONE, 70, 10, 1, null, !critical);
			
			if(statusEffect != null && statusEffect.effectType != EffectType.DELAY_IDLE) {
				BattleScene.instance.actorSet.addEffect(statusEffect);
			}
		} else {
			final EffectParams effectParams = new EffectParams(R.string.enemy_WERERAT_atk_stab, EffectType.STAB_SINGLE, this.actorId, actorIndex, null);
			effectParams.tint = Color.WHITE;
			effectParams.group = 0;
			effectParams.delay = 1.5f;
			// The stab deals dark damage with power 5–13 and sits in group 0, where the bomb throw
			// uses group 1.
			this.calculateDamageToTargets(5, 13, 10, 1.25f, null, DamageType.DARK, actorIndex, 1, effectParams);
			BattleScene.instance.actorSet.addEffect(effectParams);
		}
	}

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final void onBattleStart() {
		// Starts on frame 26, then plays the skill animation with no callback.
		this.body.setFrame(26);
		this.playSkillAnimation(null, true);
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final void setVisible2(boolean visible) {
		final int[] animData = new int[]{0, 23, 24, 25};
		// Plays frames 0, 23, 24 and 25 at 150 ms, then passes the visibility flag to
		// ActorEventHandler with code 13.
		this.applyScaledValue(150l, animData, 0, true, new ActorEventHandler(this, visible, 13));
	}

	@Override
	public final boolean isTargetedBy(int actorIndex) {
		return false;
	}
}
