/*
 * WalkingStageCallback binds callbacks to one WalkingStage. kind picks what happens on step and on
 * completion, such as turning the stage's facing, showing or hiding its status icon, or making it
 * the dungeon's current room. The Navigable methods and move read and reuse the stage's stepX and
 * stepY.
 */
package app.dialog;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.Navigable;

import app.dispatch2.MoveListener;
import app.stage.DungeonScene;
import app.stage.WalkingStage;

import effect.ActionHandler;

public final class WalkingStageCallback
implements ActionListener, MoveListener, Navigable, ActionHandler
{
    public final int kind;
    public final WalkingStage owner;

    @Override
    public boolean canMove(Direction direction) {
        // The switch works on the raw ordinal, so which direction each case means follows the
        // enum's declared order. Ordinal 3 needs a positive stepX, ordinal 2 a negative stepX,
        // ordinal 1 a positive stepY, and ordinal 0 falls through to a negative stepY. Any higher
        // ordinal is refused.
        int n = direction.ordinal();
        WalkingStage walkingStage = this.owner;
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return walkingStage.stepX > 0;
            }
            case 2: {
                return walkingStage.stepX < 0;
            }
            case 1: {
                return walkingStage.stepY > 0;
            }
            case 0: 
        }
        return walkingStage.stepY < 0;
    }

    private final void clearPath() {
    }

    private final void stopWalking() {
    }

    private final void resumeWalking() {
    }

    private final void pauseWalking() {
    }

    private final void snapToGrid() {
    }

    private final void resetVelocity() {
    }

    private final void clearFacing() {
    }

    private final void holdPosition() {
    }

    private final void releasePosition() {
    }

    private final void lockInput() {
    }

    private final void unlockInput() {
    }

    private final void refreshSprite() {
    }

    @Override
    public void move(Direction direction) {
        WalkingStage walkingStage = this.owner;
        // A horizontal direction keeps the vertical step and zeroes the horizontal one. A vertical
        // direction does the opposite. Anything else leaves the velocity unchanged.
        if (direction != Direction.LEFT && direction != Direction.RIGHT) {
            if (direction != Direction.UP && direction != Direction.DOWN) {
                return;
            }
            walkingStage.setMoveVelocity(walkingStage.stepX, 0);
            return;
        }
        walkingStage.setMoveVelocity(0, walkingStage.stepY);
    }

    @Override
    public void onStart() {
        switch (kind) {
            default: 
            case 8:
            case 7:
            case 6:
            case 5:
            case 4:
            case 3:
            case 2:
            case 1:
        }
        return;
    }

    @Override
    public void onStep(int step) {
        // The default branch covers kind 0 and every kind above 2. It faces right at step 2 and
        // down at step 4.
        switch (kind) {
            default: {
                WalkingStage walkingStage = this.owner;
                if (step == 2) {
                    walkingStage.setFacing(Direction.RIGHT, true);
                    return;
                }
                if (step != 4) return;
                walkingStage.setFacing(Direction.DOWN, true);
                return;
            }
            case 2: {
                WalkingStage walkingStage = this.owner;
                // Kind 2 faces up at step 1 and right at step 2.
                if (step == 1) {
                    walkingStage.setFacing(Direction.UP, true);
                    return;
                }
                if (step != 2) return;
                walkingStage.setFacing(Direction.RIGHT, true);
                return;
            }
            case 1: 
        }
        // Reached only by kind 1, which turns right at step 2 and ignores other steps.
        if (step != 2) return;
        this.owner.setFacing(Direction.RIGHT, true);
    }

    @Override
    public void onReset() {
        switch (kind) {
        }
    }

    @Override
    public void onTick(int value) {
        switch (kind) {
        }
    }

    @Override
    public void faceRight() {
        this.owner.setFacing(Direction.RIGHT, true);
    }

    @Override
    public boolean isBlocked() {
        WalkingStage walkingStage = this.owner;
        // This is true whenever stepY is non-zero in either direction. isMoving below applies the
        // same test to stepX.
        if (walkingStage.stepY == 0) return false;
        return true;
    }

    @Override
    public boolean isMoving() {
        WalkingStage walkingStage = this.owner;
        if (walkingStage.stepX == 0) return false;
        return true;
    }

    @Override
    public void onComplete() {
        // Kinds 0, 4 and 7 all make this stage the dungeon's current room. Kinds 1, 2 and 3 do
        // nothing, and any other kind, such as 5 or 9, falls through and faces the stage down.
        switch (kind) {
            case 8: {
                this.owner.statusIcon.hideIcon(null);
                return;
            }
            case 7: {
                DungeonScene.instance.setCurrentRoom(this.owner);
                return;
            }
            case 6: {
                this.owner.statusIcon.showIcon(Integer.MAX_VALUE, null);
                return;
            }
            case 4: {
                DungeonScene.instance.setCurrentRoom(this.owner);
                return;
            }
            case 0: {
                DungeonScene.instance.setCurrentRoom(this.owner);
                return;
            }
            case 1: 
            case 2: 
            case 3: {
                return;
            }
            default: 
        }
        this.owner.setFacing(Direction.DOWN, true);
    }

    public WalkingStageCallback(WalkingStage walkingStage, int n) {
        kind = n;
        owner = walkingStage;
    }
}
