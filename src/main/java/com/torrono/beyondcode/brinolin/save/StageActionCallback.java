package com.torrono.beyondcode.brinolin.save;

import app.callbacks.TowerEntranceStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The gnome's arrival at the tower entrance, reported to the stage (EventQuest00503 kind 21,
 * apart from the event's own steps). The tree does not show what the stage does with it; nothing
 * is done.
 */
public final class StageActionCallback implements ActionListener {
    public final TowerEntranceStage stage;
    public final int kind;

    public StageActionCallback(final TowerEntranceStage stage, final int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Nothing shown for kind 21.
    }
}
