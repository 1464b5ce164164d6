/*
 * Home stage that, on entry, adds seven hotspots to the shared GameContext list and creates the
 * familiar actor. It then places or hides the actor according to the stage of the first quest
 * status, and sets the HOME_CanSleep flag from that same stage. disposeActors dismantles the actor
 * and bounds that onEnter created, so it relies on onEnter having run first.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event101;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event105;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event106A;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event107;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event108;
import com.torrono.beyondcode.brinolin.stage.s01_home.Event110;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00102;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00103;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00104;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00105;

import java.util.ArrayList;

import app.hotspot.HotSpot;
import app.interact.NullHotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class FamiliarHomeStage extends StageBase {
    /**
     * Created on every entry, but added to the shared entities only at quest stage 6. It is set to
     * null in disposeActors.
     */
    public NullHotSpot bounds;
    /**
     * Assigned in onEnter. disposeActors dereferences it without a null check.
     */
    public ActorAbstract familiar;

    
    @Override
    public final void onEnter(final SceneContext context) {
        // Each hotspot takes a trigger type, a facing direction, four float values and the class
        // name of the event it starts. All seven are added on every entry, whatever the quest
        // stage.
        final HotSpot event101Spot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.LEFT, 120.0f, 374.0f, 60.0f, 60.0f, Event101.class.getName());
        GameContext.instance.hotSpots.add(event101Spot);
        final HotSpot doorSpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, Direction.DOWN, 380.0f, 698.0f, 96.0f, 64.0f, EventQuest00102.class.getName());
        GameContext.instance.hotSpots.add(doorSpot);
        final HotSpot event105Spot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.RIGHT, 482.0f, 284.0f, 40.0f, 148.0f, Event105.class.getName());
        GameContext.instance.hotSpots.add(event105Spot);
        final HotSpot event106ASpot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 504.0f, 524.0f, 52.0f, 40.0f, Event106A.class.getName());
        GameContext.instance.hotSpots.add(event106ASpot);
        final HotSpot event107Spot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 210.0f, 240.0f, 54.0f, 54.0f, Event107.class.getName());
        GameContext.instance.hotSpots.add(event107Spot);
        final HotSpot event110Spot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 310.0f, 268.0f, 60.0f, 30.0f, Event110.class.getName());
        GameContext.instance.hotSpots.add(event110Spot);
        final HotSpot event108Spot = new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 404.0f, 268.0f, 60.0f, 30.0f, Event108.class.getName());
        GameContext.instance.hotSpots.add(event108Spot);
        (this.familiar = ActorType.FAMILIAR.getNewInstance(0.0f, 0.0f, SceneType.STAGE, context)).attachActionBubble(GameContext.instance.getHud());
        StageBase.addEntity(this.familiar);
        this.bounds = new NullHotSpot(0.0f, 0.0f, 376.0f, 566.0f);
        // The branches read the stage of questStatusList index 0. Stage 6 places the familiar
        // facing right with an EventQuest00103 hotspot and adds an EventQuest00105 event trigger
        // plus the bounds. Stage 7 sets it wandering, above 7 hides it, and below 6 none of the
        // branches run.
        if (EventParameter.instance.questStatusList.get(0).getQuestStage() == 6) {
            this.familiar.setPosition(280.0f, 492.0f);
            this.familiar.standFacing(Direction.RIGHT);
            this.familiar.createDefaultHotSpot(EventQuest00103.class.getName(), null);
            this.familiar.setVisible(true);
            final HotSpot quest00105Spot = new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.UP, 280.0f, 440.0f, 100.0f, 45.0f, EventQuest00105.class.getName());
            GameContext.instance.hotSpots.add(quest00105Spot);
            GameContext.instance.entities.add(this.bounds);
        }
        else if (EventParameter.instance.questStatusList.get(0).getQuestStage() == 7) {
            // At stage 7 the familiar wanders horizontally with 40.0 as the wander argument, and
            // its hotspot starts EventQuest00104. The bounds are not added in this branch.
            this.familiar.setPosition(528.0f, 592.0f);
            this.familiar.startWander(WanderMode.HORIZONTAL, 40.0f);
            this.familiar.createDefaultHotSpot(EventQuest00104.class.getName(), null);
            this.familiar.setVisible(true);
        }
        else if (EventParameter.instance.questStatusList.get(0).getQuestStage() > 7) {
            this.familiar.setVisible(false);
        }
        // The flag is written on every entry. Stage 6 gives false, and stage 7 or higher gives
        // true.
        final QuestFlagManager.QuestFlagBooleanType homeCanSleep = QuestFlagManager.QuestFlagBooleanType.HOME_CanSleep;
        final ArrayList<QuestStatus> questStatusList = EventParameter.instance.questStatusList;
        boolean value = false;
        if (questStatusList.get(0).getQuestStage() >= 7) {
            value = true;
        }
        homeCanSleep.setValue(value);
    }
    
    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, final ResourceLoader loader) {
        // Only the familiar's resources are requested, and releaseResources below releases
        // nothing.
        GameContext.instance.stageAssets.spawnActor(ActorType.FAMILIAR, engine, loader);
    }
    
    @Override
    public final void releaseResources() {
    }
    
    @Override
    public final void onTimeSlotChanged(final TimeSlot timeSlot) {
    }
    
    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // This stage gives no weather type of its own.
        return null;
    }
    
    @Override
    public final void disposeActors() {
        // Takes the familiar out of the shared entities, then stops and disposes it. The bounds
        // reference is dropped by nulling the field.
        GameContext.instance.entities.remove(this.familiar);
        this.familiar.stop();
        this.familiar.dispose();
        this.bounds = null;
    }
}
