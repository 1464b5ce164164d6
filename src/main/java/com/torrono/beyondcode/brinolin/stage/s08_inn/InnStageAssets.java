/*
 * Builds and tears down the inn stage. onLoad fills four texture atlases. onInput uses their
 * regions to create the roof, sign, walls, doors, windows, candle glows, hot spots and footsteps
 * track. onEnter detaches and disposes those objects, and onExit unloads the atlases. The 8 × 9
 * grid in TILE_TYPES has floor only in rows 3 to 7, columns 1 to 6. getMapLayer picks an event
 * layer from quest status, onTick can start Event801B, and onTimeSlotChanged toggles the candles.
 * onLoad has to come before onInput, and onInput before onTimeSlotChanged and onEnter.
 */
package com.torrono.beyondcode.brinolin.stage.s08_inn;

import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;

import sprite.Sprite;
import sprite.AnimatedSprite;

import app.zalnoBex.DelayedCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.crunchybit.alchemica.R;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import java.util.ArrayList;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import label.TextLabel;

import app.text.GameHelper;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import options.TextureOptions;

import factory.TextureAtlasFactory;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import stage.StageBase;
import scene.SceneContext;

import stage.inn.InnOverlayLayer;
import stage.inn.InnWomanEvent;
import stage.inn.InnIdolEvent;
import stage.inn.InnMerchantEvent;

public class InnStageAssets extends StageAssetAbstract {
	/**
	 * ------------------------
	 * Constant Tile Definition
	 * ------------------------
	 */
	public static final TileType[] TILE_TYPES = new TileType[] {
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
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.DIRTFLOOR,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED,
		TileType.UNUSED
	};


	/**
	 * -----------------
	 * Sprite Properties
	 * -----------------
	 */
	public InteractableActor signBoardSprite;
	public Sprite roomWallSprite;
	public Sprite rightWindowSprite;
	public Sprite outerWallLeftSprite;
	/**
	 * The first two doors are plain InteractableActors. The third is an InnOverlayLayer built with
	 * index 0; outerDoors uses index 1 for its own overlay.
	 */
	public InteractableActor[] roomDoors;
	public InteractableActor[] outerDoors;
	public Sprite roofSprite;

	/**
	 * Two tavern-window sprites, both drawn at 40 % alpha.
	 */
	public Sprite[] windowSprites;
	/**
	 * Three glow sprites shown only in the NIGHT time slot.
	 */
	public AnimatedSprite[] candleSprites;

	// Shared Text Display
	public TextLabel nameDisplayText;


	/**
	 * ------------------
	 * Texture Properties
	 * ------------------
	 */
	// Background
	public TextureAtlas baseAtlas;
	public TextureRegion baseTexture;

	// Structure-related
	public TextureAtlas wallAtlas;
	public TextureRegion railingsTexture;

	public TextureRegion roomWall01Texture;
	public TextureRegion roomWall02Texture;
	public TextureRegion roomWall03Texture;
	public TextureRegion roomWall04Texture;

	public TextureRegion outerWall01Texture;
	public TextureRegion outerWall02Texture;
	public TextureRegion outerWall03Texture;
	public TextureRegion outerWall04Texture;

	// Window textures
	public TextureAtlas windowAtlas;
	public TextureRegion tavernWindowTexture;
	public TextureRegion innWindowTexture;

	// Candle Light textures
	public BuildableBitmapTextureAtlas candleAtlas;
	/**
	 * A two-by-two tiled region, giving frames 0 to 3 for the candle animation.
	 */
	public TiledTextureRegion candleTexture;


	/**
	 * -----------
	 * AudioAssets
	 * -----------
	 */
	public MusicTrack footstepsSound;


	/**
	 * Constructor
	 */
	public InnStageAssets(GameContext engine) {
		super(engine);
	}


	@Override
	public final Color getTintColor() {
		return shadowColor;
	}


	@Override
	public final TileType getTileType(int indexX, int indexY) {
		// Row-major lookup into the 72 entries of TILE_TYPES, with 8 per row, matching getWidth2
		// and getHeight2. Example: (1, 3) gives 3 × 8 + 1 = 25, DIRTFLOOR, while (0, 3) gives 24,
		// UNUSED. indexY outside 0 to 8 throws ArrayIndexOutOfBoundsException, and indexX above 7
		// silently reads into the next row.
		return TILE_TYPES[indexY * 8 + indexX];
	}


