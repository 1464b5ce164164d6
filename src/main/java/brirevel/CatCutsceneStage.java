/*
 * Registers the three shared door and button hotspots on entry. Unless the time slot is NIGHT or
 * the QUEST102_Cat05_Done flag is set, it also spawns a cat actor with its own hotspot for
 * EventQuest00406 and creates a meow sound track. loadResources checks only the flag, so at night
 * the cat's assets load but no cat is created. disposeActors releases the cat and the sound
 * independently, each only if present.
 */
package brirevel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2101A;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2102;
import com.torrono.beyondcode.brinolin.stage.s21_brirevel.Event2103;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.EventQuest00406;

import app.music.MusicTrack;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import scene.SceneContext;

import resource.ResourceLoader;

public final class CatCutsceneStage extends StageBase
{

    /**
     * Set only when onEnter's condition holds, otherwise null.
     */
    public ActorAbstract cat;  // cat_05
    public MusicTrack meowSound;


    @Override
    public final void onEnter(SceneContext pScene)
    {

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.RIGHT },
                324.0f, 210.0f, 60.0f, 40.0f, Event2101A.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                194.0f, 200.0f, 40.0f, 6.0f, Event2102.class.getName()));

        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, new Direction[] { Direction.UP },
                270.0f, 200.0f, 20.0f, 6.0f, Event2103.class.getName()));

        // Set up cutscene cat, if applicable.
        if ((GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) && (!QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat05_Done.getValue()))
        {
            // At DAWN with the flag unset, the cat spawns at (112, 380) facing LEFT. At NIGHT, or
            // with the flag set, none of this block runs.
            this.cat = StageBase.createActor(ActorType.CAT_05,
                    112.0f, 380.0f, pScene, Direction.LEFT, 0.0f, true, false);
            // The hotspot belongs to the actor, accepts LEFT, RIGHT and DOWN, and uses cat_05 as
            // its tag.
            this.cat.createHotSpot(EventQuest00406.class.getName(),
                    new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.DOWN }, "cat_05");

            // Created only alongside the cat, so after an entry where the condition fails both
            // fields are null.
            this.meowSound = new MusicTrack("effect/cat_meow.ogg", false, false, 1.2f);
        }
    }


    @Override
    public final void loadResources(org.andengine.engine.Engine pEngine, ResourceLoader pResourceLoader)
    {
        // Omits the NIGHT check that onEnter applies.
        if (!QuestFlagManager.QuestFlagBooleanType.QUEST102_Cat05_Done.getValue())
        {
            GameContext.instance.stageAssets.spawnActor(ActorType.CAT_05, pEngine, pResourceLoader);
        }
    }


    @Override
    public final void onTimeSlotChanged(TimeSlot pTimeSlot)
    {

    }


    @Override
    public final void disposeActors()
    {
        // Dispose cat, if applicable.
        if (this.cat != null)
        {
            this.cat.detachSelf();
            this.cat.dispose();
            this.cat = null;
        }
        // The sound is disposed but not detached, because it is never attached to the scene here.
        if (this.meowSound != null)
        {
            this.meowSound.dispose();
            this.meowSound = null;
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
