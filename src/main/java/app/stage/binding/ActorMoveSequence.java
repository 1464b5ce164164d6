/*
 * Runs one of two routines for a group of actors, picked by the index given at construction: index
 * 0, or any other value. When the move completes, index 0 turns the first actor to face left. Any
 * other index walks the third and fourth actors first to the first actor's y row, then right
 * through x 372 to x 572, and then down. The third actor stops at y 1764, and the fourth stops at
 * y 1716 and then lines up with the second actor's x.
 */
package app.stage.binding;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import app.dispatch2.MoveListener;
import app.dispatch2.ActorGroupCallback;

import motion.MovePath;

import retrofit2.j_2;

public final class ActorMoveSequence implements MoveListener, ActionListener {

    /**
     * 0 selects the first branch in each callback, and every other value falls to the default
     * branch.
     */
    public final int index;
    /**
     * Read by position. A non-zero index reads slots 0 to 3 on completion, so the array needs at
     * least four actors, while index 0 reads only slot 0.
     */
    public final ActorAbstract[] actors;

    public ActorMoveSequence(ActorAbstract[] actors, int index) {
        this.index = index;
        this.actors = actors;
    }
    
    @Override
    public final void onStart() {
        switch (index) {
            case 0: {
                reserveFirst();
                return;
            }
            default: {
                reserveSecond();
                return;
            }
        }
    }
    
    @Override
    public void onStep(int currentStep) {
        
    }
    
    @Override
    public final void onComplete() {
        switch (index) {
            case 0: {
                actors[0].standFacing(Direction.LEFT);
                return;
            }
            default: {
                // Walk the third and fourth actors along fixed paths
                final ActorAbstract target = actors[2];
                // The MovePath capacity of 5 matches the five points added. The start point is the
                // actor's current spot, and the next point keeps its x so the first leg is purely
                // vertical.
                target.followPath(new MovePath(5).addPoint(target.x, target.y).addPoint(target.x, actors[0].y).addPoint(372.0f, actors[0].y).addPoint(572.0f, actors[0].y).addPoint(572.0f, 1764.0f), new ActorGroupCallback(this, 19));
                
                final ActorAbstract target2 = actors[3];
                // Six points this time. The path follows the same route as the third actor, but it
                // stops 48 units higher at 1716 and then moves sideways to the second actor's x.
                target2.followPath(new MovePath(6).addPoint(target2.x, target2.y).addPoint(target2.x, actors[0].y).addPoint(372.0f, actors[0].y).addPoint(572.0f, actors[0].y).addPoint(572.0f, 1716.0f).addPoint(actors[1].x, 1716.0f), new j_2(this, 6));
                return;
            }
        }
    }

    private void reserveFirst() {

    }

    private void reserveSecond() {

    }
}
