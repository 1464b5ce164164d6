/*
 * Builds and tears down the citadel stage. onLoad packs its textures into four atlases and creates
 * the smoke emitter. onInput turns those textures into the background, roof, props, torches,
 * doors, window lights, gate light, blocking areas and torch sound areas. onEnter disposes those
 * scene objects and onExit unloads the atlases. onTick maps stage triggers to events, with quest
 * 4's step taking priority, and the event classes drive the gate through playGateAnimation and the
 * huts through setMinerHutDoorOpen. Fields set in one phase are read in the next, so onLoad has to
 * run before onInput, and the scene-object methods work only between onInput and onEnter, which
 * nulls the fields.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import static com.torrono.beyondcode.brinolin.dungeon.TileType.DIRTFLOOR;
import static com.torrono.beyondcode.brinolin.dungeon.TileType.UNUSED;

import android.opengl.GLES20;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.EffectHelper;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import java.util.ArrayList;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleModifier;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import scene.SceneContext;

import resource.ResourceLoader;

import options.TextureOptions;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import logging.ErrorLogger;

import app.hotspot.SoundArea;

import stagesupport.CitadelMapLayer;
import citadel.GateModifierListener;

import app.hotspots.StageHotSpots;

import stage.StageBase;
import app.event.util.EasingFunction;

import entity.Entity;

public class CitadelStageAssets extends StageAssetAbstract
{

    /**
     * Row-major walk grid of getWidth2() by getHeight2() cells, 14 by 8 = 112 entries; the header
     * comment gives the x index and each trailing comment the row. Only rows 3 to 6, columns 1 to
     * 12, are DIRTFLOOR, which makes a 12 by 4 floor ringed by UNUSED cells.
     */
    public static final TileType[] TILE_TYPES = {
            //  0            1            2            3            4            5            6            7            8            9            10           11           12           13
            UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,       // 0
            UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,       // 1
            UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,       // 2
            UNUSED,      DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   UNUSED,       // 3
            UNUSED,      DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   UNUSED,       // 4
            UNUSED,      DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   UNUSED,       // 5
            UNUSED,      DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   DIRTFLOOR,   UNUSED,       // 6
            UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,      UNUSED,       // 7
    };

    public TextureAtlas baseAtlas;
    public ParticleEmitter smokeEffect;
    public TextureAtlas citadelAtlas;
    public BuildableBitmapTextureAtlas torchGlowAtlas;
    public TextureRegion baseSprite;
    public TextureRegion roofSprite;
    public TextureRegion stairsTexture;
    public TextureRegion stairsFadeTexture;
    public TextureRegion stairsMaskTexture;
    public TextureRegion barrelsTexture;
    public TextureRegion statueTexture;
    public TextureRegion cartTexture;
    public TextureRegion crateTexture;
    public TextureRegion minerHutDoorTexture;
    public TextureRegion minerHutWindowTexture;
    public TextureRegion chimneyFadeTexture;
    public TiledTextureRegion torchGlowTexture;
    public TextureAtlas lightGateAtlas;
    public TextureRegion lightGateTexture;
    public TextureRegion tracksTexture;
    /**
     * Base image drawn at 2x that is also the parent of the torches, hut doors, window lights and
     * gate light, so their positions are given relative to it.
     */
    public Sprite backgroundSprite;
    public Sprite foregroundSprite;
    /**
     * Props that are scaled and added through addEntity; index 0 is the stairs, which carries
     * stairsMask as a child.
     */
    public InteractableActor[] sprites;
    public Sprite stairsMask;
    public Sprite[] fadeSprites;
    public Sprite[] minerHutDoors;
    /**
     * Light sprite shown by playGateAnimation, where a horizontal scale of 1 means open and 0
     * means closed.
     */
    public Sprite lightGate;
    public AnimatedSprite[] torches;
    public Sprite[] nightLights;
    public MusicTrack gateOpenSound;
    public MusicTrack gateCloseSound;
    public MusicTrack stepsStairsSound;
    public MusicTrack torchSound;

    public CitadelStageAssets(GameContext context)
    {
        super(context);
    }

    @Override
    public final Color getTintColor()
    {
        return Color.b;
    }

    @Override
    public final TileType getTileType(int tileX, int tileY){
        // Reads the cell at tileY * 14 + tileX, so callers must keep tileX in 0..13 and tileY in
        // 0..7. For example tileX 2, tileY 3 gives index 44, the third cell of row 3, which is
        // DIRTFLOOR; tileX 14 would read column 0 of the next row.
        return TILE_TYPES[tileY * getWidth2() + tileX];
    }

    @Override
    public final int getWidth2(){
        // Width and height must stay in step with TILE_TYPES: their product, 112, is its length,
        // and the width is its row stride.
        return 14;
    }

    @Override
    public final int getHeight2(){
        return 8;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final void onInput(SceneContext resourceBundle)
    {
        // Reads the textures and smokeEffect filled in by onLoad, so it must run after it.
        // Background and roof are drawn at twice the texture size, anchored at the top-left corner
        // so their origin stays at 0,0.
        backgroundSprite = new Sprite(0.0F, 0.0F, baseSprite, resourceBundle);
        backgroundSprite.setScaleCenter(0.0F, 0.0F);
        backgroundSprite.setScale(2.0F);
        Entity rootEntity = this.scene.backgroundLayer;
        // Sound areas go into the scene's hotSpots list and blocking rectangles into its entities
        // list, as these locals show.
        ArrayList<SoundArea> soundAreas = this.scene.hotSpots;
        ArrayList<NullHotSpot> nullHotSpots = this.scene.entities;
        rootEntity.attachChild(backgroundSprite);

        foregroundSprite = new Sprite(0.0F, 0.0F, roofSprite, resourceBundle);
        foregroundSprite.setScaleCenter(0.0F, 0.0F);
        foregroundSprite.setScale(2.0F);
        this.scene.foregroundLayer.attachChild(foregroundSprite);


        // The trailing argument differs per prop, from 140 for the stairs down to 40 for the
        // tracks; the loop below then doubles each actor's size.
        this.sprites = new InteractableActor[6];
        this.sprites[0] = new InteractableActor(986.0f, 502.0f, this.stairsTexture, resourceBundle, 0.0f, 140.0f);
        this.sprites[1] = new InteractableActor(746.0f, 390.0f, this.statueTexture, resourceBundle, 0.0f, 64.0f);
        this.sprites[2] = new InteractableActor(520.0f, 608.0f, this.barrelsTexture, resourceBundle, 0.0f, 50.0f);
        this.sprites[3] = new InteractableActor(204.0f, 420.0f, this.cartTexture, resourceBundle, 0.0f, 90.0f);
        this.sprites[4] = new InteractableActor(218.0f, 550.0f, this.tracksTexture, resourceBundle, 0.0f, 40.0f);
        this.sprites[5] = new InteractableActor(288.0f, 458.0f, this.crateTexture, resourceBundle, 0.0f, 44.0f);

        for (InteractableActor interactableActor : this.sprites) {
            interactableActor.setScale(2.0F);
            addEntity(interactableActor);
        }

        // Attached to the stairs actor rather than to a layer, so it moves and scales with the
        // stairs.
        stairsMask = new Sprite(0.0F, 2.0F, stairsMaskTexture, resourceBundle);
        sprites[0].attachChild(stairsMask);

        // All six torches share one three-frame tiled texture and are animated with a frame time
        // of 150 once they are attached to the background.
        torches = new AnimatedSprite[6];
        torches[0] = new AnimatedSprite(34.0f, 67.0f, torchGlowTexture, resourceBundle);
        torches[1] = new AnimatedSprite(176.0f, 68.0f, torchGlowTexture, resourceBundle);
        torches[2] = new AnimatedSprite(305.0f, 132.0f, torchGlowTexture, resourceBundle);
        torches[3] = new AnimatedSprite(366.0f, 132.0f, torchGlowTexture, resourceBundle);
        torches[4] = new AnimatedSprite(502.0f, 132.0f, torchGlowTexture, resourceBundle);
        torches[5] = new AnimatedSprite(563.0f, 132.0f, torchGlowTexture, resourceBundle);

        // counter follows the torch's position in the loop, so getSystem(counter) addresses the
        // particle system that addSystem just added for that torch. Each system gets the same
        // position, fade, move, rectangle and colour modifiers, anchored to its own torch.
        int counter = 0;
        for (AnimatedSprite fireSprite : torches) {
            this.backgroundSprite.attachChild(fireSprite);
            fireSprite.animate(150L);

            smokeEffect.addSystem(13.0f, 14.0f, 1.0f, 3.0f, 4, fireSprite, resourceBundle);
            EffectHelper.addPositionEffectZero(0.8f, 0.8f, smokeEffect.getSystem(counter));
            EffectHelper.addFadeEffectFalse(2.0f, 8.0f, -7.0f, -10.0f, smokeEffect.getSystem(counter));
            EffectHelper.addFadeEffect(0.0f, 0.0f, -8.0f, -8.0f, smokeEffect.getSystem(counter));
            EffectHelper.addPositionEffectOne(0.0f, 360.0f, smokeEffect.getSystem(counter));
            EffectHelper.addMoveEffect(2.0f, 2.0f, smokeEffect.getSystem(counter));
            EffectHelper.addPositionEffectTwo(0.1f, 0.1f, smokeEffect.getSystem(counter));
            EffectHelper.addRectEffect(0.6f, 2.0f, 0.8f, 0.0f, smokeEffect.getSystem(counter));
            smokeEffect.getSystem(counter).addParticleModifier(new ColorShift(0.0f, 2.0f, 0.1f, 0.6f, 0.1f, 0.6f, EasingFunction.sineIn()));
            smokeEffect.getSystem(counter).addParticleModifier(new ColorLoop(1.0f, 0.992156869f, 1.0f, 0.560784316f, 1.0f, 0.301960796f, 1.0f));
            ++counter;
        }

        // Attached only after every torch's system has been added and configured.
        smokeEffect.attach();

        // Both huts use the same door texture. The doors start hidden, and setMinerHutDoorOpen
        // shows one to mark it open.
        this.minerHutDoors = new Sprite[2];
        this.minerHutDoors[0] = new Sprite(334.0f, 139.0f, this.minerHutDoorTexture, resourceBundle);
        this.minerHutDoors[1] = new Sprite(531.0f, 139.0f, this.minerHutDoorTexture, resourceBundle);
        for (Sprite minerHutDoor : this.minerHutDoors) {
            minerHutDoor.setVisible(false);
            this.backgroundSprite.attachChild(minerHutDoor);
        }

        // Fade overlays for the stairs and the two chimneys go on the foreground layer with the
        // same 2x top-left scaling as the roof, so their coordinates are in that doubled space.
        this.fadeSprites = new Sprite[3];
        this.fadeSprites[0] = new Sprite(1188.0f, 418.0f, this.stairsFadeTexture, resourceBundle);
        this.fadeSprites[1] = new Sprite(524.0f, 32.0f, this.chimneyFadeTexture, resourceBundle);
        this.fadeSprites[2] = new Sprite(918.0f, 32.0f, this.chimneyFadeTexture, resourceBundle);
        for (Sprite fadeSprite : this.fadeSprites) {
            fadeSprite.setScaleCenter(0.0f, 0.0f);
            fadeSprite.setScale(2.0F);
            this.scene.foregroundLayer.attachChild(fadeSprite);
        }

        nightLights = new Sprite[4];

        // Four windows share one texture, and entries 0 and 2 are mirrored so each hut gets a left
        // and right pair. Their visibility is set by onTimeSlotChanged, not here.
        nightLights[0] = new Sprite(280.0f, 141.0f, minerHutWindowTexture, resourceBundle);
        nightLights[0].setFlippedHorizontal(true);
        nightLights[1] = new Sprite(395.0f, 141.0f, minerHutWindowTexture, resourceBundle);
        nightLights[2] = new Sprite(477.0f, 141.0f, minerHutWindowTexture, resourceBundle);
        nightLights[2].setFlippedHorizontal(true);
        nightLights[3] = new Sprite(592.0f, 141.0f, minerHutWindowTexture, resourceBundle);
        for (Sprite s : nightLights) {
            s.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            runMoveSequence(s, 1.0f, 0.6f);
            this.backgroundSprite.attachChild(s);
        }

        // Gate light drawn with standard alpha blending at 20% opacity and kept hidden until
        // playGateAnimation runs.
        lightGate = new Sprite(357.0f, 294.0f, this.lightGateTexture, resourceBundle);
        this.lightGate.blendFunctionSource = GLES20.GL_SRC_ALPHA;
        this.lightGate.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        this.lightGate.setAlpha(0.2f);
        // Scaling pivots on the middle of the top edge, so raising scale X from 0 to 1 widens the
        // light outward from its centre.
        lightGate.setScaleCenter(this.lightGateTexture.getWidth() * 0.5f, 0.0f);
        this.lightGate.visible = false;
        backgroundSprite.attachChild(lightGate);

        // Blocking rectangles that start at y 0. The five middle ones join edge to edge (432 + 64
        // = 496, 496 + 160 = 656, and so on up to 1138), so their heights trace a stepped lower
        // edge between 314 and 394 pixels.
        nullHotSpots.add(new NullHotSpot(364.0f, 0.0f, 3000.0f, 314.0f));
        nullHotSpots.add(new NullHotSpot(432.0f, 0.0f, 64.0f, 358.0f));
        nullHotSpots.add(new NullHotSpot(496.0f, 0.0f, 160.0f, 394.0f));
        nullHotSpots.add(new NullHotSpot(656.0f, 0.0f, 88.0f, 368.0f));
        nullHotSpots.add(new NullHotSpot(744.0f, 0.0f, 306.0f, 394.0f));
        nullHotSpots.add(new NullHotSpot(1050.0f, 0.0f, 88.0f, 368.0f));
        nullHotSpots.add(new NullHotSpot(1138.0f, 0.0f, 3000.0f, 394.0f));

        // Only torchSound is built with true as its second argument. All three sound areas below
        // share it, while the gate and stairs sounds are left for events to play.
        torchSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.2f);
        gateOpenSound = new MusicTrack("effect/cave_gate_open.ogg", false, false, 1.2f);
        gateCloseSound = new MusicTrack("effect/cave_gate_close.ogg", false, false, 1.2f);
        stepsStairsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);

        soundAreas.add(new SoundArea(112.0f, 270.0f, 268.0f, 60.0f, false, torchSound));
        soundAreas.add(new SoundArea(618.0f, 340.0f, 162.0f, 60.0f, false, torchSound));
        soundAreas.add(new SoundArea(1012.0f, 340.0f, 162.0f, 60.0f, false, torchSound));
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader assetLoader)
    {
        // Base and roof share one atlas, with the roof region starting at y 385 below the base;
        // the atlas is loaded only after both regions are placed.
        this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 769, TextureOptions.DEFAULT);
        this.baseSprite = SpriteFactory.createRegion(baseAtlas, assetLoader, "stage/citadel/base.png", 0, 0);
        roofSprite = SpriteFactory.createRegion(baseAtlas, assetLoader, "stage/citadel/roof.png", 0, 385);
        this.baseAtlas.load();


        // The torch glow sheet is split into 3 columns by 1 row, which gives the three frames
        // animated in onInput. Unlike the others, this atlas is filled by a packer instead of
        // fixed offsets.
        this.torchGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 84, 31, TextureOptions.ANIMATED);
        this.torchGlowTexture = SpriteFactory.createTiledRegion(torchGlowAtlas, assetLoader, "stage/dorlenex/torch-glow.png", 3, 1);
        // A failed build is logged, and loading goes on with the remaining atlases.
        try
        {
            this.torchGlowAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.torchGlowAtlas.load();
        }
        catch (TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // Seven prop textures sit at fixed pixel offsets inside a 306 by 142 atlas, so a resized
        // image must still fit its slot without overlapping its neighbours.
        this.citadelAtlas = TextureAtlasFactory.createAtlas(engine, 306, 142, TextureOptions.DEFAULT);
        stairsTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_stairs.png", 0, 0);
        barrelsTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_barrels.png", 157, 0);
        statueTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_statue.png", 157, 54);
        cartTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_cart.png", 221, 0);
        crateTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_crate.png", 221, 65);
        tracksTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_tracks.png", 221, 107);
        stairsMaskTexture = SpriteFactory.createRegion(citadelAtlas, assetLoader, "stage/citadel/citadel_stairs_mask.png", 262, 0);
        citadelAtlas.load();

        // Created here, but it gets one particle system per torch only in onInput.
        smokeEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, assetLoader);


        // The gate light, hut door, hut window and the two fade overlays share this atlas.
        this.lightGateAtlas = TextureAtlasFactory.createAtlas(engine, 130, 91, TextureOptions.DEFAULT);
        lightGateTexture = SpriteFactory.createRegion(lightGateAtlas, assetLoader, "stage/citadel/citadel_light_gate.png", 0, 0);
        minerHutDoorTexture = SpriteFactory.createRegion(lightGateAtlas, assetLoader, "stage/citadel/citadel_miner_hut_door.png", 0, 48);
        minerHutWindowTexture = SpriteFactory.createRegion(lightGateAtlas, assetLoader, "stage/citadel/citadel_miner_hut_window.png", 33, 48);
        stairsFadeTexture = SpriteFactory.createRegion(lightGateAtlas, assetLoader, "stage/citadel/citadel_stairs_fade.png", 80, 0);
        chimneyFadeTexture = SpriteFactory.createRegion(lightGateAtlas, assetLoader, "stage/citadel/citadel_chimney_fade.png", 80, 45);
        lightGateAtlas.load();
    }

    @Override
    public final void onTick(int triggerId)
    {
        // Quest 4's step is checked before the trigger. At step 5 or 20 a quest event starts and
        // the method returns whatever triggerId was passed, so the trigger events run only at
        // other steps.
        if(EventParameter.instance.questStatusList.get(4).getStep() == 5){
            GameContext.instance.startEvent(1, EventQuest00501.class.getName(), null);
            return;
        }else if(EventParameter.instance.questStatusList.get(4).getStep() == 20){
            GameContext.instance.startEvent(1, EventQuest00504.class.getName(), null);
            return;
        }


        // Triggers 1 to 5 each start one event. Triggers 3 and 4 start the same hut event and tell
        // the huts apart by the parameter string, and any other id does nothing.
        if (triggerId == 1)
        {
            GameContext.instance.startEvent(1, Event5701B.class.getName(), null);
        }
        else if (triggerId == 2)
        {
            GameContext.instance.startEvent(1, Event5702B.class.getName(), null);
        }
        else if (triggerId == 3)
        {
            GameContext.instance.startEvent(1, Event5703B.class.getName(), "hut_A");
        }
        else if (triggerId == 4)
        {
            GameContext.instance.startEvent(1, Event5703B.class.getName(), "hut_B");
        }
        else if (triggerId == 5)
        {
            GameContext.instance.startEvent(1, Event5704B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer()
    {
        // While quest 4 is active the stage uses a different hotspot layout.
        if (EventParameter.instance.questStatusList.get(4).isActive())
        {
            return new CitadelMapLayer();
        }
        return new StageHotSpots(21);
    }


    @Override
    public final void onTimeSlotChanged(TimeSlot timeslot)
    {
        // Lights show only for TimeSlot.NIGHT and hide for every other slot. nightLights must
        // still exist, so this call belongs after onInput and before onEnter.
        for (Sprite s : this.nightLights) {
            s.setVisible(timeslot == TimeSlot.NIGHT);
        }
    }

    @Override
    public final void onEnter()
    {
        // Disposes the scene objects made by onInput and nulls each field, so the gate, door and
        // light methods fail after this. Children of the background and of the stairs actor are
        // disposed before their parents, and the array loops skip null slots.
        this.lightGate.detachSelf();
        this.lightGate.dispose();
        this.lightGate = null;
        for (int i = 0; i < this.torches.length; ++i)
        {
            if (this.torches[i] != null)
            {
                this.torches[i].detachSelf();
                this.torches[i].dispose();
                this.torches[i] = null;
            }
        }
        this.torches = null;

        // The smoke emitter goes after the torches its systems were anchored to.
        smokeEffect.destroy();
        smokeEffect = null;

        this.stairsMask.detachSelf();
        this.stairsMask.dispose();
        this.stairsMask = null;
        for (int i = 0; i < this.sprites.length; ++i)
        {
            if (this.sprites[i] != null)
            {
                this.sprites[i].detachSelf();
                this.sprites[i].dispose();
                this.sprites[i] = null;
            }
        }
        this.sprites = null;
        for (int i = 0; i < this.minerHutDoors.length; ++i)
        {
            if (this.minerHutDoors[i] != null)
            {
                this.minerHutDoors[i].detachSelf();
                this.minerHutDoors[i].dispose();
                this.minerHutDoors[i] = null;
            }
        }
        this.minerHutDoors = null;
        for (int i = 0; i < this.fadeSprites.length; ++i)
        {
            if (this.fadeSprites[i] != null)
            {
                this.fadeSprites[i].detachSelf();
                this.fadeSprites[i].dispose();
                this.fadeSprites[i] = null;
            }
        }
        this.fadeSprites = null;
        for (int i = 0; i < this.nightLights.length; ++i)
        {
            if (this.nightLights[i] != null)
            {
                this.nightLights[i].detachSelf();
                this.nightLights[i].dispose();
                this.nightLights[i] = null;
            }
        }
        this.nightLights = null;
        // Background and roof come last, after everything that was attached to the background.
        this.backgroundSprite.detachSelf();
        this.backgroundSprite.dispose();
        this.backgroundSprite = null;
        this.foregroundSprite.detachSelf();
        this.foregroundSprite.dispose();
        this.foregroundSprite = null;

        // Releases the four tracks created in onInput.
        this.stepsStairsSound.release();
        this.stepsStairsSound = null;
        this.torchSound.release();
        this.torchSound = null;
        this.gateOpenSound.release();
        this.gateOpenSound = null;
        this.gateCloseSound.release();
        this.gateCloseSound = null;
    }

    @Override
    public final void onExit()
    {
        // Unloads the four atlases from onLoad. The texture regions taken from them stay in their
        // fields, so onLoad must run again before onInput rebuilds the scene.
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.citadelAtlas.unload();
        this.citadelAtlas = null;
        this.torchGlowAtlas.unload();
        this.torchGlowAtlas = null;
        this.lightGateAtlas.unload();
        this.lightGateAtlas = null;
    }


    /**
     * Shows the gate light and sets it open (scale X 1) or closed (scale X 0). With shake it
     * scales over 1.2 s on a sine-in curve, waits 0.3 s, and only then hands onFinished, sound and
     * open to GateModifierListener; for example, open = true grows from width 0 to full and
     * finishes 1.5 s later. Without shake the scale jumps at once and neither onFinished nor sound
     * is used, so callers may pass null.
     */
    public final void playGateAnimation(boolean open, boolean shake, boolean sound, CallbackDispatcher onFinished)
    {
        this.lightGate.visible = true;

        if (shake)
        {
            // Resets the start width first, so the animation always begins from the opposite state
            // whatever the gate showed before.
            this.lightGate.setScaleXY(open ? 0.0f : 1.0f, 1.0f);

            // Scales the gate horizontally, then waits briefly before the listener runs
            lightGate.registerEntityModifier(new SequenceModifier(null, new GateModifierListener(this, onFinished, sound, open), new Modifier[] {new ScaleModifier(1.2f, (open ? 0.0f : 1.0f), (open ? 1.0f : 0.0f), 1.0f, 1.0f, null, EasingFunction.sineIn(), 1), new DelayModifier(0.3f)}));
        }
        else
        {
            this.lightGate.setScaleXY(open ? 1.0f : 0.0f, 1.0f);
        }
    }

    /**
     * doorIndex selects hut door 0 or 1, and a visible door sprite marks that door open. The open
     * or close sound plays only when animated is true; the visibility change is immediate either
     * way.
     */
    public final void setMinerHutDoorOpen(int doorIndex, boolean open, boolean animated)
    {
        if (animated)
        {
            if (open)
            {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
            }
            else
            {
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
            }
        }

        minerHutDoors[doorIndex].setVisible(open);
    }
}
