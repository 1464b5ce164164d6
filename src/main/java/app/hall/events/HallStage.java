/*
 * Populates the hall stage with its fixed interaction points and two standing actors, then tears
 * those actors down again. onEnter registers six hotspots in the shared GameContext list, each
 * naming the event class it starts. It then creates the uncle and bartender, links them to the
 * shared action bubble and adds them to the stage. A quest check decides whether the hall assets
 * show the mayor or both actors are hidden. loadResources prepares the two actor types, and
 * disposeActors relies on onEnter having set both fields first.
 */
package app.hall.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event502;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event503;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import stage.StageBase;

public final class HallStage extends StageBase {

    /**
     * Set only by onEnter; disposeActors throws NullPointerException if it runs before onEnter.
     */
    public ActorAbstract uncle;
    public ActorAbstract bartender;

    @Override
    public final void onEnter(SceneContext scene) {

        // Hotspots go into a list owned by GameContext rather than by this stage, so this class
        // never removes them.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
                                                      new Direction[] { Direction.DOWN },
                                                      348f, 512f, 68f, 40f,
                                                      Event501A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT },
                                                      174f, 278f, 68f, 60f,
                                                      Event502.class.getName()));

        // Event503 is registered four times; the entries differ only in their first coordinate
        // (132, 232, 476, 572), so every one of these button areas leads to the same event.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      Direction.UP,
                                                      132f, 160f, 56f, 40f,
                                                      Event503.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      Direction.UP,
                                                      232f, 160f, 56f, 40f,
                                                      Event503.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      Direction.UP,
                                                      476f, 160f, 56f, 40f,
                                                      Event503.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      Direction.UP,
                                                      572f, 160f, 56f, 40f,
                                                      Event503.class.getName()));

        uncle = ActorType.UNCLE.getNewInstance(410f, 318f, SceneType.STAGE, scene);
        uncle.standFacing(Direction.UP);
        // Both actors share the single action bubble held by GameContext.
        uncle.attachActionBubble(GameContext.instance.getActionBubble());
        StageBase.addEntity(uncle);

        bartender = ActorType.BARTENDER.getNewInstance(270f, 318f, SceneType.STAGE, scene);
        bartender.standFacing(Direction.UP);
        bartender.attachActionBubble(GameContext.instance.getActionBubble());
        StageBase.addEntity(bartender);

        // Only quest entry 0 is read, and get(0) throws IndexOutOfBoundsException on an empty
        // list. Done with progress 2 shows the mayor, and the cast throws ClassCastException
        // unless stageAssets is a HallStageAssets. Done with progress 1, or not done at all, hides
        // both actors instead.
        if(EventParameter.instance.questStatusList.get(0).isDone() && EventParameter.instance.questStatusList.get(0).getProgress() == 2) {
            ((HallStageAssets) GameContext.instance.stageAssets).setMayorVisible(true);
        } else {
            // Hidden actors stay created and added, so disposeActors still finds them.
            uncle.setVisible(false);
            bartender.setVisible(false);
        }
    }

    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, ResourceLoader stack) {

        // Requests resources for exactly the two actor types that onEnter creates.
        GameContext.instance.stageAssets.spawnActor(ActorType.UNCLE, engine, stack);
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, stack);
    }

    /**
     * Left empty, so both actors keep their onEnter placement if the time slot changes while the
     * stage is active.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    @Override
    public final void disposeActors() {
        // Each actor is detached before it is disposed.
        uncle.detach();
        uncle.dispose();

        bartender.detach();
        bartender.dispose();
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {

        // Returns null rather than an effect type, so callers must handle null.
        return null;
    }
}
