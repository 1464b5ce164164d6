/*
 * Builds and tears down the hideout stage: a 9 by 15 tile floor map, textures, sprites, particle
 * effects, hotspot rectangles, a hidden gnome actor and two sound tracks. onLoad creates the
 * texture atlases, regions and particle emitters. onInput turns them into sprites and entities on
 * the scene's background and foreground layers. onEnter disposes of what onInput built, and onExit
 * unloads the atlases. The boolean quest flag MARKET_IsHIDEOUTUnlocked decides whether the secret
 * door, its depth actor, smoke, darkness rectangle and door hotspot exist, and it is read
 * separately in onLoad and onInput, so both must see the same value. onTick and getMapLayer choose
 * which event or layer runs from quest state.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import sprite.AnimatedSprite;
import sprite.Sprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00401;

import app.event.util.EasingFunction;

import graphics.SpriteFactory;

import app.music.MusicTrack;

import app.battle.effect.EffectHelper;
import app.battle.effect.PortalEffect;

import logging.ErrorLogger;

import java.util.ArrayList;

import options.TextureOptions;

import app.hotspots.StageHotSpots;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import app.hideout.HideoutHarvestEvent;
import app.hideout.HideoutMainEvent;
import app.hideout.HideoutQuest00501Event;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import particle.ActionSprite;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import app.event.GameUtils;

import app.particle.modifier.ColorFade;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import shape.RectangleSprite;

import scene.SceneContext;

import app.ui.RandomOffsetInitializer;

import particle.ParticleEmitter;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

/**
 * Uses the StageAssetAbstract hooks. Several methods depend on fields that earlier hooks set, so
 * the order onLoad, onInput, onEnter, onExit must hold.
 */
public class HideoutStageAssets extends StageAssetAbstract {

    // 9 x 15 tile map, row by row
    public static final TileType[] TILE_TYPES = {
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.DIRTFLOOR, TileType.UNUSED,
            TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED, TileType.UNUSED
    };
    /**
     * Returned by getTintColor. The stage also reports itself as dark through isDarkStage.
     */
    public static final Color TINT_COLOR = Color.BLACK;

    /**
     * Created in onInput only while the hideout is still locked, so it is null once it is unlocked
     * and after onEnter.
     */
    public DungeonActor secretDoorDepth;
    public Sprite secretDoorWall01Sprite;
    public Sprite secretDoorWall02Sprite;
    public Sprite secretDoorFloorSprite;
    public NullHotSpot secretDoorHotSpot;
    public TextureAtlas decorAtlas;
    public TextureRegion decorRegion;
    public Sprite decorSprite;
    /**
     * Two display counters that share one tiled region and are told apart by their variant tile.
     */
    public ShelfHotSpot[] counters;
    public BuildableBitmapTextureAtlas pillarLightAtlas;
    public TiledTextureRegion pillarLightRegion;
    public ShelfHotSpot[] pillarLights;
    /**
     * A black rectangle laid over part of the room, created only while the hideout is locked.
     */
    public RectangleSprite darknessRect;
    /**
     * Created in onLoad only while the hideout is locked. It is set up in onInput on the secret
     * door sprite and released in onEnter.
     */
    public ParticleEmitter smokeEmitter;
    public ParticleEmitter glowEmitter;
    public ActorAbstract gnome;
    public MusicTrack stoneGrindSound;
    public MusicTrack stonePressSound;
    public TextureAtlas baseAtlas;
    public TextureRegion baseRegion;
    public Sprite baseSprite;
    public TextureAtlas ceilingAtlas;
    /**
     * Sized 12 by onLoad, but only indices 0 to 10 are filled and read, so index 11 stays null.
     */
    public TextureRegion[] ceilingRegions;
    public Sprite[] ceilingSprites;
    public AnimatedSprite portalBase;
    public PortalEffect portalEffect;
    public TextureAtlas secretDoorAtlas;
    public TextureRegion secretDoorRegion;
    public TextureRegion secretDoorDepthRegion;
    public TextureRegion secretDoorWall01Region;
    public TextureRegion secretDoorWall02Region;
    public TextureRegion secretDoorFloorRegion;
    public Sprite secretDoorSprite;

