/*
 * Plays either a beam animation or palm, fist and foot strike animations in battle, chosen by the
 * variant given at construction: 0 selects the beam and any other value the strikes. createSprites
 * loads one texture atlas with three regions, and setupScene must run after it to wrap each region
 * in a sprite pool. The play methods take sprites from those pools and attach modifier chains
 * whose listeners hand off to other effects and report completion. playEffect uses the caller's
 * coordinates, while playEffectOnTarget takes them from the target's and actor's bounds. reset
 * unloads the atlas, and release returns pooled sprites only while the atlas is still set.
 */
package app.battle.effect;

import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.stage.plaza.PlazaSpritePool;
import atlas.TextureAtlas;
import factory.TextureAtlasFactory;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.Entity;
import entity.EventData;
import graphics.SpriteFactory;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import org.andengine.engine.Engine;
import region.TextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.Sprite;
import options.TextureOptions;

import java.util.ArrayList;

public final class BeamFistEffect extends BattleEffect {

	/**
	 * Every switch in this class branches on this value: 0 is the beam, and any other value is the
	 * strike set.
	 */
	public final int variant;
	
	/**
	 * Non-null only between createSprites and reset; setupScene and release test it to decide
	 * whether there is anything to build or free.
	 */
	public TextureAtlas atlas;
	/**
	 * Head, body and tail regions each get their own pool; in the strike variant head serves
	 * palms, body serves fists and tail serves feet.
	 */
	public TextureRegion headTexture;
	public PlazaSpritePool headEffect;
	public TextureRegion bodyTexture;
	public PlazaSpritePool bodyEffect;
	public TextureRegion tailTexture;
	public PlazaSpritePool tailEffect;	

	public BeamFistEffect(int variant) {
		
		this.variant = variant;
	}
	
	@Override
	public final GameEffectType[] getEffectTypes() {
		
		// Returns a new array on each call; variant 0 lists only the beam type, and other variants
		// list the slap, fist and foot types.
		switch(this.variant) {
		default:
		return new GameEffectType[] { GameEffectType.SLAP01, GameEffectType.FIST, GameEffectType.FOOT };
		
		case 0:
		return new GameEffectType[] { GameEffectType.BEAM01 };
		}
	}

	@Override
	public final boolean handles(EffectType type) {
		
		// The types accepted here match the cases in playEffect and playEffectOnTarget, which
		// return false for any type not listed.
		switch(this.variant) {
		default:
			switch (type) {
			case PALM_MULTIPLE_1:
			case FIST_PIN_CIRCULAR_MULTIPLE:
			case FIST_SINGLE:
			case FOOT_SINGLE:
				return true;		
			default:
				return false;
			}

		case 0:
			switch(type) {
			case BEAM_1_SHOOT:
				return true;
			default:
		        return false;	
			}	
		}
	}
	
	@Override
	public final void setupScene(SceneContext scene) {

		// Both branches do the same work; pools are built only once createSprites has loaded the
		// atlas, and the play methods obtain sprites from these pools, so createSprites must run
		// first.
		switch(this.variant) {
		default:
			if (this.atlas != null) {
				this.headEffect = new PlazaSpritePool(this.headTexture, scene);
				this.bodyEffect = new PlazaSpritePool(this.bodyTexture, scene);
				this.tailEffect = new PlazaSpritePool(this.tailTexture, scene);
			}
			break;

		case 0:
			if(this.atlas != null) {
				this.headEffect = new PlazaSpritePool(this.headTexture, scene);
				this.bodyEffect = new PlazaSpritePool(this.bodyTexture, scene);
				this.tailEffect = new PlazaSpritePool(this.tailTexture, scene);
			}
			break;	
		}
	}
	
