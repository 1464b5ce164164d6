package playeraction;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Timed reaction of the player while a dialog is on screen (town EventQuest00120 kind 9, run 0.3 s
 * into the step): the walker takes its talking pose in the direction it faces. The event itself
 * goes on through its dialog, not through this listener.
 */
public final class PlayerStepAction implements ActionListener {
    public final WalkingStage walker;
    public final int kind;

    public PlayerStepAction(final WalkingStage walker, final int kind) {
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
