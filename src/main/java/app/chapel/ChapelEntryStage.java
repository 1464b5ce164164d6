/*
 * Sets up the chapel entrance stage, which only registers hot spots on entry. It adds a door at
 * 400,776 leading to Event6501A, plus a portal hot spot to Event6502A when the clock-room portal
 * flag is set. It loads no resources and creates no actors, so its load, release and dispose
 * methods do nothing.
 */
package app.chapel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.ChapelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6501A;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6502A;

import stage.StageBase;

import game.GameContext;
import scene.SceneContext;

import resource.ResourceLoader;

import app.hotspot.HotSpot;

public final class ChapelEntryStage extends StageBase {

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void onEnter(SceneContext mainScene) {

        // hot spots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 400.0f, 776.0f, 62.0f, 20.0f, Event6501A.class.getName(), null));
        // Unlike the clock-room stage, no fallback button is added when the flag is false, so the
        // portal then has no hot spot here.
        if (QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.getValue() == true) {
            // portal is available for use
            GameContext.instance.hotSpots.add(((ChapelStageAssets) GameContext.instance.stageAssets).chapelNpcs.createPortalHotSpot(Direction.DOWN, Event6502A.class.getName()));
        }

    }

    @Override
    public final void disposeActors() {
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }
}
