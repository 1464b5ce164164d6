/*
 * Move listener for EventQuest00101 whose kind selects which movement it follows. Every kind
 * advances the quest when its move completes. onStep turns the owner to a fixed direction at
 * particular step indices. Kind 1 also starts a second move at step 0 along a path from the
 * player's position to the owner's, with this listener wrapped in that move's ActorGroupCallback.
 */
package app.home.events;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.stage.s01_home.EventQuest00101;

import app.dispatch2.ActorGroupCallback;
import app.dispatch2.MoveListener;
import game.GameContext;
import app.stage.WalkingStage;
import entity.Entity;
import motion.MovePath;

public final class Quest00101Listener implements MoveListener {
    public final EventQuest00101 quest;
    public final WalkingStage owner;
    public final int kind;

    
    public Quest00101Listener(EventQuest00101 quest, WalkingStage owner, int kind) {
        this.kind = kind;
        this.quest = quest;
        this.owner = owner;
    }
    
    
    private void placeholderA() {
    }
    private void placeholderB() {
    }
    private void placeholderC() {
    }
    private void placeholderD() {
    }
    private void placeholderE() {
    }
    
    /**
     * All five listed kinds and any other value make the same advanceEvent(null) call, so the
     * result never depends on kind.
     */
    @Override
    public final void onComplete() {
        switch (kind) {
            case 0:
            default:
                quest.advanceEvent(null);
                return;
            case 1:
                quest.advanceEvent(null);
                return;
            case 2:
                quest.advanceEvent(null);
                return;
            case 3:
                quest.advanceEvent(null);
                return;
            case 4:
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
            case 2:
                return;
            case 3:
                return;
            case 4:
                return;
        }
    }

    @Override
    public final void onStep(final int step) {
        // Only the step indices tested in each case do anything. Any other step returns with no
        // change.
        switch (kind) {
            case 0:
                // Kind 0 turns the owner up at step 1 with true as the second argument, as kinds 2
                // and 3 and the default also pass true.
                if (step == 1) {
                    owner.setFacing(Direction.UP, true);
                }
                return;
            case 1:
                if (step == 0) {
                    // Path from the player's position to the owner's position
                    final MovePath path = new MovePath(2);
                    final Entity player = GameContext.instance.walkingStage;
                    path.addPoint(player.x, player.y);
                    path.addPoint(owner.x, owner.y);
                    // ActorGroupCallback wraps this listener with the value 17. The path was
                    // created with capacity 2, matching its two points.
                    GameContext.instance.moveAlong(path, new ActorGroupCallback(this, 17));
                }
                else if (step == 3) {
                    // Steps 3 and 4 turn the owner down and then right, passing false where every
                    // other kind passes true.
                    owner.setFacing(Direction.DOWN, false);
                }
                else if (step == 4) {
                    owner.setFacing(Direction.RIGHT, false);
                }
                return;
            case 2:
                final Direction direction2;
                // Kind 2 casts the owner to GridWalker before turning it, down at step 1 and left
                // at step 2. The cast throws ClassCastException if the owner is not a GridWalker.
                if (step == 1) {
                    direction2 = Direction.DOWN;
                    ((GridWalker)owner).setFacing(direction2, true);
                }
                else if (step == 2) {
                    direction2 = Direction.LEFT;
                    ((GridWalker)owner).setFacing(direction2, true);
                }
                return;
            case 3: // call facing method on owner
                if (step == 1) {
                    owner.setFacing(Direction.UP, true);
                }
                return;
            // Kind 4 has no case here, so it falls to the default with every unlisted value and
            // turns the owner left at step 1.
            default:
                if (step == 1) {
                    owner.setFacing(Direction.LEFT, true);
                }
                return;
        }
    }
}
