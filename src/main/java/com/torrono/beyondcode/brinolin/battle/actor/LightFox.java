/*
 * Runs a two-form fox enemy whose darkForm flag picks its animation frames, its element and which
 * damage types it resists. reduceByDefense counts charges when a hit of the element matching the
 * current form gets through. attackActor spends two charges to raise stage and queue a change
 * effect, then fires arrows whose hit count and per-hit strength follow from stage. Every
 * animation method picks its frames from darkForm, so a form change shows up in the next sequence
 * played.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.dialog.ActionCallback;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import scene.Scene;
import com.torrono.beyondcode.brinolin.battle.effect.DamageType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public final class LightFox extends EnemyAbstract {
	// Set by EnemyType when the enemy is created.
	public int reviveCount;


	/**
	 * Selects the frame sets, sets element1 on a form change and decides which of holy and dark
	 * damage is resisted.
	 */
	public boolean darkForm;
	public int stage;
	/**
	 * Kept at most 2 by reduceByDefense and cleared when attackActor spends it.
	 */
	public int chargeHits;

	@Override
	public final boolean[] getLootFlags() {
		return null;
	}

	@Override
	public final boolean[] getRewardFlags() {
		return null;
	}

	@Override
	public final void performAction(ActionCallback callback, boolean enumValue) {
		callback.onComplete();
	}

	@Override
	public final void executeAction() {
		int[] frames;
		actionDone = true;
		stopBlink();

		int randomFrequency = CommonUtils.randomInt(0, 10);
		int index;
		// Values below 9 play the plain attack frames with index 4; the rest play the alternate
		// frames with index 1.
		if (randomFrequency < 9) {
			if (darkForm) {
				frames = new int[]{0, 1, 2, 3};
			} else {
				frames = new int[]{20, 21, 22, 23};
			}
			index = 4;
		} else {
			if (darkForm) {
				frames = new int[]{0, 4, 5, 6};
			} else {
				frames = new int[]{20, 24, 25, 26};
			}
			index = 1;
		}

		ActorAttackCallback attackCallback = new ActorAttackCallback(this, 10);
		this.applyScaledValue(150L, frames, index, false, attackCallback);
	}

	@Override
	public final void attackActor(int targetIndex) {
		DamageType elementType1;
		BattleActor targetActor = BattleScene.instance.getActor(targetIndex);
		// Every two charged hits raise the stage, up to 3
		if (chargeHits >= 2) {
			if (stage < 3) {
				++stage;
			}

			chargeHits = 0;
			EffectType changeEffectType = EffectType.REANIMATE;
			EffectParams changeEffect = new EffectParams(R.string.enemy_LIGHT_FOX_atk_change, changeEffectType, this.actorId, this.actorId, null);
			changeEffect.delay = 1000.0F;
			changeEffect.group = 2;
			BattleScene.instance.actorSet.add(changeEffect);
			// The form only flips when the saved battle value equals Integer.MAX_VALUE; otherwise
			// only the stage rises.
			if (SaveManager.getIntBattleEffect() == Integer.MAX_VALUE) {
				this.darkForm = !this.darkForm;
				// The element follows the form so that hasElement reports the current one.
				this.element1 = (this.darkForm ? ElementType.DARK : ElementType.LIGHT);
			}
		}

		// Higher stages split more power over more hits: stage 1 gives 1 hit of attack 11 and
		// defense 12, stage 2 gives 3 hits of ceil(22/3)=8 and 8, and stage 3 gives 5 hits of
		// ceil(33/5)=7 and ceil(36/5)=8.
		int hitCount = stage * 2 - 1;
		EffectType targetSide1 = EffectType.SPIRIT_ARROW;
		float power = (stage * 2 - 2) * 0.5F + 1.0F;
		int attack = (int) Math.ceil(11.0F * power / hitCount);
		int defense = (int) Math.ceil(power * 12.0F / hitCount);
		int poise = 10;
		float critical = 1.25f;
		elementType1 = DamageType.HOLY;

		EffectParams arrowEffect = new EffectParams(R.string.enemy_LIGHT_FOX_atk_spirit_arrow, targetSide1, this.actorId, targetActor.getSide(), null);
		this.calculateDamageToTargets(attack, defense, poise, critical, null, elementType1, targetIndex, hitCount, arrowEffect);
		arrowEffect.tint = new Color(0.61568627450980392157F, 0.92156862745098039215F, 0.32156862745098039215F);
		arrowEffect.actorId = hitCount;
		arrowEffect.delay = 1.75F;
		arrowEffect.group = 1;
		arrowEffect.active = true;
		BattleScene.instance.actorSet.add(arrowEffect);
	}

	@Override
	public final void setHpValue(int progress) {
		this.level = progress;
		this.attackStat = 6;
		this.defenseStat = 7;
		this.magicStat = 6;
		this.magicDefenseStat = 6;
		this.luckStat = 3;
		this.speedStat = 4;

		int[] distribution = new int[]{5, 2, 4, 2, 1, 3};
		this.distributeStats(distribution);
		// Health grows by two per level, so level 10 gives 820.
		this.maxHp = 800 + progress * 2;
		this.hp = this.maxHp;
	}

	@Override
	public final boolean hasElement(ElementType other) {
		return (other == this.element1);
	}

	@Override
	public final void onBattleStart() {
		int body_skin = darkForm ? 16 : 36;
		body.setCurrentTileIndex(body_skin);
		playSkillAnimation(null, true);
	}

	@Override
	public final void setVisible2(boolean enable) {
		int[] animFrames;
		if (this.darkForm) {
			animFrames = new int[]{13, 14, 15, 16};
		} else {
			animFrames = new int[]{33, 34, 35, 36};
		}

		applyScaledValue(150L, animFrames, 0, true, new ActorTurnCallback(this, enable, 1));
	}

	@Override
	public final boolean isTargetedBy(int targetIndex) {
		return false;
	}

	@Override
	public final float reduceByDefense(float damage, DamageType damageType) {
		float damageAfterDefense = super.reduceByDefense(damage, damageType);

		// Normal damage, and the element opposite the current form, are cut to 60% after the base
		// defense.
		if (damageType == DamageType.NORMAL) {
			damageAfterDefense *= 0.6F;
		} else if (damageType == DamageType.HOLY && this.darkForm || damageType == DamageType.DARK && !this.darkForm) {
			damageAfterDefense *= 0.6F;
		}

		// Only the element matching the current form charges, and only when more than 1 damage
		// remains after reduction, so two such hits arm the stage change.
		if ((damageType == DamageType.HOLY && !this.darkForm || damageType == DamageType.DARK && this.darkForm) && damageAfterDefense > 1.0F && this.chargeHits < 2) {
			++this.chargeHits;
		}

		return damageAfterDefense;
	}

	@Override
	public final void playAnimation(int animationId, ActionListener animationCallback) {
		int[] frames;
		int loops;
		switch (animationId) {
			case 1:
				if (this.darkForm) {
					frames = new int[]{0, 7, 8, 9};
				} else {
					frames = new int[]{20, 27, 28, 29};
				}

				loops = 0;
				this.applyScaledValue(150L, frames, loops, true, new ElementToggleListener(this, animationCallback, 1));
				break;
			case 2:
				if (this.darkForm) {
					// Plays the current form's attack frames twice, then the other form's frames
					// twice.
					frames = new int[]{0, 4, 5, 6, 0, 4, 5, 6, 20, 24, 25, 26, 20, 24, 25, 26};
				} else {
					frames = new int[]{20, 24, 25, 26, 20, 24, 25, 26, 0, 4, 5, 6, 0, 4, 5, 6};
				}

				loops = 0;
				this.applyScaledValue(150L, frames, loops, true, new ElementToggleListener(this, animationCallback, 0));
		}
	}

	@Override
	public final float getDefense() {
		// Defense equals the level and ignores the distributed stats.
		return this.level;
	}

	public LightFox(int id, TiledTextureRegion textureRegion, SceneContext context, Scene scene) {
		super(id, textureRegion, context, scene);
	}
}
