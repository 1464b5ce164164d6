package recreator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity that is being recreated. recreatingActivity holds its token while the
 * recreation runs (DispatchTask kind 14 sets it); when the old instance pauses after it was
 * destroyed and before it started again, its stop is queued so the platform stops it properly.
 * The application drops these callbacks afterwards (DispatchTask kind 15).
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object recreatingActivity;
    public Activity activity;
    private final int recreatingHashCode;
    private boolean started;
    private boolean stopQueued;
    private boolean destroyed;

    public ActivityCallbacks(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.destroyed && !this.stopQueued && !this.started
                && ActivityRecreator.queueOnStopIfNecessary(this.recreatingActivity, this.recreatingHashCode, activity)) {
            this.stopQueued = true;
            this.recreatingActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }
}
