/*
 * Runs a short talk with the chamber's wandering tribesman in three steps keyed by eventId. Step 1
 * pauses his wandering and starts the talk. Step 2 shows one line from a pool that depends on
 * quest status 80. Step 3 turns him, lets him wander again and finishes the event. The tribesman
 * and the quest status are looked up again on every call instead of being kept in fields.
 */
package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chamber.ChamberStage;

import game.GameContext;
public class EventQuest00308 extends EventAbstract {
    public EventQuest00308() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onEventRun(final int eventId, final String param) {
        // The cast assumes the current map layer is a ChamberStage; any other layer throws
        // ClassCastException before any case runs.
        final ActorAbstract tribesman = ((ChamberStage) GameContext.instance.stageAssets.mapLayer).wanderingTribesman;
        final QuestStatus questStatus = EventParameter.instance.questStatusList.get(80);

        switch (eventId) {
            case 1:
                tribesman.pauseWander();
                tribesman.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // The speaker name and the line pool below test different values, quest progress
                // here and quest stage there, so they can disagree: with progress 10 and stage 5
                // the name is actor2 while the pool is the silent message plus 2A to 2C.
                final int nameId = QuestHelper.getQuestProgress(tribesman, questStatus) < 9 ? R.string.event_s17_s00308_actor1 : R.string.event_s17_s00308_actor2;

                if (questStatus.getQuestStage() < 9) {
                    // The silent message is one of the candidates, so a pick from this pool can
                    // show no spoken line.
                    showRandomText(nameId, R.string.event_message_silent, R.string.event_s17_s00308_dialog2A, R.string.event_s17_s00308_dialog2B, R.string.event_s17_s00308_dialog2C);
                } else {
                    showRandomText(nameId, R.string.event_s17_s00308_dialog2D, R.string.event_s17_s00308_dialog2E, R.string.event_s17_s00308_dialog2F, R.string.event_s17_s00308_dialog2G);
                }
                fadeOut(true);
                break;

            case 3:
                tribesman.standFacing(tribesman.getTalkFacing());
                tribesman.resumeWander(true);
                finishEvent();
                break;

            default:
                break;
        }
    }

}
