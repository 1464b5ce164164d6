/*
 * Builds and tears down the junkyard stage: a 13 by 8 tile grid, a scaled horizon background,
 * thickets, shack, shelves, particle effects and invisible hot spot rectangles, plus which
 * dialogue stage and event each visit gets. The lifecycle runs onLoad (create and load textures
 * and regions), then onInput (make sprites from those regions and attach them), then
 * onTimeSlotChanged, setNightMode and setDoorOpen as needed, then onEnter (detach and dispose
 * every sprite), then onExit (unload the textures). Each step reads fields set by the step before
 * it, so calling them out of order dereferences null fields. Quest state in
 * EventParameter.instance picks the map layer and the event a hot spot starts.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import android.opengl.GLES20;

import app.dialog.CannonQuestStage;
import app.dialog.JunkyardCannonScene;
import app.dialog.RocketQuestStage;
import app.dialog.StageHotSpots;
import app.dialog.StageQuestScene;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.zalnoBex.DelayedCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.HorizonLayer;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import graphics.SpriteFactory;

import label.TextLabel;

import app.battle.effect.ParticleSetup;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.particle.initializer.ColorInitializer;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.ParticleWave;

import app.particle.modifier.ColorShift;

import scene.SceneContext;

import app.ui.RandomOffsetInitializer;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

/**
 * Holds every texture, region and entity of the stage as public fields so other stage code can
 * reach them; the fields stay null until onLoad or onInput sets them and go back to null in
 * onEnter and onExit.
 */
public class JunkyardStageAssets extends StageAssetAbstract {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int STAGE_WIDTH_TILES = 13;
	/**
	 * TILE_TYPES holds STAGE_WIDTH_TILES * STAGE_HEIGHT_TILES = 13 * 8 = 104 entries, read row by
	 * row, so the two constants and the array length must change together.
	 */
	private static final int STAGE_HEIGHT_TILES = 8;

	/**
	 * Only rows 3 to 6 have walkable ground, at columns 4 to 11; rows 0 to 2 and 7 and the edge
	 * columns are UNUSED, and the row comments give the index of each row's first entry.
	 */
	public static final TileType[] TILE_TYPES = {
		// 00
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		// 13
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		// 26
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		// 39
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,

		// 52
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,

		// 65
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,

		// 78
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,

		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,

		// 91
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,

		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
	};

	/**
	 * Returned by getTintColor as the stage's fixed tint.
	 */
	public static final Color BACKGROUND_COLOR = Color.b;

	// ===========================================================
	// Fields
	// ===========================================================

	public Sprite leftThicketSprite;
	/**
	 * Made in onInput as a child of leftThicketSprite at offset (1, 0), so it moves and scales
	 * with the left thicket.
	 */
	public Sprite rightThicketSprite;
	public Sprite baseSprite;
	public Sprite hillLeftSprite;
	public Sprite hillRightSprite;
	public Sprite houseSprite;
	/**
	 * Three window glows attached to baseSprite; setNightMode shows them only at night and only
	 * while the workshop light flag is set.
	 */
	public Sprite[] lightWindowSprites;
	public Sprite doorSprite;
	/**
	 * Three shelves sharing one display counter region and added through addEntity, not as base
	 * children.
	 */
	public ShelfHotSpot[] shelfHotSpots;
	/**
	 * Its tile index comes from the JUNKYARD_JunkType quest flag once, in onInput.
	 */
	public AnimatedSprite junkCounterSprite;
	public AnimatedSprite clothAnimatedSprite;
	public TextLabel nameLabel;
	public HorizonLayer horizonLayers;
	/**
	 * Both emitters are made only when SaveManager.isExtraEffect() is true during onLoad, so every
	 * use here checks them for null first.
	 */
	public ParticleEmitter glowDotParticles;
	public ParticleEmitter smokeParticles;
	/**
	 * No method here sets the two actors; onEnter disposes them only when they are non-null.
	 */
	public ActorAbstract leadActor;
	public ActorAbstract secondActor;

	/**
	 * The buildable atlases are built with BlackPawnTextureAtlasBuilder before loading, while the
	 * plain TextureAtlas fields place their regions at fixed offsets.
	 */
	public BuildableBitmapTextureAtlas horizonTexture1;
	public BuildableBitmapTextureAtlas horizonTexture2;
	public BuildableBitmapTextureAtlas horizonTexture3;
	public TextureAtlas hillTexture;
	public TextureAtlas baseTexture;
	public TextureAtlas thicketTexture;
	public TextureAtlas lightWindowTexture;
	public BuildableBitmapTextureAtlas clothTexture;
	public TextureAtlas doorTexture;
	public BuildableBitmapTextureAtlas junkTexture;

