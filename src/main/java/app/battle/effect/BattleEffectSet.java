/*
 * Plays one of four battle-effect families, chosen by the integer variant fixed at construction:
 * variant 0 handles PATTERN01_1_UP, variant 1 the ring-wide types, variant 2 WEB_SHOOT, and any
 * other value VAMPIRE_BITE. The lifecycle is createSprites to build and load a texture atlas and
 * its regions, then setupScene to wrap the regions in sprite pools, then the play methods, which
 * take sprites from the pools and register timed modifiers on them. After that, release calls
 * releaseAll on the pools and reset unloads the atlases. Every lifecycle method switches on
 * variant, and handles and getEffectTypes report the effect and sound types the chosen variant
 * covers.
 */
package app.battle.effect;

import android.opengl.GLES20;
import app.action.ActionHandler;
import app.battle.control.BattleScene;
import app.event.util.EasingFunction;
import app.text.GameHelper;
import app.ui.ZOrderEntityGroup;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.SegmentChain;
import graphics.SpriteFactory;
import app.stage.plaza.PlazaSpritePool;
import options.TextureOptions;
import atlas.TextureAtlas;
import org.andengine.engine.Engine;
import org.andengine.util.color.Color;
import entity.EventData;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import particle.ActionSprite;
import emitter.PointShape;
import region.TextureRegion;
import scene.SceneContext;
import particles.ParticleEmitter;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;

public final class BattleEffectSet extends BattleEffect
{
	/**
	 * Atlas built and loaded by createSprites. setupScene, release and reset all do nothing while
	 * it is null, and reset sets it back to null.
	 */
	public TextureAtlas root;
	public TextureRegion topSprite;
	/**
	 * In variants 0 to 2 this region lives in root. In the default variant it lives in the
	 * separate atlas held by poolB.
	 */
	public TextureRegion bottomSprite;

	/**
	 * Pool of sprites over topSprite, created by setupScene and released by release.
	 */
	public PlazaSpritePool poolA;
	/**
	 * Typed Object because it holds a PlazaSpritePool over bottomSprite for variants 0 to 2 but
	 * the blood TextureAtlas for the default variant, so every use casts according to variant.
	 */
	public Object poolB;
	/**
	 * Selects the branch in every switch below; any value other than 0, 1 or 2 takes the default
	 * branch.
	 */
	public final int variant;

	public BattleEffectSet(int t)
	{
		variant = t;
	}

