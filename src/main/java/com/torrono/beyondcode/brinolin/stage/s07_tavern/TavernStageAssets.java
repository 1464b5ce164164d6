/*
 * Builds and tears down the tavern stage. It loads the textures, places the scene sprites and
 * hotspots, maps an 8x8 floor grid, picks a map layer from the active quests and starts events on
 * tick. onLoad fills the atlases and regions that onInput draws from, so onLoad must run first.
 * onInput creates the sprites, onEnter detaches and disposes them, and onExit unloads the atlases.
 * The table and counter frames follow two quest flags picked by initTableIndexes and shown through
 * updateTableSeats. Candle visibility follows the time slot, and every sprite and texture field is
 * public and shared across these calls.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.hotspots.StageHotSpots;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.tavern.TavernQuest2Stage;
import app.stage.tavern.TavernQuest3Stage;
import app.stage.tavern.TavernStageHandler;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageMusicType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import graphics.SpriteFactory;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import resource.ResourceLoader;

public class TavernStageAssets extends StageAssetAbstract {
	// 8x8 tile grid, stored row by row
	public static final TileType[] TILE_TYPES;
	static {
		final TileType u = TileType.UNUSED;
		final TileType d = TileType.DIRTFLOOR;
		// Only rows 3 to 6, columns 1 to 6, are dirt floor. That is a 6x4 block ringed by unused
		// tiles, and the first three rows are entirely unused.
		TILE_TYPES = new TileType[] {
			u,u,u,u,u,u,u,u,
			u,u,u,u,u,u,u,u,
			u,u,u,u,u,u,u,u,
			u,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,u,
			u,d,d,d,d,d,d,u,
			u,u,u,u,u,u,u,u,
		};
	}

	// Rerolls the right table while it matches the left one (unless either is 3) or is 0
	public static void initTableIndexes() {
		// The left index is set once, before the loop, and only the right index is ever rerolled.
		QuestFlagIntegerType.TAVERN_IndexTableLeft.setValue(CommonUtils.randomInt(1, 4));
		do {
			// Because && binds tighter than ||, this reads as (left equals right and neither is 3)
			// or right is 0. For example, left 2 with right 2 rerolls, left 3 with right 3 is
			// kept, right 0 rerolls whatever the left is, and left 1 with right 4 ends the loop.
			if (QuestFlagIntegerType.TAVERN_IndexTableLeft.getValue() == QuestFlagIntegerType.TAVERN_IndexTableRight.getValue()
				&& QuestFlagIntegerType.TAVERN_IndexTableLeft.getValue() != 3
				&& QuestFlagIntegerType.TAVERN_IndexTableRight.getValue() != 3
				|| QuestFlagIntegerType.TAVERN_IndexTableRight.getValue() == 0) {
				QuestFlagIntegerType.TAVERN_IndexTableRight.setValue(CommonUtils.randomInt(1, 4));
			}
			else {
				return;
			}
		} while (true);
	}

	@Override
	public final boolean isDarkStage() {
		return true;
	}
	@Override
	public final TileType getTileType(final int x, final int y) {
		// The index is y * 8 + x with no bounds check, so x and y must stay in 0..7. x 1, y 3
		// gives index 25, a dirt floor tile, while x 8, y 0 gives index 8, which silently reads
		// the first tile of row 1.
		return TavernStageAssets.TILE_TYPES[y * 8 + x];
	}
	@Override
	public final int getWidth2() {
		// Matches the 8 columns of TILE_TYPES that getTileType indexes into.
		return 8;
	}
	@Override
	public final int getHeight2() {
		// Matches the 8 rows of TILE_TYPES.
		return 8;
	}
	@Override
	public final void onTick(final int eventIndex) {
		// Only event indexes 1 and 2 start an event, and any other index does nothing.
		if (eventIndex == 1) {
			GameContext.instance.startEvent(1, Event701B.class.getName(), "");
		}
		else if (eventIndex == 2) {
			GameContext.instance.startEvent(1, Event702B.class.getName(), "");
		}
	}
	@Override
	public final void onInput(final SceneContext vcContext) {
		(this.baseSprite = new Sprite(0.0f, 0.0f, this.baseTexture, vcContext)).setScaleCenter(0.0f, 0.0f);
		this.baseSprite.setScale(2.0f);
		this.gameContext.groundLayer.attachChild(this.baseSprite);
		(this.candleGlowSprite = new RectangleSprite(156.0f, 300.0f, 72.0f, 49.0f, vcContext)).blendFunctionSource = 770;
		this.candleGlowSprite.blendFunctionDestination = 771;
		this.candleGlowSprite.setAlpha(0.2f);
		((Entity)this.candleGlowSprite).visible = false;
		this.baseSprite.attachChild((Entity)this.candleGlowSprite);
		//tavern counter
		(this.counterSprite = new ShelfHotSpot(348.0f, 422.0f, this.counterTexture, vcContext, 0.0f, 12.0f)).setScale(2.0f);
		this.addEntity(this.counterSprite);
		(this.chairSprites = new ShelfHotSpot[12])[0] = new ShelfHotSpot(94.0f, 346.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[0].currentTileIndex = 0;
		this.chairSprites[1] = new ShelfHotSpot(388.0f, 440.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[1].currentTileIndex = 0;
		this.chairSprites[2] = new ShelfHotSpot(498.0f, 440.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[2].currentTileIndex = 0;
		this.chairSprites[3] = new ShelfHotSpot(618.0f, 440.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[3].currentTileIndex = 0;
		this.chairSprites[4] = new ShelfHotSpot(62.0f, 578.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[4].currentTileIndex = 3;
		this.chairSprites[5] = new ShelfHotSpot(150.0f, 504.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[5].currentTileIndex = 1;
		this.chairSprites[6] = new ShelfHotSpot(150.0f, 632.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[6].currentTileIndex = 0;
		this.chairSprites[7] = new ShelfHotSpot(240.0f, 578.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[7].currentTileIndex = 2;
		this.chairSprites[8] = new ShelfHotSpot(478.0f, 578.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[8].currentTileIndex = 3;
		this.chairSprites[9] = new ShelfHotSpot(566.0f, 504.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[9].currentTileIndex = 1;
		this.chairSprites[10] = new ShelfHotSpot(566.0f, 632.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[10].currentTileIndex = 0;
		this.chairSprites[11] = new ShelfHotSpot(656.0f, 578.0f, this.chairTexture, vcContext, 0.0f, 12.0f);
		this.chairSprites[11].currentTileIndex = 2;
		for (final ShelfHotSpot chair : this.chairSprites) {
			this.addEntity(chair);
		}
		(this.tableSprites = new ShelfHotSpot[2])[0] = new ShelfHotSpot(100.0f, 552.0f, this.tableTexture, vcContext, 0.0f, 45.0f);
		this.tableSprites[1] = new ShelfHotSpot(516.0f, 552.0f, this.tableTexture, vcContext, 0.0f, 45.0f);
		for (final ShelfHotSpot table : this.tableSprites) {
			table.setScale(2.0f);
			this.addEntity(table);
		}
		(this.chandelierShadowSprite = new Sprite(274.0f, 460.0f, this.chandelierShadowTexture, vcContext)).blendFunctionSource = 770;
		this.chandelierShadowSprite.blendFunctionDestination = 771;
		this.chandelierShadowSprite.setAlpha(0.2f);
		this.chandelierShadowSprite.setScaleCenter(0.0f, 0.0f);
		this.chandelierShadowSprite.setScale(2.0f);
		GameContext.instance.overlayLayer.attachChild(this.chandelierShadowSprite);
		this.runMoveSequence(this.chandelierShadowSprite, 0.3f, 0.05f);

		(this.chandelierSprite = new Sprite(274.0f, 300.0f, this.chandelierTexture, vcContext)).blendFunctionSource = 770;
		this.chandelierSprite.blendFunctionDestination = 771;
		this.chandelierSprite.setAlpha(0.6f);
		this.chandelierSprite.setScaleCenter(0.0f, 0.0f);
		this.chandelierSprite.setScale(2.0f);
		GameContext.instance.overlayLayer.attachChild(this.chandelierSprite);

		(this.windowSprites = new Sprite[2])[0] = new Sprite(128.0f, 612.0f, this.windowTexture, vcContext);
		this.windowSprites[1] = new Sprite(524.0f, 612.0f, this.windowTexture, vcContext);
		for (final Sprite window : this.windowSprites) {
			window.setBlendFunction(770, 771);
			window.setScaleCenter(0.0f, 0.0f);
			window.setScale(2.0f);
			window.setAlpha(0.2f);
			GameContext.instance.overlayLayer.attachChild(window);
			this.runMoveSequence(window, 0.3f, 0.05f);
		}
		(this.candleSprites = new AnimatedSprite[4])[0] = new AnimatedSprite(86.0f, 78.0f, this.candleGlowTexture, vcContext);
		this.candleSprites[1] = new AnimatedSprite(132.0f, 72.0f, this.candleGlowTexture, vcContext);
		this.candleSprites[2] = new AnimatedSprite(173.0f, 146.0f, this.candleGlowTexture, vcContext);
		this.candleSprites[3] = new AnimatedSprite(224.0f, 146.0f, this.candleGlowTexture, vcContext);
		for (final AnimatedSprite candle : this.candleSprites) {
			candle.setBlendFunction(770, 771);
			candle.setAlpha(0.8f);
			// The frame order 0,1,2,3,2,1 runs the glow up and back down. One cycle lasts
			// 300+150+250+400+300+150 = 1550 ms.
			candle.animateWithDurations(new long[] { 300L, 150L, 250L, 400L, 300L, 150L }, new int[] { 0, 1, 2, 3, 2, 1 });
			this.baseSprite.attachChild(candle);
		}
		this.pianoSprite = new AnimatedSprite(28.0f, 138.0f, this.pianoTexture, vcContext);
		this.baseSprite.attachChild(this.pianoSprite);
		// The piano animates only when the music for the stage being loaded, at the effective time
		// slot, is TAVERN. It then plays frames 1 to 6 at 250 ms each, a 1500 ms loop, with the
		// largest int value as the repeat count; otherwise it holds still on frame 0.
		if (StageMusicType.getStageMusicType(StageParameter.instance.stageToLoad, GeneralParameter.current.getEffectiveTimeSlot()) == StageMusicType.TAVERN) {
			this.pianoSprite.animateRepeating(250L, new int[] { 1, 2, 3, 4, 5, 6 }, 2147483647, null);
		}
		else {
			this.pianoSprite.currentTileIndex = 0;
		}
		// Covers the rectangle from (0,0) that is 768 wide and 412 high. It is added straight to
		// the entity list rather than through addEntity.
		final NullHotSpot hotSpot = new NullHotSpot(0.0f, 0.0f, 768.0f, 412.0f);
		this.gameContext.entities.add(hotSpot);

		// Created here and disposed in onEnter, so it exists only between those two calls.
		this.footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
	}
	@Override
	public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader dataLoader) {
		// The base image sits in a plain atlas at offset (0,0), so this atlas is loaded without a
		// build step.
		this.baseTexture = SpriteFactory.createRegion(this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 384, TextureOptions.DEFAULT), dataLoader, "stage/tavern/base.png", 0, 0);
		this.baseAtlas.load();
		// Buildable atlases must be built before they are loaded. If the build throws, the error
		// is logged, that atlas is left unloaded, and loading carries on with the next texture.
		this.counterTexture = SpriteFactory.createTiledRegion(this.counterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 175, 64, TextureOptions.ALTERNATIVE), dataLoader, "stage/tavern/tavern_counter.png", 1, 2);
		try {
			this.counterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.counterAtlas.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		this.chairTexture = SpriteFactory.createTiledRegion(this.chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, TextureOptions.DEFAULT), dataLoader, "stage/home/dinerchair_alchemist.png", 4, 1);
		try {
			this.chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.chairAtlas.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		this.tableTexture = SpriteFactory.createTiledRegion(this.tableAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 201, 118, TextureOptions.DEFAULT), dataLoader, "stage/tavern/tavern_table.png", 3, 2);
		try {
			this.tableAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.tableAtlas.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		// One 200x96 atlas holds three regions at fixed offsets: the chandelier at (0,0), the
		// shadow at (99,0) and the window at (0,73). Loading or unloading it therefore affects all
		// three.
		this.chandelierTexture = SpriteFactory.createRegion(this.chandelierAtlas = TextureAtlasFactory.createAtlas(engine, 200, 96, TextureOptions.DEFAULT), dataLoader, "stage/tavern/tavern_chandelier.png", 0, 0);
		this.chandelierShadowTexture = SpriteFactory.createRegion(this.chandelierAtlas, dataLoader, "stage/tavern/tavern_chandeliershadow.png", 99, 0);
		this.windowTexture = SpriteFactory.createRegion(this.chandelierAtlas, dataLoader, "stage/tavern/tavern_window.png", 0, 73);
		this.chandelierAtlas.load();
		this.candleGlowTexture = SpriteFactory.createTiledRegion(this.candleGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.DEFAULT), dataLoader, "stage/tavern/tavern_candleglow.png", 2, 2);
		try {
			this.candleGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.candleGlowAtlas.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
		this.pianoTexture = SpriteFactory.createTiledRegion(this.pianoAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 220, 98, TextureOptions.DEFAULT), dataLoader, "stage/tavern/tavern_piano.png", 4, 2);
		try {
			this.pianoAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			this.pianoAtlas.load();
		}
		catch (TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
	}
	@Override
	public final StageBase getMapLayer() {
		// Quest entries 1, 2 and 3 are checked in that order, and the first active one wins, so
		// with quests 1 and 2 both active this returns TavernQuest2Stage. The list needs at least
		// four entries. With none of the three active, the stage falls back to StageHotSpots(25).
		if (EventParameter.instance.questStatusList.get(1).isActive()) {
			return new TavernQuest2Stage();
		}
		if (EventParameter.instance.questStatusList.get(2).isActive()) {
			return new TavernQuest3Stage();
		}
		if (EventParameter.instance.questStatusList.get(3).isActive()) {
			return new TavernStageHandler();
		}
		return new StageHotSpots(25);
	}
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
		// Candles show only at NIGHT and are hidden in every other slot. This needs the candle
		// sprites that onInput creates and that onEnter has not yet cleared.
		for (final AnimatedSprite candle : this.candleSprites) {
			candle.setVisible(timeSlot == TimeSlot.NIGHT);
		}
	}
	@Override
	public final void onEnter() {
		// Each sprite is detached, disposed and nulled, so after this call updateTableSeats and
		// onTimeSlotChanged have nothing to act on until onInput runs again.
		this.pianoSprite.detachSelf();
		this.pianoSprite.dispose();
		this.pianoSprite = null;
		for (int i = 0; i < this.candleSprites.length; ++i) {
			this.candleSprites[i].detachSelf();
			this.candleSprites[i].dispose();
			this.candleSprites[i] = null;
		}
		this.chandelierSprite.detachSelf();
		this.chandelierSprite.dispose();
		this.chandelierSprite = null;
		this.chandelierShadowSprite.detachSelf();
		this.chandelierShadowSprite.dispose();
		this.chandelierShadowSprite = null;
		for (int i = 0; i < this.windowSprites.length; ++i) {
			this.windowSprites[i].detachSelf();
			this.windowSprites[i].dispose();
			this.windowSprites[i] = null;
		}
		for (int i = 0; i < this.chairSprites.length; ++i) {
			this.chairSprites[i].detachSelf();
			this.chairSprites[i].dispose();
			this.chairSprites[i] = null;
		}
		for (int i = 0; i < this.tableSprites.length; ++i) {
			this.tableSprites[i].detachSelf();
			this.tableSprites[i].dispose();
			this.tableSprites[i] = null;
		}
		this.counterSprite.detachSelf();
		this.counterSprite.dispose();
		this.counterSprite = null;
		this.candleGlowSprite.detachSelf();
		this.candleGlowSprite.dispose();
		this.candleGlowSprite = null;
		// The base sprite is released last, after its children (the candles, piano and glow
		// rectangle) have been handled above.
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;

		this.footstepsSound.dispose();
	}
	@Override
	public final void onExit() {
		// Each atlas is unloaded and nulled, so onLoad must run again before onInput can build
		// sprites. The texture region fields still refer to regions of these unloaded atlases.
		this.baseAtlas.unload();
		this.baseAtlas = null;
		this.counterAtlas.unload();
		this.counterAtlas = null;
		this.chairAtlas.unload();
		this.chairAtlas = null;
		this.tableAtlas.unload();
		this.tableAtlas = null;
		this.chandelierAtlas.unload();
		this.chandelierAtlas = null;
		this.candleGlowAtlas.unload();
		this.candleGlowAtlas = null;
		this.pianoAtlas.unload();
		this.pianoAtlas = null;
	}

	/**
	 * Needs the table and counter sprites from onInput. With showSeats true, a left flag of 2 and
	 * a right flag of 3 put the left table on frame 2, the right table on frame 3 and the counter
	 * on frame 1. With false, all three reset to frame 0.
	 */
	public final void updateTableSeats(final boolean showSeats) {
		if (showSeats) {
			this.tableSprites[0].currentTileIndex = QuestFlagIntegerType.TAVERN_IndexTableLeft.getValue();
			this.tableSprites[1].currentTileIndex = QuestFlagIntegerType.TAVERN_IndexTableRight.getValue();
			this.counterSprite.currentTileIndex = 1;
		}
		else {
			this.tableSprites[0].currentTileIndex = 0;
			this.tableSprites[1].currentTileIndex = 0;
			this.counterSprite.currentTileIndex = 0;
		}
	}
	@Override
	public final Color getTintColor() {
		return StageAssetAbstract.DEFAULT_COLOR;
	}
	
	/**
	 * Scene sprites built by onInput and detached, disposed and nulled by onEnter.
	 */
	public Sprite[] windowSprites;
	public RectangleSprite candleGlowSprite;
	public AnimatedSprite[] candleSprites;
	public AnimatedSprite pianoSprite;
	public Sprite chandelierSprite;
	public Sprite chandelierShadowSprite;
	public ShelfHotSpot[] chairSprites;
	public ShelfHotSpot[] tableSprites;
	public ShelfHotSpot counterSprite;
	public Sprite baseSprite;

	/**
	 * Texture regions and atlases filled by onLoad. The atlas fields are nulled again by onExit.
	 */
	public TextureRegion baseTexture;
	public TextureAtlas baseAtlas;
	public TiledTextureRegion counterTexture;
	public BuildableBitmapTextureAtlas counterAtlas;
	public TiledTextureRegion chairTexture;
	public BuildableBitmapTextureAtlas chairAtlas;
	public TiledTextureRegion tableTexture;
	public BuildableBitmapTextureAtlas tableAtlas;
	public TextureAtlas chandelierAtlas;
	public TextureRegion chandelierTexture;
	public TextureRegion chandelierShadowTexture;
	public TextureRegion windowTexture;
	public TiledTextureRegion candleGlowTexture;
	public BuildableBitmapTextureAtlas candleGlowAtlas;
	public TiledTextureRegion pianoTexture;
	public BuildableBitmapTextureAtlas pianoAtlas;
	public MusicTrack footstepsSound;

	/**
	 * Only passes the game context to the base class; no textures or sprites exist until onLoad
	 * and onInput run.
	 */
	public TavernStageAssets(final GameContext gc) {
		super(gc);
	}
}
