/*
 * Builds one house stage in four layouts, picking the layout from the stage entry point.
 * getStageEntryIndex folds entry points 0–7 into variants 0–3. onLoad uses the variant to choose
 * the base image and any extra atlases, and onInput then builds sprites, blocking hot spots and
 * the clock sound area from the regions onLoad filled, so onLoad must have run first for the same
 * variant. onEnter detaches and disposes what onInput built, and onExit unloads what onLoad
 * loaded. Layout-specific fields stay null in layouts that never create them, which is why both
 * cleanup methods null-check those fields.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.dialog.StageHotSpots;
import app.event.GameUtils;
import app.aldato.BirdfolkActorSet;
import app.aldato.AldaToStageEvent;
import app.hotspot.SoundArea;
// app.hotspot.Entity: named in full below (entity.Entity is imported)
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import java.util.ArrayList;

public class AldaToStageAssets extends StageAssetAbstract
{
	
	/**
	 * Walkability grid of 12 columns by 7 rows (84 entries), stored row by row to match getWidth2
	 * and getHeight2. Only rows 3 to 5, columns 1 to 10, are DIRTFLOOR; every other cell is
	 * UNUSED.
	 */
	public static final TileType[] tileTypes;
	
	static
	{
		tileTypes = 
			new TileType[]
			{
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, 
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, 
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				
				TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
				
				TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			
				TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, 
				TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
			
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
				TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
			};
	}
	
	/**
	 * Both tracks are created in onInput for every variant and disposed without a null check in
	 * onEnter.
	 */
	public MusicTrack					footstepsSound;
	public MusicTrack					clockTickSound;
	/**
	 * The clock atlases are filled only by variants 0, 2 and 3; variant 1 leaves them null.
	 */
	public BuildableBitmapTextureAtlas				clockFaceAtlas;
	public BuildableBitmapTextureAtlas				clockTickAtlas;
	
	public AldaToStageAssets(GameContext scene)
	{
		super(scene);
	}

	
	/**
	 * Column count of tileTypes; getTileType uses the same 12 as its row stride.
	 */
	@Override
	public final int getWidth2()
	{
		return 12;
	}


	/**
	 * Row count of tileTypes, so valid y values are 0 to 6.
	 */
	@Override
	public final int getHeight2()
	{
		return 7;
	}


	@Override
	public final Color getTintColor()
	{
		return StageAssetAbstract.shadowColor;
	}
	
	@Override
	public final boolean isDarkStage()
	{
		return true;
	}

	
	/**
	 * Filled by onLoad: baseAtlas and baseRegion for every matched variant, the others only for
	 * the variants that use them.
	 */
	public TextureAtlas			baseAtlas;
	public TextureRegion		baseRegion;
	public TextureAtlas			base1aAtlas;
	public TextureRegion		base1aRegion;
	public TiledTextureRegion	clockFaceRegion;
	public TiledTextureRegion	clockTickRegion;
	public TextureAtlas			table4Atlas;
	public TextureRegion		table4Region;
	public BuildableBitmapTextureAtlas		table2Atlas;
	public TiledTextureRegion	table2Region;
	
	@Override
	public final void onLoad(Engine engine, ResourceLoader loader)
	{
		// Computed once so every branch below sees the same variant. An unmatched entry point
		// yields Integer.MIN_VALUE, which matches none of the variant branches.
		int index = getStageEntryIndex();
		
		baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 336, TextureOptions.PLAIN);
		// Variants 0 to 3 select base_1 to base_4 respectively.
		baseRegion = SpriteFactory.createRegion(baseAtlas, loader, ((index == 0) ? "stage/highland_house/base_1.png" : ((index == 1) ? "stage/highland_house/base_2.png" : ((index == 2) ?  "stage/highland_house/base_3.png" : ((index == 3) ? "stage/highland_house/base_4.png" : "")))), 0, 0);
		baseAtlas.load();
		
		// Variant 0 adds a side image (later placed right of the base as shadeLayer) and a clock.
		// The face is cut 2x2 into four frames, one per time slot in updateClockFace. The tick is
		// cut 3x2 into six frames.
		if(index == 0)
		{
			base1aAtlas = TextureAtlasFactory.createAtlas(engine, 190, 336, TextureOptions.PLAIN);
			base1aRegion = SpriteFactory.createRegion(base1aAtlas, loader, "stage/highland_house/base_1a.png", 0, 0);
			base1aAtlas.load();
			
			clockFaceAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 22, 24, TextureOptions.REPEATING_NEAREST);
			clockFaceRegion = SpriteFactory.createTiledRegion(clockFaceAtlas, loader, "stage/highland_house/clock_face_1.png", 2, 2);
			// If building fails, the error is logged, load is skipped for this atlas, and loading
			// carries on with the next atlas instead of aborting.
			try
			{
				clockFaceAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockFaceAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
			
			clockTickAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 36, 34, TextureOptions.REPEATING_NEAREST);
			clockTickRegion = SpriteFactory.createTiledRegion(clockTickAtlas, loader, "stage/highland_house/clock_tick_1.png", 3, 2);
			
			try
			{
				clockTickAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockTickAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
		}
		else if(index == 1)
		{
			table2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 86, 68, TextureOptions.REPEATING_NEAREST);
			table2Region = SpriteFactory.createTiledRegion(table2Atlas, loader, "stage/highland_house/table_2.png", 2, 2);
			
			try
			{
				table2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
				table2Atlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
		}
		else if(index == 2)
		{
			clockFaceAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 22, 22, TextureOptions.REPEATING_NEAREST);
			clockFaceRegion = SpriteFactory.createTiledRegion(clockFaceAtlas, loader, "stage/highland_house/clock_face_4.png", 2, 2);
			try
			{
				clockFaceAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockFaceAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
			
			clockTickAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 27, 14, TextureOptions.REPEATING_NEAREST);
			clockTickRegion = SpriteFactory.createTiledRegion(clockTickAtlas, loader, "stage/highland_house/clock_tick_4.png", 3, 2);
			
			try
			{
				clockTickAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockTickAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
		}
		else if(index == 3)
		{
			table4Atlas = TextureAtlasFactory.createAtlas(engine, 41, 82, TextureOptions.PLAIN);
			table4Region = SpriteFactory.createRegion(table4Atlas, loader, "stage/highland_house/table_4.png", 0, 0);
			table4Atlas.load();
			
			clockFaceAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 22, 22, TextureOptions.REPEATING_NEAREST);
			clockFaceRegion = SpriteFactory.createTiledRegion(clockFaceAtlas, loader, "stage/highland_house/clock_face_4.png", 2, 2);
			try
			{
				clockFaceAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockFaceAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
			
			clockTickAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 27, 14, TextureOptions.REPEATING_NEAREST);
			clockTickRegion = SpriteFactory.createTiledRegion(clockTickAtlas, loader, "stage/highland_house/clock_tick_4.png", 3, 2);
			
			try
			{
				clockTickAtlas.build(new BlackPawnTextureAtlasBuilder(0));
				clockTickAtlas.load();
			}
			catch (TextureAtlasBuilderException e)
			{
				ErrorLogger.log(e);
			}
		}
	}
	
	/** getStageEntryIndex under the name StageHotSpots reads the house layout by. */
	public final int getStageVariant()
	{
		return getStageEntryIndex();
	}

	/**
	 * Entry points n and n+4 give the same variant, so for example entry point 5 gives variant 1.
	 * Values outside 0 to 7 give Integer.MIN_VALUE.
	 */
	public final int getStageEntryIndex()
	{
		switch(StageParameter.instance.stageEntryPoint)
		{
			case 0:
			case 4:
				return 0;
			case 1:
			case 5:
				return 1;
			case 2:
			case 6:
				return 2;
			case 3:
			case 7:
				return 3;
			
			default:
				return Integer.MIN_VALUE;
		}
	}
	
	/**
	 * Built by onInput and released by onEnter; clockSprite, tickSprite and figureSprites stay
	 * null in variants that do not create them.
	 */
	public Sprite							rootEntity;
	public app.hotspot.Entity[]					figureSprites;
	public RectangleSprite[]				buttonSprites;
	public AnimatedSprite					clockSprite;
	public AnimatedSprite					tickSprite;
	
	@Override
	public final void onInput(SceneContext scene)
	{
		int index = getStageEntryIndex();
		
		// The base sprite is drawn at twice size, which is why most positions below are written as
		// 2 * n in base-image pixels. For example, 2 * (144 + 18) places a blocker at x = 324.
		rootEntity = new Sprite(0.0f, 0.0f, baseRegion, scene);
		
		rootEntity.setPosition(0.0f, 0.0f);
		rootEntity.setScale(2.0f);
		
		Entity entity = this.scene.sceneEntity;
		ArrayList soundAreas = this.scene.hotSpots;
		ArrayList hotSpots = this.scene.hotSpots;
		
		entity.attachChild(rootEntity);
		
		if(index == 0)
		{
			// The face keeps a fixed tile chosen by updateClockFace and is not animated.
			clockSprite = new AnimatedSprite(126.0f, 107.0f, clockFaceRegion, scene);
			rootEntity.attachChild(clockSprite);
			
			tickSprite = new AnimatedSprite(126.0f, 123.0f, clockTickRegion, scene);
			// The frame order 0,1,2,3,4,3,2,1 swings back and forth over frames 0 to 4, so the
			// sixth tile is never shown. The loop count Integer.MAX_VALUE keeps it swinging, with
			// no listener.
			tickSprite.animate(100, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
			rootEntity.attachChild(tickSprite);
			
			// Blocks a 48-wide, 448-tall strip at x = 324; the rectangle below blocks another area
			// through GameUtils.
			entities.add(new NullHotSpot(2 * (144 + 18), 0, 2 * (24), 2 * (112 + 112)));
			
			GameUtils.addRectToList(436.0f, 2 * (270 + 16), 2 * (48 + 134), 2 * (1000), entities);
			// Runs after clockSprite exists; otherwise its null check would skip setting the face.
			updateClockFace();
		}
		else if(index == 1)
		{
			// Four shelves on a 2x2 grid at x 400 or 552 and y 372 or 484. The loop gives shelf i
			// tile i, so the four shelves show tiles 0 to 3 of table_2.
			figureSprites = 
				new ShelfHotSpot[]
				{
					new ShelfHotSpot(2 * 200, 2 * 186, table2Region, scene, 0.0f, 2 * 8),
					new ShelfHotSpot(2 * 276, 2 * 186, table2Region, scene, 0.0f, 2 * 8),
					new ShelfHotSpot(2 * 200, 2 * 242, table2Region, scene, 0.0f, 2 * 8),
					new ShelfHotSpot(2 * 276, 2 * 242, table2Region, scene, 0.0f, 2 * 8),
				};
			
			for(int i = 0, len = figureSprites.length; i < len; i++)
			{
				app.hotspot.Entity e = figureSprites[i];
				((ShelfHotSpot)e).currentTileIndex = i;
				
				e.setScale(2.0f);
				
				this.addEntity(figureSprites[i]);
			}
			
			GameUtils.addRectToList(2 * (144 + 18), 0, 2 * (24), 2 * (216), entities);
		}
		else if(index == 2)
		{
			clockSprite = new AnimatedSprite(109.0f, 91.0f, clockFaceRegion, scene);
			rootEntity.attachChild(clockSprite);
			
			tickSprite = new AnimatedSprite(2 * 55, 2 * 52, clockTickRegion, scene);
			tickSprite.animate(100, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
			rootEntity.attachChild(tickSprite);
			
			updateClockFace();
		}
		else if(index == 3)
		{
			// A single table actor. Its final argument is derived from the table region and the
			// 2.0 scale through GameUtils.scaledMinusOffset.
			figureSprites = new InteractableActor[]{new InteractableActor(2 * 240, 2 * 182, table4Region, scene, 0.0f, GameUtils.scaledMinusOffset(table4Region, 2.0f, 30.0f))};
			
			figureSprites[0].setScale(2.0f);
			
			this.addEntity(figureSprites[0]);
			
			clockSprite = new AnimatedSprite(109.0f, 91.0f, clockFaceRegion, scene);
			rootEntity.attachChild(clockSprite);
			
			tickSprite = new AnimatedSprite(2 * 55, 2 * 52, clockTickRegion, scene);
			tickSprite.animate(100, new int[] {0, 1, 2, 3, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
			rootEntity.attachChild(tickSprite);
			
			GameUtils.addRectToList(2 * (144 + 18), 0, 2 * (24), 2 * (216), entities);
			
			updateClockFace();
		}
		
		// Two translucent 88x80 rectangles at y = 460, built for every variant and placed on the
		// overlay layer rather than the base sprite.
		buttonSprites = new RectangleSprite[2];
		
		buttonSprites[0] = new RectangleSprite(128.0f, 460.0f, 2 * 44, 2 * 40, scene);
		buttonSprites[1] = new RectangleSprite(472.0f, 460.0f, 2 * 44, 2 * 40, scene);
		
		for(RectangleSprite sprite : buttonSprites)
		{
			// GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
			sprite.blendFunctionSource = 770;
			sprite.blendFunctionDestination = 771;
			sprite.setAlpha(0.2f);
			this.scene.overlayLayer.attachChild(sprite);
			
			// Each button is handed to the inherited runMoveSequence with 0.5 and 0.05.
			runMoveSequence(sprite, 0.5f, 0.05f);
		}
			
		// Starts hidden. It is created for every variant, so onEnter disposes it without a null
		// check.
		lightSprite = new RectangleSprite(150.0f, 253.0f, 2 * 24, 2 * 26, scene);
		lightSprite.setAlpha(0.5f);
		lightSprite.blendFunctionSource = 770;
		lightSprite.blendFunctionDestination = 771;
		lightSprite.visible = false;
		rootEntity.attachChild(lightSprite);
	
		// Variant 0 only. shadeLayer sits at x = rootEntity.width, directly right of the base
		// image. fadeSpriteB covers twice the shade layer's size at twice the root width and
		// starts visible, while the 700-wide fadeSprite starts hidden. All five sprites made here
		// are released in onEnter under shadeLayer's null check.
		if(index == 0)
		{
			shadeLayer = new Sprite(rootEntity.width, 0.0f, base1aRegion, scene);
			rootEntity.attachChild(shadeLayer);
			
			fadeSprite = new RectangleSprite(0, 0, 700.0f, rootEntity.height * 2, scene);
			fadeSprite.setColor(StageAssetAbstract.shadowColor);
			this.scene.overlayLayer.attachChild(fadeSprite);
			
			fadeSpriteB = new RectangleSprite(rootEntity.width * 2, 0, shadeLayer.width * 2, shadeLayer.height * 2, scene);
			fadeSpriteB.color.set(StageAssetAbstract.shadowColor);
			fadeSpriteB.refreshVertices();
			this.scene.overlayLayer.attachChild(fadeSpriteB);
			
			windowLeftSprite = new RectangleSprite(272.0f, 210.0f, 2 * 26, 2 * 24, scene);
			windowLeftSprite.setAlpha(0.5f);
			windowLeftSprite.blendFunctionSource = 770;
			windowLeftSprite.blendFunctionDestination = 771;
			windowLeftSprite.visible = false;
			rootEntity.attachChild(windowLeftSprite);
			
			windowRightSprite = new RectangleSprite(424.0f, 210.0f, 2 * 26, 2 * 24, scene);
			windowRightSprite.setAlpha(0.5f);
			windowRightSprite.blendFunctionSource = 770;
			windowRightSprite.blendFunctionDestination = 771;
			windowRightSprite.visible = false;
			rootEntity.attachChild(windowRightSprite);
			
			fadeSprite.setVisible(false);
			fadeSpriteB.setVisible(true);
			
			// Extra blockers for the wider variant 0 layout, added alongside the shared blockers
			// below.
			entities.add(new NullHotSpot(2 * (295 + 23), 0, 2000, 388.0f));
			
			entities.add(new NullHotSpot(2 * (428 + 30), 0, 64.0f, 2 * 214));
			
			entities.add(new NullHotSpot(1068.0f, 0, 2000, 2000));

			GameUtils.addRectToList(636.0f, 2 * (262 + 14), 2000, 2000, entities);
		}
		
		//Items that apply to all stage entry elements.
		entities.add(new NullHotSpot(624.0f, 0, 2 * 118, 2000));
		
		// These shared blockers overlap one another and the variant ones; each NullHotSpot is
		// appended to entities independently.
		entities.add(new NullHotSpot(0, 0, 2 * (300 + 18), 2 * (135 + 23)));
		
		entities.add(new NullHotSpot(2 * (128 + 16), 0, 2 * 60, 2 * 210));
		
		entities.add(new NullHotSpot(0, 0, 2 * (53 + 21), 2 * 256));
		
		entities.add(new NullHotSpot(0, 0, 2 * (58 + 24), 2 * 212));
		
		footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
		
		clockTickSound = new MusicTrack("effect/clock_tick.ogg", true, true);

		// The tick sound area is added only for the variants that have a clock, and it uses the
		// same 200x160 rectangle at 140,208 in each of them.
		if(index == 0)
		{
			soundAreas.add(new SoundArea(2 * 70, 2 * 104, 2 * 100, 2 * 80, false, clockTickSound));
		}
		else if(index == 2 || index == 3)
		{
			soundAreas.add(new SoundArea(2 * 70, 2 * 104, 2 * 100, 2 * 80, false, clockTickSound));
			
		}
	}
	
	
	/**
	 * Maps the current effective time slot to one of the four face tiles: DAWN 0, DAYTIME 1, DUSK
	 * 2, NIGHT 3. Any other slot leaves the tile unchanged, and it does nothing when the variant
	 * has no clock. onTimeSlotChanged is empty, so the face changes only when this method is
	 * called.
	 */
	public final void updateClockFace()
	{
		if(clockSprite != null)
		{
			switch(GeneralParameter.current.getEffectiveTimeSlot())
			{
				case DAWN:
				{
					clockSprite.currentTileIndex = 0;
				}
				break;
				case DAYTIME:
				{
					clockSprite.currentTileIndex = 1;
				}
				break;
				case DUSK:
				{
					clockSprite.currentTileIndex = 2;
				}
				break;
				case NIGHT:
				{
					clockSprite.currentTileIndex = 3;
				}
				break;
			}
		}
	}
	
	
	/**
	 * Starts an event based on index: 0 to 3 start Event4101B and 4 to 7 start Event4102B, with
	 * houseA to houseD chosen by index mod 4. This is the same pairing getStageEntryIndex uses, so
	 * index 6 gives Event4102B with "houseC". Other values start nothing.
	 */
	@Override
	public final void onTick(int index)
	{
		if(index == 0)
		{
			GameContext.instance.startEvent(1, Event4101B.class.getName(), "houseA");
		}
		else if(index == 1)
		{
			GameContext.instance.startEvent(1, Event4101B.class.getName(), "houseB");
		}
		else if(index == 2)
		{
			GameContext.instance.startEvent(1, Event4101B.class.getName(), "houseC");
		}
		else if(index == 3)
		{
			GameContext.instance.startEvent(1, Event4101B.class.getName(), "houseD");
		}
		else if(index == 4)
		{
			GameContext.instance.startEvent(1, Event4102B.class.getName(), "houseA");
		}
		else if(index == 5)
		{
			GameContext.instance.startEvent(1, Event4102B.class.getName(), "houseB");
		}
		else if(index == 6)
		{
			GameContext.instance.startEvent(1, Event4102B.class.getName(), "houseC");
		}
		else if(index == 7)
		{
			GameContext.instance.startEvent(1, Event4102B.class.getName(), "houseD");
		}
	}


	@Override
	public final StageBase getMapLayer()
	{
		// Quest 3 is checked before quest 4, so it takes priority when both are active.
		if(EventParameter.instance.questStatusList.get(3).isActive())
		{
			return new AldaToStageEvent();
		}
		else if(EventParameter.instance.questStatusList.get(4).isActive())
		{
			return new BirdfolkActorSet();
		}

		// Used when neither quest 3 nor quest 4 is active.
		return new StageHotSpots(15);
	}


	@Override
	public final void onTimeSlotChanged(TimeSlot value)
	{	
	}
	
	
	/**
	 * Row-major lookup, so (1, 3) maps to 3 * 12 + 1 = 37, which is DIRTFLOOR. x must be 0 to 11
	 * and y must be 0 to 6.
	 */
	@Override
	public final TileType getTileType(int x, int y)
	{
		return tileTypes[y * 12 + x];
	}


	
	public RectangleSprite		fadeSprite;
	public RectangleSprite		fadeSpriteB;
	
	public Sprite				shadeLayer;
	
	public RectangleSprite		windowLeftSprite;
	public RectangleSprite		windowRightSprite;
	
	public RectangleSprite		lightSprite;

	
	/**
	 * Each sprite from onInput is detached before it is disposed, then nulled. Variant-specific
	 * sprites are null-checked, but buttonSprites, lightSprite, rootEntity and both sounds are
	 * not, so onInput must have run before this. shadeLayer is non-null only in variant 0, so it
	 * stands in for all five variant 0 sprites.
	 */
	@Override
	public final void onEnter()
	{
		if(tickSprite != null)
		{
			tickSprite.detachSelf();
			tickSprite.dispose();
			tickSprite = null;
		}
		if(clockSprite != null)
		{
			clockSprite.detachSelf();
			clockSprite.dispose();
			clockSprite = null;
		}
		if(figureSprites != null)
		{
			for(int i = 0, len = figureSprites.length; i < len; i++)
			{
				figureSprites[i].detachSelf();
				figureSprites[i].dispose();
				figureSprites[i] = null;
			}
		}
		
		figureSprites = null;
		
		for(int i = 0, len = buttonSprites.length; i < len; i++)
		{
			buttonSprites[i].detachSelf();
			buttonSprites[i].dispose();
			buttonSprites[i] = null;
		}
		
		buttonSprites = null;
		
		lightSprite.detachSelf();
		lightSprite.dispose();
		lightSprite = null;
		
		if(shadeLayer != null)
		{
			fadeSprite.detachSelf();
			fadeSprite.dispose();
			fadeSprite = null;
			
			fadeSpriteB.detachSelf();
			fadeSpriteB.dispose();
			fadeSpriteB = null;
			
			shadeLayer.detachSelf();
			shadeLayer.dispose();
			shadeLayer = null;
			
			windowLeftSprite.detachSelf();
			windowLeftSprite.dispose();
			windowLeftSprite = null;
			
			windowRightSprite.detachSelf();
			windowRightSprite.dispose();
			windowRightSprite = null;
		}

		rootEntity.detachSelf();
		rootEntity.dispose();
		rootEntity = null;
		
		footstepsSound.dispose();
		footstepsSound = null;
		
		clockTickSound.dispose();
		clockTickSound = null;
	}
	
	
	/**
	 * Unloads what onLoad loaded. baseAtlas is always present, while the other atlases are checked
	 * because only some variants create them. Nulling each atlas leaves the fields ready for the
	 * next onLoad, whatever variant it picks.
	 */
	@Override
	public final void onExit()
	{
		baseAtlas.unload();
		baseAtlas = null;
		
		if(base1aAtlas != null)
		{
			base1aAtlas.unload();
			base1aAtlas = null;
		}
		if(table2Atlas != null)
		{
			table2Atlas.unload();
			table2Atlas = null;
		}
		if(table4Atlas != null)
		{
			table4Atlas.unload();
			table4Atlas = null;
		}
		if(clockFaceAtlas != null)
		{
			clockFaceAtlas.unload();
			clockFaceAtlas = null;
		}
		if(clockTickAtlas != null)
		{
			clockTickAtlas.unload();
			clockTickAtlas = null;
		}
	}


	
}
