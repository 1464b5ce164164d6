// Stand-in for Room's cursor helper (androidx.room.util.CursorUtil, an AAR; R8 moved it to this
// package). Own code.
package app.util;

import android.database.Cursor;

public final class CursorHelper {
    private CursorHelper() {
    }

    public static int getColumnIndexOrThrow(final Cursor cursor, final String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            index = cursor.getColumnIndex("`" + name + "`");
        }
        if (index < 0) {
            throw new IllegalArgumentException("column '" + name + "' does not exist");
        }
        return index;
    }
}
