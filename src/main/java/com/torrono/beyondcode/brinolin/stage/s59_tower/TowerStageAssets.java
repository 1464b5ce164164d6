/*
 * Loads, builds and switches the graphics, hot spots and sounds of one 7x7-tile tower room, which
 * is reused for every room of a generated maze. onLoad packs image files into texture atlases, and
 * onInput builds once every sprite, prop, trigger, wall blocker and sound area any room could
 * need, registering the hot spots with GameContext. revealMazePosition reads the shared maze data
 * for StageType.TOWER, hides all of those objects, then shows and enables only the doors, walls,
 * props, entrance or exit, quest item and harvestable that the given cell calls for. onEnter
 * disposes what onInput created and onExit unloads what onLoad created, so the order the code
 * needs is onLoad, onInput, any number of revealMazePosition calls, then the two teardown methods.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import sprite.Sprite;

import actor.ActorEntity;

import callback.Callback;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator;

import app.battle.effect.EffectHelper;

import graphics.SpriteFactory;

import app.hotspot.Entity;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.Arrays;

import app.music.MusicTrack;

import atlas.TextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import modifier.Modifier;
import modifier.ParallelModifier;
import modifier.SequenceModifier;

import game.GameContext;
import sprite.BookModifierListener;
import app.sprite.InteractiveSprite;

import app.hotspots.StageHotSpots;

import stage.StageBase;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import factory.TextureAtlasFactory;

/**
 * Stage assets whose fields are filled in phases: texture regions by onLoad, entities, triggers
 * and sounds by onInput, and most of them set to null again by onEnter and onExit, so a field read
 * outside that window can be null.
 */
public class TowerStageAssets extends StageAssetAbstract {

	/* Constants */
	public static final TileType[] tileTypes = {
	/* 7x7 */
	TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
	};

	/* Fields */
	// Background layer
	public TextureAtlas baseLayer;
	public TextureRegion baseTexture;
	public TextureRegion roofTexture;

	// Doors layer
	public TextureAtlas doorLayer;
	public TextureRegion doorTopTexture;
	public TextureRegion doorBottomTexture;
	public TextureRegion doorLeftTexture;
	public TextureRegion doorRightTexture;

	// Walls layer
	public TextureAtlas wallLayer;
	public TextureRegion wallTopBaseTexture;
	public TextureRegion wallLeftBaseTexture;
	public TextureRegion wallLeftBaseRoofTexture;
	public TextureRegion wallBottomBaseTexture;

	// Props layer
	public TextureAtlas propsLayer;
	/**
	 * Shared by the top-left and top-right prop arrays, which place their own sprites from the
	 * same region.
	 */
	public TextureRegion bookshelfOneTexture;
	public TextureRegion bookshelfTwoTexture;
	/**
	 * Reused by wallPropSprites[0] as well as by both top prop arrays.
	 */
	public TextureRegion bannerTexture;
	public TextureRegion chairsOneTexture;
	public TextureRegion displayOneTexture;
	public TextureRegion booksOneTexture;
	public TextureRegion plantOneTexture;
	public TextureRegion plantTwoTexture;

	// Props layer (bottom side)
	public TextureAtlas rightPropsLayer;
	public TextureRegion chairsTwoTexture;
	public TextureRegion bookshelfThreeTexture;
	public TextureRegion cabinetOneTexture;
	public TextureRegion displayTwoTexture;
	public TextureRegion cabinetTwoTexture;
	public TextureRegion booksTwoTexture;
	public TextureRegion cabinetThreeTexture;
	public TextureRegion cabinetFourTexture;

	// Center props A layer
	public TextureAtlas centerALayer;
	/**
	 * The three center A regions come from one 377x131 atlas, cut at x offsets 0, 145 and 246.
	 */
	public TextureRegion centerAOneTexture;
	public TextureRegion centerATwoTexture;
	public TextureRegion centerAThreeTexture;

	// Mana layer
	public TextureAtlas manaLayer;
	public TextureRegion manaBaseTexture;
	public TextureRegion manaGlowTexture;
	public TextureRegion manaMainTexture;
	public TextureRegion manaSmallOneTexture;
	public TextureRegion manaSmallTwoTexture;
	public TextureRegion planetModelBaseTexture;
	public TextureRegion electricPoleTexture;

	// Wall props layer
	public TextureAtlas wallTwoLayer;
	public TextureRegion wallTwoTexture; /* tower_prop_wall_2.png */
	public TextureRegion wallOneTexture; /* tower_prop_wall_1.png */

	// Book animation layers
	public atlas.BuildableBitmapTextureAtlas bookLeftLayer;
	/**
	 * Split into a 4 by 3 grid by onLoad, giving 12 animation frames.
	 */
	public TiledTextureRegion bookLeftTexture; /* calbevan_bookleft.png */
	public atlas.BuildableBitmapTextureAtlas bookRightLayer;
	public TiledTextureRegion bookRightTexture; /* calbevan_bookright.png */

	// Mana ring lower animation layer
	public atlas.BuildableBitmapTextureAtlas manaRingLowerLayer;
	public TiledTextureRegion manaRingLowerAnimation; /* calbevan_manaringlower.png */

	// Mana ring upper animation layer
	public atlas.BuildableBitmapTextureAtlas manaRingUpperLayer;
	public TiledTextureRegion manaRingUpperAnimation; /* calbevan_manaringupper.png */

	// Planet animation layer
	public atlas.BuildableBitmapTextureAtlas planetAnimationLayer;
	public TiledTextureRegion planetAnimation; /* tower_prop_planet_model_animation.png */

	// Tree glow layer
	public atlas.BuildableBitmapTextureAtlas treeGlowLayer;
	public TiledTextureRegion treeGlowAnimation; /* tower_prop_tree_glow.png */

	// Electric pole animation layer
	public atlas.BuildableBitmapTextureAtlas electricPoleLayer;
	public TiledTextureRegion electricPoleAnimation; /* tower_prop_electric_pole_animation.png */

	// Entrance layer
	public TextureAtlas entranceLayer;
	public TextureRegion entranceOneTexture; /* tower_entrance_1.png */
	public TextureRegion entranceTwoTexture; /* tower_entrance_2.png */
	public TextureRegion exitOneTexture; /* tower_exit_1.png */
	public TextureRegion exitTwoTexture; /* tower_exit_2.png */

	// Harvestable bubble layer
	public TextureAtlas harvestableBubbleLayer;
	public TextureRegion harvestableBubbleTexture; /* tower_harvestable_bubble.png */
	public atlas.BuildableBitmapTextureAtlas harvestableAnimationLayer;
	public TiledTextureRegion harvestableAnimation; /* tower_harvestable_animation.png */

	// Quest item base layer
	public TextureAtlas questItemLayer;
	public TextureRegion questItemBaseTexture; /* tower_prop_quest_item_base.png */

	// Quest item pedestal layer
	public atlas.BuildableBitmapTextureAtlas pedestalLayer;
	public TiledTextureRegion pedestalTexture; /* tower_prop_quest_item_pedestal.png */

	/* Entities */
	public Sprite baseSprite;
	public Sprite roofSprite;
	/** The light that follows an entity (app.inventory.ActionButton mode 2 moves it onto followTarget every frame); nothing in the tree makes it yet. */
	public entity.Entity lightSprite;
	public entity.Entity followTarget;
	/**
	 * Index order is top, bottom, left, right; doorTriggers, the neighbour checks in
	 * revealMazePosition and the string argument of each door trigger all follow it.
	 */
	public Sprite[] doorSprites;
	/**
	 * Each trigger passes its own index as a string to Event5903, so the event can tell which of
	 * the four doors was used.
	 */
	public HotSpot[] doorTriggers;
	/**
	 * Indices 0 to 3 are the top, bottom, left and right base walls; 4 and 5 are the left and
	 * right roof strips drawn on the top layer.
	 */
	public Sprite[] wallSprites;
	/**
	 * Holds eight alternative props at nearly the same spot; a room shows at most one, chosen by
	 * the maze data's propTopLeft entry.
	 */
	public Entity[] topLeftPropSprites;
	/**
	 * Same length as its prop array so the prop index picks the trigger; slots without a use
	 * action stay null and every loop over it skips nulls.
	 */
	public HotSpot[] topLeftTriggers;
	public Entity[] topRightPropSprites;
	public HotSpot[] topRightTriggers;
	public Entity[] bottomLeftPropSprites;
	public HotSpot[] bottomLeftTriggers;
	public Entity[] bottomRightPropSprites;
	public HotSpot[] bottomRightTriggers;
	/**
	 * Typed as EventData but filled with plain Sprite objects attached straight to GameContext
	 * layers.
	 */
	public entity.EventData[] centerPropSprites;
	public Entity[] centerPropSpritesB;
	public entity.EventData[] wallPropSprites;
	public sprite.AnimatedSprite bookLeftSprite;
	public sprite.AnimatedSprite bookRightSprite;
	public sprite.AnimatedSprite[] treeGlowSprites;
	/**
	 * Indices 0 and 1 form the entrance pair, 2 and 3 the exit pair, and 4 is a second
	 * tower_exit_1 sprite at the same spot as index 2.
	 */
	public entity.EventData[] entranceExitSprites;
	public HotSpot[] entranceExitTriggers;
	public Sprite questItemSprite;
	public ShelfHotSpot questItemLabel;
	/**
	 * Four fixed slots; revealMazePosition fills at most one of them per room with the cell's
	 * harvestable item.
	 */
	public InteractiveSprite[] harvestableSprites;
	/**
	 * Index 0 blocks the left side and index 1 the right side; each is active only when that side
	 * has a wall instead of a door.
	 */
	public NullHotSpot[] wallBlockers;

	/**
	 * One entry per maze cell, naming which of the four harvestableSprites slots that cell uses.
	 */
	public Integer[] harvestableSlotIndices;

	/* Effects */
	public ParticleEmitter glowingDotEffect;

	/* Internal sprites */
	public Sprite manaGlowSprite;
	public Sprite manaMainSprite;
	public sprite.AnimatedSprite glowRingSprite;
	/**
	 * Toggled together with glowRingSprite, following the visibility of centerPropSpritesB[2].
	 */
	public InteractableActor labelSprite;
	public Sprite manaSmallOneSprite;
	public Sprite manaSmallTwoSprite;
	/**
	 * Placed at the lower ring's position, so the two ring animations overlap.
	 */
	public ActorEntity manaRingUpperSprite;
	public sprite.AnimatedSprite planetAnimationSprite;
	public sprite.AnimatedSprite manaRingLowerSprite;

