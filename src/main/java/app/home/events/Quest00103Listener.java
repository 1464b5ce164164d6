/*
 * Move listener for EventQuest00103. Each kind advances the quest when the move completes and, in
 * onStep, turns the owner (cast to GridWalker) at steps 0 and 1.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00103;

import app.dispatch2.MoveListener;
import app.stage.WalkingStage;

public final class Quest00103Listener implements MoveListener {
    public final EventQuest00103 quest;
    public final WalkingStage owner;
    public final int kind;

    
    public Quest00103Listener(EventQuest00103 quest, WalkingStage owner, int kind) {
        this.kind = kind;
        this.quest = quest;
        this.owner = owner;
    }

    
    private void placeholderA() {
    }
    private void placeholderB() {
    }
    
    @Override
    public final void onComplete() {
        // Kind 0, kind 1 and any other value all make a single advanceEvent(null) call.
        switch (kind) {
            case 0:
            default:
                quest.advanceEvent(null);
                return;
            case 1:
                quest.advanceEvent(null);
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
            default:
                return;
            case 1:
                return;
        }
    }

    @Override
    public final void onStep(int step) {
        // Kind 0 faces down at step 0 and right at step 1. Every other kind faces right at both
        // steps, so step 1 repeats the same call. Steps other than 0 or 1 do nothing, and the
        // casts throw ClassCastException if the owner is not a GridWalker.
        switch (kind) {
            case 0:
                if (step == 0) {
                    ((GridWalker)owner).setFacing(Direction.DOWN, true);
                }
                else if (step == 1) {
                    ((GridWalker)owner).setFacing(Direction.RIGHT, true);
                }
                return;
            default:
                if (step == 0) {
                    ((GridWalker)owner).setFacing(Direction.RIGHT, true);
                }
                else if (step == 1) {
                    ((GridWalker)owner).setFacing(Direction.RIGHT, true);
                }
                return;
        }
    }
}
