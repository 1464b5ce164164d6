/*
 * Serves two merchant dialogs from one event: the constructor passes nulls to EventS04, and
 * getActor, getPayload and getArgs each pick their answer from the inherited selectedOption. All
 * three switches use the keys "merchant_man" and "merchant_girl", and any other value makes all
 * three return null, so adding a merchant needs a case in each. The stage cast runs when getActor
 * is called, not at construction, so building the object does not depend on GarraNoMerchantArea
 * being loaded.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.garrano.stage.GarraNoMerchantArea;
import game.GameContext;
public class EventQuest00501 extends EventS04
{
    /**
     * Actor and dialog are left null here because they depend on selectedOption, which the
     * overrides below read at call time.
     */
    public EventQuest00501() { super(null, true, null, null); }

    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final void onStart(String tag) { }

    @Override
    public final String getClassName() { return this.getClass().getName(); }

    @Override
    public final ActorAbstract getActor()
    {
        // The cast assumes the current stage is GarraNoMerchantArea.
        GarraNoMerchantArea stage = (GarraNoMerchantArea) GameContext.instance.stageAssets.mapLayer;
        // A Java switch on a null String throws NullPointerException, so selectedOption must be
        // set before any of the three overrides runs.
        switch (selectedOption)
        {
            case "merchant_man":
                return stage.merchantMan;
            case "merchant_girl":
                return stage.merchantGirl;
            default:
                return null;
        }
    }

    @Override
    public final Object getPayload() {
        // Pairs each key with the ActorType of the actor that getActor returns for the same key.
        switch (selectedOption) {
            case "merchant_man":
                return ActorType.MERCHANT_MAN;
            case "merchant_girl":
                return ActorType.MERCHANT_GIRL;
            default:
                return null;
        }
    }

    @Override
    public final Object[] getArgs()
    {
        switch (selectedOption)
        {
            case "merchant_man":
                // Uses the B strings, and only the middle group varies: quest 95 progress of
                // exactly 3 gives 2C and 2D, and any other value, such as 2 or 4, gives 2E and 2F.
                // Progress is read on each call.
                return new Object[]
                {
                    new Integer[] {
                            R.string.event_s19_q00501_B_dialog2A,
                            R.string.event_s19_q00501_B_dialog2B
                    },
                    (EventParameter.instance.questStatusList.get(95).getProgress() == 3) ?
                            new Integer[] {
                                    R.string.event_s19_q00501_B_dialog2C,
                                    R.string.event_s19_q00501_B_dialog2D
                            } :
                            new Integer[] {
                                    R.string.event_s19_q00501_B_dialog2E,
                                    R.string.event_s19_q00501_B_dialog2F
                            },
                    new Integer[] {
                            R.string.event_s19_q00501_B_dialog2G,
                            R.string.event_s19_q00501_B_dialog2H
                    }
                };
            case "merchant_girl":
                // Uses the A strings, with all three groups fixed.
                return new Object[]
                {
                    new Integer[] {
                            R.string.event_s19_q00501_A_dialog2A,
                            R.string.event_s19_q00501_A_dialog2B
                    },
                    new Integer[] {
                            R.string.event_s19_q00501_A_dialog2C,
                            R.string.event_s19_q00501_A_dialog2D
                    },
                    new Integer[] {
                            R.string.event_s19_q00501_A_dialog2E,
                            R.string.event_s19_q00501_A_dialog2F
                    }
                };
            default:
                return null;
        }
    }
}
