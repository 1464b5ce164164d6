package relay;

import app.dialog.ActionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.ElementTypeCompleteAction;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import webview.provider.CrabShellAnimationListener;

/**
 * Relays the end of a spell back to the callback chain that cast it (owner = that callback,
 * kind = which step ends).
 */
public final class CallbackRelay extends app.callbacks.CallbackWrapper implements ActionListener, com.torrono.beyondcode.brinolin.common.ResultCallback {

    public final Object owner;
    public final int kind;

    public CallbackRelay(final Object owner, final int kind) {
        // owner is also the wrapped target (CallbackWrapper.target) the title screen's callbacks read:
        // app.callbacks2.ActionCallback reads it as a CallbackRelay, app.callback3.MultiCallback as a
        // CallbackWrapper (the account sign-in passes one between them).
        super(owner);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    /**
     * Kind 21: the login panel's restore of purchases has answered (owner app.callbacks2.ActionCallback kind 7 on
     * the panel); app.fishing.ui.ActionCallback closes the progress popup and tells the player.
     */
    private app.fishing.ui.ActionCallback restoreResult() {
        final menuactions.LoginPanelHolder holder = new menuactions.LoginPanelHolder();
        holder.panel = ((app.callbacks2.ActionCallback) this.owner).target;
        return new app.fishing.ui.ActionCallback(holder, this.kind);
    }

    @Override
    public void onSuccess(final Object result) {
        restoreResult().onSuccess(result);
    }

    @Override
    public void onFailure(final String message) {
        restoreResult().onFailure(message);
    }

    @Override
    public void onCancel() {
        restoreResult().onFailure(null);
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
