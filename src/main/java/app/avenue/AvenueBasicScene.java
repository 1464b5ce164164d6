/*
 * Sets up the simplest avenue stage: three fixed hot spots plus one wandering MAN_01 actor. Each
 * hot spot pairs a trigger type, an array of directions, four float bounds and an event class
 * name. loadResources spawns the MAN_01 assets before onEnter creates the actor from that type.
 * disposeActors later detaches and disposes that same instance, so onEnter must have run before
 * disposeActors is called.
 */
package app.avenue;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00103;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
import org.andengine.engine.Engine;
import scene.SceneContext;
import resource.ResourceLoader;

public final class AvenueBasicScene extends StageBase {

    /**
     * Created in onEnter and released in disposeActors. It stays null until onEnter runs, so
     * calling disposeActors first would throw a NullPointerException.
     */
    public ActorAbstract manActor;

    @Override
    public final void releaseResources() {}

    @Override
    public final void disposeActors() {
        // The actor is detached from its parent before it is disposed, so the parent no longer
        // holds a disposed entity.
        this.manActor.detachSelf();
        this.manActor.dispose();
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot) {}

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }

    @Override
    public final void loadResources(Engine pEngine, ResourceLoader pResourceLoader) {
        // Only MAN_01 assets are requested, matching the single actor type that onEnter
        // instantiates.
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, pEngine, pResourceLoader);
    }

    @Override
    public final void onEnter(SceneContext pSceneContext) {
        // Hot spots go into the shared GameContext list, and each names its event by class name
        // string rather than by an instance.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN },
                540.0f, 938.0f, 172.0f, 16.0f,
                Event401A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP },
                856.0f, 258.0f, 92.0f, 56.0f,
                Event402A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.LEFT },
                418.0f, 284.0f, 164.0f, 288.0f,
                EventQuest00103.class.getName()));
        // The tint comes from QUEST001_AvenueManActor01, the same value the town variant gives its
        // MAN_01.
        this.manActor = ActorType.MAN_01.getNewInstance(806.0f, 480.0f, SceneType.STAGE, pSceneContext);
        final ActorAbstract manActor = this.manActor;
        final QuestFlagManager.QuestFlagColorType manActor2 = QuestFlagManager.QuestFlagColorType.QUEST001_AvenueManActor01;
        manActor.setTint(manActor2.getValue());
        addEntity(this.manActor);
        // Passes 60.0f as the wander value, where the other avenue variants pass 40.0f.
        this.manActor.startWander(WanderMode.BOTH, 60.0f);
        // The second argument is null here; the full variant passes "avenue" for Lucas.
        this.manActor.createDefaultHotSpot(EventQuest00101.class.getName(), null);
    }
}
