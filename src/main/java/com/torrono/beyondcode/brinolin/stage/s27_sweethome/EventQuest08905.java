/*
 * Extends Event2705B, passing every stage number up to 6 to the parent's onEventRun and handling
 * stages 7 and 8 itself: stage 7 shows a random player line, and stage 8 advances quest 89 to
 * stage 7 only when it is exactly at stage 6, then finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08905 extends Event2705B {
    @Override
    public final String getClassName() {
        return null;
    }

    @Override
    public final void onStart(String str) {

    }

    @Override
    public final void onEventRun(int stage, String name) {
        QuestStatus status = EventParameter.instance.questStatusList.get(89);

        // The test is stage <= 6, so 0 and negative stage numbers also go to the parent.
        if ( stage <= 6 ) {
            // Stages up to 6 are handled by the parent event.
            super.onEventRun(stage, name);
        } else {
            switch(stage)
            {
                case 7:
                    // Show a speech dialog.
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s27_q08905_dialog7A, R.string.event_s27_q08905_dialog7B, R.string.event_s27_q08905_dialog7C);
                    this.showDialog(true);
                    break;
                case 8:
                    // At any quest stage other than 6 the event finishes without changing the
                    // quest, so repeat runs leave its status as it is.
                    if ( status.getQuestStage() == 6 ) {
                        status.advanceStage(7);
                    }
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
