/*
 * Sets up a dialog event for the grave mausoleum stage's first twin. The constructor hands that
 * twin, a downward facing direction and four dialog lines to the EventS04 base class. Every call
 * to needsTransition marks the twins as met before asking for a transition.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import app.callback2.GraveMausoleumStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08805 extends EventS04 {

    public EventQuest08805() {
        // The cast requires the current map layer to be the grave mausoleum stage when this event
        // is constructed.
        super(((GraveMausoleumStage)GameContext.instance.stageAssets.mapLayer).twinA, false, Direction.DOWN, ActorType.TWIN_A, R.string.event_s26_q08805_dialog1A, R.string.event_s26_q08805_dialog1B, R.string.event_s26_q08805_dialog1C, R.string.event_s26_q08805_dialog1D);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
    	QuestFlagManager.QuestFlagBooleanType.GRAVE_MAUSOLEUM_MEET_TWINS.setValue(true);
        return true;
    }

    @Override
    public final void onStart(String arg) {}

}
