/*
 * Supplies the homestead house stage in one of two furniture layouts, picked by getEntryVariant
 * from the stage entry point: entry 1 gives layout A and every other entry gives layout B. onLoad
 * creates and loads the four texture atlases, and onInput builds the room, furniture, door,
 * window, roof and fireplace sprites from those regions and adds the boundary rectangles and the
 * torch sound area. onEnter detaches and disposes those sprites and releases the sound, and onExit
 * unloads the atlases. Each later method reads fields an earlier one fills, so onLoad has to run
 * before onInput, and onInput before onEnter. The class also answers for the fixed 7 by 8 tile
 * grid, the tint, the map layer choice and the two house events started by onTick.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import app.dialog.StageHotSpots;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.stage.handlers.StageFadeEffect;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import stage.StageBase;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import game.GameContext;
import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import app.stage.homesteadhouse.QuestActorSet;

import scene.SceneContext;

import resource.ResourceLoader;

import app.hotspot.SoundArea;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import factory.TextureAtlasFactory;

/**
 * The sprite fields are null again after onEnter and the atlas fields after onExit, while the
 * texture region fields keep their values.
 */
public class HomesteadHouseStageAssets extends StageAssetAbstract
{

    // ===========================================================
    // Stage Assets
    // ===========================================================

    public static final TileType[] TILE_TYPES;
    /**
     * The same value in all three channels, returned by getTintColor.
     */
    public static final Color BACKGROUND_COLOR       = new Color(0.12941177f, 0.12941177f, 0.12941177f);

    static {
        // 56 entries read as 8 rows of 7, matching getWidth2 and getHeight2; only rows 3 to 6 in
        // columns 1 to 5 are DIRTFLOOR, and the rows above and below and the outer columns are
        // UNUSED.
        TILE_TYPES = new TileType[] {
                TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
                TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
                TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
                TileType.UNUSED,    TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                TileType.UNUSED,    TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                TileType.UNUSED,    TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                TileType.UNUSED,    TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,    TileType.UNUSED,
        };
    }



    // ===========================================================
    // Fields
    // ===========================================================

    public TextureRegion   baseSprite;
    /**
     * Six regions in layout A and five in layout B, and the same index means a different prop in
     * each.
     */
    public TextureRegion[]      wallTextures;
    /**
     * Door, window light and roof, in that order.
     */
    public TextureRegion[]      doorTextures;
    /**
     * A 2 by 2 tiled region cut from the layout's fireplace image, used by clockSprite.
     */
    public TiledTextureRegion fireplaceTexture;

    /**
     * Created in onInput for the sound area and released in onEnter.
     */
    public MusicTrack  torchSound;
    public Sprite      roomSprite;
    public Sprite      ornamentSprite;
    public Sprite      roofSprite;
    /**
     * Starts hidden; EventQuest00506 shows and hides it as the door opens and closes.
     */
    public Sprite      doorSprite;
    public Sprite      windowLightSprite;
    /**
     * Five entries in layout A and eight in layout B; every entry is scaled 2x and added as an
     * entity.
     */
    public InteractableActor[] furniture;
    /**
     * Animates the fireplaceTexture tiles and is attached to roomSprite.
     */
    public AnimatedSprite clockSprite;

    /** Textures are created in onLoad, so we can unload them in onExit. **/
    public TextureAtlas baseLayer;
    public TextureAtlas wallLayer;
    public TextureAtlas doorLayer;
    /**
     * Built by BlackPawnTextureAtlasBuilder, unlike the other three atlases, which are filled at
     * fixed offsets.
     */
    public BuildableBitmapTextureAtlas fireplaceLayer;


    // ===========================================================
    // Constructor
    // ===========================================================

    public HomesteadHouseStageAssets(final GameContext context) {
        super(context);
    }



    // ===========================================================
    // Inherited Methods
    // ===========================================================

