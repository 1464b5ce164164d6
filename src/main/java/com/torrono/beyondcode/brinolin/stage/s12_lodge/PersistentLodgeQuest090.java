/*
 * Places the lodge's quest-90 actors when attached to a scene and stores them in the current
 * LodgeStageAssets. The wait-counter flags, the quest stage, the forest find-item check and the
 * time slot decide which actors appear, where they stand, and which event each hot spot starts.
 * The lodge sofas must already exist, because the seated wife hangs off sofas[0]. The other hooks
 * do nothing, and isComplete always returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s12_lodge;

import app.hotspot.HotSpot;

import app.interact.InteractableActor;
import app.interact.NullHotSpot;

import resource.ResourceLoader;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s11_farm.Event1105;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09002;
import com.torrono.beyondcode.brinolin.stage.s11_farm.EventQuest09004;

import org.andengine.engine.Engine;

import scene.SceneContext;

public class PersistentLodgeQuest090 extends PersistentAssetAbstract {
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(90);
    /**
     * The quest status and the time slot are both read once, when this object is created.
     * onTimeSlot is empty, so a later slot change does not alter onAttach's choices.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void onAttach(SceneContext scene) {
        LodgeStageAssets stageAssets = (LodgeStageAssets)GameContext.instance.stageAssets;
        if (QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter.getValue() != Integer.MIN_VALUE) {
            stageAssets.lumberQuestActive = true;
        }
        // No lumber actor appears when quest 90 is at stage 0 and the forest can take no find
        // item. Otherwise he appears only at NIGHT; in any other slot lumberActor is left as it
        // was.
        if (questStatus.getQuestStage() == 0 && !DungeonParameter.instance.canAddFindItem(DungeonType.FOREST)) {
            stageAssets.lumberActor = null;
        }
        else if (timeSlot == TimeSlot.NIGHT) {
            stageAssets.lumberActor = createActor(ActorType.LUMBER, 620, 300, scene, Direction.LEFT, 0);
            // Stage 4 gets EventQuest09004, stages below 4 get EventQuest09002, and anything above
            // 4 gets Event1105. For example, stage 2 at night starts EventQuest09002.
            if (questStatus.getQuestStage() == 4) {
                stageAssets.lumberActor.createHotSpot(EventQuest09004.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, "lodge");
            }
            else if (questStatus.getQuestStage() < 4) {
                stageAssets.lumberActor.createHotSpot(EventQuest09002.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, "lodge");
            }
            else {
                stageAssets.lumberActor.createHotSpot(Event1105.class.getName(), new Direction[] {Direction.RIGHT, Direction.UP, Direction.DOWN}, "lodge");
            }
        }
        if (QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() != Integer.MIN_VALUE) {
            stageAssets.wifeQuestActive = true;
        }

        Direction[] newDirections = null;
        // True only when WIFE_WaitCounter is set and the slot is not DAWN. The wife then sits on
        // sofas[0], and the early return skips the quest hot spot below.
        if (!(QuestFlagManager.QuestFlagIntegerType.WIFE_WaitCounter.getValue() == Integer.MIN_VALUE || timeSlot == TimeSlot.DAWN)) {
            InteractableActor sofa = ((LodgeStageAssets)GameContext.instance.stageAssets).sofas[0];
            stageAssets.wifeActor = ActorType.WIFE.getNewInstance(-10.0f, -21.0f, SceneType.STAGE, scene);
            stageAssets.wifeActor.playWalkAnimation(Direction.UP, 3);
            stageAssets.wifeActor.setScale(1.0f);
            sofa.attachChild(stageAssets.wifeActor);

            float heightOffset = sofa.heightOffset;

            // The blocker covers the sofa's bottom heightOffset + 8, and the talk area reaches 4
            // past each side and 8 higher. With a heightOffset of 12, that gives a blocker 20 tall
            // under a talk area 28 tall and 8 wider, which starts Event1203 with "busy".
            GameContext.instance.entities.add(new NullHotSpot(sofa.x, sofa.y + sofa.getHeight() - heightOffset - 8.0f, sofa.getWidth(), heightOffset + 8.0f));
            GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.DOWN}, sofa.x - 4.0f, sofa.y + sofa.getHeight() - heightOffset - 16.0f, sofa.getWidth() + 8.0f, heightOffset + 16.0f, Event1203.class.getName(), "busy"));
            return;
        }
        else if (timeSlot == TimeSlot.DAYTIME || timeSlot == TimeSlot.NIGHT) {
            stageAssets.wifeActor = createActor(ActorType.WIFE, 136, 480, scene, Direction.DOWN, 0);
            newDirections = new Direction[] {Direction.LEFT, Direction.DOWN};
        }
        else if (timeSlot == TimeSlot.DUSK) {
            stageAssets.wifeActor = createActor(ActorType.WIFE, 304, 396, scene, Direction.LEFT, 40);
        }
        if (stageAssets.wifeActor != null) {
            if (!questStatus.isQuestCompleted()) {
                stageAssets.wifeActor.createHotSpot(EventQuest09001.class.getName(), newDirections, "lodge");
            }
            else {
                stageAssets.wifeActor.createHotSpot(Event1203.class.getName(), newDirections, "lodge");
            }
        }
    }

    @Override
    public final void onUpdate(Engine mEngine, ResourceLoader loader) {

    }

    @Override
    public final void onTimeSlot(TimeSlot timeSlot) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void reset() {

    }
}
