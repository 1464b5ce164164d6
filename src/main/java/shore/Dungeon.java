/*
 * On entering the stage, it adds its fixed hot spots to the shared GameContext hot spot list, and
 * the shore-access quest flag decides whether the fishman gets a hot spot or is hidden. The other
 * stage hooks do nothing. It casts the current stage assets to ShoreStageAssets, so those assets
 * must already be in place when onEnter runs.
 */
package shore;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5101A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5102A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5103;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The shore's plain map layer, used while neither quest 3 nor quest 4 is active
 * (ShoreStageAssets.getMapLayer): the fixed hot spots the quest layers (app.shore.ShoreStage,
 * ShoreBeachStage) also add, the exit, the fishman's crossing (when the shore access is open)
 * and the notice board, with no quest actors.
 */
public final class Dungeon extends StageBase {

    @Override
    public void onEnter(SceneContext scene) {
        // This hot spot answers the second use button, lists all four directions and starts
        // Event5101A, named by its class name.
        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_USE_BUTTON2,
            new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
            734.0f, 774.0f, 142.0f, 64.0f,
            Event5101A.class.getName()
        ));
        // With the flag set, the fishman gets his own hot spot for Event5102A, with only LEFT and
        // UP listed. Without it, he is hidden and gets no hot spot.
        if (QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue()) {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.createHotSpot(
                Event5102A.class.getName(),
                new Direction[] {Direction.LEFT, Direction.UP},
                null
            );
        } else {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.setVisible(false);
        }
        // This talk-button hot spot for Event5103 lists only UP and, unlike the first one, passes
        // a trailing null.
        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_TALK_BUTTON,
            new Direction[] {Direction.UP},
            450.0f, 300.0f, 340.0f, 40.0f,
            Event5103.class.getName(),
            null
        ));
    }

    /**
     * Nothing is loaded here; the hooks down to releaseResources are left empty for this layer.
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
        // This layer gives no weather effect type.
        return null;
    }
}
