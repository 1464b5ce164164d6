/*
 * Declares a talk event for the desert man 03 actor on EventS04, passing its three fixed dialog
 * groups straight to the superclass constructor instead of building them in getArgs. Nothing here
 * reads quest state, so the lines never vary with progress; onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00424 extends EventS04 {

    public EventQuest00424() {
        // Requires the current map layer to be a ZalnoBexQuestStage, or the cast throws
        // ClassCastException.
        super(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).desertMan03Actor,
                true, null,
                R.string.event_s36_q00424_actor,
                new Integer[] { R.string.event_s36_q00424_dialog2A, R.string.event_s36_q00424_dialog2B, R.string.event_s36_q00424_dialog2C },
                new Integer[] { R.string.event_s36_q00424_dialog2D, R.string.event_s36_q00424_dialog2E },
                new Integer[] { R.string.event_s36_q00424_dialog2F, R.string.event_s36_q00424_dialog2G });
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    /* Known order of passed args:
     *
     * 0: dialog2 A-C
     * 1: dialog2 D-E
     * 2: dialog2 F-G
     */
    @Override
    public final void onStart(String argText) { }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
