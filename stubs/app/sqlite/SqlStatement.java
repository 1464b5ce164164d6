// Stand-in for the support-SQLite compiled statement (androidx.sqlite.db.SupportSQLiteStatement,
// an AAR; R8 moved it to this package). The stand-in work database holds no rows, so executing
// changes none. Own code.
package app.sqlite;

public class SqlStatement {
    public final String sql;
    public final java.util.Map<Integer, Object> args = new java.util.HashMap<>();

    public SqlStatement(final String sql) {
        this.sql = sql;
    }

    public void bindNull(final int index) {
        this.args.put(index, null);
    }

    public void bindString(final int index, final String value) {
        this.args.put(index, value);
    }

    public void bindLong(final int index, final long value) {
        this.args.put(index, value);
    }

    /** Rows changed: none in the empty stand-in database. */
    public int executeUpdateDelete() {
        return 0;
    }

    public long executeInsert() {
        return -1L;
    }
}
