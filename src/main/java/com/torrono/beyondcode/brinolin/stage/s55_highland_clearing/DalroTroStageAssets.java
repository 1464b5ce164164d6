/*
 * Sets up one tiled highland stage. onLoad reads textures into atlases, onInput builds sprites,
 * actors and hot-spot regions from them, and onEnter and onExit dispose the sprites and unload the
 * atlases again. What onInput builds depends on the HIGHLAND_AirShipStatus quest flag: at -1 or 0
 * the airship, its shadow, its ramp and the regions around it appear; otherwise the pilot is
 * hidden and one region row is added with no ramp gap. onTick and getMapLayer pick events and map
 * layers from quest state, and onTimeSlotChanged drives applyNightTint to recolor the stage
 * sprites. Because all these methods share the public fields, sprite work needs onInput to have
 * run first, and atlas work needs onLoad.
 */
package com.torrono.beyondcode.brinolin.stage.s55_highland_clearing;

import airship.Airship;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import app.battle.effect.PortalEffect;

import entity.Entity;

import graphics.SpriteFactory;

import game.GameContext;
import app.dalrotro.DalroTroBluebirdStage;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.Collections;

import logging.ErrorLogger;

import stage.StageBase;
import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.Sprite;

import factory.TextureAtlasFactory;

/**
 * Stage asset set whose sprite fields stay null until onInput and are nulled again by onEnter, and
 * whose atlas fields live from onLoad until onExit.
 */
public class DalroTroStageAssets extends StageAssetAbstract {
    /**
     * Row-major 14 by 14 grid, so the cell for (x, y) sits at y * 14 + x, with the stride taken
     * from getWidth2.
     */
    public static final TileType[] TILE_TYPES;
    public ActorAbstract pilotActor;
    public TextureRegion airshipMaskTexture;
    public TextureRegion roofTexture;
    public TextureRegion baseTexture;
    public TextureRegion maskTexture;
    public TextureRegion airshipRampTexture;
    /**
     * Built with setTint and refresh rather than setColor, like the other InteractableActor
     * fields, so applyNightTint treats it differently from plain sprites.
     */
    public InteractableActor railLeftSprite;
    public Sprite roofSprite;
    public TextureRegion doorTexture;
    public Airship airshipController;
    /**
     * Three strips around the base sprite: left, right and below it.
     */
    public Sprite[] maskSprites;
    public TextureRegion airshipShadowTexture;
    public Sprite airshipMaskSprite;
    public TextureAtlas roofAtlas;
    public Sprite baseSprite;
    /**
     * Only cleared with clearSprites in onEnter, not disposed, and runTransition depends on it
     * being non-null.
     */
    public PortalEffect footerOverlay;
    public TextureAtlas baseAtlas;
    public BuildableBitmapTextureAtlas bush1Atlas;
    public TiledTextureRegion shrub1Region;
    /**
     * Three animated bushes, each built from a three-frame tiled region.
     */
    public ShelfHotSpot[] bushSprites;
    public BuildableBitmapTextureAtlas bush3Atlas;
    /**
     * Null unless the airship was built, so every use of it is null-checked.
     */
    public Sprite airshipRampSprite;
    public TextureRegion railLeftTexture;
    public BuildableBitmapTextureAtlas shrub1Atlas;
    /**
     * Same rule as the ramp: set only when the airship status is -1 or 0.
     */
    public Sprite airshipShadowSprite;
    /**
     * One atlas shared by seven regions at fixed offsets, loaded once after all of them are
     * placed.
     */
    public TextureAtlas railAtlas;
    public TiledTextureRegion bush3Region;
    public TextureRegion railRightTexture;
    public InteractableActor railRightSprite;
    public Sprite doorSprite;
    public TiledTextureRegion bush1Region;

    static {
        // 14 x 14 tiles: an unused border with a 10-tile wide walkable area inside
        TILE_TYPES = new TileType[] {
                TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, TileType.UNUSED,
                TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
        };
    }

    @Override
    public final Color getTintColor() {
        // A new Color is built on every call, so a caller that changes the returned object affects
        // only its own copy.
        return new Color(0.011764706f, 0.1882353f, 0.12941177f);
    }

    @Override
    public final TileType getTileType(int tileX, int tileY) {
        // No bounds check: callers must keep both axes in 0..13. For example, (2, 1) gives index
        // 16, which is DIRTFLOOR. An x of 14 lands on the first cell of the next row, and an index
        // outside 0..195 throws ArrayIndexOutOfBoundsException.
        return TILE_TYPES[tileY * getWidth2() + tileX];
    }

