/*
 * Builds a beach scene that takes one of two shapes depending on quest 3's stage. At stage 8 or 9
 * it loads a pack mule sheet and a set of quest actors, places a pack mule sprite with its own
 * use-button hot spot, adds quest-specific edge hot spots, and prepares music and a donkey sound.
 * At any other stage it loads the mergirl and merchant girl actors plus the swim sheet, and
 * arranges them by the current time slot; quest 95 decides whether the merchant girl appears.
 * loadResources and onEnter test the same quest-stage condition, and onEnter relies on regions
 * that loadResources made, so the stage must not change between the two calls.
 */
package app.beach;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s42_beach.BeachStageAssets;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4201A;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4202;
import com.torrono.beyondcode.brinolin.stage.s42_beach.Event4303A;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00407;

import app.hotspot.HotSpot;
import app.music.MusicTrack;
import game.GameContext;
import graphics.SpriteFactory;

import effects.ActorSprite;
import effects.SplashEffectSprite;

import java.util.ArrayList;

import options.TextureOptions;

import stage.StageBase;

import atlas.BuildableBitmapTextureAtlas;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

public final class GalroRelScene
        extends StageBase {

    /* Quest References */
    public final QuestStatus quest3Status;
    public final QuestStatus quest95Status;

    /* Entities */
    public ActorSprite pondSplashSprite;
    public ActorAbstract beachManActor;
    public ActorAbstract beachWomanActor;
    public ActorAbstract fighterMaleActor;
    public ActorAbstract fishmanActorA;
    public ActorAbstract fishmanActorB;
    /**
     * mergirlActor is created only outside quest stages 8 and 9. merchantGirlActor is created in
     * both branches, at different positions.
     */
    public ActorAbstract mergirlActor;
    public ActorAbstract merchantGirlActor;
    public ActorAbstract merchantManActor;
    public ActorAbstract runeSmithActor;

    /* Member Fields */
    public MusicTrack liftMusic;
    public MusicTrack splashSound;
    public MusicTrack donkeyBraySound;

    /* Sprites */
    public SplashEffectSprite splashEffect;

    /* Texture Atlas Layers */
    public BuildableBitmapTextureAtlas packMuleLayer;
    public BuildableBitmapTextureAtlas swimLayer;

    /* Tiled Texture Regions */
    public TiledTextureRegion packMuleSprite;
    /**
     * Filled by loadResources and read by onEnter; which of packMuleSprite and swimSprite is set
     * depends on quest 3's stage.
     */
    public TiledTextureRegion swimSprite;

    /* Constructor */
    public GalroRelScene() {
        // Initialize the quest references
        this.quest3Status = EventParameter.instance.questStatusList.get(3);
        // The status objects are fetched once, but their stage and completion are read again at
        // every check, so each check sees the current progress.
        this.quest95Status = EventParameter.instance.questStatusList.get(95);
    }

    /**
     * Registers the right edge hot spot unconditionally. It then picks the left hot spot, adds the
     * fishman hot spot when that actor exists, and sets up the actors for the current branch.
     */
    @Override
    public final void onEnter(SceneContext pScene) {
        // Get the hot spots
        final ArrayList<HotSpot> hotSpots = GameContext.instance.hotSpots;

        // Create the hot spot on the right side
        hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 1112.0f, 94.0f, 48.0f, 474.0f, Event4201A.class.getName()));

        // Add the left hot spot depending on the quest stage
        if (this.quest3Status.getQuestStage() != 8 && this.quest3Status.getQuestStage() != 9) {
            // Outside stages 8 and 9 the left edge keeps the regular event; during them the same
            // strip triggers the quest event instead, so exactly one left hot spot is added.
            hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 56.0f, 94.0f, 48.0f, 474.0f, Event4202.class.getName()));
        } else {
            // Use the quest event instead
            hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT}, 56.0f, 94.0f, 48.0f, 474.0f, EventQuest00406.class.getName()));
        }

        // Get the stage assets
        BeachStageAssets assets = (BeachStageAssets) GameContext.instance.stageAssets;

        // Check if the fishman actor has been created
        if (assets.fishmanActor != null)
            // Create the hot spot
            assets.fishmanActor.createHotSpot(Event4303A.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, null);

        // Check the quest stage
        if (this.quest3Status.getQuestStage() == 8 || this.quest3Status.getQuestStage() == 9) {
            // Create and attach the pond splash sprite
            this.pondSplashSprite = new ActorSprite(296.0f, 44.0f, this.packMuleSprite, pScene);
            // Built from packMuleSprite, which loadResources creates only in this same quest-stage
            // branch.
            this.pondSplashSprite.setScale(2.0f);
            this.pondSplashSprite.setActive(true);
            this.pondSplashSprite.playAnimation();
            StageBase.addEntity(this.pondSplashSprite);

            // Create the actors
            this.beachManActor = StageBase.createActor(ActorType.BEACH_MAN_01, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, true, true);
            // The quest actors start at the same far parking coordinates, apart from the two
            // merchants. Each one gets a tint from its own QuestFlagColorType entry.
            this.beachManActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan01Actor.getValue());

            // Create and add the beach woman actor
            this.beachWomanActor = StageBase.createActor(ActorType.BEACH_WOMAN_02, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, true, true);
            this.beachWomanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());

            this.fighterMaleActor = StageBase.createActor(ActorType.FIGHTER_MALE, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, false, true);
            this.fighterMaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelFighterMaleActor.getValue());

            // Create and add the two fishman guys
            this.fishmanActorA = StageBase.createActor(ActorType.FISHMAN, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, true, true);
            // Two actors of type FISHMAN are created here, while loadResources passes FISHMAN to
            // spawnActor only once.
            this.fishmanActorB = StageBase.createActor(ActorType.FISHMAN, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, true, true);

            // Create the merchant and rune smith
            this.merchantGirlActor = StageBase.createActor(ActorType.MERCHANT_GIRL, 296.0f, 244.0f, pScene, Direction.DOWN, 0.0f, true, true);
            // The merchant pair are the only quest actors given on-screen coordinates: 80 apart on
            // one row (296 and 376, at 244).
            this.merchantManActor = StageBase.createActor(ActorType.MERCHANT_MAN, 376.0f, 244.0f, pScene, Direction.DOWN, 0.0f, true, true);
            this.runeSmithActor = StageBase.createActor(ActorType.RUNE_SMITH, -2.1474836E09f, -2.1474836E09f, pScene, Direction.DOWN, 0.0f, true, true);

            // Create the hot spot around the sprite
            hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this.pondSplashSprite.posX - 10.0f, this.pondSplashSprite.posY + this.pondSplashSprite.getHeight() - 40.0f, this.pondSplashSprite.getWidth() + 20.0f, 60.0f, EventQuest00402.class.getName()));

            // A second right-side strip, at 972, sits further in than the 1112 edge strip and
            // triggers quest event 00405. During these stages both right strips are registered.
            hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.RIGHT}, 972.0f, 94.0f, 48.0f, 474.0f, EventQuest00405.class.getName()));

            // Create the music track and donkey bray sound
            this.liftMusic = new MusicTrack("music/the_lift.ogg", true, true);
            // Both sounds are only created here, and disposeActors frees them.
            this.donkeyBraySound = new MusicTrack("effect/donkey_bray.ogg", false, false, 1.2f);
        } else {
            // Get the game context
            GameContext context = GameContext.instance;

            // Get the current time slot
            TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

            // Store local properties for the female merchants
            ActorType mergirlType = ActorType.MERGIRL;
            // Both actors are always created, even in time slots that then hide them, so
            // disposeActors always has them to release after this branch.
            this.mergirlActor = StageBase.createActor(mergirlType, 464.0f, 332.0f, pScene, Direction.DOWN, 0.0f, false, false);

            ActorType merchantGirlType = ActorType.MERCHANT_GIRL;
            this.merchantGirlActor = StageBase.createActor(merchantGirlType, 616.0f, 332.0f, pScene, Direction.DOWN, 0.0f, false, false);

            // Check the time of the day
            if (timeSlot == TimeSlot.DAWN) {
                // At dawn the mergirl moves to (384, 212), wanders with WanderMode.BOTH and 40,
                // and is registered through context.addActor. The merchant girl gets the same
                // treatment at (636, 212), but only while quest 95 is not completed. Dawn is the
                // only slot that calls addActor.
                this.mergirlActor.setPosition(384.0f, 212.0f);
                this.mergirlActor.startWander(WanderMode.BOTH, 40.0f);
                context.addActor(this.mergirlActor);

                // Create the proper hot spot
                this.mergirlActor.createDefaultHotSpot(EventQuest00404.class.getName(), "beach");

                // Check if the status for the merchant girl is set
                if (!this.quest95Status.isQuestCompleted()) {
                    this.merchantGirlActor.setPosition(636.0f, 212.0f);
                    this.merchantGirlActor.startWander(WanderMode.BOTH, 40.0f);
                    context.addActor(this.merchantGirlActor);

                    this.merchantGirlActor.createDefaultHotSpot(EventQuest00407.class.getName(), "beach");
                } else
                    this.merchantGirlActor.setVisible(false);
            } else if (timeSlot == TimeSlot.DAYTIME) {
                // Check if the status for the merchant girl is set
                if (!this.quest95Status.isQuestCompleted()) {
                    // At daytime the merchant girl stands still at (544, 408) facing down, with a
                    // speech bubble animated for Integer.MAX_VALUE loops, instead of wandering.
                    this.merchantGirlActor.setPosition(544.0f, 408.0f);
                    this.merchantGirlActor.standFacing(Direction.DOWN);
                    this.merchantGirlActor.attachActionBubble(context.getSpeechBubble());
                    this.merchantGirlActor.actionBubble.animate(Integer.MAX_VALUE, null);

                    this.merchantGirlActor.createDefaultHotSpot(EventQuest00407.class.getName(), "beach");
                } else
                    this.merchantGirlActor.setVisible(false);

                // Hide the other actor
                this.mergirlActor.setVisible(false);

                // Created only at daytime. In other slots splashSound and splashEffect stay null,
                // and disposeActors skips them.
                this.splashSound = new MusicTrack("effect/splash_jump.ogg", false, false, 1.2f);

                // Add the splash sprite effect
                this.splashEffect = new SplashEffectSprite(this.swimSprite, this.splashSound, pScene);
                StageBase.addEntity(this.splashEffect);
            } else if (timeSlot == TimeSlot.DUSK) {
                // At dusk both actors keep their creation spots (464 and 616 on row 332) and face
                // each other. Each hot spot accepts approaches from the side the actor faces, plus
                // up and down.
                this.mergirlActor.standFacing(Direction.RIGHT);
                this.mergirlActor.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, "beach");

                // Check if the status for the merchant girl is set
                if (!this.quest95Status.isQuestCompleted()) {
                    this.merchantGirlActor.standFacing(Direction.LEFT);
                    this.merchantGirlActor.createHotSpot(EventQuest00407.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, "beach");
                } else
                    this.merchantGirlActor.setVisible(false);
            } else {
                // Any other time slot hides both actors without removing them.
                this.mergirlActor.setVisible(false);
                this.merchantGirlActor.setVisible(false);
            }
        }
    }

    /**
     * Must run before onEnter. It creates packMuleSprite or swimSprite and spawns the actor types
     * that onEnter then instantiates.
     */
    @Override
    public final void loadResources(Engine pEngine, ResourceLoader rl) {
        // Check the status of the quest
        if (this.quest3Status.getQuestStage() == 8 || this.quest3Status.getQuestStage() == 9) {
            this.packMuleLayer = TextureAtlasFactory.createAtlas(pEngine, 256, 216, TextureOptions.BILINEAR);
            this.packMuleSprite = SpriteFactory.createTiledRegion(this.packMuleLayer, rl, "stage/quest/q004_pack_mule.png", 4, 4);

            // Add the texture regions and build
            try {
                // On a build failure, load is skipped and only a log entry is made; the actor
                // spawning below still runs.
                this.packMuleLayer.build(new BlackPawnTextureAtlasBuilder(0));
                this.packMuleLayer.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }

            // Spawns, through the stage assets, each actor type that the quest branch of onEnter
            // creates. This list has to stay in step with those createActor calls.
            GameContext context_ = GameContext.instance;

            // Load the actor resources
            context_.stageAssets.spawnActor(ActorType.BEACH_MAN_01, pEngine, rl);
            context_.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, pEngine, rl);

            context_.stageAssets.spawnActor(ActorType.FIGHTER_MALE, pEngine, rl);

            context_.stageAssets.spawnActor(ActorType.FISHMAN, pEngine, rl);

            context_.stageAssets.spawnActor(ActorType.MERCHANT_MAN, pEngine, rl);

            context_.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, pEngine, rl);

            context_.stageAssets.spawnActor(ActorType.RUNE_SMITH, pEngine, rl);
        } else {
            GameContext context_ = GameContext.instance;

            // Load the two female merchants
            context_.stageAssets.spawnActor(ActorType.MERGIRL, pEngine, rl); // mergirlActor
            // MERGIRL and MERCHANT_GIRL match the two createActor calls in onEnter's other branch.
            context_.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, pEngine, rl); // merchantGirlActor

            // Uses the same 290 by 234 NEAREST atlas and tile sheet as BeachSwimScene, but loads
            // them in every time slot; onEnter uses them only at daytime.
            this.swimLayer = TextureAtlasFactory.createAtlas(pEngine, 290, 234, TextureOptions.NEAREST);
            this.swimSprite = SpriteFactory.createTiledRegion(this.swimLayer, rl, "stage/quest/q004_mergirl_swim.png", 5, 6);

            // Add the texture regions and build
            try {
                this.swimLayer.build(new BlackPawnTextureAtlasBuilder(0));
                this.swimLayer.load();
            } catch (TextureAtlasBuilderException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Empty, so a time-slot change while the scene is active does not rearrange the actors;
     * onEnter reads the slot only once.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    /**
     * Each field is null-checked because each onEnter branch fills a different subset. Each object
     * is detached, then disposed, then cleared, so a second call does nothing.
     */
    @Override
    public final void disposeActors() {
        // Check the pondSplashSprite
        if (pondSplashSprite != null) {
            // Detach and dispose
            this.pondSplashSprite.detach();
            this.pondSplashSprite.dispose();
            this.pondSplashSprite = null;
        }

        // Check the beach actor
        if (this.beachManActor != null) {
            // Detach and dispose
            this.beachManActor.detach();
            this.beachManActor.dispose();
            this.beachManActor = null;
        }

        // Check the beach woman actor
        if (this.beachWomanActor != null) {
            // Detach and dispose
            this.beachWomanActor.detach();
            this.beachWomanActor.dispose();
            this.beachWomanActor = null;
        }

        if (this.fighterMaleActor != null) {
            // Detach and dispose
            this.fighterMaleActor.detach();
            this.fighterMaleActor.dispose();
            this.fighterMaleActor = null;
        }

        if (this.fishmanActorA != null) {
            // Detach and dispose
            this.fishmanActorA.detach();
            this.fishmanActorA.dispose();
            this.fishmanActorA = null;
        }

        if (this.fishmanActorB != null) {
            // Detach and dispose
            this.fishmanActorB.detach();
            this.fishmanActorB.dispose();
            this.fishmanActorB = null;
        }

        if (this.mergirlActor != null) {
            // Detach and dispose
            this.mergirlActor.detach();
            this.mergirlActor.dispose();
            this.mergirlActor = null;
        }

        if (this.merchantGirlActor != null) {
            // Detach and dispose
            this.merchantGirlActor.detach();
            this.merchantGirlActor.dispose();
            this.merchantGirlActor = null;
        }

        if (this.merchantManActor != null) {
            // Detach and dispose
            this.merchantManActor.detach();
            this.merchantManActor.dispose();
            this.merchantManActor = null;
        }

        if (this.runeSmithActor != null) {
            // Detach and dispose
            this.runeSmithActor.detach();
            this.runeSmithActor.dispose();
            this.runeSmithActor = null;
        }

        if (this.splashEffect != null) {
            // Detach and dispose
            this.splashEffect.detach();
            this.splashEffect.dispose();
            this.splashEffect = null;
        }

        if (this.splashSound != null) {
            // Dispose of the splash sound
            this.splashSound.dispose();
            this.splashSound = null;
        }

        // liftMusic and donkeyBraySound exist only after the quest branch, and splashSound only
        // after the daytime branch.
        if (this.liftMusic != null) {
            this.liftMusic.dispose();
            this.liftMusic = null;
        }

        if (this.donkeyBraySound != null) {
            this.donkeyBraySound.dispose();
            this.donkeyBraySound = null;
        }
    }

    /**
     * After one loadResources call, at most one of the two layers is non-null, because that call
     * fills one or the other depending on quest 3's stage.
     */
    @Override
    public final void releaseResources() {
        // Check the pack mule layer
        if (this.packMuleLayer != null) {
            this.packMuleLayer.unload();
            this.packMuleLayer = null;
        }

        // Check the swim layer
        if (this.swimLayer != null) {
            this.swimLayer.unload();
            this.swimLayer = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // Returns null, so this scene supplies no weather effect type.
        return null;
    }

}
