/*
 * Plays a spotlight battle effect in two variants: a winner reveal with a title text, an animated
 * figure and confetti particles, and a spotlight with feather particles. createSprites loads four
 * texture atlases. setupScene builds sprites, border strips, particle emitters and text from them
 * and attaches these to the battle scene's layers. The play methods chain timed modifiers onto
 * those objects and pass the listener returned by createEffect into the modifier callbacks.
 * spotlightAtlas doubles as the loaded flag: setupScene and release do nothing while it is null,
 * and reset nulls it, so release must run before reset for the scene objects to be detached.
 */
package app.battle.effect;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.MusicEffectEventHandler;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.crunchybit.alchemica.R;

import app.battle.control.BattleScene;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import text.TextOptions;
import entity.EventData;
import app.event.util.EasingFunction;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.ParallelModifier;
import options.TextureOptions;
import particle.ActionSprite;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.initializer.MoveModifier;
import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorFlickerModifier;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import emitter.RectangleShape;
import sprite.AnimatedSprite;
import sprite.Sprite;
import app.text.GameHelper;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.ui.RandomOffsetInitializer;
import app.ui.RandomVelocityInitializer;
import app.ui.ShadowedText;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;

public final class SpotlightOctopusEffect extends BattleEffect
{
	/**
	 * Holds the body, ray and border regions; its null state gates setupScene, reset and release.
	 */
	public TextureAtlas spotlightAtlas;
	/**
	 * All three regions share spotlightAtlas; borderRegion sits at x 134 of a 135-wide atlas, so
	 * it is a strip at most one texel wide.
	 */
	public TextureRegion bodyRegion, rayRegion, borderRegion;
	
	public Sprite bodySprite;
	/**
	 * Strips stretched around the ray so the area outside the lit region is covered.
	 */
	public Sprite leftBorderSprite, rightBorderSprite, bottomBorderSprite;
	/**
	 * Carries the ray region and is the parent of the three border sprites, so moving or scaling
	 * it carries the borders along.
	 */
	public DungeonActor rayGroup;
	
	public BuildableBitmapTextureAtlas confettiAtlas;
	/**
	 * A 2x2 tiled region in a 16x16 atlas, giving four confetti tiles of up to 8x8 texels each.
	 */
	public TiledTextureRegion confettiRegion;
	
	public RectangleShape spotlightShape;
	public ActionSprite octopusWinnerEntity;
	public BuildableBitmapTextureAtlas octopusWinnerAtlas;
	/**
	 * A 3x3 tiled region in a 108x108 atlas: nine frames of up to 36x36; playOctopusWinner uses
	 * frames 0 to 3.
	 */
	public TiledTextureRegion octopusWinnerRegion;
	public AnimatedSprite octopusWinnerAnimation;
	
	public ShadowedText resultText;
	
	public TextureAtlas featherAtlas;
	public TextureRegion featherRegion;
	
	/**
	 * Emitter shape for the feather particles, sized like spotlightShape.
	 */
	public RectangleShape featherShape;
	public ActionSprite featherEntity;
	
	public SpotlightOctopusEffect()
	{
		super();
	}

	@Override
	public GameEffectType[] getEffectTypes()
	{
		// Reports the three game-effect cues used by the two variants.
		return new GameEffectType[] {GameEffectType.OCTOPUS_WINNER_DRUM_ROLL, GameEffectType.OCTOPUS_WINNER_APPLAUSE, GameEffectType.SPOTLIGHT_FEATHER};
	}
	
	@Override
	public boolean handles(final EffectType effect)
	{
		// Only the two spotlight variants are accepted; every other type returns false so another
		// effect can claim it.
		switch(effect)
		{
			case OCTOPUS_WINNER:
			case SPOTLIGHT_FEATHER:
				return true;
			default:
				return false;
		}
	}

