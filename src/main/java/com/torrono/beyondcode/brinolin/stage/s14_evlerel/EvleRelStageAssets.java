/*
 * Builds and tears down a dark, tile-based stage. onLoad creates and uploads six texture atlases.
 * onInput turns their regions into sprites, hotspots and a steward actor, placed under a 2x-scaled
 * base image or on the shared background layer, and onExit detaches and disposes those objects
 * while onEnter unloads and nulls the atlases. The public fields carry state between these calls,
 * so onLoad must run before onInput, and onInput before onExit, onTimeSlotChanged or setDoorOpen.
 * A 9x10 tile table answers tile queries, onTick starts a quest-dependent event on tick 1, and
 * getMapLayer picks a scene from the active quests.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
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

import app.evlerel.EvleRelQuest3Scene;
import app.evlerel.EvleRelQuest4Scene;
import app.evlerel.EvleRelQuest80Scene;
import app.evlerel.EvleRelStage;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import game.GameContext;
import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

/**
 * Every override here is final. The fields below are filled by onLoad and onInput and set back to
 * null by onEnter and onExit, so outside that window they are null.
 */
public class EvleRelStageAssets extends StageAssetAbstract {
    // resources
    public TextureAtlas baseAtlas;

    /**
     * A half-transparent rectangle in base-image pixels at (59, 396), 54x49 in size, blended with
     * source alpha; onInput creates it hidden.
     */
    public RectangleSprite requestBoardSprite;
    /**
     * Sprite over the request board; onInput shows it only when the board flag is unlocked and
     * RequestBoardParameter is not all empty.
     */
    public Sprite requestBoardSpriteFlag;
    public Sprite baseSprite;
    public Sprite doorSprite;
    public Sprite windowSprites[];
    public Sprite chandelierSprites[];
    public Sprite chandelierShadowSprites[];
    /**
     * Seven glow sprites whose visibility onTimeSlotChanged switches on only at night.
     */
    public AnimatedSprite candleGlows[];
    /**
     * Three display counters; the third uses a different variant and last constructor argument
     * from the first two.
     */
    public ShelfHotSpot counterSprites[];
    public InteractableActor railingSprites[];
    public ShelfHotSpot chairSprites[];
    public ActorAbstract stewardActor;

    public TextureRegion baseTexture;
    public TextureAtlas railingAtlas;
    public TextureRegion railing01Texture;
    public TextureRegion railing02Texture;
    public TextureAtlas requestBoardAtlas;
    public TextureRegion requestBoardTexture;

    // 食卓の椅子のSpriteSheet
    public BuildableBitmapTextureAtlas chairAtlas;
    public TiledTextureRegion chairTexture;

    // キャンドルの光（SpriteSheetアニメ）
    public BuildableBitmapTextureAtlas candleAtlas;
    public TiledTextureRegion candleGlowRegion;

    public TextureAtlas chandelierAtlas;
    public TextureRegion chandelierTexture;
    public TextureRegion chandelierShadowTexture;
    public TextureRegion windowTexture;
    public TextureRegion doorTexture;

    /**
     * Grid is 9 columns by 10 rows; tileTypes must hold exactly 9 * 10 = 90 entries in row-major
     * order for getTileType to index it.
     */
    public final static int SIZETILE_WIDTH = 9;
    public final static int SIZETILE_HEIGHT = 10;

    /**
     * Rows 0-2 and row 9 are all UNUSED; rows 3-8 are DIRTFLOOR in columns 1-7 with UNUSED at
     * columns 0 and 8, giving a 7x6 floor.
     */
    public final static TileType[] tileTypes = new TileType[] {
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.DIRTFLOOR,
        TileType.UNUSED,

        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
        TileType.UNUSED,
    };

    public EvleRelStageAssets(GameContext scene) {
        super(scene);
    }

    /**
     * Reports the stage as dark; getTintColor returns the inherited shadowColor to go with that.
     */
    @Override
    public final boolean isDarkStage() {
        return true;
    }


    @Override
    public final Color getTintColor() {
        return shadowColor;
    }

    @Override
    public final TileType getTileType(int tx, int ty) {
        // Row-major lookup: tx = 1, ty = 3 gives 3 * 9 + 1 = 28, a DIRTFLOOR. There is no bounds
        // check, so tx must stay in 0..8 (tx = 9 would read the next row's column 0) and ty in
        // 0..9, or the array access throws.
        return tileTypes[ty * SIZETILE_WIDTH + tx];
    }


