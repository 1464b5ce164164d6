/*
 * Plays droplet and smoke battle effects on the engine's entities and particles, with the set
 * chosen by the variant number given at construction. Variant 0 handles only the single droplet
 * splash; every other variant handles the seven smoke and storm-cloud types. createSprites must
 * run before setupScene, because the sprite pool is built only when the texture atlas exists. The
 * playEffect and playEffectOnTarget methods route each handled type to one effect method, which
 * registers modifiers on pooled sprites or emitter particles and wires the caller's listener into
 * callbacks that fire when the animation ends. release frees the pool and reset unloads the atlas
 * and disposes the emitter; both act only while texture is non-null, so release has to run before
 * reset for the pool to be released.
 */
package app.battle.effect;

import factory.TextureAtlasFactory;
import callbacks.StormStrikeCallback;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.event.util.EasingFunction;
import entity.EventData;
import entity.Entity;
import app.text.GameHelper;
import app.stage.handlers.MultiActionCallback;
import javax.microedition.khronos.opengles.GL10;
import modifier.AlphaModifier;
import modifier.ColorCycleModifier;
import modifier.DelayModifier;
import motion.MoveAction;
import modifier.ParallelModifier;
import motion.MovePath;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import options.TextureOptions;
import org.andengine.engine.Engine;
import org.andengine.util.color.Color;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;
import particle.ParticleEmitter;
import app.stage.plaza.PlazaSpritePool;
import region.TextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import emitter.RectangleShape;
import emitter.PointShape;
import sprite.Sprite;
import atlas.TextureAtlas;
import app.particle.initializer.ColorInitializer;
import graphics.SpriteFactory;

/**
 * Droplet (variant 0) and smoke / storm cloud (any other variant) battle effects.
 */
public final class SmokeEffect extends BattleEffect {

	/**
	 * Atlas holding the single effect image; createSprites sets it and reset clears it, and its
	 * null state is the guard in setupScene, reset and release.
	 */
	public TextureAtlas texture;
	/**
	 * Region at (0, 0) of the atlas; setupScene hands it to the sprite pool, so every pooled
	 * sprite draws this one image.
	 */
	public TextureRegion textureRegion;
	/**
	 * Pool of sprites for the smoke and cloud methods; setupScene creates it only after
	 * createSprites has loaded the atlas, and release empties it and sets it to null.
	 */
	public PlazaSpritePool spritePool;
	/**
	 * Emitter built from the same image file; only dropletSplash and smokeBreath read its
	 * particles, and reset disposes it.
	 */
	public ParticleEmitter particleSystem;
	/**
	 * The breath origin's shift from the actor point and the show-fade spread unit (offsetY * 40 px
	 * above and below). DATA GAP: the tree lost where these came from; the least that works: no
	 * shift on x, and offsetY 0.5 (the +-20 px of smokeShowFadeTwo's example).
	 */
	public final SmokeSettings settings = new SmokeSettings();

	/** See settings. */
	public static final class SmokeSettings {
		public float offsetX = 0.0f;
		public float offsetY = 0.5f;
	}

	/**
	 * 0 selects the droplet behaviour, and any other value selects the smoke and storm behaviour
	 * in every switch below.
	 */
	public final int variant;

	/**
	 * Stores only the variant; resources are created later by createSprites and setupScene.
	 */
	public SmokeEffect(int variant) {
		this.variant = variant;
	}

	@Override
	public final boolean handles(EffectType effectType) {
		switch(variant) {
		case 0:
			switch(effectType) {
			case DROPLET_1_SPLASH_SINGLE:
				return true;
			default:
				break;
			}
			// Variant 0 with any other type drops out here to the shared false.
			break;
		default:
			switch(effectType) {
			case SMOKE_BREATH:
			case SMOKE_FURY:
			case SMOKE_GROUND:
			case SMOKE_SHOWFADE:
			case SMOKE_SHOWFADE2:
			case SMOKE_RISING:
			case STORM_CLOUD:
				return true;
			default:
				break;
			}
			break;
		}
		// Reached for every type the variant does not handle, including any smoke type asked of
		// variant 0.
		return false;
	}

	@Override
	public final void setupScene(final SceneContext sceneContext) {
		switch(this.variant) {
		case 0:
			if(texture != null) {
				this.spritePool = new PlazaSpritePool(this.textureRegion, sceneContext);
			}
			return;
		default:
			if(texture != null) {
				this.spritePool = new PlazaSpritePool(this.textureRegion, sceneContext);
			}
			return;
		}
	}

