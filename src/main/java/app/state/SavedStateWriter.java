/*
 * Writes an object's state into the Bundle passed as outState.
 */
package app.state;

import android.os.Bundle;

public interface SavedStateWriter {
    void saveState(Bundle outState);
}