    @Override
    public final int getWidth2() {
        return SIZETILE_WIDTH;
    }

    @Override
    public final int getHeight2() {
        return SIZETILE_HEIGHT;
    }


    @Override
    public final void onTick(int tick) {
        // Only tick 1 does anything. Quest 1 at step 5 is checked first, then quest 3 at step 5;
        // if neither matches, Event1401B starts instead, so exactly one event begins on tick 1.
        if (tick == 1 && EventParameter.instance.questStatusList.get(1).isActive() && EventParameter.instance.questStatusList.get(1).getStep() == 5) {
            GameContext.instance.startEvent(1, EventQuest00201.class.getName(), "");
        } else if (tick == 1 && EventParameter.instance.questStatusList.get(3).isActive() && EventParameter.instance.questStatusList.get(3).getStep() == 5) {
            GameContext.instance.startEvent(1, EventQuest00402.class.getName(), null);
        } else if (tick == 1) {
            GameContext.instance.startEvent(1, Event1401B.class.getName(), "");
        }
    }

    // 初期状態
    @Override
    public final void onInput(SceneContext rc) {

        // 初期状態(ステージの画像そのもの）
        baseSprite = new Sprite(0, 0, baseTexture, rc);
        // Scaling about (0, 0) keeps the top-left corner fixed, so every child attached to
        // baseSprite is positioned in unscaled base-texture pixels and drawn at twice that size.
        baseSprite.setScaleCenter(0, 0);
        baseSprite.setScale(2);
        scene.rootEntity.attachChild(baseSprite);

        // Coordinates for children of baseSprite are in base-texture pixels, before the 2x scale.
        requestBoardSprite = new RectangleSprite(59, 396, 54, 49, rc);
        requestBoardSprite.setAlpha(0.5f);
        requestBoardSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        requestBoardSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        requestBoardSprite.visible = false;
        baseSprite.attachChild(requestBoardSprite);

        // 陳列台をみっつ置く
        TiledTextureRegion shelfTexture;
        // All three counters share one tiled texture from CommonAssets; variant chooses what each
        // one shows.
        shelfTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);

        counterSprites = new ShelfHotSpot[3];

        counterSprites[0] = new ShelfHotSpot(56, 800, shelfTexture, rc, 0, 12);
        counterSprites[0].variant = 4;
        counterSprites[1] = new ShelfHotSpot(224, 800, shelfTexture, rc, 0, 12);
        counterSprites[1].variant = 4;
        counterSprites[2] = new ShelfHotSpot(484, 708, shelfTexture, rc, 0, 18);
        counterSprites[2].variant = 3;

        // Counters go through addEntity rather than becoming children of baseSprite, so they do
        // not inherit its scale and each sets 2x itself.
        for (ShelfHotSpot counterSprite : counterSprites) {
            counterSprite.setScale(2);
            addEntity(counterSprite);

        }

        // 囲いの柵
        railingSprites = new InteractableActor[2];
        // Railing 02 starts at x 292, matching the left edge of the hotspot added later at (292,
        // 414).
        railingSprites[0] = new InteractableActor(54, 374, railing01Texture, rc, 0, 8);
        railingSprites[1] = new InteractableActor(292, 374, railing02Texture, rc, 0, 8);
        for (InteractableActor railingSprite : railingSprites) {
            railingSprite.setScale(2);
            addEntity(railingSprite);
        }

