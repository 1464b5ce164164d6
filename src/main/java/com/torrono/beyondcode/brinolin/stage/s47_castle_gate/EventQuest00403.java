/*
 * Sets up a quest conversation on the castle gate stage. It takes the quest00403 actor from the
 * current QuestThreeLayer and passes it to EventS04 with the actor's name and three dialog groups.
 * The groups hold two, three and two strings. onStart does nothing, and needsTransition always
 * returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import questlayer.QuestThreeLayer;

public class EventQuest00403 extends EventS04 {

    public EventQuest00403() {
        // The cast requires the active map layer to be a QuestThreeLayer, or a ClassCastException
        // is thrown here.
        super (((QuestThreeLayer)GameContext.instance.stageAssets.mapLayer).quest00403Actor, true, null, R.string.event_s47_q00403_actor,
            new Integer[] {R.string.event_s47_q00403_dialog2A, R.string.event_s47_q00403_dialog2B},
            new Integer[] {R.string.event_s47_q00403_dialog2C, R.string.event_s47_q00403_dialog2D, R.string.event_s47_q00403_dialog2E},
            new Integer[] {R.string.event_s47_q00403_dialog2F, R.string.event_s47_q00403_dialog2G});
    }

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------


    @Override
    public final void onStart(String arg) {

    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

}
