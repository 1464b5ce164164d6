/*
 * Builds an EventS01 at the cave portal's gate point with the default start dialog and always asks
 * for a transition; onPortalEntered and onStart are empty.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
public class Event5601A extends EventS01 {

    public Event5601A() {
        super(Event5601A.gateX, Event5601A.gateY, GameContext.instance.stageAssets, EventS01.defaultStartDialog);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onPortalEntered() {
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String s) {
    }

    public static final float gateX;
    public static final float gateY;

    static {
        // Runs when the class is first initialized, when stageAssets must be
        // CaveClearingStageAssets with its portal already built.
        gateX = ((CaveClearingStageAssets) GameContext.instance.stageAssets).portal.getGateX();
        gateY = ((CaveClearingStageAssets) GameContext.instance.stageAssets).portal.getGateY();
    }
}