	/**
	 * Sound effect types used by the variant; variant 0 returns null rather than an empty array,
	 * so callers must accept null.
	 */
	@Override
	public final BattleGameMusic.GameEffectType[] getEffectTypes()
	{
		switch(variant)
		{
		case 0: return null;
		case 1: return new BattleGameMusic.GameEffectType[] {BattleGameMusic.GameEffectType.RINGWIDE_UNLEASH};
		case 2: return new BattleGameMusic.GameEffectType[] {BattleGameMusic.GameEffectType.WEB_SHOOT01, BattleGameMusic.GameEffectType.WEB_SHOOT02};
		default: return new BattleGameMusic.GameEffectType[] {BattleGameMusic.GameEffectType.BITE01, BattleGameMusic.GameEffectType.BITE02};
		}
	}
	/**
	 * Each inner switch returns for every type, so control never falls through from one variant's
	 * case into the next.
	 */
	@Override
	public final boolean handles(EffectType type)
	{
		/*
		0: PATTERN01_1_UP
		1: RINGWIDE_SINGLE, RINGWIDE_SINGLE_TARGET, RINGWIDE_UNLEASH, SQUASH_TREMOR
		2: WEB_SHOOT
		default: VAMPIRE_BITE
		*/
		switch(variant)
		{
		case 0:
			switch(type)
			{
				case PATTERN01_1_UP:
					return true;
				default:
					return false;
			}
		case 1:
			switch(type)
			{
				case RINGWIDE_SINGLE:
				case RINGWIDE_SINGLE_TARGET:
				case RINGWIDE_UNLEASH:
				case SQUASH_TREMOR:
					return true;
				default:
					return false;
			}
		case 2:
			switch(type)
			{
				case WEB_SHOOT: return true;
				default: return false;
			}
		default:
			switch(type)
			{
				case VAMPIRE_BITE:
					return true;
				default:
					return false;
			}
		}
	}
	/**
	 * Pools are built only when root is non-null, so createSprites must run before this. The
	 * default variant builds only poolA because poolB already holds its blood atlas.
	 */
	@Override
	public final void setupScene(SceneContext scene)
	{
		switch(variant)
		{
		case 0:
			if(root != null)
			{
				poolA = new PlazaSpritePool(topSprite, scene);
				poolB = new PlazaSpritePool(bottomSprite, scene);
			}
			break;
		case 1:
			if(root != null)
			{
				poolA = new PlazaSpritePool(topSprite, scene);
				poolB = new PlazaSpritePool(bottomSprite, scene);
			}
			break;
		case 2:
			if(root != null)
			{
				poolA = new PlazaSpritePool(topSprite, scene);
				poolB = new PlazaSpritePool(bottomSprite, scene);
			}
			break;
		default:
			if(root != null)
			{
				poolA = new PlazaSpritePool(topSprite, scene);
			}
			break;
		}
	}
	/**
	 * Each region is placed at an offset inside an atlas sized to hold it; for variant 0 the 300 x
	 * 50 atlas stacks pattern01_1 at y 0 and pattern01_2 at y 25. The atlas is loaded only after
	 * all its regions are added.
	 */
	@Override
	public final void createSprites(Engine engine, ResourceLoader loader)
	{
		switch(variant)
		{
		case 0:
			root = TextureAtlasFactory.createAtlas(engine, 300, 50, TextureOptions.DEFAULT);
			topSprite = SpriteFactory.createRegion(root, loader, "battle/effect/pattern01_1.png", 0, 0);
			bottomSprite = SpriteFactory.createRegion(root, loader, "battle/effect/pattern01_2.png", 0, 25);
			root.load();
			break;
		case 1:
			root = TextureAtlasFactory.createAtlas(engine, 190, 85, TextureOptions.DEFAULT);
			topSprite = SpriteFactory.createRegion(root, loader, "battle/effect/ring_wide_1_top.png", 0, 0);
			bottomSprite = SpriteFactory.createRegion(root, loader, "battle/effect/ring_wide_1_bottom.png", 0, 39);
			root.load();
			break;
		case 2:
			root = TextureAtlasFactory.createAtlas(engine, 53, 48, TextureOptions.DEFAULT);
			topSprite = SpriteFactory.createRegion(root, loader, "battle/effect/web_shoot.png", 0, 0);
			bottomSprite = SpriteFactory.createRegion(root, loader, "battle/effect/web_shoot2.png", 5, 0);
			root.load();
			break;
		default:
			{
				TextureOptions texOpti = TextureOptions.DEFAULT;
				root = TextureAtlasFactory.createAtlas(engine, 45, 26, texOpti);
				topSprite = SpriteFactory.createRegion(root, loader, "battle/effect/vampire_jaw.png", 0, 0);
				root.load();

				// The default variant reuses poolB for a second 25 x 25 atlas with the blood
				// region; reset unloads it and nulls poolB.
				poolB = TextureAtlasFactory.createAtlas(engine, 25, 25, texOpti);
				bottomSprite = SpriteFactory.createRegion((TextureAtlas)poolB, loader, "battle/effect/blood_small.png", 0, 0);
				((TextureAtlas)poolB).load();
			}
			break;
		}
	}
	/**
	 * Coordinate-based entry point that returns true only when a branch started an effect. Variant
	 * 0 ignores the coordinates and uses the target field, variant 1 uses tx and ty, the default
	 * uses ax and ay, and variant 2 always returns false.
	 */
	@Override
	public final boolean playEffect(
		float tx, float ty, float ax, float ay, EffectType type,
		EventData layer, boolean playSound, ActionListener callback)
	{
		switch(variant)
		{
		case 0:
			switch(type)
			{
			case PATTERN01_1_UP:
				playPattern(target, callback);
				return true;
			}
			// Breaking here for an unmatched type reaches the final return false.
			break;
		case 1:
			switch(type)
			{
			case RINGWIDE_SINGLE:
			case RINGWIDE_SINGLE_TARGET:
				playRingWide(tx, ty, callback, layer, playSound);
				return true;
			case RINGWIDE_UNLEASH:
				playRingWideUnleash(tx, ty, callback, layer, playSound);
				return true;
			}
			break;
		case 2:
			return false;
		default:
			switch(type)
			{
			case VAMPIRE_BITE:
				playVampireBite(ax, ay, EffectType.VAMPIRE_BITE, bottomSprite, layer, playSound, callback);
				return true;
			}
		}
		return false;
	}
	/**
	 * Same dispatch as playEffect, but positions come from the actor and target fields instead of
	 * parameters.
	 */
	@Override
	public final boolean playEffectOnTarget(EffectType type, EventData layer, boolean playSound, ActionListener callback)
	{
		final BattleActor actor = this.actor;
		switch(variant)
		{
		case 0:
			switch(type)
			{
			case PATTERN01_1_UP:
				playPattern(target, callback);
				return true;
			}
			break;
		case 1:
			switch(type)
			{
			case RINGWIDE_SINGLE:
				// RINGWIDE_SINGLE centres the ring on the actor, while RINGWIDE_SINGLE_TARGET uses
				// the target's centre x and base y.
				playRingWide(actor.getCenterX(), actor.getCenterY(), callback, layer, playSound);
				return true;
			case RINGWIDE_SINGLE_TARGET:
				playRingWide(target.getCenterX(), target.getBaseY(), callback, layer, playSound);
				return true;
			case RINGWIDE_UNLEASH:
				playRingWideUnleash(actor.getCenterX(), actor.getCenterY(), callback, layer, playSound);
				return true;
			}
			break;
		case 2:
			switch(type)
			{
			case WEB_SHOOT:
				{
					// The web spans from the target's centre to the actor's centre; the chain is
					// given the web texture width along with the layer.
					float targetX = target.getCenterX(), targetY = target.getCenterY(),
						sweepX = actor.getCenterX(), sweepY = actor.getCenterY();
					SegmentChain web = new SegmentChain(
						this, targetX, targetY, sweepX, sweepY,
						topSprite.getWidth(), layer);
					// stagger the segment scaling from one end of the web to the other
					if(web.forward)
					{
						// Scales grow along the chain in one direction and shrink in the other:
						// for 4 segments, forward gives 0.2, 0.9, 1.6, 2.3 and reverse gives 3.0,
						// 2.3, 1.6, 0.9.
						for(int i = 0; i < ((EventData[])web.segments).length; ++i)
							((EventData[])web.segments)[i].setScale(2.8f / ((EventData[])web.segments).length * i + 0.2f);
					}
					else
					{
						for(int i = 0; i < ((EventData[])web.segments).length; ++i)
							((EventData[])web.segments)[i].setScale(3.0f - 2.8f / ((EventData[])web.segments).length * i);
					}

					// Three sprites from the second pool start fully transparent at scale 2 around
					// their top-left corner, so they stay unseen until a modifier raises alpha.
					Sprite[] sprites = new Sprite[3];
					for(int i = 0; i < sprites.length; ++i)
					{
						sprites[i] = ((Sprite)((PlazaSpritePool)poolB).obtain());
						sprites[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
						sprites[i].setScaleCenter(0, 0);
						sprites[i].setScale(2.0f);
						sprites[i].setAlpha(0.0f);
						sprites[i].setVisible(true);
						// Skips attaching a pooled sprite that is still attached from an earlier
						// use.
						if(!sprites[i].hasParent()) layer.attachChild(sprites[i]);
					}
					// The offsets use unscaled width and height and the 10-pixel margins: sprite 0
					// goes below and left of the target point, sprite 1 above and left, and sprite
					// 2 above and right.
					sprites[0].setPosition(targetX - sprites[0].width * 0.5f - 10, targetY + sprites[0].height - 10);
					sprites[1].setPosition(targetX - sprites[1].getWidth(), targetY - sprites[1].height - 10);
					sprites[2].setPosition(targetX, targetY - sprites[2].height - 10);

					SegmentChain se = web;
					// The emitter receives this effect, the callback, the chain and the three
					// sprites; the chain is started from index 0 with it.
					se.start(0, new ParticleEmitter(
						this, callback, se, sprites,
						13));
				}
				return true;
			}
			break;
		default:
			switch(type)
			{
			case VAMPIRE_BITE:
				playVampireBite(target.getCenterX(), target.getCenterY(), EffectType.VAMPIRE_BITE, bottomSprite, layer, playSound, callback);
				return true;
			}
		}
		return false;
	}

	/**
	 * The default variant also unloads the blood atlas kept in poolB and nulls it, so
	 * createSprites must run again before setupScene can rebuild the pools.
	 */
	@Override
	public final void reset()
	{
		switch(variant)
		{
		case 0:
			if(root != null)
			{
				root.unload();
				root = null;
			}
			break;
		case 1:
			if(root != null)
			{
				root.unload();
				root = null;
			}
			break;
		case 2:
			if(root != null)
			{
				root.unload();
				root = null;
			}
			break;
		default:
			if(root != null)
			{
				root.unload();
				root = null;

				((TextureAtlas)poolB).unload();
				poolB = null;
			}
			break;
		}
	}
	/**
	 * The check reads root, so calling reset before this skips the pool release entirely. The
	 * default variant leaves poolB alone because it holds an atlas there, which reset unloads.
	 */
	@Override
	public final void release()
	{
		switch(variant)
		{
		case 0:
			if(root != null)
			{
				poolA.releaseAll();
				poolA = null;

				((PlazaSpritePool)poolB).releaseAll();
				poolB = null;
			}
			break;
		case 1:
			if(root != null)
			{
				poolA.releaseAll();
				poolA = null;

				((PlazaSpritePool)poolB).releaseAll();
				poolB = null;
			}
			break;
		case 2:
			if(root != null)
			{
				poolA.releaseAll();
				poolA = null;

				((PlazaSpritePool)poolB).releaseAll();
				poolB = null;
			}
			break;
		default:
			if(root != null)
			{
				poolA.releaseAll();
				poolA = null;
			}
			break;
		}
	}

	// default variant: vampire bite
	public void playVampireBite(float xp, float y, EffectType type, TextureRegion texture, EventData layer, boolean playSound, ActionListener callback)
	{
		// The callback returned by createEffect replaces the caller's, so every listener below
		// receives the wrapped one.
		callback = createEffect(type, target, true, false, true, false, BattleGameMusic.GameEffectType.BITE02, playSound, callback, true, true);

		// Additive blending (GL_ONE as destination factor) makes the jaw brighten what lies behind
		// it; it starts hidden and transparent until its modifiers run.
		Sprite jaw = (Sprite)poolA.obtain();
		jaw.setScale(2.0f);
		// This colour is overwritten by battleInfo.tint four lines below, so only the later call
		// has any effect.
		jaw.setColor(Color.a);
		jaw.setVisible(false);
		jaw.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		jaw.setAlpha(0.0f);
		jaw.setColor(battleInfo.tint);
		// Centres the jaw vertically on y and horizontally on xp, shifted 6 pixels right: for a
		// width of 45, x = xp - 22.5 + 6 = xp - 16.5.
		jaw.setPosition(xp - jaw.getWidth() * 0.5f + 6, y - jaw.getHeight() * 0.5f);
		if(!jaw.hasParent()) layer.attachChild(jaw);
		((ZOrderEntityGroup)layer).bringToFront(jaw);

		// jawLeft omits the 6-pixel shift and y2 is the jaw's lower edge, so y2 - 0.6 * height
		// equals y - 0.1 * height, just above centre. The left splash sits 20 pixels left of
		// jawLeft and the right one at jawLeft plus the jaw width.
		final float jawLeft = xp - jaw.getWidth() * 0.5f;
		final float y2 = y + jaw.getHeight() * 0.5f;

		// blood splashes on both sides of the jaw
		ActionSprite actTop = new ActionSprite(
			new PointShape(jawLeft - 20, y2 - jaw.getHeight() * 0.60f),
			50.0f, 50.0f,
			150, texture, GameHelper.instance.engine.p);

		ActionSprite actBottom = new ActionSprite(
			new PointShape(jaw.getWidth() + jawLeft, y2 - jaw.getHeight() * 0.60f),
			50.0f, 50.0f,
			150, texture, GameHelper.instance.engine.p);

		// the jaw rises, pauses, then bites down
		MovePath risePath = new MovePath(2);
		// The jaw rises 0.8 heights, then bites down to 0.4 heights below its start, a drop of 1.2
		// heights; for a height of 26 that is up 20.8, then down 31.2.
		risePath.addPoint(jaw.x, jaw.y);
		risePath.addPoint(jaw.x, jaw.y - jaw.getHeight() * 0.8f);
		MovePath bitePath = new MovePath(2);
		bitePath.addPoint(jaw.x, jaw.y - jaw.getHeight() * 0.8f);
		bitePath.addPoint(jaw.x, jaw.getHeight() * 0.4f + jaw.y);

		// The pop-in (scale 0 to 2 with alpha 0 to 0.6 in parallel, 0.25 long), rise 0.30, hold
		// 0.20 and bite 0.15 add up to 0.90 unscaled seconds for the whole jaw sequence.
		jaw.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new ParallelModifier(
					new EffectStepListener(jaw, 13),
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.25f, false), 0.0f, 2.0f, 0.0f, 2.0f, null, EasingFunction.bounceIn(), 1),
						new AlphaModifier(
							BattleParameter.scaleValue(0.15f, false), 0.0f, 0.60f, null, EasingFunction.sineOut(), 0)
					}),
				new MoveAction(
					BattleParameter.scaleValue(0.30f, false),
					risePath,
					EasingFunction.bounceOut()),
				new DelayModifier(BattleParameter.scaleValue(0.20f, false)),
				new MoveAction(
					BattleParameter.scaleValue(0.15f, false),
					bitePath,
					EasingFunction.bounceIn())
			}));

		// Both delays go through scaleValue like the jaw steps. The splashes fire at 0.80, during
		// the bite, and the final listener receives the jaw and both splash systems at 1.50, after
		// the jaw sequence ends at 0.90.
		layer.registerEntityModifier(new DelayModifier(
			BattleParameter.scaleValue(0.80f, false),
			new BattleSequenceAction(actTop, layer, actBottom, callback)));
		layer.registerEntityModifier(new DelayModifier(
			BattleParameter.scaleValue(1.50f, false),
			new EffectAnimationListener(this, jaw, callback, actTop, actBottom)));
	}

	// variant 0
	public void playPattern(BattleActor target, ActionListener callback)
	{
		// The target parameter shadows the field of the same name, so the strips follow whatever
		// actor the caller passes.
		callback = createEffect(EffectType.PATTERN01_1_UP, target, true, true, true, true, null, false, callback, true, true);

		Color c = Color.c;
		Color c2 = Color.d;

		// rows of stripes covering an 800 x 480 area
		float scaleX = 800.0f / topSprite.getWidth() * 2.0f;
		float yh = 480.0f;
		int y = (int)Math.ceil(yh / topSprite.getHeight());
		Sprite[] topStack = new Sprite[y + 1];
		Sprite[] bottomStack = new Sprite[y + 1];
		for(int i = 0; i < topStack.length; ++i)
		{
			topStack[i] = (Sprite)poolA.obtain();
			topStack[i].setScale(scaleX);
			topStack[i].setColor(c);
			topStack[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Top strips attach to the scene's healthBars group rather than a layer, and each
			// bottom strip attaches as a child of its top strip so it moves with it.
			if(!topStack[i].hasParent()) BattleScene.instance.healthBars.attachChild(topStack[i]);
			topStack[i].setPosition(0, i * topStack[i].getHeight());

			bottomStack[i] = (Sprite)((PlazaSpritePool)poolB).obtain();
			bottomStack[i].setColor(c2);
			bottomStack[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			if(!bottomStack[i].hasParent()) topStack[i].attachChild(bottomStack[i]);
		}

		// The emitter receives both stacks, and each top strip's scale sequence ends by calling an
		// ActionHandler built with the strip index and this emitter.
		ParticleEmitter pe = new ParticleEmitter(
			this, callback,
			topStack, bottomStack,
			12);
		// y2 is the y of the extra last strip and is passed to each strip's WaveMoveAction.
		final float y2 = topStack[y].y;
		for(int i = 0; i < topStack.length; ++i)
		{
			// Top
			topStack[i].setAlpha(0.0f);
			// Each strip moves up until it sits fully above y 0, over (i + 1) * 0.30: strip 0
			// takes 0.3 and strip 20 takes 6.3, while the scale sequence lasts 0.4 + 1.5 + 0.8 =
			// 2.7.
			MovePath path = new MovePath(2);
			path.addPoint(topStack[i].x, topStack[i].y);
			path.addPoint(topStack[i].x, -topStack[i].getHeight());
			topStack[i].registerEntityModifier(
				new ParallelModifier(
					null,
					new Modifier[]
					{
						new SequenceModifier(
							null, new ActionHandler(i, pe),
							new Modifier[]
							{
								new ScaleEffect(BattleParameter.scaleValue(0.4f, false), EasingFunction.sineIn(), 0),
								new DelayModifier(BattleParameter.scaleValue(1.5f, false)),
								new ScaleEffect(BattleParameter.scaleValue(0.8f, false), EasingFunction.sineIn(), 1)
							}),
						new MoveAction(
							BattleParameter.scaleValue((i + 1) * 0.30f, false),
							path,
							new WaveMoveAction(topStack, i, y2))
					}));

			// Bottom
			bottomStack[i].setAlpha(0.0f);
			// The bottom strip repeats the same scale timing but has no move of its own, since it
			// rides on its parent.
			bottomStack[i].registerEntityModifier(new SequenceModifier(
				null, null,
				new Modifier[]
				{
					new ScaleEffect(BattleParameter.scaleValue(0.4f, false), EasingFunction.sineIn(), 0),
					new DelayModifier(BattleParameter.scaleValue(1.5f, false)),
					new ScaleEffect(BattleParameter.scaleValue(0.8f, false), EasingFunction.sineIn(), 1)
				}));
		}
	}

	// variant 1: single ring
	public void playRingWide(float xp, float y2, ActionListener callback, EventData layer, boolean playSound)
	{
		// battleInfo.delay is used as the ring's base scale; both halves grow from 1x to 5x of it
		// while fading from 0.9 to 0.
		final float scale = battleInfo.delay;
		// The POUND handler is looked up and handed to the scatter action that finishes the top
		// half.
		BattleEffect action = BattleEffect.findHandler(EffectType.POUND);

		// Registers both single-ring types at once, since either one routes here.
		callback = createEffectForTypes(new EffectType[] { EffectType.RINGWIDE_SINGLE, EffectType.RINGWIDE_SINGLE_TARGET }, target, true, true, true, true, null, playSound, callback, true, true);

		// Top
		Sprite scatterTop = (Sprite)poolA.obtain();
		scatterTop.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The top half sits 5 pixels above y2, with its scale centre at its bottom middle; the
		// bottom half's centre is at its top middle, so both halves grow outward from their shared
		// seam.
		scatterTop.setPosition(EffectHelper.computeOffsetYTd(topSprite, 0.5f, xp), y2 - topSprite.getHeight() - 5);
		scatterTop.setColor(battleInfo.tint);
		scatterTop.setScaleCenter(0.5f * topSprite.getWidth(), topSprite.getHeight());
		scatterTop.setScale(scale);
		if(!scatterTop.hasParent()) BattleScene.instance.healthBars.attachChild(scatterTop);
		scatterTop.registerEntityModifier(new ParallelModifier(
			new ScatterEffectAction(
				this,
				callback,
				action,
				layer,
				scatterTop),
			new Modifier[]
			{
				new ScaleModifier(
					BattleParameter.scaleValue(0.80f, false), 1.0f * scale, 5.0f * scale),
				new AlphaModifier(
					BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
			}));

		// Bottom
		Sprite bottom = (Sprite)((PlazaSpritePool)poolB).obtain();
		bottom.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bottom.setColor(battleInfo.tint);
		// The bottom half is placed directly under the top half's unscaled height.
		bottom.setPosition(scatterTop.x, scatterTop.y + scatterTop.height);
		bottom.setScaleCenter(bottomSprite.getWidth() * 0.5f, 0);
		bottom.setColor(battleInfo.tint);
		bottom.setScale(scale);
		if(!bottom.hasParent()) layer.attachChild(bottom);

		// After the 0.8 grow-and-fade, a 0.05 delay that does not pass through scaleValue hands
		// both sprites to the closing sequence action.
		bottom.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new ParallelModifier(
					new EffectStepListener(bottom, 8),
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.80f, false), 1.0f * scale, 5.0f * scale),
						new AlphaModifier(
							BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
					}),
				new DelayModifier(0.05f,
					new BattleSequenceAction(this, callback, scatterTop, bottom))
			}));
	}

	// variant 1: three rings in a row
	public void playRingWideUnleash(float xp, float y2, ActionListener callback, EventData layer, boolean playSound)
	{
		// Three ring pairs start at 0, 0.20 and 0.40 scaled seconds; the sound is played here
		// directly when playSound is set.
		callback = createEffect(EffectType.RINGWIDE_UNLEASH, target, true, true, true, true, null, playSound, callback, true, true);
		final float scale = battleInfo.delay;
		BattleEffect action = BattleEffect.findHandler(EffectType.POUND_MULTIPLE_SCATTER);

		if(playSound) BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.RINGWIDE_UNLEASH);

		// first ring, top
		Sprite top0 = (Sprite)poolA.obtain();
		top0.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		top0.setPosition(EffectHelper.computeOffsetYTd(topSprite, 0.5f, xp), y2 - topSprite.getHeight() - 5);
		top0.setColor(battleInfo.tint);
		top0.setScaleCenter(0.5f * topSprite.getWidth(), topSprite.getHeight());
		top0.setScale(scale);
		if(!top0.hasParent()) BattleScene.instance.healthBars.attachChild(top0);
		// The first ring has no listener; its sprites are handed to the closing listener with the
		// rest.
		top0.registerEntityModifier(new ParallelModifier(
			null,
			new Modifier[]
			{
				new ScaleModifier(
					BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
				new AlphaModifier(
					BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
			}));

		// first ring, bottom
		Sprite bottom2A = (Sprite)((PlazaSpritePool)poolB).obtain();
		bottom2A.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bottom2A.setPosition(top0.x, top0.y + top0.height);
		bottom2A.setColor(battleInfo.tint);
		bottom2A.setScaleCenter(bottomSprite.getWidth() * 0.5f, 0);
		bottom2A.setScale(scale);
		if(!bottom2A.hasParent()) layer.attachChild(bottom2A);
		bottom2A.registerEntityModifier(new ParallelModifier(
			null,
			new Modifier[]
			{
				new ScaleModifier(
					BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
				new AlphaModifier(
					BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
			}));

		// second ring, top
		Sprite scatterTopA = (Sprite)poolA.obtain();
		scatterTopA.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		scatterTopA.setPosition(EffectHelper.computeOffsetYTd(topSprite, 0.5f, xp), y2 - topSprite.getHeight() - 5);
		scatterTopA.setColor(battleInfo.tint);
		scatterTopA.setScaleCenter(0.5f * topSprite.getWidth(), topSprite.getHeight());
		scatterTopA.setScale(scale);
		if(!scatterTopA.hasParent()) BattleScene.instance.healthBars.attachChild(scatterTopA);
		// When the second ring's delay ends, the scatter action fires with the
		// POUND_MULTIPLE_SCATTER handler found above.
		scatterTopA.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new DelayModifier(BattleParameter.scaleValue(0.20f, false),
					new ScatterEffectAction(
						this,
						scatterTopA,
						callback,
						action,
						layer)),
				new ParallelModifier(
					null,
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
						new AlphaModifier(
							BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
					})
			}));

		// second ring, bottom
		Sprite bottom = (Sprite)((PlazaSpritePool)poolB).obtain();
		bottom.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bottom.setColor(battleInfo.tint);
		bottom.setPosition(scatterTopA.x, scatterTopA.y + scatterTopA.height);
		bottom.setScaleCenter(bottomSprite.getWidth() * 0.5f, 0);
		bottom.setColor(battleInfo.tint);
		bottom.setScale(scale);
		if(!bottom.hasParent()) layer.attachChild(bottom);
		bottom.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new DelayModifier(BattleParameter.scaleValue(0.20f, false),
					new EffectStepListener(bottom, 9)),
				new ParallelModifier(
					null,
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
						new AlphaModifier(
							BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
					})
			}));

		// third ring, top
		Sprite top2 = (Sprite)poolA.obtain();
		top2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		top2.setPosition(EffectHelper.computeOffsetYTd(topSprite, 0.5f, xp), y2 - topSprite.getHeight() - 5);
		top2.setColor(battleInfo.tint);
		top2.setScaleCenter(0.5f * topSprite.getWidth(), topSprite.getHeight());
		top2.setScale(scale);
		if(!top2.hasParent()) BattleScene.instance.healthBars.attachChild(top2);
		top2.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new DelayModifier(BattleParameter.scaleValue(0.40f, false),
					new EffectStepListener(top2, 10)),
				new ParallelModifier(
					null,
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
						new AlphaModifier(
							BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
					})
			}));

		// third ring, bottom
		Sprite bottom1 = (Sprite)((PlazaSpritePool)poolB).obtain();
		bottom1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bottom1.setColor(battleInfo.tint);
		bottom1.setPosition(top2.x, top2.y + top2.height);
		bottom1.setScaleCenter(bottomSprite.getWidth() * 0.5f, 0);
		bottom1.setColor(battleInfo.tint);
		bottom1.setScale(scale);
		if(!bottom1.hasParent()) layer.attachChild(bottom1);
		// The third bottom ring finishes last, at 0.40 + 0.80 scaled seconds, so after a further
		// 0.10 unscaled seconds the closing listener receives all six sprites.
		bottom1.registerEntityModifier(new SequenceModifier(
			null, null,
			new Modifier[]
			{
				new DelayModifier(BattleParameter.scaleValue(0.40f, false),
					new EffectStepListener(bottom1, 11)),
				new ParallelModifier(
					null,
					new Modifier[]
					{
						new ScaleModifier(
							BattleParameter.scaleValue(0.80f, false), scale * 1.0f, scale * 5.0f),
						new AlphaModifier(
							BattleParameter.scaleValue(0.80f, false), 0.90f, 0.0f, null, EasingFunction.sineOut(), 0)
					}),
				new DelayModifier(0.10f, new SpriteAttachListener(
					this,
					callback,
					top0,
					scatterTopA, top2, bottom2A, bottom, bottom1))
			}));
	}
}
