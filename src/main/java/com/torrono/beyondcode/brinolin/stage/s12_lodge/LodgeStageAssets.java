/*
 * Builds the lodge stage. onLoad creates eleven texture atlases and their regions and requests the
 * LUMBER and WIFE actors. onInput turns those regions into sprites, interactive pieces and
 * rectangles on the background and entity layers. onEnter detaches and disposes every sprite and
 * both actors, and onExit unloads the atlases. The calls must come in that order, because each
 * step reads fields the step before filled and only the two actors are checked for null. An 8 by 7
 * tile grid marks the floor, a time-slot hook lights the fire and candles only at night, and
 * startActorEvent maps an actor's type to its quest event.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import app.dialog.StageHotSpots;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import logging.ErrorLogger;

import resource.ResourceLoader;

import sprite.AnimatedSprite;
import sprite.Sprite;

import shape.RectangleSprite;

import graphics.SpriteFactory;

import game.GameContext;
import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import factory.TextureAtlasFactory;

import options.TextureOptions;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09002;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import scene.SceneContext;

public class LodgeStageAssets extends StageAssetAbstract {
    /**
     * Row-major 8 by 7 grid (56 entries) read by getTileType as y * 8 + x. Only rows 3 to 5,
     * columns 1 to 6, are DIRTFLOOR; every other tile is UNUSED. For example (1, 3) gives index
     * 25, the first DIRTFLOOR, while (0, 3) gives 24, UNUSED. The length must stay getWidth2() *
     * getHeight2().
     */
    public static final TileType[] tileTypes = {TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED};

    /**
     * Both actors are assigned by PersistentLodgeQuest090.onAttach and can be left unassigned
     * there: lumber when quest 90 is at stage 0 with no forest find item available, wife at DAWN.
     * That is why onEnter checks them before disposing.
     */
    public ActorAbstract lumberActor;
    public ActorAbstract wifeActor;

    //borders
    public TextureAtlas borderAtlas;
    public TextureRegion borderTexture01;
    public TextureRegion borderTexture02;
    public TextureAtlas baseAtlas;
    public TextureRegion baseTexture;
    public Sprite baseSprite;
    public Sprite borderSprite01;
    public Sprite borderSprite02;
    public BuildableBitmapTextureAtlas waterAtlas;
    public TiledTextureRegion waterTexture;
    public AnimatedSprite waterSprite;
    //table
    public TextureAtlas tableAtlas;
    public TextureRegion tableTexture;
    public InteractableActor tableSprite;
    //chairs
    public BuildableBitmapTextureAtlas chairAtlas;
    public TiledTextureRegion chairTexture;
    /**
     * Three chairs share one four-column texture, and each chair's variant picks a tile, so
     * variant values must stay between 0 and 3.
     */
    public ShelfHotSpot[] chairs;
    //light window
    public TextureAtlas windowAtlas;
    public TextureRegion lightWindow01;
    public TextureRegion lightWindow02;
    public Sprite[] lightWindows;
    public RectangleSprite lightBeam;
    //candle glows
    public BuildableBitmapTextureAtlas candleAtlas;
    public TiledTextureRegion candleTexture;
    public AnimatedSprite[] candleGlows;
    //flower
    public BuildableBitmapTextureAtlas flowerAtlas;
    public TiledTextureRegion flowerTexture;
    public AnimatedSprite flowerSprite;
    //sofas
    public TextureAtlas sofaAtlas;
    public TextureRegion sofaTexture;
    /**
     * PersistentLodgeQuest090 seats the wife on sofas[0], so that sofa must keep index 0 and exist
     * before that method runs.
     */
    public InteractableActor[] sofas;
    //fireplace
    public BuildableBitmapTextureAtlas fireplaceAtlas;
    public TiledTextureRegion fireplaceTexture;
    public AnimatedSprite fireplaceSprite;
    //fireplace glow
    public BuildableBitmapTextureAtlas fireplaceGlowAtlas;
    public TiledTextureRegion fireplaceGlowTexture;
    public AnimatedSprite fireplaceGlowSprite;
    /**
     * Set to true by PersistentLodgeQuest090.onAttach when LUMBER_WaitCounter holds anything other
     * than Integer.MIN_VALUE; wifeQuestActive is set the same way from WIFE_WaitCounter. This
     * class never sets either back to false.
     */
    public boolean lumberQuestActive;
    public boolean wifeQuestActive;

    public LodgeStageAssets(GameContext con) {
        super(con);
    }

    @Override
    public final Color getTintColor() {
        return shadowColor;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    /**
     * Needs onLoad to have run first, because every sprite is built from a region it assigned. The
     * base sprite goes on the background layer, and the beam, candles, flower and fireplace are
     * parented to it rather than to a layer. Borders and windows go on the entity layer, and the
     * table, chairs and sofas are added through addEntity.
     */
    @Override
    public final void onInput(SceneContext scene) {
        //base
        baseSprite = new Sprite(0,0, baseTexture, scene);
        baseSprite.setOffset(0,0);
        baseSprite.setScale(2);
        gameContext.backgroundLayer.attachChild(baseSprite);

        borderSprite01 = new Sprite(54,506, borderTexture01, scene);
        borderSprite01.setOffset(0,0);
        borderSprite01.setScale(2);
        GameContext.instance.entityLayer.attachChild(borderSprite01);

        borderSprite02 = new Sprite(476,492, borderTexture02, scene);
        borderSprite02.setOffset(0,0);
        borderSprite02.setScale(2);
        GameContext.instance.entityLayer.attachChild(borderSprite02);

        waterSprite = new AnimatedSprite(7,4, waterTexture,scene);
        waterSprite.setFrameDuration(250);
        borderSprite01.attachChild(waterSprite);

        lightBeam = new RectangleSprite(176, 246,31,54, scene);
        // Blend factors 770 and 771 are OpenGL's GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, that is,
        // ordinary alpha blending, so the 0.2 alpha makes the beam faint. The windows and candle
        // glows use the same pair.
        lightBeam.blendFunctionSource = 770;
        lightBeam.blendFunctionDestination = 771;
        lightBeam.setAlpha(0.2f);
        lightBeam.visible = false;
        baseSprite.attachChild(lightBeam);

        lightWindows = new Sprite[3];
        lightWindows[0] = new Sprite(164, 516,lightWindow01,scene);
        lightWindows[1] = new Sprite(568, 516,lightWindow01,scene);
        lightWindows[2] = new Sprite(584, 328,lightWindow02,scene);
        for (Sprite sprite : lightWindows) {
            sprite.setOffset(0,0);
            sprite.setScale(2);
            sprite.setBlendFunction(770, 771);
            GameContext.instance.entityLayer.attachChild(sprite);
            runMoveSequence(sprite, 0.3f, 0.05f);
        }

        tableSprite = new InteractableActor(586,456, tableTexture, scene, 0.0f, 90);
        tableSprite.setScale(2);
        addEntity(tableSprite);

        chairs = new ShelfHotSpot[3];
        // The tile shown differs per chair (0, 3, 1) while the texture and height are shared.
        chairs[0] = new ShelfHotSpot(626,536, chairTexture,scene, 0.0f, 12.0f);
        chairs[0].variant = 0;
        chairs[1] = new ShelfHotSpot(548,484, chairTexture,scene, 0.0f, 12.0f);
        chairs[1].variant = 3;
        chairs[2] = new ShelfHotSpot(626,420, chairTexture,scene, 0.0f, 12.0f);
        chairs[2].variant = 1;
        for (ShelfHotSpot chair : chairs) {
            addEntity(chair);
        }

        candleGlows = new AnimatedSprite[2];
        candleGlows[0] = new AnimatedSprite(168, 157,candleTexture,scene);
        candleGlows[1] = new AnimatedSprite(325, 94,candleTexture,scene);
        for (AnimatedSprite sprite : candleGlows) {
            sprite.setBlendFunction(770, 771);
            sprite.setAlpha(0.8f);
            // Ping-pong over the four tiles of the 2 by 2 candle texture: frames 0, 1, 2, 3, 2, 1
            // pair one to one with the durations, so both arrays must keep the same length. One
            // pass sums to 300+150+250+400+300+150 = 1550.
            sprite.animate(new long[] {300, 150, 250, 400, 300, 150}, new int[] {0, 1, 2, 3, 2, 1});
            baseSprite.attachChild(sprite);
        }

        sofas = new InteractableActor[2];
        sofas[0] = new InteractableActor(508,348, sofaTexture,scene, 0.0f, 12.0f);
        sofas[1] = new InteractableActor(404,348, sofaTexture,scene, 0.0f, 12.0f);
        sofas[1].setFlippedHorizontal(true);
        for (InteractableActor sofa : sofas) {
            sofa.setScale(2);
            addEntity(sofa);
        }
        flowerSprite = new AnimatedSprite(100, 189,flowerTexture,scene);
        flowerSprite.setFrameDuration(250);
        baseSprite.attachChild(flowerSprite);

        fireplaceSprite = new AnimatedSprite(229, 144, fireplaceTexture, scene);
        fireplaceSprite.setFrameDuration(250);
        baseSprite.attachChild(fireplaceSprite);

        fireplaceGlowSprite = new AnimatedSprite(216, 162, fireplaceGlowTexture, scene);
        fireplaceGlowSprite.setFrameDuration(250);
        baseSprite.attachChild(fireplaceGlowSprite);

        // Each rectangle is given as (x, y, width, height), the same order PersistentLodgeQuest090
        // uses for the sofa strip. They go straight into the shared entities list rather than
        // through addEntity. The fourth uses Integer.MAX_VALUE as its width, so it covers every x
        // from 0 for y from 0 to 320.
        NullHotSpot nullHotSpot = new NullHotSpot(0, 0, 236, 442);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(0, 0, 400, 418);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(0, 0, 550, 328);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(0, 0, 2147483647, 320);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(0, 540, 104, 1000);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(0, 0, 122, 1000);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(120, 596, 144, 200);
        GameContext.instance.entities.add(nullHotSpot);
        nullHotSpot = new NullHotSpot(476, 544, 36, 200);
        GameContext.instance.entities.add(nullHotSpot);
    }

    /**
     * Each fixed atlas is sized to hold its regions at the given offsets. In the 128-wide border
     * atlas the second image starts at x 108, which leaves it 20 columns; in the 54-wide window
     * atlas each light window gets a 27-column half. Buildable atlases are packed by
     * BlackPawnTextureAtlasBuilder instead. If packing throws, the error is logged, that atlas is
     * not loaded, and loading goes on with the next one.
     */
    @Override
    public final void onLoad(Engine engine, ResourceLoader loader) {
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 572, TextureOptions.NEAREST);
        baseTexture = SpriteFactory.createRegion(baseAtlas, loader, "stage/lodge/base.png",0,0);
        baseAtlas.load();
        borderAtlas = TextureAtlasFactory.createAtlas(engine, 128, 56, TextureOptions.NEAREST);
        borderTexture01 = SpriteFactory.createRegion(borderAtlas, loader, "stage/lodge/lodge_borderbottom01.png",0,0);
        borderTexture02 = SpriteFactory.createRegion(borderAtlas, loader, "stage/lodge/lodge_borderbottom02.png",108,0);
        borderAtlas.load();
        waterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 60, 14, TextureOptions.BILINEAR);
        waterTexture = SpriteFactory.createTiledRegion(waterAtlas, loader, "stage/workshop/workshop_water.png",3, 1);
        try {
            waterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            waterAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        tableAtlas = TextureAtlasFactory.createAtlas(engine, 55, 65, TextureOptions.NEAREST);
        tableTexture = SpriteFactory.createRegion(tableAtlas, loader, "stage/lodge/lodge_table.png",0,0);
        tableAtlas.load();
        chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, TextureOptions.NEAREST);
        // Four columns and one row give the tile indices 0 to 3 that the chairs' variant values
        // select.
        chairTexture = SpriteFactory.createTiledRegion(chairAtlas, loader, "stage/home/dinerchair_alchemist.png",4, 1);
        try {
            chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            chairAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        sofaAtlas = TextureAtlasFactory.createAtlas(engine, 29, 34, TextureOptions.NEAREST);
        sofaTexture = SpriteFactory.createRegion(sofaAtlas, loader, "stage/lodge/lodge_sofa.png",0,0);
        sofaAtlas.load();
        windowAtlas = TextureAtlasFactory.createAtlas(engine, 54, 24, TextureOptions.NEAREST);
        lightWindow01 = SpriteFactory.createRegion(windowAtlas, loader, "stage/lodge/lodge_lightwindow01.png",0,0);
        lightWindow02 = SpriteFactory.createRegion(windowAtlas, loader, "stage/lodge/lodge_lightwindow02.png",27,0);
        windowAtlas.load();
        candleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.NEAREST);
        candleTexture = SpriteFactory.createTiledRegion(candleAtlas, loader, "stage/tavern/tavern_candleglow.png",2, 2);
        try {
            candleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            candleAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        flowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 24, 48, TextureOptions.BILINEAR);
        flowerTexture = SpriteFactory.createTiledRegion(flowerAtlas, loader, "stage/town/town_flower01.png",1, 3);
        try {
            flowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            flowerAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        fireplaceAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 66, 44, TextureOptions.BILINEAR);
        fireplaceTexture = SpriteFactory.createTiledRegion(fireplaceAtlas, loader, "stage/lodge/lodge_fireplace.png",2, 2);
        try {
            fireplaceAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            fireplaceAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        fireplaceGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 118, 76, TextureOptions.BILINEAR);
        fireplaceGlowTexture = SpriteFactory.createTiledRegion(fireplaceGlowAtlas, loader, "stage/lodge/lodge_fireplaceglow.png",2, 2);
        try {
            fireplaceGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            fireplaceGlowAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        // Both actor types are requested through the global stage assets after this stage's own
        // atlases are loaded. PersistentLodgeQuest090 later assigns the instances to lumberActor
        // and wifeActor.
        GameContext.instance.stageAssets.spawnActor(ActorType.LUMBER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WIFE, engine, loader);
    }

    /**
     * Starts Event1201B once, on the tick where tickCount equals 1, with an empty spawn point;
     * every other tick does nothing.
     */
    @Override
    public final void onTick(int tickCount) {
        if (tickCount == 1) {
            GameContext.instance.startEvent(1, Event1201B.class.getName(), "");
        }
    }

    @Override
    public final StageBase getMapLayer() {
        return new StageHotSpots(6);
    }

    @Override
    public final int getWidth2() {return 8;}

    @Override
    public final int getHeight2() {return 7;}

    /**
     * There is no bounds check, so x must be 0 to 7 and y 0 to 6. An x of 8 would read the first
     * tile of the next row, and any index past 55 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final TileType getTileType(int x, int y) {
        return tileTypes[y * 8 + x];
    }

    /**
     * Only NIGHT shows the fireplace, its glow and both candles; every other slot hides them. It
     * dereferences those sprites, so it only works between onInput and onEnter.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        if (timeSlot == TimeSlot.NIGHT) {
            fireplaceSprite.visible = true;
            fireplaceGlowSprite.visible = true;
            for(AnimatedSprite sprite : candleGlows) {
                sprite.setVisible(true);
            }
        } else {
            fireplaceSprite.visible = false;
            fireplaceGlowSprite.visible = false;
            for(AnimatedSprite sprite : candleGlows) {
                sprite.setVisible(false);
            }
        }
    }

    /**
     * Tears down what onInput built: each sprite is detached from its parent, then disposed, then
     * nulled. Array slots are nulled but the arrays stay, so anything that walks chairs,
     * lightWindows, candleGlows or sofas afterwards sees null elements.
     */
    @Override
    public final void onEnter() {
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
        borderSprite01.detachSelf();
        borderSprite01.dispose();
        borderSprite01 = null;
        borderSprite02.detachSelf();
        borderSprite02.dispose();
        borderSprite02 = null;
        waterSprite.detachSelf();
        waterSprite.dispose();
        waterSprite = null;
        lightBeam.detachSelf();
        lightBeam.dispose();
        lightBeam = null;
        tableSprite.detachSelf();
        tableSprite.dispose();
        tableSprite = null;
        for (int i=0; i < chairs.length; i++) {
            chairs[i].detachSelf();
            chairs[i].dispose();
            chairs[i] = null;
        }
        for (int i=0; i < lightWindows.length; i++) {
            lightWindows[i].detachSelf();
            lightWindows[i].dispose();
            lightWindows[i] = null;
        }
        for (int i=0; i < candleGlows.length; i++) {
            candleGlows[i].detachSelf();
            candleGlows[i].dispose();
            candleGlows[i] = null;
        }
        for (int i=0; i < sofas.length; i++) {
            sofas[i].detachSelf();
            sofas[i].dispose();
            sofas[i] = null;
        }
        flowerSprite.detachSelf();
        flowerSprite.dispose();
        flowerSprite = null;
        fireplaceSprite.detachSelf();
        fireplaceSprite.dispose();
        fireplaceSprite = null;
        fireplaceGlowSprite.detachSelf();
        fireplaceGlowSprite.dispose();
        fireplaceGlowSprite = null;
        if (lumberActor != null) {
            lumberActor.detach();
            lumberActor.dispose();
            lumberActor = null;
        }
        if (wifeActor != null) {
            wifeActor.detach();
            wifeActor.dispose();
            wifeActor = null;
        }
    }

    /**
     * Unloads each of the eleven atlases onLoad created and drops the references. It assumes
     * onLoad ran, and a second call would dereference null.
     */
    @Override
    public final void onExit() {
        baseAtlas.unload();
        baseAtlas = null;
        borderAtlas.unload();
        borderAtlas = null;
        waterAtlas.unload();
        waterAtlas = null;
        tableAtlas.unload();
        tableAtlas = null;
        chairAtlas.unload();
        chairAtlas = null;
        windowAtlas.unload();
        windowAtlas = null;
        candleAtlas.unload();
        candleAtlas = null;
        flowerAtlas.unload();
        flowerAtlas = null;
        sofaAtlas.unload();
        sofaAtlas = null;
        fireplaceAtlas.unload();
        fireplaceAtlas = null;
        fireplaceGlowAtlas.unload();
        fireplaceGlowAtlas = null;
    }

    /**
     * Maps LUMBER to EventQuest09002 and WIFE to EventQuest09001, both started with the given
     * spawn point; any other actor type starts nothing. Unlike the lumber hot spot in
     * PersistentLodgeQuest090, the lumber event here does not depend on the quest stage.
     */
    public final void startActorEvent(ActorAbstract actor, String spawnPoint) {
        switch (actor.getActorType()) {
            case LUMBER:
                GameContext.instance.startEvent(1, EventQuest09002.class.getName(), spawnPoint);
                break;
            case WIFE:
                GameContext.instance.startEvent(1, EventQuest09001.class.getName(), spawnPoint);
                break;
        }
    }
}
