/*
 * Builds and tears down a small dark stage laid over a 7 by 8 tile grid. onLoad fills the texture
 * regions and loads their atlases. onInput turns those regions into sprites, looping animations,
 * interactable props, a wizard actor and sounds, and attaches them to the game context's layers.
 * onEnter detaches, disposes and nulls those objects, and onExit unloads the atlases. The fields
 * carry state between these steps, so onLoad must run before onInput, and onInput before onEnter,
 * which dereferences every sprite field without a null check except the glow emitter.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import sprite.AnimatedSprite;
import sprite.Sprite;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.event.util.ReportingSettings;
import app.interact.InteractableActor;
import app.interact.NullHotSpot;
import app.calbevan.events.CalbeVanNpcSetup;
import app.calbevan.events.CalbeVanStageRandomizer;
import app.calbevan.events.CalbeVanTimeSlotEvent;
import app.calbevan.events.EvleRelWizardEvent;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.events.DoorHotSpotStage;
import app.touch.TouchControl;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import graphics.SpriteFactory;

import logging.ErrorLogger;

import options.TextureOptions;

import stage.StageBase;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import entity.Entity;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import region.TextureRegion;
import geometry.TiledTextureRegion;

import scene.SceneContext;

import particle.ParticleEmitter;

import app.particle.initializer.ColorInitializer;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import java.util.ArrayList;

/**
 * getWidth2 and getHeight2 report 7 and 8, and getTileType indexes tileTypes as x + y * 7, so the
 * table must keep exactly 56 entries in row-major order.
 */
public class CalbeVanStageAssets extends StageAssetAbstract {
    // 7 x 8 tile grid, stored row by row
    public static final TileType[] tileTypes = new TileType[] {
        TileType.UNUSED, // 0,0
        TileType.UNUSED, // 1,0
        TileType.UNUSED, // 2,0
        TileType.UNUSED, // 3,0
        TileType.UNUSED, // 4,0
        TileType.UNUSED, // 5,0
        TileType.UNUSED, // 6,0
        TileType.UNUSED, // 0,1
        TileType.UNUSED, // 1,1
        TileType.UNUSED, // 2,1
        TileType.UNUSED, // 3,1
        TileType.UNUSED, // 4,1
        TileType.UNUSED, // 5,1
        TileType.UNUSED, // 6,1
        TileType.UNUSED, // 0,2
        TileType.UNUSED, // 1,2
        TileType.UNUSED, // 2,2
        TileType.UNUSED, // 3,2
        TileType.UNUSED, // 4,2
        TileType.UNUSED, // 5,2
        TileType.UNUSED, // 6,2
        TileType.UNUSED, // 0,3
        TileType.DIRTFLOOR, // 1,3
        TileType.DIRTFLOOR, // 2,3
        TileType.DIRTFLOOR, // 3,3
        TileType.DIRTFLOOR, // 4,3
        TileType.DIRTFLOOR, // 5,3
        TileType.UNUSED, // 6,3
        TileType.UNUSED, // 0,4
        TileType.DIRTFLOOR, // 1,4
        TileType.DIRTFLOOR, // 2,4
        TileType.DIRTFLOOR, // 3,4
        TileType.DIRTFLOOR, // 4,4
        TileType.DIRTFLOOR, // 5,4
        TileType.UNUSED, // 6,4
        TileType.UNUSED, // 0,5
        TileType.DIRTFLOOR, // 1,5
        TileType.DIRTFLOOR, // 2,5
        TileType.DIRTFLOOR, // 3,5
        TileType.DIRTFLOOR, // 4,5
        TileType.DIRTFLOOR, // 5,5
        TileType.UNUSED, // 6,5
        TileType.UNUSED, // 0,6
        TileType.DIRTFLOOR, // 1,6
        TileType.DIRTFLOOR, // 2,6
        TileType.DIRTFLOOR, // 3,6
        TileType.DIRTFLOOR, // 4,6
        TileType.DIRTFLOOR, // 5,6
        TileType.UNUSED, // 6,6
        TileType.UNUSED, // 0,7
        TileType.UNUSED, // 1,7
        TileType.UNUSED, // 2,7
        TileType.UNUSED, // 3,7
        TileType.UNUSED, // 4,7
        TileType.UNUSED, // 5,7
        TileType.UNUSED, // 6,7
    };

