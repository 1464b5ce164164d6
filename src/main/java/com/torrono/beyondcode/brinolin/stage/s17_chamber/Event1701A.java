package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import com.torrono.beyondcode.brinolin.event.EventS01;

import game.GameContext;
/**
 * <DL>
 * <DT>Entrance Gate</DT>
 */
public class Event1701A extends EventS01 {
    public static final float gateX;
    public static final float gateY;
    /**
     * The gate's prompt. The tree lost this event's own line (no string of it is left), so the
     * portals' default start line stands in for it.
     */
    public static final String S1F01_DIALOG = EventS01.defaultStartDialog;

    static {
        // These values are read once, when the class is first loaded. The current stage must be a
        // ChamberStageAssets with its gate built at that moment, and later stage loads do not
        // refresh them.
        ChamberStageAssets chamberStage = (ChamberStageAssets) GameContext.instance.stageAssets;
        gateX = chamberStage.entranceGate.getGateX();
        gateY = chamberStage.entranceGate.getGateY();
    }

    public Event1701A() {
        super(gateX, gateY,
                GameContext.instance.stageAssets,
                S1F01_DIALOG);
    }

    @Override
    public final void onPortalEntered() {
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // A transition is always requested, so entering runs runTransition and closes the gate.
        return true;
    }

    @Override
    public final void onStart(String name) {
    }
}
