package dialog;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

/**
 * Listener of an actor's walk off the stage (town EventQuest00216 kind 10: Sweetie walks out to
 * the stage's left exit): when the walk ends the actor leaves the stage.
 */
public final class DialogHandler implements ActionListener {
    public final ActorAbstract actor;
    public final int kind;

    public DialogHandler(final ActorAbstract actor, final int kind) {
        this.actor = actor;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        this.actor.detach();
    }
}
