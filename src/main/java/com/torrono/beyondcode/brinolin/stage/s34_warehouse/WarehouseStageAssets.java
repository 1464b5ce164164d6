/*
 * Warehouse stage assets. onLoad fills the texture atlases and regions, and onInput then builds
 * sprites, pillars, boxes, shelves, door overlays, lights, the harbor master and blocking
 * rectangles from those regions. onEnter detaches and disposes every sprite onInput created and
 * nulls the fields, and onExit unloads the four atlases, so the order must be onLoad, then
 * onInput, then onEnter, then onExit. onTick chooses a quest event from a quest status and the
 * time slot, and getMapLayer chooses the map layer from two other quest flags. setDoorOpen shows
 * or hides the door overlays.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import app.hotspots.StageHotSpots;

import java.util.ArrayList;

import stage.StageBase;
import game.GameContext;
import app.interact.ShelfHotSpot;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import quest.warehouse.WarehouseCrateEvent;
import quest.warehouse.WarehouseWoodPlankEvent;

import app.event.GameUtils;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

public class WarehouseStageAssets extends StageAssetAbstract
{
	// Tile map reference.
	public static final TileType[] TILE_TYPES;
	/**
	 * Builds a 12 by 15 grid stored row by row, 180 entries. U and D are short aliases so each row
	 * fits on one line. Only rows 4 to D, columns 1 to A, are dirt floor. Every border cell and
	 * the top four rows are unused.
	 */
	static
	{
		final TileType U = TileType.UNUSED;
		final TileType D = TileType.DIRTFLOOR;
		TILE_TYPES = new TileType[]
		{
			//0    1    2    3    4    5    6    7    8    9    A    B
			U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   // 0 
			U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   // 1 
			U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   // 2 
			U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   // 3
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 4
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 5
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 6
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 7
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 8
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // 9
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // A
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // B
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // C
			U,   D,   D,   D,   D,   D,   D,   D,   D,   D,   D,   U,   // D
			U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   U,   // E
		};
	}
	// Color
	@Override
	public final org.andengine.util.color.Color getTintColor()
	{
		// Uses the shadow color shared by StageAssetAbstract, not a tint of its own, which suits a
		// stage that reports itself as dark.
		return StageAssetAbstract.shadowColor;
	}
	
	// Variables
	public InteractableActor[] boxes;
	public ShelfHotSpot[] counters;
	/**
	 * Door overlays, attached to baseSprite rather than to a scene layer, and hidden until
	 * setDoorOpen shows one.
	 */
	public RectangleSprite[] doors;
	public atlas.TextureAtlas lightLayer;
	public region.TextureRegion lightTexture;
	public Sprite[] lightSprites;
	public ActorAbstract harborMaster;
	
	// Base
	public atlas.TextureAtlas baseLayer;
	public region.TextureRegion baseTexture;
	public Sprite baseSprite;
	
	// Top Floor
	public atlas.TextureAtlas topFloorLayer;
	public region.TextureRegion topFloorTexture;
	public DungeonActor topFloorSprite;
		
	// Pillars and stairs.
	public atlas.TextureAtlas wallLayer;
	public region.TextureRegion pillarTexture;
	public region.TextureRegion stairsTexture;
	public region.TextureRegion planksTexture;
	public region.TextureRegion clothsTexture;
	public region.TextureRegion boxes2Texture;
	public region.TextureRegion boxes1Texture;
	public InteractableActor[] pillars;
	public InteractableActor stairs;
	
	// Constructor
	public WarehouseStageAssets(GameContext context)
	{
		super(context);
	}
	
	// Properties
	@Override
	public final TileType getTileType(int x, int y)
	{
		// Row-major lookup with 12 columns. For example, x=3, y=5 gives index 3 + 60 = 63, which
		// is row 5, column 3, a D. There is no bounds check: an x past 11 reads the next row, and
		// an index past 179 throws ArrayIndexOutOfBoundsException.
		return WarehouseStageAssets.TILE_TYPES[x + (y * 12)];
	}
	
	@Override
	public final int getWidth2()
	{
		// Must equal the 12 columns per row that getTileType multiplies by.
		return 12;
	}
	
	@Override
	public final int getHeight2()
	{
		// Matches the 15 rows of TILE_TYPES.
		return 15;
	}
	
	@Override
	public final boolean isDarkStage()
	{
		return true;
	}
	
	// Inherited Methods
	@Override
	public final void onInput(SceneContext context)
	{
		// Base
		this.baseSprite = new Sprite(0, 0, this.baseTexture, context);
		// With the scale center at the origin, the factor of 2 grows the sprite right and down
		// from (0,0). The 576 by 720 base image then covers 1152 by 1440 world units.
		this.baseSprite.setScaleCenter(0f, 0f);
		this.baseSprite.setScale(2f);
		final GameContext gameContext = this.scene;
		final entity.Entity baseLayerEntity = gameContext.backgroundLayer;
		final ArrayList hotSpots = gameContext.hotSpots;
		baseLayerEntity.attachChild(this.baseSprite);
		
		// Top Floor
		this.topFloorSprite = new DungeonActor(this, this.topFloorTexture, context);
		this.topFloorSprite.setScaleCenter(0f, 0f);
		this.topFloorSprite.setScale(2f);
		// 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give
		// ordinary alpha blending.
		this.topFloorSprite.blendFunctionSource = 770;
		this.topFloorSprite.blendFunctionDestination = 771;
		// Goes on overlayEntities, not the background layer that holds the base sprite.
		gameContext.overlayEntities.attachChild(this.topFloorSprite);
		
		// Pillars
		this.pillars = new InteractableActor[4];
		this.pillars[0] = new InteractableActor(788, 700, this.pillarTexture, context, 22, 24);
		this.pillars[1] = new InteractableActor(788, 1036, this.pillarTexture, context, 22, 24);
		this.pillars[2] = new InteractableActor(132, 336, this.pillarTexture, context, 22, 24);
		this.pillars[3] = new InteractableActor(488, 336, this.pillarTexture, context, 22, 24);
		// Each pillar is scaled by 2 to match the base, then registered with addEntity.
		for (final InteractableActor pillar : this.pillars)
		{
			pillar.setAlphaBlend(true);
			pillar.setScale(2f);
			this.addEntity(pillar);
		}
		
		// Stairs.
		this.stairs = new InteractableActor(568, 368, this.stairsTexture, context, 0, 12);
		this.stairs.setScale(2f);
		this.stairs.setAlphaBlend(true);
		this.addEntity(this.stairs);
		
		// Boxes.
		this.boxes = new InteractableActor[5];
		// The last argument comes from each box's own texture at the same 2x scale that the loop
		// below applies. Keep the two in step if the scale changes.
		this.boxes[0] = new InteractableActor(388, 796, this.clothsTexture, context, 6, GameUtils.scaledMinusOffset(this.clothsTexture, 2f, 25));
		this.boxes[1] = new InteractableActor(1008, 982, this.planksTexture, context, 0, GameUtils.scaledMinusOffset(this.planksTexture, 2f, 40));
		this.boxes[2] = new InteractableActor(582, 1248, this.boxes2Texture, context, 0, GameUtils.scaledMinusOffset(this.boxes2Texture, 2f, 60));
		this.boxes[3] = new InteractableActor(936, 562, this.boxes1Texture, context, 0, GameUtils.scaledMinusOffset(this.boxes1Texture, 2f, 60));
		this.boxes[4] = new InteractableActor(64, 634, this.boxes1Texture, context, 0, GameUtils.scaledMinusOffset(this.boxes1Texture, 2f, 60));
		// Tints the fifth box a light gray, about 82 percent per channel. refreshColor follows
		// setColor on this box.
		this.boxes[4].setColor(new org.andengine.util.color.Color(0.8235294f, 0.8235294f, 0.8235294f));
		this.boxes[4].refreshColor();
		for (final InteractableActor box : this.boxes)
		{
			box.setScale(2f);
			this.addEntity(box);
		}
		
		// Shelves
		final geometry.TiledTextureRegion shelvesTexture = CommonAssets.getTiledTexture(CommonTiledType.DISPLAY_COUNTER_STANDARD);
		this.counters = new ShelfHotSpot[5];
		this.counters[0] = new ShelfHotSpot(586, 1148, shelvesTexture, context, 0, 12);
		this.counters[0].variant = 2;
		this.counters[1] = new ShelfHotSpot(586, 784, shelvesTexture, context, 0, 12);
		this.counters[1].variant = 1;
		this.counters[2] = new ShelfHotSpot(624, 856, shelvesTexture, context, 0, 12);
		this.counters[2].variant = 1;
		this.counters[3] = new ShelfHotSpot(586, 914, shelvesTexture, context, 0, 12);
		this.counters[3].variant = 1;
		this.counters[4] = new ShelfHotSpot(66, 580, shelvesTexture, context, 0, 12);
		this.counters[4].variant = 2;
		this.counters[4].setColor(new org.andengine.util.color.Color(0.8235294f, 0.8235294f, 0.8235294f));
		for (final ShelfHotSpot counter : this.counters)
		{
			counter.setScale(2f);
			this.addEntity(counter);
		}
		
		// Doors
		this.doors = new RectangleSprite[2];
		// These coordinates are local to baseSprite, the parent below, so they scale with it. Here
		// 48 by 52 covers 96 by 104 on screen.
		this.doors[0] = new RectangleSprite(110, 398, 48, 52, context);
		this.doors[1] = new RectangleSprite(393, 639, 48, 52, context);
		for (final RectangleSprite door : this.doors)
		{
			// Half-transparent with standard alpha blending, and hidden until setDoorOpen makes it
			// visible.
			door.setAlpha(0.5f);
			door.blendFunctionSource = 770;
			door.blendFunctionDestination = 771;
			door.setVisible(false);
			this.baseSprite.attachChild(door);
		}
		
		// Lights
		this.lightSprites = new Sprite[3];
		this.lightSprites[0] = new Sprite(94, 762, this.lightTexture, context);
		this.lightSprites[1] = new Sprite(620, 1220, this.lightTexture, context);
		this.lightSprites[2] = new Sprite(946, 1220, this.lightTexture, context);
		for (final Sprite light : this.lightSprites)
		{
			// The lights use the same origin scale center and 2x scale as the base. They are
			// attached to overlayEntities.
			light.setScaleCenter(0f, 0f);
			light.setScale(2f);
			light.setBlendFunction(770, 771);
			this.runMoveSequence(light, 0.5f, 0.05f);
			gameContext.overlayEntities.attachChild(light);
		}
		
		// Actors
		this.harborMaster = ActorType.HARBOR_MASTER.getNewInstance(796, 612, SceneType.STAGE, context);
		this.addEntity(this.harborMaster);
	
		// Hotspots
		entities.add(new NullHotSpot(0, 0, this.baseSprite.getWidthScaled(), 436));
		entities.add(new NullHotSpot(0, 0, 666, 474));
		entities.add(new NullHotSpot(0, 892, 580, 4000));
		entities.add(new NullHotSpot(468, 706, 112, 4000));
		GameUtils.addRectToList(738, 0, 4000, 538, entities);
	}
	
	@Override
	public final void onLoad(org.andengine.engine.Engine engine, resource.ResourceLoader loader)
	{
		// Base
		this.baseLayer = TextureAtlasFactory.createAtlas(engine, 576, 720, options.TextureOptions.DEFAULT);
		this.baseTexture = SpriteFactory.createRegion(this.baseLayer, loader, "stage/warehouse/base.png", 0, 0);
		this.baseLayer.load();
		
		// Top Floor
		this.topFloorLayer = TextureAtlasFactory.createAtlas(engine, 357, 254, options.TextureOptions.DEFAULT);
		this.topFloorTexture = SpriteFactory.createRegion(this.topFloorLayer, loader, "stage/warehouse/warehouse_top_floor.png", 0, 0);
		this.topFloorLayer.load();
		
		// Pillars and stairs.
		this.wallLayer = TextureAtlasFactory.createAtlas(engine, 216, 130, options.TextureOptions.DEFAULT);
		this.pillarTexture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/fighter_market/fightermarket_pillar.png", 0, 0);
		this.planksTexture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/warehouse/warehouse_planks.png", 42, 0);
		this.stairsTexture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/warehouse/warehouse_stairs.png", 75, 0);
		this.boxes2Texture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/warehouse/warehouse_boxes2.png", 95, 0);
		this.clothsTexture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/warehouse/warehouse_cloths.png", 95, 61);
		this.boxes1Texture = SpriteFactory.createRegion(this.wallLayer, loader, "stage/warehouse/warehouse_boxes1.png", 146, 0);
		// load() is called only after every region has been placed in this atlas, as in each block
		// here.
		this.wallLayer.load();
		
		// Light
		this.lightLayer = TextureAtlasFactory.createAtlas(engine, 23, 30, options.TextureOptions.DEFAULT);
		this.lightTexture = SpriteFactory.createRegion(this.lightLayer, loader, "stage/warehouse/beach_lightwarehouse.png", 0, 0);
		this.lightLayer.load();
		
		// Actors
		GameContext.instance.stageAssets.spawnActor(ActorType.HARBOR_MASTER, engine, loader);
	}
	
	@Override
	public final void onTick(int hotspotID) 
	{
		// While quest 91 has progress 0, the event depends on the time slot. Otherwise Event3401B
		// runs at any time. Hotspot 0 always passes "warehouseA" and hotspot 1 passes
		// "warehouseB"; any other ID starts nothing. For example, progress 0 at night on hotspot 1
		// starts EventQuest00403 with "warehouseB".
		if (EventParameter.instance.questStatusList.get(91).getProgress() == 0)
		{
			// Every slot except NIGHT goes to EventQuest00401.
			if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT)
			{
				if (hotspotID == 0)
				{
					GameContext.instance.startEvent(1, EventQuest00401.class.getName(), "warehouseA");
				}
				else if (hotspotID == 1)
				{
					GameContext.instance.startEvent(1, EventQuest00401.class.getName(), "warehouseB");
				}
			}
			else
			{
				if (hotspotID == 0)
				{
					GameContext.instance.startEvent(1, EventQuest00403.class.getName(), "warehouseA");
				}
				else if (hotspotID == 1)
				{
					GameContext.instance.startEvent(1, EventQuest00403.class.getName(), "warehouseB");
				}
			}
		}
		else
		{
			if (hotspotID == 0)
			{
				GameContext.instance.startEvent(1, Event3401B.class.getName(), "warehouseA");
			}
			else if (hotspotID == 1)
			{
				GameContext.instance.startEvent(1, Event3401B.class.getName(), "warehouseB");
			}
		}
	}
	
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		// No op.
	}	

	@Override
	public final void onEnter()
	{
		// Destroy
		for (int i = 0; i < this.doors.length; i++)
		{
			this.doors[i].detachSelf();
			this.doors[i].dispose();
			this.doors[i] = null;
		}
		this.doors = null;
		
		for (int i = 0; i < this.lightSprites.length; i++)
		{
			this.lightSprites[i].detachSelf();
			this.lightSprites[i].dispose();
			this.lightSprites[i] = null;
		}
		this.lightSprites = null;
		
		for (int i = 0; i < this.counters.length; i++)
		{
			this.counters[i].detachSelf();
			this.counters[i].dispose();
			this.counters[i] = null;
		}
		this.counters = null;
		
		for (int i = 0; i < this.boxes.length; i++)
		{
			this.boxes[i].detachSelf();
			this.boxes[i].dispose();
			this.boxes[i] = null;
		}
		this.boxes = null;
		
		// stairs is a single actor, not an array, so it is torn down on its own.
		this.stairs.detachSelf();
		this.stairs.dispose();
		this.stairs = null;
		
		for (int i = 0; i < this.pillars.length; i++)
		{
			this.pillars[i].detachSelf();
			this.pillars[i].dispose();
			this.pillars[i] = null;
		}
		this.pillars = null;
		
		// The overlay and base sprites follow the same detach, dispose and null order.
		this.topFloorSprite.detachSelf();
		this.topFloorSprite.dispose();
		this.topFloorSprite = null;
		
		this.baseSprite.detachSelf();
		this.baseSprite.dispose();
		this.baseSprite = null;
		// The harbor master is torn down last, in the same way as the other sprites.
		this.harborMaster.detachSelf();
		this.harborMaster.dispose();
		this.harborMaster = null;
	}
	@Override
	public final void onExit()
	{
		// Unloads each of the four atlases loaded in onLoad and drops its reference. The region
		// fields still point into the unloaded atlases, so onLoad must run again before onInput.
		this.baseLayer.unload();
		this.baseLayer = null;
		
		this.topFloorLayer.unload();
		this.topFloorLayer = null;
		
		this.wallLayer.unload();
		this.wallLayer = null;
		
		this.lightLayer.unload();
		this.lightLayer = null;
	}
	
	@Override
	public final StageBase getMapLayer()
	{
		// Quest 3 is checked before quest 4, so if both are active the wood plank event wins. With
		// neither active, the plain hotspot layer with argument 29 is used.
		if (EventParameter.instance.questStatusList.get(3).isActive())
		{
			return new WarehouseWoodPlankEvent();
		}
		else if (EventParameter.instance.questStatusList.get(4).isActive())
		{
			return new WarehouseCrateEvent();
		}
		else
		{
			return new StageHotSpots(29);
		}
	}
	
	// Methods
	/** As setDoorOpen (the name the warehouse door events use). */
	public final void updateDoor(int index, boolean visible, boolean playSound)
	{
		// Delegates unchanged, so both names behave the same way.
		setDoorOpen(index, visible, playSound);
	}

	public final void setDoorOpen(int index, boolean visible, boolean playSound)
	{
		// The sound plays only when asked for and matches the new state. Visibility is set either
		// way. index must be 0 or 1, the two entries in doors, and doors must still exist.
		if (playSound)
		{
			if (visible)
			{
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			}
			else
			{
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
			}
		}
		
		this.doors[index].setVisible(visible);
	}
}
