// Stand-in for Room's database base class (androidx.room.RoomDatabase, an AAR; R8 moved it to
// this package) under the names WorkManager's generated DAO code calls. Own code.
package app.database;

import android.database.Cursor;

public interface Database {
    void assertNotSuspendingTransaction();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    Cursor query(SqlQuery query);
}
