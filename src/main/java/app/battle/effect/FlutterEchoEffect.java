/*
 * Plays the FLUTTER and ECHO battle effects with four particle emitters that share one texture
 * region. createSprites loads the atlas. setupScene builds the emitters only when the atlas
 * exists. Each play call positions its emitters, attaches them to the target entity and schedules
 * a HighlightToggleCallback after a delay. FLUTTER uses the two wide rectangle emitters and ECHO
 * the two point "spark" emitters. release disposes the emitters and reset unloads the atlas.
 */
package app.battle.effect;

import javax.microedition.khronos.opengles.GL10;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import factory.TextureAtlasFactory;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;
import emitter.PointShape;
import emitter.RectangleShape;
import emitter.ShapeBase;
import entity.EventData;
import scene.SceneContext;
import graphics.SpriteFactory;
import app.particle.initializer.ColorInitializer;
import app.particle.initializer.MoveModifier;
import modifier.DelayModifier;
import modifier.AlphaModifier;
import options.TextureOptions;
import particle.ActionSprite;
import region.TextureRegion;
import resource.ResourceLoader;
import atlas.TextureAtlas;

public final class FlutterEchoEffect extends BattleEffect {

	/**
	 * A non-null atlas is the flag that the effect is loaded; setupScene and release both test it.
	 */
	public TextureAtlas effectSprite;
	public TextureRegion texture;

	public ActionSprite leftSprite, rightSprite;
	public RectangleShape leftBounds, rightBounds;
	public ActionSprite leftSpark, rightSpark;
	public PointShape leftOffset, rightOffset;

	@Override
	public void reset() {
		if (effectSprite != null) {
			effectSprite.unload();
			effectSprite = null;
		}
	}

	@Override
	public void release() {
		// The test is on the atlas, so release must run before reset: once reset has nulled
		// effectSprite, this branch is skipped and the four emitters stay attached.
		if (effectSprite != null) {
			leftSprite.active = false;
			leftSprite.dispose();
			leftSprite.detachSelf();
			leftSprite = null;

			rightSprite.active = false;
			rightSprite.dispose();
			rightSprite.detachSelf();
			rightSprite = null;

			leftSpark.active = false;
			leftSpark.dispose();
			leftSpark.detachSelf();
			leftSpark = null;

			rightSpark.active = false;
			rightSpark.dispose();
			rightSpark.detachSelf();
			rightSpark = null;
		}
	}

	@Override
	public void setupScene(final SceneContext scene) {
		// If createSprites has not run, no emitter is built, and a later play call would
		// dereference null bounds and sprites.
		if (effectSprite != null) {
			leftBounds = new RectangleShape(0f, 0f, 40f, 80f);
			leftSprite = new ActionSprite(leftBounds, 50f, 50f, 150, texture, scene);

			rightBounds = new RectangleShape(0f, 0f, 40f, 80f);
			rightSprite = new ActionSprite(rightBounds, 50f, 50f, 150, texture, scene);

			leftOffset = new PointShape(0f, 0f);
			leftSpark = new ActionSprite(leftOffset, 5f, 5f, 20, texture, scene);

			rightOffset = new PointShape(0f, 0f);
			rightSpark = new ActionSprite(rightOffset, 5f, 5f, 20, texture, scene);
		}
	}

	@Override
	public void createSprites(org.andengine.engine.Engine engine, ResourceLoader resources) {
		// The atlas is loaded immediately after the region is carved from it, so the region is
		// usable by the time setupScene runs.
		effectSprite = TextureAtlasFactory.createAtlas(
				engine,
				11,
				31,
				TextureOptions.NEAREST
		);
		texture = SpriteFactory.createRegion(
				effectSprite,
				resources,
				"battle/effect/flutter.png",
				0, 0
		);
		effectSprite.load();
	}

	@Override
	public boolean handles(EffectType effect) {
		switch (effect) {
			case FLUTTER:
			case ECHO:
				return true;
			default:
				return false;
		}
	}