	public TextureRegion thicketRegion;
	public TextureRegion baseRegion;
	public TextureRegion hillLeftRegion;
	public TextureRegion hillRightRegion;
	public TextureRegion houseRegion;
	public TextureRegion lightWindowRegion;
	public TextureRegion doorRegion;

	public TiledTextureRegion horizonTiles1;
	public TiledTextureRegion horizonTiles2;
	public TiledTextureRegion horizonTiles3;
	public TiledTextureRegion clothTiles;
	public TiledTextureRegion junkTiles;

	// ===========================================================
	// Constructors
	// ===========================================================

	public JunkyardStageAssets(final GameContext pGameContext) {
		// Only passes the game context up; all assets are created later in onLoad and onInput.
		super(pGameContext);
	}

	// ===========================================================
	// StageAssets Methods
	// ===========================================================

	@Override
	public final Color getTintColor() {
		// Same color on every call; no time slot or quest state affects it.
		return JunkyardStageAssets.BACKGROUND_COLOR;
	}

	@Override
	public final TileType getTileType(final int pX, final int pY) {
		// Maps (pX, pY) to a row-major index with no bounds check. Example: (5, 4) gives 4 * 13 +
		// 5 = 57, which is DIRTFLOOR. pX must stay in 0 to 12 and pY in 0 to 7: pX = 13 with pY =
		// 0 reads index 13, the first tile of row 1, and an index past 103 throws
		// ArrayIndexOutOfBoundsException.
		return JunkyardStageAssets.TILE_TYPES[pY * JunkyardStageAssets.STAGE_WIDTH_TILES + pX];
	}

	@Override
	public final int getWidth2() {
		return JunkyardStageAssets.STAGE_WIDTH_TILES;
	}

	@Override
	public final int getHeight2() {
		return JunkyardStageAssets.STAGE_HEIGHT_TILES;
	}

	@Override
	public final boolean isDarkStage() {
		return false;
	}
	
