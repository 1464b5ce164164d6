/*
 * Shows a remark from the player character at night after repeated portal use, then refreshes the
 * walker's tile position and ends. Step 1 checks the effective time slot and portalCounter, step 2
 * finishes, and needsTransition always asks for a transition.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
public class Event002 extends EventAbstract {

    public Event002() {
        super(SceneType.STAGE);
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
    public final void onStart(String message) {
    }

    @Override
    public final void onEventRun(int step, String message) {

        switch (step) {
            case 1:
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
                // portalCounter must be 5 or more; with 4 or less, or at any time slot other than
                // NIGHT, no text is shown and the event continues through advanceEvent instead.
                if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT && GeneralParameter.current.portalCounter > 4) {
                    showRandomText(ActorType.CHAR_SELF, R.string.event_002_dialog1A, R.string.event_002_dialog1B,
                            R.string.event_002_dialog1C, R.string.event_002_dialog1D);
                    fadeOut(true);
                } else {
                    advanceEvent(null);
                }
                break;

            case 2:
                // Re-syncs the walker's tile position with its current location before the event
                // finishes.
                GameContext.instance.walkingStage.updateTilePosition();
                finishEvent();
                break;
        }
    }
}
