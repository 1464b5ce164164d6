package app.ui;

import android.app.Activity;

/**
 * A step run on the UI thread for its owner (app.callback3.MultiCallback kind 13 posts kind 22
 * after a pending bought attire was added to the unlocked attires). What kind 22 did on the UI
 * thread is lost with the class: no file of the tree shows it, so it does nothing here.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Activity activity;

    public UiTask(final int kind, final Object owner, final Activity activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                // Lost (see the class comment).
                break;
        }
    }
}
