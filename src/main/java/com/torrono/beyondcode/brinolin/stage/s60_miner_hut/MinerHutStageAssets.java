/*
 * Builds and tears down the miner hut stage in one of two layouts, picked from the stage entry
 * point by getVariant. onLoad creates the texture atlases and regions, and it chooses the base and
 * decor images by variant. onInput then uses those regions to build the sprites, the interactable
 * props and the hotspots, so it must run after onLoad with the same entry point. onTimeSlotChanged
 * shows the candles only at night. onEnter disposes the sprites from onInput, and onExit unloads
 * the atlases from onLoad. onTick starts hut events by trigger, and getTileType reads a fixed 8 by
 * 7 tile grid.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.hotspot.Entity;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import game.GameContext;
import app.stage.events.DoorHotSpotStage;
import app.stage.events.MinerHutStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import graphics.SpriteFactory;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.EventData;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import logging.ErrorLogger;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class MinerHutStageAssets extends StageAssetAbstract
{

	/**
	 * Row-major grid, 8 columns by 7 rows (56 entries), read by getTileType as x + y * 8. Walkable
	 * dirt floor fills columns 2 to 6 of rows 3 to 5. For example, (2,3) gives index 26, which is
	 * DIRTFLOOR.
	 */
	public static final TileType[] tileTypes = new TileType[] {
//		0 1 2 3 4 5 6 7			
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
		TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
//		0 1 2 3 4 5 6 7			
	};
	
	public TextureAtlas baseAtlas;
	public TextureRegion baseRegion;
	public Sprite baseSprite;
	public EventData decorSprites[];
	public AnimatedSprite candles[];
	public Sprite windowLights[];
	public AnimatedSprite stove;
	public TextureAtlas decorAtlas;
	public BuildableBitmapTextureAtlas candleGlowAtlas;
	public TextureAtlas walkwayAtlas;
	public TextureRegion walkwayRegion;
	public Sprite walkwaySprite;
	public TextureRegion windowLightRegion;
	public TiledTextureRegion stoveGlowRegion;
	public BuildableBitmapTextureAtlas stoveGlowAtlas;
	public TextureRegion decorRegions[];
	public TiledTextureRegion candleGlowRegion;


	public MinerHutStageAssets(GameContext context)
	{
		super(context);
	}

	// Maps the stage entry point to the layout variant of the hut.
	public static int getVariant()
	{
		switch(StageParameter.instance.stageEntryPoint)
		{
			case 0: return 0;
			case 1: return 1;
		}
		// Any other entry point gives Integer.MIN_VALUE. onLoad's ternary then loads base_2.png,
		// and neither decor case in onLoad or onInput runs.
		return Integer.MIN_VALUE;
	}

	@Override
	public final void onTick(int trigger)
	{
		// Trigger 0 is hut A, trigger 1 is hut B, and any other trigger does nothing.
		if (trigger == 0)
		{
			// Quest 115 not yet started, meaning neither active nor completed, starts
			// EventQuest00501. Once it is active or done, Event6001B runs instead.
			if (EventParameter.instance.questStatusList.get(115).isActive() == false
				&& EventParameter.instance.questStatusList.get(115).isCompleted() == false)
			{				
				GameContext.instance.startEvent(1, EventQuest00501.class.getName(), "hut_A");
				return;
			}
			else
			{
				GameContext.instance.startEvent(1, Event6001B.class.getName(), "hut_A");
				return;
			}
		}
		if (trigger == 1)
		{
			GameContext.instance.startEvent(1, Event6001B.class.getName(), "hut_B");
		}
	}


	@Override
	public final boolean isDarkStage()
	{
		return true;
	}

	@Override
	public final void onInput(SceneContext context)
	{
		// Recomputed rather than stored, so it matches onLoad only if the entry point has not
		// changed. decorRegions must hold 4 entries for variant 0 and 5 for variant 1.
		final int currentVariant = getVariant();
		baseSprite = new Sprite(0, 0, baseRegion, context);
		baseSprite.setPosition(0, 0);
		baseSprite.setScale(2);
		scene.sceneLayer.attachChild(baseSprite);
		// Replaced inside each variant case; the two slots are filled only there.
		candles = new AnimatedSprite[2];
		{
			final ArrayList hotSpots = scene.hotSpots;
			entities.add(new NullHotSpot(0, 0, 242, 336));
			
			switch(currentVariant)
			{
				case 0:
				{
					// The array index matches the decorRegions index filled in onLoad, so prop n
					// uses decor image n of this variant.
					decorSprites = new EventData[4];
					decorSprites[0] = new InteractableActor(206, 570, decorRegions[0], context, 5, 10);
					decorSprites[1] = new InteractableActor(498, 566, decorRegions[1], context, 5, 10);
					decorSprites[2] = new InteractableActor(198, 552, decorRegions[2], context, 5, 10);
					decorSprites[3] = new InteractableActor(578, 388, decorRegions[3], context, 5, 76);
					
					candles = new AnimatedSprite[2];
					candles[0] = new AnimatedSprite(160, 72, candleGlowRegion, context);
					candles[1] = new AnimatedSprite(219, 72, candleGlowRegion, context);
					
					entities.add(new NullHotSpot(0, 0, baseSprite.getWidth(), 320));
					entities.add(new NullHotSpot(486, 0, 300, 346));
					break;
				}
				case 1:
				{
					decorSprites = new EventData[5];
					decorSprites[0] = new InteractableActor(204, 478, decorRegions[0], context, 5, 74);
					decorSprites[1] = new InteractableActor(490, 566, decorRegions[1], context, 5, 10);
					decorSprites[2] = new InteractableActor(150, 508, decorRegions[2], context, 5, 14);
					decorSprites[3] = new InteractableActor(246, 568, decorRegions[3], context, 5, 10);
					decorSprites[4] = new InteractableActor(574, 382, decorRegions[4], context, 5, 80);
					
					candles = new AnimatedSprite[2];
					candles[0] = new AnimatedSprite(219, 72, candleGlowRegion, context);
					candles[1] = new AnimatedSprite(280, 72, candleGlowRegion, context);
					
					entities.add(new NullHotSpot(240, 0, 158, 346));
					entities.add(new NullHotSpot(0, 0, baseSprite.getWidth(), 304));
					entities.add(new NullHotSpot(578, 0, 600, 322));
					break;
				}
			}			
			// Only props of exactly the interactable type are scaled and registered as entities
			for (EventData prop : decorSprites)
			{
				if (prop.getClass().getName().equals(InteractableActor.class.getName()))
				{
					// Scaled by 2 from their top-left corner, so they keep the constructor
					// coordinates.
					prop.setScaleCenter(0, 0);
					prop.setScale(2);
					// Registered through addEntity. The NullHotSpot objects are added straight to
					// the entities list instead.
					addEntity((Entity) prop);
				}
			}
			for(AnimatedSprite sprite : candles)
			{
				// Standard alpha blending at 0.8 opacity. The six durations
				// (300+150+250+400+300+150 = 1550 per pass) are paired with frames 0,1,2,3,2,1,
				// which steps up and back down through the four tiles of the 2x2 glow region.
				sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				sprite.setAlpha(0.8f);
				sprite.animate(new long[] {300,150,250,400,300,150}, CommonUtils.toIntList(new int[] {0,1,2,3,2,1}));
				// Attached to baseSprite rather than a scene layer, so the candle coordinates are
				// relative to the base sprite.
				baseSprite.attachChild(sprite);
			}
		}
		windowLights = new Sprite[2];
		windowLights[0] = new Sprite(194, 494, windowLightRegion, context);
		// Only the first light is flipped, so the two lights mirror each other.
		windowLights[0].setFlippedHorizontal(true);
		windowLights[1] = new Sprite(506, 494, windowLightRegion, context);
		for(Sprite sprite : windowLights)
		{
			sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			sprite.setScaleCenter(0, 0);
			sprite.setScale(2);
			runMoveSequence(sprite, 0.5f, 0.05f);
			// Unlike the candles and stove, the lights go on the foreground layer, not on
			// baseSprite. Their own scale of 2 from the top-left keeps them anchored at the given
			// coordinates.
			scene.foregroundLayer.attachChild(sprite);
		}
		// Uses the same 1550-long frame sequence as the candles but no blend function, and it is
		// built for every variant.
		stove = new AnimatedSprite(93, 120, stoveGlowRegion, context);
		stove.animate(new long[] {300,150,250,400,300,150}, CommonUtils.toIntList(new int[] {0,1,2,3,2,1}));
		baseSprite.attachChild(stove);
		walkwaySprite = new Sprite(173, 248, walkwayRegion, context);
		walkwaySprite.setAlpha(0.5f);
		walkwaySprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts hidden at half opacity; this class never makes it visible.
		walkwaySprite.setVisible(false);
		baseSprite.attachChild(walkwaySprite);
		// Added to scene.entities, not the entities list used above. It reads baseSprite's height,
		// so it must come after baseSprite is created.
		scene.entities.add(new NullHotSpot(642, 0, 300, baseSprite.getHeight()));
	}

	@Override
	public final void onLoad(Engine engine, ResourceLoader contentLoader)
	{
		final int currentVariant = getVariant();
		// The base image sits at (0,0) of a 384 by 336 atlas. Variant 0 loads base_1.png, and
		// every other value loads base_2.png.
		baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 336,
				TextureOptions.DEFAULT);
		baseRegion = SpriteFactory.createRegion(
				baseAtlas,
				contentLoader,
				"stage/miner_hut/base_" 
						+ ((currentVariant == 0) ? "1" : "2")
						+ ".png",
						0, 0);
		baseAtlas.load();

		switch(currentVariant)
		{
			case 0:
			{
				// Regions are placed at fixed hand-packed offsets inside a 100 by 80 atlas, so
				// resizing any decor image means rechecking the offsets and the atlas size.
				decorAtlas = TextureAtlasFactory.createAtlas(engine, 100, 80,
						TextureOptions.DEFAULT);
				decorRegions = new TextureRegion[4];				
				int i = 0;
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_1.png", 0, 0);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_2.png", 0, 24);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_3.png", 0, 51);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_4.png", 67, 0);
				decorAtlas.load();
				break;
			}
			case 1:
			{
				// Variant 1 has five decor images packed at fixed offsets in a 134 by 86 atlas.
				decorAtlas = TextureAtlasFactory.createAtlas(engine, 134, 86,
						TextureOptions.DEFAULT);
				decorRegions = new TextureRegion[5];				
				int i = 0;
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_5.png", 0, 0);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_6.png", 0, 61);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_7.png", 69, 0);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_8.png", 69, 33);
				decorRegions[i++] = SpriteFactory.createRegion(decorAtlas, contentLoader, "stage/miner_hut/miner_hut_decor_9.png", 99, 0);
				decorAtlas.load();
				break;
			}
		}
		candleGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.DEFAULT);
		// The glow image comes from the tavern stage folder and is cut into 2 by 2 tiles. In a
		// buildable atlas the builder decides its position, so no offset is given.
		candleGlowRegion = SpriteFactory.createTiledRegion(candleGlowAtlas, contentLoader, "stage/tavern/tavern_candleglow.png", 2, 2);
		try
		{
			// build must come before load. If build throws, the exception is logged and load is
			// skipped, but candleGlowRegion is still assigned.
			candleGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			candleGlowAtlas.load();
		} catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		walkwayAtlas = TextureAtlasFactory.createAtlas(engine, 92, 62,
				TextureOptions.DEFAULT);
		walkwayRegion = SpriteFactory.createRegion(walkwayAtlas, contentLoader, "stage/miner_hut/miner_hut_walkway.png", 0, 0);
		// The walkway sits at x 0 and the window light at x 52 of a 92 by 62 atlas, so the walkway
		// image can be at most 52 pixels wide before the two overlap.
		windowLightRegion = SpriteFactory.createRegion(walkwayAtlas, contentLoader, "stage/miner_hut/miner_hut_window_light.png", 52, 0);
		walkwayAtlas.load();
		stoveGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 20, 18, TextureOptions.DEFAULT);
		stoveGlowRegion = SpriteFactory.createTiledRegion(stoveGlowAtlas, contentLoader, "stage/miner_hut/miner_hut_stove_glow.png", 2, 2);
		try
		{
			// Same build-then-load order and failure handling as the candle glow atlas.
			stoveGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			stoveGlowAtlas.load();
		} catch (TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
	}

	@Override
	public final Color getTintColor()
	{
		return shadowColor;
	}

	@Override
	public final TileType getTileType(int x, int y)
	{
		// There is no bounds check. An x outside 0..7 wraps into another row, for example (8,0)
		// reads index 8, the same as (0,1). An index above 55 throws
		// ArrayIndexOutOfBoundsException.
		return tileTypes[x + y * getWidth2()];
	}
	
	@Override
	public final int getWidth2()
	{
		// Must equal the row length of tileTypes, because getTileType multiplies y by this value.
		return 8;
	}

	@Override
	public final int getHeight2()
	{
		// Matches the 7 rows of tileTypes.
		return 7;
	}

	@Override
	public final void onEnter()
	{
		// Precondition: onInput has run. All these fields are nulled afterwards, so a second call
		// before onInput throws NullPointerException, and onTimeSlotChanged must not run while
		// candles is null. The atlases stay loaded until onExit.
		baseSprite.detachSelf();
		baseSprite.dispose();
		baseSprite = null;
		walkwaySprite.detachSelf();
		walkwaySprite.dispose();
		walkwaySprite = null;
		stove.detachSelf();
		stove.dispose();
		stove = null;
		for(int i=0; i<decorSprites.length; i++)
		{
			decorSprites[i].detachSelf();
			decorSprites[i].dispose();
			decorSprites[i] = null;
		}
		decorSprites = null;
		for(int i=0; i<candles.length; i++)
		{
			candles[i].detachSelf();
			candles[i].dispose();
			candles[i] = null;
		}
		candles = null;
		for(int i=0; i<windowLights.length; i++)
		{
			windowLights[i].detachSelf();
			windowLights[i].dispose();
			windowLights[i] = null;
		}
		windowLights = null;
	}

	@Override
	public final void onExit()
	{
		// Unloads the five atlases created in onLoad. decorAtlas is non-null only if onLoad ran
		// with variant 0 or 1. The region fields keep their references.
		baseAtlas.unload();
		baseAtlas = null;
		decorAtlas.unload();
		decorAtlas = null;
		walkwayAtlas.unload();
		walkwayAtlas = null;
		candleGlowAtlas.unload();
		candleGlowAtlas = null;
		stoveGlowAtlas.unload();
		stoveGlowAtlas = null;
	}
	
	@Override
	public final StageBase getMapLayer()
	{
		// Once quest 4 has started (active or completed) the map layer is the dwarf stage, which
		// hut A's EventQuest00501 reads until quest 115 starts; before that only the door layer.
		if (EventParameter.instance.questStatusList.get(4).isActive() || EventParameter.instance.questStatusList.get(4).isCompleted())
		{
			// Each call returns a fresh MinerHutStage instance.
			return new MinerHutStage();
		}
		else
		{
			return new DoorHotSpotStage(0);
		}
	}

	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		// Candles are visible only in the NIGHT slot and hidden in every other slot. The stove and
		// window lights are not affected.
		for(AnimatedSprite sprite : candles)
		{
			sprite.setVisible(timeSlot == TimeSlot.NIGHT);
		}
	}

}
