/*
 * Sets up the junkyard scene for the rocket quest. loadResources() loads a single-sprite rocket
 * atlas and both actor types, then onEnter() adds four fixed hot spots, the rocket prop and the
 * TINKERD and GASKET actors. onTimeSlotChanged() retints the rocket, and disposeActors() and
 * releaseResources() tear down the rocket and its atlas. The rocket is one untiled region with no
 * animation, and actor positions and visibility follow the time slot captured at construction.
 */
package app.dialog;

import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event901A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event902A;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event904;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event905;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.JunkyardStageAssets;

import graphics.SpriteFactory;
import stage.StageBase;
import atlas.TextureAtlas;
import options.TextureOptions;
import factory.TextureAtlasFactory;
import region.TextureRegion;
import scene.SceneContext;
import resource.ResourceLoader;
import org.andengine.engine.Engine;

import org.andengine.util.color.Color;

/**
 * Junkyard stage setup for the rocket quest: hot spots, the rocket prop and the TINKERD and GASKET actors.
 */
public final class RocketQuestStage extends StageBase {

    /**
     * Built in onEnter() from rocketSprite, so loadResources() must run first; cleared to null by
     * disposeActors().
     */
    public InteractableActor rocketAnimation;
    /**
     * Created and loaded in loadResources() without a build step; releaseResources() unloads it
     * and sets it to null.
     */
    public TextureAtlas textureAtlas;
    public TextureRegion rocketSprite;

    /**
     * Fixed when the stage is constructed, so the later onTimeSlotChanged() calls change only the
     * rocket tint, never actor placement.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    public RocketQuestStage() {
        QuestStatus quest5Status = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public void onEnter(SceneContext scene) {
        // Each onEnter() adds these four hot spots to the shared GameContext collection; nothing
        // in this class removes them.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.DOWN}, 708, 700, 266, 76, Event901A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP}, 908, 412, 88, 40, Event902A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP, Direction.RIGHT}, 580, 270, 50, 70, Event904.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.RIGHT}, 1172, 440, 40, 220, Event905.class.getName()));

        // Placed at 580,330 from rocketSprite, so loadResources() must have run first; it is drawn
        // at twice its size.
        rocketAnimation = new InteractableActor(580, 330, rocketSprite, scene, 8, 30);
        rocketAnimation.setScale(2);
        StageBase.addEntity(rocketAnimation);

        ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor =
                StageBase.createActor(ActorType.TINKERD, 620, 378, scene, Direction.LEFT, 0, true, false);
        // Runs after secondActor is set, since initTinkerdActor() reads TINKERD from there; at
        // slots other than dusk and daytime TINKERD stays hidden at its spawn point 620,378.
        this.initTinkerdActor();

        // GASKET is shown only at dawn and daytime, facing up.
        ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor =
                StageBase.createActor(ActorType.GASKET, 620, 348, scene, Direction.LEFT, 0, true, false);
        // Starts as null and is replaced only at dawn and daytime, so at every other slot the hot
        // spot below gets null directions.
        Direction[] gasketDirections = null;
        if(timeSlot != TimeSlot.DAWN && timeSlot != TimeSlot.DAYTIME) {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.setVisible(false);
        } else {
            ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.playWalkAnimation(Direction.UP, 0);
            gasketDirections = new Direction[]{Direction.RIGHT, Direction.LEFT, Direction.UP};
        }

        // QUEST005 start script always bound to GASKET
        ((JunkyardStageAssets)GameContext.instance.stageAssets).leadActor.createHotSpot(
                EventQuest00501.class.getName(), gasketDirections, "junkyard");
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // A 67 by 52 single-sprite atlas; the rocket region sits at its origin, and the atlas is
        // loaded straight away with no builder step.
        textureAtlas = TextureAtlasFactory.createAtlas(engine, 67, 52, TextureOptions.SINGLE_SPRITE);
        rocketSprite = SpriteFactory.createRegion(textureAtlas, resourceLoader, "stage/quest/q005_junkyard_rocket.png", 0, 0);
        textureAtlas.load();
        // Both actor types must be loaded here before onEnter() creates them.
        GameContext.instance.stageAssets.spawnActor(ActorType.GASKET, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TINKERD, engine, resourceLoader);
    }

    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {
        // NIGHT alone gets blendColor, and every other slot gets Color.a. The parameter decides,
        // while the timeSlot field and all positions stay as onEnter() set them. Needs
        // rocketAnimation from onEnter(), before disposeActors().
        Color tint = timeSlot == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
        rocketAnimation.setColor(tint);
    }

    /**
     * Throws if onEnter() has not run, since rocketAnimation is then null.
     */
    @Override
    public void disposeActors() {
        // Only the rocket is torn down here; both actors stay in JunkyardStageAssets.
        rocketAnimation.detachSelf();
        rocketAnimation.dispose();
        rocketAnimation = null;
    }

    @Override
    public void releaseResources() {
        // Must follow loadResources(); a second call throws, since textureAtlas is then null.
        textureAtlas.unload();
        textureAtlas = null;
    }

    /** initTinkerdActor under the name the workshop's EventQuest10601 places Tinkerd by. */
    public Direction[] placeTinkerd() {
        return initTinkerdActor();
    }

    public Direction[] initTinkerdActor() {
        Direction[] directions = null;
        ActorAbstract tinkerd = ((JunkyardStageAssets)GameContext.instance.stageAssets).secondActor;
        // Dusk puts TINKERD at 680,398 facing left with three hot-spot directions, daytime makes
        // it wander horizontally from 1040,440, and any other slot hides it. Only dusk returns
        // non-null directions, and onEnter() ignores the result.
        if(timeSlot == TimeSlot.DUSK) {
            tinkerd.setPosition(680, 398);
            tinkerd.playWalkAnimation(Direction.LEFT, 0);
            directions = new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN};
        } else if(timeSlot == TimeSlot.DAYTIME) {
            tinkerd.setPosition(1040, 440);
            tinkerd.startWander(WanderMode.HORIZONTAL, 20.0f);
        } else {
            tinkerd.setVisible(false);
        }
        // Created in every slot, visible or not, for Event903 with the tag "junkyard".
        tinkerd.createHotSpot(Event903.class.getName(), directions, "junkyard");
        return directions;
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
