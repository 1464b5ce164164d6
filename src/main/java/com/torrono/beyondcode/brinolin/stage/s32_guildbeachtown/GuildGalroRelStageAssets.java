/*
 * Describes a dark guild interior stage as a 9-by-10 tile grid whose floor cells are DIRTFLOOR and
 * whose border is UNUSED, and supplies the textures, sprites, hot spots and one NPC drawn on it.
 * onLoad creates and loads six texture atlases and their regions, onInput builds the scene objects
 * from those regions, onEnter detaches and disposes those objects, and onExit unloads the atlases,
 * so the regions must exist before onInput runs. onTimeSlotChanged and onEnter both work on arrays
 * that only onInput fills. getMapLayer chooses the layer from quest 3 and quest 4 status, and
 * onTick starts an event on tick 1.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import entity.Entity;

import game.GameContext;
import graphics.SpriteFactory;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;

import factory.TextureAtlasFactory;

import logging.ErrorLogger;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import brinolin.guildbeachtown.GuildGalroRelRichmanStage;
import brinolin.guildbeachtown.GuildGalroRelStageController;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import options.TextureOptions;

/**
 * Each override is final, and every scene object lives in a public field so that the build,
 * time-slot and teardown callbacks can share it.
 */
public class GuildGalroRelStageAssets extends StageAssetAbstract {
    /**
     * Row-major grid, 9 cells per row and 10 rows, 90 entries in all. Rows 3 to 8 are DIRTFLOOR in
     * columns 1 to 7, and every other cell is UNUSED.
     */
    public final static TileType[] TILE_TYPES =
            new TileType[]{
                    UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                    UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                    UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
                    UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            };

    @Override
    public final int getWidth2() {
        // Must match the row length of TILE_TYPES and the 9 used in getTileType.
        return 9;
    }

    @Override
    public final int getHeight2() {
        // Ten rows, so TILE_TYPES.length equals 9 * 10 = 90.
        return 10;
    }

    @Override
    public final TileType getTileType(int px, int py) {
        // Callers must keep px in 0..8 and py in 0..9, because there is no range check. For
        // example, px=1, py=3 gives 3*9+1 = 28, which is DIRTFLOOR, while px=9, py=0 reads index
        // 9, the first cell of row 1.
        return TILE_TYPES[(py * 9) + px];
    }

    @Override
    public final boolean isDarkStage() {
        // Marks the stage as dark, and getTintColor supplies the shared SHADOW_COLOR for it.
        return true;
    }

    @Override
    public final Color getTintColor() {
        return SHADOW_COLOR;
    }

    @Override
    public final void onInput(SceneContext context) {
        // The base image becomes the root sprite at scale 2. The request board, the candles and
        // the translucent rectangle are attached to it, so their coordinates are given relative to
        // it.
        roofSprite = new Sprite(0, 0, baseSprite, context);
        roofSprite.setPosition(0, 0);
        roofSprite.setScale(2f);
        Entity baseLayerEntity = scene.root;
        ArrayList hotSpots = scene.hotSpots;
        baseLayerEntity.attachChild(roofSprite);

        // A 54 by 49 rectangle at half alpha, attached to roofSprite but created hidden.
        booksOneTexture = new RectangleSprite(59, 396, 54, 49, context);
        booksOneTexture.setAlpha(0.5f);
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give
        // ordinary alpha blending so that the alpha values set in this method take effect. The
        // same pair is used for the candles, windows, shadows and chandeliers.
        booksOneTexture.blendFunctionSource = 770;
        booksOneTexture.blendFunctionDestination = 771;
        booksOneTexture.visible = false;
        roofSprite.attachChild(booksOneTexture);


        // Display counters
        final TiledTextureRegion displayTile = CommonAssets.getTiledTexture(CommonTiledType.DISPLAY_COUNTER_STANDARD);
        // The three counters share one common tiled texture, and variant picks which tile each one
        // shows.
        bottomPropSprites = new ShelfHotSpot[3];
        bottomPropSprites[0] = new ShelfHotSpot(56, 800, displayTile, context, 0f, 12f);
        bottomPropSprites[0].variant = 4;
        bottomPropSprites[1] = new ShelfHotSpot(224, 800, displayTile, context, 0f, 12f);
        bottomPropSprites[1].variant = 4;
        bottomPropSprites[2] = new ShelfHotSpot(484, 708, displayTile, context, 0f, 18f);
        // The third counter shows tile 3 rather than 4 and has a larger last constructor
        // argument (18 rather than 12).
        bottomPropSprites[2].variant = 3;
        // Counters are doubled in size and registered through addEntity rather than attached to
        // roofSprite.
        for (ShelfHotSpot hotSpot : bottomPropSprites) {
            hotSpot.setScale(2f);
            addEntity(hotSpot);
        }

        // Railings
        doorBottomTexture = new InteractableActor[2];
        // The railings take their two regions from the railing atlas, using the guild_railing01
        // and guild_railing02 images.
        doorBottomTexture[0] = new InteractableActor(54, 374, doorLayer, context, 0f, 8f);
        doorBottomTexture[1] = new InteractableActor(292, 374, doorTopTexture, context, 0f, 8f);
        for (InteractableActor hotSpot : doorBottomTexture) {
            hotSpot.setScale(2f);
            addEntity(hotSpot);
        }

        // Add the request board
        requestBoardSprite = new Sprite(188, 250, doorRightTexture, context);
        roofSprite.attachChild(requestBoardSprite);
        // The board is shown only when the unlock flag is set and the request board has at least
        // one request. If either check fails, the board stays attached but hidden.
        if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue() && !RequestBoardParameter.instance.isAllEmpty()) {
            requestBoardSprite.visible = true;
        } else {
            requestBoardSprite.visible = false;
        }

