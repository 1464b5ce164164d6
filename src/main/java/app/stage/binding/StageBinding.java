package app.stage.binding;

import app.hotspots.StageHotSpots;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00502;

import game.GameContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;



/**
 * The goblin clearing's map layer while quest 4 runs (DesertClearingGoblinStageAssets
 * .getMapLayer): the clearing's own hot spots and the goblin chief quest 4 talks to
 * (EventQuest00501, which the stage starts at quest stage 29, and EventQuest00502); refresh()
 * places him again after those events move the quest on.
 *
 * DATA GAP: the tree lost this class. The chief's spot and when he offers EventQuest00502 are
 * named by no file: he stands before the ruin's door and offers the walk from quest stage 30 on
 * (EventQuest00502 takes stages 30 and 31).
 */
public final class StageBinding extends StageBase {

    /** The clearing's own hot spots, as its plain layer places them. */
    public final StageHotSpots hotSpots = new StageHotSpots(10);

    public ActorAbstract actor;
    private SceneContext context;

    @Override
    public void loadResources(final Engine engine, final ResourceLoader resourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.GOBLIN_CHIEF, engine, resourceLoader);
    }

    @Override
    public void onEnter(final SceneContext sceneContext) {
        this.context = sceneContext;
        this.hotSpots.onEnter(sceneContext);
        placeActor();
    }

    private void placeActor() {
        this.actor = createActor(ActorType.GOBLIN_CHIEF, 620.0f, 1000.0f, this.context, Direction.DOWN, 0.0f, true, true);
        final int stage = EventParameter.instance.questStatusList.get(4).getQuestStage();
        if (stage == 30 || stage == 31) {
            this.actor.createDefaultHotSpot(EventQuest00502.class.getName(), null);
        }
    }

    /** Places the chief again for the quest stage the last event set. */
    public void refresh() {
        disposeActors();
        placeActor();
    }

    @Override
    public void disposeActors() {
        if (this.actor != null) {
            this.actor.detach();
            this.actor.dispose();
            this.actor = null;
        }
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void onTimeSlotChanged(final TimeSlot timeSlot) {
    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return this.hotSpots.getWeatherEffectType();
    }
}
