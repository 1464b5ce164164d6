/*
 * Farm stage that adds an idol to the chickens and hot spots. onEnter creates chickens outside
 * night, registers three hot spots in the shared GameContext list, and always creates the idol. It
 * adds the idol to the stage only in daytime while quest status 89 is not completed. loadResources
 * has to run first so that chicken and idol assets both exist when onEnter creates instances.
 * disposeActors releases the chickens when they are present and then the idol.
 */
package app.touch;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1101A;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1103;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1104;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09000;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import scene.SceneContext;
import resource.ResourceLoader;

import org.andengine.util.color.Color;

public final class FarmStage extends StageBase {
    /**
     * Chickens created by onEnter; this is null if the stage was entered at night.
     */
    public ActorAbstract[] actors;
    /**
     * Assigned on every entry, including entries where it is not added to the stage. disposeActors
     * relies on this assignment having happened.
     */
    public ActorAbstract idol;

    @Override
    public final void releaseResources() {
    }

    @Override
    public final void onEnter(SceneContext sc) {
        // Same rule as the plain farm stage: there are two chickens in any slot except night.
        if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            actors = new ActorAbstract[2];
            actors[0] = ActorType.CHICKEN.getNewInstance(512.0F, 420.0F, SceneType.STAGE, sc);
            actors[1] = ActorType.CHICKEN.getNewInstance(512.0F, 400.0F, SceneType.STAGE, sc);

            for (ActorAbstract a : actors) {
                addEntity(a);
                a.standFacing(Direction.DOWN);
                a.startWander(WanderMode.BOTH, 60.0F);
                a.setTouchEvent(Event1103.class.getName(), null);
            }
        }

        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[]{Direction.LEFT},
                        412.0F, 478.0F, 40F, 222F, Event1101A.class.getName()));


        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[]{Direction.UP},
                        752.0F, 256.0F, 40F, 36F, EventQuest09000.class.getName()));
        GameContext.instance.hotSpots.add(
                new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[]{Direction.UP},
                        912.0F, 380.0F, 144F, 60F, Event1104.class.getName()));

        // The idol is created before the visibility check, so it exists whatever the time slot or
        // quest state.
        idol = ActorType.IDOL.getNewInstance(596.0F, 384.0F, SceneType.STAGE, sc);
        // Both conditions must hold. In daytime with the quest at index 89 still open, the idol is
        // added and wanders. In any other slot, or once that quest is completed, the idol is
        // created but kept off the stage.
        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME &&
                !EventParameter.instance.questStatusList.get(89).isCompleted()) {
            // The idol wanders horizontally only, with a value of 20.0F against the chickens'
            // 60.0F. Touching it starts EventQuest00302.
            idol.startWander(WanderMode.HORIZONTAL, 20.0F);
            idol.setTouchEvent(EventQuest00302.class.getName(), null);
            addEntity(idol);
        }
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine e, ResourceLoader l) {
        GameContext.instance.stageAssets.spawnActor(ActorType.CHICKEN, e, l);
        // Idol assets load unconditionally because onEnter creates the idol on every entry.
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, e, l);
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot slot) {
        if (slot == TimeSlot.NIGHT) {
            Color night = StageAssetAbstract.nightColor;
            return;
        }
        Color day = Color.a;
    }

    @Override
    public final void disposeActors() {
        int count;
        // Chickens exist only after a non-night entry, so they are skipped when the array was
        // never allocated.
        if (actors != null) {
            for (count = 0; count < actors.length; ++count) {
                actors[count].detach();
                actors[count].dispose();
                actors[count] = null;
            }
        }

        // The idol has no null check and is only assigned in onEnter, so onEnter must have run
        // before this.
        idol.detach();
        idol.dispose();
        idol = null;
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
