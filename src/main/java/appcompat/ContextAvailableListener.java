package appcompat;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs when the activity's context becomes available, at the start of onCreate: takes back the
 * compat state that AppCompatSavedStateProvider saved under "androidx:appcompat", so the registry
 * does not keep it for a later save.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final ComponentActivity activity;
    public Bundle restoredState;

    public ContextAvailableListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        this.restoredState = this.activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
    }
}