    public HideoutStageAssets(GameContext context) {
        super(context);
    }

    @Override
    public final TileType getTileType(int x, int y) {
        // Row-major lookup: the index is y times the width 9 plus x. For example x 3, y 2 gives
        // 2*9+3 = 21, the fourth entry of row 2, which is DIRTFLOOR. x must be in 0 to 8 and y in
        // 0 to 14; an x of 9 or more reads into the next row instead of failing. Only x 1 to 7
        // with y 2 to 13 hit DIRTFLOOR, and the outer ring is UNUSED.
        int entry = y * getWidth2() + x;
        return TILE_TYPES[entry];
    }

    @Override
    public final int getWidth2() {
        return 9;
    }

    @Override
    public final int getHeight2() {
        return 15;
    }

    @Override
    public final Color getTintColor() {
        return TINT_COLOR;
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final void runTransition(ActionListener caller) {
        // Needs portalEffect, which only exists between onInput and onEnter; outside that span
        // this call dereferences null.
        this.portalEffect.closeGate(caller);
    }

    @Override
    public final void onTick(int currentTick) {
        // Both tick-1 branches test currentTick == 1, so the quest flag picks between them. With
        // QUEST108_AdventurerStatus at 1, tick 1 starts EventQuest00401; with any other value it
        // starts Event2401. Tick 2 always starts Event2407B, and every other tick does nothing.
        if (QuestFlagManager.QuestFlagIntegerType.QUEST108_AdventurerStatus.getValue() == 1 && currentTick == 1) {
            GameContext.instance.startEvent(1, EventQuest00401.class.getName(), null);
        } else if (currentTick == 1) {
            GameContext.instance.startEvent(1, Event2401.class.getName(), null);
        } else if (currentTick == 2) {
            GameContext.instance.startEvent(1, Event2407B.class.getName(), null);
        }
    }

    @Override
    public final StageBase getMapLayer() {
        EventParameter eventParameter = EventParameter.instance;
        // Checks quest status entries 2, 3 and 4 in that order, and the first active one wins. If
        // entries 2 and 3 are both active, the result is HideoutMainEvent. With none of them
        // active, the stage falls back to StageHotSpots(3). The list must hold at least five
        // entries.
        if (eventParameter.questStatusList.get(2).isActive()) {
            return new HideoutMainEvent();
        } else {
            if (eventParameter.questStatusList.get(3).isActive()) {
                return new HideoutHarvestEvent();
            } else {
                return eventParameter.questStatusList.get(4).isActive() ? new HideoutQuest00501Event() : new StageHotSpots(3);
            }
        }
    }

    /**
     * Time slot changes have no effect on this stage.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    @Override
    public final void onInput(final SceneContext gameInputRecognizer) {
        // Builds every sprite from regions loaded in onLoad, so onLoad must have run first. Each
        // sprite gets scale center 0,0 and scale 2, so its given coordinates stay its top-left
        // corner while it grows right and down to twice the region size.
        TextureRegion textureRegion2 = this.secretDoorFloorRegion;
        this.secretDoorFloorSprite = new Sprite(390.0F, 746.0F, textureRegion2, gameInputRecognizer);
        this.secretDoorFloorSprite.setScaleCenter(0.0F, 0.0F);
        this.secretDoorFloorSprite.setScale(2.0F);
        // 770 and 771 are the OpenGL constants GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA. They give
        // standard alpha blending, so transparent pixels of this sprite mix with whatever lies
        // beneath.
        this.secretDoorFloorSprite.blendFunctionSource = 770;
        this.secretDoorFloorSprite.blendFunctionDestination = 771;
        // scene is inherited from the superclass. Its backgroundLayer and foregroundLayer hold the
        // sprites, while hotspots go through addEntity or the entities list.
        GameContext gameContext = scene;
        ArrayList hotSpots = gameContext.hotSpots;
        // The floor and both wall pieces are attached whatever the flag says. Only the door itself
        // and its depth actor depend on the hideout being locked.
        gameContext.backgroundLayer.attachChild(this.secretDoorFloorSprite);
        textureRegion2 = this.secretDoorWall01Region;
        this.secretDoorWall01Sprite = new Sprite(390.0F, 784.0F, textureRegion2, gameInputRecognizer);
        this.secretDoorWall01Sprite.setScaleCenter(0.0F, 0.0F);
        this.secretDoorWall01Sprite.setScale(2.0F);
        gameContext.backgroundLayer.attachChild(this.secretDoorWall01Sprite);
        TextureRegion textureRegion3 = this.secretDoorWall02Region;
        this.secretDoorWall02Sprite = new Sprite(558.0F, 804.0F, textureRegion3, gameInputRecognizer);
        this.secretDoorWall02Sprite.setScaleCenter(0.0F, 0.0F);
        this.secretDoorWall02Sprite.setScale(2.0F);
        gameContext.backgroundLayer.attachChild(this.secretDoorWall02Sprite);
        Sprite sprite;
        if (!QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue()) {
            textureRegion2 = this.secretDoorRegion;
            this.secretDoorSprite = new Sprite(388.0F, 744.0F, textureRegion2, gameInputRecognizer);
            this.secretDoorSprite.setScaleCenter(0.0F, 0.0F);
            this.secretDoorSprite.setScale(2.0F);
            sprite = this.secretDoorSprite;
            // Tints the door slightly below full brightness on each channel (0.86 of white).
            // onUpdateColor is called after color.set so the new color takes effect.
            Color color = new Color(0.8627451F, 0.8627451F, 0.8627451F);
            sprite.color.set(color);
            sprite.onUpdateColor();
            gameContext.backgroundLayer.attachChild(this.secretDoorSprite);
        }
        if (!QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue()) {
            textureRegion2 = this.secretDoorDepthRegion;
            // The depth piece is a DungeonActor, not a plain Sprite, and it receives this asset
            // object. It is scaled and blended like the floor.
            this.secretDoorDepth = new DungeonActor(this, textureRegion2, gameInputRecognizer);
            this.secretDoorDepth.setScaleCenter(0.0F, 0.0F);
            this.secretDoorDepth.setScale(2.0F);
            this.secretDoorDepth.blendFunctionSource = 770;
            this.secretDoorDepth.blendFunctionDestination = 771;
            gameContext.backgroundLayer.attachChild(this.secretDoorDepth);
        }
        textureRegion2 = this.baseRegion;
        this.baseSprite = new Sprite(0.0F, 0.0F, textureRegion2, gameInputRecognizer);
        this.baseSprite.setScaleCenter(0.0F, 0.0F);
        this.baseSprite.setScale(2.0F);
        gameContext.backgroundLayer.attachChild(this.baseSprite);
        // Not attached to a layer here. The effect is only used by runTransition (closeGate) and
        // cleared in onEnter.
        this.portalEffect = new PortalEffect(84.0F, 876.0F, gameInputRecognizer);
        // The portal base comes from the shared CommonAssets tiled textures, not from this stage's
        // atlases, so onExit does not unload it.
        TiledTextureRegion textureRegion4 = CommonAssets.getTiledTexture(CommonTiledType.PORTAL_BASE);
        this.portalBase = new AnimatedSprite(562.0F, 1284.0F, textureRegion4, gameInputRecognizer);
        gameContext.backgroundLayer.attachChild(this.portalBase);
        QuestFlagManager.QuestFlagBooleanType boolType = QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked;
        // Requires secretDoorSprite, created above under the same flag, and smokeEmitter, created
        // in onLoad only when the flag was false there too. The setup size comes from the door: a
        // door with width w and height h gets an emitter area w + 40 wide, placed h - 10 down. The
        // door sprite is passed as the parent, where the glow emitter uses the foreground layer.
        if (!boolType.getValue()) {
            this.smokeEmitter.setup(40.0F, this.secretDoorSprite.height - 10.0F, this.secretDoorSprite.width
                    + 40.0F, 10.0F, 36.0F, 72.0F, 185, this.secretDoorSprite, gameInputRecognizer);
            ActionSprite action = this.smokeEmitter.getParticleSystem(0);
            action.blendSource = 770;
            action.blendDestination = 771;
            // Every effect and modifier below targets particle system 0, the only one this class
            // reads from either emitter.
            EffectHelper.addPositionEffectZero(0.8F, 0.8F, this.smokeEmitter.getParticleSystem(0));
            EffectHelper.addFadeEffectFalse(-10.0F, 10.0F, -12.0F, -14.0F, this.smokeEmitter.getParticleSystem(0));
            EffectHelper.addPositionEffectOne(0.0F, 360.0F, this.smokeEmitter.getParticleSystem(0));
            EffectHelper.addMoveEffect(0.8F, 0.8F, this.smokeEmitter.getParticleSystem(0));
            EffectHelper.addPositionEffectTwo(0.3F, 0.3F, this.smokeEmitter.getParticleSystem(0));
            this.smokeEmitter.getParticleSystem(0).addModifier(new ColorFade
                    (0.0F, 0.8F, 0.8F, 0.0F, EasingFunction.sineIn(), 0));
            this.smokeEmitter.getParticleSystem(0).addModifier(new ColorShift(0.0F, 0.8F, 0.3F, 0.4F, 0.3F, 0.4F, EasingFunction.sineIn()));
            this.smokeEmitter.getParticleSystem(0).addModifier(new ColorLoop(1.0F, 0.10980392F,
                    0.9019608F, 0.10980392F, 0.9019608F, 0.023529412F, 0.5254902F));
        }
        // The glow emitter is set up whatever the flag says, because onLoad always creates it. It
        // uses fixed coordinates on the foreground layer rather than sizes taken from the door.
        this.glowEmitter.setup(480.0F, 740.0F, 140.0F, 40.0F, 5.0F, 10.0F, 20, gameContext.foregroundLayer, gameInputRecognizer);
        ActionSprite effect = this.glowEmitter.getParticleSystem(0);
        effect.blendSource = 770;
        effect.blendDestination = 771;
        EffectHelper.addPositionEffectZero(0.8F, 0.8F, this.glowEmitter.getParticleSystem(0));
        EffectHelper.addFadeEffectFalse(0.0F, 0.0F, 12.0F, 20.0F, this.glowEmitter.getParticleSystem(0));
        EffectHelper.addMoveEffect(2.4F, 2.4F, this.glowEmitter.getParticleSystem(0));
        EffectHelper.addPositionEffectTwo(0.2F, 0.2F, this.glowEmitter.getParticleSystem(0));
        ActionSprite glowSystem = this.glowEmitter.getParticleSystem(0);
        EasingFunction.sineOut();
        glowSystem.addInitializer(new RandomOffsetInitializer(1.8F, -60.0F, 60.0F));
        GameUtils.postRectEvent(2.0F, 6.2831855F, 2.0F, 4.0F, this.glowEmitter.getParticleSystem(0));
        EffectHelper.addFadeEffect(0.0F, 0.0F, 5.0F, 5.0F, this.glowEmitter.getParticleSystem(0));
        this.glowEmitter.getParticleSystem(0).addModifier(new ColorFade
                (0.0F, 2.4F, 0.8F, 0.0F, EasingFunction.sineIn(), 0));
        this.glowEmitter.getParticleSystem(0).addModifier(new ColorLoop(2.0F, 0.10980392F,
                0.9019608F, 0.10980392F, 0.9019608F, 0.023529412F, 0.5254902F));
        // When the hideout is already unlocked, the glow system is fully configured but marked
        // with ignoreUpdate.
        if (boolType.getValue()) {
            this.glowEmitter.getParticleSystem(0).ignoreUpdate = true;
        }

        // Eleven ceiling pieces, one per filled region 0 to 10, each placed at fixed scene
        // coordinates. sprites and each spritesN local all refer to the same ceilingSprites array.
        Sprite[] sprites = this.ceilingSprites = new Sprite[11];
        TextureRegion[] textureRegions = this.ceilingRegions;
        sprite = new Sprite(150.0F, 80.0F, textureRegions[0], gameInputRecognizer);
        sprites[0] = sprite;
        Sprite[] sprites2 = this.ceilingSprites;
        Sprite sprite2 = new Sprite(694.0F, 80.0F, textureRegions[1], gameInputRecognizer);
        sprites2[1] = sprite2;
        Sprite[] sprites3 = this.ceilingSprites;
        Sprite sprite3 = new Sprite(52.0F, 680.0F, textureRegions[2], gameInputRecognizer);
        sprites3[2] = sprite3;
        Sprite[] sprites4 = this.ceilingSprites;
        Sprite sprite4 = new Sprite(530.0F, 1072.0F, textureRegions[3], gameInputRecognizer);
        sprites4[3] = sprite4;
        Sprite[] sprites5 = this.ceilingSprites;
        Sprite sprite5 = new Sprite(792.0F, 684.0F, textureRegions[4], gameInputRecognizer);
        sprites5[4] = sprite5;
        Sprite[] sprites6 = this.ceilingSprites;
        Sprite sprite6 = new Sprite(164.0F, 592.0F, textureRegions[5], gameInputRecognizer);
        sprites6[5] = sprite6;
        Sprite[] sprites7 = this.ceilingSprites;
        Sprite sprite7 = new Sprite(584.0F, 592.0F, textureRegions[6], gameInputRecognizer);
        sprites7[6] = sprite7;
        Sprite[] sprites8 = this.ceilingSprites;
        Sprite sprite8 = new Sprite(66.0F, 976.0F, textureRegions[7], gameInputRecognizer);
        sprites8[7] = sprite8;
        Sprite[] sprites9 = this.ceilingSprites;
        Sprite sprite9 = new Sprite(546.0F, 1360.0F, textureRegions[8], gameInputRecognizer);
        sprites9[8] = sprite9;
        sprite2 = new Sprite(360.0F, 592.0F, textureRegions[9], gameInputRecognizer);
        sprites[9] = sprite2;
        sprites5 = this.ceilingSprites;
        sprite9 = new Sprite(670.0F, 976.0F, textureRegions[10], gameInputRecognizer);
        sprites5[10] = sprite9;

        // Each piece is scaled before the rotation branch reads getHeightScaled, so the shift uses
        // the doubled height.
        Sprite[] temp = this.ceilingSprites;
        int i = 0;
        while (i < temp.length) {
            sprite7 = temp[i];
            sprite7.setScaleCenter(0.0F, 0.0F);
            sprite7.setScale(2.0F);
            gameContext.foregroundLayer.attachChild(sprite7);
            // ceiling pieces 5 to 8 are turned a quarter and shifted down by their height
            if (i >= 5 && i <= 8) {
                sprite8 = temp[i];
                sprite8.setRotationCenter(0.0F, 0.0F);
                sprite8.setRotation(-90.0F);
                sprite8 = temp[i];
                // setPosition reuses the current x and y, so only y changes. For example, a region
                // 20 pixels high scaled by 2 gives a scaled height of 40, so a piece placed at y
                // 592 ends at y 632.
                temp[i].setPosition(sprite8.x, sprite8.y + sprite8.getHeightScaled());
            }
            ++i;
        }

        textureRegion2 = this.decorRegion;
        this.decorSprite = new Sprite(82.0F, 51.0F, textureRegion2, gameInputRecognizer);
        // The decor is attached as a child of baseSprite instead of a layer, and unlike its
        // siblings it gets no setScale call of its own.
        this.baseSprite.attachChild(this.decorSprite);
        textureRegion4 = CommonAssets.getTiledTexture(CommonTiledType.DISPLAY_COUNTER_STANDARD);
        this.counters = new ShelfHotSpot[2];
        // Both counters share one tiled region and differ only in position and tile. The
        // one at y 520 shows tile 2 and the one at y 480 tile 1.
        this.counters[0] = new ShelfHotSpot(634.0F, 520.0F, textureRegion4, gameInputRecognizer, -5.0F, 20.0F);
        ShelfHotSpot counter = this.counters[0];
        counter.variant = 2;
        this.counters[1] = new ShelfHotSpot(634.0F, 480.0F, textureRegion4, gameInputRecognizer, -5.0F, 20.0F);
        counter = this.counters[1];
        counter.variant = 1;
        ShelfHotSpot[] shelves = this.counters;
        // The counters are scaled without setScaleCenter, so they scale about their default center
        // instead of their top-left corner. They go through addEntity rather than direct layer
        // attachment.
        for (final ShelfHotSpot entity : shelves) {
            entity.setScale(2.0F);
            this.addEntity(entity);
        }
        this.pillarLights = new ShelfHotSpot[2];
        // The pillar lights use this stage's own tiled region, which onLoad cuts into 8 columns by
        // 1 row, and they are placed symmetrically at x 208 and 560.
        this.pillarLights[0] = new ShelfHotSpot(208.0F, 288.0F, this.pillarLightRegion, gameInputRecognizer, 0.0F, 50.0F, true, false);
        this.pillarLights[1] = new ShelfHotSpot(560.0F, 288.0F, this.pillarLightRegion, gameInputRecognizer, 0.0F, 50.0F, true, false);
        shelves = this.pillarLights;
        for (final ShelfHotSpot entity : shelves) {
            entity.setScaleCenter(0.0F, 0.0F);
            entity.setScale(2.0F);
            // Plays frames 0 up to 7 and back down to 1. That is 14 frames at 150 ms, a 2100 ms
            // cycle with no repeated end frame, so looping with Integer.MAX_VALUE gives a smooth
            // back-and-forth pulse.
            entity.animate(150L, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1}, Integer.MAX_VALUE, null);
            this.addEntity(entity);
        }

        if (!boolType.getValue()) {
            // While the hideout is locked, a 600 by 272 black area starting at 132,384 is
            // alpha-blended over the foreground.
            this.darknessRect = new RectangleSprite(132.0F, 384.0F, 600.0F, 272.0F, gameInputRecognizer);
            this.darknessRect.blendFunctionSource = 770;
            this.darknessRect.blendFunctionDestination = 771;
            this.darknessRect.setColor(Color.BLACK);
            gameContext.foregroundLayer.attachChild(this.darknessRect);
        }
        // Fixed hotspot rectangles given as x, y, width, height. In the band from y 620 to 856,
        // the left rectangle covers x 0 to 408 and the right one starts at x 552.
        entities.add(new NullHotSpot(0.0F, 0.0F, 164.0F, 856.0F));
        entities.add(new NullHotSpot(692.0F, 0.0F, 400.0F, 856.0F));
        entities.add(new NullHotSpot(0.0F, 1000.0F, 688.0F, 248.0F));
        entities.add(new NullHotSpot(0.0F, 1000.0F, 552.0F, 800.0F));
        entities.add(new NullHotSpot(0.0F, 620.0F, 408.0F, 236.0F));
        GameUtils.addRectToList(552.0F, 620.0F, 1000.0F, 236.0F, entities);
        if (!boolType.getValue()) {
            // Fills exactly the 144-wide gap between x 408 and 552 in that band, and only while
            // the hideout is locked; once it is unlocked the gap stays open.
            this.secretDoorHotSpot = new NullHotSpot(408.0F, 620.0F, 144.0F, 236.0F);
            entities.add(this.secretDoorHotSpot);
        }
        entities.add(new NullHotSpot(0.0F, 0.0F, 236.0F, 264.0F));
        entities.add(new NullHotSpot(224.0F, 0.0F, 180.0F, 240.0F));
        entities.add(new NullHotSpot(364.0F, 0.0F, 216.0F, 252.0F));
        GameUtils.addRectToList(560.0F, 0.0F, 200.0F, 224.0F, entities);
        // The gnome's tint comes from a quest color flag. It is added facing left but invisible,
        // so something outside this method must show it.
        this.gnome = ActorType.GNOME.getNewInstance(728.0F, 1168.0F, SceneType.STAGE, gameInputRecognizer);
        this.gnome.setTint(QuestFlagManager.QuestFlagColorType.HIDEOUT_Gnome.getValue());
        this.gnome.standFacing(Direction.LEFT);
        this.gnome.setVisible(false);
        this.addEntity(this.gnome);

        // The two tracks differ only in their second constructor argument, true for the grind and
        // false for the press. onEnter disposes of both.
        this.stoneGrindSound = new MusicTrack("effect/stone_grind02.ogg", true, false, 1.2F);
        this.stonePressSound = new MusicTrack("effect/stone_press.ogg", false, false, 1.2F);
    }

    @Override
    public final void onEnter() {
        // Disposes of what onInput built, so it requires onInput to have run. gnome and the other
        // unconditional fields are not null-checked.
        gnome.detachSelf();
        gnome.dispose();
        gnome = null;
        // A non-null secretDoorSprite stands for the locked state at build time. The depth actor,
        // darkness rectangle and smoke emitter were all created under the same flag, so they are
        // assumed non-null together with it.
        if (this.secretDoorSprite != null) {
            this.secretDoorSprite.detachSelf();
            this.secretDoorSprite.dispose();
            this.secretDoorSprite = null;
            this.secretDoorDepth.detachSelf();
            this.secretDoorDepth.dispose();
            this.secretDoorDepth = null;
            this.darknessRect.detachSelf();
            this.darknessRect.dispose();
            this.darknessRect = null;
            this.smokeEmitter.release();
            this.smokeEmitter = null;
        }
        this.secretDoorWall01Sprite.detachSelf();
        this.secretDoorWall01Sprite.dispose();
        this.secretDoorWall01Sprite = null;
        this.secretDoorWall02Sprite.detachSelf();
        this.secretDoorWall02Sprite.dispose();
        this.secretDoorWall02Sprite = null;
        this.secretDoorFloorSprite.detachSelf();
        this.secretDoorFloorSprite.dispose();
        this.secretDoorFloorSprite = null;
        this.glowEmitter.release();
        this.glowEmitter = null;
        this.decorSprite.detachSelf();
        this.decorSprite.dispose();
        this.decorSprite = null;

        int i = 0;
        int k;
        // Nulls each slot but keeps the arrays, so counters and pillarLights stay length 2 with
        // null entries afterwards.
        for (k = this.counters.length; i < k; ++i) {
            this.counters[i].detachSelf();
            this.counters[i].dispose();
            this.counters[i] = null;
        }

        i = 0;
        for (k = this.pillarLights.length; i < k; ++i) {
            this.pillarLights[i].detachSelf();
            this.pillarLights[i].dispose();
            this.pillarLights[i] = null;
        }

        // The portal effect is cleared through clearSprites instead of detachSelf and dispose,
        // since it was never attached to a layer here.
        this.portalEffect.clearSprites();
        this.portalEffect = null;
        this.portalBase.detachSelf();
        this.portalBase.dispose();
        this.portalBase = null;
        i = 0;
        // Walks all 11 ceiling slots. Every slot must be non-null, which onInput ensures by
        // filling indices 0 to 10.
        for (Sprite[] sprites = this.ceilingSprites;
             i < sprites.length; ++i) {
            sprites[i].detachSelf();
            this.ceilingSprites[i].dispose();
            this.ceilingSprites[i] = null;
        }

        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
        this.stoneGrindSound.dispose();
        this.stoneGrindSound = null;
        this.stonePressSound.dispose();
        this.stonePressSound = null;
    }

    @Override
    public final void onLoad(final Engine mEngine, final ResourceLoader resourceLoader) {
        // Each plain atlas is created, filled with regions at the given offsets, then loaded. All
        // regions must be placed before load is called.
        this.baseAtlas = TextureAtlasFactory.createAtlas(mEngine, 432, 720,
                TextureOptions.DEFAULT);
        this.baseRegion = SpriteFactory.createRegion(this.baseAtlas, resourceLoader,
                "stage/hideout/base.png", 0, 0);
        this.baseAtlas.load();
        this.ceilingAtlas = TextureAtlasFactory.createAtlas(mEngine, 192, 347,
                TextureOptions.DEFAULT);
        // Regions 6 and 10 share x offsets with regions 5 and 9 and sit below them at y 100 and
        // 97. All other ceiling regions sit at y 0.
        this.ceilingRegions = new TextureRegion[12];
        this.ceilingRegions[0] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling01.png", 0, 0);
        this.ceilingRegions[1] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling02.png", 9, 0);
        this.ceilingRegions[2] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling03.png", 18, 0);
        this.ceilingRegions[3] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling04.png", 27, 0);
        this.ceilingRegions[4] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling05.png", 36, 0);
        this.ceilingRegions[5] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling06.png", 47, 0);
        this.ceilingRegions[6] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling07.png", 47, 100);
        this.ceilingRegions[7] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling08.png", 59, 0);
        this.ceilingRegions[8] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling09.png", 69, 0);
        this.ceilingRegions[9] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling10.png", 78, 0);
        this.ceilingRegions[10] = SpriteFactory.createRegion(this.ceilingAtlas, resourceLoader,
                "stage/hideout/hideout_ceiling11.png", 78, 97);
        this.ceilingAtlas.load();
        this.secretDoorAtlas = TextureAtlasFactory.createAtlas(mEngine, 214, 56,
                TextureOptions.DEFAULT);
        // All five secret door textures are loaded even when the hideout is unlocked, because the
        // floor and wall pieces are always shown.
        this.secretDoorRegion = SpriteFactory.createRegion(this.secretDoorAtlas, resourceLoader,
                "stage/hideout/hideout_secretdoor.png", 0, 0);
        this.secretDoorDepthRegion = SpriteFactory.createRegion(this.secretDoorAtlas, resourceLoader,
                "stage/hideout/hideout_secretdoor_depth.png", 92, 0);
        this.secretDoorWall01Region = SpriteFactory.createRegion(this.secretDoorAtlas, resourceLoader,
                "stage/hideout/hideout_secretdoor_wall01.png", 116, 0);
        this.secretDoorWall02Region = SpriteFactory.createRegion(this.secretDoorAtlas, resourceLoader,
                "stage/hideout/hideout_secretdoor_wall02.png", 116, 19);
        this.secretDoorFloorRegion = SpriteFactory.createRegion(this.secretDoorAtlas, resourceLoader,
                "stage/hideout/hideout_secretdoor_floor.png", 124, 0);
        this.secretDoorAtlas.load();
        this.decorAtlas = TextureAtlasFactory.createAtlas(mEngine, 269, 85,
                TextureOptions.DEFAULT);
        this.decorRegion = SpriteFactory.createRegion(this.decorAtlas, resourceLoader,
                "stage/hideout/hideout_decor.png", 0, 0);
        this.decorAtlas.load();

        // The pillar light sheet goes into a buildable atlas with bilinear filtering, so the atlas
        // must be built before it is loaded.
        this.pillarLightAtlas = TextureAtlasFactory.createBuildableAtlas(mEngine, 344, 86,
                TextureOptions.BILINEAR);
        this.pillarLightRegion = SpriteFactory.createTiledRegion(this.pillarLightAtlas, resourceLoader,
                "dungeon/props/pillarlight_1.png", 8, 1);

        // If build throws, the error is logged and load is skipped. The region reference is kept
        // and onInput still uses it.
        try {
            this.pillarLightAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.pillarLightAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        // spawnActor receives the engine and loader here, in the loading step, while the gnome
        // instance itself is only created later in onInput.
        this.spawnActor(ActorType.GNOME, mEngine, resourceLoader);

        // The smoke emitter is created under the same flag check that guards its setup in onInput
        // and its release in onEnter.
        if (!QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue()) {
            this.smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, mEngine, resourceLoader);
        }

        // The glow emitter is always created, matching its unconditional setup in onInput and its
        // release in onEnter.
        this.glowEmitter = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, mEngine, resourceLoader);
    }

    @Override
    public final void onExit() {
        // Unloads the five atlases loaded in onLoad. The particle emitters and sounds are released
        // in onEnter, and the shared portal base texture is left alone.
        this.baseAtlas.unload();
        this.baseAtlas = null;

        this.ceilingAtlas.unload();
        this.ceilingAtlas = null;

        this.secretDoorAtlas.unload();
        this.secretDoorAtlas = null;

        this.decorAtlas.unload();
        this.decorAtlas = null;

        this.pillarLightAtlas.unload();
        this.pillarLightAtlas = null;
    }
}
