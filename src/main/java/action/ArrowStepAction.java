package action;

import app.event.util.EasingFunction;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

import easing.TaskCallback;

/**
 * The outcome listener of an attire unlock started by app.bridge.MultiRoleAdapter (kind 3: an active
 * entitlement was found; the grant itself unlocks the attire, so nothing more is done), and the ease
 * its stage flashes run with.
 */
public final class ArrowStepAction implements ResultCallback {

    public final int kind;

    public ArrowStepAction(final int kind) {
        this.kind = kind;
    }

    /** The ease of the stage HUD's flashes (the same as the dungeon's: sine in). */
    public static TaskCallback ease() {
        return EasingFunction.sineIn();
    }

    @Override
    public void onFailure(final String message) {
        // kind 3: a failed grant leaves the attire locked; nothing to undo.
    }

    @Override
    public void onSuccess(final Object result) {
        // kind 3: the grant has already unlocked the attire in the save.
    }

    @Override
    public void onCancel() {
        // kind 3: nothing to undo.
    }
}
