/*
 * Sets up the pier stage for quest 005. It registers the same two fixed triggers and angler hot
 * spot as the quest 004 stage. Outside night it also places three tinted beach actors, and all of
 * their hot spots fire EventQuest00501 with a string naming the actor. The time slot is captured
 * once at construction and used by both loadResources and onEnter, so asset loading and actor
 * placement always agree. This holds even if the slot changes between those calls.
 * onTimeSlotChanged and releaseResources do nothing. disposeActors tears down whichever actors
 * exist.
 */
package pier.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3501A;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3502;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;

import stage.StageBase;

import app.hotspot.HotSpot;
import game.GameContext;
import scene.SceneContext;
import resource.ResourceLoader;

import org.andengine.engine.Engine;

public final class PierQuest005Event extends StageBase
{
    /**
     * Fixed for the object's lifetime. Later time-slot changes do not affect which actors appear.
     */
    public final TimeSlot timeSlot;
    /**
     * All three actors stay null when the captured slot is night.
     */
    public ActorAbstract elderMan;
    public ActorAbstract beachMan;
    public ActorAbstract beachWoman;

    public PierQuest005Event()
    {
        GeneralParameter parameter = GeneralParameter.current;
        this.timeSlot = parameter.getEffectiveTimeSlot();
    }

    @Override
    public final void onEnter(SceneContext ctx)
    {
        // Same rectangles and events as the quest 004 pier setup when quest 94 is not at stage 2.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.UP }, 726.0F, 288.0F, 160.0F, 20.0F, Event3501A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP }, 1106.0F, 864.0F, 36.0F, 20.0F, Event3502.class.getName()));

        PierStageAssets stage = (PierStageAssets)GameContext.instance.stageAssets;
        ActorAbstract angler = stage.angler;
        if (EventParameter.instance.isStageUnlockedByQuest(StageType.PIER) && angler != null && angler.visible)
        {
            angler.createHotSpot(Event3503.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
        }
        // Actor resources are only loaded outside of the night time slot
        if (this.timeSlot != TimeSlot.NIGHT)
        {
            // The elder man and beach man use createDefaultHotSpot. The woman's hot spot instead
            // lists DOWN, UP and RIGHT explicitly. The last argument tells EventQuest00501 which
            // actor was used.
            this.elderMan = StageBase.createActor(ActorType.BEACH_ELDERMAN_01, 1284.0F, 852.0F, ctx, Direction.LEFT, 60.0F, false, false);
            this.elderMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachElderMan01Actor.getValue());
            this.elderMan.createDefaultHotSpot(EventQuest00501.class.getName(), "beach_elderman_01");

            this.beachMan = StageBase.createActor(ActorType.BEACH_MAN_02, 284.0F, 864.0F, ctx, Direction.LEFT, 40.0F, false, false);
            // The tints reuse colour flags named for quest 004.
            this.beachMan.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_GalroRelBeachMan02Actor.getValue());
            this.beachMan.createDefaultHotSpot(EventQuest00501.class.getName(), "beachman_02");

            this.beachWoman = StageBase.createActor(ActorType.BEACH_WOMAN_01, 800.0F, 536.0F, ctx, Direction.UP, 50.0F, false, false);
            this.beachWoman.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_PierBeachWoman03Actor.getValue());
            this.beachWoman.createHotSpot(EventQuest00501.class.getName(), new Direction[] { Direction.DOWN, Direction.UP, Direction.RIGHT }, "beachwoman_01");
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resources)
    {
        // Spawns the same three actor types onEnter creates, under the same night test. At night
        // neither method does any actor work.
        if (this.timeSlot != TimeSlot.NIGHT)
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_ELDERMAN_01, engine, resources);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_02, engine, resources);
            GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_01, engine, resources);
        }
    }

    @Override
    public final void releaseResources()
    {
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot)
    {}

    @Override
    public final void disposeActors()
    {
        // Each actor may be null, both at night and after an earlier disposeActors call, so each
        // is checked separately and cleared after disposal.
        if (this.elderMan != null)
        {
            this.elderMan.detach();
            this.elderMan.dispose();
            this.elderMan = null;
        }
        if (this.beachMan != null)
        {
            this.beachMan.detach();
            this.beachMan.dispose();
            this.beachMan = null;
        }
        if (this.beachWoman != null)
        {
            this.beachWoman.detach();
            this.beachWoman.dispose();
            this.beachWoman = null;
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType()
    {
        return null;
    }
}
