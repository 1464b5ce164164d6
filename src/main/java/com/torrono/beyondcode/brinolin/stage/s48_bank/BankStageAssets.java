/*
 * Builds and tears down the bank stage: floor grid, textures, teller actors, furniture obstacles
 * and lighting decorations. onLoad fills two texture atlases and spawns both teller types. onInput
 * then builds sprites from those regions and attaches them to the ground and lighting layers.
 * onEnter detaches and disposes every entity created by onInput, and onExit unloads the atlases.
 * The shared lightOverlay is hidden at first; the door events in this package show and hide it.
 * getMapLayer picks the controller from the status of quest index 3.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import sprite.Sprite;

import app.hotspots.StageHotSpots;
import hotspots.BankStageController;
import app.interact.InteractableActor;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import scene.SceneContext;

import region.TextureRegion;

import shape.RectangleSprite;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class BankStageAssets extends StageAssetAbstract {

    /**
     * Walkable grid read row by row, getWidth2() entries per row. It holds 42 entries, matching 6
     * columns by 7 rows. Rows 2 to 5 have dirt floor in columns 1 to 4; everything else is unused.
     */
    public static final TileType[] tileTypes = new TileType[] {
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
        TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
        TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
        TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
        TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
        TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
    };

    public BankStageAssets(GameContext context) {
        super(context);
    }

    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    public TextureAtlas baseTexture;
    public TextureAtlas furnitureTexture;

    public TextureRegion baseSprite;
    public TextureRegion counterSprite;
    public TextureRegion leftBenchSprite;
    public TextureRegion rightBenchSprite;
    public TextureRegion flowerPotSprite;
    public TextureRegion chandelierSprite;
    public TextureRegion chandelierShadowSprite;
    public TextureRegion windowLightSprite;

    public Sprite baseActor;
    public ActorAbstract tellerA;
    public ActorAbstract tellerB;
    public InteractableActor[] obstacles;
    public Sprite[] decorations;

    public RectangleSprite lightOverlay;

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------

    @Override
    public final Color getTintColor() {
        return shadowColor;
    }


    @Override
    public final int getWidth2() {
        return 6;
    }

    @Override
    public final int getHeight2() {
        return 7;
    }

    /**
     * Index is pTy * 6 + pTx. For example, (2, 3) gives 3 * 6 + 2 = 20, which is DIRTFLOOR. There
     * is no bounds check, so coordinates outside 6 by 7 throw ArrayIndexOutOfBoundsException or
     * wrap into the wrong row.
     */
    @Override
    public final TileType getTileType(int pTx, int pTy) {
        return tileTypes[(pTy * getWidth2()) + pTx];
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }


    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {

        // Each region is placed at a fixed pixel offset inside its atlas. load() is called only
        // after all regions of that atlas are created.
        baseTexture = TextureAtlasFactory.createAtlas(engine, 288, 336, TextureOptions.DEFAULT);
        baseSprite = SpriteFactory.createRegion(baseTexture, resourceLoader, "stage/bank/base.png", 0, 0);
        baseTexture.load();

        furnitureTexture = TextureAtlasFactory.createAtlas(engine, 268, 126, TextureOptions.DEFAULT);
        counterSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/bank/counter.png", 0, 0);
        // The benches reuse images from the library entrance stage.
        leftBenchSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/library_entrance/library_bench_left.png", 0, 51);
        rightBenchSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/library_entrance/library_bench_right.png", 20, 51);
        chandelierSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/bank/chandelier.png", 40, 51);
        chandelierShadowSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/bank/chandelier_shadow.png", 122, 51);
        flowerPotSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/bank/flower_pot.png", 202, 51);
        windowLightSprite = SpriteFactory.createRegion(furnitureTexture, resourceLoader, "stage/bank/windowlight_2.png", 233, 0);
        furnitureTexture.load();

        // Both teller types are spawned here so that onInput can later create instances of them.
        GameContext.instance.stageAssets.spawnActor(ActorType.SHADY_TELLER_A, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.SHADY_TELLER_B, engine, resourceLoader);

    }

    @Override
    public final void onInput(SceneContext sceneContext) {

        // The background is scaled 2x from its top-left corner, so positions of child sprites are
        // in unscaled texture pixels.
        baseActor = new Sprite(0, 0, baseSprite, sceneContext);
        baseActor.setScaleCenter(0, 0);
        baseActor.setScale(2.0f);
        gameContext.groundLayer.attachChild(baseActor);

        // The overlay stays hidden until Event4801A or Event4801B sets it visible. As a child of
        // baseActor, it is also scaled 2x.
        lightOverlay = new RectangleSprite(108, 252, 66, 50, sceneContext);
        lightOverlay.setAlpha(0.5f);
        lightOverlay.blendFunctionSource = 770;
        lightOverlay.blendFunctionDestination = 771;
        lightOverlay.visible = false;
        baseActor.attachChild(lightOverlay);

        tellerA = ActorType.SHADY_TELLER_A.getNewInstance(220, 224, SceneType.STAGE, sceneContext);
        tellerA.setIdleDirection(Direction.DOWN);
        addEntity(tellerA);

        tellerB = ActorType.SHADY_TELLER_B.getNewInstance(320, 224, SceneType.STAGE, sceneContext);
        tellerB.setIdleDirection(Direction.DOWN);
        addEntity(tellerB);

        obstacles = new InteractableActor[5];
        // Counter, benches and flower pots are all scaled 2x and registered as entities. The two
        // pots share one region.
        obstacles[0] = new InteractableActor(50, 272, counterSprite, sceneContext, 0, 20);
        obstacles[1] = new InteractableActor(56, 420, leftBenchSprite, sceneContext, -10, 95);
        obstacles[2] = new InteractableActor(468, 420, rightBenchSprite, sceneContext, -10, 95);
        obstacles[3] = new InteractableActor(176, 528, flowerPotSprite, sceneContext, 0, 12);
        obstacles[4] = new InteractableActor(348, 528, flowerPotSprite, sceneContext, 0, 12);
        for (InteractableActor a : obstacles) {
            a.setScale(2.0f);
            addEntity(a);
        }


        decorations = new Sprite[6];
        decorations[0] = new Sprite(68, 436, chandelierShadowSprite, sceneContext);
        decorations[1] = new Sprite(342, 436, chandelierShadowSprite, sceneContext);
        decorations[2] = new Sprite(80, 512, windowLightSprite, sceneContext);
        decorations[3] = new Sprite(404, 512, windowLightSprite, sceneContext);
        decorations[4] = new Sprite(66, 332, chandelierSprite, sceneContext);
        decorations[5] = new Sprite(340, 332, chandelierSprite, sceneContext);

        // Each decoration's effect is chosen by its array position: 0–1 get alpha 0.3, 2–3 get a
        // moving sequence, and 4–5 get alpha 0.6. Reordering the array changes which sprite gets
        // which effect.
        int val = 0;
        for (Sprite sprite : decorations) {
            sprite.setBlendFunction(770, 771);
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2.0f);
            gameContext.lightingLayer.attachChild(sprite);

            // Chandelier shadows.
            if (val == 0 || val == 1) {
                sprite.setAlpha(0.3f);
            }

            // Window lights.
            else if (val == 2 || val == 3) {
                runMoveSequence(sprite, 0.5f, 0.05f);
            }

            // Chandeliers.
            else if (val == 4 || val == 5) {
                sprite.setAlpha(0.6f);
            }

            val ++;
        }

    }

    @Override
    public final void onTick(int event) {
        // Tick event 0 starts Event4801B, the door-entry walk.
        if (event == 0) {
            GameContext.instance.startEvent(1, Event4801B.class.getName(), null);
        }
    }

    /**
     * Both atlases are nulled after unloading, so onLoad must run again before onInput can use the
     * regions.
     */
    @Override public final void onExit() {
        baseTexture.unload();
        baseTexture = null;
        furnitureTexture.unload();
        furnitureTexture = null;
    }

    /**
     * Disposes every entity made in onInput and nulls the fields. It therefore requires onInput to
     * have run, or the first detach throws NullPointerException. lightOverlay is handled before
     * its parent baseActor is disposed.
     */
    @Override
    public final void onEnter() {

        tellerA.detachSelf();
        tellerA.dispose();
        tellerA = null;

        tellerB.detachSelf();
        tellerB.dispose();
        tellerB = null;

        for (int i = 0; i < obstacles.length; i ++) {
            obstacles[i].detachSelf();
            obstacles[i].dispose();
            obstacles[i] = null;
        }
        obstacles = null;

        for (int i = 0; i < decorations.length; i ++) {
            decorations[i].detachSelf();
            decorations[i].dispose();
            decorations[i] = null;
        }
        decorations = null;

        lightOverlay.detachSelf();
        lightOverlay.dispose();
        lightOverlay = null;

        baseActor.detachSelf();
        baseActor.dispose();
        baseActor = null;
    }

    /**
     * A new controller object is created on every call.
     */
    @Override
    public final StageBase getMapLayer() {

        // While quest index 3 is active the stage uses its quest layer; otherwise the plain
        // hotspot layer.
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new BankStageController();
        }

        return new StageHotSpots(0);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        TimeSlot dawn = TimeSlot.DAWN;
    }


}
