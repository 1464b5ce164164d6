/*
 * Loads and builds the textures, sprites, sounds and touch areas of a nine-tile sliding puzzle,
 * then releases them in two stages. initScene loads the atlases and creates the shared
 * DraraNorGame once. onTouchEvent builds the entity tree and registers touch areas from those
 * regions, so it depends on initScene having run. onStart detaches and disposes every entity and
 * sound that onTouchEvent created, and onDestroy unloads the atlases. The DraraNorGame object is
 * shared with the tiles, which reach the scene through its scene field.
 */
package com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame;

import sprite.AnimatedSprite;

import sprite.Sprite;

import app.battle.effect.TaskDispatcher;

import app.music.MusicTrack;

import app.draranor.DraraNorTile;

import app.draranor.DraraNorGame;

import app.tile.TileState;

import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import minigame.MiniGameController;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import javax.microedition.khronos.opengles.GL10;

import options.TextureOptions;

import atlas.BuildableBitmapTextureAtlas;

import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import shape.RectangleSprite;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class DraraNorGameAssets extends MiniGameAssetAbstract {

	/* Components */
	public DraraNorGame			puzzleTiles;

	/* Texture resources */
	public TextureAtlas				baseTextureRegion, puzzleLayerTextureRegion;
	public BuildableBitmapTextureAtlas	resetTextureRegion;
	public TiledTextureRegion		resetButton;
	public TextureRegion			baseTexture, puzzleLayerTexture;

	/* Entities */
	public Entity					boardLayer, frontLayer;
	
	public Sprite					baseSprite, cursorSprite;
	public RectangleSprite			dimOverlay;
	public TouchControl				boardTouchArea;
	/** Shuts the reset button after a tap until its delayed action has run (TouchControl variant 19). */
	public final gate.TouchGate		touchGate = new gate.TouchGate();

	/* Audio */
	public MusicTrack				completeSound;

	public DraraNorGameAssets(MiniGameController parent) {
		super(parent);
	}

	@Override
	public void initScene(Engine engine,
	                      ResourceLoader res) {
		// The 400x240 base image is later drawn at scale 2, which fills the same 800x480 area that
		// the dim overlay covers.
		baseTextureRegion = TextureAtlasFactory.createAtlas(engine, 400, 240, TextureOptions.DEFAULT);
		baseTexture = SpriteFactory.createRegion(baseTextureRegion, res,
		                                                       "minigame/draranor/base.png", 0, 0);
		baseTextureRegion.load();

		puzzleLayerTextureRegion = TextureAtlasFactory.createAtlas(engine, 198, 198, TextureOptions.BILINEAR);
		puzzleLayerTexture = SpriteFactory.createRegion(puzzleLayerTextureRegion, res,
		                                                                  "minigame/draranor/puzzle_layer.png",
		                                                                  0, 0);
		puzzleLayerTextureRegion.load();

		// The game object survives repeated setups, and only its atlas and tiled region are
		// replaced each time.
		if (puzzleTiles == null) {
			puzzleTiles = new DraraNorGame(this);
		}

		final DraraNorGame draraNor = puzzleTiles;
		draraNor.tileAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 264, 132, TextureOptions.DEFAULT);
		// The 264x132 tile sheet is cut into a 4 by 2 grid, giving eight frames of 66x66 each.
		draraNor.tileRegion = SpriteFactory.createTiledRegion(draraNor.tileAtlas, res,
		                                                                  "minigame/draranor/puzzle_tile.png",
		                                                                  4, 2);

		// A failed build is only logged, and setup carries on with the reset-button atlas.
		try {
			draraNor.tileAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			draraNor.tileAtlas.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

		resetTextureRegion = TextureAtlasFactory.createBuildableAtlas(engine, 72, 40, TextureOptions.DEFAULT);
		// The 72x40 sheet is split into two frames of 36x40 side by side; the touch control starts
		// on frame 0 below.
		resetButton = SpriteFactory.createTiledRegion(resetTextureRegion, res,
		                                                                  "minigame/draranor/puzzle_reset.png",
		                                                                  2, 1);

		try {
			resetTextureRegion.build(new BlackPawnTextureAtlasBuilder(0));
			resetTextureRegion.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public Color getBackgroundColor() {
		return Color.b;
	}

	@Override
	public void onTouchEvent(Entity canvas, SceneContext vg) {
		// Attach order sets draw order: the background first, then the board layer, then the front
		// layer on top.
		baseSprite = new Sprite(0.0f, 0.0f, baseTexture, vg);
		baseSprite.setScaleCenter(0.0f, 0.0f);
		baseSprite.setScale(2.0f);
		canvas.attachChild(baseSprite);
		boardLayer = new Entity();
		canvas.attachChild(boardLayer);
		frontLayer = new Entity();
		canvas.attachChild(frontLayer);

		// Create the nine puzzle tiles on the board layer
		final DraraNorGame draraNor = puzzleTiles;
		// Tiles register their touch areas through game.scene, so it must point at this scene
		// before the registration loop below.
		draraNor.scene = resources;
		draraNor.tiles = new TileState[9];
		for (int i = 0; i < draraNor.tiles.length; i++) {
			// Each TileState gets its index and the matching entry of tileLayout, which is read
			// for indexes 0 to 8.
			final TileState puzzleTile = new TileState(draraNor, i, DraraNorGame.tileLayout[i], draraNor.tileRegion, vg);
			boardLayer.attachChild(puzzleTile.tile);
			boardLayer.attachChild(puzzleTile.sprite);
			draraNor.tiles[i] = puzzleTile;
		}
		draraNor.slideSound = new MusicTrack("effect/puzzle_slide.ogg", false, false, 1.2f);

		for (final TileState puzzleTile : puzzleTiles.tiles) {
			puzzleTile.game.scene.registerTouchArea(puzzleTile.tile);
		}

		// The cursor starts hidden, flipped on both axes and scaled from its top-left corner like
		// the other sprites.
		cursorSprite = new Sprite(46, 44, puzzleLayerTexture, vg);
		cursorSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
		cursorSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
		cursorSprite.setScaleCenter(0f, 0f);
		cursorSprite.setScale(2f);
		cursorSprite.setFlippedHorizontal(true);
		cursorSprite.setFlippedVertical(true);
		cursorSprite.visible = false;
		boardLayer.attachChild(cursorSprite);

		boardTouchArea = new TouchControl(this, resetButton, vg);
		// Links the gate to this control so the gate can hold the reset button shut after a tap.
		touchGate.touchArea = boardTouchArea;
		boardTouchArea.setScaleCenter(0.0f, 0.0f);
		boardTouchArea.setScale(2.0f);
		boardTouchArea.currentTileIndex = 0;
		resources.registerTouchArea(boardTouchArea);
		boardLayer.attachChild(boardTouchArea);

		dimOverlay = new RectangleSprite(0, 0, 800, 480, vg);
		dimOverlay.blendFunctionSource = GL10.GL_SRC_ALPHA;
		dimOverlay.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;

		// Dawn, daytime and dusk share one colour, while night uses the stage blend colour; the
		// 0.3 alpha set below applies in every case.
		switch (GeneralParameter.current.getEffectiveTimeSlot()) {
			case DAWN:
			case DAYTIME:
			case DUSK:
				dimOverlay.setColor(Color.a);
				break;

			case NIGHT:
				dimOverlay.setColor(StageAssetAbstract.blendColor);
				break;
		}

		dimOverlay.setAlpha(0.3f);

		boardLayer.attachChild(dimOverlay);

		// Posts dispatcher task 20 through the parameters only after the whole board has been
		// built.
		final TaskDispatcher task = new TaskDispatcher(this, 20);
		parameters.post(task);

		completeSound = new MusicTrack("effect/puzzle_complete.ogg", false, false, 1.2f);
	}

	@Override
	public void onStart() {
		// Teardown follows what onTouchEvent built, and each field is nulled after dispose, so
		// onStart needs a fresh onTouchEvent before it can run again.
		dimOverlay.detachSelf();
		dimOverlay.dispose();
		dimOverlay = null;

		// Unregisters the touch area before detaching and disposing the entity it refers to.
		resources.unregisterTouchArea(boardTouchArea);
		boardTouchArea.detachSelf();
		boardTouchArea.dispose();
		boardTouchArea = null;

		cursorSprite.detachSelf();
		cursorSprite.dispose();
		cursorSprite = null;

		for (final TileState puzzleTile : puzzleTiles.tiles) {
			puzzleTile.game.scene.unregisterTouchArea(puzzleTile.tile);
		}

		final DraraNorGame draraNor = puzzleTiles;
		for (int i = 0; i < draraNor.tiles.length; i++) {
			final TileState puzzleTile = draraNor.tiles[i];
			final DraraNorTile tileSprite = puzzleTile.tile;
			tileSprite.detachSelf();
			tileSprite.a();
			final AnimatedSprite tileOverlay = puzzleTile.sprite;
			tileOverlay.detachSelf();
			tileOverlay.dispose();
			// Each slot is cleared and then the array itself is dropped; onTouchEvent allocates a
			// new nine-slot array.
			draraNor.tiles[i] = null;
		}
		draraNor.tiles = null;
		draraNor.slideSound.release();
		draraNor.slideSound = null;

		frontLayer.detachSelf();
		frontLayer.dispose();
		frontLayer = null;

		boardLayer.detachSelf();
		boardLayer.dispose();
		boardLayer = null;

		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;

		completeSound.release();
		completeSound = null;

		// Requests a garbage collection once all references above have been dropped.
		System.gc();
	}

	@Override
	public void setPaused(boolean paused) {

	}

	@Override
	public void load() {

	}

	/**
	 * 텍스쳐 날림
	 */
	@Override
	public void onDestroy() {
		// Unloads the four atlases that initScene loaded. puzzleTiles keeps its game object but
		// loses its atlas reference, which initScene replaces on the next setup.
		baseTextureRegion.unload();
		baseTextureRegion = null;

		puzzleLayerTextureRegion.unload();
		puzzleLayerTextureRegion = null;

		puzzleTiles.tileAtlas.unload();
		puzzleTiles.tileAtlas = null;

		resetTextureRegion.unload();
		resetTextureRegion = null;
	}
}
