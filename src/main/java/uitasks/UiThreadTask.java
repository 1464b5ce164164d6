package uitasks;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Work handed to the activity's UI thread (app/fishing/ui/ActionCallback kind 19, kind 21 here):
 * completes its owner callback there.
 */
public final class UiThreadTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object activity;

    public UiThreadTask(final int kind, final Object owner, final Object activity) {
        this.kind = kind;
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.owner instanceof ActionListener) {
            ((ActionListener) this.owner).onComplete();
        }
    }
}
