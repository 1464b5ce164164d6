// Stand-in for androidx.activity.contextaware.OnContextAvailableListener (AndroidX activity, an AAR):
// told once the activity has a Context, at the start of onCreate.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
