/*
 * Builds the homestead stage: an 18-column walkability table, its textures, the scenery sprites
 * and hot spots, the day and night lighting, and a few ambient animations (bird nest, flying
 * birds, bell, smoke). onLoad creates and loads every texture atlas and region first, because
 * onInput reads those regions to build the sprites. onEnter then detaches and disposes every
 * sprite and array that onInput made, and onExit unloads the atlases from onLoad. setNightMode,
 * updateClockPuzzle, setDoorOpen, startBellAnimation and the bird methods all act on onInput's
 * sprites, so they can only run after onInput and before onEnter.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.requestboard.ui.ActorRunnable;

import app.action.HomesteadStage;
import app.action.StageAssetCallback;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import app.event.util.EasingFunction;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import logging.ErrorLogger;

import java.util.ArrayList;

import timer.TimedAction;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import motion.MoveAction;
import motion.MovePath;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import scene.SceneContext;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import app.version.TaggedCallback;

/**
 * Most scenery is drawn at twice its image size. Positions given to children of baseSprite or of a
 * roof sprite are in that parent's unscaled image pixels, while positions on entityLayer or
 * foregroundLayer are in scaled scene units, so base-image positions placed on a layer appear
 * doubled.
 */
public class HomesteadStageAssets extends StageAssetAbstract {
	private static final TileType D = TileType.DIRTFLOOR;
	private static final TileType O = TileType.UNUSED;
	/**
	 * Row-major grid with 18 entries per row and 19 rows (342 entries), read by getTileType as y *
	 * 18 + x. For example, (5, 3) is index 59, the first DIRTFLOOR of the narrow upper band
	 * (columns 5 to 14 in rows 3 to 7). Rows 8 to 17 widen the floor to columns 2 to 16, and rows
	 * 0 to 2 and row 18 are all UNUSED.
	 */
	public static final TileType[] tileTypes = {
		O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,
		O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,
		O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,
		O,O,O,O,O,D,D,D,D,D,D,D,D,D,D,O,O,O,
		O,O,O,O,O,D,D,D,D,D,D,D,D,D,D,O,O,O,
		O,O,O,O,O,D,D,D,D,D,D,D,D,D,D,O,O,O,
		O,O,O,O,O,D,D,D,D,D,D,D,D,D,D,O,O,O,
		O,O,O,O,O,D,D,D,D,D,D,D,D,D,D,O,O,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,D,D,D,D,D,D,D,D,D,D,D,D,D,D,D,O,
		O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,O,
	};
	/**
	 * Each channel is 33/255, about 0.13, which gives the dark grey that getTintColor reports for
	 * this stage.
	 */
	public static final Color backgroundColor = new Color(33 / 255f, 33 / 255f, 33 / 255f);

	//Map
	public AnimatedSprite[] clockPuzzleSprites;
	/**
	 * Five glow animations on foregroundLayer that stay hidden until setNightMode(true) makes them
	 * visible.
	 */
	public AnimatedSprite[] lampGlowSprites;
	/**
	 * Child of roofSprites[1]. At night it loops frames 22 and 23; by day playBirdNestAnimation
	 * picks its frames.
	 */
	public AnimatedSprite birdNestSprite;
	/**
	 * Child of roofSprites[2]. It rests on frame 2 until startBellAnimation swings it.
	 */
	public AnimatedSprite bellSprite;
	/**
	 * Children of woodSprites[6], so they move and are drawn with that prop.
	 */
	public AnimatedSprite[] flowerSprites;
	public ShelfHotSpot[] counters;
	public ShelfHotSpot lamp;
	public PortalEffect overlay;
	public sprite.Sprite baseSprite;
	public ArrayList<AnimatedSprite> grassSprites;
	/**
	 * Eight sprites on baseSprite, all hidden at first. Entries 0 to 3 are toggled by setDoorOpen,
	 * and entries 4 to 7 (doorRegions[2]) are shown only in night mode.
	 */
	public sprite.Sprite[] doorSprites;
	public sprite.Sprite[] roofSprites;
	/**
	 * The first five entries are InteractableActor instances registered through addEntity. The
	 * last three are plain sprites, and onInput's cast relies on this split.
	 */
	public sprite.Sprite[] fenceSprites;
	public InteractableActor[] woodSprites;

	//Flying Birds
	public Direction flyDirection;
	/**
	 * How many birds the current flight moves. The move loop in updateFlyingBirds runs for indices
	 * below it, so it must not exceed flyingBirds.length (3).
	 */
	public int flyingBirdCount;
	public AnimatedSprite[] flyingBirds;

	/**
	 * Parent entity on foregroundLayer that holds the three bird sprites, so detaching it removes
	 * the whole flock.
	 */
	public Entity flyingBirdLayer;
	/**
	 * Each BuildableBitmapTextureAtlas here holds one tiled region and must be built before it is
	 * loaded. Each plain TextureAtlas instead takes its regions at fixed pixel offsets chosen in
	 * onLoad.
	 */
	public BuildableBitmapTextureAtlas fieldTexture;
	public TiledTextureRegion fieldRegion;
	public TextureAtlas baseTexture;
	public TextureRegion baseRegion;
	public TextureAtlas roofTexture;
	public TextureRegion[] roofRegions;
	public TextureAtlas fenceTexture;
	public TextureRegion[] fenceRegions;
	public TextureAtlas woodTexture;
	public TextureRegion[] woodRegions;
	public InteractableActor[] planters;
	public TextureRegion potRegion;
	public TiledTextureRegion dryingRackRegion;
	public BuildableBitmapTextureAtlas dryingRackTexture;
	public TextureAtlas doorTexture;
	public TextureRegion[] doorRegions;
	public TiledTextureRegion lampGlowRegion;
	public BuildableBitmapTextureAtlas lampGlowTexture;
	public TiledTextureRegion bellRegion;
	public BuildableBitmapTextureAtlas bellTexture;
	public AnimatedSprite[] haystackSprites;
	public TiledTextureRegion haystackRegion;
	public BuildableBitmapTextureAtlas haystackTexture;
	public AnimatedSprite[] scarecrowSprites;
	public TiledTextureRegion scarecrowRegion;
	public BuildableBitmapTextureAtlas scarecrowTexture;
	public TiledTextureRegion birdNestRegion;
	public BuildableBitmapTextureAtlas birdNestTexture;
	public BuildableBitmapTextureAtlas townFlowerTexture;
	public TiledTextureRegion townFlowerRegion;
	public BuildableBitmapTextureAtlas homesteadFlowerTexture;
	public TiledTextureRegion homesteadFlowerRegion;
	public BuildableBitmapTextureAtlas flyingBirdTexture;
	public TiledTextureRegion flyingBirdRegion;

	/**
	 * Non-null only when SaveManager.isExtraEffect() was true during onLoad, so onInput and
	 * onEnter both check it for null before use.
	 */
	public ParticleEmitter smokeEffect;

	//Sound
	public MusicTrack bellSound;

	//Clock Puzzle: hides one more puzzle flower for each entered input value
	public final void updateClockPuzzle() {
		// Resets flowers 8 to 13 (the ones on baseSprite) to visible first, so a later call with a
		// smaller value brings hidden flowers back.
		for (int i = 8; i <= 13; i++) {
			clockPuzzleSprites[i].setVisible(true);
		}
		// Hides flowers in the fixed order 8, 10, 12, 11, 9, 13, one more per unit of the saved
		// value. Example: a value of 3 hides 8, 10 and 12 and leaves 9, 11 and 13 shown. A value
		// of 0 or below hides none, and 6 or above hides all six. Only the saved flag matters, not
		// the previous sprite state.
		int inputValue = QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue();
		if (inputValue >= 1) clockPuzzleSprites[8].setVisible(false);
		if (inputValue >= 2) clockPuzzleSprites[10].setVisible(false);
		if (inputValue >= 3) clockPuzzleSprites[12].setVisible(false);
		if (inputValue >= 4) clockPuzzleSprites[11].setVisible(false);
		if (inputValue >= 5) clockPuzzleSprites[9].setVisible(false);
		if (inputValue >= 6) clockPuzzleSprites[13].setVisible(false);
	}

