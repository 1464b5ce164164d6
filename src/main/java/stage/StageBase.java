package stage;

import game.GameContext;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;

import entity.Entity;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

/**
 * The map layer of one stage (StageAssetAbstract.getMapLayer): the stage's actors, props and hot
 * spots for the current quest state. GameContext attaches it to the entity layer and drives it:
 * loadResources, then onEnter when the stage is built; onTimeSlotChanged when the time slot
 * changes; disposeActors, then releaseResources when the stage is left.
 */
public abstract class StageBase extends Entity {

    /** Loads the textures and sounds of the layer's actors and props. */
    public abstract void loadResources(Engine engine, ResourceLoader resourceLoader);

    /** Creates the actors and props, and adds the hot spots to GameContext. */
    public abstract void onEnter(SceneContext sceneContext);

    /** Brings the actors and props in line with the time slot (who stands where, lights). */
    public abstract void onTimeSlotChanged(TimeSlot timeSlot);

    /** Detaches and disposes the actors and props that onEnter created. */
    public abstract void disposeActors();

    /** Unloads what loadResources loaded. */
    public abstract void releaseResources();

    /** The weather shown on the stage for this layer; null for none. */
    public abstract WeatherEffectType getWeatherEffectType();
}
