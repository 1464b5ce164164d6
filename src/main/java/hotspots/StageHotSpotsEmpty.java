package hotspots;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The bank's map layer once quest 3 is finished: it adds no hot spots and no actors, so the
 * map's own hot spots are off (BankStageAssets.getMapLayer).
 */
public final class StageHotSpotsEmpty extends StageBase {

    @Override
    public void loadResources(Engine engine, ResourceLoader resourceLoader) {
    }

    @Override
    public void onEnter(SceneContext sceneContext) {
    }

    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        // Like the other hot-spot layers: the stage's own weather applies.
        return null;
    }
}
