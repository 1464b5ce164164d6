/*
 * Populates the DorleNex stage on entry. It adds an Event1501A trigger area to the shared hotspot
 * list. Once the stage is unlocked by quest, it gives the fisherman held by DorleNexStageAssets an
 * Event1505 hotspot. It then creates a pig, two chickens, a messenger and three tribesmen, each
 * with a default event hotspot. loadResources spawns the actor types, and disposeActors detaches
 * and disposes the seven actors that onEnter created.
 */
package app.dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1501A;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1503;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1504;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1505;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.EventQuest00501;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;

import app.hotspot.HotSpot;
import game.GameContext;
import resource.ResourceLoader;
import scene.SceneContext;
import stage.StageBase;

public final class DorleNexStageEvent extends StageBase {

    /**
     * All seven fields are assigned on every onEnter run and cleared again by disposeActors.
     */
    public ActorAbstract actorPig;
    public ActorAbstract actorChickenNorth;
    public ActorAbstract actorChickenEast;
    public ActorAbstract actorMessenger;
    public ActorAbstract actorTribesman01;
    public ActorAbstract actorTribesman02;
    public ActorAbstract actorTribesman03;

    public DorleNexStageEvent() {
    }

    @Override
    public final void onEnter(final SceneContext context) {
        // Reused scratch coordinates. Each placement is a base plus an offset: +90 on x for the
        // pig and +32 for the others, and −12 on y for all.
        float positionX;
        float positionY;

        // Add hotspots
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.DOWN, 744.0f, 788.0f, 132.0f, 40.0f, Event1501A.class.getName()));
        
        // Read once for both guarded hotspots below.
        ActorAbstract fishermanActor = ((DorleNexStageAssets)GameContext.instance.stageAssets).fisherman;

        // The fisherman gets a directional hotspot only when he exists and is visible; the next
        // block gives a hidden one the default hotspot instead.
        if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fishermanActor != null && fishermanActor.visible) {
            fishermanActor.createHotSpot(Event1505.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
        }

        if (EventParameter.instance.isStageUnlockedByQuest(StageType.DORLENEX) && fishermanActor != null && !fishermanActor.visible) {
            ((DorleNexStageAssets)GameContext.instance.stageAssets).fisherman.createDefaultHotSpot(Event1505.class.getName(), null);
        }

        // The pig lands at 846, 388 with the Event1504 default hotspot. The 20 passed here, as for
        // the north chicken, differs from the 0 passed for the other actors.
        positionX = 756.0f + 90.0f;
        positionY = 400.0f - 12.0f;
        this.actorPig = createActor(ActorType.PIG, positionX, positionY, context, null, 20.0f, false, false);
        this.actorPig.createDefaultHotSpot(Event1504.class.getName(), null);

        // Both chickens share Event1503 and differ only in spot and facing: the north one is at
        // 1064, 264 facing up, the east one at 1098, 320 facing left.
        this.actorChickenNorth = createActor(ActorType.CHICKEN, 1032.0f + 32.0f, 276.0f - 12.0f, context, Direction.UP, 20.0f, false, false);
        this.actorChickenNorth.createDefaultHotSpot(Event1503.class.getName(), null);

        this.actorChickenEast = createActor(ActorType.CHICKEN, 1066.0f + 32.0f, 332.0f - 12.0f, context, Direction.LEFT, 0.0f, false, false);
        this.actorChickenEast.createDefaultHotSpot(Event1503.class.getName(), null);

        // The messenger and the three tribesmen all use EventQuest00501 and are told apart only by
        // the string passed with it, from "a_tribes_messenger" to "d_tribesman_03".
        positionX = 1040.0f + 32.0f;
        positionY = 704.0f - 12.0f;
        this.actorMessenger = createActor(ActorType.TRIBES_MESSENGER, positionX, positionY, context, Direction.DOWN, 0.0f, false, false);
        this.actorMessenger.createDefaultHotSpot(EventQuest00501.class.getName(), "a_tribes_messenger");

        positionX = 544.0f + 32.0f;
        positionY = 304.0f - 12.0f;
        this.actorTribesman01 = createActor(ActorType.TRIBESMAN_01, positionX, positionY, context, Direction.DOWN, 0.0f, false, false);
        this.actorTribesman01.createDefaultHotSpot(EventQuest00501.class.getName(), "b_tribesman_01");

        positionX = 996.0f + 32.0f;
        positionY = 480.0f - 12.0f;
        this.actorTribesman02 = createActor(ActorType.TRIBESMAN_02, positionX, positionY, context, Direction.DOWN, 0.0f, false, false);
        this.actorTribesman02.createDefaultHotSpot(EventQuest00501.class.getName(), "c_tribesman_02");

        positionX = 888.0f + 32.0f;
        positionY = 308.0f - 12.0f;
        this.actorTribesman03 = createActor(ActorType.TRIBESMAN_03, positionX, positionY, context, Direction.DOWN, 0.0f, false, false);
        this.actorTribesman03.createDefaultHotSpot(EventQuest00501.class.getName(), "d_tribesman_03");
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // One spawn call per actor type, so the single CHICKEN call serves both chickens.
        GameContext.instance.stageAssets.spawnActor(ActorType.PIG, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.CHICKEN, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_01, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_02, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBESMAN_03, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_ELDER, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.TRIBES_MESSENGER, engine, resourceLoader);
    }

    /**
     * Left empty, so a time slot change doesn't move or replace any actor on this stage.
     */
    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        // There are no null checks because onEnter assigns all seven fields. Each actor is
        // detached before it is disposed, and then its field is nulled.
        this.actorPig.detach();
        this.actorPig.dispose();
        this.actorPig = null;

        this.actorChickenNorth.detach();
        this.actorChickenNorth.dispose();
        this.actorChickenNorth = null;

        this.actorChickenEast.detach();
        this.actorChickenEast.dispose();
        this.actorChickenEast = null;

        this.actorMessenger.detach();
        this.actorMessenger.dispose();
        this.actorMessenger = null;

        this.actorTribesman01.detach();
        this.actorTribesman01.dispose();
        this.actorTribesman01 = null;

        this.actorTribesman02.detach();
        this.actorTribesman02.dispose();
        this.actorTribesman02 = null;

        this.actorTribesman03.detach();
        this.actorTribesman03.dispose();
        this.actorTribesman03 = null;
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return null;
    }
}
