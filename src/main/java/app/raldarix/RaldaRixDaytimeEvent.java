/*
 * Sets up a library-entrance stage. onEnter registers two use-button hotspots, places the library
 * clerk with a talk area, and adds bird folk men and a kid sparrow with their own hotspots. Which
 * actors appear depends on the time slot and the status of quests 3 and 101. loadResources
 * requests assets for the same actor set under the same conditions, so the two methods must be
 * kept in step. disposeActors tears down whichever actors were created, guarding the optional
 * ones.
 */
package app.raldarix;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4401A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.Event4402A;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s44_library_entrance.EventQuest00405;

import stage.StageBase;

import game.GameContext;
import app.hotspot.HotSpot;

import scene.SceneContext;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

public final class RaldaRixDaytimeEvent extends StageBase {
    public ActorAbstract libraryClerk;
    public ActorAbstract kidSparrow;
    public ActorAbstract birdFolkMan01;
    public ActorAbstract birdFolkMan03;
    /**
     * Captured once at construction, so onEnter and loadResources decide on bird folk man 03 with
     * the same slot even if the effective slot changes between the two calls.
     */
    public final TimeSlot timeSlot;
    /**
     * Status holders for quest ids 3 and 101 from the shared list; their stage is queried each
     * time a condition is checked.
     */
    public final QuestStatus quest3Status;
    public final QuestStatus quest101Status;

    public RaldaRixDaytimeEvent() {
        this.timeSlot = GeneralParameter.instance.getEffectiveTimeSlot();
        this.quest3Status = EventParameter.instance.questStatusList.get(3);
        this.quest101Status = EventParameter.instance.questStatusList.get(101);
    }

    @Override // stage.StageBase
    public final void onEnter(SceneContext sceneContext) {
        // The Event4401A use spot is 64 by 44 at (356, 988) and fires only when the player faces
        // down.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, Direction.DOWN, 356.0f, 988.0f, 64.0f, 44.0f, Event4401A.class.getName(), (String) null));
        // The Event4402A use spot is 142 by 64 at (320, 280) and accepts all four facings.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN}, 320.0f, 280.0f, 142.0f, 64.0f, Event4402A.class.getName()));
        this.libraryClerk = StageBase.createActor(ActorType.LIBRARY_CLERK, 340.0f, 562.0f, sceneContext, Direction.DOWN, 0.0f, true, false);
        // The talk area spans x 252 to 512 (252 + 260) and y 636 to 760 (636 + 124), responds to
        // left, right or up facings, and starts EventQuest00402.
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, 252.0f, 636.0f, 260.0f, 124.0f, EventQuest00402.class.getName()));
        // The kid sparrow appears when quest 3 is at stage 34, or otherwise when quest 101 is
        // active at stage 1. Both branches create the same actor at (340, 644) facing up, matching
        // the combined test in loadResources.
        if (this.quest3Status.getQuestStage() == 34) {
            this.kidSparrow = StageBase.createActor(ActorType.KID_SPARROW, 340.0f, 644.0f, sceneContext, Direction.UP, 0.0f, true, false);
        } else if (this.quest101Status.isQuestActive() && this.quest101Status.getQuestStage() == 1) {
            this.kidSparrow = StageBase.createActor(ActorType.KID_SPARROW, 340.0f, 644.0f, sceneContext, Direction.UP, 0.0f, true, false);
        }
        // Always created, which lets disposeActors detach it without a null check; the tint comes
        // from the quest flag color for this actor.
        ActorAbstract m10 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_01, 524.0f, 760.0f, sceneContext, Direction.DOWN, 40.0f, false, false);
        this.birdFolkMan01 = m10;
        m10.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_RaldaRixBirdFolkMan01Actor.getValue());
        this.birdFolkMan01.createDefaultHotSpot(EventQuest00403.class.getName(), (String) null);
        // Only in the daytime slot; in any other slot birdFolkMan03 stays null.
        if (this.timeSlot == TimeSlot.DAYTIME) {
            ActorAbstract m11 = StageBase.createActor(ActorType.BIRD_FOLK_MAN_03, 354.0f, 134.0f, sceneContext, Direction.UP, 0.0f, false, false);
            this.birdFolkMan03 = m11;
            m11.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_RaldaRixBirdFolkMan03Actor.getValue());
            this.birdFolkMan03.createHotSpot(EventQuest00405.class.getName(), new Direction[]{Direction.UP, Direction.LEFT, Direction.RIGHT}, (String) null);
        }
    }

    @Override // stage.StageBase
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // Each spawn here mirrors an actor that onEnter may create: the clerk and bird folk man 01
        // unconditionally, the others under the same conditions.
        GameContext.instance.stageAssets.spawnActor(ActorType.LIBRARY_CLERK, engine, resourceLoader);
        GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_01, engine, resourceLoader);
        if (this.timeSlot == TimeSlot.DAYTIME) {
            GameContext.instance.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_03, engine, resourceLoader);
        }
        if (this.quest3Status.getQuestStage() == 34 || (this.quest101Status.isQuestActive() && this.quest101Status.getQuestStage() == 1)) {
            GameContext.instance.stageAssets.spawnActor(ActorType.KID_SPARROW, engine, resourceLoader);
        }
    }

    @Override // stage.StageBase
    public final WeatherEffectType getWeatherEffectType() {
        // No weather effect type is given for this stage; null is returned.
        return null;
    }

    @Override // stage.StageBase
    public final void disposeActors() {
        // The clerk and bird folk man 01 always exist after onEnter, so they are disposed
        // unguarded. Each actor is detached, disposed, and then its field is cleared.
        this.libraryClerk.detach();
        this.libraryClerk.dispose();
        this.libraryClerk = null;
        this.birdFolkMan01.detach();
        this.birdFolkMan01.dispose();
        this.birdFolkMan01 = null;
        // Null only when the slot was not daytime at construction.
        if (this.birdFolkMan03 != null) {
            this.birdFolkMan03.detach();
            this.birdFolkMan03.dispose();
            this.birdFolkMan03 = null;
        }
        // Null unless one of the two quest conditions held when onEnter ran.
        if (this.kidSparrow != null) {
            this.kidSparrow.detach();
            this.kidSparrow.dispose();
            this.kidSparrow = null;
        }
    }

    @Override // stage.StageBase
    public final void releaseResources() {
    }

    @Override // stage.StageBase
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }
}
