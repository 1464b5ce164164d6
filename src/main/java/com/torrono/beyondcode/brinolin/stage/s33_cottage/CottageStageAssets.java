/*
 * Builds the cottage stage from a 7x7 tile map, then loads its textures, places its props and
 * hotspots, and later releases them again. The entry point the player arrived by, read through
 * getEntryVariant, chooses the skin, the table, and the furniture layout. Only the third entry
 * loads plants with animated water and adds display counters. onLoad must run before onInput,
 * because onInput builds every sprite from the regions onLoad assigns. onEnter detaches and
 * disposes the sprites onInput made, and onExit unloads the atlases onLoad made, null-checking
 * only the parts some variants never create.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.hotspots.StageHotSpots;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.event.GameUtils;
import game.GameContext;
import app.stage.cottage.CottageStageHandler;
import app.stage.cottage.CottageStageHandlerAlt;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import shape.RectangleSprite;
import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class CottageStageAssets extends StageAssetAbstract {

    /**
     * Indexes returned by getEntryVariant for stage entry points 1, 2 and 3; the switches in
     * onLoad and onInput branch on them to pick textures and layouts.
     */
    private static final int ENTRY_A = 0;
    private static final int ENTRY_B = 1;
    private static final int ENTRY_C = 2;

    // 7x7 tile grid, row-major
    public static final TileType[] tileTypes = {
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
            TileType.UNUSED,
            TileType.UNUSED,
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
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED,
            TileType.UNUSED
    };

    //Map Parameters & Details
    @Override
    public final Color getTintColor() {
        return shadowColor;
    }

    @Override
    public final TileType getTileType(int col, int row) {
        // Reads the flat row-major array with seven cells per row, so col 2, row 3 gives index
        // 3*7+2 = 23, a DIRTFLOOR cell; col 0, row 0 gives index 0, UNUSED. Both arguments must be
        // in 0..6: a col of 7 or more lands in the next row, and an index past 48 throws
        // ArrayIndexOutOfBoundsException.
        return CottageStageAssets.tileTypes[row * 7 + col];
    }

    @Override
    public final int getWidth2() {
        // Matches the seven columns per row that getTileType assumes when it indexes tileTypes.
        return 7;
    }

    @Override
    public final int getHeight2() {
        // Seven rows of seven cells account for all 49 entries in tileTypes.
        return 7;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    //Stage Specific Variables
    public AnimatedSprite[] waterSprites;
    /**
     * Unscaled base image, drawn at 2x from the top-left corner; the skin and door sprites are its
     * children and share its transform.
     */
    public Sprite backgroundSprite;
    public Sprite skinSprite;
    public Sprite beamSprite;
    public Sprite[] lampSprites;
    /**
     * Set only for the third entry point; onEnter treats null as "no plants or water".
     */
    public InteractableActor[] plantSprites;
    public InteractableActor tableSprite;
    /**
     * Set only for the third entry point, so every other layout leaves it null.
     */
    public ShelfHotSpot[] counterSprites;
    /**
     * Holds one, two or four chairs depending on the entry point, as onInput builds them.
     */
    public ShelfHotSpot[] chairSprites;
    /**
     * Half-transparent rectangle kept hidden until the door events in this package set visible to
     * show the door open.
     */
    public RectangleSprite doorSprite;
    public ActorAbstract actor;


    //Texture Atlas & Texture Regions
    public TextureAtlas baseAtlas, skinAtlas, tableAtlas, beachLightAtlas, plantAtlas;
    /**
     * Both are buildable atlases, so they must be built with a BlackPawn builder before load,
     * unlike the plain atlases listed above.
     */
    public BuildableBitmapTextureAtlas waterAtlas, chairAtlas;
    public TextureRegion baseTexture, skinTexture, tableTexture, beamTexture,
            beachLightTexture, plantTextureA, plantTextureB;
    public TiledTextureRegion waterTexture, chairTexture;

    // Constructor
    public CottageStageAssets(GameContext scene) {
        super(scene);
    }

    /**
     * Creates each atlas, places its regions, then loads it; the regions only become drawable once
     * their atlas has loaded.
     */
    @Override
    public final void onLoad(Engine engine, ResourceLoader resourceLoader) {

        final int entryVariant = getEntryVariant();

        // base png
        this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 346, 336, TextureOptions.DEFAULT);
        // The base image fills x 0..335 of the 346-wide atlas, and the beam is packed beside it at
        // x 336, leaving 10 pixels of width for it.
        this.baseTexture = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/cottage/base.png", 0, 0);
        this.beamTexture = SpriteFactory.createRegion(baseAtlas, resourceLoader, "stage/cottage/cottage_beam.png", 336, 0);
        baseAtlas.load();

        // skin png
        this.skinAtlas = TextureAtlasFactory.createAtlas(engine,336, 336, TextureOptions.DEFAULT);
        // An entry point outside 1..3 yields Integer.MIN_VALUE, which matches no case, so
        // skinTexture is not assigned and the empty atlas is still loaded.
        switch (entryVariant) {
            case ENTRY_A -> this.skinTexture = SpriteFactory.createRegion(skinAtlas, resourceLoader, "stage/cottage/cottage_skin_1.png", 0, 0);
            case ENTRY_B -> this.skinTexture = SpriteFactory.createRegion(skinAtlas, resourceLoader, "stage/cottage/cottage_skin_2.png", 0, 0);
            case ENTRY_C -> this.skinTexture = SpriteFactory.createRegion(skinAtlas, resourceLoader, "stage/cottage/cottage_skin_3.png", 0, 0);
        }
        skinAtlas.load();

        // table png
        this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 62, 104, TextureOptions.DEFAULT);
        // The 62x104 atlas made above is replaced in each case by one sized for that table image,
        // for example 72x77 for the second entry. An unknown entry keeps the first atlas, which
        // has no region in it.
        switch (entryVariant) {
            case ENTRY_A -> {
                this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 62, 104, TextureOptions.DEFAULT);
                this.tableTexture = SpriteFactory.createRegion(tableAtlas, resourceLoader, "stage/cottage/cottage_table_1.png", 0, 0);
            }
            case ENTRY_B -> {
                this.tableAtlas  = TextureAtlasFactory.createAtlas(engine,72,77,TextureOptions.DEFAULT);
                this.tableTexture = SpriteFactory.createRegion(tableAtlas, resourceLoader, "stage/cottage/cottage_table_2.png", 0, 0);
            }
            case ENTRY_C -> {
                this.tableAtlas = TextureAtlasFactory.createAtlas(engine, 41, 82, TextureOptions.DEFAULT);
                this.tableTexture = SpriteFactory.createRegion(tableAtlas, resourceLoader, "stage/cottage/cottage_table_3.png", 0, 0);
            }
        }
        // The atlas cannot be null here, because it is always created before the switch.
        if(tableAtlas != null) tableAtlas.load();

        // lights png
        this.beachLightAtlas = TextureAtlasFactory.createAtlas(engine, 25, 35, TextureOptions.SMOOTH);
        this.beachLightTexture = SpriteFactory.createRegion(beachLightAtlas, resourceLoader, "stage/cottage/beach_lightcottage.png", 0, 0);
        beachLightAtlas.load();

        // dinerchair png
        this.chairAtlas = TextureAtlasFactory.createBuildableAtlas(engine,136,66, TextureOptions.SMOOTH);
        // The chair sheet is cut into 4 columns by 1 row; onInput later sets each chair's variant
        // to 2 or 3.
        this.chairTexture = SpriteFactory.createTiledRegion(chairAtlas, resourceLoader, "stage/home/dinerchair_alchemist.png", 4, 1);

        try {
            // If building fails, the exception is logged and the chair atlas is never loaded, but
            // onLoad still goes on to load the remaining atlases.
            chairAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            chairAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // plant/water png
        if(entryVariant == ENTRY_C) {
            // The 94-pixel-high atlas holds the two plant images stacked: the first at y 0 and the
            // second at y 47, half the height.
            this.plantAtlas = TextureAtlasFactory.createAtlas(engine, 92, 94, TextureOptions.SMOOTH);
            this.plantTextureA = SpriteFactory.createRegion(plantAtlas, resourceLoader, "stage/cottage/cottage_plant_1.png", 0, 0);
            this.plantTextureB = SpriteFactory.createRegion(plantAtlas, resourceLoader, "stage/cottage/cottage_plant_2.png", 0, 47);
            plantAtlas.load();

            this.waterAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 76, 39, TextureOptions.SMOOTH);
            // The water sheet is cut into 1 column by 3 rows, giving the tiles the AnimatedSprite
            // plays.
            this.waterTexture = SpriteFactory.createTiledRegion(waterAtlas, resourceLoader, "stage/cottage/cottage_plant_water.png", 1, 3);

            try {
                waterAtlas.build(new BlackPawnTextureAtlasBuilder(0));
                waterAtlas.load();

            } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
        }

    }

    /**
     * Turns the regions loaded by onLoad into sprites, attaches them to the scene's background and
     * overlay layers, and registers props and hotspots. The layout for each entry variant comes
     * from the switch.
     */
    @Override
    public final void onInput(SceneContext sceneContext) {

        final int entryVariant = getEntryVariant();

        // attach background sprite
        this.backgroundSprite = new Sprite(0, 0, baseTexture, sceneContext);
        // Scaling about (0,0) keeps the top-left corner at the origin while the sprite doubles in
        // size, so child coordinates stay in unscaled image space.
        this.backgroundSprite.setScaleCenter(0, 0);
        this.backgroundSprite.setScale(2);
        final Entity backgroundLayer = this.scene.backgroundLayer;
        final ArrayList hotSpots = this.scene.hotSpots;
        backgroundLayer.attachChild(backgroundSprite);

        // attach beam
        this.beamSprite = new Sprite(334, 136, beamTexture, sceneContext);
        this.beamSprite.setScaleCenter(0, 0);
        this.beamSprite.setScale(2);
        // Standard alpha blending, which combined with setAlpha(0.6f) draws the beam over the
        // scene at 60 percent opacity.
        this.beamSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        this.beamSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        this.beamSprite.setAlpha(0.6f);
        // The beam goes on the overlay layer, not under the background, so it draws above the
        // props.
        this.scene.overlayLayer.attachChild(this.beamSprite);

        // attach skin sprite
        this.skinSprite = new Sprite(0, 0, skinTexture, sceneContext);
        // As a child of the background, the skin takes on the 2x scale and position without
        // scaling itself.
        this.backgroundSprite.attachChild(this.skinSprite);

        // attach door sprite
        this.doorSprite = new RectangleSprite(144, 253, 48, 52, sceneContext);
        // Uses the same alpha blend as the beam. Since it is a child of the background, its
        // 144,253 48x52 rectangle appears on screen at 288,506 with a size of 96x104.
        this.doorSprite.setAlpha(0.5f);
        this.doorSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        this.doorSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        this.doorSprite.visible = false;
        this.backgroundSprite.attachChild(this.doorSprite);

        // attach chair sprite(s)
        switch (entryVariant) {
            case ENTRY_A -> {

                // table
                this.tableSprite = new InteractableActor(108, 356, tableTexture, sceneContext, 0, GameUtils.scaledMinusOffset(tableTexture, 2, 30));
                this.tableSprite.setScale(2);
                // The table is registered through addEntity, while the NullHotSpot at the end of
                // this case is added straight to entities.
                addEntity(this.tableSprite);

                // chairs
                this.chairSprites = new ShelfHotSpot[2];
                // The two chairs share x 60 and sit 96 pixels apart vertically, both on the left
                // of the table.
                this.chairSprites[0] = new ShelfHotSpot(60, 368, chairTexture, sceneContext, 0, 12);
                this.chairSprites[1] = new ShelfHotSpot(60, 464, chairTexture, sceneContext, 0, 12);

                for (final ShelfHotSpot chairSprite : this.chairSprites) {
                    chairSprite.variant = 3;
                    addEntity(chairSprite);
                }

                entities.add(new NullHotSpot(424, 580, backgroundSprite.getWidth(), backgroundSprite.getHeight()));
            }
            case ENTRY_B -> {
                // table
                this.tableSprite = new InteractableActor(138, 386, tableTexture, sceneContext, 0, GameUtils.scaledMinusOffset(tableTexture, 2, 30));
                this.tableSprite.setScale(2);
                addEntity(this.tableSprite);

                // chairs
                this.chairSprites = new ShelfHotSpot[4];
                this.chairSprites[0] = new ShelfHotSpot(100, 390, chairTexture, sceneContext, 0, 12);
                this.chairSprites[1] = new ShelfHotSpot(94, 460, chairTexture, sceneContext, 0, 12);
                this.chairSprites[2] = new ShelfHotSpot(284, 390, chairTexture, sceneContext, 0, 12);
                this.chairSprites[3] = new ShelfHotSpot(288, 460, chairTexture, sceneContext, 0, 12);

                // An index loop rather than for-each, because the variant depends on the position:
                // indexes 0 and 1 get 3, and indexes 2 and 3 get 2.
                for (int c = 0; c < this.chairSprites.length; c++) {
                    final ShelfHotSpot chairSprite = this.chairSprites[c];
                    // The first two chairs show tile 3 and the last two tile 2.
                    if (c < 2) {
                        chairSprite.variant = 3;
                    } else {
                        chairSprite.variant = 2;
                    }
                    addEntity(chairSprite);
                }

                entities.add(new NullHotSpot(442,564,backgroundSprite.getWidth(),backgroundSprite.getHeight()));
            }
            case ENTRY_C -> {
                // plant(s)
                this.plantSprites = new InteractableActor[2];
                // The water array is sized like the plant array because the loop below pairs water
                // p with plant p.
                this.waterSprites = new AnimatedSprite[2];
                this.plantSprites[0] = new InteractableActor(64, 344, plantTextureA, sceneContext, 0, 20);
                this.plantSprites[1] = new InteractableActor(64, 458, plantTextureB, sceneContext, 0, 20);

                for (int p = 0; p < this.plantSprites.length; p++) {
                    this.plantSprites[p].setScale(2);
                    addEntity(this.plantSprites[p]);
                    // The water is attached as the plant's child, so 8,24 is in the plant's
                    // unscaled space and it scales and moves with the plant.
                    this.waterSprites[p] = new AnimatedSprite(8, 24, waterTexture, sceneContext);
                    this.waterSprites[p].animate(250);
                    this.plantSprites[p].attachChild(this.waterSprites[p]);
                }

                // table
                this.tableSprite = new InteractableActor(294, 372, tableTexture, sceneContext, 0, GameUtils.scaledMinusOffset(tableTexture, 2, 30));
                this.tableSprite.setScale(2);
                addEntity(this.tableSprite);

                // chairs
                this.chairSprites = new ShelfHotSpot[1];
                this.chairSprites[0] = new ShelfHotSpot(378, 398, chairTexture, sceneContext, 0, 12);

                for (final ShelfHotSpot chairSprite : this.chairSprites) {
                    chairSprite.variant = 2;
                    addEntity(chairSprite);
                }

                // display counters
                final TiledTextureRegion countersTiled = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.DISPLAY_COUNTER_STANDARD);
                this.counterSprites = new ShelfHotSpot[3];
                this.counterSprites[0] = new ShelfHotSpot(540, 474, countersTiled, sceneContext, 0, 12);
                this.counterSprites[0].variant = 2;
                this.counterSprites[1] = new ShelfHotSpot(236, 530, countersTiled, sceneContext, 0, 12);
                this.counterSprites[1].variant = 4;
                this.counterSprites[2] = new ShelfHotSpot(388, 530, countersTiled, sceneContext, 0, 12);
                this.counterSprites[2].variant = 4;

                for (final ShelfHotSpot counterSprite : this.counterSprites) {
                    // Counters are scaled 1.5 rather than the 2 used for the other props.
                    counterSprite.setScale(1.5f);
                    addEntity(counterSprite);
                }
            }
        }

        // attach beach light sprite
        this.lampSprites = new Sprite[3];
        this.lampSprites[0] = new Sprite(120, 486, beachLightTexture, sceneContext);
        this.lampSprites[1] = new Sprite(480, 486, beachLightTexture, sceneContext);
        this.lampSprites[2] = new Sprite(386, 312, beachLightTexture, sceneContext);
        // Only the third lamp, the one at 386,312, is mirrored.
        this.lampSprites[2].setFlippedHorizontal(true);

        final float animDuration = 0.5f;
        final float amplitude = 0.05f;
        // Each lamp gets the same blend, a top-left scale of 2, and the same runMoveSequence
        // arguments before joining the overlay layer.
        for (final Sprite lampSprite : this.lampSprites) {
            lampSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            lampSprite.setScaleCenter(0, 0);
            lampSprite.setScale(2);
            runMoveSequence(lampSprite, animDuration, amplitude);
            this.scene.overlayLayer.attachChild(lampSprite);
        }

        // Hotspots
        entities.add(new NullHotSpot(0, 0, backgroundSprite.getWidth(), 320));
        GameUtils.addRectToList(460, 0, 2000, 440, entities);
    }

    /**
     * Maps the global entry point 1, 2 or 3 to ENTRY_A, ENTRY_B or ENTRY_C. Any other value gives
     * Integer.MIN_VALUE, which none of the switches on these constants match.
     */
    public static int getEntryVariant() {

        return switch (StageParameter.instance.stageEntryPoint) {
            case 1 -> ENTRY_A;
            case 2 -> ENTRY_B;
            case 3 -> ENTRY_C;
            default -> Integer.MIN_VALUE;
        };
    }

    @Override
    public final void onTick(int entryPoint) {

        // Checked first and followed by a return, so entering by point 3 while quest 99 is active
        // at step 0 starts only the quest event and skips the usual door-entry event.
        if (entryPoint == 3 && EventParameter.instance.questStatusList.get(99).isActive() && EventParameter.instance.questStatusList.get(99).getStep() == 0) {
            GameContext.instance.startEvent(1, EventQuest09901.class.getName(), "cottageC");
            return;
        }
        // Entry points 1, 2 and 3 all start Event3301B, differing only in the tag; any other entry
        // point starts no event.
        if (entryPoint == 1) {
            GameContext.instance.startEvent(1, Event3301B.class.getName(), "cottageA");
            return;
        }
        if (entryPoint == 2) {
            GameContext.instance.startEvent(1, Event3301B.class.getName(), "cottageB");
            return;
        }
        if (entryPoint == 3) {
            GameContext.instance.startEvent(1, Event3301B.class.getName(), "cottageC");
        }
    }

    @Override
    public final StageBase getMapLayer() {

        // Quest 3 is tested before quest 4, so if both are active CottageStageHandler wins;
        // StageHotSpots(26) is used only when neither is active.
        if (EventParameter.instance.questStatusList.get(3).isActive()) {
            return new CottageStageHandler();
        } else if (EventParameter.instance.questStatusList.get(4).isActive()) {
            return new CottageStageHandlerAlt();
        } else {
            return new StageHotSpots(26);
        }
    }

    /**
     * The stage does not react to time-slot changes.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeslot) {

    }

    /**
     * Detaches and disposes every sprite onInput made, then nulls each field. Plants, water,
     * counters, chairs, table and actor are null-checked because only some variants create them.
     * Door, lamps, beam, skin and background are not checked, so this must follow an onInput that
     * built them.
     */
    @Override
    public final void onEnter() {
        // detach actor
        if (this.actor != null) {
            this.actor.detachSelf();
            this.actor.dispose();
            this.actor = null;
        }

        // detach door sprite
        this.doorSprite.detachSelf();
        this.doorSprite.dispose();
        this.doorSprite = null;

        // detach lamp sprites
        for (int l = 0; l < this.lampSprites.length; l++) {
            this.lampSprites[l].detachSelf();
            this.lampSprites[l].dispose();
            this.lampSprites[l] = null;
        }
        this.lampSprites = null;

        // detach plant sprites
        if (this.plantSprites != null) {
            // The water array is guarded by the plant check because onInput creates both together,
            // with the same length, only for the third entry.
            for (int w = 0; w < this.waterSprites.length; w++) {
                this.waterSprites[w].detachSelf();
                this.waterSprites[w].dispose();
                this.waterSprites[w] = null;
            }
            this.waterSprites = null;

            for (int p = 0; p < this.plantSprites.length; p++) {
                this.plantSprites[p].detachSelf();
                this.plantSprites[p].dispose();
                this.plantSprites[p] = null;
            }
            this.plantSprites = null;
        }

        // counter sprites
        if (this.counterSprites != null) {
            for (int c = 0; c < this.counterSprites.length; c++) {
                this.counterSprites[c].detachSelf();
                this.counterSprites[c].dispose();
                this.counterSprites[c] = null;
            }
            this.counterSprites = null;
        }

        // detach chair sprite(s)
        if (this.chairSprites != null) {
            for (int s = 0; s < this.chairSprites.length; s++) {
                this.chairSprites[s].detachSelf();
                this.chairSprites[s].dispose();
                this.chairSprites[s] = null;
            }
            this.chairSprites = null;
        }

        // detach table sprite
        if (this.tableSprite != null) {
            this.tableSprite.detachSelf();
            this.tableSprite.dispose();
            this.tableSprite = null;
        }

        // detach beam sprite
        this.beamSprite.detachSelf();
        this.beamSprite.dispose();
        this.beamSprite = null;

        // detach skin sprite
        this.skinSprite.detachSelf();
        this.skinSprite.dispose();
        this.skinSprite = null;

        // detach background sprite
        this.backgroundSprite.detachSelf();
        this.backgroundSprite.dispose();
        this.backgroundSprite = null;
    }

    /**
     * Unloads the atlases onLoad created and drops the references; the sprites built on them
     * should already have been disposed by onEnter.
     */
    @Override
    public final void onExit() {
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.skinAtlas.unload();
        this.skinAtlas = null;
        // tableAtlas is always assigned in onLoad before the variant switch, so it needs no null
        // check here.
        this.tableAtlas.unload();
        this.tableAtlas = null;
        this.beachLightAtlas.unload();
        this.beachLightAtlas = null;
        this.chairAtlas.unload();
        this.chairAtlas = null;

        // waterTexture is only assigned in onLoad's third-entry branch, where plantAtlas and
        // waterAtlas are created as well.
        if(this.waterTexture != null) {
            this.plantAtlas.unload();
            this.plantAtlas = null;
            this.waterAtlas.unload();
            this.waterAtlas = null;
        }
    }
}
