/*
 * Builds the hall for the EventQuest00401 step, with the six shared hotspots and a mayor placed by
 * the effective time slot. Each time-slot case gives the mayor one hotspot, chosen by whether
 * EventQuest10101 is available for "mayor". If it is, the hotspot starts that event with the
 * option "mayor"; otherwise it starts EventQuest00401 with no option. Unlike the other hall
 * stages, the mayor comes from StageBase.createActor. disposeActors detaches, frees and clears
 * him.
 */
package app.hall.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest10101;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event502;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event503;
import com.torrono.beyondcode.brinolin.stage.s05_hall.EventQuest00401;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import stage.StageBase;

public final class MayorQuest00401Stage extends StageBase {

    /**
     * Null until onEnter and after disposeActors; disposeActors throws NullPointerException if
     * called in either state.
     */
    public ActorAbstract mayor;

    @Override
    public final void onEnter(SceneContext scene) {

        // The door and button hotspots match the other hall stages exactly, so changes here
        // usually belong in all of them.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
                                                      new Direction[] { Direction.DOWN },
                                                      348f, 512f, 68f, 40f,
                                                      Event501A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT },
                                                      174f, 278f, 68f, 60f,
                                                      Event502.class.getName()));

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

        // Created at 0,0 facing DOWN, with the remaining arguments as given. A slot with no
        // matching case leaves the mayor at 0,0 with no hotspot at all.
        mayor = StageBase.createActor(ActorType.MAYOR, 0f, 0f, scene, Direction.DOWN, 0f, false, false);

        // Switching on an enum throws NullPointerException if getEffectiveTimeSlot returns null.
        switch(GeneralParameter.current.getEffectiveTimeSlot()) {
            // Dawn: stands at (108, 220) facing right, without wandering.
            case DAWN: {
                mayor.setPosition(108f, 220f);
                mayor.standFacing(Direction.RIGHT);

                // The EventQuest10101 check is repeated in every case. While that quest is
                // available for "mayor" it takes priority, and EventQuest00401 is used only once
                // it is not.
                if(EventQuest10101.isAvailable("mayor")) {
                    // The explicit directions RIGHT, UP and DOWN leave out LEFT, so the hotspot
                    // cannot be used while facing left.
                    mayor.createHotSpot(EventQuest10101.class.getName(),
                                        new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN },
                                        "mayor");
                } else {
                    mayor.createHotSpot(EventQuest00401.class.getName(),
                                        new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN },
                                        null);
                }

                break;
            }
            // Daytime: starts at (636, 246) and wanders vertically with 50f, using the same
            // hotspot choice and directions as dawn.
            case DAYTIME: {
                mayor.setPosition(636f, 246f);
                mayor.startWander(WanderMode.VERTICAL, 50f);

                if(EventQuest10101.isAvailable("mayor")) {
                    mayor.createHotSpot(EventQuest10101.class.getName(),
                                        new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN },
                                        "mayor");
                } else {
                    mayor.createHotSpot(EventQuest00401.class.getName(),
                                        new Direction[] { Direction.RIGHT, Direction.UP, Direction.DOWN },
                                        null);
                }

                break;
            }
            // Dusk falls through to night, so both slots share one placement and hotspot setup.
            case DUSK:
            case NIGHT: {
                // Placed at (508, 332) and wandering in BOTH mode with 30f.
                mayor.setPosition(508f, 332f);
                mayor.startWander(WanderMode.BOTH, 30f);

                if(EventQuest10101.isAvailable("mayor")) {
                    // Dusk and night use the default hotspot instead of an explicit direction
                    // list; only the option and event class still depend on the quest check.
                    mayor.createDefaultHotSpot(EventQuest10101.class.getName(), "mayor");
                } else {
                    mayor.createDefaultHotSpot(EventQuest00401.class.getName(), null);
                }

                break;
            }
        }
    }

    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, ResourceLoader stack) {

    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    @Override
    public final void disposeActors() {
        // Detaches, disposes and nulls the mayor, in that order.
        mayor.detach();
        mayor.dispose();
        mayor = null;
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {

        return null;
    }
}