	@Override
	public GameEffectType[] getEffectTypes() {
		// Lists the sound effect types this effect plays, matching the two EffectType values
		// accepted by handles.
		return new GameEffectType[] { GameEffectType.ECHO, GameEffectType.FLUTTER };
	}

	@Override
	public boolean playEffect(float playX, float playY, float centerX, float centerY, EffectType effect, EventData target, boolean music, ActionListener callback) {
		// playX and playY are not used; only the center point positions the emitters. Any other
		// effect type returns false without touching a sprite.
		switch (effect) {
			case FLUTTER:
				playFlutterEffect(centerX, centerY, callback, target, music);
				return true;
			case ECHO:
				playEchoEffect(centerX, centerY, callback, target, music);
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean playEffectOnTarget(EffectType effect, EventData target, boolean music, ActionListener callback) {
		switch (effect) {
			case FLUTTER:
				// The anchor is the right and top bounds of this effect's own target field, while
				// the target parameter only becomes the root the emitters attach to.
				playFlutterEffect(this.target.getRightBound(), this.target.getTopBound(), callback, target, music);
				return true;
			case ECHO:
				playEchoEffect(this.target.getRightBound(), this.target.getTopBound(), callback, target, music);
				return true;
			default:
				return false;
		}
	}

	public void playEchoEffect(float centerX, float centerY, ActionListener callback, final EventData root, boolean loadMusic) {
		// The completion listener is built for the target field, not for root, and wraps the
		// caller's callback.
		final ActionListener ea = createEffectCallback(EffectType.ECHO, target, true, true, true, true, GameEffectType.ECHO, loadMusic, callback, true, true);

		ShapeBase sb;

		sb = leftOffset;
		// With centerX 200 and centerY 300, the left spark sits at x 170, y = textureHeight + 250,
		// and the right spark sits at x 230, y 325.
		sb.x = centerX - 30f;
		sb.y = texture.getHeight() + (centerY - 50f);
		leftSpark.clearEntityModifiers();
		// ECHO sparks use normal alpha blending (source alpha, one minus source alpha), while the
		// FLUTTER emitters below blend additively with GL_ONE.
		leftSpark.blendSource = GL10.GL_SRC_ALPHA;
		leftSpark.blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		leftSpark.addModifier(new app.particle.initializer.AlphaModifier(0.8f, 0.8f, 0));
		leftSpark.addInitializer(new MoveModifier(-150f, -150f, 0f, 0f, false));
		float lifetime = BattleParameter.scaleValue(0.8f, false);
		leftSpark.addInitializer(new ColorFlickerModifier(lifetime, lifetime));
		leftSpark.addModifier(new ColorInitializer(battleInfo.tint));
		leftSpark.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.8f, false), 0.2f, 5.0f));
		leftSpark.addParticleModifier(new ColorFade(BattleParameter.scaleValue(0.3f, false), BattleParameter.scaleValue(0.8f, false), 0.8f, 0f));
		// The check lets the effect be replayed without attaching the same emitter to the root a
		// second time.
		if (!leftSpark.isAttached()) {
			root.attachChild(leftSpark);
		}

