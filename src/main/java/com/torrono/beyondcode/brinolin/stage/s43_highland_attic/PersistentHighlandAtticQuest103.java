/*
 * Places Bird Folk Man 2 on the Highland Attic stage for quest 103, but only when the stage was
 * entered through entry point 1. The time slot is read once, in the constructor. In onAttach that
 * slot picks between two placements. Outside night, the NPC walks in place and its hotspot can be
 * used from three sides. At night it stands elsewhere with the default hotspot, and either way the
 * hotspot starts EventQuest10301. onUpdate asks the stage assets to spawn the same actor type
 * under the same entry-point check, and onStart detaches and frees the actor that onAttach
 * created.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import resource.ResourceLoader;
import scene.SceneContext;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.PersistentAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import org.andengine.engine.Engine;

public class PersistentHighlandAtticQuest103 extends PersistentAssetAbstract {

    public ActorAbstract spawnedNpc;
    /**
     * Fixed at construction, and onTimeSlot is empty, so a later slot change does not alter which
     * placement onAttach picks.
     */
    public final TimeSlot timeSlot;

    public PersistentHighlandAtticQuest103() {
        timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
    }

    @Override
    public final boolean isComplete() {
        return false;
    }

    @Override
    public final void onTimeSlot(final TimeSlot slot) {
    }

    @Override
    public final void onAttach(final SceneContext context) {
        final HighlandAtticStageAssets stageAssets = (HighlandAtticStageAssets)GameContext.instance.stageAssets;
        // Any other entry point leaves spawnedNpc null, which turns onStart into a no-op.
        if (stageAssets.getEntryPointIndex() != 1) {
            return;
        }

        if (timeSlot != TimeSlot.NIGHT) {
            final float mapX = 468f;
            final float mapY = 284f;
            final Direction facing = Direction.DOWN;

            // spawn Bird Folk Man 2
            final ActorType actorType = ActorType.BIRD_FOLK_MAN_02;
            spawnedNpc = PersistentAssetAbstract.createActor(actorType, mapX, mapY, context, facing, 0);
            spawnedNpc.setTint(QuestFlagManager.QuestFlagColorType.QUEST103_HighlandAttic_B_BirdFolkMan02Actor.getValue());
            spawnedNpc.playWalkAnimation(facing, spawnedNpc.getWalkFrames());
            // Integer.MAX_VALUE as the duration keeps the action bubble up for as long as the
            // actor exists.
            spawnedNpc.actionBubble.setDuration(Integer.MAX_VALUE, null);

            // set hotspot
            final String eventName = EventQuest10301.class.getName();
            // The hotspot answers from the front (down) and from both sides, but not from above
            // the NPC.
            final Direction[] validDirections = new Direction[] { facing, Direction.LEFT, Direction.RIGHT };
            spawnedNpc.createHotSpot(eventName, validDirections, null);
        } else {
            final float mapX = 260f;
            final float mapY = 440f;

            // spawn Bird Folk Man 2
            spawnedNpc = PersistentAssetAbstract.createActor(ActorType.BIRD_FOLK_MAN_02, mapX, mapY, context, null, 30f);
            spawnedNpc.setTint(QuestFlagManager.QuestFlagColorType.QUEST103_HighlandAttic_B_BirdFolkMan02Actor.getValue());

            // set hotspot
            final String eventName = EventQuest10301.class.getName();
            spawnedNpc.createDefaultHotSpot(eventName, null);
        }
    }

    @Override
    public final void onUpdate(final Engine engine, final ResourceLoader res) {
        final HighlandAtticStageAssets stageAssets = (HighlandAtticStageAssets)GameContext.instance.stageAssets;
        if (stageAssets.getEntryPointIndex() != 1) {
            return;
        }

        final GameContext context = GameContext.instance;
        context.stageAssets.spawnActor(ActorType.BIRD_FOLK_MAN_02, engine, res);
    }

    @Override
    public final void onStart() {
        if (spawnedNpc != null) {
            spawnedNpc.detach();
            spawnedNpc.dispose();
            // Clearing the field makes a second onStart call skip the detach and dispose.
            spawnedNpc = null;
        }
    }

    @Override
    public final void reset() {
    }
}
