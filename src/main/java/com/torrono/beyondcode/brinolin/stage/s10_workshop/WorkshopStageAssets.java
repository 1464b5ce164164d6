/*
 * Loads, shows and frees the assets of a dark workshop stage. onLoad creates texture atlases,
 * their regions and a particle emitter. onInput turns those regions into sprites, six particle
 * systems, four blocking hotspots and a sound area. onEnter unloads the atlases, and onExit
 * detaches and disposes the sprites, emitter and track, so both expect the earlier steps to have
 * filled the fields. getMapLayer picks a setup object from quest status, getTileType reads a fixed
 * 8 by 6 grid, and onTick starts an event on turn 1.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.callback.WorkshopStageDuskSetup;
import app.callback.WorkshopStageQuestSetup;
import app.callback.WorkshopStageSetup;
import app.dialog.StageHotSpots;
import app.event.util.EasingFunction;
import app.hotspot.SoundArea;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

/**
 * The public fields are filled in stages: atlases and regions in onLoad, then sprites, actor,
 * emitter systems and track in onInput. Atlases, sprites, the emitter and the track are set back
 * to null on leaving, so reading them outside that window gives null.
 */
public class WorkshopStageAssets extends StageAssetAbstract
{
	// ===========================================================
	// Constants
	// ===========================================================

	// 8x6 tile layout, row by row
	public static final TileType[] TILE_TYPES = new TileType[] {
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED };


	// ===========================================================
	// Fields
	// ===========================================================

	public BuildableBitmapTextureAtlas wallLeftBaseTexture;
	/**
	 * Tiled region from workshop_water.png, packed into wallLeftBaseTexture; onInput animates it
	 * through wallSprites.
	 */
	public geometry.TiledTextureRegion  wallLeftBaseRoofTexture;

	
	public AnimatedSprite wallSprites;

	/**
	 * Buildable atlas holding only propsLayer, the furnace frames. Build and load run inside a
	 * try, so a packing failure is logged and the atlas is never loaded.
	 */
	public BuildableBitmapTextureAtlas wallBlockers;
	public geometry.TiledTextureRegion  propsLayer;

	public AnimatedSprite bookshelfOneTexture;
	public BuildableBitmapTextureAtlas bookshelfTwoTexture;
	public geometry.TiledTextureRegion  bannerTexture;
	public AnimatedSprite chairsOneTexture;

	/**
	 * One emitter created in onLoad; onInput adds six particle systems to it, reached by index 0
	 * to 5 in the order they were added.
	 */
	public ParticleEmitter displayOneTexture;

	/**
	 * This class only clears tinkerd and gasket in onExit, behind null checks; nothing here
	 * assigns them.
	 */
	public ActorAbstract tinkerd;
	public ActorAbstract gasket;


	/**
	 * Created in onInput and handed to a SoundArea; onExit calls release on it.
	 */
	public MusicTrack torchMusic;

	/**
	 * Plain 432 by 288 atlas with base.png at its origin; that region, baseSprite, becomes
	 * roofSprite.
	 */
	public TextureAtlas baseLayer;
	public region.TextureRegion baseSprite;
	public Sprite roofSprite;
	/**
	 * 78 by 109 atlas whose four regions are placed by hand at fixed offsets rather than packed.
	 */
	public TextureAtlas doorAtlas;
	public region.TextureRegion doorJunkyardTexture;
	public region.TextureRegion doorLayer;
	public region.TextureRegion doorTopTexture;
	public region.TextureRegion doorBottomTexture;
	public Sprite doorLeftSprite;
	public Sprite doorRightSprite;
	public Sprite doorTopSprite;
	/**
	 * Built from the anvil region doorBottomTexture and registered through addEntity instead of
	 * attachChild.
	 */
	public InteractableActor interactable;
	public BuildableBitmapTextureAtlas wallLayer;
	public geometry.TiledTextureRegion  wallTopBaseTexture;

