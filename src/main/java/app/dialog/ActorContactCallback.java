package app.dialog;

import app.stage.WalkingStage;

/**
 * Told when the walker's box touches an interactable entity's box (WalkingStage.updateMovement,
 * kind 5, through the box test it is passed to): the entity blocks the walker (run).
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
        // Kind 5: the walker's box is in a blocking entity (a building's NullHotSpot): the step on into it (the way the
        // walker faces) is dropped, a step back out or along it goes on, as at the blocking tiles in updateMovement.
        final com.torrono.beyondcode.brinolin.common.Direction d = this.walker.facing;
        this.walker.setStep(d == com.torrono.beyondcode.brinolin.common.Direction.LEFT && this.walker.stepX < 0 || d == com.torrono.beyondcode.brinolin.common.Direction.RIGHT && this.walker.stepX > 0 ? 0 : this.walker.stepX,
            d == com.torrono.beyondcode.brinolin.common.Direction.UP && this.walker.stepY < 0 || d == com.torrono.beyondcode.brinolin.common.Direction.DOWN && this.walker.stepY > 0 ? 0 : this.walker.stepY);
    }
}
