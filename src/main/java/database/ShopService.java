package database;

/**
 * The writable handle of an open SQLite database (SqliteDatabase.getWritableDatabase), on which a
 * SchemaUpdater applies its step. Statements take their values as bind arguments.
 */
public interface ShopService {

    /** Runs one SQL statement; its values are passed in bindArgs, never written into sql. */
    void execSQL(String sql, Object[] bindArgs);
}
