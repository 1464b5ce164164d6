/*
 * Builds, lights and tears down one desert map. onLoad reads the images into texture atlases and
 * regions, and onInput turns those regions into sprites, actors and hot spots, attaches them to
 * the scene layers, and registers blocking entries and two lake sound areas. So onLoad must run
 * before onInput, and onInput must run before setNightLighting, updateBridgeState, runTransition
 * or onEnter, because each of these reads the fields onInput fills. onTick and getMapLayer choose
 * events and layers from shared quest state. onEnter detaches, disposes and nulls the built
 * entities, and onExit unloads each atlas onLoad created.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.PortalEffect;
import app.event.GameUtils;
import app.hotspot.SoundArea;
import app.hotspots.StageHotSpots;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.binding.SceneBinding;
import app.stage.binding.StageBinding;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class DesertClearingGoblinStageAssets extends StageAssetAbstract
{
	/** The stage's GameContext (scene) under the name this file's set-up uses. */
	private final GameContext mScene = this.scene;
	/**
	 * Walkable layout read row by row, 14 entries per row and 25 rows, which matches getWidth2 and
	 * getHeight2. The first two rows, the last row, and the first and last column of every row are
	 * UNUSED, and the rest is DIRTFLOOR.
	 */
	public static final TileType[] tileTypes =
	{
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
	};
	
	/**
	 * Trigger indices that onTick compares against its argument; index 0 is compared as a plain
	 * literal there.
	 */
	public static final int eventIndexOne = 1;
	public static final int eventIndexTwo = 2;

	public TextureAtlas baseAtlasOne;
	public TextureAtlas baseAtlasTwo;
	public TextureRegion baseRegionOne;
	public TextureRegion baseRegionTwo;
	/**
	 * Root of the map art. It is scaled 2x about its top-left, so lowerBaseSprite, obstacleSprites
	 * and rippleSprites, which hang under it, use half-size local coordinates.
	 */
	public Sprite baseSprite;
	public Sprite lowerBaseSprite;
	public TextureAtlas maskingAtlas;
	public TextureRegion maskingRegionOne;
	public TextureRegion maskingRegionTwo;
	public TextureRegion maskingRegionThree;
	/**
	 * Three large overlay pieces on the masking layer; the third one is also the parent of
	 * bannerSprite.
	 */
	public Sprite[] maskingSprites;

	public TextureAtlas wallAtlas;
	public BuildableBitmapTextureAtlas bannerAtlas;
	public TiledTextureRegion bannerRegion;
	public AnimatedSprite bannerSprite;
	public BuildableBitmapTextureAtlas clothAtlas;
	public TiledTextureRegion clothRegion;
	public ShelfHotSpot clothSprite;

	public TextureRegion pathRegion;
	public TextureRegion cliffRegion;
	public TextureRegion wallRuinRegionOne;
	public TextureRegion wallRuinRegionTwo;
	public TextureRegion dirtMaskRegion1;
	public TextureRegion dirtMaskRegion2;
	public TextureRegion dirtMaskRegion3;
	public TextureRegion dirtMaskRegion4;
	/**
	 * Path and cliff pieces that are children of baseSprite, so a local x of -192 lands at -384 on
	 * screen.
	 */
	public Sprite[] obstacleSprites;
	public InteractableActor wallRuinSpriteOne;
	public InteractableActor wallRuinSpriteTwo;
	public Sprite[] dirtMaskSprites;

	public TextureAtlas propAtlas;
	public TextureRegion barrelRegion;
	public TextureRegion rockRegion;
	public TextureRegion cactusRegionThree;
	public TextureRegion cactusRegionTwo;
	public TextureRegion skeletonRegion;
	public TextureRegion ashPileRegion;
	public InteractableActor[] propSprites;
	
	public BuildableBitmapTextureAtlas shrubAtlas;
	public TiledTextureRegion shrubRegion;
	public ShelfHotSpot[] shrubPatchSprites;
	
	public BuildableBitmapTextureAtlas bridgeAtlas;
	public TiledTextureRegion bridgeRegion;
	/**
	 * Two bridge sprites at the same spot on different layers, so updateBridgeState can show one
	 * frame below and another above.
	 */
	public AnimatedSprite[] bridgeSprites;
	
	
	public TextureAtlas palmAtlas;
	public TextureRegion palmRegionTwo;
	public TextureRegion palmRegionOne;
	/**
	 * Slots 0 and 1 hold the trunk actors and slots 2 and 3 hold the matching tops created in
	 * onInput's palm loop.
	 */
	public Sprite[] palmSprites;

	public BuildableBitmapTextureAtlas rippleAtlas;
	public TiledTextureRegion rippleRegion;
	public AnimatedSprite[] rippleSprites;
	/**
	 * Not attached in onInput; runTransition closes its gate and setNightLighting tints it.
	 */
	public PortalEffect overlaySprite;
	/**
	 * One track shared by both lake SoundArea entries; onEnter releases it.
	 */
	public MusicTrack lakeSoundEffect;

	public DesertClearingGoblinStageAssets( GameContext context )
	{
		// The mScene initializer runs after this super call returns, so it captures the this.scene
		// value the superclass constructor left.
		super( context );
	}

	@Override
	public final Color getTintColor()
	{
		// Only the effective NIGHT slot gets the dark tint, and every other slot falls through to
		// the warm one. Each call builds a new Color from 0–255 channel values divided by 255, for
		// example 203/255 ≈ 0.80 red.
		if ( GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT )
		{
			return new Color( 82.0f/255.0f, 53.0f/255.0f, 58.0f/255.0f );
		}

		return new Color( 203.0f/255.0f, 135.0f/255.0f, 82.0f/255.0f );
	}

	@Override
	public final TileType getTileType( int cellX, int cellY )
	{
		// Row-major lookup into tileTypes. For example, cell (1, 2) reads index 2*14+1 = 29, which
		// is DIRTFLOOR, and cell (0, 0) reads index 0, which is UNUSED. cellX must stay within
		// 0..13 and cellY within 0..24. A combined index outside 0..349 throws
		// ArrayIndexOutOfBoundsException.
		return tileTypes[ (cellY * 14) + cellX ];
	}

	@Override
	public final int getWidth2()
	{
		// Column count; it must match both the row length of tileTypes and the 14 multiplier in
		// getTileType.
		return 14;
	}

	@Override
	public final int getHeight2()
	{
		// Row count; it must match the 25 rows of tileTypes.
		return 25;
	}

	@Override
	public final boolean isDarkStage()
	{
		return false;
	}

	@Override
	public final void onInput( SceneContext sceneContext )
	{
		// Scaling about (0, 0) keeps the sprite's top-left at the origin while it doubles in size,
		// and every child sprite inherits that 2x scale.
		baseSprite = new Sprite( 0.0f, 0.0f, baseRegionOne, sceneContext );
		baseSprite.setScaleCenter( 0.0f, 0.0f );
		baseSprite.setScale( 2.0f );
		mScene.childZIndex.attachChild( baseSprite );

		// This y of 528 is in baseSprite's local units, which the parent's 2x scale places 1056
		// scene units down.
		lowerBaseSprite = new Sprite( 0.0f, 528.0f, baseRegionTwo, sceneContext );
		baseSprite.attachChild( lowerBaseSprite );

		maskingSprites = new Sprite[ 3 ];
		maskingSprites[ 0 ] = new Sprite( 0.0f, 0.0f, maskingRegionOne, sceneContext );
		// These pieces attach straight to the masking layer, not to baseSprite, so x 1152 and y
		// 1080 are not doubled by a parent. Their own 2x scale about the top-left only enlarges
		// them.
		maskingSprites[ 1 ] = new Sprite( 1152.0f, 0.0f, maskingRegionTwo, sceneContext );
		maskingSprites[ 2 ] = new Sprite( 0.0f, 1080.0f, maskingRegionThree, sceneContext );
		for ( Entity entity : maskingSprites )
		{
			entity.setScaleCenter( 0.0f, 0.0f );
			entity.setScale( 2.0f );
			GameContext.instance.childMasking.attachChild( entity );
		}

		obstacleSprites = new Sprite[ 12 ];
		// Each pair of path pieces sits 191 local units apart, for example -192 and -383. The
		// cliff pieces step by about 47 units, with rows at x -188..-47 and 671..813, all at local
		// y 432.
		obstacleSprites[ 0 ] = new Sprite( -192.0f, 960.0f, pathRegion, sceneContext );
		obstacleSprites[ 1 ] = new Sprite( -383.0f, 960.0f, pathRegion, sceneContext );
		obstacleSprites[ 2 ] = new Sprite( 671.0f, 192.0f, pathRegion, sceneContext );
		obstacleSprites[ 3 ] = new Sprite( 862.0f, 192.0f, pathRegion, sceneContext );
		obstacleSprites[ 4 ] = new Sprite( -188.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 5 ] = new Sprite( -141.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 6 ] = new Sprite( -94.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 7 ] = new Sprite( -47.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 8 ] = new Sprite( 671.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 9 ] = new Sprite( 718.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 10 ] = new Sprite( 766.0f, 432.0f, cliffRegion, sceneContext );
		obstacleSprites[ 11 ] = new Sprite( 813.0f, 432.0f, cliffRegion, sceneContext );
		for ( Entity entity : obstacleSprites )
		{
			baseSprite.attachChild( entity );
		}

		// Actors go through addEntity instead of a layer attach. They are scaled 2x without
		// setting a scale center, unlike the plain sprites.
		wallRuinSpriteOne = new InteractableActor( 672.0f, 1826.0f, wallRuinRegionOne, sceneContext, 0.0f, 34.0f );
		wallRuinSpriteOne.setScale( 2.0f );
		this.addEntity( wallRuinSpriteOne );

		wallRuinSpriteTwo = new InteractableActor( 954.0f, 1826.0f, wallRuinRegionTwo, sceneContext, 0.0f, 34.0f );
		wallRuinSpriteTwo.setScale( 2.0f );
		this.addEntity( wallRuinSpriteTwo );

		// Fifteen props: barrels at 0–2, a rock at 3, the larger cactus at 4–5, the smaller cactus
		// at 6–12, an ash pile at 13 and a skeleton at 14.
		propSprites = new InteractableActor[ 15 ];
		propSprites[ 0 ] = new InteractableActor( 60.0f, 1492.0f, barrelRegion, sceneContext, 0.0f, 40.0f );
		propSprites[ 1 ] = new InteractableActor( 60.0f, 1544.0f, barrelRegion, sceneContext, 0.0f, 40.0f );
		propSprites[ 2 ] = new InteractableActor( 944.0f, 1276.0f, barrelRegion, sceneContext, 0.0f, 40.0f );
		propSprites[ 3 ] = new InteractableActor( 1196.0f, 1728.0f, rockRegion, sceneContext, 0.0f, 10.0f );
		propSprites[ 4 ] = new InteractableActor( 776.0f, 1904.0f, cactusRegionThree, sceneContext, 21.0f, 10.0f );
		propSprites[ 5 ] = new InteractableActor( 140.0f, 688.0f, cactusRegionThree, sceneContext, 0.0f, 10.0f );
		propSprites[ 6 ] = new InteractableActor( 1012.0f, 1384.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 7 ] = new InteractableActor( 96.0f, 1940.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 8 ] = new InteractableActor( 788.0f, 708.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 9 ] = new InteractableActor( 180.0f, 808.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 10 ] = new InteractableActor( 264.0f, 1248.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 11 ] = new InteractableActor( 120.0f, 840.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 12 ] = new InteractableActor( 1076.0f, 932.0f, cactusRegionTwo, sceneContext, 0.0f, 10.0f );
		propSprites[ 13 ] = new InteractableActor( 870.0f, 256.0f, ashPileRegion, sceneContext, 0.0f, 24.0f );
		propSprites[ 14 ] = new InteractableActor( 660.0f, 232.0f, skeletonRegion, sceneContext, 0.0f, 60.0f );
		for ( int i = 0; i < propSprites.length; i++ )
		{
			InteractableActor entity = propSprites[ i ];
			entity.setScale( 2.0f );
			// Every even prop from index 6 on is drawn mirrored.
			if ( ( i >= 6 ) && ( ( i % 2 ) == 0 ) )
			{
				// For indices 6 through 14 this selects 6, 8, 10, 12 and 14: four of the seven
				// smaller cacti plus the skeleton. Cacti 7, 9 and 11 keep their normal facing.
				entity.setFlippedHorizontal( true );
			}
			this.addEntity( entity );
		}

		// Six animated shrub hot spots, all sharing shrubRegion, which is cut into three frames.
		shrubPatchSprites = new ShelfHotSpot[ 6 ];
		shrubPatchSprites[ 0 ] = new ShelfHotSpot( 480.0f, 176.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		shrubPatchSprites[ 1 ] = new ShelfHotSpot( 992.0f, 712.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		shrubPatchSprites[ 2 ] = new ShelfHotSpot( 752.0f, 840.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		shrubPatchSprites[ 3 ] = new ShelfHotSpot( 312.0f, 904.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		shrubPatchSprites[ 4 ] = new ShelfHotSpot( 172.0f, 632.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		shrubPatchSprites[ 5 ] = new ShelfHotSpot( 852.0f, 552.0f, shrubRegion, sceneContext, 0.0f, 10.0f, false, false );
		for( ShelfHotSpot entity : shrubPatchSprites )
		{
			// A 250 ms step through frames 0, 1, 2, 1 makes a back-and-forth sway.
			// Integer.MAX_VALUE as the loop count keeps it looping for the stage's lifetime.
			entity.animate( 250, new int[]{ 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
			entity.setScale( 2.0f );
			this.addEntity( entity );
		}
		
		// Its coordinates are relative to maskingSprites[2], which is already built above. The
		// banner therefore inherits that sprite's 2x scale and the masking layer. The four frames
		// match the 4x1 split of bannerRegion.
		bannerSprite = new AnimatedSprite( 513.0f, 109.0f, bannerRegion, sceneContext );
		bannerSprite.animate( 200, new int[]{ 0, 1, 2, 3 }, Integer.MAX_VALUE, null );
		maskingSprites[ 2 ].attachChild( bannerSprite );
		
		dirtMaskSprites = new Sprite[ 4 ];
		dirtMaskSprites[ 0 ] = new Sprite( 478.0f, 1302.0f, dirtMaskRegion1, sceneContext );
		dirtMaskSprites[ 1 ] = new Sprite( 924.0f, 1980.0f, dirtMaskRegion2, sceneContext );
		dirtMaskSprites[ 2 ] = new Sprite( 384.0f, 192.0f, dirtMaskRegion3, sceneContext );
		dirtMaskSprites[ 3 ] = new Sprite( 480.0f, 864.0f, dirtMaskRegion4, sceneContext );
		// The dirt overlays go on the dirt-mask layer with the same top-left 2x scaling as the
		// masking pieces.
		for ( Entity entity : dirtMaskSprites )
		{
			entity.setScaleCenter( 0.0f, 0.0f );
			entity.setScale( 2.0f );
			GameContext.instance.childDirtMask.attachChild( entity );
		}
		
		// A 2-by-2 block at local x 225–273 and a 4-by-2 block at local x 225–369, spaced 48
		// apart. This matches one 48x48 tile of the 144x48 ripple sheet split 3x1, and is 96 on
		// screen under baseSprite's scale.
		rippleSprites = new AnimatedSprite[ 10 ];
		rippleSprites[ 0 ] = new AnimatedSprite( 225.0f, 197.0f, rippleRegion, sceneContext );
		rippleSprites[ 1 ] = new AnimatedSprite( 273.0f, 197.0f, rippleRegion, sceneContext );
		rippleSprites[ 2 ] = new AnimatedSprite( 225.0f, 245.0f, rippleRegion, sceneContext );
		rippleSprites[ 3 ] = new AnimatedSprite( 273.0f, 245.0f, rippleRegion, sceneContext );
		rippleSprites[ 4 ] = new AnimatedSprite( 321.0f, 245.0f, rippleRegion, sceneContext );
		rippleSprites[ 5 ] = new AnimatedSprite( 369.0f, 245.0f, rippleRegion, sceneContext );
		rippleSprites[ 6 ] = new AnimatedSprite( 225.0f, 293.0f, rippleRegion, sceneContext );
		rippleSprites[ 7 ] = new AnimatedSprite( 273.0f, 293.0f, rippleRegion, sceneContext );
		rippleSprites[ 8 ] = new AnimatedSprite( 321.0f, 293.0f, rippleRegion, sceneContext );
		rippleSprites[ 9 ] = new AnimatedSprite( 369.0f, 293.0f, rippleRegion, sceneContext );
		for ( AnimatedSprite entity : rippleSprites )
		{
			entity.animate( 150, new int[]{ 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
			baseSprite.attachChild( entity );
		}
		// Created here so that both setNightLighting and runTransition have an instance.
		overlaySprite = new PortalEffect( 1120.0f, 1972.0f, sceneContext );
		
		bridgeSprites = new AnimatedSprite[ 2 ];
		bridgeSprites[ 0 ] = new AnimatedSprite( 562.0f, 946.0f, bridgeRegion, sceneContext );
		bridgeSprites[ 1 ] = new AnimatedSprite( 562.0f, 946.0f, bridgeRegion, sceneContext );
		// Frame 0 of the pair sits on the dirt-mask layer and frame 1 on the masking layer.
		// Scaling after attaching gives the same result as scaling first.
		GameContext.instance.childDirtMask.attachChild( bridgeSprites[ 0 ] );
		GameContext.instance.childMasking.attachChild( bridgeSprites[ 1 ] );
		for ( Entity entity : bridgeSprites )
		{
			entity.setScaleCenter( 0.0f, 0.0f );
			entity.setScale( 2.0f );
		}
		
		palmSprites = new Sprite[  4 ];
		// Only the first two slots are filled here; the loop below fills slots 2 and 3.
		palmSprites[ 0 ] = new InteractableActor( 332, 380, palmRegionTwo, sceneContext, 4.0f, 12.0f );
		palmSprites[ 1 ] = new InteractableActor( 612, 160, palmRegionTwo, sceneContext, 4.0f, 12.0f );
		
		for ( int i = 0 ; i < 2 ; i++ )
		{
			// This cast holds only for i < 2, where the slots contain InteractableActor objects.
			InteractableActor entity = (InteractableActor)palmSprites[ i ];
			entity.setScale( 2.0f );
			this.addEntity( entity );
			
			// Each top is offset from its trunk's position. The trunk at (332, 380) gives a top at
			// (262, 212). The top is placed on the masking layer so that it can draw over actors
			// passing under it.
			Sprite palmTop = new Sprite( entity.x - 70.0f, entity.y - 168, palmRegionOne, sceneContext );
			palmTop.setScaleCenter( 0.0f, 0.0f );
			palmTop.setScale( 2.0f );
			mScene.childMasking.attachChild( palmTop );
			palmSprites[ i + 2 ] = palmTop;
		}
		
		// The cloth uses the six-argument ShelfHotSpot constructor, unlike the eight-argument
		// shrubs. Its three 22-pixel-wide frames come from the 66x35 cloth sheet, split 3x1.
		clothSprite = new ShelfHotSpot( 914.0f, 308.0f, clothRegion, sceneContext, 0.0f, 14.0f );
		clothSprite.animate( 150, new int[]{ 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
		clothSprite.setScaleCenter( 0.0f, 0.0f );
		clothSprite.setScale( 2.0f );
		this.addEntity( clothSprite );

		// Setup map collision.
		GameUtils.addRectToList( 0.0f, 0.0f, 164.0f, 768.0f, GameContext.instance.entities );
		// Entries using 3000 as a size reach well past the 14-tile map, so they block everything
		// beyond them.
		GameUtils.addRectToList( 1180.0f, 0.0f, 3000.0f, 1200.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 0.0f, 892.0f, 88.0f, 60.0f, GameContext.instance.entities );
		
		GameUtils.addRectToList( 0.0f, 724.0f, 304.0f, 44.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 408.0f, 724.0f, 568.0f, 44.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 964.0f, 724.0f, 12.0f, 400.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 440.0f, 384.0f, 156.0f, 304.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 440.0f, 520.0f, 376.0f, 168.0f, GameContext.instance.entities );
		// The two y-1020 entries stop at x 648 and resume at 756. updateBridgeState case 0 adds a
		// 0..3000 entry at the same y, while case 3 adds narrow posts at x 616 and 756 on the
		// sides of that opening.
		GameUtils.addRectToList( 0.0f, 1020.0f, 648.0f, 300.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 756.0f, 1020.0f, 3000.0f, 300.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 560.0f, 1248.0f, 68.0f, 92.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 0.0f, 1248.0f, 276.0f, 208.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 1072.0f, 1248.0f, 3000.0f, 288.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 960.0f, 1676.0f, 3000.0f, 116.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 0.0f, 1736.0f, 340.0f, 280.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 0.0f, 1920.0f, 480.0f, 96.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 672.0f, 1920.0f, 96.0f, 3000.0f, GameContext.instance.entities );
		
		GameUtils.addRectToList( 0.0f, 2208.0f, 3000.0f, 3000.0f, GameContext.instance.entities );
		GameUtils.addRectToList( 500.0f, 2112.0f, 3000.0f, 3000.0f, GameContext.instance.entities );
		
		// The NullHotSpot goes into the same entities list as the blocking entries.
		GameContext.instance.entities.add(new NullHotSpot( 580.0f, 1512.0f, 204.0f, 104.0f ));
		lakeSoundEffect = new MusicTrack( "effect/water_lake.ogg", true, false, 1.2f );
		// The two areas share one lakeSoundEffect instance, so releasing it in onEnter affects
		// both.
		mScene.soundAreas.add( new SoundArea( 404.0f, 332.0f, 220.0f, 384.0f, false, lakeSoundEffect ) );
		mScene.soundAreas.add( new SoundArea( 624.0f, 472.0f, 232.0f, 244.0f, false, lakeSoundEffect ) );
	}

	@Override
	public final void onLoad( Engine mEngine, ResourceLoader mResourceLoader )
	{
		// Each fixed-size atlas is created, gets its regions at explicit pixel offsets, and is
		// then uploaded with load(). Regions added after load() would not be part of the uploaded
		// texture.
		baseAtlasOne = TextureAtlasFactory.createAtlas( mEngine, 672, 720, TextureOptions.DEFAULT );
		baseRegionOne = SpriteFactory.createRegion( baseAtlasOne, mResourceLoader, "stage/desert_clearing_goblin/base_1.png", 0, 0 );
		baseAtlasOne.load();

		baseAtlasTwo = TextureAtlasFactory.createAtlas( mEngine, 672, 624, TextureOptions.DEFAULT );
		baseRegionTwo = SpriteFactory.createRegion( baseAtlasTwo, mResourceLoader, "stage/desert_clearing_goblin/base_2.png", 0, 0 );
		baseAtlasTwo.load();

		maskingAtlas = TextureAtlasFactory.createAtlas( mEngine, 868, 612, TextureOptions.DEFAULT );
		maskingRegionOne = SpriteFactory.createRegion( maskingAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_masking_1.png", 0, 0 );
		// The three masking images share one 868x612 atlas at x offsets 0, 97 and 194. Resizing
		// one image means checking the offsets of the images after it and the atlas size.
		maskingRegionTwo = SpriteFactory.createRegion( maskingAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_masking_2.png", 97, 0 );
		maskingRegionThree = SpriteFactory.createRegion( maskingAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_masking_3.png", 194, 0 );
		maskingAtlas.load();
		
		wallAtlas = TextureAtlasFactory.createAtlas( mEngine, 847, 385, TextureOptions.DEFAULT );
		wallRuinRegionOne = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_wall_ruin_1.png", 0, 0 );
		wallRuinRegionTwo = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_wall_ruin_2.png", 0, 75 );
		// The path piece comes from the desert_clearing_puzzle folder, although it lives in this
		// stage's wall atlas.
		pathRegion = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_path_lr.png", 0, 152 );
		cliffRegion = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_cliff.png", 193, 0 );
		dirtMaskRegion1 = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_dirt_mask_1.png", 252, 0 );
		dirtMaskRegion2 = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_dirt_mask_2.png", 252, 107 );
		dirtMaskRegion3 = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_dirt_mask_3.png", 447, 0 );
		dirtMaskRegion4 = SpriteFactory.createRegion( wallAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_dirt_mask_4.png", 447, 289 );
		wallAtlas.load();
		
		// A buildable atlas packs its tiled region itself. build() must succeed before load().
		bannerAtlas = TextureAtlasFactory.createBuildableAtlas( mEngine, 208, 63, TextureOptions.DEFAULT );
		bannerRegion = SpriteFactory.createTiledRegion( bannerAtlas, mResourceLoader, "stage/desert_clearing_puzzle/desert_puzzle_banner.png", 4, 1 );
		try
		{
			// BlackPawnTextureAtlasBuilder packs the sheet with the argument 0. If building
			// throws, load() is skipped and the error is logged. onLoad then continues, and this
			// region has no uploaded texture.
			bannerAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			bannerAtlas.load();
		}
		catch ( TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}
		
		bridgeAtlas = TextureAtlasFactory.createBuildableAtlas( mEngine, 590, 195, TextureOptions.DEFAULT );
		// Five frames in one row. onInput animates frames 0–2, and updateBridgeState case 3 shows
		// frames 3 and 4.
		bridgeRegion = SpriteFactory.createTiledRegion( bridgeAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_bridge.png", 5, 1 );
		try
		{
			bridgeAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			bridgeAtlas.load();
		}
		catch ( TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}
		
		// Six prop images packed by hand into 183x88: a column at x 0, the cacti at x 44 and 89,
		// and a column at x 133 split at y 42.
		propAtlas = TextureAtlasFactory.createAtlas( mEngine, 183, 88, TextureOptions.DEFAULT );
		barrelRegion = SpriteFactory.createRegion( propAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_barrel.png", 0, 0 );
		rockRegion = SpriteFactory.createRegion( propAtlas, mResourceLoader, "dungeon/props/desert_rock_1.png", 0, 44 );
		cactusRegionThree = SpriteFactory.createRegion( propAtlas, mResourceLoader, "dungeon/props/cactus_3.png", 44, 0 );
		cactusRegionTwo = SpriteFactory.createRegion( propAtlas, mResourceLoader, "dungeon/props/cactus_2.png", 89, 0 );
		skeletonRegion = SpriteFactory.createRegion( propAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_skeleton.png", 133, 0 );
		ashPileRegion = SpriteFactory.createRegion( propAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_ash_pile.png", 133, 42 );
		propAtlas.load();
		
		palmAtlas = TextureAtlasFactory.createAtlas( mEngine, 106, 151, TextureOptions.DEFAULT );
		// The palm images are taken from the desert_town folder. palmRegionOne becomes the tops
		// and palmRegionTwo the trunks.
		palmRegionOne = SpriteFactory.createRegion( palmAtlas, mResourceLoader, "stage/desert_town/desert_palm_tree_1.png", 0, 0 );
		palmRegionTwo = SpriteFactory.createRegion( palmAtlas, mResourceLoader, "stage/desert_town/desert_palm_tree_2.png", 83, 0 );
		palmAtlas.load();
		
		rippleAtlas = TextureAtlasFactory.createBuildableAtlas( mEngine, 144, 48, TextureOptions.DEFAULT );
		// A 3x1 split of a 144x48 atlas, which the ripples animate as 0, 1, 2, 1.
		rippleRegion = SpriteFactory.createTiledRegion( rippleAtlas, mResourceLoader, "stage/desert_town/water_ripple.png", 3, 1 );
		try
		{
			rippleAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			rippleAtlas.load();
		}
		catch ( TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}
		
		shrubAtlas = TextureAtlasFactory.createBuildableAtlas( mEngine, 129, 43, TextureOptions.DEFAULT );
		// The shrub sheet is also split 3x1, matching the frame list 0, 1, 2, 1 used in onInput.
		shrubRegion = SpriteFactory.createTiledRegion( shrubAtlas, mResourceLoader, "dungeon/props/shrub_6.png", 3, 1 );
		try
		{
			shrubAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			shrubAtlas.load();
		}
		catch ( TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}
		
		clothAtlas = TextureAtlasFactory.createBuildableAtlas( mEngine, 66, 35, TextureOptions.DEFAULT );
		// The cloth sheet is split 3x1 for the same three-frame sway as the shrubs.
		clothRegion = SpriteFactory.createTiledRegion( clothAtlas, mResourceLoader, "stage/desert_clearing_goblin/desert_goblin_camp_cloth.png", 3, 1 );
		try
		{
			clothAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			clothAtlas.load();
		}
		catch ( TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}
	}

	@Override
	public final void onTick( int index )
	{
		// Branches are tried in order and only the first match starts an event. The first two
		// depend only on quest progress and fire for any index. Example: with neither quest
		// condition met and index 1, the s13_clearing event starts if the adventurer flag is 1,
		// otherwise Event5302B. Index 3 starts nothing.
		if ( EventParameter.instance.questStatusList.get( 4 ).getProgress() == 29 )
		{
			GameContext.instance.startEvent( 1, EventQuest00501.class.getName(), null );
		}
		else if ( EventParameter.instance.questStatusList.get( 97 ).getProgress() == 4 )
		{
			// The unqualified EventQuest00401 is not imported, so it resolves to this package's
			// class, which differs from the fully qualified s13_clearing one two branches below.
			GameContext.instance.startEvent( 1, EventQuest00401.class.getName(), null );
		}
		else if( ( QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 )
				&& ( index == eventIndexOne ) )
		{
			// This branch must come before the plain index == eventIndexOne branch. Otherwise
			// Event5302B would always win for index 1.
			GameContext.instance.startEvent( 1, com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401.class.getName(), null );
		}
		else if( index == 0 )
		{
			// The same event class serves indices 0 and 2 and is told apart only by the "goblin"
			// or "ruin" string.
			GameContext.instance.startEvent( 1, Event5301B.class.getName(), "goblin" );
		}
		else if( index == eventIndexTwo )
		{
			GameContext.instance.startEvent( 1, Event5301B.class.getName(), "ruin" );
		}
		else if( index == eventIndexOne )
		{
			GameContext.instance.startEvent( 1, Event5302B.class.getName(), null );
		}
	}

	@Override
	public final StageBase getMapLayer()
	{
		// Quest 3 is checked before quest 4, so if both are active the SceneBinding wins. A new
		// layer object is returned on every call.
		if ( EventParameter.instance.questStatusList.get( 3 ).isActive() )
		{
			return new SceneBinding();
		}

		if ( EventParameter.instance.questStatusList.get( 4 ).isActive() )
		{
			return new StageBinding();
		}

		return new StageHotSpots( 10 );
	}

	@Override
	public final void onTimeSlotChanged( TimeSlot timeSlot )
	{
		// Only NIGHT turns the night lighting on; every other slot restores the default color.
		if ( timeSlot == TimeSlot.NIGHT )
		{
			setNightLighting( true );
		}
		else
		{
			setNightLighting( false );
		}
	}

	public final void setNightLighting( boolean isNight )
	{
		// Color.a is used as the daytime default and is replaced with the inherited blendColor
		// only at night. Every entity field below must still hold what onInput built.
		Color blend = Color.a;
		if ( isNight )
		{
			blend = blendColor;
		}
		
		lowerBaseSprite.setColor( blend );
		baseSprite.setColor( blend );
		wallRuinSpriteOne.setColor( blend );
		// Some actors get the color written into their color field and then onUpdateColor() to
		// apply it, while others use setColor.
		wallRuinSpriteTwo.color.set( blend );
		wallRuinSpriteTwo.onUpdateColor();
		bannerSprite.color.set( blend );
		bannerSprite.onUpdateColor();
		clothSprite.color.set( blend );
		clothSprite.onUpdateColor();

		overlaySprite.tint( blend );
		
		// Children such as obstacleSprites and rippleSprites are tinted one by one below, rather
		// than relying on their parent sprite's color.
		for ( Sprite entity : maskingSprites )
		{
			entity.setColor( blend );
		}
		
		for ( Sprite entity : dirtMaskSprites )
		{
			entity.setColor( blend );
		}
		
		for ( Sprite entity : obstacleSprites )
		{
			entity.setColor( blend );
		}
		
		for ( AnimatedSprite entity : bridgeSprites )
		{
			entity.setColor( blend );
		}
		
		for ( InteractableActor entity : propSprites )
		{
			entity.color.set( blend );
			entity.onUpdateColor();
		}
		
		for ( ShelfHotSpot entity : shrubPatchSprites )
		{
			entity.setColor( blend );
		}
		
		// palmSprites holds both the trunk actors and the tops, so one loop tints all four.
		for ( Sprite entity : palmSprites )
		{
			entity.setColor( blend );
		}
		
		for ( AnimatedSprite entity : rippleSprites )
		{
			entity.setColor( blend );
		}
	}

	public final void updateBridgeState( int state )
	{
		// State 0 animates the lower bridge, hides the upper one and blocks the whole y-1020 band
		// from x 0. State 1 hides both and changes no blocking. State 3 freezes frames 3 and 4 and
		// adds two posts on the sides of the opening. Any other value does nothing.
		switch ( state )
		{
		case 0:
			bridgeSprites[ 0 ].animate( 200, new int[]{ 0, 1, 2, 1 }, Integer.MAX_VALUE, null );
			bridgeSprites[ 1 ].setVisible( false );
			// Entries are only ever added here, so repeated calls keep stacking them into the
			// shared list.
			GameUtils.addRectToList( 712.0f, 1248.0f, 28.0f, 56.0f, GameContext.instance.entities );
			GameUtils.addRectToList( 0.0f, 1020.0f, 3000.0f, 300.0f, GameContext.instance.entities );
			break;
			
		case 1:
			bridgeSprites[ 0 ].setVisible( false );
			bridgeSprites[ 1 ].setVisible( false );
			break;
			
		case 3:
			// Frame 3 on the lower layer and frame 4 on the upper layer show the two halves of one
			// bridge state.
			bridgeSprites[ 0 ].setCurrentTileIndex( 3 );
			bridgeSprites[ 1 ].setVisible( true );
			bridgeSprites[ 1 ].setCurrentTileIndex( 4 );
			GameUtils.addRectToList( 616.0f, 992.0f, 32.0f, 328.0f, GameContext.instance.entities );
			GameUtils.addRectToList( 756.0f, 992.0f, 32.0f, 336.0f, GameContext.instance.entities );
			break;
		}
		
	}

	@Override
	public final void onEnter()
	{
		// Every entity onInput built is detached, disposed and set to null. The fields are null
		// afterwards, so the methods that read them need onInput to run again first.
		clothSprite.detachSelf();
		clothSprite.dispose();
		clothSprite = null;
		for ( int i = 0; i < palmSprites.length; i++ )
		{
			palmSprites[  i ].detachSelf();
			palmSprites[  i ].dispose();
			palmSprites[ i ] = null;
		}
		palmSprites = null;
		for ( int i = 0; i < shrubPatchSprites.length; i++ )
		{
			shrubPatchSprites[  i ].detachSelf();
			shrubPatchSprites[  i ].dispose();
			shrubPatchSprites[ i ] = null;
		}
		shrubPatchSprites = null;
		for ( int i = 0; i < propSprites.length; i++ )
		{
			propSprites[  i ].detachSelf();
			propSprites[  i ].dispose();
			propSprites[ i ] = null;
		}
		propSprites = null;
		for ( int i = 0; i < bridgeSprites.length; i++ )
		{
			bridgeSprites[  i ].detachSelf();
			bridgeSprites[  i ].dispose();
			bridgeSprites[ i ] = null;
		}
		bridgeSprites = null;
		for ( int i = 0; i < dirtMaskSprites.length; i++ )
		{
			dirtMaskSprites[  i ].detachSelf();
			dirtMaskSprites[  i ].dispose();
			dirtMaskSprites[ i ] = null;
		}
		dirtMaskSprites = null;
		// The banner goes before maskingSprites, its parent, and the children of baseSprite go
		// before baseSprite itself at the end.
		bannerSprite.detachSelf();
		bannerSprite.dispose();
		bannerSprite = null;
		wallRuinSpriteTwo.detachSelf();
		wallRuinSpriteTwo.dispose();
		wallRuinSpriteTwo = null;
		wallRuinSpriteOne.detachSelf();
		wallRuinSpriteOne.dispose();
		wallRuinSpriteOne = null;
		for ( int i = 0; i < rippleSprites.length; i++ )
		{
			rippleSprites[  i ].detachSelf();
			rippleSprites[  i ].dispose();
			rippleSprites[ i ] = null;
		}
		rippleSprites = null;
		for ( int i = 0; i < obstacleSprites.length; i++ )
		{
			obstacleSprites[  i ].detachSelf();
			obstacleSprites[  i ].dispose();
			obstacleSprites[ i ] = null;
		}
		obstacleSprites = null;
		for ( int i = 0; i < maskingSprites.length; i++ )
		{
			maskingSprites[ i ].detachSelf();
			maskingSprites[  i ].dispose();
			maskingSprites[ i ] = null;
		}
		maskingSprites = null;
		lowerBaseSprite.detachSelf();
		lowerBaseSprite.dispose();
		lowerBaseSprite = null;
		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;
		
		// The shared track is released once, which covers both lake sound areas that reference it.
		lakeSoundEffect.release();
		lakeSoundEffect = null;
	}

	@Override
	public final void onExit()
	{
		// Unloads each of the eleven atlases onLoad created and clears the fields, so a new visit
		// must run onLoad again.
		baseAtlasOne.unload();
		baseAtlasOne = null;
		baseAtlasTwo.unload();
		baseAtlasTwo = null;
		maskingAtlas.unload();
		maskingAtlas = null;
		wallAtlas.unload();
		wallAtlas = null;
		bannerAtlas.unload();
		bannerAtlas = null;
		bridgeAtlas.unload();
		bridgeAtlas = null;
		propAtlas.unload();
		propAtlas = null;
		palmAtlas.unload();
		palmAtlas = null;
		rippleAtlas.unload();
		rippleAtlas = null;
		shrubAtlas.unload();
		shrubAtlas = null;
		clothAtlas.unload();
		clothAtlas = null;
	}

	@Override
	public final void runTransition( ActionListener listener )
	{
		// Hands the listener to the overlay's closeGate, which needs overlaySprite from onInput.
		overlaySprite.closeGate( listener );
	}
}
