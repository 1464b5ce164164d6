/*
 * Base for props that are particle effects rather than sprites. attach builds a one-region texture
 * atlas sized from the tile type and loads the subclass's texture. spawn either builds a new
 * emitter inside a transparent, twice-scaled rectangle or, when one is parked, reuses it at the
 * new position. reset hands each live rectangle to onEntityRemoved, which parks its emitter
 * instead of disposing it; release disposes the parked ones, and onRemoved unloads the atlas.
 * Subclasses choose the emitter shape, configure each emitter and shift rectangle emitters with
 * getShapeOffset.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import particle.ActionSprite;
import android.opengl.GLES20;
import entity.EventData;
import shape.Shape;
import graphics.SpriteFactory;
import factory.TextureAtlasFactory;
import options.TextureOptions;
import shape.RectangleSprite;
import resource.ResourceLoader;
import emitter.RectangleShape;
import emitter.PointShape;
import atlas.TextureAtlas;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import region.TextureRegion;
import scene.SceneContext;

import java.util.ArrayList;

public abstract class ParticleSystemDungeonProp extends DungeonPropAbstract {
    // - CONSTANTS -----------------------------------------------------------------------------------

    public enum ParticleSystemPropType {
        /**
         * Point types emit from one point at the cell's horizontal middle; rectangle types emit
         * from a 10-high strip across the cell's width.
         */
        POINT_CENTERTOP,
        POINT_CENTERTOPBOTTOM,
        RECTANGLE_TOP,
        RECTANGLE_BOTTOM,
    }

    ;

    // - INSTANCE PROPERTIES -------------------------------------------------------------------------

    public ArrayList shapes = new ArrayList();
    /**
     * emitters grows by one for each newly built emitter, and so does shapes. idleEmitters and
     * idleSprites hold parked emitters and their wrapping rectangles, added in the same order.
     */
    public ArrayList emitters = new ArrayList();
    public ArrayList idleEmitters = new ArrayList();
    public final ArrayList idleSprites = new ArrayList();
    public TextureRegion particleSprite;
    public TextureAtlas particleSystem;

    // - METHODS -------------------------------------------------------------------------------------

    public ParticleSystemDungeonProp(float height) {
        // Solid, not walkable, not render-behind, with width 0; the height comes from the
        // subclass.
        super(false, false, true, 0, height);
    }

    @Override
    public final void release() {
        // reset runs onEntityRemoved for every live rectangle first, so every emitter is parked
        // and the loop below disposes all of them.
        this.reset();
        while (this.idleEmitters.size() > 0) {
            ActionSprite emitter = (ActionSprite) this.idleEmitters.remove(0);
            emitter.active = false;
            emitter.detachSelf();
            emitter.dispose();
            this.shapes.remove(0);
        }
        // Once these are null, spawn must not run again on this prop, since it reads idleEmitters
        // and emitters.
        this.emitters = null;
        this.shapes = null;
        this.idleEmitters = null;
        while (this.idleSprites.size() > 0) {
            EventData entity = (EventData) this.idleSprites.remove(0);
            entity.detachSelf();
            entity.dispose();
        }
    }

    @Override
    public final void onRemoved() {
        // Needs attach to have run first, or particleSystem is still null.
        this.particleSystem.unload();
        this.particleSystem = null;
    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        // A new emitter is built only when none is parked; otherwise the one parked earliest is
        // reused.
        if (this.idleEmitters.size() == 0) {
            switch (this.getParticleType()) {
                case POINT_CENTERTOPBOTTOM:
                case POINT_CENTERTOP:
                    TileType tileType = this.getTileType();
                    // Cell size from the tile type: height 43 for small, wide and chest props,
                    // else 86; width 43 for small, tall and chest props, else 86. For example,
                    // PROP_WIDE gives 86 × 43, the same sizes attach uses.
                    int height = (
                            tileType == TileType.PROP_SMALL ||
                                    tileType == TileType.PROP_WIDE ||
                                    tileType == TileType.PROP_CHEST ?
                                    43 : 86);
                    int width = (
                            tileType == TileType.PROP_SMALL ||
                                    tileType == TileType.PROP_TALL ||
                                    tileType == TileType.PROP_CHEST ?
                                    43 : 86);
                    PointShape offset = new PointShape(0.0F, 0.0F);
                    switch (this.getParticleType()) {
                        case POINT_CENTERTOP:
                            // For a small prop this is (21.5, 0), the top middle; CENTERTOPBOTTOM
                            // below gives (21.5, 43), the bottom middle.
                            offset = new PointShape((float) width * 0.5f, 0.0f);
                            break;

                        case POINT_CENTERTOPBOTTOM:
                            offset = new PointShape((float) width * 0.5f, height);
                            break;
                    }

                    ActionSprite emitter = new ActionSprite(offset, 1.0f, 2.0f, 4, this.particleSprite, sceneContext);
                    emitter.configure();
                    // Source alpha onto one gives additive blending; configureEmitter runs
                    // afterwards, so a subclass can still change it.
                    emitter.blendSource = GLES20.GL_SRC_ALPHA;
                    emitter.blendDestination = GLES20.GL_ONE;
                    this.configureEmitter(emitter);
                    emitter.active = true;

                    // The rectangle is the entity placed in the scene and tracked in entities;
                    // alpha 0 hides it so only its emitter child shows.
                    Shape wrapper = new RectangleSprite(x, y, width, height, sceneContext);
                    wrapper.setScale(2.0F);
                    wrapper.setAlpha(0.0f);
                    wrapper.persistent = true;
                    wrapper.attachChild(emitter);
                    this.shapes.add(offset);
                    this.emitters.add(emitter);
                    this.entities.add(wrapper);
                    break;

                case RECTANGLE_BOTTOM:
                case RECTANGLE_TOP:
                    tileType = this.getTileType();
                    height = (
                            tileType == TileType.PROP_SMALL ||
                                    tileType == TileType.PROP_WIDE ||
                                    tileType == TileType.PROP_CHEST ?
                                    43 : 86);
                    width = (
                            tileType == TileType.PROP_SMALL ||
                                    tileType == TileType.PROP_TALL ||
                                    tileType == TileType.PROP_CHEST ?
                                    43 : 86);
                    RectangleShape shape = null;
                    switch (this.getParticleType()) {
                        case RECTANGLE_BOTTOM:
                            // A 10-high strip along the bottom edge. For a small prop with offset
                            // 0 it spans y 33 to 43; RECTANGLE_TOP puts it at y 0 instead.
                            shape = new RectangleShape(0.0F, (float) height - 10.f + this.getShapeOffset(), width, 10.0F);
                            break;

                        case RECTANGLE_TOP:
                            shape = new RectangleShape(0.0F, (float) 0 + this.getShapeOffset(), width, 10.0F);
                            break;

                        default:
                            shape = new RectangleShape(0.0F, (float) 0 + this.getShapeOffset(), width, height);
                    }

                    emitter = new ActionSprite(shape, 1.0F, 2.0F, 4, this.particleSprite, sceneContext);
                    emitter.configure();
                    emitter.blendSource = GLES20.GL_SRC_ALPHA;
                    emitter.blendDestination = GLES20.GL_ONE;
                    this.configureEmitter(emitter);
                    emitter.active = true;

                    wrapper = new RectangleSprite(x, y, width, height, sceneContext);
                    wrapper.setScale(2.0F);
                    wrapper.setAlpha(0.0F);
                    wrapper.persistent = true;
                    wrapper.attachChild(emitter);
                    this.shapes.add(shape);
                    this.emitters.add(emitter);
                    this.entities.add(wrapper);
                    break;
            }

        } else {

            ActionSprite emitter = (ActionSprite) this.idleEmitters.remove(0);
            emitter.active = true;
            // onEntityRemoved leaves a parked emitter in emitters, so this check stops it being
            // listed twice; shapes is not touched on reuse.
            if (!this.emitters.contains(emitter)) {
                this.emitters.add(emitter);
            }
            // The rectangle leaves idleSprites and comes back unsuspended and visible at (x, y).
            this.idleSprites.remove(emitter.parent);
            emitter.parent.setSuspended(false);
            emitter.parent.setPosition(x, y);
            emitter.parent.setVisible(true);
            this.entities.add(emitter.parent);
        }

        // Both branches add one untriggered slot, keeping triggered in step with entities.
        this.triggered.add(false);
    }

    @Override
    public final void onEntityRemoved(EventData entity) {
        // The rectangle's child must be the emitter built in spawn. It is parked, hidden and
        // suspended rather than disposed, for a later spawn to reuse.
        ActionSprite emitter = (ActionSprite) entity.getEntity();
        emitter.active = false;
        entity.setVisible(false);
        entity.setSuspended(true);
        this.idleEmitters.add(emitter);
        this.idleSprites.add(entity);
    }

    @Override
    public final float getSpriteWidth() {
        return 0.0F;
    }

    @Override
    public final float getSpriteHeight() {
        return 0.0F;
    }

    @Override
    public final void attach(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        TileType tileType = this.getTileType();

        int particleHeight = (
                tileType == TileType.PROP_SMALL ||
                        tileType == TileType.PROP_WIDE ||
                        tileType == TileType.PROP_CHEST ?
                        43 : 86);
        int particleWidth = (
                tileType == TileType.PROP_SMALL ||
                        tileType == TileType.PROP_TALL ||
                        tileType == TileType.PROP_CHEST ?
                        43 : 86);
        // The atlas is the size of one particle cell, for example 43 × 86 for PROP_TALL, and holds
        // the single region loaded from getTexturePath at (0, 0).
        this.particleSystem = TextureAtlasFactory.createAtlas(engine, particleWidth, particleHeight, TextureOptions.DEFAULT);
        this.particleSprite = SpriteFactory.createRegion(this.particleSystem, resourceLoader, this.getTexturePath(), 0, 0);
        this.particleSystem.load();
    }

    @Override
    public final void onTileRemoved(int removeIndex) {

    }

    public abstract ParticleSystemPropType getParticleType();

    public abstract void configureEmitter(ActionSprite emitter);

    /**
     * Added to the y of the RECTANGLE_TOP and RECTANGLE_BOTTOM strips; point emitters do not use
     * it.
     */
    public abstract float getShapeOffset();

}
