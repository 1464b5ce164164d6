package sort;

import atlas.BuildableBitmapTextureAtlas;

import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import factory.TextureAtlasFactory;

import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import java.util.HashMap;
import java.util.Locale;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import resource.ResourceLoader;

/**
 * The actor textures of one stage or dungeon room: loadActor builds the sprite sheet of an actor
 * type once ("actors/<type>.png", COLUMNS x ROWS frames) and the shared shadow, and
 * ActorType.getNewInstance takes the regions through getRegion and getShadowRegion. unloadAll
 * frees them when the stage is left.
 */
public final class ActorAssetSource {

    public static final int COLUMNS = 10;
    public static final int ROWS = 6;
    public static final int FRAME_WIDTH = 48;
    public static final int FRAME_HEIGHT = 96;

    private final HashMap<ActorType, BuildableBitmapTextureAtlas> atlases;
    private final HashMap<ActorType, TiledTextureRegion> regions;
    private BuildableBitmapTextureAtlas shadowAtlas;
    private TiledTextureRegion shadowRegion;

    /**
     * The two sprite rows dortador.EventHandler kind 0 sets when its animation ends (AnimatedSprite[]:
     * row 1 of the first stops on frame 5, row 1 of the second loops frames 9-10). The scene that
     * fills them and builds kind 0 is lost from the tree: they stay null.
     */
    public Object staticSprites;
    public Object animatedSprites;

    public ActorAssetSource(final int initialCapacity) {
        this.atlases = new HashMap<>(Math.max(initialCapacity, 1));
        this.regions = new HashMap<>(Math.max(initialCapacity, 1));
    }

    /** Loads the actor type's sprite sheet (and the shadow) unless it is loaded already. */
    public void loadActor(final ActorType actorType, final Engine engine, final ResourceLoader resourceLoader) {
        if (this.shadowRegion == null) {
            this.shadowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, FRAME_WIDTH, FRAME_HEIGHT / 4, TextureOptions.NEAREST);
            this.shadowRegion = SpriteFactory.createTiledRegion(this.shadowAtlas, resourceLoader, "actors/shadow.png", 1, 1);
            build(this.shadowAtlas);
        }
        if (this.regions.containsKey(actorType)) {
            return;
        }
        final BuildableBitmapTextureAtlas atlas = TextureAtlasFactory.createBuildableAtlas(engine, COLUMNS * FRAME_WIDTH, ROWS * FRAME_HEIGHT, TextureOptions.NEAREST);
        final TiledTextureRegion region = SpriteFactory.createTiledRegion(atlas, resourceLoader,
                "actors/" + actorType.name().toLowerCase(Locale.ROOT) + ".png", COLUMNS, ROWS);
        build(atlas);
        this.atlases.put(actorType, atlas);
        this.regions.put(actorType, region);
    }

    /** The actor type's frames, or null when loadActor was not called for it. */
    public TiledTextureRegion getRegion(final ActorType actorType) {
        return this.regions.get(actorType);
    }

    /** The shadow drawn under every actor, or null before the first loadActor. */
    public TiledTextureRegion getShadowRegion(final ActorType actorType) {
        return this.shadowRegion;
    }

    /** As loadActor (the dungeon's ActorDungeonProp loads its actor by this name). */
    public void load(final ActorType actorType, final Engine engine, final ResourceLoader resourceLoader) {
        loadActor(actorType, engine, resourceLoader);
    }

    /** As unloadAll (ActorDungeonProp.onRemoved). */
    public void unload() {
        unloadAll();
    }

    /** Unloads every sheet this source loaded. */
    public void unloadAll() {
        for (final BuildableBitmapTextureAtlas atlas : this.atlases.values()) {
            atlas.unload();
        }
        this.atlases.clear();
        this.regions.clear();
        if (this.shadowAtlas != null) {
            this.shadowAtlas.unload();
            this.shadowAtlas = null;
            this.shadowRegion = null;
        }
    }

    private static void build(final BuildableBitmapTextureAtlas atlas) {
        try {
            atlas.build(new BlackPawnTextureAtlasBuilder(0));
            atlas.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }
}
