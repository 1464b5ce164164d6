/*
 * Supplies a dark stage laid out as a 33-by-18 tile grid, along with its tint color, a map layer
 * that depends on quest state, and the textures and scene objects drawn over it. The calls follow
 * a lifecycle. onLoad fills and loads eight texture atlases. onInput turns their regions into
 * sprites, animated lanterns, props, portals, pillars and invisible hot spots, most of them scaled
 * by 2. onEnter detaches and disposes of those scene objects, and onExit unloads the atlases. The
 * public fields carry state between these calls, so each step relies on the one before it having
 * run. onTick starts a story event chosen from quest progress and its integer argument.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.DOOR_TO_ROOM_TOPBOTTOM;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import stage.StageBase;
import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import game.GameContext;
import app.battle.effect.PortalEffect;

import factory.TextureAtlasFactory;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import java.util.ArrayList;

import entity.Entity;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import app.actor.path.MineEntranceStage;

import app.interact.InteractableActor;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.dialog.StageHotSpots;

import app.event.GameUtils;

/**
 * Atlas and scene-object fields start out null. onLoad and onInput fill them, and onExit and
 * onEnter set them back to null. The region fields are filled by onLoad and are not cleared
 * afterwards.
 */
public class MineEntranceStageAssets extends StageAssetAbstract {
    /**
     * Static and final, so every instance returns this same color from getTintColor.
     */
    public static final Color tintColor = Color.b;
    // 33 columns x 18 rows, row-major
    public static final TileType[] tileTypes = new TileType[]{
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DOOR_TO_ROOM_TOPBOTTOM, UNUSED, UNUSED, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
            UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
    };
    /**
     * Holds 13 regions packed into propAtlas at fixed offsets. props picks regions by index, and
     * several indexes are shared by more than one prop.
     */
    public TextureRegion[] propRegions;
    /**
     * Holds 18 actors built in onInput from only 13 regions, so some images appear more than once.
     */
    public InteractableActor[] props;
    /**
     * Holds six pillars in two groups of three, one group around each portal.
     */
    public ShelfHotSpot[] pillars;
    /**
     * Holds two portals. Only index 0 is switched off when the mine is not available.
     */
    public PortalEffect[] portals;
    /**
     * Holds eleven looping animated sprites that all share lanternRegion.
     */
    public AnimatedSprite[] lanterns;
    /**
     * Holds base_1 and base_2 side by side. baseAtlas2 holds base_3 above base_4.
     */
    public TextureAtlas baseAtlas1;
    public TextureRegion base1Region;
    public TextureRegion base2Region;
    public TextureAtlas baseAtlas2;
    public TextureRegion base3Region;
    public TextureRegion base4Region;
    /**
     * Parent of the six base sprites. Its scale of 2 applies to every child.
     */
    public Entity baseLayer;
    public Sprite[] baseSprites;
    /**
     * The roof atlases reuse the base atlas sizes and offsets, so each roof image lines up with
     * its base counterpart.
     */
    public TextureAtlas roofAtlas1;
    public TextureRegion roof1Region;
    public TextureRegion roof2Region;
    public TextureAtlas roofAtlas2;
    public TextureRegion roof3Region;
    public TextureRegion roof4Region;
    /**
     * Parent of the roof sprites. It is attached to the entity layer rather than the root entity.
     */
    public Entity roofLayer;
    public Sprite[] roofSprites;
    public TextureAtlas propAtlas;
    /**
     * Split into 3 columns by 2 rows, six frames in all.
     */
    public TiledTextureRegion portalRegion;
    public BuildableBitmapTextureAtlas portalAtlas;
    /**
     * Split into 3 columns by 1 row.
     */
    public TiledTextureRegion pillarRegion;
    public BuildableBitmapTextureAtlas pillarAtlas;
    /**
     * Split into 2 columns by 2 rows, which gives the four frames that onInput animates.
     */
    public TiledTextureRegion lanternRegion;
    public BuildableBitmapTextureAtlas lanternAtlas;

