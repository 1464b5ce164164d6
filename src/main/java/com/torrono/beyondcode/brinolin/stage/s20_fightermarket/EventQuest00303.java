/*
 * Plays a short talk with the fighter market's woman04Actor in three steps. The conversation is
 * picked by an index from EffectHelper and, for two of the four cases, by whether the time slot is
 * daytime. Unlike the other fighter market chats, this actor's wandering is neither paused nor
 * resumed.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.scene.fightermarket.FighterMarketStage;
import game.GameContext;
/**
 * Event #0303 - talk with a quest actor in the fighter market.
 */
public class EventQuest00303 extends EventAbstract {
    public EventQuest00303() {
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
        final ActorAbstract actor = scene.woman04Actor;
        if(eventStep == 1) {
            // No advance call is made; step 2 depends on the CallbackDispatcher passed to
            // startTalk.
            actor.startTalk(new CallbackDispatcher(5, this, null));
        } else if(eventStep == 2) {
            // The index comes from refreshAndComputeIndex with the actor and the bounds 0 and 3.
            // The switch handles exactly 0 to 3, and any other value appends no text but still
            // reaches fadeOut.
            final int index = EffectHelper.refreshAndComputeIndex(actor, 0, 3);
            switch (index) {
                case 0:
                    // Only the DAYTIME slot takes the first pair of lines; dawn, night and any
                    // other slot take the second pair.
                    if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME) // daytime
                        appendText(R.string.event_s20_q00303_actor,
                                R.string.event_s20_q00303_dialog2A,
                                R.string.event_s20_q00303_dialog2B);
                    else // any other time slot
                        appendText(R.string.event_s20_q00303_actor,
                                R.string.event_s20_q00303_dialog2C,
                                R.string.event_s20_q00303_dialog2D);
                    break;
                case 1:
                    // Same split as case 0: DAYTIME gets one pair, and every other slot gets
                    // another.
                    if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME) // daytime
                        appendText(R.string.event_s20_q00303_actor,
                                R.string.event_s20_q00303_dialog2E,
                                R.string.event_s20_q00303_dialog2F);
                    else // everything else
                        appendText(R.string.event_s20_q00303_actor,
                                R.string.event_s20_q00303_dialog2G,
                                R.string.event_s20_q00303_dialog2H);
                    break;
                // Cases 2 and 3 show the same pair of lines at every time of day.
                case 2:
                    appendText(R.string.event_s20_q00303_actor,
                            R.string.event_s20_q00303_dialog2I,
                            R.string.event_s20_q00303_dialog2J);
                    break;
                case 3:
                    appendText(R.string.event_s20_q00303_actor,
                            R.string.event_s20_q00303_dialog2K,
                            R.string.event_s20_q00303_dialog2L);
                    break;
            }
            // Runs after the switch, so it is reached for every index value, including one with no
            // matching case.
            fadeOut(true);
        } else if(eventStep == 3) {
            // The actor turns back to its talk facing before the event ends, and nothing here
            // touches its wandering.
            actor.standFacing(actor.getTalkFacing());
            finishEvent();
        }
    }
}
