/*
 * Plays the alchemist's talk lines through EventS04. getArgs supplies dialog groups as arrays of
 * string ids, and needsTransition turns the alchemist to face up while quest 69 is active.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest06905 extends EventS04 {
    public final QuestStatus questStatus;

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    public EventQuest06905() {
        super(((StoreAlchemyStageAssets) GameContext.instance.stageAssets).alchemistActor, true, null, ActorType.PLAZA_ALCHEMIST);
        this.questStatus = EventParameter.instance.questStatusList.get(69);
    }

    @Override
    public final void onStart(final String option) { }

    @Override
    public final Object[] getArgs() {
        // Three groups are always present and two more are appended once quest 69 is completed, so
        // the returned array holds three or five entries.
        final ArrayList<Object> s04Args = new ArrayList<Object>();
        s04Args.add(new Integer[] { R.string.event_s50_q06905_dialog2A, R.string.event_s50_q06905_dialog2B });
        s04Args.add(new Integer[] { R.string.event_s50_q06905_dialog2C, R.string.event_s50_q06905_dialog2D });
        s04Args.add(new Integer[] { R.string.event_s50_q06905_dialog2E, R.string.event_s50_q06905_dialog2F });

        if (EventParameter.instance.questStatusList.get(69).isQuestCompleted()) {
            s04Args.add(new Integer[] { R.string.event_s50_q06905_dialog2G, R.string.event_s50_q06905_dialog2H, R.string.event_s50_q06905_dialog2I });
            s04Args.add(new Integer[] { R.string.event_s50_q06905_dialog2J, R.string.event_s50_q06905_dialog2K });
        }

        return s04Args.toArray();
    }

    @Override
    public final boolean needsTransition() {
        // The alchemist is turned back to face up only while the quest is active; the result is
        // true either way.
        if (this.questStatus.isQuestActive()) {
            final GameContext gameContext = GameContext.instance;
            ((StoreAlchemyStageAssets) gameContext.stageAssets).alchemistActor.standFacing(Direction.UP);
        }

        return true;
    }
}
