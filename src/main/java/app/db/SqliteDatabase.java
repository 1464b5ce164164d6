/*
 * Closeable database handle giving a writable ShopService and a write-ahead-logging switch.
 */
package app.db;

import database.ShopService;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    ShopService getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
