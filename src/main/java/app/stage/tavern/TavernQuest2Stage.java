/*
 * Builds the tavern stage for quest 002. loadResources spawns assets for nine actor types, and
 * onEnter then registers three door hot spots and creates eight actors. The effective time slot
 * decides each actor's placement, animation, tint and hot spot. At NIGHT every actor is shown with
 * its own quest event hot spot; at any other slot only the bartender and the idol are active, and
 * the rest are added but hidden. disposeActors tears all eight down, which relies on onEnter
 * having assigned every field first.
 */
package app.stage.tavern;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.TurnSequenceCallback;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00201;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00202;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00203;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00204;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00206;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00207;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00208;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00209;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;

import stage.StageBase;
import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

/**
 * Tavern stage setup for quest 002.
 */
public final class TavernQuest2Stage extends StageBase
{
    // bartender
    public ActorAbstract bartender;
    
    // man02
    public ActorAbstract man02;
    
    // man03
    public ActorAbstract man03;
    
    // man04
    public ActorAbstract man04;
    
    // elderman01
    public ActorAbstract elderMan01;
    
    // idol
    public ActorAbstract idol;
    
    // woman02
    public ActorAbstract woman02;
    
    // wanderer
    public ActorAbstract wanderer;
    
    /// inherit -----------------------------------------------------------------------------
    
