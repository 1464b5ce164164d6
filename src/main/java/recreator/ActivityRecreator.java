package recreator;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.tasks.DispatchTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * What recreating an activity on older Android releases needs from the platform, found once by
 * reflection: the activity's main thread and token, the main thread's methods that stop an
 * activity and (API 26 and 27) relaunch it, and a handler on the main thread. A member that cannot
 * be found stays null, and the caller then falls back to Activity.recreate.
 */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> activityThreadClass = findActivityThreadClass();
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    /** performStopActivity(token, saveState, reason). */
    public static final Method performStopWithReason = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    /** performStopActivity(token, saveState), on releases without the reason. */
    public static final Method performStop = findMethod("performStopActivity", IBinder.class, boolean.class);
    /** requestRelaunchActivity, used on API 26 and 27. */
    public static final Method requestRelaunchActivity = findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private ActivityRecreator() {
    }

    /**
     * Called when the activity being recreated pauses: if it is still the same instance under the
     * same token, its stop is posted to the front of the main thread's queue (DispatchTask kind 16),
     * so it stops before it is relaunched. Returns whether the stop was queued.
     */
    public static boolean queueOnStopIfNecessary(Object token, int activityHashCode, Activity activity) {
        try {
            Object currentToken = tokenField.get(activity);
            if (currentToken != token || activity.hashCode() != activityHashCode) {
                return false;
            }
            Object activityThread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(new DispatchTask(16, activityThread, token));
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    private static Class<?> findActivityThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable throwable) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable throwable) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable throwable) {
            return null;
        }
    }
}
