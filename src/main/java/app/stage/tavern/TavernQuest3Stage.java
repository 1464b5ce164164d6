/*
 * Builds the tavern stage for quest 003. Entry 2 of the quest status list, through its started
 * flag and stage number, and the effective time slot together decide which actors appear and
 * where. Only the bartender is always created; the other five are created only under their
 * conditions, so their fields may stay null. disposeActors checks for that. loadResources still
 * spawns assets for all six types, so any choice onEnter makes has its resources ready.
 */
package app.stage.tavern;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event701A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.Event702A;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00307;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00308;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00309;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.EventQuest00310;
import com.torrono.beyondcode.brinolin.stage.s07_tavern.TavernStageAssets;

import stage.StageBase;
import game.GameContext;
import app.hotspot.HotSpot;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

/**
 * Tavern stage setup for quest 003.
 */
public final class TavernQuest3Stage extends StageBase
{
    /// variable -----------------------------------------------------------------------------
    
    // bartender
    public ActorAbstract bartender;
    
    // elderWoman
    public ActorAbstract elderWoman01;
    
    // idol
    public ActorAbstract idol;
    
    // man03
    public ActorAbstract man03;
    
    // nick
    public ActorAbstract nick;
    
    // woman01
    public ActorAbstract woman01;
    
    /// inherit -----------------------------------------------------------------------------
    
