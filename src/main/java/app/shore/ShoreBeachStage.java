/*
 * Sets up a beach variant of the shore stage. loadResources records the effective time slot and
 * spawns the second beach man's assets unless it is night. onEnter registers the shared hotspots
 * and then creates that actor under the same test. The two methods share loadedTimeSlot, so
 * loadResources has to run before onEnter. disposeActors tears the actor down, and a time-slot
 * change while the stage is shown does not add or remove it.
 */
package app.shore;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5101A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5102A;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5103;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;

import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

import stage.StageBase;

public final class ShoreBeachStage extends StageBase {
    /**
     * Read once, when the class is initialised, from the save state current at that moment; later
     * time changes do not update it.
     */
    public static final TimeSlot dayTime = GeneralParameter.current.getEffectiveTimeSlot();
    public ActorAbstract beachMan02;
    /**
     * Null until loadResources runs, and a null value counts as not night in the test in onEnter.
     */
    private TimeSlot loadedTimeSlot;

    @Override
    public void onEnter(SceneContext scene) {
        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_USE_BUTTON2,
            new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN},
            734.0f, 774.0f, 142.0f, 64.0f,
            Event5101A.class.getName()
        ));
        // With shore access enabled, the fishman from the stage assets gets an Event5102A hotspot
        // reachable from left or up. Otherwise it is only hidden, and no hotspot is made.
        if (QuestFlagManager.QuestFlagBooleanType.BEACH_IsSHOREAccessEnabled.getValue()) {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.createHotSpot(
                Event5102A.class.getName(),
                new Direction[] {Direction.LEFT, Direction.UP},
                null
            );
        } else {
            ((ShoreStageAssets) GameContext.instance.stageAssets).fishmanActor.setVisible(false);
        }
        GameContext.instance.hotSpots.add(new HotSpot(
            HotSpotTriggerType.TRIGGER_TALK_BUTTON,
            new Direction[] {Direction.UP},
            450.0f, 300.0f, 340.0f, 40.0f,
            Event5103.class.getName(),
            null
        ));
        // Uses the slot captured by loadResources instead of reading it again, so the actor is
        // created exactly when its assets were spawned, even if the time changed in between.
        if (this.loadedTimeSlot != TimeSlot.NIGHT) {
            this.beachMan02 = StageBase.createActor(ActorType.BEACH_MAN_02, 564.0f, 412.0f, scene, null, 40.0f, false, false);
            this.beachMan02.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_ShoreBeachWoman02Actor.getValue());
            this.beachMan02.createDefaultHotSpot(EventQuest00501.class.getName(), null);
        }
    }

    @Override
    public void loadResources(Engine engine, ResourceLoader loader) {
        this.loadedTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        if (this.loadedTimeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, loader);
        }
    }

    /**
     * Empty: the actor set chosen at load time stays until disposal, whatever slot comes next.
     */
    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public void disposeActors() {
        // Detach, dispose, then null, so a second call, or a night visit where no actor was made,
        // does nothing.
        if (this.beachMan02 != null) {
            this.beachMan02.detach();
            this.beachMan02.dispose();
            this.beachMan02 = null;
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
