package relay;

import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import webview.provider.CrabShellAnimationListener;

/**
 * Relays the end of a spell back to the callback chain that cast it (owner = that callback,
 * kind = which step ends).
 */
public final class CallbackRelay implements ActionListener {

    public final Object owner;
    public final int kind;

    /** owner under the name the title screen's callbacks (app.callbacks2.ActionCallback) read it by. */
    public final Object target;

    public CallbackRelay(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 3: {
                // callbacks.TaggedCallback kind 2's pause after the dwarf turns is over: nothing
                // follows it (the quest waits for triggered, which the golem's arrival sets).
                return;
            }
            case 29: {
                // The golden disk's weak-element spell (ActionCallback kind 27) is done: the
                // disk's action completes (ActionCallback kind 28).
                final ActionCallback spell = (ActionCallback) this.owner;
                final ElementTypeCompleteAction action = (ElementTypeCompleteAction) ((CrabShellAnimationListener) spell.target).target;
                new ActionCallback(action.owner, 28).onComplete();
                return;
            }
            default: {
                if (this.owner instanceof ActionListener) {
                    ((ActionListener) this.owner).onComplete();
                }
            }
        }
    }
}