	// Sounds
	/** The track app.callbacks2.ActionCallback resumes when an animation leaves frame 8; no file of the tree sets it (lost), so it stays null and nothing resumes. */
	public MusicTrack backgroundMusic;
	public MusicTrack planetModelSound; /* effect/planet_model.ogg */
	public MusicTrack stepsSound; /* effect/electric_pole.ogg */
	public MusicTrack stepsStairsSound; /* effect/footsteps_stairs.ogg */
	public MusicTrack harvestSound; /* effect/prop_harvest.ogg */
	public MusicTrack stoneGrindSound; /* effect/stone_grind02.ogg */
	public MusicTrack questItemSound; /* DATA GAP: item_take stands in */
	/**
	 * Registered as a hot spot by onInput; its enabled flag is recomputed on every
	 * revealMazePosition call.
	 */
	public SoundArea planetModelSprite;

	/* Logic */
	@Override
	public final Color getTintColor() {
		// Builds a new Color on each call; the three channels are equal, so the tint is a neutral
		// grey.
		return new Color(0.12941176470588237f, 0.12941176470588237f, 0.12941176470588237f);
	}

	/**
	 * Reads tileTypes column-major with 7 rows per column, so the row varies fastest; for example
	 * row 2, col 3 gives index 3*7+2 = 23, a DIRTFLOOR, while row 0, col 3 gives index 21, UNUSED.
	 * Both arguments must be in 0..6 or the array lookup throws.
	 */
	@Override
	public final TileType getTileType(int row, int col) {
		return tileTypes[col * 7 + row];
	}

	/**
	 * Turn 1 sets the maze-entry flag to true and starts Event5901B; turn 2 clears it and starts
	 * Event5902B; any other value only clears the flag.
	 */
	@Override
	public final void onTick(int turns) {
		// Written on every tick, so the flag is true only while the tick count is exactly 1.
		StageParameter.instance.isStageDungeonMazeEntryPointFromEntrance = (turns == 1);

		if (turns == 1) {
			GameContext.instance.startEvent(1, Event5901B.class.getName(), null);
		} else if (turns == 2) {
			GameContext.instance.startEvent(1, Event5902B.class.getName(), null);
		}
	}

	/**
	 * Marks the stage as dark on every call, with no dependence on time slot or maze state.
	 */
	@Override
	public final boolean isDarkStage() {
		return true;
	}