    @Override
    public final int getWidth2() {
        // Has to equal the row length of TILE_TYPES, because getTileType uses this value as its
        // row stride.
        return 14;
    }

    @Override
    public final int getHeight2() {
        return 14;
    }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    @Override
    public final void onInput(final SceneContext pSceneContext) {
        (this.baseSprite = new Sprite(0.0f, -480.0f, this.baseTexture, pSceneContext)).setOffset(0.0f, 0.0f);
        // Scaling by 2 doubles the drawn size of the texture; the mask strips below use the base
        // sprite's width and height in its own coordinates.
        this.baseSprite.setScale(2.0f);
        this.gameContext.sceneRoot.addChild(this.baseSprite);
        (this.maskSprites = new Sprite[3])[0] = new Sprite(-100.0f, 0.0f, 100.0f, this.baseSprite.height, this.maskTexture, pSceneContext);
        // Width and height are in the base sprite's local space, so as children of it the strips
        // scale with it. The left strip starts at -100 and ends at 0, and the right one starts
        // where the base ends.
        this.maskSprites[1] = new Sprite(this.baseSprite.width, 0.0f, 100.0f, this.baseSprite.height, this.maskTexture, pSceneContext);
        this.maskSprites[2] = new Sprite(0.0f, this.baseSprite.height, this.baseSprite.width, 100.0f, this.maskTexture, pSceneContext);
        for (final Sprite mask : this.maskSprites) {
            this.baseSprite.attachChild(mask);
        }
        (this.roofSprite = new Sprite(0.0f, -480.0f, this.roofTexture, pSceneContext)).setOffset(0.0f, 0.0f);
        this.roofSprite.setScale(2.0f);
        // The roof goes on roofLayer rather than sceneRoot, so it draws as a layer separate from
        // the base.
        this.gameContext.roofLayer.addChild(this.roofSprite);
        this.footerOverlay = new PortalEffect(548.0f, 1164.0f, pSceneContext);
        (this.railLeftSprite = new InteractableActor(232.0f, 546.0f, this.railLeftTexture, pSceneContext, 0.0f, 8.0f)).setScale(2.0f);
        this.addEntity(this.railLeftSprite);
        (this.railRightSprite = new InteractableActor(728.0f, 546.0f, this.railRightTexture, pSceneContext, 0.0f, 8.0f)).setScale(2.0f);
        this.addEntity(this.railRightSprite);
        // Fixed regions are added straight to gameContext.entities instead of through addEntity.
        // The 10000 values make a region reach far past the stage on that side.
        this.gameContext.entities.add(new NullHotSpot(0.0f, 620.0f, 520.0f, 108.0f));
        this.gameContext.entities.add(new NullHotSpot(0.0f, 804.0f, 364.0f, 10000.0f));
        this.gameContext.entities.add(new NullHotSpot(0.0f, 0.0f, 232.0f, 688.0f));
        this.gameContext.entities.add(new NullHotSpot(0.0f, 0.0f, 296.0f, 492.0f));
        this.gameContext.entities.add(new NullHotSpot(0.0f, 0.0f, 360.0f, 452.0f));
        this.gameContext.entities.add(new NullHotSpot(728.0f, 620.0f, 10000.0f, 108.0f));
        this.gameContext.entities.add(new NullHotSpot(884.0f, 804.0f, 10000.0f, 10000.0f));
        this.gameContext.entities.add(new NullHotSpot(1124.0f, 0.0f, 10000.0f, 688.0f));
        this.gameContext.entities.add(new NullHotSpot(916.0f, 400.0f, 10000.0f, 132.0f));
        // Integer.MIN_VALUE counts as never set and is replaced by 0. A first visit therefore
        // reaches the check below with 0, and the airship gets built.
        if (QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue() == Integer.MIN_VALUE) {
            QuestFlagIntegerType.HIGHLAND_AirShipStatus.setValue(0);
        }
        (this.pilotActor = ActorType.DWARF_PILOT.getNewInstance(642.0f, 52.0f, SceneType.STAGE, pSceneContext)).setActionBubble(GameContext.instance.getActionBubble());
        this.pilotActor.standFacing(Direction.DOWN);
        this.addEntity(this.pilotActor);
        int intValue;
        // intValue is reused as a flag from here on: 1 when the airship is built and 0 when it is
        // not. The ramp step further down reads it.
        if ((intValue = QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue()) == -1 || intValue == 0) {
            intValue = 1;
            (this.airshipShadowSprite = new Sprite(310.0f, 194.0f, this.airshipShadowTexture, pSceneContext)).setOffset(0.0f, 0.0f);
            this.airshipShadowSprite.setScale(2.0f);
            GameContext.instance.sceneRoot.addChild(this.airshipShadowSprite);
            // The third argument is 0 when the status is -1 and 5 when it is 0, the only two
            // values that reach this branch.
            this.airshipController.build(326.0f, -410.0f, (QuestFlagIntegerType.HIGHLAND_AirShipStatus.getValue() == -1) ? 0 : 5, pSceneContext);
            // Hot spots placed relative to the airship's position
            final Entity airshipBody = this.airshipController.body;
            final float airshipX = airshipBody.x;
            // The three regions are placed 510 below the body's y and at x offsets of 0, 180 and
            // 484 from its x, so they follow wherever build put the body.
            final float airshipBottom = airshipBody.y + 510.0f;
            final NullHotSpot[] airshipHotSpots = {
                    new NullHotSpot(airshipX, airshipBottom, 212.0f, 200.0f),
                    new NullHotSpot(180.0f + airshipX, airshipBottom, 360.0f, 40.0f),
                    new NullHotSpot(airshipX + 484.0f, airshipBottom, 200.0f, 200.0f) };
            Collections.addAll(GameContext.instance.entities, airshipHotSpots);
        }
        else {
            intValue = 0;
            this.pilotActor.setVisible(false);
        }
        (this.airshipMaskSprite = new Sprite(358.0f, 312.0f, this.airshipMaskTexture, pSceneContext)).setOffset(0.0f, 0.0f);
        this.airshipMaskSprite.setScale(2.0f);
        GameContext.instance.sceneRoot.addChild(this.airshipMaskSprite);
        (this.doorSprite = new Sprite(992.0f, 428.0f, this.doorTexture, pSceneContext)).setOffset(0.0f, 0.0f);
        this.doorSprite.setScale(2.0f);
        // Starts hidden, and only setDoorOpen(true) shows it.
        this.doorSprite.visible = false;
        GameContext.instance.sceneRoot.addChild(this.doorSprite);
        if (intValue != 0) {
            (this.airshipRampSprite = new Sprite(636.0f, 274.0f, this.airshipRampTexture, pSceneContext)).setOffset(0.0f, 0.0f);
            this.airshipRampSprite.setScale(2.0f);
            GameContext.instance.sceneRoot.addChild(this.airshipRampSprite);
            // With the ramp, these two regions at y 260 leave x from 624 to 728 uncovered, which
            // is where the ramp sits at x 636. Without the ramp, the single region in the else
            // branch fills that row at y 300.
            this.gameContext.entities.add(new NullHotSpot(0.0f, 260.0f, 624.0f, 148.0f));
            this.gameContext.entities.add(new NullHotSpot(728.0f, 260.0f, 10000.0f, 148.0f));
        }
        else {
            this.gameContext.entities.add(new NullHotSpot(0.0f, 300.0f, 10000.0f, 108.0f));
        }
        (this.bushSprites = new ShelfHotSpot[3])[0] = new ShelfHotSpot(384.0f, 1048.0f, this.shrub1Region, pSceneContext, 0.0f, 12.0f, false, false);
        this.bushSprites[1] = new ShelfHotSpot(766.0f, 840.0f, this.bush3Region, pSceneContext, 0.0f, 12.0f, false, false);
        this.bushSprites[2] = new ShelfHotSpot(366.0f, 740.0f, this.bush1Region, pSceneContext, 0.0f, 12.0f, false, false);
        for (final ShelfHotSpot bush : this.bushSprites) {
            bush.setScale(2.0f);
            // The frame order 0, 1, 2, 1 at 250 ms each gives a 1000 ms sway that returns to its
            // start. Integer.MAX_VALUE as the loop count keeps it running for the whole stay.
            bush.animate(250L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
            this.addEntity(bush);
        }
    }

    @Override
    public final void onLoad(final Engine engine, final ResourceLoader pAssetLoader) {
        // The base and roof each get a whole 672 by 960 atlas, and the image is placed at its
        // origin.
        this.baseTexture = SpriteFactory.createRegion(this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 960, TextureOptions.DEFAULT), pAssetLoader, "stage/highland_clearing/base.png", 0, 0);
        this.baseAtlas.load();
        this.roofTexture = SpriteFactory.createRegion(this.roofAtlas = TextureAtlasFactory.createAtlas(engine, 672, 960, TextureOptions.DEFAULT), pAssetLoader, "stage/highland_clearing/roof.png", 0, 0);
        this.roofAtlas.load();
        this.railLeftTexture = SpriteFactory.createRegion(this.railAtlas = TextureAtlasFactory.createAtlas(engine, 377, 284, TextureOptions.DEFAULT), pAssetLoader, "stage/highland_clearing/highland_clearing_rail_left.png", 0, 0);
        // The remaining regions share railAtlas at hand-picked offsets. Changing an image's size
        // means checking that it still fits between its neighbors' offsets.
        this.railRightTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_rail_right.png", 0, 42);
        this.airshipMaskTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_airship_mask.png", 0, 84);
        this.airshipRampTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_airship_ramp.png", 333, 0);
        this.airshipShadowTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_airship_shadow.png", 0, 185);
        this.doorTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_door.png", 302, 185);
        this.maskTexture = SpriteFactory.createRegion(this.railAtlas, pAssetLoader, "stage/highland_clearing/highland_clearing_mask.png", 0, 282);
        // Loaded only after all seven regions are placed in the atlas.
        this.railAtlas.load();
        (this.airshipController = new Airship()).loadTextures(engine, pAssetLoader);
        this.bush1Region = SpriteFactory.createTiledRegion(this.bush1Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT), pAssetLoader, "dungeon/props/bush_1.png", 3, 1);
        try {
            // A buildable atlas must be built before it is loaded. Because load sits after build
            // inside the try, a build failure is only logged and that atlas is never loaded.
            this.bush1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bush1Atlas.load();
        }
        catch (TextureAtlasBuilderException ex2) {
            ErrorLogger.log(ex2);
        }
        this.bush3Region = SpriteFactory.createTiledRegion(this.bush3Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT), pAssetLoader, "dungeon/props/bush_3.png", 3, 1);
        try {
            this.bush3Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bush3Atlas.load();
        }
        catch (TextureAtlasBuilderException bush3Atlas2) {
            ErrorLogger.log(bush3Atlas2);
        }
        this.shrub1Region = SpriteFactory.createTiledRegion(this.shrub1Atlas = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.DEFAULT), pAssetLoader, "dungeon/props/shrub_1.png", 3, 1);
        try {
            this.shrub1Atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.shrub1Atlas.load();
        }
        catch (TextureAtlasBuilderException bush1Atlas2) {
            ErrorLogger.log(bush1Atlas2);
        }
        // The pilot type is passed to the current stage assets here, and onInput creates a
        // DWARF_PILOT instance from ActorType.
        GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_PILOT, engine, pAssetLoader);
    }

    @Override
    public final void onTick(final int pArgument) {
        // The checks run in priority order and the first match returns. For argument 0, the
        // QUEST108 status 1 event wins, then quest 3 at step 29, then Event5501B as the default.
        if (QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && pArgument == 0) {
            // This one names the s13_clearing EventQuest00401 by its full name, while the quest-3
            // branch below uses the simple name EventQuest00401.
            GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401.class.getName(), null);
            return;
        }
        if (EventParameter.instance.questStatusList.get(3).isStarted() && EventParameter.instance.questStatusList.get(3).getStep() == 29 && pArgument == 0) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
            return;
        }
        if (pArgument == 0) {
            GameContext.instance.startEvent(1, Event5501B.class.getName(), null);
            return;
        }
        // Argument 1 starts Event5503B. Any argument other than 0 or 1 starts nothing.
        if (pArgument == 1) {
            GameContext.instance.startEvent(1, Event5503B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Quest 4 is checked before quest 3, so when both are started the result is
        // StageHotSpots(15). Each call builds a new layer object.
        if (EventParameter.instance.questStatusList.get(4).isStarted()) {
            return new StageHotSpots(15);
        }
        if (EventParameter.instance.questStatusList.get(3).isStarted()) {
            return new DalroTroBluebirdStage();
        }
        return new StageHotSpots(16);
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot pTimeSlot) {
        // Only NIGHT turns the tint on. Every other time slot restores white.
        if (pTimeSlot == TimeSlot.NIGHT) {
            this.applyNightTint(true);
            return;
        }
        this.applyNightTint(false);
    }

    @Override
    public final void onEnter() {
        // Tears down what onInput built. It must follow onInput and run once per build, because
        // the fields used without checks are nulled here and a second call would throw
        // NullPointerException.
        this.pilotActor.detachSelf();
        this.pilotActor.dispose();
        this.pilotActor = null;
        for (int i = 0; i < this.bushSprites.length; ++i) {
            this.bushSprites[i].detachSelf();
            this.bushSprites[i].dispose();
            this.bushSprites[i] = null;
        }
        this.bushSprites = null;
        // The ramp and the shadow exist only when the airship was built, so they are null-checked
        // here, unlike the other sprites.
        if (this.airshipRampSprite != null) {
            this.airshipRampSprite.detachSelf();
            this.airshipRampSprite.dispose();
            this.airshipRampSprite = null;
        }
        this.doorSprite.detachSelf();
        this.doorSprite.dispose();
        this.doorSprite = null;
        this.airshipMaskSprite.detachSelf();
        this.airshipMaskSprite.dispose();
        this.airshipMaskSprite = null;
        // airshipController is released but kept, because onExit still unloads its regions.
        this.airshipController.release();
        if (this.airshipShadowSprite != null) {
            this.airshipShadowSprite.detachSelf();
            this.airshipShadowSprite.dispose();
            this.airshipShadowSprite = null;
        }
        this.railLeftSprite.detachSelf();
        this.railLeftSprite.dispose();
        this.railLeftSprite = null;
        this.railRightSprite.detachSelf();
        this.railRightSprite.dispose();
        this.railRightSprite = null;
        // The overlay is cleared with clearSprites and dropped, not detached and disposed like the
        // sprites.
        this.footerOverlay.clearSprites();
        this.footerOverlay = null;
        this.roofSprite.detachSelf();
        this.roofSprite.dispose();
        this.roofSprite = null;
        // The masks are children of baseSprite, so they are detached and disposed before their
        // parent.
        for (int j = 0; j < this.maskSprites.length; ++j) {
            this.maskSprites[j].detachSelf();
            this.maskSprites[j].dispose();
            this.maskSprites[j] = null;
        }
        this.maskSprites = null;
        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
    }

    @Override
    public final void onExit() {
        // Unloads only what onLoad loaded. Each field is nulled afterwards, so a second call
        // throws NullPointerException.
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.roofAtlas.unload();
        this.roofAtlas = null;
        this.railAtlas.unload();
        this.railAtlas = null;
        final Airship airship = this.airshipController;
        // The airship's three regions are unloaded directly through its fields, not through a
        // method on Airship.
        airship.baseRegion.unload();
        airship.baseRegion = null;
        airship.railingRegion.unload();
        airship.railingRegion = null;
        airship.propellerRegion.unload();
        airship.propellerRegion = null;
        this.bush1Atlas.unload();
        this.bush1Atlas = null;
        this.bush3Atlas.unload();
        this.bush3Atlas = null;
        this.shrub1Atlas.unload();
        this.shrub1Atlas = null;
    }

    @Override
    public final void runTransition(final ActionListener pEventListener) {
        // footerOverlay must still exist, so this only works between onInput and onEnter.
        this.footerOverlay.closeGate(pEventListener);
    }

    public final void setDoorOpen(final boolean pOpen) {
        if (pOpen) {
            // The sound plays even when the door is already in the requested state. Visibility is
            // set to match either way.
            CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
        }
        else {
            CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
        }
        this.doorSprite.visible = pOpen;
    }

    public final void applyNightTint(final boolean pEnable) {
        // Night uses the shared StageAssetAbstract.blendColor, and day resets to WHITE, which
        // means no tint.
        final Color tint = pEnable ? StageAssetAbstract.blendColor : Color.WHITE;
        this.baseSprite.setColor(tint);
        this.roofSprite.setColor(tint);
        this.footerOverlay.tint(tint);
        // Actor-style objects take setTint followed by refresh, while the plain sprites above and
        // the bushes and masks below take setColor.
        this.railLeftSprite.setTint(tint);
        this.railLeftSprite.refresh();
        this.railRightSprite.setTint(tint);
        this.railRightSprite.refresh();
        this.airshipController.setTint(tint);
        this.airshipMaskSprite.setTint(tint);
        this.airshipMaskSprite.refresh();
        (this.doorSprite).setTint(tint);
        this.doorSprite.refresh();
        // Only the ramp and the shadow are optional. Every other sprite here has to exist, so
        // calling this after onEnter throws NullPointerException.
        if (this.airshipRampSprite != null) {
            this.airshipRampSprite.setTint(tint);
            this.airshipRampSprite.refresh();
        }
        if (this.airshipShadowSprite != null) {
            this.airshipShadowSprite.setTint(tint);
            this.airshipShadowSprite.refresh();
        }
        // The pilot actor gets no tint; only the bushes and the mask strips are recolored after
        // the airship parts.
        for (final ShelfHotSpot bush : this.bushSprites) {
            bush.setColor(tint);
        }
        for (final Sprite mask : this.maskSprites) {
            mask.setColor(tint);
        }
    }

    public DalroTroStageAssets(final GameContext pScene) {
        // Only stores the context through the superclass. Textures come later in onLoad and
        // sprites in onInput.
        super(pScene);
    }
}
