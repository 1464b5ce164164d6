/*
 * Opens a SqliteDatabase from a DatabaseConfig, in an implementation-defined way.
 */
package app.db;

import support.DatabaseConfig;

public interface DatabaseOpener {
    public SqliteDatabase open(DatabaseConfig task);
}
