/*
 * Supplies talk data for dwarf02Actor on the mine-entrance map to the EventS04 base, picked by the
 * stage at index 4 of the quest status list. getPayload and getArgs test the same conditions in
 * the same order, so the resource and the dialog set stay paired. Stage 7, or stage 8 while the
 * actor's x is above 1100, picks the first set. Any other stage up to 18 picks the second set.
 * Above 18 both methods return null.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00504 extends EventS04 {

    public final QuestStatus questStatus;

    public EventQuest00504() {
        // The map layer is cast to MineEntranceStage at construction, so this event can only be
        // built while that map is loaded.
        super(((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).dwarf02Actor, true, null, R.string.event_s61_q00504_actor1);
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(final String selectedOption) { }

    @Override
    public final Object getPayload() {
        final QuestStatus questStatus = this.questStatus;
        // For example, at stage 8 with the actor at x 1200 this returns actor1, and at x 1000 it
        // falls through to actor2.
        if (questStatus.getQuestStage() == 7 || (questStatus.getQuestStage() == 8 && actor.x > 1100)) {
            return R.string.event_s61_q00504_actor1;
        }

        if (questStatus.getQuestStage() <= 18) {
            return R.string.event_s61_q00504_actor2;
        }
        return null;
    }

    @Override
    public final Direction getFacing() {
        // Every stage from 8 up returns LEFT, including stages above 18; lower stages return null.
        if (questStatus.getQuestStage() >= 8) {
            return Direction.LEFT;
        }
        return null;
    }

    @Override
    public final Object[] getArgs() {
        //Argument List
        final QuestStatus questStatus = this.questStatus;
        if (questStatus.getQuestStage() == 7 || (questStatus.getQuestStage() == 8 && actor.x > 1100)) {
            final Integer[] dialog2C = new Integer[] { R.string.event_s61_q00504_dialog2C, R.string.event_s61_q00504_dialog2D };
            // The first two entries are single resource ids, and the third is an Integer array of
            // two ids.
            return new Object[] { R.string.event_s61_q00504_dialog2A, R.string.event_s61_q00504_dialog2B, dialog2C	};
        }

        if (questStatus.getQuestStage() <= 18) {
            final Integer[] dialog2E = new Integer[] { R.string.event_s61_q00504_dialog2E, R.string.event_s61_q00504_dialog2F };
            final Integer[] dialog2G = new Integer[] { R.string.event_s61_q00504_dialog2G, R.string.event_s61_q00504_dialog2H };
            final Integer[] dialog2I = new Integer[] { R.string.event_s61_q00504_dialog2I, R.string.event_s61_q00504_dialog2J };

            return new Object[] { dialog2E, dialog2G, dialog2I };
        }

        return null;
    }
}
