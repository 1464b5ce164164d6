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
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3001A;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3004;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3005;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08901;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08902;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08903;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08905;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.LorraTraThroneStageAssets;
import app.hotspot.HotSpot;
import stage.StageBase;

/**
 * The map layer of the dream throne room (LorraTraThroneStageAssets builds its props, soldiers and
 * blockers and starts its arrival events from the time ticks). Its one actor is the idol
 * (mainActor, which the throne events talk to); it registers the room's spots: the queen's below
 * her portrait, the soldiers', the idol's and the door's. It shows no weather.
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
        // room is lost; placed at the right of the walker's place before the queen (324,354), as
        // EventQuest08905 turns him right to it, clear of the arrival below.
        this.mainActor = createActor(ActorType.IDOL, 388.0f, 354.0f, sceneContext, Direction.UP, 0.0f, true, true);
        this.mainActor.createDefaultHotSpot(EventQuest08901.class.getName(), null);

        // The queen's spot follows quest 89: EventQuest08903 from stage 5 until EventQuest08904
        // hands it over to EventQuest08905 at stage 11; otherwise Event3004's menu.
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
        String queenEvent = Event3004.class.getName();
        if (questStatus.isQuestActive() && questStatus.getQuestStage() >= 5 && questStatus.getQuestStage() < 11) {
            queenEvent = EventQuest08903.class.getName();
        }
        else if (questStatus.isQuestActive() && questStatus.getQuestStage() == 11) {
            queenEvent = EventQuest08905.class.getName();
        }
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.UP }, 336.0f, 388.0f, 64.0f, 36.0f, queenEvent));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 316.0f, 592.0f, 100.0f, 30.0f, Event3001A.class.getName()));

        // Event3005 talks to the left soldier for any parameter, to the right one for none.
        final String soldierEvent = questStatus.isQuestActive() ? EventQuest08902.class.getName() : Event3005.class.getName();
        final LorraTraThroneStageAssets stageAssets = (LorraTraThroneStageAssets) GameContext.instance.stageAssets;
        stageAssets.nutcrackerLeft.createHotSpot(soldierEvent, new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, "left");
        stageAssets.nutcrackerRight.createHotSpot(soldierEvent, new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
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
