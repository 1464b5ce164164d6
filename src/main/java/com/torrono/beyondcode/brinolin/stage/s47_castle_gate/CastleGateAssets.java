/*
 * Defines the castle gate stage: a fixed 9 by 11 tile grid, the textures it loads, the sprites it
 * builds, its blocked areas, the map layer it uses and its night tinting. The calls depend on each
 * other in order. onLoad creates and loads the atlases and regions. onInput builds sprites from
 * those regions and attaches them under the world's entity layer. onEnter detaches and disposes
 * those sprites, and onExit unloads the atlases. The sprite arrays are shared by onInput, onEnter
 * and setNightTint, so tinting works only while they exist. onTick starts Event4701B on the first
 * step, and getMapLayer picks a layer from quest status.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import app.dialog.StageHotSpots;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import game.GameContext;
import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import app.event.util.EasingFunction;

import java.util.ArrayList;

import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import entity.Entity;

import modifier.ModifierAction;
import motion.MoveAction;
import motion.MovePath;

import questlayer.QuestFourLayer;
import questlayer.QuestThreeLayer;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import factory.TextureAtlasFactory;
import options.TextureOptions;
import resource.ResourceLoader;
import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

public class CastleGateAssets extends StageAssetAbstract {
    /**
     * Row-major tile grid of 9 columns by 11 rows (99 entries), read by getTileType as nY * 9 +
     * nX. Only the block of columns 4 to 7 in rows 3 to 9 is DIRTFLOOR, and every other cell is
     * UNUSED.
     */
    public static final TileType[] cabinetFourTexture;

    static {
        // Short local aliases keep each row of the table aligned under the column header.
        final TileType U = TileType.UNUSED;
        final TileType D = TileType.DIRTFLOOR;
        cabinetFourTexture = new TileType[] {
                // 0  1  2  3  4  5  6  7  8
                U, U, U, U, U, U, U, U, U, // 0
                U, U, U, U, U, U, U, U, U, // 1
                U, U, U, U, U, U, U, U, U, // 2
                U, U, U, U, D, D, D, D, U, // 3
                U, U, U, U, D, D, D, D, U, // 4
                U, U, U, U, D, D, D, D, U, // 5
                U, U, U, U, D, D, D, D, U, // 6
                U, U, U, U, D, D, D, D, U, // 7
                U, U, U, U, D, D, D, D, U, // 8
                U, U, U, U, D, D, D, D, U, // 9
                U, U, U, U, U, U, U, U, U};// 10
    }

    // assets
    public AnimatedSprite[] doorTopTexture;
    public AnimatedSprite[] doorRightTexture;
    public AnimatedSprite[] wallLeftBaseTexture;
    public AnimatedSprite[] wallLayer;
    public AnimatedSprite[] chairsTwoTexture;
    public AnimatedSprite[] topRightTriggers;
    public InteractableActor[] cabinetThreeTexture;
    public Entity spriteLayer;
    public Sprite roofSprite;
    public Sprite booksTwoTexture;
    public AnimatedSprite[] topLeftPropSprites;

    // texture
    public TextureRegion baseSprite;
    public TextureAtlas baseLayer;
    public BuildableBitmapTextureAtlas doorBottomTexture;
    public TiledTextureRegion wallBottomBaseTexture;
    public BuildableBitmapTextureAtlas wallTopBaseTexture;
    public TiledTextureRegion doorLeftTexture;
    public BuildableBitmapTextureAtlas waterOneTexture;
    public TiledTextureRegion doorLayer;
    public BuildableBitmapTextureAtlas waterThreeTexture;
    public TiledTextureRegion waterThreeRegion;
    public BuildableBitmapTextureAtlas wallLeftBaseRoofTexture;
    public TiledTextureRegion wallSprites;
    public BuildableBitmapTextureAtlas wallBlockers;
    public TiledTextureRegion propsLayer;
    public BuildableBitmapTextureAtlas bookshelfOneTexture;
    public TiledTextureRegion bookshelfTwoTexture;
    public BuildableBitmapTextureAtlas bannerTexture;
    public TiledTextureRegion chairsOneTexture;
    public BuildableBitmapTextureAtlas displayOneTexture;
    public TiledTextureRegion booksOneTexture;
    public BuildableBitmapTextureAtlas plantOneTexture;
    public TiledTextureRegion plantTwoTexture;
    public BuildableBitmapTextureAtlas topLeftTriggers;
    public TiledTextureRegion topRightPropSprites;
    public BuildableBitmapTextureAtlas flagShadowTexture;
    public TiledTextureRegion bookshelfThreeTexture;
    public TextureAtlas cabinetOneTexture;
    public TextureRegion displayTwoTexture;
    public TextureRegion cabinetTwoTexture;

    public CastleGateAssets(final GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final boolean isDarkStage() { return false; }

    /**
     * The stage tint is the inherited shadowColor, which is separate from the blendColor used by
     * setNightTint.
     */
    @Override
    public final Color getTintColor() { return shadowColor; }

    @Override
    public final int getWidth2() {
        // Must equal the table's row length and the stride 9 in getTileType, so change all three
        // together.
        return 9;
    }

    @Override
    public final int getHeight2() {
        // Must equal the table's row count; 11 rows of 9 make the 99 entries.
        return 11;
    }

    @Override
    public final TileType getTileType(final int nX, final int nY) {
        // There is no bounds check, so nX must be 0 to 8 and nY 0 to 10. For example, (4, 3) reads
        // index 3 * 9 + 4 = 31, a DIRTFLOOR cell, while nX 9 in row 3 would read index 36, the
        // first cell of row 4.
        return cabinetFourTexture[nY * 9 + nX];
    }

    @Override
    public final void onLoad(final Engine engine, final ResourceLoader resourceLoader) {
        // Plain atlas with the base image at its origin, loaded straight away with no build step,
        // unlike the buildable atlases below.
        baseLayer = TextureAtlasFactory.createAtlas(engine, 576, 624, TextureOptions.DEFAULT);
        baseSprite = SpriteFactory.createRegion(baseLayer, resourceLoader, "stage/castle_gate/base.png", 0, 0);
        baseLayer.load();

        // Each buildable atlas below follows one pattern: create it, add one tiled region whose
        // two numbers give the image's frame grid, pack it with zero padding, then load it. A
        // build failure is logged and loading carries on with the next atlas.
        waterOneTexture = TextureAtlasFactory.createBuildableAtlas(engine, 231, 58, TextureOptions.DEFAULT);
        // This image comes from the plaza folder, as does water_plant below, and the flag images
        // come from the pellalor folder.
        doorLayer = SpriteFactory.createTiledRegion(waterOneTexture, resourceLoader, "stage/plaza/water_1.png", 3, 1);
        try {
            waterOneTexture.build(new BlackPawnTextureAtlasBuilder(0));
            waterOneTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        doorBottomTexture = TextureAtlasFactory.createBuildableAtlas(engine, 177, 120, TextureOptions.DEFAULT);
        doorLeftTexture = SpriteFactory.createTiledRegion(doorBottomTexture, resourceLoader, "stage/castle_gate/water_2.png", 3, 1);
        try {
            doorBottomTexture.build(new BlackPawnTextureAtlasBuilder(0));
            doorBottomTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        waterThreeTexture = TextureAtlasFactory.createBuildableAtlas(engine, 177, 120, TextureOptions.DEFAULT);
        waterThreeRegion = SpriteFactory.createTiledRegion(waterThreeTexture, resourceLoader, "stage/castle_gate/water_3.png", 3, 1);
        try {
            waterThreeTexture.build(new BlackPawnTextureAtlasBuilder(0));
            waterThreeTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        wallTopBaseTexture = TextureAtlasFactory.createBuildableAtlas(engine, 177, 120, TextureOptions.DEFAULT);
        wallBottomBaseTexture = SpriteFactory.createTiledRegion(wallTopBaseTexture, resourceLoader, "stage/castle_gate/water_4.png", 3, 1);
        try {
            wallTopBaseTexture.build(new BlackPawnTextureAtlasBuilder(0));
            wallTopBaseTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        wallLeftBaseRoofTexture = TextureAtlasFactory.createBuildableAtlas(engine, 173, 144, TextureOptions.DEFAULT);
        // This region uses a 1 by 3 frame grid instead of 3 by 1, like several below. The numbers
        // must match how the image's frames are laid out.
        wallSprites = SpriteFactory.createTiledRegion(wallLeftBaseRoofTexture, resourceLoader, "stage/castle_gate/water_5.png", 1, 3);
        try {
            wallLeftBaseRoofTexture.build(new BlackPawnTextureAtlasBuilder(0));
            wallLeftBaseRoofTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        wallBlockers = TextureAtlasFactory.createBuildableAtlas(engine, 165, 168, TextureOptions.DEFAULT);
        propsLayer = SpriteFactory.createTiledRegion(wallBlockers, resourceLoader, "stage/castle_gate/water_6.png", 3, 1);
        try {
            wallBlockers.build(new BlackPawnTextureAtlasBuilder(0));
            wallBlockers.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        bookshelfOneTexture = TextureAtlasFactory.createBuildableAtlas(engine, 77, 111, TextureOptions.DEFAULT);
        bookshelfTwoTexture = SpriteFactory.createTiledRegion(bookshelfOneTexture, resourceLoader, "stage/castle_gate/water_7.png", 1, 3);
        try {
            bookshelfOneTexture.build(new BlackPawnTextureAtlasBuilder(0));
            bookshelfOneTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        bannerTexture = TextureAtlasFactory.createBuildableAtlas(engine, 243, 144, TextureOptions.DEFAULT);
        chairsOneTexture = SpriteFactory.createTiledRegion(bannerTexture, resourceLoader, "stage/castle_gate/water_8.png", 1, 3);
        try {
            bannerTexture.build(new BlackPawnTextureAtlasBuilder(0));
            bannerTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        displayOneTexture = TextureAtlasFactory.createBuildableAtlas(engine, 585, 96, TextureOptions.DEFAULT);
        booksOneTexture = SpriteFactory.createTiledRegion(displayOneTexture, resourceLoader, "stage/castle_gate/water_9.png", 3, 1);
        try {
            displayOneTexture.build(new BlackPawnTextureAtlasBuilder(0));
            displayOneTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        plantOneTexture = TextureAtlasFactory.createBuildableAtlas(engine, 33, 57, TextureOptions.DEFAULT);
        plantTwoTexture = SpriteFactory.createTiledRegion(plantOneTexture, resourceLoader, "stage/plaza/water_plant.png", 1, 3);
        try {
            plantOneTexture.build(new BlackPawnTextureAtlasBuilder(0));
            plantOneTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        topLeftTriggers = TextureAtlasFactory.createBuildableAtlas(engine, 236, 107, TextureOptions.DEFAULT);
        // The banner has four frames in a 4 by 1 grid and its shadow has four in a 1 by 4 grid.
        // Both are animated at 250 ms in onInput.
        topRightPropSprites = SpriteFactory.createTiledRegion(topLeftTriggers, resourceLoader, "stage/pellalor/flag_banner.png", 4, 1);
        try {
            topLeftTriggers.build(new BlackPawnTextureAtlasBuilder(0));
            topLeftTriggers.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        flagShadowTexture = TextureAtlasFactory.createBuildableAtlas(engine, 59, 12, TextureOptions.DEFAULT);
        bookshelfThreeTexture = SpriteFactory.createTiledRegion(flagShadowTexture, resourceLoader, "stage/pellalor/flag_shadow.png", 1, 4);
        try {
            flagShadowTexture.build(new BlackPawnTextureAtlasBuilder(0));
            flagShadowTexture.load();
        } catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Plain atlas shared by two regions: the pole at the origin and the filler at y 160. In
        // this 15 by 161 atlas the pole image must fit above row 160 for the two not to overlap.
        cabinetOneTexture = TextureAtlasFactory.createAtlas(engine, 15, 161, TextureOptions.DEFAULT);
        cabinetTwoTexture = SpriteFactory.createRegion(cabinetOneTexture, resourceLoader, "stage/pellalor/flag_pole.png", 0, 0);
        displayTwoTexture = SpriteFactory.createRegion(cabinetOneTexture, resourceLoader, "stage/castle_gate/castle_gate_filler.png", 0, 160);
        cabinetOneTexture.load();
    }

    @Override
    public final void onInput(final SceneContext sceneContext) {
        // The filler is sized to twice the base image, so it covers the same area as roofSprite,
        // which shows that image at scale 2. Scale centre 0,0 anchors both at the top-left.
        booksTwoTexture = new Sprite(0, 0, displayTwoTexture, sceneContext);
        booksTwoTexture.setScaleCenter(0, 0);
        booksTwoTexture.setSize(baseSprite.getWidth() * 2, baseSprite.getHeight() * 2);

        // layers
        final GameContext world = scene;
        // layerStage receives three children in this order: the filler, spriteLayer, then
        // roofSprite.
        final Entity layerStage = world.entityLayer;
        final ArrayList hotSpots = world.hotSpots;
        layerStage.attachChild(booksTwoTexture);

        // Container scaled by 2 about its origin. Sprites attached to it are placed in half-size
        // coordinates, which is why positions are written as a full-size value over 2F, for
        // example 1134 / 2F = 567.
        spriteLayer = new Entity(0, 0);
        spriteLayer.setScaleCenter(0, 0);
        spriteLayer.setScale(2);
        layerStage.attachChild(spriteLayer);

        // attach base sprite
        roofSprite = new Sprite(0, 0, baseSprite, sceneContext);
        roofSprite.setScaleCenter(0, 0);
        roofSprite.setScale(2);
        layerStage.attachChild(roofSprite);

        // attach animated water
        doorTopTexture = new AnimatedSprite[4];
        for (int i = 0; i < doorTopTexture.length; ++i) {
            final float posX = 138;
            final float posY = 1134 / 2F - (doorLayer.getHeight() * i);
            final AnimatedSprite dx = new AnimatedSprite(posX, posY, doorLayer, sceneContext);
            dx.animate(200L);
            spriteLayer.attachChild(dx);
            doorTopTexture[i] = dx;
        }

        // Two copies running left from x 55 by one region width each, at y 240.
        doorRightTexture = new AnimatedSprite[2];
        for (int i = 0; i < doorRightTexture.length; ++i) {
            final float posX = 55 - (doorLeftTexture.getWidth() * i);
            final float posY = 480 / 2F;
            final AnimatedSprite dx = new AnimatedSprite(posX, posY, doorLeftTexture, sceneContext);
            dx.animate(200L);
            spriteLayer.attachChild(dx);
            doorRightTexture[i] = dx;
        }

        // Six single water sprites, one for each of the remaining water regions, each at a fixed
        // half-size position. The loop below animates and attaches them.
        wallLayer = new AnimatedSprite[6];
        wallLayer[0] = new AnimatedSprite(114, 480 / 2F, waterThreeRegion, sceneContext);
        wallLayer[1] = new AnimatedSprite(0, 384 / 2F, wallSprites, sceneContext);
        wallLayer[2] = new AnimatedSprite(173, 384 / 2F, propsLayer, sceneContext);
        wallLayer[3] = new AnimatedSprite(138, 720 / 2F, bookshelfTwoTexture, sceneContext);
        wallLayer[4] = new AnimatedSprite(333, 384 / 2F, chairsOneTexture, sceneContext);
        wallLayer[5] = new AnimatedSprite(381, 720 / 2F, booksOneTexture, sceneContext);

        // All six use the same 200 ms frame delay as the other water sprites.
        for (final AnimatedSprite lx : wallLayer) {
            lx.animate(200L);
            spriteLayer.attachChild(lx);
        }

        // Five copies of the water_4 region in a row, from x 333 rightward by one region width
        // each, at y 240.
        wallLeftBaseTexture = new AnimatedSprite[5];
        for (int i = 0; i < wallLeftBaseTexture.length; ++i) {
            final float posX = 333 + (wallBottomBaseTexture.getWidth() * i);
            final AnimatedSprite w = new AnimatedSprite(posX, 480 / 2F, wallBottomBaseTexture, sceneContext);
            w.animate(200L);
            spriteLayer.attachChild(w);
            wallLeftBaseTexture[i] = w;
        }

        // Eighteen plant sprites sharing one region. The loop below attaches them to roofSprite
        // rather than to spriteLayer.
        topLeftPropSprites = new AnimatedSprite[18];
        topLeftPropSprites[0] = new AnimatedSprite(6, 474 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[1] = new AnimatedSprite(33, 528 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[2] = new AnimatedSprite(23, 608 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[3] = new AnimatedSprite(91, 526 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[4] = new AnimatedSprite(135, 612 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[5] = new AnimatedSprite(179, 482 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[6] = new AnimatedSprite(162, 820 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[7] = new AnimatedSprite(165, 924 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[8] = new AnimatedSprite(145, 1060 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[9] = new AnimatedSprite(175, 1060 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[10] = new AnimatedSprite(350, 494 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[11] = new AnimatedSprite(383, 520 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[12] = new AnimatedSprite(438, 588 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[13] = new AnimatedSprite(473, 464 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[14] = new AnimatedSprite(459, 816 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[15] = new AnimatedSprite(479, 502 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[16] = new AnimatedSprite(503, 496 / 2F, plantTwoTexture, sceneContext);
        topLeftPropSprites[17] = new AnimatedSprite(497, 856 / 2F, plantTwoTexture, sceneContext);

        for (int i = 0; i < topLeftPropSprites.length; ++i) {
            final AnimatedSprite pp = topLeftPropSprites[i];
            // Each plant gets a three-point path that moves out by 4 units on both axes and back
            // to its start. It runs over 0.22 * 20 = 4.4 seconds with sine-in easing, inside a
            // ModifierAction with a repeat count of -1. Because the last point equals the start,
            // each pass ends where the next begins.
            final MovePath path = new MovePath(3);
            path.addPoint(pp.x, pp.y);                     // 1. start
            path.addPoint(pp.x + 4, pp.y + 4);             // 2. shift by 4
            path.addPoint(pp.x, pp.y);                     // 3. back to start

            final EasingFunction easing = EasingFunction.sineIn();
            final MoveAction move = new MoveAction(0.22f * 20, path, easing);
            final ModifierAction action = new ModifierAction(move, -1);
            pp.registerEntityModifier(action);
            // The plants are not animated here, so each keeps a fixed frame. i % 3 spreads the
            // three frames across them as 0, 1, 2, 0, 1, 2 and so on.
            pp.currentTileIndex = i % 3;
            roofSprite.attachChild(pp);
        }

        // attach flag poles
        cabinetThreeTexture = new InteractableActor[2];
        topRightTriggers = new AnimatedSprite[2];
        chairsTwoTexture = new AnimatedSprite[2];
        cabinetThreeTexture[0] = new InteractableActor(460, 1018, cabinetTwoTexture, sceneContext, 0, 8);
        cabinetThreeTexture[1] = new InteractableActor(460, 840, cabinetTwoTexture, sceneContext, 0, 8);

        for (int i = 0; i < cabinetThreeTexture.length; ++i) {
            final InteractableActor ca = cabinetThreeTexture[i];
            // The poles sit under neither spriteLayer nor roofSprite, so each is scaled by 2
            // itself. Its coordinates, such as 1018, are full-size values rather than halved ones,
            // and it is registered through addEntity.
            ca.setScale(2);
            addEntity(cabinetThreeTexture[i]);

            // flag banner
            topRightTriggers[i] = new AnimatedSprite(0, 0, topRightPropSprites, sceneContext);
            topRightTriggers[i].setScaleCenter(0, 0);
            topRightTriggers[i].animate(250L);
            cabinetThreeTexture[i].attachChild(topRightTriggers[i]);

            // flag shadow at the bottom of the pole
            chairsTwoTexture[i] = new AnimatedSprite(0, cabinetTwoTexture.getHeight() - bookshelfThreeTexture.getHeight(), bookshelfThreeTexture, sceneContext);
            chairsTwoTexture[i].setScaleCenter(0, 0);
            chairsTwoTexture[i].animate(250L);
            cabinetThreeTexture[i].attachChild(chairsTwoTexture[i]);
        }

        // blocked areas
        entities.add(new NullHotSpot(0, 0, 3000, 372));
        entities.add(new NullHotSpot(0, 0, 464, 3000));
        entities.add(new NullHotSpot(656, 0, 3000, 3000));
    }

    /**
     * Tears down every sprite built by onInput: each is detached, disposed and its slot nulled,
     * then the array is nulled. Every array is dereferenced without a guard, so this must follow
     * onInput and run once. Afterwards setNightTint would meet null arrays.
     */
    @Override
    public final void onEnter() {
        for (int i = 0; i < doorTopTexture.length; ++i) {
            doorTopTexture[i].detachSelf();
            doorTopTexture[i].dispose();
            doorTopTexture[i] = null;
        }
        doorTopTexture = null;

        for (int i = 0; i < doorRightTexture.length; ++i) {
            doorRightTexture[i].detachSelf();
            doorRightTexture[i].dispose();
            doorRightTexture[i] = null;
        }
        doorRightTexture = null;

        for (int i = 0; i < wallLayer.length; ++i) {
            wallLayer[i].detachSelf();
            wallLayer[i].dispose();
            wallLayer[i] = null;
        }
        wallLayer = null;

        for (int i = 0; i < wallLeftBaseTexture.length; ++i) {
            wallLeftBaseTexture[i].detachSelf();
            wallLeftBaseTexture[i].dispose();
            wallLeftBaseTexture[i] = null;
        }
        wallLeftBaseTexture = null;

        // The banners and shadows, which are children of the poles, are removed before the poles
        // themselves.
        for (int i = 0; i < chairsTwoTexture.length; ++i) {
            chairsTwoTexture[i].detachSelf();
            chairsTwoTexture[i].dispose();
            chairsTwoTexture[i] = null;
        }
        chairsTwoTexture = null;

        for (int i = 0; i < topRightTriggers.length; ++i) {
            topRightTriggers[i].detachSelf();
            topRightTriggers[i].dispose();
            topRightTriggers[i] = null;
        }
        topRightTriggers = null;

        for (int i = 0; i < cabinetThreeTexture.length; ++i) {
            cabinetThreeTexture[i].detachSelf();
            cabinetThreeTexture[i].dispose();
            cabinetThreeTexture[i] = null;
        }
        cabinetThreeTexture = null;

        for (int i = 0; i < topLeftPropSprites.length; ++i) {
            topLeftPropSprites[i].detachSelf();
            topLeftPropSprites[i].dispose();
            topLeftPropSprites[i] = null;
        }
        topLeftPropSprites = null;

        // spriteLayer and roofSprite go after the sprites they parent, and the filler goes last.
        spriteLayer.detachSelf();
        spriteLayer.dispose();
        spriteLayer = null;

        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;

        booksTwoTexture.detachSelf();
        booksTwoTexture.dispose();
        booksTwoTexture = null;
    }

    /**
     * Unloads and nulls each of the fourteen atlases created in onLoad, the two plain ones first.
     * The regions taken from them keep their references.
     */
    @Override
    public final void onExit() {
        baseLayer.unload();
        baseLayer = null;

        cabinetOneTexture.unload();
        cabinetOneTexture = null;

        waterOneTexture.unload();
        waterOneTexture = null;

        doorBottomTexture.unload();
        doorBottomTexture = null;

        waterThreeTexture.unload();
        waterThreeTexture = null;

        wallTopBaseTexture.unload();
        wallTopBaseTexture = null;

        wallLeftBaseRoofTexture.unload();
        wallLeftBaseRoofTexture = null;

        wallBlockers.unload();
        wallBlockers = null;

        bookshelfOneTexture.unload();
        bookshelfOneTexture = null;

        bannerTexture.unload();
        bannerTexture = null;

        displayOneTexture.unload();
        displayOneTexture = null;

        plantOneTexture.unload();
        plantOneTexture = null;

        topLeftTriggers.unload();
        topLeftTriggers = null;

        flagShadowTexture.unload();
        flagShadowTexture = null;
    }

    /**
     * Only step 0 starts an event: Event4701B, by class name with the value 1. Later ticks do
     * nothing.
     */
    @Override
    public final void onTick(final int step) {
        if (step == 0) {
            GameContext.instance.startEvent(1, Event4701B.class.getName(), null);
        }
    }

    /**
     * Quest 3 is tested before quest 4, so when both are active the quest three layer wins. With
     * neither active, a StageHotSpots built with 28 is used. EventQuest00401 casts the chosen
     * layer to QuestThreeLayer, so it depends on this method having picked it.
     */
    @Override
    public final StageBase getMapLayer() {
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new QuestThreeLayer();
        } else if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new QuestFourLayer();
        }
        return new StageHotSpots(28);
    }

    /**
     * Only NIGHT turns the tint on; every other time slot restores white.
     */
    @Override
    public final void onTimeSlotChanged(final TimeSlot currentTimeSlot) {
        if (currentTimeSlot == TimeSlot.NIGHT) {
            setNightTint(true);
        } else {
            setNightTint(false);
        }
    }

    /**
     * Sets blendColor, or white to clear it, on roofSprite, the filler and every sprite and actor
     * in the onInput arrays. spriteLayer itself is not coloured. It must run only while those
     * arrays exist, between onInput and onEnter.
     */
    public final void setNightTint(final boolean enable) {
        final Color color = enable ? blendColor : Color.WHITE;
        this.roofSprite.setColor(color);
        this.booksTwoTexture.setColor(color);

        for (final AnimatedSprite p : doorTopTexture) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : doorRightTexture) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : wallLayer) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : wallLeftBaseTexture) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : topLeftPropSprites) {
            p.setColor(color);
        }

        for (final InteractableActor p : cabinetThreeTexture) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : topRightTriggers) {
            p.setColor(color);
        }

        for (final AnimatedSprite p : chairsTwoTexture) {
            p.setColor(color);
        }
    }
}
