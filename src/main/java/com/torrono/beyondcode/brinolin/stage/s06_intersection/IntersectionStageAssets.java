/*
 * Loads, places, animates and tears down the scenery of one stage: a base image, rooftop, sign, a
 * three-part well, flying birds, two kinds of bush, a leaf particle emitter and two sound tracks.
 * onLoad creates and loads the texture atlases and regions. onInput turns those regions into
 * sprites and hotspots on the context's layers and entity list. onEnter disposes those objects and
 * onExit unloads the atlases, so the expected order is onLoad, onInput, then onEnter and onExit.
 * Between onInput and onEnter, spawnBirds and applyNightTint work on the shared sprite fields; the
 * first bird of each flight carries an IntersectionStageHandler listener.
 */
package com.torrono.beyondcode.brinolin.stage.s06_intersection;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import app.hotspots.StageHotSpots;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.ui.RandomOffsetInitializer;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import motion.MoveAction;
import motion.MovePath;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import brinolin.intersection.IntersectionStageHandler;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.initializer.ColorInitializer;

import app.particle.modifier.ColorFade;

import scene.SceneContext;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class IntersectionStageAssets extends StageAssetAbstract {
	
	/**
	 * Returned as-is by getTintColor; the same static instance is handed to every caller.
	 */
	public static final Color TINT_COLOR = new Color(0.054f, 0.0901f, 0.007f);

	/**
	 * The base sprite is drawn at scale 2 on the bottom layer and is the parent of the well floor
	 * sprite; it is also passed to both leafParticles.configure calls.
	 */
	public TextureAtlas baseAtlas;
	public TextureRegion baseRegion;
	public Sprite baseSprite;
	 
	/**
	 * The rooftop atlas also holds the sign region, placed at y 72 inside the same 624x126
	 * texture.
	 */
	public TextureAtlas rooftopAtlas;
	public TextureRegion rooftopRegion;
	
	public Sprite rooftopSprite;
	
	public TextureRegion signRegion;

	public InteractableActor sign;
	
	/**
	 * Single-frame well floor, attached to the base sprite rather than to a layer.
	 */
	public BuildableBitmapTextureAtlas wellFloorAtlas;
	public TiledTextureRegion wellFloorRegion;
	public AnimatedSprite wellFloorSprite;

	/**
	 * Two-frame well; onInput picks frame 1 when the well-upgrade quest flag is set, otherwise
	 * frame 0.
	 */
	public BuildableBitmapTextureAtlas wellAtlas;
	public TiledTextureRegion wellRegion;
	public ShelfHotSpot well;
	
	/**
	 * Handle frames; the handle sprite is a child of the well hotspot, so its position is relative
	 * to the well.
	 */
	public BuildableBitmapTextureAtlas wellHandleAtlas;
	public TiledTextureRegion wellHandleRegion;
	public AnimatedSprite wellHandleSprite;
	
	/**
	 * After onInput birdSprites always has length 3; birdCount and birdDirection are rewritten on
	 * each spawnBirds call and describe the flight in progress.
	 */
	public BuildableBitmapTextureAtlas birdAtlas;
	public TiledTextureRegion birdRegion;
	public AnimatedSprite[] birdSprites;
	public int birdCount;
	public Direction birdDirection;
	
	/**
	 * Two green bushes; only the first is set active in onInput.
	 */
	public BuildableBitmapTextureAtlas greenBushAtlas;
	public TiledTextureRegion greenBushRegion;
	public ShelfHotSpot[] greenBushes;
	
	/**
	 * Two bushes; only the second is set active in onInput.
	 */
	public BuildableBitmapTextureAtlas bushAtlas;
	public TiledTextureRegion bushRegion;
	public ShelfHotSpot[] bushes;
	
	/**
	 * Created in onLoad, configured twice in onInput, then released and set to null in onEnter.
	 */
	public ParticleEmitter leafParticles;
	
	/**
	 * Built in onInput and released in onEnter; the two tracks differ only in their file and
	 * second constructor argument.
	 */
	public MusicTrack machineTurnSound;
	public MusicTrack waterSplashSound;
	
	public IntersectionStageAssets(final GameContext context) {
		super(context);
	}
	
	@Override
	public final Color getTintColor() { return TINT_COLOR; }
	
	/**
	 * Row-major walkability grid, 14 columns by 10 rows, read by getTileType. DIRTFLOOR covers
	 * columns 7 to 10 in rows 4 to 6 and columns 4 to 12 in rows 7 and 8; every other cell is
	 * UNUSED.
	 */
	public static final TileType[] TILE_TYPES = {
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};
	
	/**
	 * Index is x + y*14 with no bounds check: (8, 5) gives 78, a dirt cell in row 5. An x of 14 or
	 * more spills into the next row, for example (14, 0) reads the same cell as (0, 1), and an
	 * index outside 0 to 139 throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final TileType getTileType(int x,int y) {	return TILE_TYPES[x+y*14]; }
	
	/**
	 * Must stay equal to the row length used in getTileType and TILE_TYPES.
	 */
	@Override
	public final int getWidth2() { return 14; }
	
	/**
	 * Must stay equal to the number of rows in TILE_TYPES.
	 */
	@Override
	public final int getHeight2() { return 10; }
	
	@Override
	public final boolean isDarkStage() { return false; }
	
	@Override
	public final void onInput(final SceneContext sceneContext) {
		// Scaling about (0, 0) keeps the top-left corner at the origin while the image doubles in
		// size.
		baseSprite = new Sprite(0, 0, this.baseRegion, sceneContext);
		baseSprite.setScaleCenter(0, 0);
		baseSprite.setScale(2.0f);
		gameContext.bottomLayer.attachChild(baseSprite);
		
		// The rooftop goes on the top layer while the base goes on the bottom layer.
		rooftopSprite = new Sprite(192.0f, 816.0f, this.rooftopRegion, sceneContext);
		rooftopSprite.setScaleCenter(0, 0);
		rooftopSprite.setScale(2.0f);
		gameContext.topLayer.attachChild(rooftopSprite);
		
		// The sign and the hotspots below go through addEntity, while the rectangles further down
		// are added straight to gameContext.entities.
		sign = new InteractableActor(676, 562, this.signRegion, sceneContext, 12, 0);
		sign.setScale(2.0f);
		addEntity(sign);
		
		 // As a child of baseSprite, the well floor's (489, 336) is relative to the base sprite,
		 // not the stage.
		 wellFloorSprite = new AnimatedSprite(489, 336, this.wellFloorRegion, sceneContext);
		 baseSprite.attachChild(wellFloorSprite);
		 
		 well = new ShelfHotSpot(986, 552, this.wellRegion, sceneContext, 0, 50f);
		 well.setScale(2.0f);
		 addEntity(well);
		 
		 wellHandleSprite = new AnimatedSprite(12, 47, this.wellHandleRegion, sceneContext);
		 well.attachChild(wellHandleSprite);
		
		 wellFloorSprite.currentTileIndex = 0;
		 // Reads the quest flag once, when the stage is built; a later change to the flag does not
		 // update the frame here.
		 well.currentTileIndex = QuestFlagManager.QuestFlagBooleanType.INTERSECTION_IsWELLUpgraded.getValue() ? 1 : 0;
		 
		// Invisible rectangle 116 wide and 672 tall starting at x 612, top edge at 0.
		NullHotSpot hs = new NullHotSpot(612, 0, 116, 672);
		gameContext.entities.add(hs);
		 
		// A second rectangle, 240 by 672 starting at x 986, added through the helper instead of a
		// NullHotSpot.
		GameUtils.addRectToList(986, 0, 240, 672, gameContext.entities);
		
		// All three birds are created and parked at (-100, -100) whatever the time slot, so
		// onEnter and later spawnBirds calls always find the array filled.
		birdSprites = new AnimatedSprite[3];
		for(int i = 0; i< birdSprites.length; i++) {
			birdSprites[i] = new AnimatedSprite(-100, -100, this.birdRegion, sceneContext);
			birdSprites[i].setScaleCenter(0, 0);
			birdSprites[i].setScale(2.0f);
			birdSprites[i].setAnimationDuration(150);
			gameContext.topLayer.attachChild(birdSprites[i]);
		}
		// Only the first flight depends on the time slot; later flights are started through
		// updateBirdFlight.
		if(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
			spawnBirds();
		}
		 
		greenBushes = new ShelfHotSpot[2];
		greenBushes[0] = new ShelfHotSpot(452, 630, this.greenBushRegion, sceneContext, 0, 20);
		greenBushes[0].setActive(true);
		 
		greenBushes[1] = new ShelfHotSpot(1558, 622, this.greenBushRegion, sceneContext, 0, 20);
		 
		// Both green bushes get the same scale and frame duration before being added as entities.
		for(ShelfHotSpot bushSprite : greenBushes) {
			bushSprite.setScale(2.0f);
			bushSprite.setAnimationDuration(350);
			addEntity(bushSprite);
		}
		
		bushes = new ShelfHotSpot[2];
		bushes[0] = new ShelfHotSpot(364, 812, this.bushRegion, sceneContext, 0, 20);
		 
		bushes[1] = new ShelfHotSpot(1280, 808, this.bushRegion, sceneContext, 0, 20);
		 bushes[1].setActive(true);
		 
		for(ShelfHotSpot bushSprite : bushes) {
			bushSprite.setScale(2.0f);
			bushSprite.setAnimationDuration(350);
			addEntity(bushSprite);
		}
		 
		// Two emitter setups follow, identical except for the x origin (617, then 712) and the
		// sprite index (0, then 1); each getSprite(n) block runs right after the configure call
		// before it.
		leafParticles.configure(617, 290, 80, 10, 1, 2, 3, baseSprite, sceneContext);
		EffectHelper.addFadeEffectFalse(10, 11, 20, 22, leafParticles.getSprite(0));
		EffectHelper.addFadeEffect(0, 0, -5, -5, leafParticles.getSprite(0));
		EasingFunction.sineOut();
		leafParticles.getSprite(0).setInitializer(new RandomOffsetInitializer(1.6f, -60, 60));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(0));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3, 12, leafParticles.getSprite(0));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(0));
		EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(0));
		leafParticles.getSprite(0).setEffect(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
		
		// Second setup, configured the same way as the first but 95 pixels further right and using
		// sprite index 1.
		leafParticles.configure(712, 290, 80, 10, 1, 2, 3, baseSprite, sceneContext);
		EffectHelper.addFadeEffectFalse(10, 11, 20, 22, leafParticles.getSprite(1));
		EffectHelper.addFadeEffect(0, 0, -5, -5, leafParticles.getSprite(1));
		EasingFunction.sineOut();
		leafParticles.getSprite(1).setInitializer(new RandomOffsetInitializer(1.6f, -60, 60));
		EffectHelper.addMoveEffect(1.6f, 1.6f, leafParticles.getSprite(1));
		GameUtils.postRectEvent(1.6f, 12.566371f, 3, 12, leafParticles.getSprite(1));
		EffectHelper.addPositionEffectTwo(0.2f, 0.2f, leafParticles.getSprite(1));
		EffectHelper.addRectEffect(1.0f, 1.6f, 1.0f, 0.0f, leafParticles.getSprite(1));
		leafParticles.getSprite(1).setEffect(new ColorFade(1.0f, 1.6f, 0.0f, 10.0f, EasingFunction.sineIn(), 1));
		
		// Started only after both emitter sprites have their effects.
		leafParticles.start();
		
		machineTurnSound = new MusicTrack("effect/machine_turn.ogg", true, false, 1.2f);
		waterSplashSound = new MusicTrack("effect/water_splash.ogg", false, false, 1.2f);
	}
	
	@Override
	public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
		// Plain atlas holding base.png at (0, 0), loaded immediately.
		baseAtlas = TextureAtlasFactory.createAtlas(engine, 864, 576, TextureOptions.BASE_OPTIONS);
		this.baseRegion = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/intersection/base.png", 0, 0);
		baseAtlas.load();
		
		// Holds the rooftop at y 0 and the sign at y 72, so the rooftop image must fit in the
		// first 72 rows and the sign in the remaining 54.
		rooftopAtlas = TextureAtlasFactory.createAtlas(engine, 624, 126, TextureOptions.BASE_OPTIONS);
		this.rooftopRegion = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/intersection/intersection_rooftop.png", 0, 0);
		this.signRegion = SpriteFactory.createRegion(rooftopAtlas, resourceLoader, "stage/intersection/intersection_sign.png", 0, 72);
		rooftopAtlas.load();
		
		// Every buildable atlas below follows the same steps: create it, register a tiled region,
		// then build and load. If the build throws, the error is logged and the atlas stays
		// unloaded while the region field is still assigned.
		wellFloorAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 79, 57, TextureOptions.DEFAULT);
		wellFloorRegion = SpriteFactory.createTiledRegion(wellFloorAtlas, resourceLoader, "stage/intersection/intersection_wellfloor.png", 1, 1);
		try {
			wellFloorAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			wellFloorAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Two columns by one row gives the two frames chosen by the quest flag in onInput.
		wellAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 134, 106, TextureOptions.DEFAULT);
		wellRegion = SpriteFactory.createTiledRegion(wellAtlas, resourceLoader, "stage/intersection/intersection_well.png", 2, 1);
		try {
			wellAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			wellAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Six columns by three rows, for 18 handle frames.
		wellHandleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 210, 114, TextureOptions.DEFAULT);
		wellHandleRegion = SpriteFactory.createTiledRegion(wellHandleAtlas, resourceLoader, "stage/intersection/intersection_wellhandle.png", 6, 3);
		try {
			wellHandleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			wellHandleAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Two by two tiles, for four bird frames; onInput plays them at 150 per frame.
		birdAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 46, 36, TextureOptions.DEFAULT);
		birdRegion = SpriteFactory.createTiledRegion(birdAtlas, resourceLoader, "stage/intersection/flyingbird01.png", 2, 2);
		try {
			birdAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			birdAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// The green bush reuses the town stage's texture, three frames stacked vertically.
		greenBushAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 44, 105, TextureOptions.DEFAULT);
		greenBushRegion = SpriteFactory.createTiledRegion(greenBushAtlas, resourceLoader, "stage/town/town_greenbush.png", 1, 3);
		try {
			greenBushAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			greenBushAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// The bush texture comes from the dungeon props, three frames side by side.
		bushAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT);
		bushRegion = SpriteFactory.createTiledRegion(bushAtlas, resourceLoader, "dungeon/props/bush_1.png", 3, 1);
		try {
			bushAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			bushAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		
		// Only creates the emitter; where it emits and how its particles behave are set in
		// onInput.
		leafParticles = new ParticleEmitter("stage/intersection/leafbit.png", 25, 21, engine, resourceLoader);
	}
	
	@Override
	public final void onTick(int tick) {
		// Ticks 1, 2 and 3 each start a different event with the same first argument and an empty
		// string; every other tick does nothing.
		if(tick == 1) {
			GameContext.instance.startEvent(1, Event601B.class.getName(), "");
		} else if(tick == 2) {
			GameContext.instance.startEvent(1, Event602B.class.getName(), "");
		} else if(tick == 3) {
			GameContext.instance.startEvent(1, Event603B.class.getName(), "");
		}
	}
	
	@Override
	public final StageBase getMapLayer() {
		// Returns a new StageHotSpots on every call.
		return new StageHotSpots(22);
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot slot) {
		// Night uses the shared blend color; every other slot passes false, which resets to
		// Color.a.
		if(slot == TimeSlot.NIGHT) {
			applyNightTint(true);
		} else {
			applyNightTint(false);
		}
	}
	
	@Override
	public final void onEnter() {
		// onEnter disposes what onInput created, and afterwards the fields are null.
		// applyNightTint must not be called after this, and spawnBirds depends on the null bird
		// entries to return early.
		leafParticles.release();
		leafParticles = null;
		
		for(int i = 0; i< greenBushes.length; i++) {
			greenBushes[i].dispose();
			greenBushes[i] = null;
		}
		for(int i = 0; i< bushes.length; i++) {
			bushes[i].dispose();
			bushes[i] = null;
		}
		// The array itself is kept; only its entries become null, which is what spawnBirds checks.
		for(int i = 0; i< birdSprites.length; i++) {
			birdSprites[i].dispose();
			birdSprites[i] = null;
		}
		rooftopSprite.dispose();
		rooftopSprite = null;
		
		sign.dispose();
		sign = null;
		
		// Each child is disposed before the sprite it is attached to: the handle before the well,
		// and the floor before the base.
		wellHandleSprite.dispose();
		wellHandleSprite = null;
		
		well.dispose();
		well = null;
		
		wellFloorSprite.dispose();
		wellFloorSprite = null;
		
		baseSprite.dispose();
		baseSprite = null;
		
		// The sound fields are released but keep their references.
		machineTurnSound.release();
		waterSplashSound.release();
	}
	
	@Override
	public final void onExit() {
		// Unloads the textures; the region fields still point at them, so onLoad must run again
		// before onInput.
		baseAtlas.unload();
		baseAtlas = null;
		
		rooftopAtlas.unload();
		rooftopAtlas = null;
		
		wellFloorAtlas.unload();
		wellFloorAtlas = null;
		
		wellAtlas.unload();
		wellAtlas = null;
		
		wellHandleAtlas.unload();
		wellHandleAtlas = null;
		
		birdAtlas.unload();
		birdAtlas = null;
		
		greenBushAtlas.unload();
		greenBushAtlas = null;
		
		bushAtlas.unload();
		bushAtlas = null;
	}
	
	/** spawnBirds under the name the bird timer (IntersectionStageHandler, after its random delay) calls. */
	public final void updateBirdFlight() {
		// Delegates unchanged.
		spawnBirds();
	}

	// Sends one to three birds across the stage from a random edge.
	public final void spawnBirds() {
		// Returns early once onEnter has cleared the birds, so a timer that fires later does
		// nothing.
		if(birdSprites[0] == null) {
			return;
		}
		// Picks the flight size: only the first birdCount sprites get a color and a path below.
		birdCount = CommonUtils.randomInt(1, 3);
		
		// 0 starts below the scaled base and flies up, 1 starts above and flies down, 2 starts
		// past the right edge and flies left, and 3 starts past the left edge and flies right.
		final int rnd = CommonUtils.randomInt(0, 3);

		switch(rnd) {
			case 0:
				birdDirection = Direction.UP;
				// Start y is the scaled base height plus 480, below the image; x is random between
				// 394 and 1452.
				birdSprites[0].setPosition(CommonUtils.randomInt(197*2, 726*2), baseRegion.getHeight()*2.0f+240.0f*2.0f);
				if(birdCount == 2) {
					// Formation offsets follow the lead bird: with the lead at (800, y), bird 1
					// goes to (700, y). For a single bird, sprites 1 and 2 keep their previous
					// position and visibility.
					birdSprites[1].setPosition(birdSprites[0].x-100, birdSprites[0].y);
					birdSprites[2].setVisible(false);
				} else if(birdCount == 3) {
					birdSprites[1].setPosition(birdSprites[0].x-100, birdSprites[0].y-25);
					birdSprites[2].setVisible(true);
					birdSprites[2].setPosition(birdSprites[0].x+75, birdSprites[0].y-30);
				}
				break;
			case 1:
				birdDirection = Direction.DOWN;
				// Start y is -480, above the image, mirroring the upward case.
				birdSprites[0].setPosition(CommonUtils.randomInt(197*2, 726*2), -240.0f*2.0f);
				if(birdCount == 2) {
					birdSprites[1].setPosition(birdSprites[0].x-100, birdSprites[0].y);
					birdSprites[2].setVisible(false);
				} else if(birdCount == 3) {
					birdSprites[1].setPosition(birdSprites[0].x-100, birdSprites[0].y+25);
					birdSprites[2].setVisible(true);
					birdSprites[2].setPosition(birdSprites[0].x+75, birdSprites[0].y+30);
				}
				break;
			case 2:
				birdDirection = Direction.LEFT;
				// Start x is just past the scaled base width by CommonUtils.spacing; y is random
				// between 286 and 940.
				birdSprites[0].setPosition(baseRegion.getWidth()*2.0f+CommonUtils.spacing, CommonUtils.randomInt(143*2, 470*2) );
				if(birdCount == 2) {
					birdSprites[1].setPosition(birdSprites[0].x, birdSprites[0].y+100);
					birdSprites[2].setVisible(false);
				} else if(birdCount == 3) {
					birdSprites[1].setPosition(birdSprites[0].x+25, birdSprites[0].y+100);
					birdSprites[2].setVisible(true);
					birdSprites[2].setPosition(birdSprites[0].x+30, birdSprites[0].y-75);
				}
				break;
			case 3:
				birdDirection = Direction.RIGHT;
				// Mirrors the leftward case, starting CommonUtils.spacing before x 0.
				birdSprites[0].setPosition(-CommonUtils.spacing, CommonUtils.randomInt(143*2, 470*2));
				if(birdCount == 2) {
					birdSprites[1].setPosition(birdSprites[0].x, birdSprites[0].y+100);
					birdSprites[2].setVisible(false);
				} else if(birdCount == 3) {
					birdSprites[1].setPosition(birdSprites[0].x-25, birdSprites[0].y+100);
					birdSprites[2].setVisible(true);
					birdSprites[2].setPosition(birdSprites[0].x-30, birdSprites[0].y-75);
				}
				break;
		}
		
		// One random color is shared by every bird in the flight.
		final Color color = CommonUtils.randomColor();
		
		for(int i = 0; i< birdCount; i++) {
			birdSprites[i].setColor(color);
			
			// Only the lead bird's move gets a listener, so each flight produces a single callback
			// to IntersectionStageHandler.
			IntersectionStageHandler listener = null;
			if(i == 0) {
				listener = new IntersectionStageHandler(this, 0);
			}
			
			MovePath path;
			switch(birdDirection) {
				case UP:
					birdSprites[i].setFlipX(false);
					birdSprites[i].setRotation(0.0f);
					// The upward path ends at y - (2H + 960), where H is the base height. From the
					// start y of 2H + 480, that ends at -480, the same distance beyond the top as
					// the start was below the bottom.
					path = new MovePath(2);
					path.addPoint(birdSprites[i].x, birdSprites[i].y);
					path.addPoint(birdSprites[i].x, birdSprites[i].y-baseRegion.getHeight()*2.0f-240.0f*4.0f);
					birdSprites[i].registerEntityModifier(new MoveAction(8.0f, path, listener));
					break;
				case DOWN:
					birdSprites[i].setFlipX(true);
					birdSprites[i].setRotation(0.0f);
					// Down from -480 to 2H + 480, the reverse of the upward path; both vertical
					// flights use a duration of 8.
					path = new MovePath(2);
					path.addPoint(birdSprites[i].x, birdSprites[i].y);
					path.addPoint(birdSprites[i].x, birdSprites[i].y+baseRegion.getHeight()*2.0f+240.0f*4.0f);
					birdSprites[i].registerEntityModifier(new MoveAction(8.0f, path, listener));
					break;
				case LEFT:
					birdSprites[i].setFlipX(true);
					// Horizontal flights rotate the sprite 90 degrees and use a longer duration of
					// 10; the leftward end x comes from EffectHelper.offsetByScaledWidth less two
					// spacings.
					birdSprites[i].setRotation(90.0f);
					path = new MovePath(2);
					path.addPoint(birdSprites[i].x, birdSprites[i].y);
					path.addPoint(EffectHelper.offsetByScaledWidth(baseRegion, 2.0f, birdSprites[i].x)-CommonUtils.spacing*2, birdSprites[i].y);
					birdSprites[i].registerEntityModifier(new MoveAction(10.0f, path, listener));
					break;
				case RIGHT:
					birdSprites[i].setFlipX(false);
					birdSprites[i].setRotation(90.0f);
					path = new MovePath(2);
					path.addPoint(birdSprites[i].x, birdSprites[i].y);
					// From -spacing, the end is scaled width + spacing, the mirror of the leftward
					// start.
					path.addPoint(baseRegion.getWidth()*2.0f+birdSprites[i].x+CommonUtils.spacing*2, birdSprites[i].y);
					birdSprites[i].registerEntityModifier(new MoveAction(10.0f, path, listener));
					break;
				default:
					break;
			}
		}
	}
	
	public final void applyNightTint(boolean applyTint) {
		// Color.a is used when no tint is wanted and blendColor when it is; onInput must have run
		// and onEnter not yet.
		Color color = Color.a;
		if(applyTint) {
			color = StageAssetAbstract.blendColor;
		}
		
		baseSprite.setColor(color);
		rooftopSprite.setColor(color);
		sign.setColor(color);
		// The three well sprites are recolored by writing into their color field and then calling
		// applyColor, instead of through setColor.
		wellFloorSprite.color.i(color);
		wellFloorSprite.applyColor();
		well.color.i(color);
		well.applyColor();
		wellHandleSprite.color.i(color);
		wellHandleSprite.applyColor();
		// Each call adds another ColorInitializer to the emitter, instead of replacing one.
		leafParticles.addModifier(new ColorInitializer(color));
		for(ShelfHotSpot bushSprite : greenBushes) {
			bushSprite.setColor(color);
		}
		for(ShelfHotSpot bushSprite : bushes) {
			bushSprite.setColor(color);
		}
	}
	
}
