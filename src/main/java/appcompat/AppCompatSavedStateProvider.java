package appcompat;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

/**
 * Saves the activity's compat state under the "androidx:appcompat" key of its saved-state
 * registry. The game keeps no compat settings of its own, so the saved Bundle is empty; it is still
 * written so that ContextAvailableListener finds the key after a restore.
 */
public final class AppCompatSavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public final ComponentActivity activity;

    public AppCompatSavedStateProvider(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