	/**
	 * Animated vessel steam frames from wallTopBaseTexture, shown on the overlay layer.
	 */
	public AnimatedSprite wallBottomBaseTexture;
	// ===========================================================
	// Constructors
	// ===========================================================

	public WorkshopStageAssets(final GameContext gameContext){
		super(gameContext);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public final boolean isDarkStage(){
		// Always reports a dark stage, paired with getTintColor returning the shared shadowColor.
		return true;
	}

	@Override
	public final Color getTintColor(){
		return StageAssetAbstract.shadowColor;
	}

	/**
	 * Unloads each of the six atlases created in onLoad and nulls its field. Every step
	 * dereferences its field without a check, so onLoad must have run first, and a second call
	 * throws NullPointerException.
	 */
	@Override
	public final void onEnter(){
		this.baseLayer.unload();
		this.baseLayer = null;

		this.doorAtlas.unload();
		this.doorAtlas = null;

		this.wallLayer.unload();
		this.wallLayer = null;

		this.wallLeftBaseTexture.unload();
		this.wallLeftBaseTexture = null;

		this.wallBlockers.unload();
		this.wallBlockers = null;

		this.bookshelfTwoTexture.unload();
		this.bookshelfTwoTexture = null;

	}

	/**
	 * Checks quest flags in a fixed order. If quest 79 is not completed, the result is
	 * WorkshopStageSetup whatever the others are. Once 79 is completed and neither quest 2 nor 3
	 * is active, an active quest 4 gives WorkshopStageQuestSetup, otherwise StageHotSpots(3). If 2
	 * or 3 is active, the result is WorkshopStageDuskSetup. For example, 79 completed, 2 inactive
	 * and 3 active gives the dusk setup. Each call returns a new object.
	 */
	@Override
	public final StageBase getMapLayer(){
		if (!EventParameter.instance.questStatusList.get(79).isCompleted()){
			return new WorkshopStageSetup();
		} else if (!EventParameter.instance.questStatusList.get(2).isActive() && !EventParameter.instance.questStatusList.get(3).isActive()){
			return (EventParameter.instance.questStatusList.get(4).isActive())? new WorkshopStageQuestSetup() : new StageHotSpots(3);
		} else {
			return new WorkshopStageDuskSetup();
		}
	}

	/**
	 * Each atlas is created, given its regions and loaded before the next one. The plain atlases
	 * take regions at hand-picked offsets. The four buildable ones are packed by
	 * BlackPawnTextureAtlasBuilder, and their build has to come before load.
	 */
	@Override
	public final void onLoad(Engine engine, ResourceLoader resourceLoader){
		this.baseLayer = TextureAtlasFactory.createAtlas(engine, 432, 288, TextureOptions.DEFAULT);
		this.baseSprite = SpriteFactory.createRegion(this.baseLayer, resourceLoader, "stage/workshop/base.png", 0, 0);
		this.baseLayer.load();

		// Three images stack in the left column at y 0, 47 and 78, and one sits at x 56. Changing
		// an offset or an image must keep all four inside 78 by 109 and apart.
		this.doorAtlas = TextureAtlasFactory.createAtlas(engine, 78, 109, TextureOptions.DEFAULT);
		this.doorJunkyardTexture = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/workshop/workshop_doorjunkyard.png", 0, 0);

		this.doorLayer = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/junkyard/junkyard_lightwindow.png", 0, 47);
		this.doorBottomTexture = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/workshop/workshop_anvil.png", 0, 78);

		this.doorTopTexture = SpriteFactory.createRegion(this.doorAtlas, resourceLoader, "stage/workshop/workshop_pressurevessel.png", 56, 0);

		this.doorAtlas.load();

		this.wallLayer = TextureAtlasFactory.createBuildableAtlas(engine, 144, 27, TextureOptions.DEFAULT);
		this.wallTopBaseTexture = SpriteFactory.createTiledRegion(this.wallLayer, resourceLoader, "stage/workshop/workshop_vesselsteam01.png", 3, 1);

		// If build throws, load is skipped and the exception is only logged; onLoad goes on with
		// the next atlas. The three buildable atlases below follow the same pattern.
		try {
			this.wallLayer.build(new BlackPawnTextureAtlasBuilder(0));
			this.wallLayer.load();
		} catch (TextureAtlasBuilderException e1) {
			ErrorLogger.log(e1);
		}


		this.wallLeftBaseTexture = TextureAtlasFactory.createBuildableAtlas(engine, 60, 14, TextureOptions.DEFAULT);
		this.wallLeftBaseRoofTexture = SpriteFactory.createTiledRegion(this.wallLeftBaseTexture, resourceLoader, "stage/workshop/workshop_water.png", 3, 1);

		try {
			this.wallLeftBaseTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.wallLeftBaseTexture.load();
		} catch (TextureAtlasBuilderException e1) {
			ErrorLogger.log(e1);
		}


		this.wallBlockers = TextureAtlasFactory.createBuildableAtlas(engine, 117, 30, TextureOptions.DEFAULT);
		this.propsLayer = SpriteFactory.createTiledRegion(this.wallBlockers, resourceLoader, "stage/workshop/workshop_furnace.png", 3, 1);

		try {
			this.wallBlockers.build(new BlackPawnTextureAtlasBuilder(0));
			this.wallBlockers.load();
		} catch (TextureAtlasBuilderException e1) {
			ErrorLogger.log(e1);
		}


		this.bookshelfTwoTexture = TextureAtlasFactory.createBuildableAtlas(engine, 53, 48, TextureOptions.DEFAULT);
		this.bannerTexture = SpriteFactory.createTiledRegion(this.bookshelfTwoTexture, resourceLoader, "stage/workshop/workshop_furnaceglow.png", 1, 3);
		try {
			this.bookshelfTwoTexture.build(new BlackPawnTextureAtlasBuilder(0));
			this.bookshelfTwoTexture.load();
		} catch (TextureAtlasBuilderException e1) {
			ErrorLogger.log(e1);
		}

		// Only the emitter's texture is set up here; its particle systems are added in onInput,
		// once the sprites they attach to exist.
		displayOneTexture = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
	}


	@Override
	public final void onInput(SceneContext renderContext){
		// roofSprite is the root of the background. It is scaled 2 around its top-left corner and
		// attached to the scene's background layer, and it is the parent of doorLeftSprite,
		// wallSprites, bookshelfOneTexture and chairsOneTexture, which are placed in its local
		// coordinates.
		this.roofSprite = new Sprite(0, 0, this.baseSprite, renderContext);
		this.roofSprite.setScaleCenter(0, 0);
		this.roofSprite.setScale(2);
		this.scene.backgroundLayer.attachChild(this.roofSprite);

		this.doorLeftSprite = new Sprite(81, 206, this.doorJunkyardTexture, renderContext);
		this.doorLeftSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.doorLeftSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		// Alpha blending at 0.2 opacity is set up, but the sprite starts hidden, so nothing of it
		// shows until visible is set to true.
		this.doorLeftSprite.setAlpha(0.2f);
		this.doorLeftSprite.visible = false;
		this.roofSprite.attachChild(this.doorLeftSprite);


		// Goes on the global overlay layer, not under roofSprite, with its own 2.3 scale. Unlike
		// the other sprites, onExit clears its entity modifiers before detaching it.
		this.doorRightSprite = new Sprite(424, 428, this.doorLayer, renderContext);
		this.doorRightSprite.setScaleCenter(0, 0);
		this.doorRightSprite.setScale(2.3f);
		this.doorRightSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		this.doorRightSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		GameContext.instance.overlayLayer.attachChild(this.doorRightSprite);
		this.runMoveSequence(this.doorRightSprite, 0.3f, 0.05f);


		// doorTopSprite and wallBottomBaseTexture also go on the overlay layer at scale 2, so
		// onExit has to detach each one itself rather than through roofSprite.
		this.doorTopSprite = new Sprite(662, 252, this.doorTopTexture, renderContext);
		this.doorTopSprite.setScaleCenter(0, 0);
		this.doorTopSprite.setScale(2);
		GameContext.instance.overlayLayer.attachChild(this.doorTopSprite);


		this.interactable = new InteractableActor(260, 336, this.doorBottomTexture, renderContext, 0, 20);
		this.interactable.setScale(2);
		this.addEntity(this.interactable);

		this.wallBottomBaseTexture = new AnimatedSprite(684, 426 , this.wallTopBaseTexture, renderContext);
		this.wallBottomBaseTexture.setScaleCenter(0, 0);
		this.wallBottomBaseTexture.setScale(2);
		// All four animated sprites call animate with 250, so they run at one shared pace.
		this.wallBottomBaseTexture.animate(250);
		GameContext.instance.overlayLayer.attachChild(this.wallBottomBaseTexture);

		this.wallSprites =  new AnimatedSprite(127,127 , this.wallLeftBaseRoofTexture, renderContext);
		this.wallSprites.animate(250);
		this.roofSprite.attachChild(this.wallSprites);

		this.bookshelfOneTexture = new AnimatedSprite(160, 115, this.propsLayer, renderContext);
		this.bookshelfOneTexture.animate(250);
		this.roofSprite.attachChild(this.bookshelfOneTexture);

		this.chairsOneTexture = new AnimatedSprite(155, 152, this.bannerTexture, renderContext);
		this.chairsOneTexture.animate(250);
		this.roofSprite.attachChild(this.chairsOneTexture);

		// Six particle systems are added to the one emitter, and each getParticleSystem(i) call
		// relies on that order, so inserting or removing an addParticleSystem call shifts every
		// index below it. Systems 0 to 2 anchor to bookshelfOneTexture, 3 and 4 to doorTopSprite,
		// and 5 to roofSprite.
		this.displayOneTexture.addParticleSystem(6, 10, 2, 3, 12,
				this.bookshelfOneTexture, renderContext);
		// Every system gets the same sequence of EffectHelper calls with its own numbers, then a
		// ColorShift with sineIn easing. Only systems 0 to 2 also get the ColorLoop.
		EffectHelper.addPositionEffectZero(0.6f, 0.6f, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addFadeEffectFalse(-2, 2, -10, -22, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addFadeEffect(0, 0, -5, -5, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addMoveEffect(1.6f, 1.6f, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, this.displayOneTexture.getParticleSystem(0));
		EffectHelper.addRectEffect(1.0f, 1.6f, 0.6f, 0, this.displayOneTexture.getParticleSystem(0));
		this.displayOneTexture.getParticleSystem(0).addParticleModifier(new ColorShift(0.0f, 1.6f, 0.2f,
				0.4f, 0.2f, 0.4f, EasingFunction.sineIn()));
		this.displayOneTexture.getParticleSystem(0).addParticleModifier(new ColorLoop(1.0f, 0.85490197f, 1.0f,
				0.3254902f, 1f, 0.007843138f, 1.0f));

		// Systems 1 and 2 differ only in their first two arguments, 30, 6 and 35, 11, and repeat
		// each other's effect settings. System 0 differs from them in its 0.6 and 0.2 values and
		// its brighter ColorShift.
		displayOneTexture.addParticleSystem(30, 6, 2, 3, 12,
				this.bookshelfOneTexture, renderContext);
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addFadeEffectFalse(-3, 3, -10, -22, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addFadeEffect(0, 0, -5, -5, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addMoveEffect(1.6f, 1.6f, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.displayOneTexture.getParticleSystem(1));
		EffectHelper.addRectEffect(1.0f, 1.6f, 0.8f, 0, this.displayOneTexture.getParticleSystem(1));
		this.displayOneTexture.getParticleSystem(1).addParticleModifier(new ColorShift(0.0f, 1.6f, 0.1f,
				0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));
		this.displayOneTexture.getParticleSystem(1).addParticleModifier(new ColorLoop(1.0f, 0.85490197f, 1.0f,
				0.3254902f, 1f, 0.007843138f, 1.0f));

		displayOneTexture.addParticleSystem(35, 11, 2, 3, 12,
				this.bookshelfOneTexture, renderContext);
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addFadeEffectFalse(-3, 3, -10, -22, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addFadeEffect(0, 0, -5, -5, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addMoveEffect(1.6f, 1.6f, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.displayOneTexture.getParticleSystem(2));
		EffectHelper.addRectEffect(1.0f, 1.6f, 0.8f, 0, this.displayOneTexture.getParticleSystem(2));
		this.displayOneTexture.getParticleSystem(2).addParticleModifier(new ColorShift(0.0f, 1.6f, 0.1f,
				0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));
		this.displayOneTexture.getParticleSystem(2).addParticleModifier(new ColorLoop(1.0f, 0.85490197f, 1.0f,
				0.3254902f, 1f, 0.007843138f, 1.0f));

		// Systems 3 and 4 spawn 8 or 15 per the shared trailing arguments, and their ColorShift
		// runs over 1.2 and 1.0 instead of 1.6.
		displayOneTexture.addParticleSystem(8, 37, 1, 8, 15,
				this.doorTopSprite, renderContext);
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addFadeEffectFalse(-23, -33, 0, -2, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addFadeEffect(-10, -10, 0, 0, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addMoveEffect(1.2f, 1.2f, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addPositionEffectTwo(0.0f, 0.0f, this.displayOneTexture.getParticleSystem(3));
		EffectHelper.addRectEffect(0.6f, 1.2f, 0.8f, 0, this.displayOneTexture.getParticleSystem(3));
		this.displayOneTexture.getParticleSystem(3).addParticleModifier(new ColorShift(0.0f, 1.2f, 0.0f,
				0.6f, 0.0f, 0.6f, EasingFunction.sineIn()));

		displayOneTexture.addParticleSystem(24, 20, 1, 8, 15,
				this.doorTopSprite, renderContext);
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addFadeEffectFalse(-13, -23, -13, -22, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addFadeEffect(-10, -10, -10, -10, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addMoveEffect(1, 1, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addPositionEffectTwo(0, 0, this.displayOneTexture.getParticleSystem(4));
		EffectHelper.addRectEffect(0.4f, 1, 0.8f, 0, this.displayOneTexture.getParticleSystem(4));
		this.displayOneTexture.getParticleSystem(4).addParticleModifier(new ColorShift(0.0f, 1.0f, 0.0f,
				0.4f, 0.0f, 0.4f, EasingFunction.sineIn()));


		// System 5 sits on roofSprite at 281, 80. Its effects match systems 1 and 2 except for the
		// addFadeEffectFalse values 0, 1, -10, -12, and it has no ColorLoop.
		displayOneTexture.addParticleSystem(281, 80, 4, 5, 10,
				this.roofSprite, renderContext);
		EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addFadeEffectFalse(0, 1, -10, -12, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addFadeEffect(0, 0, -5, -5, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addPositionEffectOne(0, 360, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addMoveEffect(1.6f, 1.6f, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.displayOneTexture.getParticleSystem(5));
		EffectHelper.addRectEffect(1.0f, 1.6f, 0.8f, 0, this.displayOneTexture.getParticleSystem(5));
		this.displayOneTexture.getParticleSystem(5).addParticleModifier(new ColorShift(0.0f, 1.6f, 0.1f,
				0.2f, 0.1f, 0.2f, EasingFunction.sineIn()));

		// Started only after all six systems are configured.
		this.displayOneTexture.start();

		// The four NullHotSpot rectangles go onto the global GameContext entity list, while
		// interactable goes through addEntity.
		NullHotSpot nullHotSpot = new NullHotSpot(0, 0, 116, 440);
		GameContext.instance.entities.add(nullHotSpot);

		NullHotSpot nullHotSpot4 = new NullHotSpot(0, 0, 424, 322);
		GameContext.instance.entities.add(nullHotSpot4);

		NullHotSpot nullHotSpot2 = new NullHotSpot(596, 0, 600, 316);
		GameContext.instance.entities.add(nullHotSpot2);


		NullHotSpot nullHotSpot3 = new NullHotSpot(560, 420, 600, 600);
		GameContext.instance.entities.add(nullHotSpot3);

		// The track is kept in a field so onExit can release it. The SoundArea that uses it is
		// added to this scene's hotSpots with 284, 200 and 160, 160.
		this.torchMusic = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
		this.scene.hotSpots.add(new SoundArea(284, 200, 160, 160, false, this.torchMusic));
	}

	@Override
	public final void onExit(){
		// Only tinkerd and gasket are checked for null. Every other field below is dereferenced
		// directly, so onExit needs onInput to have run first and cannot be called twice.
		if (this.tinkerd != null) {
			this.tinkerd.detachSelf();
			this.tinkerd.dispose();
			this.tinkerd = null;
		}
		if (this.gasket != null) {
			this.gasket.detachSelf();
			this.gasket.dispose();
			this.gasket = null;
		}

		// The emitter is cleaned up before the sprites its systems are anchored to are disposed.
		this.displayOneTexture.cleanUp();
		this.displayOneTexture = null;

		this.chairsOneTexture.detachSelf();
		this.chairsOneTexture.dispose();
		this.chairsOneTexture = null;

		this.bookshelfOneTexture.detachSelf();
		this.bookshelfOneTexture.dispose();
		this.bookshelfOneTexture = null;

		this.wallSprites.detachSelf();
		this.wallSprites.dispose();
		this.wallSprites = null;

		this.wallBottomBaseTexture.detachSelf();
		this.wallBottomBaseTexture.dispose();
		this.wallBottomBaseTexture = null;

		this.interactable.detachSelf();
		this.interactable.dispose();
		this.interactable = null;

		this.doorTopSprite.detachSelf();
		this.doorTopSprite.dispose();
		this.doorTopSprite = null;

		this.doorLeftSprite.detachSelf();
		this.doorLeftSprite.dispose();
		this.doorLeftSprite = null;

		this.doorRightSprite.clearEntityModifiers();
		this.doorRightSprite.detachSelf();
		this.doorRightSprite.dispose();
		this.doorRightSprite = null;

		// roofSprite goes last, after its four children have been detached and disposed one by
		// one.
		this.roofSprite.detachSelf();
		this.roofSprite.dispose();
		this.roofSprite = null;

		this.torchMusic.release();
		this.torchMusic = null;
	}

	/**
	 * Time slot changes leave this stage as it is.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot){
	}

	/**
	 * Row-major lookup with index x + y * 8. For example, (1, 3) reads entry 25, DIRTFLOOR, and
	 * (0, 0) reads UNUSED. There is no bounds check, so an x of 8 or more spills into the next
	 * row, and an index outside 0 to 47 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final TileType getTileType(int x, int y){
		return WorkshopStageAssets.TILE_TYPES[x + y * this.getWidth2()];
	}

	/**
	 * The 8 and 6 returned here must match the 48 entries of TILE_TYPES, since getTileType
	 * multiplies y by getWidth2.
	 */
	@Override
	public final int getWidth2(){
		return 8;
	}

	@Override
	public final int getHeight2(){
		return 6;
	}

	/**
	 * Starts event 1 with Event1001B's class name and an empty string, but only when turn equals
	 * 1; on every other turn nothing happens.
	 */
	@Override
	public final void onTick(int turn){
		if (turn == 1) {
			GameContext.instance.startEvent(1, Event1001B.class.getName(), "");
		}
	}

}