    /**
     * Scaled to twice its size from its top-left corner in onInput, so every sprite attached to it
     * as a child is doubled as well.
     */
    public Sprite baseSprite;
    public TextureAtlas baseAtlas;
    public TextureRegion baseRegion;
    public Sprite manaGlowSprite;
    public Sprite manaMainSprite;
    public Sprite manaSmall1Sprite;
    public Sprite manaSmall2Sprite;
    /**
     * Parent of all mana pieces (glow, both rings, main and the two small sprites), so their
     * coordinates are local to it and onEnter disposes the children before it.
     */
    public InteractableActor manaBaseSprite;
    public TextureAtlas manaAtlas;
    public TextureRegion manaGlowRegion;
    public TextureRegion manaMainRegion;
    public TextureRegion manaSmall1Region;
    public TextureRegion manaSmall2Region;
    public TextureRegion benchLeftRegion;
    public TextureRegion benchRightRegion;
    public TextureRegion pottedPlantRegion;
    public InteractableActor benchLeftSprite;
    public InteractableActor benchRightSprite;
    /**
     * Holds the two plant props created in onInput; onEnter empties and nulls the array.
     */
    public InteractableActor[] pottedPlantSprites;
    /**
     * Created in onLoad only when SaveManager.isExtraEffect() is true, so it can stay null for the
     * whole life of the stage.
     */
    public ParticleEmitter glowEmitter;
    /**
     * Two sprites attached to the overlay layer rather than to baseSprite, so their positions are
     * not doubled by the base scale.
     */
    public Sprite[] lightMageSprites;
    public Sprite walkwaySprite;
    public TextureAtlas lightAndWalkwayAtlas;
    public TextureRegion lightMageRegion;
    public TextureRegion manaBaseRegion;
    public TextureRegion walkwayRegion;
    /**
     * Built from manaRingUpperRegion and placed at the lower ring's starting position; the two
     * rings share one tile layout and frame time.
     */
    public TouchControl manaRingAnimation;
    public BuildableBitmapTextureAtlas manaRingLowerAtlas;
    public BuildableBitmapTextureAtlas manaRingUpperAtlas;
    public TiledTextureRegion manaRingLowerRegion;
    public TiledTextureRegion manaRingUpperRegion;
    public BuildableBitmapTextureAtlas bookLeftAtlas;
    public AnimatedSprite bookLeftSprite;
    public TiledTextureRegion bookLeftRegion;
    public BuildableBitmapTextureAtlas bookRightAtlas;
    public AnimatedSprite bookRightSprite;
    public TiledTextureRegion bookRightRegion;
    public AnimatedSprite manaRingLowerSprite;
    /**
     * Created in onInput and disposed first in onEnter.
     */
    public ActorAbstract wizardActor;
    public MusicTrack footstepsSound;
    public MusicTrack chantMusic;
    public MusicTrack waterDrinkSound;

    @Override
    public final int getWidth2() {
        return 7;
    }

    @Override
    public final int getHeight2() {
        return 8;
    }

    @Override
    public final Color getTintColor() {
        return StageAssetAbstract.defaultTintColor;
    }

    /**
     * Precondition: 0 <= x < 7 and 0 <= y < 8. Example: (1,3) gives index 1 + 21 = 22, a DIRTFLOOR
     * entry; the floor spans x 1 to 5 and y 3 to 6, 20 tiles, and all others are UNUSED.
     */
    @Override
    public final TileType getTileType(int x, int y) {
        return tileTypes[x + (y * 7)];
    }

    @Override
    public final boolean isDarkStage() {
        return true;
    }

