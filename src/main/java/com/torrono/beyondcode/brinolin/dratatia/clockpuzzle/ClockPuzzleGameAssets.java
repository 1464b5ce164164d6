/*
 * Sets up and drives the chapel clock puzzle screen. initScene loads three texture atlases, and
 * onTouchEvent builds the background, a minute hand, an hour hand, a center cap, three tappable
 * digit wheels and a hidden tint overlay on each wheel. setClockTime rotates the two hands either
 * at once or through animated modifiers. Wheel tiles come from three integer quest flags looked up
 * through digitValues, and the starting time comes from EventParameter. onStart disposes
 * everything onTouchEvent created and nulls those fields, and onDestroy unloads the atlases, so
 * the hand and wheel fields are usable only between onTouchEvent and onStart.
 */
package com.torrono.beyondcode.brinolin.dratatia.clockpuzzle;

import pier.events.DelayedAction;

import sprite.AnimatedSprite;
import sprite.Sprite;

import android.opengl.GLES20;

import app.action.EventCallbackAdapter;

import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;

import e3.EntityHandler;
import minigame.MiniGameController;
import graphics.SpriteFactory;

import billing.DispatchCallback;

import app.music.MusicTrack;

import logging.ErrorLogger;

import options.TextureOptions;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

import entity.Entity;

import modifier.AlphaModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

public class ClockPuzzleGameAssets extends MiniGameAssetAbstract{
    /**
     * Tile indices into rolodexRegion, with one row per wheel; the column is that wheel's quest
     * flag value, so each flag must be 0 to 5. Example: flag value 2 on wheel 1 selects tile 17.
     * The largest index, 20, fits within the 25 tiles of the 5 by 5 tiled region.
     */
    public static final int[][] digitValues = {
        {3, 4, 5, 6, 7, 8},
        {15, 16, 17, 18, 19, 20},
        {9, 10, 11, 12, 13, 14}
    };
    
    /**
     * Taken from the controller; each wheel is attached to it in onTouchEvent and detached from it
     * in onStart before disposal.
     */
    public final EntityHandler entityHandler;
    
    public TextureAtlas baseTexture;
    public TextureRegion baseRegion;
    public Sprite baseSprite;
    
    public TextureAtlas handTexture;
    public TextureRegion hand01Region, hand02Region;
    public TextureRegion centerRegion;
    /**
     * Index 0 is the minute hand, 1 the hour hand and 2 the center cap; setClockTime rotates only
     * the first two.
     */
    public Sprite[] hands;
    
    public BuildableBitmapTextureAtlas rolodexTexture;
    public TiledTextureRegion rolodexRegion;
    public AnimatedSprite[] rolodexes;
    /**
     * One per wheel, attached as that wheel's child and hidden when created.
     */
    public RectangleSprite[] overlays;
    
    public Entity clockLayer;
    
    public MusicTrack tickSound;
    
    
    public ClockPuzzleGameAssets(final MiniGameController parameters) {
        super(parameters);
        
        this.entityHandler = parameters.entityHandler;
    }
    
    @Override
    public final void load() {
        
        
    }
    
