package state;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5601A;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5602A;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5602C;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.EventQuest00502;

import app.hotspot.HotSpot;
import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

/**
 * The cave clearing's map layer while quest 4 runs (CaveClearingStageAssets.getMapLayer): the
 * clearing's own hot spots (the exit and the citadel gate, as in app.hotspots.StageHotSpots 18)
 * and the dragon brave who waits there for the citadel quest; talking to him runs EventQuest00501,
 * and EventQuest00502 (the gate) reads him as {@link #actor}.
 * <p>
 * DATA GAP: where the dragon brave stands is not in the tree; he is put beside the gate path
 * (x 290, the column EventQuest00502 walks the player up) as a placeholder.
 */
public final class StageState extends StageBase {

    public ActorAbstract actor;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader loader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, loader);
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2,
                new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
                264, 550, 142, 64, Event5601A.class.getName()));
        if (EventParameter.instance.isCITADELUnlocked) {
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
                    new Direction[] {Direction.UP}, 292, 244, 90, 80, Event5602A.class.getName()));
        } else {
            // At quest 4's stage 4 (s09 EventQuest00501) the gate's talk is the quest's own offer.
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON,
                    new Direction[] {Direction.UP}, 292, 284, 90, 20,
                    (EventParameter.instance.questStatusList.get(4).getQuestStage() == 4 ? EventQuest00502.class : Event5602C.class).getName()));
        }
        // Placeholder spot (see the class comment).
        actor = StageBase.createActor(ActorType.DRAGON_BRAVE, 420.0f, 360.0f, sceneContext, Direction.LEFT, 0.0f, true, true);
        actor.createDefaultHotSpot(EventQuest00501.class.getName(), null);
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
        if (actor != null) {
            actor.detach();
            actor.dispose();
            actor = null;
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
