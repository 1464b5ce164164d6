package app.battle.effect;

import action.DelayedAction;
import app.battle.effect.ease.EaseFunction;
import app.battle.effect.ease.EaseLinear;
import app.battle.effect.modifier.AlphaEffect;
import app.battle.effect.modifier.DelayModifier;
import app.battle.effect.modifier.EffectModifier;
import motion.MoveAction;
import app.battle.effect.modifier.ParallelEffect;
import motion.MovePath;
import app.battle.effect.modifier.ScaleEffect;
import app.battle.effect.modifier.ScaleModifier;
import app.battle.effect.modifier.ScalePulseModifier;
import app.battle.effect.modifier.SequenceEffect;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActorCallback;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.EffectCallback;
import com.torrono.beyondcode.brinolin.common.ElementType;
import event.ItemEvent;
import geometry.TileRegion;
import layer.BattleLayer;
import sprite.AnimatedSprite;

public final class BattleEffects extends BattleEffect {
	public static final int[][] ARC_ORDER = new int[][] { { 0, 6, 7 }, { 0, 4, 6, 7, 5 }, { 0, 4, 2, 6, 1, 7, 3, 5 } };
	public BattleLayer battleLayer;
	public TileRegion layout;
	public DamageTextPool spritePool;

	public void playVeil(float centerX, float centerY, ItemEvent itemEvent, EffectCallback endCallback) {
		// The returned callback covers every veil type, so this one method serves all veil
		// effects; the switch below only chooses which sound plays.
		EffectCallback effectCallback = createEffectForTypes(new EffectType[] { EffectType.EFFECTVEIL_ATK_UP, EffectType.EFFECTVEIL_ATK_DOWN, EffectType.EFFECTVEIL_DEF_UP, EffectType.EFFECTVEIL_DEF_DOWN, EffectType.EFFECTVEIL_MTK_UP, EffectType.EFFECTVEIL_MTK_DOWN, EffectType.EFFECTVEIL_MDF_UP, EffectType.EFFECTVEIL_MDF_DOWN,
				EffectType.EFFECTVEIL_ATK_MTK_UP, EffectType.EFFECTVEIL_ATK_MTK_DOWN, EffectType.EFFECTVEIL_DEF_MDF_UP, EffectType.EFFECTVEIL_DEF_MDF_DOWN, EffectType.EFFECTVEIL_INCREASE_DAMAGE }, this.target, true, true, true, false, null, false, endCallback, true, true);
		switch (this.battleInfo.effectType) {
			case EFFECTVEIL_ATK_UP:
			case EFFECTVEIL_MTK_UP:
			case EFFECTVEIL_ATK_MTK_UP: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_UP02);
				break;
			}
			case EFFECTVEIL_ATK_DOWN:
			case EFFECTVEIL_MTK_DOWN:
			case EFFECTVEIL_ATK_MTK_DOWN: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_DOWN02);
				break;
			}
			case EFFECTVEIL_DEF_UP:
			case EFFECTVEIL_MDF_UP:
			case EFFECTVEIL_DEF_MDF_UP:
			// Increased damage shares the sound of the defensive buffs.
			case EFFECTVEIL_INCREASE_DAMAGE: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_UP01);
				break;
			}
			case EFFECTVEIL_DEF_DOWN:
			case EFFECTVEIL_MDF_DOWN:
			case EFFECTVEIL_DEF_MDF_DOWN: {
				BattleEffect.playEffectMusic(GameEffectType.EFFECT_DOWN01);
				break;
			}
			default:
				break;
		}

		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
		sprite.setBlendFunction(770, 771);
		sprite.setColor(this.battleInfo.color);
		float duration = BattleParameter.scaleValue(0.5f, false);
		EaseFunction easeIn = EaseFunction.sineIn();
		AlphaEffect fadeIn = new AlphaEffect(duration, 0.0f, 0.8f, null, easeIn, 0);

		float delay = BattleParameter.scaleValue(0.4f, false);
		DelayModifier delayModifier = new DelayModifier(delay);

		float fadeOutDuration = BattleParameter.scaleValue(0.5f, false);
		EaseFunction fadeOutEase = EaseFunction.sineIn();
		AlphaEffect fadeOut = new AlphaEffect(fadeOutDuration, 0.8f, 0.0f, null, fadeOutEase, 0);

		EffectModifier[] effects = new EffectModifier[] { fadeIn, delayModifier, fadeOut };
		// All three modifiers run in parallel, so the delay does not separate the fade in from the
		// fade out; both start together.
		ParallelEffect parallelEffect = new ParallelEffect(null, null, effects);
		sprite.registerModifier(parallelEffect);

		// The sprite is pulled one tile left of centerX; with the pivot at its origin and scale 2,
		// this offset places it relative to the target.
		sprite.setPosition(centerX - (this.layout.getTileWidth()), centerY);
		sprite.setBlendFunction(770, 771);
		sprite.setPivot(0.0f, 0.0f);
		sprite.setScale(2.0f);
		if (!sprite.isAttached()) {
			itemEvent.addSprite(sprite);
		}
		DelayedAction battleCallback = new DelayedAction(this, effectCallback, sprite, 9);
		// Four cycles at a scaled 100 ms per frame; battleCallback runs when the cycle ends and
		// hands on effectCallback.
		sprite.animateCycle((BattleParameter.scaleLongValue(100)), 4, battleCallback);
	}

	public void playElectricArc(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		EffectCallback endCallback = createEffect(EffectType.ELECTRIC_ARC, this.target, true, true, true, true, GameEffectType.ELECTRIC_ARC, playSound, effectCallback, true, true);
		// Five arc sprites are drawn. Index 4 falls to the default branch and keeps the sprite's
		// existing scale, position and flip, taking only a delay and an interval.
		for (int i = 0; i < 5; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.7f);

			float delay;
			long interval;

			switch (i) {
				case 0: {
					delay = 0.04f;
					interval = 50;
					sprite.setScale(4.0f * this.battleInfo.scale);
					float offset = 10.0f * this.battleInfo.scale;
					sprite.setPosition((centerX - offset) - sprite.width * 0.5f, (centerY - offset) - sprite.height * 0.5f);
					sprite.setFlipX(false);
					// The second call repeats setFlipX; the vertical flip is never set here, so
					// sprite 0 keeps whatever flip state it had when it came back from the pool.
					sprite.setFlipX(false);

					break;
				}
				case 1: {
					delay = 0.3f;
					interval = 80;
					sprite.setScale(2.0f * this.battleInfo.scale);
					sprite.setPosition((centerX - this.battleInfo.scale * 20.0f) - sprite.width * 0.5f, centerY + this.battleInfo.scale * 30.0f + sprite.height * 0.5f);
					sprite.setFlipX(false);
					sprite.setFlipY(true);

					break;
				}
				case 2: {
					delay = 0.2f;
					interval = 60;
					sprite.setScale(2.0f * this.battleInfo.scale);
					sprite.setPosition((centerX + this.battleInfo.scale * 20.0f) + sprite.width * 0.5f, (centerY - this.battleInfo.scale * 10.0f) - sprite.height * 0.5f);
					sprite.setFlipX(true);
					sprite.setFlipY(false);

					break;
				}
				case 3: {
					delay = 0.3f;
					interval = 70;
					sprite.setScale(3.0f * this.battleInfo.scale);
					sprite.setPosition((centerX + this.battleInfo.scale * 20.0f) + sprite.width * 0.5f, centerY + this.battleInfo.scale * 10.0f + sprite.height * 0.5f);
					sprite.setFlipX(true);
					sprite.setFlipY(true);

					break;
				}
				default: {
					delay = 0.04f;
					interval = 50;
				}
			}

			if (!sprite.isAttached()) {
				itemEvent.addSprite(sprite);
			}
			// Each sprite is shown after its own scaled delay, and the callback then plays at the
			// given frame interval.
			VisibilityCallback callback = new VisibilityCallback(this, sprite, interval, i, endCallback, 1);
			DelayModifier effect = new DelayModifier(BattleParameter.scaleValue(delay, false), callback);
			sprite.registerModifier(effect);
		}
	}

	public void playLargeEarth(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		EffectCallback endCallback = createEffect(EffectType.ELEMENTLARGE_EARTH, this.target, true, true, true, true, null, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		// Reset before reuse, since pooled sprites still carry the transform and state from their
		// last effect.
		sprite.reset();
		sprite.resetTransform();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(1.0f);
		// The pivot is taken before setScale, so it uses the previous scaled width of the sprite.
		sprite.setPivot(sprite.getScaledWidth() * 0.5f, 0.0f);
		sprite.setScale(this.battleInfo.scale);

		if (!sprite.isAttached()) {
			itemEvent.addSprite(sprite);
		}
		sprite.setCurrentTileIndex(18);
		// The sprite starts at y 20 and hidden; the move below drops it to just above centerY
		// while the scale effect runs alongside.
		sprite.setPosition(centerX - sprite.width * 0.5f, 20.0f);
		sprite.setVisible(false);

		float animationTime = BattleParameter.scaleValue(0.4f, false);
		ItemDropCallback callback = new ItemDropCallback(this, sprite, playSound, 1);
		EaseFunction easeOut = EaseFunction.sineOut();
		ScaleEffect scaleEffect = new ScaleEffect(animationTime, callback, easeOut, 0);

		float moveTime = BattleParameter.scaleValue(0.4f, false);

		MovePath pathBuilder = new MovePath(2);
		pathBuilder.addPoint(sprite.x, sprite.y);
		// The landing point leaves (height - 8) scaled units above centerY, so the sprite's lower
		// edge overlaps the target slightly.
		float offsetY = centerY - (sprite.height - 8.0f) * this.battleInfo.scale;
		pathBuilder.addPoint(sprite.x, offsetY);

		ActorCallback actorCallback = new ActorCallback(4);
		EaseFunction easeOut2 = EaseFunction.sineOut();
		MoveAction moveEffect = new MoveAction(moveTime, pathBuilder, actorCallback, null, easeOut2);
		// The sound callback fires 0.15 scaled seconds in, partway through the 0.4 second drop.
		float soundDelay = BattleParameter.scaleValue(0.15f, false);
		ElementSoundCallback soundCallback = new ElementSoundCallback(this, endCallback, sprite, 1);
		DelayModifier delayModifier = new DelayModifier(soundDelay, soundCallback);
		EffectModifier[] effects = new EffectModifier[] { scaleEffect, moveEffect, delayModifier };
		ParallelEffect parallelEffect = new ParallelEffect(null, null, effects);

		sprite.registerModifier(parallelEffect);
	}

	public void playLargeFire(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		EffectCallback endCallback = createEffect(EffectType.ELEMENTLARGE_FIRE, this.target, true, true, true, true, GameEffectType.LARGE_FIRE, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		sprite.reset();
		sprite.resetTransform();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(0.7f);
		sprite.setScale(this.battleInfo.scale);
		sprite.setVisible(false);

		if (!sprite.isAttached()) {
			itemEvent.addSprite(sprite);
		}
		sprite.setPosition(centerX - sprite.width * 0.5f, centerY - sprite.height * 0.5f);

		long interval = BattleParameter.scaleLongValue(100);
		DelayedAction callback = new DelayedAction(this, endCallback, sprite, 10);
		// Plays frames 0 to 8 once; the callback waits for the animation to end, not for a
		// modifier.
		sprite.animateFrames(interval, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 }, 0, callback);
	}

	public void playLargeWater(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		EffectCallback endCallback = createEffect(EffectType.ELEMENTLARGE_WATER, this.target, true, true, true, true, null, playSound, effectCallback, true, true);
		AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();

		sprite.reset();
		sprite.resetTransform();

		sprite.setBlendFunction(770, 771);
		sprite.setAlpha(1.0f);
		sprite.setPivot(sprite.getScaledWidth() * 0.5f, 0.0f);
		sprite.setScale(this.battleInfo.scale);

		if (!sprite.isAttached()) {
			itemEvent.addSprite(sprite);
		}
		long interval = BattleParameter.scaleLongValue(100);
		// The loop count is effectively endless, so the frames keep cycling until the sprite is
		// reset or reused.
		sprite.animateFrames(interval, new int[] { 9, 10, 11 }, Integer.MAX_VALUE, null);
		sprite.setPosition(centerX - sprite.width * 0.5f, 20.0f);
		sprite.setVisible(false);

		float animationTime = BattleParameter.scaleValue(0.4f, false);
		ItemDropCallback callback = new ItemDropCallback(this, sprite, playSound, 0);
		EaseFunction easeOut = EaseFunction.sineOut();
		AlphaEffect alphaEffect = new AlphaEffect(animationTime, 0.0f, 0.7f, callback, easeOut, 0);

		float moveTime = BattleParameter.scaleValue(0.4f, false);
		MovePath pathBuilder = new MovePath(2);
		pathBuilder.addPoint(sprite.x, sprite.y);
		// Unlike the earth drop, this offset is not multiplied by battleInfo.scale.
		float offsetY = centerY - sprite.height + 18.0f;
		pathBuilder.addPoint(sprite.x, offsetY);

		ActorCallback actorCallback = new ActorCallback(3);
		EaseFunction easeOut2 = EaseFunction.sineOut();
		MoveAction moveEffect = new MoveAction(moveTime, pathBuilder, actorCallback, null, easeOut2);

		float soundDelay = BattleParameter.scaleValue(0.15f, false);
		ElementSoundCallback soundCallback = new ElementSoundCallback(this, endCallback, sprite, 0);
		DelayModifier delayModifier = new DelayModifier(soundDelay, soundCallback);

		EffectModifier[] effects = new EffectModifier[] { alphaEffect, moveEffect, delayModifier };
		ParallelEffect parallelEffect = new ParallelEffect(null, null, effects);
		sprite.registerModifier(parallelEffect);
	}

	public void playMediumBurst(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		GameEffectType effectMusicType;
		ElementType elementType;
		switch (this.battleInfo.effectType) {
			case ELEMENTMEDIUM_BURST_FIRE:
				elementType = ElementType.FIRE;
				effectMusicType = GameEffectType.MEDIUM_FIRE;
				break;
			case ELEMENTMEDIUM_BURST_WATER:
				elementType = ElementType.WATER;
				effectMusicType = GameEffectType.MEDIUM_WATER;
				break;
			case ELEMENTMEDIUM_BURST_EARTH:
				elementType = ElementType.EARTH;
				effectMusicType = GameEffectType.MEDIUM_EARTH;
				break;
			case ELEMENTMEDIUM_BURST_AIR:
				elementType = ElementType.AIR;
				effectMusicType = GameEffectType.MEDIUM_AIR;
				break;
			default:
				effectMusicType = null;
				elementType = null;
				break;
		}

		// A burst type outside the four medium bursts leaves elementType null, and then nothing is
		// drawn and effectCallback is never handed on.
		if (elementType != null) {
			for (int i = 0; i < 5; i++) {
				AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
				sprite.reset();
				sprite.resetTransform();

				sprite.setBlendFunction(770, 771);
				sprite.setAlpha(1.0f);

				if (!sprite.isAttached()) {
					itemEvent.addSprite(sprite);
				}

				// first frame of the element's animation row
				int frameOffset;
				// frameOffset is only reached with one of the four elements, because a null
				// elementType skips the whole loop; the MIN_VALUE branch is never taken from this
				// method.
				switch (elementType) {
					case FIRE:
						frameOffset = 0;
						break;
					case WATER:
						frameOffset = 6;
						break;
					case AIR:
						frameOffset = 12;
						break;
					case EARTH:
						frameOffset = 18;
						break;
					default:
						frameOffset = Integer.MIN_VALUE;
						break;
				}
				sprite.frameOffset = frameOffset;

				// The base point centres the sprite on (centerX, centerY); the other four sprites
				// sit 40 units away on each diagonal, unscaled by battleInfo.scale.
				float baseX = centerX - sprite.width * 0.5f;
				float baseY = centerY - sprite.height * 0.5f;
				switch (i) {
					case 0:
						sprite.setPosition(baseX, baseY);
						break;
					case 1:
						sprite.setPosition(baseX + 40.0f, baseY + 40.0f);
						break;
					case 2:
						sprite.setPosition(baseX - 40.0f, baseY + 40.0f);
						break;
					case 3:
						sprite.setPosition(baseX + 40.0f, baseY - 40.0f);
						break;
					case 4:
						sprite.setPosition(baseX - 40.0f, baseY - 40.0f);
						break;
					default:
						break;
				}

				BurstEffectCallback burstCallback = new BurstEffectCallback(this, i, playSound, effectMusicType, sprite, elementType, effectCallback);
				// The start delay grows with the index, so the five sprites appear one after
				// another: sprite 0 at once, sprite 4 after four scaled steps of 0.02 seconds.
				float startDelay = BattleParameter.scaleValue(0.02f, false) * i;
				DelayModifier delayModifier = new DelayModifier(startDelay);

				float fadeTime = BattleParameter.scaleValue(0.2f, false);
				// Only ELEMENTLARGE_EARTH fades in to full opacity; that never holds here, since
				// this method is reached for the medium burst types, so every burst sprite fades
				// to 0.7.
				float targetAlpha = this.battleInfo.effectType == EffectType.ELEMENTLARGE_EARTH ? 1.0f : 0.7f;
				AlphaEffect alphaEffect = new AlphaEffect(fadeTime, 0.0f, targetAlpha, 0);

				float scaleTime = BattleParameter.scaleValue(0.2f, false);
				EffectModifier[] burstEffects = new EffectModifier[] { alphaEffect, new ScaleModifier(scaleTime, 0.75f, 2.0f) };
				EffectModifier[] delayedEffects = new EffectModifier[] { delayModifier, new SequenceEffect(null, burstEffects) };
				EffectModifier[] wrappedEffects = new EffectModifier[] { new ParallelEffect(null, null, delayedEffects) };
				sprite.registerModifier(new SequenceEffect(burstCallback, wrappedEffects));
			}
		}
	}

	/**
	 * Three columns are drawn: left, centre and right. A pillar type outside the four listed
	 * leaves elementType and effectMusicType null and still passes them on.
	 */
	public void playSmallPillar(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		GameEffectType effectMusicType = null;
		ElementType elementType = null;
		switch (this.battleInfo.effectType) {
			case ELEMENTSMALL_PILLAR_FIRE:
				effectMusicType = GameEffectType.PILLAR_FIRE;
				elementType = ElementType.FIRE;
				break;
			case ELEMENTSMALL_PILLAR_WATER:
				effectMusicType = GameEffectType.PILLAR_WATER;
				elementType = ElementType.WATER;
				break;
			case ELEMENTSMALL_PILLAR_AIR:
				effectMusicType = GameEffectType.PILLAR_AIR;
				elementType = ElementType.AIR;
				break;
			case ELEMENTSMALL_PILLAR_EARTH:
				effectMusicType = GameEffectType.PILLAR_EARTH;
				elementType = ElementType.EARTH;
				break;
			default:
				break;
		}

		float currentX = com.google.android.gms.internal.ads.i_2.a(this.layout, 3.0f, centerX);
		// Only the first two columns carry a listener; the third gets null, so completion is
		// reported through the first two.
		ElementEffectListener effectCallback1 = new ElementEffectListener(this, effectCallback, elementType, playSound, effectMusicType, 0);
		playPillarColumn(currentX, centerY, 0.0f, 8, elementType, itemEvent, effectCallback1);

		currentX = centerX;
		ElementEffectListener effectCallback2 = new ElementEffectListener(this, effectCallback, elementType, playSound, effectMusicType, 1);
		playPillarColumn(currentX, centerY, 0.3f, 10, elementType, itemEvent, effectCallback2);

		// currentX still holds centerX here, so the third column lies three tiles to the right of
		// the centre column.
		currentX = currentX + (this.layout.getTileWidth() * 3.0f);
		playPillarColumn(currentX, centerY, 0.2f, 6, elementType, itemEvent, null);
	}

	/**
	 * Draws count sprites in a vertical column centred on centerX; effectCallback may be null, as
	 * it is for the rightmost column in playSmallPillar.
	 */
	public void playPillarColumn(float centerX, float centerY, float baseDelay, int count, ElementType elementType, ItemEvent itemEvent, EffectCallback effectCallback) {
		for (int i = 0; i < count; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.reset();
			sprite.resetTransform();

			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.0f);
			sprite.setFlipX(CommonUtils.randomBoolean());
			sprite.setPivot(0.0f, 0.0f);
			sprite.setScale(2.0f);

			float targetX = centerX - sprite.getScaledWidth() * 0.5f;
			// Sprites stack upward from centerY, each half a scaled sprite height above the next,
			// so index 0 ends up highest and the last index sits at centerY minus half a height.
			float targetY = centerY - (count - i) * (sprite.getScaledHeight() * 0.5f);
			sprite.setPosition(targetX, targetY);

			if (!sprite.isAttached()) {
				itemEvent.addSprite(sprite);
			}
			long interval = BattleParameter.scaleLongValue(100);
			sprite.animateFrames(interval, getElementFrames(elementType, false), Integer.MAX_VALUE, null);
			ElementAttackCallback callback = new ElementAttackCallback(this, i, count, effectCallback, sprite, elementType);

			// Later indices start sooner, so the column fills from the bottom up; with count 8 and
			// baseDelay 0, sprite 0 waits 0.8 seconds and sprite 7 waits 0.1 seconds before
			// scaling.
			float localDelay = baseDelay + (count - i) * 0.1f;
			float delay = BattleParameter.scaleValue(localDelay, false);
			DelayModifier delayModifier = new DelayModifier(delay);

			float alphaDelay = BattleParameter.scaleValue(0.1f, false);
			AlphaEffect alphaEffect = new AlphaEffect(alphaDelay, 0.0f, 0.8f, 0);
			float pulseDelay = BattleParameter.scaleValue(0.1f, false);
			// Lower sprites pulse to a larger scale; with count 8, sprite 0 peaks at 2.0 + 0.2 * 8
			// = 3.6 and sprite 7 at 2.2.
			float targetScale = 2.0f + 0.2f * (count - i);
			float pivotX = layout.getTileWidth() * 0.5f;
			float pivotY = layout.getTileHeight() * 0.5f;
			EaseLinear easeFunction = EaseLinear.linear();
			ScalePulseModifier pulseModifier = new ScalePulseModifier(pulseDelay, 1.2f, targetScale, 1.2f, 2.0f, pivotX, pivotY, easeFunction);
			EffectModifier[] effects = new EffectModifier[] { alphaEffect, pulseModifier };
			SequenceEffect sequenceEffect = new SequenceEffect(null, effects);

			// This trailing delay grows with the index and runs in parallel, so it can outlast the
			// fade and pulse and push back the moment the column's callback fires.
			float finalDelay = BattleParameter.scaleValue(i * 0.3f, false);
			DelayModifier finalDelayModifier = new DelayModifier(finalDelay);

			EffectModifier[] combinedEffects = new EffectModifier[] { delayModifier, sequenceEffect, finalDelayModifier };
			// The completion callback is attached to the whole parallel group, so each sprite
			// reports only after its longest branch ends.
			ParallelEffect parallelEffect = new ParallelEffect(null, callback, combinedEffects);
			sprite.registerModifier(parallelEffect);
		}
	}

	public void playEmber(float centerX, float centerY, EffectCallback effectCallback, ItemEvent itemEvent, boolean playSound) {

		// Five ember sprites are drawn; index 4 sits exactly at the centre point with no scale
		// offset.
		EffectCallback endCallback = createEffect(EffectType.EMBER_1, this.target, true, true, true, true, GameEffectType.BURNED, playSound, effectCallback, true, true);
		for (int i = 0; i < 5; i++) {
			AnimatedSprite sprite = (AnimatedSprite) this.spritePool.obtain();
			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.9f);

			float delay;
			long interval;

			switch (i) {
				case 0: {
					delay = 0.04f;
					interval = 75;
					sprite.setPosition(centerX - this.battleInfo.scale * 40.0f, centerY - this.battleInfo.scale * 60.0f);
					sprite.setScale(6.0f * this.battleInfo.scale);
					sprite.setFlipX(false);

					break;
				}
				case 1: {
					delay = 0.3f;
					interval = 80;
					sprite.setPosition(centerX + this.battleInfo.scale * 80.0f, centerY + this.battleInfo.scale * 40.0f);
					sprite.setScale(4.0f * this.battleInfo.scale);
					sprite.setFlipX(true);

					break;
				}
				case 2: {
					delay = 0.2f;
					interval = 60;
					sprite.setPosition(centerX + this.battleInfo.scale * 70.0f, centerY - this.battleInfo.scale * 40.0f);
					sprite.setScale(3.0f * this.battleInfo.scale);
					sprite.setFlipX(false);

					break;
				}
				case 3: {
					interval = 70;
					sprite.setPosition(centerX - this.battleInfo.scale * 50.0f, centerY + this.battleInfo.scale * 60.0f);
					sprite.setScale(5.0f * this.battleInfo.scale);
					sprite.setFlipX(true);

					// The delay is assigned after the other fields in this case, but every case
					// still sets both delay and interval before use.
					delay = 0.3f;
					break;
				}
				case 4: {
					delay = 0.2f;
					interval = 70;

					sprite.setPosition(centerX, centerY);
					sprite.setScale(4.0f * this.battleInfo.scale);
					sprite.setFlipX(true);

					break;
				}
				default: {
					delay = 0.04f;
					interval = 75;
				}
			}

			if (!sprite.isAttached()) {
				itemEvent.addSprite(sprite);
			}
			VisibilityCallback callback = new VisibilityCallback(this, sprite, interval, i, endCallback, 0);
			DelayModifier effect = new DelayModifier(BattleParameter.scaleValue(delay, false), callback);
			sprite.registerModifier(effect);
		}
	}
}
