/*
 * Builds the market stage variant with the rooftop bird. loadResources loads a bird sprite atlas
 * and the textures of the actors that current conditions call for. onEnter registers fixed trigger
 * areas and places the actors and the bird, and disposeActors and releaseResources tear all of
 * this down. Which actors appear depends on the time slot captured at construction, two quest
 * statuses, quest flags and the weather, and loadResources repeats most of onEnter's tests so a
 * texture is loaded for each actor that can be placed. loadResources must run before onEnter,
 * because the bird sprite is built from the region it creates.
 */
package app.market;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1802A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1803A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1804A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1805A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1806;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1810A;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s23_evvotra.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00406;

import app.hotspot.HotSpot;
import app.music.MusicTrack;
import game.GameContext;
import sprite.AnimatedSprite;
import graphics.SpriteFactory;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import options.TextureOptions;
import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;

import org.andengine.engine.Engine;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public final class BirdRoofMarketStage extends StageBase
{
    /**
     * Read once in the constructor, so onEnter and loadResources test the same slot even if the
     * game clock moves on between them; onTimeSlotChanged is empty, so later changes are ignored
     * until the stage is built again.
     */
    public final TimeSlot timeSlot;

    /**
     * Quest status at index 3 of the shared list; only its stage number is read, to decide whether
     * the wizard master is placed.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);

    /**
     * Quest status at index 107; once completed, the female wizard is placed at dusk.
     */
    public final QuestStatus wizardQuestStatus = EventParameter.instance.questStatusList.get(107);

    /**
     * Holds only the bird sheet; created in loadResources and released in releaseResources.
     */
    public BuildableBitmapTextureAtlas atlas;
    /**
     * Tiled region cut 5 columns by 4 rows from the bird image, giving 20 tiles, of which the
     * animation uses the first 17.
     */
    public TiledTextureRegion birdTextureRegion;

    public ActorAbstract cat03Actor;
    public AnimatedSprite birdSprite;
    public ActorAbstract brireVelActor;
    public ActorAbstract wizardMasterActor;
    public ActorAbstract soldierActor;
    public ActorAbstract soldierGuardActor;
    public ActorAbstract knight01Actor;
    public ActorAbstract man02Actor;
    public ActorAbstract woman02Actor;
    public ActorAbstract eldermanActor;
    public ActorAbstract wizardFemaleActor;

    /**
     * Created only together with the cat, so it stays null whenever the cat is absent.
     */
    public MusicTrack catMeowSound;

    public BirdRoofMarketStage()
    {
        super();

        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    }

    @Override
    public final void onEnter(final SceneContext sceneContext)
    {
        // Six fixed trigger areas, each given as x, y, width, height and the event class name to
        // run, added in every time slot and quest state. The first and last use TRIGGER_EVENT with
        // a single direction, while the middle four need a use button, and the second accepts any
        // of the four directions.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.UP, 0.0f, 320.0f, 592.0f, 20.0f, Event1810A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 1218.0f, 426.0f, 142.0f, 64.0f, Event1802A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 1060.0f, 356.0f, 44.0f, 40.0f, Event1803A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 700.0f, 356.0f, 36.0f, 40.0f, Event1804A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] {Direction.UP}, 1516.0f, 280.0f, 20.0f, 40.0f, Event1805A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] {Direction.RIGHT}, 1952.0f, 334.0f, 20.0f, 600.0f, Event1806.class.getName()));

        // The cat is left out at night and once its quest flag is set. loadResources loads its
        // texture whenever the flag is unset, night included, so this test is the narrower of the
        // two.
        if (!(this.timeSlot == TimeSlot.NIGHT) && !QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat03_Done.getValue())
        {
            this.cat03Actor = StageBase.createActor(ActorType.CAT_03, 836.0f, 620.0f, sceneContext, Direction.LEFT, 20.0f, true, false);
            this.cat03Actor.createDefaultHotSpot(EventQuest00406.class.getName(), "cat_03");

            this.catMeowSound = new MusicTrack("effect/cat_meow.ogg", false, false, 1.2f);
        }

        // Fighter master only in daytime, matching the daytime-only texture load.
        if (this.timeSlot == TimeSlot.DAYTIME)
        {
            this.brireVelActor = StageBase.createActor(ActorType.FIGHTER_MASTER, 356.0f, 484.0f, sceneContext, Direction.LEFT, 60.0f, false, false);
            this.brireVelActor.createDefaultHotSpot(EventQuest00404.class.getName(), "market");
        }

        if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME)
        {
            // Hidden while the quest stage is 25 to 29: stage 24 or 30 shows the wizard master,
            // stage 27 hides him. His texture is still loaded at dawn and daytime whatever the
            // stage.
            if (!(this.questStatus.getQuestStage() >= 25 && this.questStatus.getQuestStage() < 30))
            {
                this.wizardMasterActor = StageBase.createActor(ActorType.WIZARD_MASTER, 1248.0f, 560.0f, sceneContext, Direction.LEFT, 60.0f, false, false);

                // The flag is read once at entry; setting it later does not switch this hotspot
                // from the EventQuest00402 conversation to the EventQuest10101 one until the stage
                // is entered again.
                if (EventQuest10101.isQuestFlagSet("wizard_master_market"))
                {
                    this.wizardMasterActor.createDefaultHotSpot(EventQuest10101.class.getName(), "wizard_master_market");
                }
                else
                {
                    this.wizardMasterActor.createDefaultHotSpot(EventQuest00402.class.getName(), "market");
                }
            }
        }

        // The man is placed only at dawn and dusk, while loadResources loads his texture in every
        // slot but night.
        if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DUSK)
        {
            this.man02Actor = StageBase.createActor(ActorType.MAN_02, 620.0f, 488.0f, sceneContext, Direction.UP, 80.0f, false, false);
            // Tint comes from a stored quest colour value, so it follows saved progress rather
            // than the time slot.
            this.man02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_MarketMan02Actor.getValue());

            // the market's own event class, not the imported one of the same name
            this.man02Actor.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00402.class.getName(), null);
        }

        if (this.timeSlot != TimeSlot.NIGHT)
        {
            this.woman02Actor = StageBase.createActor(ActorType.WOMAN_02, 1508.0f, 496.0f, sceneContext, Direction.UP, 60.0f, false, false);
            this.woman02Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_MarketWoman02Actor.getValue());

            this.woman02Actor.createDefaultHotSpot(EventQuest00403.class.getName(), null);
        }

        // Built directly rather than through createActor, so it gets no hotspot and must be
        // attached to the entity layer by hand before it is seen wandering.
        this.soldierActor = ActorType.SOLDIER_01.getNewInstance(1856.0f, 684.0f, SceneType.STAGE, sceneContext);
        this.soldierActor.startWander(WanderMode.BOTH, 70.0f);
        GameContext.instance.entityLayer.attachChild(this.soldierActor);

        // This guard and the wandering soldier are created in every time slot, which is why
        // disposeActors releases them without null checks; disposeActors therefore expects onEnter
        // to have run.
        this.soldierGuardActor = StageBase.createActor(ActorType.SOLDIER_01, 1794.0f, 308.0f, sceneContext, Direction.DOWN, 0.0f, false, false);
        // Reachable from left, right or above, but not from below.
        this.soldierGuardActor.createHotSpot(com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00404.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, null);

        if (this.timeSlot != TimeSlot.NIGHT)
        {
            this.knight01Actor = StageBase.createActor(ActorType.KNIGHT_01, 1794.0f, 456.0f, sceneContext, Direction.RIGHT, 0.0f, false, false);
            this.knight01Actor.createDefaultHotSpot(EventQuest00405.class.getName(), null);

            this.eldermanActor = StageBase.createActor(ActorType.ELDERMAN_01, 900.0f, 524.0f, sceneContext, null, 30.0f, false, false);
            this.eldermanActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_MarketElderMan01Actor.getValue());

            this.eldermanActor.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s18_market.EventQuest00406.class.getName(), null);
        }

        // The bird shows at dawn and dusk unless the weather is rain; any other weather still
        // shows it.
        if ((this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DUSK) && (GeneralParameter.current.getEffectiveWeather() != WeatherEffectType.RAIN))
        {
            this.birdSprite = new AnimatedSprite(1180.0f, 748.0f, this.birdTextureRegion, sceneContext);
            this.birdSprite.setPosition(1180.0f, 748.0f);
            this.birdSprite.setScale(2.0f);
            // Frames 0 to 16 play in order; frame 0 holds for 1200 ms and frame 4 for 600 ms, the
            // other fifteen for 150 ms each, so one pass lasts 1200 + 600 + 15 × 150 = 4050 ms.
            this.birdSprite.animate(new long[] {
                    1200, 150, 150, 150, 600, 150, 150, 150, 150,
                    150, 150, 150, 150, 150, 150, 150, 150}, new int[] {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});

            GameContext.instance.entityLayer.attachChild(this.birdSprite);
        }

        // Same dusk-and-completed test as in loadResources, so the female wizard's texture is
        // loaded exactly when she is placed.
        if (this.timeSlot == TimeSlot.DUSK && this.wizardQuestStatus.isQuestCompleted())
        {
            this.wizardFemaleActor = StageBase.createActor(ActorType.WIZARD_FEMALE, 696.0f, 512.0f, sceneContext, Direction.DOWN, 30.0f, false, false);
            this.wizardFemaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TownWizardFemaleActor.getValue());

            this.wizardFemaleActor.createDefaultHotSpot(EventQuest00407.class.getName(), null);
        }
    }

    @Override
    public final void loadResources(final Engine engine, final ResourceLoader resourceLoader)
    {
        // 200 by 80 atlas holding only the bird sheet.
        this.atlas = TextureAtlasFactory.createAtlas(engine, 200, 80, TextureOptions.DEFAULT);
        this.birdTextureRegion = SpriteFactory.createTiledRegion(this.atlas, resourceLoader, "stage/quest/q002_bird_roof.png", 5, 4);

        // A build failure is only logged: load is then skipped, the method carries on loading
        // actor textures, and the bird region is left without a built atlas behind it.
        try
        {
            this.atlas.build(new BlackPawnTextureAtlasBuilder(0));
            this.atlas.load();
        }
        catch (final TextureAtlasBuilderException e)
        {
            ErrorLogger.log(e);
        }

        // Tests only the cat's quest flag, not the time slot.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat03_Done.getValue())
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.CAT_03, engine, resourceLoader);
        }

        if (this.timeSlot == TimeSlot.DAWN || this.timeSlot == TimeSlot.DAYTIME)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_MASTER, engine, resourceLoader);
        }

        if (this.timeSlot == TimeSlot.DAYTIME)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, resourceLoader);
        }

        // Man, woman and elder man textures load in every slot but night, although the man is
        // placed only at dawn and dusk.
        if (!(this.timeSlot == TimeSlot.NIGHT))
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, resourceLoader);
        }

        // Knight and soldier textures load in every slot; the soldiers are always placed, the
        // knight only outside night.
        GameContext.instance.stageAssets.spawnActor(ActorType.KNIGHT_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);

        if (this.timeSlot == TimeSlot.DUSK && this.wizardQuestStatus.isQuestCompleted())
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.WIZARD_FEMALE, engine, resourceLoader);
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        // Gives no weather effect type for this stage.
        return null;
    }

    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot)
    {
    }

    @Override
    public final void disposeActors()
    {
        // Each conditionally placed object is null-checked, because onEnter leaves its field null
        // when the condition failed; every released field is set to null afterwards.
        if (this.birdSprite != null)
        {
            this.birdSprite.detachSelf();
            this.birdSprite.dispose();
            this.birdSprite = null;
        }

        if (this.cat03Actor != null)
        {
            this.cat03Actor.detach();
            this.cat03Actor.dispose();
            this.cat03Actor = null;
        }

        if (this.eldermanActor != null)
        {
            this.eldermanActor.detach();
            this.eldermanActor.dispose();
            this.eldermanActor = null;
        }

        if (this.brireVelActor != null)
        {
            this.brireVelActor.detach();
            this.brireVelActor.dispose();
            this.brireVelActor = null;
        }

        if (this.man02Actor != null)
        {
            this.man02Actor.detach();
            this.man02Actor.dispose();
            this.man02Actor = null;
        }

        if (this.knight01Actor != null)
        {
            this.knight01Actor.detach();
            this.knight01Actor.dispose();
            this.knight01Actor = null;
        }

        this.soldierActor.detach();
        this.soldierActor.dispose();
        this.soldierActor = null;

        this.soldierGuardActor.detach();
        this.soldierGuardActor.dispose();
        this.soldierGuardActor = null;

        if (this.wizardFemaleActor != null)
        {
            this.wizardFemaleActor.detach();
            this.wizardFemaleActor.dispose();
            this.wizardFemaleActor = null;
        }

        if (this.wizardMasterActor != null)
        {
            this.wizardMasterActor.detach();
            this.wizardMasterActor.dispose();
            this.wizardMasterActor = null;
        }

        if (this.woman02Actor != null)
        {
            this.woman02Actor.detach();
            this.woman02Actor.dispose();
            this.woman02Actor = null;
        }

        // The cat sound is disposed here with the actors, not in releaseResources.
        if (this.catMeowSound != null)
        {
            this.catMeowSound.dispose();
            this.catMeowSound = null;
        }
    }

    @Override
    public final void releaseResources()
    {
        // Depends on loadResources having assigned the atlas; the field is cleared afterwards.
        this.atlas.release();
        this.atlas = null;
    }
}
