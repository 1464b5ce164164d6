/*
 * Plays a short chat with the fighter market's female fighter actor in three steps. Step 1 pauses
 * its wandering and starts the talk, step 2 shows line groups picked by time of day, and step 3
 * turns it back, lets it wander again and ends the event.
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
 * Event #0302 - talk with a quest actor in the fighter market.
 */
public class EventQuest00302 extends EventAbstract {
    public EventQuest00302() {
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
        final ActorAbstract actor = scene.fighterFemaleActor;
        if(eventStep == 1) {
            // Wandering stays paused until step 3, so the actor keeps its place while the lines
            // are shown.
            actor.pauseWander();
            // No advance call is made here; step 2 depends on the CallbackDispatcher handed to
            // startTalk.
            actor.startTalk(new CallbackDispatcher(5, this, null));
        } else if(eventStep == 2) {
            actor.standWaiting(actor.getTalkFacing());
            // Dawn is tested first, then night, and every other slot falls to the last branch,
            // including any daytime slot. Each branch passes four Integer[] groups of string ids.
            // In the last branch the third group holds three ids instead of two.
            if(GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAWN) // dawn
                showRandomText(R.string.event_s20_q00302_actor,
                        new Integer[] {R.string.event_s20_q00302_dialog1A,
                                R.string.event_s20_q00302_dialog1B},
                        new Integer[] {R.string.event_s20_q00302_dialog1C,
                                R.string.event_s20_q00302_dialog1D},
                        new Integer[] {R.string.event_s20_q00302_dialog1E,
                                R.string.event_s20_q00302_dialog1F},
                        new Integer[] {R.string.event_s20_q00302_dialog1G,
                                R.string.event_s20_q00302_dialog1H});
            else if(GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) // nighttime
                showRandomText(R.string.event_s20_q00302_actor,
                        new Integer[] {R.string.event_s20_q00302_dialog1I,
                                R.string.event_s20_q00302_dialog1J},
                        new Integer[] {R.string.event_s20_q00302_dialog1K,
                                R.string.event_s20_q00302_dialog1L},
                        new Integer[] {R.string.event_s20_q00302_dialog1M,
                                R.string.event_s20_q00302_dialog1N},
                        new Integer[] {R.string.event_s20_q00302_dialog1O,
                                R.string.event_s20_q00302_dialog1P});
            else // any other time slot
                showRandomText(R.string.event_s20_q00302_actor,
                        new Integer[] {R.string.event_s20_q00302_dialog1Q,
                                R.string.event_s20_q00302_dialog1R},
                        new Integer[] {R.string.event_s20_q00302_dialog1S,
                                R.string.event_s20_q00302_dialog1T},
                        new Integer[] {R.string.event_s20_q00302_dialog1U,
                                R.string.event_s20_q00302_dialog1V,
                                R.string.event_s20_q00302_dialog1W},
                        new Integer[] {R.string.event_s20_q00302_dialog1X,
                                R.string.event_s20_q00302_dialog1Y});
            // Step 2 makes no advance or jump call itself; step 3 follows this text step.
            fadeOut(true);
        } else if(eventStep == 3) {
            actor.standFacing(actor.getTalkFacing());
            // Wandering is resumed only after the actor faces its talk direction again, undoing
            // the pause from step 1.
            actor.resumeWander(true);
            finishEvent();
        }
    }
}
