package uitasks;

import android.view.View;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;

/**
 * UI-thread step posted by a callback. Kind 28 (owner: the no-ads check of
 * DungeonActivity.checkNoAdsPurchase, which found no no-ads purchase and marked the banner
 * pending): shows the banner if it is still pending.
 */
public final class UiRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public UiRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                DungeonActivity activity = (DungeonActivity) ((DispatchCallback) this.owner).target;
                if (activity.adPending) {
                    activity.adPending = false;
                    if (activity.adView != null) {
                        activity.adView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }
}
