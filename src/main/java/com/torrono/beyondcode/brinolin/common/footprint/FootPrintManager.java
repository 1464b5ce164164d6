/*
 * Spawns pooled footprint sprites under a host entity, one for each configured footprint type on
 * every spawn call. loadTextures stores the types and builds the track and water atlases. setup
 * stores the host and creates the pool each kind needs. spawn takes sprites from those pools,
 * colours them and keeps them as active. clear returns the active sprites and drops the pools, and
 * release unloads the atlases. The calls must run as loadTextures, setup, spawn: setup and spawn
 * read the types that loadTextures stores, and spawn calls obtain on pools that setup creates.
 */
package com.torrono.beyondcode.brinolin.common.footprint;

import com.torrono.beyondcode.brinolin.common.FootPrintSource;
import com.torrono.beyondcode.brinolin.common.TimeSlot;

import java.util.ArrayList;

import geometry.TiledTextureRegion;
import region.TextureRegion;
import scene.SceneContext;
import resource.ResourceLoader;
import options.TextureOptions;
import entity.Entity;
import factory.TextureAtlasFactory;
import atlas.BuildableBitmapTextureAtlas;
import graphics.SpriteFactory;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

import com.torrono.beyondcode.brinolin.common.footprint.FootPrintPool;
import com.torrono.beyondcode.brinolin.common.footprint.FootPrintSprite;
import com.torrono.beyondcode.brinolin.common.footprint.ReflectionFootPrintSprite;
import com.torrono.beyondcode.brinolin.common.footprint.TrackFootPrintSprite;
import com.torrono.beyondcode.brinolin.common.footprint.WaterFootPrintSprite;

public class FootPrintManager {

    // ===========================================================
    // Types
    // ===========================================================
    public enum FootPrintType {
        /**
         * Each type carries a day colour and a night colour, given as RGB float components in the
         * 0-1 range; the three track types share one texture and differ only by these colours.
         */
        TRACK_SAND(new Color(0.482352941f, 0.454901961f, 0.141176471f), new Color(0.250980392f, 0.239215686f, 0.258823529f)),
        TRACK_DESERT(new Color(0.800000000f, 0.529411765f, 0.321568627f), new Color(0.321568627f, 0.207843137f, 0.227450980f)),
        TRACK_SNOW(Color.m, Color.b),
        WATER(Color.a, Color.a),
        REFLECTION(Color.a, Color.a);

        private final Color mFootPrintColor;
        private final Color mFootPrintColorNight;

        FootPrintType(Color df, Color dn) {
            mFootPrintColor = df;
            mFootPrintColorNight = dn;
        }

        /**
         * NIGHT selects the night colour; every other slot, including a null one, selects the day
         * colour.
         */
        public Color getFootPrintColor(final TimeSlot timeSlot) {
            if (timeSlot == TimeSlot.NIGHT) {
                return mFootPrintColorNight;
            } else {
                return mFootPrintColor;
            }
        }
    }

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    private Entity entityHost;

    private final boolean enabled;
    private BuildableBitmapTextureAtlas trackAtlas;
    private TextureAtlas waterAtlas;
	private TiledTextureRegion trackTexture;
	private TextureRegion waterTexture;
    /**
     * One pool per sprite class; TRACK_SAND, TRACK_SNOW and TRACK_DESERT all draw from trackPool.
     */
    private FootPrintPool trackPool, waterPool, reflectionPool;
    /**
     * Holds every sprite handed out by spawn until clear recycles it.
     */
    private final ArrayList activePrints;
    private FootPrintType[] footPrintTypes;
    private final int footPrintCount;

    // ===========================================================
    // Constructors
    // ===========================================================

