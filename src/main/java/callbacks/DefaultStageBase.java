package callbacks;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;

import org.andengine.engine.Engine;

import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

/**
 * The map layer of a stage whose assets place everything themselves (the dream throne room:
 * LorraTraThroneStageAssets builds its props and blockers and starts its events from the time
 * ticks). It adds no actors and no hot spots of its own and shows no weather.
 * The tree holds no hot spot table for the throne room; if one existed, it is lost.
 */
public class DefaultStageBase extends StageBase {

    public DefaultStageBase() {
        super();
    }

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }
}
