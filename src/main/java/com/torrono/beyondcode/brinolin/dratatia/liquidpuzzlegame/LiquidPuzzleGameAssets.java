/*
 * Loads the textures for a three-tube liquid puzzle, then builds, animates and tears down its
 * scene. initScene fills the texture atlases. onTouchEvent uses those regions to build a
 * double-scaled backdrop with liquid tubes, shine overlays, six move buttons and a blinking
 * indicator. onStart detaches and disposes those scene objects and releases the two sounds, and
 * onDestroy unloads the atlases. pourLiquid animates one tube between two content levels by
 * attaching a repeating 0.02 s timed LiquidFillAction, with a delayed callback timed to the fill
 * sound. initScene must run before onTouchEvent, and onTouchEvent before setPaused, onStart or
 * pourLiquid.
 */
package com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.ActionDispatcher;
import app.battle.effect.TaskDispatcher;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.common.PuzzleTouchButton;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;

import graphics.SpriteFactory;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import resource.ResourceLoader;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import logging.ErrorLogger;
import app.event.util.EasingFunction;
import entity.Entity;
import minigame.MiniGameController;
import options.TextureOptions;
import app.dispatch.LiquidFillAction;
import app.dispatch.LiquidPuzzleCallback;
import scene.SceneContext;
import shape.RectangleSprite;
import timer.TimedAction;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import factory.TextureAtlasFactory;

public class LiquidPuzzleGameAssets extends MiniGameAssetAbstract {
    public TextureRegion baseSprite;

    public TextureRegion[] shineTextures;

    public Sprite sceneLayer;
    public Sprite[] shineSprites;

    /**
     * Liquid columns in backdrop coordinates. Index i matches entry i of
     * liquidPuzzleGameContentList and the destination index of pourLiquid.
     */
    public RectangleSprite[] liquidTubes;
    /**
     * One fill value per tube, sized to liquidTubes. pourLiquid resets the destination entry to 0
     * before each fill starts.
     */
    public float[] fillLevels;

    public TiledTextureRegion moveButtonTexture;
    public AnimatedSprite[] moveButtons;

    public TiledTextureRegion indicatorTexture;
    public AnimatedSprite indicator;

    public MusicTrack fillSound;
    public MusicTrack blipSound;

    public TextureAtlas baseAtlas;
    public TextureAtlas shineAtlas;
    public BuildableBitmapTextureAtlas moveButtonAtlas;
    public BuildableBitmapTextureAtlas indicatorAtlas;

    public LiquidPuzzleGameAssets(final MiniGameController renderer) {
        super(renderer);
    }

    @Override
    public final void onDestroy() {
        // Every atlas is created in initScene, so this needs initScene to have run first. Each
        // field is nulled after unloading.
        baseAtlas.unload();
        baseAtlas = null;

        shineAtlas.unload();
        shineAtlas = null;

        moveButtonAtlas.unload();
        moveButtonAtlas = null;

        indicatorAtlas.unload();
        indicatorAtlas = null;
    }

    @Override
    public final void load() {

    }

    @Override
    public final void initScene(org.andengine.engine.Engine engine, ResourceLoader loader) {
        // The backdrop atlas matches the 400x240 size of base.png, which onTouchEvent draws at
        // double scale.
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 400, 240, TextureOptions.DEFAULT);
        baseSprite = SpriteFactory.createRegion(baseAtlas, loader, "minigame/liquidpuzzle/base.png", 0, 0);
        baseAtlas.load();

        shineAtlas = TextureAtlasFactory.createAtlas(engine, 120, 109, TextureOptions.DEFAULT);
        // The three shine images sit side by side at x 0, 40 and 80 in one 120-pixel-wide atlas.
        shineTextures = new TextureRegion[3];

        shineTextures[0] = SpriteFactory.createRegion(shineAtlas, loader, "minigame/liquidpuzzle/liquidpuzzle_shine_1.png", 0, 0);
        shineTextures[1] = SpriteFactory.createRegion(shineAtlas, loader, "minigame/liquidpuzzle/liquidpuzzle_shine_2.png", 40, 0);
        shineTextures[2] = SpriteFactory.createRegion(shineAtlas, loader, "minigame/liquidpuzzle/liquidpuzzle_shine_3.png", 80, 0);

        shineAtlas.load();

        moveButtonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 48, 48, TextureOptions.ALTERNATE);
        moveButtonTexture = SpriteFactory.createTiledRegion(moveButtonAtlas, loader, "minigame/liquidpuzzle/liquidpuzzle_movebutton.png", 2, 2);

        // A buildable atlas has to be built before it is loaded. If packing fails, the exception
        // is only logged and the atlas is left unloaded.
        try {
            moveButtonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            moveButtonAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        indicatorAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 36, TextureOptions.DEFAULT);
        indicatorTexture = SpriteFactory.createTiledRegion(indicatorAtlas, loader, "minigame/liquidpuzzle/liquidpuzzle_indicator.png", 3, 1);

        try {
            indicatorAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            indicatorAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onTouchEvent(Entity parent, SceneContext context) {
        // The backdrop is scaled by 2 from its top-left corner. The tubes, shines and indicator
        // attached to it are placed in 400x240 backdrop units and drawn at twice the size.
        sceneLayer = new Sprite(0, 0, baseSprite, context);
        sceneLayer.setScaleCenter(0, 0);
        sceneLayer.setScale(2.0f);

        parent.attachChild(sceneLayer);

        liquidTubes = new RectangleSprite[3];
        fillLevels = new float[liquidTubes.length];

        // Tubes start one unit tall at x 97, 179 and 261, which are 82 apart like the move-button
        // columns below.
        liquidTubes[0] = new RectangleSprite(97, 135, 22, 1, context);
        liquidTubes[1] = new RectangleSprite(179, 135, 22, 1, context);
        liquidTubes[2] = new RectangleSprite(261, 135, 22, 1, context);

        for (int i = 0; i < liquidTubes.length; i++) {
            final RectangleSprite liquid = liquidTubes[i];

            liquid.blendFunctionSource = GLES20.GL_SRC_ALPHA;
            liquid.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
            liquid.setColor(new Color(24.0f / 255.0f, 195.0f / 255.0f, 195.0f / 255.0f, 0.8f));
            liquid.y = 135;

            liquid.flippedHorizontal = true;
            liquid.flippedVertical = true;

            liquid.setRotation(180.0f);

            // After 1.5 s the alpha eases from 0.8 down to 0.6 over 1.3 s, holds for 0.3 s, then
            // returns to 0.8 over 0.5 s, starting from the 0.8 alpha of the colour set above.
            final SequenceModifier mod = new SequenceModifier(null, null, new Modifier[]{
                    new DelayModifier(1.5f),
                    new AlphaModifier(1.3f, 0.8f, 0.6f, null, EasingFunction.sineIn(), 0),
                    new DelayModifier(0.3f),
                    new AlphaModifier(0.5f, 0.6f, 0.8f, null, EasingFunction.sineIn(), 0)
            });

            liquid.registerEntityModifier(new ModifierAction(mod, -1));
            // Each content unit is 9 height units, so a stored content of 3 gives a 27-unit
            // column. Content 0 hides the tube instead of sizing it. The content list must hold at
            // least three entries.
            final int content = DrataTiaParameter.instance.liquidPuzzleGameContentList[i];

            if (content == 0) {
                liquidTubes[i].setVisible(false);
            } else {
                liquidTubes[i].setVisible(true);
                liquidTubes[i].setHeight(content * 9.0f);
            }

            sceneLayer.attachChild(liquid);
        }

        shineSprites = new Sprite[3];
        shineSprites[0] = new Sprite(88, 26, shineTextures[0], context);
        shineSprites[1] = new Sprite(170, 62, shineTextures[1], context);
        shineSprites[2] = new Sprite(252, 89, shineTextures[2], context);

        for (final Sprite shine : shineSprites) {
            shine.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            shine.setAlpha(0.2f);

            sceneLayer.attachChild(shine);
        }

        moveButtons = new AnimatedSprite[6];

        for (int i = 0; i < moveButtons.length; i++) {
            // There are two buttons per tube. i/2 picks the tube column, 82 apart, and i%2 adds 32
            // for the second button. For example, i=3 gives 74+82+32=188. The buttons hang off
            // parent rather than the scaled backdrop, so x is doubled to 376.
            final int x = (74 + ((i / 2) * 82)) + ((i % 2) * 32);
            final PuzzleTouchButton button = new PuzzleTouchButton(this, x * 2, moveButtonTexture, context, i);

            button.setScaleCenter(0, 0);
            button.setScale(2.0f);
            // Even buttons show tile 0 of the 2x2 sheet and odd buttons show tile 2.
            button.currentTileIndex = i % 2 == 0 ? 0 : 2;

            moveButtons[i] = button;

            parent.attachChild(button);
        }

        indicator = new AnimatedSprite(245, 11, indicatorTexture, context);
        // Alternates frames 0 and 1 every 350 ms.
        indicator.animateLoop(350, new int[]{0, 1}, Integer.MAX_VALUE, null);

        sceneLayer.attachChild(indicator);

        final TaskDispatcher effectTask = new TaskDispatcher(this, 9);
        this.parameters.post(effectTask);

        fillSound = new MusicTrack("effect/liquid_fill.ogg", false, false, 1.2f);
        blipSound = new MusicTrack("effect/liquid_blip.ogg", false, false, 1.2f);
    }

    @Override
    public final void setPaused(boolean pause) {
        // Pausing removes the move buttons from the touch areas, so taps on them are not
        // delivered, and unpausing adds them back. moveButtons must already be filled by
        // onTouchEvent.
        for (final AnimatedSprite button : moveButtons) {
            if (pause) {
                resources.unregisterTouchArea(button);
            } else {
                resources.registerTouchArea(button);
            }
        }
    }

    @Override
    public final void onStart() {
        // Children of sceneLayer are disposed before sceneLayer itself. The atlases stay loaded
        // until onDestroy, so the texture regions remain usable by another onTouchEvent.
        indicator.detachSelf();
        indicator.dispose();
        indicator = null;

        for (int i = 0; i < liquidTubes.length; i++) {
            liquidTubes[i].detachSelf();
            liquidTubes[i].dispose();
            liquidTubes[i] = null;
        }
        liquidTubes = null;

        for (int i = 0; i < shineSprites.length; i++) {
            shineSprites[i].detachSelf();
            shineSprites[i].dispose();
            shineSprites[i] = null;
        }
        shineSprites = null;

        for (int i = 0; i < moveButtons.length; i++) {
            // Each button is unregistered as a touch area before it is disposed.
            resources.unregisterTouchArea(moveButtons[i]);
            moveButtons[i].detachSelf();
            moveButtons[i].dispose();
            moveButtons[i] = null;
        }
        moveButtons = null;

        sceneLayer.detachSelf();
        sceneLayer.dispose();
        sceneLayer = null;

        fillSound.release();
        fillSound = null;

        blipSound.release();
        blipSound = null;
    }

    @Override
    public final Color getBackgroundColor() {
        return Color.b;
    }

    public final void pourLiquid(final int destination, final int from, final int to, boolean sounds, final ActionDispatcher action) {
        // Worked example: from 1 to 3 gives difference 2 and time 2*0.02*9 = 0.36 s. That is 18
        // ticks, so rate is 18/18 = +1 height unit per tick. From 3 to 1 gives rate -1. When from
        // equals to, time is 0 and rate is 0/0, which is NaN in float arithmetic.
        final int difference = to - from;

        // Nine height units per content unit, one height unit per 0.02 s tick
        float time = Math.abs(difference) * 0.02f * 9.0f;
        final float rate = (difference * 9.0f) / (time / 0.02f);

        // Any nonzero difference gives at least 0.18 s, so the sound plays for every pour that
        // moves when sounds is set.
        if (sounds && time > 0.1f) {
            fillSound.play();

            // Pours longer than 0.3 s schedule the callback 0.2 s before the fill ends; for
            // example, 0.36 s gives 0.16 s. Shorter pours wait the whole time.
            final float delay = time > 0.3f ? time - 0.2f : time;

            final DelayModifier clearPlay = new DelayModifier(delay, new LiquidPuzzleCallback(this, time));
            this.resources.registerEntityModifier(clearPlay);
        }

        final RectangleSprite tube = liquidTubes[destination];

        // A hidden tube still has its old height. It is set to almost zero before being shown, so
        // the fill grows from empty.
        if (!tube.visible) {
            tube.setHeight(0.01f);
        }

        liquidTubes[destination].setVisible(true);
        fillLevels[destination] = 0.0f;

        // The repeating 0.02 s timer uses the same tick length that time and rate were computed
        // with. LiquidFillAction receives the target, rate, duration and action it needs to step
        // this tube.
        liquidTubes[destination].registerUpdateHandler(new TimedAction(0.02f, true, new LiquidFillAction(this, destination, from, rate, time, to, action)));
    }
}
