/*
 * Stops the player and shows one of three lines spoken by the player character. Tag 1 halts the
 * walker in its current facing and starts the dialog, and tag 2 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event5904 extends EventAbstract {

    public Event5904() {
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
    public final void onStart(final String optionTag) {
    }

    @Override
    public final void onEventRun(final int actionTag, final String optionTag) {
        final GridWalker gridWalker = GameContext.instance.walkingStage;

        switch(actionTag) {
            case 1:
                // stop player & start dialog
                gridWalker.setFacing(gridWalker.facing, true);
                // The player's line is picked at random from the three dialog string resources
                // given.
                showRandomText(ActorType.CHAR_SELF, R.string.event_s59_5904_dialog2A, R.string.event_s59_5904_dialog2B, R.string.event_s59_5904_dialog2C);
                fadeOut(true);

                break;
            case 2:
                finishEvent();
                break;
        }
    }
}
