/*
 * Shows one of three random player lines, then stage 2 ends the event. Lines A to C are used while
 * quest 89 is at stage 5 or lower, and lines D to F are used after that.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08902 extends EventAbstract {

    public EventQuest08902() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String str) {

    }

    @Override
    public final void onEventRun(int stage, String name) {
        switch(stage)
        {
            case 1:
                // The bound is inclusive, so quest stage 5 still gets lines A to C and stage 6 is
                // the first to switch to D to F.
                if ( EventParameter.instance.questStatusList.get(89).getQuestStage() <= 5 ) {
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s27_q08902_dialog1A, R.string.event_s27_q08902_dialog1B, R.string.event_s27_q08902_dialog1C);
                } else {
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s27_q08902_dialog1D, R.string.event_s27_q08902_dialog1E, R.string.event_s27_q08902_dialog1F);
                }
                this.fadeOut(true);
                break;
            case 2:
                // Stage 2 only finishes the event, so the event always closes after a single
                // random line.
                this.finishEvent();
                break;
            default:
                break;
        }
    }
}
