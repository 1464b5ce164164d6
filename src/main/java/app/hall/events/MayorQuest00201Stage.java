/*
 * Sets up the hall for one mayor quest step. It adds the same six door and button hotspots as the
 * other hall stages, plus a mayor whose position and pose follow the effective time slot. onEnter
 * creates the mayor, places him, gives him a default hotspot that starts EventQuest00201, adds him
 * to the stage and shows him. disposeActors undoes this. Nothing is loaded or released here, and
 * nothing reacts to a slot change after entry.
 */
package app.hall.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event501A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event502;
import com.torrono.beyondcode.brinolin.stage.s05_hall.Event503;
import com.torrono.beyondcode.brinolin.stage.s05_hall.EventQuest00201;

import app.hotspot.HotSpot;
import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import stage.StageBase;

public final class MayorQuest00201Stage extends StageBase {

    /**
     * Null before onEnter and again after disposeActors; in either state a call to disposeActors
     * throws NullPointerException.
     */
    public ActorAbstract mayor;

    @Override
    public final void onEnter(SceneContext scene) {

        // The door hotspot accepts only the DOWN direction, while the next button accepts all
        // four.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
                                                      new Direction[] { Direction.DOWN },
                                                      348f, 512f, 68f, 40f,
                                                      Event501A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON,
                                                      new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT },
                                                      174f, 278f, 68f, 60f,
                                                      Event502.class.getName()));

        // The four Event503 buttons share every argument except the first coordinate.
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

        // Spawned at 0,0 and moved below. A slot that matches none of the branches leaves him at
        // 0,0, but he still gets his hotspot and is made visible.
        mayor = ActorType.MAYOR.getNewInstance(0f, 0f, SceneType.STAGE, scene);

        // The effective slot is read again for each comparison instead of being stored once. At
        // dawn he wanders vertically from (144, 332), with 20f passed to startWander.
        if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
            mayor.setPosition(144f, 332f);
            mayor.startWander(WanderMode.VERTICAL, 20f);
        }

        else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
            mayor.setPosition(636f, 326f);
            mayor.standFacing(Direction.RIGHT);
        }

        else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK ||
                GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {

            mayor.setPosition(560f, 112f);
            mayor.standFacing(Direction.UP);
        }

        // The null option means the hotspot hands no extra data to EventQuest00201.
        mayor.createDefaultHotSpot(EventQuest00201.class.getName(), null);

        StageBase.addEntity(mayor);

        // Shown on every path through onEnter, unlike HallStage, which can hide its actors.
        mayor.setVisible(true);
    }

    @Override
    public final void loadResources(final org.andengine.engine.Engine engine, ResourceLoader stack) {

    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {

    }

    @Override
    public final void disposeActors() {
        // Detaches, disposes and then clears the field, so the stage keeps no reference to the
        // disposed actor.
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
