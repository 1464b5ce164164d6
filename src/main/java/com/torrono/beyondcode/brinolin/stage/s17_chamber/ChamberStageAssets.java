/*
 * Builds and runs the chamber stage: a seven-column tile grid whose only floor is a block of
 * DIRTFLOOR cells, plus the sprites, props, hot spots, sounds and bird flights placed over it.
 * onLoad creates and loads the texture atlases and regions, and onInput turns those regions into
 * sprites and actors, most scaled 2x and placed relative to a shared vertical offset of 936.
 * onTick maps an incoming code plus quest state to the event it starts, while onTimeSlotChanged
 * and setNightTint recolour the objects onInput built. updateBirds sends one to three of the bird
 * sprites across the stage in a random direction and colour. onEnter detaches, disposes and nulls
 * the objects onInput made, and onExit unloads the atlases, so tinting and the gate transition
 * only work between onInput and onEnter.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import atlas.BuildableBitmapTextureAtlas;
import atlas.TextureAtlas;

import app.music.MusicTrack;

import app.chamber.ChamberSequenceStep;
import app.chamber.ChamberStage;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import entity.Entity;

import factory.TextureAtlasFactory;

import game.GameContext;
import graphics.SpriteFactory;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import stage.StageBase;
import resource.ResourceLoader;

import logging.ErrorLogger;

import app.dialog.StageHotSpots;

import motion.MoveAction;
import motion.MovePath;

import options.TextureOptions;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import particle.ParticleEmitter;

import scene.SceneContext;

import app.hotspot.SoundArea;

import sprite.AnimatedSprite;
import sprite.Sprite;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import java.util.ArrayList;

public class ChamberStageAssets extends StageAssetAbstract {
    /**
     * Row-major grid with seven entries per row and thirteen rows, 91 entries in all; getTileType
     * reads index y*7+x. Rows 2 to 10 hold DIRTFLOOR in columns 1 to 5 and every other cell is
     * UNUSED, so the walkable area is a 5-by-9 block with a ring of unused cells around it.
     */
    public static final TileType[] tileTypes = { //
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, //
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED, //
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, //
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED //
    };

    /**
     * Fixed stage tint handed out by getTintColor.
     */
    public static final Color ambientColor = Color.b;

    /**
     * One atlas holds both the base and the roof image; onInput puts baseSprite under the
     * background entity and roofSprite on the top entity.
     */
    public TextureAtlas baseAtlas;
    public TextureRegion baseTexture;
    public TextureRegion roofTexture;
    public Sprite baseSprite;
    public Sprite roofSprite;

    public TextureAtlas pillarAtlas;
    public TextureRegion pillarLeftTexture;
    public TextureRegion pillarRightTexture;
    public InteractableActor pillarLeftSprite;
    public InteractableActor pillarRightSprite;

    /**
     * Filled by onInput with three props and set to null by onEnter, as are grassPatches, torches
     * and torchGlowSprites.
     */
    public InteractableActor[] ruins;
    public TextureAtlas propsAtlas;
    public TextureRegion ruin1Texture;
    public TextureRegion ruin3Texture;
    public TextureRegion ruin4Texture;
    public TextureRegion tribeTorchTexture;

    public ShelfHotSpot[] grassPatches;
    public BuildableBitmapTextureAtlas grassAtlas;
    public TiledTextureRegion grassTexture;

    /**
     * The torch arrays share indexes: torchGlowSprites[i] is attached as a child of torches[i],
     * and smoke bit i of the shared emitter is set up in the same pass.
     */
    public InteractableActor[] torches;
    public AnimatedSprite[] torchGlowSprites;
    public BuildableBitmapTextureAtlas torchGlowAtlas;
    public TiledTextureRegion torchGlowTexture;
    public ParticleEmitter smokeBitEmitter;

    public PortalEffect entranceGate;
    public ActorAbstract gnome;

    /**
     * Three sprites made once in onInput; updateBirds moves birdCount of them, and birdDirection
     * records the direction of the current flight.
     */
    public AnimatedSprite[] birds;
    public Direction birdDirection;
    public int birdCount;
    public BuildableBitmapTextureAtlas flyingBirdAtlas;
    public TiledTextureRegion flyingBirdTexture;

    /**
     * One crackle track shared by the sound areas of both torches; disposed in onEnter.
     */
    public MusicTrack torchCrackleSound;

    public ChamberStageAssets(GameContext context) {
        super(context);
    }

    @Override
    public final Color getTintColor() {
        return ambientColor;
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // Example: x=1, y=2 gives index 15, the first DIRTFLOOR cell. There is no bounds check, so
        // x=7, y=0 reads index 7, the first cell of the next row, and an index past 90 throws
        // ArrayIndexOutOfBoundsException.
        return tileTypes[(y * 7) + x];
    }

    @Override
    public final int getWidth2() {
        // Must match the seven entries per row that getTileType multiplies y by.
        return 7;
    }

    @Override
    public final int getHeight2() {
        return 12;
    }
    /** The table's last row: it holds one below getHeight2's, where the walker stands at the map's bottom edge. */
    @Override
    public final int getLastRow() { return tileTypes.length / getWidth2() - 1; }

    @Override
    public final boolean isDarkStage() {
        return false;
    }

    @Override
    public final void onInput(SceneContext context) {
        // Scale centre (0,0) keeps the top-left corner fixed, so the doubled base and roof images
        // still start at the origin.
        this.baseSprite = new Sprite(0f, 0f, baseTexture, context);
        this.baseSprite.setScaleCenter(0f, 0f);
        this.baseSprite.setScale(2f);

        // The base goes under the background entity, while the roof goes on the top entity, the
        // same parent the bird sprites get below.
        Entity bg = gameContext.bgEntity;
        ArrayList hotSpots = gameContext.hotSpots;

        bg.attachChild(baseSprite);
        this.roofSprite = new Sprite(0f, 0f, roofTexture, context);
        this.roofSprite.setScaleCenter(0f, 0f);
        this.roofSprite.setScale(2f);
        gameContext.topEntity.attachChild(roofSprite);

        // Baseline for most placements, written as a source-pixel offset times 2 to match the 2x
        // scale; for example the left pillar sits at x=42*2=84, y=936-53*2=830.
        final int offset_y = 936;
        entranceGate = new PortalEffect(126f, (float) offset_y, context);
        pillarLeftSprite = new InteractableActor((float) (42 * 2), (float) (offset_y - (53 * 2)), pillarLeftTexture,
                context, 0f, 16f);
        pillarLeftSprite.setScale(2f);
        addEntity(pillarLeftSprite);

        // Right pillar: x=130*2=260, y=936-28*2=880.
        pillarRightSprite = new InteractableActor((float) (130 * 2), (float) (offset_y - (28 * 2)),
                pillarRightTexture, context, 0f, 34f);
        pillarRightSprite.setScale(2f);
        addEntity(pillarRightSprite);

        // All three birds start at (-100,-100) and are animated at once; updateBirds repositions
        // them later, and at night they stay at this start point.
        int count = 3;
        birds = new AnimatedSprite[count];
        for (int i = 0; i < birds.length; ++i) {
            birds[i] = new AnimatedSprite(-100f, -100f, flyingBirdTexture, context);
            birds[i].setScaleCenter(0f, 0f);
            birds[i].setScale(2f);
            birds[i].animate(150L);
            gameContext.topEntity.attachChild(birds[i]);
        }

        // Worked placement: ruins[1] sits at (89*2, 936-264*2) = (178, 408) and ruins[2] at (480,
        // 376), while ruins[0] at (520, 960) lies below the baseline.
        ruins = new InteractableActor[3];
        ruins[0] = new InteractableActor((float) (260 * 2), (float) (offset_y + (12 * 2)), ruin1Texture, context,
                -2f, 20f);
        ruins[1] = new InteractableActor((float) (89 * 2), (float) (offset_y - (264 * 2)), ruin4Texture, context, 2f,
                20f);
        ruins[2] = new InteractableActor((float) (240 * 2), (float) (offset_y - (280 * 2)), ruin3Texture, context,
                10f, 10f);
        for (InteractableActor ruin : ruins) {
            ruin.setScale(2f);
            addEntity(ruin);
        }

        // Four patches share one three-frame texture; each plays frames 0,1,2,1 at 250 per frame,
        // repeated Integer.MAX_VALUE times, so one full cycle spans four frame steps.
        grassPatches = new ShelfHotSpot[4];
        grassPatches[0] = new ShelfHotSpot((float) (200 * 2), (float) (offset_y + (20 * 2)), grassTexture, context, 0f,
                0f, false, false);
        grassPatches[1] = new ShelfHotSpot((float) (78 * 2), (float) (offset_y - (66 * 2)), grassTexture, context, 0f,
                0f, false, false);
        grassPatches[2] = new ShelfHotSpot((float) (226 * 2), (float) (offset_y - (298 * 2)), grassTexture, context, 0f,
                0f, false, false);
        grassPatches[3] = new ShelfHotSpot((float) (38 * 2), (float) (offset_y - (324 * 2)), grassTexture, context, 0f,
                0f, false, false);
        for (ShelfHotSpot spot : grassPatches) {
            spot.setScale(2f);
            spot.animate(250L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
            addEntity(spot);
        }

        // Both torches sit at the same height, 936-374*2 = 188, one at x=156 and one at x=498.
        torches = new InteractableActor[2];
        torchGlowSprites = new AnimatedSprite[2];
        torches[0] = new InteractableActor((float) (78 * 2), (float) (offset_y - (374 * 2)), tribeTorchTexture, context,
                4f, 3f);
        torches[1] = new InteractableActor((float) (249 * 2), (float) (offset_y - (374 * 2)), tribeTorchTexture, context,
                4f, 3f);
        for (int i = 0; i < torches.length; ++i) {
            InteractableActor torch = torches[i];

            // The glow is a child of the torch, so (-8,-15) is an offset from the torch rather
            // than a stage position.
            torchGlowSprites[i] = new AnimatedSprite(-8f, -15f, torchGlowTexture, context);
            torchGlowSprites[i].animate(150L);
            torch.attachChild(torchGlowSprites[i]);

            // The same emitter is set up once per torch with that torch's glow sprite, and every
            // effect in this pass targets getBit(i), so the torch index also selects its smoke
            // bit.
            smokeBitEmitter.setupSmokeBits(13f, 14f, 1f, 3f, 4, torchGlowSprites[i], context);
            EffectHelper.addPositionEffectZero(0.8f, 0.8f, smokeBitEmitter.getBit(i));

            EffectHelper.addFadeEffectFalse(2f, 8f, -7f, -10f, smokeBitEmitter.getBit(i));
            EffectHelper.addFadeEffect(0f, 0f, -8f, -8f, smokeBitEmitter.getBit(i));

            EffectHelper.addPositionEffectOne(0f, 360f, smokeBitEmitter.getBit(i));
            EffectHelper.addMoveEffect(2f, 2f, smokeBitEmitter.getBit(i));

            EffectHelper.addPositionEffectTwo(0.1f, 0.1f, smokeBitEmitter.getBit(i));
            EffectHelper.addRectEffect(0.6f, 2f, 0.8f, 0f, smokeBitEmitter.getBit(i));

            // Two colour effects go onto the same bit: a ColorShift eased with sineIn and a
            // ColorLoop.
            smokeBitEmitter.getBit(i).addColorEffect(
                    new ColorShift(0.0f, 2f, 0.1f, 0.6f, 0.1f, 0.6f, EasingFunction.sineIn()));
            smokeBitEmitter.getBit(i)
                    .addColorEffect(new ColorLoop(1f, 253f / 255f, 1f, 143f / 255f, 1f, 77f / 255f, 1f));

            torch.setScale(2f);
            addEntity(torch);
        }

        // Birds only fly outside the NIGHT time slot.
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            updateBirds();
        }

        // Three fixed rectangles added straight to entities instead of through addEntity: (0,516)
        // 206 by 244, (460,516) 210 by 244, and (196,0) 288 by 248.
        entities.add(new NullHotSpot(0f, 516f, 206f, 122f * 2f));
        entities.add(new NullHotSpot((float) (230 * 2), 516f, 105f * 2f, 122f * 2f));
        entities.add(new NullHotSpot((float) (98 * 2), 0f, 144f * 2f, 124f * 2f));
        torchCrackleSound = new MusicTrack("effect/torch_crackle.ogg", true, false, 1.20f);

        for (InteractableActor torch : torches) {
            // Each torch's sound area reaches 40 past the torch on the left and right (width + 80)
            // and is 80 tall, from torch.y+height-40 to torch.y+height+40, so it is centred on the
            // torch's bottom edge.
            float x = torch.x - 40f;
            float y = torch.getHeight() + torch.y - 40f;
            SoundArea soundArea = new SoundArea(x, y, torch.getWidth() + 80f, 80f, false, torchCrackleSound);
            gameContext.soundAreas.add(soundArea);
        }

        // Gnome
        gnome = ActorType.GNOME.getNewInstance(468f, 920f, SceneType.STAGE, context);
        // The gnome is created hidden, tinted from a quest flag value and facing left at
        // (468,920), so it stays off screen until made visible.
        gnome.setTint(QuestFlagManager.QuestFlagColorType.CHAMBER_Gnome.getValue());
        gnome.standFacing(Direction.LEFT);
        gnome.setVisible(false);
        addEntity(gnome);
    }

    @Override
    public final void onLoad(Engine engine, ResourceLoader loader) {
        // Both regions are placed before load(); the roof starts at x=336, half of the atlas's 672
        // width.
        baseAtlas = TextureAtlasFactory.createAtlas(engine, 672, 672, TextureOptions.NEAREST);
        baseTexture = SpriteFactory.createRegion(baseAtlas, loader, "stage/chamber/base.png", 0, 0);
        roofTexture = SpriteFactory.createRegion(baseAtlas, loader, "stage/chamber/roof.png", 672 / 2, 0);
        baseAtlas.load();

        // A 57 by 76 atlas with the left pillar at x=0 and the right pillar at x=20.
        pillarAtlas = TextureAtlasFactory.createAtlas(engine, 57, 76, TextureOptions.NEAREST);
        pillarLeftTexture = SpriteFactory.createRegion(pillarAtlas, loader, "stage/chamber/chamber_pillar-left.png", 0,
                0);
        pillarRightTexture = SpriteFactory.createRegion(pillarAtlas, loader, "stage/chamber/chamber_pillar-right.png",
                20, 0);
        pillarAtlas.load();

        // The 46 by 36 bird atlas is cut into 2-by-2 tiles. If the builder throws, the error is
        // logged and load() is skipped, because load() sits after addRegion inside the try, so the
        // atlas stays unloaded.
        flyingBirdAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 46, 36, TextureOptions.BILINEAR);
        flyingBirdTexture = SpriteFactory.createTiledRegion(flyingBirdAtlas, loader,
                "stage/intersection/flyingbird01.png", 2, 2);
        try {
            flyingBirdAtlas.addRegion(new BlackPawnTextureAtlasBuilder(0));
            flyingBirdAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Four 43-pixel props in a 2-by-2 grid on an 86 by 86 atlas: ruin_1 at (0,0), ruin_4 at
        // (43,0), ruin_3 at (0,43) and the torch at (43,43).
        final int PROP_TEXTURE_SIZE = 43;
        propsAtlas = TextureAtlasFactory.createAtlas(engine, 2 * PROP_TEXTURE_SIZE, 2 * PROP_TEXTURE_SIZE,
                TextureOptions.NEAREST);
        ruin1Texture = SpriteFactory.createRegion(propsAtlas, loader, "dungeon/props/ruin_1.png", 0, 0);
        ruin3Texture = SpriteFactory.createRegion(propsAtlas, loader, "dungeon/props/ruin_3.png", 0,
                PROP_TEXTURE_SIZE);
        ruin4Texture = SpriteFactory.createRegion(propsAtlas, loader, "dungeon/props/ruin_4.png",
                PROP_TEXTURE_SIZE, 0);
        tribeTorchTexture = SpriteFactory.createRegion(propsAtlas, loader, "stage/dorlenex/tribe_torch.png",
                PROP_TEXTURE_SIZE, PROP_TEXTURE_SIZE);
        propsAtlas.load();

        // Three 28-wide glow frames side by side, 84 by 31 in all; built and guarded like the bird
        // atlas.
        torchGlowAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 28 * 3, 31, TextureOptions.BILINEAR);
        torchGlowTexture = SpriteFactory.createTiledRegion(torchGlowAtlas, loader,
                "stage/dorlenex/torch-glow.png", 3, 1);
        try {
            torchGlowAtlas.addRegion(new BlackPawnTextureAtlasBuilder(0));
            torchGlowAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Three 43-pixel grass frames, 129 by 43, which onInput plays in the order 0,1,2,1.
        grassAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 43 * 3, 43, TextureOptions.BILINEAR);
        grassTexture = SpriteFactory.createTiledRegion(grassAtlas, loader,
                "dungeon/props/grass.png", 3, 1);
        try {
            grassAtlas.addRegion(new BlackPawnTextureAtlasBuilder(0));
            grassAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // Called for GNOME here, ahead of the getNewInstance call for the same actor type in
        // onInput.
        spawnActor(ActorType.GNOME, engine, loader);

        // One emitter with 38 by 38 smoke bits, shared by both torches in onInput.
        smokeBitEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, loader);
    }

    /**
     * Code 0 is checked against quest flags in order, and the first match starts its event and
     * returns. Quest 80 at step 8 starts EventQuest00303 only when the code is 0.
     */
    @Override
    public final void onTick(int code) {
        // Quest 108 status 1 is tested before every quest-80 case, so when both hold, code 0
        // starts EventQuest00401.
        if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && code == 0) {
            GameContext.instance.startEvent(1, (EventQuest00401.class.getName()), null);
            return;
        } else if (code == 0
                && ((EventParameter.instance.questStatusList.get(80).isStarted() && EventParameter.instance.questStatusList
                .get(80).getStep() <= 3 && QuestFlagManager.QuestFlagBooleanType.QUEST080_ChamberFirstTime.getValue())
                || (EventParameter.instance.questStatusList.get(80).getStep() == 8))) {
            // The quest-80 test passes when quest 80 is started, at step 3 or less and the
            // first-time flag is set, or when its step is exactly 8; the step-8 branch does not
            // check isStarted.
            GameContext.instance.startEvent(1, (EventQuest00303.class.getName()), null);
            return;
        } else {
            // Code 0 falls through to Event1701B when no quest case matched. Code 1 always starts
            // Event1703B without checking quests, and any other code starts nothing.
            if (code == 0) {
                GameContext.instance.startEvent(1, (Event1701B.class.getName()), null);
                return;
            } else if (code == 1) {
                GameContext.instance.startEvent(1, (Event1703B.class.getName()), null);
                return;
            }
        }
    }

    @Override
    public final StageBase getMapLayer() {
        // Once quest 2 is started the stage uses a ChamberStage layer; before that it uses
        // StageHotSpots built with 19.
        if (EventParameter.instance.questStatusList.get(2).isStarted()) {
            return new ChamberStage();
        }
        return new StageHotSpots(19);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // NIGHT turns the tint on and every other slot turns it off; setNightTint needs the
        // objects onInput built to still be set.
        if (timeSlot == TimeSlot.NIGHT) {
            setNightTint(true);
        } else {
            setNightTint(false);
        }
    }

    @Override
    public final void onEnter() {
        // Releases what onInput built, detaching, disposing and nulling each object. The birds
        // array itself is kept with null entries, which updateBirds checks through birds[0].
        gnome.detach();
        gnome.dispose();
        gnome = null;

        for (int i = 0; i < birds.length; ++i) {
            birds[i].detachSelf();
            birds[i].dispose();
            birds[i] = null;
        }

        for (int i = 0; i < ruins.length; ++i) {
            InteractableActor ruin = ruins[i];

            ruin.detachSelf();
            ruin.dispose();
            ruins[i] = null;
        }
        ruins = null;

        for (int i = 0; i < grassPatches.length; ++i) {
            ShelfHotSpot grass = grassPatches[i];

            grass.detachSelf();
            grass.dispose();
            grassPatches[i] = null;
        }
        grassPatches = null;

        // Each glow sprite is released before the torch it is attached to.
        for (int i = 0; i < torches.length; ++i) {
            torchGlowSprites[i].detachSelf();
            torchGlowSprites[i].dispose();
            torchGlowSprites[i] = null;

            torches[i].detachSelf();
            torches[i].dispose();
            torches[i] = null;
        }
        torchGlowSprites = null;
        torches = null;

        pillarLeftSprite.detachSelf();
        pillarLeftSprite.dispose();
        pillarLeftSprite = null;

        pillarRightSprite.detachSelf();
        pillarRightSprite.dispose();
        pillarRightSprite = null;

        // The gate's sprites are cleared through clearSprites instead of detachSelf and dispose.
        entranceGate.clearSprites();
        entranceGate = null;

        roofSprite.detachSelf();
        roofSprite.dispose();
        roofSprite = null;

        baseSprite.detachSelf();
        baseSprite.dispose();
        baseSprite = null;

        torchCrackleSound.dispose();
        torchCrackleSound = null;
    }

    @Override
    public final void onExit() {
        // Unloads each atlas that onLoad created and loaded.
        baseAtlas.unload();
        baseAtlas = null;
        pillarAtlas.unload();
        pillarAtlas = null;
        flyingBirdAtlas.unload();
        flyingBirdAtlas = null;
        propsAtlas.unload();
        torchGlowAtlas.unload();
        torchGlowAtlas = null;
        propsAtlas = null;
        grassAtlas.unload();
    }

    @Override
    public final void runTransition(ActionListener listener) {
        // Hands the listener to the gate's closing; needs the entranceGate from onInput, which
        // onEnter sets to null.
        entranceGate.closeGate(listener);
    }

    /**
     * Night uses the inherited blendColor and day uses Color.a. Needs the sprites, arrays and gate
     * onInput built, before onEnter nulls them.
     */
    public final void setNightTint(boolean night) {
        Color tint;
        if (night == true) {
            tint = blendColor;
        } else {
            tint = Color.a;
        }

        baseSprite.setColor(tint);
        roofSprite.setColor(tint);
        pillarLeftSprite.setColor(tint);

        pillarRightSprite.setColor(tint);
        pillarRightSprite.applyTint();
        entranceGate.tint(tint);

        for (InteractableActor torch : torches) {
            torch.setColor(tint);
            torch.applyTint();
        }
        for (InteractableActor ruin : ruins) {
            ruin.setColor(tint);
            ruin.applyTint();
        }
        for (ShelfHotSpot grass : grassPatches) {
            grass.setColor(tint);
        }
    }

    public final void updateBirds() {
        // Returns at once after onEnter has nulled the birds, so a later call does nothing.
        if (birds[0] == null)
            return;

        // birdCount decides how many birds fly. The formation switches below handle only 3 and 2,
        // so with 1 only birds[0] is placed and moved.
        birdCount = CommonUtils.randomInt(1, 3);

        // The side sets where the lead bird starts and birdDirection, the way the flock travels;
        // the switch covers the values 0 to 3.
        int side = CommonUtils.randomInt(0, 3);
        switch (side) {
            case 0: // TOP
                this.birdDirection = Direction.UP;
                // With base height h, the lead bird starts at y=480+2h and its path in the loop
                // below ends at 480+2h-2h-960 = -480; x is random between 122 and 870.
                birds[0].setPosition(CommonUtils.randomInt(122, 870), 480 + (baseTexture.getHeight() * 2f));

                switch (birdCount) {
                    case 3:
                        // Three birds: bird 1 trails 100 to the left and 25 up, and bird 2 is 75
                        // to the right and 30 up. With two, bird 1 is 100 to the left on the same
                        // row and bird 2 is hidden.
                        birds[1].setPosition(birds[0].x - 100, birds[0].y - 25);
                        birds[2].setVisible(true);
                        birds[2].setPosition(birds[0].x + 75, birds[0].y - 30);
                        break;
                    case 2:
                        birds[1].setPosition(birds[0].x - 100, birds[0].y);
                        birds[2].setVisible(false);
                        break;
                }
                break;

            case 1: // BOTTOM
                this.birdDirection = Direction.DOWN;
                // DOWN mirrors UP: the flock starts at y=-480 and ends at -480+2h+960 = 480+2h,
                // and the trailing birds are offset downward (+25, +30).
                birds[0].setPosition(CommonUtils.randomInt(122, 870), -480f);

                switch (birdCount) {
                    case 3:
                        birds[1].setPosition(birds[0].x - 100, birds[0].y + 25);
                        birds[2].setVisible(true);
                        birds[2].setPosition(birds[0].x + 75, birds[0].y + 30);
                        break;
                    case 2:
                        birds[1].setPosition(birds[0].x - 100f, birds[0].y);
                        birds[2].setVisible(false);
                        break;
                }
                break;

            case 2: // LEFT
                this.birdDirection = Direction.LEFT;
                // With base width w, the lead bird starts at x=2w+offsetX, at a random y from 36
                // to 1048.
                birds[0].setPosition(baseTexture.getWidth() * 2f + CommonUtils.offsetX,
                        CommonUtils.randomInt(36, 1048));

                switch (birdCount) {
                    case 3:
                        // Horizontal formations swap axes: bird 1 is 100 further along y, and bird
                        // 2 is 75 back along y; both are shifted 25 or 30 along x.
                        birds[1].setPosition(birds[0].x + 25, birds[0].y + 100);
                        birds[2].setVisible(true);
                        birds[2].setPosition(birds[0].x + 30, birds[0].y - 75);
                        break;
                    case 2:
                        birds[1].setPosition(birds[0].x, birds[0].y + 100);
                        birds[2].setVisible(false);
                        break;
                }
                break;

            case 3: // RIGHT
                this.birdDirection = Direction.RIGHT;
                // RIGHT starts at x=-offsetX and its path ends at -offsetX+2w+2*offsetX =
                // 2w+offsetX, the same x where a LEFT flight starts.
                birds[0].setPosition(-CommonUtils.offsetX, CommonUtils.randomInt(36, 1048));

                switch (birdCount) {
                    case 3:
                        birds[1].setPosition(birds[0].x - 25, birds[0].y + 100);
                        birds[2].setVisible(true);
                        birds[2].setPosition(birds[0].x - 30, birds[0].y - 75);
                        break;
                    case 2:
                        birds[1].setPosition(birds[0].x, birds[0].y + 100);
                        birds[2].setVisible(false);
                        break;
                }
                break;
        }

        // One random colour is shared by every bird in this flight; the loop runs only over the
        // birdCount birds in use.
        Color color = CommonUtils.randomColor();
        for (int i = 0; i < birdCount; ++i) {
            birds[i].setColor(color);
            // only the leading bird reports the end of the flight
            ChamberSequenceStep bridge = null;
            if (i == 0) {
                bridge = new ChamberSequenceStep(this, 0);
            }

            switch (birdDirection) {
                // Vertical flights keep rotation 0 and pass 8 as the MoveAction's first argument,
                // while horizontal ones rotate by 90 and pass 10; setReversed is false for UP and
                // RIGHT and true for DOWN and LEFT.
                case UP: {
                    birds[i].setReversed(false);
                    birds[i].setRotation(0f);
                    MovePath path = new MovePath(2);
                    path.addPoint(birds[i].x, birds[i].y);
                    path.addPoint(birds[i].x, (birds[i].y - (baseTexture.getHeight() * 2f)) - 960f);
                    birds[i].addMoveAction(new MoveAction(8f, path, bridge));
                    break;
                }
                case DOWN: {
                    birds[i].setReversed(true);
                    birds[i].setRotation(0f);
                    MovePath path = new MovePath(2);
                    path.addPoint(birds[i].x, birds[i].y);
                    path.addPoint(birds[i].x, birds[i].y + (baseTexture.getHeight() * 2f) + 960f);
                    birds[i].addMoveAction(new MoveAction(8f, path, bridge));
                    break;
                }
                case LEFT: {
                    birds[i].setReversed(true);
                    birds[i].setRotation(90f);
                    MovePath path = new MovePath(2);
                    path.addPoint(birds[i].x, birds[i].y);
                    // The LEFT end x comes from EffectHelper.computeOffsetYTd, then moves back by
                    // twice offsetX.
                    path.addPoint(EffectHelper.computeOffsetYTd(baseTexture, 2f, birds[i].x) - (CommonUtils.offsetX * 2f),
                            birds[i].y);
                    birds[i].addMoveAction(new MoveAction(10f, path, bridge));
                    break;
                }
                case RIGHT: {
                    birds[i].setReversed(false);
                    birds[i].setRotation(90f);
                    MovePath path = new MovePath(2);
                    path.addPoint(birds[i].x, birds[i].y);
                    path.addPoint((birds[i].x + (baseTexture.getWidth() * 2f)) + (CommonUtils.offsetX * 2f),
                            birds[i].y);
                    birds[i].addMoveAction(new MoveAction(10f, path, bridge));
                    break;
                }
                default:
                    break;
            }
        }
    }
}
