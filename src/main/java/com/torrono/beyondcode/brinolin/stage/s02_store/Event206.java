/*
 * Plays small talk with the familiar, which is the bottomRightPropSprites actor of the store
 * assets. Step 1 starts the familiar's talk. Step 2 stops its wandering and shows one of three
 * random dialog pairs during the day, or a fixed pair at night. Step 3 lets it wander again and
 * finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
/** Familiar small talk. **/
public class Event206 extends EventAbstract {

    public Event206() {
        super(SceneType.STAGE);
    }

    //-----------------------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------------------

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
    public final void onStart(String eventName) {
    }

    @Override
    public final void onEventRun(int eventID, String messageId) {
        // The cast needs store stage assets, and the familiar is fetched again on every step.
        ActorAbstract familiar = ((StoreStageAssets)GameContext.instance.stageAssets).bottomRightPropSprites;
        switch (eventID) {
            case 1:
                familiar.startTalk(new CallbackDispatcher(5, this, null));
                break;
            case 2:
                // Wandering paused here is resumed only in case 3, so the two calls must stay
                // paired.
                familiar.pauseWander();
                familiar.standWaiting(familiar.getTalkFacing());

                // The effective time slot picks the set of lines: any slot but NIGHT gets a random
                // pair, and NIGHT gets the fixed pair.
                if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
                    // Results 0, 1 and 2 each pick one of the three daytime dialog pairs.
                    switch (CommonUtils.randomInt(0, 2)) {
                        case 0:
                            appendText(
                                    ActorType.FAMILIAR,
                                    R.string.event_s02_206_dialog2A,
                                    R.string.event_s02_206_dialog2B);

                            break;
                        case 1:
                            appendText(
                                    ActorType.FAMILIAR,
                                    R.string.event_s02_206_dialog2C,
                                    R.string.event_s02_206_dialog2D);

                            break;
                        case 2:
                            appendText(
                                    ActorType.FAMILIAR,
                                    R.string.event_s02_206_dialog2E,
                                    R.string.event_s02_206_dialog2F);

                            break;
                    }
                }
                else {
                    appendText(
                            ActorType.FAMILIAR,
                            R.string.event_s02_206_dialog2G,
                            R.string.event_s02_206_dialog2H);
                }

                fadeOut(true);
                break;
            case 3:
                // Undoes the pauseWander from case 2 before the event ends.
                familiar.resumeWander(true);

                finishEvent();
                break;
        }
    }
}
