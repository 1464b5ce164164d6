/*
 * Builds and tears down the desert tavern stage. onLoad creates and uploads the texture atlases,
 * and onInput turns their regions into sprites and hot spots on the root entity, the scene layer
 * and the entity list. onEnter releases the sprites and onExit releases the atlases, so onLoad
 * must run before onInput and each release step expects what the matching set-up step created.
 * Per-tick and time-slot hooks start the tavern's door events and switch the candle glow, and
 * getMapLayer picks a layer from quest progress.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import android.opengl.GLES20;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import factory.TextureAtlasFactory;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import telrinia.DesertTavernEvent;
import telrinia.SceneActors;

import app.dialog.StageHotSpots;

import game.GameContext;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import stage.StageBase;
import logging.ErrorLogger;

import modifier.AlphaModifier;
import modifier.ModifierAction;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import graphics.SpriteFactory;

import resource.ResourceLoader;

import scene.SceneContext;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.Sprite;

public class DesertTavernStageAssets extends StageAssetAbstract {
    /**
     * Row-major grid read by getTileType as tileTypes[y * 9 + x], eight rows of nine. DIRTFLOOR
     * fills only columns 1 to 7 of rows 3 to 6, so (x 1, y 3) is index 28, the first floor tile,
     * and every border tile is UNUSED. The row and column counts must match getWidth2 and
     * getHeight2.
     */
    public static final TileType[] tileTypes = new TileType[]{
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED
    };
    /** The tavern's own state flags (s37 EventQuest00401 marks the door opened when the idol comes in). */
    public static final class StageFlags {
        public boolean doorOpened;
    }

    /**
     * Each assets object gets its own instance, so doorOpened starts false for every new
     * DesertTavernStageAssets.
     */
    public final StageFlags stageFlags = new StageFlags();

    /** tileTypes under the name the desert town's door event reads it by. */
    public static final TileType[] TILE_TYPES = tileTypes;
    public Sprite baseEntity;
    public ShelfHotSpot counterSprite;
    public ShelfHotSpot[] tableSprites;
    public ShelfHotSpot[] chairSprites;
    public AnimatedSprite[] candleGlows;
    public Sprite[] windows;
    /**
     * Parallel arrays: shadow i and head i are positioned from body i in onInput, and all three
     * are released together in onEnter.
     */
    public Sprite[] fanBodies, fanShadows, fanHeads;
    public RectangleSprite overlayRect;

    /**
     * Regions and atlases below are filled by onLoad and read by onInput. onExit unloads and nulls
     * the atlases but leaves the regions assigned.
     */
    public TextureRegion baseSprite;
    public TextureAtlas baseLayer;

    public TiledTextureRegion counterTexture;
    public BuildableBitmapTextureAtlas counterAtlas;

    public TiledTextureRegion tableTexture;
    public BuildableBitmapTextureAtlas tableAtlas;

    public TiledTextureRegion chairTexture;
    public BuildableBitmapTextureAtlas chairAtlas;

    public TiledTextureRegion candleTexture;
    public BuildableBitmapTextureAtlas candleAtlas;

    public TextureAtlas fanAtlas;
    public TextureRegion fanBodyTexture;
    public TextureRegion fanShadowTexture;
    public TextureRegion fanHeadTexture;

    public TextureRegion windowTexture;

    public DesertTavernStageAssets(GameContext gc) {
        super(gc);
    }

    /** randomizeIndexTables under the name a new game's set-up (GeneralParameter) calls, as TavernStageAssets.initTableIndexes. */
    public static void initTableIndexes() {
        randomizeIndexTables();
    }

    /**
     * The left index is always re-rolled, but a right index that is already non-zero and allowed
     * is kept. Left 2 with right 2 forces another right roll, while left 3 with right 3, or left 2
     * with right 1, stays as it is.
     */
    public static void randomizeIndexTables() {
        QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableLeft.setValue(CommonUtils.randomInt(1, 4));
        // Re-roll the right table until it is set and differs from the left one (index 3 may repeat)
        while(QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableLeft.getValue() == QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableRight.getValue()
                && QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableLeft.getValue() != 3
                && QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableRight.getValue() != 3
                || QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableRight.getValue() == 0) {
            QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_IndexTableRight.setValue(CommonUtils.randomInt(1, 4));
        }
    }

    @Override
    public final Color getTintColor() {
        // shadowColor is inherited from StageAssetAbstract and returned unchanged.
        return shadowColor;
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // There is no bounds check, so x must be 0 to 8 and y 0 to 7. Otherwise the index falls
        // outside the 72 entries or wraps into the next row: x 9, y 0 reads index 9, which is tile
        // (0, 1).
        return tileTypes[y * 9 + x];
    }

    @Override
    public final int getWidth2() {
        return 9;
    }

    @Override
    public final int getHeight2() {
        return 8;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final void onInput(SceneContext sceneContext) {
        // The background is doubled and attached to the root entity. The overlay and candle glows
        // are its children and follow its transform, while windows and fan parts go on the scene
        // layer instead.
        baseEntity = new Sprite(0, 0, baseSprite, sceneContext);
        baseEntity.setPosition(0f, 0f);
        baseEntity.setScale(2);
        gameContext.rootEntity.attachChild(baseEntity);
        // Hidden until a door event sets visible. Event3701A and Event3701B reach it through this
        // field, so it must exist while they run.
        overlayRect = new RectangleSprite(177, 300, 44, 49, sceneContext);
        overlayRect.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        overlayRect.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        overlayRect.setAlpha(0.2f);
        overlayRect.visible = false;
        baseEntity.attachChild(overlayRect);
        counterSprite = new ShelfHotSpot(54, 422, counterTexture, sceneContext, 0f, 12);
        counterSprite.setScale(2);
        addEntity(counterSprite);
        // Eight chairs in two mirrored groups of four, offset by 416 pixels in x (62 and 478, 150
        // and 566, 240 and 656), matching the two tables at 100 and 516. Unlike the counter and
        // tables, the chairs are not scaled here.
        chairSprites = new ShelfHotSpot[]{
                new ShelfHotSpot(62, 578, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(150, 504, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(150, 632, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(240, 578, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(478, 578, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(566, 504, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(566, 632, chairTexture, sceneContext, 0f, 12),
                new ShelfHotSpot(656, 578, chairTexture, sceneContext, 0f, 12)};
        // variant selects one of the four columns of chairTexture, which is loaded as 4 by 1
        // tiles, so values must stay within 0 to 3. The second group repeats the first group's
        // pattern of 3, 1, 0, 2.
        chairSprites[0].variant = 3;
        chairSprites[1].variant = 1;
        chairSprites[2].variant = 0;
        chairSprites[3].variant = 2;
        chairSprites[4].variant = 3;
        chairSprites[5].variant = 1;
        chairSprites[6].variant = 0;
        chairSprites[7].variant = 2;

        for (ShelfHotSpot o : chairSprites) {
            addEntity(o);
        }

        tableSprites = new ShelfHotSpot[2];
        tableSprites[0] = new ShelfHotSpot(100, 552, tableTexture, sceneContext, 0f, 45);
        tableSprites[1] = new ShelfHotSpot(516, 552, tableTexture, sceneContext, 0f, 45);
        for (ShelfHotSpot o : tableSprites) {
            o.setScale(2);
            addEntity(o);
        }
        candleGlows = new AnimatedSprite[3];
        candleGlows[0] = new AnimatedSprite(92, 83, candleTexture, sceneContext);
        candleGlows[1] = new AnimatedSprite(239, 96, candleTexture, sceneContext);
        candleGlows[2] = new AnimatedSprite(330, 96, candleTexture, sceneContext);
        for (AnimatedSprite o : candleGlows) {
            o.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            o.setAlpha(0.8f);
            // The frame list 0, 1, 2, 3, 2, 1 plays forward and then back over the four tiles of
            // the 2 by 2 candleTexture, with one duration per frame, so both arrays must keep the
            // same length. A full cycle takes 300 + 150 + 250 + 400 + 300 + 150 = 1550 time units.
            o.animate(new long[]{300, 150, 250, 400, 300, 150}, new int[]{0, 1, 2, 3, 2, 1});
            baseEntity.attachChild(o);
        }

        windows = new Sprite[2];
        windows[0] = new Sprite(140, 584, windowTexture, sceneContext);
        windows[1] = new Sprite(560, 584, windowTexture, sceneContext);

        for (Sprite o : windows) {
            o.setScaleCenter(0f, 0f);
            o.setScale(2);
            o.setAnimated(true);
            o.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            o.setAlpha(0.2f);
            gameContext.sceneLayer.attachChild(o);
            runMoveSequence(o, 0.3f, 0.05f);
        }

        // A single spinner instance is registered on each shadow and each body below; no new one
        // is created per sprite.
        AlphaModifier spin = new AlphaModifier(6, 0, 360, 3);
        ModifierAction spinner = new ModifierAction(spin, -1);

        fanBodies = new Sprite[2];
        fanShadows = new Sprite[2];
        fanHeads = new Sprite[2];
        fanBodies[0] = new Sprite(136, 440, fanBodyTexture, sceneContext);
        fanBodies[1] = new Sprite(526, 440, fanBodyTexture, sceneContext);
        for (int i = 0; i < fanBodies.length; i++) {
            Sprite o = fanBodies[i];
            // Shadow and head offsets are taken from the body's constructor position.
            fanShadows[i] = new Sprite(o.x, o.y + 60, fanShadowTexture, sceneContext);
            fanShadows[i].setScaleCenter(0f, 0f);
            fanShadows[i].setScale(2);
            fanShadows[i].setSize(fanShadowTexture.getWidth(), fanShadowTexture.getHeight());
            fanShadows[i].registerEntityModifier(spinner);
            fanShadows[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            fanShadows[i].setAlpha(0.2f);

            // Within the loop, sprites are attached in the order shadow, head, body, so on the
            // scene layer each body comes after its own head and shadow.
            gameContext.sceneLayer.attachChild(fanShadows[i]);

            fanHeads[i] = new Sprite(o.x + 36, o.y + 44, fanHeadTexture, sceneContext);
            fanHeads[i].setScaleCenter(0f, 0f);
            fanHeads[i].setScale(2);
            fanHeads[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            fanHeads[i].setAlpha(0.4f);

            gameContext.sceneLayer.attachChild(fanHeads[i]);

            // The body is set up last, after its shadow and head have used its x and y.
            o.setScaleCenter(0f, 0f);
            o.setScale(2);
            o.setSize(fanBodyTexture.getWidth(), fanBodyTexture.getHeight());
            o.registerEntityModifier(spinner);
            o.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            o.setAlpha(0.4f);

            gameContext.sceneLayer.attachChild(o);
        }

        // These three rectangles go straight into gameContext.entities rather than through
        // addEntity like the counter, chairs and tables.
        gameContext.entities.add(new NullHotSpot(0, 0, 464, 484));
        gameContext.entities.add(new NullHotSpot(0, 0, 3000, 356));
        gameContext.entities.add(new NullHotSpot(720, 0, 3000, 3000));
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader loader) {
        // Plain atlases take regions at fixed pixel offsets and are loaded directly; the buildable
        // atlases below must be built before they are loaded.
        baseLayer = TextureAtlasFactory.createAtlas(engine, 384, 384, TextureOptions.NEAREST);
        baseSprite = SpriteFactory.createRegion(baseLayer, loader, "stage/desert_tavern/base.png", 0, 0);
        baseLayer.load();

        counterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 204, 70, TextureOptions.BILINEAR);
        counterTexture = SpriteFactory.createTiledRegion(counterAtlas, loader, "stage/desert_tavern/tavern_counter.png", 1, 2);

        try {
            // If build throws, the error is only logged and load is skipped for that atlas, and
            // onLoad carries on with the next one. The tiled region field stays assigned even
            // then.
            counterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            counterAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException tae) {
            ErrorLogger.log(tae);
        }

        chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 136, 66, TextureOptions.NEAREST);
        chairTexture = SpriteFactory.createTiledRegion(chairAtlas, loader, "stage/home/dinerchair_alchemist.png", 4, 1);

        try {
            chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            chairAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException tae) {
            ErrorLogger.log(tae);
        }

        tableAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 201, 118, TextureOptions.NEAREST);
        tableTexture = SpriteFactory.createTiledRegion(tableAtlas, loader, "stage/tavern/tavern_table.png", 3, 2);

        try {
            tableAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            tableAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException tae) {
            ErrorLogger.log(tae);
        }

        candleAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 40, 36, TextureOptions.NEAREST);
        candleTexture = SpriteFactory.createTiledRegion(candleAtlas, loader, "stage/tavern/tavern_candleglow.png", 2, 2);

        try {
            candleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            candleAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException tae) {
            ErrorLogger.log(tae);
        }

        // Regions sit side by side at x 0, 62, 124 and 150 on a 171-pixel-wide atlas. To avoid
        // running into the next region or past the atlas edge, the body and shadow can be at most
        // 62 pixels wide, the head 26 and the window 21.
        fanAtlas = TextureAtlasFactory.createAtlas(engine, 171, 64, TextureOptions.NEAREST);
        fanBodyTexture = SpriteFactory.createRegion(fanAtlas, loader, "stage/desert_tavern/desert_fan_body.png", 0, 0);
        fanShadowTexture = SpriteFactory.createRegion(fanAtlas, loader, "stage/desert_tavern/desert_fan_shadow.png", 62, 0);
        fanHeadTexture = SpriteFactory.createRegion(fanAtlas, loader, "stage/desert_tavern/desert_fan_head.png", 124, 0);
        windowTexture = SpriteFactory.createRegion(fanAtlas, loader, "stage/desert_tavern/desert_window_1.png", 150, 0);

        fanAtlas.load();
    }

    @Override
    public final void onTick(int days) {
        // Quest 97 at status 0 takes priority and starts EventQuest00401 on any tick. Only
        // otherwise, and only when days is 0, does the entry event Event3701B start.
        if (EventParameter.instance.questStatusList.get(97).getStatus() == 0) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
        } else {
            if (days == 0) GameContext.instance.startEvent(1, Event3701B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer() {
        StageBase mapLayer;
        // Quest 3 is tested first, so once it has started SceneActors is chosen even if quest 4
        // has started too. StageHotSpots(4) is the fallback.
        if (EventParameter.instance.questStatusList.get(3).isStarted()) {
            mapLayer = new SceneActors();
        } else if (EventParameter.instance.questStatusList.get(4).isStarted()) {
            mapLayer = new DesertTavernEvent();
        } else {
            mapLayer = new StageHotSpots(4);
        }
        return mapLayer;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // Candles show only in the NIGHT slot and are hidden in every other slot. candleGlows must
        // still be set, so this depends on onInput having run and onEnter not yet having cleared
        // it.
        boolean sw = timeSlot == TimeSlot.NIGHT;
        for (AnimatedSprite o : candleGlows) {
            o.setVisible(sw);
        }
    }

    @Override
    public final void onEnter() {
        // Detaches, disposes and nulls each sprite that onInput created, so it expects every one
        // of them to be present. The window, fan and candle arrays are nulled too, while
        // chairSprites and tableSprites remain as arrays of null elements.
        for (int i = 0; i < windows.length; i++) {
            windows[i].detachSelf();
            windows[i].dispose();
            windows[i] = null;
        }
        windows = null;
        for (int i = 0; i < fanHeads.length; i++) {
            fanHeads[i].detachSelf();
            fanHeads[i].dispose();
            fanHeads[i] = null;
        }
        fanHeads = null;
        for (int i = 0; i < fanShadows.length; i++) {
            fanShadows[i].detachSelf();
            fanShadows[i].dispose();
            fanShadows[i] = null;
        }
        fanShadows = null;
        for (int i = 0; i < fanBodies.length; i++) {
            fanBodies[i].detachSelf();
            fanBodies[i].dispose();
            fanBodies[i] = null;
        }
        fanBodies = null;

        for (int i = 0; i < candleGlows.length; i++) {
            candleGlows[i].detachSelf();
            candleGlows[i].dispose();
            candleGlows[i] = null;
        }
        candleGlows = null;
        for (int i = 0; i < chairSprites.length; i++) {
            chairSprites[i].detachSelf();
            chairSprites[i].dispose();
            chairSprites[i] = null;
        }
        for (int i = 0; i < tableSprites.length; i++) {
            tableSprites[i].detachSelf();
            tableSprites[i].dispose();
            tableSprites[i] = null;
        }
        counterSprite.detachSelf();
        counterSprite.dispose();
        counterSprite = null;

        overlayRect.detachSelf();
        overlayRect.dispose();
        overlayRect = null;

        // The base entity is released last, after the candle glows and overlay that were attached
        // to it as children.
        baseEntity.detachSelf();
        baseEntity.dispose();
        baseEntity = null;
    }

    @Override
    public final void onExit() {
        // Unloads all six atlases created by onLoad. The region fields, including windowTexture on
        // fanAtlas, are left assigned.
        baseLayer.unload();
        baseLayer = null;
        counterAtlas.unload();
        counterAtlas = null;
        chairAtlas.unload();
        chairAtlas = null;
        tableAtlas.unload();
        tableAtlas = null;
        candleAtlas.unload();
        candleAtlas = null;
        fanAtlas.unload();
        fanAtlas = null;
    }
}
