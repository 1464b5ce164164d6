/*
 * Runs treasure chests as props, using an 8-frame sprite strip from the current dungeon's chest
 * sheet. Chests are placed by placeAt with map tile coordinates; spawnAt does nothing and
 * canPlaceOn accepts no tile type. placeAt appends one entry to each of five parallel lists:
 * sprites, triggered flags, chest directions and x and y tiles. It also adds a hot spot. The
 * direction chooses the frame: bottom 0/1, right 2/3, left 4/5 and top 6/7, with the closed frame
 * first and the opened frame second. activateNext collects the contents once through
 * DungeonParameter, marks the chest triggered and switches it to the opened frame. Chest contents
 * are read from DungeonParameter's chest item manager at the base class's current index.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

import app.battle.effect.DamageTextPool;

import logging.ErrorLogger;

import java.util.ArrayList;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import entity.EventData;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import sprite.AnimatedSprite;

import scene.SceneContext;

import geometry.TiledTextureRegion;

import options.TextureOptions;

import map.DungeonMap;
import factory.TextureAtlasFactory;

import graphics.SpriteFactory;

import resource.ResourceLoader;

public class ChestDungeonProp extends DungeonPropAbstract {
	/**
	 * Built on the first placeAt and reused for every later chest.
	 */
	public DamageTextPool spriteGroup = null;
	public BuildableBitmapTextureAtlas textureAtlas;
	public TiledTextureRegion textureRegion;
	/**
	 * One entry per placed chest, in placeAt order; an entry may be null. reset clears it.
	 */
	public final ArrayList<String> chestDirections = new ArrayList<>();

	public ChestDungeonProp() {
		// Base arguments: no boss battle, not flippable, interactable flag false, use size 10 and
		// shadow width 14.
		super(false, false, false, 10, 14);
	}
	
	@Override
	public final boolean matchesState(boolean active) {
		return true;
	}
	
	/** getInventory under the name the chest dialog reads the items by. */
	public final ArrayList<InventoryItem> getItems() {
		return getInventory();
	}

	public final ArrayList<InventoryItem> getInventory() {
		// The list may be null, which isEmpty treats as an empty chest.
		return DungeonParameter.instance.chestInventoryItemManager.getItemsAt(index);
	}
	
	/**
	 * Only a missing list or one holding only nulls counts as empty. For example, [null, null] is
	 * empty, but [null, item] is not.
	 */
	public final boolean isEmpty() {
    	ArrayList<InventoryItem> items = getInventory();
    	if (items == null) {
    		return true;
    	}
      	for (int i = 0; i < getInventory().size(); ++i) {
    		if (getInventory().get(i) != null) {
    			return false;
    		}
    	}
      	return true;
    }
	
	@Override
	public final void reset() {
		// Clears this class's own per-chest list, then lets the base reset the rest.
		chestDirections.clear();
		super.reset();
	}
	
	@Override
	public final boolean activateNext() {
		// Items are collected only on the first activation. Repeated calls still mark the chest
		// triggered, refresh its frame and return true.
		if (!triggered.get(index)) {
			DungeonParameter.instance.collectPropItem(this,
					true);
		}
		triggered.set(index, true);
		onTileRemoved(index);
		return true;
	}

	@Override
	public final void spawnAt(float lastTileX, float lastTileY, SceneContext context) {
	}

	@Override
	public final void placeAt(int x, int y, SceneContext context) {
		// Tile coordinates become pixels at 96 per tile. For example, tile (3, 5) is drawn at
		// (288, 480).
		float lastTileX = x * 96;
		float lastTileY = y * 96;
		if (spriteGroup == null) {
			spriteGroup = new DamageTextPool(
					1, 
					this.textureRegion,
					context);
		}
		                                       
		final AnimatedSprite sprite = (AnimatedSprite)spriteGroup.obtain();
		sprite.setPosition(lastTileX,
				lastTileY);
		sprite.setRotationCenter(0, 0);
		sprite.setScale(2);
		sprite.visible = true;
		
		// A null direction leaves the sprite on whatever frame the pooled sprite already shows.
		String direction = DungeonMap.getChestDirection(x, y);
		if (direction != null) {
			switch (direction) {
			case "CHEST_TOP":
				sprite.currentTileIndex = 6;
				break;
			case "CHEST_BOTTOM":
					sprite.currentTileIndex = 0;
				break;
			case "CHEST_LEFT":
				sprite.currentTileIndex = 4;
				break;
			case "CHEST_RIGHT":
				sprite.currentTileIndex = 2;
				break;
			}
		}
		
		// The five per-chest lists grow together, so index i refers to the same chest in each.
		this.entities.add(sprite);
		this.triggered.add(false);
		chestDirections.add(direction);
		
		this.xTiles.add(x);
		this.yTiles.add(y);
		addHotSpot(
				x,
				y);
	}

	@Override
	public final DungeonPropAbstract getPropAt(DungeonWalker scene, int tileIndex) {
		DungeonPropAbstract prop = super.getPropAt(scene, tileIndex);
		if (prop == null) {
			return null;
		}
		// opened chests can no longer be interacted with
		if (triggered.get(index)) {
			return null;
		}
		return prop;
	}

	@Override
	public final boolean isInteractable() {
		return true;
	}
	
	@Override
	public final InventoryItem itemType() {
		return null;
	}
	
	@Override
	public final String getDirection(int index) {
		return chestDirections.get(index);
	}
	
	@Override
	public final TileType getTileType() {
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final float getSpriteWidth() {
		return 2 * this.textureRegion.getTileWidth();
	}
	
	@Override
	public final float getSpriteHeight() {
		return 2 * this.textureRegion.getTileHeight();
	}
	
	@Override
	public final float getHeight() {
		return defaultHeight;
	}
	
	@Override
	public final boolean canPlaceOn(TileType tileType, int networkBitmask) {
		// Returns false for every tile type, so chests are never placed by tile matching.
		return false;
	}
	
	@Override
	public final void storeState() {
	}

	@Override
	public final void releaseEntities() {
		reset();
		if (this.spriteGroup != null) {
			this.spriteGroup.recycleAll();
		}
	}
	
	@Override
	public final void onRemoved() {
		this.textureAtlas.unload();
	}
	
	@Override
	public final void loadResources(Engine engine, ResourceLoader resources) {
		{
			// The same path that getTexturePath returns: the current dungeon's chest sheet.
			final String chestTexturePath = DungeonParameter
					.getTileBitmapPath(
					DungeonParameter.instance.currentDungeonType, 
					TileType.PROP_CHEST,
					1, 
					0);
			// The atlas holds 8 frames, each 86 wide and 86 high, so 688 by 86. It is sampled with
			// nearest-neighbour filtering.
			final BuildableBitmapTextureAtlas atlas = TextureAtlasFactory
					.createAtlas(engine,
							86 * 8,
							86,
							TextureOptions.NEAREST);
			this.textureAtlas = atlas;
			TiledTextureRegion chestRegion = SpriteFactory
					.createTiledRegion(
						atlas,
						resources,
						chestTexturePath,
						8,
						1);
			this.textureRegion = chestRegion;
		}
		try {
			// A build failure is only logged, and textureRegion stays set to the unbuilt atlas.
			this.textureAtlas.build(new BlackPawnTextureAtlasBuilder(1));
			this.textureAtlas.load();
		}
		catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public final void update() {
		DungeonScene pg = DungeonScene.instance;
		// Plays the chest sound on each call, with no other state change.
		pg.chestSound.play();
	}
	
	@Override
	public final void onEntityRemoved(final EventData entity) {
		final AnimatedSprite sprite = (AnimatedSprite)entity;
		spriteGroup.recycle(sprite);
	}
	
	@Override
	public final void onTileRemoved(int index) {
		AnimatedSprite sprite = (AnimatedSprite)entities.get(index);
		String direction = chestDirections.get(index);
		// A chest placed without a direction never changes frame, whether opened or not.
		if (direction == null) {
			return;
		}
		if (triggered.get(index)) {
			// A chest without a recorded direction returned above and keeps its default frame.
			switch (direction) {
			case "CHEST_TOP":
				sprite.currentTileIndex = 7;
				break;
			case "CHEST_BOTTOM":
					sprite.currentTileIndex = 1;
				break;
			case "CHEST_LEFT":
				sprite.currentTileIndex = 5;
				break;
			case "CHEST_RIGHT":
				sprite.currentTileIndex = 3;
				break;
			}
		}
		else {
			// Untriggered chests return to the closed frames, the same ones placeAt assigns.
			switch (direction) {
			case "CHEST_TOP":
				sprite.currentTileIndex = 6;
				break;
			case "CHEST_BOTTOM":
					sprite.currentTileIndex = 0;
				break;
			case "CHEST_LEFT":
				sprite.currentTileIndex = 4;
				break;
			case "CHEST_RIGHT":
				sprite.currentTileIndex = 2;
				break;
			}
		}
	}

    // The base class's lifecycle names, forwarded to this family's names.
    @Override
    public final void attach(Engine engine, ResourceLoader resourceLoader) {
        this.loadResources(engine, resourceLoader);
    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        this.spawnAt(x, y, sceneContext);
    }

    @Override
    public final void release() {
        this.releaseEntities();
    }

    /** The base class's item hook, answered by this prop's itemType. */
    @Override
    public final InventoryItem createItem() {
        return this.itemType();
    }

    /** The chest sheet of the current dungeon, the one loadResources builds its atlas from. */
    @Override
    public final String getTexturePath() {
        return DungeonParameter.getTileBitmapPath(DungeonParameter.instance.currentDungeonType, TileType.PROP_CHEST, 1, 0);
    }

    // The chest's height (the base height), under the name getHeight reads.
    private final float defaultHeight = this.height;

    /** The base class's set-up hook, which the chest names storeState. */
    @Override
    public final void initialize() {
        this.storeState();
    }
}
