// Stand-in for AndroidX profileinstaller's ProfileInstallReceiver: the receiver that installs
// baseline profiles. Nothing is installed here.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public ProfileInstallReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
