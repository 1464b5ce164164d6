/*
 * Registers the tower entrance's exit hotspots in the shared GameContext list whenever the stage
 * is entered, adding a third, portal hotspot only when a quest flag allows it. The other lifecycle
 * hooks do nothing, and the stage reports no weather effect.
 */
package layers;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6601A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6602A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The tower entrance's map layer while quest 4 has not started (TowerEntranceStageAssets
 * getMapLayer): the doors of app.callbacks.TowerEntranceStage without its quest cast, the way out
 * (down), the tower door (up) and the portal once door one of the tower clearing is open.
 */
public final class TowerEntranceStageDefault extends StageBase {

    @Override
    public void onEnter(SceneContext context) {
        // The way down names Event6601A by its class name, so the hotspot refers to the event as a
        // string rather than an instance.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 494, 1094, 156, 24, Event6601A.class.getName(), null));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.UP}, 480, 328, 186, 60, Event6602A.class.getName(), ""));
        // The portal hotspot exists only while the tower clearing's door-one flag reads exactly 1;
        // any other value leaves the stage with just the two doors.
        if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue() == 1) {
            // The cast requires the current stage assets to be TowerEntranceStageAssets, whose
            // ambient effect builds the door hotspot; any other assets type throws
            // ClassCastException here.
            GameContext.instance.hotSpots.add(((TowerEntranceStageAssets) GameContext.instance.stageAssets).ambientEffect.createDoorHotSpot(Direction.DOWN, Event6603A.class.getName()));
        }
    }

    /**
     * Nothing is loaded, so the matching dispose and release hooks below have nothing to free.
     */
    @Override
    public void loadResources(Engine engine, ResourceLoader loader) {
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
        return null;
    }
}
