/*
 * Builds and tears down the attic interior, whose layout depends on the entry index from
 * getEntryPointIndex (0 to 3). onLoad creates the texture atlases for that layout. onInput then
 * places the base and railing sprites, furniture, blocking rectangles, window overlays and sounds,
 * relying on regions loaded for the same index. onEnter disposes those scene objects and onExit
 * unloads the atlases. getMapLayer picks the interactive layer from quest states, and onTick
 * starts Event4301B for ticks 0 to 3.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import app.dialog.StageHotSpots;
import app.hotspot.Entity;
import app.hotspot.SoundArea;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import stage.StageBase;
import app.stage.highlandattic.HighlandAtticBirdFolkQuest501Stage;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import javax.microedition.khronos.opengles.GL10;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import shape.RectangleSprite;
import sprite.Sprite;
import graphics.SpriteFactory;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import factory.TextureAtlasFactory;
import options.TextureOptions;
import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

public class HighlandAtticStageAssets
extends StageAssetAbstract
{
    // ===========================================================
    // Constants
    // ===========================================================
    
    public static final TileType[] TILE_TYPES = {
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED,
        UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, DIRTFLOOR, UNUSED,
        UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED, UNUSED
    };
    
    // ===========================================================
    // Resources
    // ===========================================================
    
    public TextureAtlas baseTexture;
    public TextureRegion baseSprite;
    
    public TextureRegion railingSprite;
    
    public Sprite characterSprite;
    public InteractableActor petSprite;
        
    public TextureAtlas tableTexture;
    public TextureRegion tableSprite;
    public TextureRegion chairSprite;
        
    public Entity[] furnitureSprites;
    
    public BuildableBitmapTextureAtlas dinerChairTexture;
    public TiledTextureRegion dinerChairRegion;
        
    public BuildableBitmapTextureAtlas stoveTexture;
    public TiledTextureRegion stoveRegion;
    public AnimatedSprite cabinetSprite;
        
    public RectangleSprite[] windowSprites;
    
    public MusicTrack footstepsSound;
    
    public MusicTrack torchSound;
    
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public HighlandAtticStageAssets(final GameContext context)
    {
        super(context);
    }
    
    // ===========================================================
    // Inherited Methods
    // ===========================================================
    
    @Override
    public final Color getTintColor()
    {
        // shadowColor is inherited; this dark stage uses it as its tint.
        return shadowColor;
    }
    
    @Override
    public final TileType getTileType(
        final int x,
        final int y)
    {
        // Row-major lookup into the 8-wide TILE_TYPES grid. For example, (1, 3) gives index 25,
        // the first DIRTFLOOR, so the floor is columns 1 to 6 of rows 3 to 5. There is no bounds
        // check: an x of 8 or more reads the next row, and an index outside 0 to 55 throws
        // ArrayIndexOutOfBoundsException.
        return TILE_TYPES[(y * 8) + x];
    }
        
    /**
     * The 8 and 7 returned below are the row length and row count of TILE_TYPES, and must change
     * with it.
     */
    @Override
    public final int getWidth2() { return 8; }
    
    @Override
    public final int getHeight2() { return 7; }
    
    @Override
    public final boolean isDarkStage()
    {
        return true;
    }
    
    @Override
    public final void onInput(final SceneContext context)
    {
        // Every layout branch below keys on this value. An index outside 0 to 3 adds only the
        // shared base, railing, windows, rectangles and footsteps.
        final int entryIndex = getEntryPointIndex();
        
        final var root = gameContext.rootEntity;
        final var hotSpots = gameContext.entities;
        
        // Apply physical properties to character sprite.
        characterSprite = new Sprite(0.0f, 0.0f,
            baseSprite, context);
        
        // The entry's base image sits at the origin at double scale, attached directly to the root
        // entity.
        characterSprite.setPosition(0.0f, 0.0f);
        characterSprite.setScale(2.0f);
        root.attachChild(characterSprite);
            
        // Apply physical properties to pet sprite.
        petSprite = new InteractableActor(
            54.0f,
            346.0f,
            railingSprite,
            context,
            0.0f,
            6.0f);
        
        // Built from the railing region that onLoad packs below the base image, scaled 2 like the
        // base and registered through addEntity.
        petSprite.setScale(2.0f);
        addEntity(petSprite);
        
        if (entryIndex == 0)
        {
            // Entry 0 layout: three NullHotSpot rectangles, the animated stove, and a table with
            // three diner chairs.
            entities.add(
                new NullHotSpot(
                    192.0f,
                    0.0f,
                    2000.0f,
                    324.0f)
            );
            
            entities.add(
                new NullHotSpot(
                    308.0f,
                    0.0f,
                    80.0f,
                    440.0f)
            );
            
            entities.add(
                new NullHotSpot(
                    216.0f,
                    576.0f,
                    196.0f,
                    2000.0f)
            );
            
            // Apply physical properties to stove sprite.
            cabinetSprite = new AnimatedSprite(
                296.0f,
                144.0f,
                stoveRegion,
                context);
            
            // stoveRegion is loaded only for entry 0 in onLoad, so this sprite must stay inside
            // the entry-0 branch. It hangs under characterSprite rather than the root, and onEnter
            // detaches it before the base sprite.
            cabinetSprite.animate(150L);
            characterSprite.attachChild(cabinetSprite);
            
            // The array length equals the number of pieces the branch creates (4, 3, 2 or 3). The
            // loop after the branches passes every element to addEntity, so no slot may be left
            // empty.
            furnitureSprites = new Entity[4];
            
            // Dining table.
            furnitureSprites[0] = new InteractableActor(
                468.0f,
                372.0f,
                tableSprite,
                context,
                0.0f,
                GameUtils.scaledMinusOffset(tableSprite, 2.0f, 30.0f));
            
            // The table is doubled like the base. The chairs that follow share the 4-frame
            // dinerChairRegion; currentTileIndex 3 and 2 pick the frames for the first two, and
            // the third keeps its default frame.
            furnitureSprites[0]
                .setScale(2.0f);
            
            // Dinner chair.
            furnitureSprites[1] = new ShelfHotSpot(
                (428.0f),
                (428.0f),
                dinerChairRegion,
                context,
                0.0f,
                12.0f);
            
            ((ShelfHotSpot) furnitureSprites[1]).currentTileIndex = 3;
            
            // Dinner chair.
            furnitureSprites[2] = new ShelfHotSpot(
                (580.0f),
                (428.0f),
                dinerChairRegion,
                context,
                0.0f,
                12.0f);
            
            ((ShelfHotSpot) furnitureSprites[2]).currentTileIndex = 2;
            
            // Dinner chair.
            furnitureSprites[3] = new ShelfHotSpot(
                (500.0f),
                (520.0f),
                dinerChairRegion,
                context,
                0.0f,
                12.0f);
        }
        else if (entryIndex == 1)
        {
            // Entries 1 and 2 differ from entry 0 in their first rectangle's x. They add the
            // second rectangle to gameContext.entities through GameUtils.addRectToList instead of
            // as a NullHotSpot in entities.
            entities.add(
                new NullHotSpot(
                    146.0f,
                    0.0f,
                    2000.0f,
                    324.0f)
            );
            
            GameUtils.addRectToList(
                308.0f,
                0.0f,
                80.0f,
                440.0f,
                hotSpots);
            
            // Same table and two framed chairs as entry 0, shifted left, without the third chair
            // or the stove.
            furnitureSprites = new Entity[3];
            
            // Dining table.
            furnitureSprites[0] = new InteractableActor(
                460.0f,
                372.0f,
                tableSprite,
                context,
                0.0f,
                GameUtils.scaledMinusOffset(tableSprite, 2.0f, 30.0f));
            
            furnitureSprites[0]
                .setScale(2.0f);
            
            // Dinner chair.
            furnitureSprites[1] = new ShelfHotSpot(
                (412.0f),
                (428.0f),
                dinerChairRegion,
                context,
                0.0f,
                12.0f);
            
            ((ShelfHotSpot) furnitureSprites[1]).currentTileIndex = 3;
            
            // Dinner chair.
            furnitureSprites[2] = new ShelfHotSpot(
                (572.0f),
                (428.0f),
                dinerChairRegion,
                context,
                0.0f,
                12.0f);
            
            ((ShelfHotSpot) furnitureSprites[2]).currentTileIndex = 2;
        }
        else if (entryIndex == 2)
        {
            entities.add(
                new NullHotSpot(
                    156.0f,
                    0.0f,
                    2000.0f,
                    324.0f)
            );
            
            GameUtils.addRectToList(
                308.0f,
                0.0f,
                80.0f,
                440.0f,
                hotSpots);
            
            // Entry 2 uses the single-frame chairSprite, which onLoad packs into the table atlas
            // only for entries 2 and 3.
            furnitureSprites = new Entity[2];
            
            // Dining table.
            furnitureSprites[0] = new InteractableActor(
                456.0f,
                372.0f,
                tableSprite,
                context,
                0.0f,
                GameUtils.scaledMinusOffset(tableSprite, 2.0f, 30.0f));
            
            furnitureSprites[0]
                .setScale(2.0f);
            
            // Dinner chair.
            furnitureSprites[1] = new InteractableActor(
                524.0f,
                412.0f,
                chairSprite,
                context,
                0.0f,
                18.0f);
            
            furnitureSprites[1]
                .setScale(2.0f);
        }
        else if (entryIndex == 3)
        {
            entities.add(
                new NullHotSpot(
                    136.0f,
                    0.0f,
                    2000.0f,
                    324.0f)
            );
            
            GameUtils.addRectToList(
                320.0f,
                0.0f,
                60.0f,
                440.0f,
                hotSpots);
            
            // At night entry 3 places no furniture, because furnitureSprites is not assigned here.
            // The null check after the branches then skips addEntity when the field is null, as it
            // is initially and after onEnter.
            if (GeneralParameter.current.getEffectiveTimeSlot()
                != TimeSlot.NIGHT)
            {
                furnitureSprites = new Entity[3];
                
                // Dining table.
                furnitureSprites[0] = new InteractableActor(
                    512.0f,
                    444.0f,
                    tableSprite,
                    context,
                    0.0f,
                    16.0f);
                
                furnitureSprites[0]
                    .setScale(2.0f);
                
                // Dinner chair.
                furnitureSprites[1] = new InteractableActor(
                    452.0f,
                    472.0f,
                    chairSprite,
                    context,
                    0.0f,
                    12.0f);
    
                furnitureSprites[1]
                    .setScale(2.0f);
                
                // The third piece reuses the tiled diner chair region at its default frame.
                furnitureSprites[2] = new ShelfHotSpot(
                    (236.0f),
                    (276.0f),
                    dinerChairRegion,
                    context,
                    0.0f,
                    12.0f);
            }
        }
        
        // Skipped for an index outside 0 to 3 and for entry 3 at night.
        if (furnitureSprites != null)
        {
            for (var s : furnitureSprites)
            {
                addEntity(s);
            }
        }
        
        // Two 88 by 80 rectangles built for every layout.
        windowSprites = new RectangleSprite[] {
            new RectangleSprite(
                128.0f,
                460.0f,
                88.0f,
                80.0f,
                context),
            
            new RectangleSprite(
                472.0f,
                460.0f,
                88.0f,
                80.0f,
                context),
        };
        
        // Set up properties for window sprites.
        for (var w : windowSprites)
        {
            // Standard source-alpha blending, so the 0.2 alpha makes each rectangle a faint
            // overlay. The rectangles go on the sprite layer rather than the root, and
            // runMoveSequence is started on each.
            w.blendFunctionSource = GL10.GL_SRC_ALPHA;
            w.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
            w.setAlpha(0.2f);
            
            gameContext.spriteLayer.attachChild(w);
            runMoveSequence(w, 0.5f, 0.05f);
        }
        
        // Rectangles added for every layout, on top of the entry-specific ones.
        entities.add(
            new NullHotSpot(
                624.0f,
                0.0f,
                236f,
                2000.0f)
        );
        
        entities.add(
            new NullHotSpot(
                0.0f,
                396.0f,
                160.0f,
                2000.0f)
        );
        
        entities.add(
            new NullHotSpot(
                288.0f,
                0.0f,
                120.0f,
                420.0f)
        );
        
        // The footsteps track is created for every layout, and onEnter disposes it without a
        // check. The torch track and its SoundArea exist only for entry 0, which is why onEnter
        // checks torchSound for null.
        footstepsSound =
            new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
        if (entryIndex == 0)
        {
            torchSound =
                new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
            
            gameContext.soundAreas.add(
                new SoundArea(
                    560.0f,
                    0.0f,
                    600.0f,
                    368.0f,
                    false,
                    torchSound)
            );
            
        }
    }
    
    @Override
    public final void onLoad(
        final Engine engine,
        final ResourceLoader loader)
    {
        final int entryIndex = getEntryPointIndex();
        TextureOptions options = TextureOptions.DEFAULT;
        
        // One 384 by 363 atlas holds the entry's base image at (0, 0) and the railing at (0, 337),
        // so both are loaded by the single baseTexture.load() call.
        baseTexture = TextureAtlasFactory.createAtlas(
            engine,
            384,
            363,
            options);
        
        // Entry indexes map to image files out of order: 0 uses base_3, 1 uses base_2, 2 uses
        // base_1 and 3 uses base_4. Any other index passes an empty path.
        baseSprite = SpriteFactory.createRegion(
            baseTexture,
            loader,
            entryIndex == 0 ?
                "stage/highland_attic/base_3.png" :
            entryIndex == 1 ?
                "stage/highland_attic/base_2.png" :
            entryIndex == 2 ?
                "stage/highland_attic/base_1.png" :
            entryIndex == 3 ?
                "stage/highland_attic/base_4.png" : "",
            0,
            0
        );
        
        railingSprite = SpriteFactory.createRegion(
            baseTexture,
            loader,
            "stage/highland_attic/railing.png",
            0,
            337
        );
        
        baseTexture.load();
        
        
        // Each entry sizes its own table atlas. Entries 2 and 3 also put chairSprite beside the
        // table, at x 36 and 34 respectively.
        if (entryIndex == 0)
        {
            tableTexture = TextureAtlasFactory.createAtlas(
                engine,
                55,
                83,
                options);
            
            tableSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/table_3.png",
                0,
                0
            );
        }
        else if (entryIndex == 1)
        {
            tableTexture = TextureAtlasFactory.createAtlas(
                engine,
                54,
                90,
                options);
            
            tableSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/table_2.png",
                0,
                0
            );
        }
        else if (entryIndex == 2)
        {
            tableTexture = TextureAtlasFactory.createAtlas(
                engine,
                64,
                80,
                options);
            
            tableSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/table_1.png",
                0,
                0
            );
            
            chairSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/chair_1.png",
                36,
                0
            );
        }
        else if (entryIndex == 3)
        {
            tableTexture = TextureAtlasFactory.createAtlas(
                engine,
                78,
                48,
                options);
            
            tableSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/table_4.png",
                0,
                0
            );
            
            chairSprite = SpriteFactory.createRegion(
                tableTexture,
                loader,
                "stage/highland_attic/chair_4.png",
                34,
                0
            );
        }
        
        // tableTexture is created only in the four branches above, so this call relies on the
        // entry index being 0 to 3.
        tableTexture.load();
        
        // Tiled diner chair.
        dinerChairTexture = TextureAtlasFactory.createBuildableAtlas(
            engine,
            136,
            66,
            options);
        
        // The diner chair sheet is cut into 4 columns and 1 row; onInput selects frames 2 and 3
        // through currentTileIndex.
        dinerChairRegion = SpriteFactory.createTiledRegion(
            dinerChairTexture,
            loader,
            "stage/home/dinerchair_alchemist.png",
            4,
            1
        );
        
        try
        {
            // A buildable atlas is built before it is loaded. If build throws
            // TextureAtlasBuilderException, the exception is logged and the load in the same try
            // is skipped.
            dinerChairTexture.build(new BlackPawnTextureAtlasBuilder(0));
            dinerChairTexture.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }
        
        // The 3-frame stove sheet is loaded only for entry 0, the only layout that creates
        // cabinetSprite from stoveRegion. onExit unloads it only when it was created.
        if (entryIndex == 0)
        {
            // Animated stove inside the house.
            stoveTexture = TextureAtlasFactory.createBuildableAtlas(
                engine,
                66,
                17,
                TextureOptions.DEFAULT);
            
            stoveRegion = SpriteFactory.createTiledRegion(
                stoveTexture,
                loader,
                "stage/highland_attic/stove_burn.png",
                3,
                1
            );
            
            try
            {
                stoveTexture.build(new BlackPawnTextureAtlasBuilder(0));
                stoveTexture.load();
            }
            catch (final TextureAtlasBuilderException e)
            {
                ErrorLogger.log(e);
            }
        }
    }
    
    @Override
    public final void onTick(final int tick)
    {
        // Ticks 0 to 3 each start Event4301B with a different house option, "houseA" to "houseD";
        // any other tick does nothing.
        if (tick == 0)
        {
            GameContext.instance.startEvent(
                1, Event4301B.class.getName(), "houseA");
        }
        else if (tick == 1)
        {
            GameContext.instance.startEvent(
                1, Event4301B.class.getName(), "houseB");
        }
        else if (tick == 2)
        {
            GameContext.instance.startEvent(
                1, Event4301B.class.getName(), "houseC");
        }
        else if (tick == 3)
        {
            GameContext.instance.startEvent(
                1, Event4301B.class.getName(), "houseD");
        }
    }
    
    @Override
    public final StageBase getMapLayer()
    {
        final StageBase newLayer;
        
        // Quest 3 is checked first, so when quests 3 and 4 are both active the bird-folk layer
        // wins. The quest-501 layer, which EventQuest00501.getActor casts mapLayer to, appears
        // only when quest 4 is active and quest 3 is not.
        if (EventParameter.instance
            .questStatusList.get(3).isQuestActive())
        {
            newLayer = new HighlandAtticBirdFolkStage();
        }
        else if (EventParameter.instance
            .questStatusList.get(4).isQuestActive())
        {
            newLayer = new HighlandAtticBirdFolkQuest501Stage();
        }
        // Default layer.
        else
        {
            newLayer = new StageHotSpots(20);
        }
        
        return newLayer;
    }
    
    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot)
    { }
    
    @Override
    public final void onEnter()
    {
        // Tears down what onInput built. The stove sprite hangs under characterSprite, so it is
        // detached and disposed before the base sprite. windowSprites, petSprite, characterSprite
        // and footstepsSound are used without null checks, so onInput must have run since the last
        // onEnter.
        if (cabinetSprite != null)
        {
            cabinetSprite.detachSelf();
            cabinetSprite.dispose();
            cabinetSprite = null;
        }
        
        // Each element is disposed and cleared, then the array itself is dropped so the next
        // onInput starts from null.
        if (furnitureSprites != null)
        {
            for (int i = 0; i < furnitureSprites.length; i++)
            {
                furnitureSprites[i].dispose();
                furnitureSprites[i] = null;
            }
            
            furnitureSprites = null;
        }
        
        for (int i = 0; i < windowSprites.length; i++)
        {
            windowSprites[i].detachSelf();
            windowSprites[i].dispose();
            windowSprites[i] = null;
        }
        
        windowSprites = null;
        
        petSprite.detachSelf();
        petSprite.dispose();
        petSprite = null;
        
        characterSprite.detachSelf();
        characterSprite.dispose();
        characterSprite = null;
        
        footstepsSound.dispose();
        footstepsSound = null;
        
        // torchSound exists only after an entry-0 onInput.
        if (torchSound != null)
        {
            torchSound.dispose();
            torchSound = null;
        }
    }
    
    @Override
    public final void onExit()
    {
        // Releases the atlases from onLoad. Base, table and diner chair atlases are unloaded
        // without checks, so onLoad must have run with an index of 0 to 3; the stove atlas exists
        // only for entry 0.
        baseTexture.unload();
        baseTexture = null;
        
        tableTexture.unload();
        tableTexture = null;
        
        dinerChairTexture.unload();
        dinerChairTexture = null;
        
        if (stoveTexture != null)
        {
            stoveTexture.unload();
            stoveTexture = null;
        }
    }
    
    // ===========================================================
    // Methods
    // ===========================================================

    /** getEntryPointIndex under the name StageHotSpots reads the attic layout by. */
    public final int getStageVariant()
    {
        return getEntryPointIndex();
    }

    /**
     * Passes stage entry points 0 to 3 through unchanged and maps any other value to
     * Integer.MIN_VALUE. For example, entry point 5 gives MIN_VALUE, which no layout branch in
     * onInput or onLoad matches.
     */
    public final int getEntryPointIndex()
    {
        final int entryIndex;
        switch (StageParameter.instance.stageEntryPoint)
        {
        case 0:
            entryIndex = 0;
            break;
        case 1:
            entryIndex = 1;
            break;
        case 2:
            entryIndex = 2;
            break;
        case 3:
            entryIndex = 3;
            break;
        default:
            entryIndex = Integer.MIN_VALUE;
        }
        
        return entryIndex;
    }
}