	@Override
	public final int getWidth2() {
		// Has to stay equal to the row length 8 used in getTileType.
		return 8;
	}


	@Override
	public final int getHeight2() {
		return 9;
	}


	@Override
	public final boolean isDarkStage() {
		return true;
	}


	@Override
	public final void onInput(SceneContext mainScene) {
		// The roof is drawn from baseTexture at double scale on the foreground layer. The candle
		// glows are attached to it further down, so they follow its position and scale.
		roofSprite = new Sprite(0, 0, baseTexture, mainScene);
		roofSprite.setScaleCenter(0, 0);
		roofSprite.setScale(2.0f);
		scene.foregroundLayer.attachChild(roofSprite);


		signBoardSprite = new InteractableActor(40, 682, railingsTexture, mainScene, 0.0f, 12.0f);
		signBoardSprite.setScale(2.0f);
		addEntity(signBoardSprite);

		// The tavern name is made a child of the sign board. It is scaled to 0.4 and set up with
		// word wrapping, a width of 300 and centred alignment.
		nameDisplayText = new TextLabel(105, 42, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), GameHelper.getStringResource(R.string.name_display_town_tavern), new DelayedCallback(AutoWrap.WORDS, 300.0f, HorizontalAlign.CENTER), mainScene);
		nameDisplayText.setColor(CommonUtils.TEXT_COLOR);
		nameDisplayText.setScaleCenter(0, 0);
		nameDisplayText.setScale(0.4f);
		signBoardSprite.attachChild(nameDisplayText);


		// Wall structures
		roomWallSprite = new Sprite(52, 280, roomWall01Texture, mainScene);
		roomWallSprite.setScaleCenter(0, 0);
		roomWallSprite.setScale(2.0f);
		roomWallSprite.blendFunctionSource = GL_SRC_ALPHA;
		roomWallSprite.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		// The walls, the right window and the tavern windows go onto
		// GameContext.instance.debugSprite, not through addEntity like the doors and sign.
		GameContext.instance.debugSprite.attachChild(roomWallSprite);

		roomDoors = new InteractableActor[3];
		roomDoors[0] = new InteractableActor(52, 422, roomWall02Texture, mainScene, 0.0f, 12.0f);
		roomDoors[1] = new InteractableActor(250, 422, roomWall03Texture, mainScene, 0.0f, 12.0f);
		roomDoors[2] = new InnOverlayLayer(this, roomWall04Texture, mainScene, 0);

		// Every door, the overlay included, gets 2× scale and standard alpha blending before
		// addEntity registers it.
		for (InteractableActor door : roomDoors) {
			// Apply Alpha Specifications
			door.setScale(2.0f);
			door.blendFunctionSource = GL_SRC_ALPHA;
			door.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
			addEntity(door);
		}


		// Candle Lights within the walls.
		candleSprites = new AnimatedSprite[3];
		candleSprites[0] = new AnimatedSprite(89, 147, candleTexture, mainScene);
		candleSprites[1] = new AnimatedSprite(247, 147, candleTexture, mainScene);
		candleSprites[2] = new AnimatedSprite(264, 222, candleTexture, mainScene);

		for (final AnimatedSprite sprite : candleSprites) {
			sprite.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			sprite.setAlpha(0.8f);

			// Shows frames 0, 1, 2, 3, 2, 1 for 300, 150, 250, 400, 300 and 150 ms. That makes a
			// 1550 ms cycle stepping up through the four glow frames and back down.
			sprite.animate(new long[] { 300, 150, 250, 400, 300, 150 }, new int[] { 0, 1, 2, 3, 2, 1 });
			roofSprite.attachChild(sprite);
		}


		rightWindowSprite = new Sprite(624, 308, innWindowTexture, mainScene);
		rightWindowSprite.setScaleCenter(0, 0);
		rightWindowSprite.setScale(2.0f);
		rightWindowSprite.blendFunctionSource = GL_SRC_ALPHA;
		rightWindowSprite.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		GameContext.instance.debugSprite.attachChild(rightWindowSprite);
		// The same runMoveSequence values, 0.30 and 0.05, are used for this window and both tavern
		// windows.
		runMoveSequence(rightWindowSprite, 0.30f, 0.05f);

		windowSprites = new Sprite[2];
		windowSprites[0] = new Sprite(194, 590, tavernWindowTexture, mainScene);
		windowSprites[1] = new Sprite(466, 590, tavernWindowTexture, mainScene);

