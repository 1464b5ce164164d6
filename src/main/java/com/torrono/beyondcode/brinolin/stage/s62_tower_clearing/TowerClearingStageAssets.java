/*
 * Builds and tears down a tower clearing stage: a fixed tile grid with 18 columns, a background
 * tint, textures, sprites, invisible hot spots and sound effects. onLoad creates and loads every
 * texture atlas and region and sets up the cloak helper. onInput then builds the sprites from
 * those regions and sets each door blocker, display case and the cloak from saved quest flags and
 * quest progress. onEnter detaches and disposes those sprites and releases the sounds, and onExit
 * unloads the atlases, so the calls must come in the order onLoad, onInput, onEnter, onExit. While
 * the stage is live, onTick starts events, onTimeSlotChanged picks the sky frame and animateDoor
 * plays a door's opening frames.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import android.opengl.GLES20;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import oblalor.OblaLorHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import entity.Entity;
import entity.Entity;

import factory.TextureAtlasFactory;

import game.GameContext;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import app.zalnoBex.ActorStepCallback;

import java.util.ArrayList;

import logging.ErrorLogger;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.Shape;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import graphics.SpriteFactory;

import towerclearing.DoorActor;
import app.stage.handlers.PropCallback;
import app.stage.handlers.TowerClearingHotSpots;
import app.stage.handlers.TowerClearingStage;

public class TowerClearingStageAssets extends StageAssetAbstract
{

	/**
	 * Tick values that onTick compares against; each starts a different event, but only while
	 * quest 4 is not at progress 49, which takes priority over all three.
	 */
	public static final int								ACTION_FIRST		= 1;
	public static final int								ACTION_SECOND		= 2;
	public static final int								ACTION_THIRD		= 3;

	/**
	 * Row-major grid read by getTileType as index y * 18 + x, so each group of 18 entries is one
	 * row, top row first; DIRTFLOOR marks floor cells and UNUSED every other cell.
	 */
	public static final TileType[]						tileTypes			=
							{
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
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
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
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,

	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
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
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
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
	TileType.DIRTFLOOR,
	TileType.DIRTFLOOR,
	TileType.UNUSED,
	TileType.UNUSED,
	TileType.UNUSED,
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
	 * The same object is returned by getTintColor and given to the side walls and to every blocker
	 * rectangle, so those rectangles blend into the tinted background; changing it changes all of
	 * them together.
	 */
	public static final Color							backgroundColor		=
																new Color( 0.12941177f, 0.12941177f, 0.12941177f );

	public final int[]									cooldowns			=
																{
																0, 0, 0, 0
																};

	/**
	 * onLoad fills the atlases, regions and cloakController, and onInput fills the sprites, hot
	 * spots and sounds; onEnter and onExit set most of them back to null, so reading one outside
	 * that span yields null.
	 */
	public AnimatedSprite								backgroundSprite;
	public Sprite										baseSprite;
	public Sprite										maskSprite;
	public TextureAtlas									baseAtlas;
	public TextureRegion								baseRegion;
	public TextureAtlas									maskAtlas;
	public TextureRegion								maskRegion;
	public BuildableBitmapTextureAtlas						backgroundAtlas;
	public TiledTextureRegion							backgroundRegion;
	/**
	 * Four sprites sharing the staves region, each showing its own tile: lamp i starts on tile i.
	 */
	public AnimatedSprite[]								lampSprites;
	public RectangleSprite[]							wallSprites;
	public TextureRegion[]									propRegions;
	/**
	 * Thirty-one prop actors placed by onInput; only entries 11, 14 and 18 are made solid, and
	 * every entry is scaled 2x and added as an entity.
	 */
	public InteractableActor[]							interactionAreas;
	public TextureAtlas									propAtlas;
	public ActorStepCallback							towerItem;
	/**
	 * Two barrier hot spots: entry 0 is only created while door 1 status is not 1, so it can stay
	 * null; entry 1 is always created.
	 */
	public NullHotSpot[]								barrierRects;
	/**
	 * Layout set by onInput: 0 and 3 are shelf hot spots; 1 and 2 (display case and cloak) are
	 * children of 0; 4 (display case) is a child of 3.
	 */
	public Entity[]									interactiveSprites;
	/**
	 * Two DoorActors, each the parent of one animated blocker sprite (blockerSprites 0 and 3).
	 */
	public InteractableActor[]							doorSprites;
	public TextureRegion[]									doorRegions;
	/**
	 * Entries 0 and 3 are animated door-frame sprites attached to the doors; entries 1, 2 and 4
	 * are tinted rectangles on the foreground layer.
	 */
	public Entity[]									blockerSprites;
	public OblaLorHelper								cloakController;
	public BuildableBitmapTextureAtlas						doorThreeAtlas;
	public TiledTextureRegion							doorThreeRegion;
	public BuildableBitmapTextureAtlas						displayCaseAtlas;
	public TiledTextureRegion							displayCaseRegion;
	public BuildableBitmapTextureAtlas						cloakAtlas;
	public TiledTextureRegion							cloakRegion;
	public BuildableBitmapTextureAtlas						stavesAtlas;
	public TiledTextureRegion							stavesRegion;
	public TextureAtlas									doorAtlas;

	/**
	 * Sound tracks are created at the end of onInput and released by onEnter; animateDoor plays
	 * doorOpenSound.
	 */
	public MusicTrack									doorOpenSound;
	public MusicTrack									staffCrankSound;
	public MusicTrack									staffOpenSound;
	public MusicTrack									staffResetSound;
	/** Played when a lamp is lit (Event6204A). DATA GAP: the tree lost its sound file; gem_shine stands in. */
	public MusicTrack									lampSound;

	/**
	 * Only passes the context up; no assets exist until onLoad and onInput have run.
	 */
	public TowerClearingStageAssets( final GameContext gameContext )
	{
		super( gameContext );
	}

	// Bobs the sprite down by 6 pixels and back up, looping forever.
	public static void addBoundary( AnimatedSprite sprite )
	{
		// The start and end values are read from sprite.y once, when the modifier is built, so if
		// the sprite is moved later the loop keeps moving between the old positions; the repeat
		// count of -1 makes it run until removed.
		sprite.registerEntityModifier(
				new ModifierAction(
						new SequenceModifier(
							null,
							null,
							new Modifier[]
							{
								new AlphaModifier(
									1.0f,
									sprite.y,
									sprite.y + 6.0f,
									2 ),
								new AlphaModifier(
									1.0f,
									sprite.y + 6.0f,
									sprite.y,
									2 )
							} ),
						-1 ) );
	}

	@Override
	public final Color getTintColor()
	{
		// Returns the shared static colour, not a copy made here.
		return TowerClearingStageAssets.backgroundColor;
	}

	@Override
	public final TileType getTileType( final int x, final int y )
	{
		// No bounds check: x must stay in 0..17, because a larger x runs into the next row; for
		// example x = 2, y = 5 gives 5 * 18 + 2 = 92, the third entry of the sixth row.
		return TowerClearingStageAssets.tileTypes[ (y * 18) + x ];
	}

	@Override
	public final int getWidth2()
	{
		// Matches the stride of 18 used by getTileType.
		return 18;
	}

	@Override
	public final int getHeight2()
	{
		return 16;
	}

	@Override
	public final boolean isDarkStage()
	{
		// Always true; no stage state is consulted.
		return true;
	}

	@Override
	public final void onInput( final SceneContext sceneContext )
	{
		// The background sits 192 pixels left of the base and is scaled 3x about its top-left
		// corner, so scaling does not move its origin; onTimeSlotChanged later picks its frame.
		this.backgroundSprite = new AnimatedSprite( -192.0f, 200.0f, this.backgroundRegion, sceneContext );
		this.backgroundSprite.setScaleCenter( 0.0f, 0.0f );
		this.backgroundSprite.setScale( 3.0f );

		// Local alias of the scene's entity layer; the base sprite, walls and other children below
		// are attached through this.scene.entityLayer, which is the same object.
		final Entity entityLayer = this.scene.entityLayer;
		final ArrayList hotSpots = this.scene.hotSpots;

		entityLayer.attachChild( this.backgroundSprite );

		// Base and mask are scaled 2x about the origin; the props, doors and shelves below also
		// use 2x, so their placement coordinates are in the same doubled space.
		this.baseSprite = new Sprite( 0.0f, 0.0f, this.baseRegion, sceneContext );
		this.baseSprite.setScaleCenter( 0.0f, 0.0f );
		this.baseSprite.setScale( 2.0f );

		this.scene.entityLayer.attachChild( this.baseSprite );

		// The mask goes on the overlay layer, so it is drawn above the entities on the entity
		// layer.
		this.maskSprite = new Sprite( 0.0f, 0.0f, this.maskRegion, sceneContext );
		this.maskSprite.setScaleCenter( 0.0f, 0.0f );
		this.maskSprite.setScale( 2.0f );

		this.scene.overlayLayer.attachChild( this.maskSprite );

		// Left wall covers x from -192 to 0 and the right wall starts at the base width; both are
		// as tall as the base sprite and take the tint, so the area outside the base reads as
		// background.
		this.wallSprites = new RectangleSprite[2];
		this.wallSprites[0] = new RectangleSprite( -192.0f, 240.0f, 192.0f, this.baseSprite.getHeight(), sceneContext );
		this.wallSprites[1] =
				new RectangleSprite(
						this.baseSprite.getWidth(),
						264.0f,
						240.0f,
						this.baseSprite.getHeight(),
						sceneContext );

		for ( final RectangleSprite wall : this.wallSprites )
		{
			wall.setColor( TowerClearingStageAssets.backgroundColor );

			this.scene.entityLayer.attachChild( wall );
		}

		// Read once here; it decides blocker 0's frame, whether the door 0 rectangles are shown,
		// whether barrierRects[0] exists and whether the cloak is visible.
		final int door1Status =
				QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue( );

		// Doors

		this.doorSprites = new InteractableActor[2];
		// Each DoorActor gets this asset object and its index, 0 or 1.
		this.doorSprites[0] = new DoorActor( this, this.doorRegions[0], sceneContext, 0 );
		this.doorSprites[1] = new DoorActor( this, this.doorRegions[1], sceneContext, 1 );

		this.blockerSprites = new Entity[5];
		// Child of door 0 at local offset 137, 40; its starting frame is chosen further down from
		// door1Status.
		this.blockerSprites[0] = new AnimatedSprite( 137.0f, 40.0f, this.doorThreeRegion, sceneContext );

		this.doorSprites[0].attachChild( this.blockerSprites[0] );

		// Rectangle over door 0 starting 96 pixels above the door's y, 116 tall and twice the
		// door's reported width.
		this.blockerSprites[1] =
				new RectangleSprite(
						this.doorSprites[0].x,
						this.doorSprites[0].y - 96.0f,
						this.doorSprites[0].getWidth( ) * 2.0f,
						116.0f,
						sceneContext );

		this.blockerSprites[1].setColor( TowerClearingStageAssets.backgroundColor );

		// These rectangles go on the global foreground layer rather than the door, so onEnter must
		// detach them explicitly.
		GameContext.instance.foregroundLayer.attachChild( this.blockerSprites[1] );

		// Tall rectangle beginning 192 pixels left of door 0 and reaching 1500 pixels down.
		this.blockerSprites[2] =
				new RectangleSprite(
						this.doorSprites[0].x - 192.0f,
						this.doorSprites[0].y - 96.0f,
						240.0f,
						1500.0f,
						sceneContext );

		this.blockerSprites[2].setColor( TowerClearingStageAssets.backgroundColor );

		GameContext.instance.foregroundLayer.attachChild( this.blockerSprites[2] );

		// Child of door 1 at local offset 107, 40; its frame follows quest 4 progress below.
		this.blockerSprites[3] = new AnimatedSprite( 107.0f, 40.0f, this.doorThreeRegion, sceneContext );

		this.doorSprites[1].attachChild( this.blockerSprites[3] );

		// Runs from the top of the stage (y = 0) to 40 pixels below door 1's y.
		this.blockerSprites[4] =
				new RectangleSprite(
						this.doorSprites[1].x,
						0.0f,
						this.doorSprites[1].getWidth( ) * 2.0f,
						this.doorSprites[1].y + 40.0f,
						sceneContext );

		this.blockerSprites[4].setColor( TowerClearingStageAssets.backgroundColor );

		GameContext.instance.foregroundLayer.attachChild( this.blockerSprites[4] );

		// All five entries are set by now; each is cast to Shape to set standard alpha blending.
		for ( final Entity sprite : this.blockerSprites )
			if ( sprite != null )
				( (Shape)sprite ).setBlendFunction(
						GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA );

		// Interactive Props //

		this.interactiveSprites = new Entity[5];
		// First shelf at 164, 1154, scaled 2x and added as an entity; its display case and cloak
		// children follow.
		this.interactiveSprites[0] =
				new ShelfHotSpot( 164.0f, 1154.0f, this.displayCaseRegion, sceneContext, 0.0f, 40.0f );

		this.interactiveSprites[0].setScale( 2.0f );

		this.addEntity( (ShelfHotSpot)this.interactiveSprites[0] );

		this.interactiveSprites[1] =
				new AnimatedSprite( 0.0f, 0.0f, this.displayCaseRegion, sceneContext );

		this.interactiveSprites[0].attachChild( this.interactiveSprites[1] );

		// The cloak cycles 8 frames at 200 ms each, about 1.6 s per cycle, repeated
		// Integer.MAX_VALUE times, at half alpha.
		this.interactiveSprites[2] =
				new AnimatedSprite( 7.0f, 10.0f, this.cloakRegion, sceneContext );

		( (AnimatedSprite)this.interactiveSprites[2] ).setBlendFunction(
				GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA );
		( (AnimatedSprite)this.interactiveSprites[2] ).animate(
				200L,
				new int[]
				{
						3,
						4,
						5,
						6,
						3,
						0,
						1,
						2
				},
				Integer.MAX_VALUE,
				null );

		this.interactiveSprites[2].setAlpha( 0.5f );

		this.interactiveSprites[0].attachChild( this.interactiveSprites[2] );

		// Second shelf at 622, 1154, which carries the second display case and the tower item.
		this.interactiveSprites[3] =
				new ShelfHotSpot( 622.0f, 1154.0f, this.displayCaseRegion, sceneContext, 0.0f, 40.0f );

		this.interactiveSprites[3].setScale( 2.0f );

		this.addEntity( (ShelfHotSpot)this.interactiveSprites[3] );

		this.interactiveSprites[4] =
				new AnimatedSprite( 0.0f, 0.0f, this.displayCaseRegion, sceneContext );

		this.interactiveSprites[3].attachChild( this.interactiveSprites[4] );

		// Shows the ITEM_DL_TheTower item and hangs it on shelf 3, so it moves and detaches with
		// that shelf.
		this.towerItem = new ActorStepCallback( 10.0f, 14.0f, sceneContext );

		this.towerItem.setZoom( 0.8f );
		this.towerItem.setItem( InventoryType.ITEM_DL_TheTower );
		this.towerItem.initialize( );
		this.towerItem.attachTo( this.interactiveSprites[3] );

		this.lampSprites = new AnimatedSprite[4];
		// Four staves side by side around x 724 to 844, alternating y between 1122 and 1120.
		this.lampSprites[0] = new AnimatedSprite( 724.0f, 1122.0f, this.stavesRegion, sceneContext );
		this.lampSprites[1] = new AnimatedSprite( 762.0f, 1120.0f, this.stavesRegion, sceneContext );
		this.lampSprites[2] = new AnimatedSprite( 808.0f, 1122.0f, this.stavesRegion, sceneContext );
		this.lampSprites[3] = new AnimatedSprite( 844.0f, 1120.0f, this.stavesRegion, sceneContext );

		for ( int i = 0; i < this.lampSprites.length; i++ )
		{
			final AnimatedSprite lamp = this.lampSprites[i];
			// Tile i for lamp i uses all four tiles of the 2x2 staves region; a fifth lamp would
			// need another tile.
			lamp.currentTileIndex = i;
			lamp.setScaleCenter( 0.0f, 0.0f );
			lamp.setScale( 2.0f );

			GameContext.instance.entityLayer.attachChild( lamp );
		}

		// Doors are scaled and added only after their blocker children are attached, so the
		// children share the 2x scale.
		for ( final InteractableActor door : this.doorSprites )
		{
			door.setScaleCenter( 0.0f, 0.0f );
			door.setScale( 2.0f );
			door.setAlphaBlend( true );

			this.addEntity( door );
		}

		// The array must hold exactly 31 entries: the loop below would fail on any slot left null.
		this.interactionAreas = new InteractableActor[31];
		this.interactionAreas[0] =
				new InteractableActor( 1454.0f, 1280.0f, this.propRegions[0], sceneContext, 4.0f, 90.0f );
		this.interactionAreas[1] =
				new InteractableActor( 1412.0f, 850.0f, this.propRegions[1], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[2] =
				new InteractableActor( 1412.0f, 1068.0f, this.propRegions[1], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[3] =
				new InteractableActor( 1616.0f, 850.0f, this.propRegions[3], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[4] =
				new InteractableActor( 1616.0f, 1068.0f, this.propRegions[3], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[5] =
				new InteractableActor( 932.0f, 850.0f, this.propRegions[2], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[6] =
				new InteractableActor( 932.0f, 1068.0f, this.propRegions[1], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[7] =
				new InteractableActor( 1136.0f, 850.0f, this.propRegions[3], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[8] =
				new InteractableActor( 1136.0f, 1068.0f, this.propRegions[4], sceneContext, 4.0f, 95.0f );
		this.interactionAreas[9] =
				new InteractableActor( 1410.0f, 728.0f, this.propRegions[5], sceneContext, 4.0f, 30.0f );
		this.interactionAreas[10] =
				new InteractableActor( 1608.0f, 728.0f, this.propRegions[5], sceneContext, 4.0f, 30.0f );
		this.interactionAreas[11] =
				new InteractableActor( 160.0f, 388.0f, this.propRegions[6], sceneContext, 4.0f, 40.0f );

		// Only this prop, 14 and 18 call setSolid; the rest stay with the constructor's default.
		this.interactionAreas[11].setSolid( true );

		this.interactionAreas[12] =
				new InteractableActor( 622.0f, 388.0f, this.propRegions[6], sceneContext, 4.0f, 40.0f );
		this.interactionAreas[13] =
				new InteractableActor( 928.0f, 388.0f, this.propRegions[6], sceneContext, 4.0f, 40.0f );
		this.interactionAreas[14] =
				new InteractableActor( 1582.0f, 388.0f, this.propRegions[6], sceneContext, 4.0f, 40.0f );

		this.interactionAreas[14].setSolid( true );

		this.interactionAreas[15] =
				new InteractableActor( 642.0f, 538.0f, this.propRegions[7], sceneContext, 12.0f, 166.0f );
		this.interactionAreas[16] =
				new InteractableActor( 160.0f, 624.0f, this.propRegions[8], sceneContext, 8.0f, 96.0f );
		this.interactionAreas[17] =
				new InteractableActor( 356.0f, 450.0f, this.propRegions[9], sceneContext, 8.0f, 56.0f );
		this.interactionAreas[18] =
				new InteractableActor( 342.0f, 588.0f, this.propRegions[10], sceneContext, 0.0f, 12.0f );

		this.interactionAreas[18].setSolid( true );

		this.interactionAreas[19] =
				new InteractableActor( 454.0f, 596.0f, this.propRegions[10], sceneContext, 0.0f, 12.0f );
		this.interactionAreas[20] =
				new InteractableActor( 1204.0f, 520.0f, this.propRegions[11], sceneContext, 8.0f, 74.0f );
		this.interactionAreas[21] =
				new InteractableActor( 1166.0f, 554.0f, this.propRegions[12], sceneContext, 8.0f, 24.0f );
		this.interactionAreas[22] =
				new InteractableActor( 1232.0f, 612.0f, this.propRegions[13], sceneContext, 8.0f, 24.0f );
		this.interactionAreas[23] =
				new InteractableActor( 1300.0f, 612.0f, this.propRegions[13], sceneContext, 8.0f, 24.0f );
		this.interactionAreas[24] =
				new InteractableActor( 1360.0f, 556.0f, this.propRegions[14], sceneContext, 8.0f, 24.0f );
		this.interactionAreas[25] =
				new InteractableActor( 228.0f, 1398.0f, this.propRegions[17], sceneContext, 0.0f, 10.0f );
		this.interactionAreas[26] =
				new InteractableActor( 734.0f, 1398.0f, this.propRegions[16], sceneContext, 0.0f, 10.0f );
		this.interactionAreas[27] =
				new InteractableActor( 982.0f, 1358.0f, this.propRegions[15], sceneContext, 0.0f, 10.0f );
		this.interactionAreas[28] =
				new InteractableActor( 458.0f, 1382.0f, this.propRegions[19], sceneContext, 0.0f, 10.0f );
		this.interactionAreas[29] =
				new InteractableActor( 212.0f, 1154.0f, this.propRegions[18], sceneContext, 0.0f, 10.0f );
		this.interactionAreas[30] =
				new InteractableActor( 552.0f, 1136.0f, this.propRegions[20], sceneContext, 0.0f, 10.0f );

		// Scaling from the top-left corner keeps each prop's placement coordinate as its top-left
		// on screen.
		for ( final InteractableActor area : this.interactionAreas )
		{
			area.setScaleCenter( 0.0f, 0.0f );
			area.setScale( 2.0f );

			this.addEntity( area );
		}

		// Invisible rectangles given as x, y, width, height: this one spans the base width below y
		// 1448.
		entities.add( new NullHotSpot( 0.0f, 1448.0f, this.baseSprite.getWidth( ), 200.0f ) );
		// 00.0f * 00.0f is 0, and 64 * 11.25 = 720, so this covers 0,0 to 720 wide by 510 tall.
		entities.add( new NullHotSpot( 0.0f, 00.0f * 00.0f, 64.0f * 11.25f, 510.0f ) );
		// 64 * 18.8125 = 1204 and 64 * 5.9375 = 380: a strip 380 wide and 70 tall at x 0, y 1204.
		entities.add( new NullHotSpot( 00.0f, 64.0f * 18.8125f, 64.0f * 05.9375f, 70.0f ) );
		// 64 * 7.9375 = 508 and 64 * 6.5625 = 420: a strip from x 508 to 928 at y 1204.
		entities.add( new NullHotSpot( 64.0f * 7.9375f, 64.0f * 18.8125f, 64.0f * 6.5625f, 70.0f ) );
		entities.add( new NullHotSpot( 1400.0f, 710.0f, 72.0f, 72.0f ) );
		entities.add( new NullHotSpot( 1600.0f, 710.0f, 380.0f, 72.0f ) );
		entities.add( new NullHotSpot( 1600.0f, 710.0f, 380.0f, 72.0f ) );

		this.doorOpenSound = new MusicTrack( "effect/door_large_open.ogg", false, false, 1.2f );
		this.staffCrankSound = new MusicTrack( "effect/staff_crank.ogg", false, false, 1.2f );
		this.staffOpenSound = new MusicTrack( "effect/staff_open.ogg", false, false, 1.2f );
		this.staffResetSound = new MusicTrack( "effect/staff_reset.ogg", false, false, 1.2f );
		this.lampSound = new MusicTrack( "effect/gem_shine.ogg", false, false, 1.2f );

		( (AnimatedSprite)this.interactiveSprites[1] ).currentTileIndex = 1;

		// The cloak bobs from its local y of 10.
		TowerClearingStageAssets.addBoundary( (AnimatedSprite)this.interactiveSprites[2] );

		// Status 0 or 1 shows tile 1 on the second display case and any other value shows tile 4.
		final int displayCaseStatus =
				QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_DisplayCaseStatus.getValue( );
		final AnimatedSprite displayCase = ( (AnimatedSprite)this.interactiveSprites[4] );

		displayCase.currentTileIndex = 1;

		if ( displayCaseStatus == 0 || displayCaseStatus == 1 )
			displayCase.currentTileIndex = 1;
		else
			displayCase.currentTileIndex = 4;

		// Status 3 leaves the tower item still and untouchable; otherwise it bobs, fully opaque at
		// status 2 and half transparent at 0 or 1.
		if ( displayCaseStatus == 3 )
			this.towerItem.control.touchEnabled = false;
		else
		{
			TowerClearingStageAssets.addBoundary( this.towerItem.control );

			this.towerItem.setOpacity( displayCaseStatus == 2 ? 1.0f : 0.5f );
		}

		// Both slots start null; slot 0 is filled only in the else branch below.
		this.barrierRects = new NullHotSpot[2];

		// Door Blocker

		if ( door1Status == 1 )
		{
			( (AnimatedSprite)this.blockerSprites[0] ).currentTileIndex = 7;

			// With door 1 status 1 the blocker shows frame 7, the last frame of animateDoor's full
			// sequence, and the two rectangles over door 0 are hidden.
			this.blockerSprites[1].setVisible( false );
			this.blockerSprites[2].setVisible( false );
		}
		else
		{
			( (AnimatedSprite)this.blockerSprites[0] ).currentTileIndex = 0;

			// Otherwise the blocker rests on frame 0 and a barrier 452 wide by 72 tall at 1400,
			// 710 is added.
			this.addEntity( this.barrierRects[0] = new NullHotSpot( 1400.0f, 710.0f, 452.0f, 72.0f ) );
		}

		// Progress below 53 sets frame 1, so animateDoor later plays the short sequence from 1;
		// from 53 on it is frame 0 and the full sequence.
		if ( EventParameter.instance.questStatusList.get( 4 ).getProgress( ) < 53 )
			( (AnimatedSprite)this.blockerSprites[3] ).currentTileIndex = 1;
		else
			( (AnimatedSprite)this.blockerSprites[3] ).currentTileIndex = 0;

		// Always added: 0, 1204, 720 wide (64 * 11.25) and 70 tall, over the strips added above at
		// that height.
		this.addEntity( this.barrierRects[1] = new NullHotSpot( 00.0f, 64.0f * 18.8125f, 64.0f * 11.25f, 70.0f ) );

		// Spawns the cloak at x 64 * 20.0625 = 1284, y 51 * 8 = 408 on the global entity layer;
		// cloakController must already have been created by onLoad.
		this.cloakController.spawn(
				64.0f * 20.0625f,
				51.0f * 8.0f,
				GameContext.instance.entityLayer,
				sceneContext );

		// Unless door 1 status is 1 the cloak is hidden by zero scale, its area disabled and its
		// effect stopped.
		if ( door1Status != 1 )
		{
			this.cloakController.cloakSprite.setScale( 0.0f );
			this.cloakController.cloakArea.enabled = false;
			this.cloakController.cloakEffect.stop( );
		}
	}

	@Override
	public final void onLoad( final Engine engine, final ResourceLoader resourceManager )
	{
		// Every atlas is created with default texture options and loaded as soon as its regions
		// are placed.
		final TextureOptions options = TextureOptions.DEFAULT;

		this.baseRegion =
				SpriteFactory.createRegion(
					this.baseAtlas = TextureAtlasFactory.createAtlas( engine, 912, 864, options ),
					resourceManager,
					"stage/tower_clearing/base.png",
					0,
					0 );

		// Base and mask share one size, 912 x 864, each image placed at 0, 0 in its own atlas.
		this.baseAtlas.load( );

		this.maskRegion =
				SpriteFactory.createRegion(
					this.maskAtlas = TextureAtlasFactory.createAtlas( engine, 912, 864, options ),
					resourceManager,
					"stage/tower_clearing/mask.png",
					0,
					0 );

		this.maskAtlas.load( );

		// One column of five rows gives tiles 0 to 4, the indexes onTimeSlotChanged chooses from.
		this.backgroundRegion =
				SpriteFactory.createTiledRegion(
					this.backgroundAtlas =
							TextureAtlasFactory.createBuildableAtlas( engine, 800, 525, options ),
					resourceManager,
					"fishing/fishing_background_scenery.png",
					1,
					5 );

		// A buildable atlas must be built before it is loaded; if build throws, load is skipped
		// and only the error is logged, and onInput still uses the region.
		try
		{
			this.backgroundAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			this.backgroundAtlas.load( );
		}
		catch ( final TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}

		final TextureOptions options2 = TextureOptions.DEFAULT;

		// Both door images share this atlas: door 1 at 0, 0 and door 2 at 0, 132 below it.
		this.doorAtlas =
				TextureAtlasFactory.createAtlas( engine, 290, 263, options2 );
		this.doorRegions = new TextureRegion[2];

		this.doorRegions[0] =
				SpriteFactory.createRegion(
					this.doorAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_door_1.png",
					0,
					0 );
		this.doorRegions[1] =
				SpriteFactory.createRegion(
					this.doorAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_door_2.png",
					0,
					132 );

		this.doorAtlas.load( );

		// Three by three gives nine tiles; the door blockers use frames 0 to 7.
		this.doorThreeRegion =
				SpriteFactory.createTiledRegion(
					this.doorThreeAtlas =
							TextureAtlasFactory.createBuildableAtlas( engine, 246, 279, options2 ),
					resourceManager,
					"stage/tower_clearing/tower_clearing_door_3.png",
					3,
					3 );

		try
		{
			this.doorThreeAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			this.doorThreeAtlas.load( );
		}
		catch ( final TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}

		// Three by two gives six tiles; onInput uses tiles 1 and 4.
		this.displayCaseRegion =
				SpriteFactory.createTiledRegion(
					this.displayCaseAtlas =
							TextureAtlasFactory.createBuildableAtlas(
								engine,
								153,
								152,
								TextureOptions.DEFAULT ),
					resourceManager,
					"stage/tower_clearing/tower_clearing_display_case.png",
					3,
					2 );

		try
		{
			this.displayCaseAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			this.displayCaseAtlas.load( );
		}
		catch ( final TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}

		// Four by two gives eight tiles; the cloak animation uses tiles 0 to 6.
		this.cloakRegion =
				SpriteFactory.createTiledRegion(
					this.cloakAtlas =
							TextureAtlasFactory.createBuildableAtlas( engine, 153, 152, TextureOptions.DEFAULT ),
					resourceManager,
					"stage/tower_clearing/tower_clearing_cloak.png",
					4,
					2 );

		try
		{
			this.cloakAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			this.cloakAtlas.load( );
		}
		catch ( final TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}

		// Two by two gives the four tiles, one per lamp.
		this.stavesRegion =
				SpriteFactory.createTiledRegion(
					this.stavesAtlas =
							TextureAtlasFactory.createBuildableAtlas( engine, 66, 102, TextureOptions.DEFAULT ),
					resourceManager,
					"stage/tower_clearing/tower_clearing_staves.png",
					2,
					2 );

		try
		{
			this.stavesAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
			this.stavesAtlas.load( );
		}
		catch ( final TextureAtlasBuilderException e )
		{
			ErrorLogger.log( e );
		}

		// Unlike the buildable atlases this one is not packed: each region is placed at the given
		// offset, so a new or resized image needs an offset that does not overlap the others.
		this.propAtlas =
				TextureAtlasFactory.createAtlas( engine, 476, 140, TextureOptions.DEFAULT );

		// Twenty-one regions, indexes 0 to 20, all referenced by interactionAreas in onInput.
		this.propRegions = new TextureRegion[21];
		this.propRegions[0] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_entrance_1.png",
					0,
					0 );
		this.propRegions[1] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_bench_left_1.png",
					0,
					76 );
		this.propRegions[2] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_bench_left_2.png",
					22,
					76 );
		this.propRegions[3] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_bench_right_1.png",
					44,
					76 );
		this.propRegions[4] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_bench_right_2.png",
					66,
					76 );
		this.propRegions[5] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/mage_market/calbevan_pottedplant.png",
					88,
					0 );
		this.propRegions[6] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_potted_plant.png",
					88,
					39 );
		this.propRegions[7] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_office_right.png",
					129,
					0 );
		this.propRegions[8] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_office_left.png",
					160,
					0 );
		this.propRegions[9] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_office_desk.png",
					186,
					0 );
		this.propRegions[10] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/lodge/lodge_sofa.png",
					186,
					77 );
		this.propRegions[11] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_table.png",
					262,
					0 );
		this.propRegions[12] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_chair_1.png",
					262,
					72 );
		this.propRegions[13] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_chair_2.png",
					283,
					72 );
		this.propRegions[14] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower_clearing/tower_clearing_chair_3.png",
					305,
					72 );
		this.propRegions[15] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_cabinet_2.png",
					342,
					0 );
		this.propRegions[16] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_cabinet_3.png",
					342,
					46 );
		this.propRegions[17] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_cabinet_4.png",
					342,
					73 );
		this.propRegions[18] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_cabinet_1.png",
					342,
					99 );
		this.propRegions[19] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_chairs_2.png",
					405,
					0 );
		this.propRegions[20] =
				SpriteFactory.createRegion(
					this.propAtlas,
					resourceManager,
					"stage/tower/tower_prop_display_2.png",
					405,
					34 );

		// Loaded once, after all 21 regions have been placed.
		this.propAtlas.load( );

		// Created here and spawned by onInput; onExit unloads its texture atlas and drops it, so
		// onLoad must run again before another onInput.
		this.cloakController = new OblaLorHelper( );

		this.cloakController.init( engine, resourceManager );
	}

	@Override
	public final void onTick( final int tick )
	{
		// Checked on every tick: while quest 4 is started and below progress 53 the light effect
		// is reset each time.
		if ( EventParameter.instance.questStatusList.get( 4 ).isStarted( )
				&& EventParameter.instance.questStatusList.get( 4 ).getProgress( ) < 53 )
			GameContext.instance.stageView.lightEffect.reset( );

		// The chain stops at the first match: with progress 49 and tick 2, EventQuest00501 starts
		// and Event6202B does not; any other tick value starts nothing.
		if ( EventParameter.instance.questStatusList.get( 4 ).getProgress( ) == 49 )
			GameContext.instance.startEvent(
					1,
					EventQuest00501.class.getName( ),
					null );
		else if ( tick == ACTION_FIRST )
			GameContext.instance.startEvent(
					1,
					Event6201B.class.getName( ),
					null );
		else if ( tick == ACTION_SECOND )
			GameContext.instance.startEvent(
					1,
					Event6202B.class.getName( ),
					null );
		else if ( tick == TowerClearingStageAssets.ACTION_THIRD )
			GameContext.instance.startEvent(
					1,
					EventQuest00506.class.getName( ),
					null );
	}

	@Override
	public final StageBase getMapLayer( )
	{
		// A new layer object on each call: TowerClearingStage once quest 4 has started,
		// TowerClearingHotSpots before.
		if ( EventParameter.instance.questStatusList.get( 4 ).isStarted( ) )
			return new TowerClearingStage( );
		else
			return new TowerClearingHotSpots( );
	}

	@Override
	public final void onTimeSlotChanged( final TimeSlot timeSlot )
	{
		// The argument is not used; the frame comes from the effective weather and time slot, rain
		// showing tile 4 whatever the time, and backgroundSprite must exist, so this only works
		// between onInput and onEnter.
		if ( GeneralParameter.instance.getEffectiveWeather( ) == WeatherEffectType.RAIN )
			this.backgroundSprite.currentTileIndex = 4;
		else
			switch ( GeneralParameter.instance.getEffectiveTimeSlot( ) )
			{
				// Time slots not listed here leave the current frame unchanged.
				case DAWN:
					this.backgroundSprite.currentTileIndex = 0;
					break;
				case DAYTIME:
					this.backgroundSprite.currentTileIndex = 1;
					break;
				case DUSK:
					this.backgroundSprite.currentTileIndex = 2;
					break;
				case NIGHT:
					this.backgroundSprite.currentTileIndex = 3;
					break;
			}
	}

	@Override
	public final void onEnter( )
	{
		// Cloak //

		this.cloakController.release( );

		// The tower item is disposed first because it hangs on shelf 3, which is disposed in the
		// loop below.
		this.towerItem.dispose( );
		this.towerItem = null;

		// Going from the last index down disposes display case 4 before its parent shelf 3;
		// children 1 and 2 are still disposed before their parent 0.
		for ( int i = this.interactiveSprites.length - 1; i >= 0; --i )
		{
			this.interactiveSprites[i].detachSelf( );
			this.interactiveSprites[i].dispose( );
			this.interactiveSprites[i] = null;
		}

		this.interactiveSprites = null;

		for ( int i = 0; i < this.lampSprites.length; i++ )
		{
			this.lampSprites[i].detachSelf( );
			this.lampSprites[i].dispose( );
			this.lampSprites[i] = null;
		}

		this.lampSprites = null;

		// This also detaches rectangles 1, 2 and 4 from the global foreground layer, which would
		// otherwise stay on screen after the stage.
		for ( int i = 0; i < this.blockerSprites.length; i++ )
		{
			this.blockerSprites[i].detachSelf( );
			this.blockerSprites[i].dispose( );
			this.blockerSprites[i] = null;
		}

		this.blockerSprites = null;

		for ( int i = 0; i < this.doorSprites.length; i++ )
		{
			this.doorSprites[i].detachSelf( );
			this.doorSprites[i].dispose( );
			this.doorSprites[i] = null;
		}

		this.doorSprites = null;

		for ( int i = 0; i < this.interactionAreas.length; i++ )
		{
			this.interactionAreas[i].detachSelf( );
			this.interactionAreas[i].dispose( );
			this.interactionAreas[i] = null;
		}

		this.interactionAreas = null;

		for ( int i = 0; i < this.wallSprites.length; i++ )
		{
			this.wallSprites[i].detachSelf( );
			this.wallSprites[i].dispose( );
			this.wallSprites[i] = null;
		}

		this.wallSprites = null;

		// Mask, base and background go last, after everything drawn above them.
		this.maskSprite.detachSelf( );
		this.maskSprite.dispose( );
		this.maskSprite = null;

		this.baseSprite.detachSelf( );
		this.baseSprite.dispose( );
		this.baseSprite = null;

		this.backgroundSprite.detachSelf( );
		this.backgroundSprite.dispose( );
		this.backgroundSprite = null;

		// Each track is released and nulled, so animateDoor or any other play call after this
		// point fails.
		this.doorOpenSound.release( );
		this.doorOpenSound = null;

		this.staffCrankSound.release( );
		this.staffCrankSound = null;

		this.staffOpenSound.release( );
		this.staffOpenSound = null;

		this.staffResetSound.release( );
		this.staffResetSound = null;

		this.lampSound.release( );
		this.lampSound = null;
	}

	@Override
	public final void onExit( )
	{
		// Textures are unloaded and their atlas fields nulled; the region fields still point into
		// them, so nothing may draw with them until onLoad runs again.
		this.baseAtlas.unload( );
		this.baseAtlas = null;

		this.maskAtlas.unload( );
		this.maskAtlas = null;
		this.backgroundAtlas.unload( );
		this.backgroundAtlas = null;
		this.doorAtlas.unload( );
		this.doorAtlas = null;
		this.doorThreeAtlas.unload( );
		this.doorThreeAtlas = null;
		this.displayCaseAtlas.unload( );
		this.displayCaseAtlas = null;
		this.cloakAtlas.unload( );
		this.cloakAtlas = null;
		this.stavesAtlas.unload( );
		this.stavesAtlas = null;
		this.propAtlas.unload( );
		this.propAtlas = null;

		// Unloads the cloak helper's atlas and drops the helper itself, which onEnter released but
		// did not null.
		this.cloakController.textureAtlas.unload( );
		this.cloakController.textureAtlas = null;
		this.cloakController = null;
	}

	/**
	 * Plays the door sound and animates one blocker; must be called between onInput and onEnter,
	 * while the sounds and blockers exist.
	 */
	public final void animateDoor( final int type, final CallbackDispatcher callback )
	{
		this.doorOpenSound.play( );

		// Type 1 animates blocker 0 on door 0; every other type animates blocker 3 on door 1.
		final AnimatedSprite blocker =
				( (AnimatedSprite)this.blockerSprites[type == 1 ? 0 : 3] );

		// The frames follow the blocker's current tile: from 0 it plays seven frames, 0 and 2 to
		// 7, about 2.1 s at 300 ms each; from any other tile it plays 1 and 4 to 7, about 1.5 s;
		// both end on frame 7, which onInput shows for an open door, and PropCallback receives the
		// type and the caller's callback.
		blocker.animate(
				300L,
				blocker.currentTileIndex == 0 ? new int[]
				{
						0,
						2,
						3,
						4,
						5,
						6,
						7
				} : new int[]
				{
						1,
						4,
						5,
						6,
						7
				},
				0,
				new PropCallback( this, type, callback, 0 ) );
	}

}
