/*
 * Base for props that wait until the player comes near and then react once. spawn takes a
 * PropActor from a lazily created PropSpawner and records it under its propIndex in the parallel
 * entities, triggered and auxList lists. It then calls scheduleTrigger, which lets the subclass
 * start idle behaviour through triggerAction. Each renderEntity call tests the player against a
 * box around the actor; on the first entry it marks the actor triggered, plays the optional sound
 * and calls onTriggered.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import factory.TextureAtlasFactory;

import atlas.BuildableBitmapTextureAtlas;

import callbacks.PropCallback;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.TileType;

import app.music.MusicTrack;
import app.ui.ZOrderEntityGroup;

import dortador.PropActor;
import dortador.PropSpawner;

import entity.EventData;

import graphics.SpriteFactory;

import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import shape.Shape;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;

public abstract class ProximityDungeonProp extends DungeonPropAbstract {
    public BuildableBitmapTextureAtlas sprite;
    public TiledTextureRegion textureRegion;
    public PropSpawner entityPool = null;
    public MusicTrack sound = null;

    public abstract int getTileSpan();
    public abstract String getSoundPath();
    public abstract void onTriggered(PropActor entity);
    public abstract float triggerAction(PropActor entity);

    public ProximityDungeonProp(float _textureOffsetY) {

        // Passes true in the slot that StaticDungeonProp fills with _walkable, and 0 as the x
        // texture offset.
        super(true, false, false, 0.0F, _textureOffsetY);
    }

    @Override
    public final float getSpriteWidth() {
        // The size is doubled because spawn scales each actor by 2 from its top-left corner.
        return textureRegion.getWidth() * 2;
    }

    @Override
    public final float getSpriteHeight() {
        return textureRegion.getHeight() * 2;
    }

    @Override
    public final void attach(Engine engine, ResourceLoader resourceLoader) {
        TileType tileType = getTileType();

        // Each cell is 86 by 86, narrowed to 43 wide for small, tall and chest props and to 43
        // high for small, wide and chest props.
        int widthOffset = 86;
        if (tileType == TileType.PROP_SMALL || tileType == TileType.PROP_TALL || tileType == TileType.PROP_CHEST) {
            widthOffset = 43;
        }
        int heightOffset = 86;
        if (tileType == TileType.PROP_SMALL || tileType == TileType.PROP_WIDE || tileType == TileType.PROP_CHEST) {
            heightOffset = 43;
        }

        // The atlas holds getTileSpan() cells in one row, matching the region cut into that many
        // columns; a small prop with span 3 gets 129 by 43.
        sprite = TextureAtlasFactory.createBuildableAtlas(engine, widthOffset * getTileSpan(), heightOffset, TextureOptions.DEFAULT);
        textureRegion = SpriteFactory.createTiledRegion(sprite, resourceLoader, getTexturePath(), getTileSpan(), 1);

        try {
            sprite.build(new org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder(0));
            sprite.load();
        }
        catch(ITextureAtlasBuilder.TextureAtlasBuilderException iex) {
            ErrorLogger.log(iex);
        }

        if (getSoundPath() != null) {
            sound = new MusicTrack(getSoundPath(), false, false, 1.2f);
        }
    }

    @Override
    public final void onRemoved() {
        // Nulling sound lets a later attach create a fresh track, and stops renderEntity from
        // playing the disposed one.
        sprite.unload();
        if (sound != null) {
            sound.dispose();
            sound = null;
        }
    }

    @Override
    public final void release() {
        // With no pool there was never a spawn, so neither reset nor releaseAll runs.
        if (entityPool != null) {
            reset();
            entityPool.releaseAll();
        }
    }

    @Override
    public final void onEntityRemoved(EventData entity) {
        entityPool.recycle((AnimatedSprite)entity);
    }

    @Override
    public final void onTileRemoved(int tileIndex) {

    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        if (entityPool == null) {
            entityPool = new PropSpawner(this, textureRegion, sceneContext, sceneContext);
        }

        PropActor propActor = (PropActor)entityPool.obtain();
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        propActor.blendFunctionSource = 770;
        propActor.blendFunctionDestination = 771;
        propActor.setPosition(x, y);
        propActor.setAlpha(1.0f);

        propActor.setScaleCenter(0, 0);
        propActor.setScale(2.0f);
        propActor.offsetX = propActor.x;
        propActor.offsetY = propActor.y;
        propActor.cullingEnabled = true;

        // propIndex is the actor's position in entities and its key into triggered and auxList, so
        // the three lists must stay in step.
        propActor.propIndex = entities.size();
        int propIndex = propActor.propIndex;

        // If a trigger slot already exists at this index, the flip stored in auxList is reused and
        // the slot is cleared rather than appended to.
        if (propIndex < triggered.size()) {
            Boolean flipState = auxList.get(entities.size());
            propActor.setFlippedHorizontal(flipState.booleanValue());
            triggered.set(entities.size(), false);
            entities.add(propActor);
        }
        else {
            // A random flip is possible only for walkable props. The stored choice is what
            // BatProp.onTriggered reads for direction.
            if (walkable && CommonUtils.randomBoolean()) {
                propActor.setFlippedHorizontal(true);
                auxList.add(true);
            }
            else {
                propActor.setFlippedHorizontal(false);
                auxList.add(false);
            }
            entities.add(propActor);
            triggered.add(false);
        }
        scheduleTrigger(propActor, true);
    }

    @Override
    public void renderEntity(Shape rawEntity, boolean inputHook, DungeonWalker player, ZOrderEntityGroup listener) {
        PropActor entity = (PropActor)rawEntity;
        int propIndex = entity.propIndex;
        DungeonWalker currentPlayer = DungeonScene.instance.playerSprite;

        // The player counts as near when its x is between entity.x - 0.5·width - playerWidth and
        // entity.x + 1.5·width, and likewise for y. With x 100, width 86 and player width 40, that
        // is 17 < x < 229.
        if (currentPlayer != null && currentPlayer.x > entity.x - 0.5f * entity.getWidth() - currentPlayer.getWidth() && currentPlayer.x < entity.x + entity.getWidth() * 1.5f) {
            if (currentPlayer.y > entity.y - 0.5f * entity.getHeight() - currentPlayer.getHeight()) {
                if (currentPlayer.y < entity.y + entity.getHeight() * 1.5f) {
                    // The flag lets the reaction fire once until scheduleTrigger with resetTrigger
                    // true, or slot reuse in spawn, clears it.
                    if (!triggered.get(propIndex)) {
                        triggered.set(entity.propIndex, true);
                        // Pending idle timers and modifiers are dropped so they cannot run over
                        // the onTriggered animation.
                        entity.clearEntityModifiers();
                        entity.clearUpdateHandlers();

                        if (entity.parent != null) {
                            ((ZOrderEntityGroup)entity.parent).raiseToTop(entity);
                        }

                        if (sound != null) {
                            sound.play();
                        }

                        onTriggered(entity);
                    }
                }
            }
        }
    }

    public final void scheduleTrigger(PropActor entity, boolean resetTrigger) {
        if (resetTrigger) {
            triggered.set(entity.propIndex, false);
        }
        entity.clearEntityModifiers();
        entity.clearUpdateHandlers();

        // Only a positive delay registers a TimedAction with a PropCallback; BatProp's zero
        // registers nothing.
        float time = triggerAction(entity);
        if (time > 0.0f) {
            entity.registerUpdateHandler(new timer.TimedAction(time, false, new PropCallback(6, this, entity)));
        }
    }
}
