/*
 * Sets up an academy master conversation for quest index 4. The EventS04 constructor receives the
 * actor, true, null and ACADEMY_MASTER. getArgs builds the dialog list from the quest stage. Below
 * 51 it returns three entries: 2A at exactly 50 or 2B otherwise, then the pair 2C/2D, then 2E.
 * From 51 on it returns 2F, the pair 2G/2H, and the pair 2I/2J.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import game.GameContext;
import app.stage.handlers.TowerClearingStage;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00502 extends EventS04
{
    public final QuestStatus questStatus =
            EventParameter.instance.questStatusList.get(4);

    public EventQuest00502()
    {
        // The academy master is read from the current stage's map layer while the event is
        // constructed. The cast fails unless that layer is a TowerClearingStage at that moment.
        super(((TowerClearingStage) GameContext.instance.stageAssets.mapLayer).academyMaster, true,
              null, ActorType.ACADEMY_MASTER);
    }

    @Override
    public final Object[] getArgs()
    {
        // The stage is read twice. For example, 50 gives 2A, 49 gives 2B, and 51 or higher goes to
        // the second set.
        if (questStatus.getQuestStage() < 51)
        {
            // In this branch the third entry is a single id, while the other branch puts an array
            // of two ids in the same place.
            return new Object[]{
                    questStatus.getQuestStage() ==
                            50 ? R.string.event_s62_q00502_dialog2A :
                            R.string.event_s62_q00502_dialog2B,
                    new Integer[]{R.string.event_s62_q00502_dialog2C,
                                  R.string.event_s62_q00502_dialog2D},
                    R.string.event_s62_q00502_dialog2E
            };
        }

        return new Object[]{
                R.string.event_s62_q00502_dialog2F,
                new Integer[]{R.string.event_s62_q00502_dialog2G,
                              R.string.event_s62_q00502_dialog2H},
                new Integer[]{R.string.event_s62_q00502_dialog2I,
                              R.string.event_s62_q00502_dialog2J}
        };
    }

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
    public final void onStart(String passedArgument)
    {
    }
}
