/*
 * Plays a short chat with the fighter market's male fighter actor in three steps. Step 1 stops the
 * actor's wandering and starts its talk, step 2 shows line groups chosen by time of day, and step
 * 3 restores the actor and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.scene.fightermarket.FighterMarketStage;
import game.GameContext;
/**
 * Event #0301 - talk with a quest actor in the fighter market.
 */
public class EventQuest00301 extends EventAbstract {
    public EventQuest00301() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() { return this.getClass().getName(); }
    @Override
    public final boolean runEvent() { return true; }
    @Override
    public final boolean needsTransition() { return true; }
    @Override
    public final void onStart(final String optionIndex) { }

    @Override
    public final void onEventRun(final int eventStep, final String optionSelected) {
        // The cast requires the current map layer to be a FighterMarketStage; on any other stage
        // it throws ClassCastException.
        final FighterMarketStage scene = (FighterMarketStage) GameContext.instance.stageAssets.mapLayer;
        final ActorAbstract actor = scene.fighterMaleActor;
        if(eventStep == 1) {
            // Wandering stays paused from here until resumeWander at step 3, so the actor holds
            // still for the whole conversation.
            actor.pauseWander();
            // Nothing advances the step here; step 2 depends on the CallbackDispatcher given to
            // the talk.
            actor.startTalk(new CallbackDispatcher(5, this, null));
        } else if(eventStep == 2) {
            actor.standWaiting(actor.getTalkFacing());
            // Each Integer[] groups string ids that belong together as one candidate passage.
            // Night offers four such groups, and every other time slot offers a different set of
            // four.
            if(GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) // nighttime
                showRandomText(R.string.event_s20_q00301_actor,
                        new Integer[] {R.string.event_s20_q00301_dialog2A,
                                R.string.event_s20_q00301_dialog2B},
                        new Integer[] {R.string.event_s20_q00301_dialog2C,
                                R.string.event_s20_q00301_dialog2D},
                        new Integer[] {R.string.event_s20_q00301_dialog2E,
                                R.string.event_s20_q00301_dialog2F},
                        new Integer[] {R.string.event_s20_q00301_dialog2G,
                                R.string.event_s20_q00301_dialog2H});
            else // any other time slot
                showRandomText(R.string.event_s20_q00301_actor,
                        new Integer[] {R.string.event_s20_q00301_dialog2I,
                                R.string.event_s20_q00301_dialog2J},
                        new Integer[] {R.string.event_s20_q00301_dialog2K,
                                R.string.event_s20_q00301_dialog2L},
                        new Integer[] {R.string.event_s20_q00301_dialog2M,
                                R.string.event_s20_q00301_dialog2N},
                        new Integer[] {R.string.event_s20_q00301_dialog2O,
                                R.string.event_s20_q00301_dialog2P});
            // The event only reaches step 3 after this text step; step 2 itself makes no advance
            // or jump call.
            fadeOut(true);
        } else if(eventStep == 3) {
            actor.standFacing(actor.getTalkFacing());
            // Wandering resumes only after the actor has turned back to its talk facing.
            actor.resumeWander(true);
            finishEvent();
        }
    }
}
