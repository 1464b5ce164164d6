package actions;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Timed reaction of the player (store EventQuest00205 kind 8: "lets the player react about a
 * second after the familiar starts speaking, while the dialog is still on screen"): the walker
 * takes its talking pose in the direction it faces. The event goes on through its dialog.
 */
public final class WalkerCallback implements ActionListener {
    public final WalkingStage walker;
    public final int kind;

    public WalkerCallback(final WalkingStage walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.walker.playActionAnimation(this.walker.facing);
    }
}
