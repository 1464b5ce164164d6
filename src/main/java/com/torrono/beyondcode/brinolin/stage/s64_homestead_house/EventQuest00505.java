/*
 * Supplies the data for a shared EventS04 talk with three homestead house villagers. getActor,
 * getPayload and getArgs each switch on the inherited string selectedOption: "man_03", "man_02" or
 * "child_01". They return the matching actor from the QuestActorSet map layer, the speaker name
 * resource and the dialog resource ids. Any other string yields null from all three, and a null
 * selectedOption throws NullPointerException in these string switches.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import game.GameContext;
import app.stage.homesteadhouse.QuestActorSet;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00505 extends EventS04 {

    // ========================================
    // Other Fields
    // ========================================

    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    // ========================================
    // Constructor
    // ========================================

    public EventQuest00505() {
        super(null, true, null, null);
    }

    // ========================================
    // Inherited Public Methods
    // ========================================


    @Override
    public final ActorAbstract getActor() {
        ActorAbstract actorAbstract = null;

        // The actor is read fresh from the current stage assets on each call. The cast assumes the
        // map layer is a QuestActorSet.
        switch (this.selectedOption) {
            case "man_03":
                actorAbstract = ((QuestActorSet)GameContext.instance.stageAssets.mapLayer).man03Actor;
                break;

            case "man_02":
                actorAbstract = ((QuestActorSet)GameContext.instance.stageAssets.mapLayer).man02Actor;
                break;

            case "child_01":
                actorAbstract = ((QuestActorSet)GameContext.instance.stageAssets.mapLayer).childActor;
                break;
        }
        return actorAbstract;
    }

    @Override
    public final Object getPayload() {
        Object result = null;

        switch (this.selectedOption) {
            case "man_03":
                result = R.string.event_s64_q00505_B_actor;
                break;

            case "man_02":
                result = R.string.event_s64_q00505_C_actor;
                break;

            case "child_01":
                result = R.string.event_s64_q00505_A_actor;
                break;

            default:
                break;
        }

        return result;
    }

    @Override
    public final Object[] getArgs() {
        Object[] result = null;
        switch (this.selectedOption) {
            case "man_03":
                // man_03's arguments are shaped differently from the others: a single id first,
                // then two arrays of two ids. They come from the s63 q00504 resources rather than
                // s64.
                final Object[] objects4 = new Object[3];
                objects4[0] = R.string.event_s63_q00504_dialog7A;
                objects4[1] = new Integer[]{ R.string.event_s63_q00504_dialog7B, R.string.event_s63_q00504_dialog7C};
                objects4[2] = new Integer[]{ R.string.event_s63_q00504_dialog7D, R.string.event_s63_q00504_dialog7E};
                result = objects4;
                break;

            case "man_02":
                result = new Object[] { (new Integer[]{ R.string.event_s64_q00505_C_dialog2A, R.string.event_s64_q00505_C_dialog2B, R.string.event_s64_q00505_C_dialog2C}), new Integer[]{ R.string.event_s64_q00505_C_dialog2D, R.string.event_s64_q00505_C_dialog2E, R.string.event_s64_q00505_C_dialog2F}, new Integer[]{ R.string.event_s64_q00505_C_dialog2G, R.string.event_s64_q00505_C_dialog2H }};
                break;

            case "child_01":
                // The middle group is chosen on each call from the current quest stage. Example:
                // stage 53 gives 2C and 2D, while stage 54 gives 2E and 2F.
                result = new Object[] { new Integer[]{ R.string.event_s64_q00505_A_dialog2A, R.string.event_s64_q00505_A_dialog2B }, (this.questStatus.getQuestStage() <= 53) ? new Integer[]{ R.string.event_s64_q00505_A_dialog2C, R.string.event_s64_q00505_A_dialog2D } : new Integer[]{ R.string.event_s64_q00505_A_dialog2E, R.string.event_s64_q00505_A_dialog2F }, new Integer[]{ R.string.event_s64_q00505_A_dialog2G, R.string.event_s64_q00505_A_dialog2H, R.string.event_s64_q00505_A_dialog2I } };
                break;
        }
        return result;
    }

    @Override
    public final void onStart(final String key) {

    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }
}
