/*
 * Builds the town variant of the avenue: the same three stage hot spots plus five actors. All five
 * actors are created in every time slot, then repositioned, hidden or left standing according to
 * the effective time slot; TORRI also depends on quest status entry 1. Because onEnter always
 * assigns all five fields, disposeActors releases them without null checks, but it depends on
 * onEnter having run first. loadResources spawns exactly the five actor types that onEnter
 * instantiates.
 */
package app.avenue;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event401A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00204;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00205;

import game.GameContext;
import app.hotspot.HotSpot;
import stage.StageBase;
import org.andengine.engine.Engine;
import scene.SceneContext;
import resource.ResourceLoader;

public final class AvenueTownScene extends StageBase {

    public ActorAbstract richmanActor;
    public ActorAbstract torriActor;
    public ActorAbstract woman03Actor;
    public ActorAbstract manActor;
    public ActorAbstract womanActor;

    @Override
    public final void releaseResources() {}

    @Override
    public final void disposeActors() {
        // Each actor is detached, disposed and its field cleared, so all five fields are null
        // between visits.
        this.manActor.detachSelf();
        this.manActor.dispose();
        this.manActor = null;
        this.womanActor.detachSelf();
        this.womanActor.dispose();
        this.womanActor = null;
        this.richmanActor.detachSelf();
        this.richmanActor.dispose();
        this.richmanActor = null;
        this.woman03Actor.detachSelf();
        this.woman03Actor.dispose();
        this.woman03Actor = null;
        this.torriActor.detachSelf();
        this.torriActor.dispose();
        this.torriActor = null;
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot) {}

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }

    @Override
    public final void loadResources(Engine pEngine, ResourceLoader pResourceLoader) {
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_01, pEngine, pResourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, pEngine, pResourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.RICHMAN_01, pEngine, pResourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, pEngine, pResourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TORRI, pEngine, pResourceLoader);
    }

    @Override
    public final void onEnter(SceneContext pSceneContext) {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN },
                540.0f, 938.0f, 172.0f, 16.0f,
                Event401A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP },
                856.0f, 258.0f, 92.0f, 56.0f,
                Event402A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.LEFT },
                418.0f, 284.0f, 164.0f, 288.0f,
                EventQuest00103.class.getName()));
        // MAN_01 starts at 1006, 400 facing left with its hot spot. At DAWN or NIGHT it moves to
        // 806, 480 and wanders, the same position the basic variant gives MAN_01.
        this.manActor = ActorType.MAN_01.getNewInstance(1006.0f, 400.0f, SceneType.STAGE, pSceneContext);
        final ActorAbstract manActor = this.manActor;
        final QuestFlagManager.QuestFlagColorType manActor2 = QuestFlagManager.QuestFlagColorType.QUEST001_AvenueManActor01;
        manActor.setTint(manActor2.getValue());
        this.manActor.attachActionBubble(GameContext.instance.getActionBubble());
        this.manActor.standFacing(Direction.LEFT);
        addEntity(this.manActor);
        this.manActor.createDefaultHotSpot(EventQuest00201.class.getName(), null);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.manActor.setPosition(806.0f, 480.0f);
            this.manActor.startWander(WanderMode.BOTH, 40.0f);
        }
        // WOMAN_02 is hidden at DAWN and NIGHT, so it is visible at DAYTIME and DUSK.
        this.womanActor = ActorType.WOMAN_02.getNewInstance(926.0f, 400.0f, SceneType.STAGE, pSceneContext);
        final ActorAbstract womanActor = this.womanActor;
        final QuestFlagManager.QuestFlagColorType womanActor2 = QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman02Actor;
        womanActor.setTint(womanActor2.getValue());
        this.womanActor.attachActionBubble(GameContext.instance.getActionBubble());
        this.womanActor.standFacing(Direction.RIGHT);
        this.womanActor.createDefaultHotSpot(EventQuest00202.class.getName(), null);
        addEntity(this.womanActor);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.womanActor.setVisible(false);
        }
        // RICHMAN_01 is hidden at DAYTIME and NIGHT, so it is visible at DAWN and DUSK.
        this.richmanActor = ActorType.RICHMAN_01.getNewInstance(1032.0f, 720.0f, SceneType.STAGE, pSceneContext);
        this.richmanActor.setTint(womanActor2.getValue());
        this.richmanActor.attachActionBubble(GameContext.instance.getActionBubble());
        this.richmanActor.standFacing(Direction.RIGHT);
        this.richmanActor.createDefaultHotSpot(EventQuest00203.class.getName(), null);
        addEntity(this.richmanActor);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.richmanActor.setVisible(false);
        }
        // Unlike the three actors above, WOMAN_03 gets no action bubble, and it is hidden only at
        // NIGHT.
        this.woman03Actor = ActorType.WOMAN_03.getNewInstance(564.0f, 440.0f, SceneType.STAGE, pSceneContext);
        this.woman03Actor.setTint(womanActor2.getValue());
        this.woman03Actor.standFacing(Direction.LEFT);
        this.woman03Actor.createDefaultHotSpot(EventQuest00204.class.getName(), null);
        addEntity(this.woman03Actor);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            this.woman03Actor.setVisible(false);
        }
        // TORRI gets no default hot spot. When shown, it instead gets EventQuest00205 bound to the
        // DOWN and RIGHT directions.
        this.torriActor = ActorType.TORRI.getNewInstance(1192.0f, 276.0f, SceneType.STAGE, pSceneContext);
        this.torriActor.standFacing(Direction.DOWN);
        addEntity(this.torriActor);
        // Torri only shows up in daytime once quest 1 has reached step 4
        if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAYTIME || EventParameter.instance.questStatusList.get(1).getProgress() < 4) {
            this.torriActor.setVisible(false);
            // Returning here skips the event binding, so a hidden Torri never carries
            // EventQuest00205.
            return;
        }
        // Visibility is set explicitly instead of relying on the actor's initial state.
        this.torriActor.setVisible(true);
        this.torriActor.setEventWithDirections(EventQuest00205.class.getName(), new Direction[] { Direction.DOWN, Direction.RIGHT }, null);
    }
}
