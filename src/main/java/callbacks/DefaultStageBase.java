package callbacks;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;

import org.andengine.engine.Engine;

import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import map.MapLayerAbstract;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import stage.StageBase;

/**
 * The map layer of a stage whose assets place everything themselves (the dream throne room:
 * LorraTraThroneStageAssets builds its props and blockers and starts its events from the time
 * ticks). Its one actor is the idol (mainActor, which the throne events talk to); it adds no
 * hot spots of its own and shows no weather.
 * The tree holds no hot spot table for the throne room; if one existed, it is lost.
 */
public class DefaultStageBase extends MapLayerAbstract {

    public DefaultStageBase() {
        super();
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
        // The idol the throne events talk to (EventQuest08901/08905). DATA GAP: its spot in the
        // room is lost; placed between the two guards, below the queen's portrait.
        this.mainActor = createActor(ActorType.IDOL, 327.0f, 420.0f, sceneContext, Direction.UP, 0.0f, true, true);
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
        if (this.mainActor != null) {
            this.mainActor.detachSelf();
            this.mainActor.dispose();
            this.mainActor = null;
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }
}
