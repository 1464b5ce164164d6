/*
 * Loads the textures and sounds for an eight-slot sequence puzzle, builds its scene and plays the
 * outcome animation. initScene fills four texture atlases. onTouchEvent builds a double-scaled
 * backdrop, two columns of four touchable slots each carrying a symbol, and a ring of eight
 * tickers each carrying a rotator. onStart disposes those objects child first and releases the
 * sounds, and onDestroy unloads the atlases. playSequenceResult combines tileLit with
 * EventParameter.instance.alvaNiaOrder to pick which slots and tickers to animate. initScene must
 * run before onTouchEvent, and onTouchEvent before onStart or playSequenceResult.
 */
package com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.ActionDispatcher;
import app.music.MusicTrack;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameAssetAbstract;

import minigame.MiniGameController;
import minigame.MiniGameScene;

import graphics.SpriteFactory;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import resource.ResourceLoader;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import logging.ErrorLogger;
import options.TextureOptions;
import scene.SceneContext;
import alvania.PuzzleTile;
import alvania.PuzzleTileListener;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import factory.TextureAtlasFactory;

public class AlvaNiaGameAssets extends MiniGameAssetAbstract {
    public TextureRegion baseTexture;
    public TiledTextureRegion buttonTexture;
    public TiledTextureRegion symbolsTexture;
    public TiledTextureRegion tickerTexture;
    public Entity symbolLayer;

    public Sprite baseSprite;
    public AnimatedSprite[] slotButtons;
    public AnimatedSprite[] symbolSprites;
    public AnimatedSprite[] tickerSprites;
    public AnimatedSprite[] rotatorSprites;

    public MusicTrack orderSound;
    public MusicTrack rotatorSound;
    public MusicTrack winSound;
    public MusicTrack wrongSound;

    public TextureAtlas baseAtlas;
    public BuildableBitmapTextureAtlas buttonAtlas;
    public BuildableBitmapTextureAtlas symbolsAtlas;
    public BuildableBitmapTextureAtlas tickerAtlas;

    /**
     * One flag per slot, indexed like slotButtons. playSequenceResult animates only the slots
     * whose flag is set.
     */
    public final boolean[] tileLit;
    public final MiniGameScene gameLayer;

    /**
     * Starts at Integer.MIN_VALUE, which is outside the 0 to 7 slot index range.
     */
    public int selectedIndex;

    public AlvaNiaGameAssets(final MiniGameController renderer) {
        super(renderer);

        // Slots are registered as touch areas on this scene in onTouchEvent and unregistered from
        // it in onStart.
        this.gameLayer = renderer.scene;
        this.tileLit = new boolean[8];

        this.selectedIndex = Integer.MIN_VALUE;
    }

    @Override
    public final void load() {

    }

    @Override
    public final void initScene(org.andengine.engine.Engine engine, ResourceLoader loader) {
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 400, 240, TextureOptions.DEFAULT);
        baseTexture = SpriteFactory.createRegion(baseAtlas, loader, "minigame/alvania/base.png", 0, 0);
        baseAtlas.load();