    public FootPrintManager(boolean bFootPrintsEnabled) {
        enabled = bFootPrintsEnabled;
        // Fixed at 5 and passed to every track and water sprite the pools allocate.
        footPrintCount = 5;
        activePrints = new ArrayList();
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    // ===========================================================
    // Methods
    // ===========================================================

    private void recycle(FootPrintSprite print) {
        // Matches on the exact class name, so a subclass of one of the three sprite classes falls
        // through to the exception. The matching pool must still exist, which is why clear
        // recycles before it nulls the pools.
        final String type = print.getClass().getName();
        if (type.equals(TrackFootPrintSprite.class.getName())) {
            trackPool.recycle(print);
        } else if (type.equals(WaterFootPrintSprite.class.getName())) {
            waterPool.recycle(print);
        } else if (type.equals(ReflectionFootPrintSprite.class.getName())) {
            reflectionPool.recycle(print);
        } else {
            throw new RuntimeException("FootPrintManager: Unable to recycle " + type);
        }
    }

    /**
     * Must be called prior to spawn.
     */
    public void setup(Entity host, final SceneContext bufferManager) {
        // A pool is created only when it is null, so a repeated call keeps the existing pools and
        // the bufferManager captured the first time. The types come from loadTextures; without an
        // earlier loadTextures call no pool is made and spawn does nothing.
        entityHost = host;
        if (footPrintTypes != null) {
            for (FootPrintType type : footPrintTypes) {
                switch (type) {
                case TRACK_SAND:
                case TRACK_SNOW:
                case TRACK_DESERT:
                    if (trackPool == null) {
                        // allocate reads trackTexture when a sprite is allocated, not when the
                        // pool is built, so the texture must be loaded before the first spawn.
                        trackPool = new FootPrintPool() {
                            @Override
                            protected FootPrintSprite allocate() {
                                return new TrackFootPrintSprite(footPrintCount, trackTexture, bufferManager);
                            }
                        };
                    }
                    break;
                case WATER:
                    if (waterPool == null) {
                        waterPool = new FootPrintPool() {
                            @Override
                            protected FootPrintSprite allocate() {
                                return new WaterFootPrintSprite(footPrintCount, waterTexture, bufferManager);
                            }
                        };
                    }
                    break;
                case REFLECTION:
                    if (reflectionPool == null) {
                        // Reflection sprites are built from bufferManager alone; loadTextures
                        // loads nothing for REFLECTION.
                        reflectionPool = new FootPrintPool() {
                            @Override
                            protected FootPrintSprite allocate() {
                                return new ReflectionFootPrintSprite(bufferManager);
                            }
                        };
                    }
                    break;
                }
            }
        }
    }

    public void loadTextures(FootPrintType[] types, Engine engine, ResourceLoader loadCallback) {
        // Stored even when null, and a null array makes setup and spawn skip all work.
        footPrintTypes = types;
        if (footPrintTypes != null) {
            for (FootPrintType type : footPrintTypes) {
                switch (type) {
                case TRACK_SAND:
                case TRACK_SNOW:
                case TRACK_DESERT:
                    // The atlas is made once; later calls with track types reuse the texture
                    // already set.
                    if (trackAtlas == null) {
                        trackAtlas = TextureAtlasFactory.createBuildableAtlas(engine, loadCallback, 95, 56, TextureOptions.BILINEAR);
                        // One sand image serves every track type, and spawn tints it per type.
                        trackTexture = SpriteFactory.createTiledFromAsset(trackAtlas, loadCallback, "common/footprint_sand.png", 5, 4);
                        try {
                            // Zero border spacing, source spacing and padding. If build throws,
                            // the error is logged and load is skipped, while trackAtlas stays set,
                            // so no later call retries.
                            trackAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
                            trackAtlas.load();
                        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                            Debug.d(e);
                        }
                    }
                    break;
                case WATER:
                    if (waterAtlas == null) {
                        // Plain atlas with the image placed at 0,0, so no build step is needed
                        // before load.
                        waterAtlas = TextureAtlasFactory.createAtlas(engine, loadCallback, 50, 50, TextureOptions.NEAREST);
                        waterTexture = SpriteFactory.createFromAsset(waterAtlas, loadCallback, "common/footprint_water.png", 0, 0);
                        waterAtlas.load();
                    }
                    break;
                }
            }
        }
    }

	public void spawn(final FootPrintSource scene, final TimeSlot timeSlot) {
		if (footPrintTypes != null) {
            // Each listed type yields one sprite per call, so listing a type twice spawns two.
            for (FootPrintType type : footPrintTypes) {
                FootPrintSprite print = null;
                switch (type) {
                case TRACK_SAND:
                case TRACK_SNOW:
                case TRACK_DESERT:
                    print = trackPool.obtain();
                    break;
                case WATER:
                    print = waterPool.obtain();
                    break;
                case REFLECTION:
                    print = reflectionPool.obtain();
                    break;
                }
                if (print != null) {
                	print.setSource(scene);
                    // A sprite that already has a parent is not attached again, and onAttach is
                    // not repeated for it.
                    if (print.getParent() == null) {
                        entityHost.attachChild(print);
                        print.onAttach();
                    }
                    // Set on every spawn because the shared track pool can return a sprite last
                    // coloured for another track type or time slot.
                    print.setPrintColor(type.getFootPrintColor(timeSlot));
                    activePrints.add(print);
                }
            }
        }
    }

    public void clear() {
        FootPrintSprite print;
        // Walks backwards so each remove takes the last element and no remaining index shifts.
        for (int x = activePrints.size() - 1; x >= 0; x--) {
            print = (FootPrintSprite) activePrints.remove(x);
            recycle(print);
        }
        // After this the pools are null, so setup has to run again before the next spawn.
        if (trackPool != null) {
            trackPool.clear();
            trackPool = null;
        }
        if (waterPool != null) {
            waterPool.clear();
            waterPool = null;
        }
        if (reflectionPool != null) {
            reflectionPool.clear();
            reflectionPool = null;
        }
    }

    public void release() {
        // Nulling the atlases makes a later loadTextures build them again; the texture region
        // fields are left as they are.
        if (trackAtlas != null) {
            trackAtlas.unload();
            trackAtlas = null;
        }
        if (waterAtlas != null) {
            waterAtlas.unload();
            waterAtlas = null;
        }
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
