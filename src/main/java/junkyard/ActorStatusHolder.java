package junkyard;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

/**
 * Listener of the lead actor's walk back to the group in the junkyard quest event
 * (EventQuest00301 kind 0): when the walk ends the actor stands still, facing left towards the
 * others, as the step that started the walk turns the others towards it.
 */
public final class ActorStatusHolder implements ActionListener {
    public final ActorAbstract actor;
    public final int kind;

    public ActorStatusHolder(final ActorAbstract actor, final int kind) {
        this.actor = actor;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.actor.standFacing(Direction.LEFT);
    }
}