		for (final Sprite window : windowSprites) {
			window.setScaleCenter(0, 0);
			window.setScale(2.0f);
			window.setBlendFunction(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			// Only the tavern windows get 0.4 alpha; the right inn window keeps its default alpha.
			window.setAlpha(0.4f);

			GameContext.instance.debugSprite.attachChild(window);
			runMoveSequence(window, 0.30f, 0.05f);
		}


		// Outer wall structures
		outerWallLeftSprite = new Sprite(38, 552, outerWall01Texture, mainScene);
		outerWallLeftSprite.setScaleCenter(0, 0);
		outerWallLeftSprite.setScale(2.0f);
		outerWallLeftSprite.blendFunctionSource = GL_SRC_ALPHA;
		outerWallLeftSprite.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
		GameContext.instance.debugSprite.attachChild(outerWallLeftSprite);

		outerDoors = new InteractableActor[3];
		outerDoors[0] = new InteractableActor(38, 624, outerWall02Texture, mainScene, 0.0f, 12.0f);
		outerDoors[1] = new InteractableActor(142, 624, outerWall03Texture, mainScene, 0.0f, 12.0f);
		outerDoors[2] = new InnOverlayLayer(this, outerWall04Texture, mainScene, 1);

		for (InteractableActor door : outerDoors) {
			// Apply Alpha Specifications
			door.setScale(2.0f);
			door.blendFunctionSource = GL_SRC_ALPHA;
			door.blendFunctionDestination = GL_ONE_MINUS_SRC_ALPHA;
			addEntity(door);
		}


		// Stage hot spots
		{
			// Ten NullHotSpot areas, each built from four numbers, are appended straight to the
			// scene's raw entities list, after the doors added through addEntity.
			final ArrayList coords = scene.entities;

			coords.add(new NullHotSpot(   0,   0, 596, 408));
			coords.add(new NullHotSpot( 584, 270, 124, 102));
			coords.add(new NullHotSpot( 266,   0,  44, 530));

			coords.add(new NullHotSpot( 190,   0,  78, 438));
			coords.add(new NullHotSpot( 148,   0,  40, 428));
			coords.add(new NullHotSpot(   0,   0, 148, 526));

			coords.add(new NullHotSpot( 528,   0,  40, 530));
			coords.add(new NullHotSpot( 448,   0,  78, 438));
			coords.add(new NullHotSpot( 406,   0,  40, 428));

			coords.add(new NullHotSpot( 296,   0, 108, 526));
		}


		// Sounds
		footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
	}


	@Override
	public final void onLoad(Engine context, ResourceLoader loader) {
		// Each atlas gets its regions and is loaded straight away. base.png sits at the origin of
		// a 384 × 432 atlas.
		baseAtlas = TextureAtlasFactory.createAtlas(context, 384, 432, TextureOptions.FILTER_NEAREST);
		baseTexture = SpriteFactory.createRegion(baseAtlas, loader, "stage/inn/base.png", 0, 0);
		baseAtlas.load();


		// Structure-related
		wallAtlas = TextureAtlasFactory.createAtlas(context, 339, 279, TextureOptions.FILTER_NEAREST);
		// The two trailing numbers position each image inside the 339 × 279 wallAtlas. Images in
		// one band must not overlap, for example roomwall02 to 04 at y = 134 with x = 0, 69 and
		// 174. Resizing an image therefore means checking its neighbours' offsets.
		railingsTexture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_railings.png", 0, 0);

		roomWall01Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_roomwall01.png", 0, 63);
		roomWall02Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_roomwall02.png", 0, 134);
		roomWall03Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_roomwall03.png", 69, 134);
		roomWall04Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_roomwall04.png", 174, 134);

		outerWall01Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_outerwall01.png", 0, 189);
		outerWall02Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_outerwall02.png", 0, 225);
		outerWall03Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_outerwall03.png", 21, 225);
		outerWall04Texture = SpriteFactory.createRegion(wallAtlas, loader, "stage/inn/inn_outerwall04.png", 256, 225);
		wallAtlas.load();


		// Window textures
		windowAtlas = TextureAtlasFactory.createAtlas(context, 66, 23, TextureOptions.FILTER_NEAREST);
		tavernWindowTexture = SpriteFactory.createRegion(windowAtlas, loader, "stage/tavern/tavern_window.png", 0, 0);
		// The inn window is placed at x = 43, beside the tavern window, in the same 66 × 23 atlas.
		innWindowTexture = SpriteFactory.createRegion(windowAtlas, loader, "stage/inn/inn_window02.png", 43, 0);
		windowAtlas.load();


		// Candle Lighting
		candleAtlas = TextureAtlasFactory.createBuildableAtlas(context, 40, 36, TextureOptions.FILTER_NEAREST);
		// The arguments 2, 2 split the glow image into two columns and two rows of frames.
		candleTexture = SpriteFactory.createTiledRegion(candleAtlas, loader, "stage/tavern/tavern_candleglow.png", 2, 2);
		try {
			// A buildable atlas must be built before load. If the builder throws, the error is
			// only logged and load is never reached.
			candleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			candleAtlas.load();
		}
		catch (final TextureAtlasBuilderException e) { ErrorLogger.log(e); }
	}