		sb = rightOffset;
		sb.x = centerX + 30f;
		sb.y = centerY + 25f;
		rightSpark.clearEntityModifiers();
		rightSpark.blendSource = GL10.GL_SRC_ALPHA;
		rightSpark.blendDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		rightSpark.addModifier(new app.particle.initializer.AlphaModifier(0.8f, 0.8f, 0));
		rightSpark.addModifier(new app.particle.initializer.AlphaModifier(180.0f, 180.0f, 1));
		rightSpark.addInitializer(new MoveModifier(150f, 150f, 0f, 0f, false));
		float rightLifetime = BattleParameter.scaleValue(0.8f, false);
		rightSpark.addInitializer(new ColorFlickerModifier(rightLifetime, rightLifetime));
		rightSpark.addModifier(new ColorInitializer(battleInfo.tint));
		rightSpark.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.8f, false), 0.2f, 5.0f));
		rightSpark.addParticleModifier(new ColorFade(BattleParameter.scaleValue(0.3f, false), BattleParameter.scaleValue(0.8f, false), 0.8f, 0f));
		if (!rightSpark.isAttached()) {
			root.attachChild(rightSpark);
		}

		// ECHO waits 1.2 scaled seconds before the toggle callback with phase 1; FLUTTER waits 0.8
		// with phase 0.
		root.addEffect(new DelayModifier(BattleParameter.scaleValue(1.2f, false), new HighlightToggleCallback(this, ea, 1)));
	}

	public void playFlutterEffect(float centerX, float centerY, ActionListener callback, final EventData root, boolean loadMusic) {
		ActionListener ea = createEffectCallback(EffectType.FLUTTER, target, true, true, true, true, GameEffectType.FLUTTER, loadMusic, callback, true, true);

		ShapeBase sb;

		sb = leftBounds;
		// With centerX 200 and centerY 300, the left emitter is placed at x 120, y = textureHeight
		// + 200, and the right one at x 280, y 300.
		sb.x = centerX - 80f;
		sb.y = texture.getHeight() + (centerY - 100f);
		leftSprite.clearEntityModifiers();
		leftSprite.blendSource = GL10.GL_SRC_ALPHA;
		leftSprite.blendDestination = GL10.GL_ONE;
		leftSprite.addModifier(new app.particle.initializer.AlphaModifier(0.8f, 0.8f, 0));
		leftSprite.addInitializer(new MoveModifier(-10f, -150f, 0f, 0f, false));
		float lifetime = BattleParameter.scaleValue(0.8f, false);
		leftSprite.addInitializer(new ColorFlickerModifier(lifetime, lifetime));
		leftSprite.addModifier(new ColorInitializer(battleInfo.tint));
		leftSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.8f, false), 2.0f, 5.0f));
		leftSprite.addParticleModifier(new ColorFade(BattleParameter.scaleValue(0.3f, false), BattleParameter.scaleValue(0.8f, false), 0.8f, 0f));
		if (!leftSprite.isAttached()) {
			root.attachChild(leftSprite);
		}
		// The range is taken from the bounds' x as just set, so with leftBounds.x at 120 it runs
		// from 120 to 40, and the right one below from 280 to 360.
		final AlphaModifier fin1 = new AlphaModifier(0.8f, leftBounds.x, leftBounds.x - 80f, 1);
		leftSprite.addEffect(fin1);

		sb = rightBounds;
		sb.x = centerX + 80f;
		sb.y = centerY;
		rightSprite.clearEntityModifiers();
		rightSprite.blendSource = GL10.GL_SRC_ALPHA;
		rightSprite.blendDestination = GL10.GL_ONE;
		rightSprite.addModifier(new app.particle.initializer.AlphaModifier(180.0f, 180.0f, 1));
		rightSprite.addModifier(new app.particle.initializer.AlphaModifier(0.8f, 0.8f, 0));
		rightSprite.addInitializer(new MoveModifier(10f, 150f, 0f, 0f, false));
		float rightLifetime = BattleParameter.scaleValue(0.8f, false);
		rightSprite.addInitializer(new ColorFlickerModifier(rightLifetime, rightLifetime));
		rightSprite.addModifier(new ColorInitializer(battleInfo.tint));
		rightSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.8f, false), 2.0f, 5.0f));
		rightSprite.addParticleModifier(new ColorFade(BattleParameter.scaleValue(0.3f, false), BattleParameter.scaleValue(0.8f, false), 0.8f, 0f));
		if (!rightSprite.isAttached()) {
			root.attachChild(rightSprite);
		}
		final AlphaModifier fin2 = new AlphaModifier(0.8f, rightBounds.x, rightBounds.x + 80f, 1);
		rightSprite.addEffect(fin2);

		root.addEffect(new DelayModifier(BattleParameter.scaleValue(0.8f, false), new HighlightToggleCallback(this, ea, 0)));
	}

}
