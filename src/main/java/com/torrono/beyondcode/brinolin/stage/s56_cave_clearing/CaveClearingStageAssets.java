/*
 * Holds the art, sounds and tile layout of a dark cave clearing stage, and drives its gate and
 * peephole sprites. onLoad must run first, because it builds the texture atlases, tiled regions
 * and smoke emitter that onInput turns into sprites, actors, particle systems, hotspots and sound
 * areas. onEnter disposes and nulls what onInput created, and onExit unloads and nulls the atlases
 * from onLoad. Events reach the stage through this object: onTick starts two scripted events,
 * runTransition opens the portal, and playGateAnimation and playPeepholeAnimation animate the gate
 * and peephole attached to the base sprite.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import app.profile.ActionCallback;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import app.music.MusicTrack;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import factory.TextureAtlasFactory;

import state.StageState;

import game.GameContext;
import app.hotspots.StageHotSpots;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import java.util.Arrays;

import logging.ErrorLogger;

import stage.StageBase;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import resource.ResourceLoader;

import scene.SceneContext;

import sequence.StepSequence;

import app.hotspot.SoundArea;

import sprite.AnimatedSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;

import graphics.SpriteFactory;

public class CaveClearingStageAssets extends StageAssetAbstract {
    /** The stage's GameContext (scene) under the name this file's set-up uses. */
    private final GameContext mStage = this.scene;
    // 7 x 8 tile layout of the clearing, row by row
    public static final TileType[] TILES = new TileType[56];

    static {
        // The fills cover every one of the 56 entries. They leave a 5 by 4 block of DIRTFLOOR at
        // columns 1 to 5 of rows 3 to 6, and every other cell is UNUSED, including the first and
        // last columns of those rows. For example, row 3 spans indices 21 to 27, with 22 to 26 as
        // floor.
        Arrays.fill(TILES, 0, 22, TileType.UNUSED);
        Arrays.fill(TILES, 22, 27, TileType.DIRTFLOOR);
        TILES[27] = TileType.UNUSED;
        TILES[28] = TileType.UNUSED;
        Arrays.fill(TILES, 29, 34, TileType.DIRTFLOOR);
        Arrays.fill(TILES, 34, 36, TileType.UNUSED);
        Arrays.fill(TILES, 36, 41, TileType.DIRTFLOOR);
        Arrays.fill(TILES, 41, 43, TileType.UNUSED);
        Arrays.fill(TILES, 43, 48, TileType.DIRTFLOOR);
        Arrays.fill(TILES, 48, 56, TileType.UNUSED);
    }

    /**
     * Created in onLoad. onInput attaches one particle system per torch glow to it, and onEnter
     * disposes it.
     */
    public ParticleEmitter smokeEmitter;
    public TextureAtlas propsAtlas;
    public TextureRegion tallRockRegion, rockRegion;
    public InteractableActor[] rocks;
    public TextureAtlas chainsAtlas;
    public TextureRegion chainsRegion, lightRegion1, lightRegion2;
    public InteractableActor[] chains;
    public Sprite roofLight, floorLight;
    /**
     * Created in onInput and released in onEnter. torchCrackleSound is bound to a SoundArea, and
     * playPeepholeAnimation plays peepholeSlideSound.
     */
    public MusicTrack peepholeSlideSound, torchCrackleSound, gateOpenSound, gateCloseSound;
    public TextureAtlas baseAtlas;
    public TextureRegion baseRegion, roofRegion;
    public Sprite baseSprite, roofSprite;
    /**
     * runTransition reads this, and so do the static initializers of Event5601A and Event5601B, so
     * it must exist when those classes are initialized.
     */
    public PortalEffect portal;
    public BuildableBitmapTextureAtlas torchGlowAtlas;
    public TiledTextureRegion torchGlowRegion;
    public AnimatedSprite[] torchGlows;
    public BuildableBitmapTextureAtlas gateAtlas;
    public TiledTextureRegion gateRegion;
    /**
     * Uses the four column tiles of gateRegion. playGateAnimation ends on tile 3 when opening and
     * on tile 0 when closing.
     */
    public AnimatedSprite gate;
    public BuildableBitmapTextureAtlas peepholeAtlas;
    public TiledTextureRegion peepholeRegion;
    /**
     * Uses the ten row tiles of peepholeRegion, numbered 0 to 9. playGateAnimation hides it.
     */
    public AnimatedSprite peephole;

    public CaveClearingStageAssets(GameContext gameContext) {
        super(gameContext);
    }

    @Override
    public final Color getTintColor() {
        return Color.b;
    }

    @Override
    public final TileType getTileType(int i, int j) {
        // Row-major lookup at index j * getWidth() + i. If getWidth() is 7, tile (1, 3) maps to 3
        // * 7 + 1 = 22, the first DIRTFLOOR entry. An index outside the 56-entry table throws
        // ArrayIndexOutOfBoundsException.
        return TILES[(j * getWidth()) + i];
    }

    @Override
    public final int getWidth2() {
        return 7;
    }

    @Override
    public final int getHeight2() {
        return 8;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final void onInput(SceneContext sceneContext) {
        // Reads regions made in onLoad, so onLoad must already have run. The base goes on the
        // ground layer, and the roof, at the same origin and 2x scale, goes on the overlay layer.
        baseSprite = new Sprite(0.0F, 0.0F, baseRegion, sceneContext);
        baseSprite.setPosition(0.0F, 0.0F);
        baseSprite.setScale(2.0F);
        mStage.groundLayer.attachChild(baseSprite);
        roofSprite = new Sprite(0.0F, 0.0F, roofRegion, sceneContext);
        roofSprite.setPosition(0.0F, 0.0F);
        roofSprite.setScale(2.0F);
        mStage.overlayLayer.attachChild(roofSprite);
        portal = new PortalEffect(272.0F, 550.0F, sceneContext);
        // The glows are children of baseSprite, so their coordinates are in the base image's
        // unscaled space and they scale with it.
        torchGlows = new AnimatedSprite[2];
        torchGlows[0] = new AnimatedSprite(96.0F, 38.0F, torchGlowRegion, sceneContext);
        torchGlows[1] = new AnimatedSprite(214.0F, 38.0F, torchGlowRegion, sceneContext);
        AnimatedSprite[] glows = torchGlows;
        int count = glows.length;
        for (int index = 0; index < count; index++) {
            AnimatedSprite glow = glows[index];
            baseSprite.attachChild(glow);
            glow.setFrameDuration(150L);
            // Each pass attaches a smoke system anchored on this glow and then configures it
            // through getSystem(index). That relies on the freshly built emitter gaining one
            // system per call in glow order, starting at index 0.
            smokeEmitter.attachSystem(13F, 14F, 1.0F, 3F, 4, glow, sceneContext);
            EffectHelper.addScale(0.8F, 0.8F, smokeEmitter.getSystem(index));
            EffectHelper.addVelocity(2.0F, 8F, -7F, -10F, smokeEmitter.getSystem(index));
            EffectHelper.addAcceleration(0.0F, 0.0F, -8F, -8F, smokeEmitter.getSystem(index));
            EffectHelper.addRotation(0.0F, 360F, smokeEmitter.getSystem(index));
            EffectHelper.addExpireTime(2.0F, 2.0F, smokeEmitter.getSystem(index));
            EffectHelper.addAlpha(0.1F, 0.1F, smokeEmitter.getSystem(index));
            EffectHelper.addAlphaFade(0.6F, 2.0F, 0.8F, 0.0F, smokeEmitter.getSystem(index));
            smokeEmitter.getSystem(index).addModifier(new ColorShift(0.0F, 2.0F, 0.1F, 0.6F, 0.1F, 0.6F, EasingFunction.sineIn()));
            smokeEmitter.getSystem(index).addModifier(new ColorLoop(1.0F, 0.99215686F, 1.0F, 0.56078434F, 1.0F, 0.3019608F, 1.0F));
        }

        smokeEmitter.flush();
        // The gate and peephole also hang off baseSprite, in its local coordinates.
        gate = new AnimatedSprite(129F, 63F, gateRegion, sceneContext);
        baseSprite.attachChild(gate);
        peephole = new AnimatedSprite(159F, 123F, peepholeRegion, sceneContext);
        baseSprite.attachChild(peephole);
        rocks = new InteractableActor[2];
        rocks[0] = new InteractableActor(500F, 480F, tallRockRegion, sceneContext, 0.0F, 0.0F, false, true, false);
        rocks[1] = new InteractableActor(88F, 372F, rockRegion, sceneContext, 0.0F, 24F);
        InteractableActor[] rockArray = rocks;
        count = rockArray.length;
        // Both rocks, like the chains below, are scaled 2x and handed to addEntity rather than
        // attached to a layer directly.
        for (int index = 0; index < count; index++) {
            InteractableActor rock = rockArray[index];
            rock.setScale(2.0F);
            addEntity(rock);
        }

        chains = new InteractableActor[2];
        chains[0] = new InteractableActor(162F, 0.0F, chainsRegion, sceneContext, 0.0F, 24F);
        chains[1] = new InteractableActor(470F, 0.0F, chainsRegion, sceneContext, 0.0F, 24F);
        InteractableActor[] chainArray = chains;
        count = chainArray.length;
        for (int index = 0; index < count; index++) {
            InteractableActor chain = chainArray[index];
            // Only the chains get alpha blending switched on here.
            chain.setAlphaBlend(true);
            chain.setScale(2.0F);
            addEntity(chain);
        }

        roofLight = new Sprite(224F, -60F, lightRegion1, sceneContext);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        roofLight.blendFunctionSource = 770;
        roofLight.blendFunctionDestination = 771;
        roofLight.setPosition(0.0F, 0.0F);
        roofLight.setScale(2.0F);
        mStage.overlayLayer.attachChild(roofLight);
        runMoveSequence(roofLight, 0.95F, 0.05F);
        floorLight = new Sprite(113F, 225F, lightRegion2, sceneContext);
        floorLight.blendFunctionSource = 770;
        floorLight.blendFunctionDestination = 771;
        // floorLight is a child of baseSprite while roofLight sits on the overlay layer, and both
        // get the same runMoveSequence arguments.
        baseSprite.attachChild(floorLight);
        runMoveSequence(floorLight, 0.95F, 0.05F);
        // Two rectangles, each 92 wide and 338 tall from the top edge, at x 138 and x 440, added
        // straight to the stage entity list.
        mStage.entities.add(new NullHotSpot(138F, 0.0F, 92F, 338F));
        mStage.entities.add(new NullHotSpot(440F, 0.0F, 92F, 338F));
        peepholeSlideSound = new MusicTrack("effect/peephole_slide.ogg", false, false, 1.2F);
        torchCrackleSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2F);
        gateOpenSound = new MusicTrack("effect/cave_gate_open.ogg", false, false, 1.2F);
        gateCloseSound = new MusicTrack("effect/cave_gate_close.ogg", false, false, 1.2F);
        // torchCrackleSound is bound to a 300 by 60 area at (188, 280). The gate sounds are only
        // stored in fields here.
        mStage.soundAreas.add(new SoundArea(188F, 280F, 300F, 60F, false, torchCrackleSound));
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader loader) {
        // The 672-pixel width fits base.png at x 0 and roof.png at x 336, giving each a 336-pixel
        // slot. load is called only after both regions are placed.
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 384, TextureOptions.DEFAULT);
        baseRegion = SpriteFactory.createRegion(baseAtlas, loader, "stage/cave_clearing/base.png", 0, 0);
        roofRegion = SpriteFactory.createRegion(baseAtlas, loader, "stage/cave_clearing/roof.png", 336, 0);
        baseAtlas.load();
        torchGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 84, 31, TextureOptions.REPEATING_NEAREST);
        // The image comes from another stage's folder and is split into 3 columns by 1 row of glow
        // frames.
        torchGlowRegion = SpriteFactory.createTiledRegion(torchGlowAtlas, loader, "stage/dorlenex/torch-glow.png", 3, 1);
        try {
            // If building fails, the exception is logged and swallowed, load is skipped, and the
            // method carries on. The gate and peephole atlases below behave the same way.
            torchGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            torchGlowAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, loader);
        gateAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 316, 81, TextureOptions.REPEATING_NEAREST);
        // Four columns give the gate tiles 0 to 3 that playGateAnimation uses.
        gateRegion = SpriteFactory.createTiledRegion(gateAtlas, loader, "stage/cave_clearing/cave_clearing_gate.png", 4, 1);
        try {
            gateAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            gateAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        peepholeAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 19, 50, TextureOptions.REPEATING_NEAREST);
        // One column by ten rows gives peephole tiles 0 to 9, the range playPeepholeAnimation
        // uses.
        peepholeRegion = SpriteFactory.createTiledRegion(peepholeAtlas, loader, "stage/cave_clearing/cave_clearing_door_peephole.png", 1, 10);
        try {
            peepholeAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            peepholeAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        propsAtlas = TextureAtlasFactory.createAtlas(engine, 88, 86, TextureOptions.DEFAULT);
        tallRockRegion = SpriteFactory.createRegion(propsAtlas, loader, "dungeon/props/caverocktall_3.png", 0, 0);
        // The 88-pixel atlas width gives each rock a 44-pixel slot, with the tall rock at x 0 and
        // the small one at x 44.
        rockRegion = SpriteFactory.createRegion(propsAtlas, loader, "dungeon/props/caverock_1.png", 44, 0);
        propsAtlas.load();
        chainsAtlas = TextureAtlasFactory.createAtlas(engine, 252, 269, TextureOptions.DEFAULT);
        chainsRegion = SpriteFactory.createRegion(chainsAtlas, loader, "stage/cave_clearing/cave_clearing_chains.png", 0, 0);
        lightRegion1 = SpriteFactory.createRegion(chainsAtlas, loader, "stage/cave_clearing/cave_clearing_light_1.png", 23, 0);
        lightRegion2 = SpriteFactory.createRegion(chainsAtlas, loader, "stage/cave_clearing/cave_clearing_light_2.png", 137, 0);
        chainsAtlas.load();
    }

    @Override
    public final void onTick(int i) {
        GameContext context;
        // Value 1 starts Event5601B and value 2 starts Event5602B, both by class name. Any other
        // value does nothing.
        switch (i) {
            case 1:
                context = GameContext.instance;
                context.startEvent(1, Event5601B.class.getName(), null);
                return;

            case 2:
                context = GameContext.instance;
                context.startEvent(1, Event5602B.class.getName(), null);
                return;
        }
    }

    /**
     * A new map layer object is built on every call.
     */
    @Override
    public final StageBase getMapLayer() {
        // While quest 4 is active, the plain stage state is used instead of hotspot set 18.
        if (EventParameter.instance.questStatusList.get(4).isActive())
            return new StageState();
        else
            return new StageHotSpots(18);
    }

    /**
     * This stage does nothing when the time slot changes.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void onEnter() {
        // Undoes onInput. Every field here is dereferenced without a null check except the torch
        // glow entries, so onInput must have run first. Afterwards these fields stay null until
        // onInput runs again.
        floorLight.detachSelf();
        floorLight.dispose();
        floorLight = null;
        roofLight.detachSelf();
        roofLight.dispose();
        roofLight = null;
        for (int index = 0; index < chains.length; index++) {
            chains[index].detachSelf();
            chains[index].dispose();
            chains[index] = null;
        }

        chains = null;
        portal.dispose();
        portal = null;
        for (int index = 0; index < rocks.length; index++) {
            rocks[index].detachSelf();
            rocks[index].dispose();
            rocks[index] = null;
        }

        rocks = null;
        // Each glow entry is null-checked before it is detached and disposed.
        for (int index = 0; index < torchGlows.length; index++)
            if (torchGlows[index] != null) {
                torchGlows[index].detachSelf();
                torchGlows[index].dispose();
                torchGlows[index] = null;
            }

        torchGlows = null;
        smokeEmitter.dispose();
        smokeEmitter = null;
        // The gate, the peephole, floorLight and the torch glows are all children of baseSprite,
        // and each is detached and disposed before baseSprite itself.
        gate.detachSelf();
        gate.dispose();
        gate = null;
        peephole.detachSelf();
        peephole.dispose();
        peephole = null;
        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;
        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;
        // The sounds are released after the sprites. Once the fields are nulled,
        // playPeepholeAnimation would fail until onInput runs again.
        peepholeSlideSound.release();
        peepholeSlideSound = null;
        torchCrackleSound.release();
        torchCrackleSound = null;
        gateOpenSound.release();
        gateOpenSound = null;
        gateCloseSound.release();
        gateCloseSound = null;
    }

    @Override
    public final void onExit() {
        // Unloads the six atlases built in onLoad. The smoke emitter is not touched here because
        // onEnter already disposed it.
        baseAtlas.unload();
        baseAtlas = null;
        torchGlowAtlas.unload();
        torchGlowAtlas = null;
        gateAtlas.unload();
        gateAtlas = null;
        peepholeAtlas.unload();
        peepholeAtlas = null;
        propsAtlas.unload();
        propsAtlas = null;
        chainsAtlas.unload();
        chainsAtlas = null;
    }

    @Override
    public final void runTransition(ActionListener listener) {
        // The whole transition is opening the portal. The listener goes straight to
        // PortalEffect.open, and Event5601B passes its own dispatcher here.
        portal.open(listener);
    }

    /**
     * Hides the peephole, then moves the gate between tile 0 and tile 3. With animate true it sets
     * up a four-frame track, 0 to 3 for opening or 3 to 0 for closing, holding the first frame for
     * 1000 ms and each of the rest for 250 ms, 1750 ms in all. It starts that track with a
     * StepSequence carrying this object, the callback, playSound and the direction. With animate
     * false it jumps to the end tile, plays nothing and never uses the callback, so null is
     * accepted there.
     */
    public final void playGateAnimation(boolean opening, boolean animate, boolean playSound, CallbackDispatcher callback) {
        peephole.visible = false;
        if (animate) {
            int[] frames = new int[4];
            if (opening) {
                frames[0] = 0;
                frames[1] = 1;
                frames[2] = 2;
                frames[3] = 3;
            } else {
                frames[0] = 3;
                frames[1] = 2;
                frames[2] = 1;
                frames[3] = 0;
            }
            long[] durations = {1000L, 250L, 250L, 250L};
            StepSequence sequence = new StepSequence(0);
            sequence.assets = this;
            sequence.callback = callback;
            sequence.playSound = playSound;
            sequence.opening = opening;
            AnimatedSprite track = gate.animationTrack;
            track.setup(durations, frames.length, frames, 0);
            gate.startAnimation(sequence);
        } else {
            int tile;
            if (opening)
                tile = 3;
            else
                tile = 0;
            gate.setCurrentTile(tile);
        }
    }

    /**
     * Cases 0, 3 and 4 run four tiles at 150 ms each (600 ms), play the slide sound and report
     * through an ActionCallback wrapping callback. Case 0 runs tiles 0 to 3, while cases 3 and 4
     * run 4 to 6 or 7 to 9 and then return to tile 0. Cases 1 and 2 set up a two-frame track, tile
     * 4 or 7 held for 1500 ms then tile 3 for 250 ms, started with no callback and no sound. Any
     * other value does nothing, and the callback is never called.
     */
    public final void playPeepholeAnimation(int i, CallbackDispatcher callback) {
        ActionCallback onFinished = new ActionCallback(5, callback);
        switch (i) {
            case 0:
                peephole.animate(150L, new int[]{
                        0, 1, 2, 3
                }, 0, onFinished);
                peepholeSlideSound.play();
                break;

            case 3:
                peephole.animate(150L, new int[]{
                        4, 5, 6, 0
                }, 0, onFinished);
                peepholeSlideSound.play();
                break;

            case 4:
                peephole.animate(150L, new int[]{
                        7, 8, 9, 0
                }, 0, onFinished);
                peepholeSlideSound.play();
                break;

            case 1: {
                long[] durations = {1500L, 250L};
                int[] frames = {4, 3};
                AnimatedSprite track = peephole.animationTrack;
                track.setup(durations, 2, frames, Integer.MAX_VALUE);
                peephole.startAnimation(null);
                break;
            }

            case 2: {
                long[] durations = {1500L, 250L};
                int[] frames = {7, 3};
                AnimatedSprite track = peephole.animationTrack;
                track.setup(durations, 2, frames, Integer.MAX_VALUE);
                peephole.startAnimation(null);
                break;
            }
        }
    }
}
