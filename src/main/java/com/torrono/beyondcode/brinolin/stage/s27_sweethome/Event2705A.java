package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;

import org.andengine.util.color.Color;

/**
 * The tome (the hot spot SweetHomeIdolStage places for it once quest 89 is past stage 2): the trip
 * back to the dream land. As EventQuest08903's trip, it is refused at dusk and night; otherwise the
 * tome opens, the screen fades and the kitchen is loaded at the entry whose arrival is Event2801
 * (the departure/arrival pattern of Event2701A/B).
 * The tree lost this event's lines (no string of it is left), so it shows none.
 */
public class Event2705A extends EventAbstract {

    /** Set once the trip is made: the event's end loads the kitchen. */
    public boolean travelling = false;

    public Event2705A() {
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
        if (this.travelling) {
            GameContext.instance.changeStage(StageType.DREAM_KINGDOM_KITCHEN, 1);
            return false;
        }
        return true;
    }

    @Override
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int step, final String tag) {
        switch (step) {
            case 1:
                if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DUSK
                        || GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                    fadeOut(true);
                    finishEvent();
                } else {
                    ((SweetHomeStageAssets) GameContext.instance.stageAssets).playTomeAnimation(true, new CallbackDispatcher(5, this, null));
                }
                break;
            case 2:
                GameContext.instance.stageHud.fadeWithCallback(0.5f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;
            default:
                this.travelling = true;
                finishEvent();
                break;
        }
    }
}
