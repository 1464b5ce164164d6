/*
 * Overrides steps 5 to 10 of the Event6103B sequence with a short exchange between the player and
 * the dwarf forger. Each of these steps sets the player's facing or animation and shows one line.
 * Step 10 moves the shared quest status at index 4 to stage 15 and finishes. Every other step
 * number is passed to Event6103B unchanged.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00508 extends Event6103B {

    public final QuestStatus questStatus;

    public EventQuest00508() {
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onEventRun(final int eventCount, final String selectedOption) {
        final GameContext gc = GameContext.instance;
        final GridWalker walkingStage = gc.walkingStage;
        switch (eventCount) {
            case 5:
                // walkSequence receives every Direction constant in declaration order.
                walkingStage.walkSequence(Direction.values());

                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00508_dialog5);
                fadeOut(false);
                return;
            case 6:
                walkingStage.setFacing(Direction.DOWN, true);

                appendText(ActorType.DWARF_FORGER, R.string.event_s61_q00508_dialog6);
                fadeOutFlagged(false);
                return;
            case 7:
                appendText(ActorType.DWARF_FORGER, R.string.event_s61_q00508_dialog7);
                fadeOut(false);
                return;
            case 8:
                walkingStage.playActionAnimation(Direction.DOWN);

                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00508_dialog8);
                fadeOut(false);
                return;
            case 9: //Dialog
                walkingStage.setFacing(Direction.LEFT, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00508_dialog9);
                fadeOut(true);
                return;
            case 10:
                // Stage 15 is above 14, so from here on EventQuest00507 gives the chief his day or
                // night lines.
                questStatus.advanceStage(15); //Advance to next stage
                finishEvent();
                return;
            default:
                // Every other count, such as 1 to 4 or anything above 10, runs Event6103B's own
                // step.
                super.onEventRun(eventCount, selectedOption);
        }
    }
}