        // Diner chairs
        wallTopBaseTexture = new ShelfHotSpot[2];
        // Both chairs use tile 0 of the 4-tile diner chair region.
        wallTopBaseTexture[0] = new ShelfHotSpot(434, 720, wallLayer, context, 0f, 12f);
        // Chairs use the shelf hot spot type and show tile 0.
        wallTopBaseTexture[0].variant = 0;
        wallTopBaseTexture[1] = new ShelfHotSpot(564, 720, wallLayer, context, 0f, 12f);
        wallTopBaseTexture[1].variant = 0;
        // Unlike the counters and railings, the chairs are registered without setScale(2f).
        for (ShelfHotSpot hotSpot : wallTopBaseTexture) {
            addEntity(hotSpot);
        }


        // Make the candles
        wallLeftBaseRoofTexture = new AnimatedSprite[7];
        // Seven glows share the 2-by-2 candle glow region, giving tiles 0 to 3. Their positions
        // are relative to roofSprite.
        wallLeftBaseRoofTexture[0] = new AnimatedSprite(113,  94, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[1] = new AnimatedSprite(247,  94, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[2] = new AnimatedSprite(291,  94, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[3] = new AnimatedSprite(363,  94, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[4]  = new AnimatedSprite(161, 251, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[5]  = new AnimatedSprite(296, 251, wallLeftBaseTexture, context);
        wallLeftBaseRoofTexture[6]  = new AnimatedSprite(321, 251, wallLeftBaseTexture, context);
        for (AnimatedSprite sprite : wallLeftBaseRoofTexture) {
            sprite.setBlendFunction(770, 771);
            sprite.setAlpha(0.8f);
            // The frames run 0,1,2,3 and back through 2,1, so the glow pulses without jumping from
            // tile 3 to tile 0. One full cycle lasts 300+150+250+400+300+150 = 1550.
            long[] frameDuration = new long[]{300, 150, 250, 400, 300, 150};
            int[] frameIndex = new int[]{0, 1, 2, 3, 2, 1};
            sprite.animate(frameDuration, frameIndex);
            roofSprite.attachChild(sprite);
        }

        // Windows
        bookshelfTwoTexture = new Sprite[2];
        // Windows are attached to GameContext.instance.baseSprite rather than roofSprite, and both
        // use the window region from the chandelier atlas.
        bookshelfTwoTexture[0] = new Sprite(344, 664, wallBlockers, context);
        bookshelfTwoTexture[1] = new Sprite(628, 664, wallBlockers, context);
        for (Sprite sprite : bookshelfTwoTexture) {
            sprite.setBlendFunction(770, 771);
            // With the scale center at (0,0), doubling keeps each sprite's top-left corner at its
            // given position.
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2f);
            sprite.setAlpha(0.2f);
            GameContext.instance.baseSprite.attachChild(sprite);
            runMoveSequence(sprite, 0.5f, 0.05f);
        }

        // Chandelier shadows
        chairsOneTexture = new Sprite[4];
        // Each shadow sits 240 below the chandelier with the same x, for example the chandelier at
        // (212, 116) and its shadow at (212, 356).
        chairsOneTexture[0] = new Sprite(212, 356, bookshelfOneTexture, context);
        chairsOneTexture[1] = new Sprite(620, 356, bookshelfOneTexture, context);
        chairsOneTexture[2] = new Sprite(212, 740, bookshelfOneTexture, context);
        chairsOneTexture[3] = new Sprite(620, 740, bookshelfOneTexture, context);
        for (Sprite sprite : chairsOneTexture) {
            sprite.setBlendFunction(770, 771);
            sprite.setAlpha(0.6f);
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2f);
            GameContext.instance.baseSprite.attachChild(sprite);
            runMoveSequence(sprite, 0.5f, 0.05f);
        }

        // Chandeliers
        bannerTexture = new Sprite[4];
        // The chandeliers get the same blend, alpha and scale as the shadows, but no
        // runMoveSequence, so only the shadows and windows receive that call.
        bannerTexture[0] = new Sprite(212, 116, propsLayer, context);
        bannerTexture[1] = new Sprite(620, 116, propsLayer, context);
        bannerTexture[2] = new Sprite(212, 500, propsLayer, context);
        bannerTexture[3] = new Sprite(620, 500, propsLayer, context);
        for (Sprite sprite : bannerTexture) {
            sprite.setBlendFunction(770, 771);
            sprite.setAlpha(0.6f);
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2f);
            GameContext.instance.baseSprite.attachChild(sprite);
        }

        // Blocked areas
        entities.add(new NullHotSpot(288, 794, 800, 800));
        // Together with the next ten lines, these eleven NullHotSpot entries go into entities
        // directly instead of through addEntity.
        entities.add(new NullHotSpot(0, 414, 192, 192));
        entities.add(new NullHotSpot(292, 414, 800, 192));
        entities.add(new NullHotSpot(70, 0, 36, 310));
        entities.add(new NullHotSpot(256, 0, 44, 310));
        entities.add(new NullHotSpot(344, 0, 36, 310));
        entities.add(new NullHotSpot(392, 0, 102, 310));
        entities.add(new NullHotSpot(58, 588, 96, 44));
        entities.add(new NullHotSpot(172, 558, 20, 78));
        entities.add(new NullHotSpot(292, 558, 16, 78));
        entities.add(new NullHotSpot(480, 558, 42, 68));

        // NPCs
        displayOneTexture = ActorType.STEWARD_03.getNewInstance(504, 512, SceneType.STAGE, context);
        // The steward is created at (504, 512) and gets an action bubble tied to the game's status
        // holder before it is registered.
        displayOneTexture.attachActionBubble(GameContext.instance.getStatusHolder());
        addEntity(displayOneTexture);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resources) {
        // The base image is loaded into its own 432 by 480 atlas at origin (0,0).
        baseLayer = TextureAtlasFactory.createAtlas(engine, 432, 480, TextureOptions.DEFAULT);
        baseSprite = SpriteFactory.createRegion(baseLayer, resources, "stage/guild_beach_town/base.png", 0, 0);
        baseLayer.load();

        // Railings
        railingAtlas = TextureAtlasFactory.createAtlas(engine, 319, 30, TextureOptions.DEFAULT);
        // In the 319-wide railing atlas, the first railing starts at x=0 and the second at x=67.
        doorLayer = SpriteFactory.createRegion(railingAtlas, resources, "stage/guild_town/guild_railing01.png", 0, 0);
        doorTopTexture = SpriteFactory.createRegion(railingAtlas, resources, "stage/guild_town/guild_railing02.png", 67, 0);
        railingAtlas.load();

        // Load the request board
        int rbOffset = 0;
        // 12 + 1 + 50 + 0 = 63, so the board image is placed in a 63 by 37 atlas at x offset 0.
        int rbWidth = 12 + 1 + 50 + 0;
        int rbHeight = 37;
        doorLeftTexture = TextureAtlasFactory.createAtlas(engine, rbWidth, rbHeight, TextureOptions.DEFAULT);
        doorRightTexture = SpriteFactory.createRegion(doorLeftTexture, resources, "stage/guild_town/guild_requestboard.png", rbOffset, 0);
        doorLeftTexture.load();

        // Diner chairs
        wallLayerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, TextureOptions.DEFAULT);
        // The diner chair image is cut into 4 columns and 1 row, giving the tiles that the chairs'
        // variant selects from.
        wallLayer = SpriteFactory.loadTiledTextureRegion(wallLayerAtlas, resources, "stage/home/dinerchair_alchemist.png", 4, 1);
        try {
            // A buildable atlas must be built before load. If the build throws, the error is
            // logged and load is skipped for that atlas.
            wallLayerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            wallLayerAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Candle glow
        int wRows = 2;
        int wCols = 2;
        wallBottomBaseTexture = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.DEFAULT);
        // wCols and wRows of 2 give four tiles, which matches the frame indices 0 to 3 used in
        // onInput.
        wallLeftBaseTexture = SpriteFactory.loadTiledTextureRegion(wallBottomBaseTexture, resources, "stage/tavern/tavern_candleglow.png", wCols, wRows);
        try {
            wallBottomBaseTexture.build(new BlackPawnTextureAtlasBuilder(0));
            wallBottomBaseTexture.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Chandelier, its shadow and the window
        int wpLayerWidth = 38 + 38;
        int wpLayerHeight = 53;
        wallSprites = TextureAtlasFactory.createAtlas(engine, wpLayerWidth, wpLayerHeight, TextureOptions.DEFAULT);
        propsLayer = SpriteFactory.createRegion(wallSprites, resources, "stage/guild_town/guild_chandelier.png", 0, 0);
        bookshelfOneTexture = SpriteFactory.createRegion(wallSprites, resources, "stage/guild_town/guild_chandeliershadow.png", 0, 45);
        wallBlockers = SpriteFactory.createRegion(wallSprites, resources, "stage/guild_town/guild_window.png", 24, 0);
        wallSprites.load();

        // Prepares the steward actor type so that onInput can call
        // ActorType.STEWARD_03.getNewInstance.
        GameContext.instance.stageAssets.spawnActor(ActorType.STEWARD_03, engine, resources);
    }

    @Override
    public final void onTick(int index) {
        // Only tick 1 does anything: it starts event 1 using the Event3201B class name and an
        // empty string argument.
        if (index == 1) {
            GameContext.instance.startEvent(1, Event3201B.class.getName(), "");
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Quest 3 is checked before quest 4, so when both are active the controller stage wins.
        // With neither active, a StageHotSpots layer with 23 is returned.
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new GuildGalroRelStageController();
        } else if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new GuildGalroRelRichmanStage();
        }
        return new StageHotSpots(23);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {
        // Candles are visible only in the NIGHT time slot and hidden in every other slot. This
        // loop throws if it runs before onInput fills the array or after onEnter clears it.
        final boolean isVisible = newTimeSlot == TimeSlot.NIGHT;
        for (AnimatedSprite sprite : wallLeftBaseRoofTexture) {
            sprite.setVisible(isVisible);
        }
    }

    @Override
    public final void onEnter() {
        // Disposes of every object onInput created and sets each field to null, so a second call,
        // or a time-slot change afterward, would hit null references.
        displayOneTexture.detachSelf();
        displayOneTexture.dispose();
        displayOneTexture = null;

        // One index walks both the chandeliers and their shadows, so the two arrays must keep the
        // same length (4 each).
        for (int i = 0; i < bannerTexture.length; i++) {
            bannerTexture[i].detachSelf();
            bannerTexture[i].dispose();
            bannerTexture[i] = null;
            chairsOneTexture[i].detachSelf();
            chairsOneTexture[i].dispose();
            chairsOneTexture[i] = null;
        }
        bannerTexture = null;
        chairsOneTexture = null;


        for (int i = 0; i < wallTopBaseTexture.length; i++) {
            wallTopBaseTexture[i].detachSelf();
            wallTopBaseTexture[i].dispose();
            wallTopBaseTexture[i] = null;
        }
        wallTopBaseTexture = null;

        for (int i = 0; i < bookshelfTwoTexture.length; i++) {
            bookshelfTwoTexture[i].detachSelf();
            bookshelfTwoTexture[i].dispose();
            bookshelfTwoTexture[i] = null;
        }
        bookshelfTwoTexture = null;

        for (int i = 0; i < wallLeftBaseRoofTexture.length; i++) {
            wallLeftBaseRoofTexture[i].detachSelf();
            wallLeftBaseRoofTexture[i].dispose();
            wallLeftBaseRoofTexture[i] = null;
        }
        wallLeftBaseRoofTexture = null;

        for (int i = 0; i < doorBottomTexture.length; i++) {
            doorBottomTexture[i].detachSelf();
            doorBottomTexture[i].dispose();
            doorBottomTexture[i] = null;
        }
        doorBottomTexture = null;

        // The request board is disposed even when it was hidden.
        requestBoardSprite.detachSelf();
        requestBoardSprite.dispose();
        requestBoardSprite = null;

        for (int i = 0; i < bottomPropSprites.length; i++) {
            bottomPropSprites[i].detachSelf();
            bottomPropSprites[i].dispose();
            bottomPropSprites[i] = null;
        }
        bottomPropSprites = null;

        booksOneTexture.detachSelf();
        booksOneTexture.dispose();
        booksOneTexture = null;

        // roofSprite is detached last, after its attached children, the candles, request board and
        // rectangle, have been disposed above.
        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;
    }

    @Override
    public final void onExit() {
        // Unloads each of the six atlases created in onLoad and drops its reference. The regions
        // taken from those atlases stay in their fields.
        baseLayer.unload();
        baseLayer = null;

        railingAtlas.unload();
        railingAtlas = null;

        doorLeftTexture.unload();
        doorLeftTexture = null;

        wallLayerAtlas.unload();
        wallLayerAtlas = null;

        wallBottomBaseTexture.unload();
        wallBottomBaseTexture = null;

        wallSprites.unload();
        wallSprites = null;
    }

    /**
     * Each atlas field is paired with the regions cut from it, so the regions are usable only
     * between onLoad and onExit.
     */
    public TextureAtlas baseLayer;
    public TextureRegion baseSprite;

    public TextureAtlas railingAtlas;
    public TextureRegion doorLayer;
    public TextureRegion doorTopTexture;

    public TextureAtlas doorLeftTexture;
    public TextureRegion doorRightTexture;

    public BuildableBitmapTextureAtlas wallLayerAtlas;
    public TiledTextureRegion wallLayer;

    /**
     * Root of the stage art, created in onInput and disposed in onEnter.
     */
    public Sprite roofSprite;

    /**
     * Holds the two railings.
     */
    public InteractableActor[] doorBottomTexture;
    /**
     * Holds the two diner chairs.
     */
    public ShelfHotSpot[] wallTopBaseTexture;

    public TextureAtlas wallSprites;
    public TextureRegion propsLayer;
    public TextureRegion bookshelfOneTexture;
    public TextureRegion wallBlockers;

    public BuildableBitmapTextureAtlas wallBottomBaseTexture;
    public TiledTextureRegion wallLeftBaseTexture;
    /**
     * Holds the seven candle glows, whose visibility onTimeSlotChanged controls.
     */
    public AnimatedSprite[] wallLeftBaseRoofTexture;

    public Sprite requestBoardSprite;

    /**
     * Holds the four chandeliers. It is indexed in step with chairsOneTexture, the four chandelier
     * shadows, during teardown.
     */
    public Sprite[] bannerTexture;
    public Sprite[] chairsOneTexture;
    /**
     * Holds the steward NPC created in onInput.
     */
    public ActorAbstract displayOneTexture;
    /**
     * Holds the three display counters.
     */
    public ShelfHotSpot[] bottomPropSprites;
    /**
     * Holds the two windows.
     */
    public Sprite[] bookshelfTwoTexture;

    public RectangleSprite booksOneTexture;

    /**
     * The GameContext is passed straight to StageAssetAbstract. Nothing is loaded or built until
     * onLoad and onInput run.
     */
    public GuildGalroRelStageAssets(GameContext scene) {
        super(scene);
    }
}