    @Override
    public final void initScene(Engine engine, ResourceLoader resourceLoader) {
        TextureOptions options = TextureOptions.DEFAULT;
        // A 400 by 240 atlas; the background is drawn at scale 2, so it covers 800 by 480.
        this.baseTexture = TextureAtlasFactory.createAtlas(engine, 400, 240, options);
        this.baseRegion = SpriteFactory.createRegion(this.baseTexture, resourceLoader, "minigame/clockpuzzle/base.png", 0, 0);
        this.baseTexture.load();
        
        this.handTexture = TextureAtlasFactory.createAtlas(engine, 36, 60, options);
        // Both hands sit side by side in 18-pixel columns and the center cap sits below the hour
        // hand at y 41, so these offsets must stay inside the 36 by 60 atlas.
        this.hand02Region = SpriteFactory.createRegion(this.handTexture, resourceLoader, "minigame/clockpuzzle/clockpuzzle_hand02.png", 0,  0);
        this.hand01Region = SpriteFactory.createRegion(this.handTexture, resourceLoader, "minigame/clockpuzzle/clockpuzzle_hand01.png", 18, 0);
        this.centerRegion = SpriteFactory.createRegion(this.handTexture, resourceLoader, "minigame/clockpuzzle/clockpuzzle_center.png", 18, 41);
        this.handTexture.load();
        
        this.rolodexTexture = TextureAtlasFactory.createBuildableAtlas(engine, 145, 125, TextureOptions.REPEATING_NEAREST);
        // Split into 5 columns by 5 rows, which gives tiles 0 to 24 for digitValues to index.
        this.rolodexRegion = SpriteFactory.createTiledRegion(this.rolodexTexture, resourceLoader, "minigame/clockpuzzle/clockpuzzle_rolodex.png", 5, 5);
        try {
            // The buildable atlas must be packed before it is loaded; if packing throws, the
            // exception is logged and load is skipped, so the wheel texture stays unloaded.
            this.rolodexTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.rolodexTexture.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
    }
    
    @Override
    public final void onTouchEvent(final Entity parent, final SceneContext sceneContext) {
        //Minigame background
        this.baseSprite = new Sprite(0, 0, this.baseRegion, sceneContext);
        // Scaling about the top-left corner keeps the sprite anchored at the origin while doubling
        // its size; the hands and wheels below use the same pattern.
        this.baseSprite.setScaleCenter(0, 0);
        this.baseSprite.setScale(2.0f);
        parent.attachChild(this.baseSprite);
        
        //Clock puzzle
        this.clockLayer = new Entity();
        parent.attachChild(this.clockLayer);
        
        this.hands = new Sprite[3];
        this.hands[0] = new Sprite(384, 74, this.hand02Region, sceneContext); //minute hand
        this.hands[1] = new Sprite(382, 116, this.hand01Region, sceneContext); //hour hand
        this.hands[2] = new Sprite(390, 168, this.centerRegion, sceneContext); //clock center
        
        for (int h=0; h<this.hands.length; h++) {
            Sprite hand = this.hands[h];
            
            hand.setScaleCenter(0, 0);
            hand.setScale(2.0f);
            // Only the two hands get a pivot, centered horizontally and 16 pixels above the bottom
            // of the scaled height, so that rotation turns them around the clock center; the cap
            // keeps its default anchor.
            if (h < 2) {
                //minute hand and hour hand
                hand.setAnchorPosition(hand.getWidth() * 0.5f, hand.getHeightScaled() - 16);
            }
            
            this.clockLayer.attachChild(hand);
        }
        
        this.rolodexes = new AnimatedSprite[3];
        for (int r=0; r<this.rolodexes.length; r++) {
            // Each wheel is a touch button built with its own index r, which also picks its row in
            // digitValues.
            PuzzleTouchButton rolodex = new PuzzleTouchButton(this, this.rolodexRegion, sceneContext, r, 2);
            
            switch (r) {
                case 0:
                    rolodex.setPosition(218, 44);
                    // Each wheel opens on the tile that its stored flag selects from its own row.
                    rolodex.currentTileIndex = digitValues[r][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0.getValue()];
                    break;
                case 1:
                    rolodex.setPosition(218, 264);
                    rolodex.currentTileIndex = digitValues[r][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1.getValue()];
                    break;
                case 2:
                    rolodex.setPosition(526, 264);
                    rolodex.currentTileIndex = digitValues[r][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2.getValue()];
                    break;
            }
            
            rolodex.setScaleCenter(0, 0);
            rolodex.setScale(2.0f);
            // The wheel is registered with the entity handler as well as added to the clock layer;
            // onStart undoes both.
            this.entityHandler.attach(rolodex);
            
            this.clockLayer.attachChild(rolodex);
            
            this.rolodexes[r] = rolodex;
        }
        //Rolodex overlay color
        this.overlays = new RectangleSprite[this.rolodexes.length];
        for (int ov=0; ov<this.overlays.length; ov++) {
            AnimatedSprite rolodex = this.rolodexes[ov];
            // Sized to the wheel's own width and height and placed at 0,0 in the wheel's
            // coordinates, so the overlay covers the wheel and scales with it.
            RectangleSprite overlay = new RectangleSprite(0, 0, rolodex.width, rolodex.height, sceneContext);
            // Standard alpha blending lets the 0.3 alpha tint show the digits through it rather
            // than replace them.
            overlay.blendFunctionSource = GLES20.GL_SRC_ALPHA;
            overlay.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            overlay.setColor(Color.b);
            overlay.setAlpha(0.3f);
            overlay.visible = false;
            rolodex.attachChild(overlay);
            this.overlays[ov] = overlay;
        }
        
        //Manage clock time
        this.setClockTime(Integer.MIN_VALUE, EventParameter.instance.getClockPuzzleValue(StageType.CHAPEL), null); //Non-animated
        
        // After the hands are snapped to the stored puzzle time with no animation, because
        // Integer.MIN_VALUE is passed as the start, the tile indices are assigned again from the
        // same three flags.
        this.rolodexes[0].currentTileIndex = digitValues[0][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0.getValue()];
        this.rolodexes[1].currentTileIndex = digitValues[1][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1.getValue()];
        this.rolodexes[2].currentTileIndex = digitValues[2][QuestFlagManager.QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2.getValue()];
        
        //Tick sound
        this.tickSound = new MusicTrack("effect/clock_tick02.ogg", true, false, 1.2f);
        
        // A DispatchCallback built from this asset object and 7 is registered with the controller.
        final DispatchCallback dispatchCallback = new DispatchCallback(this, 7);
        this.parameters.registerCallback(dispatchCallback);
    }
    
    @Override
    public final void onStart() {
        // Overlays are removed first because they are children of the wheels; every slot and then
        // each array is nulled, so onStart can run only once per onTouchEvent.
        for (int ov=0; ov<this.overlays.length; ov++) {
            this.overlays[ov].detachSelf();
            this.overlays[ov].dispose();
            this.overlays[ov] = null;
        }
        this.overlays = null;
        
        for (int r=0; r<this.rolodexes.length; r++) {
            // Each wheel leaves the entity handler before it is detached from the scene and
            // disposed.
            this.entityHandler.detach(this.rolodexes[r]);
            this.rolodexes[r].detachSelf();
            this.rolodexes[r].dispose();
            this.rolodexes[r] = null;
        }
        this.rolodexes = null;
        
        for (int h=0; h<this.hands.length; h++) {
            this.hands[h].detachSelf();
            this.hands[h].dispose();
            this.hands[h] = null;
        }
        this.hands = null;
        
        // The clock layer is removed only after its hands and wheels are gone.
        this.clockLayer.detachSelf();
        this.clockLayer.dispose();
        this.clockLayer = null;
        
        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
        
        this.tickSound.dispose();
        this.tickSound = null;
    }
    
    @Override
    public final void onDestroy() {
        // Unloads the atlases loaded in initScene; the sprites built on their regions have already
        // been disposed by onStart.
        this.baseTexture.unload();
        this.baseTexture = null;
        
        this.handTexture.unload();
        this.handTexture = null;
        
        this.rolodexTexture.unload();
        this.rolodexTexture = null;
    }
    
    @Override
    public final Color getBackgroundColor() {
        // A light warm gray, about RGB 209, 199, 189, returned as a new object on each call.
        return new Color(0.81960785f, 0.78039217f, 0.7411765f);
    }
    
    @Override
    public final void setPaused(boolean paused) {
        
    }
    
    //Clock
    public final void setClockTime(int startHour, int endHour, final DelayedAction callback) {
        // Times are minute counts: the minute hand turns 6 degrees per minute and the hour hand
        // 0.5 degrees, both subtracted from 360, so the angle falls as time grows. The callback's
        // onStart fires first, and completion comes either at once or through the minute hand's
        // modifier.
        if (callback != null) callback.onStart();
        
        // With Integer.MIN_VALUE as the start, the hands snap to endHour and onComplete fires
        // before the rotations are set. Example: endHour 90 puts the minute hand at 360 - 30*6 =
        // 180 and the hour hand at 360 - 45 = 315.
        if (startHour == Integer.MIN_VALUE) {
            if (callback != null) callback.onComplete();
            this.hands[0].setRotation(360 - endHour % 60 * 6);
            this.hands[1].setRotation(360 - 0.5f * endHour);
            return;
        }
        
        float hand0Start = 360 - startHour % 60 * 6;
        float hand0End = 360 - endHour % 60 * 6;
        
        // Shifts the minute hand's end by a full turn so its sweep follows the elapsed time. Going
        // back from 70 to 50 gives 300 to 60, raised to 420, for a 120-degree sweep. Going forward
        // from 50 to 70 gives 60 to 300, lowered to -60. From 10 to 75 gives 300 to 270; the
        // minute parts differ by 5, under 13, so the end becomes -90, a 390-degree sweep.
        if (startHour > endHour && hand0Start > hand0End) {
            hand0End += 360;
        } else if (startHour < endHour) {
            if (hand0Start < hand0End || Math.abs(startHour % 60 - endHour % 60) < 13) {
                hand0End -= 360;
            }
        }
        
        float hand1Start = 360 - 0.5f * startHour;
        float hand1End = 360 - 0.5f * endHour;
        
        // Durations are 2 per 360 degrees for the minute hand and 24 per 360 for the hour hand, so
        // each gives 12/360 per minute when the minute sweep equals 6 degrees per elapsed minute,
        // and the hands finish together. Example: 20 minutes give 120*2/360 = 0.667 and 10*24/360
        // = 0.667. Only the minute hand carries the callback.
        this.hands[0].registerEntityModifier(new AlphaModifier(Math.abs(hand0End - hand0Start) * 2.0f / 360.0f, hand0Start, hand0End, new EventCallbackAdapter(5, callback), 3));
        this.hands[1].registerEntityModifier(new AlphaModifier(Math.abs(hand1End - hand1Start) * 24.0f / 360.0f, hand1Start, hand1End, 3));
    }
}
