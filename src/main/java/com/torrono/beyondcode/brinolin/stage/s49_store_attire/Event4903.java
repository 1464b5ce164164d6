/*
 * Runs the conversation with the attire store's female employee. If quest 2 is complete, she
 * greets with a random line and step 3 opens the buy-and-sell inventory screen. Step 4 then picks
 * one of two random line sets, depending on whether its argument is "p". If quest 2 is not
 * complete, step 2 jumps to step 6 for a single line. Step 7 routes to step 5, which restores her
 * facing and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class Event4903 extends EventAbstract {

    public Event4903() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {

        // The actor is read from the stage assets on every step, so the attire store assets must
        // stay current throughout.
        final ActorAbstract actor = ((StoreAttireStageAssets)GameContext.
            instance.stageAssets).femaleEmployee;
        final Integer actorName = R.string.event_s49_4903_actor;

        switch (counter) {

            case 1:
                actor.startBounceTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                actor.standWaiting(actor.getTalkFacing());

                // The event reaches the inventory screen only with quest 2 complete; otherwise it
                // jumps to step 6.
                if (EventParameter.instance.questStatusList.get(2).isQuestCompleted()) {
                    this.showRandomText(actorName, R.string.event_s49_4903_dialog2A,
                        R.string.event_s49_4903_dialog2B, R.string.event_s49_4903_dialog2C);
                    this.fadeOut(true);
                } else {
                    this.setCounterAndRun(6, null);
                }
                break;

            case 3:
                actor.standFacing(actor.getTalkFacing());
                GameContext.instance.stageHud.openInventoryScreen(9,
                    InventoryCallerType.STAGE_BUYSELLMERCHANT);
                break;

            case 4:
                actor.standWaiting(actor.getTalkFacing());
                // "p" selects the first random set, and any other argument selects the second.
                if (argument.equals(Character.toString('p'))) {
                    this.showRandomText(actorName, R.string.event_s49_4903_dialog4A,
                        R.string.event_s49_4903_dialog4B, R.string.event_s49_4903_dialog4C);
                } else {
                    this.showRandomText(actorName, R.string.event_s49_4903_dialog4D,
                        R.string.event_s49_4903_dialog4E, R.string.event_s49_4903_dialog4F);
                }
                this.fadeOut(true);
                break;

            case 5:
                actor.standFacing(actor.getTalkFacing());
                this.finishEvent();
                break;

            case 6:
                this.showRandomText(actorName, R.string.event_s49_4903_dialog6);
                this.fadeOut(true);
                break;

            case 7:
                // Jumping to 5 makes the path without quest 2 end the same way as the shopping
                // path.
                this.setCounterAndRun(5, null);
                break;

            default: break;
        }
    }
}
