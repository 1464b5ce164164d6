/*
 * Handles talking to the workshop's tinkerd actor: step 1 stands it waiting toward its talk
 * facing, shows one of four dialog groups picked by showRandomText, and fades out; step 2 poses
 * the actor according to the effective time slot and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00301 extends EventAbstract {

    public EventQuest00301() {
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
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        // The cast assumes the current stage assets are WorkshopStageAssets; the actor is looked
        // up again on each step.
        WorkshopStageAssets stageAssets = (WorkshopStageAssets)GameContext.instance.stageAssets;
        ActorAbstract actor = stageAssets.tinkerd;

        switch (index) {
            case 1:
                // Uses the actor's own talk facing before the dialog starts.
                actor.standWaiting(actor.getTalkFacing());
                Integer[] text1 = new Integer[] {
                        R.string.event_s10_q00301_dialog2A,
                        R.string.event_s10_q00301_dialog2B
                };
                Integer[] text2 = new Integer[] {
                        R.string.event_s10_q00301_dialog2C,
                        R.string.event_s10_q00301_dialog2D,
                        R.string.event_s10_q00301_dialog2E
                };
                Integer[] text3 = new Integer[] {
                        R.string.event_s10_q00301_dialog2F,
                        R.string.event_s10_q00301_dialog2G
                };
                Integer[] text4 = new Integer[] {
                        R.string.event_s10_q00301_dialog2H,
                        R.string.event_s10_q00301_dialog2I,
                        R.string.event_s10_q00301_dialog2J
                };
                // The four groups hold two, three, two and three lines; the choice among them is
                // made inside showRandomText.
                showRandomText(ActorType.TINKERD, text1, text2, text3, text4);
                fadeOut(true);
                break;
            case 2:
                // The slot is read twice: at DAWN the actor faces left, at NIGHT it plays a
                // rightward walk animation with argument 0, and every other slot skips both.
                if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAWN) {
                    actor.standFacing(Direction.LEFT);
                } else if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                    actor.playWalkAnimation(Direction.RIGHT, 0);
                }
                // Runs for every slot after the branch above, so each path ends with
                // standFacing(LEFT) before finishEvent.
                actor.standFacing(Direction.LEFT);
                finishEvent();
                break;
        }

    }

}
