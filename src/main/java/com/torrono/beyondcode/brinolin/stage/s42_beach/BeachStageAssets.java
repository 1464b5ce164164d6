/*
 * Builds and tears down the beach stage: a 14 by 7 walkable grid, a tiled sand floor with shore
 * masks, animated waves and foam, shells, palm trees, seagulls, a wave sound and, only while the
 * shore-access quest flag is set, a banner and a fishman actor. onLoad creates and loads the
 * texture atlases; onInput then builds the sprites from those regions, and it must run first
 * because every sprite reads a region field. onEnter stops and disposes the sprites and onExit
 * unloads the atlases. onTimeSlotChanged and setNightTint recolor the built sprites, and
 * spawnSeagull relaunches one gull at a time.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.beach.BeachFollowerSprite;
import app.beach.BeachStageCallback;
import app.beach.BeachSwimScene;
import app.beach.GalroRelScene;
import app.dialog.StageHotSpots;
import app.hotspot.SoundArea;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import modifier.AlphaModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class BeachStageAssets extends StageAssetAbstract
{
    public BeachStageAssets(GameContext parent)
    {
        super(parent);
    }

    /** Tile types of the stage grid, row by row. */
    public static final TileType[] tileTypes =
    {
        TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
        TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED
    };

    /**
     * The grid is 14 columns by 7 rows, so tileTypes holds 98 entries: the outer ring is UNUSED
     * and the inner 12 by 5 block is DIRTFLOOR.
     */
    private static final int WIDTH2  = 14;
    private static final int HEIGHT2 = 7;

    public Sprite groundSprite;
    public Sprite[] groundTiles;
    public Sprite[] groundEdgeTiles;
    public Sprite   groundEdge;

    public Sprite[] shellSprites;
    public AnimatedSprite[] waveSprites;
    public AnimatedSprite[] foamSprites;
    public AnimatedSprite[] foamSprites2;
    public BeachFollowerSprite footprintSplash;
    public InteractableActor[] palmSprites;
    public AnimatedSprite[] palmLeafSprites;
    public ActorAbstract    fishmanActor;
    public ShelfHotSpot     bannerSprite;
    public AnimatedSprite[] seagullSprites;

    /** Tint color of this stage. */
    public static final Color tintColor = new Color(0.84705883f, 0.8156863f, 0.4745098f);

    /** Looping wave sound. */
    public MusicTrack waveSound;

    /** Textures. */
    public TextureRegion baseRegion;
    public TextureAtlas  baseAtlas;

    /** Mask regions drawn along the shore edge. */
    public TextureRegion beachMask;
    public TextureAtlas  maskAtlas;
    public TextureRegion beachMask2;

    @Override
    public final Color getTintColor()
    {
        return tintColor;
    }

    @Override
    public final TileType getTileType(int x, int y)
    {
        // Row-major lookup with no bounds check: for x = 3, y = 2 the index is 2 * 14 + 3 = 31,
        // and x must stay in 0..13 and y in 0..6.
        return tileTypes[(y * WIDTH2) + x];
    }

    @Override
    public final int getWidth2()
    {
        return WIDTH2;
    }

    @Override
    public final int getHeight2()
    {
        return HEIGHT2;
    }

    @Override
    public final boolean isDarkStage()
    {
        return false;
    }

    @Override
    public final void onInput(SceneContext sceneContext)
    {
        // Order matters: the shore creates groundSprite, which the waves attach to, and
        // initializeWaves reads waveSprites[0] when it places the foam.
        initializeShore(sceneContext);
        initializeWaves(sceneContext);
        initializeFootprint(sceneContext);
        initializeObjects(sceneContext);
        initializeSounds();
    }

    @Override
    public final void onLoad(org.andengine.engine.Engine engine, ResourceLoader loader)
    {
        {
            // Plain atlases take fixed source positions, and each region is created before its
            // atlas is loaded.
            baseAtlas = TextureAtlasFactory.createAtlas(engine, 193, 384, TextureOptions.GROUND);
            baseRegion = SpriteFactory.createRegion(baseAtlas, loader, "stage/beach/base.png", 0, 0);
            baseAtlas.load();
        }

        {
            maskAtlas = TextureAtlasFactory.createAtlas(engine, 195, 81, TextureOptions.GROUND);
            beachMask = SpriteFactory.createRegion(maskAtlas, loader, "stage/beach/beach_mask.png", 0, 0);
            // The second mask sits at x 194 in the 195-wide atlas, to the right of the first mask.
            beachMask2 = SpriteFactory.createRegion(maskAtlas, loader, "stage/beach/beach_mask2.png", 194, 0);
            maskAtlas.load();
        }

        {
            // Buildable atlases pack their tiled regions with the builder before loading, unlike
            // the fixed-position atlases above.
            waveAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 306, 126, TextureOptions.DEFAULT);
            waveRegion = SpriteFactory.createTiledRegion(waveAtlas, loader, "stage/beach_town/beach_wave.png", 3, 2);
            // If packing throws, the error is only logged and load() is skipped, but the atlas
            // field stays set, so onExit still unloads it and the sprites are still built from its
            // region.
            try
            {
                waveAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                waveAtlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }

        {
            wave2Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 144, 48, TextureOptions.DEFAULT);
            wave2Region = SpriteFactory.createTiledRegion(wave2Atlas, loader, "stage/beach_town/beach_wave2.png", 3, 1);
            try
            {
                wave2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
                wave2Atlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }

        {
            footprintAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 22, TextureOptions.DEFAULT);
            footprintRegion = SpriteFactory.createTiledRegion(footprintAtlas, loader, "stage/beach_town/footprint_splash.png", 3, 2);
            try
            {
                footprintAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                footprintAtlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }

        // When this flag is false, bannerAtlas stays null; initializeObjects and onExit test that
        // null to skip the banner and fishman.
        if(QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue())
        {
            bannerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 117, 72, TextureOptions.DEFAULT);
            bannerRegion = SpriteFactory.createTiledRegion(bannerAtlas, loader, "stage/beach/beach_banner.png", 3, 1);
            try
            {
                bannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                bannerAtlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }

            GameContext.instance.stageAssets.spawnActor(ActorType.FISHMAN, engine, loader);
        }
        {
            // Both trunk images share one atlas, with the second trunk placed at x 45.
            palmAtlas = TextureAtlasFactory.createAtlas(engine, 91, 142, TextureOptions.DEFAULT);
            palmTrunkRegion1 = SpriteFactory.createRegion(palmAtlas, loader, "stage/beach_town/palm_trunk1.png", 0, 0);
            palmTrunkRegion2 = SpriteFactory.createRegion(palmAtlas, loader, "stage/beach_town/palm_trunk2.png", 45, 0);
            palmAtlas.load();
        }
        {
            palmLeavesAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 483, 212, TextureOptions.DEFAULT);
            palmLeavesRegion = SpriteFactory.createTiledRegion(palmLeavesAtlas, loader, "stage/beach_town/palm_leaves.png", 3, 1);
            try
            {
                palmLeavesAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                palmLeavesAtlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }
        {
            seagullAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 150, 117, TextureOptions.DEFAULT);
            seagullRegion = SpriteFactory.createTiledRegion(seagullAtlas, loader, "stage/beach_town/seagull.png", 5, 3);
            try
            {
                seagullAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                seagullAtlas.load();
            }
            catch(TextureAtlasBuilderException ex)
            {
                ErrorLogger.log(ex);
            }
        }
        {
            // Starfish and the two clams sit side by side at x 0, 44 and 88.
            shellAtlas = TextureAtlasFactory.createAtlas(engine, 131, 43, TextureOptions.GROUND);
            starfishRegion = SpriteFactory.createRegion(shellAtlas, loader, "stage/beach/beach_starfish.png", 0, 0);
            clamRegion1 = SpriteFactory.createRegion(shellAtlas, loader, "stage/beach/beach_clam_1.png", 44, 0);
            clamRegion2 = SpriteFactory.createRegion(shellAtlas, loader, "stage/beach/beach_clam_2.png", 88, 0);
            shellAtlas.load();
        }
    }

    @Override
    public final void onTick(int stage)
    {
        // Stage 0 starts EventQuest00401 only when quest 3 is started and at progress 8; any other
        // stage 0 starts Event4201B, stage 1 starts Event4303B, and any other value starts
        // nothing.
        if(stage == 0 && EventParameter.instance.questStatusList.get(3).isStarted() && EventParameter.instance.questStatusList.get(3).getProgress() == 8)
        {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
        }
        else if(stage == 0)
        {
            GameContext.instance.startEvent(1, Event4201B.class.getName(), null);
        }
        else if(stage == 1)
        {
            GameContext.instance.startEvent(1, Event4303B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer()
    {
        // Quest 3 is tested first, so if quests 3 and 4 are both started the GalroRelScene wins;
        // with neither started, StageHotSpots(18) is returned.
        if(EventParameter.instance.questStatusList.get(3).isStarted())
        {
            return new GalroRelScene();
        }
        else if(EventParameter.instance.questStatusList.get(4).isStarted())
        {
            return new BeachSwimScene();
        }

        return new StageHotSpots(18);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot)
    {
        // Only NIGHT applies the night tint; every other time slot resets it.
        if(slot == TimeSlot.NIGHT)
        {
            setNightTint(true);
        }
        else
        {
            setNightTint(false);
        }
    }

    @Override
    public final void onEnter()
    {
        // Banner and fishman get null checks because they exist only when the shore-access flag
        // was set at load.
        if(bannerSprite != null)
        {
            bannerSprite.stop();
            bannerSprite.dispose();
            bannerSprite = null;
        }

        if(fishmanActor != null)
        {
            fishmanActor.stop();
            fishmanActor.dispose();
            fishmanActor = null;
        }

        // The remaining arrays are dereferenced without checks, so onInput must have built them
        // before this runs.
        for(int i = 0; i < palmLeafSprites.length; i++)
        {
            palmLeafSprites[i].stop();
            palmLeafSprites[i].dispose();
            palmLeafSprites[i] = null;
        }

        palmLeafSprites = null;

        for(int i = 0; i < palmSprites.length; i++)
        {
            palmSprites[i].stop();
            palmSprites[i].dispose();
            palmSprites[i] = null;
        }

        palmSprites = null;

        for(int i = 0; i < seagullSprites.length; i++)
        {
            seagullSprites[i].stop();
            seagullSprites[i].dispose();
            seagullSprites[i] = null;
        }

        seagullSprites = null;

        // foamSprites2 is indexed with foamSprites.length; both arrays are created with the same
        // repeatX2 length in initializeWaves.
        for(int i = 0; i < foamSprites.length; i++)
        {
            foamSprites[i].stop();
            foamSprites[i].dispose();
            foamSprites[i] = null;

            foamSprites2[i].stop();
            foamSprites2[i].dispose();
            foamSprites2[i] = null;
        }

        foamSprites = null;
        foamSprites2 = null;

        for(int i = 0; i < waveSprites.length; i++)
        {
            waveSprites[i].stop();
            waveSprites[i].dispose();
            waveSprites[i] = null;
        }

        waveSprites = null;

        footprintSplash.stop();
        footprintSplash.detachSelf(); // as the shore's: left on the effect layer it reads the next stage's null walker
        footprintSplash.dispose();
        footprintSplash = null;

        for(int i = 0; i < shellSprites.length; i++)
        {
            shellSprites[i].stop();
            shellSprites[i].dispose();
            shellSprites[i] = null;
        }

        shellSprites = null;

        for(int i = 0; i < groundEdgeTiles.length; i++)
        {
            groundEdgeTiles[i].stop();
            groundEdgeTiles[i].dispose();
            groundEdgeTiles[i] = null;
        }

        groundEdgeTiles = null;

        groundEdge.stop();
        groundEdge.dispose();
        groundEdge = null;

        for(int i = 0; i < groundTiles.length; i++)
        {
            groundTiles[i].stop();
            groundTiles[i].dispose();
            groundTiles[i] = null;
        }

        groundTiles = null;
        // The tiles, masks, shells and waves attached to groundSprite are released above, before
        // this parent sprite.
        groundSprite.stop();
        groundSprite.dispose();
        groundSprite = null;
        waveSound.dispose();
        waveSound = null;
    }

    @Override
    public final void onExit()
    {
        // Only bannerAtlas can be null here, since every other atlas is created unconditionally in
        // onLoad.
        baseAtlas.unload();
        baseAtlas = null;

        maskAtlas.unload();
        maskAtlas = null;

        waveAtlas.unload();
        waveAtlas = null;

        wave2Atlas.unload();
        wave2Atlas = null;

        footprintAtlas.unload();
        footprintAtlas = null;

        if(bannerAtlas != null)
        {
            bannerAtlas.unload();
            bannerAtlas = null;
        }

        seagullAtlas.unload();
        seagullAtlas = null;

        shellAtlas.unload();
        shellAtlas = null;

        palmAtlas.unload();
        palmAtlas = null;

        palmLeavesAtlas.unload();
        palmLeavesAtlas = null;
    }

    /**
     * Initializes the shore tiles.
     *
     * @param sceneContext SceneContext for the target scene.
     */
    private void initializeShore(SceneContext sceneContext)
    {
        /** Initialize base. */
        groundSprite = new Sprite(0, 0, baseRegion, sceneContext);
        // The pivot moves to the top-left and the size doubles. The tiles, masks, shells, waves
        // and foam below are attached to this sprite rather than to a layer.
        groundSprite.setRotationCenter(0, 0);
        groundSprite.setScale(2.0f);
        scene.baseLayer.attachChild(groundSprite);

        groundTiles = new Sprite[5];

        // offsetX steps -192, 0, 192, 384, 576, 768 and stops at 960. Skipping 0, where
        // groundSprite itself lies, leaves exactly five tiles, at -192, 192, 384, 576 and 768,
        // filling the 5-slot array; i advances only when a tile is placed.
        for(int i = 0, offsetX = -192; offsetX < 960; offsetX += 192)
        {
            if(offsetX != 0)
            {
                groundTiles[i] = new Sprite(offsetX, 0, baseRegion, sceneContext);
                groundSprite.attachChild(groundTiles[i]);

                i++;
            }
        }

        // Six mask tiles, one per floor position including groundSprite's own, at x -192, 0, 192,
        // 384, 576 and 768, each 50 below the top.
        groundEdgeTiles = new Sprite[groundTiles.length+1];

        for(int i = 0; i < groundEdgeTiles.length; i++)
        {
            groundEdgeTiles[i] = new Sprite(-192 + (i * 192), 50, beachMask, sceneContext);
            groundSprite.attachChild(groundEdgeTiles[i]);
        }

        // Span of all six floor pieces: with a base width of 192 this is 6 * 192 = 1152.
        float width = (groundTiles.length + 1) * groundSprite.width;

        // The stretched strip starts one base width left and 99 above the floor, and is 100 high,
        // so it overlaps the floor's top edge by one unit.
        groundEdge = new Sprite(-groundSprite.width, -99, beachMask2, sceneContext);
        groundEdge.setRotationCenter(0, 0);
        groundEdge.setSize(width, 100.0f);
        groundSprite.attachChild(groundEdge);

        // Six shells, each at a fixed position relative to groundSprite.
        shellSprites = new Sprite[6];

        shellSprites[0] = new Sprite(-53, 203, clamRegion1, sceneContext);
        shellSprites[1] = new Sprite(125, 195, clamRegion2, sceneContext);
        shellSprites[2] = new Sprite(246, 208, starfishRegion, sceneContext);
        shellSprites[3] = new Sprite(443, 199, clamRegion2, sceneContext);
        shellSprites[4] = new Sprite(647, 215, clamRegion1, sceneContext);
        shellSprites[5] = new Sprite(700, 193, starfishRegion, sceneContext);

        for(Sprite sprite : shellSprites)
        {
            groundSprite.attachChild(sprite);
        }
    }

    /**
     * Initializes the waves.
     *
     * @param sceneContext SceneContext for the target scene.
     */
    private void initializeWaves(SceneContext sceneContext)
    {
        // Math.ceil(1152.0) is just 1152, and the division truncates. For a tile width of 100,
        // 1152 / 100 = 11.52 becomes 11, plus one spare gives 12 waves.
        int repeatX = (int)(Math.ceil(1152.0) / waveRegion.getWidth()) + 1;

        waveSprites = new AnimatedSprite[repeatX];

        for(int i = 0; i < waveSprites.length; i++)
        {
            // Each wave steps by its width minus 2, so neighbours overlap by two units. The row
            // starts at -192, level with the first floor tile, at y 252.
            waveSprites[i] = new AnimatedSprite((waveRegion.getWidth() - 2.0f) * i - 192.0f, 252, waveRegion, sceneContext);
            waveSprites[i].visible = true;
            // Loops frames 0 to 4 of the 3 by 2 tile sheet at 200 per frame; frame 5 is never
            // shown.
            waveSprites[i].animate(200, new int[] { 0, 1, 2, 3, 4 }, Integer.MAX_VALUE, null);
            groundSprite.attachChild(waveSprites[i]);
        }

        // Unlike the waves, no spare tile is added, so the foam can stop short of the full 1152
        // span.
        int repeatX2 = (int)(Math.ceil(1152.0) / wave2Region.getWidth());

        foamSprites = new AnimatedSprite[repeatX2];
        foamSprites2 = new AnimatedSprite[repeatX2];

        for(int i =0; i < foamSprites.length; i++)
        {
            float x = wave2Region.getWidth() * i - 192.0f;
            // Foam starts 4 units above the bottom of the wave row, so the two rows overlap.
            float y = waveSprites[0].y + waveSprites[0].height - 4;

            foamSprites[i] = new AnimatedSprite(x, y, wave2Region, sceneContext);
            foamSprites[i].visible = true;
            foamSprites[i].setFrameDuration(200);
            groundSprite.attachChild(foamSprites[i]);

            // The second foam row sits directly under the first, at the same x.
            float y2 = foamSprites[0].y + foamSprites[0].height;

            foamSprites2[i] = new AnimatedSprite(x, y2, wave2Region, sceneContext);
            foamSprites2[i].visible = true;
            foamSprites2[i].setFrameDuration(200);
            groundSprite.attachChild(foamSprites2[i]);
        }
    }

    /**
     * Initializes the footprint splashes over the water.
     *
     * @param sceneContext SceneContext for the target scene.
     */
    private void initializeFootprint(SceneContext sceneContext)
    {
        // Starts far off-screen, hidden and not animating, until something elsewhere positions and
        // shows it.
        footprintSplash = new BeachFollowerSprite(Integer.MIN_VALUE, Integer.MIN_VALUE, 0, footprintRegion, sceneContext);
        footprintSplash.animationActive = false;
        footprintSplash.visible = false;
        footprintSplash.setRotationCenter(0, 0);
        footprintSplash.setScale(2.0f);
        // Frames 3, 4 and 5 are the second row of the 3 by 2 splash sheet.
        footprintSplash.animate(200, new int[] { 3, 4, 5 }, Integer.MAX_VALUE, null);

        // It goes on the effect layer, unlike the floor pieces, which hang off groundSprite.
        scene.effectLayer.attachChild(footprintSplash);
    }

    /**
     * Initializes map props like palm trees.
     *
     * @param sceneContext SceneContext for the target scene.
     */
    private void initializeObjects(SceneContext sceneContext)
    {
        /** Initialize palm trees. */
        palmSprites    = new InteractableActor[4];
        // Each of the four trunks gets one leaf sprite at the same index; setNightTint and onEnter
        // rely on this pairing.
        palmLeafSprites = new AnimatedSprite[4];

        palmSprites[0] = new InteractableActor(-26, 36, palmTrunkRegion1, sceneContext, 0, 20);
        palmSprites[1] = new InteractableActor(138, 96, palmTrunkRegion2, sceneContext, 0, 20);
        palmSprites[2] = new InteractableActor(820, 60, palmTrunkRegion2, sceneContext, 0, 20);
        palmSprites[3] = new InteractableActor(1300, 70, palmTrunkRegion1, sceneContext, 0, 20);

        for(int i = 0; i < palmSprites.length; i++)
        {
            InteractableActor palmSprite = palmSprites[i];
            palmSprite.visible = true;
            palmSprite.setScale(2.0f);
            addEntity(palmSprite);

            //update leaves
            float leafOffsetX;
            float leafOffsetY;

            // The leaf offset depends on which trunk image the palm uses, doubled for the 2x
            // scale. Palm 0 uses trunk 1 at (-26, 36), so its leaves go to (-26 - 116, 36 - 84) =
            // (-142, -48).
            if(palmSprite.textureRegion.equals(palmTrunkRegion1))
            {
                leafOffsetX = -58 * 2.0f;
                leafOffsetY = -42 * 2.0f;
            }
            else
            {
                leafOffsetX = -53 * 2.0f;
                leafOffsetY = -41 * 2.0f;
            }

            AnimatedSprite leaves = new AnimatedSprite(leafOffsetX + palmSprites[i].x, leafOffsetY + palmSprites[i].y,
                                                       palmLeavesRegion, sceneContext);
            leaves.visible = true;
            leaves.setRotationCenter(0, 0);
            leaves.setFrameDuration(250);
            leaves.setScale(2.0f);
            // Leaves are attached to the scene's base sprite, not added as entities like the
            // trunks, so they are released only through palmLeafSprites.
            scene.baseSprite.attachChild(leaves);
            palmLeafSprites[i] = leaves;
        }

        /** Initialize the banner. */
        if(bannerAtlas != null)
        {
            // Banner and fishman are built only if onLoad loaded the banner atlas, that is, when
            // the shore-access flag was set.
            bannerSprite = new ShelfHotSpot(148, 280, bannerRegion, sceneContext, 0, 6);
            // Frames 0, 1, 2, 1 make the banner swing back and forth, 250 per frame.
            bannerSprite.animate(250, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
            bannerSprite.setScale(2.0f);
            addEntity(bannerSprite);

            // The fishman stands beside the banner, facing right.
            fishmanActor = ActorType.FISHMAN.getNewInstance(208, 260, SceneType.STAGE, sceneContext);
            fishmanActor.standFacing(Direction.RIGHT);
            addEntity(fishmanActor);
        }

        /** Set up seagull sprites. */
        seagullSprites = new AnimatedSprite[3];

        for(int i = 0; i < seagullSprites.length; i++)
        {
            // Gulls are parked at Integer.MAX_VALUE, far off-screen, until spawnSeagull places
            // them.
            seagullSprites[i] = new AnimatedSprite( Integer.MAX_VALUE, Integer.MAX_VALUE , seagullRegion, sceneContext);
            seagullSprites[i].setRotationCenter(0, 0);
            seagullSprites[i].setScale(2.0f);
            // Frames 11, 12 and 13 are on the third row of the 5 by 3 gull sheet.
            seagullSprites[i].animate(400, new int[] { 11, 12, 13 }, Integer.MAX_VALUE, null);
            scene.baseSprite.attachChild(seagullSprites[i]);
        }

        /** Only send gulls flying when it is not night. */
        if(GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT)
        {
            // At night the gulls stay parked off-screen.
            for(int i = 0; i < seagullSprites.length; i++)
            {
                spawnSeagull(i);
            }
        }

        // A hotspot starting at (0, 576) and spanning 10000 by 10000, added straight to the entity
        // list.
        NullHotSpot mainDoor = new NullHotSpot(0, 576, 10000, 10000);
        scene.entities.add(mainDoor);
    }

    /**
     * Initializes sounds for this map.
     */
    private void initializeSounds()
    {
        // The wave track is played through a sound area starting at (0, 480) and spanning 3000 by
        // 3000.
        waveSound = new MusicTrack("effect/beach_wave.ogg", true, true);
        scene.soundAreas.add(new SoundArea(0, 480, 3000, 3000, false, waveSound));
    }

    /**
     * Sends a seagull flying across the stage at a random height.
     * @param gull Index id of the gull.
     */
    public final void spawnSeagull(int gull)
    {
        // After onEnter nulls the array, a call such as a late callback returns without touching
        // any sprite.
        if(seagullSprites == null)
        {
            return;
        }

        BeachStageCallback callback = new BeachStageCallback(this, gull, 0);
        float y = 0;
        boolean invalidLocation = true;

        // Heights are redrawn until the new gull's band overlaps no other gull's vertical band. The
        // loop has no attempt limit.
        while(invalidLocation)
        {
            // Heights are drawn between 500 and 2112 minus twice the gull sheet's tile count.
            y = CommonUtils.randomInt(500, 2112 - seagullRegion.getTileCount() * 2);
            invalidLocation = false;

            for(int i = 0; i < seagullSprites.length && !invalidLocation; i++)
            {
                //do not check to itself
                if(i != gull)
                {
                    AnimatedSprite checkBird = seagullSprites[i];
                    float checkBirdY = checkBird.y;

                    //reject a height that lies within another bird's band
                    if(y <= checkBird.getHeightScaled() + checkBirdY)
                    {
                        // The candidate is rejected when its band and another gull's band
                        // intersect. With another gull at y 800 and height 50 (band 800 to 850), a
                        // candidate at 820 and height 50 collides because 820 <= 850 and 870 >=
                        // 800. Candidates at 740 and 900 pass. Parked gulls at Integer.MAX_VALUE
                        // never block, because no bottom reaches their y.
                        float bottom = seagullSprites[gull].getHeightScaled() + y;

                        if(bottom >= seagullSprites[i].y)
                        {
                            //collision
                            invalidLocation = true;
                        }
                    }
                }
            }
        }

        // Picks the flight direction; the branches handle 0 and 1 only.
        int direction = CommonUtils.randomInt(0, 1);

        if(direction == 0)
        {
            // Direction 0 starts on the left and flips the sprite horizontally, so it faces right.
            seagullSprites[gull].setPosition(com.google.android.gms.internal.ads.i_2.a(seagullRegion, 2.0f, -192.0f) - CommonUtils.viewOffset * CommonUtils.scale, y);
            seagullSprites[gull].setFlippedHorizontal(true);

            /** Fly from the left side of the screen to the right. */
            Entity sprite = seagullSprites[gull];
            float startX  = sprite.x;
            // The far-right x is tied to the current view offset times the scale plus 2496, so the
            // path follows the camera.
            float offsetX = CommonUtils.viewOffset * CommonUtils.scale + 2496.0f;
            float fadeX   = seagullRegion.getWidth() * 2.0f + offsetX;

            // The modifier is given duration 8, the start x and the far-side x, and it carries the
            // callback built above for this gull index.
            sprite.addModifier(new AlphaModifier(8, startX, fadeX, callback, 1));
        }
        else if(direction == 1)
        {
            Entity sprite = seagullSprites[gull];
            float offsetX = CommonUtils.viewOffset * CommonUtils.scale + 2496.0f;
            // Direction 1 starts at the far-right x and leaves the sprite unflipped.
            sprite.setPosition(seagullRegion.getWidth() * 2.0f + offsetX, y);
            seagullSprites[gull].setFlippedHorizontal(false);

            /** Fly from the right side of the screen to the left. */
            float startX  = sprite.x;
            float fadeX   = com.google.android.gms.internal.ads.i_2.a(seagullRegion, 2.0f, -192.0f) - CommonUtils.viewOffset * CommonUtils.scale;

            sprite.addModifier(new AlphaModifier(8, startX, fadeX, callback, 1));
        }
    }

    /**
     * Changes the map tint to night time.
     *
     * @param cast _True_ to set the entire stage to night time, _False_ to reset.
     */
    public final void setNightTint(boolean cast)
    {
        Color color;

        if(cast)
        {
            // Night uses the shared blendColor from StageAssetAbstract.
            color = StageAssetAbstract.blendColor;
        }
        else
        {
            color = Color.a;
        }

        // Only ground pieces, shells, waves, foam, palms, leaves and the banner are recolored;
        // gulls, the fishman and the footprint splash keep their color. Every array here must
        // already be built, since only the banner is null-checked.
        groundSprite.setColor(color);

        for(Sprite sprite : groundTiles)
        {
            sprite.setColor(color);
        }

        for(Sprite sprite : groundEdgeTiles)
        {
            sprite.setColor(color);
        }

        groundEdge.setColor(color);

        for(Sprite sprite : shellSprites)
        {
            sprite.setColor(color);
        }

        for(AnimatedSprite sprite : waveSprites)
        {
            sprite.setColor(color);
        }

        for(AnimatedSprite sprite : foamSprites)
        {
            sprite.setColor(color);
        }

        for(AnimatedSprite sprite : foamSprites2)
        {
            sprite.setColor(color);
        }

        for(InteractableActor sprite : palmSprites)
        {
            sprite.setColor(color);
        }

        for(AnimatedSprite sprite : palmLeafSprites)
        {
            sprite.setColor(color);
        }

        if(bannerSprite != null)
        {
            bannerSprite.setColor(color);
        }
    }

    //textures

    /** Wave textures that animate at the edge of the base tiles. */
    public TiledTextureRegion waveRegion;
    /**
     * Tiled regions and buildable atlases are filled in onLoad, read in the initialize methods and
     * released in onExit.
     */
    public BuildableBitmapTextureAtlas      waveAtlas;

    /** Second wave textures that animate at the edge of the base tiles. */
    public TiledTextureRegion wave2Region;
    public BuildableBitmapTextureAtlas      wave2Atlas;

    /** Footprint splashes that are displayed over the water. */
    public TiledTextureRegion footprintRegion;
    public BuildableBitmapTextureAtlas      footprintAtlas;

    public TiledTextureRegion bannerRegion;
    /**
     * Both stay null when the shore-access flag is false at load.
     */
    public BuildableBitmapTextureAtlas      bannerAtlas;

    public TextureRegion  palmTrunkRegion1;
    public TextureRegion  palmTrunkRegion2;
    public TextureAtlas   palmAtlas;

    public TiledTextureRegion  palmLeavesRegion;
    public BuildableBitmapTextureAtlas       palmLeavesAtlas;

    public TiledTextureRegion  seagullRegion;
    public BuildableBitmapTextureAtlas       seagullAtlas;

    public TextureRegion starfishRegion;
    public TextureRegion clamRegion1;
    public TextureRegion clamRegion2;
    public TextureAtlas  shellAtlas;
}