    /**
     * Only hands the context to the superclass. No texture or scene object exists until onLoad and
     * onInput run.
     */
    public MineEntranceStageAssets(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final int getWidth2() {
        // Must match the row length of tileTypes and the multiplier in getTileType. A mismatch
        // would shift every row lookup.
        return 33;
    }

    @Override
    public final int getHeight2() {
        // With 33 columns this gives 594 entries, the full length of tileTypes.
        return 18;
    }

    @Override
    public final TileType getTileType(int column, int row) {
        // Row-major lookup. Column 8, row 6 gives 6*33+8 = 206, which is DOOR_TO_ROOM_TOPBOTTOM.
        // Column 1, row 10 gives 331, which is DIRTFLOOR. Bounds are not checked: column 33 on row
        // 0 reads column 0 of row 1, and any index outside 0..593 throws
        // ArrayIndexOutOfBoundsException.
        return tileTypes[row * 33 + column];
    }

    @Override
    public final Color getTintColor() {
        return tintColor;
    }

    @Override
    public final boolean isDarkStage() {
        // Always true for this stage.
        return true;
    }

    @Override
    public final StageBase getMapLayer() {
        // Quest entry 4 alone decides which layer is used. A new layer object is built on every
        // call, and nothing is cached.
        if (EventParameter.instance.questStatusList.get(4).isActive() || EventParameter.instance.questStatusList.get(4).isFinished()) { // under way too: its events (EventQuest00503's door) cast to it
            return new MineEntranceStage();
        }
        // Used when quest 4 is neither active nor finished.
        return new StageHotSpots(2);
    }

    @Override
    public final void onLoad(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // Plain atlases take each region at an explicit offset, then load once all regions are
        // placed. With a width of 865 and base_2 at x 529, base_1 has 529 columns and base_2 has
        // 336.
        this.baseAtlas1 = TextureAtlasFactory.createAtlas(engine, 865, 576, TextureOptions.NEAREST);
        this.base1Region = SpriteFactory.createRegion(this.baseAtlas1, resourceLoader, "stage/mine_entrance/base_1.png", 0, 0);
        this.base2Region = SpriteFactory.createRegion(this.baseAtlas1, resourceLoader, "stage/mine_entrance/base_2.png", 529, 0);
        this.baseAtlas1.load();
        // At 336 by 913, with base_4 starting at y 721, base_3 gets 721 rows above it and base_4
        // gets 192.
        this.baseAtlas2 = TextureAtlasFactory.createAtlas(engine, 336, 913, TextureOptions.NEAREST);
        this.base3Region = SpriteFactory.createRegion(this.baseAtlas2, resourceLoader, "stage/mine_entrance/base_3.png", 0, 0);
        this.base4Region = SpriteFactory.createRegion(this.baseAtlas2, resourceLoader, "stage/mine_entrance/base_4.png", 0, 721);
        this.baseAtlas2.load();
        // Same size and offsets as baseAtlas1. onInput then draws roof_1 and roof_2 at the same
        // coordinates as base_1 and base_2.
        this.roofAtlas1 = TextureAtlasFactory.createAtlas(engine, 865, 576, TextureOptions.NEAREST);
        this.roof1Region = SpriteFactory.createRegion(this.roofAtlas1, resourceLoader, "stage/mine_entrance/roof_1.png", 0, 0);
        this.roof2Region = SpriteFactory.createRegion(this.roofAtlas1, resourceLoader, "stage/mine_entrance/roof_2.png", 529, 0);
        this.roofAtlas1.load();
        this.roofAtlas2 = TextureAtlasFactory.createAtlas(engine, 336, 913, TextureOptions.NEAREST);
        this.roof3Region = SpriteFactory.createRegion(this.roofAtlas2, resourceLoader, "stage/mine_entrance/roof_3.png", 0, 0);
        this.roof4Region = SpriteFactory.createRegion(this.roofAtlas2, resourceLoader, "stage/mine_entrance/roof_4.png", 0, 721);
        this.roofAtlas2.load();
        // The 13 prop images are packed at hand-chosen offsets. Three rubble images come from the
        // shared dungeon props folder. Index 11 is the platform at (300, 0) and index 12 is the
        // tank at (0, 132). props relies on these indexes, not on atlas order.
        this.propAtlas = TextureAtlasFactory.createAtlas(engine, 338, 172, TextureOptions.NEAREST);
        this.propRegions = new TextureRegion[13];
        this.propRegions[0] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_box_3.png", 0, 0);
        this.propRegions[1] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_wood_pile.png", 0, 45);
        this.propRegions[2] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_box_5.png", 35, 45);
        this.propRegions[3] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_box_1.png", 67, 45);
        this.propRegions[4] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_box_2.png", 67, 94);
        this.propRegions[5] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_mine_cart.png", 141, 0);
        this.propRegions[6] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_box_4.png", 141, 62);
        this.propRegions[7] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_pickaxe.png", 141, 97);
        this.propRegions[8] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "dungeon/props/mine_rubble_1.png", 212, 0);
        this.propRegions[9] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "dungeon/props/mine_rubble_2.png", 212, 51);
        this.propRegions[10] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "dungeon/props/mine_rubble_3.png", 256, 0);
        this.propRegions[11] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_platform.png", 300, 0);
        this.propRegions[12] = SpriteFactory.createRegion(this.propAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_tank.png", 0, 132);
        this.propAtlas.load();
        // Buildable atlases are packed by the builder instead of taking fixed offsets, so build
        // must succeed before load.
        this.portalAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 390, 132, TextureOptions.NEAREST);
        this.portalRegion = SpriteFactory.createTiledRegion(this.portalAtlas, resourceLoader, "dungeon/mine/tileset/portal_base.png", 3, 2);
        // If build throws TextureAtlasBuilderException, load is skipped and the error is only
        // logged. onLoad then goes on to the pillar and lantern atlases.
        try {
            this.portalAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.portalAtlas.load();
        } catch (TextureAtlasBuilderException e2) {
            ErrorLogger.log(e2);
        }
        // A 36 by 30 atlas for a strip split into three tiles across.
        this.pillarAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 36, 30, TextureOptions.NEAREST);
        this.pillarRegion = SpriteFactory.createTiledRegion(this.pillarAtlas, resourceLoader, "stage/mine_entrance/mine_entrance_portal_pillar.png", 3, 1);
        try {
            this.pillarAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.pillarAtlas.load();
        } catch (TextureAtlasBuilderException e3) {
            ErrorLogger.log(e3);
        }
        // The atlas is assigned inside the argument, so lanternAtlas is already set when build and
        // load below use it.
        this.lanternRegion = SpriteFactory.createTiledRegion(this.lanternAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 208, 208, TextureOptions.NEAREST), resourceLoader, "stage/mine_entrance/mine_entrance_lantern.png", 2, 2);
        try {
            this.lanternAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.lanternAtlas.load();
        } catch (TextureAtlasBuilderException e4) {
            ErrorLogger.log(e4);
        }
    }

    @Override
    public final void onInput(SceneContext bufferManager) {
        // Scaling by 2 about the top-left corner doubles child coordinates, so base_2 placed at x
        // 336 is drawn at layer x 672.
        this.baseLayer = new Entity();
        this.baseLayer.setScaleCenter(0.0f, 0.0f);
        this.baseLayer.setScale(2.0f);
        // this.scene supplies the root entity, which receives the base layer, and the entities
        // list, which collects the hot spots and blockers added at the end.
        GameContext gameContext = this.scene;
        Entity entity = gameContext.rootEntity;
        ArrayList arrayList = gameContext.entities;
        // The base layer goes on the root entity, while the lanterns and the roof layer go on the
        // entity layer.
        entity.attachChild(this.baseLayer);
        this.baseSprites = new Sprite[6];
        // Coordinates are in half-size units because of the layer scale. base4Region is reused
        // three times at x 480, 720 and 960, 240 units apart.
        this.baseSprites[0] = new Sprite(0.0f, 336.0f, this.base1Region, bufferManager);
        this.baseSprites[1] = new Sprite(336.0f, 0.0f, this.base2Region, bufferManager);
        this.baseSprites[2] = new Sprite(1248.0f, 96.0f, this.base3Region, bufferManager);
        this.baseSprites[3] = new Sprite(480.0f, 384.0f, this.base4Region, bufferManager);
        this.baseSprites[4] = new Sprite(720.0f, 384.0f, this.base4Region, bufferManager);
        this.baseSprites[5] = new Sprite(960.0f, 384.0f, this.base4Region, bufferManager);
        for (Sprite sprite : this.baseSprites) {
            this.baseLayer.attachChild(sprite);
        }
        // Lanterns have no parent layer of their own. Each is scaled around its own top-left
        // corner, so its position is taken as given rather than doubled.
        this.lanterns = new AnimatedSprite[11];
        this.lanterns[0] = new AnimatedSprite(206.0f, 888.0f, this.lanternRegion, bufferManager);
        this.lanterns[1] = new AnimatedSprite(206.0f, 1294.0f, this.lanternRegion, bufferManager);
        this.lanterns[2] = new AnimatedSprite(872.0f, 268.0f, this.lanternRegion, bufferManager);
        this.lanterns[3] = new AnimatedSprite(924.0f, 824.0f, this.lanternRegion, bufferManager);
        this.lanterns[4] = new AnimatedSprite(1244.0f, 824.0f, this.lanternRegion, bufferManager);
        this.lanterns[5] = new AnimatedSprite(1644.0f, 824.0f, this.lanternRegion, bufferManager);
        this.lanterns[6] = new AnimatedSprite(2044.0f, 824.0f, this.lanternRegion, bufferManager);
        this.lanterns[7] = new AnimatedSprite(2444.0f, 824.0f, this.lanternRegion, bufferManager);
        this.lanterns[8] = new AnimatedSprite(2816.0f, 334.0f, this.lanternRegion, bufferManager);
        this.lanterns[9] = new AnimatedSprite(2776.0f, 724.0f, this.lanternRegion, bufferManager);
        this.lanterns[10] = new AnimatedSprite(2776.0f, 1124.0f, this.lanternRegion, bufferManager);
        for (AnimatedSprite animatedSprite : this.lanterns) {
            animatedSprite.setScaleCenter(0.0f, 0.0f);
            animatedSprite.setScale(2.0f);
            // Frames 0 to 3 at 200 ms each give an 800 ms cycle. The loop count of
            // Integer.MAX_VALUE keeps it repeating, and no listener is passed.
            animatedSprite.animate(200L, CommonUtils.toFrames(new int[]{0, 1, 2, 3}), Integer.MAX_VALUE, null);
            GameContext.instance.entityLayer.attachChild(animatedSprite);
        }
        // The roof layer is built like the base layer and attached to the entity layer after all
        // the lanterns.
        this.roofLayer = new Entity();
        this.roofLayer.setScaleCenter(0.0f, 0.0f);
        this.roofLayer.setScale(2.0f);
        gameContext.entityLayer.attachChild(this.roofLayer);
        this.roofSprites = new Sprite[6];
        // Coordinates and order mirror baseSprites entry for entry, so each roof piece sits over
        // its base piece.
        this.roofSprites[0] = new Sprite(0.0f, 336.0f, this.roof1Region, bufferManager);
        this.roofSprites[1] = new Sprite(336.0f, 0.0f, this.roof2Region, bufferManager);
        this.roofSprites[2] = new Sprite(1248.0f, 96.0f, this.roof3Region, bufferManager);
        this.roofSprites[3] = new Sprite(480.0f, 384.0f, this.roof4Region, bufferManager);
        this.roofSprites[4] = new Sprite(720.0f, 384.0f, this.roof4Region, bufferManager);
        this.roofSprites[5] = new Sprite(960.0f, 384.0f, this.roof4Region, bufferManager);
        for (Sprite sprite : this.roofSprites) {
            this.roofLayer.attachChild(sprite);
        }
        // Region 7 is used four times, regions 4 and 9 twice each, and the rest once.
        this.props = new InteractableActor[18];
        this.props[0] = new InteractableActor(890.0f, 550.0f, this.propRegions[0], bufferManager, 5.0f, 41.0f);
        this.props[1] = new InteractableActor(3024.0f, 506.0f, this.propRegions[1], bufferManager, 5.0f, 102.0f);
        this.props[2] = new InteractableActor(2670.0f, 1174.0f, this.propRegions[2], bufferManager, 5.0f, 105.0f);
        this.props[3] = new InteractableActor(162.0f, 1224.0f, this.propRegions[3], bufferManager, 5.0f, 60.0f);
        this.props[4] = new InteractableActor(92.0f, 1236.0f, this.propRegions[4], bufferManager, 5.0f, 20.0f);
        this.props[5] = new InteractableActor(1016.0f, 518.0f, this.propRegions[4], bufferManager, 5.0f, 20.0f);
        this.props[6] = new InteractableActor(96.0f, 942.0f, this.propRegions[5], bufferManager, 5.0f, 64.0f);
        this.props[7] = new InteractableActor(2934.0f, 562.0f, this.propRegions[6], bufferManager, 5.0f, 34.0f);
        // The pickaxe props, region 7, are the only ones built with the three extra boolean
        // arguments.
        this.props[8] = new InteractableActor(1776.0f, 1030.0f, this.propRegions[7], bufferManager, 5.0f, 34.0f, true, false, false);
        this.props[9] = new InteractableActor(844.0f, 500.0f, this.propRegions[7], bufferManager, 5.0f, 34.0f, true, false, false);
        // Flips this copy of the shared pickaxe image so it faces the other way. props[11] gets
        // the same treatment below.
        this.props[9].setFlippedHorizontal(true);
        this.props[10] = new InteractableActor(300.0f, 1350.0f, this.propRegions[7], bufferManager, 5.0f, 34.0f, true, false, false);
        this.props[11] = new InteractableActor(2856.0f, 1232.0f, this.propRegions[7], bufferManager, 5.0f, 34.0f, true, false, false);
        this.props[11].setFlippedHorizontal(true);
        this.props[12] = new InteractableActor(2960.0f, 1002.0f, this.propRegions[8], bufferManager, 5.0f, 24.0f);
        this.props[13] = new InteractableActor(610.0f, 844.0f, this.propRegions[9], bufferManager, 5.0f, 24.0f);
        this.props[14] = new InteractableActor(1468.0f, 996.0f, this.propRegions[10], bufferManager, 5.0f, 24.0f);
        this.props[15] = new InteractableActor(966.0f, 426.0f, this.propRegions[12], bufferManager, 5.0f, 28.0f);
        this.props[16] = new InteractableActor(82.0f, 1444.0f, this.propRegions[11], bufferManager, 5.0f, 30.0f);
        this.props[17] = new InteractableActor(184.0f, 1436.0f, this.propRegions[9], bufferManager, 5.0f, 24.0f);
        // Each prop is doubled in size and registered through the inherited addObject, unlike the
        // lanterns, which are attached directly.
        for (InteractableActor entity2 : this.props) {
            entity2.setScale(2.0f);
            addObject(entity2);
        }
        // Portal 0 at (2820, 404) is built with true and portal 1 at (988, 348) with false. Both
        // share portalRegion and the common PORTAL_GATE tiled texture.
        this.portals = new PortalEffect[2];
        this.portals[0] = new PortalEffect(2820.0f, 404.0f, true, this.portalRegion, CommonAssets.getTiledTexture(CommonTiledType.PORTAL_GATE), bufferManager);
        this.portals[1] = new PortalEffect(988.0f, 348.0f, false, this.portalRegion, CommonAssets.getTiledTexture(CommonTiledType.PORTAL_GATE), bufferManager);
        // Pillars 0 to 2 span x 2788 to 2960 around portal 0, and pillars 3 to 5 span x 964 to
        // 1136 around portal 1. In each group the middle pillar sits 42 units higher: 344 against
        // 386, and 288 against 330.
        this.pillars = new ShelfHotSpot[6];
        this.pillars[0] = new ShelfHotSpot(2788.0f, 386.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        this.pillars[1] = new ShelfHotSpot(2870.0f, 344.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        this.pillars[2] = new ShelfHotSpot(2960.0f, 386.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        this.pillars[3] = new ShelfHotSpot(964.0f, 330.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        this.pillars[4] = new ShelfHotSpot(1048.0f, 288.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        this.pillars[5] = new ShelfHotSpot(1136.0f, 330.0f, this.pillarRegion, bufferManager, 0.0f, 5.0f);
        // Like the props, each pillar is scaled by 2 and goes through addObject.
        for (ShelfHotSpot shelfHotSpot : this.pillars) {
            shelfHotSpot.setScale(2.0f);
            addObject(shelfHotSpot);
        }
        // These hot spots go straight into the context's entities list, not through addObject, and
        // each takes four numbers.
        arrayList.add(new NullHotSpot(0.0f, 0.0f, 524.0f, 920.0f));
        arrayList.add(new NullHotSpot(0.0f, 1572.0f, 306.0f, 1200.0f));
        arrayList.add(new NullHotSpot(472.0f, 1572.0f, 1200.0f, 1200.0f));
        arrayList.add(new NullHotSpot(1028.0f, 0.0f, 300.0f, 228.0f));
        arrayList.add(new NullHotSpot(900.0f, 0.0f, 600.0f, 276.0f));
        arrayList.add(new NullHotSpot(3026.0f, 0.0f, 300.0f, 476.0f));
        arrayList.add(new NullHotSpot(2898.0f, 850.0f, 300.0f, 54.0f));
        arrayList.add(new NullHotSpot(2608.0f, 700.0f, 184.0f, 280.0f));
        arrayList.add(new NullHotSpot(852.0f, 768.0f, 96.0f, 192.0f));
        // Appends its blockers to the same list as the hot spots above.
        GameUtils.addBlockers(504.0f, 1088.0f, 1104.0f, 192.0f, arrayList);
        // Runs last, once both portals exist. Only portals[0] is switched off, and portals[1]
        // stays active whatever the flag says.
        if (!EventParameter.instance.isMINEAvailable) {
            this.portals[0].setActive(false);
        }
    }

    @Override
    public final void onExit() {
        // Needs onLoad to have run. Each atlas is unloaded and its field set to null, so a second
        // call without a new onLoad throws NullPointerException on the first line.
        this.baseAtlas1.unload();
        this.baseAtlas1 = null;
        this.baseAtlas2.unload();
        this.baseAtlas2 = null;
        this.roofAtlas1.unload();
        this.roofAtlas1 = null;
        this.roofAtlas2.unload();
        this.roofAtlas2 = null;
        this.propAtlas.unload();
        this.propAtlas = null;
        this.portalAtlas.unload();
        this.portalAtlas = null;
        this.pillarAtlas.unload();
        this.pillarAtlas = null;
        this.lanternAtlas.unload();
        this.lanternAtlas = null;
    }

    @Override
    public final void onEnter() {
        // Tears down what onInput built, so onInput must have run first. Each element is detached
        // from its parent, then disposed, then its slot is cleared.
        for (int i = 0; i < this.lanterns.length; i++) {
            this.lanterns[i].detachSelf();
            this.lanterns[i].dispose();
            this.lanterns[i] = null;
        }
        this.lanterns = null;
        for (int i2 = 0; i2 < this.pillars.length; i2++) {
            this.pillars[i2].detachSelf();
            this.pillars[i2].dispose();
            this.pillars[i2] = null;
        }
        this.pillars = null;
        for (int i3 = 0; i3 < this.portals.length; i3++) {
            // Portals are released through their own release call instead of detach and dispose.
            this.portals[i3].release();
            this.portals[i3] = null;
        }
        this.portals = null;
        for (int i4 = 0; i4 < this.props.length; i4++) {
            this.props[i4].detachSelf();
            this.props[i4].dispose();
            this.props[i4] = null;
        }
        this.props = null;
        // Roof sprites are removed before roofLayer itself, and base sprites before baseLayer.
        // Children are cleared before their parent is disposed.
        for (int i5 = 0; i5 < this.roofSprites.length; i5++) {
            this.roofSprites[i5].detachSelf();
            this.roofSprites[i5].dispose();
            this.roofSprites[i5] = null;
        }
        this.roofSprites = null;
        this.roofLayer.detachSelf();
        this.roofLayer.dispose();
        this.roofLayer = null;
        for (int i6 = 0; i6 < this.baseSprites.length; i6++) {
            this.baseSprites[i6].detachSelf();
            this.baseSprites[i6].dispose();
            this.baseSprites[i6] = null;
        }
        this.baseSprites = null;
        this.baseLayer.detachSelf();
        this.baseLayer.dispose();
        this.baseLayer = null;
    }

    /**
     * Empty, so a change of time slot has no effect on this stage.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void onTick(int i) {
        // Progress 19 wins whatever the argument is. Progress 14 only counts when the argument is
        // 1. Otherwise the argument alone picks the event. For example, progress 14 with argument
        // 0 starts Event6101B. Any argument other than 0 or 1 starts nothing unless progress is
        // 19.
        if (EventParameter.instance.questStatusList.get(4).getProgress() == 19) {
            // All four branches pass 1 as the first argument, the event class name as a string,
            // and null as the last argument.
            GameContext.instance.startEvent(1, EventQuest00512.class.getName(), null);
        } else if (EventParameter.instance.questStatusList.get(4).getProgress() == 14 && i == 1) {
            GameContext.instance.startEvent(1, EventQuest00508.class.getName(), null);
        } else if (i == 0) {
            GameContext.instance.startEvent(1, Event6101B.class.getName(), null);
        } else if (i == 1) {
            GameContext.instance.startEvent(1, Event6103B.class.getName(), null);
        }
    }
}
