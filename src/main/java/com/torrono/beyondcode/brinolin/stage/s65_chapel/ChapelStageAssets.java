/*
 * Loads, lays out and tears down the chapel stage. onLoad builds the texture atlases and regions.
 * onInput turns those regions into the base and roof sprites, ten furniture actors, six candle
 * glows, door and window overlays, the NPC, the clock face and the collision rectangles. onEnter
 * detaches and disposes those scene objects, and onExit unloads the atlases. The map is a fixed
 * 9x9 tile grid. getMapLayer and onTick use quest 4's status and the clock-room portal flag to
 * choose the stage layout or the event to start. onLoad has to run before onInput because every
 * sprite reads a region it created, and onEnter dereferences everything onInput built.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import android.opengl.GLES20;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import app.chapel.ChapelClockPuzzleStage;
import app.chapel.ChapelEntryStage;

import oblalor.OblaLorHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;

import entity.Entity;

import factory.TextureAtlasFactory;

import game.GameContext;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import logging.ErrorLogger;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import graphics.SpriteFactory;

import scene.SceneContext;

import resource.ResourceLoader;

import sprite.AnimatedSprite;
import sprite.Sprite;

import stage.StageBase;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import java.util.ArrayList;

public class ChapelStageAssets extends StageAssetAbstract
{
    /**
     * Prefix for the chapel's own images; the lamp glow and the house door and window images are
     * read from other stage folders instead.
     */
    private	static	final String		STAGE_FOLDER_PATH	= "stage/chapel/";

    /**
     * Row-major 9x9 grid read by getTileType as y * 9 + x: rows 0-2 and 8 and columns 0 and 8 are
     * UNUSED, and rows 3-7, columns 1-7 are DIRTFLOOR; for example tile (1, 3) is index 28, a
     * DIRTFLOOR entry.
     */
    public	static	final TileType []	tileTypes =
            {
                    TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                    TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                    TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
                    TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                    TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                    TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                    TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                    TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
                    TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            };

    /**
     * Dark grey with each channel at 33 / 255 (about 0.129); getTintColor returns this shared
     * instance.
     */
    public	static	final Color			backgroundColor			= new Color( 33 / 255.0f, 33 / 255.0f, 33 / 255.0f );

    public	TextureAtlas				baseAtlas;
    public	TextureRegion				baseTexture;
    public	TextureRegion				roofTexture;

    public	TextureAtlas				furnitureAtlas;
    /**
     * Indexed 0 chandelier, 1 bench, 2 stool, 3 podium; onInput picks furniture images by these
     * indices.
     */
    public	TextureRegion []					furnitureTextures;

    public	BuildableBitmapTextureAtlas		lampAtlas;
    /**
     * Three-frame glow strip shared by all six candle sprites.
     */
    public	TiledTextureRegion			lampGlowRegion;

    public	TextureAtlas				houseAtlas;
    /**
     * Index 0 is the door image and index 1 the lit window image.
     */
    public	TextureRegion []					houseTextures;

    /**
     * Loads its own atlas in onLoad, is attached in onInput only while the clock-room portal flag
     * is set, and has its atlas unloaded in onExit.
     */
    public	OblaLorHelper					chapelNpcs;

    public	TiledTextureRegion			clockFaceRegion;	// Clock Face texture
    /**
     * Built, rather than hand-placed, so the two clock frames are packed by the atlas builder.
     */
    public	BuildableBitmapTextureAtlas		clockFaceAtlas;

    public	AnimatedSprite				clockSprite;

    public	Sprite						baseSprite;
    public	Sprite						roofSprite;
    public	Sprite						doorSprite;
    public	Sprite []					windowSprites;

    /**
     * Six glows; the first four are children of the chandelier actors and the last two hang on the
     * foreground layer.
     */
    public	AnimatedSprite []			candleSprites;

    /**
     * Ten furniture actors; indices 0-3 must stay chandeliers because candle glows 0-3 are
     * attached to them by matching index.
     */
    public	InteractableActor[]         solidBodies;

    public ChapelStageAssets(GameContext argStageContext)
    {
        super(argStageContext);
    }

    /**********************************************************************************/
    // The method is about Resource Loading
    /**********************************************************************************/
    @Override
    public final void onLoad( final Engine aEngine, final ResourceLoader aResLoader )
    {
        // Base
        this.baseAtlas		= TextureAtlasFactory.createAtlas( aEngine, 865, 432, TextureOptions.DEFAULT );
        // The base sits at x 0 and the roof at x 433 of the 865-pixel-wide atlas, so the two
        // images share one texture side by side.
        this.baseTexture	= SpriteFactory.createRegion( this.baseAtlas, aResLoader, STAGE_FOLDER_PATH + "base.png", 0, 0 );
        this.roofTexture	= SpriteFactory.createRegion( this.baseAtlas, aResLoader, STAGE_FOLDER_PATH + "roof.png", 433, 0 );
        // Loaded only after both regions are placed, so the uploaded texture holds both images.
        this.baseAtlas.load();

        // Furniture
        this.furnitureAtlas		= TextureAtlasFactory.createAtlas( aEngine, 106, 63, TextureOptions.DEFAULT );
        // Regions are hand-packed into the 106x63 atlas: chandelier at (0, 0), bench at (16, 0),
        // stool at (16, 27), podium at (46, 27).
        this.furnitureTextures	= new TextureRegion[4];
        this.furnitureTextures[0] = SpriteFactory.createRegion( this.furnitureAtlas, aResLoader, STAGE_FOLDER_PATH + "chapel_chandelier.png",	0,  0 );
        this.furnitureTextures[1] = SpriteFactory.createRegion( this.furnitureAtlas, aResLoader, STAGE_FOLDER_PATH + "chapel_bench.png",			16, 0 );
        this.furnitureTextures[2] = SpriteFactory.createRegion( this.furnitureAtlas, aResLoader, STAGE_FOLDER_PATH + "chapel_stool.png",			16, 27 );
        this.furnitureTextures[3] = SpriteFactory.createRegion( this.furnitureAtlas, aResLoader, STAGE_FOLDER_PATH + "chapel_podium.png",			46, 27 );
        this.furnitureAtlas.load();

        // Lamp
        final String lampGraveAnimGlowImagePath = "stage/grave_entrance/grave_entrance_lamp_glow_animate.png";
        this.lampAtlas 			= TextureAtlasFactory.createBuildableAtlas( aEngine, 129, 43, TextureOptions.DEFAULT );
        // Three columns by one row gives the three glow frames that onInput animates as 0, 1, 2.
        this.lampGlowRegion		= SpriteFactory.createTiledRegion( this.lampAtlas, aResLoader, lampGraveAnimGlowImagePath, 3, 1 );
        try
        {
            // A buildable atlas has to be built before it is loaded; if building throws, the
            // exception is logged and load is skipped, so this atlas is never uploaded.
            this.lampAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ) );
            this.lampAtlas.load();
        }
        catch ( ITextureAtlasBuilder.TextureAtlasBuilderException ex )
        {
            ErrorLogger.log(ex);
        }

        // House
        this.houseAtlas		= TextureAtlasFactory.createAtlas( aEngine, 69, 66, TextureOptions.DEFAULT );
        this.houseTextures	= new TextureRegion[2];
        // Door and lit-window images come from the homestead house folder, with the window placed
        // at x 39 beside the door.
        this.houseTextures[0]   = SpriteFactory.createRegion( this.houseAtlas, aResLoader, "stage/homestead_house/homestead_house_door.png", 0, 0 );
        this.houseTextures[1]   = SpriteFactory.createRegion( this.houseAtlas, aResLoader, "stage/homestead_house/homestead_house_window_light.png", 39, 0 );
        this.houseAtlas.load();

        // NPC
        this.chapelNpcs = new OblaLorHelper();
        // The helper creates and loads its own texture atlas, which onExit later unloads through
        // the helper's field.
        this.chapelNpcs.loadResources( aEngine, aResLoader );

        // Clock
        // Create and initialize Buildable Texture Atlas
        // Loading Resources
        final String clockFaceImagePath = STAGE_FOLDER_PATH + "chapel_clock_face.png";
        this.clockFaceAtlas		= TextureAtlasFactory.createBuildableAtlas( aEngine, 26, 14, TextureOptions.DEFAULT );
        // Two columns by one row gives two clock frames; onInput chooses frame 0 or 1 from quest
        // state.
        this.clockFaceRegion	= SpriteFactory.createTiledRegion( this.clockFaceAtlas, aResLoader, clockFaceImagePath, 2, 1 );

        // Build buildable texture atlas to show on Screen
        try
        {
            // Same build-then-load order as the lamp atlas; a failed build leaves the clock atlas
            // unloaded.
            this.clockFaceAtlas.build( new BlackPawnTextureAtlasBuilder( 0 ));
            this.clockFaceAtlas.load();
        }
        catch ( ITextureAtlasBuilder.TextureAtlasBuilderException ex )
        {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public final StageBase getMapLayer()
    {
        StageBase result = null;

        // While quest 4 is active, the clock puzzle variant of the chapel is built. Otherwise the
        // entry variant is built.
        if ( EventParameter.instance.questStatusList.get( 4 ).isActive() == true )
        {
            result = new ChapelClockPuzzleStage();
        }
        else
        {
            result = new ChapelEntryStage();
        }

        return result;
    }

    @Override
    public final void onTick(final int nEventId )
    {
        // Quest 4 step threshold; below it, and with the portal flag off, event 1 is redirected to
        // the quest event.
        final int oblaLorQuestTodoId = 43;
        // Event 1 with quest 4 at step 40 and the portal flag false starts EventQuest00509 with
        // option "homestead". At step 43, or with the flag set, event 1 starts Event6501B, the
        // door entry. Event 2 starts Event6502B, the NPC arrival. Any other id does nothing.
        if ( EventParameter.instance.questStatusList.get( 4 ).getStep() < oblaLorQuestTodoId
                && QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() == false
                && nEventId == 1 )
        {
            GameContext.instance.startEvent( 1, EventQuest00509.class.getName(), "homestead" );
        }
        else if ( nEventId == 1 )
        {
            GameContext.instance.startEvent( 1, Event6501B.class.getName(), null );
        }
        else if ( nEventId == 2 )
        {
            GameContext.instance.startEvent( 1, Event6502B.class.getName(), null );
        }
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot aTimeSlot )
    {
        // Do nothing.
    }

    @Override
    public final int getHeight2()
    {
    	// Matches the nine rows of tileTypes.
    	return 9;
    }

    @Override
    public final int getWidth2()
    {
    	// Matches the nine columns of tileTypes.
    	return 9;
    }

    @Override
    public final TileType getTileType(final int aTileX, final int aTileY )
    {
        // Both coordinates must lie in 0..8; for example (4, 5) reads index 5 * 9 + 4 = 49.
        return ChapelStageAssets.tileTypes[ aTileY * 9 + aTileX ];
    }

    @Override
    public final boolean isDarkStage()
    {
        return true;
    }

    @Override
    public final Color getTintColor()
    {
        return backgroundColor;
    }

    @Override
    public final void onInput(final SceneContext aSceneContext)
    {
        // The base is drawn at the origin and doubled from its top-left corner, so scene
        // coordinates are twice the base image's pixel coordinates; the collision rectangles below
        // use the same doubling.
        this.baseSprite = new Sprite( 0, 0, this.baseTexture, aSceneContext );
        this.baseSprite.setScaleCenter( 0, 0 );
        this.baseSprite.setScale( 2 );

        final GameContext	stageContext	= this.context;
        final Entity		titleLayer		= stageContext.backgroundLayer;
        final ArrayList		colliders		= stageContext.colliders;

        // The base goes on the background layer and the roof on the foreground layer, so the roof
        // draws above the player and furniture.
        titleLayer.attachChild( this.baseSprite );

        this.roofSprite = new Sprite( 0, 0, this.roofTexture, aSceneContext );
        this.roofSprite.setScaleCenter( 0, 0 );
        this.roofSprite.setScale(2);
        final Entity	treeLayer	= stageContext.foregroundLayer;
        treeLayer.attachChild( this.roofSprite );

        // Furniture
        final int NUM_SPRITES = 10;
        // Furniture positions below are scene pixels, already in the doubled space.
        solidBodies = new InteractableActor[ NUM_SPRITES ];

        solidBodies[0] = new InteractableActor( 304, 314, this.furnitureTextures[0], aSceneContext, 4, 14 );
        solidBodies[1] = new InteractableActor( 532, 314, this.furnitureTextures[0], aSceneContext, 4, 14 );
        solidBodies[2] = new InteractableActor( 114, 572, this.furnitureTextures[0], aSceneContext, 4, 14 );
        solidBodies[3] = new InteractableActor( 720, 572, this.furnitureTextures[0], aSceneContext, 4, 14 );

        solidBodies[4] = new InteractableActor( 166, 486, this.furnitureTextures[1],  aSceneContext, 4, 18 );
        solidBodies[5] = new InteractableActor( 516, 486, this.furnitureTextures[1],  aSceneContext, 4, 18 );
        solidBodies[6] = new InteractableActor( 166, 580, this.furnitureTextures[1],  aSceneContext, 4, 18 );
        solidBodies[7] = new InteractableActor( 516, 580, this.furnitureTextures[1],  aSceneContext, 4, 18 );

        solidBodies[8] = new InteractableActor( 154, 346, this.furnitureTextures[2],  aSceneContext, 4, 14 );
        solidBodies[9] = new InteractableActor( 408, 328, this.furnitureTextures[3],  aSceneContext, 4, 14 );

        // Each actor is doubled to match the base and registered through addEntity.
        for ( final InteractableActor body : solidBodies )
        {
            body.setScale( 2 );
            addEntity( body );
        }

        // Candle
        final Entity overlayLayer = stageContext.foregroundLayer;

        final int NUM_CANDLES = 6;
        this.candleSprites = new AnimatedSprite[ NUM_CANDLES ];
        // Negative offsets are relative to the chandelier each glow is attached to below, not to
        // the scene.
        this.candleSprites[0] = new AnimatedSprite( -5, -12, this.lampGlowRegion, aSceneContext );	// GraveEntrance
        this.candleSprites[1] = new AnimatedSprite( -5, -12, this.lampGlowRegion, aSceneContext );	// GraveEntrance
        this.candleSprites[2] = new AnimatedSprite( -5, -12, this.lampGlowRegion, aSceneContext );	// GraveEntrance
        this.candleSprites[3] = new AnimatedSprite( -5, -12, this.lampGlowRegion, aSceneContext );	// GraveEntrance

        this.candleSprites[4] = new AnimatedSprite( 364, 220, this.lampGlowRegion, aSceneContext );
        this.candleSprites[5] = new AnimatedSprite( 448, 216, this.lampGlowRegion, aSceneContext );

        for ( int i=0; i < candleSprites.length; ++i )
        {
            // Shared Effect Settings
            final int millisecsBetweenFrames = 200;
            // 200 ms per frame over frames 0, 1, 2, looping Integer.MAX_VALUE times, which keeps
            // the flicker running for the whole stay.
            this.candleSprites[i].animate(
                    millisecsBetweenFrames, CommonUtils.toFrameIndices( new int[]{ 0, 1, 2 } ),
                    Integer.MAX_VALUE, null );
            // Standard alpha blending, so the 0.6 alpha set next shows the glow translucent over
            // what lies beneath.
            this.candleSprites[i].setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
            this.candleSprites[i].setScaleCenter( 0, 0 );
            this.candleSprites[i].setAlpha( 0.6f );

            // The first four glows hang on the chandeliers
            if ( i <= 3 )
            {
                this.candleSprites[i].setScale( 0.6f );
                // Uses the same index i, relying on solidBodies 0-3 being the chandeliers.
                solidBodies[i].attachChild( candleSprites[i] );
            }
            else
            {
                // Free-standing glows are drawn larger than the chandelier ones and sit on the
                // foreground layer at scene coordinates.
                this.candleSprites[i].setScale( 1.2f );
                overlayLayer.attachChild( candleSprites[i] );
            }
        }

        // Door
        this.doorSprite = new Sprite( 394, 654, this.houseTextures[0], aSceneContext );
        this.doorSprite.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        this.doorSprite.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        this.doorSprite.setAlpha( 0.5f );
        this.doorSprite.setScaleCenter( 0, 0 );
        this.doorSprite.setScale( 2 );
        this.doorSprite.visible = false;
        overlayLayer.attachChild( this.doorSprite );

        // Windows
        final int NUM_WINDOW_SPRITES = 2;
        this.windowSprites = new Sprite[ NUM_WINDOW_SPRITES ];
        this.windowSprites[0] = new Sprite( 170, 556, this.houseTextures[1], aSceneContext );
        // Mirrors the left window: with the image doubled, its right edge lands at x 696; for
        // example a 30-pixel-wide image gives x = 696 - 60 = 636.
        this.windowSprites[1] = new Sprite( 696 - (this.houseTextures[1].getWidth() * 2), 556, this.houseTextures[1], aSceneContext );

        for ( final Sprite window : this.windowSprites )
        {
            window.setBlendFunction( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
            window.setScaleCenter( 0, 0 );
            window.setScale( 2 );
            this.runMoveSequence( window, 0.5f, 0.05f );
            overlayLayer.attachChild( window );
        }

        // NPC
        if ( QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() == true )
        {
            final float NPC_X = 680;
            final float NPC_Y = 274;
            this.chapelNpcs.attach( NPC_X, NPC_Y, GameContext.instance.backgroundLayer, aSceneContext );
        }

        // Clock
        this.clockSprite = new AnimatedSprite( 334, 99, this.clockFaceRegion, aSceneContext );
        // Attached to the base sprite, so (334, 99) is in the base image's own coordinates and
        // follows the base's doubling.
        this.baseSprite.attachChild( this.clockSprite );

        // Parsed as (flag || puzzleValue == 0) ? 0 : 1: frame 0 when the portal is open or the
        // chapel's clock puzzle value is 0, otherwise frame 1.
        this.clockSprite.currentTileIndex = QuestFlagManager.QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() || EventParameter.instance.getClockPuzzleValue( StageType.CHAPEL) == 0 ? 0 : 1;

        // 바깥쪽 Collision
        colliders.add( new NullHotSpot( 0, 0, 46 * 2, 1500 * 2 ) );
        // Values are base-image pixels doubled; the 1500 * 2 extents reach far past the map so the
        // area beyond each edge stays blocked.
        colliders.add( new NullHotSpot( 387 * 2, 0, 1500 * 2, 1500 * 2 ) );
        colliders.add( new NullHotSpot( 0, 335 * 2, 185 * 2, 1500 * 2 ) );
        colliders.add( new NullHotSpot( 247 * 2, 335 * 2, 1500 * 2, 1500 * 2 ) );
        colliders.add( new NullHotSpot( 0, 392 * 2, 1500 * 2, 1500 * 2 ) );

        // 성당 Collision
        colliders.add( new NullHotSpot( 0, 0, 139 * 2, 161 * 2 ) );
        colliders.add( new NullHotSpot( 74 * 2, 0, 31 * 2, 170 * 2 ) );
        colliders.add( new NullHotSpot( 139 * 2, 0, 4 * 2, 226 * 2 ) );
        colliders.add( new NullHotSpot( 290 * 2, 0, 4 * 2, 226 * 2 ) );

        colliders.add( new NullHotSpot( 139 * 2, 218 * 2, 55 * 2, 9 * 2 ) );
        colliders.add( new NullHotSpot( 239 * 2, 218 * 2, 55 * 2, 9 * 2 ) );

        colliders.add( new NullHotSpot( 184 * 2, 0, 65 * 2, 158 * 2 ) );
        // Unlike the rectangles above, the 3000 here is not doubled.
        GameUtils.addBlockingArea( 293 * 2, 0, 3000, 166 * 2, colliders );
    }

    @Override
    public final void onEnter()
    {
        // Frees the objects in the reverse of onInput's setup. The clock is removed before the
        // base it is attached to, and every field is nulled, so onInput must run again before the
        // sprites are used.
        this.clockSprite.detachSelf();
        this.clockSprite.dispose();
        this.clockSprite = null;

        this.chapelNpcs.detach();

        for ( int windowIndex = 0; windowIndex < this.windowSprites.length; ++windowIndex )
        {
            this.windowSprites[ windowIndex ].detachSelf();
            this.windowSprites[ windowIndex ].dispose();
            this.windowSprites[ windowIndex ] = null;
        }
        this.windowSprites = null;

        // Candles are removed before the furniture because the first four are children of
        // chandelier actors.
        for ( int candleIndex = 0; candleIndex < this.candleSprites.length; ++candleIndex )
        {
            this.candleSprites[candleIndex].detachSelf();
            this.candleSprites[candleIndex].dispose();
            this.candleSprites[candleIndex] = null;
        }
        this.candleSprites = null;

        for ( int bodyIndex = 0; bodyIndex < this.solidBodies.length; ++bodyIndex )
        {
            this.solidBodies[bodyIndex].detachSelf();
            this.solidBodies[bodyIndex].dispose();
            this.solidBodies[bodyIndex] = null;
        }
        this.solidBodies = null;

        this.doorSprite.detachSelf();
        this.doorSprite.dispose();
        this.doorSprite = null;

        this.roofSprite.detachSelf();
        this.roofSprite.dispose();
        this.roofSprite = null;

        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;

    }

    /**********************************************************************************/
    // The method is about Resource Unloading
    /**********************************************************************************/
    @Override
    public final void onExit()
    {
        // Releases every atlas that onLoad loaded, including the NPC helper's, and nulls them;
        // onLoad has to run again before another onInput.
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.furnitureAtlas.unload();
        this.furnitureAtlas = null;
        this.houseAtlas.unload();
        this.houseAtlas	= null;
        this.lampAtlas.unload();
        this.lampAtlas = null;
        this.chapelNpcs.textureAtlas.unload();
        this.chapelNpcs.textureAtlas = null;
        this.chapelNpcs = null;

        this.clockFaceAtlas.unload();
        this.clockFaceAtlas		= null;
    }
}
