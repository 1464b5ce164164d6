/*
 * Exposes a primary and a secondary Uri, a ClipDescription, an opaque payload and a release hook.
 */
package app.cutscene;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipSource {
    Uri getPrimaryUri();

    void release();

    Uri getSecondaryUri();

    Object getPayload();

    ClipDescription getDescription();
}