        // The button sheet is 2 by 5 tiles. Left slots use tiles 0, 2, 3 and 4, and right slots
        // use the same tiles shifted by 5 (5, 7, 8 and 9), as set in onTouchEvent and
        // playSequenceResult.
        buttonAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 145, TextureOptions.DEFAULT);
        buttonTexture = SpriteFactory.createTiledRegion(buttonAtlas, loader, "minigame/alvania/alvania_button.png", 2, 5);

        // If packing fails, the exception is only logged and the atlas is left unloaded.
        try {
            buttonAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            buttonAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        symbolsAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 68, 28, TextureOptions.DEFAULT);
        symbolsTexture = SpriteFactory.createTiledRegion(symbolsAtlas, loader, "minigame/alvania/alvania_symbols.png", 4, 2);

        try {
            symbolsAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            symbolsAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        tickerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 36, 72, TextureOptions.DEFAULT);
        tickerTexture = SpriteFactory.createTiledRegion(tickerAtlas, loader, "minigame/alvania/alvania_ticker.png", 2, 4);

        try {
            tickerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            tickerAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onTouchEvent(Entity parent, SceneContext context) {
        baseSprite = new Sprite(0, 0, baseTexture, context);
        baseSprite.setScaleCenter(0, 0);
        baseSprite.setScale(2.0f);

        parent.attachChild(baseSprite);

        symbolLayer = new Entity();
        parent.attachChild(symbolLayer);

        slotButtons = new AnimatedSprite[8];

        for (int i = 0; i < slotButtons.length; i++) {
            // Slots 0 to 3 form the left column and slots 4 to 7 the right. Each column steps 60
            // down from y 78, so slot 5 sits at (606, 138).
            final int x = i < 4 ? 92 : 606;
            final PuzzleTile slot = new PuzzleTile(this, x, 78 + ((i % 4) * 60), buttonTexture, context, i);

            slot.setScaleCenter(0, 0);
            slot.setScale(2.0f);
            // Left slots start on tile 0 and right slots on tile 5. These are the tiles a wrong
            // result in playSequenceResult returns to.
            slot.currentTileIndex = i < 4 ? 0 : 5;

            gameLayer.registerTouchArea(slot);

            symbolLayer.attachChild(slot);
            slotButtons[i] = slot;
        }

        symbolSprites = new AnimatedSprite[8];

        for (int i = 0; i < symbolSprites.length; i++) {
            // Each symbol is a child of its slot, so it moves and scales with it. Tile i of the
            // 4x2 symbol sheet gives every slot a different symbol. Symbols are not registered as
            // touch areas.
            final int x = i < 4 ? 10 : 27;
            final PuzzleTile symbol = new PuzzleTile(this, x, symbolsTexture, context, i);

            symbol.currentTileIndex = i;
            slotButtons[i].attachChild(symbol);

            symbolSprites[i] = symbol;
        }

        // The eight tickers lie on an octagon centred near (383, 177). They are listed clockwise
        // from the top right, with y growing downward.
        tickerSprites = new AnimatedSprite[8];
        tickerSprites[0] = new AnimatedSprite(418, 106, tickerTexture, context);
        tickerSprites[1] = new AnimatedSprite(464, 152, tickerTexture, context);
        tickerSprites[2] = new AnimatedSprite(464, 210, tickerTexture, context);
        tickerSprites[3] = new AnimatedSprite(418, 248, tickerTexture, context);
        tickerSprites[4] = new AnimatedSprite(348, 248, tickerTexture, context);
        tickerSprites[5] = new AnimatedSprite(302, 210, tickerTexture, context);
        tickerSprites[6] = new AnimatedSprite(302, 152, tickerTexture, context);
        tickerSprites[7] = new AnimatedSprite(348, 106, tickerTexture, context);

        for (int i = 0; i < tickerSprites.length; i++) {
            final AnimatedSprite sprite = tickerSprites[i];

            sprite.setScaleCenter(0, 0);
            sprite.setScale(2.0f);
            sprite.currentTileIndex = 0;

            symbolLayer.attachChild(sprite);
            tickerSprites[i] = sprite;
        }

        rotatorSprites = new AnimatedSprite[8];

        for (int i = 0; i < rotatorSprites.length; i++) {
            final PuzzleTile rotator = new PuzzleTile(this, tickerTexture, context, i);

            rotator.currentTileIndex = 2;
            // Rotator i is turned 22.5 + 45*i degrees, so rotator 0 is at 22.5 and rotator 7 at
            // 337.5. This gives one distinct angle per ticker on the octagon.
            rotator.setRotation((i * 45.0f) + 22.5f);

            tickerSprites[i].attachChild(rotator);
            rotatorSprites[i] = rotator;
        }

        orderSound = new MusicTrack("effect/sequence_order.ogg", false, false, 1.2f);
        rotatorSound = new MusicTrack("effect/sequence_rotator.ogg", false, false, 1.2f);
        winSound = new MusicTrack("effect/sequence_win.ogg", false, false, 1.2f);
        wrongSound = new MusicTrack("effect/sequence_wrong.ogg", false, false, 1.2f);

        final ActionDispatcher effectTask = new ActionDispatcher(this, 26);
        this.parameters.post(effectTask);
    }

    @Override
    public final void setPaused(boolean pause) {

    }

    @Override
    public final void onStart() {
        // Children are disposed first: rotators before their tickers, and symbols before their
        // slots. Slots are also unregistered from gameLayer before they are disposed.
        for (int i = 0; i < rotatorSprites.length; i++) {
            rotatorSprites[i].detachSelf();
            rotatorSprites[i].dispose();
            rotatorSprites[i] = null;
        }
        rotatorSprites = null;

        for (int i = 0; i < tickerSprites.length; i++) {
            tickerSprites[i].detachSelf();
            tickerSprites[i].dispose();
            tickerSprites[i] = null;
        }
        tickerSprites = null;

        for (int i = 0; i < symbolSprites.length; i++) {
            symbolSprites[i].detachSelf();
            symbolSprites[i].dispose();
            symbolSprites[i] = null;
        }
        symbolSprites = null;

        for (int i = 0; i < slotButtons.length; i++) {
            gameLayer.unregisterTouchArea(slotButtons[i]);
            slotButtons[i].detachSelf();
            slotButtons[i].dispose();
            slotButtons[i] = null;
        }
        slotButtons = null;

        symbolLayer.detachSelf();
        symbolLayer.dispose();
        symbolLayer = null;

        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;

        orderSound.release();
        orderSound = null;

        rotatorSound.release();
        rotatorSound = null;

        wrongSound.release();
        wrongSound = null;

        winSound.release();
        winSound = null;
    }

    @Override
    public final Color getBackgroundColor() {
        return new Color(105.0f / 255.0f, 45.0f / 255.0f, 27.0f / 255.0f);
    }

    @Override
    public final void onDestroy() {
        // The atlases come from initScene and are unloaded only here. The scene objects built from
        // them are disposed separately in onStart.
        baseAtlas.unload();
        baseAtlas = null;

        buttonAtlas.unload();
        buttonAtlas = null;

        symbolsAtlas.unload();
        symbolsAtlas = null;

        tickerAtlas.unload();
        tickerAtlas = null;
    }

    /**
     * Plays the win or wrong sound, then animates each lit slot and the ticker at that slot's
     * place in alvaNiaOrder.
     */
    public static void playSequenceResult(final AlvaNiaGameAssets p, final boolean win, final int res) {
        final boolean[] tiles = p.tileLit;

        if (win) {
            p.winSound.play();
        } else {
            p.wrongSound.play();
        }

        for (int i = 0; i < tiles.length; i++) {
            // alvaNiaOrder maps slot i to a ticker index. It is read for every slot, lit or not,
            // so it needs at least eight entries, each from 0 to 7.
            final int l = EventParameter.instance.alvaNiaOrder[i];

            if (tiles[i]) {
                // The rotator sound is played once per lit slot, so several lit slots call play
                // several times in one result.
                p.rotatorSound.play();

                final AnimatedSprite tile = p.slotButtons[i];
                // Stops any running slot animation before the result frames start.
                tile.animationRunning = false;

                if (win) {
                    // A win shows tile 2 then tile 4 (7 then 9 on the right), 150 ms each. A wrong
                    // result holds tile 3 (8) for 1200 ms, then returns to resting tile 0 (5).
                    tile.animateFrames(new long[]{150, 150}, new int[]{i < 4 ? 2 : 7, i < 4 ? 4 : 9}, 0, null);
                } else {
                    tile.animateFrames(new long[]{1200, 150}, new int[]{i < 4 ? 3 : 8, i < 4 ? 0 : 5}, 0, null);
                }

                // The ticker animated is the one at this slot's place in the order, not ticker i.
                final AnimatedSprite ticker = p.tickerSprites[l];

                // A win plays ticker frames 1, 4, 2. A wrong result plays 3, 4, 3 and ends on 0,
                // the frame every ticker starts on. Each delay array has one entry per frame.
                final long[] delays = win ? new long[]{150, 700, 150} : new long[]{150, 700, 500, 150};
                final int[] frames = win ? new int[]{1, 4, 2} : new int[]{3, 4, 3, 0};

                // The listener receives the ticker index, the outcome and res. It is attached
                // right after the ticker's animation is set on manaLayer.
                final PuzzleTileListener lis = new PuzzleTileListener(p, l, win, res);

                ticker.manaLayer.setAnimation(delays, frames.length, frames, 0);
                ticker.setAnimationListener(lis);
            }
        }
    }
}
