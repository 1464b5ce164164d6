/*
 * Builds the bartender's repeatable dialogue for quest index 3 as an EventS04, choosing which
 * lines to pass from the quest's current stage. getArgs returns one entry per line group, each
 * either a single string resource id or an array of ids.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernStageHandler;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00402 extends EventS04
{
    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00402()
    {
        // The bartender is read from the map layer when the event is constructed, so the layer
        // must be a TavernStageHandler at that moment.
        super(((TavernStageHandler) GameContext.instance.stageAssets.mapLayer).bartender, true, null,
                ActorType.BARTENDER);
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String option)
    {
        // no op
    }

    @Override
    public final Object[] getArgs()
    {
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        ArrayList<Object> objs = new ArrayList<Object>();
        // The first entry has three bands: stage 4 or below gives A and B, stages 5 to 7 give a
        // single id N rather than an array, and stage 8 or above gives G and H.
        if (quest.getQuestStage() <= 4)
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00402_dialog2A, R.string.event_s07_q00402_dialog2B});
        }
        else if (quest.getQuestStage() <= 7)
        {
            objs.add(R.string.event_s07_q00402_dialog2N);
        }
        else
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00402_dialog2G, R.string.event_s07_q00402_dialog2H});
        }

        // Stage 10 adds C and D, stage 11 adds nothing here, and 12 or more adds E and F; for
        // example, stage 10 returns G/H, C/D, I/J/K and L/M, four entries.
        if (quest.getQuestStage() == 10)
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00402_dialog2C, R.string.event_s07_q00402_dialog2D});
        }
        else if (quest.getQuestStage() >= 12)
        {
            objs.add(new Integer[]
            {   R.string.event_s07_q00402_dialog2E, R.string.event_s07_q00402_dialog2F});
        }

        // These two groups are always the last entries.
        objs.add(new Integer[]
        {   R.string.event_s07_q00402_dialog2I, R.string.event_s07_q00402_dialog2J,
                R.string.event_s07_q00402_dialog2K});
        objs.add(new Integer[]
        {   R.string.event_s07_q00402_dialog2L,
                R.string.event_s07_q00402_dialog2M});
        return objs.toArray();
    }

}
