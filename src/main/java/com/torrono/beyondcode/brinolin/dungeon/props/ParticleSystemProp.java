/*
 * Builds and pools particle-system props for the dungeon. loadResources prepares one atlas and
 * texture region sized to the tile type. spawnProp either reuses a pooled sprite and entity, or
 * creates a new emitter shape, particle sprite and body through addRectangleProp or addPointProp.
 * Each new body checks the hero against itself on every update and passes the contact to an
 * InteractionHandler obtained from x_(). recycleEntity fills two parallel pools that spawnProp
 * drains from the front, and clear empties those pools and nulls the lists. loadResources must
 * therefore run before any spawn, and no spawn can happen after clear.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.base.InteractionHandler;
import com.torrono.beyondcode.brinolin.base.TextureFactory;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.dungeon.manager.DungeonGlobals;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.b_2;

/**
 * Subclasses supply the texture, the particle sprite size and tile count, the emitter kind, and
 * how a sprite is attached to its shape, through the abstract methods at the end.
 */
public abstract class ParticleSystemProp extends Prop {

    // ===========================================================
    // Constructors
    // ===========================================================

    public ParticleSystemProp(final boolean collidesWithPlayerTop, final boolean collidesWithPlayerBottom, final float x, final float y) {
        super(false, collidesWithPlayerTop, collidesWithPlayerBottom, x, y);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private ArrayList<org.andengine.entity.a.a.e> shapes = new ArrayList<>();
    /**
     * Sprites currently in play; every new sprite is added here in the same step that adds its
     * emitter shape to shapes.
     */
    private ArrayList<org.andengine.entity.a.d<org.andengine.entity.a_2>> sprites = new ArrayList<>();
    /**
     * Pool of sprites taken out of play by recycleEntity; spawnProp reuses them first in, first
     * out before building anything new.
     */
    private ArrayList<org.andengine.entity.a.d<org.andengine.entity.a_2>> recycledSprites = new ArrayList<>();
    org.andengine.opengl.texture.a.b textureRegion;
    org.andengine.opengl.texture.atlas.a.a_2 atlas;

    /**
     * Both offsets are zero, so no extra shift is applied on either axis.
     */
    @Override
    protected float getOffsetX() {
        return 0;
    }

    @Override
    protected float getOffsetY() {
        return 0;
    }

    @Override
    public void loadResources(Engine engine, org.andengine.a.a.b mTextureManager) {
        final TileType tileType = this.getTileType();

        // Each axis is 43 or 86 pixels by tile type: PROP_TALL gives 43 wide by 86 high, PROP_WIDE
        // gives 86 by 43, PROP_SMALL and PROP_CHEST give 43 by 43, and any other type gives 86 by
        // 86.
        int subTextureWidth = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_TALL ||
                tileType == TileType.PROP_CHEST ? 43 : 86;
        int subTextureHeight = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_WIDE ||
                tileType == TileType.PROP_CHEST ? 43 : 86;

        // The atlas is exactly one sub-texture in size, so it holds only this prop's image.
        this.atlas = TextureFactory.createAtlas(engine, mTextureManager, subTextureWidth, subTextureHeight, org.andengine.opengl.texture.d.e);

        // The image at getTexturePath is placed at the atlas origin (0, 0), filling the whole
        // atlas.
        this.textureRegion = org.andengine.opengl.texture.atlas.a.b.a(this.atlas, mTextureManager, this.getTexturePath(), 0, 0);
        this.atlas.f();
    }

    @Override
    protected void spawnProp(final float x, final float y, final boolean visible, final org.andengine.opengl.vbo.d vertexBufferObjectManager) {
        // New objects are built only when the pool is empty; otherwise the oldest recycled sprite
        // is reused.
        if (this.recycledSprites.size() == 0) {
            // Point kinds go to addPointProp and rectangle kinds go to addRectangleProp.
            switch (this.getPropType()) {
                case RECTANGLE_BOTTOM:
                case RECTANGLE_TOP:
                    this.addRectangleProp(x, y, vertexBufferObjectManager);
                    break;
                case POINT_CENTERTOP:
                case POINT_CENTERTOPBOTTOM:
                    this.addPointProp(x, y, vertexBufferObjectManager);
                    break;
            }
        } else {
            // reuse a previously recycled particle system and its body
            final org.andengine.entity.a.d<org.andengine.entity.a_2> psPropSprite = this.recycledSprites.remove(0);
            psPropSprite.b(true);
            this.sprites.add(psPropSprite);
            // The entity reached through the sprite leaves recycledEntities here, so both pools
            // keep shrinking together and stay in the same order.
            this.recycledEntities.remove(psPropSprite.x_());

            psPropSprite.x_().j(false);
            psPropSprite.x_().b(x, y);
            psPropSprite.x_().a(true);
            this.childEntities.add(psPropSprite.x_());
        }
        // One visibility entry is recorded per spawn on both paths, whether the prop was new or
        // reused.
        this.visibleStates.add(visible);
    }

    /**
     * Entities pooled by recycleEntity in the same order as recycledSprites, so index 0 of each
     * belongs together.
     */
    private final ArrayList<b_2> recycledEntities = new ArrayList<>();

    @Override
    protected void recycleEntity(final b_2 entity) {
        // The entity's ak() must return a particle-system sprite; any other value makes this cast
        // throw ClassCastException.
        final org.andengine.entity.a.d<org.andengine.entity.a_2> psPropSprite = (org.andengine.entity.a.d<org.andengine.entity.a_2>) entity.ak();
        psPropSprite.b(false);
        entity.a(false);
        entity.j(true);
        // The sprite moves from the active list to the pool, and its entity joins recycledEntities
        // in the same call, keeping the two pools paired.
        this.sprites.remove(psPropSprite);
        this.recycledSprites.add(psPropSprite);
        this.recycledEntities.add(entity);
    }

    @Override
    public void dispose() {
        // The atlas field is null afterwards, so loadResources must run again before it is used.
        this.atlas.g();
        this.atlas = null;
    }

    @Override
    public void clear() {
        this.detachEntities();

        // Each recycled sprite is taken from the front and torn down, and one shape is dropped per
        // sprite.
        while (this.recycledSprites.size() > 0) {
            org.andengine.entity.a.d<org.andengine.entity.a_2> spr = this.recycledSprites.remove(0);
            spr.b(false);
            spr.p_();
            spr.d();
            this.shapes.remove(0);
        }
        // These lists are nulled, so this instance cannot spawn or recycle again after clear.
        this.sprites = null;
        this.shapes = null;
        this.recycledSprites = null;

        // recycledEntities is final and is only emptied, never nulled.
        while (this.recycledEntities.size() > 0) {
            final b_2 entity = this.recycledEntities.remove(0);
            entity.p_();
            entity.d();
        }

    }

    public void addRectangleProp(final float x, final float y, final org.andengine.opengl.vbo.d vertexBufferObjectManager) {
        final org.andengine.entity.a.a.g rectangle;

        final TileType tileType = this.getTileType();
        // The same size rule as loadResources applies, so the emitter area matches the texture
        // size.
        final int width = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_TALL ||
                tileType == TileType.PROP_CHEST ? 43 : 86;
        final int height = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_WIDE ||
                tileType == TileType.PROP_CHEST ? 43 : 86;

        switch (this.getPropType()) {
            // The emitter is a 10-pixel band along the bottom edge. For PROP_WIDE (86 by 43) it
            // starts at y = 33 and spans the full 86 width.
            case RECTANGLE_BOTTOM:
                rectangle = new org.andengine.entity.a.a.g(0, height - 10, width, 10.0f);
                break;
            case RECTANGLE_TOP:
                rectangle = new org.andengine.entity.a.a.g(0, 0, width, 10.0f);
                break;
            // Any other type gets an emitter covering the whole tile area.
            default:
                rectangle = new org.andengine.entity.a.a.g(0, 0, width, height);
                break;
        }
        // Particle size and tile count come from the subclass, and the texture comes from
        // loadResources.
        org.andengine.entity.a.a_2 psPropSprite =
                new org.andengine.entity.a.a_2(rectangle, this.getWidth(), this.getHeight(), this.getTileCount(), this.textureRegion, vertexBufferObjectManager);

        psPropSprite.j();

        // GL_SRC_ALPHA with GL_ONE are additive blend factors: each fragment's colour, scaled by
        // its alpha, is added to what is already drawn, so overlapping particles brighten.
        psPropSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

        // The subclass hook runs after the sprite is built and before the body exists.
        attachSprite(rectangle, psPropSprite);

        psPropSprite.b(true);


        final float BODY_HEIGHT = 2f;
        final float BODY_Y_OFFSET = 0f;

        // The body sits at the spawn position and is tile-sized, so the overlap test below uses
        // the tile extent.
        final org.andengine.entity.b.b body = new org.andengine.entity.b.b(x, y, width, height, vertexBufferObjectManager) {

            @Override
            protected void a(final float secondsElapsed) {
                // Until a hero exists, no contact is checked, but the base update below still
                // runs.
                if (DungeonGlobals.hero != null) {
                    // Contact requires only horizontal overlap: either the hero's c_() lies inside
                    // the body's c_() to c_() + i_() span, or the second clause holds.
                    if ((DungeonGlobals.hero.c_() >= this.c_() && DungeonGlobals.hero.c_() <= this.c_() + this.i_()) ||
                            (DungeonGlobals.hero.c_() + DungeonGlobals.hero.au() >= this.c_() && DungeonGlobals.hero.c_() + DungeonGlobals.hero.i_() <= this.c_() + this.i_())) {
                        final InteractionHandler itemBody = (InteractionHandler) this.x_();
                        float feetY = 0;
                        final TileType tileType = ParticleSystemProp.this.getTileType();
                        // feetY is set only for the four listed types; for PROP_CHEST or any other
                        // type it stays 0.
                        switch (tileType) {
                            case PROP_LARGE:
                            case PROP_TALL:
                            case PROP_WIDE:
                            case PROP_SMALL:
                                feetY = d_() + f_() - ParticleSystemProp.this.feetOffset;
                        }

                        // blocksTop takes priority over blocksBottom; depth resolution runs only
                        // when neither flag is set.
                        if (ParticleSystemProp.this.blocksTop) {
                            itemBody.handleTopContact(this);
                        } else if (ParticleSystemProp.this.blocksBottom) {
                            itemBody.handleBottomContact(this);
                        } else {
                            if (DungeonGlobals.hero.d_() + DungeonGlobals.hero.f_() <= feetY)  // player in front of item
                            {
                                itemBody.resolveOverlap(this, DungeonGlobals.hero);
                            } else {                                                // item in front of player
                                itemBody.resolveOverlap(DungeonGlobals.hero, this);
                            }
                        }

                    }
                }
                // The base update runs every frame, whether or not a contact was handled.
                super.a(secondsElapsed);
            }
        };
        body.c(BODY_HEIGHT);
        body.f(BODY_Y_OFFSET);
        body.a_(psPropSprite);

        // Shapes and sprites are appended together, one of each per prop, which clear relies on
        // when it drops one shape per recycled sprite.
        this.shapes.add(rectangle);
        this.sprites.add(psPropSprite);

        // The body, not the sprite, goes into childEntities, which matches what the reuse path in
        // spawnProp adds back.
        this.childEntities.add(body);
    }

    public void addPointProp(final float x, final float y, final org.andengine.opengl.vbo.d vertexBufferObjectManager) {
        org.andengine.entity.a.a.f point;
        final TileType tileType = this.getTileType();
        final int width = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_TALL ||
                tileType == TileType.PROP_CHEST ? 43 : 86;
        final int height = tileType == TileType.PROP_SMALL ||
                tileType == TileType.PROP_WIDE ||
                tileType == TileType.PROP_CHEST ? 43 : 86;

        switch (this.getPropType()) {
            case POINT_CENTERTOP:
                // The emitter is a single point at the horizontal centre of the top edge. For
                // PROP_TALL (43 by 86) it is (21.5, 0); the bottom variant below gives (21.5, 86).
                point = new org.andengine.entity.a.a.f(width * 0.5f, 0);
                break;
            case POINT_CENTERTOPBOTTOM:
                point = new org.andengine.entity.a.a.f(width * 0.5f, height);
                break;
            default:
                point = new org.andengine.entity.a.a.f(0, 0);
                break;
        }
        org.andengine.entity.a.a_2 psPropSprite =
                new org.andengine.entity.a.a_2(point, this.getWidth(), this.getHeight(), this.getTileCount(), this.textureRegion, vertexBufferObjectManager);

        psPropSprite.j();

        psPropSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

        attachSprite(point, psPropSprite);

        psPropSprite.b(true);


        final float BODY_HEIGHT = 2f;
        final float BODY_Y_OFFSET = 0f;

        final org.andengine.entity.b.b body = new org.andengine.entity.b.b(x, y, width, height, vertexBufferObjectManager) {

            @Override
            protected void a(final float secondsElapsed) {
                if (DungeonGlobals.hero != null) {
                    if ((DungeonGlobals.hero.c_() >= this.c_() && DungeonGlobals.hero.c_() <= this.c_() + this.i_()) ||
                            (DungeonGlobals.hero.c_() + DungeonGlobals.hero.au() >= this.c_() && DungeonGlobals.hero.c_() + DungeonGlobals.hero.i_() <= this.c_() + this.i_())) {
                        final InteractionHandler itemBody = (InteractionHandler) this.x_();
                        float feetY = 0;
                        final TileType tileType = ParticleSystemProp.this.getTileType();
                        switch (tileType) {
                            case PROP_LARGE:
                            case PROP_TALL:
                            case PROP_WIDE:
                            case PROP_SMALL:
                                feetY = d_() + f_() - ParticleSystemProp.this.feetOffset;
                        }

                        // Unlike the rectangle body, this one skips all contact handling when no
                        // InteractionHandler is returned.
                        if (itemBody != null) {
                            if (ParticleSystemProp.this.blocksTop) {
                                itemBody.handleTopContact(this);
                            } else if (ParticleSystemProp.this.blocksBottom) {
                                itemBody.handleBottomContact(this);
                            } else {
                                if (DungeonGlobals.hero.d_() + DungeonGlobals.hero.f_() <= feetY)  // player in front of item
                                {
                                    itemBody.resolveOverlap(this, DungeonGlobals.hero);
                                } else {                                                // item in front of player
                                    itemBody.resolveOverlap(DungeonGlobals.hero, this);
                                }
                            }
                        }
                    }
                }

                super.a(secondsElapsed);
            }
        };
        body.c(BODY_HEIGHT);
        body.f(BODY_Y_OFFSET);
        body.a_(psPropSprite);

        this.shapes.add(point);
        this.sprites.add(psPropSprite);

        this.childEntities.add(body);
    }

    /**
     * Called once per newly built prop, with the emitter shape and its sprite.
     */
    public abstract void attachSprite(org.andengine.entity.a.a.e shape, org.andengine.entity.a.d<org.andengine.entity.a_2> sprite);

    public abstract ParticleSystemPropType getPropType();

    public abstract float getHeight();

    public abstract float getWidth();

    public abstract int getTileCount();

    /**
     * The point kinds emit from one point on the top or bottom centre; the rectangle kinds emit
     * from a 10-pixel band at the top or bottom.
     */
    public enum ParticleSystemPropType {
        POINT_CENTERTOP,
        POINT_CENTERTOPBOTTOM,
        RECTANGLE_TOP,
        RECTANGLE_BOTTOM,
    }


    @Override
    public void setZIndex(final int z) {
        // not required for particle system prop
    }
}
