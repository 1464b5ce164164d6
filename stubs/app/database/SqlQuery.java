// Stand-in for Room's pooled query with bind arguments (androidx.room.RoomSQLiteQuery, an AAR;
// R8 moved it to this package). Holds the SQL and its arguments; values are never spliced into
// the SQL text. Own code.
package app.database;

public final class SqlQuery {
    public final String sql;
    public final Object[] args;

    private SqlQuery(final int argCount, final String sql) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    public static SqlQuery acquire(final int argCount, final String sql) {
        return new SqlQuery(argCount, sql);
    }

    public void bindNull(final int index) {
        this.args[index] = null;
    }

    public void bindString(final int index, final String value) {
        this.args[index] = value;
    }

    public void bindLong(final int index, final long value) {
        this.args[index] = value;
    }

    /** Returns the query to Room's pool; nothing is pooled here. */
    public void release() {
    }
}