    @Override
    public void loadResources(Engine engine, ResourceLoader loader)
    {
        // All six types are loaded without conditions, because whether each actor appears is only
        // decided later in onEnter.
        GameContext.instance.stageAssets.spawnActor(ActorType.BARTENDER, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.ELDERWOMAN_01, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.IDOL, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.NICK, engine, loader);
        GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_01, engine, loader);
    }
    
    @Override
    public void onEnter(SceneContext sceneContext)
    {
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
            new Direction[] {Direction.DOWN}, 322f, 688f, 122f, 40f, Event701A.class.getName()));
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,
            new Direction[] {Direction.UP}, 188f, 368f, 96f, 52f, Event702A.class.getName()));
        // The side door in this stage starts EventQuest00301, while the other two doors keep the
        // same events as the other tavern stages.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR,
            new Direction[] {Direction.UP}, 76f, 336f, 68f, 100f, EventQuest00301.class.getName()));
        
        bartender = ActorType.BARTENDER.getNewInstance(496f, 348f, SceneType.STAGE, sceneContext);
        bartender.attachActionBubble(GameContext.instance.getActionBubble());
        addEntity(bartender);
        // When entry 2 is started and at stage 4, the bartender is moved to 320, 504, faces down
        // and gets the EventQuest00309 hot spot. This skips the usual time-slot placement.
        if (EventParameter.instance.questStatusList.get(2).isStarted() &&
            EventParameter.instance.questStatusList.get(2).getStage() == 4)
        {
            bartender.setPosition(320f, 504f);
            bartender.standFacing(Direction.DOWN);
            bartender.createDefaultHotSpot(EventQuest00309.class.getName(), null);
        } else
        {
            // Otherwise, a started stage 5 gives the EventQuest00310 hot spot and any other state
            // gives EventQuest00302. After that the usual placement applies: a walk animation at
            // night, and a horizontal wander from y 356 at other times.
            if (EventParameter.instance.questStatusList.get(2).isStarted() && EventParameter.instance.questStatusList
                .get(2)
                .getStage() == 5)
            {
                bartender.createDefaultHotSpot(EventQuest00310.class.getName(), null);
            } else
            {
                bartender.createDefaultHotSpot(EventQuest00302.class.getName(), null);
            }
            if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
            {
                bartender.playWalkAnimation(Direction.DOWN, 1);
            } else
            {
                bartender.setPosition(496f, 356f);
                bartender.startWander(WanderMode.HORIZONTAL, 40f);
            }
        }
        
        // The elder woman exists only at night; her hot spot fires when the player faces left or
        // right, instead of the default directions.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            elderWoman01 = ActorType.ELDERWOMAN_01.getNewInstance(540f, 464f, SceneType.STAGE, sceneContext);
            elderWoman01.standFacing(Direction.DOWN);
            elderWoman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TavernElderWoman01Actor.getValue());
            elderWoman01.createHotSpot(EventQuest00308.class.getName(),
                new Direction[] {Direction.LEFT, Direction.RIGHT}, null);
            addEntity(elderWoman01);
        }
        
        // The idol has three cases, checked in order. If entry 2 is started and at stage 4, she
        // stands at 460, 452 facing left. If the stage is above 4 and rememberTimeSlot is set, she
        // stands at 320, 396 in any slot. Otherwise she appears there only at night, and when no
        // case matches, the field stays null.
        if (EventParameter.instance.questStatusList.get(2).isStarted() &&
            EventParameter.instance.questStatusList.get(2).getStage() == 4)
        {
            idol = ActorType.IDOL.getNewInstance(460f, 452f, SceneType.STAGE, sceneContext);
            idol.standFacing(Direction.LEFT);
            // The "tavern" argument is passed straight through to the hot spot; the later branches
            // pass the same value with right and up as directions.
            idol.createDefaultHotSpot(EventQuest00304.class.getName(), "tavern");
            addEntity(idol);
        } else if (EventParameter.instance.questStatusList.get(2).getStage() > 4 &&
            EventParameter.instance.rememberTimeSlot != null)
        {
            idol = ActorType.IDOL.getNewInstance(320f, 396f, SceneType.STAGE, sceneContext);
            idol.standFacing(Direction.DOWN);
            idol.createHotSpot(EventQuest00304.class.getName(),
                new Direction[] {Direction.RIGHT, Direction.UP}, "tavern");
            addEntity(idol);
        } else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            idol = ActorType.IDOL.getNewInstance(320f, 396f, SceneType.STAGE, sceneContext);
            idol.standFacing(Direction.DOWN);
            idol.createHotSpot(EventQuest00304.class.getName(),
                new Direction[] {Direction.RIGHT, Direction.UP}, "tavern");
            addEntity(idol);
        }
        
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            man03 = ActorType.MAN_03.getNewInstance(124f, 584f, SceneType.STAGE, sceneContext);
            man03.standFacing(Direction.UP);
            man03.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TavernMan03Actor.getValue());
            man03.createHotSpot(EventQuest00306.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT},
                null);
            addEntity(man03);
        }
        
        // Nick appears only at night while the stage is below 4. For example, he appears at night
        // at stage 3 but is gone from stage 4 on, and the started flag is not checked.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && EventParameter.instance.questStatusList
            .get(2)
            .getStage() < 4)
        {
            nick = ActorType.NICK.getNewInstance(496f, 396f, SceneType.STAGE, sceneContext);
            nick.standFacing(Direction.UP);
            nick.createHotSpot(EventQuest00305.class.getName(),
                new Direction[] {Direction.LEFT, Direction.UP}, null);
            addEntity(nick);
        }
        
        // Woman01 appears at night at any stage except 4, so she is absent during stage 4 and
        // returns at stage 5. She wanders in both axes with 20.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && EventParameter.instance.questStatusList
            .get(2)
            .getStage() != 4)
        {
            woman01 = ActorType.WOMAN_01.getNewInstance(340f, 516f, SceneType.STAGE, sceneContext);
            woman01.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_TavernWoman01Actor.getValue());
            woman01.startWander(WanderMode.BOTH, 20f);
            woman01.createDefaultHotSpot(EventQuest00307.class.getName(), null);
            addEntity(woman01);
        }
        
        // The table seats follow the time slot with true at night, even though which guests are
        // seated here also depends on the quest stage.
        if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
        {
            ((TavernStageAssets)GameContext.instance.stageAssets).updateTableSeats(true);
        } else
        {
            ((TavernStageAssets)GameContext.instance.stageAssets).updateTableSeats(false);
        }
    }
    
    /**
     * Time slot changes are ignored, so the layout chosen on entry stays until the stage is
     * entered again.
     */
    @Override
    public void onTimeSlotChanged(TimeSlot newTimeSlot) { }
    
    @Override
    public void releaseResources() { }
    
    /**
     * The bartender is disposed without a check because onEnter always creates him. Each other
     * actor is detached, disposed and cleared only if onEnter created it.
     */
    @Override
    public void disposeActors()
    {
        bartender.detach();
        
        bartender.dispose();
        bartender = null;
        
        if (elderWoman01 != null)
        {
            elderWoman01.detach();
            elderWoman01.dispose();
            elderWoman01 = null;
        }
        
        if (idol != null)
        {
            idol.detach();
            idol.dispose();
            idol = null;
        }
        
        if (man03 != null)
        {
            man03.detach();
            man03.dispose();
            man03 = null;
        }
        
        if (nick != null)
        {
            nick.detach();
            nick.dispose();
            nick = null;
        }
        
        if (woman01 != null)
        {
            woman01.detach();
            woman01.dispose();
            woman01 = null;
        }
    }
    
    /**
     * Returning null means this stage asks for no weather effect.
     */
    @Override
    public WeatherEffectType getWeatherEffectType() { return null; }
}
