/*
 * Writes a value into an Android Bundle under the key the caller gives.
 */
package app.state;

import android.os.Bundle;

public interface SavedStateKeyWriter {
    void putValue(Bundle bundle, String key);
}
