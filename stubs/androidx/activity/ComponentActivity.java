// Stand-in for androidx.activity.ComponentActivity (AndroidX activity, an AAR): an android.app.Activity
// with a saved-state registry, context-available listeners and activity-result registration.
// Only the members the project calls.
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {

    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final List<Object[]> resultRegistrations = new ArrayList<>();
    private Context availableContext;

    public ComponentActivity() {
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    /** The listener runs at once when the context is already available, else at onCreate. */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        if (availableContext != null) {
            listener.onContextAvailable(availableContext);
        }
        contextListeners.add(listener);
    }

    public final void removeOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.remove(listener);
    }

    /**
     * Keeps the contract and its callback and returns the registration's index. No launcher is
     * started here, so the callback is only kept.
     */
    public final Object registerForActivityResult(Object contract, Object callback) {
        resultRegistrations.add(new Object[]{contract, callback});
        return resultRegistrations.size() - 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistry.performRestore(savedInstanceState);
        availableContext = this;
        for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateRegistry.performSave(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        availableContext = null;
    }
}
