/*
 * Sets up the inn stage variant with a second town woman. onEnter registers the door hotspot, then
 * always builds the woman, tints her with a quest flag color, faces her right and adds her to the
 * stage. Only at night does she wander and get a hotspot; in any other slot she stays in the scene
 * but hidden. loadResources spawns her assets unconditionally to match.
 */
package stage.inn;

import app.hotspot.HotSpot;
import game.GameContext;
import stage.StageBase;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;
import com.torrono.beyondcode.brinolin.stage.s08_inn.EventQuest00201;

import resource.ResourceLoader;
import scene.SceneContext;

public final class InnWomanEvent extends StageBase {

    public ActorAbstract woman;

    @Override
    public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resources) {
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, resources);
    }

    @Override
    public void onEnter(SceneContext scene) {
        GameContext.instance.hotSpots.add(new HotSpot(
                HotSpotTriggerType.TRIGGER_USE_DOOR2,
                new Direction[]{Direction.UP},
                584f,
                336f,
                124f,
                40f,
                Event801A.class.getName()
        ));

        woman = ActorType.WOMAN_02.getNewInstance(
                356f,
                560f,
                SceneType.STAGE,
                scene
        );

        woman.setTint(QuestFlagManager.QuestFlagColorType.QUEST001_TownWoman02Actor.getValue());
        woman.standFacing(Direction.RIGHT);
        addEntity(woman);

        // The woman is created before this check in every slot, which is what lets disposeActors
        // skip a null check.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
            woman.startWander(
                    WanderMode.HORIZONTAL,
                    60f
            );

            woman.createDefaultHotSpot(EventQuest00201.class.getName(), null);
        } else {
            woman.setVisible(false);
        }

    }

    @Override
    public void disposeActors() {
        // There is no null check, so onEnter must have run first. Disposal can happen only once
        // per onEnter, because woman is null afterwards and a second call would throw a
        // NullPointerException.
        woman.detach();
        woman.dispose();
        woman = null;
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
