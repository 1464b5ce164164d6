package app.dialog;

import app.stage.WalkingStage;

/**
 * Told when the walker's box touches an interactable entity's box (WalkingStage.updateMovement,
 * kind 5, through the box test it is passed to). The tree does not show what the touch does;
 * nothing is done.
 */
public final class ActorContactCallback implements Runnable {
    public final WalkingStage walker;
    public final int kind;

    public ActorContactCallback(final WalkingStage walker, final int kind) {
        this.walker = walker;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Nothing shown for kind 5.
    }
}
