/*
 * Plays a randomized player monologue: step 1 always queues the 1A line first, then one of four
 * follow-up groups chosen by CommonUtils.randomInt(0, 3), and fades out; step 2 finishes the
 * event.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event1004 extends EventAbstract {

    public Event1004() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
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
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        // Index 1 builds the dialog and index 2 finishes; any other index does nothing.
        switch (index) {
            case 1:
                // Queued before the random choice, so every run opens with this line.
                appendText(ActorType.CHAR_SELF, R.string.event_s10_1004_dialog1A);
                // Results 0, 1, 2 and 3 select groups B–E, F–H, I–K and L–N; a value outside 0 to
                // 3 would match no case and leave only the 1A line.
                switch (CommonUtils.randomInt(0, 3)) {
                    case 0:
                        Integer[] text = new Integer[] {
                                R.string.event_s10_1004_dialog1B,
                                R.string.event_s10_1004_dialog1C,
                                R.string.event_s10_1004_dialog1D,
                                R.string.event_s10_1004_dialog1E
                        };
                        // Group 0 is the only one with four lines; the other groups have three.
                        appendText(ActorType.CHAR_SELF, text);
                        break;
                    case 1:
                        Integer[] text1 = new Integer[] {
                                R.string.event_s10_1004_dialog1F,
                                R.string.event_s10_1004_dialog1G,
                                R.string.event_s10_1004_dialog1H
                        };
                        appendText(ActorType.CHAR_SELF, text1);
                        break;
                    case 2:
                        Integer[] text2 = new Integer[] {
                                R.string.event_s10_1004_dialog1I,
                                R.string.event_s10_1004_dialog1J,
                                R.string.event_s10_1004_dialog1K
                        };
                        appendText(ActorType.CHAR_SELF, text2);
                        break;
                    case 3:
                        Integer[] text3 = new Integer[] {
                                R.string.event_s10_1004_dialog1L,
                                R.string.event_s10_1004_dialog1M,
                                R.string.event_s10_1004_dialog1N
                        };
                        appendText(ActorType.CHAR_SELF, text3);
                        break;
                }
                // Runs after whichever group was chosen, including when no case matched.
                fadeOut(true);
                break;
            case 2:
                finishEvent();
                break;
        }

    }

}
