/*
 * Sets up a dialog event for the grave mausoleum stage's second twin. Its constructor passes that
 * twin, a downward facing direction and four dialog lines to EventS04. Every call to
 * needsTransition sets the same twins-met flag as the first twin's event and returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import app.callback2.GraveMausoleumStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest08806 extends EventS04 {

    public EventQuest08806() {
        super(((GraveMausoleumStage)GameContext.instance.stageAssets.mapLayer).twinB, false, Direction.DOWN, ActorType.TWIN_B, R.string.event_s26_q08806_dialog1A, R.string.event_s26_q08806_dialog1B, R.string.event_s26_q08806_dialog1C, R.string.event_s26_q08806_dialog1D);
    }

    @Override
    public final String getClassName() {
        return null;
    }

    @Override
    public final boolean needsTransition() {
    	QuestFlagManager.QuestFlagBooleanType.GRAVE_MAUSOLEUM_MEET_TWINS.setValue(true);
        return true;
    }

    @Override
    public final void onStart(String arg) {}

}
