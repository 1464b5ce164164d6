/*
 * Fills a stage on entry. It registers three hotspots, each naming the event it starts by class
 * name. It then reads a saved quest status and the time slot to decide whether to spawn the
 * Fighter Master, the Thief Master as well, or neither. Both values are read into fields when the
 * object is constructed, not when onEnter runs. disposeActors tears down whichever actors onEnter
 * created.
 */
package brirevel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2101A;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2102;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2103;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00502;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class BrireVelQuestStage extends StageBase
{

    public ActorAbstract brireVel;  // Fighter Master
    public ActorAbstract thiefMaster;  // Thief Master (optional)
    /**
     * Captured once by the field initializer at construction, so later time-slot changes do not
     * update it.
     */
    public final TimeSlot timeSlotAtEntry = GeneralParameter.current.getEffectiveTimeSlot();
    /**
     * Entry at index 4 of the shared quest status list, also fetched at construction.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);


    @Override
    public final void onEnter(SceneContext pScene)
    {

        // The same three hotspots are also registered by BrireVelRoom and CatCutsceneStage.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.RIGHT },
                324.0f, 210.0f, 60.0f, 40.0f, Event2101A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                194.0f, 200.0f, 40.0f, 6.0f, Event2102.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                270.0f, 200.0f, 20.0f, 6.0f, Event2103.class.getName()));

        // Only quest stages 26, 27 and 28 enter this block. Stage 25 or 29, for example, falls
        // through to the DAWN check below, so the Fighter Master can still appear then.
        if ((this.questStatus.getQuestStage() > 25) &&
                (this.questStatus.getQuestStage() <= 28))
        {
            if (this.questStatus.getQuestStage() <= 27)
            {   // Spawn Fighter Master and Thief Master
                // Must be created before the Thief Master, whose x position comes from this
                // actor's getBubbleXFromSelf.
                this.brireVel = StageBase.createActor(ActorType.FIGHTER_MASTER,
                        190.0f, 326.0f, pScene, Direction.RIGHT, 0.0f, true, false);
                this.brireVel.standWaiting(Direction.RIGHT);
                this.brireVel.actionBubble.show(Integer.MAX_VALUE, null);

                // All three spawn paths bind the actor to EventQuest00502 with the tag
                // fighter_master.
                this.brireVel.setEvent(
                        EventQuest00502.class.getName(), "fighter_master");

                // Thief Master is placed relative to Fighter Master.
                this.thiefMaster = StageBase.createActor(ActorType.THIEF_MASTER,
                        this.brireVel.getBubbleXFromSelf(Direction.RIGHT), 348.0f, pScene, Direction.LEFT, 0.0f, true, false);
                this.thiefMaster.standWaiting(Direction.LEFT);
                this.thiefMaster.actionBubble.show(Integer.MAX_VALUE, null);
            }
            else if (this.questStatus.getQuestStage() == 28)
            {   // Spawn Fighter Master only
                // Stage 28 differs from stages 26 and 27. It spawns at y 286 instead of 326,
                // passes a null direction and different trailing arguments, and does not call
                // standWaiting or show a bubble.
                this.brireVel = StageBase.createActor(ActorType.FIGHTER_MASTER,
                        190.0f, 286.0f, pScene, null, 30.0f, false, false);
                this.brireVel.setEvent(
                        EventQuest00502.class.getName(), "fighter_master");
            }
        }
        else if (this.timeSlotAtEntry == TimeSlot.DAWN)
        {
            // Reuses the stage-28 arguments.
            this.brireVel = StageBase.createActor(ActorType.FIGHTER_MASTER,
                    190.0f, 286.0f, pScene, null, 30.0f, false, false);
            this.brireVel.setEvent(
                    EventQuest00502.class.getName(), "fighter_master");
        }
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine pEngine, ResourceLoader pResourceLoader)
    {
        // Both actor types are prepared unconditionally, so their assets exist even when onEnter
        // spawns neither.
        GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, pEngine, pResourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.THIEF_MASTER, pEngine, pResourceLoader);
    }


    @Override
    public final void onTimeSlotChanged(TimeSlot pTimeSlot)
    {

    }


    @Override
    public final void disposeActors()
    {
        // The null checks cover entries where one or both actors were never spawned. Resetting the
        // fields to null makes a repeated call do nothing.
        if (this.brireVel != null)
        {
            this.brireVel.detachSelf();
            this.brireVel.dispose();
            this.brireVel = null;
        }
        if (this.thiefMaster != null)
        {
            this.thiefMaster.detachSelf();
            this.thiefMaster.dispose();
            this.thiefMaster = null;
        }
    }


    @Override
    public final void releaseResources()
    {
    }


    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        return null;
    }

}