	/**
	 * Needs onLoad to have run, since every sprite here is built from a region set there.
	 * Attaching to sceneLayer or entityLayer also fixes draw order, and sprites made children of
	 * baseSprite use base-local coordinates and take on its 2x scale.
	 */
	@Override
	public final void onInput(final SceneContext pSceneContext) {
		/* Background. */
		final TiledTextureRegion horizonFarRegion = this.horizonTiles1;
		final TiledTextureRegion horizonMidRegion = this.horizonTiles2;
		final TiledTextureRegion horizonNearRegion = this.horizonTiles3;
		final HorizonLayer horizonLayer = new HorizonLayer(horizonFarRegion, horizonMidRegion, horizonNearRegion, pSceneContext);
		this.horizonLayers = horizonLayer;

		{
			// Target size is derived from the far and mid tile regions, with width scaled from
			// horizonTiles1's width and height from horizonTiles2's height. The far layer is
			// stretched to this size on both axes independently.
			final float layerWidth = this.horizonTiles1.getWidth() * 2.2f;
			final float layerHeight = this.horizonTiles2.getHeight() * 2.0f;

			/* Stretch the layers to cover the stage. */
			final AnimatedSprite farLayer = horizonLayer.farLayer;
			// Example: if layerWidth is 880 and the far layer is 400 wide, scaleX is 2.2; scaleX
			// and scaleY are computed on their own, so the far layer may be stretched unevenly.
			final float scaleX = layerWidth / farLayer.width;
			final float scaleY = layerHeight / farLayer.height;
			farLayer.setScale(scaleX, scaleY);
			// The middle layer gets one uniform factor, the smaller of the two, so it keeps its
			// aspect ratio; with scaleX 2.2 and scaleY 2.0 it is scaled by 2.0.
			horizonLayer.middleLayer.setScale(Math.min(scaleX, scaleY));
			// Called after the far and middle layers are scaled and before the sky layer is, so
			// the sky scale is set after this update.
			horizonLayer.updatePosition();
			// The sky takes the same uneven scale as the far layer.
			horizonLayer.skyLayer.setScale(scaleX, scaleY);
		}

		// Attached first, so the horizon is drawn behind the thickets and base that follow on the
		// same layer.
		gameContext.sceneLayer.attachChild(this.horizonLayers);

		/* Thickets. */
		this.leftThicketSprite = new Sprite(-40, 172, this.thicketRegion, pSceneContext);
		// Scaling from the top-left corner keeps the sprite's top-left at (-40, 172) while it
		// grows 2.2 wide and 2.0 high.
		this.leftThicketSprite.setScaleCenter(0, 0);
		this.leftThicketSprite.setScale(2.2f, 2.0f);
		gameContext.sceneLayer.attachChild(this.leftThicketSprite);

		this.rightThicketSprite = new Sprite(1, 0, this.thicketRegion, pSceneContext);
		// Standard alpha blending, so the alpha changes made by the modifier below show up as
		// transparency.
		this.rightThicketSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.rightThicketSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		// One pass fades alpha from 0.4 to 0 in 0.75 s, waits 0.5 s, fades back from 0 to 0.4 in
		// 0.75 s and waits 0.5 s, 2.5 s in all; -1 is passed as the repeat count of the
		// ModifierAction.
		this.rightThicketSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[]{
				new AlphaModifier(0.75f, 0.4f, 0, null, EasingFunction.sineIn(), 0),
				new DelayModifier(0.5f),
				new AlphaModifier(0.75f, 0, 0.4f, null, EasingFunction.sineIn(), 0),
				new DelayModifier(0.5f)
				}), -1));
		// As a child of the left thicket, the right sprite inherits the 2.2 by 2.0 scale, and
		// onEnter must detach it before the left thicket is disposed.
		this.leftThicketSprite.attachChild(this.rightThicketSprite);

		/* Base. */
		this.baseSprite = new Sprite(0, 0, this.baseRegion, pSceneContext);
		// Scaled by 2 from the origin, so a base-local point (x, y) lands at (2x, 2y) on screen;
		// the children attached below rely on this.
		this.baseSprite.setScaleCenter(0, 0);
		this.baseSprite.setScale(2.0f);
		gameContext.sceneLayer.attachChild(this.baseSprite);

		/* Hills. */
		this.hillLeftSprite = new Sprite(416, 652, this.hillLeftRegion, pSceneContext);
		this.hillLeftSprite.setScaleCenter(0, 0);
		this.hillLeftSprite.setScale(2.0f);
		// Hills and house go on entityLayer instead of sceneLayer, unlike the background, base and
		// thickets.
		gameContext.entityLayer.attachChild(this.hillLeftSprite);

		this.hillRightSprite = new Sprite(966, 626, this.hillRightRegion, pSceneContext);
		this.hillRightSprite.setScaleCenter(0, 0);
		this.hillRightSprite.setScale(2.0f);
		gameContext.entityLayer.attachChild(this.hillRightSprite);

		/* Shack. */
		this.houseSprite = new Sprite(744, 218, this.houseRegion, pSceneContext);
		// The house anchors the first three smoke emitters below, so it must exist before the
		// smoke block.
		this.houseSprite.setScaleCenter(0, 0);
		this.houseSprite.setScale(2.0f);
		gameContext.entityLayer.attachChild(this.houseSprite);

		// The array size and the three assignments must agree, because onEnter and setNightMode
		// loop over every element.
		this.lightWindowSprites = new Sprite[3];
		this.lightWindowSprites[0] = new Sprite(423, 74, this.lightWindowRegion, pSceneContext);
		this.lightWindowSprites[1] = new Sprite(561, 72, this.lightWindowRegion, pSceneContext);
		this.lightWindowSprites[2] = new Sprite(535, 187, this.lightWindowRegion, pSceneContext);

		// Each window is attached to the base and started on a move sequence through the inherited
		// runMoveSequence with the arguments 1 and 0.6f.
		for (final Sprite windowSprite : this.lightWindowSprites) {
			windowSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			this.baseSprite.attachChild(windowSprite);
			this.runMoveSequence(windowSprite, 1, 0.6f);
		}

		{
			// The DelayedCallback carries word wrapping at 200 units with centered text for the
			// stage name from the string resources.
			this.nameLabel = new TextLabel(513, 144,
					CommonAssets.getFont(CommonFontType.FONT_QUANTITY),
					GameHelper.getStringResource(R.string.name_display_junkyard_workshop),
					new DelayedCallback(AutoWrap.WORDS, 200f, HorizontalAlign.CENTER), pSceneContext);
			this.nameLabel.setColor(CommonUtils.DEFAULT_TINT);
			this.nameLabel.setScaleCenter(0, 0);
			// With the parent base at 2x, the label's 0.3 scale shows at 0.6 of its font size.
			this.nameLabel.setScale(0.3f);
			this.baseSprite.attachChild(this.nameLabel);
		}

		/* Smoke. */
		if (this.smokeParticles != null) {
			// Each emitParticles call adds a particle setup that the following lines set up
			// through getParticle with the matching index, so index 0 to 3 follows the order of
			// these four calls; reordering them mixes up the settings.
			this.smokeParticles.emitParticles(10, 34, 2, 3, 12, this.houseSprite, pSceneContext);
			// Alpha 0.8 fading to 0 between 1.0 s and 1.6 s, which equals the 1.6 s expire time,
			// so each puff is invisible when it expires.
			ParticleSetup.addAlpha(0.8f, 0.8f, this.smokeParticles.getParticle(0));
			ParticleSetup.addVelocity(-11, -15, 0, -2, this.smokeParticles.getParticle(0));
			ParticleSetup.addAcceleration(-5, -5, 0, 0, this.smokeParticles.getParticle(0));
			ParticleSetup.addRotation(0, 360, this.smokeParticles.getParticle(0));
			ParticleSetup.addExpireTime(1.6f, 1.6f, this.smokeParticles.getParticle(0));
			ParticleSetup.addScale(0.1f, 0.1f, this.smokeParticles.getParticle(0));
			ParticleSetup.addAlphaFade(1.0f, 1.6f, 0.8f, 0, this.smokeParticles.getParticle(0));
			this.smokeParticles.getParticle(0).addColorShift(new ColorShift(0, 1.6f, 0.1f, 0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));
			// Second puff set: faster drift to the left (-16 to -27 on x) and scale 0 instead of
			// 0.1.
			this.smokeParticles.emitParticles(12, 17, 3, 5, 10, this.houseSprite, pSceneContext);
			ParticleSetup.addAlpha(0.8f, 0.8f, this.smokeParticles.getParticle(1));
			ParticleSetup.addVelocity(-16, -27, -2, -4, this.smokeParticles.getParticle(1));
			ParticleSetup.addAcceleration(-10, -10, 0, 0, this.smokeParticles.getParticle(1));
			ParticleSetup.addRotation(0, 360, this.smokeParticles.getParticle(1));
			ParticleSetup.addExpireTime(1.6f, 1.6f, this.smokeParticles.getParticle(1));
			ParticleSetup.addScale(0, 0, this.smokeParticles.getParticle(1));
			ParticleSetup.addAlphaFade(1.0f, 1.6f, 0.8f, 0, this.smokeParticles.getParticle(1));
			this.smokeParticles.getParticle(1).addColorShift(new ColorShift(0, 1.6f, 0, 0.3f, 0, 0.3f, EasingFunction.sineIn()));
			// Third set rises almost straight up, with x velocity 0 to 1 and y -10 to -12.
			this.smokeParticles.emitParticles(26, 37, 4, 5, 10, this.houseSprite, pSceneContext);
			ParticleSetup.addAlpha(0.8f, 0.8f, this.smokeParticles.getParticle(2));
			ParticleSetup.addVelocity(0, 1, -10, -12, this.smokeParticles.getParticle(2));
			ParticleSetup.addAcceleration(0, 0, -5, -5, this.smokeParticles.getParticle(2));
			ParticleSetup.addRotation(0, 360, this.smokeParticles.getParticle(2));
			ParticleSetup.addExpireTime(1.6f, 1.6f, this.smokeParticles.getParticle(2));
			ParticleSetup.addScale(0.1f, 0.1f, this.smokeParticles.getParticle(2));
			ParticleSetup.addAlphaFade(1.0f, 1.6f, 0.8f, 0, this.smokeParticles.getParticle(2));
			this.smokeParticles.getParticle(2).addColorShift(new ColorShift(0, 1.6f, 0.1f, 0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));
			// The fourth set uses the same motion as the third but is anchored to baseSprite at
			// (575, 207) instead of the house.
			this.smokeParticles.emitParticles(575, 207, 4, 5, 10, this.baseSprite, pSceneContext);
			ParticleSetup.addAlpha(0.8f, 0.8f, this.smokeParticles.getParticle(3));
			ParticleSetup.addVelocity(0, 1, -10, -12, this.smokeParticles.getParticle(3));
			ParticleSetup.addAcceleration(0, 0, -5, -5, this.smokeParticles.getParticle(3));
			ParticleSetup.addRotation(0, 360, this.smokeParticles.getParticle(3));
			ParticleSetup.addExpireTime(1.6f, 1.6f, this.smokeParticles.getParticle(3));
			ParticleSetup.addScale(0.1f, 0.1f, this.smokeParticles.getParticle(3));
			ParticleSetup.addAlphaFade(1.0f, 1.6f, 0.8f, 0, this.smokeParticles.getParticle(3));
			this.smokeParticles.getParticle(3).addColorShift(new ColorShift(0, 1.6f, 0.1f, 0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));
			// Smoke emits from the moment the stage is built, unlike the glow dots, which wait for
			// night.
			this.smokeParticles.startEmitting();
		}

		/* Cloth. */
		this.clothAnimatedSprite = new AnimatedSprite(264, 123, this.clothTiles, pSceneContext);
		// Frames 0 to 4 at 250 ms each make a 1.25 s loop, and Integer.MAX_VALUE is passed as the
		// loop count.
		this.clothAnimatedSprite.animate(250L, new int[]{0, 1, 2, 3, 4}, Integer.MAX_VALUE, null);
		this.baseSprite.attachChild(this.clothAnimatedSprite);

		/* Workshop door. */
		this.doorSprite = new Sprite(448, 173, this.doorRegion, pSceneContext);
		// Hidden until setDoorOpen(true) shows it.
		this.doorSprite.visible = false;
		this.baseSprite.attachChild(this.doorSprite);

		/* Shelves. */
		{
			// All shelves share one common tiled region and differ only in position and tile
			// index.
			final TiledTextureRegion displayCounterTiledRegion = CommonAssets.getTiledTexture(CommonTiledType.DISPLAY_COUNTER_STANDARD);

			this.shelfHotSpots = new ShelfHotSpot[3];

			this.shelfHotSpots[0] = new ShelfHotSpot(432, 620, displayCounterTiledRegion, pSceneContext, 0, 20);
			this.shelfHotSpots[1] = new ShelfHotSpot(432, 500, displayCounterTiledRegion, pSceneContext, 0, 20);
			this.shelfHotSpots[2] = new ShelfHotSpot(1100, 560, displayCounterTiledRegion, pSceneContext, 0, 20);

			// The tile index picks each shelf's counter frame: shelves 0 and 1 show frame 1 and
			// shelf 2 shows frame 2.
			this.shelfHotSpots[0].currentTileIndex = 1;
			this.shelfHotSpots[1].currentTileIndex = 1;
			this.shelfHotSpots[2].currentTileIndex = 2;

			for (final ShelfHotSpot shelfHotSpot : this.shelfHotSpots) {
				shelfHotSpot.setScale(2.0f);
				// addEntity attaches each shelf through the parent class, so shelf coordinates are
				// scene coordinates and not base-local ones.
				this.addEntity(shelfHotSpot);
			}
		}

		/* Glowing dots. */
		if (this.glowDotParticles != null) {
			// The emit area starts 120 units down the left thicket and runs to its bottom edge
			// across its full width; the emitter is not started here but in setNightMode(true).
			this.glowDotParticles.emitAt(0, 120, this.leftThicketSprite.getWidth(), this.leftThicketSprite.height - 120, 20, 30, 125, this.leftThicketSprite, pSceneContext);
			ParticleSetup.addVelocity(10, 11, -10, -12, this.glowDotParticles.getParticle(0));
			ParticleSetup.addAcceleration(0, 0, 5, 5, this.glowDotParticles.getParticle(0));
			this.glowDotParticles.getParticle(0).setInitializer(new ColorInitializer(0.050980393f, 0.050980393f, 0.35686275f, 0.35686275f, 0.0f, 0.0f));
			this.glowDotParticles.getParticle(0).setInitializer(new RandomOffsetInitializer(1.6f, -60, 60));
			// Alpha fades to 0 between 1.0 s and 1.2 s, ending when the 1.2 s expire time ends
			// each dot.
			ParticleSetup.addExpireTime(1.2f, 1.2f, this.glowDotParticles.getParticle(0));
			ParticleWave.addWave(1.2f, 12.566371f, 2, 6, this.glowDotParticles.getParticle(0));
			ParticleSetup.addScale(0.1f, 0.1f, this.glowDotParticles.getParticle(0));
			ParticleSetup.addAlphaFade(1.0f, 1.2f, 0.8f, 0, this.glowDotParticles.getParticle(0));
		}

		/* Junk. */
		this.junkCounterSprite = new AnimatedSprite(653, 205, this.junkTiles, pSceneContext);
		// The quest flag value is used directly as a tile index, so it must be a valid index into
		// junkTiles; a later flag change does not update the sprite.
		this.junkCounterSprite.currentTileIndex = QuestFlagIntegerType.JUNKYARD_JunkType.getValue();
		this.baseSprite.attachChild(this.junkCounterSprite);

		/* Hot spot areas. */
		{
			// Each block adds one invisible rectangle straight to GameContext.instance.entities;
			// the rectangles use scene coordinates, and the second and third overlap between x 778
			// and 1240.
			final float hotSpotWidth = 432;
			final float hotSpotHeight = this.baseSprite.getHeight();

			final NullHotSpot hotSpot = new NullHotSpot(0, 0, hotSpotWidth, hotSpotHeight);

			GameContext.instance.entities.add(hotSpot);
		}

		{
			final float hotSpotWidth = 660;
			final float hotSpotHeight = 446;

			final NullHotSpot hotSpot = new NullHotSpot(778, 0, hotSpotWidth, hotSpotHeight);

			GameContext.instance.entities.add(hotSpot);
		}

		{
			final float hotSpotWidth = 660;
			final float hotSpotHeight = 338;

			final NullHotSpot hotSpot = new NullHotSpot(580, 0, hotSpotWidth, hotSpotHeight);

			GameContext.instance.entities.add(hotSpot);
		}

		{
			// The size is read from baseSprite, so this rectangle's extent follows the base
			// region.
			final float hotSpotWidth = this.baseSprite.getWidth();
			final float hotSpotHeight = this.baseSprite.getHeight();

			final NullHotSpot hotSpot = new NullHotSpot(966, 688, hotSpotWidth, hotSpotHeight);

			GameContext.instance.entities.add(hotSpot);
		}
	}

	/**
	 * Only loads assets and creates no entities; onInput builds the scene from the regions set
	 * here, and onExit unloads each atlas made here.
	 */
	@Override
	public final void onLoad(final Engine pEngine, final ResourceLoader pResources) {
		/* Base. */
		this.baseTexture = TextureAtlasFactory.createAtlas(pEngine, 720, 480, TextureOptions.NEAREST);
		// Regions are placed at pixel offsets inside their atlas before load, so each image must
		// fit the atlas size given to createAtlas.
		this.baseRegion = SpriteFactory.createRegion(this.baseTexture, pResources, "stage/junkyard/base.png", 0, 0);
		this.baseTexture.load();

		/* Thickets. */
		this.thicketTexture = TextureAtlasFactory.createAtlas(pEngine, 384, 359, TextureOptions.NEAREST);
		this.thicketRegion = SpriteFactory.createRegion(this.thicketTexture, pResources, "stage/junkyard/junkyard_thicket.png", 0, 0);
		this.thicketTexture.load();

		/* Background and horizon. */
		this.horizonTexture1 = TextureAtlasFactory.createBuildableAtlas(pEngine, 403, 525, TextureOptions.BILINEAR);
		this.horizonTiles1 = SpriteFactory.createTiledRegion(this.horizonTexture1, pResources, "common/horizon_1.png", 1, 5);
		// A buildable atlas must be built before it is loaded; if build throws, the error is
		// logged and load is skipped, so that atlas stays unloaded while horizonTiles1 is still
		// set.
		try {
			this.horizonTexture1.build(new BlackPawnTextureAtlasBuilder(0));
			this.horizonTexture1.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		this.horizonTexture2 = TextureAtlasFactory.createBuildableAtlas(pEngine, 403, 525, TextureOptions.NEAREST);
		this.horizonTiles2 = SpriteFactory.createTiledRegion(this.horizonTexture2, pResources, "common/horizon_2.png", 1, 5);
		try {
			this.horizonTexture2.build(new BlackPawnTextureAtlasBuilder(0));
			this.horizonTexture2.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		this.horizonTexture3 = TextureAtlasFactory.createBuildableAtlas(pEngine, 403, 525, TextureOptions.NEAREST);
		this.horizonTiles3 = SpriteFactory.createTiledRegion(this.horizonTexture3, pResources, "common/horizon_3.png", 1, 5);
		try {
			this.horizonTexture3.build(new BlackPawnTextureAtlasBuilder(0));
			this.horizonTexture3.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		/* Shack. */
		this.hillTexture = TextureAtlasFactory.createAtlas(pEngine, 170, 120, TextureOptions.NEAREST);
		// Three images share the 170 by 120 atlas at (0, 0), (0, 60) and (146, 0); a larger image
		// here must not overlap the others or run past the atlas edge.
		this.hillLeftRegion = SpriteFactory.createRegion(this.hillTexture, pResources, "stage/junkyard/junkyard_hillleft.png", 0, 0);

		this.hillRightRegion = SpriteFactory.createRegion(this.hillTexture, pResources, "stage/junkyard/junkyard_hillright.png", 0, 60);
		this.houseRegion = SpriteFactory.createRegion(this.hillTexture, pResources, "stage/junkyard/junkyard_house.png", 146, 0);
		this.hillTexture.load();

		/* Window lights. */
		this.lightWindowTexture = TextureAtlasFactory.createAtlas(pEngine, 23, 21, TextureOptions.NEAREST);
		this.lightWindowRegion = SpriteFactory.createRegion(this.lightWindowTexture, pResources, "stage/junkyard/junkyard_lightwindow.png", 0, 0);
		this.lightWindowTexture.load();

		// The setting is read only at load time; with it off both emitters stay null, and onInput,
		// setNightMode and onEnter skip them.
		if (SaveManager.isExtraEffect()) {
			/* Glowing dots. */
			this.glowDotParticles = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, pEngine, pResources);

			/* Smoke. */
			this.smokeParticles = new ParticleEmitter("stage/town/smokebit.png", 38, 38, pEngine, pResources);
		}

		/* Cloth. */
		this.clothTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 45, 44, TextureOptions.BILINEAR);
		// The cloth sheet is cut with arguments 3 and 2, and onInput animates frames 0 to 4 of it.
		this.clothTiles = SpriteFactory.createTiledRegion(this.clothTexture, pResources, "stage/junkyard/junkyard_cloth.png", 3, 2);
		try {
			this.clothTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.clothTexture.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		/* Door. */
		this.doorTexture = TextureAtlasFactory.createAtlas(pEngine, 57, 49, TextureOptions.NEAREST);
		this.doorRegion = SpriteFactory.createRegion(this.doorTexture, pResources, "stage/junkyard/junkyard_doorworkshop.png", 0, 0);
		this.doorTexture.load();

		/* Junk. */
		this.junkTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 162, 48, TextureOptions.BILINEAR);
		// Cut with arguments 3 and 1; junkCounterSprite's tile index, from a quest flag, selects a
		// frame of this region.
		this.junkTiles = SpriteFactory.createTiledRegion(this.junkTexture, pResources, "stage/junkyard/junkyard_junk.png", 3, 1);
		try {
			this.junkTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.junkTexture.load();
		} catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
	}

	/**
	 * Maps a hot spot id to an event; ids other than 1 and 2 start nothing.
	 */
	@Override
	public final void onTick(final int pHotSpotId) {
		// Quest 79 is read twice. Example: started with progress 1 starts EventQuest00301;
		// progress 2 or more, or not started, falls to the next branch and starts Event901B.
		if (pHotSpotId == 1 && EventParameter.instance.questStatusList.get(79).isStarted() && EventParameter.instance.questStatusList.get(79).getProgress() < 2) {
			GameContext.instance.startEvent(1, EventQuest00301.class.getName(), "");
		} else if (pHotSpotId == 1) {
			GameContext.instance.startEvent(1, Event901B.class.getName(), "");
		} else if (pHotSpotId == 2) {
			GameContext.instance.startEvent(1, Event902B.class.getName(), "");
		}
	}

	/**
	 * Checks run in a fixed priority and the first match wins. Example: quest 1 not started and
	 * quest 79 unfinished gives JunkyardCannonScene even if quest 2 or 4 is started. Each call
	 * returns a new object.
	 */
	@Override
	public final StageBase getMapLayer() {
		StageBase stage;
		if (EventParameter.instance.questStatusList.get(1).isStarted()) {
			stage = new StageQuestScene(0);
		} else if (!EventParameter.instance.questStatusList.get(79).isFinished()) {
			stage = new JunkyardCannonScene();
		} else if (EventParameter.instance.questStatusList.get(2).isStarted() || EventParameter.instance.questStatusList.get(3).isStarted()) {
			stage = new CannonQuestStage();
		} else if (EventParameter.instance.questStatusList.get(4).isStarted()) {
			stage = new RocketQuestStage();
		} else {
			// Reached only when quest 79 is finished and none of quests 1, 2, 3 or 4 is started.
			stage = new StageHotSpots(0);
		}
		return stage;
	}

	@Override
	public final void onTimeSlotChanged(final TimeSlot pSlot) {
		// Only NIGHT turns night mode on; every other slot restores the day tint.
		if (pSlot == TimeSlot.NIGHT) {
			this.setNightMode(true);
		} else {
			this.setNightMode(false);
		}

		// Needs horizonLayers from onInput; the current effective weather is passed along with the
		// slot.
		this.horizonLayers.setTimeSlot(pSlot, GeneralParameter.current.getEffectiveWeather());
	}

	/**
	 * Disposes everything onInput made, and the fields become null afterwards, so setNightMode,
	 * setDoorOpen and onTimeSlotChanged must not run after this. Base children are released before
	 * baseSprite and the right thicket before the left one.
	 */
	@Override
	public final void onEnter() {
		/* Junk. */
		this.junkCounterSprite.detachSelf();
		// Every entity goes through detachSelf, then dispose, then null, so nothing is left
		// attached and disposed or held after disposal.
		this.junkCounterSprite.dispose();
		this.junkCounterSprite = null;

		/* Shelves. */
		for (int i = 0; i < this.shelfHotSpots.length; i++) {
			// Releases all three array elements, leaving an array of nulls that setNightMode's
			// loop would dereference.
			this.shelfHotSpots[i].detachSelf();
			this.shelfHotSpots[i].dispose();
			this.shelfHotSpots[i] = null;
		}

		/* Workshop door. */
		this.doorSprite.detachSelf();
		this.doorSprite.dispose();
		this.doorSprite = null;

		/* Name. */
		this.nameLabel.detachSelf();
		this.nameLabel.dispose();
		this.nameLabel = null;

		/* Cloth. */
		this.clothAnimatedSprite.detachSelf();
		this.clothAnimatedSprite.dispose();
		this.clothAnimatedSprite = null;

		/* Smoke. */
		if (this.smokeParticles != null) {
			this.smokeParticles.release();
			this.smokeParticles = null;
		}

		/* Window lights. */
		for (int i = 0; i < this.lightWindowSprites.length; i++) {
			// Each window's stop() is called before it is detached.
			this.lightWindowSprites[i].stop();
			this.lightWindowSprites[i].detachSelf();
			this.lightWindowSprites[i].dispose();
			this.lightWindowSprites[i] = null;
		}

		/* Shack. */
		this.hillLeftSprite.detachSelf();
		this.hillLeftSprite.dispose();
		this.hillLeftSprite = null;

		this.hillRightSprite.detachSelf();
		this.hillRightSprite.dispose();
		this.hillRightSprite = null;

		this.houseSprite.detachSelf();
		this.houseSprite.dispose();
		this.houseSprite = null;

		/* Base. */
		this.baseSprite.detachSelf();
		// Disposed after all its children (windows, label, cloth, door, junk counter) are already
		// detached.
		this.baseSprite.dispose();
		this.baseSprite = null;

		/* Thickets. */
		this.rightThicketSprite.detachSelf();
		this.rightThicketSprite.dispose();
		this.rightThicketSprite = null;

		this.leftThicketSprite.detachSelf();
		this.leftThicketSprite.dispose();
		this.leftThicketSprite = null;

		/* Background's horizonLayers. */
		this.horizonLayers.detachSelf();
		this.horizonLayers.dispose();
		this.horizonLayers = null;

		/* Actors. */
		if (this.leadActor != null) {
			// Both actors are optional and released only when set.
			this.leadActor.detachSelf();
			this.leadActor.dispose();
			this.leadActor = null;
		}

		if (this.secondActor != null) {
			this.secondActor.detachSelf();
			this.secondActor.dispose();
			this.secondActor = null;
		}

		// The smoke emitter may already be null from the release above; this check and the glow
		// dot check make the null case a no-op.
		if (this.smokeParticles != null) {
			this.smokeParticles.release();
			this.smokeParticles = null;
		}

		if (this.glowDotParticles != null) {
			this.glowDotParticles.release();
			this.glowDotParticles = null;
		}
	}

	/**
	 * Unloads each atlas onLoad made and nulls the field; the sprites using them were disposed in
	 * onEnter. The particle emitters are not unloaded here, since onEnter already released them.
	 */
	@Override
	public final void onExit() {
		/* Base. */
		this.baseTexture.unload();
		this.baseTexture = null;

		/* Thickets. */
		this.thicketTexture.unload();
		this.thicketTexture = null;

		/* Background and horizon. */
		this.horizonTexture1.unload();
		this.horizonTexture1 = null;

		this.horizonTexture2.unload();
		this.horizonTexture2 = null;

		this.horizonTexture3.unload();
		this.horizonTexture3 = null;

		/* Shack. */
		this.hillTexture.unload();
		this.hillTexture = null;

		/* Window lights. */
		this.lightWindowTexture.unload();
		this.lightWindowTexture = null;

		/* Cloth. */
		this.clothTexture.unload();
		this.clothTexture = null;

		/* Door. */
		this.doorTexture.unload();
		this.doorTexture = null;

		/* Junk. */
		this.junkTexture.unload();
		this.junkTexture = null;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public final void setDoorOpen(final boolean pDoorOpen, final boolean pPlaySound) {
		// The sound plays only when pPlaySound is true, and it follows the requested state, not a
		// change. Example: setDoorOpen(false, true) plays the close sound even if the door is
		// already hidden.
		if (pPlaySound) {
			if (pDoorOpen) {
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			} else {
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			}
		}

		// The visibility is set whether or not a sound played.
		this.doorSprite.visible = pDoorOpen;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public final void setNightMode(final boolean pNightMode) {
		// Needs every sprite from onInput to be present. The door, cloth and window sprites are
		// not tinted, and the label is handled separately.
		final Color tintColor = pNightMode ? StageAssetAbstract.NIGHT_MODE_TINT_COLOR : Color.a;

		this.baseSprite.setColor(tintColor);
		this.leftThicketSprite.setColor(tintColor);
		this.rightThicketSprite.setColor(tintColor);
		this.hillLeftSprite.setColor(tintColor);
		this.hillRightSprite.setColor(tintColor);
		this.houseSprite.setColor(tintColor);
		this.junkCounterSprite.setColor(tintColor);
		for (final ShelfHotSpot shelfHotSpot : this.shelfHotSpots) {
			shelfHotSpot.setColor(tintColor);
		}

		// When the flag is false the windows are hidden at any time of day; when true they follow
		// pNightMode.
		if (QuestFlagBooleanType.JUNKYARD_IsWORKSHOPLightAvailable.getValue()) {
			for (final Sprite sprite : this.lightWindowSprites) {
				sprite.setVisible(pNightMode);
			}
		} else {
			for (final Sprite sprite : this.lightWindowSprites) {
				sprite.setVisible(false);
			}
		}

		// A new gray Color is made on each switch to night; by day the label gets
		// CommonUtils.DEFAULT_TINT, as in onInput.
		this.nameLabel.setTint(pNightMode ? new Color(0.3529412f, 0.3529412f, 0.3529412f) : CommonUtils.DEFAULT_TINT);

		// Only the night branch touches the glow dots, calling startEmitting on each switch to
		// night and only when the emitter exists.
		if (pNightMode) {
			if (this.glowDotParticles != null) {
				this.glowDotParticles.startEmitting();
			}
		}
	}
}
