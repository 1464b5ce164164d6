/*
 * Loads the alchemist's five sprite sheets (character, portrait, battle, store and mix game) for
 * the attire index stored in GeneralParameter.current. The first load creates and uploads five
 * atlases, and later loads clear the same atlases and rebuild them with the new images.
 * getCharacterTexture loads on demand; when the character build fails, it switches the active
 * attire to NORMAL and loads once more. unload drops all five atlases, and reload pairs it with a
 * fresh load using the engine and callback from GameHelper.
 */
package com.torrono.beyondcode.brinolin.drawer;

import geometry.TiledTextureRegion;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import resource.ResourceLoader;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import graphics.SpriteFactory;
import factory.TextureAtlasFactory;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.debug.Debug;

public class AttireAssetManager {

    // ===========================================================
    // Types
    // ===========================================================

    public enum SpecialAnimationType {
        /**
         * Special animation whose image path is completed by getAssetPath with the active attire
         * index.
         */
        QUEST085_STORE_ALCHEMIST("character/q085_store_alchletter_");

        private final String mAssetBasePath;

        private SpecialAnimationType(String basePath) {
            mAssetBasePath = basePath;
        }

        public String getAssetBasePath() {
            return mAssetBasePath;
        }
    }

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    private BuildableBitmapTextureAtlas characterAtlas;
    private TiledTextureRegion characterTexture;

    private BuildableBitmapTextureAtlas battleAtlas;
    private TiledTextureRegion battleTexture;

    private BuildableBitmapTextureAtlas mixGameAtlas;
    private TiledTextureRegion mixGameTexture;

    private BuildableBitmapTextureAtlas portraitAtlas;
    private TiledTextureRegion portraitTexture;

    private BuildableBitmapTextureAtlas storeAtlas;
    private TiledTextureRegion storeTexture;

    // ===========================================================
    // Constructors
    // ===========================================================

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public TiledTextureRegion getCharacterTexture() {
        // Null both before the first load and after a failed character build.
        if (characterTexture == null) {
            load(GameHelper.getEngine(), GameHelper.getLoadCallback());
            if (characterTexture == null) {
                // fall back to the normal attire
                GeneralParameter.current.activeAttireType = AttireType.NORMAL;
                // Writing NORMAL into GeneralParameter.current changes the active attire for every
                // later load and for getAssetPath; if this build fails too, null is returned.
                load(GameHelper.getEngine(), GameHelper.getLoadCallback());
            }
        }
        ensureLoaded();
        return characterTexture;
    }

    public TiledTextureRegion getBattleTexture() {
        ensureLoaded();
        return battleTexture;
    }

    public TiledTextureRegion getMixGameTexture() {
        ensureLoaded();
        return mixGameTexture;
    }

    public TiledTextureRegion getPortraitTexture() {
        ensureLoaded();
        return portraitTexture;
    }

    /** getPortraitTexture under the name the inventory's stats tab calls it by. */
    public TiledTextureRegion getPortraitTextureRegion() {
        return getPortraitTexture();
    }

