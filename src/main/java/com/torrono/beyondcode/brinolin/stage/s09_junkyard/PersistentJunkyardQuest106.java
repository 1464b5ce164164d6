/*
 * Decides, when the junkyard scene attaches, whether the second actor of JunkyardStageAssets gets
 * a hotspot bound to EventQuest10601 for status entry 106. onAttach picks hotspot directions and
 * an area key from the exact runtime class of the loaded map layer, then checks the quest state;
 * the other lifecycle callbacks do nothing and isComplete reports false.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import app.dialog.CannonQuestStage;
import app.dialog.RocketQuestStage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s10_workshop.EventQuest10601;

import stage.StageBase;
import org.andengine.engine.Engine;

import resource.ResourceLoader;

import scene.SceneContext;

public class PersistentJunkyardQuest106 extends PersistentAssetAbstract {
    /**
     * Read once from entry 106 of EventParameter's status list at construction; onAttach queries
     * it on every attach.
     */
    public final QuestStatus questStatus;

    public PersistentJunkyardQuest106() {
        questStatus = EventParameter.instance.questStatusList.get(106);
    }

    @Override
    public final void onAttach(SceneContext sceneContext) {
        StageAssetAbstract stageAssets = GameContext.instance.stageAssets;

        // The cast assumes the current stage assets are JunkyardStageAssets; any other type throws
        // ClassCastException.
        ActorAbstract tinkerdActor = ((JunkyardStageAssets) stageAssets).secondActor;
        StageBase mapSpec = stageAssets.mapLayer;
        // Class names are compared exactly, so a map of neither class, subclasses included, leaves
        // both values null and they reach createHotSpot as null.
        Direction[] possibleDirection = null;
        String areaName = null;
        // The hotspot directions and area key depend on which junkyard map is loaded
        if (mapSpec.getClass().getName().equals(CannonQuestStage.class.getName()))
        {
            possibleDirection = ((CannonQuestStage)mapSpec).initTinkerdActor();
            areaName = "junkyard1";
        }
        else if (mapSpec.getClass().getName().equals(RocketQuestStage.class.getName()))
        {
            possibleDirection = ((RocketQuestStage)mapSpec).initTinkerdActor();
            areaName = "junkyard2";
        }

        // A hotspot is made before the quest starts, and while it is active only at stage 1 with
        // the required items held or at stage 2; a completed quest, or stage 1 without items, gets
        // none.
        if (!questStatus.isQuestActive() && !questStatus.isQuestCompleted()) {
            tinkerdActor.createHotSpot(EventQuest10601.class.getName(), possibleDirection, areaName);
        }
        else if (questStatus.isQuestActive() && 
                ((questStatus.getQuestStage() == 1 && questStatus.hasRequiredItems()) || questStatus.getQuestStage() == 2)) {
            tinkerdActor.createHotSpot(EventQuest10601.class.getName(), possibleDirection, areaName);
        }
    }

    @Override
    public final boolean isComplete() {
        // Always false, so this asset never reports itself complete.
        return false;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onUpdate(Engine engine, ResourceLoader res) {

    }

    @Override
    public final void onTimeSlot(TimeSlot slot) {

    }

    @Override
    public final void reset() {

    }

}