	@Override
	public final Color getTintColor() {
		return backgroundColor;
	}
	@Override
	public final TileType getTileType(int x, int y) { return tileTypes[y * 18 + x]; }
	@Override
	public final int getWidth2() { return 18; }
	@Override
	public final int getHeight2() { return 18; }
	/** The table's last row: it holds one below getHeight2's, where the walker stands at the map's bottom edge. */
	@Override
	public final int getLastRow() { return tileTypes.length / getWidth2() - 1; }
	@Override
	public final boolean isDarkStage() { return false; }

	//Constructor
	public HomesteadStageAssets(GameContext scene) { super(scene); }

	//Lifecycle
	@Override
	public final void onInput(SceneContext vertexManager) {
		//Field
		float tileOffset;
		float fieldTileHeight;

		// Left and right edge strips: 16 rows of 8 tiles each, at x -288 to 0 and x 1728 to 2016
		// in steps of 96, starting at y 384.
		grassSprites = new ArrayList<>();
		for (int i = 0; i < 16; i++) {
			// The step is twice the tile height minus one, so neighbouring rows of 2x-scaled tiles
			// overlap by one pixel. With tile height h, row i starts at 384 + (2h - 1) * i.
			fieldTileHeight = 384f + ((fieldRegion.regions[0].getHeight() * 2.0f) - 1) * i;
			grassSprites.add(new AnimatedSprite(-288, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(-192, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(-96, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite( 0, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite( 1728, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite( 1824, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite( 1920, fieldTileHeight, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite( 2016, fieldTileHeight, fieldRegion, vertexManager));
		}
		// Despite its name, fieldTileHeight holds an x coordinate in this loop. It lays two runs
		// of eight columns, from x 96 and from x 1152, each across three rows at y 1630, 1726 and
		// 1822, stepping by twice the tile width minus one.
		for (int i = 0; i < 8; i++) {
			tileOffset = i;
			fieldTileHeight = (96f + ((fieldRegion.getWidth(0) * 2.0f) - 1) * tileOffset);
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1630, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1726, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1822, fieldRegion, vertexManager));

			fieldTileHeight = (1152f + ((fieldRegion.getWidth(0) * 2.0f) - 1) * tileOffset);
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1630, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1726, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 1822, fieldRegion, vertexManager));
		}
		// Five more columns: from x 96 on rows 384 and 480, and from x 1440 on rows 288, 384 and
		// 480. Together the three loops add 128 + 48 + 25 = 201 grass sprites.
		for (int i = 0; i < 5; i++) {
			tileOffset = i;
			fieldTileHeight = (96f + ((fieldRegion.getWidth(0) * 2.0f) - 1) * tileOffset);
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 384, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 480, fieldRegion, vertexManager));

			fieldTileHeight = (1440f + ((fieldRegion.getWidth(0) * 2.0f) - 1) * tileOffset);
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 288, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 384, fieldRegion, vertexManager));
			grassSprites.add(new AnimatedSprite(fieldTileHeight, 480, fieldRegion, vertexManager));
		}
		for (AnimatedSprite grassSprite : grassSprites) {
			// Scaling about (0, 0) keeps each tile's top-left corner at its given position, so the
			// tile grows right and down and the grid arithmetic above holds.
			grassSprite.setScaleCenter(0f, 0f);
			grassSprite.setScale(2.0f);
			grassSprite.cullingEnabled = true;
			// The frame is chosen once below, and the sprite is not updated afterwards.
			grassSprite.ignoreUpdate = true;

			// Picks a frame from the 3-by-2 field region, so neighbouring tiles vary.
			grassSprite.currentTileIndex = CommonUtils.randomInt(0, 5);
			scene.entityLayer.attachChild(grassSprite);
		}

		//Base
		baseSprite = new sprite.Sprite(0, 0, baseRegion, vertexManager);
		baseSprite.setScaleCenter(0f, 0f);
		baseSprite.setScale(2.0f);
		Entity propLayer = scene.entityLayer;
		ArrayList hotSpots = scene.hotSpots;
		propLayer.attachChild(baseSprite);

		//Roof
		roofSprites = new sprite.Sprite[3];
		// The roofs go on foregroundLayer rather than entityLayer. Roofs 1 and 2 later parent the
		// bird nest and the bell.
		roofSprites[0] = new sprite.Sprite(340, 512, roofRegions[0], vertexManager);
		roofSprites[1] = new sprite.Sprite(366, 946, roofRegions[1], vertexManager);
		roofSprites[2] = new sprite.Sprite(1130, 464, roofRegions[2], vertexManager);
		for (sprite.Sprite roofSprite : roofSprites) {
			roofSprite.setScaleCenter(0f, 0f);
			roofSprite.setScale(2.0f);
			roofSprite.cullingEnabled = true;
			scene.foregroundLayer.attachChild(roofSprite);
		}

		//Fences
		fenceSprites = new sprite.Sprite[8];
		fenceSprites[0] = new InteractableActor(212 - 2, 1482, fenceRegions[0], vertexManager, 0f, 18);
		fenceSprites[1] = new InteractableActor(1076 - 2, 1482, fenceRegions[1], vertexManager, 0f, 18);
		fenceSprites[2] = new InteractableActor(216, 1048, fenceRegions[2], vertexManager, 0f, 14);
		fenceSprites[3] = new InteractableActor(466, 498, fenceRegions[3], vertexManager, 0f, 14);
		fenceSprites[4] = new InteractableActor(1060, 498, fenceRegions[4], vertexManager, 0f, 14);
		// Three copies of the road region are stacked at x 794, 96 units apart (y 1728, 1824,
		// 1920), as plain scenery.
		fenceSprites[5] = new sprite.Sprite(794, 1728, fenceRegions[5], vertexManager);
		fenceSprites[6] = new sprite.Sprite(794, 1824, fenceRegions[5], vertexManager);
		fenceSprites[7] = new sprite.Sprite(794, 1920, fenceRegions[5], vertexManager);
		for (int i = 0; i < fenceSprites.length; i++) {
			sprite.Sprite fenceSprite = fenceSprites[i];
			fenceSprite.setScaleCenter(0f, 0f);
			fenceSprite.setScale(2.0f);
			if (i < 5) addEntity((InteractableActor)fenceSprite);
			else scene.entityLayer.attachChild(fenceSprite);
		}

		//Wood
		woodSprites = new InteractableActor[7];
		// These only call setScale, without setScaleCenter(0, 0). They therefore scale about the
		// sprite type's default center, unlike the grass and roofs. woodSprites[6] later parents
		// the homestead flowers.
		woodSprites[0] = new InteractableActor(230, 994, woodRegions[0], vertexManager, 0f, 60);
		woodSprites[1] = new InteractableActor(234, 1370, woodRegions[1], vertexManager, 0f, 42);
		woodSprites[2] = new InteractableActor(234, 1288, woodRegions[2], vertexManager, 0f, 22);
		woodSprites[3] = new InteractableActor(296, 986, woodRegions[3], vertexManager, 0f, 10);
		woodSprites[4] = new InteractableActor(1232, 1160, woodRegions[4], vertexManager, 0f, 50);
		woodSprites[5] = new InteractableActor(312, 738, woodRegions[5], vertexManager, 0f, 20);
		woodSprites[6] = new InteractableActor(1256, 1068, woodRegions[6], vertexManager, 10, 60);
		for (InteractableActor woodSprite : woodSprites) {
			woodSprite.setScale(2.0f);
			addEntity(woodSprite);
		}

