/*
 * Places the alchemist in the alchemy store for quest 69 and chooses which event its hotspot
 * opens. The time slot and quest status are read once at construction. onAttach uses them to pick
 * the actor's position and facing, and stores the actor in StoreAlchemyStageAssets for the events
 * to use. It then may start Event5003A and attaches an EventQuest06901, EventQuest06904 or
 * Event5004 hotspot according to quest progress. onTimeSlot does nothing, so a slot change while
 * attached does not move the alchemist.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentStoreAlchemyQuest069 extends PersistentAssetAbstract {
    public final TimeSlot timeSlot;
    public final QuestStatus questStatus;

    @Override
    public final void reset() { }

    public PersistentStoreAlchemyQuest069() {
        this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
        this.questStatus = EventParameter.instance.questStatusList.get(69);
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void onAttach(final SceneContext sceneContext) {
        final GameContext gameContext = GameContext.instance;
        final StoreAlchemyStageAssets stageAssets = (StoreAlchemyStageAssets) gameContext.stageAssets;

        Direction[] hotSpotDirections = null;

        final QuestStatus questStatus = this.questStatus;
        // True unless the quest is completed and not active. In that case the alchemist stands at
        // its work spot facing up, with a hotspot from the left, the right and above.
        if (questStatus.isQuestActive() || !questStatus.isQuestCompleted()) {
            final Direction facing = Direction.UP;
            stageAssets.alchemistActor = PersistentAssetAbstract.createActor(ActorType.PLAZA_ALCHEMIST,
                    228.0F, 232.0F, sceneContext, facing, 0.0F);

            hotSpotDirections = new Direction[] { Direction.LEFT, Direction.RIGHT, facing };
        } else {
            // The alchemist's spot depends on the time of day; other time slots place no actor
            if (this.timeSlot == TimeSlot.DAWN) {
                // At dawn, daytime and night, hotSpotDirections stays null and is passed as is to
                // createHotSpot; only the work spot and the dusk spot give directions.
                stageAssets.alchemistActor = PersistentAssetAbstract.createActor(ActorType.PLAZA_ALCHEMIST,
                        244.0F, 320.0F, sceneContext, Direction.DOWN, 0.0F);
            } else if (this.timeSlot == TimeSlot.DAYTIME || this.timeSlot == TimeSlot.NIGHT) {
                stageAssets.alchemistActor = PersistentAssetAbstract.createActor(ActorType.PLAZA_ALCHEMIST,
                        204.0F, 320.0F, sceneContext, Direction.LEFT, 20.0F);
            } else if (this.timeSlot == TimeSlot.DUSK) {
                final Direction facing = Direction.DOWN;
                stageAssets.alchemistActor = PersistentAssetAbstract.createActor(ActorType.PLAZA_ALCHEMIST,
                        380.0F, 300.0F, sceneContext, facing, 0.0F);

                hotSpotDirections = new Direction[] { Direction.LEFT, Direction.RIGHT, facing };
            }
        }

        // When no actor is present, for example a completed quest in a time slot none of the
        // branches handle, no event starts and no hotspot is made.
        if (stageAssets.alchemistActor != null) {
            // An unfinished quest at stage 3 or above starts Event5003A and opens the turn-in
            // event EventQuest06904. A completed quest at stage 3 or above opens Event5004, the
            // same hotspot step 29 of EventQuest06904 sets. Anything else starts Event5003A and
            // opens EventQuest06901.
            if ((questStatus.isQuestActive() || questStatus.isQuestCompleted()) && (questStatus.getQuestStage() >= 3)) {
                if (!questStatus.isQuestCompleted()) {
                    GameContext.instance.startEvent(Event5003A.class.getName());

                    stageAssets.alchemistActor.createHotSpot(EventQuest06904.class.getName(), hotSpotDirections, null);
                } else {
                    stageAssets.alchemistActor.createHotSpot(Event5004.class.getName(), hotSpotDirections, null);
                }
            } else {
                GameContext.instance.startEvent(Event5003A.class.getName());

                stageAssets.alchemistActor.createHotSpot(EventQuest06901.class.getName(), hotSpotDirections, null);
            }
        }
    }

    @Override
    public final void onUpdate(final Engine engine, final ResourceLoader resourceLoader) { }

    @Override
    public final void onTimeSlot(final TimeSlot timeSlot) {
    }

    @Override
    public final void onStart() {
    }
}