        // Attached to baseSprite, so the flag scales and moves with the base image.
        requestBoardSpriteFlag = new Sprite(188, 250, requestBoardTexture, rc);
        baseSprite.attachChild(requestBoardSpriteFlag);
        // The visibility is decided once here; a later change to the flag or the board does not
        // update it until onInput runs again.
        if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue() &&
            !RequestBoardParameter.instance.isAllEmpty()) {
            requestBoardSpriteFlag.visible = true;
        } else {
            requestBoardSpriteFlag.visible = false;
        }

        // 食卓の椅子
        chairSprites = new ShelfHotSpot[2];
        // Both chairs take tiles from the 4x1 chair sheet loaded in onLoad and use variant 0.
        chairSprites[0] = new ShelfHotSpot(434, 720, chairTexture, rc, 0, 12);
        chairSprites[0].variant = 0;
        chairSprites[1] = new ShelfHotSpot(564, 720, chairTexture, rc, 0, 12);
        chairSprites[1].variant = 0;

        for (ShelfHotSpot chairSprite : chairSprites) {
            addEntity(chairSprite);
        }

        // キャンドルの光
        candleGlows = new AnimatedSprite[7];
        // Four glows sit on the row at y 94 and three on the row at y 251, all in base-texture
        // pixels.
        candleGlows[0] = new AnimatedSprite(113, 94, candleGlowRegion, rc);
        candleGlows[1] = new AnimatedSprite(247, 94, candleGlowRegion, rc);
        candleGlows[2] = new AnimatedSprite(291, 94, candleGlowRegion, rc);
        candleGlows[3] = new AnimatedSprite(363, 94, candleGlowRegion, rc);
        candleGlows[4] = new AnimatedSprite(161, 251, candleGlowRegion, rc);
        candleGlows[5] = new AnimatedSprite(296, 251, candleGlowRegion, rc);
        candleGlows[6] = new AnimatedSprite(321, 251, candleGlowRegion, rc);

        for (AnimatedSprite glow : candleGlows) {
            glow.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            glow.setAlpha(0.8f);
            // Frames 0,1,2,3,2,1 play for 300,150,250,400,300,150 ms, so one pass takes 1550 ms
            // and steps up and back down through the four tiles of the 2x2 sheet.
            glow.animate(new long[]{300, 150, 250, 400, 300, 150}, new int[]{0, 1, 2, 3, 2, 1});
            baseSprite.attachChild(glow);
        }


        // 窓からの光
        windowSprites = new Sprite[2];

        // The two windows share one texture and y, 284 units apart in x.
        windowSprites[0] = new Sprite(344, 664, windowTexture, rc);
        windowSprites[1] = new Sprite(628, 664, windowTexture, rc);
        for (Sprite windowSprite : windowSprites) {
            windowSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            windowSprite.setScaleCenter(0, 0);
            windowSprite.setScale(2);
            windowSprite.setAlpha(0.2f);
            // Window light goes on the shared background layer, not under baseSprite, so it needs
            // its own scale center and 2x scale to line up.
            GameContext.instance.backgroundLayer.attachChild(windowSprite);

            // Window light and chandelier shadows get the same runMoveSequence arguments (0.5f,
            // 0.05f).
            runMoveSequence(windowSprite, 0.5f, 0.05f);
        }

        // ドア
        doorSprite = new Sprite(313, 87, doorTexture, rc);
        baseSprite.attachChild(doorSprite);

        // The door sprite is the open-door image; hidden means closed, and setDoorOpen toggles it.
        doorSprite.visible = false;

        // シャンデリアの影
        chandelierShadowSprites = new Sprite[4];

        // Each shadow sits at the same x as its chandelier and 240 units lower (356 vs 116, 740 vs
        // 500).
        chandelierShadowSprites[0] = new Sprite(212, 356, chandelierShadowTexture, rc);
        chandelierShadowSprites[1] = new Sprite(620, 356, chandelierShadowTexture, rc);
        chandelierShadowSprites[2] = new Sprite(212, 740, chandelierShadowTexture, rc);
        chandelierShadowSprites[3] = new Sprite(620, 740, chandelierShadowTexture, rc);
        for (Sprite chandelierShadowSprite : chandelierShadowSprites) {
            chandelierShadowSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            chandelierShadowSprite.setAlpha(0.6f);
            chandelierShadowSprite.setScaleCenter(0, 0);
            chandelierShadowSprite.setScale(2);
            // Shadows are attached to the background layer before the chandeliers, so in attach
            // order the chandeliers come after their shadows.
            GameContext.instance.backgroundLayer.attachChild(chandelierShadowSprite);

            runMoveSequence(chandelierShadowSprite, 0.5f, 0.05f);
        }

        chandelierSprites = new Sprite[4];
        chandelierSprites[0] = new Sprite(212, 116, chandelierTexture, rc);
        chandelierSprites[1] = new Sprite(620, 116, chandelierTexture, rc);
        chandelierSprites[2] = new Sprite(212, 500, chandelierTexture, rc);
        chandelierSprites[3] = new Sprite(620, 500, chandelierTexture, rc);
        for (Sprite chandelierSprite : chandelierSprites) {
            chandelierSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            chandelierSprite.setAlpha(0.6f);
            chandelierSprite.setScaleCenter(0, 0);
            chandelierSprite.setScale(2);
            GameContext.instance.backgroundLayer.attachChild(chandelierSprite);
        }

        // ホットスポット
        scene.entities.add(new NullHotSpot(288, 794, 800, 800));
        scene.entities.add(new NullHotSpot(0, 414, 192, 192));
        scene.entities.add(new NullHotSpot(292, 414, 800, 192));
        scene.entities.add(new NullHotSpot(70, 0, 36, 310));
        scene.entities.add(new NullHotSpot(256, 0, 44, 310));
        scene.entities.add(new NullHotSpot(344, 0, 36, 310));
        scene.entities.add(new NullHotSpot(392, 0, 102, 310));
        scene.entities.add(new NullHotSpot(58, 588, 96, 44));
        scene.entities.add(new NullHotSpot(172, 558, 20, 78));
        scene.entities.add(new NullHotSpot(292, 558, 16, 78));
        scene.entities.add(new NullHotSpot(480, 558, 42, 68));

        // ギルドのスチュワードさん
        stewardActor = ActorType.STEWARD.getNewInstance(504, 512, SceneType.STAGE, rc);
        stewardActor.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(stewardActor);
    }

    @Override
    public final void onLoad(Engine e, ResourceLoader rl) {


        // Region offsets passed to createRegion are pixel positions inside this atlas; load()
        // uploads it only after the region is placed.
        baseAtlas = TextureAtlasFactory.createAtlas(e, 432, 480, TextureOptions.DEFAULT);
        baseTexture = SpriteFactory.createRegion(baseAtlas, rl, "stage/guild_town/base.png", 0, 0);
        baseAtlas.load();


        railingAtlas = TextureAtlasFactory.createAtlas(e, 319, 30, TextureOptions.DEFAULT);
        railing01Texture = SpriteFactory.createRegion(railingAtlas, rl, "stage/guild_town/guild_railing01.png", 0, 0);
        // Both railing images share one 319x30 atlas, with the second placed at x 67; resizing the
        // first image means moving this offset.
        railing02Texture = SpriteFactory.createRegion(railingAtlas, rl, "stage/guild_town/guild_railing02.png", 67, 0);
        railingAtlas.load();

        // リクエストボード
        requestBoardAtlas = TextureAtlasFactory.createAtlas(e, 63, 37, TextureOptions.DEFAULT);
        requestBoardTexture = SpriteFactory.createRegion(requestBoardAtlas, rl, "stage/guild_town/guild_requestboard.png", 0, 0);
        requestBoardAtlas.load();

        // 食卓の椅子のテクスチャ
        chairAtlas = TextureAtlasFactory.createBuildableAtlas(e, 136, 66, TextureOptions.DEFAULT);
        chairTexture = SpriteFactory.createTiledRegion(chairAtlas, rl, "stage/home/dinerchair_alchemist.png", 4, 1);

        try {
            // If packing throws, the exception is logged and load() is skipped, so chairTexture
            // has no uploaded pixels while onInput still uses it.
            chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            chairAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        // キャンドルの光
        candleAtlas = TextureAtlasFactory.createBuildableAtlas(e, 40, 36, TextureOptions.DEFAULT);
        // The candle image is split into a 2x2 grid, the four frames that onInput animates.
        candleGlowRegion = SpriteFactory.createTiledRegion(candleAtlas, rl, "stage/tavern/tavern_candleglow.png", 2, 2);

        try {
            candleAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            candleAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }

        // Four images share this 122x58 atlas at hand-placed offsets: chandelier (0, 0), shadow
        // (0, 45), window (24, 0), door (77, 0). Changing an image's size can make regions overlap
        // unless these offsets are moved.
        chandelierAtlas = TextureAtlasFactory.createAtlas(e, 122, 58, TextureOptions.DEFAULT);
        chandelierTexture = SpriteFactory.createRegion(chandelierAtlas, rl, "stage/guild_town/guild_chandelier.png", 0, 0);
        chandelierShadowTexture = SpriteFactory.createRegion(chandelierAtlas, rl, "stage/guild_town/guild_chandeliershadow.png", 0, 45);
        windowTexture = SpriteFactory.createRegion(chandelierAtlas, rl, "stage/guild_town/guild_window.png", 24, 0);
        doorTexture = SpriteFactory.createRegion(chandelierAtlas, rl, "stage/guild_town/guild_door.png", 77, 0);
        chandelierAtlas.load();


        // スチュワードさん
        GameContext.instance.stageAssets.spawnActor(ActorType.STEWARD, e, rl);
    }

    @Override
    public final void onEnter() {
        // GameContext.unloadStage calls this just before onExit, so it is the stage's teardown:
        // the atlases are unloaded and nulled, and onLoad makes them again for the next visit.
        baseAtlas.unload();
        baseAtlas = null;

        railingAtlas.unload();
        railingAtlas = null;

        requestBoardAtlas.unload();
        requestBoardAtlas = null;

        chairAtlas.unload();
        chairAtlas = null;

        candleAtlas.unload();
        candleAtlas = null;

        chandelierAtlas.unload();
        chandelierAtlas = null;
    }

    @Override
    public final void onExit() {
        // Releases the objects in onInput's scene graph; each field is dereferenced without a null
        // check, so onInput must have run since the last call.
        stewardActor.detachSelf();
        stewardActor.dispose();
        stewardActor = null;

        // One loop serves both arrays, which requires chandelierShadowSprites to be at least as
        // long as chandelierSprites; both have 4.
        for (int i = 0; i < chandelierSprites.length; i++) {
            chandelierSprites[i].detachSelf();
            chandelierSprites[i].dispose();
            chandelierSprites[i] = null;
            chandelierShadowSprites[i].detachSelf();
            chandelierShadowSprites[i].dispose();
            chandelierShadowSprites[i] = null;
        }
        chandelierSprites = null;
        chandelierShadowSprites = null;

        for (int i = 0; i < chairSprites.length; i++) {
            chairSprites[i].detachSelf();
            chairSprites[i].dispose();
            chairSprites[i] = null;
        }
        chairSprites = null;

        doorSprite.detachSelf();
        doorSprite.dispose();
        doorSprite = null;

        for (int i = 0; i < windowSprites.length; i++) {
            windowSprites[i].detachSelf();
            windowSprites[i].dispose();
            windowSprites[i] = null;
        }
        windowSprites = null;

        for (int i = 0; i < candleGlows.length; i++) {
            candleGlows[i].detachSelf();
            candleGlows[i].dispose();
            candleGlows[i] = null;
        }
        candleGlows = null;

        for (int i = 0; i < railingSprites.length; i++) {
            railingSprites[i].detachSelf();
            railingSprites[i].dispose();
            railingSprites[i] = null;
        }
        railingSprites = null;

        requestBoardSpriteFlag.detachSelf();
        requestBoardSpriteFlag.dispose();
        requestBoardSpriteFlag = null;

        for (int i = 0; i < counterSprites.length; i++) {
            counterSprites[i].detachSelf();
            counterSprites[i].dispose();
            counterSprites[i] = null;
        }
        counterSprites = null;

        requestBoardSprite.detachSelf();
        requestBoardSprite.dispose();
        requestBoardSprite = null;

        // The base sprite goes last; the children attached to it (request board rectangle, flag,
        // glows, door) were detached and disposed above.
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // Glows show only in the NIGHT slot and hide in every other slot; candleGlows must exist,
        // so this needs onInput to have run.
        boolean visible = timeSlot == TimeSlot.NIGHT;
        for (AnimatedSprite glow : candleGlows) {
            glow.setVisible(visible);
        }
    }

    /** As setDoorOpen (billing MultiCallback kind 7 closes the door behind the returning NPC with it). */
    public final void setHighlighted(boolean open) {
        setDoorOpen(open);
    }

    // ドアを開けたり閉めたり
    public final void setDoorOpen(boolean open) {
        // Visibility of the open-door image is the only record of the door state.
        doorSprite.visible = open;

        // The sound plays on every call, even when the door is already in the requested state.
        if (open) {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
        } else {
            CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Quests are checked in the order 4, 3, 2, 1 and the first active one wins; with quests 4
        // and 1 both active, the result is EvleRelQuest4Scene. Each call builds a new layer.
        if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new EvleRelQuest4Scene();
        } else if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new EvleRelQuest3Scene();
        } else if (EventParameter.instance.questStatusList.get(2).isActive()) {
            return new EvleRelQuest80Scene();
        } else if (EventParameter.instance.questStatusList.get(1).isActive()) {
            return new EvleRelStage();
        } else {
            // With none of quests 1-4 active, a StageHotSpots built with 12 is returned.
            return new StageHotSpots(12);
        }
    }
}
