/*
 * Runs a short talk with a male wizard NPC whose message is chosen at random once per
 * conversation. Step 1 draws choice and starts the talk, and step 2 shows one of four random
 * greetings only when choice is 0. Step 3 shows the message set that matches choice, and step 4
 * turns the wizard up and ends the event. The choice field carries the draw from step 1 to the
 * later steps.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.CalbeVanNpcSetup;

import game.GameContext;
public class EventQuest00301 extends EventAbstract {
    // Members
    public int choice;

    // Constructor
    public EventQuest00301() {
        super(SceneType.STAGE);

    }

    // Overriden Methods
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
    public final void onStart(final String pOptionalArguments) {

    }

    @Override
    public final void onEventRun(int pCounter, final String pButtonPressed) {
        final Integer actorName = R.string.event_s22_q00301_actor;
        // The cast assumes the current map layer is a CalbeVanNpcSetup; any other layer throws
        // ClassCastException on every step.
        final CalbeVanNpcSetup npcSetup = (CalbeVanNpcSetup) GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract wizardMale = npcSetup.wizardMaleActor;

        switch (pCounter) {
            // #region Player approaches
            case 1:
                // The draw is stored so that steps 2 and 3 see the same value. The switch in step
                // 3 handles 0 to 3 and shows no message for any other value.
                this.choice = CommonUtils.randomInt(0, 3);
                wizardMale.startTalk(new CallbackDispatcher(5, this, null));
                break;
            // #endregion

            // #region Greeting
            case 2:
                // Only choice 0 gets a greeting before its message; every other choice skips
                // straight to step 3.
                if (this.choice == 0) {
                    showRandomText(actorName,
                            R.string.event_s22_q00301_dialog2A,
                            R.string.event_s22_q00301_dialog2B,
                            R.string.event_s22_q00301_dialog2C,
                            R.string.event_s22_q00301_dialog2D);
                    fadeOut(false);

                } else {
                    setCounterAndRun(3, null);
                }
                break;
            // #endregion

            // #region Message
            case 3:
                wizardMale.standWaiting(wizardMale.getTalkFacing());

                switch (this.choice) {
                    case 0:
                        appendText(actorName, R.string.event_s22_q00301_dialog3A);
                        break;

                    case 1:
                        appendText(actorName,
                                R.string.event_s22_q00301_dialog3B,
                                R.string.event_s22_q00301_dialog3C);
                        break;

                    case 2:
                        appendText(actorName,
                                R.string.event_s22_q00301_dialog3D,
                                R.string.event_s22_q00301_dialog3E);
                        break;

                    case 3:
                        appendText(actorName,
                                R.string.event_s22_q00301_dialog3F,
                                R.string.event_s22_q00301_dialog3G);
                        break;

                    default:
                        break;
                }

                fadeOut(true);
                break;
            // #endregion

            // #region Finish
            case 4:
                // The wizard is left waiting while facing up, not toward the player.
                wizardMale.standWaiting(Direction.UP);
                finishEvent();
                break;
            // #endregion
        }
    }

}
