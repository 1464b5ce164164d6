// Stand-in for AndroidX core's font provider query wrapper (an AAR-only class, relocated as
// app.fonts.ContentQueryWrapper): queries a fonts content provider, then is closed.
package app.fonts;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryWrapper {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