    @Override
    public void loadResources(Engine engine, ResourceLoader loader)
    {
        // Both idol variants are loaded because onEnter only picks between IDOL and IDOL_TAVERN
        // when the stage is entered, from the time slot.
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL_TAVERN, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WANDERER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_02, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_04, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_02, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERMAN_01, engine, loader);
    }
    
    @Override
    public void onEnter(SceneContext sceneContext)
    {
        
        // Each hot spot takes a trigger type, the facing directions that activate it, four float
        // values and the fully qualified name of the event class it runs; this DOWN-facing door
        // runs Event701A.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
            new Direction[] {Direction.DOWN}, 322f, 688f, 122f, 40f, Event701A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
            new Direction[] {Direction.UP}, 188f, 368f, 96f, 52f, Event702A.class.getName()));
        // This UP-facing door uses the plain door trigger and starts the quest 002 event
        // EventQuest00203, while the other two doors start the general tavern events.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
            new Direction[] {Direction.UP}, 76f, 336f, 68f, 100f, EventQuest00203.class.getName()));
        
        // The action bubble is attached before the actor is added, and the hot spot is created
        // after addEntity; the bartender gets his hot spot in every time slot.
        bartender = ActorType.BARTENDER.getNewInstance(496f, 348f, SceneType.STAGE, sceneContext);
        bartender.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(bartender);
        bartender.createDefaultHotSpot(EventQuest00201.class.getName(), null);
        // At night the bartender stays at the spawn point and plays a downward walk animation with
        // argument 1. At other times he is moved 8 units lower, to y 356, and wanders horizontally
        // with 40.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            bartender.playWalkAnimation(Direction.DOWN, 1);
        } else
        {
            bartender.setPosition(496f, 356f);
            bartender.startWander(WanderMode.HORIZONTAL, 40f);
        }
        
        // The idol's type depends on the slot. At night IDOL_TAVERN spawns at x 328, wanders
        // horizontally with 100 and loops its bubble. Otherwise IDOL spawns at 308, 460, is moved
        // to y 500 and wanders vertically with 60.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            idol = ActorType.IDOL_TAVERN.getNewInstance(328f, 460f, SceneType.STAGE, sceneContext);
            idol.attachActionBubble(GameContext.instance.getActionBubble());
            idol.startWander(WanderMode.HORIZONTAL, 100f);
            // The bubble attached just above lets the night idol start looping right away; the
            // attach after the branch is the first one the day idol gets.
            idol.actionBubble.playLoop(Integer.MAX_VALUE, null);
        } else
        {
            idol = ActorType.IDOL.getNewInstance(308f, 460f, SceneType.STAGE, sceneContext);
            idol.setPosition(308f, 500f);
            idol.startWander(WanderMode.VERTICAL, 60f);
        }
        idol.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(idol);
        idol.createDefaultHotSpot(EventQuest00202.class.getName(), null);
        
        // The wanderer is always created and added, and by day it is hidden instead of skipped, so
        // the field is never null when disposeActors runs.
        wanderer = ActorType.WANDERER.getNewInstance(632f, 460f, SceneType.STAGE, sceneContext);
        addEntity(wanderer);
        // The wanderer gets a hot spot only at night, so the hidden daytime instance has no
        // interaction registered.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            wanderer.createDefaultHotSpot(EventQuest00204.class.getName(), null);
            wanderer.standFacing(Direction.LEFT);
        } else
        {
            wanderer.setVisible(false);
        }
        
        man02 = ActorType.MAN_02.getNewInstance(124f, 464f, SceneType.STAGE, sceneContext);
        addEntity(man02);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            man02.standFacing(Direction.DOWN);
            man02.attachActionBubble(GameContext.instance.getActionBubble());
            // The bubble is made non-looping and stopped before the frame sequence starts. This
            // keeps any earlier animation from running alongside the new sequence.
            man02.actionBubble.looping = false;
            man02.actionBubble.stopAnimation();
            man02.actionBubble.setSpeed(.75f);
            // Frames 60, 61 and 62 play at 350 each with Integer.MAX_VALUE as the repeat count,
            // and a TurnSequenceCallback bound to the same bubble with 1 runs between or after
            // them.
            man02.actionBubble
                .animateFrames(350l, new int[] {60, 61, 62}, Integer.MAX_VALUE, new TurnSequenceCallback(man02.actionBubble,
                    1));
            man02.createDefaultHotSpot(EventQuest00205.class.getName(), null);
            // The tint comes from the quest flag color enum, so this actor is marked with the
            // colour assigned to its quest role.
            man02.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TavernMan02Actor.getValue());
        } else
        {
            man02.setVisible(false);
        }
        
        woman02 = ActorType.WOMAN_02.getNewInstance(124f, 584f, SceneType.STAGE, sceneContext);
        addEntity(woman02);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            woman02.standFacing(Direction.UP);
            woman02.createDefaultHotSpot(EventQuest00206.class.getName(), null);
            woman02.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TavernWoman02Actor.getValue());
        } else
        {
            woman02.setVisible(false);
        }
        
        // At night the elder man faces up and repeats his bubble animation with Integer.MAX_VALUE
        // as the count, alongside his tint and hot spot.
        elderMan01 = ActorType.ELDERMAN_01.getNewInstance(540f, 584f, SceneType.STAGE, sceneContext);
        addEntity(elderMan01);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            elderMan01.standFacing(Direction.UP);
            elderMan01.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TownElderManActor01.getValue());
            elderMan01.attachActionBubble(GameContext.instance.getActionBubble());
            elderMan01.actionBubble.playRepeat(Integer.MAX_VALUE, null);
            elderMan01.createDefaultHotSpot(EventQuest00207.class.getName(), null);
        } else
        {
            elderMan01.setVisible(false);
        }
        
        man03 = ActorType.MAN_03.getNewInstance(540f, 464f, SceneType.STAGE, sceneContext);
        addEntity(man03);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            man03.standFacing(Direction.DOWN);
            man03.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TavernMan03Actor.getValue());
            man03.createDefaultHotSpot(EventQuest00209.class.getName(), null);
        } else
        {
            man03.setVisible(false);
        }
        
        // At night man04 gets a bubble but no animation is started on it, unlike man02 and the
        // elder man.
        man04 = ActorType.MAN_04.getNewInstance(432f, 396f, SceneType.STAGE, sceneContext);
        addEntity(man04);
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            man04.standFacing(Direction.DOWN);
            man04.setTint(QuestFlagManager.QuestFlagColorType.QUEST002_TavernMan04Actor.getValue());
            man04.attachActionBubble(GameContext.instance.getActionBubble());
            man04.createDefaultHotSpot(EventQuest00208.class.getName(), null);
        } else
        {
            man04.setVisible(false);
        }
        
        // The table seats are updated with true at night and false otherwise, so the furniture
        // state matches whether the night crowd is present.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            ((TavernStageAssets)GameContext.instance.stageAssets).updateTableSeats(true);
        } else
        {
            ((TavernStageAssets)GameContext.instance.stageAssets).updateTableSeats(false);
        }
    }
    
    /**
     * Time slot changes are ignored here, so the layout chosen on entry stays until the stage is
     * entered again.
     */
    @Override
    public void onTimeSlotChanged(TimeSlot newTimeSlot) { }
    
    @Override
    public void releaseResources() { }
    
    /**
     * No null checks: every field must have been set by onEnter, which this class guarantees by
     * always creating all eight actors. Each actor is detached before disposal and then cleared.
     */
    @Override
    public void disposeActors()
    {
        bartender.detach();
        bartender.dispose();
        bartender = null;
        
        idol.detach();
        idol.dispose();
        idol = null;
        
        wanderer.detach();
        wanderer.dispose();
        wanderer = null;
        
        man02.detach();
        man02.dispose();
        man02 = null;
        
        woman02.detach();
        woman02.dispose();
        woman02 = null;
        
        elderMan01.detach();
        elderMan01.dispose();
        elderMan01 = null;
        
        man03.detach();
        man03.dispose();
        man03 = null;
        
        man04.detach();
        man04.dispose();
        man04 = null;
    }
    
    /**
     * Returning null means this stage asks for no weather effect.
     */
    @Override
    public WeatherEffectType getWeatherEffectType() { return null; }
}
