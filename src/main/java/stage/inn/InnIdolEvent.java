/*
 * Sets up the inn stage variant in which an idol may appear at dusk. loadResources always spawns
 * the idol's assets. onEnter registers the door hotspot and then, only when the time slot and
 * quest state allow, builds the idol, starts it wandering, gives it a hotspot and adds it to the
 * stage. disposeActors tears down whatever onEnter built.
 */
package stage.inn;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;

import resource.ResourceLoader;
import scene.SceneContext;

public final class InnIdolEvent extends StageBase {

    public ActorAbstract idol;

    @Override
    public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resources) {
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resources);
    }

    @Override
    public void onEnter(SceneContext scene) {
        // Entry 2 of the quest status list decides whether the idol is held back. For example, an
        // active quest at stage 5 with no remembered time slot hides the idol, while the same
        // stage with a remembered slot, or an inactive quest at stage 4, shows it.
        QuestStatus status = EventParameter.instance.questStatusList.get(2);

        // The door hotspot is added before any early return, so it exists in every time slot and
        // quest state.
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR2,
                new Direction[]{Direction.UP},
                584f,
                336f,
                124f,
                40f,
                Event801A.class.getName()
        ));

        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DUSK)
            return;

        // no idol while the quest sits at stage 4, or past it without a remembered time slot
        if (status.isQuestActive()
                && (status.getQuestStage() == 4
                || (status.getQuestStage() > 4
                && EventParameter.instance.rememberTimeSlot == null))) {

            return;
        }

        idol = ActorType.IDOL.getNewInstance(
                380f,
                560f,
                SceneType.STAGE,
                scene
        );

        idol.startWander(
                WanderMode.HORIZONTAL,
                40f
        );

        idol.createDefaultHotSpot(EventQuest00304.class.getName(), "inn");
        addEntity(idol);
    }

    @Override
    public void disposeActors() {
        // idol stays null when onEnter returned early, and this check keeps disposal from failing
        // in those cases.
        if (idol != null) {
            idol.detach();
            idol.dispose();
            idol = null;
        }
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public void onTimeSlotChanged(TimeSlot timeSlot) {

    }
}
