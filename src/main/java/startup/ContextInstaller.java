package startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Runs from attachBaseContext, before onCreate, to make the code and assets of split APKs
 * reachable through the activity's context. The game ships as one APK, so there is normally no
 * split to add; install reports whether the context is complete as it is.
 */
public final class ContextInstaller {
    public static boolean installed;

    private ContextInstaller() {
    }

    public static boolean install(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Split APKs would list their paths here; without them the base APK already holds
        // every class and asset.
        installed = info == null || info.splitSourceDirs == null || info.splitSourceDirs.length == 0;
        return installed;
    }
}
