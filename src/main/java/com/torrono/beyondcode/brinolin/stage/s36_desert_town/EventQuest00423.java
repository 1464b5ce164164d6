/*
 * Declares a talk event for the desert man 04 actor, built on EventS04, whose dialog groups are
 * supplied by getArgs rather than by the constructor. getArgs rereads the quest status at list
 * index 3 on each call, so the first group it returns follows that quest's current stage. onStart
 * does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00423 extends EventS04 {

    public EventQuest00423() {
        // The map layer must be a ZalnoBexQuestStage when this event is constructed, or the cast
        // throws ClassCastException.
        super(((ZalnoBexQuestStage) GameContext.instance.stageAssets.mapLayer).desertMan04Actor,
                false, Direction.LEFT,
                R.string.event_s36_q00423_actor);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final Object[] getArgs() {
        ArrayList<Integer[]> resourceList = new ArrayList<Integer[]>();
        QuestStatus quest04Status = EventParameter.instance.questStatusList.get(3);
        if (quest04Status.getQuestStage() < 17)
            resourceList.add(new Integer[] { R.string.event_s36_q00423_dialog2A, R.string.event_s36_q00423_dialog2B, R.string.event_s36_q00423_dialog2C });
        else
            resourceList.add(new Integer[] { R.string.event_s36_q00423_dialog2H, R.string.event_s36_q00423_dialog2I, R.string.event_s36_q00423_dialog2J });
        resourceList.add(new Integer[] { R.string.event_s36_q00423_dialog2D, R.string.event_s36_q00423_dialog2E });
        resourceList.add(new Integer[] { R.string.event_s36_q00423_dialog2F, R.string.event_s36_q00423_dialog2G });
        // Returns an Object[] holding three Integer[] groups in a fixed order, whichever branch
        // ran, so callers can index them by position.
        return resourceList.toArray();
    }

    /* Known order of passed args:
     *
     * 0: dialog2 A-C before quest stage 17 / H-J from stage 17 on
     *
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
