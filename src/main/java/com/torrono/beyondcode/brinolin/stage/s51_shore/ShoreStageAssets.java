/*
 * Loads the shore stage's textures, builds its scene from them, and tears both down again, on top
 * of the lifecycle hooks of StageAssetAbstract. onLoad fills one texture atlas per image and asks
 * for the octopus and fishman actors. onInput then builds sprites, props, hotspots and a looping
 * sound area on the scene's layers, so it must run after onLoad. setNightLighting, spawnSeagull
 * and animateProp use the arrays onInput fills. onEnter detaches and disposes those sprites, and
 * onExit unloads the atlases. The time slot at load decides whether lanterns or perched and flying
 * seagulls appear, and quest state picks the events onTick starts and the map layer getMapLayer
 * returns.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.google.android.gms.internal.ads.i_2;

import app.beach.BeachFollowerSprite;

import entity.Entity;

import pier.events.DelayedAction;

import graphics.SpriteFactory;

import game.GameContext;
import app.action.ActionHandler;

import app.hotspot.SoundArea;
// app.hotspot.Entity: named in full below (entity.Entity is imported)

import java.util.Arrays;

import stage.StageBase;
import logging.ErrorLogger;

import app.event.GameUtils;

import modifier.AlphaModifier;
import modifier.DelayModifier;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import app.battle.effect.PortalEffect;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import resource.ResourceLoader;

import shore.Dungeon;
import app.shore.ShoreBeachStage;
import app.shore.ShoreStage;
import app.shore.ShoreStepHandler;

import sprite.AnimatedSprite;
import sprite.Sprite;

import options.TextureOptions;

import factory.TextureAtlasFactory;

public class ShoreStageAssets extends StageAssetAbstract {
    /**
     * Float RGB tint built once in the static block; getTintColor returns this same instance on
     * every call.
     */
    public static final Color backgroundTint;
    /**
     * Static walkability table shared by all instances, read only through getTileType.
     */
    public static final TileType[] tileTypes;

    /**
     * Most scenery is attached as a child of baseSprite, so onEnter disposes it last. roofSprite
     * sits on the foreground layer and is the parent of the lanterns.
     */
    public Sprite baseSprite, roofSprite;
    /**
     * Eleven entries: 0 is mask 1, 1 to 3 are left masks, 4 to 6 are right masks, 7 and 8 are the
     * fillers, 9 is mask 5 and 10 is mask 4. spawnSeagull reads entries 3 and 6 for its flight
     * limits.
     */
    public Sprite[] decorSprites;
    /**
     * Splash sprite on the overlay layer; it starts hidden and far off screen.
     */
    public BeachFollowerSprite footprintSplashSprite;
    public AnimatedSprite[] waveSprites;
    /**
     * Both arrays get the same length in onInput, so the loops in onEnter and setNightLighting
     * index them together.
     */
    public AnimatedSprite[] beachWaveInnerSprites, beachWaveOuterSprites;
    /**
     * Six flying gulls. onInput always creates them, even at night, because onEnter loops over
     * them without a null check.
     */
    public AnimatedSprite[] seagullSprites;
    /**
     * Stays null unless lanternAtlas was loaded, which onLoad does only when the time slot is
     * night.
     */
    public AnimatedSprite[] lanternSprites;
    public AnimatedSprite[] saucerSprites;
    public AnimatedSprite[] conveyorVertical1Sprites;
    public AnimatedSprite[] conveyorVertical2Sprites;
    /**
     * Second column of conveyor tiles drawn from the same tiled region as
     * conveyorVertical2Sprites, at another x.
     */
    public AnimatedSprite[] conveyorVertical2SpritesB;
    public AnimatedSprite[] conveyorVertical3Sprites;
    public AnimatedSprite[] conveyorVertical3SpritesB;
    public AnimatedSprite[] conveyorTurnSprites;
    public AnimatedSprite[] sushiPlateSprites;
    public AnimatedSprite[] sushiTraySprites;
    /**
     * One plate sprite per tray, at the same index as its tray in sushiTraySprites.
     */
    public AnimatedSprite[] sushiTrayItemSprites;

    /**
     * Plain atlases get their regions at fixed pixel offsets. The buildable atlases below are
     * packed by a builder before they load.
     */
    public TextureAtlas baseAtlas, roofAtlas, maskAtlas;
    public TextureAtlas chairAtlas;
    /**
     * lanternAtlas is null when the time slot at load is not night; onInput and onExit test it for
     * null to decide whether lanterns exist.
     */
    public BuildableBitmapTextureAtlas waveAtlas, beachWave2Atlas, seagullAtlas, lanternAtlas;
    public BuildableBitmapTextureAtlas saucer1Atlas, saucer2Atlas;
    public BuildableBitmapTextureAtlas bannerAtlas;
    public BuildableBitmapTextureAtlas reefSmallAtlas, reefTallAtlas;
    public BuildableBitmapTextureAtlas rockAtlas1, rockAtlas2;
    public BuildableBitmapTextureAtlas conveyorVertical1Atlas, conveyorVertical2Atlas, conveyorVertical3Atlas;
    public BuildableBitmapTextureAtlas conveyorTurn1Atlas, conveyorTurn2Atlas, conveyorTurn3Atlas;
    public BuildableBitmapTextureAtlas sushiPlateAtlas, sushiTrayAtlas;
    public BuildableBitmapTextureAtlas footprintSplashAtlas;

    public TextureRegion baseRegion, roofRegion;
    public TextureRegion mask1Region, mask2Region, filler2Region, mask4Region;
    public TextureRegion shoreMask5Region;
    public TextureRegion chairRegion;

    public TiledTextureRegion waveTiled, beachWave2Tiled, seagullTiled, lanternTiled;
    public TiledTextureRegion saucer1Tiled, saucer2Tiled;
    public TiledTextureRegion conveyorVertical1Tiled, conveyorVertical2Tiled, conveyorVertical3Tiled;
    public TiledTextureRegion conveyorTurn1Tiled, conveyorTurn2Tiled, conveyorTurn3Tiled;
    public TiledTextureRegion sushiPlateTiled, sushiTrayTiled;
    public TiledTextureRegion footprintSplashTiled;
    public TiledTextureRegion bannerTiled, reefSmallTiled, reefTallTiled;
    public TiledTextureRegion rockTiled1, beachRock2Tiled;

    /**
     * Built in onInput and disposed in onEnter. runTransition closes it to finish a stage
     * transition.
     */
    public PortalEffect portalGate;

    /**
     * Actors are created in onInput and detached, disposed and cleared first in onEnter.
     */
    public ActorAbstract octopusActor;
    public ActorAbstract fishmanActor;

    /**
     * Ten props. Entries 0 to 3 are InteractableActor chairs and 4 to 9 are ShelfHotSpot banners,
     * reefs and rocks, which is what lets onInput cast only entries above 3.
     */
    public app.hotspot.Entity[] stageProps;
    /**
     * Perched seagulls. This stays null when onInput runs at night, and onEnter checks it for
     * null.
     */
    public ShelfHotSpot[] animatedProps;
    /**
     * Pose family per perched seagull, one of 0 to 4. Integer.MIN_VALUE marks one not yet chosen,
     * which animateProp replaces on first use.
     */
    public int[] propStates;

    /**
     * Looping beach-wave track handed to a SoundArea in onInput and released in onEnter.
     */
    public MusicTrack beachWaveSound;

    static {
        // This table holds 10 columns by 14 rows, 140 cells, and must match getWidth2() and
        // getHeight2(). Rows 0, 1 and 13, and columns 0 and 9, are UNUSED, which leaves an
        // 8-wide walkable block on rows 2 to 12.
        tileTypes = new TileType[] {
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED
        };

        // Components are 0..1 floats, so this is a fixed, fully specified colour rather than a
        // blend.
        backgroundTint = new Color(0.84705883f, 0.8156863f, 0.4745098f);
    }

    /**
     * Only hands the scene context to the base class; no asset is created until onLoad runs.
     */
    public ShoreStageAssets(GameContext scene) { super(scene); }

    /**
     * The order matters only within each block: regions must be placed before their atlas loads,
     * and a buildable atlas must be built before loading. The blocks themselves can be reordered
     * freely, except the actor calls, which need the engine and loader passed in.
     */
    @Override public final void onLoad(Engine engine, ResourceLoader resLoader) {
    // base layer
        this.baseAtlas = TextureAtlasFactory.createAtlas(
            engine,
            480, 768,
            TextureOptions.DEFAULT
        );
        // The base image is written at offset (0,0) of a 480x768 atlas, so the image must fit
        // inside that size.
        this.baseRegion = SpriteFactory.createRegion(
            this.baseAtlas, resLoader,
            "stage/shore/base.png",
            0, 0
        );
        // Loading after the region is placed uploads the filled atlas. Loading first would upload
        // it without this image.
        this.baseAtlas.load();

    // wave layer
        this.waveAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            300, 126,
            TextureOptions.DEFAULT
        );
        // A 3-column by 2-row grid gives six tiles; onInput animates the first five of them.
        this.waveTiled = SpriteFactory.createTiledRegion(
            this.waveAtlas, resLoader,
            "stage/shore/shore_wave.png",
            3, 2
        );

        // A build failure is logged and the atlas is then never loaded, but onLoad carries on. The
        // stage still builds, and only this layer's sprites lack a texture.
        try {
            this.waveAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.waveAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // beach wave2 layer
        this.beachWave2Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            144, 48,
            TextureOptions.DEFAULT
        );
        // One row of three frames; onInput cycles them for both beach wave rows.
        this.beachWave2Tiled = SpriteFactory.createTiledRegion(
            this.beachWave2Atlas, resLoader,
            "stage/beach_town/beach_wave2.png",
            3, 1
        );

        try {
            this.beachWave2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.beachWave2Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // mask layer
        this.maskAtlas = TextureAtlasFactory.createAtlas(
            engine,
            327, 178,
            TextureOptions.DEFAULT
        );
        // Five images share one 327x178 atlas at hand-picked offsets, so resizing any of them
        // means checking the offsets and the atlas size together.
        this.mask1Region = SpriteFactory.createRegion(
            this.maskAtlas, resLoader,
            "stage/shore/shore_mask1.png",
            0, 0
        );
        this.mask2Region = SpriteFactory.createRegion(
            this.maskAtlas, resLoader,
            "stage/shore/shore_mask2.png",
            50, 0
        );
        // The filler image comes from the beach town folder and is reused here for both side
        // fillers.
        this.filler2Region = SpriteFactory.createRegion(
            this.maskAtlas, resLoader,
            "stage/beach_town/beach_filler2.png",
            50, 72
        );
        this.mask4Region = SpriteFactory.createRegion(
            this.maskAtlas, resLoader,
            "stage/shore/shore_mask4.png",
            195, 0
        );
        this.shoreMask5Region = SpriteFactory.createRegion(
            this.maskAtlas, resLoader,
            "stage/shore/shore_mask5.png",
            50, 74
        );
        // The load comes after all five regions are placed so that one upload holds them all.
        this.maskAtlas.load();

    // roof layer
        this.roofAtlas = TextureAtlasFactory.createAtlas(
            engine,
            297, 139,
            TextureOptions.DEFAULT
        );
        // The roof image sits at (0,0) of its own 297x139 atlas.
        this.roofRegion = SpriteFactory.createRegion(
            this.roofAtlas, resLoader,
            "stage/shore/shore_roof.png",
            0, 0
        );
        this.roofAtlas.load();

    // lantern
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.lanternAtlas = TextureAtlasFactory.createBuildableAtlas(
                engine,
                448, 63,
                TextureOptions.DEFAULT
            );
            // A row of four frames, all four of which onInput animates on both lanterns.
            this.lanternTiled = SpriteFactory.createTiledRegion(
                this.lanternAtlas, resLoader,
                "stage/shore/shore_lantern_light.png",
                4, 1
            );

            try {
                this.lanternAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                this.lanternAtlas.load();
            } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
        }

    // saucers
        this.saucer1Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            93, 14,
            TextureOptions.DEFAULT
        );
        // Both saucer images are three-frame rows that onInput plays as 0,1,2,1.
        this.saucer1Tiled = SpriteFactory.createTiledRegion(
            this.saucer1Atlas, resLoader,
            "stage/shore/shore_saucerlight1.png",
            3, 1
        );

        try {
            this.saucer1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.saucer1Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.saucer2Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            36, 17,
            TextureOptions.DEFAULT
        );
        this.saucer2Tiled = SpriteFactory.createTiledRegion(
            this.saucer2Atlas, resLoader,
            "stage/shore/shore_saucerlight2.png",
            3, 1
        );

        try {
            this.saucer2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.saucer2Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // footprint splash
        this.footprintSplashAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 22,
            TextureOptions.DEFAULT
        );
        // A 3x2 grid; onInput plays only frames 3 to 5, the second row.
        this.footprintSplashTiled = SpriteFactory.createTiledRegion(
            this.footprintSplashAtlas, resLoader,
            "stage/beach_town/footprint_splash.png",
            3, 2
        );

        try {
            this.footprintSplashAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.footprintSplashAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor vertical 1
        this.conveyorVertical1Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            27, 16,
            TextureOptions.DEFAULT
        );
        // A 3x1 strip whose tiles onInput lays side by side along x, nineteen of them.
        this.conveyorVertical1Tiled = SpriteFactory.createTiledRegion(
            this.conveyorVertical1Atlas, resLoader,
            "stage/shore/shore_conveyor_vertical1.png",
            3, 1
        );

        try {
            this.conveyorVertical1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorVertical1Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor vertical 2
        this.conveyorVertical2Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            16, 27,
            TextureOptions.DEFAULT
        );
        // A 1x3 column, three frames stacked vertically, for the belts that onInput stacks upward
        // along y.
        this.conveyorVertical2Tiled = SpriteFactory.createTiledRegion(
            this.conveyorVertical2Atlas, resLoader,
            "stage/shore/shore_conveyor_vertical2.png",
            1, 3
        );

        try {
            this.conveyorVertical2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorVertical2Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor vertical 3
        this.conveyorVertical3Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            16, 27,
            TextureOptions.DEFAULT
        );
        this.conveyorVertical3Tiled = SpriteFactory.createTiledRegion(
            this.conveyorVertical3Atlas, resLoader,
            "stage/shore/shore_conveyor_vertical3.png",
            1, 3
        );

        try {
            this.conveyorVertical3Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorVertical3Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor turn 1
        this.conveyorTurn1Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            72, 27,
            TextureOptions.DEFAULT
        );
        // The three turn images differ in size, 72x27, 84x29 and 129x30, so each has its own
        // atlas. Turn 3 is reused at two corners.
        this.conveyorTurn1Tiled = SpriteFactory.createTiledRegion(
            this.conveyorTurn1Atlas, resLoader,
            "stage/shore/shore_conveyor_turn1.png",
            3, 1
        );

        try {
            this.conveyorTurn1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorTurn1Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor turn 2
        this.conveyorTurn2Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            84, 29,
            TextureOptions.DEFAULT
        );
        this.conveyorTurn2Tiled = SpriteFactory.createTiledRegion(
            this.conveyorTurn2Atlas, resLoader,
            "stage/shore/shore_conveyor_turn2.png",
            3, 1
        );

        try {
            this.conveyorTurn2Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorTurn2Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // conveyor turn 3
        this.conveyorTurn3Atlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 30,
            TextureOptions.DEFAULT
        );
        this.conveyorTurn3Tiled = SpriteFactory.createTiledRegion(
            this.conveyorTurn3Atlas, resLoader,
            "stage/shore/shore_conveyor_turn3.png",
            3, 1
        );

        try {
            this.conveyorTurn3Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.conveyorTurn3Atlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // sushi plate
        this.sushiPlateAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            42, 42,
            TextureOptions.DEFAULT
        );
        // A 3x3 grid of nine tiles. Each plate in onInput starts on a random one of them, and the
        // tray items use the same region.
        this.sushiPlateTiled = SpriteFactory.createTiledRegion(
            this.sushiPlateAtlas, resLoader,
            "stage/shore/shore_sushi_plate.png",
            3, 3
        );

        try {
            this.sushiPlateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.sushiPlateAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // sushi tray
        this.sushiTrayAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            64, 40,
            TextureOptions.DEFAULT
        );
        // A row of four tray frames; the tray sprites start hidden in onInput.
        this.sushiTrayTiled = SpriteFactory.createTiledRegion(
            this.sushiTrayAtlas, resLoader,
            "stage/shore/shore_sushi_tray.png",
            4, 1
        );

        try {
            this.sushiTrayAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.sushiTrayAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // chair
        this.chairAtlas = TextureAtlasFactory.createAtlas(
            engine,
            23, 20,
            TextureOptions.DEFAULT
        );
        // The chair is a single still image in a plain atlas, shared by all four chair props.
        this.chairRegion = SpriteFactory.createRegion(
            this.chairAtlas, resLoader,
            "stage/shore/shore_chair.png",
            0, 0
        );
        this.chairAtlas.load();

    // banner
        this.bannerAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            117, 72,
            TextureOptions.DEFAULT
        );
        // Three banner frames that onInput plays as 0,1,2,1 on props 4 and 5.
        this.bannerTiled = SpriteFactory.createTiledRegion(
            this.bannerAtlas, resLoader,
            "stage/shore/shore_banner.png",
            3, 1
        );

        try {
            this.bannerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bannerAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // reef small
        this.reefSmallAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 43,
            TextureOptions.DEFAULT
        );
        // The reef and rock images come from the dungeon props folder and are each three-frame
        // rows, played as 0,1,2 in onInput.
        this.reefSmallTiled = SpriteFactory.createTiledRegion(
            this.reefSmallAtlas, resLoader,
            "dungeon/props/beach_reef_small_1.png",
            3, 1
        );

        try {
            this.reefSmallAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.reefSmallAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // reef tall
        this.reefTallAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 86,
            TextureOptions.DEFAULT
        );
        this.reefTallTiled = SpriteFactory.createTiledRegion(
            this.reefTallAtlas, resLoader,
            "dungeon/props/beach_reef_tall.png",
            3, 1
        );

        try {
            this.reefTallAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.reefTallAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // rock 1
        this.rockAtlas1 = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 43,
            TextureOptions.DEFAULT
        );
        this.rockTiled1 = SpriteFactory.createTiledRegion(
            this.rockAtlas1, resLoader,
            "dungeon/props/beachrock_1.png",
            3, 1
        );

        try {
            this.rockAtlas1.build(new BlackPawnTextureAtlasBuilder(0));
            this.rockAtlas1.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // rock 2
        this.rockAtlas2 = TextureAtlasFactory.createBuildableAtlas(
            engine,
            129, 43,
            TextureOptions.DEFAULT
        );
        this.beachRock2Tiled = SpriteFactory.createTiledRegion(
            this.rockAtlas2, resLoader,
            "dungeon/props/beachrock_2.png",
            3, 1
        );

        try {
            this.rockAtlas2.build(new BlackPawnTextureAtlasBuilder(0));
            this.rockAtlas2.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // seagull
        this.seagullAtlas = TextureAtlasFactory.createBuildableAtlas(
            engine,
            150, 117,
            TextureOptions.DEFAULT
        );
        // A 5x3 grid of fifteen tiles. animateProp uses tiles 0 to 10 for perched poses, and
        // onInput uses 11 to 13 for flight.
        this.seagullTiled = SpriteFactory.createTiledRegion(
            this.seagullAtlas, resLoader,
            "stage/beach_town/seagull.png",
            5, 3
        );

        try {
            this.seagullAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.seagullAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

    // actors
        GameContext.instance.stageAssets.spawnActor(ActorType.OCTOPUS, engine, resLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.FISHMAN, engine, resLoader);
    }

    /**
     * The branches are exclusive and tested in order. A quest 91 progress of 4 wins regardless of
     * state; otherwise the QUEST108 flag equal to 1 wins only when state is 0.
     */
    @Override public final void onTick(int state) {
        if (EventParameter.instance.questStatusList.get(91).getProgress() == 4) {
            // The unqualified EventQuest00401 resolves to the class in this file's own package,
            // which differs from the fully named s13_clearing class used in the next branch.
            GameContext.instance.startEvent(
                1, EventQuest00401.class.getName(),
                null
            );
        }
        else if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && state == 0) {
            GameContext.instance.startEvent(
                1, com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401.class.getName(),
                null
            );
        }
        else {
            // Fallback by state: 0 starts Event5101B, 1 starts Event5102B, and any other state
            // starts nothing.
            if (state == 0) {
                GameContext.instance.startEvent(
                    1, Event5101B.class.getName(), null
                );
            }
            else if (state == 1) {
                GameContext.instance.startEvent(
                    1, Event5102B.class.getName(), null
                );
            }
        }
    }

    /**
     * Teardown for everything onInput built: each sprite is detached, disposed and nulled, then
     * its array is nulled. It throws a NullPointerException if onInput never ran, since only
     * animatedProps and lanternSprites are checked for null.
     */
    @Override public final void onEnter() {
        // Actors come first: the octopus is a child of baseSprite, and the fishman was added
        // through addEntity.
        this.fishmanActor.detachSelf();
        this.fishmanActor.dispose();
        this.fishmanActor = null;

        this.octopusActor.detachSelf();
        this.octopusActor.dispose();
        this.octopusActor = null;

        // Checked because onInput leaves animatedProps null at night; the inner null check also
        // tolerates empty slots.
        if (this.animatedProps != null) {
            for (int i = 0; i < this.animatedProps.length; i++) {
                Entity prop = this.animatedProps[i];
                if (prop != null) {
                    prop.detachSelf();
                    this.animatedProps[i].dispose();
                    this.animatedProps[i] = null;
                }
            }

            this.animatedProps = null;
        }

        // Seagulls need no null check here because onInput creates all six at any time slot.
        for (int i = 0; i < this.seagullSprites.length; i++) {
            this.seagullSprites[i].detachSelf();
            this.seagullSprites[i].dispose();
            this.seagullSprites[i] = null;
        }
        this.seagullSprites = null;

        // The sound is released and the field cleared; the SoundArea that holds it stays in the
        // scene's hotspot list.
        this.beachWaveSound.release();
        this.beachWaveSound = null;

        this.footprintSplashSprite.detachSelf();
        this.footprintSplashSprite.dispose();
        this.footprintSplashSprite = null;

        // The portal is disposed without a detach call, unlike the sprites around it.
        this.portalGate.dispose();
        this.portalGate = null;

        // All ten props are disposed, including banners that onInput may have hidden when shore
        // access was off.
        for (int i = 0; i < this.stageProps.length; i++) {
            this.stageProps[i].detachSelf();
            this.stageProps[i].dispose();
            this.stageProps[i] = null;
        }
        this.stageProps = null;

        for (int i = 0; i < this.sushiTraySprites.length; i++) {
            this.sushiTraySprites[i].detachSelf();
            this.sushiTraySprites[i].dispose();
            this.sushiTraySprites[i] = null;
        }
        this.sushiTraySprites = null;

        for (int i = 0; i < this.sushiTrayItemSprites.length; i++) {
            this.sushiTrayItemSprites[i].detachSelf();
            this.sushiTrayItemSprites[i].dispose();
            this.sushiTrayItemSprites[i] = null;
        }
        this.sushiTrayItemSprites = null;

        for (int i = 0; i < this.sushiPlateSprites.length; i++) {
            this.sushiPlateSprites[i].detachSelf();
            this.sushiPlateSprites[i].dispose();
            this.sushiPlateSprites[i] = null;
        }
        this.sushiPlateSprites = null;

        for (int i = 0; i < this.conveyorVertical1Sprites.length; i++) {
            this.conveyorVertical1Sprites[i].detachSelf();
            this.conveyorVertical1Sprites[i].dispose();
            this.conveyorVertical1Sprites[i] = null;
        }
        this.conveyorVertical1Sprites = null;

        for (int i = 0; i < this.conveyorVertical2Sprites.length; i++) {
            this.conveyorVertical2Sprites[i].detachSelf();
            this.conveyorVertical2Sprites[i].dispose();
            this.conveyorVertical2Sprites[i] = null;
        }
        this.conveyorVertical2Sprites = null;

        for (int i = 0; i < this.conveyorVertical2SpritesB.length; i++) {
            this.conveyorVertical2SpritesB[i].detachSelf();
            this.conveyorVertical2SpritesB[i].dispose();
            this.conveyorVertical2SpritesB[i] = null;
        }
        this.conveyorVertical2SpritesB = null;

        for (int i = 0; i < this.conveyorVertical3Sprites.length; i++) {
            this.conveyorVertical3Sprites[i].detachSelf();
            this.conveyorVertical3Sprites[i].dispose();
            this.conveyorVertical3Sprites[i] = null;
        }
        this.conveyorVertical3Sprites = null;

        for (int i = 0; i < this.conveyorVertical3SpritesB.length; i++) {
            this.conveyorVertical3SpritesB[i].detachSelf();
            this.conveyorVertical3SpritesB[i].dispose();
            this.conveyorVertical3SpritesB[i] = null;
        }
        this.conveyorVertical3SpritesB = null;

        for (int i = 0; i < this.conveyorTurnSprites.length; i++) {
            this.conveyorTurnSprites[i].detachSelf();
            this.conveyorTurnSprites[i].dispose();
            this.conveyorTurnSprites[i] = null;
        }
        this.conveyorTurnSprites = null;

        // One index drives both wave rows because onInput sizes them to the same count.
        for (int i = 0; i < this.beachWaveInnerSprites.length; i++) {
            this.beachWaveInnerSprites[i].detachSelf();
            this.beachWaveInnerSprites[i].dispose();
            this.beachWaveInnerSprites[i] = null;

            this.beachWaveOuterSprites[i].detachSelf();
            this.beachWaveOuterSprites[i].dispose();
            this.beachWaveOuterSprites[i] = null;
        }

        this.beachWaveInnerSprites = null;
        this.beachWaveOuterSprites = null;

        // Lanterns exist only if the night atlas was loaded, so a null array means there is
        // nothing to free.
        if (this.lanternSprites != null) {
            for (int i = 0; i < this.lanternSprites.length; i++) {
                this.lanternSprites[i].detachSelf();
                this.lanternSprites[i].dispose();
                this.lanternSprites[i] = null;
            }
            this.lanternSprites = null;
        }

        for (int i = 0; i < this.saucerSprites.length; i++) {
            this.saucerSprites[i].detachSelf();
            this.saucerSprites[i].dispose();
            this.saucerSprites[i] = null;
        }
        this.saucerSprites = null;

        this.roofSprite.detachSelf();
        this.roofSprite.dispose();
        this.roofSprite = null;

        for (int i = 0; i < this.decorSprites.length; i++) {
            this.decorSprites[i].detachSelf();
            this.decorSprites[i].dispose();
            this.decorSprites[i] = null;
        }
        this.decorSprites = null;

        for (int i = 0; i < this.waveSprites.length; i++) {
            this.waveSprites[i].detachSelf();
            this.waveSprites[i].dispose();
            this.waveSprites[i] = null;
        }
        this.waveSprites = null;

        // The base sprite goes last because waves, decor 0 to 9, saucers, conveyors and plates
        // were attached as its children and were disposed above.
        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
    }

    /**
     * Unloads every atlas onLoad creates and clears each field. Only lanternAtlas is tested for
     * null, since it is the only one loaded conditionally; calling this twice would throw on
     * baseAtlas.
     */
    @Override public final void onExit() {
        this.baseAtlas.unload();
        this.baseAtlas = null;

        this.waveAtlas.unload();
        this.waveAtlas = null;

        this.beachWave2Atlas.unload();
        this.beachWave2Atlas = null;

        this.maskAtlas.unload();
        this.maskAtlas = null;

        this.roofAtlas.unload();
        this.roofAtlas = null;

        this.saucer1Atlas.unload();
        this.saucer1Atlas = null;

        this.saucer2Atlas.unload();
        this.saucer2Atlas = null;

        if (this.lanternAtlas != null) {
            this.lanternAtlas.unload();
            this.lanternAtlas = null;
        }

        this.chairAtlas.unload();
        this.chairAtlas = null;

        this.bannerAtlas.unload();
        this.bannerAtlas = null;

        this.reefSmallAtlas.unload();
        this.reefSmallAtlas = null;

        this.reefTallAtlas.unload();
        this.reefTallAtlas = null;

        this.rockAtlas1.unload();
        this.rockAtlas1 = null;

        this.rockAtlas2.unload();
        this.rockAtlas2 = null;

        this.conveyorVertical1Atlas.unload();
        this.conveyorVertical1Atlas = null;

        this.conveyorVertical2Atlas.unload();
        this.conveyorVertical2Atlas = null;

        this.conveyorVertical3Atlas.unload();
        this.conveyorVertical3Atlas = null;

        this.conveyorTurn1Atlas.unload();
        this.conveyorTurn1Atlas = null;

        this.conveyorTurn2Atlas.unload();
        this.conveyorTurn2Atlas = null;

        this.conveyorTurn3Atlas.unload();
        this.conveyorTurn3Atlas = null;

        this.sushiPlateAtlas.unload();
        this.sushiPlateAtlas = null;

        this.sushiTrayAtlas.unload();
        this.sushiTrayAtlas = null;

        this.footprintSplashAtlas.unload();
        this.footprintSplashAtlas = null;

        this.seagullAtlas.unload();
        this.seagullAtlas = null;
    }

    /**
     * Maps the new slot to a boolean, so every non-night slot uses the same day tint.
     */
    @Override public final void onTimeSlotChanged(TimeSlot timeSlot) {
        if (timeSlot == TimeSlot.NIGHT) {
            this.setNightLighting(true);
        } else {
            this.setNightLighting(false);
        }
    }

    /**
     * Needs onInput to have run, since it dereferences every array without null checks. Lanterns,
     * saucers, seagulls, sushi trays, perched gulls and both actors keep their current colour.
     */
    public final void setNightLighting(boolean isNight) {
        // Night takes the shared blend colour from StageAssetAbstract; day uses Color.a as given.
        Color tint;
        if (isNight) {
            tint = StageAssetAbstract.blendColor;
        } else {
            tint = Color.a;
        }

        // The portal takes the same tint as the base so the two match.
        this.baseSprite.setColor(tint);
        this.portalGate.setColor(tint);
        // These two sprites take the tint through their color field followed by onUpdateColor,
        // instead of setColor.
        this.footprintSplashSprite.color.i(tint);
        this.footprintSplashSprite.onUpdateColor();
        this.roofSprite.color.i(tint);
        this.roofSprite.onUpdateColor();

        for (int i = 0; i < this.waveSprites.length; i++) {
            this.waveSprites[i].setColor(tint);
        }

        // Inner and outer wave rows share one index, as in onEnter.
        for (int i = 0; i < this.beachWaveInnerSprites.length; i++) {
            this.beachWaveInnerSprites[i].setColor(tint);
            this.beachWaveOuterSprites[i].setColor(tint);
        }

        for (int i = 0; i < this.decorSprites.length; i++) {
            this.decorSprites[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorVertical1Sprites.length; i++) {
            this.conveyorVertical1Sprites[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorVertical2Sprites.length; i++) {
            this.conveyorVertical2Sprites[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorVertical2SpritesB.length; i++) {
            this.conveyorVertical2SpritesB[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorVertical3Sprites.length; i++) {
            this.conveyorVertical3Sprites[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorVertical3SpritesB.length; i++) {
            this.conveyorVertical3SpritesB[i].setColor(tint);
        }

        for (int i = 0; i < this.conveyorTurnSprites.length; i++) {
            this.conveyorTurnSprites[i].setColor(tint);
        }

        for (int i = 0; i < this.sushiPlateSprites.length; i++) {
            this.sushiPlateSprites[i].setColor(tint);
        }

        // Chairs, banners, reefs and rocks all take the tint, including banners that are hidden.
        for (int i = 0; i < this.stageProps.length; i++) {
            this.stageProps[i].setColor(tint);
        }
    }

    /**
     * The order sets precedence: when quests 3 and 4 are both active, ShoreStage wins, and Dungeon
     * is returned only when neither is active. A new instance is made on every call.
     */
    @Override public final StageBase getMapLayer() {
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new ShoreStage();
        }

        if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new ShoreBeachStage();
        }

        return new Dungeon();
    }

    /**
     * Returns the shared static instance, so a caller that mutates it changes the tint for every
     * later call.
     */
    @Override public final Color getTintColor() { return ShoreStageAssets.backgroundTint; }

    @Override public final TileType getTileType(int x, int y) {
        // Cells are stored row-major in rows of getWidth2() cells, so (x=3, y=2) reads index
        // 2*10+3 = 23, a DIRTFLOOR cell. x must be in 0..9 and y in 0..13, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        return ShoreStageAssets.tileTypes[y * 10 + x];
    }

    /**
     * Must stay equal to the row stride in getTileType and the 10 columns of tileTypes.
     */
    @Override public final int getWidth2() {
        return 10;
    }

    /**
     * Must match the 14 rows of tileTypes; 10 x 14 gives the 140 cells.
     */
    @Override public final int getHeight2() {
        return 14;
    }

    /**
     * The shore is reported as lit, so isDarkStage is a fixed false independent of the time slot.
     */
    @Override public final boolean isDarkStage() {
        return false;
    }

    /**
     * Builds the scene from the regions onLoad filled, so onLoad must run first. Placing a child
     * on baseSprite uses base-image coordinates, while layer-attached sprites that need to match
     * are scaled 2x themselves.
     */
    @Override public final void onInput(SceneContext parent) {
        // base layer
        this.baseSprite = new Sprite(0.0f, 0.0f, this.baseRegion, parent);
        // Scaling about the top-left corner keeps the base anchored at (0,0) while it doubles.
        this.baseSprite.setScaleCenter(0.0f, 0.0f);
        this.baseSprite.setScale(2.0f);

        // The base sits on the background layer, behind entities, the foreground and the overlay.
        this.scene.backgroundLayer.attachChild(this.baseSprite);

        // wave layer
        this.waveSprites = new AnimatedSprite[(int) Math.ceil(451.0f / this.waveTiled.getWidth())];
        // The count covers a 451-pixel span. For example, if a tile is 100 wide, ceil(4.51) gives
        // 5 sprites.
        for (int i = 0; i < this.waveSprites.length; ++i) {
            float spriteX = i_2.a(
                this.waveTiled, i + 1,
                451.0f
            );

            // Every wave sprite shares y 537 in base-image space, so they form one row.
            this.waveSprites[i] = new AnimatedSprite(
                spriteX, 537.0f,
                this.waveTiled, parent
            );

            this.waveSprites[i].cullingEnabled = true;
            // Frames 0 to 4 play at 200 ms each with Integer.MAX_VALUE repeats, which keeps the
            // loop running for the stage's life.
            this.waveSprites[i].animate(
                200L, new int[] { 0, 1, 2, 3, 4, },
                Integer.MAX_VALUE, null
            );

            this.baseSprite.attachChild(this.waveSprites[i]);
        }

        // Same span as the waves. For example, if a tile is 48 wide, ceil(451/48) = ceil(9.4)
        // gives 10 sprites per row.
        final int sprCount1 = (int) Math.ceil(451.0f / this.beachWave2Tiled.getWidth());
        this.beachWaveInnerSprites = new AnimatedSprite[sprCount1];
        this.beachWaveOuterSprites = new AnimatedSprite[sprCount1];
        for (int i = 0; i < this.beachWaveInnerSprites.length; ++i) {
            float spriteX = i_2.a(
                this.beachWave2Tiled, i + 1,
                451.0f
            );

            // The inner row starts 4 pixels above the bottom of the first wave sprite, so the two
            // rows overlap slightly with no gap. It reads waveSprites[0], so the wave row must be
            // built first.
            this.beachWaveInnerSprites[i] = new AnimatedSprite(
                spriteX,
                this.waveSprites[0].y + this.waveSprites[0].height - 4.0f,
                this.beachWave2Tiled, parent
            );

            this.beachWaveInnerSprites[i].cullingEnabled = true;
            this.beachWaveInnerSprites[i].animateFrames(200L);

            this.baseSprite.attachChild(this.beachWaveInnerSprites[i]);

            // The outer row starts exactly at the bottom of the first inner sprite, which is why
            // that sprite is created before its outer partner within each iteration.
            this.beachWaveOuterSprites[i] = new AnimatedSprite(
                spriteX,
                this.beachWaveInnerSprites[0].y + this.beachWaveInnerSprites[0].height,
                this.beachWave2Tiled, parent
            );

            this.beachWaveOuterSprites[i].cullingEnabled = true;
            this.beachWaveOuterSprites[i].animateFrames(200L);

            this.baseSprite.attachChild(this.beachWaveOuterSprites[i]);
        }

        // octopus
        this.octopusActor = ActorType.OCTOPUS.getNewInstance(
            257.0f, 61.0f,
            SceneType.STAGE,
            parent
        );
        // Scale 1 is set explicitly because the actor is a child of the 2x base and so is drawn at
        // base scale.
        this.octopusActor.setScale(1.0f);
        this.octopusActor.standFacing(Direction.DOWN);
        this.octopusActor.cullingEnabled = true;
        this.baseSprite.attachChild(this.octopusActor);

        // decor
        this.decorSprites = new Sprite[11];

        // mask 1
        this.decorSprites[0] = new Sprite(0.0f, 528.0f, this.mask1Region, parent);
        // Each pass fills a left mask and a right mask. For i = 0, 1 and 2 the left x is -w, -2w
        // and -3w, and the right x is baseWidth, baseWidth+w and baseWidth+2w, which makes entries
        // 3 and 6 the outermost.
        for (int i = 0; i < 3; ++i) {
            // Left masks sit bottom-aligned to the base, stepping left past its left edge.
            this.decorSprites[i + 1] = new Sprite(
                0.0f - this.mask2Region.getWidth() * (i + 1),
                this.baseSprite.height - this.mask2Region.getHeight(),
                this.mask2Region, parent
            );

            // Right masks start at the base's right edge and step outward.
            this.decorSprites[i + 4] = new Sprite(
                this.baseSprite.width + this.mask2Region.getWidth() * i,
                this.baseSprite.height - this.mask2Region.getHeight(),
                this.mask2Region, parent
            );
        }

        // left filler
        this.decorSprites[7] = new Sprite(this.decorSprites[3].x, 0.0f, this.filler2Region, parent);
        // The filler is first placed at the mask's x, then moved left by its own scaled width so
        // that its right edge meets the outermost left mask.
        this.decorSprites[7].setScaleCenter(0.0f, 0.0f);
        // The left filler ends at the near edge of the outermost left mask.
        this.decorSprites[7].setX(this.decorSprites[3].x - this.decorSprites[7].getWidthScaled());
        // The filler shares the outermost left mask's y, so it lines up with the mask row at the
        // bottom of the base.
        this.decorSprites[7].setY(this.decorSprites[3].y);

        // right filler
        this.decorSprites[8] = new Sprite(this.baseSprite.width, 0.0f, this.filler2Region, parent);
        // The right filler mirrors the left one by starting at the far edge of outermost right
        // mask 6.
        this.decorSprites[8].setScaleCenter(0.0f, 0.0f);
        this.decorSprites[8].setX(this.decorSprites[6].x + this.decorSprites[6].getWidthScaled());
        this.decorSprites[8].setY(this.decorSprites[6].y);

        // mask 5
        this.decorSprites[9] = new Sprite(236.0f, 132.0f, this.shoreMask5Region, parent);

        // mask 4
        this.decorSprites[10] = new Sprite(646.0f, 720.0f, this.mask4Region, parent);

        // Culling is turned on for all eleven decor sprites before they are split between two
        // parents.
        for (int i = 0; i < this.decorSprites.length; ++i) {
            this.decorSprites[i].cullingEnabled = true;
            // Entries 0 to 9 inherit the base's placement. Entry 10 goes on the entity layer and
            // so needs its own top-left 2x scale to match.
            if (i < 10) {
                this.baseSprite.attachChild(this.decorSprites[i]);
            } else {
                this.decorSprites[i].setScaleCenter(0.0f, 0.0f);
                this.decorSprites[i].setScale(2.0f);
                this.scene.entityLayer.attachChild(this.decorSprites[i]);
            }
        }

        // roof
        this.roofSprite = new Sprite(308.0f, 62.0f, this.roofRegion, parent);
        // The roof is on the foreground layer and scaled 2x itself, so it draws over entities and
        // actors.
        this.roofSprite.setScaleCenter(0.0f, 0.0f);
        this.roofSprite.setScale(2.0f);
        this.scene.foregroundLayer.attachChild(this.roofSprite);

        // Lanterns are created only when onLoad loaded their atlas at night, and they are children
        // of the roof so they follow it.
        if (this.lanternAtlas != null) {
            this.lanternSprites = new AnimatedSprite[2];
            this.lanternSprites[0] = new AnimatedSprite(
                23.0f, 46.0f, this.lanternTiled, parent
            );
            this.lanternSprites[1] = new AnimatedSprite(
                206.0f, 46.0f, this.lanternTiled, parent
            );
            for (AnimatedSprite sprite : this.lanternSprites) {
                // All four lantern frames play at 200 ms using the two-argument animate.
                sprite.animate(200L, new int[] { 0, 1, 2, 3 });
                sprite.cullingEnabled = true;

                this.roofSprite.attachChild(sprite);
            }
        }

        // saucers
        this.saucerSprites = new AnimatedSprite[2];

        // Two saucers with different regions, both children of the base.
        this.saucerSprites[0] = new AnimatedSprite(52.0f, 81.0f, this.saucer1Tiled, parent);
        this.saucerSprites[1] = new AnimatedSprite(110.0f, 42.0f, this.saucer2Tiled, parent);
        for (AnimatedSprite sprite : this.saucerSprites) {
            // The sequence 0,1,2,1 runs forward and back without jumping from the last frame to
            // the first.
            sprite.animate(150L, new int[] { 0, 1, 2, 1 });
            sprite.cullingEnabled = true;
            this.baseSprite.attachChild(sprite);
        }

        // conveyors vertical 1
        this.conveyorVertical1Sprites = new AnimatedSprite[19];
        // Nineteen belt tiles in one row at y 136, starting at x 221.
        for (int i = 0; i < this.conveyorVertical1Sprites.length; ++i) {
            // Each tile is offset by its own width. For example, with a 9-wide tile, index 18
            // lands at 221 + 162 = 383.
            AnimatedSprite sprite = new AnimatedSprite(
                this.conveyorVertical1Tiled.getWidth() * i + 221.0f, 136.0f,
                this.conveyorVertical1Tiled, parent
            );

            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[] { 0, 1, 2, });
            this.baseSprite.attachChild(sprite);

            this.conveyorVertical1Sprites[i] = sprite;
        }

        // conveyors vertical 2
        this.conveyorVertical2Sprites = new AnimatedSprite[4];
        // Four tiles stacked upward from y 190 at x 201; each index moves up by one tile height.
        for (int i = 0; i < this.conveyorVertical2Sprites.length; ++i) {
            AnimatedSprite sprite = new AnimatedSprite(
                201.0f, 190.0f - this.conveyorVertical2Tiled.getHeight() * i,
                this.conveyorVertical2Tiled, parent
            );

            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[] { 0, 1, 2, });
            this.baseSprite.attachChild(sprite);

            this.conveyorVertical2Sprites[i] = sprite;
        }

        // The same column shape at x 428 but fourteen tiles tall.
        this.conveyorVertical2SpritesB = new AnimatedSprite[14];
        for (int i = 0; i < this.conveyorVertical2SpritesB.length; ++i) {
            AnimatedSprite sprite = new AnimatedSprite(
                428.0f, 190.0f - this.conveyorVertical2Tiled.getHeight() * i,
                this.conveyorVertical2Tiled, parent
            );

            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[] { 0, 1, 2, });
            this.baseSprite.attachChild(sprite);

            this.conveyorVertical2SpritesB[i] = sprite;
        }

        // conveyors vertical 3
        this.conveyorVertical3Sprites = new AnimatedSprite[14];
        // Fourteen tiles upward from y 191 at x 176.
        for (int i = 0; i < this.conveyorVertical3Sprites.length; ++i) {
            AnimatedSprite sprite = new AnimatedSprite(
                176.0f, 191.0f - this.conveyorVertical3Tiled.getHeight() * i,
                this.conveyorVertical3Tiled, parent
            );

            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[] { 0, 1, 2, });
            this.baseSprite.attachChild(sprite);

            this.conveyorVertical3Sprites[i] = sprite;
        }

        // Four tiles upward from y 191 at x 403, mirroring the counts of the vertical-2 columns.
        this.conveyorVertical3SpritesB = new AnimatedSprite[4];
        for (int i = 0; i < this.conveyorVertical3SpritesB.length; ++i) {
            AnimatedSprite sprite = new AnimatedSprite(
                403.0f, 191.0f - this.conveyorVertical3Tiled.getHeight() * i,
                this.conveyorVertical3Tiled, parent
            );

            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[] { 0, 1, 2, });
            this.baseSprite.attachChild(sprite);

            this.conveyorVertical3SpritesB[i] = sprite;
        }

        // conveyor turns
        this.conveyorTurnSprites = new AnimatedSprite[4];
        // Four corner pieces sit at the ends of the straight runs; turn 3 is used twice, at x 175
        // and x 402.
        this.conveyorTurnSprites[0] = new AnimatedSprite(
            197.0f, 136.0f, this.conveyorTurn1Tiled, parent
        );
        this.conveyorTurnSprites[1] = new AnimatedSprite(
            392.0f, 135.0f, this.conveyorTurn2Tiled, parent
        );
        this.conveyorTurnSprites[2] = new AnimatedSprite(
            175.0f, 189.0f, this.conveyorTurn3Tiled, parent
        );
        this.conveyorTurnSprites[3] = new AnimatedSprite(
            402.0f, 189.0f, this.conveyorTurn3Tiled, parent
        );

        for (AnimatedSprite sprite : this.conveyorTurnSprites) {
            sprite.cullingEnabled = true;
            sprite.animate(200L, new int[]{0, 1, 2,});
            this.baseSprite.attachChild(sprite);
        }

        // sushi plates
        this.sushiPlateSprites = new AnimatedSprite[21];

        // The array of 14 running totals is shared by all 21 plates, and only slots 0, 2, 7 and 8
        // are ever used.
        final int sushiPlateCount = 14;
        final float[] sushiPlateRespawnTimes = new float[sushiPlateCount];
        Arrays.fill(sushiPlateRespawnTimes, 0.0f);

        for (int i = 0; i < this.sushiPlateSprites.length; ++i) {
            AnimatedSprite sprite = new AnimatedSprite(
                0.0f, 0.0f,
                this.sushiPlateTiled, parent
            );

            // The starting tile is drawn from randomInt(0, 7), inside the plate grid's nine tiles.
            int index = CommonUtils.randomInt(0, 7);
            sprite.currentTileIndex = index;
            sprite.cullingEnabled = true;

            this.baseSprite.attachChild(sprite);

            // pick a plate kind whose running total is still below its cap
            float speedStep = -2147483648.0f;
            // Integer.MIN_VALUE means no kind has been picked yet; the do-while repeats until one
            // branch sets plateId.
            int plateId = Integer.MIN_VALUE;
            // A branch is skipped once its slot reaches its cap. Each pick adds at most 3 to slot
            // 0 or 7 and at most 2 to slot 2 or 8, so the caps 15, 30, 7 and 12 allow at least
            // 5+10+4+6 = 25 picks before all are full, more than the 21 plates.
            do {
                switch (CommonUtils.randomInt(0, 3)) {
                case 0: {
                    if (sushiPlateRespawnTimes[0] < 15.0f) {
                        sushiPlateRespawnTimes[0] += CommonUtils.randomInt(1, 3);
                        plateId = 0;
                        speedStep = 0.9f;
                    }
                } break;

                case 1: {
                    if (sushiPlateRespawnTimes[2] < 7.0f) {
                        sushiPlateRespawnTimes[2] += CommonUtils.randomInt(1, 2);
                        plateId = 2;
                        speedStep = 1.2f;
                    }
                } break;

                case 2: {
                    if (sushiPlateRespawnTimes[8] < 12.0f) {
                        sushiPlateRespawnTimes[8] += CommonUtils.randomInt(1, 2);
                        plateId = 8;
                        speedStep = 1.2f;
                    }
                } break;

                case 3: {
                    if (sushiPlateRespawnTimes[7] < 30.0f) {
                        sushiPlateRespawnTimes[7] += CommonUtils.randomInt(1, 3);
                        plateId = 7;
                        speedStep = 0.8f;
                    }
                } break;
                }
            } while (plateId == -2147483648);

            // The delay is derived from the chosen kind's running total and its speed step, so
            // later plates of the same kind get larger totals fed in.
            final float spawnDelay = GameUtils.scaleValue(sushiPlateRespawnTimes[plateId], 1.0f, speedStep, 0.001f);
            ActionHandler listener = new ActionHandler(this, sprite, plateId);
            // Each plate starts only when its own DelayModifier fires, with the handler tied to
            // this stage, the sprite and its kind.
            sprite.registerEntityModifier(new DelayModifier(spawnDelay, listener));
            this.sushiPlateSprites[i] = sprite;
        }

        // sushi trays
        this.sushiTraySprites = new AnimatedSprite[4];
        // Four trays in two columns at x 432 and 776, rows 294 and 358, on the entity layer.
        this.sushiTrayItemSprites = new AnimatedSprite[4];
        this.sushiTraySprites[0] = new AnimatedSprite(432.0f, 294.0f, this.sushiTrayTiled, parent);
        this.sushiTraySprites[1] = new AnimatedSprite(432.0f, 358.0f, this.sushiTrayTiled, parent);
        this.sushiTraySprites[2] = new AnimatedSprite(776.0f, 294.0f, this.sushiTrayTiled, parent);
        this.sushiTraySprites[3] = new AnimatedSprite(776.0f, 358.0f, this.sushiTrayTiled, parent);

        for (int i = 0; i < this.sushiTraySprites.length; ++i) {
            AnimatedSprite sprite = this.sushiTraySprites[i];
            sprite.cullingEnabled = true;
            sprite.setScaleCenter(0.0f, 0.0f);
            sprite.setScale(2.0f);
            // Trays start hidden, and nothing in this file shows them.
            sprite.setVisible(false);
            this.scene.entityLayer.attachChild(sprite);

            // The item sprite is a child of the tray, so (1, 21) is in tray space and it moves,
            // scales, hides and flips with its tray.
            AnimatedSprite sushiSprite = new AnimatedSprite(1.0f, 21.0f, this.sushiPlateTiled, parent);
            sushiSprite.cullingEnabled = true;
            sprite.attachChild(sushiSprite);
            this.sushiTrayItemSprites[i] = sushiSprite;

            // Trays 2 and 3, the right column at x 776, are mirrored together with their items.
            if (i >= 2) {
                sprite.setFlippedHorizontal(true);
                sushiSprite.setFlippedHorizontal(true);
            }
        }

        // props
        this.stageProps = new app.hotspot.Entity[10];

        // Four chairs share one region and the same two trailing arguments, at x 460 and 736 and y
        // 348 and 404.
        this.stageProps[0] = new InteractableActor(
            460.0f, 348.0f,
            this.chairRegion, parent,
            -5.0f, 108.0f
        );

        this.stageProps[1] = new InteractableActor(
            460.0f, 404.0f,
            this.chairRegion, parent,
            -5.0f, 108.0f
        );

        this.stageProps[2] = new InteractableActor(
            736.0f, 348.0f,
            this.chairRegion, parent,
            -5.0f, 108.0f
        );

        this.stageProps[3] = new InteractableActor(
            736.0f, 404.0f,
            this.chairRegion, parent,
            -5.0f, 108.0f
        );

        // Props 4 and 5 are banners, the pair hidden later when shore access is off.
        this.stageProps[4] = new ShelfHotSpot(
            572.0f, 812.0f,
            this.bannerTiled, parent,
            0.0f, 6.0f
        );

        this.stageProps[5] = new ShelfHotSpot(
            240.0f, 392.0f,
            this.bannerTiled, parent,
            0.0f, 6.0f
        );

        // The reef and rock props pass different trailing values, 64, 32 and 12, each one paired
        // with its own image.
        this.stageProps[6] = new ShelfHotSpot(
            60.0f, 680.0f,
            this.reefTallTiled, parent,
            0.0f, 64.0f
        );

        this.stageProps[7] = new ShelfHotSpot(
            472.0f, 972.0f,
            this.reefSmallTiled, parent,
            0.0f, 32.0f
        );

        this.stageProps[8] = new ShelfHotSpot(
            608.0f, 660.0f,
            this.rockTiled1, parent,
            0.0f, 12.0f
        );

        this.stageProps[9] = new ShelfHotSpot(
            760.0f, 540.0f,
            this.beachRock2Tiled, parent,
            0.0f, 12.0f
        );

        // Each prop is registered through addEntity before it is scaled 2x.
        for (int i = 0; i < this.stageProps.length; ++i) {
            app.hotspot.Entity sprite = this.stageProps[i];
            this.addEntity(sprite);
            sprite.setScale(2.0f);

            // Only entries 4 and 5, the banners, play 0,1,2,1; entries 6 to 9 play 0,1,2, and the
            // chairs 0 to 3 are not animated.
            if (i <= 5 && i > 3) {
                ((ShelfHotSpot) sprite).animate(250L, new int[] { 0, 1, 2, 1 });
            } else if (i > 3) {
                ((ShelfHotSpot) sprite).animate(250L, new int[] { 0, 1, 2 });
            }

            // The flag is read on every pass, though only passes 4 and 5 use it.
            boolean shoreAccessEnabled = QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue();

            // Banners are hidden rather than left out, so the array still holds ten props for
            // tinting and disposal.
            if (!shoreAccessEnabled) {
                if (i == 4 || i == 5) {
                    ((ShelfHotSpot) sprite).setVisible(false);
                }
            }
        }

        // portal
        final TiledTextureRegion portalbaseTiled = CommonAssets.getTiledTexture(
            CommonAssets.CommonTiledType.PORTAL_BASE
        );

        // Both portal regions come from CommonAssets, not from this stage's atlases, so onExit
        // does not unload them.
        final TiledTextureRegion portalTiled = CommonAssets.getTiledTexture(
            CommonAssets.CommonTiledType.PORTAL_GATE
        );

        // The portal is built at (732, 770) with false as given; in this file it is only tinted,
        // closed and disposed.
        this.portalGate = new PortalEffect(
            732.0f, 770.0f, false,
            portalbaseTiled,
            portalTiled, parent
        );

        // fishman
        this.fishmanActor = ActorType.FISHMAN.getNewInstance(
            60.0f, 764.0f,
            SceneType.STAGE, parent
        );

        // The fishman faces down, like the octopus, and goes in through addEntity rather than as a
        // child of the base.
        this.fishmanActor.standFacing(Direction.DOWN);

        this.addEntity(this.fishmanActor);

        // footsteps splash
        this.footprintSplashSprite = new BeachFollowerSprite(
            Integer.MIN_VALUE, Integer.MIN_VALUE,
            1, this.footprintSplashTiled, parent
        );
        // The splash starts hidden at Integer.MIN_VALUE coordinates, well away from anything
        // visible.
        this.footprintSplashSprite.visible = false;
        this.footprintSplashSprite.visible = false;
        this.footprintSplashSprite.setScaleCenter(0.0f, 0.0f);
        this.footprintSplashSprite.setScale(2.0f);
        // Frames 3 to 5 are the second row of the 3x2 splash grid.
        this.footprintSplashSprite.animate(200L, new int[] { 3, 4, 5, });
        this.scene.overlayLayer.attachChild(this.footprintSplashSprite);

        // seagulls
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            // Perched gulls exist only outside night, which leaves animatedProps and propStates
            // null at night.
            this.animatedProps = new ShelfHotSpot[10];
            this.propStates = new int[10];
            // Every pose starts unset so that animateProp picks one on first use.
            Arrays.fill(this.propStates, Integer.MIN_VALUE);

            this.animatedProps[0] = new ShelfHotSpot(
                140.0f, 338.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[1] = new ShelfHotSpot(
                938.0f, 1082.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[2] = new ShelfHotSpot(
                232.0f, 124.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[3] = new ShelfHotSpot(
                -10.0f, 1096.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[4] = new ShelfHotSpot(
                922.0f, 776.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[5] = new ShelfHotSpot(
                68.0f, 552.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[6] = new ShelfHotSpot(
                250.0f, 292.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[7] = new ShelfHotSpot(
                -10.0f, 850.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[8] = new ShelfHotSpot(
                560.0f, 60.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            this.animatedProps[9] = new ShelfHotSpot(
                850.0f, 60.0f,
                this.seagullTiled, parent,
                0.0f, 20.0f
            );

            for (int i = 0; i < this.animatedProps.length; ++i) {
                ShelfHotSpot sprite = this.animatedProps[i];
                sprite.setScale(2.0f);

                // Gulls 0 to 7 go through addEntity; gulls 8 and 9 at y 60 go on the foreground
                // layer.
                if (i < 8) {
                    this.addEntity(sprite);
                } else {
                    this.scene.foregroundLayer.attachChild(sprite);
                }

                // Each gull has an even chance to start posing or stay hidden, and a hidden one is
                // never animated here.
                boolean isRandRoll = CommonUtils.randomBoolean();
                if (isRandRoll) {
                    this.animateProp(i);
                } else {
                    sprite.setVisible(false);
                }
            }
        }

        this.seagullSprites = new AnimatedSprite[6];
        // All six are created even at night so that onEnter can always dispose them.
        for (int i = 0; i < this.seagullSprites.length; ++i) {
            // Parking at Integer.MAX_VALUE keeps unplaced gulls clear of spawnSeagull's overlap
            // test, because a band near y = 2^31 never meets a spawn height below 2112.
            this.seagullSprites[i] = new AnimatedSprite(
                Integer.MAX_VALUE, Integer.MAX_VALUE,
                this.seagullTiled, parent
            );

            this.seagullSprites[i].setScaleCenter(0.0f, 0.0f);
            this.seagullSprites[i].setScale(2.0f);
            // Frames 11 to 13 are the flight tiles of the seagull grid, at 400 ms each.
            this.seagullSprites[i].animate(400L, new int[] { 11, 12, 13 });
            this.scene.foregroundLayer.attachChild(this.seagullSprites[i]);
        }

        // Flights start only outside night, so at night the six gulls stay parked.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            for (int i = 0; i < this.seagullSprites.length; ++i) {
                this.spawnSeagull(i);
            }
        }

        // hotspots
        this.scene.entities.add(new NullHotSpot(0.0f, 1152.0f, 10000.0f, 10000.0f));
        // These are ten rectangles added to scene.entities; the 10000 extents run past any edge of
        // the stage.
        this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 200.0f, 720.0f));
        this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 348.0f, 528.0f));
        this.scene.entities.add(new NullHotSpot(640.0f, 728.0f, 10000.0f, 32.0f));
        this.scene.entities.add(new NullHotSpot(640.0f, 728.0f, 36.0f, 228.0f));
        this.scene.entities.add(new NullHotSpot(768.0f, 880.0f, 36.0f, 200.0f));
        this.scene.entities.add(new NullHotSpot(768.0f, 996.0f, 1000.0f, 84.0f));
        this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 456.0f, 468.0f));
        this.scene.entities.add(new NullHotSpot(0.0f, 0.0f, 10000.0f, 340.0f));
        this.scene.entities.add(new NullHotSpot(784.0f, 0.0f, 10000.0f, 468.0f));

        // ambient sound
        this.beachWaveSound = new MusicTrack("effect/beach_wave.ogg", true, true);
        // The sound area is a 1344x800 rectangle starting at y 1090, tied to the looping wave
        // track.
        SoundArea siteArea = new SoundArea(0.0f, 1090.0f, 1344.0f, 800.0f, false, this.beachWaveSound);
        this.scene.hotSpots.add(siteArea);
    }

    /**
     * The portal's close sequence calls onComplete, so the transition finishes when the gate
     * closes.
     */
    @Override public final void runTransition(ActionListener onComplete) {
        this.portalGate.closeGate(onComplete);
    }

    /**
     * Picks a free height and a direction for one flying gull and starts its crossing. The guard
     * makes a call after onEnter has nulled the arrays a silent no-op.
     */
    public final void spawnSeagull(final int index) {
        // Both arrays are needed: the gulls for the overlap test, and decor entries 3 and 6 for
        // the flight limits.
        if (this.seagullSprites == null || this.decorSprites == null) {
            return;
        }

        // One handler per call, carrying this stage and the gull index, is passed to the movement
        // modifier.
        final ShoreStepHandler onSpawn = new ShoreStepHandler(this, index, 0);
        boolean isOverlapping = true;
        float spawnHeight = 0.0f;
        // retry until the new seagull's band overlaps no other seagull's band
        while (isOverlapping) {
            // The band is twice a tile height, matching the gulls' 2x scale. For example, a
            // 39-high tile gives 78.
            int randHeight1 = (int) this.seagullTiled.getHeight() * 2;
            // The upper bound subtracts the band, so with 78 the draw is randomInt(500, 2034).
            spawnHeight = CommonUtils.randomInt(500, 2112 - randHeight1);
            isOverlapping = false;
            // A height is rejected when the new band overlaps another seagull's vertical band. The
            // loop then draws again.
            for (int i = 0; i < this.seagullSprites.length && !isOverlapping; ++i) {
                // The gull's own old position is ignored, since it is being moved.
                if (i != index) {
                    // Two bands overlap when the new top is at or above the other's bottom and the
                    // new bottom reaches the other's top. For example, a new band 600..678 against
                    // one at 650..728 is rejected.
                    if (spawnHeight <= this.seagullSprites[i].getHeightScaled() + this.seagullSprites[i].y
                    ) {
                        if (this.seagullSprites[index].getHeightScaled() + spawnHeight >= this.seagullSprites[i].y
                        ) {
                            isOverlapping = true;
                        }
                    }
                }
            }
        }

        // The left limit starts from the outermost left mask's x.
        float spriteX = this.decorSprites[3].x;
        float seagullWidth = i_2.a(this.seagullTiled, 2.0f, spriteX);
        float startX = seagullWidth - CommonUtils.screenWidth * CommonUtils.cameraScale;

        // The right limit doubles the outermost right mask's x and width into stage space, then
        // adds one scaled gull width.
        spriteX = this.decorSprites[6].x * 2.0f +
                this.decorSprites[6].getWidthScaled() * 2.0f +
                this.seagullTiled.getWidth() * 2.0f;
        // Adding a screen width, scaled by the camera, puts the right end past the visible edge.
        // startX subtracts the same amount on the left.
        float endX = spriteX + CommonUtils.screenWidth * CommonUtils.cameraScale;

        // A roll of 0 crosses left to right and 1 right to left, with the sprite flipped to match.
        final int roll = CommonUtils.randomInt(0, 1);
        switch (roll) {
            case 0: {
                this.seagullSprites[index].setPosition(startX, spawnHeight);
                this.seagullSprites[index].setFlippedHorizontal(true);
                // The modifier gets the current x, which setPosition just set to startX, and the
                // far end, with onSpawn as its listener.
                this.seagullSprites[index].registerEntityModifier(new AlphaModifier(
                    8f, this.seagullSprites[index].x, endX, onSpawn, 1
                ));
            } break;

            case 1: {
                this.seagullSprites[index].setPosition(endX, spawnHeight);
                this.seagullSprites[index].setFlippedHorizontal(false);
                this.seagullSprites[index].registerEntityModifier(new AlphaModifier(
                        8f, this.seagullSprites[index].x, startX, onSpawn, 1
                ));
            } break;
        }
    }

    /**
     * Plays one random pose for a perched gull. The gull's pose family stays fixed after its first
     * call. The DelayedAction passed as listener carries this stage and the index.
     */
    public final void animateProp(final int index) {
        ShelfHotSpot sprite = this.animatedProps[index];
        // A null slot returns early, but animatedProps and propStates must exist, so this works
        // only on arrays built outside night.
        if (sprite == null) {
            return;
        }

        final DelayedAction onFinish = new DelayedAction(this, index, 16);
        // The family is rolled once and kept, so repeated calls vary the pose but not the family.
        if (this.propStates[index] == Integer.MIN_VALUE) {
            this.propStates[index] = CommonUtils.randomInt(0, 4);
        }

        int roll;
        // Families 0 and 1 share tiles 0 to 3 and differ only in flip, 3 and 4 share tiles 7 to 10
        // the same way, and family 2 uses tiles 4 to 6 unflipped.
        switch (this.propStates[index]) {
        // A doubled tile such as {0, 0} holds one pose for two 550 ms frames; {0, 1} alternates at
        // 250 ms. Loop count 0 with onFinish hands control to the listener when it ends.
        case 0: {
            sprite.setFlippedHorizontal(false);
            roll = CommonUtils.randomInt(0, 3);
            switch (roll) {
            case 0: {
                sprite.animate(550L, new int[] { 0, 0, }, 0, onFinish);
            } break;

            case 1: {
                sprite.animate(250L, new int[] { 0, 1, }, 0, onFinish);
            } break;

            case 2: {
                sprite.animate(550L, new int[] { 2, 2, }, 0, onFinish);
            } break;

            case 3: {
                sprite.animate(550L, new int[] { 3, 3, }, 0, onFinish);
            } break;
            }
        } break;

        // The same four poses as family 0, mirrored.
        case 1: {
            sprite.setFlippedHorizontal(true);
            roll = CommonUtils.randomInt(0, 3);
            switch (roll) {
            case 0: {
                sprite.animate(550L, new int[] { 0, 0, }, 0, onFinish);
            } break;

            case 1: {
                sprite.animate(250L, new int[] { 0, 1, }, 0, onFinish);
            } break;

            case 2: {
                sprite.animate(550L, new int[] { 2, 2, }, 0, onFinish);
            } break;

            case 3: {
                sprite.animate(550L, new int[] { 3, 3, }, 0, onFinish);
            } break;
            }
        } break;

        // Only three choices here, so the roll is randomInt(0, 2), and there is no flip.
        case 2: {
            sprite.setFlippedHorizontal(false);
            roll = CommonUtils.randomInt(0, 2);
            switch (roll) {
            case 0: {
                sprite.animate(550L, new int[] { 4, 4, }, 0, onFinish);
            } break;

            case 1: {
                sprite.animate(550L, new int[] { 5, 5, }, 0, onFinish);
            } break;

            case 2: {
                sprite.animate(550L, new int[] { 6, 6, }, 0, onFinish);
            } break;
            }
        } break;

        // Tiles 7 to 10 follow the same pattern as family 0: a hold, a two-tile flicker, then two
        // holds.
        case 3: {
            sprite.setFlippedHorizontal(false);
            roll = CommonUtils.randomInt(0, 3);
            switch (roll) {
            case 0: {
                sprite.animate(550L, new int[] { 7, 7, }, 0, onFinish);
            } break;

            case 1: {
                sprite.animate(250L, new int[] { 7, 8, }, 0, onFinish);
            } break;

            case 2: {
                sprite.animate(550L, new int[] { 9, 9, }, 0, onFinish);
            } break;

            case 3: {
                sprite.animate(550L, new int[] { 10, 10, }, 0, onFinish);
            } break;
            }
        } break;

        // Family 3 mirrored, so the gull faces the other way.
        case 4: {
            sprite.setFlippedHorizontal(true);
            roll = CommonUtils.randomInt(0, 3);
            switch (roll) {
            case 0: {
                sprite.animate(550L, new int[] { 7, 7, }, 0, onFinish);
            } break;

            case 1: {
                sprite.animate(250L, new int[] { 7, 8, }, 0, onFinish);
            } break;

            case 2: {
                sprite.animate(550L, new int[] { 9, 9, }, 0, onFinish);
            } break;

            case 3: {
                sprite.animate(550L, new int[] { 10, 10, }, 0, onFinish);
            } break;
            }
        } break;
        }
    }
}