	@Override
	public final void createSprites(Engine engine, ResourceLoader resources) {
		
		TextureAtlas textureSource;
		
		switch(this.variant) {
		default:
			// The strike atlas is 75 by 25, with the palm, fist and foot region origins at x 0, 25
			// and 50 along one row.
			textureSource = TextureAtlasFactory.createAtlas(engine, 75, 25, TextureOptions.DEFAULT);
			this.atlas = textureSource;
			this.headTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/palm.png", 0, 0);
			this.bodyTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/fist.png", 25, 0);
			this.tailTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/foot.png", 50, 0);
			this.atlas.load();
			break;

		case 0:
			// The beam atlas is 21 by 21, with head, body and tail origins at x 0, 9 and 16; load
			// runs only after all three regions are created.
			textureSource = TextureAtlasFactory.createAtlas(engine, 21, 21, TextureOptions.ALTERNATE);
			this.atlas = textureSource;
			this.headTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/beam_head.png", 0, 0);
			this.bodyTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/beam_body.png", 9, 0);
			this.tailTexture = SpriteFactory.createRegion(this.atlas, resources, "battle/effect/beam_tail.png", 16, 0);
			this.atlas.load();
			break;	
		}
	}
	
	@Override
	public final boolean playEffect(float startX, float startY, float targetX, float targetY, EffectType type, EventData target, boolean actorIsPlayer, ActionListener callback) {
		
		switch(this.variant) {
		default:
			switch(type) {
			case PALM_MULTIPLE_1:
				// The hit count is the length of the first entry in battleInfo.partLists, giving
				// one staggered palm per element.
				this.palmMultiple(targetX, targetY, this.battleInfo.partLists.get(0).length, this.target, target, actorIsPlayer, callback);
				return true;
						
			case FIST_PIN_CIRCULAR_MULTIPLE:
				this.shootPinCircular(targetX, targetY, this.battleInfo.partLists.get(0).length, this.target, target, actorIsPlayer, callback);
				return true;
		
			case FIST_SINGLE:
				this.fistSingle(targetX, targetY, this.target, callback, target, actorIsPlayer);
				return true;
				
			case FOOT_SINGLE:
				this.footSingle(targetX, targetY, this.target, callback, target, actorIsPlayer);
				return true;	
			default:
		        return false;			
			}
	
		case 0:
			switch(type) {
			case BEAM_1_SHOOT:
		        // Target coordinates are passed first and start coordinates second, so inside
		        // shootBeam actorX/actorY hold the target point and index/paramT hold the start
		        // point.
		        this.shootBeam(targetX, targetY, startX, startY, target, actorIsPlayer, callback);
				return true;				
			default:
		        return false;	
			}
		}
	}

	@Override
	public final boolean playEffectOnTarget(EffectType type, EventData target, boolean actorIsPlayer, ActionListener callback) {
		
		switch(this.variant) {
		default:
			switch(type) {
			case PALM_MULTIPLE_1:
				// With no caller coordinates, strikes land at the target actor's right bound and
				// top bound.
				this.palmMultiple(this.target.getRightBound(), this.target.getTopBound(), this.battleInfo.partLists.get(0).length, this.target, target, actorIsPlayer, callback);
				return true;
						
			case FIST_PIN_CIRCULAR_MULTIPLE:
				this.shootPinCircular(this.target.getRightBound(), this.target.getTopBound(), this.battleInfo.partLists.get(0).length, this.target, target, actorIsPlayer, callback);
				return true;
				
			case FIST_SINGLE:
				this.fistSingle(this.target.getRightBound(), this.target.getTopBound(), this.target, callback, target, actorIsPlayer);
		        return true;
			case FOOT_SINGLE:
				this.footSingle(this.target.getRightBound(), this.target.getTopBound(), this.target, callback, target, actorIsPlayer);
		        return true;
			default:
		        return false;
			}
		case 0:
			switch(type) {
			case BEAM_1_SHOOT:
		        // The beam runs from the actor's right/top corner to the target's right/top
		        // corner.
		        this.shootBeam(this.target.getRightBound(), this.target.getTopBound(), this.actor.getRightBound(), this.actor.getTopBound(), target, actorIsPlayer, callback);
				return true;
				
			default:
		        return false;	
			}	
		}	
	}
	
