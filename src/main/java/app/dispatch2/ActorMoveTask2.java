/*
 * Holds an actor, an optional listener, a direction and an integer mode, and acts as an
 * ActionHandler. start reports onStart, and finish makes the actor stand and then reports
 * onComplete. Mode 0 stands the actor facing the given direction; any other mode stands it facing
 * direction.getOpposite().
 */
package app.dispatch2;

import action.ActionHandler;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

public final class ActorMoveTask2 implements ActionHandler {

    public final int mode;
    public final ActorAbstract actor;
    public final ActionListener listener;
    public final Direction direction;

    public ActorMoveTask2(ActorAbstract actor, ActionListener listener, Direction direction, int mode) {
        this.mode = mode;
        this.actor = actor;
        this.listener = listener;
        this.direction = direction;
    }

    private final void onPause(int step){

    }

    private final void onResume(int step){

    }

    @Override
    public final void start() {
        switch (mode){
            case 0: {
                if(listener != null)
                    listener.onStart();
                return;
            }
            default:

                if(listener != null)
                    listener.onStart();
        }
    }

    @Override
    public final void update(int step) {
        // update ignores the step in every mode, so nothing happens between start and finish.
        switch (mode){
            case 0: {
                return;
            }
        }
    }

    @Override
    public final void finish() {
        switch (mode) {
            case 0: {
                // actor must be non-null here; the listener is optional and is skipped when null.
                actor.standFacing(direction);
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            default:
                Direction direction = this.direction.getOpposite();
                actor.standFacing(direction);
                if (listener != null) {
                    listener.onComplete();
                }
        }
    }
}
