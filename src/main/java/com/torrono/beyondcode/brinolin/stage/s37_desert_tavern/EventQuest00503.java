/*
 * Feeds the idol's talk lines into the shared EventS04 talk flow. The constructor passes the idol
 * from the current tavern map, and getArgs returns three groups of string ids. Only the last group
 * depends on the quest stage, which EventQuest00501 moves from 28 to 29 and on to 37.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import game.GameContext;
import telrinia.DesertTavernEvent;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00503 extends EventS04 {

    /**
     * getArgs reads this entry's stage on every call, so it sees stage changes made after this
     * object was built.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);


    @Override
    public final String getClassName() { return this.getClass().getName(); }
    @Override
    public final boolean needsTransition() { return true; }

    public EventQuest00503() {
        // The tavern map must be loaded when this event is built, because the cast throws
        // ClassCastException on any other map layer.
        super(((DesertTavernEvent)GameContext.instance.stageAssets.mapLayer).idol, true, null,ActorType.DESERT_IDOL);
    }

    @Override
    public final Object[] getArgs() {

        Integer[] nameArray = questStatus.getQuestStage() == 28 ? new Integer[] { R.string.event_s37_q00503_dialog2F, R.string.event_s37_q00503_dialog2G, R.string.event_s37_q00503_dialog2H }
                :  questStatus.getQuestStage()>28 && questStatus.getQuestStage()<= 36 ? new Integer[] { R.string.event_s37_q00503_dialog2I, R.string.event_s37_q00503_dialog2J } :  new Integer[] { R.string.event_s37_q00503_dialog2K, R.string.event_s37_q00503_dialog2L };
        // The first two groups are fixed, and only the third varies with the quest.
        return new Integer[][] {
                new Integer[] { R.string.event_s37_q00503_dialog2A, R.string.event_s37_q00503_dialog2B, R.string.event_s37_q00503_dialog2C },
                new Integer[] { R.string.event_s37_q00503_dialog2D, R.string.event_s37_q00503_dialog2E },
                nameArray
        };
    }

    @Override
    public final void onStart(String optionSelected) {

    }
}
