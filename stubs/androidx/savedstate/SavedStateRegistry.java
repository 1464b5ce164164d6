// Stand-in for androidx.savedstate.SavedStateRegistry (AndroidX savedstate, an AAR): the registry a
// ComponentActivity keeps for components that save their own state into the activity's Bundle.
// Only the members the project and the ComponentActivity stand-in use.
package androidx.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistry {

    /** A component that gives the Bundle to keep under its key when the activity saves state. */
    public interface SavedStateProvider {
        Bundle saveState();
    }

    private static final String BUNDLE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    private final Map<String, SavedStateProvider> providers = new LinkedHashMap<>();
    private Bundle restoredState;
    private boolean restored;

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    public void unregisterSavedStateProvider(String key) {
        providers.remove(key);
    }

    /** The Bundle saved under key, handed out once; null when there is none. */
    public Bundle consumeRestoredStateForKey(String key) {
        if (!restored) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component");
        }
        if (restoredState == null) {
            return null;
        }
        Bundle state = restoredState.getBundle(key);
        restoredState.remove(key);
        if (restoredState.isEmpty()) {
            restoredState = null;
        }
        return state;
    }

    public boolean isRestored() {
        return restored;
    }

    /** Called by the owner in onCreate with the saved instance state (null on a fresh start). */
    public void performRestore(Bundle savedState) {
        restoredState = savedState != null ? savedState.getBundle(BUNDLE_KEY) : null;
        restored = true;
    }

    /** Called by the owner in onSaveInstanceState: puts each provider's Bundle under its key. */
    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            components.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        if (!components.isEmpty()) {
            outBundle.putBundle(BUNDLE_KEY, components);
        }
    }
}
