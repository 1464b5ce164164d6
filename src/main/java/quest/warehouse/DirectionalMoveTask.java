/*
 * Makes a target stage lunge when an action finishes. onComplete calls lunge in the stored
 * direction with 100 and a null last argument, and onStart does nothing.
 */
package quest.warehouse;

import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;

public final class DirectionalMoveTask implements ActionListener {
    public final int mode;
    public final WalkingStage target;
    public final Direction direction;

    public DirectionalMoveTask(WalkingStage target, Direction direction, int mode) {
        this.mode = mode;
        this.target = target;
        this.direction = direction;
    }

    private final void clearState() {
    }

    private final void releaseState() {
    }

    @Override
    public final void onComplete() {
        // Mode 0 and every other mode reach the same lunge call, so the mode value has no effect
        // on what happens here.
        switch (this.mode) {
            default: {
                this.target.lunge(this.direction, 100.0f, null);
                break;
            }
            case 0: {
                this.target.lunge(this.direction, 100.0f, null);
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                break;
            }
        }
    }
}