	@Override
	public void setupScene(final SceneContext sceneContext)
	{	
		// spotlightAtlas is only set by createSprites, so nothing is built before the textures
		// exist or after reset has nulled it.
		if(this.spotlightAtlas != null) //Just going to check one of the assets...
		{
			this.bodySprite = new Sprite(-2.1474836E9f, -2.1474836E9f, this.bodyRegion, sceneContext);
			this.bodySprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.bodySprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			// Scales about the horizontal middle of the top edge, so the doubled height grows
			// downward and the top stays put.
			this.bodySprite.setScaleCenter(0.5f * this.bodyRegion.getWidth(), 0f);
			this.bodySprite.setScaleY(2f);
			this.bodySprite.visible = false;
			// The body goes onto the health-bar layer, while the ray, particles, text and figure
			// go onto the doll layer.
			BattleScene.instance.healthBars.attachChild(this.bodySprite);

			this.rayGroup = new DungeonActor(this, this.rayRegion, sceneContext);
			this.rayGroup.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.rayGroup.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			this.rayGroup.setScaleCenter(0.5f * this.bodyRegion.getWidth(), 0f);
			this.rayGroup.setScaleY(2f);
			this.rayGroup.visible = false;
			BattleScene.instance.dollLayer.attachChild(this.rayGroup);
			
			// With the scale center at the origin and a one-texel-wide region, scaling X by 800
			// makes this strip span x from -800 to 0 in the ray's local space, ending at its left
			// edge.
			this.leftBorderSprite = new Sprite(-800f, 0f, this.borderRegion, sceneContext);
			this.leftBorderSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.leftBorderSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			this.leftBorderSprite.setScaleCenter(0f, 0f);
			this.leftBorderSprite.setScale(800f, 1f);
			this.rayGroup.attachChild(this.leftBorderSprite);

			// Starts 0.05 inside the ray's right edge and reaches 800 further right, so the strip
			// overlaps the ray edge rather than just meeting it.
			this.rightBorderSprite = new Sprite(this.rayGroup.width - 0.05f, 0f, this.borderRegion, sceneContext);
			this.rightBorderSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.rightBorderSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			this.rightBorderSprite.setScaleCenter(0f, 0f);
			this.rightBorderSprite.setScale(800f, 1f);
			this.rayGroup.attachChild(this.rightBorderSprite);
			
			// Placed at the ray's bottom edge; scaled by 1600 from x -800 it spans -800 to 800,
			// running under the ray and both side strips.
			this.bottomBorderSprite = new Sprite(-800f, this.rayGroup.height, this.borderRegion, sceneContext);
			this.bottomBorderSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.bottomBorderSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			this.bottomBorderSprite.setScaleCenter(0f, 0f);
			this.bottomBorderSprite.setScale(1600f, 1f);
			this.rayGroup.attachChild(this.bottomBorderSprite);
			
			// Confetti emitter area: twice the body width and 960 tall.
			this.spotlightShape = new RectangleShape(-2.1474836E9f, -2.1474836E9f, this.bodyRegion.getWidth() * 2f, 960f);
			// Confetti uses larger count and rate arguments than the feather emitter built below
			// (100, 200 and 160 against 40, 60 and 40).
			this.octopusWinnerEntity = new ActionSprite(this.spotlightShape, 100f, 200f, 160, this.confettiRegion, sceneContext);
	
			this.octopusWinnerEntity.addInitializer(new MoveModifier(10f, 11f, 40f, 42f, false));
			this.octopusWinnerEntity.addInitializer(new MoveModifier(0f, 0f, -12f, -12f, 0));
			EasingFunction.sineOut();
			this.octopusWinnerEntity.addInitializer(new RandomOffsetInitializer(1.4f, -120f, 120f));
			this.octopusWinnerEntity.addInitializer(new ColorFlickerModifier(1.2f, 1.2f));
			// 12.566371 is 4 * PI
			this.octopusWinnerEntity.addInitializer(new RandomVelocityInitializer(1.6f, 12.566371f, 3f, 12f));
			this.octopusWinnerEntity.addInitializer(new ColorFlickerModifier(2f, 2.5f, 2));
			this.octopusWinnerEntity.addInitializer(new ColorFlickerModifier(3));
			this.octopusWinnerEntity.addParticleModifier(new ColorFade(1f, 2.2f, 1f, 0f));
			this.octopusWinnerEntity.addParticleModifier(new ColorFade(1f, 1.2f, 0f, 10f, EasingFunction.sineIn(), 1));
			// Created inactive; it is added to the layer now and turned on by later code.
			this.octopusWinnerEntity.active = false;
			
			BattleScene.instance.dollLayer.attachChild(this.octopusWinnerEntity);
			
			this.featherShape = new RectangleShape(-2.1474836E9f, -2.1474836E9f, this.bodyRegion.getWidth() * 2f, 960f);
			// Uses the single feather region, not a tiled one, so every feather particle shows the
			// same image.
			this.featherEntity = new ActionSprite(this.featherShape, 40f, 60f, 40, this.featherRegion, sceneContext);
			
			this.featherEntity.addInitializer(new MoveModifier(10f, 11f, 20f, 52f, false));
			this.featherEntity.addInitializer(new MoveModifier(0f, 0f, -15f, -15f, 0));
			EasingFunction.sineOut();
			this.featherEntity.addInitializer(new RandomOffsetInitializer(1.6f, -60f, 60f));
			this.featherEntity.addInitializer(new ColorFlickerModifier(1.6f, 1.6f));
			this.featherEntity.addInitializer(new RandomVelocityInitializer(1.6f, 12.566371f, 3f, 12f));
			this.featherEntity.addInitializer(new ColorFlickerModifier(1.3f, 1.3f, 2));
			this.featherEntity.addParticleModifier(new ColorFade(1f, 1.2f, 1f, 0f));
			this.featherEntity.addParticleModifier(new ColorFade(1f, 1.6f, 0f, 10f, EasingFunction.sineIn(), 1));
			// Starts inactive, like the confetti emitter.
			this.featherEntity.active = false;
			
			BattleScene.instance.dollLayer.attachChild(this.featherEntity);

			// Title text wraps words at 800 wide and is centered; the 60 is passed with the text
			// and fonts to ShadowedText.
			this.resultText = new ShadowedText(-2.1474836E9f, -2.1474836E9f, CommonAssets.getFont(CommonFontType.FONT_DIALOG_TITLE), GameHelper.getStringResource(R.string.enemy_OCTOPUS_cook_result_title), 60, CommonUtils.textColor, CommonUtils.shadowColor, new TextOptions(AutoWrap.WORDS, 800f, HorizontalAlign.CENTER), sceneContext);
			this.resultText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// Hidden until playOctopusWinner positions and shows it.
			this.resultText.setVisible(false);
			this.resultText.attachTo(BattleScene.instance.dollLayer);
			
			this.octopusWinnerAnimation = new AnimatedSprite(-2.1474836E9f, -2.1474836E9f, this.octopusWinnerRegion, sceneContext);
			this.octopusWinnerAnimation.blendFunctionSource = GLES20.GL_SRC_ALPHA;
			this.octopusWinnerAnimation.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
			this.octopusWinnerAnimation.visible = false;

			BattleScene.instance.dollLayer.attachChild(this.octopusWinnerAnimation);			
		}
	}
	