	@Override
	public final void reset() {
		
		// Unloading and nulling the atlas makes later setupScene and release calls skip their work
		// until createSprites loads a new atlas.
		switch(this.variant) {	
		default: {
			if (this.atlas != null) {
				this.atlas.unload();
				this.atlas = null;
			}
		} break;
		
		case 0:		 {
			if (this.atlas != null) {
				this.atlas.unload();
				this.atlas = null;
			}
		} break;			
		}
	}
	
	@Override
	public final void release() {
		
		switch(this.variant) {
		default:
			// The strike branch drops the pool references after releasing them, while the beam
			// branch releases the sprites but keeps its pool references.
			if (this.atlas != null) {
				this.headEffect.releaseAll();
				this.headEffect = null;
				this.bodyEffect.releaseAll();
				this.bodyEffect = null;
				this.tailEffect.releaseAll();
				this.tailEffect = null;
			}
			break;

		case 0:
			if(this.atlas != null) {
				this.headEffect.releaseAll();
				this.bodyEffect.releaseAll();
				this.tailEffect.releaseAll();
			}		
			break;
		}
	}
	
	/**
	 * Builds the beam as a row of head, body and tail sprites laid right to left from the start x,
	 * sizes the body count to the remaining span, and gives every segment the same height
	 * animation.
	 */
	public void shootBeam(float actorX, float actorY, float index, float paramT, EventData target, boolean actorIsPlayer, ActionListener callback) {
		
		BattleEffect effect = findHandler(EffectType.ENERGY_1_ROTATE);
		// This listener is handed, together with the energy-rotate handler found above, to the
		// first segment's BattleEffectCallback.
		ActionListener listener = this.createEffect(EffectType.BEAM_1_SHOOT, this.target, true, true, true, true, GameEffectType.BEAM01, actorIsPlayer, callback, true, true);
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		
		sprites.add((Sprite) headEffect.obtain());
		final float scale = this.battleInfo.delay;
		// Horizontal distance between the two x values less 20; for example, 300 and 100 give 180.
		final float n = Math.abs(actorX - index) - 20.0F;
		// The span is passed through EffectHelper for the head and then the tail, each result
		// feeding the next call; p93x is what the body segments are sized against.
		final float p91x = EffectHelper.computeOffsetYTd(this.headTexture, scale, n);
		final float p93x = EffectHelper.computeOffsetYTd(this.tailTexture, scale, p91x);
		// number of body segments needed to span the gap between head and tail
		final int segmentCount = (int)Math.ceil(p93x / (this.bodyTexture.getWidth() * scale));
		
		// A zero or negative span adds no body sprites; for example, a p93x of 100 with body width
		// times scale of 30 gives ceil(3.33) = 4 segments.
		if(segmentCount > 0) {
			for(int i = 0; i < segmentCount; ++i) {
				sprites.add((Sprite) this.bodyEffect.obtain());
			}
		}
		
		sprites.add((Sprite) this.tailEffect.obtain());
		
		// Pooled sprites may carry state from earlier use, so each one is reset, hidden, scaled,
		// tinted and set to 0.8 alpha, and attached only if it has no parent yet.
		for(Sprite sprite : sprites) {
			sprite.resetState();
			sprite.setVisible(false);
			sprite.resetTransform();
			sprite.setScale(scale + 0.01f);
			sprite.setColor(this.battleInfo.tint);
			sprite.setBlendFunction(770, 771);
			sprite.setAlpha(0.8f);
			if (!sprite.hasParent()) {
				target.attachChild(sprite);
			}
		}
		
		// The starting y centres the body height, at this scale, on paramT.
		float segmentY = paramT - this.bodyTexture.getHeight() * scale * 0.5f;
		float segmentX = index;
		for(int i = 0; i < sprites.size(); ++i) {
			// Each sprite steps left by its own width less 0.1 times the scale; starting from x
			// 300 with width 20 at scale 1, the first lands at 280.1 and the next at 260.2.
			segmentX = 0.1f * scale + (segmentX - sprites.get(i).getWidth());
			// y grows by the same amount for every sprite: the vertical gap divided by the head
			// height, times half the scale. A gap of 40 with head height 10 at scale 1 adds 2 per
			// step.
			segmentY = Math.abs(paramT - actorY) / this.headTexture.getHeight() * scale * 0.5f + segmentY;	
			sprites.get(i).setVisible(true);
			sprites.get(i).setPosition(segmentX, segmentY);
			Entity sprite = sprites.get(i);
			
			// only the first segment reports completion of the whole beam
			BattleEffectCallback r0 = null;
			if(i == 0) {
				r0 = new BattleEffectCallback(this, effect, index, paramT, actorX, actorY, scale, target, listener, sprites);
			}
			
			// Width stays at scale + 0.01 throughout, while height grows from 0.2 to scale, dips
			// twice to scale - 0.4 and back, then collapses to 0; base durations of 0.4, four
			// times 0.2, and 0.4 total 1.6 before scaleValue.
			final Modifier[] array = new Modifier[6];
			float paddedScale = scale + 0.01f;
			float pulseScale = scale - 0.4f;
			
			array[0] = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), paddedScale, paddedScale, 0.2f, scale, null, ReportingSettings.sineInOut(), 1);
			array[1] = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), paddedScale, paddedScale, scale, pulseScale, null, EasingFunction.sineIn(), 1);
			array[2] = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), paddedScale, paddedScale, pulseScale, scale, null, EasingFunction.sineOut(), 1);
			array[3] = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), paddedScale, paddedScale, scale, pulseScale, null, EasingFunction.sineIn(), 1);
			array[4] = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), paddedScale, paddedScale, pulseScale, scale, null, EasingFunction.sineOut(), 1);
			array[5] = new ScaleModifier(BattleParameter.scaleValue(0.4f, false), paddedScale, paddedScale, scale, 0.0f, null, ReportingSettings.sineInOut(), 1);
			
			// r0 fills the sequence's finish-listener slot and stays null for every index above 0.
			final SequenceModifier entityModifier = new SequenceModifier(null, r0, array);
			
			sprite.registerEntityModifier(entityModifier);
		}
	}
	
	/**
	 * Spawns count palms staggered 0.6 s apart (scaled), alternating sides. Each reports to an
	 * ActorCompletionListener with its index and the total, so completion can be tracked across
	 * all of them.
	 */
	public void palmMultiple(float x, float y, int count, BattleActor battleActor, EventData eventData, boolean b, ActionListener actionListener) {
		// The pound handler and params are shared by every palm's EffectListener; that listener is
		// attached to the fade-and-grow phase.
		BattleEffect effect = findHandler(EffectType.POUND);

		EffectParams params = new EffectParams(null, this.battleInfo.maxFrames, this.battleInfo.maxFrames);
		params.tint = this.battleInfo.tint;
		
		// alternates placement on either side, flipping every other sprite
		int toggle = 0;
		
		for (int i = 0; i < count; ++i) {
			Sprite sprite = (Sprite) this.headEffect.obtain();
			// toggle is 0 on even i, so even palms use EffectHelper's offset of x at y minus half
			// the height, unflipped, and odd palms sit 1.2 widths right of x at y plus half the
			// height, flipped.
			boolean b2 = toggle == 0;
			toggle ^= 1;
			
			sprite.setScale(2.0f);

			if(b2) {
				final float palmY = y - sprite.getHeight() * 0.5f;
				
				sprite.setPosition(EffectHelper.computeOffsetY(sprite, 1.2f, x), palmY);
				sprite.setFlippedHorizontal(false);
			} else {
				sprite.setPosition(sprite.getWidth() * 1.2f + x, y + sprite.getHeight() * 0.5f);
				sprite.setFlippedHorizontal(true);
			}
			
			sprite.setBlendFunction(770, 771);
			sprite.setVisible(false);
			
			if(!sprite.hasParent()) {
				eventData.attachChild(sprite);
			}
			
			// The trailing 1 here and the 11 given to ActionCallback differ from the 0 and 10 that
			// shootPinCircular passes.
			ActorCompletionListener actorCompletionListener = new ActorCompletionListener(this, i, actionListener, count, battleActor, 1);
			
			ActionCallback actionCallback = new ActionCallback(this, actorCompletionListener, sprite, 11);
			
			final Modifier[] array = new Modifier[2];
			// The delay before scaleValue is i*0.6+0.01, so for count 3 the palms start after
			// 0.01, 0.61 and 1.21.
			array[0] = new DelayModifier(BattleParameter.scaleValue(i * 0.6f + 0.01f, false));
			
			EffectListener effectListener = new EffectListener(this, sprite, b, effect, params, eventData);
			// A fade-in over 0.3 and a sine-in growth from 0.5 to 2 over 0.5 run together in the
			// parallel phase.
			ScaleModifier scaleXY = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.5f, 2.0f, 0.5f, 2.0f, null, EasingFunction.sineIn(), 1);
			
			array[1] = new ParallelModifier(effectListener, new Modifier[] {
					new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, 0),
					 scaleXY });
			
			// The delay comes first and then the parallel phase, with actionCallback in the
			// sequence's finish slot.
			SequenceModifier parallelModifier = new SequenceModifier(null, actionCallback, array);
			
			sprite.registerEntityModifier(parallelModifier);
		}
	}
	
	public void fistSingle(float x, float y, BattleActor battleActor, ActionListener actionListener, EventData eventData, boolean b) {
		
		BattleEffect effect = findHandler(EffectType.POUND);
		
		// createEffect may return null; then onStart is skipped but the animation still plays, and
		// the listener passes null on to EffectAnimationListener.
		ActionListener effectCreated = this.createEffect(EffectType.FIST_SINGLE, battleActor, true, true, true, true, GameEffectType.FIST, b, actionListener, true, true);
		
		Sprite sprite = (Sprite) this.bodyEffect.obtain();
		
		sprite.setScale(2.0f);
		
		sprite.setPosition(x - sprite.getHeight() * 0.5f, y - sprite.getWidth() * 0.5f);
		sprite.setBlendFunction(770, 771);
		sprite.setVisible(false);
		
		if (!sprite.hasParent()) {
			eventData.attachChild(sprite);
		}
		
		if (effectCreated != null) {
			effectCreated.onStart();
		}
		
		// The trailing 0 here versus 1 in footSingle tells the shared EffectAnimationListener type
		// which strike it is serving.
		EffectAnimationListener effectAnimationListener = new EffectAnimationListener(this, sprite, effect, eventData, effectCreated, 0);
		
		final Modifier[] array = new Modifier[2];
		
		array[0] = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, 0);
		
		final float fromY = 0.5f;
		final float toX = 2.0f;
		final float fromX = 0.5f;
		final float toY = 2.0f;
		final float duration = BattleParameter.scaleValue(0.5f, false);
		final EasingFunction bounceOut = EasingFunction.bounceOut();

		// This bounce-out growth from 0.5 to 2 over 0.5 runs alongside the 0.3 fade-in, both
		// passed through BattleParameter.scaleValue.
		Modifier d = new ScaleModifier(duration, fromX, toX, fromY, toY, null, bounceOut, 1);
		
		array[1] = d;
		ParallelModifier sequenceModifier = new ParallelModifier(effectAnimationListener, array);
		
		sprite.registerEntityModifier(sequenceModifier);
	}
	
	public void footSingle(float x, float y, BattleActor battleActor, ActionListener callback, EventData target, boolean b) {
		
		// Same steps as fistSingle, except that it uses tail-pool sprites, the FOOT_SINGLE and
		// FOOT types, and listener code 1.
		BattleEffect battleEffect = findHandler(EffectType.POUND);
		
		ActionListener listener = this.createEffect(EffectType.FOOT_SINGLE, battleActor, true, true, true, true, GameEffectType.FOOT, b, callback, true, true);
		
		Sprite sprite = (Sprite) this.tailEffect.obtain();
		
		sprite.setScale(2.0f);
		
		sprite.setPosition(x - sprite.getHeight() * 0.5f, y - sprite.getWidth() * 0.5f);
		sprite.setBlendFunction(770, 771);
		sprite.setVisible(false);
		
		if (!sprite.hasParent()) {
			target.attachChild(sprite);
		}
		
		if (listener != null) {
			listener.onStart();
		}
		
		EffectAnimationListener effectAnimationListener = new EffectAnimationListener(this, sprite, battleEffect, target, listener, 1);
		
		final Modifier[] array = new Modifier[2];
		
		array[0] = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 1.0f, 0);
		
		final float fromY = 0.5f;
		final float toX = 2.0f;
		final float fromX = 0.5f;
		final float toY = 2.0f;
		final float duration = BattleParameter.scaleValue(0.5f, false);
		final EasingFunction bounceOut = EasingFunction.bounceOut();
		
		Modifier d = new ScaleModifier(duration, fromX, toX, fromY, toY, null, bounceOut, 1);
		
		array[1] = d;
		ParallelModifier sequenceModifier = new ParallelModifier(effectAnimationListener, array);
		
		sprite.registerEntityModifier(sequenceModifier);
	}
	
	public void shootPinCircular(float x, float y, int count, BattleActor battleActor, EventData eventData, boolean b, ActionListener actionListener) {
		// Both handlers are passed to every sprite's PinEffectCallback.
		BattleEffect battleEffect = findHandler(EffectType.PIN_CIRCULAR_SINGLE);
		BattleEffect battleEffect2 = findHandler(EffectType.POUND);
		
		EffectParams params = new EffectParams(null, this.battleInfo.maxFrames, this.battleInfo.maxFrames);
		params.tint = this.battleInfo.tint;
		// Unlike palmMultiple, these params also carry battleInfo.delay.
		params.delay = this.battleInfo.delay;
		
		// alternates placement on either side, flipping every other sprite
		int toggle = 0;
		
		for (int i = 0; i < count; ++i) {
			Sprite sprite = (Sprite) this.bodyEffect.obtain();
			// Even i place the sprite unflipped at EffectHelper's offset; odd i place it 1.2
			// widths right of x and flipped.
			boolean b2 = toggle == 0;
			toggle ^= 1;
			
			sprite.setScale(2.0f);
			if (b2) {
				sprite.setPosition(EffectHelper.computeOffsetY(sprite, 1.2f, x), y - sprite.getHeight() * 0.5f);
				sprite.setFlippedHorizontal(false);
			} else {
				sprite.setPosition(x + sprite.getWidth() * 1.2f, y + sprite.getHeight() * 0.5f);
				sprite.setFlippedHorizontal(true);
			}
			
			sprite.setBlendFunction(770, 771);
			sprite.setVisible(false);
			
			if (!sprite.hasParent()) {
				eventData.attachChild(sprite);
			}
			
			// Codes 0 here and 10 for ActionCallback set these completions apart from
			// palmMultiple's 1 and 11.
			ActorCompletionListener actorCompletionListener = new ActorCompletionListener(this, i, actionListener, count, battleActor, 0);
			
			ActionCallback actionCallback = new ActionCallback(this, actorCompletionListener, sprite, 10);
			
			final Modifier[] array = new Modifier[2];
			array[0] = new DelayModifier(BattleParameter.scaleValue(i * 0.6f + 0.01f, false));
			
			PinEffectCallback pinEffectCallback = new PinEffectCallback(this, sprite, b, battleEffect, params, eventData, battleEffect2);
			
			// Faster than the palms, with growth over 0.3 and fade-in over 0.2, while the start
			// stagger stays at i*0.6+0.01.
			ScaleModifier scaleXY = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 0.5f, 2.0f, 0.5f, 2.0f, null, EasingFunction.sineIn(), 1);
			
			array[1] = new ParallelModifier(pinEffectCallback, new Modifier[] {
					new AlphaModifier(BattleParameter.scaleValue(0.2f, false), 0.0f, 1.0f, 0),
					scaleXY });
			
			SequenceModifier parallelModifier = new SequenceModifier(null, actionCallback, array);
			
			sprite.registerEntityModifier(parallelModifier);
		}
	}
}
