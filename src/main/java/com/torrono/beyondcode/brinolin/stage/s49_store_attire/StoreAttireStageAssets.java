/*
 * Builds and tears down a small dark indoor stage made of a 6 by 7 tile grid, a background image,
 * eight display pieces, two window lights, a hidden overlay and two staff actors. onLoad fills two
 * texture atlases and spawns three actor types, and onInput builds the scene objects from those
 * regions, so onLoad has to run first. onEnter detaches and disposes the objects onInput made, and
 * onExit unloads the atlases onLoad made. onTick starts one of two scripted events on ticks 0 and
 * 1.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import stage.StageBase;
import atlas.TextureAtlas;

import game.GameContext;
import org.andengine.util.color.Color;

import app.interact.NullHotSpot;
import app.interact.InteractableActor;

import region.TextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import shape.RectangleSprite;

import app.hotspots.StageHotSpots;

import options.TextureOptions;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public class StoreAttireStageAssets extends StageAssetAbstract {
    /** The stage's GameContext (scene) under the name this file's set-up uses. */
    private final GameContext parent = this.scene;

    // tile grid, 6 columns by 7 rows
    public static final TileType[] tileTypes = new TileType[]{
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
    };

    /**
     * Holds only base.png. It is created and loaded in onLoad, then unloaded and cleared in
     * onExit.
     */
    public TextureAtlas baseContainer;
    /**
     * Holds the eight display regions and the window light, packed into two columns at x 0 and x
     * 72 within 155 by 175 pixels.
     */
    public TextureAtlas displayContainer;

    public Sprite rootNode;
    /**
     * Eight entries: indices 0 to 3 are the left-hand displays and 4 to 7 the right-hand ones.
     * They are filled in onInput and nulled in onEnter.
     */
    public InteractableActor[] displays;
    public Sprite[] windowLights;

    /**
     * A half-transparent rectangle that stays hidden after onInput; it is a child of rootNode, not
     * of the stage root.
     */
    public RectangleSprite overlay;

    public TextureRegion baseSprite;

    public TextureRegion leftDisplay1;
    public TextureRegion leftDisplay2;
    public TextureRegion leftDisplay3;
    public TextureRegion leftDisplay4;

    public TextureRegion windowLightTexture;

    public TextureRegion rightDisplay1;
    public TextureRegion rightDisplay2;
    public TextureRegion rightDisplay3;
    public TextureRegion rightDisplay4;

    public ActorAbstract femaleEmployee;
    /**
     * Carries the shared action bubble; EventQuest00401 returns this actor for its "store_attire"
     * option and plays that bubble.
     */
    public ActorAbstract storeHead;

    public StoreAttireStageAssets(GameContext context) {
        super(context);
    }

    @Override
    public final TileType getTileType(int xIndex, int yIndex) {
        // Row-major lookup with no bounds check, so xIndex must be 0 to 5 and yIndex 0 to 6.
        // Example: (1, 2) gives 2 * 6 + 1 = 13, a DIRTFLOOR cell. The floor covers columns 1 to 4
        // of rows 2 to 5, and every cell around it is UNUSED.
        return StoreAttireStageAssets.tileTypes[yIndex * 6 + xIndex];
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final int getWidth2() {
        // Must match the stride of 6 used by getTileType.
        return 6;
    }

    @Override
    public final int getHeight2() {
        // Must match the seven rows in tileTypes (42 entries / 6).
        return 7;
    }

    @Override
    public final Color getTintColor() {
        return StageAssetAbstract.shadowColor;
    }

    @Override
    public final StageBase getMapLayer() {
        // Returns a new StageHotSpots object on each call.
        return new StageHotSpots(2);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        // Row offsets of the four display pairs in the display atlas. The right-hand column shifts
        // three of them by +5, -3 and -20.
        final int cy1 = 0, cy2 = 46, cy3 = 87, cy4 = 130;
        this.baseContainer = TextureAtlasFactory.createAtlas(engine, 288, 336, TextureOptions.DEFAULT);
        this.baseSprite = SpriteFactory.createRegion(this.baseContainer, resourceLoader, "stage/store_attire/base.png", 0, 0);
        // Each atlas is loaded only after all of its regions have been placed in it, and
        // displayContainer follows the same order below.
        this.baseContainer.load();
        this.displayContainer = TextureAtlasFactory.createAtlas(engine, 155, 175, TextureOptions.DEFAULT);
        this.leftDisplay1 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/left_display_1.png", 0, cy1);
        this.leftDisplay2 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/left_display_2.png", 0, cy2);
        this.leftDisplay3 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/left_display_3.png", 0, cy3);
        this.leftDisplay4 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/left_display_4.png", 0, cy4);
        this.rightDisplay1 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/right_display_1.png", 72, cy1);
        this.rightDisplay2 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/right_display_2.png", 72, cy2 + 5);
        this.rightDisplay3 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/right_display_3.png", 72, cy3 - 3);
        this.rightDisplay4 = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/right_display_4.png", 72, cy4 - 20);
        // The window light sits under the last right-hand display, at x 72 and y 130 + 8 = 138.
        this.windowLightTexture = SpriteFactory.createRegion(this.displayContainer, resourceLoader, "stage/store_attire/windowlight_3.png", 72, cy4 + 8);
        this.displayContainer.load();

        // Spawns the three staff actor types before onInput creates instances from two of them.
        GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_EMPLOYEE_MALE, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_EMPLOYEE_FEMALE, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.PLAZA_HEAD, engine, resourceLoader);
    }

    @Override
    public final void onInput(SceneContext sceneCtx) {
        this.rootNode = new Sprite(0, 0, this.baseSprite, sceneCtx);
        this.rootNode.setPosition(0, 0);
        // The background is drawn at twice its texture size.
        this.rootNode.setScale(2f);
        this.parent.rootEntity.attachChild(this.rootNode);

        // A 42 by 50 rectangle at (120, 252), drawn at half alpha with source-alpha blending and
        // left invisible.
        this.overlay = new RectangleSprite(120, 252, 42, 50, sceneCtx);
        this.overlay.setAlpha(0.5f);
        this.overlay.blendFunctionSource = GL10.GL_SRC_ALPHA;
        this.overlay.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        this.overlay.visible = false;
        this.rootNode.attachChild(this.overlay);

        this.displays = new InteractableActor[8];

        // Positions are screen pixels. The last two constructor arguments are 0, 42 for the first
        // display, 0, 12 for the other left ones and 0, 18 for every right one.
        this.displays[0] = new InteractableActor(52, 260, this.leftDisplay1, sceneCtx, 0, 42);
        this.displays[1] = new InteractableActor(66, 362, this.leftDisplay2, sceneCtx, 0, 12);
        this.displays[2] = new InteractableActor(64, 456, this.leftDisplay3, sceneCtx, 0, 12);
        this.displays[3] = new InteractableActor(66, 552, this.leftDisplay4, sceneCtx, 0, 12);
        this.displays[4] = new InteractableActor(406, 180, this.rightDisplay1, sceneCtx, 0, 18);
        this.displays[5] = new InteractableActor(346, 318, this.rightDisplay2, sceneCtx, 0, 18);
        this.displays[6] = new InteractableActor(346, 418, this.rightDisplay3, sceneCtx, 0, 18);
        this.displays[7] = new InteractableActor(346, 500, this.rightDisplay4, sceneCtx, 0, 18);

        for (InteractableActor ia : this.displays) {
            // Each display gets its own 2x scale to match the background.
            ia.setScale(2f);
            this.addEntity(ia);
        }

        this.windowLights = new Sprite[2];
        // Both lights share one texture region and sit 68 pixels apart at the same height.
        this.windowLights[0] = new Sprite(370, 520, this.windowLightTexture, sceneCtx);
        this.windowLights[1] = new Sprite(438, 520, this.windowLightTexture, sceneCtx);
        for (Sprite sprite : this.windowLights) {
            sprite.setBlendFunction(770, 771);
            // Scaled from its top-left corner, so each light keeps the position given to the
            // constructor, over its window.
            sprite.setScaleCenter(0, 0);
            sprite.setScale(2f);
            // runMoveSequence is started on each light before it is attached to the scene's
            // foregroundLayer instead of rootNode.
            this.runMoveSequence(sprite, 0.5f, 0.05f);
            this.parent.foregroundLayer.attachChild(sprite);
        }

        // Raw list of the scene's entities. Two NullHotSpot rectangles go straight into it: a
        // 3000-wide strip over the top 224 pixels, and a 48 by 280 strip starting at x 364.
        ArrayList hs = this.parent.entities;
        hs.add(new NullHotSpot(0, 0, 3000, 224));
        hs.add(new NullHotSpot(364, 0, 48, 280));

        // Created from an ActorType that onLoad spawned; both staff members are set facing down.
        this.femaleEmployee = ActorType.PLAZA_EMPLOYEE_FEMALE.getNewInstance(376, 184, SceneType.STAGE, sceneCtx);
        this.femaleEmployee.standFacing(Direction.DOWN);
        this.addEntity(this.femaleEmployee);

        this.storeHead = ActorType.PLAZA_HEAD.getNewInstance(192, 180, SceneType.STAGE, sceneCtx);
        this.storeHead.standFacing(Direction.DOWN);
        // Only the head gets the action bubble, which EventQuest00401.needsTransition plays.
        this.storeHead.attachActionBubble(GameContext.instance.getActionBubble());
        this.addEntity(this.storeHead);
    }

    @Override
    public final void onEnter() {
        // Detaches, disposes and nulls, in turn, the displays, window lights, overlay and rootNode
        // built in onInput. The two actors and the NullHotSpots are not released here.
        for (int i = 0; i < this.displays.length; i++) {
            this.displays[i].detachSelf();
            this.displays[i].dispose();
            this.displays[i] = null;
        }
        this.displays = null;
        for (int i = 0; i < this.windowLights.length; i++) {
            this.windowLights[i].detachSelf();
            this.windowLights[i].dispose();
            this.windowLights[i] = null;
        }
        this.windowLights = null;
        this.overlay.detachSelf();
        this.overlay.dispose();
        this.overlay = null;
        this.rootNode.detachSelf();
        this.rootNode.dispose();
        this.rootNode = null;
    }

    @Override
    public final void onExit() {
        // Unloads the atlases from onLoad while the region fields still point into them, so onLoad
        // must run again before the next onInput.
        this.baseContainer.unload();
        this.baseContainer = null;
        this.displayContainer.unload();
        this.displayContainer = null;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot newTimeSlot) {

    }

    @Override
    public final void onTick(int tick) {
        // Ticks 0 and 1 each start one event by its class name; any other tick does nothing.
        if (tick == 0) {

            GameContext.instance.startEvent(1, Event4901B.class.getName(), null);

        } else if (tick == 1) {

            GameContext.instance.startEvent(1, Event4904.class.getName(), null);

        }
    }
}