	@Override
	public void createSprites(final Engine engine, final ResourceLoader loader)
	{
		// One 135x310 atlas holds the body at (0,0), the ray below it at (0,56) and the border
		// strip in the last column at x 134.
		this.spotlightAtlas = TextureAtlasFactory.createAtlas(engine, 135, 310, TextureOptions.BILINEAR);
		this.bodyRegion = SpriteFactory.createRegion(this.spotlightAtlas, loader, "battle/effect/spotlight_body.png", 0, 0);
		this.rayRegion = SpriteFactory.createRegion(this.spotlightAtlas, loader, "battle/effect/spotlight_ray.png", 0, 56);
		this.borderRegion = SpriteFactory.createRegion(this.spotlightAtlas, loader, "battle/effect/spotlight_border.png", 134, 0);
		this.spotlightAtlas.load();
		
		// Buildable atlases are packed by build before load; NEAREST keeps the small confetti
		// tiles unfiltered.
		this.confettiAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 16, 16, TextureOptions.NEAREST);
		this.confettiRegion = SpriteFactory.createTiledRegion(this.confettiAtlas, loader, "battle/effect/confetti.png", 2, 2);
		try
		{
		 // If building fails, the exception is logged and load is skipped, so this atlas stays
		 // unloaded while the region object still exists.
		 this.confettiAtlas.build(new BlackPawnTextureAtlasBuilder(0));
		 this.confettiAtlas.load();
		}
		catch(TextureAtlasBuilderException ex)
	 	{
	    ErrorLogger.log(ex);
	 	}
		
