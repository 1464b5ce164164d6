/*
 * Handles talking to the pilot for quest index 4, either in the highland town or, on any other
 * stage, through the DalroTro clearing assets. Step 1 chooses the text. Once the pilot's talk
 * count reaches 2, a one-time group is shown on the first such visit, guarded by a quest flag;
 * otherwise one of four groups is picked at random. Step 2 restores the pilot's facing, resumes
 * its wandering and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.DalroTroStageAssets;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00501 extends EventAbstract {
    public final QuestStatus questStatus;

    public EventQuest00501() {
        super(SceneType.STAGE);
        // Index 4 of the shared quest status list; the quest stage it holds selects dialog
        // variants in step 1.
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int runCount, String result) {
        ActorAbstract pilot;
        // Any stage other than HIGHLAND_TOWN takes the DalroTro cast, so the loaded assets must be
        // DalroTroStageAssets there.
        if (StageParameter.instance.stageToLoad == StageType.HIGHLAND_TOWN) {
            pilot = ((HighlandStageAssets) GameContext.instance.stageAssets).dwarfPilot;
        } else {
            pilot = ((DalroTroStageAssets) GameContext.instance.stageAssets).pilotActor;
        }
        switch (runCount) {
            case 1:
                Integer[] firstTimeText = null;
                // firstTimeText stays null while the talk count is below 2. Otherwise a quest
                // stage below 25 gives the G/H pair and 25 or above gives the I/J/K triple; for
                // example, a count of 3 at stage 30 gives three lines.
                if (QuestHelper.getTalkCount(pilot, this.questStatus) >= 2) {
                    if (this.questStatus.getQuestStage() < 25) {
                        firstTimeText = new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2G), Integer.valueOf(R.string.event_s39_q00501_dialog2H)};
                    } else {
                        firstTimeText = new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2I), Integer.valueOf(R.string.event_s39_q00501_dialog2J), Integer.valueOf(R.string.event_s39_q00501_dialog2K)};
                    }
                }
                // The flag is set before the text is appended, so the one-time group is shown once
                // and later visits fall to the random branch.
                if (!QuestFlagManager.QuestFlagBooleanType.QUEST005_HighlandDwarfPilotFirstTime.getValue() && firstTimeText != null) {
                    QuestFlagManager.QuestFlagBooleanType.QUEST005_HighlandDwarfPilotFirstTime.setValue(true);
                    appendText(ActorType.DWARF_PILOT, firstTimeText);
                } else {
                    // Slot 0 depends on whether the quest stage is exactly 2. Slot 3 reuses
                    // firstTimeText, which is null when the talk count is below 2.
                    Object[] dialogs = new Object[4];
                    dialogs[0] = this.questStatus.getQuestStage() == 2 ? new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2A), Integer.valueOf(R.string.event_s39_q00501_dialog2B)} : new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2C), Integer.valueOf(R.string.event_s39_q00501_dialog2D)};
                    dialogs[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2E), Integer.valueOf(R.string.event_s39_q00501_dialog2F)};
                    dialogs[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00501_dialog2G), Integer.valueOf(R.string.event_s39_q00501_dialog2H)};
                    dialogs[3] = firstTimeText;
                    showRandomText(ActorType.DWARF_PILOT, dialogs);
                }
                fadeOut(true);
                return;
            case 2:
                pilot.standFacing(pilot.getTalkFacing());
                pilot.resumeWander(true);
                finishEvent();
                return;
            default:
                return;
        }
    }
}
