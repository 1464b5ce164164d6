/*
 * Base for props drawn as one unanimated, single-cell sprite. attach loads the texture into its
 * own atlas. spawn takes a Sprite from a lazily created PlazaSpritePool, scales it by 2 and
 * records it in entities, with matching triggered and auxList entries. release, onEntityRemoved
 * and onRemoved return sprites to the pool and unload the texture.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import factory.TextureAtlasFactory;

import atlas.TextureAtlas;

import sprite.Sprite;

import app.stage.plaza.PlazaSpritePool;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.TileType;

import entity.EventData;

import graphics.SpriteFactory;

import region.TextureRegion;

import options.TextureOptions;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public abstract class StaticDungeonProp extends DungeonPropAbstract {
    public TextureAtlas sprite;
    public TextureRegion tiledRegion;
    public PlazaSpritePool spritePool;

    public StaticDungeonProp(boolean _walkable, boolean _tunnelFront, boolean _tunnelBack, float _textureOffsetX, float _textureOffsetY) {
        super(_walkable, _tunnelFront, _tunnelBack, _textureOffsetX, _textureOffsetY);
        spritePool = null;
    }

    @Override
    public final float getSpriteWidth() {
        // The width is doubled to match the scale of 2 applied in spawn.
        return tiledRegion.getWidth() * 2;
    }

    @Override
    public final float getSpriteHeight() {
        return tiledRegion.getHeight() * 2;
    }

    @Override
    public final void attach(Engine engine, ResourceLoader resourceLoader) {
        TileType tileType = getTileType();

        // The atlas is a single cell: 86 by 86, cut to 43 wide for small, tall and chest props and
        // 43 high for small, wide and chest props. No tile span multiplies it.
        int widthOffset = 86;
        if (tileType == TileType.PROP_SMALL || tileType == TileType.PROP_TALL || tileType == TileType.PROP_CHEST) {
            widthOffset = 43;
        }
        int heightOffset = 86;
        if (tileType == TileType.PROP_SMALL || tileType == TileType.PROP_WIDE || tileType == TileType.PROP_CHEST) {
            heightOffset = 43;
        }

        sprite = TextureAtlasFactory.createAtlas(engine, widthOffset, heightOffset, TextureOptions.DEFAULT);
        tiledRegion = SpriteFactory.createRegion(sprite, resourceLoader, getTexturePath(), 0, 0);
        sprite.load();
    }

    @Override
    public final void onRemoved() {
        sprite.unload();
    }

    @Override
    public final void onEntityRemoved(EventData entity) {
        // Only valid once spawn has created the pool.
        spritePool.recycle((Sprite)entity);
    }

    @Override
    public final void onTileRemoved(int tileIndex) {

    }

    @Override
    public final void release() {
        // Unlike ProximityDungeonProp, reset runs even when nothing was spawned and the pool is
        // still null.
        reset();
        if (spritePool != null) {
            spritePool.releaseAll();
        }
    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        if (spritePool == null) {
            spritePool = new PlazaSpritePool(tiledRegion, sceneContext);
        }

        Sprite entity = (Sprite)spritePool.obtain();
        entity.setPosition(x, y);
        entity.setScaleCenter(0, 0);
        entity.setScale(2.0f);
        entity.cullingEnabled = true;

        // A trigger slot is appended only when none exists at this index, so triggered stays at
        // least as long as entities across repeated spawns.
        if (entities.size() >= triggered.size()) {
            triggered.add(false);
        }

        // A flip recorded earlier for this index is reused. Otherwise walkable props flip at
        // random, and the choice is recorded for later spawns.
        if (entities.size() < auxList.size()) {
            Boolean flipState = auxList.get(entities.size());
            entity.setFlippedHorizontal(flipState.booleanValue());
        }
        else {
            if (walkable && CommonUtils.randomBoolean()) {
                auxList.add(true);
                entity.setFlippedHorizontal(true);
            }
            else {
                auxList.add(false);
                entity.setFlippedHorizontal(false);
            }
        }
        entities.add(entity);
    }

    /** The props that name their hook onRemove get it run here. */
    @Override
    public void update() {
        this.onRemove();
    }
}
