/*
 * Configures the shared EventS03A flow for the steward actor of this stage. It supplies string ids
 * for the start and turn-in messages and names the follow-up events by class: Event1408B for
 * turn-in, Event1408C for the portal and Event1408D for the next week. getTalkText picks a quest
 * event from the completion state of entries 1 and 2 of questStatusList.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1408A extends EventS03A {

    public Event1408A() {
        // Reads stewardActor from the current stage assets at construction time, so
        // EvleRelStageAssets must already be loaded.
        super(((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor, R.string.actor_name_STEWARD);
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
    public final void onStart(String args) {
    }


    @Override
    public final Integer[] getTurnInRewards() {
        // A fresh one-element array of a string resource id is built on each call.
        return new Integer[] { R.string.event_s14_1408A_dialog_cancel };
    }


    @Override
    public final Integer[] getStartMessages() {
        return new Integer[] { R.string.event_s14_1408A_dialog_start };
    }


    /**
     * The name comes from the class literal, so renaming or moving Event1408D keeps this string in
     * step.
     */
    @Override
    public final String getNextWeekText() {
        return Event1408D.class.getName();
    }


    @Override
    public final String getPortalText() {
        // The portal step is named through Event1408C's class literal.
        return Event1408C.class.getName();
    }


    @Override
    public final String getTurnInText() {
        // The turn-in step is named through Event1408B's class literal.
        return Event1408B.class.getName();
    }


    @SuppressWarnings("unused")
    @Override
    public final String getTalkText() {
        // The cast still runs, so if the current stage assets are not EvleRelStageAssets this
        // method throws ClassCastException before any entry is checked.
        final EvleRelStageAssets stageAssets = (EvleRelStageAssets) GameContext.instance.stageAssets;
        // @begin_keep_text
        if (EventParameter.instance.questStatusList.get(1).isCompleted()) {
            return EventQuest00209.class.getName();
        }
        else if (EventParameter.instance.questStatusList.get(2).isCompleted()) {
            return EventQuest00301.class.getName();
        }
        else {
            return null;
        }
        // @end_keep_text
    }

}
