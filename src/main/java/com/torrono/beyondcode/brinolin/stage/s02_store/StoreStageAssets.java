/*
 * Builds and tears down the store stage: an 8×8 walk grid, the textures and sprites for walls,
 * desks, display stands, floor and carpet, the familiar, and the open-store haggle loop. onLoad
 * must run before onInput, because onInput builds its sprites from the regions, the tiled stand
 * texture and the font that onLoad and loadFloorAndCarpetTextures set. onEnter disposes those
 * sprites and sounds, and onExit unloads the atlases and the font. updateFloorAndCarpet can be run
 * again to show or hide the floor and carpet and to rebuild the display-stand use hotspots. onTick
 * and getMapLayer choose events and hotspot sets from quest state in EventParameter.
 * tryStartHaggle counts down StageParameter.storeModeStepsLeft, pairs a filled stand with a patron
 * who can pay, and either starts Event205 or schedules a 3-second retry through StoreTileUpdater.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import logging.ErrorLogger;

import app.effect.FootPrintManager;

import factory.TextureAtlasFactory;

import font.Font;
import font.FontFactory;

import app.text.GameHelper;

import app.hotspot.HotSpot;

import app.interact.InteractableActor;
import app.interact.ShelfStand;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import label.TextLabel;

import app.hotspots.StageHotSpots;

import graphics.SpriteFactory;

import manager.FontManager;

import stage.StageBase;
import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.entity.text.AutoWrap;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

import resource.ResourceLoader;

import scene.SceneContext;

import sprite.AnimatedSprite;
import sprite.Sprite;

import brinolin.store.handler.StoreOpeningListener;
import brinolin.store.handler.StoreStageInitialA;
import brinolin.store.handler.StoreStageInitialB;
import brinolin.store.handler.StoreStageInitialC;
import brinolin.store.handler.StoreTileUpdater;

import app.zalnoBex.DelayedCallback;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import timer.TimedAction;

import app.dialog.QuestHelper;

import game.GameContext;
public class StoreStageAssets extends StageAssetAbstract {
    /**
     * Row-major 8×8 walk grid, read as tileTypes[8 * j + i]. Rows 3 to 6 at columns 1 to 6 are
     * dirt floor (24 tiles), and every other cell is unused. For example, column 2 of row 4 is
     * entry 8 * 4 + 2 = 34, a floor tile.
     */
    public static final TileType[] tileTypes = new TileType[] {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR,
            TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
    };
    @Override
    public final TileType getTileType(int i, int j) {
        // Only the upper bound is checked. A cell past the 64 entries, such as (0, 8) giving index
        // 64, reads as UNUSED instead of throwing.
        return tileTypes.length <= 8 * j + i ? TileType.UNUSED : tileTypes[8 * j + i];
    }
    /**
     * A width and height of 8 match the 64-entry grid that getTileType indexes with a row stride
     * of 8.
     */
    @Override
    public final int getWidth2() {
        return 8;
    }
    @Override
    public final int getHeight2() {
        return 8;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    // scene stuff
    public TextureAtlas baseLayer;
    /**
     * Region holding base.png; roofSprite draws it, and the floor and carpet sprites hang off that
     * sprite.
     */
    public TextureRegion baseSprite;
    public Sprite roofSprite;
    public BuildableBitmapTextureAtlas storeDoorAtlas;
    public TiledTextureRegion storeDoorTiles;
    public AnimatedSprite wallLayer;
    public InteractableActor doorActor;
    public TextureAtlas doorLayer;
    public TextureAtlas doorBottomTexture;
    public TextureRegion doorTopTexture;
    public TextureRegion doorLeftTexture;
    public Sprite doorRightTexture;
    public TextLabel bannerLabel;
    public TextureAtlas wallTopBaseTexture;
    public TextureAtlas wallLeftBaseRoofTexture;
    public TextureRegion wallBottomBaseTexture;
    /**
     * Shared tiled counter texture from CommonAssets. Its width and height set the stands' spacing
     * and their hotspot size.
     */
    public TiledTextureRegion propsLayer;
    public TextureAtlas bookshelfTwoTexture;
    public TextureRegion bookshelfOneTexture;
    public Sprite cabinetSecondTexture;
    public TextureRegion wallSprites;
    public Sprite cabinetFirstTexture;
    /**
     * The 23 display stands built in onInput. Each array index is also the layout index and the
     * text parameter of that stand's use hotspot.
     */
    public ShelfStand[] bookshelfThreeTexture;
    public TextureAtlas plantOneTexture;
    public TextureRegion chairsOneTexture;
    public TextureRegion deskTexture;
    public InteractableActor displayOneTexture;
    public InteractableActor plantTwoTexture;
    public InteractableActor displayTwoTexture;
    public AnimatedSprite motionEffect;
    public Sprite giftBoxSprite;
    public TextureAtlas topRightPropSprites;
    public TextureRegion topRightTriggers;
    public TextureRegion bookshelfAlchTexture;
    public TextureRegion chairsSixTexture;
    public TextureRegion separatorTexture;
    public TextureRegion cabinetOneTexture;
    public TextureRegion giftBoxTexture;
    public InteractableActor cabinetTwoTexture;
    public Sprite alchemyShelfSprite;
    public InteractableActor chairsThreeTexture;
    public Sprite cabinetFourTexture;
    public InteractableActor cabinetThreeTexture;
    public ActorAbstract bottomRightPropSprites;
    /**
     * Banner font, created and loaded in onLoad and released in onExit.
     */
    public Font cabinetFiveTexture;

    /**
     * Patron actors. tryStartHaggle proceeds only while this list has as many entries as
     * StageParameter.storePatron, and it reads patron i from here for position i of that list.
     */
    public final ArrayList centerALayer = new ArrayList(25);
    /** centerALayer: the store's patron actors, under the name the haggle dialog and the typewriter read them by. */
    public final ArrayList<ActorAbstract> patrons = centerALayer;
    public MusicTrack centerAOneTexture;
    public MusicTrack centerATwoTexture;
    public final AtomicBoolean centerAThreeTexture = new AtomicBoolean(false);
    /** centerAThreeTexture under the name the sale animation's save (StoreEffectListener) flags its end by. */
    public final AtomicBoolean animationDone = centerAThreeTexture;
    /**
     * The store's opening state StoreOpeningListener sets when the store opens (storeState.mode = 2,
     * stand.enabled = true). The tree lost the code that reads them; the least that works: holders.
     */
    public final StoreState storeState = new StoreState();
    public final StandState stand = new StandState();

    public static final class StoreState {
        public int mode;
    }

    public static final class StandState {
        public boolean enabled;
    }

    public StoreStageAssets(GameContext gameContext) {
        super(gameContext);
    }

    /**
     * Builds the stage's entities from the regions onLoad prepared, so onLoad must have run first.
     * Children attached to doorActor, displayTwoTexture, cabinetTwoTexture or roofSprite are
     * positioned in their parent's space. The roof, front wall and desk effect are drawn at double
     * size, scaled from their top-left corner.
     */
    @Override public final void onInput(SceneContext sceneContext) {
        // The base image is the stage's root sprite. The floor and carpet later attach to it, so
        // they share its 2× scale.
        roofSprite = new Sprite(0, 0, baseSprite, sceneContext);
        roofSprite.setScaleCenter(0, 0);
        roofSprite.setScale(2f);
        scene.sceneLayer.attachChild(roofSprite);
        // front wall
        doorActor = new InteractableActor(
                44f,
                86f,
                doorTopTexture,
                sceneContext,
                0f,
                1f);
        doorActor.setScaleCenter(0, 0);
        doorActor.setScale(2f);
        doorActor.foreground = true;
        addEntity(doorActor);
        // misc decor on the front wall
        doorRightTexture = new Sprite(0, 3 * -2, doorLeftTexture, sceneContext);
        doorActor.attachChild(doorRightTexture);

        // door's sign banner
        bannerLabel = new TextLabel(70f, 34f, cabinetFiveTexture,
                EventParameter.instance.currMiscDecorType.getTextBannerText(),
                120,
                new DelayedCallback(AutoWrap.WORDS, 200f * 1/2f, HorizontalAlign.CENTER), sceneContext);
        bannerLabel.setColor(EventParameter.instance.currMiscDecorType.getTextBannerColor());
        bannerLabel.visible = EventParameter.instance.currMiscDecorType.useTextBanner();
        doorActor.attachChild(bannerLabel);
        // door
        wallLayer = new AnimatedSprite(237f, 50f, storeDoorTiles, sceneContext);
        doorActor.attachChild(wallLayer);

        // front desk
        displayOneTexture = new InteractableActor(78, 184, bookshelfOneTexture, sceneContext, 0, 20);
        addEntity(displayOneTexture);

        // Stands are laid out six per row: index / 6 gives the row (0 to 3) and index % 6 the
        // column. Row 3 therefore holds only indices 18 to 22, and the default spawnY of 0 is
        // never reached. Rows 0 and 3 start at x 78, while rows 1 and 2 are shifted right by
        // propsLayer.getWidth() * 2. Example with w as that width: index 8 is row 1, column 2, so
        // x = 78 + 2w + 2 * 2w = 78 + 6w and y = 406.
        bookshelfThreeTexture = new ShelfStand[23];
        for (int index = 0; index < bookshelfThreeTexture.length; index += 1) {
            final int row = index / 6;
            final int col = index % 6;

            final float startX = 78 + (row == 0 || row == 3 ? 0 : propsLayer.getWidth() *2);
            final float spawnY;
            switch (row) {
                case 0: spawnY = 140 * 2 + 2; break;
                case 1: spawnY = 203 * 2; break;
                case 2: spawnY = 223 * 2; break;
                case 3: spawnY = 293 * 2; break;
                default: spawnY = 0; break;
            }
            bookshelfThreeTexture[index] = new ShelfStand(
                    startX + col * propsLayer.getWidth()*2,
                    spawnY,
                    propsLayer,
                    CommonAssets.getTexture(CommonAssets.CommonTextureType.STAND_SHADOW),
                    sceneContext,
                    row == 0 ? 32f : 18f);
            // The layout is applied again to each stand in updateFloorAndCarpet, which is called
            // just after this loop.
            bookshelfThreeTexture[index].applyStandLayout(index);
            addEntity(bookshelfThreeTexture[index]);
        }

        // Must follow the stand loop, because it walks bookshelfThreeTexture and uses propsLayer.
        // It also needs roofSprite, created at the top, as the parent of the floor and carpet.
        updateFloorAndCarpet(sceneContext);

        // rear desk
        plantTwoTexture = new InteractableActor(74, 632, chairsOneTexture, sceneContext, 0, 60);
        addEntity(plantTwoTexture);
        // desk
        displayTwoTexture = new InteractableActor(
                406, 568,
                deskTexture, sceneContext,
                0,
                150);
        addEntity(displayTwoTexture);

        // animated effect on the desk
        motionEffect = new AnimatedSprite(
                22 - 3, 22,
                CommonAssets.getAttireAssetManager().getStoreTexture(),
                sceneContext);
        displayTwoTexture.attachChild(motionEffect);
        motionEffect.setScaleCenter(0, 0);
        motionEffect.setScale(2f);
        motionEffect.currentTileIndex = 0;
        // gift box, hidden at first
        giftBoxSprite = new Sprite(3*26 + 2, 3*4, giftBoxTexture, sceneContext);
        displayTwoTexture.attachChild(giftBoxSprite);
        giftBoxSprite.visible = false;

        // bookshelf tall right side
        cabinetTwoTexture = new InteractableActor(618, 166, topRightTriggers, sceneContext, 0, topRightTriggers.getHeight());
        addEntity(cabinetTwoTexture);
        // alchemy shelf on the bookshelf
        alchemyShelfSprite = new Sprite(8, 66, bookshelfAlchTexture, sceneContext);
        cabinetTwoTexture.attachChild(alchemyShelfSprite);

        // display
        chairsThreeTexture = new InteractableActor(
                608,
                582,
                chairsSixTexture,
                sceneContext,
                0,
                20);
        addEntity(chairsThreeTexture);

        // boxes
        cabinetThreeTexture = new InteractableActor(
                658,
                634,
                cabinetOneTexture,
                sceneContext,
                0,
                cabinetOneTexture.getHeight());
        addEntity(cabinetThreeTexture);

        // Attached straight to the actor layer at x 136 * 4 = 544 rather than through addEntity,
        // and hidden at creation.
        cabinetFourTexture = new Sprite(136*4, 584, separatorTexture, sceneContext);
        cabinetFourTexture.visible = false;// INIT as INVISIBLE
        scene.actorLayer.attachChild(cabinetFourTexture);

        // add shoppe familiar
        bottomRightPropSprites = ActorType.FAMILIAR.getNewInstance(622, 440, SceneType.STAGE, sceneContext);
        bottomRightPropSprites.attachActionBubble(GameContext.instance.getActionOwner());
        addEntity(bottomRightPropSprites);
        bottomRightPropSprites.standFacing(Direction.DOWN);

        // Both sounds are created here and disposed in onEnter, so they exist only between those
        // two calls.
        centerAOneTexture = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
        centerATwoTexture = new MusicTrack("effect/storemode_register.ogg", false, false, 1.2f);
    }

    /**
     * Creates and loads the atlases that onInput reads. Each createRegion call places an image at
     * a fixed offset inside its atlas, so if an image file grows it can overlap its neighbour
     * unless the offsets and atlas size change with it.
     */
    @Override public final void onLoad(Engine engine, ResourceLoader resourceLoader) {
        // load the base first
        baseLayer = TextureAtlasFactory.createAtlas(engine, 384, 384, TextureOptions.BASE);
        baseSprite = SpriteFactory.createRegion(baseLayer, resourceLoader,"stage/store/base.png", 0, 0);
        baseLayer.load();
        storeDoorAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 93, 48, TextureOptions.DEFAULT);
        storeDoorTiles = SpriteFactory.loadTiledRegion(storeDoorAtlas, resourceLoader, "stage/store/store_door.png", 3, 1);
        try {
            // BlackPawn packs the three door frames with no spacing. If building fails, the
            // exception is logged and load is skipped, since load sits inside the same try.
            storeDoorAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            storeDoorAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        // dimensions (332, 92)
        doorLayer = TextureAtlasFactory.createAtlas(engine, 332, 92, TextureOptions.BASE);
        doorTopTexture = SpriteFactory.createRegion(doorLayer, resourceLoader,"stage/store/store_frontwall.png", 0, 0);
        doorLayer.load();

        // Must come before onInput's stand loop, since it sets propsLayer, and before
        // updateFloorAndCarpet, since it sets the floor and carpet regions.
        loadFloorAndCarpetTextures(engine, resourceLoader);

        // One atlas holds the rear desk at (0, 0) and the front desk below it at (0, 66).
        bookshelfTwoTexture = TextureAtlasFactory.createAtlas(engine, 402, 198, TextureOptions.DEFAULT);
        chairsOneTexture = SpriteFactory.createRegion(bookshelfTwoTexture, resourceLoader,"stage/store/store_reardesk.png", 0, 0);
        bookshelfOneTexture = SpriteFactory.createRegion(bookshelfTwoTexture, resourceLoader,"stage/store/store_frontdesk.png", 0, 66);
        bookshelfTwoTexture.load();
        plantOneTexture = TextureAtlasFactory.createAtlas(engine, 134, 202, TextureOptions.DEFAULT);
        deskTexture = SpriteFactory.createRegion(plantOneTexture, resourceLoader,"stage/store/store_desk.png", 0, 0);
        plantOneTexture.load();
        // Six regions share this 204×148 atlas. The bookshelf is at x 0; the display, separator
        // and alchemy shelf are stacked at x 78 (y 0, 56 and 96); the boxes are at x 166, and the
        // gift box is at (116, 96).
        topRightPropSprites = TextureAtlasFactory.createAtlas(engine, 204, 148, TextureOptions.DEFAULT);
        topRightTriggers = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_bookshelf.png", 0, 0);
        chairsSixTexture = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_display.png", 78, 0);
        separatorTexture = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_separator.png", 78, 56);
        bookshelfAlchTexture = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_bookshelf-alch.png", 78, 96);
        cabinetOneTexture = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_boxes.png", 78+88, 0);
        giftBoxTexture = SpriteFactory.createRegion(topRightPropSprites, resourceLoader,"stage/store/store_giftbox.png", 78+38, 96);
        topRightPropSprites.load();
        // familiar
        spawnActor(ActorType.FAMILIAR, engine, resourceLoader);

        // The banner font gets its own 512×512 atlas on the activity's texture manager. onExit
        // unloads that texture and takes the font out of the manager's list.
        TextureAtlas fontAtlas = new TextureAtlas(GameHelper.instance.activity.engine.textureManager, 512, 512, TextureOptions.DEFAULT);
        cabinetFiveTexture = FontFactory.create(
                GameHelper.instance.activity.engine.fontManager,
                fontAtlas, resourceLoader.getAssets(), "mainmenu.ttf",
                8.0f,
                true);
        cabinetFiveTexture.load();
    }

    /**
     * Checks run top to bottom, and the first match starts its event, so quest-specific cases win
     * over the plain fallbacks for ids 0 to 3. Any other id with no quest match starts nothing.
     * For example, id 0 with quest 1 active at progress 9 starts EventQuest00207B. With that quest
     * at progress 1 it starts EventQuest00202, unless quest 2 is active at progress 0, which is
     * checked first.
     */
    @Override public final void onTick(int conditionTraitId) {
        // Unlike the later checks, quest 0 is tested by its progress alone, without isActive.
        if (conditionTraitId == 1 && EventParameter.instance.questStatusList.get(0).getProgress() == 5) {
            GameContext.instance.startEvent(1, EventQuest00101.class.getName(), "");
        } else if (conditionTraitId == 0 && EventParameter.instance.questStatusList.get(1).isActive()
                && (EventParameter.instance.questStatusList.get(1).getProgress() == 7)) {
            GameContext.instance.startEvent(1, EventQuest00205.class.getName(), "");
        } else if (conditionTraitId == 1 && EventParameter.instance.questStatusList.get(1).isActive()
                && (EventParameter.instance.questStatusList.get(1).getProgress() == 9)) {
            GameContext.instance.startEvent(1, EventQuest00207A.class.getName(), "");
        } else if (conditionTraitId == 0 && EventParameter.instance.questStatusList.get(1).isActive()
                && (EventParameter.instance.questStatusList.get(1).getProgress() == 9)) {
            GameContext.instance.startEvent(1, EventQuest00207B.class.getName(), "");
        } else if (conditionTraitId == 0 && EventParameter.instance.questStatusList.get(2).isActive()
                && (EventParameter.instance.questStatusList.get(2).getProgress() == 0)) {
            GameContext.instance.startEvent(1, EventQuest00301.class.getName(), "");
        } else if (conditionTraitId == 0 && EventParameter.instance.questStatusList.get(1).isActive() &&
                EventParameter.instance.questStatusList.get(1).getProgress() <= 1) {
            GameContext.instance.startEvent(1, EventQuest00202.class.getName(), "");
        } else if (conditionTraitId == 1 && EventParameter.instance.questStatusList.get(1).isActive() &&
                EventParameter.instance.questStatusList.get(1).getProgress() <= 1) {
            GameContext.instance.startEvent(1, EventQuest00203.class.getName(), "");
        } else if (conditionTraitId == 1 && EventParameter.instance.questStatusList.get(85).isActive() &&
                EventParameter.instance.questStatusList.get(85).getProgress() == 12) {
            GameContext.instance.startEvent(1, EventQuest00304.class.getName(), "");
        } else if (conditionTraitId == 1 && QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_IsFAMILIAREvent.getValue()) {
            GameContext.instance.startEvent(1, EventQuest08901.class.getName(), "");
        } else if (conditionTraitId == 0 && EventParameter.instance.questStatusList.get(3).isActive() &&
                EventParameter.instance.questStatusList.get(3).getProgress() == 24
                && QuestFlagManager.QuestFlagIntegerType.QUEST004_WaitLUCASWaitCounter.getValue() >= 3) {
            GameContext.instance.startEvent(1, EventQuest00402.class.getName(), "");
        } else if (conditionTraitId == 0) {
            GameContext.instance.startEvent(1, Event201B.class.getName(), "");
        } else if (conditionTraitId == 1) {
            GameContext.instance.startEvent(1, Event202B.class.getName(), "");
        } else if (conditionTraitId == 2) {
            GameContext.instance.startEvent(1, Event203C.class.getName(), "");
        } else if (conditionTraitId == 3) {
            GameContext.instance.startEvent(1, Event207.class.getName(), "entry_point");
        }
    }

    /**
     * Quest slots are checked from 4 down to 0, so the highest-numbered active quest decides the
     * hotspot set. With none of them active, set 13 is used.
     */
    @Override
    public final StageBase getMapLayer() {
        if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new StageHotSpots(12);
        }
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new StageHotSpots(11);
        }
        if (EventParameter.instance.questStatusList.get(2).isActive()) {
            return new StoreStageInitialC();
        }
        if (EventParameter.instance.questStatusList.get(1).isActive()) {
            return new StoreStageInitialB();
        }
        if (EventParameter.instance.questStatusList.get(0).isActive()) {
            return new StoreStageInitialA();
        }
        return new StageHotSpots(13);
    }

    /**
     * Time-of-day changes do nothing in this stage.
     */
    @Override public final void onTimeSlotChanged(TimeSlot timeSlot) {}

    /**
     * Detaches, disposes and nulls the entities onInput built, then disposes the two sounds.
     * Children such as the door frames, banner, misc decor, alchemy shelf and desk effect go
     * before their parents. The floor and carpet sprites are null-checked because
     * updateFloorAndCarpet creates them only when their asset path is set. The atlases stay loaded
     * until onExit.
     */
    @Override public final void onEnter() {
        wallLayer.detachSelf();
        wallLayer.dispose();
        wallLayer = null;
        bannerLabel.detachSelf();
        bannerLabel.dispose();
        bannerLabel = null;
        doorRightTexture.detachSelf();
        doorRightTexture.dispose();
        doorRightTexture = null;
        doorActor.detachSelf();
        doorActor.dispose();
        doorActor = null;
        if (cabinetSecondTexture != null) {
            cabinetSecondTexture.detachSelf();
            cabinetSecondTexture.dispose();
            cabinetSecondTexture = null;
        }

        if (cabinetFirstTexture != null) {
            cabinetFirstTexture.detachSelf();
            cabinetFirstTexture.dispose();
            cabinetFirstTexture = null;
        }
        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;
        // The array keeps its 23 slots, but each is nulled, so updateFloorAndCarpet cannot run
        // again until onInput rebuilds the stands.
        for (int i = 0; i < bookshelfThreeTexture.length; i += 1) {
            bookshelfThreeTexture[i].detachSelf();
            bookshelfThreeTexture[i].dispose();
            bookshelfThreeTexture[i] = null;
        }
        alchemyShelfSprite.detachSelf();
        alchemyShelfSprite.dispose();
        alchemyShelfSprite = null;
        cabinetTwoTexture.detachSelf();
        cabinetTwoTexture.dispose();
        cabinetTwoTexture = null;
        displayOneTexture.detachSelf();
        displayOneTexture.dispose();
        displayOneTexture = null;
        plantTwoTexture.detachSelf();
        plantTwoTexture.dispose();
        plantTwoTexture = null;
        motionEffect.detachSelf();
        motionEffect.dispose();
        motionEffect = null;
        displayTwoTexture.detachSelf();
        displayTwoTexture.dispose();
        displayTwoTexture = null;
        chairsThreeTexture.detachSelf();
        chairsThreeTexture.dispose();
        chairsThreeTexture = null;
        cabinetFourTexture.detachSelf();
        cabinetFourTexture.dispose();
        cabinetFourTexture = null;
        cabinetThreeTexture.detachSelf();
        cabinetThreeTexture.dispose();
        cabinetThreeTexture = null;
        bottomRightPropSprites.detachSelf();
        bottomRightPropSprites.dispose();
        bottomRightPropSprites = null;
        centerAOneTexture.dispose();
        centerATwoTexture.dispose();
    }
    /**
     * Unloads the atlases onLoad created. The floor and carpet atlases exist only if
     * loadFloorAndCarpetTextures saw a path for them, which is why they are null-checked.
     */
    @Override public final void onExit() {
        baseLayer.unload();
        baseLayer = null;
        storeDoorAtlas.unload();
        storeDoorAtlas = null;
        doorLayer.unload();
        doorLayer = null;
        if (doorBottomTexture != null) {
            doorBottomTexture.unload();
            doorBottomTexture = null;
        }
        if (wallTopBaseTexture != null) {
            wallTopBaseTexture.unload();
            wallTopBaseTexture = null;
        }
        if (wallLeftBaseRoofTexture != null) {
            wallLeftBaseRoofTexture.unload();
            wallLeftBaseRoofTexture = null;
        }
        bookshelfTwoTexture.unload();
        bookshelfTwoTexture = null;
        topRightPropSprites.unload();
        topRightPropSprites = null;
        plantOneTexture.unload();
        plantOneTexture = null;
        // Unloads the font's texture, then removes the font from the manager's list while holding
        // the manager's lock, so the removal cannot interleave with other code synchronized on
        // that manager. The cast requires managedFonts to be an ArrayList at runtime.
        cabinetFiveTexture.texture.unload();
        FontManager fontManager = cabinetFiveTexture.fontManager;
        synchronized (fontManager) {
            ArrayList arrayList = (ArrayList) fontManager.managedFonts;
            arrayList.remove(cabinetFiveTexture);
        }
        cabinetFiveTexture = null;
    }

    /**
     * Shows the floor and carpet for the current decor and rebuilds the display-stand use
     * hotspots. It needs roofSprite, propsLayer and the stand array, plus the region loaded by
     * loadFloorAndCarpetTextures for each non-null path.
     */
    public final void updateFloorAndCarpet(SceneContext sceneContext) {
        String floorAssetPath = EventParameter.instance.currFloorType.getBitmapAssetPath();
        String carpetAssetPath = EventParameter.instance.currCarpetType.getBitmapAssetPath();

        // Each layer has three cases. A path with no sprite creates one at (26, 139) on the roof
        // sprite, no path hides an existing sprite, and a path with an existing sprite shows it
        // again.
        if (floorAssetPath != null && cabinetSecondTexture == null) {
            cabinetSecondTexture = new Sprite(26, 139, wallBottomBaseTexture, sceneContext);
            roofSprite.attachChild(cabinetSecondTexture);
            // Children are drawn in attachment order, so a carpet attached before the floor would
            // sit under it. Giving the floor zIndex 0 and the carpet 1 and sorting puts the carpet
            // on top. When the carpet is attached after the floor, it is already on top.
            if(cabinetFirstTexture != null) {
                // keep the carpet drawn above the floor
                cabinetSecondTexture.zIndex = 0;
                cabinetFirstTexture.zIndex = 1;
                roofSprite.sortChildren();
            }
        } else if (floorAssetPath == null && cabinetSecondTexture != null){
            cabinetSecondTexture.visible = false;
        } else if (floorAssetPath != null){
            cabinetSecondTexture.visible = true;
        }
        if (carpetAssetPath != null && cabinetFirstTexture == null) {
            cabinetFirstTexture = new Sprite(26, 139, wallSprites, sceneContext);
            roofSprite.attachChild(cabinetFirstTexture);
        } else if (carpetAssetPath == null && cabinetFirstTexture != null){
            cabinetFirstTexture.visible = false;
        } else if (carpetAssetPath != null) {
            cabinetFirstTexture.visible = true;
        }

        // remove existing display stand hotspots
        ArrayList hotSpotList = scene.hotSpots;
        for (int index = hotSpotList.size() - 1; index >= 0; index -= 1) {
            if (((HotSpot)hotSpotList.get(index)).eventClassName.equals(Event204.class.getName())) {
                hotSpotList.remove(index);
            }
        }
        // add a use hotspot for each eligible display stand
        for (int index = 0; index < bookshelfThreeTexture.length; index += 1) {
            bookshelfThreeTexture[index].applyStandLayout(index);
            final int row = index / 6;
            if (bookshelfThreeTexture[index].bottomRightPropSprites >= 5) {
                // Stands in rows 0 and 2 are used facing up, and rows 1 and 3 facing down. The
                // area is inset 20 from each side and 38 from the top of the double-size stand,
                // and it reaches the stand's bottom edge.
                hotSpotList.add(
                        new HotSpot(
                                HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                row == 0 || row == 2 ? Direction.UP : Direction.DOWN,
                                bookshelfThreeTexture[index].x + 20f,
                                bookshelfThreeTexture[index].y + 38f,
                                propsLayer.getWidth()*2 - 40f,
                                propsLayer.getHeight()*2 - 38f,
                                Event204.class.getName(),
                                ""+index));
            }
        }
    }

    /**
     * Loads the misc decor, floor and carpet images into their own atlases. On a repeat call, an
     * existing atlas is cleared and refilled rather than recreated, and load runs only on the call
     * that created it, as the WasNull flags track. The misc decor atlas is always set up; the
     * floor and carpet atlases only when their path is non-null.
     */
    public final void loadFloorAndCarpetTextures(Engine engine, ResourceLoader resourceLoader) {
        TextureOptions textureOption;
        String floorAssetPath = EventParameter.instance.currFloorType.getBitmapAssetPath();
        String carpetAssetPath = EventParameter.instance.currCarpetType.getBitmapAssetPath();
        String miscAssetPath = EventParameter.instance.currMiscDecorType.getBitmapAssetPath();
        //// front wall
        boolean doorBottomTextureWasNull = doorBottomTexture == null;
        if (doorBottomTexture == null) {
            doorBottomTexture = TextureAtlasFactory.createAtlas(engine, 332, 108, TextureOptions.BASE);
        } else {
            doorBottomTexture.clear();
        }
        doorLeftTexture = SpriteFactory.createRegion(doorBottomTexture, resourceLoader, miscAssetPath, 0, 0);
        if (doorBottomTexture != null && doorBottomTextureWasNull) {
            doorBottomTexture.load();
        }
        // Fetched from CommonAssets rather than created here, and onExit does not unload it.
        propsLayer = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);
        if (floorAssetPath != null) {
            boolean wallTopBaseWasNull = wallTopBaseTexture == null;
            if (wallTopBaseTexture == null) {
                textureOption = TextureOptions.DEFAULT;
                wallTopBaseTexture = TextureAtlasFactory.createAtlas(engine, 324, 214, textureOption);
            } else {
                wallTopBaseTexture.clear();
            }
            wallBottomBaseTexture = SpriteFactory.createRegion(wallTopBaseTexture, resourceLoader, floorAssetPath, 0, 0);
            if (wallTopBaseTexture != null && wallTopBaseWasNull) {
                wallTopBaseTexture.load();
            }
        }
        if (carpetAssetPath != null) {
            boolean wallLeftBaseRoofWasNull = wallLeftBaseRoofTexture == null;
            if (wallLeftBaseRoofTexture == null) {
                textureOption = TextureOptions.DEFAULT;
                wallLeftBaseRoofTexture = TextureAtlasFactory.createAtlas(engine, 324, 214, textureOption);
            } else {
                wallLeftBaseRoofTexture.clear();
            }
            wallSprites = SpriteFactory.createRegion(wallLeftBaseRoofTexture, resourceLoader, carpetAssetPath, 0, 0);
            if (wallLeftBaseRoofTexture != null && wallLeftBaseRoofWasNull) {
                wallLeftBaseRoofTexture.load();
            }
        }
    }
    /**
     * This stage uses the shared default tint.
     */
    @Override public final Color getTintColor() {
        return StageAssetAbstract.defaultTintColor;
    }

    /**
     * playHaggleAnimation under the name StoreOpeningListener calls it by: when the store opens and
     * each time one of the desk animations ends, the next one is picked.
     */
    public final void resetStand() {
        playHaggleAnimation();
    }

    /**
     * Chooses the desk effect's next animation and passes a new StoreOpeningListener to be called
     * when it ends. While a haggle is active, it always plays frames 1, 2, 3, 2 at 200 ms each.
     * Otherwise a random value chooses one of three one-off sequences (values 1, 2 and 3), and any
     * other value plays the same idle frames.
     */
    public final void playHaggleAnimation() {
        StoreOpeningListener storeOpeningListener = new StoreOpeningListener(this);
        if (StageParameter.instance.haggleActive) {
            motionEffect.animate(
                    200L,
                    new int[]{1, 2, 3, 2},
                    8,
                    storeOpeningListener);
        } else {
            // Only 1, 2 and 3 pick a special sequence, so most draws fall to the default loop.
            int nextPattern = CommonUtils.randomInt(0, 15);
            switch (nextPattern) {
                case 1:
                    motionEffect.animate(
                            200L,
                            new int[]{1, 4, 5, 6, 7, 8, 16, 17, 18, 2},
                            0,
                            storeOpeningListener);
                    break;
                case 2:
                    // Cases 2 and 3 set per-frame durations. Case 2 holds frame 1 for 300 ms and
                    // the rest for 200 ms. Case 3 holds the first and last frames for 200 ms and
                    // the middle six for 300 ms. Each duration array's length matches the frame
                    // count passed (6 and 8).
                    motionEffect.animationData.set(
                            new long[]{300L, 200L, 200L, 200L, 200L, 200L},
                            6,
                            new int[]{1, 19, 20, 21, 20, 19},
                            0);
                    motionEffect.startAnimation(storeOpeningListener);
                    break;
                case 3:
                    AnimatedSprite animatedSprite = motionEffect;
                    long[] animationFrameTime = {200L, 300L, 300L, 300L, 300L, 300L, 300L, 200L};
                    animatedSprite.animationData.set(
                            animationFrameTime,
                            8,
                            new int[]{1, 22, 23, 22, 23, 22, 23, 22},
                            0);
                    animatedSprite.startAnimation(storeOpeningListener);
                    break;
                default:
                    motionEffect.animate(
                            200L,
                            new int[]{1, 2, 3, 2},
                            8,
                            storeOpeningListener);
                    break;
            }
        }
    }

    /** playHaggleAnimation under the name Event205 calls when a haggle ends: with haggleActive cleared the desk goes back to its idle loop. */
    public final void resetHaggleDisplay() {
        playHaggleAnimation();
    }

    /** tryStartHaggle under the name Event205 calls when a haggle ends (true: the next patron comes after the retry delay). */
    public final void refreshPatrons(boolean relaunchingAfterPatronCancelOrBreakage) {
        tryStartHaggle(relaunchingAfterPatronCancelOrBreakage);
    }

    /** tryStartHaggle under the name the 3-second retry timer (StoreTileUpdater) calls. */
    public final void refreshTiles(boolean relaunchingAfterPatronCancelOrBreakage) {
        tryStartHaggle(relaunchingAfterPatronCancelOrBreakage);
    }

    /**
     * Runs one step of the open store. After counting the step, it returns quietly when there are
     * no patrons, when the patron actors and storePatron differ in number, or when a haggle is
     * running. Only an empty set of filled stands or a failed patron search schedules a retry.
     */
    public final void tryStartHaggle(boolean relaunchingAfterPatronCancelOrBreakage) {

        // Integer.MIN_VALUE in storeModeStepsLeft means the store is not open, so no step is
        // counted.
        if (StageParameter.instance.storeModeStepsLeft == Integer.MIN_VALUE) {
            return;
        }
        // Each call is one step of the open store: a patron comes to haggle (or the 3-second retry
        // finds none) or goes (the haggle's end, true).
        StageParameter.instance.storeModeStepsLeft -= 1;
        // A true flag resets the last patron and stand pairing to the MIN_VALUE sentinel. It then
        // asks StoreTileUpdater to call back after 3 seconds with code 0, so the next attempt is
        // not barred from repeating the previous pair.
        if (relaunchingAfterPatronCancelOrBreakage) {
            TimedAction tileUpdater;
            StageParameter.instance.hagglePatronIndex = Integer.MIN_VALUE;
            StageParameter.instance.haggleDisplayStandContent = Integer.MIN_VALUE;
            tileUpdater = new TimedAction(3.0f, false, new StoreTileUpdater(this, 0));
            GameHelper.instance.engine.registerUpdateHandler(tileUpdater);
            return;
        }
        // The steps have run out: the day's summary, whose end closes the store (TaskRunnable 12).
        if (StageParameter.instance.storeModeStepsLeft <= 0) {
            GameContext.instance.startEvent(1, Event203B.class.getName(), "");
            return;
        }
        if (StageParameter.instance.storePatron.size() <= 0) {
            return;
        }
        if (centerALayer.size() != StageParameter.instance.storePatron.size()) {
            return;
        }
        if (StageParameter.instance.haggleActive) {
            return;
        }

        // indices of filled display stands
        ArrayList matches = new ArrayList();
        for (int i = 0; i < EventParameter.instance.displayStandContent.length; i++) {
            if (EventParameter.instance.displayStandContent[i] != null) {
                if (i <= 5) {
                    matches.add(Integer.valueOf(i));
                    matches.add(Integer.valueOf(i)); // the first six stands are twice as likely to be picked
                } else {
                    matches.add(Integer.valueOf(i));
                }
            }
        }

        // No stand holds an item, so it retries in 3 seconds with code 2.
        if (matches.size() <= 0) {
            final TimedAction tileUpdater = new TimedAction(3.0f, false, new StoreTileUpdater(this, 2));
            GameHelper.instance.engine.registerUpdateHandler(tileUpdater);
            return;
        }

        ArrayList acceptableWants;
        int acceptableWant;
        int filteringBelowMinCapacity = Integer.MIN_VALUE;
        int haggleDisplayStandContent = Integer.MIN_VALUE;
        int sceneToSellCount = 0;
        // Makes up to 60 tries, each drawing a stand from the pool. A try counts only when no
        // patron qualifies or the draw repeats the previous pairing, and the loop stops at the
        // first acceptable patron.
        while (sceneToSellCount < 60 && filteringBelowMinCapacity == Integer.MIN_VALUE) {
            int pickCount = (Integer) QuestHelper.pickRandom(matches, 1, 0);
            haggleDisplayStandContent = pickCount;
            // Never null, because the pool holds only indices of filled stands.
            InventoryItem item = EventParameter.instance.displayStandContent[pickCount];

            // patrons who want the item and can afford 80% of its price
            acceptableWants = new ArrayList();

            // storePatron.size() equals centerALayer.size() here thanks to the guard above, so
            // get(i) stays in range. acceptableWants holds list positions, while the allowance is
            // looked up by the patron's own patronIndex.
            for (int i = 0; i < StageParameter.instance.storePatron.size(); i++) {
                ActorAbstract patron = (ActorAbstract) centerALayer.get(i);
                if (patron.storeMode) {
                    if (item.getInventoryType().isValidInventoryToBuy(patron.getActorType())) {
                        // Minimum the patron must be able to pay: amount × gold sell price × 0.8,
                        // rounded up. For one item at 13 gold, that is 10.4, so 11.
                        acceptableWant = (int) Math.ceil(
                                (float) item.getAmount()
                                * item.getSellPrice(CurrencyType.GOLD) * 0.80f);
                        if (StageParameter.instance.storePatronAllowance.get(patron.patronIndex).intValue() >= acceptableWant) {
                            acceptableWants.add(i);
                        }
                    }
                }
            }

            if (acceptableWants.size() <= 0) {
                sceneToSellCount += 1;
                continue;
            }
            // With two or more candidates, the previous patron is removed. remove(Integer) removes
            // that value, not the element at that position. A lone candidate may be picked again;
            // the check below rejects them only if the stand is also the same.
            if (acceptableWants.size() >= 2 && StageParameter.instance.hagglePatronIndex != Integer.MIN_VALUE) {
                acceptableWants.remove(Integer.valueOf(StageParameter.instance.hagglePatronIndex));
            }

            filteringBelowMinCapacity = (Integer) QuestHelper.pickRandom(acceptableWants, 1, 0);
            // avoid repeating the previous patron and stand pairing
            if (StageParameter.instance.hagglePatronIndex == filteringBelowMinCapacity) {
                if (StageParameter.instance.haggleDisplayStandContent == pickCount) {
                    sceneToSellCount += 1;
                    filteringBelowMinCapacity = Integer.MIN_VALUE;
                }
            }
        }
        // All 60 tries failed, so it retries in 3 seconds with code 1.
        if (filteringBelowMinCapacity == Integer.MIN_VALUE) {
            final TimedAction tileUpdater = new TimedAction(3.0f, false, new StoreTileUpdater(this, 1));
            GameHelper.instance.engine.registerUpdateHandler(tileUpdater);
            return;
        }
        // Records the pairing that the next call compares against, sets the accepted status to 0
        // and the patron counter to 50, and raises haggleStart before Event205 is started.
        StageParameter.instance.hagglePatronIndex = filteringBelowMinCapacity;
        StageParameter.instance.haggleDisplayStandContent = haggleDisplayStandContent;
        StageParameter.instance.haggleAcceptedStatus = 0;
        StageParameter.instance.hagglePatronCounter = 50;
        StageParameter.instance.haggleStart = true;
        // LOST: the watcher that reads haggleStart; the paired patron comes to haggle (Event205) at once.
        GameContext.instance.startEvent(1, Event205.class.getName(), "");
    }
}
