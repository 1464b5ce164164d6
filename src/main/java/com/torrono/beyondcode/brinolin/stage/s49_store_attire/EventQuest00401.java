/*
 * Chooses who speaks and which dialog lines appear for one quest exchange, based on the option
 * string in selectedOption. getActor and getArgs both branch on that string. needsTransition plays
 * the chosen actor's action bubble and then reports that a transition is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00401 extends EventS04 {

    public EventQuest00401() {
        super(null, true, null, ActorType.PLAZA_HEAD);
    }

    @Override
    public final ActorAbstract getActor() {
        // selectedOption must be set and equal "store_attire" or "town", otherwise the result is
        // null. The current stageAssets must also be of the matching class, or the cast throws.
        if (this.selectedOption.equals("store_attire")) {
            return ((StoreAttireStageAssets) GameContext.instance.stageAssets).storeHead;
        } else if (this.selectedOption.equals("town")) {
            return ((TownStageAssets) GameContext.instance.stageAssets).plazaNpc;
        }
        return null;
    }

    @Override
    public final Object[] getArgs() {
        Integer args1 = R.string.event_s49_q00401_dialog2C;
        ArrayList<Object> args = new ArrayList<Object>();
        QuestStatus qs = EventParameter.instance.questStatusList.get(3);
        // The result has two entries: a pair of string ids whose first id varies and whose second
        // is the shared dialog2C, then one more id. Every option other than "store_attire", "town"
        // included, gets the 2B/2E lines.
        if (this.selectedOption.equals("store_attire")) {
            args.add(new Integer[]{R.string.event_s49_q00401_dialog2A, args1});
            args.add(R.string.event_s49_q00401_dialog2D);
        } else {
            args.add(new Integer[]{R.string.event_s49_q00401_dialog2B, args1});
            args.add(R.string.event_s49_q00401_dialog2E);
        }

        return args.toArray();
    }

    @Override
    public final boolean needsTransition() {
        // Relies on getActor, so this line needs an option for which getActor returns an actor.
        ActionBubble ab = this.getActor().actionBubble;
        ab.playSequence(new TimedStepCallback(ab, 2));
        return true;
    }

    @Override
    public final void onStart(String optionId) {

    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}
