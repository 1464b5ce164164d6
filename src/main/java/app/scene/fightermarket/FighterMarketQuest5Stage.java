/*
 * Builds the fighter market stage for the quest 5 state. The constructor captures the time slot
 * and the quest 4 status. The spar and dine crowds appear only when quest 4's stage lies outside
 * 26 to 28, and each also needs its matching captured time slot. The male and female fighters are
 * created on every onEnter. loadResources must run before onEnter for the regions to exist.
 * disposeActors and releaseResources undo the two steps.
 */
package app.scene.fightermarket;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2001A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2002A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2003;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.FighterMarketStageAssets;

import app.interact.NullHotSpot;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.battle.effect.ActionDispatcher;
import app.music.MusicTrack;
import game.GameContext;
import brinolin.clearing.ClearingIndicator;

import graphics.SpriteFactory;

import sprite.AnimatedSprite;
import options.TextureOptions;
import atlas.BuildableBitmapTextureAtlas;
import geometry.TiledTextureRegion;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import logging.ErrorLogger;
import stage.StageBase;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public final class FighterMarketQuest5Stage extends StageBase {
    /**
     * Captured once at construction. The crowd blocks in onEnter compare against it, while the
     * fighter placement re-reads the current slot.
     */
    public final TimeSlot timeSlot;
    /**
     * The quest status at index 4 of the quest list, fetched in the constructor. It drives the
     * crowd condition in onEnter.
     */
    public final QuestStatus quest4Status;
    public int stageIndex;
    /**
     * Colour overlay attached as a child of sparAnimation, non-null exactly when sparAnimation is.
     */
    public AnimatedSprite sparActor;
    public ClearingIndicator sparAnimation;

    /**
     * Both are created on every onEnter, and disposeActors still null-checks each of them.
     */
    public ActorAbstract maleFighterActor, femaleFighterActor;
    /**
     * Created only when the captured slot is night, attached to the shared table sprite.
     */
    public AnimatedSprite dineFighterActor;

    public BuildableBitmapTextureAtlas sparTexture, sparColorTexture, dineTexture;
    public TiledTextureRegion sparSprite, sparColorSprite, dineSprite;

    /**
     * Created only after sparAnimation exists and disposed under the same guard.
     */
    public MusicTrack sparSound;
    public boolean active = true;

    /**
     * Reads the time slot and the quest 4 status once, so they reflect the state when the stage
     * object is built, not when onEnter runs.
     */
    public FighterMarketQuest5Stage() {
        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        this.quest4Status = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public void onEnter(final SceneContext pSceneContext) {
        // Doors
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 136, 784, 60, 60, Event2001A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.UP}, 540, 360, 44, 60, Event2002A.class.getName()));

        /* "Use" button event */
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 442, 328, 56, 40, Event2003.class.getName()));

        // ------------------------------------------------------------------------------------------------ Spar Crowds
        if (this.quest4Status.getQuestStage() <= 25 || this.quest4Status.getQuestStage() > 28) {
            // Reached only when quest 4's stage is at most 25 or above 28. At stage 27, for
            // example, there is no spar crowd, no diner and no sound area.
            if (this.timeSlot == TimeSlot.DUSK) {
                this.sparAnimation = new ClearingIndicator(this, this.sparSprite, pSceneContext, 3);
                this.sparAnimation.setPosition(0, 0);
                this.sparAnimation.setScale(2);
                // Frames 0,1,2,1 at 150 ms give a 600 ms cycle, looped with a count of
                // Integer.MAX_VALUE.
                this.sparAnimation.animate(150, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, new ActionDispatcher(this, 29));
                addEntity(this.sparAnimation);

                final NullHotSpot lvNullHotSpot = new NullHotSpot(0, 0, 256, 364); // w256, h364
                GameContext.instance.entities.add(lvNullHotSpot);
                // Talk hotspot of 268 by 380 overlapping the null hotspot's 256 by 364 from the
                // same origin.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.UP, Direction.LEFT}, 0, 0, 268, 380, EventQuest00304.class.getName()));
                this.sparActor = new AnimatedSprite(0, 0, this.sparColorSprite, pSceneContext);
                // The overlay takes the QUEST003 male fighter colour value, and its child
                // placement makes it follow the parent's scale of 2.
                this.sparActor.setColor(QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getValue());
                this.sparAnimation.attachChild(this.sparActor); // Attach as child
            }

            if (this.timeSlot == TimeSlot.NIGHT) {
                // Offset (10,-29) is relative to the table sprite. The 14-frame sequence at 150 ms
                // makes about 2100 ms per loop.
                this.dineFighterActor = new AnimatedSprite(10, -29, this.dineSprite, pSceneContext);
                this.dineFighterActor.animate(150, new int[]{0, 1, 2, 3, 4, 5, 6, 7, 0, 8, 0, 7, 0, 8}, Integer.MAX_VALUE, null);

                // Attach as child
                ((FighterMarketStageAssets) GameContext.instance.stageAssets).tableSprite.attachChild(this.dineFighterActor);

                // Talk hotspot at the table for the diner, usable facing down, left or right.
                GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 284, 440, 96, 60, EventQuest00305.class.getName()));
            }
        }

        // ---------------------------------------------------------------------------------------------- Fighter Male
        this.maleFighterActor = StageBase.createActor(ActorType.FIGHTER_MALE, 468, 514, pSceneContext, null, 30.0f, false, false);
        // Created at (468,514) and tinted with the quest 5 colour. Only at dawn or in daytime does
        // he wander on both axes over a range of 20 and get a hotspot. At dusk and at night he
        // keeps his spawn spot without a hotspot.
        this.maleFighterActor.setTint(QuestFlagColorType.QUEST005_FighterMarketFighterMaleActor.getValue());
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            this.maleFighterActor.startWander(WanderMode.BOTH, 20);
            this.maleFighterActor.createDefaultHotSpot(EventQuest00501.class.getName(), null);
        }

        // --------------------------------------------------------------------------------------------- Fighter Female
        this.femaleFighterActor = ActorType.FIGHTER_FEMALE.getNewInstance(186, 288, SceneType.STAGE, pSceneContext);
        this.femaleFighterActor.setTint(QuestFlagColorType.QUEST003_FighterMarketFighterFemaleActor.getValue());
        // Same placement as in the other time branches: dawn at (196,628) facing right, daytime or
        // night walking down in place, otherwise (540,568) facing left. Her quest 5 hotspot is set
        // in every slot.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            this.femaleFighterActor.setPosition(196, 628);
            this.femaleFighterActor.standFacing(Direction.RIGHT);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.femaleFighterActor.playWalkAnimation(Direction.DOWN, 0);
        } else {
            this.femaleFighterActor.setPosition(540, 568);
            this.femaleFighterActor.standFacing(Direction.LEFT);
        }
        this.femaleFighterActor.createDefaultHotSpot(EventQuest00502.class.getName(), null);
        addEntity(this.femaleFighterActor);

        // ------------------------------------------------------------------------------------------------ Spar Crowds
        if (this.sparAnimation != null) {
            // Exterior spar noise.
            this.sparSound = new MusicTrack("effect/fightermarket_spar.ogg", true, false, 1.2f);
            // Added only when the spar animation was built, so quest 4 stages 26 to 28 or any slot
            // other than dusk leave the area silent.
            GameContext.instance.hotSpots.add(new SoundArea(50, 256, 250, 164, false, this.sparSound));
        }
    }

    /**
     * There is no background atlas in this stage. Both spar atlases are built and loaded, then the
     * dine atlas, and build failures are logged without stopping. The four actor types are then
     * spawned through the shared stage assets.
     */
    @Override
    public void loadResources(final Engine pEngine, final ResourceLoader pRL) {
        this.sparTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 82, 162, TextureOptions.DEFAULT);
        this.sparSprite = SpriteFactory.createTiledRegion(this.sparTexture, pRL, "stage/fighter_market/fightermarket_spar01.png", 1, 3);
        this.sparColorTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 82, 162, TextureOptions.DEFAULT);
        this.sparColorSprite = SpriteFactory.createTiledRegion(this.sparColorTexture, pRL, "stage/fighter_market/fightermarket_spar01_color.png", 1, 3);

        // A failure building the first spar atlas skips building and loading the second.
        try {
            this.sparTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.sparTexture.load();
            this.sparColorTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.sparColorTexture.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }

        this.dineTexture = TextureAtlasFactory.createBuildableAtlas(pEngine, 132, 150, TextureOptions.DEFAULT);
        this.dineSprite = SpriteFactory.createTiledRegion(this.dineTexture, pRL, "stage/fighter_market/fightermarket_dine.png", 3, 3);
        try {
            this.dineTexture.build(new BlackPawnTextureAtlasBuilder(0));
            this.dineTexture.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            ErrorLogger.log(e);
        }
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, pEngine, pRL);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_04, pEngine, pRL);
    }

    /**
     * Empty, so the layout chosen in onEnter stays fixed until the stage is left.
     */
    @Override
    public void onTimeSlotChanged(final TimeSlot pTimeSlot) {
    }

    /**
     * The sparAnimation guard also covers sparActor and sparSound, since onEnter only creates them
     * together. Each field is nulled after disposal.
     */
    @Override
    public void disposeActors() {
        if (this.sparAnimation != null) {
            this.sparActor.detachSelf();
            this.sparActor.dispose();
            this.sparActor = null;
            this.sparAnimation.detachSelf();
            this.sparAnimation.dispose();
            this.sparAnimation = null;
            this.sparSound.dispose();
            this.sparSound = null;
        }

        if (this.dineFighterActor != null) {
            this.dineFighterActor.detachSelf();
            this.dineFighterActor.dispose();
            this.dineFighterActor = null;
        }

        if (this.femaleFighterActor != null) {
            this.femaleFighterActor.detach();
            this.femaleFighterActor.dispose();
            this.femaleFighterActor = null;
        }

        if (this.maleFighterActor != null) {
            this.maleFighterActor.detach();
            this.maleFighterActor.dispose();
            this.maleFighterActor = null;
        }
    }

    /**
     * Unloads the three atlases from loadResources, so it requires that loadResources ran.
     */
    @Override
    public void releaseResources() {
        this.sparTexture.unload();
        this.sparTexture = null;
        this.sparColorTexture.unload();
        this.sparColorTexture = null;
        this.dineTexture.unload();
        this.dineTexture = null;
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
