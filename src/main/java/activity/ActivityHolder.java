package activity;

import android.app.Activity;

/**
 * Keeps what is to be done with an activity once it is at hand; DispatchTask kind 5 runs the
 * handler with the activity on the thread it was posted to.
 */
public class ActivityHolder {

    /** What is done with the activity. */
    public interface Handler {
        void handle(Activity activity);
    }

    public final Handler handler;

    public ActivityHolder(Handler handler) {
        this.handler = handler;
    }
}