    public TiledTextureRegion getStoreTexture() {
        ensureLoaded();
        return storeTexture;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    // ===========================================================
    // Methods
    // ===========================================================

    public void load(Engine engine, ResourceLoader loadCallback) {
        final AttireType attireType = GeneralParameter.current.activeAttireType;
        // True only before the first load or after unload, when no atlases exist.
        final boolean bCreate = (characterAtlas == null);
        if (bCreate) {
            characterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 460, 506, TextureOptions.BILINEAR);
            portraitAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 609, 111, TextureOptions.NEAREST);
            battleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 860, 376, TextureOptions.BILINEAR);
            storeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 240, 342, TextureOptions.NEAREST);
            mixGameAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 340, 175, TextureOptions.NEAREST);
        } else {
            // Clearing lets the same atlases take the new attire's images; they are rebuilt below
            // but not loaded again, since load runs only when bCreate is set.
            characterAtlas.clear();
            portraitAtlas.clear();
            battleAtlas.clear();
            storeAtlas.clear();
            mixGameAtlas.clear();
        }
        final int i = attireType.getIndex();
        // Every path ends in the attire index, e.g. index 2 gives "character/alchemist_2.png".
        characterTexture = SpriteFactory.createTiledRegion(characterAtlas, loadCallback, "character/alchemist_" + i + ".png", 10, 11);

        // The column count is the portrait width divided by 87 with integer division: a width of
        // 435 gives 5 columns, and any width below 87 gives 0.
        portraitTexture = SpriteFactory.createTiledRegion(portraitAtlas, loadCallback, "character/portrait_alchemist_" + i + ".png",
                attireType.getCharacterPortraitWidth() / 87, 1);

        battleTexture = SpriteFactory.createTiledRegion(battleAtlas, loadCallback, "character/battle_alchemist_" + i + ".png", 10, 4);

        storeTexture = SpriteFactory.createTiledRegion(storeAtlas, loadCallback, "character/store_alchemist_" + i + ".png", 4, 6);

        mixGameTexture = SpriteFactory.createTiledRegion(mixGameAtlas, loadCallback, "character/mixgame_alchemist_" + i + ".png", 10, 5);

        // Each atlas is built on its own; a failed character build leaves no texture so the
        // attire fallback can run.
        if (!buildAtlas(characterAtlas)) {
            characterTexture = null;
        }
        buildAtlas(portraitAtlas);
        buildAtlas(battleAtlas);
        buildAtlas(storeAtlas);
        buildAtlas(mixGameAtlas);
        // Loading happens only on creation. All five loads share one try, so an exception from one
        // skips the loads after it.
        if (bCreate) {
            try {
                characterAtlas.load();
                portraitAtlas.load();
                battleAtlas.load();
                storeAtlas.load();
                mixGameAtlas.load();
            } catch (Exception e) {
                Debug.d(e);
            }
        }
    }

    /**
     * Unloads (when loaded) and loads again with the game's engine and load callback
     * (CommonAssets.reloadAttireAssets: the manager finds them itself).
     */
    public void reload() {
        // unload dereferences all five atlases without checks, so it runs only when an earlier
        // load has created them.
        if (characterAtlas != null) {
            unload();
        }
        load(GameHelper.getEngine(), GameHelper.getLoadCallback());
    }

    /** unload with the engine and load callback CommonAssets hands over (mirrors load); they are not needed to unload. */
    public void unload(Engine engine, ResourceLoader loadCallback) {
        unload();
    }

    /**
     * Needs a prior load, since every atlas is dereferenced; nulling them makes the next load
     * create fresh atlases while the texture region fields keep their last values.
     */
    public void unload() {
        characterAtlas.unload();
        characterAtlas = null;
        portraitAtlas.unload();
        portraitAtlas = null;
        battleAtlas.unload();
        battleAtlas = null;
        storeAtlas.unload();
        storeAtlas = null;
        mixGameAtlas.unload();
        mixGameAtlas = null;
    }

    /**
     * A build failure is logged and reported as false instead of being thrown, so load carries on
     * with the other atlases.
     */
    private boolean buildAtlas(BuildableBitmapTextureAtlas atlas) {
        try {
            atlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            return true;
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.d(e);
            return false;
        }
    }

    /**
     * Does nothing, so getters other than getCharacterTexture return whatever the last load left,
     * possibly null.
     */
    private void ensureLoaded() {
        // no-op
    }

    /**
     * Uses the current attire index, e.g. QUEST085_STORE_ALCHEMIST with index 2 gives
     * "character/q085_store_alchletter_2.png".
     */
    public static String getAssetPath(SpecialAnimationType emeType) {
        final int charIndex = GeneralParameter.current.activeAttireType.getIndex();
        return emeType.getAssetBasePath() + charIndex + ".png";
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
