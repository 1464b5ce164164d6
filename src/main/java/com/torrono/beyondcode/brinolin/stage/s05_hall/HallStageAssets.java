/*
 * Holds the hall stage's textures, scene objects and 8 by 6 floor grid. onLoad creates and loads
 * three texture atlases and spawns the mayor actor type. onInput then builds the background,
 * furniture, hotspots, globe, counters and the mayor from those regions, attaching the mayor as a
 * child of chairActor so it moves with it. onEnter detaches, disposes and nulls those scene
 * objects, and onExit unloads the atlases. Quest state picks the map layer and decides which event
 * starts when the tick count reaches 1.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.callback3.MultiCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import logging.ErrorLogger;

import game.GameContext;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import graphics.SpriteFactory;

import app.hall.events.HallStage;
import app.hall.events.MayorQuest00201Stage;
import app.hall.events.MayorQuest00301Stage;
import app.hall.events.MayorQuest00401Stage;

import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import stage.StageBase;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import scene.SceneContext;

import resource.ResourceLoader;

import shape.RectangleSprite;

import sprite.AnimatedSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;

import options.TextureOptions;

import factory.TextureAtlasFactory;

import app.event.GameUtils;

public class HallStageAssets extends StageAssetAbstract {
    /**
     * Set true by startAnimation; nothing in this class sets it back to false.
     */
    public boolean animating;
    /**
     * The two chairs built from chairSprite2; the single chair that carries the mayor is
     * chairActor.
     */
    public InteractableActor[] chairActors;
    public TextureAtlas baseAtlas;
    public TextureRegion baseSprite;
    public Sprite sceneLayer;
    public TextureAtlas furnitureAtlas;
    public TextureRegion deskSprite;
    public TextureRegion chairSprite;
    public TextureRegion chairSprite2;
    public InteractableActor deskActor;
    public InteractableActor chairActor;
    public RectangleSprite hotspot;
    public RectangleSprite[] buttons;
    public ShelfHotSpot globeSprite;
    public ShelfHotSpot[] counters;
    public ActorAbstract mayor;
    public BuildableBitmapTextureAtlas globeAtlas;
    public TiledTextureRegion globeTexture;

    // 8 x 6 tile grid of the hall floor
    public static final TileType[] tileTypes = new TileType[]{
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED};

    @Override
    public final void onInput(SceneContext scene) {
        // The 384 by 288 base texture is scaled by 2 about its top-left corner, so it stays at the
        // origin and covers 768 by 576.
        this.sceneLayer = new Sprite(0, 0, this.baseSprite, scene);
        this.sceneLayer.setScaleCenter(0, 0);
        this.sceneLayer.setScale(2);
        this.scene.backgroundLayer.attachChild(this.sceneLayer);
        this.chairActor = new InteractableActor(356, 190, this.chairSprite, scene, 0, GameUtils.scaledMinusOffset(this.chairSprite, 2, 70));
        this.chairActor.setScale(2);
        this.addEntity(this.chairActor);
        // This hotspot is as wide as the chair after its scale of 2 and sits 60 below the chair's
        // starting y of 190. It goes into the global entity list and is kept in no field.
        NullHotSpot hotSpot = new NullHotSpot(356, 250, 2 * this.chairSprite.getWidth(), 100);
        GameContext.instance.entities.add(hotSpot);
        this.deskActor = new InteractableActor(262, 254, this.deskSprite, scene, -6, GameUtils.scaledMinusOffset(this.deskSprite, 2, 30));
        this.deskActor.setScale(2);
        this.addEntity(this.deskActor);
        this.chairActors = new InteractableActor[2];
        // The left chair is mirrored, so the pair at x 302 and 412 face opposite ways.
        this.chairActors[0] = new InteractableActor(302, 342, this.chairSprite2, scene, 0, 30);
        this.chairActors[0].setFlippedHorizontal(true);
        this.chairActors[1] = new InteractableActor(412, 342, this.chairSprite2, scene, 0, 30);

        for (InteractableActor actor : this.chairActors) {
            actor.setScale(2);
            this.addEntity(actor);
        }

        this.hotspot = new RectangleSprite(166, 210, 52, 50, scene);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
        this.hotspot.blendFunctionSource = 770;
        this.hotspot.blendFunctionDestination = 771;
        this.hotspot.setAlpha(0.2F);
        // The hotspot starts hidden and is attached to sceneLayer rather than added as an entity.
        this.hotspot.visible = false;
        this.sceneLayer.attachChild(this.hotspot);
        this.buttons = new RectangleSprite[2];
        this.buttons[0] = new RectangleSprite(264, 118, 65, 30, scene);
        this.buttons[1] = new RectangleSprite(264, 201, 65, 30, scene);

        // Both buttons get the same blend mode and faint alpha as the hotspot, and each runs its
        // own move sequence.
        for (RectangleSprite button : this.buttons) {
            button.blendFunctionSource = 770;
            button.blendFunctionDestination = 771;
            button.setAlpha(0.2F);
            this.sceneLayer.attachChild(button);
            this.runMoveSequence(button, 0.3F, 0.05F);
        }

        this.globeSprite = new ShelfHotSpot(180, 260, this.globeTexture, scene, 0, 16);
        this.globeSprite.setScale(2);
        this.addEntity(this.globeSprite);
        TiledTextureRegion counterTexture = CommonAssets.getTiledTexture(CommonTiledType.DISPLAY_COUNTER_STANDARD);
        this.counters = new ShelfHotSpot[2];
        this.counters[0] = new ShelfHotSpot(66, 422, counterTexture, scene, 0, 20);
        this.counters[1] = new ShelfHotSpot(640, 422, counterTexture, scene, 0, 20);

        for (ShelfHotSpot counter : this.counters) {
            counter.setScale(2);
            // Counters are scaled by 2 and show tile 4.
            counter.variant = 4;
            this.addEntity(counter);
        }

        // The mayor is placed at (-7, 2) relative to chairActor, its parent, and starts hidden;
        // setMayorVisible(false) also lifts the chair to y 150.
        this.mayor = ActorType.MAYOR.getNewInstance(-7, 2, SceneType.STAGE, scene);
        this.mayor.setScale(1);
        this.chairActor.attachChild(this.mayor);
        this.setMayorVisible(false);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader loader) {
        String PATH_STAGE_HALL = "stage/hall/";
        String FILENAME_BASE = "base.png";
        String FILENAME_DESK = "hall_desk.png";
        String FILENAME_CHAIR1 = "hall_chair01.png";
        String FILENAME_CHAIR2 = "hall_chair02.png";
        String FILENAME_GLOBE = "hall_globe.png";
        this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 384, 288, TextureOptions.DEFAULT);
        this.baseSprite = SpriteFactory.createRegion(this.baseAtlas, loader, PATH_STAGE_HALL + FILENAME_BASE, 0, 0);
        this.baseAtlas.load();
        // The furniture images sit side by side in one atlas 174 wide, at x 0, 122 and 149. To
        // avoid overlap, the desk image may be at most 122 wide, the first chair 27 and the second
        // chair 25.
        this.furnitureAtlas = TextureAtlasFactory.createAtlas(engine, 174, 59, TextureOptions.DEFAULT);
        this.deskSprite = SpriteFactory.createRegion(this.furnitureAtlas, loader, PATH_STAGE_HALL + FILENAME_DESK, 0, 0);
        this.chairSprite = SpriteFactory.createRegion(this.furnitureAtlas, loader, PATH_STAGE_HALL + FILENAME_CHAIR1, 122, 0);
        this.chairSprite2 = SpriteFactory.createRegion(this.furnitureAtlas, loader, PATH_STAGE_HALL + FILENAME_CHAIR2, 149, 0);
        this.furnitureAtlas.load();
        this.globeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 93, 36, TextureOptions.DEFAULT);
        // The globe image is cut into 3 columns of 1 row, giving the frames 0 to 2 that
        // startAnimation cycles through.
        this.globeTexture = SpriteFactory.createTiledRegion(this.globeAtlas, loader, PATH_STAGE_HALL + FILENAME_GLOBE, 3, 1);

        // If the builder throws, the error is only logged, the globe atlas is left unloaded, and
        // loading goes on to spawn the mayor.
        try {
            this.globeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.globeAtlas.load();
        } catch (TextureAtlasBuilderException exc) {
            ErrorLogger.log(exc);
        }

        this.spawnActor(ActorType.MAYOR, engine, loader);
    }

    @Override
    public final void onTick(int timeLeft) {
        // Only a tick count of exactly 1 starts an event. Quest 0 active at step 2 starts
        // EventQuest00101, anything else starts Event501B, and every other count does nothing.
        if (timeLeft == 1 && EventParameter.instance.questStatusList.get(0).isActive() && EventParameter.instance.questStatusList.get(0).getStep() == 2) {
            GameContext.instance.startEvent(1, EventQuest00101.class.getName(), "");
        } else if (timeLeft == 1) {
            GameContext.instance.startEvent(1, Event501B.class.getName(), "");
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Quests are checked in the order 0, 1, 2, 3 and the first active one wins, so with quests
        // 1 and 2 both active the layer is MayorQuest00201Stage. With none active a StageHotSpots
        // is returned, and each call builds a new layer object.
        if (EventParameter.instance.questStatusList.get(0).isActive()) {
            return new HallStage();
        }

        return EventParameter.instance.questStatusList.get(1).isActive() ? new MayorQuest00201Stage() : (EventParameter.instance.questStatusList.get(2).isActive() ?
                new MayorQuest00301Stage() : (EventParameter.instance.questStatusList.get(3).isActive() ?
                new MayorQuest00401Stage() : new StageHotSpots(19)));
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void onEnter() {
        // Every object built in onInput, except the NullHotSpot kept in no field, is detached,
        // disposed and nulled here. After this, setMayorVisible and startAnimation would
        // dereference null fields until onInput assigns them again.
        this.deskActor.detachSelf();
        this.deskActor.dispose();
        this.deskActor = null;

        for (int i = 0; i < this.chairActors.length; ++i) {
            this.chairActors[i].detachSelf();
            this.chairActors[i].dispose();
            this.chairActors[i] = null;
        }

        this.hotspot.detachSelf();
        this.hotspot.dispose();
        this.hotspot = null;

        for (int i = 0; i < this.buttons.length; ++i) {
            this.buttons[i].detachSelf();
            this.buttons[i].dispose();
            this.buttons[i] = null;
        }

        this.globeSprite.detachSelf();
        this.globeSprite.dispose();
        this.globeSprite = null;

        for (int i = 0; i < this.counters.length; ++i) {
            this.counters[i].detachSelf();
            this.counters[i].dispose();
            this.counters[i] = null;
        }

        // The mayor is a child of chairActor, so it is released before its parent.
        this.mayor.detachSelf();
        this.mayor.dispose();
        this.mayor = null;
        this.chairActor.detachSelf();
        this.chairActor.dispose();
        this.chairActor = null;
        this.sceneLayer.detachSelf();
        this.sceneLayer.dispose();
        this.sceneLayer = null;
    }

    @Override
    public final void onExit() {
        // Unloads the three atlases created in onLoad; the scene objects built from their regions
        // are released in onEnter.
        this.baseAtlas.unload();
        this.furnitureAtlas.unload();
        this.globeAtlas.unload();
    }

    @Override
    public final Color getTintColor() {
        return StageAssetAbstract.shadowColor;
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // Row-major lookup with 8 columns: (1, 2) gives index 17, DIRTFLOOR, and (0, 2) gives 16,
        // UNUSED. An x outside 0 to 7 reads a neighbouring row, and any index outside 0 to 47
        // throws ArrayIndexOutOfBoundsException.
        return tileTypes[(y * 8) + x];
    }

    public final void setMayorVisible(boolean visible) {
        // Visible puts the chair back at its onInput position (356, 190); hidden raises it by 40
        // to y 150. The mayor moves with the chair as its child.
        if (visible) {
            this.chairActor.setPosition(356, 190);
            this.mayor.setVisible(true);
        } else {
            this.chairActor.setPosition(356, 150);
            this.mayor.setVisible(false);
        }
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    public final void startAnimation() {
        this.animating = true;
        AnimatedSprite globe = this.globeSprite;
        // The 27 frames cycle 0, 1, 2 nine times. The first 18 frames (six rounds) last 100 each
        // and the last 9 (three rounds) last 250, for 4050 in total, so the cycle slows for its
        // last three rounds.
        long[] durations = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 250, 250, 250, 250, 250, 250, 250, 250, 250};
        int[] frames = {0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2};
        MultiCallback callback = new MultiCallback(this, 1);
        AnimatedSprite animation = globe.animation;
        // The count 27 passed here must match the length of both arrays.
        animation.setFrames(durations, 27, frames, 0);
        globe.playAnimation(callback);
    }

    @Override
    public final int getWidth2() {
        // Width 8 and height 6 match the tileTypes grid and the multiplier 8 in getTileType, so
        // all of them must change together.
        return 8;
    }

    @Override
    public final int getHeight2() {
        return 6;
    }

    public HallStageAssets(GameContext stage) {
        super(stage);
    }
}