    @Override
    public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader loader) {
        // All image paths are relative to this folder, and tempImg is never changed from src.
        final String src = "stage/homestead_house/";
        String tempImg   = src;

        // Load base layer.
        int texWidth  = 336;
        int texHeight = 384;
        this.baseLayer = TextureAtlasFactory.createAtlas(engine, texWidth, texHeight, TextureOptions.OPTIONS_A);
        // Layout A loads base_1.png and layout B loads base_2.png into a 336 by 384 atlas at
        // offset 0, 0.
        this.baseSprite   = SpriteFactory.createRegion(this.baseLayer, loader, tempImg + (getEntryVariant() == 0 ? "base_1.png" : "base_2.png"), 0, 0);
        this.baseLayer.load();

        // Load wall props.
        if(getEntryVariant() == 0)
        {
            texWidth               = 316;
            texHeight              = 145;
            // Layout A packs six images into a 316 by 145 atlas at the given pixel offsets, for
            // example the cart at 189, 75 below the curtain at 189, 0; changing an image's size
            // means rechecking these offsets against its neighbours.
            this.wallLayer         = TextureAtlasFactory.createAtlas(engine, texWidth, texHeight, TextureOptions.OPTIONS_B);
            this.wallTextures      = new TextureRegion[6];
            this.wallTextures[0]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_wall.png",  0, 0);
            this.wallTextures[1]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_blind.png", 94, 0);
            this.wallTextures[2]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_curtain.png", 189, 0);
            this.wallTextures[3]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_cart.png", 189, 75);
            this.wallTextures[4]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_chair.png", 214, 75);
            this.wallTextures[5]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_a_table.png", 269, 0);
        }
        else
        {
            texWidth               = 154;
            texHeight              = 77;
            // Layout B uses a smaller 154 by 77 atlas holding five images.
            this.wallLayer         = TextureAtlasFactory.createAtlas(engine, texWidth, texHeight, TextureOptions.OPTIONS_B);
            this.wallTextures      = new TextureRegion[5];
            this.wallTextures[0]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_b_table.png", 0, 0);
            this.wallTextures[1]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_b_fertilizer.png", 47, 0);
            this.wallTextures[2]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_b_cupboard.png", 47, 28);
            this.wallTextures[3]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_b_chair.png", 85, 0);
            this.wallTextures[4]   = SpriteFactory.createRegion(this.wallLayer, loader, tempImg + "homestead_house_b_jars.png", 101, 0);
        }
        this.wallLayer.load();

        // Load door props.
        texWidth               = 142;
        texHeight              = 66;
        // The three door-side images sit side by side in a 142 by 66 atlas at x 0, 39 and 70.
        this.doorLayer         = TextureAtlasFactory.createAtlas(engine, texWidth, texHeight, TextureOptions.OPTIONS_B);
        this.doorTextures      = new TextureRegion[3];
        this.doorTextures[0]   = SpriteFactory.createRegion(this.doorLayer, loader, tempImg + "homestead_house_door.png", 0,  0);
        this.doorTextures[1]   = SpriteFactory.createRegion(this.doorLayer, loader, tempImg + "homestead_house_window_light.png", 39,  0);
        this.doorTextures[2]   = SpriteFactory.createRegion(this.doorLayer, loader, tempImg + "homestead_house_roof.png", 70,  0);
        this.doorLayer.load();

        // Prepare the fireplace.
        texWidth               = 38;
        texHeight              = 32;
        this.fireplaceLayer    = TextureAtlasFactory.createBuildableAtlas(engine, texWidth, texHeight, TextureOptions.OPTIONS_A);
        // The image is split into 2 columns by 2 rows, giving four tiles.
        this.fireplaceTexture  = SpriteFactory.createTiledRegion(this.fireplaceLayer,  loader, tempImg + (getEntryVariant() == 0 ? "homestead_house_a_fireplace.png" : "homestead_house_b_fireplace.png"), 2, 2);
        try {
            // build must succeed before load; if it throws, the exception is logged, load is
            // skipped and onLoad returns normally.
            this.fireplaceLayer.build(new BlackPawnTextureAtlasBuilder(0));
            this.fireplaceLayer.load();
        }
        catch (final TextureAtlasBuilderException e) {
            logging.ErrorLogger.log(e);
        }
    }

    /**
     * Reads the regions onLoad created, so onLoad must have run first. The layout again follows
     * getEntryVariant, which must give the same answer it gave in onLoad, or the indices used into
     * wallTextures may not exist, such as wallTextures[5] in layout B.
     */
    @Override
    public final void onInput(final SceneContext renderContext) {
        // Enter background.
        this.roomSprite   = new Sprite(0, 0, this.baseSprite, renderContext);
        this.roomSprite.setPosition(0f, 0f);
        // Scale 2 applies to the whole base, so an image filling the 336 by 384 atlas is drawn at
        // 672 by 768.
        this.roomSprite.setScale(2f);
        this.scene.entityLayer.attachChild(this.roomSprite);

        // Get references.
        final ArrayList hotList = this.scene.entities;

        // Create stage props.
        if(getEntryVariant() == 0)
        {
            // Layout A props.
            this.furniture    = new InteractableActor[5];
            // In layout A the wall becomes a StageFadeEffect rather than a plain
            // InteractableActor, and the blind is later attached to it as a child at 6, -90.
            this.furniture[0] = new StageFadeEffect(this, this.wallTextures[0], renderContext);
            this.furniture[0].setAlphaBlend(true);
            this.furniture[1] = new InteractableActor( 438f,  284f, this.wallTextures[2], renderContext,                         0f, 20f, false, false, false);
            this.furniture[1].setAlphaBlend(true);
            // For the cart, chair and table, the offset argument comes from twice the texture
            // height, matching the 2x scale set in the loop below, less 30 for the chair and
            // table; for a 20-pixel-tall image that gives 40 or 10.
            this.furniture[2] = new InteractableActor( 542f,  482f, this.wallTextures[3], renderContext,                         0f, 2f * this.wallTextures[3].getHeight(), false, false, true);
            this.furniture[3] = new InteractableActor( 296f,  400f, this.wallTextures[4], renderContext,                         0f, 2f * this.wallTextures[4].getHeight() - 30f, false, false, true);
            this.furniture[4] = new InteractableActor( 202f,  382f, this.wallTextures[5], renderContext,                         0f, 2f * this.wallTextures[5].getHeight() - 30f, false, false, true);

            // The blind hangs on the wall.
            this.ornamentSprite = new Sprite(6f, -90f, this.wallTextures[1], renderContext);
            this.furniture[0].attachChild(this.ornamentSprite);
        }
        else
        {
            // Layout B props.
            this.furniture = new InteractableActor[8];
            this.furniture[0] = new InteractableActor(364f, 382f, this.wallTextures[0], renderContext, 0, 2f * this.wallTextures[0].getHeight() - 30f, false, false, true);
            this.furniture[1] = new InteractableActor(76f,  536f, this.wallTextures[1], renderContext, 0, 2f * this.wallTextures[1].getHeight() - 32f, false, false, true);
            this.furniture[2] = new InteractableActor(76f,  428f, this.wallTextures[2], renderContext, 0, 40f);
            // The chair region wallTextures[3] is reused for four separate furniture entries at
            // different positions.
            this.furniture[3] = new InteractableActor(332f, 456f, this.wallTextures[3], renderContext, 0, 20f);
            this.furniture[4] = new InteractableActor(330f, 396f, this.wallTextures[3], renderContext, 0, 20f);
            this.furniture[5] = new InteractableActor(458f, 452f, this.wallTextures[3], renderContext, 0, 20f);
            this.furniture[6] = new InteractableActor(458f, 394f, this.wallTextures[3], renderContext, 0, 20f);
            this.furniture[7] = new InteractableActor(248f, 536f, this.wallTextures[4], renderContext, 0, 10f);
        }
        // Runs after the branch, so both layouts share the same scale of 2 and the same addEntity
        // call.
        for(final InteractableActor act : this.furniture) {
            act.setScale(2f);
            this.addEntity(act);
        }

        // Create animated sprite for fire.
        this.clockSprite = new AnimatedSprite(getEntryVariant() == 0 ? 178 : 138, 145f, this.fireplaceTexture, renderContext);
        // 150 ms per frame; it is a child of roomSprite, so its position of 178 or 138 by 145 is
        // relative to that sprite.
        this.clockSprite.setFrameDuration(150L);
        this.roomSprite.attachChild(this.clockSprite);

        // Add door sprite.
        this.doorSprite = new Sprite(getEntryVariant() == 0 ? 192 : 406, 570f, this.doorTextures[0], renderContext);
        this.doorSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
        this.doorSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        this.doorSprite.setAlpha(0.5f);
        // Scaled from its top-left corner, so it keeps the variant's position given to the
        // constructor.
        this.doorSprite.setScaleCenter(0f, 0f);
        this.doorSprite.setScale(2f);
        this.doorSprite.visible = false;
        this.scene.backgroundLayer.attachChild(this.doorSprite);

        // Add window sprite.
        this.windowLightSprite = new Sprite(getEntryVariant() == 0 ? 476 : 160, 460f, this.doorTextures[1], renderContext);
        this.windowLightSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
        this.windowLightSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        this.windowLightSprite.setScaleCenter(0f, 0f);
        this.windowLightSprite.setScale(2f);
        this.runMoveSequence(this.windowLightSprite, 0.5f, 0.05f);
        this.scene.backgroundLayer.attachChild(this.windowLightSprite);

        // Add roof sprite.
        this.roofSprite   = new Sprite(getEntryVariant() == 0 ? 158 : 370, 588f, this.doorTextures[2], renderContext);
        // Scaled from the top-left like the door and the window, so the roof keeps its layout
        // position at 158 or 370 by 588.
        this.roofSprite.setScaleCenter(0f, 0f);
        this.roofSprite.setScale(2f);
        this.scene.backgroundLayer.attachChild(this.roofSprite);

        // Create room bounds.
        if(getEntryVariant() == 0)
         {
            // Widths and heights of 3000 run far past the room's 672 by 768, so each such
            // rectangle reaches to the far side of the room.
            hotList.add(new NullHotSpot(    0, 0, 3000, 338));
            hotList.add(new NullHotSpot(    0, 0,  130, 3000));
            hotList.add(new NullHotSpot(  432, 0,  352, 128));
            hotList.add(new NullHotSpot(  432, 0, 3000, 350));
            hotList.add(new NullHotSpot(    0, 586, 166, 3000));
            hotList.add(new NullHotSpot(  292, 586, 3000, 3000));

            // Room doorway boundaries.
            hotList.add(new NullHotSpot(412, 0, 28, 500));
            hotList.add(new NullHotSpot(412, 474, 60, 26));
            hotList.add(new NullHotSpot(532, 474, 3000, 26));

            // The last rectangle of layout A goes through GameUtils.addRectToList instead of a
            // direct NullHotSpot add, and so does the last one in layout B.
            GameUtils.addRectToList(526, 396, 3000, 36,  hotList);
        }
        else
        {
            hotList.add(new NullHotSpot(    0, 0, 3000, 334));
            hotList.add(new NullHotSpot(  556, 0, 3000, 430));
            hotList.add(new NullHotSpot(  564, 0, 3000, 3000));
            hotList.add(new NullHotSpot(    0,   0,  268, 502));
            hotList.add(new NullHotSpot(    0, 0,   80, 3000));
            hotList.add(new NullHotSpot(    0, 586, 378, 3000));
            GameUtils.addRectToList(504, 586, 3000, 3000, hotList);
        }


        // Enter Sound Areas!
        this.torchSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
        // The sound area sits at x 318 in layout A and 260 in layout B, at y 280 with a size of
        // 108 by 88, and holds the torchSound created just above.
        this.scene.hotSpots.add(new SoundArea( getEntryVariant() == 0 ? 318 : 260, 280, 108, 88, false, this.torchSound));
    }

    /**
     * Tears down what onInput built: each sprite is detached, disposed and nulled, and the torch
     * sound is released. Every field except ornamentSprite is used without a null check, so
     * onInput must have run since the last call.
     */
    @Override
    public final void onEnter() {
        // Detach and dispose all sprites.
        if(this.ornamentSprite != null) {
            // Only layout A creates ornamentSprite, which is why it alone is null-checked; it is
            // detached from furniture[0] before that piece is disposed in the loop below.
            this.ornamentSprite.detachSelf();
            this.ornamentSprite.dispose();
            this.ornamentSprite = null;
        }

        for(int i = 0; i < this.furniture.length; i++) {
            this.furniture[i].detachSelf();
            this.furniture[i].dispose();
            this.furniture[i] = null;
        }
        // The array itself is dropped too, so onInput must allocate a new one.
        this.furniture = null;

        this.doorSprite.detachSelf();
        this.doorSprite.dispose();
        this.doorSprite = null;

        this.clockSprite.detachSelf();
        this.clockSprite.dispose();
        this.clockSprite = null;

        this.windowLightSprite.detachSelf();
        this.windowLightSprite.dispose();
        this.windowLightSprite = null;

        this.roofSprite.detachSelf();
        this.roofSprite.dispose();
        this.roofSprite = null;

        this.roomSprite.detachSelf();
        this.roomSprite.dispose();
        this.roomSprite = null;

        this.torchSound.release();
        this.torchSound = null;
    }

    /**
     * Unloads and nulls the four atlases onLoad created; onLoad must run again before the next
     * onInput, because the region fields still refer to these atlases.
     */
    @Override
    public final void onExit() {
        // Unload all textures.
        this.baseLayer.unload();
        this.baseLayer = null;

        this.wallLayer.unload();
        this.wallLayer = null;

        this.doorLayer.unload();
        this.doorLayer = null;

        this.fireplaceLayer.unload();
        this.fireplaceLayer = null;
    }

    @Override
    public final Color getTintColor() {
        return BACKGROUND_COLOR;
    }

    @Override
    public final TileType getTileType(final int tileX, final int tileY) {
        // Row-major lookup with 7 tiles per row: tile (1, 3) reads index 3*7+1 = 22, which is
        // DIRTFLOOR. Neither axis is bounds-checked, so tileX 7 at row 0 reads index 7, the first
        // tile of row 1, and indices outside 0 to 55 throw.
        return TILE_TYPES[(tileY * 7) + tileX];
    }

    @Override
    public final int getWidth2() {
        // Must equal the row length used by getTileType.
        return 7;
    }

    @Override
    public final int getHeight2() {
        // 56 entries divided by 7 per row.
        return 8;
    }

    @Override
    public final boolean isDarkStage() { return true; }

    @Override
    public final void onTimeSlotChanged(final TimeSlot newSlot) {
        // NO-OP.
    }

    @Override
    public final StageBase getMapLayer() {
        // Builds a new object on every call: a QuestActorSet while quest status 4 is active, which
        // EventQuest00506 casts the map layer to, and otherwise a StageHotSpots built with 8.
        if(EventParameter.instance.questStatusList.get(4).isQuestActive()) {
            return new QuestActorSet();
        }
        else {
            return new StageHotSpots(8);
        }
    }



    // ===========================================================
    // Custom Methods
    // ===========================================================

    /** Starts the house event that matches the given value. **/
    @Override
    public final void onTick(final int value) {
        // Value 1 starts Event6401B with houseA and value 2 with houseB; any other value does
        // nothing.
        switch(value)
        {
            case 1: {
                GameContext.instance.startEventByName(1, Event6401B.class.getName(), "houseA");
                return;
            }
            case 2: {
                GameContext.instance.startEventByName(1, Event6401B.class.getName(), "houseB");
                return;
            }
        }
    }

    /** getEntryVariant under the name StageHotSpots reads the house layout by. */
    public final int getStageVariant() {
        return getEntryVariant();
    }

    public final int getEntryVariant() {
        // Entry point 1 gives 0 (layout A), 2 gives 1 (layout B) and anything else gives
        // Integer.MIN_VALUE; every caller here tests only for 0, so MIN_VALUE picks layout B's
        // images, positions and bounds.
        switch(StageParameter.instance.stageEntryPoint) {
            case 1: return 0;
            case 2: return 1;
            default: return Integer.MIN_VALUE;
        }
    }

}
