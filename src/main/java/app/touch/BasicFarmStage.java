/*
 * Sets up a farm stage. On entry it places two wandering chickens unless the effective time slot
 * is night, and it registers three hot spots in the shared GameContext list, each starting an
 * event when approached or used from a given direction. loadResources prepares the chicken assets
 * before onEnter creates instances, and disposeActors later detaches and disposes whatever actors
 * onEnter created. Time-slot changes, resource release and weather need no work specific to this
 * stage.
 */
package app.touch;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1101A;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1103;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1104;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09000;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

public final class BasicFarmStage extends StageBase {
    /**
     * Holds the chickens created by onEnter. It stays null when the stage was entered at night,
     * which is why disposeActors checks it first.
     */
    public ActorAbstract[] actors;

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onEnter(SceneContext sc) {
        // Chickens appear in every time slot except night: entering in daytime gives two chickens,
        // and entering at night gives none.
        if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            actors = new ActorAbstract[2];
            actors[0] = ActorType.CHICKEN.getNewInstance(
                    512.0F, 420.0F, SceneType.STAGE, sc);
            actors[1] = ActorType.CHICKEN.getNewInstance(
                    512.0F, 400.0F, SceneType.STAGE, sc);

            // Each chicken is added to the stage before it is set up: it faces down, wanders on
            // both axes with a value of 60.0F, and runs Event1103 when touched.
            for (ActorAbstract a : actors) {
                addEntity(a);
                a.standFacing(Direction.DOWN);
                a.startWander(WanderMode.BOTH, 60.0F);
                a.setTouchEvent(Event1103.class.getName(), null);
            }
        }

        // Hot spots are added to the shared GameContext list rather than kept by this stage, and
        // nothing in this class removes them.
        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT},
                        412.0F, 478.0F, 40F, 222F, Event1101A.class.getName()));


        // Door-type hot spot that is used while facing up and starts EventQuest09000.
        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP},
                        752.0F, 256.0F, 40F, 36F, EventQuest09000.class.getName()));
        // Button-type hot spot, also used while facing up, that starts Event1104.
        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP},
                        912.0F, 380.0F, 144F, 60F, Event1104.class.getName()));
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine e, ResourceLoader l) {
        // Only chicken assets are loaded, which matches the only actor type that onEnter creates.
        GameContext.instance.stageAssets.spawnActor(ActorType.CHICKEN, e, l);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot) {
    }

    @Override
    public final void disposeActors() {
        // The array is null after a night entry because onEnter never allocates it there. Each
        // slot is set to null once that chicken is disposed.
        if (this.actors != null) {
            for (int i = 0; i < this.actors.length; ++i) {
                this.actors[i].detach();
                this.actors[i].dispose();
                this.actors[i] = null;
            }
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