	/**
	 * Time slot changes leave this stage untouched.
	 */
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) {
	}

	/**
	 * Returns a fresh StageHotSpots object on each call rather than a cached one.
	 */
	@Override
	public final StageBase getMapLayer() {
		return new StageHotSpots(27);
	}

	/**
	 * Matches the seven columns of tileTypes; getTileType relies on 7 for its index arithmetic.
	 */
	@Override
	public final int getWidth2() {
		return 7;
	}

	/**
	 * Matches the seven rows per column of tileTypes, which has 49 entries in all.
	 */
	@Override
	public final int getHeight2() {
		return 7;
	}

	/* Constructor */
	public TowerStageAssets(final GameContext rpgScene) {
		// Only hands the game context to the base class; all assets are created later by onLoad
		// and onInput.
		super(rpgScene);
	}

	/**
	 * For each atlas, creates it, cuts named image files into regions at fixed pixel offsets, then
	 * loads it. Plain images use BILINEAR atlases with hand-placed offsets, while tiled animations
	 * use buildable atlases with DEFAULT options that a BlackPawnTextureAtlasBuilder packs. When
	 * build throws, the exception is logged and that atlas's load() is skipped, because load()
	 * sits after build() in the same try; the method then carries on with the next atlas.
	 */
	@Override
	public final void onLoad(final org.andengine.engine.Engine mEngine, final resource.ResourceLoader resourceLoader) {
		// Base layer
		baseLayer = TextureAtlasFactory.createAtlas(mEngine, 769, 384, options.TextureOptions.BILINEAR);
		baseTexture = SpriteFactory.createRegion(baseLayer, resourceLoader, "stage/tower/base.png", 0, 0);
		// The roof starts at x 385 of the 769-pixel-wide atlas, so the base image must be at most
		// 385 pixels wide and the roof at most 384 for the two not to overlap.
		roofTexture = SpriteFactory.createRegion(baseLayer, resourceLoader, "stage/tower/roof.png", 385, 0);
		// Loaded only after both regions have been added to the atlas.
		baseLayer.load();

		// Doors layer
		doorLayer = TextureAtlasFactory.createAtlas(mEngine, 171, 196, options.TextureOptions.BILINEAR);
		// The top and bottom doors share the left column of the 171x196 atlas (y 0 and 130); the
		// left and right doors share a column starting at x 94.
		doorTopTexture = SpriteFactory.createRegion(doorLayer, resourceLoader, "stage/tower/tower_door_top.png", 0, 0);
		doorBottomTexture = SpriteFactory.createRegion(doorLayer, resourceLoader, "stage/tower/tower_door_bottom.png", 0, 130);
		doorLeftTexture = SpriteFactory.createRegion(doorLayer, resourceLoader, "stage/tower/tower_door_left.png", 94, 0);
		doorRightTexture = SpriteFactory.createRegion(doorLayer, resourceLoader, "stage/tower/tower_door_right.png", 94, 77);
		doorLayer.load();

		// Wall layer
		wallLayer = TextureAtlasFactory.createAtlas(mEngine, 236, 163, options.TextureOptions.BILINEAR);
		wallTopBaseTexture = SpriteFactory.createRegion(wallLayer, resourceLoader, "stage/tower/tower_wall_top_base.png", 0, 0);
		wallLeftBaseTexture = SpriteFactory.createRegion(wallLayer, resourceLoader, "stage/tower/tower_wall_left_base.png", 90, 0);
		wallLeftBaseRoofTexture = SpriteFactory.createRegion(wallLayer, resourceLoader, "stage/tower/tower_wall_left_base_roof.png", 128, 0);
		wallBottomBaseTexture = SpriteFactory.createRegion(wallLayer, resourceLoader, "stage/tower/tower_wall_bottom_base.png", 145, 0);
		wallLayer.load();

		// Props layer
		propsLayer = TextureAtlasFactory.createAtlas(mEngine, 320, 177, options.TextureOptions.BILINEAR);
		bookshelfOneTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_bookshelf_1.png", 0, 0);
		bookshelfTwoTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_bookshelf_2.png", 68, 0);
		bannerTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_banner.png", 136, 0);
		chairsOneTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_chairs_1.png", 201, 0);
		displayOneTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_display_1.png", 269, 0);
		booksOneTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_books_1.png", 0, 93);
		plantOneTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_plant_1.png", 65, 93);
		plantTwoTexture = SpriteFactory.createRegion(propsLayer, resourceLoader, "stage/tower/tower_prop_plant_2.png", 135, 93);
		propsLayer.load();

		// Props layer (bottom side)
		rightPropsLayer = TextureAtlasFactory.createAtlas(mEngine, 256, 79, options.TextureOptions.BILINEAR);
		// Regions of the bottom-side props are packed in two rows of the 256x79 atlas, at y 0 and
		// y 34 or 37.
		chairsTwoTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_chairs_2.png", 0, 0);
		bookshelfThreeTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_bookshelf_3.png", 72, 0);
		cabinetOneTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_cabinet_1.png", 0, 34);
		cabinetTwoTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_cabinet_2.png", 57, 34);
		cabinetThreeTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_cabinet_3.png", 99, 34);
		cabinetFourTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_cabinet_4.png", 138, 0);
		displayTwoTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_display_2.png", 193, 0);
		booksTwoTexture = SpriteFactory.createRegion(rightPropsLayer, resourceLoader, "stage/tower/tower_prop_books_2.png", 193, 37);
		rightPropsLayer.load();

		// Center props
		centerALayer = TextureAtlasFactory.createAtlas(mEngine, 377, 131, options.TextureOptions.BILINEAR);
		centerAOneTexture = SpriteFactory.createRegion(centerALayer, resourceLoader, "stage/tower/tower_prop_center_a_1.png", 0, 0);
		centerATwoTexture = SpriteFactory.createRegion(centerALayer, resourceLoader, "stage/tower/tower_prop_center_a_2.png", 145, 0);
		centerAThreeTexture = SpriteFactory.createRegion(centerALayer, resourceLoader, "stage/tower/tower_prop_center_a_3.png", 246, 0);
		centerALayer.load();

		// Mana layer
		manaLayer = TextureAtlasFactory.createAtlas(mEngine, 179, 77, options.TextureOptions.BILINEAR);
		// The mana textures come from the stage/mage_market folder but are packed into this
		// stage's own 179x77 atlas beside the planet model base and electric pole.
		manaBaseTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/mage_market/calbevan_manabase.png", 0, 0);
		manaGlowTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/mage_market/calbevan_managlow.png", 0, 45);
		manaMainTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/mage_market/calbevan_manamain.png", 60, 0);
		manaSmallOneTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/mage_market/calbevan_manasmall1.png", 60, 55);
		manaSmallTwoTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/mage_market/calbevan_manasmall2.png", 67, 55);
		planetModelBaseTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/tower/tower_prop_planet_model_base.png", 89, 0);
		electricPoleTexture = SpriteFactory.createRegion(manaLayer, resourceLoader, "stage/tower/tower_prop_electric_pole.png", 160, 0);
		manaLayer.load();

		// Wall layer 2
		wallTwoLayer = TextureAtlasFactory.createAtlas(mEngine, 84, 88, options.TextureOptions.BILINEAR);
		wallTwoTexture = SpriteFactory.createRegion(wallTwoLayer, resourceLoader, "stage/tower/tower_prop_wall_2.png", 0, 0);
		wallOneTexture = SpriteFactory.createRegion(wallTwoLayer, resourceLoader, "stage/tower/tower_prop_wall_1.png", 43, 0);
		wallTwoLayer.load();

		// Book left layer
		bookLeftLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 60, 57, options.TextureOptions.DEFAULT);
		// The last two arguments give the tile grid, 4 by 3 here, so the 60x57 atlas holds 12
		// frames of 15x19 pixels.
		bookLeftTexture = SpriteFactory.createTiledRegion(bookLeftLayer, resourceLoader, "stage/mage_market/calbevan_bookleft.png", 4, 3);
		try {
			bookLeftLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			bookLeftLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Book right layer
		bookRightLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 60, 57, options.TextureOptions.DEFAULT);
		bookRightTexture = SpriteFactory.createTiledRegion(bookRightLayer, resourceLoader, "stage/mage_market/calbevan_bookright.png", 4, 3);
		try {
			bookRightLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			bookRightLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Mana ring lower layer
		manaRingLowerLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 108, 52, options.TextureOptions.DEFAULT);
		// A 3 by 2 grid in a 108x52 atlas, six frames of 36x26 pixels; the upper ring uses the
		// same layout.
		manaRingLowerAnimation = SpriteFactory.createTiledRegion(manaRingLowerLayer, resourceLoader, "stage/mage_market/calbevan_manaringlower.png", 3, 2);
		try {
			manaRingLowerLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			manaRingLowerLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Mana ring upper layer
		manaRingUpperLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 108, 52, options.TextureOptions.DEFAULT);
		manaRingUpperAnimation = SpriteFactory.createTiledRegion(manaRingUpperLayer, resourceLoader, "stage/mage_market/calbevan_manaringupper.png", 3, 2);
		try {
			manaRingUpperLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			manaRingUpperLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Planet animation layer
		planetAnimationLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 350, 268, options.TextureOptions.DEFAULT);
		// A 5 by 4 grid, 20 frames of 70x67 pixels in the 350x268 atlas.
		planetAnimation = SpriteFactory.createTiledRegion(planetAnimationLayer, resourceLoader, "stage/tower/tower_prop_planet_model_animation.png", 5, 4);
		try {
			planetAnimationLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			planetAnimationLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		/* glowing_dot.png [29x29] */
		if (SaveManager.isExtraEffect()) {
			// Created only under the extra-effect setting; onInput checks the same setting before
			// calling setup, and onEnter checks for null before release.
			glowingDotEffect = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, mEngine, resourceLoader);
		}

		// Tree glow layer
		treeGlowLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 45, 15, options.TextureOptions.DEFAULT);
		// A 3 by 1 grid of 15x15 frames; the tree glow animations in onInput use frames 0 to 2.
		treeGlowAnimation = SpriteFactory.createTiledRegion(treeGlowLayer, resourceLoader, "stage/tower/tower_prop_tree_glow.png", 3, 1);
		try {
			treeGlowLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			treeGlowLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Electric pole animation layer
		electricPoleLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 300, 156, options.TextureOptions.DEFAULT);
		// A 3 by 4 grid, 12 frames of 100x39 pixels; the glow ring sequence in onInput uses frames
		// 0 to 10, all within that range.
		electricPoleAnimation = SpriteFactory.createTiledRegion(electricPoleLayer, resourceLoader, "stage/tower/tower_prop_electric_pole_animation.png", 3, 4);
		try {
			electricPoleLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			electricPoleLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Entrance layer
		entranceLayer = TextureAtlasFactory.createAtlas(mEngine, 210, 116, options.TextureOptions.BILINEAR);
		// Entrance and exit halves are packed into one 210x116 atlas, the entrance pieces stacked
		// in the first column at y 0 and 76.
		entranceOneTexture = SpriteFactory.createRegion(entranceLayer, resourceLoader, "stage/tower/tower_entrance_1.png", 0, 0);
		entranceTwoTexture = SpriteFactory.createRegion(entranceLayer, resourceLoader, "stage/tower/tower_entrance_2.png", 0, 76);
		exitOneTexture = SpriteFactory.createRegion(entranceLayer, resourceLoader, "stage/tower/tower_exit_1.png", 84, 0);
		exitTwoTexture = SpriteFactory.createRegion(entranceLayer, resourceLoader, "stage/tower/tower_exit_2.png", 165, 0);
		entranceLayer.load();

		// Harvestable bubble layer
		harvestableBubbleLayer = TextureAtlasFactory.createAtlas(mEngine, 48, 48, options.TextureOptions.BILINEAR);
		harvestableBubbleTexture = SpriteFactory.createRegion(harvestableBubbleLayer, resourceLoader, "stage/tower/tower_harvestable_bubble.png", 0, 0);
		harvestableBubbleLayer.load();

		// Harvestable bubble animation layer
		harvestableAnimationLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 144, 96, options.TextureOptions.DEFAULT);
		// A 3 by 2 grid of 48x48 frames; the bubble sequence in revealMazePosition steps through
		// frames 0 to 5.
		harvestableAnimation = SpriteFactory.createTiledRegion(harvestableAnimationLayer, resourceLoader, "stage/tower/tower_harvestable_animation.png", 3, 2);
		try {
			harvestableAnimationLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			harvestableAnimationLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}

		// Quest item base layer
		questItemLayer = TextureAtlasFactory.createAtlas(mEngine, 67, 58, options.TextureOptions.BILINEAR);
		questItemBaseTexture = SpriteFactory.createRegion(questItemLayer, resourceLoader, "stage/tower/tower_prop_quest_item_base.png", 0, 0);
		questItemLayer.load();

		// Quest item pedestal layer
		pedestalLayer = TextureAtlasFactory.createBuildableAtlas(mEngine, 195, 86, options.TextureOptions.DEFAULT);
		// A 5 by 2 grid giving 10 frames; the pedestal animation in revealMazePosition only cycles
		// frames 0, 1, 2, 1.
		pedestalTexture = SpriteFactory.createTiledRegion(pedestalLayer, resourceLoader, "stage/tower/tower_prop_quest_item_pedestal.png", 5, 2);
		try {
			pedestalLayer.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
			pedestalLayer.load();
		} catch (TextureAtlasBuilderException e) {
			logging.ErrorLogger.log(e);
		}
	}

	/**
	 * Builds every entity any maze room can need, once, so that revealMazePosition only has to
	 * toggle visibility and enabled flags. Hot spots go into the shared
	 * GameContext.instance.hotSpots list, interactive props go through addEntity, and decorations
	 * are attached straight to scene or GameContext layers. onLoad must have run first, since
	 * every constructor here reads a texture region it set. At the end the tower maze data is
	 * generated and a random harvestable slot is fixed for each cell.
	 */
	@Override
	public final void onInput(final scene.SceneContext vertexManager) {
		Object spriteDefault = Sprite.b0;

		// Create base entity
		baseSprite = new Sprite(0.0f, 0.0f, baseTexture, vertexManager);
		// Scaling about (0, 0) keeps the top-left corner fixed while doubling the size, so a base
		// image 384 pixels wide would cover x 0 to 768.
		baseSprite.setScaleCenter(0.0f, 0.0f);
		baseSprite.setScale(2.0f);
		// The floor goes on the bottom layer and the roof on the middle layer, so props and actors
		// added later sit between or above them.
		scene.bottomLayer.attachChild(baseSprite);

		// Create roof sprite
		roofSprite = new Sprite(0.0f, 0.0f, roofTexture, vertexManager);
		roofSprite.setScaleCenter(0.0f, 0.0f);
		roofSprite.setScale(2.0f);
		scene.middleLayer.attachChild(roofSprite);

		// Create top-left props
		topLeftPropSprites = new Entity[8];
		// All eight props stand at nearly the same spot; they never collide on screen because
		// revealMazePosition shows at most one per room.
		topLeftPropSprites[0] = new InteractableActor(160.0f, 138.0f, bookshelfOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_bookshelf_1.png */
		topLeftPropSprites[1] = new InteractableActor(160.0f, 138.0f, bookshelfTwoTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_bookshelf_2.png */
		topLeftPropSprites[2] = new InteractableActor(164.0f, 116.0f, bannerTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_banner.png */
		topLeftPropSprites[3] = new InteractableActor(160.0f, 144.0f, chairsOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_chairs_1.png */
		topLeftPropSprites[4] = new InteractableActor(176.0f, 168.0f, displayOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_display_1.png */
		topLeftPropSprites[5] = new InteractableActor(164.0f, 170.0f, booksOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_books_1.png */
		topLeftPropSprites[6] = new InteractableActor(160.0f, 164.0f, plantOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_plant_1.png */
		topLeftPropSprites[7] = new InteractableActor(172.0f, 216.0f, plantTwoTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_plant_2.png */

		for (final Entity entity : topLeftPropSprites) {
			entity.J(2.0f);
			addEntity(entity);
		}

		// Create top-left hot spots
		topLeftTriggers = new HotSpot[topLeftPropSprites.length];
		// Only slots 0 and 1 get a trigger, both running Event5904 with an empty argument and
		// facing UP; the other six stay null.
		topLeftTriggers[0] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 172, 308, 110, 20, Event5904.class.getName(), "");
		topLeftTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 172, 308, 110, 20, Event5904.class.getName(), "");

		// The null check is required because six of the eight slots were never filled.
		for (HotSpot hotSpot : topLeftTriggers) {
			if (hotSpot != null) {
				GameContext.instance.hotSpots.add(hotSpot);
			}
		}

		// Create top-right props
		topRightPropSprites = new Entity[8];
		// Mirrors the top-left set on the right side, mostly around x 472, with the same textures
		// and the same index order.
		topRightPropSprites[0] = new InteractableActor(472.0f, 138.0f, bookshelfOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_bookshelf_1.png */
		topRightPropSprites[1] = new InteractableActor(472.0f, 138.0f, bookshelfTwoTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_bookshelf_2.png */
		topRightPropSprites[2] = new InteractableActor(472.0f, 116.0f, bannerTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_banner.png */
		topRightPropSprites[3] = new InteractableActor(472.0f, 144.0f, chairsOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_chairs_1.png */
		topRightPropSprites[4] = new InteractableActor(488.0f, 168.0f, displayOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_display_1.png */
		topRightPropSprites[5] = new InteractableActor(476.0f, 170.0f, booksOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_books_1.png */
		topRightPropSprites[6] = new InteractableActor(466.0f, 164.0f, plantOneTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_plant_1.png */
		topRightPropSprites[7] = new InteractableActor(492.0f, 216.0f, plantTwoTexture, vertexManager, 0.0f, 40.0f); /* tower_prop_plant_2.png */

		for (final Entity entity : topRightPropSprites) {
			entity.J(2.0f);
			addEntity(entity);
		}

		// Create top-right hot spots
		topRightTriggers = new HotSpot[topRightPropSprites.length];
		// The right-side bookshelf triggers copy the left ones, moved to x 484.
		topRightTriggers[0] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 484, 308, 110, 20, Event5904.class.getName(), "");
		topRightTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 484, 308, 110, 20, Event5904.class.getName(), "");

		for (HotSpot hotSpot : topRightTriggers) {
			if (hotSpot != null) {
				GameContext.instance.hotSpots.add(hotSpot);
			}
		}

		// Create bottom-left props
		bottomLeftPropSprites = new Entity[8];
		// The bottom props use the bottom-side atlas; index 5, the books, uses 14 for its last
		// argument where the rest use 10.
		bottomLeftPropSprites[0] = new InteractableActor(162.0f, 550.0f, chairsTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_chairs_2.png */
		bottomLeftPropSprites[1] = new InteractableActor(162.0f, 562.0f, bookshelfThreeTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_bookshelf_3.png */
		bottomLeftPropSprites[2] = new InteractableActor(184.0f, 564.0f, cabinetOneTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_1.png */
		bottomLeftPropSprites[3] = new InteractableActor(190.0f, 544.0f, displayTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_display_2.png */
		bottomLeftPropSprites[4] = new InteractableActor(194.0f, 526.0f, cabinetTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_2.png */
		bottomLeftPropSprites[5] = new InteractableActor(170.0f, 554.0f, booksTwoTexture, vertexManager, 0.0f, 14.0f); /* tower_prop_books_2.png */
		bottomLeftPropSprites[6] = new InteractableActor(192.0f, 564.0f, cabinetThreeTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_3.png */
		bottomLeftPropSprites[7] = new InteractableActor(180.0f, 566.0f, cabinetFourTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_4.png */

		for (final Entity entity : bottomLeftPropSprites) {
			entity.J(2.0f);
			addEntity(entity);
		}

		// Create bottom-left triggers
		bottomLeftTriggers = new HotSpot[bottomLeftPropSprites.length];
		// Only slot 1 gets a trigger, facing DOWN and running Event5904; slot 0 and slots 2 to 7
		// stay null.
		bottomLeftTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.DOWN }, 174, 592, 110, 20, Event5904.class.getName(), "");

		for (final HotSpot hotspot : bottomLeftTriggers) {
			if (hotspot != null) {
				GameContext.instance.hotSpots.add(hotspot);
			}
		}

		// Create bottom-right prop sprites
		bottomRightPropSprites = new Entity[8];
		bottomRightPropSprites[0] = new InteractableActor(462.0f, 550.0f, chairsTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_chairs_2.png */
		bottomRightPropSprites[1] = new InteractableActor(468.0f, 562.0f, bookshelfThreeTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_bookshelf_3.png */
		bottomRightPropSprites[2] = new InteractableActor(484.0f, 564.0f, cabinetOneTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_1.png */
		bottomRightPropSprites[3] = new InteractableActor(488.0f, 544.0f, displayTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_display_2.png */
		bottomRightPropSprites[4] = new InteractableActor(496.0f, 526.0f, cabinetTwoTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_2.png */
		bottomRightPropSprites[5] = new InteractableActor(476.0f, 554.0f, booksTwoTexture, vertexManager, 0.0f, 14.0f); /* tower_prop_books_2.png */
		bottomRightPropSprites[6] = new InteractableActor(490.0f, 564.0f, cabinetThreeTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_3.png */
		bottomRightPropSprites[7] = new InteractableActor(470.0f, 566.0f, cabinetFourTexture, vertexManager, 0.0f, 10.0f); /* tower_prop_cabinet_4.png */

		for (final Entity entity : bottomRightPropSprites) {
			entity.J(2.0f);
			addEntity(entity);
		}

		// Create bottom-right triggers
		bottomRightTriggers = new HotSpot[bottomRightPropSprites.length];
		// Same single trigger as the bottom-left side, moved to x 480.
		bottomRightTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.DOWN }, 480, 592, 110, 20, Event5904.class.getName(), "");
		for (final HotSpot hotspot : bottomRightTriggers) {
			if (hotspot != null) {
				GameContext.instance.hotSpots.add(hotspot);
			}
		}

		// Create center props (A part)
		centerPropSprites = new entity.EventData[3];
		// Entries 0 and 1 go on the entity layer and entry 2 on the background layer, so the third
		// center piece draws behind everything on the entity layer.
		centerPropSprites[0] = new Sprite(238.0f, 386.0f, centerAOneTexture, vertexManager); /* tower_prop_center_a_1.png */
		GameContext.instance.entityLayer.attachChild(centerPropSprites[0]);
		centerPropSprites[1] = new Sprite(284.0f, 380.0f, centerATwoTexture, vertexManager); /* tower_prop_center_a_2.png */
		GameContext.instance.entityLayer.attachChild(centerPropSprites[1]);
		centerPropSprites[2] = new Sprite(252.0f, 332.0f, centerAThreeTexture, vertexManager); /* tower_prop_center_a_3.png */
		GameContext.instance.backgroundLayer.attachChild(centerPropSprites[2]);

		// Scaling after attaching changes nothing in the result; the scale center (0, 0) keeps
		// each top-left position where it was set.
		for (final entity.EventData entity : centerPropSprites) {
			entity.setScaleCenter(0.0f, 0.0f);
			entity.setScale(2.0f);
		}

		// Create center props (B part)
		centerPropSpritesB = new Entity[3];
		// Mana base, planet model base and first electric pole; the maze's propCenterB entry shows
		// at most one of them per room.
		centerPropSpritesB[0] = new InteractableActor(324.0f, 406.0f, manaBaseTexture, vertexManager, 4.0f, 60.0f); /* calbevan_manabase.png */
		centerPropSpritesB[1] = new InteractableActor(314.0f, 376.0f, planetModelBaseTexture, vertexManager, 4.0f, 110.0f); /* tower_prop_planet_model_base.png */
		centerPropSpritesB[2] = new InteractableActor(304.0f, 364.0f, electricPoleTexture, vertexManager, 4.0f, 30.0f); /* tower_prop_electric_pole.png */

		for (final Entity entity : centerPropSpritesB) {
			// These three also get a scale center of (0, 0) before J, unlike the corner prop
			// loops.
			entity.setScaleCenter(0.0f, 0.0f);
			entity.J(2.0f);
			addEntity(entity);
		}

		/* Second electric pole */
		labelSprite = new InteractableActor(424.0f, 364.0f, electricPoleTexture, vertexManager, 4.0f, 30.0f); /* tower_prop_electric_pole.png */
		// Kept out of centerPropSpritesB so revealMazePosition can show it purely from the first
		// pole's visibility.
		labelSprite.setScale(2.0f);
		addEntity(labelSprite);

		// Create electric pole animation
		glowRingSprite = new sprite.AnimatedSprite(284.0f, 348.0f, electricPoleAnimation, vertexManager);
		glowRingSprite.setScaleCenter(0.0f, 0.0f);
		glowRingSprite.setScale(2.0f);
		// The sequence has 46 entries at 100 ms each, one pass every 4.6 seconds: six holds on
		// frame 10, a flicker through frames 0 to 8, then nine more holds on frame 10. It repeats
		// Integer.MAX_VALUE times and gets a Callback built with this stage and 1.
		glowRingSprite.animate(100L, new int[] { 10, 10, 10, 10, 10, 10, 0, 1, 2, 1, 0, 1, 2, 3, 2, 1, 2, 2, 3, 4, 5, 6, 7, 6, 5, 6, 7, 6, 5, 6, 7, 8, 4, 3, 2, 1, 0, 10, 10, 10, 10, 10, 10, 10, 10, 10 }, Integer.MAX_VALUE, new Callback(this, 1));
		// The foreground layer puts the pole animation over the props on the entity layer.
		GameContext.instance.foregroundLayer.attachChild(glowRingSprite);

		// Create highlight sprite
		manaGlowSprite = new Sprite(9.0f, 11.0f, manaGlowTexture, vertexManager); /* calbevan_managlow.png */
		manaGlowSprite.setBlendFunction(770, 771);
		// A sequence of a 0.25 s delay, an alpha modifier from 0 to 1, another 0.25 s delay, then
		// one from 1 to 0, fading the glow in and out.
		manaGlowSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.DelayModifier(0.25f), new modifier.AlphaModifier(1.0f, 0.0f, 1.0f, app.event.util.EasingFunction.sineIn(), 0), new modifier.DelayModifier(0.25f), new modifier.AlphaModifier(1.0f, 1.0f, 0.0f, app.event.util.EasingFunction.sineIn(), 0) })));
		// The mana glow and the following mana sprites are children of the mana base, so their
		// coordinates are relative to it and they are shown and hidden with it.
		centerPropSpritesB[0].attachChild(manaGlowSprite);

		// Show lower mana ring
		manaRingLowerSprite = new sprite.AnimatedSprite((manaBaseTexture.getWidth() - manaRingLowerAnimation.getWidth()) / 2.0f, -manaMainTexture.getHeight() * 0.5f - 2.0f, manaRingLowerAnimation, vertexManager);
		// The x formula centers the ring over the base, so a 60-wide base with a 36-wide ring
		// gives x 12. The modifier reads getY() right after construction, so its range is fixed
		// from the starting y to 6 less and back.
		manaRingLowerSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.25f, manaRingLowerSprite.getY(), manaRingLowerSprite.getY() - 6.0f, app.event.util.ReportingSettings.backOut(), 2), new modifier.AlphaModifier(1.75f, manaRingLowerSprite.getY() - 6.0f, manaRingLowerSprite.getY(), app.event.util.ReportingSettings.backOut(), 2) })));
		// With six frames at 150 ms each, one loop of the lower ring lasts 0.9 seconds.
		manaRingLowerSprite.animate(150L);
		centerPropSpritesB[0].attachChild(manaRingLowerSprite);

		// Show main mana crystal
		manaMainSprite = new Sprite((manaBaseTexture.getWidth() - manaMainTexture.getWidth()) / 2.0f, -manaMainTexture.getHeight() + 10.0f, manaMainTexture, vertexManager); /* calbevan_manamain.png */
		// x centers the crystal over the base, and y = -height + 10 lifts it so only its bottom 10
		// pixels overlap the base; a 50-pixel-tall crystal would sit at y -40. Its modifier ranges
		// from that y to 6 less and back.
		manaMainSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.0f, manaMainSprite.getY(), manaMainSprite.getY() - 6.0f, app.event.util.ReportingSettings.backOut(), 2), new modifier.AlphaModifier(1.5f, manaMainSprite.getY() - 6.0f, manaMainSprite.getY(), app.event.util.ReportingSettings.backOut(), 2) })));
		centerPropSpritesB[0].attachChild(manaMainSprite);

		// Upper mana ring
		manaRingUpperSprite = new ActorEntity(this, manaRingLowerSprite.getX(), manaRingLowerSprite.getY(), manaRingUpperAnimation, vertexManager);
		// Created after the lower ring because it copies that ring's current x and y; moving the
		// lower ring later does not move this one.
		manaRingUpperSprite.animate(150L);
		// Children are attached in the order glow, lower ring, crystal, upper ring, small pieces,
		// so the crystal sits between the two rings in the child list.
		centerPropSpritesB[0].attachChild(manaRingUpperSprite);

		// Add bottom particles to mana
		manaSmallOneSprite = new Sprite((manaBaseTexture.getWidth() - manaMainTexture.getWidth()) / 2.0f, -10.0f, manaSmallOneTexture, vertexManager); /* calbevan_manasmall1.png */
		// This sprite uses the crystal's width in its x formula, so it lines up with the crystal's
		// left edge, and it sits 10 pixels above the base with a 5-pixel swing.
		manaSmallOneSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.25f, manaSmallOneSprite.getY(), manaSmallOneSprite.getY() - 5.0f, app.event.util.ReportingSettings.backOut(), 2), new modifier.AlphaModifier(1.75f, manaSmallOneSprite.getY() - 5.0f, manaSmallOneSprite.getY(), app.event.util.ReportingSettings.backOut(), 2) })));
		centerPropSpritesB[0].attachChild(manaSmallOneSprite);

		// Add top left particles to mana
		manaSmallTwoSprite = new Sprite(((manaBaseTexture.getWidth() + manaMainTexture.getWidth()) * 0.5f) - 4.0f, -manaMainTexture.getHeight() + 10.0f, manaSmallTwoTexture, vertexManager); /* calbevan_manasmall2.png */
		// (base width + crystal width) / 2 is the right edge of the centered crystal, so the
		// sprite starts 4 pixels inside it; a 60-wide base with a 30-wide crystal gives x 41. Its
		// swing is 8 pixels.
		manaSmallTwoSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.0f, manaSmallTwoSprite.getY(), manaSmallTwoSprite.getY() - 8.0f, app.event.util.ReportingSettings.backOut(), 2), new modifier.AlphaModifier(1.75f, manaSmallTwoSprite.getY() - 8.0f, manaSmallTwoSprite.getY(), app.event.util.ReportingSettings.backOut(), 2) })));
		centerPropSpritesB[0].attachChild(manaSmallTwoSprite);

		// Glowing dot particles over the mana base
		if (SaveManager.isExtraEffect()) {
			// Relies on onLoad having created the emitter under the same setting; the box is sized
			// from the mana base's own width and height and the emitter is tied to that base.
			glowingDotEffect.setup(centerPropSpritesB[0].getWidth() * 0.5f, 0.0f, centerPropSpritesB[0].getWidth(), centerPropSpritesB[0].getHeight(), 10.0f, 20.0f, 75, centerPropSpritesB[0], vertexManager);
			glowingDotEffect.getParticleSystem(0).addInitializer(new app.particle.initializer.MoveModifier(0.0f, -5.0f, 0.0f, -10.0f, 1));
			glowingDotEffect.getParticleSystem(0).addInitializer(new app.particle.initializer.MoveModifier(-15.0f));
			glowingDotEffect.getParticleSystem(0).addInitializer(new app.particle.initializer.GravityInitializer());
			glowingDotEffect.getParticleSystem(0).addInitializer(new app.particle.modifier.ColorFlickerModifier(1.2f));
			glowingDotEffect.getParticleSystem(0).addInitializer(new app.particle.initializer.AlphaModifier(0.1f, 2));
			EffectHelper.addRectEffect(1.0f, 1.2f, 0.8f, 0.0f, glowingDotEffect.getParticleSystem(0));
			// Started only after all initializers are added, so every particle gets the same set.
			glowingDotEffect.start();
		}

		// Add planet animation
		planetAnimationSprite = new sprite.AnimatedSprite(0.0f, 0.0f, planetAnimation, vertexManager); /* tower_prop_planet_model_animation.png */
		// Twenty frames at 100 ms give a 2-second loop; placing it at (0, 0) of the planet base
		// lines it up with that base's top-left corner.
		planetAnimationSprite.animate(100L);
		centerPropSpritesB[1].attachChild(planetAnimationSprite);

		// Create doors
		final Sprite[] doorArray = (doorSprites = new Sprite[4]);
		// Index order top, bottom, left, right matches the map neighbours checked in
		// revealMazePosition at -33, +33, -1 and +1.
		doorArray[0] = new Sprite(294.0f, 122.0f, doorTopTexture, vertexManager); /* tower_door_top.png */
		doorArray[1] = new Sprite(290.0f, 544.0f, doorBottomTexture, vertexManager); /* tower_door_bottom.png */
		doorArray[2] = new Sprite(78.0f, 388.0f, doorLeftTexture, vertexManager); /* tower_door_left.png */
		doorArray[3] = new Sprite(534.0f, 388.0f, doorRightTexture, vertexManager); /* tower_door_right.png */

		for (final Sprite entity : doorArray) {
			entity.setScaleCenter(0.0f, 0.0f);
			entity.setScale(2.0f);
			// Doors share the middle layer with the floor's roof sprite and the base walls, behind
			// the roof strips on the top layer.
			scene.middleLayer.attachChild(entity);
		}

		doorTriggers = new HotSpot[doorSprites.length];
		// Each door trigger faces the direction of its door and passes the door index as its
		// string argument, so "0" is the top door.
		doorTriggers[0] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.UP }, 352, 254, 62, 42, Event5903.class.getName(), String.valueOf(0));
		doorTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 352, 604, 62, 42, Event5903.class.getName(), String.valueOf(1));
		doorTriggers[2] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.LEFT }, 132, 436, 32, 54, Event5903.class.getName(), String.valueOf(2));
		doorTriggers[3] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.RIGHT }, 598, 436, 12, 54, Event5903.class.getName(), String.valueOf(3));
		// All four slots were just filled, so the whole array can be added with no null filter.
		GameContext.instance.hotSpots.addAll(Arrays.asList(doorTriggers));

		// Create walls
		final Sprite[] wallArray = (wallSprites = new Sprite[6]);
		// The top and bottom walls take the door positions' places; revealMazePosition shows
		// either the door or the wall on each side.
		wallArray[0] = new Sprite(294.0f, 78.0f, wallTopBaseTexture, vertexManager); /* tower_wall_top_base.png */
		wallArray[1] = new Sprite(292.0f, 560.0f, wallBottomBaseTexture, vertexManager); /* tower_wall_bottom_base.png */
		wallArray[2] = new Sprite(138.0f, 206.0f, wallLeftBaseTexture, vertexManager); /* tower_wall_left_base.png */
		// The right wall reuses the left texture 416 pixels further right.
		wallArray[3] = new Sprite(554.0f, 206.0f, wallLeftBaseTexture, vertexManager); /* tower_wall_left_base.png */
		// The right-side walls reuse the left textures, flipped with setFlippedHorizontal(true).
		wallArray[3].setFlippedHorizontal(true);
		// Indices 4 and 5 are the left and right roof strips, placed at the same y as the base
		// walls.
		wallArray[4] = new Sprite(138.0f, 206.0f, wallLeftBaseRoofTexture, vertexManager); /* tower_wall_left_base_roof.png */
		wallArray[5] = new Sprite(594.0f, 206.0f, wallLeftBaseRoofTexture, vertexManager); /* tower_wall_left_base_roof.png */
		wallArray[5].setFlippedHorizontal(true);

		for (int i = 0; i < wallArray.length; i++) {
			Sprite entity = wallSprites[i];
			entity.setScaleCenter(0.0f, 0.0f);
			entity.setScale(2.0f);
			// Base walls go on the middle layer and the two roof strips on the top layer, so the
			// roof strips draw over anything on lower layers.
			if (i < 4) {
				scene.middleLayer.attachChild(entity);
			} else {
				scene.topLayer.attachChild(entity);
			}
		}

		// Add wall blockers
		final NullHotSpot[] wallBlockerArray = (wallBlockers = new NullHotSpot[2]);
		// Obstacles along the left and right edges between y 376 and 496; revealMazePosition
		// activates one only when its side has a wall instead of a door.
		wallBlockerArray[0] = new NullHotSpot(0.0f, 376.0f, 170.0f, 120.0f);
		wallBlockerArray[1] = new NullHotSpot(594.0f, 376.0f, 300.0f, 120.0f);
		for (int i = 0; i < 2; i++) {
			// Registered once here; later rooms only flip the active flag.
			addObstacle(wallBlockerArray[i]);
		}

		// Create wall props
		wallPropSprites = new entity.EventData[3];
		// Index 0 and 1 are plain sprites on the entity layer; index 2 goes through addEntity and
		// carries the two book animations.
		wallPropSprites[0] = new Sprite(320.0f, 128.0f, bannerTexture, vertexManager); /* tower_prop_banner.png */
		GameContext.instance.entityLayer.attachChild(wallPropSprites[0]);
		wallPropSprites[1] = new Sprite(340.0f, 102.0f, wallTwoTexture, vertexManager); /* tower_prop_wall_2.png */
		GameContext.instance.entityLayer.attachChild(wallPropSprites[1]);
		// Cast to Entity when added because the array's element type is EventData.
		wallPropSprites[2] = new InteractableActor(342.0f, 206.0f, wallOneTexture, vertexManager, 0.0f, 20.0f); /* tower_prop_wall_1.png */
		addEntity((Entity) wallPropSprites[2]);

		/* Create book left */
		bookLeftSprite = new sprite.AnimatedSprite(6.0f, 4.0f, bookLeftTexture, vertexManager);
		bookLeftSprite.setBlendFunction(770, 771);
		// Fades the book in from 0 to 1, waits 0.5 s, then runs a modifier driven by a
		// BookModifierListener built with this stage and 0; the right book uses 1.
		bookLeftSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.5f, 0.0f, 1.0f, app.event.util.ReportingSettings.backOut(), 0), new modifier.DelayModifier(0.5f), new modifier.AlphaModifier(new BookModifierListener(this, 0), app.event.util.ReportingSettings.backOut()) })));
		// Both books are children of wallPropSprites[2], so they show only when that wall prop is
		// chosen for the room.
		wallPropSprites[2].attachChild(bookLeftSprite);

		/* Create book right */
		bookRightSprite = new sprite.AnimatedSprite(21.0f, 4.0f, bookRightTexture, vertexManager);
		bookRightSprite.setBlendFunction(770, 771);
		bookRightSprite.registerEntityModifier(new modifier.ModifierAction(new SequenceModifier(new Modifier[] { new modifier.AlphaModifier(1.5f, 0.0f, 1.0f, app.event.util.ReportingSettings.backOut(), 0), new modifier.DelayModifier(0.5f), new modifier.AlphaModifier(new BookModifierListener(this, 1), app.event.util.ReportingSettings.backOut()) })));
		wallPropSprites[2].attachChild(bookRightSprite);

		// Scaling the parent after attaching the books scales the books with it.
		for (final entity.EventData entity : wallPropSprites) {
			entity.setScaleCenter(0.0f, 0.0f);
			entity.setScale(2.0f);
		}

		/* Create tree glows */
		treeGlowSprites = new sprite.AnimatedSprite[10];
		// Two sets of the same five offsets, one for each top plant.
		treeGlowSprites[0] = new sprite.AnimatedSprite(3.0f, 11.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[1] = new sprite.AnimatedSprite(17.0f, 8.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[2] = new sprite.AnimatedSprite(36.0f, 13.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[3] = new sprite.AnimatedSprite(40.0f, 23.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[4] = new sprite.AnimatedSprite(54.0f, 28.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[5] = new sprite.AnimatedSprite(3.0f, 11.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[6] = new sprite.AnimatedSprite(17.0f, 8.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[7] = new sprite.AnimatedSprite(36.0f, 13.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[8] = new sprite.AnimatedSprite(40.0f, 23.0f, treeGlowAnimation, vertexManager);
		treeGlowSprites[9] = new sprite.AnimatedSprite(54.0f, 28.0f, treeGlowAnimation, vertexManager);

		// The first five glow on the top-left plant, the rest on the top-right one
		for (int i = 0; i < treeGlowSprites.length; i++) {
			sprite.AnimatedSprite glowSprite = treeGlowSprites[i];
			if (i < 5) {
				topLeftPropSprites[6].attachChild(glowSprite);
			} else {
				topRightPropSprites[6].attachChild(glowSprite);
			}
			glowSprite.setBlendFunction(770, 771);
			glowSprite.setAlpha(0.7f);
			// Each glow gets a random frame time between 250 and 400 and a pick from {0, 1, 2, 1},
			// so the ten glows do not flicker in step.
			glowSprite.animate(CommonUtils.randomInt(250, 400), CommonUtils.pickRandom(new int[] { 0, 1, 2, 1 }));
		}

		// Create entrance & exit props
		entranceExitSprites = new entity.EventData[5];
		// Entrance pieces: index 0 is interactive and added as an entity, index 1 a plain sprite
		// on the entity layer next to it.
		entranceExitSprites[0] = new InteractableActor(300.0f, 386.0f, entranceOneTexture, vertexManager, 4.0f, 90.0f); /* tower_entrance_1.png */
		addEntity((Entity) entranceExitSprites[0]);
		entranceExitSprites[1] = new Sprite(338.0f, 386.0f, entranceTwoTexture, vertexManager); /* tower_entrance_2.png */
		GameContext.instance.entityLayer.attachChild(entranceExitSprites[1]);
		entranceExitSprites[2] = new InteractableActor(304.0f, 290.0f, exitOneTexture, vertexManager, 4.0f, 90.0f); /* tower_exit_1.png */
		((InteractableActor) entranceExitSprites[2]).setBlendingEnabled(true);
		// Blending is turned on for this exit piece before it is added.
		addEntity((Entity) entranceExitSprites[2]);
		entranceExitSprites[3] = new Sprite(338.0f, 384.0f, exitTwoTexture, vertexManager); /* tower_exit_2.png */
		GameContext.instance.entityLayer.attachChild(entranceExitSprites[3]);
		// A second tower_exit_1 sprite at the same position as index 2, attached straight to the
		// entity layer.
		entranceExitSprites[4] = new Sprite(304.0f, 290.0f, exitOneTexture, vertexManager); /* tower_exit_1.png */
		GameContext.instance.entityLayer.attachChild(entranceExitSprites[4]);

		for (final entity.EventData entity : entranceExitSprites) {
			entity.setScaleCenter(0.0f, 0.0f);
			entity.setScale(2.0f);
		}

		entranceExitTriggers = new HotSpot[2];
		// The entrance trigger faces DOWN and runs Event5901A; the exit trigger faces UP and runs
		// Event5902A. Both start at x 348, and revealMazePosition enables at most one of them.
		entranceExitTriggers[0] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 348, 438, 70, 12, Event5901A.class.getName(), "");
		entranceExitTriggers[1] = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.UP }, 348, 434, 70, 42, Event5902A.class.getName(), "");
		GameContext.instance.hotSpots.addAll(Arrays.asList(entranceExitTriggers));

		// Create quest item
		questItemSprite = new Sprite(316.0f, 400.0f, questItemBaseTexture, vertexManager); /* tower_prop_quest_item_base.png */
		// The quest item base is scaled like the other props, about its top-left corner.
		questItemSprite.setScaleCenter(0.0f, 0.0f);
		questItemSprite.setScale(2.0f);
		GameContext.instance.entityLayer.attachChild(questItemSprite);

		// Create quest item pedestal
		questItemLabel = new ShelfHotSpot(questItemSprite.getX() + 26.0f, questItemSprite.getY() + 2.0f, pedestalTexture, vertexManager, 4.0f, 30.0f); /* tower_prop_quest_item_pedestal.png */
		// Positioned from the base sprite's x and y read at construction, so the pedestal sits at
		// (342, 402) and does not follow later moves of the base.
		questItemLabel.setScaleCenter(0.0f, 0.0f);
		questItemLabel.setScale(2.0f);
		addEntity(questItemLabel);

		// Create basic harvestables
		harvestableSprites = new InteractiveSprite[4];
		// The four slots sit at x 192 or 480 and y 336 or 520, the four corners of the room.
		harvestableSprites[0] = new InteractiveSprite(192.0f, 336.0f, harvestableBubbleTexture, harvestableAnimation, vertexManager);
		harvestableSprites[1] = new InteractiveSprite(480.0f, 336.0f, harvestableBubbleTexture, harvestableAnimation, vertexManager);
		harvestableSprites[2] = new InteractiveSprite(192.0f, 520.0f, harvestableBubbleTexture, harvestableAnimation, vertexManager);
		harvestableSprites[3] = new InteractiveSprite(480.0f, 520.0f, harvestableBubbleTexture, harvestableAnimation, vertexManager);

		for (int i = 0; i < harvestableSprites.length; i++) {
			final InteractiveSprite prop = harvestableSprites[i];
			// The harvest event gets the slot index as a string, so slot 2 at (192, 520) passes
			// "2" to Event5905.
			prop.setHarvestEvent(Event5905.class.getName(), "" + i);
			addEntity(prop);
		}

		// Each effect sound is created here and released in onEnter; planet_model.ogg also drives
		// the SoundArea below.
		planetModelSound = new MusicTrack("effect/planet_model.ogg", true, false);
		stepsSound = new MusicTrack("effect/electric_pole.ogg", false, false);
		stepsStairsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false);
		harvestSound = new MusicTrack("effect/prop_harvest.ogg", true, false);
		stoneGrindSound = new MusicTrack("effect/stone_grind02.ogg", false, false);
		// DATA GAP: the tree lost the quest item sound's file (Event5906 plays it when the item is taken); item_take stands in.
		questItemSound = new MusicTrack("effect/item_take.ogg", false, false);

		// A 180 by 180 sound area starting at (292, 368) that plays the planet model sound; it is
		// a hot spot and is switched by revealMazePosition.
		planetModelSprite = new SoundArea(292, 368, 180, 180, planetModelSound);
		GameContext.instance.hotSpots.add(planetModelSprite);

		// The same maze data object is read again by revealMazePosition.
		StageDungeonMazeGenerator.StageDungeonMazeData stageDungeonMazeData = StageParameter.instance.findDungeonMazeData(StageType.TOWER);
		// Must run before the loop below reads harvestableInventoryItemList.
		stageDungeonMazeData.generateHarvestedProp();

		// Random harvestable slot per maze room, or MIN_VALUE where nothing grows
		harvestableSlotIndices = new Integer[stageDungeonMazeData.harvestableInventoryItemList.length];
		// One random slot per cell, so a cell keeps the same slot for every later visit while this
		// stage instance lives.
		for (int i = 0; i < stageDungeonMazeData.harvestableInventoryItemList.length; i++) {
			if (stageDungeonMazeData.harvestableInventoryItemList[i] == null) {
				// Cells with no item get MIN_VALUE; revealMazePosition only reads this entry after
				// checking the item is non-null, so MIN_VALUE is never used as an array index.
				harvestableSlotIndices[i] = Integer.MIN_VALUE;
			} else {
				// The result indexes the four harvestableSprites, so this range must stay within 0
				// to 3.
				harvestableSlotIndices[i] = CommonUtils.randomInt(0, 3);
			}
		}
	}

	/**
	 * Unloads and nulls each of the 20 atlases created by onLoad. Texture region fields keep their
	 * references but lose the atlas behind them, so onLoad must run again before onInput can build
	 * sprites. A second call without onLoad in between throws on the first nulled atlas.
	 */
	@Override
	public final void onExit() {
		baseLayer.unload();
		baseLayer = null;
		doorLayer.unload();
		doorLayer = null;
		wallLayer.unload();
		wallLayer = null;
		propsLayer.unload();
		propsLayer = null;
		rightPropsLayer.unload();
		rightPropsLayer = null;
		centerALayer.unload();
		centerALayer = null;
		manaLayer.unload();
		manaLayer = null;
		wallTwoLayer.unload();
		wallTwoLayer = null;
		bookLeftLayer.unload();
		bookLeftLayer = null;
		bookRightLayer.unload();
		bookRightLayer = null;
		manaRingLowerLayer.unload();
		manaRingLowerLayer = null;
		manaRingUpperLayer.unload();
		manaRingUpperLayer = null;
		planetAnimationLayer.unload();
		planetAnimationLayer = null;
		treeGlowLayer.unload();
		treeGlowLayer = null;
		electricPoleLayer.unload();
		electricPoleLayer = null;
		entranceLayer.unload();
		entranceLayer = null;
		harvestableBubbleLayer.unload();
		harvestableBubbleLayer = null;
		harvestableAnimationLayer.unload();
		harvestableAnimationLayer = null;
		questItemLayer.unload();
		questItemLayer = null;
		pedestalLayer.unload();
		pedestalLayer = null;
	}

	/**
	 * Tears down every entity and sound built by onInput: each array loop skips nulls, detaches
	 * and disposes each element, nulls it, then nulls the array. No array is checked for null
	 * first, so onInput must have run, and a second call throws. Hot spots stay in GameContext's
	 * list with their enabled flags unchanged.
	 */
	@Override
	public final void onEnter() {
		for (int i = 0; i < this.harvestableSprites.length; i++) {
			if (harvestableSprites[i] != null) {
				harvestableSprites[i].detachSelf();
				harvestableSprites[i].a();
				harvestableSprites[i] = null;
			}
		}
		harvestableSprites = null;

		// Doors are Sprites, so they use detachSelf and dispose like the other plain sprites.
		for (int i = 0; i < this.doorSprites.length; i++) {
			if (doorSprites[i] != null) {
				doorSprites[i].detachSelf();
				doorSprites[i].dispose();
				doorSprites[i] = null;
			}
		}
		doorSprites = null;

		for (int i = 0; i < wallSprites.length; i++) {
			if (wallSprites[i] != null) {
				wallSprites[i].detachSelf();
				wallSprites[i].dispose();
				wallSprites[i] = null;
			}
		}
		wallSprites = null;

		// The four corner prop arrays and centerPropSpritesB are cleared with v and a rather than
		// detachSelf and dispose.
		for (int i = 0; i < topLeftPropSprites.length; i++) {
			if (topLeftPropSprites[i] != null) {
				topLeftPropSprites[i].v();
				topLeftPropSprites[i].a();
				topLeftPropSprites[i] = null;
			}
		}
		topLeftPropSprites = null;

		for (int i = 0; i < topRightPropSprites.length; i++) {
			if (topRightPropSprites[i] != null) {
				topRightPropSprites[i].v();
				topRightPropSprites[i].a();
				topRightPropSprites[i] = null;
			}
		}
		topRightPropSprites = null;

		for (int i = 0; i < bottomLeftPropSprites.length; i++) {
			if (bottomLeftPropSprites[i] != null) {
				bottomLeftPropSprites[i].v();
				bottomLeftPropSprites[i].a();
				bottomLeftPropSprites[i] = null;
			}
		}
		bottomLeftPropSprites = null;

		for (int i = 0; i < bottomRightPropSprites.length; i++) {
			if (bottomRightPropSprites[i] != null) {
				bottomRightPropSprites[i].v();
				bottomRightPropSprites[i].a();
				bottomRightPropSprites[i] = null;
			}
		}
		bottomRightPropSprites = null;

		for (int i = 0; i < centerPropSprites.length; i++) {
			if (centerPropSprites[i] != null) {
				centerPropSprites[i].detachSelf();
				centerPropSprites[i].dispose();
				centerPropSprites[i] = null;
			}
		}
		centerPropSprites = null;

		// The electric pole animation, second pole and planet animation are single fields, so they
		// are cleared without a loop.
		glowRingSprite.detachSelf();
		glowRingSprite.dispose();
		glowRingSprite = null;
		labelSprite.detachSelf();
		labelSprite.dispose();
		labelSprite = null;
		planetAnimationSprite.detachSelf();
		planetAnimationSprite.dispose();
		planetAnimationSprite = null;

		// Only created when effects are enabled
		if (glowingDotEffect != null) {
			glowingDotEffect.release();
		}
		glowingDotEffect = null;

		// The mana children are detached here before their parent, centerPropSpritesB[0], is
		// cleared in the loop below.
		manaRingLowerSprite.detachSelf();
		manaRingLowerSprite.dispose();
		manaRingLowerSprite = null;

		manaRingUpperSprite.detachSelf();
		manaRingUpperSprite.dispose();
		manaRingUpperSprite = null;

		manaSmallOneSprite.detachSelf();
		manaSmallOneSprite.dispose();
		manaSmallOneSprite = null;
		manaSmallTwoSprite.detachSelf();
		manaSmallTwoSprite.dispose();
		manaSmallTwoSprite = null;
		manaMainSprite.detachSelf();
		manaMainSprite.dispose();
		manaMainSprite = null;
		manaGlowSprite.detachSelf();
		manaGlowSprite.dispose();
		manaGlowSprite = null;

		// Every one of the ten glows is a child of a plant cleared earlier in this method, and
		// each is still detached and disposed on its own.
		for (int i = 0; i < treeGlowSprites.length; i++) {
			if (treeGlowSprites[i] != null) {
				treeGlowSprites[i].detachSelf();
				treeGlowSprites[i].dispose();
				treeGlowSprites[i] = null;
			}
		}
		treeGlowSprites = null;

		for (int i = 0; i < this.centerPropSpritesB.length; i++) {
			if (centerPropSpritesB[i] != null) {
				centerPropSpritesB[i].v();
				centerPropSpritesB[i].a();
				centerPropSpritesB[i] = null;
			}
		}
		centerPropSpritesB = null;

		// The books are detached before wallPropSprites[2], their parent, is cleared in the next
		// loop.
		bookLeftSprite.detachSelf();
		bookLeftSprite.dispose();
		bookLeftSprite = null;
		bookRightSprite.detachSelf();
		bookRightSprite.dispose();
		bookRightSprite = null;

		for (int i = 0; i < wallPropSprites.length; i++) {
			if (wallPropSprites[i] != null) {
				wallPropSprites[i].detachSelf();
				wallPropSprites[i].dispose();
				wallPropSprites[i] = null;
			}
		}
		wallPropSprites = null;

		for (int i = 0; i < entranceExitSprites.length; i++) {
			if (entranceExitSprites[i] != null) {
				entranceExitSprites[i].detachSelf();
				entranceExitSprites[i].dispose();
				entranceExitSprites[i] = null;
			}
		}
		// After the loop, entranceExitSprites is set to null.
		entranceExitSprites = null;

		// The quest item base and pedestal are single fields, cleared like the other single
		// sprites.
		questItemSprite.detachSelf();
		questItemSprite.dispose();
		questItemSprite = null;

		questItemLabel.detachSelf();
		questItemLabel.dispose();
		questItemLabel = null;

		// The roof and base go last, after every entity attached on top of them.
		roofSprite.detachSelf();
		roofSprite.dispose();
		roofSprite = null;

		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;

		// Each sound is released and nulled; a later use of these fields would hit null.
		stepsStairsSound.release();
		stepsStairsSound = null;

		stepsSound.release();
		stepsSound = null;

		planetModelSound.release();
		planetModelSound = null;
		harvestSound.release();
		harvestSound = null;
		stoneGrindSound.release();
		stoneGrindSound = null;
		questItemSound.release();
		questItemSound = null;
	}

	/** revealMazePosition under the name the stair and exit events (Event5901B/5902B/5903) call it by. */
	public final void loadMazeRoom(int position) {
		// Adds no work of its own, so both names behave the same.
		revealMazePosition(position);
	}

	/**
	 * Shows the room for one maze cell. It reveals the cell on the maze map, hides every door,
	 * wall, prop, entrance, quest item and harvestable, and disables their triggers and blockers;
	 * only then does it turn on what the neighbours and prop tables ask for. The hide pass is what
	 * clears the previous room, since every room reuses the same objects. mainMap is read as a
	 * grid 33 cells wide, so position must have cells above, below, left and right inside the
	 * array, or the lookups throw ArrayIndexOutOfBoundsException.
	 */
	public final void revealMazePosition(int position) {
		StageDungeonMazeGenerator.StageDungeonMazeData stageDungeonMazeData = StageParameter.instance.findDungeonMazeData(StageType.TOWER);
		// Marks the cell as revealed in the shared maze data before the room is drawn.
		stageDungeonMazeData.revealDungeonMazeMap(position);

		for (final Sprite sprite : doorSprites) {
			sprite.setVisible(false);
		}
		for (final HotSpot hotspot : doorTriggers) {
			// Triggers are only disabled, never removed, so the same HotSpot objects stay in
			// GameContext's list for every room.
			hotspot.enabled = false;
		}

		for (final Sprite wall : wallSprites) {
			wall.setVisible(false);
		}
		for (final NullHotSpot wallBlocker : wallBlockers) {
			// Blockers are switched off here and switched on again below only on sides that get a
			// wall.
			wallBlocker.active = false;
		}

		for (final Entity entity : topLeftPropSprites) {
			entity.setVisible(false);
		}
		for (final HotSpot hotspot : topLeftTriggers) {
			// The null check skips the slots that never got a trigger in onInput.
			if (hotspot != null) {
				hotspot.enabled = false;
			}
		}

		for (final Entity entity : topRightPropSprites) {
			entity.setVisible(false);
		}
		for (final HotSpot hotspot : topRightTriggers) {
			if (hotspot != null) {
				hotspot.enabled = false;
			}
		}

		for (final Entity event : bottomLeftPropSprites) {
			event.setVisible(false);
		}
		for (final HotSpot hotspot : bottomLeftTriggers) {
			if (hotspot != null) {
				hotspot.enabled = false;
			}
		}
		for (final Entity event : bottomRightPropSprites) {
			event.setVisible(false);
		}
		for (final HotSpot hotspot : bottomRightTriggers) {
			if (hotspot != null) {
				hotspot.enabled = false;
			}
		}

		for (final entity.EventData event : centerPropSprites) {
			event.setVisible(false);
		}
		for (final Entity event : centerPropSpritesB) {
			event.setVisible(false);
		}

		for (final entity.EventData event : wallPropSprites) {
			event.setVisible(false);
		}

		for (final entity.EventData event : entranceExitSprites) {
			event.setVisible(false);
		}
		for (final HotSpot hotspot : entranceExitTriggers) {
			hotspot.enabled = false;
		}

		// The quest item base is hidden through its visible field, the pedestal through
		// setVisible.
		questItemSprite.visible = false;
		questItemLabel.setVisible(false);

		// All four harvestable slots are hidden; at most one is shown again at the end.
		for (final InteractiveSprite prop : harvestableSprites) {
			prop.setVisible(false);
		}

		// The maze map is 33 cells wide: -33/+33 are the rooms above/below, -1/+1 left/right
		Integer[] mainMap = stageDungeonMazeData.mainMap;

		// Create top door if applicable
		if (mainMap[position - 33] == 0 || mainMap[position - 33] == 2) {
			// A neighbour value of 0 or 2 means a door on that side; for position 100 the top
			// check reads cell 67, the bottom 133, the left 99 and the right 101.
			doorSprites[0].setVisible(true);
			doorTriggers[0].enabled = true;
		} else {
			// Only the top wall can carry a wall prop, and a propWall value of 3 or more means
			// none is shown.
			wallSprites[0].setVisible(true);
			if (stageDungeonMazeData.propWall[position] < wallPropSprites.length) {
				wallPropSprites[stageDungeonMazeData.propWall[position]].setVisible(true);
			}
		}

		// Create bottom door if applicable
		if (mainMap[position + 33] == 0 || mainMap[position + 33] == 2) {
			doorSprites[1].setVisible(true);
			doorTriggers[1].enabled = true;
		} else {
			// The bottom wall gets no blocker and no wall prop, only its sprite.
			wallSprites[1].setVisible(true);
		}

		// Create left door if applicable
		if (mainMap[position - 1] == 0 || mainMap[position - 1] == 2) {
			doorSprites[2].setVisible(true);
			doorTriggers[2].enabled = true;
		} else {
			// A left wall shows both its base piece and its roof strip and turns on the left
			// blocker; the right side does the same with indices 3, 5 and 1.
			wallSprites[2].setVisible(true);
			wallSprites[4].setVisible(true);
			wallBlockers[0].active = true;
		}

		// Create right door if applicable
		if (mainMap[position + 1] == 0 || mainMap[position + 1] == 2) {
			doorSprites[3].setVisible(true);
			doorTriggers[3].enabled = true;
		} else {
			wallSprites[3].setVisible(true);
			wallSprites[5].setVisible(true);
			wallBlockers[1].active = true;
		}

		// Create entrance or exit
		if (mainMap[position] == 3) {
			// A cell value of 3 shows the entrance pair with the Event5901A trigger, 4 shows the
			// exit pair with Event5902A, and any other value shows neither.
			entranceExitSprites[0].setVisible(true);
			entranceExitSprites[1].setVisible(true);
			entranceExitTriggers[0].enabled = true;
		} else if (mainMap[position] == 4) {
			entranceExitSprites[2].setVisible(true);
			entranceExitSprites[3].setVisible(true);
			entranceExitTriggers[1].enabled = true;
		}

		// Show quest item if applicable
		if (Arrays.asList(stageDungeonMazeData.legendQuestItemList).contains(mainMap[position])) {
			// The base is shown whenever the cell's map value is in the legend quest item list,
			// even if the item can no longer be taken.
			questItemSprite.visible = true;
			// When the item can still be taken, the pedestal loops frames 0, 1, 2, 1 at 150 ms and
			// its use event becomes Event5906 with a null argument.
			if (stageDungeonMazeData.getLegendQuestItemHarvestableStatus(position)) {
				questItemLabel.setVisible(true);
				questItemLabel.animate(150L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
				questItemLabel.setUseEvent(Event5906.class.getName(), null);
			}
		}

		// Create top-left props if applicable
		if (stageDungeonMazeData.propTopLeft[position] < topLeftPropSprites.length) {
			// A prop value below the array length picks that prop; 8 or more means no top-left
			// prop. For example a value of 1 shows bookshelf_2 and enables topLeftTriggers[1].
			topLeftPropSprites[stageDungeonMazeData.propTopLeft[position]].setVisible(true);
			if (topLeftTriggers[stageDungeonMazeData.propTopLeft[position]] != null) {
				topLeftTriggers[stageDungeonMazeData.propTopLeft[position]].enabled = true;
			}
		}

		// Create top-right props if applicable
		if (stageDungeonMazeData.propTopRight[position] < topRightPropSprites.length) {
			// Same rule as the top-left side, applied to the right-side array and its triggers.
			topRightPropSprites[stageDungeonMazeData.propTopRight[position]].setVisible(true);
			if (topRightTriggers[stageDungeonMazeData.propTopRight[position]] != null) {
				topRightTriggers[stageDungeonMazeData.propTopRight[position]].enabled = true;
			}
		}

		// Create bottom-left props if applicable
		if (stageDungeonMazeData.propBottomLeft[position] < bottomLeftPropSprites.length) {
			bottomLeftPropSprites[stageDungeonMazeData.propBottomLeft[position]].setVisible(true);
			// On the bottom sides only index 1 has a trigger, so any other chosen prop shows
			// without a use action.
			if (bottomLeftTriggers[stageDungeonMazeData.propBottomLeft[position]] != null) {
				bottomLeftTriggers[stageDungeonMazeData.propBottomLeft[position]].enabled = true;
			}
		}

		// Create bottom-right props if applicable
		if (stageDungeonMazeData.propBottomRight[position] < bottomRightPropSprites.length) {
			bottomRightPropSprites[stageDungeonMazeData.propBottomRight[position]].setVisible(true);
			if (bottomRightTriggers[stageDungeonMazeData.propBottomRight[position]] != null) {
				bottomRightTriggers[stageDungeonMazeData.propBottomRight[position]].enabled = true;
			}
		}

		// Create center props (A part) if applicable
		if (stageDungeonMazeData.propCenterA[position] < centerPropSprites.length) {
			// A value of 3 or more shows no center A piece.
			centerPropSprites[stageDungeonMazeData.propCenterA[position]].setVisible(true);
		}

		// Create center props (B part) if applicable
		if (stageDungeonMazeData.propCenterB[position] < centerPropSpritesB.length) {
			// The chosen center piece is also moved to the front of GameContext's entity layer; a
			// value of 3 or more shows none.
			centerPropSpritesB[stageDungeonMazeData.propCenterB[position]].setVisible(true);
			GameContext.instance.entityLayer.bringChildToFront(centerPropSpritesB[stageDungeonMazeData.propCenterB[position]]);
		}

		// Planet model sound only plays while the planet model is shown
		if (centerPropSpritesB[1].isVisible()) {
			// This reads visibility set just above, so it must stay after the center B block; the
			// hide pass earlier guarantees false when another center piece or none was chosen.
			planetModelSprite.enabled = true;
		} else {
			planetModelSprite.enabled = false;
		}

		// Second electric pole and its animation follow the first pole
		if (centerPropSpritesB[2].isVisible()) {
			// The second pole and the pole animation follow centerPropSpritesB[2], which is only
			// visible when propCenterB chose index 2.
			labelSprite.setVisible(true);
			glowRingSprite.visible = true;
		} else {
			labelSprite.setVisible(false);
			glowRingSprite.visible = false;
		}

		// Add harvestable object to appropriate location (if applicable)
		if (stageDungeonMazeData.harvestableInventoryItemList[position] != null && stageDungeonMazeData.harvestableStatusList[position]) {
			// The item must exist and its status flag must be true; a non-null item also means
			// onInput stored a slot from 0 to 3 for this cell.
			InventoryItem inventoryItem = stageDungeonMazeData.harvestableInventoryItemList[position];
			// The slot comes from harvestableSlotIndices, so a cell whose stored slot is 2 always
			// uses the sprite at (192, 520).
			InteractiveSprite prop = harvestableSprites[harvestableSlotIndices[position]];

			prop.itemIcon.setItem(inventoryItem, false);
			prop.heldItem = inventoryItem;
			// Storing the cell position lets the harvest event tie the sprite back to this maze
			// cell.
			prop.triggerIndex = position;
			prop.setVisible(true);

			// Create bubble animation
			prop.bubbleSprite.animate(150L, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5 }, Integer.MAX_VALUE, null);
			prop.bubbleSprite.visible = true;
			prop.bubbleSprite.visible = true;
			prop.bubbleSprite.visible = true;

			// Setup inner sprite
			prop.floatingSprite.clearEntityModifiers();
			// This lifts the floating sprite above the bubble: 0.6 of the bubble's W plus 0.75 of
			// the bubble base's getHeight().
			prop.floatingSprite.setPosition(0.0f, -(prop.bubbleSprite.height * 0.6f) - prop.bubbleBaseSprite.getHeight() * 0.75f);
			// The modifiers already on the floating sprite were cleared above so repeated visits
			// to harvestable cells do not stack them on this reused sprite. They read
			// floatingSprite.y after its new position is set, so the 6-pixel bob is measured from
			// there; a 48-tall bubble and a 48-tall base put y at -28.8 - 36 = -64.8. A second
			// sequence runs alongside, from 0 to 10, to -20 and back to 0.
			prop.floatingSprite.registerEntityModifier(new modifier.ModifierAction(new ParallelModifier(null, new Modifier[] {
					new SequenceModifier(null, null, new Modifier[] { new modifier.AlphaModifier(1.0f, prop.floatingSprite.y, prop.floatingSprite.y - 6.0f, null, app.event.util.ReportingSettings.backOut(), 2), new modifier.AlphaModifier(1.5f, prop.floatingSprite.y - 6.0f, prop.floatingSprite.y, null, app.event.util.ReportingSettings.backOut(), 2) }),
					new SequenceModifier(null, null, new Modifier[] { new modifier.AlphaModifier(0.5f, 0.0f, 10.0f, 3), new modifier.DelayModifier(0.15f), new modifier.AlphaModifier(1.0f, 10.0f, -20.0f, 3), new modifier.DelayModifier(0.15f), new modifier.AlphaModifier(0.5f, -20.0f, 0.0f, 3) }) }), -1));
			// The shared inventory icon texture sets the icon size used to place the item icon
			// inside its frame.
			final TiledTextureRegion inventoryIcon = CommonAssets.getTiledTexture(CommonTiledType.INVENTORY_ICON);
			((entity.Entity) prop.itemIcon.image).setPosition(0.0f, 0.0f);
			((entity.Entity) prop.itemIcon.image).setAlpha(1.0f);
			// The offset is twice the leftover space in the frame on each axis; a 24-wide frame
			// with a 16-wide icon gives x 16.
			prop.itemIcon.setPosition((prop.iconFrameSprite.width - inventoryIcon.getWidth()) * 2.0f, (prop.iconFrameSprite.height - inventoryIcon.getHeight()) * 2.0f);
		}
	}
}