		// Same build-then-load steps as confetti, with BILINEAR filtering for the larger animation
		// frames.
		this.octopusWinnerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 108, TextureOptions.BILINEAR);
		this.octopusWinnerRegion = SpriteFactory.createTiledRegion(this.octopusWinnerAtlas, loader, "battle/effect/octopus_winner.png", 3, 3);
		try
		{
		 this.octopusWinnerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
		 this.octopusWinnerAtlas.load();
		}
		catch(TextureAtlasBuilderException ex)
	 	{
	    ErrorLogger.log(ex);
	 	}
		
		this.featherAtlas = TextureAtlasFactory.createAtlas(engine, 15, 9, TextureOptions.BILINEAR);
		this.featherRegion = SpriteFactory.createRegion(this.featherAtlas, loader, "battle/effect/feather.png", 0, 0);
		this.featherAtlas.load();
	}

	@Override
	public boolean playEffect(final float startX, final float startY, final float endX, final float endY, final EffectType effect, final EventData eventData, final boolean isAbilityPickEnemy, final ActionListener listener)
	{
		// Both variants use only the end point; a false return tells the caller this effect did
		// not play.
		switch(effect)
		{
			case OCTOPUS_WINNER: // startX, startY are unused
				this.playOctopusWinner(endX, endY, isAbilityPickEnemy, listener);
				return true;
			case SPOTLIGHT_FEATHER: // startX, startY are unused
				this.playSpotlightFeather(endX, endY, isAbilityPickEnemy, listener);
				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean playEffectOnTarget(final EffectType effect, final EventData eventData, final boolean isAbilityPickEnemy, final ActionListener listener)
	{
		switch(effect)
		{
			case OCTOPUS_WINNER:
				// Same routing as playEffect, with the current target's center standing in for the
				// end point.
				this.playOctopusWinner(this.target.getCenterX(), this.target.getCenterY(), isAbilityPickEnemy, listener);
				return true;
			case SPOTLIGHT_FEATHER:
				this.playSpotlightFeather(this.target.getCenterX(), this.target.getCenterY(), isAbilityPickEnemy, listener);
				return true;
			default:
				return false;
		}
	}

	@Override
	public void reset()
	{
		// Only spotlightAtlas is checked, on the basis that createSprites sets all four atlases
		// together.
		if(this.spotlightAtlas != null)
		{
			this.spotlightAtlas.unload();
			this.spotlightAtlas = null;
			
			this.octopusWinnerAtlas.unload();
			this.octopusWinnerAtlas = null;
			
			this.confettiAtlas.unload();
			this.confettiAtlas = null;
			
			this.featherAtlas.unload();
			this.featherAtlas = null;
		}
	}

	@Override
	public void release()
	{
		if(this.spotlightAtlas != null)
		{
			// The border sprites are children of rayGroup, so they are detached and disposed
			// before their parent.
			this.bottomBorderSprite.detachSelf();
			this.bottomBorderSprite.dispose();
			this.bottomBorderSprite = null;
			
			this.rightBorderSprite.detachSelf();
			this.rightBorderSprite.dispose();
			this.rightBorderSprite = null;
			
			this.leftBorderSprite.detachSelf();
			this.leftBorderSprite.dispose();
			this.leftBorderSprite = null;
			
			this.rayGroup.detachSelf();
			this.rayGroup.dispose();
			this.rayGroup = null;
			
			this.bodySprite.detachSelf();
			this.bodySprite.dispose();
			this.bodySprite = null;

			this.octopusWinnerAnimation.detachSelf();
			this.octopusWinnerAnimation.dispose();
			this.octopusWinnerAnimation = null;
			
			this.resultText.detachSelf();
			this.resultText.dispose();
			this.resultText = null;
			
			// The emitters are made inactive before being detached and disposed.
			this.octopusWinnerEntity.active = false;
			this.octopusWinnerEntity.detachSelf();
			this.octopusWinnerEntity.dispose();
			
			this.featherEntity.active = false;
			this.featherEntity.detachSelf();
			this.featherEntity.dispose();
		}
	}
	
	public void playOctopusWinner(final float endX, final float endY, final boolean isAbilityPickEnemy, final ActionListener listener)
	{
		// The listener returned here is what the callbacks in the body sequence get;
		// OctopusResultAction, at the end of the sequence, receives it.
		final ActionListener finishListener = this.createEffect(EffectType.OCTOPUS_WINNER, this.target, true, true, true, true, null, isAbilityPickEnemy, listener, true, true);
		
		// Unscaled timing: fade in 0.6, hold 0.4, scale 0.6, hold 0.6, fade out 0.4, 2.6 in total
		// before BattleParameter.scaleValue adjusts each part. Variant index 0 goes to all three
		// callbacks.
		this.bodySprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]
		  {
			  new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 0.6f, new WinnerAnimCallback(this, 0), EasingFunction.sineIn(), 0),
			  new DelayModifier(BattleParameter.scaleValue(0.4f, false)),
			  new ScaleModifier(BattleParameter.scaleValue(0.6f, false), 0.02f, 2.0f, 2.0f, 2.0f, new StageAssetCallback(this, endX, endY, finishListener, 0), EasingFunction.sineIn(), 1),
			  new DelayModifier(BattleParameter.scaleValue(0.6f, false)),
			  new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, new OctopusResultAction(this, finishListener, 0), EasingFunction.sineIn(), 0)
		  }));
		
		// Centers the text on x 400, half of its 800 wrap width: a 300-wide text lands at x 250.
		// Scale 0 keeps it invisible until the ScaleEffect grows it.
		this.resultText.setPosition(400f - this.resultText.width * 0.5f, 92f);
		this.resultText.setScale(0.0f);
		this.resultText.setVisible(true);
		// The AlphaModifier pairs run from 92 to 112 and back from 112 to 92, matching the y of 92
		// set above. The 1.8 hold is a fixed value and is not passed through scaleValue.
		this.resultText.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]
		  {
			  new ParallelModifier(null, new Modifier[]
			  {
				  new ScaleEffect(BattleParameter.scaleValue(0.8f, false), EasingFunction.sineIn(), 0),
				  new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 92f, 112f, null, EasingFunction.sineIn(), 2)
			  }),
			  new DelayModifier(1.8f),
			  new ParallelModifier(null, new Modifier[]
			  {
				  new ScaleEffect(BattleParameter.scaleValue(0.4f, false), EasingFunction.sineIn(), 1),
				  new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 112f, 92f, null, EasingFunction.sineIn(), 2)
			  })
		  }));
		
		// resultText.y is 92 here, so the figure's top is set to 232 and it is centered on x 400
		// like the text.
		this.octopusWinnerAnimation.setPosition(400f - this.octopusWinnerAnimation.width * 0.5f, this.resultText.y + 140f);
		this.octopusWinnerAnimation.setScale(0.0f);
		this.octopusWinnerAnimation.visible = true;
		// A target index of -1 plays frames 0 and 1, and any other index plays 2 and 3. Each frame
		// lasts a scaled 250 ms, and the Integer.MAX_VALUE loop count keeps it cycling for the
		// whole sequence.
		if(this.target.getIndex() != -1)
		{
			this.octopusWinnerAnimation.animate(BattleParameter.scaleLongValue(250L), new int[] { 2, 3 }, Integer.MAX_VALUE, null);
		}
		else
		{
			this.octopusWinnerAnimation.animate(BattleParameter.scaleLongValue(250L), new int[] { 0, 1 }, Integer.MAX_VALUE, null);
		}
		
		// Waits 1 second, then passes cue 10 to MusicEffectEventHandler. It then scales in with
		// the 0.5 to 3 pair, holds 1.2 seconds and scales out over a scaled 0.2.
		this.octopusWinnerAnimation.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]
  	{
			new DelayModifier(1f, new MusicEffectEventHandler(this, 10)),
  		new ParallelModifier(null, new Modifier[]
  		{
  			new ScaleEffect(BattleParameter.scaleValue(0.4f, false), EasingFunction.sineIn(), 0),
 				new ScaleModifier(BattleParameter.scaleValue(0.4f, false), 0.5f, 3f, 0.5f, 3f, null, EasingFunction.sineIn(), 1),
  		}),
  		new DelayModifier(1.2f),
  		new ScaleEffect(BattleParameter.scaleValue(0.2f, false), EasingFunction.sineIn(), 1),
  	}));
	}
	
	/**
	 * Runs the same body timing as the winner variant, with variant index 1 for the callbacks. It
	 * touches neither the title text nor the animated figure.
	 */
	public void playSpotlightFeather(final float endX, final float endY, final boolean isAbilityPickEnemy, final ActionListener listener)
	{
		final ActionListener finishListener = this.createEffect(EffectType.SPOTLIGHT_FEATHER, this.target, true, true, true, true, null, isAbilityPickEnemy, listener, true, true);
		
		this.bodySprite.registerEntityModifier(new SequenceModifier(null, null, new Modifier[]
		  {
			  new AlphaModifier(BattleParameter.scaleValue(0.6f, false), 0.0f, 0.6f, new WinnerAnimCallback(this, 1), EasingFunction.sineIn(), 0),
			  new DelayModifier(BattleParameter.scaleValue(0.4f, false)),
			  new ScaleModifier(BattleParameter.scaleValue(0.6f, false), 0.02f, 2.0f, 2.0f, 2.0f, new StageAssetCallback(this, endX, endY, finishListener, 1), EasingFunction.sineIn(), 1),
			  new DelayModifier(BattleParameter.scaleValue(0.6f, false)),
			  new AlphaModifier(BattleParameter.scaleValue(0.4f, false), 0.6f, 0.0f, new OctopusResultAction(this, finishListener, 1), EasingFunction.sineIn(), 0)
		  }));
	}
}
