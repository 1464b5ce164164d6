/*
 * Places the DorleNex shaman whenever this asset is attached to a scene and chooses which event
 * its hotspot starts. The hotspot starts EventQuest00303 once quest 84 is completed, and the quest
 * 84 shaman conversation otherwise. The other callbacks do nothing, and isComplete always returns
 * false.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import game.GameContext;
import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public class PersistentDorleNexQuest084 extends PersistentAssetAbstract {
    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void onAttach(SceneContext sceneContext) {
        // Requires the current stage assets to be DorleNexStageAssets. The shaman is reset to a
        // fixed position facing down on every attach, whatever the quest state.
        ActorAbstract shaman = ((DorleNexStageAssets)GameContext.instance.stageAssets).shaman;
        shaman.setPosition(512.0F, 452.0F);
        shaman.standFacing(Direction.DOWN);
        if (EventParameter.instance.questStatusList.get(84).isQuestCompleted()) {
            shaman.createDefaultHotSpot(EventQuest00303.class.getName(), null);
        } else {
            shaman.createDefaultHotSpot(EventQuest08401.class.getName(), null);
        }

    }

    @Override
    public final void onUpdate(Engine engine, ResourceLoader resourceLoader) {
    }

    @Override
    public final void onTimeSlot(TimeSlot slot) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void reset() {
    }
}