		//Lamp (Drying Rack)
		lamp = new ShelfHotSpot(230, 1064, dryingRackRegion, vertexManager, 0f, 50);
		lamp.setScale(2.0f);
		addEntity(lamp);

		//Overlay
		overlay = new PortalEffect(1300 - 2, 1300 - 2, vertexManager);

		//Counters
		counters = new ShelfHotSpot[4];
		// All four counters share one common tiled texture. The first three show frame 1 and the
		// last shows frame 2.
		counters[0] = new ShelfHotSpot(542, 848, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD), vertexManager, 0f, 16);
		counters[0].currentTileIndex = 1;
		counters[1] = new ShelfHotSpot(1550, 1440, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD), vertexManager, 0f, 16);
		counters[1].currentTileIndex = 1;
		counters[2] = new ShelfHotSpot(1486, 1440, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD), vertexManager, 0f, 16);
		counters[2].currentTileIndex = 1;
		counters[3] = new ShelfHotSpot(1160, 1440, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD), vertexManager, 0f, 16);
		counters[3].currentTileIndex = 2;
		for (ShelfHotSpot counter : counters) {
			counter.setScale(2.0f);
			addEntity(counter);
		}

		//Planters
		planters = new InteractableActor[4];
		// Every planter gets the same GameUtils.scaledHeightOffset value. The planters parent
		// clock flowers 0 to 7.
		planters[0] = new InteractableActor(470, 380, potRegion, vertexManager, 0f, GameUtils.scaledHeightOffset(potRegion, 2, 25));
		planters[1] = new InteractableActor(708, 380, potRegion, vertexManager, 0f, GameUtils.scaledHeightOffset(potRegion, 2, 25));
		planters[2] = new InteractableActor(1140, 380, potRegion, vertexManager, 0f, GameUtils.scaledHeightOffset(potRegion, 2, 25));
		planters[3] = new InteractableActor(1370, 380, potRegion, vertexManager, 0f, GameUtils.scaledHeightOffset(potRegion, 2, 25));
		for (InteractableActor planter : planters) {
			planter.setScale(2.0f);
			addEntity(planter);
		}

		//Clock Puzzle
		clockPuzzleSprites = new AnimatedSprite[14];

		// Flowers 0 to 7 sit in planter-local coordinates: even indices at (6, 5) and odd indices
		// at (6, 26). Which one of each pair is flipped alternates from planter to planter.
		// Flowers 8 to 13 use base-image coordinates and are the ones updateClockPuzzle toggles.
		clockPuzzleSprites[0] = new AnimatedSprite(6, 5, townFlowerRegion, vertexManager);
		clockPuzzleSprites[1] = new AnimatedSprite(6, 26, townFlowerRegion, vertexManager);
		clockPuzzleSprites[1].setFlippedHorizontal(true);
		clockPuzzleSprites[2] = new AnimatedSprite(6, 5, townFlowerRegion, vertexManager);
		clockPuzzleSprites[2].setFlippedHorizontal(true);
		clockPuzzleSprites[3] = new AnimatedSprite(6, 26, townFlowerRegion, vertexManager);
		clockPuzzleSprites[4] = new AnimatedSprite(6, 5, townFlowerRegion, vertexManager);
		clockPuzzleSprites[5] = new AnimatedSprite(6, 26, townFlowerRegion, vertexManager);
		clockPuzzleSprites[5].setFlippedHorizontal(true);
		clockPuzzleSprites[6] = new AnimatedSprite(6, 5, townFlowerRegion, vertexManager);
		clockPuzzleSprites[6].setFlippedHorizontal(true);
		clockPuzzleSprites[7] = new AnimatedSprite(6, 26, townFlowerRegion, vertexManager);
		clockPuzzleSprites[8] = new AnimatedSprite(203, 662, townFlowerRegion, vertexManager);
		clockPuzzleSprites[8].setFlippedHorizontal(true);
		clockPuzzleSprites[9] = new AnimatedSprite(206, 676, townFlowerRegion, vertexManager);
		clockPuzzleSprites[10] = new AnimatedSprite(224, 664, townFlowerRegion, vertexManager);
		clockPuzzleSprites[10].setFlippedHorizontal(true);
		clockPuzzleSprites[11] = new AnimatedSprite(227, 674, townFlowerRegion, vertexManager);
		clockPuzzleSprites[12] = new AnimatedSprite(244, 660, townFlowerRegion, vertexManager);
		clockPuzzleSprites[12].setFlippedHorizontal(true);
		clockPuzzleSprites[13] = new AnimatedSprite(250, 672, townFlowerRegion, vertexManager);

		AnimatedSprite clockSprite;
		for (int i = 0; i < clockPuzzleSprites.length; i++) {
			clockSprite = clockPuzzleSprites[i];
			clockSprite.animate(250);

			// Routes by index: 0 and 1 go to planter 0, 2 and 3 to planter 1, 4 and 5 to planter
			// 2, 6 and 7 to planter 3, and 8 to 13 to baseSprite.
			if (i <= 1) planters[0].attachChild(clockSprite);
			else if (i <= 3) planters[1].attachChild(clockSprite);
			else if (i <= 5) planters[2].attachChild(clockSprite);
			else if (i <= 7) planters[3].attachChild(clockSprite);
			else baseSprite.attachChild(clockSprite);
		}

		//Flowers (Homestead)
		flowerSprites = new AnimatedSprite[7];

		flowerSprites[0] = new AnimatedSprite(13, 18, homesteadFlowerRegion, vertexManager);
		flowerSprites[1] = new AnimatedSprite(28, 53, homesteadFlowerRegion, vertexManager);
		flowerSprites[1].setFlippedHorizontal(true);
		flowerSprites[2] = new AnimatedSprite(32, 37, homesteadFlowerRegion, vertexManager);
		flowerSprites[3] = new AnimatedSprite(55, 37, homesteadFlowerRegion, vertexManager);
		flowerSprites[4] = new AnimatedSprite(69, 38, homesteadFlowerRegion, vertexManager);
		flowerSprites[4].setFlippedHorizontal(true);
		flowerSprites[5] = new AnimatedSprite(73, 58, homesteadFlowerRegion, vertexManager);
		flowerSprites[5].setFlippedHorizontal(true);
		flowerSprites[6] = new AnimatedSprite(85, 13, homesteadFlowerRegion, vertexManager);

		for (AnimatedSprite flower : flowerSprites) {
			// The same sequence for every flower rises through frames 0 to 3 and back, 400 ms per
			// frame.
			flower.animate(400, CommonUtils.frameSequence(new int[]{0, 1, 2, 3, 2, 1}));
			woodSprites[6].attachChild(flower);
		}

		//Haystack
		haystackSprites = new AnimatedSprite[10];

		// Haystacks go directly onto entityLayer at scene coordinates, some with negative x.
		// Frames 0 to 2 and horizontal flips vary the look of repeated piles.
		haystackSprites[0] = new AnimatedSprite(-100, 694, haystackRegion, vertexManager);
		haystackSprites[0].currentTileIndex = 1;
		haystackSprites[1] = new AnimatedSprite(56, 1686, haystackRegion, vertexManager);
		haystackSprites[2] = new AnimatedSprite(1788, 712, haystackRegion, vertexManager);
		haystackSprites[2].setFlippedHorizontal(true);
		haystackSprites[2].currentTileIndex = 2;
		haystackSprites[3] = new AnimatedSprite(1702, 1004, haystackRegion, vertexManager);
		haystackSprites[4] = new AnimatedSprite(1850, 1378, haystackRegion, vertexManager);
		haystackSprites[4].currentTileIndex = 1;
		haystackSprites[5] = new AnimatedSprite(276, 1624, haystackRegion, vertexManager);
		haystackSprites[5].setFlippedHorizontal(true);
		haystackSprites[5].currentTileIndex = 2;
		haystackSprites[6] = new AnimatedSprite(32, 1258, haystackRegion, vertexManager);
		haystackSprites[6].currentTileIndex = 1;
		haystackSprites[7] = new AnimatedSprite(1324, 1600, haystackRegion, vertexManager);
		haystackSprites[7].currentTileIndex = 1;
		haystackSprites[8] = new AnimatedSprite(146, 418, haystackRegion, vertexManager);
		haystackSprites[9] = new AnimatedSprite(1716, 434, haystackRegion, vertexManager);
		haystackSprites[9].setFlippedHorizontal(true);
		haystackSprites[9].currentTileIndex = 1;

		for (AnimatedSprite haystack : haystackSprites) {
			haystack.setScaleCenter(0f, 0f);
			haystack.setScale(2.0f);
			propLayer.attachChild(haystack);
		}

		//Scarecrow
		scarecrowSprites = new AnimatedSprite[7];

		scarecrowSprites[0] = new AnimatedSprite(1772, 1004, scarecrowRegion, vertexManager);
		scarecrowSprites[0].currentTileIndex = 1;
		scarecrowSprites[1] = new AnimatedSprite(1700, 1552, scarecrowRegion, vertexManager);
		scarecrowSprites[2] = new AnimatedSprite(678, 1654, scarecrowRegion, vertexManager);
		scarecrowSprites[2].currentTileIndex = 1;
		scarecrowSprites[3] = new AnimatedSprite(-52, 1552, scarecrowRegion, vertexManager);
		scarecrowSprites[4] = new AnimatedSprite(1572, 438, scarecrowRegion, vertexManager);
		scarecrowSprites[4].currentTileIndex = 1;
		scarecrowSprites[5] = new AnimatedSprite(94, 514, scarecrowRegion, vertexManager);
		scarecrowSprites[6] = new AnimatedSprite(-66, 1072, scarecrowRegion, vertexManager);

		for (AnimatedSprite scarecrow : scarecrowSprites) {
			scarecrow.setScaleCenter(0f, 0f);
			scarecrow.setScale(2.0f);
			propLayer.attachChild(scarecrow);
		}

		//Bird Nest
		birdNestSprite = new AnimatedSprite(181, 52, birdNestRegion, vertexManager);
		roofSprites[1].attachChild(birdNestSprite);

		// The night check happens only once here. A later change of time slot retints the nest in
		// setNightMode but does not switch its animation.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			birdNestSprite.animate(400, new int[]{22, 23});
		} else {
			playBirdNestAnimation(CommonUtils.randomBoolean());
		}

		//Doors
		doorSprites = new sprite.Sprite[8];

		// Base-image coordinates. Indices 0 and 1 share doorRegions[0], and 4 to 7 share
		// doorRegions[2]. All stay hidden until setDoorOpen or night mode shows them.
		doorSprites[0] = new sprite.Sprite(227 + 0, 450 + 0, doorRegions[0], vertexManager);
		doorSprites[1] = new sprite.Sprite(290 + 0, 668 + 0, doorRegions[0], vertexManager);
		doorSprites[2] = new sprite.Sprite(672 + 0, 458 + 0, doorRegions[1], vertexManager);
		doorSprites[3] = new sprite.Sprite(420 + 0, 49 + 0, doorRegions[3], vertexManager);
		doorSprites[4] = new sprite.Sprite(312 + 0, 410 + 0, doorRegions[2], vertexManager);
		doorSprites[5] = new sprite.Sprite(217 + 0, 628 + 0, doorRegions[2], vertexManager);
		doorSprites[6] = new sprite.Sprite(599 + 0, 418 + 0, doorRegions[2], vertexManager);
		doorSprites[7] = new sprite.Sprite(757 + 0, 418 + 0, doorRegions[2], vertexManager);

		for (sprite.Sprite doorSprite : doorSprites) {
			doorSprite.setVisible(false);
			baseSprite.attachChild(doorSprite);
		}

		//Lamp Glow
		lampGlowSprites = new AnimatedSprite[5];

		// Positions are doubled because these sit on foregroundLayer, not on baseSprite. Base
		// pixel (218, 409) becomes scene point (436, 818). They animate at 200 ms even while
		// hidden, so they appear mid-cycle when night shows them.
		lampGlowSprites[0] = new AnimatedSprite(218 * 2, 409 * 2, lampGlowRegion, vertexManager);
		lampGlowSprites[1] = new AnimatedSprite(283 * 2, 626 * 2, lampGlowRegion, vertexManager);
		lampGlowSprites[2] = new AnimatedSprite(665 * 2, 417 * 2, lampGlowRegion, vertexManager);
		lampGlowSprites[3] = new AnimatedSprite(385 * 2, 97 * 2, lampGlowRegion, vertexManager);
		lampGlowSprites[4] = new AnimatedSprite(529 * 2, 97 * 2, lampGlowRegion, vertexManager);

		for (AnimatedSprite lampGlow : lampGlowSprites) {
			lampGlow.setScaleCenter(0f, 0f);
			lampGlow.setScale(2.0f);
			lampGlow.animate(200);
			lampGlow.setVisible(false);
			scene.foregroundLayer.attachChild(lampGlow);
		}

		//Bell
		bellSprite = new AnimatedSprite(107, 80, bellRegion, vertexManager);
		// Frame 2 is also the first frame of startBellAnimation's swing sequence.
		bellSprite.currentTileIndex = 2;
		roofSprites[2].attachChild(bellSprite);

		//Smoke
		if (smokeEffect != null) {
			// Emitter positions are doubled base-image pixels, for the same reason as the lamp
			// glows.
			smokeEffect.addEmitter(296 * 2, 262 * 2, 8, 10, 25, scene.foregroundLayer, vertexManager);
			smokeEffect.addEmitter(357 * 2, 479 * 2, 8, 10, 25, scene.foregroundLayer, vertexManager);

			float lifespan;
			// Configures getSystem(0) and getSystem(1) identically, one pass for each of the two
			// emitters added above.
			for (int i = 0; i < 2; i++) {
				// lifespan is used both as the two bounds of the alpha initializer and as the
				// third argument of addAlphaModifier, so changing it changes both.
				lifespan = 0.8f;
				EffectHelper.addAlphaInitializer(lifespan, lifespan, smokeEffect.getSystem(i));
				EffectHelper.addVelocityInitializer(2, 8, -12, -15, smokeEffect.getSystem(i));
				smokeEffect.getSystem(i).addInitializer(new MoveModifier(-10));
				smokeEffect.getSystem(i).addInitializer(new AlphaModifier(1));
				EffectHelper.addExpireModifier(2.6f, 2.6f, smokeEffect.getSystem(i));
				EffectHelper.addScaleInitializer(0.4f, 0.4f, smokeEffect.getSystem(i));
				EffectHelper.addAlphaModifier(2, 2.6f, lifespan, 0, smokeEffect.getSystem(i));
				smokeEffect.getSystem(i).addModifier(new ColorShift(2.6f, 0.4f, 1.4f, EasingFunction.sineIn()));
				smokeEffect.getSystem(i).addModifier(new ColorLoop(1, 253 / 255f, 1, 143 / 255f, 1, 77 / 255f, 1));
			}
			// Starts only after both systems have their initializers and modifiers.
			smokeEffect.start();
		}

		//Flying Birds
		flyingBirdLayer = new Entity(0, 0);
		scene.foregroundLayer.attachChild(flyingBirdLayer);

		flyingBirds = new AnimatedSprite[3];
		for (int i = 0; i < flyingBirds.length; i++) {
			// The birds wait at (-100, -100), already flapping at 150 ms per frame, until
			// updateFlyingBirds places them.
			flyingBirds[i] = new AnimatedSprite(-100, -100, flyingBirdRegion, vertexManager);
			flyingBirds[i].setScaleCenter(0f, 0f);
			flyingBirds[i].setScale(2.0f);
			flyingBirds[i].animate(150);
			flyingBirdLayer.attachChild(flyingBirds[i]);
		}

		// At night no flight is started here, so the birds stay parked at (-100, -100).
		if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) updateFlyingBirds();

		//HotSpots
		entities.add(new NullHotSpot(0, 0, 3000, 360));
		entities.add(new NullHotSpot(0, 0, 230, 3000));
		entities.add(new NullHotSpot(1536 + 80, 0, 300, 3000));
		entities.add(new NullHotSpot(0, 0, 472, 720));
		entities.add(new NullHotSpot(1440, 0, 1000, 720));
		entities.add(new NullHotSpot(0, 536, 860, 184));
		entities.add(new NullHotSpot(1060, 536, 1000, 184));
		entities.add(new NullHotSpot(0, 0, 330, 760));
		entities.add(new NullHotSpot(348, 720, 368, 196));
		entities.add(new NullHotSpot(408, 720, 148, 280));
		entities.add(new NullHotSpot(750, 720, 20, 260));
		entities.add(new NullHotSpot(376, 1158, 372, 196));
		entities.add(new NullHotSpot(536, 1158, 148, 280));
		entities.add(new NullHotSpot(750, 1094, 20, 320));
		entities.add(new NullHotSpot(392, 1340, 180, 60));
		entities.add(new NullHotSpot(1140, 720, 460, 212));
		entities.add(new NullHotSpot(1300, 738, 148, 280));

		//Sound
		bellSound = new MusicTrack("effect/homestead_bell.ogg", false, false, 1.2f);

		// Loops frames 0 to 3 every 250 ms, with Integer.MAX_VALUE as the count and no completion
		// listener.
		lamp.animate(250, new int[] { 0, 1, 2, 3 }, Integer.MAX_VALUE, null);
	}
	@Override
	public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
		//Field
		fieldTexture = TextureAtlasFactory.createBuildableAtlas(engine, 150, 100, TextureOptions.DEFAULT);
		// Each buildable atlas follows the same steps: create it, add a tiled region, build, then
		// load. If build throws, the exception is logged and load is skipped for that atlas only.
		fieldRegion = SpriteFactory.createTiledRegion(fieldTexture, resourceLoader, "stage/homestead/homestead_field.png", 3, 2);
		try {
			fieldTexture.build(new BlackPawnTextureAtlasBuilder(0));
			fieldTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Base
		baseTexture = TextureAtlasFactory.createAtlas(engine, 960, 864, TextureOptions.DEFAULT);
		baseRegion = SpriteFactory.createRegion(baseTexture, resourceLoader, "stage/homestead/base.png", 0, 0);
		baseTexture.load();

		//Roof
		roofTexture = TextureAtlasFactory.createAtlas(engine, 435, 332, TextureOptions.DEFAULT);
		roofRegions = new TextureRegion[3];
		roofRegions[0] = SpriteFactory.createRegion(roofTexture, resourceLoader, "stage/homestead/homestead_roof_1.png", 0, 0);
		roofRegions[1] = SpriteFactory.createRegion(roofTexture, resourceLoader, "stage/homestead/homestead_roof_2.png", 0, 166);
		roofRegions[2] = SpriteFactory.createRegion(roofTexture, resourceLoader, "stage/homestead/homestead_roof_3.png", 193, 0);
		roofTexture.load();

		//Fences
		fenceTexture = TextureAtlasFactory.createAtlas(engine, 317, 193, TextureOptions.DEFAULT);
		fenceRegions = new TextureRegion[6];
		fenceRegions[0] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_fence_1.png", 0, 0);
		fenceRegions[1] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_fence_2.png", 0, 32);
		fenceRegions[2] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_fence_3.png", 0, 64);
		fenceRegions[3] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_fence_4.png", 0, 93);
		fenceRegions[4] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_fence_5.png", 0, 119);
		fenceRegions[5] = SpriteFactory.createRegion(fenceTexture, resourceLoader, "stage/homestead/homestead_road.png", 0, 145);
		fenceTexture.load();

		//Wood
		woodTexture = TextureAtlasFactory.createAtlas(engine, 255, 88, TextureOptions.DEFAULT);
		woodRegions = new TextureRegion[7];
		woodRegions[0] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_wood_1.png", 0, 0);
		woodRegions[1] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_basin.png", 0, 47);
		woodRegions[2] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_pump.png", 47, 0);
		woodRegions[3] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_wood_2.png", 47, 46);
		woodRegions[4] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_garden_tools.png", 79, 0);
		woodRegions[5] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_watering_can.png", 79, 46);
		woodRegions[6] = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/homestead/homestead_statue.png", 106, 0);
		// The planter pot comes from the avenue assets but is packed into the wood atlas at x 219.
		potRegion = SpriteFactory.createRegion(woodTexture, resourceLoader, "stage/avenue/avenue_pot.png", 219, 0);
		woodTexture.load();

		//Lamp (Drying Rack)
		dryingRackTexture = TextureAtlasFactory.createBuildableAtlas(engine, 204, 100, TextureOptions.DEFAULT);
		dryingRackRegion = SpriteFactory.createTiledRegion(dryingRackTexture, resourceLoader, "stage/homestead/homestead_drying_rack.png",
		3, 2);
		try {
			dryingRackTexture.build(new BlackPawnTextureAtlasBuilder(0));
			dryingRackTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Doors
		doorTexture = TextureAtlasFactory.createAtlas(engine, 165, 130, TextureOptions.DEFAULT);
		doorRegions = new TextureRegion[4];
		doorRegions[0] = SpriteFactory.createRegion(doorTexture, resourceLoader, "stage/homestead/homestead_door_1.png", 0, 0);
		doorRegions[1] = SpriteFactory.createRegion(doorTexture, resourceLoader, "stage/homestead/homestead_door_2.png", 0, 47);
		doorRegions[2] = SpriteFactory.createRegion(doorTexture, resourceLoader, "stage/homestead/homestead_window_light.png", 29, 0);
		doorRegions[3] = SpriteFactory.createRegion(doorTexture, resourceLoader, "stage/homestead/homestead_tower_door.png", 47, 0);
		doorTexture.load();

		//Lamp Glow
		lampGlowTexture = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT);
		lampGlowRegion = SpriteFactory.createTiledRegion(lampGlowTexture, resourceLoader,
		"stage/grave_entrance/grave_entrance_lamp_glow_animate.png", 3, 1);
		try {
			lampGlowTexture.build(new BlackPawnTextureAtlasBuilder(0));
			lampGlowTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Bell
		bellTexture = TextureAtlasFactory.createBuildableAtlas(engine, 84, 86, TextureOptions.DEFAULT);
		bellRegion = SpriteFactory.createTiledRegion(bellTexture, resourceLoader, "stage/homestead/homestead_bell.png", 3, 2);
		try {
			bellTexture.build(new BlackPawnTextureAtlasBuilder(0));
			bellTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Smoke
		if (SaveManager.isExtraEffect()) smokeEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);

		//Flowers (Town)
		townFlowerTexture = TextureAtlasFactory.createBuildableAtlas(engine, 24, 48, TextureOptions.DEFAULT);
		townFlowerRegion = SpriteFactory.createTiledRegion(townFlowerTexture, resourceLoader,"stage/town/town_flower01.png", 1, 3);
		try {
			townFlowerTexture.build(new BlackPawnTextureAtlasBuilder(0));
			townFlowerTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Flowers (Homestead)
		homesteadFlowerTexture = TextureAtlasFactory.createBuildableAtlas(engine, 22, 20, TextureOptions.DEFAULT);
		homesteadFlowerRegion = SpriteFactory.createTiledRegion(homesteadFlowerTexture, resourceLoader,"stage/homestead/homestead_flower.png", 2, 2);
		try {
			homesteadFlowerTexture.build(new BlackPawnTextureAtlasBuilder(0));
			homesteadFlowerTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Haystack
		haystackTexture = TextureAtlasFactory.createBuildableAtlas(engine, 152, 160, TextureOptions.DEFAULT);
		haystackRegion = SpriteFactory.createTiledRegion(haystackTexture, resourceLoader, "stage/homestead/homestead_haystack.png", 2, 2);
		try {
			haystackTexture.build(new BlackPawnTextureAtlasBuilder(0));
			haystackTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Scarecrow
		scarecrowTexture = TextureAtlasFactory.createBuildableAtlas(engine, 82, 53, TextureOptions.DEFAULT);
		scarecrowRegion = SpriteFactory.createTiledRegion(scarecrowTexture, resourceLoader, "stage/homestead/homestead_scarecrow.png", 2, 1);
		try {
			scarecrowTexture.build(new BlackPawnTextureAtlasBuilder(0));
			scarecrowTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Bird Nest
		birdNestTexture = TextureAtlasFactory.createBuildableAtlas(engine, 105, 155, TextureOptions.DEFAULT);
		birdNestRegion = SpriteFactory.createTiledRegion(birdNestTexture, resourceLoader, "stage/homestead/homestead_bird_nest.png", 5, 5);
		try {
			birdNestTexture.build(new BlackPawnTextureAtlasBuilder(0));
			birdNestTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }

		//Flying Birds
		flyingBirdTexture = TextureAtlasFactory.createBuildableAtlas(engine, 46, 36, TextureOptions.DEFAULT);
		flyingBirdRegion = SpriteFactory.createTiledRegion(flyingBirdTexture, resourceLoader, "stage/intersection/flyingbird01.png", 2, 2);
		try {
			flyingBirdTexture.build(new BlackPawnTextureAtlasBuilder(0));
			flyingBirdTexture.load();
		} catch(TextureAtlasBuilderException ex) { ErrorLogger.log(ex); }
	}
	@Override
	public final void onTick(int frame) {
		// The quest progress is read on every tick, but it only matters when frame is 1. Example:
		// progress 46 with frame 1 starts Event6301B, and progress 45 starts EventQuest00501
		// instead. Frames 2 to 5 start Event6302B with a different string argument each, and any
		// other frame does nothing.
		if (EventParameter.instance.questStatusList.get(4).getProgress() <= 45 &&
		frame == 1) {
			GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
			return;
		} else if (frame == 1) {
			GameContext.instance.startEvent(1, Event6301B.class.getName(), null);
			return;
		} else if (frame == 2) {
			GameContext.instance.startEvent(1, Event6302B.class.getName(), "houseA");
			return;
		} else if (frame == 3) {
			GameContext.instance.startEvent(1, Event6302B.class.getName(), "houseB");
			return;
		} else if (frame == 4) {
			GameContext.instance.startEvent(1, Event6302B.class.getName(), "chapel");
			return;
		} else if (frame == 5) {
			GameContext.instance.startEvent(1, Event6302B.class.getName(), "tower_entrance");
			return;
		}
	}
	@Override
	public final StageBase getMapLayer() {
		// The map layer depends on whether quest index 4 is active.
		if (EventParameter.instance.questStatusList.get(4).isActive()) {
			return new HomesteadStage();
		} else {
			return new StageHotSpots(5);
		}
	}
	@Override
	public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
		// Only NIGHT turns night mode on. Every other slot turns it off.
		if (newTimeSlot == TimeSlot.NIGHT) {
			setNightMode(true);
		} else {
			setNightMode(false);
		}
	}
	@Override
	public final void onEnter() {
		//Flying Birds
		for (int i = 0; i < flyingBirds.length; i++) {
			// Each sprite is detached, disposed and then nulled. After this, updateFlyingBirds
			// returns early because flyingBirds is null.
			flyingBirds[i].detachSelf();flyingBirds[i].dispose();flyingBirds[i] = null;
		}
		flyingBirds = null;
		flyingBirdLayer.detachSelf();flyingBirdLayer.dispose();flyingBirdLayer = null;

		//Smoke Effect
		if (smokeEffect != null) {
			// The smoke effect is released only if onLoad created it.
			smokeEffect.release();
			smokeEffect = null;
		}

		//Bell
		bellSprite.detachSelf();bellSprite.dispose();bellSprite = null;

		//Bird Nest
		birdNestSprite.detachSelf();birdNestSprite.dispose();birdNestSprite = null;

		//Planters
		for (int i = 0; i < planters.length; i++) {
			planters[i].detachSelf();planters[i].dispose();planters[i] = null;
		}
		planters = null;

		//Flowers (Homestead)
		for (int i = 0; i < flowerSprites.length; i++) {
			flowerSprites[i].detachSelf();flowerSprites[i].dispose();flowerSprites[i] = null;
		}
		flowerSprites = null;

		//Clock Puzzle
		for (int i = 0; i < clockPuzzleSprites.length; i++) {
			clockPuzzleSprites[i].detachSelf();clockPuzzleSprites[i].dispose();clockPuzzleSprites[i] = null;
		}
		clockPuzzleSprites = null;

		//Haystack
		for (int i = 0; i < haystackSprites.length; i++) {
			haystackSprites[i].detachSelf();haystackSprites[i].dispose();haystackSprites[i] = null;
		}
		haystackSprites = null;

		//Scarecrow
		for (int i = 0; i < scarecrowSprites.length; i++) {
			scarecrowSprites[i].detachSelf();scarecrowSprites[i].dispose();scarecrowSprites[i] = null;
		}
		scarecrowSprites = null;

		//Lamp Glow
		for (int i = 0; i < lampGlowSprites.length; i++) {
			lampGlowSprites[i].detachSelf();lampGlowSprites[i].dispose();lampGlowSprites[i] = null;
		}
		lampGlowSprites = null;

		//Counters
		for (int i = 0; i < counters.length; i++) {
			counters[i].detachSelf();counters[i].dispose();counters[i] = null;
		}
		counters = null;

		//Overlay
		overlay.release();overlay = null;

		//Doors
		for (int i = 0; i < doorSprites.length; i++) {
			doorSprites[i].detachSelf();doorSprites[i].dispose();doorSprites[i] = null;
		}
		doorSprites = null;

		//Lamp
		lamp.detachSelf();lamp.dispose();lamp = null;

		//Wood
		for (int i = 0; i < woodSprites.length; i++) {
			woodSprites[i].detachSelf();woodSprites[i].dispose();woodSprites[i] = null;
		}
		woodSprites = null;

		//Roof
		for (int i = 0; i < roofSprites.length; i++) {
			roofSprites[i].detachSelf();roofSprites[i].dispose();roofSprites[i] = null;
		}
		roofSprites = null;

		//Fences
		for (int i = 0; i < fenceSprites.length; i++) {
			fenceSprites[i].detachSelf();fenceSprites[i].dispose();fenceSprites[i] = null;
		}
		fenceSprites = null;

		//Base
		baseSprite.detachSelf();baseSprite.dispose();baseSprite = null;

		//Field
		sprite.Sprite grassSprite;
		// Removes from the front until the list is empty, detaching and disposing each grass tile.
		// The null check lets this loop run even if onInput never built the list.
		while (grassSprites != null && grassSprites.size() > 0) {
			grassSprite = grassSprites.remove(0);
			grassSprite.detachSelf();grassSprite.dispose();
		}
		grassSprites = null;

		//Sound
		bellSound.release();
		bellSound = null;
	}
	/**
	 * Unloads and nulls every atlas created in onLoad, and leaves the CommonAssets textures alone.
	 * Calling this again without another onLoad would throw NullPointerException on the first
	 * unload.
	 */
	@Override
	public final void onExit() {
		//Field
		fieldTexture.unload();fieldTexture = null;

		//Base
		baseTexture.unload();baseTexture = null;

		//Roof
		roofTexture.unload();roofTexture = null;

		//Fences
		fenceTexture.unload();fenceTexture = null;

		//Wood
		woodTexture.unload();woodTexture = null;

		//Doors
		doorTexture.unload();doorTexture = null;

		//Lamp (Drying Rack)
		dryingRackTexture.unload();dryingRackTexture = null;

		//Bell
		bellTexture.unload();bellTexture = null;

		//Flowers (Town)
		townFlowerTexture.unload();townFlowerTexture = null;

		//Flowers (Homestead)
		homesteadFlowerTexture.unload();homesteadFlowerTexture = null;

		//Lamp Glow
		lampGlowTexture.unload();lampGlowTexture = null;

		//Haystack
		haystackTexture.unload();haystackTexture = null;

		//Scarecrow
		scarecrowTexture.unload();scarecrowTexture = null;

		//Bird Nest
		birdNestTexture.unload();birdNestTexture = null;

		//Flying Birds
		flyingBirdTexture.unload();flyingBirdTexture = null;
	}

	//Transition
	@Override
	public final void runTransition(ActionListener target) {
		// The overlay exists only between onInput and onEnter, so this must be called within that
		// window.
		overlay.start(target);
	}

	//Bell Animation
	public final void startBellAnimation() {
		// The sequence starts and returns near frame 2, the bell's resting frame, and repeats with
		// Integer.MAX_VALUE as the count.
		bellSound.play();
		bellSprite.animate(250, new int[]{2, 1, 0, 1, 2, 3, 4, 3}, Integer.MAX_VALUE, null);
		// The timed action is registered on the bell sprite itself, so disposing the bell in
		// onEnter removes it along with the sprite.
		bellSprite.registerUpdateHandler(new TimedAction(18, false, new TaggedCallback(this, 17)));
	}

	//Bird Nest Animation
	public final void playBirdNestAnimation(boolean isLeft) {
		int animation;
		int duration;

		int[] animationFrames = null;
		int frameDelay = 0;

		// The left side picks one of six three-frame clips at 200 ms per frame, and the right side
		// picks one of three orderings of frames 18 to 21 at 400 ms.
		if (isLeft) {
			animation = CommonUtils.randomInt(0, 5);
			frameDelay = 200;
		} else {
			animation = CommonUtils.randomInt(0, 2);
			frameDelay = 400;
		}

		if (isLeft) {
			switch (animation) {
				case 5:
					animationFrames = new int[] { 15, 16, 17 };
					break;
				case 4:
					animationFrames = new int[] { 12, 13, 14 };
					break;
				case 3:
					animationFrames = new int[] { 9, 10, 11 };
					break;
				case 2:
					animationFrames = new int[] { 6, 7, 8 };
					break;
				case 1:
					animationFrames = new int[] { 3, 4, 5 };
					break;
				case 0:
					animationFrames = new int[] { 0, 1, 2 };
					break;
			}
		} else {
			switch (animation) {
				case 2:
					animationFrames = new int[] { 21, 18, 19, 20 };
					break;
				case 1:
					animationFrames = new int[] { 19, 20, 18, 21 };
					break;
				case 0:
					animationFrames = new int[] { 18, 19, 20, 21 };
					break;
			}
		}

		// Any value the switches do not cover leaves animationFrames null, and the nest keeps its
		// current animation.
		if (animationFrames != null) {
			duration = CommonUtils.randomInt(1, 3);
			// duration is passed as the repeat count. The ActorRunnable, carrying this and isLeft,
			// is handed over as the completion callback.
			birdNestSprite.animate(frameDelay, animationFrames, duration, new ActorRunnable(this, isLeft, 1));
		}
	}

	//Door Animation
	public final void setDoorOpen(int index, boolean open, boolean playSound) {
		// The sound plays only when requested, while visibility always follows open. index must be
		// 0 to 7, the length of doorSprites.
		if (playSound) {
			if (open) {
				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
			} else {
				CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
			}
		}

		doorSprites[index].setVisible(open);
	}

	// StageAssetCallback's name for the next bird flight (its mode 1 after the delay).
	public final void updateChickens() { updateFlyingBirds(); }

	//Flying Birds
	public final void updateFlyingBirds() {
		// Returns early once onEnter has cleared the birds, so a late callback does no harm.
		if (flyingBirds == null || flyingBirds[0] == null) return;

		flyingBirdCount = CommonUtils.randomInt(1, 3);

		int dir = CommonUtils.randomInt(0, 3);
		switch (dir) {
			case 0:
				//Facing Up
				flyDirection = Direction.UP;
				// With base height H, the UP flight starts at y = 480 + 2H and the path below ends
				// at 480 + 2H - 2H - 960 = -480, which is the DOWN start. Followers are offset 100
				// to the left and 75 to the right, and a little above.
				flyingBirds[0].setPosition(CommonUtils.randomInt(394, 1452), 480 + (baseRegion.getHeight() * 2));
				// A count of 1 matches no inner case. Birds 1 and 2 then keep their old positions
				// and visibility, and only bird 0 is moved below.
				switch (flyingBirdCount) {
					case 3:
						flyingBirds[1].setPosition(flyingBirds[0].x - 100, flyingBirds[0].y - 25);
						flyingBirds[2].setVisible(true);
						flyingBirds[2].setPosition(flyingBirds[0].x + 75, flyingBirds[0].y - 30);
						break;
					case 2:
						flyingBirds[1].setPosition(flyingBirds[0].x - 100, flyingBirds[0].y);
						flyingBirds[2].setVisible(false);
						break;
				}
				break;
			case 1:
				//Facing Down
				flyDirection = Direction.DOWN;
				// The DOWN flight starts at y -480 and ends at -480 + 2H + 960 = 480 + 2H, so the
				// two vertical directions mirror each other.
				flyingBirds[0].setPosition(CommonUtils.randomInt(394, 1452), -480);
				switch (flyingBirdCount) {
					case 3:
						flyingBirds[1].setPosition(flyingBirds[0].x - 100, flyingBirds[0].y + 25);
						flyingBirds[2].setVisible(true);
						flyingBirds[2].setPosition(flyingBirds[0].x + 75, flyingBirds[0].y + 30);
						break;
					case 2:
						flyingBirds[1].setPosition(flyingBirds[0].x - 100, flyingBirds[0].y);
						flyingBirds[2].setVisible(false);
						break;
				}
				break;
			case 2:
				//Facing Left
				flyDirection = Direction.LEFT;
				// The LEFT flight starts one screen width plus twice the base width to the right
				// of x = 0, at a random height.
				flyingBirds[0].setPosition(CommonUtils.screenWidth + (baseRegion.getWidth() * 2), CommonUtils.randomInt(286, 940));
				switch (flyingBirdCount) {
					case 3:
						flyingBirds[1].setPosition(flyingBirds[0].x + 25, flyingBirds[0].y + 100);
						flyingBirds[2].setVisible(true);
						flyingBirds[2].setPosition(flyingBirds[0].x + 30, flyingBirds[0].y - 75);
						break;
					case 2:
						flyingBirds[1].setPosition(flyingBirds[0].x, flyingBirds[0].y + 100);
						flyingBirds[2].setVisible(false);
						break;
				}
				break;
			case 3:
				//Facing Right
				flyDirection = Direction.RIGHT;
				// The RIGHT flight starts one screen width left of 0 and ends at -screenWidth + 2W
				// + 2 * screenWidth = screenWidth + 2W, which is the LEFT start.
				flyingBirds[0].setPosition(-CommonUtils.screenWidth, CommonUtils.randomInt(286, 940));
				switch (flyingBirdCount) {
					case 3:
						flyingBirds[1].setPosition(flyingBirds[0].x - 25, flyingBirds[0].y + 100);
						flyingBirds[2].setVisible(true);
						flyingBirds[2].setPosition(flyingBirds[0].x - 30, flyingBirds[0].y - 75);
						break;
					case 2:
						flyingBirds[1].setPosition(flyingBirds[0].x, flyingBirds[0].y + 100);
						flyingBirds[2].setVisible(false);
						break;
				}
				break;
		}

		// One random color is shared by the whole flock for this flight.
		Color flyingBirdColor = CommonUtils.randomColor();
		MovePath path;

		//Animation
		for (int i = 0; i < flyingBirdCount; i++) {
			flyingBirds[i].setColor(flyingBirdColor);
			StageAssetCallback onAnimationComplete;
			// Only the lead bird carries the StageAssetCallback, so each flight fires one
			// completion however many birds fly.
			if (i == 0) {
				onAnimationComplete = new StageAssetCallback(this, 0);
			} else {
				onAnimationComplete = null;
			}

			switch (flyDirection) {
				case UP:
					flyingBirds[i].setFlippedVertical(false);
					flyingBirds[i].setRotation(0);
					path = new MovePath(2);
					path.addPoint(flyingBirds[i].x, flyingBirds[i].y);
					path.addPoint(flyingBirds[i].x, flyingBirds[i].y - (baseRegion.getHeight() * 2) - 960);
					// Every bird travels the same distance in the same time (8 s vertically, 10 s
					// horizontally), so the flock keeps its formation and the followers finish
					// with the lead bird.
					flyingBirds[i].registerEntityModifier(new MoveAction(8.0f, path, onAnimationComplete));
					break;
				case DOWN:
					flyingBirds[i].setFlippedVertical(true);
					flyingBirds[i].setRotation(0);
					path = new MovePath(2);
					path.addPoint(flyingBirds[i].x, flyingBirds[i].y);
					path.addPoint(flyingBirds[i].x, (baseRegion.getHeight() * 2) + flyingBirds[i].y + 960);
					flyingBirds[i].registerEntityModifier(new MoveAction(8.0f, path, onAnimationComplete));
					break;
				case LEFT:
					//Moving Left
					flyingBirds[i].setFlippedVertical(true);
					// Horizontal flights rotate the sprite by 90 degrees. The vertical flip then
					// decides whether it faces left or right.
					flyingBirds[i].setRotation(90);
					path = new MovePath(2);
					path.addPoint(flyingBirds[i].x, flyingBirds[i].y);
					path.addPoint(EffectHelper.subtractScaledWidth(baseRegion, 2, flyingBirds[i].x) - (CommonUtils.screenWidth * 2),
					flyingBirds[i].y);
					flyingBirds[i].registerEntityModifier(new MoveAction(10.0f, path, onAnimationComplete));
					break;
				case RIGHT:
					//Moving Right
					flyingBirds[i].setFlippedVertical(false);
					flyingBirds[i].setRotation(90);
					path = new MovePath(2);
					path.addPoint(flyingBirds[i].x, flyingBirds[i].y);
					path.addPoint(flyingBirds[i].x + (baseRegion.getWidth() * 2) + (CommonUtils.screenWidth * 2),
					flyingBirds[i].y);
					flyingBirds[i].registerEntityModifier(new MoveAction(10.0f, path, onAnimationComplete));
					break;
				default:
					break;
			}
		}
	}

	/** The day lighting (setNightMode(false)) under the name Event6301B shows it by on a daytime arrival from quest stage 45 on. */
	public final void showDaytimeScene() {
		setNightMode(false);
	}

	//Night Mode
	public final void setNightMode(boolean enable) {
		// Every array used below must still hold onInput's sprites. A time-slot change after
		// onEnter would throw NullPointerException.
		Color tintColor = enable ? StageAssetAbstract.NIGHT_TINT : Color.WHITE;

		for (sprite.Sprite grassSprite : grassSprites) grassSprite.setColor(tintColor);
		baseSprite.setColor(tintColor);

		for (sprite.Sprite roofSprite : roofSprites) roofSprite.setColor(tintColor);
		for (sprite.Sprite fenceSprite : fenceSprites) fenceSprite.setColor(tintColor);
		for (InteractableActor woodSprite : woodSprites) woodSprite.setColor(tintColor);

		for (ShelfHotSpot counter : counters) counter.setColor(tintColor);
		for (InteractableActor planter : planters) planter.setColor(tintColor);

		for (AnimatedSprite clockSprite : clockPuzzleSprites) clockSprite.setColor(tintColor);
		for (AnimatedSprite flower : flowerSprites) flower.setColor(tintColor);
		// Lamp glows are only shown or hidden, never tinted, so their light is not darkened at
		// night.
		for (AnimatedSprite lampGlow : lampGlowSprites) lampGlow.setVisible(enable);
		for (AnimatedSprite haystack : haystackSprites) haystack.setColor(tintColor);
		for (AnimatedSprite scarecrow : scarecrowSprites) scarecrow.setColor(tintColor);

		lamp.setColor(tintColor);
		bellSprite.setColor(tintColor);
		birdNestSprite.setColor(tintColor);

		// Doors 0 to 3 are only tinted. Whether they are visible is left to setDoorOpen.
		for (int i = 0; i <= 3; i++) doorSprites[i].setColor(tintColor);

		// Turning night off hides windows 4..7 again; turning it on shows them and fades them
		// in with runMoveSequence.
		if (enable) {
			for (int i = 4; i < doorSprites.length; i++) {
				doorSprites[i].setVisible(true);
				runMoveSequence(doorSprites[i], 1.0f, 0.6f);
			}
		} else {
			for (int i = 4; i < doorSprites.length; i++) doorSprites[i].setVisible(false);
		}
	}
}
