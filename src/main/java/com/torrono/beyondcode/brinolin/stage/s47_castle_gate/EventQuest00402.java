/*
 * Sets up a quest conversation on the castle gate stage. The constructor gives EventS04 the
 * quest00402 actor from the current map layer, a true flag, no third value, the actor's name
 * string and three groups of two dialog strings. onStart does nothing, and needsTransition always
 * returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import questlayer.QuestThreeLayer;

public class EventQuest00402 extends EventS04 {

    public EventQuest00402() {
        // The cast throws ClassCastException unless the active map layer is a QuestThreeLayer, so
        // this event may only be built while that layer is loaded.
        super (((QuestThreeLayer)GameContext.instance.stageAssets.mapLayer).quest00402Actor, true, null, R.string.event_s47_q00402_actor,
            new Integer[] {R.string.event_s47_q00402_dialog2A, R.string.event_s47_q00402_dialog2B},
            new Integer[] {R.string.event_s47_q00402_dialog2C, R.string.event_s47_q00402_dialog2D},
            new Integer[] {R.string.event_s47_q00402_dialog2E, R.string.event_s47_q00402_dialog2F});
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
