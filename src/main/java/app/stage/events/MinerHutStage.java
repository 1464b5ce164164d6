/*
 * Builds the miner hut stage, whose actors depend on the stage asset variant, the progress of one
 * quest and whether it is night. The time slot and quest status are read into fields when the
 * object is constructed. onEnter then creates the actors, tints them and attaches their hot spots.
 * loadResources spawns the actor types by the same branching, so the two methods must be kept in
 * step when a case is changed. disposeActors detaches and disposes whichever actors were created,
 * leaving the fields null.
 */
package app.stage.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.Event6001A;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s60_miner_hut.MinerHutStageAssets;

import app.hotspot.HotSpot;

import game.GameContext;
import stage.StageBase;

import org.andengine.engine.Engine;

import scene.SceneContext;

import resource.ResourceLoader;

public final class MinerHutStage extends StageBase {
    /**
     * This is read once, at construction, so onEnter and loadResources test the same time slot
     * even if the effective time slot changes between their calls.
     */
    public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    /**
     * The status object is fixed here, but getQuestStage() is called again in each method, so each
     * call sees the stage as it is at that moment.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(115);

    /**
     * Each field stays null until onEnter creates it, and each branch creates a different subset
     * of them.
     */
    public ActorAbstract dwarf01, dwarf02, dwarf03, dwarf04;
    public ActorAbstract dwarfChief;

    @Override
    public final void onEnter(SceneContext scene) {
        // ドア
        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[]{Direction.DOWN}, 360, 610, 72, 10, Event6001A.class.getName()));

        // getVariant() is called again here instead of being stored. Variants other than 0 and 1
        // get only the door. For variant 0, quest stage 2 gives the chief and four dwarves. Stage
        // 3 or higher gives two dwarves at night and none at other times.
        if (MinerHutStageAssets.getVariant() == 0) {
            if (this.questStatus.getQuestStage() < 3) {
                (this.dwarfChief = StageBase.createActor(ActorType.DWARF_CHIEF, 514, 392, scene, Direction.LEFT, 0, true, false)).createHotSpot(EventQuest00502.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.RIGHT}, null);
                this.dwarf01 = StageBase.createActor(ActorType.DWARF_01, 152, 348, scene, Direction.RIGHT, 0, true, false);
                this.dwarf01.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf01_A_Actor.getValue());
                this.dwarf01.createHotSpot(EventQuest00503.class.getName(), new Direction[]{Direction.UP, Direction.DOWN, Direction.LEFT}, "dwarf_01");
                this.dwarf02 = StageBase.createActor(ActorType.DWARF_02, 240, 292, scene, Direction.DOWN, 0, true, false);
                this.dwarf02.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf02_A_Actor.getValue());
                this.dwarf02.createDefaultHotSpot(EventQuest00503.class.getName(), "dwarf_02");
                this.dwarf03 = StageBase.createActor(ActorType.DWARF_03, 332, 348, scene, Direction.RIGHT, 0, true, false);
                this.dwarf03.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf03_A_Actor.getValue());
                this.dwarf03.createDefaultHotSpot(EventQuest00503.class.getName(), "dwarf_03");
                // dwarf04 uses the DWARF_01 actor type, so the four types spawned in loadResources
                // cover all five actors of this branch.
                this.dwarf04 = StageBase.createActor(ActorType.DWARF_01, 240, 428, scene, Direction.UP, 0, true, false);
                this.dwarf04.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf04_A_Actor.getValue());
                this.dwarf04.createDefaultHotSpot(EventQuest00503.class.getName(), "dwarf_04");
            } else {
                if (this.timeSlot == TimeSlot.NIGHT) {
                    // The fourth argument here is 40, while the earlier daytime placements pass 0.
                    this.dwarf01 = StageBase.createActor(ActorType.DWARF_01, 240, 352, scene, Direction.DOWN, 40, true, false);
                    this.dwarf01.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf02_A_Actor.getValue());
                    this.dwarf01.createDefaultHotSpot(EventQuest00504.class.getName(), "dwarf_01");
                    this.dwarf03 = StageBase.createActor(ActorType.DWARF_03, 414, 358, scene, Direction.LEFT, 30, true, false);
                    this.dwarf03.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf01_A_Actor.getValue());
                    this.dwarf03.createDefaultHotSpot(EventQuest00504.class.getName(), "dwarf_02");
                }
            }
        } else if (MinerHutStageAssets.getVariant() == 1) {
            // Variant 1 has no quest stage test; it shows two dwarves at night and only the door
            // at other times.
            if (this.timeSlot == TimeSlot.NIGHT) {
                this.dwarf03 = StageBase.createActor(ActorType.DWARF_03, 344, 344, scene, Direction.LEFT, 80, true, false);
                this.dwarf03.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf02_A_Actor.getValue());
                this.dwarf03.createDefaultHotSpot(EventQuest00504.class.getName(), "dwarf_03");
                this.dwarf02 = StageBase.createActor(ActorType.DWARF_02, 476, 220, scene, Direction.UP, 0, true, false);
                this.dwarf02.setTint(QuestFlagColorType.QUEST005_MinerHut_A_Dwarf03_A_Actor.getValue());
                this.dwarf02.createHotSpot(EventQuest00504.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP}, "dwarf_04");
            }
        }
    }

    @Override
    public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
        // This must branch the same way as onEnter, so that every actor type created there has its
        // assets spawned here. For example, variant 1 at night spawns DWARF_02 and DWARF_03, which
        // are the two types onEnter creates in that case.
        if (MinerHutStageAssets.getVariant() == 0) {
            if (this.questStatus.getQuestStage() < 3) {
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_CHIEF, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_01, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_02, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_03, engine, resourceLoader);
            } else {
                if (this.timeSlot == TimeSlot.NIGHT) {
                    GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_01, engine, resourceLoader);
                    GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_03, engine, resourceLoader);
                }
            }
        } else if (MinerHutStageAssets.getVariant() == 1) {
            if (this.timeSlot == TimeSlot.NIGHT) {
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_02, engine, resourceLoader);
                GameContext.instance.stageAssets.spawnActor(ActorType.DWARF_03, engine, resourceLoader);
            }
        }
    }

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
    }

    @Override
    public final void disposeActors() {
        // Every actor is detached from its parent before it is disposed. Setting the field to null
        // afterwards means a second call skips that actor.
        if (this.dwarf01 != null) {
            this.dwarf01.detachSelf();
            this.dwarf01.dispose();
            this.dwarf01 = null;
        }
        if (this.dwarf02 != null) {
            this.dwarf02.detachSelf();
            this.dwarf02.dispose();
            this.dwarf02 = null;
        }
        if (this.dwarf03 != null) {
            this.dwarf03.detachSelf();
            this.dwarf03.dispose();
            this.dwarf03 = null;
        }
        if (this.dwarf04 != null) {
            this.dwarf04.detachSelf();
            this.dwarf04.dispose();
            this.dwarf04 = null;
        }
        if (this.dwarfChief != null) {
            this.dwarfChief.detachSelf();
            this.dwarfChief.dispose();
            this.dwarfChief = null;
        }
    }

    @Override
    public final void releaseResources() {
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        // This always returns null, whatever the variant or time slot.
        return null;
    }
}
