/*
 * Serves as the base for props drawn as looping animations from one horizontal strip of
 * getTileSpan frames. loadResources sizes a texture atlas from the tile type and span, then loads
 * the strip named by getTexturePath. spawnAt takes a sprite from a lazily built pool and places it
 * at double scale. It then keeps three lists in step by slot index: entities, triggered and
 * flipped. Finally it calls onTileRemoved to start that slot's animation. onTileRemoved picks the
 * frame range (half the strip for interactable props), doubles it as a loop or a ping-pong, and
 * starts at a random frame. Subclasses supply the tile span, tile type and texture path.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;

import app.battle.effect.DamageTextPool;

import logging.ErrorLogger;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import entity.EventData;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import sprite.AnimatedSprite;

import scene.SceneContext;

import geometry.TiledTextureRegion;

import options.TextureOptions;

import factory.TextureAtlasFactory;

import graphics.SpriteFactory;

import resource.ResourceLoader;

public abstract class AnimatedDungeonProp extends DungeonPropAbstract {
	/**
	 * Duration given to every frame of every animation this prop starts. It is passed unchanged to
	 * AnimatedSprite.animate.
	 */
	public final long frameDuration;
	/**
	 * When true, the second half of each frame sequence mirrors the first, so the animation plays
	 * forward then backward. Otherwise the range simply plays twice in a row.
	 */
	public final boolean pingPong;
	/**
	 * Built on the first spawnAt and kept afterwards. releaseEntities recycles its sprites but
	 * does not drop the pool.
	 */
	public DamageTextPool spriteGroup = null;
	public BuildableBitmapTextureAtlas textureAtlas;
	public TiledTextureRegion textureRegion;
	// The stored flip of each slot: the base class's auxList (the same list, as in StaticDungeonProp).
	public final java.util.ArrayList flipped = this.auxList;
	// Whether new slots may be flipped: the constructor's flippable argument (the base's second one).
	public final boolean flippable = this.renderBehind;
	
	public AnimatedDungeonProp(boolean triggersBossBattle, 
			boolean flippable, 
			 final boolean interactable,
			 float useSize, 
			 float shadowWidth, 
			 final long frameDuration, 
			 final boolean pingPong) {
		super(triggersBossBattle, flippable, interactable, useSize, shadowWidth);
		this.frameDuration = frameDuration;
		this.pingPong = pingPong;
	}
	
	public abstract int getTileSpan();

	@Override
	public final void releaseEntities() {
		// Resets the base state first, then returns every pooled sprite.
		reset();
		if (spriteGroup != null) {
			spriteGroup.recycleAll();
		}
	}
	
	@Override
	public final void onRemoved() {
		// textureAtlas is only assigned in loadResources, so this needs loadResources to have run.
		textureAtlas.unload();
	}
	
	@Override
	public void loadResources(Engine engine, ResourceLoader resources) {
		TileType tileType = getTileType();
		// small, wide and chest props use half-height tiles, small, tall and chest props half-width tiles
		int spriteHeight = tileType != TileType.PROP_SMALL 
				&& tileType != TileType.PROP_WIDE 
				&& tileType != TileType.PROP_CHEST ? 86 : 43;
		int spriteWidth = tileType != TileType.PROP_SMALL
				&& tileType != TileType.PROP_TALL
				&& tileType != TileType.PROP_CHEST ? getTileSpan() * 86 : getTileSpan() * 43;
		
		final BuildableBitmapTextureAtlas atlas = TextureAtlasFactory
				.createAtlas(engine,
						spriteWidth,
						spriteHeight,
						TextureOptions.BILINEAR);
		textureAtlas = atlas;
		// The region is cut into getTileSpan columns and one row, so tileCount equals the span.
		TiledTextureRegion propRegion = SpriteFactory.createTiledRegion(
				atlas, 
				resources,
				getTexturePath(), 
				getTileSpan(),
				1);
		this.textureRegion = propRegion;
		
		try {
			// A build failure is only logged. textureRegion is already set at that point, but the
			// atlas is not loaded.
			textureAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			textureAtlas.load();
		}
		catch (final TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public final void spawnAt(float lastTileX, float lastTileY, SceneContext context) {
		if (spriteGroup == null) {
			spriteGroup = new DamageTextPool(1, textureRegion, context);
		}
		                                       
		final AnimatedSprite sprite = (AnimatedSprite)spriteGroup.obtain();
		sprite.setBlendFunction(770,
				771);
		sprite.setPosition(lastTileX,
				lastTileY);
		// Rotation is centered on the top-left corner and the sprite is drawn at scale 2. This
		// scale is why getSpriteWidth and getSpriteHeight double the tile size.
		sprite.setRotationCenter(0, 0);
		sprite.setScale(2);
		sprite.visible = true;

		// The new slot's index is entities.size(). A triggered entry is added only when none
		// exists yet at that index, so flags from earlier spawns survive a respawn.
		if (entities.size() >= triggered.size()) {
			triggered.add(false);
		}

		// A stored flip for this slot is reused. Otherwise a new one is drawn at random, and only
		// when flippable is set; if not, the slot is always stored as unflipped.
		if (entities.size() < flipped.size()) {
			sprite.setFlippedHorizontal((Boolean)flipped.get(entities.size()));
		}
		else if (flippable && CommonUtils.randomBoolean()) {
			flipped.add(true);
			sprite.setFlippedHorizontal(true);
		}
		else {
			flipped.add(false);
			sprite.setFlippedHorizontal(false);
		}
		
		// The sprite must be in entities before onTileRemoved, which reads it back at index
		// entities.size() - 1.
		entities.add(sprite);
		onTileRemoved(entities.size() - 1);
	}
	
	@Override
	public final DungeonPropAbstract getPropAt(DungeonWalker scene, int tileIndex) {
		DungeonPropAbstract prop = super.getPropAt(scene, tileIndex);
		if (prop == null) {
			return null;
		}
		// A triggered slot yields no prop and sets the base index to Integer.MIN_VALUE.
		if (triggered.get(index)) {
			index = Integer.MIN_VALUE;
			return null;
		}
		return prop;
	}
	
	@Override
	public final void onEntityRemoved(final EventData entity) {
		final AnimatedSprite sprite = (AnimatedSprite)entity;
		spriteGroup.recycle(sprite);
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
	public void onTileRemoved(int index) {
		int animationStart = 0;
		int animationEnd = textureRegion.tileCount - 1;
		
		// interactable props keep their idle frames in the first half and triggered frames in the second
		if (isInteractable()) {
			if (triggered.get(index)) {
				animationStart = textureRegion.tileCount / 2;
				animationEnd = textureRegion.tileCount - 1;
			}
			else {
				animationStart = 0;
				animationEnd = textureRegion.tileCount / 2 - 1;
			}
		}
		
		// For the range 0 to 3, the arrays hold 8 entries. Ping-pong gives frames 0,1,2,3,3,2,1,0,
		// and plain looping gives 0,1,2,3,0,1,2,3. Every duration is frameDuration.
		int animationCount = (animationEnd - animationStart) + 1;
		final long durations[] = new long[animationCount * 2];
		final int frames[] = new int[animationCount * 2];
		for (int i = 0; i < animationCount; i++) {
			durations[i] = frameDuration;
			frames[i] = animationStart + i;
			if (this.pingPong) {
				durations[durations.length - i - 1] = frameDuration;
				frames[durations.length - i - 1] = animationStart + i;
			}
			else {
				durations[animationCount + i] = frameDuration;
				frames[animationCount + i] = animationStart + i;
			}
		}
		// start the animation at a random frame
		int startIndex = CommonUtils.randomInt(0, frames.length - 1);
		// Rotates the frames left by startIndex + 1; the durations are all equal, so they need no
		// rotation. For example, startIndex 2 turns 0,1,2,3,0,1,2,3 into 3,0,1,2,3,0,1,2.
		for (int i = 0; i < startIndex + 1; ++i) {
			final int firstIndex = frames[0];
			System.arraycopy(frames, 1, frames, 0, frames.length - 1);
			frames[frames.length - 1] = firstIndex;
		}
		
		final AnimatedSprite sprite = (AnimatedSprite)entities.get(index);
		sprite.animate(durations, frames);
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

    /** The props that name their hook onRemove get it run here. */
    @Override
    public void update() {
        this.onRemove();
    }
}
