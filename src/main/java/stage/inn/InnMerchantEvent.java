/*
 * Sets up the inn stage variant with the idol and two merchants, choosing who appears from the
 * effective time slot and the stage of quest entry 3. The idol appears in every slot except night.
 * At quest stage 8 the merchant man appears only at dusk, and the merchant girl at dusk or night.
 * loadResources spawns assets under the same conditions that onEnter uses to create actors, so the
 * two methods must be changed together. disposeActors releases whichever actors were made.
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
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s08_inn.Event801A;

import resource.ResourceLoader;
import scene.SceneContext;

public final class InnMerchantEvent extends StageBase {

    /**
     * The entry is fetched once, when the object is built, but both methods query its stage each
     * time they run.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
    public ActorAbstract idol, merchantGirl, merchantMan;

    @Override
    public void loadResources(org.andengine.engine.Engine engine, ResourceLoader resources) {
        TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

        if (timeSlot != TimeSlot.NIGHT) {
            GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, resources);
        }

        if (questStatus.getQuestStage() == 8) {

            if (timeSlot == TimeSlot.DUSK) {
                GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, resources);
            }

            if (timeSlot == TimeSlot.DUSK
                    || timeSlot == TimeSlot.NIGHT) {

                GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, resources);
            }
        }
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

        // The time slot is read again here instead of being shared with loadResources. For
        // example, at night with quest stage 8 only the merchant girl is created, standing at
        // 448,388 and facing down.
        TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

        if (timeSlot != TimeSlot.NIGHT) {
            //add actor idol
            idol = StageBase.createActor(ActorType.IDOL, 556, 420, scene, Direction.RIGHT, 0f,false, false);
            idol.createHotSpot(EventQuest00403.class.getName(), new Direction[] {Direction.DOWN, Direction.UP, Direction.LEFT}, "inn");
        }

        if(questStatus.getQuestStage() == 8) {
            if(timeSlot == TimeSlot.DUSK)
            {
                //add actor merchantMan
                merchantMan = StageBase.createActor(ActorType.MERCHANT_MAN, 52,560,scene,Direction.RIGHT,0f,false,false);
                // The fully qualified name is needed because EventQuest00403 from the tavern
                // package is already imported for the idol. The merchant man uses the town
                // package's class of the same name.
                merchantMan.createHotSpot(com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00403.class.getName(),new Direction[]{Direction.LEFT,Direction.UP, Direction.DOWN}, "inn");
            }

            if(timeSlot == TimeSlot.DUSK
                    || timeSlot == TimeSlot.NIGHT)
            {
                //add actor merchantGirl
                merchantGirl= StageBase.createActor(ActorType.MERCHANT_GIRL, 448,388,scene,null,0f,false,false);
                if(timeSlot == TimeSlot.NIGHT)
                {
                    merchantGirl.standFacing(Direction.DOWN);

                }
                else
                {
                    merchantGirl.setPosition(348,532);
                    merchantGirl.startWander(WanderMode.BOTH,20f);
                }
                merchantGirl.createDefaultHotSpot(EventQuest00404.class.getName(), "inn");
            }
        }
    }

    @Override
    public void disposeActors() {

        // Each actor is checked for null because onEnter may skip any of them depending on time
        // slot and quest stage. Each is then set back to null so a later disposal skips it.
        if (idol != null) {
            idol.detach();
            idol.dispose();
            idol = null;
        }

        if (merchantGirl != null) {
            merchantGirl.detach();
            merchantGirl.dispose();
            merchantGirl = null;
        }

        if (merchantMan != null) {
            merchantMan.detach();
            merchantMan.dispose();
            merchantMan = null;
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
