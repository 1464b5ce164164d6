/*
 * Runs a talk with the woman02 actor in the homestead house as numbered steps. Step 1 pauses her
 * wandering and starts the talk, and its callback leads to step 2. Step 2 picks a branch from the
 * quest stage and the second clock puzzle input flag. It jumps to the step 7 dialog when the quest
 * check fails. With an input of -1 it goes on to steps 3 and 4, which set the input to 0. With an
 * input of 0 it jumps to the step 5 dialog. The branches that reach a final step turn her back to
 * her talk facing and call finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import app.dialog.QuestHelper;

import game.GameContext;
import app.stage.homesteadhouse.QuestActorSet;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00504 extends EventAbstract {

    // ========================================
    // Other Fields
    // ========================================

    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    // ========================================
    // Constructor
    // ========================================

    public EventQuest00504() {
        super(SceneType.STAGE);
    }

    // ========================================
    // Inherited Public Methods
    // ========================================

    @Override
    public final void onStart(final String key) {
        
    }

    @Override
    public final void onEventRun(final int i, final String key) {
        // Looked up again on every step. The cast assumes the map layer is a QuestActorSet.
        final QuestActorSet actorSet = (QuestActorSet)GameContext.instance.stageAssets.mapLayer;

        final ActorAbstract actor = actorSet.woman02Actor;
        
        final Integer dialogB2A = R.string.event_s64_q00504_B_dialog2A;
        final Integer actor01 = R.string.event_s64_q00504_actor;

        switch (i) {
            
            case 1: // Pause the wander, face own talk direction, and start talking
                actor.pauseWander();
                actor.standFacing(actor.getTalkFacing());
                actor.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2: // Choose the path by quest stage and the second clock input
                // True when checkQuestStage on this actor returns 39, or the quest stage itself is
                // 41.
                final boolean quest003Passed = (QuestHelper.checkQuestStage(actor, this.questStatus) == 39) || (this.questStatus.getQuestStage() == 41);

                if (!quest003Passed) {
                    setCounterAndRun(7, null);
                }
                else {
                    final QuestFlagManager.QuestFlagIntegerType outputValue = QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2;

                    // -1 continues to step 3 and 0 jumps to step 5. Any other value calls neither,
                    // so this step leads nowhere.
                    if (outputValue.getValue() == -1) {
                        advanceEvent(null);
                    }
                    else {
                        if (outputValue.getValue() == 0) {
                            setCounterAndRun(5, null);
                        }
                    }
                }
                break;


            case 3: // Talk Dialog 2, the long version only the first time
                final QuestFlagManager.QuestFlagBooleanType flag = QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadHouse_WOMAN_02_TalkFirstTime;

                // The flag is cleared before the long four-page dialog is shown. Every later talk
                // that reaches step 3 gets the short B dialog instead.
                if (flag.getValue()) {
                    flag.setValue(false);
                    appendText(actor01, R.string.event_s64_q00504_A_dialog2A, R.string.event_s64_q00504_A_dialog2B, R.string.event_s64_q00504_A_dialog2C, R.string.event_s64_q00504_A_dialog2D);
                }
                else {
                    appendText(actor01, dialogB2A, dialogB2A);
                }
                fadeOut(true);
                break;

            case 4: // Set the second clock input to 0, face own talk direction and exit
                final QuestFlagManager.QuestFlagIntegerType flag2 = QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2;
                // After this, the flag reads 0, so the next talk that passes the quest check in
                // step 2 jumps straight to step 5. Example: stage 39, input -1 gives steps 3 and 4
                // now, and step 5 on the following talk.
                flag2.setValue(0);
                actorSet.setClockInput2(flag2.getValue(), false);

                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;

            case 5: // Say Dialog 5
                setDialogPages(actor01, R.string.event_s64_q00504_dialog5A, R.string.event_s64_q00504_dialog5B, R.string.event_s64_q00504_dialog5C);
                fadeOut(true);
                break;

            case 6: // Face own talk direction and exit
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;

            case 7: // Say Dialog 7
                // Unlike step 5, the pages here are passed as three arrays of two resource ids
                // each.
                setDialogPages(actor01, new Integer[] {R.string.event_s64_q00504_dialog7A, R.string.event_s64_q00504_dialog7B}, new Integer[] {R.string.event_s64_q00504_dialog7C, R.string.event_s64_q00504_dialog7D}, new Integer[] {R.string.event_s64_q00504_dialog7E, R.string.event_s64_q00504_dialog7F});
                fadeOut(true);
                break;

            case 8: // Face own talk direction and exit
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
