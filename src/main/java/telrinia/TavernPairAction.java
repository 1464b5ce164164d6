/*
 * Move listener that drives two tavern actors as a pair; the stage number given at construction
 * decides what each callback does. Stage 0 turns the first actor left and the second up at step 2,
 * and does nothing on completion. Stages 1 and 2 both move the actors away and hide their action
 * bubbles when movement completes. Any other stage leaves the first actor waiting while facing
 * down and the second while facing up. onStart has no visible effect.
 */
package telrinia;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import app.dispatch2.MoveListener;

public final class TavernPairAction implements MoveListener {
    /**
     * Selects the branch taken in onStep and onComplete, and is fixed for the lifetime of the
     * object.
     */
    public final int stage;
    public final ActorAbstract actorFirst;
    public final ActorAbstract actorSecond;

    public TavernPairAction(ActorAbstract actorFirst, ActorAbstract actorSecond, int stage) {
        this.stage = stage;
        this.actorFirst = actorFirst;
        this.actorSecond = actorSecond;
    }

    @Override
    public final void onStart() {
        int i = this.stage;
    }

    @Override
    public final void onStep(int step) {
        switch (stage) {
            case 0: {
                // Only step 2 of stage 0 changes facing; every other step, and every other stage,
                // leaves onStep without effect.
                if (step == 2) {
                    this.actorFirst.standFacing(Direction.LEFT);
                    this.actorSecond.standFacing(Direction.UP);
                }
                break;
            }
        }
    }

    @Override
    public final void onComplete() {
        switch (stage) {
            case 0:
                break;
            case 1: {
                // move both actors far off-screen and hide their bubbles
                this.actorFirst.setPosition(-2.14748365E9F, -2.14748365E9F);
                this.actorFirst.actionBubble.setVisible(false);
                this.actorSecond.setPosition(-2.14748365E9F, -2.14748365E9F);
                this.actorSecond.actionBubble.setVisible(false);
                break;
            }
            case 2: {
                // Stage 2 does exactly what stage 1 does.
                this.actorFirst.setPosition(-2.14748365E9F, -2.14748365E9F);
                this.actorFirst.actionBubble.setVisible(false);
                this.actorSecond.setPosition(-2.14748365E9F, -2.14748365E9F);
                this.actorSecond.actionBubble.setVisible(false);
                break;
            }
            // Reached for stage 3 and above and for negative stages. Being the last branch, it
            // needs no break.
            default: {
                this.actorFirst.standWaiting(Direction.DOWN);
                this.actorSecond.standWaiting(Direction.UP);
            }
        }
    }

    private final void startPair() {}

    private final void stepTurn(int step) {}

    private final void stepIdle(int step) {}

    private final void stepSkip(int step) {}

    private final void completeMeeting() {}

    private final void completeHide() {}

    private final void completeLeave() {}

    private final void completeFacing() {}
}