	@Override
	public final void onTick(int startMessageIndex) {
		// Only message index 1 acts: it starts Event801B with an empty environment string. Every
		// other index is ignored.
		switch (startMessageIndex) {
			case 1:
				GameContext engine = GameContext.instance;
				engine.startEvent(1, Event801B.class.getName(), "");
				break;

			default:
				break;
		}
	}


	@Override
	public final StageBase getMapLayer() {
		// Quest statuses 1, 2 and 3 are checked in that order, and the first started one decides
		// the layer. Example: with quests 1 and 2 both started, InnWomanEvent is used. With none
		// started, StageHotSpots(28) is returned. Each call creates a new layer object.
		if (EventParameter.instance.questStatusList.get(1).isStarted()) {
			return new InnWomanEvent();
		}
		else if (EventParameter.instance.questStatusList.get(2).isStarted()) {
			return new InnIdolEvent();
		}
		else if (EventParameter.instance.questStatusList.get(3).isStarted()) {
			return new InnMerchantEvent();
		}
		else {
			return new StageHotSpots(28);
		}
	}


	@Override
	public final void onTimeSlotChanged(TimeSlot currentTimeSlot) {
		// Candles are visible only at NIGHT and hidden in every other slot. This reads
		// candleSprites, so onInput must have filled them and onEnter must not yet have nulled
		// them.
		final boolean showCandles = (currentTimeSlot == TimeSlot.NIGHT);
		for (final AnimatedSprite sprite : candleSprites) {
			sprite.setVisible(showCandles);
		}
	}


	@Override
	public final void onEnter() {
		// The name text and the candles are children of the sign and the roof. They are detached
		// and disposed before those parents are.
		nameDisplayText.detachSelf();
		nameDisplayText.dispose();
		nameDisplayText = null;

		// Each array keeps its length; only its entries become null.
		for (int i = 0; i < candleSprites.length; ++i) {
			candleSprites[i].detachSelf();
			candleSprites[i].dispose();
			candleSprites[i] = null;
		}

		for (int i = 0; i < windowSprites.length; ++i) {
			windowSprites[i].detachSelf();
			windowSprites[i].dispose();
			windowSprites[i] = null;
		}
		rightWindowSprite.detachSelf();
		rightWindowSprite.dispose();
		rightWindowSprite = null;

		for (int i = 0; i < outerDoors.length; ++i) {
			outerDoors[i].detachSelf();
			outerDoors[i].dispose();
			outerDoors[i] = null;
		}
		outerWallLeftSprite.detachSelf();
		outerWallLeftSprite.dispose();
		outerWallLeftSprite = null;

		for (int i = 0; i < roomDoors.length; ++i) {
			roomDoors[i].detachSelf();
			roomDoors[i].dispose();
			roomDoors[i] = null;
		}

		roomWallSprite.detachSelf();
		roomWallSprite.dispose();
		roomWallSprite = null;

		signBoardSprite.detachSelf();
		signBoardSprite.dispose();
		signBoardSprite = null;

		roofSprite.detachSelf();
		roofSprite.dispose();
		roofSprite = null;

		footstepsSound.dispose();
	}


	@Override
	public final void onExit() {
		// Frees the four atlases loaded in onLoad. The buildable candle atlas is the one freed
		// with release() instead of unload().
		baseAtlas.unload();
		baseAtlas = null;

		wallAtlas.unload();
		wallAtlas = null;

		windowAtlas.unload();
		windowAtlas = null;

		candleAtlas.release();
		candleAtlas = null;
	}
}