	@Override
	public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
		switch(this.variant) {
		case 0:
			// Nearest filtering keeps the small image's pixels sharp when it is scaled up to 2 to
			// 4 times.
			this.texture = TextureAtlasFactory.createAtlas(engine, 40, 40, TextureOptions.NEAREST);
			this.textureRegion = SpriteFactory.createTextureRegion(texture, resourceLoader, "battle/effect/droplet1.png", 0, 0);
			// The atlas is loaded after the region is placed in it, so the region's image is part
			// of what gets loaded.
			this.texture.load();
			// The emitter is given the same path and size as the atlas, so its particles use the
			// same image as the pooled sprites.
			this.particleSystem = new ParticleEmitter("battle/effect/droplet1.png", 40, 40, engine, resourceLoader);
			break;
		default:
			this.texture = TextureAtlasFactory.createAtlas(engine, 50, 40, TextureOptions.NEAREST);
			this.textureRegion = SpriteFactory.createTextureRegion(texture, resourceLoader, "battle/effect/smoke_large1.png", 0, 0);
			this.texture.load();
			this.particleSystem = new ParticleEmitter("battle/effect/smoke_large1.png", 50, 40, engine, resourceLoader);
			break;
		}
		// The droplet's and the breath's systems spawn as soon as they are added (until their end stops them).
		this.particleSystem.start();
	}

	@Override
	public final boolean playEffect(final float actorX, final float actorY, final float targetX, final float targetY, final EffectType effectType, final EventData itemEvent, final boolean flipx, final ActionListener callback) {
		switch(this.variant) {
		case 0:
			switch(effectType) {
			case DROPLET_1_SPLASH_SINGLE:
				this.dropletSplash(targetX, targetY, callback, itemEvent, flipx);
				return true;
			default:
				break;
			}
			break;
		default:
			switch (effectType) {
			case SMOKE_BREATH:
				// Only the breath gets both actor and target points, because it starts at the
				// actor and its splash lands on the target.
				this.smokeBreath(actorX, actorY, targetX, targetY, callback, this.battleInfo.tint, itemEvent, flipx);
				return true;
			case SMOKE_FURY:
				this.smokeFury(itemEvent, targetX, targetY, this.battleInfo.tint, flipx, callback);
				return true;
			case SMOKE_GROUND:
				this.smokeGround(itemEvent, flipx, callback);
				return true;
			case SMOKE_SHOWFADE:
				this.smokeShowFade(targetX, targetY, callback, itemEvent, flipx);
				return true;
			case SMOKE_SHOWFADE2:
				this.smokeShowFadeTwo(targetX, targetY, callback, itemEvent, flipx);
				return true;
			case SMOKE_RISING:
				this.smokeRising(targetX, targetY, callback, itemEvent, flipx);
				return true;
			case STORM_CLOUD:
				this.stormCloud(targetX, targetY, callback, itemEvent, flipx);
				return true;
			default:
				break;
			}
			break;
		}
		return false;
	}

	@Override
	public final boolean playEffectOnTarget(final EffectType effectType, final EventData itemEvent, final boolean flipx, final ActionListener callback) {
		switch(this.variant) {
		case 0:
			switch(effectType) {
			case DROPLET_1_SPLASH_SINGLE:
				this.dropletSplash(this.target.getX(), this.target.getY(), callback, itemEvent, flipx);
				return true;
			default:
				break;
			}
			break;
		default:
			switch (effectType) {
			case SMOKE_BREATH:
				// The breath origin is the actor point less the settings shift; with offsetX 0 and
				// offsetY 0.5, an actor at (200, 300) gives an origin of (200, 299.5).
				this.smokeBreath(this.actor.getX() - this.settings.offsetX, this.actor.getY() - this.settings.offsetY, this.target.getX(), this.target.getY(), callback, this.battleInfo.tint, itemEvent, flipx);
				return true;
			case SMOKE_FURY:
				this.smokeFury(itemEvent, this.target.getX(), this.target.getY(), this.battleInfo.tint, flipx, callback);
				return true;
			case SMOKE_GROUND:
				this.smokeGround(itemEvent, flipx, callback);
				return true;
			case SMOKE_SHOWFADE:
				this.smokeShowFade(this.target.getX(), this.target.getY(), callback, itemEvent, flipx);
				return true;
			case SMOKE_SHOWFADE2:
				this.smokeShowFadeTwo(this.target.getX(), this.target.getY(), callback, itemEvent, flipx);
				return true;
			case SMOKE_RISING:
				this.smokeRising(this.target.getX(), this.target.getY(), callback, itemEvent, flipx);
				return true;
			case STORM_CLOUD:
				// The storm cloud reads the target node's y field rather than getY(), unlike every
				// other case here.
				this.stormCloud(this.target.getX(), this.target.node.y, callback, itemEvent, flipx);
				return true;
			default:
				break;
			}
			break;
		}
		return false;
	}

	@Override
	public final void reset() {
		switch (this.variant) {
		case 0:
			if(this.texture != null) {
				this.texture.unload();
				this.texture = null;
				// Disposal sits inside the texture guard, so it relies on createSprites having set
				// both fields together.
				this.particleSystem.dispose();
				this.particleSystem = null;
			}
			return;
		default:
			if(this.texture != null) {
				this.texture.unload();
				this.texture = null;
				this.particleSystem.dispose();
				this.particleSystem = null;
			}
			return;
		}
	}

	@Override
	public final void release() {
		switch(this.variant) {
		case 0:
			if(this.texture != null) {
				this.spritePool.releaseAll();
				this.spritePool = null;
			}
			return;
		default:
			if(this.texture != null) {
				this.spritePool.releaseAll();
				this.spritePool = null;
			}
			return;
		}
	}

	@Override
	public final GameEffectType[] getEffectTypes() {
		switch (this.variant) {
		case 0:
			return new GameEffectType[] { GameEffectType.DROPLET01_SPLASH };
		default:
			// POUND matches the type that smokeBreath looks up with findHandler for its follow-up
			// splash.
			return new GameEffectType[] { GameEffectType.SMOKE_GROUND, GameEffectType.SMOKE_RISING, GameEffectType.SMOKE_SHOWFADE, GameEffectType.STORM_CLOUD, GameEffectType.POUND };
		}
	}

	/**
	 * Splashes two additive particles from (x, y) and calls the caller's listener through a
	 * callback on the second particle 1.3 scaled seconds later.
	 */
	public void dropletSplash(final float x, final float y, ActionListener callback, final EventData itemEvent, final boolean flipX) {
		// createEffect wraps the caller's listener, and the wrapped one is what the end callback
		// below receives.
		callback = this.createEffect(EffectType.DROPLET_1_SPLASH_SINGLE, this.target, true, true, true, true, GameEffectType.DROPLET01_SPLASH, flipX, callback, true, true);

		// A null particle 0 means none exist yet, so two arcs are spawned; otherwise the existing
		// pair is moved, so each call reuses the same two particles.
		if (this.particleSystem.getParticle(0) == null) {
			// The two spawnArc calls are identical; the code after them reads particles 0 and 1,
			// so it expects these two calls to have produced both.
			this.particleSystem.spawnArc(x, y, 30f, 30f, 5f, 10f, 30, itemEvent, GameHelper.instance.engine.p);
			this.particleSystem.spawnArc(x, y, 30f, 30f, 5f, 10f, 30, itemEvent, GameHelper.instance.engine.p);
		} else {
			((RectangleShape) this.particleSystem.getParticle(0).shape).x = x;
			((RectangleShape) this.particleSystem.getParticle(0).shape).y = y;
			((RectangleShape) this.particleSystem.getParticle(1).shape).x = x;
			((RectangleShape) this.particleSystem.getParticle(1).shape).y = y;
		}
		// Each pass rebuilds one particle's modifiers from scratch, so none left over from an
		// earlier splash carry over.
		for (int i = 0; i < 2; ++i) {
			// Clearing comes first; otherwise the modifiers added below would stack on those from
			// the previous call.
			this.particleSystem.getParticle(i).clearModifiers();
			// With source alpha and destination one the particle adds to what is behind it, so it
			// brightens the scene instead of covering it.
			this.particleSystem.getParticle(i).blendSource = GL10.GL_SRC_ALPHA;
			this.particleSystem.getParticle(i).blendDestination = GL10.GL_ONE;
			EffectHelper.addPositionEffectZero(0.9f, 0.9f, this.particleSystem.getParticle(i));
			// The two particles get the same fade values with the first pair of signs flipped, 80
			// and 120 against -80 and -120, so they mirror each other on x.
			if(i == 0)
				EffectHelper.addFadeEffectFalse(80f, 120f, -120f, -214f, this.particleSystem.getParticle(i));
			else
				EffectHelper.addFadeEffectFalse(-80f, -120f, -120f, -214f, this.particleSystem.getParticle(i));
			EffectHelper.addFadeEffect(0f, 0f, 200f, 200f, this.particleSystem.getParticle(i));
			// One scaled duration is used for both flicker arguments.
			final float flickerDuration = BattleParameter.scaleValue(0.8f, false);
			this.particleSystem.getParticle(i).addColorModifier(new ColorFlickerModifier(flickerDuration, flickerDuration));
			EffectHelper.addPositionEffectTwo(0.6f, 0.6f, this.particleSystem.getParticle(i));
			// The colour shift runs from 0 to 0.3 scaled seconds, before the fade below starts at
			// 0.6.
			this.particleSystem.getParticle(i).addColorEffect(new ColorShift(0f, BattleParameter.scaleValue(0.3f, false), 0.4f, 0.8f, 0.4f, 0.8f, EasingFunction.sineIn()));
			// The fade runs from 0.6 to 0.8 scaled seconds, taking the value from 1 to 0 with a
			// sine-out ease.
			this.particleSystem.getParticle(i).addColorEffect(new ColorFade(BattleParameter.scaleValue(0.6f, false), BattleParameter.scaleValue(0.8f, false), 1f, 0f, EasingFunction.sineOut(), 0));
		}
		// Both particles are flagged to remove themselves once their modifiers finish, so the
		// scene does not keep finished splashes.
		this.particleSystem.getParticle(0).removeOnFinish = true;
		this.particleSystem.getParticle(1).removeOnFinish = true;
		// The end callback sits on particle 1, the second one given modifiers, so both are fully
		// set up before it can run.
		final Entity node = this.particleSystem.getParticle(1);
		final MultiActionCallback callback2 = new MultiActionCallback(22, this, callback);
		// The sequence holds just one 1.3 scaled second delay, whose listener is the callback that
		// gets the wrapped listener.
		node.registerEntityModifier(new SequenceModifier(null, null, new DelayModifier(BattleParameter.scaleValue(1.3f, false), callback2)));
	}

	/**
	 * Sends one tinted additive particle from the from point, then after 0.5 + 0.9 scaled seconds
	 * hands the to point to the POUND handler through HitSplashCallback.
	 */
	public void smokeBreath(final float fromX, final float fromY, final float toX, final float toY, ActionListener callback,
		final Color rgbValues, final EventData itemEvent, final boolean flipX) {
		// Wraps the caller's listener; the wrapped one reaches HitSplashCallback rather than this
		// method's own modifiers.
		callback = this.createEffect(EffectType.SMOKE_BREATH, this.target, true, true, true, true, GameEffectType.SMOKE_GROUND, flipX, callback, true, true);

		// Looked up before the particle work, so the splash handler is fixed for this call even
		// though it runs only later.
		final BattleEffect splashEffect = BattleEffect.findHandler(EffectType.POUND);

		// As in dropletSplash, a missing particle 0 is spawned and an existing one only has its
		// origin moved, so one particle is reused across breaths.
		if (this.particleSystem.getParticle(0) == null) {
			// Emits at the from point, not the target; the motion toward the target comes from the
			// modifiers below.
			this.particleSystem.spawnParticles(fromX, fromY, 5f, 30f, 50, itemEvent,
					GameHelper.instance.engine.p);
		} else {
			((PointShape) this.particleSystem.getParticle(0).shape).x = fromX;
			((PointShape) this.particleSystem.getParticle(0).shape).y = fromY;
		}

		this.particleSystem.getParticle(0).clearModifiers();
		this.particleSystem.getParticle(0).blendSource = GL10.GL_SRC_ALPHA;
		this.particleSystem.getParticle(0).blendDestination = GL10.GL_ONE;
		// The tint takes the colour passed in, which both playEffect paths read from
		// battleInfo.tint before this method runs.
		this.particleSystem.getParticle(0).addColorModifier(new ColorInitializer(rgbValues));
		// The modifier chain uses the same helpers as dropletSplash with other values, and is
		// rebuilt on every call because of the clear above.
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.particleSystem.getParticle(0));
		EffectHelper.addFadeEffectFalse(-220f, -314f, -2f, 60f, this.particleSystem.getParticle(0));
		EffectHelper.addFadeEffect(-320f, -320f, 0f, 0.0f, this.particleSystem.getParticle(0));
		// Flicker runs for 1.2 scaled seconds, which is also where the colour fade below ends.
		final float flickerDuration = BattleParameter.scaleValue(1.2f, false);
		this.particleSystem.getParticle(0).addColorModifier(new ColorFlickerModifier(flickerDuration, flickerDuration));
		EffectHelper.addPositionEffectTwo(0.4f, 0.4f, this.particleSystem.getParticle(0));
		// The colour shift runs from 0 to 0.5 scaled seconds.
		this.particleSystem.getParticle(0).addColorEffect(new ColorShift(0f, BattleParameter.scaleValue(0.5f, false), 0.4f, 2.4f, 0.4f, 2.4f, EasingFunction.sineIn()));
		// The fade goes from 0.8 to 0 between 0.8 and 1.2 scaled seconds, so the particle is gone
		// about when the 0.5 + 0.9 delays below end.
		this.particleSystem.getParticle(0).addColorEffect(new ColorFade(BattleParameter.scaleValue(0.8f, false), BattleParameter.scaleValue(1.2f, false), 0.8f, 0.0f, EasingFunction.sineOut(), 0));
		this.particleSystem.getParticle(0).removeOnFinish = true;
		// Overwrites the shared default colour after the tint has already captured the old value.
		// Every later effect on this instance that reads battleInfo.tint sees Color.a
		// instead.
		this.battleInfo.tint = Color.a;
		// The end sequence is registered on the particle itself, so it runs on the same clock as
		// the particle's fade.
		final Entity node = this.particleSystem.getParticle(0);
		final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.5f, false));
		// Gets the splash handler, the target point, the item event and the wrapped listener; the
		// last argument is 1.
		final HitSplashCallback callback2 = new HitSplashCallback(this, splashEffect, toX, toY, itemEvent, callback, 1);
		final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.9f, false), callback2);
		// The first delay has no listener and only holds off the second, so the splash starts 1.4
		// scaled seconds after the breath begins.
		node.registerEntityModifier(new SequenceModifier(null, null, delay, delay2));
	}

	/**
	 * Flashes the target's body colour toward the given colour twice and, at the same time, grows
	 * five pooled smoke puffs around (x, y).
	 */
	public void smokeFury(final EventData itemEvent, final float x, final float y, final Color rgbValues, final boolean flipX, ActionListener callback) {
		// Wraps the caller's listener; only ActionCallback on the body gets it, so the end of the
		// colour flashes, not the puffs, ends the effect.
		callback = this.createEffect(EffectType.SMOKE_FURY, this.target, true, true, true, true, GameEffectType.SMOKE_RISING, flipX, callback, true, true);
		final Entity baseModel = this.target.body;
		// The body's colour is captured before any modifier runs, so every cycle returns to the
		// colour the body had at the start.
		final Color baseColor = baseModel.color;
		// Gets the starting colour as well as the listener, with 21 as its last argument.
		final ActionCallback callback2 = new ActionCallback(this, callback, baseColor, 21);
		final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
		// First cycle: starting colour to the given colour over 0.2 scaled seconds; the next cycle
		// goes back over 0.6.
		final ColorCycleModifier cycle1 = new ColorCycleModifier(BattleParameter.scaleValue(0.2f, false), baseColor, rgbValues, EasingFunction.sineOut());
		final ColorCycleModifier cycle2 = new ColorCycleModifier(BattleParameter.scaleValue(0.6f, false), rgbValues, baseColor, EasingFunction.sineIn());
		// Cycles three and four repeat the first pair, so the body flashes twice.
		final ColorCycleModifier cycle3 = new ColorCycleModifier(BattleParameter.scaleValue(0.2f, false), baseColor, rgbValues, EasingFunction.sineOut());
		final ColorCycleModifier cycle4 = new ColorCycleModifier(BattleParameter.scaleValue(0.6f, false), rgbValues, baseColor, EasingFunction.sineIn());
		// The whole run takes 0.3 + 0.2 + 0.6 + 0.2 + 0.6 = 1.9 scaled seconds before the
		// sequence's listener, ActionCallback, fires.
		baseModel.registerEntityModifier(new SequenceModifier(null, callback2, delay, cycle1, cycle2, cycle3, cycle4));

		// Each puff is set up the same way and the switch then gives it its own place, growth,
		// rise and alpha.
		final Sprite[] smoke = new Sprite[5];
		for (int i = 0; i < smoke.length; ++i) {
			// Pooled sprites may come back with old state, so colour, alpha and blend are all set
			// again before use.
			smoke[i] = (Sprite) this.spritePool.obtain();
			smoke[i].setColor(this.battleInfo.tint);
			// Alpha starts at 0 so nothing shows until the fade-in modifier runs.
			smoke[i].setAlpha(0f);
			// Ordinary alpha blending, so the smoke covers what is behind it, unlike the additive
			// particles.
			smoke[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// A sprite already attached from an earlier use is not added a second time.
			if (!smoke[i].hasParent()) {
				itemEvent.addSprite(smoke[i]);
			}
			switch (i) {
				case 0: {
					smoke[i].setScale(2.0f);
					// Puff 0 sits right of and below (x, y) by fractions of its own size: with a
					// width of 50 and height of 40 at x = 100, y = 100 it lands at (122.5, 130).
					smoke[i].setPosition(smoke[i].getWidth() * 0.45f + x, smoke[i].getHeight() * 0.75f + y);
					// Each puff gets its own releaser, numbered 9 to 13 in this method.
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 9);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 1.8f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 1.8f, 4.0f);
					// Growth from 0.3 to 1.8 over 0.7, then to 4.0 over 0.5, takes 1.2 scaled
					// seconds, the same as the move and the fade-in, hold and fade-out below.
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					// The path starts at the position just set, so the position must be set before
					// this line.
					path.addPoint(smoke[i].x, smoke[i].y);
					// Puff 0 rises by the 100 passed here; the middle puffs use 60.
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 100f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.6f, 0);
					final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.6f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay2, fadeout);
					// All four lanes run in parallel and last 1.2 scaled seconds, so they end
					// together.
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 1: {
					smoke[i].setScale(2.0f);
					// Puffs 1 to 3 take x from computeOffsetY with a factor and sit above or below
					// y by a fraction of their height.
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.75f, x), y - smoke[i].getHeight() * 0.35f);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 10);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 1.2f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 1.2f, 2.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					// Each puff has its own peak alpha, here 0.3, and fades back from that same
					// value, so it goes from 0 up and back to 0.
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.3f, 0);
					final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.3f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay2, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 2: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.75f, x), smoke[i].getHeight() * 0.35f + y);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 11);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 2.1f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 2.1f, 3.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.45f, 0);
					final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.45f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay2, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 3: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.55f, x), y - smoke[i].getHeight() * 0.25f);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 12);
					// Puff 3 swaps the growth timing to 0.5 then 0.7, which still totals 1.2
					// scaled seconds.
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.3f, 1.0f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 1.0f, 2.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.75f, 0);
					final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.75f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay2, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 4: {
					smoke[i].setScale(2.0f);
					// Puff 4 sits right of and below (x, y) by 0.25 of its width and 0.85 of its
					// height, the lowest start of the five.
					smoke[i].setPosition(smoke[i].getWidth() * 0.25f + x, smoke[i].getHeight() * 0.85f + y);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 13);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.3f, 1.2f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 1.2f, 3.0f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					// Like puff 0, puff 4 rises by 100.
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 100f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.4f, 0);
					final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.4f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay2, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
			}
		}
	}

	/**
	 * Bursts nine tiny smoke puffs from the target's lower left and spreads them up and sideways;
	 * only puff 0 carries the caller's listener.
	 */
	public void smokeGround(final EventData itemEvent, final boolean flipX, ActionListener callback) {
		callback = this.createEffect(EffectType.SMOKE_GROUND, this.target, true, true, true, true, GameEffectType.SMOKE_GROUND, flipX, callback, true, true);
		// All nine start from the same point and at scale 0.05; the switch gives each its own path
		// and final size.
		final Sprite[] smoke = new Sprite[9];
		for (int i = 0; i < smoke.length; ++i) {
			smoke[i] = (Sprite) this.spritePool.obtain();
			smoke[i].setColor(this.battleInfo.tint);
			smoke[i].setAlpha(0f);
			smoke[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (!smoke[i].hasParent()) {
				itemEvent.addSprite(smoke[i]);
			}
			switch (i) {
			case 0: {
				smoke[i].setScale(0.05f);
				// The start is one sprite width left of the target's x and one sprite height above
				// its bottom edge.
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				// Only this puff's callback gets the wrapped listener, so the effect counts as
				// done when puff 0's lanes end.
				final ActorArrayCallback callback2 = new ActorArrayCallback(this, callback, smoke, 2);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puff 0 goes straight, with 60 and a target x 100 to the right, in 1.2 scaled
				// seconds.
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x + 100f));
				// Grows from 0.05 to 2.5 over the same 1.2 scaled seconds as the move.
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 2.5f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				// Fade-in 0.4, hold 0.3, fade-out 0.4: 1.1 scaled seconds, so the puff is clear
				// before its 1.2 second move ends.
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(callback2, moveeffect, scaleupout, alpheffect));
				break;
			}
			case 1: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				// Puffs 1 to 8 each get a releaser numbered 14 to 21 and no link to the listener.
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 14);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puff 1 moves toward the left, with 40 and a target x 80 to the left.
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 40f, path, smoke[i].x - 80f));
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 2.0f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, moveeffect, scaleupout, alpheffect));
				break;
			}
			case 2: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 15);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puffs 2 to 7 move in two legs; the first leg here takes 0.6 scaled seconds with
				// 50 and an x 40 to the right.
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.6f, false), path, EffectHelper.addPathPoint(smoke[i].y, 50f, path, smoke[i].x + 40f));
				final MovePath path2 = new MovePath(2);
				// The second leg starts at (x + 40, y - 50), built from the same 40 and 50 given
				// to the first leg's addPathPoint call.
				path2.addPoint(smoke[i].x + 40f, smoke[i].y - 50f);
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 50f, path2, smoke[i].x + 80f));
				// The two legs last 0.6 + 1.2 = 1.8 scaled seconds, longer than the 1.2 of puff 0,
				// so these puffs can still be moving after the listener has been called.
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				// Final sizes differ per puff, from 1.5 here to 3.8 for puffs 3 and 7.
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 1.5f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 3: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 16);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.6f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x - 30f));
				final MovePath path2 = new MovePath(2);
				path2.addPoint(smoke[i].x - 30f, smoke[i].y - 60f);
				// Puff 3 goes 30 left for its first leg, then its second leg aims 140 left of the
				// start.
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 70f, path2, smoke[i].x - 140f));
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 3.8f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 4: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 17);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.6f, false), path, EffectHelper.addPathPoint(smoke[i].y, 80f, path, smoke[i].x + 20f));
				final MovePath path2 = new MovePath(2);
				path2.addPoint(smoke[i].x + 20f, smoke[i].y - 80f);
				// Puff 4 drifts right: 20 on the first leg, 120 on the second.
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 90f, path2, smoke[i].x + 120f));
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 2.5f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 5: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 18);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.6f, false), path, EffectHelper.addPathPoint(smoke[i].y, 80f, path, smoke[i].x - 10f));
				final MovePath path2 = new MovePath(2);
				path2.addPoint(smoke[i].x - 10f, smoke[i].y - 80f);
				// Puff 5 mirrors puff 4 toward the left, with 10 and then 140.
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 90f, path2, smoke[i].x - 140f));
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 3.2f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 6: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 19);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puff 6 has the longest first leg, 0.8 scaled seconds, so its two legs take 2.0
				// in all.
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.8f, false), path, EffectHelper.addPathPoint(smoke[i].y, 120f, path, smoke[i].x + 40f));
				final MovePath path2 = new MovePath(2);
				path2.addPoint(smoke[i].x + 40f, smoke[i].y - 120f);
				// The second leg uses 130 and an x 160 to the right, the widest rightward spread
				// of the nine.
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 130f, path2, smoke[i].x + 160f));
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 3.5f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 7: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 20);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(0.6f, false), path, EffectHelper.addPathPoint(smoke[i].y, 100f, path, smoke[i].x - 40f));
				final MovePath path2 = new MovePath(2);
				path2.addPoint(smoke[i].x - 40f, smoke[i].y - 100f);
				// Puff 7 goes furthest left, aiming 170 left of the start on its second leg.
				final MoveAction moveeffect2 = new MoveAction(BattleParameter.scaleValue(1.2f, false), path2, EffectHelper.addPathPoint(smoke[i].y, 120f, path2, smoke[i].x - 170f));
				final SequenceModifier movesequence = new SequenceModifier(null, null, moveeffect, moveeffect2);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 3.8f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, movesequence, scaleupout, alpheffect));
				break;
			}
			case 8: {
				smoke[i].setScale(0.05f);
				smoke[i].setPosition(this.target.getX() - smoke[i].getWidth(), this.target.getBottom() - smoke[i].getHeight());
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 21);
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puff 8 goes straight with the largest value, 140, in one 1.2 second leg like
				// puff 0.
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 140f, path, smoke[i].x));
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(1.2f, false), 0.05f, 3.4f);
				final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.3f, false));
				final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, moveeffect, scaleupout, alpheffect));
				break;
			}
			// Not reached, since the array has exactly nine slots.
			default:
				break;
			}
		}
	}

	/**
	 * Grows five faint smoke puffs around (x, y) with the same layout, growth and motion as
	 * smokeFury, but without the body flash and with the listener on puff 0.
	 */
	public void smokeRising(final float x, final float y, ActionListener callback, final EventData itemEvent, final boolean flipX) {
		// Wraps the caller's listener, which here goes to puff 0's callback instead of to a body
		// modifier.
		callback = this.createEffect(EffectType.SMOKE_RISING, this.target, true, true, true, true, GameEffectType.SMOKE_RISING, flipX, callback, true, true);
		final Sprite[] smoke = new Sprite[5];
		for (int i = 0; i < smoke.length; ++i) {
			smoke[i] = (Sprite) this.spritePool.obtain();
			smoke[i].setColor(this.battleInfo.tint);
			smoke[i].setAlpha(0f);
			smoke[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (!smoke[i].hasParent()) {
				itemEvent.addSprite(smoke[i]);
			}
			switch (i) {
				case 0: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(smoke[i].getWidth() * 0.45f + x, smoke[i].getHeight() * 0.75f + y);
					// Puff 0's callback gets the wrapped listener and the whole array, with 1 as
					// its last argument.
					final ActorArrayCallback callback2 = new ActorArrayCallback(this, callback, smoke, 1);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 1.8f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 1.8f, 4.0f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					// Rises by 100 over 1.2 scaled seconds, which equals the 0.7 + 0.5 growth and
					// the 0.3 + 0.6 + 0.3 alpha lanes, so the callback fires once every lane is
					// done.
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 100f, path, smoke[i].x));
					// Peak alpha here is 0.3, half of puff 0's 0.6 in smokeFury; the other puffs
					// are fainter too, at 0.1 to 0.45.
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.3f, 0);
					final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.3f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(callback2, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 1: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.75f, x), y - smoke[i].getHeight() * 0.35f);
					// Puffs 1 to 4 use releasers numbered 5 to 8 in this method.
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 5);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 1.2f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 1.2f, 2.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					// Puff 1 is the faintest, peaking at 0.1.
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.1f, 0);
					final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.1f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 2: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.75f, x), smoke[i].getHeight() * 0.35f + y);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 6);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 0.3f, 2.1f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 2.1f, 3.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.25f, 0);
					final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.25f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 3: {
					smoke[i].setScale(2.0f);
					smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.55f, x), y - smoke[i].getHeight() * 0.25f);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 7);
					// As in smokeFury, puff 3 grows over 0.5 then 0.7, which still totals 1.2
					// scaled seconds.
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.3f, 1.0f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 1.0f, 2.5f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 60f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.45f, 0);
					final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.45f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
				case 4: {
					smoke[i].setScale(2.0f);
					// Puff 4 starts right of and below (x, y) by 0.25 of its width and 0.85 of its
					// height, and rises by 100 like puff 0.
					smoke[i].setPosition(smoke[i].getWidth() * 0.25f + x, smoke[i].getHeight() * 0.85f + y);
					final SlotReleaser releaser = new SlotReleaser(this, smoke, 8);
					final ScaleModifier scaleupin = new ScaleModifier(BattleParameter.scaleValue(0.5f, false), 0.3f, 1.2f);
					final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.7f, false), 1.2f, 3.0f);
					final SequenceModifier spawneffect = new SequenceModifier(null, null, scaleupin, scaleupout);
					final MovePath path = new MovePath(2);
					path.addPoint(smoke[i].x, smoke[i].y);
					final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.2f, false), path, EffectHelper.addPathPoint(smoke[i].y, 100f, path, smoke[i].x));
					final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.2f, 0);
					final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.6f, false));
					final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.2f, 0.0f, 0);
					final SequenceModifier alpheffect = new SequenceModifier(null, null, fadein, delay, fadeout);
					smoke[i].registerEntityModifier(new ParallelModifier(releaser, spawneffect, moveeffect, alpheffect));
					break;
				}
			}
		}
	}

	/**
	 * Fades in six puffs stacked around (x, y), pushes them sideways by different amounts and
	 * fades them out; puff 0 carries the caller's listener.
	 */
	public void smokeShowFade(final float x, final float y, ActionListener callback, final EventData itemEvent, final boolean flipX) {
		// Wraps the caller's listener; smokeShowFadeTwo calls this twice and passes null the
		// second time.
		callback = this.createEffect(EffectType.SMOKE_SHOWFADE, this.target, true, true, true, true, GameEffectType.SMOKE_SHOWFADE, flipX, callback, true, true);
		// Every puff takes x from computeOffsetY with factor 0.5 and y half its height above y,
		// plus a small nudge of up to 10.
		final Sprite[] smoke = new Sprite[6];
		for (int i = 0; i < smoke.length; ++i) {
			smoke[i] = (Sprite) this.spritePool.obtain();
			smoke[i].setColor(this.battleInfo.tint);
			smoke[i].setAlpha(0f);
			smoke[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			if (!smoke[i].hasParent()) {
				itemEvent.addSprite(smoke[i]);
			}
			switch (i) {
			case 0: {
				smoke[i].setScale(2.0f);
				// Puff 0 has no nudge: it starts half its height above y.
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f);
				final ActorArrayCallback callback2 = new ActorArrayCallback(this, callback, smoke, 0);
				// Fade-in to 0.7 over 0.5, then a slight growth from 2.0 to 2.3 over 0.2, all in
				// one sequence.
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.7f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 2.0f, 2.3f);
				// The sequence puts growth after the fade-in, so the puff fades in at scale 2.0
				// and only swells once fully visible.
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				// The 0.2 delay holds the puff still while it starts to fade in, before it slides.
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// A two-point path 120 to the right of the start, eased with sine-out so the slide
				// slows toward its end.
				path.addPoint(smoke[i].x + 120f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				// Fade-out starts after 1.0 scaled second and lasts 0.5, so it is clear at 1.5,
				// before the 0.2 + 1.5 = 1.7 slide ends.
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(1.0f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.7f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				// The callback sits in the parallel group, so it runs once the longest lane, the
				// 1.7 second slide, is done.
				smoke[i].registerEntityModifier(new ParallelModifier(callback2, alpheffect, movesequence, alpheffect2));
				break;
			}
			case 1: {
				smoke[i].setScale(2.2f);
				// Puff 1 sits 10 higher than puff 0, is slightly larger at 2.2, and slides 120 to
				// the left, mirroring puff 0.
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f - 10f);
				// Puffs 1 to 5 use releasers numbered 0 to 4 in this method.
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 0);
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.0f, 0.8f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.2f, false), 2.2f, 2.4f);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				path.addPoint(smoke[i].x - 120f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(1.0f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.5f, false), 0.8f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, alpheffect, movesequence, alpheffect2));
				break;
			}
			case 2: {
				smoke[i].setScale(1.8f);
				// Puffs 2 and 3 are smaller, 1.8 and 1.6, fade in over 0.4 and grow to 2.4 over
				// 0.3.
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f + 8f);
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 1);
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 1.8f, 2.4f);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// Puff 2 slides 60 left; puff 3 slides 80 right.
				path.addPoint(smoke[i].x - 60f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				// Puffs 2 to 5 start fading out sooner, at 0.7, and fade over 0.6, so they are
				// clear at 1.3 scaled seconds.
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.7f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, alpheffect, movesequence, alpheffect2));
				break;
			}
			case 3: {
				smoke[i].setScale(1.6f);
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f - 5f);
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 2);
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.6f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 1.6f, 2.4f);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				path.addPoint(smoke[i].x + 80f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.7f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.6f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, alpheffect, movesequence, alpheffect2));
				break;
			}
			case 4: {
				// Puffs 4 and 5 are the large, faint background pair: scale 3.2 to 3.4, peak alpha
				// 0.3, and a 6 lower start.
				smoke[i].setScale(3.2f);
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f + 6f);
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 3);
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.3f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 3.2f, 3.4f);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				// The background pair barely moves: 10 right here and 15 left for puff 5.
				path.addPoint(smoke[i].x + 10f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.7f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.3f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, alpheffect, movesequence, alpheffect2));
				break;
			}
			case 5: {
				smoke[i].setScale(3.2f);
				smoke[i].setPosition(EffectHelper.computeOffsetY(smoke[i], 0.5f, x), y - smoke[i].getHeight() * 0.5f + 6f);
				final SlotReleaser releaser = new SlotReleaser(this, smoke, 4);
				final AlphaModifier alphaeffect = new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.0f, 0.3f, 0);
				final ScaleModifier scaleupout = new ScaleModifier(BattleParameter.scaleValue(0.3f, false), 3.2f, 3.4f);
				final SequenceModifier alpheffect = new SequenceModifier(null, null, alphaeffect, scaleupout);
				final DelayModifier delay = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
				final MovePath path = new MovePath(2);
				path.addPoint(smoke[i].x, smoke[i].y);
				path.addPoint(smoke[i].x - 15f, smoke[i].y);
				final MoveAction moveeffect = new MoveAction(BattleParameter.scaleValue(1.5f, false), path, EasingFunction.sineOut());
				final SequenceModifier movesequence = new SequenceModifier(null, null, delay, moveeffect);
				final DelayModifier delay2 = new DelayModifier(BattleParameter.scaleValue(0.7f, false));
				final AlphaModifier alphaeffect2 = new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.3f, 0.0f, 0);
				final SequenceModifier alpheffect2 = new SequenceModifier(null, null, delay2, alphaeffect2);
				smoke[i].registerEntityModifier(new ParallelModifier(releaser, alpheffect, movesequence, alpheffect2));
				break;
			}
			}
		}
	}

	/**
	 * Plays smokeShowFade twice, offset up and down by offsetY times 40; with offsetY 0.5 and y =
	 * 100 the two stacks sit at y = 80 and y = 120.
	 */
	public void smokeShowFadeTwo(final float x, final float y, ActionListener callback, final EventData itemEvent, final boolean flipX) {
		// Wraps the listener for both showfade types together, and the wrapped one goes only to
		// the first inner call.
		callback = this.createEffectForTypes(new EffectType[] { EffectType.SMOKE_SHOWFADE, EffectType.SMOKE_SHOWFADE2 }, this.target, true, true, true, true, GameEffectType.SMOKE_SHOWFADE, flipX, callback, true, true);
		// The upper stack gets the wrapped listener, so its puff 0 decides when the whole effect
		// ends.
		this.smokeShowFade(x, y - this.settings.offsetY * 40.0f, callback, itemEvent, flipX);
		// The lower stack is given a null listener, so its end is not reported to the caller.
		this.smokeShowFade(x, this.settings.offsetY * 40.0f + y, null, itemEvent, flipX);
	}

	/**
	 * Spreads ten tinted clouds around (x, y), drifts each sideways, then for each cloud runs the
	 * LIGHTNING_BOLT_SINGLE handler and a strike callback before fading it out.
	 */
	public void stormCloud(final float x, final float y, ActionListener callback, final EventData itemEvent, final boolean flipX) {
		// Passes null for the sound type, unlike the other effect methods, and the wrapped
		// listener goes to both the per-cloud callback and the strike callback.
		callback = this.createEffect(EffectType.STORM_CLOUD, this.target, true, true, true, true, null, flipX, callback, true, true);
		// Each pass builds one independent cloud with its own modifiers, so the ten run on their
		// own clocks.
		for (int i = 0; i < 10; ++i) {

			// The handler is looked up on every pass, and each cloud's delayed callback receives
			// the result.
			final BattleEffect cloudAnimation = BattleEffect.findHandler(EffectType.LIGHTNING_BOLT_SINGLE);
			final Sprite cloud = (Sprite) this.spritePool.obtain();
			cloud.setColor(this.battleInfo.tint);
			cloud.setAlpha(0f);
			cloud.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Rotation is centred on the sprite's corner instead of its middle.
			cloud.setRotationCenter(0.0f, 0.0f);
			// Every cloud has the same scale of 2.5; only position and drift differ.
			cloud.setScale(2.5f);

			// A cloud already attached from an earlier use is not added again.
			if(!cloud.hasParent())
				itemEvent.addSprite(cloud);

			// each cloud gets its own vertical offset and horizontal drift
			float yOffset = 40.0f;
			// These defaults, 40 down and 55 left, stay for any case that does not override them:
			// cloud 2 keeps the -55 drift, and cloud 8 keeps the 40 offset.
			float pathOffsetX = -55.0f;
			switch (i) {
			case 1:
				pathOffsetX = 40.0f;
				yOffset = 0.0f;
				break;
			case 2:
				yOffset = -20.0f;
				break;
			case 3:
				pathOffsetX = 55.0f;
				yOffset = -30.0f;
				break;
			case 4:
				yOffset = 20.0f;
				pathOffsetX = -40.0f;
				break;
			case 5:
				pathOffsetX = -50.0f;
				yOffset = 30.0f;
				break;
			case 6:
				pathOffsetX = -10.0f;
				yOffset = 10.0f;
				break;
			case 7:
				yOffset = -10.0f;
				pathOffsetX = 10.0f;
				break;
			case 8:
				pathOffsetX = -10.0f;
				break;
			case 9:
				yOffset = -40.0f;
				pathOffsetX = 10.0f;
				break;
			// Only cloud 0 reaches here: it keeps the -55 drift and gets a 0 offset.
			default:
				yOffset = 0.0f;
				break;
			}

			// y is the centre less half the cloud's height, less 20, plus the offset: for cloud 3
			// with y = 100 and a height of 40 that is 100 - 20 - 20 - 30 = 30.
			cloud.setPosition(EffectHelper.computeOffsetY(cloud, 0.5f, x), y - cloud.getHeight() * 0.5f - 20.0f + yOffset);

			// The per-cloud callback gets this effect, flipX, the cloud's index, the wrapped
			// listener and the cloud itself, and sits in the parallel group, so it runs when the
			// longest lane ends.
			final MultiEffectCallback cloudCallback = new MultiEffectCallback(this, flipX, i, callback, cloud);

			// Fades in to 0.7 over 0.3 scaled seconds, alongside the drift.
			final AlphaModifier fadein = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.0f, 0.7f, 0);
			final DelayModifier preparestorm = new DelayModifier(BattleParameter.scaleValue(0.2f, false));
			final MovePath path = new MovePath(2);
			// The path is read after setPosition, so it starts where the cloud was just placed and
			// moves only along x by the drift.
			path.addPoint(cloud.x, cloud.y);
			path.addPoint(cloud.x + pathOffsetX, cloud.y);
			// After the 0.2 delay the drift takes 0.8 scaled seconds with a sine-out ease, ending
			// at 1.0.
			final MoveAction move = new MoveAction(BattleParameter.scaleValue(0.8f, false), path, EasingFunction.sineOut());
			final SequenceModifier cloudmove = new SequenceModifier(null, null, preparestorm, move);

			// At 1.0 scaled second, when the drift has ended, this callback gets the cloud's
			// index, the lightning handler, the item event and flipX.
			final DelayModifier cloudActorAnimation = new DelayModifier(BattleParameter.scaleValue(1.0f, false), new MultiEffectCallback(this, i, cloudAnimation, itemEvent, flipX));
			// At 1.5 scaled seconds the strike callback gets the cloud's index, 3 and the wrapped
			// listener.
			final DelayModifier animateStorm = new DelayModifier(BattleParameter.scaleValue(0.5f, false), new StormStrikeCallback(i, 3, callback));
			final DelayModifier delayFadeOut = new DelayModifier(BattleParameter.scaleValue(1.0f, false));
			final AlphaModifier fadeout = new AlphaModifier(BattleParameter.scaleValue(0.3f, false), 0.7f, 0.0f, 0);
			// Runs 1.0 + 0.5 + 1.0 + 0.3 = 2.8 scaled seconds, the longest lane, so the cloud is
			// clear before the parallel group's callback fires.
			final SequenceModifier stormsequence = new SequenceModifier(null, null, cloudActorAnimation, animateStorm, delayFadeOut, fadeout);

			// The three lanes start together: fade-in, the delayed drift and the storm timing.
			cloud.registerEntityModifier(new ParallelModifier(cloudCallback, fadein, cloudmove, stormsequence));
		}
	}
}