    @Override
    public final void onInput(final SceneContext sceneContext) {
        this.baseSprite = new Sprite(0.0f, 0.0f, this.baseRegion, sceneContext);
        this.baseSprite.setScaleCenter(0.0f, 0.0f);
        this.baseSprite.setScale(2.0f);
        final GameContext instance = this.gameContext;
        final Entity groundLayer = instance.backgroundLayer;
        // Despite the local name, this is the game context's entities list; the NullHotSpot
        // rectangles at the end of the method are added to it.
        final ArrayList collisionAreas = instance.entities;
        groundLayer.attachChild(this.baseSprite);
        // Position is local to baseSprite, so on screen it lands at twice these values; it starts
        // hidden and at 40 percent alpha, and nothing in this method makes it visible.
        this.walkwaySprite = new Sprite(152.0f, 296.0f, this.walkwayRegion, sceneContext);
        this.walkwaySprite.setAlpha(0.4f);
        this.walkwaySprite.blendFunctionSource = 770;
        this.walkwaySprite.blendFunctionDestination = 771;
        this.walkwaySprite.setBlendingEnabled(true);
        this.walkwaySprite.visible = false;
        this.baseSprite.attachChild(this.walkwaySprite);
        this.manaBaseSprite = new InteractableActor(268.0f, 456.0f, this.manaBaseRegion, sceneContext, 4.0f, 60.0f);
        this.manaBaseSprite.setScale(2.0f);
        this.addEntity(this.manaBaseSprite);
        // Local to manaBaseSprite. The pulse below runs 0.25 + 1 + 0.25 + 1 = 2.5 seconds per
        // cycle, fading from alpha 0 to 1 and back.
        this.manaGlowSprite = new Sprite(9.0f, 11.0f, this.manaGlowRegion, sceneContext);
        this.manaGlowSprite.blendFunctionSource = 770;
        this.manaGlowSprite.blendFunctionDestination = 771;
        // endless pulse: wait, fade in, wait, fade out
        this.manaGlowSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new DelayModifier(0.25f), new AlphaModifier(1.0f, 0.0f, 1.0f, null, EasingFunction.sineIn(), 0), new DelayModifier(0.25f), new AlphaModifier(1.0f, 1.0f, 0.0f, null, EasingFunction.sineIn(), 0) }), -1));
        this.manaBaseSprite.attachChild(this.manaGlowSprite);
        // x centres the ring over the mana base ((base width - ring width) / 2); y puts it half
        // the main sprite's height plus 2 above the base's top edge.
        this.manaRingLowerSprite = new AnimatedSprite((this.manaBaseRegion.getWidth() - this.manaRingLowerRegion.getWidth()) / 2.0f, -this.manaMainRegion.getHeight() * 0.5f - 2.0f, this.manaRingLowerRegion, sceneContext);
        final AnimatedSprite manaRingLowerSprite = this.manaRingLowerSprite;
        // The starting y is captured before the modifier is built. The second step reads
        // this.manaRingLowerSprite.y again, which still equals lowerRingY because nothing has
        // moved the sprite yet, so each cycle rises 6 over 1.25 seconds and returns over 1.75
        // seconds, 3 seconds in all.
        final float lowerRingY = manaRingLowerSprite.y;
        // endless bob up and down
        manaRingLowerSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.25f, lowerRingY, lowerRingY - 6.0f, null, ReportingSettings.sineInOut(), 2), new AlphaModifier(1.75f, this.manaRingLowerSprite.y - 6.0f, this.manaRingLowerSprite.y, null, ReportingSettings.sineInOut(), 2) }), -1));
        this.manaRingLowerSprite.animate(150L);
        this.manaBaseSprite.attachChild(this.manaRingLowerSprite);
        // Shares the ring's horizontal centring; y = -height + 10 puts its bottom edge 10 below
        // the base's top, overlapping the base. It rises 6 over 1.0 second and falls over 1.5, a
        // 2.5 second cycle.
        this.manaMainSprite = new Sprite((this.manaBaseRegion.getWidth() - this.manaMainRegion.getWidth()) / 2.0f, -this.manaMainRegion.getHeight() + 10.0f, this.manaMainRegion, sceneContext);
        final Sprite manaMainSprite = this.manaMainSprite;
        final float mainY = manaMainSprite.y;
        manaMainSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.0f, mainY, mainY - 6.0f, null, ReportingSettings.sineInOut(), 2), new AlphaModifier(1.5f, this.manaMainSprite.y - 6.0f, this.manaMainSprite.y, null, ReportingSettings.sineInOut(), 2) }), -1));
        this.manaBaseSprite.attachChild(this.manaMainSprite);
        (this.manaRingAnimation = new TouchControl(this, this.manaRingLowerSprite.x, this.manaRingLowerSprite.y, this.manaRingUpperRegion, sceneContext, 20)).animate(150L);
        this.manaBaseSprite.attachChild(this.manaRingAnimation);
        // x equals the main sprite's left edge. Its 5 unit bob takes 1.25 + 1.75 = 3 seconds.
        this.manaSmall1Sprite = new Sprite((this.manaBaseRegion.getWidth() - this.manaMainRegion.getWidth()) / 2.0f, -10.0f, this.manaSmall1Region, sceneContext);
        final Sprite manaSmall1Sprite = this.manaSmall1Sprite;
        final float small1Y = manaSmall1Sprite.y;
        manaSmall1Sprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.25f, small1Y, small1Y - 5.0f, null, ReportingSettings.sineInOut(), 2), new AlphaModifier(1.75f, this.manaSmall1Sprite.y - 5.0f, this.manaSmall1Sprite.y, null, ReportingSettings.sineInOut(), 2) }), -1));
        this.manaBaseSprite.attachChild(this.manaSmall1Sprite);
        // (main width + base width) / 2 equals the main sprite's right edge, (base - main) / 2 +
        // main, less 4. Its bob is 8 units over 1.0 + 1.75 = 2.75 seconds, so the four bobbing
        // pieces have different periods and drift out of step.
        this.manaSmall2Sprite = new Sprite((this.manaMainRegion.getWidth() + this.manaBaseRegion.getWidth()) * 0.5f - 4.0f, -this.manaMainRegion.getHeight() + 10.0f, this.manaSmall2Region, sceneContext);
        final Sprite manaSmall2Sprite = this.manaSmall2Sprite;
        final float small2Y = manaSmall2Sprite.y;
        manaSmall2Sprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.0f, small2Y, small2Y - 8.0f, null, ReportingSettings.sineInOut(), 2), new AlphaModifier(1.75f, this.manaSmall2Sprite.y - 8.0f, this.manaSmall2Sprite.y, null, ReportingSettings.sineInOut(), 2) }), -1));
        this.manaBaseSprite.attachChild(this.manaSmall2Sprite);
        // Same check that decided in onLoad whether glowEmitter was created; the emitter is only
        // used inside this branch.
        if (SaveManager.isExtraEffect()) {
            this.glowEmitter.setUp(this.manaBaseSprite.width * 0.5f, 0.0f, this.manaBaseSprite.width, this.manaBaseSprite.height, 10.0f, 20.0f, 75, this.manaBaseSprite, sceneContext);
            // Each initializer is added to particle system 0 of the emitter before start() is
            // called, so they apply to particles emitted from the start.
            EffectHelper.addVelocityInitializer(0.0f, -5.0f, 0.0f, -10.0f, this.glowEmitter.getParticleSystem(0));
            EffectHelper.addAccelerationInitializer(0.0f, 0.0f, -15.0f, -15.0f, this.glowEmitter.getParticleSystem(0));
            this.glowEmitter.getParticleSystem(0).addInitializer(new ColorInitializer(0.3882353f, 0.3882353f, 0.9882353f, 0.9882353f, 0.99215686f, 0.99215686f));
            EffectHelper.addScaleInitializer(1.2f, 1.2f, this.glowEmitter.getParticleSystem(0));
            EffectHelper.addRotationInitializer(0.1f, 0.1f, this.glowEmitter.getParticleSystem(0));
            EffectHelper.addAlphaModifier(1.0f, 1.2f, 0.8f, 0.0f, this.glowEmitter.getParticleSystem(0));
            this.glowEmitter.start();
        }
        (this.benchLeftSprite = new InteractableActor(50.0f, 470.0f, this.benchLeftRegion, sceneContext, 4.0f, 95.0f)).setScale(2.0f);
        this.addEntity(this.benchLeftSprite);
        (this.benchRightSprite = new InteractableActor(556.0f, 444.0f, this.benchRightRegion, sceneContext, 0.0f, 120.0f)).setScale(2.0f);
        this.addEntity(this.benchRightSprite);
        this.pottedPlantSprites = new InteractableActor[] { new InteractableActor(370.0f, 622.0f, this.pottedPlantRegion, sceneContext, 4.0f, 30.0f), new InteractableActor(230.0f, 622.0f, this.pottedPlantRegion, sceneContext, 4.0f, 30.0f) };
        // Each plant is scaled and registered the same way; both share pottedPlantRegion.
        for (final InteractableActor interactableActor : this.pottedPlantSprites) {
            interactableActor.setScale(2.0f);
            this.addEntity(interactableActor);
        }
        (this.bookLeftSprite = new AnimatedSprite(148.0f, 111.0f, this.bookLeftRegion, sceneContext)).blendFunctionSource = 770;
        this.bookLeftSprite.blendFunctionDestination = 771;
        // On each fade-out, a CalbeVanStageRandomizer is attached with index 0 for the left book
        // and 1 for the right book.
        this.bookLeftSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.5f, 0.0f, 1.0f, null, ReportingSettings.sineInOut(), 0), new DelayModifier(0.5f), new AlphaModifier(1.5f, 1.0f, 0.0f, new CalbeVanStageRandomizer(this, 0), ReportingSettings.sineInOut(), 0) }), -1));
        this.baseSprite.attachChild(this.bookLeftSprite);
        (this.bookRightSprite = new AnimatedSprite(163.0f, 111.0f, this.bookRightRegion, sceneContext)).blendFunctionSource = 770;
        this.bookRightSprite.blendFunctionDestination = 771;
        // Same 3.5 second cycle as the left book, with listener index 1.
        this.bookRightSprite.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[] { new AlphaModifier(1.5f, 0.0f, 1.0f, null, ReportingSettings.sineInOut(), 0), new DelayModifier(0.5f), new AlphaModifier(1.5f, 1.0f, 0.0f, new CalbeVanStageRandomizer(this, 1), ReportingSettings.sineInOut(), 0) }), -1));
        this.baseSprite.attachChild(this.bookRightSprite);
        this.lightMageSprites = new Sprite[] { new Sprite(146.0f, 612.0f, this.lightMageRegion, sceneContext), new Sprite(460.0f, 612.0f, this.lightMageRegion, sceneContext) };
        // Each lamp is drawn at 20 percent alpha and 2.5 times its size from its top-left corner,
        // then handed to runMoveSequence with 0.5 and 0.05.
        for (final Sprite sprite : this.lightMageSprites) {
            sprite.setBlendFunction(770, 771);
            sprite.setScaleCenter(0.0f, 0.0f);
            sprite.setScale(2.5f);
            sprite.setAlpha(0.2f);
            GameContext.instance.overlayLayer.attachChild(sprite);
            this.runMoveSequence(sprite, 0.5f, 0.05f);
        }
        (this.wizardActor = ActorType.WIZARD_RESTAT.getNewInstance(204.0f, 268.0f, SceneType.STAGE, sceneContext)).standFacing(Direction.UP);
        this.wizardActor.createHotSpot(Event2204.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
        this.wizardActor.attachActionBubble(GameContext.instance.getActionBubble());
        this.addEntity(this.wizardActor);
        // All three rectangles start at the origin, so together they cover a stepped area: full
        // width 672 down to 320, then width 284 down to 350, then width 138 down to 382.
        collisionAreas.add(new NullHotSpot(0.0f, 0.0f, 138.0f, 382.0f));
        collisionAreas.add(new NullHotSpot(0.0f, 0.0f, 284.0f, 350.0f));
        collisionAreas.add(new NullHotSpot(0.0f, 0.0f, 672.0f, 320.0f));
        // The sounds are created here rather than in onLoad and released in onEnter; only
        // chantMusic passes true as the first flag.
        this.footstepsSound = new MusicTrack("effect/footsteps_stairs.ogg", false, false, 1.2f);
        this.chantMusic = new MusicTrack("battle/dreamqueen_chant.ogg", true, false, 1.2f);
        this.waterDrinkSound = new MusicTrack("effect/water_drink.ogg", false, false, 1.2f);
    }

    @Override
    public final void onLoad(final org.andengine.engine.Engine engine, final ResourceLoader resourceLoader) {
        this.baseRegion = SpriteFactory.createRegion(this.baseAtlas = TextureAtlasFactory.createAtlas(engine, 336, 384, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/base.png", 0, 0);
        this.baseAtlas.load();
        // Eight regions share this 163 by 77 atlas, and it is loaded once after all of them are
        // placed.
        this.manaBaseRegion = SpriteFactory.createRegion(this.manaAtlas = TextureAtlasFactory.createAtlas(engine, 163, 77, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/calbevan_manabase.png", 0, 0);
        this.manaGlowRegion = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_managlow.png", 0, 45);
        this.manaMainRegion = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_manamain.png", 60, 0);
        this.manaSmall1Region = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_manasmall1.png", 60, 55);
        this.manaSmall2Region = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_manasmall2.png", 67, 55);
        this.benchLeftRegion = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_benchleft.png", 88, 0);
        this.benchRightRegion = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_benchright.png", 109, 0);
        this.pottedPlantRegion = SpriteFactory.createRegion(this.manaAtlas, resourceLoader, "stage/mage_market/calbevan_pottedplant.png", 133, 0);
        this.manaAtlas.load();
        // The lamp image sits at the top of this 25 by 78 atlas and the walkway below it from y
        // 24.
        this.lightMageRegion = SpriteFactory.createRegion(this.lightAndWalkwayAtlas = TextureAtlasFactory.createAtlas(engine, 25, 78, TextureOptions.DEFAULT), resourceLoader, "stage/market/market_lightmage.png", 0, 0);
        this.walkwayRegion = SpriteFactory.createRegion(this.lightAndWalkwayAtlas, resourceLoader, "stage/mage_market/calbevan_walkway.png", 0, 24);
        this.lightAndWalkwayAtlas.load();
        // Tiled regions here are cut 3 by 2, six frames; the book regions below are cut 4 by 3,
        // twelve frames.
        this.manaRingLowerRegion = SpriteFactory.createTiledRegion(this.manaRingLowerAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 52, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/calbevan_manaringlower.png", 3, 2);
        try {
            // If the build throws, load is skipped and the exception is only logged; the region
            // field is still assigned and loading continues with the next atlas.
            this.manaRingLowerAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.manaRingLowerAtlas.load();
        }
        catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        this.manaRingUpperRegion = SpriteFactory.createTiledRegion(this.manaRingUpperAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 108, 52, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/calbevan_manaringupper.png", 3, 2);
        try {
            this.manaRingUpperAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.manaRingUpperAtlas.load();
        }
        catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        this.bookLeftRegion = SpriteFactory.createTiledRegion(this.bookLeftAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 60, 57, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/calbevan_bookleft.png", 4, 3);
        try {
            this.bookLeftAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bookLeftAtlas.load();
        }
        catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        this.bookRightRegion = SpriteFactory.createTiledRegion(this.bookRightAtlas = TextureAtlasFactory.createBuildableAtlas(engine, 60, 57, TextureOptions.DEFAULT), resourceLoader, "stage/mage_market/calbevan_bookright.png", 4, 3);
        try {
            this.bookRightAtlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.bookRightAtlas.load();
        }
        catch (final TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        // onEnter null-checks the emitter because this branch may not run.
        if (SaveManager.isExtraEffect()) {
            this.glowEmitter = new ParticleEmitter("battle/effect/glowing_dot.png", 29, 29, engine, resourceLoader);
        }
        // Pairs with the ActorType.WIZARD_RESTAT instance that onInput creates.
        this.spawnActor(ActorType.WIZARD_RESTAT, engine, resourceLoader);
    }

    @Override
    public final void onTick(int n) {
        if (n == 1) {
            GameContext.instance.startEvent(1, Event2201B.class.getName(), "");
        }
        else if (n == 2) {
            GameContext.instance.startEvent(1, Event2202B.class.getName(), "");
        }
    }

    @Override
    public final StageBase getMapLayer() {
        final EventParameter instance = EventParameter.instance;
        if (instance.questStatusList.get(2).isActive()) {
            return new CalbeVanNpcSetup();
        }
        if (instance.questStatusList.get(3).isActive()) {
            return new CalbeVanTimeSlotEvent();
        }
        if (instance.questStatusList.get(4).isActive()) {
            return new EvleRelWizardEvent();
        }
        return new DoorHotSpotStage(1);
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public final void onEnter() {
        this.wizardActor.detachSelf();
        this.wizardActor.dispose();
        this.wizardActor = null;
        int i = 0;
        // The lamps live on the overlay layer, not under baseSprite, so each must be detached on
        // its own.
        while (i < this.lightMageSprites.length) {
            this.lightMageSprites[i].detachSelf();
            this.lightMageSprites[i].dispose();
            this.lightMageSprites[i] = null;
            ++i;
        }
        this.lightMageSprites = null;
        this.bookLeftSprite.detachSelf();
        this.bookLeftSprite.dispose();
        this.bookLeftSprite = null;
        this.bookRightSprite.detachSelf();
        this.bookRightSprite.dispose();
        this.bookRightSprite = null;
        int j = 0;
        while (j < this.pottedPlantSprites.length) {
            this.pottedPlantSprites[j].detachSelf();
            this.pottedPlantSprites[j].dispose();
            this.pottedPlantSprites[j] = null;
            ++j;
        }
        this.pottedPlantSprites = null;
        this.benchRightSprite.detachSelf();
        this.benchRightSprite.dispose();
        this.benchRightSprite = null;
        this.benchLeftSprite.detachSelf();
        this.benchLeftSprite.dispose();
        this.benchLeftSprite = null;
        // the emitter only exists when effects are enabled
        if (this.glowEmitter != null) {
            this.glowEmitter.release();
            this.glowEmitter = null;
        }
        // The remaining mana children go before manaBaseSprite, then the walkway before its parent
        // baseSprite.
        this.manaRingLowerSprite.detachSelf();
        this.manaRingLowerSprite.dispose();
        this.manaRingLowerSprite = null;
        this.manaRingAnimation.detachSelf();
        this.manaRingAnimation.dispose();
        this.manaRingAnimation = null;
        this.manaSmall1Sprite.detachSelf();
        this.manaSmall1Sprite.dispose();
        this.manaSmall1Sprite = null;
        this.manaSmall2Sprite.detachSelf();
        this.manaSmall2Sprite.dispose();
        this.manaSmall2Sprite = null;
        this.manaMainSprite.detachSelf();
        this.manaMainSprite.dispose();
        this.manaMainSprite = null;
        this.manaGlowSprite.detachSelf();
        this.manaGlowSprite.dispose();
        this.manaGlowSprite = null;
        this.manaBaseSprite.detachSelf();
        this.manaBaseSprite.dispose();
        this.manaBaseSprite = null;
        this.walkwaySprite.detachSelf();
        this.walkwaySprite.dispose();
        this.walkwaySprite = null;
        this.baseSprite.detachSelf();
        this.baseSprite.dispose();
        this.baseSprite = null;
        // The three sounds made in onInput are released last.
        this.footstepsSound.release();
        this.footstepsSound = null;
        this.chantMusic.release();
        this.chantMusic = null;
        this.waterDrinkSound.release();
        this.waterDrinkSound = null;
    }

    @Override
    public final void onExit() {
        this.baseAtlas.unload();
        this.baseAtlas = null;
        this.manaAtlas.unload();
        this.manaAtlas = null;
        this.lightAndWalkwayAtlas.unload();
        this.lightAndWalkwayAtlas = null;
        this.manaRingLowerAtlas.unload();
        this.manaRingLowerAtlas = null;
        this.manaRingUpperAtlas.unload();
        this.manaRingUpperAtlas = null;
        this.bookLeftAtlas.unload();
        this.bookLeftAtlas = null;
        this.bookRightAtlas.unload();
        this.bookRightAtlas = null;
    }

    /**
     * The context passed here is what onInput later reads as this.gameContext for the background
     * layer and the entities list.
     */
    public CalbeVanStageAssets(final GameContext gameContext) {
        super(gameContext);
    }
}
